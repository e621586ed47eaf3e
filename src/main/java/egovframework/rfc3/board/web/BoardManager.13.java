package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardReplyVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Page helper for board views. Methods without id parameters read the boardVO, boardDataVO,
 * menuVO, domainVO and request fields, so those must be set before such methods are called.
 */
public class BoardManager extends AbstractPaginationRenderer {

	private HttpServletRequest request;
	private EgovMessageSource egovMessageSource;
	private MenuVO menuVO;
	private BoardVO boardVO;
	private BoardEtcVO boardEtcVO;
	private DomainVO domainVO;
	private List<CommentVO> commentList;
	private BoardDataVO boardDataVO;
	private PaginationInfo paginationInfo;
	private String urlExt = "";
	private BoardService boardService;
	private OfficeService officeService;
	private String boardContext = "board";
	private boolean isManager = false;
	/**
	 * Defaults to true until isAdminListSet changes it.
	 */
	private boolean isAdminBoardlist = true; // 관리자 페이지호출시 boolean
	/** log */
	protected Log log = LogFactory.getLog(this.getClass());

	// 카테고리 쿼리
	private BoardSearchVO initBoardDataCategoryQuery(BoardSearchVO boardSearchVO) {
		// Builds one OR-joined LIKE clause per category field from a comma-separated code list.
		// Spaces are removed and empty entries are skipped, so "a, b,," yields " (
		// A.CATEGORY_CODE1 LIKE '%a%' OR A.CATEGORY_CODE1 LIKE '%b%' ) ". A null code leaves that
		// field's query untouched.
		String msg = "";
		String dbType = egovMessageSource.getMessage("Globals.DbType");
		// 카테고리1
		if (boardSearchVO.getCategoryCode1() != null) {
			String tempCategory = boardSearchVO.getCategoryCode1();
			tempCategory = tempCategory.replace(" ", "");
			String[] categoryArray = tempCategory.split(",");
			String tempQuery = "";
			for (int i = 0; i < categoryArray.length; i++) {
				if (!categoryArray[i].equals("")) {
					if (!tempQuery.equals("")) {
						tempQuery += " OR ";
					}
					// escape so the code stays inside the SQL literal
					String categoryCode = categoryArray[i].replace("\\", "\\\\").replace("'", "''");
					// A code of O'B goes into the literal as O''B, and a backslash goes in
					// doubled.
					tempQuery += "A.CATEGORY_CODE1 LIKE '%" + categoryCode + "%'";
				}
			}
			// A list made only of commas or spaces produces no clause, so any earlier query value
			// is kept.
			if (!tempQuery.equals("")) {
				tempQuery = " ( " + tempQuery + " ) ";
				boardSearchVO.setCategoryCode1Query(tempQuery);
			}
			// An empty code clears the query, except when Globals.DbType is "mysql" or unset;
			// there an earlier value is kept.
			if (dbType != null && !dbType.equals("mysql") && boardSearchVO.getCategoryCode1().equals("")) {
				boardSearchVO.setCategoryCode1Query(null);
			}
		}
		// 카테고리2
		if (boardSearchVO.getCategoryCode2() != null) {
			msg = boardSearchVO.getCategoryCode2();
			msg = msg.replace(" ", "");
			String[] categoryArray = msg.split(",");
			String tempQuery = "";
			for (int i = 0; i < categoryArray.length; i++) {
				if (!categoryArray[i].equals("")) {
					if (!tempQuery.equals("")) {
						tempQuery += " OR ";
					}
					// escape so the code stays inside the SQL literal
					String categoryCode = categoryArray[i].replace("\\", "\\\\").replace("'", "''");
					tempQuery += "A.CATEGORY_CODE2 LIKE '%" + categoryCode + "%'";
				}
			}
			if (!tempQuery.equals("")) {
				tempQuery = " ( " + tempQuery + " ) ";
				boardSearchVO.setCategoryCode2Query(tempQuery);
			}
			if (dbType != null && !dbType.equals("mysql") && boardSearchVO.getCategoryCode2().equals("")) {
				boardSearchVO.setCategoryCode2Query(null);
			}
		}
		// 카테고리3
		if (boardSearchVO.getCategoryCode3() != null) {
			msg = boardSearchVO.getCategoryCode3();
			msg = msg.replace(" ", "");
			String[] categoryArray = msg.split(",");
			String tempQuery = "";
			for (int i = 0; i < categoryArray.length; i++) {
				if (!categoryArray[i].equals("")) {
					if (!tempQuery.equals("")) {
						tempQuery += " OR ";
					}
					// escape so the code stays inside the SQL literal
					String categoryCode = categoryArray[i].replace("\\", "\\\\").replace("'", "''");
					tempQuery += "A.CATEGORY_CODE3 LIKE '%" + categoryCode + "%'";
				}
			}
			if (!tempQuery.equals("")) {
				tempQuery = " ( " + tempQuery + " ) ";
				boardSearchVO.setCategoryCode3Query(tempQuery);
			}
			if (dbType != null && !dbType.equals("mysql") && boardSearchVO.getCategoryCode3().equals("")) {
				boardSearchVO.setCategoryCode3Query(null);
			}
			return boardSearchVO;
		}
		return boardSearchVO;
	}

	public String getReplyOfficeIcons() throws Exception {
		String replyOfficeIcon = "";
		String menuCdStr = "";
		if (menuVO != null && menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())) {
			// The ampersand is written as &amp; because the string is placed inside an HTML href
			// attribute.
			menuCdStr = "&amp;menuCd=" + menuVO.getMenuCd();
		}
		// The reply-office link is shown only on boards whose list-private flag is "M", and only
		// to managers; everyone else gets "".
		if (boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl()) && isManager()) { // 관리자
			// 답변부서지정
			replyOfficeIcon = "<a href=\""
					+ request.getContextPath() + "/" + boardContext + "/selectReplyOffice." + urlExt + "?boardId=" + boardVO.getBoardId() + "&amp;dataSid=" + boardDataVO.getDataSid() + menuCdStr + "\""
					+ " onclick=\"window.open(this.href,'selectReplyOffice','width=1000px,height=500px');return false;\""
					+ "><img src=\"" + request.getContextPath() + "/images/egovframework/rfc3/board/images/btn02.gif\" alt=\"답변부서지정\" " + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
		}
		return replyOfficeIcon;
	}

	/**
	 * Whether the login user's office is one of (or below) the offices assigned to reply,
	 * and, when treatment periods are enabled, whether that period has not yet passed.
	 */
	public boolean replyOfficer(String boardId, long dataSid) throws Exception {
		int checki = 0;
		String treatmentis = "false";
		// A missing or unreadable property counts as "false", which turns off the deadline check.
		try {
			treatmentis = (egovMessageSource.getMessage("Globals.board.extended.treatment.is") == null) ? "false"
					: egovMessageSource.getMessage("Globals.board.extended.treatment.is");
		} catch (Exception e) {
			treatmentis = "false";
		}
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardId);
		boardReplyVO.setDataSid(dataSid);
		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
		// A login user whose office does not resolve never qualifies.
		OfficeVO loginUserOffice = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
		if (loginUserOffice != null) {
			for (BoardReplyVO tempVO : boardReplyList) {
				OfficeVO tempOffice = officeService.selectOfficeListVO(tempVO.getPcode());
				// Only assigned offices at the user's depth or shallower can match. The prefix
				// length is 4 + (depth - 1) * 3, so depth 1 compares 4 characters and depth 3
				// compares 10. Both codes must be at least that long.
				if (tempOffice != null && loginUserOffice.getOfficeDp() >= tempOffice.getOfficeDp()) {
					// office codes share a 4-character root plus 3 characters per depth
					if (loginUserOffice.getOfficeCd().substring(0, 4 + (tempOffice.getOfficeDp() - 1) * 3).equals(tempOffice.getOfficeCd().substring(0, 4 + (tempOffice.getOfficeDp() - 1) * 3))) {

						// With deadlines off, the first matching office grants access at once.
						if (treatmentis != null && treatmentis.equals("true")) {
							String StartDate = tempVO.getProcTime();
							Calendar nDate = Calendar.getInstance();
							if (StartDate != null && !StartDate.equals("")) {
								Calendar aDate2 = Calendar.getInstance();
								// ProcTime is read as year(4) month(2) day(2) hour(2) minute(2).
								// The month is reduced by one because Calendar months start at 0.
								// Seconds and milliseconds keep the current time's values. A value
								// shorter than 12 characters or with non-digits throws.
								aDate2.set(Integer.parseInt(StartDate.substring(0, 4)), Integer.parseInt(StartDate.substring(4, 6)) - 1, Integer.parseInt(StartDate.substring(6, 8)),
										Integer.parseInt(StartDate.substring(8, 10)), Integer.parseInt(StartDate.substring(10, 12)));
								System.out.println("time_check:1:" + nDate.getTime().getTime());
								System.out.println("time_check:2:" + aDate2.getTime().getTime());
								// The deadline is inclusive, so a proc time equal to now still
								// counts.
								if (nDate.getTime().getTime() <= aDate2.getTime().getTime()) {
									checki++;
								}
							} else {
								// A blank proc time means no deadline, so that office grants
								// access immediately.
								return true;
							}
						} else {
							return true;
						}
					}
				}
			}
			// Without an early return, access is granted only if some matching office is still
			// within its period.
			if (checki > 0)
				return true;

		}
		return false;
	}

	/**
	 * Returns the assigned office at the given depth as "Top > ... > Office". It walks parent
	 * codes officeDp - 1 times, so depth 3 means two parent lookups and depth 1 gives the name
	 * alone. Every ancestor code must resolve to an office.
	 */
	public String getReplyOfficeNm(int depth) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());
		boardReplyVO.setOfficeRegDp(depth);
		boardReplyVO = boardService.getBoardReplyOffice(boardReplyVO);
		if (boardReplyVO == null)
			return "";

		String officeName = "";
		OfficeVO replyOffice = officeService.selectOfficeListVO(boardReplyVO.getPcode());
		if (replyOffice != null) {
			officeName = replyOffice.getOfficeNm();
			int officeDepth = replyOffice.getOfficeDp();
			for (int i = 1; i < officeDepth; i++) {
				replyOffice = officeService.selectOfficeListVO(replyOffice.getOfficeParentCd());
				officeName = replyOffice.getOfficeNm() + " > " + officeName;
			}
		} else {
			return officeName;
		}
		return officeName;
	}

	/**
	 * Uses the current boardVO and boardDataVO and returns "" when no office is assigned at this
	 * depth.
	 */
	public String getReplyOfficeCode(int depth) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());
		boardReplyVO.setOfficeRegDp(depth);
		boardReplyVO = boardService.getBoardReplyOffice(boardReplyVO);
		if (boardReplyVO == null)
			return "";

		return boardReplyVO.getPcode();
	}

	public String getReplyOfficeRegDate(int depth) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());
		boardReplyVO.setOfficeRegDp(depth);
		boardReplyVO = boardService.getBoardReplyOffice(boardReplyVO);
		if (boardReplyVO == null)
			return "";

		return boardReplyVO.getRegister_str();
	}

	public String getReplyOfficeIsReg(int depth) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());
		boardReplyVO.setOfficeRegDp(depth);
		boardReplyVO = boardService.getBoardReplyOffice(boardReplyVO);
		if (boardReplyVO == null)
			return "";

		return boardReplyVO.getOfficeIsReg();
	}

	/**
	 * Later checks override earlier ones, so the precedence is D (deleted) > N (admin reply
	 * notice) > E (replied) > R (offices assigned) > "". A deleted post with replies reports "D".
	 */
	public String getReplyOfficeStatus() throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());

		String Status = "";

		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
		if (boardReplyList != null && boardReplyList.size() > 0) {
			Status = "R";
		}

		int replyCount = getBoardReplyCount(boardDataVO.getDataIdx(), boardDataVO.getDataRef());
		if (replyCount > 0) {
			Status = "E";
		}

		if (boardDataVO.getAdminReplyNotice() != null && "Y".equals(boardDataVO.getAdminReplyNotice())) {
			Status = "N";
		}

		if (boardDataVO.getDeleteStatus() != null && "Y".equals(boardDataVO.getDeleteStatus())) {
			Status = "D";
		}

		return Status;
	}

	public String getReplyStatusTrue(int depth) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());

		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
		String officeName = "";
		int officeDepth = 0;
		// Every row is visited, so the path of the last registered ("Y") office in list order
		// wins. The result is "" when none is registered.
		for (BoardReplyVO replyVO : boardReplyList) {
			if (replyVO.getOfficeIsReg() != null && "Y".equals(replyVO.getOfficeIsReg())) {
				OfficeVO replyOffice = officeService.selectOfficeListVO(replyVO.getPcode());
				if (replyOffice != null) {
					officeName = replyOffice.getOfficeNm();
					officeDepth = replyOffice.getOfficeDp();
					for (int i = 1; i < officeDepth; i++) {
						replyOffice = officeService.selectOfficeListVO(replyOffice.getOfficeParentCd());
						officeName = replyOffice.getOfficeNm() + " > " + officeName;
					}
				}
			}
		}
		return officeName;
	}

	/**
	 * Same lookup as the one-argument form, but with explicit ids instead of the current boardVO
	 * and boardDataVO.
	 */
	public String getReplyOfficeCode(int depth, String boardId, long dataSid) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardId);
		boardReplyVO.setDataSid(dataSid);
		boardReplyVO.setOfficeRegDp(depth);
		boardReplyVO = boardService.getBoardReplyOffice(boardReplyVO);
		if (boardReplyVO == null)
			return "";
		return boardReplyVO.getPcode();
	}

	public String getReplyStatusTrue(int depth, String boardId, long dataSid) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardId);
		boardReplyVO.setDataSid(dataSid);

		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
		String officeName = "";
		int officeDepth = 0;
		for (BoardReplyVO replyVO : boardReplyList) {
			if (replyVO.getOfficeIsReg() != null && "Y".equals(replyVO.getOfficeIsReg())) {
				OfficeVO replyOffice = officeService.selectOfficeListVO(replyVO.getPcode());
				if (replyOffice != null) {
					officeName = replyOffice.getOfficeNm();
					officeDepth = replyOffice.getOfficeDp();
					for (int i = 1; i < officeDepth; i++) {
						replyOffice = officeService.selectOfficeListVO(replyOffice.getOfficeParentCd());
						officeName = replyOffice.getOfficeNm() + " > " + officeName;
					}
				}
			}
		}
		return officeName;
	}

	public String getReplyOfficeRegDate(int depth, String pattern) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());
		boardReplyVO.setOfficeRegDp(depth);
		boardReplyVO = boardService.getBoardReplyOffice(boardReplyVO);
		if (boardReplyVO == null)
			return "";

		// A null or empty pattern falls back to yyyy-MM-dd.
		if (pattern == null || "".equals(pattern))
			pattern = "yyyy-MM-dd";
		return EgovDateUtil.getDate(boardReplyVO.getRegister_dt(), pattern);
	}

	/** 파일정보 수정. */
	public void updateFileInfo(BoardFileVO boardFileVO) throws Exception {
		boardService.updateBoardFile(boardFileVO);
	}

	/** 파일 다운로드 통계 조회. */
	public int selectDownloadHistoryTotal(String boardId, long dataSid, long fileSid) {
		// Failures are logged and reported as 0, so 0 does not distinguish an empty history from
		// an error.
		int cnt = 0;
		try {
			cnt = boardService.selectDownloadHistoryTotal(boardId, dataSid, fileSid);
		} catch (Exception e) {
			log.error("selectDownloadHistoryTotal Error: " + e);
		}
		return cnt;
	}

	/** 파일 다운로드 통계 조회. */
	public int selectDownloadHistoryToday(String boardId, long dataSid, long fileSid) {
		int cnt = 0;
		try {
			// The trailing true selects the today-only count from the same service method.
			cnt = boardService.selectDownloadHistoryTotal(boardId, dataSid, fileSid, true);
		} catch (Exception e) {
			log.error("selectDownloadHistoryTotal Error: " + e);
		}
		return cnt;
	}

	public boolean isBoardRssFl() {
		try {
			// Board extras are loaded once and cached in the field. If the lookup throws, the
			// field keeps the blank object built here and later calls do not reload it. A null
			// result leaves the field null, so the next call tries again.
			if (boardEtcVO == null && boardVO != null && boardVO.getBoardId() != null && !boardVO.getBoardId().equals("")) {
				boardEtcVO = new BoardEtcVO();
				boardEtcVO.setBoardId(boardVO.getBoardId());
				boardEtcVO = boardService.getBoardEtc(boardEtcVO);
			}
			if (boardEtcVO == null)
				return false;
		} catch (Exception e) {
			return false;
		}
		return boardEtcVO.isBoardRssFl();
	}

	public List<MenuVO> getBoardMenuVO(String boardId, String category1, String category2, String category3) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setCategoryCode1(category1);
		boardSearchVO.setCategoryCode2(category2);
		boardSearchVO.setCategoryCode3(category3);
		boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);
		List<MenuVO> boardMenuList = boardService.getBoardMenuList(boardSearchVO);
		return boardMenuList;
	}

	public void isAdminListSet(boolean listSet) {
		isAdminBoardlist = listSet;
	}

	public boolean isAdminBoardlist() {
		return isAdminBoardlist;
	}

	public String getStartDates() throws Exception {
		return boardDataVO.getStart_dts();
	}

	public int getCommentCnt(long dataSid, String userId) throws Exception {
		int comentCnt = 0;
		CommentVO CommentVOs = new CommentVO();
		CommentVOs.setDataSid(dataSid);
		CommentVOs.setUserId(userId);
		comentCnt = boardService.getCommentCnt(CommentVOs);
		return comentCnt;
	}

	public String getDataAnswerDeleteStatus() throws Exception {
		String status = "N";
		// "Y" when the post has at least one reply, otherwise "N".
		if (boardService.selectBoardDataReplyCnt(boardDataVO) > 0) {
			status = "Y";
		} else {
			status = "N";
		}
		return status;
	}

	public int getBoardCommentAllCnt(long boardSid, String boardId, String strYears, String strMonths) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardSid(boardSid);
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setStrYears(strYears);
		boardSearchVO.setStrMonths(strMonths);

		return boardService.getBoardCommentAllCnt(boardSearchVO);
	}

	public List<CommentVO> getCommentListAllPage(long boardSid, String boardId, String strYears, String strMonths, int pageIndex, int pageSize) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardSid(boardSid);
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setStrYears(strYears);
		boardSearchVO.setStrMonths(strMonths);

		if (paginationInfo == null) {
			paginationInfo = new PaginationInfo();
		}
		paginationInfo.setCurrentPageNo(pageIndex);
		paginationInfo.setRecordCountPerPage(boardSearchVO.getPageSize());
		paginationInfo.setPageSize(pageSize);
		int totcnt = boardService.getBoardCommentAllCnt(boardSearchVO);
		paginationInfo.setTotalRecordCount(totcnt);
		// A page index past the last page is pulled back to the last page for the rendered
		// pagination.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			boardSearchVO.setCommentPage(paginationInfo.getTotalPageCount());
		}
		initCommentPaging();
		boardSearchVO.setCommentPage(pageIndex);
		boardSearchVO.setPageSize(pageSize);

		commentList = boardService.getCommentListAllPage(boardSearchVO);
		return commentList;
	}

	public List<CommentVO> getCommentListAll(long boardSid, String boardId, String strYears, String strMonths) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardSid(boardSid);
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setStrYears(strYears);
		boardSearchVO.setStrMonths(strMonths);

		commentList = boardService.getCommentListAll(boardSearchVO);
		return commentList;
	}

	public String getDelete_date(String pattern) throws Exception {
		// A missing delete date renders as "" instead of being formatted.
		if (boardDataVO.getDelete_date() == null)
			return "";
		return EgovDateUtil.getDate(boardDataVO.getDelete_date(), pattern);
	}

	public String getDeleteId() throws Exception {
		return boardDataVO.getDeleteId();
	}

	public String getDeleteName() throws Exception {
		return boardDataVO.getDeleteName();
	}
}
