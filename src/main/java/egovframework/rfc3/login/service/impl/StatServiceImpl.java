/*
 * Spring service bean named StatService that answers every statistics query by passing the
 * caller's StatVO unchanged to StatDAO and returning its result, with no checks or transformation
 * of its own.
 */
package egovframework.rfc3.login.service.impl;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.login.dao.StatDAO;
import egovframework.rfc3.login.service.StatService;
import egovframework.rfc3.login.vo.StatVO;
import egovframework.rte.fdl.cmmn.AbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 통계를 처리하는 서비스 인터페이스 구현 클래스
 *
 * @see egovframework.rte.fdl.cmmn.AbstractServiceImpl
 */
@Service("StatService")
public class StatServiceImpl extends AbstractServiceImpl implements StatService {

	/**
	 * Injected by bean name, so the DAO bean must be registered as StatDAO.
	 */
	@Resource(name="StatDAO")
    private StatDAO statDAO;

	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;

	public StatServiceImpl() {
	}

	@Override
	public List<StatVO> selectVisitCounterDomainList(StatVO statVO) throws Exception {
		return statDAO.selectVisitCounterDomainList(statVO);
	}
	
	@Override
	public Integer selectVisitCouterMainCnt(StatVO statVO) throws Exception {
		return statDAO.selectVisitCouterMainCnt(statVO);
	}
	
	@Override
	public List<StatVO> selectBoardDataCounterCnt(StatVO statVO) throws Exception {
		return statDAO.selectBoardDataCounterCnt(statVO);
	}
	
	@Override
	public List<StatVO> selectBoardDataMainCounterCnt(StatVO statVO) throws Exception {
		return statDAO.selectBoardDataMainCounterCnt(statVO);
	}
	
	/**
	 * Total row count for the status list. StatController calls it before selectBoardDataStatList
	 * to size and clamp paging, so both queries should filter on the same StatVO fields.
	 */
	@Override
	public Integer selectBoardDataStatListCnt(StatVO statVO) throws Exception {
		return statDAO.selectBoardDataStatListCnt(statVO);
	}
	
	@Override
	public List<StatVO> selectBoardDataStatList(StatVO statVO) throws Exception {
		return statDAO.selectBoardDataStatList(statVO);
	}
	
}
