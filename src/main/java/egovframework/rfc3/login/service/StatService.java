package egovframework.rfc3.login.service;

import egovframework.rfc3.login.vo.StatVO;

import java.util.List;

/**
 * Statistics queries for visits and board posts. Every method takes a StatVO that holds both
 * filters and paging; selectBoardDataStatListCnt gives the total row count used to paginate
 * selectBoardDataStatList.
 */
public interface StatService {
	
	/**
	 * 도메인 별 통계 조회
	 * @param statVO
	 * @return
	 * @throws Exception
	 */
	List<StatVO> selectVisitCounterDomainList(StatVO statVO) throws Exception;
	
	/**
	 * 메인통계 카운트
	 * @param statVO
	 * @return
	 * @throws Exception
	 */
	Integer selectVisitCouterMainCnt(StatVO statVO) throws Exception;
	
	/**
	 * 게시판별 게시글 누적 증가수
	 * @param statVO
	 * @return
	 * @throws Exception
	 */
	List<StatVO> selectBoardDataCounterCnt(StatVO statVO) throws Exception;
	
	/**
	 * 메인통계 게시글 수
	 * @param statVO
	 * @return
	 * @throws Exception
	 */
	List<StatVO> selectBoardDataMainCounterCnt(StatVO statVO) throws Exception;
	
	/**
	 * 도메인 게시글 현황 리스트 카운트
	 * @param statVO
	 * @return
	 * @throws Exception
	 */
	Integer selectBoardDataStatListCnt(StatVO statVO) throws Exception;
	
	/**
	 * 도메인 게시글 현황 통계
	 * @param statVO
	 * @return
	 * @throws Exception
	 */
	List<StatVO> selectBoardDataStatList(StatVO statVO) throws Exception;
	
}
