/*
 * Describes one route entry tied to a stop, keyed by stopStandardid plus lKey and a set of
 * brt-prefixed route fields, all held as strings. Each setter stores its argument untouched and
 * each getter returns it. No field is derived from another, and unset fields read as null. The
 * accessors for brtStdId and brtClass come last in the class, after lKey, although their fields
 * are declared near the top.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuNosunByWayStopVO {
	private String stopStandardid;
	private String brtId;
	private String brtStdId;
	private String brtClass;
	private String brtDirection;
	private String brtSubId;
	private String brtSname;
	private String brtEname;
	private String brtBusNum;
	/**
	 * First and last times are text, so comparing them needs parsing by the caller; string order
	 * matches time order only when every value has the same fixed-width format.
	 */
	private String brtFirstTime;
	private String brtLastTime;
	private String brtNeedTime;
	private String brtMininTerVal;
	private String brtMaxinTerVal;
	/**
	 * The Yn suffix reads as a flag, but any string is accepted; nothing limits it to particular
	 * values.
	 */
	private String brtIlreginTerValYn;
	/**
	 * lKey's accessors are getLKey and setLKey, which JavaBeans naming keeps as property LKey
	 * because the first two letters are upper case.
	 */
	private String lKey;
	public String getStopStandardid() {
		return stopStandardid;
	}
	public void setStopStandardid(String stopStandardid) {
		this.stopStandardid = stopStandardid;
	}
	public String getBrtId() {
		return brtId;
	}
	public void setBrtId(String brtId) {
		this.brtId = brtId;
	}
	public String getBrtDirection() {
		return brtDirection;
	}
	public void setBrtDirection(String brtDirection) {
		this.brtDirection = brtDirection;
	}
	public String getBrtSubId() {
		return brtSubId;
	}
	public void setBrtSubId(String brtSubId) {
		this.brtSubId = brtSubId;
	}
	public String getBrtSname() {
		return brtSname;
	}
	public void setBrtSname(String brtSname) {
		this.brtSname = brtSname;
	}
	public String getBrtEname() {
		return brtEname;
	}
	public void setBrtEname(String brtEname) {
		this.brtEname = brtEname;
	}
	public String getBrtBusNum() {
		return brtBusNum;
	}
	public void setBrtBusNum(String brtBusNum) {
		this.brtBusNum = brtBusNum;
	}
	public String getBrtFirstTime() {
		return brtFirstTime;
	}
	public void setBrtFirstTime(String brtFirstTime) {
		this.brtFirstTime = brtFirstTime;
	}
	public String getBrtLastTime() {
		return brtLastTime;
	}
	public void setBrtLastTime(String brtLastTime) {
		this.brtLastTime = brtLastTime;
	}
	public String getBrtNeedTime() {
		return brtNeedTime;
	}
	public void setBrtNeedTime(String brtNeedTime) {
		this.brtNeedTime = brtNeedTime;
	}
	public String getBrtMininTerVal() {
		return brtMininTerVal;
	}
	public void setBrtMininTerVal(String brtMininTerVal) {
		this.brtMininTerVal = brtMininTerVal;
	}
	public String getBrtMaxinTerVal() {
		return brtMaxinTerVal;
	}
	public void setBrtMaxinTerVal(String brtMaxinTerVal) {
		this.brtMaxinTerVal = brtMaxinTerVal;
	}
	public String getBrtIlreginTerValYn() {
		return brtIlreginTerValYn;
	}
	public void setBrtIlreginTerValYn(String brtIlreginTerValYn) {
		this.brtIlreginTerValYn = brtIlreginTerValYn;
	}
	public String getLKey() {
		return lKey;
	}
	public void setLKey(String lKey) {
		this.lKey = lKey;
	}
	public String getBrtStdId() {
		return brtStdId;
	}
	public void setBrtStdId(String brtStdId) {
		this.brtStdId = brtStdId;
	}
	public String getBrtClass() {
		return brtClass;
	}
	public void setBrtClass(String brtClass) {
		this.brtClass = brtClass;
	}
}
