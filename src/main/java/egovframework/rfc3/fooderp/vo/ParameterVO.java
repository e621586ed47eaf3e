/*
 * Builds a query-string fragment from a menu code and a content key. getParameter reads the fields
 * directly, so its result reflects whatever setters were last called.
 */
package egovframework.rfc3.fooderp.vo;

public class ParameterVO {
	private String menuCd;
	private long contentsSid;
	private String title;
	
	public ParameterVO() {
		this.contentsSid = 0;
	}
	
	public String getMenuCd() {
		// Returns an empty string in place of null, so this getter never hands back null.
		if(menuCd == null) return "";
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Adds each part only when it is set. For example, menuCd A1 with contentsSid 5 gives
	 * menuCd=A1&contentsSid=5, while a null or empty menuCd with contentsSid 0 gives an empty
	 * string. Values are appended exactly as stored.
	 */
	public String getParameter() {
		String parameter = "";
		
		if(menuCd != null && !"".equals(menuCd)) {
			parameter = "menuCd="+menuCd;
		}
		if(contentsSid > 0 ) {
			parameter += "&contentsSid="+contentsSid;
		}
		
		return parameter;
	}
}
