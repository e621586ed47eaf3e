/*
 * Runs two statements in the RFCLoginDAO namespace, each taking a LoginVO as its parameter and
 * casting the single result row to an EgovMap.
 */
package egovframework.rfc3.login.dao;

import egovframework.rfc3.common.dao.RfcJDCIAMAbstractDAO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rte.psl.dataaccess.util.EgovMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("RFCJdcIamDAO")
public class JdcIamDAO extends RfcJDCIAMAbstractDAO {

	protected static final Log log = LogFactory.getLog(JdcIamDAO.class);
	
	public EgovMap jdcIamEnc(LoginVO vo){
		return (EgovMap) selectByPk("RFCLoginDAO.jdcIamEnc",vo);
	}

	/**
	 * Uses the same parameter and result shape as jdcIamEnc; only the statement id is different.
	 */
	public EgovMap getJdcIam(LoginVO vo){
		return (EgovMap) selectByPk("RFCLoginDAO.getJdcIam",vo);
	}
	
	
	
}
