/*
 * Contract for visit and banner statistics. It offers list queries by year, week, time, IP,
 * browser and OS, two single-count queries, and inserts of visit and banner rows. Each method
 * takes a VO that carries either the query criteria or the row to write.
 */
package egovframework.rfc3.visitcounter.service;

import egovframework.rfc3.visitcounter.vo.BannerCounterVO;
import egovframework.rfc3.visitcounter.vo.VisitCounterVO;

import java.util.List;

/**
 * 방문자 통계관련 VisitCounterService Interface 구현.
 */



public interface VisitCounterService {
	
	List<VisitCounterVO> selectYearCounter(VisitCounterVO visitCounterVO) throws Exception; 
	
	void insertCounter(VisitCounterVO visitCounterVO) throws Exception;

	/**
	 * 메소드 설명:selectWeekCounter
	 */
	List<VisitCounterVO> selectWeekCounter(VisitCounterVO visitCounterVO) throws Exception;

	/**
	 * 메소드 설명:selectTimeCounter
	 */
	List<VisitCounterVO> selectTimeCounter(VisitCounterVO visitCounterVO) throws Exception;

	/**
	 * 메소드 설명:selectIpCounterTotal
	 */
	int selectIpCounterTotal(VisitCounterVO visitCounterVO) throws Exception;

	/**
	 * 메소드 설명:selectIpCounter
	 */
	List<VisitCounterVO> selectIpCounter(VisitCounterVO visitCounterVO) throws Exception;

	/**
	 * 메소드 설명:selectBrowserCounter
	 */
	List<VisitCounterVO> selectBrowserCounter(VisitCounterVO visitCounterVO) throws Exception;

	/**
	 * 메소드 설명:selectOsCounter
	 */
	List<VisitCounterVO> selectOsCounter(VisitCounterVO visitCounterVO) throws Exception;

	/**
	 * 메소드 설명:visitCounter
	 */
	int visitCounter(VisitCounterVO visitCounterVO) throws Exception;

	/**
	 * CounterManager.setBannerCounter calls this with a VO whose id it has already drawn from an
	 * id generator.
	 */
	void insertBannerCounter(BannerCounterVO bannerCounterVO) throws Exception;
}
