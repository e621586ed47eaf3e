/*
 * Carries request parameters for mall screens on top of ComDefaultVO: a menu code, a content id, a
 * buy code, a goods count, a return URL and a start page, each behind a plain getter/setter pair.
 */
package egovframework.rfc3.mall.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class MallSearchVO extends ComDefaultVO {
	private String menuCd;
	private long contentsSid;
	private String buyCode;
	private int goodsCount;
	private String returnUrl;
	
	/**
	 * Like the other numeric fields, it is 0 until set.
	 */
	private int startPage;


	/**
	 * Redefines the inherited menu-code accessors over the field declared here, so both types see
	 * this value.
	 */
	@Override
	public String getMenuCd() {
		return menuCd;
	}

	@Override
	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}

	public long getContentsSid() {
		return contentsSid;
	}

	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}


	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	

	public String getBuyCode() {
		return buyCode;
	}

	public void setBuyCode(String buyCode) {
		this.buyCode = buyCode;
	}

	public int getStartPage() {
		return startPage;
	}

	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

}
