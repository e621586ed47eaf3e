package egovframework.rfc3.openapi20.vo;

import java.util.List;

public class JeventDataList {
	private String code;
	private String msg;
	private ConfigVO configVO;
	private List<JeventVO> eventDataList;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public ConfigVO getConfigVO() {
		return configVO;
	}
	public void setConfigVO(ConfigVO configVO) {
		this.configVO = configVO;
	}
	public List<JeventVO> getEventDataList() {
		return eventDataList;
	}
	public void setEventDataList(List<JeventVO> eventDataList) {
		this.eventDataList = eventDataList;
	}
}
