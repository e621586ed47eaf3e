package egovframework.rfc3.iam.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class AccessIpVO extends ComDefaultVO {
	private long aipSid;
	private String atype;
	private String accessIp;
	private String idRest;

	public long getAipSid() {
		return aipSid;
	}
	public void setAipSid(long aipSid) {
		this.aipSid = aipSid;
	}
	public String getAtype() {
		return atype;
	}
	public void setAtype(String atype) {
		this.atype = atype;
	}
	public String getAccessIp() {
		return accessIp;
	}
	public void setAccessIp(String accessIp) {
		this.accessIp = accessIp;
	}
	public String getIdRest() {
		return idRest;
	}
	public void setIdRest(String idRest) {
		this.idRest = idRest;
	}
}
