package egovframework.rfc3.common.util;

import java.util.Locale;

import javax.servlet.http.HttpServletResponse;

import org.springframework.context.MessageSource;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;

/**
 * Looks messages up in the injected ReloadableResourceBundleMessageSource rather than in its own
 * inherited bundles. It also writes alert scripts to a response.
 */
public class EgovMessageSource extends
		ReloadableResourceBundleMessageSource implements MessageSource {

	/**
	 * reloadableResourceBundleMessageSource
	 */
	private ReloadableResourceBundleMessageSource reloadableResourceBundleMessageSource;
	
	/**
	 * @param message
	 */
	public void setReloadableResourceBundleMessageSource(ReloadableResourceBundleMessageSource message) {
		reloadableResourceBundleMessageSource = message;
	}

	/**
	 * @return ReloadableResourceBundleMessageSource
	 */
	public ReloadableResourceBundleMessageSource getReloadableResourceBundleMessageSource() {
		return reloadableResourceBundleMessageSource;
	}

	/**
	 * Get Message 's Method
	 * 
	 * @param code
	 * @return
	 */
	public String getMessage(String code) {
		// Uses the JVM default locale, not the request locale.
		return getReloadableResourceBundleMessageSource().getMessage(code, null, Locale.getDefault());
	}


	/**
	 * Get Message 's Method
	 * 
	 * @param code
	 * @param locale
	 * @return
	 */
	public String getMessage(String code, Locale locale) {
		return getReloadableResourceBundleMessageSource().getMessage(code, null, locale);
	}
	
	/**
	 * jsp/alert방식
	 * Alert Message 's Method
	 * 
	 * 메시지를 alert박스로 출력하는 메소드
	 * 
	 * @param message
	 * @param response
	 * @throws Exception
	 */
	public void alert(String message, HttpServletResponse response)
			throws Exception {
		alert(message, response, "");
	}
	
	/**
	 * Alert Message 's Method
	 * 
	 * 메시지를 alert박스로 출력하는 메소드
	 * 
	 * @param message
	 * @param response
	 * @param script
	 * @throws Exception
	 */
	public void alert(String message, HttpServletResponse response, String script)
			throws Exception {
		// The content type, with its charset, is read from the bundle, so
		// Globals.RES_CONTENT_TYPE_ENCODING must exist or getMessage throws.
		response.setContentType(getMessage("Globals.RES_CONTENT_TYPE_ENCODING"));
		// Only the message is escaped; script is written as is and must already be valid
		// JavaScript.
		response.getWriter().print("<script>alert('" + escapeScriptString(message) + "');" + script + "</script>");
	}

	/**
	 * 자바스크립트 문자열 리터럴에 들어갈 값을 이스케이프 처리
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeScriptString(String value) {
		// String.valueOf turns null into the text null rather than failing.
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				// Escaping backslashes and quotes keeps the value inside the alert string literal,
				// so it's is written as it\'s.
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				case '<': sb.append("\\u003C"); break;
				case '>': sb.append("\\u003E"); break;
				// These separators count as line terminators in older JavaScript string literals,
				// so they are escaped as well.
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	
	/**
	 * 알람을 띄우고 해당 메시지를 파라미터 값 헤더와 함께 return
	 * @param message 해당메시지
	 * @param response
	 * @param script
	 * @return
	 * @throws Exception
	 */
	public HttpServletResponse alertReturn(String message, HttpServletResponse response, String script)
	throws Exception {
		
		response.setContentType(getMessage("Globals.RES_CONTENT_TYPE_ENCODING"));
		response.getWriter().print("<script>alert('" + escapeScriptString(message) + "');" + script + "</script>");
		// Flushing commits the response, so headers can no longer be changed afterwards.
		response.getWriter().flush();
		return response;
	}
	
	/**
	 * 알람을 띄우고 해당 메시지를 파라미터 값 헤더와 함께 return
	 * @param message 해당메시지
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public HttpServletResponse alertReturn(String message, HttpServletResponse response)
	throws Exception {
		
		response.setContentType(getMessage("Globals.RES_CONTENT_TYPE_ENCODING"));
		response.getWriter().print("<script>alert('" + escapeScriptString(message) + "');</script>");
		response.getWriter().flush();
		return response;
	}
	
	
	/**
	 * 스크립트를 출력하고 헤더와 함께 return
	 * @param response
	 * @param script
	 * @return
	 * @throws Exception
	 */
	public HttpServletResponse alertReturn( HttpServletResponse response, String script)
			throws Exception {
		
		response.setContentType(getMessage("Globals.RES_CONTENT_TYPE_ENCODING"));
		response.getWriter().print("<script>" + script + "</script>");
		response.getWriter().flush();
		return response;
	}
}
