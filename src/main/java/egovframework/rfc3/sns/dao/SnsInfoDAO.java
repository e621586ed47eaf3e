/*
 * Maps SNS account information to named SQL map statements in the snsInfoDAO namespace, with one
 * SnsInfoVO serving as both criteria and record.
 */
package egovframework.rfc3.sns.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.sns.vo.SnsInfoVO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("SnsInfoDAO")
public class SnsInfoDAO extends RfcCMSAbstractDAO {

	public int selectSnsInfoCount( SnsInfoVO snsInfoVO ){
		Object obj = getSqlMapClientTemplate().queryForObject( "snsInfoDAO.selectSnsInfoCount", snsInfoVO );
		// A null result is reported as 1, not 0.
		if( obj == null ) return 1;
		return (Integer)obj;
	}

	@SuppressWarnings("unchecked")
	public List<SnsInfoVO> selectSnsInfoList( SnsInfoVO snsInfoVO ){
		return list( "snsInfoDAO.selectSnsInfoList", snsInfoVO );
	}

	public SnsInfoVO getSnsInfo( SnsInfoVO snsInfoVO ) {
		return (SnsInfoVO)selectByPk( "snsInfoDAO.getSnsInfo", snsInfoVO );
	}

	public void insertSnsInfo( SnsInfoVO snsInfoVO ){
		insert( "snsInfoDAO.insertSnsInfo", snsInfoVO );
	}

	public void updateSnsInfo( SnsInfoVO snsInfoVO ){
		update( "snsInfoDAO.updateSnsInfo", snsInfoVO );
	}

	public void deleteSnsInfo( SnsInfoVO snsInfoVO ){
		delete( "snsInfoDAO.deleteSnsInfo", snsInfoVO );
	}
}
