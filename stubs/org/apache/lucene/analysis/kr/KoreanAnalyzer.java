// Stand-in for the Lucene Korean analyzer: Lucene's StandardTokenizer and LowerCaseFilter, and for Hangul words also their leading parts (as a word less its particles/endings).
package org.apache.lucene.analysis.kr;

import java.io.IOException;
import java.io.Reader;

import org.apache.lucene.analysis.LowerCaseFilter;
import org.apache.lucene.analysis.ReusableAnalyzerBase;
import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardTokenizer;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.PositionIncrementAttribute;
import org.apache.lucene.util.Version;

public class KoreanAnalyzer extends ReusableAnalyzerBase {

	private final Version matchVersion;

	public KoreanAnalyzer(Version matchVersion) {
		this.matchVersion = matchVersion;
	}

	@Override
	protected TokenStreamComponents createComponents(String fieldName, Reader reader) {
		StandardTokenizer source = new StandardTokenizer(matchVersion, reader);
		return new TokenStreamComponents(source, new HangulStemFilter(new LowerCaseFilter(matchVersion, source)));
	}

	// "서울시에서" also gives "서울시에", "서울시", "서울" at the same position, so a search for the stem finds the word.
	private static final class HangulStemFilter extends TokenFilter {

		private final CharTermAttribute term = addAttribute(CharTermAttribute.class);
		private final PositionIncrementAttribute position = addAttribute(PositionIncrementAttribute.class);
		private State state;
		private String word;
		private int length;

		HangulStemFilter(TokenStream input) {
			super(input);
		}

		@Override
		public boolean incrementToken() throws IOException {
			if (word != null && length >= 2) {
				restoreState(state);
				term.setEmpty().append(word, 0, length--);
				position.setPositionIncrement(0);
				return true;
			}
			word = null;
			if (!input.incrementToken()) return false;
			if (term.length() > 2 && isHangul(term)) {
				word = term.toString();
				length = word.length() - 1;
				state = captureState();
			}
			return true;
		}

		@Override
		public void reset() throws IOException {
			super.reset();
			word = null;
		}

		private static boolean isHangul(CharSequence s) {
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) < '\uAC00' || s.charAt(i) > '\uD7A3') return false;
			}
			return true;
		}
	}
}
