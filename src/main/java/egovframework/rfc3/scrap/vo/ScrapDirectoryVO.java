/*
 * Holds one scrap directory as it moves between request binding, ScrapService and the DAO queries.
 * On insert the controller fills scrapDirSid, sgroupId, domainId and userId itself, and the
 * service sets register_dt. A non-empty actionUrl that passes the local check makes the directory
 * screens redirect instead of rendering. The command value the controller sets to update comes
 * from ComDefaultVO.
 */
package egovframework.rfc3.scrap.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

/**
 * 인트라4 마이페이지 스크랩 디렉토리
 *
 */
public class ScrapDirectoryVO extends ComDefaultVO {

	/**
	 * A primitive long, so a sid that was never bound reads as 0 rather than null.
	 */
	private long scrapDirSid;			//스크립 디렉토리 sid
	private String sgroupId;			//사이트그룹 ID
	private String domainId;			//도메인 ID
	private String userId;				//사용자 ID
	private String scrapDirName;		//스크립 디렉토리명
	/**
	 * Followed only when ScrapController.isLocalUrl accepts it.
	 */
	private String actionUrl;			//연동 디렉토리 넘어올때 URL
	private Date register_dt;			//등록일시
	
	public ScrapDirectoryVO() {
		super();
	}
	
	public long getScrapDirSid() {
		return scrapDirSid;
	}

	public void setScrapDirSid(long scrapDirSid) {
		this.scrapDirSid = scrapDirSid;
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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getScrapDirName() {
		return scrapDirName;
	}

	public void setScrapDirName(String scrapDirName) {
		this.scrapDirName = scrapDirName;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public Date getRegister_dt() {
		return register_dt;
	}

	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}

}//END CLASS
