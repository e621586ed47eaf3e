package egovframework.rfc3.iam.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class SiteGroupVO extends ComDefaultVO {
	private String sgroupId;
	private String sgroupNm;
	private Date createDate;
	private Date modifyDate;

	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	public String getSgroupNm() {
		return sgroupNm;
	}
	public void setSgroupNm(String sgroupNm) {
		this.sgroupNm = sgroupNm;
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
