// Stand-in for KSign's SSO agent: there is no SSO server, so every token request fails (no session, no token issued).
package com.ksign.access.api;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SSOService {

	private static final Log log = LogFactory.getLog(SSOService.class);
	private static final SSOService instance = new SSOService();

	public static SSOService getInstance() {
		return instance;
	}

	public SSORspData ssoReqIssueToken(HttpServletRequest request, HttpServletResponse response, String authMethod, String userId,
			String attributes, String returnUrl, String serverIp, String clientIp) {
		log.warn("SSO token not issued for " + userId + ": no SSO server");
		return new SSORspData(-1, "no SSO server");
	}
}
