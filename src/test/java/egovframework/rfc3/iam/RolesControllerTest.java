package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.iam.vo.RolesVO;

import org.junit.Test;

public class RolesControllerTest extends SysAdminTestSupport {

	private String roleStr() throws Exception {
		return (String) modelOf(mockMvc.perform(get("/iam/roles/list.sko").session(admin)).andExpect(view().name("rfc3/iam/roles/list"))).get("roleStr");
	}

	@Test
	public void listAndTreeShowTheHierarchyFromTheAdministrator() throws Exception {
		String list = roleStr();
		assertTrue(list.indexOf("ROLE_ADMIN") < list.indexOf("ROLE_SYM") && list.indexOf("ROLE_SYM") < list.indexOf("ROLE_ANONYMOUS"));
		String xml = (String) modelOf(mockMvc.perform(get("/iam/roles/roleTreeXml.sko").session(admin)).andExpect(view().name("rfc3/iam/roles/xmltree"))).get("treexml");
		assertTrue(xml, xml.startsWith("<root><roleId>ROLE_ADMIN</roleId>") && xml.contains("<subRole1 id=\"0\"><roleId>ROLE_SYM</roleId>"));
	}

	@Test
	public void writeUpdateAndDeleteARoleUnderAnother() throws Exception {
		mockMvc.perform(get("/iam/roles/write.sko").session(admin).param("command", "write").param("childRole", "ROLE_USER")).andExpect(view().name("rfc3/iam/roles/write"));
		mockMvc.perform(post("/iam/roles/writeAct.sko").session(admin).param("roleNm", "iam4 role").param("roleDc", "d").param("childRole", "ROLE_USER"))
			.andExpect(redirect("/iam/roles/result.sko?command=write&message=success.common.insert"));
		String id = jdbc.queryForObject("SELECT ROLE_ID FROM RFC_COMTNROLES WHERE ROLE_NM = 'iam4 role'", String.class);
		assertEquals(4, count("SELECT DEPTH FROM RFC_COMTNROLES WHERE ROLE_ID = ?", id));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNROLES_HIERARCHY WHERE PARENT_ROLE = ? AND CHILD_ROLE = 'ROLE_USER'", id));
		assertTrue(roleStr().contains("iam4 role"));
		mockMvc.perform(post("/iam/roles/updateAct.sko").session(admin).param("roleId", id).param("roleNm", "iam4 role 2"))
			.andExpect(redirect("/iam/roles/result.sko?command=update&message=success.common.update"));
		RolesVO stored = (RolesVO) modelOf(mockMvc.perform(get("/iam/roles/write.sko").session(admin).param("command", "update").param("roleId", id))).get("rolesVO");
		assertEquals("iam4 role 2", stored.getRoleNm());
		mockMvc.perform(post("/iam/roles/deleteAct.sko").session(admin).param("roleId", id))
			.andExpect(redirect("/iam/roles/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNROLES_HIERARCHY WHERE PARENT_ROLE = ?", id));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNROLES WHERE ROLE_ID = ?", id));
	}

	@Test
	public void aRoleWithRolesAboveItIsKeptAndAnExistingIdRefused() throws Exception {
		mockMvc.perform(post("/iam/roles/deleteAct.sko").session(admin).param("roleId", "ROLE_USER")).andExpect(redirect("/iam/roles/result.sko?command=isHierarcy"));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNROLES WHERE ROLE_ID = 'ROLE_USER'"));
		mockMvc.perform(post("/iam/roles/writeAct.sko").session(admin).param("roleId", "ROLE_USER").param("roleNm", "x"))
			.andExpect(view().name("rfc3/iam/roles/write")).andExpect(model().attribute("error", "common.isExist.msg"));
		mockMvc.perform(post("/iam/roles/writeAct.sko").session(admin).param("roleId", "ROLE_USER").param("roleNm", "x").param("isContinueInsert", "Y"))
			.andExpect(redirect("/iam/roles/result.sko?command=exist&message=common.isExist.msg&isContinueInsert=Y"));
		mockMvc.perform(post("/iam/roles/writeAct.sko").session(admin).param("roleNm", "").param("childRole", "ROLE_USER"))
			.andExpect(view().name("rfc3/iam/roles/write")).andExpect(model().attributeHasFieldErrors("rolesVO", "roleNm"));
	}

	@Test
	public void initialWritesTheNineBuiltInRoles() throws Exception {
		jdbc.update("DELETE FROM RFC_COMTNROLES_HIERARCHY");
		jdbc.update("DELETE FROM RFC_COMTNROLES");
		mockMvc.perform(get("/iam/roles/initialAct.sko").session(admin)).andExpect(view().name("rfc3/iam/roles/list"));
		assertEquals(9, count("SELECT COUNT(*) FROM RFC_COMTNROLES"));
		assertEquals(10, count("SELECT COUNT(*) FROM RFC_COMTNROLES_HIERARCHY"));
	}

	@Test
	public void resultShowsTheMessage() throws Exception {
		mockMvc.perform(get("/iam/roles/result.sko").session(admin).param("command", "delete").param("message", "success.common.delete"))
			.andExpect(view().name("rfc3/iam/roles/result")).andExpect(model().attributeExists("messageStr"));
	}
}
