package egovframework.rfc3.openapi20.vo;

public class JeventSearchVO {
	private String authApiKey;
	private String restMode;
	private String isEncoding;
	private String keyword;
	private String orderBy;
	private String startDay;
	private String endDay;
	private int row;
	private int cell;
	private int startPage;
	private int pageIndex;
	private int pageSize;

	public String getAuthApiKey() {
		return authApiKey;
	}
	public void setAuthApiKey(String authApiKey) {
		this.authApiKey = authApiKey;
	}
	public String getRestMode() {
		return restMode;
	}
	public void setRestMode(String restMode) {
		this.restMode = restMode;
	}
	public String getIsEncoding() {
		return isEncoding;
	}
	public void setIsEncoding(String isEncoding) {
		this.isEncoding = isEncoding;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	public String getStartDay() {
		return startDay;
	}
	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}
	public String getEndDay() {
		return endDay;
	}
	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}
	public int getRow() {
		return row;
	}
	public void setRow(int row) {
		this.row = row;
	}
	public int getCell() {
		return cell;
	}
	public void setCell(int cell) {
		this.cell = cell;
	}
	public int getStartPage() {
		return startPage;
	}
	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
