package egovframework.rfc3.visitcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.test.RFCTestSupport;
import egovframework.rfc3.visitcounter.vo.VisitCounterVO;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class VisitCounterTest extends RFCTestSupport {

	private static final String CHROME = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

	private void visit(long sid, String date, String time, int dow, String ip, String browser) {
		jdbc.update("INSERT INTO RFC_COMTNVISITCOUNTER (COUNTER_SID, SGROUP_ID, DOMAIN_ID, CONNECT_IP, CONNECT_OS, BROWSER, ACCESS_DATE, ACCESS_TIME, DAY_OF_WEEK) "
			+ "VALUES (?, 'SGRP_00001', 'DOM_0000001', ?, 'Windows NT 10.0', ?, ?, ?, ?)", sid, ip, browser, date, time, dow);
	}

	private Map<String, Object> page(MockHttpSession s, String view, String... params) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder rb = get("/cms/visitcounter/" + view + ".sko").session(s).param("sgroupId", "SGRP_00001");
		for (int i = 0; i < params.length; i += 2) rb.param(params[i], params[i + 1]);
		return mockMvc.perform(rb).andExpect(view().name("rfc3/cms/visitcounter/" + view)).andReturn().getModelAndView().getModel();
	}

	@SuppressWarnings("unchecked")
	private List<VisitCounterVO> rows(Map<String, Object> m) {
		return (List<VisitCounterVO>) m.get("counterVOList");
	}

	// a visitor is counted once per session, with the browser and OS read from the user agent
	@Test
	public void visitIsCountedOncePerSession() throws Exception {
		MockHttpSession v = new MockHttpSession();
		mockMvc.perform(get("/visitcounter/visitcounter.do").session(v).header("user-agent", CHROME).param("refer", "http://localhost/"))
			.andExpect(view().name("rfc3/user/visitcounter/visitcounter"));
		mockMvc.perform(get("/visitcounter/visitcounter.do").session(v).header("user-agent", CHROME));
		assertEquals("1,Chrome/120.0 S,Windows NT 10.0,DOM_0000001", jdbc.queryForObject("SELECT CONCAT(COUNT(*), ',', MAX(BROWSER), ',', MAX(CONNECT_OS), ',', MAX(DOMAIN_ID)) FROM RFC_COMTNVISITCOUNTER WHERE REFERER = 'http://localhost/'", String.class));
	}

	// the administrator's statistics by year, month, day, weekday, hour, IP, browser and OS, with the charts written
	@Test
	public void statisticsAndCharts() throws Exception {
		visit(9001, "20230105", "091500", 5, "10.0.0.1", "Firefox/115.0");
		visit(9002, "20240301", "091000", 6, "10.0.0.1", "Chrome/120.0");
		visit(9003, "20240302", "141000", 7, "10.0.0.2", "Chrome/120.0");
		MockHttpSession s = adminSession();

		Map<String, Object> m = page(s, "yearlist");
		String chart = (String) m.get("fileName");
		assertTrue(chart, chart.startsWith("chart_year_"));
		assertTrue(new File("src/main/webapp/upload_data/visitcounter/" + chart).isFile());
		assertEquals("2023:1 2024:2 ", text(rows(m), "accessDate"));
		assertEquals("202403:2 ", text(rows(page(s, "monthlist", "accessDate", "2024")), "accessDate"));
		assertEquals("20240301:1 20240302:1 ", text(rows(page(s, "datelist", "accessDate", "2024, 03")), "accessDate"));
		assertEquals("6:1 7:1 ", text(rows(page(s, "weeklist", "startDate", "2024-03-01", "endDate", "2024-03-31")), "dayOfWeek"));
		assertEquals("09:2 14:1 ", text(rows(page(s, "timelist")), "accessTime"));
		m = page(s, "iplist", "pageUnit", "1", "pageSize", "10");
		assertEquals("10.0.0.1:2 ", text(rows(m), "connectIp"));
		assertEquals(2, ((egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo) m.get("paginationInfo")).getTotalRecordCount());
		assertEquals("Chrome/120.0:2 Firefox/115.0:1 ", text(rows(page(s, "browserlist")), "browser"));
		assertEquals("Windows NT 10.0:3 ", text(rows(page(s, "oslist")), "connectOs"));
		for (String d : new String[] {"yeardownload", "monthdownload", "datedownload", "weekdownload", "timedownload", "ipdownload", "browserdownload", "osdownload"}) {
			assertTrue(d, rows(page(s, d, "accessDate", "2024")).size() > 0);
		}
		// another site group sees none of these visits
		mockMvc.perform(get("/cms/visitcounter/yearlist.sko").session(s).param("sgroupId", "SGRP_99999")).andExpect(model().attribute("counterVOList", new java.util.ArrayList<Object>()));
	}

	private String text(List<VisitCounterVO> l, String key) throws Exception {
		StringBuilder b = new StringBuilder();
		for (VisitCounterVO v : l) b.append(org.apache.commons.beanutils.PropertyUtils.getProperty(v, key)).append(':').append(v.getAccessCount()).append(' ');
		return b.toString();
	}
}
