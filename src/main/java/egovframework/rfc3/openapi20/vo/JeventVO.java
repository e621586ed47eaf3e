package egovframework.rfc3.openapi20.vo;

public class JeventVO {
	private String subject;
	private String content;
	private String place;
	private String eTime;
	private String admfee;
	private String sponSor;
	private String orgNm;
	private String mngNm;
	private String mngCo;

	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getETime() {
		return eTime;
	}
	public void setETime(String eTime) {
		this.eTime = eTime;
	}
	public String getAdmfee() {
		return admfee;
	}
	public void setAdmfee(String admfee) {
		this.admfee = admfee;
	}
	public String getSponSor() {
		return sponSor;
	}
	public void setSponSor(String sponSor) {
		this.sponSor = sponSor;
	}
	public String getOrgNm() {
		return orgNm;
	}
	public void setOrgNm(String orgNm) {
		this.orgNm = orgNm;
	}
	public String getMngNm() {
		return mngNm;
	}
	public void setMngNm(String mngNm) {
		this.mngNm = mngNm;
	}
	public String getMngCo() {
		return mngCo;
	}
	public void setMngCo(String mngCo) {
		this.mngCo = mngCo;
	}
}
