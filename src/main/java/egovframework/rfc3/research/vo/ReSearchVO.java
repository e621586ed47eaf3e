/*
 * Carries one training recruitment notice between request binding, the service layer and views,
 * adding its own fields to those of ComDefaultVO. Periods and credit times are held as plain
 * Strings and counts as ints, with no cross-field checks, so every rule between them lives in
 * callers. Two Date fields record saving and change, and getSimpleCreate_dt derives a date-only
 * text from the save date. The menu code accessors override the parent's, so they apply even
 * through a ComDefaultVO reference.
 */
package egovframework.rfc3.research.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

/**
 * 관리자 연수 모집 공고 VO
 */
public class ReSearchVO extends ComDefaultVO {
    /** 고유 번호(UUID) */
    private String reUniqId;

    /** 연도 */
    private String reYear;

    /** 구분 */
    private String reGubun;

    /** 연수종류 */
    private String reKind;

    /** 연수명 */
    private String reNm;

    /** 선착순 여부 */
    private String rePrefixStr;

    /** 신청기간 */
    private String reApplySdate;
    /**
     * End of the application period; like its start field it is a plain String, so nothing here
     * checks that the end falls after the start or that it follows a date format.
     */
    private String reApplyEdate;

    /** 강의기간 - 시작일, 종료일 */
    private String reSdate;
    /**
     * End of the lecture period, held the same way as the application dates and likewise not
     * checked against its start.
     */
    private String reEdate;

    /** 교육대상자 */
    private String reTargetPeopleNm;

    /** 총교육시간 */
    private int reTotalTimeCnt;

    /** 교육인원 */
    private int reTotalPeopleCnt;

    /** 장소 */
    private String rePlaceNm;

    /** 메모(항목작성요령) */
    private String reMemo;

    /** 상태(등록/수정) */
    private String reApplyStatus;

    /** 모집인원 */
    private int rePeopleCntExtra;

    /** 저장 일자 */
    private java.util.Date createDate;

    /** 수정 일자 */
    private java.util.Date modifyDate;

    /** 페이징 여부 */
    private int notPaging;
    
    /** 현재 신청 상태 */
    private String finalStatus;
    
    /** 현재 신청 인원 */
    private int currApplerCnt;
    
    /** 설문 조사 사용 여부 */
    private boolean isUse;

    /** 설문 결과 보기 스킨 */
    private String surveySkin;
    
    /** 신청자 메뉴 코드 */
    private String menuCd;
    
    /** 설문 SID */
    private long contentsSid;

    /** 학점 시간(HH) */
    private String reApplysHour;

    /** 학점 시간(MM) */
    private String reApplysMin;

    /** 승인 여부 */
    private String reStatus;

    /** 관련기관 */
    private String reRelation;    
    
    /** 시작 번호 */
    private int startNo;

    /**
     * @return the startNo
     */
    public int getStartNo() { 
	// Only stored and returned; it defaults to 0 and nothing in this class computes it.
	return startNo;}
    
    /**
     * @param startNo the startNo to set
     */
    public void setStartNo(int startNo) {
	this.startNo = startNo;}    
    
    /**
     * Credit time is split into hour and minute strings, e.g. "02" and "30", and is not tied to
     * the int reTotalTimeCnt, so the two can disagree.
     */
    public String getReApplysHour() {
		return reApplysHour;
	}

	public void setReApplysHour(String reApplysHour) {
		this.reApplysHour = reApplysHour;
	}

	public String getReApplysMin() {
		return reApplysMin;
	}

	public void setReApplysMin(String reApplysMin) {
		this.reApplysMin = reApplysMin;
	}

	/**
	 * reStatus, reApplyStatus and finalStatus are three separate strings; none is derived from
	 * another here.
	 */
	public String getReStatus() {
		return reStatus;
	}

	public void setReStatus(String reStatus) {
		this.reStatus = reStatus;
	}

	public String getReRelation() {
		return reRelation;
	}

	public void setReRelation(String reRelation) {
		this.reRelation = reRelation;
	}

	public String getSurveySkin() {
        return surveySkin;
    }

    public void setSurveySkin(String surveySkin) {
        this.surveySkin = surveySkin;
    }

    /**
     * The current applicant count is independent of reTotalPeopleCnt and rePeopleCntExtra; nothing
     * here compares applicants against either limit.
     */
    public int getCurrApplerCnt() {
        return currApplerCnt;
    }

    public void setCurrApplerCnt(int currApplerCnt) {
        this.currApplerCnt = currApplerCnt;
    }

    public String getFinalStatus() {
        return finalStatus;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }

    /**
     * An int flag that defaults to 0; its meaning is set by the code that reads it.
     */
    public int getNotPaging() {
        return notPaging;
    }

    public void setNotPaging(int notPaging) {
        this.notPaging = notPaging;
    }

    public String getReUniqId() {
        return reUniqId;
    }

    /**
     * A String key; LectureController fetches a notice's lectures by the reUniqId of a lecture VO,
     * which shares this field name.
     */
    public void setReUniqId(String reUniqId) {
        this.reUniqId = reUniqId;
    }

    public String getReYear() {
        return reYear;
    }

    public void setReYear(String reYear) {
        this.reYear = reYear;
    }

    public String getReGubun() {
        return reGubun;
    }

    public void setReGubun(String reGubun) {
        this.reGubun = reGubun;
    }

    public String getReKind() {
        return reKind;
    }

    public void setReKind(String reKind) {
        this.reKind = reKind;
    }

    public String getReNm() {
        return reNm;
    }

    public void setReNm(String reNm) {
        this.reNm = reNm;
    }

    public String getRePrefixStr() {
        return rePrefixStr;
    }

    public void setRePrefixStr(String rePrefixStr) {
        this.rePrefixStr = rePrefixStr;
    }

    public String getReApplySdate() {
        return reApplySdate;
    }

    public void setReApplySdate(String reApplySdate) {
        this.reApplySdate = reApplySdate;
    }

    public String getReApplyEdate() {
        return reApplyEdate;
    }

    public void setReApplyEdate(String reApplyEdate) {
        this.reApplyEdate = reApplyEdate;
    }

    public String getReSdate() {
        return reSdate;
    }

    public void setReSdate(String reSdate) {
        this.reSdate = reSdate;
    }

    public String getReEdate() {
        return reEdate;
    }

    public void setReEdate(String reEdate) {
        this.reEdate = reEdate;
    }

    public String getReTargetPeopleNm() {
        return reTargetPeopleNm;
    }

    public void setReTargetPeopleNm(String reTargetPeopleNm) {
        this.reTargetPeopleNm = reTargetPeopleNm;
    }

    public int getReTotalTimeCnt() {
        return reTotalTimeCnt;
    }

    public void setReTotalTimeCnt(int reTotalTimeCnt) {
        this.reTotalTimeCnt = reTotalTimeCnt;
    }

    public int getReTotalPeopleCnt() {
        return reTotalPeopleCnt;
    }

    public void setReTotalPeopleCnt(int reTotalPeopleCnt) {
        this.reTotalPeopleCnt = reTotalPeopleCnt;
    }

    public String getRePlaceNm() {
        return rePlaceNm;
    }

    public void setRePlaceNm(String rePlaceNm) {
        this.rePlaceNm = rePlaceNm;
    }

    public String getReMemo() {
        return reMemo;
    }

    public void setReMemo(String reMemo) {
        this.reMemo = reMemo;
    }

    public String getReApplyStatus() {
        return reApplyStatus;
    }

    public void setReApplyStatus(String reApplyStatus) {
        this.reApplyStatus = reApplyStatus;
    }

    public int getRePeopleCntExtra() {
        return rePeopleCntExtra;
    }

    public void setRePeopleCntExtra(int rePeopleCntExtra) {
        this.rePeopleCntExtra = rePeopleCntExtra;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this
     * notice's save date.
     */
    public java.util.Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(java.util.Date createDate) {
        this.createDate = createDate;
    }

    public java.util.Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(java.util.Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * Formats createDate with the pattern yyyy-MM-dd through EgovDateUtil.getDate; having no
     * setter, it is a read-only bean property named simpleCreate_dt.
     */
    public String getSimpleCreate_dt() {
        return EgovDateUtil.getDate(createDate, "yyyy-MM-dd");
    }

    // 신청자 메뉴 코드 
    @Override
    public String getMenuCd() {
        // Kept in this class's own menuCd field; because both accessors override ComDefaultVO's,
        // calls made through a parent reference reach this field as well.
        return menuCd;
    }
    @Override
    public void setMenuCd(String menuCd) {
        this.menuCd = menuCd;
    }
    
    public long getContentsSid() {
        return contentsSid;
    }

    public void setContentsSid(long contentsSid) {
        this.contentsSid = contentsSid;
    }

    /**
     * The getIsUse and setIsUse pair exposes a bean property named isUse, which is false until
     * set.
     */
    public boolean getIsUse() {
        return isUse;
    }

    public void setIsUse(boolean isUse) {
        this.isUse = isUse;
    }
}
