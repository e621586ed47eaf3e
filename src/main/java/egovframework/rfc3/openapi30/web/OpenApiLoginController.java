/*
 * Serves the open API's login endpoints: ID and password login, logout, SMS certification-number
 * issue and login, and email-login application and login. Each result goes to a JSON or XML view.
 * Every handler first stores the requested output mode in request scope. It then checks that the
 * program license string contains "openapi" and validates the caller's API auth key for today
 * before doing any work. A successful login builds a RealNameAuthenticationToken, passes it to the
 * authentication manager and the remember-me service, writes a login history row, and returns user
 * details, role names and the session's SSO key. Each handler's successful path ends by inserting
 * a QoS row with timing and request details.
 */
package egovframework.rfc3.openapi30.web;

import KISA.SeedCBC;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovClntInfo;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.iam.security.authentication.rememberme.PersistentTokenBasedRememberMeServices;
import egovframework.rfc3.iam.security.authentication.rlauth.RealNameAuthenticationToken;
import egovframework.rfc3.iam.security.userdetails.EgovUserDetails;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginHistoryVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.OpenApiLoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi30.util.CheckSsoKey;
import egovframework.rfc3.openapi30.vo.SmsCertiVO;
import egovframework.rfc3.sso.vo.SsoVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;
import net.sf.json.xml.XMLSerializer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
import org.springframework.security.access.hierarchicalroles.RoleHierarchyImpl;
import org.springframework.security.authentication.AuthenticationDetailsSource;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.userdetails.memory.UserAttribute;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

import java.util.Base64;

@Controller
@SessionAttributes(types = SessionVO.class)
public class OpenApiLoginController implements ApplicationEventPublisherAware{

	/**
	 * loginService and rfcLoginService are both injected with the bean named RFCLoginService, so
	 * they reach the same service. The handlers use one name for actionLogin and history, and the
	 * other for user info, roles and SSO records.
	 */
	@Resource(name = "RFCLoginService")
    private RFCLoginService loginService;

	@Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

	// 로그인 이력을 위해 필요함.
	@Resource(name = "RFCLoginHistoryIdGnrService")
    private EgovIdGnrService egovIdgenService;
	
	@Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;
	
	
	@Resource(name = "DomainService")
    private DomainService domainService;
	
	@Resource(name = "OpenApiService")
    private OpenApiService openApiService;

	/**
	 * Supplies the long ids used as qosSid. One id is drawn for each QoS row a handler inserts.
	 */
	@Resource(name = "RFCOpenApiQosIdGnrService")
    private EgovIdGnrService openApiQosIdGnrService;

	@Resource(name = "RFCLoginService")
	private RFCLoginService rfcLoginService;

	@Resource(name = "UserManageService")
    private UserManageService userManageService;

	@Resource(name = "ViewResourceMappingService")
    private ViewResourceMappingService viewResourceMappingService;

	/**
	 * Receives each RealNameAuthenticationToken built by the login handlers. Any exception it
	 * throws ends the request in showException, before remember-me, history or QoS work runs.
	 */
	@Resource(name = "authenticationManager")
	private AuthenticationManager authenticationManager;

	/**
	 * Used only by getLoginHierarchyRole, to expand a user's stored roles into all roles they
	 * imply.
	 */
	@Resource(name="roleHierarchy")
	private RoleHierarchyImpl roleHierarchy;
	
	/**
	 * loginSuccess is called on it only after authenticationManager.authenticate returns. It is
	 * given the request, the response and the same token.
	 */
	@Resource(name="rememberMeServices")
    private PersistentTokenBasedRememberMeServices rememberMeServices;



    /**
     * A static logger shared by every request this singleton controller serves.
     */
    protected static final Log log = LogFactory.getLog(OpenApiLoginController.class);
    protected ApplicationEventPublisher eventPublisher;
    /**
     * Spring calls this once through ApplicationEventPublisherAware when the bean is set up,
     * before any handler runs.
     */
    public void setApplicationEventPublisher( ApplicationEventPublisher eventPublisher ){
    this.eventPublisher = eventPublisher;
    }

	/**
	 * Encrypts a string with SeedCBC and turns the result into text that Decrypt can reverse. The
	 * key config is reloaded from Globals.RootPath plus Globals.EncKey on every call. The plain
	 * text becomes bytes in the platform default charset, so Decrypt must run with the same
	 * charset.
	 */
	private String Encrypt(String data)
	{

		SeedCBC seed = new SeedCBC();
	    String sPlainText = data;
	    String rootPath = egovMessageSource.getMessage("Globals.RootPath");
	    String retMsg = seed.LoadConfig(rootPath + egovMessageSource.getMessage("Globals.EncKey"));
	    // LoadConfig must return exactly "OK". Any other message makes the method return an empty
	    // string instead of throwing.
	    if( retMsg.equals("OK") ) {
	        // String형을 byte[] 형으로 변환
	        byte[] bPlainText = sPlainText.getBytes();
	        // 암호화하기
	        byte[] bCipherText = seed.Encryption(bPlainText);
	        // BASE64 방식으로 인코딩 함.
	        Base64.Encoder Base64Encoder = Base64.getMimeEncoder(76, "\n".getBytes());
	        // The MIME encoder breaks output into 76-character lines joined by "\n". For example,
	        // 100 cipher bytes give 136 Base64 characters, so one line break follows the 76th
	        // character.
	        String strCipherText = Base64Encoder.encodeToString(bCipherText);
	        // '+' is swapped for '|' so the value survives being sent as a form parameter, where a
	        // '+' would arrive as a space. Decrypt swaps it back before decoding.
	        strCipherText = strCipherText.replace("+", "|");
	        return strCipherText;
	    }
		return "";
	}

	/**
	 * Reverses Encrypt: it restores '+', MIME-decodes, reloads the SeedCBC config and decrypts. A
	 * malformed Base64 input throws before the config is loaded. A config failure returns an empty
	 * string instead.
	 */
	private String Decrypt(String data) throws Exception
	{
		// 치환키 "|"를 원래 문자 "+"로 복원한다.
		data = data.replace("|", "+");

		SeedCBC seed = new SeedCBC();
	    String sCipherText = data;
        // BASE64 방식으로 Decode 함.
        Base64.Decoder Base64Decoder = Base64.getMimeDecoder();

	    // The MIME decoder skips characters outside the Base64 alphabet, such as the "\n" breaks
	    // Encrypt inserts and any spaces. A '+' that arrived as a space would therefore be dropped
	    // silently, which is why the callers turn spaces back into '+' first.
	    byte[] bCipherText = Base64Decoder.decode(sCipherText);

	    String rootPath = egovMessageSource.getMessage("Globals.RootPath");
	    String retMsg = seed.LoadConfig(rootPath + egovMessageSource.getMessage("Globals.EncKey"));
	    if( retMsg.equals("OK") ) {
	    	// 복호화하기
	        byte[] bPlainText = seed.Decryption(bCipherText);
	        // byte[] 형을 String형으로 반환
	        return new String(bPlainText);
	    }
	    
		// Reached only when LoadConfig did not answer "OK". The caller then carries on with an
		// empty id or password.
		return "";
	}
	
	
	/**
	 * ID and password login. The credentials may arrive SeedCBC-encrypted. They are hashed the
	 * same way as stored passwords and compared with the record actionLogin returns. On success,
	 * the user info, role names and SSO key are serialized to both JSON and XML model attributes.
	 */
	@RequestMapping("/user/openApiLoginProc.*")
    public String userOpenApiLoginAction(
            @ModelAttribute("loginVO") LoginVO loginVO,
            HttpServletRequest request,
            HttpServletResponse response,
    		ModelMap model) throws Exception {
		
		// Only an authMode of exactly "encrypt" triggers decryption. A null or any other value
		// takes the id and password as sent.
		if((loginVO.getAuthMode() != null) && loginVO.getAuthMode().equals("encrypt"))
		{
			// 복호화 코드 path 경로 환경값에서 읽어와야 함.
			SeedCBC seed = new SeedCBC();
			
			/*  인증앱에서 전달된 값이 Mime base64 인코딩으로 인해 "+"기호가 " "기호로
			 * 변환되어서 다시 "+"로 바꿔줌.
			 */
			loginVO.setId(loginVO.getId().replace(" ", "+"));
			// Both fields must be non-null when authMode is "encrypt". A null throws a
			// NullPointerException outside the try block, and the request ends in showException
			// with the xml view, since setRestMode has not run yet.
			loginVO.setPassword(loginVO.getPassword().replace(" ", "+"));
			try
			{
				System.out.println("ENC TEST : " + Encrypt("openapiuser1"));
				System.out.println("ENC TEST : " + Encrypt("11111111"));
				// 복호화
				loginVO.setId(Decrypt(loginVO.getId()));
				// If either decryption throws, both fields become the marker "DECRIPTERROR", and
				// the request goes on with that marker instead of stopping.
				loginVO.setPassword(Decrypt(loginVO.getPassword()));
			}
			catch(Exception e)
			{
				System.out.println("E:"+e.getMessage());
				loginVO.setId("DECRIPTERROR");
				loginVO.setPassword("DECRIPTERROR");
			}

			
		}
		
    	// startTime is taken after decryption, so the QoS duration leaves decryption out.
    	long   startTime = System.currentTimeMillis();

    	// This must run before any getRestMode call. Every view name returned below ends in the
    	// json or xml suffix that getRestMode derives from this value.
    	setRestMode(loginVO.getRestMode());

    	// 전역변수의 라이센스키에 openapi가 있는지 확인한다.
    	if(RFConstants.PROGRAM.indexOf("openapi")<=-1)
		{
			// indexOf returns -1 when "openapi" is not a substring of RFConstants.PROGRAM. The
			// same gate appears in every handler.
			model.addAttribute("messageStr","Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}


    	// Today's date as yyyy-MM-dd goes into the key lookup together with the key, so the
    	// service can judge whether the key is valid on this day.
    	String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
    	log.debug("curDay:"+curDay);

    	OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);
		// A null result, or one with a null key, is reported as a missing or expired key in the
		// else branch at the end.
		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

		if(keyVO!=null && keyVO.getOpenApiAuthKey()!=null)
		{
			// A null status is accepted. Only a non-null status other than "1", such as "0", is
			// refused as not approved.
			if(keyVO.getStatus()!=null && !"1".equals(keyVO.getStatus()))
			{
				model.addAttribute("messageStr","openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_"+getRestMode();
			}

			// 접속자 IP
			String userIp = EgovClntInfo.getClntIP(request);

			//로그인 이력 정보 생성
	    	LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
	    	// A history id is drawn before the credentials are checked, so failed attempts also
	    	// use up ids even though their history is never written.
	    	String histId = egovIdgenService.getNextStringId();
	    	loginHistoryVO.setHistId(histId);
	    	loginHistoryVO.setUserId(loginVO.getId());
	    	loginHistoryVO.setUserSe(loginVO.getUserSe());
	    	loginHistoryVO.setDomain(request.getServerName());
	    	loginHistoryVO.setPort(String.valueOf(request.getLocalPort()));
	    	loginHistoryVO.setConnectIp(userIp);
	    	loginHistoryVO.setLoginDate(new Date());

	    	String returnUrl = loginVO.getReturnUrl();
	    	if(returnUrl == null)
	    		returnUrl = "";

    	    // 로그인 처리
    		String isEchelon	= egovMessageSource.getMessage("Globals.isEchelon");
    		String module	= egovMessageSource.getMessage("Globals.sql.isAnother.module");
    		String dbType			= egovMessageSource.getMessage("Globals.DbType");

	    	String enpassword = "";
	        // The Echelon digest is applied only when Globals.isEchelon is "true" and the module
	        // is "Echelon". It then wraps the EgovFileScrty hash, and the stored password must
	        // have been made the same way.
	        if(isEchelon.equals("true") && module.equals("Echelon")){
	        	enpassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(loginVO.getPassword()));
	        }
	        else {
	        	enpassword = EgovFileScrty.encryptPassword(loginVO.getPassword());
	        }

	        // actionLogin looks up the account from the id in loginVO. The password is checked
	        // here, not by the service, by comparing enpassword with the returned record.
	        LoginVO resultVO = loginService.actionLogin(loginVO);

	        LoginVO loginSsoUserVO;
	        List<String> loginAuthorList;


	    	// Login succeeds only if a record came back, its status code is "P", and the hashed
	    	// request password equals the stored one.
	    	if (resultVO != null && "P".equals(resultVO.getSttusCode()) && enpassword.equals(resultVO.getPassword()) ) {

				UserAttribute userAttribute = new UserAttribute();

				List<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>();

				// The token carries these two fixed roles rather than the user's own roles. The
				// user's role names reach the response separately, through getLoginUserAuthor.
				authorities.add(new GrantedAuthorityImpl("ROLE_ANONYMOUS"));
				authorities.add(new GrantedAuthorityImpl("ROLE_AUTHENTICATED_ANONYMOUSLY"));
				userAttribute.setAuthorities(authorities);

				userAttribute.setPassword(resultVO.getId());

	    		AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
	    		EgovUserDetails egovUserDetails = new EgovUserDetails(resultVO.getId(),resultVO.getId(),true, resultVO );
				// Request details are attached before authenticate, so the manager sees web
				// details, such as the remote address, built from this request.
				RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken( "tkfkdgo", egovUserDetails, userAttribute.getAuthorities() );
	    		realAuthToken.setDetails( authenticationDetailsSource.buildDetails(request) );
	    		
	    		// authenticate must come before loginSuccess. If it throws, no remember-me,
	    		// history or QoS work happens.
	    		authenticationManager.authenticate(realAuthToken);

	    		rememberMeServices.loginSuccess(request, response, realAuthToken);

				// User info and role names are loaded by id after authentication. loginSsoUserVO
				// is used below without a null check.
				loginSsoUserVO = rfcLoginService.getLoginUserInfo(resultVO.getId());
				loginAuthorList = rfcLoginService.getLoginUserAuthor(resultVO.getId());


				loginHistoryVO.setLoginStatus("ok");
				loginHistoryVO.setSgroupId(resultVO.getSgroupId());

				// History is written only on this success path. The failure branch below writes
				// none.
				loginService.insertLoginHistory(loginHistoryVO);

				
				OpenApiLoginVO openApiLoginVO = new OpenApiLoginVO();
   	   			openApiLoginVO.setId(loginSsoUserVO.getId());
   	   			// The password field is blanked so the response carries no password.
   	   			openApiLoginVO.setPassword("");
   	   			openApiLoginVO.setName(loginSsoUserVO.getName());
   	   			// The email is taken from the record after desDecoding, not as stored.
   	   			openApiLoginVO.setEmail(viewResourceMappingService.desDecoding(loginSsoUserVO).getEmail());
   	   			openApiLoginVO.setUserSe(loginSsoUserVO.getUserSe());
   	   			openApiLoginVO.setOrgnztId(loginSsoUserVO.getOrgnztId());
   	   			openApiLoginVO.setUniqId(loginSsoUserVO.getUniqId());
   	   			openApiLoginVO.setUserHomepage(loginSsoUserVO.getUserHomepage());
   	   			openApiLoginVO.setSgroupId(loginSsoUserVO.getSgroupId());
   	   			openApiLoginVO.setGroupId(loginSsoUserVO.getGroupId());


   	   			// getSession(false) never creates a session. With no session, or no
   	   			// RFC3_SessionKey attribute, the SSO key sent back is an empty string.
   	   			HttpSession session=request.getSession(false);
	   	   		String getSsoKey = "";
	   	   		if(session != null)
	   	   		{
	   		   		getSsoKey = (session.getAttribute("RFC3_SessionKey") == null)?"": (String)session.getAttribute("RFC3_SessionKey");
	   	   		}
				// RFC쪽 인증키에 쓰일때 암호화문자열 중에 "+"가 " "로 바뀔 수 있으므로 "|" 치환키 설정함.
	   		   	getSsoKey = getSsoKey.replace("+", "|");
	   		   	// Clients that later send this key back must restore '|' to '+' themselves.
	   		   	openApiLoginVO.setSsoKey(getSsoKey);

				// Code "000" with msg "OK" marks success. The map also carries loginInfo and
				// authorInfo for both serializations.
				Map<String,Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("loginInfo", openApiLoginVO);
				jsonMap.put("authorInfo", loginAuthorList);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				// "roleId" names the elements written for array entries, so each role name in
				// authorInfo becomes a roleId element under the RFC30 root.
				xmlserial.setElementName("roleId");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml",xml);

				//qos data insert here
				long endTime = System.currentTimeMillis();
				long differentTime = endTime - startTime;

				OpenApiQosVO openApiQosVO = new OpenApiQosVO();
				// One QoS row per successful call records the auth key, timing, URI and query
				// string. The duration is simply endTime minus startTime in milliseconds.
				openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
				openApiQosVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
				openApiQosVO.setStartTime(startTime);
				openApiQosVO.setEndTime(endTime);
				openApiQosVO.setDifferenceTime(endTime-startTime);
				openApiQosVO.setServiceUrl(request.getRequestURI());
				openApiQosVO.setQueryString(request.getQueryString());
				openApiQosVO.setStatus("OK");
				openApiQosVO.setFailReason("");
				openApiQosVO.setRegDate(new Date());
				// The QoS row stores request.getRemoteAddr(), while the history row stores
				// EgovClntInfo.getClntIP(request). The two are taken separately.
				openApiQosVO.setUserIp(request.getRemoteAddr());
				openApiService.insertQos(openApiQosVO);


				// The view is list_json or list_xml, chosen by getRestMode.
				return "rfc3/user/openapi/list_"+getRestMode();


	    	} else {

				// Wrong credentials, a non-"P" status or a missing account all end here, with no
				// history or QoS row.
				model.addAttribute("messageStr","incorrect user login information");
				return "rfc3/user/openapi/rfc_error_"+getRestMode();
	    	}
		}
		else
		{

			// Both a missing and an expired key end here, with no QoS row.
			model.addAttribute("messageStr","Does not exist openApiAuthkey or expired openApiAuthkey");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}

    }

	/**
	 * Logs a user out by deleting the SSO record that the ssoKey parameter points to, after the
	 * same license and auth-key checks as login. Nothing else is changed.
	 */
	@RequestMapping("/user/openApiLogOutProc.*")
    public String userOpenApiLogOutAction(
		    @ModelAttribute("loginVO") LoginVO loginVO,
		    HttpServletRequest request,
            HttpServletResponse response,
		    		ModelMap model) throws Exception {

    	long   startTime = System.currentTimeMillis();

    	setRestMode(loginVO.getRestMode());

    	// 전역변수의 라이센스키에 openapi가 있는지 확인한다.
     	if(RFConstants.PROGRAM.indexOf("openapi")<=-1)
 		{
 			model.addAttribute("messageStr","Does not exist openapi license key");
 			return "rfc3/user/openapi/rfc_error_"+getRestMode();
 		}
    	
    	String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
    	log.debug("curDay:"+curDay);

    	OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);
		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

		if(keyVO!=null && keyVO.getOpenApiAuthKey()!=null)
		{
			if(keyVO.getStatus()!=null && !"1".equals(keyVO.getStatus()))
			{
				model.addAttribute("messageStr","openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_"+getRestMode();
			}




			CheckSsoKey checkSso = new CheckSsoKey();

			// decodeCookie receives ssoKey exactly as sent. A null token array leaves the key
			// empty, which then finds no SSO record.
			String token[] = checkSso.decodeCookie(loginVO.getSsoKey());

			String ssoKey = "";
			if(token != null)
			{
				checkSso.checkValidateToken(token);
				// The first element of the decoded token is used as the key for both the lookup
				// and the delete.
				ssoKey = token[0];
			}
			else
			{
				ssoKey = "";
			}

			SsoVO ssoVO  = rfcLoginService.getLoginSSoInfo(ssoKey);

			if(ssoVO == null)
			{
				// A missing record is replaced by an empty SsoVO, so its null user name leads to
				// the error branch rather than a NullPointerException.
				ssoVO = new SsoVO();
			}

			String loginUserId = ssoVO.getUserName();

			if(loginUserId != null && !loginUserId.equals(""))
			{
				// The record is deleted only when it has a non-empty user name.
				rfcLoginService.deleteSSoUser(ssoKey);
			}
			else
			{
				model.addAttribute("messageStr","login user info is not exist");
				return "rfc3/user/openapi/rfc_error_"+getRestMode();
			}


			
			
			Map<String,Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");

			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC30");
			// No element name is set because this response holds only code and msg, with no
			// arrays.
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml",xml);

			//qos data insert here
			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime-startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			openApiService.insertQos(openApiQosVO);

			return "rfc3/user/openapi/list_"+getRestMode();


		}
		else
		{


			
			model.addAttribute("messageStr","Does not exist openApiAuthkey or expired openApiAuthkey");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}

    }

	/**
	 * Issues an SMS certification number for the user matching the request's mobile fields. It
	 * stores the number with an expiry five minutes ahead and returns the number and the joined
	 * phone number to the cel_login view.
	 */
	@RequestMapping("/user/openApiCelCertiProc.*")
    public String openApiCelCertiProc(
    		@ModelAttribute("userManageVO")	UserManageVO userManageVO,
    		@ModelAttribute("loginVO") LoginVO loginVO,
    		HttpServletRequest request,
    		ModelMap model) throws Exception {

    	long   startTime = System.currentTimeMillis();

    	setRestMode(loginVO.getRestMode());

    	// 전역변수의 라이센스키에 openapi가 있는지 확인한다.
    	if(RFConstants.PROGRAM.indexOf("openapi")<=-1)
		{
			model.addAttribute("messageStr","Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}
    	

    	String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
    	log.debug("curDay:"+curDay);

    	OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);
		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

		if(keyVO!=null && keyVO.getOpenApiAuthKey()!=null)
		{
			if(keyVO.getStatus()!=null && !"1".equals(keyVO.getStatus()))
			{
				model.addAttribute("messageStr","openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_"+getRestMode();
			}

			// The lookup uses mobile fields bound from the request. When several users match, only
			// the first in the returned order is used.
			List<UserManageVO> userManageVOList= userManageService.getUserInfoMobile(userManageVO);

			long endTime = 0;
			long differentTime = 0;
			if(userManageVOList.size() > 0)
			{
				UserManageVO userManageVOTmp = userManageVOList.get(0);
				SecureRandom secureRandom = new SecureRandom();
				int certiNum = 0;
				// nextDouble times 1,000,000 truncates to 0 through 999,999. The loop redraws
				// while the value is below 99,999, so the result lies between 99,999 and 999,999.
				// For example, 0.05 gives 50,000 and is redrawn, while 0.4321 gives 432,100 and is
				// kept.
				while(certiNum < 99999)
				{
					certiNum = (int)(secureRandom.nextDouble()*1000000);
				}
				
				log.debug("OPEN API CEL CERTI NUM issued");
				
				// 인증번호 유효시간 5분
				Date startDay = new Date(System.currentTimeMillis() + 300000);

		   	   	// requestTime holds the moment five minutes (300,000 ms) after issue, so
		   	   	// openApiCertiNumLoginProc reads it as an expiry time.
		   	   	SmsCertiVO smsCertiVO = new SmsCertiVO();
   	   			smsCertiVO.setId(userManageVOTmp.getEmplyrId());
   	   			smsCertiVO.setCertiNum(certiNum);
   	   			smsCertiVO.setRequestTime(startDay);
				
   	   			openApiService.insertSmsCertiNum(smsCertiVO);



				model.addAttribute("messageStr","OK");
				model.addAttribute("certiNum",Integer.toString(certiNum));
				// The three mobile number parts are joined with no separator.
				model.addAttribute("celNum",userManageVOTmp.getMoblfristNo()+userManageVOTmp.getMoblmiddleNo()+userManageVOTmp.getMoblendNo() );

				//qos data insert here
				endTime = System.currentTimeMillis();
				differentTime = endTime - startTime;

				OpenApiQosVO openApiQosVO = new OpenApiQosVO();
				openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
				openApiQosVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
				openApiQosVO.setStartTime(startTime);
				openApiQosVO.setEndTime(endTime);
				openApiQosVO.setDifferenceTime(endTime-startTime);
				openApiQosVO.setServiceUrl(request.getRequestURI());
				openApiQosVO.setQueryString(request.getQueryString());
				openApiQosVO.setStatus("OK");
				openApiQosVO.setFailReason("");
				openApiQosVO.setRegDate(new Date());
				openApiQosVO.setUserIp(request.getRemoteAddr());
				openApiService.insertQos(openApiQosVO);

				// The view is cel_login_json or cel_login_xml, and it carries messageStr "OK",
				// certiNum and celNum.
				return "rfc3/user/openapi/cel_login_"+getRestMode();


			}
			else 
			{
				// No user matched. A QoS row is still written with status "OK" before the error
				// view is returned.
				model.addAttribute("messageStr","DON,T MATCH USER");

				//qos data insert here
				endTime = System.currentTimeMillis();
				differentTime = endTime - startTime;

				OpenApiQosVO openApiQosVO = new OpenApiQosVO();
				openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
				openApiQosVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
				openApiQosVO.setStartTime(startTime);
				openApiQosVO.setEndTime(endTime);
				openApiQosVO.setDifferenceTime(endTime-startTime);
				openApiQosVO.setServiceUrl(request.getRequestURI());
				openApiQosVO.setQueryString(request.getQueryString());
				openApiQosVO.setStatus("OK");
				openApiQosVO.setFailReason("");
				openApiQosVO.setRegDate(new Date());
				openApiQosVO.setUserIp(request.getRemoteAddr());
				openApiService.insertQos(openApiQosVO);

				return "rfc3/user/openapi/rfc_error_"+getRestMode();
		    }
		}
		else
		{
			model.addAttribute("messageStr","Does not exist openApiAuthkey or expired openApiAuthkey");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}

    }

	/**
	 * Logs in with an SMS certification number. It finds the user by mobile fields and looks up
	 * the stored number record for that user. The login is accepted if the record's expiry has not
	 * passed, and it then follows the same token, history and response steps as the password
	 * login.
	 */
	@RequestMapping("/user/openApiCertiNumLoginProc.*")
    public String openApiCertiNumLoginProc(
                                           @ModelAttribute("userManageVO") UserManageVO userManageVO,
                                           @ModelAttribute("smsCertiVO") SmsCertiVO smsCertiVO,
                                           @ModelAttribute("loginVO") LoginVO loginVO,
                                           HttpServletRequest request,
                                           HttpServletResponse response,
                                           ModelMap model
    ) throws Exception {

    	long   startTime = System.currentTimeMillis();
    	setRestMode(loginVO.getRestMode());
    	
    	// 전역변수의 라이센스키에 openapi가 있는지 확인한다.
    	if(RFConstants.PROGRAM.indexOf("openapi")<=-1)
		{
			model.addAttribute("messageStr","Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}
    	
    	

    	
    	String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
    	log.debug("curDay:"+curDay);

    	OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);
		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

		if(keyVO!=null && keyVO.getOpenApiAuthKey()!=null)
		{
			if(keyVO.getStatus()!=null && !"1".equals(keyVO.getStatus()))
			{
				model.addAttribute("messageStr","openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_"+getRestMode();
			}


			// isLogin turns true only when a user is found and a stored record's expiry is not
			// earlier than now.
			boolean isLogin = false;

			List<UserManageVO> userManageVOList= userManageService.getUserInfoMobile(userManageVO);
			UserManageVO userManageVOTmp = null;

			if(userManageVOList.size() > 0)
			{
				userManageVOTmp = userManageVOList.get(0);

	   	   		smsCertiVO.setId(userManageVOTmp.getEmplyrId());
	   	   		// requestTime is set to now for the lookup. The certiNum bound from the request
	   	   		// stays on the VO.
	   	   		smsCertiVO.setRequestTime(new Date());

				SmsCertiVO smsCertiVOTemp =  openApiService.selectSmsCertiNum(smsCertiVO);

				// 인증번호의 유효시간이 지나지 않았는지 체크
				if(smsCertiVOTemp != null)
				{
					// Both times are formatted as fixed-width 14-digit yyyyMMddHHmmss strings, so
					// comparing them as numbers follows time order. For example, an expiry ending
					// 100500 against a now ending 100459 is valid, while a now ending 100501 is
					// not. The same second counts as valid.
					String reqDate = EgovDateUtil.getDate(smsCertiVOTemp.getRequestTime(), "yyyyMMddHHmmss");
					String nowDate = EgovDateUtil.getDate(new Date(), "yyyyMMddHHmmss");
					
					if(Long.parseLong(reqDate) >= Long.parseLong(nowDate))
					{
						isLogin = true;
					}
	   		
				}

	   	 		// Once a user is found, the delete runs after the check whether or not the record
	   	 		// matched or was still valid.
	   	 		openApiService.deleteSmsCertiNum(smsCertiVO);




			}
	   		

	   		// A false isLogin covers both no user found and a missing or expired record, and both
	   		// go to the "DON,T MATCH USER" branch.
	   		if(isLogin)
	   		{
		    	// The password compared below comes from the mobile lookup's record, not from the
		    	// request. Success therefore rests on the certification check and on the two
		    	// stored records agreeing.
		    	String enpassword = userManageVOTmp.getPassword();

		        // The id and userSe are overwritten so that actionLogin and the history row use
		        // the matched user's emplyrId as a "USR" user.
		        loginVO.setUserSe("USR");
		        loginVO.setId(userManageVOTmp.getEmplyrId());
	   	   		
	   	   		// 접속자 IP
	    		String userIp = EgovClntInfo.getClntIP(request);

		    	//로그인 이력 정보 생성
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
		    	if(returnUrl == null)
		    		returnUrl = "";
		    	
		    	LoginVO resultVO = loginService.actionLogin(loginVO);
		    	
		    	LoginVO loginSsoUserVO;
		        List<String> loginAuthorList;

	        // The same three conditions as the password login apply, with enpassword taken from
	        // the stored user record.
	        if (resultVO != null && "P".equals(resultVO.getSttusCode()) && enpassword.equals(resultVO.getPassword())) {
	        	UserAttribute userAttribute = new UserAttribute();
				List<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>();
				
				authorities.add(new GrantedAuthorityImpl("ROLE_ANONYMOUS"));
				authorities.add(new GrantedAuthorityImpl("ROLE_AUTHENTICATED_ANONYMOUSLY"));
				userAttribute.setAuthorities(authorities);

				userAttribute.setPassword(resultVO.getId());

	    		AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
	    		EgovUserDetails egovUserDetails = new EgovUserDetails(resultVO.getId(),resultVO.getId(),true, resultVO );
				// As in the password login, the token carries the two fixed roles. The user's own
				// roles go out only through authorInfo.
				RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken( "tkfkdgo", egovUserDetails, userAttribute.getAuthorities() );
	    		realAuthToken.setDetails( authenticationDetailsSource.buildDetails(request) );
	    		authenticationManager.authenticate(realAuthToken);
	    		rememberMeServices.loginSuccess(request, response, realAuthToken);

				loginSsoUserVO = rfcLoginService.getLoginUserInfo(resultVO.getId());
				loginAuthorList = rfcLoginService.getLoginUserAuthor(resultVO.getId());


				loginHistoryVO.setLoginStatus("ok");
				loginHistoryVO.setSgroupId(resultVO.getSgroupId());

				loginService.insertLoginHistory(loginHistoryVO);

				
				OpenApiLoginVO openApiLoginVO = new OpenApiLoginVO();
   	   			openApiLoginVO.setId(loginSsoUserVO.getId());
   	   			openApiLoginVO.setPassword("");
   	   			openApiLoginVO.setName(loginSsoUserVO.getName());
   	   			openApiLoginVO.setEmail(viewResourceMappingService.desDecoding(loginSsoUserVO).getEmail());
   	   			openApiLoginVO.setUserSe(loginSsoUserVO.getUserSe());
   	   			openApiLoginVO.setOrgnztId(loginSsoUserVO.getOrgnztId());
   	   			openApiLoginVO.setUniqId(loginSsoUserVO.getUniqId());
   	   			openApiLoginVO.setUserHomepage(loginSsoUserVO.getUserHomepage());
   	   			openApiLoginVO.setSgroupId(loginSsoUserVO.getSgroupId());
   	   			openApiLoginVO.setGroupId(loginSsoUserVO.getGroupId());


   	   			// The session is read without being created, and '+' in the key is swapped for '|'
   	   			// as in the other login flows.
   	   			HttpSession session=request.getSession(false);
	   	   		String getSsoKey = "";
	   	   		if(session != null)
	   	   		{
	   		   			getSsoKey = (session.getAttribute("RFC3_SessionKey") == null)?"": (String)session.getAttribute("RFC3_SessionKey");
	   	   		}
				// RFC쪽 인증키에 쓰일때 암호화문자열 중에 "+"가 " "로 바뀔 수 있으므로 "|" 치환키 설정함.
	   		   	getSsoKey = getSsoKey.replace("+", "|");	   		   	
	   		   	openApiLoginVO.setSsoKey(getSsoKey);

				Map<String,Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("loginInfo", openApiLoginVO);
				jsonMap.put("authorInfo", loginAuthorList);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("roleId");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml",xml);

				//qos data insert here
				long endTime = System.currentTimeMillis();
				long differentTime = endTime - startTime;

				OpenApiQosVO openApiQosVO = new OpenApiQosVO();
				openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
				openApiQosVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
				openApiQosVO.setStartTime(startTime);
				openApiQosVO.setEndTime(endTime);
				openApiQosVO.setDifferenceTime(endTime-startTime);
				openApiQosVO.setServiceUrl(request.getRequestURI());
				openApiQosVO.setQueryString(request.getQueryString());
				openApiQosVO.setStatus("OK");
				openApiQosVO.setFailReason("");
				openApiQosVO.setRegDate(new Date());
				openApiQosVO.setUserIp(request.getRemoteAddr());
				openApiService.insertQos(openApiQosVO);


				// The success view matches the password login's, so clients parse both responses
				// the same way.
				return "rfc3/user/openapi/list_"+getRestMode();


	    	} else {

	    		
	   	   			model.addAttribute("messageStr","incorrect user login information");
	   				return "rfc3/user/openapi/rfc_error_"+getRestMode();
	    	}
			}
	    	else {
	    			// No user was found or isLogin stayed false. A QoS row with status "OK" is
	    			// written before the error view is returned.
	    			model.addAttribute("messageStr","DON,T MATCH USER");

					//qos data insert here
					long endTime = System.currentTimeMillis();
					long differentTime = endTime - startTime;

					OpenApiQosVO openApiQosVO = new OpenApiQosVO();
					openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
					openApiQosVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
					openApiQosVO.setStartTime(startTime);
					openApiQosVO.setEndTime(endTime);
					openApiQosVO.setDifferenceTime(endTime-startTime);
					openApiQosVO.setServiceUrl(request.getRequestURI());
					openApiQosVO.setQueryString(request.getQueryString());
					openApiQosVO.setStatus("OK");
					openApiQosVO.setFailReason("");
					openApiQosVO.setRegDate(new Date());
					openApiQosVO.setUserIp(request.getRemoteAddr());
					openApiService.insertQos(openApiQosVO);

					return "rfc3/user/openapi/rfc_error_"+getRestMode();
		 	}
	   	}
		else
		{
			model.addAttribute("messageStr","Does not exist openApiAuthkey or expired openApiAuthkey");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}
    }

	/**
	 * Records a request to enable email login. The account is found by email address, and a
	 * pending account (status "T") gets the hashed password and moves to status "A". All other
	 * states only return a result code in the list view.
	 */
	@RequestMapping("/user/openApiEmailLoginApply.*")
    public String userOpenApiEmailLoginApplyAction(
            @ModelAttribute("loginVO") LoginVO loginVO,
            HttpServletRequest request,
            HttpServletResponse response,
    		ModelMap model) throws Exception {

		// Decryption follows the same rules as the password login: spaces are turned back into
		// '+', and a failure sets the "DECRIPTERROR" marker.
		if((loginVO.getAuthMode() != null) && loginVO.getAuthMode().equals("encrypt"))
		{
			// 복호화 코드 path 경로 환경값에서 읽어와야 함.
			SeedCBC seed = new SeedCBC();

			loginVO.setId(loginVO.getId().replace(" ", "+"));
			loginVO.setPassword(loginVO.getPassword().replace(" ", "+"));
			try
			{
				// 복호화
				loginVO.setId(Decrypt(loginVO.getId()));
				loginVO.setPassword(Decrypt(loginVO.getPassword()));
			}
			catch(Exception e)
			{
				System.out.println("E:"+e.getMessage());
				loginVO.setId("DECRIPTERROR");
				loginVO.setPassword("DECRIPTERROR");
			}

			
		}
		
    	long   startTime = System.currentTimeMillis();

    	setRestMode(loginVO.getRestMode());

    	// 전역변수의 라이센스키에 openapi가 있는지 확인한다.
    	if(RFConstants.PROGRAM.indexOf("openapi")<=-1)
		{
			model.addAttribute("messageStr","Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}


    	String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
    	log.debug("curDay:"+curDay);

    	OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);
		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

		if(keyVO!=null && keyVO.getOpenApiAuthKey()!=null)
		{
			if(keyVO.getStatus()!=null && !"1".equals(keyVO.getStatus()))
			{
				model.addAttribute("messageStr","openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_"+getRestMode();
			}


			String isEchelon	= egovMessageSource.getMessage("Globals.isEchelon");
    		String module	= egovMessageSource.getMessage("Globals.sql.isAnother.module");
    		String dbType			= egovMessageSource.getMessage("Globals.DbType");

	    	String enpassword = "";
	        // The email-login password is hashed by the same Echelon-or-plain rule as the password
	        // login. This lets openApiEmailLoginProc compare hashes made the same way.
	        if(isEchelon.equals("true") && module.equals("Echelon")){
	        	enpassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(loginVO.getPassword()));
	        }
	        else {
	        	enpassword = EgovFileScrty.encryptPassword(loginVO.getPassword());
	        }

			Map<String,Object> jsonMap = new HashMap<String, Object>();

			UserManageVO userManageVO = new UserManageVO();
			// The id field of loginVO carries the email address in this flow.
			userManageVO.setEmailAdres(loginVO.getId());

			List<UserManageVO> userManageVOList= userManageService.getUserInfoEmail(userManageVO);

			// More than one account with the address gives code "002" and leaves every account
			// unchanged.
			if(userManageVOList.size() > 1)
			{
				jsonMap.put("code", "002");
				jsonMap.put("msg", "중복된 이메일 사용자가 존재합니다.");
			}
			else if(userManageVOList.size() == 1)
			{
				UserManageVO manageVO = userManageVOList.get(0);

				// 신청대기 상태일때만 업데이트 해준다.
				if((manageVO.getEmailSttusCode() != null) && manageVO.getEmailSttusCode().equals("T"))
				{
					// Only status "T" is updated. The hash is stored as the email-login password
					// and the status becomes "A", so a repeated call now returns code "003".
					manageVO.setEmailLoginPassword(enpassword);
					manageVO.setEmailSttusCode("A");

					userManageService.updateUserManage(manageVO);

					jsonMap.put("code", "000");
					jsonMap.put("msg", "이메일 로그인 사용을 요청하였습니다.");
				}
				else if((manageVO.getEmailSttusCode() != null) && manageVO.getEmailSttusCode().equals("A"))
				{
					jsonMap.put("code", "003");
					jsonMap.put("msg", "이메일 로그인 승인 신청중 입니다. 관리자에게 문의하시기 바랍니다.");
				}
				else if((manageVO.getEmailSttusCode() != null) && manageVO.getEmailSttusCode().equals("P"))
				{
					jsonMap.put("code", "004");
					jsonMap.put("msg", "이메일 로그인 신청이 승인되었습니다.");
				}
				else if((manageVO.getEmailSttusCode() != null) && manageVO.getEmailSttusCode().equals("D"))
				{
					jsonMap.put("code", "005");
					jsonMap.put("msg", "이메일 로그인 불가 사용자입니다. 관리자에게 문의하시기 바랍니다.");
				}
				else
				{
					// A null status or any status other than T, A, P or D gives code "006".
					jsonMap.put("code", "006");
					jsonMap.put("msg", "이메일 로그인 요청 대기 상태가 아닙니다. 관리자에게 문의하시기 바랍니다.");
				}



			}
			else
			{
				// No account with the address gives code "001".
				jsonMap.put("code", "001");
				jsonMap.put("msg", "등록되지 않은 사용자 입니다.");
			}

			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("roleId");
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml",xml);

			//qos data insert here
			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime-startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			openApiService.insertQos(openApiQosVO);

			// Every result code, including the refusals, goes to the list view with a QoS row.
			// Only license or auth-key failures use the error view.
			return "rfc3/user/openapi/list_"+getRestMode();



		}
		else
		{
			model.addAttribute("messageStr","Does not exist openApiAuthkey or expired openApiAuthkey");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}

    }

	/**
	 * Logs in by email address and the email-login password set through openApiEmailLoginApply.
	 * Only accounts whose email status is "P" can log in. Unlike the other flows, the token's
	 * authorities are the user's roles expanded through the role hierarchy.
	 */
	@RequestMapping("/user/openApiEmailLoginProc.*")
    public String userOpenApiEmailLoginAction(
            @ModelAttribute("loginVO") LoginVO loginVO,
            HttpServletRequest request,
            HttpServletResponse response,
    		ModelMap model) throws Exception {

		// Decryption follows the same rules as the other handlers, including the "DECRIPTERROR"
		// marker when it fails.
		if((loginVO.getAuthMode() != null) && loginVO.getAuthMode().equals("encrypt"))
		{
			// 복호화 코드 path 경로 환경값에서 읽어와야 함.
			SeedCBC seed = new SeedCBC();

			loginVO.setId(loginVO.getId().replace(" ", "+"));
			loginVO.setPassword(loginVO.getPassword().replace(" ", "+"));
			try
			{
				// 복호화
				loginVO.setId(Decrypt(loginVO.getId()));
				loginVO.setPassword(Decrypt(loginVO.getPassword()));
			}
			catch(Exception e)
			{
				System.out.println("E:"+e.getMessage());
				loginVO.setId("DECRIPTERROR");
				loginVO.setPassword("DECRIPTERROR");
			}

			
		}
		
    	long   startTime = System.currentTimeMillis();

    	setRestMode(loginVO.getRestMode());

    	// 전역변수의 라이센스키에 openapi가 있는지 확인한다.
    	if(RFConstants.PROGRAM.indexOf("openapi")<=-1)
		{
			model.addAttribute("messageStr","Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}


    	String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
    	log.debug("curDay:"+curDay);

    	OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);
		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

		if(keyVO!=null && keyVO.getOpenApiAuthKey()!=null)
		{
			if(keyVO.getStatus()!=null && !"1".equals(keyVO.getStatus()))
			{
				model.addAttribute("messageStr","openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_"+getRestMode();
			}


			String isEchelon	= egovMessageSource.getMessage("Globals.isEchelon");
    		String module	= egovMessageSource.getMessage("Globals.sql.isAnother.module");
    		String dbType			= egovMessageSource.getMessage("Globals.DbType");

	    	String enpassword = "";
	        if(isEchelon.equals("true") && module.equals("Echelon")){
	        	enpassword = loginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(loginVO.getPassword()));
	        }
	        else {
	        	enpassword = EgovFileScrty.encryptPassword(loginVO.getPassword());
	        }

			Map<String,Object> jsonMap = new HashMap<String, Object>();

			UserManageVO userManageVO = new UserManageVO();
			userManageVO.setEmailAdres(loginVO.getId());

			List<UserManageVO> userManageVOList= userManageService.getUserInfoEmail(userManageVO);

			if(userManageVOList.size() > 1)
			{
				jsonMap.put("code", "002");
				jsonMap.put("msg", "중복된 이메일 사용자가 존재합니다.");
			}
			else if(userManageVOList.size() == 1)
			{
				// Exactly one account matched the email address. Duplicates and missing accounts
				// were already handled by the size checks.
				UserManageVO manageVO = userManageVOList.get(0);

				// 승인상태일때만 로그인 처리함.
				if((manageVO.getEmailSttusCode() != null) && manageVO.getEmailSttusCode().equals("P"))
				{

			    	// 접속자 IP
			    	String userIp = EgovClntInfo.getClntIP(request);

			    	//로그인 이력 정보 생성
			    	LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			    	String histId = egovIdgenService.getNextStringId();
			    	loginHistoryVO.setHistId(histId);
			    	// The history row takes the matched emplyrId and "USR" rather than the values
			    	// sent in loginVO.
			    	loginHistoryVO.setUserId(manageVO.getEmplyrId());
			    	loginHistoryVO.setUserSe("USR");
			    	loginHistoryVO.setDomain(request.getServerName());
			    	loginHistoryVO.setPort(String.valueOf(request.getLocalPort()));
			    	loginHistoryVO.setConnectIp(userIp);
			    	loginHistoryVO.setLoginDate(new Date());



					// After the email lookup, the id is replaced by emplyrId so that actionLogin
					// finds the account under its employee id.
					loginVO.setId(manageVO.getEmplyrId());
					loginVO.setUserSe("USR");

			        LoginVO resultVO = loginService.actionLogin(loginVO);

			    	// The request password's hash is compared with emailLoginPassword from the
			    	// apply flow, not with the account password. If the Echelon settings differ
			    	// between apply and login, the two hashes differ.
			    	if (resultVO != null &&  "P".equals(resultVO.getSttusCode()) && enpassword.equals(manageVO.getEmailLoginPassword()))
			    	{
			        	UserAttribute userAttribute = new UserAttribute();
						// The authorities are the stored roles plus every role they imply through
						// roleHierarchy.
						List<GrantedAuthority> authorities = getLoginHierarchyRole(manageVO.getEmplyrId());
						userAttribute.setAuthorities(authorities);
		
						userAttribute.setPassword(resultVO.getId());
		
			    		AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
			    		EgovUserDetails egovUserDetails = new EgovUserDetails(resultVO.getId(),resultVO.getId(),true, resultVO );
						RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken( "tkfkdgo", egovUserDetails, userAttribute.getAuthorities() );
			    		realAuthToken.setDetails( authenticationDetailsSource.buildDetails(request) );
			    		authenticationManager.authenticate(realAuthToken);
			    		rememberMeServices.loginSuccess(request, response, realAuthToken);
		
						LoginVO loginSsoUserVO = rfcLoginService.getLoginUserInfo(resultVO.getId());
						List<String> loginAuthorList = rfcLoginService.getLoginUserAuthor(resultVO.getId());
		
						loginHistoryVO.setLoginStatus("ok");
						loginHistoryVO.setSgroupId(resultVO.getSgroupId());
		
						loginService.insertLoginHistory(loginHistoryVO);
		
						
						OpenApiLoginVO openApiLoginVO = new OpenApiLoginVO();
		   	   			openApiLoginVO.setId(loginSsoUserVO.getId());
		   	   			openApiLoginVO.setPassword("");
		   	   			openApiLoginVO.setName(loginSsoUserVO.getName());
		   	   			openApiLoginVO.setEmail(viewResourceMappingService.desDecoding(loginSsoUserVO).getEmail());
		   	   			openApiLoginVO.setUserSe(loginSsoUserVO.getUserSe());
		   	   			openApiLoginVO.setOrgnztId(loginSsoUserVO.getOrgnztId());
		   	   			openApiLoginVO.setUniqId(loginSsoUserVO.getUniqId());
		   	   			openApiLoginVO.setUserHomepage(loginSsoUserVO.getUserHomepage());
		   	   			openApiLoginVO.setSgroupId(loginSsoUserVO.getSgroupId());
		   	   			openApiLoginVO.setGroupId(loginSsoUserVO.getGroupId());
		
		
		   	   			HttpSession session=request.getSession(false);
			   	   		String getSsoKey = "";
			   	   		if(session != null)
			   	   		{
			   		   			getSsoKey = (session.getAttribute("RFC3_SessionKey") == null)?"": (String)session.getAttribute("RFC3_SessionKey");
			   	   		}
						// RFC쪽 인증키에 쓰일때 암호화문자열 중에 "+"가 " "로 바뀔 수 있으므로 "|" 치환키 설정함.
			   		   	getSsoKey = getSsoKey.replace("+", "|");
			   		   	openApiLoginVO.setSsoKey(getSsoKey);
		
						jsonMap.put("code", "000");
						jsonMap.put("msg", "OK");
						jsonMap.put("loginInfo", openApiLoginVO);
						jsonMap.put("authorInfo", loginAuthorList);
			    	}
				 	else
				 	{
						// A failed check returns the error view directly, so no QoS row is written
						// on this path.
						model.addAttribute("messageStr", "로그인 정보가 일치하지 않습니다.");
						return "rfc3/user/openapi/rfc_error_"+getRestMode();
				    }
				}
				else
				{
					// Any email status other than "P" returns code "006" through the normal list
					// view and QoS path.
					jsonMap.put("code", "006");
					jsonMap.put("msg", "이메일 로그인 승인상태가 아닙니다. 관리자에게 문의하시기 바랍니다.");
				}
			}
			else
			{
				jsonMap.put("code", "001");
				jsonMap.put("msg", "등록되지 않은 사용자 입니다.");
			}

			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("roleId");
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml",xml);

			//qos data insert here
			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(loginVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime-startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			openApiService.insertQos(openApiQosVO);

			// Success, "001", "002" and "006" all reach this view with the codes placed above.
			return "rfc3/user/openapi/list_"+getRestMode();



		}
		else
		{
			model.addAttribute("messageStr","Does not exist openApiAuthkey or expired openApiAuthkey");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}

    }

	
	/**
	 * Turns the user's stored role names into authorities and removes duplicates. It returns every
	 * authority roleHierarchy can reach from them. For example, a stored list with the same role
	 * twice becomes a single authority before expansion.
	 */
	private List<GrantedAuthority> getLoginHierarchyRole(String loginUserId) throws Exception {

		Set<GrantedAuthority> dbAuthsSet = new HashSet<GrantedAuthority>();

		List<String> roleTmpList = rfcLoginService.getLoginUserAuthor(loginUserId);
			
		List roleList = new ArrayList();

		for(int i=0;i<roleTmpList.size();i++) 
		{
			String roleName = roleTmpList.get(i);
			GrantedAuthorityImpl authority = new GrantedAuthorityImpl(roleName);
			roleList.add(authority);
								
		}

		// The HashSet removes duplicate role names and drops their order, so the result's order
		// does not follow the stored list.
		dbAuthsSet.addAll(roleList);

		List<GrantedAuthority> dbAuths = new ArrayList<GrantedAuthority>(dbAuthsSet);
		// The reachable authorities include the given roles themselves and every role configured
		// below them.
		return (List<GrantedAuthority>) roleHierarchy.getReachableGrantedAuthorities(dbAuths);			
		
	}


	/**
	 * Reads the mode stored by setRestMode for this request. Any non-null, non-empty value, even
	 * "xml", gives "json", and null or empty gives "xml".
	 */
	public String getRestMode() {
		String restMode = (String) RequestContextHolder.currentRequestAttributes().getAttribute("OpenApiLoginController.restMode", RequestAttributes.SCOPE_REQUEST);
		return (restMode !=null && !restMode.equals(""))?"json":"xml";
	}

	public void setRestMode(String restMode) {
		// The value is kept in request scope, so concurrent requests on this singleton controller
		// never see each other's mode.
		RequestContextHolder.currentRequestAttributes().setAttribute("OpenApiLoginController.restMode", restMode, RequestAttributes.SCOPE_REQUEST);
	}

	/**
	 * Handles any Exception thrown by this controller's handlers. It returns the error view for
	 * the current request's mode with the fixed message "Error !!!", and falls back to xml if
	 * setRestMode had not run yet.
	 */
	@ExceptionHandler(Exception.class)
	public ModelAndView showException(Exception ex) {
	    ModelAndView modelAndView = new ModelAndView("rfc3/user/openapi/rfc_error_"+getRestMode());
	    modelAndView.addObject("messageStr", "Error !!!");
	    return modelAndView;
	}

}
