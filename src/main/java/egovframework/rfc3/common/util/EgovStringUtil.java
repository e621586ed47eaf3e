package egovframework.rfc3.common.util;

/**
 * 문자열 유틸리티
 */
public class EgovStringUtil {

	/** source 가 length 자보다 길면 length 자까지 자르고 output(예: "..")을 붙인다. */
	public static String cutString(String source, String output, int length) {
		if (source == null || source.length() <= length) return source;
		return source.substring(0, length) + output;
	}
}
