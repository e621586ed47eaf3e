package egovframework.rfc3.training.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class BloomSalesVO extends ComDefaultVO {

	private String dateType;
	private boolean isDomainAdmin;
	private String myDomainList;
	private String[] search_CheckBox;
	private String search_src;
	private String sgroupId;
	private String vc_flagtype;
	private String vc_flagtypeNm;
	private String vc_state;
	private String vc_stateNm;
	private String vcEDate;
	private String vcSDate;

	public String getDateType() {
		return dateType;
	}
	public void setDateType(String dateType) {
		this.dateType = dateType;
	}
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}
	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}
	public String getMyDomainList() {
		return myDomainList;
	}
	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}
	public String[] getSearch_CheckBox() {
		return search_CheckBox;
	}
	public void setSearch_CheckBox(String[] search_CheckBox) {
		this.search_CheckBox = search_CheckBox;
	}
	public String getSearch_src() {
		return search_src;
	}
	public void setSearch_src(String search_src) {
		this.search_src = search_src;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	public String getVc_flagtype() {
		return vc_flagtype;
	}
	public void setVc_flagtype(String vc_flagtype) {
		this.vc_flagtype = vc_flagtype;
	}
	public String getVc_flagtypeNm() {
		return vc_flagtypeNm;
	}
	public void setVc_flagtypeNm(String vc_flagtypeNm) {
		this.vc_flagtypeNm = vc_flagtypeNm;
	}
	public String getVc_state() {
		return vc_state;
	}
	public void setVc_state(String vc_state) {
		this.vc_state = vc_state;
	}
	public String getVc_stateNm() {
		return vc_stateNm;
	}
	public void setVc_stateNm(String vc_stateNm) {
		this.vc_stateNm = vc_stateNm;
	}
	public String getVcEDate() {
		return vcEDate;
	}
	public void setVcEDate(String vcEDate) {
		this.vcEDate = vcEDate;
	}
	public String getVcSDate() {
		return vcSDate;
	}
	public void setVcSDate(String vcSDate) {
		this.vcSDate = vcSDate;
	}
}
