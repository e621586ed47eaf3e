package egovframework.rfc3.office;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.ui.ModelMap;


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
		r = mockMvc.perform(get("/iam/office/replaceOfficeSearch.sko").session(s).param("dp", "2").param("sgroupId", "SGRP_00001").param("thisOfficeCd", "1000001000000"))
			.andExpect(view().name("rfc3/iam/office/officesearch")).andExpect(model().attribute("getSearchOffice", "1000001000000")).andReturn();
		assertEquals("시청", ((OfficeVO) ((List<?>) r.getModelAndView().getModel().get("officeList1")).get(0)).getOfficeNm());
		// an office with offices under it stays; the one under it goes
		assertEquals("/iam/office/result.sko?command=officedelete&message=fail.isExistOffice", redirect(mockMvc.perform(post("/iam/office/deleteAct.sko").session(s).param("officeCd", "1000000000000")).andReturn()));
		assertEquals("/iam/office/result.sko?command=delete&message=success.common.delete", redirect(mockMvc.perform(post("/iam/office/deleteAct.sko").session(s).param("officeCd", "1000001000000")).andReturn()));
		assertEquals("1000000000000", jdbc.queryForObject("SELECT GROUP_CONCAT(OFFICE_CD) FROM RFC_COMTNOFFICE", String.class));
	}

	// the stand-in of the outside organisation servers answers from its own data
	@Test
	public void standInAnswers() throws Exception {
		String xml = mockMvc.perform(get("/user/stub/orgapi/users.do").param("cd", "5370200")).andReturn().getResponse().getContentAsString();
		assertEquals(true, xml.contains("<logon_id>leeyh</logon_id>") && !xml.contains("kimcs"));
		assertEquals(true, mockMvc.perform(get("/user/stub/orgapi/users.do")).andReturn().getResponse().getContentAsString().startsWith("[{\"loginId\":\"kimcs\""));
	}

	// the outside servers' addresses in the settings are this machine, port 8080: a small server there hands the calls to the stand-in
	@Before
	public void standInOnPort8080() throws Exception {
		standInsOnPort8080();
		jdbc.update("DELETE FROM RFC_COMTNOFFICE");
		jdbc.update("INSERT INTO RFC_COMTNOFFICE (OFFICE_CD, SGROUP_ID, OFFICE_PARENT_CD, OFFICE_NM, OFFICE_DP, OFFICE_REAL_CODE, OFFICE_IS_USE) VALUES "
			+ "('1000000000000', 'SGRP_00001', '0', '시청', 1, '5370000', 1), ('1000001000000', 'SGRP_00001', '1000000000000', '옛 이름', 2, '5370100', 1)");
	}

	@After
	public void restore() {
		jdbc.update("DELETE FROM RFC_COMTNOFFICE");
		for (String t : new String[] {"RFC_COMTNOFFICEPART", "RFC_COMTNOFFICEPART_ONNARA", "RFC_COMTNOFFICE_EMINWON"}) jdbc.update("DELETE FROM " + t);
		jdbc.update("DELETE FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID IN ('kimcs', 'leeyh')");
		jdbc.update("DELETE FROM RFC_COMTNMANAGER WHERE EMPLYR_ID IN ('kimcs', 'leeyh')");
	}

	private String rows(String sql) {
		return jdbc.queryForObject(sql, String.class);
	}

	// a feed of the given text, at a file address the services read as they read the outside servers
	private String feed(String json) throws Exception {
		File f = File.createTempFile("feed", ".json");
		f.deleteOnExit();
		Files.write(f.toPath(), json.getBytes("UTF-8"));
		return f.toURI().toString();
	}

	// the services call the outside servers at the addresses of the settings: the stand-in answers
	@Test
	public void servicesReadTheOutsideServers() throws Exception {
		OfficeService officeService = wac.getBean("OfficeService", OfficeService.class);
		changeSettings("Globals.Saeol.xml.Url", "http://127.0.0.1:8080/user/stub/orgapi/depts.do"); // a Saeol site (eminwon.isDB true): the XML department page
		List<HashMap<String, String>> depts = officeService.saeolSaengjeongData(new OfficeVO(), new ModelMap());
		assertEquals("5370100 총무과 5370000", depts.get(1).get("depcode") + " " + depts.get(1).get("depcodenm") + " " + depts.get(1).get("uprcode"));
		officeService.saeolSaengjeongSync(new OfficeVO(), new ModelMap());
		assertEquals("총무과", rows("SELECT OFFICE_NM FROM RFC_COMTNOFFICE WHERE OFFICE_CD = '1000001000000'"));

		assertEquals(1, wac.getBean("OfficePartService", OfficePartService.class).onnaraUserDataList(new OfficeVO(), new ModelMap()));
		String kept = "SELECT GROUP_CONCAT(CONCAT(EMINWON_PART_IDS, ':', EMINWON_PART_USER_ID, ':', EMINWON_PART_DEPTID) ORDER BY EMINWON_PART_IDS) FROM RFC_COMTNOFFICEPART_ONNARA";
		assertEquals("1:kimcs:5370100,2:leeyh:5370200", rows(kept));
		// a list whose second entry has no e-mail fails whole: the staff kept before stay
		changeSettings("Globals.eminwon.Url", feed("[{\"loginId\":\"parkjs\",\"deptId\":\"5370100\",\"name\":\"박지성\",\"num\":\"1\",\"office\":\"063-1\","
			+ "\"email\":\"p@city.example\",\"duty\":\"서무\",\"position\":\"주무관\"},{\"loginId\":\"choims\",\"deptId\":\"5370200\",\"name\":\"최민수\",\"num\":\"2\"}]"));
		assertEquals(0, wac.getBean("OfficePartService", OfficePartService.class).onnaraUserDataList(new OfficeVO(), new ModelMap()));
		assertEquals("1:kimcs:5370100,2:leeyh:5370200", rows(kept));
	}

	private static final String KEPT_DEPTS = "SELECT GROUP_CONCAT(CONCAT_WS(':', EMINWON_OP_SID, EMINWON_OP_DEPT_ID, EMINWON_OP_PAR_ID) ORDER BY EMINWON_OP_SID) FROM RFC_COMTNOFFICE_EMINWON";

	// the organisation (Onnara) department sync keeps the departments of the feed the settings name (a JSON array) under the institution
	// (Globals.Saeol.Qid), and the Saeol list shows them; with none kept the Saeol link screen finds none
	@Test
	public void onnaraDepartmentSync() throws Exception {
		MockHttpSession s = adminSession();
		assertEquals(0, ((List<?>) mockMvc.perform(get("/iam/office/writeSaeol.sko").session(s).param("sidList", "5370000")).andExpect(view().name("rfc3/iam/office/writeSaeol"))
			.andReturn().getModelAndView().getModel().get("list11")).size());
		mockMvc.perform(get("/user/office/onnaraOfficeUpdateAct.do"));
		assertEquals("1:5370000:0000000,2:5370100:5370000,3:5370200:5370000", rows(KEPT_DEPTS));
		// a feed whose second department has no update date fails whole: the departments kept before stay
		changeSettings("Globals.Saeol.xml.Url", feed("[{\"deptId\":\"5370300\",\"parentId\":\"5370000\",\"name\":\"재무과\",\"isValid\":\"Y\",\"idate\":\"20240101\","
			+ "\"udate\":\"20240101\",\"num\":\"4\"},{\"deptId\":\"5370400\",\"parentId\":\"5370000\",\"name\":\"세무과\",\"isValid\":\"Y\",\"idate\":\"20240101\",\"num\":\"5\"}]"));
		mockMvc.perform(get("/user/office/onnaraOfficeUpdateAct.do"));
		assertEquals("1:5370000:0000000,2:5370100:5370000,3:5370200:5370000", rows(KEPT_DEPTS));
		assertEquals(2, ((List<?>) mockMvc.perform(get("/iam/office/listSaeol.sko").session(s)).andExpect(view().name("rfc3/iam/office/listSaeol"))
			.andReturn().getModelAndView().getModel().get("officeList")).size()); // the departments under the institution
	}

	private static final String STAFF = "SELECT GROUP_CONCAT(CONCAT_WS(':', M.EMPLYR_ID, M.EMPLYR_NM, M.ORGNZT_ID, M.EMPLYR_STTUS_CODE, P.OFFICE_CD, P.OFFICE_PT_IS_USE, "
		+ "(SELECT ROLE_ID FROM RFC_COMTNAUTHORITIES A WHERE A.SUBJECT_ID = M.EMPLYR_ID)) ORDER BY M.EMPLYR_ID) FROM RFC_COMTNMANAGER M "
		+ "LEFT JOIN RFC_COMTNOFFICEPART P ON P.USER_ID = M.EMPLYR_ID WHERE M.EMPLYR_ID IN ('kimcs', 'leeyh')";

	// the civil-service staff sync: the linked offices listed; the staff of a department (offices whose code starts with its first six digits)
	// registered from the stand-in, and updated when run again
	@Test
	public void eminwonListAndUpdate() throws Exception {
		MockHttpSession s = adminSession();
		MvcResult r = mockMvc.perform(get("/iam/office/eminwonList.sko").session(s).param("sgroupId", "SGRP_00001")).andExpect(view().name("rfc3/iam/eminwon/list")).andReturn();
		assertEquals("시청", ((OfficeVO) ((List<?>) r.getModelAndView().getModel().get("officeList")).get(0)).getOfficeNm());
		assertEquals("/iam/eminwon/result.sko?command=error&message=no.common.eminwon", redirect(mockMvc.perform(get("/iam/office/eminwonUpdate.sko").session(s)).andReturn()));

		String done = "/iam/eminwon/result.sko?command=eminwon&message=success.common.eminwon";
		assertEquals(done, redirect(mockMvc.perform(get("/iam/office/eminwonUpdate.sko").session(s).param("officeRealCode", "5370100")).andReturn()));
		assertEquals("kimcs:김철수:1000001000000:P:1000001000000:1:ROLE_USER_MANAGER", rows(STAFF));
		jdbc.update("UPDATE RFC_COMTNMANAGER SET EMPLYR_NM = '옛 이름' WHERE EMPLYR_ID = 'kimcs'");
		assertEquals(done, redirect(mockMvc.perform(get("/iam/office/eminwonUpdate.sko").session(s).param("officeRealCode", "5370100")).andReturn()));
		assertEquals("kimcs:김철수:1000001000000:P:1000001000000:1:ROLE_USER_MANAGER", rows(STAFF));
		mockMvc.perform(get(done).session(s)).andExpect(view().name("rfc3/iam/eminwon/result"));
	}

	// the staff kept from the organisation server for the offices under one (Onnara: its first seven digits), shown against their members;
	// the chosen ones registered or updated
	@Test
	public void eminwonInfoAndApply() throws Exception {
		MockHttpSession s = adminSession();
		mockMvc.perform(get("/user/office/realOnnaraUpdateAct.do").session(s));
		assertEquals("/iam/eminwon/result.sko?command=error&message=no.common.eminwon", redirect(mockMvc.perform(get("/cms/menu/eminwonInfo.sko").session(s)).andReturn()));
		Map<String, Object> model = mockMvc.perform(get("/cms/menu/eminwonInfo.sko").session(s).param("officeRealCode", "5370100").param("officeCd", "1000001000000"))
			.andExpect(view().name("rfc3/iam/eminwon/info")).andReturn().getModelAndView().getModel();
		assertEquals(0, ((List<?>) model.get("eminwonUserLists")).size());
		List<?> fresh = (List<?>) model.get("newEminwonUserLists");
		assertEquals("kimcs 1000001000000", ((UserManageVO) fresh.get(0)).getEmplyrId() + " " + ((UserManageVO) fresh.get(0)).getOrgnztId());
		s.setAttribute("eminwonUserLists", model.get("eminwonUserLists")); // as the page keeps them for the apply
		s.setAttribute("newEminwonUserLists", fresh);
		String apply = mockMvc.perform(post("/cms/menu/eminwonAct.sko").session(s).param("officeCd", "1000001000000").param("officeRealCode", "5370100")
			.param("newEminwonCheck", "kimcs")).andReturn().getResponse().getContentAsString();
		assertEquals(true, apply.contains("eminwonInfo.sko?officeRealCode=5370100&officeCd=1000001000000"));
		assertEquals("kimcs:김철수:1000001000000:P:1000001000000:1:ROLE_USER_MANAGER", rows(STAFF));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNOFFICE WHERE PORTAL_DT IS NOT NULL", Integer.class));
	}

	// the departments chosen from the kept list become offices numbered by depth in the site group the settings name (refused while none is set)
	@Test
	public void writeSaeolAct() throws Exception {
		MockHttpSession s = adminSession();
		changeSettings("Globals.Saeol.sgroupId", "");
		assertEquals(true, mockMvc.perform(post("/iam/office/writeSaeolAct.sko").session(s)).andReturn().getResponse().getContentAsString().contains("sgroupId"));
		jdbc.update("DELETE FROM RFC_COMTNOFFICE");
		jdbc.update("INSERT INTO RFC_COMTNOFFICE_EMINWON VALUES (1, '5370000', '본청', '0', '1'), (2, '5370100', '총무과', '5370000', '2'), (3, '5370200', '민원과', '5370000', '3')");
		Map<String, Object> model = mockMvc.perform(get("/iam/office/writeSaeol.sko").session(s).param("sidList", "5370000")).andReturn().getModelAndView().getModel();
		for (String l : new String[] {"list11", "list22", "list33"}) s.setAttribute(l, model.get(l)); // as the page keeps them for the link
		changeSettings();
		assertEquals(true, mockMvc.perform(post("/iam/office/writeSaeolAct.sko").session(s)).andReturn().getResponse().getContentAsString().contains("self.close()"));
		assertEquals("1000000000000:0:본청:5370000,1000001000000:1000000000000:총무과:5370100,1000002000000:1000000000000:민원과:5370200", rows(
			"SELECT GROUP_CONCAT(CONCAT_WS(':', OFFICE_CD, OFFICE_PARENT_CD, OFFICE_NM, OFFICE_REAL_CODE) ORDER BY OFFICE_CD) FROM RFC_COMTNOFFICE"));
		assertEquals(null, s.getAttribute("list11"));
	}

	// an office moved under another: a copy numbered under the new parent takes its members, the old one is no longer used
	@Test
	public void replaceOfficeMoveAct() throws Exception {
		MockHttpSession s = adminSession();
		jdbc.update("INSERT INTO RFC_COMTNOFFICE (OFFICE_CD, SGROUP_ID, OFFICE_PARENT_CD, OFFICE_NM, OFFICE_DP, OFFICE_IS_USE) VALUES ('1001000000000', 'SGRP_00001', '0', '구청', 1, 1)");
		jdbc.update("INSERT INTO RFC_COMTNOFFICEPART (OFFICE_PT_SID, SGROUP_ID, OFFICE_CD, USER_ID) VALUES (902, 'SGRP_00001', '1000001000000', 'kimcs')");
		MvcResult r = mockMvc.perform(post("/iam/office/replaceOfficeMoveAct.sko").session(s).param("officeCd", "1000001000000").param("officeNm", "총무과")
			.param("officeRealCode", "5370100").param("officeCd1", "1001000000000").param("sgroupId", "SGRP_00001")).andReturn();
		assertEquals("/iam/office/replaceMoveOffice.sko?searchOffice=null&sgroupId=SGRP_00001", redirect(r));
		assertEquals("1000001000000:옛 이름:0,1001001000000:총무과:1", rows("SELECT GROUP_CONCAT(CONCAT_WS(':', OFFICE_CD, OFFICE_NM, OFFICE_IS_USE) ORDER BY OFFICE_CD) "
			+ "FROM RFC_COMTNOFFICE WHERE OFFICE_DP = 2"));
		assertEquals("1001001000000", rows("SELECT OFFICE_CD FROM RFC_COMTNOFFICEPART WHERE OFFICE_PT_SID = 902"));
	}

	// every linked office's staff read from the stand-in again: the members found are brought up to date
	@Test
	public void realOfficeUpdateAct() throws Exception {
		mockMvc.perform(get("/iam/office/eminwonUpdate.sko").session(adminSession()).param("officeRealCode", "5370100"));
		jdbc.update("UPDATE RFC_COMTNMANAGER SET EMPLYR_NM = '옛 이름', EMAIL_ADRES = NULL WHERE EMPLYR_ID = 'kimcs'");
		jdbc.update("UPDATE RFC_COMTNOFFICEPART SET USER_NM = '옛 이름' WHERE USER_ID = 'kimcs'");
		String staff = "SELECT CONCAT_WS(' ', M.EMPLYR_NM, M.EMAIL_ADRES, P.USER_NM) FROM RFC_COMTNMANAGER M JOIN RFC_COMTNOFFICEPART P ON P.USER_ID = M.EMPLYR_ID "
			+ "WHERE M.EMPLYR_ID = 'kimcs'";
		mockMvc.perform(get("/user/office/realOfficeUpdateAct.do"));
		String email = new DESede().encrypt("kimcs@city.example"); // stored DES-encrypted, as the staff screens write it
		assertEquals("김철수 " + email + " 옛 이름", rows(staff));
		changeSettings("Globals.Saeol.onnara.isCheck", "true"); // the civil-service (Saeol) site: the office row too
		mockMvc.perform(get("/user/office/realOfficeUpdateAct.do"));
		assertEquals("김철수 " + email + " 김철수", rows(staff));
	}
}
