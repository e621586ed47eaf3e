/*
 * Holds stop and route IDs, bus number, stop name, arrival time, via-stop values, direction and
 * low-floor flag, plus sort and initial-route values, as sixteen String properties.
 * JeonjuBusServiceImpl passes it to and returns it from both selectBusStopInfo and
 * selectBusStopRealLocation, so both calls share its defaults.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuBusStopInfoVO {
	
	private String stopStdid;	/* 버스정류장 저장소 표준 ID [버스정류장 표준ID]*/
	private String brtStdid;	/*버스노선 저장소 표준 ID */
	private String bidNo;		/*버스번호 */
	private String rStop;		/*정류소명*/
	/**
	 * rTime is a String even though its comment gives minutes, so arithmetic needs
	 * Integer.parseInt, which throws NumberFormatException on blank text.
	 */
	private String rTime;		/*정류소도착시간  분 단위*/
	private String viaStopname;	/* 경유정류장 수 */
	private String brtId;		/*버스노선 ID*/
	private String brtClass;	/*버스 회사 구분*/
	private String brtVianame;	/*경유 버스정류장명*/
	private String brtDirection;/* 기점/종점 구분 */
	private String busLow;		/*저상버스 유무*/
	private String lKey;
	/**
	 * orderBy and range are the only fields with defaults: a new instance carries "brtId" and
	 * "DESC" until a setter replaces them. Passing null to setOrderBy or setRange clears the
	 * default rather than restoring it.
	 */
	private String orderBy = "brtId";
	private String initBrtid;
	private String initBrtClass;
	private String range = "DESC";
	
	
	public String getStopStdid() {
		return stopStdid;
	}
	public void setStopStdid(String stopStdid) {
		this.stopStdid = stopStdid;
	}
	public String getBrtStdid() {
		return brtStdid;
	}
	public void setBrtStdid(String brtStdid) {
		this.brtStdid = brtStdid;
	}
	public String getBidNo() {
		return bidNo;
	}
	public void setBidNo(String bidNo) {
		this.bidNo = bidNo;
	}
	/**
	 * Under JavaBeans naming these accessors expose properties named RStop, RTime and LKey,
	 * because a name that starts with two capitals keeps its case.
	 */
	public String getRStop() {
		return rStop;
	}
	public void setRStop(String stop) {
		rStop = stop;
	}
	public String getRTime() {
		return rTime;
	}
	public void setRTime(String time) {
		rTime = time;
	}
	public String getViaStopname() {
		return viaStopname;
	}
	public void setViaStopname(String viaStopname) {
		this.viaStopname = viaStopname;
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
	public String getBrtVianame() {
		return brtVianame;
	}
	public void setBrtVianame(String brtVianame) {
		this.brtVianame = brtVianame;
	}
	public String getBrtDirection() {
		return brtDirection;
	}
	public void setBrtDirection(String brtDirection) {
		this.brtDirection = brtDirection;
	}
	public String getBusLow() {
		return busLow;
	}
	public void setBusLow(String busLow) {
		this.busLow = busLow;
	}
	public String getLKey() {
		return lKey;
	}
	public void setLKey(String key) {
		lKey = key;
	}
	public String getInitBrtid() {
		return initBrtid;
	}
	public void setInitBrtid(String initBrtid) {
		this.initBrtid = initBrtid;
	}
	public String getInitBrtClass() {
		return initBrtClass;
	}
	public void setInitBrtClass(String initBrtClass) {
		this.initBrtClass = initBrtClass;
	}
	public String getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	public String getRange() {
		return range;
	}
	public void setRange(String range) {
		this.range = range;
	}
	
	
}
