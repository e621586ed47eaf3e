package egovframework.rfc3.menu.web;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Handles the user lookup popup and the menu permission list with its Excel download.
 */
@Controller
@SessionAttributes(types = {SessionVO.class})
public class MenuController {

	@Resource(name = "MenuService")
	private MenuService menuService;
	
	@Resource(name="SiteGroupService")
	private SiteGroupService siteGroupService;
	
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name="ViewResourceMappingService")
	private ViewResourceMappingService viewResourceMappingService;
	
	@Resource(name = "DomainService")
	private DomainService domainService;

	
	/**
	 * 사용자를 조회한다.
	 * @param request
	 * @param loginVO
	 * @param model
	 * @return String
	 * @exception Exception
	 */

	@RequestMapping(value="/cms/menu/finduser.sko")
	public String findUserList(HttpServletRequest request, @ModelAttribute("loginVO") LoginVO loginVO, ModelMap model)
			throws Exception {
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(loginVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(loginVO.getPageUnit());
		paginationInfo.setPageSize(loginVO.getPageSize());

		// Copies the paging window onto the query object, e.g. page 3 with 10 per page gives
		// indexes 20 and 30.
		loginVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		loginVO.setLastIndex(paginationInfo.getLastRecordIndex());
		loginVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// The total is counted before the list is fetched, so an out-of-range page can be clamped
		// first.
		int totCnt = viewResourceMappingService.findUserListTotCnt(loginVO);

		paginationInfo.setTotalRecordCount(totCnt);
		// A page beyond the last one is moved to the last page, and the first index is recomputed
		// so the list query returns that page.
		if ( paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			loginVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo( paginationInfo.getTotalPageCount());
			loginVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("loginVO", loginVO);

		List<LoginVO> findUserList = viewResourceMappingService.findUserList(loginVO);
		model.addAttribute("findUserList", findUserList);

		return "rfc3/cms/menu/finduser";

 }
	/**
	 * 메뉴 권한 목록을 조회한다. 조회 화면과 엑셀 다운로드 두 가지 url 로 request 가 온다.
	 * @param menuVO
	 * @param searchMenuVO
	 * @param request
	 * @param model
	 * @return String
	 * @throws Exception
	 */
	@RequestMapping(value = {"/cms/menu/menuRoleSearch.sko", "/cms/menu/menuRoleExcelDown.sko"})
	public String selectMenuRoleListSearch(@ModelAttribute("MenuVO") MenuVO menuVO, @ModelAttribute("MenuVO") MenuVO searchMenuVO, HttpServletRequest request, ModelMap model) throws Exception{
		
		// The request must carry a Locale under "locale". If it is missing, this line throws
		// before anything else runs.
		model.addAttribute("lang", ((Locale)request.getAttribute("locale")).getLanguage());
	
		List<SiteGroupVO> sgroupList = null;
	     List<DomainVO> domainList = null;
	     
	     // Admins see every site group and the domains of the requested group. SYM and restricted
	     // users are pinned to their own site group, which overwrites the request value.
	     // Restricted users also see only the domains they administer. For other roles both lists
	     // stay null.
	     if(EgovUserDetailsHelper.isRoleAdmin()){ 
	   	   sgroupList = siteGroupService.selectAllSiteGroupList("");
	   	   domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
	     }else if(EgovUserDetailsHelper.isRoleSym()){
	    	   sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
	         domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
	         menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
	     }else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){ 
	   	   sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
	   	   domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
	         menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
	         menuVO.setIsDomainAdmin(true);
	         
	         // Builds a comma-separated list of quoted domain ids, e.g. ids A and B give " 'A',
	         // 'B' ".
	         String myDomainList="";
	         if(domainList != null){
	         	for(int i=0; i<domainList.size(); i++){
	         		
	         		DomainVO tmpVO = domainList.get(i);
	         		
	         		if((i+1) == domainList.size()){
	         			myDomainList += " '"+tmpVO.getDomainId()+"' ";
	         		}else{
	         			myDomainList += " '"+tmpVO.getDomainId()+"', ";
	         		}
	         		
	         	}
	         }
	         
	         // With no domains, a placeholder id is used so the list is never empty.
	         if(myDomainList.length()==0){
	         	myDomainList = "'UNKNOWN'";
	         }
	         menuVO.setMyDomainList(myDomainList);
	         
	     }
	        
	     String menuCd1 = menuVO.getMenuSearch1();
	     String menuCd2 = menuVO.getMenuSearch2();
	     String menuCd3 = menuVO.getMenuSearch3();
	     String menuCd4 = menuVO.getMenuSearch4();
	     
	     if (menuCd1 == null)menuCd1="";
	     if (menuCd2 == null)menuCd2="";
	     if (menuCd3 == null)menuCd3="";
	     if (menuCd4 == null)menuCd4="";
	     
	     // The deepest filled search level becomes the menu code and depth, e.g. levels 1 and 2
	     // filled give menuSearch2 at depth 2. A gap, such as level 2 without level 1, matches no
	     // branch and leaves menuCd and menuDp as bound from the request.
	     if("".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3)  && "".equals(menuCd4)){
	       menuVO.setMenuCd("");
	       menuVO.setMenuDp(1);
	     }else if(!"".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)){
	       menuVO.setMenuCd(menuCd1);
	       menuVO.setMenuDp(1);
	     }else if(!"".equals(menuCd1) && !"".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)){
	       menuVO.setMenuCd(menuCd2);
	       menuVO.setMenuDp(2);
	     }else if(!"".equals(menuCd1) && !"".equals(menuCd2) && !"".equals(menuCd3) && "".equals(menuCd4)){
	       menuVO.setMenuCd(menuCd3);
	       menuVO.setMenuDp(3);
	     }else if(!"".equals(menuCd1) && !"".equals(menuCd2) && !"".equals(menuCd3) && !"".equals(menuCd4)){
	       menuVO.setMenuCd(menuCd4);
	       menuVO.setMenuDp(4);
	     }

	     ViewResourceRoleVO viewResourceRoleVO = new ViewResourceRoleVO();
	     viewResourceRoleVO.setCategory(menuVO.getMenuCd());
	     
	     /**
	     *  메뉴의 권한 사용자 목록을 가져온다.
	     */

	      int viewCnt;
	     List<ViewResourceRoleVO> selectRoleUserList = null;
	     
	        
	        // Any failure while building the role user list is printed and swallowed, so the page
	        // still renders without it.
	        try{
	        
	        // When no menu code is set, the role user list is never queried and never put in the
	        // model.
	        if (viewResourceRoleVO!=null && viewResourceRoleVO.getCategory()!=null){
	             
	          selectRoleUserList = viewResourceMappingService.selectRoleUserList(viewResourceRoleVO);
	        
	          String permissionNm="";
	          
	             
	               for (viewCnt = 0; viewCnt < selectRoleUserList.size(); viewCnt++){
	                 selectRoleUserList.get(viewCnt).getCategory();
	                 String permissions = selectRoleUserList.get(viewCnt).getPermissions();
	                  
	                 // Any permission set containing ADMINISTRATION is shown as the single
	                 // administrator label instead of being translated word by word.
	                 if(permissions.indexOf("ADMINISTRATION") > -1){
	                   permissionNm = "관리자";
	                 }else{
	                   permissionNm = selectRoleUserList.get(viewCnt).getPermissions();
	                   
	                   System.out.println("변환 전 " + permissionNm);
	                   // The replacements run in this order. CREATE and MEMO are dropped only when
	                   // a comma follows them, e.g. "READ,CREATE,WRITE" becomes "읽기,쓰기".
	                   permissionNm = permissionNm.replaceAll("READ", "읽기");
	                   permissionNm = permissionNm.replaceAll("WRITE", "쓰기");
	                   permissionNm = permissionNm.replaceAll("CREATE,", "");
	                   permissionNm = permissionNm.replaceAll("DELETE", "삭제");
	                   permissionNm = permissionNm.replaceAll("LIST", "목록");
	                   permissionNm = permissionNm.replaceAll("MODIFY", "수정");
	                   permissionNm = permissionNm.replaceAll("REPLY", "답변");
	                   permissionNm = permissionNm.replaceAll("MEMO,", "");
	                   permissionNm = permissionNm.replaceAll("DOWNLOAD", "다운로드");
	                   System.out.println("변환 후 " + permissionNm);
	                 }
	                 
	                 selectRoleUserList.get(viewCnt).setPermissionNm(permissionNm);
	          
	               }	            
	               model.addAttribute("selectRoleUserList", selectRoleUserList);	           
	             } else {
	               selectRoleUserList = null;
	         }
	        }catch(Exception ex){
	          System.out.println("권한Error : " + ex);
	        }
	     
	        model.addAttribute("sgroupList", sgroupList);
	        model.addAttribute("domainList", domainList);
	  
	        System.out.println("사이트 그룹 : " + menuVO.getSgroupId());
	        System.out.println("도메인 그룹 : " + menuVO.getDomainId());
	         
	        System.out.println("menuCd1" + menuCd1);
	        System.out.println("menuCd2" + menuCd2);
	        System.out.println("menuCd3" + menuCd3);
	        System.out.println("menuCd4" + menuCd4);
	               
	        // Each level's options are the children of the code selected one level above. Level 1
	        // uses an empty parent code.
	        model.addAttribute("menuSearchList1", menuService.selectMenutCodeDwr(1, "", menuVO.getSgroupId(), menuVO.getDomainId()));
	        model.addAttribute("menuSearchList2", menuService.selectMenutCodeDwr(2, menuCd1, menuVO.getSgroupId(), menuVO.getDomainId())  );
	        model.addAttribute("menuSearchList3", menuService.selectMenutCodeDwr(3, menuCd2, menuVO.getSgroupId(), menuVO.getDomainId())  );
	        model.addAttribute("menuSearchList4", menuService.selectMenutCodeDwr(4, menuCd3, menuVO.getSgroupId(), menuVO.getDomainId())  );
	        
	        model.addAttribute("menuVO", menuVO);
	        
	        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
	        model.addAttribute("qrIsUse", egovMessageSource.getMessage("Globals.qrcode.isUse"));
	
	     // The same handler serves both mapped URLs. Only a URL containing the search path gets
	     // the screen view; every other request gets the Excel view.
	     if(request.getRequestURL().indexOf("/cms/menu/menuRoleSearch") > -1) { 
	    	
	    	return "rfc3/cms/menu/menuRoleSearch";
	     }else {
	    	return "rfc3/cms/menu/menuRoleExcel";
	     }
     	}

}
