package egovframework.rfc3.visitcounter.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class VisitCounterVO extends ComDefaultVO {

	private int accessCount;
	private String accessDate;
	private String accessTime;
	private String browser;
	private String connectIp;
	private String connectOs;
	private long counterSid;
	private int dateLength;
	private Integer dayOfWeek;
	private String domainId;
	private String endDate;
	private boolean isDomainAdmin;
	private String myDomainList;
	private String referer;
	private String sgroupId;
	private String startDate;
	private int todayCount;
	private int totalCount;

	public int getAccessCount() {
		return accessCount;
	}
	public void setAccessCount(int accessCount) {
		this.accessCount = accessCount;
	}
	public String getAccessDate() {
		return accessDate;
	}
	public void setAccessDate(String accessDate) {
		this.accessDate = accessDate;
	}
	public String getAccessTime() {
		return accessTime;
	}
	public void setAccessTime(String accessTime) {
		this.accessTime = accessTime;
	}
	public String getBrowser() {
		return browser;
	}
	public void setBrowser(String browser) {
		this.browser = browser;
	}
	public String getConnectIp() {
		return connectIp;
	}
	public void setConnectIp(String connectIp) {
		this.connectIp = connectIp;
	}
	public String getConnectOs() {
		return connectOs;
	}
	public void setConnectOs(String connectOs) {
		this.connectOs = connectOs;
	}
	public long getCounterSid() {
		return counterSid;
	}
	public void setCounterSid(long counterSid) {
		this.counterSid = counterSid;
	}
	public int getDateLength() {
		return dateLength;
	}
	public void setDateLength(int dateLength) {
		this.dateLength = dateLength;
	}
	public Integer getDayOfWeek() {
		return dayOfWeek;
	}
	public void setDayOfWeek(Integer dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}
	public String getDomainId() {
		return domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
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
	public String getReferer() {
		return referer;
	}
	public void setReferer(String referer) {
		this.referer = referer;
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
	public int getTodayCount() {
		return todayCount;
	}
	public void setTodayCount(int todayCount) {
		this.todayCount = todayCount;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
