/*
 * Carries one timetable row for a route as seven strings (lKey, brtStdId, startSeq, CourseId,
 * courseStime, brtText and stdId) through plain accessors.
 */
package egovframework.rfc3.openapijeonjubus.vo;

public class JeonjuNosunTimeVO {
	private String lKey;
	private String brtStdId;
	/**
	 * startSeq is text, so ordering rows by it as a string misorders numbers of different widths,
	 * for example "10" sorts before "9".
	 */
	private String startSeq;
	/**
	 * Unlike the other fields, this one starts with a capital, so its setter assigns it without
	 * this; JavaBeans introspection still names the property courseId from getCourseId and
	 * setCourseId, while field-based access sees CourseId.
	 */
	private String CourseId;
	private String courseStime;
	private String brtText;
	private String stdId;
	public String getLKey() {
		return lKey;
	}
	public void setLKey(String lKey) {
		this.lKey = lKey;
	}
	public String getBrtStdId() {
		return brtStdId;
	}
	public void setBrtStdId(String brtStdId) {
		this.brtStdId = brtStdId;
	}
	public String getStartSeq() {
		return startSeq;
	}
	public void setStartSeq(String startSeq) {
		this.startSeq = startSeq;
	}
	public String getCourseId() {
		return CourseId;
	}
	public void setCourseId(String courseId) {
		CourseId = courseId;
	}
	public String getCourseStime() {
		return courseStime;
	}
	public void setCourseStime(String courseStime) {
		this.courseStime = courseStime;
	}
	public String getBrtText() {
		return brtText;
	}
	public void setBrtText(String brtText) {
		this.brtText = brtText;
	}
	public String getStdId() {
		return stdId;
	}
	public void setStdId(String stdId) {
		this.stdId = stdId;
	}
	
}
