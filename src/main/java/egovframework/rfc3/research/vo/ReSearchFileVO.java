/*
 * Holds one attached file's metadata: the original file name, the stored file name, the size and a
 * save date, plus a String reUniqId, the same field name used by ReSearchVO and ReSearchLectureVO.
 */
package egovframework.rfc3.research.vo;

import java.util.Date;

/**
 * 관리자 행사 첨부파일 VO
 */
public class ReSearchFileVO {

    /** 고유번호 */
    private long reFileSid;
    
    /** 파일 고유번호 (UniqId) */
    private String reUniqId;
    
    /** 파일명 (원본 파일명) */
    private String reFileName;
    
    /** 파일마스크 (저장 파일명) */
    private String reFileMask;
    
    /** 파일사이즈 */
    private String reFileSize;

    /** 저장 일자 */
    private java.util.Date createDate;

    public long getReFileSid() {
        return reFileSid;
    }

    public void setReFileSid(long reFileSid) {
        this.reFileSid = reFileSid;
    }

    public String getReUniqId() {
        return reUniqId;
    }

    public void setReUniqId(String reUniqId) {
        this.reUniqId = reUniqId;
    }

    public String getReFileName() {
        return reFileName;
    }

    public void setReFileName(String reFileName) {
        this.reFileName = reFileName;
    }

    /**
     * The stored name is kept apart from the original name returned by getReFileName, so the two
     * can differ for one file.
     */
    public String getReFileMask() {
        return reFileMask;
    }

    public void setReFileMask(String reFileMask) {
        this.reFileMask = reFileMask;
    }

    /**
     * Size is held as text, so nothing here checks that it is numeric.
     */
    public String getReFileSize() {
        return reFileSize;
    }

    public void setReFileSize(String reFileSize) {
        this.reFileSize = reFileSize;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
