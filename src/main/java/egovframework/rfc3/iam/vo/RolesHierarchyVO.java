package egovframework.rfc3.iam.vo;

import java.io.Serializable;
import java.util.Date;

public class RolesHierarchyVO implements Serializable {
	private String parentRole;
	private String childRole;
	private Date createDate;

	public String getParentRole() {
		return parentRole;
	}
	public void setParentRole(String parentRole) {
		this.parentRole = parentRole;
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
}
