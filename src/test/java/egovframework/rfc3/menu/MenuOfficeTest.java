package egovframework.rfc3.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.layout.SiteTestSupport;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.menu.vo.MenuVO;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** the persons in charge of menus: set from the site, listed for the managers, uploaded from a spreadsheet */
public class MenuOfficeTest extends SiteTestSupport {

	private static final long PART = 9001;

	@Before
	public void officePart() {
		jdbc.update("REPLACE INTO RFC_COMTNOFFICE (OFFICE_CD, SGROUP_ID, OFFICE_NM) VALUES ('OFC0001', ?, 'Office')", SGROUP);
		jdbc.update("REPLACE INTO RFC_COMTNOFFICEPART (OFFICE_PT_SID, SGROUP_ID, OFFICE_CD, USER_ID, USER_NM) VALUES (?, ?, 'OFC0001', ?, 'Admin')", PART, SGROUP, ADMIN_ID);
	}

	private Map<String, Object> shown(MockHttpServletRequestBuilder b, String view) throws Exception {
		return mockMvc.perform(b.session(admin)).andExpect(view().name(view)).andReturn().getModelAndView().getModel();
	}

	private String menu(String column, String menuCd) {
		return jdbc.queryForObject("SELECT " + column + " FROM RFC_COMTNMENU WHERE MENU_CD = ?", String.class, menuCd);
	}

	// the site-side form of a menu's person in charge; saving it passes the person to the chosen sub menus and grants the menu
	@Test
	public void personInChargeIsSetAndTheMenuListedForThem() throws Exception {
		String top = newMenu(null, 1, "Office", 0);
		String sub = newMenu(top, 2, "Part", 0);
		assertEquals(sub, ((MenuVO) shown(get("/user/menu/officewrite.do").param("menuCd", sub), "rfc3/cms/menu/officewrite").get("menuVO")).getMenuCd());
		mockMvc.perform(post("/user/menu/updateofficeAct.do").session(admin).param("menuCd", top).param("menuDp", "1").param("sgroupId", SGROUP)
			.param("pcode", "OFC0001").param("officePtSid", String.valueOf(PART)).param("createOffice", "2").param("userId", ADMIN_ID).param("userName", "Admin"))
			.andExpect(redirectTo("/user/menu/useresult.do?command=officeupdate&message=success.common.update"));
		assertEquals("OFC0001", menu("PCODE", sub));
		assertEquals(String.valueOf(PART), menu("OFFICE_PT_SID", top));
		assertEquals(1023, (int) jdbc.queryForObject("SELECT MASK FROM RFC_COMTNVIEWRESOURCEROLE WHERE CATEGORY = ? AND REF_TYPE = 'USER' AND REF_ID = ?", Integer.class, top, ADMIN_ID));
		// the manager lists show the menus granted to the user, and no others
		List<MenuVO> mine = (List<MenuVO>) shown(get("/cms/menu/listmanager.sko").param("sgroupId", SGROUP), "rfc3/cms/menu/listmanager").get("menuList1");
		assertEquals(1, mine.size());
		assertEquals(top, mine.get(0).getMenuCd());
		assertEquals(1, ((List<?>) shown(get("/cms/menu/listmanager.sko").param("sgroupId", SGROUP), "rfc3/cms/menu/listmanager").get("menuList2")).size());
		mine = (List<MenuVO>) shown(get("/cms/menu/managerSearch.sko").param("sgroupId", SGROUP).param("userId", ADMIN_ID), "rfc3/cms/menu/listmanagerSearch").get("menuList1");
		assertEquals(top, mine.get(0).getMenuCd());
		shown(get("/cms/menu/menuExcelDown.sko").param("sgroupId", SGROUP).param("userId", ADMIN_ID), "rfc3/cms/menu/listmanagerExcel");
		List<ViewResourceRoleVO> roles = (List<ViewResourceRoleVO>) shown(get("/cms/menu/menuRoleSearch.sko").param("sgroupId", SGROUP).param("menuSearch1", top), "rfc3/cms/menu/menuRoleSearch").get("selectRoleUserList");
		assertEquals(ADMIN_ID, roles.get(0).getRefId());
		assertEquals("관리자", roles.get(0).getPermissionNm());
		shown(get("/cms/menu/menuRoleExcelDown.sko").param("sgroupId", SGROUP).param("menuSearch1", top), "rfc3/cms/menu/menuRoleExcel");
		// the specifier sample lists the menus having a person in charge
		List<MenuVO> sample = (List<MenuVO>) shown(get("/cms/menu/reprsample.sko"), "rfc3/cms/menu/reprsample").get("reprsampleList");
		String listed = "";
		for (MenuVO m : sample) listed += m.getMenuCd() + m.getSgroupNm() + " ";
		assertTrue(listed, listed.contains(top + "기본 사이트 " + sub + "기본 사이트"));
	}

	// a visitor is not the person in charge: the form and the update are refused
	@Test
	public void aVisitorIsRefused() throws Exception {
		String top = newMenu(null, 1, "Closed", 0);
		MockHttpSession visitor = new MockHttpSession(wac.getServletContext());
		mockMvc.perform(get("/user/menu/officewrite.do").session(visitor).param("menuCd", top))
			.andExpect(redirectTo("/user/menu/useresult.do?command=errorcms&message=fail.common.accessdeny"));
		mockMvc.perform(post("/user/menu/updateofficeAct.do").session(visitor).param("menuCd", top).param("pcode", "X"))
			.andExpect(redirectTo("/user/menu/useresult.do?command=errorcms&message=fail.common.accessdeny"));
		assertEquals(null, menu("PCODE", top));
		mockMvc.perform(get("/user/menu/useresult.do").param("command", "errorcms").param("message", "fail.common.accessdeny"))
			.andExpect(view().name("rfc3/user/menu/useresult")).andExpect(model().attribute("command", "errorcms"));
	}

	private byte[] sheet(String menuCd, String userId, String userNm) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		WritableWorkbook wb = Workbook.createWorkbook(out);
		WritableSheet s = wb.createSheet("menus", 0);
		s.addCell(new Label(4, 0, "menuCd"));
		s.addCell(new Label(4, 1, menuCd));
		s.addCell(new Label(6, 1, userId));
		s.addCell(new Label(7, 1, userNm));
		wb.write();
		wb.close();
		return out.toByteArray();
	}

	private String upload(String fileName, byte[] file) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(("--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\nContent-Type: application/vnd.ms-excel\r\n\r\n").getBytes("UTF-8"));
		body.write(file);
		body.write("\r\n--B--\r\n".getBytes("UTF-8"));
		return mockMvc.perform(post("/cms/menu/reprsampleAct.sko").session(admin).contentType(MediaType.parseMediaType("multipart/form-data; boundary=B")).content(body.toByteArray()))
			.andReturn().getResponse().getContentAsString();
	}

	// the uploaded spreadsheet maps each menu code to the person in charge named by id and name
	@Test
	public void specifierSheetIsUploaded() throws Exception {
		mockMvc.perform(get("/cms/menu/reprsampleWrite.sko").session(admin)).andExpect(view().name("rfc3/cms/menu/reprsample_write"));
		String menuCd = newMenu(null, 1, "Sheet", 0);
		assertTrue(upload("menus.xls", sheet(menuCd, ADMIN_ID, "Admin")).contains("일괄업로드가 완료되었습니다."));
		assertEquals("OFC0001", menu("PCODE", menuCd));
		assertEquals(String.valueOf(PART), menu("OFFICE_PT_SID", menuCd));
		// an unknown person, an unknown menu and a file that is not a spreadsheet are refused
		String other = newMenu(null, 1, "Other", 0);
		assertTrue(upload("menus.xls", sheet(other, "nobody", "Nobody")).contains("담당자ID"));
		assertTrue(upload("menus.xls", sheet("NO_SUCH_MENU", ADMIN_ID, "Admin")).contains("NO_SUCH_MENU"));
		assertTrue(upload("menus.txt", "x".getBytes("UTF-8")).contains(".xls"));
		assertEquals(null, menu("PCODE", other));
	}

	// the users a menu can be granted to, by id or name
	@Test
	public void findUser() throws Exception {
		List<LoginVO> users = (List<LoginVO>) shown(get("/cms/menu/finduser.sko").param("searchKeyword", ADMIN_ID), "rfc3/cms/menu/finduser").get("findUserList");
		assertEquals(ADMIN_ID + " admin@localhost", users.get(0).getId() + " " + users.get(0).getEmail());
	}
}
