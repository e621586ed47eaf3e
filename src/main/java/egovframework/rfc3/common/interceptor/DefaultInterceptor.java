/*
 * Before each handled request, stores the current locale as the "locale" request attribute and
 * then, when the admin-page limit setting is "true", decides whether the caller may continue. A
 * caller passes if its remote address has a non-zero "admin" access-IP count or appears as a whole
 * address in the bypass list checked by containsAddress. Otherwise it is redirected to a failure
 * page, unless the "etc URL" exception is on and the session was first marked by requesting that
 * exact URI. After that mark, most URIs pass, but the listed login, RFC and main pages pass only
 * when the referer contains the login path.
 */
package egovframework.rfc3.common.interceptor;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.AccessIpService;
import egovframework.rfc3.iam.vo.AccessIpVO;

import java.util.Locale;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Interceptor
 * <p>
 * Spring Framework - WebApplicationInterceptor
 */
@Controller("DefaultInterceptor")
public class DefaultInterceptor extends HandlerInterceptorAdapter {

	/**
	 * Source of every Globals.* setting read in preHandle.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/**
	 * Gives the number of registered access-IP entries for a type and address.
	 */
	@Resource(name = "AccessIpService")
    private AccessIpService accessIpService;
	

	protected static final Log log = LogFactory.getLog(DefaultInterceptor.class);

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		// Spring's thread-bound locale is preferred, and the request's own locale is used only
		// when it is null.
		Locale locale = LocaleContextHolder.getLocale();
		if(locale == null){
			locale = request.getLocale();
		}
		request.setAttribute("locale", locale);

		log.debug("#### AuthSysManagerLoginInterceptor #####");

		Boolean isAuthenticated = EgovUserDetailsHelper.isAuthenticated();
		// Only the error-URL lookup below is wrapped in a try; if it throws, the context path plus
		// the default failure page is used instead.
		String isAdminAccess= egovMessageSource.getMessage("Globals.adminPage.isUseLimit");
		String ByPassIp= egovMessageSource.getMessage("Globals.security.Access.ByPassIp");
		String isAdminAccess_returnUrl= "";
				try{
				isAdminAccess_returnUrl= egovMessageSource.getMessage("Globals.adminPage.isUseLimit.errorUrl");
				}catch(Exception ex){
					isAdminAccess_returnUrl=request.getContextPath()+"/iam/cmm/adminAccessFailure.sko";
				}
		String isAdminAccessEtc= egovMessageSource.getMessage("Globals.adminPage.etcUrl.ExceptIs");
		String isAdminAccessEtcUrl= egovMessageSource.getMessage("Globals.adminPage.except.etcUrl");
			
		// A missing Referer header becomes "", so the later indexOf calls never run on null.
		String referer	= request.getHeader("REFERER") == null ? "" : request.getHeader("REFERER");

		// The address is counted under type "admin"; a count of zero means the address is not
		// registered and the checks below apply.
		AccessIpVO accessIpVO = new AccessIpVO();
		accessIpVO.setAtype("admin");
		accessIpVO.setAccessIp(request.getRemoteAddr());
		int existIPCnt = accessIpService.isAccessIpCnt(accessIpVO);
		
		
		// The gate that follows blocks only when the limit flag is exactly "true", the IP count is
		// 0 and containsAddress rejects the address; in all other cases control reaches the final
		// return true.
		System.out.println(ByPassIp.indexOf(request.getRemoteAddr()));
		System.out.println(ByPassIp);
		System.out.println(request.getRemoteAddr());
		//1.Adminpage ip시작....
		//BYPASS
		if(isAdminAccess!=null&&isAdminAccess.equals("true")&&existIPCnt==0&&!containsAddress(ByPassIp, request.getRemoteAddr())){
			
			//1.1.추가_내부접속조건..
			//1.1.1.사용하지 않음...
				if(isAdminAccessEtc==null||!isAdminAccessEtc.equals("true")){
					// When no return URL is configured, or it is empty, the redirect goes to the
					// context path plus the default failure page; otherwise it goes to the
					// configured URL. The same choice is repeated at every blocking point.
					if(!(isAdminAccess_returnUrl!=null&&!"".equals(isAdminAccess_returnUrl))){
						response.sendRedirect(new StringBuilder().append(request.getContextPath()).append("/iam/cmm/adminAccessFailure.sko").toString());
					}else{
						response.sendRedirect(isAdminAccess_returnUrl);
			}
				// Returning false after the redirect stops the handler from running.
				return false;
			}else{
				//1.1.2.사용함...
				
				//1.1.2.1. 내부 접속 상세조건이 없다면 그냥 접속 차단..
				if(isAdminAccessEtcUrl==null||isAdminAccessEtcUrl.equals("")){
	                        // With the exception enabled but no etc URL configured, every
	                        // unregistered address is still blocked.
	                        if(!(isAdminAccess_returnUrl!=null&&!"".equals(isAdminAccess_returnUrl))){
                            response.sendRedirect(new StringBuilder().append(request.getContextPath()).append("/iam/cmm/adminAccessFailure.sko").toString());
    				}else{
    						response.sendRedirect(isAdminAccess_returnUrl);
    		    }
					return false;
				}else{
				//1.1.2.2.내부 접속 상세조건과 현재 접속URL의 일치
					if(isAdminAccessEtcUrl.trim().equals(request.getRequestURI().trim())){				//일치
						// An exact match, after trimming both sides, creates the session if needed
						// and records the etc URL in it once; the request then passes through the
						// final return true.
						HttpSession session = request.getSession(true);
						String sessionUrl = ((String)session.getAttribute("ISADMINACCESSETCURL") == null ? "" : (String)session.getAttribute("ISADMINACCESSETCURL")); 
						if(sessionUrl.equals("")||sessionUrl==null){
							session.setAttribute("ISADMINACCESSETCURL", isAdminAccessEtcUrl.trim());
						}
					}else{																				//불일치
						//1.1.2.3. 접속 상세조건과 불일치 하지만. 로그인을 한 상태라면.. 메인페이지에서 최초 로그인시도를 할 수 있도록
													//로그인 할 수 있도록 체크함. 
						HttpSession session = request.getSession(true);
						// For any other URI, a session with no mark means this client never opened
						// the etc URL first, so it is blocked.
						String sessionUrl = ((String)session.getAttribute("ISADMINACCESSETCURL") == null ? "" : (String)session.getAttribute("ISADMINACCESSETCURL")); 
						if(sessionUrl.equals("")||sessionUrl==null){
	                        if(!(isAdminAccess_returnUrl!=null&&!"".equals(isAdminAccess_returnUrl))){
	                            response.sendRedirect(new StringBuilder().append(request.getContextPath()).append("/iam/cmm/adminAccessFailure.sko").toString());
	        				}else{
	        						response.sendRedirect(isAdminAccess_returnUrl);
	        		    		}
							return false;
						}else{
							// A mark that differs from the current setting, for example after the
							// configured URL changed, also blocks.
							if(!isAdminAccessEtcUrl.equals(sessionUrl)){
			                        if(!(isAdminAccess_returnUrl!=null&&!"".equals(isAdminAccess_returnUrl))){
		                                 response.sendRedirect(new StringBuilder().append(request.getContextPath()).append("/iam/cmm/adminAccessFailure.sko").toString());
		    				}else{
		    						response.sendRedirect(isAdminAccess_returnUrl);
		    		    		}
		                            return false;
							}else{
									
									//로그인페이지는...
									if(							request.getRequestURI().indexOf("/iam/login/login.sko")>-1||
																		//RFC로 예외처리#1
											request.getRequestURI().indexOf("/iam/rfc/rfccms.sko")>-1||
																		//RFC로 예외처리#2
											request.getRequestURI().indexOf("/iam/rfc/init.sko")>-1||
																		//RFC로 예외처리#3
											request.getRequestURI().indexOf("/iam/login/login_init.sko")>-1||
																		//메인페이지 예외처리#1
											request.getRequestURI().indexOf("/iam/main/index.sko")>-1){
												//메인페이지에서 접속한게 아니라면.. 에러페이지로..
												//메인페이지 예외처리#2
												if(referer == null || referer.equals("")||referer.indexOf("/iam/login/login.sko")<=-1){
						                               // A listed page passes only when the referer
						                               // contains "/iam/login/login.sko". For instance, a
						                               // referer ending in "/ctx/iam/login/login.sko"
						                               // returns true, and an empty referer redirects. URIs
						                               // that are not listed, such as
						                               // "/ctx/iam/board/list.sko", fall through and pass.
						                               if(!(isAdminAccess_returnUrl!=null&&!"".equals(isAdminAccess_returnUrl))){
						                                    response.sendRedirect(new StringBuilder().append(request.getContextPath()).append("/iam/cmm/adminAccessFailure.sko").toString());
					    						}else{
					    								response.sendRedirect(isAdminAccess_returnUrl);
					    				    		}
						                            return false;
												}else{
													return true;
												}
									}
							}
						}
					}
				}
			}
		}
		// Reached when the limit is off, the address is registered or bypassed, the etc URL itself
		// was requested, or a marked session asks for an unlisted URI.
		return true;
		//2.Adminpage ip종료.
	}

	// True when addr stands in list as a whole address, not as part of a longer one.
	public static boolean containsAddress(String list, String addr) {
		// A null list, a null address or an empty address never matches.
		if (list == null || addr == null || addr.length() == 0) {
			return false;
		}
		int idx = list.indexOf(addr);
		while (idx > -1) {
			int end = idx + addr.length();
			boolean startOk = idx == 0 || !isAddressChar(list.charAt(idx - 1));
			boolean endOk = end == list.length() || !isAddressChar(list.charAt(end));
			if (startOk && endOk) {
				return true;
			}
			idx = list.indexOf(addr, idx + 1);
		}
		return false;
	}

	private static boolean isAddressChar(char c) {
		// Hex digits, '.' and ':' count as part of an address, so separators such as commas,
		// spaces or semicolons mark where one address ends.
		return Character.digit(c, 16) >= 0 || c == '.' || c == ':';
	}

	/**
	 * No post-processing is done here.
	 */
	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {

	}

	/**
	 * Nothing is cleaned up after completion.
	 */
	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {

	}
}
