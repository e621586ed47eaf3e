package egovframework.rfc3.education.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class EduCationVO extends ComDefaultVO {
	private long idx;
	private long subjectIdx;
	private String subJect;
	private long placeIdx;
	private String place;
	private long contentsSid;
	private String year;
	private String startDate;
	private String endDate;
	private String startTime;
	private String lectureTime;
	private int lectureTerm;
	private int limitCount;
	private int limitGubun1Count;
	private int limitGubun1Year;
	private String limitGubun2Auth;
	private String limitGubun2Auto;
	private int limitGubun2After;
	private String autoAppliCation;
	private String dupGubunAuto;
	private int dupGubunAfter;
	private String attStartDate;
	private String attEndDate;
	private String attendAnceDates;
	private String attendAnceStudents;
	private String status;
	private String vidx;
	private String teacherId;
	private String searchGubun;
	private String orderBy;
	private String ipAddr;
	private String modifyId;
	private Date createDate;
	private Date modifyDate;

	public long getIdx() {
		return idx;
	}
	public void setIdx(long idx) {
		this.idx = idx;
	}
	public long getSubjectIdx() {
		return subjectIdx;
	}
	public void setSubjectIdx(long subjectIdx) {
		this.subjectIdx = subjectIdx;
	}
	public String getSubJect() {
		return subJect;
	}
	public void setSubJect(String subJect) {
		this.subJect = subJect;
	}
	public long getPlaceIdx() {
		return placeIdx;
	}
	public void setPlaceIdx(long placeIdx) {
		this.placeIdx = placeIdx;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public long getContentsSid() {
		return contentsSid;
	}
	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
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
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getLectureTime() {
		return lectureTime;
	}
	public void setLectureTime(String lectureTime) {
		this.lectureTime = lectureTime;
	}
	public int getLectureTerm() {
		return lectureTerm;
	}
	public void setLectureTerm(int lectureTerm) {
		this.lectureTerm = lectureTerm;
	}
	public int getLimitCount() {
		return limitCount;
	}
	public void setLimitCount(int limitCount) {
		this.limitCount = limitCount;
	}
	public int getLimitGubun1Count() {
		return limitGubun1Count;
	}
	public void setLimitGubun1Count(int limitGubun1Count) {
		this.limitGubun1Count = limitGubun1Count;
	}
	public int getLimitGubun1Year() {
		return limitGubun1Year;
	}
	public void setLimitGubun1Year(int limitGubun1Year) {
		this.limitGubun1Year = limitGubun1Year;
	}
	public String getLimitGubun2Auth() {
		return limitGubun2Auth;
	}
	public void setLimitGubun2Auth(String limitGubun2Auth) {
		this.limitGubun2Auth = limitGubun2Auth;
	}
	public String getLimitGubun2Auto() {
		return limitGubun2Auto;
	}
	public void setLimitGubun2Auto(String limitGubun2Auto) {
		this.limitGubun2Auto = limitGubun2Auto;
	}
	public int getLimitGubun2After() {
		return limitGubun2After;
	}
	public void setLimitGubun2After(int limitGubun2After) {
		this.limitGubun2After = limitGubun2After;
	}
	public String getAutoAppliCation() {
		return autoAppliCation;
	}
	public void setAutoAppliCation(String autoAppliCation) {
		this.autoAppliCation = autoAppliCation;
	}
	public String getDupGubunAuto() {
		return dupGubunAuto;
	}
	public void setDupGubunAuto(String dupGubunAuto) {
		this.dupGubunAuto = dupGubunAuto;
	}
	public int getDupGubunAfter() {
		return dupGubunAfter;
	}
	public void setDupGubunAfter(int dupGubunAfter) {
		this.dupGubunAfter = dupGubunAfter;
	}
	public String getAttStartDate() {
		return attStartDate;
	}
	public void setAttStartDate(String attStartDate) {
		this.attStartDate = attStartDate;
	}
	public String getAttEndDate() {
		return attEndDate;
	}
	public void setAttEndDate(String attEndDate) {
		this.attEndDate = attEndDate;
	}
	public String getAttendAnceDates() {
		return attendAnceDates;
	}
	public void setAttendAnceDates(String attendAnceDates) {
		this.attendAnceDates = attendAnceDates;
	}
	public String getAttendAnceStudents() {
		return attendAnceStudents;
	}
	public void setAttendAnceStudents(String attendAnceStudents) {
		this.attendAnceStudents = attendAnceStudents;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getVidx() {
		return vidx;
	}
	public void setVidx(String vidx) {
		this.vidx = vidx;
	}
	public String getTeacherId() {
		return teacherId;
	}
	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}
	public String getSearchGubun() {
		return searchGubun;
	}
	public void setSearchGubun(String searchGubun) {
		this.searchGubun = searchGubun;
	}
	public String getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	public String getIpAddr() {
		return ipAddr;
	}
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}
	public String getModifyId() {
		return modifyId;
	}
	public void setModifyId(String modifyId) {
		this.modifyId = modifyId;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public Date getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}
}
