package egovframework.rfc3.board.web;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the pagination labels for board list, view and comment pages,
 * and offers small accessors for the current page and list contents.
 */
public class BoardManager extends AbstractPaginationRenderer {

	/** current request */
	private HttpServletRequest request;
	
	/** board */
	private BoardVO boardVO;
	
	/** search conditions */
	private BoardSearchVO boardSearchVO;

	/** skin settings */
	private BoardSkinEtcVO boardSkinEtcVO;
	
	/** domain */
	private DomainVO domainVO;
	
	/** url extension */
	private String urlExt = "";
	
	/** board context path */
	private String boardContext = "board";
	
	/** board data list */
	private List<BoardDataVO> boardDataList;
	
	/** last requested list index */
	private int index;
	
	/**
	 * Builds the pagination labels for the board list page.
	 * @param firstCss
	 * @param prevCss
	 * @param defualtCss
	 * @param nowCss
	 * @param nextCss
	 * @param endCss
	 */
	public void initBoardPaging(String firstCss, String prevCss, String defualtCss, String nowCss, String nextCss, String endCss) {
		String pagingTag = "{pageTag}";
		String class1 = "{pageCss}";
		String class2 = "{pageCss}";
		String class3 = "";
		String class4 = "";
		
		if(boardSkinEtcVO.getPageTag() != null && !"".equals(boardSkinEtcVO.getPageTag())) {
			if(!"a".equals(boardSkinEtcVO.getPageTag().toLowerCase())) {
				pagingTag = "<" + boardSkinEtcVO.getPageTag() + " {pageCss}>";
				pagingTag += "{pageTag}";
				pagingTag += "</"+boardSkinEtcVO.getPageTag()+">";
			} else {
				pagingTag = "{pageTag}";
				class3 = class1;
				class4 = class2;
			}
		} else {
			class3 = class1;
			class4 = class2;
		}
		
		/*
		 * firstPageLabel : First page navigator label
		 */
		if (boardSkinEtcVO.getIconPrev() != null && !"".equals(boardSkinEtcVO.getIconPrev())) {
			this.firstPageLabel = "<a href=\""+request.getContextPath()+"/" + boardContext + "/list." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\""+request.getContextPath()+""+boardSkinEtcVO.getIconPrev()+"\" alt=\"첫 페이지\""+(domainVO.getEndTagUse().equals("true") ? "/" : "")+"></a>";
			this.firstPageLabel = pagingTag.replace("{pageTag}", firstPageLabel);
			
			if(firstCss != null && !"".equals(firstCss)) {
				this.firstPageLabel = firstPageLabel.replace("{pageCss}", "class=\"" + firstCss + "\"");
			} else {
				this.firstPageLabel = firstPageLabel.replace("{pageCss}", "");
			}
		} else {
			this.firstPageLabel = "";
		}
		
		/*
		 * previousPageLabel : Previous page navigator label
		 */
		if (boardSkinEtcVO.getIconPrevBlock() != null && !"".equals(boardSkinEtcVO.getIconPrevBlock())) {
			this.previousPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/list." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconPrevBlock() + "\" alt=\"이전 10개의 페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.previousPageLabel = pagingTag.replace("{pageTag}", previousPageLabel);
			
			if(prevCss != null && !"".equals(prevCss)) {
				this.previousPageLabel = previousPageLabel.replace("{pageCss}", "class=\"" + prevCss + "\"");
			} else {
				this.previousPageLabel = previousPageLabel.replace("{pageCss}", "");
			}
		} else {
			this.previousPageLabel = "";
		}
		
		/*
		 * currentPageLabel : Current page navigator label
		 */
		this.currentPageLabel = "<a  title=\"현재 페이지\"  href=\"" + request.getContextPath() + "/" + boardContext + "/list." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;startPage=" + getPageNum() + "\" " +
				class4+">{0}</a>";
		this.currentPageLabel = pagingTag.replace("{pageTag}", currentPageLabel);
		if(nowCss != null && !"".equals(nowCss)) {
			this.currentPageLabel = currentPageLabel.replace("{pageCss}", "class=\"" + nowCss + "\"");
		} else {
			this.currentPageLabel = currentPageLabel.replace("{pageCss}", "");
		}
		
		/*
		 * otherPageLabel : Other page navigator label
		 */
		this.otherPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/list." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;startPage={1}\" " +
				class3+">{2}</a>";
		this.otherPageLabel = pagingTag.replace("{pageTag}", otherPageLabel);
		if(defualtCss != null && !"".equals(defualtCss)) {
			this.otherPageLabel = otherPageLabel.replace("{pageCss}", "class=\"" + defualtCss + "\"");
		} else {
			this.otherPageLabel = otherPageLabel.replace("{pageCss}", "");
		}
		
		/*
		 * nextPageLabel : Next page navigator label
		 */
		if (boardSkinEtcVO.getIconNextBlock() != null && !"".equals(boardSkinEtcVO.getIconNextBlock())) {
			this.nextPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/list." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconNextBlock() + "\" alt=\"다음 10개의 페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.nextPageLabel = pagingTag.replace("{pageTag}", nextPageLabel);
			if(nextCss != null && !"".equals(nextCss)) {
				this.nextPageLabel = nextPageLabel.replace("{pageCss}", "class=\"" + nextCss + "\"");
			} else {
				this.nextPageLabel = nextPageLabel.replace("{pageCss}", "");
			}
		} else {
			this.nextPageLabel = "";
		}
		
		/*
		 * lastPageLabel : Last page navigator label
		 */
		if (boardSkinEtcVO.getIconNext() != null && !"".equals(boardSkinEtcVO.getIconNext())) {
			this.lastPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/list." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconNext() + "\" alt=\"마지막 페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.lastPageLabel = pagingTag.replace("{pageTag}", lastPageLabel);
			if(endCss != null && !"".equals(endCss)) {
				this.lastPageLabel = lastPageLabel.replace("{pageCss}", "class=\"" + endCss + "\"");
			} else {
				this.lastPageLabel = lastPageLabel.replace("{pageCss}", "");
			}
		} else {
			this.lastPageLabel = "";
		}
	}
	
	/**
	 * Builds the list page labels with the given css classes and renders the paging.
	 * @param firstCss
	 * @param prevCss
	 * @param defualtCss
	 * @param nowCss
	 * @param nextCss
	 * @param endCss
	 * @param perPage
	 * @return String paging html
	 */
	public String getPaging(String firstCss, String prevCss, String defualtCss, String nowCss, String nextCss, String endCss, int perPage) {
		initBoardPaging(firstCss, prevCss, defualtCss, nowCss, nextCss, endCss);
		return getPaging(perPage);
	}

	/**
	 * Builds the pagination labels for the board view page.
	 */
	public void initBoardViewPaging() {
		String pagingTag = "{pageTag}";
		String class1 = "";
		String class2 = "";
		String class3 = "";
		String class4 = "";
		
		if (boardSkinEtcVO.getPageCss() != null && !"".equals(boardSkinEtcVO.getPageCss())) {
			class1 = "class=\"" + boardSkinEtcVO.getPageCss() + "\"";
		}
		if (boardSkinEtcVO.getPageNowCss() != null && !"".equals(boardSkinEtcVO.getPageNowCss())) {
			class2 = "class=\"" + boardSkinEtcVO.getPageNowCss() + "\"";
		}
		if(boardSkinEtcVO.getPageTag() != null && !"".equals(boardSkinEtcVO.getPageTag())) {
			if(!"a".equals(boardSkinEtcVO.getPageTag().toLowerCase())) {
				pagingTag = "<" + boardSkinEtcVO.getPageTag() + " {pageCss}>";
				pagingTag += "{pageTag}";
				pagingTag += "</"+boardSkinEtcVO.getPageTag()+">";
			} else {
				pagingTag = "{pageTag}";
				class3 = class1;
				class4 = class2;
			}
		} else {
			class3 = class1;
			class4 = class2;
		}
		/*
		 * firstPageLabel : First page navigator label
		 */
		if (boardSkinEtcVO.getIconPrev() != null && !"".equals(boardSkinEtcVO.getIconPrev())) {
			this.firstPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + "&amp;dataSid=" + getDataSid() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconPrev() + "\" alt=\"첫페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.firstPageLabel = pagingTag.replace("{pageTag}", firstPageLabel);
			this.firstPageLabel = firstPageLabel.replace("{pageCss}", class1);
		} else {
			this.firstPageLabel = "";
		}
		
		/*
		 * previousPageLabel : Previous page navigator label
		 */
		if (boardSkinEtcVO.getIconPrevBlock() != null && !"".equals(boardSkinEtcVO.getIconPrevBlock())) {
			this.previousPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + "&amp;dataSid=" + getDataSid() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconPrevBlock() + "\" alt=\"이전블럭\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.previousPageLabel = pagingTag.replace("{pageTag}", previousPageLabel);
			this.previousPageLabel = previousPageLabel.replace("{pageCss}", class1);
		} else {
			this.previousPageLabel = "";
		}
		/*
		 * currentPageLabel : Current page navigator label
		 */
		this.currentPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + "&amp;dataSid=" + getDataSid() + getToPagingParam() + "&amp;startPage=" + getPageNum() + "\" " +
				class4+">{0}</a>";
		this.currentPageLabel = pagingTag.replace("{pageTag}", currentPageLabel);
		this.currentPageLabel = currentPageLabel.replace("{pageCss}", class2);
		/*
		 * otherPageLabel : Other page navigator label
		 */
		this.otherPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + "&amp;dataSid=" + getDataSid() + getToPagingParam() + "&amp;startPage={1}\" " +
				class3+">{2}</a>";
		this.otherPageLabel = pagingTag.replace("{pageTag}", otherPageLabel);
		this.otherPageLabel = otherPageLabel.replace("{pageCss}", class1);
		/*
		 * nextPageLabel : Next page navigator label
		 */
		if (boardSkinEtcVO.getIconNextBlock() != null && !"".equals(boardSkinEtcVO.getIconNextBlock())) {
			this.nextPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + "&amp;dataSid=" + getDataSid() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconNextBlock() + "\" alt=\"다음블럭\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.nextPageLabel = pagingTag.replace("{pageTag}", nextPageLabel);
			this.nextPageLabel = nextPageLabel.replace("{pageCss}", class1);
		} else {
			this.nextPageLabel = "";
		}
		/*
		 * lastPageLabel : Last page navigator label
		 */
		if (boardSkinEtcVO.getIconNext() != null && !"".equals(boardSkinEtcVO.getIconNext())) {
			this.lastPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + "&amp;dataSid=" + getDataSid() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconNext() + "\" alt=\"마지막 페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.lastPageLabel = pagingTag.replace("{pageTag}", lastPageLabel);
			this.lastPageLabel = lastPageLabel.replace("{pageCss}", class1);
		} else {
			this.lastPageLabel = "";
		}
	}
	
	/**
	 * Builds the pagination labels for the comments on the board view page.
	 */
	public void initCommentPaging() {
		String pagingTag = "{pageTag}";
		String class1 = "";
		String class2 = "";
		String class3 = "";
		String class4 = "";
		
		if (boardSkinEtcVO.getPageCss() != null && !"".equals(boardSkinEtcVO.getPageCss())) {
			class1 = "class=\"" + boardSkinEtcVO.getPageCss() + "\"";
		} 
		if (boardSkinEtcVO.getPageNowCss() != null && !"".equals(boardSkinEtcVO.getPageNowCss())) {
			class2 = "class=\"" + boardSkinEtcVO.getPageNowCss() + "\"";
		}
		if(boardSkinEtcVO.getPageTag() != null && !"".equals(boardSkinEtcVO.getPageTag())) {
			if(!"a".equals(boardSkinEtcVO.getPageTag().toLowerCase())) {
				pagingTag = "<" + boardSkinEtcVO.getPageTag() + " {pageCss}>";
				pagingTag += "{pageTag}";
				pagingTag += "</"+boardSkinEtcVO.getPageTag()+">";
			} else {
				pagingTag = "{pageTag}";
				class3 = class1;
				class4 = class2;
			}
		} else {
			class3 = class1;
			class4 = class2;
		}
		
		/*
		 * firstPageLabel : First page navigator label
		 */
		if (boardSkinEtcVO.getIconPrev() != null && !"".equals(boardSkinEtcVO.getIconPrev())) {
			this.firstPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;dataSid=" + getDataSid() + "&amp;startPage=" + getPageNum() + "&amp;commentPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconPrev() + "\" alt=\"첫페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.firstPageLabel = pagingTag.replace("{pageTag}", firstPageLabel);
			this.firstPageLabel = firstPageLabel.replace("{pageCss}", class1);
		} else {
			this.firstPageLabel = "";
		}
		
		/*
		 * previousPageLabel : Previous page navigator label
		 */
		if (boardSkinEtcVO.getIconPrevBlock() != null && !"".equals(boardSkinEtcVO.getIconPrevBlock())) {
			this.previousPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;dataSid=" + getDataSid() + "&amp;startPage=" + getPageNum() + "&amp;commentPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconPrevBlock() + "\" alt=\"이전블럭\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.previousPageLabel = pagingTag.replace("{pageTag}", previousPageLabel);
			this.previousPageLabel = previousPageLabel.replace("{pageCss}", class1);
		} else {
			this.previousPageLabel = "";
		}
		/*
		 * currentPageLabel : Current page navigator label
		 */
		this.currentPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;dataSid=" + getDataSid() + "&amp;startPage=" + getPageNum() + "&amp;commentPage=" + boardSearchVO.getCommentPage() + "\" " +
				class4+">{0}</a>";
		this.currentPageLabel = pagingTag.replace("{pageTag}", currentPageLabel);
		this.currentPageLabel = currentPageLabel.replace("{pageCss}", class2);
		/*
		 * otherPageLabel : Other page navigator label
		 */
		this.otherPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;dataSid=" + getDataSid() + "&amp;startPage=" + getPageNum() + "&amp;commentPage={1}\" " +
				class3+">{2}</a>";
		this.otherPageLabel = pagingTag.replace("{pageTag}", otherPageLabel);
		this.otherPageLabel = otherPageLabel.replace("{pageCss}", class1);
		/*
		 * nextPageLabel : Next page navigator label
		 */
		if (boardSkinEtcVO.getIconNextBlock() != null && !"".equals(boardSkinEtcVO.getIconNextBlock())) {
			this.nextPageLabel = "<a href=\""+request.getContextPath()+"/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;dataSid=" + getDataSid() + "&amp;startPage=" + getPageNum() + "&amp;commentPage={1}\" " +
					class3+"><img src=\""+request.getContextPath()+""+boardSkinEtcVO.getIconNextBlock()+"\" alt=\"다음블럭\""+(domainVO.getEndTagUse().equals("true") ? "/" : "")+"></a>";
			this.nextPageLabel = pagingTag.replace("{pageTag}", nextPageLabel);
			this.nextPageLabel = nextPageLabel.replace("{pageCss}", class1);
		} else {
			this.nextPageLabel = "";
		}
		/*
		 * lastPageLabel : Last page navigator label
		 */
		if (boardSkinEtcVO.getIconNext() != null && !"".equals(boardSkinEtcVO.getIconNext())) {
			this.lastPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;dataSid=" + getDataSid() + "&amp;startPage=" + getPageNum() + "&amp;commentPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconNext() + "\" alt=\"마지막페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.lastPageLabel = pagingTag.replace("{pageTag}", lastPageLabel);
			this.lastPageLabel = lastPageLabel.replace("{pageCss}", class1);
		} else {
			this.lastPageLabel = "";
		}
	}
	
	/**
	 * Get the current page number
	 * @return int
	 */
	public int getPageNum() {
		return boardSearchVO.getStartPage();
	}
	
	/**
	 * Get the page count
	 * @return int
	 */
	public int getPageCount() {
		// 공지/대기 글만 있어 pageCount 가 0일 때 1로 처리
		if (boardVO.getPageCount() == 0 && (boardVO.getNoticeDataCount() > 0 || boardVO.getStandByDataCount() > 0)) {
			return 1;
		}
		return boardVO.getPageCount();
	}
	
	/**
	 * Get the list count
	 * @return int
	 */
	public int getListCount() {
		if (boardDataList == null) return 0;
		return boardDataList.size();
	}
	
	/**
	 * Get the list item at the given index and remember the index
	 * @param index
	 * @return BoardDataVO, or null when the index is past the end
	 */
	public BoardDataVO getBoardDataVOList(int index) {
		if (index >= getListCount()) return null;
		this.index = index;
		return boardDataList.get(index);
	}
}
