package egovframework.rfc3.layout.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.layout.vo.LayoutBackUpVO;
import egovframework.rfc3.layout.vo.LayoutVO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("LayoutDAO")
public class LayoutDAO extends RfcCMSAbstractDAO {

	/**
	 * 템플릿 레이아웃을 추가한다.
	 * @param layoutVO - 등록할 정보가 담긴 LayoutVO
	 * @return 등록 결과
	 * @exception Exception
	 */
	public int insertLayout(LayoutVO layoutVO) throws Exception {
		// Insert statements run through update(), and its int result is returned as is.
		return update("LayoutDAO.insertLayout", layoutVO);
	}

	/**
	 * 리스트 총 갯수를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return int형 등록된 리스트 총 갯수
	 * @exception Exception
	 */
	public int selectLayoutTotCnt(LayoutVO layoutVO) throws Exception {
		// The cast unboxes an Integer, so a null count result would throw NullPointerException
		// here.
		return (Integer) getSqlMapClientTemplate().queryForObject("LayoutDAO.selectLayoutTotCnt", layoutVO);
	}

	/**
	 * 레이아웃 리스트를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return 조회된 레이아웃 정보
	 * @exception Exception
	 */
	public List<LayoutVO> selectLayoutList(LayoutVO layoutVO) throws Exception {
		return list("LayoutDAO.selectLayoutList", layoutVO);
	}

	/**
	 * 레이아웃 정보를 삭제한다.
	 * @param layoutVO - 삭제할 정보가 담긴 LayoutVO
	 * @return 삭제 결과
	 * @exception Exception
	 */
	public int deleteLayout(LayoutVO layoutVO) throws Exception {
		return delete("LayoutDAO.deleteLayout", layoutVO);
	}

	/**
	 * 레이아웃 정보를 삭제한다.
	 * @param domainId - 삭제할 정보가 담긴 Domain ID
	 * @return 삭제 결과
	 * @exception Exception
	 */
	public int deleteAllLayoutToDomain(String domainId) throws Exception {
		return delete("LayoutDAO.deleteAllLayoutToDomain", domainId);
	}

	/**
	 * 레이아웃의 상세내용을 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return LayoutVO - 조회한 레이아웃 정보
	 * @exception Exception
	 */
	public LayoutVO selectLayoutVO(LayoutVO layoutVO) throws Exception {
		// The statement LayoutDAO.selectLayoutVO is also run as a list by
		// selectLayoutDomainCopyList and selectLayoutListDwr. Changing its filters or columns
		// changes all three.
		return (LayoutVO) selectByPk("LayoutDAO.selectLayoutVO", layoutVO);
	}

	/**
	 * 도메인 복사용 레이아웃 리스트를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return List<LayoutVO> - 조회한 레이아웃 정보
	 * @exception Exception
	 */
	public List<LayoutVO> selectLayoutDomainCopyList(LayoutVO layoutVO) throws Exception {
		// Runs the single-layout statement as a list, so every row matching the VO's filters is
		// returned.
		return list("LayoutDAO.selectLayoutVO", layoutVO);
	}

	/**
	 * 레이아웃 정보를 수정하여 저장한다.
	 * @param layoutVO - 수정할 정보가 담긴 LayoutVO
	 * @return 저장 결과
	 * @exception Exception
	 */
	public int updateLayout(LayoutVO layoutVO) throws Exception {
		return update("LayoutDAO.updateLayout", layoutVO);
	}

	/**
	 * 레이아웃 리스트를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return 조회된 레이아웃 정보
	 * @exception Exception
	 */
	public List<LayoutVO> selectLayoutListDwr(LayoutVO layoutVO) throws Exception {
		// Also reuses LayoutDAO.selectLayoutVO. LayoutServiceImpl passes layoutSid 0 here for
		// sgroup and domain lookups.
		return list("LayoutDAO.selectLayoutVO", layoutVO);
	}

	/**
	 * 레이아웃의 content를 수정한다.
	 * @param layoutVO - 수정할 정보가 담긴 LayoutVO
	 * @return 저장 결과
	 * @exception Exception
	 */
	public int updateLayoutContents(LayoutVO layoutVO) throws Exception {
		return update("LayoutDAO.updateLayoutContents", layoutVO);
	}

	/**
	 * 백업 리스트 총 갯수를 조회한다.
	 * @param layoutBackUpVO - 조회할 정보가 담긴 LayoutBackUpVO
	 * @return int형 등록된 리스트 총 갯수
	 * @exception Exception
	 */
	public int selectLayoutBackUpTotCnt(LayoutBackUpVO layoutBackUpVO) throws Exception {
		// The same unboxing applies: a null count result throws NullPointerException.
		return (Integer) getSqlMapClientTemplate().queryForObject("LayoutDAO.selectLayoutBackUpTotCnt", layoutBackUpVO);
	}

	/**
	 * 백업 레이아웃 리스트를 조회한다.
	 * @param layoutBackUpVO - 조회할 정보가 담긴 LayoutBackUpVO
	 * @return 조회된 레이아웃 백업 정보
	 * @exception Exception
	 */
	public List<LayoutBackUpVO> selectLayoutBackUpList(LayoutBackUpVO layoutBackUpVO) throws Exception {
		return list("LayoutDAO.selectLayoutBackUpList", layoutBackUpVO);
	}

	/**
	 * 백업 레이아웃의 상세내용을 조회한다.
	 * @param layoutBackUpVO - 조회할 정보가 담긴 LayoutBackUpVO
	 * @return LayoutBackUpVO - 조회한 백업 레이아웃 정보
	 * @exception Exception
	 */
	public LayoutBackUpVO selectLayoutBackUpVO(LayoutBackUpVO layoutBackUpVO) throws Exception {
		return (LayoutBackUpVO) selectByPk("LayoutDAO.selectLayoutBackUpVO", layoutBackUpVO);
	}

	/**
	 * 템플릿 레이아웃을 백업한다.
	 * @param layoutBackUpVO - 등록할 정보가 담긴 LayoutBackUpVO
	 * @return 등록 결과
	 * @exception Exception
	 */
	public int insertBackUpLayout(LayoutBackUpVO layoutBackUpVO) throws Exception {
		return update("LayoutDAO.insertBackUpLayout", layoutBackUpVO);
	}

	/**
	 * 백업된 레이아웃 정보로 업데이트한다.
	 * @param layoutBackUpVO - 백업레이아웃정보
	 * @return 업데이트 결과 반환
	 * @exception Exception
	 */
	public int updateLayoutBackUp(LayoutBackUpVO layoutBackUpVO) throws Exception {

		// 백업 정보를 적용하기 전에 먼저 초기화한다
		update("LayoutDAO.updateLayoutBackUpReset", layoutBackUpVO);
		// The reset must run before the apply statement. Its row count is ignored, and only the
		// apply count is returned. If the apply fails, the reset has already run unless a
		// surrounding transaction rolls it back.
		return update("LayoutDAO.updateLayoutBackUp", layoutBackUpVO);
	}

	/**
	 * 복사할 레이아웃 리스트를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return List<LayoutVO> - 조회한 레이아웃 정보
	 * @exception Exception
	 */
	public List<LayoutVO> selectLayoutCopyList(LayoutVO layoutVO) throws Exception {
		return list("LayoutDAO.selectLayoutCopyList", layoutVO);
	}

	/**
	 * 레이아웃 정보를 수정하여 저장한다.
	 * @param layoutVO - 수정할 정보가 담긴 LayoutVO
	 * @return 저장 결과
	 * @exception Exception
	 */
	public int updateLayoutcopy(LayoutVO layoutVO) throws Exception {
		return update("LayoutDAO.updateLayoutcopy", layoutVO);
	}

}
