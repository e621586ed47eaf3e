/*
 * Implements CounterService as the Spring bean "CounterService". Every method passes its value
 * object straight to CounterDAO and returns the DAO's result unchanged, with no checks,
 * transformation or extra state. DomainDAO and SiteGroupDAO are also injected by bean name.
 */
package egovframework.rfc3.counter.service.impl;

import egovframework.rfc3.counter.dao.CounterDAO;
import egovframework.rfc3.counter.vo.CounterVO;
import egovframework.rfc3.iam.dao.DomainDAO;
import egovframework.rfc3.iam.dao.SiteGroupDAO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 
 * @Class Name : CounterServiceImpl.java
 * @Description : Counter BLL Implement
 *
 */

@Service("CounterService")
public class CounterServiceImpl   extends EgovAbstractServiceImpl
implements CounterService { 
	
	@Resource(name="CounterDAO")
	private CounterDAO counterDAO;	
	
	@Resource(name="DomainDAO")	
	private DomainDAO domainDAO;

	@Resource(name="SiteGroupDAO")	
	private SiteGroupDAO siteGroupDAO;	
	
	
	/**
	 * 카운터 전체 카운트
	 */
	@Override
	public int selectcounterTotCnt(CounterVO vo) throws Exception {
		// The count comes straight from the DAO; any null or exception raised there reaches the
		// caller unchanged.
		return counterDAO.selectcounterTotCnt(vo);
	}
	
	/**
	 * 카운터 기본 리스트
	 */	
	@Override
	public List<CounterVO> selectcounterCommonList(CounterVO vo)
			throws Exception {
		return counterDAO.selectcounterCommonList(vo);
	}	
	
	
	/**
	 * 카운터 등록
	 */
	@Override
	public int  insertcounterCommon(CounterVO vo)
			throws Exception {
		// Returns the DAO's insert result as is, with no check on how many rows were written.
		return counterDAO.insertcounterCommon(vo);
	}
	
	
	/**
	 * 카운터 기간별 리스트
	 */
	@Override
	public List<CounterVO> selectcountermonthList(CounterVO vo)
			throws Exception {
		return counterDAO.selectcountermonthList(vo);
	}
	
	
	
	
	
	/**
	 * 카운터 기간별 방문 리스트
	 */
	@Override
	public List<CounterVO> selectcounterdayList(CounterVO vo)
			throws Exception {
		return counterDAO.selectcounterdayList(vo);
	}
	
	
	
	@Override
	public List<OfficeVO> selectOfficeQrcodeTot(OfficeVO vo)
			throws Exception {
		// The office QR code totals go through the counter DAO, which runs the OfficeDAO
		// statement.
		return counterDAO.selectOfficeQrcodeTot(vo); 
	}

	
	

	
	
	
	
	
	

}
