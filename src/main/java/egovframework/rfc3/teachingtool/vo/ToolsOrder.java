/*
 * Carries a teaching-tool reservation between layers: orderer and delivery details, a date range,
 * an order status, and the fields of one ordered goods line with its own status, SIDs, name and
 * quantity. It also holds search values (year, month, category), aggregate counts for listings and
 * statistics, and an attached ToolsVO. Only getSimpleRegDate_dt derives a value. Every other
 * member is a plain accessor, so totals and availability must be filled in by whoever builds the
 * object. menuCd is overridden to use a field declared in this class.
 */
package egovframework.rfc3.teachingtool.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class ToolsOrder extends ComDefaultVO {
	/** 교구재 예약관리 SID */
	private long ordSid;
	
	/** 교구재 예약 ID */
	private String toolsOrderId;
	
	/** 신청지역 */
	private String aplyAreaCd;
	
	/** 신청학교 */
	private String aplySchoolCd;
	
	/** 주문자 ID */
	private String orderUserId;
	
	/** 주문자 이름 */
	private String orderUserNm;
	
	/** 주문자 연락처 */
	private String orderUserTel;
	
	/** 배송지 우편번호 */
	private String deliverZip;
	
	/** 배송지 기본주소  */
	private String deliverAddr1;
	
	/** 배송지 상세주소  */
	private String deliverAddr2;
	
	/** 수령자  */
	private String deliverUserNm;
	
	/** 수령자 연락처 */
	private String deliverUserTel;
	
	/** 배송방법  */
	private String howToDelivered;
	
	/** 수거여부  */
	private String howToReturn;
	
	/** 시작날자  */
	private String sdate;
	
	/** 끝날자  */
	private String edate;
	
	/** 주문처리상태  */
	private String orderStatus;
	
	/** 등록일  */
	private Date regDate;
	
	/** 처리상태(교구재신청 다중 VO) */
	private String goodStatus;
	
	/** 교구재신청상품 SID */
	private long toolsOrdGoodSid;
	
	/** 상품SID (교구재기초자료의 Sid) */
	private long toolsSid;
	
	/** 상품명 */
	private String toolsName;
	
	/** 신청학교  */
	private String aplySchoolStr;
	
	/** 학교구분  */
	private String schoolGubunStr;
	
	/** 신청지역명  */
	private String aplyAreaStr;
	
	/** 전체상품 갯수(해당 기간내 예약된 갯수 + 현재 입력받는 갯수) */
	private int totalToolsCnt;
	
	/** 해당일자에 대여중인 전체상품 수량(totalToolsCnt - rentTotCnt = 대여할 수 있는 수량) */
	private int rentTotCnt;
	
	/** 현재 예약건의 예약수량 CNT  */
	private int orderCnt;
	
	/**
	 * The attached ToolsVO is independent of the toolsSid and toolsName held here, and setting one
	 * never updates the others.
	 */
	private ToolsVO toolsVO;
	
	private String menuCd;
	
	private long contentsSid;
	
	/**
	 * searchYear and searchMonth are strings, and no range or format is checked when they are set.
	 */
	private String searchYear;
	
	private String searchMonth;
	
	/**
	 * orderCntSum, totCateCnt and totSchoolCnt are only stored. Nothing in this class computes
	 * them from orderCnt or from any other field.
	 */
	private int orderCntSum;
	
	private int totCateCnt;
	
	private int totSchoolCnt;
	
	/** 카테고리 정보 **/
	private String categoryId;
	
	
	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public int getTotSchoolCnt() {
		return totSchoolCnt;
	}

	public void setTotSchoolCnt(int totSchoolCnt) {
		this.totSchoolCnt = totSchoolCnt;
	}

	public int getTotCateCnt() {
		return totCateCnt;
	}

	public void setTotCateCnt(int totCateCnt) {
		this.totCateCnt = totCateCnt;
	}

	public int getOrderCntSum() {
		return orderCntSum;
	}

	public void setOrderCntSum(int orderCntSum) {
		this.orderCntSum = orderCntSum;
	}

	public String getSearchYear() {
		return searchYear;
	}

	public void setSearchYear(String searchYear) {
		this.searchYear = searchYear;
	}

	public String getSearchMonth() {
		return searchMonth;
	}

	public void setSearchMonth(String searchMonth) {
		this.searchMonth = searchMonth;
	}

	public ToolsVO getToolsVO() {
		return toolsVO;
	}

	public void setToolsVO(ToolsVO toolsVO) {
		this.toolsVO = toolsVO;
	}

	public int getOrderCnt() {
		return orderCnt;
	}

	public void setOrderCnt(int orderCnt) {
		this.orderCnt = orderCnt;
	}

	public long getOrdSid() {
		return ordSid;
	}

	/**
	 * A primitive long, so an order without a stored SID reads as 0 rather than null.
	 */
	public void setOrdSid(long ordSid) {
		this.ordSid = ordSid;
	}

	//menuCd
	@Override
	public String getMenuCd() {
		return menuCd;
	}
	
	/**
	 * Together with getMenuCd above, this overrides the ComDefaultVO accessor so that menuCd is
	 * read from and written to the field declared in this class.
	 */
	@Override
	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}
	
	//contentsSid
	public long getContentsSid() {
		return contentsSid;
	}
	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}

	public int getRentTotCnt() {
		return rentTotCnt;
	}

	/**
	 * Neither this setter nor setTotalToolsCnt computes availability. With totalToolsCnt 10 and
	 * rentTotCnt 7, a caller must subtract to get 3, because the object keeps both numbers as
	 * given.
	 */
	public void setRentTotCnt(int rentTotCnt) {
		this.rentTotCnt = rentTotCnt;
	}

	public int getTotalToolsCnt() {
		return totalToolsCnt;
	}

	public void setTotalToolsCnt(int totalToolsCnt) {
		this.totalToolsCnt = totalToolsCnt;
	}

	public String getAplyAreaStr() {
		return aplyAreaStr;
	}

	public void setAplyAreaStr(String aplyAreaStr) {
		this.aplyAreaStr = aplyAreaStr;
	}

	public String getAplySchoolStr() {
		return aplySchoolStr;
	}

	public void setAplySchoolStr(String aplySchoolStr) {
		this.aplySchoolStr = aplySchoolStr;
	}

	public String getSchoolGubunStr() {
		return schoolGubunStr;
	}

	public void setSchoolGubunStr(String schoolGubunStr) {
		this.schoolGubunStr = schoolGubunStr;
	}

	public long getToolsSid() {
		return toolsSid;
	}

	public void setToolsSid(long toolsSid) {
		this.toolsSid = toolsSid;
	}

	public String getToolsName() {
		return toolsName;
	}

	public void setToolsName(String toolsName) {
		this.toolsName = toolsName;
	}

	public String getToolsOrderId() {
		return toolsOrderId;
	}

	public void setToolsOrderId(String toolsOrderId) {
		this.toolsOrderId = toolsOrderId;
	}

	public String getAplyAreaCd() {
		return aplyAreaCd;
	}

	public void setAplyAreaCd(String aplyAreaCd) {
		this.aplyAreaCd = aplyAreaCd;
	}

	public String getAplySchoolCd() {
		return aplySchoolCd;
	}

	public void setAplySchoolCd(String aplySchoolCd) {
		this.aplySchoolCd = aplySchoolCd;
	}

	public String getOrderUserId() {
		return orderUserId;
	}

	public void setOrderUserId(String orderUserId) {
		this.orderUserId = orderUserId;
	}

	public String getOrderUserTel() {
		return orderUserTel;
	}

	public void setOrderUserTel(String orderUserTel) {
		this.orderUserTel = orderUserTel;
	}

	public String getHowToDelivered() {
		return howToDelivered;
	}

	public void setHowToDelivered(String howToDelivered) {
		this.howToDelivered = howToDelivered;
	}

	public String getHowToReturn() {
		return howToReturn;
	}

	public void setHowToReturn(String howToReturn) {
		this.howToReturn = howToReturn;
	}

	public String getSdate() {
		return sdate;
	}

	/**
	 * Dates are held as plain strings, and nothing here checks their format or that sdate precedes
	 * edate.
	 */
	public void setSdate(String date) {
		this.sdate = date;
	}

	public String getEdate() {
		return edate;
	}

	public void setEdate(String date) {
		this.edate = date;
	}

	public Date getRegDate() {
		return regDate;
	}

	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}

	public String getOrderUserNm() {
		return orderUserNm;
	}

	public void setOrderUserNm(String orderUserNm) {
		this.orderUserNm = orderUserNm;
	}

	public String getDeliverZip() {
		return deliverZip;
	}

	public void setDeliverZip(String deliverZip) {
		this.deliverZip = deliverZip;
	}

	public String getDeliverAddr1() {
		return deliverAddr1;
	}

	public void setDeliverAddr1(String deliverAddr1) {
		this.deliverAddr1 = deliverAddr1;
	}

	public String getDeliverAddr2() {
		return deliverAddr2;
	}

	public void setDeliverAddr2(String deliverAddr2) {
		this.deliverAddr2 = deliverAddr2;
	}

	public String getDeliverUserNm() {
		return deliverUserNm;
	}

	public void setDeliverUserNm(String deliverUserNm) {
		this.deliverUserNm = deliverUserNm;
	}

	public String getDeliverUserTel() {
		return deliverUserTel;
	}

	public void setDeliverUserTel(String deliverUserTel) {
		this.deliverUserTel = deliverUserTel;
	}
	
	/**
	 * Computed on each call from the current regDate with the pattern yyyy-MM-dd. Nothing is
	 * cached, and there is no matching setter, so the value always follows the latest setRegDate.
	 */
	public String getSimpleRegDate_dt() {
		return EgovDateUtil.getDate(this.regDate, "yyyy-MM-dd");
	}

	public String getGoodStatus() {
		return goodStatus;
	}

	/**
	 * goodStatus is kept apart from orderStatus, and setting one never changes the other.
	 */
	public void setGoodStatus(String goodStatus) {
		this.goodStatus = goodStatus;
	}

	public long getToolsOrdGoodSid() {
		return toolsOrdGoodSid;
	}

	/**
	 * One object holds a single goods-line SID and a single tools SID, so each ordered item of a
	 * reservation is carried by its own instance.
	 */
	public void setToolsOrdGoodSid(long toolsOrdGoodSid) {
		this.toolsOrdGoodSid = toolsOrdGoodSid;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	
}
