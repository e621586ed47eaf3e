package egovframework.rfc3.login.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class LoginVO extends ComDefaultVO {
	private String id;
	private String password;
	private String name;
	private String email;
	private String ihidNum;
	private String dn;
	private String userSe;
	private String uniqId;
	private String orgnztId;
	private String officeNm;
	private String officeNms;
	private String groupId;
	private String sgroupId;
	private String sgroupNm;
	private String userHomepage;
	private int userLevel;
	private String userAuthCode;
	private String sttusCode;
	private String loginFirstEventYn;
	private String simplePwChangeDate;
	private Date pwChangeDate;
	private String moblfristNo;
	private String moblmiddleNo;
	private String moblendNo;
	private String returnUrl;
	private String authMode;
	private String authApiKey;
	private String restMode;
	private String ssoKey;
	private boolean sqlMode;
	private boolean searchGubun;
	private String damoUser;
	private String damoKey;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getIhidNum() {
		return ihidNum;
	}
	public void setIhidNum(String ihidNum) {
		this.ihidNum = ihidNum;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public String getUserSe() {
		return userSe;
	}
	public void setUserSe(String userSe) {
		this.userSe = userSe;
	}
	public String getUniqId() {
		return uniqId;
	}
	public void setUniqId(String uniqId) {
		this.uniqId = uniqId;
	}
	public String getOrgnztId() {
		return orgnztId;
	}
	public void setOrgnztId(String orgnztId) {
		this.orgnztId = orgnztId;
	}
	public String getOfficeNm() {
		return officeNm;
	}
	public void setOfficeNm(String officeNm) {
		this.officeNm = officeNm;
	}
	public String getOfficeNms() {
		return officeNms;
	}
	public void setOfficeNms(String officeNms) {
		this.officeNms = officeNms;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	public String getSgroupNm() {
		return sgroupNm;
	}
	public void setSgroupNm(String sgroupNm) {
		this.sgroupNm = sgroupNm;
	}
	public String getUserHomepage() {
		return userHomepage;
	}
	public void setUserHomepage(String userHomepage) {
		this.userHomepage = userHomepage;
	}
	public int getUserLevel() {
		return userLevel;
	}
	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}
	public String getUserAuthCode() {
		return userAuthCode;
	}
	public void setUserAuthCode(String userAuthCode) {
		this.userAuthCode = userAuthCode;
	}
	public String getSttusCode() {
		return sttusCode;
	}
	public void setSttusCode(String sttusCode) {
		this.sttusCode = sttusCode;
	}
	public String getLoginFirstEventYn() {
		return loginFirstEventYn;
	}
	public void setLoginFirstEventYn(String loginFirstEventYn) {
		this.loginFirstEventYn = loginFirstEventYn;
	}
	public String getSimplePwChangeDate() {
		return simplePwChangeDate;
	}
	public void setSimplePwChangeDate(String simplePwChangeDate) {
		this.simplePwChangeDate = simplePwChangeDate;
	}
	public Date getPwChangeDate() {
		return pwChangeDate;
	}
	public void setPwChangeDate(Date pwChangeDate) {
		this.pwChangeDate = pwChangeDate;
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
	public String getReturnUrl() {
		return returnUrl;
	}
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	public String getAuthMode() {
		return authMode;
	}
	public void setAuthMode(String authMode) {
		this.authMode = authMode;
	}
	public String getAuthApiKey() {
		return authApiKey;
	}
	public void setAuthApiKey(String authApiKey) {
		this.authApiKey = authApiKey;
	}
	public String getRestMode() {
		return restMode;
	}
	public void setRestMode(String restMode) {
		this.restMode = restMode;
	}
	public String getSsoKey() {
		return ssoKey;
	}
	public void setSsoKey(String ssoKey) {
		this.ssoKey = ssoKey;
	}
	public boolean getSqlMode() {
		return sqlMode;
	}
	public void setSqlMode(boolean sqlMode) {
		this.sqlMode = sqlMode;
	}
	public boolean getSearchGubun() {
		return searchGubun;
	}
	public void setSearchGubun(boolean searchGubun) {
		this.searchGubun = searchGubun;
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
