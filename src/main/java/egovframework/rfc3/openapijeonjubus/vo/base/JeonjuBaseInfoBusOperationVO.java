/*
 * Represents one record of a bus's running state: its ID, X/Y position and angle, departure and
 * arrival node IDs with sequence numbers, a stop node with its departure time, an operation flag,
 * a change time and the route standard ID, plus min and max strings. Each field is a nullable
 * String with a direct getter and setter, and the class does no conversion, so coordinates and
 * timestamps stay as text.
 */
package egovframework.rfc3.openapijeonjubus.vo.base;

public class JeonjuBaseInfoBusOperationVO {
	
	//버스 운행기본 테이블
	private String BID_NO; //버스ID
	/**
	 * Coordinates and angle are kept as text, so code doing arithmetic must parse them, and
	 * Double.parseDouble fails on null or non-numeric values.
	 */
	private String BOP_X; //X
	private String BOP_Y; //Y
	private String BOP_ANGLE; //angle
	private String BNODE_DEPARTUREID; //출발지 ID
	private String BOP_DEPARTURESEQNO; //출발지 순번
	/**
	 * The yyyymmddHHMMSS layout is a convention that nothing here enforces; this applies equally
	 * to BOP_DEPARTURESTOPYMDHMS and BOP_CHGYMDHMS. Because the digits run from year down to
	 * second, two complete 14-digit values compared with String.compareTo fall in time order, but
	 * a shorter or padded value breaks that ordering.
	 */
	private String BOP_DEPARTUREYMDHMS; //출발시간(YMDHMS) yyyymmddHHMMSS
	private String BNODE_ARRIVALID; //도착지 ID
	private String BOP_ARRIVALSEQNO; //도착지 순번
	private String BNODE_DEPARTURESTOPID; //정지노드ID
	private String BOP_DEPARTURESTOPYMDHMS; //정지노드 출발시간(YMDHMS) yyyymmddHHMMSS
	private String BOP_FLAG; //운행정보 구분
	private String BOP_CHGYMDHMS; //변경시간 (YMDHMS) yyyymmddHHMMSS
	private String BRT_STDID; //노선 표준ID
	private String BOP_DEPARTURESTOPSEQNO; //정지노드 순번 
	/**
	 * min and max carry no meaning of their own in this class and are not checked against each
	 * other or against any other field.
	 */
	private String min;
	private String max;

	public String getBID_NO() {
		return BID_NO;
	}
	public void setBID_NO(String bid_no) {
		BID_NO = bid_no;
	}
	public String getBOP_X() {
		return BOP_X;
	}
	public void setBOP_X(String bop_x) {
		BOP_X = bop_x;
	}
	public String getBOP_Y() {
		return BOP_Y;
	}
	public void setBOP_Y(String bop_y) {
		BOP_Y = bop_y;
	}
	public String getBOP_ANGLE() {
		return BOP_ANGLE;
	}
	public void setBOP_ANGLE(String bop_angle) {
		BOP_ANGLE = bop_angle;
	}
	public String getBNODE_DEPARTUREID() {
		return BNODE_DEPARTUREID;
	}
	public void setBNODE_DEPARTUREID(String bnode_departureid) {
		BNODE_DEPARTUREID = bnode_departureid;
	}
	public String getBOP_DEPARTURESEQNO() {
		return BOP_DEPARTURESEQNO;
	}
	public void setBOP_DEPARTURESEQNO(String bop_departureseqno) {
		BOP_DEPARTURESEQNO = bop_departureseqno;
	}
	public String getBOP_DEPARTUREYMDHMS() {
		return BOP_DEPARTUREYMDHMS;
	}
	public void setBOP_DEPARTUREYMDHMS(String bop_departureymdhms) {
		BOP_DEPARTUREYMDHMS = bop_departureymdhms;
	}
	public String getBNODE_ARRIVALID() {
		return BNODE_ARRIVALID;
	}
	public void setBNODE_ARRIVALID(String bnode_arrivalid) {
		BNODE_ARRIVALID = bnode_arrivalid;
	}
	public String getBOP_ARRIVALSEQNO() {
		return BOP_ARRIVALSEQNO;
	}
	public void setBOP_ARRIVALSEQNO(String bop_arrivalseqno) {
		BOP_ARRIVALSEQNO = bop_arrivalseqno;
	}
	public String getBNODE_DEPARTURESTOPID() {
		return BNODE_DEPARTURESTOPID;
	}
	public void setBNODE_DEPARTURESTOPID(String bnode_departurestopid) {
		BNODE_DEPARTURESTOPID = bnode_departurestopid;
	}
	public String getBOP_DEPARTURESTOPYMDHMS() {
		return BOP_DEPARTURESTOPYMDHMS;
	}
	public void setBOP_DEPARTURESTOPYMDHMS(String bop_departurestopymdhms) {
		BOP_DEPARTURESTOPYMDHMS = bop_departurestopymdhms;
	}
	public String getBOP_FLAG() {
		return BOP_FLAG;
	}
	public void setBOP_FLAG(String bop_flag) {
		BOP_FLAG = bop_flag;
	}
	public String getBOP_CHGYMDHMS() {
		return BOP_CHGYMDHMS;
	}
	public void setBOP_CHGYMDHMS(String bop_chgymdhms) {
		BOP_CHGYMDHMS = bop_chgymdhms;
	}
	public String getBRT_STDID() {
		return BRT_STDID;
	}
	public void setBRT_STDID(String brt_stdid) {
		BRT_STDID = brt_stdid;
	}
	public String getBOP_DEPARTURESTOPSEQNO() {
		return BOP_DEPARTURESTOPSEQNO;
	}
	public void setBOP_DEPARTURESTOPSEQNO(String bop_departurestopseqno) {
		BOP_DEPARTURESTOPSEQNO = bop_departurestopseqno;
	}
	public String getMin() {
		return min;
	}
	public void setMin(String min) {
		this.min = min;
	}
	public String getMax() {
		return max;
	}
	public void setMax(String max) {
		this.max = max;
	}
	
	
}
