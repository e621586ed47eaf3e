/*
 * Carries one partner record (identity, contact, address and bank details, use flag and
 * registration data) plus lists and search fields used beside it, as a bean over ComDefaultVO.
 * Apart from plain field access, the one derived view is getRegister_str, which formats regiDate
 * as yyyy-MM-dd. An instance can also hold a list of other PartnerVO objects and a list of
 * ProdMstVO, so one object can carry a partner together with related collections.
 */
package egovframework.rfc3.fooderp.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;
import java.util.List;

public class PartnerVO extends ComDefaultVO{
	
	/**
	 * This class's own copy of menuCd; the overriding accessors below use only this field.
	 */
	private String menuCd; 
	private long contentsSid;
	private String partnerCd; 	//거래처 코드
	private String partnerNm; 	//거래처명
	private String partnerTypeCd;	//거래처구분코드
	private String villageNm; 	//	마을명
	private String partnerCeo; 	//	대표자
	/**
	 * The identification number is split across two string fields; nothing here joins, validates
	 * or masks them, so both halves are returned as stored.
	 */
	private String juMin1; 		//	주민번호(앞6자리)
	private String juMin2; 		//	주민번호(뒷7자리)
	private String businessNo; 	//	사업자번호
	private String telNo; 		//	전화번호
	private String mobileNo; 	//	휴대폰번호
	private String postNo; 		//	우편번호
	private String addr; 		//	주소
	private String detailAddr; 	//	상세주소
	/**
	 * Bank code and account number are opaque strings; no format is enforced.
	 */
	private String bankCd; 		//	은행코드
	private String accountNo; 	//	계좌번호
	/**
	 * Flag stored as a string; the class does not restrict it to Y or N.
	 */
	private String useYn; 		//	사용여부(Y/N)
	private Date regiDate; 		//	등록일시
	/**
	 * Note the spelling regisTer: the bean accessors are getRegisTer and setRegisTer, so any
	 * property-name mapping must use that exact name.
	 */
	private String regisTer; 	//	등록자
	
	/**
	 * A list of the same type; each element is a full PartnerVO, so nesting is possible, but this
	 * class never fills the list itself.
	 */
	private List<PartnerVO> partnerList;
	private List<ProdMstVO> prodMstList;  
	
	//테이블에는 들어가지 않는 fields
	private String goodsSearch;
	/**
	 * Three numbered lists and one unnumbered list, all of strings; the class does not relate
	 * their sizes or contents.
	 */
	private List<String> goodsCountList1;
	private List<String> goodsCountList2;
	private List<String> goodsCountList3;
	private List<String> goodsCountList;
	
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
	public String getVillageNm() {
		return villageNm;
	}
	public void setVillageNm(String villageNm) {
		this.villageNm = villageNm;
	}
	public String getPartnerCeo() {
		return partnerCeo;
	}
	public void setPartnerCeo(String partnerCeo) {
		this.partnerCeo = partnerCeo;
	}
	public String getJuMin1() {
		return juMin1;
	}
	public void setJuMin1(String juMin1) {
		this.juMin1 = juMin1;
	}
	public String getJuMin2() {
		return juMin2;
	}
	public void setJuMin2(String juMin2) {
		this.juMin2 = juMin2;
	}
	public String getBusinessNo() {
		return businessNo;
	}
	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}
	public String getPartnerTypeCd() {
		return partnerTypeCd;
	}
	public void setPartnerTypeCd(String partnerTypeCd) {
		this.partnerTypeCd = partnerTypeCd;
	}
	public String getTelNo() {
		return telNo;
	}
	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public String getPostNo() {
		return postNo;
	}
	public void setPostNo(String postNo) {
		this.postNo = postNo;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getDetailAddr() {
		return detailAddr;
	}
	public void setDetailAddr(String detailAddr) {
		this.detailAddr = detailAddr;
	}
	public String getBankCd() {
		return bankCd;
	}
	public void setBankCd(String bankCd) {
		this.bankCd = bankCd;
	}
	public String getAccountNo() {
		return accountNo;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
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
	/**
	 * Derived, read-only view that formats regiDate as yyyy-MM-dd via EgovDateUtil.getDate; there
	 * is no matching setter. Despite its name, it is unrelated to the regisTer field.
	 */
	public String getRegister_str() {
		return EgovDateUtil.getDate(regiDate, "yyyy-MM-dd");
	}
	public String getRegisTer() {
		return regisTer;
	}
	public void setRegisTer(String regisTer) {
		this.regisTer = regisTer;
	}
	public List<PartnerVO> getPartnerList() {
		return partnerList;
	}
	public void setPartnerList(List<PartnerVO> partnerList) {
		this.partnerList = partnerList;
	}
	public List<ProdMstVO> getProdMstList() {
		return prodMstList;
	}
	public void setProdMstList(List<ProdMstVO> prodMstList) {
		this.prodMstList = prodMstList;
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
	
	public String getGoodsSearch() {
		return goodsSearch;
	}
	public void setGoodsSearch(String goodsSearch) {
		this.goodsSearch = goodsSearch;
	}
	public List<String> getGoodsCountList1() {
		return goodsCountList1;
	}
	public void setGoodsCountList1(List<String> goodsCountList1) {
		this.goodsCountList1 = goodsCountList1;
	}
	public List<String> getGoodsCountList2() {
		return goodsCountList2;
	}
	public void setGoodsCountList2(List<String> goodsCountList2) {
		this.goodsCountList2 = goodsCountList2;
	}
	public List<String> getGoodsCountList3() {
		return goodsCountList3;
	}
	public void setGoodsCountList3(List<String> goodsCountList3) {
		this.goodsCountList3 = goodsCountList3;
	}
	public List<String> getGoodsCountList() {
		return goodsCountList;
	}
	public void setGoodsCountList(List<String> goodsCountList) {
		this.goodsCountList = goodsCountList;
	}  
	
}
