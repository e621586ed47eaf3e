package egovframework.rfc3.popup.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;
import java.util.Date;

public class PopupVO extends ComDefaultVO {

	private String domainId;
	private String domainNm;
	private String endDate;
	private String endDay;
	private String endHour;
	private String endMin;
	private String endMonth;
	private String endYear;
	private boolean isDomainAdmin;
	private String myDomainList;
	private String popupCategoryCode;
	private String popupFile;
	private String popupIsGroup;
	private String popupMode;
	private String popupOrderIdx;
	private long popupSid;
	private String popupSummary;
	private String popupType;
	private Date register_dt;
	private String sgroupId;
	private String startDate;
	private String startDay;
	private String startHour;
	private String startMin;
	private String startMonth;
	private String startYear;
	private String useDomainCheck;
	private String useDomainId;

	public String getDomainId() {
		return domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	public String getDomainNm() {
		return domainNm;
	}
	public void setDomainNm(String domainNm) {
		this.domainNm = domainNm;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getEndDay() {
		return endDay;
	}
	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}
	public String getEndHour() {
		return endHour;
	}
	public void setEndHour(String endHour) {
		this.endHour = endHour;
	}
	public String getEndMin() {
		return endMin;
	}
	public void setEndMin(String endMin) {
		this.endMin = endMin;
	}
	public String getEndMonth() {
		return endMonth;
	}
	public void setEndMonth(String endMonth) {
		this.endMonth = endMonth;
	}
	public String getEndYear() {
		return endYear;
	}
	public void setEndYear(String endYear) {
		this.endYear = endYear;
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
	public String getPopupCategoryCode() {
		return popupCategoryCode;
	}
	public void setPopupCategoryCode(String popupCategoryCode) {
		this.popupCategoryCode = popupCategoryCode;
	}
	public String getPopupFile() {
		return popupFile;
	}
	public void setPopupFile(String popupFile) {
		this.popupFile = popupFile;
	}
	public String getPopupIsGroup() {
		return popupIsGroup;
	}
	public void setPopupIsGroup(String popupIsGroup) {
		this.popupIsGroup = popupIsGroup;
	}
	public String getPopupMode() {
		return popupMode;
	}
	public void setPopupMode(String popupMode) {
		this.popupMode = popupMode;
	}
	public String getPopupOrderIdx() {
		return popupOrderIdx;
	}
	public void setPopupOrderIdx(String popupOrderIdx) {
		this.popupOrderIdx = popupOrderIdx;
	}
	public long getPopupSid() {
		return popupSid;
	}
	public void setPopupSid(long popupSid) {
		this.popupSid = popupSid;
	}
	public String getPopupSummary() {
		return popupSummary;
	}
	public void setPopupSummary(String popupSummary) {
		this.popupSummary = popupSummary;
	}
	public String getPopupType() {
		return popupType;
	}
	public void setPopupType(String popupType) {
		this.popupType = popupType;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getStartDay() {
		return startDay;
	}
	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}
	public String getStartHour() {
		return startHour;
	}
	public void setStartHour(String startHour) {
		this.startHour = startHour;
	}
	public String getStartMin() {
		return startMin;
	}
	public void setStartMin(String startMin) {
		this.startMin = startMin;
	}
	public String getStartMonth() {
		return startMonth;
	}
	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
	}
	public String getStartYear() {
		return startYear;
	}
	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}
	public String getUseDomainCheck() {
		return useDomainCheck;
	}
	public void setUseDomainCheck(String useDomainCheck) {
		this.useDomainCheck = useDomainCheck;
	}
	public String getUseDomainId() {
		return useDomainId;
	}
	public void setUseDomainId(String useDomainId) {
		this.useDomainId = useDomainId;
	}
}
