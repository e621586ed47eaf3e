package egovframework.rfc3.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.search.vo.SearchResultVO;
import egovframework.rfc3.search.vo.SearchVO;
import egovframework.rfc3.search.web.SearchManager;
import egovframework.rfc3.search.web.SearchSchedule;
import egovframework.rfc3.test.RFCTestSupport;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.scheduling.quartz.JobDetailBean;

public class SearchTest extends RFCTestSupport {

	// a site group and a searchable domain of this test alone, so the counts see no other test's pages and posts
	@Before
	public void siteWithAPageAndAPost() {
		removeSite();
		jdbc.update("INSERT INTO RFC_COMTNSITEGROUP (SGROUP_ID, SGROUP_NM) VALUES ('SGRP_07001', 'search')");
		jdbc.update("INSERT INTO RFC_COMTNDOMAIN (DOMAIN_ID, SGROUP_ID, DOMAIN, DOMAIN_NM, PORT, IS_USE, IS_SEARCH, CREATE_DATE) VALUES ('DOM_0007001', 'SGRP_07001', 'search.test', 'search', '80', '1', 'true', NOW())");
		jdbc.update("INSERT INTO RFC_COMTNCONTENTS (CONTENTS_SID, SGROUP_ID, DOMAIN_ID, MENU_CD, CONTENTS_TYPE, CONTENTS_CONTENT, CONTENTS_BOARD_ID) VALUES (97001, 'SGRP_07001', 'DOM_0007001', 'M7001', 'html', '<p>도서관 이용 안내</p>', 'BBS_7001')");
		jdbc.update("INSERT INTO RFC_COMTNMENU (MENU_CD, SGROUP_ID, DOMAIN_ID, MENU_NM, MENU_CONTENTS_SID) VALUES ('M7001', 'SGRP_07001', 'DOM_0007001', '도서관 안내', 97001)");
		jdbc.update("INSERT INTO RFC_COMTNBBS (BOARD_SID, BOARD_ID, SGROUP_ID, DOMAIN_ID, BOARD_TITLE) VALUES (97001, 'BBS_7001', 'SGRP_07001', 'DOM_0007001', '공지')");
		jdbc.update("INSERT INTO RFC_COMTNBBSDATA (DATA_SID, BOARD_ID, BOARD_SID, DATA_TITLE, DATA_CONTENT, REGISTER_DT) VALUES (97001, 'BBS_7001', 97001, '휴관 공지', '정기 휴관일 알림', NOW())");
		jdbc.update("INSERT INTO RFC_COMTNBBSDATA (DATA_SID, BOARD_ID, BOARD_SID, DATA_TITLE, DATA_CONTENT, DATA_SECRET, REGISTER_DT) VALUES (97002, 'BBS_7001', 97001, '비밀글', '비밀', 1, NOW())");
	}

	@After
	public void removeSite() {
		jdbc.update("DELETE FROM RFC_COMTNBBSDATA WHERE BOARD_ID = 'BBS_7001'");
		jdbc.update("DELETE FROM RFC_COMTNBBS WHERE BOARD_ID = 'BBS_7001'");
		jdbc.update("DELETE FROM RFC_COMTNMENU WHERE MENU_CD = 'M7001'");
		jdbc.update("DELETE FROM RFC_COMTNCONTENTS WHERE CONTENTS_SID = 97001");
		jdbc.update("DELETE FROM RFC_COMTNDOMAIN WHERE DOMAIN_ID = 'DOM_0007001'");
		jdbc.update("DELETE FROM RFC_COMTNSITEGROUP WHERE SGROUP_ID = 'SGRP_07001'");
	}

	// the administrator sees what the index would hold, per type, for the searchable domains
	@Test
	public void administratorListsAndRunsTheIndexSearch() throws Exception {
		MockHttpSession s = adminSession();
		mockMvc.perform(get("/cms/search/list.sko").session(s).param("sgroupId", "SGRP_07001"))
			.andExpect(view().name("rfc3/cms/search/list")).andExpect(model().attribute("contentsCount", 1)).andExpect(model().attribute("dataCount", 1));
		Map<String, Object> m = mockMvc.perform(post("/cms/search/indexAct.sko").session(s).param("sgroupId", "SGRP_07001").param("indexingType", "data"))
			.andExpect(view().name("rfc3/cms/search/searchAction")).andReturn().getModelAndView().getModel();
		@SuppressWarnings("unchecked") List<SearchResultVO> data = (List<SearchResultVO>) m.get("dataMap");
		assertEquals("휴관 공지 M7001", data.get(0).getDataTitle() + " " + data.get(0).getMenuCd());
		assertEquals(null, m.get("contentsMap"));
	}

	// the scheduled job indexes the site; a visitor's search then finds the menu page and the post
	@Test
	public void scheduleIndexesAndVisitorSearchFinds() throws Exception {
		SearchSchedule job = new SearchSchedule();
		org.springframework.beans.BeanWrapper bw = new org.springframework.beans.BeanWrapperImpl(job);
		bw.setPropertyValues(((org.quartz.JobDetail) wac.getBean("searchIndexJob", JobDetailBean.class)).getJobDataMap());
		Method run = SearchSchedule.class.getDeclaredMethod("executeInternal", org.quartz.JobExecutionContext.class);
		run.setAccessible(true);
		run.invoke(job, (Object) null);

		SearchManager visitor = new SearchManager();
		List<SearchVO> found = visitor.getSearchList("contents", "도서관", null, "search.test.80", 0, 10);
		assertEquals(1, found.size());
		assertEquals("http://search.test/index.do?menuCd=M7001", found.get(0).getUrl());
		found = visitor.getSearchList("data", "휴관", null, "search.test.80", 0, 10);
		assertEquals(1, found.size());
		assertEquals(0, visitor.getSearchList("data", "비밀", null, "search.test.80", 0, 10).size());
	}

	// the job's purge: an entry not indexed today leaves the index
	@Test
	public void entryNotIndexedTodayIsPurged() throws Exception {
		SearchManager m = new SearchManager();
		SearchResultVO row = new SearchResultVO();
		row.setDomainId("DOM_0007001");
		row.setDataSid(97003);
		row.setDataTitle("폐관 공지");
		SearchVO old = m.initDocItem("data", row, "", "http://search.test", null);
		old.setIndexDate("20000101");
		assertTrue(m.addIndex("data", "", old));
		assertEquals(1, m.getSearchList("data", "폐관", null, "", 0, 10).size());
		m.modifyIndex("data");
		assertEquals(0, m.getSearchList("data", "폐관", null, "", 0, 10).size());
	}
}
