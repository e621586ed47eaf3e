/*
 * Spring MVC interceptor guarding system-manager pages, following the same sequence as the admin
 * interceptor with three additions. The IP restriction is skipped for addresses in a configured
 * bypass list, and it redirects to a configurable error URL. Authenticated users of type "USR"
 * pass a URI registered as an admin menu only if they, or their organization, hold that menu's
 * grant. When the IP limit is on and the address is listed, the first matching access-IP entry may
 * further restrict which login IDs may use it. After each handler the same license and
 * domain-count check runs.
 */
package egovframework.rfc3.common.interceptor;

import com.ibatis.common.beans.ProbeException;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.AccessIpService;
import egovframework.rfc3.iam.service.AdminMenuService;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.AccessIpVO;
import egovframework.rfc3.iam.vo.AdminMenuVO;
import egovframework.rfc3.login.vo.LoginVO;

import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.security.web.access.intercept.EgovReloadableDefaultFilterInvocationDefinitionSource;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Controller("AuthSysManagerLoginInterceptor")
public class AuthSysManagerLoginInterceptor extends HandlerInterceptorAdapter {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "DomainService")
	private DomainService domainService;

	@Resource(name = "AccessIpService")
	private AccessIpService accessIpService;

	@Resource(name="databaseObjectDefinitionSource")
	private EgovReloadableDefaultFilterInvocationDefinitionSource egovReloadableDefaultFilterInvocationDefinitionSource;

	@Resource(name = "AdminMenuService")
	private AdminMenuService adminMenuService;

	protected static final Log log = LogFactory.getLog(AuthAdminLoginInterceptor.class);

	/**
	 * Returns false after redirecting when access is refused, true otherwise. Checks run in order:
	 * referer shortcut, one-time login-init pass, IP restriction, then user type, menu grants and
	 * per-IP ID list.
	 */
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

		Locale locale = ((LocaleContextHolder.getLocale() == null) ? request.getLocale() : LocaleContextHolder.getLocale());
		request.setAttribute("locale", locale);
		log.debug("#### AuthSysManagerLoginInterceptor #####");
		Boolean isAuthenticated = EgovUserDetailsHelper.isAuthenticated();
		String isAdminAccess = egovMessageSource.getMessage("Globals.adminPage.isUseLimit");
		String isAdminAccess_returnUrl = "";
		// ByPassIp holds addresses exempt from the IP restriction, tested against the remote
		// address by DefaultInterceptor.containsAddress.
		String ByPassIp = egovMessageSource.getMessage("Globals.security.Access.ByPassIp");
		// If reading the error URL setting throws, the default failure page is used instead.
		try {
			isAdminAccess_returnUrl = egovMessageSource.getMessage("Globals.adminPage.isUseLimit.errorUrl");
		} catch(Exception e) {
			isAdminAccess_returnUrl = "/iam/cmm/adminAccessFailure.sko";
		}
		String isAdminAccessEtc = egovMessageSource.getMessage("Globals.adminPage.etcUrl.ExceptIs");
		String isAdminAccessEtcUrl = egovMessageSource.getMessage("Globals.adminPage.except.etcUrl");

		String referer = null == request.getHeader("REFERER")?"":request.getHeader("REFERER");

		boolean fromLoginPage = false;
		// Here the exception URL is matched even when blank. indexOf of an empty string is 0, so
		// with no exception URL set, every non-empty referer qualifies.
		if ( (null != referer) &&  !referer.equals("") && (referer.indexOf("/iam/login/login_init.sko")>-1 || referer.indexOf(isAdminAccessEtcUrl.trim())>-1)){
			if (isLoginRequest(request)) {
				return true;
			}
			fromLoginPage = true;
		}

		HttpSession session_ =  request.getSession(true);
		String logininitcheck_ =  (String)session_.getAttribute("LOGININITCHECK")==null?"":(String)session_.getAttribute("LOGININITCHECK");
		// One-time pass for the login-init URI flagged further down. Removing the flag means only
		// the next matching request skips the checks.
		if( !logininitcheck_.equals("") && logininitcheck_!=null && request.getRequestURI().equals(logininitcheck_)){
			log.fatal("logininitcheck_::"+logininitcheck_);
			session_.removeAttribute("LOGININITCHECK");
			return true;
		}

		AccessIpVO accessIpVO = new AccessIpVO();
		accessIpVO.setAtype("admin");
		accessIpVO.setAccessIp(request.getRemoteAddr());
		// Zero means the remote address has no admin access-IP entry; a non-zero count is reused
		// below for the ID restriction.
		int existIPCnt = accessIpService.isAccessIpCnt(accessIpVO);
		// 관리자IP 접근제한
		if (isAdminAccess != null && isAdminAccess.equals("true") && existIPCnt == 0 && !DefaultInterceptor.containsAddress(ByPassIp, request.getRemoteAddr()) ) {
			// Refused addresses go to the configured error URL when it is non-empty, prefixed with
			// the context path, or else to the default failure page.
			if (isAdminAccessEtc == null || !isAdminAccessEtc.equals("true")) {
				if (isAdminAccess_returnUrl != null && !"".equals(isAdminAccess_returnUrl)) {
					response.sendRedirect(request.getContextPath() +isAdminAccess_returnUrl);
				}else{
					response.sendRedirect(request.getContextPath() + "/iam/cmm/adminAccessFailure.sko");
				}
				return false;
			} else {
				if (isAdminAccessEtcUrl == null || isAdminAccessEtcUrl.equals("")) {
					if (isAdminAccess_returnUrl != null && !"".equals(isAdminAccess_returnUrl)) {
						response.sendRedirect(request.getContextPath() +isAdminAccess_returnUrl);
					}else{
						response.sendRedirect(request.getContextPath() + "/iam/cmm/adminAccessFailure.sko");
					}
					return false;
				} else {
					// Visiting the exception URL stores it in the session as ISADMINACCESSETCURL.
					// Later requests from an unlisted address need that mark.
					if( isAdminAccessEtcUrl.trim().equals(request.getRequestURI().trim()) ) {
						HttpSession session =  request.getSession(true);
						String sessionUrl =  (String)session.getAttribute("ISADMINACCESSETCURL")==null?"":(String)session.getAttribute("ISADMINACCESSETCURL");

						if(sessionUrl.equals("") || sessionUrl==null){
							session.setAttribute("ISADMINACCESSETCURL", isAdminAccessEtcUrl.trim());
						}

					} else {
						HttpSession session =  request.getSession(true);
						String sessionUrl =  (String)session.getAttribute("ISADMINACCESSETCURL")==null?"":(String)session.getAttribute("ISADMINACCESSETCURL");
						if(sessionUrl.equals("") || sessionUrl==null){
							if (isAdminAccess_returnUrl != null && !"".equals(isAdminAccess_returnUrl)) {
								// In this branch the configured error URL is sent as given,
								// without the context path.
								response.sendRedirect(isAdminAccess_returnUrl);
							}else{
								response.sendRedirect(request.getContextPath() + "/iam/cmm/adminAccessFailure.sko");
							}
							return false;
						} else {
							// The untrimmed setting is compared with the trimmed stored mark, so
							// surrounding spaces in the setting lead to refusal here.
							if(isAdminAccessEtcUrl.equals(sessionUrl)){
								// With a matching mark, login and main entry URIs pass only when
								// the referer is the login action. Other URIs fall through to the
								// user checks.
								if(request.getRequestURI().indexOf("/iam/login/login.sko")>-1 || request.getRequestURI().indexOf("/iam/rfc/rfccms.sko")>-1 || request.getRequestURI().indexOf("/iam/rfc/init.sko")>-1 || request.getRequestURI().indexOf("/iam/login/login_init.sko")>-1 || request.getRequestURI().indexOf("/iam/main/index.sko")>-1){
									if((null != referer) &&  !referer.equals("") && referer.indexOf("/iam/login/login.sko")>-1){
										return true;
									}else{
										if (isAdminAccess_returnUrl != null && !"".equals(isAdminAccess_returnUrl)) {
											response.sendRedirect(request.getContextPath() + isAdminAccess_returnUrl);
										}else{
											response.sendRedirect(request.getContextPath() + "/iam/cmm/adminAccessFailure.sko");
										}
										return false;
									}
								}else{
									//세션값 체크함 있으면 아무동작안함
								}
							}else{
								if (isAdminAccess_returnUrl != null && !"".equals(isAdminAccess_returnUrl)) {
									response.sendRedirect(isAdminAccess_returnUrl);
								}else{
									response.sendRedirect(request.getContextPath() + "/iam/cmm/adminAccessFailure.sko");
								}
								return false;
							}
						}
					}
				}
			}
		}
		// getUserSe() must be non-null for authenticated users because equals is called on it.
		// Only type "USR" may proceed; any other authenticated type is refused.
		if (isAuthenticated && EgovUserDetailsHelper.getUserSe().equals("USR")) {
			LoginVO user = (LoginVO) EgovUserDetailsHelper.getAuthenticatedUser();
			EgovUserDetailsHelper.getAuthorities();
			ViewManager viewManager = new ViewManager(request, response);
			String uri = request.getRequestURI(); 
			if(uri!=null && !uri.equals("")){
				// URIs not registered as admin menus, meaning a null result or an empty admSid,
				// skip the grant check.
				AdminMenuVO adminMenuVO = adminMenuService.getAdminMenuInfoUrl(uri);
				if (adminMenuVO != null && adminMenuVO.getAdmSid()!=null && !adminMenuVO.getAdmSid().equals("")) {
					// A user without a personal grant for the menu still passes if their
					// organization, identified by getOrgnztId, holds one. Otherwise the request is
					// refused.
					if(!viewManager.isAdminMenuGranted(request, adminMenuVO.getAdmSid())) {
						if(!viewManager.isAdminMenuOfficeGranted(adminMenuVO.getAdmSid(), EgovUserDetailsHelper.getOrgnztId())) {
							response.sendRedirect(request.getContextPath() + "/iam/cmm/adminAccessFailure.sko");
							return false;
						}
					}
				}
			}
			// For an allow-listed address, the first entry from selectAccessList2 may carry
			// idRest, a list of permitted login IDs, and when present the user's ID must appear in
			// it. For example, idRest "admin1, admin2;ops" permits "admin2" and refuses "guest".
			if (isAdminAccess != null && isAdminAccess.equals("true") && existIPCnt > 0) {
				AccessIpVO accessIpVO2 = new AccessIpVO();
				accessIpVO2.setAtype("admin");
				accessIpVO2.setAccessIp(request.getRemoteAddr());
				List<AccessIpVO> accessList2 = accessIpService.selectAccessList2(accessIpVO2);

				if(accessList2!=null && accessList2.size()>0){
					AccessIpVO row = accessList2.get(0);
					if(row!=null && row.getIdRest()!=null && !row.getIdRest().equals("")){
						// A null user ID becomes empty, which isListed never matches, so such
						// users are refused when idRest is set.
						String id = user.getId()==null?"":user.getId();
						if(isListed(row.getIdRest(), id)){
						}else{
							response.sendRedirect(request.getContextPath() + "/iam/cmm/adminAccessFailure.sko");
							return false;
						}
					}
				}
			}
			return true;

		} else if (isAuthenticated && !EgovUserDetailsHelper.getUserSe().equals("USR")) {
			response.sendRedirect(request.getContextPath() + "/iam/cmm/adminAccessFailure.sko");
			return false;

		} else {
			// Unauthenticated: flag LOGININITCHECK unless already set, so the redirected
			// login-init request passes once.
			HttpSession session =  request.getSession(true);
			String logininitcheck =  (String)session.getAttribute("LOGININITCHECK")==null?"":(String)session.getAttribute("LOGININITCHECK");
			if(logininitcheck.equals("") || logininitcheck==null){
				session.setAttribute("LOGININITCHECK", "/iam/login/login_init.sko".trim());
			}

			response.sendRedirect(request.getContextPath() + "/iam/login/login_init.sko");
			return false;
		}
	}

	/**
	 * Rejects the request after the handler when the license flag is off or more domains are
	 * registered than SITECNT allows. totalDomainCnt is queried a second time to build the
	 * message.
	 */
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {
		if (!RFConstants.IS_RFC_KEY) {
			throw new ProbeException("RFC라이센스가  미인증 상태 입니다.");
		} else {
			if (domainService.totalDomainCnt() > RFConstants.SITECNT) {
				throw new ProbeException("라이센스의 도메인수가  초과 되었습니다. 승인된 도메인수[" + RFConstants.SITECNT + " 개]"
						+ "  ,현재등록된 도메인수[" + domainService.totalDomainCnt() + " 개]");
			}
		}
	}

	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {

	}

	/**
	 * Exact match against the login-init or login URI under the context path, with a null context
	 * path treated as empty.
	 */
	private static boolean isLoginRequest(HttpServletRequest request) {
		String uri = request.getRequestURI();
		String contextPath = request.getContextPath() == null ? "" : request.getContextPath();
		return uri != null && (uri.equals(contextPath + "/iam/login/login_init.sko") || uri.equals(contextPath + "/iam/login/login.sko"));
	}

	/**
	 * Splits the list on runs of commas, semicolons, pipes or whitespace and compares each trimmed
	 * item with the trimmed value. A null list, or a null or blank value, yields false. For
	 * example, list "a, b|c" with value " b " gives true.
	 */
	private static boolean isListed(String list, String value) {
		if (list == null || value == null || value.trim().equals("")) {
			return false;
		}
		for (String item : list.split("[,;|\\s]+")) {
			if (item.trim().equals(value.trim())) {
				return true;
			}
		}
		return false;
	}

}
