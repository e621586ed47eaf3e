/*
 * Manages role assignments for groups and users. The two bulk handlers read "sgroupId|subjectId"
 * checkbox values, check the caller's rights, and then insert, update or delete one authority row
 * per pair through AuthorService. After each bulk save they clear the session attributes, reload
 * the database-backed URL security map so the changed grants take effect, and redirect to a result
 * page. writeNewAct replaces one subject's roles by deleting them and inserting the new set,
 * authorList shows the assignments, and resultPage turns the message key from the redirect URL
 * into display text.
 */
package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.AuthorService;
import egovframework.rfc3.iam.vo.AuthoritesVO;
import egovframework.rfc3.login.vo.SessionVO;

import java.util.Arrays;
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
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * @Class Name : AuthorController.java
 * @Description : Author Controller class
 */

@Controller
@SessionAttributes(types=SessionVO.class)
public class AuthorController {
	
	/** EgovMessageSource */
	@Resource(name="egovMessageSource")
    EgovMessageSource egovMessageSource;
	
	/**
	 * Runs the existence count, insert, update, delete and list queries on authority rows.
	 */
	@Resource(name="AuthorService")
	private AuthorService authorService;
	
	protected Log log = LogFactory.getLog(this.getClass());
	   
	@Autowired
	private DefaultBeanValidator beanValidator;
	

	/**
	 * Reloadable source of URL-to-role mappings; the bulk handlers call reloadRequestMap after
	 * writing so access checks see the changed rows without a restart.
	 */
	@Resource(name = "databaseObjectDefinitionSource")
	private EgovReloadableDefaultFilterInvocationDefinitionSource egovReloadableDefaultFilterInvocationDefinitionSource;
	
	/**
	 * 그룹의 권한을 저장한다.
	 * @param request
	 * @param status
	 * @param authoritesVO
	 * @param model
	 * @return 결과 페이지로의 리다이렉트 경로
	 * @throws Exception
	 */
	@RequestMapping(value="/iam/author/writeAuthorGroupAct.sko")
	public String writeGroupAct(HttpServletRequest request,
								SessionStatus status,
								@ModelAttribute("authoritesVO") AuthoritesVO authoritesVO,
								ModelMap model)throws Exception{
		
		SecurityManager manager = new SecurityManager();
		
		// Each value is expected as "sgroupId|groupId". If no checkbox is ticked the array is
		// null, the loop is skipped, and the handler still redirects with the success message.
		String[] checkGroupId = request.getParameterValues("checkGroupId");
		// A missing mode becomes an empty string so the equals checks never see null; any mode
		// other than "update" or "delete" writes nothing.
		String mode = request.getParameter("mode")==null?"":request.getParameter("mode");
		
		int notexistCnt = 0;
		int existCnt = 0;
		
		if( checkGroupId != null && checkGroupId.length > 0 ){
			for (int i = 0 ; i < checkGroupId.length ; i ++ ){
				String tmpId = checkGroupId[i];
				// The regex "[|]" matches a literal pipe, since a bare "|" would mean alternation
				// of empty patterns. Example: "S01|G07" gives ["S01","G07"], while a value with no
				// pipe gives one element and is skipped.
				String[] resultId = tmpId.split("[|]");
				
				if(resultId != null && resultId.length > 1 ){
					// Non-admins may only touch pairs in their own sgroupId and may never assign
					// ROLE_ADMIN. The first pair that fails this check throws, and the remaining
					// pairs are not processed.
					if( !EgovUserDetailsHelper.isRoleAdmin() && (!resultId[0].equals(EgovUserDetailsHelper.getSgroupId()) || "ROLE_ADMIN".equals(authoritesVO.getRoleId())) )
						throw new Exception(egovMessageSource.getMessage("fail.role.accessdeny"));
					log.debug("sgroupId:"+resultId[0]);
					log.debug("groupId:"+resultId[1]);
					log.debug("roleId:"+ authoritesVO.getRoleId() );
					
					AuthoritesVO viewVO = new AuthoritesVO();
					viewVO.setSgroupId(resultId[0]);
					viewVO.setSubjectId(resultId[1]);
					viewVO.setRoleId(authoritesVO.getRoleId());
					// "G" marks the subject as a group; writeUserAct uses "U" for the same kind of
					// row.
					viewVO.setUserType("G");
					viewVO.setCreateDate(new Date());
		    		
					//데이터가 이미 존재 하는지 확인한다.
		    		if( mode.equals("update")){
			    		// Works as an upsert: a count below one means no row exists for this key
			    		// yet, so insert; otherwise update with a modify date set.
			    		if ( authorService.selectAuthorExistCnt(viewVO) < 1 )
			    			authorService.insertAuthor(viewVO);
			    		else{
			    			viewVO.setModifyDate(new Date());
			    			authorService.updateAuthor(viewVO);
			    		}
		    		}else if (mode.equals("delete")){
			    		// In delete mode only rows that exist are deleted, and existCnt decides
			    		// which message is shown.
			    		if ( authorService.selectAuthorExistCnt(viewVO) < 1 )
			    			notexistCnt++;
			    		else{
			    			existCnt++;
			    			authorService.deleteAuthor(viewVO);
			    		}
		    		}
				}
	    	}
		}
			
    	// Clears the SessionVO attribute that @SessionAttributes keeps in the session.
    	status.setComplete();
    	egovReloadableDefaultFilterInvocationDefinitionSource.reloadRequestMap();
    	// Example: deleting three pairs where none exist leaves existCnt at 0 and redirects with
    	// the not-exist message; one existing pair is enough for success.
    	if( mode.equals("delete")){
    		if( existCnt > 0 )
    			return "redirect:/iam/group/result.sko?command=auth&message=success.request.msg";
    		else return "redirect:/iam/group/result.sko?command=auth&message=fail.role.delete.notexist.request.msg";
    	}
		return "redirect:/iam/group/result.sko?command=auth&message=success.request.msg";
	}

	/**
	 * 구성원의 권한을 저장한다.
	 * @param request
	 * @param status
	 * @param authoritesVO
	 * @param model
	 * @return 결과 페이지로의 리다이렉트 경로
	 * @throws Exception
	 */
	@RequestMapping(value="/iam/author/writeAuthorUserAct.sko")
	public String writeUserAct(HttpServletRequest request,
								SessionStatus status,
								@ModelAttribute("authoritesVO") AuthoritesVO authoritesVO,
								ModelMap model)throws Exception{
		
		// Follows the same flow as writeGroupAct but for users, with values in the format
		// "sgroupId|userId", and redirects to the user result page.
		String[] checkUserId = request.getParameterValues("checkUserId");
		String mode = request.getParameter("mode")==null?"":request.getParameter("mode");
		
		int notexistCnt = 0;
		int existCnt = 0;
		
		if( checkUserId != null && checkUserId.length > 0 ){
			for (int i = 0 ; i < checkUserId.length ; i ++ ){
				String tmpId = checkUserId[i];
				String[] resultId = tmpId.split("[|]");
				
				if(resultId != null && resultId.length > 1 ){
					if( !EgovUserDetailsHelper.isRoleAdmin() && (!resultId[0].equals(EgovUserDetailsHelper.getSgroupId()) || "ROLE_ADMIN".equals(authoritesVO.getRoleId())) )
						throw new Exception(egovMessageSource.getMessage("fail.role.accessdeny"));
					log.debug("sgroupId:"+resultId[0]);
					log.debug("userId:"+resultId[1]);
					log.debug("roleId:"+ authoritesVO.getRoleId() );
					
					AuthoritesVO viewVO = new AuthoritesVO();
					viewVO.setSgroupId(resultId[0]);
					viewVO.setSubjectId(resultId[1]);
					viewVO.setRoleId(authoritesVO.getRoleId());
					// "U" marks the subject as a user.
					viewVO.setUserType("U");
					viewVO.setCreateDate(new Date());
		    		
					//데이터가 이미 존재 하는지 확인한다.
		    		if( mode.equals("update")){
			    		if ( authorService.selectAuthorExistCnt(viewVO) < 1 )
			    			authorService.insertAuthor(viewVO);
			    		else{
			    			viewVO.setModifyDate(new Date());
			    			authorService.updateAuthor(viewVO);
			    		}
		    		}else if (mode.equals("delete")){
			    		if ( authorService.selectAuthorExistCnt(viewVO) < 1 )
			    			notexistCnt++;
			    		else{
			    			existCnt++;
			    			authorService.deleteAuthor(viewVO);
			    		}
		    		}
				}
	    	}
		}
			
    	status.setComplete();
    	egovReloadableDefaultFilterInvocationDefinitionSource.reloadRequestMap();
    	
    	if( mode.equals("delete")){
    		if( existCnt > 0 )
    			return "redirect:/iam/user/result.sko?command=auth&message=success.request.msg";
    		else return "redirect:/iam/user/result.sko?command=auth&message=fail.role.delete.notexist.request.msg";
    	}
		return "redirect:/iam/user/result.sko?command=auth&message=success.request.msg";
	}
	
	/**
	 * 권한부여를 조회한다.
	 * @param request
	 * @param authoritesVO
	 * @param model
	 * @return 권한 목록 화면
	 * @throws Exception
	 */
    @RequestMapping("/iam/author/list.sko")
    public String authorList(HttpServletRequest request,
						   @ModelAttribute("authoritesVO") AuthoritesVO authoritesVO,
						   ModelMap model) throws Exception {
    	
    	// The list is loaded before the role check so a non-admin's view can be rejected if it
    	// contains a ROLE_ADMIN row.
    	List<AuthoritesVO> authorList = authorService.selectAuthorList(authoritesVO);
    	
    	String sgroupId = "";
    	int roleAdminCnt = 0;
    	
    	// Admins see the sgroupId from the request and ROLE_SYM users are pinned to their own;
    	// other callers get an empty sgroupId and no admin-row check.
    	if( EgovUserDetailsHelper.isRoleAdmin() ){
    		sgroupId = authoritesVO.getSgroupId();
    	}else if( EgovUserDetailsHelper.isRoleSym() ){
			sgroupId = EgovUserDetailsHelper.getSgroupId();
			
			for( int i = 0 ; i< authorList.size() ; i++ ){
				AuthoritesVO tmpVO = authorList.get(i);
				if( "ROLE_ADMIN".equals(tmpVO.getRoleId()) ) roleAdminCnt++;
			}
		}
    	
    	// Example: a ROLE_SYM user whose list holds one ROLE_ADMIN row gets roleAdminCnt 1 and an
    	// access-deny exception instead of the page.
    	if( roleAdminCnt > 0 ) throw new Exception(egovMessageSource.getMessage("fail.role.accessdeny"));
    	
		model.addAttribute("sgroupId",sgroupId);
		model.addAttribute("authorList",authorList);
        return "rfc3/iam/author/list";
	}
    
    
	/**
	 * 권한을 저장한다.
	 * @param request
	 * @param status
	 * @param authoritesVO
	 * @param roleId
	 * @param model
	 * @return 결과 페이지로의 리다이렉트 경로
	 * @throws Exception
	 */
	@RequestMapping(value="/iam/author/writeNewAct.sko")
	public String writeNewAct(HttpServletRequest request,
								SessionStatus status,
								@ModelAttribute("authoritesVO") AuthoritesVO authoritesVO,
								@RequestParam(value="roleId",required=false) String[] roleId,
								ModelMap model)throws Exception{
    	// Both values are configuration keys read from the message source, and either may be null.
    	String ues_role =  egovMessageSource.getMessage("Globals.user.role");
    	String ues_roleIs =  egovMessageSource.getMessage("Globals.user.roleIs");
		boolean user_init = false;
		// user_init is true when the caller holds the role named by Globals.user.role. It
		// overrides the admin and ROLE_SYM choice below, so such users write to their own
		// sgroupId.
		if( ues_role != null && EgovUserDetailsHelper.isRole(ues_role) ) user_init = true;
		
		String sgroupId = "";
		if( EgovUserDetailsHelper.isRoleAdmin() ){
			sgroupId = authoritesVO.getSgroupId();
		}else if( EgovUserDetailsHelper.isRoleSym() ) sgroupId = EgovUserDetailsHelper.getSgroupId();
		
		if( user_init ) sgroupId = EgovUserDetailsHelper.getSgroupId();
		 
		// Non-admins may not include ROLE_ADMIN among the submitted roles. A null roleId is
		// allowed and leaves the subject with no new roles.
		if( roleId != null && !EgovUserDetailsHelper.isRoleAdmin() && Arrays.asList(roleId).contains("ROLE_ADMIN") ) throw new Exception(egovMessageSource.getMessage("fail.role.accessdeny"));
		
		// Only sgroupId and subjectId are set, so the delete is keyed by subject and group with no
		// role id before the new set is inserted.
		AuthoritesVO viewVO = new AuthoritesVO();
		viewVO.setSgroupId(sgroupId);
		viewVO.setSubjectId(authoritesVO.getSubjectId());
		
		//기존데이터 삭제
		authorService.deleteAuthor(viewVO);
		
		if(roleId != null){
			//추가
			for(int i =0 ; i< roleId.length ; i++){
				AuthoritesVO inVO = new AuthoritesVO();
				inVO.setRoleId(roleId[i]);
				inVO.setSgroupId(sgroupId);
				inVO.setSubjectId(authoritesVO.getSubjectId());
				inVO.setUserType(authoritesVO.getUserType());
				inVO.setCreateDate(new Date());
				// The equals("true") test already covers the null and empty checks. When the flag
				// is "true", new rows also get a modify date.
				if( ues_roleIs != null && !ues_roleIs.equals("") && ues_roleIs.equals("true") ) {
					inVO.setModifyDate(new Date());
				}
				authorService.insertAuthor(inVO);
			}
			// Both branches redirect to the same success message. Unlike the bulk handlers, this
			// one neither reloads the security map nor clears the session status.
			return "redirect:/iam/author/result.sko?command=write&message=success.request.msg";
		}else return "redirect:/iam/author/result.sko?command=write&message=success.request.msg";
	}

	/**
	 * 결과메세지 
	 * @param command
	 * @param message
	 * @param model
	 * @return 결과 화면
	 * @throws Exception
	 */
	@RequestMapping("/iam/author/result.sko")
	public String resultPage(@RequestParam("command") String command,
							 @RequestParam("message") String message, ModelMap model)throws Exception 
	{
		model.addAttribute("command",command);
		// message is a key such as success.request.msg taken from the redirect and resolved to
		// text here; command is passed to the view unchanged.
		model.addAttribute("messageStr",egovMessageSource.getMessage(message));
		return "rfc3/iam/author/result";
	}
}
