package egovframework.rfc3.iam.security.authentication.rememberme;

import java.util.Date;

/**
 * 자동로그인(SSO) 토큰 : 사용자, 시리즈(토큰 식별자), 토큰값, 마지막 사용일시, 접속 IP
 */
public class PersistentRememberMeToken {

	private final String username;
	private final String series;
	private final String tokenValue;
	private final Date date;
	private final String ip;

	public PersistentRememberMeToken(String username, String series, String tokenValue, Date date, String ip) {
		this.username = username;
		this.series = series;
		this.tokenValue = tokenValue;
		this.date = date;
		this.ip = ip;
	}

	public String getUsername() {
		return username;
	}

	public String getSeries() {
		return series;
	}

	public String getTokenValue() {
		return tokenValue;
	}

	public Date getDate() {
		return date;
	}

	public String getIp() {
		return ip;
	}
}
