/*
 * Holds one postal address row (code, region levels, road name and building numbers) as plain
 * get/set fields. Only getZipcode changes its value on the way out.
 */
package egovframework.rfc3.user.vo;

public class NZipCodeVO {

	private long seq;
	/** 우편번호 */
	private String zipcode;
	/** 시도 */
	private String sido;
	/** 시/군/구 */
	private String gugun;
	/** 읍/면 */
	private String eumyun;
	/** 길 */
	private String gil;
	/** 본 */
	private String bon;
	/** 번 */
	private String bun;
	/** 동 */
	private String dong;
	
	public long getSeq() {
		return seq;
	}
	public void setSeq(long seq) {
		this.seq = seq;
	}
	/**
	 * Null gives an empty string, and a code under six characters comes back unchanged. Otherwise
	 * characters 0–2 and 3–5 are joined by a hyphen and anything past the sixth is dropped, so
	 * "1234567" gives "123-456".
	 */
	public String getZipcode() {
		if(zipcode == null) return "";
		if(zipcode.length() < 6) return zipcode;
		
		return new StringBuilder(zipcode.substring(0, 3)).append("-").append(zipcode.substring(3, 6)).toString();
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	public String getSido() {
		return sido;
	}
	public void setSido(String sido) {
		this.sido = sido;
	}
	public String getGugun() {
		return gugun;
	}
	public void setGugun(String gugun) {
		this.gugun = gugun;
	}
	public String getEumyun() {
		return eumyun;
	}
	public void setEumyun(String eumyun) {
		this.eumyun = eumyun;
	}
	public String getGil() {
		return gil;
	}
	public void setGil(String gil) {
		this.gil = gil;
	}
	public String getBon() {
		return bon;
	}
	public void setBon(String bon) {
		this.bon = bon;
	}
	public String getBun() {
		return bun;
	}
	public void setBun(String bun) {
		this.bun = bun;
	}
	public String getDong() {
		return dong;
	}
	public void setDong(String dong) {
		this.dong = dong;
	}
}
