/*
 * Manages view resources through list, form, insert, update, delete and result screens, and limits
 * each screen to the site groups the caller's role allows. An admin sees every site group. A
 * ROLE_SYM user sees only their own group, and the list query is filtered to it. For non-admins,
 * writes are checked against the caller's sgroupId, and updates and deletes are also checked
 * against the stored record's sgroupId. A new record is refused if its category already exists and
 * otherwise gets an ID from the ID generation service. Deleting a record also removes its view
 * resource mappings, and every successful write redirects to the result endpoint with a command
 * and message key.
 */
package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.service.ViewResourceService;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.iam.vo.ViewResourceVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types = SessionVO.class)
public class ViewResourceController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;		
	
	@Resource(name = "ViewResourceService")
	private ViewResourceService viewResourceService;		
	
	@Resource(name = "ViewResourceMappingService")
	private ViewResourceMappingService viewResourceMappingService;	
	
    protected Log log = LogFactory.getLog(this.getClass());
    
	/** DefaultBeanValidator beanValidator */
	@Autowired
	private DefaultBeanValidator beanValidator;	
	
	/** ID Generation */
	@Resource(name="RFCViewResourceGnrService")
	private EgovIdGnrService egovIdgenService;	
	
	@RequestMapping(value = "/iam/view/list.sko")
	public String viewList(HttpServletRequest request
					  , @ModelAttribute("viewResourceVO") ViewResourceVO viewResourceVO
					  , ModelMap model) throws Exception {	
		
		// Stays null when the caller has neither role, so the view then gets a null sgroupList.
		List<SiteGroupVO> sgroupList = null;	
		
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			// ROLE_ADMIN 권한일때 전체 사이트올 넣어준다 
			sgroupList = siteGroupService.selectAllSiteGroupList("");
		} else if(EgovUserDetailsHelper.isRoleSym()) {	
			// ROLE_SYM 권한일때 해당 사이트만 보여준다
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			// Overrides any sgroupId sent in the request with the caller's own group, so a
			// ROLE_SYM user can only list views in that group.
			viewResourceVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} 
		
		model.addAttribute("sgroupList", sgroupList);
	
	    PaginationInfo paginationInfo = new PaginationInfo();
	    paginationInfo.setCurrentPageNo(viewResourceVO.getPageIndex());
	    paginationInfo.setRecordCountPerPage(viewResourceVO.getPageUnit());
	    paginationInfo.setPageSize(viewResourceVO.getPageSize());
	
		viewResourceVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		viewResourceVO.setLastIndex(paginationInfo.getLastRecordIndex());
		viewResourceVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());	
		
	    int totCnt = viewResourceService.selectViewResourceListTotCnt(viewResourceVO);
	    
		paginationInfo.setTotalRecordCount(totCnt);

		// Same clamp as elsewhere: 23 rows at 10 per page requested on page 5 becomes page 3 with
		// firstIndex 20.
		if ( paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount() ) {
			viewResourceVO.setPageIndex(paginationInfo.getTotalPageCount());
			
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
		    
			viewResourceVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}		
		
	    model.addAttribute("paginationInfo", paginationInfo);
	    
	    model.addAttribute("viewResourceVO", viewResourceVO);
	    
	    List<ViewResourceVO> viewList = viewResourceService.selectViewResourceList(viewResourceVO);
	    
	    model.addAttribute("viewList", viewList);
	    
	    return "rfc3/iam/view/list";
	}
	
	@RequestMapping(value = "/iam/view/write.sko")
	public String writeView(@ModelAttribute("viewResourceVO") ViewResourceVO viewResourceVO
						   , @ModelAttribute("searchVO") ViewResourceVO searchVO
						   , ModelMap model) throws Exception {
	  
		// 해당권한의 사이트 그룹내용만 가져온다 
		List<SiteGroupVO> sgroupList = null;
		
		// The form's site group choices follow the same role rules as the list screen.
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			// ROLE_ADMIN 권한일때 전체 사이트를 넣어준다 
			sgroupList = siteGroupService.selectAllSiteGroupList("");
		}else if(EgovUserDetailsHelper.isRoleSym()){	
			// ROLE_SYM 권한일때 해당사이트만 보여준다
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());			
		}
		
		model.addAttribute("sgroupList", sgroupList);
		
		// Only the "update" command loads the stored record by viewResourceId into the model in
		// place of the bound VO.
		if (searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {
				
			ViewResourceVO viewVO = viewResourceService.getViewResourceInfo(viewResourceVO.getViewResourceId());
			model.addAttribute("viewResourceVO", viewVO);
		}		
		
		return "rfc3/iam/view/write";
	}		
		
	@RequestMapping(value = "/iam/view/writeAct.sko")
	public String writeViewAct(@ModelAttribute("viewResourceVO") ViewResourceVO viewResourceVO		
							, BindingResult bindingResult
							, SessionStatus status
							, ModelMap model) throws Exception {
  
		beanValidator.validate(viewResourceVO, bindingResult);
		
		if (bindingResult.hasFieldErrors()) {
			// Goes back through writeView so sgroupList is filled again before the form is
			// redisplayed with the bound values and their errors.
			return writeView(viewResourceVO, new ViewResourceVO(), model);
		}		
		
			//1.중복 카테고리 카운트
			int cnt = viewResourceService.isExistViewResourceInfoCategory(viewResourceVO.getCategory());
			
			//1.1 중복이면 처리
			if(cnt > 0) {

				// A duplicate category is handled in one of two ways. In continuous-insert mode
				// ("Y") the result page is shown with command=exist. Otherwise the request returns
				// to the form with the error key in the model.
				if(viewResourceVO.getIsContinueInsert()!=null && viewResourceVO.getIsContinueInsert().equals("Y")) {
					
					return "redirect:/iam/view/result.sko?command=exist&message=common.isExist.msg&isContinueInsert="+viewResourceVO.getIsContinueInsert();
				} else {
					
					//해당페이지 리턴
					model.addAttribute("error", "common.isExist.msg");
					
					// The forward runs the write form handler within the same request, so the
					// submitted fields and sgroupList are rebuilt for redisplay.
					return "forward:/iam/view/write.sko";
				}
			}			
			
			if(!EgovUserDetailsHelper.isRoleAdmin()) {
				// A non-admin may insert only into their own sgroupId, and only when it is not
				// empty; naming any other group returns the form with the access-denied key.
				if(EgovUserDetailsHelper.getSgroupId().equals("") || !(EgovUserDetailsHelper.getSgroupId().equals(viewResourceVO.getSgroupId()))) {
					model.addAttribute("error", "fail.common.accessdeny");
					
					return "rfc3/iam/view/write";
				}
			}
			
			// The ID is taken only after every check has passed, so rejected requests do not use
			// up an ID.
			String viewResourceId = egovIdgenService.getNextStringId();
		
			viewResourceVO.setViewResourceId(viewResourceId);
		
			viewResourceService.insertViewResource(viewResourceVO);
			status.setComplete();		
		
		 
			// sgroupId travels with the redirect because the result page puts it into its model.
			return "redirect:/iam/view/result.sko?command=write&message=success.common.insert&isContinueInsert="+viewResourceVO.getIsContinueInsert()+"&sgroupId="+viewResourceVO.getSgroupId();		
		
	}	
	
	@RequestMapping(value = "/iam/view/updateAct.sko")
	public String updateViewAct(@ModelAttribute("viewResourceVO") ViewResourceVO viewResourceVO
								, BindingResult bindingResult
								, SessionStatus status
								, ModelMap model) throws Exception {
 
		beanValidator.validate(viewResourceVO, bindingResult);
		
		if (bindingResult.hasFieldErrors()) {
			return writeView(viewResourceVO, new ViewResourceVO(), model);
		}	
		
		if(!EgovUserDetailsHelper.isRoleAdmin()) {
			ViewResourceVO storedVO = viewResourceService.getViewResourceInfo(viewResourceVO.getViewResourceId());
			// Rejects the update if the caller has no group, if the submitted group differs from
			// the caller's, if the stored record is missing, or if the stored record belongs to
			// another group. Checking the stored record prevents editing another group's record by
			// submitting one's own sgroupId.
			if(EgovUserDetailsHelper.getSgroupId().equals("") || !(EgovUserDetailsHelper.getSgroupId().equals(viewResourceVO.getSgroupId()))
					|| storedVO == null || !(EgovUserDetailsHelper.getSgroupId().equals(storedVO.getSgroupId()))) {
				model.addAttribute("error", "fail.common.accessdeny");
				
				return "rfc3/iam/view/write";
			}			
		}		
		
		viewResourceService.updateViewResource(viewResourceVO);
		status.setComplete();
		
		return "redirect:/iam/view/result.sko?command=update&message=success.common.update";		
	}
	
	@RequestMapping(value="/iam/view/deleteAct.sko")
	public String deleteViewAct(@ModelAttribute("viewResourceVO") ViewResourceVO viewResourceVO
							   , SessionStatus status 
							   , ModelMap model) throws Exception {		
		
		if(!EgovUserDetailsHelper.isRoleAdmin()) {
			ViewResourceVO storedVO = viewResourceService.getViewResourceInfo(viewResourceVO.getViewResourceId());
			// Only the stored record's group is checked here, because the delete request carries
			// no sgroupId to compare.
			if(EgovUserDetailsHelper.getSgroupId().equals("") || storedVO == null || !(EgovUserDetailsHelper.getSgroupId().equals(storedVO.getSgroupId()))) {
				return "redirect:/iam/view/result.sko?command=delete&message=fail.common.accessdeny";
			}
		}		
		
		viewResourceService.deleteViewResource(viewResourceVO.getViewResourceId());
		// Mappings are removed after the record itself, and both deletions are keyed by the same
		// viewResourceId.
		viewResourceMappingService.deleteViewResourceMapping(viewResourceVO.getViewResourceId());
		
		status.setComplete();
		
		return "redirect:/iam/view/result.sko?command=delete&message=success.common.delete";
	}		

	
	@RequestMapping("/iam/view/result.sko")
	public String resultPage(@ModelAttribute("viewResourceVO") ViewResourceVO viewResourceVO
						  , ModelMap model) throws Exception {
		model.addAttribute("command", viewResourceVO.getCommand());
		model.addAttribute("sgroupId", viewResourceVO.getSgroupId());
		
		// A null or empty key skips the lookup, which leaves messageStr out of the model.
		if(viewResourceVO.getMessage()!=null && !viewResourceVO.getMessage().equals("")) {
			model.addAttribute("messageStr", egovMessageSource.getMessage(viewResourceVO.getMessage()));	
		}
		
		model.addAttribute("isContinueInsert", viewResourceVO.getIsContinueInsert());
		 
		return "rfc3/iam/view/result";
	}	
}
