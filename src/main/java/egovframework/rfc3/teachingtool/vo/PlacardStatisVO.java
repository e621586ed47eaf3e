/*
 * Holds one row of placard request statistics: an area code, a school code, a date range as two
 * strings, four per-size counts, a total and two school classification strings. Every member is a
 * plain field with a getter and setter, so the class does no arithmetic, defaulting or checking of
 * its own and holds only what the caller puts in.
 */
package egovframework.rfc3.teachingtool.vo;

/**
 * Fields that are never set keep Java defaults: 0 for the long key and the int counts, null for
 * the strings.
 */
public class PlacardStatisVO {
	
	/** 관리 key **/
	private long dataSid;
	
	/** 신청지역 **/
	private String aplyAreaCd;
	
	/** 신청학교 **/
	private String aplySchoolCd;
	
	/**  현수막 규격 cnt **/
	private int hyeonSizeCnt;
	
	/**  입간판 규격 cnt **/
	private int ipGanSizeCnt;
	
	/**  배너 규격 cnt **/
	private int descSizeCnt;
	
	/**  기타 규격 cnt **/
	private int etcSizeCnt;

	/** 시작날자 **/
	private String sdate;
	
	/** 끝나는날 **/
	private String edate;
	
	/** 합계 cnt **/
	private int totalCnt;
	
	/** 학교구분(교육청,학교) **/
	private String schoolGubunStr;
	
	/** 학교구분(학교,학급,유치원,외부,기타) **/
	private String extionValue;
	
	/** 확장키 **/
	private String extionKey;
	
	
	
	public String getExtionKey() {
		return extionKey;
	}

	public void setExtionKey(String extionKey) {
		this.extionKey = extionKey;
	}

	public String getExtionValue() {
		return extionValue;
	}

	public void setExtionValue(String extionValue) {
		this.extionValue = extionValue;
	}

	public String getSchoolGubunStr() {
		return schoolGubunStr;
	}

	public void setSchoolGubunStr(String schoolGubunStr) {
		this.schoolGubunStr = schoolGubunStr;
	}

	public int getTotalCnt() {
		return totalCnt;
	}

	/**
	 * totalCnt is stored apart from the four size counts and is never derived from them. With
	 * counts 2, 1, 0 and 3 the object still reports whatever total was last set here, so it equals
	 * 6 only if the caller sets it so.
	 */
	public void setTotalCnt(int totalCnt) {
		this.totalCnt = totalCnt;
	}

	public String getAplyAreaCd() {
		return aplyAreaCd;
	}

	public void setAplyAreaCd(String aplyAreaCd) {
		this.aplyAreaCd = aplyAreaCd;
	}

	public String getAplySchoolCd() {
		return aplySchoolCd;
	}

	public void setAplySchoolCd(String aplySchoolCd) {
		this.aplySchoolCd = aplySchoolCd;
	}

	public String getSdate() {
		return sdate;
	}

	/**
	 * Dates are plain strings, so nothing here checks their format or that sdate comes before
	 * edate.
	 */
	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public String getEdate() {
		return edate;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public long getDataSid() {
		return dataSid;
	}

	/**
	 * A primitive long, so a row with no key reads as 0 rather than null.
	 */
	public void setDataSid(long dataSid) {
		this.dataSid = dataSid;
	}

	public int getHyeonSizeCnt() {
		return hyeonSizeCnt;
	}

	public void setHyeonSizeCnt(int hyeonSizeCnt) {
		this.hyeonSizeCnt = hyeonSizeCnt;
	}

	public int getIpGanSizeCnt() {
		return ipGanSizeCnt;
	}

	public void setIpGanSizeCnt(int ipGanSizeCnt) {
		this.ipGanSizeCnt = ipGanSizeCnt;
	}

	public int getDescSizeCnt() {
		return descSizeCnt;
	}

	public void setDescSizeCnt(int descSizeCnt) {
		this.descSizeCnt = descSizeCnt;
	}

	public int getEtcSizeCnt() {
		return etcSizeCnt;
	}

	public void setEtcSizeCnt(int etcSizeCnt) {
		this.etcSizeCnt = etcSizeCnt;
	}
	
	
	
}
