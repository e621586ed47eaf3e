package egovframework.rfc3.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.category.vo.CategoryCode3VO;
import egovframework.rfc3.mall.vo.BuyGoodsVO;
import egovframework.rfc3.mall.vo.BuyInfoVO;
import egovframework.rfc3.mall.vo.GoodsVO;
import egovframework.rfc3.mall.vo.MallSetupVO;
import egovframework.rfc3.mall.vo.ResultVO;
import egovframework.rfc3.stubs.sms.SmsServerStub;
import egovframework.rfc3.test.RFCTestSupport;
import egovframework.rfc3.user.vo.MberManageVO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class MallTest extends RFCTestSupport {

	private MockHttpSession admin;

	@Before
	public void clean() throws Exception {
		admin = adminSession();
		for (String t : new String[] { "GOODS", "GOODS_FILE", "GOODS_NOTE", "BUY_GOODS", "BUY_GOODS_DETAIL", "BUY_INFO", "BUY_HISTORY", "SETUP" }) {
			jdbc.update("DELETE FROM RFC_MALL_" + t);
		}
	}

	/** a multipart body as a browser posts it: the fields, then a PNG under the file field name given (or none) */
	private MockHttpServletRequestBuilder multipartWithImage(String url, String fileField, String... fields) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < fields.length; i += 2) {
			b.write(("--MM\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes("UTF-8"));
		}
		if (fileField != null) {
			b.write(("--MM\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"goods.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
			ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", b);
			b.write("\r\n".getBytes());
		}
		b.write("--MM--\r\n".getBytes());
		return post(url).session(admin).contentType(MediaType.parseMediaType("multipart/form-data; boundary=MM")).content(b.toByteArray());
	}

	private MvcResult run(RequestBuilder rb, String viewName) throws Exception {
		return mockMvc.perform(rb).andExpect(view().name(viewName)).andReturn();
	}

	private Object attr(MvcResult r, String name) {
		return r.getModelAndView().getModel().get(name);
	}

	private String message(MvcResult r) {
		return ((ResultVO) attr(r, "resultVO")).getMessage();
	}

	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	private String goods(String title, long price) {
		String code = "GOODS_T" + title;
		jdbc.update("INSERT INTO RFC_MALL_GOODS (GOODS_CODE, GOODS_TITLE, GOODS_SALE_PRICE, SALE_STATUS, GOODS_NUM_COUNT, REGISTER_DT) VALUES (?, ?, ?, 'Y', 1, NOW())",
			code, title, price);
		return code;
	}

	// the administrator keeps the mall settings: a key is written once (an empty key takes the "etc" key), shown, changed and deleted
	@Test
	public void mallSetup() throws Exception {
		run(get("/cms/mall/setup/write.sko").session(admin), "rfc3/cms/mall/setup/write");
		assertEquals("저장되었습니다.", message(run(multipartWithImage("/cms/mall/setup/writeAct.sko", null, "setupKey", "SMS_URL", "setupText", "SMS", "setupValue", "/sms.do"),
			"rfc3/cms/mall/setup/result")));
		assertEquals("중복되는 설정이 존재합니다.", message(run(multipartWithImage("/cms/mall/setup/writeAct.sko", null, "setupKey", "SMS_URL", "setupValue", "x"), "rfc3/cms/mall/setup/result")));
		run(multipartWithImage("/cms/mall/setup/writeAct.sko", "setupFile", "setupKey", "", "setupKeyEtc", "BANK", "setupValue", "농협"), "rfc3/cms/mall/setup/result");
		assertTrue(jdbc.queryForObject("SELECT SETUP_FILE_PATH FROM RFC_MALL_SETUP WHERE SETUP_KEY = 'BANK'", String.class).startsWith("/upload_data/mall_data/setup/"));
		List<MallSetupVO> list = (List<MallSetupVO>) attr(run(get("/cms/mall/setup/list.sko").session(admin), "rfc3/cms/mall/setup/list"), "mallSetupVOList");
		assertEquals(2, list.size());
		assertEquals("/sms.do", ((MallSetupVO) attr(run(get("/cms/mall/setup/update.sko").session(admin).param("setupKey", "SMS_URL"), "rfc3/cms/mall/setup/write"),
			"mallSetupVO")).getSetupValue());
		run(multipartWithImage("/cms/mall/setup/updateAct.sko", null, "setupKey", "SMS_URL", "setupText", "SMS", "setupValue", "/sms2.do"), "rfc3/cms/mall/setup/result");
		assertEquals("/sms2.do", jdbc.queryForObject("SELECT SETUP_VALUE FROM RFC_MALL_SETUP WHERE SETUP_KEY = 'SMS_URL'", String.class));
		run(post("/cms/mall/setup/deleteAct.sko").session(admin).param("setupKey", "SMS_URL"), "rfc3/cms/mall/setup/result");
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_MALL_SETUP WHERE SETUP_KEY = 'SMS_URL'"));
	}

	// the administrator writes goods with an image (a thumbnail is made), lists, changes (the image of the same field is replaced), drops a file, deletes
	@Test
	public void goodsWithFiles() throws Exception {
		run(get("/cms/mall/goods/write.sko").session(admin), "rfc3/cms/mall/goods/write");
		MvcResult r = run(multipartWithImage("/cms/mall/goods/writeAct.sko", "main", "goodsTitle", "사과", "goodsSalePrice", "1000", "goodsContent", "&ltb&gt맛&lt/b&gt",
			"goodsNote", "n"), "rfc3/cms/mall/goods/result");
		assertEquals("상품이 등록되었습니다.", message(r));
		String code = jdbc.queryForObject("SELECT GOODS_CODE FROM RFC_MALL_GOODS", String.class);
		assertTrue(code.startsWith("GOODS_"));
		assertEquals("<b>맛</b>", jdbc.queryForObject("SELECT GOODS_CONTENT FROM RFC_MALL_GOODS", String.class));
		String mask = jdbc.queryForObject("SELECT FILE_MASK FROM RFC_MALL_GOODS_FILE WHERE GOODS_CODE = ? AND FILE_MEMO = 'main'", String.class, code);
		assertTrue(new File("src/main/webapp/upload_data/mall_data/" + code + "/thumbnail/" + mask).exists());

		List<GoodsVO> list = (List<GoodsVO>) attr(run(get("/cms/mall/goods/list.sko").session(admin), "rfc3/cms/mall/goods/list"), "goodsVOList");
		assertEquals(1, list.size());
		assertEquals(mask, list.get(0).getMainImg());
		assertEquals("사과", ((GoodsVO) attr(run(get("/cms/mall/goods/update.sko").session(admin).param("goodsCode", code), "rfc3/cms/mall/goods/write"), "goodsVO")).getGoodsTitle());

		long sid = jdbc.queryForObject("SELECT FILE_SID FROM RFC_MALL_GOODS_FILE", Long.class);
		run(multipartWithImage("/cms/mall/goods/updateAct.sko", "main", "goodsCode", code, "goodsTitle", "햇사과", "goodsSalePrice", "1200", "goodsContent", "c", "goodsNote", "n"),
			"rfc3/cms/mall/goods/result");
		assertEquals("햇사과", jdbc.queryForObject("SELECT GOODS_TITLE FROM RFC_MALL_GOODS", String.class));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_MALL_GOODS_FILE WHERE FILE_SID = ? AND FILE_MASK != ?", sid, mask));

		run(post("/cms/mall/goods/fileDeleteAct.sko").session(admin).param("fileSid", "" + sid), "rfc3/cms/mall/goods/result");
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_MALL_GOODS_FILE"));
		run(post("/cms/mall/goods/deleteAct.sko").session(admin).param("goodsCode", code), "rfc3/cms/mall/goods/result");
		assertEquals("D", jdbc.queryForObject("SELECT SALE_STATUS FROM RFC_MALL_GOODS", String.class));
		assertEquals(0, ((List<?>) attr(run(get("/cms/mall/goods/list.sko").session(admin), "rfc3/cms/mall/goods/list"), "goodsVOList")).size());
		run(get("/cms/mall/category/list.sko").session(admin), "rfc3/cms/mall/category/list");
	}

	// the category levels under a mall category, and the buy popup naming a goods' categories
	@Test
	public void categoryLevelsAndBuyPopup() throws Exception {
		jdbc.update("INSERT INTO RFC_CATEGORY_COMMON (CATE_SID, CATE_CD, CATE_NM) VALUES (98801, 'MT', '과일')");
		jdbc.update("INSERT INTO RFC_CATEGORY_CODE1 (CATE1_SID, CATE_CD, CATE1_CD, CATE1_NM) VALUES (98801, 'MT', 'A', '사과류')");
		jdbc.update("INSERT INTO RFC_CATEGORY_CODE2 (CATE2_SID, CATE_CD, CATE1_CD, CATE2_CD, CATE2_NM) VALUES (98801, 'MT', 'A', 'B', '국산')");
		jdbc.update("INSERT INTO RFC_CATEGORY_CODE3 (CATE3_SID, CATE_CD, CATE1_CD, CATE2_CD, CATE3_CD, CATE3_NM) VALUES (98801, 'MT', 'A', 'B', 'D', '경북')");
		try {
			assertEquals("사과류", ((List<CategoryCode1VO>) attr(run(get("/cms/mall/category/list1.sko").session(admin).param("cateCd", "MT"), "rfc3/cms/mall/category/list1"), "categoryList")).get(0).getCate1Nm());
			assertEquals("국산", ((List<CategoryCode2VO>) attr(run(get("/cms/mall/category/list2.sko").session(admin).param("cateCd", "MT").param("cate1Cd", "A"), "rfc3/cms/mall/category/list2"),
				"categoryList")).get(0).getCate2Nm());
			assertEquals("경북", ((List<CategoryCode3VO>) attr(run(get("/cms/mall/category/list3.sko").session(admin).param("cateCd", "MT").param("cate1Cd", "A").param("cate2Cd", "B"),
				"rfc3/cms/mall/category/list3"), "categoryList")).get(0).getCate3Nm());
			String code = goods("감", 2000);
			jdbc.update("UPDATE RFC_MALL_GOODS SET GOODS_CATE = 'MT', GOODS_CATE1 = 'A', GOODS_CATE2 = 'B', GOODS_CATE3 = 'D' WHERE GOODS_CODE = ?", code);
			GoodsVO g = (GoodsVO) attr(run(get("/mall/buypop.do").session(admin).param("goodsCode", code), "rfc3/user/mall/goods/buypopup"), "goodsVO");
			assertEquals("사과류 국산", g.getGoodsCate1Nm() + " " + g.getGoodsCate2Nm());
		} finally {
			for (String t : new String[] { "COMMON", "CODE1", "CODE2", "CODE3" })
				jdbc.update("DELETE FROM RFC_CATEGORY_" + t + " WHERE CATE_CD = 'MT'");
		}
	}

	// a signed-in visitor browses, keeps goods of interest, fills the cart, buys in three steps, reads the buy list, writes a note once, cancels
	@Test
	public void visitorBuys() throws Exception {
		String code = goods("배", 3000);
		run(get("/mall/index.do"), "rfc3/user/mall/index");
		assertEquals(1, ((List<?>) attr(run(get("/mall/list.do").session(admin), "rfc3/user/mall/goods/list"), "goodsVOList")).size());
		assertFalse(((GoodsVO) attr(run(get("/mall/view.do").session(admin).param("goodsCode", code), "rfc3/user/mall/goods/view"), "goodsVO")).isWrite());

		run(post("/mall/interest/addGoods.do").session(admin).param("goodsCode", code).param("goodsCount", "1"), "rfc3/user/mall/cart/result");
		ResultVO added = (ResultVO) attr(run(post("/mall/cart/addGoods.do").session(admin).param("goodsCode", code).param("goodsCount", "2"), "rfc3/user/mall/cart/result"), "resultVO");
		long cart = jdbc.queryForObject("SELECT DETAIL_SID FROM RFC_MALL_BUY_GOODS_DETAIL WHERE DETAIL_STATUS = 'T'", Long.class);
		assertEquals("/mall/cart.do?detailSid=" + cart, added.getUrl());
		assertEquals(6000L, jdbc.queryForObject("SELECT GOODS_PRICE FROM RFC_MALL_BUY_GOODS_DETAIL WHERE DETAIL_SID = ?", Long.class, cart).longValue());
		List<BuyGoodsVO> inCart = (List<BuyGoodsVO>) attr(run(get("/mall/cart.do").session(admin), "rfc3/user/mall/cart/cart"), "buyGoodsList");
		assertEquals("배", inCart.get(0).getGoodsVO().getGoodsTitle());
		long interest = jdbc.queryForObject("SELECT DETAIL_SID FROM RFC_MALL_BUY_GOODS_DETAIL WHERE DETAIL_STATUS = 'I'", Long.class);
		run(post("/mall/deleteDetail.do").session(admin).param("detailSid", "" + interest), "rfc3/user/mall/cart/result");
		assertEquals(0, ((List<?>) attr(run(get("/mall/interest.do").session(admin), "rfc3/user/mall/cart/interest"), "buyGoodsList")).size());

		run(get("/mall/step1.do").session(admin).param("detailSid", "" + cart), "rfc3/user/mall/buy/step1");
		MvcResult r = mockMvc.perform(post("/mall/step2.do").session(admin).param("detailSid", "" + cart).param("name", "홍길동").param("tel", "02,123,4567")
			.param("cel", "010,1234,5678").param("receiveName", "홍길동").param("receiveTel", "02,123,4567").param("receiveCel", "010,1234,5678")
			.param("receiveAddress", "전주").param("billType", "TRANSFER")).andReturn();
		String buyCode = jdbc.queryForObject("SELECT BUY_CODE FROM RFC_MALL_BUY_INFO", String.class);
		assertTrue(r.getModelAndView().getViewName().startsWith("redirect:/mall/step2_1.do?menuCd=null&buyCode=" + buyCode));
		assertEquals(6000L, jdbc.queryForObject("SELECT BUY_TOTAL_PRICE FROM RFC_MALL_BUY_INFO", Long.class).longValue());
		assertEquals("010-1234-5678", jdbc.queryForObject("SELECT CEL FROM RFC_MALL_BUY_INFO", String.class));
		assertEquals(buyCode + "W", jdbc.queryForObject("SELECT CONCAT(BUY_CODE, DETAIL_STATUS) FROM RFC_MALL_BUY_GOODS_DETAIL WHERE DETAIL_SID = ?", String.class, cart));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_MALL_BUY_HISTORY WHERE BUY_CODE = ?", buyCode));

		run(get("/mall/step2_1.do").session(admin).param("buyCode", buyCode), "rfc3/user/mall/buy/step2");
		mockMvc.perform(post("/mall/step2_2.do").session(admin).param("buyCode", buyCode).param("billApproval", "OK-1"));
		assertEquals("C", jdbc.queryForObject("SELECT BUY_STATUS FROM RFC_MALL_BUY_INFO", String.class));
		run(get("/mall/step3.do").session(admin).param("buyCode", buyCode), "rfc3/user/mall/buy/step3");
		List<BuyInfoVO> bought = (List<BuyInfoVO>) attr(run(get("/mall/buylist").session(admin), "rfc3/user/mall/buy/buylist"), "buyInfoVOList");
		assertEquals("배", bought.get(0).getGoodsTitle());
		assertEquals(buyCode, ((BuyInfoVO) attr(run(get("/mall/buydetaillist.do").session(admin).param("buyCode", buyCode), "rfc3/user/mall/buy/detaillist"), "buyInfoVO")).getBuyCode());

		assertTrue(((GoodsVO) attr(run(get("/mall/view.do").session(admin).param("goodsCode", code), "rfc3/user/mall/goods/view"), "goodsVO")).isWrite());
		assertEquals("상품후기가 등록되었습니다.", message(run(post("/mall/noteWriteAct.do").session(admin).param("goodsCode", code).param("noteContent", "좋아요"),
			"rfc3/user/mall/goods/result")));
		assertEquals("후기를 이미 등록하였습니다.", message(run(post("/mall/noteWriteAct.do").session(admin).param("goodsCode", code).param("noteContent", "또"),
			"rfc3/user/mall/goods/result")));
		long note = jdbc.queryForObject("SELECT NOTE_SID FROM RFC_MALL_GOODS_NOTE", Long.class);
		run(post("/mall/noteDeleteAct.do").session(admin).param("noteSid", "" + note), "rfc3/user/mall/goods/result");
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_MALL_GOODS_NOTE"));

		run(post("/mall/buycancel.do").session(admin).param("buyCode", buyCode), "redirect:/index.do");
		assertEquals("R", jdbc.queryForObject("SELECT BUY_STATUS FROM RFC_MALL_BUY_INFO", String.class));
	}

	// a visitor who did not buy the goods may not write a note; one not signed in keeps a cart under the session and is sent to log in to buy
	@Test
	public void notesNeedABuyAndBuyingNeedsALogin() throws Exception {
		String code = goods("감", 500);
		assertEquals("해당상품을 구매하지 않으셨습니다.", message(run(post("/mall/noteWriteAct.do").session(admin).param("goodsCode", code).param("noteContent", "x"),
			"rfc3/user/mall/goods/result")));
		MockHttpSession guest = new MockHttpSession(wac.getServletContext());
		run(post("/mall/cart/addGoods.do").session(guest).param("goodsCode", code).param("goodsCount", "1"), "rfc3/user/mall/cart/result");
		assertEquals(guest.getId(), jdbc.queryForObject("SELECT MBER_ID FROM RFC_MALL_BUY_GOODS_DETAIL", String.class));
		assertEquals(1, ((List<?>) attr(run(get("/mall/cart.do").session(guest), "rfc3/user/mall/cart/cart"), "buyGoodsList")).size());
		MvcResult r = mockMvc.perform(get("/mall/step1.do").session(guest).param("detailSid", "1")).andReturn();
		assertTrue(r.getModelAndView().getViewName(), r.getModelAndView().getViewName().startsWith("redirect:"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_MALL_BUY_INFO"));
		// buying as a guest: the guest login gives the session a USR_ id, and the session's cart is found for the order form
		run(get("/mall/guestlogin.do").session(guest), "redirect:/");
		long detail = jdbc.queryForObject("SELECT DETAIL_SID FROM RFC_MALL_BUY_GOODS_DETAIL", Long.class);
		List<BuyGoodsVO> toBuy = (List<BuyGoodsVO>) attr(run(get("/mall/step1.do").session(guest).param("detailSid", "" + detail), "rfc3/user/mall/buy/step1"), "buyGoodsList");
		assertEquals(1, toBuy.size());
	}

	private String buy(String buyCode, String status) {
		jdbc.update("INSERT INTO RFC_MALL_BUY_INFO (BUY_CODE, MBER_ID, NAME, RECEIVE_NAME, BUY_STATUS, BUY_TOTAL_PRICE, BILL_TYPE, REGISTER_DT) VALUES (?, 'm1', '김', '김', ?, 700, 'ACCOUNT', NOW())",
			buyCode, status);
		jdbc.update("INSERT INTO RFC_MALL_BUY_GOODS_DETAIL (DETAIL_SID, BUY_CODE, GOODS_CODE, MBER_ID, GOODS_PRICE, GOODS_COUNT, DETAIL_STATUS) VALUES (?, ?, 'GOODS_T귤', 'm1', 700, 1, 'W')",
			buyCode.hashCode() & 0xffff, buyCode);
		return "" + (buyCode.hashCode() & 0xffff);
	}

	// the administrator lists and filters orders, changes an order's and a line's state, the receiver, marks deliveries, lists cancel requests, deletes
	@Test
	public void ordersAndDeliveries() throws Exception {
		goods("귤", 700);
		String detail = buy("B1", "W");
		buy("B2", "R");
		assertEquals(2, ((List<?>) attr(run(get("/cms/mall/buylist.sko").session(admin), "rfc3/cms/mall/buy/buylist"), "buyInfoVOList")).size());
		List<BuyInfoVO> waiting = (List<BuyInfoVO>) attr(run(get("/cms/mall/buylist.sko").session(admin).param("buyStatus", "W"), "rfc3/cms/mall/buy/buylist"), "buyInfoVOList");
		assertEquals("B1", waiting.get(0).getBuyCode());
		assertEquals("귤", waiting.get(0).getGoodsTitle());
		run(get("/cms/mall/buydetaillist.sko").session(admin).param("buyCode", "B1"), "rfc3/cms/mall/buy/detaillist");

		run(post("/cms/mall/changeStatus.sko").session(admin).param("buyCode", "B1").param("changeStatus", "C"), "rfc3/cms/mall/goods/result");
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_MALL_BUY_INFO WHERE BUY_CODE = 'B1' AND BUY_STATUS = 'C' AND FIXED_DT IS NOT NULL"));
		run(post("/cms/mall/changeStatus.sko").session(admin).param("buyCode", "B1").param("changeStatus", "W"), "rfc3/cms/mall/goods/result");
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_MALL_BUY_INFO WHERE BUY_CODE = 'B1' AND BUY_STATUS = 'W' AND FIXED_DT IS NULL"));
		run(post("/cms/mall/changeDetailStatus.sko").session(admin).param("detailSid", detail).param("changeStatus", "P"), "rfc3/cms/mall/goods/result");
		assertEquals("P", jdbc.queryForObject("SELECT DETAIL_STATUS FROM RFC_MALL_BUY_GOODS_DETAIL WHERE DETAIL_SID = ?", String.class, detail));
		run(post("/cms/mall/buyinfoUpdate.sko").session(admin).param("buyCode", "B1").param("receiveName", "이").param("managerMemo", "m"), "rfc3/cms/mall/goods/result");
		assertEquals("이m", jdbc.queryForObject("SELECT CONCAT(RECEIVE_NAME, MANAGER_MEMO) FROM RFC_MALL_BUY_INFO WHERE BUY_CODE = 'B1'", String.class));

		run(get("/cms/mall/deliveryList.sko").session(admin).param("buyStatus", "W"), "rfc3/cms/mall/buy/deliveryList");
		assertEquals(1, ((List<?>) attr(run(get("/cms/mall/deliveryXlsDown.sko").session(admin).param("buyStatus", "W"), "rfc3/cms/mall/buy/deliverydownload"),
			"buyInfoVOList")).size());
		assertEquals("배송상태가 변경 되었습니다.", message(run(post("/cms/mall/deliveryAct.sko").session(admin).param("detailSid", detail).param("changeStatus", "E")
			.param("delDate", "2024-01-02"), "rfc3/cms/mall/goods/result")));
		assertEquals("E2024-01-02", jdbc.queryForObject("SELECT CONCAT(DETAIL_STATUS, DATE(DELIVERY_DATE)) FROM RFC_MALL_BUY_GOODS_DETAIL WHERE DETAIL_SID = ?", String.class, detail));
		assertEquals("변경할 배송 정보가 없습니다.", message(run(post("/cms/mall/deliveryAct.sko").session(admin), "rfc3/cms/mall/goods/result")));

		List<BuyInfoVO> cancels = (List<BuyInfoVO>) attr(run(get("/cms/mall/cancellist.sko").session(admin), "rfc3/cms/mall/buy/cancellist"), "buyInfoVOList");
		assertEquals("B2", cancels.get(0).getBuyCode());
		run(post("/cms/mall/deleteBuyinfo.sko").session(admin).param("buyCode", "B2"), "rfc3/cms/mall/goods/result");
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_MALL_BUY_INFO WHERE BUY_CODE = 'B2'") + count("SELECT COUNT(*) FROM RFC_MALL_BUY_GOODS_DETAIL WHERE BUY_CODE = 'B2'"));
	}

	// without "mall" in the licensed programs the mall handlers refuse (the exception ends the request) and write nothing
	@Test
	public void mallNeedsItsLicence() throws Exception {
		String code = goods("밤", 100);
		String program = RFConstants.PROGRAM;
		RFConstants.PROGRAM = "qrcode,openapi";
		try {
			assertNull(mockMvc.perform(multipartWithImage("/cms/mall/goods/writeAct.sko", null, "goodsTitle", "x", "goodsContent", "c", "goodsNote", "n")).andReturn().getModelAndView());
			assertNull(mockMvc.perform(post("/mall/cart/addGoods.do").session(admin).param("goodsCode", code).param("goodsCount", "1")).andReturn().getModelAndView());
			assertNull(mockMvc.perform(get("/mall/list.do")).andReturn().getModelAndView());
		} finally {
			RFConstants.PROGRAM = program;
		}
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_MALL_GOODS"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_MALL_BUY_GOODS_DETAIL"));
	}

	// the order SMS goes to the server that SMS_URL names (here the stand-in on this machine), one per order code; /mall/smstest only logs the code
	@Test
	public void smsGoesToTheServerOfTheSetting() throws Exception {
		SmsServerStub sms = new SmsServerStub(0);
		try {
			jdbc.update("INSERT INTO RFC_MALL_SETUP (SETUP_KEY, SETUP_VALUE) VALUES ('SMS_URL', ?)", sms.getUrl());
			run(post("/mall/sendSms.do").session(admin).param("buyCode", "B1", "B2").param("sendMessage", "배송이 시작되었습니다."), "");
			assertEquals(2, sms.getSent().size());
			assertEquals("B2 배송이 시작되었습니다.", sms.getSent().get(1)[0] + " " + sms.getSent().get(1)[1]);
		} finally {
			sms.stop();
		}
		MvcResult r = mockMvc.perform(get("/mall/smstest.do").param("buyCode", "B1")).andReturn();
		assertNull(r.getModelAndView());
		assertEquals(200, r.getResponse().getStatus());
	}

	// a guest who bought finds the order again by name and phone (the order's guest id is signed in); a wrong phone signs nobody in
	@Test
	public void guestFindsTheOrderByNameAndPhone() throws Exception {
		jdbc.update("INSERT INTO RFC_MALL_BUY_INFO (BUY_CODE, MBER_ID, NAME, RECEIVE_NAME, CEL, BUY_STATUS, BUY_TOTAL_PRICE, BILL_TYPE, REGISTER_DT) VALUES ('G1', 'USR_00000000042', '손님', '손님', '010-1111-2222', 'W', 900, 'ACCOUNT', NOW())");
		MockHttpSession guest = new MockHttpSession(wac.getServletContext());
		run(post("/mall/buyguestlogin.do").session(guest).param("name", "손님").param("tel", "010,1111,2222").param("phoneType", "cel")
			.param("returnUrl", URLEncoder.encode("/mall/buylist.do?menuCd=m1", "utf-8")), "redirect:/mall/buylist.do?menuCd=m1");
		assertEquals("USR_00000000042", ((SecurityContext) guest.getAttribute("SPRING_SECURITY_CONTEXT")).getAuthentication().getName());
		List<BuyInfoVO> bought = (List<BuyInfoVO>) attr(run(get("/mall/buylist").session(guest), "rfc3/user/mall/buy/buylist"), "buyInfoVOList");
		assertEquals("G1", bought.get(0).getBuyCode());
		MockHttpSession other = new MockHttpSession(wac.getServletContext());
		run(post("/mall/buyguestlogin.do").session(other).param("name", "손님").param("tel", "010,1111,3333").param("phoneType", "cel"), "redirect:/");
		assertNull(other.getAttribute("SPRING_SECURITY_CONTEXT"));
		// the guest login by order code takes the orderer's name and phone too; the code alone gives a new guest id
		run(get("/mall/guestlogin.do").session(other).param("buyCode", "G1"), "redirect:/");
		assertFalse("USR_00000000042".equals(((SecurityContext) other.getAttribute("SPRING_SECURITY_CONTEXT")).getAuthentication().getName()));
		run(get("/mall/guestlogin.do").session(other).param("buyCode", "G1").param("name", "손님").param("tel", "010,1111,2222"), "redirect:/");
		assertEquals("USR_00000000042", ((SecurityContext) other.getAttribute("SPRING_SECURITY_CONTEXT")).getAuthentication().getName());
	}

	// another member's order: a signed-in member can neither pay it nor see or change its delivery plan
	@Test
	public void anotherMembersOrderIsNotTheirs() throws Exception {
		jdbc.update("INSERT INTO RFC_MALL_BUY_INFO (BUY_CODE, MBER_ID, NAME, RECEIVE_NAME, BUY_STATUS, BUY_TOTAL_PRICE, BILL_TYPE, REGISTER_DT) VALUES ('O1', 'm1', '김', '김', 'W', 700, 'CARD', NOW())");
		jdbc.update("INSERT INTO RFC_ERP_DELIVERY_PLAN (DELI_SID, ORDER_NO, PACK_TYPE_CD, DELI_PLAN_DATE) VALUES (99801, 'O1', 'A', '2024-01-05')");
		jdbc.update("INSERT INTO RFC_ERP_PLAN_SUB (DELI_SID, PROD_CD) VALUES (99801, 'PR1')");
		try {
			run(post("/mall/step2_2.do").session(admin).param("buyCode", "O1").param("billApproval", "OK-1"), "redirect:/");
			assertEquals("W", jdbc.queryForObject("SELECT BUY_STATUS FROM RFC_MALL_BUY_INFO WHERE BUY_CODE = 'O1'", String.class));
			run(get("/mall/deliveryPlan.do").session(admin).param("deliSid", "99801"), "redirect:/");
			run(post("/mall/modofyplansub.do").session(admin).param("deliSid", "99801").param("packnoList", "1").param("prodcdList", "PR2").param("packunitamtList", "3")
				.param("packunitcdList", "EA").param("unitpriceList", "500"), "redirect:/");
			assertEquals("PR1", jdbc.queryForObject("SELECT GROUP_CONCAT(PROD_CD) FROM RFC_ERP_PLAN_SUB WHERE DELI_SID = 99801", String.class));
		} finally {
			jdbc.update("DELETE FROM RFC_ERP_DELIVERY_PLAN WHERE DELI_SID = 99801");
			jdbc.update("DELETE FROM RFC_ERP_PLAN_SUB WHERE DELI_SID = 99801");
		}
	}

	// a guest orders twice under the same name and mobile: the second order finds the member the first made; contacts are stored DES as the member screens store them, and the order form shows them plain
	@Test
	public void returningGuestIsOneMemberWithPlainContacts() throws Exception {
		jdbc.update("DELETE FROM RFC_COMTNMEMBER WHERE MBER_NM = '재구매'");
		String code = goods("자두", 800);
		MockHttpSession guest = null;
		for (String email : new String[] { "a@x.kr", "b@x.kr" }) {
			guest = new MockHttpSession(wac.getServletContext());
			run(post("/mall/cart/addGoods.do").session(guest).param("goodsCode", code).param("goodsCount", "1"), "rfc3/user/mall/cart/result");
			run(get("/mall/guestlogin.do").session(guest), "redirect:/");
			String detail = jdbc.queryForObject("SELECT DETAIL_SID FROM RFC_MALL_BUY_GOODS_DETAIL WHERE DETAIL_STATUS = 'T'", String.class);
			run(get("/mall/step1.do").session(guest).param("detailSid", detail), "rfc3/user/mall/buy/step1");
			mockMvc.perform(post("/mall/step2.do").session(guest).param("detailSid", detail).param("name", "재구매").param("tel", "").param("cel", "010,2222,3333")
				.param("email", email).param("receiveName", "재구매").param("receiveTel", "").param("receiveCel", "010,2222,3333").param("receiveAddress", "전주").param("billType", "TRANSFER"));
		}
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNMEMBER WHERE MBER_NM = '재구매'"));
		assertEquals(new DESede().encrypt("b@x.kr") + "DES", jdbc.queryForObject("SELECT CONCAT(EMAIL_ADRES, USER_AUTH_CODE) FROM RFC_COMTNMEMBER WHERE MBER_NM = '재구매'", String.class));
		MberManageVO m = (MberManageVO) attr(run(get("/mall/step1.do").session(guest).param("detailSid", "0"), "rfc3/user/mall/buy/step1"), "mberManagerVO");
		assertEquals("b@x.kr 010-2222-3333", m.getEmailAdres() + " " + m.getMoblfristNo() + "-" + m.getMoblmiddleNo() + "-" + m.getMoblendNo());
		jdbc.update("DELETE FROM RFC_COMTNMEMBER WHERE MBER_NM = '재구매'");
	}
}
