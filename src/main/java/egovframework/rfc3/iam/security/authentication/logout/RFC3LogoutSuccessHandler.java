/*
 * Handles a completed logout by redirecting to the returnUrl request parameter, or to the context
 * path when that parameter is empty. A non-empty Globals.security.logout.domain.check message acts
 * as a pipe-separated host allow-list; a returnUrl that fails isAllowedReturnUrl gets an alert
 * reply through egovMessageSource instead of a redirect.
 */
package egovframework.rfc3.iam.security.authentication.logout;

import egovframework.rfc3.common.util.EgovMessageSource;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.annotation.Resource;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.AbstractAuthenticationTargetUrlRequestHandler;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;
import org.springframework.util.StringUtils;

/**
<pre>
* 컴포넌트 ID  :   RFC3LogoutSuccessHandler
</pre>
*/
public class RFC3LogoutSuccessHandler extends AbstractAuthenticationTargetUrlRequestHandler implements
        LogoutSuccessHandler {
    protected Log log = LogFactory.getLog(this.getClass());
    /**
     * Injected by name; it supplies both the configuration messages and the alert reply, so
     * onLogoutSuccess needs it set.
     */
    @Resource(name="egovMessageSource")
    EgovMessageSource egovMessageSource;

    public void onLogoutSuccess(HttpServletRequest request,
            HttpServletResponse response, Authentication authentication)
            throws IOException, ServletException {
        if (authentication != null)
            log.debug("LogOut -authentication.getName() "
                    + authentication.getName());
        String returnUrl = request.getParameter("returnUrl");
        log.debug("returnUrl : " + returnUrl);
        
        // hasLength is false for both null and "", so a missing or blank parameter falls back to
        // the context path, for example "/app".
        if (StringUtils.hasLength(returnUrl)) {
            log.debug("returnUrl already decoded by container: " + returnUrl);
        }else{
        	returnUrl = request.getContextPath();
        }       
        log.debug("returnUrl Final:" + returnUrl);
        
        String logoutdomaincheck ="";
        logoutdomaincheck = egovMessageSource.getMessage("Globals.security.logout.domain.check");
        
        // When allowed domains are configured, only redirect to a host listed in them
		if(logoutdomaincheck != null && !logoutdomaincheck.equals(""))
		{
			String ext="";
			ext = egovMessageSource.getMessage("Globals.ext");
					
			// Returning right after the alert keeps sendRedirect from running on a response the
			// alert has already written.
			if(!isAllowedReturnUrl(returnUrl, logoutdomaincheck))
			{
				try {
					egovMessageSource.alertReturn("의도한 페이지로 이동할수없습니다!", response, "history.back(-1)");
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			
		}
		response.sendRedirect(returnUrl); 
    }

    private boolean isAllowedReturnUrl(String url, String domains) {
        if (url.indexOf('\\') > -1) {
            return false;
        }
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            return false;
        }
        if (uri.getScheme() == null && uri.getRawAuthority() == null) {
            return true;
        }
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        // The character class "[|]" splits on a literal pipe rather than regex alternation, and
        // blank entries are skipped by the length check.
        String[] domainArr = domains.split("[|]");
        for (int j = 0; j < domainArr.length; j++) {
            String domain = domainArr[j].trim();
            if (domain.length() > 0 && (domain.equalsIgnoreCase(host)
                    || (uri.getPort() != -1 && domain.equalsIgnoreCase(host + ":" + uri.getPort())))) {
                return true;
            }
        }
        return false;
    }
    

}
