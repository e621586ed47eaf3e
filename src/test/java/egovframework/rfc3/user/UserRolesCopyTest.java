package egovframework.rfc3.user;

import static egovframework.rfc3.user.MberManageTest.redirectsTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.test.RFCTestSupport;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rfc3.user.vo.UserManageVO;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Copying a staff member's view grants to others (all of them, or those of chosen menus), granting menus, the staff download, the member (GnMember) pages. */
public class UserRolesCopyTest extends RFCTestSupport {

	private MockHttpSession admin;

	@Before
	public void staffAndGrants() throws Exception {
		admin = adminSession();
		DESede des = new DESede();
		String staff = "INSERT INTO RFC_COMTNMANAGER (UNIQ_ID, EMPLYR_ID, EMPLYR_NM, PASSWORD, SGROUP_ID, EMPLYR_STTUS_CODE, EMAIL_ADRES, MOBLFRIST_NO, USER_AUTH_CODE) VALUES (?, ?, ?, 'x', 'SGRP_00001', 'P', ?, ?, 'DES')";
		jdbc.update(staff, "USRCNFRM_96100000001", "t6bsrc", "원본", des.encrypt("src@example.org"), des.encrypt("010"));
		jdbc.update(staff, "USRCNFRM_96100000002", "t6bdst1", "대상1", "", "");
		jdbc.update(staff, "USRCNFRM_96100000003", "t6bdst2", "대상2", "", "");
		jdbc.update("INSERT INTO RFC_COMTNBBS (BOARD_SID, BOARD_ID, SGROUP_ID, BOARD_TITLE) VALUES (96101, 'BBS_T6B11', 'SGRP_00001', '권한게시판'), (96102, 'BBS_T6B12', 'SGRP_00001', '둘째게시판')");
		String grant = "INSERT INTO RFC_COMTNVIEWRESOURCEROLE (CATEGORY, REF_TYPE, REF_ID, MASK, PERMISSIONS, SGROUP_ID, CREATE_DATE) VALUES (?, 'USER', ?, ?, ?, 'SGRP_00001', NOW())";
		jdbc.update(grant, "BBS_T6B11", "t6bsrc", 17, "READ,LIST");
		jdbc.update(grant, "BBS_T6B12", "t6bsrc", 1, "READ");
		jdbc.update(grant, "BBS_T6B12", "t6bdst2", 1, "READ");
	}

	@After
	public void dropStaffAndGrants() {
		jdbc.update("DELETE FROM RFC_COMTNVIEWRESOURCEROLE WHERE REF_ID LIKE 't6b%'");
		jdbc.update("DELETE FROM RFC_COMTNBBS WHERE BOARD_ID LIKE 'BBS_T6B1%'");
		jdbc.update("DELETE FROM RFC_COMTNMANAGER WHERE EMPLYR_ID LIKE 't6b%'");
		jdbc.update("DELETE FROM RFC_COMTNMEMBER WHERE MBER_ID LIKE 't6b%'");
	}

	private String grants(String user) {
		return jdbc.queryForObject("SELECT IFNULL(GROUP_CONCAT(CATEGORY, ':', PERMISSIONS ORDER BY CATEGORY), '') FROM RFC_COMTNVIEWRESOURCEROLE WHERE REF_TYPE = 'USER' AND REF_ID = ?", String.class, user);
	}

	@Test
	public void allGrantsOfAStaffMemberAreCopied() throws Exception {
		Map<String, Object> model = mockMvc.perform(get("/iam/user/userCopyRoles.sko").session(admin).param("uniqId", "USRCNFRM_96100000001").param("searchCondition", "EMPLYR_NM").param("searchKeyword", "대상"))
			.andExpect(view().name("rfc3/iam/user/userCopyRoles")).andReturn().getModelAndView().getModel();
		assertEquals("t6bsrc", ((UserManageVO) model.get("targetUserVO")).getEmplyrId());
		assertEquals(2, ((List<?>) model.get("userManageList")).size());
		ViewResourceRoleVO first = (ViewResourceRoleVO) ((List<?>) model.get("viewResourceRoleVO")).get(0);
		assertEquals("게시판 권한게시판 읽기,목록", first.getCategoryType() + " " + first.getCategory() + " " + first.getPermissionNm());

		mockMvc.perform(post("/iam/user/userCopyRoleAct.sko").session(admin).param("emplyrId", "t6bsrc").param("userCopyRole", "t6bdst1", "t6bdst2").param("roleCheck", "0"))
			.andExpect(redirectsTo("/iam/user/result.sko?command=rolesComplete"));
		assertEquals("BBS_T6B11:READ,LIST,BBS_T6B12:READ", grants("t6bdst1"));
		assertEquals("BBS_T6B11:READ,LIST,BBS_T6B12:READ", grants("t6bdst2"));
		assertEquals("BBS_T6B11:READ,LIST,BBS_T6B12:READ", grants("t6bsrc"));
		// roleCheck 1 moves them: the source loses its grants
		mockMvc.perform(post("/iam/user/userCopyRoleAct.sko").session(admin).param("emplyrId", "t6bsrc").param("userCopyRole", "t6bdst1").param("roleCheck", "1"))
			.andExpect(redirectsTo("/iam/user/result.sko?command=rolesComplete"));
		assertEquals("", grants("t6bsrc"));
		assertEquals("BBS_T6B11:READ,LIST,BBS_T6B12:READ", grants("t6bdst1"));
		// no target chosen
		mockMvc.perform(post("/iam/user/userCopyRoleAct.sko").session(admin).param("emplyrId", "t6bdst1").param("roleCheck", "0"))
			.andExpect(redirectsTo("/iam/user/result.sko?command=rolesFailed"));
	}

	@Test
	public void copyWithoutTheCopyOrMoveChoiceCopies() throws Exception {
		mockMvc.perform(post("/iam/user/userCopyRoleAct.sko").session(admin).param("emplyrId", "t6bsrc").param("userCopyRole", "t6bdst1"))
			.andExpect(redirectsTo("/iam/user/result.sko?command=rolesComplete"));
		assertEquals("BBS_T6B11:READ,LIST,BBS_T6B12:READ", grants("t6bdst1"));
		assertEquals("BBS_T6B11:READ,LIST,BBS_T6B12:READ", grants("t6bsrc"));
	}

	@Test
	public void grantsOfChosenMenusAreCopiedAndDeleted() throws Exception {
		UserManageVO target = (UserManageVO) mockMvc.perform(get("/iam/user/menuRolesCopy.sko").session(admin).param("uniqId", "USRCNFRM_96100000001").param("menuCd", "BBS_T6B11"))
			.andExpect(view().name("rfc3/iam/user/menuRolesCopy")).andReturn().getModelAndView().getModel().get("targetUserVO");
		assertEquals("BBS_T6B11", target.getMenuCd());
		mockMvc.perform(post("/iam/user/menuRolesCopyAct.sko").session(admin).param("emplyrId", "t6bsrc").param("menuRolearr", "BBS_T6B11").param("userCopyRole", "t6bdst1")
			.param("roleCheck", "1").param("menuAdminCehck", "0")).andExpect(redirectsTo("/iam/user/result.sko?command=subPageComplete"));
		assertEquals("BBS_T6B11:READ,LIST", grants("t6bdst1"));
		assertEquals("BBS_T6B12:READ", grants("t6bsrc"));

		mockMvc.perform(get("/iam/user/menuRolesDeletelist.sko").session(admin).param("uniqId", "USRCNFRM_96100000002"))
			.andExpect(view().name("rfc3/iam/user/menuRolesDeletelist"));
		mockMvc.perform(post("/iam/user/menuUserRoleCopyDelete.sko").session(admin).param("emplyrId", "t6bdst1").param("menuRolearr", "BBS_T6B11"))
			.andExpect(redirectsTo("/iam/user/result.sko?command=subPageComplete"));
		assertEquals("", grants("t6bdst1"));
	}

	@Test
	public void chosenMenusAreGrantedToTheChosenStaff() throws Exception {
		List<?> chosen = (List<?>) mockMvc.perform(get("/iam/user/menuRolesInit.sko").session(admin).param("userCheck", "t6bdst1").param("usercheckList", "t6bdst1", "t6bsrc").param("deleteUser", "t6bsrc"))
			.andExpect(view().name("rfc3/iam/user/menuRolesInit")).andReturn().getModelAndView().getModel().get("userCheckList");
		assertEquals(1, chosen.size());
		assertEquals("t6bdst1", ((UserManageVO) chosen.get(0)).getEmplyrId());
		mockMvc.perform(post("/iam/user/menuUserRolesAct.sko").session(admin).param("menuCdArray", "BBS_T6B11", "BBS_T6B12").param("usercheckList", "t6bdst1").param("sgroupId", "SGRP_00001").param("roleCheck", "1"))
			.andExpect(redirectsTo("/iam/user/result.sko?command=complete&message=success.common.insert"));
		String all = "READ,WRITE,CREATE,DELETE,ADMINISTRATION,LIST,MODIFY,REPLY,MEMO,DOWNLOAD";
		assertEquals("BBS_T6B11:" + all + ",BBS_T6B12:" + all, grants("t6bdst1"));
	}

	@Test
	public void staffDownloadDecryptsTheContacts() throws Exception {
		List<?> rows = (List<?>) mockMvc.perform(get("/iam/user/download.sko").session(admin).param("searchCondition", "EMPLYR_ID").param("searchKeyword", "t6bsrc"))
			.andExpect(view().name("rfc3/iam/user/download")).andReturn().getModelAndView().getModel().get("userManageList");
		assertEquals(1, rows.size());
		assertEquals("src@example.org 010", ((UserManageVO) rows.get(0)).getEmailAdres() + " " + ((UserManageVO) rows.get(0)).getMoblfristNo());
	}

	@Test
	public void memberListAndFormOfTheGnMemberPages() throws Exception {
		jdbc.update("INSERT INTO RFC_COMTNMEMBER (UNIQ_ID, MBER_ID, MBER_NM, PASSWORD, SGROUP_ID, MBER_STTUS_CODE) VALUES ('USRCNFRM_96100000009', 't6bmber', '회원', 'x', 'SGRP_00001', 'P')");
		jdbc.update("INSERT INTO RFC_COMTNAUTHORITIES (SUBJECT_ID, USER_TYPE, ROLE_ID, SGROUP_ID, CREATE_DATE) VALUES ('t6bmber', 'U', 'ROLE_USER', 'SGRP_00001', NOW())");
		try {
			List<?> list = (List<?>) mockMvc.perform(get("/iam/gnmember/list.sko").session(admin).param("searchCondition", "MBER_ID").param("searchKeyword", "t6bmber"))
				.andExpect(view().name("rfc3/iam/gnmember/list")).andReturn().getModelAndView().getModel().get("mberManageList");
			assertEquals(1, list.size());
			assertEquals("ROLE_USER", ((MberManageVO) list.get(0)).getUserAuthorList().get(0).getRoleId());
			MberManageVO one = (MberManageVO) mockMvc.perform(get("/iam/gnmember/write.sko").session(admin).param("command", "update").param("uniqId", "USRCNFRM_96100000009"))
				.andExpect(view().name("rfc3/iam/gnmember/write")).andReturn().getModelAndView().getModel().get("mberManageVO");
			assertEquals("회원", one.getMberNm());
			assertTrue(mockMvc.perform(get("/iam/gnmember/write.sko").session(admin)).andReturn().getModelAndView().getModel().containsKey("sgroupList"));
		} finally {
			jdbc.update("DELETE FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = 't6bmber'");
		}
	}
}
