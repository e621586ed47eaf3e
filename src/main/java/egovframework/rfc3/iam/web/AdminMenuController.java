/*
 * Spring MVC controller for maintaining admin menus and who may reach them. The list view loads
 * menus and attaches each menu's roles plus an office path string built from up to four office
 * codes. Create, update and delete keep a "url" resource record in step with each menu, linked
 * through the menu id stored as its menuCd, so later calls find it with getResourceInfoForMenuCd.
 * Role assignment replaces both the menu's roles and the matching resource roles. Most actions
 * redirect to result.sko, which turns a message key into text for the result view.
 */
package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.component.service.ComponentService;
import egovframework.rfc3.component.vo.ComponentVO;
import egovframework.rfc3.iam.service.AdminMenuRolesService;
import egovframework.rfc3.iam.service.AdminMenuService;
import egovframework.rfc3.iam.service.ResourceRoleService;
import egovframework.rfc3.iam.service.ResourceService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.vo.AdminMenuOfficeVO;
import egovframework.rfc3.iam.vo.AdminMenuRolesVO;
import egovframework.rfc3.iam.vo.AdminMenuVO;
import egovframework.rfc3.iam.vo.ResourceRolesVO;
import egovframework.rfc3.iam.vo.ResourceVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.web.access.intercept.EgovReloadableDefaultFilterInvocationDefinitionSource;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * Keeps SessionVO model attributes in the session; each status.setComplete() call below marks
 * those attributes of this controller for cleanup once the request finishes.
 */
@Controller
@SessionAttributes(types = { SessionVO.class })
public class AdminMenuController {

	/** EgovMessageSource */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/** AdminMenuService */
	@Resource(name = "AdminMenuService")
	private AdminMenuService adminMenuService;

	/** AdminMenuRolesService */
	@Resource(name = "AdminMenuRolesService")
	private AdminMenuRolesService adminMenuRolesService;
	
	/** log */	
	protected Log log = LogFactory.getLog(this.getClass());
	
	/** beanValidator */
	@Autowired
	private DefaultBeanValidator beanValidator;
	
	/** adminMenuIdGnrService */
	@Resource(name = "RFCAdminMenuIdGnrService")
	private EgovIdGnrService adminMenuIdGnrService;
	
	/** ViewResourceMappingService */
	@Resource(name = "ViewResourceMappingService")
	private ViewResourceMappingService viewResourceMappingService;
	
	/** SiteGroupService */
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;
	
	/** resourceIdgenService */
	@Resource(name = "RFCResourceIdGnrService")
	private EgovIdGnrService resourceIdgenService;
    
	/** adminMenuAuthGnrService */
	@Resource(name = "RFCAdminMenuAuthSidGnrService")
	private EgovIdGnrService adminMenuAuthGnrService;
	
	/** ResourceService */
	@Resource(name = "ResourceService")
	private ResourceService resourceService;

	/** ResourceRoleService */
	@Resource(name = "ResourceRoleService")
	private ResourceRoleService resourceRoleService;
	
	/** ComponentService */
	@Resource(name = "ComponentService")
	private ComponentService componentService;
	
	/** OfficeService */
	@Resource(name = "OfficeService")
	private OfficeService officeService;
	
	/** ReloadableDefaultFilterInvocationDefinitionSource */
	@Resource(name="databaseObjectDefinitionSource")
	private EgovReloadableDefaultFilterInvocationDefinitionSource egovReloadableDefaultFilterInvocationDefinitionSource;
	
	/**
	 * 관리자메뉴 정보 목록조회
	 * @param request
	 * @param adminMenuVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/iam/menu/list.sko")
	public String menuList(
			HttpServletRequest request,
			@ModelAttribute("adminMenuVO") AdminMenuVO adminMenuVO,
			ModelMap model) throws Exception {

		// The "locale" request attribute must already be set to a Locale; if it is absent the call
		// on null throws NullPointerException, and any other type fails the cast.
		String lang = ((Locale)request.getAttribute("locale")).getLanguage();
		model.addAttribute("lang", lang);
		
		// Starts as "false" so that any exception from the message lookup, such as a missing key,
		// simply leaves component tabs off.
		String isTabUse = "false";
		try{
			isTabUse = egovMessageSource.getMessage("Globals.isComponentTab");
		}catch(Exception e){ }
		if(isTabUse.equals("true")){
			ComponentVO componentVO = new ComponentVO();
			List<ComponentVO> componentVOList = componentService.selectComponent(componentVO);
			model.addAttribute("componentVOList", componentVOList );
			// With tabs on and no component chosen, the first component is preselected, so the
			// list query is filtered to it; for example a blank componentId with components [A, B]
			// becomes A. With no components the id stays blank.
			if((adminMenuVO.getComponentId() == null || "".equals(adminMenuVO.getComponentId())) && componentVOList.size() > 0){
				adminMenuVO.setComponentId(componentVOList.get(0).getComponentId());
			}
			adminMenuVO.setIsTabUse("true");
		}
		
		// Each returned menu costs two extra queries below (roles, office authorizations) plus one
		// office lookup per non-empty office code.
		List<AdminMenuVO> menuList = adminMenuService.selectAdminMenuList(adminMenuVO);
		
		List<AdminMenuVO> reMenuList = new ArrayList();
		for(int i=0; i<menuList.size(); i++ ){
			AdminMenuVO tmpVO = menuList.get(i);
			List<AdminMenuRolesVO> authorList = adminMenuRolesService.selectAdminMenuRoleList(tmpVO.getAdmSid());
			tmpVO.setAuthorList(authorList);
			
			List<String> officeNm = new ArrayList();;
			List<AdminMenuOfficeVO> adminMenuOfficeAuth = adminMenuService.selectAdminMenuAuthList(tmpVO.getAdmSid());
			if(adminMenuOfficeAuth != null && adminMenuOfficeAuth.size() > 0){
				for(int j=0; j<adminMenuOfficeAuth.size(); j++){
					AdminMenuOfficeVO tmpAuthVO = adminMenuOfficeAuth.get(j);
					
					// Builds an office path such as "Head > Branch" from the four code levels,
					// appending " > name" for each non-empty level after the first. Empty levels
					// are skipped, so codes set only at levels 1 and 3 give "L1 > L3", and an
					// empty level 1 makes the string start with " > ".
					String tmpString = "";
					if(tmpAuthVO.getOfficeCd() != null && !tmpAuthVO.getOfficeCd().equals("")){
						OfficeVO officeVO = officeService.selectOfficeListVO(tmpAuthVO.getOfficeCd());
						tmpString += officeVO.getOfficeNm();
					}
					if(tmpAuthVO.getOfficeCd2() != null && !tmpAuthVO.getOfficeCd2().equals("")){
						OfficeVO officeVO = officeService.selectOfficeListVO(tmpAuthVO.getOfficeCd2());
						tmpString += " > "+officeVO.getOfficeNm();
					}
					if(tmpAuthVO.getOfficeCd3() != null && !tmpAuthVO.getOfficeCd3().equals("")){
						OfficeVO officeVO = officeService.selectOfficeListVO(tmpAuthVO.getOfficeCd3());
						tmpString += " > "+officeVO.getOfficeNm();
					}
					if(tmpAuthVO.getOfficeCd4() != null && !tmpAuthVO.getOfficeCd4().equals("")){
						OfficeVO officeVO = officeService.selectOfficeListVO(tmpAuthVO.getOfficeCd4());
						tmpString += " > "+officeVO.getOfficeNm();
					}
					
					officeNm.add(tmpString);
				}
			}
			// A menu without office authorizations gets an empty list rather than null.
			tmpVO.setOfficeAuth(officeNm);
			
			reMenuList.add(tmpVO);
		}
		
		model.addAttribute("menuList", reMenuList);
		
		return "rfc3/iam/menu/list";
	}
	
	/**
	 * 관리자메뉴 등록페이지
	 * @param componentVO
	 * @param adminMenuVO
	 * @param searchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/iam/menu/write.sko")
	public String writeMenu(
			@ModelAttribute("componentVO") ComponentVO componentVO,
			@ModelAttribute("adminMenuVO") AdminMenuVO adminMenuVO,
			@ModelAttribute("searchVO") AdminMenuVO searchVO,
			ModelMap model) throws Exception {
		
		// The component list is loaded for every form render, including re-renders after
		// validation errors and the forward from the update check.
		List<ComponentVO> componentVOList = componentService.selectComponent(componentVO);
		model.addAttribute("componentVOList", componentVOList );
		
		// Only in update mode is the bound adminMenuVO replaced by the stored record for its
		// admSid; otherwise the form shows whatever values were bound from the request.
		if(searchVO.getCommand() != null && searchVO.getCommand().equals("update")){
			model.addAttribute("adminMenuVO", adminMenuService.getAdminMenuInfo(adminMenuVO.getAdmSid()));
		}
		
		return "rfc3/iam/menu/write";
		
	}
	
	/**
	 * 관리자메뉴 등록 액션
	 * @param adminMenuVO
	 * @param bindingResult
	 * @param status
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@Transactional(value="cmsTx",propagation=Propagation.REQUIRED) 
	@RequestMapping(value="/iam/menu/writeAct.sko")
	public String writeMenuAct(
			@ModelAttribute("adminMenuVO") AdminMenuVO adminMenuVO,
			BindingResult bindingResult,
			SessionStatus status,
			ModelMap model
			) throws Exception {
		
		// Validation errors show the form again, with the submitted values and the errors, instead of
		// inserting.
		beanValidator.validate(adminMenuVO, bindingResult);
		
		if(bindingResult.hasFieldErrors()){
			// A fresh searchVO has no command, so the stored record is not reloaded over the
			// values just submitted.
			return writeMenu(new ComponentVO(), adminMenuVO, new AdminMenuVO(), model);
		}
		
		AdminMenuVO insertVO = new AdminMenuVO();
		
		// The id is drawn before the depth branch and is also used as the resource menuCd, which
		// links the resource to this menu. When depth is neither 1 nor 2, no field of insertVO is
		// set before the insert.
		String admSid = adminMenuIdGnrService.getNextStringId();
		
		// Depth 1 opens a new group: groupIdx is the current maximum plus one with orderSid 0, so
		// a maximum of 4 gives group 5, order 0. Only this branch copies componentId.
		if(adminMenuVO.getDepth() == 1){
			
			insertVO.setComponentId(adminMenuVO.getComponentId());
			insertVO.setAdmSid(admSid);
			insertVO.setGroupIdx((adminMenuService.getMaxGroupIdx()+1));
			insertVO.setOrderSid(0);
			insertVO.setName(adminMenuVO.getName());
			insertVO.setUrl(adminMenuVO.getUrl());
			insertVO.setIsUse(adminMenuVO.getIsUse());
			insertVO.setEngName(adminMenuVO.getEngName());
			
		}else if(adminMenuVO.getDepth() == 2){
			
			insertVO.setAdmSid(admSid);
			// Depth 2 joins the submitted group and goes after its last entry: if group 5 holds
			// orders up to 3, the new menu gets order 4. Only this branch stores a URL pattern.
			insertVO.setGroupIdx(adminMenuVO.getGroupIdx());
			insertVO.setOrderSid((adminMenuService.getMaxOrderSid(adminMenuVO.getGroupIdx())+1));
			
			insertVO.setName(adminMenuVO.getName());
			insertVO.setUrl(adminMenuVO.getUrl());
			insertVO.setIsUse(adminMenuVO.getIsUse());
			insertVO.setEngName(adminMenuVO.getEngName());
			
			insertVO.setUrlPattern(adminMenuVO.getUrlPattern());
			
			// A pattern that is null, empty or "#" is treated as having no protectable URL, so no
			// resource is created.
			if( adminMenuVO.getUrlPattern() != null && 
				!adminMenuVO.getUrlPattern().equals("") && 
				!adminMenuVO.getUrlPattern().equals("#") ){
				
				ResourceVO resourceVO = new ResourceVO();
	    		String resourceId = resourceIdgenService.getNextStringId();
	    		resourceVO.setResourceName(adminMenuVO.getName());
	    		resourceVO.setDescription(adminMenuVO.getName());
	    		resourceVO.setResourcePattern(adminMenuVO.getUrlPattern());
	    		resourceVO.setResourceType("url");
	    		resourceVO.setResourceId(resourceId);
	    		resourceVO.setCreateDate(new Date());
	    		resourceVO.setMenuCd(admSid);
	    		
	    		resourceService.insertResource(resourceVO);
	    		
			}
			
		}
		
		// The resource is written before the menu; both run in a method annotated for the cmsTx
		// transaction, so an exception is meant to roll back both.
		adminMenuService.insertAdminMenu(insertVO);
		
		status.setComplete();
		// isContinueInsert is passed through so the result page can decide whether to return to
		// the form.
		return "redirect:/iam/menu/result.sko?command=write&message=success.common.insert&isContinueInsert="+adminMenuVO.getIsContinueInsert();
		
	}
	
	/**
	 * 관리자메뉴 수정액션 
	 * @param adminMenuVO
	 * @param bindingResult
	 * @param status
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@Transactional(value="cmsTx",propagation=Propagation.REQUIRED) 
	@RequestMapping(value="/iam/menu/updateAct.sko")
	public String updateMenuAct(
			@ModelAttribute("adminMenuVO") AdminMenuVO adminMenuVO,
			BindingResult bindingResult,
			SessionStatus status,
			ModelMap model
			) throws Exception {
		
		beanValidator.validate(adminMenuVO, bindingResult);
		
		if(bindingResult.hasFieldErrors()){
			// Same re-render as on insert: a blank searchVO keeps the submitted values in the
			// form.
			return writeMenu(new ComponentVO(), adminMenuVO, new AdminMenuVO(), model);
		}
		
		// Rejects an order position already taken. With isContinueInsert "Y" it redirects to the
		// result page with the "exist" command; otherwise it forwards back to write.sko, which
		// runs writeMenu again with the request's own parameters and the error key in the model.
		int duplicateCnt = adminMenuService.getOrderSidDuplicateCnt(adminMenuVO);
		if(duplicateCnt > 0){
			if(adminMenuVO.getIsContinueInsert() != null && adminMenuVO.getIsContinueInsert().equals("Y")){
				return "redirect:/iam/menu/result.sko?command=exist&message=common.isExist.oderSid&isContinueInsert="+adminMenuVO.getIsContinueInsert();
			}else{
				model.addAttribute("error", "common.isExist.oderSid");
				return "forward:/iam/menu/write.sko";
			}
		}
		
		adminMenuService.updateAdminMenu(adminMenuVO);
		
		// A menu that already has a resource gets its name, description and pattern overwritten
		// from the form; the request map is then reloaded so URL security uses the new pattern.
		ResourceVO resourceVO = resourceService.getResourceInfoForMenuCd(adminMenuVO.getAdmSid());
		if(resourceVO != null){
			ResourceVO resourceVO1 = new ResourceVO();
			
			resourceVO1.setResourceName(adminMenuVO.getName());
    		resourceVO1.setDescription(adminMenuVO.getName());
    		resourceVO1.setResourcePattern(adminMenuVO.getUrlPattern());
    		resourceVO1.setModifyDate(new Date());
    		resourceVO1.setMenuCd(adminMenuVO.getAdmSid());
    		
    		resourceService.updateResourceMenuCd(resourceVO1);
    		
    		//RequestMap 리로드
    		egovReloadableDefaultFilterInvocationDefinitionSource.reloadRequestMap();
		}else{
			// A menu without a resource gets one only under the same pattern rule used on insert.
			if( adminMenuVO.getUrlPattern() != null && 
				!adminMenuVO.getUrlPattern().equals("") && 
				!adminMenuVO.getUrlPattern().equals("#") ){
				
				ResourceVO resourceVO2 = new ResourceVO();
	    		String resourceId = resourceIdgenService.getNextStringId();
	    		resourceVO2.setResourceName(adminMenuVO.getName());
	    		resourceVO2.setDescription(adminMenuVO.getName());
	    		resourceVO2.setResourcePattern(adminMenuVO.getUrlPattern());
	    		resourceVO2.setResourceType("url");
	    		resourceVO2.setResourceId(resourceId);
	    		resourceVO2.setCreateDate(new Date());
	    		resourceVO2.setMenuCd(adminMenuVO.getAdmSid());
	    		
	    		resourceService.insertResource(resourceVO2);
	    		
			}
		}
		
		status.setComplete();
		return "redirect:/iam/menu/result.sko?command=update&message=success.common.update";
		
	}
	
	/**
	 * 관리자 메뉴 삭제액션
	 * @param adminMenuVO
	 * @param status
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/iam/menu/deleteAct.sko")
	public String deleteMenuAct(
			@ModelAttribute("adminMenuVO") AdminMenuVO adminMenuVO,
			SessionStatus status,
			ModelMap model
			) throws Exception {
		
		int subCnt = adminMenuService.subAdminMenuListCnt(adminMenuVO);
		// A top-level menu is not deleted while sub-menus exist under it; depth-2 menus are
		// deleted regardless of the count.
		if(adminMenuVO.getDepth() == 1 && subCnt > 0){
			return "redirect:/iam/menu/result.sko?command=delete_fail&message=fail.isExistMenu";
		}
		
		adminMenuService.deleteAdminMenu(adminMenuVO.getAdmSid());
		
		adminMenuRolesService.deleteAdminMenuRole(adminMenuVO.getAdmSid());
		
		// The resource is read before it is deleted because its id is needed afterwards to remove
		// its resource roles.
		ResourceVO resourceVO = resourceService.getResourceInfoForMenuCd(adminMenuVO.getAdmSid());
		// With no resource, an empty VO means deleteResourceRole receives a null resource id
		// instead of the code failing on null.
		if(resourceVO == null){
			resourceVO = new ResourceVO();
		}
		
		resourceService.deleteResourceForMenuCd(adminMenuVO.getAdmSid());
		
		//resource_roles
		ResourceRolesVO resourceRolesVO = new ResourceRolesVO();
		resourceRolesVO.setResourceId(resourceVO.getResourceId());
		resourceRoleService.deleteResourceRole(resourceRolesVO);
		
		status.setComplete();
		return "redirect:/iam/menu/result.sko?command=delete&message=success.common.delete";
		
	}
	
	/**
	 * 권한 목록 조회
	 * @param request
	 * @param adminMenuRolesVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/iam/menu/role.sko")
	public String authorList(
			HttpServletRequest request,
			@ModelAttribute("adminMenuRolesVO") AdminMenuRolesVO adminMenuRolesVO,
			ModelMap model) throws Exception {
		
		// Returns the roles currently granted to the menu given by admSid, for the role assignment
		// page.
		List<AdminMenuRolesVO> authorList = adminMenuRolesService.selectAdminMenuRoleList(adminMenuRolesVO.getAdmSid());
		model.addAttribute("authorList", authorList);
	
		return "rfc3/iam/menu/role";
		
	}
	
	@RequestMapping(value="/iam/menu/roleWriteAct.sko")
	public String roleWriteAct(
			HttpServletRequest request,
			SessionStatus status,
			@ModelAttribute("adminMenuRolesVO") AdminMenuRolesVO adminMenuRolesVO,
			@RequestParam(value = "roleId", required=false) String[] roleId,
			ModelMap model) throws Exception {
		
		// Replace-all semantics: every existing menu role is removed first, then one row is
		// inserted per checked roleId. When no roleId is sent, the menu ends up with no roles.
		adminMenuRolesService.deleteAdminMenuRole(adminMenuRolesVO.getAdmSid());
    	
		// A menu without a resource gets an empty VO, so the existence check runs with a null id
		// and no resource roles are written below.
		ResourceVO resourceVO = resourceService.getResourceInfoForMenuCd(adminMenuRolesVO.getAdmSid());
		ResourceRolesVO tmpVO = new ResourceRolesVO();
		if(resourceVO == null){
			resourceVO = new ResourceVO();
		}
		tmpVO.setResourceId(resourceVO.getResourceId());
		int resourceCnt = resourceRoleService.selectResourceRoleExistCnt(tmpVO);
		
		// Existing resource roles are cleared only when some exist, keeping them in step with the
		// menu roles inserted next.
		if(resourceCnt > 0){
	    	ResourceRolesVO resourceRolesVO = new ResourceRolesVO();
	    	resourceRolesVO.setResourceId(resourceVO.getResourceId());
	    	resourceRoleService.deleteResourceRole(resourceRolesVO);
		}
		
    	if(roleId != null){
    		
    		for(int i=0; i<roleId.length; i++){
    			AdminMenuRolesVO inVO = new AdminMenuRolesVO();
    			inVO.setRoleId(roleId[i]);
    			inVO.setAdmSid(adminMenuRolesVO.getAdmSid());
    			adminMenuRolesService.insertAdminMenuRole(inVO);
    			
    			// Each role is mirrored onto the menu's resource only when that resource has a
    			// non-empty id; menu roles are inserted either way.
    			if(resourceVO.getResourceId() != null && !"".equals(resourceVO.getResourceId())){
    				ResourceRolesVO viewVO = new ResourceRolesVO();
    				viewVO.setResourceId(resourceVO.getResourceId());
    				viewVO.setRoleId(roleId[i]);
    				resourceRoleService.insertResourceRole(viewVO);
    			}
    		}
    	}
    	
    	//RequestMap 리로드
    	egovReloadableDefaultFilterInvocationDefinitionSource.reloadRequestMap();
    	
    	return "redirect:/iam/menu/result.sko?command=write&message=success.request.msg";
		
	}
	
	@RequestMapping(value="/iam/menu/result.sko")
	public String resultPage(
			@ModelAttribute("adminMenuVO") AdminMenuVO adminMenuVO,
			ModelMap model) throws Exception {
		
		// Message is treated as a key into the message source; an empty or missing key leaves
		// messageStr unset.
		model.addAttribute("command", adminMenuVO.getCommand());
		if(adminMenuVO.getMessage() != null && !adminMenuVO.getMessage().equals("")){
			model.addAttribute("messageStr", egovMessageSource.getMessage(adminMenuVO.getMessage()));
		}
		model.addAttribute("isContinueInsert", adminMenuVO.getIsContinueInsert());
		return "rfc3/iam/menu/result";
		
	}
	
	@RequestMapping(value="/iam/menu/adminMenuOfficeWriteAct.sko")
	public String adminMenuOfficeWriteAct(
			@ModelAttribute("adminMenuOfficeVO") AdminMenuOfficeVO adminMenuOfficeVO,
			ModelMap model) throws Exception {
		
		AdminMenuOfficeVO tmpVO = new AdminMenuOfficeVO();
		// A new authSid comes from the long id generator. Only the listed fields are copied into a
		// fresh VO, so no other bound request values reach the insert.
		tmpVO.setAuthSid(adminMenuAuthGnrService.getNextLongId());
		tmpVO.setAdmSid(adminMenuOfficeVO.getAdmSid());
		tmpVO.setOfficeCd(adminMenuOfficeVO.getOfficeCd());
		tmpVO.setSgroupId(adminMenuOfficeVO.getSgroupId());
		tmpVO.setOfficeCd2(adminMenuOfficeVO.getOfficeCd2());
		tmpVO.setOfficeCd3(adminMenuOfficeVO.getOfficeCd3());
		tmpVO.setOfficeCd4(adminMenuOfficeVO.getOfficeCd4());
		
		// The "popupList" command and the fixed message tell the shared result view that this came
		// from the office popup.
		model.addAttribute("command", "popupList");
		adminMenuService.insertAdminMenuOffice(tmpVO);
		model.addAttribute("messageStr", "등록되었습니다.");
		return "rfc3/iam/menu/result";
	}
	
	@RequestMapping(value="/iam/menu/adminMenuOfficeUpdateAct.sko")
	public String adminMenuOfficeUpdateAct(
			@ModelAttribute("adminMenuOfficeVO") AdminMenuOfficeVO adminMenuOfficeVO,
			ModelMap model) throws Exception {
		
		AdminMenuOfficeVO tmpVO = new AdminMenuOfficeVO();
		// The row is chosen by authSid; admSid is not copied, so an update cannot move an
		// authorization to another menu.
		tmpVO.setAuthSid(adminMenuOfficeVO.getAuthSid());
		tmpVO.setSgroupId(adminMenuOfficeVO.getSgroupId());
		tmpVO.setOfficeCd(adminMenuOfficeVO.getOfficeCd());
		tmpVO.setOfficeCd2(adminMenuOfficeVO.getOfficeCd2());
		tmpVO.setOfficeCd3(adminMenuOfficeVO.getOfficeCd3());
		tmpVO.setOfficeCd4(adminMenuOfficeVO.getOfficeCd4());
		
		model.addAttribute("command", "popupList");
		adminMenuService.updateAdminMenuOffice(tmpVO);
		model.addAttribute("messageStr", "수정되었습니다.");
		return "rfc3/iam/menu/result";
	}
	
	@RequestMapping(value="/iam/menu/adminMenuOfficeDelAct.sko")
	public String deleteMenuOfficeAct(
			@ModelAttribute("adminMenuOfficeVO") AdminMenuOfficeVO adminMenuOfficeVO,
			SessionStatus status,
			ModelMap model
			) throws Exception {
		
		// Removes a single office authorization by its authSid; the menu and its other
		// authorizations are left unchanged.
		adminMenuService.deleteAdminMenuOffice(adminMenuOfficeVO.getAuthSid());
		
		model.addAttribute("command", "popupListDelete");
		model.addAttribute("messageStr", "삭제되었습니다.");
		
		status.setComplete();
		// Renders the result view directly instead of redirecting, so the command and message set
		// above reach it through the model.
		return "rfc3/iam/menu/result";
	}
}
