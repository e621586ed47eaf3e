/*
 * Holds one bus route's summary as fifteen String properties: identifiers, direction, names,
 * vehicle count, first and last times, travel time, headways and length. Both
 * selectBusNosunSearchAll and selectBusNosunSearch in JeonjuBusServiceImpl accept one and return a
 * list of them.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuBusNosunSearchVO {
	
	private String brtId;			/*버스노선 ID*/
	private String brtClass;		/* 버스 회사 구분 */
	private String brtDirection;	/*기점/종점 구분 */
	private String brtSubid;		/*노선변환을 위한 ID*/
	private String brtStdid;		/*버스노선 표준 ID*/
	private String brtSname;		/*버스노선 결번*/
	private String brtEname;		/*버스노선명*/
	/**
	 * The counts, times, intervals and length from here down are Strings, so arithmetic needs
	 * parsing first. A blank or non-numeric value makes Integer.parseInt or Double.parseDouble
	 * throw NumberFormatException.
	 */
	private String brtBusnum;		/*버스증차대수*/
	private String brtFirsttime;	/*첫차시간*/
	private String brtLasttime;		/*막차시간*/
	private String brtNeedtime;		/*소요시간(분)*/
	/**
	 * The minimum and maximum headways are separate Strings, and nothing here requires the minimum
	 * to be at most the maximum. Comparing them as text gives the wrong answer: "15" is less than
	 * "5" as strings but not as numbers.
	 */
	private String brtMininterval;	/*배차간격(최소) 분*/
	private String brtMaxinterval;	/*배차간격(최대) 분*/
	private String brtIlreginterval;/*배차간격(부등) 분*/
	private String brtLength;		/*전장(km)*/
	
	/**
	 * Each accessor stores and returns its value as given, with no trimming or validation, and
	 * every field starts null.
	 */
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
	public String getBrtBusnum() {
		return brtBusnum;
	}
	public void setBrtBusnum(String brtBusnum) {
		this.brtBusnum = brtBusnum;
	}
	public String getBrtFirsttime() {
		return brtFirsttime;
	}
	public void setBrtFirsttime(String brtFirsttime) {
		this.brtFirsttime = brtFirsttime;
	}
	public String getBrtLasttime() {
		return brtLasttime;
	}
	public void setBrtLasttime(String brtLasttime) {
		this.brtLasttime = brtLasttime;
	}
	public String getBrtNeedtime() {
		return brtNeedtime;
	}
	public void setBrtNeedtime(String brtNeedtime) {
		this.brtNeedtime = brtNeedtime;
	}
	public String getBrtMininterval() {
		return brtMininterval;
	}
	public void setBrtMininterval(String brtMininterval) {
		this.brtMininterval = brtMininterval;
	}
	public String getBrtMaxinterval() {
		return brtMaxinterval;
	}
	public void setBrtMaxinterval(String brtMaxinterval) {
		this.brtMaxinterval = brtMaxinterval;
	}
	public String getBrtIlreginterval() {
		return brtIlreginterval;
	}
	public void setBrtIlreginterval(String brtIlreginterval) {
		this.brtIlreginterval = brtIlreginterval;
	}
	public String getBrtLength() {
		return brtLength;
	}
	public void setBrtLength(String brtLength) {
		this.brtLength = brtLength;
	}
	
	
	
}
