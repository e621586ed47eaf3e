package egovframework.rfc3.layout.service;

import egovframework.rfc3.layout.vo.LayoutBackUpVO;
import egovframework.rfc3.layout.vo.LayoutVO;

import java.util.List;

/**
 * Implemented by the bean "LayoutService". Int results are passed straight up from the DAO's
 * update and delete calls; the two count methods instead return the count query's value.
 * selectLayoutListDwr builds its own filter from sgroupId and domainId, with layoutSid 0.
 * selectLayoutContentsList, selectLayoutDomainCopyList and selectLayoutListDwr all run the same
 * statement as selectLayoutVO, returning every matching row. updateLayoutBackUp first resets the
 * layout and then applies the backup, and returns only the apply step's count. Nothing here checks
 * for null or empty input; such values reach the SQL map unchanged.
 */
public interface LayoutService {


	/**
	 * 템플릿 레이아웃을 추가한다.
	 * @param layoutVO - 등록할 정보가 담긴 LayoutVO
	 * @return 등록 결과
	 * @exception Exception
	 */
	public int insertLayout(LayoutVO layoutVO) throws Exception;

	/**
	 * 리스트 총 갯수를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return int형 등록된 리스트 총 갯수
	 * @exception Exception
	 */
	public int selectLayoutTotCnt(LayoutVO layoutVO) throws Exception;

	/**
	 * 레이아웃 리스트를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return 조회된 레이아웃 정보
	 * @exception Exception
	 */
	public List<LayoutVO> selectLayoutList(LayoutVO layoutVO) throws Exception;

	/**
	 * 레이아웃 정보를 삭제한다.
	 * @param layoutVO - 삭제할 정보가 담긴 LayoutVO
	 * @return 삭제 결과
	 * @exception Exception
	 */
	public int deleteLayout(LayoutVO layoutVO) throws Exception;

	/**
	 * 레이아웃 정보를 삭제한다.(Domain 전부)
	 * @param domainId - 지울 레이아웃 domain id
	 * @return 삭제 결과
	 * @exception Exception
	 */
	public int deleteAllLayoutToDomain(String domainId) throws Exception;

	/**
	 * 레이아웃의 상세내용을 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return LayoutVO - 조회한 레이아웃 정보
	 * @exception Exception
	 */
	public LayoutVO selectLayoutVO(LayoutVO layoutVO) throws Exception;


	/**
	 * 레이아웃 정보를 수정하여 저장한다.
	 * @param layoutVO - 수정할 정보가 담긴 LayoutVO
	 * @return 저장 결과
	 * @exception Exception
	 */
	public int updateLayout(LayoutVO layoutVO) throws Exception;

	/**
	 * 레이아웃을 조회한다.(sgroup, domain 기준)
	 * @param sgroupId - 조회할 sgroup id
	 * @param domainId - 조회할 domain id
	 * @return List<LayoutVO>
	 * @exception Exception
	 */
	public List<LayoutVO> selectLayoutListDwr(String sgroupId, String domainId) throws Exception;

	/**
	 * 레이아웃 리스트를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return List<LayoutVO> - 조회한 레이아웃 정보
	 * @exception Exception
	 */
	public List<LayoutVO> selectLayoutContentsList(LayoutVO layoutVO) throws Exception;


	/**
	 * 레이아웃의 content를 수정한다.
	 * @param layoutVO - 수정할 정보가 담긴 LayoutVO
	 * @return int - 성공실패
	 * @exception Exception
	 */
	public int updateLayoutContents(LayoutVO layoutVO) throws Exception;


	/**
	 * 백업 리스트 총 갯수를 조회한다.
	 * @param layoutBackUpVO - 조회할 정보가 담긴 LayoutBackUpVO
	 * @return int형 등록된 리스트 총 갯수
	 * @exception Exception
	 */
	public int selectLayoutBackUpTotCnt(LayoutBackUpVO layoutBackUpVO) throws Exception;

	/**
	 * 백업 레이아웃 리스트를 조회한다.
	 * @param layoutBackUpVO - 조회할 정보가 담긴 LayoutBackUpVO
	 * @return List<LayoutBackUpVO> - 조회된 레이아웃 정보
	 * @exception Exception
	 */
	public List<LayoutBackUpVO> selectLayoutBackUpList(LayoutBackUpVO layoutBackUpVO) throws Exception;

	/**
	 * 백업 레이아웃의 상세정보를 가져온다.
	 * @param layoutBackUpVO - 상세 조회할 LayoutBackUpVO(일련번호)
	 * @return LayoutBackUpVO - 조회된 레이아웃 백업 정보(상세)
	 * @exception Exception
	 */
	public LayoutBackUpVO selectLayoutBackUpVO(LayoutBackUpVO layoutBackUpVO) throws Exception;

	/**
	 * 템플릿 레이아웃을 백업한다.
	 * @param layoutBackUpVO - 등록할 정보가 담긴 LayoutBackUpVO
	 * @return 등록 결과
	 * @exception Exception
	 */
	public int insertBackUpLayout(LayoutBackUpVO layoutBackUpVO) throws Exception;

	/**
	 * 백업된 레이아웃 정보로 업데이트한다.
	 * @param layoutBackUpVO - 백업레이아웃정보
	 * @return 업데이트 결과 반환
	 * @exception Exception
	 */
	public int updateLayoutBackUp(LayoutBackUpVO layoutBackUpVO) throws Exception;

	/**
	 * 복사할 레이아웃 리스트를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return List<LayoutVO> - 조회한 레이아웃 정보
	 * @exception Exception
	 */
	public List<LayoutVO> selectLayoutCopyList(LayoutVO layoutVO) throws Exception;

	/**
	 * 레이아웃 정보를 수정하여 저장한다.
	 * @param layoutVO - 수정할 정보가 담긴 LayoutVO
	 * @return 저장 결과
	 * @exception Exception
	 */
	public int updateLayoutcopy(LayoutVO layoutVO) throws Exception;

	/**
	 * 도메인 복사용 레이아웃 리스트를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return List<LayoutVO> - 조회한 레이아웃 정보
	 * @exception Exception
	 */
	public List<LayoutVO> selectLayoutDomainCopyList(LayoutVO layoutVO) throws Exception;

}
