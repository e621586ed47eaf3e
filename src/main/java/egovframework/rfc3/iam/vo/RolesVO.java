package egovframework.rfc3.iam.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class RolesVO extends ComDefaultVO {
	private String roleId;
	private String roleNm;
	private String roleDc;
	private int depth;
	private String childRole;
	private Date createDate;
	private Date modifyDate;

	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRoleNm() {
		return roleNm;
	}
	public void setRoleNm(String roleNm) {
		this.roleNm = roleNm;
	}
	public String getRoleDc() {
		return roleDc;
	}
	public void setRoleDc(String roleDc) {
		this.roleDc = roleDc;
	}
	public int getDepth() {
		return depth;
	}
	public void setDepth(int depth) {
		this.depth = depth;
	}
	public String getChildRole() {
		return childRole;
	}
	public void setChildRole(String childRole) {
		this.childRole = childRole;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public Date getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}
}
