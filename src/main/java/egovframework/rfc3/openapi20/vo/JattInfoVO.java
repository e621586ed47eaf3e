/*
 * Plain holder for one attachment row: eight fields, each with a getter and a setter, and no
 * checks or derived values.
 */
package egovframework.rfc3.openapi20.vo;

import java.util.Date;

public class JattInfoVO {
	
	/** 
	 * 시퀀스
	 */
	private int indexnum;
	
	/**
	 * 식별코드
	 */
	private String attnum;
	
	/**
	 * 게시판명
	 */
	private String boardnm;
	
	/**
	 * 원본파일명
	 */
	private String filename;
	
	/**
	 * 파일크기
	 */
	private String filesize;

	/**
	 * 파일확장자명
	 */
	private String fileext;
	
	/**
	 * 다운로드 횟수
	 */
	private int download;
	
	/**
	 * 등록일
	 */
	private Date regdate;

	public int getIndexnum() {
		return indexnum;
	}

	public void setIndexnum(int indexnum) {
		this.indexnum = indexnum;
	}

	public String getAttnum() {
		return attnum;
	}

	public void setAttnum(String attnum) {
		this.attnum = attnum;
	}

	public String getBoardnm() {
		return boardnm;
	}

	public void setBoardnm(String boardnm) {
		this.boardnm = boardnm;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	/**
	 * Size comes back as the String that was set, while the download count is an int starting at
	 * 0; nothing converts between them.
	 */
	public String getFilesize() {
		return filesize;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public String getFileext() {
		return fileext;
	}

	public void setFileext(String fileext) {
		this.fileext = fileext;
	}

	public int getDownload() {
		return download;
	}

	public void setDownload(int download) {
		this.download = download;
	}

	/**
	 * Returns the stored Date itself, not a copy, so a caller that mutates it also changes this
	 * record; setRegdate keeps the passed reference in the same way.
	 */
	public Date getRegdate() {
		return regdate;
	}

	public void setRegdate(Date regdate) {
		this.regdate = regdate;
	}

	
	
	
}
