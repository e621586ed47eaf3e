/*
 * Contract for two parallel sets of reads, news and open-board. Each set offers a count, a list,
 * one record and attached file rows, all keyed by JeventSearchVO except the file lookups.
 */
package egovframework.rfc3.openapi20.service;

import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JnewsVO;

import java.util.List;

public interface JwwwNewnService {

	public int selectNewsDataListCnt(JeventSearchVO jeventSearchVO) throws Exception;
	public List<JnewsVO> selectNewsDataList(JeventSearchVO jeventSearchVO) throws Exception;
	public JnewsVO getNewsDataInfo(JeventSearchVO jeventSearchVO) throws Exception;
	/**
	 * File lookups take a JeventFileVO rather than the search object, so callers build that key
	 * separately.
	 */
	public List<JeventFileVO> getNewsFileInfo(JeventFileVO jeventFileVO) throws Exception;

	public int selectOpenBoardDataListCnt(JeventSearchVO jeventSearchVO) throws Exception;
	public List<JnewsVO> selectOpenBoardDataList(JeventSearchVO jeventSearchVO) throws Exception;
	public JnewsVO getOpenBoardDataInfo(JeventSearchVO jeventSearchVO) throws Exception;
	public List<JeventFileVO> getOpenBoardFileInfo(JeventFileVO jeventFileVO) throws Exception;
	
}
