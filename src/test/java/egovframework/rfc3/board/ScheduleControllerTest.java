package egovframework.rfc3.board;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import egovframework.rfc3.board.vo.BoardDataVO;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class ScheduleControllerTest extends BoardTestSupport {

	/** a post of the schedule board running from start to end */
	private void event(long sid, String title, String start, String end) {
		jdbc.update("INSERT INTO RFC_COMTNBBSDATA (DATA_SID, BOARD_ID, BOARD_SID, DATA_IDX, DATA_DEP, DATA_TITLE, DATA_STATUS, DELETE_STATUS, START_DATE, END_DATE, REGISTER_DT) "
			+ "SELECT ?, BOARD_ID, BOARD_SID, ?, 1, ?, 'N', 'N', ?, ?, NOW() FROM RFC_COMTNBBS WHERE BOARD_ID = 'sch_1'", sid, (int) sid, title, start, end);
	}

	@Test
	public void aVisitorListsTheMonthsSchedules() throws Exception {
		mockMvc.perform(post("/cms/board/writeInfoAct.sko").session(admin).param("boardId", "sch_1").param("boardTitle", "일정").param("sgroupId", "SGRP_00001")
			.param("domainId", "DOM_0000001").param("skinId", "skn_d").param("boardRow", "10").param("boardCel", "1"));
		jdbc.update("INSERT IGNORE INTO RFC_COMTNBBSSKIN (BBS_SKIN_ID, SKIN_ID, SKIN_NAME, SKIN_LIST, SKIN_VIEW, SKIN_WRITE, MODIFY_DT) VALUES (88000, 'skn_d', 'plain', 'list', 'view', 'write', NOW())");
		jdbc.update("INSERT INTO RFC_COMTNCONTENTS (CONTENTS_SID, SGROUP_ID, DOMAIN_ID, MENU_CD, CONTENTS_TYPE, CONTENTS_TITLE, CONTENTS_BOARD_ID) VALUES (88901, 'SGRP_00001', 'DOM_0000001', 'M_sch_1', 'board', '일정', 'sch_1')");
		jdbc.update("INSERT INTO RFC_COMTNMENU (MENU_CD, MENU_SID, SGROUP_ID, DOMAIN_ID, MENU_NM, MENU_DP, MENU_CONTENTS_SID) VALUES ('M_sch_1', 88901, 'SGRP_00001', 'DOM_0000001', '일정', 1, 88901)");
		event(88901, "3월 행사", "2024-03-05 10:00:00", "2024-03-06 18:00:00");
		event(88902, "2월 말부터", "2024-02-27 00:00:00", "2024-03-01 00:00:00");
		event(88903, "4월 행사", "2024-04-02 00:00:00", "2024-04-02 00:00:00");
		Map<String, Object> m = mockMvc.perform(get("/schedule/list.do").param("boardId", "sch_1").param("menuCd", "M_sch_1").param("searchStartDt", "2024-03")
			.session(new MockHttpSession(wac.getServletContext()))).andReturn().getModelAndView().getModel();
		List<?> rows = (List<?>) m.get("boardDataList");
		String titles = "";
		for (Object o : rows) titles += ((BoardDataVO) o).getDataTitle() + ";";
		assertEquals("2월 말부터;3월 행사;", titles);
		// a range ending in a longer month than it starts runs to that month's last day
		event(88904, "3월 30일", "2024-03-30 09:00:00", "2024-03-30 18:00:00");
		m = mockMvc.perform(get("/schedule/list.do").param("boardId", "sch_1").param("menuCd", "M_sch_1").param("searchStartDt", "2024-02").param("searchEndDt", "2024-03")
			.session(new MockHttpSession(wac.getServletContext()))).andReturn().getModelAndView().getModel();
		assertEquals(3, ((List<?>) m.get("boardDataList")).size());
	}
}
