/*
 * Serves as both the query parameter and the result row for every ElectUserDAO statement. Through
 * ComDefaultVO it also carries the paging values (page index, page unit, first and last index)
 * that the list screen sets before querying. On upload, the controller builds one instance per
 * text-file line.
 */
package egovframework.rfc3.electuser.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class ElectUserVO extends ComDefaultVO {

	/** SID */
    private long userSid;
    /**
     * When filled by the upload, this holds the output of EgovFileScrty.encryptPassword on the
     * first column, not the raw text.
     */
    private String userBirthDay;
	/**
	 * Stored in the same transformed form as the birth day. It comes from the second column of an
	 * uploaded line.
	 */
	private String userRegNum;
	private String userName;
	private String sex;
	private String pollingArea;
	private String electAddress;
	private String userAddress;
	/**
	 * The upload never sets this field, because columns eight to eleven go to userEtc2 through
	 * userEtc5.
	 */
	private String userEtc1;
	private String userEtc2;
	private String userEtc3;
	private String userEtc4;
	private String userEtc5;
	/**
	 * Spring binds this from the request parameter of the same name. The upload, however, reads
	 * that parameter directly when deciding whether to delete existing rows.
	 */
	private String mode;

	
	public long getUserSid() {
		return userSid;
	}

	public void setUserSid(long userSid) {
		this.userSid = userSid;
	}

	public String getUserBirthDay() {
		return userBirthDay;
	}

	public void setUserBirthDay(String userBirthDay) {
		this.userBirthDay = userBirthDay;
	}

	public String getUserRegNum() {
		return userRegNum;
	}

	public void setUserRegNum(String userRegNum) {
		this.userRegNum = userRegNum;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPollingArea() {
		return pollingArea;
	}

	public void setPollingArea(String pollingArea) {
		this.pollingArea = pollingArea;
	}

	public String getElectAddress() {
		return electAddress;
	}

	public void setElectAddress(String electAddress) {
		this.electAddress = electAddress;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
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

	
	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

}
