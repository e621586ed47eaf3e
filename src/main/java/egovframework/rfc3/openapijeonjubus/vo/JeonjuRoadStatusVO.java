/*
 * Pairs a search value, totalSearch, with a section name, ifscNm, both plain strings set and read
 * through accessors.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuRoadStatusVO {
	private String totalSearch;
	private String ifscNm;
	public String getTotalSearch() {
		return totalSearch;
	}
	public void setTotalSearch(String totalSearch) {
		this.totalSearch = totalSearch;
	}
	public String getIfscNm() {
		return ifscNm;
	}
	public void setIfscNm(String ifscNm) {
		this.ifscNm = ifscNm;
	}
}
