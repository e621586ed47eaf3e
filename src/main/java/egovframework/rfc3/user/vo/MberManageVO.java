package egovframework.rfc3.user.vo;

import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;
import egovframework.rfc3.iam.vo.AuthoritesVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/******************************************
 * 일반사용자 기본 Value Object
 *****************************************/
public class MberManageVO extends ComDefaultVO {
    /** 고유아이디 */
    private String uniqId;
    /** 아이디 */
    private String mberId;
    /** 이름 */
    private String mberNm;
    /** 주민등록번호 */
    private String ihidnum;
    /** 이용자 비밀번호 */
    private String password;
    /** 비밀번호 확인시 비밀번호  */
    private String password2;
    /** 비밀번호 암호화  */
    private String passwordCnsr;
    /** 비밀번호 힌트 */
    private String passwordHint;
    /** 전화번호 지역번호 */
    private String areaNo;
    /** 전화번호 중간번호 */
    private String middleTelno;
    /** 전화번호 끝번호 */
    private String endTelno;
    /** 휴대전화 첫번호 */
    private String moblfristNo;
    /** 휴대전화 중간번호 */
    private String moblmiddleNo;
    /** 휴대전화 끝번호 */
    private String moblendNo;
    /** 이용자 팩스번호 */
    private String mberFxnum;
    /** 우편번호 */
    private String zip;
    /** 주소 */
    private String adres;
    /** 상세주소 */
    private String detailAdres;
    /** 사용자 상태 */
    private String mberSttusCode;
    /** 이용자 이메일 주소 */
    private String emailAdres;
    /** 이메일 수신여부 */
    private String emailYn;
    /** 이용자 홈페이지 */
    private String homepage;
    /** 이용자 성별 */
    private String sexdstnCode;
    /** 생년월일구분 */
    private String brthGubun;
    /** 생년월일 */
    private String brth;
    /**사이트 그룹 아이디  */
    private String sgroupId;
    /**사이트 그룹 명 */
    private String sgroupNm;
    /**그룹 명 */
    private String groupNm;
    /**권한 명 */
    private String roleNm;
    /**simple create dt */
    private String simpleCreate_dt;
    /** 이용자 그룹아이디 */
    private String groupId;
    /** 회원구분 */
    private String userTy;
    /** 학년 */
    private String hakYear;
   	/** 학과 */
   	private String hakYeon;
   	/** 반 */
   	private String banNo;

    /** 가입일자 */
    private Date   sbscrbDe;
    /** 최종수정일자 */
    private Date   modifyDate;
    /** 비밀번호 변경일자 */
    private Date   pwChangeDate;
    /** 등록 사진 파일명 */
    private String photoImage;
    /** 사용자 레벨 */
    private int userLevel = 0;
    /**보호자명 */
    private String parentName;
    /**보호자전화번호 */
    private String parentTel;
    /**사용자 권한 */
    private String userAuthCode;
    /**사용자기타1 */
    private String userEtc1;
    /**사용자기타2 */
    private String userEtc2;
    /**사용자기타3 */
    private String userEtc3;
    /**사용자기타4 */
    private String userEtc4;
    /**사용자기타5 */
    private String userEtc5;
    /**사용자기타6 */
    private String userEtc6;
    /**사용자기타7 */
    private String userEtc7;
    /**사용자기타8 */
    private String userEtc8;
    /**사용자기타9 */
    private String userEtc9;
    /**사용자기타10 */
    private String userEtc10;
    /**1차 분류코드 */
    private CategoryCode1VO categoryCode1VO;
    /**2차 분류코드 */
    private CategoryCode2VO categoryCode2VO;
    /**sub dn */
    private String subDn;
    /**old password */
    private String oldPassword = "";
    /**이미지첨부컬럼 */
    private String imgfile;
    /** roleAdmin */
    private boolean isRoleAdmin;
    /**그룹Role 명 */
    private String groupRoleNm;
    /**role id */
    private String roleId;
    /**menu code*/
	private String menuCd;
	/** 
	 * contentsSid
	 */
	private long contentsSid;
	/** 
	 * completeUrl: 세션 갱신 후 가야할 url 
	 */
	private String completeUrl;
	/** 
	 * menuRtnCd: 메뉴코드(반환용)
	 */
	private String menuRtnCd;
	/** 
	 * contentsRtnSid
	 */
	private long contentsRtnSid;
	/** 
	 * failUrl: 실패시 가야할 url 
	 */
	private String failUrl;
	/** 그룹 권한 리스트 */
	private List<AuthoritesVO> groupAuthorList = new ArrayList<AuthoritesVO>();
	/** 사용자 권한 리스트 */
	private List<AuthoritesVO> userAuthorList  = new ArrayList<AuthoritesVO>();
	/** 로그인 첫이벤트 여부*/
	private String loginFirstEventYn;
	/** 가입경로*/
	private String signUpapproach;
    /**만 14세 미만? "Y":"N"*/
    private String user14check;
    /**본인인증 완료 여부 */
    private String certCheck;
    /** 최근로그인 일자 */
    private Date lastLoginDate;
    /** rest request 구분*/
    private String restMode;
    /** id  */
    private String id;
    /** 구분자  */
    private String gubun;
    /** 임시비번  */
    private String key;
    /** 사용자구분*/
	private String userSe;
	/** 암호화된 데이터 */
	private String allKey;
	/** 다모아 토큰으로 받은 아이디 */
	private String damoUser;
	/** 다모아 토큰 */
	private String damoKey;
	
	
	public String getAllKey() {
		return allKey;
	}

	public void setAllKey(String allKey) {
		this.allKey = allKey;
	}

	public String getUserSe() {
		return userSe;
	}

	public void setUserSe(String userSe) {
		this.userSe = userSe;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getGubun() {
		return gubun;
	}

	public void setGubun(String gubun) {
		this.gubun = gubun;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRestMode() {
		return restMode;
	}

	public void setRestMode(String restMode) {
		this.restMode = restMode;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public String getCertCheck() {
		return certCheck;
	}

	public void setCertCheck(String certCheck) {
		this.certCheck = certCheck;
	}

	public String getUser14check() {
		return user14check;
	}

	public void setUser14check(String user14check) {
		this.user14check = user14check;
	}

	public String getSignUpapproach() {
		return signUpapproach;
	}

	public void setSignUpapproach(String signUpapproach) {
		this.signUpapproach = signUpapproach;
	}
	
	public String getLoginFirstEventYn() {
		return loginFirstEventYn;
	}

	public void setLoginFirstEventYn(String loginFirstEventYn) {
		this.loginFirstEventYn = loginFirstEventYn;
	}

	/**
	 * The list starts as an empty ArrayList, so this getter returns null only if the setter was
	 * given null. Callers receive the live list, so changes they make to it are seen by this
	 * object.
	 */
	public List<AuthoritesVO> getGroupAuthorList() {
		return groupAuthorList;
	}

	/**
	 * The caller's list is stored by reference with no copy. Later changes to that list show up
	 * here.
	 */
	public void setGroupAuthorList(List<AuthoritesVO> groupAuthorList) {
		this.groupAuthorList = groupAuthorList;
	}

	/**
	 * The list starts empty rather than null. As with the group list, the returned list is the one
	 * this object holds.
	 */
	public List<AuthoritesVO> getUserAuthorList() {
		return userAuthorList;
	}

	/**
	 * The reference is stored as given, so passing null makes getUserAuthorList return null.
	 */
	public void setUserAuthorList(List<AuthoritesVO> userAuthorList) {
		this.userAuthorList = userAuthorList;
	}

	/**
	 * The field starts as an empty string, so this returns null only after setOldPassword(null).
	 */
	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	/**
	 * @return the uniqId
	 */
	public String getUniqId() {
		return uniqId;
	}

	/**
	 * @param uniqId the uniqId to set
	 */
	public void setUniqId(String uniqId) {
		this.uniqId = uniqId;
	}

	/**
	 * @return the userTy
	 */
	public String getUserTy() {
		return userTy;
	}

	/**
	 * @param userTy the userTy to set
	 */
	public void setUserTy(String userTy) {
		this.userTy = userTy;
	}

	/**
	 * @return the adres
	 */
	public String getAdres() {
		return adres;
	}

	/**
	 * @param adres the adres to set
	 */
	public void setAdres(String adres) {
		this.adres = adres;
	}

	/**
	 * @return the detailAdres
	 */
	public String getDetailAdres() {
		return detailAdres;
	}

	/**
	 * @param detailAdres the detailAdres to set
	 */
	public void setDetailAdres(String detailAdres) {
		this.detailAdres = detailAdres;
	}

	/**
	 * @return the endTelno
	 */
	public String getEndTelno() {
		return endTelno;
	}

	/**
	 * @param endTelno the endTelno to set
	 */
	public void setEndTelno(String endTelno) {
		this.endTelno = endTelno;
	}

	/**
	 * @return the mberFxnum
	 */
	public String getMberFxnum() {
		return mberFxnum;
	}

	/**
	 * @param mberFxnum the mberFxnum to set
	 */
	public void setMberFxnum(String mberFxnum) {
		this.mberFxnum = mberFxnum;
	}

	/**
	 * @return the groupId
	 */
	public String getGroupId() {
		return groupId;
	}

	/**
	 * @param groupId the groupId to set
	 */
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * @return the ihidnum
	 */
	public String getIhidnum() {
		return ihidnum;
	}

	/**
	 * @param ihidnum the ihidnum to set
	 */
	public void setIhidnum(String ihidnum) {
		this.ihidnum = ihidnum;
	}

	/**
	 * @return the sexdstnCode
	 */
	public String getSexdstnCode() {
		return sexdstnCode;
	}

	/**
	 * @param sexdstnCode the sexdstnCode to set
	 */
	public void setSexdstnCode(String sexdstnCode) {
		this.sexdstnCode = sexdstnCode;
	}

	/**
	 * @return the mberId
	 */
	public String getMberId() {
		return mberId;
	}

	/**
	 * @param mberId the mberId to set
	 */
	public void setMberId(String mberId) {
		this.mberId = mberId;
	}

	/**
	 * @return the mberNm
	 */
	public String getMberNm() {
		return mberNm;
	}

	/**
	 * @param mberNm the mberNm to set
	 */
	public void setMberNm(String mberNm) {
		this.mberNm = mberNm;
	}

	/**
	 * @return the mberSttusCode
	 */
	public String getMberSttusCode() {
		return mberSttusCode;
	}

	/**
	 * @param mberSttusCode the mberSttusCode to set
	 */
	public void setMberSttusCode(String mberSttusCode) {
		this.mberSttusCode = mberSttusCode;
	}

	/**
	 * @return the areaNo
	 */
	public String getAreaNo() {
		return areaNo;
	}

	/**
	 * @param areaNo the areaNo to set
	 */
	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}

	/**
	 * @return the middleTelno
	 */
	public String getMiddleTelno() {
		return middleTelno;
	}

	/**
	 * @param middleTelno the middleTelno to set
	 */
	public void setMiddleTelno(String middleTelno) {
		this.middleTelno = middleTelno;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the password2
	 */
	public String getPassword2() {
		return password2;
	}

	/**
	 * @param password2 the password2 to set
	 */
	public void setPassword2(String password2) {
		this.password2 = password2;
	}
	
	/**
	 * @return the passwordCnsr
	 */
	public String getPasswordCnsr() {
		return passwordCnsr;
	}

	/**
	 * @param passwordCnsr the passwordCnsr to set
	 */
	public void setPasswordCnsr(String passwordCnsr) {
		this.passwordCnsr = passwordCnsr;
	}

	/**
	 * @return the passwordHint
	 */
	public String getPasswordHint() {
		return passwordHint;
	}

	/**
	 * @param passwordHint the passwordHint to set
	 */
	public void setPasswordHint(String passwordHint) {
		this.passwordHint = passwordHint;
	}

	/**
	 * @return the sbscrbDe
	 */
	public Date getSbscrbDe() {
		return sbscrbDe;
	}

	/**
	 * @param sbscrbDe the sbscrbDe to set
	 */
	public void setSbscrbDe(Date sbscrbDe) {
		this.sbscrbDe = sbscrbDe;
	}

	public String getSimpleCreate_dt() {
		
    	// The value is derived from sbscrbDe as a four-digit year, two-digit month and two-digit
    	// day joined by hyphens. The simpleCreate_dt field is never read, so setting it does not
    	// change what this getter returns.
    	return EgovDateUtil.getDate(sbscrbDe, "yyyy-MM-dd");
    }

	/**
	 * @return the zip
	 */
	public String getZip() {
		return zip;
	}

	/**
	 * @param zip the zip to set
	 */
	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * @return the emailAdres
	 */
	public String getEmailAdres() {
		return emailAdres;
	}

	/**
	 * @param emailAdres the emailAdres to set
	 */
	public void setEmailAdres(String emailAdres) {
		this.emailAdres = emailAdres;
	}

	/**
	 * @return the moblfristNo
	 */
	public String getMoblfristNo() {
		return moblfristNo;
	}

	/**
	 * @param moblfristNo the moblfristNo to set
	 */
	public void setMoblfristNo(String moblfristNo) {
		this.moblfristNo = moblfristNo;
	}

	/**
	 * @return the moblmiddleNo
	 */
	public String getMoblmiddleNo() {
		return moblmiddleNo;
	}

	/**
	 * @param moblmiddleNo the moblmiddleNo to set
	 */
	public void setMoblmiddleNo(String moblmiddleNo) {
		this.moblmiddleNo = moblmiddleNo;
	}

	/**
	 * @return the moblendNo
	 */
	public String getMoblendNo() {
		return moblendNo;
	}

	/**
	 * @param moblendNo the moblendNo to set
	 */
	public void setMoblendNo(String moblendNo) {
		this.moblendNo = moblendNo;
	}

	/**
	 * @return the emailYn
	 */
	public String getEmailYn() {
		return emailYn;
	}

	/**
	 * @param emailYn the emailYn to set
	 */
	public void setEmailYn(String emailYn) {
		this.emailYn = emailYn;
	}

	/**
	 * @return the homepage
	 */
	public String getHomepage() {
		return homepage;
	}

	/**
	 * @param homepage the homepage to set
	 */
	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}
	
	/**
	 * @return the brthGubun
	 */
	public String getBrthGubun() {
		return brthGubun;
	}

	/**
	 * @param brthGubun the brthGubun to set
	 */
	public void setBrthGubun(String brthGubun) {
		this.brthGubun = brthGubun;
	}

	/**
	 * @return the brth
	 */
	public String getBrth() {
		return brth;
	}

	/**
	 * @param brth the brth to set
	 */
	public void setBrth(String brth) {
		this.brth = brth;
	}

	/**
	 * @return the sgroupId
	 */
	public String getSgroupId() {
		return sgroupId;
	}

	/**
	 * @param sgroupId the sgroupId to set
	 */
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}

	/**
	 * @return the userEtc1
	 */
	public String getUserEtc1() {
		return userEtc1;
	}

	/**
	 * @param userEtc1 the userEtc1 to set
	 */
	public void setUserEtc1(String userEtc1) {
		this.userEtc1 = userEtc1;
	}

	/**
	 * @return the userEtc2
	 */
	public String getUserEtc2() {
		return userEtc2;
	}

	/**
	 * @param userEtc2 the userEtc2 to set
	 */
	public void setUserEtc2(String userEtc2) {
		this.userEtc2 = userEtc2;
	}

	/**
	 * @return the userEtc3
	 */
	public String getUserEtc3() {
		return userEtc3;
	}

	/**
	 * @param userEtc3 the userEtc3 to set
	 */
	public void setUserEtc3(String userEtc3) {
		this.userEtc3 = userEtc3;
	}

	/**
	 * @return the userEtc4
	 */
	public String getUserEtc4() {
		return userEtc4;
	}

	/**
	 * @param userEtc4 the userEtc4 to set
	 */
	public void setUserEtc4(String userEtc4) {
		this.userEtc4 = userEtc4;
	}

	/**
	 * @return the userEtc5
	 */
	public String getUserEtc5() {
		return userEtc5;
	}

	/**
	 * @param userEtc5 the userEtc5 to set
	 */
	public void setUserEtc5(String userEtc5) {
		this.userEtc5 = userEtc5;
	}

	/**
	 * @return the userEtc6
	 */
	public String getUserEtc6() {
		return userEtc6;
	}

	/**
	 * @param userEtc6 the userEtc6 to set
	 */
	public void setUserEtc6(String userEtc6) {
		this.userEtc6 = userEtc6;
	}

	/**
	 * @return the userEtc7
	 */
	public String getUserEtc7() {
		return userEtc7;
	}

	/**
	 * @param userEtc7 the userEtc7 to set
	 */
	public void setUserEtc7(String userEtc7) {
		this.userEtc7 = userEtc7;
	}

	/**
	 * @return the userEtc8
	 */
	public String getUserEtc8() {
		return userEtc8;
	}

	/**
	 * @param userEtc8 the userEtc8 to set
	 */
	public void setUserEtc8(String userEtc8) {
		this.userEtc8 = userEtc8;
	}

	/**
	 * @return the userEtc9
	 */
	public String getUserEtc9() {
		return userEtc9;
	}

	/**
	 * @param userEtc9 the userEtc9 to set
	 */
	public void setUserEtc9(String userEtc9) {
		this.userEtc9 = userEtc9;
	}

	/**
	 * @return the userEtc10
	 */
	public String getUserEtc10() {
		return userEtc10;
	}

	/**
	 * @param userEtc10 the userEtc10 to set
	 */
	public void setUserEtc10(String userEtc10) {
		this.userEtc10 = userEtc10;
	}

	/**
	 * @return the hakYear
	 */
	public String getHakYear() {
		return hakYear;
	}

	/**
	 * @param hakYear the hakYear to set
	 */
	public void setHakYear(String hakYear) {
		this.hakYear = hakYear;
	}

	/**
	 * @return the hakYeon
	 */
	public String getHakYeon() {
		return hakYeon;
	}

	/**
	 * @param hakYeon the hakYeon to set
	 */
	public void setHakYeon(String hakYeon) {
		this.hakYeon = hakYeon;
	}

	/**
	 * @return the banNo
	 */
	public String getBanNo() {
		return banNo;
	}

	/**
	 * @param banNo the banNo to set
	 */
	public void setBanNo(String banNo) {
		this.banNo = banNo;
	}

	/**
	 * @return the photoImage
	 */
	public String getPhotoImage() {
		return photoImage;
	}

	/**
	 * @param photoImage the photoImage to set
	 */
	public void setPhotoImage(String photoImage) {
		this.photoImage = photoImage;
	}
	
	

	/**
	 * @return the userLevel
	 */
	public int getUserLevel() {
		// The level defaults to 0 for any instance where it was never set.
		return userLevel;
	}

	/**
	 * @param userLevel the userLevel to set
	 */
	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	/**
	 * @return the isRoleAdmin
	 */
	public boolean isRoleAdmin() {
		// The bean property is named roleAdmin because of the is/set pair. Code that binds by
		// property name must use roleAdmin, not isRoleAdmin.
		return isRoleAdmin;
	}

	/**
	 * @param isRoleAdmin the isRoleAdmin to set
	 */
	public void setRoleAdmin(boolean isRoleAdmin) {
		this.isRoleAdmin = isRoleAdmin;
	}

	/**
	 * @return the groupRoleNm
	 */
	public String getGroupRoleNm() {
		return groupRoleNm;
	}

	/**
	 * @param groupRoleNm the groupRoleNm to set
	 */
	public void setGroupRoleNm(String groupRoleNm) {
		this.groupRoleNm = groupRoleNm;
	}

	/**
	 * @return the roleId
	 */
	public String getRoleId() {
		return roleId;
	}

	/**
	 * @param roleId the roleId to set
	 */
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	/**
	 * @return the sgroupNm
	 */
	public String getSgroupNm() {
		return sgroupNm;
	}

	/**
	 * @param sgroupNm the sgroupNm to set
	 */
	public void setSgroupNm(String sgroupNm) {
		this.sgroupNm = sgroupNm;
	}

	/**
	 * @return the groupNm
	 */
	public String getGroupNm() {
		return groupNm;
	}

	/**
	 * @param groupNm the groupNm to set
	 */
	public void setGroupNm(String groupNm) {
		this.groupNm = groupNm;
	}

	/**
	 * @return the roleNm
	 */
	public String getRoleNm() {
		return roleNm;
	}

	/**
	 * @param roleNm the roleNm to set
	 */
	public void setRoleNm(String roleNm) {
		this.roleNm = roleNm;
	}

	/**
	 * @return the imgfile
	 */
	public String getImgfile() {
		return imgfile;
	}

	/**
	 * @param imgfile the imgfile to set
	 */
	public void setImgfile(String imgfile) {
		this.imgfile = imgfile;
	}

	/**
	 * @return the subDn
	 */
	public String getSubDn() {
		return subDn;
	}

	/**
	 * @param subDn the subDn to set
	 */
	public void setSubDn(String subDn) {
		this.subDn = subDn;
	}

	/**
	 * This overrides the ComDefaultVO accessor, so calls through either type read this class's own
	 * menuCd field.
	 */
	@Override
	public String getMenuCd() {
		return menuCd;
	}

	@Override
	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}

	public long getContentsSid() {
		// A long field, so an unset id reads as 0 rather than null. Code that checks for "no
		// content" must treat 0 as unset.
		return contentsSid;
	}

	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}

	public String getMenuRtnCd() {
		return menuRtnCd;
	}

	public void setMenuRtnCd(String menuRtnCd) {
		this.menuRtnCd = menuRtnCd;
	}

	public long getContentsRtnSid() {
		// As with contentsSid, an unset return id reads as 0.
		return contentsRtnSid;
	}

	public void setContentsRtnSid(long contentsRtnSid) {
		this.contentsRtnSid = contentsRtnSid;
	}

	public String getCompleteUrl() {
		return completeUrl;
	}

	public void setCompleteUrl(String completeUrl) {
		this.completeUrl = completeUrl;
	}

	public String getFailUrl() {
		return failUrl;
	}

	public void setFailUrl(String failUrl) {
		this.failUrl = failUrl;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getParentTel() {
		return parentTel;
	}

	public void setParentTel(String parentTel) {
		this.parentTel = parentTel;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getSimpleModifyDate() {
		// This property is read-only and has no setter. It shows modifyDate in the same yyyy-MM-dd
		// form as getSimpleCreate_dt.
		return EgovDateUtil.getDate(modifyDate, "yyyy-MM-dd");
	}

	public Date getPwChangeDate() {
		return pwChangeDate;
	}

	public void setPwChangeDate(Date pwChangeDate) {
		this.pwChangeDate = pwChangeDate;
	}

	public String getSimplePwChangeDate() {
		// This property is read-only. It tracks pwChangeDate, so updating that date is the only
		// way to change this text.
		return EgovDateUtil.getDate(pwChangeDate, "yyyy-MM-dd");
	}
	
	public String getUserAuthCode() {
		return userAuthCode;
	}

	public void setUserAuthCode(String userAuthCode) {
		this.userAuthCode = userAuthCode;
	}
	
	/**
	 * The value is stored but never read back. getSimpleCreate_dt always formats sbscrbDe instead.
	 */
	public void setSimpleCreate_dt(String simpleCreate_dt) {
		this.simpleCreate_dt = simpleCreate_dt;
	}

	public CategoryCode1VO getCategoryCode1VO() {
		return categoryCode1VO;
	}

	public void setCategoryCode1VO(CategoryCode1VO categoryCode1vo) {
		// The parameter name differs from the field only in the case of "vo", so the unqualified
		// assignment targets the field.
		categoryCode1VO = categoryCode1vo;
	}

	public CategoryCode2VO getCategoryCode2VO() {
		return categoryCode2VO;
	}

	public void setCategoryCode2VO(CategoryCode2VO categoryCode2vo) {
		// Same pattern as setCategoryCode1VO: the lowercase parameter name lets the assignment
		// reach the field without this.
		categoryCode2VO = categoryCode2vo;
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
	

}
