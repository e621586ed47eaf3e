/*
 * JavaBean for code-table entries: a main code and name, a sub code, name and value, plus menuCd
 * and contentsSid. ErpServiceImpl.selectCodeMstVO uses it as both search criteria and result row.
 * It extends ComDefaultVO and does no validation.
 */
package egovframework.rfc3.fooderp.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class CodeMstVO extends ComDefaultVO {
	private String menuCd;
	private long contentsSid;
	private String mainCd;
	private String mainNm;
	private String subCd;
	private String subNm;
	/**
	 * Kept separate from subCd and subNm, so a sub entry carries its code, its display name and
	 * its value as three independent Strings.
	 */
	private String subCdValue;
	public String getMainCd() {
		return mainCd;
	}
	public void setMainCd(String mainCd) {
		this.mainCd = mainCd;
	}
	public String getMainNm() {
		return mainNm;
	}
	public void setMainNm(String mainNm) {
		this.mainNm = mainNm;
	}
	public String getSubCd() {
		return subCd;
	}
	public void setSubCd(String subCd) {
		this.subCd = subCd;
	}
	public String getSubNm() {
		return subNm;
	}
	public void setSubNm(String subNm) {
		this.subNm = subNm;
	}
	public String getSubCdValue() {
		return subCdValue;
	}
	public void setSubCdValue(String subCdValue) {
		this.subCdValue = subCdValue;
	}
	public String getMenuCd() {
		return menuCd;
	}
	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}
	public long getContentsSid() {
		return contentsSid;
	}
	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}
	
}
