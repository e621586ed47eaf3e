package egovframework.rfc3.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.layout.SiteTestSupport;
import egovframework.rfc3.menu.vo.MenuGradeVO;
import egovframework.rfc3.menu.vo.MenuVO;

import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

public class MenuTest extends SiteTestSupport {

	static org.hamcrest.Matcher<Object> size(final int n) {
		return new org.hamcrest.BaseMatcher<Object>() {
			public boolean matches(Object o) { return o instanceof java.util.Collection && ((java.util.Collection<?>) o).size() == n; }
			public void describeTo(org.hamcrest.Description d) { d.appendText("a list of " + n); }
		};
	}

	private String name(String menuCd) {
		return jdbc.queryForObject("SELECT MENU_NM FROM RFC_COMTNMENU WHERE MENU_CD = ?", String.class, menuCd);
	}

	// the code of a menu: domain id, 2 digits at depth 1, then 3 more for each depth below
	@Test
	public void menusAreWrittenAtEachDepthAndListed() throws Exception {
		String top = newMenu(null, 1, "Top", 0);
		String sub = newMenu(top, 2, "Sub", 0);
		String sub2 = newMenu(top, 2, "Sub2", 0);
		String leaf = newMenu(sub, 3, "Leaf", 0);
		assertTrue(top, top.startsWith(DOMAIN) && top.length() == 22 && top.endsWith("000000000"));
		assertEquals(top.substring(0, 13) + "001000000", sub);
		assertEquals(top.substring(0, 13) + "002000000", sub2);
		assertEquals(sub.substring(0, 16) + "001000", leaf);
		assertEquals(top, jdbc.queryForObject("SELECT MENU_PARENT_CD FROM RFC_COMTNMENU WHERE MENU_CD = ?", String.class, sub));
		MvcResult r = mockMvc.perform(get("/cms/menu/list.sko").session(admin).param("sgroupId", SGROUP).param("menuSearch1", top))
			.andExpect(view().name("rfc3/cms/menu/list")).andReturn();
		List<MenuVO> list2 = (List<MenuVO>) r.getModelAndView().getModel().get("menuList2");
		assertEquals(2, list2.size());
		assertEquals("Sub", list2.get(0).getMenuNm());
		r = mockMvc.perform(get("/cms/menu/update.sko").session(admin).param("menuCd", leaf)).andExpect(view().name("rfc3/cms/menu/write")).andReturn();
		assertEquals("Leaf", ((MenuVO) r.getModelAndView().getModel().get("menuVO")).getMenuNm());
	}

	@Test
	public void menuWithContentsCreatesTheContents() throws Exception {
		String top = newMenu(null, 1, "Parent", 0);
		mockMvc.perform(post("/cms/menu/writeAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", DOMAIN)
			.param("menuDp", "2").param("menuCd", top).param("menuNm", "Child").param("isCreateContents", "on"))
			.andExpect(redirectTo("/cms/menu/result.sko?command=write&message=success.common.insert&isContinueInsert=null"));
		String child = top.substring(0, 13) + "001000000";
		long sid = jdbc.queryForObject("SELECT MENU_CONTENTS_SID FROM RFC_COMTNMENU WHERE MENU_CD = ?", Long.class, child);
		assertEquals("Parent > Child", jdbc.queryForObject("SELECT CONTENTS_TITLE FROM RFC_COMTNCONTENTS WHERE CONTENTS_SID = ?", String.class, sid));
	}

	@Test
	public void updateAndDelete() throws Exception {
		String top = newMenu(null, 1, "Old", 0);
		String sub = newMenu(top, 2, "Sub", 0);
		mockMvc.perform(post("/cms/menu/updateAct.sko").session(admin).param("menuCd", top).param("menuDp", "1").param("menuNm", "New").param("menuBoardGb", ""))
			.andExpect(redirectTo("/cms/menu/result.sko?command=update&message=success.common.update"));
		assertEquals("New", name(top));
		// a menu with sub menus stays
		mockMvc.perform(post("/cms/menu/deleteAct.sko").session(admin).param("menuCd", top))
			.andExpect(redirectTo("/cms/menu/result.sko?command=deleteerror&message=fail.isExistMenu"));
		mockMvc.perform(post("/cms/menu/deleteAct.sko").session(admin).param("menuCd", sub).param("menuParentCd", top))
			.andExpect(redirectTo("/cms/menu/result.sko?command=delete&message=success.common.delete"));
		mockMvc.perform(post("/cms/menu/deleteAct.sko").session(admin).param("menuCd", top))
			.andExpect(redirectTo("/cms/menu/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNMENU WHERE MENU_CD IN (?, ?)", Integer.class, top, sub));
		mockMvc.perform(get("/cms/menu/result.sko").session(admin).param("command", "delete").param("message", "success.common.delete"))
			.andExpect(view().name("rfc3/cms/menu/result")).andExpect(model().attribute("command", "delete"));
	}

	// grades: only a logged-in user gives one; the administrator lists, counts and deletes them
	@Test
	public void gradesOfAMenu() throws Exception {
		String menuCd = newMenu(null, 1, "Graded", 0);
		mockMvc.perform(post("/menu/insertGradeAct.do").param("menuCd", menuCd).param("menuGradeCount", "5"))
			.andExpect(view().name("rfc3/user/menu/result")).andExpect(model().attributeDoesNotExist("command"));
		mockMvc.perform(post("/menu/insertGradeAct.do").session(admin).param("menuCd", menuCd).param("menuGradeCount", "4").param("menuGradeMemo", "good"))
			.andExpect(view().name("rfc3/user/menu/result")).andExpect(model().attribute("command", "insert"));
		MvcResult r = mockMvc.perform(get("/cms/menu/gradelist.sko").session(admin).param("menuCd", menuCd)).andExpect(view().name("rfc3/cms/menu/gradelist")).andReturn();
		List<MenuGradeVO> grades = (List<MenuGradeVO>) r.getModelAndView().getModel().get("menuGradeVOList");
		assertEquals(1, grades.size());
		assertEquals(4, grades.get(0).getMenuGradeCount());
		assertEquals(ADMIN_ID, grades.get(0).getUserId());
		r = mockMvc.perform(get("/cms/menu/gradetopten.sko").session(admin).param("sgroupId", SGROUP)).andExpect(view().name("rfc3/cms/menu/gradetopten")).andReturn();
		assertEquals(menuCd, ((List<MenuVO>) r.getModelAndView().getModel().get("menuList")).get(0).getMenuCd());
		mockMvc.perform(post("/cms/menu/gradeDeleteAct.sko").session(admin).param("gradeSid", String.valueOf(grades.get(0).getGradeSid())))
			.andExpect(view().name("rfc3/cms/menu/graderesult"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNMENUGRADE WHERE MENU_CD = ?", Integer.class, menuCd));
		// the site's form: the grade is stored and the browser sent back to the menu page by a script
		String page = mockMvc.perform(post("/menu/insertGradeReturnAct.do").session(admin).param("menuCd", menuCd).param("menuGradeCount", "3"))
			.andReturn().getResponse().getContentAsString();
		assertTrue(page, page.contains("location.href='/index.do?&menuCd=" + menuCd + "'"));
		assertEquals(3, (int) jdbc.queryForObject("SELECT MENU_GRADE_COUNT FROM RFC_COMTNMENUGRADE WHERE MENU_CD = ?", Integer.class, menuCd));
		jdbc.update("DELETE FROM RFC_COMTNMENUGRADE WHERE MENU_CD = ?", menuCd);
	}

	// the visits of a menu page, counted once a session
	@Test
	public void menuCounterList() throws Exception {
		long contents = newContents("sub", 0, "<p>counted</p>");
		String menuCd = newMenu(null, 1, "Counted", contents);
		org.springframework.mock.web.MockHttpSession visitor = new org.springframework.mock.web.MockHttpSession(wac.getServletContext());
		mockMvc.perform(get("/index.do").param("menuCd", menuCd).session(visitor));
		mockMvc.perform(get("/index.do").param("menuCd", menuCd).session(visitor));
		mockMvc.perform(get("/cms/menu/menuCounterList.sko").session(admin).param("menuCd", menuCd))
			.andExpect(view().name("rfc3/cms/menu/menucounterlist")).andExpect(model().attribute("menuCounterVOList", size(1)));
	}

	// the administrator's own menu: main menus step by 10, sub menus by 1 under their main menu
	@Test
	public void userMenus() throws Exception {
		mockMvc.perform(post("/cms/menuuser/writeAct.sko").session(admin).param("keyword", "main").param("menuTitle", "A").param("menuUrl", "/a.do"))
			.andExpect(redirectTo("/cms/menuuser/result.sko?command=write&message=success.common.insert&isContinueInsert=null"));
		mockMvc.perform(post("/cms/menuuser/writeAct.sko").session(admin).param("keyword", "main").param("menuTitle", "B").param("menuUrl", "/b.do")
			.param("sgroupId", "SGRP_00001").param("domainId", "DOM_0000001"));
		// a main menu keeps its site group and domain, as a sub menu does
		assertEquals("DOM_0000001", jdbc.queryForObject("SELECT DOMAIN_ID FROM RFC_COMTNMENUUSER WHERE MENU_TITLE = 'B' AND SGROUP_ID = 'SGRP_00001'", String.class));
		mockMvc.perform(post("/cms/menuuser/writeAct.sko").session(admin).param("keyword", "sub").param("parentMenuUserCd", "10000").param("menuTitle", "A1").param("menuUrl", "/a1.do"));
		assertEquals("11000", jdbc.queryForObject("SELECT MENU_USER_CD FROM RFC_COMTNMENUUSER WHERE MENU_TITLE = 'B'", String.class));
		assertEquals("10000", jdbc.queryForObject("SELECT PARENT_MENU_USER_CD FROM RFC_COMTNMENUUSER WHERE MENU_TITLE = 'A1'", String.class));
		assertEquals("10001", jdbc.queryForObject("SELECT MENU_USER_CD FROM RFC_COMTNMENUUSER WHERE MENU_TITLE = 'A1'", String.class));
		mockMvc.perform(get("/cms/menuuser/list.sko").session(admin)).andExpect(view().name("rfc3/cms/menuuser/list"))
			.andExpect(model().attribute("menuUserList", size(3)));
		// the first sub menu of a main menu code that has no menu yet takes that code's first sub code
		mockMvc.perform(post("/cms/menuuser/writeAct.sko").session(admin).param("keyword", "sub").param("parentMenuUserCd", "12000").param("menuTitle", "C1").param("menuUrl", "/c1.do"));
		assertEquals("12001", jdbc.queryForObject("SELECT MENU_USER_CD FROM RFC_COMTNMENUUSER WHERE MENU_TITLE = 'C1'", String.class));
	}
}
