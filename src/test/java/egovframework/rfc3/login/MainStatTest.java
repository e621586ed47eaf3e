package egovframework.rfc3.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.login.vo.StatVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** The administrator's main pages and the board statistics (posts per board, visits per domain). */
public class MainStatTest extends RFCTestSupport {

	private MockHttpSession admin;

	@Before
	public void boards() throws Exception {
		admin = adminSession();
		jdbc.update("INSERT INTO RFC_COMTNDOMAIN (DOMAIN_ID, SGROUP_ID, DOMAIN, DOMAIN_NM, PORT) VALUES ('DOM_T6B01', 'SGRP_00001', 'stat.example', '통계도메인', '80')");
		jdbc.update("INSERT INTO RFC_COMTNBBS (BOARD_SID, BOARD_ID, SGROUP_ID, DOMAIN_ID, BOARD_TITLE) VALUES (96001, 'BBS_T6B01', 'SGRP_00001', 'DOM_T6B01', '통계게시판'), (96002, 'BBS_T6B02', 'SGRP_00001', 'DOM_T6B01', '제외게시판')");
		String row = "INSERT INTO RFC_COMTNBBSDATA (DATA_SID, BOARD_ID, DATA_NOTICE, DATA_STATUS, DELETE_STATUS, REGISTER_DT) VALUES (?, ?, ?, ?, ?, NOW() - INTERVAL ? DAY)";
		jdbc.update(row, 96001, "BBS_T6B01", 0, "N", "N", 0);
		jdbc.update(row, 96002, "BBS_T6B01", 1, "N", "N", 0);
		jdbc.update(row, 96003, "BBS_T6B01", 0, "F", "N", 10);
		jdbc.update(row, 96004, "BBS_T6B01", 0, "N", "Y", 40);
		jdbc.update(row, 96005, "BBS_T6B02", 0, "N", "N", 0);
		jdbc.update("INSERT INTO RFC_CATEGORY_CODE1 (CATE1_SID, CATE_CD, CATE1_CD, CATE1_CONTENT1) VALUES (96001, 'EXCEPTBOARDID', 'T6B', 'BBS_T6B02')");
	}

	@After
	public void dropBoards() {
		jdbc.update("DELETE FROM RFC_COMTNBBSDATA WHERE BOARD_ID LIKE 'BBS_T6B%'");
		jdbc.update("DELETE FROM RFC_COMTNBBS WHERE BOARD_ID LIKE 'BBS_T6B%'");
		jdbc.update("DELETE FROM RFC_CATEGORY_CODE1 WHERE CATE1_SID = 96001");
		jdbc.update("DELETE FROM RFC_COMTNVISITCOUNTER WHERE DOMAIN_ID = 'DOM_T6B01'");
		jdbc.update("DELETE FROM RFC_COMTNDOMAIN WHERE DOMAIN_ID = 'DOM_T6B01'");
	}

	private String leftMenus(Object list) {
		StringBuilder ids = new StringBuilder();
		for (Object m : (List<?>) list) {
			String id = ((egovframework.rfc3.iam.vo.AdminMenuVO) m).getAdmSid();
			if (id.startsWith("ADM_T6B")) ids.append(ids.length() > 0 ? " " : "").append(id);
		}
		return ids.toString();
	}

	@Test
	public void framePagesOfTheAdministrator() throws Exception {
		mockMvc.perform(get("/iam/main/index.sko").session(admin)).andExpect(view().name("rfc3/iam/main/index"));
		// the left menu: the menus granted to the administrator's group, or (another way) to its roles; a first-level menu with them
		jdbc.update("INSERT INTO RFC_COMTNADMINMENU (ADM_SID, GROUP_IDX, ORDER_SID, NAME, URL, IS_USE, DEPTH) VALUES ('ADM_T6B01', 961, 0, '시스템', NULL, 'true', 1), "
			+ "('ADM_T6B02', 961, 1, '사용자', '/iam/user/list.sko', 'true', 2), ('ADM_T6B03', 961, 2, '롤', '/iam/roles/list.sko', 'true', 2)");
		jdbc.update("INSERT INTO RFC_COMTNGROUPMENUROLES (ADM_SID, GROUP_ID) VALUES ('ADM_T6B02', 'GRP_T6B')");
		jdbc.update("INSERT INTO RFC_COMTNADMINMENUROLES (ADM_SID, ROLE_ID) VALUES ('ADM_T6B03', 'ROLE_ADMIN')");
		jdbc.update("UPDATE RFC_COMTNMANAGER SET GROUP_ID = 'GRP_T6B' WHERE EMPLYR_ID = 'admin'");
		try {
			MockHttpSession grouped = adminSession();
			assertEquals("ADM_T6B01 ADM_T6B02", leftMenus(mockMvc.perform(get("/iam/main/left.sko").session(grouped)).andExpect(view().name("rfc3/iam/main/left"))
				.andExpect(model().attribute("adminMenuHow", "group")).andReturn().getModelAndView().getModel().get("adminMenuList")));
			changeSettings("Globals.adminPage.menuRole", "role");
			assertEquals("ADM_T6B01 ADM_T6B03", leftMenus(mockMvc.perform(get("/iam/main/left.sko").session(grouped)).andReturn().getModelAndView().getModel().get("adminMenuList")));
		} finally {
			jdbc.update("UPDATE RFC_COMTNMANAGER SET GROUP_ID = NULL WHERE EMPLYR_ID = 'admin'");
			jdbc.update("DELETE FROM RFC_COMTNGROUPMENUROLES WHERE ADM_SID LIKE 'ADM_T6B%'");
			jdbc.update("DELETE FROM RFC_COMTNADMINMENUROLES WHERE ADM_SID LIKE 'ADM_T6B%'");
			jdbc.update("DELETE FROM RFC_COMTNADMINMENU WHERE ADM_SID LIKE 'ADM_T6B%'");
		}
		mockMvc.perform(get("/iam/main/bottom.sko").session(admin)).andExpect(view().name("rfc3/iam/main/bottom"));
		String options = (String) mockMvc.perform(get("/iam/main/role.sko").session(admin).param("roleId", "ROLE_ADMIN")).andExpect(view().name("rfc3/iam/main/role"))
			.andReturn().getModelAndView().getModel().get("roleOptionStr");
		assertTrue(options, options.contains("<option value='ROLE_ADMIN' selected>"));
	}

	@Test
	public void mainPageCountsLoginsAndUsersPerSiteGroup() throws Exception {
		Map<?, ?> model = mockMvc.perform(get("/iam/main/main.sko").session(admin)).andExpect(view().name("rfc3/iam/main/main")).andReturn().getModelAndView().getModel();
		int logins = jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNLOGINHISTORY WHERE SGROUP_ID = 'SGRP_00001' AND LOGIN_STATUS = 'ok'", Integer.class);
		List<?> today = (List<?>) ((Map<?, ?>) model.get("loginAllList")).get("기본 사이트");
		assertEquals(logins, today.get(3));
		assertTrue((Integer) today.get(0) >= 1);
		int users = jdbc.queryForObject("SELECT (SELECT COUNT(*) FROM RFC_COMTNMANAGER WHERE SGROUP_ID = 'SGRP_00001') + (SELECT COUNT(*) FROM RFC_COMTNMEMBER WHERE SGROUP_ID = 'SGRP_00001')", Integer.class);
		assertEquals(users, ((List<?>) ((Map<?, ?>) model.get("userAllList")).get("기본 사이트")).get(3));
		assertEquals(null, model.get("visitCounterList"));
	}

	@Test
	public void mainPageVisitorsAndBoardsWhenTheRecentStatisticsAreOn() throws Exception {
		String visit = "INSERT INTO RFC_COMTNVISITCOUNTER (COUNTER_SID, SGROUP_ID, DOMAIN_ID, ACCESS_DATE) VALUES (?, 'SGRP_00001', 'DOM_T6B01', DATE_FORMAT(NOW() - INTERVAL ? DAY, '%Y%m%d'))";
		jdbc.update(visit, 96001, 0);
		jdbc.update(visit, 96002, 3);
		jdbc.update(visit, 96003, 100);
		changeSettings("Globals.Admin.Recent.Visitor.Statistics.is", "true");
		Map<?, ?> model = mockMvc.perform(get("/iam/main/main.sko").session(admin)).andExpect(view().name("rfc3/iam/main/main")).andReturn().getModelAndView().getModel();
		assertEquals(Arrays.asList(1, 2, 2, 3), ((Map<?, ?>) model.get("visitCounterList")).get("통계도메인"));
		StatVO board = null;
		for (Object o : (List<?>) model.get("selectBoardDataMainCounterCnt")) {
			assertTrue(!"BBS_T6B02".equals(((StatVO) o).getBoardId()));
			if ("BBS_T6B01".equals(((StatVO) o).getBoardId())) board = (StatVO) o;
		}
		assertEquals(Arrays.asList(2, 2, 3, 3), Arrays.asList(board.getCurCnt(), board.getBefore7DayCnt(), board.getBefore30DayCnt(), board.getAllCnt()));
	}

	private List<?> status(String url, String... params) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = get(url).session(admin).param("sgroupId", "SGRP_00001").param("domainId", "DOM_T6B01");
		for (int i = 0; i < params.length; i += 2) request.param(params[i], params[i + 1]);
		return (List<?>) mockMvc.perform(request).andReturn().getModelAndView().getModel().get("selectBoardDataStatList");
	}

	@Test
	public void boardStatusCountsNormalNoticeBlockedAndDeletedPosts() throws Exception {
		mockMvc.perform(get("/cms/board/boardStatusList.do").session(admin)).andExpect(view().name("rfc3/cms/board/history/board_status_list"))
			.andExpect(model().attributeExists("sgroupList", "domainList", "paginationInfo"));
		List<?> rows = status("/cms/board/boardStatusList.do");
		assertEquals(1, rows.size());
		StatVO row = (StatVO) rows.get(0);
		assertEquals("통계게시판", row.getBoardTitle());
		assertEquals(Arrays.asList(4, 1, 1, 1, 1), Arrays.asList(row.getCnt(), row.getNormalCnt(), row.getNoticeCnt(), row.getDenyCnt(), row.getDelCnt()));
		// the period: posts written from the start date to the end date
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		row = (StatVO) status("/cms/board/boardStatusList.do", "startDateStr", today, "endDateStr", today).get(0);
		assertEquals(Arrays.asList(2, 1, 1, 0, 0), Arrays.asList(row.getCnt(), row.getNormalCnt(), row.getNoticeCnt(), row.getDenyCnt(), row.getDelCnt()));
		mockMvc.perform(get("/cms/board/boardStatusExcel.do").session(admin)).andExpect(view().name("rfc3/cms/board/history/board_status_excel"));
	}
}
