package egovframework.rfc3.common.util;

import java.io.Serializable;

/**
 * 업로드된 파일 하나의 정보 (UploadFile 결과)
 */
public class FileInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 폼의 file 필드 이름 */
	private String inputfileNm = "";
	/** 원래 파일명 */
	private String fileNm = "";
	/** 저장된 파일명 */
	private String fileMaskNm = "";
	private long fileSize;

	public String getInputfileNm() {
		return inputfileNm;
	}
	public void setInputfileNm(String inputfileNm) {
		this.inputfileNm = inputfileNm;
	}
	public String getFileNm() {
		return fileNm;
	}
	public void setFileNm(String fileNm) {
		this.fileNm = fileNm;
	}
	public String getFileMaskNm() {
		return fileMaskNm;
	}
	public void setFileMaskNm(String fileMaskNm) {
		this.fileMaskNm = fileMaskNm;
	}
	public long getFileSize() {
		return fileSize;
	}
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
}
