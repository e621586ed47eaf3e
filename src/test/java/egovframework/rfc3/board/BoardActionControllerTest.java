package egovframework.rfc3.board;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import egovframework.rfc3.board.vo.BoardActionVO;

import java.util.List;

import org.junit.Test;

public class BoardActionControllerTest extends BoardTestSupport {

	private String skin(String actionId) {
		return jdbc.queryForObject("SELECT ACTION_SKIN FROM RFC_COMTNBBSACTION WHERE ACTION_ID = ?", String.class, actionId);
	}

	@Test
	public void createListUpdateRestoreAndDeleteAnAction() throws Exception {
		mockMvc.perform(post("/cms/board/action/writeAct.sko").session(admin).param("actionId", "act_t1").param("actionSkin", "a0").param("sgroupId", "SGRP_00001"))
			.andExpect(to(R + "write&message=success.common.insert&isContinueInsert=null"));
		List<?> list = (List<?>) model(get("/cms/board/action/list.sko").param("searchKeyword", "act_t1"), "rfc3/cms/board/action/list").get("boardActionList");
		assertEquals("기본 사이트 공용", ((BoardActionVO) list.get(0)).getDomainNm());
		model(get("/cms/board/action/selectActionList.sko"), "rfc3/cms/board/action/selectActionList");
		assertEquals("a0", ((BoardActionVO) model(get("/cms/board/action/write.sko").param("command", "update").param("actionId", "act_t1"), "rfc3/cms/board/action/write").get("boardActionVO")).getActionSkin());

		// an update keeps the former skin as a backup, which can be restored
		mockMvc.perform(post("/cms/board/action/updateAct.sko").session(admin).param("actionId", "act_t1").param("actionSkin", "a1").param("sgroupId", "SGRP_00001"))
			.andExpect(to(R + "update&message=success.common.update"));
		assertEquals("a1", skin("act_t1"));
		long sid = jdbc.queryForObject("SELECT BACKUP_SID FROM RFC_COMTNBBSSKINBACKUP WHERE BACKUP_TYPE = 'ACTION' AND BACKUP_ID = 'act_t1'", Long.class);
		mockMvc.perform(post("/cms/board/skin/restoreAct.sko").session(admin).param("backupSid", String.valueOf(sid)).param("backupType", "ACTION").param("backupId", "act_t1").param("backupArea", "ACTION"))
			.andExpect(to(R + "restore&message=success.common.update"));
		assertEquals("a0", skin("act_t1"));

		mockMvc.perform(post("/cms/board/action/delete.sko").session(admin).param("actionId", "act_t1"))
			.andExpect(to(R + "delete&message=success.common.delete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNBBSACTION WHERE ACTION_ID = 'act_t1'"));
	}

	@Test
	public void anActionIdIsCheckedOrMadeByTheProgram() throws Exception {
		mockMvc.perform(post("/cms/board/action/writeAct.sko").session(admin).param("actionId", "act_t2"));
		mockMvc.perform(post("/cms/board/action/writeAct.sko").session(admin).param("actionId", "act_t2"))
			.andExpect(to(R + "update&message=fail.board.idDuplicate&isContinueInsert=null"));
		mockMvc.perform(post("/cms/board/action/writeAct.sko").session(admin).param("actionId", "a;b"))
			.andExpect(to(R + "write&message=bbs.notUseSpecialCharacters&isContinueInsert=null"));
		mockMvc.perform(post("/cms/board/action/writeAct.sko").session(admin).param("autoCreate", "true").param("actionSkin", "auto"))
			.andExpect(to(R + "write&message=success.common.insert&isContinueInsert=null"));
		assertEquals("auto", jdbc.queryForObject("SELECT ACTION_SKIN FROM RFC_COMTNBBSACTION WHERE ACTION_ID LIKE BINARY 'ACT\\_%'", String.class));
	}
}
