/*
 * Carries one entry of a route's stop list as plain strings. The controller binds request
 * parameters into it as the query filter. It is also the row type that the service returns for
 * JSON and XML output.
 */
package egovframework.rfc3.openapijeonjubus.vo.base;

public class JeonjuBaseInfoNosunBusStopVO {
	// 08-2.노선_정류장_리스트
	private String BRN_SEQNO;
	private String BRT_STDID;
	private String BRS_SEQNO;
	private String BNODE_ID;
	private String BRS_IMPORTANTFLAG;
	private String BRS_LENGTH;
	private String BRS_NEEDTIME;
    private String min;
    private String max;
	public String getBRN_SEQNO() {
		return BRN_SEQNO;
	}
	public void setBRN_SEQNO(String bRN_SEQNO) {
		BRN_SEQNO = bRN_SEQNO;
	}
	public String getBRT_STDID() {
		return BRT_STDID;
	}
	public void setBRT_STDID(String bRT_STDID) {
		BRT_STDID = bRT_STDID;
	}
	public String getBRS_SEQNO() {
		return BRS_SEQNO;
	}
	public void setBRS_SEQNO(String bRS_SEQNO) {
		BRS_SEQNO = bRS_SEQNO;
	}
	public String getBNODE_ID() {
		return BNODE_ID;
	}
	public void setBNODE_ID(String bNODE_ID) {
		BNODE_ID = bNODE_ID;
	}
	public String getBRS_IMPORTANTFLAG() {
		return BRS_IMPORTANTFLAG;
	}
	public void setBRS_IMPORTANTFLAG(String bRS_IMPORTANTFLAG) {
		BRS_IMPORTANTFLAG = bRS_IMPORTANTFLAG;
	}
	public String getBRS_LENGTH() {
		return BRS_LENGTH;
	}
	public void setBRS_LENGTH(String bRS_LENGTH) {
		BRS_LENGTH = bRS_LENGTH;
	}
	public String getBRS_NEEDTIME() {
		return BRS_NEEDTIME;
	}
	public void setBRS_NEEDTIME(String bRS_NEEDTIME) {
		BRS_NEEDTIME = bRS_NEEDTIME;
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
