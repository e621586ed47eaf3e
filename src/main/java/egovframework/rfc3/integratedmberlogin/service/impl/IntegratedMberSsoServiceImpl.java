/*
 * When the message property "Globals.Ksign.Login.itself.useIs" is "true", logs the given user into
 * Spring Security and then asks the Ksign SSOService to issue an SSO token; otherwise it does
 * nothing and returns null. The login step is skipped when the Referer contains the login page
 * path. Otherwise it builds a RealNameAuthenticationToken with hierarchy-expanded roles, applies
 * session fixation protection, authenticates it through the authentication manager, stores the
 * resulting context in the session and records a remember-me login. The token request then carries
 * a "$"-terminated KEY=value string built from roles, the office chain and member contact data.
 */
package egovframework.rfc3.integratedmberlogin.service.impl;

import com.ksign.access.api.SSORspData;
import com.ksign.access.api.SSOService;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.authentication.rememberme.PersistentTokenBasedRememberMeServices;
import egovframework.rfc3.iam.security.authentication.rlauth.RealNameAuthenticationToken;
import egovframework.rfc3.iam.security.userdetails.EgovUserDetails;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.integratedmberlogin.service.IntegratedMberSsoService;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.office.web.OfficeManager;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.fdl.cmmn.AbstractServiceImpl;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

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
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;

/**
 * @Class Name : IntegratedMberSsoServiceImpl.java
 * @Description : IntegratedMberSso Business Implement Class
 *  
 * @유형 : Service Implement 
 */
@Service("IntegratedMberSsoService")
public class IntegratedMberSsoServiceImpl extends AbstractServiceImpl  implements IntegratedMberSsoService  {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name = "RFCLoginService")
	private RFCLoginService rfcLoginService;
	
	@Resource(name = "roleHierarchy")
	private RoleHierarchyImpl roleHierarchy;
	
	/**
	 * Carries no injection annotation in this class, so the login success event is published only
	 * when something has set this field.
	 */
	protected ApplicationEventPublisher eventPublisher;
	
	@Resource(name = "authenticationManager")
	private AuthenticationManager authenticationManager;
	
	@Resource(name = "rememberMeServices")
	private PersistentTokenBasedRememberMeServices rememberMeServices;
	
	@Resource(name = "MberManageService")
    private MberManageService mberManageService;
	
	@Resource(name = "UserManageService")
    private UserManageService userManageService;
	
	/**
	 * Turns the user's role names from the login service into authorities, then expands them with
	 * the role hierarchy so that higher roles also carry the roles they imply.
	 */
	private List<GrantedAuthority> getLoginHierarchyRole(String loginUserId) throws Exception{
		// The set drops duplicate role names; its iteration order, not the database order, decides
		// the order handed to the hierarchy.
		Set<GrantedAuthority> dbAuthsSet = new HashSet<GrantedAuthority>();
		List<String> roleTmpList = rfcLoginService.getLoginUserAuthor(loginUserId);
		List roleList = new ArrayList();
		
		for(int i=0;i < roleTmpList.size(); i++){
			String roleName = roleTmpList.get(i);
			GrantedAuthorityImpl authority = new GrantedAuthorityImpl(roleName);
			roleList.add(authority);
		}
		dbAuthsSet.addAll(roleList);
		List<GrantedAuthority> dbAuths = new ArrayList<GrantedAuthority>(dbAuthsSet);
		// The cast assumes the hierarchy returns a List; the result includes both the user's own
		// roles and every role reachable from them.
		return (List<GrantedAuthority>) roleHierarchy.getReachableGrantedAuthorities(dbAuths);
	}
	
	/**
	 * Makes the authentication current for this thread and also stores it under the session key
	 * that Spring Security reads on later requests, so the login survives past this request.
	 */
	private void persistRealNameAuthentication(Authentication authentication, HttpSession session) {

        SecurityContext securityContext = new SecurityContextImpl();
        securityContext.setAuthentication(authentication);
        SecurityContextHolder.setContext(securityContext);

        session.setAttribute("SPRING_SECURITY_CONTEXT", securityContext);
    } 
	
	/**
	 * Ksign SSO 로그인
	 * @param loginVO
	 * @return String
	 * @exception Exception
	 */
	@Override
	public String loginKsignSso(LoginVO loginVO,HttpServletRequest request, HttpServletResponse response,ModelMap model,LoginVO resultVO, String returnUrl) throws Exception {		
		
		// Any value other than the exact string "true" takes the else branch and returns null, so
		// callers can tell "SSO disabled" (null) from "token requested" ("").
		String KsignLoginUseIs = "";
		KsignLoginUseIs = egovMessageSource.getMessage("Globals.Ksign.Login.itself.useIs"); //Ksign 로그인 사용 여부	
		String returnDomain = egovMessageSource.getMessage("Globals.Ssl.Return.Domain");
		if(KsignLoginUseIs.equals("true")) {
			
		      UserAttribute userAttribute = new UserAttribute();
		     
		      // A missing Referer becomes "" so the indexOf check below is false and the full
		      // authentication path runs.
		      String Referer = request.getHeader("Referer") == null ? "" : request.getHeader("Referer");
		      
		      // 로그인 화면에서 온 요청은 다시 인증하지 않는다
		      if(Referer.indexOf("/iam/login/login") > -1){ 	      	
		      	// Both branches default an empty or null user type to "USR", so getUserSe() is
		      	// non-null and non-empty by the time the USERLEVEL code calls length() on it.
		      	if(resultVO.getUserSe() == null || resultVO.getUserSe().equals("")){
					resultVO.setUserSe("USR");
				}
		      	resultVO.setUserSe(resultVO.getUserSe());	
		      	
		      } else {
		      	
				List<GrantedAuthority> authorities = getLoginHierarchyRole(resultVO.getId());
				userAttribute.setAuthorities(authorities);
			    userAttribute.setPassword(resultVO.getPassword());
	
			    // Authentication for the user
			    String key = "REAL_NAME_AUTH_KEY";
				
			    if(resultVO.getUserSe() == null || resultVO.getUserSe().equals("")){
					resultVO.setUserSe("USR");
				}
			    resultVO.setUserSe(resultVO.getUserSe());
			    
			    EgovUserDetails egovUserDetails = new EgovUserDetails(resultVO.getId(), resultVO.getPassword(), true, resultVO);
			    AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
			    // The fixation strategy runs before authentication and may replace the session, so
			    // the context is stored afterwards via request.getSession() on the current
			    // session.
			    SessionAuthenticationStrategy sessionStrategy = new SessionFixationProtectionStrategy();
			    RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken(key, egovUserDetails, userAttribute.getAuthorities());
			    realAuthToken.setDetails(authenticationDetailsSource.buildDetails(request));
	        	sessionStrategy.onAuthentication(realAuthToken, request, response);
	        	
	        	if (this.eventPublisher != null) {
	                eventPublisher.publishEvent(new InteractiveAuthenticationSuccessEvent(realAuthToken, this.getClass()));
	            }
	        	
	        	
				// The manager's returned authentication, not the unauthenticated token, is what
				// gets stored in the session; remember-me still receives the original token.
				Authentication authentication = authenticationManager.authenticate(realAuthToken);
	            persistRealNameAuthentication(authentication, request.getSession());
		        rememberMeServices.loginSuccess(request, response, realAuthToken);
	        	
		      }
		      
					    
			    // Example: authorities ["ROLE_A","ROLE_B"] join to "ROLE_A,ROLE_B"; an empty or
			    // null list leaves "" and the AUTHROLLS entry is omitted.
			    String authRoles="";
				//권한 정보는 authRoles로, 부서 코드는 1:최상위 기관~4:최하위 기관 순으로 officeNamesCodes에 담아 넘긴다
				//ex) "1:코드1,2:코드2,3:코드3,4:코드4"
				List<String> Authorities = EgovUserDetailsHelper.getAuthorities();
				if(Authorities != null && Authorities.size()>0) {
					   String[] authority_Array = Authorities.toArray(new String[Authorities.size()]);
					 	//권한 정보
				        String[] authority_array = authority_Array;
				        if(authority_array.length>0) {
							
							int i_ = 0;
							for (String authority_ : authority_array) {
								if(i_!=0) authRoles += ","; 
								authRoles += authority_;
								i_++;
							}
				        }
					
				}

				String officeCd3 = ""; 
				String officeNm3 = "";
				String officeCd2 = ""; 
				String officeNm2 = "";
				String officeCd1 = ""; 
				String officeNm1 = "";
				String officeNames = "";
				String officeNamesCodes = "";
				String officeNamesTmp = "";
				
				// The office code chain is built from the lowest office up: each level's parent
				// code is looked up from the child's code, and its name from the code and depth.
				String OrgnztId = EgovUserDetailsHelper.getOrgnztId();
				String OrgnztNm = "";
				if(OrgnztId == null) OrgnztId = "";
				if(!OrgnztId.equals("")) {
		        	OfficeManager om = new OfficeManager(request);
		    		OfficeVO vo = om.getOfficeInfo(OrgnztId);
				      // Depth is the level of the user's own office (1 top to 4 lowest); a null
				      // office, a depth of 0 or a depth above 4 leaves officeNamesCodes empty.
				      if(vo != null && vo.getOfficeDp() > 0) {
				    	  int depth = vo.getOfficeDp(); //최하위 뎁스 조회 4,3,2,1
				    	  if(depth == 4) {//최하위 부서로 설정된 경우
				    		  OrgnztNm = om.getOfficeName(OrgnztId, 4);
				    		  officeCd3 = om.getOfficeDpOfficeCds(OrgnztId,3);
				    		  officeNm3 = om.getOfficeName(officeCd3,3); //3뎁스자리의 부서콤보와 데이터 매핑
				        	  officeCd2 = om.getOfficeDpOfficeCds(officeCd3,2);
				        	  officeNm2 = om.getOfficeName(officeCd2,2); //2뎁스자리의 부서콤보와 데이터 매핑
				    		  officeCd1 = om.getOfficeDpOfficeCds(officeCd2,1);
				    		  officeNm1 = om.getOfficeName(officeCd1,1); //1뎁스자리의 부서콤보와 데이터 매핑
				    		  officeNamesTmp = "1:" + officeCd1 + ",2:" + officeCd2 + ",3:" + officeCd3 + ",4:" + OrgnztId; 
				    	  } else if(depth == 3) {
				    		  OrgnztNm = om.getOfficeName(OrgnztId, 3);
				        	  officeCd2 = om.getOfficeDpOfficeCds(OrgnztId,2);
				        	  officeNm2 = om.getOfficeName(officeCd2,2); //2뎁스자리의 부서콤보와 데이터 매핑
				    		  officeCd1 = om.getOfficeDpOfficeCds(officeCd2,1);
				    		  officeNm1 = om.getOfficeName(officeCd1,1); //1뎁스자리의 부서콤보와 데이터 매핑
				    		  officeNamesTmp = "1:" + officeCd1 + ",2:" + officeCd2 + ",3:" + OrgnztId; 
				    	  } else if(depth == 2) {
				    		  OrgnztNm = om.getOfficeName(OrgnztId, 2);
				    		  officeCd1 = om.getOfficeDpOfficeCds(OrgnztId,1);
				    		  officeNm1 = om.getOfficeName(officeCd1,1); //1뎁스자리의 부서콤보와 데이터 매핑
				        	  officeNamesTmp = "1:" + officeCd1 + ",2:" + OrgnztId; 
				    	  } else if(depth == 1) {
				    		  OrgnztNm = om.getOfficeName(OrgnztId, 1);
				    		  officeNamesTmp = "1:" + OrgnztId; 
				    	  }
				    	  officeNamesCodes = officeNamesTmp;
				      }
				}
				
				// getSession(true) creates a session if none exists, so "uid" is always stored
				// under the user's id.
				HttpSession session = request.getSession(true);
				session.setAttribute("uid",  resultVO.getId());
				
				// Ksign SSO 토큰 발급에 넘길 사용자 속성값 구성
				SSORspData rspData = null;
				SSOService ssoService = SSOService.getInstance();
				
				// Each attribute is appended as KEY=value followed by "$", e.g.
				// "USERSE=USR$USERNM=abc$USERLEVEL=50$".
				String avps = "";
				// Only space characters are stripped from USERSE, while the other free-text values
				// below also lose "$" and "=" so they cannot break the KEY=value$ framing.
				if(resultVO.getUserSe() != null && !resultVO.getUserSe().equals("")) {
					avps +="USERSE="+resultVO.getUserSe().replaceAll(" ","")+"$";
					
					String htel1="";
					String htel2="";
					String htel3="";
					String tel1="";
					String tel2="";
					String tel3="";
					
					// indexOf matches "GNR" anywhere in the type, and GNR is tested before USR, so
					// a type containing both is handled as a general member.
					if(resultVO.getUserSe().length() > 0 && resultVO.getUserSe().indexOf("GNR") > -1){ //일반회원
						if(resultVO.getUniqId() != null && !resultVO.getUniqId().equals("")) {
							MberManageVO mvo = null;
							mvo = mberManageService.getUserInfoUnique(resultVO.getUniqId());
							if(mvo!=null) {
								if(mvo.getUserEtc7() != null && !mvo.getUserEtc7().equals(""))avps +="OLDORGNZTID="+mvo.getUserEtc7().replaceAll("[ $=]","")+"$";
								// When the stored auth code is "DES", phone fields are read from
								// the desDecoding result; otherwise they are taken directly from
								// the looked-up record.
								if(mvo.getUserAuthCode() != null && !mvo.getUserAuthCode().equals("") && mvo.getUserAuthCode().equals("DES")){ //DES 암복호화
									MberManageVO mvo2 = null;
									mvo2 = mberManageService.desDecoding(mvo);	
									if(mvo2 != null){										
										htel1 = mvo2.getMoblfristNo();
										htel2 = mvo2.getMoblmiddleNo();
										htel3 = mvo2.getMoblendNo();
										// A phone number is sent only when all three parts are
										// present, joined with dashes, e.g. "010", "123", "4567"
										// gives USERHTEL=010-123-4567.
										if(htel1!= null && !htel1.equals("") && htel2!= null && !htel2.equals("") && htel3!= null && !htel3.equals("")) avps +="USERHTEL="+htel1.replaceAll("[ $=]","")+"-"+htel2.replaceAll("[ $=]","")+"-"+htel3.replaceAll("[ $=]","")+"$";
										tel1 = mvo2.getAreaNo();
										tel2 = mvo2.getMiddleTelno();
										tel3 = mvo2.getEndTelno();
										if(tel1!= null && !tel1.equals("") && tel2!= null && !tel2.equals("") && tel3!= null && !tel3.equals("")) avps +="USERTEL="+tel1.replaceAll("[ $=]","")+"-"+tel2.replaceAll("[ $=]","")+"-"+tel3.replaceAll("[ $=]","")+"$";
									}
								}else{																	
									htel1 = mvo.getMoblfristNo();
									htel2 = mvo.getMoblmiddleNo();
									htel3 = mvo.getMoblendNo();
									if(htel1!= null && !htel1.equals("") && htel2!= null && !htel2.equals("") && htel3!= null && !htel3.equals(""))  avps +="USERHTEL="+htel1.replaceAll("[ $=]","")+"-"+htel2.replaceAll("[ $=]","")+"-"+htel3.replaceAll("[ $=]","")+"$";
									tel1 = mvo.getAreaNo();
									tel2 = mvo.getMiddleTelno();
									tel3 = mvo.getEndTelno();
									if(tel1!= null && !tel1.equals("") && tel2!= null && !tel2.equals("") && tel3!= null && !tel3.equals("")) avps +="USERTEL="+tel1.replaceAll("[ $=]","")+"-"+tel2.replaceAll("[ $=]","")+"-"+tel3.replaceAll("[ $=]","")+"$";
								}
							}
					   }
					} else if(resultVO.getUserSe().length() > 0 && resultVO.getUserSe().indexOf("USR") > -1){
						if(resultVO.getUniqId() != null && !resultVO.getUniqId().equals("")) {
							UserManageVO mvo = null;
							mvo = userManageService.getUserInfoUnique(resultVO.getUniqId());
							if(mvo != null) {
								if(mvo.getUserEtc7() != null && !mvo.getUserEtc7().equals(""))avps +="OLDORGNZTID="+mvo.getUserEtc7().replaceAll("[ $=]","")+"$";
								if(mvo.getUserAuthCode() != null && !mvo.getUserAuthCode().equals("") && mvo.getUserAuthCode().equals("DES")){ //DES 암복호화
									UserManageVO mvo2 = null;
									mvo2 = userManageService.desDecoding(mvo);	
									if(mvo2 != null){										
										htel1 = mvo2.getMoblfristNo();
										htel2 = mvo2.getMoblmiddleNo();
										htel3 = mvo2.getMoblendNo();
										if(htel1!= null && !htel1.equals("") && htel2!= null && !htel2.equals("") && htel3!= null && !htel3.equals("")) avps +="USERHTEL="+htel1.replaceAll("[ $=]","")+"-"+htel2.replaceAll("[ $=]","")+"-"+htel3.replaceAll("[ $=]","")+"$";
										tel1 = mvo2.getAreaNo();
										tel2 = mvo2.getMiddleTelno();
										tel3 = mvo2.getEndTelno();
										if(tel1!= null && !tel1.equals("") && tel2!= null && !tel2.equals("") && tel3!= null && !tel3.equals("")) avps +="USERTEL="+tel1.replaceAll("[ $=]","")+"-"+tel2.replaceAll("[ $=]","")+"-"+tel3.replaceAll("[ $=]","")+"$";
									}
								}else{																	
									htel1 = mvo.getMoblfristNo();
									htel2 = mvo.getMoblmiddleNo();
									htel3 = mvo.getMoblendNo();
									if(htel1!= null && !htel1.equals("") && htel2!= null && !htel2.equals("") && htel3!= null && !htel3.equals(""))  avps +="USERHTEL="+htel1.replaceAll("[ $=]","")+"-"+htel2.replaceAll("[ $=]","")+"-"+htel3.replaceAll("[ $=]","")+"$";
									tel1 = mvo.getAreaNo();
									tel2 = mvo.getMiddleTelno();
									tel3 = mvo.getEndTelno();
									if(tel1!= null && !tel1.equals("") && tel2!= null && !tel2.equals("") && tel3!= null && !tel3.equals("")) avps +="USERTEL="+tel1.replaceAll("[ $=]","")+"-"+tel2.replaceAll("[ $=]","")+"-"+tel3.replaceAll("[ $=]","")+"$";
								}
							}
					   }
					}
				}
				if(resultVO.getName() != null && !resultVO.getName().equals(""))avps +="USERNM="+resultVO.getName().replaceAll("[ $=]","")+"$"+"";
				
				//구버전 호환성을 위해 사용자레벨 값을 그대로 전달 하는 옵션 지정
				String oldLevelUseIs = egovMessageSource.getMessage("Globals.Ksign.Login.OldLevel.useIs"); //구버전 호환성을 위해 사용자레벨 값을 그대로 전달 하는 옵션 지정		
				if(oldLevelUseIs != null && !oldLevelUseIs.equals("") && oldLevelUseIs.equals("true")){	
					if(resultVO.getUserLevel()>0){
						// The ternary is always given a positive level here, because this branch
						// runs only when getUserLevel() > 0.
						avps +="USERLEVEL="+(resultVO.getUserLevel()>0?resultVO.getUserLevel():0)+"$";
					}else if(resultVO.getUserSe().length() > 0 && resultVO.getUserSe().indexOf("GNR") > -1){
						avps +="USERLEVEL=99$";
					}else if(resultVO.getUserSe().length() > 0 && resultVO.getUserSe().indexOf("USR") > -1){
						avps +="USERLEVEL=50$";
					}else{
						avps +="USERLEVEL=99$";
					}	
				}else{
					if(resultVO.getUserSe().length() > 0 && resultVO.getUserSe().indexOf("GNR") > -1){ //일반회원
						avps +="USERLEVEL=99$";
					} else if(resultVO.getUserSe().length() > 0 && resultVO.getUserSe().indexOf("USR") > -1){
						avps +="USERLEVEL=50$";
					}else { //기타인경우
						avps +="USERLEVEL=99$";
					}
				}
				
				// Role names, office id and the office chain have spaces stripped, so a value
				// containing "," or ":" keeps them, as the office chain format needs.
				if(authRoles != null && !authRoles.equals(""))avps +="AUTHROLLS="+authRoles.replaceAll(" ","")+"$";
				if(OrgnztId != null && !OrgnztId.equals("")) avps +="ORGNZTID="+OrgnztId.replaceAll(" ","")+"$";
				if(officeNamesCodes != null && !officeNamesCodes.equals("")) avps +="OFFICENAMESCODES="+officeNamesCodes.replaceAll(" ","")+"$";
				// The token is requested for a form-based login with the user id and the attribute
				// string, with the return target formed by appending returnUrl to the configured
				// domain. The local host address and the client's remote address are also passed.
				rspData = ssoService.ssoReqIssueToken(request, response, "form-based", resultVO.getId(), avps, returnDomain + returnUrl, InetAddress.getLocalHost().getHostAddress(), request.getRemoteAddr());
			    
		// The empty string is returned whether or not the login step ran; rspData is not inspected
		// here.
		return "";
		}
		else {
			return null;
		}
		
		
	}
}
