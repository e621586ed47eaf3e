package egovframework.rfc3.openapi20.vo;

import java.util.List;

public class BoardDataVO {
	private long dataSid;
	private String dataContent;
	private String filterContent;
	private List<BoardExtensionDataVO> extensionDataList;
	private List<BoardFileVO> fileList;

	public long getDataSid() {
		return dataSid;
	}
	public void setDataSid(long dataSid) {
		this.dataSid = dataSid;
	}
	public String getDataContent() {
		return dataContent;
	}
	public void setDataContent(String dataContent) {
		this.dataContent = dataContent;
	}
	public String getFilterContent() {
		return filterContent;
	}
	public void setFilterContent(String filterContent) {
		this.filterContent = filterContent;
	}
	public List<BoardExtensionDataVO> getExtensionDataList() {
		return extensionDataList;
	}
	public void setExtensionDataList(List<BoardExtensionDataVO> extensionDataList) {
		this.extensionDataList = extensionDataList;
	}
	public List<BoardFileVO> getFileList() {
		return fileList;
	}
	public void setFileList(List<BoardFileVO> fileList) {
		this.fileList = fileList;
	}
}
