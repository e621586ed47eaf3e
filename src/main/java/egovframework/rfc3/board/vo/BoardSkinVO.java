/*
 * Holds one board skin's settings as a mutable bean. It carries ids for the skin, its group,
 * domain and board, names and a description, and the skinList, skinWrite, skinView, skinHead and
 * skinFooter strings with a demo image. It also has modify and register timestamps and domain
 * display values. A fieldName and areaText pair, an example type, a domain-admin flag with a
 * domain list, a target skin id and an auto-create flag complete it. Accessors store and return
 * values unchanged, and the only derived value is getModify_str, which formats modify_dt as a date
 * with no time.
 */
package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

public class BoardSkinVO extends ComDefaultVO{

	/**
	 * The numeric bbsSkinId and the string skinId are held separately, and nothing here keeps them
	 * consistent with each other.
	 */
	private long bbsSkinId;
	private String skinId;
	private String sgroupId;
	private String domainId;
	private String boardId;
	private String skinName;
	private String engName;
	private String skinDesc;
	private String skinType;
	
	private String skinList;
	private String skinWrite;
	private String skinView;
	private String skinDemoImg;
	private String skinHead;
	private String skinFooter;
	/**
	 * The Date getters return the stored object itself, so a caller that mutates a returned Date
	 * also changes this bean.
	 */
	private java.util.Date modify_dt;
	private java.util.Date register_dt;
	
	private String domain;
	private String domainNm;
	/**
	 * The port is kept as a String, so no numeric check is made and it may be null or empty.
	 */
	private String port;
	
	/**
	 * fieldName and areaText are set independently, and this class does not require one when the
	 * other is present.
	 */
	private String fieldName;
	private String areaText;
	
	private String exampleType;
	
	/**
	 * The explicit false matches Java's default. Because the getter is named getIsDomainAdmin, the
	 * bean property name is isDomainAdmin, not domainAdmin, and binding code must use that name.
	 */
	private boolean isDomainAdmin = false;
	/**
	 * This is a single String rather than a collection, so any list format inside it is left to
	 * the code that builds and reads it.
	 */
	private String myDomainList;
	
	private String targetSkinId;
	/**
	 * Defaults to false, and the isAutoCreate accessor exposes it as bean property autoCreate.
	 */
	private boolean autoCreate;
	
	
	public String getEngName() {
		return engName;
	}

	public void setEngName(String engName) {
		this.engName = engName;
	}

	public String getMyDomainList() {
		return myDomainList;
	}

	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}

	/**
	 * Because of the get prefix, a boolean read here is exposed to bean tools as isDomainAdmin.
	 */
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}

	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}

	public long getBbsSkinId() {
		return bbsSkinId;
	}

	public void setBbsSkinId(long bbsSkinId) {
		this.bbsSkinId = bbsSkinId;
	}

	public String getSkinId() {
		return skinId;
	}

	public void setSkinId(String skinId) {
		this.skinId = skinId;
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

	public String getBoardId() {
		return boardId;
	}

	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}

	public String getSkinName() {
		return skinName;
	}

	public void setSkinName(String skinName) {
		this.skinName = skinName;
	}

	public String getSkinDesc() {
		return skinDesc;
	}

	public void setSkinDesc(String skinDesc) {
		this.skinDesc = skinDesc;
	}

	public String getSkinList() {
		return skinList;
	}

	public void setSkinList(String skinList) {
		this.skinList = skinList;
	}

	public String getSkinWrite() {
		return skinWrite;
	}

	public void setSkinWrite(String skinWrite) {
		this.skinWrite = skinWrite;
	}

	public String getSkinView() {
		return skinView;
	}

	public void setSkinView(String skinView) {
		this.skinView = skinView;
	}

	public String getSkinDemoImg() {
		return skinDemoImg;
	}

	public void setSkinDemoImg(String skinDemoImg) {
		this.skinDemoImg = skinDemoImg;
	}

	public String getSkinHead() {
		return skinHead;
	}

	public void setSkinHead(String skinHead) {
		this.skinHead = skinHead;
	}

	public String getSkinFooter() {
		return skinFooter;
	}

	public void setSkinFooter(String skinFooter) {
		this.skinFooter = skinFooter;
	}


	public java.util.Date getModify_dt() {
		return modify_dt;
	}

	public void setModify_dt(java.util.Date modify_dt) {
		this.modify_dt = modify_dt;
	}

	public java.util.Date getRegister_dt() {
		return register_dt;
	}

	public void setRegister_dt(java.util.Date register_dt) {
		this.register_dt = register_dt;
	}

	public String getDomainNm() {
		return domainNm;
	}

	public void setDomainNm(String domainNm) {
		this.domainNm = domainNm;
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
	
	/**
	 * The yyyy-MM-dd pattern drops the time of day from modify_dt, unlike the date-and-time text
	 * of the backup record. register_dt has no formatted counterpart.
	 */
	public String getModify_str() {
		return EgovDateUtil.getDate(modify_dt,"yyyy-MM-dd");
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getAreaText() {
		return areaText;
	}

	public void setAreaText(String areaText) {
		this.areaText = areaText;
	}

	public String getExampleType() {
		return exampleType;
	}

	public void setExampleType(String exampleType) {
		this.exampleType = exampleType;
	}

	public String getTargetSkinId() {
		return targetSkinId;
	}

	public void setTargetSkinId(String targetSkinId) {
		this.targetSkinId = targetSkinId;
	}

	public boolean isAutoCreate() {
		return autoCreate;
	}

	public void setAutoCreate(boolean autoCreate) {
		this.autoCreate = autoCreate;
	}

	public String getSkinType() {
		return skinType;
	}

	public void setSkinType(String skinType) {
		this.skinType = skinType;
	};
	
	
}
