package egovframework.rfc3.education.vo;

import java.io.Serializable;
import java.util.Date;

public class EduAfterVO implements Serializable {
	private long idx;
	private long lectureIdx;
	private long studentIdx;
	private String studentId;
	private int questionNo;
	private int answerNo;
	private String answerText;
	private Date regDate;

	public long getIdx() {
		return idx;
	}
	public void setIdx(long idx) {
		this.idx = idx;
	}
	public long getLectureIdx() {
		return lectureIdx;
	}
	public void setLectureIdx(long lectureIdx) {
		this.lectureIdx = lectureIdx;
	}
	public long getStudentIdx() {
		return studentIdx;
	}
	public void setStudentIdx(long studentIdx) {
		this.studentIdx = studentIdx;
	}
	public String getStudentId() {
		return studentId;
	}
	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}
	public int getQuestionNo() {
		return questionNo;
	}
	public void setQuestionNo(int questionNo) {
		this.questionNo = questionNo;
	}
	public int getAnswerNo() {
		return answerNo;
	}
	public void setAnswerNo(int answerNo) {
		this.answerNo = answerNo;
	}
	public String getAnswerText() {
		return answerText;
	}
	public void setAnswerText(String answerText) {
		this.answerText = answerText;
	}
	public Date getRegDate() {
		return regDate;
	}
	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}
}
