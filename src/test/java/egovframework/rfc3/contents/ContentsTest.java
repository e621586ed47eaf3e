package egovframework.rfc3.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.layout.SiteTestSupport;

import java.util.List;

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

	// a deleted contents leaves its menus and comes back from its backup, only while its id is free
	@Test
	public void deleteAndRestoreDeleted() throws Exception {
		long sid = newContents("sub", 0, "<p>deleted</p>");
		String menuCd = newMenu(null, 1, "Deleted", sid);
		mockMvc.perform(post("/cms/contents/deleteContents.sko").session(admin).param("contentsSid", String.valueOf(sid)))
			.andExpect(redirectTo("/cms/contents/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNCONTENTS WHERE CONTENTS_SID = ?", Integer.class, sid));
		assertEquals(0L, (long) jdbc.queryForObject("SELECT MENU_CONTENTS_SID FROM RFC_COMTNMENU WHERE MENU_CD = ?", Long.class, menuCd));
		long bp = backup(sid, "delete");
		mockMvc.perform(post("/cms/contents/deleterestore.sko").session(admin).param("contentsBpSid", String.valueOf(bp)))
			.andExpect(redirectTo("/cms/contents/result.sko?command=restore&message=success.common.restore"));
		assertEquals("<p>deleted</p>", text(sid));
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
}
