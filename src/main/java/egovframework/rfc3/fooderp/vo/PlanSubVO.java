/*
 * Describes items in a plan: each instance carries one item's pack, product, quantity, unit and
 * price values, its status and partner details, and parallel lists for handling several items in
 * one object. Most members only read or write a field, and menuCd is overridden so this class
 * keeps its own copy. The list fields mirror the scalar ones by type, yet nothing ties them to
 * those fields or checks that their lengths match.
 */
package egovframework.rfc3.fooderp.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;
import java.util.List;

public class PlanSubVO extends ComDefaultVO {
	/**
	 * This class's own menuCd field; the overrides below use only this field.
	 */
	private String menuCd;		//메뉴코드
	private long contentsSid;	//게시물일련번호
	/**
	 * Plan and pack keys are ints while contentsSid is a long; unset values read as 0.
	 */
	private int deliSid;		//계획 일련번호
	private int packNo;			//포장 일련번호
	private String prodCd;		//품목코드
	/**
	 * Quantity as an int, with its unit held separately in packunitcd; the class never converts
	 * between units.
	 */
	private int packunitamt;	//입수량
	private String packunitcd;	//입수량 단위
	/**
	 * Unit price as an int, so it is capped at 2,147,483,647; no total is stored or computed in
	 * this class.
	 */
	private int unitprice;		//단가
	private String prodnm;		//품목명
	private String standard;	//사양
	private String statusNm;	//상태명
	/**
	 * The status time is kept twice, as a Date and as a string; setting one does not update the
	 * other.
	 */
	private Date statusRegiDate;
	private String statusDate;
	private String partnerCd;
	private String partnerNm;
	private String fileNm;
	private String introduction;
	/**
	 * Lists matching packNo, prodCd, packunitamt, packunitcd and unitprice by type. For example,
	 * packnoList [1, 2] with prodcdList [P1, P2] can describe two items. If they are read by
	 * index, keeping their lengths equal is up to the caller.
	 */
	private List<Integer> packnoList;
	private List<String> prodcdList;
	/**
	 * The Integer lists hold boxed values, so elements may be null even though the matching scalar
	 * fields are primitives.
	 */
	private List<Integer> packunitamtList;
	private List<String> packunitcdList;
	private List<Integer> unitpriceList;

	public int getDeliSid() {
		return deliSid;
	}
	public void setDeliSid(int deliSid) {
		this.deliSid = deliSid;
	}
	public int getPackNo() {
		return packNo;
	}
	public void setPackNo(int packNo) {
		this.packNo = packNo;
	}

	public String getProdCd() {
		return prodCd;
	}
	public void setProdCd(String prodCd) {
		this.prodCd = prodCd;
	}
	public int getPackunitamt() {
		return packunitamt;
	}
	public void setPackunitamt(int packunitamt) {
		this.packunitamt = packunitamt;
	}
	public String getPackunitcd() {
		return packunitcd;
	}
	public void setPackunitcd(String packunitcd) {
		this.packunitcd = packunitcd;
	}
	public int getUnitprice() {
		return unitprice;
	}
	public void setUnitprice(int unitprice) {
		this.unitprice = unitprice;
	}
	public String getProdnm() {
		return prodnm;
	}
	public void setProdnm(String prodnm) {
		this.prodnm = prodnm;
	}
	public String getStandard() {
		return standard;
	}
	public void setStandard(String standard) {
		this.standard = standard;
	}
	public List<String> getProdcdList() {
		return prodcdList;
	}
	public void setProdcdList(List<String> prodcdList) {
		this.prodcdList = prodcdList;
	}
	public List<Integer> getPackunitamtList() {
		return packunitamtList;
	}
	public void setPackunitamtList(List<Integer> packunitamtList) {
		this.packunitamtList = packunitamtList;
	}
	public List<String> getPackunitcdList() {
		return packunitcdList;
	}
	public void setPackunitcdList(List<String> packunitcdList) {
		this.packunitcdList = packunitcdList;
	}
	public List<Integer> getUnitpriceList() {
		return unitpriceList;
	}
	public void setUnitpriceList(List<Integer> unitpriceList) {
		this.unitpriceList = unitpriceList;
	}
	public List<Integer> getPacknoList() {
		return packnoList;
	}
	public void setPacknoList(List<Integer> packnoList) {
		this.packnoList = packnoList;
	}
	public String getStatusNm() {
		return statusNm;
	}
	public void setStatusNm(String statusNm) {
		this.statusNm = statusNm;
	}
	public Date getStatusRegiDate() {
		return statusRegiDate;
	}
	public void setStatusRegiDate(Date statusRegiDate) {
		this.statusRegiDate = statusRegiDate;
	}
	public String getPartnerCd() {
		return partnerCd;
	}
	public void setPartnerCd(String partnerCd) {
		this.partnerCd = partnerCd;
	}
	public String getPartnerNm() {
		return partnerNm;
	}
	public void setPartnerNm(String partnerNm) {
		this.partnerNm = partnerNm;
	}
	/**
	 * Overrides the ComDefaultVO accessor so that this class's field is used.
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
	public String getStatusDate() {
		return statusDate;
	}
	public void setStatusDate(String statusDate) {
		this.statusDate = statusDate;
	}
	public String getFileNm() {
		return fileNm;
	}
	public void setFileNm(String fileNm) {
		this.fileNm = fileNm;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
}
