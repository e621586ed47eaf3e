/*
 * Carries an order record for one partner together with item-level stock and receiving figures,
 * center-receipt data, payable amounts and search inputs, all flattened into one bean over
 * ComDefaultVO. Most members only store and return values. The exceptions are four read-only views
 * that format a stored value for display: three dates as yyyy-MM-dd strings through EgovDateUtil,
 * and the total price through NumberFormat. No value is computed from another, so totals and
 * counts hold whatever the caller set.
 */
package egovframework.rfc3.fooderp.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.text.NumberFormat;
import java.util.Date;

public class OrderIngVO extends ComDefaultVO {
	
	/**
	 * Declared here even though ComDefaultVO has menuCd accessors; the overrides below read and
	 * write only this field.
	 */
	private String menuCd; 
	/**
	 * A primitive long, so an unset key reads as 0.
	 */
	private long contentsSid;
	private String orderIngno; 			//주문번호
	private String partnerCd; 			//거래처코드
	/**
	 * Money and count fields are longs; the sums they hold are set from outside, not added up
	 * here.
	 */
	private long orderIngtotPrice; 			//총주문가격
	/**
	 * Stored as an unparsed string, unlike cancelDate and confirmDate, which are Date objects
	 * formatted by the _str getters.
	 */
	private String inscheduleDateTime;		//입고예정일시
	private String statusCd;				//상태코드
	private String purposeCd; 				//용도코드
	private String orderingDate; 			//주문일자
	private Date cancelDate; 				//주문취소일자
	private String cancelRegister; 			//주문취소등록자
	private String cancelReason;			//주문취소사유
	private Date confirmDate; 				//주문확정일자
	private String confirmRegister; 		//주문확정등록자
	
	private Date regiDate; 					//등록일시
	private String register; 	
	
	/**
	 * Search inputs kept beside the record fields; they have getters and setters only, and no
	 * other method here reads them.
	 */
	private String searchKey1;
	private String searchKey2;
	private String searchStartDate1;
	private String searchStartDate2;
	/**
	 * Item-level fields sit in the same object as the order-level ones above, so each instance
	 * carries both together.
	 */
	private String prodcd; 					//입고 품목코드  	  
	private long orderingstockcnt; 			//주문 재고수  	  
	private long orderingincnt; 				//주문 입고수   	  
	private long orderingcnt;				//주문 수량  	  
	private long unitprice; 					//개당금액  	  
	/**
	 * Not derived from unitprice times orderingcnt: with unitprice 1000 and orderingcnt 3, this
	 * still holds whatever was last set, which is 0 by default.
	 */
	private long unitpricetot; 				//총금액 	  
	/**
	 * Receiving flag kept as a string; the class accepts any value.
	 */
	private String inyn;						//입고여부 	   
			
	private String prodNm;				
	private String unitCd;				
	private String standaRd;			
	/**
	 * Center-receipt fields: the number and date are strings, and the quantity is a long.
	 */
	private String centerinno; 				//센터입고 번호  	  
	private String centerindate; 			//센터입고 입고일시  
	private long centerincnt;				//센터입고 입고수량 
	
	private String partnerNm;				//거래처명
	
	/**
	 * Payable-side figures: the amounts are longs and the entry date is a plain string.
	 */
	private long inAmt;						//입고금액
	private long chargePrice;				//매입채무
	private String chargeDate;				//채무입력일자
	
	/**
	 * Read-only display form of regiDate as yyyy-MM-dd, produced by EgovDateUtil.getDate. It has
	 * no setter, so bean tools see it as a derived property. It formats the registration date, not
	 * the register field its name suggests.
	 */
	public String getRegister_str() {
		return EgovDateUtil.getDate(regiDate, "yyyy-MM-dd");
	}
	
	/**
	 * Same yyyy-MM-dd formatting, applied to cancelDate.
	 */
	public String getCancel_str() {
		return EgovDateUtil.getDate(cancelDate, "yyyy-MM-dd");
	}
	
	/**
	 * Same yyyy-MM-dd formatting, applied to confirmDate.
	 */
	public String getConfirm_str() {
		return EgovDateUtil.getDate(confirmDate, "yyyy-MM-dd");
	}
	
	/**
	 * Overrides the superclass accessor so that menuCd lives in this class's own field.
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
	public String getOrderIngno() {
		return orderIngno;
	}
	public void setOrderIngno(String orderIngno) {
		this.orderIngno = orderIngno;
	}
	public String getPartnerCd() {
		return partnerCd;
	}
	public void setPartnerCd(String partnerCd) {
		this.partnerCd = partnerCd;
	}
	public long getOrderIngtotPrice() {
		return orderIngtotPrice;
	}
	public void setOrderIngtotPrice(long orderIngtotPrice) {
		this.orderIngtotPrice = orderIngtotPrice;
	}
	public String getInscheduleDateTime() {
		return inscheduleDateTime;
	}
	public void setInscheduleDateTime(String inscheduleDateTime) {
		this.inscheduleDateTime = inscheduleDateTime;
	}
	public String getStatusCd() {
		return statusCd;
	}
	public void setStatusCd(String statusCd) {
		this.statusCd = statusCd;
	}
	public String getPurposeCd() {
		return purposeCd;
	}
	public void setPurposeCd(String purposeCd) {
		this.purposeCd = purposeCd;
	}
	public String getOrderingDate() {
		return orderingDate;
	}
	public void setOrderingDate(String orderingDate) {
		this.orderingDate = orderingDate;
	}
	public Date getCancelDate() {
		return cancelDate;
	}
	public void setCancelDate(Date cancelDate) {
		this.cancelDate = cancelDate;
	}
	public String getCancelRegister() {
		return cancelRegister;
	}
	public void setCancelRegister(String cancelRegister) {
		this.cancelRegister = cancelRegister;
	}
	public String getCancelReason() {
		return cancelReason;
	}
	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}
	public Date getConfirmDate() {
		return confirmDate;
	}
	public void setConfirmDate(Date confirmDate) {
		this.confirmDate = confirmDate;
	}
	public String getConfirmRegister() {
		return confirmRegister;
	}
	public void setConfirmRegister(String confirmRegister) {
		this.confirmRegister = confirmRegister;
	}
	public Date getRegiDate() {
		return regiDate;
	}
	public void setRegiDate(Date regiDate) {
		this.regiDate = regiDate;
	}
	public String getRegister() {
		return register;
	}
	public void setRegister(String register) {
		this.register = register;
	}
	public String getSearchStartDate1() {
		return searchStartDate1;
	}
	public void setSearchStartDate1(String searchStartDate1) {
		this.searchStartDate1 = searchStartDate1;
	}
	public String getSearchStartDate2() {
		return searchStartDate2;
	}
	public void setSearchStartDate2(String searchStartDate2) {
		this.searchStartDate2 = searchStartDate2;
	}
	public String getSearchKey1() {
		return searchKey1;
	}
	public void setSearchKey1(String searchKey1) {
		this.searchKey1 = searchKey1;
	}
	public String getSearchKey2() {
		return searchKey2;
	}
	public void setSearchKey2(String searchKey2) {
		this.searchKey2 = searchKey2;
	}
	/**
	 * Formats orderIngtotPrice with the JVM default locale's number format, so under comma
	 * grouping 1234567 becomes 1,234,567. The output changes with the server locale.
	 */
	public String getOrderIngtotPriceFormat() {
		return NumberFormat.getNumberInstance().format(orderIngtotPrice);
	}
	public String getProdcd() {
		return prodcd;
	}
	public void setProdcd(String prodcd) {
		this.prodcd = prodcd;
	}
	public long getOrderingstockcnt() {
		return orderingstockcnt;
	}
	public void setOrderingstockcnt(long orderingstockcnt) {
		this.orderingstockcnt = orderingstockcnt;
	}
	public long getOrderingincnt() {
		return orderingincnt;
	}
	public void setOrderingincnt(long orderingincnt) {
		this.orderingincnt = orderingincnt;
	}
	public long getOrderingcnt() {
		return orderingcnt;
	}
	public void setOrderingcnt(long orderingcnt) {
		this.orderingcnt = orderingcnt;
	}
	public long getUnitprice() {
		return unitprice;
	}
	public void setUnitprice(long unitprice) {
		this.unitprice = unitprice;
	}
	public long getUnitpricetot() {
		return unitpricetot;
	}
	public void setUnitpricetot(long unitpricetot) {
		this.unitpricetot = unitpricetot;
	}
	public String getInyn() {
		return inyn;
	}
	public void setInyn(String inyn) {
		this.inyn = inyn;
	}
	public String getProdNm() {
		return prodNm;
	}
	public void setProdNm(String prodNm) {
		this.prodNm = prodNm;
	}
	public String getUnitCd() {
		return unitCd;
	}
	public void setUnitCd(String unitCd) {
		this.unitCd = unitCd;
	}
	public String getStandaRd() {
		return standaRd;
	}
	public void setStandaRd(String standaRd) {
		this.standaRd = standaRd;
	}
	public String getCenterinno() {
		return centerinno;
	}
	public void setCenterinno(String centerinno) {
		this.centerinno = centerinno;
	}
	public String getCenterindate() {
		return centerindate;
	}
	public void setCenterindate(String centerindate) {
		this.centerindate = centerindate;
	}
	public long getCenterincnt() {
		return centerincnt;
	}
	public void setCenterincnt(long centerincnt) {
		this.centerincnt = centerincnt;
	}
	public String getPartnerNm() {
		return partnerNm;
	}
	public void setPartnerNm(String partnerNm) {
		this.partnerNm = partnerNm;
	}
	public long getInAmt() {
		return inAmt;
	}
	public void setInAmt(long inAmt) {
		this.inAmt = inAmt;
	}
	public long getChargePrice() {
		return chargePrice;
	}
	public void setChargePrice(long chargePrice) {
		this.chargePrice = chargePrice;
	}
	public String getChargeDate() {
		return chargeDate;
	}
	public void setChargeDate(String chargeDate) {
		this.chargeDate = chargeDate;
	}
	
	
}
