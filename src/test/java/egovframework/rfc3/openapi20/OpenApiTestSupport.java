package egovframework.rfc3.openapi20;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import egovframework.rfc3.test.RFCTestSupport;

import org.junit.Before;
import org.springframework.test.web.servlet.MvcResult;

/** an approved key (KEY_OK), one applied for but not approved (KEY_WAIT); the open API calls made with them */
public abstract class OpenApiTestSupport extends RFCTestSupport {

	protected static final String KEY_OK = "TESTKEY-APPROVED";
	protected static final String KEY_WAIT = "TESTKEY-APPLIED";

	@Before
	public void seedKeys() {
		jdbc.update("REPLACE INTO RFC_OPENAPI_AUTHKEY (KEY_SID, OPEN_API_AUTH_KEY, USER_ID, STATUS, APPLY_DATE) VALUES (9001, ?, 'admin', '1', NOW()), (9002, ?, 'admin', '0', NOW())", KEY_OK, KEY_WAIT);
	}

	/** GET url with name/value pairs; the result (view name, model) */
	protected MvcResult call(String url, String... params) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder rb = get(url);
		for (int i = 0; i < params.length; i += 2) rb.param(params[i], params[i + 1]);
		return mockMvc.perform(rb).andReturn();
	}

	protected String view(MvcResult r) throws Exception {
		if (r.getModelAndView() == null) throw new AssertionError(r.getResponse().getStatus() + " " + r.getResponse().getRedirectedUrl() + " " + r.getResponse().getForwardedUrl() + " " + r.getResponse().getErrorMessage() + r.getResponse().getContentAsString() + r.getHandler());
		return r.getModelAndView().getViewName();
	}

	protected Object model(MvcResult r, String name) throws Exception {
		view(r);
		return r.getModelAndView().getModel().get(name);
	}

	protected int qosRows(String url) {
		return jdbc.queryForInt("SELECT COUNT(*) FROM RFC_OPENAPI_QOS WHERE SERVICE_URL = ?", url);
	}
}
