package egovframework.rfc3.scrap.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;
import java.util.Date;

public class ScrapVO extends ComDefaultVO {

	private String actionUrl;
	private String domainId;
	private Date register_dt;
	private long scrapDirSid;
	private long scrapSid;
	private String scrapUrl;
	private String sgroupId;
	private String userId;

	public String getActionUrl() {
		return actionUrl;
	}
	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}
	public String getDomainId() {
		return domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	public long getScrapDirSid() {
		return scrapDirSid;
	}
	public void setScrapDirSid(long scrapDirSid) {
		this.scrapDirSid = scrapDirSid;
	}
	public long getScrapSid() {
		return scrapSid;
	}
	public void setScrapSid(long scrapSid) {
		this.scrapSid = scrapSid;
	}
	public String getScrapUrl() {
		return scrapUrl;
	}
	public void setScrapUrl(String scrapUrl) {
		this.scrapUrl = scrapUrl;
	}
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
