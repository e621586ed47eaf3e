/*
 * Spring MVC controller for managing protected resources. It lists resources with their role
 * mappings, shows the create/edit form, and handles insert, update and delete before redirecting
 * to a shared result page. Access depends on two roles read through EgovUserDetailsHelper. An
 * admin works across every site group, while a sym user is limited to their own site group and
 * cannot edit or delete resources mapped to ROLE_ADMIN. Each successful write asks the security
 * definition source to reload its request map.
 */
package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.ResourceRoleService;
import egovframework.rfc3.iam.service.ResourceService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.ResourceRolesVO;
import egovframework.rfc3.iam.vo.ResourceVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.web.access.intercept.EgovReloadableDefaultFilterInvocationDefinitionSource;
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
public class ResourceController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;
	
	@Resource(name = "ResourceService")
	private ResourceService resourceService;
	
	@Resource(name = "ResourceRoleService")
	private ResourceRoleService resourceRoleService;
	
	@Resource(name = "DomainService")
	private DomainService domainService;
	
	protected Log log = LogFactory.getLog(getClass());
	
	/** validator */
    @Autowired
    private DefaultBeanValidator beanValidator;
	
	/** EgovResourceIdGnrService */
    @Resource(name = "RFCResourceIdGnrService")
    private EgovIdGnrService egovIdgenService;
    
    /**
     * Definition source whose reloadRequestMap is called after every successful insert, update or
     * delete in this controller.
     */
    @Resource(name="databaseObjectDefinitionSource")
	private EgovReloadableDefaultFilterInvocationDefinitionSource egovReloadableDefaultFilterInvocationDefinitionSource;
	
	/**
	 * <pre>
	 * resource list
	 * </pre>
	 * @param request
	 * @param resourceVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/iam/resource/list.sko")
	public String resourceList(HttpServletRequest request,
			@ModelAttribute("resourceVO") ResourceVO resourceVO,
			ModelMap model) throws Exception {
		
		// Both lists stay null for a user who is neither admin nor sym, and are then added to the
		// model as null.
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		// An admin gets all site groups (empty filter) and the domains of the site group chosen in
		// the search. A sym user gets only their own site group, and the search's sgroupId is
		// overwritten with it, so the count and list queries below are limited to that group.
		if(EgovUserDetailsHelper.isRoleAdmin()){
			sgroupList = siteGroupService.selectAllSiteGroupList(""); // 업무사이트
			resourceVO.setRoleAdmin(EgovUserDetailsHelper.isRoleAdmin());
			domainList = domainService.selectDomainListForSgroupId(resourceVO.getSgroupId());
		}else{
			if(EgovUserDetailsHelper.isRoleSym()){
				sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId()); // 업무사이트
				resourceVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			}
		} 
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);

		// First and last record indexes are derived from page index, page unit and page size, then
		// set on the VO before the count query. The same VO serves as the search filter for both
		// the count and the list.
		PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(resourceVO.getPageIndex());
        paginationInfo.setRecordCountPerPage(resourceVO.getPageUnit());
        paginationInfo.setPageSize(resourceVO.getPageSize());

        resourceVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        resourceVO.setLastIndex(paginationInfo.getLastRecordIndex());
        resourceVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
        int totCnt = resourceService.selectResourceListTotCnt(resourceVO);
        paginationInfo.setTotalRecordCount(totCnt);
        
		// Clamps an out-of-range page to the last page. For example, 25 records at 10 per page
		// give 3 pages, so a requested page 5 becomes page 3, and the first index is recomputed as
		// (3-1)*10 = 20.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
    		resourceVO.setPageIndex(paginationInfo.getTotalPageCount());
    		paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
    		resourceVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
    	}
        model.addAttribute("paginationInfo", paginationInfo);
        model.addAttribute("resourceVO", resourceVO);
        
        // Each resource on the page gets its role mappings attached, looked up by its own site
        // group and resource ID. The model always receives a non-null list, which is empty when
        // the query returns null or nothing.
        List<ResourceVO> reResourceList = new ArrayList<ResourceVO>();
        List<ResourceVO> resourceList = resourceService.selectResourceList(resourceVO);
        if(resourceList != null && resourceList.size() > 0){
        	for(int i=0;i<resourceList.size();i++){
        		ResourceVO tmpVO = resourceList.get(i);
        		ResourceRolesVO authoVO = new ResourceRolesVO();
        		authoVO.setSgroupId(tmpVO.getSgroupId());
        		authoVO.setResourceId(tmpVO.getResourceId());
        		List<ResourceRolesVO> authorList = resourceRoleService.selectResourceRoleList(authoVO);
        		tmpVO.setAuthorList(authorList);
        		reResourceList.add(tmpVO);
        	}
        }
        model.addAttribute("resourceList", reResourceList);

		return "rfc3/iam/resource/list";
	}
	
	/**
	 * Prepares the create/edit form. writeResourceAct and updateResourceAct also call it directly
	 * on validation errors, passing an empty searchVO whose command is null, so the submitted
	 * values are shown instead of being reloaded from storage.
	 */
	@RequestMapping("/iam/resource/write.sko")
	public String writeResource(
			@ModelAttribute("resourceVO") ResourceVO resourceVO,
			@ModelAttribute("searchVO") ResourceVO searchVO,
			ModelMap model) throws Exception {
		
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		if(EgovUserDetailsHelper.isRoleAdmin()){
			sgroupList = siteGroupService.selectAllSiteGroupList(""); // 업무사이트
			domainList = domainService.selectDomainListForSgroupId(resourceVO.getSgroupId());
		}else{
			if(EgovUserDetailsHelper.isRoleSym()){
				sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId()); // 업무사이트
				domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
				
				// Counts resources in the sym user's site group whose RESOURCE_ID matches the
				// requested ID and which are mapped to ROLE_ADMIN. A positive count blocks only
				// the update command; an empty create form is still shown.
				ResourceVO roleVO = new ResourceVO();
				roleVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				roleVO.setSearchCondition("RESOURCE_ID");
				roleVO.setSearchKeyword(resourceVO.getResourceId());
				roleVO.setRoleId("ROLE_ADMIN");
				
				int roleAdminCnt = resourceService.selectResourceListTotCnt(roleVO);
				if(roleAdminCnt > 0 && searchVO.getCommand() != null && searchVO.getCommand().equals("update")){
					throw new Exception(egovMessageSource.getMessage("fail.role.accessdeny"));
				}
			}
		}
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);
		
		// For an update, the form is filled from the stored record, which replaces the bound
		// resourceVO in the model.
		if(searchVO.getCommand() != null && searchVO.getCommand().equals("update")){
			model.addAttribute("resourceVO", resourceService.getResourceInfo(resourceVO.getResourceId()));
		}
		
		return "rfc3/iam/resource/write";
	}
	
	@RequestMapping("/iam/resource/writeAct.sko")
	public String writeResourceAct(
			@ModelAttribute("resourceVO") ResourceVO resourceVO,
			BindingResult bindingResult,
			SessionStatus status,
			ModelMap model) throws Exception {
		
		// On field errors the form is returned with the submitted values; no ID is generated and
		// nothing is stored.
		beanValidator.validate(resourceVO, bindingResult);
        if(bindingResult.hasFieldErrors()){
        	return writeResource(resourceVO, new ResourceVO(), model);
        }else{
        	// A non-admin must have a non-empty site group equal to the submitted one. Otherwise
        	// the form is shown again with an access-denied message key.
        	if(!EgovUserDetailsHelper.isRoleAdmin()
        			&& (EgovUserDetailsHelper.getSgroupId().equals("") || !EgovUserDetailsHelper.getSgroupId().equals(resourceVO.getSgroupId())) ){
    			model.addAttribute("error", "fail.common.accessdeny");
    			return "rfc3/iam/resource/write";
    		}
        	// The resource ID always comes from the generator, overriding any ID sent in the
        	// request.
        	String resourceId = egovIdgenService.getNextStringId();
        	resourceVO.setResourceId(resourceId);
			
			resourceVO.setCreateDate(new Date());
			resourceService.insertResource(resourceVO);
			// Marks this controller's session attributes complete so Spring removes them from the
			// session before the redirect.
			status.setComplete();
			// Reached only after insertResource returns; an exception there skips the reload and
			// the redirect.
			egovReloadableDefaultFilterInvocationDefinitionSource.reloadRequestMap();
			// 추가입력여부와 업무사이트를 결과 페이지로 전달
			return "redirect:/iam/resource/result.sko?command=write&message=success.common.insert&isContinueInsert="+resourceVO.getIsContinueInsert()+"&sgroupId="+resourceVO.getSgroupId();
        }
	}
	
	
	/**
	 * Updates a resource, checking a non-admin twice. First, the submitted site group must be
	 * theirs. Second, the stored record must already belong to that group, so a resource from
	 * another group cannot be updated by submitting one's own group ID. A missing stored record is
	 * also denied.
	 */
	@RequestMapping("/iam/resource/updateAct.sko")
	public String updateResourceAct(
			@ModelAttribute("resourceVO") ResourceVO resourceVO,
			BindingResult bindingResult,
			SessionStatus status,
			ModelMap model) throws Exception {
		
		beanValidator.validate(resourceVO, bindingResult);
        if(bindingResult.hasFieldErrors()){
        	return writeResource(resourceVO, new ResourceVO(), model);
        }else{
        	
        	if(!EgovUserDetailsHelper.isRoleAdmin()
        			&& (EgovUserDetailsHelper.getSgroupId().equals("") || !EgovUserDetailsHelper.getSgroupId().equals(resourceVO.getSgroupId())) ){
    			model.addAttribute("error", "fail.common.accessdeny");
    			return "rfc3/iam/resource/write";
    		}
        	if(!EgovUserDetailsHelper.isRoleAdmin()){
        		ResourceVO storedVO = resourceService.getResourceInfo(resourceVO.getResourceId());
        		if(storedVO == null || !EgovUserDetailsHelper.getSgroupId().equals(storedVO.getSgroupId())){
        			model.addAttribute("error", "fail.common.accessdeny");
        			return "rfc3/iam/resource/write";
        		}
        	}
			resourceVO.setModifyDate(new Date());
			resourceService.updateResource(resourceVO);
			status.setComplete();
			egovReloadableDefaultFilterInvocationDefinitionSource.reloadRequestMap();
			return "redirect:/iam/resource/result.sko?command=update&message=success.common.update";
        }
	}
	
	/**
	 * Deletes a resource and its role mappings. Unlike insert and update, denials redirect to the
	 * result page with a message key instead of returning the form.
	 */
	@RequestMapping("/iam/resource/deleteAct.sko")
	public String deleteResourceAct(
			@ModelAttribute("resourceVO") ResourceVO resourceVO,
			SessionStatus status,
			ModelMap model) throws Exception {
		
		if(!EgovUserDetailsHelper.isRoleAdmin()
				&& (EgovUserDetailsHelper.getSgroupId().equals("") || (!EgovUserDetailsHelper.getSgroupId().equals("") && !EgovUserDetailsHelper.getSgroupId().equals(resourceVO.getSgroupId())) )){
			return "redirect:/iam/resource/result.sko?command=delete&message=fail.common.accessdeny";
		}
		
		// For a non-admin, the stored record must exist and belong to their site group, whatever
		// site group was submitted.
		if(!EgovUserDetailsHelper.isRoleAdmin()){
			ResourceVO storedVO = resourceService.getResourceInfo(resourceVO.getResourceId());
			if(storedVO == null || !EgovUserDetailsHelper.getSgroupId().equals(storedVO.getSgroupId())){
				return "redirect:/iam/resource/result.sko?command=delete&message=fail.common.accessdeny";
			}
		}
		
		// resource에 관리자 권한이 있으면 sym이 삭제할 수 없도록 함
		if(!EgovUserDetailsHelper.isRoleAdmin() && EgovUserDetailsHelper.isRoleSym()){
			
			ResourceVO roleVO = new ResourceVO();
			roleVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			roleVO.setSearchCondition("RESOURCE_ID");
			roleVO.setSearchKeyword(resourceVO.getResourceId());
			roleVO.setRoleId("ROLE_ADMIN");
			
			int roleAdminCnt = resourceService.selectResourceListTotCnt(roleVO);
			if(roleAdminCnt > 0){
				return "redirect:/iam/resource/result.sko?command=delete_error&message=fail.role.accessdeny";
			}
		}
		
		// The resource is deleted first, then its role mappings for the submitted site group and
		// resource ID. The request-map reload follows both deletes.
		resourceService.deleteResource(resourceVO.getResourceId());
		
		ResourceRolesVO resourceRolesVO = new ResourceRolesVO();
		resourceRolesVO.setResourceId(resourceVO.getResourceId());
		resourceRolesVO.setSgroupId(resourceVO.getSgroupId());
		resourceRoleService.deleteResourceRole(resourceRolesVO);
		status.setComplete();
		
		egovReloadableDefaultFilterInvocationDefinitionSource.reloadRequestMap();
		
		return "redirect:/iam/resource/result.sko?command=delete&message=success.common.delete";
	}
	
	/**
	 * Shared landing page for the redirects above. Command, sgroupId and isContinueInsert are
	 * passed through from the query string, and the message key is resolved to text only when it
	 * is non-empty.
	 */
	@RequestMapping("/iam/resource/result.sko")
	public String resultPage(@ModelAttribute("resourceVO") ResourceVO resourceVO,
            ModelMap model) throws Exception {
		
		model.addAttribute("command", resourceVO.getCommand());
		model.addAttribute("sgroupId", resourceVO.getSgroupId());
    	// 결과 메시지 출력
        if(resourceVO.getMessage() != null && !resourceVO.getMessage().equals(""))
        	model.addAttribute("messageStr", egovMessageSource.getMessage(resourceVO.getMessage()));
        model.addAttribute("isContinueInsert", resourceVO.getIsContinueInsert());
		
		return "rfc3/iam/resource/result";
	}
	
}
