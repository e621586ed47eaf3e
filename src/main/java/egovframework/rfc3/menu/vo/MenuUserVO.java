/*
 * Carries one user-menu row plus the search and filter values the menu controller puts on it. It
 * inherits paging, ordering, search-condition and message fields from ComDefaultVO, and the
 * controller sets those alongside the fields here before each service query.
 */
package egovframework.rfc3.menu.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class MenuUserVO extends ComDefaultVO {
	
	private long menuUserSid ;
	/**
	 * Five-character code: the first three digits name the top-level item, and the last two number
	 * a sub item, as in 11000 and 11004.
	 */
	private String menuUserCd;
	/**
	 * The controller writes "0" for top-level items; for sub items it writes the first three
	 * characters of the code plus "00".
	 */
	private String parentMenuUserCd;
	private String menuTitle;
	private String menuUrl;
	private String userId;
	/**
	 * On insert, the controller steps top-level items by 10 from 100 and sub items by 1 from 1.
	 */
	private int menuSortDp ;
	/**
	 * On insert, the controller always writes "N" here.
	 */
	private String menuStatus;
	private String sgroupId;
	private String domainId;
	/**
	 * Starts false. setIsDomainAdmin and setDomainAdmin both write this flag, and getIsDomainAdmin
	 * reads it.
	 */
	private boolean isDomainAdmin = false;
	/**
	 * Comma-separated list of single-quoted domain ids, built only by the controller. The
	 * controller's binder refuses to fill it from request parameters.
	 */
	private String myDomainList;
	private String menuSearch1;
	private String menuSearch2;
	private String menuSearch3;
	private String menuSearch4;
	/**
	 * The insert handler reads "main" or "sub" here to choose which kind of item to create; any
	 * other value inserts nothing.
	 */
	private String keyword;

	
	public long getMenuUserSid() {
		return menuUserSid;
	}
	public void setMenuUserSid(long menuUserSid) {
		this.menuUserSid = menuUserSid;
	}
	public String getMenuUserCd() {
		return menuUserCd;
	}
	public void setMenuUserCd(String menuUserCd) {
		this.menuUserCd = menuUserCd;
	}
	public String getParentMenuUserCd() {
		return parentMenuUserCd;
	}
	public void setParentMenuUserCd(String parentMenuUserCd) {
		this.parentMenuUserCd = parentMenuUserCd;
	}
	public String getMenuTitle() {
		return menuTitle;
	}
	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}
	public String getMenuUrl() {
		return menuUrl;
	}
	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public int getMenuSortDp() {
		return menuSortDp;
	}
	public void setMenuSortDp(int menuSortDp) {
		this.menuSortDp = menuSortDp;
	}
	public String getMenuStatus() {
		return menuStatus;
	}
	public void setMenuStatus(String menuStatus) {
		this.menuStatus = menuStatus;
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

	public String getMyDomainList() {
		return myDomainList;
	}
	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}	
	
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}
	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}
	public String getMenuSearch1() {
		return menuSearch1;
	}
	public void setMenuSearch1(String menuSearch1) {
		this.menuSearch1 = menuSearch1;
	}
	public String getMenuSearch2() {
		return menuSearch2;
	}
	public void setMenuSearch2(String menuSearch2) {
		this.menuSearch2 = menuSearch2;
	}
	public String getMenuSearch3() {
		return menuSearch3;
	}
	public void setMenuSearch3(String menuSearch3) {
		this.menuSearch3 = menuSearch3;
	}
	public String getMenuSearch4() {
		return menuSearch4;
	}
	public void setMenuSearch4(String menuSearch4) {
		this.menuSearch4 = menuSearch4;
	}
	public void setDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}	

}
