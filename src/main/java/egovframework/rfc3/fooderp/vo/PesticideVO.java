/*
 * Carries one pesticide-test result row (product code and name, partner name, tester, a file name
 * and several dates) as a standalone bean. Unlike the other value objects, it extends nothing.
 * Every field, dates included, is a plain string that is stored and returned unchanged, with no
 * parsing or checks.
 */
package egovframework.rfc3.fooderp.vo;

public class PesticideVO {
	
	private String prodCd;  
	/**
	 * A generic date plus separate center-in and issue dates, all strings; nothing orders or
	 * compares them, so any text is accepted.
	 */
	private String date;  
	private String partnerNm;  
	private String prodNm;  
	private String tester;  
	private String fileNm;  
	private String centerinDate;  
	private String issueDate;
	public String getProdCd() {
		return prodCd;
	}
	public void setProdCd(String prodCd) {
		this.prodCd = prodCd;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getPartnerNm() {
		return partnerNm;
	}
	public void setPartnerNm(String partnerNm) {
		this.partnerNm = partnerNm;
	}
	public String getProdNm() {
		return prodNm;
	}
	public void setProdNm(String prodNm) {
		this.prodNm = prodNm;
	}
	public String getTester() {
		return tester;
	}
	public void setTester(String tester) {
		this.tester = tester;
	}
	public String getFileNm() {
		return fileNm;
	}
	public void setFileNm(String fileNm) {
		this.fileNm = fileNm;
	}
	public String getCenterinDate() {
		return centerinDate;
	}
	public void setCenterinDate(String centerinDate) {
		this.centerinDate = centerinDate;
	}
	public String getIssueDate() {
		return issueDate;
	}
	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	} 

}
