package egovframework.rfc3.openapi20.vo;

import java.util.List;

public class BoardDataList {
	private String code;
	private String msg;
	private ConfigVO configVO;
	private List<BoardDataVO> boardDataList;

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
	public List<BoardDataVO> getBoardDataList() {
		return boardDataList;
	}
	public void setBoardDataList(List<BoardDataVO> boardDataList) {
		this.boardDataList = boardDataList;
	}
}
