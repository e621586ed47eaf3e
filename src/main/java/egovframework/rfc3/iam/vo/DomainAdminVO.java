package egovframework.rfc3.iam.vo;

import java.io.Serializable;

public class DomainAdminVO implements Serializable {
	private String domainId;
	private String userId;
	private String sgroupId;

	public String getDomainId() {
		return domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
}
