package egovframework.rfc3.openapi20.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class OpenApiQosVO extends ComDefaultVO {
	private long qosSid;
	private String openApiAuthKey;
	private String serviceUrl;
	private String queryString;
	private String status;
	private String failReason;
	private String userIp;
	private long startTime;
	private long endTime;
	private long differenceTime;
	private String startTimeStr;
	private String endTimeStr;
	private String differenceTimeStr;
	private Date regDate;
	private String oracleHint;
	private String searchSDate;
	private String searchEdate;

	public long getQosSid() {
		return qosSid;
	}
	public void setQosSid(long qosSid) {
		this.qosSid = qosSid;
	}
	public String getOpenApiAuthKey() {
		return openApiAuthKey;
	}
	public void setOpenApiAuthKey(String openApiAuthKey) {
		this.openApiAuthKey = openApiAuthKey;
	}
	public String getServiceUrl() {
		return serviceUrl;
	}
	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}
	public String getQueryString() {
		return queryString;
	}
	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getFailReason() {
		return failReason;
	}
	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}
	public String getUserIp() {
		return userIp;
	}
	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}
	public long getStartTime() {
		return startTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public long getDifferenceTime() {
		return differenceTime;
	}
	public void setDifferenceTime(long differenceTime) {
		this.differenceTime = differenceTime;
	}
	public String getStartTimeStr() {
		return startTimeStr;
	}
	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}
	public String getEndTimeStr() {
		return endTimeStr;
	}
	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}
	public String getDifferenceTimeStr() {
		return differenceTimeStr;
	}
	public void setDifferenceTimeStr(String differenceTimeStr) {
		this.differenceTimeStr = differenceTimeStr;
	}
	public Date getRegDate() {
		return regDate;
	}
	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}
	public String getOracleHint() {
		return oracleHint;
	}
	public void setOracleHint(String oracleHint) {
		this.oracleHint = oracleHint;
	}
	public String getSearchSDate() {
		return searchSDate;
	}
	public void setSearchSDate(String searchSDate) {
		this.searchSDate = searchSDate;
	}
	public String getSearchEdate() {
		return searchEdate;
	}
	public void setSearchEdate(String searchEdate) {
		this.searchEdate = searchEdate;
	}
}
