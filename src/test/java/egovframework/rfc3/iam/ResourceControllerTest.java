package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.iam.security.securedobject.impl.SecuredObjectDAO;
import egovframework.rfc3.iam.vo.ResourceVO;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.web.access.intercept.EgovReloadableDefaultFilterInvocationDefinitionSource;
import org.springframework.security.web.access.intercept.RequestKey;
import org.springframework.test.web.servlet.request.RequestPostProcessor;

public class ResourceControllerTest extends SysAdminTestSupport {

	private String write(String name, String pattern, String type) throws Exception {
		mockMvc.perform(post("/iam/resource/writeAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("domainId", "DOM_0000001")
			.param("resourceName", name).param("resourcePattern", pattern).param("resourceType", type))
			.andExpect(redirect("/iam/resource/result.sko?command=write&message=success.common.insert&isContinueInsert=null&sgroupId=SGRP_00001"));
		return jdbc.queryForObject("SELECT RESOURCE_ID FROM RFC_COMTNRESOURCE WHERE RESOURCE_NAME = ?", String.class, name);
	}

	@Test
	public void writeListUpdateAndDeleteAResource() throws Exception {
		mockMvc.perform(get("/iam/resource/write.sko").session(admin).param("sgroupId", "SGRP_00001"))
			.andExpect(view().name("rfc3/iam/resource/write")).andExpect(model().attributeExists("sgroupList", "domainList"));
		String id = write("iam4 method", "egovframework.rfc3.iam.service.impl.RolesServiceImpl.getRoleList", "method");
		jdbc.update("INSERT INTO RFC_COMTNRESOURCE_ROLES (RESOURCE_ID, ROLE_ID, SGROUP_ID) VALUES (?, 'ROLE_SYM', 'SGRP_00001')", id);
		List<?> list = (List<?>) modelOf(mockMvc.perform(get("/iam/resource/list.sko").session(admin).param("sgroupId", "SGRP_00001")
			.param("searchCondition", "RESOURCE_ID").param("searchKeyword", id)).andExpect(view().name("rfc3/iam/resource/list"))).get("resourceList");
		ResourceVO listed = (ResourceVO) list.get(0);
		assertEquals("method DOM_0000001 ROLE_SYM", listed.getResourceType() + " " + listed.getDomainId() + " " + listed.getAuthorList().get(0).getRoleId());
		mockMvc.perform(post("/iam/resource/updateAct.sko").session(admin).param("resourceId", id).param("sgroupId", "SGRP_00001")
			.param("resourceName", "iam4 method 2").param("resourcePattern", "x.Y.z"))
			.andExpect(redirect("/iam/resource/result.sko?command=update&message=success.common.update"));
		ResourceVO stored = (ResourceVO) modelOf(mockMvc.perform(get("/iam/resource/write.sko").session(admin).param("command", "update").param("resourceId", id))).get("resourceVO");
		assertEquals("iam4 method 2 x.Y.z", stored.getResourceName() + " " + stored.getResourcePattern());
		mockMvc.perform(post("/iam/resource/deleteAct.sko").session(admin).param("resourceId", id).param("sgroupId", "SGRP_00001"))
			.andExpect(redirect("/iam/resource/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNRESOURCE WHERE RESOURCE_ID = ?", id) + count("SELECT COUNT(*) FROM RFC_COMTNRESOURCE_ROLES WHERE RESOURCE_ID = ?", id));
	}

	@Test
	public void anEmptyPatternReturnsToTheForm() throws Exception {
		mockMvc.perform(post("/iam/resource/writeAct.sko").session(admin).param("resourceName", "x").param("resourcePattern", ""))
			.andExpect(view().name("rfc3/iam/resource/write")).andExpect(model().attributeExists("sgroupList")).andExpect(model().attributeHasFieldErrors("resourceVO", "resourcePattern"));
	}

	// the url roles written on these screens are the ones the security filter applies (after the reload writeRoleAct does)
	@Test
	public void aUrlGivenARoleRefusesAUserWithoutItAndAdmitsOneWithIt() throws Exception {
		jdbc.update("REPLACE INTO RFC_COMTNMANAGER (UNIQ_ID, EMPLYR_ID, EMPLYR_NM, PASSWORD, SGROUP_ID, EMPLYR_STTUS_CODE) "
			+ "SELECT 'USRCNFRM_IAM4', 'iam4user', 'domain manager', PASSWORD, SGROUP_ID, 'P' FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 'admin'");
		jdbc.update("REPLACE INTO RFC_COMTNAUTHORITIES (SUBJECT_ID, USER_TYPE, ROLE_ID, SGROUP_ID) VALUES ('iam4user', 'U', 'ROLE_RESTRICTED', 'SGRP_00001')");
		MockHttpSession user = (MockHttpSession) mockMvc.perform(post("/iam/login/actionLogin.sko").param("id", "iam4user").param("password", ADMIN_PASSWORD)
			.param("userSe", "USR")).andReturn().getRequest().getSession();
		String url = "/iam/iam4sec/page.sko";
		mockMvc.perform(get(url).session(user)).andExpect(status().isNotFound());
		try {
			mockMvc.perform(post("/iam/resource/writeRoleAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("resourceId", "RES_0000000004")
				.param("roleId", "ROLE_USER_MANAGER", "ROLE_MBER_MANAGER")).andExpect(redirect("/iam/resource/result.sko?command=write&message=success.request.msg&"));
			mockMvc.perform(get(url).session(user)).andExpect(status().isForbidden()).andExpect(forwardedUrl("/iam/cmm/accessDenied.sko"));
			mockMvc.perform(get(url)).andExpect(redirect("http://localhost/iam/login/login.sko"));
			mockMvc.perform(get(url).session(admin)).andExpect(status().isNotFound());
		} finally {
			mockMvc.perform(post("/iam/resource/writeRoleAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("resourceId", "RES_0000000004")
				.param("roleId", "ROLE_USER_MANAGER", "ROLE_MBER_MANAGER", "ROLE_RESTRICTED"));
		}
		mockMvc.perform(get(url).session(user)).andExpect(status().isNotFound());
		// the user of this test leaves no trace for the staff lists of other tests
		jdbc.update("DELETE FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = 'iam4user'");
		jdbc.update("DELETE FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 'iam4user'");
	}

	// the lookup by request url gives the roles of the first resource (SORT_ORDER) whose pattern the url matches
	@Test
	public void theRegexLookupGivesTheRolesOfTheFirstResourceTheUrlMatches() throws Exception {
		SecuredObjectDAO dao = wac.getBean("securedObjectDAO", SecuredObjectDAO.class);
		assertEquals("[ROLE_ANONYMOUS]", String.valueOf(dao.getRegexMatchedRequestMapping("localhost/iam/login/login.sko")));
		String adminArea = String.valueOf(dao.getRegexMatchedRequestMapping("localhost/iam/main/index.sko"));
		assertTrue(adminArea, adminArea.contains("ROLE_RESTRICTED") && !adminArea.contains("ROLE_ANONYMOUS"));
	}

	// a pattern given to two resources apart in the sort order keeps the roles of both
	@Test
	public void aPatternOfTwoResourcesApartInTheOrderKeepsTheRolesOfBoth() throws Exception {
		jdbc.update("INSERT INTO RFC_COMTNRESOURCE (RESOURCE_ID, RESOURCE_NAME, RESOURCE_PATTERN, RESOURCE_TYPE, SORT_ORDER, DOMAIN_ID) VALUES "
			+ "('RES_IAM4A', 'iam4 a', '/iam4two/.*', 'url', 0, 'DOM_0000001'), ('RES_IAM4C', 'iam4 c', '/iam4two/.*', 'url', 2, 'DOM_0000001')");
		jdbc.update("INSERT INTO RFC_COMTNRESOURCE_ROLES (RESOURCE_ID, ROLE_ID) VALUES ('RES_IAM4A', 'ROLE_SYM'), ('RES_IAM4C', 'ROLE_USER')");
		try {
			Object roles = wac.getBean("securedObjectDAO", SecuredObjectDAO.class).getRolesAndUrl().get(new RequestKey("\\A.*./iam4two/.*\\Z"));
			assertEquals("[ROLE_SYM, ROLE_USER]", String.valueOf(roles));
		} finally {
			jdbc.update("DELETE FROM RFC_COMTNRESOURCE_ROLES WHERE RESOURCE_ID IN ('RES_IAM4A', 'RES_IAM4C')");
			jdbc.update("DELETE FROM RFC_COMTNRESOURCE WHERE RESOURCE_ID IN ('RES_IAM4A', 'RES_IAM4C')");
		}
	}

	private static RequestPostProcessor host(final String name, final int port) {
		return new RequestPostProcessor() {
			public MockHttpServletRequest postProcessRequest(MockHttpServletRequest request) {
				request.setServerName(name);
				request.setServerPort(port);
				return request;
			}
		};
	}

	private void reloadUrlRoles() throws Exception {
		wac.getBean("databaseObjectDefinitionSource", EgovReloadableDefaultFilterInvocationDefinitionSource.class).reloadRequestMap();
	}

	// a resource bound to a domain on port 443 guards that host's urls
	@Test
	public void aResourceOfADomainOnPort443GuardsItsUrls() throws Exception {
		jdbc.update("INSERT INTO RFC_COMTNDOMAIN (DOMAIN_ID, SGROUP_ID, DOMAIN, PORT, IS_USE) VALUES ('DOM_IAM4', 'SGRP_00001', 'localhost', '443', '1')");
		jdbc.update("INSERT INTO RFC_COMTNRESOURCE (RESOURCE_ID, RESOURCE_NAME, RESOURCE_PATTERN, RESOURCE_TYPE, SORT_ORDER, IS_PERMIT, DOMAIN_ID) VALUES "
			+ "('RES_IAM4S', 'iam4 s', '/iam4sec/.*', 'url', 0, '0', 'DOM_IAM4')");
		jdbc.update("INSERT INTO RFC_COMTNRESOURCE_ROLES (RESOURCE_ID, ROLE_ID) VALUES ('RES_IAM4S', 'ROLE_ADMIN')");
		try {
			reloadUrlRoles();
			mockMvc.perform(get("/iam4sec/page.do").with(host("localhost", 443))).andExpect(redirect("http://localhost/iam/login/login.sko"));
		} finally {
			jdbc.update("DELETE FROM RFC_COMTNRESOURCE_ROLES WHERE RESOURCE_ID = 'RES_IAM4S'");
			jdbc.update("DELETE FROM RFC_COMTNRESOURCE WHERE RESOURCE_ID = 'RES_IAM4S'");
			jdbc.update("DELETE FROM RFC_COMTNDOMAIN WHERE DOMAIN_ID = 'DOM_IAM4'");
			reloadUrlRoles();
		}
	}

	// with the catch-all bound to its domain, a request naming another host matches no rule and is refused, not served unchecked
	@Test
	public void aRequestNoRuleMatchesIsRefused() throws Exception {
		jdbc.update("UPDATE RFC_COMTNRESOURCE SET IS_PERMIT = '0' WHERE RESOURCE_ID = 'RES_0000000005'");
		try {
			reloadUrlRoles();
			mockMvc.perform(get("/iam4sec/page.do")).andExpect(status().isNotFound());
			mockMvc.perform(get("/iam4sec/page.do").with(host("elsewhere", 80))).andExpect(redirect("http://elsewhere/iam/login/login.sko"));
		} finally {
			jdbc.update("UPDATE RFC_COMTNRESOURCE SET IS_PERMIT = '1' WHERE RESOURCE_ID = 'RES_0000000005'");
			reloadUrlRoles();
		}
	}

	@Test
	public void resultShowsTheMessage() throws Exception {
		mockMvc.perform(get("/iam/resource/result.sko").session(admin).param("command", "auth").param("message", "success.request.msg"))
			.andExpect(view().name("rfc3/iam/resource/result")).andExpect(model().attributeExists("messageStr"));
	}
}
