package egovframework.rfc3.research.vo;

import java.util.Date;

public class SurveyStatVO {

	private String answerNum;
	private String answerText;
	private String questionNum;
	private Date regDate;
	private String reUniqId;
	private String userId;

	public String getAnswerNum() {
		return answerNum;
	}
	public void setAnswerNum(String answerNum) {
		this.answerNum = answerNum;
	}
	public String getAnswerText() {
		return answerText;
	}
	public void setAnswerText(String answerText) {
		this.answerText = answerText;
	}
	public String getQuestionNum() {
		return questionNum;
	}
	public void setQuestionNum(String questionNum) {
		this.questionNum = questionNum;
	}
	public Date getRegDate() {
		return regDate;
	}
	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}
	public String getReUniqId() {
		return reUniqId;
	}
	public void setReUniqId(String reUniqId) {
		this.reUniqId = reUniqId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
