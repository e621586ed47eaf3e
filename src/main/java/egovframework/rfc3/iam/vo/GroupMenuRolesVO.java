package egovframework.rfc3.iam.vo;

import java.io.Serializable;

public class GroupMenuRolesVO implements Serializable {
	private String admSid;
	private String groupId;

	public String getAdmSid() {
		return admSid;
	}
	public void setAdmSid(String admSid) {
		this.admSid = admSid;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
