package egovframework.rfc3.openapi20.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class OpenApiAuthKeyVO extends ComDefaultVO {
	private long keySid;
	private String openApiAuthKey;
	private String userId;
	private String status;
	private String isSmsSend;
	private String curDay;
	private Date applyDate;

	public long getKeySid() {
		return keySid;
	}
	public void setKeySid(long keySid) {
		this.keySid = keySid;
	}
	public String getOpenApiAuthKey() {
		return openApiAuthKey;
	}
	public void setOpenApiAuthKey(String openApiAuthKey) {
		this.openApiAuthKey = openApiAuthKey;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getIsSmsSend() {
		return isSmsSend;
	}
	public void setIsSmsSend(String isSmsSend) {
		this.isSmsSend = isSmsSend;
	}
	public String getCurDay() {
		return curDay;
	}
	public void setCurDay(String curDay) {
		this.curDay = curDay;
	}
	public Date getApplyDate() {
		return applyDate;
	}
	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}
}
