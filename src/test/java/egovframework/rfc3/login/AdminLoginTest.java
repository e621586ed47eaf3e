package egovframework.rfc3.login;

import static egovframework.rfc3.user.MberManageTest.redirectsTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.EgovUserDetails;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.test.RFCTestSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.test.web.servlet.MvcResult;

public class AdminLoginTest extends RFCTestSupport {

	private int history(String status) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNLOGINHISTORY WHERE USER_ID = ? AND LOGIN_STATUS = ?", Integer.class, ADMIN_ID, status);
	}

	@Test
	public void seededAdministratorLogsIn() throws Exception {
		int before = history("ok");
		MvcResult result = mockMvc.perform(post("/iam/login/actionLogin.sko").param("id", ADMIN_ID).param("password", ADMIN_PASSWORD).param("userSe", "USR").param("returnUrl", ""))
			.andExpect(status().isMovedTemporarily()).andExpect(redirectsTo("/iam/main/index.sko")).andReturn();
		SecurityContext sc = (SecurityContext) result.getRequest().getSession().getAttribute("SPRING_SECURITY_CONTEXT");
		assertEquals(ADMIN_ID, sc.getAuthentication().getName());
		LoginVO user = (LoginVO) ((EgovUserDetails) sc.getAuthentication().getPrincipal()).getEgovUserVO();
		assertEquals("USR", user.getUserSe());
		assertEquals(before + 1, history("ok"));
		// the page it came for, as the login form sends it (URL-encoded)
		mockMvc.perform(post("/iam/login/actionLogin.sko").param("id", ADMIN_ID).param("password", ADMIN_PASSWORD).param("userSe", "USR").param("returnUrl", "%2Fiam%2Fuser%2Flist.sko"))
			.andExpect(redirectsTo("/iam/user/list.sko"));
	}

	// the login renews the session it came with (session fixation) and keeps what the session held
	@Test
	public void loginRenewsTheSession() throws Exception {
		MockHttpSession before = new MockHttpSession(wac.getServletContext());
		before.setAttribute("kept", "x");
		MvcResult result = mockMvc.perform(post("/iam/login/actionLogin.sko").session(before).param("id", ADMIN_ID).param("password", ADMIN_PASSWORD).param("userSe", "USR"))
			.andExpect(redirectsTo("/iam/main/index.sko")).andReturn();
		assertNotSame(before, result.getRequest().getSession());
		assertEquals("x", result.getRequest().getSession().getAttribute("kept"));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		int before = history("2");
		String message = wac.getBean("egovMessageSource", EgovMessageSource.class).getMessage("fail.common.notSamePassword");
		MvcResult result = mockMvc.perform(post("/iam/login/actionLogin.sko").param("id", ADMIN_ID).param("password", "wrong").param("userSe", "USR"))
			.andExpect(status().isOk()).andExpect(view().name("rfc3/iam/login/login")).andExpect(model().attribute("message", message)).andReturn();
		assertEquals(null, result.getRequest().getSession().getAttribute("SPRING_SECURITY_CONTEXT"));
		assertEquals(before + 1, history("2"));
	}
}
