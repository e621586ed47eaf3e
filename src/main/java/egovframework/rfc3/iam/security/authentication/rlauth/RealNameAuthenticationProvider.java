package egovframework.rfc3.iam.security.authentication.rlauth;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

/**
 * Accepts a RealNameAuthenticationToken made with the same key as this provider's.
 */
public class RealNameAuthenticationProvider implements AuthenticationProvider {

	private String key;

	public Authentication authenticate(Authentication authentication) throws AuthenticationException {
		if (((RealNameAuthenticationToken) authentication).getKeyHash() != key.hashCode()) {
			throw new BadCredentialsException("The presented RealNameAuthenticationToken does not contain the expected key");
		}
		return authentication;
	}

	public boolean supports(Class<? extends Object> authentication) {
		return RealNameAuthenticationToken.class.isAssignableFrom(authentication);
	}

	public void setKey(String key) {
		this.key = key;
	}
}
