package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.vo.AccessIpVO;
import egovframework.rfc3.iam.vo.SystemSettingsVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.RequestPostProcessor;

public class AccessIpTest extends RFCTestSupport {

	private MockHttpSession admin;

	@Before
	public void login() throws Exception {
		admin = adminSession();
		jdbc.update("DELETE FROM RFC_COMTNACCESSIP");
	}

	private long aipSid(String ip) {
		return jdbc.queryForObject("SELECT AIP_SID FROM RFC_COMTNACCESSIP WHERE ACCESS_IP = ?", Long.class, ip);
	}

	private static RequestPostProcessor from(final String addr) {
		return new RequestPostProcessor() {
			public MockHttpServletRequest postProcessRequest(MockHttpServletRequest request) {
				request.setRemoteAddr(addr);
				return request;
			}
		};
	}

	@Test
	public void addressIsAddedListedAndDeleted() throws Exception {
		mockMvc.perform(post("/iam/config/writeAct.sko").session(admin).param("atype", "admin").param("accessIp", "127.0.0.5"))
			.andExpect(view().name("redirect:/iam/config/result.sko?command=write&message=success.common.insert"));
		MvcResult list = mockMvc.perform(get("/iam/config/list.sko").session(admin)).andExpect(view().name("rfc3/iam/config/list"))
			.andExpect(model().attribute("isAdminUse", "false")).andReturn();
		List<AccessIpVO> admins = (List<AccessIpVO>) list.getModelAndView().getModel().get("adminIpList");
		assertEquals(1, admins.size());
		assertEquals("127.0.0.5", admins.get(0).getAccessIp());
		assertEquals(0, ((List<?>) list.getModelAndView().getModel().get("ssoIpList")).size());

		mockMvc.perform(get("/iam/config/deleteAct.sko").session(admin).param("aipSid", String.valueOf(aipSid("127.0.0.5"))))
			.andExpect(view().name("redirect:/iam/config/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNACCESSIP", Integer.class).intValue());
		mockMvc.perform(get("/iam/config/result.sko").session(admin).param("command", "delete").param("message", "success.common.delete"))
			.andExpect(view().name("rfc3/iam/config/result"))
			.andExpect(model().attribute("messageStr", wac.getBean("egovMessageSource", EgovMessageSource.class).getMessage("success.common.delete")));
	}

	@Test
	public void duplicateAddressReturnsToTheForm() throws Exception {
		jdbc.update("INSERT INTO RFC_COMTNACCESSIP (AIP_SID, ATYPE, ACCESS_IP) VALUES (900, 'sso', '127.0.0.6')");
		mockMvc.perform(post("/iam/config/writeAct.sko").session(admin).param("atype", "sso").param("accessIp", "127.0.0.6"))
			.andExpect(view().name("forward:/iam/config/write.sko")).andExpect(model().attribute("error", "common.isExist.msg"));
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNACCESSIP", Integer.class).intValue());
	}

	@Test
	public void usersOfAnAddressAreSetAndCleared() throws Exception {
		jdbc.update("INSERT INTO RFC_COMTNACCESSIP (AIP_SID, ATYPE, ACCESS_IP) VALUES (901, 'admin', '127.0.0.7')");
		mockMvc.perform(post("/iam/config/idsWriteAct.sko").session(admin).param("aipSid", "901").param("idRest", "admin"))
			.andExpect(view().name("redirect:/iam/config/result.sko?command=write&message=success.common.insert"));
		assertEquals("admin", jdbc.queryForObject("SELECT ID_REST FROM RFC_COMTNACCESSIP WHERE AIP_SID = 901", String.class));
		MvcResult page = mockMvc.perform(get("/iam/config/idsWrite.sko").session(admin).param("aipSid", "901"))
			.andExpect(view().name("rfc3/iam/config/idsWrite")).andReturn();
		assertEquals(1, ((List<?>) page.getModelAndView().getModel().get("UserManageList")).size());
		mockMvc.perform(post("/iam/config/idsWriteAct.sko").session(admin).param("aipSid", "901").param("idRest", ""));
		assertEquals("", jdbc.queryForObject("SELECT ID_REST FROM RFC_COMTNACCESSIP WHERE AIP_SID = 901", String.class));
	}

	@Test
	public void addressOutsideTheListIsRefusedWhenTheLimitIsOn() throws Exception {
		changeSettings("Globals.adminPage.isUseLimit", "true");
		mockMvc.perform(get("/iam/config/list.sko").session(admin).with(from("127.0.0.2")))
			.andExpect(redirectedUrl("/iam/cmm/adminAccessFailure.sko"));
		jdbc.update("INSERT INTO RFC_COMTNACCESSIP (AIP_SID, ATYPE, ACCESS_IP) VALUES (902, 'admin', '127.0.0.2')");
		mockMvc.perform(get("/iam/config/list.sko").session(admin).with(from("127.0.0.2")))
			.andExpect(view().name("rfc3/iam/config/list")).andExpect(model().attribute("isAdminUse", "true"));
		// an address kept for other users refuses this administrator
		jdbc.update("UPDATE RFC_COMTNACCESSIP SET ID_REST = 'someone' WHERE AIP_SID = 902");
		mockMvc.perform(get("/cms/table/index.sko").session(admin).with(from("127.0.0.2")))
			.andExpect(redirectedUrl("/iam/cmm/adminAccessFailure.sko"));
	}

	@Test
	public void listedAddressesAndUsersMatchWhole() throws Exception {
		changeSettings("Globals.adminPage.isUseLimit", "true");
		// 27.0.0.1 is only a part of the bypass address 127.0.0.1
		mockMvc.perform(get("/cms/table/index.sko").session(admin).with(from("27.0.0.1")))
			.andExpect(redirectedUrl("/iam/cmm/adminAccessFailure.sko"));
		// an address kept for another user whose id only starts with this administrator's
		jdbc.update("INSERT INTO RFC_COMTNACCESSIP (AIP_SID, ATYPE, ACCESS_IP, ID_REST) VALUES (903, 'admin', '27.0.0.1', ?)", ADMIN_ID + "2");
		mockMvc.perform(get("/cms/table/index.sko").session(admin).with(from("27.0.0.1")))
			.andExpect(redirectedUrl("/iam/cmm/adminAccessFailure.sko"));
	}

	@Test
	public void systemSettingsAreWrittenAndShown() throws Exception {
		MvcResult res = mockMvc.perform(post("/iam/config/systemSettingsUpdateAct.sko").session(admin).param("ssopAlterIs", "Y").param("ssopAlterDay", "90")
			.param("ssouIsLock", "Y").param("ssouLockCount", "5")).andReturn();
		assertTrue(res.getResponse().getContentAsString().contains("/iam/config/systemSettings.sko"));
		assertEquals("90", jdbc.queryForObject("SELECT SSOP_ALTER_DAY FROM RFC_COMTNSYSTEMSETTINGS", String.class));
		MvcResult page = mockMvc.perform(get("/iam/config/systemSettings.sko").session(admin)).andExpect(view().name("rfc3/iam/config/systemSettings")).andReturn();
		assertEquals("5", ((SystemSettingsVO) page.getModelAndView().getModel().get("systemSettingsVO")).getSsouLockCount());
	}

	@Test
	public void switchingLogIsPaged() throws Exception {
		for (int i = 0; i < 12; i++) {
			jdbc.update("INSERT INTO RFC_COMTNSWITCHINGLOG (ID, SGUBUN, REG_DATE) VALUES ('admin', 'sso', NOW())");
		}
		MvcResult res = mockMvc.perform(get("/iam/switchingLog/list.sko").session(admin).param("pageIndex", "9"))
			.andExpect(view().name("rfc3/iam/switchingLog/list")).andReturn();
		assertEquals(2, ((List<?>) res.getModelAndView().getModel().get("switchingLogList")).size());
		mockMvc.perform(get("/iam/config/installed.sko").session(admin)).andExpect(view().name("rfc3/iam/config/installed"))
			.andExpect(model().attribute("searchFileNm", ""));
	}
}
