package egovframework.rfc3.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import egovframework.rfc3.board.vo.BoardCategoryVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardVO;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BoardControllerTest extends BoardTestSupport {

	private String sid(String boardId) {
		return jdbc.queryForObject("SELECT BOARD_SID FROM RFC_COMTNBBS WHERE BOARD_ID = ?", String.class, boardId);
	}

	@Test
	public void createListUpdateAndDeleteABoard() throws Exception {
		createBoard("bbs_t1", "공지사항");
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNBBSETC WHERE BOARD_ID = 'bbs_t1'"));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_COMTNVIEWRESOURCEROLE WHERE CATEGORY = 'bbs_t1'"));

		// (list.sko is the same handler; the dispatcher also maps BoardInterceptor onto it, see the report)
		List<?> list = (List<?>) model(get("/cms/board/selectList.sko").param("sgroupId", "SGRP_00001").param("searchKeyword", "bbs_t1"), "rfc3/cms/board/info/selectList").get("boardList");
		BoardVO row = (BoardVO) list.get(0);
		assertEquals("bbs_t1", row.getBoardId());
		assertEquals("기본 사이트", row.getDomainNm());

		BoardVO form = (BoardVO) model(get("/cms/board/writeInfo.sko").param("command", "update").param("boardId", "bbs_t1"), "rfc3/cms/board/info/writeInfo").get("boardVO");
		assertEquals("공지사항", form.getBoardTitle());

		mockMvc.perform(post("/cms/board/updateInfoAct.sko").session(admin).param("boardSid", sid("bbs_t1")).param("boardId", "bbs_t1").param("boardTitle", "새 제목")
			.param("sgroupId", "SGRP_00001").param("orderByField", "DATA_IDX", "x y").param("orderByDesc", "DESC", "ASC"))
			.andExpect(to(R + "update&message=success.common.update"));
		assertEquals("새 제목", jdbc.queryForObject("SELECT BOARD_TITLE FROM RFC_COMTNBBS WHERE BOARD_ID = 'bbs_t1'", String.class));
		// an order field that is no plain column name is dropped
		assertEquals("DATA_IDX DESC", jdbc.queryForObject("SELECT ORDER_BY_STRING FROM RFC_COMTNBBS WHERE BOARD_ID = 'bbs_t1'", String.class));

		mockMvc.perform(post("/cms/board/deleteInfoAct.sko").session(admin).param("boardId", "bbs_t1"))
			.andExpect(to(R + "delete&message=success.common.delete"));
		assertEquals(1, count("SELECT BOARD_DELETE_FL FROM RFC_COMTNBBS WHERE BOARD_ID = 'bbs_t1'"));
		assertEquals(0, ((List<?>) model(get("/cms/board/selectList.sko").param("searchKeyword", "bbs_t1"), "rfc3/cms/board/info/selectList").get("boardList")).size());
	}

	@Test
	public void aBoardIdIsCheckedOrMadeByTheProgram() throws Exception {
		createBoard("bbs_t2", "one");
		mockMvc.perform(post("/cms/board/writeInfoAct.sko").session(admin).param("boardId", "bbs_t2"))
			.andExpect(to(R + "write&message=fail.board.idDuplicate&isContinueInsert=Y"));
		mockMvc.perform(post("/cms/board/writeInfoAct.sko").session(admin).param("boardId", "bad id"))
			.andExpect(to(R + "write&message=bbs.notUseSpecialCharacters&isContinueInsert=null"));
		mockMvc.perform(post("/cms/board/writeInfoAct.sko").session(admin).param("boardId", ""))
			.andExpect(to(R + "write&message=fail.board.valueBind&isContinueInsert=null"));
		mockMvc.perform(post("/cms/board/writeInfoAct.sko").session(admin).param("boardRow", "x"))
			.andExpect(to(R + "write&message=fail.board.valueBind&isContinueInsert=null"));
		// autoCreate: the id comes from the id generator; board = an existing board whose settings are copied
		mockMvc.perform(post("/cms/board/writeInfoAct.sko").session(admin).param("autoCreate", "true").param("board", "bbs_t2").param("boardTitle", "copy"));
		assertEquals(10, count("SELECT BOARD_ROW FROM RFC_COMTNBBS WHERE BOARD_TITLE = 'copy' AND BOARD_ID LIKE BINARY 'BBS\\_%'"));
	}

	@Test
	public void extraSettingsAreWrittenAndUpdated() throws Exception {
		createBoard("bbs_t3", "etc");
		BoardEtcVO etc = (BoardEtcVO) model(get("/cms/board/writeEtc.sko").param("command", "update").param("boardId", "bbs_t3"), "rfc3/cms/board/info/writeEtc").get("boardEtcVO");
		assertEquals(100, etc.getThumbnailWidth());
		mockMvc.perform(post("/cms/board/updateEtcAct.sko").session(admin).param("boardId", "bbs_t3").param("thumbnailWidth", "250").param("juminFilterFl", "true"))
			.andExpect(to(R + "update&message=success.common.update"));
		assertEquals(250, count("SELECT THUMBNAIL_WIDTH FROM RFC_COMTNBBSETC WHERE BOARD_ID = 'bbs_t3'"));
		// a board without a settings row: the form switches to write, and writeEtcAct inserts it
		jdbc.update("DELETE FROM RFC_COMTNBBSETC WHERE BOARD_ID = 'bbs_t3'");
		assertEquals("write", ((BoardEtcVO) model(get("/cms/board/writeEtc.sko").param("command", "update").param("boardId", "bbs_t3"), "rfc3/cms/board/info/writeEtc").get("searchVO")).getCommand());
		mockMvc.perform(post("/cms/board/writeEtcAct.sko").session(admin).param("boardId", "bbs_t3").param("thumbnailWidth", "80"))
			.andExpect(to(R + "update&message=success.common.insert"));
		assertEquals(80, count("SELECT THUMBNAIL_WIDTH FROM RFC_COMTNBBSETC WHERE BOARD_ID = 'bbs_t3'"));
	}

	@Test
	public void fieldsAreAddedRenamedAndDeleted() throws Exception {
		createBoard("bbs_t4", "fields");
		mockMvc.perform(post("/cms/board/writeFieldAct.sko").session(admin).param("boardId", "bbs_t4").param("extensionKey", "addr").param("extensionDesc", "주소"))
			.andExpect(to(R + "write&message=success.common.insert&isContinueInsert=null"));
		mockMvc.perform(post("/cms/board/writeFieldAct.sko").session(admin).param("boardId", "bbs_t4").param("extensionKey", "addr"))
			.andExpect(to(R + "write&message=fail.board.idDuplicate&isContinueInsert=null"));
		mockMvc.perform(post("/cms/board/writeFieldAct.sko").session(admin).param("boardId", "bbs_t4").param("extensionKey", "tel"));
		Map<String, Object> m = model(get("/cms/board/viewField.sko").param("boardId", "bbs_t4"), "rfc3/cms/board/info/viewField");
		assertEquals(9, ((List<?>) m.get("defaultList")).size());
		assertEquals(2, ((List<?>) m.get("extensionList")).size());
		assertEquals("주소", ((BoardExtensionVO) model(get("/cms/board/writeField.sko").param("command", "update").param("boardId", "bbs_t4").param("extensionKey", "addr"),
			"rfc3/cms/board/info/writeField").get("boardExtensionVO")).getExtensionDesc());
		// renaming onto a key in use is refused; onto a free key it moves the field
		mockMvc.perform(post("/cms/board/updateFieldAct.sko").session(admin).param("boardId", "bbs_t4").param("extensionKey", "tel").param("extensionKeyBefore", "addr"))
			.andExpect(to(R + "update&message=fail.board.idDuplicate&isContinueInsert=null"));
		mockMvc.perform(post("/cms/board/updateFieldAct.sko").session(admin).param("boardId", "bbs_t4").param("extensionKey", "addr2").param("extensionKeyBefore", "addr").param("extensionDesc", "주소2"))
			.andExpect(to(R + "update&message=success.common.update"));
		assertEquals("주소2", jdbc.queryForObject("SELECT EXTENSION_DESC FROM RFC_COMTNBBSEXT WHERE BOARD_ID = 'bbs_t4' AND EXTENSION_KEY = 'addr2'", String.class));
		mockMvc.perform(post("/cms/board/deleteFieldAct.sko").session(admin).param("boardId", "bbs_t4").param("extensionKey", "addr2"))
			.andExpect(to(R + "delete&message=success.common.delete"));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNBBSEXT WHERE BOARD_ID = 'bbs_t4'"));
	}

	@Test
	public void categoriesByDepth() throws Exception {
		createBoard("bbs_t5", "cats");
		mockMvc.perform(post("/cms/board/writeCategoryAct.sko").session(admin).param("boardId", "bbs_t5").param("categoryCode", "A").param("categoryName", "가").param("categoryDepth", "1"))
			.andExpect(to(R + "write&message=success.common.insert&isContinueInsert=null"));
		mockMvc.perform(post("/cms/board/writeCategoryAct.sko").session(admin).param("boardId", "bbs_t5").param("categoryCode", "A").param("categoryDepth", "1"))
			.andExpect(to(R + "write&message=fail.board.idDuplicate&isContinueInsert=null"));
		mockMvc.perform(post("/cms/board/writeCategoryAct.sko").session(admin).param("boardId", "bbs_t5").param("categoryCode", "B").param("categoryName", "나").param("categoryDepth", "2"));
		Map<String, Object> m = model(get("/cms/board/viewCategory.sko").param("boardId", "bbs_t5"), "rfc3/cms/board/info/viewCategory");
		assertEquals(1, ((List<?>) m.get("category1List")).size());
		assertEquals(1, ((List<?>) m.get("category2List")).size());
		BoardCategoryVO c = (BoardCategoryVO) model(get("/cms/board/writeCategory.sko").param("command", "update").param("boardId", "bbs_t5")
			.param("categoryCode", "A").param("categoryDepth", "1"), "rfc3/cms/board/info/writeCategory").get("boardCategoryVO");
		assertEquals("가", c.getCategoryName());
		// same code and depth: a plain update; onto a code in use at the depth: refused
		mockMvc.perform(post("/cms/board/updateCategoryAct.sko").session(admin).param("boardId", "bbs_t5").param("categoryCode", "A").param("categoryCodeBefore", "A")
			.param("categoryDepth", "1").param("categoryDepthBefore", "1").param("categoryName", "가가"))
			.andExpect(to(R + "update&message=success.common.insert&isContinueInsert=null"));
		mockMvc.perform(post("/cms/board/updateCategoryAct.sko").session(admin).param("boardId", "bbs_t5").param("categoryCode", "B").param("categoryCodeBefore", "A")
			.param("categoryDepth", "2").param("categoryDepthBefore", "1"))
			.andExpect(to(R + "update&message=fail.board.idDuplicate&isContinueInsert=null"));
		mockMvc.perform(post("/cms/board/updateCategoryAct.sko").session(admin).param("boardId", "bbs_t5").param("categoryCode", "C").param("categoryCodeBefore", "A")
			.param("categoryDepth", "1").param("categoryDepthBefore", "1").param("categoryName", "다"))
			.andExpect(to(R + "update&message=success.common.insert&isContinueInsert=null"));
		assertEquals("다", jdbc.queryForObject("SELECT CATEGORY_NAME FROM RFC_COMTNBBSCATEGORY WHERE BOARD_ID = 'bbs_t5' AND CATEGORY_CODE = 'C'", String.class));
		mockMvc.perform(post("/cms/board/deleteCategoryAct.sko").session(admin).param("boardId", "bbs_t5").param("categoryCode", "C").param("categoryDepth", "1"))
			.andExpect(to(R + "delete&message=success.common.delete"));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNBBSCATEGORY WHERE BOARD_ID = 'bbs_t5'"));
	}

	@Test
	public void itemsOfTheListViewAndWriteScreens() throws Exception {
		createBoard("bbs_t6", "items");
		mockMvc.perform(post("/cms/board/updateItemAct.sko").session(admin).param("boardSid", sid("bbs_t6")).param("itemList", "제목:dataTitle:link:300:제목,bad"))
			.andExpect(to(R + "update&message=success.common.insert&isContinueInsert=null"));
		mockMvc.perform(post("/cms/board/updateItemViewAct.sko").session(admin).param("boardSid", sid("bbs_t6")).param("itemView", "작성자:userNick:text:name"));
		mockMvc.perform(post("/cms/board/updateItemWriteAct.sko").session(admin).param("boardSid", sid("bbs_t6")).param("itemWrite", "제목:dataTitle:text:title"));
		Map<String, Object> m = model(get("/cms/board/viewItem.sko").param("boardId", "bbs_t6"), "rfc3/cms/board/info/viewItem");
		assertEquals(1, ((List<?>) m.get("itemList")).size());
		assertEquals("userNick", ((BoardExtensionVO) ((List<?>) m.get("itemView")).get(0)).getExtensionKey());
		assertEquals(1, ((List<?>) m.get("itemWrite")).size());
		assertEquals(1, ((List<?>) model(get("/cms/board/writeItem.sko").param("command", "update").param("boardId", "bbs_t6"), "rfc3/cms/board/info/writeItem").get("itemList")).size());
		// the default fields with a pattern, marked when the item string names them
		List<?> view = (List<?>) model(get("/cms/board/writeItemView.sko").param("command", "update").param("boardId", "bbs_t6"), "rfc3/cms/board/info/writeItemView").get("itemViewList");
		assertEquals(7, view.size());
		assertEquals(true, ((BoardExtensionVO) view.get(1)).isFieldIsUse());
		List<?> write = (List<?>) model(get("/cms/board/writeItemWrite.sko").param("command", "update").param("boardId", "bbs_t6"), "rfc3/cms/board/info/writeItemWrite").get("itemWriteList");
		assertEquals(true, ((BoardExtensionVO) write.get(0)).isFieldIsUse());
	}

	@Test
	public void copySettingsFromOneBoardToAnother() throws Exception {
		createBoard("bbs_from", "from");
		createBoard("bbs_to", "to");
		jdbc.update("UPDATE RFC_COMTNBBS SET ITEM_LIST = 'x:y:z:1:w', BOARD_ROW = 33 WHERE BOARD_ID = 'bbs_from'");
		jdbc.update("UPDATE RFC_COMTNBBSETC SET THUMBNAIL_WIDTH = 321 WHERE BOARD_ID = 'bbs_from'");
		model(get("/cms/board/copyBoardSelect.sko"), "rfc3/cms/board/info/copyBoardSelect");
		assertEquals("submit", model(post("/cms/board/copyBoardAct.sko").param("boardId", "bbs_from").param("targetBoardId", "bbs_to"), "rfc3/cms/board/info/result").get("command"));
		assertEquals(33, count("SELECT BOARD_ROW FROM RFC_COMTNBBS WHERE BOARD_ID = 'bbs_to'"));
		assertEquals("to", jdbc.queryForObject("SELECT BOARD_TITLE FROM RFC_COMTNBBS WHERE BOARD_ID = 'bbs_to'", String.class));
		assertEquals("x:y:z:1:w", jdbc.queryForObject("SELECT ITEM_LIST FROM RFC_COMTNBBS WHERE BOARD_ID = 'bbs_to'", String.class));
		assertEquals(321, count("SELECT THUMBNAIL_WIDTH FROM RFC_COMTNBBSETC WHERE BOARD_ID = 'bbs_to'"));
	}

	@Test
	public void theResultPageShowsTheMessage() throws Exception {
		Map<String, Object> m = model(get("/cms/board/result.sko").param("command", "write").param("message", "success.common.insert").param("isContinueInsert", "Y"), "rfc3/cms/board/info/result");
		assertEquals("write", m.get("command"));
		assertEquals("Y", m.get("isContinueInsert"));
		assertEquals(false, ((String) m.get("messageStr")).isEmpty());
		assertNull(model(get("/cms/board/result.sko"), "rfc3/cms/board/info/result").get("messageStr"));
	}
}
