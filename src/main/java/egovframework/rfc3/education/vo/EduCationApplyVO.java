package egovframework.rfc3.education.vo;

import java.io.Serializable;
import java.util.Date;

public class EduCationApplyVO implements Serializable {
	private long idx;
	private long lectureIdx;
	private long subjectIdx;
	private long studentIdx;
	private String studentId;
	private int gwaIdx;
	private int status;
	private int cnt;
	private int rcnt;
	private int tcnt;
	private int lectureTerm;
	private int yearTerm;
	private int certificateNum;
	private String startDate;
	private String endDate;
	private String attDate;
	private String attCancelDate;
	private String attMemo;
	private String attReject;
	private String astudent;
	private String dupInfoArray;
	private String vidx;
	private String modifyId;
	private Date modifyDate;
	private String ipAddr;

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
	public long getSubjectIdx() {
		return subjectIdx;
	}
	public void setSubjectIdx(long subjectIdx) {
		this.subjectIdx = subjectIdx;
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
	public int getGwaIdx() {
		return gwaIdx;
	}
	public void setGwaIdx(int gwaIdx) {
		this.gwaIdx = gwaIdx;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getCnt() {
		return cnt;
	}
	public void setCnt(int cnt) {
		this.cnt = cnt;
	}
	public int getRcnt() {
		return rcnt;
	}
	public void setRcnt(int rcnt) {
		this.rcnt = rcnt;
	}
	public int getTcnt() {
		return tcnt;
	}
	public void setTcnt(int tcnt) {
		this.tcnt = tcnt;
	}
	public int getLectureTerm() {
		return lectureTerm;
	}
	public void setLectureTerm(int lectureTerm) {
		this.lectureTerm = lectureTerm;
	}
	public int getYearTerm() {
		return yearTerm;
	}
	public void setYearTerm(int yearTerm) {
		this.yearTerm = yearTerm;
	}
	public int getCertificateNum() {
		return certificateNum;
	}
	public void setCertificateNum(int certificateNum) {
		this.certificateNum = certificateNum;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getAttDate() {
		return attDate;
	}
	public void setAttDate(String attDate) {
		this.attDate = attDate;
	}
	public String getAttCancelDate() {
		return attCancelDate;
	}
	public void setAttCancelDate(String attCancelDate) {
		this.attCancelDate = attCancelDate;
	}
	public String getAttMemo() {
		return attMemo;
	}
	public void setAttMemo(String attMemo) {
		this.attMemo = attMemo;
	}
	public String getAttReject() {
		return attReject;
	}
	public void setAttReject(String attReject) {
		this.attReject = attReject;
	}
	public String getAstudent() {
		return astudent;
	}
	public void setAstudent(String astudent) {
		this.astudent = astudent;
	}
	public String getDupInfoArray() {
		return dupInfoArray;
	}
	public void setDupInfoArray(String dupInfoArray) {
		this.dupInfoArray = dupInfoArray;
	}
	public String getVidx() {
		return vidx;
	}
	public void setVidx(String vidx) {
		this.vidx = vidx;
	}
	public String getModifyId() {
		return modifyId;
	}
	public void setModifyId(String modifyId) {
		this.modifyId = modifyId;
	}
	public Date getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}
	public String getIpAddr() {
		return ipAddr;
	}
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}
}
