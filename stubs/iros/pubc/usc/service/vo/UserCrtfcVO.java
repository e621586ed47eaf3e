// Stand-in for the public-service module's (iros.pubc) authentication result: fault type code ("00" = passed) and fault text.
package iros.pubc.usc.service.vo;

public class UserCrtfcVO {

	private String troblTyCode;
	private String troblCn;

	public String getTroblTyCode() {
		return troblTyCode;
	}

	public void setTroblTyCode(String troblTyCode) {
		this.troblTyCode = troblTyCode;
	}

	public String getTroblCn() {
		return troblCn;
	}

	public void setTroblCn(String troblCn) {
		this.troblCn = troblCn;
	}
}
