/*
 * Spring MVC controller for the role mappings of resources. It assigns or removes one role across
 * checked resources, shows the roles of a resource, and replaces all roles of one resource.
 * Non-admins are confined to their own site group, and a sym user may not view mappings that
 * include ROLE_ADMIN. After each write, the security definition source reloads its request map and
 * the user is redirected to the resource result page.
 */
package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.ResourceRoleService;
import egovframework.rfc3.iam.vo.ResourceRolesVO;
import egovframework.rfc3.login.vo.SessionVO;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.web.access.intercept.EgovReloadableDefaultFilterInvocationDefinitionSource;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types = SessionVO.class)
public class ResourceRolesController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "ResourceRoleService")
	private ResourceRoleService resourceRoleService;
    
	@Resource(name="databaseObjectDefinitionSource")
	private EgovReloadableDefaultFilterInvocationDefinitionSource egovReloadableDefaultFilterInvocationDefinitionSource;
	
	protected Log log = LogFactory.getLog(getClass());
	
	/** validator */
    @Autowired
    private DefaultBeanValidator beanValidator;
    
    /**
     * Applies resourceRolesVO's role ID to each checked resource. The mode parameter decides the
     * action: update inserts the mapping if absent and otherwise updates it, while delete removes
     * it where present. Any other or missing mode changes nothing but still reloads and reports
     * success.
     */
    @RequestMapping("/iam/resource/writeResourceRolesAct.sko")
	public String writeResourceRolesAct(HttpServletRequest request,
			SessionStatus status,
			@ModelAttribute("resourceRolesVO") ResourceRolesVO resourceRolesVO,
			ModelMap model) throws Exception {
		        
        String checkResourceId[] = request.getParameterValues("checkResourceId");
        String mode = request.getParameter("mode")==null? "" : request.getParameter("mode");
        int notexistCnt = 0;
        int existCnt = 0;
        if(checkResourceId != null && checkResourceId.length > 0){
        	
        	for(int i=0; i<checkResourceId.length; i++){
        		String tmpId = checkResourceId[i];
        		// Each value has the form sgroupId|resourceId. The pipe is wrapped in a character
        		// class because a bare | is regex alternation. For example, G1|R7 gives [G1, R7],
        		// while a value without a pipe gives one element and is skipped.
        		String resultId[] = tmpId.split("[|]");
        		if(resultId != null && resultId.length > 1){
        			log.debug("sgroupId:"+resultId[0]);
        			log.debug("resourceId:"+resultId[1]);
        			log.debug("roleId:"+resourceRolesVO.getRoleId());
        			
        			ResourceRolesVO viewVO = new ResourceRolesVO();
        			// A non-admin's entries for other site groups are skipped silently rather than
        			// rejected.
        			if(!EgovUserDetailsHelper.isRoleAdmin() && !resultId[0].equals(EgovUserDetailsHelper.getSgroupId())){
        				continue;
        			}
        			viewVO.setSgroupId(resultId[0]);
        			viewVO.setResourceId(resultId[1]);
        			viewVO.setRoleId(resourceRolesVO.getRoleId());
        			
        			if(mode.equals("update")){
	        			if(resourceRoleService.selectResourceRoleExistCnt(viewVO) < 1){
	        				resourceRoleService.insertResourceRole(viewVO);
	        			}else{
	        				resourceRoleService.updateResourceRole(viewVO);
	        			}
        			}else if(mode.equals("delete")){
        				// The counters affect only the delete outcome: if none of the checked
        				// mappings existed, the redirect carries the not-exist failure key.
        				if(resourceRoleService.selectResourceRoleExistCnt(viewVO) < 1){
        					notexistCnt++;
	        			}else{
	        				existCnt++;
	        				resourceRoleService.deleteResourceRole(viewVO);
	        			}
        			}
        		}
        		
        	}
        }
        
		// The reload and session completion run even when nothing was checked or changed.
		egovReloadableDefaultFilterInvocationDefinitionSource.reloadRequestMap();
		status.setComplete();
		if(mode.equals("delete")){
			if(existCnt > 0){
				return "redirect:/iam/resource/result.sko?command=auth&message=success.request.msg";
			}else{
				return "redirect:/iam/resource/result.sko?command=auth&message=fail.role.delete.notexist.request.msg";
			}
		}else{
			return "redirect:/iam/resource/result.sko?command=auth&message=success.request.msg";
		}
	}
    
    /**
     * Shows role mappings. For non-admins, the search is forced to their own site group before the
     * query.
     */
    @RequestMapping("/iam/resource/author.sko")
	public String authorList(HttpServletRequest request,
			@ModelAttribute("resourceRolesVO") ResourceRolesVO resourceRolesVO,
			ModelMap model) throws Exception {
		
    	if(!EgovUserDetailsHelper.isRoleAdmin()){
    		resourceRolesVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
    	}
    	List<ResourceRolesVO> authorList = resourceRoleService.selectResourceRoleList(resourceRolesVO);
    	
    	String sgroupId = "";
    	int roleAdminCnt = 0;
    	if(EgovUserDetailsHelper.isRoleAdmin()){
    		sgroupId = resourceRolesVO.getSgroupId();
    	}else{
    		if(EgovUserDetailsHelper.isRoleSym()){
    			sgroupId = EgovUserDetailsHelper.getSgroupId();
    			
    			// A sym user is refused the whole list with an exception if any listed mapping is
    			// for ROLE_ADMIN. A user who is neither admin nor sym gets the list, with an empty
    			// sgroupId in the model.
    			for(int i=0;i<authorList.size();i++){
    				ResourceRolesVO tmpVO = authorList.get(i);
    				if("ROLE_ADMIN".equals(tmpVO.getRoleId())){
    					roleAdminCnt++;
    				}
    			}
    		}
    	}
    	
    	if(roleAdminCnt > 0){
    		throw new Exception(egovMessageSource.getMessage("fail.role.accessdeny"));
    	}
    	
    	model.addAttribute("sgroupId", sgroupId);
    	model.addAttribute("authorList", authorList);

		return "rfc3/iam/resource/author";
	}
    
    /**
     * Replaces all role mappings of one resource. Existing mappings for the resource in the
     * resolved site group are deleted, then one row is inserted per submitted roleId. With no
     * roleId parameter, the resource is left with no mappings in that group.
     */
    @RequestMapping("/iam/resource/writeRoleAct.sko")
    public String writeNewAct(
        HttpServletRequest request,
        SessionStatus status,
        @ModelAttribute("resourceRolesVO") ResourceRolesVO resourceRolesVO,
        @RequestParam(value="roleId", required=false) String[] roleId,
        ModelMap model
        ) throws Exception {
		
		// Admins use the submitted site group and sym users their own. For anyone else it stays
		// empty, and the delete and inserts run with that empty site group.
		String sgroupId = "";
    	if(EgovUserDetailsHelper.isRoleAdmin()){
    		sgroupId = resourceRolesVO.getSgroupId();
    	}else{
    		if(EgovUserDetailsHelper.isRoleSym()){
    			sgroupId = EgovUserDetailsHelper.getSgroupId();
    		}
    	}
        
        ResourceRolesVO viewVO = new ResourceRolesVO();
        viewVO.setSgroupId(sgroupId);
        viewVO.setResourceId(resourceRolesVO.getResourceId());
        resourceRoleService.deleteResourceRole(viewVO);
        
		if(roleId != null){
			for(int i=0;i<roleId.length;i++){
				ResourceRolesVO inVO = new ResourceRolesVO();
				inVO.setRoleId(roleId[i]);
				inVO.setSgroupId(sgroupId);
				inVO.setResourceId(resourceRolesVO.getResourceId());
				
				resourceRoleService.insertResourceRole(inVO);
			}
		}
		egovReloadableDefaultFilterInvocationDefinitionSource.reloadRequestMap();
		return "redirect:/iam/resource/result.sko?command=write&message=success.request.msg";
    }
    
}
