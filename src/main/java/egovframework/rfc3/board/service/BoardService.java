/*
 * Declares the operations callers run on boards and their content, as method signatures only, with
 * no fields and no bodies. Each method takes a value object or a few scalars and returns a value
 * object, a List, an int, a String or nothing. By parameter type the methods fall into families:
 * board definitions and settings, extension fields, categories, skins and their backups, posts and
 * post extension data, files, comments, actions, history, post backups, reply offices, schedules,
 * download history and likes. The interface enforces no call order; any sequence between related
 * calls is left to the caller.
 */
package egovframework.rfc3.board.service;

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
import egovframework.rfc3.menu.vo.MenuVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Every method except updateDataRegisterDt declares throws Exception, so nearly every call needs a
 * catch or a throws clause at the call site.
 */
public interface BoardService {

	/**
	 * Takes the same BoardVO type as selectBoardList, so one populated BoardVO can be passed to
	 * both calls.
	 */
	public int selectBoardListTotal(BoardVO boardVO) throws Exception;
	
	public List<BoardVO> selectBoardList(BoardVO boardVO) throws Exception;
	
	/**
	 * Both identifiers are String, in the order sgroupId then domainId; swapping them still
	 * compiles, so the compiler cannot catch a reversed call. The same holds for getExampleSkin,
	 * getExampleEditorSkin and selectSgroupDomainSkinList.
	 */
	public List<BoardVO> selectSgroupDomainBoardList(String sgroupId, String domainId) throws Exception;
	
	/**
	 * This method and the two that follow share one signature, BoardVO in and BoardVO out, so the
	 * compiler cannot catch a call to the wrong one.
	 */
	public BoardVO getBoardBasic(BoardVO boardVO) throws Exception;
	
	public BoardVO getBoardBasicInfo(BoardVO boardVO) throws Exception;
	
	public BoardVO getBoardBasicInfoId(BoardVO boardVO) throws Exception;
	
	public void insertBoardInfo(BoardVO boardVO) throws Exception;
	
	public void insertBoardInfoAll(BoardVO boardVO) throws Exception;
	
	public int selectBoardIdCount(BoardVO boardVO) throws Exception;

	public void updateBoardInfo(BoardVO boardVO) throws Exception;
	
	public void deleteBoardInfo(BoardVO boardVO) throws Exception;
	
	public BoardEtcVO getBoardEtc(BoardEtcVO boardEtcVO) throws Exception;
	
	public void insertBoardEtc(BoardEtcVO boardEtcVO) throws Exception;
	
	public void updateBoardEtc(BoardEtcVO boardEtcVO) throws Exception;
	
	public List<BoardExtensionVO> selectDefaultField() throws Exception;
	
	public int selectExtensionFieldCount(BoardExtensionVO boardExtensionVO) throws Exception;
	
	/**
	 * boardId and fieldId are both String, so their order is checked by nothing but the caller.
	 */
	public List<BoardExtensionVO> selectFieldValidator(String boardId, String fieldId) throws Exception;
	
	public List<BoardExtensionVO> selectExtensionField(BoardExtensionVO boardExtensionVO) throws Exception;
	
	public List<BoardExtensionVO> selectExtensionFieldUse(BoardExtensionVO boardExtensionVO) throws Exception;
	
	public BoardExtensionVO getDefaultField(BoardExtensionVO boardExtensionVO) throws Exception;
	
	public void insertExtensionField(BoardExtensionVO boardExtensionVO) throws Exception;
	
	public void updateExtensionField(BoardExtensionVO boardExtensionVO) throws Exception;
	
	public void deleteExtensionField(BoardExtensionVO boardExtensionVO) throws Exception;
	
	public List<BoardCategoryVO> selectBoardCategory(BoardCategoryVO boardCategoryVO) throws Exception;
	
	public BoardCategoryVO getBoardCategory(BoardCategoryVO boardCategoryVO) throws Exception;
	
	public int selectBoardCategoryCount(BoardCategoryVO boardCategoryVO) throws Exception;
	
	public void insertBoardCategory(BoardCategoryVO boardCategoryVO) throws Exception;
	
	public void updateBoardCategory(BoardCategoryVO boardCategoryVO) throws Exception;
	
	public void deleteBoardCategory(BoardCategoryVO boardCategoryVO) throws Exception;
	
	public BoardVO getBoardItem(BoardVO boardVO) throws Exception;
	
	/**
	 * These three updates share the signature void (BoardVO) and differ only by name.
	 */
	public void updateBoardItemList(BoardVO boardVO) throws Exception;
	
	public void updateBoardItemView(BoardVO boardVO) throws Exception;
	
	public void updateBoardItemWrite(BoardVO boardVO) throws Exception;

	public int selectBoardSkinListTotal(BoardSkinVO boardSkinVO) throws Exception;

	public List<BoardSkinVO> selectBoardSkinList(BoardSkinVO boardSkinVO) throws Exception;

	public BoardSkinVO getBoardSkin(BoardSkinVO boardSkinVO) throws Exception;

	public BoardSkinVO getBoardSkinId(BoardSkinVO boardSkinVO) throws Exception;

	public int selectBoardSkinIdCount(BoardSkinVO boardSkinVO) throws Exception;

	/**
	 * The parameter is named boardsSkinVO here, but parameter names are not part of the contract,
	 * so an implementation may name it differently.
	 */
	public void insertBoardSkin(BoardSkinVO boardsSkinVO) throws Exception;

	public void updateBoardSkin(BoardSkinVO boardSkinVO) throws Exception;

	public BoardSkinVO selectBoardSkinArea(BoardSkinVO boardSkinVO) throws Exception;

	public void updateBoardSkinArea(BoardSkinVO boardSkinVO) throws Exception;

	public void deleteSkin(BoardSkinVO boardSkinVO) throws Exception;

	/**
	 * Takes the parent BoardSkinVO, while the insert, update, count and get for skin extras below
	 * take BoardSkinEtcVO.
	 */
	public void deleteSkinEtc(BoardSkinVO boardSkinVO) throws Exception;

	public void insertBoardSkinEtc(BoardSkinEtcVO boardSkinEtcVO) throws Exception;

	public void updateBoardSkinEtc(BoardSkinEtcVO boardSkinEtcVO) throws Exception;

	public int selectBoardSkinEtcCount(BoardSkinEtcVO boardSkinEtcVO) throws Exception;

	public BoardSkinEtcVO getBoardSkinEtc(BoardSkinEtcVO boardSkinEtcVO) throws Exception;

	/**
	 * The four updates starting here all take a BoardSkinVO and return nothing.
	 */
	public void updateBoardSkinPublic(BoardSkinVO boardSkinVO) throws Exception;

	public void updateBoardSkinList(BoardSkinVO boardSkinVO) throws Exception;

	public void updateBoardSkinWrite(BoardSkinVO boardSkinVO) throws Exception;

	public void updateBoardSkinView(BoardSkinVO boardSkinVO) throws Exception;

	public String getExampleSkin(String sgroupId, String domainId) throws Exception;

	/**
	 * The third String, filename, comes after the two identifiers; all three are String, so
	 * argument order is the caller's responsibility.
	 */
	public String getExampleEditorSkin(String sgroupId, String domainId, String filename) throws Exception;

	public List<BoardSkinHistoryVO> selectBoardSkinBackup(BoardSkinHistoryVO boardSkinHistoryVO) throws Exception;

	public BoardSkinHistoryVO getBoardSkinBackup(BoardSkinHistoryVO boardSkinHistoryVO) throws Exception;

	public void insertBoardSkinBackup(BoardSkinHistoryVO boardSkinHistoryVO) throws Exception;

	public void initBoardSkinBackup(BoardSkinHistoryVO boardSkinHistoryVO) throws Exception;

	public void updateBoardSkinBackup(BoardSkinHistoryVO boardSkinHistoryVO) throws Exception;

	public List<BoardSkinVO> selectSgroupDomainSkinList(String sgroupId, String domainId) throws Exception;
	
	/**
	 * Pairs with selectBoardDataList by sharing the BoardSearchVO parameter type.
	 */
	public int selectBoardDataListTotal(BoardSearchVO boardSearchVO) throws Exception;
	
	public List<BoardDataVO> selectBoardDataList(BoardSearchVO boardSearchVO) throws Exception;
	
	public List<BoardDataVO> selectBoardNoticeDataList(BoardSearchVO boardSearchVO) throws Exception;

	public List<BoardDataVO> selectStandByDataList(BoardSearchVO boardSearchVO) throws Exception;
	
	public BoardDataVO getBoardData(BoardDataVO boardDataVO) throws Exception;
	
	/**
	 * Returns int, while insertBoardHistory accepts dataIdx as long. Passing this result there
	 * widens implicitly without loss, for example 42 becomes 42L.
	 */
	public int getBoardDataIdx(BoardVO boardVO) throws Exception;
	
	/**
	 * Returns an int rather than a boolean, so callers must compare the number themselves.
	 */
	public int passwordValidate(BoardSearchVO boardSearchVO) throws Exception;
	
	public void insertBoardData(BoardDataVO boardDataVO) throws Exception;
	
	public void updateBoardData(BoardDataVO boardDataVO) throws Exception;
	
	public void deleteBoardData(BoardDataVO boardDataVO) throws Exception;
	
	public void updateBoardDataStatus(BoardDataVO boardDataVO) throws Exception;
	
	public void updateBoardDataAnswerStatus(BoardDataVO boardDataVO) throws Exception;
	
	public void updateBoardDataReplyNotice(BoardDataVO boardDataVO) throws Exception;
	
	public int selectBoardExtensionDataCount(BoardExtensionDataVO boardExtensionDataVO) throws Exception;
	
	public void insertExtensionData(BoardExtensionDataVO boardExtensionDataVO) throws Exception;
	
	public void updateExtensionData(BoardExtensionDataVO boardExtensionDataVO) throws Exception;
	
	/**
	 * Takes the post's BoardDataVO, while the count, insert and update above take
	 * BoardExtensionDataVO.
	 */
	public List<BoardExtensionDataVO> selectBoardExtensionDataList(BoardDataVO boardDataVO) throws Exception;
	
	public void updateDataReplyOrder(BoardDataVO boardDataVO) throws Exception;
	
	public void updateDataViewCount(BoardDataVO boardDataVO) throws Exception;
	
	/**
	 * Lists files for a BoardDataVO, whereas getBoardFile below looks up by a BoardFileVO.
	 */
	public List<BoardFileVO> selectBoardFile(BoardDataVO boardDataVO) throws Exception;
	
	public BoardFileVO getBoardFile(BoardFileVO boardFileVO) throws Exception;
	
	public void insertBoardFile(BoardFileVO boardFileVO) throws Exception;
	
	public void updateBoardFile(BoardFileVO boardFileVO) throws Exception;
	
	public void updateBoardFileId(BoardFileVO boardFileVO) throws Exception;
	
	public void deleteBoardFile(BoardFileVO boardFileVO) throws Exception;
	
	/**
	 * Takes a BoardDataVO rather than a BoardFileVO.
	 */
	public void updateFileDeleteStatus(BoardDataVO boardDataVO) throws Exception;
	
	public String getDataContent(BoardDataVO boardDataVO) throws Exception;
	
	public List<BoardDataVO> selectBoardDataOriginal(BoardDataVO boardDataVO) throws Exception;
	
	public List<BoardDataVO> selectBoardDataReplyList(BoardDataVO boardDataVO) throws Exception;
	
	/**
	 * Has the same signature, BoardDataVO to int, as selectBoardDataReplyCnt further down.
	 */
	public int selectBoardDataReplyCount(BoardDataVO boardDataVO) throws Exception;
	
	public int getBoardCommentIdx(BoardSearchVO boardSearchVO) throws Exception;
	
	public int selectCommentCount(BoardSearchVO boardSearchVO) throws Exception;
	
	/**
	 * Shares the signature BoardSearchVO to List<CommentVO> with getCommentListAllPage and
	 * getCommentListAll.
	 */
	public List<CommentVO> selectCommentList(BoardSearchVO boardSearchVO) throws Exception;
	
	public CommentVO getComment(CommentVO commentVO) throws Exception;
	
	public void updateCommentReplyOrder(CommentVO commentVO) throws Exception;
	
	public void insertComment(CommentVO commentVO) throws Exception;
	
	public void deleteComment(CommentVO commentVO) throws Exception;	
	
	public int getStarPoint(BoardSearchVO boardSearchVO) throws Exception;
	
	public void updateDataStarPoint(BoardDataVO boardDataVO) throws Exception;
	
	/**
	 * Works on a long and a String and returns a String, with no value object involved. It is the
	 * only method here that a caller can use without handling a checked exception.
	 */
	public String updateDataRegisterDt(long year,  String registerDate);
	
	public int selectBoardActionTotal(BoardActionVO boardActionVO)throws Exception;

	public int selectBoardActionCount(BoardActionVO boardActionVO)throws Exception;

	public List<BoardActionVO> selectBoardActionList(BoardActionVO boardActionVO)throws Exception;
	
	public List<BoardActionVO> selectBoardActionListAll(BoardActionVO boardActionVO)throws Exception;

	public BoardActionVO getBoardAction(BoardActionVO boardActionVO)throws Exception;

	public void insertBoardAction(BoardActionVO boardActionVO)throws Exception;

	public void updateBoardAction(BoardActionVO boardActionVO)throws Exception;

	public void deleteBoardAction(BoardActionVO boardActionVO)throws Exception;
	
	public int selectBoardHistoryListTotal(BoardHistoryVO boardHistoryVO)throws Exception;

	public List<BoardHistoryVO> selectBoardHistoryList(BoardHistoryVO boardHistoryVO)throws Exception;

	/**
	 * Takes eleven scalars: boardIdx, dataIdx and loginIdx are long, and the other eight are
	 * String. The seven consecutive Strings from userId to actionValue can be reordered by mistake
	 * without a compile error.
	 */
	public void insertBoardHistory(long boardIdx, String boardId, long dataIdx, long loginIdx, String userId, String userName, String userIp, String historyType, String positionType, String positionId, String actionValue) throws Exception;

	public void insertBoardDataBackup(BoardDataVO boardDataVO) throws Exception;
	
	public int selectBoardDataBackupTotal(BoardVO boardVO) throws Exception;
	
	public int selectBackupHistoryTotal(BoardDataVO boardDataVO) throws Exception;
	
	public List<BoardDataVO> selectBoardDataBackupList(BoardVO boardVO) throws Exception;
	
	public List<BoardDataVO> selectBackupHistoryList(BoardDataVO boardDataVO) throws Exception;
	
	public BoardDataVO getBoardDataBak(BoardDataVO boardDateVO) throws Exception;
	
	/**
	 * Restore, list and delete for post backups take a BoardVO, while getBoardDataBak takes a
	 * BoardDataVO.
	 */
	public void restoreBoardDataBak(BoardVO boardVO) throws Exception;
	
	public List<BoardDataVO> getBoardDataBakList(BoardVO boardVO) throws Exception;
	
	public void deleteBoardDataBak(BoardVO boardVO) throws Exception;
	
	/**
	 * The parameter is named BoardVO, the same as its type. If an implementation reused that name,
	 * Java would resolve the simple name BoardVO in its body to the variable rather than the
	 * class.
	 */
	public int selectBoardDataManagerTotal(BoardVO BoardVO) throws Exception;

	public List<BoardDataVO> selectBoardDataManagerList(BoardVO BoardVO) throws Exception;

	public int selectBoardDataManagerStandbyListCnt(BoardVO BoardVO) throws Exception;

	public List<BoardDataVO> selectBoardDataManagerStandbyList(BoardVO boardVO) throws Exception;

	/**
	 * Posts, their files, extension data and comments each have a separate delete taking a
	 * BoardVO. No single call covers all four, so the caller decides the sequence.
	 */
	public void deleteDataListManager(BoardVO boardVO) throws Exception;

	public void deleteDataFileManager(BoardVO boardVO) throws Exception;

	public void deleteDataExtManager(BoardVO boardVO) throws Exception;

	public void deleteDataCommentManager(BoardVO boardVO) throws Exception;

	public List<BoardFileVO> getMultiFileList(BoardVO boardVO) throws Exception;
	
	/**
	 * Takes a BoardDataVO, unlike getCommentListAll, which takes a BoardSearchVO.
	 */
	public List<CommentVO> selectCommentListAll(BoardDataVO boardDataVO) throws Exception;
	
	public List<BoardReplyVO> selectBoardReplyOfficeList(BoardReplyVO boardReplyVO) throws Exception;
	
	public void insertBoardReplyOffice(BoardReplyVO boardReplyVO) throws Exception;
	
	public void updateBoardReplyOffice(BoardReplyVO boardReplyVO) throws Exception;
	
	public void deleteBoardReplyOffice(BoardReplyVO boardReplyVO) throws Exception;
	
	public BoardReplyVO getBoardReplyOffice(BoardReplyVO boardReplyVO) throws Exception;
	
	public int selectScheduleDataListTotal(BoardSearchVO boardSearchVO) throws Exception;

	public List<BoardDataVO> selectScheduleDataList(BoardSearchVO boardSearchVO) throws Exception;
	
	public void insertDownloadHistory(DownloadHistoryVO downloadHistoryVO) throws Exception;
	
	/**
	 * Overloaded with the next method, and Java picks by argument count.
	 * selectDownloadHistoryTotal("b", 1L, 2L) resolves here, and adding a boolean as a fourth
	 * argument resolves to the other overload. int arguments such as 1 widen to long for either
	 * one.
	 */
	public int selectDownloadHistoryTotal(String boardId, long dataIdx, long fileIdx) throws Exception;
	
	public int selectDownloadHistoryTotal(String empNo, long loginIdx, long fileIdx, boolean admin) throws Exception;
    
	/**
	 * Returns MenuVO, the only value object here taken from the menu package rather than the board
	 * package.
	 */
	public List<MenuVO> getBoardMenuList(BoardSearchVO boardSearchVO) throws Exception;
	
	/**
	 * The only method whose signature uses the servlet API, so a caller must have an
	 * HttpServletRequest to pass. It returns a String.
	 */
	public String insertFileId(String fileId, String boardId, String sectionStatus, HttpServletRequest request) throws Exception;
	
	/**
	 * Both count methods take a BoardSearchVO and return a List of BoardCountVO rather than a
	 * single int.
	 */
	public List<BoardCountVO> boardDataCount(BoardSearchVO boardSearchVO) throws Exception;

	public List<BoardCountVO> boardOfficeCount(BoardSearchVO boardSearchVO) throws Exception;
	
	/**
	 * Takes boardIdx as long and fieldIdx as int, and returns an int.
	 */
	public int updateDataTmpField(long boardIdx, int fieldIdx, String fieldContent) throws Exception;
    
    /**
     * Same signature as selectBoardReplyOfficeList, BoardReplyVO to List<BoardReplyVO>.
     */
    public List<BoardReplyVO> listBoardReplyOffice(BoardReplyVO boardReplyVO) throws Exception;
    
    public int getCommentCnt(CommentVO commentVO) throws Exception;
	
    /**
     * This and the next delete share the signature void (BoardDataVO), so only the name
     * distinguishes them.
     */
    public void deleteUserBoardData(BoardDataVO boardDataVO) throws Exception;
    public void deleteRealBoardData(BoardDataVO boardDataVO) throws Exception;

	public int selectBoardDataReplyCnt(BoardDataVO boardDataVO) throws Exception;
    
    /**
     * The parameter name BoardSearchVO matches its type name, as with the BoardVO parameters
     * above.
     */
    public int getBoardCommentAllCnt(BoardSearchVO BoardSearchVO) throws Exception; 
    
    public List<CommentVO> getCommentListAllPage(BoardSearchVO boardSearchVO) throws Exception;

	public List<CommentVO> getCommentListAll(BoardSearchVO boardSearchVO) throws Exception;

	public List<BoardDataVO> selectNoticeUpdateDataList(BoardSearchVO boardSearchVO) throws Exception;
	
	public void updateNoticeData(BoardDataVO boardDataVO) throws Exception;

	/**
	 * Inserting and deleting a post like both take a BoardDataLikeVO, so the same object can be
	 * used to add a like and to remove it.
	 */
	public void insertBoardDataLike(BoardDataLikeVO boardDataLikeVO) throws Exception;

	public void deleteBoardDataLike(BoardDataLikeVO boardDataLikeVO) throws Exception;

	public int selectBoardDataLikeCnt(BoardDataLikeVO boardDataLikeVO) throws Exception;
	
	public List<BoardDataLikeVO> selectBoardDataLikeList(BoardDataLikeVO boardDataLikeVO) throws Exception;
	
	public void insertCommentDataLike(CommentLikeVO commentLikeVO) throws Exception;
	
	/**
	 * Takes a CommentLikeVO, the same type as insertCommentDataLike, even though the parameter is
	 * named boardDataLikeVO.
	 */
	public int selectBoardCommentLikeCnt(CommentLikeVO boardDataLikeVO) throws Exception;
}
