/*
 * Contract for event data reads: a count, a list and one record, each selected by the same
 * JeventSearchVO criteria.
 */
package egovframework.rfc3.openapi20.service;

import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JeventVO;

import java.util.List;

public interface JwwwEventService {

	public int selectEventDataListCnt(JeventSearchVO jeventSearchVO) throws Exception;
	public List<JeventVO> selectBoardDataList(JeventSearchVO jeventSearchVO) throws Exception;
	public JeventVO getEventDataInfo(JeventSearchVO jeventSearchVO) throws Exception;
	
}
