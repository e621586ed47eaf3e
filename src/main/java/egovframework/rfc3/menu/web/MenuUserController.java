/*
 * Serves the admin screens for user menus: a list, a write form, an insert action and a result
 * page. The list and form handlers scope site groups and domains by the caller's role. An admin
 * sees everything, ROLE_SYM is fixed to its own site group, and ROLE_RESTRICTED is limited to the
 * domains it administers, passed to the query as a quoted list. The insert action checks the
 * chosen domain the same way, takes a new id, works out the menu code and sort order from existing
 * rows, inserts the row, then redirects to the result page.
 */
package egovframework.rfc3.menu.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuUserService;
import egovframework.rfc3.menu.vo.MenuUserVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types = SessionVO.class)
public class MenuUserController {
	
	@Resource(name="OfficeService")
	private OfficeService officeService;
	
	@Resource(name="SiteGroupService")
	private SiteGroupService siteGroupService;
	
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	@Autowired
	private DefaultBeanValidator beanValidator;
	
	private SessionVO sessionVO;	
	
	//메뉴 Key 생성기
	@Resource(name="RFCMenuSidGnrService")
	private EgovIdGnrService egovIdgenMenuService;
	
	@Resource(name="DomainService")
	private DomainService domainService;
	
	@Resource(name = "BoardService")
    private  BoardService boardService;
	
	@Resource(name = "ContentsService")
    private  ContentsService contentsService;
	
	/**
	 * Supplies the menuUserSid of every row inserted by selectMenuWriteAct.
	 */
	@Resource(name="RFCMenuUserSidGnrService")
	private EgovIdGnrService egovIdgenMenuUserService;  
	
	@Resource(name="OfficePartService")
	private OfficePartService officePartService;

    @Resource(name = "MenuUserService")
    private  MenuUserService menuUserService;

    /**
     * Keeps myDomainList out of request binding, so the quoted list used for ROLE_RESTRICTED
     * queries can only come from this controller.
     */
    @InitBinder
    private void initBinder(WebDataBinder binder) {
    	binder.setDisallowedFields(new String[] {"myDomainList"});
    }

    /**
     * Wraps the id in single quotes and doubles any quote inside it, for example ab'c becomes
     * 'ab''c'. A null id becomes an empty quoted string.
     */
    private static String quoteDomainId(String domainId) {
    	return "'" + (domainId == null ? "" : domainId.replace("'", "''")) + "'";
    }

    /**
     * Returns true only when some entry's domain id equals domainId. A null list or a null id
     * gives false.
     */
    private static boolean containsDomain(List<DomainVO> domainList, String domainId) {
    	if(domainList != null && domainId != null) {
    		for (DomainVO tmpVO : domainList) {
    			if(domainId.equals(tmpVO.getDomainId())) {
    				return true;
    			}
    		}
    	}
    	return false;
    }

    /*
	 * @title     : 사용자메뉴 리스트
	 * @explain   :
	 * @method    : selectMenuList
	 * @return    : String
	 * @param     : menuUserVO
	 * @param     : model
	 * @throws    : Exception
	 */
    @RequestMapping(value="/cms/menuuser/list.sko")
	public String selectMenuList(@ModelAttribute("MenuUserVO")MenuUserVO menuUserVO,
			ModelMap model)	throws Exception {
		
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		List<MenuUserVO> menuUserList = null;
		
		// Cleared first so that only the ROLE_RESTRICTED branch below can leave a value here.
		menuUserVO.setMyDomainList(null);
		
		// An admin keeps the search condition it sent, and ROLE_SYM is forced to its own site
		// group. Any other role keeps the request value.
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			menuUserVO.setSearchCondition(menuUserVO.getSearchCondition());
		} else if(EgovUserDetailsHelper.isRoleSym()) {
			menuUserVO.setSearchCondition(EgovUserDetailsHelper.getSgroupId());
		}
		
		int totCnt = 0;
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(menuUserVO.getPageIndex());
		
		if (totCnt == 0) {
			paginationInfo.setRecordCountPerPage(menuUserVO.getPageUnit());
		} else 
			paginationInfo.setRecordCountPerPage(1);
			
		paginationInfo.setPageSize(menuUserVO.getPageSize());
		
		// PaginationInfo derives the row window from page and page size, so page 3 with 10 rows
		// per page gives first index 20 and last index 30. The query reads these from the VO.
		menuUserVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		menuUserVO.setLastIndex(paginationInfo.getLastRecordIndex());
		menuUserVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		menuUserVO.setOrderField("MENU_USER_SID");
		menuUserVO.setOrderSort("ASC");
		paginationInfo.setTotalRecordCount(totCnt);
		
		// A requested page past the last one is pulled back to the last page, and the first index
		// is recomputed to match.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			menuUserVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			menuUserVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("menuUserVO", menuUserVO);
		
		//ROLE별 구분 (ROLE_ADMIN(최고관리자),ROLE_SYM(부관리자),ROLE_RESTRICTED(도메인관리자))
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(menuUserVO.getSgroupId());
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuUserVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			
			// ROLE_RESTRICTED gets only the domains this user administers within its site group.
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			
			menuUserVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			
			menuUserVO.setIsDomainAdmin(true);
			
			// For domains A and B the loop builds " 'A',  'B' ", with a comma after every id but
			// the last.
			String myDomainList = "";
			
			if(domainList != null) {
				for (int i=0; i<domainList.size(); i++) {
					DomainVO tmpVO = domainList.get(i);
					if(i+1 == domainList.size()) {
						myDomainList += " "+quoteDomainId(tmpVO.getDomainId())+" ";
					} else {
						myDomainList += " "+quoteDomainId(tmpVO.getDomainId())+", ";
					}
				}
			}
			
			// With no domains, the list is set to 'UNKNOWN' rather than left empty.
			if(myDomainList.length() == 0) {
				myDomainList = "'UNKNOWN'";
			}
			
			menuUserVO.setMyDomainList(myDomainList);
		}

		// Runs with the role-scoped site group, domain list and paging set above.
		menuUserList = menuUserService.selectSubMenuListUser(menuUserVO); //전체메뉴조회
		
		log.info("~!!!!!!!!!!"+menuUserList.size());
		
		model.addAttribute("menuUserList", menuUserList); //리스트
		model.addAttribute("domainList", domainList);
		model.addAttribute("sgroupList", sgroupList);		
		
		return "rfc3/cms/menuuser/list";
	}
    
    /*
	 * @title     : 사용자메뉴 등록화면
	 * @explain   :
	 * @method    : selectMenuWrite
	 * @return    : String
	 * @param     : menuUserVO
	 * @param     : model
	 * @throws    : Exception
	 */
    @RequestMapping(value="/cms/menuuser/write.sko")
	public String selectMenuWrite(@ModelAttribute("MenuUserVO")MenuUserVO menuUserVO,
			ModelMap model)	throws Exception {
		
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		
		// Scopes the form the same way as selectMenuWrite's list screen, so the site group and
		// domain choices match what the list shows.
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			menuUserVO.setSearchCondition(menuUserVO.getSearchCondition());
		} else if(EgovUserDetailsHelper.isRoleSym()) {
			menuUserVO.setSearchCondition(EgovUserDetailsHelper.getSgroupId());
		}
		
		//ROLE별 구분 (ROLE_ADMIN(최고관리자),ROLE_SYM(부관리자),ROLE_RESTRICTED(도메인관리자))
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(menuUserVO.getSgroupId());
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuUserVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			
			menuUserVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			
			menuUserVO.setIsDomainAdmin(true);
			
			String myDomainList = "";
			
			if(domainList != null) {
				for (int i=0; i<domainList.size(); i++) {
					DomainVO tmpVO = domainList.get(i);
					if(i+1 == domainList.size()) {
						myDomainList += " "+quoteDomainId(tmpVO.getDomainId())+" ";
					} else {
						myDomainList += " "+quoteDomainId(tmpVO.getDomainId())+", ";
					}
				}
			}
			
			if(myDomainList.length() == 0) {
				myDomainList = "'UNKNOWN'";
			}
			
			menuUserVO.setMyDomainList(myDomainList);
		}
				
		model.addAttribute("menuUserVO", menuUserVO);
		model.addAttribute("domainList", domainList);
		model.addAttribute("sgroupList", sgroupList);		
		
		return "rfc3/cms/menuuser/write";
	}
    /*
	 * @title     : 사용자메뉴 등록처리
	 * @explain   :
	 * @method    : selectMenuWriteAct
	 * @return    : String
	 * @param     : menuUserVO
	 * @param     : model
	 * @throws    : Exception
	 */
    @RequestMapping(value="/cms/menuuser/writeAct.sko")
	public String selectMenuWriteAct(@ModelAttribute("MenuUserVO")MenuUserVO menuUserVO, 
			ModelMap model)	throws Exception {
		
		//ROLE별 구분 (ROLE_ADMIN(최고관리자),ROLE_SYM(부관리자),ROLE_RESTRICTED(도메인관리자))
		if(!EgovUserDetailsHelper.isRoleAdmin() && EgovUserDetailsHelper.isRoleSym()) {
			menuUserVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			if(!containsDomain(domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId()), menuUserVO.getDomainId())) {
				throw new Exception("domain not permitted");
			}
		} else if(!EgovUserDetailsHelper.isRoleAdmin() && EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			menuUserVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			if(!containsDomain(domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId()), menuUserVO.getDomainId())) {
				throw new Exception("domain not permitted");
			}
		}
		
		// Drawn once, before the branch, and used by whichever insert runs.
		long menuUserSid = egovIdgenMenuUserService.getNextLongId();
		String menuUserCd = "";
		int menuSortDp = 0;
		log.info("입력 기본키값"+menuUserSid);
		log.debug("기본키 :: "+menuUserVO.getSgroupId());
		log.debug("기본키 :: "+menuUserVO.getDomainId());
		log.debug("기본키 :: "+menuUserVO.getMenuTitle());
		log.debug("기본키 :: "+menuUserVO.getMenuUrl());
		log.debug("기본키 :: "+menuUserVO.getKeyword());
		log.debug("기본키 :: "+menuUserVO.getIsContinueInsert());
		
		List<MenuUserVO> menuUserList = new ArrayList<MenuUserVO>();	
		// The first query uses the order that came with the request and feeds the sort value. The
		// VO is then switched to MENU_USER_CD descending, so the second query's first row has the
		// highest code. Only top-level rows, whose parent is "0", are kept from each.
		if("main".equals(menuUserVO.getKeyword())) {
			List<MenuUserVO> tempMenuUserList2 = menuUserService.selectSubMenuListUser(menuUserVO);	//menuSortDP
			menuUserVO.setOrderField("MENU_USER_CD");
			menuUserVO.setOrderSort("DESC");
			List<MenuUserVO> tempMenuUserList = menuUserService.selectSubMenuListUser(menuUserVO);

			List<MenuUserVO> sortMenuUserList = new ArrayList<MenuUserVO>();
			
			if(tempMenuUserList != null && tempMenuUserList.size() > 0) {
				for(MenuUserVO tempVO : tempMenuUserList) {
					if("0".equals(tempVO.getParentMenuUserCd())) {
						menuUserList.add(tempVO);
					}
				}
			}
			if(tempMenuUserList2 != null && tempMenuUserList2.size() > 0) {
				for(MenuUserVO tempVO : tempMenuUserList2) {
					if("0".equals(tempVO.getParentMenuUserCd())) {
						sortMenuUserList.add(tempVO);
					}
				}
			}
			
	
			// 추가되는 menuCd
			if (menuUserList != null && menuUserList.size() > 0) {
				MenuUserVO tempUserVO = menuUserList.get(0);
				menuUserCd = tempUserVO.getMenuUserCd();
				
				// New code is the first three digits of the highest top-level code plus 10,
				// followed by "00": 12000 gives 130 and so "13000".
				int tempMenuUserCd = Integer.parseInt(menuUserCd.substring(0,3));
				
				menuUserCd = String.valueOf(tempMenuUserCd +10)+"00";
	
				// The sort value is the first top-level row of the first query plus 10, so it
				// depends on that query's order.
				MenuUserVO sortUserVO = sortMenuUserList.get(0);
				if (menuSortDp <= sortUserVO.getMenuSortDp()) {
					menuSortDp =sortUserVO.getMenuSortDp()+10;
				}
			} else {
				// With no top-level rows yet, numbering starts at code 10000 and sort value 100.
				menuUserCd = "10000"; //첫번째 메인메뉴 등록시
				menuSortDp= 100;
			}
			
			MenuUserVO menuUserTempVO = new MenuUserVO();
			menuUserTempVO.setMenuUserSid(menuUserSid);
			menuUserTempVO.setMenuUserCd(menuUserCd);
			menuUserTempVO.setSgroupId(menuUserVO.getSgroupId());
			menuUserTempVO.setDomainId(menuUserVO.getDomainId());
			menuUserTempVO.setParentMenuUserCd("0");
			menuUserTempVO.setMenuTitle(menuUserVO.getMenuTitle());
			menuUserTempVO.setMenuUrl(menuUserVO.getMenuUrl());
			menuUserTempVO.setMenuSortDp(menuSortDp);
			menuUserTempVO.setMenuStatus("N");
			
	
			menuUserService.insertMenuUser(menuUserTempVO);



		}
		
		// Both queries run as in the main branch, but every row returned is used, not just
		// top-level ones.
		if("sub".equals(menuUserVO.getKeyword())) { //SUB
			List<MenuUserVO> tempMenuUserList2 = menuUserService.selectSubMenuListUser(menuUserVO);	//menuSortDP
			menuUserVO.setOrderField("MENU_USER_CD");
			menuUserVO.setOrderSort("DESC");
			List<MenuUserVO> tempMenuUserList = menuUserService.selectSubMenuListUser(menuUserVO);
			
			if(tempMenuUserList != null && tempMenuUserList.size() > 0) {
				MenuUserVO tempUserVO = tempMenuUserList.get(0);
				// Adds one to the last two digits of the highest code. 11003 gives 4, and the
				// first four characters are kept, giving "11004". 11009 gives 10, and the first
				// three are kept, giving "11010".
				int tempMenuUserCd = Integer.parseInt(tempUserVO.getMenuUserCd().substring(3,5));
				
				log.info(tempMenuUserCd);
				tempMenuUserCd ++;
				
				if(tempMenuUserCd < 10) {
					menuUserCd = tempUserVO.getMenuUserCd().substring(0, 4) + String.valueOf(tempMenuUserCd);
				}else {
					menuUserCd = tempUserVO.getMenuUserCd().substring(0, 3) + String.valueOf(tempMenuUserCd);
				}
				
				// The sort value comes from the first row of the request-ordered query, plus 1.
				MenuUserVO sortUserVO = tempMenuUserList2.get(0);
				if (menuSortDp <= sortUserVO.getMenuSortDp()) {
					menuSortDp = sortUserVO.getMenuSortDp()+1;
				}
			} else {
				// With no rows, numbering starts from the parent code: 11000 becomes "11001" with
				// sort value 1.
				menuUserCd = menuUserVO.getParentMenuUserCd();
				log.info("menuUserCd.substring(3,5) "+menuUserCd.substring(3,5));
				int tempMenuUserCd = Integer.parseInt(menuUserCd.substring(3,5));
				log.info("tempMenuUserCd "+tempMenuUserCd);
				tempMenuUserCd++;
				
				if(tempMenuUserCd < 10) {
					menuUserCd = menuUserCd.substring(0, 4) + String.valueOf(tempMenuUserCd);
				}else {
					menuUserCd = menuUserCd.substring(0, 3) + String.valueOf(tempMenuUserCd);
				}
				
				if(menuSortDp<1) {
					menuSortDp=1;
				}
			}
			
			MenuUserVO menuUserTempVO = new MenuUserVO();
			menuUserTempVO.setMenuUserSid(menuUserSid);
			menuUserTempVO.setMenuUserCd(menuUserCd);
			menuUserTempVO.setSgroupId(menuUserVO.getSgroupId());
			menuUserTempVO.setDomainId(menuUserVO.getDomainId());
			// The parent is rebuilt from the new code's first three digits, so 11004 gets parent
			// 11000.
			menuUserTempVO.setParentMenuUserCd(menuUserCd.substring(0,3)+"00");
			menuUserTempVO.setMenuTitle(menuUserVO.getMenuTitle());
			menuUserTempVO.setMenuUrl(menuUserVO.getMenuUrl());
			menuUserTempVO.setMenuSortDp(menuSortDp);
			menuUserTempVO.setMenuStatus("N");
	
			menuUserService.insertMenuUser(menuUserTempVO);

		}
		
		// The command and message key travel in the redirect URL so the result page can show the
		// insert message. isContinueInsert is passed through unchanged.
		return "redirect:/cms/menuuser/result.sko?command=write&message=success.common.insert&isContinueInsert="+menuUserVO.getIsContinueInsert();

	}
    
	/*
	 * @title     : 결과페이지
	 * @explain   :
	 * @method    : resultPage
	 * @return    : String
	 * @param     : menuUserVO
	 * @param     : model
	 * @throws    : Exception
	 */
	@RequestMapping(value = "/cms/menuuser/result.sko")
	public String resultPage(@ModelAttribute("MenuUserVO") MenuUserVO menuUserVO,
			ModelMap model) throws Exception {

		model.addAttribute("command", menuUserVO.getCommand());
		// The message parameter is a message key, and egovMessageSource turns it into display
		// text.
		model.addAttribute("messageStr", egovMessageSource.getMessage(menuUserVO.getMessage()));
		model.addAttribute("isContinueInsert", menuUserVO.getIsContinueInsert());

		return "rfc3/cms/menuuser/result";
	}
    
    
	
}
