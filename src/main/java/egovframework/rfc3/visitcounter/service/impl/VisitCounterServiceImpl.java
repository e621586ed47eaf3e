/*
 * Service bean "VisitCounterService" that forwards every call unchanged to VisitCounterDAO and
 * returns its result. It adds no checks or conversion, and exceptions from the DAO propagate to
 * the caller. CounterManager obtains this bean by that name from the web application context.
 */
package egovframework.rfc3.visitcounter.service.impl;

import egovframework.rfc3.visitcounter.dao.VisitCounterDAO;
import egovframework.rfc3.visitcounter.service.VisitCounterService;
import egovframework.rfc3.visitcounter.vo.BannerCounterVO;
import egovframework.rfc3.visitcounter.vo.VisitCounterVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 방문자 통계관련 VisitCounterService 구현.
 */


@Service("VisitCounterService")
public class VisitCounterServiceImpl extends EgovAbstractServiceImpl implements VisitCounterService {
	
	@Resource (name = "VisitCounterDAO")
	private VisitCounterDAO visitCounterDAO;
	
	@Override
	public List<VisitCounterVO> selectYearCounter (VisitCounterVO counterVO) throws Exception {
		return visitCounterDAO.selectYearCounter(counterVO);	
	}
	
	@Override
	public List<VisitCounterVO> selectWeekCounter (VisitCounterVO counterVO) throws Exception {
		return visitCounterDAO.selectWeekCounter(counterVO);	
	}
	
	@Override
	public List<VisitCounterVO> selectTimeCounter (VisitCounterVO counterVO) throws Exception {
		return visitCounterDAO.selectTimeCounter(counterVO);	
	}
	
	/**
	 * A zero here can mean either no matching rows or a null query result, because the DAO maps
	 * null to 0.
	 */
	@Override
	public int selectIpCounterTotal (VisitCounterVO counterVO) throws Exception {
		return visitCounterDAO.selectIpCounterTotal(counterVO);	
	}
	
	@Override
	public List<VisitCounterVO> selectIpCounter (VisitCounterVO counterVO) throws Exception {
		return visitCounterDAO.selectIpCounter(counterVO);	
	}
	
	@Override
	public List<VisitCounterVO> selectBrowserCounter (VisitCounterVO counterVO) throws Exception {
		return visitCounterDAO.selectBrowserCounter(counterVO);		
	}
	
	@Override
	public List<VisitCounterVO> selectOsCounter (VisitCounterVO counterVO) throws Exception {
		return visitCounterDAO.selectOsCounter(counterVO);
	}
	
	@Override
	public void insertCounter(VisitCounterVO counterVO) throws Exception{
		visitCounterDAO.insertCounter(counterVO);
	}
	
	@Override
	public int visitCounter(VisitCounterVO counterVO) throws Exception{
		return visitCounterDAO.visitCounter(counterVO);
	}
	
	/**
	 * The banner id is assigned by the caller before this point, not here.
	 */
	@Override
	public void insertBannerCounter(BannerCounterVO bannerCounterVO) throws Exception{
		visitCounterDAO.insertBannerCounter(bannerCounterVO);
	}
}
