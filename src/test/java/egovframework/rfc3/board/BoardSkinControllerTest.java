package egovframework.rfc3.board;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardSkinHistoryVO;
import egovframework.rfc3.board.vo.BoardSkinVO;

import java.util.List;

import org.junit.Test;

public class BoardSkinControllerTest extends BoardTestSupport {

	private void createSkin(String skinId) throws Exception {
		mockMvc.perform(multipart("/cms/board/skin/writeSkinAct.sko", "skinId", skinId, "skinName", "스킨 " + skinId, "sgroupId", "SGRP_00001", "domainId", "DOM_0000001").session(admin))
			.andExpect(to(R + "write&message=success.common.insert&isContinueInsert=null"));
	}

	private String skin(String column, String skinId) {
		return jdbc.queryForObject("SELECT " + column + " FROM RFC_COMTNBBSSKIN WHERE SKIN_ID = ?", String.class, skinId);
	}

	@Test
	public void createListUpdateAndDeleteASkin() throws Exception {
		createSkin("sk_t1");
		// the skin's extra settings start from the configured buttons and icons
		assertEquals("/images/board/btn_list.gif", jdbc.queryForObject("SELECT BTN_LIST FROM RFC_COMTNBBSSKINETC WHERE SKIN_ID = 'sk_t1'", String.class));
		List<?> list = (List<?>) model(get("/cms/board/skin/list.sko").param("searchKeyword", "sk_t1"), "rfc3/cms/board/skin/list").get("boardSkinList");
		assertEquals("기본 사이트", ((BoardSkinVO) list.get(0)).getDomainNm());
		model(get("/cms/board/skin/selectSkinList.sko"), "rfc3/cms/board/skin/selectSkinList");
		model(get("/cms/board/skin/copySkinSelect.sko"), "rfc3/cms/board/skin/copySkinSelect");
		BoardSkinVO form = (BoardSkinVO) model(get("/cms/board/skin/write.sko").param("command", "update").param("skinId", "sk_t1"), "rfc3/cms/board/skin/write").get("boardSkinVO");
		assertEquals("스킨 sk_t1", form.getSkinName());
		mockMvc.perform(multipart("/cms/board/skin/updateSkinAct.sko", "skinId", "sk_t1", "skinName", "바뀐 이름").session(admin))
			.andExpect(to(R + "update&message=success.common.update"));
		assertEquals("바뀐 이름", skin("SKIN_NAME", "sk_t1"));
		mockMvc.perform(post("/cms/board/skin/deleteSkin.sko").session(admin).param("skinId", "sk_t1"))
			.andExpect(to(R + "delete&message=success.common.delete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNBBSSKIN WHERE SKIN_ID = 'sk_t1'") + count("SELECT COUNT(*) FROM RFC_COMTNBBSSKINETC WHERE SKIN_ID = 'sk_t1'"));
	}

	@Test
	public void aSkinIdIsCheckedOrMadeByTheProgram() throws Exception {
		createSkin("sk_t2");
		mockMvc.perform(multipart("/cms/board/skin/writeSkinAct.sko", "skinId", "sk_t2").session(admin))
			.andExpect(to(R + "update&message=fail.board.idDuplicate&isContinueInsert=null"));
		mockMvc.perform(multipart("/cms/board/skin/writeSkinAct.sko", "skinId", "a b").session(admin))
			.andExpect(to(R + "write&message=bbs.notUseSpecialCharacters&isContinueInsert=null"));
		mockMvc.perform(multipart("/cms/board/skin/writeSkinAct.sko", "autoCreate", "true", "skinName", "auto").session(admin))
			.andExpect(to(R + "write&message=success.common.insert&isContinueInsert=null"));
		assertEquals("auto", jdbc.queryForObject("SELECT SKIN_NAME FROM RFC_COMTNBBSSKIN WHERE SKIN_ID LIKE BINARY 'SKIN\\_%'", String.class));
	}

	@Test
	public void extraSettingsOfASkin() throws Exception {
		createSkin("sk_t3");
		jdbc.update("DELETE FROM RFC_COMTNBBSSKINETC WHERE SKIN_ID = 'sk_t3'");
		long sid = jdbc.queryForObject("SELECT BBS_SKIN_ID FROM RFC_COMTNBBSSKIN WHERE SKIN_ID = 'sk_t3'", Long.class);
		// a skin without its settings row gets one when the form opens
		BoardSkinEtcVO etc = (BoardSkinEtcVO) model(get("/cms/board/skin/writeEtc.sko").param("bbsSkinId", String.valueOf(sid)), "rfc3/cms/board/skin/writeEtc").get("boardSkinEtcVO");
		assertEquals("/images/board/btn_write.gif", etc.getBtnWrite());
		mockMvc.perform(post("/cms/board/skin/updateEtcAct.sko").session(admin).param("skinId", "sk_t3").param("btnWrite", "/w.gif").param("passwordWidth", "300"))
			.andExpect(to(R + "update&message=success.common.update"));
		assertEquals(300, count("SELECT PASSWORD_WIDTH FROM RFC_COMTNBBSSKINETC WHERE SKIN_ID = 'sk_t3'"));
	}

	@Test
	public void everyAreaChangeKeepsABackupThatCanBeRestored() throws Exception {
		createSkin("sk_t4");
		jdbc.update("UPDATE RFC_COMTNBBSSKIN SET SKIN_HEAD = 'h0', SKIN_FOOTER = 'f0', SKIN_LIST = 'l0', SKIN_WRITE = 'w0', SKIN_VIEW = 'v0' WHERE SKIN_ID = 'sk_t4'");
		model(get("/cms/board/skin/writeSkinPublic.sko").param("skinId", "sk_t4"), "rfc3/cms/board/skin/writeSkinPublic");
		model(get("/cms/board/skin/writeSkinList.sko").param("skinId", "sk_t4"), "rfc3/cms/board/skin/writeSkinList");
		model(get("/cms/board/skin/writeSkinWrite.sko").param("skinId", "sk_t4"), "rfc3/cms/board/skin/writeSkinWrite");
		assertEquals("v0", ((BoardSkinVO) model(get("/cms/board/skin/writeSkinView.sko").param("skinId", "sk_t4"), "rfc3/cms/board/skin/writeSkinView").get("boardSkinVO")).getSkinView());
		mockMvc.perform(post("/cms/board/skin/updateSkinPublicAct.sko").session(admin).param("skinId", "sk_t4").param("skinHead", "h1").param("skinFooter", "f1"))
			.andExpect(to(R + "update&message=success.common.update"));
		mockMvc.perform(post("/cms/board/skin/updateSkinListAct.sko").session(admin).param("skinId", "sk_t4").param("skinList", "l1"));
		mockMvc.perform(post("/cms/board/skin/updateSkinWriteAct.sko").session(admin).param("skinId", "sk_t4").param("skinWrite", "w1"));
		mockMvc.perform(post("/cms/board/skin/updateSkinViewAct.sko").session(admin).param("skinId", "sk_t4").param("skinView", "v1"));
		assertEquals("l1", skin("SKIN_LIST", "sk_t4"));
		assertEquals(5, count("SELECT COUNT(*) FROM RFC_COMTNBBSSKINBACKUP WHERE BACKUP_TYPE = 'SKIN' AND BACKUP_ID = 'sk_t4'"));

		List<?> backups = (List<?>) model(get("/cms/board/skin/backupSkinList.sko").param("backupType", "SKIN").param("backupId", "sk_t4").param("backupArea", "HEAD"),
			"rfc3/cms/board/skin/backupList").get("boardSkinHistoryVOList");
		BoardSkinHistoryVO head = (BoardSkinHistoryVO) backups.get(0);
		assertEquals("h0", ((BoardSkinHistoryVO) model(get("/cms/board/skin/backupSkinView.sko").param("backupSid", String.valueOf(head.getBackupSid())),
			"rfc3/cms/board/skin/backupView").get("boardSkinHistoryVO")).getBackupContent());
		mockMvc.perform(post("/cms/board/skin/restoreAct.sko").session(admin).param("backupSid", String.valueOf(head.getBackupSid()))
			.param("backupType", "SKIN").param("backupId", "sk_t4").param("backupArea", "HEAD"))
			.andExpect(to(R + "restore&message=success.common.update"));
		assertEquals("h0", skin("SKIN_HEAD", "sk_t4"));
		assertEquals("f1", skin("SKIN_FOOTER", "sk_t4"));
		assertEquals(1, count("SELECT RESTORE_FL FROM RFC_COMTNBBSSKINBACKUP WHERE BACKUP_SID = ?", head.getBackupSid()));
	}

	@Test
	public void copyTheAreasOfOneSkinToAnother() throws Exception {
		createSkin("sk_from");
		createSkin("sk_to");
		jdbc.update("UPDATE RFC_COMTNBBSSKIN SET SKIN_LIST = 'from list' WHERE SKIN_ID = 'sk_from'");
		jdbc.update("UPDATE RFC_COMTNBBSSKINETC SET BTN_LIST = '/from.gif' WHERE SKIN_ID = 'sk_from'");
		assertEquals("submit", model(post("/cms/board/skin/copySkinAct.sko").param("skinId", "sk_from").param("targetSkinId", "sk_to"), "rfc3/cms/board/info/result").get("command"));
		assertEquals("from list", skin("SKIN_LIST", "sk_to"));
		assertEquals("스킨 sk_to", skin("SKIN_NAME", "sk_to"));
		assertEquals("/from.gif", jdbc.queryForObject("SELECT BTN_LIST FROM RFC_COMTNBBSSKINETC WHERE SKIN_ID = 'sk_to'", String.class));
	}
}
