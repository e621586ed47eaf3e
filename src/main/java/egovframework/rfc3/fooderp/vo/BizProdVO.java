/*
 * Plain JavaBean holding a link between a partner code and a product code, plus registration
 * details and the menuCd/contentsSid pair that several other VOs also carry. It extends
 * ComDefaultVO and adds no logic beyond getters and setters.
 */
package egovframework.rfc3.fooderp.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class BizProdVO extends ComDefaultVO {
	private String menuCd;
	private long contentsSid;
	private String partnerCd;
	private String prodCd;
	private Date regiDate;
	/**
	 * Accessors are getRegisTer/setRegisTer, so the bean property name is regisTer, spelled
	 * differently from the register property in DeliveryPlanVO; any mapping by property name must
	 * use this exact spelling.
	 */
	private String regisTer;
	
	public String getPartnerCd() {
		return partnerCd;
	}
	public void setPartnerCd(String partnerCd) {
		this.partnerCd = partnerCd;
	}
	public String getProdCd() {
		return prodCd;
	}
	public void setProdCd(String prodCd) {
		this.prodCd = prodCd;
	}
	public Date getRegiDate() {
		return regiDate;
	}
	public void setRegiDate(Date regiDate) {
		this.regiDate = regiDate;
	}
	public String getRegisTer() {
		return regisTer;
	}
	public void setRegisTer(String regisTer) {
		this.regisTer = regisTer;
	}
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
}
