/*
 * Carries one QR code record and the data shown around it: title and content, generated and
 * landing URLs, images at three sizes, an owner's contact details split into parts, five home
 * links, five video and thumbnail pairs, skin keys, a nested QrcodeSkinVO, and group and domain
 * context. Callers fill it through setters and read it back through getters. The only derived
 * output is a pair of yyyy-MM-dd strings, built from registerDt and modifyDt on every read. No
 * setter checks its value or keeps one field in step with another.
 */
package egovframework.rfc3.qrcode.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;
import java.util.List;

/**
 * Extends ComDefaultVO, so an instance also has whatever that base type declares; no code in this
 * class reads or changes those inherited members.
 */
public class QrcodeHistoryVO extends ComDefaultVO{
	/**
	 * A primitive long, so it reads 0 until set and can never be null.
	 */
	private long qrCdHistorySid ;
	private String sgroupId ;			//"그룹 처리를 위한 ID")
	private String domainId   ;		//"도메인 구분 처리를 위한 ID")
	private String qrCdTitle  ;			//"큐알코드 제목")
	private String qrCdContent  ;			//"큐알코드 내용")
	/**
	 * Starts true, and only setQrCdInfo changes it. Its getter is named getQrCdInfo rather than
	 * isQrCdInfo.
	 */
	private boolean qrCdInfo = true;
	/**
	 * Starts as the string "default", so reading it before any setter call gives that value rather
	 * than null.
	 */
	private String qrCdType = "default";
	private long qrCdSkinSid ;			//"큐알코드 생성시 스킨 key")
	private String qrCdCreateUrl  ;			//"일반 유알엘 생성 등록_일반")
	private String qrCdLandIngUrl = "http://";			//"랜딩 유알엘 생성 등록_일반")
	/**
	 * One image path per pixel size: 150, 400 and 630. Each is set on its own, and nothing here
	 * requires all three to be filled together.
	 */
	private String qrCdImg150  ;
	private String qrCdImg400  ;
	private String qrCdImg630  ;
	private String userphoto;
	
	// ctx 저장 temp 변수...
	private String userNm;
	private String userId;
	private String userOfficeNm;
	private String userOfficePs;
	/**
	 * Mobile, phone and fax numbers are each kept as three separate parts. This class never joins
	 * them, so any joining or format check happens in the caller.
	 */
	private String userHp1;
	private String userHp2;
	private String userHp3;
	private String userTel1;
	private String userTel2;
	private String userTel3;
	private String userFax1;
	private String userFax2;
	private String userFax3;
	private String userMail;
	private String userZip;
	private String userAdd1;
	private String userAdd2;

	private String homeLink1 = "http://";
	private String homeLink2 = "http://";
	private String homeLink3 = "http://";
	private String homeLink4 = "http://";
	private String homeLink5 = "http://";

	
	/**
	 * Video URLs and their thumbnail paths pair up by the number in their names. Nothing keeps a
	 * pair filled together, so a URL can exist without its image or the reverse.
	 */
	private String movieUrl1;
	private String movieUrlImg1;
	private String movieUrl2;
	private String movieUrlImg2;
	private String movieUrl3;
	private String movieUrlImg3;
	private String movieUrl4;
	private String movieUrlImg4;
	private String movieUrl5;
	private String movieUrlImg5;
	
	private String gubun;

	public String getGubun() {
		return gubun;
	}


	public void setGubun(String gubun) {
		this.gubun = gubun;
	}

	/**
	 * The source for getReg_str. Only setRegisterDt changes the string that getter returns.
	 */
	private Date registerDt  ;		//"최초 등록일_일반")
	/**
	 * The source for getModify_str, which has no backing string field of its own.
	 */
	private Date modifyDt  ;		//"최종 수정일_일반")
	
	// from Skin VO ----------
	private long qrskinSid  ;		//"큐알코드 스킨 key")
	/**
	 * Together with qrskinSid above, a flat copy of skin values. They sit apart from the nested
	 * qrcodeSkinVO, and setting one does not update the other.
	 */
	private String skinType   ;		//"스킨구분값")
	
	/**
	 * A long, stored apart from the String qrCdLandIngUrl; neither value is derived from the other
	 * here.
	 */
	private long landingurl;
	
	private String returnUrl;
	
	
	
	/**
	 * Starts false. It is reachable through two accessor pairs, isDomainAdmin/setDomainAdmin and
	 * getIsDomainAdmin/setIsDomainAdmin, and both read and write this same field.
	 */
	private boolean isDomainAdmin = false;
	/**
	 * The domain list is held as a single String, with no splitting or parsing in this class.
	 */
	private String myDomainList ;
	private String sgroupNm;
	private String domain ;
	private String domainNm ;
	/**
	 * The port is kept as a String, so no numeric range check applies here.
	 */
	private String port ;
	private String contextPath ;
	/**
	 * The scan count reads 0 until set. This class never increments it.
	 */
	private long scanCnt;
	/**
	 * setFileNo keeps the caller's list reference without copying it, so later changes to that
	 * list show through getFileNo.
	 */
	private List<String> fileNo ;
	private String reg_str;
	
	/**
	 * Has package access, so code in the same package can read or write it directly as well as
	 * through getMsgCode and setMsgCode.
	 */
	String msgCode ;
	
	/**
	 * The field name starts with a capital letter, but its accessors are getDownloadImg and
	 * setDownloadImg.
	 */
	private String DownloadImg ;
	
	/**
	 * A String starting as "0". It is separate from the long keys qrCdSkinSid, qrskinSid and
	 * topSkin, and no code here converts between them.
	 */
	private String qrSkin ="0";
	/**
	 * Reads 0 until set, which is the numeric counterpart of qrSkin's "0" default, but the two are
	 * never linked.
	 */
	private long topSkin;
	
	public String getQrSkin() {
		return qrSkin;
	}

	public void setQrSkin(String qrSkin) {
		this.qrSkin = qrSkin;
	}
	
	/**
	 * Starts false, and only setIpCheck changes it.
	 */
	private boolean ipCheck = false;
	
	
	/**
	 * This field and the four office-code fields below start as empty strings, so an unset value
	 * reads as "" rather than null.
	 */
	private String colorRGB = "";

	private String officeCd = "";
	private String officeCd2 = "";
	private String tempOfficeCd = "";
	private String tempOfficeCd2 = "";
	
	/**
	 * The nested skin object is held by reference. getQrcodeSkinVO returns that same object, so
	 * changes made through the returned value are seen here.
	 */
	private QrcodeSkinVO qrcodeSkinVO;
	
	
	
	
		
	

	public QrcodeSkinVO getQrcodeSkinVO() {
		return qrcodeSkinVO;
	}


	public void setQrcodeSkinVO(QrcodeSkinVO qrcodeSkinVO) {
		this.qrcodeSkinVO = qrcodeSkinVO;
	}


	public long getQrCdHistorySid() {
		return qrCdHistorySid;
	}


	public void setQrCdHistorySid(long qrCdHistorySid) {
		this.qrCdHistorySid = qrCdHistorySid;
	}


	public String getSgroupId() {
		return sgroupId;
	}


	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}


	public String getDomainId() {
		return domainId;
	}


	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}


	public String getQrCdTitle() {
		return qrCdTitle;
	}


	public void setQrCdTitle(String qrCdTitle) {
		this.qrCdTitle = qrCdTitle;
	}


	public String getQrCdContent() {
		return qrCdContent;
	}


	public void setQrCdContent(String qrCdContent) {
		this.qrCdContent = qrCdContent;
	}


	public String getQrCdType() {
		return qrCdType;
	}


	public void setQrCdType(String qrCdType) {
		this.qrCdType = qrCdType;
	}


	public long getQrCdSkinSid() {
		return qrCdSkinSid;
	}


	public void setQrCdSkinSid(long qrCdSkinSid) {
		this.qrCdSkinSid = qrCdSkinSid;
	}


	public String getQrCdCreateUrl() {
		return qrCdCreateUrl;
	}


	public void setQrCdCreateUrl(String qrCdCreateUrl) {
		this.qrCdCreateUrl = qrCdCreateUrl;
	}


	public String getQrCdLandIngUrl() {
		return qrCdLandIngUrl;
	}


	public void setQrCdLandIngUrl(String qrCdLandIngUrl) {
		this.qrCdLandIngUrl = qrCdLandIngUrl;
	}



	public String getUserNm() {
		return userNm;
	}


	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}


	public String getUserOfficeNm() {
		return userOfficeNm;
	}


	public void setUserOfficeNm(String userOfficeNm) {
		this.userOfficeNm = userOfficeNm;
	}


	public String getUserOfficePs() {
		return userOfficePs;
	}


	public void setUserOfficePs(String userOfficePs) {
		this.userOfficePs = userOfficePs;
	}


	public String getUserHp1() {
		return userHp1;
	}


	public void setUserHp1(String userHp1) {
		this.userHp1 = userHp1;
	}


	public String getUserHp2() {
		return userHp2;
	}


	public void setUserHp2(String userHp2) {
		this.userHp2 = userHp2;
	}


	public String getUserHp3() {
		return userHp3;
	}


	public void setUserHp3(String userHp3) {
		this.userHp3 = userHp3;
	}


	public String getUserTel1() {
		return userTel1;
	}


	public void setUserTel1(String userTel1) {
		this.userTel1 = userTel1;
	}


	public String getUserTel2() {
		return userTel2;
	}


	public void setUserTel2(String userTel2) {
		this.userTel2 = userTel2;
	}


	public String getUserTel3() {
		return userTel3;
	}


	public void setUserTel3(String userTel3) {
		this.userTel3 = userTel3;
	}


	public String getUserFax1() {
		return userFax1;
	}


	public void setUserFax1(String userFax1) {
		this.userFax1 = userFax1;
	}


	public String getUserFax2() {
		return userFax2;
	}


	public void setUserFax2(String userFax2) {
		this.userFax2 = userFax2;
	}


	public String getUserFax3() {
		return userFax3;
	}


	public void setUserFax3(String userFax3) {
		this.userFax3 = userFax3;
	}


	public String getUserMail() {
		return userMail;
	}


	public void setUserMail(String userMail) {
		this.userMail = userMail;
	}


	public String getUserZip() {
		return userZip;
	}


	public void setUserZip(String userZip) {
		this.userZip = userZip;
	}


	public String getUserAdd1() {
		return userAdd1;
	}


	public void setUserAdd1(String userAdd1) {
		this.userAdd1 = userAdd1;
	}


	public String getUserAdd2() {
		return userAdd2;
	}


	public void setUserAdd2(String userAdd2) {
		this.userAdd2 = userAdd2;
	}


	public String getHomeLink1() {
		return homeLink1;
	}


	public void setHomeLink1(String homeLink1) {
		this.homeLink1 = homeLink1;
	}


	public String getHomeLink2() {
		return homeLink2;
	}


	public void setHomeLink2(String homeLink2) {
		this.homeLink2 = homeLink2;
	}


	public String getHomeLink3() {
		return homeLink3;
	}


	public void setHomeLink3(String homeLink3) {
		this.homeLink3 = homeLink3;
	}


	public String getHomeLink4() {
		return homeLink4;
	}


	public void setHomeLink4(String homeLink4) {
		this.homeLink4 = homeLink4;
	}


	public String getHomeLink5() {
		return homeLink5;
	}


	public void setHomeLink5(String homeLink5) {
		this.homeLink5 = homeLink5;
	}


	

	public Date getRegisterDt() {
		return registerDt;
	}


	public void setRegisterDt(Date registerDt) {
		this.registerDt = registerDt;
	}


	public Date getModifyDt() {
		return modifyDt;
	}


	public void setModifyDt(Date modifyDt) {
		this.modifyDt = modifyDt;
	}
	
	/**
	 * Builds the string from registerDt on every call, using the yyyy-MM-dd pattern (four-digit
	 * year, then two-digit month and day with zero padding), so it always reflects the last
	 * setRegisterDt.
	 */
	public String getReg_str() {
		return EgovDateUtil.getDate(this.registerDt, "yyyy-MM-dd");
	}

	/**
	 * Derives the string from modifyDt in the same yyyy-MM-dd form, with no stored field behind
	 * it.
	 */
	public String getModify_str() {
		return EgovDateUtil.getDate(this.modifyDt, "yyyy-MM-dd");
	}


	public String getQrCdImg150() {
		return qrCdImg150;
	}


	public void setQrCdImg150(String qrCdImg150) {
		this.qrCdImg150 = qrCdImg150;
	}


	public String getQrCdImg400() {
		return qrCdImg400;
	}


	public void setQrCdImg400(String qrCdImg400) {
		this.qrCdImg400 = qrCdImg400;
	}


	public String getQrCdImg630() {
		return qrCdImg630;
	}


	public void setQrCdImg630(String qrCdImg630) {
		this.qrCdImg630 = qrCdImg630;
	}


	public boolean getQrCdInfo() {
		return qrCdInfo;
	}


	public void setQrCdInfo(boolean qrCdInfo) {
		this.qrCdInfo = qrCdInfo;
	}


	public long getQrskinSid() {
		return qrskinSid;
	}


	public void setQrskinSid(long qrskinSid) {
		this.qrskinSid = qrskinSid;
	}


	public String getSkinType() {
		return skinType;
	}


	public void setSkinType(String skinType) {
		this.skinType = skinType;
	}


	public String getMovieUrl1() {
		return movieUrl1;
	}


	public void setMovieUrl1(String movieUrl1) {
		this.movieUrl1 = movieUrl1;
	}


	public String getMovieUrl2() {
		return movieUrl2;
	}


	public void setMovieUrl2(String movieUrl2) {
		this.movieUrl2 = movieUrl2;
	}


	public String getMovieUrl3() {
		return movieUrl3;
	}


	public void setMovieUrl3(String movieUrl3) {
		this.movieUrl3 = movieUrl3;
	}


	public String getMovieUrl4() {
		return movieUrl4;
	}


	public void setMovieUrl4(String movieUrl4) {
		this.movieUrl4 = movieUrl4;
	}


	public String getMovieUrl5() {
		return movieUrl5;
	}


	public void setMovieUrl5(String movieUrl5) {
		this.movieUrl5 = movieUrl5;
	}


	public String getUserphoto() {
		return userphoto;
	}


	public void setUserphoto(String userphoto) {
		this.userphoto = userphoto;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}


	public long getLandingurl() {
		return landingurl;
	}


	public void setLandingurl(long landingurl) {
		this.landingurl = landingurl;
	}
	
	/**
	 * Returns the same flag as getIsDomainAdmin.
	 */
	public boolean isDomainAdmin() {
		return isDomainAdmin;
	}


	/**
	 * Writes the same field as setIsDomainAdmin, so a call to either setter changes what both
	 * getters return.
	 */
	public void setDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}


	public String getMyDomainList() {
		return myDomainList;
	}


	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}


	/**
	 * A second getter for isDomainAdmin. It always agrees with isDomainAdmin().
	 */
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}


	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}


	public String getSgroupNm() {
		return sgroupNm;
	}


	public void setSgroupNm(String sgroupNm) {
		this.sgroupNm = sgroupNm;
	}


	public String getDomain() {
		return domain;
	}


	public void setDomain(String domain) {
		this.domain = domain;
	}


	public String getDomainNm() {
		return domainNm;
	}


	public void setDomainNm(String domainNm) {
		this.domainNm = domainNm;
	}


	public String getPort() {
		return port;
	}


	public void setPort(String port) {
		this.port = port;
	}


	public String getContextPath() {
		return contextPath;
	}


	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}


	public long getScanCnt() {
		return scanCnt;
	}


	public void setScanCnt(long scanCnt) {
		this.scanCnt = scanCnt;
	}


	public String getDownloadImg() {
		return DownloadImg;
	}
	

	public void setDownloadImg(String downloadImg) {
		DownloadImg = downloadImg;
	}


	public String getReturnUrl() {
		return returnUrl;
	}


	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	
	public String getMovieUrlImg1() {
		return movieUrlImg1;
	}


	public void setMovieUrlImg1(String movieUrlImg1) {
		this.movieUrlImg1 = movieUrlImg1;
	}


	public String getMovieUrlImg2() {
		return movieUrlImg2;
	}


	public void setMovieUrlImg2(String movieUrlImg2) {
		this.movieUrlImg2 = movieUrlImg2;
	}


	public String getMovieUrlImg3() {
		return movieUrlImg3;
	}


	public void setMovieUrlImg3(String movieUrlImg3) {
		this.movieUrlImg3 = movieUrlImg3;
	}


	public String getMovieUrlImg4() {
		return movieUrlImg4;
	}


	public void setMovieUrlImg4(String movieUrlImg4) {
		this.movieUrlImg4 = movieUrlImg4;
	}


	public String getMovieUrlImg5() {
		return movieUrlImg5;
	}


	public void setMovieUrlImg5(String movieUrlImg5) {
		this.movieUrlImg5 = movieUrlImg5;
	}


	public List<String> getFileNo() {
		return fileNo;
	}


	/**
	 * Stores the given list as is, including null.
	 */
	public void setFileNo(List<String> fileNo) {
		this.fileNo = fileNo;
	}


	public long getTopSkin() {
		return topSkin;
	}

	public void setTopSkin(long topSkin) {
		this.topSkin = topSkin;
	}


	public boolean isIpCheck() {
		return ipCheck;
	}


	public void setIpCheck(boolean ipCheck) {
		this.ipCheck = ipCheck;
	}


	public String getColorRGB() {
		return colorRGB;
	}


	public void setColorRGB(String colorRGB) {
		this.colorRGB = colorRGB;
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


	public String getTempOfficeCd() {
		return tempOfficeCd;
	}


	public void setTempOfficeCd(String tempOfficeCd) {
		this.tempOfficeCd = tempOfficeCd;
	}


	public String getTempOfficeCd2() {
		return tempOfficeCd2;
	}


	public void setTempOfficeCd2(String tempOfficeCd2) {
		this.tempOfficeCd2 = tempOfficeCd2;
	}
	
}
