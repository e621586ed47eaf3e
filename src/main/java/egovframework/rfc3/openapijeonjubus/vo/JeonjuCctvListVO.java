/*
 * Stores one camera list entry as nine strings: a location name, an IP, an X/Y position,
 * management and channel numbers, a type, a view code and a search name. The values pass through
 * plain accessors with no checks.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuCctvListVO {
	private String istlLctnNm;
    /**
     * The field is iP but its accessors are getIP and setIP, so JavaBeans introspection reports
     * the property as IP; name-based binding must use that spelling.
     */
    private String iP;
    private String lctnX;
    private String lctnY;
    private String cctvMngmNmbr;
    private String chnlNmbr;
    private String cctvType;
    private String viewCd;
    /**
     * searchNm is stored alongside the entry's other fields in the same object; no accessor
     * relates it to them.
     */
    private String searchNm;
	public String getIstlLctnNm() {
		return istlLctnNm;
	}
	public void setIstlLctnNm(String istlLctnNm) {
		this.istlLctnNm = istlLctnNm;
	}
	public String getIP() {
		return iP;
	}
	public void setIP(String iP) {
		this.iP = iP;
	}
	public String getLctnX() {
		return lctnX;
	}
	public void setLctnX(String lctnX) {
		this.lctnX = lctnX;
	}
	public String getLctnY() {
		return lctnY;
	}
	public void setLctnY(String lctnY) {
		this.lctnY = lctnY;
	}
	public String getCctvMngmNmbr() {
		return cctvMngmNmbr;
	}
	public void setCctvMngmNmbr(String cctvMngmNmbr) {
		this.cctvMngmNmbr = cctvMngmNmbr;
	}
	public String getChnlNmbr() {
		return chnlNmbr;
	}
	public void setChnlNmbr(String chnlNmbr) {
		this.chnlNmbr = chnlNmbr;
	}
	public String getCctvType() {
		return cctvType;
	}
	public void setCctvType(String cctvType) {
		this.cctvType = cctvType;
	}
	public String getViewCd() {
		return viewCd;
	}
	public void setViewCd(String viewCd) {
		this.viewCd = viewCd;
	}
	public String getSearchNm() {
		return searchNm;
	}
	public void setSearchNm(String searchNm) {
		this.searchNm = searchNm;
	}
}
