package egovframework.rfc3.login;

import static egovframework.rfc3.user.MberManageTest.redirectsTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.authentication.rlauth.RealNameAuthenticationToken;
import egovframework.rfc3.integratedmberlogin.service.IntegratedMberSsoService;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.test.RFCTestSupport;

import javax.servlet.http.Cookie;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.ui.ModelMap;

/** Logout, remember-me, the real-name check, the trusted (SSO) logins, the integrated login and the SOAP endpoints. */
public class LoginTest extends RFCTestSupport {

	private SecurityContext context(MvcResult r) {
		return (SecurityContext) r.getRequest().getSession().getAttribute("SPRING_SECURITY_CONTEXT");
	}

	private String message(String key) {
		return wac.getBean("egovMessageSource", EgovMessageSource.class).getMessage(key);
	}

	private void allowThisAddress() {
		jdbc.update("REPLACE INTO RFC_COMTNACCESSIP (AIP_SID, ATYPE, ACCESS_IP) VALUES (961, 'opp', '127.0.0.1')");
	}

	@Test
	public void administratorLogsOut() throws Exception {
		MockHttpSession admin = adminSession();
		mockMvc.perform(get("/iam/login/actionLogout.sko").session(admin).param("returnUrl", "/bye.do"))
			.andExpect(redirectsTo("/j_spring_security_logout?returnUrl=/bye.do"));
		MvcResult out = mockMvc.perform(get("/j_spring_security_logout").session(admin).param("returnUrl", "/bye.do")).andExpect(redirectsTo("/bye.do")).andReturn();
		assertNull(context(out));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_PERSISTENT_LOGINS WHERE USERNAME = 'admin'", Integer.class));
	}

	@Test
	public void unknownAdministratorIsRefused() throws Exception {
		mockMvc.perform(post("/iam/login/actionLogin.sko").param("id", "nobody").param("password", "x").param("userSe", "USR"))
			.andExpect(view().name("rfc3/iam/login/login")).andExpect(model().attributeExists("message"));
		mockMvc.perform(post("/iam/login/actionLogin.sko")).andExpect(view().name("rfc3/iam/login/login"));
	}

	@Test
	public void rememberMeCookieSignsInAgain() throws Exception {
		MvcResult login = mockMvc.perform(post("/iam/login/actionLogin.sko").param("id", ADMIN_ID).param("password", ADMIN_PASSWORD).param("userSe", "USR")
			.param("_spring_security_remember_me", "true")).andReturn();
		Cookie cookie = login.getResponse().getCookie("RFC3_REMEMBER_ME");
		assertNotNull(cookie);
		MvcResult again = mockMvc.perform(get("/iam/main/index.sko").cookie(cookie)).andExpect(view().name("rfc3/iam/main/index")).andReturn();
		assertEquals(ADMIN_ID, context(again).getAuthentication().getName());
		// a forged token is refused and the user's tokens are dropped
		String series = new String(org.apache.commons.codec.binary.Base64.decodeBase64(cookie.getValue())).split(":")[0];
		Cookie forged = new Cookie("RFC3_REMEMBER_ME", new String(org.apache.commons.codec.binary.Base64.encodeBase64((series + ":forged").getBytes())));
		mockMvc.perform(get("/iam/main/index.sko").cookie(forged)).andExpect(redirectsTo("http://localhost/iam/login/login.sko"));
	}

	@Test
	public void passwordChangeOfTheSignedInAdministrator() throws Exception {
		MockHttpSession admin = adminSession();
		mockMvc.perform(get("/iam/login/changePassword.sko").session(admin)).andExpect(view().name("rfc3/iam/login/changePassword"));
		mockMvc.perform(post("/iam/login/changePasswordAct.sko").session(admin).param("password", "wrong").param("newPassword", "n1").param("newPassword2", "n1"))
			.andExpect(view().name("rfc3/iam/login/changePassword")).andExpect(model().attribute("message", message("fail.common.notSamePassword")));
		mockMvc.perform(post("/iam/login/changePasswordAct.sko").session(admin).param("password", ADMIN_PASSWORD).param("newPassword", "n1").param("newPassword2", "n1"))
			.andExpect(redirectsTo("/iam/main/index.sko"));
		assertEquals(egovframework.rfc3.common.util.EgovFileScrty.encryptPassword("n1"), jdbc.queryForObject("SELECT PASSWORD FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 'admin'", String.class));
		jdbc.update("UPDATE RFC_COMTNMANAGER SET PASSWORD = ? WHERE EMPLYR_ID = 'admin'", egovframework.rfc3.common.util.EgovFileScrty.encryptPassword(ADMIN_PASSWORD));
	}

	@Test
	public void plainAdministratorPages() throws Exception {
		MockHttpSession admin = adminSession();
		mockMvc.perform(get("/iam/login/login_init.sko").session(admin)).andExpect(view().name("rfc3/iam/login/login_init"));
		mockMvc.perform(get("/iam/rfc/init.sko").session(admin)).andExpect(view().name("rfc3/iam/login/login_init"));
		mockMvc.perform(get("/iam/cmm/loginError.sko").param("message", "fail.common.login"))
			.andExpect(view().name("rfc3/iam/cmm/loginError")).andExpect(model().attribute("message", message("fail.common.login")));
		mockMvc.perform(get("/iam/sample/list.sko").session(admin)).andExpect(view().name("rfc3/iam/sample/list")).andExpect(model().attributeExists("returnUrl"));
		mockMvc.perform(get("/iam/sample/write.sko").session(admin)).andExpect(view().name("rfc3/iam/sample/write")).andExpect(model().attributeExists("returnUrl"));
	}

	@Test
	public void realNameCheckSignsInTheVirtualUser() throws Exception {
		MvcResult r = mockMvc.perform(get("/iam/rlauth/realAuth.sko")).andExpect(status().isMovedTemporarily()).andReturn();
		assertTrue(context(r).getAuthentication() instanceof RealNameAuthenticationToken);
		assertEquals("RNR", ((LoginVO) ((egovframework.rfc3.iam.security.userdetails.EgovUserDetails) context(r).getAuthentication().getPrincipal()).getEgovUserVO()).getUserSe());
	}

	@Test
	public void realNameServerRefusalLeavesTheUserOut() throws Exception {
		MvcResult r = mockMvc.perform(post("/user/sirenLoginProc.do").param("retInfo", "packet")).andExpect(redirectsTo("/")).andReturn();
		assertNull(context(r));
	}

	@Test
	public void trustedLoginNeedsAnAllowedAddress() throws Exception {
		jdbc.update("DELETE FROM RFC_COMTNACCESSIP WHERE ATYPE = 'opp' AND ACCESS_IP = '127.0.0.1'");
		mockMvc.perform(post("/ssoUser/eaLoginProc.do").param("id", ADMIN_ID).param("userSe", "USR"))
			.andExpect(view().name("rfc3/iam/login/login")).andExpect(model().attribute("message", message("iam.not.accessIp")));
		allowThisAddress();
		try {
			MvcResult r = mockMvc.perform(post("/ssoUser/eaLoginProc.do").param("id", ADMIN_ID).param("userSe", "USR")).andExpect(redirectsTo("/index.do")).andReturn();
			assertEquals(ADMIN_ID, context(r).getAuthentication().getName());
			// the SSO login takes the id that the SSO agent put in the session, not one from the request
			MockHttpSession sso = new MockHttpSession();
			sso.setAttribute("id", "nobody");
			mockMvc.perform(post("/sso/nILoginProc.do").session(sso).param("id", ADMIN_ID).param("userSe", "USR")).andExpect(view().name("rfc3/iam/login/login"))
				.andExpect(model().attribute("message", message("fail.common.idsearch")));
			r = mockMvc.perform(post("/sso/nILoginProc.do").param("id", ADMIN_ID).param("userSe", "USR")).andExpect(view().name("rfc3/iam/login/login")).andReturn();
			assertNull(context(r));
			sso.setAttribute("id", ADMIN_ID);
			r = mockMvc.perform(post("/sso/nILoginProc.do").session(sso).param("userSe", "USR")).andExpect(redirectsTo("/iam/main/index.sko")).andReturn();
			assertEquals(ADMIN_ID, context(r).getAuthentication().getName());
		} finally {
			// the address is allowed for this test alone (other tests show the refusal)
			jdbc.update("DELETE FROM RFC_COMTNACCESSIP WHERE AIP_SID = 961");
		}
	}

	@Test
	public void integratedLoginGetsNoTokenFromTheRefusingSsoServer() throws Exception {
		IntegratedMberSsoService sso = wac.getBean("IntegratedMberSsoService", IntegratedMberSsoService.class);
		LoginVO admin = wac.getBean("RFCLoginService", RFCLoginService.class).getLoginUserInfo(ADMIN_ID);
		MockHttpServletRequest request = new MockHttpServletRequest(wac.getServletContext());
		// Ksign login switched off: no answer
		assertNull(sso.loginKsignSso(new LoginVO(), request, new MockHttpServletResponse(), new ModelMap(), admin, "/"));
	}

	@Test
	public void soapEndpointsAnswer() throws Exception {
		CXFServlet servlet = new CXFServlet();
		servlet.init(new MockServletConfig(wac.getServletContext(), "CXFServlet"));
		String ns = "http://service.login.rfc3.egovframework/";
		String body = soap(servlet, "/RFCLoginService", ns, "<getLoginUserInfoTotSome><id>admin</id></getLoginUserInfoTotSome>");
		assertTrue(body, body.contains("<name>시스템관리자</name>"));
		body = soap(servlet, "/UserManageService", "http://service.user.rfc3.egovframework/", "<isExistUserId><checkId>admin</checkId></isExistUserId>");
		assertTrue(body, body.contains("<return>1</return>"));
		body = soap(servlet, "/MberManageService", "http://service.user.rfc3.egovframework/", "<isExistUserId><checkId>nobody</checkId></isExistUserId>");
		assertTrue(body, body.contains("<return>0</return>"));
	}

	private String soap(CXFServlet servlet, String path, String ns, String call) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(wac.getServletContext(), "POST", "/services" + path);
		request.setServletPath("/services");
		request.setPathInfo(path);
		request.setContentType("text/xml; charset=UTF-8");
		request.setContent(("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
			+ call.replaceFirst("<(\\w+)>", "<ns:$1 xmlns:ns=\"" + ns + "\">").replaceFirst("</(\\w+)>$", "</ns:$1>")
			+ "</soap:Body></soap:Envelope>").getBytes("UTF-8"));
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response.getContentAsString();
	}
}
