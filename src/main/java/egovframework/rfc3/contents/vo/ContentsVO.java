/*
 * Holds one content item for the CMS, together with the related names, flags, dates and search
 * filters. Plain fields are read and written through getters and setters, and two extra getters
 * turn the stored dates into formatted strings through EgovDateUtil. The menu code accessors
 * override the ones from ComDefaultVO, so the menu code is kept in this class's own field. Which
 * content fields matter depends on contentsType: the editor body, the link URL and name, or the
 * board URL and ID.
 */
package egovframework.rfc3.contents.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class ContentsVO extends ComDefaultVO {
	
	/**
	 * The identifiers and link keys are primitive longs, so an unset key reads as 0 and never as
	 * null; callers telling "not set" apart must compare against 0.
	 */
	private long contentsSid;			// 컨텐츠일련번호
	private String sgroupId;			// 사이트 ID
	private String domainId;			// 도메인 ID
	private String menuCd;				// 메뉴코드
	private long layoutSid;				// 레이아웃일련번호
	private long contentsLinkSid;		// 컨텐츠링크일련번호
	private String contentsLinkName;	// 컨텐츠링크명
	/**
	 * This plain string chooses which of the content fields below are used; no check here ties it
	 * to those fields.
	 */
	private String contentsType;		// 컨텐츠종류(에디터/링크/게시판/..)
	private String contentsStyle; 		// 컨텐츠 표현형태
	private String contentsTitle;		// 컨텐츠 제목
	private String engName;
	
	public String getEngName() {
		return engName;
	}

	public void setEngName(String engName) {
		this.engName = engName;
	}

	private String contentsTitleImg;	// 타이틀 이미지
	private String contentsContent;		// 에디터 컨텐츠
	private String contentsBoardUrl;	// 게시물 URL
	private String contentsBoardId;		// 게시판 ID
	
	
	private String contentsLinkUrl;		// 링크 URL
	/**
	 * Unlike the boolean flags below, this usage flag is a String, so its values are whatever the
	 * callers and queries agree on.
	 */
	private String editorIsUse;			// 에디터 사용여부
	/**
	 * The accessors are named getIsSkinApply and setIsSkinApply, so bean-style binding sees the
	 * property as "isSkinApply" and not "skinApply"; the same pattern holds for isDomainAdmin and
	 * mobileIsUse.
	 */
	private boolean isSkinApply;			// 스킨 적용여부
	private Date  contentsRegDate;           //날짜
	private Date  contentsModiDate;           //수정날짜
	private String contentsTitleImgDesc; //타이틀이미지 설명
	private String mobileContents;
	private boolean mobileIsUse;
	/**
	 * Explicitly starts as false, the same value Java would give a boolean field anyway.
	 */
	private boolean isDomainAdmin = false;
	private String myDomainList;
	
	/**
	 * The port is kept as a String, so any numeric use needs parsing by the caller.
	 */
	private String domain; //도메인
	private String port; //포트번호
	
	private String sgroupNm; //사이트명
	private String contextPath;
	private String domainNm; //도메인명
	
	private String menuTitle; // 메뉴명
	private String menuTitleImg; //메뉴 이미지
	
	/**
	 * These search filters sit beside the inherited search fields and are only stored here.
	 */
	private String searchType;  // 구분
	private String searchStyle;  //구분
	
	public long getContentsSid() {
		return contentsSid;
	}
	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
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
	/**
	 * Overrides the inherited menu code accessors so that reads and writes go to this class's
	 * menuCd field, not to the inherited implementation.
	 */
	@Override
	public String getMenuCd() {
		return menuCd;
	}
	@Override
	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}
	public long getLayoutSid() {
		return layoutSid;
	}
	public void setLayoutSid(long layoutSid) {
		this.layoutSid = layoutSid;
	}
	public long getContentsLinkSid() {
		return contentsLinkSid;
	}
	public void setContentsLinkSid(long contentsLinkSid) {
		this.contentsLinkSid = contentsLinkSid;
	}
	public String getContentsLinkName() {
		return contentsLinkName;
	}
	public void setContentsLinkName(String contentsLinkName) {
		this.contentsLinkName = contentsLinkName;
	}
	public String getContentsType() {
		return contentsType;
	}
	public void setContentsType(String contentsType) {
		this.contentsType = contentsType;
	}
	public String getContentsStyle() {
		return contentsStyle;
	}
	public void setContentsStyle(String contentsStyle) {
		this.contentsStyle = contentsStyle;
	}
	public String getContentsTitle() {
		return contentsTitle;
	}
	public void setContentsTitle(String contentsTitle) {
		this.contentsTitle = contentsTitle;
	}
	public String getContentsTitleImg() {
		return contentsTitleImg;
	}
	public void setContentsTitleImg(String contentsTitleImg) {
		this.contentsTitleImg = contentsTitleImg;
	}
	public String getContentsContent() {
		return contentsContent;
	}
	public void setContentsContent(String contentsContent) {
		this.contentsContent = contentsContent;
	}
	public String getContentsBoardUrl() {
		return contentsBoardUrl;
	}
	public String getContentsBoardId() {
		return contentsBoardId;
	}
	public void setContentsBoardId(String contentsBoardId) {
		this.contentsBoardId = contentsBoardId;
	}
	
	public void setContentsBoardUrl(String contentsBoardUrl) {
		this.contentsBoardUrl = contentsBoardUrl;
	}
	public String getContentsLinkUrl() {
		return contentsLinkUrl;
	}
	public void setContentsLinkUrl(String contentsLinkUrl) {
		this.contentsLinkUrl = contentsLinkUrl;
	}
	public String getEditorIsUse() {
		return editorIsUse;
	}
	public void setEditorIsUse(String editorIsUse) {
		this.editorIsUse = editorIsUse;
	}
	public boolean getIsSkinApply() {
		return isSkinApply;
	}
	public void setIsSkinApply(boolean isSkinApply) {
		this.isSkinApply = isSkinApply;
	}
	public Date getContentsRegDate() {
		return contentsRegDate;
	}
	public void setContentsRegDate(Date contentsRegDate) {
		this.contentsRegDate = contentsRegDate;
	}
	public Date getContentsModiDate() {
		return contentsModiDate;
	}
	public void setContentsModiDate(Date contentsModiDate) {
		this.contentsModiDate = contentsModiDate;
	}
	
	public String getContentsTitleImgDesc() {
		return contentsTitleImgDesc;
	}
	public void setContentsTitleImgDesc(String contentsTitleImgDesc) {
		this.contentsTitleImgDesc = contentsTitleImgDesc;
	}
	public String getMobileContents() {
		return mobileContents;
	}
	public void setMobileContents(String mobileContents) {
		this.mobileContents = mobileContents;
	}
	public boolean getMobileIsUse() {
		return mobileIsUse;
	}
	public void setMobileIsUse(boolean mobileIsUse) {
		this.mobileIsUse = mobileIsUse;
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
	public String getSearchType() {
		return searchType;
	}
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
	public String getSearchStyle() {
		return searchStyle;
	}
	public void setSearchStyle(String searchStyle) {
		this.searchStyle = searchStyle;
	}
	
	/**
	 * Despite the "register" name, this formats contentsModiDate, the modification date, with date
	 * and time to the second using the pattern "yyyy-MM-dd HH:mm:ss".
	 */
	public String getSimpleRegister_dt() {		
		return EgovDateUtil.getDate(contentsModiDate,"yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * Formats contentsRegDate, the registration date, as year-month-day only, without the time
	 * part that the method above includes.
	 */
	public String getDetailRegDate() {
		return EgovDateUtil.getDate(contentsRegDate,"yyyy-MM-dd");
	}
	public String getMenuTitle() {
		return menuTitle;
	}
	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}
	public String getMenuTitleImg() {
		return menuTitleImg;
	}
	public void setMenuTitleImg(String menuTitleImg) {
		this.menuTitleImg = menuTitleImg;
	}
	
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getSgroupNm() {
		return sgroupNm;
	}
	public void setSgroupNm(String sgroupNm) {
		this.sgroupNm = sgroupNm;
	}
	public String getDomainNm() {
		return domainNm;
	}
	public void setDomainNm(String domainNm) {
		this.domainNm = domainNm;
	}
	public String getContextPath() {
		return contextPath;
	}
	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}
	
	
	
}
