/*
 * Carries one user's account, contact, organisation, permission, menu and search data as a mutable
 * bean built on ComDefaultVO, nearly all of it private fields behind plain get/set pairs. Three
 * getters derive text instead of returning a field: getSimpleCreate_dt, getSimpleModifyDate and
 * getSimplePwChangeDate each pass a Date field to EgovDateUtil.getDate with the pattern
 * yyyy-MM-dd. The matching Date must therefore be set before its text is read. Lists, arrays,
 * Dates and the nested OfficePartVO are stored and returned by reference, so callers share them
 * with this object. A few fields start with non-null defaults instead of null.
 */
package egovframework.rfc3.user.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;
import egovframework.rfc3.iam.vo.AuthoritesVO;
import egovframework.rfc3.office.vo.OfficePartVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An instance also carries whatever ComDefaultVO declares; no method shown here overrides or calls
 * into that base class.
 */
public class UserManageVO extends ComDefaultVO {

	private String uniqId;

    private String emplyrId; 
    
    private String emplyrNm;
    
    private String ihidnum;
    
    private String emplNo;

    /** 암호 */
    private String password;
    /** 비밀번호 확인 */
    private String password2;

    /** 비밀번호 확인 */
    private String passwordCnsr;
    /** 암호 힌트 */
    private String passwordHint;

    /** 우편번호 */
    private String zip;
    
    private String homeadres;

    private String detailAdres;
    
    private String areaNo;
    
    private String middleTelno;
    
    private String endTelno;
    
    private String moblfristNo;
    
    private String moblmiddleNo;
    
    private String moblendNo;

    /** 전화 */
    private String offmTelno;
    /** FAX */
    private String fxnum;

    /** 이메일 주소 */
    private String emailAdres;
    
    private String emailLoginPassword;
    /** 이메일 수신 여부 */
    private String emailYn = "0";
    /** 홈페이지 */
    private String homepage;
    /** 성별 */
    private String sexdstnCode;    // 성별구분코드 
    
    private String brthGubun; /* 양력/음력 구분(GUNMU:양력, LUNAR:음력) */
    /** 생일 */
    private String brth;
    /** 그룹 아이디 */
    private String sgroupId; 
    private String groupId;    // 그룹ID
    private String insttCode;    // 기관코드
    private String orgnztId;    // 조직 ID
    private String ofcpsNm;    // 직위명
    private String emplyrSttusCode;    // 사용자 상태코드
    private String emplyrSttusCodeTemp; //사용자 상태 변경 전 임시값
    /**
     * The initialiser runs for every new instance, so getEmailSttusCode returns "T" rather than
     * null until setEmailSttusCode is called.
     */
    private String emailSttusCode = "T";    // 이메일 인증 여부 default = 미인증상태.
    
    private String subDn; /* - 기존의 고유 ID 필드에 덮어씌운다. */

	/** 프로파일 이미지 파일명 */
    private String photoImage;
     
    /**
     * Source of the text returned by getSimpleCreate_dt; setting this Date is what changes that
     * text.
     */
    private Date sbscrbDe; /* 가입 일자 */
    
    /**
     * Source of getSimpleModifyDate, which formats it as yyyy-MM-dd.
     */
    private Date modifyDate; /* 수정일자 */
    
    /**
     * Source of getSimplePwChangeDate, which formats it as yyyy-MM-dd.
     */
    private Date pwChangeDate; /* 비밀번호 변경 일자 */
    
    /**
     * A primitive int, so it reads 0 rather than null until setUserLevel is called, and the setter
     * stores any int exactly as given.
     */
    private int userLevel = 0; /* 사용자 레벨(1-9) */
    private String officeCd; /* 사업소 부서코드 */
    private String officeCd2; /* 사업소 부서코드 */
    private String officeCd3; /* 사업소 부서코드 */
    private String officeCd4; /* 사업소 부서코드 */
    
    private String userEtc1; /* 기타1 */
    private String userEtc2; /* 기타2 */
    private String userEtc3; /* 기타3 */
    private String userEtc4; /* 기타4 */
    private String userEtc5; /* 기타5 */
    private String userEtc6; /* 기타6 */
    private String userEtc7; /* 기타7 */
    private String userEtc8; /* 기타8 */
    private String userEtc9; /* 기타9 */
    private String userEtc10; /* 기타10 */
    
    /**
     * Primitive int: it reads 0 when never set and can never hold null.
     */
    private int officePtIx;
    
    private String type; /* 구분 */

    /** 암호 */
    private String oldPassword;

	private String roleId;
	
	private String roleNm; /* 역할명 */
	
	private String groupNm; /* 상위부서명 */
	
	private String sgroupNm; /* 부서명 */
	
	private String simpleCreate_dt; //목록에서 보여지는 포맷 
	
	private String mberTy; //회원유형
	
	/**
	 * Kept as a String rather than a Date, so its format is whatever the caller supplies; nothing
	 * in this class parses it.
	 */
	private  String sbscrbDeBegin; //검색 등록일자 시작일자
	
	private String sbscrbDeEnd; //검색 등록일자 종료일자
	
	/**
	 * The accessors are isRoleAdmin and setRoleAdmin, so under JavaBeans naming the property is
	 * roleAdmin, not isRoleAdmin; code that binds by property name must use roleAdmin.
	 */
	private boolean isRoleAdmin;
	
	private String groupRoleNm; //권한그룹명
	private String imgfile;
	private String officeNms; /* 위치정보시스템 소속부서 명 */
	private String officepartSttusCode;    // 부서사용 상태
	
	//권한그룹 리스트
	private List<AuthoritesVO> groupAuthorList = new ArrayList<AuthoritesVO>();
	//권한그룹 해당 메뉴별 선택된 권한 리스트
	private List<AuthoritesVO> userAuthorList = new ArrayList<AuthoritesVO>();
	
	/**** 메뉴 ****/
	private String menuCd;
	/**
	 * Primitive long, as is contentsRtnSid, so both read 0 until set and cannot be null.
	 */
	private long contentsSid;
	private String completeUrl;
	private String menuRtnCd;
	private long contentsRtnSid;
	private String failUrl;
	/**** 메뉴 ****/
	
	private String userAuthCode;
	private String loginFirstEventYn;
	
	/**
	 * Held by reference: changes made through the object returned by getOfficePartVO alter the
	 * object this bean holds.
	 */
	private OfficePartVO officePartVO;
	
	private String orgnztIdSearch;
	
	private Date lastLoginDate;
	
	/**
	 * Starts false on every new instance. Its getter uses the get prefix rather than is, which
	 * JavaBeans naming also accepts for a boolean.
	 */
	private boolean excelDownAuth  = false;
	
	private String officePtMemo;    //사업소 팀 정보
	private String officerealcode;    //관에 대한 code
	private String eminwonUserState;    //이민원 사용자상태.1승인2미승인3탈퇴4유보5거부
	/**
	 * Primitive int, so an unset value reads 0.
	 */
	private int officeDp;    //팀 정보 
	private String damoUser;
	private String damoKey;
	
	private String workCode;  
	private String workNm;
	private String engmSe;
	private String licenseSid;
	private String beaconSid;
	
	private String officeFax; //사업장 fax
	private String officeTel; //사업장 전화번호
	private String regularType; //정규직 or 계약직
	
	private String eminwonPartHp; //담당자 전화번호
	
	/**
	 * This array, like menuRolearr, menuCdArray and usercheckList, is stored and returned as the
	 * same reference. Editing an element of a returned array edits this object's data, and a null
	 * array passes through unchanged.
	 */
	private String[] userCopyRole; //사용자 복사 선택된 권한명
	
	private String[] menuRolearr;

	private String notUniqId;//계정 중복 값
	
	private String roleCheck;
	
	/**
	 * Primitive long, so it reads 0 until setOfficePtSid is called.
	 */
	private long officePtSid; //부서 고유아이디
	
	private String menuAdminCehck; //메뉴담당자
	
	private String deleteUser;
	
	private String[] menuCdArray;
	
	private String userCheck; //중복체크 결과 값
	
	private String[] usercheckList; //중복체크 해제된코드(관+팀+이름)
	
	
	public String getRegularType() {
		return regularType;
	}

	public void setRegularType(String regularType) {
		this.regularType = regularType;
	}

	public String getEmplyrSttusCodeTemp() {
		return emplyrSttusCodeTemp;
	}

	public void setEmplyrSttusCodeTemp(String emplyrSttusCodeTemp) {
		this.emplyrSttusCodeTemp = emplyrSttusCodeTemp;
	}

	/**
	 * Returns false unless setExcelDownAuth(true) was called, because the field starts false.
	 */
	public boolean getExcelDownAuth() {
		return excelDownAuth;
	}

	public void setExcelDownAuth(boolean excelDownAuth) {
		this.excelDownAuth = excelDownAuth;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}
	
	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public String getOrgnztIdSearch() {
		return orgnztIdSearch;
	}

	public void setOrgnztIdSearch(String orgnztIdSearch) {
		this.orgnztIdSearch = orgnztIdSearch;
	}

	public String getPassword2() {
		return password2;
	}

	public void setPassword2(String password2) {
		this.password2 = password2;
	}

	public OfficePartVO getOfficePartVO() {
		return officePartVO;
	}

	/**
	 * Keeps the caller's object itself, so later changes the caller makes to it are visible
	 * through getOfficePartVO.
	 */
	public void setOfficePartVO(OfficePartVO officePartVO) {
		this.officePartVO = officePartVO;
	}

	public String getLoginFirstEventYn() {
		return loginFirstEventYn;
	}

	public void setLoginFirstEventYn(String loginFirstEventYn) {
		this.loginFirstEventYn = loginFirstEventYn;
	}

	public String getMenuCd() {
		return menuCd;
	}

	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}

	public long getContentsSid() {
		return contentsSid;
	}

	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}

	public String getCompleteUrl() {
		return completeUrl;
	}

	public void setCompleteUrl(String completeUrl) {
		this.completeUrl = completeUrl;
	}

	public String getMenuRtnCd() {
		return menuRtnCd;
	}

	public void setMenuRtnCd(String menuRtnCd) {
		this.menuRtnCd = menuRtnCd;
	}

	public long getContentsRtnSid() {
		return contentsRtnSid;
	}

	public void setContentsRtnSid(long contentsRtnSid) {
		this.contentsRtnSid = contentsRtnSid;
	}

	public String getFailUrl() {
		return failUrl;
	}

	public void setFailUrl(String failUrl) {
		this.failUrl = failUrl;
	}

	/**
	 * Not null on a fresh instance, because the field starts as an empty ArrayList, but after
	 * setGroupAuthorList(null) it returns null. The live list is returned, so adding to or
	 * clearing it changes this object.
	 */
	public List<AuthoritesVO> getGroupAuthorList() {
		return groupAuthorList;
	}

	/**
	 * Replaces the list reference outright: the initial empty list is dropped, and null or a list
	 * shared with the caller is kept as given.
	 */
	public void setGroupAuthorList(List<AuthoritesVO> groupAuthorList) {
		this.groupAuthorList = groupAuthorList;
	}

	/**
	 * Follows the same rules as getGroupAuthorList: starts as an empty list, returns the held list
	 * itself, and returns whatever a setter stored, including null.
	 */
	public List<AuthoritesVO> getUserAuthorList() {
		return userAuthorList;
	}

	/**
	 * Replaces the held list with the caller's reference. Later changes the caller makes to that
	 * list show up here.
	 */
	public void setUserAuthorList(List<AuthoritesVO> userAuthorList) {
		this.userAuthorList = userAuthorList;
	}

	public String getGroupRoleNm() {
		return groupRoleNm;
	}

	public void setGroupRoleNm(String groupRoleNm) {
		this.groupRoleNm = groupRoleNm;
	}

	public boolean isRoleAdmin() {
		return isRoleAdmin;
	}

	public void setRoleAdmin(boolean isRoleAdmin) {
		this.isRoleAdmin = isRoleAdmin;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	/**
	 * Returns the stored Date itself. Date is mutable, so calling setTime on the result changes
	 * this object's value and the text getSimpleCreate_dt produces.
	 */
	public Date getSbscrbDe() {
		return sbscrbDe;
	}

	/**
	 * Stores the caller's Date reference, so later changes to that Date object change
	 * getSimpleCreate_dt's output too.
	 */
	public void setSbscrbDe(Date sbscrbDe) {
		this.sbscrbDe = sbscrbDe;
	}

	public String getUniqId() {
		return uniqId;
	}

	public void setUniqId(String uniqId) {
		this.uniqId = uniqId;
	}

	public String getAreaNo() {
		return areaNo;
	}

	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}

	public String getBrth() {
		return brth;
	}

	public void setBrth(String brth) {
		this.brth = brth;
	}

	public String getDetailAdres() {
		return detailAdres;
	}

	public void setDetailAdres(String detailAdres) {
		this.detailAdres = detailAdres;
	}

	public String getEmailAdres() {
		return emailAdres;
	}

	public void setEmailAdres(String emailAdres) {
		this.emailAdres = emailAdres;
	}
	public String getEmailLoginPassword() {
		return emailLoginPassword;
	}

	public void setEmailLoginPassword(String emailLoginPassword) {
		this.emailLoginPassword = emailLoginPassword;
	}

	public String getEmplNo() {
		return emplNo;
	}

	public void setEmplNo(String emplNo) {
		this.emplNo = emplNo;
	}

	public String getEmplyrId() {
		return emplyrId;
	}

	public void setEmplyrId(String emplyrId) {
		this.emplyrId = emplyrId;
	}

	public String getEmplyrNm() {
		return emplyrNm;
	}

	public void setEmplyrNm(String emplyrNm) {
		this.emplyrNm = emplyrNm;
	}

	public String getEmplyrSttusCode() {
		return emplyrSttusCode;
	}

	public void setEmplyrSttusCode(String emplyrSttusCode) {
		this.emplyrSttusCode = emplyrSttusCode;
	}

	public String getEmailSttusCode() {
		return emailSttusCode;
	}

	public void setEmailSttusCode(String emailSttusCode) {
		this.emailSttusCode = emailSttusCode;
	}

	public String getFxnum() {
		return fxnum;
	}

	public void setFxnum(String fxnum) {
		this.fxnum = fxnum;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getHomeadres() {
		return homeadres;
	}

	public void setHomeadres(String homeadres) {
		this.homeadres = homeadres;
	}

	public String getEndTelno() {
		return endTelno;
	}

	public void setEndTelno(String endTelno) {
		this.endTelno = endTelno;
	}

	public String getMiddleTelno() {
		return middleTelno;
	}

	public void setMiddleTelno(String middleTelno) {
		this.middleTelno = middleTelno;
	}

	public String getIhidnum() {
		return ihidnum;
	}

	public void setIhidnum(String ihidnum) {
		this.ihidnum = ihidnum;
	}

	public String getInsttCode() {
		return insttCode;
	}

	public void setInsttCode(String insttCode) {
		this.insttCode = insttCode;
	}


	
	
	public String getMberTy() {
		return mberTy;
	}

	public void setMberTy(String mberTy) {
		this.mberTy = mberTy;
	}

	public String getOfcpsNm() {
		return ofcpsNm;
	}

	public void setOfcpsNm(String ofcpsNm) {
		this.ofcpsNm = ofcpsNm;
	}

	public String getOffmTelno() {
		return offmTelno;
	}

	public void setOffmTelno(String offmTelno) {
		this.offmTelno = offmTelno;
	}

	public String getOrgnztId() {
		return orgnztId;
	}

	public void setOrgnztId(String orgnztId) {
		this.orgnztId = orgnztId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPasswordCnsr() {
		return passwordCnsr;
	}

	public void setPasswordCnsr(String passwordCnsr) {
		this.passwordCnsr = passwordCnsr;
	}

	public String getPasswordHint() {
		return passwordHint;
	}

	public void setPasswordHint(String passwordHint) {
		this.passwordHint = passwordHint;
	}

	public String getSbscrbDeBegin() {
		return sbscrbDeBegin;
	}

	public void setSbscrbDeBegin(String sbscrbDeBegin) {
		this.sbscrbDeBegin = sbscrbDeBegin;
	}
	
	public String getSbscrbDeEnd() {
		return sbscrbDeEnd;
	}

	public void setSbscrbDeEnd(String sbscrbDeEnd) {
		this.sbscrbDeEnd = sbscrbDeEnd;
	}

	public String getSexdstnCode() {
		return sexdstnCode;
	}

	public void setSexdstnCode(String sexdstnCode) {
		this.sexdstnCode = sexdstnCode;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getSubDn() {
		return subDn;
	}

	public void setSubDn(String subDn) {
		this.subDn = subDn;
	}
	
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

	public String getBrthGubun() {
		return brthGubun;
	}

	public void setBrthGubun(String brthGubun) {
		this.brthGubun = brthGubun;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	public String getSgroupId() {
		return sgroupId;
	}

	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}

	public String getUserEtc1() {
		return userEtc1;
	}

	public void setUserEtc1(String userEtc1) {
		this.userEtc1 = userEtc1;
	}

	public String getUserEtc2() {
		return userEtc2;
	}

	public void setUserEtc2(String userEtc2) {
		this.userEtc2 = userEtc2;
	}

	public String getUserEtc3() {
		return userEtc3;
	}

	public void setUserEtc3(String userEtc3) {
		this.userEtc3 = userEtc3;
	}

	public String getUserEtc4() {
		return userEtc4;
	}

	public void setUserEtc4(String userEtc4) {
		this.userEtc4 = userEtc4;
	}

	public String getUserEtc5() {
		return userEtc5;
	}

	public void setUserEtc5(String userEtc5) {
		this.userEtc5 = userEtc5;
	}

	public String getUserEtc6() {
		return userEtc6;
	}

	public void setUserEtc6(String userEtc6) {
		this.userEtc6 = userEtc6;
	}

	public String getUserEtc7() {
		return userEtc7;
	}

	public void setUserEtc7(String userEtc7) {
		this.userEtc7 = userEtc7;
	}

	public String getUserEtc8() {
		return userEtc8;
	}

	public void setUserEtc8(String userEtc8) {
		this.userEtc8 = userEtc8;
	}

	public String getUserEtc9() {
		return userEtc9;
	}

	public void setUserEtc9(String userEtc9) {
		this.userEtc9 = userEtc9;
	}

	public String getUserEtc10() {
		return userEtc10;
	}

	public void setUserEtc10(String userEtc10) {
		this.userEtc10 = userEtc10;
	}

	/**
	 * Returns "0" on an instance where setEmailYn was never called, because the field is
	 * initialised to that value rather than null.
	 */
	public String getEmailYn() {
		return emailYn;
	}

	public void setEmailYn(String emailYn) {
		this.emailYn = emailYn;
	}

	public String getPhotoImage() {
		return photoImage;
	}

	public void setPhotoImage(String photoImage) {
		this.photoImage = photoImage;
	}

	/**
	 * Returns 0 on an instance where setUserLevel was never called, since the primitive field
	 * cannot be null.
	 */
	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public String getRoleNm() {
		return roleNm;
	}

	public void setRoleNm(String roleNm) {
		this.roleNm = roleNm;
	}
	
	public String getGroupNm() {
		return groupNm;
	}

	public void setGroupNm(String groupNm) {
		this.groupNm = groupNm;
	}

	
	public String getSgroupNm() {
		return sgroupNm;
	}

	public void setSgroupNm(String sgroupNm) {
		this.sgroupNm = sgroupNm;
	}

	/**
	 * Reads sbscrbDe, not the simpleCreate_dt field, and formats it through EgovDateUtil.getDate
	 * with pattern yyyy-MM-dd: a four-digit year and two-digit month and day joined by hyphens.
	 * The result follows setSbscrbDe, not setSimpleCreate_dt.
	 */
	public String getSimpleCreate_dt() {
		return EgovDateUtil.getDate(sbscrbDe, "yyyy-MM-dd");
	}

	public String getOfficeCd() {
		return officeCd;
	}

	public void setOfficeCd(String officeCd) {
		this.officeCd = officeCd;
	}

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
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImgfile() {
		return imgfile;
	}

	public void setImgfile(String imgfile) {
		this.imgfile = imgfile;
	}

	public String getOfficeNms() {
		return officeNms;
	}

	public void setOfficeNms(String officeNms) {
		this.officeNms = officeNms;
	}

	public void setSimpleCreate_dt(String simpleCreate_dt) {
		this.simpleCreate_dt = simpleCreate_dt;
	}
	
	public String getOfficepartSttusCode() {
		return officepartSttusCode;
	}

	public void setOfficepartSttusCode(String officepartSttusCode) {
		this.officepartSttusCode = officepartSttusCode;
	}

	/**
	 * Returns the stored Date itself, so mutating the result changes what getSimpleModifyDate
	 * later formats.
	 */
	public Date getModifyDate() {
		return modifyDate;
	}
	
	public String getUserAuthCode() {
		return userAuthCode;
	}

	public void setUserAuthCode(String userAuthCode) {
		this.userAuthCode = userAuthCode;
	}

	/**
	 * Stores the caller's Date reference, so later changes to that object show up in
	 * getSimpleModifyDate.
	 */
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	/**
	 * Formats modifyDate with the same yyyy-MM-dd pattern. It has no field or setter of its own,
	 * so its text always follows setModifyDate.
	 */
	public String getSimpleModifyDate() {
		return EgovDateUtil.getDate(modifyDate, "yyyy-MM-dd");
	}

	/**
	 * Returns the stored Date itself, so mutating it changes what getSimplePwChangeDate produces.
	 */
	public Date getPwChangeDate() {
		return pwChangeDate;
	}

	/**
	 * Stores the caller's Date reference. getSimplePwChangeDate formats whatever this object holds
	 * at the moment it is called.
	 */
	public void setPwChangeDate(Date pwChangeDate) {
		this.pwChangeDate = pwChangeDate;
	}

	/**
	 * Formats pwChangeDate with pattern yyyy-MM-dd. To change its output, change the Date, since
	 * no setter exists for this text.
	 */
	public String getSimplePwChangeDate() {
		return EgovDateUtil.getDate(pwChangeDate, "yyyy-MM-dd");
	}

	
	public String getOfficePtMemo() {
		return officePtMemo;
	}

	public void setOfficePtMemo(String officePtMemo) {
		this.officePtMemo = officePtMemo;
	}

	public String getOfficerealcode() {
		return officerealcode;
	}

	public void setOfficerealcode(String officerealcode) {
		this.officerealcode = officerealcode;
	}

	public String getEminwonUserState() {
		return eminwonUserState;
	}

	public void setEminwonUserState(String eminwonUserState) {
		this.eminwonUserState = eminwonUserState;
	}

	/**
	 * Returns 0 when setOfficeDp was never called, because the field is a primitive int.
	 */
	public int getOfficeDp() {
		return officeDp;
	}

	public void setOfficeDp(int officeDp) {
		this.officeDp = officeDp;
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

	public String getWorkCode() {
		return workCode;
	}

	public void setWorkCode(String workCode) {
		this.workCode = workCode;
	}

	public String getWorkNm() {
		return workNm;
	}

	public void setWorkNm(String workNm) {
		this.workNm = workNm;
	}

	public String getEngmSe() {
		return engmSe;
	}

	public void setEngmSe(String engmSe) {
		this.engmSe = engmSe;
	}

	public String getLicenseSid() {
		return licenseSid;
	}

	public void setLicenseSid(String licenseSid) {
		this.licenseSid = licenseSid;
	}

	public String getBeaconSid() {
		return beaconSid;
	}

	public void setBeaconSid(String beaconSid) {
		this.beaconSid = beaconSid;
	}

	/**
	 * Returns 0 when setOfficePtIx was never called.
	 */
	public int getOfficePtIx() {
		return officePtIx;
	}

	public void setOfficePtIx(int officePtIx) {
		this.officePtIx = officePtIx;
	}

	public String getOfficeFax() {
		return officeFax;
	}

	public void setOfficeFax(String officeFax) {
		this.officeFax = officeFax;
	}

	public String getOfficeTel() {
		return officeTel;
	}

	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}

	public String getEminwonPartHp() {
		return eminwonPartHp;
	}

	public void setEminwonPartHp(String eminwonPartHp) {
		this.eminwonPartHp = eminwonPartHp;
	}

	/**
	 * Returns the held array itself, not a copy, so writes into it change this object. It returns
	 * null when nothing was set.
	 */
	public String[] getUserCopyRole() {
		return userCopyRole;
	}

	/**
	 * Keeps the caller's array reference, so later writes by the caller into that array are
	 * visible here.
	 */
	public void setUserCopyRole(String[] userCopyRole) {
		this.userCopyRole = userCopyRole;
	}

	public String getNotUniqId() {
		return notUniqId;
	}

	public void setNotUniqId(String notUniqId) {
		this.notUniqId = notUniqId;
	}

	public String getRoleCheck() {
		return roleCheck;
	}

	public void setRoleCheck(String roleCheck) {
		this.roleCheck = roleCheck;
	}

	/**
	 * Returns 0 when setOfficePtSid was never called, since the field is a primitive long.
	 */
	public long getOfficePtSid() {
		return officePtSid;
	}

	public void setOfficePtSid(long officePtSid) {
		this.officePtSid = officePtSid;
	}

	/**
	 * Follows the same shared-array rule as getUserCopyRole: the held array itself, or null if
	 * never set.
	 */
	public String[] getMenuRolearr() {
		return menuRolearr;
	}

	/**
	 * Stores the given array reference without copying it.
	 */
	public void setMenuRolearr(String[] menuRolearr) {
		this.menuRolearr = menuRolearr;
	}

	public String getMenuAdminCehck() {
		return menuAdminCehck;
	}

	public void setMenuAdminCehck(String menuAdminCehck) {
		this.menuAdminCehck = menuAdminCehck;
	}

	/**
	 * Returns the held array itself, so element changes by the caller alter this object; null if
	 * never set.
	 */
	public String[] getMenuCdArray() {
		return menuCdArray;
	}

	/**
	 * Stores the caller's array reference as is, including null.
	 */
	public void setMenuCdArray(String[] menuCdArray) {
		this.menuCdArray = menuCdArray;
	}

	public String getUserCheck() {
		return userCheck;
	}

	public void setUserCheck(String userCheck) {
		this.userCheck = userCheck;
	}

	/**
	 * Returns the held array itself, or null if never set; writes into it alter this object.
	 */
	public String[] getUsercheckList() {
		return usercheckList;
	}

	/**
	 * Keeps the caller's array reference without copying, so later changes to it show up here.
	 */
	public void setUsercheckList(String[] usercheckList) {
		this.usercheckList = usercheckList;
	}

	public String getDeleteUser() {
		return deleteUser;
	}

	public void setDeleteUser(String deleteUser) {
		this.deleteUser = deleteUser;
	}
	
}
