package egovframework.rfc3.board.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.util.Enumeration;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * Board list controller. It is mapped under "", "/" and "/{contextPath}/" and keeps SessionVO
 * model attributes in the session.
 */
@Controller
@Service("BoardDataController")
@SessionAttributes(types=SessionVO.class)
@RequestMapping(value={"", "/", "/{contextPath}/"})
public class BoardDataController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "BoardService")
	private BoardService boardService;

	@Resource(name = "DomainService")
	private DomainService domainService;

	@Resource(name = "MenuService")
	private MenuService menuService;

	@Resource(name = "ContentsService")
	private ContentsService contentsService;

	@Resource(name = "OfficeService")
	private OfficeService officeService;

	@Resource(name = "ssoManager")
	private SsoManager ssoManager;

	protected Log log = LogFactory.getLog(getClass());

	@Autowired
	private DefaultBeanValidator beanValidator;

	@Resource(name = "RFCBoardDataGnrService")
	private EgovIdGnrService egovIdgenDataService;

	@Resource(name = "RFCBoardFileGnrService")
	private EgovIdGnrService egovIdgenFileService;

	@Resource(name = "RFCBoardCommentGnrService")
	private EgovIdGnrService egovIdgenCommentService;

	@Resource(name = "RFCBoardHistoryIdGnrService")
	private EgovIdGnrService egovIdgenHistoryService;

	@Resource(name = "RFCBoardDataHistoryIdGnrService")
	private EgovIdGnrService egovIdgenDataHistoryService;

	@Resource(name = "RFCBoardReplyIdGnrService")
	private EgovIdGnrService egovIdgenBoardReplyService;

	@Resource(name = "RFCDownLogGnrService")
	private EgovIdGnrService egovIdgenDownLogService;

	@Resource(name = "RFCBoardDataLikeGnrService")
	private EgovIdGnrService boardDataLikeGnrService;

	@Resource(name = "RFCBoardCommentLikeGnrService")
	private EgovIdGnrService boardCommentLikeGnrService;

	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;

	private ViewManager vm;

	// The whole list action runs in one cmsTx transaction and joins an existing one if present.
	@Transactional(value = "cmsTx", propagation=Propagation.REQUIRED)
	@RequestMapping(value = "/board/list.*")
	public String viewBoardDataList(@ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Elapsed time is logged in seconds at debug level.
		long begin = System.currentTimeMillis();
		log.debug("=================================================================================================");
		log.debug(" - BOARD LIST ACTION - ");

		String menuCd = null;
		// Users without LIST permission get the error view before anything is loaded.
		if( !isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "LIST") ) {
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			model.addAttribute("forwardUrl", "#");
			return "rfc3/user/board/error";
		}

		// Administrators get the same list, with the search marked as manager.
		if( isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") ) {
			boardSearchVO.setManager(true);
		}

		int pageIndex = boardSearchVO.getStartPage();
		ContentsVO contentsVO = null;
		long contentsSid = 0L;

		menuCd = boardSearchVO.getMenuCd();

		// The board is reloaded from the service, so pageIndex is set after the reload, on the
		// object that is used from here on.
		boardVO = boardService.getBoardBasic(boardVO);
		boardVO.setPageIndex(pageIndex);

		boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());

		MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
		if(menuVO != null) {
			if(menuVO.getMenuOrderField() != null && !"".equals(menuVO.getMenuOrderField()) ){
				boardSearchVO.setOrderBy(menuVO.getMenuOrderField());
			}
			if(menuVO.getMenuBoardGb() != null && "cate".equals(menuVO.getMenuBoardGb().toLowerCase()) ) {
				// A menu category code is applied only when it is non-empty and either the menu
				// fixes it (overriding the request) or the request has no value for that level.
				if( menuVO.getCategoryCode1()!= null	&& ! "".equals(menuVO.getCategoryCode1()) && (menuVO.getMenuIsFix1Cate() || (!menuVO.getMenuIsFix1Cate() && (boardSearchVO.getCategoryCode1() == null || "".equals(boardSearchVO.getCategoryCode1())))) ) {
					boardSearchVO.setCategoryCode1(menuVO.getCategoryCode1());
				}
				if( menuVO.getCategoryCode2()!= null	&& ! "".equals(menuVO.getCategoryCode2()) && (menuVO.getMenuIsFix2Cate() || (!menuVO.getMenuIsFix2Cate() && (boardSearchVO.getCategoryCode2() == null || "".equals(boardSearchVO.getCategoryCode2())))) ) {
					boardSearchVO.setCategoryCode2(menuVO.getCategoryCode2());
				}
				if( menuVO.getCategoryCode3()!= null	&& ! "".equals(menuVO.getCategoryCode3())	&& (menuVO.getMenuIsFix3Cate() || (!menuVO.getMenuIsFix3Cate() && (boardSearchVO.getCategoryCode3() == null || "".equals(boardSearchVO.getCategoryCode3())))) ) {
					boardSearchVO.setCategoryCode3(menuVO.getCategoryCode3());
				}
			}else if(menuVO.getMenuBoardGb() != null && "catecommon".equals(menuVO.getMenuBoardGb().toLowerCase()) ) {
				if( menuVO.getCate1Cd()!= null	&& ! "".equals(menuVO.getCate1Cd()) && (menuVO.getMenuIsFix1Cate() || (!menuVO.getMenuIsFix1Cate() && (boardSearchVO.getCategoryCode1() == null || "".equals(boardSearchVO.getCategoryCode1())))) ) {
					boardSearchVO.setCategoryCode1(menuVO.getCate1Cd());
				}
				if( menuVO.getCate2Cd()!= null	&& ! "".equals(menuVO.getCate2Cd()) && (menuVO.getMenuIsFix2Cate() || (!menuVO.getMenuIsFix2Cate() && (boardSearchVO.getCategoryCode2() == null || "".equals(boardSearchVO.getCategoryCode2())))) ) {
					boardSearchVO.setCategoryCode2(menuVO.getCate2Cd());
				}
				if( menuVO.getCate3Cd()!= null	&& ! "".equals(menuVO.getCate3Cd())	&& (menuVO.getMenuIsFix3Cate() || (!menuVO.getMenuIsFix3Cate() && (boardSearchVO.getCategoryCode3() == null || "".equals(boardSearchVO.getCategoryCode3())))) ) {
					boardSearchVO.setCategoryCode3(menuVO.getCate3Cd());
				}
			}else if( menuVO.getMenuBoardGb()!= null && "pcode".equals(menuVO.getMenuBoardGb().toLowerCase()) ) {
				if(menuVO.getBoardPcode() != null && ! "".equals(menuVO.getBoardPcode())) {
					boardSearchVO.setPcode(menuVO.getBoardPcode());
					if(menuVO.getMenuSearchOffice()) {

					// narrow the office code prefix to the office depth
					OfficeVO officeVO = officeService.selectOfficeListVO(menuVO.getBoardPcode());
					if(officeVO.getOfficeDp() == 1) {
						boardSearchVO.setPcode(menuVO.getBoardPcode().substring(0,4));
					}else if(officeVO.getOfficeDp() == 2) {
						boardSearchVO.setPcode(menuVO.getBoardPcode().substring(0,7));
					}else if(officeVO.getOfficeDp() == 3) {
						boardSearchVO.setPcode(menuVO.getBoardPcode().substring(0,10));
					}else if(officeVO.getOfficeDp() == 4) {
						boardSearchVO.setPcode(menuVO.getBoardPcode());
					}else {
						boardSearchVO.setPcode(menuVO.getBoardPcode());
					}

					// Restricts the list to the user's own organisation only when the menu asks
					// for it and the user is not an admin. A user without an organisation gets a
					// fixed code instead.
					if(menuVO.getmenuSearchOfficeCheck() && !EgovUserDetailsHelper.isRoleAdmin()){
					try{
						if(EgovUserDetailsHelper.getOrgnztId() != null && !EgovUserDetailsHelper.getOrgnztId().equals("") ){
							log.info("1menuSearchOfficeCheck :: " + menuVO.getmenuSearchOfficeCheck());
							log.info("1setUserPcode :: " + EgovUserDetailsHelper.getOrgnztId());
							boardSearchVO.setUserPcode(EgovUserDetailsHelper.getOrgnztId());
						}else{
							log.info("2menuSearchOfficeCheck :: " + menuVO.getmenuSearchOfficeCheck());
							log.info("2setUserPcode :: " + EgovUserDetailsHelper.getOrgnztId());
							boardSearchVO.setUserPcode("0000000000000");
						}
					}catch(Exception e){
						System.out.println(e);
					}

					}
				  }
				}
			}
			contentsSid = menuVO.getMenuContentsSid();
			contentsVO = getContentsVO(menuVO.getMenuContentsSid());

			DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if(domainVO != null && contentsVO != null) {
				// The domain name shown is the domain and port joined with a dot.
				contentsVO.setDomainNm( domainVO.getDomain() + "." + domainVO.getPort() );
				model.addAttribute("domainVO", domainVO);
			}
		}else {
			// Without a menu, contents are looked up only for a positive contentsSid. The domain
			// then comes from the contents rather than from a menu.
			if(boardSearchVO.getContentsSid() > 0) {
				contentsVO = getContentsVO(boardSearchVO.getContentsSid());
				contentsSid = boardSearchVO.getContentsSid();
				if(contentsVO != null) {
					DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
					if(domainVO != null) {
						if(contentsVO != null) {
							contentsVO.setDomainNm( domainVO.getDomain() + "." + domainVO.getPort() );
						}
					}
				}
			}
		}
		// Only an expression that passes the check is rewritten. Anything else, including a menu
		// order field that fails it, falls back to the board's own order string.
		if(boardSearchVO.getOrderBy() != null && !"".equals(boardSearchVO.getOrderBy()) && isOrderByExpression(boardSearchVO.getOrderBy()))
		{
			String orderby = boardSearchVO.getOrderBy();
			// Converts the request form to SQL form, e.g. "regDt:desc;title" becomes "regDt
			// desc,title".
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			boardSearchVO.setOrderBy(orderby);
		}else{
			boardSearchVO.setOrderBy(boardVO.getOrderByString());
		}
		// dataDep is 1 when the board does not list replies and 0 when it does.
		if(!boardVO.getListReplyFl()) {
			boardSearchVO.setDataDep(1);
		}else {
			boardSearchVO.setDataDep(0);
		}
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		boardEtcVO.setBoardId(boardVO.getBoardId());
		boardEtcVO = boardService.getBoardEtc(boardEtcVO);
		boardVO.setBoardAdminFilterFl(boardEtcVO.isBoardAdminFilterFl());
		// Runs after orderBy, dataDep, the category codes and the manager flag are set, because it
		// reads them from boardSearchVO.
		selectDataList(boardVO, boardSearchVO, request, response, model);

		if(boardSearchVO != null && boardSearchVO.getOrderBy() != null) {
			String orderby = boardSearchVO.getOrderBy();
			boardSearchVO.setOrderBy(orderby);
		}

		model.addAttribute("boardSearchVO", boardSearchVO);

		long end = System.currentTimeMillis();
		log.debug("게시물 목록 로딩 시간 : " + ((double)(end-begin) / 1000));

		// getSession(false) avoids creating a session just to clean it. Every attribute whose name
		// contains "ValidatePW" is dropped on each list view.
		HttpSession session = request.getSession(false);
		if (session != null) {
			Enumeration sessionNames = session.getAttributeNames();
			while(sessionNames.hasMoreElements()) {
				String value = (String)sessionNames.nextElement();
				if(value.indexOf("ValidatePW") >= 0) {
					log.debug("SESSION KEY VALUE : " + session.getAttribute(value) );
					session.removeAttribute(value);
					log.debug("REMOVE SESSION KEY : " + value );
					log.debug("REMOVE AFTER SESSION KEY VALUE : " + session.getAttribute(value) );
				}
			}
		}

		model.addAttribute("menuCd", menuCd);
		model.addAttribute("boardVO", boardVO);
		model.addAttribute("contentsSid", contentsSid);
		model.addAttribute("boardEtcVO", boardEtcVO);
		return "rfc3/user/board/list";
	}

	// Accepts only ';'-separated terms of letters, digits, '_' or '.', each optionally followed by
	// spaces or ':' and ASC/DESC in any case. An empty string or a leading ';' yields an empty
	// term and fails.
	private static boolean isOrderByExpression(String orderBy) {
		for (String term : orderBy.split(";")) {
			if (!term.trim().matches("[A-Za-z0-9_.]+([\\s:]+(?i:ASC|DESC))?")) {
				return false;
			}
		}
		return true;
	}

}
