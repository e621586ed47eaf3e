package egovframework.rfc3.common.util;

/**
 * HTML 태그 처리
 */
public class HtmlUtil {

	/** script/style 블록과 모든 태그를 제거한다. null 은 "". */
	public static String removeTag(String html) {
		if (html == null) return "";
		return removeScript(html).replaceAll("(?s)<!--.*?-->", "").replaceAll("<[^>]*>", "");
	}

	/** script/style 블록을 제거한다. */
	public static String removeScript(String html) {
		return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1\\s*>", "");
	}
}
