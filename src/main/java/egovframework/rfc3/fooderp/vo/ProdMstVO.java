/*
 * Carries one product master record plus up to four search keys, a partner code and menu and
 * contents identifiers, on top of ComDefaultVO. Every member is a plain getter/setter pair, with
 * no validation and no derived values. Two registrant fields, regisTer and register, sit side by
 * side with separate accessors. Setting one leaves the other untouched, so callers must use the
 * pair that their mapping expects.
 */
package egovframework.rfc3.fooderp.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class ProdMstVO extends ComDefaultVO{

	private String menuCd;
	private long contentsSid;
	private String searchKey1;
    private String searchKey2;
    private String searchKey3;
    private String searchKey4;
    private String partnerCd;
    /**
     * regisTer differs from the register field declared further down only in letter case; they are
     * two distinct fields, each with its own accessors.
     */
    private String regisTer;
    
    private String prodCd;
    private String divCd;
    private String classCd;
    private String prodNm;
    private String unitCd;
    private String standard;
    /**
     * The field name starts with an upper-case letter, but bean properties are derived from the
     * accessor names, so the property is still exposed as containerTypeCd.
     */
    private String ContainerTypeCd;
    private String storageCd;
    /**
     * The Yn flags are plain Strings, and this class enforces no particular values for them.
     */
    private String subdivisionYn;
    private String washYn;
    /**
     * The day, amount, lead-time and count fields are primitive longs, so an unset value reads as
     * 0 and cannot be told apart from real zero data.
     */
    private long storageLimitDay;
    private long maxStorageDay;
    private long safestockaMt;
    private long leadTime;
    private String useYn;
    private Date regiDate;
    private String indexCd;
    private long conUseCnt;
    private String register;
	public String getProdCd() {
		return prodCd;
	}
	public void setProdCd(String prodCd) {
		this.prodCd = prodCd;
	}
	public String getDivCd() {
		return divCd;
	}
	public void setDivCd(String divCd) {
		this.divCd = divCd;
	}
	public String getClassCd() {
		return classCd;
	}
	public void setClassCd(String classCd) {
		this.classCd = classCd;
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
	public String getStandard() {
		return standard;
	}
	public void setStandard(String standard) {
		this.standard = standard;
	}
	public String getContainerTypeCd() {
		return ContainerTypeCd;
	}
	public void setContainerTypeCd(String containerTypeCd) {
		// The assignment needs no this prefix because the parameter's lower-case name does not
		// clash with the upper-case field name.
		ContainerTypeCd = containerTypeCd;
	}
	public String getStorageCd() {
		return storageCd;
	}
	public void setStorageCd(String storageCd) {
		this.storageCd = storageCd;
	}
	public String getSubdivisionYn() {
		return subdivisionYn;
	}
	public void setSubdivisionYn(String subdivisionYn) {
		this.subdivisionYn = subdivisionYn;
	}
	public String getWashYn() {
		return washYn;
	}
	public void setWashYn(String washYn) {
		this.washYn = washYn;
	}
	public long getStorageLimitDay() {
		return storageLimitDay;
	}
	public void setStorageLimitDay(long storageLimitDay) {
		this.storageLimitDay = storageLimitDay;
	}
	public long getMaxStorageDay() {
		return maxStorageDay;
	}
	public void setMaxStorageDay(long maxStorageDay) {
		this.maxStorageDay = maxStorageDay;
	}
	public long getSafestockaMt() {
		return safestockaMt;
	}
	public void setSafestockaMt(long safestockaMt) {
		this.safestockaMt = safestockaMt;
	}
	public long getLeadTime() {
		return leadTime;
	}
	public void setLeadTime(long leadTime) {
		this.leadTime = leadTime;
	}
	public String getUseYn() {
		return useYn;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	public Date getRegiDate() {
		return regiDate;
	}
	public void setRegiDate(Date regiDate) {
		this.regiDate = regiDate;
	}
	public String getIndexCd() {
		return indexCd;
	}
	public void setIndexCd(String indexCd) {
		this.indexCd = indexCd;
	}
	public long getConUseCnt() {
		return conUseCnt;
	}
	public void setConUseCnt(long conUseCnt) {
		this.conUseCnt = conUseCnt;
	}
	public String getPartnerCd() {
		return partnerCd;
	}
	public void setPartnerCd(String partnerCd) {
		this.partnerCd = partnerCd;
	}
	public String getRegisTer() {
		return regisTer;
	}
	public void setRegisTer(String regisTer) {
		this.regisTer = regisTer;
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
	public String getSearchKey3() {
		return searchKey3;
	}
	public void setSearchKey3(String searchKey3) {
		this.searchKey3 = searchKey3;
	}
	public String getSearchKey4() {
		return searchKey4;
	}
	public void setSearchKey4(String searchKey4) {
		this.searchKey4 = searchKey4;
	}
	/**
	 * Overriding the inherited accessors makes this class's own menuCd field the one used, even by
	 * callers that hold a ComDefaultVO reference.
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
	public String getRegister() {
		return register;
	}
	public void setRegister(String register) {
		this.register = register;
	}

}
