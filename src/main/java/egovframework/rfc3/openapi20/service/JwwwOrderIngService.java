/*
 * Contract for ordering data reads: a count, a list and one record selected by JeventSearchVO
 * criteria, plus file rows looked up through a separate JeventFileVO key.
 */
package egovframework.rfc3.openapi20.service;

import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JorderingVO;

import java.util.List;

public interface JwwwOrderIngService {

	public int selectOrderingDataListCnt(JeventSearchVO jorderingSearchVO) throws Exception;
	public List<JorderingVO> selectOrderingDataList(JeventSearchVO jorderingSearchVO) throws Exception;
	public JorderingVO getOrderingDataInfo(JeventSearchVO jorderingSearchVO) throws Exception;
	public List<JeventFileVO> getOrderingFileInfo(JeventFileVO jeventFileVO) throws Exception;
	
}
