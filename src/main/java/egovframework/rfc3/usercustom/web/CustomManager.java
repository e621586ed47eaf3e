package egovframework.rfc3.usercustom.web;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 구성원사용자 페이지를 제공하기 위한 인터페이스 지원 기본 클래스.
 */
public class CustomManager {
	
	/** Spring IoC 컨테이너 */
	private WebApplicationContext context;
	
	/**
	 * Getting the session creates one if the request has none. The context is null when no root
	 * web application context is registered.
	 */
	public CustomManager(HttpServletRequest request) throws Exception{
		context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext()); 				
	}
	
}
