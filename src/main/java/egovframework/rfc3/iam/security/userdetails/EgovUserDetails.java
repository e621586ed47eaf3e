package egovframework.rfc3.iam.security.userdetails;

import java.util.ArrayList;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;

/**
 * Spring Security 사용자 정보에 로그인 사용자 VO(LoginVO)를 함께 담는다.
 * 권한은 인증 토큰이 가지므로 여기서는 비워 둔다.
 */
public class EgovUserDetails extends User {

	private static final long serialVersionUID = 1L;

	private Object egovUserVO;

	public EgovUserDetails(String username, String password, boolean enabled, Object egovUserVO) {
		super(username, password, enabled, true, true, true, new ArrayList<GrantedAuthority>());
		this.egovUserVO = egovUserVO;
	}

	public Object getEgovUserVO() {
		return egovUserVO;
	}
}
