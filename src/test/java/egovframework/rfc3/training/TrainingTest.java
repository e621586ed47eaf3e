package egovframework.rfc3.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.perform.PerformTest;
import egovframework.rfc3.training.vo.BloomSalesVO;
import egovframework.rfc3.training.web.AutoCheckReserve;
import egovframework.rfc3.test.RFCTestSupport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;

/** Facilities with their times, options, discounts and holidays; a member reserves, asks approval and cancels; the administrator's orders and sales; the timeout batch; the SOAP endpoint. */
public class TrainingTest extends RFCTestSupport {

	private MockHttpSession admin;

	/** facility 900 (10000 a day, 5000 on weekends) with time 900 (2000), options 900 (3000, 500 a piece)/901 (1000) and discount 900 */
	@Before
	public void seed() throws Exception {
		admin = adminSession();
		PerformTest.seedCodesAndMembers(jdbc);
		for (String t : new String[] {"RFC_TB_BLOOM", "RFC_TB_BLOOM_DETAIL", "RFC_TB_BLOOM_FILE", "RFC_TB_BLOOM_TIME", "RFC_TB_BLOOM_OPTION", "RFC_TB_BLOOM_DC", "RFC_TB_HOLIDAY", "RFC_TB_ORDER", "RFC_TB_ORDER_OPTION", "MSG_DATA"})
			jdbc.update("DELETE FROM " + t);
		jdbc.update("INSERT INTO RFC_TB_BLOOM (I_IDX, VC_NAME, VC_PRICE, VC_WEEK_PRICE) VALUES (900, 'A 구장', 10000, 5000)");
		jdbc.update("INSERT INTO RFC_TB_BLOOM_TIME (I_IDX, I_BLOOM_IDX, VC_TIME_START, VC_TIME_END, VC_PRICE, I_ORDER) VALUES (900, 900, '09:00', '11:00', 2000, 1)");
		jdbc.update("INSERT INTO RFC_TB_BLOOM_OPTION (I_IDX, I_BLOOM_IDX, VC_OPNAME, VC_PRICE, I_ORDER) VALUES (900, 900, '조명', 3000, 1), (901, 900, '샤워실', 1000, 2)");
		jdbc.update("UPDATE RFC_TB_BLOOM_OPTION SET VC_CNT_TP = 'Y', VC_ADDEA = 1, VC_ADD_BUHO = '+', VC_ADD_PRICE = 500 WHERE I_IDX = 900");
		jdbc.update("INSERT INTO RFC_TB_BLOOM_DC (I_IDX, I_BLOOM_IDX, VC_DCNAME, VC_DCPERCENT, I_ORDER) VALUES (900, 900, '시민 할인', 10, 1)");
	}

	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	private String str(String sql, Object... args) {
		return jdbc.queryForObject(sql, String.class, args);
	}


	// the address search page; a facility image deleted by its number (none given: MISS)
	@Test
	public void addressPageAndImageDelete() throws Exception {
		mockMvc.perform(get("/cms/reserve/jusoSearch.do").session(admin)).andExpect(view().name("rfc3/user/reserve/jusoSearch")).andExpect(model().attributeExists("bloomVO"));
		jdbc.update("INSERT INTO RFC_TB_BLOOM_FILE (FILE_SID, BLOOM_SID, FILE_NAME) VALUES (900, 900, 'a.png')");
		mockMvc.perform(post("/cms/training/imgDelete.sko").session(admin).param("fileSid", "900")).andExpect(content().string("OK"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_TB_BLOOM_FILE"));
		mockMvc.perform(post("/cms/training/imgDelete.sko").session(admin)).andExpect(content().string("MISS"));
	}

	@Test
	public void facilitiesAreWrittenViewedUpdatedHiddenAndDeleted() throws Exception {
		mockMvc.perform(get("/cms/training/write.sko").session(admin)).andExpect(view().name("rfc3/cms/training/bloom/write"));
		String to = mockMvc.perform(multipart("/cms/training/writeAct.sko", "vcName", "B 체육관", "vcPrice", "20000", "streetAdd", "중앙로 2", "propertiesPopup", "view").session(admin))
			.andReturn().getResponse().getRedirectedUrl();
		long idx = jdbc.queryForObject("SELECT I_IDX FROM RFC_TB_BLOOM WHERE VC_NAME = 'B 체육관'", Long.class);
		assertTrue(to, to.startsWith("/cms/training/result.sko?command=rewrite&message=success.common.insert&idexNo=" + idx));
		assertEquals("중앙로 2", str("SELECT STREET_ADD FROM RFC_TB_BLOOM_DETAIL WHERE I_IDX = ?", idx));
		mockMvc.perform(get("/cms/training/list.sko").session(admin)).andExpect(view().name("rfc3/cms/training/bloom/list"))
			.andExpect(model().attribute("bloomVO_List", TrainingTest.size(2)));
		mockMvc.perform(get("/cms/training/view.sko").session(admin).param("idexNo", String.valueOf(idx))).andExpect(view().name("rfc3/cms/training/bloom/view"))
			.andExpect(model().attributeExists("bloomVOS", "bloomVODatailVO", "bloomFileImgList"));
		mockMvc.perform(get("/cms/training/view.sko").session(admin)).andExpect(redirectedUrl("/cms/training/list.sko?lang=en&urlExt=do&cpath="));
		mockMvc.perform(multipart("/cms/training/writeUpdate", "idexNo", String.valueOf(idx), "vcName", "B 체육관", "vcPrice", "25000", "streetAdd", "중앙로 3").session(admin))
			.andExpect(redirectedUrl("/cms/training/view.sko?idexNo=" + idx + "&lang=en&urlExt=do&cpath="));
		assertEquals(25000, count("SELECT VC_PRICE FROM RFC_TB_BLOOM WHERE I_IDX = ?", idx));
		assertEquals("중앙로 3", str("SELECT STREET_ADD FROM RFC_TB_BLOOM_DETAIL WHERE I_IDX = ?", idx));
		mockMvc.perform(post("/cms/training/hideItem.sko").session(admin).param("idexNo", String.valueOf(idx)).param("vcUseYn", "N"))
			.andExpect(view().name("rfc3/cms/training/bloom/callbackReturn")).andExpect(model().attribute("command", "OK"));
		assertEquals("N", str("SELECT VC_USE_YN FROM RFC_TB_BLOOM WHERE I_IDX = ?", idx));
		mockMvc.perform(post("/cms/training/deleteItem.sko").session(admin).param("idexNo", String.valueOf(idx)));
		assertEquals("Y", str("SELECT VC_DELETE_YN FROM RFC_TB_BLOOM WHERE I_IDX = ?", idx));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_TB_BLOOM_DETAIL WHERE I_IDX = ?", idx));
		mockMvc.perform(get("/cms/training/result.sko").session(admin).param("command", "write").param("message", "success.common.insert"))
			.andExpect(view().name("rfc3/cms/training/bloom/result")).andExpect(model().attribute("messageStr", "정상적으로 등록되었습니다."));
	}

	@Test
	public void timesOptionsAndDiscountsAreAddedMovedHiddenAndDeleted() throws Exception {
		mockMvc.perform(post("/cms/training/writeTimeProc.sko").session(admin).param("idexNo", "900").param("vcTimeStart", "11:00").param("vcTimeEnd", "13:00").param("vcPrice", "3000"))
			.andExpect(view().name("rfc3/cms/training/bloom/writeTimeProc")).andExpect(model().attribute("insert_check", "OK"));
		long t2 = jdbc.queryForObject("SELECT I_IDX FROM RFC_TB_BLOOM_TIME WHERE VC_TIME_START = '11:00'", Long.class);
		mockMvc.perform(post("/cms/training/writeTimeUpdate.sko").session(admin).param("idexNo", "900").param("idexSeq", String.valueOf(t2)).param("mode", "UP")).andExpect(content().string("OK"));
		assertEquals(1, count("SELECT I_ORDER FROM RFC_TB_BLOOM_TIME WHERE I_IDX = ?", t2));
		assertEquals(2, count("SELECT I_ORDER FROM RFC_TB_BLOOM_TIME WHERE I_IDX = 900"));
		mockMvc.perform(post("/cms/training/writeTimeUpdate.sko").session(admin).param("idexNo", "900").param("idexSeq", "900").param("mode", "LEFT")).andExpect(content().string("check_out"));
		mockMvc.perform(post("/cms/training/writeTimeHide.sko").session(admin).param("idexSeq", "900").param("vcUseYn", "N")).andExpect(content().string("OK"));
		mockMvc.perform(get("/cms/training/viewTime.sko").session(admin).param("idexNo", "900")).andExpect(model().attribute("bloomTimeList", TrainingTest.size(2)));
		mockMvc.perform(get("/cms/training/holiDaytimelist.sko").session(admin).param("idexNo", "900")).andExpect(model().attribute("bloomTimeVOList", TrainingTest.size(1)));
		mockMvc.perform(post("/cms/training/writeTimeDelete.sko").session(admin).param("idexNo", "900").param("idexSeq", String.valueOf(t2))).andExpect(content().string("OK"));

		mockMvc.perform(post("/cms/training/viewOpProc.sko").session(admin).param("idexNo", "900").param("vcOpname", "공").param("vcPrice", "500")).andExpect(content().string("OK"));
		mockMvc.perform(post("/cms/training/viewOpOrder.sko").session(admin).param("idexNo", "900").param("idexSeq", "900").param("mode", "DOWN")).andExpect(content().string("OK"));
		assertEquals(2, count("SELECT I_ORDER FROM RFC_TB_BLOOM_OPTION WHERE I_IDX = 900"));
		mockMvc.perform(post("/cms/training/viewOpHide.sko").session(admin).param("idexSeq", "901").param("vcUseYn", "N")).andExpect(content().string("OK"));
		mockMvc.perform(post("/cms/training/viewOpDelete.sko").session(admin).param("idexSeq", "900")).andExpect(content().string("OK"));
		mockMvc.perform(get("/cms/training/viewOpList.sko").session(admin).param("idexNo", "900")).andExpect(view().name("rfc3/cms/training/bloom/viewOpList"))
			.andExpect(model().attribute("BloomOptionList", TrainingTest.size(2)));

		mockMvc.perform(post("/cms/training/viewDcProc.sko").session(admin).param("idexNo", "900").param("vcDcname", "")).andExpect(content().string("check_out"));
		mockMvc.perform(post("/cms/training/viewDcProc.sko").session(admin).param("idexNo", "900").param("vcDcname", "경로 할인").param("vcDcpercent", "50")).andExpect(content().string("OK"));
		mockMvc.perform(post("/cms/training/viewDcOrder.sko").session(admin).param("idexNo", "900").param("idexSeq", "900").param("mode", "DOWN")).andExpect(content().string("OK"));
		mockMvc.perform(post("/cms/training/viewDcEtc.sko").session(admin).param("idexSeq", "900").param("vcEtcYn", "Y")).andExpect(content().string("OK"));
		mockMvc.perform(post("/cms/training/viewDcHide.sko").session(admin).param("idexSeq", "900").param("vcUseYn", "N")).andExpect(content().string("OK"));
		assertEquals("2YN", str("SELECT CONCAT(CAST(I_ORDER AS SIGNED), VC_ETC_YN, VC_USE_YN) FROM RFC_TB_BLOOM_DC WHERE I_IDX = 900"));
		mockMvc.perform(post("/cms/training/viewDcDelete.sko").session(admin).param("idexSeq", "900")).andExpect(content().string("OK"));
		mockMvc.perform(get("/cms/training/viewDcList.sko").session(admin).param("idexNo", "900")).andExpect(model().attribute("bloomDcList", TrainingTest.size(1)));
	}

	@Test
	public void holidaysAreAddedListedAndDeleted() throws Exception {
		mockMvc.perform(post("/cms/training/writeHoliDayProc.sko").session(admin).param("vcSDate", "2030-05-05").param("vcAlt", "어린이날").param("vcBloomIdx", "900").param("vcBloomName", "A 구장"))
			.andExpect(view().name("rfc3/cms/training/bloom/writeTimeProc")).andExpect(model().attribute("insert_check", "OK"));
		assertEquals("2030-05-05", str("SELECT CONCAT(VC_YEAR, '-', VC_MONTH, '-', VC_DAY) FROM RFC_TB_HOLIDAY WHERE VC_ALT = '어린이날'"));
		mockMvc.perform(get("/cms/training/holiDayList.sko").session(admin).param("srch_alt", "어린이")).andExpect(view().name("rfc3/cms/training/holiday/holiDayList"))
			.andExpect(model().attribute("bloomHoliDayList", TrainingTest.size(1))).andExpect(model().attribute("bloomList", TrainingTest.size(1)));
		long idx = jdbc.queryForObject("SELECT I_IDX FROM RFC_TB_HOLIDAY", Long.class);
		mockMvc.perform(post("/cms/training/holiDayDelete.sko").session(admin).param("idexSeq", String.valueOf(idx))).andExpect(content().string("OK"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_TB_HOLIDAY"));
	}

	@Test
	public void aMemberReservesAsksApprovalIsApprovedAndCancels() throws Exception {
		MockHttpSession perf1 = PerformTest.memberSession(wac.getServletContext(), "perf1");
		mockMvc.perform(post("/cms/reserve/orderproc.do").session(perf1).param("IBloomIdx", "900").param("IBloomTimeIdx", "900").param("vcOrderDate", "20300601")
			.param("BMoney", "Y").param("vcOrderPhone1", "010").param("vcOrderPhone2", "1234").param("vcOrderPhone3", "5678")).andExpect(content().string("OK"));
		mockMvc.perform(post("/cms/reserve/orderproc.do").session(perf1).param("IBloomIdx", "900").param("IBloomTimeIdx", "900").param("vcOrderDate", "20300601").param("BMoney", "N"))
			.andExpect(content().string("NO"));
		long idx = jdbc.queryForObject("SELECT I_IDX FROM RFC_TB_ORDER WHERE VC_ORDER_NO = '90090020300601'", Long.class);
		assertEquals("O17000perf1", str("SELECT CONCAT(VC_STATE, I_TOTAL_PRICE, VC_REGUSER) FROM RFC_TB_ORDER WHERE I_IDX = ?", idx));

		mockMvc.perform(get("/cms/reserve/optionform.do").session(perf1).param("idexSeq", String.valueOf(idx)).param("IBloomIdx", "900"))
			.andExpect(view().name("rfc3/cms/training/reserve/optionform")).andExpect(model().attribute("bloomOptionList", TrainingTest.size(2)));
		mockMvc.perform(get("/cms/reserve/dcform.do").session(perf1).param("idexSeq", String.valueOf(idx)).param("IBloomIdx", "900")).andExpect(model().attribute("bloomDcList", TrainingTest.size(1)));
		mockMvc.perform(post("/cms/reserve/reserveOrderAct.do").session(perf1).param("idexSeq", String.valueOf(idx)).param("vcState", "O").param("vcOrderNo", "90090020300601")
			.param("iopidx", "900^^901").param("vcOpName", "조명^^샤워실").param("iopcnt", "2^^-").param("iopprice", "3000^^1000").param("vcAddPrice", "500^^-")
			.param("vcAddea", "1^^-").param("vcAddBuho", "+^^-").param("IBloomDcIdx", "900").param("vcDcname", "시민 할인").param("dcPrecent", "10").param("ITotalPrice", "21000"))
			.andExpect(content().string("OK"));
		assertEquals("OF5000시민 할인", str("SELECT CONCAT(VC_STATE, I_TOTAL_OPTION_PRICE, VC_BLOOM_DC_NAME) FROM RFC_TB_ORDER WHERE I_IDX = ?", idx));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_TB_ORDER_OPTION WHERE VC_ORDER_NO = '90090020300601' AND VC_USETY = 'Y'"));

		// the administrator approves: the member may now pay; the payment gateway is not rebuilt, so the reservation stays unpaid
		mockMvc.perform(get("/cms/training/orderlist.sko").session(admin)).andExpect(view().name("rfc3/cms/training/order/list")).andExpect(model().attribute("selectOrderList", TrainingTest.size(1)));
		mockMvc.perform(get("/cms/training/orderExcel.sko").session(admin)).andExpect(view().name("rfc3/cms/training/order/list_excel"));
		mockMvc.perform(get("/cms/training/orderview.sko").session(admin).param("vcOrderNo", "90090020300601")).andExpect(view().name("rfc3/cms/training/order/view"))
			.andExpect(model().attribute("bloomOrderOptionList", TrainingTest.size(2)));
		mockMvc.perform(post("/cms/training/orderCompleteAct.sko").session(admin).param("idexSeq", String.valueOf(idx)).param("vcState", "OF").param("vcSmsFlag", "N")).andExpect(content().string("OK"));
		assertEquals("A", str("SELECT VC_STATE FROM RFC_TB_ORDER WHERE I_IDX = ?", idx));
		mockMvc.perform(post("/cms/training/uporderview.sko").session(admin).param("vcOrderNo", "90090020300601").param("IAddtotalPrice", "1500")).andExpect(content().string("OK"));
		mockMvc.perform(get("/cms/reserve/ini_bank.do").session(perf1).param("vcOrderNo", "90090020300601")).andExpect(view().name("rfc3/user/reserve/reserveIniBank"))
			.andExpect(model().attribute("bloomOrderList", TrainingTest.size(1)));
		mockMvc.perform(get("/cms/reserve/vbInfo.do").session(perf1).param("vcOrderNo", "90090020300601")).andExpect(view().name("rfc3/user/reserve/vbinfo"));

		mockMvc.perform(post("/cms/reserve/bloomCancel.do").session(perf1).param("idexSeq", String.valueOf(idx)).param("vcState", "A").param("vcCancelMent", "")).andExpect(content().string("check_out"));
		mockMvc.perform(post("/cms/reserve/bloomCancel.do").session(perf1).param("idexSeq", String.valueOf(idx)).param("vcState", "A").param("vcOrderNo", "90090020300601")
			.param("vcCancelMent", "일정 변경")).andExpect(content().string("OK"));
		assertEquals("AC", str("SELECT VC_STATE FROM RFC_TB_ORDER WHERE I_IDX = ?", idx));
		assertTrue(str("SELECT VC_ORDER_NO FROM RFC_TB_ORDER WHERE I_IDX = ?", idx).length() == 28);
		// the same court and time can be reserved again
		mockMvc.perform(post("/cms/reserve/orderproc.do").session(perf1).param("IBloomIdx", "900").param("IBloomTimeIdx", "900").param("vcOrderDate", "20300601").param("BMoney", "N"))
			.andExpect(content().string("OK"));
		// the options are charged at the facility's prices, whatever prices the request carries
		long again = jdbc.queryForObject("SELECT I_IDX FROM RFC_TB_ORDER WHERE VC_ORDER_NO = '90090020300601'", Long.class);
		mockMvc.perform(post("/cms/reserve/reserveOrderAct.do").session(perf1).param("idexSeq", String.valueOf(again)).param("vcState", "O").param("vcOrderNo", "90090020300601")
			.param("iopidx", "900^^901").param("vcOpName", "조명^^샤워실").param("iopcnt", "2^^-").param("iopprice", "300^^100").param("vcAddPrice", "50^^-")
			.param("vcAddea", "1^^-").param("vcAddBuho", "+^^-")).andExpect(content().string("OK"));
		assertEquals(5000, count("SELECT I_TOTAL_OPTION_PRICE FROM RFC_TB_ORDER WHERE I_IDX = ?", again));
		assertEquals("3000:500,1000:0", str("SELECT GROUP_CONCAT(CONCAT(I_OPPRICE, ':', I_ADDPRICE) ORDER BY I_IDX) FROM RFC_TB_ORDER_OPTION WHERE VC_ORDER_NO = '90090020300601' AND VC_USETY = 'Y'"));
	}

	@Test
	public void theAdministratorAcceptsRefundsAndReadsSales() throws Exception {
		jdbc.update("INSERT INTO RFC_TB_ORDER (I_IDX, VC_ORDER_NO, VC_ORDER_DATE, VC_STATE, VC_FLAGTYPE, I_TOTAL_PRICE, DT_REGDATE) VALUES"
			+ " (9001, 'N1', '20300601', 'SC', 'S', 12000, NOW()), (9002, 'N2', '20300602', 'SVBC', 'S', 12000, NOW()), (9003, 'N3', '20300603', 'S', 'L', 9000, NOW())");
		mockMvc.perform(post("/cms/training/orderCompleteAct.sko").session(admin).param("idexSeq", "9001").param("vcState", "SC").param("vcSmsFlag", "N")).andExpect(content().string("OK"));
		assertEquals("SCS", str("SELECT VC_STATE FROM RFC_TB_ORDER WHERE I_IDX = 9001"));
		assertTrue(str("SELECT VC_ORDER_NO FROM RFC_TB_ORDER WHERE I_IDX = 9001").startsWith("N12"));
		mockMvc.perform(post("/cms/training/orderCancelAct.sko").session(admin).param("idexSeq", "9002").param("vcState", "SVBC")).andExpect(content().string("OK"));
		assertEquals("SVB", str("SELECT VC_STATE FROM RFC_TB_ORDER WHERE I_IDX = 9002"));
		mockMvc.perform(post("/cms/training/orderCancel.sko").session(admin).param("idexSeq", "9003")).andExpect(content().string("OK"));
		assertEquals("C", str("SELECT VC_ADMIN_STATE FROM RFC_TB_ORDER WHERE I_IDX = 9003"));
		mockMvc.perform(post("/cms/training/orderCancel.sko").session(admin).param("idexSeq", "0")).andExpect(content().string("check_out"));

		@SuppressWarnings("unchecked") List<BloomSalesVO> sales = (List<BloomSalesVO>) mockMvc.perform(get("/cms/training/saleslist.sko").session(admin)
			.param("vcSDate", "20300601").param("vcEDate", "20300630").param("search_CheckBox", "S", "SVB"))
			.andExpect(view().name("rfc3/cms/training/sales/saleslist")).andReturn().getModelAndView().getModel().get("bloomVO_List");
		assertEquals(2, sales.size());
		assertEquals("예약완료", sales.get(0).getVc_stateNm());
		assertEquals("승인완료(일시사용권)", sales.get(0).getVc_flagtypeNm());
		mockMvc.perform(get("/cms/training/salesExcelDown.sko").session(admin).param("vcSDate", "20300601").param("vcEDate", "20300630"))
			.andExpect(view().name("rfc3/cms/training/sales/salesExcel")).andExpect(model().attribute("bloomVO_List", TrainingTest.size(3)));
	}

	@Test
	public void theBatchTimesOutUnpaidReservationsAndQueuesSms() throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		String in2days = day.format(new Date(System.currentTimeMillis() + 2L * 86400000)), in30days = day.format(new Date(System.currentTimeMillis() + 30L * 86400000));
		jdbc.update("INSERT INTO RFC_TB_ORDER (I_IDX, VC_ORDER_NO, VC_ORDER_NAME, VC_ORDER_DATE, VC_BLOOM_NAME, VC_ORDER_PHONE1, VC_ORDER_PHONE2, VC_ORDER_PHONE3, VC_STATE, VC_ADMIN_STATE, DT_REGDATE) VALUES"
			+ " (9101, 'K1', '갑', ?, 'A 구장', '010', '1111', '2222', 'O', NULL, NOW() - INTERVAL 10 DAY)," // no approval asked within three days
			+ " (9102, 'K2', '을', ?, 'A 구장', '010', '3333', '4444', 'A', NULL, NOW())," // unpaid a few days before the day
			+ " (9103, 'K3', '병', ?, 'A 구장', '010', '5555', '6666', 'S', NULL, NOW())," // paid
			+ " (9104, 'K4', '정', ?, 'A 구장', '010', '7777', '8888', 'O', 'C', NOW() - INTERVAL 10 DAY)," // cancelled by the administrator
			+ " (9105, 'K5', '무', ?, 'A 구장', '010', '9999', '0000', 'O', NULL, NOW())", in30days, in2days, in2days, in30days, in30days); // fresh
		String url = System.getProperty("db.url", "jdbc:mariadb://127.0.0.1:3306/rfc3") + "?sessionVariables=sql_mode=ORACLE";
		System.setProperty("reserve.cms.url", url);
		System.setProperty("reserve.sms.url", url);
		try {
			AutoCheckReserve.main(new String[0]);
		} finally {
			System.clearProperty("reserve.cms.url");
			System.clearProperty("reserve.sms.url");
		}
		assertEquals("9101,9102", str("SELECT GROUP_CONCAT(I_IDX ORDER BY I_IDX) FROM RFC_TB_ORDER WHERE VC_STATE = 'TC'"));
		assertTrue(str("SELECT VC_ORDER_NO FROM RFC_TB_ORDER WHERE I_IDX = 9101").startsWith("K12"));
		assertEquals("타임아웃", str("SELECT VC_UPUSER FROM RFC_TB_ORDER WHERE I_IDX = 9102"));
		assertEquals("0101111222201033334444", str("SELECT GROUP_CONCAT(CALL_TO ORDER BY MSG_SEQ SEPARATOR '') FROM MSG_DATA"));
		assertTrue(str("SELECT SMS_TXT FROM MSG_DATA WHERE CALL_TO = '01011112222'").startsWith("갑님 예약일 " + in30days + " A 구장 예약 자동취소되었습니다."));
	}

	// a virtual account left unpaid near the day is timed out, a name with an apostrophe is texted, and an unreachable SMS server stops no timeout
	@Test
	public void theBatchTimesOutVirtualAccountsTextsAnyNameAndRunsWithoutSms() throws Exception {
		String in2days = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 2L * 86400000));
		jdbc.update("INSERT INTO RFC_TB_ORDER (I_IDX, VC_ORDER_NO, VC_ORDER_NAME, VC_ORDER_DATE, VC_BLOOM_NAME, VC_ORDER_PHONE1, VC_ORDER_PHONE2, VC_ORDER_PHONE3, VC_STATE, DT_REGDATE) VALUES"
			+ " (9201, 'V1', '갑', ?, 'A 구장', '010', '1111', '2222', 'AVB', NOW()), (9202, 'V2', 'O''Neil', ?, 'A 구장', '010', '3333', '4444', 'O', NOW() - INTERVAL 10 DAY)", in2days, in2days);
		String url = System.getProperty("db.url", "jdbc:mariadb://127.0.0.1:3306/rfc3") + "?sessionVariables=sql_mode=ORACLE";
		System.setProperty("reserve.cms.url", url);
		try {
			System.setProperty("reserve.sms.url", url);
			AutoCheckReserve.main(new String[0]);
			assertEquals("TC가상계좌 타임아웃", str("SELECT CONCAT(VC_STATE, VC_UPUSER) FROM RFC_TB_ORDER WHERE I_IDX = 9201"));
			assertTrue(str("SELECT SMS_TXT FROM MSG_DATA WHERE CALL_TO = '01033334444'").startsWith("O'Neil님 예약일 " + in2days));
			jdbc.update("UPDATE RFC_TB_ORDER SET VC_STATE = 'A', VC_UPUSER = NULL WHERE I_IDX = 9202");
			System.setProperty("reserve.sms.url", "jdbc:mariadb://127.0.0.1:1/none");
			AutoCheckReserve.main(new String[0]);
			assertEquals("TC", str("SELECT VC_STATE FROM RFC_TB_ORDER WHERE I_IDX = 9202"));
		} finally {
			System.clearProperty("reserve.cms.url");
			System.clearProperty("reserve.sms.url");
		}
	}

	@Test
	public void theSoapEndpointAnswersAFacility() throws Exception {
		CXFServlet servlet = new CXFServlet();
		servlet.init(new MockServletConfig(wac.getServletContext(), "CXFServlet"));
		MockHttpServletRequest req = new MockHttpServletRequest(wac.getServletContext(), "POST", "/services/BloomService");
		req.setServletPath("/services");
		req.setPathInfo("/BloomService");
		req.setContentType("text/xml; charset=UTF-8");
		req.setContent(("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><ns:viewRloomByIndexNo xmlns:ns=\"http://service.training.rfc3.egovframework/\">"
			+ "<arg0>900</arg0></ns:viewRloomByIndexNo></soap:Body></soap:Envelope>").getBytes("UTF-8"));
		MockHttpServletResponse res = new MockHttpServletResponse();
		servlet.service(req, res);
		assertTrue(res.getContentAsString(), res.getContentAsString().contains("<vcName>A 구장</vcName>"));
	}

	static org.hamcrest.Matcher<Object> size(final int n) {
		return new org.hamcrest.BaseMatcher<Object>() {
			public boolean matches(Object o) { return o instanceof List && ((List<?>) o).size() == n; }
			public void describeTo(org.hamcrest.Description d) { d.appendText("a list of " + n); }
		};
	}
}
