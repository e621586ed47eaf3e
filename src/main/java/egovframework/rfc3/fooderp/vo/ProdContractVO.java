/*
 * Carries one product contract record together with search and paging criteria, on top of
 * ComDefaultVO. Almost every member is a plain getter/setter pair over its own field, and nothing
 * is validated on set. Only two getters derive a value: one formats regiDate through EgovDateUtil,
 * and the other formats contractPrice through the default-locale NumberFormat. Unset numeric
 * fields read as 0 and unset object fields read as null.
 */
package egovframework.rfc3.fooderp.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.text.NumberFormat;
import java.util.Date;

public class ProdContractVO extends ComDefaultVO{
	
	/**
	 * pageSelect and contentsSid are primitives, so each reads 0 until set, and 0 cannot be told
	 * apart from a missing value.
	 */
	private int pageSelect;
	private String menuCd;
	private long contentsSid;
	private String searchKey1;
    private String searchKey2;
    private String searchKey3;
    private String searchStartDate1;
    private String searchStartDate2;
    private String searchEndDate1;
    private String searchEndDate2;
   	
    /**
     * The three contract dates are kept as Strings, so no date format is enforced here; regiDate
     * is the only Date field and the only one formatted by a getter.
     */
    private long contractSid;
    private String prodCd;
    private String search1Nm; 
	private String prodNm;
    private String partnerCd;
    private String contractNm;
    private String companyNm;
    /**
     * contractPrice and contractAmt are longs that default to 0; contractPrice is also offered
     * pre-formatted by getContractPriceFormat.
     */
    private long contractPrice;
    private long contractAmt;
    private String startConDate;
    private String endConDate;
    private String shipMentDate;
    private String fileNm;
    private String businessNo;
    private String explaIn;
    private Date regiDate;
    private String register;
    
	/**
	 * Overrides the ComDefaultVO accessor so the menu code lives in this class's own field; calls
	 * made through a ComDefaultVO reference read and write this field too.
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
	public long getContractSid() {
		return contractSid;
	}
	public void setContractSid(long contractSid) {
		this.contractSid = contractSid;
	}
	public String getProdCd() {
		return prodCd;
	}
	public void setProdCd(String prodCd) {
		this.prodCd = prodCd;
	}
	public String getPartnerCd() {
		return partnerCd;
	}
	public void setPartnerCd(String partnerCd) {
		this.partnerCd = partnerCd;
	}
	public String getContractNm() {
		return contractNm;
	}
	public void setContractNm(String contractNm) {
		this.contractNm = contractNm;
	}
	public String getCompanyNm() {
		return companyNm;
	}
	public void setCompanyNm(String companyNm) {
		this.companyNm = companyNm;
	}
	public long getContractPrice() {
		return contractPrice;
	}
	public void setContractPrice(long contractPrice) {
		this.contractPrice = contractPrice;
	}
	public long getContractAmt() {
		return contractAmt;
	}
	public void setContractAmt(long contractAmt) {
		this.contractAmt = contractAmt;
	}
	public String getStartConDate() {
		return startConDate;
	}
	public void setStartConDate(String startConDate) {
		this.startConDate = startConDate;
	}
	public String getEndConDate() {
		return endConDate;
	}
	public void setEndConDate(String endConDate) {
		this.endConDate = endConDate;
	}
	public String getShipMentDate() {
		return shipMentDate;
	}
	public void setShipMentDate(String shipMentDate) {
		this.shipMentDate = shipMentDate;
	}
	public String getFileNm() {
		return fileNm;
	}
	public void setFileNm(String fileNm) {
		this.fileNm = fileNm;
	}
	public String getBusinessNo() {
		return businessNo;
	}
	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}
	public String getExplaIn() {
		return explaIn;
	}
	public void setExplaIn(String explaIn) {
		this.explaIn = explaIn;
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
	
	/**
	 * @return the registration date formatted as yyyy-MM-dd
	 */
	public String getRegister_str() {
		// Reads regiDate, not the register field that the method name points to; the pattern gives
		// a four-digit year, a two-digit month and a two-digit day joined by hyphens.
		return EgovDateUtil.getDate(regiDate, "yyyy-MM-dd");
	}
	/**
	 * @return the searchKey1
	 */
	public String getSearchKey1() {
		return searchKey1;
	}
	/**
	 * @param searchKey1 the searchKey1 to set
	 */
	public void setSearchKey1(String searchKey1) {
		this.searchKey1 = searchKey1;
	}
	/**
	 * @return the searchKey2
	 */
	public String getSearchKey2() {
		return searchKey2;
	}
	/**
	 * @param searchKey2 the searchKey2 to set
	 */
	public void setSearchKey2(String searchKey2) {
		this.searchKey2 = searchKey2;
	}
	/**
	 * @return the searchKey3
	 */
	public String getSearchKey3() {
		return searchKey3;
	}
	/**
	 * @param searchKey3 the searchKey3 to set
	 */
	public void setSearchKey3(String searchKey3) {
		this.searchKey3 = searchKey3;
	}
	/**
	 * @return the searchStartDate1
	 */
	public String getSearchStartDate1() {
		return searchStartDate1;
	}
	/**
	 * @param searchStartDate1 the searchStartDate1 to set
	 */
	public void setSearchStartDate1(String searchStartDate1) {
		this.searchStartDate1 = searchStartDate1;
	}
	/**
	 * @return the searchStartDate2
	 */
	public String getSearchStartDate2() {
		return searchStartDate2;
	}
	/**
	 * @param searchStartDate2 the searchStartDate2 to set
	 */
	public void setSearchStartDate2(String searchStartDate2) {
		this.searchStartDate2 = searchStartDate2;
	}
	/**
	 * @return the searchEndDate1
	 */
	public String getSearchEndDate1() {
		return searchEndDate1;
	}
	/**
	 * @param searchEndDate1 the searchEndDate1 to set
	 */
	public void setSearchEndDate1(String searchEndDate1) {
		this.searchEndDate1 = searchEndDate1;
	}
	/**
	 * @return the searchEndDate2
	 */
	public String getSearchEndDate2() {
		return searchEndDate2;
	}
	/**
	 * @param searchEndDate2 the searchEndDate2 to set
	 */
	public void setSearchEndDate2(String searchEndDate2) {
		this.searchEndDate2 = searchEndDate2;
	}

	public String getProdNm() {
		return prodNm;
	}

	public void setProdNm(String prodNm) {
		this.prodNm = prodNm;
	}

	public int getPageSelect() {
		return pageSelect;
	}

	public void setPageSelect(int pageSelect) {
		this.pageSelect = pageSelect;
	}
	public String getSearch1Nm() {
		return search1Nm;
	}

	public void setSearch1Nm(String search1Nm) {
		this.search1Nm = search1Nm;
	}
	/**
	 * The number format comes from the JVM's default locale, so the output depends on that
	 * setting: 1234567 becomes 1,234,567 under an English locale, while other locales may use a
	 * different group separator.
	 */
	public String getContractPriceFormat(){
		return NumberFormat.getNumberInstance().format(contractPrice);
	}

}
