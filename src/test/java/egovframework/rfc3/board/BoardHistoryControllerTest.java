package egovframework.rfc3.board;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import egovframework.rfc3.board.vo.BoardCountVO;
import egovframework.rfc3.board.vo.BoardHistoryVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BoardHistoryControllerTest extends BoardTestSupport {

	@Test
	public void historyListAndItsExcelExport() throws Exception {
		createBoard("bbs_h1", "history");
		// the log id from the program's own generator, so no other test's history row takes it
		long logId = wac.getBean("RFCBoardHistoryIdGnrService", EgovIdGnrService.class).getNextLongId();
		jdbc.update("INSERT INTO RFC_COMTNBBSHISTORY (LOG_ID, BOARD_ID, DATA_SID, ACTION_TYPE, DATA_TITLE, USER_ID, USER_NAME, REGISTER_DT) VALUES (?, 'bbs_h1', 5, '일괄삭제', 't', 'admin', '관리자', NOW())", logId);
		List<?> list = (List<?>) model(get("/cms/board/history/list.sko").param("boardId", "bbs_h1"), "rfc3/cms/board/history/list").get("boardHistoryList");
		BoardHistoryVO row = (BoardHistoryVO) list.get(0);
		assertEquals("history", row.getBoardTitle());
		assertEquals("기본 사이트", row.getDomainNm());
		assertEquals(1, ((List<?>) model(get("/cms/board/history/exceList.sko").param("boardId", "bbs_h1"), "rfc3/cms/board/history/excel_list").get("boardHistoryList")).size());
	}

	@Test
	public void postCountsByBoardAndByOffice() throws Exception {
		createBoard("bbs_h2", "counted");
		// DELETE_STATUS N live, Y deleted
		jdbc.update("INSERT INTO RFC_COMTNBBSDATA (DATA_SID, BOARD_ID, DATA_TITLE, DELETE_STATUS, PCODE, REGISTER_DT) VALUES (8001, 'bbs_h2', 'a', 'N', '8801000000000', '2024-05-01'), "
			+ "(8002, 'bbs_h2', 'b', 'N', '8801000000000', '2023-01-01'), (8003, 'bbs_h2', 'c', 'Y', '8801000000000', '2024-05-01')");
		List<?> all = (List<?>) model(get("/cms/board/data/dataCount.sko").param("boardId", "bbs_h2"), "rfc3/cms/board/count/dataCount").get("boardDataCountList");
		assertEquals(2, ((BoardCountVO) all.get(0)).getDataCnt());
		List<?> in2024 = (List<?>) model(get("/cms/board/data/dataCount.sko").param("boardId", "bbs_h2").param("searchStartDt", "2024-01-01").param("searchEndDt", "2024-12-31"),
			"rfc3/cms/board/count/dataCount").get("boardDataCountList");
		assertEquals(1, ((BoardCountVO) in2024.get(0)).getDataCnt());
		jdbc.update("REPLACE INTO RFC_COMTNOFFICE (OFFICE_CD, SGROUP_ID, OFFICE_PARENT_CD, OFFICE_NM, OFFICE_DP) VALUES ('8801000000000', 'SGRP_00001', '0', 'counted', 1)");
		Map<?, ?> byOffice = (Map<?, ?>) model(get("/cms/board/data/officeCount.sko").param("searchOffice", "8801"), "rfc3/cms/board/count/officeCount").get("dataCountMap");
		jdbc.update("DELETE FROM RFC_COMTNOFFICE WHERE OFFICE_CD = '8801000000000'");
		assertEquals(2, ((BoardCountVO) byOffice.get("8801000000000")).getDataCnt());
		model(get("/cms/board/data/deleteList.sko"), "rfc3/cms/board/count/deleteList");
		model(get("/cms/board/data/officeDataCount.sko"), "rfc3/cms/board/count/officeDataCount");
	}

	// a site group's own administrator counts the posts of their site group, whatever site group the search names
	@Test
	public void theSiteGroupAdministratorCountsTheirOwnSiteGroupOnly() throws Exception {
		jdbc.update("REPLACE INTO RFC_COMTNBBS (BOARD_ID, BOARD_SID, BOARD_TITLE, SGROUP_ID, DOMAIN_ID, BOARD_DELETE_FL) VALUES ('bbs_h3', 98803000, 'other site', 'SGRP_H3', 'DOM_H3', 0)");
		jdbc.update("REPLACE INTO RFC_COMTNMANAGER (UNIQ_ID, EMPLYR_ID, EMPLYR_NM, PASSWORD, SGROUP_ID, EMPLYR_STTUS_CODE) "
			+ "SELECT 'USRCNFRM_H3', 'h3sym', 'site manager', PASSWORD, SGROUP_ID, 'P' FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 'admin'");
		jdbc.update("REPLACE INTO RFC_COMTNAUTHORITIES (SUBJECT_ID, USER_TYPE, ROLE_ID, SGROUP_ID) VALUES ('h3sym', 'U', 'ROLE_SYM', 'SGRP_00001')");
		try {
			org.springframework.mock.web.MockHttpSession sym = (org.springframework.mock.web.MockHttpSession) mockMvc.perform(post("/iam/login/actionLogin.sko")
				.param("id", "h3sym").param("password", ADMIN_PASSWORD).param("userSe", "USR")).andReturn().getRequest().getSession();
			List<?> counted = (List<?>) mockMvc.perform(get("/cms/board/data/dataCount.sko").session(sym).param("sgroupId", "SGRP_H3")).andReturn().getModelAndView().getModel().get("boardDataCountList");
			for (Object row : counted) org.junit.Assert.assertNotEquals("bbs_h3", ((BoardCountVO) row).getBoardId());
			assertEquals(1, ((List<?>) model(get("/cms/board/data/dataCount.sko").param("sgroupId", "SGRP_H3"), "rfc3/cms/board/count/dataCount").get("boardDataCountList")).size());
		} finally {
			jdbc.update("DELETE FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = 'h3sym'");
			jdbc.update("DELETE FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 'h3sym'");
			jdbc.update("DELETE FROM RFC_COMTNBBS WHERE BOARD_ID = 'bbs_h3'");
		}
	}
}
