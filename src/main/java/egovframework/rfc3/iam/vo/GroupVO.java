package egovframework.rfc3.iam.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;
import java.util.List;

public class GroupVO extends ComDefaultVO {
	private String groupId;
	private String groupNm;
	private String groupDc;
	private String sgroupId;
	private boolean roleAdmin;
	private List<AuthoritesVO> authorList;
	private Date createDate;
	private Date modifyDate;

	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getGroupNm() {
		return groupNm;
	}
	public void setGroupNm(String groupNm) {
		this.groupNm = groupNm;
	}
	public String getGroupDc() {
		return groupDc;
	}
	public void setGroupDc(String groupDc) {
		this.groupDc = groupDc;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	public boolean isRoleAdmin() {
		return roleAdmin;
	}
	public void setRoleAdmin(boolean roleAdmin) {
		this.roleAdmin = roleAdmin;
	}
	public List<AuthoritesVO> getAuthorList() {
		return authorList;
	}
	public void setAuthorList(List<AuthoritesVO> authorList) {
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
