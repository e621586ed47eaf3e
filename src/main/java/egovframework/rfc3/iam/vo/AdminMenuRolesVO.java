package egovframework.rfc3.iam.vo;

import java.io.Serializable;

public class AdminMenuRolesVO implements Serializable {
	private String admSid;
	private String roleId;

	public String getAdmSid() {
		return admSid;
	}
	public void setAdmSid(String admSid) {
		this.admSid = admSid;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
}
