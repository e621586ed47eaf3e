/*
 * Turns page settings into HTML link templates for the eGovFrame pagination renderer. The caller
 * sets the public fields, calls initPaging to fill the inherited label templates, calls setPaging
 * to load the counts into PaginationInfo, and then calls getPaging, which renders with both.
 * initPaging reads request and the fields at call time, so fields changed afterwards need another
 * initPaging call.
 */
package egovframework.rfc3.common.util;

import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import javax.servlet.http.HttpServletRequest;

/**
 * 페이징 관련 함수
 */
public class PagingUtil extends AbstractPaginationRenderer {
	
	private HttpServletRequest request;
	private PaginationInfo paginationInfo;
	
	/**
	 * Public settings read by initPaging: tag wraps each link, defaultCss and nowCss style other
	 * and current pages, linkUrl and param build the href, and the four icons become image links.
	 */
	public String tag;
	public String defaultCss;
	public String nowCss;
	public String linkUrl;
	public String param;
	public String prvIcon;
	public String prvBlockIcon;
	public String nextIcon;
	public String nextBlockIcon;
	public int startPage;
	
	/**
	 * When true, a slash is added so the generated img tags close themselves.
	 */
	public boolean endTagUse = true;
	
	/**
	 * 생성자
	 * @param request HTTP request 객체
	 */
	public PagingUtil(HttpServletRequest request) {
		this.request = request;
		if (this.paginationInfo == null) {
			this.paginationInfo = new PaginationInfo();
		}
	}
	
	/**
	 * 페이징을 초기화 한다. current 페이지 설정 형식 변경
	 */
	public void initPaging() {
		//페이징 외각태그
		String pagingTag = "{pageTag}";
		
		//페이징 CSS
		String class1 = "";
		String class2 = "";
		String class3 = "";
		String class4 = "";
		
		// A null or empty class name leaves class1 empty, so no class attribute is written.
		if (this.defaultCss != null && !"".equals(this.defaultCss)) {
			class1 = "class=\"" + this.defaultCss + "\"";
		}
		
		if (this.nowCss != null && !"".equals(this.nowCss)) {
			class2 = "class=\"" + this.nowCss + "\"";
		}
		
		if (this.tag != null && !"".equals(this.tag)) {
			// Any wrapper other than "a", in any letter case, takes the class through {pageCss}
			// and the anchor stays unstyled. With "a" or no tag, the template is the bare link and
			// the class moves onto the anchor through class3 and class4.
			if(!"a".equals(this.tag.toLowerCase())) {
				pagingTag = "<" + this.tag + " {pageCss}>";
				pagingTag += "{pageTag}";
				pagingTag += "</" + this.tag + ">";
			} else {
				pagingTag = "{pageTag}";
				class3 = class1;
				class4 = class2;
			}
		} else {
			class3 = class1;
			class4 = class2;
		}
		
		//첫 페이지 이미지
		if (this.prvIcon != null && !"".equals(this.prvIcon)) {
			// The placeholders in braces are left for renderPagination to fill. A missing icon
			// makes the label empty, so no first page link is drawn.
			this.firstPageLabel = "<a href=\"" + request.getContextPath() + this.linkUrl + "?" + this.param + "&amp;startPage={1}" + "\" " + class3 + "><img src=\"" + request.getContextPath() + this.prvIcon + "\" alt=\"첫페이지\"" + (this.endTagUse ? "/" : "") + "></a>";
			this.firstPageLabel = pagingTag.replace("{pageTag}", this.firstPageLabel);
			this.firstPageLabel = this.firstPageLabel.replace("{pageCss}", class1);
		} else {
			this.firstPageLabel = "";
		}
		
		//이전 블럭 이미지
		if (this.prvBlockIcon != null && !"".equals(this.prvBlockIcon)) {
			this.previousPageLabel = "<a href=\"" + request.getContextPath() + this.linkUrl + "?" + this.param + "&amp;startPage={1}" + "\" " + class3 + "><img src=\"" + request.getContextPath() + this.prvBlockIcon + "\" alt=\"이전블럭\"" + (this.endTagUse ? "/" : "") + "></a>";
			this.previousPageLabel = pagingTag.replace("{pageTag}", this.previousPageLabel);
			this.previousPageLabel = this.previousPageLabel.replace("{pageCss}", class1);
		} else {
			this.previousPageLabel = "";
		}
		
		//현재 페이지
		this.currentPageLabel = "<a href=\"" + request.getContextPath() + this.linkUrl + "?" + this.param + "&amp;startPage=" + this.startPage + "\" " + class4 + ">{0}</a>";
		this.currentPageLabel = pagingTag.replace("{pageTag}", this.currentPageLabel);
		this.currentPageLabel = this.currentPageLabel.replace("{pageCss}", class2);
		
		//다른 페이지
		this.otherPageLabel = "<a href=\"" + request.getContextPath() + this.linkUrl + "?" + this.param + "&amp;startPage={1}" + "\" " + class3 + ">{2}</a>";
		this.otherPageLabel = pagingTag.replace("{pageTag}", this.otherPageLabel);
		this.otherPageLabel = this.otherPageLabel.replace("{pageCss}", class1);
		
		//다음 블럭 이미지
		if (this.nextBlockIcon != null && !"".equals(this.nextBlockIcon)) {
			this.nextPageLabel = "<a href=\"" + request.getContextPath() + this.linkUrl + "?" + this.param + "&amp;startPage={1}" + "\" " + class3 + "><img src=\"" + request.getContextPath() + this.nextBlockIcon + "\" alt=\"다음블럭\"" + (this.endTagUse ? "/" : "") + "></a>";
			this.nextPageLabel = pagingTag.replace("{pageTag}", this.nextPageLabel);
			this.nextPageLabel = this.nextPageLabel.replace("{pageCss}", class1);
		} else {
			this.nextPageLabel = "";
		}
		
		//마지막 페이지 이미지
		if (this.nextIcon != null && !"".equals(this.nextIcon)) {
			this.lastPageLabel = "<a href=\"" + request.getContextPath() + this.linkUrl + "?" + this.param + "&amp;startPage={1}" + "\" " + class3 + "><img src=\"" + request.getContextPath() + this.nextIcon + "\" alt=\"마지막 페이지\"" + (this.endTagUse ? "/" : "") + "></a>";
			this.lastPageLabel = pagingTag.replace("{pageTag}", this.lastPageLabel);
			this.lastPageLabel = this.lastPageLabel.replace("{pageCss}", class1);
		} else {
			this.lastPageLabel = "";
		}
	}
	
	/**
	 * 현재 페이지, 페이지당 보여질 개수, 한페이지 기준 페이지수, 데이터 총 건수의 변수를 세팅한다.
	 * @param startPage
	 * @param listCount
	 * @param perPage
	 * @param totalCount
	 */
	public void setPaging(int startPage, int listCount, int perPage, int totalCount) {
		this.paginationInfo.setCurrentPageNo(startPage);
		this.paginationInfo.setRecordCountPerPage(listCount);
		this.paginationInfo.setPageSize(perPage);
		this.paginationInfo.setTotalRecordCount(totalCount);
		
		// Clamps a page past the end. For example, if 23 records at 10 per page make 3 pages, a
		// requested page 5 becomes 3.
		if (this.paginationInfo.getCurrentPageNo() > this.paginationInfo.getTotalPageCount()) {
			this.paginationInfo.setCurrentPageNo(this.paginationInfo.getTotalPageCount());
		}
	}
	
	/**
	 * 입력된 변수에 맞추어 페이징을 구성한다.
	 * @return
	 */
	public String getPaging() {
		// The second argument is empty because the labels built by initPaging already carry full
		// hrefs.
		return renderPagination(paginationInfo, "");
	}
}
