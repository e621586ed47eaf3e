package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class BoardCategoryVO extends ComDefaultVO {
	private String boardId;
	private String categoryCode;
	private String categoryCodeBefore;
	private String categoryName;
	private int categoryDepth;
	private int categoryDepthBefore;

	public String getBoardId() {
		return boardId;
	}
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
	public String getCategoryCode() {
		return categoryCode;
	}
	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}
	public String getCategoryCodeBefore() {
		return categoryCodeBefore;
	}
	public void setCategoryCodeBefore(String categoryCodeBefore) {
		this.categoryCodeBefore = categoryCodeBefore;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public int getCategoryDepth() {
		return categoryDepth;
	}
	public void setCategoryDepth(int categoryDepth) {
		this.categoryDepth = categoryDepth;
	}
	public int getCategoryDepthBefore() {
		return categoryDepthBefore;
	}
	public void setCategoryDepthBefore(int categoryDepthBefore) {
		this.categoryDepthBefore = categoryDepthBefore;
	}
}
