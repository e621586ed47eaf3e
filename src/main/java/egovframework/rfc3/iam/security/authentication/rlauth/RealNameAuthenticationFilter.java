/*
 * On each request this filter builds a fixed virtual user: a LoginVO wrapped in EgovUserDetails.
 * If SecurityContextHolder holds no Authentication, it wraps that user in a
 * RealNameAuthenticationToken that carries the configured key and the authorities from
 * userAttribute. It then applies the session strategy, stores the context and user id in the HTTP
 * session, and passes the request down the chain. An existing Authentication is left untouched.
 * afterPropertiesSet requires key and userAttribute to be set before requests arrive.
 */
package egovframework.rfc3.iam.security.authentication.rlauth;

import egovframework.rfc3.iam.security.userdetails.EgovUserDetails;
import egovframework.rfc3.login.vo.LoginVO;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.security.authentication.AuthenticationDetailsSource;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.memory.UserAttribute;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.security.web.authentication.session.SessionFixationProtectionStrategy;
import org.springframework.security.web.authentication.session.SessionAuthenticationStrategy;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.util.Assert;
import org.springframework.web.filter.GenericFilterBean;

/**
 * <p>
 * Detects if there is no Authentication object in the SecurityContextHolder, and populates it with one
 * if needed. 
 * </p>
 * <p>
 * 가상의 사용자 정보를 생성하여 security 관련 Session 처리를 해 준다. 
 * </p>
 * 
 * @see AnonymousAuthenticationToken
 */
public class RealNameAuthenticationFilter  extends GenericFilterBean implements InitializingBean {
	  //~ Instance fields ================================================================================================

    private AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
    /**
     * Passed to each token, which keeps only its hashCode; token equality compares those hashes,
     * so tokens built with the same key match.
     */
    private String key;
    /**
     * Its authorities become the token's authorities, and the token constructor throws
     * IllegalArgumentException if they are null or empty.
     */
    private UserAttribute userAttribute;
    
    /**
     * By default a SessionFixationProtectionStrategy, which moves an existing session to a new
     * session id when authentication happens.
     */
    private SessionAuthenticationStrategy sessionStrategy = new SessionFixationProtectionStrategy();
    
    protected ApplicationEventPublisher eventPublisher;

    //~ Methods ========================================================================================================
    
    public void afterPropertiesSet() {
        // Both asserts throw IllegalArgumentException, so a filter missing either property fails
        // at startup rather than on the first request.
        Assert.notNull(userAttribute);
        Assert.hasLength(key);
    }

    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
            throws IOException, ServletException {

        HttpServletRequest request = (HttpServletRequest)req;
        HttpServletResponse response = (HttpServletResponse)res;
        
        HttpSessionSecurityContextRepository repo = new HttpSessionSecurityContextRepository();
		// 가상의 사용자 정보를 생성한다.
		
		String virtualId = "8001011000000";
		// The virtual user is built on every request, but it is used only when no Authentication
		// exists yet.
		LoginVO loginVO = new LoginVO();
		loginVO.setId(virtualId);
		loginVO.setPassword(virtualId);
		loginVO.setName("홍길동");
		loginVO.setUserSe("RNR");
		
		// The same id serves as both username and password, and the account is marked enabled.
		EgovUserDetails egovUserDetails = new EgovUserDetails(virtualId, virtualId, true, loginVO);
			
        if (SecurityContextHolder.getContext().getAuthentication() == null) {
        	
            RealNameAuthenticationToken auth = new RealNameAuthenticationToken(key, egovUserDetails, userAttribute.getAuthorities());                
                      
            // WebAuthenticationDetailsSource records request data such as the remote address and
            // session id.
            auth.setDetails(authenticationDetailsSource.buildDetails(request));

            // Runs before getSession so that the session read afterward is the one left by any id
            // change.
            sessionStrategy.onAuthentication(auth, request, response);
            HttpSession session = request.getSession();
            SecurityContextHolder.getContext().setAuthentication(auth);            
            
            if (session != null) {
                // SPRING_SECURITY_CONTEXT is the key HttpSessionSecurityContextRepository reads by
                // default, so later requests in this session can restore the same context.
                session.setAttribute("SPRING_SECURITY_LAST_USERNAME", virtualId);
                session.setAttribute("SPRING_SECURITY_CONTEXT", SecurityContextHolder.getContext());            	
            }
            
            if (logger.isDebugEnabled()) {
                logger.debug("Populated SecurityContextHolder with real auth token: '"
                        + SecurityContextHolder.getContext().getAuthentication() + "'");
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("SecurityContextHolder not populated with anonymous token, as it already contained: '"
                        + SecurityContextHolder.getContext().getAuthentication() + "'");
            }
        }

        // Reached in both branches; this filter never blocks a request.
        chain.doFilter(req, res);
    }

    public String getKey() {
        return key;
    }

    public UserAttribute getUserAttribute() {
        return userAttribute;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUserAttribute(UserAttribute userAttributeDefinition) {
        this.userAttribute = userAttributeDefinition;
    }
}
