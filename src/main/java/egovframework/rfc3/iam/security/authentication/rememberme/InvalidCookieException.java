package egovframework.rfc3.iam.security.authentication.rememberme;

/**
 * This exception is thrown if an invalid remember-me cookie is presented.
 */
public class InvalidCookieException extends RememberMeAuthenticationException {
    /**
     * Constructs an InvalidCookieException with the specified message.
     *
     * @param message   the detail message
     */
    public InvalidCookieException(final String message) {
        super(message);
    }
}
