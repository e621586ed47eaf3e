package egovframework.rfc3.openapi20.vo;

import java.util.Date;

/**
 * Popup zone bean. Start day, end day and display order are all Strings, so comparisons on them
 * are textual unless parsed.
 */
public class JpopupZoneVO {

	/** 일련번호*/
	private int indexnum;

	/** 사이트 분류 */
	private String sitecd;

	/** 팝업존명*/
	private String popupnm;

	/** url*/
	private String url;

	/**	시작일*/
	private String sday;

	/**	종료일*/
	private String eday;

	/**	노출순서*/
	private String arrangenum;

	/**	대체텍스트*/
	private String alt;

	/**	첨부파일을 위해 필요한*/
	private int attidx;

	/*	등록일*/
	private Date regdate;
	
	/*	팝업 분류 구분*/
	private String gubuncd;

	/**
	 * @return the indexnum
	 */
	public int getIndexnum() {
		return indexnum;
	}

	/**
	 * @param indexnum the indexnum to set
	 */
	public void setIndexnum(int indexnum) {
		this.indexnum = indexnum;
	}

	/**
	 * @return the sitecd
	 */
	public String getSitecd() {
		return sitecd;
	}

	/**
	 * @param sitecd the sitecd to set
	 */
	public void setSitecd(String sitecd) {
		this.sitecd = sitecd;
	}

	/**
	 * @return the popupnm
	 */
	public String getPopupnm() {
		return popupnm;
	}

	/**
	 * @param popupnm the popupnm to set
	 */
	public void setPopupnm(String popupnm) {
		this.popupnm = popupnm;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the sday
	 */
	public String getSday() {
		// sday and eday have no format check here, and nothing ensures eday is not before sday.
		return sday;
	}

	/**
	 * @param sday the sday to set
	 */
	public void setSday(String sday) {
		this.sday = sday;
	}

	/**
	 * @return the eday
	 */
	public String getEday() {
		return eday;
	}

	/**
	 * @param eday the eday to set
	 */
	public void setEday(String eday) {
		this.eday = eday;
	}

	/**
	 * @return the arrangenum
	 */
	public String getArrangenum() {
		// Sorted as text, "10" comes before "9"; parse arrangenum before ordering by it.
		return arrangenum;
	}

	/**
	 * @param arrangenum the arrangenum to set
	 */
	public void setArrangenum(String arrangenum) {
		this.arrangenum = arrangenum;
	}

	/**
	 * @return the alt
	 */
	public String getAlt() {
		return alt;
	}

	/**
	 * @param alt the alt to set
	 */
	public void setAlt(String alt) {
		this.alt = alt;
	}

	/**
	 * @return the attidx
	 */
	public int getAttidx() {
		// attidx is a primitive int, so a missing value reads as 0.
		return attidx;
	}

	/**
	 * @param attidx the attidx to set
	 */
	public void setAttidx(int attidx) {
		this.attidx = attidx;
	}

	/**
	 * @return the regdate
	 */
	public Date getRegdate() {
		// Returns the stored Date itself, so a caller that mutates it changes this object.
		return regdate;
	}

	/**
	 * @param regdate the regdate to set
	 */
	public void setRegdate(Date regdate) {
		this.regdate = regdate;
	}

	/**
	 * @return the gubuncd
	 */
	public String getGubuncd() {
		return gubuncd;
	}

	/**
	 * @param gubuncd the gubuncd to set
	 */
	public void setGubuncd(String gubuncd) {
		this.gubuncd = gubuncd;
	}
	
}
