package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.iam.vo.ViewResourceRoleHistoryVO;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.iam.web.ViewResourceMappingController;
import egovframework.rfc3.login.vo.LoginVO;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ViewResourceMappingControllerTest extends SysAdminTestSupport {

	private void save(String category) throws Exception {
		// two grants: ROLE_USER may read and list (1 + 32), admin may do all (1023)
		mockMvc.perform(post("/iam/view/mappingSaveAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("category", category)
			.param("roleid", "ROLE_USER", "admin").param("refType", "ROLE", "USER")
			.param("read", "1", "1").param("write", "0", "2").param("create", "0", "4").param("delete", "0", "8").param("administration", "0", "16")
			.param("list", "32", "32").param("modify", "0", "64").param("reply", "0", "128").param("memo", "0", "256").param("download", "0", "512"))
			.andExpect(redirect("/iam/view/mappingResult.sko?command=write_mapping_ok&message=success.common.insert&category=" + category + "&sgroupId=SGRP_00001"));
	}

	@Test
	public void grantsOfACategoryAreSavedAndDeleted() throws Exception {
		save("BBS_IAM4S");
		assertEquals("ROLE 33 READ,LIST", jdbc.queryForObject("SELECT CONCAT(REF_TYPE, ' ', MASK, ' ', PERMISSIONS) FROM RFC_COMTNVIEWRESOURCEROLE WHERE CATEGORY = 'BBS_IAM4S' AND REF_ID = 'ROLE_USER'", String.class));
		assertEquals(1023, count("SELECT MASK FROM RFC_COMTNVIEWRESOURCEROLE WHERE CATEGORY = 'BBS_IAM4S' AND REF_ID = 'admin' AND REF_TYPE = 'USER'"));
		save("BBS_IAM4S");
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_COMTNVIEWRESOURCEROLE WHERE CATEGORY = 'BBS_IAM4S'"));
		mockMvc.perform(post("/iam/view/mappingDeleteAct.sko").session(admin).param("category", "BBS_IAM4S").param("sgroupId", "SGRP_00001"))
			.andExpect(redirect("/iam/view/mappingResult.sko?command=delete_mapping_ok&message=success.common.delete&category=BBS_IAM4S"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNVIEWRESOURCEROLE WHERE CATEGORY = 'BBS_IAM4S'"));
	}

	// a save that fails partway (the second grant's permission value is no number) leaves the category's grants as they were
	@Test
	public void aFailedSaveKeepsTheGrants() throws Exception {
		save("BBS_IAM4F");
		mockMvc.perform(post("/iam/view/mappingSaveAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("category", "BBS_IAM4F")
			.param("roleid", "ROLE_USER", "admin").param("refType", "ROLE", "USER").param("read", "0", "x"));
		assertEquals("ROLE_USER 33,admin 1023", jdbc.queryForObject("SELECT GROUP_CONCAT(REF_ID, ' ', MASK ORDER BY REF_TYPE) FROM RFC_COMTNVIEWRESOURCEROLE WHERE CATEGORY = 'BBS_IAM4F'", String.class));
	}

	// a site operator saves and deletes the grants of its own site group's categories alone
	@Test
	public void aSiteOperatorTouchesNoGrantOfAnotherSiteGroup() throws Exception {
		save("BBS_IAM4O");
		jdbc.update("UPDATE RFC_COMTNVIEWRESOURCEROLE SET SGROUP_ID = 'SGRP_IAM4' WHERE CATEGORY = 'BBS_IAM4O'");
		ViewResourceMappingController controller = wac.getBean(ViewResourceMappingController.class);
		actAsSiteOperator("SGRP_00001");
		ViewResourceRoleVO other = new ViewResourceRoleVO();
		other.setSgroupId("SGRP_00001");
		other.setCategory("BBS_IAM4O");
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("read", "1");
		assertEquals("redirect:/iam/view/mappingResult.sko?command=delete_mapping_fail&message=fail.common.accessdeny", controller.mappingDeleteAct(request, other));
		assertEquals("redirect:/iam/view/mappingResult.sko?command=write_mapping_fail&message=fail.common.accessdeny",
			controller.mappingSaveAct(request, "BBS_IAM4O", new String[] { "ROLE_USER" }, new String[] { "ROLE" }, other));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_COMTNVIEWRESOURCEROLE WHERE CATEGORY = 'BBS_IAM4O' AND SGROUP_ID = 'SGRP_IAM4'"));
		jdbc.update("UPDATE RFC_COMTNVIEWRESOURCEROLE SET SGROUP_ID = 'SGRP_00001' WHERE CATEGORY = 'BBS_IAM4O'");
		assertEquals("redirect:/iam/view/mappingResult.sko?command=delete_mapping_ok&message=success.common.delete&category=BBS_IAM4O&sgroupId=SGRP_00001",
			controller.mappingDeleteAct(request, other));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNVIEWRESOURCEROLE WHERE CATEGORY = 'BBS_IAM4O'"));
	}

	// the mapping and history screens also list the site's offices (OfficeService, office module)
	@Test
	public void theGrantsOfACategoryAreListedWithTheirMasks() throws Exception {
		save("BBS_IAM4M");
		Map<String, Object> model = modelOf(mockMvc.perform(get("/iam/view/mappingList.sko").session(admin).param("category", "BBS_IAM4M").param("sgroupId", "SGRP_00001"))
			.andExpect(view().name("rfc3/iam/view/mapping_list")).andExpect(model().attributeExists("roleList", "groupList", "permissionList", "officeList")));
		List<?> grants = (List<?>) model.get("viewMappingList");
		ViewResourceRoleVO role = (ViewResourceRoleVO) grants.get(0), user = (ViewResourceRoleVO) grants.get(1);
		assertEquals("ROLE_USER 33 READ,LIST", role.getRefId() + " " + role.getMask() + " " + role.getPermissions());
		assertEquals("admin 1023 시스템관리자", user.getRefId() + " " + user.getMask() + " " + user.getUserNm());
		assertEquals("00000000000000000000000000100001", ((List<?>) model.get("masklist")).get(0));
	}

	@Test
	public void usersAreFoundByName() throws Exception {
		Map<String, Object> model = modelOf(mockMvc.perform(get("/iam/view/finduser.sko").session(admin).param("index", "2").param("searchKeyword", "시스템"))
			.andExpect(view().name("rfc3/iam/view/finduser")).andExpect(model().attribute("index", 2)));
		LoginVO found = (LoginVO) ((List<?>) model.get("findUserList")).get(0);
		assertEquals("admin USR admin@localhost", found.getId() + " " + found.getUserSe() + " " + found.getEmail());
	}

	@Test
	public void theGrantHistoryOfTodayIsShown() throws Exception {
		jdbc.update("REPLACE INTO RFC_COMTNVIEWRESOURCEROLE_HISTORY (HISTORY_ID, CATEGORY, REF_TYPE, REF_ID, MASK, SGROUP_ID, USER_ID, CREATE_DATE) VALUES (9004, 'BBS_IAM4H', 'ROLE', 'ROLE_USER', 1, 'SGRP_00001', 'admin', NOW())");
		List<?> history = (List<?>) modelOf(mockMvc.perform(get("/iam/view/viewHistory.sko").session(admin).param("sgroupId", "SGRP_00001"))
			.andExpect(view().name("rfc3/iam/view/history_list")).andExpect(model().attributeExists("strYears", "roleList"))).get("viewResourceRoleHistoryList");
		assertEquals("BBS_IAM4H", ((ViewResourceRoleHistoryVO) history.get(0)).getCategory());
	}

	@Test
	public void resultShowsTheMessage() throws Exception {
		mockMvc.perform(get("/iam/view/mappingResult.sko").session(admin).param("command", "delete_mapping_fail").param("message", "fail.common.accessdeny"))
			.andExpect(view().name("rfc3/iam/view/result")).andExpect(model().attributeExists("messageStr"));
	}
}
