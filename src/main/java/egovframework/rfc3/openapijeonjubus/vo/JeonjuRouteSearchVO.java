/*
 * Holds one stop search result together with its search term: sSearchNm, then a node's name, id,
 * remark, x/y and a stop id, all strings passed through plain accessors.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuRouteSearchVO {
	private String sSearchNm;
	private String bnodeKname;
	/**
	 * bnodeId and bNodex differ in case after the b; each spelling is used as it stands, so a
	 * mapping must match each exactly.
	 */
	private String bnodeId;
	private String reMark;
	/**
	 * getBNodex, getBNodey and getSSearchNm start with two capitals after "get", so JavaBeans
	 * introspection names these properties BNodex, BNodey and SSearchNm.
	 */
	private String bNodex;
	private String bNodey;
	private String stopId;
	public String getSSearchNm() {
		return sSearchNm;
	}
	public void setSSearchNm(String sSearchNm) {
		this.sSearchNm = sSearchNm;
	}
	public String getBnodeKname() {
		return bnodeKname;
	}
	public void setBnodeKname(String bnodeKname) {
		this.bnodeKname = bnodeKname;
	}
	public String getBnodeId() {
		return bnodeId;
	}
	public void setBnodeId(String bnodeId) {
		this.bnodeId = bnodeId;
	}
	public String getReMark() {
		return reMark;
	}
	public void setReMark(String reMark) {
		this.reMark = reMark;
	}
	public String getBNodex() {
		return bNodex;
	}
	public void setBNodex(String bNodex) {
		this.bNodex = bNodex;
	}
	public String getBNodey() {
		return bNodey;
	}
	public void setBNodey(String bNodey) {
		this.bNodey = bNodey;
	}
	public String getStopId() {
		return stopId;
	}
	public void setStopId(String stopId) {
		this.stopId = stopId;
	}
}
