package egovframework.rfc3.education.vo;

import java.io.Serializable;

public class EduReportVO implements Serializable {
	private long idx;
	private long lectureIdx;
	private String lectureDate;
	private String attenDanceStudent;
	private int attenDanceCount;
	private String modifyId;
	private String modifyDate;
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
	public String getLectureDate() {
		return lectureDate;
	}
	public void setLectureDate(String lectureDate) {
		this.lectureDate = lectureDate;
	}
	public String getAttenDanceStudent() {
		return attenDanceStudent;
	}
	public void setAttenDanceStudent(String attenDanceStudent) {
		this.attenDanceStudent = attenDanceStudent;
	}
	public int getAttenDanceCount() {
		return attenDanceCount;
	}
	public void setAttenDanceCount(int attenDanceCount) {
		this.attenDanceCount = attenDanceCount;
	}
	public String getModifyId() {
		return modifyId;
	}
	public void setModifyId(String modifyId) {
		this.modifyId = modifyId;
	}
	public String getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}
	public String getIpAddr() {
		return ipAddr;
	}
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}
}
