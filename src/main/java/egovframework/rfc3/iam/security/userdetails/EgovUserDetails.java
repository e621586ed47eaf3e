package egovframework.rfc3.iam.security.userdetails;

import java.util.ArrayList;
import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;

/**
 * Spring Security 사용자 정보에 로그인 사용자 VO(LoginVO)를 함께 담는다.
 * 권한은 인증 토큰이 가지므로 보통은 비워 두고, 아이디/비밀번호 인증(EgovUserDetailsService)에서만 함께 담는다.
 */
public class EgovUserDetails extends User {

	private static final long serialVersionUID = 1L;

	private Object egovUserVO;

	public EgovUserDetails(String username, String password, boolean enabled, Object egovUserVO) {
		this(username, password, enabled, egovUserVO, new ArrayList<GrantedAuthority>());
	}

	/** with the user's roles, for the user name and password check (EgovUserDetailsService) */
	public EgovUserDetails(String username, String password, boolean enabled, Object egovUserVO, Collection<GrantedAuthority> authorities) {
		super(username, password, enabled, true, true, true, authorities);
		this.egovUserVO = egovUserVO;
	}

	public Object getEgovUserVO() {
		return egovUserVO;
	}
}
