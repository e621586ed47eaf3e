/*
 * Carries holiday records, their link to bloom entries, search filters and caller context as one
 * mutable bean. The stored fields (year, month, day, name, type, registration data) sit beside the
 * *Data fields, which hold the same kinds of values as received in a request, and the srch_*
 * fields, which hold search criteria. No code here copies values between these groups.
 * getDtRegdateYmd is the one derived accessor, and it formats the registration date on each call
 * instead of storing a string.
 */
package egovframework.rfc3.training.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;
import java.util.List;

/**
 * 공휴일 및 공휴일과 블룸 연결 정보 VO
 * 
 */
public class BloomHoliDayVO extends ComDefaultVO {

	/**
	 * Long rather than long, so this reads null until set, unlike the primitive keys in BloomDcVO.
	 */
	private Long idexSeq;
	
	/** 공휴일-년도*/
	private String vcYear;
	
	/** 공휴일-월*/
	private String vcMonth;
	
	/** 공휴일-일*/
	private String vcDay;
	
	/** 공휴일명칭*/
	private String vcAlt;
	
	/**
	 * Registration date kept as a Date; getDtRegdateYmd reads it to build its text form.
	 */
	private Date dtRegDate;
	
	private String vcRegUser;
	
	private String vcRegIp;
	
	/** 공휴일 구분 */
	private String vcHoliDayTp;
	
	
	/** 블룸 index */
	private String vcBloomIdx;
	
	/** 블룸 이름 */
	private String vcBloomName;
	
	/** 블룸 시간이름  */
	private String vcHoliDayTimeName;
	
	/** 블룸 시간 index  */
	private String vcHoliDayTimeIdx;
	
	/** 기간 시작일*/
	private String vcSDate;
	
	/** 기간 종료일*/
	private String vcEDate;
	
	/**
	 * The start and end of the holiday period, here and in vc_holiday_e_date, are plain strings
	 * with no parsing, so nothing in this class checks their format or that the start comes before
	 * the end.
	 */
	private String vc_holiday_s_date;
	
	private String vc_holiday_e_date;
	
	
	/** 전송해서 들어온 데이터 =================*/
	/** 블룸 index */
	private String vcBloomIdxData;
	
	/** 블룸 이름 */
	private String vcBloomNameData;
	
	/** 블룸 시간이름  */
	private String vcHoliDayTimeNameData;
	
	/** 블룸 시간 index  */
	private String vc_HoliDayTimeIdxData;
	
	
	/** 검색용 변수 */
	private String srch_bloom_name;
	
	private String srch_alt;
	
	private String srch_holiday_name_code;
	
	/**
	 * srch_holiday_name and srch_holiday_nameArr are independent fields. Setting the array does
	 * not fill the list, and setting the list does not fill the array, so a caller must read the
	 * same one it set.
	 */
	private String[] srch_holiday_name;
	
	private List<String> srch_holiday_nameArr;
	
	/** 그룹 ID */
	private String sgroupId;
	
	/** 도메인 관리자 여부 */
	private boolean isDomainAdmin;
	
	/**자신의 계열사 코드*/
	private String myDomainList;
	
	private String dtUpdateYmd;

	
	
	/**
	 * Formats dtRegDate with EgovDateUtil.getDate and the pattern yyyy-MM-dd, which gives a
	 * four-digit year, a two-digit month and a two-digit day joined by hyphens. It has no matching
	 * setter and rebuilds the text on every call, so it always follows the current dtRegDate.
	 */
	public String getDtRegdateYmd() {
		return EgovDateUtil.getDate(this.dtRegDate, "yyyy-MM-dd");
	}
	public Long getIdexSeq() {
		return idexSeq;
	}

	public void setIdexSeq(Long idexSeq) {
		this.idexSeq = idexSeq;
	}

	public String getVcYear() {
		return vcYear;
	}

	public void setVcYear(String vcYear) {
		this.vcYear = vcYear;
	}

	public String getVcMonth() {
		return vcMonth;
	}

	public void setVcMonth(String vcMonth) {
		this.vcMonth = vcMonth;
	}

	public String getVcDay() {
		return vcDay;
	}

	public void setVcDay(String vcDay) {
		this.vcDay = vcDay;
	}

	public String getVcAlt() {
		return vcAlt;
	}

	public void setVcAlt(String vcAlt) {
		this.vcAlt = vcAlt;
	}

	public Date getDtRegDate() {
		return dtRegDate;
	}

	public void setDtRegDate(Date dtRegDate) {
		this.dtRegDate = dtRegDate;
	}

	public String getVcRegUser() {
		return vcRegUser;
	}

	public void setVcRegUser(String vcRegUser) {
		this.vcRegUser = vcRegUser;
	}

	public String getVcRegIp() {
		return vcRegIp;
	}

	public void setVcRegIp(String vcRegIp) {
		this.vcRegIp = vcRegIp;
	}

	public String getVcHoliDayTp() {
		return vcHoliDayTp;
	}

	public void setVcHoliDayTp(String vcHoliDayTp) {
		this.vcHoliDayTp = vcHoliDayTp;
	}

	public String getVcBloomIdx() {
		return vcBloomIdx;
	}

	public void setVcBloomIdx(String vcBloomIdx) {
		this.vcBloomIdx = vcBloomIdx;
	}

	public String getVcBloomName() {
		return vcBloomName;
	}

	public void setVcBloomName(String vcBloomName) {
		this.vcBloomName = vcBloomName;
	}

	public String getVcHoliDayTimeName() {
		return vcHoliDayTimeName;
	}

	public void setVcHoliDayTimeName(String vcHoliDayTimeName) {
		this.vcHoliDayTimeName = vcHoliDayTimeName;
	}

	public String getVcHoliDayTimeIdx() {
		return vcHoliDayTimeIdx;
	}

	public void setVcHoliDayTimeIdx(String vcHoliDayTimeIdx) {
		this.vcHoliDayTimeIdx = vcHoliDayTimeIdx;
	}

	public String getVcSDate() {
		return vcSDate;
	}

	public void setVcSDate(String vcSDate) {
		this.vcSDate = vcSDate;
	}

	public String getVcEDate() {
		return vcEDate;
	}

	public void setVcEDate(String vcEDate) {
		this.vcEDate = vcEDate;
	}

	/**
	 * The *Data accessors expose the received values under their own property names, separate from
	 * vcBloomIdx and the other stored fields.
	 */
	public String getVcBloomIdxData() {
		return vcBloomIdxData;
	}

	public void setVcBloomIdxData(String vcBloomIdxData) {
		this.vcBloomIdxData = vcBloomIdxData;
	}

	public String getVcBloomNameData() {
		return vcBloomNameData;
	}

	public void setVcBloomNameData(String vcBloomNameData) {
		this.vcBloomNameData = vcBloomNameData;
	}

	public String getVcHoliDayTimeNameData() {
		return vcHoliDayTimeNameData;
	}

	public void setVcHoliDayTimeNameData(String vcHoliDayTimeNameData) {
		this.vcHoliDayTimeNameData = vcHoliDayTimeNameData;
	}

	/**
	 * The underscore in the method name makes the bean property vc_HoliDayTimeIdxData, so bindings
	 * must use that exact spelling.
	 */
	public String getVc_HoliDayTimeIdxData() {
		return vc_HoliDayTimeIdxData;
	}

	public void setVc_HoliDayTimeIdxData(String vc_HoliDayTimeIdxData) {
		this.vc_HoliDayTimeIdxData = vc_HoliDayTimeIdxData;
	}
	
	
	public String getSrch_bloom_name() {
		return srch_bloom_name;
	}

	public void setSrch_bloom_name(String srch_bloom_name) {
		this.srch_bloom_name = srch_bloom_name;
	}

	/**
	 * Returns the stored array itself rather than a copy, so any change the caller makes to its
	 * elements shows through this object.
	 */
	public String[] getSrch_holiday_name() {
		return srch_holiday_name;
	}

	/**
	 * Keeps the caller's array reference as is, so later changes to that array also change this
	 * filter.
	 */
	public void setSrch_holiday_name(String[] srch_holiday_name) {
		this.srch_holiday_name = srch_holiday_name;
	}
	public String getSrch_alt() {
		return srch_alt;
	}
	public void setSrch_alt(String srch_alt) {
		this.srch_alt = srch_alt;
	}
	public String getSrch_holiday_name_code() {
		return srch_holiday_name_code;
	}
	public void setSrch_holiday_name_code(String srch_holiday_name_code) {
		this.srch_holiday_name_code = srch_holiday_name_code;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	/**
	 * Because it is named getIsDomainAdmin and not isDomainAdmin, bean introspection sees a
	 * property called isDomainAdmin. The primitive boolean reads false until it is set.
	 */
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}
	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}
	public String getMyDomainList() {
		return myDomainList;
	}
	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}
	/**
	 * List form of the holiday-name filter, which is returned and stored by reference in the same
	 * way as the array form.
	 */
	public List<String> getSrch_holiday_nameArr() {
		return srch_holiday_nameArr;
	}
	public void setSrch_holiday_nameArr(List<String> srch_holiday_nameArr) {
		this.srch_holiday_nameArr = srch_holiday_nameArr;
	}
	public String getVc_holiday_s_date() {
		return vc_holiday_s_date;
	}
	public void setVc_holiday_s_date(String vc_holiday_s_date) {
		this.vc_holiday_s_date = vc_holiday_s_date;
	}
	public String getVc_holiday_e_date() {
		return vc_holiday_e_date;
	}
	public void setVc_holiday_e_date(String vc_holiday_e_date) {
		this.vc_holiday_e_date = vc_holiday_e_date;
	}

}
