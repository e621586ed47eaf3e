/*
 * Handles the admin pages for board actions: listing them, showing the create or edit form,
 * inserting, updating and deleting them, and restoring a skin or action from a stored backup. The
 * list and form handlers choose which site groups and domains to show from the caller's role. They
 * check the roles in the order super admin, site group admin, then ROLE_RESTRICTED, and for the
 * last they also build a quoted list of the user's domain ids. Writes go through BoardService and
 * end in a redirect to the shared result page with a message key. Updating an action first copies
 * its current skin into the backup store, and the restore handler later writes such a backup back
 * into the skin or action.
 */
package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardActionVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardSkinHistoryVO;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;

/**
 * @description : RFC3 게시판 액션 설정 Controller
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class BoardActionController {
    /**
     * Logger for this controller; only the list handler writes to it, at debug level.
     */
    protected Log log = LogFactory.getLog(this.getClass());
    
    /**
     * Supplies the Globals.ext value that the list handler puts into the model as urlExt.
     */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
    
    /** 게시판 Service */
    @Resource(name = "BoardService")
    private BoardService boardService;

    /** Domain Service */
    @Resource(name = "DomainService")
    private DomainService domainService;

    /** SiteGroup Service */
    @Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;

    /**
     * Yields the backup sid for each skin backup written by the update handler.
     */
    @Resource(name = "RFCBoardSkinBackGnrService")
    private EgovIdGnrService egovIdgenSkinBackService;
    
    /**
     * Yields candidate action ids when the write handler is asked to create the id automatically.
     */
    @Resource(name = "RFCActionIdGnrService")
    private EgovIdGnrService egovIdgenActionIdService;
    
    /**
     * 게시판 액션 목록
     * @param boardActionVO
     * @return String
     * @throws Exception
     */
    @RequestMapping(value = { "/cms/board/action/list.sko","/cms/board/action/selectActionList.sko" })
    public String selectBoardList(@ModelAttribute("boardActionVO") BoardActionVO boardActionVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
        // Both lists stay null when the caller matches none of the three roles below, and the
        // model then receives null for them.
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;

        // Reset before the role checks so that only the ROLE_RESTRICTED branch can set them,
        // whatever values the request bound into these fields.
        boardActionVO.setIsDomainAdmin(false);
        boardActionVO.setMyDomainList(null);

        // Branches are tried in order, so a user holding more than one of these roles is handled
        // by the first match.
        if ( EgovUserDetailsHelper.isRoleAdmin()) {
            //슈퍼관리자
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            // For a super admin the domains come from the sgroupId sent with the request, while
            // the other branches use the user's own site group.
            domainList = domainService.selectDomainListForSgroupId(boardActionVO.getSgroupId());
        } else if ( EgovUserDetailsHelper.isRoleSym()) {
            //사이트 그룹 관리자
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            // Overwrites any requested site group with the user's own, so the count and list
            // queries below use that value.
            boardActionVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if ( EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            ///도메인 관리자
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(),EgovUserDetailsHelper.getId());
            boardActionVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardActionVO.setIsDomainAdmin(true);
            // Builds a comma-separated list of quoted, quote-escaped domain ids. For domains A and
            // B the loop appends " 'A', " and then " 'B' ", so the result is " 'A',  'B' " with no
            // trailing comma.
            String myDomainList ="";
            if (domainList != null){
                for ( int i = 0 ; i < domainList.size();i++){
                    DomainVO tmpVO = domainList.get(i);
                    if ( (i+1) == domainList.size()) {
                        myDomainList += " '" + escapeQuotes(tmpVO.getDomainId()) + "' ";
                    }else{
                        myDomainList += " '" + escapeQuotes(tmpVO.getDomainId()) + "', ";
                    }
                }
            }
            // 한건도 없을 때 ..
            if ( myDomainList.length() == 0){
                // With no domains the value falls back to a single quoted placeholder, so
                // myDomainList is never empty when set here.
                myDomainList = "'UNKNOWN'";
            }

            boardActionVO.setMyDomainList(myDomainList);
        }
        model.addAttribute("sgroupList", sgroupList) ;
        model.addAttribute("domainList", domainList) ;

        List<BoardActionVO> boardActionList = null;

        PaginationInfo paginationInfo = new PaginationInfo();
        // PaginationInfo turns page number and page size into row bounds: page 3 with 10 rows per
        // page gives firstRecordIndex 20 and lastRecordIndex 30.
        paginationInfo.setCurrentPageNo(boardActionVO.getPageIndex());
        paginationInfo.setRecordCountPerPage(boardActionVO.getPageUnit());
        paginationInfo.setPageSize(boardActionVO.getPageSize());
        boardActionVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        boardActionVO.setLastIndex(paginationInfo.getLastRecordIndex());
        boardActionVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
        // Despite the name this is the total number of matching actions, which PaginationInfo uses
        // to compute the page count.
        int totalPage = boardService.selectBoardActionTotal(boardActionVO);
        paginationInfo.setTotalRecordCount(totalPage);

        // A page past the end is pulled back to the last page: 25 rows at 10 per page give 3
        // pages, so a request for page 5 becomes page 3 with first index 20.
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
           boardActionVO.setPageIndex(paginationInfo.getTotalPageCount());
           paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
           boardActionVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }
        model.addAttribute("paginationInfo", paginationInfo) ;
        boardActionList = boardService.selectBoardActionList(boardActionVO);
        List<BoardActionVO> boardResultList = new ArrayList<BoardActionVO>();
        // Fills a display name for each row: the domain's name when the row has a domain id,
        // otherwise its site group name followed by " 공용". If the lookup returns null, the name is
        // left as loaded.
        for (BoardActionVO tempBoardVO : boardActionList) {
            if ( tempBoardVO.getDomainId() != null && !"".equals(tempBoardVO.getDomainId())){
                DomainVO domainVO = domainService.getDomainInfoForDomainId(tempBoardVO.getDomainId());
                if ( domainVO != null ) {
                    tempBoardVO.setDomainNm(domainVO.getDomainNm());
                }
            }else{
                SiteGroupVO sgroupVO = siteGroupService.siteGroupInfo(tempBoardVO.getSgroupId());
                if ( sgroupVO != null ) {
                    tempBoardVO.setDomainNm(sgroupVO.getSgroupNm()+" 공용");
                }
            }
            log.debug("BOARD SITE NAME : "+tempBoardVO.getDomainNm());
            boardResultList.add(tempBoardVO);
        }
        
        model.addAttribute("boardActionVO", boardActionVO) ;
        model.addAttribute("boardActionList", boardResultList) ;
        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));

        // Both mapped URLs run the same logic and differ only in the view, chosen by whether the
        // request URI contains selectActionList.
        if ( request.getRequestURI().indexOf("selectActionList") >= 0 ) {
            return "rfc3/cms/board/action/selectActionList";
        }
            
        return "rfc3/cms/board/action/list";
    }

    /**
     * 게시판 액션 등록/수정 - 폼 
     * @param searchVO
     * @return String
     * @throws Exception
     */
    @RequestMapping(value="/cms/board/action/write.sko")
    public String writeBoardInfo(@ModelAttribute("boardActionVO") BoardActionVO boardActionVO, @ModelAttribute("searchVO") BoardVO searchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception  {
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
        
        List<BoardExtensionVO> extensionList = boardService.selectDefaultField();
        model.addAttribute("extensionList", extensionList) ;

        // In update mode the bound object is replaced by the stored action, so the role branches
        // below apply the site group and domain-admin settings to the loaded record.
        if ( searchVO.getCommand() != null  && searchVO.getCommand().equals("update") ) {
            boardActionVO = boardService.getBoardAction(boardActionVO);
        }
        
        if ( EgovUserDetailsHelper.isRoleAdmin()) {
            //슈퍼관리자
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList = domainService.selectDomainListForSgroupId(boardActionVO.getSgroupId());
        } else if ( EgovUserDetailsHelper.isRoleSym()) {
            //사이트 그룹 관리자
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardActionVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if ( EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            ///도메인 관리자
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(),EgovUserDetailsHelper.getId());
            boardActionVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardActionVO.setIsDomainAdmin(true);
            String myDomainList ="";
            if (domainList != null){
                for ( int i = 0 ; i < domainList.size();i++){
                    DomainVO tmpVO = domainList.get(i);
                    if ( (i+1) == domainList.size()) {
                        myDomainList += " '" + escapeQuotes(tmpVO.getDomainId()) + "' ";
                    }else{
                        myDomainList += " '" + escapeQuotes(tmpVO.getDomainId()) + "', ";
                    }
                }
            }
            if ( myDomainList.length() == 0){
                myDomainList = "'UNKNOWN'";
            }
            boardActionVO.setMyDomainList(myDomainList);
        }
        model.addAttribute("sgroupList", sgroupList) ;
        model.addAttribute("domainList", domainList) ;
        
        // The model already holds the request-bound object under boardActionVO, so update mode
        // re-adds the loaded one; otherwise domainList is re-added with the value already stored
        // above.
        if ( searchVO.getCommand() != null  && searchVO.getCommand().equals("update") ) {
            model.addAttribute("boardActionVO", boardActionVO);
            
        } else {
            model.addAttribute("domainList", domainList);
        }
        return "rfc3/cms/board/action/write";
    }

    /**
     * 게시판 액션 등록 수행
     * @param boardActionVO
     * @return String
     * @throws Exception
     */
    @RequestMapping("/cms/board/action/writeAct.sko")
    public String writeBoardActionAct(HttpServletRequest request,@ModelAttribute("boardActionVO") BoardActionVO boardActionVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        // Any binding error stops the insert before ids are generated or checked.
        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=write&message=fail.board.valueBind&isContinueInsert="+boardActionVO.getIsContinueInsert();
        }
        
        // Draws generated ids until one is not yet in use.
        if (boardActionVO.isAutoCreate()) {
            do {
                boardActionVO.setActionId(this.egovIdgenActionIdService.getNextStringId()); 
            } while (boardService.selectBoardActionCount(boardActionVO) > 0);
        }
        // Runs for both typed and generated ids; for a generated one it repeats the loop's last
        // check.
        if ( boardService.selectBoardActionCount(boardActionVO) > 0 ){
            return "redirect:/cms/board/result.sko?command=update&message=fail.board.idDuplicate&isContinueInsert="+boardActionVO.getIsContinueInsert();
        }
            
        //액션 ID 체크
        String specialChar ="!@~`#$%^&*()'?;, ";
        
        // Rejects the id if it contains any character of the list, space included, so "my action"
        // fails. This check runs after the duplicate check, so a duplicate id reports duplication
        // first.
        for (int i=0;i<specialChar.length();i++){
            if (boardActionVO.getActionId().indexOf(specialChar.substring(i, i+1)) > -1){
                return "redirect:/cms/board/result.sko?command=write&message=bbs.notUseSpecialCharacters&isContinueInsert="+boardActionVO.getIsContinueInsert();
            }
        }
        
        boardService.insertBoardAction(boardActionVO);
        return "redirect:/cms/board/result.sko?command=write&message=success.common.insert&isContinueInsert="+boardActionVO.getIsContinueInsert();
    }

   /**
     * 게시판 액션 수정 수행
     * @param boardActionVO
     * @return String
     * @throws Exception
     */
    @RequestMapping("/cms/board/action/updateAct.sko")
    public String updateBoardActipAct(HttpServletRequest request,@ModelAttribute("boardActionVO") BoardActionVO boardActionVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        if (bindingResult.hasFieldErrors()) {
            return "redirect:/cms/board/result.sko?command=write&message=fail.board.valueBind&isContinueInsert="+boardActionVO.getIsContinueInsert();
        }

        // Reads the stored action before updating so its current skin can be backed up; reversing
        // the order would back up the new content instead.
        BoardActionVO boardActionVOTemp = new BoardActionVO();
        boardActionVOTemp = boardService.getBoardAction(boardActionVO);
        BoardSkinHistoryVO boardSkinHistoryVO = new BoardSkinHistoryVO();
        // Each backup gets a fresh sid and is tagged ACTION for both type and area, keyed by the
        // action id, which are the values restoreSkin branches on.
        boardSkinHistoryVO.setBackupSid(this.egovIdgenSkinBackService.getNextLongId());
        boardSkinHistoryVO.setBackupType("ACTION");
        boardSkinHistoryVO.setBackupId(boardActionVO.getActionId());
        boardSkinHistoryVO.setUserId(EgovUserDetailsHelper.getId());
        boardSkinHistoryVO.setBackupArea("ACTION");
        boardSkinHistoryVO.setBackupContent(boardActionVOTemp.getActionSkin());
        boardService.insertBoardSkinBackup(boardSkinHistoryVO);
        
        boardService.updateBoardAction(boardActionVO);
        return "redirect:/cms/board/result.sko?command=update&message=success.common.update";
    }
    
    /**
     * 액션 삭제
     * @param boardActionVO
     * @return String
     * @throws Exception
     */
    @RequestMapping("/cms/board/action/delete.sko")
    public String deleteBoardSkin(@ModelAttribute("boardActionVO") BoardActionVO boardActionVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        // A binding error redirects with a failure message before anything is deleted.
        if (bindingResult.hasFieldErrors())
            return "redirect:/cms/board/result.sko?command=delete&message=fail.board.valueBind";

        boardService.deleteBoardAction(boardActionVO);
        return "redirect:/cms/board/result.sko?command=delete&message=success.common.delete";
    }
    
    /**
     * 스킨 정보 백업본의 복원
     * @param boardSkinHistoryVO
     * @return String
     * @throws Exception
     */
    @RequestMapping("/cms/board/skin/restoreAct.sko")
    public String restoreSkin(@ModelAttribute("boardSkinHistoryVO") BoardSkinHistoryVO boardSkinHistoryVO, HttpServletRequest request,HttpServletResponse response,ModelMap model) throws Exception {
        // The stored backup supplies only the content; type, area and target id are taken from the
        // request-bound object.
        BoardSkinHistoryVO boardSkinHistoryVOTemp = boardService.getBoardSkinBackup(boardSkinHistoryVO);
        if (boardSkinHistoryVO.getBackupType().equals("SKIN")) {
            BoardSkinVO boardSkinVO = new BoardSkinVO();
            boardSkinVO.setSkinId(boardSkinHistoryVO.getBackupId());
            boardSkinVO = boardService.getBoardSkinId(boardSkinVO);
            // An area other than HEAD, FOOTER, LIST, WRITE or VIEW leaves every skin part as
            // loaded, but updateBoardSkinArea is still called.
            if (boardSkinHistoryVO.getBackupArea().equals("HEAD")) {
                boardSkinVO.setSkinHead(boardSkinHistoryVOTemp.getBackupContent());
            } else if (boardSkinHistoryVO.getBackupArea().equals("FOOTER")) {
                boardSkinVO.setSkinFooter(boardSkinHistoryVOTemp.getBackupContent());
            } else if (boardSkinHistoryVO.getBackupArea().equals("LIST")) {
                boardSkinVO.setSkinList(boardSkinHistoryVOTemp.getBackupContent());
            } else if (boardSkinHistoryVO.getBackupArea().equals("WRITE")) {
                boardSkinVO.setSkinWrite(boardSkinHistoryVOTemp.getBackupContent());
            } else if (boardSkinHistoryVO.getBackupArea().equals("VIEW")) {
                boardSkinVO.setSkinView(boardSkinHistoryVOTemp.getBackupContent());
            }
            boardService.updateBoardSkinArea(boardSkinVO);
        } else if (boardSkinHistoryVO.getBackupType().equals("ACTION")) {
            BoardActionVO boardActionVO = new BoardActionVO();
            // For ACTION backups the area is not consulted; the whole action skin is replaced with
            // the backup content.
            boardActionVO.setActionId(boardSkinHistoryVO.getBackupId());
            boardActionVO = boardService.getBoardAction(boardActionVO);
            boardActionVO.setActionSkin(boardSkinHistoryVOTemp.getBackupContent());
            boardService.updateBoardAction(boardActionVO);
        }
        
        // Both backup-record calls run after the content has been written back, and they take the
        // request-bound object rather than the loaded backup.
        boardService.initBoardSkinBackup(boardSkinHistoryVO);
        boardService.updateBoardSkinBackup(boardSkinHistoryVO);
        return "redirect:/cms/board/result.sko?command=restore&message=success.common.update";
    }

    /**
     * Doubles each single quote so the id fits inside single quotes, so O'Neil becomes O''Neil;
     * String.valueOf turns a null id into the text null.
     */
    private static String escapeQuotes(String value) {
        return String.valueOf(value).replace("'", "''");
    }
    
}
