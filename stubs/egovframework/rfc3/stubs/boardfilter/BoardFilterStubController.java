// Stand-in for the outside board filter server (board cleaner): checks the posted title and content and answers its XML result.
package egovframework.rfc3.stubs.boardfilter;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class BoardFilterStubController {

	// a resident registration number (6 digits, the sex digit 1-4, 6 digits)
	static final String PERSONAL = ".*\\d{6}-?[1-4]\\d{6}.*";

	/** code OK, P2 (personal data in the title or content) or P6 (the content is too short) */
	@RequestMapping("/user/stub/boardfilter/check.*")
	public void check(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String title = value(request, "TASKO_TITLE"), content = value(request, "TASKO_CONTENT");
		String code = "OK", pattern = "", hit = "";
		if ((title + " " + content).replaceAll("\\s", " ").matches(PERSONAL)) {
			code = "P2";
			pattern = "주민등록번호";
			hit = (title + " " + content).replaceAll("(?s).*?(\\d{6}-?[1-4]\\d{6}).*", "$1");
		} else if (content.trim().length() < 2) {
			code = "P6";
			pattern = "길이";
			hit = content;
		}
		response.setContentType("text/xml; charset=UTF-8");
		response.getWriter().print("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><code>" + code + "</code><pattern>" + pattern
			+ "</pattern><content>" + hit.replace("<", "&lt;").replace("&", "&amp;") + "</content></result>");
	}

	static String value(HttpServletRequest request, String name) {
		return request.getParameter(name) == null ? "" : request.getParameter(name);
	}
}
