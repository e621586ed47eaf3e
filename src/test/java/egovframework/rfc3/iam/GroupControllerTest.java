package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.iam.vo.AdminMenuVO;
import egovframework.rfc3.iam.vo.GroupVO;
import egovframework.rfc3.iam.web.GroupController;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.ui.ModelMap;

public class GroupControllerTest extends SysAdminTestSupport {

	private String idOf(String name) {
		return jdbc.queryForObject("SELECT GROUP_ID FROM RFC_COMTNGROUP WHERE GROUP_NM = ?", String.class, name);
	}

	private String checked(String url, String param, String value) throws Exception {
		List<?> menus = (List<?>) modelOf(mockMvc.perform(get(url).session(admin).param(param, value).param("userType", "G").param("sgroupId", "SGRP_00001"))).get("menuList");
		for (Object menu : menus) {
			if ("ADM_IAM4".equals(((AdminMenuVO) menu).getAdmSid())) return ((AdminMenuVO) menu).getIsChecked();
		}
		return null;
	}

	// the fixed rows of these tests go, so the group and menu lists of other tests see the seed alone
	@After
	public void removeRows() {
		jdbc.update("DELETE FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID IN (SELECT GROUP_ID FROM RFC_COMTNGROUP WHERE SGROUP_ID = 'SGRP_IAM4') OR SUBJECT_ID = 'GROUP_IAM4M'");
		jdbc.update("DELETE FROM RFC_COMTNGROUP WHERE SGROUP_ID = 'SGRP_IAM4' OR GROUP_ID = 'GROUP_IAM4M'");
		jdbc.update("DELETE FROM RFC_COMTNSITEGROUP WHERE SGROUP_ID = 'SGRP_IAM4'");
		jdbc.update("DELETE FROM RFC_COMTNGROUPMENUROLES WHERE ADM_SID = 'ADM_IAM4'");
		jdbc.update("DELETE FROM RFC_COMTNADMINMENUROLES WHERE ADM_SID = 'ADM_IAM4'");
		jdbc.update("DELETE FROM RFC_COMTNADMINMENU WHERE ADM_SID = 'ADM_IAM4'");
	}

	@Test
	public void writeListUpdateAndDeleteAGroup() throws Exception {
		mockMvc.perform(get("/iam/group/write.sko").session(admin)).andExpect(view().name("rfc3/iam/group/write")).andExpect(model().attributeExists("sgroupList"));
		mockMvc.perform(post("/iam/group/writeAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("groupNm", "iam4 group").param("groupDc", "d"))
			.andExpect(redirect("/iam/group/result.sko?command=write&message=success.common.insert&isContinueInsert=null&sgroupId=SGRP_00001"));
		String id = idOf("iam4 group");
		jdbc.update("INSERT INTO RFC_COMTNAUTHORITIES (SUBJECT_ID, USER_TYPE, ROLE_ID, SGROUP_ID) VALUES (?, 'G', 'ROLE_USER', 'SGRP_00001')", id);
		List<?> groups = (List<?>) modelOf(mockMvc.perform(get("/iam/group/list.sko").session(admin).param("sgroupId", "SGRP_00001").param("searchKeyword", "iam4"))
			.andExpect(view().name("rfc3/iam/group/list")).andExpect(model().attributeExists("adminMenuHow"))).get("groupList");
		assertEquals("ROLE_USER", ((GroupVO) groups.get(0)).getAuthorList().get(0).getRoleId());
		mockMvc.perform(post("/iam/group/updateAct.sko").session(admin).param("groupId", id).param("sgroupId", "SGRP_00001").param("groupNm", "iam4 group 2"))
			.andExpect(redirect("/iam/group/result.sko?command=update&message=success.common.update"));
		GroupVO stored = (GroupVO) modelOf(mockMvc.perform(get("/iam/group/write.sko").session(admin).param("command", "update").param("groupId", id))).get("groupVO");
		assertEquals("iam4 group 2", stored.getGroupNm());
		mockMvc.perform(post("/iam/group/deleteAct.sko").session(admin).param("groupId", id).param("sgroupId", "SGRP_00001"))
			.andExpect(redirect("/iam/group/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNGROUP WHERE GROUP_ID = ?", id));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = ?", id));
	}

	@Test
	public void anEmptyNameReturnsToTheForm() throws Exception {
		mockMvc.perform(post("/iam/group/writeAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("groupNm", ""))
			.andExpect(view().name("rfc3/iam/group/write")).andExpect(model().attributeExists("sgroupList")).andExpect(model().attributeHasFieldErrors("groupVO", "groupNm"));
	}

	@Test
	public void initialWritesTheSystemGroupUnderTheUserGroupAndTheTreeShowsThem() throws Exception {
		jdbc.update("INSERT INTO RFC_COMTNSITEGROUP (SGROUP_ID, SGROUP_NM) VALUES ('SGRP_IAM4', 'iam4 tree')");
		mockMvc.perform(get("/iam/group/initialAct.sko").session(admin).param("sgroupId", "SGRP_IAM4")).andExpect(redirect("/iam/group/list.sko?sgroupId=SGRP_IAM4"));
		String xml = (String) modelOf(mockMvc.perform(get("/iam/group/TreeXml.sko").session(admin).param("sgroupId", "SGRP_IAM4"))
			.andExpect(view().name("rfc3/iam/group/xmltree"))).get("treexml");
		assertTrue(xml, xml.startsWith("<root><groupId>") && xml.contains("<groupNm>시스템그룹</groupNm><sgroupNm>iam4 tree</sgroupNm><subGroup1 id=\"0\">")
			&& xml.contains("<groupNm>사용자그룹</groupNm>"));
		mockMvc.perform(get("/iam/group/xmlist.sko").session(admin)).andExpect(view().name("rfc3/iam/group/xmlist")).andExpect(model().attributeExists("sgroupList"));
	}

	@Test
	public void administratorMenusAreGrantedToAGroupAndThroughItsRoles() throws Exception {
		jdbc.update("REPLACE INTO RFC_COMTNADMINMENU (ADM_SID, NAME, URL, IS_USE) VALUES ('ADM_IAM4', 'iam4 menu', '/iam/iam4.sko', 'true')");
		jdbc.update("REPLACE INTO RFC_COMTNGROUP (GROUP_ID, GROUP_NM, SGROUP_ID) VALUES ('GROUP_IAM4M', 'menus', 'SGRP_00001')");
		jdbc.update("REPLACE INTO RFC_COMTNAUTHORITIES (SUBJECT_ID, USER_TYPE, ROLE_ID, SGROUP_ID) VALUES ('GROUP_IAM4M', 'G', 'ROLE_RESTRICTED', 'SGRP_00001')");
		assertEquals("", checked("/iam/group/groupMenuList.sko", "groupId", "GROUP_IAM4M"));
		mockMvc.perform(post("/iam/group/updateGroupRoleMenuAct.sko").session(admin).param("groupId", "GROUP_IAM4M").param("admSid", "ADM_IAM4"))
			.andExpect(redirect("/iam/group/result.sko?command=role_update&message=success.common.update"));
		assertEquals("checked", checked("/iam/group/groupMenuList.sko", "groupId", "GROUP_IAM4M"));
		assertEquals("", checked("/iam/group/menuList.sko", "subjectId", "GROUP_IAM4M"));
		mockMvc.perform(post("/iam/group/updateAdminRoleMenuAct.sko").session(admin).param("subjectId", "GROUP_IAM4M").param("userType", "G").param("admSid", "ADM_IAM4"))
			.andExpect(redirect("/iam/group/result.sko?command=role_update&message=success.common.update"));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNADMINMENUROLES WHERE ADM_SID = 'ADM_IAM4' AND ROLE_ID = 'ROLE_RESTRICTED'"));
		assertEquals("checked", checked("/iam/group/menuList.sko", "subjectId", "GROUP_IAM4M"));
	}

	// a site operator sets the administrator menus of its own site group's groups alone
	@Test
	public void aSiteOperatorSetsTheMenusOfItsOwnGroupsAlone() throws Exception {
		jdbc.update("INSERT INTO RFC_COMTNSITEGROUP (SGROUP_ID, SGROUP_NM) VALUES ('SGRP_IAM4', 'iam4 other')");
		jdbc.update("REPLACE INTO RFC_COMTNGROUP (GROUP_ID, GROUP_NM, SGROUP_ID) VALUES ('GROUP_IAM4O', 'other', 'SGRP_IAM4'), ('GROUP_IAM4M', 'own', 'SGRP_00001')");
		jdbc.update("REPLACE INTO RFC_COMTNGROUPMENUROLES (ADM_SID, GROUP_ID) VALUES ('ADM_IAM4', 'GROUP_IAM4O')");
		GroupController controller = wac.getBean(GroupController.class);
		actAsSiteOperator("SGRP_00001");
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("groupId", "GROUP_IAM4O");
		assertEquals("redirect:/iam/group/result.sko?command=role_update&message=fail.common.accessdeny", controller.updateAdminRoleMenuAct(request, new ModelMap()));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNGROUPMENUROLES WHERE GROUP_ID = 'GROUP_IAM4O'"));
		request = new MockHttpServletRequest();
		request.addParameter("groupId", "GROUP_IAM4M");
		request.addParameter("admSid", "ADM_IAM4");
		assertEquals("redirect:/iam/group/result.sko?command=role_update&message=success.common.update", controller.updateAdminRoleMenuAct(request, new ModelMap()));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNGROUPMENUROLES WHERE GROUP_ID = 'GROUP_IAM4M'"));
	}

	@Test
	public void resultShowsTheMessage() throws Exception {
		mockMvc.perform(get("/iam/group/result.sko").session(admin).param("command", "delete_error").param("message", "fail.role.accessdeny"))
			.andExpect(view().name("rfc3/iam/group/result")).andExpect(model().attributeExists("messageStr"));
	}
}
