package egovframework.rfc3.menu.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardCategoryVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.category.vo.CategoryCode3VO;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Serves the menu create and edit form. SessionVO values in the model are kept in the HTTP session
 * between requests.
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
	@Resource(name = "CategoryService")
	private CategoryService categoryService;

	/**
	 * Builds the model for the menu form. With command "update", the stored menu is loaded, and
	 * its shortcut office codes, contents, categories and sort order are split into the separate
	 * fields the form uses. Otherwise, only the cascading menu search lists are prepared. The site
	 * group and domain lists always depend on the caller's role.
	 */
	@RequestMapping(value = "/cms/menu/write.sko")
	public String selectMenuWrite(@ModelAttribute("MenuVO") MenuVO menuVO, HttpServletRequest request,
			ModelMap model) throws Exception {
		// The request must carry a Locale under "locale". If it is missing, this line throws
		// before anything is added to the model.
		String lang = ((Locale) request.getAttribute("locale")).getLanguage();
		model.addAttribute("lang", lang);

		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		List<MenuVO> menuList = null;

		// 바로가기 메뉴영역
		List<OfficeVO> menuBoardBoardDpList1 = null;
		List<OfficeVO> menuBoardBoardDpList2 = null;
		List<OfficeVO> menuBoardBoardDpList3 = null;
		List<OfficeVO> menuBoardBoardDpList4 = null;
		List<OfficeVO> menuDpList1 = null;
		List<OfficeVO> menuDpList2 = null;
		List<OfficeVO> menuDpList3 = null;
		List<OfficeVO> menuDpList4 = null;
		List<OfficePartVO> officePartpList = null;
		// 바로가기2 영역
		List<OfficeVO> menu2DpList1 = null;
		List<OfficeVO> menu2DpList2 = null;
		List<OfficeVO> menu2DpList3 = null;
		List<OfficeVO> menu2DpList4 = null;
		List<OfficePartVO> officePartpList2 = null;
		// 바로가기3 영역
		List<OfficeVO> menu3DpList1 = null;
		List<OfficeVO> menu3DpList2 = null;
		List<OfficeVO> menu3DpList3 = null;
		List<OfficeVO> menu3DpList4 = null;
		List<OfficePartVO> officePartpList3 = null;
		// 바로가기4 영역
		List<OfficeVO> menu4DpList1 = null;
		List<OfficeVO> menu4DpList2 = null;
		List<OfficeVO> menu4DpList3 = null;
		List<OfficeVO> menu4DpList4 = null;
		List<OfficePartVO> officePartpList4 = null;

		// getCommand must not be null. Any value other than "update" takes the new-menu branch
		// below.
		if (menuVO.getCommand().equals("update")) {
			// 메뉴 정보
			menuVO = menuService.menuData(menuVO);
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>" + menuVO);

			domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());

			OfficeVO officeVO = new OfficeVO();
			// This lookup uses boardPcode before the null default below is applied. Later shortcut
			// sections reuse officeVO for their own codes, so this result is only valid for the
			// board shortcut block.
			officeVO = officeService.selectOfficeListVO(menuVO.getBoardPcode());

			// A menu at depth n shows the names of its ancestors at levels 1..n-1, each looked up
			// by level and the menu's own code. Depth 1, or any other value, sets no ancestor
			// name.
			if (menuVO.getMenuDp() == 2) {
				// Any language code containing "en" selects the English name. Every other language
				// uses the stored menu name.
				if (lang.indexOf("en") > -1)
					menuVO.setMenuNm1(menuService.menuDataMenuCd(1, menuVO.getMenuCd()).getEngName());
				else
					menuVO.setMenuNm1(menuService.menuDataMenuCd(1, menuVO.getMenuCd()).getMenuNm());
			} else if (menuVO.getMenuDp() == 3) {
				if (lang.indexOf("en") > -1) {
					menuVO.setMenuNm1(menuService.menuDataMenuCd(1, menuVO.getMenuCd()).getEngName());
					menuVO.setMenuNm2(menuService.menuDataMenuCd(2, menuVO.getMenuCd()).getEngName());
				} else {
					menuVO.setMenuNm1(menuService.menuDataMenuCd(1, menuVO.getMenuCd()).getMenuNm());
					menuVO.setMenuNm2(menuService.menuDataMenuCd(2, menuVO.getMenuCd()).getMenuNm());
				}
			} else if (menuVO.getMenuDp() == 4) {
				if (lang.indexOf("en") > -1) {
					menuVO.setMenuNm1(menuService.menuDataMenuCd(1, menuVO.getMenuCd()).getEngName());
					menuVO.setMenuNm2(menuService.menuDataMenuCd(2, menuVO.getMenuCd()).getEngName());
					menuVO.setMenuNm3(menuService.menuDataMenuCd(3, menuVO.getMenuCd()).getEngName());
				} else {
					menuVO.setMenuNm1(menuService.menuDataMenuCd(1, menuVO.getMenuCd()).getMenuNm());
					menuVO.setMenuNm2(menuService.menuDataMenuCd(2, menuVO.getMenuCd()).getMenuNm());
					menuVO.setMenuNm3(menuService.menuDataMenuCd(3, menuVO.getMenuCd()).getMenuNm());
				}
			}

			// 바로가기
			if (menuVO.getMenuBoardGb() == null)
				menuVO.setMenuBoardGb("");
			if (menuVO.getBoardPcode() == null)
				menuVO.setBoardPcode("");
			if (menuVO.getMenuBoardPeriod() == null)
				menuVO.setMenuBoardPeriod("");
			// Office codes are 13 characters in 4+3+3+3 segments, and each level's code keeps its
			// prefix and pads with zeros. For "1234567890123", level 1 is "1234000000000", level 2
			// is "1234567000000" and level 3 is "1234567890000". A code shorter than the prefix a
			// branch cuts throws StringIndexOutOfBoundsException.
			if (menuVO.getMenuBoardGb().equals("pcode") && menuVO.getBoardPcode().length() > 0) {
				// The first-level list is loaded for this site group whether or not the office is
				// found. When the office is missing, only that list is shown.
				menuBoardBoardDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				if (officeVO != null) {
					// For an office at depth n, the codes for levels 1..n are filled in, and the
					// lists for levels 1..n+1 are loaded. The extra list offers the children of
					// the selected office. A depth outside 1..4 adds no list at all.
					if (officeVO.getOfficeDp() == 1) {
						menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4) + "000000000");
						model.addAttribute("menuBoardBoardDpList1", menuBoardBoardDpList1);

						menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
						model.addAttribute("menuBoardBoardDpList2", menuBoardBoardDpList2);

					} else if (officeVO.getOfficeDp() == 2) {
						menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4) + "000000000");
						menuVO.setBpcode_2(menuVO.getBoardPcode().substring(0, 7) + "000000");

						menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
						menuBoardBoardDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getBoardPcode());

						model.addAttribute("menuBoardBoardDpList1", menuBoardBoardDpList1);
						model.addAttribute("menuBoardBoardDpList2", menuBoardBoardDpList2);
						model.addAttribute("menuBoardBoardDpList3", menuBoardBoardDpList3);
					} else if (officeVO.getOfficeDp() == 3) {
						menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4) + "000000000");
						menuVO.setBpcode_2(menuVO.getBoardPcode().substring(0, 7) + "000000");
						menuVO.setBpcode_3(menuVO.getBoardPcode().substring(0, 10) + "000");

						menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
						menuBoardBoardDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getBoardPcode());
						menuBoardBoardDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getBoardPcode());

						model.addAttribute("menuBoardBoardDpList1", menuBoardBoardDpList1);
						model.addAttribute("menuBoardBoardDpList2", menuBoardBoardDpList2);
						model.addAttribute("menuBoardBoardDpList3", menuBoardBoardDpList3);
						model.addAttribute("menuBoardBoardDpList4", menuBoardBoardDpList4);
					} else if (officeVO.getOfficeDp() == 4) {
						menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4) + "000000000");
						menuVO.setBpcode_2(menuVO.getBoardPcode().substring(0, 7) + "000000");
						menuVO.setBpcode_3(menuVO.getBoardPcode().substring(0, 10) + "000");
						menuVO.setBpcode_4(menuVO.getBoardPcode());

						menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
						menuBoardBoardDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getBoardPcode());
						menuBoardBoardDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getBoardPcode());

						model.addAttribute("menuBoardBoardDpList1", menuBoardBoardDpList1);
						model.addAttribute("menuBoardBoardDpList2", menuBoardBoardDpList2);
						model.addAttribute("menuBoardBoardDpList3", menuBoardBoardDpList3);
						model.addAttribute("menuBoardBoardDpList4", menuBoardBoardDpList4);
					}
				} else {
					menuBoardBoardDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menuBoardBoardDpList1", menuBoardBoardDpList1);
				}
				log.info("======!@#==========" + menuVO.getMenuSearchOffice());

			} else {
				menuBoardBoardDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menuBoardBoardDpList1", menuBoardBoardDpList1);

			}

			// 부서짧은코드와 부서코드연결기 (바로가기)
			if (menuVO.getPcode() != null && menuVO.getPcode().length() > 0) {
				officeVO = officeService.selectOfficeListVO(menuVO.getPcode());
				if (officeVO != null) {
					menuDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menuDpList1", menuDpList1);
					if (officeVO.getOfficeDp() == 1) {
						menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4) + "000000000");

						menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
						model.addAttribute("menuDpList1", menuDpList1);
						model.addAttribute("menuDpList2", menuDpList2);
					} else if (officeVO.getOfficeDp() == 2) {
						menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4) + "000000000");
						menuVO.setOfficeCd2(menuVO.getPcode().substring(0, 7) + "000000");

						menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
						menuDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode());
						model.addAttribute("menuDpList1", menuDpList1);
						model.addAttribute("menuDpList2", menuDpList2);
						model.addAttribute("menuDpList3", menuDpList3);
					} else if (officeVO.getOfficeDp() == 3) {
						menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4) + "000000000");
						menuVO.setOfficeCd2(menuVO.getPcode().substring(0, 7) + "000000");
						menuVO.setOfficeCd3(menuVO.getPcode().substring(0, 10) + "000");

						menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
						menuDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode());
						menuDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode());
						model.addAttribute("menuDpList1", menuDpList1);
						model.addAttribute("menuDpList2", menuDpList2);
						model.addAttribute("menuDpList3", menuDpList3);
						model.addAttribute("menuDpList4", menuDpList4);
					} else if (officeVO.getOfficeDp() == 4) {
						menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4) + "000000000");
						menuVO.setOfficeCd2(menuVO.getPcode().substring(0, 7) + "000000");
						menuVO.setOfficeCd3(menuVO.getPcode().substring(0, 10) + "000");
						menuVO.setOfficeCd4(menuVO.getPcode());

						menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
						menuDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode());
						menuDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode());
						model.addAttribute("menuDpList1", menuDpList1);
						model.addAttribute("menuDpList2", menuDpList2);
						model.addAttribute("menuDpList3", menuDpList3);
						model.addAttribute("menuDpList4", menuDpList4);
					}
					// The office part list is only loaded when the office code resolves to an
					// office.
					officePartpList = officePartService.selectOfficePartMenuList(menuVO.getPcode());
					model.addAttribute("officePartpList", officePartpList);
				} else {
					menuDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menuDpList1", menuDpList1);
				}
			} else {
				menuDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menuDpList1", menuDpList1);
			}
			// 바로가기2
			if (menuVO.getPcode2() != null && menuVO.getPcode2().length() > 0) {
				officeVO = officeService.selectOfficeListVO(menuVO.getPcode2());
				if (officeVO != null) {
					menu2DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menu2DpList1", menu2DpList1);
					if (officeVO.getOfficeDp() == 1) {
						menuVO.setOffice2Cd(menuVO.getPcode2().substring(0, 4) + "000000000");

						menu2DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode2());
						model.addAttribute("menu2DpList1", menu2DpList1);
						model.addAttribute("menu2DpList2", menu2DpList2);
					} else if (officeVO.getOfficeDp() == 2) {
						menuVO.setOffice2Cd(menuVO.getPcode2().substring(0, 4) + "000000000");
						menuVO.setOffice2Cd2(menuVO.getPcode2().substring(0, 7) + "000000");

						menu2DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode2());
						menu2DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode2());
						model.addAttribute("menu2DpList1", menu2DpList1);
						model.addAttribute("menu2DpList2", menu2DpList2);
						model.addAttribute("menu2DpList3", menu2DpList3);
					} else if (officeVO.getOfficeDp() == 3) {
						menuVO.setOffice2Cd(menuVO.getPcode2().substring(0, 4) + "000000000");
						menuVO.setOffice2Cd2(menuVO.getPcode2().substring(0, 7) + "000000");
						menuVO.setOffice2Cd3(menuVO.getPcode2().substring(0, 10) + "000");

						menu2DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode2());
						menu2DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode2());
						menu2DpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode2());
						model.addAttribute("menu2DpList1", menu2DpList1);
						model.addAttribute("menu2DpList2", menu2DpList2);
						model.addAttribute("menu2DpList3", menu2DpList3);
						model.addAttribute("menu2DpList4", menu2DpList4);
					} else if (officeVO.getOfficeDp() == 4) {
						menuVO.setOffice2Cd(menuVO.getPcode2().substring(0, 4) + "000000000");
						menuVO.setOffice2Cd2(menuVO.getPcode2().substring(0, 7) + "000000");
						menuVO.setOffice2Cd3(menuVO.getPcode2().substring(0, 10) + "000");
						menuVO.setOffice2Cd4(menuVO.getPcode2());

						menu2DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode2());
						menu2DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode2());
						menu2DpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode2());
						model.addAttribute("menu2DpList1", menu2DpList1);
						model.addAttribute("menu2DpList2", menu2DpList2);
						model.addAttribute("menu2DpList3", menu2DpList3);
						model.addAttribute("menu2DpList4", menu2DpList4);
					}
					officePartpList2 = officePartService.selectOfficePartMenuList(menuVO.getPcode2());
					model.addAttribute("officePartpList2", officePartpList2);
				} else {
					menu2DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menu2DpList1", menu2DpList1);
				}
			} else {
				menu2DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menu2DpList1", menu2DpList1);
			}

			// 바로가기3
			if (menuVO.getPcode3() != null && menuVO.getPcode3().length() > 0) {
				officeVO = officeService.selectOfficeListVO(menuVO.getPcode3());
				if (officeVO != null) {
					menu3DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menu3DpList1", menu3DpList1);
					if (officeVO.getOfficeDp() == 1) {
						menuVO.setOffice3Cd(menuVO.getPcode3().substring(0, 4) + "000000000");

						menu3DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode3());
						model.addAttribute("menu3DpList1", menu3DpList1);
						model.addAttribute("menu3DpList2", menu3DpList2);
					} else if (officeVO.getOfficeDp() == 2) {
						menuVO.setOffice3Cd(menuVO.getPcode3().substring(0, 4) + "000000000");
						menuVO.setOffice3Cd2(menuVO.getPcode3().substring(0, 7) + "000000");

						menu3DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode3());
						menu3DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode3());
						model.addAttribute("menu3DpList1", menu3DpList1);
						model.addAttribute("menu3DpList2", menu3DpList2);
						model.addAttribute("menu3DpList3", menu3DpList3);
					} else if (officeVO.getOfficeDp() == 3) {
						menuVO.setOffice3Cd(menuVO.getPcode3().substring(0, 4) + "000000000");
						menuVO.setOffice3Cd2(menuVO.getPcode3().substring(0, 7) + "000000");
						menuVO.setOffice3Cd3(menuVO.getPcode3().substring(0, 10) + "000");

						menu3DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode3());
						menu3DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode3());
						menu3DpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode3());
						model.addAttribute("menu3DpList1", menu3DpList1);
						model.addAttribute("menu3DpList2", menu3DpList2);
						model.addAttribute("menu3DpList3", menu3DpList3);
						model.addAttribute("menu3DpList4", menu3DpList4);
					} else if (officeVO.getOfficeDp() == 4) {
						menuVO.setOffice3Cd(menuVO.getPcode3().substring(0, 4) + "000000000");
						menuVO.setOffice3Cd2(menuVO.getPcode3().substring(0, 7) + "000000");
						menuVO.setOffice3Cd3(menuVO.getPcode3().substring(0, 10) + "000");
						menuVO.setOffice3Cd4(menuVO.getPcode3());

						menu3DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode3());
						menu3DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode3());
						menu3DpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode3());
						model.addAttribute("menu3DpList1", menu3DpList1);
						model.addAttribute("menu3DpList2", menu3DpList2);
						model.addAttribute("menu3DpList3", menu3DpList3);
						model.addAttribute("menu3DpList4", menu3DpList4);
					}
					officePartpList3 = officePartService.selectOfficePartMenuList(menuVO.getPcode3());
					model.addAttribute("officePartpList3", officePartpList3);
				} else {
					menu3DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menu3DpList1", menu3DpList1);
				}
			} else {
				menu3DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menu3DpList1", menu3DpList1);
			}

			// 바로가기4
			if (menuVO.getPcode4() != null && menuVO.getPcode4().length() > 0) {
				officeVO = officeService.selectOfficeListVO(menuVO.getPcode4());
				if (officeVO != null) {
					menu4DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menu4DpList1", menu4DpList1);
					if (officeVO.getOfficeDp() == 1) {
						menuVO.setOffice4Cd(menuVO.getPcode4().substring(0, 4) + "000000000");

						menu4DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode4());
						model.addAttribute("menu4DpList1", menu4DpList1);
						model.addAttribute("menu4DpList2", menu4DpList2);
					} else if (officeVO.getOfficeDp() == 2) {
						menuVO.setOffice4Cd(menuVO.getPcode4().substring(0, 4) + "000000000");
						menuVO.setOffice4Cd2(menuVO.getPcode4().substring(0, 7) + "000000");

						menu4DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode4());
						menu4DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode4());
						model.addAttribute("menu4DpList1", menu4DpList1);
						model.addAttribute("menu4DpList2", menu4DpList2);
						model.addAttribute("menu4DpList3", menu4DpList3);
					} else if (officeVO.getOfficeDp() == 3) {
						menuVO.setOffice4Cd(menuVO.getPcode4().substring(0, 4) + "000000000");
						menuVO.setOffice4Cd2(menuVO.getPcode4().substring(0, 7) + "000000");
						menuVO.setOffice4Cd3(menuVO.getPcode4().substring(0, 10) + "000");

						menu4DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode4());
						menu4DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode4());
						menu4DpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode4());
						model.addAttribute("menu4DpList1", menu4DpList1);
						model.addAttribute("menu4DpList2", menu4DpList2);
						model.addAttribute("menu4DpList3", menu4DpList3);
						model.addAttribute("menu4DpList4", menu4DpList4);
					} else if (officeVO.getOfficeDp() == 4) {
						menuVO.setOffice4Cd(menuVO.getPcode4().substring(0, 4) + "000000000");
						menuVO.setOffice4Cd2(menuVO.getPcode4().substring(0, 7) + "000000");
						menuVO.setOffice4Cd3(menuVO.getPcode4().substring(0, 10) + "000");
						menuVO.setOffice4Cd4(menuVO.getPcode4());

						menu4DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode4());
						menu4DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode4());
						menu4DpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode4());
						model.addAttribute("menu4DpList1", menu4DpList1);
						model.addAttribute("menu4DpList2", menu4DpList2);
						model.addAttribute("menu4DpList3", menu4DpList3);
						model.addAttribute("menu4DpList4", menu4DpList4);
					}
					officePartpList4 = officePartService.selectOfficePartMenuList(menuVO.getPcode4());
					model.addAttribute("officePartpList4", officePartpList4);
				} else {
					menu4DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menu4DpList1", menu4DpList1);
				}
			} else {
				menu4DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menu4DpList1", menu4DpList1);
			}

			// 컨텐츠 정보
			if (menuVO.getMenuContentsSid() > 0) {
				ContentsVO tmpVO = new ContentsVO();
				tmpVO.setContentsSid(menuVO.getMenuContentsSid());
				// 선택된 컨텐츠정보
				tmpVO = contentsService.viewContentstList(tmpVO);

				menuVO.setContentsVO(tmpVO);
			}

			if (menuVO.getContentsVO() != null && menuVO.getContentsVO().getContentsBoardId() != null) {
				// One query object is reused for all three category depths of the board. Only the
				// depth changes between the calls.
				BoardCategoryVO boardCategoryVO = new BoardCategoryVO();
				boardCategoryVO.setBoardId(menuVO.getContentsVO().getContentsBoardId());
				boardCategoryVO.setCategoryDepth(1);
				menuVO.setCategoryList1(boardService.selectBoardCategory(boardCategoryVO));
				boardCategoryVO.setBoardId(menuVO.getContentsVO().getContentsBoardId());
				boardCategoryVO.setCategoryDepth(2);
				menuVO.setCategoryList2(boardService.selectBoardCategory(boardCategoryVO));
				boardCategoryVO.setBoardId(menuVO.getContentsVO().getContentsBoardId());
				boardCategoryVO.setCategoryDepth(3);
				menuVO.setCategoryList3(boardService.selectBoardCategory(boardCategoryVO));

				model.addAttribute("categoryList1", menuVO.getCategoryList1());
				model.addAttribute("categoryList2", menuVO.getCategoryList2());
				model.addAttribute("categoryList3", menuVO.getCategoryList3());
			}
			// 컨텐츠 제목
			if (menuVO.getMenuContentsSid() > 0) {
				if (lang.indexOf("en") > -1)
					menuVO.setContentsTitle(contentsService.ContentstData(menuVO.getMenuContentsSid()).getEngName());
				else
					menuVO.setContentsTitle(contentsService.ContentstData(menuVO.getMenuContentsSid()).getContentsTitle());
			} else
				menuVO.setContentsTitle("");
			// menuVO was replaced above, so the command is set again to keep the form in update
			// mode.
			menuVO.setCommand("update");

			// 정렬 필드 관련
			String orderByString = menuVO.getMenuOrderField();
			if (orderByString != null && !orderByString.equals("")) {
				List<String> fieldList = new ArrayList<String>();
				List<String> descList = new ArrayList<String>();

				String[] orderByItem = orderByString.split(",");

				for (int i = 0; i < orderByItem.length; i++) {

					String[] orderByValue = orderByItem[i].split(" ");

					if (orderByValue.length >= 2) {
						fieldList.add(orderByValue[0]);
						descList.add(orderByValue[1]);
					}
				}

				menuVO.setOrderByField(fieldList);
				menuVO.setOrderByDesc(descList);
			}

			// 게시판 스킨
			List<BoardSkinVO> boardSkinList = null; // 스킨리스트
			// 사이트그룹 및 도메인별 스킨리스트 불러오기
			boardSkinList = boardService.selectSgroupDomainSkinList(menuVO.getSgroupId(), menuVO.getDomainId());
			model.addAttribute("boardSkinList", boardSkinList);

			// 카테고리 리스트
			List<BoardCategoryVO> categorycheckList1 = new ArrayList<BoardCategoryVO>();
			List<BoardCategoryVO> categorycheckList2 = new ArrayList<BoardCategoryVO>();
			List<BoardCategoryVO> categorycheckList3 = new ArrayList<BoardCategoryVO>();

			// 기본값 적용
			if (menuVO.getCategoryCode1() == null)
				menuVO.setCategoryCode1("");
			if (menuVO.getCategoryCode2() == null)
				menuVO.setCategoryCode2("");
			if (menuVO.getCategoryCode3() == null)
				menuVO.setCategoryCode3("");

			// String.split on "" returns [""], so each array has at least one element and the
			// length checks below always pass. An unset code still produces a check list with one
			// entry whose category code is empty.
			String[] cate1code = menuVO.getCategoryCode1().split(",");
			String[] cate2code = menuVO.getCategoryCode2().split(",");
			String[] cate3code = menuVO.getCategoryCode3().split(",");

			if (cate1code.length > 0) {
				for (int cNm = 0; cNm < cate1code.length; cNm++) {
					BoardCategoryVO boardcateNm = new BoardCategoryVO();
					boardcateNm.setCategoryCode(cate1code[cNm]);
					categorycheckList1.add(boardcateNm);
				}
				model.addAttribute("categorycheckList1", categorycheckList1);
			}

			if (cate2code.length > 0) {
				for (int cNm = 0; cNm < cate2code.length; cNm++) {
					BoardCategoryVO boardcateNm = new BoardCategoryVO();
					boardcateNm.setCategoryCode(cate2code[cNm]);
					categorycheckList2.add(boardcateNm);
				}
				model.addAttribute("categorycheckList2", categorycheckList2);
			}

			if (cate3code.length > 0) {
				for (int cNm = 0; cNm < cate3code.length; cNm++) {
					BoardCategoryVO boardcateNm = new BoardCategoryVO();
					boardcateNm.setCategoryCode(cate3code[cNm]);
					categorycheckList3.add(boardcateNm);
				}
				model.addAttribute("categorycheckList3", categorycheckList3);
			}

			// 퀵링크 사용 카테고리 추가
			if (menuVO.getCate1Cd() != null && menuVO.getCate1Cd().length() > 0) {
				// The quick-link category is stored as parts joined by "|^", escaped here because
				// split takes a regex. Two parts look up a first-level name, three a second-level
				// name and four a third-level name. Any other count leaves the name empty.
				// "A|^01|^02" becomes cateCd A, cate1Cd 01, cate2Cd 02 and takes getCate2Nm.
				String[] cate1cd = menuVO.getCate1Cd().split("\\|\\^");
				String cate1Nm = "";

				CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
				CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
				CategoryCode3VO categoryCode3VO = new CategoryCode3VO();

				try {
					if (cate1cd.length == 2) {
						categoryCode1VO.setCateCd(cate1cd[0]);
						categoryCode1VO.setCate1Cd(cate1cd[1]);
						cate1Nm = categoryService.selectCategoryCommonVO(categoryCode1VO).getCate1Nm();
					} else if (cate1cd.length == 3) {
						categoryCode2VO.setCateCd(cate1cd[0]);
						categoryCode2VO.setCate1Cd(cate1cd[1]);
						categoryCode2VO.setCate2Cd(cate1cd[2]);
						cate1Nm = categoryService.selectCategoryCommonVO(categoryCode2VO).getCate2Nm();
					} else if (cate1cd.length == 4) {
						categoryCode3VO.setCateCd(cate1cd[0]);
						categoryCode3VO.setCate1Cd(cate1cd[1]);
						categoryCode3VO.setCate2Cd(cate1cd[2]);
						categoryCode3VO.setCate3Cd(cate1cd[3]);
						cate1Nm = categoryService.selectCategoryCommonVO(categoryCode3VO).getCate3Nm();
					}
				} catch (Exception e) {
					cate1Nm = "";
					e.printStackTrace();
				}
				menuVO.setCate1Nm(cate1Nm);
			}
			if (menuVO.getCate2Cd() != null && menuVO.getCate2Cd().length() > 0) {
				String[] cate2cd = menuVO.getCate2Cd().split("\\|\\^");
				String cate2Nm = "";

				CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
				CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
				CategoryCode3VO categoryCode3VO = new CategoryCode3VO();

				try {
					if (cate2cd.length == 2) {
						categoryCode1VO.setCateCd(cate2cd[0]);
						categoryCode1VO.setCate1Cd(cate2cd[1]);
						cate2Nm = categoryService.selectCategoryCommonVO(categoryCode1VO).getCate1Nm();
					} else if (cate2cd.length == 3) {
						categoryCode2VO.setCateCd(cate2cd[0]);
						categoryCode2VO.setCate1Cd(cate2cd[1]);
						categoryCode2VO.setCate2Cd(cate2cd[2]);
						cate2Nm = categoryService.selectCategoryCommonVO(categoryCode2VO).getCate2Nm();
					} else if (cate2cd.length == 4) {
						categoryCode3VO.setCateCd(cate2cd[0]);
						categoryCode3VO.setCate1Cd(cate2cd[1]);
						categoryCode3VO.setCate2Cd(cate2cd[2]);
						categoryCode3VO.setCate3Cd(cate2cd[3]);
						cate2Nm = categoryService.selectCategoryCommonVO(categoryCode3VO).getCate3Nm();
					}
				} catch (Exception e) {
					cate2Nm = "";
					e.printStackTrace();
				}
				menuVO.setCate2Nm(cate2Nm);
			}
			if (menuVO.getCate3Cd() != null && menuVO.getCate3Cd().length() > 0) {
				String[] cate3cd = menuVO.getCate3Cd().split("\\|\\^");
				String cate3Nm = "";

				CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
				CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
				CategoryCode3VO categoryCode3VO = new CategoryCode3VO();

				try {
					if (cate3cd.length == 2) {
						categoryCode1VO.setCateCd(cate3cd[0]);
						categoryCode1VO.setCate1Cd(cate3cd[1]);
						cate3Nm = categoryService.selectCategoryCommonVO(categoryCode1VO).getCate1Nm();
					} else if (cate3cd.length == 3) {
						categoryCode2VO.setCateCd(cate3cd[0]);
						categoryCode2VO.setCate1Cd(cate3cd[1]);
						categoryCode2VO.setCate2Cd(cate3cd[2]);
						cate3Nm = categoryService.selectCategoryCommonVO(categoryCode2VO).getCate2Nm();
					} else if (cate3cd.length == 4) {
						categoryCode3VO.setCateCd(cate3cd[0]);
						categoryCode3VO.setCate1Cd(cate3cd[1]);
						categoryCode3VO.setCate2Cd(cate3cd[2]);
						categoryCode3VO.setCate3Cd(cate3cd[3]);
						cate3Nm = categoryService.selectCategoryCommonVO(categoryCode3VO).getCate3Nm();
					}
				} catch (Exception e) {
					cate3Nm = "";
					e.printStackTrace();
				}
				menuVO.setCate3Nm(cate3Nm);
			}
		} else {
			// For a new menu, each search selection is the parent code for the next cascading
			// list. Level 1 is loaded with an empty parent, level 2 from the first selection and
			// level 3 from the second. Nulls become "".
			String menuCd1 = menuVO.getMenuSearch1();
			String menuCd2 = menuVO.getMenuSearch2();
			String menuCd3 = menuVO.getMenuSearch3();
			String menuCd4 = menuVO.getMenuSearch4();

			if (menuCd1 == null)
				menuCd1 = "";
			if (menuCd2 == null)
				menuCd2 = "";
			if (menuCd3 == null)
				menuCd3 = "";
			if (menuCd4 == null)
				menuCd4 = "";

			model.addAttribute("menuSearchList1",
					menuService.selectMenutCodeDwr(1, "", menuVO.getSgroupId(), menuVO.getDomainId()));
			model.addAttribute("menuSearchList2",
					menuService.selectMenutCodeDwr(2, menuCd1, menuVO.getSgroupId(), menuVO.getDomainId()));
			model.addAttribute("menuSearchList3",
					menuService.selectMenutCodeDwr(3, menuCd2, menuVO.getSgroupId(), menuVO.getDomainId()));
		}

		// 기본 확장폼 리스트 추가
		List<BoardExtensionVO> extensionList = boardService.selectDefaultField();
		model.addAttribute("extensionList", extensionList);

		// 데이터 넘기기
		model.addAttribute("menuVO", menuVO);

		// 사이트그룹 리스트
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			// ROLE_ADMIN 관리자 그룹 접근 시 모든 사이트, 도메인 사용가능.
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setIsDomainAdmin(true);

			// The domain ids are joined as single-quoted, comma-separated items. Domains d1 and d2
			// give " 'd1',  'd2' ".
			String myDomainList = "";
			if (domainList != null) {
				DomainVO tmpVO;
				for (int i = 0; i < domainList.size(); i++) {
					tmpVO = domainList.get(i);
					if ((i + 1) == domainList.size()) {
						myDomainList += " '" + tmpVO.getDomainId() + "' ";
					} else {
						myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
			}

			// With no domains the value becomes "'UNKNOWN'", so myDomainList is never empty.
			if (myDomainList.length() == 0) {
				myDomainList = "'UNKNOWN'";
			}
			menuVO.setMyDomainList(myDomainList);
		} else {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}

		model.addAttribute("domainList", domainList);

		model.addAttribute("menuList", menuList);

		model.addAttribute("sgroupList", sgroupList);

		return "rfc3/cms/menu/write";
	}
}
