package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.vo.AuthoritesVO;
import egovframework.rfc3.iam.web.AuthorController;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.support.SimpleSessionStatus;

public class AuthorControllerTest extends SysAdminTestSupport {

	private int roles(String subject, String type) {
		return count("SELECT COUNT(*) FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = ? AND USER_TYPE = ?", subject, type);
	}

	@Test
	public void theRolesOfASubjectAreListedAndReplaced() throws Exception {
		List<?> list = (List<?>) modelOf(mockMvc.perform(get("/iam/author/list.sko").session(admin).param("subjectId", "admin").param("userType", "U"))
			.andExpect(view().name("rfc3/iam/author/list"))).get("authorList");
		assertEquals("ROLE_ADMIN", ((AuthoritesVO) list.get(0)).getRoleId());
		mockMvc.perform(post("/iam/author/writeNewAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("subjectId", "GROUP_IAM4A")
			.param("userType", "G").param("roleId", "ROLE_USER", "ROLE_SYM")).andExpect(redirect("/iam/author/result.sko?command=write&message=success.request.msg&"));
		assertEquals(2, roles("GROUP_IAM4A", "G"));
		mockMvc.perform(post("/iam/author/writeNewAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("subjectId", "GROUP_IAM4A")
			.param("userType", "G").param("roleId", "ROLE_USER")).andExpect(redirect("/iam/author/result.sko?command=write&message=success.request.msg&"));
		assertEquals(1, roles("GROUP_IAM4A", "G"));
	}

	@Test
	public void aRoleIsGivenToAndTakenFromCheckedGroupsAndUsers() throws Exception {
		mockMvc.perform(post("/iam/author/writeAuthorGroupAct.sko").session(admin).param("mode", "update").param("roleId", "ROLE_SYM")
			.param("checkGroupId", "SGRP_00001|GROUP_IAM4B", "SGRP_00001|GROUP_IAM4C")).andExpect(redirect("/iam/group/result.sko?command=auth&message=success.request.msg&"));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID LIKE 'GROUP_IAM4_' AND USER_TYPE = 'G' AND ROLE_ID = 'ROLE_SYM'"));
		mockMvc.perform(post("/iam/author/writeAuthorGroupAct.sko").session(admin).param("mode", "delete").param("roleId", "ROLE_SYM")
			.param("checkGroupId", "SGRP_00001|GROUP_IAM4B")).andExpect(redirect("/iam/group/result.sko?command=auth&message=success.request.msg&"));
		mockMvc.perform(post("/iam/author/writeAuthorGroupAct.sko").session(admin).param("mode", "delete").param("roleId", "ROLE_SYM")
			.param("checkGroupId", "SGRP_00001|GROUP_IAM4B")).andExpect(redirect("/iam/group/result.sko?command=auth&message=fail.role.delete.notexist.request.msg"));
		assertEquals(0, roles("GROUP_IAM4B", "G"));
		mockMvc.perform(post("/iam/author/writeAuthorUserAct.sko").session(admin).param("mode", "update").param("roleId", "ROLE_USER")
			.param("checkUserId", "SGRP_00001|iam4author")).andExpect(redirect("/iam/user/result.sko?command=auth&message=success.request.msg&"));
		assertEquals(1, roles("iam4author", "U"));
		mockMvc.perform(post("/iam/author/writeAuthorUserAct.sko").session(admin).param("mode", "delete").param("roleId", "ROLE_USER")
			.param("checkUserId", "SGRP_00001|iam4author")).andExpect(redirect("/iam/user/result.sko?command=auth&message=success.request.msg&"));
		assertEquals(0, roles("iam4author", "U"));
	}

	// a site operator gives the roles of its own site group, but not the administrator's
	@Test
	public void aSiteOperatorGivesNoAdministratorRole() throws Exception {
		AuthorController controller = wac.getBean(AuthorController.class);
		AuthoritesVO group = new AuthoritesVO();
		group.setSubjectId("GROUP_IAM4D");
		group.setUserType("G");
		actAsSiteOperator("SGRP_00001");
		assertEquals("redirect:/iam/author/result.sko?command=write&message=success.request.msg",
			controller.writeNewAct(new MockHttpServletRequest(), new SimpleSessionStatus(), group, new String[] { "ROLE_USER" }, new ModelMap()));
		String denied = wac.getBean("egovMessageSource", EgovMessageSource.class).getMessage("fail.role.accessdeny");
		try {
			controller.writeNewAct(new MockHttpServletRequest(), new SimpleSessionStatus(), group, new String[] { "ROLE_USER", "ROLE_ADMIN" }, new ModelMap());
			fail();
		} catch (Exception e) {
			assertEquals(denied, e.getMessage());
		}
		MockHttpServletRequest checked = new MockHttpServletRequest();
		checked.addParameter("mode", "update");
		checked.addParameter("checkGroupId", "SGRP_00001|GROUP_IAM4D");
		group.setRoleId("ROLE_ADMIN");
		try {
			controller.writeGroupAct(checked, new SimpleSessionStatus(), group, new ModelMap());
			fail();
		} catch (Exception e) {
			assertEquals(denied, e.getMessage());
		}
		assertEquals("ROLE_USER", jdbc.queryForObject("SELECT GROUP_CONCAT(ROLE_ID) FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = 'GROUP_IAM4D'", String.class));
		jdbc.update("DELETE FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = 'GROUP_IAM4D'");
	}

	@Test
	public void resultShowsTheMessage() throws Exception {
		mockMvc.perform(get("/iam/author/result.sko").session(admin).param("command", "write").param("message", "success.request.msg"))
			.andExpect(view().name("rfc3/iam/author/result")).andExpect(model().attributeExists("messageStr"));
	}
}
