/*
 * Data access for visit and banner statistics. Each method passes the given VO as the parameter of
 * one named statement in the "visitCounterDAO" SQL map. Inserts and lists use the inherited insert
 * and list helpers, and the two single-count queries use the Spring iBATIS template directly. It
 * is registered as bean "VisitCounterDAO", the name VisitCounterServiceImpl injects.
 */
package egovframework.rfc3.visitcounter.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.visitcounter.vo.BannerCounterVO;
import egovframework.rfc3.visitcounter.vo.VisitCounterVO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 방문자 통계관련 VisitCounterDAO 구현.
 */


@Repository("VisitCounterDAO")
public class VisitCounterDAO extends RfcCMSAbstractDAO {
	/**
	 * Records one visit row from the VO's fields; it returns nothing, so a failure reaches the
	 * caller only as an exception.
	 */
	public void insertCounter(VisitCounterVO visitCounterVO) throws Exception{
		insert("visitCounterDAO.insertVisitCounter", visitCounterVO);
	}
	
	/**
	 * 메소드 설명:selectYearCounter
	 */
	@SuppressWarnings("unchecked")
	public List<VisitCounterVO> selectYearCounter(VisitCounterVO visitCounterVO) throws Exception {
		return list("visitCounterDAO.selectYearVisitCounter",visitCounterVO);	
	}
	
	/**
	 * 메소드 설명:selectWeekCounter
	 */
	@SuppressWarnings("unchecked")
	public List<VisitCounterVO> selectWeekCounter(VisitCounterVO visitCounterVO) throws Exception {
		return list("visitCounterDAO.selectWeekVisitCounter",visitCounterVO);	
	}
	
	/**
	 * 메소드 설명:selectTimeCounter
	 */
	@SuppressWarnings("unchecked")
	public List<VisitCounterVO> selectTimeCounter(VisitCounterVO visitCounterVO) throws Exception {
		return list("visitCounterDAO.selectTimeVisitCounter",visitCounterVO);	
	}	

	/**
	 * 메소드 설명:selectIpCounterTotal
	 */
	public int selectIpCounterTotal(VisitCounterVO visitCounterVO) throws Exception {
		// queryForObject yields null when the statement returns no row, and that is reported as 0;
		// any other result must be an Integer or the cast fails.
		Object returnObj = getSqlMapClientTemplate().queryForObject("visitCounterDAO.selectIpVisitCounterTotal",visitCounterVO);	
		if(returnObj == null){
			return 0;
		}else{
			return ((Integer) returnObj).intValue();
		}
	}
	
	/**
	 * 메소드 설명:selectIpCounter
	 */
	@SuppressWarnings("unchecked")
	public List<VisitCounterVO> selectIpCounter(VisitCounterVO visitCounterVO) throws Exception {
		return list("visitCounterDAO.selectIpVisitCounter",visitCounterVO);	
	}	
	
	/**
	 * 메소드 설명:selectBrowserCounter
	 */
	@SuppressWarnings("unchecked")
	public List<VisitCounterVO> selectBrowserCounter(VisitCounterVO visitCounterVO) throws Exception {
		return list("visitCounterDAO.selectBrowserVisitCounter",visitCounterVO);	
	}
	
	/**
	 * 메소드 설명:selectOsCounter
	 */
	@SuppressWarnings("unchecked")
	public List<VisitCounterVO> selectOsCounter(VisitCounterVO visitCounterVO) throws Exception {
		return list("visitCounterDAO.selectOsVisitCounter",visitCounterVO);	
	}
	
	/**
	 * 메소드 설명:visitCounter
	 */
	public int visitCounter(VisitCounterVO visitCounterVO) throws Exception{
		// Same null-to-zero handling as selectIpCounterTotal, applied to the
		// "visitCounterDAO.visitCounter" statement.
		Object returnObj = getSqlMapClientTemplate().queryForObject("visitCounterDAO.visitCounter", visitCounterVO);
		if(returnObj == null){
			return 0;
		}else{
			return ((Integer) returnObj).intValue();
		}
	}
	
	/**
	 * Writes one banner click row; CounterManager fills the VO, including its id, before calling
	 * this through the service.
	 */
	public void insertBannerCounter (BannerCounterVO bannerCounterVO) throws Exception{
		insert("visitCounterDAO.insertBannerCounter", bannerCounterVO);
	}
	
	
}
