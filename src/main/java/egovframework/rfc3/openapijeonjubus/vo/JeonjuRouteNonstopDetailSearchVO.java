/*
 * Holds one nonstop route detail between two standard ids as twelve strings: the start and end
 * ids, route identifiers, a from/to sequence pair, and a stop count, trip time and trip distance.
 * Every accessor only stores or returns its value, so no count or total is derived here.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuRouteNonstopDetailSearchVO {
	/**
	 * sStandardId and eStandardId use getSStandardId and getEStandardId, which JavaBeans naming
	 * turns into properties SStandardId and EStandardId rather than the field names.
	 */
	private String sStandardId;
	private String eStandardId;
	private String brtStdid;
	private String brtNo;
	private String brtId;
	private String brtClass;
	private String brtSubId;
	private String fromSeqNo;
	private String toSeqNo;
	/**
	 * stopCnt is not computed from fromSeqNo and toSeqNo; with fromSeqNo 3 and toSeqNo 8, stopCnt
	 * still holds only what its setter received.
	 */
	private String stopCnt;
	private String tripTime;
	private String tripDisTance;
	public String getSStandardId() {
		return sStandardId;
	}
	public void setSStandardId(String sStandardId) {
		this.sStandardId = sStandardId;
	}
	public String getEStandardId() {
		return eStandardId;
	}
	public void setEStandardId(String eStandardId) {
		this.eStandardId = eStandardId;
	}
	public String getBrtStdid() {
		return brtStdid;
	}
	public void setBrtStdid(String brtStdid) {
		this.brtStdid = brtStdid;
	}
	public String getBrtNo() {
		return brtNo;
	}
	public void setBrtNo(String brtNo) {
		this.brtNo = brtNo;
	}
	public String getBrtId() {
		return brtId;
	}
	public void setBrtId(String brtId) {
		this.brtId = brtId;
	}
	public String getBrtClass() {
		return brtClass;
	}
	public void setBrtClass(String brtClass) {
		this.brtClass = brtClass;
	}
	public String getBrtSubId() {
		return brtSubId;
	}
	public void setBrtSubId(String brtSubId) {
		this.brtSubId = brtSubId;
	}
	public String getFromSeqNo() {
		return fromSeqNo;
	}
	public void setFromSeqNo(String fromSeqNo) {
		this.fromSeqNo = fromSeqNo;
	}
	public String getToSeqNo() {
		return toSeqNo;
	}
	public void setToSeqNo(String toSeqNo) {
		this.toSeqNo = toSeqNo;
	}
	public String getStopCnt() {
		return stopCnt;
	}
	public void setStopCnt(String stopCnt) {
		this.stopCnt = stopCnt;
	}
	public String getTripTime() {
		return tripTime;
	}
	public void setTripTime(String tripTime) {
		this.tripTime = tripTime;
	}
	public String getTripDisTance() {
		return tripDisTance;
	}
	public void setTripDisTance(String tripDisTance) {
		this.tripDisTance = tripDisTance;
	}
}
