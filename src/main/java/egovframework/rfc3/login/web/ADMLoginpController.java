/*
 * Renders the login view and passes along, URL-encoded as UTF-8, where to go after login: the URL
 * of a request that Spring Security saved in the session, and any returnUrl request parameter.
 */
package egovframework.rfc3.login.web;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.web.savedrequest.SavedRequest;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * 로그인 화면을 처리하는 컨트롤러 클래스
 */
public class ADMLoginpController extends AbstractController {

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
                           				       HttpServletResponse response) throws Exception {
		ModelAndView model = new ModelAndView("rfc3/iam/login/login");

		//스프링 시큐리티를 통한 로그인에러 리턴 URL처리 
		HttpSession session = request.getSession(false);
		// getSession(false) does not create a session just to show the login page, so the result
		// can be null and must be checked.
		if (session != null) {
		       SavedRequest savedRequest = (SavedRequest)session.getAttribute("SPRING_SECURITY_SAVED_REQUEST_KEY");
		       if(savedRequest !=null && savedRequest.getRedirectUrl() !=null) {
		              request.setAttribute("securityReturnUrl", URLEncoder.encode(savedRequest.getRedirectUrl(),"UTF-8"));
		       }
		}

		// A missing parameter becomes an empty string, and an empty value sets no returnUrl
		// attribute.
		String returnUrl = request.getParameter("returnUrl") == null ? "" : request.getParameter("returnUrl");	
		if(returnUrl != null && !returnUrl.equals("")){
			request.setAttribute("returnUrl", URLEncoder.encode(returnUrl, "UTF-8"));
		}		
		return model;
	}
}
