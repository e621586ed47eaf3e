// Stand-in for the eGov framework's paging renderer: fills the six label patterns ({0} = script function or, in currentPageLabel, the page; {1} = page; {2} = page text) for one page block.
package egovframework.rte.ptl.mvc.tags.ui.pagination;

import java.text.MessageFormat;

public abstract class AbstractPaginationRenderer {

	public String firstPageLabel;
	public String previousPageLabel;
	public String currentPageLabel;
	public String otherPageLabel;
	public String nextPageLabel;
	public String lastPageLabel;

	// The first/previous and next/last links show only when there is more than one block; they stay inside the page range.
	public String renderPagination(PaginationInfo paginationInfo, String jsFunction) {
		StringBuilder sb = new StringBuilder();
		int first = paginationInfo.getFirstPageNo();
		int last = paginationInfo.getLastPageNo();
		int firstOnList = paginationInfo.getFirstPageNoOnPageList();
		int lastOnList = paginationInfo.getLastPageNoOnPageList();
		boolean blocks = last > paginationInfo.getPageSize();
		if (blocks) {
			sb.append(format(firstPageLabel, jsFunction, first));
			sb.append(format(previousPageLabel, jsFunction, Math.max(firstOnList - 1, first)));
		}
		for (int i = firstOnList; i <= lastOnList; i++) {
			if (i == paginationInfo.getCurrentPageNo()) {
				sb.append(MessageFormat.format(currentPageLabel, Integer.toString(i)));
			} else {
				sb.append(format(otherPageLabel, jsFunction, i));
			}
		}
		if (blocks) {
			sb.append(format(nextPageLabel, jsFunction, Math.min(lastOnList + 1, last)));
			sb.append(format(lastPageLabel, jsFunction, last));
		}
		return sb.toString();
	}

	private static String format(String label, String jsFunction, int page) {
		return MessageFormat.format(label, jsFunction, Integer.toString(page), Integer.toString(page));
	}
}
