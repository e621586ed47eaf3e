package egovframework.rfc3.iam.security.authentication.rememberme;

/**
 * This exception is thrown if an invalid remember-me cookie is presented.
 * <p>
 * This probably indicates someone trying to steal another user's authentication cookie.
 *
 */
public class CookieTheftException extends RememberMeAuthenticationException {
    /**
     * Constructs a CookieTheftException with the specified message.
     *
     * @param message   the detail message
     */
    public CookieTheftException(final String message) {
        super(message);
    }
}
