/*
 * Handles sign-in for the /iam administration console and the user portal by form password,
 * certificate DN, QR code, an identity-verification return packet and upstream SSO. It also covers
 * password change or deferral, logout, withdrawal and the admin main-page panels. A password login
 * looks the account up with loginService.actionLogin and hashes the submitted password the way the
 * stored one is kept: EgovFileScrty, optionally passed through getEchelonDigestPassEncoder, or
 * replaced by values from jdcIamPassWord. It then branches on the status codes A, D, C, E and P.
 * Login attempts fill a LoginHistoryVO that is inserted as "ok" or "2" and reused, with a shifted
 * date, as the filter selectLoginTot counts toward an account lock. Success either replays the
 * credentials into the Spring Security username/password filter through securityCheck, or builds a
 * RealNameAuthenticationToken with hierarchy-expanded roles and stores the security context in the
 * session itself.
 */
package egovframework.rfc3.login.web;

import com.ibatis.common.beans.ProbeException;
import com.sci.vname.secu.SciSecuManager;
import com.sci.vname.secu.aes.SciPacketConversion;
import com.sci.vname.secu.hmac.SciHmac;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.crypt.SEED;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovClntInfo;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.authentication.LoginSuccessHandler;
import egovframework.rfc3.iam.security.authentication.rememberme.PersistentTokenBasedRememberMeServices;
import egovframework.rfc3.iam.security.authentication.rlauth.RealNameAuthenticationToken;
import egovframework.rfc3.iam.security.userdetails.EgovUserDetails;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.service.AccessIpService;
import egovframework.rfc3.iam.service.AdminMenuRolesService;
import egovframework.rfc3.iam.service.AdminMenuService;
import egovframework.rfc3.iam.service.AuthorService;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.ResourceService;
import egovframework.rfc3.iam.service.RolesService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.AccessIpVO;
import egovframework.rfc3.iam.vo.AdminMenuVO;
import egovframework.rfc3.iam.vo.AuthoritesVO;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.GroupMenuRolesVO;
import egovframework.rfc3.iam.vo.IamTree;
import egovframework.rfc3.iam.vo.ResourceVO;
import egovframework.rfc3.iam.vo.RolesHierarchyVO;
import egovframework.rfc3.iam.vo.RolesVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.service.StatService;
import egovframework.rfc3.login.vo.LoginHistoryVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.login.vo.StatVO;
import egovframework.rfc3.menu.web.CmsManager;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.psl.dataaccess.util.EgovMap;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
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
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.security.web.authentication.session.SessionFixationProtectionStrategy;
import org.springframework.security.web.authentication.session.SessionAuthenticationStrategy;
import org.springframework.security.web.savedrequest.SavedRequest;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;

/**
 * 일반 로그인, 인증서 로그인을 처리하는 컨트롤러 클래스
 */
@Controller
@SessionAttributes(types=SessionVO.class)
public class RFCLoginController implements ApplicationEventPublisherAware{

	/** 로그인 Service */
    @Resource(name = "RFCLoginService")
    private RFCLoginService loginService;
    
	/** EgovMessageSource */
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;
    
    /** 로그인 이력 ID Generation */
    @Resource(name="RFCLoginHistoryIdGnrService")
    private EgovIdGnrService egovIdgenService;
    
    /*사이트 그룹 Service*/
	@Resource(name="SiteGroupService")
	private SiteGroupService siteGroupService;
	
	/*리소스 Service*/
	@Resource(name="ResourceService")
	private ResourceService resourceService;
	
	/*자동로그인 서비스*/
    @Resource(name="rememberMeServices")
    private PersistentTokenBasedRememberMeServices rememberMeServices;
    
    /*로그인 처리 필터 (/j_spring_security_check)*/
    @Resource(name="usernamePasswordFilter")
    private UsernamePasswordAuthenticationFilter usernamePasswordFilter;
    
    /*로그인 성공 핸들러*/
    @Resource(name="rfc3LoginSuccessHandler")
    private LoginSuccessHandler successHandler;

    /*인증처리서비스*/
    @Resource(name="authenticationManager")
    private AuthenticationManager authenticationManager;
    
    /*일반사용자(회원) 정보관리 Service*/
	@Resource(name="MberManageService")
	private MberManageService mberManageService;
	
	/*일반사용자(업무담당자/사내사용자) 정보관리 Service*/
	@Resource(name="UserManageService")
	private UserManageService userManageService;
	
    /*로그인 서비스*/
    @Resource(name="RFCLoginService")
    private RFCLoginService rfcLoginService;
    
    /*도메인관리 서비스*/
	@Resource(name="DomainService")
	private DomainService domainService;    
	
	/**
	 * Supplies the per-domain self-login page (getSelfLoginPage) and QR-code login page
	 * (getQrcodeLoginPage). The user-side actions use its answer to pick where a failed or
	 * rejected login is redirected.
	 */
	@Resource(name="ssoManager")
	private SsoManager ssoManager;
	
    /*롤관리 서비스*/
    @Resource(name="RolesService")
    private RolesService rolesService;
    
    /*관리자 메뉴 서비스*/
    @Resource(name="AdminMenuService")
    private AdminMenuService adminMenuService;
    
    /**
     * Answers whether an admin group holds a role on an admin menu. It is consulted only by
     * mainLeftPage, and only when Globals.adminPage.menuRole is "group".
     */
    @Resource(name="AdminMenuRolesService")
    private AdminMenuRolesService adminMenuRolesService;
    
    /*사용권한 서비스*/
    @Resource(name="AuthorService")
    private AuthorService authorService;
    
    /**
     * Expands directly granted roles to every role reachable below them in the configured
     * hierarchy. getLoginHierarchyRole and eaLoginAction run it before building a token, so a
     * higher role also carries the lower ones.
     */
    @Resource(name="roleHierarchy")
    private RoleHierarchyImpl roleHierarchy;
    
    /**
     * Counts matching rows in the access-IP table for type "opp". eaLoginAction and nILoginAction
     * refuse the login when the count is zero.
     */
    @Resource(name="AccessIpService")
    private AccessIpService accessIpService;
    
    /*관리사이트 통계서비스*/
	@Resource(name="StatService")
	private StatService statService;
	
	/*카테고리 Service*/
	@Resource(name="CategoryService")
	private CategoryService categoryService;    
	
    /** log */
    protected static final Log log = LogFactory.getLog(RFCLoginController.class);
    

    /**
     * Injected by Spring through setApplicationEventPublisher. The token-building paths publish
     * InteractiveAuthenticationSuccessEvent only when it is non-null, so an instance created
     * outside a Spring context still logs in, just without the event.
     */
    protected ApplicationEventPublisher eventPublisher;

	
	/**
	 * iam/system용 최초 로그인 폼 페이지 호출
	 * @param loginVO 로그인ID
	 * @param request 요청
	 * @param response 응답
	 * @param model model
	 * @return 로그인 페이지
	 * @exception Exception
	 */
	@RequestMapping(value={"/iam/login/login.sko","/iam/rfc/rfccms.sko", "/jejumng/index.php"})
	public String loginUsrView(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// getSession(false) avoids creating a session only to render the form. Without a session
		// there is no saved request to read, so the block is skipped.
		HttpSession session = request.getSession(false);
		if(session!=null){
			// Spring Security keeps the request that triggered the login under this attribute. Its
			// redirect URL is URL-encoded into securityReturnUrl so the form can send the user
			// back there after signing in.
			SavedRequest savedRequest = (SavedRequest)session.getAttribute("SPRING_SECURITY_SAVED_REQUEST_KEY");		
			if(savedRequest!=null&&savedRequest.getRedirectUrl()!=null){
				model.addAttribute("securityReturnUrl",URLEncoder.encode(savedRequest.getRedirectUrl(),"UTF-8"));
			}
		}	
		
		// A caller-supplied returnUrl is encoded before it goes into the form. A null value simply
		// leaves the attribute out.
		if(loginVO.getReturnUrl()!=null){
			model.addAttribute("returnUrl",URLEncoder.encode(loginVO.getReturnUrl(),"UTF-8"));   	
		}
		String Crypto = "";
		// The form reads Crypto to decide whether to encrypt the id and password before posting.
		// actionLogin reads the same property to decide whether to SEED-decrypt them. Both sides
		// fall back to "false" when the property lookup throws, so they stay in step.
		try{ Crypto  = egovMessageSource.getMessage("Globals.Crypto.is");         }    catch(Exception e){                  Crypto = "false";                }
		model.addAttribute("Crypto",Crypto);		

		String Crypto_key = "";
		// The key given to the page must be the one actionLogin decrypts with. Both methods use
		// the same property and the same fallback literal, and changing one without the other
		// breaks every encrypted login.
		try{ Crypto_key  = egovMessageSource.getMessage("Globals.Crypto.Key");         }    catch(Exception e){                  Crypto_key = "CRYPTO_KEY_HERE!";                }
		model.addAttribute("Crypto_key",Crypto_key);

		return "rfc3/iam/login/login";
	}

	
	/**
	 * iam/system용 로그인 액션
	 * @param loginVO 로그인 VO
	 * @param request 요청
	 * @param response 응답
	 * @param model model
	 * @return 특정 사용자포탈 메인 페이지
	 * @exception Exception
	 */
	@RequestMapping(value={"/iam/login/actionLogin.sko","/iam/rfc/actionManager.sko"})
	public String actionLogin(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {		
		
		// The SEED cipher is needed only when Globals.Crypto.is is "true", to undo the encryption
		// the login page applied with Crypto_key.
		SEED seed = new SEED();

		// An empty or missing id re-renders the form with no message and writes no history row.
		if(loginVO.getId()==null||"".equals(loginVO.getId())){
			return "rfc3/iam/login/login";
		}


		String Crypto = "";
		try{ Crypto  = egovMessageSource.getMessage("Globals.Crypto.is");          }    catch(Exception e){                  Crypto = "false";                }		
		String Crypto_key = "";
        try{ Crypto_key  = egovMessageSource.getMessage("Globals.Crypto.Key");         }    catch(Exception e){                  Crypto_key = "CRYPTO_KEY_HERE!";                }
		// Decryption replaces the submitted values before anything else reads them. The history
		// row, the account lookup and the password hash therefore all see the plain id and
		// password. trim removes whitespace around the decrypted text.
		if(Crypto !=null && "true".equals(Crypto)){
			loginVO.setId(seed.Decrypt(Crypto_key, loginVO.getId()).trim());   	
			loginVO.setPassword(seed.Decrypt(Crypto_key, loginVO.getPassword()).trim());   			
		}


		String mngLogin = "false";
		try{ mngLogin            = egovMessageSource.getMessage("Globals.mngLogin.url");        }    catch(Exception e){                  mngLogin = "false";                }
		// With Globals.mngLogin.url "true", a login whose Referer contains /iam/rfc/rfccms.sko is
		// let through only if getLoginUserAuthor lists ROLE_ADMIN for the id, compared
		// case-insensitively. Otherwise the form returns with the access-deny message. Requests
		// with no Referer, or from other pages, skip this test.
		if(mngLogin.equals("true")){
			String authorUrl = request.getHeader("referer");		
			boolean checkRoles =true;
			if(authorUrl!=null && authorUrl.indexOf("/iam/rfc/rfccms.sko")>-1){
				// The access-deny message is put into the model before the role test runs. It only
				// becomes visible when the form is returned at the end of this block.
				model.addAttribute("message", egovMessageSource.getMessage("fail.common.accessdeny"));
				List<String> roleTmpList = rfcLoginService.getLoginUserAuthor(loginVO.getId());
				
				for(String role_ids : roleTmpList){		
					if(role_ids.equalsIgnoreCase("ROLE_ADMIN")){
						checkRoles =false;
						break;	
					}
				}
				if(checkRoles  == true){
					return "rfc3/iam/login/login";	
				}
			}	
		}

		// The client IP comes from EgovClntInfo rather than getRemoteAddr and is stored on the
		// history row for this attempt.
		String userIp = EgovClntInfo.getClntIP(request);

		LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
		// Every attempt, successful or not, draws a new history id. The same VO is later inserted
		// with status "ok" or "2", and is also passed as the filter object to selectLoginTot.
		String histId = egovIdgenService.getNextStringId();

		
		loginHistoryVO.setHistId(histId);
		loginHistoryVO.setUserId(loginVO.getId());
		loginHistoryVO.setUserSe(loginVO.getUserSe());
		loginHistoryVO.setDomain(request.getServerName());
		// The history row records the local port, while the domain lookups elsewhere in this
		// controller use getServerPort.
		loginHistoryVO.setPort(String.valueOf(request.getLocalPort()));
		loginHistoryVO.setConnectIp(userIp);
		loginHistoryVO.setLoginDate(new Date());
		
		String returnUrl = loginVO.getReturnUrl();
		if(returnUrl==null){
			returnUrl = "";
		}
		// Angle brackets and both quote characters are stripped from returnUrl before it is echoed
		// into the model or used for a redirect; for example /a?x='1' becomes /a?x=1.
		returnUrl = returnUrl.replace("<", "");
		returnUrl = returnUrl.replace(">", "");
		returnUrl = returnUrl.replace("\"", "");
		returnUrl = returnUrl.replace("'", "");

		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");		
		String enpassword = "";
		// The comparison hash must match how stored passwords are kept. When Globals.isEchelon is
		// "true" and the module is "Echelon", the EgovFileScrty hash is further encoded by
		// getEchelonDigestPassEncoder; otherwise the EgovFileScrty hash alone is compared with
		// resultVO.getPassword().
		if(isEchelon.equals("true") && module.equals("Echelon")){
			
			enpassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(loginVO.getPassword()));
		}else{
			enpassword = EgovFileScrty.encryptPassword(loginVO.getPassword());
		}		
		// Returns the stored account for the id, or null when there is none. Nothing is
		// authenticated by this call; the branches below decide the outcome.
		LoginVO resultVO = loginService.actionLogin(loginVO);
		// jdcIamPassWord can replace both sides of the password comparison. A non-empty epass
		// replaces the computed hash and a non-empty silpass replaces the stored password, so the
		// equals checks below compare those values instead.
		HashMap jdcMap = jdcIamPassWord(resultVO,loginVO,request,response,model);
		if(jdcMap!=null){
			String epass = (jdcMap.get("epass") ==null?"":jdcMap.get("epass").toString());
			String silpass = (jdcMap.get("silpass") ==null?"":jdcMap.get("silpass").toString());
			if(epass!=null&&!epass.equals("")){
				enpassword = epass;
			}
			if(silpass!=null&&!silpass.equals("")){
				resultVO.setPassword(silpass);
			}	
		}
		
		// Lock defaults used when a property is missing or not numeric: locking off, 3 failures,
		// 60-second window. isChange and the admin lock message are read the same way on the next
		// lines.
		String is_Lock = "false";   try{	is_Lock = egovMessageSource.getMessage("Globals.User.Is.Lock");	}catch(Exception e){  is_Lock = "false"; }
		int userLockCnt = 3; try{	userLockCnt = Integer.parseInt(egovMessageSource.getMessage("Globals.User.lock.Count"));	}catch(Exception e){  userLockCnt = 3; }
		int userTimeOut = 60; try{	userTimeOut = Integer.parseInt(egovMessageSource.getMessage("Globals.User.time.Lock"));	}catch(Exception e){  userTimeOut = 60; }
		
		String isChange = "false";   try{	isChange = egovMessageSource.getMessage("Globals.Admin.Password.isChange");	}catch(Exception e){  isChange = "false"; }
		String lock_admin_message = "";   try{	lock_admin_message = egovMessageSource.getMessage("Globals.User.lock.admin.message");	}catch(Exception e){  lock_admin_message = ""; }	
		
		
		// The password-age check runs before any status or password test. A user past the age
		// limit is handed straight to securityCheck, and the credential check itself is left to
		// the username/password filter.
		if(isChange.equals("true") && resultVO!=null){
			int toDay = 0;
			int regDay = 0;
			Calendar cal = Calendar.getInstance();
	        String stryear=Integer.toString(cal.get(cal.YEAR));
	        String strmonth=Integer.toString(cal.get(cal.MONTH)+1);
	        String strdate=Integer.toString(cal.get(cal.DATE));
	        // Today is built as year-month-day with no zero padding. castDataToInt turns it into a
	        // yyyyMMdd integer, so two such values compare in calendar order.
	        toDay = castDataToInt(stryear+"-"+strmonth+"-"+strdate,0);
	        String changeDay = "";try{ changeDay  = egovMessageSource.getMessage("Globals.Admin.Password.ChangeDay");         }    catch(Exception e){                changeDay  = "";                }		
	        if(changeDay==null||"".equals(changeDay)){ changeDay = "0";	}  
	        // regDay is the stored change date plus ChangeDay days, as yyyyMMdd. For a change made
	        // 30 days ago and ChangeDay 90, regDay lies 60 days ahead, so toDay > regDay is false.
	        // A null change date becomes "", castDataToInt returns 0, and the user is sent to
	        // change the password.
	        regDay = castDataToInt(resultVO.getSimplePwChangeDate()==null?"":resultVO.getSimplePwChangeDate(),Integer.parseInt(changeDay));        	        
	        if(toDay > regDay){

	            // A passwdMenuCd in the request sends the user to /index.do?menuCd=<that code>
	            // instead of the configured change URL.
	            String passwdMenuCd = request.getParameter("passwdMenuCd");
	            if(passwdMenuCd==null){
	            	passwdMenuCd = "";
	            }
				loginHistoryVO.setLoginStatus("ok");
				loginHistoryVO.setSgroupId(resultVO.getSgroupId());
				loginService.insertLoginHistory(loginHistoryVO);
	            HttpSession session = request.getSession(true);
	            // pwReturnUrl keeps the originally requested page in the session so the
	            // password-change page can continue there afterwards.
	            session.setAttribute("pwReturnUrl",URLDecoder.decode(loginVO.getReturnUrl()==null?"":loginVO.getReturnUrl(),"UTF-8"));
	            String returnUrl2 = "/index.do?menuCd="+passwdMenuCd;
	            returnUrl = "";   try{	returnUrl = egovMessageSource.getMessage("Globals.Admin.Password.Change.Url");	}catch(Exception e){  returnUrl = "";  }
	            // The configured URL is encoded because securityCheck URL-decodes its returnUrl
	            // argument once before handing it to the filter.
	            returnUrl = URLEncoder.encode(returnUrl,"UTF-8");
	            if(passwdMenuCd!=null&&!passwdMenuCd.equals("")){
	            	returnUrl = returnUrl2;
	            }
                // The plain submitted password is passed on, because the filter re-authenticates
                // it. The filter writes the redirect itself, so this returns null and no view is
                // rendered.
                return  securityCheck(resultVO.getId(), loginVO.getPassword(), returnUrl, request, response);	        

	        }
        
        }
        
		// Both the redirect switch and its URL fall back together when either property lookup
		// throws.
		String hunmeonIs = "false"; String hunmeonUrl = ""; try{ hunmeonIs = egovMessageSource.getMessage("Globals.Inactivity.Humoen.Is");         hunmeonUrl = egovMessageSource.getMessage("Globals.Inactivity.Humoen.Url");       }    catch(Exception e){                  hunmeonIs = "false";   hunmeonUrl = "";              }			         		
		if(resultVO!=null && resultVO.getSttusCode() !=null && !resultVO.getSttusCode().equals("")){
        	
            // Status E with the redirect enabled and uniqId, id and name all present sends the
            // browser to hunmeonUrl. Those fields go along as query parameters, with the name sent
            // both raw and URL-encoded as name2. Otherwise an alert is shown.
            if("E".equals(resultVO.getSttusCode())){
            	if(hunmeonIs !=null && hunmeonIs.equals("true") && resultVO!=null && resultVO.getUniqId()!=null && resultVO.getId()!=null && resultVO.getName()!=null){
            		System.out.println("HUMEON__URL:::::::::::::::::::::::::: "+hunmeonUrl+"?uniqId="+resultVO.getUniqId()+"&id="+ resultVO.getId()+"&name="+resultVO.getName());
            		return  "redirect:"+hunmeonUrl +"?uniqId="+resultVO.getUniqId()+"&id="+ resultVO.getId()+"&name="+resultVO.getName()+"&name2="+ URLEncoder.encode(resultVO.getName(),"UTF-8") ;
            	}            	
            	// alertReturn writes an alert-and-back script straight to the response, which is
            	// why the method returns null instead of a view name.
            	egovMessageSource.alertReturn("해당 계정은 " + lock_admin_message,response,"history.back(-1)"); 
              return null;
            }else if("C".equals(resultVO.getSttusCode())){
            	int timeUserCnt = 0;
				Calendar cal = Calendar.getInstance();
				        cal.add(Calendar.SECOND, -userTimeOut);
				Date curDate = cal.getTime();
            	            	
            	loginHistoryVO.setLoginDate(curDate);
            	timeUserCnt = loginService.selectLoginTot(loginHistoryVO);
            	
        		egovMessageSource.alertReturn("로그인 허용 : " + userLockCnt + "회 실패로 계정 " + lock_admin_message  ,response,"history.back(-1)");	
        		
                return null;            	
        	}
		}
		
		// Only reached for accounts whose status is not C or E. Status E accounts reach here only
		// when the redirect above was not taken, but that branch also returns, so C and E never
		// get this far.
		if(resultVO != null && resultVO.getId() != null && !resultVO.getId().equals("")){
            if(resultVO.getSttusCode() != null && resultVO.getSttusCode().equals("A")){
                //신청 상태일때
            	System.out.println("fail.common.isNotLogin 2:::: "+ egovMessageSource.getMessage("fail.common.isNotLogin"));
            	// Status A and status D accounts return to the form with returnUrl preserved. No
            	// history row is written for either.
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.isNotLogin"));
            	model.addAttribute("returnUrl",returnUrl);
            	return "rfc3/iam/login/login";
            }else if(resultVO.getSttusCode() != null &&resultVO.getSttusCode().equals("D")){
                //탈퇴 상태일때.
            	System.out.println("fail.common.deletUser 3:::: "+ egovMessageSource.getMessage("fail.common.deletUser"));            	
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.deletUser"));
            	model.addAttribute("returnUrl",returnUrl);
                return "rfc3/iam/login/login";
            }else if(resultVO.getPassword() != null && !resultVO.getPassword().equals(enpassword)){
            	System.out.println("fail.common.notSamePassword 4:::: "+ egovMessageSource.getMessage("fail.common.notSamePassword"));
            	
            	// With Globals.login.UserCheck "true" and LoginFirstEventYn "0", the credentials
            	// are first checked through urlCheckConnection. A positive answer shows the
            	// first-login password-change form instead of counting a failure.
            	String login_Ucheck = "false";   try{	login_Ucheck = egovMessageSource.getMessage("Globals.login.UserCheck");	}catch(Exception e){  e.printStackTrace(); login_Ucheck = "false"; }
            	if(login_Ucheck.equals("true") && "0".equals( resultVO.getLoginFirstEventYn() )){
            		boolean userCheck  = urlCheckConnection( loginVO.getId(), loginVO.getPassword()  );
            		if(userCheck){
           		        return "rfc3/iam/login/userCheckPwChange";
            		}
            	}
            	
            	// With locking on, the failed attempt is inserted with status "2" before counting.
            	// The count at 442 therefore already includes this attempt.
            	if(is_Lock.equals("true")){
					loginHistoryVO.setLoginStatus("2");
					loginHistoryVO.setSgroupId(resultVO.getSgroupId());
					loginHistoryVO.setLoginDate(new Date());
					loginService.insertLoginHistory(loginHistoryVO);
					
					int timeUserCnt = 0;
					// The history VO's loginDate is moved back by userTimeOut seconds before it is
					// passed to selectLoginTot. With the default 60 this is one minute before now.
					Calendar cal = Calendar.getInstance();
							cal.add(Calendar.SECOND, -userTimeOut);
					Date curDate = cal.getTime();

					loginHistoryVO.setLoginDate(curDate);
					timeUserCnt = loginService.selectLoginTot(loginHistoryVO);
					
					// The test is <=, so with userLockCnt 3 the attempt that makes timeUserCnt 3
					// locks the account. The user-portal action uses < and locks one attempt
					// later.
					if(userLockCnt <= timeUserCnt){
						MberManageVO mberManageVO = new MberManageVO();
						UserManageVO userManageVO = new UserManageVO();
						mberManageVO.setUniqId(resultVO.getUniqId()); userManageVO.setUniqId(resultVO.getUniqId()); 
						// The table to lock is chosen by the submitted userSe: GNR sets member
						// status C, USR sets employee status C. Any other value locks nothing.
						if( loginVO.getUserSe().equals("GNR") ){  mberManageVO.setMberSttusCode("C");   mberManageService.updateUserSttus(mberManageVO);  }
						else if( loginVO.getUserSe().equals("USR") ){   userManageVO.setEmplyrSttusCode("C");  userManageService.updateUserSttus(userManageVO); }
					}	

					// The alert reports the limit and the current count, for example a limit of 3
					// with 2 failures counted so far.
					egovMessageSource.alertReturn("로그인 허용 : " + userLockCnt + "회 중 " + timeUserCnt +"회 실패 하였습니다."  ,response,"history.back(-1)");	
					
                    return null;	
            	}        	
            	// With locking off, a wrong password is recorded as "2" and the form is shown with
            	// the mismatch message.
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.notSamePassword"));
            	model.addAttribute("returnUrl",returnUrl);
            	
				loginHistoryVO.setLoginStatus("2");
				loginHistoryVO.setSgroupId(resultVO.getSgroupId());
				loginService.insertLoginHistory(loginHistoryVO);            	
                
            	return "rfc3/iam/login/login";               
            }else if(resultVO.getSttusCode().equals("P") && resultVO.getPassword().equals(enpassword)){
					//로그인 성공
					loginHistoryVO.setLoginStatus("ok");
					loginHistoryVO.setSgroupId(resultVO.getSgroupId());				
					// A failure to write the success row is printed and ignored, so the login
					// still goes ahead.
					try{ loginService.insertLoginHistory(loginHistoryVO); }catch(Exception e){ e.printStackTrace(); }
					
					// With iam.presence.server.is "true", the session is created by the
					// username/password filter through securityCheck instead of the token built
					// below.
					String presenceis = "false";try{presenceis = egovMessageSource.getMessage("iam.presence.server.is");}catch(Exception e){presenceis = "false";}
					if(presenceis.equals("true")){						
						return securityCheck(resultVO.getId(), loginVO.getPassword(), returnUrl, request, response);
					}
				
	                UserAttribute userAttribute = new UserAttribute();
	    	        // Loads the user's roles and expands them through roleHierarchy, so the token
	    	        // carries inherited roles too.
	    	        List<GrantedAuthority> authorities = getLoginHierarchyRole(resultVO.getId());
	    	        userAttribute.setAuthorities(authorities);
	    	        userAttribute.setPassword(resultVO.getPassword());	    	        
	    	        // The same literal key is used by every token-building path in this controller
	    	        // when constructing RealNameAuthenticationToken.
	    	        String key = "tkfkdgo";
	    	        resultVO.setUserSe(resultVO.getUserSe());
	    	        // The stored account VO travels with the principal as EgovUserDetails, with
	    	        // the stored password hash as its credential.
	    	        EgovUserDetails egovUserDetails = new EgovUserDetails(resultVO.getId(),resultVO.getPassword(),true,resultVO);
	    	        AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
	    	        // SessionFixationProtectionStrategy moves the user to a new session id. It
	    	        // runs before request.getSession() on 494, so the security context is stored
	    	        // in the new session rather than the pre-login one.
	    	        SessionAuthenticationStrategy sessionStrategy = new SessionFixationProtectionStrategy();
	    	        RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken(key, egovUserDetails, userAttribute.getAuthorities());
	    	        realAuthToken.setDetails(authenticationDetailsSource.buildDetails(request));
	    	        sessionStrategy.onAuthentication(realAuthToken, request, response);
	    	 
	    	        // The event is raised before authenticationManager.authenticate, so listeners
	    	        // see it even if the manager then rejects the token.
	    	        if(eventPublisher != null) {
	    	            eventPublisher.publishEvent(new InteractiveAuthenticationSuccessEvent(realAuthToken, this.getClass()));
	    	        }
	    	 
	    	        
	    	        // The object returned by the manager, not realAuthToken, is what is stored in
	    	        // the security context.
	    	        Authentication authentication = authenticationManager.authenticate(realAuthToken);
	    	        persistRealNameAuthentication(authentication, request.getSession());	    			
	                // Lets the remember-me service act on this successful login for the current
	                // response, after the context has been stored.
	                rememberMeServices.loginSuccess(request, response, realAuthToken);
	    			// returnUrl is decoded and then filtered by localReturnUrl. An empty value, or
	    			// one pointing at another host, falls back to /iam/main/index.sko.
	    			return "redirect:" + localReturnUrl(URLDecoder.decode(returnUrl, "UTF-8"), "/iam/main/index.sko", request);	    			
            }else{
            	// Reached when the status is not P, or the stored password is null. Here the count
            	// is taken without inserting a new failure row, so only failures already recorded
            	// can reach userLockCnt and lock the account.
            	if(is_Lock.equals("true")){
    				int timeUserCnt = 0;
    				Calendar cal = Calendar.getInstance();
    				        cal.add(Calendar.SECOND, -userTimeOut);
    				Date curDate = cal.getTime();
    				loginHistoryVO.setLoginDate(curDate);
    				timeUserCnt = loginService.selectLoginTot(loginHistoryVO);
    				
    					// As on 444 the test is <=. After locking, the alert-and-back response is
    					// written and null returned; below the limit the generic login failure
    					// form is shown instead.
    					if(userLockCnt <= timeUserCnt){
    						MberManageVO mberManageVO = new MberManageVO();
    						UserManageVO userManageVO = new UserManageVO();
    						mberManageVO.setUniqId(resultVO.getUniqId()); userManageVO.setUniqId(resultVO.getUniqId()); 
    						if( loginVO.getUserSe().equals("GNR") ){  mberManageVO.setMberSttusCode("C");   mberManageService.updateUserSttus(mberManageVO);  }
    						else if( loginVO.getUserSe().equals("USR") ){   userManageVO.setEmplyrSttusCode("C");  userManageService.updateUserSttus(userManageVO); }
    						
    						egovMessageSource.alertReturn("로그인 허용 : " + userLockCnt + "회 실패로 계정 " + lock_admin_message  ,response,"history.back(-1)");	
    					
    	                    return null;	
    					}    					
    			}
	        	// The catch-all failure message keeps the returnUrl so a retry from the form can
	        	// still continue to the requested page.
	        	model.addAttribute("message", egovMessageSource.getMessage("fail.common.login"));
	        	model.addAttribute("returnUrl",returnUrl);
	            return "rfc3/iam/login/login";            		

            }
        }else{
        	//로그인 정보가 없음(아이디 없음)을 의미.
        	System.out.println("fail.common.idsearch 1:::: "+ egovMessageSource.getMessage("fail.common.idsearch"));
        	// No account matched the id. No history row is written and no failure is counted
        	// toward a lock.
        	model.addAttribute("message", egovMessageSource.getMessage("fail.common.idsearch"));
        	model.addAttribute("returnUrl",returnUrl);
            return "rfc3/iam/login/login";         	
        }
	}
	
	/**
	 * iam/일반사용자(회원) 비밀번호 변경 폼 페이지 호출
	 */
	@RequestMapping(value={"/iam/login/changePassword.sko", "/iam/rfc/changePassword.sko"})
	public String userChangePassword(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, ModelMap model) throws Exception {

		// The id and user type come from the logged-in principal, not from the form, so only the
		// current user's own account is looked up.
		loginVO.setId(EgovUserDetailsHelper.getId());
		loginVO.setUserSe(EgovUserDetailsHelper.getUserSe());
        
		LoginVO resultVO = loginService.actionLogin(loginVO);

		if(resultVO != null && resultVO.getId() != null && !resultVO.getId().equals("")){

            if(resultVO.getSttusCode()!= null && resultVO.getSttusCode().equals("A")){
                //신청 상태일때
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.isNotLogin"));
            	return "rfc3/iam/login/login";
            }else if(resultVO.getSttusCode()!= null &&resultVO.getSttusCode().equals("D")){
                //탈퇴 상태일때.
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.deletUser"));
            	return "rfc3/iam/login/login";
            }else{
            	// Any status other than A or D, including C or E, gets the password-change form.
            	return "rfc3/iam/login/changePassword";            	
            }
        }else{
        	model.addAttribute("message", egovMessageSource.getMessage("fail.common.idsearch"));
        	return "rfc3/iam/login/login";
        }

	}	
	
	
	
	/**
	 * iam/일반사용자(회원) 비밀번호 변경 액션
	 */	
	@RequestMapping(value={"/iam/login/changePasswordAct.sko", "/iam/rfc/changePasswordAct.sko"})
	public String userChangePasswordAct(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, ModelMap model) throws Exception {
		
		// The configured change URL is where a mismatched confirmation or a reused password
		// redirects back to.
		String returnUrl = egovMessageSource.getMessage("Globals.Admin.Password.Change.Url");
		
		// The current password is hashed exactly as at login so it can be compared with the stored
		// value.
		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");		
		String enpassword = "";
		if(isEchelon.equals("true") && module.equals("Echelon")){
			
			enpassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(loginVO.getPassword()));
		}else{
			enpassword = EgovFileScrty.encryptPassword(loginVO.getPassword());
		}
		
		// The form's id is overwritten with the principal's, so the change can only affect the
		// signed-in account.
		loginVO.setId(EgovUserDetailsHelper.getId());
		loginVO.setUserSe(EgovUserDetailsHelper.getUserSe());
		log.fatal("userChangePasswordAct:loginVO::"+loginVO);
		
		LoginVO resultVO = loginService.actionLogin(loginVO);
		log.fatal("userChangePasswordAct:resultVO::"+resultVO);		
		if(resultVO != null && resultVO.getId() != null && !resultVO.getId().equals("")){
            if(resultVO.getSttusCode()!= null && resultVO.getSttusCode().equals("A")){
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.isNotLogin"));
            	return "rfc3/iam/login/login";
            }else if(resultVO.getSttusCode()!= null &&resultVO.getSttusCode().equals("D")){
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.deletUser"));            	
            	return "rfc3/iam/login/login";
            }else if(resultVO.getPassword() != null && !resultVO.getPassword().equals(enpassword)){            	
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.notSamePassword"));
            	return "rfc3/iam/login/changePassword";                         	
            }else if(resultVO.getSttusCode().equals("P") && resultVO.getPassword().equals(enpassword)){
            	

            	String newPassword = request.getParameter("newPassword");
				String newPassword1 = request.getParameter("newPassword2");

            	
				// The two new-password fields must be identical. On a mismatch the user is
				// redirected back to the change URL.
				if(!newPassword.equals(newPassword1))
				{
					return "redirect:" + returnUrl;
				}
				
				if(isEchelon.equals("true") && module.equals("Echelon")){					
					newPassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(newPassword));
				}else{
					newPassword = EgovFileScrty.encryptPassword(newPassword);
				}
				
				UserManageVO mberManageVO = new UserManageVO();
				mberManageVO = userManageService.getUserInfoEmplyrID( EgovUserDetailsHelper.getId()  );
           		// The new hash is compared with the stored password from getUserInfoEmplyrID. If
           		// they are equal the password is being reused, and the change is refused with
           		// fail.user.passwordUpdate3.
           		if(newPassword.equals(mberManageVO.getPassword()))
           		{
           			model.addAttribute("message", egovMessageSource.getMessage("fail.user.passwordUpdate3"));
           			return "redirect:" + returnUrl;
           		}	            	
   				// loginVO now carries the principal's id, the new hash and the current time as
   				// change date; changePassword stores all three.
   				loginVO.setPassword(newPassword);
   				loginVO.setPwChangeDate(new Date());
   				loginService.changePassword(loginVO);				
            	
               return "redirect:/iam/main/index.sko";            	
            }else{
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.login"));
            	return "rfc3/iam/login/login";            	
            }
            
        }else{
        	model.addAttribute("message", egovMessageSource.getMessage("fail.common.idsearch"));        	
        	
        	return "rfc3/iam/login/login";
        }
	}
	/**
	 * Resolves the user-portal login page for the current host and port. ssoManager's self-login
	 * page wins when non-empty, else Globals.ssoLoginUrl is used, for both "true" and "false"
	 * IsSsoLogin. Any other IsSsoLogin value, including null, yields "", which callers turn into
	 * /index.<ext>.
	 */
	private String getLoginUrl(HttpServletRequest request ) throws Exception {
		String ssoLoginUrl = "";
		DomainVO domainVO = new DomainVO();
		domainVO.setDomain(request.getServerName());
		domainVO.setPort(Integer.toString(request.getServerPort()));
		domainVO = domainService.selectDomainSgroupId(domainVO);
		String selfLoginUrl = ssoManager.getSelfLoginPage(domainVO,request );		
		if("true".equals(domainVO.getIsSsoLogin())){
			if(selfLoginUrl!=null&&!"".equals(selfLoginUrl)){
				ssoLoginUrl = selfLoginUrl;
			}else{
				ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");
			}
		}else if("false".equals(domainVO.getIsSsoLogin())){
			if(selfLoginUrl!=null&&!selfLoginUrl.equals("")){
	        	ssoLoginUrl = selfLoginUrl;
			}else{
				ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");
			}
		}
		return ssoLoginUrl;		
	}
	/**
	 * 일반사용자(회원) 비밀번호 변경 액션
	 */	
	@RequestMapping(value={"/user/login/changePasswordAct.*"})
	public String userChangePasswordAct2(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, ModelMap model) throws Exception {
		// The extension defaults to "do" when the property resolves to null, giving redirects such
		// as /index.do.
		String ext = egovMessageSource.getMessage("Globals.ext")==null?"do":egovMessageSource.getMessage("Globals.ext");
		
		String goMainReturn = "redirect:/index."+ext;	
		// The login page comes from getLoginUrl. An empty answer sends the user to the portal
		// index instead.
		String loginPageReturn = getLoginUrl(request).equals("")?"redirect:/index."+ext:"redirect:"+getLoginUrl(request);
		String passwordPageReturn = "redirect:/index."+ext;
		// With a menuCd, failures return to that menu's page, which is where the change form
		// lives, instead of the bare index.
		if(loginVO.getMenuCd()!=null&&!loginVO.getMenuCd().equals("")){
			passwordPageReturn = "redirect:/index."+ext+"?menuCd="+loginVO.getMenuCd();
		}
		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");		
		String enpassword = "";
		if(isEchelon.equals("true") && module.equals("Echelon")){
			enpassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(loginVO.getPassword()));
		}else{
			enpassword = EgovFileScrty.encryptPassword(loginVO.getPassword());
		}		
		// As in the admin variant, the account is taken from the principal, not from the submitted
		// form.
		loginVO.setId(EgovUserDetailsHelper.getId());
		loginVO.setUserSe(EgovUserDetailsHelper.getUserSe());		
		LoginVO resultVO = loginService.actionLogin(loginVO);
		if(resultVO != null && resultVO.getId() != null && !resultVO.getId().equals("")){
            if(resultVO.getSttusCode()!= null && resultVO.getSttusCode().equals("A")){
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.isNotLogin"));
            	return loginPageReturn;
            }else if(resultVO.getSttusCode()!= null &&resultVO.getSttusCode().equals("D")){		            	
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.deletUser"));            	
            	return loginPageReturn;
            }else if(resultVO.getPassword() != null && !resultVO.getPassword().equals(enpassword)){
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.notSamePassword"));
            	// A wrong current password goes back to the password page. Status A and D, and a
            	// missing account, go to the login page.
            	return passwordPageReturn;            	
            }else if(resultVO.getSttusCode().equals("P") && resultVO.getPassword().equals(enpassword)){
            	String newPassword = request.getParameter("newPassword");
				String newPassword1 = request.getParameter("newPassword2");				
				// Mismatched new passwords return to the password page. Unlike the admin variant,
				// there is no check here that the new password differs from the stored one.
				if(!newPassword.equals(newPassword1))
				{					
					return passwordPageReturn;
				}
				
				if(isEchelon.equals("true") && module.equals("Echelon")){					
					newPassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(newPassword));
				}else{
					newPassword = EgovFileScrty.encryptPassword(newPassword);
				}
				
   				loginVO.setPassword(newPassword);
   				loginVO.setPwChangeDate(new Date());
   				loginService.changePassword(loginVO);
               // After a successful change the user goes to the portal index, still signed in.
               return goMainReturn;            	
            }else{
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.login"));
            	return loginPageReturn;            	
            }
        }else{
        	model.addAttribute("message", egovMessageSource.getMessage("fail.common.idsearch"));        	
        	return loginPageReturn;
        }
	}
	
	
	/**
	 * iam/일반사용자(회원) 비밀번호 변경 나중에 하기
	 */	
	@RequestMapping(value={"/iam/login/changePasswordLater.sko"})
	public String userChangePasswordLater(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, ModelMap model) throws Exception {

		egovMessageSource.getMessage("Globals.isEchelon");
		egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");

		// The account is the signed-in principal's; no password is asked for when deferring.
		loginVO.setId(EgovUserDetailsHelper.getId());
		loginVO.setUserSe(EgovUserDetailsHelper.getUserSe());
		
		LoginVO resultVO = loginService.actionLogin(loginVO);
		
		
		if(resultVO != null && resultVO.getId() != null && !resultVO.getId().equals("")){
            if(resultVO.getSttusCode()!= null && resultVO.getSttusCode().equals("A")){
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.isNotLogin"));
            	return "rfc3/iam/login/login";
            }else if(resultVO.getSttusCode()!= null &&resultVO.getSttusCode().equals("D")){
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.deletUser"));            	
            	return "rfc3/iam/login/login";
            }else if(resultVO.getSttusCode().equals("P")){
            	
            	
            	// Deferring moves the stored change date to now minus Globals.Password.ChangeDay
            	// plus ChangeLaterDay days. With 90 and 30, the stored date becomes 60 days ago,
            	// so an age check based on that date with a 90-day limit fires again in 30 days.
            	String changeDay = egovMessageSource.getMessage("Globals.Password.ChangeDay");
            	
            	String changeLaterDay = egovMessageSource.getMessage("Globals.Admin.Password.ChangeLaterDay");


				java.util.Calendar cal = java.util.Calendar.getInstance();
				// Both values must be integer strings; Integer.parseInt throws on anything else,
				// and the whole request fails.
				cal.add(java.util.Calendar.DATE, Integer.parseInt(changeDay)*-1);				
				cal.add(java.util.Calendar.DATE, Integer.parseInt(changeLaterDay));
				
				java.util.Date date = new java.util.Date();
				date.setTime(cal.getTimeInMillis());

				resultVO.setPwChangeDate(date);	  
				
				// changePassword is called with resultVO, whose password is the stored one, so
				// only the change date is effectively new.
				loginService.changePassword(resultVO);



				// Deferral ends on the admin main page. The portal variant below goes to
				// /index.<ext> instead.
				return "redirect:/iam/main/index.sko";            	
            }else{
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.login"));
            	return "rfc3/iam/login/login";            	
            }
            
        }else{
        	model.addAttribute("message", egovMessageSource.getMessage("fail.common.idsearch"));        	
        	
        	return "rfc3/iam/login/login";
        }
	}
	
	
	/**
	 * 일반사용자(회원) 비밀번호 변경 나중에 하기
	 */	
	@RequestMapping(value={"/user/login/changePasswordLater.*"})
	public String userChangePasswordLater2(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, ModelMap model) throws Exception {
		String ext = egovMessageSource.getMessage("Globals.ext")==null?"do":egovMessageSource.getMessage("Globals.ext");
		
		String goMainReturn = "redirect:/index."+ext;	
		// The failure targets are built the same way as in userChangePasswordAct2.
		String loginPageReturn = getLoginUrl(request).equals("")?"redirect:/index."+ext:"redirect:"+getLoginUrl(request);
		
		String passwordPageReturn = "redirect:/index."+ext;
		if(loginVO.getMenuCd()!=null&&!loginVO.getMenuCd().equals("")){
			passwordPageReturn = "redirect:/index."+ext+"?menuCd="+loginVO.getMenuCd();
		}		
		
		egovMessageSource.getMessage("Globals.isEchelon");
		egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");		
		
		loginVO.setId(EgovUserDetailsHelper.getId());
		loginVO.setUserSe(EgovUserDetailsHelper.getUserSe());				
		LoginVO resultVO = loginService.actionLogin(loginVO);
		if(resultVO != null && resultVO.getId() != null && !resultVO.getId().equals("")){
            if(resultVO.getSttusCode()!= null && resultVO.getSttusCode().equals("A")){
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.isNotLogin"));
            	return loginPageReturn;
            }else if(resultVO.getSttusCode()!= null &&resultVO.getSttusCode().equals("D")){		            	
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.deletUser"));            	
            	return loginPageReturn;
            }else if(resultVO.getSttusCode().equals("P")){
            	
            	
            	// Same date arithmetic as the admin deferral: now minus ChangeDay plus
            	// ChangeLaterDay days becomes the stored change date.
            	String changeDay = egovMessageSource.getMessage("Globals.Password.ChangeDay");
            	
            	String changeLaterDay = egovMessageSource.getMessage("Globals.Admin.Password.ChangeLaterDay");


				java.util.Calendar cal = java.util.Calendar.getInstance();
				cal.add(java.util.Calendar.DATE, Integer.parseInt(changeDay)*-1);				
				cal.add(java.util.Calendar.DATE, Integer.parseInt(changeLaterDay));
				
				java.util.Date date = new java.util.Date();
				date.setTime(cal.getTimeInMillis());

				resultVO.setPwChangeDate(date);	  
				
				loginService.changePassword(resultVO);



				return goMainReturn;            	
            }else{
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.login"));
            	return loginPageReturn;            	
            }
            
        }else{
        	model.addAttribute("message", egovMessageSource.getMessage("fail.common.idsearch"));        	
        	
        	return loginPageReturn;
        }
	}
	
	
	/**
	 * Returns null when Globals.JdcIam.Password.is is not "true", no account was found, the
	 * account's userSe is set to something other than USR, or jdcIamEnc gives no "aa" value.
	 * Otherwise the map holds epass and, when getJdcIam returns a non-empty "bb" value for the id,
	 * silpass.
	 */
	public HashMap jdcIamPassWord(LoginVO resultVO, LoginVO loginVO,HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		HashMap jmap = null;
		boolean check1 = false;
		String jdciamis = "false";try{	jdciamis = egovMessageSource.getMessage("Globals.JdcIam.Password.is");	}catch(Exception e){  jdciamis = "false";	}
		String enpass = "";
		if(
			jdciamis !=null && !jdciamis.equals("")  && jdciamis.equals("true")
			&&
			resultVO!=null&& resultVO.getId()!=null && !resultVO.getId().equals("")
		){
			
			if(
				resultVO.getUserSe()!=null && !resultVO.getUserSe().equals("") && !resultVO.getUserSe().equals("USR")
			){
				// Accounts typed other than USR keep the normal hash comparison. An empty or null
				// userSe is still processed.
				return null;
			}
			
			
			if(loginVO.getPassword()!=null&& !loginVO.getPassword().equals("")){
				LoginVO vo = new LoginVO();
	 			vo.setPassword(loginVO.getPassword());
	 			// The submitted plain password is encoded by the service. Its "aa" column becomes
	 			// the hash that the callers compare in place of the EgovFileScrty hash.
	 			EgovMap emap = loginService.jdcIamEnc(vo);
	 			if(emap!=null){
	 				enpass = emap.get("aa")==null?"":emap.get("aa").toString();
	 				if(enpass!=null&&!enpass.equals("")){
	 					jmap = new HashMap();
	 					jmap.put("epass",enpass);
	 					check1 = true;
	 				}
	 			}
			}
			// The stored value is looked up only after encoding succeeded, so silpass never
			// appears without epass.
			if(check1){
				LoginVO vo = new LoginVO();
				vo.setId(resultVO.getId());
				EgovMap emap = loginService.getJdcIam(vo);
				if(emap!=null){
					String silpass = emap.get("bb")==null?"":emap.get("bb").toString();
	 				if(silpass!=null&&!silpass.equals("")){
	 					jmap.put("silpass",silpass);
	 				}				
				}
			}
		}
		return jmap;
	}	
	
	
	/**
	 * 일반사용자용 로그인 액션
	 * @param loginVO 로그인 VO
	 * @param request 요청
	 * @param response 응답
	 * @param model model
	 * @return 특정 사용자포탈의 메인 페이지
	 * @exception Exception
	 */
	@RequestMapping(value={"/user/loginProc.*"})
	public String userLoginAction(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// With authMode "encrypt" the form sent a DESede-encrypted id and password, which are
		// decrypted before the lookup and hashing.
		DESede des = new DESede();
		if(loginVO.getAuthMode()!= null && loginVO.getAuthMode().equals("encrypt")){
			loginVO.setId(des.decrypt(loginVO.getId()));
			loginVO.setPassword(des.decrypt(loginVO.getPassword()));
		}

		String returnUrl = loginVO.getReturnUrl();
		
		
		if(returnUrl==null){
			returnUrl = "";
		}
		returnUrl = returnUrl.replace("<", "");
		returnUrl = returnUrl.replace(">", "");
		returnUrl = returnUrl.replace("\"", "");
		returnUrl = returnUrl.replace("'", "");		
		
		
		// Unlike actionLogin, the properties read in this method have no fallbacks; a missing key
		// propagates as an exception.
		String is_Lock = egovMessageSource.getMessage("Globals.User.Is.Lock");
		
		DomainVO tmpDVO = new DomainVO();
		tmpDVO.setDomain(request.getServerName());
		tmpDVO.setPort(Integer.toString(request.getServerPort()));
		DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
		// An unknown host gets an empty DomainVO. Its null IsSsoLogin then leaves ssoLoginUrl as
		// "".
		if(siteDomainVO == null){
			siteDomainVO = new DomainVO();
		}

		String ssoLoginUrl = "";
		String selfLoginUrl = ssoManager.getSelfLoginPage(siteDomainVO,request );		
		// "true" prefers the self-login page and falls back to Globals.ssoLoginUrl. "false" uses
		// the self-login page even when it is empty.
		if("true".equals(siteDomainVO.getIsSsoLogin())){
			if(selfLoginUrl!=null&&!"".equals(selfLoginUrl)){
				ssoLoginUrl = selfLoginUrl;
			}else{
				ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");
			}
		}else if("false".equals(siteDomainVO.getIsSsoLogin())){
        	ssoLoginUrl = selfLoginUrl;
		}
		
		//일반 회원인지 업무담당자/사내사용자인지 체크 해줘서 값이 없으면 일반회원으로 생성.
		if(loginVO.getUserSe()==null||loginVO.getUserSe().equals("")){
			loginVO.setUserSe("GNR");
		}
		
		// Only USR and GNR are accepted; any other type is sent back to the login page before a
		// history row is built.
		if(!loginVO.getUserSe().equals("USR")&&!loginVO.getUserSe().equals("GNR")){
			model.addAttribute("msgCode","fail.common.login");
			model.addAttribute("returnUrl",returnUrl != null?URLDecoder.decode(returnUrl,"UTF-8"):"");
	        return "redirect:"+ssoLoginUrl;
		}


		String userIp = EgovClntInfo.getClntIP(request);

		LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
		String histId = egovIdgenService.getNextStringId();

		loginHistoryVO.setHistId(histId);
		loginHistoryVO.setUserId(loginVO.getId());
		loginHistoryVO.setUserSe(loginVO.getUserSe());
		loginHistoryVO.setDomain(request.getServerName());
		loginHistoryVO.setPort(String.valueOf(request.getLocalPort()));
		loginHistoryVO.setConnectIp(userIp);
		loginHistoryVO.setLoginDate(new Date());
		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");		
		String enpassword = "";
		if(isEchelon.equals("true") && module.equals("Echelon")){
			enpassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(loginVO.getPassword()));
		}else{
			enpassword = EgovFileScrty.encryptPassword(loginVO.getPassword());
		}
		LoginVO resultVO = loginService.actionLogin(loginVO);

		String loginFirstEventYn ="";
		if(resultVO!=null&&resultVO.getLoginFirstEventYn()!=null){
			loginFirstEventYn =  resultVO.getLoginFirstEventYn();
		}
		// A missing account is replaced by an empty VO, so the getters below return null instead
		// of failing. The empty VO has no status or password and ends in the failure branch.
		if(resultVO==null){ resultVO = new LoginVO(); }
		
		
		HashMap jdcMap = jdcIamPassWord(resultVO,loginVO,request,response,model);
		if(jdcMap!=null){
			String epass = (jdcMap.get("epass") ==null?"":jdcMap.get("epass").toString());
			String silpass = (jdcMap.get("silpass") ==null?"":jdcMap.get("silpass").toString());
			if(epass!=null&&!epass.equals("")){
				enpassword = epass;
			}
			if(silpass!=null&&!silpass.equals("")){
				resultVO.setPassword(silpass);
			}	
		}
	
	    String isCheckRealAuth = egovMessageSource.getMessage("Globals.login.isCheckRealAuth");
	    String isChange = egovMessageSource.getMessage("Globals.Password.isChange");	
 		// Integer.parseInt fails the request when either count property is missing or not numeric.
 		int userLockCnt = Integer.parseInt(egovMessageSource.getMessage("Globals.User.lock.Count"));
 		String urlExt = egovMessageSource.getMessage("Globals.ext");
 		int userTimeOut = Integer.parseInt(egovMessageSource.getMessage("Globals.User.time.Lock"));
		
		String hunmeonIs = "false"; String hunmeonUrl = ""; try{ hunmeonIs = egovMessageSource.getMessage("Globals.Inactivity.Humoen.Is");         hunmeonUrl = egovMessageSource.getMessage("Globals.Inactivity.Humoen.Url");       }    catch(Exception e){                  hunmeonIs = "false";   hunmeonUrl = "";              }			         		
        // Status E without the redirect configured goes back to the login page, with loginStatus=E
        // appended after an "&" separator.
        if("E".equals(resultVO.getSttusCode())){
        	if(hunmeonIs !=null && hunmeonIs.equals("true") && resultVO!=null && resultVO.getUniqId()!=null && resultVO.getId()!=null && resultVO.getName()!=null){
        		System.out.println("HUMEON__URL:::::::::::::::::::::::::: "+hunmeonUrl+"?uniqId="+resultVO.getUniqId()+"&id="+ resultVO.getId()+"&name="+resultVO.getName());
        		return  "redirect:"+hunmeonUrl +"?uniqId="+resultVO.getUniqId()+"&id="+ resultVO.getId()+"&name="+resultVO.getName()+"&name2="+ URLEncoder.encode(resultVO.getName(),"UTF-8") ;
        	}
        	
        	return  "redirect:"+ssoLoginUrl+"&loginStatus=E"; 
        }else if("C".equals(resultVO.getSttusCode())){
        	int timeUserCnt = 0;
			Calendar cal = Calendar.getInstance();
			        cal.getTime();
			        cal.add(Calendar.SECOND, -userTimeOut);
			Date curDate = cal.getTime();
        	            	
        	loginHistoryVO.setLoginDate(curDate);
        	timeUserCnt = loginService.selectLoginTot(loginHistoryVO);
        	if(userLockCnt < timeUserCnt){
        		model.addAttribute("msgCode","fail.common.login");
        		model.addAttribute("returnUrl",returnUrl != null?URLDecoder.decode(returnUrl,"UTF-8"):"");
		        return "redirect:"+ssoLoginUrl+"&timeUserCnt="+timeUserCnt;
        	}
        	MberManageVO mberManageVO = new MberManageVO();
			UserManageVO userManageVO = new UserManageVO();
			mberManageVO.setUniqId(resultVO.getUniqId()); userManageVO.setUniqId(resultVO.getUniqId()); 
			if( loginVO.getUserSe().equals("GNR") ){  mberManageVO.setMberSttusCode("P");   mberManageService.updateUserSttus(mberManageVO);  }
			else if( loginVO.getUserSe().equals("USR") ){   userManageVO.setEmplyrSttusCode("P");  userManageService.updateUserSttus(userManageVO); }
			resultVO.setSttusCode("P");
    	}
		// Success needs status P and a hash equal to the stored or substituted password. An
		// unlocked C account qualifies because its status was just set to P.
		if(resultVO != null && "P".equals(resultVO.getSttusCode()) && enpassword.equals(resultVO.getPassword())){
		    	// With Globals.login.isCheckRealAuth "true", an account that already has IhidNum
		    	// signs in at once through securityCheck. Any other account is parked in the
		    	// session for the verification step.
		    	if( isCheckRealAuth.equals("true") ){		    		

			        if(resultVO.getIhidNum()!=null&&!resultVO.getIhidNum().equals("") ){
			        	
						loginHistoryVO.setLoginStatus("ok");
						loginHistoryVO.setSgroupId(resultVO.getSgroupId());					
						loginService.insertLoginHistory(loginHistoryVO);
						return securityCheck(resultVO.getId(), loginVO.getPassword(), returnUrl, request, response);			        	
			        }

		    		String checkMenuCd = request.getParameter("checkMenuCd");
		    		HttpSession session = request.getSession(true);
		    		// These four attributes, including the submitted password, carry the account
		    		// to the identity-verification step reached through checkMenuCd.
		    		session.setAttribute("notAuthUserId", resultVO.getId());
		    		session.setAttribute("notAuthName", resultVO.getName());
		    		session.setAttribute("notAuthPwd",loginVO.getPassword());
		    		session.setAttribute("notAuthUserSe",resultVO.getUserSe());	    		
		    		if(checkMenuCd==null||checkMenuCd.equals("")){
		    			checkMenuCd = "";
		    		}
		    		return "redirect:/index."+urlExt+"?menuCd="+checkMenuCd;
				}else{	
					// The age test mirrors actionLogin's but uses Globals.Password.ChangeDay. An
					// expired password signs the user in and lands on the passwdMenuCd page.
					if(isChange.equals("true")){
						int toDay = 0;
						int regDay = 0;
						Calendar cal = Calendar.getInstance();
				        String stryear=Integer.toString(cal.get(cal.YEAR));
				        String strmonth=Integer.toString(cal.get(cal.MONTH)+1);
				        String strdate=Integer.toString(cal.get(cal.DATE));
				        toDay = castDataToInt(stryear+"-"+strmonth+"-"+strdate,0);
			        	String changeDay = egovMessageSource.getMessage("Globals.Password.ChangeDay");		
				        if(changeDay==null||"".equals(changeDay)){ changeDay = "0";	}    	
			        	regDay = castDataToInt(resultVO.getSimplePwChangeDate()==null?"":resultVO.getSimplePwChangeDate(),Integer.parseInt(changeDay));
				        if(toDay > regDay){
				        	
				            String passwdMenuCd = request.getParameter("passwdMenuCd");
				            if(passwdMenuCd==null){
				            	passwdMenuCd = "";
				            }
				            loginHistoryVO.setLoginStatus("ok");
							loginHistoryVO.setSgroupId(resultVO.getSgroupId());
							loginService.insertLoginHistory(loginHistoryVO);
				            HttpSession session = request.getSession(true);
				            session.setAttribute("pwReturnUrl",URLDecoder.decode(loginVO.getReturnUrl()==null?"":loginVO.getReturnUrl(),"UTF-8"));
				            // The target is encoded because securityCheck decodes its returnUrl
				            // once before passing it to the filter.
				            returnUrl = "/index."+urlExt+"?menuCd="+passwdMenuCd;
					        returnUrl = URLEncoder.encode(returnUrl,"UTF-8");
							return securityCheck(resultVO.getId(), loginVO.getPassword(), returnUrl, request, response);				            
				        }
					}
			        // Even a correct password re-checks recent failures when locking is on. With a
			        // limit of 3 and 4 failures counted, the account is set to C and the user is
			        // sent back with timeUserCnt=4 instead of being signed in.
			        if(is_Lock.equals("true")){
						int timeUserCnt = 0;
						Calendar cal = Calendar.getInstance();
						        cal.getTime();
						        cal.add(Calendar.SECOND, -userTimeOut);
						Date curDate = cal.getTime();

						loginHistoryVO.setLoginDate(curDate);
						timeUserCnt = loginService.selectLoginTot(loginHistoryVO);				        
				        log.info("정상로그인 :: " + curDate);				        
						if(userLockCnt < timeUserCnt){							
							MberManageVO mberManageVO = new MberManageVO();
							UserManageVO userManageVO = new UserManageVO();
							mberManageVO.setUniqId(resultVO.getUniqId()); userManageVO.setUniqId(resultVO.getUniqId()); 
							if( loginVO.getUserSe().equals("GNR") ){  mberManageVO.setMberSttusCode("C");   mberManageService.updateUserSttus(mberManageVO);  }
							else if( loginVO.getUserSe().equals("USR") ){   userManageVO.setEmplyrSttusCode("C");  userManageService.updateUserSttus(userManageVO); }
		            		model.addAttribute("msgCode","fail.common.login");
		            		model.addAttribute("returnUrl",returnUrl != null?URLDecoder.decode(returnUrl,"UTF-8"):"");
		            		log.info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+ssoLoginUrl);
		                    return "redirect:"+ssoLoginUrl+"&timeUserCnt="+timeUserCnt;
						}
			        }
			        
			        // The success row is written just before handing over to the filter, which
			        // writes the redirect response.
			        loginHistoryVO.setLoginStatus("ok");
					loginHistoryVO.setSgroupId(resultVO.getSgroupId());					
					loginService.insertLoginHistory(loginHistoryVO);
					return securityCheck(resultVO.getId(), loginVO.getPassword(), returnUrl, request, response);
				}
        }else{
			if(is_Lock.equals("true")){
				String login_Ucheck = "false";   try{	login_Ucheck = egovMessageSource.getMessage("Globals.login.UserCheck");	}catch(Exception e){  e.printStackTrace(); login_Ucheck = "false"; }
            	// On the first login (LoginFirstEventYn "0"), an OK from urlCheckConnection shows
            	// the user-info page with the CMS menu from menuCds. Any other answer returns to
            	// the login page without recording a failure.
            	if(login_Ucheck.equals("true") && "0".equals( resultVO.getLoginFirstEventYn() )){
            		boolean userCheck  = urlCheckConnection( loginVO.getId(), loginVO.getPassword()  );
            		if(userCheck){
            			CmsManager cm = new CmsManager(request);
        				cm.setCMS(request.getParameter("menuCds"),0L,request,model);
        				model.addAttribute("menuCd",request.getParameter("menuCds"));    
        				
        				return "rfc3/user/customuser/userInfo";
            		}else{
     					model.addAttribute("msgCode","fail.common.login");
                		log.info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+ssoLoginUrl);
                		log.info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+resultVO);
                		return "redirect:" + ssoLoginUrl;
            		}
            	}
				log.debug("로그 입력시작");
				loginHistoryVO.setLoginStatus("2");
				// The site group comes from the host's domain, because resultVO may be the empty
				// placeholder with no group.
				loginHistoryVO.setSgroupId(siteDomainVO.getSgroupId());
				loginService.insertLoginHistory(loginHistoryVO);

				int timeUserCnt = 0;
				Calendar cal = Calendar.getInstance();
				        cal.getTime();
				        cal.add(Calendar.SECOND, -userTimeOut);

				Date curDate = cal.getTime();

				loginHistoryVO.setLoginDate(curDate);
				timeUserCnt = loginService.selectLoginTot(loginHistoryVO);	
				log.debug("로그 입력완료");
				timeUserCnt = loginService.selectLoginTot(loginHistoryVO);	
				log.debug("로그 입력시작 :: "+timeUserCnt);			
				// The test is strict, so with userLockCnt 3 the fourth recent failure locks the
				// account. An unknown id has a null uniqId, and the update then targets no real
				// account.
				if(userLockCnt < timeUserCnt){
					MberManageVO mberManageVO = new MberManageVO();
					UserManageVO userManageVO = new UserManageVO();
					mberManageVO.setUniqId(resultVO.getUniqId()); userManageVO.setUniqId(resultVO.getUniqId()); 
					if( loginVO.getUserSe().equals("GNR") ){  mberManageVO.setMberSttusCode("C");   mberManageService.updateUserSttus(mberManageVO);  }
					else if( loginVO.getUserSe().equals("USR") ){   userManageVO.setEmplyrSttusCode("C");  userManageService.updateUserSttus(userManageVO); }
				}	

        		model.addAttribute("msgCode","fail.common.login");
        		model.addAttribute("returnUrl",returnUrl != null?URLDecoder.decode(returnUrl,"UTF-8"):"");
        		log.debug("시간 :: "+loginHistoryVO.getLoginDate());
        		log.debug("ID :: "+loginHistoryVO.getUserId());
        		log.debug("1분 이내 접속 카운트 :: "+timeUserCnt);

        		log.info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+ssoLoginUrl);
                // The login page receives the current failure count as timeUserCnt.
                return "redirect:"+ssoLoginUrl+"&timeUserCnt="+timeUserCnt;
			}else{
				String login_Ucheck = "false";   try{	login_Ucheck = egovMessageSource.getMessage("Globals.login.UserCheck");	}catch(Exception e){  e.printStackTrace(); login_Ucheck = "false"; }
            	// With locking off, the same first-login external check runs. A wrong password is
            	// not recorded in history on this branch.
            	if(login_Ucheck.equals("true") && resultVO!=null && resultVO.getLoginFirstEventYn()!=null && "0".equals( resultVO.getLoginFirstEventYn() )){
            		boolean userCheck  = urlCheckConnection( loginVO.getId(), loginVO.getPassword()  );
            		if(userCheck){
            			CmsManager cm = new CmsManager(request);
        				cm.setCMS(request.getParameter("menuCds"),0L,request,model);
        				model.addAttribute("menuCd",request.getParameter("menuCds"));    
        				
        				return "rfc3/user/customuser/userInfo";
            		}else{
      					model.addAttribute("msgCode","fail.common.login");
                		log.info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+ssoLoginUrl);
                		log.info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+resultVO);   
                		return "redirect:" + ssoLoginUrl;
            		}
            	}
            	model.addAttribute("msgCode","fail.common.login");
        		log.info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+ssoLoginUrl);
        		log.info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+resultVO);   
                return "redirect:"+ssoLoginUrl;
			}
        }
	}
	
	
	/**
	 * 일반사용자용 QR코드 로그인 액션
	 * @param loginVO 로그인 VO
	 * @param request 요청
	 * @param model model
	 * @return 특정 사용자포탈의 메인 페이지
	 * @exception Exception
	 */
	@RequestMapping(value={"/qrcode/loginProc.*"})
	public String qrcodeLoginAction(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		log.info("QR코드 로그인" );

		String userIp = EgovClntInfo.getClntIP(request);

		LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
		String histId = egovIdgenService.getNextStringId();

		loginHistoryVO.setHistId(histId);
		loginHistoryVO.setUserId(loginVO.getId());
		loginHistoryVO.setUserSe(loginVO.getUserSe());
		loginHistoryVO.setDomain(request.getServerName());
		loginHistoryVO.setPort(String.valueOf(request.getLocalPort()));
		loginHistoryVO.setConnectIp(userIp);
		loginHistoryVO.setLoginDate(new Date());

		String returnUrl = loginVO.getReturnUrl();
		// An empty returnUrl falls back to Globals.qrcodeLoginUrl, where the signed-in user
		// continues.
		if(returnUrl==null || returnUrl.length() == 0){
			returnUrl = egovMessageSource.getMessage("Globals.qrcodeLoginUrl");
		}
		returnUrl = returnUrl.replace("<", "");
		returnUrl = returnUrl.replace(">", "");
		returnUrl = returnUrl.replace("\"", "");
		returnUrl = returnUrl.replace("'", "");
		
		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");
		String enpassword = "";

		if(isEchelon.equals("true") && module.equals("Echelon")){
			enpassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(loginVO.getPassword()));
		}else{
			enpassword = EgovFileScrty.encryptPassword(loginVO.getPassword());
		}		
		LoginVO resultVO = loginService.actionLogin(loginVO);
		
		DomainVO tmpDVO = new DomainVO();
		tmpDVO.setDomain(request.getServerName());
		tmpDVO.setPort(Integer.toString(request.getServerPort()));
		DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);

		String ssoLoginUrl = "";
		// The QR-specific page from ssoManager takes the place of the self-login page; ssoLoginUrl
		// is only written to the log on failure.
		String selfLoginUrl = ssoManager.getQrcodeLoginPage(siteDomainVO,request );		
		if("true".equals(siteDomainVO.getIsSsoLogin())){
			if(selfLoginUrl!=null&&!"".equals(selfLoginUrl)){
				ssoLoginUrl = selfLoginUrl;
			}else{
				ssoLoginUrl = egovMessageSource.getMessage("Globals.qrcodeLoginUrl");
			}
		}else if("false".equals(siteDomainVO.getIsSsoLogin())){
			ssoLoginUrl = selfLoginUrl;
		}
		
		// Success needs status P and a matching hash. There is no lock counting, jdcIamPassWord
		// substitution or status C or E handling on this path.
		if(resultVO != null && "P".equals( resultVO.getSttusCode() ) && enpassword.equals(resultVO.getPassword())){
				log.info("정상로그인" );

				loginHistoryVO.setLoginStatus("ok");
				loginHistoryVO.setSgroupId(resultVO.getSgroupId());
				loginService.insertLoginHistory(loginHistoryVO);

				log.info("정상로그인"+returnUrl );
				return securityCheck(resultVO.getId(), loginVO.getPassword(), returnUrl, request, response);
        }else{
			model.addAttribute("msgCode","fail.common.login");
        	model.addAttribute("returnUrl",returnUrl != null?URLDecoder.decode(returnUrl,"UTF-8"):"");
			log.info("로그인 정보가 올바르지 않습니다." + ssoLoginUrl );               
            // Failure renders the QR main view directly and writes no history row.
            return "rfc3/cms/qrcode/main/main";
        }
	}	
	
	
	/**
	 * iam/인트라넷 인증 대기 페이지 호출
	 * @return 인트라넷 인증 대기 페이지
	 * @exception Exception
	 */
	@RequestMapping(value={"/user/crtfc_proc.*","/iam/login/crtfc_proc.sko","/iam/rfc/crtfc_proc.sko"})
	public String crtfcProc() throws Exception {
		// Renders the waiting page shown during certificate authentication.
		return "rfc3/iam/login/crtfc_proc";
	}

	/**
	 * iam/인트라넷 인증을 위한 인증서 로그인 액션
	 * @param loginVO 로그인 VO
	 * @param request 요청
	 * @param response 응답
	 * @param model model
	 * @return 특정 사용자포탈의 메인페이지
	 * @exception Exception
	 */
	@RequestMapping(value={"/user/actionCrtfctLogin.*","/iam/login/actionCrtfctLogin.sko","/iam/rfc/actionCrtfctLogin.sko"})
	public String actionCrtfctLogin(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		log.info("loginVO.getDn():"+loginVO.getDn());
		boolean isUserPage = false;
		// A request through the /user/ mapping changes the default returnUrl and sends failures to
		// the portal login page instead of the admin form.
		if( request.getRequestURI().indexOf("/user/actionCrtfctLogin") >= 0){
			isUserPage = true;
		}
		
		//인증서 비밀번호 get 방식으로 보낼때  인코딩 설정
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String dn = "";
		if(loginVO.getDn()!=null) {
			// The DN is URL-decoded. For GET requests with Globals.IS_GET_ENCODING "true", it is
			// re-read as EUC-KR from its ISO-8859-1 bytes so a container that decoded the query
			// string as Latin-1 still yields the right characters.
			dn = URLDecoder.decode(loginVO.getDn(),"UTF-8");
			if(request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
				dn = new String(dn.getBytes("8859_1"),"euc-kr");
				log.info("dn get paramater  euc-kr: " + dn);
			}
		}
		
		String returnUrl = loginVO.getReturnUrl();
		// Only a null returnUrl gets the default. An empty string stays empty and localReturnUrl
		// later maps it to the same default.
		if(returnUrl==null ){
			if(isUserPage){
				returnUrl = "/";
			}else{
				returnUrl = "/iam/main/index.sko";
			}
		}
		returnUrl = returnUrl.replace("<", "");
		returnUrl = returnUrl.replace(">", "");
		returnUrl = returnUrl.replace("\"", "");
		returnUrl = returnUrl.replace("'", "");
		
		DomainVO tmpDVO = new DomainVO();
		tmpDVO.setDomain(request.getServerName());
		tmpDVO.setPort(Integer.toString(request.getServerPort()));
		DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);

		String ssoLoginUrl = "";
		String selfLoginUrl = ssoManager.getSelfLoginPage(siteDomainVO,request );		
		if("true".equals(siteDomainVO.getIsSsoLogin())){
			if(selfLoginUrl!=null&&!"".equals(selfLoginUrl)){
				ssoLoginUrl = selfLoginUrl;
			}else{
				ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");
			}
		}else if("false".equals(siteDomainVO.getIsSsoLogin())){
			ssoLoginUrl = selfLoginUrl;
		}
		
		String userIp = EgovClntInfo.getClntIP(request);

		LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
		String histId = egovIdgenService.getNextStringId();

		loginHistoryVO.setHistId(histId);
		loginHistoryVO.setUserId(loginVO.getId());
		loginHistoryVO.setUserSe(loginVO.getUserSe());
		loginHistoryVO.setDomain(request.getServerName());
		loginHistoryVO.setPort(String.valueOf(request.getLocalPort()));
		loginHistoryVO.setConnectIp(userIp);
		loginHistoryVO.setLoginDate(new Date());
		
		// The decoded DN is hashed like a password and matched by actionCrtfctLogin, so the stored
		// value must have been produced with the same hashing mode.
		if(dn!=null&&!dn.equals("")){
			
			String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
			String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
			egovMessageSource.getMessage("Globals.DbType");		
			if(isEchelon.equals("true") && module.equals("Echelon")){				
				dn = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(dn));
			}else{
				dn = EgovFileScrty.encryptPassword(dn);
			}									
			loginVO.setDn(dn);
			LoginVO resultVO = loginService.actionCrtfctLogin(loginVO);
			// Only an account with an id and status P signs in. A null status throws here instead
			// of taking the failure branch.
			if(resultVO!=null && resultVO.getId()!=null&&!resultVO.getId().equals("") && resultVO.getSttusCode().equals("P")){
				
				
				// The history row is refilled with the id and user type of the matched account,
				// replacing whatever the form submitted.
				loginHistoryVO.setHistId(histId);
				loginHistoryVO.setUserId(resultVO.getId());
				loginHistoryVO.setUserSe(resultVO.getUserSe());
				loginHistoryVO.setDomain(request.getServerName());
				loginHistoryVO.setPort(String.valueOf(request.getLocalPort()));
				loginHistoryVO.setConnectIp(userIp);
				loginHistoryVO.setLoginDate(new Date());
		        UserAttribute userAttribute = new UserAttribute();
    	        List<GrantedAuthority> authorities = getLoginHierarchyRole(resultVO.getId());
    	        userAttribute.setAuthorities(authorities);
    	        userAttribute.setPassword(resultVO.getPassword());	    	        
    	        String key = "tkfkdgo";
    	        // Certificate logins always act as USR, whatever type the account record holds.
    	        resultVO.setUserSe("USR");
    	        EgovUserDetails egovUserDetails = new EgovUserDetails(resultVO.getId(),resultVO.getPassword(),true,resultVO);
    	        AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
    	        SessionAuthenticationStrategy sessionStrategy = new SessionFixationProtectionStrategy();
    	        RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken(key, egovUserDetails, userAttribute.getAuthorities());
    	        realAuthToken.setDetails(authenticationDetailsSource.buildDetails(request));
    	        sessionStrategy.onAuthentication(realAuthToken, request, response);
    	 
    	        if(eventPublisher != null) {
    	            eventPublisher.publishEvent(new InteractiveAuthenticationSuccessEvent(realAuthToken, this.getClass()));
    	        }
    	 
    	        
    	        Authentication authentication = authenticationManager.authenticate(realAuthToken);
    	        persistRealNameAuthentication(authentication, request.getSession());	    			
                rememberMeServices.loginSuccess(request, response, realAuthToken);
                
				// Here the success row is written after the session is established, not before as
				// in the password paths.
				loginHistoryVO.setLoginStatus("ok");
				loginHistoryVO.setSgroupId(resultVO.getSgroupId());				
				loginService.insertLoginHistory(loginHistoryVO);
                
    			// returnUrl is used without URL-decoding here, and localReturnUrl falls back to /
    			// or the admin main page.
    			return "redirect:" + localReturnUrl(returnUrl, isUserPage ? "/" : "/iam/main/index.sko", request);	    			
			}else{
				
				
				loginHistoryVO.setHistId(histId);
				// No account id is known on failure, so the hashed DN is recorded as the user id.
				loginHistoryVO.setUserId(dn);
				loginHistoryVO.setUserSe("");
				loginHistoryVO.setDomain("");
				loginHistoryVO.setPort(String.valueOf(request.getLocalPort()));
				loginHistoryVO.setConnectIp(userIp);
				loginHistoryVO.setLoginDate(new Date());
				loginHistoryVO.setLoginStatus("2");
				// The site group comes from the matched account when there is one, else from the
				// host's domain.
				loginHistoryVO.setSgroupId(resultVO != null ? resultVO.getSgroupId() : siteDomainVO.getSgroupId());				
				loginService.insertLoginHistory(loginHistoryVO);
				if(isUserPage){
					model.addAttribute("msgCode","fail.common.login");
					model.addAttribute("returnUrl",returnUrl != null?URLDecoder.decode(returnUrl,"UTF-8"):"");
					return "redirect:" + ssoLoginUrl;
				}else{
					model.addAttribute("message", egovMessageSource.getMessage("fail.common.login"));
					model.addAttribute("returnUrl",returnUrl);
					return "rfc3/iam/login/login";				
				}
			}
		}else{
				// An empty or missing DN is recorded as a failure against the host's site group
				// without calling the service.
				loginHistoryVO.setHistId(histId);
				loginHistoryVO.setUserId(dn);
				loginHistoryVO.setUserSe("");
				loginHistoryVO.setDomain(request.getServerName());
				loginHistoryVO.setPort(String.valueOf(request.getLocalPort()));
				loginHistoryVO.setConnectIp(userIp);
				loginHistoryVO.setLoginDate(new Date());
				loginHistoryVO.setLoginStatus("2");
				loginHistoryVO.setSgroupId(siteDomainVO.getSgroupId());
				loginService.insertLoginHistory(loginHistoryVO);
				if(isUserPage){
					model.addAttribute("msgCode","fail.common.login");
					model.addAttribute("returnUrl",returnUrl != null?URLDecoder.decode(returnUrl,"UTF-8"):"");
					return "redirect:" + ssoLoginUrl;
				}else{
					model.addAttribute("message", egovMessageSource.getMessage("fail.common.login"));
					model.addAttribute("returnUrl",returnUrl);
					return "rfc3/iam/login/login";				
				}			
		}
	}
	
	/**
	 * 일반사용자용 실명인증 액션
	 * @param request 요청
	 * @param response 응답
	 * @param model model
	 * @return 특정 사용자포탈의 인증페이지
	 * @exception Exception
	 */	
	@RequestMapping(value={"/user/sirenLoginProc.*"})
	public String sirenUserLoginAction(HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		String reqNum = "", vDiscrNo = "", name = "", result = "", discrHash = "", msg = "",  retInfo = "",msgChk="오류", menuCd="",returnUrl="";

		// Any exception, such as a missing retInfo or a packet with too few fields, is logged and
		// ends in the redirect at the bottom with msgCode set. returnUrl is then whatever had been
		// assigned before the failure, possibly "" and so "/".
		try {
			retInfo = request.getParameter("retInfo").trim();
			retInfo = retInfo.trim();
			SciPacketConversion scp = new SciPacketConversion();
			SciSecuManager ssm      = new SciSecuManager();
			SciHmac hmac = new SciHmac();
			
			StringBuffer retInfoTemp = new StringBuffer("");
			// RecvWritePacket turns the posted packet into plain text whose fields are separated
			// by "/".
			retInfoTemp = scp.RecvWritePacket(retInfo);
			retInfo = retInfoTemp.toString();

			// The positions of the first six slashes split out six fields. For "r/v/n/x/h/m/" this
			// gives reqNum "r", vDiscrNo "v", name "n", result "x", discrHash "h" and msg "m".
			// With fewer than six slashes, indexOf returns -1 and substring throws.
			int info1 = retInfo.indexOf("/",0);
			int info2 = retInfo.indexOf("/",info1+1);
			int info3 = retInfo.indexOf("/",info2+1);
			int info4 = retInfo.indexOf("/",info3+1);
			int info5 = retInfo.indexOf("/",info4+1);
			int info6 = retInfo.indexOf("/",info5+1);

			reqNum = retInfo.substring(0, info1);
			vDiscrNo = retInfo.substring(info1+1, info2);
			name = retInfo.substring(info2+1, info3);
			result = retInfo.substring(info3+1, info4);
			discrHash = retInfo.substring(info4+1, info5);
			msg = retInfo.substring(info5+1, info6);
			
			menuCd = request.getParameter("menuCd")==null?"":request.getParameter("menuCd");
			// Without a returnUrl parameter the user returns to /index.<ext>?menuCd=<menuCd>.
			// Either value is URL-decoded next.
			returnUrl = request.getParameter("returnUrl")==null?"/index."+egovMessageSource.getMessage("Globals.ext")+"?menuCd="+menuCd:request.getParameter("returnUrl");
			returnUrl = URLDecoder.decode(returnUrl,"UTF-8"); 
									
			// A non-empty vDiscrNo signs the user in with no database lookup. vDiscrNo serves as
			// both id and password, and the user type is RNR.
			if(vDiscrNo!=null&&!"".equals(vDiscrNo)){

		        UserAttribute userAttribute = new UserAttribute();	        
		        List<GrantedAuthority> authorities = new ArrayList();
			    
			    // Only the two anonymous roles are granted, so this session reaches only pages
			    // open to those roles.
			    authorities.add(new GrantedAuthorityImpl("ROLE_ANONYMOUS"));	    
			    authorities.add(new GrantedAuthorityImpl("ROLE_AUTHENTICATED_ANONYMOUSLY"));
			    userAttribute.setAuthorities(authorities);
			    userAttribute.setPassword(vDiscrNo);
			    String key = "tkfkdgo";
			    LoginVO loginVO = new LoginVO();
			    loginVO.setId(vDiscrNo);
			    loginVO.setPassword(vDiscrNo);
			    loginVO.setName(name);
			    loginVO.setUserSe("RNR");			    
		        EgovUserDetails egovUserDetails = new EgovUserDetails(vDiscrNo,vDiscrNo,true,loginVO);
		        AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
		        SessionAuthenticationStrategy sessionStrategy = new SessionFixationProtectionStrategy();
		        RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken(key, egovUserDetails, userAttribute.getAuthorities());	        
		        realAuthToken.setDetails(authenticationDetailsSource.buildDetails(request));
		        sessionStrategy.onAuthentication(realAuthToken, request, response);
		 
		        if(eventPublisher != null) {
		            eventPublisher.publishEvent(new InteractiveAuthenticationSuccessEvent(realAuthToken, this.getClass()));
		        }
		 
		        
		        Authentication authentication = authenticationManager.authenticate(realAuthToken);
		        persistRealNameAuthentication(authentication, request.getSession());	    			
                rememberMeServices.loginSuccess(request, response, realAuthToken);
                // Stripping runs after decoding, so encoded quotes or brackets cannot slip past
                // it.
                returnUrl = returnUrl.replace("<", "");
				returnUrl = returnUrl.replace(">", "");
				returnUrl = returnUrl.replace("\"", "");
				returnUrl = returnUrl.replace("'", "");
		        return "redirect:" + localReturnUrl(returnUrl, "/", request);	    			

			}			

		} catch (Exception ex) {
		  log.error("Error -" + ex.getMessage());
		  model.addAttribute("msgCode","fail.common.login");
		}		
		// Reached when vDiscrNo is empty or an exception was caught. localReturnUrl turns an empty
		// or off-host target into "/".
		return "redirect:" + localReturnUrl(returnUrl, "/", request);
	}		
	
	/**
	 * iam/메인화면 페이지 호출
	 * @param model model
	 * @param request 요청
	 * @return 메인화면 페이지
	 * @exception Exception
	 */
	@RequestMapping("/iam/main/index.sko")
	public String actionMain(ModelMap model,HttpServletRequest request)  throws Exception {
		// Renders the admin main frame; the left, main, bottom and role panels are separate
		// requests handled below.
		return "rfc3/iam/main/index";
	}
	
	
	/**
	 * iam/메인화면 좌측 페이지 호출
	 * @param model model
	 * @param request 요청
	 * @return 메인화면 좌측 페이지
	 * @exception Exception
	 */
	@RequestMapping("/iam/main/left.sko")
	public String mainLeftPage(ModelMap model,HttpServletRequest request, HttpServletResponse response)  throws Exception {
		// The mode is also given to the view, so the left page can tell how the menu list was
		// filtered.
		String adminMenuHow = egovMessageSource.getMessage("Globals.adminPage.menuRole");
		model.addAttribute("adminMenuHow",adminMenuHow);		
		// the menus in use that the administrator is granted: by the administrator's group (group), else by role or office;
		// a first-level menu when one of its submenus is
		ViewManager viewManager = new ViewManager(request, response);
		AdminMenuVO searchVO = new AdminMenuVO();
		searchVO.setIsUse("true");
		String groupId = EgovUserDetailsHelper.getGroupId();
		List<AdminMenuVO> adminMenuList = new ArrayList<AdminMenuVO>();
		for(AdminMenuVO menuVO : adminMenuService.selectAdminMenuList(searchVO)){
			// A menu with orderSid 0 is judged by the submenus selectGroupAdmList returns for its
			// groupIdx. Any other menu is judged by itself.
			List<AdminMenuVO> subList = menuVO.getOrderSid() == 0 ? adminMenuService.selectGroupAdmList(menuVO.getGroupIdx()) : Collections.singletonList(menuVO);
			boolean granted = false;
			if("group".equals(adminMenuHow)){
				for(AdminMenuVO subVO : subList){
					GroupMenuRolesVO groupMenuRolesVO = new GroupMenuRolesVO();
					groupMenuRolesVO.setAdmSid(subVO.getAdmSid());
					groupMenuRolesVO.setGroupId(groupId);
					// An empty group id never grants. The loop has no break, so every submenu is
					// queried even after one grant is found.
					if(!"".equals(groupId) && !adminMenuRolesService.selectGroupMenuRoleList(groupMenuRolesVO).isEmpty()) granted = true;
				}
			}else{
				// Outside group mode a menu shows when ViewManager finds a role grant for the
				// request or an office grant for the user's organization on any of the listed
				// submenus.
				granted = viewManager.isSubGranted(request, subList) || viewManager.isSubOfficeGranted(subList, EgovUserDetailsHelper.getOrgnztId());
			}
			if(granted) adminMenuList.add(menuVO);
		}
		model.addAttribute("adminMenuList", adminMenuList);
		return "rfc3/iam/main/left";
	}
	
	
	/**
	 * iam/메인화면 중앙 페이지 호출
	 * @param model model
	 * @param request 요청
	 * @return 메인화면 중앙 페이지
	 * @exception Exception
	 */
	@RequestMapping("/iam/main/main.sko")
	public String mainCenterPage(ModelMap model,HttpServletRequest request)  throws Exception {
		
		StatVO statVO = new StatVO();
		
		/*사이트그룹*/
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;	
		String resourceSgroupId = "";
		// Admins see every site group and an unfiltered resource list. Sym-role users see only
		// their own group. ROLE_RESTRICTED users see their group and only the domains they
		// administer. Anyone else gets null lists and empty statistics.
		if(EgovUserDetailsHelper.isRoleAdmin()){
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(statVO.getSgroupId());
			resourceSgroupId = "";
		}else if(EgovUserDetailsHelper.isRoleSym()){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			statVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			resourceSgroupId = EgovUserDetailsHelper.getSgroupId();
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") ){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			statVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			statVO.setIsDomainAdmin(true);
			// The domain ids are joined as quoted, comma-separated text: ids D1 and D2 give "
			// 'D1',  'D2' ". With no domains the value becomes 'UNKNOWN', so it is never empty.
			String myDomainList = "";
			if(domainList!=null){
				for(int i=0;i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);
					if(i+1==domainList.size()){
						myDomainList = myDomainList + " '"+tmpVO.getDomainId()+"' ";
					}else{
						myDomainList = myDomainList + " '"+tmpVO.getDomainId()+"', ";						
					}
				}
			}
			if(myDomainList.length()==0){
				myDomainList = "'UNKNOWN'";
			}
			statVO.setMyDomainList(myDomainList);
		}
		
		
		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *  
		 *  로그인 통계
		 *  오늘 / 일주일전 / 한달전 / 전체
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		int curDay = Integer.parseInt( CommonUtil.getCurrentDate() );
		int weekAgo = Integer.parseInt( CommonUtil.get7DayAgoDate() );
		int monthAgo = Integer.parseInt( CommonUtil.getMonthAgoDate() );
		
		// A TreeMap keyed by group name sorts the rows by name. Two groups with the same name
		// would share one row, the later overwriting the earlier.
		Map<String, List<Integer>> loginAllList = new TreeMap();
		if(sgroupList!=null && sgroupList.size() > 0){
			for(int i=0; i<sgroupList.size(); i++){
				List<Integer> loginSiteList = new ArrayList();
				SiteGroupVO vo = sgroupList.get(i);
				//오늘 접속자
				LoginHistoryVO loginHistoryVO = new LoginHistoryVO();			
				loginHistoryVO.setSgroupId(vo.getSgroupId());
				loginHistoryVO.setStartDate(curDay);
				loginHistoryVO.setEndDate(curDay);
				loginSiteList.add(loginService.loginSiteGroupCnt(loginHistoryVO));
				//지난 주 접속자
				loginHistoryVO.setStartDate(weekAgo);
				loginHistoryVO.setEndDate(curDay);
				loginSiteList.add(loginService.loginSiteGroupCnt(loginHistoryVO));
				//지난 달 접속자
				loginHistoryVO.setStartDate(monthAgo);
				loginHistoryVO.setEndDate(curDay);
				loginSiteList.add(loginService.loginSiteGroupCnt(loginHistoryVO));
				//모든 접속자
				loginHistoryVO.setStartDate(0);
				loginHistoryVO.setEndDate(0);
				loginSiteList.add(loginService.loginSiteGroupCnt(loginHistoryVO));

				loginAllList.put(vo.getSgroupNm(), loginSiteList);
			}			
		}
		model.addAttribute("loginAllList", loginAllList);
		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
		 *  사용자 통계
		 *  오늘 / 일주일전 / 한달전 / 전체
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		Map<String, List<Integer>> userAllList = new TreeMap();
		if(sgroupList!=null && sgroupList.size() > 0){
			for(int i=0; i<sgroupList.size(); i++){
				List<Integer> userSiteList = new ArrayList();
				SiteGroupVO vo = sgroupList.get(i);
				//오늘
				LoginHistoryVO loginHistoryVO = new LoginHistoryVO();			
				loginHistoryVO.setSgroupId(vo.getSgroupId());
				loginHistoryVO.setStartDate(curDay);
				loginHistoryVO.setEndDate(curDay);
				userSiteList.add( loginService.userRegCnt(loginHistoryVO) );
				//지난 주
				loginHistoryVO.setStartDate(weekAgo);
				loginHistoryVO.setEndDate(curDay);
				userSiteList.add( loginService.userRegCnt(loginHistoryVO) );
				//지난 달
				loginHistoryVO.setStartDate(monthAgo);
				loginHistoryVO.setEndDate(curDay);
				userSiteList.add( loginService.userRegCnt(loginHistoryVO) );
				//전체
				loginHistoryVO.setStartDate(0);
				loginHistoryVO.setEndDate(0);
				userSiteList.add( loginService.userRegCnt(loginHistoryVO) );
				
				userAllList.put(vo.getSgroupNm(), userSiteList);
			}			
		}
		model.addAttribute("userAllList", userAllList);
		
		/*메인 리소스 목록*/
		List<ResourceVO> resourceList= resourceService.selectMainResourceList(resourceSgroupId);
		model.addAttribute("resourceList", resourceList);	
		
		
		// Visitor and board statistics are computed only when this property is "true"; otherwise
		// the page renders without them.
		String statisticsis="false";try{statisticsis= egovMessageSource.getMessage("Globals.Admin.Recent.Visitor.Statistics.is")==null?"false":egovMessageSource.getMessage("Globals.Admin.Recent.Visitor.Statistics.is");}catch(Exception e){statisticsis="false";}
		
		if(statisticsis!=null&&statisticsis.equals("true")){
			/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *  
			 * 방문자 통계
			 * 오늘 / 일주일전 / 한달전 / 전체
			 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
			List<StatVO> selectVisitCounterDomainList = statService.selectVisitCounterDomainList(statVO);
			Map<String, List<Integer>> visitCounterList = new TreeMap();
			// One row per domain returned for statVO's scope, with the same four date ranges as
			// the other panels.
			for(StatVO vo : selectVisitCounterDomainList){
				List<Integer> userSiteList = new ArrayList();
				StatVO searchVO = new StatVO();
				searchVO.setDomainId(vo.getDomainId());
				//오늘 접속자
				searchVO.setStartDate(curDay);
				searchVO.setEndDate(curDay);
				userSiteList.add( statService.selectVisitCouterMainCnt(searchVO));
				//지난 주 접속자
				searchVO.setStartDate(weekAgo);
				searchVO.setEndDate(curDay);
				userSiteList.add( statService.selectVisitCouterMainCnt(searchVO));
				//지난 달 접속자
				searchVO.setStartDate(monthAgo);
				searchVO.setEndDate(curDay);
				userSiteList.add( statService.selectVisitCouterMainCnt(searchVO));
				// 모든 접속자
				searchVO.setStartDate(0);
				searchVO.setEndDate(0);
				userSiteList.add( statService.selectVisitCouterMainCnt(searchVO));
				
				visitCounterList.put(vo.getDomainNm(), userSiteList);		
			}
			model.addAttribute("visitCounterList", visitCounterList);		
			
			//제외할 board ID 설정
			CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
			// Content1 of every active entry in the EXCEPTBOARDID category is a board id left out
			// of the board counts.
			categoryCode1VO.setCateCd("EXCEPTBOARDID");
			categoryCode1VO.setOrderField("CATE1_IDX");
			categoryCode1VO.setOrderSort("asc");
			categoryCode1VO.setCate1IsUse(true);
			List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
			List<String> exceptBoardIdArr = new ArrayList();
			for (CategoryCode1VO vo : cateList1)
			{
				String boardId = vo.getCate1Content1();						
				exceptBoardIdArr.add(boardId);  	
			}
			statVO.setExceptBoardIdArr(exceptBoardIdArr);

			List<StatVO> selectBoardDataMainCounterCnt = statService.selectBoardDataMainCounterCnt(statVO);
			model.addAttribute("selectBoardDataMainCounterCnt", selectBoardDataMainCounterCnt);
			return "rfc3/iam/main/main";
		}else{
			return "rfc3/iam/main/main";
		}
		
	}
	
	/**
	 * iam/메인화면 하단 페이지 호출
	 * @param model model
	 * @param request 요청
	 * @return 메인화면 하단 페이지
	 * @exception Exception
	 */
	@RequestMapping("/iam/main/bottom.sko")
	public String mainBottomPage(ModelMap model,HttpServletRequest request)  throws Exception {
		return "rfc3/iam/main/bottom";
	}
		
	
	
	/**
	 * iam/메인화면 롤 페이지 호출
	 * @param model model
	 * @param request 요청
	 * @return 메인화면 롤 페이지
	 * @exception Exception
	 */
	@RequestMapping(value={"/iam/main/role.sko","/iam/main/roleChange.sko"})
	public String mainRole(ModelMap model,HttpServletRequest request)  throws Exception {
		
		List<IamTree> list = null;
		
    	// Only the first root node is used; any further roots are not listed.
    	list = rolesService.getRootNodeOfRoles();

		
		String xml = "";
		String rootRoleId = "";
		
		String roleOptionStr = "";
		
		String sroleId =  request.getParameter("roleId");
		String mode = request.getParameter("mode");
		if( mode == null) mode = "";
		
		String requestUrl = request.getRequestURI();
		
		// Starting at the root at depth 0, each role's hierarchy entries are followed to their
		// parent role, which is listed at the next depth, down to depth 6. Deeper roles are not
		// shown.
		if( list.size() > 0 ){
			IamTree rootNode = list.get(0);
			rootRoleId = rootNode.getId();
			roleOptionStr += roleTagDefault(0,requestUrl,rootNode.getId(),rootNode.getTitle(),sroleId);

			int i=0;
			List<RolesHierarchyVO> parentList = rolesService.getParentsRoleIds( rootRoleId );
			for( RolesHierarchyVO rolesHierarchy : parentList ){
				
				// A role id that no longer resolves is skipped together with everything below it.
				RolesVO rolesVO = rolesService.get( rolesHierarchy.getParentRole() );
				if( rolesVO!=null ){
					roleOptionStr += roleTagDefault(1,requestUrl,rolesVO.getRoleId(),rolesVO.getRoleNm(),sroleId);
					
					int j=0;
					List<RolesHierarchyVO> parentList2 = rolesService.getParentsRoleIds( rolesHierarchy.getParentRole() );
					for( RolesHierarchyVO rolesHierarchy2 : parentList2 ){
						
						RolesVO rolesVO2 = rolesService.get( rolesHierarchy2.getParentRole() );
						if( rolesVO2!=null ){
							roleOptionStr += roleTagDefault(2,requestUrl,rolesVO2.getRoleId(),rolesVO2.getRoleNm(),sroleId);
							
							int k=0;
							List<RolesHierarchyVO> parentList3 = rolesService.getParentsRoleIds( rolesHierarchy2.getParentRole() );
							
							for( RolesHierarchyVO rolesHierarchy3 : parentList3 ){
								
								RolesVO rolesVO3 = rolesService.get( rolesHierarchy3.getParentRole() );
								if(rolesVO3!=null){
									roleOptionStr += roleTagDefault(3,requestUrl,rolesVO3.getRoleId(),rolesVO3.getRoleNm(),sroleId);

									int l=0;
									List<RolesHierarchyVO> parentList4 = rolesService.getParentsRoleIds( rolesHierarchy3.getParentRole() );
									if( parentList4 !=null && parentList4.size() > 0 ){
										
									
										for( RolesHierarchyVO rolesHierarchy4 : parentList4 ){
											
											RolesVO rolesVO4 = rolesService.get( rolesHierarchy4.getParentRole() );
											if(rolesVO4!=null){
												roleOptionStr += roleTagDefault(4,requestUrl,rolesVO4.getRoleId(),rolesVO4.getRoleNm(),sroleId);

												int m=0;
												List<RolesHierarchyVO> parentList5 = rolesService.getParentsRoleIds( rolesHierarchy4.getParentRole() );
												for( RolesHierarchyVO rolesHierarchy5 : parentList5 ){
													
													RolesVO rolesVO5 = rolesService.get( rolesHierarchy5.getParentRole() );
													if(rolesVO5!=null){
														roleOptionStr += roleTagDefault(5,requestUrl,rolesVO5.getRoleId(),rolesVO5.getRoleNm(),sroleId);

														int n=0;
														List<RolesHierarchyVO> parentList6 = rolesService.getParentsRoleIds( rolesHierarchy5.getParentRole() );
														if( parentList6!=null &&  parentList6.size() > 0 ){
															for( RolesHierarchyVO rolesHierarchy6 : parentList6 ){
																
																RolesVO rolesVO6 = rolesService.get( rolesHierarchy6.getParentRole() );
																if(rolesVO6!=null){
																	roleOptionStr += roleTagDefault(6,requestUrl,rolesVO6.getRoleId(),rolesVO6.getRoleNm(),sroleId);

																	n++;
																}
															}
														}
														m++;
													}
												}
												l++;
											}
										}
									}
									k++;
								}
							}
							j++;
						}
					}
					i++;
				}
			}
		}
		model.addAttribute("roleOptionStr",roleOptionStr);
		return "rfc3/iam/main/role";
	}
	
	/**
	 * Returns one option tag, or "" when the caller may not see the role. Each depth level adds
	 * three non-breaking spaces, so depth 2 indents by six. The option is marked selected when
	 * roleId equals the requested roleId.
	 */
	public String roleTagDefault(int depth,String path,String roleId,String roleNm,String sroleId){
		StringBuffer buff = new StringBuffer();
		String space = "";
		String selectedStr = "";
		for(int i=0; i<depth; i++){
			space = space + "&nbsp;&nbsp;&nbsp;";
		}
		if( roleId!=null && roleId.equals(sroleId) ){
			selectedStr = "selected"; 
		}else{
			selectedStr = "";
		}
		log.debug("path:"+path);
		log.debug("path indexOf:"+path.indexOf("author"));
		// On pages whose URI contains "author", admins and holders of Globals.user.role see every
		// role, sym-role holders see every role except the root, and everyone else sees none.
		// Other pages list all roles.
		if( path.indexOf("author") > -1) {
			String ues_role = egovMessageSource.getMessage("Globals.user.role");
			boolean user_init = false;
			if(ues_role!=null && EgovUserDetailsHelper.isRole(ues_role)){
				user_init = true;
			}
		    if (EgovUserDetailsHelper.isRoleAdmin() || user_init) {
				buff.append("<option value='"+roleId+"' "+selectedStr+">"+space+"∟"+roleNm+"</option> ");
		    }else if(EgovUserDetailsHelper.isRoleSym()){
		    	if(depth > 0){
		    	buff.append("<option value='"+roleId+"'  "+selectedStr+">"+space+"∟"+roleNm+"</option> ");		    		
		    	}
		    }
		}else{
	    	buff.append("<option value='"+roleId+"' "+selectedStr+">"+space+"∟"+roleNm+"</option> ");
		}
		return buff.toString();
	}
	
	/**
	 * iam/사내사용자 로그아웃 액션
	 * @param loginVO 로그인 VO
	 * @param request 요청
	 * @param model model
	 * @param status SessionStatus
	 * @return 로그인 페이지
	 * @exception Exception
	 */	
	@RequestMapping(value={"/iam/login/actionLogout.sko","/iam/rfc/actionOut.sko"})
	public String actionLogout(@ModelAttribute("loginVO") LoginVO loginVO,HttpServletRequest request, ModelMap model,SessionStatus status)throws Exception {
		// Logout is delegated to the Spring Security logout URL, with returnUrl appended as
		// submitted, or empty.
		return "redirect:/j_spring_security_logout?returnUrl="+(loginVO.getReturnUrl()==null?"":loginVO.getReturnUrl());
	}	
	
	/**
	 * 일반사용자(회원) 회원탈퇴 액션
	 * @param loginVO 로그인VO
	 * @param request 요청
	 * @param model model
	 * @return 특정 사용자포탈의 메인페이지
	 * @exception Exception
	 */
	@RequestMapping(value={"/user/withdrawAct.*"})
	public String withdrawAct(@ModelAttribute("loginVO") LoginVO loginVO,HttpServletRequest request, ModelMap model)throws Exception {


		// An empty id means no signed-in user; a ProbeException with the access-deny message is
		// thrown.
		if(EgovUserDetailsHelper.getId().equals("")){
			throw new ProbeException(egovMessageSource.getMessage("fail.common.accessdeny"));    	
		}		
		
		// USR accounts are withdrawn from the employee table; every other type from the member
		// table.
		if(EgovUserDetailsHelper.getUserSe().equals("USR")){
			userManageService.withdrawUser(EgovUserDetailsHelper.getUniqId());
		}else{
			mberManageService.withdrawUser(EgovUserDetailsHelper.getUniqId());
		}
		
		// The user's authorities in their site group are removed before the session is ended.
		AuthoritesVO viewVO = new AuthoritesVO();
		viewVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		viewVO.setSubjectId(EgovUserDetailsHelper.getId());
		authorService.deleteAuthor(viewVO);   
		
		String returnUrl= loginVO.getReturnUrl();
		// Without a returnUrl the user lands on the application's context root after logout.
		if(returnUrl==null||returnUrl.equals("")){
			returnUrl =request.getContextPath()+"/";
		}
		return "redirect:/j_spring_security_logout?returnUrl="+returnUrl;
	}
	
	
	/**
	 * iam/로그인 초기화 페이지 호출
	 * @param model model
	 * @param request 요청
	 * @return 로그인 초기화 페이지
	 */
	@RequestMapping(value={"/iam/login/login_init.sko","/iam/rfc/init.sko"})
	public String mainLoginInitPage(ModelMap model,HttpServletRequest request)  throws Exception {
		return "rfc3/iam/login/login_init";
	}
	
	
	/**
	 * 관리자 접근 실패 alert 페이지로 이동
	 * @param model model
	 * @param request 요청
	 * @return 관리자 접근 실패 alert 페이지
	 */
	@RequestMapping(value = "/iam/cmm/adminAccessFailure.sko")
	public String adminAccessFailure(ModelMap model,HttpServletRequest request) throws Exception {
		return "rfc3/iam/cmm/adminAccessFailure";
	}	
	
	/**
	 * 권한 없는 페이지로 접근했을 때 메시지 페이지 이동
	 * @param model model
	 * @param request 요청
	 * @return /iam/cmm/accessDenied.jsp
	 */
	@RequestMapping(value = "/iam/cmm/accessDenied.sko")
	public String accessDenied(ModelMap model,HttpServletRequest request) throws Exception {
		return "rfc3/iam/cmm/accessDenied";
	}	
	
	/**
	 * 로그인 실패시 에러 메시지 페이지 이동
	 * @param model model
	 * @param request 요청
	 * @return /iam/cmm/loginError.jsp
	 */
	@RequestMapping(value = "/iam/cmm/loginError.sko")
	public String loginError(ModelMap model,HttpServletRequest request) throws Exception {
		// The message parameter is used as a message key. Keys starting with "Globals." are
		// replaced by fail.common.login so configuration properties cannot be shown through this
		// page.
		model.addAttribute("message", egovMessageSource.getMessage(request.getParameter("message")!=null&&request.getParameter("message").startsWith("Globals.")?"fail.common.login":request.getParameter("message")));
		
		return "rfc3/iam/cmm/loginError";
	}	
	

	
	@RequestMapping("/iam/rlauth/realAuth.sko")
	public void realAuth(ModelMap model,HttpServletRequest request, HttpServletResponse response)  throws Exception {
		
		// A fixed virtual id acts as id and password for a real-name session with only the
		// anonymous roles, built the same way as in sirenUserLoginAction.
		String virtualId = "0000000000000";
		
        UserAttribute userAttribute = new UserAttribute();	        
        List<GrantedAuthority> authorities = new ArrayList();
		    
        authorities.add(new GrantedAuthorityImpl("ROLE_ANONYMOUS"));	    
        authorities.add(new GrantedAuthorityImpl("ROLE_AUTHENTICATED_ANONYMOUSLY"));
        userAttribute.setAuthorities(authorities);
        userAttribute.setPassword(virtualId);
        String key = "tkfkdgo";
        LoginVO loginVO = new LoginVO();
        loginVO.setId(virtualId);
        loginVO.setPassword(virtualId);
        loginVO.setName("홍길동");
        loginVO.setUserSe("RNR");			    
        EgovUserDetails egovUserDetails = new EgovUserDetails(virtualId,virtualId,true,loginVO);
        AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
        SessionAuthenticationStrategy sessionStrategy = new SessionFixationProtectionStrategy();
        RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken(key, egovUserDetails, userAttribute.getAuthorities());	        
        realAuthToken.setDetails(authenticationDetailsSource.buildDetails(request));
        sessionStrategy.onAuthentication(realAuthToken, request, response);

        if(eventPublisher != null) {
            eventPublisher.publishEvent(new InteractiveAuthenticationSuccessEvent(realAuthToken, this.getClass()));
        }

        
        Authentication authentication = authenticationManager.authenticate(realAuthToken);
        persistRealNameAuthentication(authentication, request.getSession());	    			
        rememberMeServices.loginSuccess(request, response, realAuthToken);
        
        // The success handler writes the response, which is why this handler returns void.
        successHandler.onAuthenticationSuccess(request, response, authentication);
	}		
	
	
	/**
	 * 일반사용자용 로그인 액션
	 * @param loginVO 로그인 VO
	 * @param request 요청
	 * @param response 응답
	 * @param model model
	 * @return 특정 사용자포탈의 메인 페이지
	 * @exception Exception
	 */
	@RequestMapping(value={"/ssoUser/eaLoginProc.*"})
	public String eaLoginAction(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		
		// Only client addresses registered with type "opp" may use this entry. The raw remote
		// address is matched, not the client IP from EgovClntInfo.
		AccessIpVO accessIpVO = new AccessIpVO();
		accessIpVO.setAtype("opp");
		accessIpVO.setAccessIp(request.getRemoteAddr());
		int existIPCnt = accessIpService.isAccessIpCnt(accessIpVO);
		if(existIPCnt > 0){
			
		}else{
			model.addAttribute("message", egovMessageSource.getMessage("iam.not.accessIp"));
			return "rfc3/iam/login/login";
		}

		// The id check comes after the IP check, so an unregistered address is refused even when
		// the id is empty.
		if(loginVO.getId()==null||"".equals(loginVO.getId())){
			return "rfc3/iam/login/login";
		}		
		
		String userIp = EgovClntInfo.getClntIP(request);

		LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
		String histId = egovIdgenService.getNextStringId();
		loginHistoryVO.setHistId(histId);
		loginHistoryVO.setUserId(loginVO.getId());
		loginHistoryVO.setUserSe(loginVO.getUserSe());
		loginHistoryVO.setDomain(request.getServerName());
		loginHistoryVO.setPort(String.valueOf(request.getLocalPort()));
		loginHistoryVO.setConnectIp(userIp);
		loginHistoryVO.setLoginDate(new Date());
		loginHistoryVO.setLoginStatus("ok");
		loginService.insertLoginHistory(loginHistoryVO);		
		String returnUrl = loginVO.getReturnUrl();
		if(returnUrl==null){
			returnUrl = "";
		}

		egovMessageSource.getMessage("Globals.isEchelon");
		egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");
		// The outcome here depends on the account's status alone; the submitted password is not
		// compared in this action.
		LoginVO resultVO = loginService.actionLogin(loginVO);
		
		if(resultVO != null && resultVO.getId() != null && !resultVO.getId().equals("")){
			
            if(resultVO.getSttusCode() != null && resultVO.getSttusCode().equals("A")){
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.isNotLogin"));
            	model.addAttribute("returnUrl",returnUrl);
            	return "rfc3/iam/login/login";
            }else if(resultVO.getSttusCode() != null &&resultVO.getSttusCode().equals("D")){
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.deletUser"));
                model.addAttribute("returnUrl",returnUrl);            	
                return "rfc3/iam/login/login";
            }else if( resultVO.getSttusCode().equals("P")){

				// Role names are wrapped as authorities, deduplicated through the set, then
				// expanded through the role hierarchy, as in getLoginHierarchyRole.
				Set<GrantedAuthority> dbAuthsSet = new HashSet<GrantedAuthority>();		
				List<String> roleTmpList = rfcLoginService.getLoginUserAuthor(resultVO.getId());
				List roleList = new ArrayList();
				if(roleTmpList!=null && roleTmpList.size() > 0){
					for(int i=0; i<roleTmpList.size(); i++){
						String roleName = roleTmpList.get(i);
						GrantedAuthorityImpl authority = new GrantedAuthorityImpl(roleName);
						roleList.add(authority);
					}
				}		
				dbAuthsSet.addAll(roleList);	
				List<GrantedAuthority> dbAuths = new ArrayList(dbAuthsSet);
				List<GrantedAuthority> authorities =  (List) roleHierarchy.getReachableGrantedAuthorities(dbAuths);				
	    		
				String UID = resultVO.getId();
				String PW = resultVO.getPassword();						
				String key = "tkfkdgo";
		        UserAttribute userAttribute = new UserAttribute();
		        userAttribute.setAuthorities(authorities);
		        userAttribute.setPassword(PW);
		        EgovUserDetails userDetails = new EgovUserDetails(UID, PW, true, resultVO);
		        
				AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
				SessionAuthenticationStrategy sessionStrategy = new SessionFixationProtectionStrategy();
		    	RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken(key, userDetails, userAttribute.getAuthorities());
				realAuthToken.setDetails(authenticationDetailsSource.buildDetails(request));

		        // The session is replaced before the context is stored, so the context below lands
		        // in the new session.
		        sessionStrategy.onAuthentication(realAuthToken, request, response);

		        Authentication authentication = authenticationManager.authenticate(realAuthToken);		    	
				// The context is stored the same way persistRealNameAuthentication does it, but no
				// success event is published on this path.
				SecurityContext securityContext = new SecurityContextImpl();
				securityContext.setAuthentication(authentication);	
				SecurityContextHolder.setContext(securityContext);	    	    						
				HttpSession session = request.getSession(true);
				session.setAttribute("SPRING_SECURITY_CONTEXT", securityContext);

				rememberMeServices.loginSuccess(request, response, realAuthToken);

				
				// The target comes from the ReturnUrl parameter, with a capital R, not from
				// loginVO's returnUrl.
				String returnUrl2 = request.getParameter("ReturnUrl")==null?"":request.getParameter("ReturnUrl");
				String elecip = "";
				String elecdomain = "elec.example";
				try{
					elecip = egovMessageSource.getMessage("Globals.Elec.PaymMain.Goip");
					elecdomain = egovMessageSource.getMessage("Globals.Elec.PaymAmain.Godomain");
				}catch(Exception e){
					elecip = "";
					elecdomain = "";
				}	    			
				// If the configured elecip contains this server's site-local address, the user
				// goes to /index.<ext>. Otherwise a ReturnUrl without elecdomain is followed as
				// given, and one containing it goes to the admin main page. When the property
				// lookup failed, elecdomain is "", which every string contains, so the admin main
				// page is chosen.
				if(returnUrl2!=null&&!returnUrl2.equals("")){
					if( elecip!=null && !elecip.equals("") && elecip.indexOf( getLocalServerIp())  > -1 ){
						return "redirect:/index."+egovMessageSource.getMessage("Globals.ext");
					}else if(!(returnUrl2.indexOf( elecdomain==null?"":elecdomain )  > -1)){
						return "redirect:" + returnUrl2;
					}else{
						return "redirect:/iam/main/index.sko";
					}
				}else{
					return "redirect:/index."+egovMessageSource.getMessage("Globals.ext");
				}				
            }else{
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.login"));
            	model.addAttribute("returnUrl",returnUrl);            	
    			return "rfc3/iam/login/login";    
            }
        }else{
        	//로그인 정보가 없음(아이디 없음)을 의미.
        	model.addAttribute("message", egovMessageSource.getMessage("fail.common.idsearch"));
        	model.addAttribute("returnUrl",returnUrl);            	
            return "rfc3/iam/login/login";
        }
    }	
	
	
	/**
	 * Scans every interface and keeps the last address that is site-local, not loopback and not
	 * link-local. It returns "" when there is none or the interfaces cannot be listed.
	 */
	public String getLocalServerIp(){
		String hostAddr = "";

		try
		{
			Enumeration<NetworkInterface> nienum = NetworkInterface.getNetworkInterfaces();
			while (nienum.hasMoreElements()) {
				NetworkInterface ni = nienum.nextElement();
				Enumeration<InetAddress> inetAddresses = ni.getInetAddresses();
				while (inetAddresses.hasMoreElements()) {
					InetAddress inetAddress = inetAddresses.nextElement();
					if (!inetAddress.isLoopbackAddress()
							 && !inetAddress.isLinkLocalAddress()
							 && inetAddress.isSiteLocalAddress())
					{
						hostAddr = inetAddress.getHostAddress().toString();
					}
				}
			}
		}
		catch (SocketException e)
		{
			e.printStackTrace();
		}

		return hostAddr;		
	}	
	
	/**
	 * iam/샘플게시판 목록 페이지 호출
	 * @param model model
	 * @param request 요청
	 * @return 샘플게시판 목록 페이지
	 * @exception Exception
	 */	
	@RequestMapping(value = "/iam/sample/list.sko")
	public String sampleList(ModelMap model,HttpServletRequest request) throws Exception {
		// The list page receives the common return URL built from the request.
		String returnUrl = CommonUtil.getCommonReturnUrl(request);
		
		model.addAttribute("returnUrl",returnUrl);		
		return "rfc3/iam/sample/list";
	}	
	
	
	/**
	 * iam/샘플게시판 작성 페이지 호출
	 * @param model model
	 * @param request 요청
	 * @return 샘플게시판 작성 페이지
	 * @exception Exception
	 */		
	@RequestMapping(value = "/iam/sample/write.sko")
	public String sampleWrite(ModelMap model,HttpServletRequest request) throws Exception {
		String returnUrl = CommonUtil.getCommonReturnUrl(request);		
		model.addAttribute("returnUrl",returnUrl);
		return "rfc3/iam/sample/write";
	}		
	

    
	@Override
	public void setApplicationEventPublisher(ApplicationEventPublisher eventPublisher) {
		// Called by Spring at startup; the login paths check the field for null before publishing.
		this.eventPublisher = eventPublisher;
	}    
	
    /**
     * A new context holding the authentication is set for the rest of this request and stored
     * under SPRING_SECURITY_CONTEXT. That is the session attribute Spring Security's session
     * repository reads on later requests, so the login persists.
     */
    private void persistRealNameAuthentication(Authentication authentication, HttpSession session) {
    	SecurityContext securityContext = new SecurityContextImpl();
        securityContext.setAuthentication(authentication);
        SecurityContextHolder.setContext(securityContext);
        session.setAttribute("SPRING_SECURITY_CONTEXT", securityContext);
    }	
    
    /* /j_spring_security_check run on the server: the filter reads the id, the password and the page to go to (spring-security-redirect) from here, not from a URL that the browser keeps */
    private String securityCheck(final String id, final String password, String returnUrl, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	// Decoded once here, which is why callers pass URL-encoded targets.
    	final String redirect = URLDecoder.decode(returnUrl, "UTF-8");
    	// The wrapper makes the filter see a POST-style login request: the URI matches the login
    	// processing URL, and only j_username, j_password and spring-security-redirect return
    	// values, all other parameters reading as null. With a matching URI the filter
    	// authenticates and runs its success or failure handler without invoking the chain, so the
    	// null chain is not used.
    	usernamePasswordFilter.doFilter(new HttpServletRequestWrapper(request){
    		public String getRequestURI(){ return getContextPath() + "/j_spring_security_check"; }
    		public String getParameter(String name){ return "j_username".equals(name) ? id : "j_password".equals(name) ? password : "spring-security-redirect".equals(name) ? redirect : null; }
    	}, response, null);
    	// The filter's handler has already written the redirect, so no view name is returned.
    	return null;
    }
    
	private String localReturnUrl(String url, String defaultUrl, HttpServletRequest request){
		if(url==null||"".equals(url)){
			return defaultUrl;
		}
		int colon = url.indexOf(':');
		int stop = -1;
		for(int i=0; i<url.length(); i++){
			char c = url.charAt(i);
			if(c=='/'||c=='?'||c=='#'){ stop = i; break; }
		}
		// A colon after the first '/', '?' or '#' belongs to the path or query, not a scheme, so
		// the URL is treated as relative.
		if(colon < 0 || (stop >= 0 && stop < colon)){
			if(url.startsWith("//")||url.startsWith("/\\")||url.startsWith("\\")){
				return defaultUrl;
			}
			return url;
		}
		try{
			URL target = new URL(url);
			if(target.getHost()!=null && target.getHost().equalsIgnoreCase(request.getServerName())){
				return url;
			}
		}catch(Exception e){
			return defaultUrl;
		}
		return defaultUrl;
	}

	/**
	 * Duplicate role names collapse in the set, because GrantedAuthorityImpl compares by role
	 * string. The hierarchy then adds every reachable role. A user with no roles gets an empty
	 * list.
	 */
	private List<GrantedAuthority> getLoginHierarchyRole(String loginUserId) throws Exception{
		Set<GrantedAuthority> dbAuthsSet = new HashSet<GrantedAuthority>();		
		List<String> roleTmpList = rfcLoginService.getLoginUserAuthor(loginUserId);
		List roleList = new ArrayList();
		for(int i=0; i<roleTmpList.size(); i++){
			String roleName = roleTmpList.get(i);
			GrantedAuthorityImpl authority = new GrantedAuthorityImpl(roleName);
			roleList.add(authority);
		}			
		dbAuthsSet.addAll(roleList);	
		List<GrantedAuthority> dbAuths = new ArrayList(dbAuthsSet);			
		return (List) roleHierarchy.getReachableGrantedAuthorities(dbAuths);
	}
	
	/** 
	 * yyyy-mm-dd 형식의 날짜에 plusDay 일을 더해 yyyyMMdd 형식의 int 로 변환한다.
	 * 형식이 맞지 않으면 0을 반환한다.
	 *  
	 * @param date String ( yyyy-mm-dd )
	 * @param plusDay 더할 일수
	 * @return yyyyMMdd int
	 */  
	private int castDataToInt(String date,int plusDay){
        // Splits "year-month-day", adds plusDay to the day, and lets the lenient Calendar carry
        // any overflow. Month 12 day 30 plus 5 becomes month 1 day 4 of the next year, returned as
        // yyyyMMdd with zero-padded month and day. Fewer than three parts, as for "", returns 0;
        // non-numeric parts throw.
        Calendar cal = Calendar.getInstance();  
        String  strDate[] = date.split("-");  
        if(strDate.length>=3){
            int mYear  = Integer.parseInt(strDate[0]);  
            int mMonth = Integer.parseInt(strDate[1]);  
            int mDay   = Integer.parseInt(strDate[2])+plusDay;
            cal.set(mYear, mMonth-1, mDay);               
    
            DecimalFormat df = new DecimalFormat("00");
            String stryear=Integer.toString(cal.get(cal.YEAR));
            String strmonth=df.format(cal.get(cal.MONTH)+1);
            String strdate=df.format(cal.get(cal.DATE));
            return Integer.parseInt(stryear+strmonth+strdate);        	
        }else{
        	return 0;
        }
		
	}	
	
	
	/**
	 * 일반사용자용 로그인 액션
	 * @param loginVO 로그인 VO
	 * @param request 요청
	 * @param response 응답
	 * @param model model
	 * @return 특정 사용자포탈의 메인 페이지
	 * @exception Exception
	 */
	@RequestMapping(value={"/sso/nILoginProc.*"})
	public String nILoginAction(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
	    HttpSession session = request.getSession(false);
		
		// The id comes only from the session attribute "id"; without a session it stays null and
		// the form is returned after the IP check.
		loginVO.setId(session!=null?(String)session.getAttribute("id"):null);
		if(session!=null&&(loginVO.getUserSe()==null||"".equals(loginVO.getUserSe()))){
			loginVO.setUserSe((String)session.getAttribute("userSe"));
		}
		if(session!=null&&(loginVO.getUserSe()==null||"".equals(loginVO.getUserSe()))){
			loginVO.setUserSe((String)session.getAttribute("sso_loc_gov_cd"));
		}
		
		log.info("*********************** PASS PASS ***********************");
		log.info("*********************** PASS PASS ***********************");
		log.info("ID :::::::::: "+ loginVO.getId() );
		log.info("userSE :::::::::: "+ loginVO.getUserSe() );
		log.info("request.getRemoteAddr() ::::::: "+request.getRemoteAddr());
		log.info("*********************** PASS PASS ***********************");
		log.info("*********************** PASS PASS ***********************");
		
		
		AccessIpVO accessIpVO = new AccessIpVO();
		
		// userSe is forced to USR here, whatever was resolved from the request or the session
		// above, before the history row and the lookup.
		loginVO.setUserSe("USR");
		accessIpVO.setAtype("opp");
		
		String userIp_check = request.getRemoteAddr();
		String sil_userIp_check = request.getRemoteAddr();
		String userIpcheckis = "false";
		try{
			userIpcheckis = egovMessageSource.getMessage("Globals.AccessIp.class.userIpcheck.is") ==null?"false":egovMessageSource.getMessage("Globals.AccessIp.class.userIpcheck.is");
		}catch(Exception e){
			userIpcheckis = "false";
		}
		// Builds the value matched against the access-IP table from the "|"-separated tokens of
		// Globals.AccessIp.UserIp.Apply.Class.Areafor. For an IPv4 remote address a.b.c.d: BA adds
		// the full address, AA adds "a.", BB adds "a.b." and CC adds "a.b.c.", joined by "|". So
		// "BA|CC" gives "a.b.c.d|a.b.c.". An address without four dotted parts is used unchanged.
		if(userIpcheckis!=null&&userIpcheckis.equals("true")){
			try{
				if(userIp_check.indexOf(".")>-1){
					
					String[] userIp_checkarr = userIp_check.split("[.]");
					if(userIp_checkarr.length==4){
					
					userIp_check = "";	
					
					System.out.println("userIp_checkarr.length ~~~~~~ :: "+userIp_checkarr.length);
					String classAreafor = "";
					try{ classAreafor = egovMessageSource.getMessage("Globals.AccessIp.UserIp.Apply.Class.Areafor") ==null?"":egovMessageSource.getMessage("Globals.AccessIp.UserIp.Apply.Class.Areafor"); }catch(Exception e){ classAreafor = "";}
					if(classAreafor!=null&&!classAreafor.equals("")){
						String[] classAreaforarr = classAreafor.split("[|]");
						if(classAreaforarr.length>0){
							for(int ii=0;ii<classAreaforarr.length;ii++){
								if(classAreaforarr[ii]!=null&&!classAreaforarr[ii].equals("")){
									
									if(classAreaforarr[ii].equals("BA")){
										userIp_check = userIp_check+sil_userIp_check;
									}else if(classAreaforarr[ii].equals("AA")){
										for(int i=0;i<userIp_checkarr.length&&i<=0;i++){
											userIp_check = userIp_check+userIp_checkarr[i]+".";
										}
									}else if(classAreaforarr[ii].equals("BB")){
										for(int i=0;i<userIp_checkarr.length&&i<=1;i++){
											userIp_check = userIp_check+userIp_checkarr[i]+".";
										}	
									}else if(classAreaforarr[ii].equals("CC")){
										for(int i=0;i<userIp_checkarr.length&&i<=2;i++){
											userIp_check = userIp_check+userIp_checkarr[i]+".";
										}
									}
									
									if( ii+1 < classAreaforarr.length){
										userIp_check = userIp_check +"|";
									}
								}
							}
						}
					}
					}
				}
			}catch(Exception ex){
				// Any error while building the pattern falls back to the plain remote address.
				userIp_check = request.getRemoteAddr();
			}
		}

		
		System.out.println("IP  userIp_check ~~~~~~ :: "+userIp_check);		
		
		accessIpVO.setAccessIp(userIp_check);
		

		int existIPCnt = accessIpService.isAccessIpCnt(accessIpVO);
		
		
		System.out.println("IP  existIPCnt ~~~~~~ :: "+existIPCnt);
		if(existIPCnt > 0){
			
		}else{
			model.addAttribute("message", egovMessageSource.getMessage("iam.not.accessIp"));
			return "rfc3/iam/login/login";
		}
		

		// An SSO session without an id returns the form after the IP check has passed.
		if(loginVO.getId()==null||"".equals(loginVO.getId())){
			return "rfc3/iam/login/login";
		}		
		
		String userIp = EgovClntInfo.getClntIP(request);

		LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
		String histId = egovIdgenService.getNextStringId();
		loginHistoryVO.setHistId(histId);
		loginHistoryVO.setUserId(loginVO.getId());
		loginHistoryVO.setUserSe(loginVO.getUserSe());
		loginHistoryVO.setDomain(request.getServerName());
		loginHistoryVO.setPort(String.valueOf(request.getLocalPort()));
		loginHistoryVO.setConnectIp(userIp);
		loginHistoryVO.setLoginDate(new Date());
		loginHistoryVO.setLoginStatus("ok");
		loginService.insertLoginHistory(loginHistoryVO);		
		String returnUrl = loginVO.getReturnUrl();
		if(returnUrl==null){
			returnUrl = "";
		}

		egovMessageSource.getMessage("Globals.isEchelon");
		egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");
		LoginVO resultVO = loginService.actionLogin(loginVO);
		
		if(resultVO != null && resultVO.getId() != null && !resultVO.getId().equals("")){
			
            if(resultVO.getSttusCode() != null && resultVO.getSttusCode().equals("A")){
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.isNotLogin"));
            	model.addAttribute("returnUrl",returnUrl);
            	return "rfc3/iam/login/login";
            }else if(resultVO.getSttusCode() != null &&resultVO.getSttusCode().equals("D")){
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.deletUser"));
                model.addAttribute("returnUrl",returnUrl);            	
                return "rfc3/iam/login/login";
            }else if( resultVO.getSttusCode().equals("P")){
				
		        UserAttribute userAttribute = new UserAttribute();
		        List<GrantedAuthority> authorities = getLoginHierarchyRole(resultVO.getId());
		        userAttribute.setAuthorities(authorities);
		        userAttribute.setPassword(resultVO.getPassword());	        
		        String key = "tkfkdgo";
		        // An account with no user type is treated as USR for the session.
		        if(resultVO.getUserSe()==null||resultVO.getUserSe().equals("")){
		        	resultVO.setUserSe("USR");
		        }
		        resultVO.setUserSe(resultVO.getUserSe());
		        EgovUserDetails egovUserDetails = new EgovUserDetails(resultVO.getId(),resultVO.getPassword(),true,resultVO);
		        AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
		        SessionAuthenticationStrategy sessionStrategy = new SessionFixationProtectionStrategy();
		        RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken(key, egovUserDetails, userAttribute.getAuthorities());	        
		        realAuthToken.setDetails(authenticationDetailsSource.buildDetails(request));
		        sessionStrategy.onAuthentication(realAuthToken, request, response);
		 
		        if(eventPublisher != null) {
		            eventPublisher.publishEvent(new InteractiveAuthenticationSuccessEvent(realAuthToken, this.getClass()));
		        }
		        
		        Authentication authentication = authenticationManager.authenticate(realAuthToken);
		        persistRealNameAuthentication(authentication, request.getSession());	    			
                rememberMeServices.loginSuccess(request, response, realAuthToken);
                
		        // A returnUrl is followed only if localReturnUrl accepts it; otherwise, or when it
		        // is empty, the user lands on the admin main page.
		        if(returnUrl!=null&&!returnUrl.equals("")){
                    return "redirect:" + localReturnUrl(returnUrl, "/iam/main/index.sko", request);	    			
		        }else{
		        	return "redirect:/iam/main/index.sko";
		        }
            }else{
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.login"));
            	model.addAttribute("returnUrl",returnUrl);            	
    			return "rfc3/iam/login/login";    
            }
        }else{
        	//로그인 정보가 없음(아이디 없음)을 의미.
        	model.addAttribute("message", egovMessageSource.getMessage("fail.common.idsearch"));
        	model.addAttribute("returnUrl",returnUrl);            	
            return "rfc3/iam/login/login";
        }
	}	
	
	/**
	 * iam/일반사용자(회원) 비밀번호 변경 액션
	 */	
	@RequestMapping(value={"/iam/login/userPwChangeAct.sko"})
	public String userPwChangeAct(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, ModelMap model) throws Exception {

		// Target of the first-login change form. Unlike the other change actions, the id comes
		// from the submitted form, since the user may not be signed in yet.
		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");		
		String enpassword = "";
		if(isEchelon.equals("true") && module.equals("Echelon")){
			
			enpassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(loginVO.getPassword()));
		}else{
			enpassword = EgovFileScrty.encryptPassword(loginVO.getPassword());
		}
		
		LoginVO resultVO = loginService.actionLogin(loginVO);

		if(resultVO != null && resultVO.getId() != null && !resultVO.getId().equals("")){

            if(resultVO.getSttusCode()!= null && resultVO.getSttusCode().equals("A")){
                //신청 상태일때
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.isNotLogin"));
            	return "rfc3/iam/login/userCheckPwChange";
            }else if(resultVO.getSttusCode()!= null &&resultVO.getSttusCode().equals("D")){
                //탈퇴 상태일때.
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.deletUser"));
            	return "rfc3/iam/login/userCheckPwChange";
            }else{
            	if(resultVO.getSttusCode().equals("P")){	
            		
					// The current password is accepted when its hash matches, or when
					// urlCheckConnection answers OK for the submitted id and password.
					if(!enpassword.equals(resultVO.getPassword()) && !urlCheckConnection(loginVO.getId(), loginVO.getPassword())){
						model.addAttribute("message", egovMessageSource.getMessage("fail.common.notSamePassword"));
						return "rfc3/iam/login/userCheckPwChange";
					}
					String newPassword = request.getParameter("newPassword");
					String newPassword1 = request.getParameter("newPassword2");
					
					// Mismatched new passwords return the same form with
					// fail.user.passwordUpdate2.
					if(!newPassword.equals(newPassword1))
					{
						model.addAttribute("message", egovMessageSource.getMessage("fail.user.passwordUpdate2"));	
						return "rfc3/iam/login/userCheckPwChange";
					}
					if(isEchelon.equals("true") && module.equals("Echelon")){
						newPassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(newPassword));
					}else{
						newPassword = EgovFileScrty.encryptPassword(newPassword);
					}					
					UserManageVO mberManageVO = new UserManageVO();
					mberManageVO = userManageService.getUserInfoEmplyrID( EgovUserDetailsHelper.getId() );
        	
      				loginVO.setPassword(newPassword);
       				loginVO.setPwChangeDate(new Date());
       				loginService.changePassword(loginVO);
       				
       				// Setting LoginFirstEventYn to "1" stops the first-login check at sign-in,
       				// which only runs for "0".
       				loginVO.setLoginFirstEventYn("1");
       				loginService.updateLoginFirstEvent(loginVO);
       				
            		return "redirect:/iam/main/index.sko";            		
            	}else{
                	model.addAttribute("message", egovMessageSource.getMessage("fail.common.login"));
                	return "rfc3/iam/login/userCheckPwChange";            		

            	}
            }
            
        }else{
        	model.addAttribute("message", egovMessageSource.getMessage("fail.common.idsearch"));        	
        	return "rfc3/iam/login/userCheckPwChange";
        }
	}	
	
	
	
	/**
	 * 일반사용자(회원) 비밀번호 변경 액션
	 */	
	@RequestMapping(value={"/user/login/userPwChangeAct.*"})
	public String userPwChangeAct2(@ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, ModelMap model) throws Exception {		
		String ext = egovMessageSource.getMessage("Globals.ext")==null?"do":egovMessageSource.getMessage("Globals.ext");
		
		String goMainReturn = "redirect:/index."+ext;	
		String loginPageReturn = getLoginUrl(request).equals("")?"redirect:/index."+ext:"redirect:"+getLoginUrl(request);
		
		String passwordPageReturn = "redirect:/index."+ext;
		if(loginVO.getMenuCd()!=null&&!loginVO.getMenuCd().equals("")){
			passwordPageReturn = "redirect:/index."+ext+"?menuCd="+loginVO.getMenuCd();
		}		
		
		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");		
		
		// The CMS menu context is set up first, because every outcome of this action renders the
		// userInfo view, which needs it.
		CmsManager cm = new CmsManager(request);
		cm.setCMS(request.getParameter("menuCd"),0L,request,model);
		model.addAttribute("menuCd",request.getParameter("menuCd"));
		String enpassword = "";
		if(isEchelon.equals("true") && module.equals("Echelon")){
			enpassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(loginVO.getPassword()));
		}else{
			enpassword = EgovFileScrty.encryptPassword(loginVO.getPassword());
		}		
		loginVO.setId(loginVO.getId());
		loginVO.setUserSe(loginVO.getUserSe());		
		LoginVO resultVO = loginService.actionLogin(loginVO);
		
		if(resultVO != null && resultVO.getId() != null && !resultVO.getId().equals("")){
            if(resultVO.getSttusCode()!= null && resultVO.getSttusCode().equals("A")){
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.isNotLogin"));
    			return "rfc3/user/customuser/userInfo";
            }else if(resultVO.getSttusCode()!= null &&resultVO.getSttusCode().equals("D")){		            	
            	model.addAttribute("message", egovMessageSource.getMessage("fail.common.deletUser"));            	
    			return "rfc3/user/customuser/userInfo";            	
            }else{ 
            	if(resultVO.getSttusCode().equals("P")){	
				
    				// Same acceptance rule as the admin variant: a matching hash or an OK from the
    				// external check.
    				if(!enpassword.equals(resultVO.getPassword()) && !urlCheckConnection(loginVO.getId(), loginVO.getPassword())){
    					model.addAttribute("message", egovMessageSource.getMessage("fail.common.notSamePassword"));
    					return "rfc3/user/customuser/userInfo";
    				}
    				String newPassword = request.getParameter("newPassword");
    				String newPassword1 = request.getParameter("newPassword2");
    				
    				if(!newPassword.equals(newPassword1))
    				{
    					model.addAttribute("message", egovMessageSource.getMessage("fail.user.passwordUpdate2"));	
    					return "rfc3/user/customuser/userInfo";
    				}
    				if(isEchelon.equals("true") && module.equals("Echelon")){
    					newPassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(newPassword));
    				}else{
    					newPassword = EgovFileScrty.encryptPassword(newPassword);
    				}			
            	
          				loginVO.setPassword(newPassword);
           				loginVO.setPwChangeDate(new Date());
           				loginService.changePassword(loginVO);
           				
           				loginVO.setLoginFirstEventYn("1");
           				loginService.updateLoginFirstEvent(loginVO);           				
                        
           				// After the change and the first-login flag update, the user goes to the
           				// portal index.
           				return goMainReturn;
                }else{
                	model.addAttribute("message", egovMessageSource.getMessage("fail.common.login"));
                	return "rfc3/user/customuser/userInfo";
                }				
            	
            }
        }else{
        	model.addAttribute("message", egovMessageSource.getMessage("fail.common.idsearch"));        	
        	return "rfc3/user/customuser/userInfo";
        }
	}	
	
	/**
	 * Sends id and pwd, URL-encoded, as query parameters to Globals.login.UserCheckUrl and reads
	 * the whole reply, trimming each line. It returns true when the reply contains "OK" anywhere,
	 * for example "OK" or "STATUS=OK". Any I/O error, or the relative fallback "/index.do", which
	 * java.net.URL cannot parse, gives false.
	 */
	public boolean urlCheckConnection(String uId, String uPw){
		boolean userCheck = false;
		
		StringBuffer sb = new StringBuffer();
		String newPassword = "";
		try{    				
			newPassword = egovMessageSource.getMessage("Globals.login.UserCheckUrl");    				
		}catch(Exception ex){ 
			newPassword = "/index.do";
		}
		
		URL url = null;
		
		String resPutconVars="";
		
		try{
				url = new URL(newPassword+"?id="+URLEncoder.encode(uId,"UTF-8")+"&pwd="+URLEncoder.encode(uPw,"UTF-8"));
			
		    	BufferedReader in 	= new BufferedReader(new InputStreamReader( url.openStream(),"utf-8"));
		    	try{
				sb = new StringBuffer();
		
				String inputLine;
	
		    	while ((inputLine = in.readLine()) != null) {
		    		sb.append(inputLine.trim());
		    	}
		    	}finally{
		    		// The reader is closed even when reading a line throws; the outer catch then
		    		// returns false.
		    		in.close();
		    	}
		    	resPutconVars = sb.toString();
	    
    	}catch(Exception ex){
    		ex.printStackTrace();
    		return false;
    	}
    	
    	if(resPutconVars!=null&&resPutconVars.indexOf("OK")>-1){
    		return true;
    	}else{
    		return false;
    	}
    	
	}	
	
}
