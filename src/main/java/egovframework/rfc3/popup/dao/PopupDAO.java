package egovframework.rfc3.popup.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.popup.vo.PopupCategoryVO;
import egovframework.rfc3.popup.vo.PopupUseDomainVO;
import egovframework.rfc3.popup.vo.PopupVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * Data access for popups, popup categories and popup use-domains. Each method runs the iBATIS
 * statement of the same name under the "popupDAO" namespace.
 */
@Repository("PopupDAO")
public class PopupDAO extends RfcCMSAbstractDAO {
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * 팝업 총 갯수를 조회한다.
	 * @param popupVO - 검색조건정보가 담긴 PopupVO
	 * @return int형 팝업 총 갯수
	 * @exception Exception
	 */
	public int selectPopupListTotal(PopupVO popupVO) throws Exception {
		// The Integer result is unboxed to int, so a null from the statement throws a
		// NullPointerException rather than returning 0.
		return (Integer) getSqlMapClientTemplate().queryForObject("popupDAO.selectPopupListTotal", popupVO);
	}

	/**
	 * 팝업 목록을 조회한다.
	 * @param popupVO - 검색조건정보가 담긴 PopupVO
	 * @return 팝업 목록
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<PopupVO> selectPopupList(PopupVO popupVO) throws Exception {
		// The raw list from the base DAO is returned unchecked. Its element type depends on the
		// statement's result mapping.
		return list("popupDAO.selectPopupList", popupVO);
	}
	
	
	/**
	 * 사용자 화면용 팝업 목록을 조회한다.
	 * @param popupVO - 검색조건정보가 담긴 PopupVO
	 * @return 팝업 목록
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<PopupVO> userSelectPopupList(PopupVO popupVO) throws Exception {
		return list("popupDAO.userSelectPopupList", popupVO);
	}
	
	/**
	 * 팝업 상세를 조회한다.
	 * @param popupVO - 조회할 정보가 담긴 PopupVO
	 * @return 팝업 상세정보
	 * @exception Exception
	 */
	public PopupVO getPopup(PopupVO popupVO) throws Exception {
		// The cast assumes the statement maps its row to PopupVO.
		return (PopupVO) selectByPk("popupDAO.getPopup", popupVO);
	}

	/**
	 * 팝업을 등록한다.
	 * @param popupVO - 등록할 정보가 담긴 PopupVO
	 * @exception Exception
	 */
	public void insertPopup(PopupVO popupVO) throws Exception {
		insert("popupDAO.insertPopup", popupVO);
	}

	/**
	 * 팝업을 수정한다.
	 * @param popupVO - 수정할 정보가 담긴 PopupVO
	 * @exception Exception
	 */
	public void updatePopup(PopupVO popupVO) throws Exception {
		update("popupDAO.updatePopup", popupVO);
	}

	/**
	 * 팝업을 삭제한다.
	 * @param popupVO - 삭제할 정보가 담긴 PopupVO
	 * @exception Exception
	 */
	public void deletePopup(PopupVO popupVO) throws Exception {
		delete("popupDAO.deletePopup", popupVO);
	}
	
	/**
	 * 팝업 카테고리 총 갯수를 조회한다.
	 * @param popupCategoryVO - 검색조건정보가 담긴 PopupCategoryVO
	 * @return int형 카테고리 총 갯수
	 * @exception Exception
	 */
	public int selectPopupCateListTotal(PopupCategoryVO popupCategoryVO) throws Exception {
		// This count has the same unboxing rule as selectPopupListTotal: a null result throws
		// instead of giving 0.
		return (Integer) getSqlMapClientTemplate().queryForObject("popupDAO.selectPopupCateListTotal", popupCategoryVO);
	}
	
	
	/**
	 * 조건에 맞는 팝업 카테고리 갯수를 조회한다.
	 * @param popupCategoryVO - 검색조건정보가 담긴 PopupCategoryVO
	 * @return int형 카테고리 갯수
	 * @exception Exception
	 */
	public int checkPopupCategory(PopupCategoryVO popupCategoryVO) throws Exception {
		// The result is a count of matching categories, so 0 means none match.
		return (Integer) getSqlMapClientTemplate().queryForObject("popupDAO.checkPopupCategory", popupCategoryVO);
	}
	
	/**
	 * 팝업 카테고리 목록을 조회한다.
	 * @param popupCategoryVO - 검색조건정보가 담긴 PopupCategoryVO
	 * @return 카테고리 목록
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<PopupCategoryVO> selectPopupCateList(PopupCategoryVO popupCategoryVO) throws Exception {
		return list("popupDAO.selectPopupCateList", popupCategoryVO);
	}
	
	/**
	 * 팝업설정에서 카테고리 목록을 조회한다.
	 * @param popupCategoryVO - 검색조건정보가 담긴 PopupCategoryVO
	 * @return 카테고리 목록
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<PopupCategoryVO> selectPopupCategory(PopupCategoryVO popupCategoryVO) throws Exception {
		// Unlike the same-named service method, which takes two date strings, this query takes the
		// whole criteria VO.
		return list("popupDAO.selectPopupCategory", popupCategoryVO);
	}
	
	/**
	 * 팝업 카테고리 상세를 조회한다.
	 * @param popupCategoryVO - 조회할 정보가 담긴 PopupCategoryVO
	 * @return 카테고리 상세정보
	 * @exception Exception
	 */
	public PopupCategoryVO getPopupCategory(PopupCategoryVO popupCategoryVO) throws Exception {
		return (PopupCategoryVO) selectByPk("popupDAO.getPopupCategory", popupCategoryVO);
	}

	/**
	 * 팝업 카테고리를 등록한다.
	 * @param popupCategoryVO - 등록할 정보가 담긴 PopupCategoryVO
	 * @exception Exception
	 */
	public void insertPopupCategory(PopupCategoryVO popupCategoryVO) throws Exception {
		insert("popupDAO.insertPopupCategory", popupCategoryVO);
	}

	/**
	 * 팝업 카테고리를 수정한다.
	 * @param popupCategoryVO - 수정할 정보가 담긴 PopupCategoryVO
	 * @exception Exception
	 */
	public void updatePopupCategory(PopupCategoryVO popupCategoryVO) throws Exception {
		update("popupDAO.updatePopupCategory", popupCategoryVO);
	}

	/**
	 * 팝업 카테고리를 삭제한다.
	 * @param popupCategoryVO - 삭제할 정보가 담긴 PopupCategoryVO
	 * @exception Exception
	 */
	public void deletePopupCategory(PopupCategoryVO popupCategoryVO) throws Exception {
		delete("popupDAO.deletePopupCategory", popupCategoryVO);
	}
	
	/**
	 * 팝업 적용 도메인 목록을 조회한다.
	 * @param popupUseDomainVO
	 * @return 팝업 적용 도메인 목록
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<PopupUseDomainVO> selectUseDomainList(PopupUseDomainVO popupUseDomainVO) throws Exception {
		return list("popupDAO.selectUseDomainList", popupUseDomainVO);
	}
	
	/**
	 * 기존 팝업 사용 도메인 존재 여부(1 or 0 리턴)
	 * @param popupUseDomainVO
	 * @return 존재 여부
	 * @throws Exception
	 */
	public int isUsePopDomain(PopupUseDomainVO popupUseDomainVO) throws Exception{
		// The statement is expected to return 1 when the use-domain already exists and 0
		// otherwise. A null result throws on unboxing.
		return (Integer) getSqlMapClientTemplate().queryForObject("popupDAO.isUsePopDomain", popupUseDomainVO);
	}
	
	/**
	 * 팝업 사용 도메인 저장
	 * @param popupUseDomainVO
	 * @throws Exception
	 */
	public void insertUseDomain(PopupUseDomainVO popupUseDomainVO) throws Exception{
		insert("popupDAO.insertUseDomain", popupUseDomainVO);
	}
	
	/**
	 * 팝업 사용 도메인 설정해지(삭제)
	 * @param popupUseDomainVO
	 * @throws Exception
	 */
	public void deleteUsePopDomain(PopupUseDomainVO popupUseDomainVO) throws Exception{
		delete("popupDAO.deleteUsePopDomain", popupUseDomainVO);
	}

}
