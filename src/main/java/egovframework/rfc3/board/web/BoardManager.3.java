package egovframework.rfc3.board.web;

import egovframework.rfc3.board.vo.BoardCategoryVO;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Wraps the VOs and the request of one board page and exposes their values to the skin. Most
 * getters dereference boardVO, boardSearchVO, boardDataVO, menuVO or boardSkinEtcVO without a null
 * check, so these must be set before the getters are used.
 */
public class BoardManager extends AbstractPaginationRenderer {
    private HttpServletRequest request;
    private HttpServletResponse response;
    /**
     * # 아래 변수들은 전달된객체를 담고 있습니다.
     */
    private MenuVO menuVO; 	// 게시판 매니저 메뉴 정보 객체입니다.
    private BoardVO boardVO; // 게시판 정보 객체입니다.
    private BoardSearchVO boardSearchVO; // 게시판검색 제어 REQUEST 객체입니다.
    private BoardSkinEtcVO boardSkinEtcVO; // 게시판 스킨 객체입니다.
    private List<BoardCategoryVO> categoryList1; /** 게시판 분류1 목록 */
    private List<BoardCategoryVO> categoryList2; /** 게시판 분류2 목록 */
    private List<BoardCategoryVO> categoryList3; /** 게시판 분류3 목록 */
    private BoardDataVO boardDataVO; // 데이터VO 객체입니다.
    /**
     * # 아래 변수들은 페이징에 필요한 변수 입니다.
     */
    private PaginationInfo paginationInfo; // 페이징 생성객체입니다.
    /**
     * Compared against "true" in the keyword getters to decide whether GET keywords are
     * re-decoded.
     */
    private String getEncoding;
    /**
     * row and cel start at 0 and must be set before getViewList, where their product is the page
     * size.
     */
    private int row = 0; // 한행 게시물 갯수입니다.
    private int cel = 0; // 한열 게시물 갯수입니다.
    private int perPage = 0; // 페이지 블록 크기입니다.
    /**
     * isManager only holds a real result once loadIsManager is true. Read it through isManager().
     */
    private boolean isManager = false, loadIsManager = false; // 현재 게시판의 관리자여부를 저장하는 변수입니다.

    public String getSearchTypeEtc5() {
        return boardSearchVO.getSearchTypeEtc5();
    }

    public String getSearchTypeEtc6() {
        return boardSearchVO.getSearchTypeEtc6();
    }

    public String getSearchTypeEtc7() {
        return boardSearchVO.getSearchTypeEtc7();
    }

    public String getSearchTypeEtc8() {
        return boardSearchVO.getSearchTypeEtc8();
    }

    public String getSearchTypeEtc9() {
        return boardSearchVO.getSearchTypeEtc9();
    }

    public String getSearchTypeEtc10() {
        return boardSearchVO.getSearchTypeEtc10();
    }

    public String getSearchOperationEtc1() {
        return boardSearchVO.getSearchOperationEtc1();
    }

    public String getSearchOperationEtc2() {
        return boardSearchVO.getSearchOperationEtc2();
    }

    public String getSearchOperationEtc3() {
        return boardSearchVO.getSearchOperationEtc3();
    }

    public String getSearchOperationEtc4() {
        return boardSearchVO.getSearchOperationEtc4();
    }

    public String getSearchOperationEtc5() {
        return boardSearchVO.getSearchOperationEtc5();
    }

    public String getSearchOperationEtc6() {
        return boardSearchVO.getSearchOperationEtc6();
    }

    public String getSearchOperationEtc7() {
        return boardSearchVO.getSearchOperationEtc7();
    }

    public String getSearchOperationEtc8() {
        return boardSearchVO.getSearchOperationEtc8();
    }

    public String getSearchOperationEtc9() {
        return boardSearchVO.getSearchOperationEtc9();
    }

    public String getSearchOperationEtc10() {
        return boardSearchVO.getSearchOperationEtc10();
    }

    public String getSearchTypeAll() {
        return boardSearchVO.getSearchTypeAll();
    }

    public String getSearchOperationAll() {
        return boardSearchVO.getSearchOperationAll();
    }

    // GET 요청의 키워드는 ISO-8859-1 바이트를 UTF-8로 다시 해석합니다.
    public String getKeywordEtc1() {
        String keyword = boardSearchVO.getKeywordEtc1();
        if (keyword != null) {
            // POST keywords are returned as they were bound, with no re-decoding.
            if (request.getMethod().equalsIgnoreCase("GET")) {
                // Only the exact string "true" turns re-decoding on. A null getEncoding throws
                // here whenever a GET request carries a keyword.
                if (getEncoding.equals("true")) {
                    try {
                        // Characters decoded as ISO-8859-1 are turned back into their raw bytes
                        // and read again as UTF-8. For example, "한" sent as bytes ED 95 9C first
                        // arrives as three Latin-1 characters and comes back as "한". Both charsets
                        // are ones every Java runtime must support, so the empty catch leaves the
                        // keyword unchanged.
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc2() {
        // Same re-decoding as getKeywordEtc1. All ten keyword getters must stay in step.
        String keyword = boardSearchVO.getKeywordEtc2();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc3() {
        String keyword = boardSearchVO.getKeywordEtc3();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc4() {
        String keyword = boardSearchVO.getKeywordEtc4();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc5() {
        String keyword = boardSearchVO.getKeywordEtc5();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc6() {
        String keyword = boardSearchVO.getKeywordEtc6();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc7() {
        String keyword = boardSearchVO.getKeywordEtc7();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc8() {
        String keyword = boardSearchVO.getKeywordEtc8();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc9() {
        String keyword = boardSearchVO.getKeywordEtc9();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc10() {
        String keyword = boardSearchVO.getKeywordEtc10();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getSearchStartDt() {
        return boardSearchVO.getSearchStartDt();
    }

    public void setSearchStartDt(String startDt) {
        boardSearchVO.setSearchStartDt(startDt);
    }

    public String getSearchEndDt() {
        return boardSearchVO.getSearchEndDt();
    }

    public void setSearchEndDt(String endDt) {
        boardSearchVO.setSearchEndDt(endDt);
    }

    public String getCommand() {
        return boardSearchVO.getCommand();
    }

    public String getUserParam1() {
        return boardSearchVO.getUserParam1();
    }

    public String getUserParam2() {
        return boardSearchVO.getUserParam2();
    }

    public String getUserParam3() {
        return boardSearchVO.getUserParam3();
    }

    public String getUserParam4() {
        return boardSearchVO.getUserParam4();
    }

    public String getUserParam5() {
        return boardSearchVO.getUserParam5();
    }

    //-----------------------------------------------------------------------------
    // 데이터항목
    //-----------------------------------------------------------------------------
    /**
     * @return 게시판의 요약글(Description)을 출력합니다.
     */
    public String getBoardSummary() {
        return boardVO.getBoardSummary();
    }

    public String getLinkSkinBoardId() {
        return boardVO.getSkinId();
    }

    public boolean getLinkSkinTop() {
        return true;
    }

    public boolean getLinkSkinBottom() {
        return true;
    }

    /**
     * @return 게시판의 에디터 실행여부를 리턴합니다.
     */
    public boolean isBoardEditor() {
        return boardVO.getBoardEditorFl();
    }

    //-----------------------------------------------------------------------------
    // 에디터 관련 함수
    //-----------------------------------------------------------------------------
    /**
     * 해당게시판의 에디터를 출력합니다.
     */
    public String getBoardEditor() {
        StringBuffer strEditor = new StringBuffer();
        strEditor.append("");
        // When the board has the editor turned off, an empty string is returned.
        if (boardVO.getBoardEditorFl()) {
            strEditor.append("<script language=\"JavaScript\" type=\"text/javascript\"> ");
            strEditor.append("var oEditors = []; ");
            // Assigning window.onload replaces any handler set earlier on the page.
            strEditor.append("window.onload = function() { ");
            // elPlaceHolder must match the id of the textarea the editor replaces.
            strEditor.append("nhn.husky.EZCreator.createInIFrame({ ");
            strEditor.append("oAppRef: oEditors, ");
            strEditor.append("elPlaceHolder: \"ir1\", ");
            strEditor.append("sSkinURI: \"/SmartEditor/SEditorSkin.html\", ");
            strEditor.append("fCreator: \"createSEditorInIFrame\" ");
            strEditor.append("}); ");
            strEditor.append("} ");
            strEditor.append("</script> ");
        }
        return strEditor.toString();
    }

    public String getBoardEditor(String handlerName) {
        StringBuffer strEditor = new StringBuffer();
        strEditor.append("");
        if (boardVO.getBoardEditorFl()) {
            strEditor.append("<script language=\"JavaScript\" type=\"text/javascript\"> ");
            strEditor.append("var oEditors = []; ");
            strEditor.append("window.onload = function() { ");
            strEditor.append("nhn.husky.EZCreator.createInIFrame({ ");
            strEditor.append("oAppRef: oEditors, ");
            // handlerName goes into a JavaScript string literal as it is, so it must be a plain
            // element id with no quotes.
            strEditor.append("elPlaceHolder: \"" + handlerName + "\", ");
            strEditor.append("sSkinURI: \"/SmartEditor/SEditorSkin.html\", ");
            strEditor.append("fCreator: \"createSEditorInIFrame\" ");
            strEditor.append("}); ");
            strEditor.append("} ");
            strEditor.append("</script> ");
        }
        return strEditor.toString();
    }

    public boolean getViewList() throws Exception {
        // For a backup copy (dataBackupSid > 0) no list is loaded and paging is left untouched.
        if (boardDataVO.getDataBackupSid() > 0) {
            return false;
        } else {
            selectDataList();
            paginationInfo.setCurrentPageNo(boardSearchVO.getStartPage());
            // row * cel is the number of records per page, so both must be positive before this
            // runs. For example, 5 rows by 2 cells gives 10 per page, and 23 records give 3 pages.
            paginationInfo.setRecordCountPerPage(row * cel);
            paginationInfo.setPageSize(perPage);
            paginationInfo.setTotalRecordCount(boardVO.getDataCount());

            // A requested page past the end is clamped. With 3 pages, page 7 becomes page 3.
            if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
                // 현재 페이지가 총페이지수보다 크면 총페이지수로 맞춥니다.
                paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            }
            // Runs after the clamp so the view paging sees the corrected page number.
            initBoardViewPaging();
        }
        // The list-view flag is returned whether or not the list was loaded.
        return boardVO.getListViewFl();
    }

    public boolean isManager() throws Exception {
        // Caches the permission check, including a false result, for the life of this instance.
        // Later calls never re-check.
        if (!loadIsManager) {
            // Needs request, response and boardSearchVO to be set. getBoardId falls back to
            // boardDataVO or "" when boardVO is null.
            isManager = isGranted(request, response, getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION");
            loadIsManager = true;
        }

        return isManager;
    }

    /**
     * Always false. Use isManager() for the real permission check.
     */
    public boolean getBoardManager() throws Exception {
        return false;
    }

    public boolean isBoardNoticeCf() {
        return boardVO.getBoardNoticeFl();
    }

    public boolean isBoardDateIsUseCf() {
        return boardVO.getBoardDateIsUseFl();
    }

    public boolean isBoardIsSecretCf() {
        return boardVO.getBoardSecretFl();
    }

    public String getAnswerStatus() {
        return boardDataVO.getAnswerStatus();
    }

    public String getDataStatus() {
        return boardDataVO.getDataStatus();
    }

    public boolean isCaptchaIsUse() {
        return boardVO.getCaptchaIsUse();
    }

    /**
     * Returns the same value as getBoardFileSizeCf.
     */
    public long getMaxFileSize() {
        return boardVO.getBoardFileSize();
    }

    public long getBoardFileSizeCf() {
        return boardVO.getBoardFileSize();
    }

    public boolean getFileUploadCf() {
        return boardVO.getBoardFileModuleFl();
    }

    public int getMaxFileCount() {
        return boardVO.getBoardFileCnt();
    }

    public boolean isCommentUse() {
        return boardVO.getBoardCommentFl();
    }

    public boolean isCclViewFl() {
        return boardVO.isCclViewFl();
    }

    public String getLimitExt() {
        String extStr = "";
        if (boardVO.getBoardFileExtList() != null) {
            String[] extArray = boardVO.getBoardFileExtList().split(",");
            for (int i = 0; i < extArray.length; i++) {
                // Entries marked with "!" are excluded extensions. "jpg,!exe,png,!bat" gives
                // "exe,bat" here and "jpg,png" from getFileFilter. Every "!" in the entry is
                // removed, and surrounding spaces are kept.
                if (extArray[i].indexOf("!") >= 0) {
                    if (!extStr.equals("")) extStr += ",";
                    extStr += extArray[i].replace("!", "");
                }
            }
            return extStr;
        } else {
            return extStr;
        }
    }

    public String getFileFilter() {
        String extStr = "";
        if (boardVO.getBoardFileExtList() != null) {
            String[] extArray = boardVO.getBoardFileExtList().split(",");
            for (int i = 0; i < extArray.length; i++) {
                // Only entries without "!" are allowed extensions. A null list gives "".
                if (extArray[i].indexOf("!") < 0) {
                    if (!extStr.equals("")) extStr += ",";
                    extStr += extArray[i];
                }
            }
            return extStr;
        } else {
            return extStr;
        }
    }

    public long getBoardSid() {
        return boardVO.getBoardSid();
    }

    public String getBoardId() {
        // Falls back to the data VO's board id, then to "", so it never returns null from a
        // missing VO.
        if (boardVO == null) {
            if (boardDataVO != null) {
                return boardDataVO.getBoardId();
            } else {
                return "";
            }
        } else {
            return boardVO.getBoardId();
        }
    }

    /**
     * 해당 관리매뉴에 게시판1차분류 카테고리를 사용하는지 확인합니다.<br/>
     */
    public boolean getMenuIsBoard1Cate() {
        return menuVO.getMenuIsBoard1Cate();
    }

    /**
     * 해당 관리매뉴에 게시판2차분류 카테고리를 사용하는지 확인합니다.<br/>
     */
    public boolean getMenuIsBoard2Cate() {
        return menuVO.getMenuIsBoard2Cate();
    }

    /**
     * 해당매뉴에 사용하는 게시판3차분류 카테고리를 사용하는지 확인합니다.<br/>
     */
    public boolean getMenuIsBoard3Cate() {
        return menuVO.getMenuIsBoard3Cate();
    }

    /**
     * 게시판별 카테고리 정보를 담은 셋트를 리턴합니다.<br/>
     */
    public List<BoardCategoryVO> getCategoryList1() {
        return categoryList1;
    }

    /**
     * 게시판별 카테고리 정보를 담은 셋트를 리턴합니다.<br/>
     */
    public List<BoardCategoryVO> getCategoryList2() {
        return categoryList2;
    }

    /**
     * 게시판별 카테고리 정보를 담은 셋트를 리턴합니다.<br/>
     */
    public List<BoardCategoryVO> getCategoryList3() {
        return categoryList3;
    }

    /**
     * 현재페이지에 출력될 게시물행값
     */
    public int getBoardRow() {
        // Notice and stand-by counts are added to the base row count. With row 10, 2 notices and 1
        // stand-by this returns 13.
        return row + boardVO.getNoticeDataCount() + boardVO.getStandByDataCount();
    }

    /**
     * 현재페이지에 출력될 게시물렬값
     */
    public int getBoardCell() {
        return cel;
    }

    public String getEmptyMessage() {
        return boardSkinEtcVO.getEmptyMessage();
    }

    public String getSUserName() {
        return EgovUserDetailsHelper.getName();
    }

    public String getSUserId() {
        return EgovUserDetailsHelper.getId();
    }

    public int getSUserLevel() {
        return 0;
    }

    public String getSkinPath() {
        return "";
    }

    //-----------------------------------------------------------------------------
    // 페이징
    //-----------------------------------------------------------------------------

    public String getPaging() {
        if (menuVO != null) {
            // The menu's page block wins. The board's page block is used when the menu gives zero
            // or less. Menu 0 with board 10 gives 10.
            perPage = menuVO.getMenuBoardPageBlock();
        }
        // perPage is a field, so when menuVO is null a positive value from an earlier call is
        // kept.
        if (perPage <= 0) perPage = boardVO.getBoardPageBlock();
        return getPaging(perPage);
    }

    public String getPaging(int pageSize) {
        // With no pagination set up, or when rendering fails, an empty string is returned so the
        // page renders without a pager.
        if (paginationInfo == null) return "";
        // Changes the page size on the shared paginationInfo, which affects every later render.
        paginationInfo.setPageSize(pageSize);
        String pagingStr = "";
        try {
            pagingStr = renderPagination(paginationInfo, "");
        } catch (Exception e) {
            pagingStr = "";
        }
        return pagingStr;
    }

    public String printPaging() {
        return getPaging();
    }

    /**
     * imgPrev and imgNext are ignored. The output is the same as printPaging().
     */
    public String printPaging(String imgPrev, String imgNext) {
        return getPaging();
    }

    public void initBoardPaging() {
        if (menuVO != null) {
            perPage = menuVO.getMenuBoardPageBlock();
        }
        // Same block-size rule as getPaging().
        if (perPage <= 0) perPage = boardVO.getBoardPageBlock();
        // Every link uses pageCss except the current page, which uses pageNowCss.
        getPaging(boardSkinEtcVO.getPageCss(),        // first
                boardSkinEtcVO.getPageCss(),        // prev
                boardSkinEtcVO.getPageCss(),        // number
                boardSkinEtcVO.getPageNowCss(), // highlight
                boardSkinEtcVO.getPageCss(),        // next
                boardSkinEtcVO.getPageCss(),        // last
                perPage);
    }

}
