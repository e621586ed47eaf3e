package egovframework.rfc3.common.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.util.HtmlUtils;
import org.springframework.web.util.JavaScriptUtils;

/**
 * 메시지를 alert 로 보여준 뒤 hidden 값을 담은 폼을 action 으로 POST 하는 페이지를 출력한다.
 */
public class AlertMessage {

	/** params : title1/value1, title2/value2 ... 의 쌍이 hidden 필드 이름/값이 된다. */
	public static void htmlForm(HttpServletResponse response, String action, String message, Map<String, String> params) throws IOException {
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println("<html><body>");
		out.println("<form name=\"alertForm\" method=\"post\" action=\"" + HtmlUtils.htmlEscape(action) + "\">");
		for (int i = 1; params != null && params.containsKey("title" + i); i++) {
			String value = params.get("value" + i);
			out.println("<input type=\"hidden\" name=\"" + HtmlUtils.htmlEscape(params.get("title" + i)) + "\" value=\"" + HtmlUtils.htmlEscape(value == null ? "" : value) + "\"/>");
		}
		out.println("</form>");
		out.println("<script type=\"text/javascript\">alert('" + JavaScriptUtils.javaScriptEscape(message) + "'); document.alertForm.submit();</script>");
		out.println("</body></html>");
		out.flush();
	}
}
