/*
 * Turns the current Spring Security Authentication into a parameter map holding userId, groupId
 * and an authorities list of role strings, and separately compares permission bit masks. Both map
 * builders read the SecurityContextHolder for the calling thread and return null when it holds no
 * authentication. They then choose between the user's granted authorities and fixed fallback
 * roles, based on isSgroup, sgroupGrantApply and isLogin. makeLoginUserMap2 repeats that logic and
 * then appends office codes, while isGranted works only on integer masks.
 */
package egovframework.rfc3.iam.acl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

public class ViewResourceHelper {

	/**
	 * Passes sgroupGrantApply as "true", so the user's real authorities are copied only when
	 * isSgroup is true; otherwise only the fallback roles are used.
	 */
	public static Map makeLoginUserMap(boolean isLogin, boolean isSgroup,
			String groupId) {
		return makeLoginUserMap(isLogin, isSgroup, groupId,"true");
	}

	public static Map makeLoginUserMap(boolean isLogin, boolean isSgroup,
			String groupId, String sgroupGrantApply) {
		Log LOGGER = LogFactory.getLog(ViewResourceHelper.class);
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();

		// Callers must handle the null result returned when the thread's security context has no
		// authentication.
		if (authentication == null) {
			return null;
		}

		Map paramMap = new HashMap();
		Object principal = authentication.getPrincipal();

		// userId comes from getUsername for UserDetails principals and from toString for any other
		// principal.
		if (principal instanceof UserDetails) {
			paramMap.put("userId", ((UserDetails) principal).getUsername());
			LOGGER.info("------------ principal instanceof UserDetails--------------------:"
					+ ((UserDetails) principal).getUsername());
		} else {
			paramMap.put("userId", principal.toString());
			LOGGER.info("------------ principal.toString()--------------------:"
					+ principal.toString());
		}

		paramMap.put("groupId", groupId);
		LOGGER.info("------------ groupId-------------------:" + groupId);

		// The cast requires the authentication's authorities collection to actually be a List.
		List<GrantedAuthority> authorities = (List) authentication
				.getAuthorities();

		List authoritiesList = new ArrayList();

		// sgroupGrantApply must be non-null here. For example, isSgroup false with "true" skips
		// the copy, and isLogin true then gives ROLE_AUTHENTICATED_ANONYMOUSLY and ROLE_ANONYMOUS.
		if (isSgroup || sgroupGrantApply.equals("false")) {

			for (int i = 0; i < authorities.size(); i++) {
				LOGGER.info("------------ authorities.get(i).getAuthority()-------------------:"
						+ authorities.get(i).getAuthority());
				authoritiesList.add(authorities.get(i).getAuthority());

			}
			// The fallback roles are added only when sgroupGrantApply is "false"; with isSgroup
			// true, "true" and zero granted authorities, the list stays empty.
			if ((sgroupGrantApply.equals("false")) && authorities.size() == 0) {
				if (isLogin) {
					authoritiesList.add("ROLE_AUTHENTICATED_ANONYMOUSLY"); // 인증User
					authoritiesList.add("ROLE_ANONYMOUS"); // 인증/비인증 User


				} else {
					authoritiesList.add("ROLE_ANONYMOUS"); // 인증/비인증 User

				}
			}

		} else {

			// The user's granted authorities are ignored entirely on this path; only login state
			// decides the roles.
			if (isLogin) {

				authoritiesList.add("ROLE_AUTHENTICATED_ANONYMOUSLY"); // 인증User
				authoritiesList.add("ROLE_ANONYMOUS"); // 인증/비인증 User

			} else {
				authoritiesList.add("ROLE_ANONYMOUS"); // 인증/비인증 User

			}
		}

		paramMap.put("authorities", authoritiesList);

		return paramMap;
	}



	/**
	 * Builds the same map as makeLoginUserMap, then adds office codes to the authorities list
	 * after the role strings.
	 */
	public static Map makeLoginUserMap2(boolean isLogin, boolean isSgroup,
			String groupId, String sgroupGrantApply, int matchOfficeCnt,String myOfficeCd,
			List<String> matchOfficeList, String authApply) {
		Log LOGGER = LogFactory.getLog(ViewResourceHelper.class);
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();

		if (authentication == null) {
			return null;
		}

		Map paramMap = new HashMap();
		Object principal = authentication.getPrincipal();

		if (principal instanceof UserDetails) {
			paramMap.put("userId", ((UserDetails) principal).getUsername());
			LOGGER.info("------------ principal instanceof UserDetails--------------------:"
					+ ((UserDetails) principal).getUsername());
		} else {
			paramMap.put("userId", principal.toString());
			LOGGER.info("------------ principal.toString()--------------------:"
					+ principal.toString());
		}

		paramMap.put("groupId", groupId);
		LOGGER.info("------------ groupId-------------------:" + groupId);

		List<GrantedAuthority> authorities = (List) authentication
				.getAuthorities();

		List authoritiesList = new ArrayList();

		if (isSgroup || sgroupGrantApply.equals("false")) {

			for (int i = 0; i < authorities.size(); i++) {
				LOGGER.info("------------ authorities.get(i).getAuthority()-------------------:"
						+ authorities.get(i).getAuthority());
				authoritiesList.add(authorities.get(i).getAuthority());

			}
			if ((sgroupGrantApply.equals("false")) && authorities.size() == 0) {
				if (isLogin) {
					authoritiesList.add("ROLE_AUTHENTICATED_ANONYMOUSLY"); // 인증User
					authoritiesList.add("ROLE_ANONYMOUS"); // 인증/비인증 User


				} else {
					authoritiesList.add("ROLE_ANONYMOUS"); // 인증/비인증 User

				}
			}

		} else {

			if (isLogin) {

				authoritiesList.add("ROLE_AUTHENTICATED_ANONYMOUSLY"); // 인증User
				authoritiesList.add("ROLE_ANONYMOUS"); // 인증/비인증 User

			} else {
				authoritiesList.add("ROLE_ANONYMOUS"); // 인증/비인증 User

			}
		}


		//부서 매칭 및 권한조건이 충족인 경우 부서코드를 ROLE에 추가.
		if (matchOfficeCnt > 0) {
			// myOfficeCd is added as given whenever matchOfficeCnt is positive, without the null
			// or empty check applied to list entries below.
			authoritiesList.add(myOfficeCd);

			// The extra codes need authApply to be exactly "true". For example, count 1,
			// myOfficeCd "A", list ["B", "", null] and "true" give A and then B.
			if(matchOfficeList != null && matchOfficeList.size() >0
					&& authApply != null && !authApply.equals("") && authApply.equals("true") ) {
				for (int i = 0; i < matchOfficeList.size(); i++) {
					String matchOfficeCd = matchOfficeList.get(i);
					if(matchOfficeCd != null && !matchOfficeCd.equals("") ) {
						authoritiesList.add(matchOfficeCd);
					}
				}
			}
		}

		paramMap.put("authorities", authoritiesList);

		return paramMap;
	}


	/**
	 * Returns true if any required mask equals foundMask, or is non-zero with all of its bits set
	 * in foundMask. Example: found 3, required 1 gives 3&1=1, so true.
	 * Found 1, required 3 gives 1&3=1, not 3, so false. An empty list returns false. Every element must
	 * be a non-null Integer.
	 */
	public static boolean isGranted(int foundMask, List requiredPermissionList) {
		LogFactory.getLog(ViewResourceHelper.class);

		for (int i = 0; i < requiredPermissionList.size(); i++) {
			int presentMask = (Integer) requiredPermissionList.get(i);

			// A required mask of 0 matches only a found mask of 0: found 0 with required 0 gives
			// true, while found 5 with required 0 gives false.
			if ((foundMask == presentMask)
					|| (presentMask != 0 && (foundMask & presentMask) == presentMask)) {
				return true;
			}
		}

		return false;
	
	}
}
