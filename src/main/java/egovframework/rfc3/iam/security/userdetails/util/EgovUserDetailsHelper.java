package egovframework.rfc3.iam.security.userdetails.util;

import egovframework.rfc3.iam.security.userdetails.EgovUserDetails;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rte.fdl.string.EgovObjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * @Class Name : EgovUserDetailsHelper.java
 * @Description : spring security 의 인증 정보에서 사용자 정보와 권한을 조회한다.
 */

public class EgovUserDetailsHelper {
	private static Log log = LogFactory.getLog(EgovUserDetailsHelper.class);
	
	public static Object getAuthenticatedUser(){
		
		SecurityContext sc = SecurityContextHolder.getContext();
		Authentication authentication = sc.getAuthentication();
		if(EgovObjectUtil.isNull(authentication)){
			return null;
		}
		Object obj =authentication.getPrincipal();
		
		log.debug(obj.getClass());
		
		if (!(obj instanceof EgovUserDetails)) {
			return null;
		}
		EgovUserDetails user = (EgovUserDetails) obj;
		log.debug("## EgovUserDetailsHelper.getAuthenticatedUser : AuthenticatedUser is " + user.getUsername());
		
		return user.getEgovUserVO();
	}
	
	public static UserDetails getAuthenticatedUserDetails(){
		
		SecurityContext sc = SecurityContextHolder.getContext();
		Authentication authentication = sc.getAuthentication();
		if(EgovObjectUtil.isNull(authentication)){
			return null;
		}
		Object obj =authentication.getPrincipal();
		
		log.debug(obj.getClass());
		
		if (!(obj instanceof EgovUserDetails)) {
			return null;
		}
		EgovUserDetails user = (EgovUserDetails) obj;

		log.debug("## EgovUserDetailsHelper.getAuthenticatedUser : AuthenticatedUser is " + user.getUsername());
		
		return user;
	}
	
	public static List<String> getAuthorities(){
		
		List<String> listAuth = new ArrayList<String>();
		SecurityContext sc = SecurityContextHolder.getContext();
		Authentication authentication = sc.getAuthentication();
		if(EgovObjectUtil.isNull(authentication)){
			return null;
		}

		List<GrantedAuthority> authorities = (List<GrantedAuthority>) authentication.getAuthorities();
		for (int i = 0 ; i < authorities.size() ; i++ ) {
			listAuth.add(authorities.get(i).getAuthority());
			log.debug("## EgovUserDetailsHelper.getAuthorities : Authority is " + authorities.get(i).getAuthority());
		}
		
		return listAuth;
	}
	
	public static boolean isAuthorized(String roleId){
		if (roleId == null) roleId = "";
		
		SecurityContext sc = SecurityContextHolder.getContext();
		Authentication authentication = sc.getAuthentication();
		
		if(authentication != null){
			List<GrantedAuthority> authorities = (List<GrantedAuthority>) authentication.getAuthorities();
			for (int i = 0 ; i < authorities.size() ; i++ ) {
				if(authorities.get(i).getAuthority().equals(roleId)){
					return true;
				}
			}
			return false;
		}else{
			return false;
		}
	}

	public static boolean isAuthenticated(){

		SecurityContext sc = SecurityContextHolder.getContext();
		Authentication authentication = sc.getAuthentication();
		
		if(EgovObjectUtil.isNull(authentication)){
			return Boolean.FALSE;
		}
		String username =authentication.getName();
		
		if(username.equals("anonymousUser")) {
			return Boolean.FALSE;
		}
		
		Object obj =authentication.getPrincipal();
		
		return !EgovObjectUtil.isNull(obj);
	}
	
	
	/**
	 * LoginVO 반환
	 * @return LoginVO
	 */
	public static LoginVO getLoginVO() {		
		LoginVO loginVO;
		if (isAuthenticated()) {
			loginVO = (LoginVO)getAuthenticatedUser();
		} else {
			loginVO = new LoginVO();
		}
		return loginVO;
	}
	
	/**
	 * 사용자 ID를 반환한다.
	 * @return String 사용자ID
	 */
	public static String getId(){
		return getLoginVO().getId() == null ? "" : getLoginVO().getId();
	}

	/**
	 * 사용자 이름을 반환한다.
	 * @return String 사용자 이름
	 */
	public static String getName(){
		return getLoginVO().getName() == null ? "" : getLoginVO().getName();
	}	

	/**
	 * 주민등록번호 or 사업자등록번호
	 * @return String 주민등록번호
	 */
	public static String getIhidNum(){
		return getLoginVO().getIhidNum() == null ? "" : getLoginVO().getIhidNum();
	}	

	/**
	 * email
	 * @return String email
	 */
	public static String getEmail(){
		return getLoginVO().getEmail() == null ? "" : getLoginVO().getEmail();
	}

	/**
	 * password
	 * @return String password
	 */
	public static String getPassword(){
		return getLoginVO().getPassword() == null ? "" : getLoginVO().getPassword();
	}	

	/**
	 * 사용자 유형을 반환한다.
	 * @return String 사용자 유형
	 */
	public static String getUserSe(){
		return getLoginVO().getUserSe() == null ? "" : getLoginVO().getUserSe();
	}

	/**
	 * 사용자가 속한기관 아이디를 반환한다.
	 * @return String 기관 아이디
	 */
	public static String getOrgnztId(){
		return getLoginVO().getOrgnztId() == null ? "" : getLoginVO().getOrgnztId();
	}	

	/**
	 * 사용자 Unique ID
	 * @return String 사용자 Unique ID
	 */
	public static String getUniqId(){
		return getLoginVO().getUniqId() == null ? "" : getLoginVO().getUniqId();
	}	

	/**
	 * 사용자 홈페이지를 반환한다.
	 * @return String 사용자 홈페이지
	 */
	public static String getUserHomepage(){
		return getLoginVO().getUserHomepage() == null ? "" : getLoginVO().getUserHomepage();
	}	

	/**
	 * 사용자 소속 그룹ID
	 * @return String 사용자 소속 그룹ID
	 */
	public static String getSgroupId(){
		return getLoginVO().getSgroupId() == null ? "" : getLoginVO().getSgroupId();
	}

	/**
	 * 사용자 소속 그룹명
	 * @return String 사용자 소속 그룹명
	 * @exception Exception
	 */
	public static String getSgroupNm() throws Exception{
		return getLoginVO().getSgroupNm() == null ? "" : getLoginVO().getSgroupNm();
	}

	/**
	 * 사용자 그룹id
	 * @return String 사용자 그룹id
	 */
	public static String getGroupId(){
		return getLoginVO().getGroupId() == null ? "" : getLoginVO().getGroupId();
	}

	/**
	 * 사용자 시스템레벨
	 * @return int 사용자 시스템레벨
	 */
	public int getUserLevel(){
		return getLoginVO().getUserLevel();
	}

	/**
	 * 최종 간편비밀번호 변경일자
	 * @return String 최종 간편비밀번호 변경일자
	 */
	public String getSimplePwChangeDate(){
		return getLoginVO().getSimplePwChangeDate();
	}
	
	/**
	 * 관리자 권한여부 반환
	 * @return boolean
	 */
	public static boolean isRoleAdmin() {
		if (isAuthorized("ROLE_ADMIN"))
			return true;
		else
			return false;
	}

	/**
	 * 최고관리자 권한여부 반환
	 * @return boolean
	 */
	public static boolean isRoleSym() {
		if (isAuthorized("ROLE_SYM"))
			return true;
		else
			return false;
	}
	
	/**
	 * 지정한 권한의 보유여부 반환
	 * @return boolean
	 */
	public static boolean isRole(String roleId) {
		if (isAuthorized(roleId))
			return true;
		else
			return false;
	}	
}
