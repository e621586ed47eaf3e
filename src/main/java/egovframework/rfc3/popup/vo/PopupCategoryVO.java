/*
 * Carries one popup category row, together with list-screen filter inputs, between the category
 * controller, the service and the DAO. Paging, command and continue-insert fields come from
 * ComDefaultVO, and no field is validated.
 */
package egovframework.rfc3.popup.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

/**
 * 
 * 팝업공지 카테고리 VO
 *      
 */
public class PopupCategoryVO extends ComDefaultVO {
	
	/**
	 * Zero means not yet stored, because the write screen loads a category for update only when
	 * this is above zero.
	 */
	private long popupCategorySid;
	private String sgroupId;         /** 그룹 ID **/
	private String domainId;         /** 도메인 ID **/ 
	private String popupCategoryCode;
	private String popupCategoryTitle; /** 카테고리 명 **/
	private Date register_dt;           /** 생성일시 **/
	private boolean isDomainAdmin = false;
	/**
	 * Set by the list controller only for ROLE_RESTRICTED users, as quoted ids joined by commas,
	 * for example domains a and b give " 'a',  'b' ". It is 'UNKNOWN' when the user manages no
	 * domain and null otherwise.
	 */
	private String myDomainList;
	/**
	 * Display label the list controller fills per row: the domain name, or the site group name
	 * plus a suffix when the row has no domain id.
	 */
	private String domainNm;

	
	public long getPopupCategorySid() {
		return popupCategorySid;
	}
	public void setPopupCategorySid(long popupCategorySid) {
		this.popupCategorySid = popupCategorySid;
	}

	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	public String getDomainId() {
		return domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	public String getPopupCategoryCode() {
		return popupCategoryCode;
	}
	public void setPopupCategoryCode(String popupCategoryCode) {
		this.popupCategoryCode = popupCategoryCode;
	}
	public String getPopupCategoryTitle() {
		return popupCategoryTitle;
	}
	public void setPopupCategoryTitle(String popupCategoryTitle) {
		this.popupCategoryTitle = popupCategoryTitle;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}
	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}
	public String getMyDomainList() {
		return myDomainList;
	}
	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}
	public String getDomainNm() {
		return domainNm;
	}
	public void setDomainNm(String domainNm) {
		this.domainNm = domainNm;
	}
	

	
	
}
