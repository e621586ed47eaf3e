package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataLikeVO;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentLikeVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds HTML fragments and like data for one post. request, boardVO and boardDataVO must be set
 * before any method that reads them is called.
 */
public class BoardManager extends AbstractPaginationRenderer {

	private HttpServletRequest request; /* Request 정보 */
	private MenuVO menuVO; /* 메뉴 정보 */
	private BoardVO boardVO; /* 게시판 정보 */
	private DomainVO domainVO; /* 도메인 정보 */
	private BoardDataVO boardDataVO; /* 게시글 정보 */
	private String urlExt = ""; /* URL 확장자 */

	private BoardService boardService;

	private String boardContext = "board"; /* context path */

	/**
	 * Returns an empty string for backed-up posts. Otherwise returns the action buttons joined by
	 * single spaces, so empty buttons still leave their spaces.
	 */
	public String getViewIconsUser() throws Exception {
		// 백업된 게시글에는 아이콘을 표시하지 않는다.
		if (boardDataVO.getDataBackupSid() > 0) {
			String restoreStr = "<a href=\"" + request.getContextPath() + "/cms/board/databak/restoredata." + urlExt
					+ "?sidList=" + boardDataVO.getDataBackupSid() + "&amp;actionFlag=RESTORE" + "\">복구</a>";
			restoreStr = "";
			return restoreStr;
		}

		String replyOfficeIcon = ""; /* 답변부서지정 아이콘 */
		String menuCdStr = ""; /* 메뉴코드 */

		// menuCd is added only when it is non-empty, so the link never carries an empty menuCd
		// parameter.
		if (menuVO != null && menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())) {
			menuCdStr = "&amp;menuCd=" + menuVO.getMenuCd();
		}

		/* 게시판 목록공개 구분이 "M"인 경우 답변부서지정 아이콘 생성 */
		if (boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl())) {
			// Separators are written as &amp; because the URL goes into an HTML attribute.
			// domainVO and its endTagUse must be non-null here.
			replyOfficeIcon = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/selectReplyOfficeUser." + urlExt
					+ "?boardId=" + boardVO.getBoardId() + "&amp;dataSid=" + boardDataVO.getDataSid() + menuCdStr
					+ "\" onclick=\"window.open(this.href,'selectReplyOffice','width=1000px,height=500px');return false;\">"
					+ "<img src=\"" + request.getContextPath() + "/images/egovframework/rfc3/board/images/btn02.gif\" alt=\"답변부서지정\" "
					+ (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
		}

		return getListBtn() + " " + getReplyBtn() + " " + getModifyBtn() + " "
				+ getDeleteBtn() + " " + replyOfficeIcon;
	}

	public long getBoardLikeCount(String checkType) throws Exception {
		BoardDataLikeVO boardDataLikeVO = new BoardDataLikeVO();
		boardDataLikeVO.setDataSid(boardDataVO.getDataSid());
		boardDataLikeVO.setCheckType(checkType);	
		boardDataLikeVO.setCountType("view");

		int count = boardService.selectBoardDataLikeCnt(boardDataLikeVO);

		return count;
	}
	
	/**
	 * True when the current user has at least one "view" like of checkType on the current post.
	 */
	public boolean isMyBoardLike(String checkType) throws Exception {
		BoardDataLikeVO boardDataLikeVO = new BoardDataLikeVO();
		boardDataLikeVO.setDataSid(boardDataVO.getDataSid());
		boardDataLikeVO.setUserId(EgovUserDetailsHelper.getId());
		boardDataLikeVO.setCheckType(checkType);
		boardDataLikeVO.setCountType("view");

		int count = boardService.selectBoardDataLikeCnt(boardDataLikeVO);
		
		if (count > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Same check as above, but for the given dataSid instead of the current post.
	 */
	public boolean isMyBoardLike(String checkType, long dataSid) throws Exception {
		BoardDataLikeVO boardDataLikeVO = new BoardDataLikeVO();
		boardDataLikeVO.setDataSid(dataSid);
		boardDataLikeVO.setUserId(EgovUserDetailsHelper.getId());
		boardDataLikeVO.setCheckType(checkType);
		boardDataLikeVO.setCountType("view");

		int count = boardService.selectBoardDataLikeCnt(boardDataLikeVO);
		
		if (count > 0)
			return true;
		else
			return false;
	}
	
	public String getBoardDataLikeList(String checkType) throws Exception {
		// Passes a recordCount of 1 to the service.
		return getBoardDataLikeList(checkType, 1);
	}

	public String getBoardDataLikeList(String checkType, int recordCount) throws Exception {
		BoardDataLikeVO boardDataLikeVO = new BoardDataLikeVO();
		boardDataLikeVO.setDataSid(boardDataVO.getDataSid());
		boardDataLikeVO.setCheckType(checkType);	
		boardDataLikeVO.setRecordCount(recordCount);

		// 좋아요를 누른 사용자 이름을 쉼표로 이어 붙인다.
		List<BoardDataLikeVO> LikeList = boardService.selectBoardDataLikeList(boardDataLikeVO);

		String outString = "";
		// Commas go only between names, so ["A","B"] gives "A,B" and an empty list gives "".
		for (int i=0; i < LikeList.size(); i++) {
			BoardDataLikeVO tmpVO = LikeList.get(i);
			outString += tmpVO.getUserName();

			if (i < LikeList.size()-1)
				outString += ",";
		}

		return outString;
	}
	
	/**
	 * Counts likes on a single comment, not on the post.
	 */
	public long getBoardCommentLikeCount(String checkType, long commentSid) throws Exception {
		CommentLikeVO commentLikeVO = new CommentLikeVO();
		commentLikeVO.setCommentSid(commentSid);
		commentLikeVO.setCheckType(checkType);	
		commentLikeVO.setCountType("view");

		int count = boardService.selectBoardCommentLikeCnt(commentLikeVO);

		return count;
	}
}
