package egovframework.rfc3.iam.vo;

import java.io.Serializable;
import java.util.Date;

public class GroupHierarchyVO implements Serializable {
	private String parentGroupId;
	private String childGroupId;
	private Date createDate;

	public String getParentGroupId() {
		return parentGroupId;
	}
	public void setParentGroupId(String parentGroupId) {
		this.parentGroupId = parentGroupId;
	}
	public String getChildGroupId() {
		return childGroupId;
	}
	public void setChildGroupId(String childGroupId) {
		this.childGroupId = childGroupId;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
