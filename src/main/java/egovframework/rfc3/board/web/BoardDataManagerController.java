package egovframework.rfc3.board.web;

import com.ibatis.common.beans.ProbeException;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.common.module.DocStream;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Spring MVC controller. SessionVO model attributes are kept in the session, and the class-level
 * paths make every mapping reachable with or without a leading context segment.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value = { "", "/", "/{contextPath}/" })
public class BoardDataManagerController {
    /** log */
    protected Log log = LogFactory.getLog(this.getClass());

    /** egovMessageSource */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    // Board data, backup, file, comment, extension and history queries all go through this
    // service.
    @Resource(name = "BoardService")
    private BoardService boardService;

    // Resolves the domain lists for the role-scoped filters and the host and port shown for a
    // menu's contents.
    @Resource(name = "DomainService")
    private DomainService domainService;

    // Supplies the site-group list; an empty string argument is passed when the caller may see
    // every group.
    @Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;

    /** 게시물번호 */
    @Resource(name = "RFCBoardDataGnrService")
    private EgovIdGnrService egovIdgenDataService;
    /** 파일번호 */
    @Resource(name = "RFCBoardFileGnrService")
    private EgovIdGnrService egovIdgenFileService;
    /** 코멘트 */
    @Resource(name = "RFCBoardCommentGnrService")
    private EgovIdGnrService egovIdgenCommentService;
    /** 변경이력 */
    @Resource(name = "RFCBoardDataHistoryIdGnrService")
    private EgovIdGnrService egovIdgenDataHistoryService;
    /** 관리자 로그번호 */
    @Resource(name = "RFCBoardHistoryIdGnrService")
    private EgovIdGnrService egovIdgenHistoryService;

    // Reused for menu and contents lookups in userBoardDataList and for inserting copied file rows
    // in copyRealFile.
    @Resource(name = "BoardDataController")
    private BoardDataController boardDataController;

    // Reads the EXCEPTBOARDID common-code entries, which hold board ids left out of the post list.
    @Resource(name = "CategoryService")
    private CategoryService categoryService;

    // Created by isGranted on its first call from that call's request and response, then reused by
    // later calls on this controller instance.
    private ViewManager vm;

    /**
     * cms > boardData data/list.jsp (게시물리스트)
     *
     * @param boardVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = { "/cms/board/data/list.sko" })
    public String viewBoardDataList(@ModelAttribute("boardVO") BoardVO boardVO, HttpServletRequest request, HttpServletResponse response,
            ModelMap model) throws Exception {
        // Both lists stay null for a caller holding none of the three roles, and the board VO then
        // keeps whatever site group and domain the request sent.
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
        // ROLE_ADMIN ROLE_SYM ROLE_RESTRICTED
        if (EgovUserDetailsHelper.isRoleAdmin()) {
            // Administrators see every site group, plus the domains of whichever group the request
            // selected.
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList = domainService.selectDomainListForSgroupId(boardVO.getSgroupId());
        } else if (EgovUserDetailsHelper.isRoleSym()) {
            // A ROLE_SYM user is pinned to their own site group, and overwriting the VO makes the
            // board and post queries below use that group whatever the request sent.
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            // Restricted users get only the domains they administer within their own group.
            domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
            boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardVO.setIsDomainAdmin(true);
            // Builds a quoted, comma-separated list of those domain ids. For domains A and B it
            // becomes " 'A',  'B' ", with the comma left off after the last id.
            String myDomainList = "";
            if (domainList != null) {
                for (int i = 0; i < domainList.size(); i++) {
                    DomainVO tmpVO = domainList.get(i);
                    if (i + 1 == domainList.size()) {
                        myDomainList += " '" + tmpVO.getDomainId() + "' ";
                    } else {
                        myDomainList += " '" + tmpVO.getDomainId() + "', ";
                    }
                }
            }
            // With no administered domains the list falls back to 'UNKNOWN', so the value handed
            // to the queries is never empty.
            if (myDomainList.length() == 0) {
                myDomainList = "'UNKNOWN'";
            }
            boardVO.setMyDomainList(myDomainList);

        }
        model.addAttribute("sgroupList", sgroupList);
        model.addAttribute("domainList", domainList);

        // Boards offered in the filter drop-down, limited to the chosen group and domain.
        List<BoardVO> boardList = boardService.selectSgroupDomainBoardList(boardVO.getSgroupId(), boardVO.getDomainId());
        model.addAttribute("boardList", boardList);

        // 페이징정보 셋팅
        PaginationInfo paginationInfo = new PaginationInfo();
        // PaginationInfo derives record offsets from the page number. Page 3 at 20 records per
        // page gives first index 40 and last index 60.
        paginationInfo.setCurrentPageNo(boardVO.getPageIndex() /* 게시판 페이지 정보 유지 */);
        // The page length for this list is fixed at 20, whatever pageUnit the request carries.
        paginationInfo.setRecordCountPerPage(20 /* 한페이지에 게시되는 게시물 건수 */);
        paginationInfo.setPageSize(boardVO.getPageSize());

        // The list query further down reads these offsets from the VO, so they must be set before
        // it runs.
        boardVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        boardVO.setLastIndex(paginationInfo.getLastRecordIndex());
        boardVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

        // [게시판 리스트 페이지 첫화면 로딩시 적용할 제외대상 BOARD_ID 가져오기 시작] ////////////////
        CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
        // Common-code group whose entries each hold, in content1, a board id to leave out of this
        // list. Only entries marked in use are read, in CATE1_IDX order.
        categoryCode1VO.setCateCd("EXCEPTBOARDID");
        categoryCode1VO.setOrderField("CATE1_IDX");
        categoryCode1VO.setOrderSort("asc");
        categoryCode1VO.setCate1IsUse(true);

        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);

        List<String> exceptBoardIdArr = new ArrayList<String>();
        // Every entry's content1 is added as read; with no entries the exclusion list is simply
        // empty.
        for (CategoryCode1VO vo : cateList1) {
            String boardId = vo.getCate1Content1();
            exceptBoardIdArr.add(boardId);
        }

        boardVO.setExceptBoardIdArr(exceptBoardIdArr);
        // [게시판 리스트 페이지 첫화면 로딩시 적용할 제외대상 BOARD_ID 가져오기 끝] ////////////////

        int totalPage = boardService.selectBoardDataManagerTotal(boardVO);
        // The total must be set before getTotalPageCount is read below, because the page count is
        // derived from it and the 20-record page length. For example, 45 posts give 3 pages.
        paginationInfo.setTotalRecordCount(totalPage);

        // A page number past the end, such as page 5 when only 3 pages exist, is pulled back to
        // the last page, and the first-record offset is recomputed (40 here).
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            log.error("초기화 :: boardVO.setPageIndex");
            boardVO.setPageIndex(paginationInfo.getTotalPageCount());
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            boardVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        } else {
            log.error("비초기화 :: boardVO.setPageIndex");
            System.out.println("비초기화 :: boardVO.setPageIndex");
            // Otherwise pageIndex on the VO is replaced by the first-record offset, so page 3
            // leaves pageIndex 40. A negative offset, as from page 0, is stored as 0.
            if (paginationInfo.getFirstRecordIndex() < 0) {
                boardVO.setPageIndex(0);
            } else {
                boardVO.setPageIndex(paginationInfo.getFirstRecordIndex());
            }

            System.out.println("비초기화 실값 :: " + boardVO.getPageIndex());
        }

        log.error("boardVO.setPageIndex ::: " + boardVO.getPageIndex());
        System.out.println("1 :: " + paginationInfo.getFirstRecordIndex());
        System.out.println("2 :: " + paginationInfo.getLastRecordIndex());
        System.out.println("2 :: " + paginationInfo.getRecordCountPerPage());

        // Runs after the exclusion list and the offsets are in place, and returns the single page
        // of posts the view shows.
        List<BoardDataVO> boardDataList = boardService.selectBoardDataManagerList(boardVO);
        model.addAttribute("boardDataList", boardDataList);

        model.addAttribute("paginationInfo", paginationInfo);

        // Configured URL extension, passed through to the view.
        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));

        return "rfc3/cms/board/data/list";
    }

    /**
     * cms > standby_list.jsp (게시물리스트)
     *
     * @param boardVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = { "/cms/board/data/standbyList.sko" })
    public String standbyList(@ModelAttribute("boardVO") BoardVO boardVO, HttpServletRequest request, HttpServletResponse response,
            ModelMap model) throws Exception {
        // Same role scoping as the post list: admins see all groups, ROLE_SYM and ROLE_RESTRICTED
        // users are pinned to their own group, and restricted users also get the quoted domain-id
        // list.
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
        // ROLE_ADMIN ROLE_SYM ROLE_RESTRICTED
        if (EgovUserDetailsHelper.isRoleAdmin()) {
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList = domainService.selectDomainListForSgroupId(boardVO.getSgroupId());
        } else if (EgovUserDetailsHelper.isRoleSym()) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
            boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardVO.setIsDomainAdmin(true);
            String myDomainList = "";
            if (domainList != null) {
                for (int i = 0; i < domainList.size(); i++) {
                    DomainVO tmpVO = domainList.get(i);
                    if (i + 1 == domainList.size()) {
                        myDomainList += " '" + tmpVO.getDomainId() + "' ";
                    } else {
                        myDomainList += " '" + tmpVO.getDomainId() + "', ";
                    }
                }
            }
            if (myDomainList.length() == 0) {
                myDomainList = "'UNKNOWN'";
            }
            boardVO.setMyDomainList(myDomainList);

        }
        model.addAttribute("sgroupList", sgroupList);
        model.addAttribute("domainList", domainList);

        List<BoardVO> boardList = boardService.selectSgroupDomainBoardList(boardVO.getSgroupId(), boardVO.getDomainId());
        model.addAttribute("boardList", boardList);

        // 페이징정보 셋팅
        PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(boardVO.getPageIndex() /* 게시판 페이지 정보 유지 */);
        // Fixed 20-record pages, the same as the main post list.
        paginationInfo.setRecordCountPerPage(20 /* 한페이지에 게시되는 게시물 건수 */);
        paginationInfo.setPageSize(boardVO.getPageSize());

        boardVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        boardVO.setLastIndex(paginationInfo.getLastRecordIndex());
        boardVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

        // Counts pending posts rather than all posts. Unlike the main list, no board ids are
        // excluded here.
        int totalPage = boardService.selectBoardDataManagerStandbyListCnt(boardVO);
        paginationInfo.setTotalRecordCount(totalPage);
        // Pulls an out-of-range page back to the last page as the main list does; otherwise it
        // stores the first-record offset in pageIndex.
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            log.error("초기화 :: boardVO.setPageIndex");
            boardVO.setPageIndex(paginationInfo.getTotalPageCount());
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            boardVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        } else {
            log.error("비초기화 :: boardVO.setPageIndex");
            System.out.println("비초기화 :: boardVO.setPageIndex");
            if (paginationInfo.getFirstRecordIndex() < 0) {
                boardVO.setPageIndex(0);
            } else {
                boardVO.setPageIndex(paginationInfo.getFirstRecordIndex());
            }

            System.out.println("비초기화 실값 :: " + boardVO.getPageIndex());
        }

        log.error("boardVO.setPageIndex ::: " + boardVO.getPageIndex());
        System.out.println("1 :: " + paginationInfo.getFirstRecordIndex());
        System.out.println("2 :: " + paginationInfo.getLastRecordIndex());
        System.out.println("2 :: " + paginationInfo.getRecordCountPerPage());

        // Fetches the page of pending posts using the offsets computed above.
        List<BoardDataVO> boardDataList = boardService.selectBoardDataManagerStandbyList(boardVO);
        model.addAttribute("boardDataList", boardDataList);

        model.addAttribute("paginationInfo", paginationInfo);

        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));

        return "rfc3/cms/board/data/standby_list";
    }

    /**
     * cms > boardDataBak databak/baklist.jsp (백업이력리스트)
     *
     * @param boardDataVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = { "/cms/board/databak/baklist.sko" })
    public String viewBoardDataList(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO, HttpServletRequest request, HttpServletResponse response,
            ModelMap model) throws Exception {

        // 페이징정보 셋팅
        PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(boardDataVO.getPageIndex() /* 게시판 페이지 정보 유지 */);
        // Unlike the post lists, records per page come from the request's pageUnit.
        paginationInfo.setRecordCountPerPage(boardDataVO.getPageUnit() /* 한페이지에 게시되는 게시물 건수 */);
        paginationInfo.setPageSize(boardDataVO.getPageSize());

        boardDataVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        boardDataVO.setLastIndex(paginationInfo.getLastRecordIndex());
        boardDataVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

        // Counts backup-history rows matching the VO. No role scoping is applied on this screen,
        // so the filters come only from the request.
        int totalPage = boardService.selectBackupHistoryTotal(boardDataVO);
        paginationInfo.setTotalRecordCount(totalPage);
        // Only the out-of-range case is adjusted here; otherwise pageIndex keeps the page number
        // the request sent.
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            boardDataVO.setPageIndex(paginationInfo.getTotalPageCount());
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            boardDataVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }

        // Reads the history page using the offsets set above, or the recomputed first index after
        // a pull-back.
        List<BoardDataVO> boardDataList = boardService.selectBackupHistoryList(boardDataVO);
        model.addAttribute("boardDataList", boardDataList);

        model.addAttribute("paginationInfo", paginationInfo);

        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));

        return "rfc3/cms/board/databak/baklist";
    }

    /**
     * cms > boardDataBak databak/list.jsp (게시물리스트)
     *
     * @param boardVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = { "/cms/board/databak/list.sko" })
    public String viewBoardDataBakList(@ModelAttribute("boardVO") BoardVO boardVO, HttpServletRequest request, HttpServletResponse response,
            ModelMap model) throws Exception {

        System.out.println("디 버그1");

        // Role scoping repeats the post-list rules, including the 'UNKNOWN' fallback for
        // restricted users with no domains.
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
        // ROLE_ADMIN ROLE_SYM ROLE_RESTRICTED
        if (EgovUserDetailsHelper.isRoleAdmin()) {
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList = domainService.selectDomainListForSgroupId(boardVO.getSgroupId());
        } else if (EgovUserDetailsHelper.isRoleSym()) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
            boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardVO.setIsDomainAdmin(true);
            String myDomainList = "";
            if (domainList != null) {
                for (int i = 0; i < domainList.size(); i++) {
                    DomainVO tmpVO = domainList.get(i);
                    if (i + 1 == domainList.size()) {
                        myDomainList += " '" + tmpVO.getDomainId() + "' ";
                    } else {
                        myDomainList += " '" + tmpVO.getDomainId() + "', ";
                    }
                }
            }
            if (myDomainList.length() == 0) {
                myDomainList = "'UNKNOWN'";
            }
            boardVO.setMyDomainList(myDomainList);

        }
        model.addAttribute("sgroupList", sgroupList);
        model.addAttribute("domainList", domainList);

        List<BoardVO> boardList = boardService.selectSgroupDomainBoardList(boardVO.getSgroupId(), boardVO.getDomainId());
        model.addAttribute("boardList", boardList);

        // 페이징정보 셋팅
        PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(boardVO.getPageIndex() /* 게시판 페이지 정보 유지 */);
        // Page length comes from pageUnit, as on the history screen.
        paginationInfo.setRecordCountPerPage(boardVO.getPageUnit() /* 한페이지에 게시되는 게시물 건수 */);
        paginationInfo.setPageSize(boardVO.getPageSize());

        boardVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        boardVO.setLastIndex(paginationInfo.getLastRecordIndex());
        boardVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

        // Counts backed-up posts in scope. The count must come before the out-of-range check
        // below, which needs the total page count.
        int totalPage = boardService.selectBoardDataBackupTotal(boardVO);
        paginationInfo.setTotalRecordCount(totalPage);
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            boardVO.setPageIndex(paginationInfo.getTotalPageCount());
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            boardVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }

        // Lists the backed-up posts for the current page within the role-limited scope.
        List<BoardDataVO> boardDataList = boardService.selectBoardDataBackupList(boardVO);
        model.addAttribute("boardDataList", boardDataList);

        model.addAttribute("paginationInfo", paginationInfo);

        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));

        System.out.println("디 버그2");

        return "rfc3/cms/board/databak/list";
    }

    /**
     * cms > boardDataBak 백업 게시물 삭제/복원 처리
     *
     * @param boardVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = { "/cms/board/databak/restoredata.sko", "/cms/board/databak/popRestoredata.sko",
        "/cms/board/databak/skinRestoredata.sko" })
    public String restoreDataAct(@ModelAttribute("boardVO") BoardVO boardVO, HttpServletRequest request, HttpServletResponse response,
            ModelMap model) throws Exception {

        // Collects the restored data ids as a comma-separated string, for example 12,15,18, which
        // is written back to the VO's sidList at the end.
        String dataSidList = "";
        // The action flag chooses between purging backups and restoring them. Any other non-null
        // value changes nothing and only renders the result view.
        if (boardVO.getActionFlag().equals("DELETE")) {
            // 삭제
            boardService.deleteBoardDataBak(boardVO);
        } else if (boardVO.getActionFlag().equals("RESTORE")) {
            // 복원
            boardVO.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
            // Configuration switches copied onto the VO before the backup list is read; the
            // service's query decides what they change.
            boardVO.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
            boardVO.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
            boardVO.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
            // Each backup selected by the VO is written back over the live post, logged, and given
            // delete status N.
            List<BoardDataVO> boardDataVOList = boardService.getBoardDataBakList(boardVO);
            for (BoardDataVO boardDataVO : boardDataVOList) {
                // A comma goes in before every id except the first.
                if (!dataSidList.equals("")) {
                    dataSidList += ",";
                }
                dataSidList += boardDataVO.getDataSid();
                // Overwrites the live post with the backed-up fields before the delete status is
                // reset.
                boardService.updateBoardData(boardDataVO);
                // 관리자 로그

                boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardDataVO.getBoardId(), boardDataVO.getBoardSid(),
                        boardDataVO.getDataSid(), "복원", boardDataVO.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(),
                        request.getRemoteAddr(), boardDataVO.getUserId(), boardDataVO.getUserNick());

                // Sets delete status N and writes it through deleteBoardData, then
                // updateFileDeleteStatus is called with the same VO for the post's files.
                boardDataVO.setDeleteStatus("N");
                boardService.deleteBoardData(boardDataVO);
                boardService.updateFileDeleteStatus(boardDataVO);
            }
            // Runs once after all posts are handled, with the request VO rather than a single
            // backup.
            boardService.restoreBoardDataBak(boardVO);

            boardVO.setSidList(dataSidList);

        }

        // Popup calls get a submit command and skin calls a reload command for the shared result
        // page; the plain restore path adds neither.
        if (request.getRequestURI().indexOf("popRestoredata") >= 0) {
            model.addAttribute("command", "submit");
        } else if (request.getRequestURI().indexOf("skinRestoredata") >= 0) {
            model.addAttribute("command", "reload");
        }

        return "rfc3/cms/board/info/result";
    }

    /**
     * board > user/board/view.jsp (게시물상세)
     *
     * @param boardDataVO
     * @param boardVO
     * @param boardSearchVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = { "/board/viewbak.*" })
    public String viewBoardDataView(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO, @ModelAttribute("boardVO") BoardVO boardVO,
            @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model)
                    throws Exception {

        // Loads the backed-up copy rather than the live post, so the permission check below uses
        // the backup's board id.
        boardDataVO = boardService.getBoardDataBak(boardDataVO);

        // Paths under /cms/ skip this check. Elsewhere the caller needs ADMINISTRATION on the
        // board or on the menu, or the not-permitted message is raised as a ProbeException.
        if (!isCmsRequest(request) && !isGranted(request, response, boardDataVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
            throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
        }

        // Board settings come from the request's board VO, not from the backup's board id.
        boardVO = boardService.getBoardBasic(boardVO);

        List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);

        // Each extension row becomes a keyed value on the post, so a key that appears twice keeps
        // the last value read.
        for (BoardExtensionDataVO extDataVO : extensionDataList) {
            boardDataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
        }

        // Attachments are read with the same file query that dataMoveAct uses on live posts.
        boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));

        model.addAttribute("boardVO", boardVO);

        // The return URL from the request is cleared before the search VO reaches the view.
        boardSearchVO.setReturnUrl(null); /* URL 셋팅 관련 */
        model.addAttribute("boardSearchVO", boardSearchVO);
        model.addAttribute("boardDataVO", boardDataVO);

        model.addAttribute("extensionDataList", extensionDataList);

        return "rfc3/user/board/view";
    }

    /**
     * cms > popupManager.jsp (게시물 관리 팝업)
     *
     * @param boardVO
     * @param boardSearchVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = { "/cms/board/data/dataManager.sko", "/board/data/dataManager.*" })
    public String userBoardDataList(@ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

        // Same grant rule as the backup view: CMS paths pass, and other paths need ADMINISTRATION
        // on the board or the menu.
        if (!isCmsRequest(request) && !isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
            throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
        }

        // Stays 0 unless a menu, or a positive contentsSid from the request, is found.
        long contentsSid = 0;
        String menuCd = boardSearchVO.getMenuCd();

        ContentsVO contentsVO = null;
        // Looks up the menu by code. A null menu sends control to the contentsSid fallback below.
        MenuVO menuVO = boardDataController.getMenuVO(boardSearchVO.getMenuCd());

        if (menuVO != null) {
            // The menu's sort field, plus its category or pcode filters depending on its board
            // type, are copied into the search VO.
            boardSearchVO.setOrderBy(menuVO.getMenuOrderField());

            // Board type is compared case-insensitively. For type cate, codes 1 to 3 come from the
            // menu's categoryCode fields, and only non-empty values replace what the request sent.
            if (menuVO.getMenuBoardGb() != null && "cate".equals(menuVO.getMenuBoardGb().toLowerCase())) {
                if (menuVO.getCategoryCode1() != null && !"".equals(menuVO.getCategoryCode1())) {
                    boardSearchVO.setCategoryCode1(menuVO.getCategoryCode1());
                }
                if (menuVO.getCategoryCode2() != null && !"".equals(menuVO.getCategoryCode2())) {
                    boardSearchVO.setCategoryCode2(menuVO.getCategoryCode2());
                }
                if (menuVO.getCategoryCode3() != null && !"".equals(menuVO.getCategoryCode3())) {
                    boardSearchVO.setCategoryCode3(menuVO.getCategoryCode3());
                }
            } else if (menuVO.getMenuBoardGb() != null && "catecommon".equals(menuVO.getMenuBoardGb().toLowerCase())) {
                // Type catecommon fills the same three search slots from the common-code fields
                // cate1Cd to cate3Cd.
                if (menuVO.getCate1Cd() != null && !"".equals(menuVO.getCate1Cd())) {
                    boardSearchVO.setCategoryCode1(menuVO.getCate1Cd());
                }
                if (menuVO.getCate2Cd() != null && !"".equals(menuVO.getCate2Cd())) {
                    boardSearchVO.setCategoryCode2(menuVO.getCate2Cd());
                }
                if (menuVO.getCate3Cd() != null && !"".equals(menuVO.getCate3Cd())) {
                    boardSearchVO.setCategoryCode3(menuVO.getCate3Cd());
                }
            } else if (menuVO.getMenuBoardGb() != null && "pcode".equals(menuVO.getMenuBoardGb().toLowerCase())) {
                // Type pcode sets only the pcode filter.
                if (menuVO.getBoardPcode() != null && !"".equals(menuVO.getBoardPcode())) {
                    boardSearchVO.setPcode(menuVO.getBoardPcode());
                }
            }

            contentsSid = menuVO.getMenuContentsSid();

            contentsVO = boardDataController.getContentsVO(menuVO.getMenuContentsSid());
            // The host shown for the contents is the domain and port joined by a dot, so host h
            // with port 8080 gives h.8080. It is set only when both lookups return something.
            DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
            if (domainVO != null && contentsVO != null) {
                contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
            }
        } else {
            // Without a menu, a positive contentsSid in the request supplies the contents and its
            // domain instead.
            if (boardSearchVO.getContentsSid() > 0) {
                contentsVO = boardDataController.getContentsVO(boardSearchVO.getContentsSid());
                contentsSid = boardSearchVO.getContentsSid();
                if (contentsVO != null) {
                    DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
                    if (domainVO != null && contentsVO != null) {
                        contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
                    }
                }
            }
        }
        model.addAttribute("menuVO", menuVO);
        model.addAttribute("contentsVO", contentsVO);

        model.addAttribute("menuCd", menuCd);
        model.addAttribute("contentsSid", contentsSid);

        // The view choice tests the raw URI for cms anywhere in it, rather than using the
        // context-stripped test of isCmsRequest.
        if (request.getRequestURI().indexOf("cms") < 0) {
            return "rfc3/user/board/popupManager";
        } else {
            return "rfc3/cms/board/data/popupManager";
        }

    }

    /**
     * cms > 게시물 일괄 처리 (삭제/복원/차단/정상/이동/복사)
     *
     * @param boardVO
     * @param boardSearchVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = { "/cms/board/data/dataAction.sko", "/cms/board/data/dataPopAction.sko", "/board/data/dataPopAction.*" })
    public String boardDataFlagAction(@ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

        // Computed once and reused for every permission check in this action.
        boolean cmsRequest = isCmsRequest(request);
        if (!cmsRequest && !isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
            throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
        }

        // A null or empty action flag skips all work and just renders the result page.
        if (boardVO.getActionFlag() != null && !"".equals(boardVO.getActionFlag())) {
            List<Long> sidList = new ArrayList<Long>();
            // Ids are read from last to first, and any token that fails to parse is logged and
            // dropped. For example, '12,x,15' yields [15, 12].
            String[] sidArr = boardVO.getSidList().split(",");
            for (int i = sidArr.length - 1; i >= 0; i--) {
                try {
                    sidList.add(Long.parseLong(sidArr[i]));
                } catch (Exception e) {
                    log.debug(e);
                }
            }
            // One probe VO is reused; only its data id changes on each lookup.
            BoardDataVO boardDataVO = new BoardDataVO();
            List<BoardDataVO> boardDataVOList = new ArrayList<BoardDataVO>();

            BoardDataVO modifyDataVO;

            for (int i = 0; i < sidList.size(); i++) {
                boardDataVO.setDataSid(sidList.get(i).longValue());
                modifyDataVO = boardService.getBoardData(boardDataVO);
                // On user-side paths, each selected post from a board other than the request's
                // board needs its own ADMINISTRATION grant, checked without a menu code. Posts
                // whose board id is null or matches the request skip this extra check.
                if (!cmsRequest && modifyDataVO != null && modifyDataVO.getBoardId() != null
                        && !modifyDataVO.getBoardId().equals(boardVO.getBoardId())
                        && !isGranted(request, response, modifyDataVO.getBoardId(), "", "ADMINISTRATION")) {
                    throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
                }
                // Ids with no matching post are dropped instead of failing the action.
                if (modifyDataVO != null) {
                    boardDataVOList.add(modifyDataVO);
                }
            }

            // DELETE is handled in the else branch at the end; every other flag is matched here.
            if (!boardVO.getActionFlag().equals("DELETE")) {

                if (boardVO.getActionFlag().equals("RESTORE")) {
                    for (BoardDataVO dataVO : boardDataVOList) {
                        // Restore resets delete status to N for each post, updates its files'
                        // delete status, and logs a bulk-restore entry.
                        dataVO.setDeleteStatus("N");
                        boardService.deleteBoardData(dataVO);
                        boardService.updateFileDeleteStatus(dataVO);
                        boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), dataVO.getBoardId(), dataVO.getBoardSid(),
                                dataVO.getDataSid(), "일괄복원", dataVO.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(),
                                request.getRemoteAddr(), dataVO.getUserId(), dataVO.getUserNick());
                    }
                } else if (boardVO.getActionFlag().equals("TEMPDELETE")) {
                    // Policy delete parses sidList again inside dataDeleteFlAct rather than using
                    // the list built above, and applies each post's board delete policy.
                    dataDeleteFlAct(boardVO, request);
                } else if (boardVO.getActionFlag().equals("INTERCEPT")) {
                    for (BoardDataVO dataVO : boardDataVOList) {
                        // Blocking sets data status F. NOTPERMIT below sets T and NORMAL sets N,
                        // each writing one history row per post.
                        dataVO.setDataStatus("F");
                        boardService.updateBoardDataStatus(dataVO);
                        boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), dataVO.getBoardId(), dataVO.getBoardSid(),
                                dataVO.getDataSid(), "일괄차단", dataVO.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(),
                                request.getRemoteAddr(), dataVO.getUserId(), dataVO.getUserNick());
                    }
                } else if (boardVO.getActionFlag().equals("NOTPERMIT")) {
                    for (BoardDataVO dataVO : boardDataVOList) {
                        dataVO.setDataStatus("T");
                        boardService.updateBoardDataStatus(dataVO);
                        // The history label here is the same one INTERCEPT writes.
                        boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), dataVO.getBoardId(), dataVO.getBoardSid(),
                                dataVO.getDataSid(), "일괄차단", dataVO.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(),
                                request.getRemoteAddr(), dataVO.getUserId(), dataVO.getUserNick());
                    }
                } else if (boardVO.getActionFlag().equals("NORMAL")) {
                    for (BoardDataVO dataVO : boardDataVOList) {
                        dataVO.setDataStatus("N");
                        boardService.updateBoardDataStatus(dataVO);
                        boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), dataVO.getBoardId(), dataVO.getBoardSid(),
                                dataVO.getDataSid(), "일괄정상", dataVO.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(),
                                request.getRemoteAddr(), dataVO.getUserId(), dataVO.getUserNick());
                    }
                } else if (boardVO.getActionFlag().equals("DBDELETE")) {
                    // Permanent removal works on the VO's whole selection in this order: comments,
                    // then physical files, then file, extension and post rows.
                    boardService.deleteDataCommentManager(boardVO);
                    // File rows must be read before deleteDataFileManager runs, because the
                    // physical deletion needs their stored masks and board ids.
                    List<BoardFileVO> boardFileVOList = boardService.getMultiFileList(boardVO);

                    log.debug("파일 삭제를 시작합니다.");
                    // The boolean result is not used, so row removal goes ahead regardless.
                    deleteRealFile(boardFileVOList, request);
                    log.debug("파일 삭제를 종료합니다.");

                    boardService.deleteDataFileManager(boardVO);
                    boardService.deleteDataExtManager(boardVO);
                    boardService.deleteDataListManager(boardVO);

                    // Returns without a reload command, even on popup paths.
                    return "rfc3/cms/board/info/result";

                } else if (boardVO.getActionFlag().equals("COPY") || boardVO.getActionFlag().equals("MOVE")) {

                    // On user-side paths, copy and move also need ADMINISTRATION on the target
                    // board.
                    if (!cmsRequest && !isGranted(request, response, boardVO.getTargetBoardId(), "", "ADMINISTRATION")) {
                        throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
                    }
                    // dataMoveAct parses sidList again and does all the copying; the post list
                    // built above served only the permission checks.
                    dataMoveAct(boardVO);

                    return "rfc3/cms/board/info/result";

                }
            } else {
                for (BoardDataVO dataVO : boardDataVOList) {
                    // Plain delete marks each post D and logs it. Unlike restore and policy
                    // delete, it does not call updateFileDeleteStatus.
                    dataVO.setDeleteStatus("D");
                    boardService.deleteBoardData(dataVO);
                    boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), dataVO.getBoardId(), dataVO.getBoardSid(),
                            dataVO.getDataSid(), "일괄삭제", dataVO.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(),
                            request.getRemoteAddr(), dataVO.getUserId(), dataVO.getUserNick());
                }
            }
        }

        // Popup action paths add a reload command for the result page.
        if (request.getRequestURI().indexOf("dataPopAction") >= 0) {
            model.addAttribute("command", "reload");
        }

        return "rfc3/cms/board/info/result";

    }

    /**
     * cms > selectBoard.jsp (게시물 이동/복사 게시판 선택 팝업)
     *
     * @param boardVO
     * @param boardSearchVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = { "/cms/board/data/selectBoard.sko", "/board/data/selectBoard.*" })
    public String viewBoardList(@ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

        // Same grant rule as the other user-side actions.
        if (!isCmsRequest(request) && !isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
            throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
        }

        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;

        // ROLE_ADMIN ROLE_SYM ROLE_RESTRICTED
        if (EgovUserDetailsHelper.isRoleAdmin() || isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
            // A caller with ADMINISTRATION on the board or menu is treated like an administrator
            // here and gets every site group. On CMS paths this check runs even though the guard
            // above was skipped.
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList = domainService.selectDomainListForSgroupId(boardVO.getSgroupId());
        } else if (EgovUserDetailsHelper.isRoleSym()) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());

            // ROLE_SYM callers are limited to their own group for the target-board choice.
            boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
            boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardVO.setIsDomainAdmin(true);
            // Same 'UNKNOWN' fallback as the list screens.
            String myDomainList = "";
            if (domainList != null) {
                for (int i = 0; i < domainList.size(); i++) {
                    DomainVO tmpVO = domainList.get(i);
                    if (i + 1 == domainList.size()) {
                        myDomainList += " '" + tmpVO.getDomainId() + "' ";
                    } else {
                        myDomainList += " '" + tmpVO.getDomainId() + "', ";
                    }
                }
            }
            if (myDomainList.length() == 0) {
                myDomainList = "'UNKNOWN'";
            }
            boardVO.setMyDomainList(myDomainList);

        }
        model.addAttribute("sgroupList", sgroupList);
        model.addAttribute("domainList", domainList);

        return "rfc3/cms/board/data/selectBoard";

    }

    // Applies each board's delete policy to the posts named in the VO's sidList, one post at a
    // time.
    private String dataDeleteFlAct(BoardVO boardVO, HttpServletRequest request) throws Exception {
        String returnStr = "ERROR";
        // Holds the board of the previous post and is reloaded only when the board id changes, so
        // ids 15, 12 and 9 from one board cost a single board lookup.
        BoardVO originalBoardVO = new BoardVO();

        List<Long> sidList = new ArrayList<Long>();
        String[] sidArr = boardVO.getSidList().split(",");
        // Same reverse parse as boardDataFlagAction, dropping tokens that are not numbers.
        for (int i = sidArr.length - 1; i >= 0; i--) {
            try {
                sidList.add(Long.parseLong(sidArr[i]));
            } catch (Exception e) {
                log.debug(e);
            }
        }
        BoardDataVO boardDataVO = new BoardDataVO();
        BoardDataVO modifyDataVO;
        for (int i = 0; i < sidList.size(); i++) {
            boardDataVO.setDataSid(sidList.get(i).longValue());
            modifyDataVO = boardService.getBoardData(boardDataVO);
            // Ids with no post are skipped without a history row.
            if (modifyDataVO == null) {
                continue;
            }

            if (originalBoardVO.getBoardId() == null || !originalBoardVO.getBoardId().equals(modifyDataVO.getBoardId())) {
                originalBoardVO = new BoardVO();

                originalBoardVO.setBoardId(modifyDataVO.getBoardId());
                originalBoardVO = boardService.getBoardBasic(originalBoardVO);
            }

            // Boards with the delete flag keep a backup and replace the post with the board's
            // delete title and content, marking it Y; a post already marked Y is skipped, with no
            // second backup or history row. Other boards just mark the post D.
            if (originalBoardVO.getDataDeleteFl()) {
                // 이미 삭제 정책이 적용된 게시물은 건너뜀
                if (modifyDataVO.getDeleteStatus() != null && modifyDataVO.getDeleteStatus().equals("Y")) {
                    continue;
                }

                // 원본을 백업한 뒤 삭제 문구로 대체
                modifyDataVO.setDataBackupSid(egovIdgenDataHistoryService.getNextLongId());
                // The backup gets a fresh id from the history generator and is stamped with the
                // current time.
                modifyDataVO.setDelete_dt(new Date());
                modifyDataVO.setActionType("삭제");

                // The backup must be written before the title and content are swapped, so that it
                // holds the original text.
                boardService.insertBoardDataBackup(modifyDataVO);
                modifyDataVO.setDataTitle(originalBoardVO.getDeleteTitle());
                modifyDataVO.setDataContent(originalBoardVO.getDeleteContent());

                modifyDataVO.setDeleteStatus("Y");
            } else {
                modifyDataVO.setDeleteStatus("D");
            }

            // Writes the chosen delete status; then updateFileDeleteStatus and a history row run
            // for the post in both cases.
            boardService.deleteBoardData(modifyDataVO);
            boardService.updateFileDeleteStatus(modifyDataVO);
            boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), modifyDataVO.getBoardId(), modifyDataVO.getBoardSid(),
                    modifyDataVO.getDataSid(), "일괄삭제정책", modifyDataVO.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(),
                    request.getRemoteAddr(), modifyDataVO.getUserId(), modifyDataVO.getUserNick());

        }

        return returnStr;
    }

    // Copies or moves the top-level posts listed in sidList into the VO's target board, including
    // their extension values and attachments. Comments are carried only on a move, and replies
    // only when replyDataCheck is Y.
    private String dataMoveAct(BoardVO boardVO) throws Exception {
        String returnStr = "ERROR";
        BoardVO fromBoardVO = new BoardVO();
        BoardVO toBoardVO = new BoardVO();

        // Target board settings and extra settings are loaded once; the extra settings are passed
        // to every file insert.
        toBoardVO.setBoardId(boardVO.getTargetBoardId());
        toBoardVO = boardService.getBoardBasic(toBoardVO);

        BoardEtcVO boardEtcVO = new BoardEtcVO();
        boardEtcVO.setBoardId(boardVO.getTargetBoardId());
        boardEtcVO = boardService.getBoardEtc(boardEtcVO);

        List<Long> sidList = new ArrayList<Long>();
        String[] sidArr = boardVO.getSidList().split(",");
        // Ids are parsed from last to first, as elsewhere, with bad tokens dropped.
        for (int i = sidArr.length - 1; i >= 0; i--) {
            try {
                sidList.add(Long.parseLong(sidArr[i]));
            } catch (Exception e) {
                log.debug(e);
            }
        }
        BoardDataVO boardDataVO = new BoardDataVO();
        BoardDataVO modifyDataVO;
        BoardDataVO originalDataVO;
        for (int i = 0; i < sidList.size(); i++) {
            boardDataVO.setDataSid(sidList.get(i).longValue());
            modifyDataVO = boardService.getBoardData(boardDataVO);
            if (modifyDataVO == null) {
                continue;
            }
            // Category codes are copied into the CategoryCodeData fields before the VO is reused
            // for the insert.
            modifyDataVO.setCategoryCodeData1(modifyDataVO.getCategoryCode1());
            modifyDataVO.setCategoryCodeData2(modifyDataVO.getCategoryCode2());
            modifyDataVO.setCategoryCodeData3(modifyDataVO.getCategoryCode3());

            // The source board is held like dataDeleteFlAct's and reloaded only when the board id
            // changes; its title goes into the appended note.
            if (fromBoardVO.getBoardId() == null || !fromBoardVO.getBoardId().equals(modifyDataVO.getBoardId())) {
                fromBoardVO = new BoardVO();
                fromBoardVO.setBoardId(modifyDataVO.getBoardId());
                fromBoardVO = boardService.getBoardBasic(fromBoardVO);
            }

            // The clone is taken before modifyDataVO is rewritten into the new post. Later lookups
            // of attachments, comments, extensions and replies use it for the source post.
            originalDataVO = (BoardDataVO) modifyDataVO.clone();

            // Only top-level posts (dataRef 0) are processed. A selected reply is skipped and
            // travels only with its parent when replyDataCheck is Y.
            if (modifyDataVO.getDataRef() == 0) {
                // 게시글 일때

                modifyDataVO.setDataSid(egovIdgenDataService.getNextLongId());
                // The new post gets a fresh id, the target board, and the next data index on that
                // board, and its modify date is cleared.
                modifyDataVO.setBoardId(toBoardVO.getBoardId());
                modifyDataVO.setBoardSid(toBoardVO.getBoardSid());
                modifyDataVO.setDataIdx(boardService.getBoardDataIdx(toBoardVO));
                modifyDataVO.setModify_dt(null);

                // Defaults to false, which stamps the copy with the current time; any other
                // configured value keeps the source's registration date. A null result or an
                // exception from the lookup also counts as false.
                String dateOriNowis = "false";
                try {
                    dateOriNowis = egovMessageSource.getMessage("Globals.Board.dataMoveCopy.Date.OriNow.Config.is");
                    dateOriNowis = (dateOriNowis == null) ? "false" : egovMessageSource.getMessage("Globals.Board.dataMoveCopy.Date.OriNow.Config.is");
                } catch (Exception e) {
                    dateOriNowis = "false";
                }
                // Controls the text left in place of a moved post: true gives a note with the
                // original title and a timestamp, and anything else gives a short note naming the
                // target board.
                String detailis = "false";
                String detailisStrs = "";
                try {
                    detailis = egovMessageSource.getMessage("Globals.Board.dataMoveCopy.Phrases.Detail.is");
                    detailis = (detailis == null) ? "false" : egovMessageSource.getMessage("Globals.Board.dataMoveCopy.Phrases.Detail.is");
                } catch (Exception e) {
                    detailis = "false";
                }
                if (dateOriNowis != null && dateOriNowis.equals("false")) {
                    modifyDataVO.setRegister_dt(new Date());
                }
                if (detailis != null && detailis.equals("true")) {
                    // Formats year, month, day and 24-hour time with Korean unit words.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy년 MM월 dd일 HH:mm:ss", Locale.KOREA);
                    Date currentTime = new Date();
                    String dTime = formatter.format(currentTime);

                    detailisStrs = "'" + ((originalDataVO.getDataTitle() == null) ? "" : originalDataVO.getDataTitle()) + "' 게시물이 '"
                            + toBoardVO.getBoardTitle() + "'(으)로 " + dTime + " 이동 하였습니다. ";
                } else {
                    detailisStrs = "해당 게시물이 '" + toBoardVO.getBoardTitle() + "'(으)로 이동 하였습니다. ";
                }
                if (boardVO.getActionFlag().equals("COPY")) {
                    // For COPY, the source-board note is appended unless copyContentCheck is Y,
                    // and secretDataCheck Y makes the copy non-secret.
                    if (boardVO.getCopyContentCheck() == null || !boardVO.getCopyContentCheck().equals("Y")) {
                        modifyDataVO.setDataContent(modifyDataVO.getDataContent() + "<p>해당 게시물이 '" + fromBoardVO.getBoardTitle()
                        + "'에서 복사 되었습니다. </p>");
                    }
                    if (boardVO.getSecretDataCheck() != null && boardVO.getSecretDataCheck().equals("Y")) {
                        modifyDataVO.setDataSecret(false);
                    }
                    boardService.insertBoardData(modifyDataVO);
                } else if (boardVO.getActionFlag().equals("MOVE")) {
                    // MOVE always appends the note and inserts the new post, then turns the
                    // original into a placeholder whose title and content are the move note,
                    // marked Y.
                    modifyDataVO.setDataContent(
                            modifyDataVO.getDataContent() + "<p>해당 게시물이 '" + fromBoardVO.getBoardTitle() + "'에서 이동 되었습니다. </p>");
                    boardService.insertBoardData(modifyDataVO);
                    originalDataVO.setDataBackupSid(egovIdgenDataHistoryService.getNextLongId());
                    originalDataVO.setDelete_dt(new Date());
                    originalDataVO.setActionType("이동");
                    // The backup is stored before the title and content below are replaced, so it
                    // holds the original post.
                    boardService.insertBoardDataBackup(originalDataVO);
                    originalDataVO.setDataTitle(detailisStrs);
                    originalDataVO.setDataContent(detailisStrs);
                    originalDataVO.setDeleteStatus("Y");
                }

                // Called for both actions. For MOVE it writes the placeholder with status Y; for
                // COPY the clone still carries the source post's own delete status.
                boardService.deleteBoardData(originalDataVO);

                // Any extension field key the source board has and the target lacks is added to
                // the target board's definitions before the values are copied.
                BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
                boardExtensionVO.setBoardId(modifyDataVO.getBoardId());
                List<BoardExtensionVO> toExtensionVOList = boardService.selectExtensionField(boardExtensionVO);

                HashMap<String, String> targetExtensionMap = new HashMap<String, String>();

                for (BoardExtensionVO extensionVO : toExtensionVOList) {
                    targetExtensionMap.put(extensionVO.getExtensionKey(), extensionVO.getExtensionDesc());
                }

                boardExtensionVO.setBoardId(originalDataVO.getBoardId());
                List<BoardExtensionVO> fromExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
                for (BoardExtensionVO extensionVO : fromExtensionVOList) {
                    if (targetExtensionMap.get(extensionVO.getExtensionKey()) == null) {
                        extensionVO.setBoardId(modifyDataVO.getBoardId());
                        boardService.insertExtensionField(extensionVO);
                    }
                }
                // Extension values are read from the source post and re-inserted under the new
                // post id and board.
                List<BoardExtensionDataVO> extensionDataVOList = boardService.selectBoardExtensionDataList(originalDataVO);

                for (BoardExtensionDataVO extensionVO : extensionDataVOList) {
                    extensionVO.setDataSid(modifyDataVO.getDataSid());
                    extensionVO.setBoardId(modifyDataVO.getBoardId());
                    boardService.insertExtensionData(extensionVO);
                }

                // Attachments of the source post are duplicated on disk and registered as new file
                // rows for the new post.
                List<BoardFileVO> boardFileVOList = boardService.selectBoardFile(originalDataVO);

                copyRealFile(modifyDataVO, boardFileVOList, boardEtcVO);

                // Comments are carried only by MOVE, so a copy starts with none.
                if (boardVO.getActionFlag().equals("MOVE")) {
                    // 게시글 이동시
                    List<CommentVO> commentVOList = boardService.selectCommentListAll(originalDataVO);
                    copyRealFileComment(modifyDataVO, commentVOList);
                }

                if (boardVO.getReplyDataCheck() != null && boardVO.getReplyDataCheck().equals("Y")) {
                    // Replies of the source post are walked from the end of the list to the start.
                    List<BoardDataVO> replyList = boardService.selectBoardDataReplyList(originalDataVO);
                    for (int j = replyList.size() - 1; j >= 0; j--) {
                        BoardDataVO modifyReplyDataVO = replyList.get(j);
                        modifyReplyDataVO.setCategoryCodeData1(modifyReplyDataVO.getCategoryCode1());
                        modifyReplyDataVO.setCategoryCodeData2(modifyReplyDataVO.getCategoryCode2());
                        modifyReplyDataVO.setCategoryCodeData3(modifyReplyDataVO.getCategoryCode3());

                        BoardDataVO originalReplyDataVO = (BoardDataVO) modifyReplyDataVO.clone();

                        modifyReplyDataVO.setDataSid(egovIdgenDataService.getNextLongId());
                        modifyReplyDataVO.setBoardId(toBoardVO.getBoardId());
                        modifyReplyDataVO.setBoardSid(toBoardVO.getBoardSid());
                        // Each reply takes the new parent's data index, so it stays grouped under
                        // the new post. Its date and note texts are built the same way as the
                        // parent's.
                        modifyReplyDataVO.setDataIdx(modifyDataVO.getDataIdx());
                        modifyReplyDataVO.setModify_dt(null);

                        if (dateOriNowis != null && dateOriNowis.equals("false")) {
                            modifyReplyDataVO.setRegister_dt(new Date());
                        }

                        String detailisStrs2 = "";

                        if (detailis != null && detailis.equals("true")) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy년 MM월 dd일 HH:mm:ss", Locale.KOREA);
                            Date currentTime = new Date();
                            String dTime = formatter.format(currentTime);

                            detailisStrs2 = "'" + ((originalReplyDataVO.getDataTitle() == null) ? "" : originalReplyDataVO.getDataTitle()) + "' 게시물이 '"
                                    + toBoardVO.getBoardTitle() + "'(으)로 " + dTime + " 이동 하였습니다. ";
                        } else {
                            detailisStrs2 = "해당 게시물이 '" + toBoardVO.getBoardTitle() + "'(으)로 이동 하였습니다. ";
                        }

                        // Unlike the parent, a copied reply always gets the copy note and keeps
                        // its secret flag, since copyContentCheck and secretDataCheck are not
                        // consulted here.
                        if (boardVO.getActionFlag().equals("COPY")) {
                            modifyReplyDataVO.setDataContent(modifyReplyDataVO.getDataContent() + "<p>해당 게시물이 '" + fromBoardVO.getBoardTitle()
                                    + "'에서 복사 되었습니다. </p>");
                            boardService.insertBoardData(modifyReplyDataVO);
                        } else if (boardVO.getActionFlag().equals("MOVE")) {
                            modifyReplyDataVO.setDataContent(modifyReplyDataVO.getDataContent() + "<p>해당 게시물이 '" + fromBoardVO.getBoardTitle()
                                    + "'에서 이동 되었습니다. </p>");
                            // A moved reply brings its comments along, then is backed up and
                            // turned into a Y placeholder like its parent.
                            boardService.insertBoardData(modifyReplyDataVO);
                            List<CommentVO> commentVOList = boardService.selectCommentListAll(originalReplyDataVO);
                            copyRealFileComment(modifyReplyDataVO, commentVOList);
                            originalReplyDataVO.setDataBackupSid(egovIdgenDataHistoryService.getNextLongId());
                            originalReplyDataVO.setDelete_dt(new Date());
                            originalReplyDataVO.setActionType("이동");
                            boardService.insertBoardDataBackup(originalReplyDataVO);
                            originalReplyDataVO.setDataTitle(detailisStrs2);
                            originalReplyDataVO.setDataContent(detailisStrs2);
                            originalReplyDataVO.setDeleteStatus("Y");
                        }
                        boardService.deleteBoardData(originalReplyDataVO);
                        List<BoardExtensionDataVO> extensionReplyDataVOList = boardService.selectBoardExtensionDataList(originalReplyDataVO);

                        for (BoardExtensionDataVO extensionVO : extensionReplyDataVOList) {
                            extensionVO.setDataSid(modifyReplyDataVO.getDataSid());
                            extensionVO.setBoardId(modifyReplyDataVO.getBoardId());
                            boardService.insertExtensionData(extensionVO);
                        }

                        // Reply attachments are copied with the same target board settings as the
                        // parent's.
                        List<BoardFileVO> boardReplyFileVOList = boardService.selectBoardFile(originalReplyDataVO);
                        copyRealFile(modifyReplyDataVO, boardReplyFileVOList, boardEtcVO);

                    }

                }
            }

        }

        return returnStr;
    }

    // Copies each attachment from the source board's folder to the target board's folder under the
    // same stored name, then registers the VOs as new file rows of boardDataVO.
    private void copyRealFile(BoardDataVO boardDataVO, List<BoardFileVO> boardFileVOList, BoardEtcVO boardEtcVO) throws Exception {
        String rootPath = egovMessageSource.getMessage("Globals.RootPath");
        String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

        List<BoardFileVO> changeFileVOList = new ArrayList<BoardFileVO>();

        for (BoardFileVO boardFileVO : boardFileVOList) {
            File orig = new File(rootPath + "/" + uploadPath + "/board_data/" + boardFileVO.getBoardId(), boardFileVO.getFileMask());
            File dest = new File(rootPath + "/" + uploadPath + "/board_data/" + boardDataVO.getBoardId(), boardFileVO.getFileMask());
            if (dest.exists()) {
                dest.mkdir();
            }

            // A missing source file is skipped without error, but its row is still registered
            // below.
            if (orig.exists()) {
                FileUtils.copyFile(orig, dest);
            }

            // The passed VOs are changed in place: a new file id, the new post's ids, the current
            // time, and a cleared fileId.
            boardFileVO.setFileSid(egovIdgenFileService.getNextLongId());
            boardFileVO.setDataSid(boardDataVO.getDataSid());
            boardFileVO.setBoardId(boardDataVO.getBoardId());
            boardFileVO.setBoardSid(boardDataVO.getBoardSid());
            boardFileVO.setRegister_dt(new Date());
            boardFileVO.setFileId(null);
            changeFileVOList.add(boardFileVO);
        }
        // All rows are inserted in one call after the loop, through the other controller, with the
        // target board's extra settings.
        boardDataController.insertDataFile(boardDataVO, changeFileVOList, boardEtcVO);

    }

    // Re-creates each comment under the new post, walking from the last comment to the first, and
    // copies any comment attachment between the two boards' folders.
    private void copyRealFileComment(BoardDataVO boardDataVO, List<CommentVO> commentVOList) throws Exception {
        String rootPath = egovMessageSource.getMessage("Globals.RootPath");
        String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

        CommentVO commentVO;
        for (int i = commentVOList.size() - 1; i >= 0; i--) {
            commentVO = commentVOList.get(i);
            // Only comments with a non-empty file mask touch the disk; every comment still gets a
            // new row.
            if (commentVO.getFileMask() != null && !"".equals(commentVO.getFileMask())) {
                File orig = new File(rootPath + "/" + uploadPath + "/board_data/" + commentVO.getBoardId(), commentVO.getFileMask());
                File dest = new File(rootPath + "/" + uploadPath + "/board_data/" + boardDataVO.getBoardId(), commentVO.getFileMask());

                if (dest.exists()) {
                    dest.mkdir();
                }

                if (orig.exists()) {
                    FileUtils.copyFile(orig, dest);
                }
            }
            // Each comment gets a new id from the comment generator and is reassigned to the new
            // post before insertion.
            commentVO.setCommentSid(egovIdgenCommentService.getNextLongId());
            commentVO.setDataSid(boardDataVO.getDataSid());
            commentVO.setBoardId(boardDataVO.getBoardId());
            commentVO.setBoardSid(boardDataVO.getBoardSid());
            boardService.insertComment(commentVO);
        }
    }

    // Removes one attachment and its thumbnail from disk, writing a history row before and after
    // each step.
    private boolean deleteRealFile(BoardFileVO boardFileVO, HttpServletRequest request) {
        boolean result = false;

        String deleteFlag = egovMessageSource.getMessage("Globals.RealFile.isDelete");
        // Disk removal happens only when Globals.RealFile.isDelete is true in any letter case.
        // Otherwise the method logs the setting and returns true.
        if (deleteFlag != null && deleteFlag.toLowerCase().equals("true")) {

            String rootPath = egovMessageSource.getMessage("Globals.RootPath");
            String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
            // The main file path joins rootPath, uploadPath, /board_data/, the board id and the
            // mask.
            File tmpFile = new File(rootPath + uploadPath + "/board_data/" + boardFileVO.getBoardId() + "/" + boardFileVO.getFileMask());

            try {
                // If the start entry cannot be written, nothing is deleted and false is returned.
                boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(),
                        boardFileVO.getDataSid(), "FILE_DEL", boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 삭제시작",
                        EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
                log.debug(boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 삭제시작");
                result = true;
            } catch (Exception e) {
                result = false;
                return result;
            }

            // A delete() that returns false is logged as an error but still leaves result true.
            // Only an exception makes it false, and that return comes before the thumbnail step.
            if (tmpFile.exists()) {
                try {
                    if (tmpFile.delete()) {
                        boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(),
                                boardFileVO.getDataSid(), "FILE_DEL", boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 삭제완료",
                                EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
                        log.debug(boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 삭제완료");
                        result = true;
                    } else {
                        boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(),
                                boardFileVO.getDataSid(), "FILE_DEL", boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 삭제오류",
                                EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
                        log.debug(boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 삭제오류");
                        result = true;
                    }
                } catch (Exception e) {
                    result = false;
                    return result;
                }
            } else {
                // A missing file is logged and the method moves on to the thumbnail; a failure to
                // write that log entry is ignored.
                try {
                    boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(),
                            boardFileVO.getDataSid(), "FILE_DEL", boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 파일없음",
                            EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
                    log.debug(boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 파일없음");
                } catch (Exception e) {
                }
            }

            // The thumbnail sits in a thumbnail subfolder of the same board folder, under the same
            // mask.
            tmpFile = new File(rootPath + uploadPath + "/board_data/" + boardFileVO.getBoardId() + "/thumbnail/" + boardFileVO.getFileMask());
            try {
                boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(),
                        boardFileVO.getDataSid(), "FILE_DEL", boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 썸네일 삭제시작",
                        EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
                log.debug(boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 썸네일 삭제 시작");
                result = true;
            } catch (Exception e) {
            }

            // Thumbnail handling mirrors the main file: an exception returns false, while a
            // refused delete or a missing file still ends with result true.
            if (tmpFile.exists()) {
                try {
                    if (tmpFile.delete()) {
                        boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(),
                                boardFileVO.getDataSid(), "FILE_DEL", boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 썸네일 삭제완료",
                                EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
                        log.debug(boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 썸네일 삭제 완료");
                        result = true;
                    } else {
                        boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(),
                                boardFileVO.getDataSid(), "FILE_DEL", boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 썸네일 삭제오류",
                                EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
                        log.debug(boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 썸네일 삭제 오류");
                        result = true;
                    }
                } catch (Exception e) {
                    result = false;
                    return result;
                }
            } else {
                try {
                    boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(),
                            boardFileVO.getDataSid(), "FILE_DEL", boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 썸네일 파일 없음",
                            EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
                    log.debug(boardFileVO.getFileMask() + "/" + boardFileVO.getFileName() + " : 썸네일 파일 없음");
                } catch (Exception e) {
                }
            }

        } else {

            result = true;
            log.debug("Globals.RealFile.isDelete is " + (deleteFlag != null ? deleteFlag.toLowerCase() : deleteFlag));

        }

        return result;
    }

    // Deletes every file in the list and, when Globals.DocStream.IsUse is use, also calls
    // DocStream's convertFileDel for the file's domain. It returns true only if every single-file
    // delete returned true.
    private boolean deleteRealFile(List<BoardFileVO> boardFileVOList, HttpServletRequest request) throws Exception {
        DocStream ds = new DocStream(request);
        String docStreamIsUse = egovMessageSource.getMessage("Globals.DocStream.IsUse");

        BoardVO boardVO;
        DomainVO domainVO;

        boolean result = true;
        boolean result1;
        for (BoardFileVO boardFileVO : boardFileVOList) {
            // Called before the && below, so one failure does not stop later files from being
            // processed.
            result1 = deleteRealFile(boardFileVO, request);

            if (docStreamIsUse.toLowerCase().equals("use")) {
                boardVO = new BoardVO();
                boardVO.setBoardId(boardFileVO.getBoardId());
                // The board and domain are looked up for each file, even when consecutive files
                // share a board.
                boardVO = boardService.getBoardBasic(boardVO);
                domainVO = domainService.getDomainInfoForDomainId(boardVO.getDomainId());
                ds.convertFileDel(domainVO, boardFileVO);
            }

            result = result && result1;
        }

        return result;
    }

    private boolean isCmsRequest(HttpServletRequest request) {
        String uri = request.getRequestURI();
        String contextPath = request.getContextPath();
        // Strips the context path before testing. With context /app, the URI
        // /app/cms/board/data/dataAction.sko becomes /cms/board/data/dataAction.sko and counts as
        // a CMS request, while /app/board/data/dataPopAction.do does not.
        String path = (contextPath != null && uri.startsWith(contextPath)) ? uri.substring(contextPath.length()) : uri;
        return path.indexOf("/cms/") >= 0;
    }

    // Returns true when the current user holds resourceValue on either the board id or the menu
    // code; null arguments are treated as empty strings.
    public boolean isGranted(HttpServletRequest request, HttpServletResponse response, String resourceName, String menuCd, String resourceValue)
            throws Exception {
        if (resourceName == null) {
            resourceName = "";
        }

        if (menuCd == null) {
            menuCd = "";
        }

        // The ViewManager is built from the first request and response seen and kept for later
        // calls.
        if (vm == null) {
            vm = new ViewManager(request, response);
        }

        boolean board = vm.isGranted(request, resourceName, resourceValue);
        boolean menu = vm.isGranted(request, menuCd, resourceValue);

        // Either grant suffices: board true with menu false returns true, and only both false
        // returns false.
        if (!board && !menu) {
            return false;
        } else {
            return true;
        }
    }
}
