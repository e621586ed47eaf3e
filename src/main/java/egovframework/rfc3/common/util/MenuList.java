/*
 * Holds a menu entry's rootSid, parentSid, name and url, fixed by the constructor and only read
 * back through getters, since no setters exist.
 */
package egovframework.rfc3.common.util;

public class MenuList {
	
	private String rootSid;
	private String parentSid;
	private String name;
	private String url;
	
	// 생성자
	public MenuList( String rootSid, String parentSid , String name, String url ) {
		this.rootSid = rootSid;
		this.parentSid = parentSid;
		this.name = name;
		this.url = url;
	}
	
	// 겟터
	public String getRootSid() {
		return rootSid;
	}
	public String getParentSid() {
		return parentSid;
	}
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
	
}
