package egovframework.rfc3.iam.security.userdetails;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;

/**
 * Loads a staff member or member and the roles granted to them for /j_spring_security_check,
 * where the login controllers hand a user on after checking the password.
 */
public class EgovUserDetailsService implements UserDetailsService {

	@Resource(name = "RFCLoginService")
	private RFCLoginService loginService;

	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
		LoginVO loginVO;
		List<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>();
		try {
			loginVO = loginService.getLoginUserInfoTotSome(username);
			if (loginVO != null) {
				for (String role : loginService.getLoginUserAuthor(username)) {
					authorities.add(new GrantedAuthorityImpl(role));
				}
			}
		} catch (Exception e) {
			throw new UsernameNotFoundException(username, e);
		}
		if (loginVO == null || authorities.isEmpty()) {
			throw new UsernameNotFoundException(username);
		}
		return new EgovUserDetails(loginVO.getId(), loginVO.getPassword(), "P".equals(loginVO.getSttusCode()), loginVO, authorities);
	}
}
