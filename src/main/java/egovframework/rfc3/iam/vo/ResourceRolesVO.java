package egovframework.rfc3.iam.vo;

import java.io.Serializable;

public class ResourceRolesVO implements Serializable {
	private String resourceId;
	private String roleId;
	private String sgroupId;

	public String getResourceId() {
		return resourceId;
	}
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
}
