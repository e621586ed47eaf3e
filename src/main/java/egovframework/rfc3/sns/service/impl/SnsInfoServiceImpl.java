/*
 * Implements SnsInfoService over SnsInfoDAO. It stamps the registration and modification times on
 * the passed SnsInfoVO before inserts and updates, and passes the other calls through unchanged.
 */
package egovframework.rfc3.sns.service.impl;

import egovframework.rfc3.sns.dao.SnsInfoDAO;
import egovframework.rfc3.sns.service.SnsInfoService;
import egovframework.rfc3.sns.vo.SnsInfoVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("SnsInfoService")
public class SnsInfoServiceImpl extends EgovAbstractServiceImpl implements SnsInfoService{

	@Resource(name="SnsInfoDAO")
	private SnsInfoDAO snsInfoDAO;

	@Override
	public int selectSnsInfoCount(SnsInfoVO snsInfoVO) {

		return snsInfoDAO.selectSnsInfoCount( snsInfoVO );
	}

	@Override
	public List<SnsInfoVO> selectSnsInfoList(SnsInfoVO snsInfoVO) {

		return snsInfoDAO.selectSnsInfoList( snsInfoVO );
	}

	@Override
	public SnsInfoVO getSnsInfo(SnsInfoVO snsInfoVO) {

		return snsInfoDAO.getSnsInfo( snsInfoVO );
	}

	@Override
	public void insertSnsInfo(SnsInfoVO snsInfoVO) {
		
		// Two separate Date objects are created, so the registration and modification times can
		// differ by a few milliseconds.
		snsInfoVO.setRegister_dt( new Date() );
		snsInfoVO.setModify_dt( new Date() );
		snsInfoDAO.insertSnsInfo( snsInfoVO );
	}

	@Override
	public void updateSnsInfo(SnsInfoVO snsInfoVO) {

		// Only modify_dt is refreshed. The value object is changed in place, so the caller sees
		// the new time.
		snsInfoVO.setModify_dt( new Date() );
		snsInfoDAO.updateSnsInfo( snsInfoVO );
	}

	@Override
	public void deleteSnsInfo(SnsInfoVO snsInfoVO) {

		snsInfoDAO.deleteSnsInfo( snsInfoVO );
	}

}
