/*
 * Holds the settings and counters of one board as plain fields on top of ComDefaultVO, with no
 * logic linking them: each getter returns one field and each setter overwrites one field.
 * Implementing Cloneable lets Object.clone make a field-by-field copy, and every field declared
 * here is a primitive or an immutable String, so such a copy shares no mutable state from this
 * class.
 */
package egovframework.rfc3.openapi20.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class BoardVO extends ComDefaultVO implements Cloneable {
	private long boardSid;
	private String boardId;
	private String boardTitle;
	/**
	 * Row, cell and page block values are independent ints that start at 0 and are stored without
	 * any range check.
	 */
	private int boardRow;
	private int boardCell;
	private int boardPageBlock;
	
	/**
	 * One level per action (list, view, write, reply, update, delete, comment); each defaults to 0
	 * and is set separately, with no ordering kept between them.
	 */
	private int listLevel;
	private int viewLevel;
	private int writeLevel;
	private int replyLevel;
	private int updateLevel;
	private int deleteLevel;
	private int commentLevel;
	
	/**
	 * These three counters are not derived from one another or from boardRow; a caller that
	 * changes dataCount must also set pageCount, because no method here recomputes it.
	 */
	private int pageCount;
	private int dataCount;
	private int noticeDataCount;
	
	
	private String groupCd;
	private String orderByString;
	
	private boolean listWriterLevel;
	/**
	 * The explicit false matches the default for boolean fields, so all three flags start false.
	 */
	private boolean rssIsUse=false;
	private boolean listReplyFl;
	
	


	public long getBoardSid() {
		return boardSid;
	}




	public void setBoardSid(long boardSid) {
		this.boardSid = boardSid;
	}




	public String getBoardId() {
		return boardId;
	}




	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}




	public String getBoardTitle() {
		return boardTitle;
	}




	public void setBoardTitle(String boardTitle) {
		this.boardTitle = boardTitle;
	}




	public int getBoardRow() {
		return boardRow;
	}




	public void setBoardRow(int boardRow) {
		this.boardRow = boardRow;
	}




	public int getBoardCell() {
		return boardCell;
	}




	public void setBoardCell(int boardCell) {
		this.boardCell = boardCell;
	}




	public int getBoardPageBlock() {
		return boardPageBlock;
	}




	public void setBoardPageBlock(int boardPageBlock) {
		this.boardPageBlock = boardPageBlock;
	}




	public int getListLevel() {
		return listLevel;
	}




	public void setListLevel(int listLevel) {
		this.listLevel = listLevel;
	}




	public int getViewLevel() {
		return viewLevel;
	}




	public void setViewLevel(int viewLevel) {
		this.viewLevel = viewLevel;
	}




	public int getWriteLevel() {
		return writeLevel;
	}




	public void setWriteLevel(int writeLevel) {
		this.writeLevel = writeLevel;
	}




	public int getReplyLevel() {
		return replyLevel;
	}




	public void setReplyLevel(int replyLevel) {
		this.replyLevel = replyLevel;
	}




	public int getUpdateLevel() {
		return updateLevel;
	}




	public void setUpdateLevel(int updateLevel) {
		this.updateLevel = updateLevel;
	}




	public int getDeleteLevel() {
		return deleteLevel;
	}




	public void setDeleteLevel(int deleteLevel) {
		this.deleteLevel = deleteLevel;
	}




	public int getCommentLevel() {
		return commentLevel;
	}




	public void setCommentLevel(int commentLevel) {
		this.commentLevel = commentLevel;
	}




	public String getGroupCd() {
		return groupCd;
	}




	public void setGroupCd(String groupCd) {
		this.groupCd = groupCd;
	}




	/**
	 * The boolean getters use the get prefix; JavaBeans introspection accepts that for booleans,
	 * so the property name is still listWriterLevel.
	 */
	public boolean getListWriterLevel() {
		return listWriterLevel;
	}




	public void setListWriterLevel(boolean listWriterLevel) {
		this.listWriterLevel = listWriterLevel;
	}




	


	public boolean getRssIsUse() {
		return rssIsUse;
	}




	public void setRssIsUse(boolean rssIsUse) {
		this.rssIsUse = rssIsUse;
	}




	public String getOrderByString() {
		return orderByString;
	}




	public void setOrderByString(String orderByString) {
		this.orderByString = orderByString;
	}




	public boolean getListReplyFl() {
		return listReplyFl;
	}




	public void setListReplyFl(boolean listReplyFl) {
		this.listReplyFl = listReplyFl;
	}




	public int getPageCount() {
		return pageCount;
	}




	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}




	public int getDataCount() {
		return dataCount;
	}




	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}




	public int getNoticeDataCount() {
		return noticeDataCount;
	}




	public void setNoticeDataCount(int noticeDataCount) {
		this.noticeDataCount = noticeDataCount;
	}






}
