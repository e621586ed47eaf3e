// Stand-in for the eGov framework's paging data: works out page counts, the page block and record indexes from the four settings.
package egovframework.rte.ptl.mvc.tags.ui.pagination;

public class PaginationInfo {

	private int currentPageNo;
	private int recordCountPerPage;
	private int pageSize;
	private int totalRecordCount;

	public int getCurrentPageNo() {
		return currentPageNo;
	}

	public void setCurrentPageNo(int currentPageNo) {
		this.currentPageNo = currentPageNo;
	}

	public int getRecordCountPerPage() {
		return recordCountPerPage;
	}

	public void setRecordCountPerPage(int recordCountPerPage) {
		this.recordCountPerPage = recordCountPerPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalRecordCount() {
		return totalRecordCount;
	}

	public void setTotalRecordCount(int totalRecordCount) {
		this.totalRecordCount = totalRecordCount;
	}

	// At least 1, also for an empty list: 45 records at 10 per page give 5.
	public int getTotalPageCount() {
		return recordCountPerPage > 0 && totalRecordCount > 0 ? (totalRecordCount - 1) / recordCountPerPage + 1 : 1;
	}

	public int getFirstPageNo() {
		return 1;
	}

	public int getLastPageNo() {
		return getTotalPageCount();
	}

	// The block of pageSize page links that holds the current page: page 13 with pageSize 10 shows 11..20.
	public int getFirstPageNoOnPageList() {
		int size = Math.max(pageSize, 1);
		return (Math.max(currentPageNo, 1) - 1) / size * size + 1;
	}

	public int getLastPageNoOnPageList() {
		return Math.min(getFirstPageNoOnPageList() + Math.max(pageSize, 1) - 1, getTotalPageCount());
	}

	public int getFirstRecordIndex() {
		return (Math.max(currentPageNo, 1) - 1) * recordCountPerPage;
	}

	public int getLastRecordIndex() {
		return Math.max(currentPageNo, 1) * recordCountPerPage;
	}
}
