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
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@SessionAttributes(types = SessionVO.class)
public class MenuController {

  @Resource(name = "MenuService")
  private MenuService menuService;

  @Resource(name = "OfficeService")
  private OfficeService officeService;

  @Resource(name = "SiteGroupService")
  private SiteGroupService siteGroupService;

  /** EgovMessageSource */
  @Resource(name = "egovMessageSource")
  EgovMessageSource egovMessageSource;

  @Resource(name="ViewResourceMappingService")
  private ViewResourceMappingService viewResourceMappingService;

  protected Log log = LogFactory.getLog(this.getClass());

  @Resource(name = "DomainService")
  private DomainService domainService;  

  @Resource(name = "UserManageService")
  private UserManageService userManageService; 

  /**
   * 메뉴리스트
   */
  @RequestMapping(value = { "/cms/menu/managerSearch.sko", "/cms/menu/menuExcelDown.sko" })
  public String selectManagerMenuListSearch(@ModelAttribute("MenuVO") MenuVO menuVO,@ModelAttribute("MenuVO") MenuVO searchMenuVO,  HttpServletRequest request,ModelMap model) throws Exception {

    model.addAttribute("lang", ((Locale) request.getAttribute("locale")).getLanguage());	  
	    
    List<SiteGroupVO> sgroupList = null;
    List<DomainVO> domainList = null;
    
    System.out.println("검색용 시작");
    System.out.println("아이디 :: " + searchMenuVO.getUserId());
    System.out.println("이름 :: " + searchMenuVO.getUserName());
    System.out.println("부서명 :: " + searchMenuVO.getOfcpsNm());
    System.out.println("사이트 아이디 :: " + menuVO.getSgroupId());
    
    UserManageVO userManageVO = new UserManageVO();
    userManageVO.setEmplyrId(searchMenuVO.getUserId());
    userManageVO = userManageService.getUserInfoEmplyrID(searchMenuVO.getUserId());
    model.addAttribute("userManageVO", userManageVO);
    
    System.out.println("검색용 종료");

    if (EgovUserDetailsHelper.isRoleAdmin()) {
      sgroupList = siteGroupService.selectAllSiteGroupList("");
      domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
    } else {
      sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
      domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
      
      menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
    }

    List<ViewResourceRoleVO> viewResourceRoleList = null;
    ViewResourceRoleVO viewResourceRoleVO = new ViewResourceRoleVO();

    if (request.getRequestURI().indexOf("listmanager2") >= 0) {
      List<String> authoritiesList = EgovUserDetailsHelper.getAuthorities();
      String authList = "";
      for (int i = 0; i < authoritiesList.size(); i++) {
        String result = authoritiesList.get(i);
        authList += result;

        if (i < authoritiesList.size() - 1) {
          authList += "|";
        }
      }
      viewResourceRoleVO.setRefId(authList);
      viewResourceRoleVO.setRefType("ROLE");
    } else {

      String officeCds = "";
      String userOffice = "";
      String userId = "";

      try {
        userOffice = userManageVO.getOrgnztId();
        userId = userManageVO.getEmplyrId();
      } catch (Exception e) {
        userOffice = "";
        userId = "";
      }

      try {
        officeCds = userOffice;
      } catch (Exception e2) {
        officeCds = "0000000000000";
      }

      String officeCdPrents = officeCds;
      String ofparent = "";

      if (officeCdPrents != null && !officeCdPrents.equals("")) {

        int deep = 0;
        do {
          OfficeVO officeBVO = new OfficeVO();
          if(ofparent.equals("")){
            officeBVO.setOfficeCd(officeCds);
          }else{
            officeBVO.setOfficeCd(ofparent);
          }
          

          List<OfficeVO> officeMVOList = officeService.selectOfficeSingleList(officeBVO);
          deep = 0;
          for (int i = 0; i < officeMVOList.size(); i++) {
            OfficeVO officeTmpVO = officeMVOList.get(i);

            deep = officeTmpVO.getOfficeDp();

            if(deep>1){
              officeCdPrents += "|" + officeTmpVO.getOfficeParentCd();
              ofparent = officeTmpVO.getOfficeParentCd();
            }

            log.fatal(">>>>>>>>>>>>>>>>>>>>>DEPTH::" + deep);

          }

        } while (deep > 2);

      }

      if (userId != null && !userId.equals("")) {
        viewResourceRoleVO.setRefId(officeCdPrents + "|" + userId);
        viewResourceRoleVO.setRefType("OFFICE|USER");
      } else {
        viewResourceRoleVO.setRefId(officeCdPrents);
        viewResourceRoleVO.setRefType("OFFICE");

      }

    }

    log.fatal("selectManagerMenuList::" + viewResourceRoleVO);

    viewResourceRoleList = viewResourceMappingService.selectViewResourceMappingOfficeList(viewResourceRoleVO);

    // 매니저 설정에 따라 메뉴 노출
    menuVO.setIsMenuAdmin(true);
    String myMenuCdList = "";
    if (viewResourceRoleList != null) {
      for (int i = 0; i < viewResourceRoleList.size(); i++) {
        ViewResourceRoleVO tmpVO = viewResourceRoleList.get(i);

        if (i + 1 == viewResourceRoleList.size()) {
          myMenuCdList += " '" + tmpVO.getCategory() + "' ";
        } else {
          myMenuCdList += " '" + tmpVO.getCategory() + "', ";
        }

      }
    }

    if (myMenuCdList.equals("")) {
      menuVO.setMyMenuCdList("'none'");
    } else {
      menuVO.setMyMenuCdList(myMenuCdList);
    }

    List<MenuVO> menuList1 = null;
    List<MenuVO> menuListTemp1 = new ArrayList();

    List<MenuVO> menuList2 = null;
    List<MenuVO> menuListTemp2 = new ArrayList();

    Map<String, List<MenuVO>> menuListTempMap3 = new TreeMap();

    Map<String, List<MenuVO>> menuListTempMap4 = new TreeMap();

    //리스트
    log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: COUNT_1");

    // 메뉴 건수
    menuVO.setSearchConditionUseIs(true);
    int totCnt = menuService.selectMenuTotCnt(menuVO);

    log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: COUNT_1");

    /** pageing */
    PaginationInfo paginationInfo = new PaginationInfo();
    paginationInfo.setCurrentPageNo(menuVO.getPageIndex());
    if (totCnt == 0) {
      paginationInfo.setRecordCountPerPage(menuVO.getPageUnit());
    } else {
      paginationInfo.setRecordCountPerPage(100);
    }

    paginationInfo.setPageSize(menuVO.getPageSize());

    menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
    menuVO.setLastIndex(paginationInfo.getLastRecordIndex());
    menuVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
    menuVO.setOrderField("DOMAIN_ID DESC,MENU_SORT_IX ASC,MENU_CD ");
    menuVO.setOrderSort("ASC");
    paginationInfo.setTotalRecordCount(totCnt);
    if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
      menuVO.setPageIndex(paginationInfo.getTotalPageCount());
      paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
      menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
    }

    model.addAttribute("paginationInfo", paginationInfo);
    model.addAttribute("menuVO", menuVO);

    log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: start1");
    menuList1 = menuService.selectMenutList(menuVO);
    log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: end1");

    if (menuList1 != null && menuList1.size() > 0) {
      
      for (MenuVO menuDateVO : menuList1) {
    	  log.info("---::::" +menuDateVO.getMenuDp());
    	  log.info("---::::" +menuDateVO.getMenuCd());
        MenuVO menuTempVO = new MenuVO();
        BeanUtils.copyProperties(menuTempVO, menuDateVO);
        SiteGroupVO siteVO = siteGroupService.siteGroupInfo(menuDateVO.getSgroupId());
        menuTempVO.setSgroupNm(siteVO.getSgroupNm());
        DomainVO domVO = domainService.getDomainInfoForDomainId(menuDateVO.getDomainId());
        menuTempVO.setDomainNm(domVO.getDomainNm());
        menuTempVO.setDomainPort(domVO.getDomainPort());
        menuTempVO.setContextPath(domVO.getContextPath());
        log.info("::::"+ menuTempVO.getMenuContentsSid());
        log.info("::::"+ menuDateVO.getMenuContentsSid());
        menuListTemp1.add(menuTempVO);
      }


    }
     
    MenuVO menuDpVO = new MenuVO();
    if (menuList1 != null && menuList1.size() > 0) {

      for (int k = 0; k < menuList1.size(); k++) {

        menuDpVO.setMenuDp(menuList1.get(k).getMenuDp());
        menuDpVO.setMenuParentCd(menuList1.get(k).getMenuCd());

        log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: start2:" + k);
        log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: start2::" + menuList1.get(k).getMenuCd());
        menuList2 = menuService.selectMenuDpList(menuDpVO);
        log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: end2");

        log.info("menuList2 ::::: " + menuDpVO.getMenuParentCd());
        log.info("menuList2 ::::: " + menuList2.size());

        if (menuList2 != null && menuList2.size() > 0) {
          for (MenuVO menuDateVO2 : menuList2) {
            MenuVO menuTempVO2 = new MenuVO();
            BeanUtils.copyProperties(menuTempVO2, menuDateVO2);
            SiteGroupVO siteVO = siteGroupService.siteGroupInfo(menuDateVO2.getSgroupId());
            menuTempVO2.setSgroupNm(siteVO.getSgroupNm());
            DomainVO domVO = domainService.getDomainInfoForDomainId(menuDateVO2.getDomainId());
            menuTempVO2.setDomainNm(domVO.getDomainNm());
            menuTempVO2.setDomainPort(domVO.getDomainPort());
            menuTempVO2.setContextPath(domVO.getContextPath());
            log.info("::::"+ menuTempVO2.getMenuContentsSid());
            log.info("::::"+ menuDateVO2.getMenuContentsSid());
            menuListTemp2.add(menuTempVO2);
            
            List<MenuVO> menuList3 = null;
			List<MenuVO> menuListTemp3 = new ArrayList();

            menuDpVO.setMenuDp(3);
            menuDpVO.setMenuParentCd(menuDateVO2.getMenuCd());
            menuList3 = menuService.selectMenuDpList(menuDpVO);
			
			if (menuList3 != null && menuList3.size() > 0) {
              for (MenuVO menuDateVO3 : menuList3) {
              MenuVO menuTempVO3 = new MenuVO();
              BeanUtils.copyProperties(menuTempVO3, menuDateVO3);
              menuTempVO3.setSgroupNm(siteVO.getSgroupNm());
              menuTempVO3.setDomainNm(domVO.getDomainNm());
              menuTempVO3.setDomainPort(domVO.getDomainPort());
              menuTempVO3.setContextPath(domVO.getContextPath());
              menuListTemp3.add(menuTempVO3);
              menuListTempMap3.put(menuDateVO2.getMenuCd(), menuListTemp3);	
              
              List<MenuVO> menuList4 = null;
			  List<MenuVO> menuListTemp4 = new ArrayList();
			  
			  menuDpVO.setMenuDp(4);
			  menuDpVO.setMenuParentCd(menuDateVO3.getMenuCd());
			  menuList4 = menuService.selectMenuDpList(menuDpVO);
			  
			  if (menuList4 != null && menuList4.size() > 0) {
				  for (MenuVO menuDateVO4 : menuList4) {
                    MenuVO menuTempVO4 = new MenuVO();
                    BeanUtils.copyProperties(menuTempVO4, menuDateVO4);
                    menuTempVO4.setSgroupNm(siteVO.getSgroupNm());
                    menuTempVO4.setDomainNm(domVO.getDomainNm());
                    menuTempVO4.setDomainPort(domVO.getDomainPort());
                    menuTempVO4.setContextPath(domVO.getContextPath());
                    menuListTemp4.add(menuTempVO4);
                    menuListTempMap4.put(menuDateVO3.getMenuCd(), menuListTemp4);	
                  }
			  }	
          }

          }
          
        }
        
      }
    }
    }

    model.addAttribute("domainList", domainList);
    model.addAttribute("sgroupList", sgroupList);
    model.addAttribute("menuList1", menuListTemp1);
    model.addAttribute("menuList2", menuListTemp2);
    model.addAttribute("menuListMap3", menuListTempMap3);
    model.addAttribute("menuListMap4", menuListTempMap4);

    model.addAttribute("urlExt",egovMessageSource.getMessage("Globals.ext"));

    model.addAttribute("qrIsUse", egovMessageSource.getMessage("Globals.qrcode.isUse"));

    if (request.getRequestURL().indexOf("/cms/menu/managerSearch") > -1) {
      return "rfc3/cms/menu/listmanagerSearch"; 
    } else {
    	return "rfc3/cms/menu/listmanagerExcel"; 
    }
 
  }
   
}
