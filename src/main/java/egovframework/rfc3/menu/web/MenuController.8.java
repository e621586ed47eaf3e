package egovframework.rfc3.menu.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * SessionVO-typed model attributes are kept in the HTTP session across requests to this
 * controller.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class MenuController {

	@Resource(name = "MenuService")
	private MenuService menuService;

	
	@Resource(name = "OfficeService")
	private OfficeService officeService;
	
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	@Resource(name = "DomainService")
	private DomainService domainService;
	
	
	
	@Resource(name = "BoardService")
	private BoardService boardService;
	
	@Resource(name = "ContentsService")
	private ContentsService contentsService;
	
	
	@Resource(name = "OfficePartService")
	private OfficePartService officePartService;

	

	/**
	 * Builds the edit form for an office-type menu. It checks access first, then fills the model
	 * with the board and department dropdowns for each level, the linked contents, the extension
	 * fields, and the site group and domain lists the user's role may see.
	 */
	@RequestMapping(value="/user/menu/officewrite.*")
    public String selectMenuOfficeWrite(@ModelAttribute("MenuVO") MenuVO menuVO, HttpServletRequest request, HttpServletResponse response, ModelMap model)  throws Exception {
		

		boolean isManagerGranted = false;
		MenuVO menuVOs = new MenuVO();
		
		/**도메인 ID 가져와서 set*/
		menuVOs.setMenuCd(menuVO.getMenuCd());
		menuVOs.setDomainId(menuVO.getDomainId());
		menuVOs.setSgroupId(menuVO.getSgroupId());
		
		// This lookup uses a fresh VO and is only for the access check. The menu is loaded again
		// into menuVO further down.
		menuVOs = menuService.menuData(menuVOs);
		log.debug("---------===---------"+menuVO.getMenuCd());
		log.debug("---------===---------"+menuVO.getDomainId());
		log.debug("---------===---------"+menuVO.getSgroupId());

		OfficePartVO officePartVOs = officePartService.selectOfficePartListVO(menuVOs.getOfficePtSid());
		
		// Check whether the current user holds the ADMINISTRATION grant on this menu code. A true
		// result lets the user past both access checks below.
		isManagerGranted = isGranted(request, response, null, menuVO.getMenuCd(), "ADMINISTRATION");
		
		// When the office part has an owner, its owner is also allowed in. Otherwise only the
		// admin, sym and ROLE_RESTRICTED roles or a menu manager may continue.
		if(officePartVOs != null && officePartVOs.getUserId()!=null){
		if (!EgovUserDetailsHelper.isRoleAdmin() && !EgovUserDetailsHelper.isRoleSym() && !EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") && !EgovUserDetailsHelper.getId().equals(officePartVOs.getUserId()) && !isManagerGranted) {
			log.debug("==="+ EgovUserDetailsHelper.isRoleAdmin());
			log.debug("==="+ EgovUserDetailsHelper.isRoleSym());
			log.debug("==="+  EgovUserDetailsHelper.isRole("ROLE_RESTRICTED"));
			log.debug("==="+ EgovUserDetailsHelper.getId());
			log.debug("==="+officePartVOs.getUserId());
			return "redirect:/user/menu/useresult.do?command=errorcms&message=fail.common.accessdeny";
		}
		
		}else{
			if (!EgovUserDetailsHelper.isRoleAdmin() && !EgovUserDetailsHelper.isRoleSym()  && !EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") && !isManagerGranted) {
				log.debug("==="+ EgovUserDetailsHelper.isRoleAdmin());
				log.debug("==="+ EgovUserDetailsHelper.isRoleSym());
				log.debug("==="+ EgovUserDetailsHelper.isRole("ROLE_RESTRICTED"));
				log.debug("==="+ isManagerGranted);
			return "redirect:/user/menu/useresult.do?command=errorcms&message=fail.common.accessdeny";
			}		
		}
		
		
		List<SiteGroupVO> sgroupList = null;
		
		
		List<DomainVO> domainList = null;
		List<MenuVO> menuList = null;
		
		List<OfficeVO> menuBoardBoardDpList1 = null;
		List<OfficeVO> menuBoardBoardDpList2 = null;
		List<OfficeVO> menuBoardBoardDpList3 = null;
		List<OfficeVO> menuBoardBoardDpList4 = null;
		
		
		List<OfficeVO> menuDpList1 = null;
		List<OfficeVO> menuDpList2= null;
		List<OfficeVO> menuDpList3= null;
		List<OfficeVO> menuDpList4= null;
		
		List<OfficePartVO> officePartpList= null;
		
		
		
		// Replace the request-bound menuVO with the stored menu data. Every field read from here
		// on comes from the service result.
		menuVO = menuService.menuData(menuVO);
		domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
		
	
		
		OfficeVO officeVO = new OfficeVO();
		officeVO = officeService.selectOfficeListVO(menuVO.getBoardPcode());
		
		
		
		// Fill in the ancestor menu names for each depth. Depth 1, and depths above 4, set none.
		if(menuVO.getMenuDp() == 2){
			menuVO.setMenuNm1(menuService.menuDataMenuCd(1,menuVO.getMenuCd()).getMenuNm());
		}else if(menuVO.getMenuDp() == 3){
			menuVO.setMenuNm1(menuService.menuDataMenuCd(1,menuVO.getMenuCd()).getMenuNm());
			menuVO.setMenuNm2(menuService.menuDataMenuCd(2,menuVO.getMenuCd()).getMenuNm());	
		}else if(menuVO.getMenuDp() == 4){
			menuVO.setMenuNm1(menuService.menuDataMenuCd(1,menuVO.getMenuCd()).getMenuNm());
			menuVO.setMenuNm2(menuService.menuDataMenuCd(2,menuVO.getMenuCd()).getMenuNm());
			menuVO.setMenuNm3(menuService.menuDataMenuCd(3,menuVO.getMenuCd()).getMenuNm());
		}
		
		// Turn nulls into empty strings so that equals and length below cannot throw.
		if(menuVO.getMenuBoardGb() == null){
			menuVO.setMenuBoardGb("");
		}
		
		if(menuVO.getBoardPcode() == null){
			menuVO.setBoardPcode("");
		}
		
		if(menuVO.getMenuBoardGb().equals("pcode") && menuVO.getBoardPcode().length() > 0 ){
			
			
			menuBoardBoardDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
			
			//선택된 게시판보드 처리
			if(officeVO != null){
			if(officeVO.getOfficeDp() == 1){
				// Codes are built in 13-character form, with levels ending at characters 4, 7, 10
				// and 13 and the rest padded with zeros. For example, "1234567890123" gives
				// "1234000000000", "1234567000000" and "1234567890000" for levels 1 to 3. A code
				// shorter than the cut throws StringIndexOutOfBoundsException.
				menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4)+"000000000");
				model.addAttribute("menuBoardBoardDpList1",menuBoardBoardDpList1);
				
				menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
				model.addAttribute("menuBoardBoardDpList2",menuBoardBoardDpList2);
				
				
			}else if(officeVO.getOfficeDp() == 2){
				menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4)+"000000000");
				menuVO.setBpcode_2(menuVO.getBoardPcode().substring(0, 7)+"000000");		
				menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
				menuBoardBoardDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getBoardPcode());
				model.addAttribute("menuBoardBoardDpList1",menuBoardBoardDpList1);
				model.addAttribute("menuBoardBoardDpList2",menuBoardBoardDpList2);
				model.addAttribute("menuBoardBoardDpList3",menuBoardBoardDpList3);
				
			}else if(officeVO.getOfficeDp() == 3){
				menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4)+"000000000");
				menuVO.setBpcode_2(menuVO.getBoardPcode().substring(0, 7)+"000000");	
				menuVO.setBpcode_3(menuVO.getBoardPcode().substring(0, 10)+"000");	
				
				menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
				menuBoardBoardDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getBoardPcode());
				menuBoardBoardDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getBoardPcode());
				
				model.addAttribute("menuBoardBoardDpList1",menuBoardBoardDpList1);
				model.addAttribute("menuBoardBoardDpList2",menuBoardBoardDpList2);
				model.addAttribute("menuBoardBoardDpList3",menuBoardBoardDpList3);
				model.addAttribute("menuBoardBoardDpList4",menuBoardBoardDpList4);
				
				
			}else if(officeVO.getOfficeDp() == 4){
				menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4)+"000000000");
				menuVO.setBpcode_2(menuVO.getBoardPcode().substring(0, 7)+"000000");	
				menuVO.setBpcode_3(menuVO.getBoardPcode().substring(0, 10)+"000");	
				menuVO.setBpcode_4(menuVO.getBoardPcode());	
			
				menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
				menuBoardBoardDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getBoardPcode());
				menuBoardBoardDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getBoardPcode());
				
				model.addAttribute("menuBoardBoardDpList1",menuBoardBoardDpList1);
				model.addAttribute("menuBoardBoardDpList2",menuBoardBoardDpList2);
				model.addAttribute("menuBoardBoardDpList3",menuBoardBoardDpList3);
				model.addAttribute("menuBoardBoardDpList4",menuBoardBoardDpList4);
			
			}
			
			}else{
				menuBoardBoardDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menuBoardBoardDpList1",menuBoardBoardDpList1);
			}
			
			
			
		}else{ //if pcode 
			menuBoardBoardDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
			model.addAttribute("menuBoardBoardDpList1",menuBoardBoardDpList1);
		}
		
		
		
		
		//기본 부서선택처리
		if(menuVO.getPcode() != null && menuVO.getPcode().length() > 0){
			// officeVO is reused here and now holds the department from pcode, not the board
			// office.
			officeVO = officeService.selectOfficeListVO(menuVO.getPcode());
			if(officeVO != null){
					
				//0레벨 리스트
				menuDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menuDpList1",menuDpList1);
			
			
				if(officeVO.getOfficeDp() == 1){
					// Same 13-character level layout as the board codes above.
					menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4)+"000000000");
					
					menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
					model.addAttribute("menuDpList1",menuDpList1);
					model.addAttribute("menuDpList2",menuDpList2);
					
				}else if(officeVO.getOfficeDp() == 2){
					menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4)+"000000000");
					menuVO.setOfficeCd2(menuVO.getPcode().substring(0, 7)+"000000");			
					menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
					menuDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode());
					model.addAttribute("menuDpList1",menuDpList1);
					model.addAttribute("menuDpList2",menuDpList2);
					model.addAttribute("menuDpList3",menuDpList3);	
					
					
				}else if(officeVO.getOfficeDp() == 3){
					menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4)+"000000000");
					menuVO.setOfficeCd2(menuVO.getPcode().substring(0, 7)+"000000");	
					menuVO.setOfficeCd3(menuVO.getPcode().substring(0, 10)+"000");	
					
					menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
					menuDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode());
					menuDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode());
					
					model.addAttribute("menuDpList1",menuDpList1);
					model.addAttribute("menuDpList2",menuDpList2);
					model.addAttribute("menuDpList3",menuDpList3);
					model.addAttribute("menuDpList4",menuDpList4);
					
				}else if(officeVO.getOfficeDp() == 4){
					menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4)+"000000000");
					menuVO.setOfficeCd2(menuVO.getPcode().substring(0, 7)+"000000");	
					menuVO.setOfficeCd3(menuVO.getPcode().substring(0, 10)+"000");	
					menuVO.setOfficeCd4(menuVO.getPcode());	
				
					menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
					menuDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode());
					menuDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode());
					
					model.addAttribute("menuDpList1",menuDpList1);
					model.addAttribute("menuDpList2",menuDpList2);
					model.addAttribute("menuDpList3",menuDpList3);
					model.addAttribute("menuDpList4",menuDpList4);
				
				}
				
				// The office part list is only added when the department code resolves to an
				// office.
				officePartpList = officePartService.selectOfficePartContentsList(menuVO.getPcode());
				model.addAttribute("officePartpList",officePartpList);
				
			}else{
				//0레벨 리스트
				menuDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menuDpList1",menuDpList1);
			}
			
		}else{
			//0레벨 리스트
			menuDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
			model.addAttribute("menuDpList1",menuDpList1);
		}
		
		// Linked contents are loaded only for a positive contents sid. Zero or negative leaves
		// contentsVO unset.
		if(menuVO.getMenuContentsSid() > 0){
			ContentsVO tmpVO = new ContentsVO();
			tmpVO.setContentsSid(menuVO.getMenuContentsSid());
			tmpVO = contentsService.viewContentstList(tmpVO);
			menuVO.setContentsVO(tmpVO);
		}
		
		
		
		List<BoardExtensionVO> extensionList = boardService.selectDefaultField();
		model.addAttribute("extensionList", extensionList);
		
		// The model keeps this same object, so the sgroupId and domain fields set below still
		// reach the view.
		model.addAttribute("menuVO",menuVO);
		
		
		
		// An empty filter lists every site group for admins. Sym and ROLE_RESTRICTED users are
		// limited to their own site group, and the menu's sgroupId is overwritten with it. Other
		// roles keep the domain list loaded earlier and get no site group list.
		if(EgovUserDetailsHelper.isRoleAdmin()){
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
		}else if(EgovUserDetailsHelper.isRoleSym()){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setIsDomainAdmin(true);

			// Join the user's domain ids as quoted, comma-separated items. For example, domains A
			// and B give " 'A',  'B' ", with no comma after the last item.
			String myDomainList = "";
			if(domainList != null){
				for(int i=0;i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);
					if (i+1 == domainList.size()) myDomainList +=" '"+tmpVO.getDomainId()+"' ";
					else myDomainList +=" '"+tmpVO.getDomainId()+"', ";
				}
			}
			// Never leave the list empty. With no domains it becomes 'UNKNOWN'.
			if (myDomainList.length() == 0) myDomainList = "'UNKNOWN'";
			menuVO.setMyDomainList(myDomainList);
		}
		model.addAttribute("domainList",domainList);
		// menuList is never assigned, so the view always receives null for it.
		model.addAttribute("menuList",menuList);
		model.addAttribute("sgroupList",sgroupList);

		return "rfc3/cms/menu/officewrite";
		
    }
	
	
	
    
}
