package egovframework.rfc3.question.vo;

import java.util.List;

/**
 * Plain mutable holder with no validation. Ids are primitive longs and itemIdx is an int, so a
 * value that was never set reads as 0, not null. Code that tests for a missing value must treat 0
 * that way.
 */
public class AnQuestionItemVO {

	
	private long itemQuestionSid;
	private long questionSid;
	private long anQuestionSid;
	private String itemText;
	private String itemAnswer;
	private int itemIdx;
	private long linkSid;
	private String linkText;
	private String questionText;

	/**
	 * Null until setQuestionResultVOList is called. The getter returns the stored list itself, so
	 * changes made through it show up on this object.
	 */
	private List<QuestionResultVO> questionResultVOList;



	/**
	 * @return the itemQuestionSid
	 */
	public long getItemQuestionSid() {
		return itemQuestionSid;
	}

	/**
	 * @param itemQuestionSid the itemQuestionSid to set
	 */
	public void setItemQuestionSid(long itemQuestionSid) {
		this.itemQuestionSid = itemQuestionSid;
	}

	/**
	 * @return the questionSid
	 */
	public long getQuestionSid() {
		return questionSid;
	}

	/**
	 * @param questionSid the questionSid to set
	 */
	public void setQuestionSid(long questionSid) {
		this.questionSid = questionSid;
	}

	/**
	 * @return the anQuestionSid
	 */
	public long getAnQuestionSid() {
		return anQuestionSid;
	}

	/**
	 * @param anQuestionSid the anQuestionSid to set
	 */
	public void setAnQuestionSid(long anQuestionSid) {
		this.anQuestionSid = anQuestionSid;
	}

	/**
	 * @return the itemText
	 */
	public String getItemText() {
		return itemText;
	}

	/**
	 * @param itemText the itemText to set
	 */
	public void setItemText(String itemText) {
		this.itemText = itemText;
	}

	/**
	 * @return the itemAnswer
	 */
	public String getItemAnswer() {
		return itemAnswer;
	}

	/**
	 * @param itemAnswer the itemAnswer to set
	 */
	public void setItemAnswer(String itemAnswer) {
		this.itemAnswer = itemAnswer;
	}

	/**
	 * @return the itemIdx
	 */
	public int getItemIdx() {
		return itemIdx;
	}

	/**
	 * @param itemIdx the itemIdx to set
	 */
	public void setItemIdx(int itemIdx) {
		this.itemIdx = itemIdx;
	}

	public List<QuestionResultVO> getQuestionResultVOList() {
		return questionResultVOList;
	}

	public void setQuestionResultVOList(List<QuestionResultVO> questionResultVOList) {
		this.questionResultVOList = questionResultVOList;
	}

	public long getLinkSid() {
		return linkSid;
	}

	public void setLinkSid(long linkSid) {
		this.linkSid = linkSid;
	}

	public String getLinkText() {
		return linkText;
	}

	public void setLinkText(String linkText) {
		this.linkText = linkText;
	}

	public String getQuestionText() {
		return questionText;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

}
