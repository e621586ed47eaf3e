package egovframework.rfc3.sso.vo;

import java.io.Serializable;

public class SsoVO implements Serializable {
	private String userName;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
