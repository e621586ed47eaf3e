// Stand-in for the public-service module's (iros.pubc) authentication service: the module is not installed, so no request passes.
package iros.pubc.usc.service;

import javax.servlet.http.HttpServletRequest;

import iros.pubc.usc.service.vo.UserCrtfcVO;

public class UserCrtfcProcessService {

	public UserCrtfcVO userCrtfcProcess(HttpServletRequest request) {
		UserCrtfcVO vo = new UserCrtfcVO();
		vo.setTroblTyCode("01");
		vo.setTroblCn("public-service authentication module (iros.pubc) not installed");
		return vo;
	}
}
