package egovframework.rfc3.login;

import static egovframework.rfc3.user.MberManageTest.redirectsTo;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.test.RFCTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.test.web.servlet.MvcResult;

/** QR code and certificate logins, the password change (later, on the first login), the member's withdrawal. */
public class LoginFormsTest extends RFCTestSupport {

	private static final String DN = "cn=t6bstaff,ou=rfc";

	@Before
	public void users() throws Exception {
		jdbc.update("INSERT INTO RFC_COMTNMANAGER (UNIQ_ID, EMPLYR_ID, EMPLYR_NM, PASSWORD, SGROUP_ID, EMPLYR_STTUS_CODE, LOGIN_FIRST_EVENT_YN, SUB_DN, PW_CHANGE_DATE, SBSCRB_DE) VALUES ('USRCNFRM_96000000001', 't6bstaff', '직원', ?, 'SGRP_00001', 'P', '1', ?, NOW(), NOW())",
			EgovFileScrty.encryptPassword("pw1"), EgovFileScrty.encryptPassword(DN));
		jdbc.update("INSERT INTO RFC_COMTNMEMBER (UNIQ_ID, MBER_ID, MBER_NM, PASSWORD, SGROUP_ID, MBER_STTUS_CODE, LOGIN_FIRST_EVENT_YN, EMAIL_ADRES, PW_CHANGE_DATE, SBSCRB_DE) VALUES ('USRCNFRM_96000000002', 't6bmber', '회원', ?, 'SGRP_00001', 'P', '1', 'm@example.org', NOW(), NOW())",
			EgovFileScrty.encryptPassword("pw2"));
		jdbc.update("INSERT INTO RFC_COMTNAUTHORITIES (SUBJECT_ID, USER_TYPE, ROLE_ID, SGROUP_ID, CREATE_DATE) VALUES ('t6bmber', 'U', 'ROLE_USER', 'SGRP_00001', NOW()), ('t6bstaff', 'U', 'ROLE_USER_MANAGER', 'SGRP_00001', NOW())");
	}

	@After
	public void dropUsers() throws Exception {
		jdbc.update("DELETE FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 't6bstaff'");
		jdbc.update("DELETE FROM RFC_COMTNMEMBER WHERE MBER_ID = 't6bmber'");
		jdbc.update("DELETE FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID LIKE 't6b%'");
		jdbc.update("DELETE FROM RFC_COMTNLOGINHISTORY WHERE USER_ID LIKE 't6b%' OR USER_ID IN (?, ?)", EgovFileScrty.encryptPassword(DN), EgovFileScrty.encryptPassword("cn=nobody"));
		jdbc.update("DELETE FROM RFC_PERSISTENT_LOGINS WHERE USERNAME LIKE 't6b%'");
	}

	private String message(String key) {
		return wac.getBean("egovMessageSource", EgovMessageSource.class).getMessage(key);
	}

	private String column(String sql) {
		return jdbc.queryForObject(sql, String.class);
	}

	private String signedIn(MvcResult result) {
		SecurityContext sc = (SecurityContext) result.getRequest().getSession().getAttribute("SPRING_SECURITY_CONTEXT");
		return sc == null ? null : sc.getAuthentication().getName();
	}

	private MockHttpSession member() throws Exception {
		MvcResult r = mockMvc.perform(post("/j_spring_security_check").param("j_username", "t6bmber").param("j_password", "pw2")).andReturn();
		assertEquals("t6bmber", signedIn(r));
		return (MockHttpSession) r.getRequest().getSession();
	}

	@Test
	public void qrcodeLoginHandsTheUserToTheSecurityCheck() throws Exception {
		mockMvc.perform(post("/qrcode/loginProc.do").param("id", "t6bmber").param("password", "bad").param("userSe", "GNR"))
			.andExpect(view().name("rfc3/cms/qrcode/main/main")).andExpect(model().attribute("msgCode", "fail.common.login")).andExpect(model().attribute("returnUrl", "/qrcode/index.do"));
		// the security check runs on the server: no password in the address the browser is sent to
		MvcResult r = mockMvc.perform(post("/qrcode/loginProc.do").param("id", "t6bmber").param("password", "pw2").param("userSe", "GNR"))
			.andExpect(redirectsTo("/qrcode/index.do")).andReturn();
		assertEquals("t6bmber", signedIn(r));
		assertEquals("1", column("SELECT COUNT(*) FROM RFC_COMTNLOGINHISTORY WHERE USER_ID = 't6bmber' AND LOGIN_STATUS = 'ok'"));
	}

	// a site with https login and no secure port set logs in on the https default port
	@Test
	public void qrcodeLoginOnHttpsSiteWithoutSecurePort() throws Exception {
		jdbc.update("UPDATE RFC_COMTNDOMAIN SET IS_SECURE = 'true', IS_LOGIN_HTTPS = 'true', SECURE_PORT = '' WHERE DOMAIN_ID = 'DOM_0000001'");
		try {
			mockMvc.perform(post("/qrcode/loginProc.do").param("id", "t6bmber").param("password", "pw2").param("userSe", "GNR"))
				.andExpect(redirectsTo("/qrcode/index.do"));
		} finally {
			jdbc.update("UPDATE RFC_COMTNDOMAIN SET IS_SECURE = 'false', IS_LOGIN_HTTPS = 'false', SECURE_PORT = NULL WHERE DOMAIN_ID = 'DOM_0000001'");
		}
	}

	@Test
	public void certificateLoginFindsTheUserByTheSubjectDn() throws Exception {
		mockMvc.perform(get("/iam/login/crtfc_proc.sko")).andExpect(view().name("rfc3/iam/login/crtfc_proc"));
		MvcResult r = mockMvc.perform(post("/iam/login/actionCrtfctLogin.sko").param("dn", DN).param("userSe", "USR"))
			.andExpect(redirectsTo("/iam/main/index.sko")).andReturn();
		assertEquals("t6bstaff", signedIn(r));
		assertEquals("1", column("SELECT COUNT(*) FROM RFC_COMTNLOGINHISTORY WHERE USER_ID = 't6bstaff' AND LOGIN_STATUS = 'ok'"));
		// an unknown certificate, or none
		r = mockMvc.perform(post("/iam/login/actionCrtfctLogin.sko").param("dn", "cn=nobody").param("userSe", "USR"))
			.andExpect(view().name("rfc3/iam/login/login")).andExpect(model().attribute("message", message("fail.common.login"))).andReturn();
		assertEquals(null, signedIn(r));
		assertEquals("1", column("SELECT COUNT(*) FROM RFC_COMTNLOGINHISTORY WHERE LOGIN_STATUS = '2' AND USER_ID = '" + EgovFileScrty.encryptPassword("cn=nobody") + "'"));
		mockMvc.perform(post("/iam/login/actionCrtfctLogin.sko")).andExpect(view().name("rfc3/iam/login/login"));
	}

	@Test
	public void passwordChangeCanBePutOffOnce() throws Exception {
		MockHttpSession staff = (MockHttpSession) mockMvc.perform(post("/iam/login/actionLogin.sko").param("id", "t6bstaff").param("password", "pw1").param("userSe", "USR"))
			.andReturn().getRequest().getSession();
		mockMvc.perform(post("/iam/login/changePasswordLater.sko").session(staff)).andExpect(redirectsTo("/iam/main/index.sko"));
		// Globals.Password.ChangeDay 90, Globals.Admin.Password.ChangeLaterDay 30: the change date is set back 60 days
		assertEquals("60", column("SELECT DATEDIFF(NOW(), PW_CHANGE_DATE) FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 't6bstaff'"));
		mockMvc.perform(post("/user/login/changePasswordLater.do").session(member())).andExpect(redirectsTo("/index.do"));
		assertEquals("60", column("SELECT DATEDIFF(NOW(), PW_CHANGE_DATE) FROM RFC_COMTNMEMBER WHERE MBER_ID = 't6bmber'"));
	}

	@Test
	public void memberChangesThePassword() throws Exception {
		mockMvc.perform(post("/user/login/changePasswordAct.do").session(member()).param("password", "pw2").param("newPassword", "n3").param("newPassword2", "n3"))
			.andExpect(redirectsTo("/index.do"));
		assertEquals(EgovFileScrty.encryptPassword("n3"), column("SELECT PASSWORD FROM RFC_COMTNMEMBER WHERE MBER_ID = 't6bmber'"));
	}

	@Test
	public void firstLoginPasswordChange() throws Exception {
		String form = "rfc3/iam/login/userCheckPwChange";
		mockMvc.perform(post("/iam/login/userPwChangeAct.sko").param("id", "nobody").param("userSe", "USR").param("password", "pw1"))
			.andExpect(view().name(form)).andExpect(model().attribute("message", message("fail.common.idsearch")));
		mockMvc.perform(post("/iam/login/userPwChangeAct.sko").param("id", "t6bstaff").param("userSe", "USR").param("password", "bad").param("newPassword", "n1").param("newPassword2", "n1"))
			.andExpect(view().name(form)).andExpect(model().attribute("message", message("fail.common.notSamePassword")));
		mockMvc.perform(post("/iam/login/userPwChangeAct.sko").param("id", "t6bstaff").param("userSe", "USR").param("password", "pw1").param("newPassword", "n1").param("newPassword2", "n2"))
			.andExpect(view().name(form)).andExpect(model().attribute("message", "새 비밀번호와 비밀번호 확인이 일치하지 않습니다."));
		assertEquals(EgovFileScrty.encryptPassword("pw1"), column("SELECT PASSWORD FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 't6bstaff'"));
		mockMvc.perform(post("/iam/login/userPwChangeAct.sko").param("id", "t6bstaff").param("userSe", "USR").param("password", "pw1").param("newPassword", "n1").param("newPassword2", "n1"))
			.andExpect(redirectsTo("/iam/main/index.sko"));
		assertEquals(EgovFileScrty.encryptPassword("n1") + " 1", column("SELECT CONCAT(PASSWORD, ' ', LOGIN_FIRST_EVENT_YN) FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 't6bstaff'"));
		// the member's form on the site
		mockMvc.perform(post("/user/login/userPwChangeAct.do").param("id", "t6bmber").param("userSe", "GNR").param("password", "pw2").param("newPassword", "n2").param("newPassword2", "n2"))
			.andExpect(redirectsTo("/index.do"));
		assertEquals(EgovFileScrty.encryptPassword("n2"), column("SELECT PASSWORD FROM RFC_COMTNMEMBER WHERE MBER_ID = 't6bmber'"));
		mockMvc.perform(post("/user/login/userPwChangeAct.do").param("id", "t6bmber").param("userSe", "GNR").param("password", "bad").param("newPassword", "x").param("newPassword2", "x"))
			.andExpect(view().name("rfc3/user/customuser/userInfo")).andExpect(model().attribute("message", message("fail.common.notSamePassword")));
	}

	@Test
	public void memberWithdrawsAndIsSignedOut() throws Exception {
		mockMvc.perform(post("/user/withdrawAct.do").session(member()).param("returnUrl", "/bye.do")).andExpect(redirectsTo("/j_spring_security_logout?returnUrl=/bye.do"));
		assertEquals("D", column("SELECT CONCAT(MBER_STTUS_CODE, IFNULL(EMAIL_ADRES, '')) FROM RFC_COMTNMEMBER WHERE MBER_ID = 't6bmber'"));
		assertEquals("0", column("SELECT COUNT(*) FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = 't6bmber'"));
	}
}
