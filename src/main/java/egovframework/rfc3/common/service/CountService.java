package egovframework.rfc3.common.service;

import egovframework.rfc3.common.vo.CommonCountVO;

import java.util.List;

/**
 * Visitor count service; the implementation fills the record id and the date itself before
 * inserting, so callers need not set them.
 */
public interface CountService {

	/**
	 * 접속자 수 총 건수
	 * @param CommonCountVO
	 * @return
	 * @throws Exception
	 */
	public int selectCountTotCnt(CommonCountVO commonCountVO) throws Exception;
	
	/**
	 * 접속자 수 조회
	 * @param CommonCountVO
	 * @return
	 * @throws Exception
	 */
	public List<CommonCountVO> selectCountList(CommonCountVO commonCountVO) throws Exception;
	
	/**
	 * 접속자 수 등록
	 * @param CommonCountVO
	 * @throws Exception
	 */
	public void insertCountInsert(CommonCountVO commonCountVO) throws Exception;

	
}
