package egovframework.rfc3.sns.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;
import java.util.Date;

public class SnsInfoVO extends ComDefaultVO {

	private String flag;
	private Date modify_dt;
	private Date register_dt;
	private String returnUrl;
	private String snsId;
	private String snsIdType;
	private String snsNote;
	private String snsPw;
	private long snsSid;
	private String snsType;
	private String userId;

	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public Date getModify_dt() {
		return modify_dt;
	}
	public void setModify_dt(Date modify_dt) {
		this.modify_dt = modify_dt;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	public String getReturnUrl() {
		return returnUrl;
	}
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	public String getSnsId() {
		return snsId;
	}
	public void setSnsId(String snsId) {
		this.snsId = snsId;
	}
	public String getSnsIdType() {
		return snsIdType;
	}
	public void setSnsIdType(String snsIdType) {
		this.snsIdType = snsIdType;
	}
	public String getSnsNote() {
		return snsNote;
	}
	public void setSnsNote(String snsNote) {
		this.snsNote = snsNote;
	}
	public String getSnsPw() {
		return snsPw;
	}
	public void setSnsPw(String snsPw) {
		this.snsPw = snsPw;
	}
	public long getSnsSid() {
		return snsSid;
	}
	public void setSnsSid(long snsSid) {
		this.snsSid = snsSid;
	}
	public String getSnsType() {
		return snsType;
	}
	public void setSnsType(String snsType) {
		this.snsType = snsType;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
