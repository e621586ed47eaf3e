/*
 * Handles menu satisfaction ratings and menu visit counts for a CMS. Site users submit a rating
 * for a menu, and administrators list, delete, rank, tabulate and export ratings and visit totals.
 * Each admin view first narrows the MenuVO search to what the current role may see, then turns the
 * four cascading menuSearch fields into one menu code and depth. It queries MenuService for menus,
 * attaches per-menu rating lists or counter totals from MenuGradeService and MenuService, and
 * hands everything to a JSP view. The statistics and counter screens page over top-level menus one
 * at a time and expand the first level-one menu's subtree down to depth four.
 */
package egovframework.rfc3.menu.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuGradeService;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuCounterVO;
import egovframework.rfc3.menu.vo.MenuGradeVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * The controller holds only injected services and a logger, so handler calls share no per-request
 * state; SessionVO instances placed in the model are kept in the HTTP session because of the
 * SessionAttributes declaration.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class MenuGradeController {

	/**
	 * Logger named after the runtime class; used for progress messages on the insert path and for
	 * content ids while building the statistics trees.
	 */
	protected Log log = LogFactory.getLog(this.getClass());

  // MessageSource
  @Resource(name = "egovMessageSource")
  private EgovMessageSource egovMessageSource;

  /**
   * Supplies the unique key for each new rating row; both insert handlers draw one value before
   * calling insertMenuGrade.
   */
  @Resource(name = "RFCMenuGradeIdGnrService")
  private EgovIdGnrService egovIdgenMenuGradeService;
  
	/** menuGradeService */
	@Resource(name="MenuGradeService")
	private	MenuGradeService	menuGradeService;

	/** siteGroupService */
	@Resource(name="SiteGroupService")
	private SiteGroupService siteGroupService;	
	
	/** domainService */
	@Resource(name="DomainService")
	private	DomainService	domainService;

	/** menuService */
	@Resource(name="MenuService")
	private	MenuService		menuService;

	/**
	 * Stores a menu rating posted by a signed-in user and renders the common result page. The
	 * form-bound fields come from the request, while key, IP, user id and user name are
	 * overwritten here, so values sent for them in the request are not stored.
	 */
	@RequestMapping("/menu/insertGradeAct.*")
	public String writeGradeAct(@ModelAttribute("MenuGradeVO") MenuGradeVO menuGradeVO, HttpServletRequest request, ModelMap model) throws Exception 
	{
		// An empty id from the security helper is treated as not signed in; the handler returns
		// the result page with a login-required message and nothing is inserted.
		if ( EgovUserDetailsHelper.getId().equals("") )
		{
		  model.addAttribute("messageStr" , egovMessageSource.getMessage("cms.isnot.login"));
		  return "rfc3/user/menu/result";
		}
		
		// Key and identity must be set before the insert because insertMenuGrade receives this VO
		// as the row to store; without these lines the row would carry whatever the request bound,
		// or null.
		menuGradeVO.setGradeSid( egovIdgenMenuGradeService.getNextLongId() );
		menuGradeVO.setUserIp(request.getRemoteAddr());
		menuGradeVO.setUserId( EgovUserDetailsHelper.getId() );
		menuGradeVO.setUserName( EgovUserDetailsHelper.getName() );
			
		// INSERT
		menuGradeService.insertMenuGrade(menuGradeVO);
		
	  // The result view reads messageStr for the notice text and command to tell which action
	  // finished.
	  model.addAttribute("messageStr" , egovMessageSource.getMessage("success.common.insert"));
		model.addAttribute("command", "insert");

		return "rfc3/user/menu/result";

	}

	/**
	 * Same insert as writeGradeAct, but on success it writes a small HTML script straight to the
	 * response that alerts success and sends the browser to the site index for the rated menu, so
	 * the handler returns null instead of a view name.
	 */
	@RequestMapping("/menu/insertGradeReturnAct.*")
	public String writeGradeReturnAct(@ModelAttribute("MenuGradeVO") MenuGradeVO menuGradeVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception 
	{
		log.info("입력완료 진행 1");
		// Callers who are not signed in still get a normal view here, not the script response,
		// because this check runs before anything is written to the response.
		if ( EgovUserDetailsHelper.getId().equals("") )
		{
		  model.addAttribute("messageStr" , egovMessageSource.getMessage("cms.isnot.login"));
		  return "rfc3/user/menu/result";
		}
		log.info("입력완료 진행 2");
		menuGradeVO.setGradeSid( egovIdgenMenuGradeService.getNextLongId() );
		menuGradeVO.setUserIp(request.getRemoteAddr());
		menuGradeVO.setUserId( EgovUserDetailsHelper.getId() );
		menuGradeVO.setUserName( EgovUserDetailsHelper.getName() );
			
		// INSERT
		menuGradeService.insertMenuGrade(menuGradeVO);
		
	  model.addAttribute("messageStr" , egovMessageSource.getMessage("success.common.insert"));
		model.addAttribute("command", "insert");

		// menuCd is read from the raw request parameter rather than from the bound VO.
		String menuCd = request.getParameter("menuCd");
		// encoded so the parameter cannot break out of the generated script
		if (menuCd != null) {
			menuCd = URLEncoder.encode(menuCd, "UTF-8");
		}
		// Globals.ext holds the URL suffix for the index link; with a suffix of do the target
		// becomes contextPath/index.do?&menuCd= followed by the encoded code.
		String ext = egovMessageSource.getMessage("Globals.ext");
		log.info("입력완료 진행 3");
	  // The alert text is looked up with the Locale the request carries in its locale attribute,
	  // unlike the plain lookup used for messageStr above; alertForFile runs the location.href
	  // script after the alert.
	  alertForFile(egovMessageSource.getMessage("success.common.insert", (Locale) request.getAttribute("locale")), response, "location.href='"+request.getContextPath()+"/index."+ext+"?&menuCd="+menuCd+"'");
	  log.info("입력완료 진행 4");
		// Returning null tells Spring MVC the handler has written the response itself, so no view
		// is resolved.
		return null;

	}

	/**
	 * Lists the ratings that match the bound MenuGradeVO filter for the admin grade list view.
	 */
	@RequestMapping("/cms/menu/gradelist.sko")
	public String listMenuGrade(@ModelAttribute("MenuGradeVO") MenuGradeVO menuGradeVO, HttpServletRequest request, ModelMap model) throws Exception
	{
		List<MenuGradeVO> menuGradeVOList = new ArrayList<MenuGradeVO>();
		
		// The empty list created above is replaced by the service result, so the view gets exactly
		// what selectMenuGrade returns.
		menuGradeVOList = menuGradeService.selectMenuGrade(menuGradeVO);
		model.addAttribute("menuGradeVOList", menuGradeVOList);
		
		return "rfc3/cms/menu/gradelist";
	}


	/**
	 * 메뉴통계 상위 10 목록
	 */

	@RequestMapping("/cms/menu/gradetopten.sko")
	public String menuGradeTopTen(@ModelAttribute("MenuVO") MenuVO menuVO, HttpServletRequest request, ModelMap model) throws Exception
	{
		// Builds the top-ten rated menus view. It scopes the search by role, asks MenuGradeService
		// for the ranked menus, then decorates each with its site group name, domain name and full
		// rating list.
		List<SiteGroupVO>	sgroupList = null;
		List<DomainVO>	domainList = null;
		
		// Role scoping: an admin sees every site group and the domains of the group chosen in the
		// form; an isRoleSym user is pinned to their own group; a ROLE_RESTRICTED user is pinned
		// to their group and to the domains they administer. Any other role leaves both lists null
		// and the form's filters untouched.
		if(EgovUserDetailsHelper.isRoleAdmin()){
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
		}else if(EgovUserDetailsHelper.isRoleSym()){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			// Overwrites any site group sent in the form, so this role's query always uses the
			// user's own group.
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			// 선택된 사이트에 해당하는 권한이 있는 도메인들만
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			// Flags the search as domain-scoped; the flag and the domain list built below travel
			// with menuVO into the query.
			menuVO.setIsDomainAdmin(true);
			// Builds a comma-separated string of single-quoted domain ids, and the last id gets no
			// trailing comma; for example, domains d1 and d2 give " 'd1',  'd2' ".
			String myDomainList = "";
			if(domainList != null){
				for(int i=0;i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);
					if(i+1 == domainList.size()){
						myDomainList += " '" + tmpVO.getDomainId() + "' ";
					}else{
						myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
			}
			// With no administered domains the string would be empty, so the placeholder 'UNKNOWN'
			// is used instead and the value passed on is never empty.
			if(myDomainList.length() == 0){
				myDomainList = "'UNKNOWN'";
			}
			menuVO.setMyDomainList(myDomainList);
		}

		
		// Each returned menu triggers three more service calls (site group, domain, grades), so
		// the cost grows linearly with the result size.
		List<MenuVO>	menuTempList = menuGradeService.selectMenuGradeTopTen(menuVO);
		List<MenuVO>	menuList = new ArrayList<MenuVO>();
		
		for(MenuVO menu : menuTempList)
		{
			SiteGroupVO siteVO = null;
			// Expects siteGroupInfo and getDomainInfoForDomainId to find a record for every menu,
			// since the name getters are called directly on their results.
			siteVO = siteGroupService.siteGroupInfo(menu.getSgroupId());
			menu.setSgroupNm(siteVO.getSgroupNm());
			menu.setDomainId(menu.getDomainId());
			
			DomainVO domVO = null;
			
			domVO = domainService.getDomainInfoForDomainId(menu.getDomainId());									
			menu.setDomainNm(domVO.getDomainNm());			

			MenuGradeVO menuGradeVO = new MenuGradeVO();
			menuGradeVO.setMenuCd(menu.getMenuCd());
			// A fresh filter with only menuCd set fetches every rating for that menu.
			menu.setMenuGradeVOList(menuGradeService.selectMenuGrade(menuGradeVO));
			
			menuList.add(menu);
		}
		
		// menuVO goes back to the view with the role-forced site group, so the form shows the
		// scope actually applied.
		model.addAttribute("menuVO", menuVO);
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);
		model.addAttribute("menuList", menuList);
		
		return "rfc3/cms/menu/gradetopten";
	}

	/**
	 * 메뉴만족도 통계 
	 */

	@RequestMapping("/cms/menu/gradestatistics.sko")
	public String menuGradeStatistics(@ModelAttribute("MenuVO") MenuVO menuVO, HttpServletRequest request, ModelMap model) throws Exception
	{
		
		// Builds the menu satisfaction statistics view: one top-level menu per page, plus the
		// depth-two to depth-four menus below the first top-level menu found, each carrying its
		// rating list; the cascading selectors are refilled for the view.
		List<SiteGroupVO>	sgroupList = null;
		List<DomainVO>	domainList = null;
		
		if(EgovUserDetailsHelper.isRoleAdmin()){
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
		}else if(EgovUserDetailsHelper.isRoleSym()){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			// 선택된 사이트에 해당하는 권한이 있는 도메인들만
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setIsDomainAdmin(true);
			String myDomainList = "";
			if(domainList != null){
				for(int i=0;i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);
					if(i+1 == domainList.size()){
						myDomainList += " '" + tmpVO.getDomainId() + "' ";
					}else{
						myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
			}
			if(myDomainList.length() == 0){
				myDomainList = "'UNKNOWN'";
			}
			menuVO.setMyDomainList(myDomainList);
		}

		// Levels one and two go into lists; levels three and four go into TreeMaps keyed by the
		// parent menu code, so the view can look up the children of each level-two or level-three
		// menu, ordered by key.
		List<MenuVO>	menuList1 = null;		
		List<MenuVO>	menuListTemp1 = new ArrayList<MenuVO>();
		List<MenuVO>	menuList2 = null;		
		List<MenuVO>	menuListTemp2 = new ArrayList<MenuVO>();
		Map<String,List<MenuVO>> menuListTempMap3= new TreeMap<String,List<MenuVO>>();
		Map<String,List<MenuVO>> menuListTempMap4= new TreeMap<String,List<MenuVO>>();

		String menuCd1 = menuVO.getMenuSearch1();
		String menuCd2 = menuVO.getMenuSearch2();
		String menuCd3 = menuVO.getMenuSearch3();
		String menuCd4 = menuVO.getMenuSearch4();

		// Missing selector values become empty strings so the equality checks below never see
		// null.
		if(menuCd1==null)menuCd1="";
		if(menuCd2==null)menuCd2="";
		if(menuCd3==null)menuCd3="";
		if(menuCd4==null)menuCd4="";

		// The deepest filled selector decides the menu code and depth: menuSearch1=A and
		// menuSearch2=B with the rest empty give menuCd B at depth 2, and nothing selected gives
		// an empty code at depth 1. Gapped combinations, such as only menuSearch2 filled, match no
		// branch and leave the bound values in place.
		if("".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)){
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

		
		// The total count uses the code and depth just chosen, so it must run after the selector
		// mapping.
		int totCnt = menuService.selectMenuTotCnt(menuVO);
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(menuVO.getPageIndex());
		
		// When there are results each page holds exactly one menu, so paging walks top-level menus
		// one by one; with none, the form's page unit is kept. Under PaginationInfo, page 3 with
		// one record per page gives first index 2 and last index 3.
		if(totCnt ==0){
			paginationInfo.setRecordCountPerPage(menuVO.getPageUnit());
		}else{
			paginationInfo.setRecordCountPerPage(1);
		}
		
		paginationInfo.setPageSize(menuVO.getPageSize());

		menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		menuVO.setLastIndex(paginationInfo.getLastRecordIndex());
		menuVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		// Order field and direction are passed separately; together they sort by MENU_SORT_IX
		// ascending, then MENU_CD ascending.
		menuVO.setOrderField("MENU_SORT_IX ASC,MENU_CD ");
		menuVO.setOrderSort("ASC");
		
		// Total pages depend on this count, so it is set before the range check; a requested page
		// past the end, such as page 9 of 5, is pulled back to the last page and its first index
		// recomputed.
		paginationInfo.setTotalRecordCount(totCnt);
		
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
	        menuVO.setPageIndex(paginationInfo.getTotalPageCount());
	        paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
	        menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("menuVO", menuVO);

		// menuList1 holds this page's level-one menus; each is copied into a new MenuVO with
		// BeanUtils, and the names and grades below are set on the copy.
		menuList1 = menuService.selectMenutList(menuVO);

		if(menuList1!=null && menuList1.size() >0){
			for(MenuVO menuDateVO : menuList1)
			{
				MenuVO menuTempVO = new MenuVO();
				BeanUtils.copyProperties(menuTempVO, menuDateVO);
				SiteGroupVO siteVO = null;
				siteVO = siteGroupService.siteGroupInfo(menuDateVO.getSgroupId());
				menuTempVO.setSgroupNm(siteVO.getSgroupNm());

				DomainVO domVO = null;
				domVO = domainService.getDomainInfoForDomainId(menuDateVO.getDomainId());									
				menuTempVO.setDomainNm(domVO.getDomainNm());			

				// Port and context path are copied from the menu's domain record alongside its
				// name.
				menuTempVO.setDomainPort(domVO.getDomainPort());
				menuTempVO.setContextPath(domVO.getContextPath());

				log.info("::::"+menuTempVO.getMenuContentsSid());
				log.info("::::"+menuDateVO.getMenuContentsSid());

				MenuGradeVO menuGradeVO1 = new MenuGradeVO();
				menuGradeVO1.setMenuCd(menuTempVO.getMenuCd());
				menuTempVO.setMenuGradeVOList(menuGradeService.selectMenuGrade(menuGradeVO1));

				menuListTemp1.add(menuTempVO);
			}
		}

		// One MenuVO serves as the child-query filter for depths two to four; its depth and parent
		// code are overwritten before every selectMenuDpList call, so each call must set both
		// first.
		MenuVO menuDpVO = new MenuVO();

		if(menuList1!=null && menuList1.size() >0){
			menuDpVO.setMenuDp(2);
			// Only the first level-one menu is expanded; with one record per page that is the
			// page's single menu.
			menuDpVO.setMenuParentCd(menuList1.get(0).getMenuCd());
			menuList2 = menuService.selectMenuDpList(menuDpVO);
	
			if(menuList2!=null && menuList2.size() >0){
				for(MenuVO menuDateVO2 : menuList2)
				{
					MenuVO menuTempVO2 = new MenuVO();
					BeanUtils.copyProperties(menuTempVO2, menuDateVO2);
					SiteGroupVO siteVO = null;
					siteVO = siteGroupService.siteGroupInfo(menuDateVO2.getSgroupId());
					menuTempVO2.setSgroupNm(siteVO.getSgroupNm());
	
					DomainVO domVO = null;
					domVO = domainService.getDomainInfoForDomainId(menuDateVO2.getDomainId());									
					menuTempVO2.setDomainNm(domVO.getDomainNm());			
	
					menuTempVO2.setDomainPort(domVO.getDomainPort());
					menuTempVO2.setContextPath(domVO.getContextPath());
	
					log.info("::::"+menuTempVO2.getMenuContentsSid());
					log.info("::::"+menuDateVO2.getMenuContentsSid());
	
	
					MenuGradeVO menuGradeVO2 = new MenuGradeVO();
					menuGradeVO2.setMenuCd(menuTempVO2.getMenuCd());
					menuTempVO2.setMenuGradeVOList(menuGradeService.selectMenuGrade(menuGradeVO2));
	
					menuListTemp2.add(menuTempVO2);
					
					// Level-three and level-four entries reuse the site group and domain looked up
					// for their level-two ancestor instead of querying their own.
					List<MenuVO>	menuList3 = null;		
					List<MenuVO>	menuListTemp3 = new ArrayList<MenuVO>();
		
					menuDpVO.setMenuDp(3);
					menuDpVO.setMenuParentCd(menuDateVO2.getMenuCd());
					menuList3 = menuService.selectMenuDpList(menuDpVO);
		
					if(menuList3!=null && menuList3.size() >0){
						for(MenuVO menuDateVO3 : menuList3)
						{
							MenuVO menuTempVO3 = new MenuVO();
							BeanUtils.copyProperties(menuTempVO3, menuDateVO3);
							menuTempVO3.setSgroupNm(siteVO.getSgroupNm());
							menuTempVO3.setDomainNm(domVO.getDomainNm());			
							menuTempVO3.setDomainPort(domVO.getDomainPort());
							menuTempVO3.setContextPath(domVO.getContextPath());
							
							MenuGradeVO menuGradeVO3 = new MenuGradeVO();
							menuGradeVO3.setMenuCd(menuTempVO3.getMenuCd());
							menuTempVO3.setMenuGradeVOList(menuGradeService.selectMenuGrade(menuGradeVO3));

							menuListTemp3.add(menuTempVO3);
	
							// The put runs once per child with the same list object, so after the
							// loop the entry for this level-two code holds every level-three
							// child; a level-two menu with no children gets no entry.
							menuListTempMap3.put(menuDateVO2.getMenuCd(),menuListTemp3);
		
							List<MenuVO>	menuList4 = null;		
							List<MenuVO>	menuListTemp4 = new ArrayList<MenuVO>();
				
							menuDpVO.setMenuDp(4);
							menuDpVO.setMenuParentCd(menuDateVO3.getMenuCd());
							menuList4 = menuService.selectMenuDpList(menuDpVO);
				
							if(menuList4!=null && menuList4.size() >0){
								for(MenuVO menuDateVO4 : menuList4)
								{
		
									MenuVO menuTempVO4 = new MenuVO();
									BeanUtils.copyProperties(menuTempVO4, menuDateVO4);
									menuTempVO4.setSgroupNm(siteVO.getSgroupNm());
									menuTempVO4.setDomainNm(domVO.getDomainNm());			
									menuTempVO4.setDomainPort(domVO.getDomainPort());
									menuTempVO4.setContextPath(domVO.getContextPath());
									
									MenuGradeVO menuGradeVO4 = new MenuGradeVO();
									menuGradeVO4.setMenuCd(menuTempVO4.getMenuCd());
									menuTempVO4.setMenuGradeVOList(menuGradeService.selectMenuGrade(menuGradeVO4));

									menuListTemp4.add(menuTempVO4);

									// Same pattern one level deeper: the key is the level-three
									// parent's code and the value is the full list of its
									// level-four children.
									menuListTempMap4.put(menuDateVO3.getMenuCd(),menuListTemp4);
								}
							}
						}
					}
				}
			}
		}

		// Refills the four cascading selectors: level one unfiltered, then each lower level
		// filtered by the code chosen one level up, all within the current site group and domain.
		model.addAttribute("menuSearchList1", menuService.selectMenutCodeDwr(1,"",menuVO.getSgroupId(),menuVO.getDomainId()));
		model.addAttribute("menuSearchList2", menuService.selectMenutCodeDwr(2,menuCd1,menuVO.getSgroupId(),menuVO.getDomainId()));
		model.addAttribute("menuSearchList3", menuService.selectMenutCodeDwr(3,menuCd2,menuVO.getSgroupId(),menuVO.getDomainId()));
		model.addAttribute("menuSearchList4", menuService.selectMenutCodeDwr(4,menuCd3,menuVO.getSgroupId(),menuVO.getDomainId()));
		
		model.addAttribute("domainList", domainList);
		model.addAttribute("menuList1", menuListTemp1);
		model.addAttribute("menuList2", menuListTemp2);
		model.addAttribute("menuListMap3", menuListTempMap3);
		model.addAttribute("menuListMap4", menuListTempMap4);
		model.addAttribute("sgroupList", sgroupList);
		// urlExt gives the view the same URL suffix used for site links.
		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));

		return "rfc3/cms/menu/gradestatistics";
	}

	/**
	 * 메뉴 엑셀다운로드		
	 */
	@RequestMapping("/cms/menu/gradeDownload.sko")
	public String gradeDownload( @ModelAttribute("MenuVO") MenuVO menuVO, HttpServletRequest request, ModelMap model ) throws Exception
	{
		// Scopes the export: admins keep the form's filters, an isRoleSym user is pinned to their
		// site group, and a ROLE_RESTRICTED user is pinned to their group and to the domains they
		// administer. Unlike the screens, no site group or domain lists are loaded for the view.
		if (!EgovUserDetailsHelper.isRoleAdmin())
		{
			if (EgovUserDetailsHelper.isRoleSym())
			{
				menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			}
			else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED"))
			{
				List<DomainVO>	domainList = null;
				// 선택된 사이트에 해당하는 권한이 있는 도메인들만
				domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
				menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				menuVO.setIsDomainAdmin(true);
				String myDomainList = "";
				if(domainList != null){
					for(int i=0;i<domainList.size();i++){
						DomainVO tmpVO = domainList.get(i);
						if(i+1 == domainList.size()){
							myDomainList += " '" + tmpVO.getDomainId() + "' ";
						}else{
							myDomainList += " '" + tmpVO.getDomainId() + "', ";
						}
					}
				}
				if(myDomainList.length() == 0){
					myDomainList = "'UNKNOWN'";
				}
				menuVO.setMyDomainList(myDomainList);
			}
		}

		String menuCd1 = menuVO.getMenuSearch1();
		String menuCd2 = menuVO.getMenuSearch2();
		String menuCd3 = menuVO.getMenuSearch3();
		String menuCd4 = menuVO.getMenuSearch4();
		if (menuCd1 == null) {
			menuCd1 = "";
		}
		if (menuCd2 == null) {
			menuCd2 = "";
		}
		if (menuCd3 == null) {
			menuCd3 = "";
		}
		if (menuCd4 == null) {
			menuCd4 = "";
		}
		// When every selector is empty, the bound menu code and depth are left as they came,
		// whereas the statistics screen resets them to an empty code at depth 1.
		if (!("".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)))
		{
			if (!"".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)) {
				menuVO.setMenuCd(menuCd1);
				menuVO.setMenuDp(1);
			}
			else if (!"".equals(menuCd1) && !"".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)) {
				menuVO.setMenuCd(menuCd2);
				menuVO.setMenuDp(2);
			}
			else if (!"".equals(menuCd1) && !"".equals(menuCd2) && !"".equals(menuCd3) && "".equals(menuCd4)) {
				menuVO.setMenuCd(menuCd3);
				menuVO.setMenuDp(3);
			}
			else if (!"".equals(menuCd1) && !"".equals(menuCd2) && !"".equals(menuCd3) && !"".equals(menuCd4)) {
				menuVO.setMenuCd(menuCd4);
				menuVO.setMenuDp(4);
			}
		}

		List<MenuVO>	menuVOList = new ArrayList<MenuVO>();
		List<MenuVO> tempMenuVOList = new ArrayList<MenuVO>();

		// 전체 메뉴 List
		tempMenuVOList = menuService.selectXlsMenuList(menuVO);
		// Every menu returned by selectXlsMenuList gets its full rating list, with no paging, so
		// the export covers the whole filtered result.
		for(MenuVO menuTempVO : tempMenuVOList)
		{
			MenuGradeVO menuGradeVO1 = new MenuGradeVO();
			menuGradeVO1.setMenuCd(menuTempVO.getMenuCd());
			menuTempVO.setMenuGradeVOList(menuGradeService.selectMenuGrade(menuGradeVO1));

			menuVOList.add(menuTempVO);
		}    	

		model.addAttribute("menuVOList", menuVOList);

		return "rfc3/cms/menu/gradedownload";
	}


	@RequestMapping("/cms/menu/gradeDeleteAct.sko")
	public String deleteMenuGradeAct(@ModelAttribute("MenuGradeVO") MenuGradeVO menuGradeVO, HttpServletRequest request, ModelMap model) throws Exception 
	{
		// Deletes the rating rows matching the bound MenuGradeVO; which fields select the rows is
		// up to MenuGradeService.
		menuGradeService.deleteMenuGrade(menuGradeVO);
		model.addAttribute("command", "delete");

		return "rfc3/cms/menu/graderesult";

	}
	
	

	
	//==================================================================================================================
	//		COUNTER LIST
	//==================================================================================================================
	private MenuCounterVO initSearchParam( MenuCounterVO menuCounterVO )
	{
		// Turns the form's date strings into an inclusive timestamp range: the start date becomes
		// that day at 00:00:00 and the end date that day at 23:59:59. Timestamp.valueOf throws
		// IllegalArgumentException unless the string is in yyyy-mm-dd form. Null or empty dates
		// leave their timestamp unset, and a null VO is returned unchanged.
		if(menuCounterVO != null)
		{										
			if(menuCounterVO.getStartDate() != null && !menuCounterVO.getStartDate().equals(""))
			{
				menuCounterVO.setStart_dt( Timestamp.valueOf( menuCounterVO.getStartDate() + " 00:00:00" ) );
			}
			
			if(menuCounterVO.getEndDate() != null && !menuCounterVO.getEndDate().equals(""))
			{
				menuCounterVO.setEnd_dt( Timestamp.valueOf( menuCounterVO.getEndDate() + " 23:59:59" ) );
			}			
		}
		
		return menuCounterVO;
	}	
	
	// 메뉴통계
	@RequestMapping("/cms/menu/menuCounter.sko")
	public String menuCounter(@ModelAttribute("MenuVO") MenuVO menuVO, @ModelAttribute("MenuCounterVO") MenuCounterVO menuCounterVO, HttpServletRequest request,  ModelMap model) throws Exception
	{
		
		// Builds the visit statistics view with the same role scoping, selector mapping, one-menu
		// paging and four-level tree as the satisfaction statistics. Each menu carries a visit
		// total from selectMenuCounterTotal over the chosen date range instead of a rating list,
		// and the elapsed time is printed to standard output.
		long begin = System.currentTimeMillis();
		
		System.out.println("=================================================================================================");
		System.out.println(" ############################################################################### - 메뉴접속통계 LIST ACTION - ");

		// The date range must be converted before any count query, since every
		// selectMenuCounterTotal call below reuses this VO.
		menuCounterVO = initSearchParam( menuCounterVO );										// 검색 날짜 정제
		
		List<SiteGroupVO>	sgroupList = null;
		List<DomainVO>	domainList = null;
		
		if(EgovUserDetailsHelper.isRoleAdmin()){
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
		}else if(EgovUserDetailsHelper.isRoleSym()){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			// 선택된 사이트에 해당하는 권한이 있는 도메인들만
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setIsDomainAdmin(true);
			String myDomainList = "";
			if(domainList != null){
				for(int i=0;i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);
					if(i+1 == domainList.size()){
						myDomainList += " '" + tmpVO.getDomainId() + "' ";
					}else{
						myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
			}
			if(myDomainList.length() == 0){
				myDomainList = "'UNKNOWN'";
			}
			menuVO.setMyDomainList(myDomainList);
		}

		List<MenuVO>	menuList1 = null;		
		List<MenuVO>	menuListTemp1 = new ArrayList<MenuVO>();
		List<MenuVO>	menuList2 = null;		
		List<MenuVO>	menuListTemp2 = new ArrayList<MenuVO>();
		Map<String,List<MenuVO>> menuListTempMap3= new TreeMap<String,List<MenuVO>>();
		Map<String,List<MenuVO>> menuListTempMap4= new TreeMap<String,List<MenuVO>>();

		String menuCd1 = menuVO.getMenuSearch1();
		String menuCd2 = menuVO.getMenuSearch2();
		String menuCd3 = menuVO.getMenuSearch3();
		String menuCd4 = menuVO.getMenuSearch4();

		if(menuCd1==null)menuCd1="";
		if(menuCd2==null)menuCd2="";
		if(menuCd3==null)menuCd3="";
		if(menuCd4==null)menuCd4="";

		if("".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)){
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
		
		
		int totCnt = menuService.selectMenuTotCnt(menuVO);
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(menuVO.getPageIndex());

		if(totCnt ==0){
			paginationInfo.setRecordCountPerPage(menuVO.getPageUnit());
		}else{
			paginationInfo.setRecordCountPerPage(1);
		}
		
		paginationInfo.setPageSize(menuVO.getPageSize());

		menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		menuVO.setLastIndex(paginationInfo.getLastRecordIndex());
		menuVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		menuVO.setOrderField("MENU_SORT_IX ASC,MENU_CD ");
		menuVO.setOrderSort("ASC");
		
		paginationInfo.setTotalRecordCount(totCnt);
		
		// Same end-of-range clamp as the satisfaction statistics: a page past the last one is
		// reset to the last page and its first index recomputed.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
	        menuVO.setPageIndex(paginationInfo.getTotalPageCount());
	        paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
	        menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("menuVO", menuVO);

		menuList1 = menuService.selectMenutList(menuVO);

		if(menuList1!=null && menuList1.size() >0){
			for(MenuVO menuDateVO : menuList1)
			{
				MenuVO menuTempVO = new MenuVO();
				BeanUtils.copyProperties(menuTempVO, menuDateVO);
				SiteGroupVO siteVO = null;
				siteVO = siteGroupService.siteGroupInfo(menuDateVO.getSgroupId());
				menuTempVO.setSgroupNm(siteVO.getSgroupNm());

				DomainVO domVO = null;
				domVO = domainService.getDomainInfoForDomainId(menuDateVO.getDomainId());									
				menuTempVO.setDomainNm(domVO.getDomainNm());			

				menuTempVO.setDomainPort(domVO.getDomainPort());
				menuTempVO.setContextPath(domVO.getContextPath());

				log.info("::::"+menuTempVO.getMenuContentsSid());
				log.info("::::"+menuDateVO.getMenuContentsSid());

				// The shared counter VO is pointed at each menu just before counting, keeping the
				// same date range; the code must be set right before every call because the
				// previous menu's code is still in it.
				menuCounterVO.setMenuCd(menuTempVO.getMenuCd());
				menuTempVO.setMenuCounter(menuService.selectMenuCounterTotal(menuCounterVO));

				menuListTemp1.add(menuTempVO);
			}
		}

		MenuVO menuDpVO = new MenuVO();

		if(menuList1!=null && menuList1.size() >0){
			menuDpVO.setMenuDp(2);
			menuDpVO.setMenuParentCd(menuList1.get(0).getMenuCd());
			menuList2 = menuService.selectMenuDpList(menuDpVO);
	
			if(menuList2!=null && menuList2.size() >0){
				for(MenuVO menuDateVO2 : menuList2)
				{
					MenuVO menuTempVO2 = new MenuVO();
					BeanUtils.copyProperties(menuTempVO2, menuDateVO2);
					SiteGroupVO siteVO = null;
					siteVO = siteGroupService.siteGroupInfo(menuDateVO2.getSgroupId());
					menuTempVO2.setSgroupNm(siteVO.getSgroupNm());
	
					DomainVO domVO = null;
					domVO = domainService.getDomainInfoForDomainId(menuDateVO2.getDomainId());									
					menuTempVO2.setDomainNm(domVO.getDomainNm());			
	
					menuTempVO2.setDomainPort(domVO.getDomainPort());
					menuTempVO2.setContextPath(domVO.getContextPath());
	
					log.info("::::"+menuTempVO2.getMenuContentsSid());
					log.info("::::"+menuDateVO2.getMenuContentsSid());
	
					menuCounterVO.setMenuCd(menuTempVO2.getMenuCd());
					menuTempVO2.setMenuCounter(menuService.selectMenuCounterTotal(menuCounterVO));
	
					menuListTemp2.add(menuTempVO2);
					
					List<MenuVO>	menuList3 = null;		
					List<MenuVO>	menuListTemp3 = new ArrayList<MenuVO>();
		
					// Depth and parent code are reset for every level-two menu, because the inner
					// loop leaves the filter at depth four.
					menuDpVO.setMenuDp(3);
					menuDpVO.setMenuParentCd(menuDateVO2.getMenuCd());
					menuList3 = menuService.selectMenuDpList(menuDpVO);
		
					if(menuList3!=null && menuList3.size() >0){
						for(MenuVO menuDateVO3 : menuList3)
						{
							MenuVO menuTempVO3 = new MenuVO();
							BeanUtils.copyProperties(menuTempVO3, menuDateVO3);
							menuTempVO3.setSgroupNm(siteVO.getSgroupNm());
							menuTempVO3.setDomainNm(domVO.getDomainNm());			
							menuTempVO3.setDomainPort(domVO.getDomainPort());
							menuTempVO3.setContextPath(domVO.getContextPath());
							
							menuCounterVO.setMenuCd(menuTempVO3.getMenuCd());
							menuTempVO3.setMenuCounter(menuService.selectMenuCounterTotal(menuCounterVO));
							
							menuListTemp3.add(menuTempVO3);
	
							menuListTempMap3.put(menuDateVO2.getMenuCd(),menuListTemp3);
		
							List<MenuVO>	menuList4 = null;		
							List<MenuVO>	menuListTemp4 = new ArrayList<MenuVO>();
				
							menuDpVO.setMenuDp(4);
							menuDpVO.setMenuParentCd(menuDateVO3.getMenuCd());
							menuList4 = menuService.selectMenuDpList(menuDpVO);
				
							if(menuList4!=null && menuList4.size() >0){
								for(MenuVO menuDateVO4 : menuList4)
								{
		
									MenuVO menuTempVO4 = new MenuVO();
									BeanUtils.copyProperties(menuTempVO4, menuDateVO4);
									menuTempVO4.setSgroupNm(siteVO.getSgroupNm());
									menuTempVO4.setDomainNm(domVO.getDomainNm());			
									menuTempVO4.setDomainPort(domVO.getDomainPort());
									menuTempVO4.setContextPath(domVO.getContextPath());
									
									menuCounterVO.setMenuCd(menuTempVO4.getMenuCd());
									menuTempVO4.setMenuCounter(menuService.selectMenuCounterTotal(menuCounterVO));
	
									menuListTemp4.add(menuTempVO4);
									menuListTempMap4.put(menuDateVO3.getMenuCd(),menuListTemp4);
								}
							}
						}
					}
				}
			}
		}

		model.addAttribute("menuSearchList1", menuService.selectMenutCodeDwr(1,"",menuVO.getSgroupId(),menuVO.getDomainId()));
		model.addAttribute("menuSearchList2", menuService.selectMenutCodeDwr(2,menuCd1,menuVO.getSgroupId(),menuVO.getDomainId()));
		model.addAttribute("menuSearchList3", menuService.selectMenutCodeDwr(3,menuCd2,menuVO.getSgroupId(),menuVO.getDomainId()));
		model.addAttribute("menuSearchList4", menuService.selectMenutCodeDwr(4,menuCd3,menuVO.getSgroupId(),menuVO.getDomainId()));
		
		model.addAttribute("domainList", domainList);
		model.addAttribute("menuList1", menuListTemp1);
		model.addAttribute("menuList2", menuListTemp2);
		model.addAttribute("menuListMap3", menuListTempMap3);
		model.addAttribute("menuListMap4", menuListTempMap4);
		model.addAttribute("sgroupList", sgroupList);

		// menuCounterVO goes back to the view so the date fields keep the searched values.
		model.addAttribute("menuCounterVO", menuCounterVO);
		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));

		long end = System.currentTimeMillis();
		
		// Prints elapsed seconds: 1500 ms gives 1.5.
		System.out.println("메뉴접속통계 목록 로딩 시간 ###############################################################################: " + (((double)end - begin)/1000 ));

		return "rfc3/cms/menu/menucounter";
	}
	
	
	// 메뉴통계 다운로드
	@RequestMapping("/cms/menu/menuCntDownload.sko")
	public String menuCntDownload(@ModelAttribute("MenuVO") MenuVO menuVO, @ModelAttribute("MenuCounterVO") MenuCounterVO menuCounterVO, HttpServletRequest request,  ModelMap model) throws Exception
	{

		// Same role scoping as gradeDownload: admins keep the form's filters, an isRoleSym user is
		// pinned to their site group, and a ROLE_RESTRICTED user to their group and administered
		// domains.
		if (!EgovUserDetailsHelper.isRoleAdmin())
		{
			if (EgovUserDetailsHelper.isRoleSym())
			{
				menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			}
			else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED"))
			{
				List<DomainVO>	domainList = null;
				// 선택된 사이트에 해당하는 권한이 있는 도메인들만
				domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
				menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				menuVO.setIsDomainAdmin(true);
				String myDomainList = "";
				if(domainList != null){
					for(int i=0;i<domainList.size();i++){
						DomainVO tmpVO = domainList.get(i);
						if(i+1 == domainList.size()){
							myDomainList += " '" + tmpVO.getDomainId() + "' ";
						}else{
							myDomainList += " '" + tmpVO.getDomainId() + "', ";
						}
					}
				}
				if(myDomainList.length() == 0){
					myDomainList = "'UNKNOWN'";
				}
				menuVO.setMyDomainList(myDomainList);
			}
		}

		String menuCd1 = menuVO.getMenuSearch1();
		String menuCd2 = menuVO.getMenuSearch2();
		String menuCd3 = menuVO.getMenuSearch3();
		String menuCd4 = menuVO.getMenuSearch4();
		if (menuCd1 == null) {
			menuCd1 = "";
		}
		if (menuCd2 == null) {
			menuCd2 = "";
		}
		if (menuCd3 == null) {
			menuCd3 = "";
		}
		if (menuCd4 == null) {
			menuCd4 = "";
		}
		if (!("".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)))
		{
			if (!"".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)) {
				menuVO.setMenuCd(menuCd1);
				menuVO.setMenuDp(1);
			}
			else if (!"".equals(menuCd1) && !"".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)) {
				menuVO.setMenuCd(menuCd2);
				menuVO.setMenuDp(2);
			}
			else if (!"".equals(menuCd1) && !"".equals(menuCd2) && !"".equals(menuCd3) && "".equals(menuCd4)) {
				menuVO.setMenuCd(menuCd3);
				menuVO.setMenuDp(3);
			}
			else if (!"".equals(menuCd1) && !"".equals(menuCd2) && !"".equals(menuCd3) && !"".equals(menuCd4)) {
				menuVO.setMenuCd(menuCd4);
				menuVO.setMenuDp(4);
			}
		}

		List<MenuVO>	menuVOList = new ArrayList<MenuVO>();
		List<MenuVO> tempMenuVOList = new ArrayList<MenuVO>();

		// 전체 메뉴 List
		tempMenuVOList = menuService.selectXlsMenuList(menuVO);
		for(MenuVO menuTempVO : tempMenuVOList)
		{
			MenuGradeVO menuGradeVO1 = new MenuGradeVO();
			menuGradeVO1.setMenuCd(menuTempVO.getMenuCd());
			// Re-derives the timestamps from the unchanged date strings on each pass, so every
			// menu is counted over the same range.
			menuCounterVO = initSearchParam( menuCounterVO );		
			menuCounterVO.setMenuCd(menuTempVO.getMenuCd());
			menuTempVO.setMenuCounter(menuService.selectMenuCounterTotal(menuCounterVO));

			menuVOList.add(menuTempVO);
		}    	

		model.addAttribute("menuVOList", menuVOList);

		return "rfc3/cms/menu/menucntdownload";
	}	

	// 메뉴통계세부
	@RequestMapping("/cms/menu/menuCounterList.sko")
	public String menuCounterList( @ModelAttribute("MenuVO") MenuVO menuVO, @ModelAttribute("MenuCounterVO") MenuCounterVO menuCounterVO, HttpServletRequest request,  ModelMap model) throws Exception
	{
		// Shows the individual visit records for one menu and date range, paged by the form's page
		// unit, together with the menu's details.
		menuCounterVO = initSearchParam( menuCounterVO );										// 검색 날짜 정제
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo( menuCounterVO.getPageIndex() );
		paginationInfo.setRecordCountPerPage( menuCounterVO.getPageUnit() );
		paginationInfo.setPageSize( menuCounterVO.getPageSize() );

		menuCounterVO.setFirstIndex( paginationInfo.getFirstRecordIndex() );
		menuCounterVO.setLastIndex( paginationInfo.getLastRecordIndex() );
		menuCounterVO.setRecordCountPerPage( paginationInfo.getRecordCountPerPage() );

		// The visit total doubles as the record count for paging; the indexes were set from the
		// requested page before it was known and are corrected below when that page is past the
		// end.
		int totalPage = menuService.selectMenuCounterTotal( menuCounterVO );
		paginationInfo.setTotalRecordCount( totalPage );
		
		if ( paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount() )
		{
            menuCounterVO.setPageIndex( paginationInfo.getTotalPageCount() );
            paginationInfo.setCurrentPageNo( paginationInfo.getTotalPageCount() );
            menuCounterVO.setFirstIndex( paginationInfo.getFirstRecordIndex() );
		}

		model.addAttribute( "paginationInfo", paginationInfo );

		List<MenuCounterVO> menuCounterVOList = new ArrayList<MenuCounterVO>();
		
		menuCounterVOList = menuService.selectMenuCounter(menuCounterVO);
		model.addAttribute("menuCounterVOList", menuCounterVOList);
		model.addAttribute("menuCounterVO", menuCounterVO);
		// menuData reloads the menu from the bound MenuVO, and the service's record replaces it in
		// the model.
		menuVO = menuService.menuData( menuVO );
	  	model.addAttribute("menuVO", menuVO);

		return "rfc3/cms/menu/menucounterlist";
	}

	/**
	 * Writes a script straight to the response that reloads the parent window, shows the message
	 * in an alert, then runs the caller's script; nothing else is written, so callers return no
	 * view.
	 */
	public void alertForFile( String message, HttpServletResponse response, String script ) throws Exception
	{
		log.info("입력완료 진행 5");
		// The content type comes from the Globals.RES_CONTENT_TYPE_ENCODING message and is set
		// before getWriter, as the Servlet API requires for the writer to use that charset.
		response.setContentType( egovMessageSource.getMessage("Globals.RES_CONTENT_TYPE_ENCODING"));
		response.getWriter().print( "<script>window.parent.location = window.parent.location.href;  alert('"+message+"');" + script + "</script>" );
	}

}
