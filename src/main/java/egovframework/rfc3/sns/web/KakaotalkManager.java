/*
 * Reads the kakaotalkAccesstoken session attribute, a comma-separated string, once at construction
 * and returns single fields of it selected by a numeric type code.
 */
package egovframework.rfc3.sns.web;

import egovframework.rfc3.common.util.EgovMessageSource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class KakaotalkManager {

	@SuppressWarnings("unused")
	private HttpServletRequest request;

	private EgovMessageSource egovMessageSource;

	private WebApplicationContext context;

	private String kakaotalkAccesstoken;

	/**
	 * KakaotalkManager 클래스의 생성자
	 * 
	 * @param request
	 */
	public KakaotalkManager(HttpServletRequest request) {
		// getSession(false) avoids creating a session, but getSession() in the context lookup
		// below does create one if none exists.
		HttpSession session = request.getSession(false);
		this.request = request;
		context = WebApplicationContextUtils.getWebApplicationContext(request
				.getSession().getServletContext());
		egovMessageSource = (EgovMessageSource) context
				.getBean("egovMessageSource");

		this.kakaotalkAccesstoken = session == null ? null : (String) session
				.getAttribute("kakaotalkAccesstoken");
	}

	/**
	 * 쉼표로 구분된 세션 값에서 type에 해당하는 항목을 반환한다.
	 * 
	 * @throws Exception
	 */
	public String kakaotalk(int type) throws Exception {
		String kakaotalk = "";
		if (this.kakaotalkAccesstoken != null) {
			// split drops trailing empty fields, so the array can be shorter than the number of
			// commas suggests.
			String[] kakaotalksession = this.kakaotalkAccesstoken.split(",");
			// Type 1 maps to index 0 and types 2 to 5 map to indexes 5 to 8; for the value
			// a,b,c,d,e,f,g,h,i, type 3 returns g. Any other type returns the empty string, and a
			// value with too few fields throws ArrayIndexOutOfBoundsException; type 5, for
			// example, needs at least nine fields.
			if (type == 1) {
				kakaotalk = kakaotalksession[0];
			}
			if (type == 2) {
				kakaotalk = kakaotalksession[5];
			}
			if (type == 3) {
				kakaotalk = kakaotalksession[6];
			}
			if (type == 4) {
				kakaotalk = kakaotalksession[7];
			}
			if (type == 5) {
				kakaotalk = kakaotalksession[8];
			}

		}

		// The empty string here means either no token or an unmatched type.
		return kakaotalk;
	}

}
