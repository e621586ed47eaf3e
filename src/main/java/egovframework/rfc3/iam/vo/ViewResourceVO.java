package egovframework.rfc3.iam.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class ViewResourceVO extends ComDefaultVO {
	private String viewResourceId;
	private String sgroupId;
	private String category;

	public String getViewResourceId() {
		return viewResourceId;
	}
	public void setViewResourceId(String viewResourceId) {
		this.viewResourceId = viewResourceId;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
}
