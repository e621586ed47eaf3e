package egovframework.rfc3.openapi20.vo;

import java.util.Date;

/**
 * Holds the same data as JattInfoVO plus fileText and attidx, but with camel-cased names. Getter
 * names like getIndexNum and getDownLoad give different bean properties, so name-based property
 * copying between the two classes misses those fields.
 */
public class JeventFileVO {

	private int indexNum;
														
	private String attNum;
														
	private String boardNm;
				  		
	private String fileName;
		               
	private String fileSize;

	private String fileText;
					  
	private String fileExt;
	              
	private int downLoad;
				  
	private Date regDate;
	             	
	/**
	 * attidx is an int held apart from the String attNum; nothing here ties the two together.
	 */
	private int attidx;
		
	/**
	 * @return the indexNum
	 */
	public int getIndexNum() {
		return indexNum;
	}

	/**
	 * @param indexNum the indexNum to set
	 */
	public void setIndexNum(int indexNum) {
		this.indexNum = indexNum;
	}

	/**
	 * @return the attNum
	 */
	public String getAttNum() {
		return attNum;
	}

	/**
	 * @param attNum the attNum to set
	 */
	public void setAttNum(String attNum) {
		this.attNum = attNum;
	}

	/**
	 * @return the boardNm
	 */
	public String getBoardNm() {
		return boardNm;
	}

	/**
	 * @param boardNm the boardNm to set
	 */
	public void setBoardNm(String boardNm) {
		this.boardNm = boardNm;
	}
	
	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the fileSize
	 */
	public String getFileSize() {
		return fileSize;
	}

	/**
	 * @param fileSize the fileSize to set
	 */
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * @return the fileText
	 */
	public String getFileText() {
		return fileText;
	}

	/**
	 * @param fileText the fileText to set
	 */
	public void setFileText(String fileText) {
		this.fileText = fileText;
	}

	/**
	 * @return the downLoad
	 */
	public int getDownLoad() {
		// The bean property is "downLoad", not "download"; mappings keyed on the name must use
		// that spelling.
		return downLoad;
	}

	/**
	 * @param downLoad the downLoad to set
	 */
	public void setDownLoad(int downLoad) {
		this.downLoad = downLoad;
	}

	/**
	 * @return the regDate
	 */
	public Date getRegDate() {
		// Returns the stored Date itself, so callers that change it alter this object.
		return regDate;
	}

	/**
	 * @param regDate the regDate to set
	 */
	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}

	/**
	 * @return the fileExt
	 */
	public String getFileExt() {
		return fileExt;
	}

	/**
	 * @param fileExt the fileExt to set
	 */
	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}

	/**
	 * @return the attidx
	 */
	public int getAttidx() {
		return attidx;
	}

	/**
	 * @param attidx the attidx to set
	 */
	public void setAttidx(int attidx) {
		this.attidx = attidx;
	}
	
	
}
