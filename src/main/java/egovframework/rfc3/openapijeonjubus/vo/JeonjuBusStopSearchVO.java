package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuBusStopSearchVO {
	private String searchNm;

	public String getSearchNm() {
		return searchNm;
	}
	public void setSearchNm(String searchNm) {
		this.searchNm = searchNm;
	}
}
