/*
 * A mutable bean for one search hit, holding menu and content fields, board post fields, file
 * fields and two dates. Its plain getters and setters store and return values as given. Nothing
 * here checks or converts values, and fields left unset keep Java defaults: null for String and
 * Date, and 0 for int and long.
 */
package egovframework.rfc3.search.vo;

import java.util.Date;

public class SearchResultVO {

	private String domainId;
	private String menuCd;
	private String menuParentCd;
	private String menuNm;
	/**
	 * Menu depth is a primitive int, so an unset depth reads as 0.
	 */
	private int menuDp;
	/**
	 * The sids are primitive longs, so 0 is returned both when a sid was never set and when the
	 * stored value is 0.
	 */
	private long contentsSid;
	private String contentsType;
	private String contentsStyle;
	private String contentsContent;
	private String boardId;
	private long dataSid;
	private String dataTitle;
	private String dataContent;
	
	/**
	 * The accessors keep the underscore names, so the bean properties are register_dt and
	 * modofy_dt, and any mapping or page must use these exact spellings.
	 */
	private Date register_dt;
	private Date modofy_dt;
	private long fileSid;
	private String fileName;
	private String fileMask;
	/**
	 * The size is kept as text, and no numeric parsing or unit handling happens in this class.
	 */
	private String fileSize;
	
	public String getDomainId() {
		return domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	public String getMenuCd() {
		return menuCd;
	}
	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}
	public String getMenuParentCd() {
		return menuParentCd;
	}
	public void setMenuParentCd(String menuParentCd) {
		this.menuParentCd = menuParentCd;
	}
	public String getMenuNm() {
		return menuNm;
	}
	public void setMenuNm(String menuNm) {
		this.menuNm = menuNm;
	}
	public int getMenuDp() {
		return menuDp;
	}
	public void setMenuDp(int menuDp) {
		this.menuDp = menuDp;
	}
	public long getContentsSid() {
		return contentsSid;
	}
	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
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
	public String getContentsContent() {
		return contentsContent;
	}
	public void setContentsContent(String contentsContent) {
		this.contentsContent = contentsContent;
	}
	public String getBoardId() {
		return boardId;
	}
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
	public long getDataSid() {
		return dataSid;
	}
	public void setDataSid(long dataSid) {
		this.dataSid = dataSid;
	}
	public String getDataTitle() {
		return dataTitle;
	}
	public void setDataTitle(String dataTitle) {
		this.dataTitle = dataTitle;
	}
	public String getDataContent() {
		return dataContent;
	}
	public void setDataContent(String dataContent) {
		this.dataContent = dataContent;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	public Date getModofy_dt() {
		return modofy_dt;
	}
	public void setModofy_dt(Date modofy_dt) {
		this.modofy_dt = modofy_dt;
	}
	public long getFileSid() {
		return fileSid;
	}
	public void setFileSid(long fileSid) {
		this.fileSid = fileSid;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFileMask() {
		return fileMask;
	}
	public void setFileMask(String fileMask) {
		this.fileMask = fileMask;
	}
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	
}
