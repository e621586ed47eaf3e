/*
 * Holds one saved copy of a layout's content together with its registration and restore state,
 * moving between the data layer and views through getters and setters. Some text getters build
 * their value from the Date fields on each call instead of returning a stored string.
 */
package egovframework.rfc3.layout.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class LayoutBackUpVO extends ComDefaultVO {

	private long layoutBpSid;
	private long layoutSid;
	private String sgroupId;
	private String domainId;
	private String layoutNm;
	private String engName;
	private String layoutContent;
	private Date regDate;
	private String contsFlag;

	private String userId;
	private String isRestore;
	private Date restoreDate;

	/**
	 * Defaults to 10, so a caller that never calls setLayoutCnt reads 10.
	 */
	private int layoutCnt = 10;

	private String restoreDates;
	private String detailRegister_dt;
	/**
	 * Starts false. Both setDomainAdmin and setIsDomainAdmin write this one field, so
	 * isDomainAdmin() and getIsDomainAdmin() always return the same value.
	 */
	private boolean isDomainAdmin = false;
	private String myDomainList; // 관리자가 관리하는 도메인 ID 리스트

	public String getEngName() {
		return engName;
	}

	public void setEngName(String engName) {
		this.engName = engName;
	}

	/**
	 * Formats regDate on each call with the pattern yyyy-MM-dd HH:mm:ss on a 24-hour clock, so the
	 * detailRegister_dt field takes no part in the result. A registration at 2:05:09 PM shows as
	 * 14:05:09.
	 */
	public String getDetailRegister_dt() {

		return  EgovDateUtil.getDate(regDate, "yyyy-MM-dd HH:mm:ss");
	}

	public long getLayoutBpSid() {
		return layoutBpSid;
	}

	public void setLayoutBpSid(long layoutBpSid) {
		this.layoutBpSid = layoutBpSid;
	}

	public long getLayoutSid() {
		return layoutSid;
	}

	public void setLayoutSid(long layoutSid) {
		this.layoutSid = layoutSid;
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

	public String getLayoutNm() {
		return layoutNm;
	}

	public void setLayoutNm(String layoutNm) {
		this.layoutNm = layoutNm;
	}

	public String getLayoutContent() {
		return layoutContent;
	}

	public void setLayoutContent(String layoutContent) {
		this.layoutContent = layoutContent;
	}

	public Date getRegDate() {
		return regDate;
	}

	public void setRegDate(Date regDate) {
		this.regDate = regDate;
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

	public String getIsRestore() {
		return isRestore;
	}

	public void setIsRestore(String isRestore) {
		this.isRestore = isRestore;
	}

	public Date getRestoreDate() {
		return restoreDate;
	}

	public void setRestoreDate(Date restoreDate) {
		this.restoreDate = restoreDate;
	}

	/**
	 * Gives the same string as getRestoreDates, because both format restoreDate with the same
	 * date-time pattern.
	 */
	public String getDetailRestoreDate() {

		return EgovDateUtil.getDate(restoreDate, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Formats restoreDate on every call and does not read the restoreDates field.
	 */
	public String getRestoreDates() {

		return EgovDateUtil.getDate(restoreDate, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Returns the same text as getDetailRegister_dt, because both format regDate with one pattern.
	 */
	public String getDetailRegDate() {
		return EgovDateUtil.getDate(regDate, "yyyy-MM-dd HH:mm:ss");
	}

	public boolean isDomainAdmin() {
		return isDomainAdmin;
	}

	public void setDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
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

	public int getLayoutCnt() {
		return layoutCnt;
	}

	public void setLayoutCnt(int layoutCnt) {
		this.layoutCnt = layoutCnt;
	}

}
