/*
 * Builds redirect addresses around login: the current request's full URL with its parameters, to
 * come back to, and the login page of a domain, plus QR-code variants of both. The login-page
 * builders take the scheme and port from the domain's isSecure and isLoginHttps flags and its port
 * fields. They also look up Spring beans from the web application context reached through the
 * request's session. getSelfLoginPage prefers a login-style contents item of the domain and falls
 * back to message-source settings when none is found. afterPropertiesSet does nothing.
 */
package egovframework.rfc3.sso.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.menu.service.MenuService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.security.web.util.RedirectUrlBuilder;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class SsoManager implements InitializingBean {

	protected Log	log		= LogFactory.getLog(this.getClass());
	
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
		
	public void afterPropertiesSet() throws Exception {
		
	}

	/**
	 * Default Return Url
	 * @param request
	 * @param isGetEncoding
	 * @return returnUrl 
	 * @throws java.io.UnsupportedEncodingException
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	public String getReturnUrl( HttpServletRequest request, String isGetEncoding ) throws UnsupportedEncodingException {
		
		String param = "";
		String serverUrl = "";
		String returnUrl = "";

		// The query string is rebuilt from the parameter names in enumeration order; getParameter
		// keeps only the first value of a repeated name, and values other than keyword are
		// appended as given.
		Enumeration e = request.getParameterNames();

		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			String value = request.getParameter(key);			
			// Only for a GET "keyword" with isGetEncoding "true": the value's ISO-8859-1 bytes are
			// reread as UTF-8, then URL-encoded unless the value already contains '%'.
			// isGetEncoding is read only once the first two tests pass.
			if(key!=null && key.equals("keyword") 					//잘못된 Get 요청시 한글 처리 
					&& request.getMethod().equalsIgnoreCase("GET") 
					&& isGetEncoding.equals("true")) {  
				value = new String(value.getBytes("8859_1"), "utf-8");
				if(value.indexOf("%")==-1)
					value = URLEncoder.encode(value,"utf-8");
			}
			// The '&' is added only when another name follows, so parameters a=1 and b=2 give
			// "a=1&b=2" with no trailing separator.
			if(e.hasMoreElements()) {
				param += (key + "=" + value + '&');
			}else{
				param += (key + "=" + value);			
			}
		}
		
		log.debug("param:" + param);
										
		// The base URL is rebuilt from the request's scheme, server name, port, context path,
		// servlet path and path info.
		RedirectUrlBuilder redirectUrl = new RedirectUrlBuilder();		
		redirectUrl.setScheme(request.getScheme());
		redirectUrl.setServerName(request.getServerName());
		redirectUrl.setPort( request.getServerPort()	);
		redirectUrl.setContextPath(request.getContextPath());
		redirectUrl.setServletPath(request.getServletPath());
		redirectUrl.setPathInfo(request.getPathInfo());
		
		log.debug("redirectUrl.getUrl():"+redirectUrl.getUrl());
		
		// The "?" is added only when at least one parameter was collected.
		if (param.length() > 0)
			returnUrl = redirectUrl.getUrl() + "?" + param;
		else {
			returnUrl = redirectUrl.getUrl();
		}
		
		log.debug("request.returnUrl URLEncoder:" + returnUrl);
		
		//Meta-Character Cross-site scripting 
		returnUrl = returnUrl.replace("<", "");
		// With the line above, removes <, >, double quotes and single quotes from the whole URL,
		// parameters included, so "q=<b>" becomes "q=b".
		returnUrl = returnUrl.replace(">", "");
		returnUrl = returnUrl.replace("\"", "");
		returnUrl = returnUrl.replace("'", "");
		
		return returnUrl;
	}
	
	
	/**
	 * 도메인 로그인 페이지
	 * @param domainVO
	 * @param request
	 * @return string
	 * @throws Exception
	 */
	public String getSelfLoginPage(DomainVO domainVO,HttpServletRequest request) throws Exception {
			
		// The beans are fetched by name on every call; this local egovMessageSource hides the
		// injected field.
		WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		ContentsService contentsService = (ContentsService) context.getBean("ContentsService");
		MenuService menuService = (MenuService) context.getBean("MenuService");
		EgovMessageSource egovMessageSource = (EgovMessageSource)context.getBean("egovMessageSource");
		
		String loginPage = "";
		ContentsVO tmpVO = new ContentsVO();
		tmpVO.setSgroupId( domainVO.getSgroupId() );
		tmpVO.setDomainId( domainVO.getDomainId() );
		tmpVO.setContentsType("contents");
		tmpVO.setContentsStyle("login");
		
		// When no login-style contents item is found, selfLoginSid is 0 and the configuration
		// branch below is taken.
		ContentsVO contentsVO = contentsService.contentstVO(tmpVO);
		long selfLoginSid = contentsVO != null ? contentsVO.getContentsSid() : 0L;
		log.debug("selfSid::"+selfLoginSid);
		
		String menuCd = "";
		
		// A positive contents id is mapped to a menu code, which the URL below prefers over the
		// contents id.
		if(selfLoginSid > 0 ) {
			menuCd = menuService.selectMenuContentsSidList(selfLoginSid);
			
		}else {
			/**
			 * Define attributes 
			 */
			String urlExt = egovMessageSource.getMessage("Globals.ext");		
			String ssoLoginUrl = egovMessageSource.getMessage("Globals.Ksign.www.ssoLoginUrlpage");				
			String useIs = egovMessageSource.getMessage("Globals.Ksign.LoginPage.returnUrl.useIs");
							
			// In the configuration branch, "" is returned unless the useIs setting is exactly
			// "true"; a non-empty SSO login URL setting is then returned unchanged, otherwise
			// building continues with contents id 0.
			if(useIs == null || useIs.equals("") || !useIs.equals("true"))
				return "";
			
			if(ssoLoginUrl!=null && !ssoLoginUrl.equals("")) {						 
				return ssoLoginUrl;
			}
		}

		/**
		 * 로그인 페이지 설정
		 */				
		RedirectUrlBuilder redirectUrl = new RedirectUrlBuilder();
		
		// https is used only when both flags are exactly "true"; any other value, null included,
		// gives http.
		if("true".equals(domainVO.getIsSecure()) 
				&& "true".equals(domainVO.getIsLoginHttps()) ) {
			redirectUrl.setScheme("https");
		}else{
			redirectUrl.setScheme("http");
		}
				
		redirectUrl.setServerName(domainVO.getDomain() );
		
		if("true".equals(domainVO.getIsSecure()) 
				&& "true".equals(domainVO.getIsLoginHttps()) ) {			
			// The secure port falls back to "443" when null or empty; the plain port has no
			// fallback, so a null, empty or non-numeric port makes Integer.parseInt throw
			// NumberFormatException.
			redirectUrl.setPort( Integer.parseInt(domainVO.getSecurePort()!=null && !domainVO.getSecurePort().equals("") ? domainVO.getSecurePort() : "443")	);
		}else{			
			redirectUrl.setPort( Integer.parseInt(domainVO.getPort())	);
		}
		 
		redirectUrl.setContextPath(domainVO.getContextPath());
		
		log.debug("redirectUrl.getUrl():"+redirectUrl.getUrl());
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		
		// A non-empty menu code wins; otherwise contentsSid is used, which ends in "contentsSid=0"
		// when nothing was found and no SSO URL was configured.
		if(menuCd!=null && !"".equals(menuCd)) {	
			loginPage= redirectUrl.getUrl()+"/index."+urlExt+"?loginMode=login&menuCd="+menuCd;
		} else {
			loginPage= redirectUrl.getUrl()+"/index."+urlExt+"?loginMode=login&contentsSid="+selfLoginSid;
		}
		
		
		log.info("loginPage === "+loginPage);
		return loginPage;
	}
	
	
	
	/**
	 * Builds the same base URL as getReturnUrl, but param stays empty, so no query string is added
	 * and no characters are stripped; isGetEncoding is not read.
	 */
	public String getQrcodeReturnUrl( HttpServletRequest request, String isGetEncoding ) throws UnsupportedEncodingException {		
		String param = "";
		String serverUrl = "";
		String returnUrl = "";
		log.debug("param:" + param);										
		RedirectUrlBuilder redirectUrl = new RedirectUrlBuilder();		
		redirectUrl.setScheme(request.getScheme());
		redirectUrl.setServerName(request.getServerName());
		redirectUrl.setPort( request.getServerPort()	);
		redirectUrl.setContextPath(request.getContextPath());
		redirectUrl.setServletPath(request.getServletPath());
		redirectUrl.setPathInfo(request.getPathInfo());
		
		log.debug("redirectUrl.getUrl():"+redirectUrl.getUrl());
		
		if (param.length() > 0)
			returnUrl = redirectUrl.getUrl() + "?" + param;
		else {
			returnUrl = redirectUrl.getUrl();
		}
		log.debug("request.returnUrl URLEncoder:" + returnUrl);		
		return returnUrl;
	}
	
	
	/**
	 * QR코드 로그인 페이지
	 * @param domainVO
	 * @param request
	 * @return string
	 * @throws Exception
	 */
	public String getQrcodeLoginPage(DomainVO domainVO,HttpServletRequest request) throws Exception {
			
		// Only ContentsService is fetched from the context here; the extension setting below comes
		// from the injected egovMessageSource field.
		WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		ContentsService contentsService = (ContentsService) context.getBean("ContentsService");
		
		String loginPage = "";
		ContentsVO tmpVO = new ContentsVO();
		tmpVO.setSgroupId( domainVO.getSgroupId() );
		tmpVO.setDomainId( domainVO.getDomainId() );
		tmpVO.setContentsType("contents");
		tmpVO.setContentsStyle("login");
		
		contentsService.contentstVO(tmpVO);
			
		RedirectUrlBuilder redirectUrl = new RedirectUrlBuilder();
		
		// Scheme and port follow the same flag and fallback rules as getSelfLoginPage.
		if("true".equals(domainVO.getIsSecure()) 
				&& "true".equals(domainVO.getIsLoginHttps()) ) {
			redirectUrl.setScheme("https");
		}else{
			redirectUrl.setScheme("http");
		}
				
		redirectUrl.setServerName(domainVO.getDomain() );
		
		if("true".equals(domainVO.getIsSecure()) 
				&& "true".equals(domainVO.getIsLoginHttps()) ) {			
			redirectUrl.setPort( Integer.parseInt(domainVO.getSecurePort()!=null && !domainVO.getSecurePort().equals("") ? domainVO.getSecurePort() : "443")	);
		}else{			
			redirectUrl.setPort( Integer.parseInt(domainVO.getPort())	);
		}
		 
		redirectUrl.setContextPath(domainVO.getContextPath());
		
		log.debug("redirectUrl.getUrl():"+redirectUrl.getUrl());
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		
		// The page path is fixed, so the result depends only on the domain's scheme, host, port,
		// context path and the configured extension.
		loginPage= redirectUrl.getUrl()+"/cms/qrcode/main/main."+urlExt;
				
		log.info("loginPage === "+loginPage);
		return loginPage;
	}
	
}
