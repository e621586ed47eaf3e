package egovframework.rfc3.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.contents.vo.ContentsBackUpVO;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.layout.SiteTestSupport;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.springframework.mock.web.MockHttpSession;

import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

public class ContentsTest extends SiteTestSupport {

	private String text(long sid) {
		return jdbc.queryForObject("SELECT CONTENTS_CONTENT FROM RFC_COMTNCONTENTS WHERE CONTENTS_SID = ?", String.class, sid);
	}

	private long backup(long sid, String flag) {
		return jdbc.queryForObject("SELECT MAX(CONTENTS_BP_SID) FROM RFC_COMTNCONTENTSBACKUP WHERE CONTENTS_SID = ? AND CONTS_FLAG = ?", Long.class, sid, flag);
	}

	private org.springframework.test.web.servlet.ResultActions update(long sid, String style, String content) throws Exception {
		return mockMvc.perform(post("/cms/contents/updateAct.sko").session(admin).param("contentsSid", String.valueOf(sid)).param("sgroupId", SGROUP)
			.param("domainId", DOMAIN).param("contentsType", "contents").param("contentsStyle", style).param("contentsTitle", "title").param("contentsContent", content));
	}

	@Test
	public void contentsIsWrittenAndListed() throws Exception {
		long sid = newContents("sub", 0, "<p>listed</p>");
		MvcResult r = mockMvc.perform(get("/cms/contents/list.sko").session(admin).param("sgroupId", SGROUP).param("domainId", DOMAIN))
			.andExpect(view().name("rfc3/cms/contents/list")).andReturn();
		assertEquals(sid, ((List<ContentsVO>) r.getModelAndView().getModel().get("contentsList")).get(0).getContentsSid());
		mockMvc.perform(get("/cms/contents/write.sko").session(admin).param("command", "write").param("sgroupId", SGROUP).param("domainId", DOMAIN))
			.andExpect(view().name("rfc3/cms/contents/write"));
		mockMvc.perform(get("/cms/contents/searchcontents.sko").session(admin).param("searchKeyword", "title"))
			.andExpect(view().name("rfc3/cms/contents/searchlist"));
	}

	// a domain has one main page: a second one is refused, on writing and on updating
	@Test
	public void oneMainPerDomain() throws Exception {
		String other = "DOM_0000002";
		mockMvc.perform(post("/cms/contents/writeAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", other).param("contentsType", "contents").param("contentsStyle", "main"))
			.andExpect(redirectTo("/cms/contents/result.sko?command=write&message=success.common.insert&isContinueInsert=null"));
		mockMvc.perform(post("/cms/contents/writeAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", other).param("contentsType", "contents").param("contentsStyle", "main"))
			.andExpect(redirectTo("/cms/contents/result.sko?command=write&message=cms.contents.mainCntError&isContinueInsert=null"));
		mockMvc.perform(post("/cms/contents/writeAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", other).param("contentsType", "contents").param("contentsStyle", "sub"));
		long sub = lastId("RFC_COMTNCONTENTS", "CONTENTS_SID");
		mockMvc.perform(post("/cms/contents/updateAct.sko").session(admin).param("contentsSid", String.valueOf(sub)).param("domainId", other).param("contentsType", "contents").param("contentsStyle", "main"))
			.andExpect(redirectTo("/cms/contents/result.sko?command=write&message=cms.contents.mainCntError&isContinueInsert=null"));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNCONTENTS WHERE DOMAIN_ID = ? AND CONTENTS_STYLE = 'main'", Integer.class, other));
		// the seeded domain 2 is left without pages again, as other tests expect it
		jdbc.update("DELETE FROM RFC_COMTNCONTENTS WHERE DOMAIN_ID = ?", other);
	}

	// an update keeps a backup and touches the layouts taking the contents in; the backup restores it
	@Test
	public void updateBacksUpAndRestores() throws Exception {
		long sid = newContents("sub", 0, "<p>v1</p>");
		long layout = newLayout("{CNT:" + sid + "}{CONTENT}");
		jdbc.update("UPDATE RFC_COMTNLAYOUT SET REG_DATE = '2000-01-01' WHERE LAYOUT_SID = ?", layout);
		update(sid, "sub", "<p>v2</p>").andExpect(redirectTo("/cms/contents/result.sko?command=update&message=success.common.update"));
		assertEquals("<p>v2</p>", text(sid));
		assertTrue(jdbc.queryForObject("SELECT YEAR(REG_DATE) FROM RFC_COMTNLAYOUT WHERE LAYOUT_SID = ?", Integer.class, layout) > 2000);
		long bp = backup(sid, "update");
		mockMvc.perform(get("/cms/contents/restore_list.sko").session(admin).param("command", "reupdate").param("contentsSid", String.valueOf(sid)).param("contentsCnt", "5"))
			.andExpect(view().name("rfc3/cms/contents/restore_list")).andExpect(model().attributeExists("contentsBackUpList"));
		mockMvc.perform(post("/cms/contents/restore.sko").session(admin).param("contentsBpSid", String.valueOf(bp)))
			.andExpect(redirectTo("/cms/contents/result.sko?command=restore&message=success.common.restore"));
		assertEquals("<p>v1</p>", text(sid));
		mockMvc.perform(post("/cms/contents/restore.sko").session(admin).param("contentsBpSid", "999999"))
			.andExpect(redirectTo("/cms/contents/result.sko?command=restore&message=success.common.restoreerror"));
	}

	// a deleted contents leaves its menus and comes back from its backup with its registration date, only while its id is free
	@Test
	public void deleteAndRestoreDeleted() throws Exception {
		long sid = newContents("sub", 0, "<p>deleted</p>");
		String menuCd = newMenu(null, 1, "Deleted", sid);
		jdbc.update("UPDATE RFC_COMTNCONTENTS SET CONTENTS_REG_DATE = '2001-02-03' WHERE CONTENTS_SID = ?", sid);
		mockMvc.perform(post("/cms/contents/deleteContents.sko").session(admin).param("contentsSid", String.valueOf(sid)))
			.andExpect(redirectTo("/cms/contents/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNCONTENTS WHERE CONTENTS_SID = ?", Integer.class, sid));
		assertEquals(0L, (long) jdbc.queryForObject("SELECT MENU_CONTENTS_SID FROM RFC_COMTNMENU WHERE MENU_CD = ?", Long.class, menuCd));
		long bp = backup(sid, "delete");
		mockMvc.perform(post("/cms/contents/deleterestore.sko").session(admin).param("contentsBpSid", String.valueOf(bp)))
			.andExpect(redirectTo("/cms/contents/result.sko?command=restore&message=success.common.restore"));
		assertEquals("<p>deleted</p>", text(sid));
		assertEquals(2001, (int) jdbc.queryForObject("SELECT YEAR(CONTENTS_REG_DATE) FROM RFC_COMTNCONTENTS WHERE CONTENTS_SID = ?", Integer.class, sid));
		mockMvc.perform(post("/cms/contents/deleterestore.sko").session(admin).param("contentsBpSid", String.valueOf(bp)))
			.andExpect(redirectTo("/cms/contents/result.sko?command=restore&message=success.common.restorecnterror"));
	}

	// the HTML validator is a licensed program: without "htmlvalidator" in the licence it refuses
	@Test
	public void htmlValidatorNeedsItsLicence() throws Exception {
		mockMvc.perform(post("/cms/contents/webAccessVaildator.sko").session(admin).param("contentsContent", "<p>x</p>"))
			.andExpect(view().name("rfc3/cms/contents/htmlvalidator")).andExpect(model().attribute("isExistValidator", "no"));
		// the handler's refusal (ProbeException) ends the request before any view; RFCCmsFilter swallows the exception
		String program = RFConstants.PROGRAM;
		RFConstants.PROGRAM = "mall,qrcode,openapi";
		try {
			MvcResult r = mockMvc.perform(post("/cms/contents/webAccessVaildator.sko").session(admin).param("contentsContent", "<p>x</p>")).andReturn();
			assertNull(r.getModelAndView());
		} finally {
			RFConstants.PROGRAM = program;
		}
	}

	// a backup is shown before it is restored
	@Test
	public void backupIsShown() throws Exception {
		long sid = newContents("sub", 0, "<p>old</p>");
		update(sid, "sub", "<p>new</p>");
		MvcResult r = mockMvc.perform(get("/cms/contents/writeBackup.sko").session(admin).param("contentsBpSid", String.valueOf(backup(sid, "update"))).param("command", "view"))
			.andExpect(view().name("rfc3/cms/contents/restore_view")).andReturn();
		ContentsBackUpVO bp = (ContentsBackUpVO) r.getModelAndView().getModel().get("contentsBackUpVO");
		assertEquals("<p>old</p>", bp.getContentsContent());
		assertEquals("view", bp.getCommand());
	}

	// the sample sources are the files of WEB-INF/jsp/egovframework/rfc3/cms/contents/sample_src, chosen by their number
	@Test
	public void sampleSource() throws Exception {
		File dir = new File("src/main/webapp/WEB-INF/jsp/egovframework/rfc3/cms/contents/sample_src");
		boolean made = !dir.exists();
		File f = new File(dir, "zz_test_sample.html");
		FileUtils.writeStringToFile(f, "<p>sample</p>", "UTF-8");
		try {
			int n = java.util.Arrays.asList(dir.list()).indexOf(f.getName()) + 1;
			mockMvc.perform(get("/cms/contents/sample.sko").session(admin).param("sampledir", String.valueOf(n)))
				.andExpect(view().name("rfc3/cms/contents/sample")).andExpect(model().attribute("fileSrcContents", "<p>sample</p>"))
				.andExpect(model().attribute("selectedFileNm", f.getName()));
		} finally {
			if (made) FileUtils.deleteDirectory(dir); else f.delete();
		}
	}

	// the contents of a menu page edited from the site: the administrator may, a visitor is refused
	@Test
	public void contentsEditedFromTheSite() throws Exception {
		long sid = newContents("sub", 0, "<p>site v1</p>");
		String menuCd = newMenu(null, 1, "Edited", sid);
		MvcResult r = mockMvc.perform(get("/user/contents_cms/write.do").session(admin).param("command", "update").param("contentsSid", String.valueOf(sid)).param("menuCd", menuCd))
			.andExpect(view().name("rfc3/cms/contents/write_cms")).andReturn();
		ContentsVO shown = (ContentsVO) r.getModelAndView().getModel().get("contentsVO");
		assertEquals("<p>site v1</p>", shown.getContentsContent());
		assertEquals(menuCd, shown.getMenuCd());
		mockMvc.perform(post("/user/contents_cms/updateAct.do").session(admin).param("contentsSid", String.valueOf(sid)).param("menuCd", menuCd).param("sgroupId", SGROUP)
			.param("domainId", DOMAIN).param("contentsType", "contents").param("contentsStyle", "sub").param("contentsTitle", "title").param("contentsContent", "<p>site v2</p>"))
			.andExpect(redirectTo("/user/contents/userresult.do?command=updatecms&message=success.common.update"));
		assertEquals("<p>site v2</p>", text(sid));
		assertTrue(backup(sid, "update") > 0);
		MockHttpSession visitor = new MockHttpSession(wac.getServletContext());
		mockMvc.perform(get("/user/contents_cms/write.do").session(visitor).param("command", "update").param("contentsSid", String.valueOf(sid)).param("menuCd", menuCd))
			.andExpect(redirectTo("/user/contents/userresult.do?command=errorcms&message=fail.common.accessdeny"));
		mockMvc.perform(post("/user/contents_cms/updateAct.do").session(visitor).param("contentsSid", String.valueOf(sid)).param("menuCd", menuCd)
			.param("contentsType", "contents").param("contentsStyle", "sub").param("contentsContent", "<p>visitor</p>"))
			.andExpect(redirectTo("/user/contents/userresult.do?command=errorcms&message=fail.common.accessdeny"));
		assertEquals("<p>site v2</p>", text(sid));
		mockMvc.perform(get("/user/contents/userresult.do").param("command", "errorcms").param("message", "fail.common.accessdeny"))
			.andExpect(view().name("rfc3/user/contents/result")).andExpect(model().attribute("command", "errorcms"));
	}
}
