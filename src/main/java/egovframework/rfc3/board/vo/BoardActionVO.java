package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class BoardActionVO extends ComDefaultVO {
	private String actionId;
	private String actionSkin;
	private String sgroupId;
	private String domainId;
	private String domainNm;
	private String myDomainList;
	private boolean isDomainAdmin;
	private boolean autoCreate;
	private Date modify_dt;
	private Date register_dt;

	public String getActionId() {
		return actionId;
	}
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}
	public String getActionSkin() {
		return actionSkin;
	}
	public void setActionSkin(String actionSkin) {
		this.actionSkin = actionSkin;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	public String getDomainId() {
		return domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	public String getDomainNm() {
		return domainNm;
	}
	public void setDomainNm(String domainNm) {
		this.domainNm = domainNm;
	}
	public String getMyDomainList() {
		return myDomainList;
	}
	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}
	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}
	public boolean isAutoCreate() {
		return autoCreate;
	}
	public void setAutoCreate(boolean autoCreate) {
		this.autoCreate = autoCreate;
	}
	public Date getModify_dt() {
		return modify_dt;
	}
	public void setModify_dt(Date modify_dt) {
		this.modify_dt = modify_dt;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
}
