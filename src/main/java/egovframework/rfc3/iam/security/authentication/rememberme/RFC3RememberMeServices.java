/*
 * Declares the remember-me contract: restoring an Authentication from a request, reacting to a
 * failed or successful login, and turning a user-id cookie value into an Authentication.
 */
package egovframework.rfc3.iam.security.authentication.rememberme;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;

public interface RFC3RememberMeServices {

    Authentication autoLogin(HttpServletRequest request, HttpServletResponse response);

    void loginFail(HttpServletRequest request, HttpServletResponse response);

    void loginSuccess(HttpServletRequest request, HttpServletResponse response,
            Authentication successfulAuthentication);
    
    Authentication onCookiesValidate(String userIdcookie, HttpServletRequest request, HttpServletResponse response);

}
