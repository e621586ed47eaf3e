/*
 * Holds the inputs and result columns of a two-leg route search with one transfer. The start and
 * destination standard IDs and a result limit go in, and each result row carries the first leg,
 * the transfer stop and the second leg with their sequence positions, times and distances. Every
 * value is a String that starts as null and is stored and returned unchanged, with no parsing,
 * defaults or checks, so callers must supply and read the formats themselves.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuRouteTransferDetailSearchVO {
	/**
	 * Under JavaBeans naming, getSStandardId and setSStandardId expose a property spelled
	 * SStandardId, because a name whose first two letters are capitals is not decapitalized. Any
	 * binding by property name must use that spelling, and the same holds for EStandardId, RStop1,
	 * RStop2 and RNum.
	 */
	private String sStandardId;  //출발위치
	private String eStandardId;  //목적지 위치
	/**
	 * Kept as text, so a caller that needs a numeric limit must parse it, and a null or
	 * non-numeric value passes through unchanged.
	 */
	private String maxCnt; //결과 출력수
	private String startId; //출발지 구간ID
	private String startNo; //출발지 구간순번
	private String finId; //경유지(1) 구간ID
	private String finNo; //경유지(1) 구간순번
	private String chgBnodeId; //환승ID
	private String rStop1; //출발지 위치
	private String rStop2; //도착지 위치
	private String startFromSeqNo; //출발지 구간승차위치
	private String startToseqNo; //출발지 구간 하차위치
	private String finToseqNo; //도착지 구간승차위치 
	private String finFromseqNo; //도착지 구간하차위치
	private String rr; //구간 역전횟수
	private String stopCnt; //구간 정거장 수
	private String chgName; //환승정류장명
	private String reMark; //비고
	/**
	 * The per-leg times and distances are independent of the totals in tripTime and tripDistance,
	 * because nothing here adds tripTime1 and tripTime2. Keeping the totals consistent is up to
	 * whoever fills the object, and comparing these values as Strings puts "10" before "9".
	 */
	private String tripTime1; //출발지 구간 소요시간
	private String tripTime2; //도착지 구간 소요시간
	private String tripDistance1; //출발지 구간 거리
	private String tripDistance2; //도착지 구간 거리
	private String rNum; //순번
	private String tripTime; //총승차시간
	private String tripDistance; //총승차거리
	
	
	public String getSStandardId() {
		return sStandardId;
	}
	public void setSStandardId(String standardId) {
		sStandardId = standardId;
	}
	public String getEStandardId() {
		return eStandardId;
	}
	public void setEStandardId(String standardId) {
		this.eStandardId = standardId;
	}
	public String getStartId() {
		return startId;
	}
	public void setStartId(String startId) {
		this.startId = startId;
	}
	public String getStartNo() {
		return startNo;
	}
	public void setStartNo(String startNo) {
		this.startNo = startNo;
	}
	public String getFinId() {
		return finId;
	}
	public void setFinId(String finId) {
		this.finId = finId;
	}
	public String getFinNo() {
		return finNo;
	}
	public void setFinNo(String finNo) {
		this.finNo = finNo;
	}
	public String getChgBnodeId() {
		return chgBnodeId;
	}
	public void setChgBnodeId(String chgBnodeId) {
		this.chgBnodeId = chgBnodeId;
	}
	public String getRStop1() {
		return rStop1;
	}
	public void setRStop1(String stop1) {
		this.rStop1 = stop1;
	}
	public String getRStop2() {
		return rStop2;
	}
	public void setRStop2(String stop2) {
		this.rStop2 = stop2;
	}
	public String getStartFromSeqNo() {
		return startFromSeqNo;
	}
	public void setStartFromSeqNo(String startFromSeqNo) {
		this.startFromSeqNo = startFromSeqNo;
	}
	public String getStartToseqNo() {
		return startToseqNo;
	}
	public void setStartToseqNo(String startToseqNo) {
		this.startToseqNo = startToseqNo;
	}
	public String getFinToseqNo() {
		return finToseqNo;
	}
	public void setFinToseqNo(String finToseqNo) {
		this.finToseqNo = finToseqNo;
	}
	public String getFinFromseqNo() {
		return finFromseqNo;
	}
	public void setFinFromseqNo(String finFromseqNo) {
		this.finFromseqNo = finFromseqNo;
	}
	public String getRr() {
		return rr;
	}
	public void setRr(String rr) {
		this.rr = rr;
	}
	public String getStopCnt() {
		return stopCnt;
	}
	public void setStopCnt(String stopCnt) {
		this.stopCnt = stopCnt;
	}
	public String getChgName() {
		return chgName;
	}
	public void setChgName(String chgName) {
		this.chgName = chgName;
	}
	public String getReMark() {
		return reMark;
	}
	public void setReMark(String reMark) {
		this.reMark = reMark;
	}
	public String getTripTime1() {
		return tripTime1;
	}
	public void setTripTime1(String tripTime1) {
		this.tripTime1 = tripTime1;
	}
	public String getTripTime2() {
		return tripTime2;
	}
	public void setTripTime2(String tripTime2) {
		this.tripTime2 = tripTime2;
	}
	public String getTripDistance1() {
		return tripDistance1;
	}
	public void setTripDistance1(String tripDistance1) {
		this.tripDistance1 = tripDistance1;
	}
	public String getTripDistance2() {
		return tripDistance2;
	}
	public void setTripDistance2(String tripDistance2) {
		this.tripDistance2 = tripDistance2;
	}
	public String getRNum() {
		return rNum;
	}
	/**
	 * Stores the argument as rNum without trimming it or checking that it is a number.
	 */
	public void setRNum(String num) {
		rNum = num;
	}
	public String getTripTime() {
		return tripTime;
	}
	
	public void setTripTime(String tripTime) {
		this.tripTime = tripTime;
	}
	
	public String getTripDistance() {
		return tripDistance;
	}
	public void setTripDistance(String tripDistance) {
		this.tripDistance = tripDistance;
	}
	public String getMaxCnt() {
		return maxCnt;
	}
	public void setMaxCnt(String maxCnt) {
		this.maxCnt = maxCnt;
	}
	
}
