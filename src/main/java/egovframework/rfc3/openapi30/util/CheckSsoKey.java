package egovframework.rfc3.openapi30.util;

import egovframework.rfc3.iam.security.authentication.rememberme.InvalidCookieException;
import egovframework.rfc3.iam.security.authentication.rememberme.PersistentTokenBasedRememberMeServices;

import java.util.Arrays;

/**
 * Open API 로 넘어온 SSO 키(로그인 시 세션 RFC3_SessionKey 값, '+' 는 '|' 로 바뀌어 옴)를 풀어 { 시리즈, 토큰 } 으로 돌려준다.
 */
public class CheckSsoKey {

	/** 키가 없거나 Base64 가 아니면 null */
	public String[] decodeCookie(String ssoKey) {
		if (ssoKey == null || ssoKey.trim().equals("")) return null;
		try {
			return PersistentTokenBasedRememberMeServices.decodeCookie(ssoKey.trim().replace("|", "+").replace(" ", "+"));
		} catch (InvalidCookieException e) {
			return null;
		}
	}

	/** 토큰은 시리즈와 토큰값 두 개여야 한다. */
	public void checkValidateToken(String[] tokens) {
		if (tokens.length != 2) {
			throw new InvalidCookieException("Cookie token did not contain 2 tokens, but contained '" + Arrays.asList(tokens) + "'");
		}
	}
}
