/*
 * Mutable bean describing one question in a question set: its text, hint, item type, ordering and
 * grouping numbers, attached file names, and its answer items. The items come in two shapes: flat
 * per-field lists (item text, link sids, item sids, items to delete) and a list of
 * AnQuestionItemVO objects. Every accessor reads or writes its field directly with no checks. List
 * getters hand back the stored list itself, so changes made through a returned list are seen by
 * this object.
 */
package egovframework.rfc3.question.vo;

import java.util.List;

public class AnQuestionVO {
	
	
	private long anQuestionSid;
	private long questionSid;
	private String statisStandard;
	private String questionText;
	private String questionHint;
	/**
	 * Starts at 1, not 0, so a bean that never gets setItemType reports item type 1.
	 */
	private int itemType	=	1;

	/**
	 * These list fields stay null until a setter fills them; callers must check for null before
	 * iterating.
	 */
	private List<String> itemText;
	private List<Long> linkSid;

	private String itemAnswer;
	private List<Long> itemQuestionSid;
	private List<Long> itemDelete;
	private int orderNum;
	private String headContent;
	
	private	long	groupIdx;//질문셋의 그룹번호
	private	int	groupOrder;//질문셋의 그룹 순번
	
	private String questionNum;//질문 번호
	/**
	 * Being a primitive long, an unset parent reads as 0, never null.
	 */
	private	long	parentAnSid;//상위 질문셋 idx
	
	/**
	 * Nothing in this class keeps this list in step with the flat itemText, linkSid and
	 * itemQuestionSid lists; each is set on its own.
	 */
	private List<AnQuestionItemVO> anQuestionItemVOList;
	
	private String	fileNm;
	private String	fileMask;
	
	/**
	 * Held apart from fileMask, so setting one never changes the other.
	 */
	private String	deletedFileMask;
	
	
	
	public String getFileNm() {
		return fileNm;
	}

	public void setFileNm(String fileNm) {
		this.fileNm = fileNm;
	}

	public String getFileMask() {
		return fileMask;
	}

	public void setFileMask(String fileMask) {
		this.fileMask = fileMask;
	}

	public String getDeletedFileMask() {
		return deletedFileMask;
	}

	public void setDeletedFileMask(String deletedFileMask) {
		this.deletedFileMask = deletedFileMask;
	}

	public long getAnQuestionSid() {
		return anQuestionSid;
	}

	public void setAnQuestionSid(long anQuestionSid) {
		this.anQuestionSid = anQuestionSid;
	}

	public long getQuestionSid() {
		return questionSid;
	}

	public void setQuestionSid(long questionSid) {
		this.questionSid = questionSid;
	}

	public String getStatisStandard() {
		return statisStandard;
	}

	public void setStatisStandard(String statisStandard) {
		this.statisStandard = statisStandard;
	}

	public String getQuestionText() {
		return questionText;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public String getQuestionHint() {
		return questionHint;
	}

	public void setQuestionHint(String questionHint) {
		this.questionHint = questionHint;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	/**
	 * Returns the stored list or null, never a copy.
	 */
	public List<AnQuestionItemVO> getAnQuestionItemVOList() {
		return anQuestionItemVOList;
	}

	public void setAnQuestionItemVOList(
			List<AnQuestionItemVO> anQuestionItemVOList) {
		this.anQuestionItemVOList = anQuestionItemVOList;
	}

	public List<String> getItemText() {
		return itemText;
	}

	public void setItemText(List<String> itemText) {
		this.itemText = itemText;
	}

	public String getItemAnswer() {
		return itemAnswer;
	}

	public void setItemAnswer(String itemAnswer) {
		this.itemAnswer = itemAnswer;
	}
	
	public List<Long> getItemQuestionSid() {
		return itemQuestionSid;
	}

	public void setItemQuestionSid(List<Long> itemQuestionSid) {
		this.itemQuestionSid = itemQuestionSid;
	}
	
	

	/**
	 * Returns the stored list or null as set; no filtering against itemQuestionSid happens here.
	 */
	public List<Long> getItemDelete() {
		return itemDelete;
	}

	public void setItemDelete(List<Long> itemDelete) {
		this.itemDelete = itemDelete;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public String getHeadContent() {
		return headContent;
	}

	public void setHeadContent(String headContent) {
		this.headContent = headContent;
	}

	public List<Long> getLinkSid() {
		return linkSid;
	}

	public void setLinkSid(List<Long> linkSid) {
		this.linkSid = linkSid;
	}

	public long getGroupIdx() {
		return groupIdx;
	}

	public void setGroupIdx(long groupIdx) {
		this.groupIdx = groupIdx;
	}

	public int getGroupOrder() {
		return groupOrder;
	}

	public void setGroupOrder(int groupOrder) {
		this.groupOrder = groupOrder;
	}

	public String getQuestionNum() {
		return questionNum;
	}

	public void setQuestionNum(String questionNum) {
		this.questionNum = questionNum;
	}

	public long getParentAnSid() {
		return parentAnSid;
	}

	public void setParentAnSid(long parentAnSid) {
		this.parentAnSid = parentAnSid;
	}

}
