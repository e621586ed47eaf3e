package egovframework.rfc3.openapi20.vo;

/**
 * Bean for one extension entry of a board. It holds both the String boardId and the numeric
 * boardSid, and nothing here keeps the two pointing at the same board.
 */
public class BoardExtensionVO {
	private long extensionSid;
	private String boardId;
	private long boardSid;
	/**
	 * extensionKey is stored as given; nothing here rejects a null, empty or duplicate key.
	 */
	private String extensionKey;
	private String extensionDesc;
	/**
	 * @return the extensionSid
	 */
	public long getExtensionSid() {
		return extensionSid;
	}
	/**
	 * @param extensionSid the extensionSid to set
	 */
	public void setExtensionSid(long extensionSid) {
		this.extensionSid = extensionSid;
	}
	/**
	 * @return the boardId
	 */
	public String getBoardId() {
		return boardId;
	}
	/**
	 * @param boardId the boardId to set
	 */
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
	/**
	 * @return the boardSid
	 */
	public long getBoardSid() {
		return boardSid;
	}
	/**
	 * @param boardSid the boardSid to set
	 */
	public void setBoardSid(long boardSid) {
		this.boardSid = boardSid;
	}
	/**
	 * @return the extensionKey
	 */
	public String getExtensionKey() {
		return extensionKey;
	}
	/**
	 * @param extensionKey the extensionKey to set
	 */
	public void setExtensionKey(String extensionKey) {
		this.extensionKey = extensionKey;
	}
	/**
	 * @return the extensionDesc
	 */
	public String getExtensionDesc() {
		return extensionDesc;
	}
	/**
	 * @param extensionDesc the extensionDesc to set
	 */
	public void setExtensionDesc(String extensionDesc) {
		this.extensionDesc = extensionDesc;
	}
	
	
	
}
