package egovframework.rfc3.user.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class SearchNewZipCodeVO extends ComDefaultVO {

	private String authApiKey;
	private int cell;
	private String isEncoding;
	private String keyword;
	private String restMode;
	private int row;
	private int startPage;

	public String getAuthApiKey() {
		return authApiKey;
	}
	public void setAuthApiKey(String authApiKey) {
		this.authApiKey = authApiKey;
	}
	public int getCell() {
		return cell;
	}
	public void setCell(int cell) {
		this.cell = cell;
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
	public String getRestMode() {
		return restMode;
	}
	public void setRestMode(String restMode) {
		this.restMode = restMode;
	}
	public int getRow() {
		return row;
	}
	public void setRow(int row) {
		this.row = row;
	}
	public int getStartPage() {
		return startPage;
	}
	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}
}
