/*
 * Carries one SNS comment between layers: the poster's SNS identity, the comment text, the name,
 * mask and size of an attached image, a registration date, and request fields such as command and
 * errorMsg. It is a plain bean without validation, and every setter stores its argument as given.
 * FaceBookManager builds instances from Facebook responses, and its two lookup methods put the
 * Facebook id into different fields.
 */
package egovframework.rfc3.sns.vo;

import egovframework.rfc3.common.util.EgovDateUtil;

import java.util.Date;

public class SnsCommentVO {

	/*유저 SNS 계정 정보 ----  아래 */
	private long snsCmtSid;

	private String categoryId;

	private int dataIdx;

	/**
	 * Set to 0 explicitly, the same as the int default, so a new instance reads 0 until setDataRef
	 * is called.
	 */
	private int dataRef = 0;
	
	/**
	 * Starts at 1 instead of the int default of 0, so an instance built without setDataDep reports
	 * 1.
	 */
	private int dataDep = 1;
	
	private String snsUserId;

	private String snsUserNickNm;

	private String snsUserIp;

	private String snsType;

	private String snsProfileImgUrl;

	private String snsProfileUrl;

	private String snsContent;

	private String imgFileName;

	private String imgFileMask;

	/**
	 * Kept as text, so any numeric size check must parse it first.
	 */
	private String imgFileSize;

	/**
	 * Source for getSimpleSnsRegDate; postRegDate is a separate String that nothing in this class
	 * derives from this Date.
	 */
	private Date snsRegDate;

	private String command;

	private String errorMsg;

	private String snslinkUrl;

	private String regSnsType;

	/**
	 * Independent of snsRegDate; setting one never updates the other.
	 */
	private String postRegDate;

	/**
	 * FaceBookManager.getLoginUserInfo puts the Facebook id here, while getJsonLoginUser puts it
	 * into snsUserId, so code that reads the id must know which method built the object.
	 */
	private String user_id;

	/**
	 * Backs two accessor pairs, isSnsManager/setSnsManager and getIsSnsManager/setIsSnsManager,
	 * which all read and write this one field.
	 */
	private boolean isSnsManager = false;

	public String getSnsProfileUrl() {
		return snsProfileUrl;
	}

	public void setSnsProfileUrl(String snsProfileUrl) {
		this.snsProfileUrl = snsProfileUrl;
	}

	public String getPostRegDate() {
		return postRegDate;
	}

	public void setPostRegDate(String postRegDate) {
		this.postRegDate = postRegDate;
	}

	public String getRegSnsType() {
		return regSnsType;
	}

	public void setRegSnsType(String regSnsType) {
		this.regSnsType = regSnsType;
	}

	public long getSnsCmtSid() {
		return snsCmtSid;
	}

	public void setSnsCmtSid(long snsCmtSid) {
		this.snsCmtSid = snsCmtSid;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public int getDataIdx() {
		return dataIdx;
	}

	public void setDataIdx(int dataIdx) {
		this.dataIdx = dataIdx;
	}

	public int getDataRef() {
		return dataRef;
	}

	public void setDataRef(int dataRef) {
		this.dataRef = dataRef;
	}

	public int getDataDep() {
		return dataDep;
	}

	public void setDataDep(int dataDep) {
		this.dataDep = dataDep;
	}

	public String getSnsUserId() {
		return snsUserId;
	}

	public void setSnsUserId(String snsUserId) {
		this.snsUserId = snsUserId;
	}

	public String getSnsUserNickNm() {
		return snsUserNickNm;
	}

	public void setSnsUserNickNm(String snsUserNickNm) {
		this.snsUserNickNm = snsUserNickNm;
	}

	public String getSnsUserIp() {
		return snsUserIp;
	}

	public void setSnsUserIp(String snsUserIp) {
		this.snsUserIp = snsUserIp;
	}

	public String getSnsType() {
		return snsType;
	}

	public void setSnsType(String snsType) {
		this.snsType = snsType;
	}

	public String getSnsProfileImgUrl() {
		return snsProfileImgUrl;
	}

	public void setSnsProfileImgUrl(String snsProfileImgUrl) {
		this.snsProfileImgUrl = snsProfileImgUrl;
	}

	public String getSnsContent() {
		return snsContent;
	}

	public void setSnsContent(String snsContent) {
		this.snsContent = snsContent;
	}

	public String getImgFileName() {
		return imgFileName;
	}

	public void setImgFileName(String imgFileName) {
		this.imgFileName = imgFileName;
	}

	public String getImgFileMask() {
		return imgFileMask;
	}

	public void setImgFileMask(String imgFileMask) {
		this.imgFileMask = imgFileMask;
	}

	public String getImgFileSize() {
		return imgFileSize;
	}

	public void setImgFileSize(String imgFileSize) {
		this.imgFileSize = imgFileSize;
	}

	public Date getSnsRegDate() {
		return snsRegDate;
	}

	public void setSnsRegDate(Date snsRegDate) {
		this.snsRegDate = snsRegDate;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	public String getSnslinkUrl() {
		return snslinkUrl;
	}

	public void setSnslinkUrl(String snslinkUrl) {
		this.snslinkUrl = snslinkUrl;
	}

	/**
	 * Formats snsRegDate as year-month-day text through EgovDateUtil; what a null snsRegDate
	 * yields depends on that utility.
	 */
	public String getSimpleSnsRegDate() {
		return EgovDateUtil.getDate(snsRegDate, "yyyy-MM-dd");
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public boolean isSnsManager() {
		return isSnsManager;
	}
	
	public void setSnsManager(boolean isSnsManager) {
		this.isSnsManager = isSnsManager;
	}

	/**
	 * Under JavaBeans naming, isSnsManager() exposes a property named snsManager, while this
	 * getter exposes one named isSnsManager, so both names resolve to the same flag.
	 */
	public boolean getIsSnsManager() {
		return isSnsManager;
	}
	
	public void setIsSnsManager(boolean isSnsManager) {
		this.isSnsManager = isSnsManager;
	}

}
