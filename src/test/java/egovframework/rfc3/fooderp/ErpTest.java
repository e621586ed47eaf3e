package egovframework.rfc3.fooderp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.fooderp.vo.FarmingVO;
import egovframework.rfc3.fooderp.vo.OrderIngVO;
import egovframework.rfc3.fooderp.vo.PartnerVO;
import egovframework.rfc3.fooderp.vo.PlanSubVO;
import egovframework.rfc3.fooderp.vo.ProdContractVO;
import egovframework.rfc3.fooderp.vo.ProdMstVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.RequestBuilder;

public class ErpTest extends RFCTestSupport {

	private MockHttpSession partner;

	/** two partners with their products, farms, a contract, an order, a pack and a delivery plan; partner P1 logs in */
	@Before
	public void fixtures() throws Exception {
		for (String t : new String[] { "CODE_MST", "PARTNER", "PROD_MST", "BIZ_PROD", "FARM_MST", "FARMING", "FARMING_SUB", "PROD_CONTRACT", "ORDER_ING", "ORDER_ING_SUB",
			"PACK_MAIN", "PACK_SUB", "DELIVERY_PLAN", "PLAN_SUB" }) {
			jdbc.update("DELETE FROM RFC_ERP_" + t);
		}
		jdbc.update("INSERT INTO RFC_ERP_CODE_MST VALUES ('01', '구분', 'A', '조합', NULL), ('13', '은행', '011', '농협', NULL)");
		String pw = EgovFileScrty.encryptPassword("pw");
		jdbc.update("INSERT INTO RFC_ERP_PARTNER (PARTNER_CD, PARTNER_NM, PASSWORD, STTUS_CODE) VALUES ('P1', '한들조합', ?, 'P'), ('P2', '두레조합', ?, 'P')", pw, pw);
		jdbc.update("INSERT INTO RFC_ERP_PROD_MST (PROD_CD, DIV_CD, CLASS_CD, PROD_NM, STANDARD) VALUES ('PR1', 'VEG', 'LEAF', '배추', '1포기'), ('PR2', 'VEG', 'ROOT', '무', '1개')");
		jdbc.update("INSERT INTO RFC_ERP_BIZ_PROD (PARTNER_CD, PROD_CD) VALUES ('P1', 'PR1')");
		jdbc.update("INSERT INTO RFC_ERP_FARM_MST (FARM_SID, PARTNER_CD, FARM_NM) VALUES (1, 'P1', '가농장'), (2, 'P2', '나농장')");
		jdbc.update("INSERT INTO RFC_ERP_PROD_CONTRACT (CONTRACT_SID, PROD_CD, PARTNER_CD, CONTRACT_NM, CONTRACT_PRICE, START_CON_DATE, END_CON_DATE, FILE_NM)"
			+ " VALUES (1, 'PR1', 'P1', '배추 계약', 500000, '2024-01-01', '2024-12-31', 'c1.txt'), (2, 'PR2', 'P2', '무 계약', 1, '2024-01-01', '2024-12-31', NULL)");
		jdbc.update("INSERT INTO RFC_ERP_ORDER_ING (ORDER_INGNO, PARTNER_CD, ORDER_INGTOT_PRICE, STATUS_CD, ORDERING_DATE) VALUES ('O1', 'P1', 3000, '10', '2024-02-01'),"
			+ " ('O2', 'P2', 10, '10', '2024-02-01')");
		jdbc.update("INSERT INTO RFC_ERP_ORDER_ING_SUB (ORDER_INGNO, PRODCD, ORDERINGCNT, UNITPRICE, UNITPRICETOT, INYN, CENTERINCNT, CENTERINDATE) VALUES"
			+ " ('O1', 'PR1', 3, 1000, 3000, 'Y', 3, '2024-02-03')");
		jdbc.update("INSERT INTO RFC_ERP_PACK_MAIN (PACK_NO, PACK_TYPE_CD, PACK_DATE) VALUES (1, 'A', '2024-01-01')");
		jdbc.update("INSERT INTO RFC_ERP_PACK_SUB (PACK_NO, PROD_CD, PACKUNITAMT, PACKUNITCD, UNITPRICE) VALUES (1, 'PR1', 2, 'EA', 1000)");
		jdbc.update("INSERT INTO RFC_ERP_DELIVERY_PLAN (DELI_SID, ORDER_NO, PACK_TYPE_CD, DELI_PLAN_DATE) VALUES (1, 'B1', 'A', '2024-01-05')");
		MvcResult r = mockMvc.perform(post("/erp/loginProc.do").param("id", "P1").param("password", "pw").param("returnUrl", "/user/erp/partnerList.do"))
			.andExpect(view().name("redirect:/user/erp/partnerList.do")).andReturn();
		partner = (MockHttpSession) r.getRequest().getSession();
	}

	private MvcResult run(RequestBuilder rb, String viewName) throws Exception {
		return mockMvc.perform(rb).andExpect(view().name(viewName)).andReturn();
	}

	private Object attr(MvcResult r, String name) {
		return r.getModelAndView().getModel().get(name);
	}

	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	@Test
	public void wrongPasswordDoesNotLogIn() throws Exception {
		MvcResult r = mockMvc.perform(post("/erp/loginProc.do").param("id", "P1").param("password", "bad").param("returnUrl", "/user/erp/partnerList.do")).andReturn();
		assertFalse("redirect:/user/erp/partnerList.do".equals(r.getModelAndView().getViewName()));
		assertEquals("fail.common.login", attr(r, "msgCode"));
	}

	// the partner sees its own record with its products, changes it, adds products (a product it has already is not added twice) and a farm
	@Test
	public void partnersAndProducts() throws Exception {
		List<PartnerVO> list = (List<PartnerVO>) attr(run(get("/user/erp/partnerList.do").session(partner), "rfc3/user/erp/partner/partnerList"), "partnerVOList");
		assertEquals(1, list.size());
		assertEquals("배추", list.get(0).getProdMstList().get(0).getProdNm());
		MvcResult w = run(get("/user/erp/partnerWrite.do").session(partner).param("partnerCd", "P1"), "rfc3/user/erp/partner/partnerWrite");
		assertEquals("한들조합", ((PartnerVO) attr(w, "partnerVO")).getPartnerNm());
		assertEquals("농협", ((List<egovframework.rfc3.fooderp.vo.CodeMstVO>) attr(w, "codeMstListbank")).get(0).getSubNm());

		MvcResult v = run(post("/user/erp/partnerWriteAct.do").session(partner).param("partnerCd", "P1").param("partnerNm", "한들영농조합").param("telNo", "063-1")
			.param("goodsSearch", "PR1::PR2").param("goodsCountList", "다농장").param("goodsCountList1", "55000").param("goodsCountList2", "전주").param("goodsCountList3", "1"),
			"rfc3/user/erp/partner/partnerView");
		assertEquals(2, ((List<?>) attr(v, "prodMstVOList")).size());
		assertEquals(2, ((List<?>) attr(v, "farmMstVOList")).size());
		assertEquals("한들영농조합063-1", jdbc.queryForObject("SELECT CONCAT(PARTNER_NM, TEL_NO) FROM RFC_ERP_PARTNER WHERE PARTNER_CD = 'P1'", String.class));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_ERP_BIZ_PROD WHERE PARTNER_CD = 'P1'"));
		assertEquals(3, count("SELECT FARM_SID FROM RFC_ERP_FARM_MST WHERE FARM_NM = '다농장'"));
		run(get("/user/erp/partnerView.do").session(partner).param("partnerCd", "P1"), "rfc3/user/erp/partner/partnerView");

		MvcResult s = run(get("/user/erp/partner/goodsSearch.do").session(partner).param("searchKey1", "VEG").param("searchKey3", "무"), "rfc3/user/erp/partner/goodsSearch");
		assertEquals("PR2", ((List<ProdMstVO>) attr(s, "prodMstList")).get(0).getProdCd());
		assertEquals(2, ((List<?>) attr(s, "prodDivisionList2")).size());
		assertEquals(0, ((List<?>) attr(run(get("/user/erp/partner/goodsSearch.do").session(partner).param("pageSelect", "1"), "rfc3/user/erp/contract/goodsSearch"),
			"prodMstList")).size());
		run(get("/user/erp/partner/addpop.do").session(partner), "rfc3/user/erp/partner/addrzip");
	}

	// farming diaries: written over the partner's own farms only, listed, shown, changed and deleted; another partner's diary is not found
	@Test
	public void farmingDiaries() throws Exception {
		run(get("/erp/partnerDiaryWrite.do").session(partner), "rfc3/user/erp/diary/partnerDiaryWrite");
		run(get("/erp/partnerFarmMst.do").session(partner), "rfc3/user/erp/diary/partnerFarmMst");
		run(post("/erp/partnerDiaryWriteAct.do").session(partner).param("title", "파종").param("farmingTypeCd", "파종").param("farmingDate", "2024-03-01")
			.param("content", "c").param("farmSidList", "1").param("farmSidList", "2"), "rfc3/user/erp/diary/result");
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_ERP_FARMING WHERE DIARY_SID = 1 AND PARTNER_CD = 'P1' AND REGISTER = 'P1'"));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_ERP_FARMING_SUB WHERE DIARY_SID = 1"));
		List<FarmingVO> list = (List<FarmingVO>) attr(run(get("/erp/partnerDiaryList.do").session(partner), "rfc3/user/erp/diary/partnerDiaryList"), "farmingVOList");
		assertEquals("가농장", list.get(0).getFarmNm());
		assertEquals(1, ((List<?>) attr(run(get("/erp/partnerDiaryView.do").session(partner).param("diarySid", "1"), "rfc3/user/erp/diary/partnerDiaryView"),
			"farmingSubVOList")).size());
		run(get("/erp/partnerDiaryUpdate.do").session(partner).param("diarySid", "1"), "rfc3/user/erp/diary/partnerDiaryWrite");
		run(post("/erp/partnerDiaryUpdateAct.do").session(partner).param("diarySid", "1").param("title", "정식").param("farmingDate", "2024-03-02"),
			"rfc3/user/erp/diary/result");
		assertEquals("정식", jdbc.queryForObject("SELECT TITLE FROM RFC_ERP_FARMING", String.class));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_ERP_FARMING_SUB"));

		MockHttpSession other = (MockHttpSession) mockMvc.perform(post("/erp/loginProc.do").param("id", "P2").param("password", "pw")).andReturn().getRequest().getSession();
		assertEquals(0, ((List<?>) attr(run(get("/erp/partnerDiaryList.do").session(other), "rfc3/user/erp/diary/partnerDiaryList"), "farmingVOList")).size());
		run(post("/erp/partnerDiaryDeleteAct.do").session(other).param("diarySid", "1"), "rfc3/user/erp/diary/result");
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_ERP_FARMING"));
		run(post("/erp/partnerDiaryDeleteAct.do").session(partner).param("diarySid", "1"), "rfc3/user/erp/diary/result");
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_ERP_FARMING"));
	}

	// contracts and orders of the partner (the other partner's are not listed), a contract's paper, and the statement of goods taken in
	@Test
	public void contractsAndOrders() throws Exception {
		List<ProdContractVO> contracts = (List<ProdContractVO>) attr(run(get("/user/erp/contractList.do").session(partner), "rfc3/user/erp/contract/contractList"),
			"prodContractVOList");
		assertEquals(1, contracts.size());
		assertEquals(0, ((List<?>) attr(run(get("/user/erp/contractList.do").session(partner).param("searchStartDate1", "2025-01-01"), "rfc3/user/erp/contract/contractList"),
			"prodContractVOList")).size());
		ProdContractVO c = (ProdContractVO) attr(run(get("/user/erp/contractView.do").session(partner).param("contractSid", "1"), "rfc3/user/erp/contract/contractView"),
			"prodContractVO");
		assertEquals("배추", c.getProdNm());
		new File("src/main/webapp/upload_data/erp").mkdirs();
		FileOutputStream out = new FileOutputStream("src/main/webapp/upload_data/erp/c1.txt");
		out.write("paper".getBytes());
		out.close();
		assertEquals("paper", mockMvc.perform(get("/user/erp//downloaderp.do").session(partner).param("fileNm", "c1.txt").header("User-Agent", "Chrome"))
			.andReturn().getResponse().getContentAsString());
		assertTrue(mockMvc.perform(get("/user/erp//downloaderp.do").session(partner).param("fileNm", "../c1.txt").header("User-Agent", "Chrome"))
			.andReturn().getResponse().getContentAsString().contains("파일이 존재하지 않습니다."));

		List<OrderIngVO> orders = (List<OrderIngVO>) attr(run(get("/user/erp/orderIngList.do").session(partner), "rfc3/user/erp/orderIngList/orderIngList"), "orderIngVOList");
		assertEquals(1, orders.size());
		assertEquals("한들조합", orders.get(0).getPartnerNm());
		MvcResult v = run(get("/user/erp/orderIngView.do").session(partner).param("orderIngno", "O1"), "rfc3/user/erp/orderIngList/orderIngView");
		assertEquals("배추", ((List<OrderIngVO>) attr(v, "orderIngVOList")).get(0).getProdNm());
		List<OrderIngVO> calc = (List<OrderIngVO>) attr(run(get("/user/erp/calculateList.do").session(partner), "rfc3/user/erp/calculate/calculateList"), "orderIngVOList");
		assertEquals(3, calc.get(0).getCenterincnt());
	}

	// packs and codes, and a delivery plan of a mall order: the pack's products until they are changed for that delivery, the change list, the trade statement
	@Test
	public void packsAndDeliveryPlans() throws Exception {
		assertEquals(1, ((List<?>) attr(run(get("/user/erp/packmain.do").session(partner), "rfc3/user/erp/packmain"), "packMainVOList")).size());
		assertEquals(2, ((List<?>) attr(run(get("/cms/erp/codemstsub.sko").session(adminSession()), "rfc3/user/erp/codemstsub"), "codeMstSubVOList")).size());

		// the plan's order B1 is the administrator's: the buyer sees the plan, changes it and reads the trade statement
		jdbc.update("DELETE FROM RFC_MALL_BUY_INFO WHERE BUY_CODE = 'B1'");
		jdbc.update("INSERT INTO RFC_MALL_BUY_INFO (BUY_CODE, MBER_ID, NAME, BUY_STATUS, BUY_TOTAL_PRICE, BILL_TYPE, REGISTER_DT) VALUES ('B1', 'admin', '관리', 'C', 0, 'CARD', NOW())");
		MockHttpSession buyer = adminSession();
		MvcResult p = run(get("/mall/deliveryPlan.do").session(buyer).param("deliSid", "1"), "rfc3/user/mall/buy/detailplan");
		List<PlanSubVO> subs = (List<PlanSubVO>) attr(p, "planSubVOList");
		assertEquals("배추", subs.get(0).getProdnm());
		assertEquals(2, ((List<?>) attr(p, "changeSubVOList")).size());
		run(get("/mall/changeplan.do").session(buyer).param("deliSid", "1"), "rfc3/user/mall/buy/changeplan");
		run(post("/mall/modofyplansub.do").session(buyer).param("deliSid", "1").param("packnoList", "1").param("prodcdList", "PR2").param("packunitamtList", "3")
			.param("packunitcdList", "EA").param("unitpriceList", "500"), "redirect:/mall/deliveryPlan.do?orderNo=B1&deliSid=1&deliPlanDate=2024-01-05");
		assertEquals("PR2", ((List<PlanSubVO>) attr(run(get("/mall/deliveryPlan.do").session(buyer).param("deliSid", "1"), "rfc3/user/mall/buy/detailplan"),
			"planSubVOList")).get(0).getProdCd());
		jdbc.update("INSERT INTO RFC_ERP_BIZ_PROD (PARTNER_CD, PROD_CD) VALUES ('P2', 'PR2')");
		List<PlanSubVO> trade = (List<PlanSubVO>) attr(run(get("/mall/tradeinfo.do").session(buyer).param("deliSid", "1"), "rfc3/user/mall/buy/tradeinfo"), "changeSubVOList");
		assertEquals("두레조합", trade.get(0).getPartnerNm());
		jdbc.update("DELETE FROM RFC_MALL_BUY_INFO WHERE BUY_CODE = 'B1'");
	}
}
