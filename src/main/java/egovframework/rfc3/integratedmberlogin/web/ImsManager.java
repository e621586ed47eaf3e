/*
 * Logs a user in on the server from a user id alone and installs the result in Spring Security.
 * The constructor looks up service beans from the web application context and records the
 * currently authenticated user. sesKsignApplication then resolves the user type, runs the login
 * lookup, and on an approved status builds role authorities through the role hierarchy. It then
 * authenticates a real-name token and stores the result in the security context, the session and
 * the remember-me service. Each instance is tied to the one request and response it was built
 * with.
 */
package egovframework.rfc3.integratedmberlogin.web;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.electuser.service.ElectUserService;
import egovframework.rfc3.iam.security.authentication.rememberme.PersistentTokenBasedRememberMeServices;
import egovframework.rfc3.iam.security.authentication.rlauth.RealNameAuthenticationToken;
import egovframework.rfc3.iam.security.userdetails.EgovUserDetails;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.visitcounter.service.VisitCounterService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.security.access.hierarchicalroles.RoleHierarchyImpl;
import org.springframework.security.authentication.AuthenticationDetailsSource;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.event.InteractiveAuthenticationSuccessEvent;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.context.SecurityContextImpl;
import org.springframework.security.core.userdetails.memory.UserAttribute;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.security.web.authentication.session.SessionFixationProtectionStrategy;
import org.springframework.security.web.authentication.session.SessionAuthenticationStrategy;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Built per request with new rather than injected, so its collaborators are fetched by bean name;
 * a missing or renamed bean makes the constructor throw.
 */
public class ImsManager {
    protected Log log = LogFactory.getLog(getClass());

    private EgovMessageSource egovMessageSource;

    private WebApplicationContext context;
    /**
     * Holds either the user authenticated at construction time or an empty LoginVO, so it is never
     * null.
     */
    private LoginVO user;
    private HttpServletRequest request;
    private HttpServletResponse response;
    /**
     * Read with getSession(false), so this is null when the request had no session yet, even
     * though the next line of the constructor creates one.
     */
    private HttpSession session;
    private MberManageService mberManageService;
    private UserManageService userManageService;
    private MenuService menuService;
    private ContentsService contentsService;
    private VisitCounterService counterService;
    private DomainService domainService;
    private CategoryService categoryService;
    private RFCLoginService loginService;
    private ElectUserService electUserService;
    private RoleHierarchyImpl roleHierarchy;

    /* 자동로그인 */
    protected ApplicationEventPublisher eventPublisher;
    private AuthenticationManager authenticationManager;
    private PersistentTokenBasedRememberMeServices rememberMeServices;

    /**
     * ImsManager의 생성자.
     * @param request
     * @param response
     */
    public ImsManager(HttpServletRequest request, HttpServletResponse response){
        this.request = request;
        this.response = response;
        this.session = request.getSession(false);
        // request.getSession() creates a session when none exists, so after construction the
        // request always has one.
        this.context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
        this.egovMessageSource = (EgovMessageSource)context.getBean("egovMessageSource");
        this.mberManageService = (MberManageService)context.getBean("MberManageService");
        this.userManageService = (UserManageService)context.getBean("UserManageService");
        this.menuService = (MenuService)context.getBean("MenuService");
        this.contentsService = (ContentsService)context.getBean("ContentsService");
        this.counterService = (VisitCounterService)context.getBean("VisitCounterService");
        this.domainService = (DomainService)context.getBean("DomainService");
        this.categoryService = (CategoryService)context.getBean("CategoryService");
        this.loginService = (RFCLoginService)context.getBean("RFCLoginService");
        this.electUserService = (ElectUserService) context.getBean("ElectUserService");
        this.roleHierarchy = (RoleHierarchyImpl) context.getBean("roleHierarchy");

        /* 자동로그인 */
        this.authenticationManager = (AuthenticationManager)context.getBean("authenticationManager");
        this.rememberMeServices = (PersistentTokenBasedRememberMeServices)context.getBean("rememberMeServices");

        Boolean isAuthenticated = EgovUserDetailsHelper.isAuthenticated();
        if(isAuthenticated){
            user = (LoginVO)EgovUserDetailsHelper.getAuthenticatedUser();
        } else {
            user = new LoginVO();
        }
    }

    /**
     * Returns the stored user-type code for an id, falling back to "GNR" when the lookup finds no
     * user or its userSe is null or empty; an unknown id therefore yields "GNR".
     */
    public String getLoginUserInfoTotSomeUserSe(String id) throws Exception{
    	LoginVO loginVO = loginService.getLoginUserInfoTotSome(id);
    	if(loginVO != null && loginVO.getUserSe() != null && !loginVO.getUserSe().equals(""))
    		return loginVO.getUserSe().toString();
    	else
    		return "GNR";
    }

    /**
     * Performs the whole login for the given id: user type, credential lookup, authority building,
     * authentication, session storage and remember-me, in that order.
     */
    public void sesKsignApplication(String id) throws Exception{
    	//sesKsignApplication플러그인 로그인
    	LoginVO loginVO = new LoginVO();
    	loginVO.setId(id);

        // A missing userSe parameter becomes "", which sends the check below to the stored user
        // data for the type.
        String userSe = request.getParameter("userSe") == null ? "" : request.getParameter("userSe");
        loginVO.setUserSe(userSe);

        //userSe를 얻어오지 못하면 사용자 정보에서 조회한 값으로 대체
        if(loginVO.getUserSe() == null || loginVO.getUserSe().equals(""))
        	loginVO.setUserSe(this.getLoginUserInfoTotSomeUserSe(loginVO.getId()));

    	// A null result is replaced by an empty LoginVO so the status check works on an object;
    	// any status other than "P" ends the method with nothing set.
    	LoginVO resultVO = loginService.actionLogin(loginVO);
    	if(resultVO == null)
    		resultVO = new LoginVO();

        if (resultVO != null && "P".equals(resultVO.getSttusCode())) 
        {

    		/*
    		 *
    		 * 자동로그인
    		 *
    		 * */
		    UserAttribute userAttribute = new UserAttribute();
		    // The token carries the stored roles plus every role they inherit through the
		    // hierarchy.
		    List<GrantedAuthority> authorities = getLoginHierarchyRole(resultVO.getId());
		    userAttribute.setAuthorities(authorities);
		    userAttribute.setPassword(resultVO.getPassword());

      String key ="CHANGE_ME";
		    resultVO.setUserSe(resultVO.getUserSe());
		    EgovUserDetails egovUserDetails = new EgovUserDetails(resultVO.getId(), resultVO.getPassword(), true,resultVO);

		    AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
        // SessionFixationProtectionStrategy moves an existing session to a new id, so later steps
        // read the session from the request again instead of using the session field.
        SessionAuthenticationStrategy sessionStrategy = new SessionFixationProtectionStrategy();
        RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken(
            key, egovUserDetails, userAttribute.getAuthorities());
		     realAuthToken.setDetails(authenticationDetailsSource.buildDetails(request));
		      sessionStrategy.onAuthentication(realAuthToken,request, response);
		      // Publishing is skipped when no publisher has been set on this instance.
		      if (this.eventPublisher != null) {
		        this.eventPublisher.publishEvent(
		            new InteractiveAuthenticationSuccessEvent(realAuthToken, this.getClass()));
		      }

		    //인증 정보를 얻어와서 security session에 세팅
		    Authentication authentication = this.authenticationManager.authenticate(realAuthToken);

		    // Stores the object returned by the manager, not the token built above, in the session
		    // the fixation strategy left behind.
		    persistRealNameAuthentication(authentication, request.getSession());
		    // authenticate throws on failure, so a remember-me token is issued only after a
		    // successful authentication.
		    this.rememberMeServices.loginSuccess(request, response,realAuthToken);
		      
    	}
    }

    /**
     * Turns the role names stored for a user into authorities, removes duplicates and adds the
     * roles reachable through the hierarchy; an empty role list gives an empty result.
     */
    private List<GrantedAuthority> getLoginHierarchyRole(String loginUserId) throws Exception{
        Set<GrantedAuthority> dbAuthsSet = new HashSet<GrantedAuthority>();
        List<String> roleTmpList = loginService.getLoginUserAuthor(loginUserId);
        List<GrantedAuthority> roleList =  new ArrayList();
        for(int i = 0; i < roleTmpList.size(); i ++){
            String roleName = roleTmpList.get(i);
            GrantedAuthorityImpl authority = new GrantedAuthorityImpl(roleName);
            roleList.add(authority);
        }

        // The set drops repeated role names because GrantedAuthorityImpl compares by its role
        // string; the order from the lookup is not kept.
        dbAuthsSet.addAll(roleList);
        List<GrantedAuthority> dbAuths = new ArrayList<GrantedAuthority>(dbAuthsSet);

        // With a hierarchy of ROLE_ADMIN > ROLE_USER, the input [ROLE_ADMIN] yields both
        // ROLE_ADMIN and ROLE_USER.
        return (List<GrantedAuthority>)roleHierarchy.getReachableGrantedAuthorities(dbAuths);

    }

    /**
     * Persist the authentication object for security and auditing purposes.
     */
    private void persistRealNameAuthentication(Authentication authentication,
        HttpSession session) {

      //
      //security context설정
      //
      SecurityContext securityContext = new SecurityContextImpl(); 
      // A new context is created and filled rather than changing the one already held.
      securityContext.setAuthentication(authentication);
      // Makes the authentication visible to the rest of this request on the current thread.
      SecurityContextHolder.setContext(securityContext);
      // Spring Security's default session repository reads the context from this attribute name on
      // later requests.
      session.setAttribute("SPRING_SECURITY_CONTEXT",securityContext);
  }
}
