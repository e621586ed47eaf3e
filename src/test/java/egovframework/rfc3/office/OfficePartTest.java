package egovframework.rfc3.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.io.ByteArrayOutputStream;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MvcResult;

public class OfficePartTest extends RFCTestSupport {

	private MockHttpSession s;

	@Before
	public void offices() throws Exception {
		jdbc.update("DELETE FROM RFC_COMTNOFFICE");
		jdbc.update("DELETE FROM RFC_COMTNOFFICEPART");
		jdbc.update("INSERT INTO RFC_COMTNOFFICE (OFFICE_CD, SGROUP_ID, OFFICE_PARENT_CD, OFFICE_NM, OFFICE_DP, OFFICE_REAL_CODE) VALUES "
			+ "('1000000000000', 'SGRP_00001', '0', '시청', 1, '5370000'), ('1000001000000', 'SGRP_00001', '1000000000000', '총무과', 2, '5370100')");
		s = adminSession();
	}

	@After
	public void adminBelongsToNoOfficeAgain() {
		jdbc.update("UPDATE RFC_COMTNMANAGER SET ORGNZT_ID = NULL, OFFICE_CD = NULL, OFCPS_NM = NULL, OFFM_TELNO = NULL, FXNUM = NULL WHERE EMPLYR_ID = 'admin'");
	}

	private String json(String url, String... params) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder b = get(url).session(s);
		for (int i = 0; i < params.length; i += 2) b.param(params[i], params[i + 1]);
		return mockMvc.perform(b).andReturn().getResponse().getContentAsString();
	}

	// the administrator adds a person in charge to an office, edits, lists and deletes the row; the account follows the row
	@Test
	public void administratorManagesOfficeParts() throws Exception {
		MvcResult r = mockMvc.perform(post("/iam/officepart/writeAct.sko").session(s).param("sgroupId", "SGRP_00001").param("officeCd", "1000000000000")
			.param("officeCd2", "1000001000000").param("userId", "admin").param("userNm", "관리자").param("ofcpsNm", "주무관").param("officeTel", "063-100-1000")
			.param("officePtIx", "1").param("officePtIsUse", "1").param("officePtMemo", "인사")).andReturn();
		assertEquals("/iam/officepart/result.sko?command=write&message=success.common.insert&isContinueInsert=null", r.getResponse().getRedirectedUrl().replace("&cpath=", ""));
		long sid = jdbc.queryForObject("SELECT OFFICE_PT_SID FROM RFC_COMTNOFFICEPART WHERE USER_ID = 'admin'", Long.class);
		assertEquals("1000001000000", jdbc.queryForObject("SELECT OFFICE_CD FROM RFC_COMTNOFFICEPART", String.class));
		assertEquals("1000001000000", jdbc.queryForObject("SELECT ORGNZT_ID FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 'admin'", String.class));

		assertEquals("/iam/officepart/result.sko?command=update&message=success.common.update", mockMvc.perform(post("/iam/officepart/updateAct.sko").session(s)
			.param("officePtSid", "" + sid).param("sgroupId", "SGRP_00001").param("officeCd2", "1000001000000").param("userId", "admin").param("userNm", "관리자")
			.param("officeTel", "063-100-2000").param("officePtIx", "2").param("officePtIsUse", "1")).andReturn().getResponse().getRedirectedUrl().replace("&cpath=", ""));
		assertEquals("063-100-2000", jdbc.queryForObject("SELECT OFFICE_TEL FROM RFC_COMTNOFFICEPART", String.class));

		r = mockMvc.perform(get("/iam/officepart/list.sko").session(s).param("sgroupId", "SGRP_00001").param("officeCd", "1000000000000"))
			.andExpect(view().name("rfc3/iam/officepart/list")).andReturn();
		List<?> parts = (List<?>) r.getModelAndView().getModel().get("officePartList");
		assertEquals("총무과 관리자 기본 사이트", ((OfficePartVO) parts.get(0)).getOfficeNm() + " " + ((OfficePartVO) parts.get(0)).getUserNm() + " " + ((OfficePartVO) parts.get(0)).getSgroupNm());
		mockMvc.perform(get("/iam/officepart/write.sko").session(s).param("command", "update").param("officePtSid", "" + sid).param("officeCd", "1000001000000"))
			.andExpect(view().name("rfc3/iam/officepart/write"));
		mockMvc.perform(get("/iam/officepart/finduser.sko").session(s).param("index", "1")).andExpect(view().name("rfc3/iam/officepart/finduser"));
		OfficePartVO form = (OfficePartVO) mockMvc.perform(get("/iam/officepart/officewrite.sko").session(s).param("command", "update").param("officePtSid", "" + sid))
			.andExpect(view().name("rfc3/iam/officepart/officewrite")).andReturn().getModelAndView().getModel().get("officePartVO");
		assertEquals("admin update", form.getUserId() + " " + form.getCommand());
		List<?> found = (List<?>) mockMvc.perform(get("/iam/officepart/finduserAll.sko").session(s).param("index", "1")).andExpect(view().name("rfc3/iam/officepart/finduser"))
			.andReturn().getModelAndView().getModel().get("findUserList");
		assertTrue(found.size() > 0);
		mockMvc.perform(get("/iam/officepart/mylist.sko").session(s)).andExpect(view().name("rfc3/iam/officepart/mylist"));
		mockMvc.perform(get("/cms/officepart/webList.do").session(s).param("sgroupId", "SGRP_00001")).andExpect(view().name("rfc3/user/module/office_partW"));

		// the JSON lists of the messenger and the manager screens
		assertTrue(json("/manager/officepart/listJson.do", "officeCd", "1000000000000").contains("\"emailAdres\":\"admin@localhost\""));
		assertTrue(json("/messenger/officePartAll.do", "officePartCd", "1000001000000").contains("\"officeTel\":\"063-100-2000\""));
		assertTrue(json("/messenger/officePartApi.do", "searchOfficeCondition", "2", "searchKeyword", "총무").contains("\"userId\":\"admin\""));
		String offices = json("/messenger/office.do", "officeDpArr", "2", "officeCdArr", "1000", "officeSingleCd", "1000000000000");
		assertTrue(offices.contains("\"OfficeData1\":[{") && offices.indexOf("총무과") > 0 && offices.indexOf("시청") > 0);
		assertTrue(json("/manager/office/officeJson.do", "sgroupId", "SGRP_00001").matches(".*\"officeData1\":\\[\\{.*\"officeNm\":\"시청\".*"));
		assertTrue(json("/messenger/officeAll.do", "sgroupId", "SGRP_00001", "officeDp", "1").contains("\"Data2\":[{"));
		mockMvc.perform(get("/messenger/all_dept.sko")).andExpect(view().name("rfc3/iam/cmm/egovErrorStr")); // this address is not an allowed one

		// the office's own form (the person's row edited from the office board)
		assertEquals("/iam/officepart/result.sko?command=update&message=success.common.update", mockMvc.perform(post("/iam/officepart/officeupdate.sko").session(s)
			.param("officePtSid", "" + sid).param("officeCd", "1000000000000").param("userId", "admin").param("officeTel", "063-100-3000").param("officePtIx", "2")
			.param("officePtIsUse", "1")).andReturn().getResponse().getRedirectedUrl().replace("&cpath=", ""));
		assertEquals("1000000000000 063-100-3000", jdbc.queryForObject("SELECT CONCAT(P.OFFICE_CD, ' ', M.OFFM_TELNO) FROM RFC_COMTNOFFICEPART P, RFC_COMTNMANAGER M WHERE M.EMPLYR_ID = P.USER_ID", String.class));
		// the people in charge of an administrator menu, with their offices' names
		jdbc.update("INSERT INTO RFC_COMTNADMINMENUOFFICE (AUTH_SID, ADM_SID, SGROUP_ID, OFFICE_CD, OFFICE_CD2) VALUES (96001, 'ADM96', 'SGRP_00001', '1000000000000', '1000001000000')");
		List<?> auth = (List<?>) mockMvc.perform(get("/iam/menu/authList.sko").session(s).param("admSid", "ADM96")).andExpect(view().name("rfc3/iam/menu/authlist"))
			.andReturn().getModelAndView().getModel().get("menuAuthList");
		assertEquals("시청 > 총무과", ((egovframework.rfc3.iam.vo.AdminMenuOfficeVO) auth.get(0)).getOfficeNm());
		r = mockMvc.perform(get("/iam/menu/authWrite.sko").session(s).param("command", "update").param("authSid", "96001")).andExpect(view().name("rfc3/iam/menu/authwrite")).andReturn();
		assertEquals("1000001000000", ((egovframework.rfc3.iam.vo.AdminMenuOfficeVO) r.getModelAndView().getModel().get("getAdminMenuOffice")).getOfficeCd2());
		jdbc.update("DELETE FROM RFC_COMTNADMINMENUOFFICE WHERE AUTH_SID = 96001");

		mockMvc.perform(post("/iam/officepart/deleteAct.sko").session(s).param("officePtSid", "" + sid));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNOFFICEPART", Integer.class));
	}

	// the Excel sheet adds a person to an office without one and fills the free row of an office; a person named again leaves the old row
	@Test
	public void excelBatchUpload() throws Exception {
		jdbc.update("INSERT INTO RFC_COMTNOFFICEPART (OFFICE_PT_SID, SGROUP_ID, OFFICE_CD, OFFICE_PT_IX) VALUES (900, 'SGRP_00001', '1000001000000', 1)");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		WritableWorkbook wb = Workbook.createWorkbook(out);
		WritableSheet sh = wb.createSheet("parts", 0);
		String[][] rows = {{"office", "id", "email", "tel", "mobile", "fax", "work", "order", "use"},
			{"1000000000000", "admin", "", "063-1", "010-1-2", "063-9", "총괄", "1", "1"}, {"1000001000000", "admin", "", "063-2", "", "", "서무", "2", "1"}};
		for (int i = 0; i < rows.length; i++) for (int j = 0; j < 9; j++) sh.addCell(new Label(j, i, rows[i][j]));
		wb.write();
		wb.close();
		upload("parts.xls", out.toByteArray());
		assertEquals("900:1000001000000:admin:063-2,null:1000000000000:null:063-1", jdbc.queryForObject("SELECT GROUP_CONCAT(CONCAT_WS(':', IF(OFFICE_PT_SID = 900, '900', 'null'), "
			+ "OFFICE_CD, IFNULL(USER_ID, 'null'), OFFICE_TEL) ORDER BY OFFICE_PT_SID DESC) FROM RFC_COMTNOFFICEPART", String.class));

		String alert = upload("parts.txt", "x".getBytes());
		assertTrue(alert.contains(".xls"));
		mockMvc.perform(get("/iam/officepart/batchUpload.sko").session(s)).andExpect(view().name("rfc3/iam/officepart/batchUpload"));
	}

	// the department list kept from the organisation server, shown from its top department; offices renamed and linked in one go
	@Test
	public void saeolListAndReplace() throws Exception {
		jdbc.update("DELETE FROM RFC_COMTNOFFICE_EMINWON");
		jdbc.update("INSERT INTO RFC_COMTNOFFICE_EMINWON VALUES (1, '5370000', '본청', '0', '1'), (2, '5370100', '총무과', '5370000', '2'), (3, '5370200', '민원과', '5370000', '3')");
		MvcResult r = mockMvc.perform(get("/iam/office/listSaeol.sko").session(s)).andExpect(view().name("rfc3/iam/office/listSaeol")).andReturn();
		assertEquals("[{depcode=5370100, depcodenm=총무과, uprcode=5370000, deptrank=2, useyn=, officeCd=1000001000000, officeNm=총무과}, "
			+ "{depcode=5370200, depcodenm=민원과, uprcode=5370000, deptrank=3, useyn=, officeCd=null, officeNm=null}]", r.getModelAndView().getModel().get("officeList").toString());

		mockMvc.perform(post("/iam/office/replaceOfficeUpdateAct.sko").session(s).param("officeCd", "1000001000000").param("officeNm", "민원과").param("officeRealCode", "5370200")
			.param("sgroupId", "SGRP_00001"));
		assertEquals("민원과 5370200", jdbc.queryForObject("SELECT CONCAT(OFFICE_NM, ' ', OFFICE_REAL_CODE) FROM RFC_COMTNOFFICE WHERE OFFICE_CD = '1000001000000'", String.class));
		mockMvc.perform(get("/iam/office/replaceOffice.sko").session(s).param("sgroupId", "SGRP_00001")).andExpect(view().name("rfc3/iam/office/officereplace"));
	}

	// the SOAP endpoints of context-cxf.xml answer a call through CXF's servlet
	@Test
	public void soapEndpointsAnswer() throws Exception {
		CXFServlet cxf = new CXFServlet();
		cxf.init(new MockServletConfig(wac.getServletContext(), "cxf"));
		assertTrue(soap(cxf, "OfficeService", "selectOfficeListVO", "<officeCd>1000001000000</officeCd>").contains("<officeNm>총무과</officeNm>"));
		jdbc.update("INSERT INTO RFC_COMTNOFFICEPART (OFFICE_PT_SID, SGROUP_ID, OFFICE_CD, USER_ID) VALUES (901, 'SGRP_00001', '1000001000000', 'admin')");
		assertTrue(soap(cxf, "OfficePartService", "selectOfficePartUsertCnt", "<officePartVO><userId>admin</userId></officePartVO>").contains("<return>1</return>"));
	}

	// a multipart body as a browser sends it: the dispatcher's multipart resolver reads it after the filters, as in the container
	private String upload(String name, byte[] data) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(("--b\r\nContent-Disposition: form-data; name=\"sgroupId\"\r\n\r\nSGRP_00001\r\n--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
			+ name + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		body.write(data);
		body.write("\r\n--b--\r\n".getBytes("UTF-8"));
		return mockMvc.perform(post("/iam/officepart/batchUploadAct.sko").session(s).contentType(MediaType.parseMediaType("multipart/form-data; boundary=b"))
			.content(body.toByteArray())).andReturn().getResponse().getContentAsString();
	}

	private String soap(CXFServlet cxf, String service, String op, String args) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest(wac.getServletContext(), "POST", "/services/" + service);
		req.setServletPath("/services");
		req.setPathInfo("/" + service);
		req.setContentType("text/xml; charset=UTF-8");
		req.setContent(("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><n:" + op + " xmlns:n=\"http://service.office.rfc3.egovframework/\">"
			+ args + "</n:" + op + "></s:Body></s:Envelope>").getBytes("UTF-8"));
		MockHttpServletResponse res = new MockHttpServletResponse();
		cxf.service(req, res);
		return new String(res.getContentAsByteArray(), "UTF-8");
	}
}
