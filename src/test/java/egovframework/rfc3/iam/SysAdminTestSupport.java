package egovframework.rfc3.iam;

import static org.junit.Assert.assertTrue;

import egovframework.rfc3.test.RFCTestSupport;

import java.util.Map;

import org.junit.Before;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;

/** The system administration tests: a logged-in administrator, redirects, models and row counts. */
public abstract class SysAdminTestSupport extends RFCTestSupport {

	protected MockHttpSession admin;

	@Before
	public void loginAdmin() throws Exception {
		admin = adminSession();
	}

	/** a redirect to this url (the interceptor appends the model's cpath) */
	protected static ResultMatcher redirect(final String url) {
		return new ResultMatcher() {
			public void match(MvcResult result) {
				String to = result.getResponse().getRedirectedUrl();
				assertTrue(to, to != null && to.startsWith(url));
			}
		};
	}

	protected static Map<String, Object> modelOf(ResultActions actions) {
		return actions.andReturn().getModelAndView().getModel();
	}

	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}
}
