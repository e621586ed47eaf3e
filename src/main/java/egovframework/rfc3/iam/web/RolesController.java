/*
 * Spring MVC controller for maintaining roles and their hierarchy. The list and tree handlers take
 * the first root role, then repeatedly call getParentsRoleIds on the role just shown and render
 * each row's getParentRole one level lower, down to six levels. The list handler emits HTML table
 * rows and the tree handler emits XML text. The write, update and delete actions change roles and
 * hierarchy rows through RolesService, then redirect to the result handler, which turns a message
 * key into text for the result view.
 */
package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.RolesService;
import egovframework.rfc3.iam.vo.IamTree;
import egovframework.rfc3.iam.vo.RolesHierarchyVO;
import egovframework.rfc3.iam.vo.RolesVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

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
import org.springframework.web.util.HtmlUtils;
import org.springframework.web.util.JavaScriptUtils;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * Any SessionVO model attribute is kept in the HTTP session; the setComplete calls in the action
 * handlers end that session-attribute lifecycle.
 */
@Controller
@SessionAttributes(types=SessionVO.class)
public class RolesController {
	
	/**
	 * Resolves the message key that the action handlers pass to the result page into display text.
	 */
	@Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
	
	@Resource(name="RolesService")
    private RolesService rolesService;
	
	protected Log log = LogFactory.getLog(this.getClass()); 
	
	/**
	 * Checks a bound RolesVO before the write and update actions run; any field error sends the
	 * user back to the form.
	 */
	@Autowired
	private DefaultBeanValidator beanValidator;
	
	
	/**
	 * Supplies the id of every role created by writeRolesAct, replacing whatever roleId the form
	 * submitted.
	 */
	@Resource(name="RFCRoleGnrService")
	private EgovIdGnrService egovIdgenService;
	
	/**
	 * Counters i to n number only the roles that were found, because rows whose get returns null
	 * are skipped without advancing them. For example, three rows where the second role is missing
	 * give ids 0 and 1. An empty root list yields <noroot></noroot>.
	 */
	@RequestMapping("/iam/roles/roleTreeXml.sko")
	public String roleTreeXml(ModelMap model) throws Exception {
		List<IamTree> list = null;
		// Only the first root node is used, and the list must not be null because size() is called
		// on it.
		list = rolesService.getRootNodeOfRoles();
		
		String xml = "";
		String rootRoleId = "";
		
		if(list.size() > 0){
			IamTree rootNode = list.get(0);
			rootRoleId = rootNode.getId();
			
			// Ids and names go through xmlText so that a name containing & or < keeps the XML well
			// formed.
			xml += "<root>";
			xml += "<roleId>"+xmlText(rootNode.getId())+"</roleId>";
			xml += "<roleNm>"+xmlText(rootNode.getTitle())+"</roleNm>";
			// Each row's getParentRole is the role placed one level below; every deeper loop
			// repeats this lookup for the role it has just written.
			List<RolesHierarchyVO> parentList = rolesService.getParentsRoleIds(rootRoleId);
			int i = 0;
			for (RolesHierarchyVO rolesHierarchy : parentList) {
				RolesVO rolesVO = rolesService.get(rolesHierarchy.getParentRole());
				if(rolesVO != null){
					xml += "<subRole1 id=\""+i+"\">";
					xml += "<roleId>"+xmlText(rolesVO.getRoleId())+"</roleId>";
					xml += "<roleNm>"+xmlText(rolesVO.getRoleNm())+"</roleNm>";
					
					List<RolesHierarchyVO> parentList2 = rolesService.getParentsRoleIds(rolesHierarchy.getParentRole());
					int j = 0;
					for (RolesHierarchyVO rolesHierarchy2 : parentList2) {
						RolesVO rolesVO2 = rolesService.get(rolesHierarchy2.getParentRole());
						if(rolesVO2 != null){
							xml += "<subRole2  id=\""+j+"\">";
							xml += "<roleId>"+xmlText(rolesVO2.getRoleId())+"</roleId>";
							xml += "<roleNm>"+xmlText(rolesVO2.getRoleNm())+"</roleNm>";
							
							List<RolesHierarchyVO> parentList3 = rolesService.getParentsRoleIds(rolesHierarchy2.getParentRole());
							int k = 0;
							for (RolesHierarchyVO rolesHierarchy3 : parentList3) {
								RolesVO rolesVO3 = rolesService.get(rolesHierarchy3.getParentRole());
								if(rolesVO3 != null){
									xml += "<subRole3  id=\""+k+"\">";
									xml += "<roleId>"+xmlText(rolesVO3.getRoleId())+"</roleId>";
									xml += "<roleNm>"+xmlText(rolesVO3.getRoleNm())+"</roleNm>";
									List<RolesHierarchyVO> parentList4 = rolesService.getParentsRoleIds(rolesHierarchy3.getParentRole());
									int l = 0;
									for (RolesHierarchyVO rolesHierarchy4 : parentList4) {
										RolesVO rolesVO4 = rolesService.get(rolesHierarchy4.getParentRole());
										if(rolesVO4 != null){
											xml += "<subRole4  id=\""+l+"\">";
											xml += "<roleId>"+xmlText(rolesVO4.getRoleId())+"</roleId>";
											xml += "<roleNm>"+xmlText(rolesVO4.getRoleNm())+"</roleNm>";
											
											List<RolesHierarchyVO> parentList5 = rolesService.getParentsRoleIds(rolesHierarchy4.getParentRole());
											int m = 0;
											for (RolesHierarchyVO rolesHierarchy5 : parentList5) {
												RolesVO rolesVO5 = rolesService.get(rolesHierarchy5.getParentRole());
												if(rolesVO5 != null){
													xml += "<subRole5  id=\""+m+"\">";
													xml += "<roleId>"+xmlText(rolesVO5.getRoleId())+"</roleId>";
													xml += "<roleNm>"+xmlText(rolesVO5.getRoleNm())+"</roleNm>";
													
													List<RolesHierarchyVO> parentList6 = rolesService.getParentsRoleIds(rolesHierarchy5.getParentRole());
													int n = 0;
													// Level 6 is the last level, so its roles are not
													// queried for rows of their own and anything below
													// them is left out.
													for (RolesHierarchyVO rolesHierarchy6 : parentList6) {
														RolesVO rolesVO6 = rolesService.get(rolesHierarchy6.getParentRole());
														if(rolesVO6 != null){
															xml += "<subRole6 id=\""+n+"\">";
															xml += "<roleId>"+xmlText(rolesVO6.getRoleId())+"</roleId>";
															xml += "<roleNm>"+xmlText(rolesVO6.getRoleNm())+"</roleNm>";
															xml += "</subRole6>";
															n++;
														}
													}
													xml += "</subRole5>";
													m++;
												}
											}
											xml += "</subRole4>";
											l++;
										}
									}
									xml += "</subRole3>";
									k++;
								}
							}
							xml += "</subRole2>";
							j++;
						}
					}
					xml += "</subRole1>";
					i++;
				}
			}
			xml += "</root>";
		}else{
			xml += "<noroot>";
			xml += "</noroot>";
		}
		log.debug(xml);
		// The view receives the whole tree as a single string under "treexml".
		model.addAttribute("treexml", xml);
		
		return "rfc3/iam/roles/xmltree";
	}
	
	
	/**
	 * Walks the tree the same way as roleTreeXml but produces one roleTag row per role, passing
	 * the level as the indentation depth. When there is no root, roleStr stays empty.
	 */
	@RequestMapping("/iam/roles/list.sko")
	public String rolesList(ModelMap model,HttpServletRequest request) throws Exception {
		List<IamTree> list = null;
		list = rolesService.getRootNodeOfRoles();
		
		String xml = "";
		String rootRoleId = "";
		String roleStr = "";
		
		// The context path is put in front of every image and popup URL so the links resolve when
		// the application is not deployed at the server root.
		String path = request.getContextPath();
		if(list.size() > 0){
			IamTree rootNode = list.get(0);
			rootRoleId = rootNode.getId();
			// The root is drawn at depth 0, which gives it no connector image and no link for
			// adding a child.
			roleStr = roleTag(0,path,rootNode.getId(),rootNode.getTitle());
			
			List<RolesHierarchyVO> parentList = rolesService.getParentsRoleIds(rootRoleId);
			int i = 0;
			for (RolesHierarchyVO rolesHierarchy : parentList) {
				RolesVO rolesVO = rolesService.get(rolesHierarchy.getParentRole());
				if(rolesVO != null){
					roleStr += roleTag(1,path,rolesVO.getRoleId(),rolesVO.getRoleNm());
					
					List<RolesHierarchyVO> parentList2 = rolesService.getParentsRoleIds(rolesHierarchy.getParentRole());
					int j = 0;
					for (RolesHierarchyVO rolesHierarchy2 : parentList2) {
						RolesVO rolesVO2 = rolesService.get(rolesHierarchy2.getParentRole());
						if(rolesVO2 != null){
							roleStr += roleTag(2,path,rolesVO2.getRoleId(),rolesVO2.getRoleNm());
							
							List<RolesHierarchyVO> parentList3 = rolesService.getParentsRoleIds(rolesHierarchy2.getParentRole());
							int k = 0;
							for (RolesHierarchyVO rolesHierarchy3 : parentList3) {
								RolesVO rolesVO3 = rolesService.get(rolesHierarchy3.getParentRole());
								if(rolesVO3 != null){
									roleStr += roleTag(3,path,rolesVO3.getRoleId(),rolesVO3.getRoleNm());
									
									List<RolesHierarchyVO> parentList4 = rolesService.getParentsRoleIds(rolesHierarchy3.getParentRole());
									int l = 0;
									for (RolesHierarchyVO rolesHierarchy4 : parentList4) {
										RolesVO rolesVO4 = rolesService.get(rolesHierarchy4.getParentRole());
										if(rolesVO4 != null){
											roleStr += roleTag(4,path,rolesVO4.getRoleId(),rolesVO4.getRoleNm());
											
											List<RolesHierarchyVO> parentList5 = rolesService.getParentsRoleIds(rolesHierarchy4.getParentRole());
											// These prints go to standard output rather than
											// through the commons-logging log.
											System.out.println("##########################################################:rolesList:1:"+parentList5);
											int m = 0;
											for (RolesHierarchyVO rolesHierarchy5 : parentList5) {
												System.out.println("##########################################################:rolesList:2:"+rolesHierarchy5);
												RolesVO rolesVO5 = rolesService.get(rolesHierarchy5.getParentRole());
												if(rolesVO5 != null){
													roleStr += roleTag(5,path,rolesVO5.getRoleId(),rolesVO5.getRoleNm());
													
													List<RolesHierarchyVO> parentList6 = rolesService.getParentsRoleIds(rolesHierarchy5.getParentRole());
													System.out.println("##########################################################:rolesList:3:"+parentList6);
													// This is the only level that checks its list for
													// null; every other level calls the service result
													// directly.
													if(parentList6 != null && parentList6.size() > 0){
														int n = 0;
														for (RolesHierarchyVO rolesHierarchy6 : parentList6) {
															RolesVO rolesVO6 = rolesService.get(rolesHierarchy6.getParentRole());
															if(rolesVO6 != null){
																roleStr += roleTag(6,path,rolesVO6.getRoleId(),rolesVO6.getRoleNm());
																n++;
															}
														}
													}
													m++;
												}
											}
											l++;
										}
									}
									k++;
								}
							}
							j++;
						}
					}
					i++;
				}
			}
		}
		model.addAttribute("roleStr", roleStr);
		return "rfc3/iam/roles/list";
	}
	
	/**
	 * Builds one table row. Names and ids shown as text are HTML-escaped, and values placed inside
	 * onclick attributes go through jsAttr. The row contains a name cell, an id cell, an add-child
	 * cell, an update link, and either a delete link or a label for the listed system role ids.
	 * Because equals is called on roleId, it must not be null.
	 */
	public String roleTag(int depth, String path,String roleId,String roleNm){
		java.lang.StringBuffer buff = new java.lang.StringBuffer();
		String roleNmHtml = HtmlUtils.htmlEscape(roleNm);
		String roleIdHtml = HtmlUtils.htmlEscape(roleId);
		String roleNmJs = jsAttr(roleNm);
		String roleIdJs = jsAttr(roleId);
		String space = "";
		// Three non-breaking spaces per level; for example, depth 2 gives six.
		for(int i =0 ;i<depth;i++){
			space += "&nbsp;&nbsp;&nbsp;";
		}
		buff.append("<tr>");
		if(depth > 0){
			buff.append("<th class='title'  style='text-align:left;padding:10px 0 0 10px'>"+space+" <img src=\""+path+"/images/egovframework/rfc3/iam/images/joinbottom.gif\" /> "+roleNmHtml+"</th>");
		}else{
			buff.append("<th class='title'  style='text-align:left;padding:10px 0 0 10px'>"+space+roleNmHtml+"</th>");
		}
		buff.append("<td style='text-align:left;padding:10px 0 0 10px'>"+roleIdHtml+"</td>");
		
		// The add-child link appears only for depths 1 to 4. It passes this role as childRole,
		// which writeRolesAct later looks up to work out the new role's depth.
		if(depth > 0 && depth < 5){
			buff.append("<td><a href='#'  onclick=\"new_win2('"+path+"/iam/roles/write.sko?command=write&childRole="+roleIdJs+"','"+roleIdJs+"_site_group_update','500','300','yes','yes','yes');\"><img src=\""+path+"/images/egovframework/rfc3/iam/images/modify.gif\" alt='수정' /></a></td>");
		}else{
			buff.append("<td style='text-align:left;padding:10px 0 0 10px'></td>");
		}
		
		// Every row, the root included, gets an update link with command=update, so writeRoles
		// loads this role into the form.
		buff.append("<td><a href='#'  onclick=\"new_win2('"+path+"/iam/roles/write.sko?command=update&roleId="+roleIdJs+"','"+roleIdJs+"_site_group_update','500','300','yes','yes','yes');\"><img src=\""+path+"/images/egovframework/rfc3/iam/images/modify.gif\" alt='수정' /></a></td>");
		// built-in system roles cannot be deleted
		if(( 
				roleId.equals("ROLE_ADMIN") || roleId.equals("ROLE_SYM")||roleId.equals("ROLE_USER_MANAGER")||roleId.equals("ROLE_MBER_MANAGER")|| roleId.equals("ROLE_RESTRICTED")
				|| roleId.equals("ROLE_USER")|| roleId.equals("ROLE_USER_GENERAL")|| roleId.equals("ROLE_AUTHENTICATED_REMEMBERED")|| roleId.equals("ROLE_AUTHENTICATED_ANONYMOUSLY")
				|| roleId.equals("ROLE_ANONYMOUS")
			)
		){
			// For the protected ids, a red label takes the place of the delete link.
			buff.append("<td ><font color=red>시스템환경값</font></td>");
		}else{
			buff.append(" <td><a href='#' onclick=\"data_del('"+roleIdJs+"','"+roleNmJs+"');\"><img src='"+path+"/images/egovframework/rfc3/iam/images/delete.gif'  alt='삭제' /></a></td>");
		}
		
		
		buff.append("</tr>");
		
		return buff.toString();
	}
	
	/**
	 * The value is escaped for a JavaScript string first and for HTML second. The browser decodes
	 * the attribute's entities before it runs the script, so the JavaScript escaping must be the
	 * inner layer.
	 */
	private static String jsAttr(String value){
		return HtmlUtils.htmlEscape(JavaScriptUtils.javaScriptEscape(value));
	}
	
	/**
	 * String.valueOf turns null into "null". The & is replaced first so the entities made by the
	 * later replacements are not escaped again; for example, "A&<B" becomes "A&amp;&lt;B".
	 */
	private static String xmlText(String value){
		String s = String.valueOf(value);
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * With command=update, the stored role replaces the bound rolesVO in the model. Otherwise the
	 * form keeps the values bound from the request, such as childRole from the add-child link.
	 */
	@RequestMapping("/iam/roles/write.sko")
	public String writeRoles(
			@ModelAttribute("rolesVO") RolesVO rolesVO,@ModelAttribute("searchVO") RolesVO searchVO
			,ModelMap model) throws Exception {
		
		if(searchVO.getCommand() != null && searchVO.getCommand().equals("update")){
			model.addAttribute("rolesVO", rolesService.get(rolesVO.getRoleId()));
		}
	
		
		return "rfc3/iam/roles/write";
	}
	
	/**
	 * After initialRoles runs, the list view is returned directly, without putting a roleStr into
	 * the model.
	 */
	@RequestMapping("/iam/roles/initialAct.sko")
	public String initialAct() throws Exception {
		rolesService.initialRoles();
	
		return "rfc3/iam/roles/list";
	}
	
	@RequestMapping("/iam/roles/writeAct.sko")
	public String writeRolesAct(
			@ModelAttribute("rolesVO") RolesVO rolesVO,BindingResult bindingResult
			,SessionStatus status,ModelMap model) throws Exception {

		beanValidator.validate(rolesVO, bindingResult);
		if (bindingResult.hasFieldErrors()) {
			return "rfc3/iam/roles/write";
		} else {
			// The existence check uses the roleId from the form, before the generated id replaces
			// it.
			RolesVO viewVO = rolesService.get(rolesVO.getRoleId());
			if(viewVO!=null && viewVO.getRoleId() != null && !viewVO.getRoleId().equals("")){
				// With isContinueInsert set to Y, the duplicate is reported on the result page.
				// Otherwise the form is shown again with the error key.
				if(rolesVO.getIsContinueInsert() != null && rolesVO.getIsContinueInsert().equals("Y")){
					return "redirect:/iam/roles/result.sko?command=exist&message=common.isExist.msg&isContinueInsert="+rolesVO.getIsContinueInsert();	
				}else{
					model.addAttribute("error", "common.isExist.msg");
					return "rfc3/iam/roles/write";
				}
			}else{
				// The precondition is that childRole names an existing role, because its depth is
				// read two lines below without a null check.
				RolesVO parentVO = rolesService.get(rolesVO.getChildRole());
				
				String roleId = egovIdgenService.getNextStringId();
				rolesVO.setRoleId(roleId);
				// The new role sits one level below the selected role; for example, a parent at
				// depth 2 gives depth 3.
				rolesVO.setDepth(parentVO.getDepth()+1);
				rolesService.insertRoles(rolesVO);
				// The new role is stored as parentRole and the selected role as childRole. This
				// matches how the tree builders read rows, where getParentRole supplies the lower
				// role, so the new role appears beneath the selected one.
				RolesHierarchyVO rolesHierarchyVO = new RolesHierarchyVO();
				rolesHierarchyVO.setParentRole(rolesVO.getRoleId());
				rolesHierarchyVO.setChildRole(rolesVO.getChildRole());
				rolesService.insertRolesHierarchy(rolesHierarchyVO);
				status.setComplete();
				// Redirecting after the insert means a browser refresh of the result page does not
				// submit the form again.
				return "redirect:/iam/roles/result.sko?command=write&message=success.common.insert&isContinueInsert="+rolesVO.getIsContinueInsert();
			}
		}
	}
	
	/**
	 * Unlike writeRolesAct, this checks neither for an existing id nor for a parent; it updates
	 * the validated form values directly.
	 */
	@RequestMapping("/iam/roles/updateAct.sko")
	public String updateRolesAct(
			@ModelAttribute("rolesVO") RolesVO rolesVO,BindingResult bindingResult
			,SessionStatus status,ModelMap model) throws Exception {

		beanValidator.validate(rolesVO, bindingResult);
		if (bindingResult.hasFieldErrors()) {
			return "rfc3/iam/roles/write";
		} else {
			rolesService.updateRoles(rolesVO);
			status.setComplete();
			return "redirect:/iam/roles/result.sko?command=update&message=success.common.update";
		}
	}
	
	@RequestMapping("/iam/roles/deleteAct.sko")
	public String deleteRolesAct(
			@ModelAttribute("rolesVO") RolesVO rolesVO
			,SessionStatus status,ModelMap model) throws Exception {

	
			// A role that still has rows below it is not deleted; the result page is told
			// command=isHierarcy instead.
			List<RolesHierarchyVO> list = rolesService.getParentsRoleIds(rolesVO.getRoleId());
			if(list != null && list.size() > 0){
				return "redirect:/iam/roles/result.sko?command=isHierarcy";
			}else{
				// The hierarchy rows for the id are removed before the role itself.
				rolesService.deleteRolesHierarchy(rolesVO.getRoleId());
				
				rolesService.deleteRoles(rolesVO.getRoleId());
				status.setComplete();
				return "redirect:/iam/roles/result.sko?command=delete&message=success.common.delete";
			}
			
		
	} 
	
	/**
	 * The command and isContinueInsert values are passed through to the view unchanged. messageStr
	 * is set only when a non-empty message key arrives, so redirects that carry no message leave
	 * it out.
	 */
	@RequestMapping("/iam/roles/result.sko")
	public String resultPage(@ModelAttribute("rolesVO") RolesVO rolesVO,ModelMap model) throws Exception {

		model.addAttribute("command", rolesVO.getCommand());
		if(rolesVO.getMessage() != null && !rolesVO.getMessage().equals("")){
			model.addAttribute("messageStr", egovMessageSource.getMessage(rolesVO.getMessage()));
		}
		
		model.addAttribute("isContinueInsert", rolesVO.getIsContinueInsert());
		return "rfc3/iam/roles/result";
	} 
	 
	
}
