/*
 * Plain bean for one stored answer: which question, question set and item it belongs to, who
 * answered, the free-text answer, when, and the item index, read and written through direct
 * accessors.
 */
package egovframework.rfc3.question.vo;

import java.util.Date;

public class QuestionResultVO {

	
	/**
	 * Id fields are primitives, so an unset id reads as 0 rather than null.
	 */
	private long resultSid;
	private long questionSid;
	private long anQuestionSid;
	private long itemQuestionSid;
	private long userInfoSid;
	private String userName;
	private String subjectAnswer;
	/**
	 * The getter and setter pass the same Date object through, so changing it afterwards alters
	 * this bean's value too.
	 */
	private Date register_dt;
	private String	userRegNo;
	/**
	 * Defaults to 0 when not set, which cannot be told apart from a real index 0.
	 */
	private	int	itemIdx;
	
	
	
	public long getResultSid() {
		return resultSid;
	}
	public void setResultSid(long resultSid) {
		this.resultSid = resultSid;
	}
	public long getQuestionSid() {
		return questionSid;
	}
	public void setQuestionSid(long questionSid) {
		this.questionSid = questionSid;
	}
	public long getAnQuestionSid() {
		return anQuestionSid;
	}
	public void setAnQuestionSid(long anQuestionSid) {
		this.anQuestionSid = anQuestionSid;
	}
	public long getItemQuestionSid() {
		return itemQuestionSid;
	}
	public void setItemQuestionSid(long itemQuestionSid) {
		this.itemQuestionSid = itemQuestionSid;
	}
	public long getUserInfoSid() {
		return userInfoSid;
	}
	public void setUserInfoSid(long userInfoSid) {
		this.userInfoSid = userInfoSid;
	}
	public String getSubjectAnswer() {
		return subjectAnswer;
	}
	public void setSubjectAnswer(String subjectAnswer) {
		this.subjectAnswer = subjectAnswer;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	public int getItemIdx() {
		return itemIdx;
	}
	public void setItemIdx(int itemIdx) {
		this.itemIdx = itemIdx;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserRegNo() {
		return userRegNo;
	}
	public void setUserRegNo(String userRegNo) {
		this.userRegNo = userRegNo;
	}
}
