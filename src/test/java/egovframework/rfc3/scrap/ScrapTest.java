package egovframework.rfc3.scrap;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.test.RFCTestSupport;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultMatcher;

public class ScrapTest extends RFCTestSupport {

	// the interceptor adds the model's cpath to every redirect
	static ResultMatcher redirectedUrl(final String url) {
		return new ResultMatcher() {
			public void match(MvcResult r) {
				assertEquals(url + "&cpath=", r.getResponse().getRedirectedUrl());
			}
		};
	}

	private int count(String sql) {
		return jdbc.queryForObject(sql, Integer.class, ADMIN_ID);
	}

	// a member makes a directory, scraps a page into it, edits it, lists it and deletes the directory with its scraps
	@Test
	public void memberScrapsAndManagesScraps() throws Exception {
		MockHttpSession s = adminSession();
		mockMvc.perform(post("/scrap/writeDirectoryAct.do").session(s).param("scrapDirName", "내 폴더"))
			.andExpect(redirectedUrl("/scrap/result.do?command=write"));
		long dir = jdbc.queryForObject("SELECT MAX(SCRAP_DIR_SID) FROM RFC_COMTNSCRAPDIR WHERE USER_ID = ?", Long.class, ADMIN_ID);
		assertEquals("DOM_0000001", jdbc.queryForObject("SELECT DOMAIN_ID FROM RFC_COMTNSCRAPDIR WHERE SCRAP_DIR_SID = ?", String.class, dir));
		mockMvc.perform(post("/scrap/writeAct.do").session(s).param("scrapDirSid", "" + dir).param("scrapUrl", "%2Fboard%2Fview.do%3Fidx%3D1"))
			.andExpect(redirectedUrl("/scrap/result.do?command=write"));
		long sid = jdbc.queryForObject("SELECT MAX(SCRAP_SID) FROM RFC_COMTNSCRAP WHERE USER_ID = ?", Long.class, ADMIN_ID);
		assertEquals("/board/view.do?idx=1", jdbc.queryForObject("SELECT SCRAP_URL FROM RFC_COMTNSCRAP WHERE SCRAP_SID = ?", String.class, sid));

		List<?> dirs = (List<?>) mockMvc.perform(get("/scrap/update.do").session(s).param("scrapSid", "" + sid))
			.andExpect(view().name("rfc3/user/scrap/write")).andExpect(model().attribute("urlExt", "do"))
			.andReturn().getModelAndView().getModel().get("scrapDirectoryVOList");
		assertEquals(1, dirs.size());
		mockMvc.perform(post("/scrap/updateAct.do").session(s).param("scrapSid", "" + sid).param("scrapDirSid", "" + dir).param("scrapUrl", "/board/view.do?idx=2"))
			.andExpect(redirectedUrl("/scrap/result.do?command=update"));
		assertEquals("/board/view.do?idx=2", jdbc.queryForObject("SELECT SCRAP_URL FROM RFC_COMTNSCRAP WHERE SCRAP_SID = ?", String.class, sid));
		mockMvc.perform(post("/scrap/updateDirectoryAct.do").session(s).param("scrapDirSid", "" + dir).param("scrapDirName", "새 이름"))
			.andExpect(redirectedUrl("/scrap/result.do?command=update"));
		assertEquals("새 이름", jdbc.queryForObject("SELECT SCRAP_DIR_NAME FROM RFC_COMTNSCRAPDIR WHERE SCRAP_DIR_SID = ?", String.class, dir));

		mockMvc.perform(post("/scrap/deleteDirectoryAct.do").session(s).param("scrapDirSid", "" + dir))
			.andExpect(redirectedUrl("/scrap/result.do?command=delete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNSCRAP WHERE USER_ID = ?"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNSCRAPDIR WHERE USER_ID = ?"));
	}

	@Test
	public void withoutLoginEveryActionEndsOnTheLoginMessage() throws Exception {
		for (String url : new String[] {"/scrap/write.do", "/scrap/writeAct.do", "/scrap/deleteAct.do", "/scrap/writeDirectoryAct.do"}) {
			mockMvc.perform(post(url).param("scrapUrl", "x")).andExpect(redirectedUrl("/scrap/result.do?command=error"));
		}
		mockMvc.perform(get("/scrap/result.do").param("command", "error"))
			.andExpect(view().name("rfc3/user/scrap/result")).andExpect(model().attribute("messageStr", "로그인후 사용하시기 바랍니다."));
	}

	// actionUrl hands the form to a page of this site only
	@Test
	public void actionUrlIsFollowedOnlyOnThisSite() throws Exception {
		MockHttpSession s = adminSession();
		mockMvc.perform(get("/scrap/write.do").session(s).param("actionUrl", "/mypage/scrap.do?a=1").param("scrapUrl", "/a?b=1"))
			.andExpect(redirectedUrl("/mypage/scrap.do?a=1&scrapUrl=%2Fa%3Fb%3D1"));
		for (String url : new String[] {"http://evil.example/x?a=1", "//evil.example/x", "javascript:alert(1)"}) {
			mockMvc.perform(get("/scrap/write.do").session(s).param("actionUrl", url).param("scrapUrl", "/a"))
				.andExpect(view().name("rfc3/user/scrap/write"));
		}
	}
}
