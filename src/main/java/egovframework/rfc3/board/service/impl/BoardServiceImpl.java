package egovframework.rfc3.board.service.impl;

import egovframework.rfc3.board.dao.BoardDAO;
import egovframework.rfc3.board.service.BoardService;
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
import egovframework.rfc3.common.crypt.KSign;
import egovframework.rfc3.common.module.DocStream;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.io.File;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Registered under the bean name "BoardService", the same name the boardService field asks for, so
 * the container hands this bean a reference to itself.
 */
@Service("BoardService")
public class BoardServiceImpl extends EgovAbstractServiceImpl implements BoardService {
	
	/**
	 * Target of nearly every method; the service holds no data of its own between calls, only this
	 * DAO and the two lookups below.
	 */
	@Resource(name="BoardDAO")
	private BoardDAO boardDAO;
	
	/**
	 * Looked up on each use instead of being cached in fields; supplies the skin paths, the
	 * search-filter switch and the six values copied onto post VOs.
	 */
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;
	private KSign ksign = KSign.getInstance();
	
	/**
	 * Self-reference to this bean as the container exposes it; getExtendedSelectNot calls
	 * getBoardReplyOffice through it, so that call goes through any proxy the container wraps
	 * around the bean instead of a plain this-call.
	 */
	@Resource(name = "BoardService")
	private BoardService boardService;
	
	/**
	 * Count for the same BoardVO filter that selectBoardList takes, so a caller paging through
	 * boards passes one VO to both.
	 */
	public int selectBoardListTotal(BoardVO vo) throws Exception {
		return boardDAO.selectBoardListTotal(vo);
	}		
	
	public List<BoardVO> selectBoardList(BoardVO vo) throws Exception {
		return boardDAO.selectBoardList(vo);
	}
	
	/**
	 * Builds a filter holding only the two ids, so every other BoardVO field stays at its default,
	 * and uses the DAO's all-list query instead of the paged selectBoardList.
	 */
	public List<BoardVO> selectSgroupDomainBoardList(String sgroupId, String domainId) throws Exception{		
		BoardVO boardVO = new BoardVO();
		boardVO.setSgroupId(sgroupId);
		boardVO.setDomainId(domainId);		
		return boardDAO.selectBoardAllList(boardVO);
	}	
	
	/**
	 * Skin counterpart of selectSgroupDomainBoardList: only sgroupId and domainId are set before
	 * the all-list query.
	 */
	public List<BoardSkinVO> selectSgroupDomainSkinList(String sgroupId, String domainId) throws Exception{		
		BoardSkinVO boardSkinVO = new BoardSkinVO();
		boardSkinVO.setSgroupId(sgroupId);
		boardSkinVO.setDomainId(domainId);		
		return boardDAO.selectBoardSkinAllList(boardSkinVO);
	}
	
	/**
	 * Three single-board lookups follow, each mapped to its own DAO statement; they differ only in
	 * which DAO query runs, not in any handling here.
	 */
	public BoardVO getBoardBasic(BoardVO vo) throws Exception {
		return boardDAO.getBoardBasic(vo);
	}		
	
	public BoardVO getBoardBasicInfo(BoardVO vo) throws Exception {
		return boardDAO.getBoardBasicInfo(vo);
	}
	
	public BoardVO getBoardBasicInfoId(BoardVO vo) throws Exception {
		return boardDAO.getBoardBasicInfoId(vo);
	}
	
	/**
	 * Stamps both register_dt and modify_dt with the current time before the insert; they come
	 * from two separate Date objects, so they can differ by a millisecond.
	 */
	public void insertBoardInfo(BoardVO vo) throws Exception {
		vo.setRegister_dt(new Date());
		vo.setModify_dt(new Date());		
		boardDAO.insertBoardInfo(vo);
	}
	
	/**
	 * Unlike insertBoardInfo, no dates are stamped here, so the caller must fill register_dt and
	 * modify_dt if the DAO statement uses them.
	 */
	public void insertBoardInfoAll(BoardVO vo) throws Exception {
		boardDAO.insertBoardInfoAll(vo);
	}
	
	
	/**
	 * An id counts as used if either DAO count finds it, since the two counts are added: 1 from
	 * the first and 0 from the second gives 1. Callers checking availability should test for 0,
	 * not for 1.
	 */
	public int selectBoardIdCount(BoardVO vo) throws Exception {
		return boardDAO.selectBoardIdCount(vo) + boardDAO.selectBoardIdEtcCount(vo);
	}
	
	/**
	 * Only modify_dt is refreshed; register_dt keeps whatever the VO carries.
	 */
	public void updateBoardInfo(BoardVO vo) throws Exception {
		vo.setModify_dt(new Date());
		boardDAO.updateBoardInfo(vo);
	}	
	
	public void deleteBoardInfo(BoardVO vo) throws Exception {
		boardDAO.deleteBoardInfo(vo);
	}
	
	/**
	 * The board Etc record is read, inserted and updated without any date stamping or
	 * configuration values.
	 */
	public BoardEtcVO getBoardEtc(BoardEtcVO vo) throws Exception {
		return boardDAO.getBoardEtc(vo);
	}

	public void insertBoardEtc(BoardEtcVO vo) throws Exception {
		boardDAO.insertBoardEtc(vo);
	}

	public void updateBoardEtc(BoardEtcVO vo) throws Exception {
		boardDAO.updateBoardEtc(vo);
	}
	
	/**
	 * Takes no filter and returns the DAO's full default field list.
	 */
	public List<BoardExtensionVO> selectDefaultField()  throws Exception {
		return boardDAO.selectDefaultField();
	}
	
	/**
	 * Count of extension fields matching the VO, straight from the DAO.
	 */
	public int selectExtensionFieldCount(BoardExtensionVO vo)  throws Exception {
		return boardDAO.selectExtensionFieldCount(vo);
	}
	
	/**
	 * Wraps the board id and field key into a BoardExtensionVO, with the key going to
	 * extensionKey, and returns the DAO's matches. The search builders below treat a list of
	 * exactly one row as proof that fieldKey is a searchable column of that board; zero or several
	 * rows make them emit 1=0.
	 */
	public List<BoardExtensionVO> selectFieldValidator(String boardId, String fieldKey) throws Exception {
		BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
		boardExtensionVO.setBoardId(boardId);
		boardExtensionVO.setExtensionKey(fieldKey);
		
		return boardDAO.selectFieldValidator(boardExtensionVO);
	}
	
	/**
	 * selectExtensionField and selectExtensionFieldUse run different DAO statements on the same VO
	 * type; which rows each returns is decided by the DAO.
	 */
	public List<BoardExtensionVO> selectExtensionField(BoardExtensionVO vo) throws Exception {
		return boardDAO.selectExtensionField(vo);
	}
	public List<BoardExtensionVO> selectExtensionFieldUse(BoardExtensionVO vo) throws Exception {
		return boardDAO.selectExtensionFieldUse(vo);
	}
	
	public BoardExtensionVO getDefaultField(BoardExtensionVO vo) throws Exception {
		return boardDAO.getDefaultField(vo);
	}
	
	/**
	 * The three extension-field writes map onto DAO methods named insertBoardExtension,
	 * updateBoardExtension and deleteBoardExtension.
	 */
	public void insertExtensionField(BoardExtensionVO vo) throws Exception {
		boardDAO.insertBoardExtension(vo);
	}
	
	public void updateExtensionField(BoardExtensionVO vo) throws Exception {
		boardDAO.updateBoardExtension(vo);
	}
	
	public void deleteExtensionField(BoardExtensionVO vo) throws Exception {
		boardDAO.deleteBoardExtension(vo);
	}

	
	/**
	 * Category methods delegate one to one with no date stamping.
	 */
	public List<BoardCategoryVO> selectBoardCategory(BoardCategoryVO vo) throws Exception {
		return boardDAO.selectBoardCategory(vo);
	}
	public BoardCategoryVO getBoardCategory(BoardCategoryVO vo) throws Exception {
		return boardDAO.getBoardCategory(vo);
	}	
	public int selectBoardCategoryCount(BoardCategoryVO vo) throws Exception {
		return boardDAO.selectBoardCategoryCount(vo);
	}
	public void insertBoardCategory(BoardCategoryVO vo) throws Exception {
		boardDAO.insertBoardCategory(vo);
	}
	public void updateBoardCategory(BoardCategoryVO vo) throws Exception {
		boardDAO.updateBoardCategory(vo);
	}
	public void deleteBoardCategory(BoardCategoryVO vo) throws Exception {
		boardDAO.deleteBoardCategory(vo);
	}
	
	
	/**
	 * Item settings read; each of the three item updates after it sets modify_dt to now before its
	 * own DAO statement.
	 */
	public BoardVO getBoardItem(BoardVO  vo) throws Exception {
		return boardDAO.getBoardItem(vo);
	}
	public void updateBoardItemList(BoardVO  vo) throws Exception {
		vo.setModify_dt(new Date());
		boardDAO.updateBoardItemList(vo);
	}	
	public void updateBoardItemView(BoardVO  vo) throws Exception {
		vo.setModify_dt(new Date());
		boardDAO.updateBoardItemView(vo);
	}
	public void updateBoardItemWrite(BoardVO  vo) throws Exception {
		vo.setModify_dt(new Date());
		boardDAO.updateBoardItemWrite(vo);
	}
	
	
	public int selectBoardSkinListTotal(BoardSkinVO vo) throws Exception {
		return boardDAO.selectBoardListTotal(vo);
	}		

	public List<BoardSkinVO> selectBoardSkinList(BoardSkinVO vo) throws Exception {
		return boardDAO.selectBoardSkinList(vo);
	}
		
	/**
	 * Two single-skin lookups backed by different DAO statements.
	 */
	public BoardSkinVO getBoardSkin(BoardSkinVO vo) throws Exception {
		return boardDAO.getBoardSkin(vo);
	}
	
	public BoardSkinVO getBoardSkinId(BoardSkinVO vo) throws Exception {
		return boardDAO.getBoardSkinId(vo);
	}
		
	public int selectBoardSkinIdCount(BoardSkinVO vo) throws Exception {
		return boardDAO.selectBoardSkinIdCount(vo);
	}
	
	/**
	 * Both dates are set to now before the insert, mirroring insertBoardInfo.
	 */
	public void insertBoardSkin(BoardSkinVO vo) throws Exception {
		vo.setRegister_dt(new Date());
		vo.setModify_dt(new Date());		
		boardDAO.insertBoardSkin(vo);
	}	
	
	public void updateBoardSkin(BoardSkinVO vo) throws Exception {
		vo.setModify_dt(new Date());
		boardDAO.updateBoardSkin(vo);
	}	
	
	/**
	 * Reads the skin area record; updateBoardSkinArea writes it back with a fresh modify_dt.
	 */
	public BoardSkinVO selectBoardSkinArea(BoardSkinVO vo) throws Exception {
		return boardDAO.selectBoardSkinArea(vo);
	}
	
	public void updateBoardSkinArea(BoardSkinVO vo) throws Exception {
		vo.setModify_dt(new Date());
		boardDAO.updateBoardSkinArea(vo);
	}

	/**
	 * deleteSkin and deleteSkinEtc are separate DAO deletes and neither calls the other, so
	 * removing both records takes two calls. deleteSkinEtc is keyed by a BoardSkinVO, not a
	 * BoardSkinEtcVO.
	 */
	public void deleteSkin(BoardSkinVO vo) throws Exception {
		boardDAO.deleteSkin(vo);
	}	
	
	public void deleteSkinEtc(BoardSkinVO vo) throws Exception {
		boardDAO.deleteSkinEtc(vo);
	}
	
	/**
	 * Skin Etc writes carry no date stamping.
	 */
	public void insertBoardSkinEtc(BoardSkinEtcVO vo) throws Exception {
		boardDAO.insertBoardSkinEtc(vo);
	}
	
	public void updateBoardSkinEtc(BoardSkinEtcVO vo) throws Exception {
		boardDAO.updateBoardSkinEtc(vo);
	}
	
	public int selectBoardSkinEtcCount(BoardSkinEtcVO vo) throws Exception {
		return boardDAO.selectBoardSkinEtcCount(vo);
	}
	
	public BoardSkinEtcVO getBoardSkinEtc(BoardSkinEtcVO vo) throws Exception {
		return boardDAO.getBoardSkinEtc(vo);
	}
	
	/**
	 * Each of the four skin part updates that follow sets modify_dt to now, then runs its own DAO
	 * statement.
	 */
	public void updateBoardSkinPublic(BoardSkinVO vo) throws Exception {
		vo.setModify_dt(new Date());
		boardDAO.updateBoardSkinPublic(vo);
	}	
	
	public void updateBoardSkinList(BoardSkinVO vo) throws Exception {
		vo.setModify_dt(new Date());
		boardDAO.updateBoardSkinList(vo);
	}	
	
	public void updateBoardSkinWrite(BoardSkinVO vo) throws Exception {
		vo.setModify_dt(new Date());
		boardDAO.updateBoardSkinWrite(vo);
	}
	
	public void updateBoardSkinView(BoardSkinVO vo) throws Exception {
		vo.setModify_dt(new Date());
		boardDAO.updateBoardSkinView(vo);
	}
	
	/**
	 * Returns the body of a stock skin template: the file at RootPath + SkinPath + "/default/" +
	 * skinType + "/" + skinArea + ".jsp", read as UTF-8, with either of two fixed JSP header
	 * blocks removed. A missing or unreadable file throws the IOException from FileUtils to the
	 * caller.
	 */
	public String getExampleSkin(String skinType, String skinArea) throws Exception {
		
		// The header must match the file text character for character, including the \r\n line
		// ends and the double space in "new  BoardManager"; a file with \n line ends or any other
		// change keeps its header. The block ends at "%>" with no line break, so the break after
		// it stays at the start of the returned text.
		String header = "<%@ page language=\"java\" import=\"mirotix.rfc.board.BoardManager\" contentType=\"text/html; charset=utf-8\" %>\r\n";
		header += "<%@ page import=\"egovframework.rfc3.board.vo.BoardDataVO\"%>\r\n";
		header += "<%@ page import=\"egovframework.rfc3.menu.web.CmsManager\"%>\r\n";
		header += "<%@ page import=\"egovframework.rfc3.office.web.OfficeManager\"%>\r\n";
		header += "<%@ page import=\"egovframework.rfc3.user.web.SessionManager\"%>\r\n";
		header += "<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>\r\n";
		header += "<%@ taglib prefix=\"spring\" uri=\"http://www.springframework.org/tags\"%>\r\n";
		header += "<%@ taglib prefix=\"form\" uri=\"http://www.springframework.org/tags/form\" %>\r\n";
		header += "<%@ taglib prefix=\"sec\" uri=\"http://www.springframework.org/security/tags\"%>\r\n";
		header += "<%@ taglib uri=\"http://java.sun.com/jsp/jstl/functions\" prefix=\"fn\" %>\r\n";
		header += "<%\r\n";
		header += "CmsManager cm = new CmsManager(request);\r\n";
		header += "OfficeManager om = new OfficeManager(request);\r\n";
		header += "SessionManager sm = new SessionManager(request);\r\n";
		header += "BoardManager bm = new  BoardManager(request);\r\n";
		header += "%>";
		
		// Second header for survey templates that build a QuestionManager; both replacements run,
		// so a file carrying either block is stripped.
		String header_survey = "<%@ page language=\"java\" import=\"egovframework.rfc3.question.web.QuestionManager\" contentType=\"text/html; charset=utf-8\" %>\r\n";
		header_survey += "<%@ page import=\"egovframework.rfc3.question.vo.*\"%>\r\n";
		header_survey += "<%@ page import=\"egovframework.rfc3.menu.web.CmsManager\"%>\r\n";
		header_survey += "<%@ page import=\"egovframework.rfc3.office.web.OfficeManager\"%>\r\n";
		header_survey += "<%@ page import=\"egovframework.rfc3.user.web.SessionManager\"%>\r\n";
		header_survey += "<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>\r\n";
		header_survey += "<%@ taglib prefix=\"spring\" uri=\"http://www.springframework.org/tags\"%>\r\n";
		header_survey += "<%@ taglib prefix=\"form\" uri=\"http://www.springframework.org/tags/form\" %>\r\n";
		header_survey += "<%@ taglib prefix=\"sec\" uri=\"http://www.springframework.org/security/tags\"%>\r\n";
		header_survey += "<%@ taglib uri=\"http://java.sun.com/jsp/jstl/functions\" prefix=\"fn\" %>\r\n";
		header_survey += "<%\r\n";
		header_survey += "CmsManager cm = new CmsManager(request);\r\n";
		header_survey += "OfficeManager om = new OfficeManager(request);\r\n";
		header_survey += "SessionManager sm = new SessionManager(request);\r\n";
		header_survey += "QuestionManager qm = new QuestionManager(request);\r\n";
		header_survey += "%>";
		
		// The paths are joined by plain concatenation with no separator checks: with RootPath
		// "/web", SkinPath "/skin", skinType "board" and skinArea "list" the file read is
		// "/web/skin/default/board/list.jsp".
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String skinPath = egovMessageSource.getMessage("Globals.SkinPath");
		
		String skinStr = FileUtils.readFileToString(new File(rootPath + skinPath + "/default/" + skinType + "/" + skinArea + ".jsp"), "UTF-8");
		// String.replace is literal, not a regex, and removes every occurrence of the block.
		skinStr = skinStr.replace(header, "");
		skinStr = skinStr.replace(header_survey, "");
		
		return skinStr;
	}
	
	
	/**
	 * Same header stripping as getExampleSkin, but first tries an editor-specific file
	 * default/skinType/skinEditor/skinArea.jsp. Any exception in that first read, such as a
	 * missing file, switches to the plain default/skinType/skinArea.jsp; an exception in the
	 * fallback read reaches the caller.
	 */
	public String getExampleEditorSkin(String skinType, String skinEditor, String skinArea) throws Exception {
		
		String header = "<%@ page language=\"java\" import=\"mirotix.rfc.board.BoardManager\" contentType=\"text/html; charset=utf-8\" %>\r\n";
		header += "<%@ page import=\"egovframework.rfc3.board.vo.BoardDataVO\"%>\r\n";
		header += "<%@ page import=\"egovframework.rfc3.menu.web.CmsManager\"%>\r\n";
		header += "<%@ page import=\"egovframework.rfc3.office.web.OfficeManager\"%>\r\n";
		header += "<%@ page import=\"egovframework.rfc3.user.web.SessionManager\"%>\r\n";
		header += "<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>\r\n";
		header += "<%@ taglib prefix=\"spring\" uri=\"http://www.springframework.org/tags\"%>\r\n";
		header += "<%@ taglib prefix=\"form\" uri=\"http://www.springframework.org/tags/form\" %>\r\n";
		header += "<%@ taglib prefix=\"sec\" uri=\"http://www.springframework.org/security/tags\"%>\r\n";
		header += "<%@ taglib uri=\"http://java.sun.com/jsp/jstl/functions\" prefix=\"fn\" %>\r\n";
		header += "<%\r\n";
		header += "CmsManager cm = new CmsManager(request);\r\n";
		header += "OfficeManager om = new OfficeManager(request);\r\n";
		header += "SessionManager sm = new SessionManager(request);\r\n";
		header += "BoardManager bm = new  BoardManager(request);\r\n";
		header += "%>";
		
		String header_survey = "<%@ page language=\"java\" import=\"egovframework.rfc3.question.web.QuestionManager\" contentType=\"text/html; charset=utf-8\" %>\r\n";
		header_survey += "<%@ page import=\"egovframework.rfc3.question.vo.*\"%>\r\n";
		header_survey += "<%@ page import=\"egovframework.rfc3.menu.web.CmsManager\"%>\r\n";
		header_survey += "<%@ page import=\"egovframework.rfc3.office.web.OfficeManager\"%>\r\n";
		header_survey += "<%@ page import=\"egovframework.rfc3.user.web.SessionManager\"%>\r\n";
		header_survey += "<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>\r\n";
		header_survey += "<%@ taglib prefix=\"spring\" uri=\"http://www.springframework.org/tags\"%>\r\n";
		header_survey += "<%@ taglib prefix=\"form\" uri=\"http://www.springframework.org/tags/form\" %>\r\n";
		header_survey += "<%@ taglib prefix=\"sec\" uri=\"http://www.springframework.org/security/tags\"%>\r\n";
		header_survey += "<%@ taglib uri=\"http://java.sun.com/jsp/jstl/functions\" prefix=\"fn\" %>\r\n";
		header_survey += "<%\r\n";
		header_survey += "CmsManager cm = new CmsManager(request);\r\n";
		header_survey += "OfficeManager om = new OfficeManager(request);\r\n";
		header_survey += "SessionManager sm = new SessionManager(request);\r\n";
		header_survey += "QuestionManager qm = new QuestionManager(request);\r\n";
		header_survey += "%>";
		
		// Same two path properties as getExampleSkin; with skinEditor "basic", skinType "board"
		// and skinArea "list" the first try is RootPath + SkinPath +
		// "/default/board/basic/list.jsp".
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String skinPath = egovMessageSource.getMessage("Globals.SkinPath");
		
		String skinStr="";
		try {
			skinStr = FileUtils.readFileToString(new File(rootPath + skinPath + "/default/" + skinType + "/" + skinEditor + "/" + skinArea + ".jsp"), "UTF-8");
			skinStr = skinStr.replace(header, "");
			skinStr = skinStr.replace(header_survey, "");
		} catch(Exception e) {
			// fall back to the skin without an editor-specific folder
			skinStr = FileUtils.readFileToString(new File(rootPath + skinPath + "/default/" + skinType + "/" + skinArea + ".jsp"), "UTF-8");
			skinStr = skinStr.replace(header, "");
			skinStr = skinStr.replace(header_survey, "");
		}
		
		return skinStr;
	}
	/**
	 * Skin backup rows are listed and read directly; the three writes below each set modify_dt and
	 * restore_dt to now.
	 */
	public List<BoardSkinHistoryVO>  selectBoardSkinBackup(BoardSkinHistoryVO  vo) throws Exception {
		return boardDAO.selectBoardSkinBackup(vo);
	}
	
	public BoardSkinHistoryVO  getBoardSkinBackup(BoardSkinHistoryVO  vo) throws Exception {
		return boardDAO.getBoardSkinBackup(vo);
	}
	public void insertBoardSkinBackup(BoardSkinHistoryVO  vo) throws Exception {
		vo.setModify_dt(new Date());
		vo.setRestore_dt(new Date());		
		boardDAO.insertBoardSkinBackup(vo);
	}
	
	/**
	 * initBoardSkinBackup runs a different DAO statement from insertBoardSkinBackup but stamps the
	 * same two dates.
	 */
	public void initBoardSkinBackup(BoardSkinHistoryVO  vo) throws Exception {
		vo.setModify_dt(new Date());
		vo.setRestore_dt(new Date());		
		boardDAO.initBoardSkinBackup(vo);
	}	
	
	
	public void updateBoardSkinBackup(BoardSkinHistoryVO  vo) throws Exception {
		vo.setModify_dt(new Date());
		vo.setRestore_dt(new Date());		
		boardDAO.updateBoardSkinBackup(vo);
	}
	
	/**
	 * Builds the main search condition into whereStr as raw SQL text. With searchType set, the
	 * keyword is split on spaces and each word becomes a LIKE clause on that one column, joined by
	 * operation, or the first two words become a BETWEEN. With searchType empty, searchTypeAll
	 * lists columns and the whole keyword is matched against each, joined by operationAll. Columns
	 * are checked through selectFieldValidator, and the VO is changed in place and returned.
	 */
	private BoardSearchVO initWhereStr( BoardSearchVO boardSearchVO ) throws Exception {
		
		// operation joins the words of one keyword; operationAll joins the columns of
		// searchTypeAll.
		String operation =  boardSearchVO.getSearchOperation(); 
		String operationAll =  boardSearchVO.getSearchOperationAll(); 
				
		// A null or blank operation defaults to OR.
		if ( operation == null || "".equals( operation.replace(" ","") )) {
			operation = "OR";
		}
		// Spaces are ignored only for the check, so " AND" passes and is kept with its space,
		// while lowercase "and" or any other word becomes OR, since equals is case-sensitive.
		if ( !(operation.replace(" ","").equals( "AND" ) || operation.replace(" ","").equals( "OR" ) || operation.replace(" ","").equals( "BETWEEN" ) )) {
			operation = "OR";
		}	
		
		
		// operationAll allows only AND or OR, with AND as the default; BETWEEN is not accepted
		// here.
		if ( operationAll == null || "".equals( operationAll.replace(" ","") )) {
			operationAll = "AND";
		}
		if ( !(operationAll.replace(" ","").equals( "AND" ) || operationAll.replace(" ","").equals( "OR" ) )) {
			operationAll = "AND";
		}
		
		// When both searchType and searchTypeAll are empty, whereStr is not written at all, so it
		// keeps whatever value the VO already had.
		if ( boardSearchVO.getSearchType() == null || boardSearchVO.getSearchType().equals("") ) {
			if( boardSearchVO.getSearchTypeAll() == null || boardSearchVO.getSearchTypeAll().equals("") ) {
			}else{
				String whereStr = "";
				
				// Comma-separated column list: "title,content" gives two columns, and because
				// String.split drops trailing empty strings, "title," gives one.
				String[] searchTypeAlls = boardSearchVO.getSearchTypeAll().split(",");
				
				System.out.println (">>>>>>>>>>>>>>>>"+ boardSearchVO.getSearchTypeAll() + ">>>>>>>>>" + searchTypeAlls.length);
				
				for( int i = 0 ; i < searchTypeAlls.length;i++ ) {
					// Empty entries, such as the middle of "title,,content", are skipped before
					// any connector is added.
					if( searchTypeAlls[i] != null && !searchTypeAlls[i].equals("") ) {
						// The connector goes before every clause after the first, including
						// clauses that turn out to be 1=0.
						if ( !whereStr.equals( "" ) ) {
							whereStr += " " + operationAll + " ";
						}
						// A column the validator does not return exactly once gets " 1=0 ", which
						// no row satisfies: under AND it makes the whole condition false, under OR
						// it only drops that column.
						if ( selectFieldValidator( boardSearchVO.getBoardId(), searchTypeAlls[i] ).size() != 1 ) {
							whereStr += " 1=0 ";
							continue;
						}
						// The clause is appended with placeholders, then the placeholders are
						// replaced across the whole string; earlier clauses are already filled in,
						// so only the new one changes. The keyword is used whole, not split:
						// keyword it's on title and content with AND gives, spacing aside,
						// LOWER(title) LIKE LOWER('%it''s%') AND LOWER(content) LIKE
						// LOWER('%it''s%').
						whereStr += " LOWER(#searchType#) LIKE LOWER('%#searchKeyword#%') ";
						whereStr = whereStr.replace( "#searchType#", searchTypeAlls[i] );
						// searchKeyword must be non-null once any column validates; a null keyword
						// throws NullPointerException here.
						whereStr = whereStr.replace( "#searchKeyword#", boardSearchVO.getSearchKeyword().replace( "'", "''" ) );
					}
				}
				
				// Written even when every entry was empty, in which case whereStr becomes "".
				boardSearchVO.setWhereStr( whereStr ); 				
			}
		}else{
			// Single-column branch named by searchType. The keyword is split on single spaces, so
			// "red blue" gives two words, and two spaces in a row give an empty word whose clause
			// becomes LIKE '%%'. searchKeyword must be non-null here.
			String whereStr = "";
			// quotes are doubled because the keywords end up inside SQL string literals
			String[] keywordArray = boardSearchVO.getSearchKeyword().replace( "'", "''" ).split(" ");
			List<BoardExtensionVO> extensionList = selectFieldValidator( boardSearchVO.getBoardId(), boardSearchVO.getSearchType() );
			
			// Exactly one validator row is required; zero or several rows skip building and store
			// "1=0" at the end.
			if ( extensionList.size() == 1 ) {
				BoardExtensionVO extensionVO = extensionList.get(0);
				// A returned row with a non-blank boardId sends the search to the extension-value
				// form, matching B.EXTENSION_KEY and B.EXTENSION_VALUE; a null or blank boardId
				// uses searchType directly as a column name.
				if ( extensionVO.getBoardId() != null && !"".equals( extensionVO.getBoardId().replace( " ", "" ) ) ) {
					// extensionKey on the VO is shared state: initWhereStr1 to initWhereStr10
					// write the same property, so after the whole chain it holds the last
					// extension search type that validated.
					boardSearchVO.setExtensionKey( boardSearchVO.getSearchType() );
					// Not BETWEEN: one parenthesised clause per word. With key k, words red blue
					// and OR the result is ( B.EXTENSION_KEY = 'k' AND LOWER(B.EXTENSION_VALUE)
					// LIKE LOWER('%red%') ) OR the same clause with '%blue%'.
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += "( B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " LIKE LOWER('%#searchKeyword#%') )" ;							
							whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						// BETWEEN takes the first two words as lower and upper bound, compared as
						// lower-cased text, and ignores any further words.
						whereStr = "";
						whereStr += " B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							// With fewer than two words whereStr becomes null instead of keeping
							// the unfilled #KEY1# and #KEY2# placeholders.
							whereStr = null;
						}
					}
				} else {
					// Plain column form with the same joining rules: title with words red blue and
					// AND gives LOWER(title) LIKE LOWER('%red%') AND LOWER(title) LIKE
					// LOWER('%blue%').
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += " LOWER(#searchType#) " + " LIKE LOWER('%#searchKeyword#%') ";
							whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchType() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " LOWER(#searchType#) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchType() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				}
				// Stores the built text, which is null when the BETWEEN case had fewer than two
				// words.
				boardSearchVO.setWhereStr( whereStr ); 
			} else {
				// 1=0 keeps the SQL valid while matching nothing when the column does not
				// validate.
				boardSearchVO.setWhereStr( "1=0" );
			}
		}
		return boardSearchVO;
	}	
	
	
	
	
	/**
	 * Builds whereStrEtc1 from searchTypeEtc1, searchKeywordEtc1 and searchOperationEtc1 with the
	 * same rules as the single-column branch of initWhereStr; there is no comma-list form. An
	 * empty searchTypeEtc1 leaves whereStrEtc1 untouched, and a column that does not validate
	 * stores 1=0.
	 */
	private BoardSearchVO initWhereStr1( BoardSearchVO boardSearchVO ) throws Exception {
				
		// Operation defaults and checks match initWhereStr: blank or unknown becomes OR.
		String operation =  boardSearchVO.getSearchOperationEtc1(); 
		
		if ( operation == null || "".equals( operation.replace(" ","") )) {
			operation = "OR";
		}
		if ( !(operation.replace(" ","").equals( "AND" ) || operation.replace(" ","").equals( "OR" ) || operation.replace(" ","").equals( "BETWEEN" )  )) {
			operation = "OR";
		}
				
		
		// Nothing is written for an unused slot, so a VO reused across searches keeps its old
		// whereStrEtc1 until this type is set again.
		if ( boardSearchVO.getSearchTypeEtc1() == null || boardSearchVO.getSearchTypeEtc1().equals("") ) {
		}else{
			String whereStr = "";
			// searchKeywordEtc1 must be non-null whenever searchTypeEtc1 is set; quotes are
			// doubled before the split.
			String[] keywordArray = boardSearchVO.getSearchKeywordEtc1().replace( "'", "''" ).split(" ");
			List<BoardExtensionVO> extensionList = selectFieldValidator( boardSearchVO.getBoardId(), boardSearchVO.getSearchTypeEtc1() );
			
			if ( extensionList.size() == 1 ) {
				BoardExtensionVO extensionVO = extensionList.get(0);
				if ( extensionVO.getBoardId() != null && !"".equals( extensionVO.getBoardId().replace( " ", "" ) ) ) {
					// Overwrites the shared extensionKey, so when the main search and this slot
					// both use extension fields, the slot's key is the one left unless a later
					// slot replaces it.
					boardSearchVO.setExtensionKey( boardSearchVO.getSearchTypeEtc1() );
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += "( B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " LIKE LOWER('%#searchKeyword#%') )" ;							
							whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						// Example: extension key k with BETWEEN and keyword "10 20" gives
						// B.EXTENSION_KEY = 'k' AND LOWER(B.EXTENSION_VALUE) BETWEEN LOWER('10')
						// AND LOWER('20'), a text comparison, so "9" sorts after "10".
						whereStr += " B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				} else {
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += " LOWER(#searchType#) " + " LIKE LOWER('%#searchKeyword#%') ";
							whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc1() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " LOWER(#searchType#) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc1() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				}
				boardSearchVO.setWhereStrEtc1( whereStr ); 
			} else {
				boardSearchVO.setWhereStrEtc1( "1=0" );
			}
		}
		return boardSearchVO;
	}




	/**
	 * Slot 2 version of initWhereStr1, reading searchTypeEtc2, searchKeywordEtc2 and
	 * searchOperationEtc2 and writing only whereStrEtc2 besides the shared extensionKey.
	 */
	private BoardSearchVO initWhereStr2( BoardSearchVO boardSearchVO ) throws Exception {
				
		String operation =  boardSearchVO.getSearchOperationEtc2(); 
		
		if ( operation == null || "".equals( operation.replace(" ","") )) {
			operation = "OR";
		}
		if ( !(operation.replace(" ","").equals( "AND" ) || operation.replace(" ","").equals( "OR" ) || operation.replace(" ","").equals( "BETWEEN" )  )) {
			operation = "OR";
		}
					
		
		if ( boardSearchVO.getSearchTypeEtc2() == null || boardSearchVO.getSearchTypeEtc2().equals("") ) {
		}else{
			String whereStr = "";
			String[] keywordArray = boardSearchVO.getSearchKeywordEtc2().replace( "'", "''" ).split(" ");
			List<BoardExtensionVO> extensionList = selectFieldValidator( boardSearchVO.getBoardId(), boardSearchVO.getSearchTypeEtc2() );
			
			if ( extensionList.size() == 1 ) {
				BoardExtensionVO extensionVO = extensionList.get(0);
				if ( extensionVO.getBoardId() != null && !"".equals( extensionVO.getBoardId().replace( " ", "" ) ) ) {
					boardSearchVO.setExtensionKey( boardSearchVO.getSearchTypeEtc2() );
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += "( B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " LIKE LOWER('%#searchKeyword#%') )" ;							
							whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				} else {
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += " LOWER(#searchType#) " + " LIKE LOWER('%#searchKeyword#%') ";
							whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc2() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " LOWER(#searchType#) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc2() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							// A single bound such as keyword "10" under BETWEEN leaves
							// whereStrEtc2 null.
							whereStr = null;
						}
					}
				}
				boardSearchVO.setWhereStrEtc2( whereStr ); 
			} else {
				boardSearchVO.setWhereStrEtc2( "1=0" );
			}
		}
		return boardSearchVO;
	}





	/**
	 * Slot 3 version, built from the Etc3 fields into whereStrEtc3; it differs from slot 1 only in
	 * which getters and setter it uses.
	 */
	private BoardSearchVO initWhereStr3( BoardSearchVO boardSearchVO ) throws Exception {
				
		String operation =  boardSearchVO.getSearchOperationEtc3(); 
		
		if ( operation == null || "".equals( operation.replace(" ","") )) {
			operation = "OR";
		}
		if ( !(operation.replace(" ","").equals( "AND" ) || operation.replace(" ","").equals( "OR" ) || operation.replace(" ","").equals( "BETWEEN" )  )) {
			operation = "OR";
		}
			
		
		
		// An empty searchTypeEtc3 skips the slot even when searchKeywordEtc3 is set, so a keyword
		// alone never filters.
		if ( boardSearchVO.getSearchTypeEtc3() == null || boardSearchVO.getSearchTypeEtc3().equals("") ) {
		}else{
			String whereStr = "";
			String[] keywordArray = boardSearchVO.getSearchKeywordEtc3().replace( "'", "''" ).split(" ");
			List<BoardExtensionVO> extensionList = selectFieldValidator( boardSearchVO.getBoardId(), boardSearchVO.getSearchTypeEtc3() );
			
			if ( extensionList.size() == 1 ) {
				BoardExtensionVO extensionVO = extensionList.get(0);
				if ( extensionVO.getBoardId() != null && !"".equals( extensionVO.getBoardId().replace( " ", "" ) ) ) {
					boardSearchVO.setExtensionKey( boardSearchVO.getSearchTypeEtc3() );
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += "( B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " LIKE LOWER('%#searchKeyword#%') )" ;							
							whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				} else {
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += " LOWER(#searchType#) " + " LIKE LOWER('%#searchKeyword#%') ";
							whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc3() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " LOWER(#searchType#) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc3() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				}
				boardSearchVO.setWhereStrEtc3( whereStr ); 
			} else {
				boardSearchVO.setWhereStrEtc3( "1=0" );
			}
		}
		return boardSearchVO;
	}





	/**
	 * Slot 4 version, Etc4 fields into whereStrEtc4. With a validated plain column c, keyword "a b
	 * c" and AND it yields three LIKE clauses on c joined by AND.
	 */
	private BoardSearchVO initWhereStr4( BoardSearchVO boardSearchVO ) throws Exception {
				
		String operation =  boardSearchVO.getSearchOperationEtc4(); 
		
		if ( operation == null || "".equals( operation.replace(" ","") )) {
			operation = "OR";
		}
		if ( !(operation.replace(" ","").equals( "AND" ) || operation.replace(" ","").equals( "OR" ) || operation.replace(" ","").equals( "BETWEEN" )  )) {
			operation = "OR";
		}
			
		
		
		if ( boardSearchVO.getSearchTypeEtc4() == null || boardSearchVO.getSearchTypeEtc4().equals("") ) {
		}else{
			String whereStr = "";
			String[] keywordArray = boardSearchVO.getSearchKeywordEtc4().replace( "'", "''" ).split(" ");
			List<BoardExtensionVO> extensionList = selectFieldValidator( boardSearchVO.getBoardId(), boardSearchVO.getSearchTypeEtc4() );
			
			if ( extensionList.size() == 1 ) {
				BoardExtensionVO extensionVO = extensionList.get(0);
				if ( extensionVO.getBoardId() != null && !"".equals( extensionVO.getBoardId().replace( " ", "" ) ) ) {
					boardSearchVO.setExtensionKey( boardSearchVO.getSearchTypeEtc4() );
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += "( B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " LIKE LOWER('%#searchKeyword#%') )" ;							
							whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				} else {
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += " LOWER(#searchType#) " + " LIKE LOWER('%#searchKeyword#%') ";
							whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc4() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " LOWER(#searchType#) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc4() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				}
				boardSearchVO.setWhereStrEtc4( whereStr ); 
			} else {
				boardSearchVO.setWhereStrEtc4( "1=0" );
			}
		}
		return boardSearchVO;
	}





	/**
	 * Slot 5 version, Etc5 fields into whereStrEtc5; when the validator returns two rows the slot
	 * stores 1=0, just as when it returns none.
	 */
	private BoardSearchVO initWhereStr5( BoardSearchVO boardSearchVO ) throws Exception {
				
		String operation =  boardSearchVO.getSearchOperationEtc5(); 
		
		if ( operation == null || "".equals( operation.replace(" ","") )) {
			operation = "OR";
		}
		if ( !(operation.replace(" ","").equals( "AND" ) || operation.replace(" ","").equals( "OR" ) || operation.replace(" ","").equals( "BETWEEN" )  )) {
			operation = "OR";
		}
			
		
		
		if ( boardSearchVO.getSearchTypeEtc5() == null || boardSearchVO.getSearchTypeEtc5().equals("") ) {
		}else{
			String whereStr = "";
			String[] keywordArray = boardSearchVO.getSearchKeywordEtc5().replace( "'", "''" ).split(" ");
			List<BoardExtensionVO> extensionList = selectFieldValidator( boardSearchVO.getBoardId(), boardSearchVO.getSearchTypeEtc5() );
			
			if ( extensionList.size() == 1 ) {
				BoardExtensionVO extensionVO = extensionList.get(0);
				if ( extensionVO.getBoardId() != null && !"".equals( extensionVO.getBoardId().replace( " ", "" ) ) ) {
					boardSearchVO.setExtensionKey( boardSearchVO.getSearchTypeEtc5() );
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += "( B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " LIKE LOWER('%#searchKeyword#%') )" ;							
							whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				} else {
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += " LOWER(#searchType#) " + " LIKE LOWER('%#searchKeyword#%') ";
							whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc5() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " LOWER(#searchType#) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc5() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				}
				boardSearchVO.setWhereStrEtc5( whereStr ); 
			} else {
				boardSearchVO.setWhereStrEtc5( "1=0" );
			}
		}
		return boardSearchVO;
	}







	/**
	 * Slot 6 version, Etc6 fields into whereStrEtc6, with the same OR default and 1=0 result for a
	 * column that does not validate.
	 */
	private BoardSearchVO initWhereStr6( BoardSearchVO boardSearchVO ) throws Exception {
				
		String operation =  boardSearchVO.getSearchOperationEtc6(); 
		
		if ( operation == null || "".equals( operation.replace(" ","") )) {
			operation = "OR";
		}
		if ( !(operation.replace(" ","").equals( "AND" ) || operation.replace(" ","").equals( "OR" ) || operation.replace(" ","").equals( "BETWEEN" )  )) {
			operation = "OR";
		}
			
		
		
		if ( boardSearchVO.getSearchTypeEtc6() == null || boardSearchVO.getSearchTypeEtc6().equals("") ) {
		}else{
			String whereStr = "";
			String[] keywordArray = boardSearchVO.getSearchKeywordEtc6().replace( "'", "''" ).split(" ");
			List<BoardExtensionVO> extensionList = selectFieldValidator( boardSearchVO.getBoardId(), boardSearchVO.getSearchTypeEtc6() );
			
			if ( extensionList.size() == 1 ) {
				BoardExtensionVO extensionVO = extensionList.get(0);
				if ( extensionVO.getBoardId() != null && !"".equals( extensionVO.getBoardId().replace( " ", "" ) ) ) {
					boardSearchVO.setExtensionKey( boardSearchVO.getSearchTypeEtc6() );
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += "( B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " LIKE LOWER('%#searchKeyword#%') )" ;							
							whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				} else {
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += " LOWER(#searchType#) " + " LIKE LOWER('%#searchKeyword#%') ";
							whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc6() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " LOWER(#searchType#) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc6() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				}
				boardSearchVO.setWhereStrEtc6( whereStr ); 
			} else {
				boardSearchVO.setWhereStrEtc6( "1=0" );
			}
		}
		return boardSearchVO;
	}







	/**
	 * Slot 7 version, Etc7 fields into whereStrEtc7; quotes in searchKeywordEtc7 are doubled, so
	 * it's is written as it''s inside the literal.
	 */
	private BoardSearchVO initWhereStr7( BoardSearchVO boardSearchVO ) throws Exception {
				
		String operation =  boardSearchVO.getSearchOperationEtc7(); 
		
		if ( operation == null || "".equals( operation.replace(" ","") )) {
			operation = "OR";
		}
		if ( !(operation.replace(" ","").equals( "AND" ) || operation.replace(" ","").equals( "OR" ) || operation.replace(" ","").equals( "BETWEEN" )  )) {
			operation = "OR";
		}
			
		
		
		if ( boardSearchVO.getSearchTypeEtc7() == null || boardSearchVO.getSearchTypeEtc7().equals("") ) {
		}else{
			String whereStr = "";
			String[] keywordArray = boardSearchVO.getSearchKeywordEtc7().replace( "'", "''" ).split(" ");
			List<BoardExtensionVO> extensionList = selectFieldValidator( boardSearchVO.getBoardId(), boardSearchVO.getSearchTypeEtc7() );
			
			if ( extensionList.size() == 1 ) {
				BoardExtensionVO extensionVO = extensionList.get(0);
				if ( extensionVO.getBoardId() != null && !"".equals( extensionVO.getBoardId().replace( " ", "" ) ) ) {
					boardSearchVO.setExtensionKey( boardSearchVO.getSearchTypeEtc7() );
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += "( B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " LIKE LOWER('%#searchKeyword#%') )" ;							
							whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				} else {
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += " LOWER(#searchType#) " + " LIKE LOWER('%#searchKeyword#%') ";
							whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc7() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " LOWER(#searchType#) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc7() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				}
				boardSearchVO.setWhereStrEtc7( whereStr ); 
			} else {
				boardSearchVO.setWhereStrEtc7( "1=0" );
			}
		}
		return boardSearchVO;
	}







	/**
	 * Slot 8 version, Etc8 fields into whereStrEtc8; like every slot it runs its own
	 * selectFieldValidator query, so a fully used search costs up to eleven validator lookups.
	 */
	private BoardSearchVO initWhereStr8( BoardSearchVO boardSearchVO ) throws Exception {
				
		String operation =  boardSearchVO.getSearchOperationEtc8(); 
		
		if ( operation == null || "".equals( operation.replace(" ","") )) {
			operation = "OR";
		}
		if ( !(operation.replace(" ","").equals( "AND" ) || operation.replace(" ","").equals( "OR" ) || operation.replace(" ","").equals( "BETWEEN" )  )) {
			operation = "OR";
		}
			
		
		
		if ( boardSearchVO.getSearchTypeEtc8() == null || boardSearchVO.getSearchTypeEtc8().equals("") ) {
		}else{
			String whereStr = "";
			String[] keywordArray = boardSearchVO.getSearchKeywordEtc8().replace( "'", "''" ).split(" ");
			List<BoardExtensionVO> extensionList = selectFieldValidator( boardSearchVO.getBoardId(), boardSearchVO.getSearchTypeEtc8() );
			
			if ( extensionList.size() == 1 ) {
				BoardExtensionVO extensionVO = extensionList.get(0);
				if ( extensionVO.getBoardId() != null && !"".equals( extensionVO.getBoardId().replace( " ", "" ) ) ) {
					boardSearchVO.setExtensionKey( boardSearchVO.getSearchTypeEtc8() );
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += "( B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " LIKE LOWER('%#searchKeyword#%') )" ;							
							whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				} else {
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += " LOWER(#searchType#) " + " LIKE LOWER('%#searchKeyword#%') ";
							whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc8() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " LOWER(#searchType#) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc8() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				}
				boardSearchVO.setWhereStrEtc8( whereStr ); 
			} else {
				boardSearchVO.setWhereStrEtc8( "1=0" );
			}
		}
		return boardSearchVO;
	}







	/**
	 * Slot 9 version, Etc9 fields into whereStrEtc9, writing the shared extensionKey when its
	 * column is an extension field.
	 */
	private BoardSearchVO initWhereStr9( BoardSearchVO boardSearchVO ) throws Exception {
				
		String operation =  boardSearchVO.getSearchOperationEtc9(); 
		
		if ( operation == null || "".equals( operation.replace(" ","") )) {
			operation = "OR";
		}
		if ( !(operation.replace(" ","").equals( "AND" ) || operation.replace(" ","").equals( "OR" ) || operation.replace(" ","").equals( "BETWEEN" )  )) {
			operation = "OR";
		}
			
		
		
		if ( boardSearchVO.getSearchTypeEtc9() == null || boardSearchVO.getSearchTypeEtc9().equals("") ) {
		}else{
			String whereStr = "";
			String[] keywordArray = boardSearchVO.getSearchKeywordEtc9().replace( "'", "''" ).split(" ");
			List<BoardExtensionVO> extensionList = selectFieldValidator( boardSearchVO.getBoardId(), boardSearchVO.getSearchTypeEtc9() );
			
			if ( extensionList.size() == 1 ) {
				BoardExtensionVO extensionVO = extensionList.get(0);
				if ( extensionVO.getBoardId() != null && !"".equals( extensionVO.getBoardId().replace( " ", "" ) ) ) {
					boardSearchVO.setExtensionKey( boardSearchVO.getSearchTypeEtc9() );
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += "( B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " LIKE LOWER('%#searchKeyword#%') )" ;							
							whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				} else {
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += " LOWER(#searchType#) " + " LIKE LOWER('%#searchKeyword#%') ";
							whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc9() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " LOWER(#searchType#) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc9() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				}
				boardSearchVO.setWhereStrEtc9( whereStr ); 
			} else {
				boardSearchVO.setWhereStrEtc9( "1=0" );
			}
		}
		return boardSearchVO;
	}







	/**
	 * Slot 10 version, Etc10 fields into whereStrEtc10, the last builder in the chains run by the
	 * data and schedule list methods.
	 */
	private BoardSearchVO initWhereStr10( BoardSearchVO boardSearchVO ) throws Exception {
				
		String operation =  boardSearchVO.getSearchOperationEtc10(); 
		
		if ( operation == null || "".equals( operation.replace(" ","") )) {
			operation = "OR";
		}
		if ( !(operation.replace(" ","").equals( "AND" ) || operation.replace(" ","").equals( "OR" ) || operation.replace(" ","").equals( "BETWEEN" )  )) {
			operation = "OR";
		}
			
		
		
		if ( boardSearchVO.getSearchTypeEtc10() == null || boardSearchVO.getSearchTypeEtc10().equals("") ) {
		}else{
			String whereStr = "";
			String[] keywordArray = boardSearchVO.getSearchKeywordEtc10().replace( "'", "''" ).split(" ");
			List<BoardExtensionVO> extensionList = selectFieldValidator( boardSearchVO.getBoardId(), boardSearchVO.getSearchTypeEtc10() );
			
			if ( extensionList.size() == 1 ) {
				BoardExtensionVO extensionVO = extensionList.get(0);
				if ( extensionVO.getBoardId() != null && !"".equals( extensionVO.getBoardId().replace( " ", "" ) ) ) {
					boardSearchVO.setExtensionKey( boardSearchVO.getSearchTypeEtc10() );
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += "( B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " LIKE LOWER('%#searchKeyword#%') )" ;							
							whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " B.EXTENSION_KEY = '#extensionKey#' AND LOWER(B.EXTENSION_VALUE) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#extensionKey#", boardSearchVO.getExtensionKey() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				} else {
					if ( !operation.equals( "BETWEEN" ) ) {
						for ( int i = 0; i < keywordArray.length; i++ ) {
							if ( !whereStr.equals( "" ) ) {
								whereStr += " "+operation+" ";
							}
							whereStr += " LOWER(#searchType#) " + " LIKE LOWER('%#searchKeyword#%') ";
							whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc10() );
							whereStr = whereStr.replace( "#searchKeyword#", keywordArray[i] );
						}
					} else {
						whereStr = "";
						whereStr += " LOWER(#searchType#) " + " BETWEEN LOWER('#KEY1#') AND LOWER('#KEY2#') " ;
						whereStr = whereStr.replace( "#searchType#", boardSearchVO.getSearchTypeEtc10() );
						if ( keywordArray.length >= 2 ) {
							whereStr = whereStr.replace( "#KEY1#", keywordArray[0] );
							whereStr = whereStr.replace( "#KEY2#", keywordArray[1] );
						}else{
							whereStr = null;
						}
					}
				}
				boardSearchVO.setWhereStrEtc10( whereStr ); 
			} else {
				boardSearchVO.setWhereStrEtc10( "1=0" );
			}
		}
		return boardSearchVO;
	}


	

	/**
	 * Count for a post search. Order matters: initWhereStr builds whereStr, boardSearchFilter may
	 * then strip it, and only afterwards slots 1 to 10 fill their own fragments, which the filter
	 * never touches. The VO is changed in place, so passing the same VO next to
	 * selectBoardDataList rebuilds the same fragments from the same search fields.
	 */
	public int selectBoardDataListTotal(BoardSearchVO vo) throws Exception {
		vo = initWhereStr( vo );
		vo = boardSearchFilter(vo);
		vo = initWhereStr1( vo );
		vo = initWhereStr2( vo );
		vo = initWhereStr3( vo );
		vo = initWhereStr4( vo );
		vo = initWhereStr5( vo );
		vo = initWhereStr6( vo );
		vo = initWhereStr7( vo );
		vo = initWhereStr8( vo );
		vo = initWhereStr9( vo );
		vo = initWhereStr10( vo );
				
		// The six configuration values travel to the DAO on the same VO as the search fragments
		// and are read from egovMessageSource on each call.
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
		
		return boardDAO.selectBoardDataListTotal(vo);
	}		

	/**
	 * Same build steps as selectBoardDataListTotal, so the count and the list receive identical
	 * fragments and configuration values.
	 */
	public List<BoardDataVO> selectBoardDataList(BoardSearchVO vo) throws Exception {		
		vo = initWhereStr( vo );
		vo = boardSearchFilter(vo);
		vo = initWhereStr1( vo );
		vo = initWhereStr2( vo );
		vo = initWhereStr3( vo );
		vo = initWhereStr4( vo );
		vo = initWhereStr5( vo );
		vo = initWhereStr6( vo );
		vo = initWhereStr7( vo );
		vo = initWhereStr8( vo );
		vo = initWhereStr9( vo );
		vo = initWhereStr10( vo );		

		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
		
		return boardDAO.selectBoardDataList(vo);
	}
	
    /**
     * Optional rewrite of the main whereStr only. When the property
     * Globals.boardSearchFilter.Performance.is is exactly "true", it trims whereStr and removes
     * every "LOWER(" and every ")": " LOWER(title)  LIKE LOWER('%abc%') " becomes "title  LIKE
     * '%abc%'". Any other value, a missing property or a lookup exception leaves the VO as it is,
     * and a null VO is returned unchanged.
     */
    public BoardSearchVO boardSearchFilter( BoardSearchVO vo )
    {
        String performanceis = "false";
        try
        {
            // The property is read twice; a null result becomes "" and a thrown exception becomes
            // "false", and both leave whereStr unchanged.
            performanceis = egovMessageSource.getMessage("Globals.boardSearchFilter.Performance.is") == null ? "" : egovMessageSource.getMessage("Globals.boardSearchFilter.Performance.is");
        }
        catch ( Exception e )
        {
            performanceis = "false";
        }
        
        try
        {
            if ( performanceis == null || performanceis.equals( "" ) )
            {
                
            }
            else
            { 
                if ( performanceis.equals( "true" ) )
                {
                    if(vo != null)
                    {
                        if(    vo.getWhereStr() != null && !vo.getWhereStr().equals( "" )  ) 
                        {
                            // Skipped when no LOWER is present, so an already rewritten fragment
                            // or the literal 1=0 is left alone.
                            if(vo.getWhereStr().indexOf( "LOWER" ) > -1)
                            {
                                vo.setWhereStr( vo.getWhereStr().trim().replaceAll("LOWER[(]", "").replaceAll("[)]", "")   );
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Exceptions in the rewrite are printed and swallowed; the VO comes back in whatever
            // state it reached.
            e.printStackTrace();
        }
        return vo;
    }
	
	/**
	 * The notice list uses the VO's own filters as given; no WHERE fragments are built here, only
	 * the six configuration values are set.
	 */
	public List<BoardDataVO> selectBoardNoticeDataList(BoardSearchVO vo) throws Exception {		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
		
		return boardDAO.selectBoardNoticeDataList(vo);
	}	
	
	/**
	 * Same preparation as the notice list, for the stand-by list.
	 */
	public List<BoardDataVO> selectStandByDataList(BoardSearchVO vo) throws Exception {		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
		
		return boardDAO.selectStandByDataList(vo);
	}	

	/**
	 * Sets four of the six values: IsKsign and IsPrivacyDB are not copied here, unlike the list
	 * methods.
	 */
	public BoardDataVO getBoardData(BoardDataVO vo) throws Exception {		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
		
		return boardDAO.getBoardData(vo);
	}

	/**
	 * Index lookup on a BoardVO, with no configuration values.
	 */
	public int getBoardDataIdx(BoardVO vo) throws Exception {		
		return boardDAO.getBoardDataIdx(vo);
	}
		
	/**
	 * Passes the VO with the six configuration values to the DAO and returns its int result
	 * unchanged; how a match is judged is up to the DAO statement.
	 */
	public int passwordValidate(BoardSearchVO vo) throws Exception {		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
		return boardDAO.passwordValidate(vo);
	}
	
	
	/**
	 * A register_dt already on the VO is kept, so a caller can insert a post with an earlier date;
	 * only a null one is replaced by now, while modify_dt is always set to now. Like getBoardData,
	 * only four configuration values are copied.
	 */
	public void insertBoardData(BoardDataVO vo) throws Exception {		
		if(vo.getRegister_dt() == null)
		{
			vo.setRegister_dt(new Date());
		}
		vo.setModify_dt(new Date());
		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
	
		boardDAO.insertBoardData(vo);
	}
	
	
	/**
	 * Stamps modify_dt and copies IsAnother, IsEchelon and the two damo values; register_dt is
	 * left as the caller supplied it.
	 */
	public void updateBoardData(BoardDataVO vo) throws Exception {		
		vo.setModify_dt(new Date());
		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		egovMessageSource.getMessage("constant.IS_KSIGN");
		egovMessageSource.getMessage("constant.IS_PrivacyDB");
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
		
		
		
		boardDAO.updateBoardData(vo);
	}
	
	
	/**
	 * The delete and the three status updates below copy all six configuration values before their
	 * DAO statement and touch no dates.
	 */
	public void deleteBoardData(BoardDataVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
		
		boardDAO.deleteBoardData(vo);
	}

	public void updateBoardDataStatus(BoardDataVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		boardDAO.updateBoardDataStatus(vo);
	}
	
	public void updateBoardDataAnswerStatus(BoardDataVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		boardDAO.updateBoardDataAnswerStatus(vo);
	}
	
	public void updateBoardDataReplyNotice(BoardDataVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		boardDAO.updateBoardDataReplyNotice(vo);
	}
	
	/**
	 * Extension data count, insert and update take no configuration values or dates.
	 */
	public int selectBoardExtensionDataCount(BoardExtensionDataVO vo) throws Exception  {
		return boardDAO.selectBoardExtensionDataCount(vo);
	}
	
	public void insertExtensionData(BoardExtensionDataVO vo) throws Exception {
		boardDAO.insertExtensionData(vo);
	}
	
	public void updateExtensionData(BoardExtensionDataVO vo) throws Exception {
		boardDAO.updateExtensionData(vo);
	}

	/**
	 * Loads the extension values of one post, with the six configuration values set.
	 */
	public List<BoardExtensionDataVO> selectBoardExtensionDataList(BoardDataVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.selectBoardExtensionDataList( vo );
	}
	
	/**
	 * Sets register_dt as well as modify_dt to now before the DAO call.
	 */
	public void updateDataReplyOrder(BoardDataVO vo) throws Exception {
		vo.setRegister_dt(new Date());
		vo.setModify_dt(new Date());
		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		boardDAO.updateDataReplyOrder(vo);
	}
	
	/**
	 * View count and star point updates carry the six configuration values but no dates.
	 */
	public void updateDataViewCount(BoardDataVO vo) throws Exception {
		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		boardDAO.updateDataViewCount(vo);
	}
	
	public void updateDataStarPoint(BoardDataVO vo) throws Exception {
		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		boardDAO.updateDataStarPoint(vo);
	}
	
	/**
	 * Replaces the date part of a post's register_dt and keeps its time of day: the post is loaded
	 * by dataSid, the given string is joined with the old time formatted by " HH:mm:ss", parsed
	 * and written back. Errors are not thrown; the method returns "SUCCESS" or "ERROR : " followed
	 * by the exception text.
	 */
	public String updateDataRegisterDt(long dataSid, String register_dt) {
		try
		{
			BoardDataVO vo = new BoardDataVO();
			vo.setDataSid( dataSid );
			// If the DAO returns null for this dataSid, the next line's NullPointerException ends
			// up as "ERROR : java.lang.NullPointerException".
			vo = boardDAO.getBoardData(vo);
			// The joined text goes through Timestamp.valueOf, which accepts only yyyy-[m]m-[d]d
			// hh:mm:ss[.f...], so register_dt must be a yyyy-MM-dd date; anything else throws
			// IllegalArgumentException, which the catch turns into an ERROR string.
			vo.setRegister_dt( Timestamp.valueOf( 	register_dt + EgovDateUtil.getDate( vo.getRegister_dt(), " HH:mm:ss")  )  );
			vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
			vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
			vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
			vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
			vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
			vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
			boardDAO.updateDataRegisterDt(vo);
			return "SUCCESS";
		} catch (Exception e)
		{
			return "ERROR : " + e;
		}
	}
	
	/**
	 * Attachment list per post with the six values set; the single-file lookups and writes below
	 * take a BoardFileVO and no configuration.
	 */
	public List<BoardFileVO> selectBoardFile(BoardDataVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.selectBoardFile(vo);
	}
	
	public BoardFileVO getBoardFile(BoardFileVO vo) throws Exception {
		return boardDAO.getBoardFile(vo);
	}
	
	
	/**
	 * Only register_dt is stamped on a new file row.
	 */
	public void insertBoardFile(BoardFileVO vo) throws Exception {
	
		vo.setRegister_dt(new Date());
		boardDAO.insertBoardFile(vo);
	}
	
	public void updateBoardFile(BoardFileVO vo) throws Exception {
		boardDAO.updateBoardFile(vo);
	}
	
	/**
	 * Called by insertFileId to store the converted document id on the file row.
	 */
	public void updateBoardFileId(BoardFileVO vo) throws Exception {
		boardDAO.updateBoardFileId(vo);
	}
	
	
	
	public void deleteBoardFile(BoardFileVO vo) throws Exception {
		
		boardDAO.deleteBoardFile(vo);
	}
	
	/**
	 * Changes the delete status of a post's files, keyed by the BoardDataVO, with the six values
	 * set.
	 */
	public void updateFileDeleteStatus(BoardDataVO vo) throws Exception {
		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		boardDAO.updateFileDeleteStatus(vo);
	}
	
	
	/**
	 * Returns the post content as a String straight from the DAO.
	 */
	public String getDataContent(BoardDataVO vo) throws Exception
	{
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.getDataContent(vo);
	}
	/**
	 * Reply count, original-post list and reply list share the same six-value preparation.
	 */
	public int selectBoardDataReplyCount(BoardDataVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.selectBoardDataReplyCount(vo);
	}
	
	public List<BoardDataVO> selectBoardDataOriginal(BoardDataVO vo) throws Exception
	{
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.selectBoardDataOriginal(vo);
	}
	
	public List<BoardDataVO> selectBoardDataReplyList(BoardDataVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.selectBoardDataReplyList( vo );
	}
	
	
	/**
	 * The comment index, count and list take a BoardSearchVO with the six values set.
	 */
	public int getBoardCommentIdx(BoardSearchVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.getBoardCommentIdx(vo);
	}
	
	public int selectCommentCount(BoardSearchVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.selectCommentCount(vo);
	}
	
	public List<CommentVO> selectCommentList(BoardSearchVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.selectCommentList(vo);
	}
		
	/**
	 * Single-comment reads and writes use no configuration values; only insertComment stamps a
	 * date, register_dt.
	 */
	public CommentVO getComment(CommentVO vo) throws Exception {		
		return boardDAO.getComment(vo);
	}
	
	public void updateCommentReplyOrder(CommentVO vo) throws Exception {
		boardDAO.updateCommentReplyOrder(vo);
	}
	
	public void insertComment(CommentVO vo) throws Exception {
		vo.setRegister_dt(new Date());
		
		boardDAO.insertComment(vo);
	}
	
	public void deleteComment(CommentVO vo) throws Exception {
		
		boardDAO.deleteComment(vo);
	}
	
	/**
	 * The star point read takes the same six values as the comment queries.
	 */
	public int getStarPoint(BoardSearchVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.getStarPoint(vo);
	}
	
	/**
	 * Action records: counts, lists and single lookups delegate directly.
	 */
	public int selectBoardActionTotal(BoardActionVO vo) throws Exception {
		return boardDAO.selectBoardActionTotal(vo);
	}	
	
	public int selectBoardActionCount(BoardActionVO vo) throws Exception {
		return boardDAO.selectBoardActionCount(vo);
	}	
	
	public List<BoardActionVO> selectBoardActionList(BoardActionVO vo) throws Exception {
		return boardDAO.selectBoardActionList(vo);
	}	

	public List<BoardActionVO> selectBoardActionListAll(BoardActionVO vo) throws Exception {
		return boardDAO.selectBoardActionListAll(vo);
	}	
	
	public BoardActionVO getBoardAction(BoardActionVO vo) throws Exception {
		return boardDAO.getBoardAction(vo);
	}	
	
	public void insertBoardAction(BoardActionVO vo) throws Exception {
		vo.setRegister_dt(new Date());
		vo.setModify_dt(new Date());
		boardDAO.insertBoardAction(vo);
	}	
	
	/**
	 * updateBoardAction resets register_dt to now as well as modify_dt, the same as
	 * insertBoardAction.
	 */
	public void updateBoardAction(BoardActionVO vo) throws Exception {
		vo.setRegister_dt(new Date());
		vo.setModify_dt(new Date());
		boardDAO.updateBoardAction(vo);
	}	
	
	public void deleteBoardAction(BoardActionVO vo) throws Exception {
		boardDAO.deleteBoardAction(vo);
	}	
	
	public int selectBoardHistoryListTotal(BoardHistoryVO vo) throws Exception
	{
		return boardDAO.selectBoardHistoryListTotal(vo);
	}
	
	public List<BoardHistoryVO> selectBoardHistoryList(BoardHistoryVO vo) throws Exception
	{
		return boardDAO.selectBoardHistoryList(vo);
	}
	
	/**
	 * Builds a history row from the eleven arguments and stamps register_dt with now. writeID and
	 * WriteName go to setWrtieId and setWrtieName, and logId is passed through, not generated
	 * here.
	 */
	public void insertBoardHistory(long logId, String boardId, long boardSid, long dataSid, String actionType, String dataTitle, String userId, String userName,
			String userIp, String writeID, String WriteName) throws Exception {
		BoardHistoryVO vo  = new BoardHistoryVO();
		vo.setLogId( logId );
		vo.setBoardId( boardId );
		vo.setBoardSid( boardSid );
		vo.setDataSid( dataSid );
		vo.setActionType( actionType );
		vo.setDataTitle( dataTitle );
		vo.setWrtieId( writeID );
		vo.setWrtieName( WriteName );
		vo.setUserId( userId );
		vo.setUserIp( userIp );
		vo.setUserName(userName);
		vo.setRegister_dt(new Date());
		boardDAO.insertBoardHistory( vo );
	}	
	
	/**
	 * Counts downloads of one file of one post; this overload leaves isToday at the VO's default.
	 */
	public int selectDownloadHistoryTotal(String boardId, long dataSid, long fileSid) throws Exception {
		DownloadHistoryVO vo = new DownloadHistoryVO();
		vo.setBoardId( boardId );		
		vo.setDataSid( dataSid );		
		vo.setFileSid( fileSid );		
		return boardDAO.selectDownloadHistoryTotal(vo);	
	}
	
	/**
	 * Same count with isToday taken from isNow, so the DAO can narrow it as its statement defines.
	 */
	public int selectDownloadHistoryTotal(String boardId, long dataSid, long fileSid, boolean isNow) throws Exception {
		DownloadHistoryVO vo = new DownloadHistoryVO();
		vo.setBoardId( boardId );		
		vo.setDataSid( dataSid );		
		vo.setFileSid( fileSid );		
		vo.setIsToday( isNow );	
		return boardDAO.selectDownloadHistoryTotal(vo);
	}
	
	/**
	 * Copies a post into the backup store with the six values set and no dates stamped.
	 */
	public void insertBoardDataBackup( BoardDataVO vo ) throws Exception {
		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		boardDAO.insertBoardDataBackup( vo );
	}
	
	public int selectBoardDataBackupTotal(BoardVO vo) throws Exception {
		return boardDAO.selectBoardDataBackupTotal(vo);
	}
	
	public int selectBackupHistoryTotal( BoardDataVO vo ) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.selectBackupHistoryTotal( vo );
	}
	
	public List<BoardDataVO> selectBoardDataBackupList(BoardVO vo) throws Exception {
		return boardDAO.selectBoardDataBackupList(vo);
	}
	public List<BoardDataVO> selectBackupHistoryList(BoardDataVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.selectBackupHistoryList(vo);
	}
	
	public BoardDataVO getBoardDataBak( BoardDataVO vo ) throws Exception {		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.getBoardDataBak( vo );		
	}
	
	/**
	 * Stamps restore_dt with now before the restore statement.
	 */
	public void restoreBoardDataBak(BoardVO vo ) throws Exception
	{
		vo.setRestore_dt(new Date());
		boardDAO.restoreBoardDataBak( vo );
	}
	
	public List<BoardDataVO> getBoardDataBakList(BoardVO vo ) throws Exception
	{
		return boardDAO.getBoardDataBakList( vo );		
	}
	
	public void deleteBoardDataBak(BoardVO vo ) throws Exception
	{
		boardDAO.deleteBoardDataBak( vo );
	}

	/**
	 * Manager-side count and list of posts take a plain BoardVO and no configuration values.
	 */
	public int selectBoardDataManagerTotal(BoardVO vo) throws Exception { return boardDAO.selectBoardDataManagerTotal( vo); }
	
	public List<BoardDataVO> selectBoardDataManagerList(BoardVO vo) throws Exception {
		return boardDAO.selectBoardDataManagerList(vo);
	}
	
	public int selectBoardDataManagerStandbyListCnt(BoardVO vo) throws Exception {
		return boardDAO.selectBoardDataManagerStandbyListCnt(vo);
	}
	
	public List<BoardDataVO> selectBoardDataManagerStandbyList(BoardVO vo) throws Exception {
		
		return boardDAO.selectBoardDataManagerStandbyList(vo);
	}

	/**
	 * The four manager deletes each run their own statement for posts, files, extension values and
	 * comments; none calls another, so a caller clearing all of them makes four calls.
	 */
	public void deleteDataListManager(BoardVO vo) throws Exception {		
		
		boardDAO.deleteDataListManager(vo);
	}
	public void deleteDataFileManager(BoardVO vo) throws Exception {	
		
		boardDAO.deleteDataFileManager(vo);
	}
	public void deleteDataExtManager(BoardVO vo) throws Exception {	
		
		boardDAO.deleteDataExtManager(vo);
	}
	public void deleteDataCommentManager(BoardVO vo) throws Exception {	
		
		boardDAO.deleteDataCommentManager(vo);
	}

	public List<BoardFileVO> getMultiFileList(BoardVO vo) throws Exception 
	{
		return boardDAO.getMultiFileList(vo);
	}

	/**
	 * All comments of a post, with the six values set.
	 */
	public List<CommentVO> selectCommentListAll(BoardDataVO vo) throws Exception {
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		return boardDAO.selectCommentListAll(vo);
	}
	
	public List<BoardReplyVO> selectBoardReplyOfficeList(BoardReplyVO vo) throws Exception {		
		return boardDAO.selectBoardReplyOfficeList(vo);
	}
	
	/**
	 * Reply office rows: only the insert stamps a date, register_dt.
	 */
	public void insertBoardReplyOffice(BoardReplyVO vo) throws Exception {
		vo.setRegister_dt(new Date());
		boardDAO.insertBoardReplyOffice(vo);
	}
	
	public void updateBoardReplyOffice(BoardReplyVO vo) throws Exception {
		boardDAO.updateBoardReplyOffice(vo);
	}
	
	public void deleteBoardReplyOffice(BoardReplyVO vo) throws Exception {
		boardDAO.deleteBoardReplyOffice(vo);
	}
	
	public BoardReplyVO getBoardReplyOffice(BoardReplyVO vo) throws Exception {
		return boardDAO.getBoardReplyOffice(vo);
	}
	
	/**
	 * Schedule count with the same fragment building as selectBoardDataListTotal but without
	 * boardSearchFilter, so LOWER is never stripped from whereStr here.
	 */
	public int selectScheduleDataListTotal(BoardSearchVO vo) throws Exception {
		vo = initWhereStr( vo );
		vo = initWhereStr1( vo );
		vo = initWhereStr2( vo );
		vo = initWhereStr3( vo );
		vo = initWhereStr4( vo );
		vo = initWhereStr5( vo );
		vo = initWhereStr6( vo );
		vo = initWhereStr7( vo );
		vo = initWhereStr8( vo );
		vo = initWhereStr9( vo );
		vo = initWhereStr10( vo );
				
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		
		return boardDAO.selectScheduleDataListTotal(vo);
	}	
	
	/**
	 * Schedule list with the same steps as its count, so both get identical fragments.
	 */
	public List<BoardDataVO> selectScheduleDataList(BoardSearchVO vo) throws Exception {		
		vo = initWhereStr( vo );
		vo = initWhereStr1( vo );
		vo = initWhereStr2( vo );
		vo = initWhereStr3( vo );
		vo = initWhereStr4( vo );
		vo = initWhereStr5( vo );
		vo = initWhereStr6( vo );
		vo = initWhereStr7( vo );
		vo = initWhereStr8( vo );
		vo = initWhereStr9( vo );
		vo = initWhereStr10( vo );		

		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		
		return boardDAO.selectScheduleDataList(vo);
	}
	
	
	public void insertDownloadHistory(DownloadHistoryVO vo) throws Exception {
		
		boardDAO.insertDownloadHistory(vo);
	}

	/**
	 * Menus linked to boards, from the DAO.
	 */
	public List<MenuVO> getBoardMenuList(BoardSearchVO vo) throws Exception 
	{
		return boardDAO.getBoardMenuList(vo);		
	}
	
	/**
	 * Ensures an attachment has a converted document id and stores it. It looks up DomainService
	 * from the web application context, loads the board, its domain, the post and the file, then
	 * asks DocStream whether conversion info exists. If the id is empty or was cleared and the
	 * board's docStreamFl is set and not "none", it converts by URL or by file; the resulting id
	 * is written with updateBoardFileId and returned.
	 */
	public String insertFileId(String boardId, String dataSid, String fileSid, HttpServletRequest request) throws Exception 
	{		
		// request.getSession() creates a session when none exists.
		WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		DomainService domainService = (DomainService) context.getBean("DomainService");
		
		BoardVO boardVO = new BoardVO();
		boardVO.setBoardId(boardId);
		boardVO = boardDAO.getBoardBasic(boardVO);
		
		
		DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVO.getDomainId());
		
		
		BoardDataVO boardVOTempVO = new BoardDataVO();
		// dataSid and fileSid are parsed with Long.parseLong, so non-numeric text throws
		// NumberFormatException before anything is written.
		boardVOTempVO.setDataSid(Long.parseLong(dataSid));
		BoardDataVO boardDataVOTemp = boardDAO.getBoardData(boardVOTempVO);
		
		BoardFileVO boardFileVO = new BoardFileVO();
		boardFileVO.setDataSid(Long.parseLong(dataSid));
		boardFileVO.setFileSid(Long.parseLong(fileSid));
		boardFileVO = boardDAO.getBoardFile(boardFileVO);
		
		
		// Keeps the stored id in a local variable; that is what gets written back and returned
		// when no conversion runs.
		String fileId =    boardFileVO.getFileId();
		DocStream ds = new DocStream(request);
		String convertFileInfo = ds.convertFileInfo( boardFileVO );		
		// A non-empty result clears the id on the VO only, which forces the conversion test below;
		// the local fileId still holds the old value.
		if (!convertFileInfo.equals("") ) {
			boardFileVO.setFileId("");
		}	

		
		String convertIsUse = boardVO.getDocStreamFl(); 
		// Conversion runs only when the VO's id is null or empty and docStreamFl is neither null
		// nor "none" in any letter case. Example: with an empty id, docStreamFl "URL" calls
		// convertUrlAct, "file" calls convertFileEtcAct, and "None" converts nothing and writes
		// back the old id.
		if ((boardFileVO.getFileId() == null || "".equals( boardFileVO.getFileId() )) && convertIsUse != null  && !"none".equals( convertIsUse.toLowerCase() ) ) {

			if ( "url".equals( convertIsUse.toLowerCase() ) ) {
				fileId = ds.convertUrlAct(request, domainVO, boardDataVOTemp, boardFileVO);
			} 
			else {
				fileId = ds.convertFileEtcAct( domainVO, boardDataVOTemp, boardFileVO);				
			}			
		}		
		
		// The row is updated even without conversion, and because the local copy is used, an id
		// cleared above is written back unchanged.
		boardFileVO.setFileId(fileId);
		boardDAO.updateBoardFileId(boardFileVO);  			
		
		return fileId;
	}
	
	
	
	/**
	 * Grouped counts for posts and for offices come straight from the DAO.
	 */
	public List<BoardCountVO> boardDataCount( BoardSearchVO vo ) throws Exception
	{
		return boardDAO.boardDataCount(vo);
	}
	
	public List<BoardCountVO> boardOfficeCount( BoardSearchVO vo ) throws Exception
	{
		return boardDAO.boardOfficeCount(vo);
	}

	/**
	 * Stores tmpField into one of five temp columns of a post and returns a status code: 1 when
	 * the DAO update ran, 0 when dataSid is not positive, and 500 when anything threw, with the
	 * stack trace printed. tmpDp 1 to 5 picks the column; any other value sets no column, yet the
	 * update still runs with the pcode below.
	 */
	public int updateDataTmpField(long dataSid,int tmpDp,String tmpField) throws Exception 
	{
		int checkValue = 0;
		BoardDataVO boardDataVo = new BoardDataVO();
		System.out.println(":::::::::::::::::::" + dataSid);
		System.out.println(":::::::::::::::::::" + tmpDp);
		System.out.println(":::::::::::::::::::" + tmpField);
	
		try
		{
			if(dataSid > 0)
			{
				boardDataVo.setDataSid( dataSid );
				
				if(tmpDp == 1) 
				{
					boardDataVo.setTmpField1( tmpField );
				} 
				else if(tmpDp == 2) 
				{
					boardDataVo.setTmpField2( tmpField );
					
					System.out.println(":::::::::::::::::::" + boardDataVo.getDataSid() );
					System.out.println(":::::::::::::::::::" + tmpDp );
					System.out.println(":::::::::::::::::::" + boardDataVo.getTmpField1() );
					
				} 
				else if(tmpDp == 3) 
				{
					boardDataVo.setTmpField3( tmpField );
				} 
				else if(tmpDp == 4) 
				{
					boardDataVo.setTmpField4( tmpField );
				} 
				else if(tmpDp == 5) 
				{
					boardDataVo.setTmpField5( tmpField );
				}  
				
				// Loads the post's reply office rows to take a pcode from them.
				BoardReplyVO boardReplyVO = new BoardReplyVO();
				boardReplyVO.setDataSid( dataSid );
				List<BoardReplyVO> boardReplyVoList = listBoardReplyOffice( boardReplyVO ); 
				
				
				System.out.println("::::::::::::::::::::::::::::::  " + boardReplyVO.getDataSid());
				System.out.println("::::::::::::::::::::::::::::::  " + boardReplyVoList.size());
							
				
				// With no reply rows, pcode stays unset on the VO.
				if(boardReplyVoList != null && boardReplyVoList.size() > 0) 
				{
					// Uses the last row in DAO order: of three rows, the third one's pcode.
					boardDataVo.setPcode( boardReplyVoList.get( boardReplyVoList.size() - 1 ).getPcode());
				}			
				
			
				boardDAO.updateDataTmpField( boardDataVo );
				
				// 1 is set only after the DAO call returned without an exception.
				checkValue = 1;
			} 
			else 
			{
				checkValue = 0;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			checkValue = 500;
		}
		return checkValue;
	}	
	
	public List<BoardReplyVO> listBoardReplyOffice(BoardReplyVO vo) throws Exception {
		return boardDAO.listBoardReplyOffice(vo);
	}
	
	public int getCommentCnt(CommentVO vo) throws Exception {		
		return boardDAO.getCommentCnt(vo);
	}
	
	/**
	 * deleteUserBoardData sets the six values, while deleteRealBoardData below passes its VO as it
	 * is.
	 */
	public void deleteUserBoardData(BoardDataVO vo) throws Exception {
		
		vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
		vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
		vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
		vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
		vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	
		
		boardDAO.deleteUserBoardData( vo );
	}
	
	public void deleteRealBoardData(BoardDataVO vo) throws Exception {
		
		boardDAO.deleteRealBoardData( vo );
	}	
	
	  /**
	   * Reply count variant with the six values set.
	   */
	  public int selectBoardDataReplyCnt(BoardDataVO vo) throws Exception
	    {
	        vo.setIsAnother(egovMessageSource.getMessage("Globals.sql.isAnother.module"));
			vo.setIsEchelon(egovMessageSource.getMessage("Globals.isEchelon"));
			vo.setIsKsign(egovMessageSource.getMessage("constant.IS_KSIGN"));
			vo.setIsPrivacyDB(egovMessageSource.getMessage("constant.IS_PrivacyDB"));
			vo.setDamoUser ( egovMessageSource.getMessage("Globals.sql.damo.user"));
			vo.setDamoKey  ( egovMessageSource.getMessage("Globals.sql.damo.key"));
	        return boardDAO.selectBoardDataReplyCnt(vo);
	    }
	  /**
	   * All-comment count and pages delegate with no configuration values.
	   */
	  public int getBoardCommentAllCnt(BoardSearchVO vo) throws Exception {
			
			return boardDAO.getBoardCommentAllCnt(vo);
		}
	  
	  public List<CommentVO> getCommentListAllPage(BoardSearchVO vo) throws Exception {
			
			return boardDAO.getCommentListAllPage(vo);
		}
	  
	  public List<CommentVO> getCommentListAll(BoardSearchVO vo) throws Exception {
			
			return boardDAO.getCommentListAll(vo);
		}
	  
	  /**
	   * Notice update list and write delegate directly.
	   */
	  public List<BoardDataVO> selectNoticeUpdateDataList(BoardSearchVO vo) throws Exception
	  {
		  return boardDAO.selectNoticeUpdateDataList(vo);
	  }
	  
	  public void updateNoticeData(BoardDataVO vo) throws Exception
	  {
		  boardDAO.updateNoticeData(vo);
	  }
	  
	
	  /**
	   * Post likes are inserted, deleted, counted and listed by BoardDataLikeVO, comment likes by
	   * CommentLikeVO.
	   */
	  public void insertBoardDataLike(BoardDataLikeVO vo) throws Exception
	  {
		  boardDAO.insertBoardDataLike(vo);
	  }
	  public void deleteBoardDataLike(BoardDataLikeVO vo) throws Exception
	  {
		  boardDAO.deleteBoardDataLike(vo);
	  }
	  public int selectBoardDataLikeCnt(BoardDataLikeVO vo) throws Exception
	  {
		  return boardDAO.selectBoardDataLikeCnt(vo);
	  }
	  public List<BoardDataLikeVO> selectBoardDataLikeList(BoardDataLikeVO vo) throws Exception
	  {
		  return boardDAO.selectBoardDataLikeList(vo);
	  }
	  public void insertCommentDataLike(CommentLikeVO vo) throws Exception
	  {
		  boardDAO.insertCommentDataLike(vo);  
	  }
	  
	  public int selectBoardCommentLikeCnt(CommentLikeVO vo) throws Exception
	  {
		  return boardDAO.selectBoardCommentLikeCnt(vo);
	  }
	  
	  /**
	   * Returns true only when boardId is non-empty, dataSid is not 0, selectProcTime is
	   * non-empty, the reply office row for board, post and officeRegDp has a non-empty procTime,
	   * both times are 12 characters, and the selected time falls in the window checked at the
	   * end. Every other case returns false.
	   */
	  public boolean getExtendedSelectNot(String boardId,long dataSid,int officeRegDp, String selectProcTime) throws Exception
	  {
		  boolean status = false;
		  if(  boardId != null && !boardId.equals( "" ) )
		  {
	    	 if( dataSid == 0 )
	    	 {
	    		 return status;
	    	 }
	    	 else if(  selectProcTime == null || selectProcTime.equals( "" ) )
	    	 {
	    		 return status;
	    	 }
	    	 else
	    	 {
	    		 	     
	    		 BoardReplyVO boardReplyVO = new BoardReplyVO();
    		     boardReplyVO.setBoardId( boardId );
    		     boardReplyVO.setDataSid( dataSid );
    		     boardReplyVO.setOfficeRegDp( officeRegDp );
	    		 // Looked up through the boardService self-reference, keyed by boardId, dataSid
	    		 // and officeRegDp.
	    		 BoardReplyVO datarow = boardService.getBoardReplyOffice(boardReplyVO);
	    		 // A missing row or a blank procTime leaves status false.
	    		 if( datarow == null || datarow.getProcTime() == null || datarow.getProcTime().equals( "" ) )
	    		 {
	    			 
	    		 }
	    		 else
	    		 {
	    			 // both times are yyyyMMddHHmm; true when the selected time lies within 7 days after the processing time
	    			 String StartDate = datarow.getProcTime();
	    			 String StartDate2 = selectProcTime;
	    			 // Any other length gives false without parsing; a 12-character value with
	    			 // non-digits throws NumberFormatException to the caller.
	    			 if(StartDate.length() == 12 && StartDate2.length() == 12)
		    		 {
	    				 Calendar aDate=Calendar.getInstance();
	    				 // The month is reduced by one because Calendar months start at 0; seconds
	    				 // and milliseconds are not set and keep the values from getInstance.
	    				 aDate.set(Integer.parseInt(StartDate.substring(0, 4)), Integer.parseInt(StartDate.substring(4, 6))-1, Integer.parseInt(StartDate.substring(6, 8)) , Integer.parseInt(StartDate.substring(8, 10)) , Integer.parseInt(StartDate.substring(10, 12)));
	    				 Calendar aDate2=Calendar.getInstance();
	    				 aDate2.set(Integer.parseInt(StartDate.substring(0, 4)), Integer.parseInt(StartDate.substring(4, 6))-1, Integer.parseInt(StartDate.substring(6, 8)) , Integer.parseInt(StartDate.substring(8, 10)) , Integer.parseInt(StartDate.substring(10, 12)));
	    				 // add rolls over month and year ends, so seven days after the 28th of a
	    				 // 30-day month is the 5th of the next month.
	    				 aDate2.add(Calendar.DATE, 7 );
	    				 Calendar aDate3=Calendar.getInstance();
	    				 aDate3.set(Integer.parseInt(StartDate2.substring(0, 4)), Integer.parseInt(StartDate2.substring(4, 6))-1, Integer.parseInt(StartDate2.substring(6, 8)) , Integer.parseInt(StartDate2.substring(8, 10)) , Integer.parseInt(StartDate2.substring(10, 12)));
	    				 
	    					 System.out.println(  "( aDate.getTime() ).getTime()::" + (  aDate.getTime() ).getTime()  );
		    			     System.out.println(  "( aDate2.getTime() ).getTime()::" + (  aDate2.getTime() ).getTime()  );
		    			     System.out.println(  "( aDate3.getTime() ).getTime()::" + (  aDate3.getTime() ).getTime()  );
		    			     
		    			     if((  aDate.getTime() ).getTime() <=  (  aDate3.getTime() ).getTime()  && (  aDate2.getTime() ).getTime() >=  (  aDate3.getTime() ).getTime() )
		    			     {
		    			    	 status = true;
		    			     }
		    		 }
	    			
	    		 }	    		 	    		 
	    	 }
		  }
    	 else
    	 {
    		 return status;
    	 }
    	 return status;
  }
	
}
