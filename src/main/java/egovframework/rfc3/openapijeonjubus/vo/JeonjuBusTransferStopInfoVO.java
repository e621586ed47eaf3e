/*
 * Carries one transfer-stop record as thirteen string fields: two ends (startId, finId), each with
 * a from/to sequence pair, then a sequence number, a node id, a length, a needed time, a stop name
 * and a stop x/y. Every setter stores its value unchanged and every getter returns it, with null
 * for anything never set.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuBusTransferStopInfoVO {
	private String startId;
	private String finId;
	/**
	 * Sequence numbers are strings, so ordering them as text puts "10" before "9"; they must be
	 * parsed before numeric comparison.
	 */
	private String startFromSeqNo;
	private String startToseqNo;
	private String finFromseqNo;
	private String finToseqNo;
	private String brsSeqNo;
	/**
	 * The accessors for bNodeId are getBNodeId and setBNodeId, which JavaBeans introspection names
	 * as property BNodeId, not bNodeId.
	 */
	private String bNodeId;
	private String brsLength;
	private String brsNeedTime;
	private String stopKname;
	/**
	 * x and y are text like the other fields; no range or format is enforced on them.
	 */
	private String stopx;
	private String stopy;
	public String getStartId() {
		return startId;
	}
	public void setStartId(String startId) {
		this.startId = startId;
	}
	public String getFinId() {
		return finId;
	}
	public void setFinId(String finId) {
		this.finId = finId;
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
	public String getFinFromseqNo() {
		return finFromseqNo;
	}
	public void setFinFromseqNo(String finFromseqNo) {
		this.finFromseqNo = finFromseqNo;
	}
	public String getFinToseqNo() {
		return finToseqNo;
	}
	public void setFinToseqNo(String finToseqNo) {
		this.finToseqNo = finToseqNo;
	}
	public String getBrsSeqNo() {
		return brsSeqNo;
	}
	public void setBrsSeqNo(String brsSeqNo) {
		this.brsSeqNo = brsSeqNo;
	}
	public String getBNodeId() {
		return bNodeId;
	}
	public void setBNodeId(String bNodeId) {
		this.bNodeId = bNodeId;
	}
	public String getBrsLength() {
		return brsLength;
	}
	public void setBrsLength(String brsLength) {
		this.brsLength = brsLength;
	}
	public String getBrsNeedTime() {
		return brsNeedTime;
	}
	public void setBrsNeedTime(String brsNeedTime) {
		this.brsNeedTime = brsNeedTime;
	}
	public String getStopKname() {
		return stopKname;
	}
	public void setStopKname(String stopKname) {
		this.stopKname = stopKname;
	}
	public String getStopx() {
		return stopx;
	}
	public void setStopx(String stopx) {
		this.stopx = stopx;
	}
	public String getStopy() {
		return stopy;
	}
	public void setStopy(String stopy) {
		this.stopy = stopy;
	}
}
