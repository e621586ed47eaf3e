/*
 * Carries one bus stop's place on a route as plain nullable Strings: stop and route standard IDs,
 * a sequence number, node IDs, distances, and min and max values, each with direct accessors and
 * no logic.
 */
package egovframework.rfc3.openapijeonjubus.vo.base;

public class JeonjuBaseInfoBusNodeVO {
	
	//정류장 위치
	private String STOP_STANDARDID;//정류장 표준ID
	private String BRN_SEQNO; //정거장 논리순번
	private String BRT_STDID;//노선 표준ID
	private String BNODE_ID; //정류장 ID
	
	private String BNODE_FROMID;
	private String BRN_LENGTH;//정거장 간 거리(m)
	private String BRN_REMAINDISTANCE;//잔여거리(m)
	
	/**
	 * min and max are free-form text, and no relation between them is enforced. Comparing them as
	 * Strings orders them character by character, so "10" sorts before "9".
	 */
	private String min;
	private String max;
	
	/**
	 * Accessor names keep the upper-case column spelling, so the JavaBeans property name is
	 * STOP_STANDARDID itself.
	 */
	public String getSTOP_STANDARDID() {
		return STOP_STANDARDID;
	}
	public void setSTOP_STANDARDID(String stop_standardid) {
		STOP_STANDARDID = stop_standardid;
	}
	public String getBRN_SEQNO() {
		return BRN_SEQNO;
	}
	public void setBRN_SEQNO(String brn_seqno) {
		BRN_SEQNO = brn_seqno;
	}
	public String getBRT_STDID() {
		return BRT_STDID;
	}
	public void setBRT_STDID(String brt_stdid) {
		BRT_STDID = brt_stdid;
	}
	public String getBNODE_ID() {
		return BNODE_ID;
	}
	public void setBNODE_ID(String bnode_id) {
		BNODE_ID = bnode_id;
	}
	public String getBNODE_FROMID() {
		return BNODE_FROMID;
	}
	public void setBNODE_FROMID(String bnode_fromid) {
		BNODE_FROMID = bnode_fromid;
	}
	public String getBRN_LENGTH() {
		return BRN_LENGTH;
	}
	public void setBRN_LENGTH(String brn_length) {
		BRN_LENGTH = brn_length;
	}
	public String getBRN_REMAINDISTANCE() {
		return BRN_REMAINDISTANCE;
	}
	public void setBRN_REMAINDISTANCE(String brn_remaindistance) {
		BRN_REMAINDISTANCE = brn_remaindistance;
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
