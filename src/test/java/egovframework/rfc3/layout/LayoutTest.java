package egovframework.rfc3.layout;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.layout.vo.LayoutBackUpVO;
import egovframework.rfc3.layout.vo.LayoutVO;

import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

public class LayoutTest extends SiteTestSupport {

	private String content(long sid) {
		return jdbc.queryForObject("SELECT LAYOUT_CONTENT FROM RFC_COMTNLAYOUT WHERE LAYOUT_SID = ?", String.class, sid);
	}

	private long backup(long sid, String flag) {
		return jdbc.queryForObject("SELECT MAX(LAYOUT_BP_SID) FROM RFC_COMTNLAYOUTBACKUP WHERE LAYOUT_SID = ? AND CONTS_FLAG = ?", Long.class, sid, flag);
	}

	@Test
	public void layoutIsWrittenAndListed() throws Exception {
		long sid = newLayout("<div>{CONTENT}</div>");
		MvcResult r = mockMvc.perform(get("/cms/layout/list.sko").session(admin).param("sgroupId", SGROUP).param("domainId", DOMAIN))
			.andExpect(view().name("rfc3/cms/layout/list")).andReturn();
		LayoutVO first = ((List<LayoutVO>) r.getModelAndView().getModel().get("layoutList")).get(0);
		assertEquals(sid, first.getLayoutSid());
		assertEquals("기본 사이트", first.getSgroupNm());
		r = mockMvc.perform(get("/cms/layout/write.sko").session(admin).param("command", "update").param("layoutSid", String.valueOf(sid)))
			.andExpect(view().name("rfc3/cms/layout/write")).andReturn();
		assertEquals("<div>{CONTENT}</div>", ((LayoutVO) r.getModelAndView().getModel().get("layoutVO")).getLayoutContent());
		mockMvc.perform(get("/cms/layout/result.sko").session(admin).param("command", "write").param("message", "success.common.insert"))
			.andExpect(view().name("rfc3/cms/layout/result")).andExpect(model().attribute("command", "write"));
	}

	// an update keeps the old layout as a backup, which restores it
	@Test
	public void updateBacksUpAndRestores() throws Exception {
		long sid = newLayout("<b>v1</b>{CONTENT}");
		mockMvc.perform(post("/cms/layout/updateAct.sko").session(admin).param("layoutSid", String.valueOf(sid)).param("layoutNm", "layout").param("layoutContent", "<b>v2</b>{CONTENT}"))
			.andExpect(redirectTo("/cms/layout/result.sko?command=update&message=success.common.update"));
		assertEquals("<b>v2</b>{CONTENT}", content(sid));
		long bp = backup(sid, "update");
		MvcResult r = mockMvc.perform(get("/cms/layout/restore_list.sko").session(admin).param("command", "reupdate").param("layoutSid", String.valueOf(sid)).param("layoutCnt", "10"))
			.andExpect(view().name("rfc3/cms/layout/restore_list")).andReturn();
		assertEquals(bp, ((List<LayoutBackUpVO>) r.getModelAndView().getModel().get("layoutBackUpVOBackUpList")).get(0).getLayoutBpSid());
		mockMvc.perform(get("/cms/layout/writeBackup.sko").session(admin).param("command", "update").param("layoutBpSid", String.valueOf(bp)))
			.andExpect(view().name("rfc3/cms/layout/restore_view"));
		mockMvc.perform(post("/cms/layout/restore.sko").session(admin).param("layoutBpSid", String.valueOf(bp)))
			.andExpect(redirectTo("/cms/layout/result.sko?command=restore&message=success.common.restore"));
		assertEquals("<b>v1</b>{CONTENT}", content(sid));
		assertEquals("yes", jdbc.queryForObject("SELECT IS_RESTORE FROM RFC_COMTNLAYOUTBACKUP WHERE LAYOUT_BP_SID = ?", String.class, bp));
		// no such backup, and no such layout
		mockMvc.perform(post("/cms/layout/restore.sko").session(admin).param("layoutBpSid", "999999"))
			.andExpect(redirectTo("/cms/layout/result.sko?command=restore&message=success.common.restoreerror"));
		mockMvc.perform(post("/cms/layout/updateAct.sko").session(admin).param("layoutSid", "999999").param("layoutContent", "x"))
			.andExpect(redirectTo("/cms/layout/result.sko?command=updateerror&message=success.common.update"));
	}

	// a deleted layout is kept as a backup and written again from it, English name too
	@Test
	public void deleteAndRestoreDeleted() throws Exception {
		long sid = newLayout("<i>gone</i>{CONTENT}");
		jdbc.update("UPDATE RFC_COMTNLAYOUT SET ENG_NAME = 'gone' WHERE LAYOUT_SID = ?", sid);
		mockMvc.perform(post("/cms/layout/deleteAct.sko").session(admin).param("layoutSid", String.valueOf(sid)))
			.andExpect(redirectTo("/cms/layout/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNLAYOUT WHERE LAYOUT_SID = ?", Integer.class, sid));
		mockMvc.perform(post("/cms/layout/deleterestore.sko").session(admin).param("layoutBpSid", String.valueOf(backup(sid, "delete"))))
			.andExpect(redirectTo("/cms/layout/result.sko?command=restore&message=success.common.restore"));
		assertEquals("<i>gone</i>{CONTENT}", content(sid));
		assertEquals("gone", jdbc.queryForObject("SELECT ENG_NAME FROM RFC_COMTNLAYOUT WHERE LAYOUT_SID = ?", String.class, sid));
	}

	// copying puts another layout's content in, after a backup of the old one
	@Test
	public void copyLayout() throws Exception {
		long from = newLayout("<u>source</u>{CONTENT}");
		long to = newLayout("<u>target</u>{CONTENT}");
		MvcResult r = mockMvc.perform(get("/cms/layout/layoutCopy.sko").session(admin).param("layoutSid", String.valueOf(to)))
			.andExpect(view().name("rfc3/cms/layout/layoutcopy")).andReturn();
		List<LayoutVO> others = (List<LayoutVO>) r.getModelAndView().getModel().get("layoutVOList");
		assertEquals(true, others.size() > 0 && others.get(0).getLayoutSid() != to);
		mockMvc.perform(post("/cms/layout/layoutCopyAct.sko").session(admin).param("layoutSid", String.valueOf(to)).param("copyLayoutSid", String.valueOf(from)))
			.andExpect(redirectTo("/cms/layout/result.sko?command=layoutcopy&message=success.common.copy"));
		assertEquals("<u>source</u>{CONTENT}", content(to));
		assertEquals("<u>target</u>{CONTENT}", jdbc.queryForObject("SELECT LAYOUT_CONTENT FROM RFC_COMTNLAYOUTBACKUP WHERE LAYOUT_BP_SID = ?", String.class, backup(to, "update")));
	}
}
