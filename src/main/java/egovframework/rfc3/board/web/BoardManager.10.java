package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Renders paging links and exposes the current board's search state, replies and comments to the
 * view. It shares one request, one search VO and one post VO across calls, so values set by one
 * getter are seen by the next.
 */
public class BoardManager extends AbstractPaginationRenderer {

	private HttpServletRequest request;
	private BoardVO boardVO;
	private BoardSearchVO boardSearchVO;
	private List<CommentVO> commentList;
	private BoardDataVO boardDataVO;
	private PaginationInfo paginationInfo;
	/**
	 * Only the exact string "true" turns on the keyword re-encoding below. This field and request
	 * must be set before getToPagingParam runs, because both are dereferenced without a null
	 * check.
	 */
	private String getEncoding;
	private BoardService boardService;
	/**
	 * Passed to PaginationInfo as the number of page links shown, not as comments per page.
	 */
	private int perPage = 0;

	// Builds the paging/search query string; keywords of GET requests are re-decoded from ISO-8859-1 before URL encoding
	public String getToPagingParam() {
		String param = "";

		// A null keyword becomes the empty string, so the later null checks always pass and an
		// empty keyword is simply left out of the query.
		String keyword = boardSearchVO.getKeyword() != null ? boardSearchVO.getKeyword() : "";
		// On GET, the container has decoded the query string as ISO-8859-1. Re-reading those chars
		// as UTF-8 bytes recovers the typed text; for example, "é" sent as C3 A9 arrives as "Ã©"
		// and becomes "é" again.
		if (keyword != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
				keyword = URLEncoder.encode(keyword, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		// POST bodies are already decoded correctly, so they are only URL-encoded. When
		// getEncoding is not "true", the keyword is appended as it stands.
		if (keyword != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword = URLEncoder.encode(keyword, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword1 = boardSearchVO.getKeywordEtc1() != null ? boardSearchVO.getKeywordEtc1() : "";
		if (keyword1 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword1 = new String(keyword1.getBytes("8859_1"), "UTF-8");
				keyword1 = URLEncoder.encode(keyword1, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword1 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword1 = URLEncoder.encode(keyword1, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword2 = boardSearchVO.getKeywordEtc2() != null ? boardSearchVO.getKeywordEtc2() : "";
		if (keyword2 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword2 = new String(keyword2.getBytes("8859_1"), "UTF-8");
				keyword2 = URLEncoder.encode(keyword2, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword2 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword2 = URLEncoder.encode(keyword2, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword3 = boardSearchVO.getKeywordEtc3() != null ? boardSearchVO.getKeywordEtc3() : "";
		if (keyword3 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword3 = new String(keyword3.getBytes("8859_1"), "UTF-8");
				keyword3 = URLEncoder.encode(keyword3, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword3 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword3 = URLEncoder.encode(keyword3, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword4 = boardSearchVO.getKeywordEtc4() != null ? boardSearchVO.getKeywordEtc4() : "";
		if (keyword4 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword4 = new String(keyword4.getBytes("8859_1"), "UTF-8");
				keyword4 = URLEncoder.encode(keyword4, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword4 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword4 = URLEncoder.encode(keyword4, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword5 = boardSearchVO.getKeywordEtc5() != null ? boardSearchVO.getKeywordEtc5() : "";
		if (keyword5 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword5 = new String(keyword5.getBytes("8859_1"), "UTF-8");
				keyword5 = URLEncoder.encode(keyword5, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword5 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword5 = URLEncoder.encode(keyword5, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword6 = boardSearchVO.getKeywordEtc6() != null ? boardSearchVO.getKeywordEtc6() : "";
		if (keyword6 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword6 = new String(keyword6.getBytes("8859_1"), "UTF-8");
				keyword6 = URLEncoder.encode(keyword6, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword6 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword6 = URLEncoder.encode(keyword6, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword7 = boardSearchVO.getKeywordEtc7() != null ? boardSearchVO.getKeywordEtc7() : "";
		if (keyword7 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword7 = new String(keyword7.getBytes("8859_1"), "UTF-8");
				keyword7 = URLEncoder.encode(keyword7, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword7 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword7 = URLEncoder.encode(keyword7, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword8 = boardSearchVO.getKeywordEtc8() != null ? boardSearchVO.getKeywordEtc8() : "";
		if (keyword8 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword8 = new String(keyword8.getBytes("8859_1"), "UTF-8");
				keyword8 = URLEncoder.encode(keyword8, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword8 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword8 = URLEncoder.encode(keyword8, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword9 = boardSearchVO.getKeywordEtc9() != null ? boardSearchVO.getKeywordEtc9() : "";
		if (keyword9 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword9 = new String(keyword9.getBytes("8859_1"), "UTF-8");
				keyword9 = URLEncoder.encode(keyword9, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword9 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword9 = URLEncoder.encode(keyword9, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword10 = boardSearchVO.getKeywordEtc10() != null ? boardSearchVO.getKeywordEtc10() : "";
		if (keyword10 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword10 = new String(keyword10.getBytes("8859_1"), "UTF-8");
				keyword10 = URLEncoder.encode(keyword10, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword10 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword10 = URLEncoder.encode(keyword10, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		// Both grid dimensions go out together, and only when both are non-zero.
		if (getListRow() != 0 && getListCel() != 0) {
			// The separator is the HTML entity, so the string is meant to be written into markup,
			// where the browser turns it back into "&".
			param += "&amp;listRow=" + getListRow();
			param += "&amp;listCel=" + getListCel();
		}

		// The default params come before all search params, so the order of keys in the link stays
		// fixed.
		param += getDefaultParam1();
		param += getDefaultParam3();
		param += getDefaultParam4();

		param += (getSearchType() != null && !"".equals(getSearchType())) ? "&amp;searchType="
				+ encodeParamValue(getSearchType()) : "";
		param += (getSearchOperation() != null && !"".equals(getSearchOperation())) ? "&amp;searchOperation="
				+ encodeParamValue(getSearchOperation()) : "";
		// The keywords were encoded above, so here they are appended without encodeParamValue,
		// unlike the other search values.
		param += (keyword != null && !"".equals(keyword)) ? "&amp;keyword=" + keyword : "";

		param += (getSearchTypeEtc1() != null && !getSearchTypeEtc1().equals("")) ? "&amp;searchTypeEtc1="
				+ encodeParamValue(getSearchTypeEtc1()) : "";
		param += (getSearchOperationEtc1() != null && !"".equals(getSearchOperationEtc1())) ? "&amp;searchOperationEtc1="
				+ encodeParamValue(getSearchOperationEtc1()) : "";
		param += (keyword1 != null && !keyword1.equals("")) ? "&amp;keywordEtc1=" + keyword1 : "";

		param += (getSearchTypeEtc2() != null && !getSearchTypeEtc2().equals("")) ? "&amp;searchTypeEtc2="
				+ encodeParamValue(getSearchTypeEtc2()) : "";
		param += (getSearchOperationEtc2() != null && !"".equals(getSearchOperationEtc2())) ? "&amp;searchOperationEtc2="
				+ encodeParamValue(getSearchOperationEtc2()) : "";
		param += (keyword2 != null && !keyword2.equals("")) ? "&amp;keywordEtc2=" + keyword2 : "";

		param += (getSearchTypeEtc3() != null && !getSearchTypeEtc3().equals("")) ? "&amp;searchTypeEtc3="
				+ encodeParamValue(getSearchTypeEtc3()) : "";
		param += (getSearchOperationEtc3() != null && !"".equals(getSearchOperationEtc3())) ? "&amp;searchOperationEtc3="
				+ encodeParamValue(getSearchOperationEtc3()) : "";
		param += (keyword3 != null && !keyword3.equals("")) ? "&amp;keywordEtc3=" + keyword3 : "";

		param += (getSearchTypeEtc4() != null && !getSearchTypeEtc4().equals("")) ? "&amp;searchTypeEtc4="
				+ encodeParamValue(getSearchTypeEtc4()) : "";
		param += (getSearchOperationEtc4() != null && !"".equals(getSearchOperationEtc4())) ? "&amp;searchOperationEtc4="
				+ encodeParamValue(getSearchOperationEtc4()) : "";
		param += (keyword4 != null && !keyword4.equals("")) ? "&amp;keywordEtc4=" + keyword4 : "";

		param += (getSearchTypeEtc5() != null && !getSearchTypeEtc5().equals("")) ? "&amp;searchTypeEtc5="
				+ encodeParamValue(getSearchTypeEtc5()) : "";
		param += (getSearchOperationEtc5() != null && !"".equals(getSearchOperationEtc5())) ? "&amp;searchOperationEtc5="
				+ encodeParamValue(getSearchOperationEtc5()) : "";
		param += (keyword5 != null && !keyword5.equals("")) ? "&amp;keywordEtc5=" + keyword5 : "";

		param += (getSearchTypeEtc6() != null && !getSearchTypeEtc6().equals("")) ? "&amp;searchTypeEtc6="
				+ encodeParamValue(getSearchTypeEtc6()) : "";
		param += (getSearchOperationEtc6() != null && !"".equals(getSearchOperationEtc6())) ? "&amp;searchOperationEtc6="
				+ encodeParamValue(getSearchOperationEtc6()) : "";
		param += (keyword6 != null && !keyword6.equals("")) ? "&amp;keywordEtc6=" + keyword6 : "";

		param += (getSearchTypeEtc7() != null && !getSearchTypeEtc7().equals("")) ? "&amp;searchTypeEtc7="
				+ encodeParamValue(getSearchTypeEtc7()) : "";
		param += (getSearchOperationEtc7() != null && !"".equals(getSearchOperationEtc7())) ? "&amp;searchOperationEtc7="
				+ encodeParamValue(getSearchOperationEtc7()) : "";
		param += (keyword7 != null && !keyword7.equals("")) ? "&amp;keywordEtc7=" + keyword7 : "";

		param += (getSearchTypeEtc8() != null && !getSearchTypeEtc8().equals("")) ? "&amp;searchTypeEtc8="
				+ encodeParamValue(getSearchTypeEtc8()) : "";
		param += (getSearchOperationEtc8() != null && !"".equals(getSearchOperationEtc8())) ? "&amp;searchOperationEtc8="
				+ encodeParamValue(getSearchOperationEtc8()) : "";
		param += (keyword8 != null && !keyword8.equals("")) ? "&amp;keywordEtc8=" + keyword8 : "";

		param += (getSearchTypeEtc9() != null && !getSearchTypeEtc9().equals("")) ? "&amp;searchTypeEtc9="
				+ encodeParamValue(getSearchTypeEtc9()) : "";
		param += (getSearchOperationEtc9() != null && !"".equals(getSearchOperationEtc9())) ? "&amp;searchOperationEtc9="
				+ encodeParamValue(getSearchOperationEtc9()) : "";
		param += (keyword9 != null && !keyword9.equals("")) ? "&amp;keywordEtc9=" + keyword9 : "";

		param += (getSearchTypeEtc10() != null && !getSearchTypeEtc10().equals("")) ? "&amp;searchTypeEtc10="
				+ encodeParamValue(getSearchTypeEtc10()) : "";
		param += (getSearchOperationEtc10() != null && !"".equals(getSearchOperationEtc10())) ? "&amp;searchOperationEtc10="
				+ encodeParamValue(getSearchOperationEtc10()) : "";
		param += (keyword10 != null && !keyword10.equals("")) ? "&amp;keywordEtc10=" + keyword10 : "";

		param += (getSearchTypeAll() != null && !getSearchTypeAll().equals("")) ? "&amp;searchTypeAll="
				+ encodeParamValue(getSearchTypeAll()) : "";
		param += (getSearchOperationAll() != null && !"".equals(getSearchOperationAll())) ? "&amp;searchOperationAll="
				+ encodeParamValue(getSearchOperationAll()) : "";
		param += (getSearchStartDt() != null && !"".equals(getSearchStartDt())) ? "&amp;searchStartDt="
				+ encodeParamValue(getSearchStartDt()) : "";
		param += (getSearchEndDt() != null && !"".equals(getSearchEndDt())) ? "&amp;searchEndDt="
				+ encodeParamValue(getSearchEndDt()) : "";

		// Boards listed per member ("M") also carry the pcode parameter
		if (boardVO != null && boardVO.getListPrivateFl() != null
				&& boardVO.getListPrivateFl().equals("M")) {
			param += (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode())) ? "&amp;pcode="
					+ encodeParamValue(boardSearchVO.getPcode()) : "";
		}

		return param;
	}

	/**
	 * UTF-8 is a required charset on every Java platform, so the empty fallback is not reached.
	 * Callers check for null and empty first, since a null value cannot be encoded.
	 */
	private static String encodeParamValue(String value) {
		try {
			return URLEncoder.encode(value, "utf-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
	}

	public boolean getIsBoard1Cate() {
		return boardVO.isCategory1ViewFl();
	}

	public boolean getIsBoard2Cate() {
		return boardVO.isCategory2ViewFl();
	}

	public boolean getIsBoard3Cate() {
		return boardVO.isCategory3ViewFl();
	}

	public String getCategoryType() {
		return boardVO.getPublicCategoryFl();
	}

	// Replies of a post, each with its extension values and attached files
	public List<BoardDataVO> getBoardReplyDataList(int dataIdx) throws Exception {
		// This overwrites dataIdx on the shared post VO. getDataAnswerStatus and later calls then
		// see this post.
		this.boardDataVO.setDataIdx(dataIdx);

		List<BoardDataVO> tempList = this.boardService.selectBoardDataReplyList(this.boardDataVO);
		List<BoardDataVO> replyList = new ArrayList<BoardDataVO>();

		// Each reply costs two more service calls, one for extension values and one for files, so
		// the work grows with the reply count.
		for (BoardDataVO dataVO : tempList) {
			List<BoardExtensionDataVO> extensionDataList = this.boardService.selectBoardExtensionDataList(dataVO);

			for (BoardExtensionDataVO extDataVO : extensionDataList) {
				dataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
			}

			dataVO.setFileList(this.boardService.selectBoardFile(dataVO));

			replyList.add(dataVO);
		}

		return replyList;
	}

    /**
     * This also overwrites dataIdx and dataRef on the shared post VO.
     */
    public int getBoardReplyCount(int dataIdx, int dataRef) throws Exception {
        this.boardDataVO.setDataIdx(dataIdx);
        this.boardDataVO.setDataRef(dataRef);

        int replyCount = this.boardService.selectBoardDataReplyCount(this.boardDataVO);

        return replyCount;
    }

    /**
     * The answer depends on whatever dataIdx and dataRef were last set on the shared post VO. It
     * is "Y" only when at least one reply is counted.
     */
    public String getDataAnswerStatus() throws Exception {
        String status = "N";

        if(this.boardService.selectBoardDataReplyCount(this.boardDataVO) > 0) {
            status = "Y";
        }

        return status;
    }

	public int getCommentCount(long dataSid) throws Exception {
		// A fresh VO keeps the shared search state unchanged; only dataSid and boardId take part
		// in this count.
		BoardSearchVO tempSearchVO = new BoardSearchVO();
		tempSearchVO.setDataSid(dataSid);
		tempSearchVO.setBoardId(this.boardSearchVO.getBoardId());
		int total = this.boardService.selectCommentCount(tempSearchVO);

		return total;
	}

	public int getCommentCount(String boardId, long dataSid) throws Exception {
		BoardSearchVO tempSearchVO = new BoardSearchVO();
		tempSearchVO.setDataSid(dataSid);
		tempSearchVO.setBoardId(boardId);
		int total = this.boardService.selectCommentCount(tempSearchVO);

		return total;
	}

	public List<CommentVO> getCommentList() throws Exception {
		// The instance is created lazily and reused. Every setting is overwritten on each call, so
		// nothing from an earlier call carries over except the object itself.
		if (paginationInfo == null) this.paginationInfo = new PaginationInfo();

		// The page number and comments per page come from the request's search VO; perPage only
		// sets how many page links appear.
		this.paginationInfo.setCurrentPageNo(boardSearchVO.getCommentPage());
		this.paginationInfo.setRecordCountPerPage(boardSearchVO.getPageSize());
		this.paginationInfo.setPageSize(perPage);

		int totcnt = this.boardService.selectCommentCount(this.boardSearchVO);
		this.paginationInfo.setTotalRecordCount(totcnt);

		// Clamp the requested comment page to the last available page
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			// The corrected page is written back so the search VO used for the query agrees with
			// the paging info.
			this.boardSearchVO.setCommentPage(paginationInfo.getTotalPageCount());
		}

		// This must run after the clamp so it sees the corrected page.
		initCommentPaging();

		// The result is kept in commentList as well as returned.
		this.commentList = this.boardService.selectCommentList(this.boardSearchVO);

		return this.commentList;
	}

	public int getCommentTotal(long dataSid) throws Exception {
		// This changes dataSid on the shared search VO, so a later getCommentList call lists this
		// post's comments.
		this.boardSearchVO.setDataSid(dataSid);

		int totcnt = this.boardService.selectCommentCount(this.boardSearchVO);

		return totcnt;
	}

}
