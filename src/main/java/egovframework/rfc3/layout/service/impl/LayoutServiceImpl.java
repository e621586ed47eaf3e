package egovframework.rfc3.layout.service.impl;

import egovframework.rfc3.layout.dao.LayoutDAO;
import egovframework.rfc3.layout.service.LayoutService;
import egovframework.rfc3.layout.vo.LayoutBackUpVO;
import egovframework.rfc3.layout.vo.LayoutVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Registered as "LayoutService". Each method passes its argument straight to LayoutDAO without
 * checks. The one exception is selectLayoutListDwr, which builds its own filter.
 */
@Service("LayoutService")
public class LayoutServiceImpl extends EgovAbstractServiceImpl implements LayoutService {

	@Resource(name="LayoutDAO")
	private LayoutDAO layoutDAO;

	/**
	 * 템플릿 레이아웃을 추가한다.
	 * @param layoutVO - 등록할 정보가 담긴 LayoutVO
	 * @return 등록 결과
	 * @exception Exception
	 */
	@Override
	public int insertLayout(LayoutVO layoutVO) throws Exception {
		// Returns the DAO's update() result for the insert statement.
		return layoutDAO.insertLayout(layoutVO);
	}

	/**
	 * 리스트 총 갯수를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return int형 등록된 리스트 총 갯수
	 * @exception Exception
	 */
	@Override
	public int selectLayoutTotCnt(LayoutVO layoutVO) throws Exception {
		// The DAO unboxes the count, so a null query result throws NullPointerException.
		return layoutDAO.selectLayoutTotCnt(layoutVO);
	}

	/**
	 * 레이아웃 리스트를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return 조회된 레이아웃 정보
	 * @exception Exception
	 */
	@Override
	public List<LayoutVO> selectLayoutList(LayoutVO layoutVO) throws Exception {
		return layoutDAO.selectLayoutList(layoutVO);
	}

	/**
	 * 레이아웃 정보를 삭제한다.
	 * @param layoutVO - 삭제할 정보가 담긴 LayoutVO
	 * @return 삭제 결과
	 * @exception Exception
	 */
	@Override
	public int deleteLayout(LayoutVO layoutVO) throws Exception {
		return layoutDAO.deleteLayout(layoutVO);
	}

	/**
	 * 레이아웃 정보를 삭제한다.(Domain 전부)
	 * @param domainId - 지울 레이아웃 domain id
	 * @return 삭제 결과
	 * @exception Exception
	 */
	@Override
	public int deleteAllLayoutToDomain(String domainId) throws Exception {
		return layoutDAO.deleteAllLayoutToDomain(domainId);
	}

	/**
	 * 레이아웃의 상세내용을 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return LayoutVO - 조회한 레이아웃 정보
	 * @exception Exception
	 */
	@Override
	public LayoutVO selectLayoutVO(LayoutVO layoutVO) throws Exception {
		// Single row via selectByPk on LayoutDAO.selectLayoutVO.
		return layoutDAO.selectLayoutVO(layoutVO);
	}

	/**
	 * 레이아웃 정보를 수정하여 저장한다.
	 * @param layoutVO - 수정할 정보가 담긴 LayoutVO
	 * @return 저장 결과
	 * @exception Exception
	 */
	@Override
	public int updateLayout(LayoutVO layoutVO) throws Exception {
		return layoutDAO.updateLayout(layoutVO);
	}

	/**
	 * 레이아웃 리스트를 조회한다.
	 * @param sgroupId - 조회할 sgroup id
	 * @param domainId - 조회할 domain id
	 * @return 레이아웃 정보
	 * @exception Exception
	 */
	@Override
	public List<LayoutVO> selectLayoutListDwr(String sgroupId, String domainId) throws Exception {
		// layoutSid를 0으로 두어 sgroup, domain 기준으로만 조회한다
		LayoutVO tempVO = new LayoutVO();
		// A fresh VO is used, so no caller state reaches the filter beyond sgroupId and domainId.
		tempVO.setLayoutSid(0L);
		tempVO.setSgroupId(sgroupId);
		tempVO.setDomainId(domainId);

		layoutDAO.selectLayoutListDwr(tempVO);

		return layoutDAO.selectLayoutListDwr(tempVO);
	}

	/**
	 * 레이아웃 리스트를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return List<LayoutVO> - 조회한 레이아웃 정보
	 * @exception Exception
	 */
	@Override
	public List<LayoutVO> selectLayoutContentsList(LayoutVO layoutVO) throws Exception {
		// Same DAO call as selectLayoutListDwr, but the caller's VO is passed unchanged. layoutSid
		// and every other filter therefore come from the caller.
		return layoutDAO.selectLayoutListDwr(layoutVO);
	}

	/**
	 * 레이아웃의 content를 수정한다.
	 * @param layoutVO - 수정할 정보가 담긴 LayoutVO
	 * @return int - 성공실패
	 * @exception Exception
	 */
	@Override
	public int updateLayoutContents(LayoutVO layoutVO) throws Exception {
		return layoutDAO.updateLayoutContents(layoutVO);
	}

	/**
	 * 백업 리스트 총 갯수를 조회한다.
	 * @param layoutBackUpVO - 조회할 정보가 담긴 LayoutBackUpVO
	 * @return int형 등록된 리스트 총 갯수
	 * @exception Exception
	 */
	@Override
	public int selectLayoutBackUpTotCnt(LayoutBackUpVO layoutBackUpVO) throws Exception {
		return layoutDAO.selectLayoutBackUpTotCnt(layoutBackUpVO);
	}

	/**
	 * 백업 레이아웃 리스트를 조회한다.
	 * @param layoutBackUpVO - 조회할 정보가 담긴 LayoutBackUpVO
	 * @return List<LayoutBackUpVO> - 조회된 레이아웃 정보
	 * @exception Exception
	 */
	@Override
	public List<LayoutBackUpVO> selectLayoutBackUpList(LayoutBackUpVO layoutBackUpVO) throws Exception {
		return layoutDAO.selectLayoutBackUpList(layoutBackUpVO);
	}

	/**
	 * 백업 레이아웃의 상세정보를 가져온다.
	 * @param layoutBackUpVO - 상세 조회할 LayoutBackUpVO(일련번호)
	 * @return LayoutBackUpVO - 조회된 레이아웃 백업 정보(상세)
	 * @exception Exception
	 */
	@Override
	public LayoutBackUpVO selectLayoutBackUpVO(LayoutBackUpVO layoutBackUpVO) throws Exception {
		return layoutDAO.selectLayoutBackUpVO(layoutBackUpVO);
	}

	/**
	 * 템플릿 레이아웃을 백업한다.
	 * @param layoutBackUpVO - 등록할 정보가 담긴 LayoutBackUpVO
	 * @return 등록 결과
	 * @exception Exception
	 */
	@Override
	public int insertBackUpLayout(LayoutBackUpVO layoutBackUpVO) throws Exception {
		return layoutDAO.insertBackUpLayout(layoutBackUpVO);
	}

	/**
	 * 백업된 레이아웃 정보로 업데이트한다.
	 * @param layoutBackUpVO - 백업레이아웃정보
	 * @return 업데이트 결과 반환
	 * @exception Exception
	 */
	@Override
	public int updateLayoutBackUp(LayoutBackUpVO layoutBackUpVO) throws Exception {
		// Reset and apply both happen in LayoutDAO.updateLayoutBackUp. The returned count is from
		// the apply step only.
		return layoutDAO.updateLayoutBackUp(layoutBackUpVO);
	}

	/**
	 * 복사할 레이아웃 리스트를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return List<LayoutVO> - 조회한 레이아웃 정보
	 * @exception Exception
	 */
	@Override
	public List<LayoutVO> selectLayoutCopyList(LayoutVO layoutVO) throws Exception {
		return layoutDAO.selectLayoutCopyList(layoutVO);
	}

	/**
	 * 레이아웃 정보를 수정하여 저장한다.
	 * @param layoutVO - 수정할 정보가 담긴 LayoutVO
	 * @return 저장 결과
	 * @exception Exception
	 */
	@Override
	public int updateLayoutcopy(LayoutVO layoutVO) throws Exception {
		return layoutDAO.updateLayoutcopy(layoutVO);
	}

	/**
	 * 도메인 복사용 레이아웃 리스트를 조회한다.
	 * @param layoutVO - 조회할 정보가 담긴 LayoutVO
	 * @return List<LayoutVO> - 조회한 레이아웃 정보
	 * @exception Exception
	 */
	@Override
	public List<LayoutVO> selectLayoutDomainCopyList(LayoutVO layoutVO) throws Exception {
		// Runs the same statement as selectLayoutVO, returning all matches instead of one row.
		return layoutDAO.selectLayoutDomainCopyList(layoutVO);
	}

}
