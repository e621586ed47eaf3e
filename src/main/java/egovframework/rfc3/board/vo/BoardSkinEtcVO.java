/*
 * Holds a board skin's extra display settings as a mutable bean: a skin identifier, button
 * strings, icon strings, viewer and empty-list settings, paging style strings, and a
 * password-related URL, target, width and height. Every field has a matching getter and setter
 * that store or return the value unchanged, with no checks or derived values. Whatever code fills
 * an instance decides its content. Anything beyond these fields comes from ComDefaultVO.
 */
package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

/**
 * The accessors follow JavaBean naming, so reflection-based mappers or templates can bind
 * properties such as btnList or passwordWidth by name without extra code.
 */
public class BoardSkinEtcVO extends ComDefaultVO {

	/**
	 * Nothing in this class assigns a default, so skinId stays null until a caller sets it.
	 */
	private String skinId;
	/**
	 * The five btn strings here and the two confirm and cancel strings below are independent. None
	 * is derived from another, so each must be set on its own.
	 */
	private String btnList;
	private String btnWrite;
	private String btnReply;
	private String btnModify;
	private String btnDelete;
	
	private String btnConfirm;
	private String btnCancel;
	
	/**
	 * The seven icon strings are likewise separate values. Leaving one unset leaves it null rather
	 * than falling back to another icon.
	 */
	private String iconPrevBlock;
	private String iconNextBlock;
	private String iconPrev;
	private String iconNext;
	private String iconFile;
	private String iconNew;
	private String iconReply;
	
	/**
	 * These viewer, message and paging settings are kept as raw strings, and this class never
	 * parses or validates them.
	 */
	private String convertIcon;
	private String htmlViewer;
	private String mobileViewer;
	private String emptyMessage;
	private String pageCss;
	private String pageTag;
	private String pageNowCss;
	private String passwordUrl;
	private String passwordTarget;
	/**
	 * Primitive ints default to 0 when never set, so a reader cannot tell an unset width or height
	 * from an explicit 0.
	 */
	private int passwordWidth;
	private int passwordHeight;
	
	
	
	public String getSkinId() {
		return skinId;
	}
	/**
	 * The given reference is stored as is, and null is accepted.
	 */
	public void setSkinId(String skinId) {
		this.skinId = skinId;
	}

	public String getBtnList() {
		return btnList;
	}
	public void setBtnList(String btnList) {
		this.btnList = btnList;
	}
	public String getBtnWrite() {
		return btnWrite;
	}
	public void setBtnWrite(String btnWrite) {
		this.btnWrite = btnWrite;
	}
	public String getBtnReply() {
		return btnReply;
	}
	public void setBtnReply(String btnReply) {
		this.btnReply = btnReply;
	}
	public String getBtnModify() {
		return btnModify;
	}
	public void setBtnModify(String btnModify) {
		this.btnModify = btnModify;
	}
	public String getBtnDelete() {
		return btnDelete;
	}
	public void setBtnDelete(String btnDelete) {
		this.btnDelete = btnDelete;
	}
	public String getIconPrevBlock() {
		return iconPrevBlock;
	}
	public void setIconPrevBlock(String iconPrevBlock) {
		this.iconPrevBlock = iconPrevBlock;
	}
	public String getIconNextBlock() {
		return iconNextBlock;
	}
	public void setIconNextBlock(String iconNextBlock) {
		this.iconNextBlock = iconNextBlock;
	}
	public String getIconPrev() {
		return iconPrev;
	}
	public void setIconPrev(String iconPrev) {
		this.iconPrev = iconPrev;
	}
	public String getIconNext() {
		return iconNext;
	}
	public void setIconNext(String iconNext) {
		this.iconNext = iconNext;
	}
	public String getIconFile() {
		return iconFile;
	}
	public void setIconFile(String iconFile) {
		this.iconFile = iconFile;
	}
	public String getIconNew() {
		return iconNew;
	}
	public void setIconNew(String iconNew) {
		this.iconNew = iconNew;
	}
	public String getEmptyMessage() {
		return emptyMessage;
	}
	public void setEmptyMessage(String emptyMessage) {
		this.emptyMessage = emptyMessage;
	}
	public String getPageCss() {
		return pageCss;
	}
	public void setPageCss(String pageCss) {
		this.pageCss = pageCss;
	}
	public String getPageTag() {
		return pageTag;
	}
	public void setPageTag(String pageTag) {
		this.pageTag = pageTag;
	}
	public String getPageNowCss() {
		return pageNowCss;
	}
	public void setPageNowCss(String pageNowCss) {
		this.pageNowCss = pageNowCss;
	}
	public String getIconReply() {
		return iconReply;
	}
	public void setIconReply(String iconReply) {
		this.iconReply = iconReply;
	}
	public String getConvertIcon() {
		return convertIcon;
	}
	public void setConvertIcon(String convertIcon) {
		this.convertIcon = convertIcon;
	}
	public String getHtmlViewer() {
		return htmlViewer;
	}
	public void setHtmlViewer(String htmlViewer) {
		this.htmlViewer = htmlViewer;
	}
	public String getMobileViewer() {
		return mobileViewer;
	}
	public void setMobileViewer(String mobileViewer) {
		this.mobileViewer = mobileViewer;
	}
	public String getBtnConfirm() {
		return btnConfirm;
	}
	public void setBtnConfirm(String btnConfirm) {
		this.btnConfirm = btnConfirm;
	}
	public String getBtnCancel() {
		return btnCancel;
	}
	public void setBtnCancel(String btnCancel) {
		this.btnCancel = btnCancel;
	}
	
	
	public String getPasswordUrl() {
		return passwordUrl;
	}
	public void setPasswordUrl(String passwordUrl) {
		this.passwordUrl = passwordUrl;
	}
	public String getPasswordTarget() {
		return passwordTarget;
	}
	public void setPasswordTarget(String passwordTarget) {
		this.passwordTarget = passwordTarget;
	}
	public int getPasswordWidth() {
		return passwordWidth;
	}
	/**
	 * Any int is accepted, including zero or negative values, because no range check is applied.
	 */
	public void setPasswordWidth(int passwordWidth) {
		this.passwordWidth = passwordWidth;
	}
	public int getPasswordHeight() {
		return passwordHeight;
	}
	public void setPasswordHeight(int passwordHeight) {
		this.passwordHeight = passwordHeight;
	}
}
