package egovframework.rfc3.board;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.test.RFCTestSupport;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** the administrator's session and a board made through the board handler, shared by the board tests */
public abstract class BoardTestSupport extends RFCTestSupport {

	static final String R = "/cms/board/result.sko?command=";

	protected MockHttpSession admin;

	@Before
	public void login() throws Exception {
		admin = adminSession();
	}

	/** the site menus and contents the board tests give their boards (numbers 88000 to 88999) go again */
	@After
	public void removeSiteMenus() {
		jdbc.update("DELETE FROM RFC_COMTNMENU WHERE MENU_SID BETWEEN 88000 AND 88999");
		jdbc.update("DELETE FROM RFC_COMTNCONTENTS WHERE CONTENTS_SID BETWEEN 88000 AND 88999");
	}

	protected Map<String, Object> model(MockHttpServletRequestBuilder req, String view) throws Exception {
		return mockMvc.perform(req.session(admin)).andExpect(view().name(view)).andReturn().getModelAndView().getModel();
	}

	/** the redirect of an action handler (the model's cpath rides along as a parameter) */
	static ResultMatcher to(String url) {
		return redirectedUrl(url + "&cpath=");
	}


	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/** a board of the seeded site (domain DOM_0000001) through the write handler, with its settings row and its two view permissions */
	protected void createBoard(String boardId, String title) throws Exception {
		mockMvc.perform(post("/cms/board/writeInfoAct.sko").session(admin).param("boardId", boardId).param("boardTitle", title)
			.param("sgroupId", "SGRP_00001").param("domainId", "DOM_0000001").param("skinId", "SKIN_T").param("boardRow", "10"))
			.andExpect(to(R + "write&message=success.common.insert&isContinueInsert=null&returnUrl=/cms/board/list.sko"));
	}
}
