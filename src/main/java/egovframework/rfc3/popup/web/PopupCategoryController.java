package egovframework.rfc3.popup.web;

import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.popup.service.PopupService;
import egovframework.rfc3.popup.vo.PopupCategoryVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 *  
 * 팝업공지 카테고리 관리 컨트롤러
 *      
 */
@Controller
@SessionAttributes(types={SessionVO.class})
public class PopupCategoryController {
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	//사이트그룹 서비스
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;
	
	//팝업컨텐츠 카테고리 시퀀스 넘버
  	@Resource(name="RFCPopupCateIdGnrService")
  	private EgovIdGnrService egovIdgenPopupCateService;
  	
  	@Resource(name = "DomainService")
  	private DomainService domainService;
  	
  	@Resource(name = "PopupService")
  	private PopupService popupService;
	
  	
  	/**
	 * 팝업공지 카테고리 리스트 화면
	 * @param popupCategoryVO
	 * @param request
	 * @param response
	 * @param model
	 * @return 뷰 이름
	 * @exception Exception
	 */
	@RequestMapping("/cms/popup/categorylist.sko") 
	public String selectPopupCategoryList(@ModelAttribute("popupCategoryVO") PopupCategoryVO popupCategoryVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;

		// 도메인 제한 조건은 서버에서만 설정한다.
		popupCategoryVO.setIsDomainAdmin(false);
		popupCategoryVO.setMyDomainList(null);

		if (EgovUserDetailsHelper.isRoleAdmin()){  // admin 계정은 전체그룹, 해당그룹의 도메인리스트 출력
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(popupCategoryVO.getSgroupId());
			
		}else if (EgovUserDetailsHelper.isRoleSym()){  // 그룹매니저 계정은 해당그룹, 해당그룹의 도메인리스트 출력
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			popupCategoryVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			
		}else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){  // ROLE_RESTRICTED 계정은 해당그룹, 관리 권한이 있는 도메인으로 제한
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId() ,EgovUserDetailsHelper.getId()); //해당 유저, 해당 그룹 도메인 리스트
			popupCategoryVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			
			popupCategoryVO.setIsDomainAdmin(true);
			
			String myDomainList = "";
			if (domainList != null) {
				for(int i=0; i< domainList.size(); i++){
					DomainVO tmpVO = domainList.get(i);
					if (i + 1 == domainList.size()) { // 마지막 
						myDomainList +=  " '"+tmpVO.getDomainId()+"' ";
					}else{
						myDomainList +=  " '"+tmpVO.getDomainId()+"', " ;
					}
				}
			}
			
			if (myDomainList.length() == 0) {
				myDomainList = "'UNKNOWN'";
			}
			
			popupCategoryVO.setMyDomainList(myDomainList);
			
		}
	
		model.addAttribute("sgroupList", sgroupList);   	
		model.addAttribute("domainList", domainList);   	
	   	
		/** paging */
	 	PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(popupCategoryVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(popupCategoryVO.getPageUnit());
		paginationInfo.setPageSize(popupCategoryVO.getPageSize());
		
		popupCategoryVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		popupCategoryVO.setLastIndex(paginationInfo.getLastRecordIndex());
		popupCategoryVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		int totalPage = popupService.selectPopupCateListTotal(popupCategoryVO);
		paginationInfo.setTotalRecordCount(totalPage);
		
		// 전체 건수보다 큰 PageIndex 요청시 마지막 페이지를 출력해준다.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			popupCategoryVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			popupCategoryVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
	      
		List<PopupCategoryVO> popupCategoryVOList = new ArrayList<PopupCategoryVO>();
		List<PopupCategoryVO> popupCategoryResultList = new ArrayList<PopupCategoryVO>();
	      
		popupCategoryResultList = popupService.selectPopupCateList(popupCategoryVO);
		
		for (PopupCategoryVO tempPopupVO : popupCategoryResultList){
			if(tempPopupVO.getDomainId() != null && !"".equals(tempPopupVO.getDomainId()) ) {
				// 해당 도메인명 가져오기
				DomainVO domainVO = domainService.getDomainInfoForDomainId(tempPopupVO.getDomainId());
				if (domainVO != null) {
					tempPopupVO.setDomainNm(domainVO.getDomainNm());
				}
			}else {
				// 해당 그룹명 가져오기
				SiteGroupVO sgroupVO = siteGroupService.siteGroupInfo(tempPopupVO.getSgroupId());
				if (sgroupVO != null) {
					tempPopupVO.setDomainNm(sgroupVO.getSgroupNm() + " 공용");
				}
			}
			popupCategoryVOList.add(tempPopupVO);
		}
		
		model.addAttribute("popupCategoryVOList", popupCategoryVOList);
		
		return "rfc3/cms/popup/categorylist";
    }
	
	/**
	 * 팝업공지 카테고리 정보 등록 화면
	 * @param popupCategoryVO
	 * @param request
	 * @param response
	 * @param model
	 * @return 뷰 이름
	 * @exception Exception
	 */
	@RequestMapping("/cms/popup/categorywrite.sko") 
	public String writePopupCategory(@ModelAttribute("popupCategoryVO") PopupCategoryVO popupCategoryVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		
		if (popupCategoryVO.getPopupCategorySid() > 0) {  // update
			popupCategoryVO = popupService.getPopupCategory(popupCategoryVO);
			popupCategoryVO.setCommand("update");
		}
		
		if (EgovUserDetailsHelper.isRoleAdmin()){  // admin 계정은 전체그룹, 해당그룹의 도메인리스트 출력
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(popupCategoryVO.getSgroupId());
			
		}else if (EgovUserDetailsHelper.isRoleSym()){  // 그룹매니저 계정은 해당그룹, 해당그룹의 도메인리스트 출력
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			
		}else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){  // ROLE_RESTRICTED 계정은 해당그룹, 관리 권한이 있는 도메인으로 제한
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId() ,EgovUserDetailsHelper.getId()); //해당 유저, 해당 그룹 도메인 리스트
		}
		
		model.addAttribute("sgroupList", sgroupList);   	
		model.addAttribute("domainList", domainList);    
		model.addAttribute("popupCategoryVO", popupCategoryVO);
		
		return "rfc3/cms/popup/categorywrite";
    }
	
	/**
	 * 팝업공지 카테고리 정보 저장 처리
	 * @param popupCategoryVO
	 * @param request
	 * @param response
	 * @param model
	 * @return 결과 화면 리다이렉트 경로
	 * @exception Exception
	 */
	@RequestMapping("/cms/popup/writeCategoryAct.sko")
	public String writePopupCategoryAct(@ModelAttribute("popupCategoryVO") PopupCategoryVO popupCategoryVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception { 
		popupCategoryVO.setPopupCategorySid(egovIdgenPopupCateService.getNextLongId()); 
		popupService.insertPopupCategory(popupCategoryVO);
		return "redirect:/cms/popup/result.sko?command=write&message=success.common.insert&isContinueInsert="+popupCategoryVO.getIsContinueInsert();
	}
	
	/**
	 * 팝업공지 카테고리 정보 수정 처리
	 * @param popupCategoryVO
	 * @param request
	 * @param response
	 * @param model
	 * @return 결과 화면 리다이렉트 경로
	 * @exception Exception
	 */
	@RequestMapping("/cms/popup/updateCategoryAct.sko")
	public String updatePopupCategoryAct(@ModelAttribute("popupCategoryVO") PopupCategoryVO popupCategoryVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception { 
		popupService.updatePopupCategory(popupCategoryVO);
		return "redirect:/cms/popup/result.sko?command=update&message=success.common.update";
	}
	
	/**
	 * 팝업공지 카테고리 정보 삭제 처리
	 * @param popupCategoryVO
	 * @param request
	 * @param response
	 * @param model
	 * @return 결과 화면 리다이렉트 경로
	 * @exception Exception
	 */
	@RequestMapping("/cms/popup/deleteCategoryAct.sko")
	public String deletePopupCategoryAct(@ModelAttribute("popupCategoryVO") PopupCategoryVO popupCategoryVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception { 
		popupService.deletePopupCategory(popupCategoryVO);
		return "redirect:/cms/popup/result.sko?command=delete&message=success.common.delete";
	}
	
}
