package egovframework.rfc3.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.util.HtmlUtils;

/**
 * 공통 유틸리티 : 프로퍼티 번들 조회, 입력값 필터, 날짜, HTML 처리
 */
public class CommonUtil {

	private static final Log log = LogFactory.getLog(CommonUtil.class);

	/** "" 로 요청하면 읽는 기본(Globals) 번들 */
	public static final String GLOBAL_BUNDLE = "egovframework.message.global-common";

	private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private static final SecureRandom random = new SecureRandom();

	/**
	 * 클래스패스의 프로퍼티 번들(예: egovframework.message.etc-common)을 Map 으로 반환한다. "" 는 Globals 번들.
	 * 번들이 없으면 빈 Map.
	 */
	public static HashMap<String, String> messageProperties(String bundleName) {
		HashMap<String, String> result = new HashMap<String, String>();
		String name = (bundleName == null || bundleName.equals("")) ? GLOBAL_BUNDLE : bundleName;
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(name);
			for (String key : bundle.keySet()) {
				result.put(key, bundle.getString(key));
			}
		} catch (MissingResourceException e) {
			log.error("properties bundle not found : " + name);
		}
		return result;
	}

	/** 이 서버가 IAM 서버(자체 IAM DB 사용)인지 여부. Globals.iam.server.is 가 false 일 때만 원격 서비스를 쓴다. */
	public static boolean iamServer() {
		return !"false".equals(messageProperties("").get("Globals.iam.server.is"));
	}

	/** HTML 허용 입력(textarea) : 스크립트 실행 요소만 무력화한다. */
	public static String checkCrossAttackTextArea(String value) {
		if (value == null) return null;
		return value.replaceAll("(?i)<(/?)(script|iframe|object|embed|applet|meta|frameset|frame|base)", "&lt;$1$2")
				.replaceAll("(?i)javascript:", "x-javascript:")
				.replaceAll("(?i)(\\s)on(\\w+)\\s*=", "$1xon$2=");
	}

	/** 일반 입력(text field) : 태그와 따옴표를 엔티티로 바꾼다. */
	public static String checkCrossAttackTextField(String value) {
		if (value == null) return null;
		return value.replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&#34;").replace("'", "&#39;");
	}

	/** SQL 에 끼워 넣는 값에서 따옴표, 주석, 구분자, SQL 명령어를 제거한다. */
	public static String checkSQLinjectionAttack(String value) {
		if (value == null) return null;
		String prev;
		do {
			prev = value;
			value = value.replaceAll("(?i)--|;|/\\*|\\*/|'|\"|\\\\|\\b(union|select|insert|update|delete|drop|alter|create|truncate|exec|execute|declare)\\b", "");
		} while (!value.equals(prev));
		return value;
	}

	/** 밀리초 시각을 yyyy-MM-dd HH:mm:ss 로 */
	public static String formatTime(long time) {
		return EgovDateUtil.getDate(new Date(time), "yyyy-MM-dd HH:mm:ss");
	}

	/** 오늘 (yyyyMMdd) */
	public static String getCurrentDate() {
		return DateUtils.getCurrentDate();
	}

	/** 7일 전 (yyyyMMdd) */
	public static String get7DayAgoDate() {
		return getAgoDate(Calendar.DATE, -7);
	}

	/** 한 달 전 (yyyyMMdd) */
	public static String getMonthAgoDate() {
		return getAgoDate(Calendar.MONTH, -1);
	}

	private static String getAgoDate(int field, int amount) {
		Calendar cal = Calendar.getInstance();
		cal.add(field, amount);
		return EgovDateUtil.getDate(cal.getTime(), "yyyyMMdd");
	}

	public static String getDate(Date date, String pattern) {
		return EgovDateUtil.getDate(date, pattern);
	}

	/** 현재 요청 URL(쿼리 포함)을 로그인 후 돌아올 returnUrl 로 쓰도록 UTF-8 인코딩해서 반환 */
	public static String getCommonReturnUrl(HttpServletRequest request) throws UnsupportedEncodingException {
		String url = request.getRequestURI();
		if (request.getQueryString() != null) url += "?" + request.getQueryString();
		return URLEncoder.encode(url, "UTF-8");
	}

	/** 영문 대소문자와 숫자로 된 minLength ~ maxLength 길이의 임의 문자열 */
	public static String getRandomText(int minLength, int maxLength) {
		int length = minLength + random.nextInt(Math.max(maxLength - minLength, 0) + 1);
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}

	/** 검색 색인용 : 태그를 뺀 본문에서 공백을 하나로 줄인다. */
	public static String parseHtml(String html) {
		return parseHtmlText(html).replaceAll("\\s+", " ").trim();
	}

	/** 엔티티로 저장된 본문을 HTML 로 되돌리고 태그를 제거한 텍스트 */
	public static String parseHtmlText(String html) {
		if (html == null) return "";
		return HtmlUtil.removeTag(HtmlUtils.htmlUnescape(html)).replace('\u00a0', ' ');
	}

	/** 모바일용 : 엔티티로 저장된 본문을 HTML 로 되돌리고 script/style 블록을 뺀 뒤 스크립트 실행 요소를 무력화한다. */
	public static String parseHtmlJeonjuMobile(String html) {
		if (html == null) return "";
		return checkCrossAttackTextArea(HtmlUtil.removeScript(HtmlUtils.htmlUnescape(html)));
	}

	public static String removeTag(String html) {
		return HtmlUtil.removeTag(html);
	}
}
