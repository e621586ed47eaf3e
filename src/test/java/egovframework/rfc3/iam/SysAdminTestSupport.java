package egovframework.rfc3.iam;

import static org.junit.Assert.assertTrue;

import egovframework.rfc3.iam.security.userdetails.EgovUserDetails;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.context.SecurityContextHolder;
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

	/**
	 * The caller of a handler called directly, outside the filters and the administrator interceptor (which let the
	 * administrator alone into /iam): a site operator (ROLE_SYM) of the given site group. Cleared after the test.
	 */
	protected void actAsSiteOperator(String sgroupId) {
		LoginVO loginVO = new LoginVO();
		loginVO.setId("iam4sym");
		loginVO.setSgroupId(sgroupId);
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(new EgovUserDetails("iam4sym", "", true, loginVO), null,
			Arrays.asList((GrantedAuthority) new GrantedAuthorityImpl("ROLE_SYM"))));
	}

	@After
	public void clearCaller() {
		SecurityContextHolder.clearContext();
	}

	protected static Map<String, Object> modelOf(ResultActions actions) {
		return actions.andReturn().getModelAndView().getModel();
	}

	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}
}
