/*
 * Holds one road-status detail row as seventeen string fields, from ifscNm and the paired mstId
 * and ifscMstId ids through to sPed, trvlHh and lraNk. Each setter stores its argument as given
 * and each getter returns it. The class computes nothing, so any grade or rank must come from
 * values already filled in, and unset fields read as null.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuRoadStatusDetailVO {
	private String ifscNm;
	/**
	 * mstId1/mstId2 and ifscMstId1/ifscMstId2 are separate pairs; setting one pair does not fill
	 * the other.
	 */
	private String mstId1;
	private String mstId2;
	private String fromNm;
	private String toNm;
	private String loadResult;
	private String ifscMstId1;
	private String ifscMstId2;
	/**
	 * baNg and lraNk are spelled with capitals at unusual points, and their accessors keep that
	 * spelling, so name-based mapping must match it exactly.
	 */
	private String baNg;
	private String ifscId;
	private String ifscIdSeq;
	private String srtNodeNm;
	private String endNodeNm;
	private String cmtrGradCd;
	/**
	 * sPed is exposed as getSPed and setSPed, which JavaBeans introspection reports as property
	 * SPed because its first two letters are upper case.
	 */
	private String sPed;
	/**
	 * sPed and trvlHh are text, so numeric use needs parsing by the caller, with null or blank
	 * values handled there.
	 */
	private String trvlHh;
	private String lraNk;
	public String getIfscNm() {
		return ifscNm;
	}
	public void setIfscNm(String ifscNm) {
		this.ifscNm = ifscNm;
	}
	public String getMstId1() {
		return mstId1;
	}
	public void setMstId1(String mstId1) {
		this.mstId1 = mstId1;
	}
	public String getMstId2() {
		return mstId2;
	}
	public void setMstId2(String mstId2) {
		this.mstId2 = mstId2;
	}
	public String getFromNm() {
		return fromNm;
	}
	public void setFromNm(String fromNm) {
		this.fromNm = fromNm;
	}
	public String getToNm() {
		return toNm;
	}
	public void setToNm(String toNm) {
		this.toNm = toNm;
	}
	public String getLoadResult() {
		return loadResult;
	}
	public void setLoadResult(String loadResult) {
		this.loadResult = loadResult;
	}
	public String getIfscMstId1() {
		return ifscMstId1;
	}
	public void setIfscMstId1(String ifscMstId1) {
		this.ifscMstId1 = ifscMstId1;
	}
	public String getIfscMstId2() {
		return ifscMstId2;
	}
	public void setIfscMstId2(String ifscMstId2) {
		this.ifscMstId2 = ifscMstId2;
	}
	public String getBaNg() {
		return baNg;
	}
	public void setBaNg(String baNg) {
		this.baNg = baNg;
	}
	public String getIfscId() {
		return ifscId;
	}
	public void setIfscId(String ifscId) {
		this.ifscId = ifscId;
	}
	public String getIfscIdSeq() {
		return ifscIdSeq;
	}
	public void setIfscIdSeq(String ifscIdSeq) {
		this.ifscIdSeq = ifscIdSeq;
	}
	public String getSrtNodeNm() {
		return srtNodeNm;
	}
	public void setSrtNodeNm(String srtNodeNm) {
		this.srtNodeNm = srtNodeNm;
	}
	public String getEndNodeNm() {
		return endNodeNm;
	}
	public void setEndNodeNm(String endNodeNm) {
		this.endNodeNm = endNodeNm;
	}
	public String getCmtrGradCd() {
		return cmtrGradCd;
	}
	public void setCmtrGradCd(String cmtrGradCd) {
		this.cmtrGradCd = cmtrGradCd;
	}
	public String getSPed() {
		return sPed;
	}
	public void setSPed(String sPed) {
		this.sPed = sPed;
	}
	public String getTrvlHh() {
		return trvlHh;
	}
	public void setTrvlHh(String trvlHh) {
		this.trvlHh = trvlHh;
	}
	public String getLraNk() {
		return lraNk;
	}
	public void setLraNk(String lraNk) {
		this.lraNk = lraNk;
	}
}
