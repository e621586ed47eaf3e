package egovframework.rfc3.training.vo;

public class BloomFileVO {

	private String bloomId;
	private Long bloomSid;
	private String fileId;
	private String fileMask;
	private String fileMemo;
	private String fileName;
	private long fileSid;
	private String fileSize;

	public String getBloomId() {
		return bloomId;
	}
	public void setBloomId(String bloomId) {
		this.bloomId = bloomId;
	}
	public Long getBloomSid() {
		return bloomSid;
	}
	public void setBloomSid(Long bloomSid) {
		this.bloomSid = bloomSid;
	}
	public String getFileId() {
		return fileId;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	public String getFileMask() {
		return fileMask;
	}
	public void setFileMask(String fileMask) {
		this.fileMask = fileMask;
	}
	public String getFileMemo() {
		return fileMemo;
	}
	public void setFileMemo(String fileMemo) {
		this.fileMemo = fileMemo;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public long getFileSid() {
		return fileSid;
	}
	public void setFileSid(long fileSid) {
		this.fileSid = fileSid;
	}
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
}
