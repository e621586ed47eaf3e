/*
 * Links a popup, by popupSid, to a domain it is shown on, carrying the popup title and domain name
 * for display. The service passes it unchanged to the DAO to list, check, add and remove these
 * links.
 */
package egovframework.rfc3.popup.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

/**
 * 
 * 팝업공지 사용도메인  정보 VO
 *      
 */
public class PopupUseDomainVO extends ComDefaultVO {
	
	long popUseSid;
	private long popupSid; 
	private String popupTitle;
	private String domainId;
	private String domainNm;
	
	
	public long getPopUseSid() {
		return popUseSid;
	}
	public void setPopUseSid(long popUseSid) {
		this.popUseSid = popUseSid;
	}
	public long getPopupSid() {
		return popupSid;
	}
	public void setPopupSid(long popupSid) {
		this.popupSid = popupSid;
	}
	public String getPopupTitle() {
		return popupTitle;
	}
	public void setPopupTitle(String popupTitle) {
		this.popupTitle = popupTitle;
	}
	public String getDomainId() {
		return domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	public String getDomainNm() {
		return domainNm;
	}
	public void setDomainNm(String domainNm) {
		this.domainNm = domainNm;
	}
	
	
}
