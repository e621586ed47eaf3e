/*
 * Holds one shop product as a mutable bean on top of ComDefaultVO: its code and title, category
 * codes with their display names, stock and prices, two option slots, delivery charges, timestamps
 * and the attached file list. Almost every member is a plain getter/setter pair over its own
 * field. Two kinds of getter derive values. The price-string getters run the stored price through
 * a shared grouping formatter. getMainImg scans the attached files and stores the chosen file's
 * mask in mainImg, so its result depends on the list set before the call.
 */
package egovframework.rfc3.mall.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * Extends ComDefaultVO and redefines its menu-code accessors further down.
 */
public class GoodsVO extends ComDefaultVO {
	/***** 상품 정보 시작 *****/
	private String goodsCode; // 상품번호
	private String packTypeCd; // 상품 타입
	private String goodsTitle; // 상품명
	/**
	 * Starts as "D" rather than null, so an object whose setter is never called still carries that
	 * value.
	 */
	private String packTypeFl = "D";

	private String goodsCate;		// 전시카테고리(페이지)
	private String goodsCate1;		// 대분류
	private String goodsCate2;		// 중분류
	private String goodsCate3;		// 소분류

	private String goodsGroup;
	private long goodsSort;
	private int goodsPrefer;
	private long goodsHoldCnt; // 재고
	/**
	 * Prices are long, so the ...Str getters format an exact whole number with no fraction digits.
	 */
	private long goodsFixPrice; // 고정가 (정상가 또는 시중가)
	private long goodsSalePrice; // 판매가

	private String mngId;
	private String saleStatus;
	private String goodsPlace;
	private String goodsCompany;
	private String goodsContent;
	private String goodsNote;
	private String goodsIsBundle;
	private int goodsWeight;
	private String goodsSaleType;
	/**
	 * Defaults to 1 rather than 0, and only its setter changes it.
	 */
	private int goodsNumCount = 1;
	private String goodsSaleTypeValue;
	private String goodsOptionText1;
	private String goodsOptionValue1;
	/**
	 * Option price and count are kept as text, unlike the numeric goods prices, so any arithmetic
	 * on them has to parse them first.
	 */
	private String goodsOptionPrice1;
	private String goodsOptionCount1;
	/**
	 * Both option process fields start as "ONE" until a setter replaces them.
	 */
	private String goodsOptionProcess1 = "ONE";
	private String goodsOptionText2;
	private String goodsOptionValue2;
	private String goodsOptionPrice2;
	private String goodsOptionCount2;
	private String goodsOptionProcess2 = "ONE";
	private Date modify_dt;
	private Date register_dt;
	/**
	 * Source list for getMainImg; the setter stores the caller's list reference itself, not a
	 * copy.
	 */
	private List<GoodsFileVO> goodsFileVOList;

	/**
	 * Display names paired with goodsCate..goodsCate3; nothing in this class keeps a code and its
	 * name in step, so each must be set on its own.
	 */
	private String goodsCateNm;
	private String goodsCate1Nm;
	private String goodsCate2Nm;
	private String goodsCate3Nm;

	/**
	 * Written by getMainImg whenever the list is null or a file matches, and by setMainImg;
	 * otherwise it keeps its last value.
	 */
	private String mainImg;
	
	private String menuCd;
	private long contentsSid;
	private String orderby;
	/**
	 * Read through both isWrite() and getIsWrite(), written through setWrite().
	 */
	private boolean isWrite = false;
	/**
	 * isDeliPrice is text, while deliPrice and freeDeliPrice are int, narrower than the long goods
	 * prices.
	 */
	private String isDeliPrice;
	private int deliPrice;
	private int freeDeliPrice;
	/**
	 * One formatter per instance, shared by getGoodsFixPriceStr and getGoodsSalePriceStr. The
	 * pattern groups digits by three with no decimals and uses the default locale's separator:
	 * 1234567 becomes "1,234,567" where that separator is a comma.
	 */
	private DecimalFormat df = new DecimalFormat("#,###");

public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getGoodsCate() {
		return goodsCate;
	}

	public void setGoodsCate(String goodsCate) {
		this.goodsCate = goodsCate;
	}

	public String getGoodsCate1() {
		return goodsCate1;
	}

	public void setGoodsCate1(String goodsCate1) {
		this.goodsCate1 = goodsCate1;
	}

	public String getGoodsCate2() {
		return goodsCate2;
	}

	public void setGoodsCate2(String goodsCate2) {
		this.goodsCate2 = goodsCate2;
	}

	public String getGoodsCate3() {
		return goodsCate3;
	}

	public void setGoodsCate3(String goodsCate3) {
		this.goodsCate3 = goodsCate3;
	}

	public String getGoodsCateNm() {
		return goodsCateNm;
	}

	public void setGoodsCateNm(String goodsCateNm) {
		this.goodsCateNm = goodsCateNm;
	}

	public String getGoodsCate1Nm() {
		return goodsCate1Nm;
	}

	public void setGoodsCate1Nm(String goodsCate1Nm) {
		this.goodsCate1Nm = goodsCate1Nm;
	}

	public String getGoodsCate2Nm() {
		return goodsCate2Nm;
	}

	public void setGoodsCate2Nm(String goodsCate2Nm) {
		this.goodsCate2Nm = goodsCate2Nm;
	}

	public String getGoodsCate3Nm() {
		return goodsCate3Nm;
	}

	public void setGoodsCate3Nm(String goodsCate3Nm) {
		this.goodsCate3Nm = goodsCate3Nm;
	}

	public String getGoodsGroup() {
		return goodsGroup;
	}

	public void setGoodsGroup(String goodsGroup) {
		this.goodsGroup = goodsGroup;
	}

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public long getGoodsFixPrice() {
		return goodsFixPrice;
	}

	/**
	 * Formats goodsFixPrice through df, e.g. 25000 gives "25,000" under a comma-grouping locale;
	 * the raw number stays available from getGoodsFixPrice.
	 */
	public String getGoodsFixPriceStr() {
		return df.format(goodsFixPrice);
	}

	public void setGoodsFixPrice(long goodsFixPrice) {
		this.goodsFixPrice = goodsFixPrice;
	}

	public long getGoodsHoldCnt() {
		return goodsHoldCnt;
	}

	public void setGoodsHoldCnt(long goodsHoldCnt) {
		this.goodsHoldCnt = goodsHoldCnt;
	}

	public long getGoodsSalePrice() {
		return goodsSalePrice;
	}

	/**
	 * Same formatting as getGoodsFixPriceStr, applied to goodsSalePrice: 9900 gives "9,900".
	 */
	public String getGoodsSalePriceStr() {
		return df.format(goodsSalePrice);
	}

	public void setGoodsSalePrice(long goodsSalePrice) {
		this.goodsSalePrice = goodsSalePrice;
	}

	public long getGoodsSort() {
		return goodsSort;
	}

	public void setGoodsSort(long goodsSort) {
		this.goodsSort = goodsSort;
	}

	public int getGoodsPrefer() {
		return goodsPrefer;
	}

	public void setGoodsPrefer(int goodsPrefer) {
		this.goodsPrefer = goodsPrefer;
	}

	public String getMngId() {
		return mngId;
	}

	public void setMngId(String mngId) {
		this.mngId = mngId;
	}

	public String getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(String saleStatus) {
		this.saleStatus = saleStatus;
	}

	public String getGoodsPlace() {
		return goodsPlace;
	}

	public void setGoodsPlace(String goodsPlace) {
		this.goodsPlace = goodsPlace;
	}

	public String getGoodsCompany() {
		return goodsCompany;
	}

	public void setGoodsCompany(String goodsCompany) {
		this.goodsCompany = goodsCompany;
	}

	public String getGoodsIsBundle() {
		return goodsIsBundle;
	}

	public void setGoodsIsBundle(String goodsIsBundle) {
		this.goodsIsBundle = goodsIsBundle;
	}

	public int getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(int goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public String getGoodsSaleType() {
		return goodsSaleType;
	}

	public void setGoodsSaleType(String goodsSaleType) {
		this.goodsSaleType = goodsSaleType;
	}

	public int getGoodsNumCount() {
		return goodsNumCount;
	}

	public void setGoodsNumCount(int goodsNumCount) {
		this.goodsNumCount = goodsNumCount;
	}

	public String getGoodsSaleTypeValue() {
		return goodsSaleTypeValue;
	}

	public void setGoodsSaleTypeValue(String goodsSaleTypeValue) {
		this.goodsSaleTypeValue = goodsSaleTypeValue;
	}

	public String getGoodsOptionText1() {
		return goodsOptionText1;
	}

	public void setGoodsOptionText1(String goodsOptionText1) {
		this.goodsOptionText1 = goodsOptionText1;
	}

	public String getGoodsOptionValue1() {
		return goodsOptionValue1;
	}

	public void setGoodsOptionValue1(String goodsOptionValue1) {
		this.goodsOptionValue1 = goodsOptionValue1;
	}

	public String getGoodsOptionPrice1() {
		return goodsOptionPrice1;
	}

	public void setGoodsOptionPrice1(String goodsOptionPrice1) {
		this.goodsOptionPrice1 = goodsOptionPrice1;
	}

	public String getGoodsOptionText2() {
		return goodsOptionText2;
	}

	public void setGoodsOptionText2(String goodsOptionText2) {
		this.goodsOptionText2 = goodsOptionText2;
	}

	public String getGoodsOptionValue2() {
		return goodsOptionValue2;
	}

	public void setGoodsOptionValue2(String goodsOptionValue2) {
		this.goodsOptionValue2 = goodsOptionValue2;
	}

	public String getGoodsOptionPrice2() {
		return goodsOptionPrice2;
	}

	public void setGoodsOptionPrice2(String goodsOptionPrice2) {
		this.goodsOptionPrice2 = goodsOptionPrice2;
	}

	public String getGoodsContent() {
		return goodsContent;
	}

	public void setGoodsContent(String goodsContent) {
		this.goodsContent = goodsContent;
	}

	public String getGoodsNote() {
		return goodsNote;
	}

	public void setGoodsNote(String goodsNote) {
		this.goodsNote = goodsNote;
	}

	public Date getModify_dt() {
		return modify_dt;
	}

	public void setModify_dt(Date modify_dt) {
		this.modify_dt = modify_dt;
	}

	public Date getRegister_dt() {
		return register_dt;
	}

	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}

	public String getPackTypeCd() {
		return packTypeCd;
	}

	public void setPackTypeCd(String packTypeCd) {
		this.packTypeCd = packTypeCd;
	}

	public List<GoodsFileVO> getGoodsFileVOList() {
		return goodsFileVOList;
	}

	public void setGoodsFileVOList(List<GoodsFileVO> goodsFileVOList) {
		this.goodsFileVOList = goodsFileVOList;
	}

	// 메모가 "main"인 첨부파일을 대표 이미지로 사용
	public String getMainImg() {
		// With no list, mainImg is reset to an empty string, discarding any value given earlier to
		// setMainImg.
		if(goodsFileVOList==null) {
			this.mainImg="";
			return this.mainImg;
		}
		// The loop does not stop at the first hit, so the last file with the memo "main" wins: for
		// memos main, x, main with masks A, B, C the result is C. With no match the field keeps
		// whatever it held before, which is null on a fresh object.
		for (GoodsFileVO fileVO : goodsFileVOList) {
			// A file with no memo is skipped. The match is
			// case-sensitive.
			if ("main".equals(fileVO.getFileMemo())) {
				this.mainImg = fileVO.getFileMask();
			}
		}
		return this.mainImg;
	}

	public void setMainImg(String mainImg) {
		this.mainImg = mainImg;
	}

	/**
	 * Overrides the ComDefaultVO accessor pair with a field declared here, so code holding either
	 * type reads and writes this class's menuCd.
	 */
	@Override
	public String getMenuCd() {
		return menuCd;
	}

	@Override
	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}

	public long getContentsSid() {
		return contentsSid;
	}

	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public String getPackTypeFl() {
		return packTypeFl;
	}

	public void setPackTypeFl(String packTypeFl) {
		this.packTypeFl = packTypeFl;
	}

	public boolean isWrite() {
		return isWrite;
	}

	/**
	 * Same flag as isWrite(). Under JavaBeans naming, isWrite()/setWrite form the property
	 * "write", while this getter adds a read-only property named "isWrite".
	 */
	public boolean getIsWrite() {
		return this.isWrite;
	}

	public void setWrite(boolean isWrite) {
		this.isWrite = isWrite;
	}

	public String getGoodsOptionCount1() {
		return goodsOptionCount1;
	}

	public void setGoodsOptionCount1(String goodsOptionCount1) {
		this.goodsOptionCount1 = goodsOptionCount1;
	}

	public String getGoodsOptionCount2() {
		return goodsOptionCount2;
	}

	public void setGoodsOptionCount2(String goodsOptionCount2) {
		this.goodsOptionCount2 = goodsOptionCount2;
	}

	/**
	 * Three further text fields declared together, each with a plain getter/setter pair and no
	 * link to the option counts above.
	 */
	private String count1, count2, count3;

	public String getCount1() {
		return count1;
	}

	public void setCount1(String count1) {
		this.count1 = count1;
	}

	public String getCount2() {
		return count2;
	}

	public void setCount2(String count2) {
		this.count2 = count2;
	}

	public String getCount3() {
		return count3;
	}

	public void setCount3(String count3) {
		this.count3 = count3;
	}

	public String getIsDeliPrice() {
		return isDeliPrice;
	}

	public void setIsDeliPrice(String isDeliPrice) {
		this.isDeliPrice = isDeliPrice;
	}

	public int getDeliPrice() {
		return deliPrice;
	}

	public void setDeliPrice(int deliPrice) {
		this.deliPrice = deliPrice;
	}

	public int getFreeDeliPrice() {
		return freeDeliPrice;
	}

	public void setFreeDeliPrice(int freeDeliPrice) {
		this.freeDeliPrice = freeDeliPrice;
	}

	public String getGoodsOptionProcess1() {
		return goodsOptionProcess1;
	}

	public void setGoodsOptionProcess1(String goodsOptionProcess1) {
		this.goodsOptionProcess1 = goodsOptionProcess1;
	}

	public String getGoodsOptionProcess2() {
		return goodsOptionProcess2;
	}

	public void setGoodsOptionProcess2(String goodsOptionProcess2) {
		this.goodsOptionProcess2 = goodsOptionProcess2;
	}
}
