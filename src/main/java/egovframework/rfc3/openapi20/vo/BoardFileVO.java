/*
 * Carries one board file record as plain fields with getters and setters, plus one derived
 * accessor that turns the registration date into text; nothing here checks or links the values.
 */
package egovframework.rfc3.openapi20.vo;

import egovframework.rfc3.common.util.EgovDateUtil;

import java.util.Date;

public class BoardFileVO {
	private long fileSid;
	private long boardSid;
	private long dataSid;
	private String fileName;
	private String fileMask;
	private String fileSize;
	private String fileStatus;
	/**
	 * The download count is an int starting at 0, while fileSize is held as a String, so any
	 * arithmetic on the size needs parsing by the caller.
	 */
	private int downloadCnt;
	

	private Date register_dt;
	private String fileDelStatus;
	private String fileMemo;
	
	
	public long getFileSid() {
		return fileSid;
	}
	public void setFileSid(long fileSid) {
		this.fileSid = fileSid;
	}
	public long getBoardSid() {
		return boardSid;
	}
	public void setBoardSid(long boardSid) {
		this.boardSid = boardSid;
	}
	public long getDataSid() {
		return dataSid;
	}
	public void setDataSid(long dataSid) {
		this.dataSid = dataSid;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFileMask() {
		return fileMask;
	}
	public void setFileMask(String fileMask) {
		this.fileMask = fileMask;
	}
	
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public String getFileStatus() {
		return fileStatus;
	}
	public void setFileStatus(String fileStatus) {
		this.fileStatus = fileStatus;
	}
	public int getDownloadCnt() {
		return downloadCnt;
	}
	public void setDownloadCnt(int downloadCnt) {
		this.downloadCnt = downloadCnt;
	}
	public String getFileMemo() {
		return fileMemo;
	}

	public void setFileMemo(String fileMemo) {
		this.fileMemo = fileMemo;
	}
	/**
	 * Returns the stored Date object itself, not a copy, so changing it through the returned
	 * reference also changes this record.
	 */
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	/**
	 * Read-only value with no field behind it: it formats register_dt with the pattern yyyy-MM-dd
	 * on every call, so it follows whatever date is currently set.
	 */
	public String getRegister_str() {
		return EgovDateUtil.getDate(this.register_dt,"yyyy-MM-dd");
	}
	

	
}
