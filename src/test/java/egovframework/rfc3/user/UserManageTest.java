package egovframework.rfc3.user;

import static egovframework.rfc3.user.MberManageTest.multipart;
import static egovframework.rfc3.user.MberManageTest.redirectsTo;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.test.RFCTestSupport;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rfc3.user.vo.ZipCodeVO;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Staff and administrators: list, write, update, delete, password; zip codes; the messenger lists; signed-in (SSO) users. */
public class UserManageTest extends RFCTestSupport {

	@After
	public void dropStaff() {
		jdbc.update("DELETE FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID IN ('staff1', 'staff2')");
		jdbc.update("DELETE FROM RFC_COMTNMANAGER WHERE EMPLYR_ID IN ('staff1', 'staff2')");
		jdbc.update("DELETE FROM RFC_PERSISTENT_LOGINS WHERE SERIES = 's1'");
		jdbc.update("DELETE FROM RFC_COMTNACCESSIP WHERE AIP_SID = 961");
	}

	private String staff(String column, String id) {
		List<String> rows = jdbc.queryForList("SELECT " + column + " FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = ?", String.class, id);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private String downloaded(MockHttpSession admin, String id) throws Exception {
		List<?> rows = (List<?>) mockMvc.perform(get("/iam/user/download.sko").session(admin).param("searchCondition", "EMPLYR_ID").param("searchKeyword", id))
			.andExpect(view().name("rfc3/iam/user/download")).andReturn().getModelAndView().getModel().get("userManageList");
		UserManageVO u = (UserManageVO) rows.get(0);
		return u.getEmailAdres() + " " + u.getMoblfristNo() + "-" + u.getMoblmiddleNo() + "-" + u.getMoblendNo();
	}

	@Test
	public void administratorListsWritesUpdatesAndDeletesStaff() throws Exception {
		MockHttpSession admin = adminSession();
		mockMvc.perform(multipart("/iam/user/writeAct.sko").session(admin).param("emplyrId", "staff1").param("emplyrNm", "직원하나").param("password", "pw")
			.param("sgroupId", "SGRP_00001").param("orgnztId", "0001000").param("isContinueInsert", "N").param("emailAdres", "s1@example.org")
			.param("moblfristNo", "010").param("moblmiddleNo", "1234").param("moblendNo", "5678"))
			.andExpect(redirectsTo("/iam/user/result.sko?command=write&message=success.common.insert&isContinueInsert=N"));
		assertEquals(EgovFileScrty.encryptPassword("pw"), staff("PASSWORD", "staff1"));
		// the contacts are stored DES-encrypted, as the download and the other readers read them, like the seeded administrator's
		assertEquals("DES", staff("USER_AUTH_CODE", "staff1"));
		assertEquals("s1@example.org 010-1234-5678", downloaded(admin, "staff1"));
		assertEquals("admin@localhost --", downloaded(admin, "admin"));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = 'staff1' AND ROLE_ID = 'ROLE_USER_MANAGER'", Integer.class));
		String uniqId = staff("UNIQ_ID", "staff1");

		List<?> list = (List<?>) mockMvc.perform(get("/iam/user/list.sko").session(admin).param("searchCondition", "EMPLYR_ID").param("searchKeyword", "staff1"))
			.andExpect(view().name("rfc3/iam/user/list")).andReturn().getModelAndView().getModel().get("userManageList");
		assertEquals(1, list.size());

		mockMvc.perform(multipart("/iam/user/updateAct.sko").session(admin).param("uniqId", uniqId).param("emplyrId", "staff1").param("emplyrNm", "직원1")
			.param("sgroupId", "SGRP_00001").param("emplyrSttusCode", "P"))
			.andExpect(redirectsTo("/iam/user/result.sko?command=update&message=success.common.update"));
		assertEquals("직원1", staff("EMPLYR_NM", "staff1"));
		assertEquals("P", staff("EMPLYR_STTUS_CODE", "staff1"));

		mockMvc.perform(post("/iam/user/deleteAct.sko").session(admin).param("uniqId", uniqId).param("emplyrId", "staff1").param("sgroupId", "SGRP_00001"))
			.andExpect(redirectsTo("/iam/user/result.sko?command=delete&message=success.common.delete"));
		assertEquals(null, staff("UNIQ_ID", "staff1"));
	}

	@Test
	public void blankPrivacyDbSettingStillDecryptsTheUpdateForm() throws Exception {
		// a blank setting counts as off, as on writing, where the contacts are DES-encrypted
		changeSettings("constant.IS_PrivacyDB", "");
		UserManageVO form = (UserManageVO) mockMvc.perform(get("/iam/user/write.sko").session(adminSession()).param("command", "update").param("uniqId", "USRCNFRM_00000000001"))
			.andExpect(view().name("rfc3/iam/user/write")).andReturn().getModelAndView().getModel().get("userManageVO");
		assertEquals("admin@localhost", form.getEmailAdres());
	}

	@Test
	public void decodedStaffListKeepsItsRows() throws Exception {
		UserManageVO one = new UserManageVO();
		one.setEmailAdres(new DESede().encrypt("s1@example.org"));
		List<UserManageVO> decoded = wac.getBean("UserManageService", UserManageService.class).desDecoding(java.util.Collections.singletonList(one));
		assertEquals(1, decoded.size());
		assertEquals("s1@example.org", decoded.get(0).getEmailAdres());
	}

	@Test
	public void staffPagesNeedAnAdministrator() throws Exception {
		mockMvc.perform(get("/iam/user/list.sko")).andExpect(redirectsTo("http://localhost/iam/login/login.sko"));
	}

	@Test
	public void zipCodeSearchByDong() throws Exception {
		List<?> zips = (List<?>) mockMvc.perform(get("/iam/user/zipSearch.sko").session(adminSession()).param("dong", "중앙동"))
			.andExpect(view().name("rfc3/iam/user/zip_search")).andReturn().getModelAndView().getModel().get("resultList");
		assertEquals(2, zips.size());
		assertEquals("560-010", ((ZipCodeVO) zips.get(0)).getZipcode());
		mockMvc.perform(get("/iam/user/zipSearch.sko").session(adminSession())).andExpect(model().attribute("resultList", new java.util.ArrayList<Object>()));
	}

	@Test
	public void messengerListsOnlyAnswerTheAllowedAddresses() throws Exception {
		jdbc.update("DELETE FROM RFC_COMTNACCESSIP WHERE ATYPE = 'opp' AND ACCESS_IP = '127.0.0.1'");
		mockMvc.perform(get("/messenger/all_staff.sko")).andExpect(view().name("rfc3/iam/cmm/egovErrorStr"));
		jdbc.update("REPLACE INTO RFC_COMTNACCESSIP (AIP_SID, ATYPE, ACCESS_IP) VALUES (961, 'opp', '127.0.0.1')");
		List<?> staff = (List<?>) mockMvc.perform(get("/messenger/all_staff.sko")).andExpect(view().name("rfc3/iam/user/list_xml"))
			.andReturn().getModelAndView().getModel().get("userManageList");
		assertEquals("admin", ((egovframework.rfc3.user.vo.UserManageVO) staff.get(0)).getEmplyrId());
		// the staff of one department (the administrator put in one for the while)
		String org = jdbc.queryForObject("SELECT ORGNZT_ID FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 'admin'", String.class);
		jdbc.update("UPDATE RFC_COMTNMANAGER SET ORGNZT_ID = 'T96ORG' WHERE EMPLYR_ID = 'admin'");
		try {
			staff = (List<?>) mockMvc.perform(get("/messenger/dept_staff.sko").param("orgnztId", "T96ORG")).andExpect(view().name("rfc3/iam/user/dept_staff_xml"))
				.andReturn().getModelAndView().getModel().get("userManageList");
			assertEquals(1, staff.size());
			assertEquals("admin", ((egovframework.rfc3.user.vo.UserManageVO) staff.get(0)).getEmplyrId());
		} finally {
			jdbc.update("UPDATE RFC_COMTNMANAGER SET ORGNZT_ID = ? WHERE EMPLYR_ID = 'admin'", org);
		}
	}

	@Test
	public void passwordResetOfAStaffMember() throws Exception {
		jdbc.update("INSERT INTO RFC_COMTNMANAGER (UNIQ_ID, EMPLYR_ID, EMPLYR_NM, PASSWORD, EMPLYR_STTUS_CODE) VALUES ('USRCNFRM_90000000002', 'staff2', '직원둘', 'x', 'P')");
		MockHttpSession admin = adminSession();
		mockMvc.perform(post("/iam/updatePassword.do").session(admin).param("emplyrId", "staff2").param("emplyrNm", "직원둘").param("password", "a").param("password2", "b")
			.param("failUrl", "/fail.do")).andExpect(redirectsTo("/fail.do"));
		mockMvc.perform(post("/iam/updatePassword.do").session(admin).param("emplyrId", "staff2").param("emplyrNm", "남").param("password", "new!").param("password2", "new!")
			.param("failUrl", "/fail.do")).andExpect(redirectsTo("/fail.do"));
		mockMvc.perform(post("/iam/updatePassword.do").session(admin).param("emplyrId", "staff2").param("emplyrNm", "직원둘").param("password", "new!").param("password2", "new!")
			.param("completeUrl", "/ok.do")).andExpect(redirectsTo("/ok.do"));
		assertEquals(EgovFileScrty.encryptPassword("new!"), staff("PASSWORD", "staff2"));
	}

	@Test
	public void signedInUsersAreTheRememberMeSeries() throws Exception {
		jdbc.update("INSERT INTO RFC_PERSISTENT_LOGINS (SERIES, USERNAME, TOKEN, LAST_USED) VALUES ('s1', 'admin', 't', NOW())");
		List<?> users = (List<?>) mockMvc.perform(get("/iam/user/ssoList.sko").session(adminSession())).andExpect(view().name("rfc3/iam/user/login_list"))
			.andReturn().getModelAndView().getModel().get("selectLoginSSoInfoList");
		assertEquals("admin", ((egovframework.rfc3.sso.vo.SsoVO) users.get(0)).getUserName());
	}
}
