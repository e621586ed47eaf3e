/*
 * Wraps one HTTP request to expose the logged-in user and related session values through getters
 * that mostly return "" instead of null. The constructor does all setup in order: it finds the
 * Spring web context through the session's servlet context, takes the message source, copies three
 * real-name session attributes, reads the Globals.isEchelon, IS_KSIGN and IS_PrivacyDB properties,
 * takes the authenticated LoginVO from EgovUserDetailsHelper or an empty one, and looks up the
 * user services. getEmail decrypts according to the flags, while getOfficeNms and getUserAuthCode
 * query those services for details the LoginVO lacks. Role checks delegate to
 * EgovUserDetailsHelper.
 */
package egovframework.rfc3.user.web;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.crypt.KSign;
import egovframework.rfc3.common.crypt.pCrypto;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rfc3.user.vo.UserManageVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class SessionManager {

    /**
     * Used only by getEmail, for a debug line when no decryption applies.
     */
    protected Log log = LogFactory.getLog(this.getClass());

    private EgovMessageSource egovMessageSource;

    private WebApplicationContext context;

    /**
     * Never null once the constructor finishes: an unauthenticated request gets an empty LoginVO,
     * so the getters fall back to "" rather than throwing.
     */
    private LoginVO user;
    
    private HttpServletRequest request;
    private HttpSession session;

    /**
     * The three real-name values are copied once in the constructor, so later session changes are
     * not seen by this instance.
     */
    private String userRName;
    private String regRNum;
    private String isEchelon;
    private String parentName;
    
    /**
     * Both flags are compared with "true" in getEmail; KSign is tested first, so it wins when both
     * are set.
     */
    private String is_Ksign;	
    private String is_PrivacyDB;	
    
    private KSign ksign = KSign.getInstance();
    
    private DESede des = new DESede();

    private UserManageService userManageService;
    private MberManageService mberManageService;
    
    public SessionManager(HttpServletRequest request) {
    	this.request = request;
    	// Read without creating a session. The getSession() calls below may create one (a visitor's
    	// first request has none), but this field keeps the value read here, which getSsoKey checks for null.
    	this.session = request.getSession(false);
        // getWebApplicationContext returns null when no root context is registered, in which case
        // the next line fails with a NullPointerException.
        this.context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
        this.egovMessageSource = (EgovMessageSource) this.context.getBean("egovMessageSource");

        //다른 세션 가져오기
        userRName = (request.getSession().getAttribute("RUNAME") == null) ? "" : (String) request.getSession().getAttribute("RUNAME"); // 실명인증된 사용자의 이름
        // Each attribute is read twice and an absent one becomes "", so these three getters never
        // return null.
        regRNum = (request.getSession().getAttribute("RNUM") == null) ? "" : (String) request.getSession().getAttribute("RNUM"); // 실명인증된 사용자의 생년월일
        parentName = (request.getSession().getAttribute("parentName") == null) ? "" : (String) request.getSession().getAttribute("parentName"); // 실명인증된 사용자의 부모명
        
        //다른 환경설정파일 가져오기
        isEchelon = egovMessageSource.getMessage("Globals.isEchelon"); 
        
        is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN"); 
        is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");

        // 세션에서 사용자 정보를 가져옴
        Boolean isAuthenticated = EgovUserDetailsHelper.isAuthenticated();
        // The authenticated principal is cast to LoginVO, so any other principal type throws
        // ClassCastException here.
        if(isAuthenticated){
        	user = (LoginVO) EgovUserDetailsHelper.getAuthenticatedUser();
        }else{
        	user = new LoginVO();
        }
        
        // Services are looked up by bean name from the web context; this class carries no
        // injection annotations.
        this.userManageService = (UserManageService)this.context.getBean("UserManageService");
        this.mberManageService = (MberManageService)this.context.getBean("MberManageService");

    }

    public String getId() {
        return (user.getId() == null) ? "" : user.getId();
    }

    public String getName() {
        return (user.getName() == null) ? "" : user.getName();
    }

    public String getIhidNum() {
        return (user.getIhidNum() == null) ? "" : user.getIhidNum();
    }

    /**
     * With IS_KSIGN "true", a "USR" user's email is decrypted with the "RFC_COMTNMANAGER" table
     * key and anyone else's with "RFC_COMTNMEMBER"; with only IS_PrivacyDB "true", pCrypto is
     * used; otherwise the stored value is returned. A null email gives "" in every branch.
     */
    public String getEmail() throws Exception {
		if(is_Ksign != null && is_Ksign.equals("true"))
		{
			if (user.getUserSe() != null && user.getUserSe().equals("USR")) {
	        return (user.getEmail() == null) ? "" : ksign.decrypt("RFC_COMTNMANAGER", "email_adres", user.getEmail());
			}

			return (user.getEmail() == null) ? "" : ksign.decrypt("RFC_COMTNMEMBER", "email_adres", user.getEmail());
		}
		else if(is_PrivacyDB != null && is_PrivacyDB.equals("true"))
		{
			return (user.getEmail() == null) ? "" : pCrypto.Decrypt("normal", user.getEmail(), "", 0);
		}
		else
		{
	    	log.debug("복호화 아님");
			return (user.getEmail() == null) ? "" : user.getEmail();
		}
    }
    
    public String getPassword(){
    	return (user.getPassword() == null) ? "" : user.getPassword();
    }

    public String getUserSe() {
        return (user.getUserSe() == null) ? "" : user.getUserSe();
    }

    public String getOrgnztId() {
        return (user.getOrgnztId() == null) ? "" : user.getOrgnztId();
    }

    public String getOfficeNm() { 
        return (user.getOfficeNm() == null) ? "" : user.getOfficeNm();
    }
    
    /**
     * The LoginVO value wins when non-empty; the service fallback is still queried whenever
     * orgnztId is non-blank, even if its result is then ignored.
     */
    public String getOfficeNms() { 
    	
    	String officeNms = "";
        if(user.getOrgnztId() != null && !user.getOrgnztId().equals(""))
    	{
        	UserManageVO userManageVO = new UserManageVO();
        	userManageVO.setUniqId(user.getUniqId());
        	userManageVO.setOrgnztId(user.getOrgnztId());
            try {
            	List<UserManageVO> list = userManageService.selectManageListUCmessenger(userManageVO);
        		// Only an exactly-one-row result is used; zero or several rows leave "".
        		if(list != null && list.size() > 0 && list.size()==1)
        		{
        			UserManageVO value = list.get(0);
        			if(value != null && value.getOfficeNms() != null && !value.getOfficeNms().equals("")) {
        				officeNms = value.getOfficeNms();
        			}
        		}
    		} catch (Exception e) {
    			// Lookup failures are printed and swallowed, so the method returns "" or the
    			// LoginVO value instead of throwing.
    			e.printStackTrace();
    		}
    	}
        
        return (user.getOfficeNms() == null || user.getOfficeNms().equals("")) ? officeNms : user.getOfficeNms();
    }

    public String getUniqId() {
        return (user.getUniqId() == null) ? "" : user.getUniqId();
    }

    public String getUserHomepage() {
        return (user.getUserHomepage() == null) ? "" : user.getUserHomepage();
    }

    public String getSgroupId() {
        return (user.getSgroupId() == null) ? "" : user.getSgroupId();
    }

    public String getSgroupNm() throws Exception {
        return (user.getSgroupNm() == null) ? "" : user.getSgroupNm();
    }

    public String getGroupId() {
        return (user.getGroupId() == null) ? "" : user.getGroupId();
    }
    
    /**
     * Unlike most getters, these two pass the LoginVO values through unchanged, so
     * getSimplePwChangeDate can return null.
     */
    public int getUserLevel() {
        return user.getUserLevel();
    }

    public String getSimplePwChangeDate() {
        return user.getSimplePwChangeDate();
    }

    public String getSsoKey() {
        String ssoKey = "";
        
        // Uses the session captured at construction, so it returns "" when the request had no
        // session then, even if the constructor created one afterwards.
        if(session != null)
        	ssoKey = (session.getAttribute("RFC3_SessionKey") == null) ? "" : (String) session.getAttribute("RFC3_SessionKey");

        return ssoKey;
    }
    
    // ROLE_ADMIN 해당 사용자인지 검사한다.
    public boolean isRoleAdmin() {
		
		// Both instance role checks delegate to EgovUserDetailsHelper.isAuthorized with a fixed
		// role name.
		if(EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN")){
			return true;
		}else{
			return false;
		}
    }
    
    // ROLE_SYM 해당 사용자인지 검사한다.
    public boolean isRoleSym() {
		
		if(EgovUserDetailsHelper.isAuthorized("ROLE_SYM")){
			return true;
		}else{
			return false;
		}
    }
    
    // ROLE_XXXXX 해당 사용자인지 검사한다.
	public static boolean isRole(String roleId) {
		
		// Static, so callers can test any role without building an instance and running its
		// session and bean lookups.
		if (EgovUserDetailsHelper.isAuthorized(roleId)) {
			return true;
		} else {
			return false;
		}
	}
	
    public String getUserRName() {
        return userRName;
    }
    
    public String getRegRNum() {
        return regRNum;
    }
    
    public String getParentName() {
        return parentName;
    }
    
    /**
     * Changes only this instance's copy; the HttpSession attribute is not updated.
     */
    public void setParentName(String parentName) {
    	this.parentName = parentName;
    }
    
    /**
     * Looks up the current user's contact details by getId(): a "USR" user through
     * UserManageService, a "GNR" user through MberManageService, with pattern_str picking the
     * field. Any other user type or an unknown pattern returns "".
     */
    public String getUserAuthCode(String pattern_str){
    	
    	String pattern = "";
    	
    	try{
    		// Any exception, including a null lookup result or a null pattern_str, is caught below
    		// and turns into "".
    		if(user.getUserSe() != null && user.getUserSe().equals("USR")){
    			
    			UserManageVO userManageVO = new UserManageVO();
    			userManageVO = userManageService.getUserInfoEmplyrID(this.getId());
		    	
		    	if(pattern_str.equals("email")){
		    		return (userManageVO.getEmailAdres() == null) ? "" : userManageVO.getEmailAdres();
		    	}else if(pattern_str.equals("hp")){

		    		String mob_phone = "";
		    		
		    		mob_phone = (userManageVO.getMoblfristNo() == null) ? "" : userManageVO.getMoblfristNo();
		    		// Parts are joined with "-" and null ones skipped: "010", "1234", "5678" give
		    		// "010-1234-5678", while a null first part with "1234" gives "-1234".
		    		mob_phone += (userManageVO.getMoblmiddleNo() == null) ? "" : ("-" +  userManageVO.getMoblmiddleNo());
		    		mob_phone += (userManageVO.getMoblendNo() == null) ? "" : ("-" +  userManageVO.getMoblendNo());
		    		
		    		return mob_phone;
		    	}else if(pattern_str.equals("hp1")){
		    		return (userManageVO.getMoblfristNo() == null) ? "" : userManageVO.getMoblfristNo();
		    	}else if(pattern_str.equals("hp2")){
		    		return (userManageVO.getMoblmiddleNo() == null) ? "" : userManageVO.getMoblmiddleNo();
		    	}else if(pattern_str.equals("hp3")){
		    		return (userManageVO.getMoblendNo() == null) ? "" : userManageVO.getMoblendNo();
		    	}else if(pattern_str.equals("zip")){
		    		return (userManageVO.getZip() == null) ? "" : userManageVO.getZip();
		    	}else if(pattern_str.equals("adres1")){
		    		// For "USR" users adres1 comes from homeadres, while the "GNR" branch below
		    		// uses adres.
		    		return (userManageVO.getHomeadres() == null) ? "" : userManageVO.getHomeadres();
		    	}else if(pattern_str.equals("adres2")){
		    		return (userManageVO.getDetailAdres() == null) ? "" : userManageVO.getDetailAdres();
		    	}
    		}else if(user.getUserSe() != null && user.getUserSe().equals("GNR")){
    			MberManageVO mberManageVO = new MberManageVO();
    			mberManageVO = mberManageService.getUserInfoMberId(this.getId());
		    	
		    	if(pattern_str.equals("email")){
		    		return (mberManageVO.getEmailAdres() == null) ? "" : mberManageVO.getEmailAdres();
		    	}else if(pattern_str.equals("hp")){
		    		String mob_phone = "";
		    		
		    		mob_phone = (mberManageVO.getMoblfristNo() == null) ? "" : mberManageVO.getMoblfristNo();
		    		mob_phone += (mberManageVO.getMoblmiddleNo() == null) ? "" : ("-" +  mberManageVO.getMoblmiddleNo());
		    		mob_phone += (mberManageVO.getMoblendNo() == null) ? "" : ("-" +  mberManageVO.getMoblendNo());
		    		
		    		return mob_phone;
		    	}else if(pattern_str.equals("hp1")){
		    		return (mberManageVO.getMoblfristNo() == null) ? "" : mberManageVO.getMoblfristNo();
		    	}else if(pattern_str.equals("hp2")){
		    		return (mberManageVO.getMoblmiddleNo() == null) ? "" : mberManageVO.getMoblmiddleNo();
		    	}else if(pattern_str.equals("hp3")){
		    		return (mberManageVO.getMoblendNo() == null) ? "" : mberManageVO.getMoblendNo();
		    	}else if(pattern_str.equals("zip")){
		    		return (mberManageVO.getZip() == null) ? "" : mberManageVO.getZip();
		    	}else if(pattern_str.equals("adres1")){
		    		return (mberManageVO.getAdres() == null) ? "" : mberManageVO.getAdres();
		    	}else if(pattern_str.equals("adres2")){
		    		return (mberManageVO.getDetailAdres() == null) ? "" : mberManageVO.getDetailAdres();
		    	}
    		}
    	}catch(Exception ex){
    		System.out.println("ERROR : " + ex);
    		return "";
    	}
    	// Reached only for an unmatched user type or pattern; pattern is never changed from "".
    	return pattern;
    }
}
