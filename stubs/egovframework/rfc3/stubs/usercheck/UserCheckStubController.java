// Stand-in for the outside user check server (Globals.login.UserCheckUrl): there is none, so it knows no user and refuses every id and password.
package egovframework.rfc3.stubs.usercheck;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class UserCheckStubController {

	/** id, pwd: the check answers OK for a known user; this one answers NO */
	@RequestMapping("/user/stub/usercheck/check.*")
	public void check(HttpServletResponse response) throws IOException {
		response.setContentType("text/plain; charset=UTF-8");
		response.getWriter().print("NO");
	}
}
