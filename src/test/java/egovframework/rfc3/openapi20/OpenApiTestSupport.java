package egovframework.rfc3.openapi20;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import egovframework.rfc3.test.RFCTestSupport;

import javax.servlet.Filter;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.junit.Before;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.test.web.servlet.MvcResult;

/** an approved key (KEY_OK), one applied for but not approved (KEY_WAIT); the open API calls made with them */
public abstract class OpenApiTestSupport extends RFCTestSupport {

	protected static final String KEY_OK = "TESTKEY-APPROVED";
	protected static final String KEY_WAIT = "TESTKEY-APPLIED";

	/** boards for the /sample and generated board APIs: two shown, one deleted */
	protected static final String SAMPLE_BOARDS = "REPLACE INTO RFC_COMTNBBS (BOARD_SID, BOARD_ID, BOARD_TITLE, SKIN_TOP, BOARD_DELETE_FL) VALUES"
		+ " (7101, 'sample1', 'Sample notices', 'top1', 0), (7102, 'sample2', 'Sample gallery', 'top2', 0), (7103, 'sample3', 'Sample gone', 'top3', 1)";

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

	private static CXFServlet servlet;

	/** a call through the security filter chain and CXFServlet (/services/*, as web.xml maps them; the servlet is never destroyed: that shuts the shared bus down),
	 *  from a client that keeps its session cookie: "status body" */
	protected String cxf(String method, String path, String query, String contentType, String content) throws Exception {
		synchronized (OpenApiTestSupport.class) {
			if (servlet == null) {
				servlet = new CXFServlet();
				servlet.init(new MockServletConfig(wac.getServletContext(), "CXFServlet"));
			}
		}
		MockHttpServletRequest req = new MockHttpServletRequest(wac.getServletContext(), method, "/services" + path);
		req.setServletPath("/services");
		req.setPathInfo(path);
		req.setQueryString(query);
		if (query != null) for (String kv : query.split("&")) req.addParameter(kv.split("=", 2)[0], kv.split("=", 2)[1]);
		req.setContent(content == null ? new byte[0] : content.getBytes("UTF-8"));
		req.setContentType(contentType);
		req.setSession(new MockHttpSession(wac.getServletContext()));
		MockHttpServletResponse res = new MockHttpServletResponse();
		new MockFilterChain(servlet, wac.getBean("springSecurityFilterChain", Filter.class)).doFilter(req, res);
		return res.getStatus() + " " + res.getContentAsString();
	}

	/** a SOAP 1.1 call (SOAP 1.2 when soap12): the header (null for none) and the body inside an envelope */
	protected String soap(String path, boolean soap12, String header, String body) throws Exception {
		String ns = soap12 ? "http://www.w3.org/2003/05/soap-envelope" : "http://schemas.xmlsoap.org/soap/envelope/";
		return cxf("POST", path, null, soap12 ? "application/soap+xml; charset=UTF-8" : "text/xml; charset=UTF-8", "<soap:Envelope xmlns:soap=\"" + ns + "\">"
			+ (header == null ? "" : "<soap:Header>" + header + "</soap:Header>") + "<soap:Body>" + body + "</soap:Body></soap:Envelope>");
	}

	protected int qosRows(String url) {
		return jdbc.queryForInt("SELECT COUNT(*) FROM RFC_OPENAPI_QOS WHERE SERVICE_URL = ?", url);
	}
}
