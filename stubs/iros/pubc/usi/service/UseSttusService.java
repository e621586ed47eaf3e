// Stand-in for the public-service module's (iros.pubc) usage logging service: writes the result to the application log.
package iros.pubc.usi.service;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import iros.pubc.usc.service.vo.UserCrtfcVO;

public class UseSttusService {

	private static final Log log = LogFactory.getLog(UseSttusService.class);

	public void insertUseSttus(UserCrtfcVO userCrtfcVO) {
		log.info("pubc use: " + userCrtfcVO.getTroblTyCode() + " " + userCrtfcVO.getTroblCn());
	}
}
