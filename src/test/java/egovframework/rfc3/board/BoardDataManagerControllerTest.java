package egovframework.rfc3.board;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import egovframework.rfc3.board.vo.BoardDataVO;

import java.util.List;

import org.junit.Test;

public class BoardDataManagerControllerTest extends BoardTestSupport {

	private static long sid = 9000;

	/** a post of the board (as the site writes them), with a file row */
	private long addPost(String boardId, String title, String dataStatus) {
		sid++;
		jdbc.update("INSERT INTO RFC_COMTNBBSDATA (DATA_SID, BOARD_ID, BOARD_SID, DATA_IDX, DATA_TITLE, DATA_CONTENT, USER_NICK, DATA_STATUS, DELETE_STATUS, REGISTER_DT) "
			+ "SELECT ?, BOARD_ID, BOARD_SID, ?, ?, 'body', 'writer', ?, 'N', NOW() FROM RFC_COMTNBBS WHERE BOARD_ID = ?", sid, (int) sid, title, dataStatus, boardId);
		jdbc.update("INSERT INTO RFC_COMTNBBSFILE (FILE_SID, DATA_SID, BOARD_ID, FILE_NAME, FILE_MASK, FILE_DEL_STATUS) VALUES (?, ?, ?, 'a.txt', 'none.txt', 'N')", sid, sid, boardId);
		return sid;
	}

	private String col(String column, long dataSid) {
		return jdbc.queryForObject("SELECT " + column + " FROM RFC_COMTNBBSDATA WHERE DATA_SID = ?", String.class, dataSid);
	}

	private void action(String flag, String sidList, String... more) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder req = post("/cms/board/data/dataAction.sko").param("actionFlag", flag).param("sidList", sidList);
		for (int i = 0; i < more.length; i += 2) req.param(more[i], more[i + 1]);
		model(req, "rfc3/cms/board/info/result");
	}

	@Test
	public void listAndStandbyList() throws Exception {
		createBoard("bbs_m1", "manage");
		addPost("bbs_m1", "보통 글", "N");
		addPost("bbs_m1", "대기 글", "T");
		List<?> list = (List<?>) model(get("/cms/board/data/list.sko").param("boardId", "bbs_m1"), "rfc3/cms/board/data/list").get("boardDataList");
		assertEquals(2, list.size());
		List<?> standby = (List<?>) model(get("/cms/board/data/standbyList.sko").param("boardId", "bbs_m1"), "rfc3/cms/board/data/standby_list").get("boardDataList");
		assertEquals("대기 글", ((BoardDataVO) standby.get(0)).getDataTitle());
		model(get("/cms/board/data/selectBoard.sko"), "rfc3/cms/board/data/selectBoard");
		model(get("/cms/board/data/dataManager.sko").param("boardId", "bbs_m1"), "rfc3/cms/board/data/popupManager");
	}

	@Test
	public void deleteRestoreBlockAndApproveWithHistory() throws Exception {
		createBoard("bbs_m2", "flags");
		long a = addPost("bbs_m2", "a", "N"), b = addPost("bbs_m2", "b", "T");
		action("DELETE", a + "," + b);
		assertEquals("D", col("DELETE_STATUS", a));
		action("RESTORE", String.valueOf(a));
		assertEquals("N", col("DELETE_STATUS", a));
		assertEquals("N", jdbc.queryForObject("SELECT FILE_DEL_STATUS FROM RFC_COMTNBBSFILE WHERE DATA_SID = ?", String.class, a));
		action("INTERCEPT", String.valueOf(a));
		assertEquals("F", col("DATA_STATUS", a));
		action("NORMAL", String.valueOf(b));
		assertEquals("N", col("DATA_STATUS", b));
		action("NOTPERMIT", String.valueOf(b));
		assertEquals("T", col("DATA_STATUS", b));
		assertEquals(6, count("SELECT COUNT(*) FROM RFC_COMTNBBSHISTORY WHERE BOARD_ID = 'bbs_m2'"));
		assertEquals(6, count("SELECT COUNT(*) FROM RFC_COMTNBBSHISTORY WHERE BOARD_ID = 'bbs_m2' AND WRTIE_NAME = 'writer'"));
	}

	@Test
	public void deleteUnderTheBoardPolicyKeepsABackupThatCanBeRestored() throws Exception {
		createBoard("bbs_m3", "policy");
		jdbc.update("UPDATE RFC_COMTNBBS SET DATA_DELETE_FL = 1, DELETE_TITLE = '삭제된 글', DELETE_CONTENT = '삭제됨' WHERE BOARD_ID = 'bbs_m3'");
		long a = addPost("bbs_m3", "원래 제목", "N");
		action("TEMPDELETE", String.valueOf(a));
		assertEquals("Y", col("DELETE_STATUS", a));
		assertEquals("삭제된 글", col("DATA_TITLE", a));
		List<?> baks = (List<?>) model(get("/cms/board/databak/list.sko").param("boardId", "bbs_m3"), "rfc3/cms/board/databak/list").get("boardDataList");
		BoardDataVO bak = (BoardDataVO) baks.get(0);
		assertEquals("원래 제목", bak.getDataTitle());
		assertEquals(1, ((List<?>) model(get("/cms/board/databak/baklist.sko").param("dataSid", String.valueOf(a)), "rfc3/cms/board/databak/baklist").get("boardDataList")).size());
		assertEquals("원래 제목", ((BoardDataVO) model(get("/board/viewbak.do").param("dataBackupSid", String.valueOf(bak.getDataBackupSid())).param("boardId", "bbs_m3"),
			"rfc3/user/board/view").get("boardDataVO")).getDataTitle());

		model(post("/cms/board/databak/restoredata.sko").param("actionFlag", "RESTORE").param("sidList", String.valueOf(bak.getDataBackupSid())), "rfc3/cms/board/info/result");
		assertEquals("원래 제목", col("DATA_TITLE", a));
		assertEquals("N", col("DELETE_STATUS", a));
		assertEquals(0, ((List<?>) model(get("/cms/board/databak/list.sko").param("boardId", "bbs_m3"), "rfc3/cms/board/databak/list").get("boardDataList")).size());
		model(post("/cms/board/databak/popRestoredata.sko").param("actionFlag", "DELETE").param("sidList", String.valueOf(bak.getDataBackupSid())), "rfc3/cms/board/info/result");
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNBBSDATABAK WHERE DATA_SID = ?", a));
	}

	@Test
	public void copyAndMoveToAnotherBoard() throws Exception {
		createBoard("bbs_m4", "from");
		createBoard("bbs_m5", "to");
		long a = addPost("bbs_m4", "copied", "N"), b = addPost("bbs_m4", "moved", "N");
		action("COPY", String.valueOf(a), "targetBoardId", "bbs_m5", "copyContentCheck", "Y");
		assertEquals("N", col("DELETE_STATUS", a));
		action("MOVE", String.valueOf(b), "targetBoardId", "bbs_m5");
		assertEquals("Y", col("DELETE_STATUS", b));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_COMTNBBSDATA WHERE BOARD_ID = 'bbs_m5'"));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_COMTNBBSFILE WHERE BOARD_ID = 'bbs_m5'"));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNBBSDATABAK WHERE DATA_SID = ? AND ACTION_TYPE = '이동'", b));
		// on the site, the administrator of the first board copies only into a board they administer too
		String grant = "INSERT INTO RFC_COMTNVIEWRESOURCEROLE (CATEGORY, REF_ID, SGROUP_ID, MASK, PERMISSIONS, REF_TYPE, CREATE_DATE) VALUES (?, 'ROLE_ANONYMOUS', 'SGRP_00001', 16, 'ADMINISTRATION', 'ROLE', NOW())";
		jdbc.update(grant, "bbs_m4");
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder copy = post("/board/data/dataPopAction.do").param("actionFlag", "COPY").param("boardId", "bbs_m4")
			.param("sidList", String.valueOf(a)).param("targetBoardId", "bbs_m5").session(new org.springframework.mock.web.MockHttpSession(wac.getServletContext()));
		try {
			mockMvc.perform(copy);
		} catch (org.springframework.web.util.NestedServletException e) {
			// the code's own refusal (bbs.notPower)
		}
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_COMTNBBSDATA WHERE BOARD_ID = 'bbs_m5'"));
		jdbc.update(grant, "bbs_m5");
		mockMvc.perform(copy);
		assertEquals(3, count("SELECT COUNT(*) FROM RFC_COMTNBBSDATA WHERE BOARD_ID = 'bbs_m5'"));
	}

	@Test
	public void dbDeleteRemovesThePostsAndTheirRows() throws Exception {
		createBoard("bbs_m6", "gone");
		long a = addPost("bbs_m6", "x", "N");
		action("DBDELETE", String.valueOf(a));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNBBSDATA WHERE DATA_SID = ?", a) + count("SELECT COUNT(*) FROM RFC_COMTNBBSFILE WHERE DATA_SID = ?", a));
	}
}
