package egovframework.rfc3.iam.security.authentication.rememberme;

import org.springframework.security.core.AuthenticationException;

/**
 * 인증부분 관련 Exception 처리부분
 */
public class RememberMeAuthenticationException extends AuthenticationException {
    /**
     * Constructs a RememberMeAuthenticationException with the specified message.
     *
     * @param message the detail message
     */
    public RememberMeAuthenticationException(final String message) {
        super(message);
    }
}
