package egovframework.rfc3.layout;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import egovframework.rfc3.test.RFCTestSupport;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.mock.web.MockHttpSession;

/** a logged-in administrator and the rows a site is built from, made through the program's own handlers */
public abstract class SiteTestSupport extends RFCTestSupport {

	protected static final String SGROUP = "SGRP_00001";
	protected static final String DOMAIN = "DOM_0000001";

	protected MockHttpSession admin;

	@Before
	public void logIn() throws Exception {
		admin = adminSession();
	}

	/** the redirect of an action handler (the interceptor adds the cpath model attribute to it) */
	protected static ResultMatcher redirectTo(final String url) {
		return new ResultMatcher() {
			public void match(MvcResult result) {
				assertEquals(url, String.valueOf(result.getResponse().getRedirectedUrl()).replaceFirst("[?&]cpath=$", ""));
			}
		};
	}

	/** the newest row the program numbered (its key row of the ids table): rows other tests insert with ids of their own don't count */
	protected long lastId(String table, String column) {
		String key = column.equals("POPUP_SID") ? "POPUP_ID" : column.equals("POPUP_CATEGORY_SID") ? "POPUP_CATE_ID" : column;
		return jdbc.queryForObject("SELECT MAX(" + column + ") FROM " + table + " WHERE " + column + " < (SELECT NEXT_ID FROM ids WHERE TABLE_NAME = ?)", Long.class, key);
	}

	protected long newLayout(String content) throws Exception {
		mockMvc.perform(post("/cms/layout/writeAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", DOMAIN)
			.param("layoutNm", "layout").param("layoutContent", content));
		return lastId("RFC_COMTNLAYOUT", "LAYOUT_SID");
	}

	protected long newContents(String style, long layoutSid, String content) throws Exception {
		mockMvc.perform(post("/cms/contents/writeAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", DOMAIN)
			.param("contentsType", "contents").param("contentsStyle", style).param("layoutSid", String.valueOf(layoutSid))
			.param("contentsTitle", "title").param("contentsContent", content));
		return lastId("RFC_COMTNCONTENTS", "CONTENTS_SID");
	}

	/** a menu at depth 1 (parentCd null) or under parentCd, showing contentsSid */
	protected String newMenu(String parentCd, int depth, String name, long contentsSid) throws Exception {
		mockMvc.perform(post("/cms/menu/writeAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", DOMAIN)
			.param("menuDp", String.valueOf(depth)).param("menuCd", parentCd == null ? "" : parentCd).param("menuNm", name)
			.param("menuContentsSid", String.valueOf(contentsSid)));
		return jdbc.queryForObject("SELECT MENU_CD FROM RFC_COMTNMENU WHERE MENU_SID = ?", String.class, lastId("RFC_COMTNMENU", "MENU_SID"));
	}
}
