/*
 * Serves the list, form, insert, update, delete and result screens for site groups, with storage
 * handled by SiteGroupService. Each write action validates the bound SiteGroupVO, calls the
 * service and clears session attributes through SessionStatus. It then redirects to the result
 * endpoint with a command and a message key, and the result screen turns the key into text.
 * Deletion removes the groups, users, domains and resources tied to the site group through their
 * own services before removing the site group itself.
 */
package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.GroupService;
import egovframework.rfc3.iam.service.ResourceService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.List;

import javax.annotation.Resource;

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
public class SiteGroupController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;	
	
	@Resource(name = "GroupService")
	private GroupService groupService;		
	
	@Resource(name = "UserManageService")
	private UserManageService userManageService;	
	
	@Resource(name = "DomainService")
	private DomainService domainService;	
	
	@Resource(name = "ResourceService")
	private ResourceService resourceService;		
	
    protected Log log = LogFactory.getLog(this.getClass());
    
	/** DefaultBeanValidator beanValidator */
	@Autowired
	private DefaultBeanValidator beanValidator;	
	
	/**
	 * Computes the row window from the VO's paging fields, counts matching site groups, clamps a
	 * page past the end, and only then fetches the page of rows, so the query always runs with the
	 * final firstIndex.
	 */
	@RequestMapping(value = "/iam/sgroup/list.sko")
	public String selectSiteGroupList(@ModelAttribute("siteGroupVO") SiteGroupVO siteGroupVO, ModelMap model) throws Exception {
	    PaginationInfo paginationInfo = new PaginationInfo();
	    paginationInfo.setCurrentPageNo(siteGroupVO.getPageIndex());
	    paginationInfo.setRecordCountPerPage(siteGroupVO.getPageUnit());
	    paginationInfo.setPageSize(siteGroupVO.getPageSize());
	
		siteGroupVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		siteGroupVO.setLastIndex(paginationInfo.getLastRecordIndex());
		siteGroupVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());	
		
	    // The count has to come before setTotalRecordCount, because the total page count used in
	    // the clamp below is derived from it.
	    int totCnt = siteGroupService.selectSiteGroupListTotCnt(siteGroupVO);
	    
		paginationInfo.setTotalRecordCount(totCnt);

		// For example, page 5 with 10 rows per page and 23 matching rows gives 3 pages, so the
		// page index becomes 3 and firstIndex is recomputed as 20.
		if ( paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount() ) {
			siteGroupVO.setPageIndex(paginationInfo.getTotalPageCount());
			
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
		    
			siteGroupVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}		
		
	    model.addAttribute("paginationInfo", paginationInfo);
	    
		List<SiteGroupVO> siteGroupList = siteGroupService.selectSiteGroupList(siteGroupVO);
	    model.addAttribute("siteGroupList", siteGroupList);
	    
	    return "rfc3/iam/sgroup/list";
	}
	
	@RequestMapping(value = "/iam/sgroup/write.sko")
	public String writeSiteGroup(@ModelAttribute("siteGroupVO") SiteGroupVO siteGroupVO
							   , @ModelAttribute("searchVO") SiteGroupVO searchVO
							   , ModelMap model) throws Exception {
	  
		// Only the "update" command replaces the bound VO in the model with the stored site group
		// for sgroupId; any other command opens the form with the request's values.
		if (searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {
			model.addAttribute("siteGroupVO", siteGroupService.siteGroupInfo(siteGroupVO.getSgroupId()));
		}		
		
		return "rfc3/iam/sgroup/write";
	}
	
	@RequestMapping(value = "/iam/sgroup/writeAct.sko")
	public String writeSiteGroupAct(@ModelAttribute("siteGroupVO") SiteGroupVO siteGroupVO
								, BindingResult bindingResult
								, SessionStatus status
								, ModelMap model) throws Exception {
  
		beanValidator.validate(siteGroupVO, bindingResult);
    
		// On field errors the form view is returned as it is, so the bound VO and its errors are
		// shown again and nothing is inserted.
		if (bindingResult.hasFieldErrors()) {
			return "rfc3/iam/sgroup/write";
		}		
		
			siteGroupService.insertSiteGroup(siteGroupVO);

			// Marks the controller's session attributes complete, which clears SessionVO entries
			// held for this controller before the redirect.
			status.setComplete();		
		
			// isContinueInsert is passed through the redirect so the result page can offer another
			// insert.
			return "redirect:/iam/sgroup/result.sko?command=write&message=success.common.insert&isContinueInsert="+siteGroupVO.getIsContinueInsert();	
			
	}
	
	@RequestMapping(value = "/iam/sgroup/updateAct.sko")
	public String updateSiteGroupAct(@ModelAttribute("siteGroupVO") SiteGroupVO siteGroupVO
								, BindingResult bindingResult
								, SessionStatus status
								, ModelMap model) throws Exception {
 
		beanValidator.validate(siteGroupVO, bindingResult);
		
		if (bindingResult.hasFieldErrors()) {
			return "rfc3/iam/sgroup/write";
		}	
		
		siteGroupService.updateSiteGroup(siteGroupVO);
		// Same session cleanup as the insert path, done only after the update has succeeded.
		status.setComplete();
		
		return "redirect:/iam/sgroup/result.sko?command=update&message=success.common.update";		
	}	
	
	@RequestMapping(value="/iam/sgroup/deleteAct.sko")
	public String deleteSiteGroupAct(@ModelAttribute("siteGroupVO") SiteGroupVO siteGroupVO
								  , SessionStatus status 
								  , ModelMap model) throws Exception {
		
		// 사이트 그룹에 속한 그룹, 사용자, 도메인, 리소스를 먼저 삭제한 뒤 사이트 그룹을 삭제한다.
		
		groupService.deleteGroupForSiteGroup(siteGroupVO.getSgroupId());
		userManageService.deleteUserManageForSiteGroup(siteGroupVO.getSgroupId());
		domainService.deleteDomainForSiteGroup(siteGroupVO.getSgroupId());
		resourceService.deleteResourceForSiteGroup(siteGroupVO.getSgroupId());
		// Runs last because the dependent rows tied to this sgroupId have already been removed by
		// the calls above.
		siteGroupService.deleteSiteGroup(siteGroupVO.getSgroupId());		
					
		status.setComplete();
		return "redirect:/iam/sgroup/result.sko?command=delete&message=success.common.delete";
	}		
	
	@RequestMapping("/iam/sgroup/result.sko")
	public String resultPage(@ModelAttribute("siteGroupVO") SiteGroupVO siteGroupVO
						  , ModelMap model) throws Exception {
		model.addAttribute("command", siteGroupVO.getCommand());
		// Resolves the message key carried in the redirect query, such as success.common.insert,
		// through the shared message source.
		model.addAttribute("messageStr", egovMessageSource.getMessage(siteGroupVO.getMessage()));
		model.addAttribute("isContinueInsert", siteGroupVO.getIsContinueInsert());
		 
		return "rfc3/iam/sgroup/result";
	}	
}
