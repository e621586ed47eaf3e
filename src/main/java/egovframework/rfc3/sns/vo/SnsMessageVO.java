/*
 * Carries one message to be posted to an SNS account: the account id and password, the author's
 * name, the text, a profile file name, an optional upload File and a registration date. Each
 * accessor only stores or returns its field, without checks or copying, so a Date passed in stays
 * shared with the caller.
 */
package egovframework.rfc3.sns.vo;

import java.io.File;
import java.util.Date;

public class SnsMessageVO {

	private String snsId;

	private String snsPw;

	private String userName;

	private String snsMessage;

	private String profileFile;

	/**
	 * Held as a java.io.File, unlike profileFile, which is only a String.
	 */
	private File uploadFile;

	private Date register_dt;

	public String getSnsId() {
		return snsId;
	}

	public void setSnsId(String snsId) {
		this.snsId = snsId;
	}

	public String getSnsPw() {
		return snsPw;
	}

	public void setSnsPw(String snsPw) {
		this.snsPw = snsPw;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSnsMessage() {
		return snsMessage;
	}

	public void setSnsMessage(String snsMessage) {
		this.snsMessage = snsMessage;
	}

	public String getProfileFile() {
		return profileFile;
	}

	public void setProfileFile(String profileFile) {
		this.profileFile = profileFile;
	}

	public File getUploadFile() {
		return uploadFile;
	}

	public void setUploadFile(File uploadFile) {
		this.uploadFile = uploadFile;
	}

	public Date getRegister_dt() {
		return register_dt;
	}

	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}

}
