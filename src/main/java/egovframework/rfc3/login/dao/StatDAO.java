/*
 * Runs visit-counter and board-data statistics statements in the StatDAO namespace, each taking a
 * StatVO as its filter. Each method returns either a list of StatVO rows or a single count. The
 * two count methods turn a null query result into 1.
 */
package egovframework.rfc3.login.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.login.vo.StatVO;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("StatDAO")
public class StatDAO extends RfcCMSAbstractDAO {

	protected static final Log log = LogFactory.getLog(StatDAO.class); 
	
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@SuppressWarnings("unchecked") 
	public List<StatVO> selectVisitCounterDomainList (StatVO model) throws Exception {
		
		return (List<StatVO>) list("StatDAO.selectVisitCounterDomainList", model);
	}
	
	/**
	 * When the query yields null, the method returns 1. Any other result is cast to Integer, and a
	 * value of another type throws ClassCastException.
	 */
	public Integer selectVisitCouterMainCnt(StatVO model) throws Exception {
		Object countObj = getSqlMapClientTemplate().queryForObject("StatDAO.selectVisitCouterMainCnt", model);
		if(countObj==null){
			return 1;
		}else{
			return (Integer) countObj;	
		}
	}
	
	/**
	 * Returns the list without a cast, so the element type depends on the statement's result
	 * mapping.
	 */
	public List<StatVO> selectBoardDataCounterCnt(StatVO model) throws Exception {
		
		
		return list("StatDAO.selectBoardDataCounterCnt", model);
	}
	
	
	public List<StatVO> selectBoardDataMainCounterCnt(StatVO model) throws Exception {
		
		return list("StatDAO.selectBoardDataMainCounterCnt", model);
	}
	
	/**
	 * Follows the same null-to-1 rule as selectVisitCouterMainCnt: no result gives 1, while a
	 * returned 0 stays 0.
	 */
	public Integer selectBoardDataStatListCnt(StatVO model) throws Exception {
		Object countObj = getSqlMapClientTemplate().queryForObject("StatDAO.selectBoardDataStatListCnt", model);
		if(countObj==null){
			return 1;
		}else{
			return (Integer) countObj;	
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public List<StatVO> selectBoardDataStatList (StatVO model) throws Exception{

		return (List<StatVO>) list("StatDAO.selectBoardDataStatList", model);
	}
	
	
	
	
	
}
