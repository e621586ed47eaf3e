package egovframework.rfc3.common.util;

import javax.servlet.http.HttpServletRequest;

/**
 * 클라이언트(접속자) 정보
 */
public class EgovClntInfo {

	/** 접속자 IP */
	public static String getClntIP(HttpServletRequest request) {
		return request.getRemoteAddr();
	}
}
