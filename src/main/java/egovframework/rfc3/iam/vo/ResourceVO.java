package egovframework.rfc3.iam.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;
import java.util.List;

public class ResourceVO extends ComDefaultVO {
	private String resourceId;
	private String resourceName;
	private String resourcePattern;
	private String resourceType;
	private String description;
	private String sgroupId;
	private String domainId;
	private String roleId;
	private boolean roleAdmin;
	private List<ResourceRolesVO> authorList;
	private Date createDate;
	private Date modifyDate;

	public String getResourceId() {
		return resourceId;
	}
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
	public String getResourceName() {
		return resourceName;
	}
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
	public String getResourcePattern() {
		return resourcePattern;
	}
	public void setResourcePattern(String resourcePattern) {
		this.resourcePattern = resourcePattern;
	}
	public String getResourceType() {
		return resourceType;
	}
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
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
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public boolean isRoleAdmin() {
		return roleAdmin;
	}
	public void setRoleAdmin(boolean roleAdmin) {
		this.roleAdmin = roleAdmin;
	}
	public List<ResourceRolesVO> getAuthorList() {
		return authorList;
	}
	public void setAuthorList(List<ResourceRolesVO> authorList) {
		this.authorList = authorList;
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
