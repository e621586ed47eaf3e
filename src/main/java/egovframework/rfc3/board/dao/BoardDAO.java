/*
 * Exposes board administration and board content persistence as a single Spring repository bean.
 * Each public method hands its value object to a named iBATIS statement in the boardDAO namespace.
 * It does so through the inherited list, selectByPk, insert, update and delete helpers, or
 * directly through the Spring SqlMapClientTemplate for scalar counts. Count-style methods unwrap
 * an Integer and substitute 1 or 0 when the statement yields no row, and which default applies
 * differs from method to method. Apart from its logger and the injected message source, the class
 * keeps no state between calls, and only getBoardDataBakList reads that message source.
 */
package egovframework.rfc3.board.dao;

import egovframework.rfc3.board.vo.BoardActionVO;
import egovframework.rfc3.board.vo.BoardCategoryVO;
import egovframework.rfc3.board.vo.BoardCountVO;
import egovframework.rfc3.board.vo.BoardDataLikeVO;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardHistoryVO;
import egovframework.rfc3.board.vo.BoardReplyVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardSkinHistoryVO;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentLikeVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.board.vo.DownloadHistoryVO;
import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.menu.vo.MenuVO;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered under the exact name BoardDAO, with that capitalisation. Any by-name
 * injection elsewhere must use the same string.
 */
@Repository("BoardDAO")
public class BoardDAO extends RfcCMSAbstractDAO {

    /**
     * The logger is resolved from getClass(), so a subclass logs under its own class name. Within
     * this class only getBoardCommentAllCnt writes to it.
     */
    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Injected by bean name. It is read only in getBoardDataBakList, which copies three
     * Globals.sql settings onto the query parameters.
     */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    /**
     * 게시판 목록의 전체 건수를 조회한다.(게시물제외)
     */
    public int selectBoardListTotal(BoardVO boardVO) throws Exception {

        // The template's queryForObject returns the single mapped value, or null when no row comes
        // back, and it raises an exception if the statement returns more than one row. The cast
        // below assumes the statement's result class is Integer; any other type fails with a
        // ClassCastException.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardListTotal", boardVO);

        // A missing row is reported as 1, not 0. An empty result is therefore indistinguishable
        // from a total of one, for example a paging caller gets 1 rather than 0.
        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시판 목록을 조회한다.(게시물제외)
     */
    public List<BoardVO> selectBoardList(BoardVO boardVO) throws Exception {
        // Takes the same BoardVO type as selectBoardListTotal, so one filled object can drive both
        // the count and the page of rows.
        return list("boardDAO.selectBoardList", boardVO);
    }

    /**
     * 게시판 목록을 조회한다.(게시물제외(All))
     */
    public List<BoardVO> selectBoardAllList(BoardVO boardVO) throws Exception {
        // Only the statement id differs from selectBoardList. Whatever separates the all-boards
        // listing from the normal one is decided inside selectBoardAllList.
        return list("boardDAO.selectBoardAllList", boardVO);
    }

    /**
     * 게시판 기본정보를 조회한다.
     */
    public BoardVO getBoardBasic(BoardVO boardVO) throws Exception {
        // The three single-board lookups differ only by statement id. In each, the Object from
        // selectByPk is cast to BoardVO, so the statement must map to that class, and a null
        // passes through the cast unchanged.
        return (BoardVO) selectByPk("boardDAO.getBoardBasic", boardVO);
    }

    /**
     * 게시판 기본정보를 조회한다.(BoardId)
     */
    public BoardVO getBoardBasicInfo(BoardVO boardVO) throws Exception {
        // Same shape as getBoardBasic, but runs getBoardBasicInfo, so the key fields the caller
        // must set on the BoardVO follow that statement.
        return (BoardVO) selectByPk("boardDAO.getBoardBasicInfo", boardVO);
    }

    /**
     * 게시판 기본정보를 조회한다.(BoardSid)
     */
    public BoardVO getBoardBasicInfoId(BoardVO boardVO) throws Exception {
        // Runs getBoardBasicInfoId, the third variant of the basic lookup, again with the key
        // taken from the BoardVO.
        return (BoardVO) selectByPk("boardDAO.getBoardBasicInfoId", boardVO);
    }

    /**
     * 새로운 게시판 정보를 등록한다.
     */
    public void insertBoardInfo(BoardVO boardVO) throws Exception {
        // The main board row is inserted first and the etc row second, both from the same BoardVO.
        // This method opens no transaction of its own, so whether the first insert is undone when
        // the second throws depends on the transaction around the caller.
        insert("boardDAO.insertBoardInfo", boardVO);
        insert("boardDAO.insertBoardEtc", boardVO);
    }

    /**
     * 새로운 게시판 정보를 등록한다(전체).
     */
    public void insertBoardInfoAll(BoardVO boardVO) throws Exception {
        // Follows the same two-step order as insertBoardInfo. Only the first statement differs;
        // the etc row is written by the same insertBoardEtc statement.
        insert("boardDAO.insertBoardInfoAll", boardVO);
        insert("boardDAO.insertBoardEtc", boardVO);
    }

    /**
     * 게시판 아이디 중복여부를 확인한다.
     */
    public int selectBoardIdCount(BoardVO boardVO) throws Exception {

        // A null result returns 1, the same value as one existing board id. If the statement
        // yields no row, the id therefore reads as taken rather than free.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardIdCount", boardVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 스킨 아이디 중복여부를 확인한다.
     */
    public int selectBoardIdEtcCount(BoardVO boardVO) throws Exception {

        // Same duplicate-count pattern for skin ids held in the etc data: no row gives 1, a real
        // count is returned unchanged.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardIdEtcCount", boardVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 기존 게시판 정보를 수정한다.
     */
    public void updateBoardInfo(BoardVO boardVO) throws Exception {
        // Every column the updateBoardInfo statement writes is taken from the BoardVO, so fields
        // left unset are passed to the statement as they are.
        update("boardDAO.updateBoardInfo", boardVO);
    }

    /**
     * 게시판 정보를 삭제한다.
     */
    public void deleteBoardInfo(BoardVO boardVO) throws Exception {
        // Goes through update() rather than delete(), so what removing a board means is decided by
        // the deleteBoardInfo statement. Compare deleteSkin, which goes through delete().
        update("boardDAO.deleteBoardInfo", boardVO);
    }

    /**
     * 게시판 기타 설정정보를 조회한다.
     */
    public BoardEtcVO getBoardEtc(BoardEtcVO boardEtcVO) throws Exception {
        // Reads the etc settings keyed by the BoardEtcVO and casts the result, so the statement
        // must map to BoardEtcVO.
        return (BoardEtcVO) selectByPk("boardDAO.getBoardEtc", boardEtcVO);
    }

    /**
     * 게시판 기타 설정정보를 등록한다.
     */
    public void insertBoardEtc(BoardEtcVO boardEtcVO) throws Exception {
        // Runs insertAllBoardEtc, not the insertBoardEtc statement used by insertBoardInfo, and
        // takes a BoardEtcVO instead of a BoardVO.
        insert("boardDAO.insertAllBoardEtc", boardEtcVO);
    }

    /**
     * 게시판 기타 설정정보를 수정한다.
     */
    public void updateBoardEtc(BoardEtcVO boardEtcVO) throws Exception {
        // Writes the etc settings back using the same BoardEtcVO shape that getBoardEtc returns,
        // so a read-modify-write round trip needs no conversion.
        update("boardDAO.updateBoardEtc", boardEtcVO);
    }

    /**
     * 추가 게시필드 건수를 조회한다.
     */
    public int selectExtensionFieldCount(BoardExtensionVO boardExtensionVO)
            throws Exception {

        // Same null-to-1 rule as the other counts: an extension-field count with no result row
        // reads as one field.
        Object result = getSqlMapClientTemplate()
                .queryForObject("boardDAO.selectExtensionFieldCount",
                        boardExtensionVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 추가 게시필드를 검증하기위해 조회한다.
     */
    public List<BoardExtensionVO> selectFieldValidator(
            BoardExtensionVO boardExtensionVO) throws Exception {
        // Returns the rows the caller checks submitted field values against. The checking itself
        // happens outside this method.
        return list("boardDAO.selectFieldValidator", boardExtensionVO);
    }

    /**
     * 기본 게시필드 목록을 조회한다.
     */
    public List<BoardExtensionVO> selectDefaultField() throws Exception {
        // Passes null as the parameter object, so the statement receives no board-specific input
        // at all.
        return list("boardDAO.selectDefaultField", null);
    }

    /**
     * Runs the getExtensionField statement despite the method name. Which row comes back depends
     * only on the key fields set on the BoardExtensionVO.
     */
    public BoardExtensionVO getDefaultField(BoardExtensionVO boardExtensionVO)
            throws Exception {
        return (BoardExtensionVO) selectByPk("boardDAO.getExtensionField",
                boardExtensionVO);
    }

    /**
     * 추가필드 목록을 조회한다.
     */
    public List<BoardExtensionVO> selectExtensionField(
            BoardExtensionVO boardExtensionVO) throws Exception {
        // Unfiltered counterpart of selectExtensionFieldUse. The two share a parameter type and
        // differ only by statement id.
        return list("boardDAO.selectExtensionField", boardExtensionVO);
    }

    /**
     * 추가필드 목록을 조회한다.(use_fl)
     */
    public List<BoardExtensionVO> selectExtensionFieldUse(
            BoardExtensionVO boardExtensionVO) throws Exception {
        return list("boardDAO.selectExtensionFieldUse", boardExtensionVO);
    }

    /**
     * 추가필드 정보를 등록한다.
     */
    public void insertBoardExtension(BoardExtensionVO boardExtensionVO)
            throws Exception {
        // Insert, update and delete of extension fields each take a single BoardExtensionVO. Any
        // return value from the helper is discarded, since these methods are void.
        insert("boardDAO.insertExtensionField", boardExtensionVO);
    }

    /**
     * 추가필드 정보를 수정한다.
     */
    public void updateBoardExtension(BoardExtensionVO boardExtensionVO)
            throws Exception {
        update("boardDAO.updateExtensionField", boardExtensionVO);
    }

    /**
     * 추가필드 정보를 삭제한다.
     */
    public void deleteBoardExtension(BoardExtensionVO boardExtensionVo)
            throws Exception {
        // Runs through delete(), unlike deleteBoardInfo and deleteBoardAction, which go through
        // update().
        delete("boardDAO.deleteExtensionField", boardExtensionVo);
    }

    /**
     * 답변용 소속부서 목록을 조회한다.
     */
    public List<BoardCategoryVO> selectBoardCategory(
            BoardCategoryVO boardCategoryVO) throws Exception {
        // Lists categories for the criteria on the BoardCategoryVO. The same VO type is used for
        // the single lookup, the count and the writes below.
        return list("boardDAO.selectBoardCategory", boardCategoryVO);
    }

    /**
     * Fetches one category through getBoardCategory and casts it, so the statement must map to
     * BoardCategoryVO.
     */
    public BoardCategoryVO getBoardCategory(BoardCategoryVO boardCategoryVO)
            throws Exception {
        return (BoardCategoryVO) selectByPk("boardDAO.getBoardCategory",
                boardCategoryVO);
    }

    /**
     * 기존에 입력된 team_key 건수를 조회
     */
    public int selectBoardCategoryCount(BoardCategoryVO boardCategoryVO)
            throws Exception {

        // No result row gives 1, so a team_key with no row reads as already present rather than
        // unused.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardCategoryCount", boardCategoryVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 소속부서를 등록한다.
     */
    public void insertBoardCategory(BoardCategoryVO boardCategoryVO)
            throws Exception {
        // The insert is not preceded by any check here. A caller relying on
        // selectBoardCategoryCount must run that first.
        insert("boardDAO.insertBoardCategory", boardCategoryVO);
    }

    /**
     * 소속부서를 수정한다
     */
    public void updateBoardCategory(BoardCategoryVO boardCategoryVO)
            throws Exception {
        // Updates the category identified by the key fields on the BoardCategoryVO.
        update("boardDAO.updateBoardCategory", boardCategoryVO);
    }

    /**
     * 소속부서를 삭제한다
     */
    public void deleteBoardCategory(BoardCategoryVO boardCategoryVO)
            throws Exception {
        // Runs through delete(), so the category row goes through the delete path rather than an
        // update.
        delete("boardDAO.deleteBoardCategory", boardCategoryVO);
    }

    /**
     * 게시판 관리항목을 조회한다.
     */
    public BoardVO getBoardItem(BoardVO boardVO) throws Exception {
        // Reads the managed-item settings as a BoardVO. The three writers below each run their own
        // statement for the list, view or write screen.
        return (BoardVO) selectByPk("boardDAO.getBoardItem", boardVO);
    }

    /**
     * 게시판 관리항목을 수정한다.(목록)
     */
    public void updateBoardItemList(BoardVO boardVO) throws Exception {
        // Only the list-screen item statement runs, so view and write settings are changed only by
        // their own methods.
        update("boardDAO.updateBoardItemList", boardVO);
    }

    /**
     * 게시판 관리항목을 수정한다.(보기)
     */
    public void updateBoardItemView(BoardVO boardVO) throws Exception {
        // View-screen counterpart of updateBoardItemList, with its own statement.
        update("boardDAO.updateBoardItemView", boardVO);
    }

    /**
     * 게시판 관리항목을 수정한다.(등록)
     */
    public void updateBoardItemWrite(BoardVO boardVO) throws Exception {
        // Write-screen counterpart of updateBoardItemList, with its own statement.
        update("boardDAO.updateBoardItemWrite", boardVO);
    }

    /**
     * 게시판 스킨 설정 목록의 전체 건수를 조회한다.
     */
    public int selectBoardListTotal(BoardSkinVO boardSkinVO) throws Exception {

        // Overloads selectBoardListTotal by parameter type, and Java picks the overload from the
        // compile-time type. A BoardSkinVO argument therefore runs selectBoardSkinListTotal, a
        // BoardVO runs the board total, and a bare null literal does not compile because the call
        // is ambiguous.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardSkinListTotal", boardSkinVO);

        // Same fallback as the board total: no row gives 1.
        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시판 스킨 설정 목록을 조회한다.
     */
    public List<BoardSkinVO> selectBoardSkinList(BoardSkinVO boardSkinVO)
            throws Exception {
        // The listing for the skin overload of selectBoardListTotal, using the same BoardSkinVO
        // type.
        return list("boardDAO.selectBoardSkinList", boardSkinVO);
    }

    /**
     * 게시판 스킨 설정정보를 조회한다.
     */
    public BoardSkinVO getBoardSkin(BoardSkinVO boardSkinVO) throws Exception {
        // Two single-skin lookups follow, each cast to BoardSkinVO. getBoardSkinId runs a separate
        // statement keyed on the skin id.
        return (BoardSkinVO) selectByPk("boardDAO.getBoardSkin", boardSkinVO);
    }

    /**
     * 게시판 스킨 설정정보를 조회한다.(skinId)
     */
    public BoardSkinVO getBoardSkinId(BoardSkinVO boardSkinVO) throws Exception {
        return (BoardSkinVO) selectByPk("boardDAO.getBoardSkinId", boardSkinVO);
    }

    /**
     * 게시판 스킨 설정정보를 조회한다.(Area)
     */
    public BoardSkinVO selectBoardSkinArea(BoardSkinVO boardSkinVO)
            throws Exception {
        // Reads only the area part of a skin through its own statement, even though it returns a
        // full BoardSkinVO.
        return (BoardSkinVO) selectByPk("boardDAO.selectBoardSkinArea",
                boardSkinVO);
    }

    /**
     * 게시판 스킨 설정정보를 수정한다.(Area)
     */
    public void updateBoardSkinArea(BoardSkinVO boardSkinVO) throws Exception {
        // Writes only the area part, pairing with selectBoardSkinArea.
        update("boardDAO.updateBoardSkinArea", boardSkinVO);
    }

    /**
     * 게시판 스킨 아이디 중복건수를 조회한다.
     */
    public int selectBoardSkinIdCount(BoardSkinVO boardSkinVO)
            throws Exception {

        // No result row gives 1, matching one existing skin id.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardSkinIdCount", boardSkinVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시판 스킨을 등록한다.
     */
    public void insertBoardSkin(BoardSkinVO boardSkinVO) throws Exception {
        // Skin insert, update and delete each take a BoardSkinVO and return nothing.
        insert("boardDAO.insertBoardSkin", boardSkinVO);
    }

    /**
     * 게시판 스킨을 수정한다.
     */
    public void updateBoardSkin(BoardSkinVO boardSkinVO) throws Exception {
        update("boardDAO.updateBoardSkin", boardSkinVO);
    }

    /**
     * 게시판 스킨을 삭제한다.
     */
    public void deleteSkin(BoardSkinVO boardSkinVO) throws Exception {
        // Removes the skin through delete(). Its etc rows are removed separately by deleteSkinEtc.
        delete("boardDAO.deleteSkin", boardSkinVO);
    }

    /**
     * 게시판 기타 설정정보를 삭제한다.
     */
    public void deleteSkinEtc(BoardSkinVO boardSkinVO) throws Exception {
        // Takes a BoardSkinVO rather than a BoardSkinEtcVO, so the same object passed to
        // deleteSkin can be passed here to remove the skin's etc rows.
        delete("boardDAO.deleteSkinEtc", boardSkinVO);
    }

    /**
     * 게시판 기타 스킨을 등록한다.
     */
    public void insertBoardSkinEtc(BoardSkinEtcVO boardSkinEtcVO)
            throws Exception {
        // The skin etc insert and update both take a BoardSkinEtcVO. selectBoardSkinEtcCount below
        // counts rows from the same VO type.
        insert("boardDAO.insertBoardSkinEtc", boardSkinEtcVO);
    }

    /**
     * 게시판 기타 스킨을 수정한다.
     */
    public void updateBoardSkinEtc(BoardSkinEtcVO boardSkinEtcVO)
            throws Exception {
        update("boardDAO.updateBoardSkinEtc", boardSkinEtcVO);
    }

    /**
     * 게시판 기타 스킨 수정여부를 확인한다.
     */
    public int selectBoardSkinEtcCount(BoardSkinEtcVO boardSkinEtcVO)
            throws Exception {

        // No result row gives 1, the same value as one existing etc row.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardSkinEtcCount", boardSkinEtcVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시판 기타 설정정보를 조회한다.(skinId)
     */
    public BoardSkinEtcVO getBoardSkinEtc(BoardSkinEtcVO boardSkinEtcVO)
            throws Exception {
        // Reads the skin etc settings and casts them to BoardSkinEtcVO.
        return (BoardSkinEtcVO) selectByPk("boardDAO.getBoardSkinEtc",
                boardSkinEtcVO);
    }

    /**
     * 게시판 스킨 설정정보를 변경한다.(IS_PUBLIC);
     */
    public void updateBoardSkinPublic(BoardSkinVO boardSkinVO) throws Exception {
        // Changes the public setting through its own statement. The list, write and view updates
        // below are separate statements as well.
        update("boardDAO.updateBoardSkinPublic", boardSkinVO);
    }

    /**
     * 게시판 스킨 목록을 수정한다.(List);
     */
    public void updateBoardSkinList(BoardSkinVO boardSkinVO) throws Exception {
        update("boardDAO.updateBoardSkinList", boardSkinVO);
    }

    /**
     * 게시판 스킨 등록을 수정한다.(Write);
     */
    public void updateBoardSkinWrite(BoardSkinVO boardSkinVO) throws Exception {
        update("boardDAO.updateBoardSkinWrite", boardSkinVO);
    }

    /**
     * 게시판 스킨 상세를 수정한다.(View);
     */
    public void updateBoardSkinView(BoardSkinVO boardSkinVO) throws Exception {
        update("boardDAO.updateBoardSkinView", boardSkinVO);
    }

    /**
     * 게시판 스킨 목록을 조회한다.(Backup);
     */
    public List<BoardSkinVO> selectBoardSkinAllList(BoardSkinVO boardSkinVO)
            throws Exception {
        // Returns every skin matching the BoardSkinVO, for use when backing skin settings up.
        return list("boardDAO.selectBoardSkinAllList", boardSkinVO);
    }

    /**
     * 게시물 목록의 전체 건수를 조회한다.
     */
    public int selectBoardDataListTotal(BoardSearchVO boardSearchVO)
            throws Exception {
        System.out.println(":::::::::::::::: 민원게시판 1"
                + boardSearchVO.getListPrivateFl());
        System.out.println(":::::::::::::::: 민원게시판 1"
                + boardSearchVO.getPcode());
        // Counts posts for the search criteria on the BoardSearchVO. No result row gives 1.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardDataListTotal", boardSearchVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 스킨 설정 백업정보를 조회한다.
     */
    public List<BoardSkinHistoryVO> selectBoardSkinBackup(
            BoardSkinHistoryVO boardSkinHistoryVO) throws Exception {
        // Backup history rows share the BoardSkinHistoryVO type for listing, single lookup, insert
        // and the two updates.
        return list("boardDAO.selectBoardSkinBackup", boardSkinHistoryVO);
    }

    /**
     * 게시판 스킨 설정 백업파일 정보를 조회한다.
     */
    public BoardSkinHistoryVO getBoardSkinBackup(
            BoardSkinHistoryVO boardSkinHistoryVO) throws Exception {
        return (BoardSkinHistoryVO) selectByPk("boardDAO.getBoardSkinBackup",
                boardSkinHistoryVO);
    }

    /**
     * 스킨 설정 백업정보를 등록한다.
     */
    public void insertBoardSkinBackup(BoardSkinHistoryVO boardSkinHistoryVO)
            throws Exception {
        insert("boardDAO.insertBoardSkinBackup", boardSkinHistoryVO);
    }

    /**
     * 스킨 설정 백업정보를 수정한다.(Base)
     */
    public void initBoardSkinBackup(BoardSkinHistoryVO boardSkinHistoryVO)
            throws Exception {
        // Runs initBoardSkinBackup through update(), separately from updateBoardSkinBackup, with
        // the same VO type.
        update("boardDAO.initBoardSkinBackup", boardSkinHistoryVO);
    }

    /**
     * 스킨 설정 백업정보를 수정한다.
     */
    public void updateBoardSkinBackup(BoardSkinHistoryVO boardSkinHistoryVO)
            throws Exception {
        update("boardDAO.updateBoardSkinBackup", boardSkinHistoryVO);
    }

    /**
     * 게시물 목록을 조회한다.
     */
    public List<BoardDataVO> selectBoardDataList(BoardSearchVO boardSearchVO)
            throws Exception {
        System.out.println(":::::::::::::::: 민원게시판 2 "
                + boardSearchVO.getListPrivateFl());
        System.out.println(":::::::::::::::: 민원게시판 2"
                + boardSearchVO.getPcode());
        // Uses the same BoardSearchVO as selectBoardDataListTotal, so one search object can
        // produce both the total and the page.
        return list("boardDAO.selectBoardDataList", boardSearchVO);
    }

    /**
     * 게시물 공지목록을 조회한다.
     */
    public List<BoardDataVO> selectBoardNoticeDataList(
            BoardSearchVO boardSearchVO) throws Exception {
        // Notice posts come from a separate statement, so a caller merges them with
        // selectBoardDataList itself if it needs both.
        return list("boardDAO.selectBoardNoticeDataList", boardSearchVO);
    }

    /**
     * 게시물 관리자 게시 상태 목록을 조회한다.
     */
    public List<BoardDataVO> selectStandByDataList(BoardSearchVO boardSearchVO)
            throws Exception {
        // Lists posts in the stand-by state for the search criteria.
        return list("boardDAO.selectStandByDataList", boardSearchVO);
    }

    /**
     * 게시물 정보를 조회한다.
     */
    public BoardDataVO getBoardData(BoardDataVO boardDataVO) throws Exception {
        // Fetches one post and casts it to BoardDataVO.
        return (BoardDataVO) selectByPk("boardDAO.getBoardData", boardDataVO);
    }

    /**
     * 등록할 게시물 Data index 의 값을 추출한다.
     */
    public int getBoardDataIdx(BoardVO boardVO) throws Exception {

        // If the statement yields no row, 1 is used as the new data index; otherwise the
        // statement's Integer is returned as is. No increment or other arithmetic happens in this
        // method.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.getBoardDataIdx", boardVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 비밀번호 검증을 수행한다.
     */
    public int passwordValidate(BoardSearchVO boardSearchVO) throws Exception {

        // No result row returns 1, the same value a single matching row would give.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.passwordValidate", boardSearchVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 새로운 게시물을 입력한다.
     */
    public void insertBoardData(BoardDataVO boardDataVO) throws Exception {

        // Inserts the post only. Files and extension data have their own insert methods.
        insert("boardDAO.insertBoardData", boardDataVO);
    }

    /**
     * 기존 게시물을 수정한다.
     */
    public void updateBoardData(BoardDataVO boardDataVO) throws Exception {

        System.out.println("전번2"+boardDataVO.getUserCel());
        System.out.println("휴대2"+boardDataVO.getUserTel());
        System.out.println("메일2"+boardDataVO.getUserEmail());

        // Every column the updateBoardData statement writes comes from the BoardDataVO.
        update("boardDAO.updateBoardData", boardDataVO);
    }

    /**
     * 게시물을 삭제한다.
     */
    public void deleteBoardData(BoardDataVO boardDataVO) throws Exception {
        // Goes through update(), unlike deleteRealBoardData, which goes through delete().
        update("boardDAO.deleteBoardData", boardDataVO);
    }

    /**
     * 게시물 게시 상태를 변경한다.
     */
    public void updateBoardDataStatus(BoardDataVO boardDataVO) throws Exception {
        // Changes the post's status through its own statement; the reply updates below are
        // separate statements.
        update("boardDAO.updateBoardDataStatus", boardDataVO);
    }

    /**
     * 게시물 답변글 게시 상태를 변경한다.(일괄)
     */
    public void updateBoardDataAnswerStatus(BoardDataVO boardDataVO)
            throws Exception {
        // Applies the status change to answers as a batch, as opposed to
        // updateBoardDataReplyNotice, which targets a selection.
        update("boardDAO.updateBoardDataAnswerStatus", boardDataVO);
    }

    /**
     * 게시물 답변글 게시상태를 변경한다.(선택)
     */
    public void updateBoardDataReplyNotice(BoardDataVO boardDataVO)
            throws Exception {
        update("boardDAO.updateBoardDataReplyNotice", boardDataVO);
    }

    /**
     * 게시물 추가필드 정보 건수를 조회한다.
     */
    public int selectBoardExtensionDataCount(
            BoardExtensionDataVO boardExtensionDataVO) throws Exception {

        // No result row gives 1, the same value as one existing extension-data row.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardExtensionDataCount",
                boardExtensionDataVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시물 추가필드 정보를 등록한다.
     */
    public void insertExtensionData(BoardExtensionDataVO boardExtensionDataVO)
            throws Exception {
        // Extension data insert and update each take one BoardExtensionDataVO.
        insert("boardDAO.insertExtensionData", boardExtensionDataVO);
    }

    /**
     * 게시물 추가필드 정보를 수정한다.
     */
    public void updateExtensionData(BoardExtensionDataVO boardExtensionDataVO)
            throws Exception {
        update("boardDAO.updateExtensionData", boardExtensionDataVO);
    }

    /**
     * 게시물 추가필드 정보 목록을 조회한다.
     */
    public List<BoardExtensionDataVO> selectBoardExtensionDataList(
            BoardDataVO boardDataVO) throws Exception {
        // Lists extension data for a post identified by the BoardDataVO rather than by an
        // extension VO.
        return list("boardDAO.selectBoardExtensionDataList", boardDataVO);
    }

    /**
     * 게시물 답변글 정렬순서를 변경한다.
     */
    public void updateDataReplyOrder(BoardDataVO boardDataVO) throws Exception {
        // Reply ordering is changed entirely by the statement; this method passes the BoardDataVO
        // through and returns no row count.
        update("boardDAO.updateDataReplyOrder", boardDataVO);
    }

    /**
     * 게시물 조회수를 하나 증가 시킨다.
     */
    public void updateDataViewCount(BoardDataVO boardDataVO) throws Exception {
        // No value is read in Java first, so the whole increment happens inside the statement in
        // one call.
        update("boardDAO.updateDataViewCount", boardDataVO);
    }

    /**
     * 게시물 추천수를 하나 증가 시킨다.
     */
    public void updateDataStarPoint(BoardDataVO boardDataVO) throws Exception {
        // Like updateDataViewCount, the increment is left to the statement, with no read in Java.
        update("boardDAO.updateDataStarPoint", boardDataVO);
    }

    /**
     * 게시물 등록일을 변경한다.
     */
    public void updateDataRegisterDt(BoardDataVO boardDataVO) throws Exception {
        // Changes only the registration date through its own statement.
        update("boardDAO.updateDataRegisterDt", boardDataVO);
    }

    /**
     * 게시물에 등록된 파일 목록을 조회한다.
     */
    public List<BoardFileVO> selectBoardFile(BoardDataVO boardDataVO)
            throws Exception {
        // Lists the files of the post identified by the BoardDataVO.
        return list("boardDAO.selectBoardFile", boardDataVO);
    }

    /**
     * 게시물에 등록된 파일 정보를 조회한다.
     */
    public BoardFileVO getBoardFile(BoardFileVO boardFileVO) throws Exception {
        // Fetches one file and casts it to BoardFileVO.
        return (BoardFileVO) selectByPk("boardDAO.getBoardFile", boardFileVO);
    }

    /**
     * 새로운 게시물 파일을 등록한다.
     */
    public void insertBoardFile(BoardFileVO boardFileVO) throws Exception {
        // File insert, content update and file-id update each run their own statement on a
        // BoardFileVO.
        insert("boardDAO.insertBoardFile", boardFileVO);
    }

    /**
     * 게시물 내용에 파일 정보를 수정한다.
     */
    public void updateBoardFile(BoardFileVO boardFileVO) throws Exception {
        update("boardDAO.updateBoardFile", boardFileVO);
    }

    /**
     * 게시물에 첨부파일 순번을 업데이트한다.
     */
    public void updateBoardFileId(BoardFileVO boardFileVO) throws Exception {
        update("boardDAO.updateBoardFileId", boardFileVO);
    }

    /**
     * 게시물 파일 삭제여부를 변경한다.
     */
    public void deleteBoardFile(BoardFileVO boardFileVO) throws Exception {
        // Changes the file's deletion flag through update(); no file row goes through delete()
        // here.
        update("boardDAO.deleteBoardFile", boardFileVO);
    }

    /**
     * 게시물 파일 삭제 상태를 변경한다.
     */
    public void updateFileDeleteStatus(BoardDataVO boardDataVO)
            throws Exception {
        // Takes a BoardDataVO rather than a BoardFileVO, so the deletion status is set through the
        // post's own fields.
        update("boardDAO.updateFileDeleteStatus", boardDataVO);
    }

    /**
     * 게시물 내용(CONTENT)을 추출한다.
     */
    public String getDataContent(BoardDataVO boardDataVO) throws Exception {
        // The cast to String requires the statement to return one scalar column, not a mapped
        // object.
        return (String) selectByPk("boardDAO.getDataContent", boardDataVO);
    }

    /**
     * 게시물 답변글 건수를 추출한다.
     */
    public int selectBoardDataReplyCount(BoardDataVO boardDataVO)
            throws Exception {

        // No result row gives 1, the same value as one existing answer.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardDataReplyCount", boardDataVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시물 원글 목록을 조회한다.
     */
    public List<BoardDataVO> selectBoardDataOriginal(BoardDataVO boardDataVO)
            throws Exception {
        // Original posts and administrator replies are listed by separate statements, both keyed
        // on a BoardDataVO.
        return list("boardDAO.selectBoardDataOriginal", boardDataVO);
    }

    /**
     * 게시물 관리자 답변 목록을 조회한다.
     */
    public List<BoardDataVO> selectBoardDataReplyList(BoardDataVO boardDataVO)
            throws Exception {
        return list("boardDAO.selectBoardDataReplyList", boardDataVO);
    }

    /**
     * 댓글 idx값을 추출한다.
     */
    public int getBoardCommentIdx(BoardSearchVO boardSearchVO) throws Exception {

        // Same rule as getBoardDataIdx: when no row comes back the comment index is 1, otherwise
        // the statement's value is returned unchanged.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.getBoardCommentIdx", boardSearchVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 한줄답변 건수를 조회한다.
     */
    public int selectCommentCount(BoardSearchVO boardSearchVO) throws Exception {

        // No result row gives 1, the same value as one comment.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectCommentCount", boardSearchVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 한줄답변 목록을 조회한다.
     */
    public List<CommentVO> selectCommentList(BoardSearchVO boardSearchVO)
            throws Exception {
        // Lists comments for the search criteria. getComment below reads a single one by its
        // CommentVO key.
        return list("boardDAO.selectCommentList", boardSearchVO);
    }

    /**
     * 한줄답변 정보를 조회한다.
     */
    public CommentVO getComment(CommentVO commentVO) throws Exception {
        return (CommentVO) selectByPk("boardDAO.getComment", commentVO);
    }

    /**
     * 한줄답변 정렬순서를 변경한다.
     */
    public void updateCommentReplyOrder(CommentVO commentVO) throws Exception {
        // Comment ordering changes run as a separate statement from insertComment.
        update("boardDAO.updateCommentReplyOrder", commentVO);
    }

    /**
     * 한줄답변을 등록한다.
     */
    public void insertComment(CommentVO commentVO) throws Exception {
        insert("boardDAO.insertComment", commentVO);
    }

    /**
     * 한줄답변을 삭제한다.
     */
    public void deleteComment(CommentVO commentVO) throws Exception {
        // Runs through delete(), so the comment goes through the delete path.
        delete("boardDAO.deleteComment", commentVO);
    }

    /**
     * 추천 건수를 조회한다.
     */
    public int getStarPoint(BoardSearchVO boardSearchVO) throws Exception {

        // No result row gives 1, the same value as one recommendation.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.getStarPoint", boardSearchVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시판 액션버튼 Total 을 조회한다.
     */
    public int selectBoardActionTotal(BoardActionVO boardActionVO)
            throws Exception {

        // No result row gives 1. selectBoardActionCount below uses the same fallback with a
        // different statement.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardActionTotal", boardActionVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시판 액션버튼 Count 를 조회한다.
     */
    public int selectBoardActionCount(BoardActionVO boardActionVO)
            throws Exception {

        // Same fallback as selectBoardActionTotal, for the action-button count statement.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardActionCount", boardActionVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시판 액션버튼 목록을 조회한다.
     */
    public List<BoardActionVO> selectBoardActionList(BoardActionVO boardActionVO)
            throws Exception {
        // The filtered action list; selectBoardActionListAll uses a separate statement with the
        // same VO.
        return list("boardDAO.selectBoardActionList", boardActionVO);
    }

    /**
     * 게시판 액션버튼 목록을 조회한다.(all)
     */
    public List<BoardActionVO> selectBoardActionListAll(
            BoardActionVO boardActionVO) throws Exception {
        return list("boardDAO.selectBoardActionListAll", boardActionVO);
    }

    /**
     * 게시판 액션버튼 정보를 조회한다.
     */
    public BoardActionVO getBoardAction(BoardActionVO boardActionVO)
            throws Exception {
        // Fetches one action button and casts it to BoardActionVO.
        return (BoardActionVO) selectByPk("boardDAO.getBoardAction",
                boardActionVO);
    }

    /**
     * 게시판 액션버튼을 등록한다.
     */
    public void insertBoardAction(BoardActionVO boardActionVO) throws Exception {
        // Action insert and update each take a BoardActionVO.
        insert("boardDAO.insertBoardAction", boardActionVO);
    }

    /**
     * 게시판 액션버튼을 수정한다.
     */
    public void updateBoardAction(BoardActionVO boardActionVO) throws Exception {
        update("boardDAO.updateBoardAction", boardActionVO);
    }

    /**
     * 게시판 액션버튼을 삭제한다.
     */
    public void deleteBoardAction(BoardActionVO boardActionVO) throws Exception {
        // Goes through update() rather than delete(), so what removing an action means is decided
        // by the deleteBoardAction statement.
        update("boardDAO.deleteBoardAction", boardActionVO);
    }

    /**
     * 변경이력 전체 건수를 조회한다.
     */
    public int selectBoardHistoryListTotal(BoardHistoryVO boardHistoryVO)
            throws Exception {

        // No result row gives 1, the same value as one history entry.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardHistoryListTotal", boardHistoryVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 변경이력 목록을 조회한다.
     */
    public List<BoardHistoryVO> selectBoardHistoryList(
            BoardHistoryVO boardHistoryVO) throws Exception {
        // History is listed by selectBoardHistoryList and written by insertBoardHistory; no update
        // or delete of history exists in this class.
        return list("boardDAO.selectBoardHistoryList", boardHistoryVO);
    }

    /**
     * 변경이력을 등록한다.
     */
    public void insertBoardHistory(BoardHistoryVO boardHistoryVO)
            throws Exception {
        insert("boardDAO.insertBoardHistory", boardHistoryVO);
    }

    /**
     * 파일 다운로드 건수를 조회한다.
     */
    public int selectDownloadHistoryTotal(
            DownloadHistoryVO downloadHistoryVO) throws Exception {

        // Unlike most counts here, no result row returns 0, so an empty download history reads as
        // zero.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectDownloadHistoryTotal", downloadHistoryVO);

        if (result == null) {
            return 0;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시물 백업
     */
    public void insertBoardDataBackup(BoardDataVO boardDataVO) throws Exception {
        // Copies a post into backup through the insert path, keyed by the BoardDataVO.
        insert("boardDAO.insertBoardDataBackup", boardDataVO);
    }

    /**
     * 백업 데이터 Total 조회
     */
    public int selectBoardDataBackupTotal(BoardVO boardVO) throws Exception {

        // No result row gives 1. selectBackupHistoryTotal below applies the same fallback.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardDataBackupTotal", boardVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 백업이력 Total 조회
     */
    public int selectBackupHistoryTotal(BoardDataVO boardDataVO)
            throws Exception {

        // Keyed by a BoardDataVO, unlike selectBoardDataBackupTotal, which takes a BoardVO.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBackupHistoryTotal", boardDataVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시물 백업(Data) 목록을 조회한다
     */
    public List<BoardDataVO> selectBoardDataBackupList(BoardVO boardVO)
            throws Exception {
        // Backup data is listed per board; backup history is listed per post by the next method.
        return list("boardDAO.selectBoardDataBackupList", boardVO);
    }

    /**
     * 게시물 백업(History) 목록을 조회한다
     */
    public List<BoardDataVO> selectBackupHistoryList(BoardDataVO boardDataVO)
            throws Exception {
        return list("boardDAO.selectBackupHistoryList", boardDataVO);
    }

    /**
     * 게시물 백업(Data) 정보를 조회한다.
     */
    public BoardDataVO getBoardDataBak(BoardDataVO boardDataVO)
            throws Exception {
        // Fetches one backed-up post and casts it to BoardDataVO.
        return (BoardDataVO) selectByPk("boardDAO.getBoardDataBak",
                boardDataVO);
    }

    /**
     * 게시물 백업(Data) to Board
     */
    public void restoreBoardDataBak(BoardVO boardVO) throws Exception {
        // Takes a BoardVO and goes through update(), so the restore is a single statement acting
        // on whatever the board-level fields select.
        update("boardDAO.restoreBoardDataBak", boardVO);
    }

    /**
     * 게시물 백업 목록을 조회한다(구,신categoryId)
     */
    public List<BoardDataVO> getBoardDataBakList(BoardVO boardVO)
            throws Exception {

        // The three settings are read from the message source on every call and written onto the
        // caller's BoardVO before the query. This overwrites any values already on it and lets the
        // statement take them from its parameter object.
        boardVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user")); // 다모아 유저정보
        boardVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key")); // 다모아 암호키
        boardVO.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module")); // 다른 Module 여부
        return list("boardDAO.getBoardDataBakList", boardVO);
    }

    /**
     * 백업 데이터(Data) 삭제한다
     */
    public void deleteBoardDataBak(BoardVO boardVO) throws Exception {
        // Removes backup data through delete().
        delete("boardDAO.deleteBoardDataBak", boardVO);
    }

    /**
     * 게시물 Total 조회
     */
    public int selectBoardDataManagerTotal(BoardVO boardVO) throws Exception {

        // No result row gives 1, the same value as one managed post.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardDataManagerTotal", boardVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시물 관리 목록을 조회한다
     */
    public List<BoardDataVO> selectBoardDataManagerList(BoardVO boardVO)
            throws Exception {
        // Uses the same BoardVO as selectBoardDataManagerTotal for the matching page of rows.
        return list("boardDAO.selectBoardDataManagerList", boardVO);
    }

    /**
     * 게시물 관리 대기 목록 건수를 조회한다
     */
    public int selectBoardDataManagerStandbyListCnt(BoardVO boardVO)
            throws Exception {

        // No result row gives 1, the same value as one stand-by post.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardDataManagerStandbyListCnt", boardVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 게시물 관리 대기 목록을 조회한다
     */
    public List<BoardDataVO> selectBoardDataManagerStandbyList(BoardVO boardVO)
            throws Exception {
        return list("boardDAO.selectBoardDataManagerStandbyList", boardVO);
    }

    /**
     * 게시물 관리 대기 데이터를 삭제한다.(data_list)
     */
    public void deleteDataListManager(BoardVO boardVO) throws Exception {
        // Each stand-by table is cleared by its own method and none calls another. A caller
        // removing stand-by data runs all four and chooses their order.
        delete("boardDAO.deleteDataListManager", boardVO);
    }

    /**
     * 게시물 관리 대기 데이터를 삭제한다.(data_file)
     */
    public void deleteDataFileManager(BoardVO boardVO) throws Exception {
        delete("boardDAO.deleteDataFileManager", boardVO);
    }

    /**
     * 게시물 관리 대기 데이터를 삭제한다.(data_ext)
     */
    public void deleteDataExtManager(BoardVO boardVO) throws Exception {
        delete("boardDAO.deleteDataExtManager", boardVO);
    }

    /**
     * 게시물 관리 대기 데이터를 삭제한다.(data_comment)
     */
    public void deleteDataCommentManager(BoardVO boardVO) throws Exception {
        delete("boardDAO.deleteDataCommentManager", boardVO);
    }

    /**
     * 게시물 파일목록을 조회한다.
     */
    public List<BoardFileVO> getMultiFileList(BoardVO boardVO) throws Exception {
        // Lists files across posts for the criteria on the BoardVO.
        return list("boardDAO.getMultiFileList", boardVO);
    }

    /**
     * Returns every comment of the post identified by the BoardDataVO. The search-based variants
     * near the end of the class take a BoardSearchVO instead.
     */
    public List<CommentVO> selectCommentListAll(BoardDataVO boardDataVO)
            throws Exception {
        return list("boardDAO.selectCommentListAll", boardDataVO);
    }

    /**
     * 질문에 따른 답변 목록을 조회한다.
     */
    public List<BoardReplyVO> selectBoardReplyOfficeList(
            BoardReplyVO boardReplyVO) throws Exception {
        // Office answers to a question share the BoardReplyVO type for listing, insert, update,
        // delete and single lookup.
        return list("boardDAO.selectBoardReplyOfficeList", boardReplyVO);
    }

    /**
     * 질문에 따른 답변을 등록한다.
     */
    public void insertBoardReplyOffice(BoardReplyVO boardReplyVO)
            throws Exception {
        insert("boardDAO.insertBoardReplyOffice", boardReplyVO);
    }

    /**
     * 질문에 따른 답변을 수정한다.
     */
    public void updateBoardReplyOffice(BoardReplyVO boardReplyVO)
            throws Exception {
        update("boardDAO.updateBoardReplyOffice", boardReplyVO);
    }

    /**
     * 질문에 따른 답변을 삭제한다.
     */
    public void deleteBoardReplyOffice(BoardReplyVO boardReplyVO)
            throws Exception {
        // Runs through delete(), so the answer goes through the delete path.
        delete("boardDAO.deleteBoardReplyOffice", boardReplyVO);
    }

    /**
     * 질문에 따른 답변을 조회한다.
     */
    public BoardReplyVO getBoardReplyOffice(BoardReplyVO boardReplyVO)
            throws Exception {
        // Fetches one answer and casts it to BoardReplyVO.
        return (BoardReplyVO) selectByPk("boardDAO.getBoardReplyOffice",
                boardReplyVO);
    }

    /**
     * 일정 게시물 목록의 전체 건수를 조회한다.
     */
    public int selectScheduleDataListTotal(BoardSearchVO boardSearchVO)
            throws Exception {

        // No result row returns 0 here, unlike selectBoardDataListTotal, which falls back to 1.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectScheduleDataListTotal", boardSearchVO);

        if (result == null) {
            return 0;
        } else {
            return ((Integer) result).intValue();
        }

    }

    /**
     * 일정 게시물 목록을 조회한다.
     */
    public List<BoardDataVO> selectScheduleDataList(BoardSearchVO boardSearchVO)
            throws Exception {
        // Uses the same BoardSearchVO as selectScheduleDataListTotal.
        return list("boardDAO.selectScheduleDataList", boardSearchVO);
    }

    /**
     * 파일 다운로드 이력을 등록한다.
     */
    public void insertDownloadHistory(DownloadHistoryVO downloadHistoryVO)
            throws Exception {
        // Writes one download record; selectDownloadHistoryTotal counts these records.
        insert("boardDAO.insertDownloadHistory", downloadHistoryVO);
    }

    /**
     * 게시물 관련 메뉴 목록을 조회한다.
     */
    public List<MenuVO> getBoardMenuList(BoardSearchVO boardSearchVO)
            throws Exception {
        // Returns MenuVO rows from a board statement, so the statement must map to the menu class.
        return list("boardDAO.getBoardMenuList", boardSearchVO);
    }

    /**
     * 데이터수 카운트
     */
    public List<BoardCountVO> boardDataCount(BoardSearchVO boardSearchVO) throws Exception {
        // Returns per-row counts as BoardCountVO. Grouping and filtering come from the statement
        // and the search fields.
        return list("boardDAO.boardDataCount", boardSearchVO);
    }

    /**
     * 데이터수 카운트
     */
    public List<BoardCountVO> boardOfficeCount(BoardSearchVO boardSearchVO) throws Exception {
        // Same shape as boardDataCount but runs the office count statement.
        return list("boardDAO.boardOfficeCount", boardSearchVO);
    }

    /**
     * 게시물 임시 필드를 수정한다.
     */
    public void updateDataTmpField(BoardDataVO boardDataVo) throws Exception {
        // Updates the temporary field through its own statement, leaving updateBoardData
        // untouched.
        update("boardDAO.updateDataTmpField", boardDataVo);
    }

    /**
     * 질문에 따른 답변 목록을 조회한다.
     */
    public List<BoardReplyVO> listBoardReplyOffice(BoardReplyVO boardReplyVO) throws Exception {
        // A second reply listing with its own statement, taking the same BoardReplyVO as
        // selectBoardReplyOfficeList.
        return list("boardDAO.listBoardReplyOffice", boardReplyVO);
    }

    /**
     * 사용자 댓글 건수를 조회한다.
     */
    public int getCommentCnt(CommentVO commentVO) throws Exception {
        // Runs selectCommentUserCnt, whose name differs from the method's. No result row returns
        // 0.
        Object result = getSqlMapClientTemplate().queryForObject("boardDAO.selectCommentUserCnt", commentVO);
        if (result == null) {
            return 0;
        } else {
            return ((Integer) result).intValue();
        }
    }

    /**
     * 호출 > 사용자가 게시물,댓글 삭제 삭제여부 yn 변경
     */
    public void deleteUserBoardData(BoardDataVO boardDataVO) throws Exception {
        // Goes through update() rather than delete(), so the row stays and only the statement's
        // changes apply.
        update("boardDAO.deleteUserBoardData", boardDataVO);
    }

    /**
     * 게시물을 실제로 삭제한다.
     */
    public void deleteRealBoardData(BoardDataVO boardDataVO) throws Exception {
        // The only post removal here that goes through delete().
        delete("boardDAO.deleteRealBoardData", boardDataVO);
    }

    /**
     * 답변 카운트 수를 조회한다.
     */
    public int selectBoardDataReplyCnt(BoardDataVO boardDataVO) throws Exception {

        // A separate statement from selectBoardDataReplyCount, with the same null-to-1 fallback.
        Object result = getSqlMapClientTemplate().queryForObject(
                "boardDAO.selectBoardDataReplyCnt", boardDataVO);

        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }
    }

    /**
     * 게시물에 대한 댓글 전체 수를 반환한다.
     */
    public int getBoardCommentAllCnt(BoardSearchVO boardSearchVO) throws Exception {
        log.info("=-=-=-" + boardSearchVO.getBoardSid());
        log.info("=-=-=-" + boardSearchVO.getBoardId());
        log.info("=-=-=-" + boardSearchVO.getStrYears());
        log.info("=-=-=-" + boardSearchVO.getStrMonths());

        // No result row gives 1 here, while getCommentCnt falls back to 0.
        Object result = getSqlMapClientTemplate().queryForObject("boardDAO.getBoardCommentAllCnt", boardSearchVO);
        if (result == null) {
            return 1;
        } else {
            return ((Integer) result).intValue();
        }
    }

    /**
     * 게시물 댓글 페이징처리
     */
    public List<CommentVO> getCommentListAllPage(BoardSearchVO boardSearchVO) throws Exception {
        // Paged comments use the same BoardSearchVO as getBoardCommentAllCnt, so one object can
        // produce both the total and the page.
        return list("boardDAO.getCommentListAllPage", boardSearchVO);
    }

    /**
     * 게시물 댓글 전체 목록을 조회한다.
     */
    public List<CommentVO> getCommentListAll(BoardSearchVO boardSearchVO) throws Exception {
        // The unpaged variant, with its own statement.
        return list("boardDAO.getCommentListAll", boardSearchVO);
    }

    /**
     * 일괄 수정할 공지게시물 목록을 조회한다.
     */
    public List<BoardDataVO> selectNoticeUpdateDataList(BoardSearchVO boardSearchVO) throws Exception {
        // Lists the notice posts a caller then passes one by one to updateNoticeData.
        return list("boardDAO.selectNoticeUpdateDataList", boardSearchVO);
    }

    /**
     * 공지 > 전체 일괄 수정.
     */
    public void updateNoticeData(BoardDataVO boardDataVO) throws Exception {
        // Applies the notice change for one BoardDataVO per call.
        update("boardDAO.updateNoticeData", boardDataVO);
    }

    /**
     * 좋아요 삽입
     */
    public void insertBoardDataLike(BoardDataLikeVO boardDataLikeVO) throws Exception {
        // Like insert and delete are separate calls; nothing here checks for an existing like
        // before inserting.
        insert("boardDAO.insertBoardDataLike", boardDataLikeVO);
    }

    /**
     * 좋아요 삭제
     */
    public void deleteBoardDataLike(BoardDataLikeVO boardDataLikeVO) throws Exception {
        delete("boardDAO.deleteBoardDataLike", boardDataLikeVO);

    }

    /**
     * 좋아요 갯수
     */
    public int selectBoardDataLikeCnt(BoardDataLikeVO boardDataLikeVO) throws Exception {
        // No result row returns 0, so a post without likes reads as zero.
        Object result = getSqlMapClientTemplate().queryForObject("boardDAO.selectBoardDataLikeCnt", boardDataLikeVO);

        if(result == null){
            return 0;
        }else {
            return ((Integer) result).intValue();
        }
    }

    /**
     * 좋아요 리스트
     */
    public List<BoardDataLikeVO> selectBoardDataLikeList(BoardDataLikeVO boardDataLikeVO) throws Exception {
        // Lists like rows for the criteria on the BoardDataLikeVO.
        return list("boardDAO.selectBoardDataLikeList",boardDataLikeVO);
    }

    /**
     * 댓글 좋아요 삽입
     */
    public void insertCommentDataLike(CommentLikeVO commentLikeVO) throws Exception {
        // Inserts one comment like; this class has no matching delete for comment likes.
        insert("boardDAO.insertCommentDataLike", commentLikeVO);
    }

    /**
     * 댓글 좋아요 카운트
     */
    public int selectBoardCommentLikeCnt(CommentLikeVO commentLikeVO) throws Exception {
        // No result row returns 0, matching selectBoardDataLikeCnt.
        Object result = getSqlMapClientTemplate().queryForObject("boardDAO.selectBoardCommentLikeCnt", commentLikeVO);

        if(result == null){
            return 0;
        }else {
            return ((Integer) result).intValue();
        }
    }
}
