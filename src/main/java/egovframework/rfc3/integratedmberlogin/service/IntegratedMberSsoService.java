/*
 * Declares one SSO login call over the request, response, model, two LoginVO values and a
 * certificate-check string; it returns a String and may throw any Exception.
 */
package egovframework.rfc3.integratedmberlogin.service;

import egovframework.rfc3.login.vo.LoginVO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.ui.ModelMap;

public interface IntegratedMberSsoService {
	public String loginKsignSso(LoginVO loginVO, HttpServletRequest request, HttpServletResponse response, ModelMap model, LoginVO ssoLoginVO, String checkCert) throws Exception;
}
