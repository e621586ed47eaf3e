/*
 * Holds one training-history entry attached to an application: its own number, the application
 * number it belongs to, a period and a name kept as free text, and a saved date, all set and read
 * through plain accessors.
 */
package egovframework.rfc3.research.vo;

import java.util.Date;

/**
 * 교육신청시 경력 VO
 */
public class ReSearchApplyCareerVO {
    /** 고유번호 */
	private long careerSid;
	
	/** 신청 고유 번호 */
    private long aplySid;
    
    /** 교육 기간 */
    private String reSearchPeriod;
    
    /** 교육명 */
	private String reSearchNm;
	
    /** 저장 일자 */
    private java.util.Date createDate;
    
    public long getCareerSid() {
		return careerSid;
	}

	public void setCareerSid(long careerSid) {
		this.careerSid = careerSid;
	}

	/**
	 * The application number is a primitive long, so an unset value reads as 0 rather than null.
	 */
	public long getAplySid() {
        return aplySid;
    }

    public void setAplySid(long aplySid) {
        this.aplySid = aplySid;
    }

    public String getReSearchPeriod() {
        return reSearchPeriod;
    }

    public void setReSearchPeriod(String reSearchPeriod) {
        this.reSearchPeriod = reSearchPeriod;
    }

    public String getReSearchNm() {
        return reSearchNm;
    }

    public void setReSearchNm(String reSearchNm) {
        this.reSearchNm = reSearchNm;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
