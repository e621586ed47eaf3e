package egovframework.rfc3.popup.service;

import egovframework.rfc3.popup.vo.PopupCategoryVO;
import egovframework.rfc3.popup.vo.PopupUseDomainVO;
import egovframework.rfc3.popup.vo.PopupVO;

import java.util.List;

/**
 * Contract for popup, popup category and popup use-domain operations. Every method may throw
 * Exception. selectPopupCategory takes the site group id and the domain id instead of a criteria
 * object, so an implementation has to build the query criteria itself.
 */
public interface PopupService {
	
	/** 팝업 총 갯수를 조회한다. */
	int selectPopupListTotal(PopupVO popupVO) throws Exception;
	
	/** 팝업 목록을 조회한다. */
	List<PopupVO> selectPopupList(PopupVO popupVO) throws Exception;
	
	/** 사용자 화면용 팝업 목록을 조회한다. */
	List<PopupVO> userSelectPopupList(PopupVO popupVO) throws Exception;
	
	/** 팝업 상세를 조회한다. */
	PopupVO getPopup(PopupVO popupVO) throws Exception;
	
	/** 팝업을 등록한다. */
	void insertPopup(PopupVO popupVO) throws Exception;

	/** 팝업을 수정한다. */
	void updatePopup(PopupVO popupVO) throws Exception;

	/** 팝업을 삭제한다. */
	void deletePopup(PopupVO popupVO) throws Exception;
	
	/** 팝업 카테고리 총 갯수를 조회한다. */
	int selectPopupCateListTotal(PopupCategoryVO popupCategoryVO) throws Exception;
	
	/** 팝업 카테고리 목록을 조회한다. */
	List<PopupCategoryVO> selectPopupCateList(PopupCategoryVO popupCategoryVO) throws Exception;
	
	/** 카테고리 리스트를 조회한다. */
	List<PopupCategoryVO> selectPopupCategory(String sgroupId, String domainId) throws Exception;
	
	/** 팝업 카테고리 상세를 조회한다. */
	PopupCategoryVO getPopupCategory(PopupCategoryVO popupCategoryVO) throws Exception;
	
	/** 팝업 카테고리를 등록한다. */
	void insertPopupCategory(PopupCategoryVO popupCategoryVO) throws Exception;

	/** 팝업 카테고리를 수정한다. */
	void updatePopupCategory(PopupCategoryVO popupCategoryVO) throws Exception;

	/** 팝업 카테고리를 삭제한다. */
	void deletePopupCategory(PopupCategoryVO popupCategoryVO) throws Exception;
	
	/** 팝업 적용 도메인 목록 */
	List<PopupUseDomainVO> selectUseDomainList(PopupUseDomainVO popupUseDomainVO) throws Exception;

	/** 기존 팝업 사용 도메인 존재 여부(1 or 0 리턴) */
	int isUsePopDomain(PopupUseDomainVO popupUseDomainVO) throws Exception;

	/** 팝업 사용 도메인 저장 */
	void insertUseDomain(PopupUseDomainVO popupUseDomainVO) throws Exception;

	/** 팝업 사용 도메인 설정해지(삭제) */
	void deleteUsePopDomain(PopupUseDomainVO popupUseDomainVO) throws Exception;
}
