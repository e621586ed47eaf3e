/*
 * Carries one land-price row between LandJigaService and its callers as a mutable bean with no
 * validation. LandJigaManager sets only landCd and year as lookup keys and gets filled instances
 * back.
 */
package egovframework.rfc3.landjiga.vo;

public class JigaVO {

	/**
	 * 번호
	 */
    private int cno;

	/**
	 * 주소코드
	 */
	private String landCd;

	/**
	 * 공시년도
	 */
	private String year;

	/**
	 * 공시지가
	 */
	private String jiga;

	/**
	 * 기준월
	 */
	private String baseMon;

	/**
	 * 표준지가여부
	 */
	private String pyoYn;

	public int getCno() {
		return cno;
	}

	public void setCno(int cno) {
		this.cno = cno;
	}

	public String getLandCd() {
		return landCd;
	}

	public void setLandCd(String landCd) {
		this.landCd = landCd;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * The price is a String, so callers must parse it before any arithmetic.
	 */
	public String getJiga() {
		return jiga;
	}

	public void setJiga(String jiga) {
		this.jiga = jiga;
	}

	public String getBaseMon() {
		return baseMon;
	}

	public void setBaseMon(String baseMon) {
		this.baseMon = baseMon;
	}

	public String getPyoYn() {
		return pyoYn;
	}

	public void setPyoYn(String pyoYn) {
		this.pyoYn = pyoYn;
	}

}
