package egovframework.rfc3.iam.security.authentication.rememberme;

import egovframework.rfc3.iam.security.authentication.rlauth.RealNameAuthenticationToken;
import egovframework.rfc3.iam.security.userdetails.EgovUserDetails;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.security.access.hierarchicalroles.RoleHierarchy;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.web.authentication.RememberMeServices;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.security.web.authentication.logout.LogoutHandler;
import org.springframework.util.StringUtils;

/**
 * 토큰 저장소(PersistentTokenRepository) 기반 자동로그인/SSO 키 서비스.
 * 로그인 성공 시 시리즈와 토큰을 만들어 저장하고, "시리즈:토큰"의 Base64 값을 세션 RFC3_SessionKey(SSO 키)에 둔다.
 * 자동로그인을 요청했으면(파라미터 _spring_security_remember_me 또는 alwaysRemember) 같은 값을 쿠키로도 내려준다.
 */
public class PersistentTokenBasedRememberMeServices implements RFC3RememberMeServices, RememberMeServices, LogoutHandler {

	public static final String SESSION_KEY = "RFC3_SessionKey";
	public static final String REMEMBER_ME_PARAMETER = "_spring_security_remember_me";

	protected final Log log = LogFactory.getLog(getClass());

	@Resource(name = "RFCLoginService")
	private RFCLoginService rfcLoginService;

	@Resource(name = "roleHierarchy")
	private RoleHierarchy roleHierarchy;

	private PersistentTokenRepository tokenRepository;
	private String key;
	private String cookieName = "RFC3_REMEMBER_ME";
	private boolean alwaysRemember;
	private int tokenValiditySeconds = 1209600;
	private SecureRandom random = new SecureRandom();

	public Authentication autoLogin(HttpServletRequest request, HttpServletResponse response) {
		String cookieValue = null;
		Cookie[] cookies = request.getCookies();
		for (int i = 0; cookies != null && i < cookies.length; i++) {
			if (cookieName.equals(cookies[i].getName())) cookieValue = cookies[i].getValue();
		}
		if (cookieValue == null || cookieValue.length() == 0) return null;
		try {
			return onCookiesValidate(cookieValue, request, response);
		} catch (RuntimeException e) {
			log.debug("Remember-me login failed : " + e.getMessage());
			cancelCookie(request, response);
			return null;
		}
	}

	/** 쿠키(SSO 키) 값을 검증하고 토큰을 새로 발급한 뒤 해당 사용자의 인증 정보를 만든다. */
	public Authentication onCookiesValidate(String userIdcookie, HttpServletRequest request, HttpServletResponse response) {
		String[] tokens = decodeCookie(userIdcookie);
		if (tokens.length != 2) throw new InvalidCookieException("Cookie token did not contain 2 tokens");
		PersistentRememberMeToken token = tokenRepository.getTokenForSeries(tokens[0]);
		if (token == null) throw new RememberMeAuthenticationException("No persistent token found for series id: " + tokens[0]);
		if (!tokens[1].equals(token.getTokenValue())) {
			tokenRepository.removeUserTokens(token.getUsername());
			throw new CookieTheftException("Invalid remember-me token (Series/token) mismatch. Implies previous cookie theft attack.");
		}
		if (token.getDate().getTime() + tokenValiditySeconds * 1000L < System.currentTimeMillis()) {
			throw new RememberMeAuthenticationException("Remember-me login has expired");
		}
		String tokenValue = generateValue();
		tokenRepository.updateToken(token.getSeries(), tokenValue, new Date(), request.getRemoteAddr());
		String encoded = encodeCookie(token.getSeries(), tokenValue);
		request.getSession().setAttribute(SESSION_KEY, encoded);
		setCookie(encoded, request, response);
		return createAuthentication(token.getUsername(), request);
	}

	public void loginFail(HttpServletRequest request, HttpServletResponse response) {
		cancelCookie(request, response);
	}

	public void loginSuccess(HttpServletRequest request, HttpServletResponse response, Authentication successfulAuthentication) {
		String series = generateValue();
		String tokenValue = generateValue();
		try {
			tokenRepository.removeCurTokens(new Date(System.currentTimeMillis() - tokenValiditySeconds * 1000L));
			tokenRepository.createNewToken(new PersistentRememberMeToken(successfulAuthentication.getName(), series, tokenValue, new Date(), request.getRemoteAddr()));
		} catch (DataAccessException e) {
			log.error("Failed to save persistent token ", e);
			return;
		}
		String encoded = encodeCookie(series, tokenValue);
		request.getSession().setAttribute(SESSION_KEY, encoded);
		String parameter = request.getParameter(REMEMBER_ME_PARAMETER);
		if (alwaysRemember || "true".equalsIgnoreCase(parameter) || "on".equalsIgnoreCase(parameter) || "1".equals(parameter)) {
			setCookie(encoded, request, response);
		}
	}

	public void logout(HttpServletRequest request, HttpServletResponse response, Authentication authentication) {
		cancelCookie(request, response);
		if (authentication != null) tokenRepository.removeUserTokens(authentication.getName());
	}

	/** 로그인 사용자 정보와 계층 Role 로 인증 토큰을 만든다. */
	private Authentication createAuthentication(String username, HttpServletRequest request) {
		try {
			LoginVO loginVO = rfcLoginService.getLoginUserInfo(username);
			if (loginVO == null) throw new RememberMeAuthenticationException("User not found: " + username);
			List<GrantedAuthority> roles = new ArrayList<GrantedAuthority>();
			for (String role : rfcLoginService.getLoginUserAuthor(username)) {
				roles.add(new GrantedAuthorityImpl(role));
			}
			EgovUserDetails userDetails = new EgovUserDetails(loginVO.getId(), loginVO.getPassword(), true, loginVO);
			RealNameAuthenticationToken auth = new RealNameAuthenticationToken(key, userDetails,
					new ArrayList<GrantedAuthority>(roleHierarchy.getReachableGrantedAuthorities(roles)));
			auth.setDetails(new WebAuthenticationDetailsSource().buildDetails(request));
			return auth;
		} catch (RememberMeAuthenticationException e) {
			throw e;
		} catch (Exception e) {
			throw new RememberMeAuthenticationException("Failed to load user " + username + " : " + e.getMessage());
		}
	}

	private String generateValue() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		return Base64.getEncoder().encodeToString(bytes);
	}

	/** Base64("series:token"), 끝의 '=' 는 뺀다. */
	public static String encodeCookie(String series, String tokenValue) {
		String encoded = Base64.getEncoder().encodeToString((series + ":" + tokenValue).getBytes());
		while (encoded.endsWith("=")) encoded = encoded.substring(0, encoded.length() - 1);
		return encoded;
	}

	public static String[] decodeCookie(String cookieValue) {
		StringBuilder value = new StringBuilder(cookieValue);
		while (value.length() % 4 != 0) value.append('=');
		try {
			return StringUtils.delimitedListToStringArray(new String(Base64.getDecoder().decode(value.toString())), ":");
		} catch (IllegalArgumentException e) {
			throw new InvalidCookieException("Cookie token was not Base64 encoded; value was '" + cookieValue + "'");
		}
	}

	private void setCookie(String value, HttpServletRequest request, HttpServletResponse response) {
		Cookie cookie = new Cookie(cookieName, value);
		cookie.setMaxAge(value == null ? 0 : tokenValiditySeconds);
		cookie.setPath(StringUtils.hasLength(request.getContextPath()) ? request.getContextPath() : "/");
		response.addCookie(cookie);
	}

	private void cancelCookie(HttpServletRequest request, HttpServletResponse response) {
		setCookie(null, request, response);
	}

	public void setTokenRepository(PersistentTokenRepository tokenRepository) {
		this.tokenRepository = tokenRepository;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setCookieName(String cookieName) {
		this.cookieName = cookieName;
	}

	public void setAlwaysRemember(boolean alwaysRemember) {
		this.alwaysRemember = alwaysRemember;
	}

	public void setTokenValiditySeconds(int tokenValiditySeconds) {
		this.tokenValiditySeconds = tokenValiditySeconds;
	}
}
