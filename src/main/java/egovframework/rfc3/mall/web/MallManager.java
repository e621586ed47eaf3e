/*
 * Per-request helper for mall pages, built from an HttpServletRequest: it looks up the
 * GoodsService and ErpService beans and wraps the goods object found in the request attribute
 * goodsVO. Most getters just read that one goodsVO, while other methods run goods-list, purchase,
 * ERP trade, pesticide-test and purchase-history queries through the two services. Mall setup rows
 * are loaded by key and kept in mallSetupVO. After any keyed setup lookup, the argument-free setup
 * getters read the stored row again without another query. Image getters choose files from the
 * goods file list by their memo tag.
 */
package egovframework.rfc3.mall.web;

import egovframework.rfc3.fooderp.service.ErpService;
import egovframework.rfc3.fooderp.vo.DeliveryPlanVO;
import egovframework.rfc3.fooderp.vo.PesticideVO;
import egovframework.rfc3.fooderp.vo.PlanSubVO;
import egovframework.rfc3.mall.service.GoodsService;
import egovframework.rfc3.mall.vo.BuyHistoryVO;
import egovframework.rfc3.mall.vo.BuyInfoVO;
import egovframework.rfc3.mall.vo.GoodsFileVO;
import egovframework.rfc3.mall.vo.GoodsVO;
import egovframework.rfc3.mall.vo.MallSetupVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class MallManager {
	
	// 기본 멤버 변수
	private HttpServletRequest request = null;										// 요청 정보
	private HttpServletResponse response = null;									// 응답 정보
	/**
	 * Used only in the constructor to fetch the service beans.
	 */
	private WebApplicationContext context = null;									// 웹 프레임워크
	private GoodsService goodsService = null;				// 상품 관리 서비스
	private ErpService erpService = null;				// ERP 서비스
	/**
	 * The goods shown by the page; every goods getter below delegates to this object.
	 */
	private GoodsVO goodsVO = null;							// 상품 정보
	/**
	 * Last row loaded by a keyed setup lookup; it is null before any lookup or when the last
	 * lookup found no row.
	 */
	private MallSetupVO mallSetupVO = null;							// 쇼핑몰 설정 정보
	
	/**
	 * Needs a root web application context that registers beans named GoodsService and ErpService;
	 * a missing bean makes getBean throw here.
	 */
	public MallManager(HttpServletRequest request) throws Exception {
		this.request = request;
		// getSession() creates a session when the request has none, so building this helper can
		// start a session.
		context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		goodsVO = (GoodsVO)request.getAttribute("goodsVO");
		// An empty GoodsVO stands in when no goodsVO attribute was set, so the getters read
		// default values instead of hitting a null field.
		if(goodsVO == null) goodsVO = new GoodsVO();
		goodsService = (GoodsService)context.getBean("GoodsService");
		erpService = (ErpService)context.getBean("ErpService");
	}
	
	// 상품 목록 가져오기
	public List<GoodsVO> getGoodsList(String searchField, String searchKeyword, String cate, String cate1, String cate2, String cate3, String packTypeFl, int pageSize) throws Exception {
		// Same query starting at index 0, i.e. the first page of pageSize rows.
		return getGoodsList(searchField, searchKeyword, cate, cate1, cate2, cate3, packTypeFl, 0, pageSize);
	}

	// 상품 목록 가져오기
	public List<GoodsVO> getGoodsList(String searchField, String searchKeyword, String cate, String cate1, String cate2, String cate3, String packTypeFl, int firstIndex, int pageSize) throws Exception {
		// 쿼리 설정
		GoodsVO goodsVO = new GoodsVO();
		// Every argument becomes a query criterion on a fresh GoodsVO, so the request's goodsVO
		// field is left untouched.
		goodsVO.setSearchCondition(searchField);
		goodsVO.setSearchKeyword(searchKeyword);
		goodsVO.setGoodsCate(cate);
		goodsVO.setGoodsCate1(cate1);
		goodsVO.setGoodsCate2(cate2);
		goodsVO.setGoodsCate3(cate3);
		goodsVO.setPackTypeFl(packTypeFl);
		// Paging window handed to the query as offset and row count.
		goodsVO.setFirstIndex(firstIndex);
		goodsVO.setRecordCountPerPage(pageSize);
		
		// 저장 리스트
		List<GoodsVO> tempVOList = goodsService.selectGoodsList(goodsVO);
		List<GoodsVO> goodsVOList = new ArrayList<GoodsVO>();
		tempVOList = goodsService.selectGoodsList(goodsVO);
		// Each returned row gets its file list attached by one extra query per goods, so
		// getMainImg-style lookups on these rows find their images.
		for(GoodsVO tempGoodsVO : tempVOList) {
			tempGoodsVO.setGoodsFileVOList(goodsService.selectGoodsFileList(tempGoodsVO));
			goodsVOList.add(tempGoodsVO);
		}
		// The result is a new list that holds the same row objects the service returned.
		return goodsVOList;
	}
	
	// 클래스 멤버 변수 getter
	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public WebApplicationContext getContext() {
		return context;
	}

	public GoodsVO getGoodsVO() {
		return goodsVO;
	}
	
	// 상품 코드 가져오기
	public String getGoodsCode() {
		// These getters return the wrapped goods' values, which are the empty GoodsVO's defaults
		// when no goodsVO attribute was present.
		return goodsVO.getGoodsCode();
	}

	// 지정된 대분류 코드 가져오기
	public String getGoodsCate() {
		return goodsVO.getGoodsCate();
	}

	// 지정된 중분류 코드 가져오기
	public String getGoodsCate1() {
		return goodsVO.getGoodsCate1();
	}
	
	// 지정된 소분류 코드 가져오기
	public String getGoodsCate2() {
		return goodsVO.getGoodsCate2();
	}
	
	// 지정된 세분류 코드 가져오기
	public String getGoodsCate3() {
		return goodsVO.getGoodsCate3();
	}
	
	// 대분류 이름 가져오기
	public String getGoodsCateNm() {
		return goodsVO.getGoodsCateNm();
	}

	// 중분류 이름 가져오기
	public String getGoodsCate1Nm() {
		return goodsVO.getGoodsCate1Nm();
	}

	// 소분류 이름 가져오기
	public String getGoodsCate2Nm() {
		return goodsVO.getGoodsCate2Nm();
	}

	// 세분류 이름 가져오기
	public String getGoodsCate3Nm() {
		return goodsVO.getGoodsCate3Nm();
	}
	
	// 상품 묶음 코드 가져오기
	public String getGoodsGroup() {
		return goodsVO.getGoodsGroup();
	}
	
	// 상품 제목 가져오기
	public String getGoodsTitle() {
		return goodsVO.getGoodsTitle();
	}

	// 상품 고정가격 가져오기
	public long getGoodsFixPrice() {
		return goodsVO.getGoodsFixPrice();
	}

	// 상품 보유 수량 가져오기
	public long getGoodsHoldCnt() {
		return goodsVO.getGoodsHoldCnt();
	}

	// 상품 판매가격 가져오기
	public long getGoodsSalePrice() {
		return goodsVO.getGoodsSalePrice();
	}

	// 상품 순서 가져오기
	public long getGoodsSort() {
		return goodsVO.getGoodsSort();
	}

	// 상품 추천 여부 가져오기
	public int getGoodsPrefer() {
		return goodsVO.getGoodsPrefer();
	}
	
	// 상품 관리자 가져오기
	public String getMngId() {
		return goodsVO.getMngId();
	}

	// 상품 판매여부 가져오기
	public String getSaleStatus() {
		return goodsVO.getSaleStatus();
	}

	// 상품 산지 가져오기
	public String getGoodsPlace() {
		return goodsVO.getGoodsPlace();
	}

	// 상품 제조사 가져오기
	public String getGoodsCompany() {
		return goodsVO.getGoodsCompany();
	}

	// 상품 번들 여부 가져오기
	public String getGoodsIsBundle() {
		return goodsVO.getGoodsIsBundle();
	}

	// 상품 무게 가져오기
	public int getGoodsWeight() {
		return goodsVO.getGoodsWeight();
	}

	// 상품 판매 타입 가져오기
	public String getGoodsSaleType() {
		return goodsVO.getGoodsSaleType();
	}

	// 상품 판매 타입 값 가져오기
	public String getGoodsSaleTypeValue() {
		return goodsVO.getGoodsSaleTypeValue();
	}

	// 판매 옵션 항목 설명 1 가져오기
	public String getGoodsOptionText1() {
		return goodsVO.getGoodsOptionText1();
	}

	// 판매 옵션 항목 값 1 가져오기
	public String getGoodsOptionValue1() {
		return goodsVO.getGoodsOptionValue1();
	}

	// 판매 옵션 항목 추가 금액 1 가져오기
	public String getGoodsOptionPrice1() {
		return goodsVO.getGoodsOptionPrice1();
	}

	// 판매 옵션 항목 설명 2 가져오기
	public String getGoodsOptionText2() {
		return goodsVO.getGoodsOptionText2();
	}

	// 판매 옵션 항목 값 2 가져오기
	public String getGoodsOptionValue2() {
		return goodsVO.getGoodsOptionValue2();
	}

	// 판매 옵션 항목 추가 금액 2 가져오기
	public String getGoodsOptionPrice2() {
		return goodsVO.getGoodsOptionPrice2();
	}

	// 상품 내용 가져오기
	public String getGoodsContent() {
		return goodsVO.getGoodsContent();
	}
	
	// 상품 비고 가져오기
	public String getGoodsNote() {
		return goodsVO.getGoodsNote();
	}

	// 상품 수정일 가져오기
	public Date getModify_dt() {
		return goodsVO.getModify_dt();
	}

	// 상품 등록일 가져오기
	public Date getRegister_dt() {
		return goodsVO.getRegister_dt();
	}
	
	// 상품 대표 이미지 URL 가져오기
	public String getMainImg() {
		// The goods file list must be non-null here. The first file whose memo is exactly "main"
		// wins, and its fileMask is returned.
		for(GoodsFileVO fileVO : goodsVO.getGoodsFileVOList()) {
			if("main".equals(fileVO.getFileMemo())) return fileVO.getFileMask();
		}
		// Empty string, not null, when no file is tagged main, so templates can print the result
		// directly.
		return "";
	}

	// 지정된 번호의 상품 이미지 URL 가져오기
	public String getImg(int num) {
		for(GoodsFileVO fileVO : goodsVO.getGoodsFileVOList()) {
			// The memo is built from the number, so getImg(3) matches a file whose memo is "img3";
			// the first match wins.
			if(("img" + num).equals(fileVO.getFileMemo())) return fileVO.getFileMask();
		}
		return "";
	}
	
	// 첨부 파일 목록 가져오기
	public List<GoodsFileVO> getGoodsFileVOList() {
		return goodsVO.getGoodsFileVOList();
	}
	
	// 포장 타입 가져오기
	public String getPackTypeCd() {
		return goodsVO.getPackTypeCd();
	}
	
	// 지정된 옵션 사용 여부 반환
	public boolean isOptionUse(int num) {
		// An option counts as used only when its label text is non-null and non-empty; numbers
		// other than 1 and 2 always give false.
		if(num == 1) {
			if(goodsVO.getGoodsOptionText1() == null || "".equals(goodsVO.getGoodsOptionText1())) return false;
			else return true;
		} else if(num == 2) {
			if(goodsVO.getGoodsOptionText2() == null || "".equals(goodsVO.getGoodsOptionText2())) return false;
			else return true;
		}
		return false;
	}
	
	// 지정된 옵션 수량 사용 여부 반환
	public String isOptionCountUse(int num) {
		if(num == 1) {
			// Returns the stored count setting string as is, with no conversion to a boolean.
			return goodsVO.getGoodsOptionCount1();
		} else if(num == 2) {
			return goodsVO.getGoodsOptionCount2();
		}
		return "";
	}
	
	// 지정된 옵션 설명 반환
	public String GoodsOptionText(int num) {
		if(num == 1) {
			return goodsVO.getGoodsOptionText1();
		} else if(num == 2) {
			return goodsVO.getGoodsOptionText2();
		}
		return "";
	}
	
	// 지정된 옵션 처리 방식 반환
	public String getGoodsOptionProcess(int num) {
		if(num == 1) {
			return goodsVO.getGoodsOptionProcess1();
		} else if(num == 2) {
			return goodsVO.getGoodsOptionProcess2();
		}
		// Numbers other than 1 and 2 fall back to the processing type "ONE".
		return "ONE";
	}
	
	// 옵션 목록 HTML 출력
	public String getOptionTag(int num, String classNm, String styleStr) {
		if(num == 1) {
			// With no value list, a free-text input named goodsOption1 lets the buyer type the
			// option.
			if(goodsVO.getGoodsOptionValue1() == null || "".equals(goodsVO.getGoodsOptionValue1())) {
				return "<input type=\"text\" name=\"goodsOption" + num + "\" id=\"goodsOption" + num + "\" class=\"" + classNm + "\" style=\"" + styleStr + "\"/>";
			} else {
				// A comma-separated value list becomes a select with a blank first choice. Items
				// containing a colon split into value and label: "R:Red,B" yields value R with
				// label Red, and value B with label B. For an item such as "a:b:c", only the first
				// two parts are used.
				String[] itemArr = goodsVO.getGoodsOptionValue1().split(",");
				String tagStr = "<select name=\"goodsOption" + num + "\" id=\"goodsOption" + num + "\" class=\"" + classNm + "\" style=\"" + styleStr + "\">\r\n";
				tagStr += "<option value=\"\">- 선택 -</option>";
				for(int i = 0; i < itemArr.length; i++) {
					if(itemArr[i].indexOf(":") >= 0) {
						String[] splitArr = itemArr[i].split(":");
						tagStr += "<option value=\"" + splitArr[0] + "\">" + splitArr[1] + "</option>";
					} else {
						tagStr += "<option value=\"" + itemArr[i] + "\">" + itemArr[i] + "</option>";
					}
				}
				tagStr += "</select>\r\n";
				return tagStr;
			}
		} else if(num == 2) {
			// Same rendering as option 1, but driven by option 2's value list and named
			// goodsOption2.
			if(goodsVO.getGoodsOptionValue2() == null || "".equals(goodsVO.getGoodsOptionValue2())) {
				return "<input type=\"text\" name=\"goodsOption" + num + "\" id=\"goodsOption" + num + "\" class=\"" + classNm + "\" style=\"" + styleStr + "\"/>";
			} else {
				String[] itemArr = goodsVO.getGoodsOptionValue2().split(",");
				String tagStr = "<select name=\"goodsOption" + num + "\" id=\"goodsOption" + num + "\" class=\"" + classNm + "\" style=\"" + styleStr + "\">\r\n";
				tagStr += "<option value=\"\">- 선택 -</option>";
				for(int i = 0; i < itemArr.length; i++) {
					if(itemArr[i].indexOf(":") >= 0) {
						String[] splitArr = itemArr[i].split(":");
						tagStr += "<option value=\"" + splitArr[0] + "\">" + splitArr[1] + "</option>";
					} else {
						tagStr += "<option value=\"" + itemArr[i] + "\">" + itemArr[i] + "</option>";
					}
				}
				tagStr += "</select>\r\n";
				return tagStr;
			}
		}
		// Numbers other than 1 and 2 render nothing.
		return "";
	}
	
	public String getSetupValue(String setupKey) throws Exception {
		// Queries the setup row by key and also stores it in mallSetupVO, so the argument-free
		// getters can then read its other columns without another query.
		mallSetupVO = new MallSetupVO();
		mallSetupVO.setSetupKey(setupKey);
		mallSetupVO = goodsService.selectMallSetup(mallSetupVO);
		// Returns "" when no row matches the key; mallSetupVO is then left null.
		if(mallSetupVO != null) return mallSetupVO.getSetupValue();
		return "";
	}

	/**
	 * Same lookup as getSetupValue, but returns the setupValue1 column.
	 */
	public String getSetupValue1(String setupKey) throws Exception {
		mallSetupVO = new MallSetupVO();
		mallSetupVO.setSetupKey(setupKey);
		mallSetupVO = goodsService.selectMallSetup(mallSetupVO);
		if(mallSetupVO != null) return mallSetupVO.getSetupValue1();
		return "";
	}

	/**
	 * Same lookup, but returns the setupValue2 column.
	 */
	public String getSetupValue2(String setupKey) throws Exception {
		mallSetupVO = new MallSetupVO();
		mallSetupVO.setSetupKey(setupKey);
		mallSetupVO = goodsService.selectMallSetup(mallSetupVO);
		if(mallSetupVO != null) return mallSetupVO.getSetupValue2();
		return "";
	}

	/**
	 * Only loads the row for key setupKey, so several columns can be read afterwards through the
	 * argument-free getters with a single query.
	 */
	public void getSetupUp(String setupKey) throws Exception {
		mallSetupVO = new MallSetupVO();
		mallSetupVO.setSetupKey(setupKey);
		mallSetupVO = goodsService.selectMallSetup(mallSetupVO);
	}

	public String getSetupValue() {
		// These getters never query. They read the last loaded row, or an empty MallSetupVO
		// created on demand when none is stored, so they return defaults instead of throwing.
		if(mallSetupVO == null) mallSetupVO = new MallSetupVO();
		return mallSetupVO.getSetupValue();
	}

	public String getSetupValue1() {
		if(mallSetupVO == null) mallSetupVO = new MallSetupVO();
		return mallSetupVO.getSetupValue1();
	}

	public String getSetupValue2() {
		if(mallSetupVO == null) mallSetupVO = new MallSetupVO();
		return mallSetupVO.getSetupValue2();
	}

	public String getSetupFilePath() {
		if(mallSetupVO == null) mallSetupVO = new MallSetupVO();
		return mallSetupVO.getSetupFilePath();
	}

	// 구매 정보 가져오기
	public BuyInfoVO getBuyInfoVO(String buyCode) throws Exception {
		// Asks for a single row, starting at index 0, for the given purchase code.
		BuyInfoVO buyInfoVO = new BuyInfoVO();
		buyInfoVO.setBuyCode(buyCode);
		buyInfoVO.setFirstIndex(0);
		buyInfoVO.setRecordCountPerPage(1);
		// The manager flag is set whenever the mapped path contains "cms" anywhere. For example,
		// /cms/mall/buy.do sets it and /mall/buy.do does not.
		if(getMappedPath().indexOf("cms") >= 0) buyInfoVO.setManager(true);
		// The service result replaces the criteria object and is returned as given.
		buyInfoVO = goodsService.getBuyInfo(buyInfoVO);
		return buyInfoVO;
	}

	// 컨테이너가 정규화한 요청 경로 (경로 파라미터 제외)
	private String getMappedPath() {
		// Joins the servlet path and path info, treating null parts as empty. For example, servlet
		// path "/cms" and path info "/buy" give "/cms/buy"; the query string is never included.
		String servletPath = request.getServletPath();
		String pathInfo = request.getPathInfo();
		return (servletPath != null ? servletPath : "") + (pathInfo != null ? pathInfo : "");
	}

	// 구매 요청 정보 수정
	public void updateBuyInfo(BuyInfoVO buyInfoVO) throws Exception {
		goodsService.updateBuyInfo(buyInfoVO);
	}
	
	// 거래(납품) 내역 가져오기
	public List<PlanSubVO> selectTradeInfo(String shipmentNo, String deliPlanDate) throws Exception {
		// The shipment number and planned delivery date are the only criteria passed to the ERP
		// trade query.
		DeliveryPlanVO deliveryPlanVO = new DeliveryPlanVO();
		deliveryPlanVO.setShipmentNo(shipmentNo);
		deliveryPlanVO.setDeliPlanDate(deliPlanDate);
		return erpService.selectTradeInfo(deliveryPlanVO);
	}

	// 농약성분검사 내역 가져오기
	public List<PesticideVO> selectPesticideInfo(String prodCd, String date) throws Exception {
		// The product code and date are the criteria for the ERP pesticide-test query.
		PesticideVO pesticideVO = new PesticideVO();
		pesticideVO.setProdCd(prodCd);
		pesticideVO.setDate(date);
		return erpService.selectPesticideInfo(pesticideVO);
	}

	// 구매 요청 이력 등록
	public void insertBuyHistory(String buyCode, String action) throws Exception {
		BuyHistoryVO history = new BuyHistoryVO();
		history.setBuyCode(buyCode);
		history.setBuyAction(action);
		// getRemoteAddr is the address of the direct peer of this connection, which is a proxy's
		// address when one sits in front of the server.
		history.setActionIp(request.getRemoteAddr());
		goodsService.insertBuyHistory(history);
	}
}
