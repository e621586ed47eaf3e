/*
 * Mutable bean for one parcel, used both as lookup criteria and as the result type of the land
 * queries. LandJigaManager sets only landCd, landBobn, landBubn, year and, when non-empty, landGbn
 * before calling the service, leaving every other field null. Codes, lot numbers and the appraisal
 * amount are all Strings, so leading zeros are kept but numeric comparison needs parsing first.
 */
package egovframework.rfc3.landjiga.vo;

public class LandVO {

	/**
	 * 일련번호
	 */
	private int seqNo;

	/**
	 * 토지코드
	 */
	private String landCd;

	/**
	 * 시군구코드
	 */
	private String sidosggCd;

	/**
	 * 읍면동
	 */
	private String umdCd;

	/**
	 * 행정동 코드
	 */
	private String admdCd;

	/**
	 * 리 코드
	 */
	private String riCd;

	/**
	 * 필지명
	 */
	private String landGbn;

	/**
	 * 본번
	 */
	private String landBobn;

	/**
	 * 부번
	 */
	private String landBubn;

	/**
	 * 기준월
	 */
	private String baseMon;

	/**
	 * 토지평가금액
	 */
	private String hprice;

	/**
	 * 공시년도
	 */
	private String year;


	/**
	 * seqNo is a primitive int, so an instance that was never filled reports 0, not null.
	 */
	public int getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}

	public String getLandCd() {
		return landCd;
	}

	public void setLandCd(String landCd) {
		this.landCd = landCd;
	}

	public String getSidosggCd() {
		return sidosggCd;
	}

	public void setSidosggCd(String sidosggCd) {
		this.sidosggCd = sidosggCd;
	}

	public String getUmdCd() {
		return umdCd;
	}

	public void setUmdCd(String umdCd) {
		this.umdCd = umdCd;
	}

	public String getAdmdCd() {
		return admdCd;
	}

	public void setAdmdCd(String admdCd) {
		this.admdCd = admdCd;
	}

	public String getRiCd() {
		return riCd;
	}

	public void setRiCd(String riCd) {
		this.riCd = riCd;
	}

	public String getLandGbn() {
		return landGbn;
	}

	public void setLandGbn(String landGbn) {
		this.landGbn = landGbn;
	}

	public String getLandBobn() {
		return landBobn;
	}

	public void setLandBobn(String landBobn) {
		this.landBobn = landBobn;
	}

	public String getLandBubn() {
		return landBubn;
	}

	public void setLandBubn(String landBubn) {
		this.landBubn = landBubn;
	}

	public String getBaseMon() {
		return baseMon;
	}

	public void setBaseMon(String baseMon) {
		this.baseMon = baseMon;
	}

	/**
	 * hprice is a String; parse it before doing arithmetic.
	 */
	public String getHprice() {
		return hprice;
	}

	public void setHprice(String hprice) {
		this.hprice = hprice;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

}
