package egovframework.rfc3.common;

import static org.junit.Assert.assertTrue;

import egovframework.rfc3.test.RFCTestSupport;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/** The SOAP endpoints (context-cxf.xml), each called through CXFServlet as web.xml maps it (/services/*). */
public class IamSoapEndpointsTest extends RFCTestSupport {

	private static final String IAM = "http://service.iam.rfc3.egovframework/";

	/** one servlet for the run, as the container keeps one (destroying it shuts the bus down) */
	private static CXFServlet servlet;

	/** posts the wrapped document/literal request {ns}operation with the given child elements; returns the response body */
	private String call(String service, String ns, String operation, String params) throws Exception {
		if (servlet == null) {
			servlet = new CXFServlet();
			servlet.init(new MockServletConfig(wac.getServletContext(), "CXFServlet"));
		}
		MockHttpServletRequest req = new MockHttpServletRequest(wac.getServletContext(), "POST", "/services/" + service);
		req.setServletPath("/services");
		req.setPathInfo("/" + service);
		req.setContentType("text/xml; charset=UTF-8");
		req.setContent(("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><ns:" + operation + " xmlns:ns=\"" + ns + "\">"
			+ params + "</ns:" + operation + "></soap:Body></soap:Envelope>").getBytes("UTF-8"));
		MockHttpServletResponse res = new MockHttpServletResponse();
		servlet.service(req, res);
		return res.getContentAsString();
	}

	private void answers(String body, String expected) {
		assertTrue(body, body.contains(expected));
	}

	@Test
	public void eachEndpointAnswersACall() throws Exception {
		jdbc.update("REPLACE INTO RFC_COMTNADMINMENU (ADM_SID, GROUP_IDX, ORDER_SID, NAME, DEPTH) VALUES ('ADM_SOAP', 90, 0, '연동 메뉴', 1)");
		jdbc.update("REPLACE INTO RFC_COMTNADMINMENUROLES (ADM_SID, ROLE_ID) VALUES ('ADM_SOAP', 'ROLE_SYM')");
		jdbc.update("REPLACE INTO RFC_COMTNACCESSIP (AIP_SID, ATYPE, ACCESS_IP) VALUES (903, 'opp', '127.0.0.8')");
		jdbc.update("REPLACE INTO RFC_OPENAPI_AUTHKEY (KEY_SID, OPEN_API_AUTH_KEY, USER_ID, STATUS) VALUES (903, 'SOAPKEY', 'soapuser', '1')");
		jdbc.update("REPLACE INTO RFC_CATEGORY_CODE2 (CATE2_SID, CATE_CD, CATE1_CD, CATE2_CD, CATE2_NM) VALUES (903, 'SC', 'S1', 'S2', '연동')");

		answers(call("AdminMenuService", IAM, "getAdminMenuInfo", "<admSid>ADM_SOAP</admSid>"), "<name>연동 메뉴</name>");
		answers(call("AdminMenuRolesService", IAM, "selectAdminMenuRoleList", "<admSid>ADM_SOAP</admSid>"), "<roleId>ROLE_SYM</roleId>");
		answers(call("AccessIpService", IAM, "selectAccessList", "<atype>opp</atype>"), "<accessIp>127.0.0.8</accessIp>");
		answers(call("OpenApiService", IAM, "getAuthKeyUserInfo", "<userId>soapuser</userId>"), "<openApiAuthKey>SOAPKEY</openApiAuthKey>");
		answers(call("CategoryService", "http://service.category.rfc3.egovframework/", "selectCategoryCommonTotCnt3",
			"<categoryCode2VO><cateCd>SC</cateCd><cate1Cd>S1</cate1Cd></categoryCode2VO>"), "<return>1</return>");
	}
}
