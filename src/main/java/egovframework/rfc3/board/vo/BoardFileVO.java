package egovframework.rfc3.board.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Details of one file attached to a post, tied to it by dataSid, boardSid and boardId. It is
 * Serializable, and every field is a long, int, String or Date.
 */
public class BoardFileVO implements Serializable {

	private long fileSid;
	private long dataSid;
	private long boardSid;
	private String boardId;
	private String fileName;
	private String fileMask;
	private String fileMemo;
	/**
	 * Kept as a String, so sizes compare as text: "9" sorts after "10".
	 */
	private String fileSize;
	/**
	 * Both status fields are free text with no fixed values checked here.
	 */
	private String fileStatus;
	private String fileDelStatus;
	private String fileId;
	/**
	 * Reads as 0 until set; there is no increment here, only a plain setter.
	 */
	private int downloadCnt;
	/**
	 * The underscore makes the bean property name register_dt, and any binding or mapping has to
	 * use that spelling. The same Date object is stored and returned, so a caller that changes it
	 * changes this record.
	 */
	private Date register_dt;

	/**
	 * @return the fileSid
	 */
	public long getFileSid() {
		return fileSid;
	}

	/**
	 * @param fileSid
	 *            the fileSid to set
	 */
	public void setFileSid(long fileSid) {
		this.fileSid = fileSid;
	}

	/**
	 * @return the dataSid
	 */
	public long getDataSid() {
		return dataSid;
	}

	/**
	 * @param dataSid
	 *            the dataSid to set
	 */
	public void setDataSid(long dataSid) {
		this.dataSid = dataSid;
	}

	/**
	 * @return the boardSid
	 */
	public long getBoardSid() {
		return boardSid;
	}

	/**
	 * @param boardSid
	 *            the boardSid to set
	 */
	public void setBoardSid(long boardSid) {
		this.boardSid = boardSid;
	}

	/**
	 * @return the boardId
	 */
	public String getBoardId() {
		return boardId;
	}

	/**
	 * @param boardId
	 *            the boardId to set
	 */
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName
	 *            the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the fileMask
	 */
	public String getFileMask() {
		return fileMask;
	}

	/**
	 * @param fileMask
	 *            the fileMask to set
	 */
	public void setFileMask(String fileMask) {
		this.fileMask = fileMask;
	}

	/**
	 * @return the fileMemo
	 */
	public String getFileMemo() {
		return fileMemo;
	}

	/**
	 * @param fileMemo
	 *            the fileMemo to set
	 */
	public void setFileMemo(String fileMemo) {
		this.fileMemo = fileMemo;
	}

	/**
	 * @return the fileSize
	 */
	public String getFileSize() {
		return fileSize;
	}

	/**
	 * @param fileSize
	 *            the fileSize to set
	 */
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * @return the fileStatus
	 */
	public String getFileStatus() {
		return fileStatus;
	}

	/**
	 * @param fileStatus
	 *            the fileStatus to set
	 */
	public void setFileStatus(String fileStatus) {
		this.fileStatus = fileStatus;
	}

	/**
	 * @return the fileDelStatus
	 */
	public String getFileDelStatus() {
		return fileDelStatus;
	}

	/**
	 * @param fileDelStatus
	 *            the fileDelStatus to set
	 */
	public void setFileDelStatus(String fileDelStatus) {
		this.fileDelStatus = fileDelStatus;
	}

	/**
	 * @return the fileId
	 */
	public String getFileId() {
		return fileId;
	}

	/**
	 * @param fileId
	 *            the fileId to set
	 */
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	/**
	 * @return the downloadCnt
	 */
	public int getDownloadCnt() {
		return downloadCnt;
	}

	/**
	 * @param downloadCnt
	 *            the downloadCnt to set
	 */
	public void setDownloadCnt(int downloadCnt) {
		this.downloadCnt = downloadCnt;
	}

	/**
	 * @return the register_dt
	 */
	public Date getRegister_dt() {
		return register_dt;
	}

	/**
	 * @param register_dt
	 *            the register_dt to set
	 */
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}

}
