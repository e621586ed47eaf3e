package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.vo.AdminMenuVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

public class AdminMenuTest extends RFCTestSupport {

	private MockHttpSession admin;
	private String top, sub;
	private int group;

	/** a depth-1 menu and a depth-2 menu with a URL pattern under it, written through the handler */
	@Before
	public void twoMenus() throws Exception {
		admin = adminSession();
		mockMvc.perform(post("/iam/menu/writeAct.sko").session(admin).param("depth", "1").param("name", "상위 메뉴").param("isUse", "true"))
			.andExpect(view().name("redirect:/iam/menu/result.sko?command=write&message=success.common.insert&isContinueInsert=null"));
		Map<String, Object> t = jdbc.queryForMap("SELECT ADM_SID, GROUP_IDX FROM RFC_COMTNADMINMENU WHERE NAME = '상위 메뉴' ORDER BY ADM_SID DESC LIMIT 1");
		top = (String) t.get("ADM_SID");
		group = ((Number) t.get("GROUP_IDX")).intValue();
		mockMvc.perform(post("/iam/menu/writeAct.sko").session(admin).param("depth", "2").param("groupIdx", String.valueOf(group))
			.param("name", "하위 메뉴").param("url", "/iam/test/list.sko").param("urlPattern", "/iam/test/.*").param("isUse", "true"));
		sub = jdbc.queryForObject("SELECT ADM_SID FROM RFC_COMTNADMINMENU WHERE GROUP_IDX = ? AND ORDER_SID = 1", String.class, group);
	}

	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	@Test
	public void menusAreWrittenAndListed() throws Exception {
		assertEquals(group, count("SELECT MAX(GROUP_IDX) FROM RFC_COMTNADMINMENU"));
		assertEquals("/iam/test/.*", jdbc.queryForObject("SELECT RESOURCE_PATTERN FROM RFC_COMTNRESOURCE WHERE MENU_CD = ?", String.class, sub));
		MvcResult res = mockMvc.perform(get("/iam/menu/list.sko").session(admin)).andExpect(view().name("rfc3/iam/menu/list")).andReturn();
		List<AdminMenuVO> menus = (List<AdminMenuVO>) res.getModelAndView().getModel().get("menuList");
		AdminMenuVO last = menus.get(menus.size() - 1);
		assertEquals(sub, last.getAdmSid());
		assertEquals(2, last.getDepth());
		assertEquals(0, last.getOfficeAuth().size());
		mockMvc.perform(get("/iam/menu/write.sko").session(admin).param("command", "update").param("admSid", sub))
			.andExpect(view().name("rfc3/iam/menu/write"))
			.andExpect(model().attribute("adminMenuVO", org.hamcrest.CoreMatchers.instanceOf(AdminMenuVO.class)));
		mockMvc.perform(get("/iam/menu/result.sko").session(admin).param("command", "write").param("message", "success.common.insert"))
			.andExpect(view().name("rfc3/iam/menu/result"))
			.andExpect(model().attribute("messageStr", wac.getBean("egovMessageSource", EgovMessageSource.class).getMessage("success.common.insert")));
	}

	@Test
	public void emptyNameIsNotWritten() throws Exception {
		int before = count("SELECT COUNT(*) FROM RFC_COMTNADMINMENU");
		mockMvc.perform(post("/iam/menu/writeAct.sko").session(admin).param("depth", "1").param("name", ""))
			.andExpect(view().name("rfc3/iam/menu/write")).andExpect(model().attributeExists("componentVOList"))
			.andExpect(model().attributeHasFieldErrors("adminMenuVO", "name"));
		assertEquals(before, count("SELECT COUNT(*) FROM RFC_COMTNADMINMENU"));
	}

	@Test
	public void rolesAreReplaced() throws Exception {
		mockMvc.perform(post("/iam/menu/roleWriteAct.sko").session(admin).param("admSid", sub).param("roleId", "ROLE_ADMIN", "ROLE_SYM"))
			.andExpect(view().name("redirect:/iam/menu/result.sko?command=write&message=success.request.msg"));
		String resource = jdbc.queryForObject("SELECT RESOURCE_ID FROM RFC_COMTNRESOURCE WHERE MENU_CD = ?", String.class, sub);
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_COMTNADMINMENUROLES WHERE ADM_SID = ?", sub));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_COMTNRESOURCE_ROLES WHERE RESOURCE_ID = ?", resource));
		mockMvc.perform(post("/iam/menu/roleWriteAct.sko").session(admin).param("admSid", sub).param("roleId", "ROLE_USER"));
		assertEquals("ROLE_USER", jdbc.queryForObject("SELECT ROLE_ID FROM RFC_COMTNADMINMENUROLES WHERE ADM_SID = ?", String.class, sub));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNRESOURCE_ROLES WHERE RESOURCE_ID = ? AND ROLE_ID = 'ROLE_USER'", resource));
		MvcResult res = mockMvc.perform(get("/iam/menu/role.sko").session(admin).param("admSid", sub)).andExpect(view().name("rfc3/iam/menu/role")).andReturn();
		assertEquals(1, ((List<?>) res.getModelAndView().getModel().get("authorList")).size());
	}

	@Test
	public void updateKeepsTheOrderUnique() throws Exception {
		mockMvc.perform(post("/iam/menu/updateAct.sko").session(admin).param("admSid", sub).param("groupIdx", String.valueOf(group)).param("orderSid", "0").param("name", "x"))
			.andExpect(view().name("forward:/iam/menu/write.sko")).andExpect(model().attribute("error", "common.isExist.oderSid"));
		mockMvc.perform(post("/iam/menu/updateAct.sko").session(admin).param("admSid", sub).param("groupIdx", String.valueOf(group)).param("orderSid", "0")
			.param("name", "x").param("isContinueInsert", "Y"))
			.andExpect(view().name("redirect:/iam/menu/result.sko?command=exist&message=common.isExist.oderSid&isContinueInsert=Y"));
		mockMvc.perform(post("/iam/menu/updateAct.sko").session(admin).param("admSid", sub).param("groupIdx", String.valueOf(group)).param("orderSid", "1")
			.param("name", "바뀐 메뉴").param("urlPattern", "/iam/changed/.*"))
			.andExpect(view().name("redirect:/iam/menu/result.sko?command=update&message=success.common.update"));
		assertEquals("바뀐 메뉴", jdbc.queryForObject("SELECT NAME FROM RFC_COMTNADMINMENU WHERE ADM_SID = ?", String.class, sub));
		assertEquals("/iam/changed/.*", jdbc.queryForObject("SELECT RESOURCE_PATTERN FROM RFC_COMTNRESOURCE WHERE MENU_CD = ?", String.class, sub));
	}

	@Test
	public void menuWithSubmenusIsNotDeleted() throws Exception {
		mockMvc.perform(get("/iam/menu/deleteAct.sko").session(admin).param("admSid", top).param("depth", "1"))
			.andExpect(view().name("redirect:/iam/menu/result.sko?command=delete_fail&message=fail.isExistMenu"));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_COMTNADMINMENU WHERE GROUP_IDX = ?", group));
		mockMvc.perform(post("/iam/menu/roleWriteAct.sko").session(admin).param("admSid", sub).param("roleId", "ROLE_ADMIN"));
		mockMvc.perform(get("/iam/menu/deleteAct.sko").session(admin).param("admSid", sub).param("depth", "2"))
			.andExpect(view().name("redirect:/iam/menu/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNADMINMENU WHERE ADM_SID = ?", sub));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNADMINMENUROLES WHERE ADM_SID = ?", sub));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNRESOURCE WHERE MENU_CD = ?", sub));
		mockMvc.perform(get("/iam/menu/deleteAct.sko").session(admin).param("admSid", top).param("depth", "1"))
			.andExpect(view().name("redirect:/iam/menu/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNADMINMENU WHERE GROUP_IDX = ?", group));
	}

	@Test
	public void officeGrantsAreWrittenChangedAndDeleted() throws Exception {
		mockMvc.perform(post("/iam/menu/adminMenuOfficeWriteAct.sko").session(admin).param("admSid", sub).param("sgroupId", "SGRP_00001").param("officeCd", "A1"))
			.andExpect(view().name("rfc3/iam/menu/result")).andExpect(model().attribute("command", "popupList"));
		long auth = jdbc.queryForObject("SELECT AUTH_SID FROM RFC_COMTNADMINMENUOFFICE WHERE ADM_SID = ?", Long.class, sub);
		mockMvc.perform(post("/iam/menu/adminMenuOfficeUpdateAct.sko").session(admin).param("authSid", String.valueOf(auth)).param("officeCd", "B2"));
		assertEquals("B2", jdbc.queryForObject("SELECT OFFICE_CD FROM RFC_COMTNADMINMENUOFFICE WHERE AUTH_SID = ?", String.class, auth));
		mockMvc.perform(post("/iam/menu/adminMenuOfficeDelAct.sko").session(admin).param("authSid", String.valueOf(auth)))
			.andExpect(model().attribute("command", "popupListDelete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNADMINMENUOFFICE WHERE ADM_SID = ?", sub));
	}
}
