package egovframework.rfc3.menu.web;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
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
 * Menu management list screen. SessionVO model attributes are kept in the HTTP session between
 * requests to this controller.
 */
@Controller
@SessionAttributes(types = { SessionVO.class })
public class MenuController {

	@Resource(name = "MenuService")
	private MenuService menuService;

	@Resource(name = "OfficeService")
	private OfficeService officeService;

	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name = "ViewResourceMappingService")
	private ViewResourceMappingService viewResourceMappingService;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	@Resource(name = "DomainService")
	private DomainService domainService;



    
	/**
	 * 메뉴관리 목록
	 * 
	 * @param menuVO
	 * @param searchMenuVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = { "/cms/menu/listmanager.sko", "/cms/menu/listmanager2.sko" })
	public String selectManagerMenuList(@ModelAttribute("MenuVO") MenuVO menuVO,
			@ModelAttribute("MenuVO") MenuVO searchMenuVO, HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// Expects a Locale stored under the "locale" request attribute; getLanguage() is called on
		// it directly.
		Locale locale = (Locale) request.getAttribute("locale");
		model.addAttribute("lang", locale.getLanguage());
		/* 설정관련 */
		String contentsTypeList = ""; 
		
		// A missing message key, or any exception while reading it, leaves the excluded
		// content-type setting as "".
		try{
			contentsTypeList = egovMessageSource
					.getMessage("Globals.Menu.listmanager.ContentsType.notList") != null ? egovMessageSource
					.getMessage("Globals.Menu.listmanager.ContentsType.notList") : "";
		}catch(Exception e)
		{
			contentsTypeList = "";
		}

		
		/* 공통 */
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		
		// Admins see every site group and the domains of the requested site group. Others are
		// limited to their own site group, and the requested sgroupId is overwritten with it.
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId( menuVO.getSgroupId());
			menuVO.setMenuIsAdmin(true);
		} else {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());			
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setMenuIsAdmin(false);
		}

		List<ViewResourceRoleVO> viewResourceRoleList = null;
		ViewResourceRoleVO viewResourceRoleVO = new ViewResourceRoleVO();

		// The listmanager2 URL resolves menu rights by role, and the other URL by office and user.
		// Authorities are joined with "|"; for example ["A", "B"] gives "A|B", and no authorities
		// gives "".
		if(request.getRequestURI().indexOf("listmanager2") >= 0)
		{
			List<String> authoritiesList = EgovUserDetailsHelper.getAuthorities();
			String result = "";
			String authList = "";
			for(int i=0; i < authoritiesList.size(); i++)
			{
				result = authoritiesList.get(i);
				
				authList += result;
				
				if(i < authoritiesList.size()-1 )
				{
					authList +="|";
				}
			}
			
			viewResourceRoleVO.setRefId(authList);
			viewResourceRoleVO.setRefType("ROLE");
		}else{
			
			String officeCds = "";
			String officeCdPrents = "";
			String userOffice=EgovUserDetailsHelper.getOrgnztId();
			String userId = EgovUserDetailsHelper.getId();
			
			try{			
				officeCds = userOffice;
			}catch(Exception ex)
			{
				officeCds = "0000000000000";
			}

			officeCdPrents = officeCds;
			String ofparent = "";
			
			// 상위 부서 코드를 차례로 덧붙임
			if(officeCdPrents != null && !officeCdPrents.equals("")){
				int deep=0;
				
				do{
					OfficeVO officeBVO = new OfficeVO(); 
					if(ofparent.equals(""))
					{
						officeBVO.setOfficeCd(officeCds);
					}else{
						officeBVO.setOfficeCd(ofparent);
					}
					deep = 0; 				
					List<OfficeVO> officeMVOList = officeService.selectOfficeSingleList(officeBVO);
					OfficeVO officeTmpVO; 
					for (int i = 0; i < officeMVOList.size(); i++) {					
						officeTmpVO = officeMVOList.get(i);
						deep = officeTmpVO.getOfficeDp();
						if(deep > 1)
						{
							officeCdPrents += "|" + officeTmpVO.getOfficeParentCd();
							ofparent = officeTmpVO.getOfficeParentCd();
						}
						log.fatal(">>>>>>>>>>>>>>>>>>>>>DEPTH::"+deep);
					}
				}while(deep > 2);
			}
			
			// With a user id, the lookup matches the office chain plus the user id (type
			// "OFFICE|USER"). Otherwise it matches the office chain alone.
			if(userId != null && !userId.equals("")){
				if(officeCdPrents != null && !officeCdPrents.equals("") ){
					officeCdPrents +="|"+ userId ;
					viewResourceRoleVO.setRefId(officeCdPrents);
				}else{
				viewResourceRoleVO.setRefId(userId);			
				}
				viewResourceRoleVO.setRefType("OFFICE|USER");						
			}else{
				viewResourceRoleVO.setRefId(officeCdPrents);
				viewResourceRoleVO.setRefType("OFFICE");
			}
		}

		log.fatal("selectManagerMenuList::"+viewResourceRoleVO);
		viewResourceRoleList = viewResourceMappingService.selectViewResourceMappingOfficeList(viewResourceRoleVO);

		menuVO.setIsMenuAdmin(true);
		String myMenuCdList = "";
		ViewResourceRoleVO tmpVO ;
		// Builds a quoted, comma-separated category list, for example " 'A',  'B' ". A trailing
		// comma is avoided by checking for the last element.
		if(viewResourceRoleList != null){
		for (int i = 0; i < viewResourceRoleList.size(); i++) {
			tmpVO = viewResourceRoleList.get(i);
			if(i+1 ==viewResourceRoleList.size()){
				myMenuCdList +=" '" + tmpVO.getCategory() +"' ";
			}else{
				myMenuCdList +=" '" + tmpVO.getCategory() +"', ";
			}
		}
		}
		// "'none'" is a placeholder so the list handed to the menu query is never empty.
		if(myMenuCdList.equals("")){
			menuVO.setMyMenuCdList("'none'");
		}else{
			menuVO.setMyMenuCdList(myMenuCdList);
		}
		List<MenuVO> menuList1 = null;
		List<MenuVO> menuListTemp1 = new ArrayList<MenuVO>();
		MenuVO menuTempVO;
		SiteGroupVO siteVO;
		DomainVO domVO;
		List<MenuVO> menuList2 = null;
		List<MenuVO> menuListTemp2 = new ArrayList<MenuVO>();
		Map<String, List<MenuVO>> menuListTempMap3 = new TreeMap<String, List<MenuVO>>();
		Map<String, List<MenuVO>> menuListTempMap4 = new TreeMap<String, List<MenuVO>>();
		
		
		/* TOTAL 갯수 가져오기(1레벨 거으로..)						*/
		log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: COUNT_1");
		// The total count decides the page size below, so it must be read before the pagination is
		// set up.
		menuVO.setSearchConditionUseIs(true);
		int totCnt = menuService.selectMenuTotCnt(menuVO);
		log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: COUNT_1");
		
		PaginationInfo paginationInfo = new PaginationInfo();

		paginationInfo.setCurrentPageNo(menuVO.getPageIndex());
		//1레벨 아이템 갯수 확인함. 없으면 설정된 갯수.. 있으면 100개
		if(totCnt ==0)	{
			paginationInfo.setRecordCountPerPage(menuVO.getPageUnit()); 
		}else{
			paginationInfo.setRecordCountPerPage(100);
		}
		paginationInfo.setPageSize(menuVO.getPageSize());

		menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		menuVO.setLastIndex(paginationInfo.getLastRecordIndex());
		menuVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		// orderSort is appended after the last field only, giving "DOMAIN_ID DESC,MENU_SORT_IX
		// ASC,MENU_CD ASC".
		menuVO.setOrderField("DOMAIN_ID DESC," + "MENU_SORT_IX ASC," + "MENU_CD ");// 정렬 필드
		menuVO.setOrderSort("ASC");
		

		paginationInfo.setTotalRecordCount(totCnt);
		//마지막 페이지보다 클경우에는 마지막 페이지로 인덱스 변경 
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			menuVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("menuVO", menuVO);

		log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: start1");
		/* 쿼리 수행 */
		menuList1 = menuService.selectMenutList(menuVO);
		/* 쿼리 수행 END */
		log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: end1");
		// Each top-level row is copied before site group and domain names are added. Rows for
		// which contentsTypecheckFun returns true are left out of the view list.
		if (menuList1 != null && menuList1.size() > 0) {
			for (MenuVO menuDateVO : menuList1) {

				log.info("---::::"+menuDateVO.getMenuDp());
				log.info("---::::"+menuDateVO.getMenuCd());
				menuTempVO = new MenuVO();
				BeanUtils.copyProperties(menuTempVO, menuDateVO);
				siteVO = siteGroupService.siteGroupInfo(menuDateVO.getSgroupId());
				menuTempVO.setSgroupNm(siteVO.getSgroupNm());
				
				domVO = domainService.getDomainInfoForDomainId(menuDateVO.getDomainId());			
				menuTempVO.setDomainNm(domVO.getDomainNm());
				menuTempVO.setDomainPort(domVO.getDomainPort());
				menuTempVO.setContextPath(domVO.getContextPath());

				log.info("::::"+menuTempVO.getMenuContentsSid());
				log.info("::::"+menuDateVO.getMenuContentsSid());
				if (contentsTypecheckFun(contentsTypeList, menuDateVO)) {
					
				}else{
					menuListTemp1.add(menuTempVO);
				}
			}
		}


		/* 쿼리 수행 */
		MenuVO menuDpVO = new MenuVO();
		if (menuList1 != null && menuList1.size() > 0) {
			for (int k = 0; k < menuList1.size(); k++) {

				menuDpVO.setMenuDp(menuList1.get(k).getMenuDp());
				menuDpVO.setMenuParentCd(menuList1.get(k).getMenuCd());
				menuDpVO.setMenuIsAdmin(menuVO.getMenuIsAdmin());
				log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: start2:"+k);
				log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: start2::"+menuList1.get(k).getMenuCd());
				menuList2 = menuService.selectMenuDpList(menuDpVO);
				log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: end2");
				log.info("menuList2 ::::: "+menuDpVO.getMenuParentCd());
				log.info("menuList2 ::::: "+menuList2.size());
				if (menuList2 != null && menuList2.size() > 0) {
					for (MenuVO menuDateVO2 : menuList2) {

						menuTempVO = new MenuVO();
						BeanUtils.copyProperties(menuTempVO, menuDateVO2);
						siteVO = siteGroupService.siteGroupInfo(menuDateVO2.getSgroupId());
						menuTempVO.setSgroupNm(siteVO.getSgroupNm());
						
						domVO = domainService.getDomainInfoForDomainId(menuDateVO2.getDomainId());			
						menuTempVO.setDomainNm(domVO.getDomainNm());
						menuTempVO.setDomainPort(domVO.getDomainPort());
						menuTempVO.setContextPath(domVO.getContextPath());

						log.info("::::"+menuTempVO.getMenuContentsSid());
						log.info("::::"+menuDateVO2.getMenuContentsSid());
						// Children of a level-2 row are still queried and collected even when that
						// row itself is left out.
						if (contentsTypecheckFun(contentsTypeList, menuDateVO2)) {

						}else{
							menuListTemp2.add(menuTempVO);
						}
						
						List<MenuVO> menuList3 = null;
						List<MenuVO> menuListTemp3 = new ArrayList<MenuVO>();

						menuDpVO.setMenuDp(3);
						menuDpVO.setMenuParentCd(menuDateVO2.getMenuCd());
						menuList3 = menuService.selectMenuDpList(menuDpVO);
						
						if (menuList3 != null && menuList3.size() > 0) {
							for (MenuVO menuDateVO3 : menuList3) {
								menuTempVO = new MenuVO();
								BeanUtils.copyProperties(menuTempVO, menuDateVO3);
								
								// Level-3 and level-4 rows take the site group and domain looked
								// up for their level-2 ancestor; there is no lookup of their own.
								menuTempVO.setSgroupNm(siteVO.getSgroupNm());								
								menuTempVO.setDomainNm(domVO.getDomainNm());
								menuTempVO.setDomainPort(domVO.getDomainPort());
								menuTempVO.setContextPath(domVO.getContextPath());
								
								if (contentsTypecheckFun(contentsTypeList, menuDateVO3)) {
	
								}else{
									menuListTemp3.add(menuTempVO);
									// Keyed by the level-2 menu code. A key exists only once at
									// least one child is kept. The TreeMap orders keys by code.
									menuListTempMap3.put(menuDateVO2.getMenuCd(), menuListTemp3);
								}

								List<MenuVO> menuList4 = null;
								List<MenuVO> menuListTemp4 = new ArrayList<MenuVO>();
								
								menuDpVO.setMenuDp(4);
								menuDpVO.setMenuParentCd(menuDateVO3.getMenuCd());
								menuList4 = menuService.selectMenuDpList(menuDpVO);
								if (menuList4 != null && menuList4.size() > 0) {
									for (MenuVO menuDateVO4 : menuList4) {
										menuTempVO = new MenuVO();
										BeanUtils.copyProperties(menuTempVO, menuDateVO4);

										menuTempVO.setSgroupNm(siteVO.getSgroupNm());								
										menuTempVO.setDomainNm(domVO.getDomainNm());
										menuTempVO.setDomainPort(domVO.getDomainPort());
										menuTempVO.setContextPath(domVO.getContextPath());

										if (contentsTypecheckFun(contentsTypeList, menuDateVO4)) {

										}else{
											menuListTemp4.add(menuTempVO);
											// Keyed by the level-3 menu code, with the same rule
											// as the level-3 map.
											menuListTempMap4.put(menuDateVO3.getMenuCd(), menuListTemp4);
										}
									}								
								}
							}
						}
					}
					
				}
			}
		}

		// Level 1 and level 2 go to the view as flat lists, and levels 3 and 4 as maps from parent
		// code to children.
		model.addAttribute("domainList", domainList);
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("menuList1", menuListTemp1);	
		model.addAttribute("menuList2", menuListTemp2);	
		model.addAttribute("menuListMap3", menuListTempMap3);
		model.addAttribute("menuListMap4", menuListTempMap4);

		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
		model.addAttribute("qrIsUse", egovMessageSource.getMessage("Globals.qrcode.isUse"));
		
		return "rfc3/cms/menu/listmanager";
	}

	
}
