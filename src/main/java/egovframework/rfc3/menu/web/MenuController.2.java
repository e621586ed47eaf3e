package egovframework.rfc3.menu.web;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
@SessionAttributes(types = { SessionVO.class })
public class MenuController {

	@Resource(name = "MenuService")
	private MenuService menuService;

	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	protected Log log = LogFactory.getLog(this.getClass());

	@Resource(name = "DomainService")
    private DomainService domainService;

	// 메뉴 트리 목록 리스트.
    @RequestMapping(value = { "/cms/menu/list.sko","/cms/menu/listexcel.sko" })
    public String selectMenuList(@ModelAttribute("MenuVO") MenuVO menuVO, HttpServletRequest request, ModelMap model) throws Exception {
    	
    	// The request must carry a Locale under the "locale" attribute, or this cast and call
    	// fail.
    	model.addAttribute("lang", ((Locale) request.getAttribute("locale")).getLanguage());
    	long begin = System.currentTimeMillis(); // 데이터 출력 시작 시간
    	
    	System.out.println("=================================================================================================");
    	System.out.println(" ############################################################################### - MENU LIST ACTION - ");
   	   
    	//-------------------------------------------
		// 로그인 권한 처리
    	//-------------------------------------------
    	List<SiteGroupVO> sgroupList = null; 
        List<DomainVO> domainList = null;
    	// Only the master admin keeps the sgroupId from the request; the other two roles have it
    	// replaced by their own site group below.
    	if(EgovUserDetailsHelper.isRoleAdmin()) {
    	    //MASTER 관리자
    		sgroupList = siteGroupService.selectAllSiteGroupList("");  // 전체 사이트그룹 리스트 조회
            domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId()); // 특정 사이트의 도메인 정보 조회
    	}else if(EgovUserDetailsHelper.isRoleSym()) {
    	    //System관리자
    		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());  // 사용자 소속 사이트그룹 리스트 조회
    		domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId()); // 특정 사이트의 도메인 정보 조회
    		// This overwrites any sgroupId sent in the request, so a system admin only sees their
    		// own site group's menus.
    		menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId()); // ADMIN 전용 사이트 ID LOCK
    	}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
    		//도메인관리자
    		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());  // 사용자 소속 사이트를 출력
            domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId()); // 담당 도메인정보 리스트 조회
            menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId()); // ADMIN 전용 사이트 ID LOCK
            menuVO.setIsDomainAdmin(true);
            String myDomainList = "";
            if(domainList!=null) {
				for (int i = 0; i < domainList.size(); i++) {
					 DomainVO tmpVO = domainList.get(i);
					 // Each id is wrapped in single quotes and all but the last get a trailing
					 // comma, so ids d1 and d2 become " 'd1',  'd2' ".
					 if(i+1 == domainList.size()) {
						 myDomainList += " '"+tmpVO.getDomainId()+"' ";
					 }else {
						 myDomainList += " '"+tmpVO.getDomainId()+"', ";
					 }
				 }
			}
			// With no assigned domains the list is 'UNKNOWN' rather than empty, so the value
			// passed on always holds at least one quoted id.
			if (myDomainList.length() == 0) {
				myDomainList = "'UNKNOWN'";
			}
			menuVO.setMyDomainList(myDomainList);
    	}
    	//-------------------------------------------
    	// 변수 선언
    	//-------------------------------------------
    	List<MenuVO> menuList1 = null;
		List<MenuVO> menuListTemp1 = new ArrayList<MenuVO>();
		List<MenuVO> menuList2 = null;
		List<MenuVO> menuListTemp2 = new ArrayList<MenuVO>();
		// TreeMap keeps the parent menu codes in sorted order for the view.
		Map<String, List<MenuVO>> menuListTempMap3 = new TreeMap<String, List<MenuVO>>();
		Map<String, List<MenuVO>> menuListTempMap4 = new TreeMap<String, List<MenuVO>>();

		// 메뉴 코드별 검색
		String menuCd1 = menuVO.getMenuSearch1();
		String menuCd2 = menuVO.getMenuSearch2();
		String menuCd3 = menuVO.getMenuSearch3();
		String menuCd4 = menuVO.getMenuSearch4();
		
		// Null search codes become "" so the equals checks below can treat missing and blank the
		// same way.
		if (menuCd1 == null)
			menuCd1 = "";
		if (menuCd2 == null)
			menuCd2 = "";
		if (menuCd3 == null)
			menuCd3 = "";
		if (menuCd4 == null)
			menuCd4 = "";

		// 메뉴 선택하지 않았을 때 : 전체 메뉴 출력
		if (   "".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)   )   {
			menuVO.setMenuCd("");
			menuVO.setMenuDp(1);
		// 대메뉴 선택했을 때 : 중메뉴 출력
		} else if ( !"".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4) ) {
			menuVO.setMenuCd(menuCd1);
			menuVO.setMenuDp(1);
		// 중메뉴 선택했을 때 : 소메뉴 출력
		} else if ( !"".equals(menuCd1) && !"".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4) ) {
			menuVO.setMenuCd(menuCd2);
			menuVO.setMenuDp(2);
		// 소메뉴 선택했을 때 : 소메뉴 출력 · (소소) 메뉴 출력
		} else if ( !"".equals(menuCd1) && !"".equals(menuCd2) && !"".equals(menuCd3) && "".equals(menuCd4) ) {
			menuVO.setMenuCd(menuCd3);
			menuVO.setMenuDp(3);
		// (소소) 메뉴 선택했을 때 : (소소) 메뉴 출력
		} else if ( !"".equals(menuCd1) && !"".equals(menuCd2) && !"".equals(menuCd3) && !"".equals(menuCd4) ) {
			menuVO.setMenuCd(menuCd4);
			menuVO.setMenuDp(4);
		}
		//-------------------------------------------
    	// 페이징 설정.
    	//-------------------------------------------
    	int totCnt = menuService.selectMenuTotCnt(menuVO); // 전체 레코드 수
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(menuVO.getPageIndex());
		if( totCnt == 0 ) {
			paginationInfo.setRecordCountPerPage(menuVO.getPageUnit());
		}else{
			// Once any menus exist, each page holds exactly one depth-1 menu, so a total of 5
			// gives 5 pages, one top-level menu per page.
			paginationInfo.setRecordCountPerPage(1); //최상위 메뉴인 DEPTH-1 은 무조건 출력한다.
		}
		paginationInfo.setPageSize(menuVO.getPageSize());

		// These indexes come from the current page and records per page, so both must be set
		// before this point.
		menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		menuVO.setLastIndex(paginationInfo.getLastRecordIndex());
		menuVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		//ORDER BY 설정. 도메인 역순, 정렬순서, 메뉴코드순의 메뉴체계를 만든다.
		menuVO.setOrderField("DOMAIN_ID DESC," + "MENU_SORT_IX ASC," + "MENU_CD ");
		menuVO.setOrderSort("ASC");  

		paginationInfo.setTotalRecordCount(totCnt);
		// A page index past the end is pulled back to the last page, and the first index is
		// recomputed for it.
		if( paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount() ) {
			menuVO.setPageIndex(paginationInfo.getTotalPageCount()); 
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			menuVO.setFirstIndex( paginationInfo.getFirstRecordIndex() );
		}

		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("menuVO", menuVO);

		//-------------------------------------------
		// 쿼리 실행
    	//-------------------------------------------
		// 대메뉴 리스트 : 대분류는 모든 조건으로 받음으로 조건 설정없이 바로 출력가능.
		menuList1 = menuService.selectMenutList(menuVO);
		if (menuList1 != null && menuList1.size() > 0) {
			for (MenuVO menuDateVO : menuList1) {
				MenuVO menuTempVO = new MenuVO();
				// 전체 데이타를 카피.
				BeanUtils.copyProperties(menuTempVO, menuDateVO);
				
				//사이트아이디를 이용하여 사이트명 구한다.
				SiteGroupVO siteVO = siteGroupService.siteGroupInfo(menuDateVO.getSgroupId());
				menuTempVO.setSgroupNm(siteVO.getSgroupNm());
				//도메인 아이디를 이용 하여 도메인 명을 구한다.
				DomainVO domVO = domainService.getDomainInfoForDomainId(menuDateVO.getDomainId());
				menuTempVO.setDomainNm(domVO.getDomainNm());
				menuTempVO.setDomainPort(domVO.getDomainPort());
				menuTempVO.setContextPath(domVO.getContextPath());
				
				log.info("::::" + menuTempVO.getMenuContentsSid());
				log.info("::::" + menuDateVO.getMenuContentsSid());
				
				menuListTemp1.add(menuTempVO);
			}
		}
		// 중메뉴 리스트
		MenuVO menuDpVO = new MenuVO();
		if (menuList1 != null && menuList1.size() > 0) {
			menuDpVO.setMenuDp(2);
			// Only the first depth-1 row is expanded; with one record per page that is the single
			// top-level menu on the current page.
			menuDpVO.setMenuParentCd(menuList1.get(0).getMenuCd()); // 대메뉴 최상위 한개 코드값 저장
			menuList2 = menuService.selectMenuDpList(menuDpVO);
			if (menuList2 != null && menuList2.size() > 0) {
				for (MenuVO menuDateVO2 : menuList2) {
					MenuVO menuTempVO2 = new MenuVO();
					// 전체 데이타를 카피.
					BeanUtils.copyProperties(menuTempVO2, menuDateVO2);
					
					//사이트아이디를 이용하여 사이트명 구한다.
					SiteGroupVO siteVO = siteGroupService.siteGroupInfo(menuDateVO2.getSgroupId());
					menuTempVO2.setSgroupNm(siteVO.getSgroupNm());
					//도메인 아이디를 이용 하여 도메인 명을 구한다.
					DomainVO domVO = domainService.getDomainInfoForDomainId(menuDateVO2.getDomainId());
					menuTempVO2.setDomainNm(domVO.getDomainNm());
					menuTempVO2.setDomainPort(domVO.getDomainPort());
					menuTempVO2.setContextPath(domVO.getContextPath());
					
					log.info("::::" + menuTempVO2.getMenuContentsSid());
					log.info("::::" + menuDateVO2.getMenuContentsSid());
					
					menuListTemp2.add(menuTempVO2);

					// 소메뉴 리스트
					List<MenuVO> menuList3 = null;
					List<MenuVO> menuListTemp3 = new ArrayList<MenuVO>();
					// menuDpVO is shared across all depths, so its depth and parent code must be
					// reset right before each query.
					menuDpVO.setMenuDp(3);
					menuDpVO.setMenuParentCd(menuDateVO2.getMenuCd()); // 중분류의 메뉴 코드값 저장

					menuList3 = menuService.selectMenuDpList(menuDpVO);
					if (menuList3 != null && menuList3.size() > 0) {
						for (MenuVO menuDateVO3 : menuList3) {
							MenuVO menuTempVO3 = new MenuVO();
							// 전체 데이타를 카피.
							BeanUtils.copyProperties(menuTempVO3, menuDateVO3);
							
							//상위 메뉴의 사이트명을 사용한다.
							menuTempVO3.setSgroupNm(siteVO.getSgroupNm());
							//상위 메뉴의 도메인 정보를 사용한다.
							menuTempVO3.setDomainNm(domVO.getDomainNm());
							menuTempVO3.setDomainPort(domVO.getDomainPort());
							menuTempVO3.setContextPath(domVO.getContextPath());
							
							menuListTemp3.add(menuTempVO3);
							// The map is keyed by the parent's menu code; putting the same growing
							// list again on each pass leaves one entry per parent.
							menuListTempMap3.put(menuDateVO2.getMenuCd(), menuListTemp3);

							// 소소메뉴 리스트
							List<MenuVO> menuList4 = null;
							List<MenuVO> menuListTemp4 = new ArrayList<MenuVO>();
							menuDpVO.setMenuDp(4);
							menuDpVO.setMenuParentCd(menuDateVO3.getMenuCd()); // 메뉴 코드값 저장
							menuList4 = menuService.selectMenuDpList(menuDpVO);
							if (menuList4 != null && menuList4.size() > 0) {

								for (MenuVO menuDateVO4 : menuList4) {
									MenuVO menuTempVO4 = new MenuVO();
									BeanUtils.copyProperties(menuTempVO4, menuDateVO4);
									
									//상위 메뉴의 사이트명을 사용한다.
									menuTempVO4.setSgroupNm(siteVO.getSgroupNm());
									//상위 메뉴의 도메인 정보를 사용한다.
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
		
		//-------------------------------------------
    	// 검색 범위 코드 설정
    	//-------------------------------------------
		model.addAttribute("menuSearchList1", menuService.selectMenutCodeDwr(1, "", menuVO.getSgroupId(), menuVO.getDomainId())); // 대메뉴
		// Each level's choices are filtered by the code selected one level up, which is "" when
		// nothing is selected there.
		model.addAttribute("menuSearchList2", menuService.selectMenutCodeDwr(2, menuCd1, menuVO.getSgroupId(), menuVO.getDomainId())); // 중메뉴
		model.addAttribute("menuSearchList3", menuService.selectMenutCodeDwr(3, menuCd2, menuVO.getSgroupId(), menuVO.getDomainId())); // 소메뉴
		model.addAttribute("menuSearchList4", menuService.selectMenutCodeDwr(4, menuCd3, menuVO.getSgroupId(), menuVO.getDomainId())); // 소소메뉴

        //-------------------------------------------
    	// 화면에서 사용할 도메인 정보와 사이트 정보 객체 전달.
    	//-------------------------------------------
		model.addAttribute("domainList", domainList);
		
		// 메뉴 리스트 추가
		model.addAttribute("menuList1", menuListTemp1);
		model.addAttribute("menuList2", menuListTemp2);
		model.addAttribute("menuListMap3", menuListTempMap3);
		model.addAttribute("menuListMap4", menuListTempMap4);

		model.addAttribute("sgroupList", sgroupList); // 사이트 그룹 조회
		
		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
		//QR사용 여부 (yn)
		model.addAttribute("qrIsUse", egovMessageSource.getMessage("Globals.qrcode.isUse"));

		//Check time
		long end = System.currentTimeMillis();
    	System.out.println("메뉴 목록 로딩 시간 ###############################################################################: "+(end-begin)/1000.0);
    	
    	//Excel 사용시
    	if(request.getRequestURI().indexOf("/menu/listexcel.")>-1){
    		return "rfc3/cms/menu/menu_excel";
    	}
		return "rfc3/cms/menu/list";
	}
    
    // <검색> 검색어와 메뉴명이 일치하지 않는 메뉴를 목록에서 삭제.
    public List<MenuVO> searchK(List<MenuVO> menuListTemp1, MenuVO menuVO, MenuVO searchMenuVO) throws Exception {
    	boolean checkis = false;
    	boolean checkis2 = false;
    	if(searchMenuVO != null &&
    			searchMenuVO.getSearchCondition() != null &&
    			searchMenuVO.getSearchKeyword() != null &&
    			!searchMenuVO.getSearchCondition().equals("") &&
    			!searchMenuVO.getSearchKeyword().equals("")) {
			checkis = true;
			// 패턴 객체 생성 (정규표현식 객체 생성)
		 	Pattern p = Pattern.compile(searchMenuVO.getSearchKeyword().trim());
			// 검사할 문자열 생성(Matcher 객체) - 검색에 대한 결과를 가져옴
			Matcher m = p.matcher(menuVO.getMenuNm());
			// 검색 패턴과 문자열과 일치 여부에 따라 결과
		 	if(m.find()) { // 찾으면 true 리턴
		 		checkis2 = true;
		 	}
    	}

		// A menu is removed only when a search condition and keyword are both given and the name
		// does not match; with no search the list is returned unchanged.
		if(checkis && !checkis2) //검색조건있고, 비교후 결과가 없으면 List에서 삭제
			menuListTemp1.remove(menuVO);
		
		return menuListTemp1;
	}
    // 메뉴의 Contents Type이 목록에 포함되거나 숨김 대상 도메인이면 true.
    public boolean contentsTypecheckFun(String contentsTypeList, MenuVO menuDateVO) {
    	boolean contentsTypecheck = false;
    	// A null or empty type list never matches, but the domain check below still runs.
    	if(contentsTypeList != null && !contentsTypeList.equals("")) {
    	    // The "[|]" class splits on a literal pipe, so "A|B" yields A and B; entries are
    	    // trimmed before comparison.
    	    String[] contentsTypeListarr = contentsTypeList.split("[|]");

    	    if(contentsTypeListarr.length > 0 ) {
    	        for (int zz = 0;  zz < contentsTypeListarr.length; zz++)  {
    	            if(menuDateVO.getContentsType()!= null  &&  !menuDateVO.getContentsType().equals("")  &&  contentsTypeListarr[zz] != null  &&  !contentsTypeListarr[zz].equals("") &&  menuDateVO.getContentsType().trim().equals(contentsTypeListarr[zz].trim()) )
    	                contentsTypecheck = true;
    	        }
    	    }
    	}
		// The result is true when either the contents type or the domain matches.
		return domainCheckFun(contentsTypecheck, menuDateVO);
	}
    //properties 파일에 지정된 도메인의 메뉴를 숨김 처리.
	public boolean domainCheckFun(boolean contentsTypecheck, MenuVO menuDateVO) {
		String domainlist = "";
		try{
			// A missing or failing property is treated as an empty list, so no domain is hidden.
			domainlist = egovMessageSource.getMessage("Globals.Menu.listmanager.Domain.notList") == null ? "" : egovMessageSource.getMessage("Globals.Menu.listmanager.Domain.notList");
		}catch (Exception e) {
			domainlist ="";			
		}
		
		// Domains are checked only when the contents type has not already matched.
		if(domainlist != null && !domainlist.equals("")  && (contentsTypecheck ==false) ) {
    	    String[] domainTypeListarr = domainlist.split("[|]");

    	    if(domainTypeListarr.length > 0 ) {
    	        for (int zz = 0;  zz < domainTypeListarr.length; zz++)  {
    	            if(menuDateVO.getDomainId()!= null && !menuDateVO.getDomainId().equals("") && domainTypeListarr[zz] != null && !domainTypeListarr[zz].equals("") && menuDateVO.getDomainId().trim().equals(domainTypeListarr[zz].trim()) )
    	                contentsTypecheck = true;
    	        }
    	    }
    	}
		
		return contentsTypecheck;
	}
   
}
