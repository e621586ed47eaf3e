/*
 * Service for visitor-count records, built on one DAO and one id generator. Reads and totals go
 * straight to the DAO. Before an insert is written, the record gets a new id from the generator
 * and the current time.
 */
package egovframework.rfc3.common.service.impl;

import egovframework.rfc3.common.dao.RfcCommonCountDAO;
import egovframework.rfc3.common.service.CountService;
import egovframework.rfc3.common.vo.CommonCountVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("CountService")
public class CountServiceImpl extends EgovAbstractServiceImpl implements CountService  {
	@Resource(name = "RfcCommonCountDAO")
	private RfcCommonCountDAO rfcCommonCountDAO;
	
	@Resource(name = "RFCCommonCountGnrService")
	private EgovIdGnrService egovIdgenCommonCountService;
	
	/**
	 * 접속자 수 총 건수
	 * @param CommonCountVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public int selectCountTotCnt(CommonCountVO commonCountVO) throws Exception {
		return rfcCommonCountDAO.selectCountTotCnt(commonCountVO);
	}
	
	/**
	 * 접속자 수 조회
	 * @param CommonCountVO
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<CommonCountVO> selectCountList(CommonCountVO commonCountVO)
			throws Exception {
		return rfcCommonCountDAO.selectCountList(commonCountVO);
	}
	
	/**
	 * 접속자 수 등록
	 * @param CommonCountVO
	 * @throws Exception
	 */
	@Override
	public void insertCountInsert(CommonCountVO commonCountVO) throws Exception {
		// The id always comes from the injected generator, so any id the caller already set on the
		// VO is overwritten.
		commonCountVO.setCount_id(egovIdgenCommonCountService.getNextLongId());	
		// The timestamp is the server clock at insert time and replaces any date the caller
		// supplied.
		commonCountVO.setCount_date(new Date());
		rfcCommonCountDAO.insertCountInsert(commonCountVO);
	}
}
