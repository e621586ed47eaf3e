package egovframework.rfc3.openapi20.vo;

import java.util.List;

public class JnewsVO {
	private int attidx;
	private String content;
	private List<JeventFileVO> fileVOlist;

	public int getAttidx() {
		return attidx;
	}
	public void setAttidx(int attidx) {
		this.attidx = attidx;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<JeventFileVO> getFileVOlist() {
		return fileVOlist;
	}
	public void setFileVOlist(List<JeventFileVO> fileVOlist) {
		this.fileVOlist = fileVOlist;
	}
}
