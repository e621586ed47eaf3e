package egovframework.rfc3.mall.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class ResultVO extends ComDefaultVO {

	private String action;
	private String target;
	private String url;
	private String urlExt;

	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrlExt() {
		return urlExt;
	}
	public void setUrlExt(String urlExt) {
		this.urlExt = urlExt;
	}
}
