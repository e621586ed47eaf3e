/*
 * JavaBean for a farm record tied to a partner by partnerCd and identified by the long farmSid.
 * ErpServiceImpl.deleteFarmMstVO builds one with only farmSid set, while the insert and
 * code-search paths pass whatever fields the caller filled. It extends ComDefaultVO and holds no
 * logic.
 */
package egovframework.rfc3.fooderp.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class FarmMstVO  extends ComDefaultVO {
	private String menuCd;
	private long contentsSid;
	/**
	 * Defaults to 0 when never set, so a VO built without calling setFarmSid carries 0 as its key.
	 */
	private long farmSid;
	private String partnerCd;
	private String farmNm;
	private String postNo;
	private String addr;
	private String detailAddr;
	
	public String getMenuCd() {
		return menuCd;
	}
	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}
	public long getContentsSid() {
		return contentsSid;
	}
	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}
	public long getFarmSid() {
		return farmSid;
	}
	public void setFarmSid(long farmSid) {
		this.farmSid = farmSid;
	}
	public String getPartnerCd() {
		return partnerCd;
	}
	public void setPartnerCd(String partnerCd) {
		this.partnerCd = partnerCd;
	}
	public String getFarmNm() {
		return farmNm;
	}
	public void setFarmNm(String farmNm) {
		this.farmNm = farmNm;
	}
	public String getPostNo() {
		return postNo;
	}
	public void setPostNo(String postNo) {
		this.postNo = postNo;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getDetailAddr() {
		return detailAddr;
	}
	public void setDetailAddr(String detailAddr) {
		this.detailAddr = detailAddr;
	}
}
