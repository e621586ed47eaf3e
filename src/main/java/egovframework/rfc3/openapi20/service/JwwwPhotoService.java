/*
 * Contract for photo data reads: a count, a list and a single record chosen by JeventSearchVO, and
 * attached file rows fetched with a JeventFileVO key.
 */
package egovframework.rfc3.openapi20.service;

import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JphotoVO;

import java.util.List;

public interface JwwwPhotoService {

	public int selectPhotoDataListCnt(JeventSearchVO jeventSearchVO) throws Exception;
	public List<JphotoVO> selectPhotoDataList(JeventSearchVO jeventSearchVO) throws Exception;
	public JphotoVO getPhotoDataInfo(JeventSearchVO jeventSearchVO) throws Exception;
	public List<JeventFileVO> getPhotoFileInfo(JeventFileVO jeventFileVO) throws Exception;
	
}
