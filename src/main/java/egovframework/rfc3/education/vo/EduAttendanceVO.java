package egovframework.rfc3.education.vo;

import java.io.Serializable;

public class EduAttendanceVO implements Serializable {
	private long idx;
	private long lectureIdx;
	private long studentIdx;
	private String studentId;
	private String lectureDate;
	private String attendanceDates;
	private String attendanceStudents;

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
	public String getLectureDate() {
		return lectureDate;
	}
	public void setLectureDate(String lectureDate) {
		this.lectureDate = lectureDate;
	}
	public String getAttendanceDates() {
		return attendanceDates;
	}
	public void setAttendanceDates(String attendanceDates) {
		this.attendanceDates = attendanceDates;
	}
	public String getAttendanceStudents() {
		return attendanceStudents;
	}
	public void setAttendanceStudents(String attendanceStudents) {
		this.attendanceStudents = attendanceStudents;
	}
}
