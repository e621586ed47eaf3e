/*
 * Holds department and staff attributes as one mutable bean, built on ComDefaultVO, so that they
 * can be passed between layers as a single object. Nearly every member is a plain getter and
 * setter pair that stores and returns a field with no checking, so the order of calls does not
 * matter. Some fields start with non-null defaults: officePtIx is 10, officePtIsUse is "1", both
 * boolean flags are false, and the three phone parts and userAuthCode are empty strings. The only
 * derived values are getModify_dts and getRegister_dts, which format the stored Date fields as
 * text.
 */
package egovframework.rfc3.office.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

/**
 * 부서 부가정보 관련 VO
 */
public class OfficePartVO extends ComDefaultVO{
	
	/**
	 * 부서연관내용인덱스
	 */
	private long officePtSid;
	
	/**
	 * 글로벌메뉴에서 메뉴로 검색
	 */
	private String searchOffice;
	
	/**
	 * 부서코드
	 */
	private String officeCd;
	
	/**
	 * 추가 부서코드
	 */
	private String officeCd2;
	
	/**
	 * 추가 부서코드2
	 */
	private String officeCd3;
	
	/**
	 * 추가 부서코드3
	 */
	private String officeCd4;
	
	/**
	 * 사용자아이디
	 */
	private String userId;
	
	/**
	 * 사용자이름
	 */
	private String userNm;
	
	/**
	 * 콘텐츠 내부 직책
	 */
	private String ofcpsNm;
	
	/**
	 * 기관아이디
	 */
	private String orgnztId;
	
	/**
	 * 부서명
	 */
	private String officeNm;
	
	/**
	 * 복수 부서명
	 */
	private String officeNms;
	
	/**
	 * 직원명
	 */
	private String emplyrNm;
	
	/**
	 * 직원이메일주소
	 */
	private String emailAdres;
	
	/**
	 * 사무실전화번호
	 */
	private String officeTel;
	
	/**
	 * 사무실팩스번호
	 */
	private String officeFax;
	
	/**
	 * 부서순서
	 */
	private int officePtIx = 10;
	
	/**
	 * 부서사용여부
	 */
	private String officePtIsUse = "1";
	
	/**
	 * 부서메모
	 */
	private String officePtMemo;
	
	/**
	 * 업무그룹아이디
	 */
	private String sgroupId;
	
	/**
	 * 업무그룹명
	 */
	private String sgroupNm;	
	
	/**
	 * 검색조건에 때라 복수의 부서조회
	 */
	private String searchOfficeCondition;
	
	/**
	 * 부서정보가 있는지 검색
	 */
	private  boolean partListplug = false;
	
	/**
	 * 부서정보 사용여부
	 */
	private  boolean partIsUseplug = false;
	
	/**
	 * 휴대전화 첫자리
	 */
	private   String phoneFrist = "";
	
	/**
	 * 휴대전화 중간자리
	 */
	private   String phoneMiddle = "";
	
	/**
	 * 휴대전화 마지막자리
	 */
	private  String phoneEnd ="";
	
	/**
	 * 사용자권한 부서
	 */
	private String userAuthCode = "";
	
	/**
	 * 하부부서도 사용가능한지
	 */
	private String isEchelon;
	
	/**
	 * 다른 프로그램이 직원정보 조회
	 */
	private String isAnother;
	
	
	/**
	 * 다모아 아이디
	 */
	private String damoUser;
	
	/**
	 * 다모아 키
	 */
	private String damoKey;
	
	/**
	 * 부서깊이
	 */
	private int officdDps;

	/**
	 * 컨텐츠 아이디
	 */
	private long contentsSid;
	
	/**
	 * 내부정보부서코드1
	 */
	private String myOrganizationCode1;
	
	/**
	 * 내부정보부서코드2
	 */
	private String myOrganizationCode2;
	
	/**
	 * 내부정보부서코드3
	 */
	private String myOrganizationCode3;
	
	/**
	 * 내부정보부서코드4
	 */
	private String myOrganizationCode4;
	
	/**
	 * 내부정보부서깊이
	 */
	private int myOrganizationCodeDp;
	
	/**
	 * 페이징공통적용하기
	 */
	private String pagingCheck;
	
	/**
	 * 이동할부서아이디
	 */
	private String moveOfficeCd;
	
	/**
	 * 수정일시
	 */
	private Date modify_dt;
	
	/**
	 * 등록일시
	 */
	private Date register_dt;
	
	/**
	 * 핸드폰 첫번호
	 */
	private  String moblfristNo ;
	/**
	 * 핸드폰 가운데번호
	 */
	private  String moblmiddleNo;
	/**
	 * 핸드폰 끝자리번호
	 */
	private  String moblendNo;
	/**
	 * 비고
	 */
	private String etc;
	
	/**
	 * 신분
	 */
	private String emplyrSttusCode;
	
	/**
	 * 정규직구분
	 */
	private String regularType;
	
	/**
	 * 비활성화된부서
	 */
	private  String disableOfficePart;
	
	/**
	 * 부서순번
	 */
	private int officeRank;
	
	/**
	 * 부서도메인
	 */
	private String officeDomain;
	
	/**
	 * 메뉴명
	 */
	private String menuNm;
	
	/**
	 * 컨텐츠 아이디
	 */
	private long menuContentsSid;
	
	/**
	 * 수정일시
	 */
	private String modify_dts;
	
	/**
	 * 등록일시
	 */
	private String register_dts;
	
	public String getRegularType() {
		return regularType;
	}
	public void setRegularType(String regularType) {
		this.regularType = regularType;
	}
	public String getEmplyrSttusCode() {
		return emplyrSttusCode;
	}
	public void setEmplyrSttusCode(String emplyrSttusCode) {
		this.emplyrSttusCode = emplyrSttusCode;
	}
	public String getEtc() {
		return etc;
	}
	public void setEtc(String etc) {
		this.etc = etc;
	}
	public String getPagingCheck() {
		return pagingCheck;
	}
	public void setPagingCheck(String pagingCheck) {
		this.pagingCheck = pagingCheck;
	}
	/**
	 * The four myOrganizationCode fields and myOrganizationCodeDp are set independently, and
	 * nothing here checks that the depth matches how many codes are filled.
	 */
	public String getMyOrganizationCode1() {
		return myOrganizationCode1;
	}
	public void setMyOrganizationCode1(String myOrganizationCode1) {
		this.myOrganizationCode1 = myOrganizationCode1;
	}
	public String getMyOrganizationCode2() {
		return myOrganizationCode2;
	}
	public void setMyOrganizationCode2(String myOrganizationCode2) {
		this.myOrganizationCode2 = myOrganizationCode2;
	}
	public String getMyOrganizationCode3() {
		return myOrganizationCode3;
	}
	public void setMyOrganizationCode3(String myOrganizationCode3) {
		this.myOrganizationCode3 = myOrganizationCode3;
	}
	public String getMyOrganizationCode4() {
		return myOrganizationCode4;
	}
	public void setMyOrganizationCode4(String myOrganizationCode4) {
		this.myOrganizationCode4 = myOrganizationCode4;
	}
	/**
	 * This is a primitive int with no initializer, so it reads 0 until set, and 0 cannot be told
	 * apart from an explicit zero.
	 */
	public int getMyOrganizationCodeDp() {
		return myOrganizationCodeDp;
	}
	public void setMyOrganizationCodeDp(int myOrganizationCodeDp) {
		this.myOrganizationCodeDp = myOrganizationCodeDp;
	}
	/**
	 * Because this is a primitive long, it is 0 on a new object rather than null, so a caller
	 * cannot tell "not set" from a real 0.
	 */
	public long getOfficePtSid() {
		return officePtSid;
	}
	public void setOfficePtSid(long officePtSid) {
		this.officePtSid = officePtSid;
	}
	public String getOfficeCd() {
		return officeCd;
	}
	public void setOfficeCd(String officeCd) {
		this.officeCd = officeCd;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getOfficeTel() {
		return officeTel;
	}
	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}
	public String getOfficeFax() {
		return officeFax;
	}
	public void setOfficeFax(String officeFax) {
		this.officeFax = officeFax;
	}
	/**
	 * This returns 10 until setOfficePtIx is called, because the field has that initializer; the
	 * setter accepts any int, including negatives, with no range check.
	 */
	public int getOfficePtIx() {
		return officePtIx;
	}
	public void setOfficePtIx(int officePtIx) {
		this.officePtIx = officePtIx;
	}
	/**
	 * This returns "1" on a new object, because of the field initializer; the setter stores any
	 * string, including null, as given.
	 */
	public String getOfficePtIsUse() {
		return officePtIsUse;
	}
	public void setOfficePtIsUse(String officePtIsUse) {
		this.officePtIsUse = officePtIsUse;
	}
	public String getOfficePtMemo() {
		return officePtMemo;
	}
	public void setOfficePtMemo(String officePtMemo) {
		this.officePtMemo = officePtMemo;
	}
	public String getOfcpsNm() {
		return ofcpsNm;
	}
	public void setOfcpsNm(String ofcpsNm) {
		this.ofcpsNm = ofcpsNm;
	}
	public String getOrgnztId() {
		return orgnztId;
	}
	public void setOrgnztId(String orgnztId) {
		this.orgnztId = orgnztId;
	}
	public String getEmailAdres() {
		return emailAdres;
	}
	public void setEmailAdres(String emailAdres) {
		this.emailAdres = emailAdres;
	}

	public String getSgroupId() {
		return sgroupId;
	}

	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}

	/**
	 * officeCd2, officeCd3 and officeCd4 are separate from officeCd, and setting one never changes
	 * the others.
	 */
	public String getOfficeCd2() {
		return officeCd2;
	}

	public void setOfficeCd2(String officeCd2) {
		this.officeCd2 = officeCd2;
	}

	public String getOfficeCd3() {
		return officeCd3;
	}

	public void setOfficeCd3(String officeCd3) {
		this.officeCd3 = officeCd3;
	}

	public String getOfficeCd4() {
		return officeCd4;
	}

	public void setOfficeCd4(String officeCd4) {
		this.officeCd4 = officeCd4;
	}

	public String getOfficeNm() {
		return officeNm;
	}

	public void setOfficeNm(String officeNm) {
		this.officeNm = officeNm;
	}

	/**
	 * This is a single String; the class does not split or join it with officeNm.
	 */
	public String getOfficeNms() {
		return officeNms;
	}

	public void setOfficeNms(String officeNms) {
		this.officeNms = officeNms;
	}

	public String getUserNm() {
		return userNm;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public String getEmplyrNm() {
		return emplyrNm;
	}

	public void setEmplyrNm(String emplyrNm) {
		this.emplyrNm = emplyrNm;
	}

	public String getSearchOffice() {
		return searchOffice;
	}

	public void setSearchOffice(String searchOffice) {
		this.searchOffice = searchOffice;
	}

	public String getSearchOfficeCondition() {
		return searchOfficeCondition;
	}

	public void setSearchOfficeCondition(String searchOfficeCondition) {
		this.searchOfficeCondition = searchOfficeCondition;
	}

	/**
	 * This boolean accessor uses the get prefix rather than is; JavaBeans introspection accepts
	 * either form, so the property is still exposed as partListplug.
	 */
	public boolean getPartListplug() {
		return partListplug;
	}

	public void setPartListplug(boolean partListplug) {
		this.partListplug = partListplug;
	}

	/**
	 * This starts as false and changes only through setPartIsUseplug.
	 */
	public boolean getPartIsUseplug() {
		return partIsUseplug;
	}

	public void setPartIsUseplug(boolean partIsUseplug) {
		this.partIsUseplug = partIsUseplug;
	}

	public String getSgroupNm() {
		return sgroupNm;
	}

	public void setSgroupNm(String sgroupNm) {
		this.sgroupNm = sgroupNm;
	}

	
	/**
	 * The phone part fields start as "" rather than null, so joining the three parts on an object
	 * that was never set gives "" and not the text "null".
	 */
	public String getPhoneFrist() {
		return phoneFrist;
	}

	public void setPhoneFrist(String phoneFrist) {
		this.phoneFrist = phoneFrist;
	}

	public String getPhoneMiddle() {
		return phoneMiddle;
	}

	public void setPhoneMiddle(String phoneMiddle) {
		this.phoneMiddle = phoneMiddle;
	}

	public String getPhoneEnd() {
		return phoneEnd;
	}

	public void setPhoneEnd(String phoneEnd) {
		this.phoneEnd = phoneEnd;
	}

	/**
	 * This returns "" on a new object, not null, so callers can call String methods on it without
	 * a null check until someone passes null to the setter.
	 */
	public String getUserAuthCode() {
		return userAuthCode;
	}

	public void setUserAuthCode(String userAuthCode) {
		this.userAuthCode = userAuthCode;
	}

	public String getIsEchelon() {
		return isEchelon;
	}

	public void setIsEchelon(String isEchelon) {
		this.isEchelon = isEchelon;
	}

	public String getIsAnother() {
		return isAnother;
	}

	public void setIsAnother(String isAnother) {
		this.isAnother = isAnother;
	}

	/**
	 * This is an int with no initializer, so it reads 0 until set; any int is accepted.
	 */
	public int getOfficdDps() {
		return officdDps;
	}

	public void setOfficdDps(int officdDps) {
		this.officdDps = officdDps;
	}

	public String getOfficeDomain() {
		return officeDomain;
	}

	public void setOfficeDomain(String officeDomain) {
		this.officeDomain = officeDomain;
	}

	public String getMenuNm() {
		return menuNm;
	}

	public void setMenuNm(String menuNm) {
		this.menuNm = menuNm;
	}

	/**
	 * This is a separate field from contentsSid, and both default to 0.
	 */
	public long getMenuContentsSid() {
		return menuContentsSid;
	}

	public void setMenuContentsSid(long menuContentsSid) {
		this.menuContentsSid = menuContentsSid;
	}

	/**
	 * Setting this does not change officeCd; the two department codes are kept side by side.
	 */
	public String getMoveOfficeCd() {
		return moveOfficeCd;
	}

	public void setMoveOfficeCd(String moveOfficeCd) {
		this.moveOfficeCd = moveOfficeCd;
	}

	public String getDamoUser() {
		return damoUser;
	}

	public void setDamoUser(String damoUser) {
		this.damoUser = damoUser;
	}

	public String getDamoKey() {
		return damoKey;
	}

	public void setDamoKey(String damoKey) {
		this.damoKey = damoKey;
	}

	/**
	 * This returns the same Date reference that setModify_dt stored, with no copy, so changing
	 * that Date object later also changes what this returns and what getModify_dts formats.
	 */
	public Date getModify_dt() {
		return modify_dt;
	}

	/**
	 * The reference is stored as given, with no copy; a caller that later mutates the Date also
	 * changes this object's value.
	 */
	public void setModify_dt(Date modify_dt) {
		this.modify_dt = modify_dt;
	}

	/**
	 * Like modify_dt, this returns the stored reference itself, so callers share one mutable Date
	 * with this object.
	 */
	public Date getRegister_dt() {
		return register_dt;
	}

	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}

	/**
	 * This builds the string on every call by formatting modify_dt with the pattern yyyy-MM-dd: a
	 * four-digit year, a two-digit month and a two-digit day joined by hyphens, with the time of
	 * day dropped. The result follows any change made through setModify_dt, and the String field
	 * modify_dts has no setter.
	 */
	public String getModify_dts() {
		return EgovDateUtil.getDate(modify_dt, "yyyy-MM-dd");
	}

	/**
	 * As with getModify_dts, the text is derived from register_dt on each call in yyyy-MM-dd form,
	 * so two objects registered at different times on the same day give equal strings.
	 */
	public String getRegister_dts() {
		return EgovDateUtil.getDate(register_dt, "yyyy-MM-dd");
	}

	/**
	 * Unlike phoneFrist, this field has no initializer, so it is null until set; joining the three
	 * mobile parts of an unset object with + gives "nullnullnull".
	 */
	public String getMoblfristNo() {
		return moblfristNo;
	}

	public void setMoblfristNo(String moblfristNo) {
		this.moblfristNo = moblfristNo;
	}

	public String getMoblmiddleNo() {
		return moblmiddleNo;
	}

	public void setMoblmiddleNo(String moblmiddleNo) {
		this.moblmiddleNo = moblmiddleNo;
	}

	public String getMoblendNo() {
		return moblendNo;
	}

	public void setMoblendNo(String moblendNo) {
		this.moblendNo = moblendNo;
	}

	/**
	 * A primitive long, so it is 0 when never set.
	 */
	public long getContentsSid() {
		return contentsSid;
	}

	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}

	public String getDisableOfficePart() {
		return disableOfficePart;
	}

	public void setDisableOfficePart(String disableOfficePart) {
		this.disableOfficePart = disableOfficePart;
	}

	/**
	 * An int that defaults to 0; no ordering or uniqueness between departments is enforced here.
	 */
	public int getOfficeRank() {
		return officeRank;
	}

	public void setOfficeRank(int officeRank) {
		this.officeRank = officeRank;
	}
	
	
}
