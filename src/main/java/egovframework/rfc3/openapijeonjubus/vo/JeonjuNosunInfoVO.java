/*
 * Holds one route's master record as twenty-four string fields: lKey and stdId, display numbers
 * and text, satNlist and holiNlist, the brt-prefixed route attributes, and the counts tCount and
 * bCount. The brt-prefixed attributes cover ids, class, direction, names, times, length and
 * intervals. Every value passes through its setter and getter unchanged, with no parsing, no
 * default other than null and no link between fields. The accessor order differs from the field
 * order: brtBusNum and the two interval accessors are placed last.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuNosunInfoVO {
	private String lKey;
	private String stdId;
	private String brtDnum;
	private String brtNum;
	private String brtText;
	/**
	 * satNlist and holiNlist are single strings, not collections; if they hold several entries,
	 * splitting them is left to whoever reads the value.
	 */
	private String satNlist;
	private String holiNlist;
	private String brtId;
	private String brtClass;
	private String brtDirection;
	private String brtSubid;
	private String brtBusNum;
	/**
	 * The interval fields are text, so nothing checks that the minimum is at most the maximum; a
	 * caller computing with them must parse both and handle null or blank values.
	 */
	private String brtMininTerval;
	private String brtMaxinTerval;
	private String brtStdid;
	private String brtSname;
	private String brtEname;
	private String brtFirstTime;
	private String brtLastTime;
	private String brtNeedTime;	
	private String brtLength;
	private String brtIlregintervalYn;
	/**
	 * The counts are strings, so adding or comparing them needs parsing first; a null count means
	 * the setter was never called, not zero.
	 */
	private String tCount;
	private String bCount;	
	/**
	 * getLKey, getTCount and getBCount follow the JavaBeans rule for two leading capitals, so
	 * their property names stay LKey, TCount and BCount rather than the field names.
	 */
	public String getLKey() {
		return lKey;
	}
	public void setLKey(String lKey) {
		this.lKey = lKey;
	}
	public String getStdId() {
		return stdId;
	}
	public void setStdId(String stdId) {
		this.stdId = stdId;
	}
	public String getBrtDnum() {
		return brtDnum;
	}
	public void setBrtDnum(String brtDnum) {
		this.brtDnum = brtDnum;
	}
	public String getBrtNum() {
		return brtNum;
	}
	public void setBrtNum(String brtNum) {
		this.brtNum = brtNum;
	}
	public String getBrtText() {
		return brtText;
	}
	public void setBrtText(String brtText) {
		this.brtText = brtText;
	}
	public String getSatNlist() {
		return satNlist;
	}
	public void setSatNlist(String satNlist) {
		this.satNlist = satNlist;
	}
	public String getHoliNlist() {
		return holiNlist;
	}
	public void setHoliNlist(String holiNlist) {
		this.holiNlist = holiNlist;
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
	public String getBrtDirection() {
		return brtDirection;
	}
	public void setBrtDirection(String brtDirection) {
		this.brtDirection = brtDirection;
	}
	public String getBrtSubid() {
		return brtSubid;
	}
	public void setBrtSubid(String brtSubid) {
		this.brtSubid = brtSubid;
	}
	public String getBrtStdid() {
		return brtStdid;
	}
	public void setBrtStdid(String brtStdid) {
		this.brtStdid = brtStdid;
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
	public String getBrtLength() {
		return brtLength;
	}
	public void setBrtLength(String brtLength) {
		this.brtLength = brtLength;
	}
	public String getBrtIlregintervalYn() {
		return brtIlregintervalYn;
	}
	public void setBrtIlregintervalYn(String brtIlregintervalYn) {
		this.brtIlregintervalYn = brtIlregintervalYn;
	}
	public String getTCount() {
		return tCount;
	}
	public void setTCount(String tCount) {
		this.tCount = tCount;
	}
	public String getBCount() {
		return bCount;
	}
	public void setBCount(String bCount) {
		this.bCount = bCount;
	}
	public String getBrtBusNum() {
		return brtBusNum;
	}
	public void setBrtBusNum(String brtBusNum) {
		this.brtBusNum = brtBusNum;
	}
	public String getBrtMininTerval() {
		return brtMininTerval;
	}
	public void setBrtMininTerval(String brtMininTerval) {
		this.brtMininTerval = brtMininTerval;
	}
	public String getBrtMaxinTerval() {
		return brtMaxinTerval;
	}
	public void setBrtMaxinTerval(String brtMaxinTerval) {
		this.brtMaxinTerval = brtMaxinTerval;
	}
}
