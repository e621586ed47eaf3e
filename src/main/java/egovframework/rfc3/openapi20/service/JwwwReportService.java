/*
 * Contract for report data reads: a count, a list and a single record chosen by JeventSearchVO,
 * and attached file rows fetched with a JeventFileVO key.
 */
package egovframework.rfc3.openapi20.service;

import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JreportVO;

import java.util.List;

public interface JwwwReportService {

	public int selectReportDataListCnt(JeventSearchVO jeventSearchVO) throws Exception;
	public List<JreportVO> selectReportDataList(JeventSearchVO jeventSearchVO) throws Exception;
	public JreportVO getReportDataInfo(JeventSearchVO jeventSearchVO) throws Exception;
	public List<JeventFileVO> getReportFileInfo(JeventFileVO jeventFileVO) throws Exception;
	
}
