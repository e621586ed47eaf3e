package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.iam.vo.DomainVO;

import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class DomainControllerTest extends SysAdminTestSupport {

	private MockHttpServletRequestBuilder form(String url, String domain, String port) {
		return post(url).session(admin).param("sgroupId", "SGRP_00001").param("domain", domain)
			.param("domainNm", "iam4 site").param("port", port).param("isAutoCt", "true").param("isUse", "true");
	}

	private String idOf(String domain) {
		return jdbc.queryForObject("SELECT DOMAIN_ID FROM RFC_COMTNDOMAIN WHERE DOMAIN = ?", String.class, domain);
	}

	@Test
	public void listShowsTheSeededDomains() throws Exception {
		List<?> list = (List<?>) modelOf(mockMvc.perform(get("/iam/domain/list.sko").session(admin).param("sgroupId", "SGRP_00001"))
			.andExpect(view().name("rfc3/iam/domain/list")).andExpect(model().attributeExists("sgroupList", "paginationInfo"))).get("domainList");
		assertEquals("DOM_0000001", ((DomainVO) list.get(0)).getDomainId());
	}

	@Test
	public void writeUpdateAndDeleteADomain() throws Exception {
		mockMvc.perform(form("/iam/domain/writeAct.sko", "iam4.example", "80").param("opStartDay", "20240101").param("opStartHour", "09")
			.param("opStartMin", "00").param("opEndDay", "20241231").param("opEndHour", "18").param("opEndMin", "30"))
			.andExpect(redirect("/iam/domain/result.sko?command=write&message=success.common.insert"));
		String id = idOf("iam4.example");
		assertTrue(id.startsWith("DOM_"));
		DomainVO stored = (DomainVO) modelOf(mockMvc.perform(get("/iam/domain/write.sko").session(admin).param("command", "update").param("domainId", id))
			.andExpect(view().name("rfc3/iam/domain/write"))).get("domainVO");
		assertEquals("202412311830", stored.getOpenPerEnd());
		assertEquals("18", stored.getOpEndHour());
		mockMvc.perform(form("/iam/domain/updateAct.sko", "iam4.example", "8081").param("domainId", id))
			.andExpect(redirect("/iam/domain/result.sko?command=update&message=success.common.update"));
		assertEquals("8081", jdbc.queryForObject("SELECT PORT FROM RFC_COMTNDOMAIN WHERE DOMAIN_ID = ?", String.class, id));
		mockMvc.perform(post("/iam/domain/deleteAct.sko").session(admin).param("domainId", id))
			.andExpect(redirect("/iam/domain/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNDOMAIN WHERE DOMAIN_ID = ?", id));
	}

	@Test
	public void aTakenHostAndPortIsRefused() throws Exception {
		mockMvc.perform(form("/iam/domain/writeAct.sko", "localhost", "80"))
			.andExpect(forwardedUrl("/iam/domain/write.sko")).andExpect(model().attribute("error", "common.isExistDomain.msg"));
		mockMvc.perform(form("/iam/domain/writeAct.sko", "localhost", "80").param("isContinueInsert", "Y"))
			.andExpect(redirect("/iam/domain/result.sko?command=exist&message=common.isExistDomain.msg&isContinueInsert=Y"));
		mockMvc.perform(form("/iam/domain/updateAct.sko", "localhost", "8080").param("domainId", "DOM_0000001"))
			.andExpect(forwardedUrl("/iam/domain/write.sko")).andExpect(model().attribute("error", "common.isExistDomain.msg"));
		mockMvc.perform(form("/iam/domain/writeAct.sko", "", "80"))
			.andExpect(view().name("rfc3/iam/domain/write")).andExpect(model().attributeExists("sgroupList")).andExpect(model().attributeHasFieldErrors("domainVO", "domain"));
	}

	@Test
	public void theLicensedSiteCountIsALimit() throws Exception {
		int licensed = RFConstants.SITECNT;
		RFConstants.SITECNT = count("SELECT COUNT(*) FROM RFC_COMTNDOMAIN");
		try {
			mockMvc.perform(form("/iam/domain/writeAct.sko", "over.example", "80"))
				.andExpect(forwardedUrl("/iam/domain/write.sko")).andExpect(model().attribute("error", "common.extra.msg"));
			mockMvc.perform(form("/iam/domain/writeAct.sko", "over.example", "80").param("isContinueInsert", "Y"))
				.andExpect(redirect("/iam/domain/result.sko?command=extra&message=common.extra.msg"));
			assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNDOMAIN WHERE DOMAIN = 'over.example'"));
		} finally {
			RFConstants.SITECNT = licensed;
		}
	}

	@Test
	public void domainAdministratorsAreAddedListedAndRemoved() throws Exception {
		mockMvc.perform(post("/iam/domain/adminWriteAct.sko").session(admin).param("domainId", "DOM_0000002").param("userId", "admin").param("sgroupId", "SGRP_00001"))
			.andExpect(redirect("/iam/domain/result.sko?command=admin_write&message=success.common.insert"));
		mockMvc.perform(post("/iam/domain/adminWriteAct.sko").session(admin).param("domainId", "DOM_0000002").param("userId", "admin").param("sgroupId", "SGRP_00001"))
			.andExpect(redirect("/iam/domain/result.sko?command=exist&message=common.isExist.msg"));
		List<?> admins = (List<?>) modelOf(mockMvc.perform(get("/iam/domain/adminList.sko").session(admin).param("domainId", "DOM_0000002").param("sgroupId", "SGRP_00001"))
			.andExpect(view().name("rfc3/iam/domain/adminList"))).get("domainUserList");
		assertEquals("시스템관리자", ((DomainVO) admins.get(0)).getUserNm());
		mockMvc.perform(get("/iam/domain/adminWrite.sko").session(admin).param("domainId", "DOM_0000002")).andExpect(view().name("rfc3/iam/domain/adminWrite"));
		mockMvc.perform(post("/iam/domain/adminDeleteAct.sko").session(admin).param("domainId", "DOM_0000002").param("userId", "admin"))
			.andExpect(redirect("/iam/domain/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNDOMAINADMIN"));
	}

	@Test
	public void aSiteIsCopiedFromAnotherDomain() throws Exception {
		List<?> sources = (List<?>) modelOf(mockMvc.perform(get("/iam/domain/domaincopy.sko").session(admin).param("domainId", "DOM_0000003"))
			.andExpect(view().name("rfc3/iam/domain/domaincopy")).andExpect(model().attributeExists("domainVO"))).get("domainList");
		assertEquals(2, sources.size());
		try {
			// menus at depths 1 to 3 in the source, on a layout of it: each is copied once, on the copy of that layout
			mockMvc.perform(post("/cms/layout/writeAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("domainId", "DOM_0000002")
				.param("layoutNm", "copy").param("layoutContent", "<div/>"));
			String layout = jdbc.queryForObject("SELECT LAYOUT_SID FROM RFC_COMTNLAYOUT WHERE DOMAIN_ID = 'DOM_0000002'", String.class);
			String parent = "";
			for (int depth = 1; depth <= 3; depth++) {
				mockMvc.perform(post("/cms/menu/writeAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("domainId", "DOM_0000002")
					.param("menuDp", String.valueOf(depth)).param("menuCd", parent).param("menuNm", "copy" + depth).param("layoutSid", layout));
				parent = jdbc.queryForObject("SELECT MENU_CD FROM RFC_COMTNMENU WHERE DOMAIN_ID = 'DOM_0000002' AND MENU_DP = ?", String.class, depth);
			}
			mockMvc.perform(post("/iam/domain/domaincopyAct.sko").session(admin).param("domainId", "DOM_0000003").param("copyDomainId", "DOM_0000002"))
				.andExpect(redirect("/iam/domain/result.sko?command=copy&message=success.common.copy"));
			assertEquals(3, count("SELECT COUNT(*) FROM RFC_COMTNMENU WHERE DOMAIN_ID = 'DOM_0000003'"));
			assertEquals(parent.replace("DOM_0000002", "DOM_0000003"), jdbc.queryForObject("SELECT MENU_CD FROM RFC_COMTNMENU WHERE DOMAIN_ID = 'DOM_0000003' AND MENU_DP = 3", String.class));
			assertEquals(3, count("SELECT COUNT(*) FROM RFC_COMTNMENU M JOIN RFC_COMTNLAYOUT L ON L.LAYOUT_SID = M.LAYOUT_SID AND L.DOMAIN_ID = 'DOM_0000003' WHERE M.DOMAIN_ID = 'DOM_0000003'"));
		} finally {
			// the seeded domains 2 and 3 are left without pages again, as other tests expect it
			jdbc.update("DELETE FROM RFC_COMTNMENU WHERE DOMAIN_ID = 'DOM_0000002'");
			jdbc.update("DELETE FROM RFC_COMTNLAYOUT WHERE DOMAIN_ID = 'DOM_0000002'");
			for (String table : new String[] {"RFC_COMTNMENU", "RFC_COMTNCONTENTS", "RFC_COMTNLAYOUT"}) {
				jdbc.update("DELETE FROM " + table + " WHERE DOMAIN_ID = 'DOM_0000003'");
			}
		}
	}

	@Test
	public void theCopiedLayoutNamesTheCopiedContents() throws Exception {
		try {
			// 9001 is a prefix of 90010: each reference is rewritten to its own copy, and once
			jdbc.update("INSERT INTO RFC_COMTNCONTENTS (CONTENTS_SID, SGROUP_ID, DOMAIN_ID, CONTENTS_TITLE, CONTENTS_REG_DATE, CONTENTS_MODI_DATE) VALUES (9001, 'SGRP_00001', 'DOM_0000002', 'c1', NOW(), NOW()), (90010, 'SGRP_00001', 'DOM_0000002', 'c2', NOW(), NOW())");
			mockMvc.perform(post("/cms/layout/writeAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("domainId", "DOM_0000002")
				.param("layoutNm", "copy").param("layoutContent", "<div>{CNT:9001}{CNT:90010}</div>"));
			mockMvc.perform(post("/iam/domain/domaincopyAct.sko").session(admin).param("domainId", "DOM_0000003").param("copyDomainId", "DOM_0000002"))
				.andExpect(redirect("/iam/domain/result.sko?command=copy&message=success.common.copy"));
			String copy = "SELECT CONTENTS_SID FROM RFC_COMTNCONTENTS WHERE DOMAIN_ID = 'DOM_0000003' AND CONTENTS_TITLE = ?";
			assertEquals("<div>{CNT:" + jdbc.queryForObject(copy, String.class, "c1") + "}{CNT:" + jdbc.queryForObject(copy, String.class, "c2") + "}</div>",
				jdbc.queryForObject("SELECT LAYOUT_CONTENT FROM RFC_COMTNLAYOUT WHERE DOMAIN_ID = 'DOM_0000003'", String.class));
		} finally {
			for (String table : new String[] {"RFC_COMTNCONTENTS", "RFC_COMTNLAYOUT"}) {
				jdbc.update("DELETE FROM " + table + " WHERE DOMAIN_ID IN ('DOM_0000002', 'DOM_0000003')");
			}
		}
	}

	@Test
	public void resultShowsTheMessage() throws Exception {
		// with the codes the result redirects of the whole program name
		for (String code : new String[] {"common.extra.msg", "success.common.copy", "success.common.copyerror", "success.common.restore",
				"success.common.restoreerror", "success.common.restorecnterror", "cms.contents.mainCntError", "cms.contents.loginCntError",
				"fail.isExistOffice", "no.common.eminwon", "fail.role.delete.notexist.request.msg", "bbs.notUseSpecialCharacters",
				"fail.board.valueBind", "xerox.condo.isNotLoginUser"}) {
			mockMvc.perform(get("/iam/domain/result.sko").session(admin).param("command", "extra").param("message", code))
				.andExpect(view().name("rfc3/iam/domain/result")).andExpect(model().attributeExists("messageStr"));
		}
	}
}
