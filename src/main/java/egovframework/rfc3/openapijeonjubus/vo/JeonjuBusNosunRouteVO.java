/*
 * Describes one stop on a bus route as sixteen String properties with plain accessors: sequence
 * numbers, stop IDs and name, bus number, low-floor flag and route IDs.
 * JeonjuBusServiceImpl.selectBusNosunRoute takes one as its argument and returns a list of them,
 * so the same class carries both the request values and each returned row.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuBusNosunRouteVO {
	
	/**
	 * Sequence numbers such as brsSeqno and brnSeqno are Strings, so ordering them in Java needs
	 * parsing first; as text, "10" sorts before "9".
	 */
	private String brsSeqno;	/*정렬순서*/
	private String brtStdid;	/*버스노선 표준 ID*/
	private String bnodeId;		/*버스정류장 NODE ID*/
	private String stopKname;	/*버스정류장명*/
	private String stopId;		/*버스정류장 ID*/
	private String busNo;		/*버스번호*/
	private String stopStandardid;/*버스정류장 표준 ID*/
	private String reMark;		/*등록일자*/
	private String brnSeqno;	/*버스노선 버스정류장 일련번호*/
	private String brtSubid;	/*노선변환을 위한 ID*/
	private String busLow;		/*저상버스 유무*/
	private String brtId;		/*버스노선 ID*/
	private String brtClass;	/*버스 회사 구분*/
	private String sKey;
	private String lKey;
	private String bNo;
	
	public String getBrsSeqno() {
		return brsSeqno;
	}
	public void setBrsSeqno(String brsSeqno) {
		this.brsSeqno = brsSeqno;
	}
	public String getBrtStdid() {
		return brtStdid;
	}
	public void setBrtStdid(String brtStdid) {
		this.brtStdid = brtStdid;
	}
	public String getBnodeId() {
		return bnodeId;
	}
	public void setBnodeId(String bnodeId) {
		this.bnodeId = bnodeId;
	}
	public String getStopKname() {
		return stopKname;
	}
	public void setStopKname(String stopKname) {
		this.stopKname = stopKname;
	}
	public String getStopId() {
		return stopId;
	}
	public void setStopId(String stopId) {
		this.stopId = stopId;
	}
	public String getBusNo() {
		return busNo;
	}
	public void setBusNo(String busNo) {
		this.busNo = busNo;
	}
	public String getStopStandardid() {
		return stopStandardid;
	}
	public void setStopStandardid(String stopStandardid) {
		this.stopStandardid = stopStandardid;
	}
	public String getReMark() {
		return reMark;
	}
	public void setReMark(String reMark) {
		this.reMark = reMark;
	}
	public String getBrnSeqno() {
		return brnSeqno;
	}
	public void setBrnSeqno(String brnSeqno) {
		this.brnSeqno = brnSeqno;
	}
	public String getBrtSubid() {
		return brtSubid;
	}
	public void setBrtSubid(String brtSubid) {
		this.brtSubid = brtSubid;
	}
	public String getBusLow() {
		return busLow;
	}
	public void setBusLow(String busLow) {
		this.busLow = busLow;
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
	/**
	 * Under JavaBeans naming, getSKey and setSKey expose a property named SKey, not sKey, because
	 * a name whose first two letters are capitals keeps them. The same holds for LKey and BNo
	 * below, so any tool that binds by property name must use those spellings.
	 */
	public String getSKey() {
		return sKey;
	}
	public void setSKey(String key) {
		sKey = key;
	}
	public String getLKey() {
		return lKey;
	}
	public void setLKey(String key) {
		lKey = key;
	}
	public String getBNo() {
		return bNo;
	}
	public void setBNo(String no) {
		bNo = no;
	}
	
	
}
