/*
 * Carries one saved copy of a content page between the backup screens and the SQL statements,
 * together with the display and search flags those screens need. Most members are plain fields
 * with a getter and setter. The display dates are not stored; they are formatted on each call from
 * contentsRegDate, contentsModiDate or restoreDate through EgovDateUtil.getDate. It extends
 * ComDefaultVO and overrides the menuCd accessors so they use its own field.
 */
package egovframework.rfc3.contents.vo;

import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContentsBackUpVO extends ComDefaultVO {
			
	/**
	 * Boxed Long, so null means no backup id has been set, whereas layoutSid and contentsLinkSid
	 * are primitives that read 0 when unset.
	 */
	private Long contentsBpSid;		
	private String sgroupId;
	private String domainId;
	private Long contentsSid;
	private String menuCd;
	private String contentsLinkName;
	private String contentsType;
	private String contentsTitle;
	private String contentsContent;
	private String contentsBoardUrl;
	private String contentsBoardId;
	private String contentsLinkUrl;
	private Date contentsRegDate;
	private Date contentsModiDate;
	private String detailBoardRegister_dt;
	private String plainBoardRegister_dt;
	private String restoreDates;
	private String simpleBoardRegister_dt;
	private String detailBoardModify_dt;
	private String simpleBoardModify_dt;		
	// 디폴트 에디터인지 유무 판단
	private String editorIsUse;
	private long layoutSid;		
	private String contentsStyle;		
	private long contentsLinkSid;		
	/**
	 * Starts as an empty list so callers can add boards without a null check. The getter hands out
	 * this live list, and the setter replaces it outright, so passing null removes that default.
	 */
	private List<BoardVO> boardVOList = new ArrayList<BoardVO>(); 
	private String contentsTitleImg;		
	/**
	 * With a boolean field and a getIsSkinApply getter, the JavaBeans property name is
	 * isSkinApply, and bindings must use that name; the same holds for isDomainAdmin and
	 * mobileIsUse.
	 */
	private boolean isSkinApply;
	private String menuTitleImg;
	private String menuTitle;
	private String contsFlag;
	private String userId;
	/**
	 * The restore flag is kept as a String, separate from restoreDate, which holds the time; the
	 * formatted time comes from getRestoreDates.
	 */
	private String isRestore;
	private Date restoreDate;
	// contentsTitleImg alt 태그
	private String contentsTitleImgDesc;
	private String mobileContents;
	private boolean mobileIsUse;
	private String engName;
	private boolean isDomainAdmin = false;
	private String myDomainList;
	/**
	 * Starts at 10 when no caller sets it; the setter accepts any int, including zero or
	 * negatives.
	 */
	private int contentsCnt = 10;
	
	public String getEngName() {
		return engName;
	}
	public void setEngName(String engName) {
		this.engName = engName;
	}
	public Date getRestoreDate() {
		return restoreDate;
	}
	public void setRestoreDate(Date restoreDate) {
		this.restoreDate = restoreDate;
	}
	public String getIsRestore() {
		return isRestore;
	}
	public void setIsRestore(String isRestore) {
		this.isRestore = isRestore;
	}
	public String getContsFlag() {
		return contsFlag;
	}
	public void setContsFlag(String contsFlag) {
		this.contsFlag = contsFlag;
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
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
	public String getContentsTitleImg() {
		return contentsTitleImg;
	}
	public void setContentsTitleImg(String contentsTitleImg) {
		this.contentsTitleImg = contentsTitleImg;
	}
	public List<BoardVO> getBoardVOList() {
		return boardVOList;
	}
	public void setBoardVOList(List<BoardVO> boardVOList) {
		this.boardVOList = boardVOList;
	}
	public String getContentsBoardUrl() {
		return contentsBoardUrl;
	}
	public void setContentsBoardUrl(String contentsBoardUrl) {
		this.contentsBoardUrl = contentsBoardUrl;
	}
	public String getContentsBoardId() {
		return contentsBoardId;
	}
	public void setContentsBoardId(String contentsBoardId) {
		this.contentsBoardId = contentsBoardId;
	}
	public String getContentsContent() {
		return contentsContent;
	}
	public void setContentsContent(String contentsContent) {
		this.contentsContent = contentsContent;
	}
	public String getContentsLinkUrl() {
		return contentsLinkUrl;
	}
	public void setContentsLinkUrl(String contentsLinkUrl) {
		this.contentsLinkUrl = contentsLinkUrl;
	}		
	public Long getContentsSid() {
		return contentsSid;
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
	public void setContentsBpSid(Long contentsBpSid) {
		this.contentsBpSid = contentsBpSid;
	}
	public Long getContentsBpSid() {
		return contentsBpSid;
	}
	public void setContentsSid(Long contentsSid) {
		this.contentsSid = contentsSid;
	}
	public String getContentsTitle() {
		return contentsTitle;
	}
	public void setContentsTitle(String contentsTitle) {
		this.contentsTitle = contentsTitle;
	}
	public String getContentsType() {
		return contentsType;
	}
	public void setContentsType(String contentsType) {
		this.contentsType = contentsType;
	}
	/**
	 * Overriding both accessors keeps menuCd in this class's own field, so calls made through a
	 * ComDefaultVO reference also read and write this field rather than any field the parent
	 * keeps.
	 */
	@Override
	public String getMenuCd() {
		return menuCd;
	}
	@Override
	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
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
	public String getEditorIsUse() {
		return editorIsUse;
	}
	public void setEditorIsUse(String editorIsUse) {
		this.editorIsUse = editorIsUse;
	}
	/**
	 * Formats contentsRegDate on each call instead of returning the plainBoardRegister_dt field.
	 * The yyyyMMdd pattern gives eight digits with no separators, while the two getters below give
	 * date and time to the second, and date only.
	 */
	public String getPlainBoardRegister_dt() {		
		return EgovDateUtil.getDate(contentsRegDate, "yyyyMMdd");
	}
	public String getDetailBoardRegister_dt() {		
		return EgovDateUtil.getDate(contentsRegDate, "yyyy-MM-dd HH:mm:ss");
	}
	public String getSimpleBoardRegister_dt() {		
		return EgovDateUtil.getDate(contentsRegDate, "yyyy-MM-dd");
	}	
	/**
	 * Applies the same two patterns to contentsModiDate, so the shown modification time follows
	 * whatever Date was last set.
	 */
	public String getDetailBoardModify_dt() {		
		return EgovDateUtil.getDate(contentsModiDate, "yyyy-MM-dd HH:mm:ss");
	}
	public String getSimpleBoardModify_dt() {		
		return EgovDateUtil.getDate(contentsModiDate, "yyyy-MM-dd");
	}		
	
	/**
	 * Formats restoreDate to the second; getDetailrestoreDate below returns exactly the same text
	 * under a second property name.
	 */
	public String getRestoreDates() {		
		return EgovDateUtil.getDate(restoreDate, "yyyy-MM-dd HH:mm:ss");
	}		
	public String getContentsStyle() {
		return contentsStyle;
	}
	public void setContentsStyle(String contentsStyle) {
		this.contentsStyle = contentsStyle;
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
	public boolean getIsSkinApply() {
		return isSkinApply;
	}
	public void setIsSkinApply(boolean isSkinApply) {
		this.isSkinApply = isSkinApply;
	}
	public String getDetailrestoreDate() {		
		return EgovDateUtil.getDate(restoreDate, "yyyy-MM-dd HH:mm:ss");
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
	public int getContentsCnt() {
		return contentsCnt;
	}
	public void setContentsCnt(int contentsCnt) {
		this.contentsCnt = contentsCnt;
	}
	public String getContentsLinkName() {
		return contentsLinkName;
	}
	public void setContentsLinkName(String contentsLinkName) {
		this.contentsLinkName = contentsLinkName;
	}
}
