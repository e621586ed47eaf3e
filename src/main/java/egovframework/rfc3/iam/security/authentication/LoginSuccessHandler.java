package egovframework.rfc3.iam.security.authentication;

import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;

/**
 * 로그인 성공 후 이동 : 저장된 요청, spring-security-redirect 파라미터, defaultTargetUrl 순으로 리다이렉트한다.
 */
public class LoginSuccessHandler extends SavedRequestAwareAuthenticationSuccessHandler {
}
