/*
 * Carries one layout's id, its site group and domain, its content and its registration date
 * between the data layer and views. It also holds the sort settings and domain-admin scope that a
 * list query takes as input. The registration date is offered raw and as two formatted strings,
 * date-only and date-time, both computed from regDate on each call.
 */
package egovframework.rfc3.layout.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class LayoutVO extends ComDefaultVO{
	
	private long layoutSid;
	/**
	 * This is a second layout id kept apart from layoutSid. Because it is a primitive long, it
	 * reads 0 until it is set.
	 */
	private long copyLayoutSid;
	private String sgroupId;
	private String sgroupNm;
	private String domainId;
	private String domainNm;
	private String layoutNm;
	private String engName;
	private String layoutContent;
	private Date regDate;
	/**
	 * The sort column and sort direction are passed through as plain strings, and nothing in this
	 * class checks their values.
	 */
	private String viewOrderField;
	private String viewOrderSort;
	
	/**
	 * Starts false and is reached only through getIsDomainAdmin and setIsDomainAdmin.
	 * LayoutBackUpVO also offers isDomainAdmin and setDomainAdmin, but this class does not.
	 */
	private boolean isDomainAdmin = false; 
	private String myDomainList; //관리자가 관리하는 도메인 ID 리스트

	public String getEngName() {
		return engName;
	}

	public void setEngName(String engName) {
		this.engName = engName;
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

	/**
	 * Uses the date-only pattern yyyy-MM-dd and drops the time of day, so two registrations on the
	 * same day give equal strings.
	 */
	public String getSimpleRegister_dt() {
	
		return EgovDateUtil.getDate(regDate, "yyyy-MM-dd");
	}

	/**
	 * Adds hours, minutes and seconds on a 24-hour clock to the same date that
	 * getSimpleRegister_dt gives.
	 */
	public String getDetailRegDate() {
		return  EgovDateUtil.getDate(regDate, "yyyy-MM-dd HH:mm:ss");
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

	public String getViewOrderField() {
		return viewOrderField;
	}

	public void setViewOrderField(String viewOrderField) {
		this.viewOrderField = viewOrderField;
	}

	public String getViewOrderSort() {
		return viewOrderSort;
	}

	public void setViewOrderSort(String viewOrderSort) {
		this.viewOrderSort = viewOrderSort;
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

	public long getCopyLayoutSid() {
		return copyLayoutSid;
	}

	public void setCopyLayoutSid(long copyLayoutSid) {
		this.copyLayoutSid = copyLayoutSid;
	}
	
}
