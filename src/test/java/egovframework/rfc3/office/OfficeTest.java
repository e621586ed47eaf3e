package egovframework.rfc3.office;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.ui.ModelMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class OfficeTest extends RFCTestSupport {

	private String redirect(MvcResult r) {
		return r.getResponse().getRedirectedUrl().replace("&cpath=", "");
	}

	// the administrator adds a depth-1 office and one under it (codes numbered by depth), edits and lists them
	@Test
	public void administratorManagesOffices() throws Exception {
		jdbc.update("DELETE FROM RFC_COMTNOFFICE");
		MockHttpSession s = adminSession();
		assertEquals("/iam/office/result.sko?command=write&message=success.common.insert&isContinueInsert=null", redirect(mockMvc.perform(post("/iam/office/writeAct.sko").session(s)
			.param("sgroupId", "SGRP_00001").param("officeDp", "1").param("officeNm", "시청").param("officeIsUse", "true")).andReturn()));
		mockMvc.perform(post("/iam/office/writeAct.sko").session(s).param("sgroupId", "SGRP_00001").param("officeDp", "2").param("officeCd", "1000000000000").param("officeNm", "총무과"));
		assertEquals("1000000000000:0:시청,1000001000000:1000000000000:총무과", jdbc.queryForObject(
			"SELECT GROUP_CONCAT(CONCAT(OFFICE_CD, ':', OFFICE_PARENT_CD, ':', OFFICE_NM) ORDER BY OFFICE_CD) FROM RFC_COMTNOFFICE", String.class));
		mockMvc.perform(post("/iam/office/updateAct.sko").session(s).param("officeCd", "1000001000000").param("officeNm", "행정지원과").param("officeIsUse", "true"));
		assertEquals("행정지원과", jdbc.queryForObject("SELECT OFFICE_NM FROM RFC_COMTNOFFICE WHERE OFFICE_CD = '1000001000000'", String.class));

		MvcResult r = mockMvc.perform(get("/iam/office/list.sko").session(s).param("sgroupId", "SGRP_00001")).andExpect(view().name("rfc3/iam/office/list")).andReturn();
		assertEquals(1, ((List<?>) r.getModelAndView().getModel().get("officeList")).size());
		assertEquals("행정지원과", ((OfficeVO) ((List<?>) r.getModelAndView().getModel().get("officeList2")).get(0)).getOfficeNm());
		mockMvc.perform(get("/iam/office/result.sko").session(s).param("command", "write").param("message", "success.common.insert")).andExpect(view().name("rfc3/iam/office/result"));
	}

	// the stand-in of the outside organisation servers answers from its own data
	@Test
	public void standInAnswers() throws Exception {
		String xml = mockMvc.perform(get("/user/stub/orgapi/users.do").param("cd", "5370200")).andReturn().getResponse().getContentAsString();
		assertEquals(true, xml.contains("<logon_id>leeyh</logon_id>") && !xml.contains("kimcs"));
		assertEquals(true, mockMvc.perform(get("/user/stub/orgapi/users.do")).andReturn().getResponse().getContentAsString().startsWith("[{\"loginId\":\"kimcs\""));
	}

	// the services call the outside servers at the addresses of the settings (this machine, port 8080): the stand-in answers
	@Test
	public void servicesReadTheOutsideServers() throws Exception {
		HttpServer srv = null;
		try {
			srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
			srv.createContext("/", new HttpHandler() {
				public void handle(HttpExchange ex) {
					try {
						byte[] b = mockMvc.perform(get(ex.getRequestURI().toString())).andReturn().getResponse().getContentAsByteArray();
						ex.sendResponseHeaders(200, b.length);
						OutputStream out = ex.getResponseBody();
						out.write(b);
						out.close();
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
			});
			srv.start();
		} catch (BindException e) {
			srv = null; // the program itself is running there, with the same stand-in
		}
		try {
			jdbc.update("DELETE FROM RFC_COMTNOFFICE");
			jdbc.update("INSERT INTO RFC_COMTNOFFICE (OFFICE_CD, SGROUP_ID, OFFICE_PARENT_CD, OFFICE_NM, OFFICE_DP, OFFICE_REAL_CODE) VALUES "
				+ "('1000000000000', 'SGRP_00001', '0', '시청', 1, '5370000'), ('1000001000000', 'SGRP_00001', '1000000000000', '옛 이름', 2, '5370100')");
			OfficeService officeService = wac.getBean("OfficeService", OfficeService.class);
			List<HashMap<String, String>> depts = officeService.saeolSaengjeongData(new OfficeVO(), new ModelMap());
			assertEquals("5370100 총무과 5370000", depts.get(1).get("depcode") + " " + depts.get(1).get("depcodenm") + " " + depts.get(1).get("uprcode"));
			officeService.saeolSaengjeongSync(new OfficeVO(), new ModelMap());
			assertEquals("총무과", jdbc.queryForObject("SELECT OFFICE_NM FROM RFC_COMTNOFFICE WHERE OFFICE_CD = '1000001000000'", String.class));

			assertEquals(1, wac.getBean("OfficePartService", OfficePartService.class).onnaraUserDataList(new OfficeVO(), new ModelMap()));
			assertEquals("1:kimcs:5370100,2:leeyh:5370200", jdbc.queryForObject("SELECT GROUP_CONCAT(CONCAT(EMINWON_PART_IDS, ':', EMINWON_PART_USER_ID, ':', EMINWON_PART_DEPTID) "
				+ "ORDER BY EMINWON_PART_IDS) FROM RFC_COMTNOFFICEPART_ONNARA", String.class));
		} finally {
			if (srv != null) srv.stop(0);
		}
	}
}
