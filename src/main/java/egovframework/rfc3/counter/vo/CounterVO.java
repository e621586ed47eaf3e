/*
 * Holds one access-count record (counter and QR code ids, access date and time, weekday, type,
 * group, domain, user, item count, chart file name) plus year, month and day strings for period
 * filters, on top of what ComDefaultVO carries. The plain getters for the period strings return ""
 * when unset. The derived getters for the previous year, the next year and the dotted month and
 * day read the raw fields instead, so those fields must be set and well formed before the derived
 * getters are called.
 */
package egovframework.rfc3.counter.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class CounterVO extends ComDefaultVO{

	private long counterSid;
	private long qrcodeSid;
	private String accessDate;
	private String accessTime;
	private int dayOfWeek;
	private String qrType;
	private String sgroupId;
	private String domainId;
	private String yyyy;
	private long itemCount;
	private String userId;
	private String chartFileName;
	private String currentyyyy;
	private String yyyymm;
	private String currentmm;
	private String yyyymmdd;
	private String toDay;
	
	public long getCounterSid() {
		return counterSid;
	}
	public void setCounterSid(long counterSid) {
		this.counterSid = counterSid;
	}
	public long getQrcodeSid() {
		return qrcodeSid;
	}
	public String getQrType() {
		return qrType;
	}
	public void setQrType(String qrType) {
		this.qrType = qrType;
	}
	public void setQrcodeSid(long qrcodeSid) {
		this.qrcodeSid = qrcodeSid;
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
	public int getDayOfWeek() {
		return dayOfWeek;
	}
	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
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
	public String getYyyy() {
		return yyyy;
	}
	public void setYyyy(String yyyy) {
		this.yyyy = yyyy;
	}
	public long getItemCount() {
		return itemCount;
	}
	public void setItemCount(long itemCount) {
		this.itemCount = itemCount;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getChartFileName() {
		return chartFileName;
	}
	public void setChartFileName(String chartFileName) {
		this.chartFileName = chartFileName;
	}
	/**
	 * Parses the raw currentyyyy field, not the null-safe getter, so an unset or non-numeric year
	 * throws NumberFormatException. A value n becomes n-1 with no zero padding, so "0100" yields
	 * "99".
	 */
	public String getPreviousyyyy() {
		return String.valueOf(Integer.parseInt(this.currentyyyy) - 1);
	}
	/**
	 * A null year comes back as "", which getPreviousyyyy and getNextyyyy would reject, so use
	 * this getter only for display or comparison.
	 */
	public String getCurrentyyyy() {
		return (this.currentyyyy == null ? "" : this.currentyyyy);
	}
	public void setCurrentyyyy(String currentyyyy) {
		this.currentyyyy = currentyyyy;
	}
	/**
	 * Mirrors getPreviousyyyy with +1, so a year of "9" yields "10", and the same parse rules
	 * apply.
	 */
	public String getNextyyyy() {
		return String.valueOf(Integer.parseInt(this.currentyyyy) + 1);
	}
	/**
	 * Needs at least six characters in yyyymm and inserts a dot after the fourth, so "ABCDEF"
	 * becomes "ABCD.EF". A null field throws NullPointerException, and a shorter one throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getSimpleyyyymm() {
		return this.yyyymm.substring(0, 4) + "." + this.yyyymm.substring(4, 6);
	}
	public String getYyyymm() {
		return (this.yyyymm == null ? "" : this.yyyymm);
	}
	public void setYyyymm(String yyyymm) {
		this.yyyymm = yyyymm;
	}
	public String getYyyymmdd() {
		return (this.yyyymmdd == null ? "" : this.yyyymmdd);
	}
	public void setYyyymmdd(String yyyymmdd) {
		this.yyyymmdd = yyyymmdd;
	}
	/**
	 * Needs at least eight characters in yyyymmdd and splits them 4-2-2 with dots, so "ABCDEFGH"
	 * becomes "ABCD.EF.GH". The null and length failures are the same as in getSimpleyyyymm.
	 */
	public String getSimpleyyyyMMdd() {
		return this.yyyymmdd.substring(0, 4) + "." + this.yyyymmdd.substring(4, 6) + "." + this.yyyymmdd.substring(6, 8);
	}
	public String getCurrentmm() {
		return (this.currentmm == null ? "" : this.currentmm);
	}
	public void setCurrentmm(String currentmm) {
		this.currentmm = currentmm;
	}
	public String getToDay() {
		return toDay;
	}
	public void setToDay(String toDay) {
		this.toDay = toDay;
	}
}
