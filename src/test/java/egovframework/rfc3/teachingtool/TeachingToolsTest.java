package egovframework.rfc3.teachingtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.perform.PerformTest;
import egovframework.rfc3.teachingtool.vo.ToolsOrder;
import egovframework.rfc3.teachingtool.vo.ToolsVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** The administrator's teaching tools, orders and statistics; a member orders what the basket holds. */
public class TeachingToolsTest extends RFCTestSupport {

	static final String R = "/cms/teaching/tools/result.sko?command=";

	private MockHttpSession admin;

	/** tools 901 (10 units) and 902 (3 units) of kind T01; order O900 of perf2 holding 2 of tool 901 */
	@Before
	public void seed() throws Exception {
		admin = adminSession();
		PerformTest.seedCodesAndMembers(jdbc);
		for (String t : new String[] {"RFC_TEACHING_BASKET", "RFC_TEACHING_ORDER_GOODS", "RFC_TEACHING_ORDER", "RFC_TEACHING_TOOLS", "RFC_TEACHING_PLACARD"})
			jdbc.update("DELETE FROM " + t);
		jdbc.update("INSERT INTO RFC_TEACHING_TOOLS (TOOLS_SID, CATEGORY_ID, TOOLS_NAME, TOTAL_CNT, IS_USE, IS_DELIVERED) VALUES (901, 'T01', '현미경', 10, 1, 'Y'), (902, 'T01', '망원경', 3, 1, 'N')");
		jdbc.update("INSERT INTO RFC_TEACHING_ORDER (TOOLS_ORDER_ID, APLY_AREA_CD, APLY_SCHOOL_CD, ORDER_USER_ID, ORDER_USER_NM, ORDER_STATUS, REG_DATE) VALUES ('O900', 'A01', 'S01', 'perf2', '교사2', 'R', NOW())");
		jdbc.update("INSERT INTO RFC_TEACHING_ORDER_GOODS (TOOLS_ORD_GOOD_SID, TOOLS_SID, TOOLS_ORDER_ID, ORDER_CNT, REG_DATE) VALUES (9901, 901, 'O900', 2, NOW())");
	}

	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}


	@Test
	public void toolsAreWrittenListedUpdatedAndDeleted() throws Exception {
		mockMvc.perform(get("/cms/teaching/tools/write.sko").session(admin).param("command", "update").param("toolsSid", "901"))
			.andExpect(view().name("rfc3/cms/teaching/tools/write")).andExpect(model().attributeExists("cateList1"));
		// as a browser sends the form: the image field left empty
		mockMvc.perform(multipart("/cms/teaching/tools/writeAct.sko", "categoryId", "T01", "toolsName", "비커", "totalCnt", "5", "isUse", "true", "file:file", "|").session(admin))
			.andExpect(redirectedUrl(R + "write&message=success.common.insert&cpath="));
		long sid = jdbc.queryForObject("SELECT TOOLS_SID FROM RFC_TEACHING_TOOLS WHERE TOOLS_NAME = '비커'", Long.class);
		jdbc.update("INSERT INTO RFC_TEACHING_BASKET (BAS_SID, TOOLS_SID, SESSION_KEY, ORDER_CNT, REG_DATE) VALUES (9901, 901, 'K1', 3, NOW())");
		@SuppressWarnings("unchecked") List<ToolsVO> list = (List<ToolsVO>) mockMvc.perform(get("/cms/teaching/tools/list.sko").session(admin))
			.andExpect(view().name("rfc3/cms/teaching/tools/list")).andReturn().getModelAndView().getModel().get("toolsList");
		assertEquals(3, list.size());
		for (ToolsVO t : list) {
			assertEquals("과학교구", t.getCategoryNm());
			if (t.getToolsSid() == 901) assertEquals(5, t.getRentTotCnt()); // 3 in a basket, 2 ordered
		}
		mockMvc.perform(get("/cms/teaching/tools/toolsAllExcel.sko").session(admin)).andExpect(view().name("rfc3/cms/teaching/tools/list_excel"));

		jdbc.update("UPDATE RFC_TEACHING_TOOLS SET FILE_NAME = 'b.png', FILE_MASK = 'm1.png' WHERE TOOLS_SID = ?", sid);
		// an edit with the image field left empty keeps the stored image
		mockMvc.perform(multipart("/cms/teaching/tools/updateAct.sko", "toolsSid", String.valueOf(sid), "categoryId", "T01", "toolsName", "큰 비커", "totalCnt", "7", "file:file", "|").session(admin))
			.andExpect(redirectedUrl(R + "update&message=success.common.update&cpath="));
		assertEquals(7, count("SELECT TOTAL_CNT FROM RFC_TEACHING_TOOLS WHERE TOOLS_SID = ?", sid));
		assertEquals("m1.png", jdbc.queryForObject("SELECT FILE_MASK FROM RFC_TEACHING_TOOLS WHERE TOOLS_SID = ?", String.class, sid));
		mockMvc.perform(post("/cms/teaching/tools/deleteAct.sko").session(admin).param("toolsSid", String.valueOf(sid)))
			.andExpect(redirectedUrl(R + "deleteFile&message=success.common.delete&cpath="));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_TEACHING_TOOLS WHERE TOOLS_SID = ?", sid));
		mockMvc.perform(get("/cms/teaching/tools/result.sko").session(admin).param("command", "delete").param("message", "success.common.delete"))
			.andExpect(view().name("rfc3/cms/teaching/tools/result")).andExpect(model().attribute("messageStr", "정상적으로 삭제되었습니다."));
		mockMvc.perform(get("/cms/teaching/tools/orderHistory.sko").session(admin).param("toolsSid", "901"))
			.andExpect(view().name("rfc3/cms/teaching/tools/order_history")).andExpect(model().attribute("toolsOrderList", EduSize.of(1)));
	}

	@Test
	public void aMemberOrdersTheBasketAndCancels() throws Exception {
		MockHttpSession perf1 = PerformTest.memberSession(wac.getServletContext(), "perf1");
		perf1.setAttribute("toolsOrderId", "K2");
		jdbc.update("INSERT INTO RFC_TEACHING_BASKET (BAS_SID, TOOLS_SID, SESSION_KEY, ORDER_CNT, REG_DATE) VALUES (9902, 901, 'K2', 4, NOW()), (9903, 902, 'K2', 1, NOW())");
		mockMvc.perform(get("/user/teaching/toolsList.do").session(perf1)).andExpect(view().name("rfc3/user/teaching/tools_list"))
			.andExpect(model().attribute("toolsList", EduSize.of(2)));
		mockMvc.perform(get("/user/teaching/toolsView.do").session(perf1).param("toolsSid", "901")).andExpect(view().name("rfc3/user/teaching/tools_view"))
			.andExpect(model().attribute("toolsOrderList", EduSize.of(1)));
		mockMvc.perform(get("/user/teaching/showBigImg.do").session(perf1).param("bigImg", "/upload_data/t.png")).andExpect(view().name("rfc3/user/teaching/show_big_img"))
			.andExpect(model().attribute("bigSrc", "/upload_data/t.png"));
		Map<String, Object> m = mockMvc.perform(get("/user/teaching/orderWrite.do").session(perf1)).andExpect(view().name("rfc3/user/teaching/order_write"))
			.andReturn().getModelAndView().getModel();
		assertEquals(1, m.get("cntNotDelivered"));
		assertEquals("A01", ((ToolsOrder) m.get("toolsOrder")).getAplyAreaCd());
		mockMvc.perform(post("/user/teaching/orderWriteAct.do").session(perf1).param("aplyAreaCd", "A01").param("aplySchoolCd", "S01").param("orderUserNm", "교사1")
			.param("sdate", "2030-03-01").param("edate", "2030-03-10").param("returnUrl", "/user/teaching/orderList.do"))
			.andExpect(redirectedUrl("/user/teaching/orderList.do?cpath="));
		assertEquals("perf1", jdbc.queryForObject("SELECT ORDER_USER_ID FROM RFC_TEACHING_ORDER WHERE TOOLS_ORDER_ID = 'K2'", String.class));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_TEACHING_ORDER_GOODS WHERE TOOLS_ORDER_ID = 'K2'"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_TEACHING_BASKET WHERE SESSION_KEY = 'K2'"));
		assertNull(perf1.getAttribute("toolsOrderId"));

		mockMvc.perform(get("/user/teaching/orderList.do").session(perf1)).andExpect(view().name("rfc3/user/teaching/order_list"))
			.andExpect(model().attribute("toolsOrderList", EduSize.of(1)));
		mockMvc.perform(get("/user/teaching/orderView.do").session(perf1).param("toolsOrderId", "K2")).andExpect(view().name("rfc3/user/teaching/order_view"))
			.andExpect(model().attribute("orderGoodList", EduSize.of(2)));
		mockMvc.perform(get("/user/teaching/orderView.do").session(perf1).param("toolsOrderId", "K2").param("mode", "print")).andExpect(view().name("rfc3/user/teaching/order_print"));
		mockMvc.perform(post("/user/teaching/orderDeleteAct.do").session(perf1).param("toolsOrderId", "K2").param("goMenuCd", "M1"))
			.andExpect(redirectedUrl("/user/teaching/result.do?command=delete&message=success.common.delete&goMenuCd=M1&cpath="));
		assertEquals("C", jdbc.queryForObject("SELECT ORDER_STATUS FROM RFC_TEACHING_ORDER WHERE TOOLS_ORDER_ID = 'K2'", String.class));
	}

	@Test
	public void noBasketForeignOrdersAndVisitorsAreRefused() throws Exception {
		MockHttpSession perf1 = PerformTest.memberSession(wac.getServletContext(), "perf1");
		String deny = "/user/teaching/result.do?command=";
		mockMvc.perform(post("/user/teaching/orderWriteAct.do").session(perf1)).andExpect(redirectedUrl(deny + "fail&message=bbs.notPower&cpath="));
		mockMvc.perform(get("/user/teaching/orderView.do").session(perf1).param("toolsOrderId", "O900")).andExpect(redirectedUrl(deny + "close&message=bbs.notPower&cpath="));
		mockMvc.perform(post("/user/teaching/orderDeleteAct.do").session(perf1).param("toolsOrderId", "O900")).andExpect(redirectedUrl(deny + "fail&message=bbs.notPower&cpath="));
		assertEquals("R", jdbc.queryForObject("SELECT ORDER_STATUS FROM RFC_TEACHING_ORDER WHERE TOOLS_ORDER_ID = 'O900'", String.class));
		String login = mockMvc.perform(get("/user/teaching/orderWrite.do")).andReturn().getResponse().getRedirectedUrl();
		assertEquals("/index.do?loginMode=login&returnUrl=", login.substring(0, login.indexOf("returnUrl=") + 10));
		mockMvc.perform(get("/user/teaching/result.do").session(perf1).param("command", "fail").param("message", "bbs.notPower"))
			.andExpect(view().name("rfc3/user/teaching/result")).andExpect(model().attribute("messageStr", "권한이 없습니다."));
	}

	@Test
	public void aMemberNeitherSeesNorChangesAnothersOrder() throws Exception {
		MockHttpSession perf1 = PerformTest.memberSession(wac.getServletContext(), "perf1");
		String deny = "/user/teaching/result.do?command=fail&message=bbs.notPower&cpath=";
		mockMvc.perform(get("/user/teaching/order_modify.do").session(perf1).param("command", "update").param("toolsOrderId", "O900")).andExpect(redirectedUrl(deny));
		mockMvc.perform(post("/user/teaching/order_updateAct.do").session(perf1).param("toolsOrderId", "O900").param("orderStatus", "D").param("selectToolsSid", "902").param("selectOrderCnt", "1"))
			.andExpect(redirectedUrl(deny));
		assertEquals("R", jdbc.queryForObject("SELECT ORDER_STATUS FROM RFC_TEACHING_ORDER WHERE TOOLS_ORDER_ID = 'O900'", String.class));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_TEACHING_ORDER_GOODS WHERE TOOLS_ORDER_ID = 'O900'"));
		ToolsOrder o = (ToolsOrder) mockMvc.perform(get("/user/teaching/order_modify.do").session(perf1).param("command", "write").param("selectedUserId", "perf2"))
			.andReturn().getModelAndView().getModel().get("toolsOrder");
		assertNull(o.getDeliverAddr1());
	}

	@Test
	public void aFirstVisitorSeesToolsOfAnyKind() throws Exception {
		jdbc.update("UPDATE RFC_TEACHING_TOOLS SET CATEGORY_ID = 'T99' WHERE TOOLS_SID = 902");
		mockMvc.perform(get("/user/teaching/toolsList.do")).andExpect(view().name("rfc3/user/teaching/tools_list")).andExpect(model().attribute("toolsList", EduSize.of(2)));
		mockMvc.perform(get("/user/teaching/toolsView.do").param("toolsSid", "902")).andExpect(view().name("rfc3/user/teaching/tools_view"));
		mockMvc.perform(get("/cms/teaching/tools/list.sko").session(admin)).andExpect(model().attribute("toolsList", EduSize.of(2)));
	}

	@Test
	public void theAdministratorWritesChangesAndDeletesOrders() throws Exception {
		mockMvc.perform(get("/cms/teaching/order/list.sko").session(admin)).andExpect(view().name("rfc3/cms/teaching/order/list"))
			.andExpect(model().attribute("toolsOrderList", EduSize.of(1)));
		ToolsOrder o = (ToolsOrder) mockMvc.perform(get("/cms/teaching/order/goodList.sko").session(admin).param("toolsOrderId", "O900"))
			.andExpect(view().name("rfc3/cms/teaching/order/good_list")).andReturn().getModelAndView().getModel().get("toolsOrder");
		assertEquals("한빛초", o.getAplySchoolStr());
		assertEquals("초등", o.getSchoolGubunStr());
		o = (ToolsOrder) mockMvc.perform(get("/cms/teaching/order/write.sko").session(admin).param("command", "write").param("selectedUserId", "perf1"))
			.andExpect(view().name("rfc3/cms/teaching/order/write")).andReturn().getModelAndView().getModel().get("toolsOrder");
		assertEquals("교사1", o.getOrderUserNm());
		mockMvc.perform(post("/cms/teaching/order/writeAct.sko").session(admin).param("orderUserId", "perf1").param("aplyAreaCd", "A01").param("aplySchoolCd", "S02")
			.param("selectToolsSid", "901", "902").param("selectOrderCnt", "1", "2"))
			.andExpect(redirectedUrl(R + "write&message=success.common.insert&cpath="));
		String id = jdbc.queryForObject("SELECT TOOLS_ORDER_ID FROM RFC_TEACHING_ORDER WHERE APLY_SCHOOL_CD = 'S02'", String.class);
		assertEquals(3, count("SELECT SUM(ORDER_CNT) FROM RFC_TEACHING_ORDER_GOODS WHERE TOOLS_ORDER_ID = ?", id));
		mockMvc.perform(get("/cms/teaching/order/write.sko").session(admin).param("command", "update").param("toolsOrderId", id))
			.andExpect(model().attribute("orderGoodList", EduSize.of(2)));
		mockMvc.perform(post("/cms/teaching/order/updateAct.sko").session(admin).param("toolsOrderId", id).param("aplyAreaCd", "A01").param("aplySchoolCd", "S02")
			.param("orderStatus", "D").param("selectToolsSid", "902").param("selectOrderCnt", "1"))
			.andExpect(redirectedUrl(R + "update&message=success.common.update&cpath="));
		assertEquals("D", jdbc.queryForObject("SELECT ORDER_STATUS FROM RFC_TEACHING_ORDER WHERE TOOLS_ORDER_ID = ?", String.class, id));
		assertEquals(3, count("SELECT COUNT(*) FROM RFC_TEACHING_ORDER_GOODS WHERE TOOLS_ORDER_ID = ?", id));
		mockMvc.perform(get("/user/teaching/order_modify.do").session(admin).param("command", "update").param("toolsOrderId", id))
			.andExpect(view().name("rfc3/user/teaching/order_modify"));
		mockMvc.perform(post("/user/teaching/order_updateAct.do").session(admin).param("toolsOrderId", id).param("deliverAddr1", "새 주소"))
			.andExpect(redirectedUrl("/user/teaching/result.do?command=close&message=success.common.update&cpath="));
		mockMvc.perform(post("/cms/teaching/order/deleteAct.sko").session(admin).param("toolsOrderId", id))
			.andExpect(redirectedUrl(R + "delete&message=success.common.delete&cpath="));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_TEACHING_ORDER_GOODS WHERE TOOLS_ORDER_ID = ?", id));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_TEACHING_ORDER WHERE TOOLS_ORDER_ID = ?", id));
	}

	@Test
	public void statisticsCountOrdersPerSchoolAndPlacardsPerPost() throws Exception {
		Map<String, Object> m = mockMvc.perform(get("/cms/teaching/order/statisSchool.sko").session(admin)).andExpect(view().name("rfc3/cms/teaching/order/statis_school"))
			.andReturn().getModelAndView().getModel();
		assertEquals(2, m.get("totCnt"));
		assertEquals("한빛초", ((List<ToolsOrder>) m.get("list")).get(0).getAplySchoolStr());
		mockMvc.perform(get("/cms/teaching/order/statisSchoolExcel.sko").session(admin)).andExpect(view().name("rfc3/cms/teaching/order/statis_school_excel"));
		mockMvc.perform(get("/cms/teaching/order/statisArea.sko").session(admin)).andExpect(view().name("rfc3/cms/teaching/order/statis_area")).andExpect(model().attributeExists("toolGubunList", "areaList"));
		mockMvc.perform(get("/cms/teaching/tools/statisTools.sko").session(admin)).andExpect(view().name("rfc3/cms/teaching/tools/statis_tools"));
		mockMvc.perform(get("/cms/teaching/order/placardStatisArea.sko").session(admin)).andExpect(view().name("rfc3/cms/teaching/order/placard_statis_area"));
		jdbc.update("DELETE FROM RFC_COMTNBBSEXTDATA WHERE DATA_SID = 99001");
		jdbc.update("INSERT INTO RFC_COMTNBBSEXTDATA (BOARD_ID, DATA_SID, EXTENSION_KEY, EXTENSION_VALUE) VALUES ('placard', 99001, 'areaCd', 'A01'), ('placard', 99001, 'schoolCd', 'S01'),"
			+ " ('placard', 99001, 'hyeonSize', '1×2:::3×4'), ('placard', 99001, 'etcSize', '5×6')");
		mockMvc.perform(get("/cms/teaching/order/getPlacardStatisInitial.sko").session(admin))
			.andExpect(redirectedUrl(R + "close&message=success.request.msg&cpath="));
		assertEquals(2, count("SELECT HYEON_SIZE_CNT FROM RFC_TEACHING_PLACARD WHERE DATA_SID = 99001"));
		assertEquals(1, count("SELECT ETC_SIZE_CNT FROM RFC_TEACHING_PLACARD WHERE DATA_SID = 99001"));
		assertEquals("S01", jdbc.queryForObject("SELECT APLY_SCHOOL_CD FROM RFC_TEACHING_PLACARD WHERE DATA_SID = 99001", String.class));
	}

	/** a matcher of a list's size (no org.hamcrest.Matchers on the classpath) */
	static class EduSize extends org.hamcrest.BaseMatcher<Object> {
		private final int size;
		private EduSize(int size) { this.size = size; }
		static EduSize of(int size) { return new EduSize(size); }
		public boolean matches(Object o) { return o instanceof List && ((List<?>) o).size() == size; }
		public void describeTo(org.hamcrest.Description d) { d.appendText("a list of " + size); }
	}
}
