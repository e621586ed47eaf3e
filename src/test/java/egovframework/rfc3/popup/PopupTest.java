package egovframework.rfc3.popup;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.layout.SiteTestSupport;
import egovframework.rfc3.popup.vo.PopupCategoryVO;
import egovframework.rfc3.popup.vo.PopupVO;

import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

public class PopupTest extends SiteTestSupport {

	private List<?> listed(String url, String attr, String... params) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder b = get(url).session(admin);
		for (int i = 0; i < params.length; i += 2) b.param(params[i], params[i + 1]);
		MvcResult r = mockMvc.perform(b).andReturn();
		return (List<?>) r.getModelAndView().getModel().get(attr);
	}

	private long writePopup(String mode, String summary, String group, String from, String to) throws Exception {
		mockMvc.perform(multipart("/cms/" + mode + "/writeAct.sko", "sgroupId", SGROUP, "domainId", DOMAIN, "popupType", "html", "popupIsGroup", group,
			"popupSummary", summary, "popupOrderIdx", "3", "startYear", from.substring(0, 4), "startMonth", from.substring(4, 6), "startDay", from.substring(6, 8),
			"startHour", "00", "startMin", "00", "endYear", to.substring(0, 4), "endMonth", to.substring(4, 6), "endDay", to.substring(6, 8), "endHour", "23", "endMin", "59").session(admin))
			.andExpect(redirectTo("/cms/popup/result.sko?command=write&message=success.common.insert&isContinueInsert=null"));
		return lastId("RFC_COMTNPOPUP", "POPUP_SID");
	}

	@Test
	public void categories() throws Exception {
		mockMvc.perform(post("/cms/popup/writeCategoryAct.sko").session(admin).param("sgroupId", SGROUP).param("domainId", DOMAIN)
			.param("popupCategoryCode", "MAIN").param("popupCategoryTitle", "Main"))
			.andExpect(redirectTo("/cms/popup/result.sko?command=write&message=success.common.insert&isContinueInsert=null"));
		long sid = lastId("RFC_COMTNPOPUPCATEGORY", "POPUP_CATEGORY_SID");
		List<PopupCategoryVO> list = (List<PopupCategoryVO>) listed("/cms/popup/categorylist.sko", "popupCategoryVOList", "sgroupId", SGROUP);
		assertEquals("MAIN", list.get(0).getPopupCategoryCode());
		mockMvc.perform(get("/cms/popup/categorywrite.sko").session(admin).param("popupCategorySid", String.valueOf(sid))).andExpect(view().name("rfc3/cms/popup/categorywrite"));
		mockMvc.perform(post("/cms/popup/updateCategoryAct.sko").session(admin).param("popupCategorySid", String.valueOf(sid)).param("sgroupId", SGROUP)
			.param("domainId", DOMAIN).param("popupCategoryCode", "MAIN").param("popupCategoryTitle", "Front"))
			.andExpect(redirectTo("/cms/popup/result.sko?command=update&message=success.common.update"));
		assertEquals("Front", jdbc.queryForObject("SELECT POPUP_CATEGORY_TITLE FROM RFC_COMTNPOPUPCATEGORY WHERE POPUP_CATEGORY_SID = ?", String.class, sid));
		mockMvc.perform(post("/cms/popup/deleteCategoryAct.sko").session(admin).param("popupCategorySid", String.valueOf(sid)))
			.andExpect(redirectTo("/cms/popup/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNPOPUPCATEGORY WHERE POPUP_CATEGORY_SID = ?", Integer.class, sid));
	}

	// popups, banners and info images are one table told apart by the address; the group view shows the current ones
	@Test
	public void popupsBannersAndTheVisitorView() throws Exception {
		long now = writePopup("popup", "Now", "Y", "20000101", "29991231");
		writePopup("popup", "Past", "Y", "20000101", "20000102");
		long banner = writePopup("banner", "Banner", "N", "20000101", "29991231");
		assertEquals("popup", jdbc.queryForObject("SELECT POPUP_MODE FROM RFC_COMTNPOPUP WHERE POPUP_SID = ?", String.class, now));
		assertEquals("03", jdbc.queryForObject("SELECT POPUP_ORDER_IDX FROM RFC_COMTNPOPUP WHERE POPUP_SID = ?", String.class, now));
		List<PopupVO> banners = (List<PopupVO>) listed("/cms/banner/list.sko", "popupVOList", "sgroupId", SGROUP);
		assertEquals(banner, banners.get(0).getPopupSid());
		assertEquals("2000년 01월 01일 00시 00분 ", banners.get(0).getStartDate());
		mockMvc.perform(get("/cms/popup/write.sko").session(admin).param("popupSid", String.valueOf(now)))
			.andExpect(view().name("rfc3/cms/popup/write")).andExpect(model().attribute("popupVO", org.hamcrest.CoreMatchers.instanceOf(PopupVO.class)));
		List<PopupVO> shown = (List<PopupVO>) mockMvc.perform(get("/userView.do").param("command", "group").param("sgroupId", SGROUP).param("domainId", DOMAIN))
			.andExpect(view().name("rfc3/user/popup/userGroupView")).andReturn().getModelAndView().getModel().get("popupVOList");
		assertEquals(1, shown.size());
		assertEquals("Now", shown.get(0).getPopupSummary());
		// the domain limit is the server's: a request naming it changes nothing
		shown = (List<PopupVO>) mockMvc.perform(get("/userView.do").param("command", "group").param("sgroupId", SGROUP).param("isDomainAdmin", "true"))
			.andReturn().getModelAndView().getModel().get("popupVOList");
		assertEquals(1, shown.size());
		assertEquals(1, ((List<?>) listed("/cms/banner/list.sko", "popupVOList", "sgroupId", SGROUP, "isDomainAdmin", "true")).size());
		mockMvc.perform(get("/userView.do").param("popupSid", String.valueOf(banner))).andExpect(view().name("rfc3/user/popup/userView"));
		mockMvc.perform(multipart("/cms/popup/updateAct.sko", "popupSid", String.valueOf(now), "sgroupId", SGROUP, "domainId", DOMAIN, "popupSummary", "Changed",
			"popupOrderIdx", "1", "startYear", "2000", "startMonth", "01", "startDay", "01", "startHour", "00", "startMin", "00",
			"endYear", "2999", "endMonth", "12", "endDay", "31", "endHour", "23", "endMin", "59").session(admin))
			.andExpect(redirectTo("/cms/popup/result.sko?command=update&message=success.common.update"));
		assertEquals("Changed", jdbc.queryForObject("SELECT POPUP_SUMMARY FROM RFC_COMTNPOPUP WHERE POPUP_SID = ?", String.class, now));
		mockMvc.perform(post("/cms/banner/deleteAct.sko").session(admin).param("popupSid", String.valueOf(banner)))
			.andExpect(redirectTo("/cms/popup/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNPOPUP WHERE POPUP_SID = ?", Integer.class, banner));
	}

	// another domain shows a popup once; asking twice gets the code's "already there" answer
	@Test
	public void popupUsedByAnotherDomain() throws Exception {
		long sid = writePopup("popup", "Shared", "N", "20000101", "29991231");
		String other = "DOM_0000002";
		mockMvc.perform(post("/cms/popup/useDomainInsertAct.sko").session(admin).param("popupSid", String.valueOf(sid)).param("domainId", other))
			.andExpect(redirectTo("/cms/popup/result.sko?command=popup_domain_insert_ok&message=success.common.insert"));
		mockMvc.perform(post("/cms/popup/useDomainInsertAct.sko").session(admin).param("popupSid", String.valueOf(sid)).param("domainId", other))
			.andExpect(redirectTo("/cms/popup/result.sko?command=popup_domain_isuse&message=common.isExist.msg"));
		mockMvc.perform(get("/cms/popup/useDomainList.sko").session(admin).param("popupSid", String.valueOf(sid)).param("sgroupId", SGROUP))
			.andExpect(view().name("rfc3/cms/popup/use_domain_list")).andExpect(model().attribute("selectUseDomainList", org.hamcrest.CoreMatchers.notNullValue()));
		assertEquals(1, ((List<?>) listed("/cms/popup/list.sko", "popupVOList", "sgroupId", SGROUP, "domainId", other)).size());
		mockMvc.perform(post("/cms/popup/useDomainDeleteAct.sko").session(admin).param("popupSid", String.valueOf(sid)).param("domainId", other))
			.andExpect(redirectTo("/cms/popup/result.sko?command=popup_domain_delete_ok&message=success.common.delete"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNPOPUPUSEDOMAIN WHERE POPUP_SID = ?", Integer.class, sid));
	}

}
