package egovframework.rfc3.menu.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.common.util.EgovFileTool;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;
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

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	protected Log log = LogFactory.getLog(this.getClass());

	@Resource(name = "BoardService")
	private BoardService boardService;

	@Resource(name = "ContentsService")
	private ContentsService contentsService;

	@Resource(name = "RFCContentsSidGnrService")
	private EgovIdGnrService egovIdgenContentsService;

	@RequestMapping("/cms/menu/update.sko")
	public String selectMenuUpdate(@ModelAttribute("MenuVO") MenuVO menuVO, ModelMap model)
			throws Exception {

		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		List<MenuVO> menuList = null;

		menuVO = menuService.menuData(menuVO);

		model.addAttribute("menuVO", menuVO);
		model.addAttribute("domainList", domainList);
		model.addAttribute("menuList", menuList);
		model.addAttribute("sgroupList", sgroupList);
		return "rfc3/cms/menu/write";

	}
	
	@RequestMapping("/cms/menu/updateAct.sko")
	public String selectMenuUpdateAct(@ModelAttribute("MenuVO") MenuVO menuVO, ModelMap model)
			throws Exception {

		if(menuVO.getMenuOrderField() != null && menuVO.getMenuOrderField().length() > 0){
			String[] orderByString = menuVO.getMenuOrderField().split(",");
			String[] sortIxByString = menuVO.getMenuOrderSort().split(",");
			String orderString = "";

			for(int i=0; i<orderByString.length; i++) {
					
				orderString += orderByString[i];
				orderString += " "+ sortIxByString[i];
					
				if ( orderByString.length-1 > i )
					orderString += ",";
			}
			menuVO.setMenuOrderField(orderString);
		}
		
		String pCode = menuVO.getPcode();
		long officePtSid = menuVO.getOfficePtSid();
		//변경할 하위 메뉴 depth 목록
		List<String> menuDpList = menuVO.getCreateOffice();
		//하위 메뉴 코드 변경
		if( menuDpList != null && menuDpList.size() > 0 ){
			//현재 level 1
			if ( menuVO.getMenuDp() == 1 ){
				MenuVO tempVO2;
				List<MenuVO> menuSub2List2 = menuService.searchSubMenuList(menuVO.getMenuCd());
					for ( String tempDp : menuDpList ){
						//2depth 메뉴코드 수정			
						if ( "2".equals(tempDp)){
							if(menuSub2List2 != null && menuSub2List2.size() > 0){
							for ( Iterator iterator2= menuSub2List2.iterator(); iterator2.hasNext();){
								tempVO2 = (MenuVO)iterator2.next();
								tempVO2.setPcode(pCode);
								tempVO2.setOfficePtSid(officePtSid);
								
								menuService.menuReturnPageUpdate(tempVO2);
							}
							}
						}
						//3depth 메뉴코드 수정
						if ( "3".equals(tempDp)){
							List<MenuVO> menuSub3List3;
							if(menuSub2List2 != null && menuSub2List2.size() > 0){
								for ( Iterator iterator2= menuSub2List2.iterator(); iterator2.hasNext();){
									tempVO2 = (MenuVO)iterator2.next();
									menuSub3List3 = menuService.searchSubMenuList(tempVO2.getMenuCd());
									if(menuSub3List3 != null && menuSub3List3.size() > 0){
									for ( Iterator iterator3= menuSub3List3.iterator(); iterator3.hasNext();){
										MenuVO tempVO3;
										tempVO3 = (MenuVO)iterator3.next();
										tempVO3.setPcode(pCode);
										tempVO3.setOfficePtSid(officePtSid);
										menuService.menuReturnPageUpdate(tempVO3);
									}
								}
							}
							}
						}
						//4depth 메뉴코드 수정
						if ( "4".equals(tempDp)){
							List<MenuVO> menuSub4List3;
							if(menuSub2List2 != null && menuSub2List2.size() > 0){
								for ( Iterator iterator2= menuSub2List2.iterator(); iterator2.hasNext();){
									tempVO2 = (MenuVO)iterator2.next();
									menuSub4List3 = menuService.searchSubMenuList(tempVO2.getMenuCd());
									if(menuSub4List3 != null && menuSub4List3.size() > 0){
									for ( Iterator iterator3= menuSub4List3.iterator(); iterator3.hasNext();){
										MenuVO tempVO3;
										tempVO3 = (MenuVO)iterator3.next();
										List<MenuVO> menuSub4List4 = menuService.searchSubMenuList(tempVO3.getMenuCd());
										if(menuSub4List4 != null && menuSub4List4.size() > 0){
										for ( Iterator iterator4= menuSub4List4.iterator(); iterator4.hasNext();){
											MenuVO tempVO4;
											tempVO4 = (MenuVO)iterator4.next();
											tempVO4.setPcode(pCode);
											tempVO4.setOfficePtSid(officePtSid);
											menuService.menuReturnPageUpdate(tempVO4);
										}
									}
								}
							}
						}
					}

				}
			}
			}
			if ( menuVO.getMenuDp() == 2){
				MenuVO tempVO3;
				List<MenuVO> menuSub3List3 = menuService.searchSubMenuList(menuVO.getMenuCd());
					for ( String tempDp : menuDpList ){
						//3depth 메뉴코드 수정
						if ( "3".equals(tempDp)){
							if(menuSub3List3 != null && menuSub3List3.size() > 0){
							for ( Iterator iterator3= menuSub3List3.iterator(); iterator3.hasNext();){
								tempVO3 = (MenuVO)iterator3.next();
								tempVO3.setPcode(pCode);
								tempVO3.setOfficePtSid(officePtSid);
								menuService.menuReturnPageUpdate(tempVO3);
							}
						}
					}
					//4depth 메뉴코드 수정
					if ( "4".equals(tempDp)){
						List<MenuVO> menuSub4List4;
						if(menuSub3List3 != null && menuSub3List3.size() > 0){
							for ( Iterator iterator3= menuSub3List3.iterator(); iterator3.hasNext();){
								tempVO3 = (MenuVO)iterator3.next();
								menuSub4List4 = menuService.searchSubMenuList(tempVO3.getMenuCd());
								if(menuSub4List4 != null && menuSub4List4.size() > 0){
								for ( Iterator iterator4= menuSub4List4.iterator(); iterator4.hasNext();){
									MenuVO tempVO4;
									tempVO4 = (MenuVO)iterator4.next();
									tempVO4.setPcode(pCode);
									tempVO4.setOfficePtSid(officePtSid);
									menuService.menuReturnPageUpdate(tempVO4);
								}
							}
						}
					}
				}
			}
			}
			if ( menuVO.getMenuDp() == 3){
				MenuVO tempVO4;
				List<MenuVO> menuSub4List4 = menuService.searchSubMenuList(menuVO.getMenuCd());
					for ( String tempDp : menuDpList ){
						//4depth 메뉴코드 수정
						if ( "4".equals(tempDp)){
							if(menuSub4List4 != null && menuSub4List4.size() > 0){
							for ( Iterator iterator4= menuSub4List4.iterator(); iterator4.hasNext();){
								tempVO4 = (MenuVO)iterator4.next();
								tempVO4.setPcode(pCode);
								tempVO4.setOfficePtSid(officePtSid);
								menuService.menuReturnPageUpdate(tempVO4);
							}
						}
					}
				}
			}
		}

		if(menuVO.getMenuBoardGb().equals("")){
			menuVO.setBoardPcode("");
			menuVO.setMenuBoard1Cate("");
			menuVO.setMenuBoard2Cate("");
			menuVO.setMenuBoard3Cate("");
			menuVO.setCateCd("");
			menuVO.setCate1Cd("");
			menuVO.setCate2Cd("");
			menuVO.setCate3Cd("");
		}else if(menuVO.getMenuBoardGb().equals("pcode")){
			menuVO.setMenuBoard1Cate("");
			menuVO.setMenuBoard2Cate("");
			menuVO.setMenuBoard3Cate("");
			menuVO.setCateCd("");
			menuVO.setCate1Cd("");
			menuVO.setCate2Cd("");
			menuVO.setCate3Cd("");
		}else if(menuVO.getMenuBoardGb().equals("cate")){
			menuVO.setBoardPcode("");
			menuVO.setCateCd("");
			menuVO.setCate1Cd("");
			menuVO.setCate2Cd("");
			menuVO.setCate3Cd("");
		}else if(menuVO.getMenuBoardGb().equals("catecommon")){
			menuVO.setBoardPcode("");
			menuVO.setMenuBoard1Cate("");
			menuVO.setMenuBoard2Cate("");
			menuVO.setMenuBoard3Cate("");
			menuVO.setCateCd("");
		}

		if(menuVO.getCategoryCode1() == null){menuVO.setCategoryCode1("");}
		if(menuVO.getCategoryCode2() == null){menuVO.setCategoryCode2("");}
		if(menuVO.getCategoryCode3() == null){menuVO.setCategoryCode3("");}

		if(menuVO.getCate1Cd() != null && menuVO.getCate1Cd().length() > 0){
			menuVO.setCate1Cd( menuVO.getCate1Cd().replaceAll(",", "|^"));
		}
		if(menuVO.getCate2Cd() != null && menuVO.getCate2Cd().length() > 0){
			menuVO.setCate2Cd( menuVO.getCate2Cd().replaceAll(",", "|^"));
		}
		if(menuVO.getCate3Cd() != null && menuVO.getCate3Cd().length() > 0){
			menuVO.setCate3Cd( menuVO.getCate3Cd().replaceAll(",", "|^"));
		}

		if(menuVO.getIsCreateContents() != null && menuVO.getIsCreateContents().equals("on")){
			ContentsVO conVO = new ContentsVO();

			String menuParentCD = menuVO.getMenuParentCd();
			String menuName = "";
			String engName = "";
			for(int i=1;i<menuVO.getMenuDp();i++){
				MenuVO menVO = new MenuVO();
				menVO.setMenuCd(menuParentCD);

				List<MenuVO> result = menuService.menuDataVO(menVO);
				MenuVO row = (MenuVO)result.get(0);

				if(i>1){
					menuName = " > " + menuName;
					engName = " > " + engName;
				}
				menuName = row.getMenuNm() + menuName;
				engName = row.getEngName() + engName;

				menuParentCD = row.getMenuParentCd();
			}

			if(menuName.equals("")){
				conVO.setContentsTitle(menuVO.getMenuNm());
			}else{
				conVO.setContentsTitle(menuName + " > " + menuVO.getMenuNm());
			}
			if(engName.equals("")){
				conVO.setEngName(menuVO.getEngName() != null && !"".equals(menuVO.getEngName()) ? menuVO.getEngName() : menuVO.getMenuNm());
			}else{
				conVO.setEngName(engName + " > " + (menuVO.getEngName() != null && !"".equals(menuVO.getEngName()) ? menuVO.getEngName() : menuVO.getMenuNm()));
			}

			conVO.setSgroupId(menuVO.getSgroupId());
			conVO.setDomainId(menuVO.getDomainId());
			conVO.setContentsType("contents");
			conVO.setContentsStyle("sub");
			conVO.setEditorIsUse("no");
			conVO.setContentsRegDate(new Date());
			conVO.setContentsModiDate(new Date());
			long contentsSid = egovIdgenContentsService.getNextLongId();
			conVO.setContentsSid(contentsSid);
			contentsService.insertContentstList(conVO);
			
			menuVO.setMenuContentsSid(contentsSid);
		}

		int i = 0;
		log.info("~~~~~~~~~~~~~~~~~~~~~"+menuVO.getmenuSearchOfficeCheck());
			i = menuService.updateMenu(menuVO);

		return "redirect:/cms/menu/result.sko?command=update&message=success.common.update";
	}
	@RequestMapping("/cms/menu/sortlist.sko")
	public String sortList(@ModelAttribute("MenuVO") MenuVO menuVO, ModelMap model)
			throws Exception {

		List<BoardExtensionVO> defaultList = boardService.selectDefaultField();
		model.addAttribute("defaultList", defaultList);
		model.addAttribute("menuVO", menuVO);
		return "rfc3/cms/menu/sortlist";
	}
	
	@RequestMapping("/cms/menu/deleteAct.sko")
	public String deleteMenu(@ModelAttribute("MenuVO") MenuVO menuVO, ModelMap model)
			throws Exception {

		//삭제를 막는 메뉴가 있는지 확인
		int menuCnt = menuService.selectMenuDeleteCnt(menuVO);
		if(menuCnt>0){
			return "redirect:/cms/menu/result.sko?command=deleteerror&message=fail.isExistMenu";
		}
		
		menuService.deleteMenu(menuVO);
		
		// QR코드 파일업로드 경로
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		String menuParentCd = menuVO.getMenuParentCd();
		String qrUploadPath = rootPath+uploadPath+"/menu_qrcode/"+menuParentCd;
		// qrUploadPath 경로에 QR코드 삭제 (경로 이탈 방지)
		if(menuParentCd == null || !(menuParentCd.contains("..") || menuParentCd.contains("/") || menuParentCd.contains("\\"))){
			EgovFileTool.deleteDirectory(qrUploadPath);
		}
		
		return "redirect:/cms/menu/result.sko?command=delete&message=success.common.delete";
	}
	
	@RequestMapping("/cms/menu/result.sko")
	public String resultPage(@ModelAttribute("MenuVO") MenuVO menuVO, ModelMap model)
			throws Exception {
		model.addAttribute("command", menuVO.getCommand());
		model.addAttribute("messageStr", egovMessageSource.getMessage(menuVO.getMessage()) );
		model.addAttribute("isContinueInsert", menuVO.getIsContinueInsert());

		return "rfc3/cms/menu/result";
	}

	@RequestMapping("/user/menu/useresult.*")
	public String userResultPage(@ModelAttribute("MenuVO") MenuVO menuVO, ModelMap model)
			throws Exception {
		model.addAttribute("command", menuVO.getCommand());
		model.addAttribute("messageStr", egovMessageSource.getMessage(menuVO.getMessage()) );
		model.addAttribute("isContinueInsert", menuVO.getIsContinueInsert());

		return "rfc3/user/menu/useresult";
	}
	
}
