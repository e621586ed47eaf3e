package egovframework.rfc3.indexaction;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.layout.SiteTestSupport;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class IndexActionTest extends SiteTestSupport {

	private static final String SITE = "src/main/webapp/WEB-INF/jsp/egovframework/rfc3/user/domain/localhost.80/";

	private String written(String path) throws Exception {
		File f = new File(SITE + path);
		assertTrue(f.getPath(), f.exists());
		return FileUtils.readFileToString(f, "UTF-8");
	}

	// a visitor asks for a menu: the layout is split at {CONTENT} into before/next.jsp, the contents becomes contents/<sid>.jsp
	@Test
	public void menuPageIsWrittenAndShown() throws Exception {
		long layout = newLayout("<html><body><h1>top</h1>{CONTENT}<p>bottom</p></body></html>");
		long contents = newContents("sub", layout, "<p>menu page text</p>");
		String menuCd = newMenu(null, 1, "Intro", contents);
		mockMvc.perform(get("/index.do").param("menuCd", menuCd))
			.andExpect(view().name("rfc3/index")).andExpect(forwardedUrl("/WEB-INF/jsp/egovframework/rfc3/index.jsp"))
			.andExpect(model().attribute("domainNm", "localhost.80")).andExpect(model().attribute("menuCd", menuCd));
		assertTrue(written("contents/" + contents + ".jsp").endsWith("<p>menu page text</p>"));
		assertTrue(written(layout + "/before.jsp").endsWith("<h1>top</h1>"));
		assertTrue(written(layout + "/next.jsp").endsWith("<p>bottom</p></body></html>"));
		assertTrue(jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNMENUCOUNTER WHERE MENU_CD = ?", Integer.class, menuCd) == 1);
	}

	// a placeholder without a contents number ({CSS:}, {CNT:}) is left in the page as text
	@Test
	public void placeholderWithoutNumberIsLeftAsText() throws Exception {
		long layout = newLayout("<html><body><h1>top {CSS:}</h1>{CONTENT}</body></html>");
		long contents = newContents("sub", layout, "<p>text {CNT:}</p>");
		mockMvc.perform(get("/index.do").param("contentsSid", String.valueOf(contents))).andExpect(view().name("rfc3/index"));
		assertTrue(written(layout + "/before.jsp").endsWith("<h1>top {CSS:}</h1>"));
		assertTrue(written("contents/" + contents + ".jsp").endsWith("<p>text {CNT:}</p>"));
	}

	// an "action" contents is shown by the page the program wrote itself
	@Test
	public void actionContentsShowsTheWrittenPage() throws Exception {
		long contents = newContents("action", 0, "<p>action page</p>");
		String menuCd = newMenu(null, 1, "Action", contents);
		mockMvc.perform(get("/index.do").param("menuCd", menuCd))
			.andExpect(view().name("rfc3/user/domain/localhost.80/contents/" + contents))
			.andExpect(forwardedUrl("/WEB-INF/jsp/egovframework/rfc3/user/domain/localhost.80/contents/" + contents + ".jsp"));
		assertTrue(written("contents/" + contents + ".jsp").contains("<p>action page</p>"));
	}

	// a link contents sends the visitor on; the site's main page is the domain's "main" contents
	@Test
	public void linkAndMainPage() throws Exception {
		mockMvc.perform(post("/cms/contents/writeAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", DOMAIN)
			.param("contentsType", "link").param("contentsStyle", "sub").param("contentsLinkUrl", "http://example.org/x"));
		String menuCd = newMenu(null, 1, "Link", lastId("RFC_COMTNCONTENTS", "CONTENTS_SID"));
		mockMvc.perform(get("/index.do").param("menuCd", menuCd)).andExpect(redirectTo("http://example.org/x"));
		mockMvc.perform(post("/cms/contents/writeAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", "DOM_0000003")
			.param("contentsType", "contents").param("contentsStyle", "main").param("contentsContent", "<p>home</p>"));
		try {
			long main = lastId("RFC_COMTNCONTENTS", "CONTENTS_SID");
			mockMvc.perform(get("http://127.0.0.1:8080/index.do")).andExpect(view().name("rfc3/index"))
				.andExpect(model().attribute("domainNm", "127.0.0.1.8080"));
			assertTrue(FileUtils.readFileToString(new File("src/main/webapp/WEB-INF/jsp/egovframework/rfc3/user/domain/127.0.0.1.8080/contents/" + main + ".jsp"), "UTF-8").endsWith("<p>home</p>"));
		} finally {
			// the seeded domain 3 is left without a main page, as other tests expect it
			jdbc.update("DELETE FROM RFC_COMTNCONTENTS WHERE DOMAIN_ID = 'DOM_0000003'");
		}
	}

	// a menu without contents (or an unknown one) is refused with the code's message
	@Test
	public void unknownMenuIsRefused() throws Exception {
		String message = wac.getBean("egovMessageSource", egovframework.rfc3.common.util.EgovMessageSource.class).getMessage("cms.isnot.contents401");
		try {
			mockMvc.perform(get("/index.do").param("menuCd", "NO_SUCH_MENU"));
			fail("not refused");
		} catch (Exception e) {
			assertTrue(String.valueOf(e.getCause()), String.valueOf(e.getCause()).contains(message));
		}
	}

	// a site under a sub path (/{contextPath}/index.do) is the domain row having that SUB_CONTEXT_PATH; an unknown path is refused
	@Test
	public void subSiteIndex() throws Exception {
		jdbc.update("REPLACE INTO RFC_COMTNDOMAIN (DOMAIN_ID, SGROUP_ID, DOMAIN, DOMAIN_NM, PORT, IS_USE, SUB_CONTEXT_PATH, CREATE_DATE) VALUES ('DOM_SUB0001', ?, 'localhost', 'sub', '80', '1', 'sub', NOW())", SGROUP);
		try {
			mockMvc.perform(post("/cms/contents/writeAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", "DOM_SUB0001")
				.param("contentsType", "contents").param("contentsStyle", "main").param("contentsContent", "<p>sub home</p>"));
			long main = lastId("RFC_COMTNCONTENTS", "CONTENTS_SID");
			mockMvc.perform(get("/sub/index.do")).andExpect(view().name("rfc3/index"))
				.andExpect(model().attribute("cpath", "/sub")).andExpect(model().attribute("domainNm", "localhost~sub.80"));
			assertTrue(written("../localhost~sub.80/contents/" + main + ".jsp").endsWith("<p>sub home</p>"));
			// a menu code that names no menu, with the contents id, still shows the contents
			mockMvc.perform(get("/sub/index.do").param("menuCd", "NO_SUCH_MENU").param("contentsSid", String.valueOf(main))).andExpect(view().name("rfc3/index"));
			// an action URL (let through without the domain check) after a sub-site page keeps no sub path of that page
			mockMvc.perform(post("/cms/contents/writeAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", "DOM_SUB0001")
				.param("contentsType", "contents").param("contentsStyle", "sub").param("contentsContent", "<p>page</p>")).andExpect(model().attribute("cpath", ""));
			mockMvc.perform(post("/cms/contents/writeAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", "DOM_SUB0001")
				.param("contentsType", "contents").param("contentsStyle", "sub").param("contentsContent", "<p>page {JS:}</p>"));
			mockMvc.perform(get("/sub/index.do").param("contentsSid", String.valueOf(lastId("RFC_COMTNCONTENTS", "CONTENTS_SID")))).andExpect(view().name("rfc3/index"));
			String message = wac.getBean("egovMessageSource", egovframework.rfc3.common.util.EgovMessageSource.class).getMessage("cms.isnot.DomainGroup");
			try {
				mockMvc.perform(get("/nosite/index.do"));
				fail("not refused");
			} catch (Exception e) {
				assertTrue(String.valueOf(e.getCause()), String.valueOf(e.getCause()).contains(message));
			}
		} finally {
			jdbc.update("DELETE FROM RFC_COMTNCONTENTS WHERE DOMAIN_ID = 'DOM_SUB0001'");
			jdbc.update("DELETE FROM RFC_COMTNDOMAIN WHERE DOMAIN_ID = 'DOM_SUB0001'");
		}
	}
}
