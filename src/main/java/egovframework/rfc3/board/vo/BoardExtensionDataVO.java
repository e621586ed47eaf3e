package egovframework.rfc3.board.vo;

import java.io.Serializable;

/**
 * One stored value of an extension field for one post, where dataSid picks the post and
 * extensionKey the field. Because it is Serializable, every field must stay serializable; all are
 * String or long.
 */
public class BoardExtensionDataVO implements Serializable {

	private String boardId;
	/**
	 * A long, so an unset id reads as 0, not null.
	 */
	private long dataSid;
	private String extensionKey;
	private String extensionValue;
	private String extensionDesc;

	/**
	 * @return the extensionDesc
	 */
	public String getExtensionDesc() {
		return extensionDesc;
	}

	/**
	 * @param extensionDesc
	 *            the extensionDesc to set
	 */
	public void setExtensionDesc(String extensionDesc) {
		this.extensionDesc = extensionDesc;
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
	 * @return the extensionKey
	 */
	public String getExtensionKey() {
		return extensionKey;
	}

	/**
	 * @param extensionKey
	 *            the extensionKey to set
	 */
	public void setExtensionKey(String extensionKey) {
		this.extensionKey = extensionKey;
	}

	/**
	 * @return the extensionValue
	 */
	public String getExtensionValue() {
		return extensionValue;
	}

	/**
	 * @param extensionValue
	 *            the extensionValue to set
	 */
	public void setExtensionValue(String extensionValue) {
		this.extensionValue = extensionValue;
	}

}
