/*
 * Reads and writes visit-counter data with iBatis statements from the counterDAO namespace. It
 * also runs one statement from the OfficeDAO namespace. Each method passes its value object
 * unchanged as the statement parameter and casts the untyped result to the declared type.
 */
package egovframework.rfc3.counter.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.counter.vo.CounterVO;
import egovframework.rfc3.office.vo.OfficeVO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * The bean name "CounterDAO" is the name that CounterServiceImpl injects by, so both must change
 * together.
 */
@Repository("CounterDAO")
public class CounterDAO extends RfcCMSAbstractDAO {
	
	/**
	 * 카운터 총건수 조회
	 */	
	public int selectcounterTotCnt(CounterVO vo) throws Exception {
		// The result is cast to Integer and then unboxed to int, so a null result from the query
		// would throw a NullPointerException here.
		return (Integer) getSqlMapClientTemplate().queryForObject(
				"counterDAO.selectcounterTotCnt", vo);
	}
	
	
	/**
	 * 카운터 리스트 조회
	 */
	 @SuppressWarnings("unchecked")
	public List<CounterVO> selectcounterCommonList(CounterVO vo) throws Exception {
		 return (List<CounterVO>)list("counterDAO.selectcounterCommonList",vo);
	}
	 
	 /**
	 * 카운터 등록
	 */
	 @SuppressWarnings("unchecked")
	public int insertcounterCommon(CounterVO vo) throws Exception {
		 // The insert runs through update(), and its result is returned boxed as an Integer.
		 return (Integer)update("counterDAO.insertcounterCommon",vo);
	}	 
	 

	
	
	 @SuppressWarnings("unchecked")
	 public List<CounterVO> selectcountermonthList(CounterVO vo) throws Exception {
		 return (List<CounterVO>)list("counterDAO.selectcountermonthList",vo);
	 }
	 
	
	
	
	/**
	 * 카운터 일별 방문 리스트 조회
	 */
	 @SuppressWarnings("unchecked")
	 public List<CounterVO> selectcounterdayList(CounterVO vo) throws Exception {
		 return (List<CounterVO>)list("counterDAO.selectcounterdayList",vo);
	 }	
	
	
	     
	 
	 @SuppressWarnings("unchecked")
	 public List<OfficeVO> selectOfficeQrcodeTot(OfficeVO vo) throws Exception {
		 // Runs a statement from the OfficeDAO namespace and not counterDAO, so that statement's
		 // mapping must stay loaded for this call to work.
		 return (List<OfficeVO>)list("OfficeDAO.selectOfficeQrcodeTot",vo);
	 }	    
	 
	 
	 
	 

}
