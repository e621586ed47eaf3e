/*
 * Exposes popup notice, popup category and popup-use-domain operations as a Spring bean named
 * PopupService. Each method hands its value object to the injected PopupDAO and returns what the
 * DAO returns. The only logic of its own is stamping the registration time before inserts and
 * building a PopupCategoryVO from loose string arguments for two category lookups. No state is
 * kept besides the DAO, and DAO exceptions pass through uncaught.
 */
package egovframework.rfc3.popup.service.impl;

import egovframework.rfc3.popup.dao.PopupDAO;
import egovframework.rfc3.popup.service.PopupService;
import egovframework.rfc3.popup.vo.PopupCategoryVO;
import egovframework.rfc3.popup.vo.PopupUseDomainVO;
import egovframework.rfc3.popup.vo.PopupVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 
 * 팝업공지 서비스 구현
 *      
 */
@Service("PopupService")
public class PopupServiceImpl extends EgovAbstractServiceImpl implements PopupService {

	/**
	 * Injected by bean name, so a DAO bean named PopupDAO must exist or wiring fails at startup.
	 */
	@Resource(name="PopupDAO")
	private PopupDAO popupDAO;
	
	@Override
	public int selectPopupListTotal(PopupVO popupVO)  throws Exception {
		return popupDAO.selectPopupListTotal(popupVO);
	}
	
	@Override
	public List<PopupVO> selectPopupList(PopupVO popupVO)  throws Exception {
		return popupDAO.selectPopupList(popupVO);
	}
	
	@Override
	public List<PopupVO> userSelectPopupList(PopupVO popupVO)  throws Exception {
		return popupDAO.userSelectPopupList(popupVO);
	}
	
	@Override
	public PopupVO getPopup(PopupVO popupVO)  throws Exception {
		return popupDAO.getPopup(popupVO);
	}
	
	@Override
	public void insertPopup(PopupVO popupVO)  throws Exception {
		// The server sets the creation time and overwrites any value bound from the request. The
		// caller's VO is changed in place, so it holds the stamped date after the call.
		popupVO.setRegister_dt(new Date());
		popupDAO.insertPopup(popupVO);
	}
	
	@Override
	public void updatePopup(PopupVO popupVO)  throws Exception {
		popupDAO.updatePopup(popupVO);
	}
	
	@Override
	public void deletePopup(PopupVO popupVO)  throws Exception {
		popupDAO.deletePopup(popupVO);
	}
	
	/**
	 * The category list screen calls this after setting the paging bounds on the same VO it later
	 * passes to selectPopupCateList. It uses the result as the total record count for pagination.
	 */
	@Override
	public int selectPopupCateListTotal(PopupCategoryVO popupCategoryVO)  throws Exception {
		return popupDAO.selectPopupCateListTotal(popupCategoryVO);
	}
	
	/**
	 * Only the group, domain and code are set on a fresh VO, so every other filter field is left
	 * unset for the DAO query.
	 */
	public int checkPopupCategory(String sgroupId, String domainId, String popupCategoryCode)  throws Exception {
		PopupCategoryVO popupCategoryVO = new PopupCategoryVO();
		popupCategoryVO.setSgroupId(sgroupId);
		popupCategoryVO.setDomainId(domainId);
		popupCategoryVO.setPopupCategoryCode(popupCategoryCode);
		
		return popupDAO.checkPopupCategory(popupCategoryVO);
	}
	
	@Override
	public List<PopupCategoryVO> selectPopupCateList(PopupCategoryVO popupCategoryVO)  throws Exception {
		return popupDAO.selectPopupCateList(popupCategoryVO);
	}
	
	@Override
	public List<PopupCategoryVO> selectPopupCategory(String sgroupId, String domainId)  throws Exception {
		PopupCategoryVO popupCategoryVO = new PopupCategoryVO();
		popupCategoryVO.setSgroupId(sgroupId);
		popupCategoryVO.setDomainId(domainId);
		
		return popupDAO.selectPopupCategory(popupCategoryVO);
	}
	
	@Override
	public PopupCategoryVO getPopupCategory(PopupCategoryVO popupCategoryVO)  throws Exception {
		return popupDAO.getPopupCategory(popupCategoryVO);
	}
	
	@Override
	public void insertPopupCategory(PopupCategoryVO popupCategoryVO)  throws Exception {
		// Same server-side timestamp as insertPopup. The sid is not generated here: the category
		// controller assigns it from the id generator before calling.
		popupCategoryVO.setRegister_dt(new Date());
		popupDAO.insertPopupCategory(popupCategoryVO);
	}
	
	@Override
	public void updatePopupCategory(PopupCategoryVO popupCategoryVO)  throws Exception {
		popupDAO.updatePopupCategory(popupCategoryVO);
	}
	
	@Override
	public void deletePopupCategory(PopupCategoryVO popupCategoryVO)  throws Exception {
		popupDAO.deletePopupCategory(popupCategoryVO);
	}
	
	@Override
	public List<PopupUseDomainVO> selectUseDomainList(PopupUseDomainVO popupUseDomainVO)  throws Exception {
		return popupDAO.selectUseDomainList(popupUseDomainVO);
	}
	
	@Override
	public int isUsePopDomain(PopupUseDomainVO popupUseDomainVO)  throws Exception {
		return popupDAO.isUsePopDomain(popupUseDomainVO);
	}
	
	@Override
	public void insertUseDomain(PopupUseDomainVO popupUseDomainVO)  throws Exception {
		popupDAO.insertUseDomain(popupUseDomainVO);
	}
	
	@Override
	public void deleteUsePopDomain(PopupUseDomainVO popupUseDomainVO)  throws Exception {
		popupDAO.deleteUsePopDomain(popupUseDomainVO);
	}
}
