package egovframework.rfc3.fooderp.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class ProdDivision extends ComDefaultVO {
	private String divCd;
	private String searchKey1;
	private String searchKey2;
	private String searchKey3;
	private String searchKey4;

	public String getDivCd() {
		return divCd;
	}
	public void setDivCd(String divCd) {
		this.divCd = divCd;
	}
	public String getSearchKey1() {
		return searchKey1;
	}
	public void setSearchKey1(String searchKey1) {
		this.searchKey1 = searchKey1;
	}
	public String getSearchKey2() {
		return searchKey2;
	}
	public void setSearchKey2(String searchKey2) {
		this.searchKey2 = searchKey2;
	}
	public String getSearchKey3() {
		return searchKey3;
	}
	public void setSearchKey3(String searchKey3) {
		this.searchKey3 = searchKey3;
	}
	public String getSearchKey4() {
		return searchKey4;
	}
	public void setSearchKey4(String searchKey4) {
		this.searchKey4 = searchKey4;
	}
}
