/*
 * Holds one lecture of a training notice together with form-flow values: LectureController reads
 * command to choose between a blank and a loaded write form, and puts isContinueInsert into the
 * redirect after an insert.
 */
package egovframework.rfc3.research.vo;

import java.util.Date;

/**
 * 교육강좌 VO
 */
public class ReSearchLectureVO {
    
    /** 고유번호 */
    private long lectureSid;

    /** 고유 아이디 */
    private String reUniqId;

    /** 과목명 */
    private String lectName;

    /** 강사명 */
    private String instructor;

    /** 교육시간 - 시간 */
    private String lectTime;
    
    /** 교육시간 - 분 */
    private String lectMinute;
    
    /** 교과(학점) 구분 */
    private String rangeCode;

    /** 등록 일자 */
    private java.util.Date createDate;

    /** 지시자 */
    private String command = "";

    /** 메세지 */
    private String message = "";
    
    /** 계속 등록여부 */
    private String isContinueInsert;
    
    /**
     * Stays 0 on a new lecture until writeLectureAct assigns the next id from the id generator;
     * update and delete use whatever value the request bound.
     */
    public long getLectureSid() {
        return lectureSid;
    }

    public void setLectureSid(long lectureSid) {
        this.lectureSid = lectureSid;
    }

    public String getReUniqId() {
        return reUniqId;
    }

    public void setReUniqId(String reUniqId) {
        this.reUniqId = reUniqId;
    }

    public String getLectName() {
        return lectName;
    }

    public void setLectName(String lectName) {
        this.lectName = lectName;
    }

    public String getInstructor() {
        return instructor;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    public String getLectTime() {
        return lectTime;
    }

    /**
     * Duration is split into two strings, e.g. "1" and "30" for ninety minutes; nothing here keeps
     * the minutes below 60.
     */
    public String getLectMinute() {
        return lectMinute;
    }

    public void setLectTime(String lectTime) {
        this.lectTime = lectTime;
    }
    
    public void setLectMinute(String lectMinute) {
        this.lectMinute = lectMinute;
    }

    public String getRangeCode() {
        return rangeCode;
    }

    public void setRangeCode(String rangeCode) {
        this.rangeCode = rangeCode;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Starts as an empty string, not null, and writeLecture loads the stored lecture only when it
     * equals exactly "update".
     */
    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Has no default, so if the request omits it writeLectureAct appends the text null to its
     * redirect URL.
     */
    public String getIsContinueInsert() {
        return isContinueInsert;
    }

    public void setIsContinueInsert(String isContinueInsert) {
        this.isContinueInsert = isContinueInsert;
    }
}
