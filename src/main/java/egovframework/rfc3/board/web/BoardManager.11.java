package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.lang.reflect.Method;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.util.HtmlUtils;

/**
 * Builds comment lists, paging state and delete links for board views. The request, boardSearchVO,
 * domainVO and boardService fields must be set before use.
 */
public class BoardManager extends AbstractPaginationRenderer {

    private HttpServletRequest request;

    /**
     * 파라미터 정보가 담긴 boardSearchVO
     */
    private BoardSearchVO boardSearchVO;

    /**
     * 도메인 정보가 담긴 domainVO
     */
    private DomainVO domainVO;

    /**
     * 결과 목록이 들어갈 commentList
     */
    private List<CommentVO> commentList;


    /**
     * 페이징 정보가 저장되어있는 paginationInfo
     */
    private PaginationInfo paginationInfo;


    /**
     * 확장자 - URL 스트링 생성시 필요. (*.ext)
     */
    private String urlExt = "";

    /**
     * 댓글 조회에 사용하는 boardService
     */
    private BoardService boardService;


    /**
     * 게시판 컨텍스트 문자열 - URL 스트링 생성시 board 부분에 들어간다. (url/board/*.ext)
     */
    private String boardContext = "board";

    /**
     * 페이지 목록에 표시할 페이지 수
     */
    private int perPage = 0;


    /**
     * <pre>
     * 게시글 댓글 목록 조회
     * 페이지 번호와 페이지 크기는 boardSearchVO 의 값을 사용한다.
     * </pre>
     * @param dataSid 게시글 SID
     * @return 댓글 목록
     * @throws Exception
     */
    public List<CommentVO> getCommentList(long dataSid) throws Exception {
        boardSearchVO.setDataSid(dataSid);
        if (paginationInfo == null) {
            paginationInfo = new PaginationInfo();
        }
        // recordCountPerPage is rows per page, while PaginationInfo's pageSize is the number of
        // page links shown, here perPage.
        paginationInfo.setCurrentPageNo(boardSearchVO.getCommentPage());
        paginationInfo.setRecordCountPerPage(boardSearchVO.getPageSize());
        paginationInfo.setPageSize(perPage);

        int totcnt = boardService.selectCommentCount(boardSearchVO);
        paginationInfo.setTotalRecordCount(totcnt);
        // Clamps a page past the end to the last page, e.g. 23 comments at 10 per page gives 3
        // pages, so page 5 becomes 3. boardSearchVO is updated too, so the list query below
        // fetches that page.
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            boardSearchVO.setCommentPage(paginationInfo.getTotalPageCount());
        }

        // Runs after the clamp so it sees the corrected page number.
        initCommentPaging();

        commentList = boardService.selectCommentList(boardSearchVO);

        return commentList;

    }

    /**
     * <pre>
     * 게시글 댓글 목록 조회(페이징 지정)
     * </pre>
     * @param dataSid 게시글 SID
     * @param pageIndex 페이지 번호
     * @param pageSize 페이지 크기
     * @return 댓글 목록
     * @throws Exception
     */
    public List<CommentVO> getCommentList(long dataSid, int pageIndex, int pageSize) throws Exception {
        boardSearchVO.setDataSid(dataSid);

        if (paginationInfo == null) {
            paginationInfo = new PaginationInfo();
        }
        paginationInfo.setCurrentPageNo(pageIndex);
        // Rows per page still come from boardSearchVO here. The pageSize argument only sets the
        // number of page links.
        paginationInfo.setRecordCountPerPage(boardSearchVO.getPageSize());
        paginationInfo.setPageSize(pageSize);

        int totcnt = boardService.selectCommentCount(boardSearchVO);
        paginationInfo.setTotalRecordCount(totcnt);
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            boardSearchVO.setCommentPage(paginationInfo.getTotalPageCount());
        }

        initCommentPaging();

        // The list query uses pageIndex and pageSize as passed in, replacing any page set by the
        // clamp above.
        boardSearchVO.setCommentPage(pageIndex);
        boardSearchVO.setPageSize(pageSize);
        commentList = boardService.selectCommentList(boardSearchVO);

        return commentList;

    }


    /**
     * 댓글 삭제 링크 문자열<br>
     * 
     * getCommentDelete(String deleteIcon, long commentSid, String returnUrl) 과 동일
     */
    public String getCommentManagerDelete(String deleteIcon, long commentSid, String returnUrl) {
        return getCommentDelete(deleteIcon, commentSid, returnUrl);
    }


    /**
     * 댓글 삭제 링크 문자열<br>
     * 기본 삭제 아이콘을 사용하고 returnUrl 은 비워둔다.<br>
     * 
     * @param commentSid 댓글 SID
     */
    public String getCommentDelete(long commentSid) {
        return getCommentDelete(null, commentSid, null);
    }


    /**
     * 댓글 삭제 링크 문자열<br>
     * 기본 삭제 아이콘을 사용한다.<br>
     * 
     * @param commentSid 댓글 SID
     * @param returnUrl 삭제 후 이동할 url
     */
    public String getCommentDelete(long commentSid, String returnUrl) {
        return getCommentDelete(null, commentSid, returnUrl);
    }


    /**
     * <pre>
     * 댓글 삭제 링크 문자열 생성
     * deleteIcon 이 없으면 기본 삭제 아이콘을 사용한다.
     * </pre>
     * @param deleteIcon 지정 아이콘
     * @param commentSid 댓글 SID
     * @param returnUrl 삭제 후 이동할 url
     * @return 생성 문자열
     */
    public String getCommentDelete(String deleteIcon, long commentSid, String returnUrl) {
        // A null returnUrl becomes empty, so the link ends with "returnUrl=" and not the text
        // "null".
        if (returnUrl == null) {
            returnUrl = "";
        }
        String strDelete = "";
        // An empty icon path is treated like null and falls back to the default icon.
        if (deleteIcon != null && !"".equals(deleteIcon)) {
            // Parameters are joined with &amp; because the URL sits inside an HTML attribute. The
            // onclick and Enter-key handlers follow the link only when the confirm dialog is
            // accepted. getEndTagUse() must not be null. Only "true" closes the img tag with "/".
            strDelete = new StringBuilder("<a href=\"").append(this.request.getContextPath()).append("/").append(this.boardContext).append("/deleteComment.").append(this.urlExt).append("?boardId=").append(this.getBoardId()).append(this.getToDeleteParam()).append("&amp;commentSid=").append(commentSid).append("&amp;startPage=").append(this.getPageNum()).append("&amp;commentPage=").append(this.boardSearchVO.getCommentPage()).append("&amp;returnUrl=").append(HtmlUtils.htmlEscape(returnUrl)).append("\" onclick=\"Javascript:if(confirm('댓글을 삭제하시겠습니까?')) return true; else return false;\" onkeypress=\"if(event.keyCode == 13){return confirm('댓글을 삭제하시겠습니까?');}\"><img src=\"").append(deleteIcon).append("\" alt=\"삭제\"").append(this.domainVO.getEndTagUse().equals("true") ? "/" : "").append("></a>&nbsp;").toString();
        } else {
            strDelete = new StringBuilder("<a href=\"").append(this.request.getContextPath()).append("/").append(this.boardContext).append("/deleteComment.").append(this.urlExt).append("?boardId=").append(this.getBoardId()).append(this.getToDeleteParam()).append("&amp;commentSid=").append(commentSid).append("&amp;startPage=").append(this.getPageNum()).append("&amp;commentPage=").append(this.boardSearchVO.getCommentPage()).append("&amp;returnUrl=").append(HtmlUtils.htmlEscape(returnUrl)).append("\" onclick=\"Javascript:if(confirm('댓글을 삭제하시겠습니까?')) return true; else return false;\" onkeypress=\"if(event.keyCode == 13){return confirm('댓글을 삭제하시겠습니까?');}\"><img src=\"/rfc/board/images/icon_file_del.gif\" alt=\"삭제\"").append(this.domainVO.getEndTagUse().equals("true") ? "/" : "").append("></a>&nbsp;").toString();
        }
        return strDelete;
    }


    /**
     * <pre>
     * 메서드 이름으로 메서드를 찾아 target 에서 값을 알아온다.
     * 메서드 이름이 없으면 getExtensionValue(fieldName) 를 호출한다.
     * </pre>
     * @param methodName 호출할 메서드 이름
     * @param fieldName 확장 필드 이름
     * @param target 메서드를 호출할 대상
     * @return 메서드 반환값
     * @throws Exception
     */
    public Object getMethodValue(String methodName, String fieldName, Object target) throws Exception {
        // The method is looked up on this object's runtime class but invoked on target, so target
        // must be an instance of that class. Only public no-argument methods are found.
        Class bmClass = this.getClass();
        Method method = null;
        if (methodName != null && !"".equals(methodName)) {
            method = bmClass.getMethod(methodName);
            return method.invoke(target);
        } else {
            // getExtensionValue(String) must be public on this class. A null fieldName throws
            // here.
            method = bmClass.getMethod("getExtensionValue", String.class);
            return method.invoke(target, new String(fieldName));
        }
    }

}
