package egovframework.rfc3.counter.service.impl;

import egovframework.rfc3.counter.vo.CounterVO;
import egovframework.rfc3.office.vo.OfficeVO;

import java.util.List;

/**
 * Contract for visit-counter totals, lists and registration, plus office QR code totals. The shown
 * implementation passes every call straight to CounterDAO without changing it.
 */
public interface CounterService {
	
	/**
	 * 카운터 토탈건수 조회
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	int selectcounterTotCnt(CounterVO vo) throws Exception;
		
	
	/**
	 * 카운터 기본 리스트
	 * @param vo
	 * @return
	 * @throws Exception
	 */	
	List<CounterVO> selectcounterCommonList(CounterVO vo) throws Exception;
	
	/**
	 * 카운터 등록
	 * @param vo
	 * @return
	 * @throws Exception
	 */	
	int insertcounterCommon(CounterVO vo) throws Exception;
	
	/**
	 * 카운터 기간별 리스트
	 * @param vo
	 * @return
	 * @throws Exception
	 */	
	List<CounterVO> selectcountermonthList(CounterVO vo) throws Exception;
	
	
	
	/**
	 * 카운터 기간별 방문 리스트
	 * @param vo
	 * @return
	 * @throws Exception
	 */	
	List<CounterVO> selectcounterdayList(CounterVO vo) throws Exception;
	
	
	

	/**
	 * 오피스 QR코드 집계 조회
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	List<OfficeVO> selectOfficeQrcodeTot(OfficeVO vo) throws Exception;
	
	
	
	
	
	
	
}
