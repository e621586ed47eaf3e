package egovframework.rfc3.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.test.RFCTestSupport;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.vo.MberManageVO;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Members: sign-up on the site, the administrator's list / write / update / delete, the password reset. */
public class MberManageTest extends RFCTestSupport {

	/** a multipart request as a browser sends it (the fields as parameters, an empty text part): the handlers need a MultipartHttpServletRequest */
	public static MockHttpServletRequestBuilder multipart(String url) {
		return post(url).contentType(MediaType.parseMediaType("multipart/form-data; boundary=B"))
			.content("--B\r\nContent-Disposition: form-data; name=\"x\"\r\n\r\n\r\n--B--\r\n".getBytes());
	}

	/** the redirect target, up to the model attributes the redirect adds (cpath and the like) */
	public static ResultMatcher redirectsTo(final String url) {
		return new ResultMatcher() {
			public void match(MvcResult result) {
				String to = result.getResponse().getRedirectedUrl();
				assertTrue(url + " <> " + to, to != null && (to.equals(url) || to.startsWith(url + (url.contains("?") ? "&" : "?"))));
			}
		};
	}

	@After
	public void dropMembers() {
		String ids = "SELECT MBER_ID FROM RFC_COMTNMEMBER WHERE MBER_ID REGEXP '^mber[0-9]$'";
		jdbc.update("DELETE FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID IN (" + ids + ")");
		jdbc.update("DELETE FROM RFC_COMTNLOGINHISTORY WHERE USER_ID IN (" + ids + ")");
		jdbc.update("DELETE FROM RFC_PERSISTENT_LOGINS WHERE USERNAME IN (" + ids + ")");
		jdbc.update("DELETE FROM RFC_COMTNMEMBER WHERE MBER_ID REGEXP '^mber[0-9]$'");
		jdbc.update("DELETE FROM RFC_COMTNACCESSIP WHERE AIP_SID = 961");
	}

	private Map<String, Object> member(String id) {
		List<Map<String, Object>> rows = jdbc.queryForList("SELECT * FROM RFC_COMTNMEMBER WHERE MBER_ID = ?", id);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private void signUp(String id, String name) throws Exception {
		mockMvc.perform(multipart("/user/writeUserAct.do").session(new MockHttpSession(wac.getServletContext())).param("mberId", id).param("mberNm", name).param("password", "pw1234!")
			.param("sgroupId", "SGRP_00001").param("emailAdres", id + "@example.org").param("completeUrl", "/done.do"))
			.andExpect(redirectsTo("/done.do"));
	}

	@Test
	public void memberSignsUpOnTheSite() throws Exception {
		signUp("mber1", "회원하나");
		Map<String, Object> row = member("mber1");
		assertEquals("회원하나", row.get("MBER_NM"));
		assertEquals(EgovFileScrty.encryptPassword("pw1234!"), row.get("PASSWORD"));
		assertEquals("P", row.get("MBER_STTUS_CODE"));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = 'mber1' AND USER_TYPE = 'U' AND ROLE_ID = 'ROLE_USER'", Integer.class));
	}

	@Test
	public void signUpReturnsToAPageOfThisSiteOnly() throws Exception {
		// this host's address and an encoded path are kept; another site's address gives way to the menu's page
		String[][] urls = {{"http://localhost/welcome.do", "http://localhost/welcome.do"}, {"%2Fcms%2Fqrcode%2Fmain%2Fmain.do", "/cms/qrcode/main/main.do"},
			{"http://example.org/welcome", "/index.do?menuCd=M1"}};
		for (int i = 0; i < urls.length; i++) {
			mockMvc.perform(multipart("/user/writeUserAct.do").session(new MockHttpSession(wac.getServletContext())).param("mberId", "mber" + i).param("mberNm", "회원")
				.param("password", "pw1234!").param("sgroupId", "SGRP_00001").param("emailAdres", "mber" + i + "@example.org").param("menuCd", "M1")
				.param("completeUrl", urls[i][0])).andExpect(redirectsTo(urls[i][1]));
		}
	}

	@Test
	public void qrSignUpFormOffersAVisitorTheSiteGroupOfTheDomain() throws Exception {
		List<?> sites = (List<?>) mockMvc.perform(get("/user/mberuser/qradminwrite.do")).andExpect(view().name("rfc3/cms/qrcode/user/userwrite"))
			.andReturn().getModelAndView().getModel().get("sgroupList");
		assertEquals("SGRP_00001", ((egovframework.rfc3.iam.vo.SiteGroupVO) sites.get(0)).getSgroupId());
	}

	@Test
	public void takenIdIsRefused() throws Exception {
		signUp("mber2", "회원둘");
		mockMvc.perform(multipart("/user/writeUserAct.do").session(new MockHttpSession(wac.getServletContext())).param("mberId", "mber2").param("mberNm", "다른이").param("password", "x")
			.param("sgroupId", "SGRP_00001").param("failUrl", "/fail.do")).andExpect(redirectsTo("/fail.do"));
		mockMvc.perform(multipart("/iam/mberuser/writeAct.sko").session(adminSession()).param("mberId", "admin").param("mberNm", "x").param("password", "x")
			.param("sgroupId", "SGRP_00001").param("isContinueInsert", "Y"))
			.andExpect(redirectsTo("/iam/mberuser/result.sko?command=exist&message=common.isExistUserId.msg&isContinueInsert=Y"));
		assertEquals("회원둘", member("mber2").get("MBER_NM"));
	}

	@Test
	public void administratorListsWritesUpdatesAndDeletesMembers() throws Exception {
		MockHttpSession admin = adminSession();
		mockMvc.perform(multipart("/iam/mberuser/writeAct.sko").session(admin).param("mberId", "mber3").param("mberNm", "회원셋").param("password", "pw")
			.param("sgroupId", "SGRP_00001").param("isContinueInsert", "N"))
			.andExpect(redirectsTo("/iam/mberuser/result.sko?command=write&message=success.common.insert&isContinueInsert=N&sgroupId=SGRP_00001"));
		String uniqId = (String) member("mber3").get("UNIQ_ID");

		List<?> list = (List<?>) mockMvc.perform(get("/iam/mberuser/list.sko").session(admin).param("searchCondition", "MBER_ID").param("searchKeyword", "mber3"))
			.andExpect(view().name("rfc3/iam/mberuser/list")).andReturn().getModelAndView().getModel().get("mberManageList");
		assertEquals(1, list.size());
		assertEquals("ROLE_USER", ((MberManageVO) list.get(0)).getUserAuthorList().get(0).getRoleId());

		MberManageVO one = (MberManageVO) mockMvc.perform(get("/iam/mberuser/write.sko").session(admin).param("command", "update").param("uniqId", uniqId))
			.andExpect(view().name("rfc3/iam/mberuser/write")).andReturn().getModelAndView().getModel().get("mberManageVO");
		assertEquals("회원셋", one.getMberNm());

		mockMvc.perform(multipart("/iam/mberuser/updateAct.sko").session(admin).param("uniqId", uniqId).param("mberId", "mber3").param("mberNm", "새이름")
			.param("sgroupId", "SGRP_00001").param("mberSttusCode", "P").param("zip", "560-010"))
			.andExpect(redirectsTo("/iam/mberuser/result.sko?command=update&message=success.common.update"));
		assertEquals("새이름", member("mber3").get("MBER_NM"));
		assertEquals("560-010", member("mber3").get("ZIP"));
		assertEquals(EgovFileScrty.encryptPassword("pw"), member("mber3").get("PASSWORD"));

		mockMvc.perform(get("/iam/mberuser/result.sko").session(admin).param("command", "update").param("message", "success.common.update"))
			.andExpect(view().name("rfc3/iam/mberuser/result")).andExpect(model().attribute("command", "update"));
		MberManageVO pop = (MberManageVO) mockMvc.perform(get("/iam/mberuser/poplist.sko").session(admin).param("sgroupId", "SGRP_00001"))
			.andExpect(view().name("rfc3/iam/mberuser/addpop")).andReturn().getModelAndView().getModel().get("mberManageVO");
		assertEquals("SGRP_00001", pop.getSgroupId());

		mockMvc.perform(post("/iam/mberuser/deleteAct.sko").session(admin).param("uniqId", uniqId).param("mberId", "mber3").param("sgroupId", "SGRP_00001"))
			.andExpect(redirectsTo("/iam/mberuser/result.sko?command=delete&message=success.common.delete"));
		assertEquals(null, member("mber3"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = 'mber3'", Integer.class));
	}

	@Test
	public void decodedMemberListKeepsItsRows() throws Exception {
		MberManageVO one = new MberManageVO();
		one.setEmailAdres(new DESede().encrypt("mber5@example.org"));
		List<MberManageVO> decoded = wac.getBean("MberManageService", MberManageService.class).desDecoding(java.util.Collections.singletonList(one));
		assertEquals(1, decoded.size());
		assertEquals("mber5@example.org", decoded.get(0).getEmailAdres());
	}

	@Test
	public void withdrawnStatusClearsPersonalData() throws Exception {
		signUp("mber4", "회원넷");
		String uniqId = (String) member("mber4").get("UNIQ_ID");
		mockMvc.perform(multipart("/iam/mberuser/updateAct.sko").session(adminSession()).param("uniqId", uniqId).param("mberId", "mber4")
			.param("sgroupId", "SGRP_00001").param("mberSttusCode", "D"));
		assertEquals("D", member("mber4").get("MBER_STTUS_CODE"));
		assertEquals(null, member("mber4").get("EMAIL_ADRES"));
	}

	@Test
	public void passwordResetNeedsTheMembersIdAndNameAndTwoEqualPasswords() throws Exception {
		signUp("mber5", "회원다섯");
		mockMvc.perform(post("/user/updatePassword.do").param("mberId", "mber5").param("mberNm", "회원다섯").param("password", "new1").param("password2", "new2")
			.param("failUrl", "/fail.do")).andExpect(redirectsTo("/fail.do"));
		mockMvc.perform(post("/user/updatePassword.do").param("mberId", "mber5").param("mberNm", "남").param("password", "new1").param("password2", "new1")
			.param("failUrl", "/fail.do")).andExpect(redirectsTo("/fail.do"));
		assertEquals(EgovFileScrty.encryptPassword("pw1234!"), member("mber5").get("PASSWORD"));
		mockMvc.perform(post("/user/updatePassword.do").param("mberId", "mber5").param("mberNm", "회원다섯").param("password", "new1").param("password2", "new1")
			.param("completeUrl", "/ok.do")).andExpect(redirectsTo("/ok.do"));
		assertEquals(EgovFileScrty.encryptPassword("new1"), member("mber5").get("PASSWORD"));
	}

	@Test
	public void memberLoginIsRecordedAndHandedToTheSecurityCheck() throws Exception {
		signUp("mber6", "회원여섯");
		MockHttpSession session = (MockHttpSession) mockMvc.perform(post("/user/loginProc.do").param("id", "mber6").param("password", "pw1234!").param("returnUrl", "/mine.do"))
			.andExpect(redirectsTo("/mine.do")).andReturn().getRequest().getSession();
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNLOGINHISTORY WHERE USER_ID = 'mber6' AND LOGIN_STATUS = 'ok' AND USER_SE = 'GNR'", Integer.class));
		assertEquals("mber6", ((org.springframework.security.core.context.SecurityContext) session.getAttribute("SPRING_SECURITY_CONTEXT")).getAuthentication().getName());
		// the security check also takes a GET
		mockMvc.perform(get("/j_spring_security_check").session(session).param("j_username", "mber6").param("j_password", "pw1234!")
			.param("spring-security-redirect", "/mine.do")).andExpect(redirectsTo("/mine.do"));
		mockMvc.perform(get("/j_spring_security_check").param("j_username", "mber6").param("j_password", "bad"))
			.andExpect(redirectsTo("/iam/cmm/loginError.sko?message=fail.common.login"));
	}

	@Test
	public void lockedMemberSignsInOnceTheLockTimeHasPassed() throws Exception {
		signUp("mber9", "회원아홉");
		jdbc.update("UPDATE RFC_COMTNMEMBER SET MBER_STTUS_CODE = 'C' WHERE MBER_ID = 'mber9'");
		mockMvc.perform(post("/user/loginProc.do").param("id", "mber9").param("password", "pw1234!"))
			.andExpect(redirectsTo("/index.do"));
		assertEquals("P", member("mber9").get("MBER_STTUS_CODE"));
	}

	@Test
	public void memberUpdatesOwnDataOnly() throws Exception {
		signUp("mber8", "회원여덟");
		String uniqId = (String) member("mber8").get("UNIQ_ID");
		jdbc.update("REPLACE INTO RFC_COMTNACCESSIP (AIP_SID, ATYPE, ACCESS_IP) VALUES (961, 'opp', '127.0.0.1')");
		// a member session through the trusted (integrated) login
		MockHttpSession session = (MockHttpSession) mockMvc.perform(post("/ssoUser/eaLoginProc.do").param("id", "mber8").param("userSe", "GNR"))
			.andExpect(redirectsTo("/index.do")).andReturn().getRequest().getSession();
		mockMvc.perform(multipart("/user/updateUserAct.do").session(session).param("uniqId", uniqId).param("mberId", "mber8").param("mberNm", "회원8")
			.param("sgroupId", "SGRP_00001").param("mberSttusCode", "P").param("completeUrl", "/ok.do")).andExpect(redirectsTo("/ok.do"));
		assertEquals("회원8", member("mber8").get("MBER_NM"));
		// the e-mail the form did not send keeps its value, readable in the edit form
		assertEquals("mber8@example.org", ((MberManageVO) mockMvc.perform(get("/iam/mberuser/write.sko").session(adminSession()).param("command", "update").param("uniqId", uniqId))
			.andReturn().getModelAndView().getModel().get("mberManageVO")).getEmailAdres());
		mockMvc.perform(multipart("/user/updateUserAct.do").session(session).param("uniqId", "USRCNFRM_00000000001").param("mberNm", "x")
			.param("mberSttusCode", "P").param("failUrl", "/fail.do")).andExpect(redirectsTo("/fail.do"));
		assertEquals("시스템관리자", jdbc.queryForObject("SELECT EMPLYR_NM FROM RFC_COMTNMANAGER WHERE UNIQ_ID = 'USRCNFRM_00000000001'", String.class));
	}

	@Test
	public void wrongMemberPasswordIsRefusedAndRecorded() throws Exception {
		signUp("mber7", "회원일곱");
		mockMvc.perform(post("/user/loginProc.do").param("id", "mber7").param("password", "bad"))
			.andExpect(model().attribute("msgCode", "fail.common.login"));
		assertTrue(jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNLOGINHISTORY WHERE USER_ID = 'mber7' AND LOGIN_STATUS = 'ok'", Integer.class) == 0);
	}
}
