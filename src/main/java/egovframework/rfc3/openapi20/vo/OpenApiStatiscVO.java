/*
 * Carries one statistics row as plain fields: identifiers, a URL and service key, call and error
 * counts, timing values, two search strings and display strings, each reached only through its own
 * getter and setter. No method derives one field from another, so any value that mirrors another
 * must be set by the caller.
 */
package egovframework.rfc3.openapi20.vo;

import java.util.Date;

public class OpenApiStatiscVO {
	private long apiRfcStaticSid; // OPEN_API_RFC_STATIC_SID 
	private long apiOfferSid; // API_OFFER_SID 
	private String apiUrl; // API_URL 
	private String usedServiceKey; // USED_SERVICE_KEY 
	private Date staticDate; // STATIC_DATE 
	/**
	 * callCnt and errCnt are separate longs that start at 0 and are set independently of each
	 * other.
	 */
	private long callCnt; // CALL_CNT 
	private long errCnt; // ERR_CNT 
	private long maxTime; // MAX_TIME 
	private float avgTime; // AVG_TIME 
	/**
	 * The two search bounds are Strings, unlike the Date staticDate, so their format is whatever
	 * the caller supplies.
	 */
	private String searchSDate; // STATIC_DATE 
	private String searchEDate; // STATIC_DATE 
	private String stName;
	private String userNm;
	/**
	 * The string forms of maxTime and avgTime are separate fields; setMaxTime and setAvgTime do
	 * not refresh them, and setting the strings leaves the numbers unchanged.
	 */
	private String maxTimeStr;
	private String avgTimeStr;
	
	public long getApiRfcStaticSid() {
		return apiRfcStaticSid;
	}
	public void setApiRfcStaticSid(long apiRfcStaticSid) {
		this.apiRfcStaticSid = apiRfcStaticSid;
	}
	public long getApiOfferSid() {
		return apiOfferSid;
	}
	public void setApiOfferSid(long apiOfferSid) {
		this.apiOfferSid = apiOfferSid;
	}
	public String getApiUrl() {
		return apiUrl;
	}
	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}
	public String getUsedServiceKey() {
		return usedServiceKey;
	}
	public void setUsedServiceKey(String usedServiceKey) {
		this.usedServiceKey = usedServiceKey;
	}
	/**
	 * Returns the stored Date itself rather than a copy, so mutating it changes this row.
	 */
	public Date getStaticDate() {
		return staticDate;
	}
	public void setStaticDate(Date staticDate) {
		this.staticDate = staticDate;
	}
	public long getCallCnt() {
		return callCnt;
	}
	public void setCallCnt(long callCnt) {
		this.callCnt = callCnt;
	}
	public long getErrCnt() {
		return errCnt;
	}
	public void setErrCnt(long errCnt) {
		this.errCnt = errCnt;
	}
	public long getMaxTime() {
		return maxTime;
	}
	public void setMaxTime(long maxTime) {
		this.maxTime = maxTime;
	}
	public float getAvgTime() {
		return avgTime;
	}
	public void setAvgTime(float avgTime) {
		this.avgTime = avgTime;
	}
	public String getSearchSDate() {
		return searchSDate;
	}
	public void setSearchSDate(String searchSDate) {
		this.searchSDate = searchSDate;
	}
	public String getSearchEDate() {
		return searchEDate;
	}
	public void setSearchEDate(String searchEDate) {
		this.searchEDate = searchEDate;
	}
	public String getStName() {
		return stName;
	}
	public void setStName(String stName) {
		this.stName = stName;
	}
	public String getUserNm() {
		return userNm;
	}
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}
	public String getMaxTimeStr() {
		return maxTimeStr;
	}
	public void setMaxTimeStr(String maxTimeStr) {
		this.maxTimeStr = maxTimeStr;
	}
	public String getAvgTimeStr() {
		return avgTimeStr;
	}
	public void setAvgTimeStr(String avgTimeStr) {
		this.avgTimeStr = avgTimeStr;
	}
	

	


}
