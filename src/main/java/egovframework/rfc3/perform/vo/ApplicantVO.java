/*
 * Carries one application for a performance between the applicant screens, the controller and the
 * service layer: who applied, for which play, how many children and adults, its status and ticket
 * number, plus display names and the play details used when showing it. Paging and search fields
 * come from ComDefaultVO, which the list screen fills before querying.
 */
package egovframework.rfc3.perform.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class ApplicantVO extends ComDefaultVO {

	/**
	 * 신청 일련번호
	 */
	private long applicantSid;
	
	/**
	 * 공연 일련번호
	 */
	private long playSid;
	
	/**
	 * 사용자 아이디
	 */
	private String userId;
	
	/**
	 * 신청 사용자명
	 */
	private String userNm;

	/**
	 * 신청 사용자 지역(교육청) 코드
	 */
	private String aplyAreaCd;
	
	/**
	 * 신청 사용자 학교 코드
	 */
	private String aplySchoolCd;
	
	/**
	 * 신청 자녀수
	 */
	private int childCnt;
	
	/**
	 * 신청 성인수
	 */
	private int aultCnt;

	/**
	 * 신청 상태
	 */
	private String applyStatus;

	
	/**
	 * 신청일
	 */
	private Date regDate;

	/**
	 * 신청 사용자 교육청 스트링 값
	 */
	private String aplyAreaStr;
	
	/**
	 * 신청 사용자 학교 스트링 값
	 */
	private String aplySchoolStr;	
	
	/**
	 * 공연정보 VO
	 */
	private PerFormInfoVO perFormInfoVO;
	
	/**
	 * 메뉴 코드
	 */
	private String menuCd;
	
	
	private long contentsSid;
	
	/**
	 * 티켓번호
	 */
	private int ticketNum;	
	
	/**
	 * On insert the controller sets this to the play's current maximum ticket number plus one, for
	 * example 41 when the highest stored number is 40.
	 */
	public int getTicketNum() {
		return ticketNum;
	}

	public void setTicketNum(int ticketNum) {
		this.ticketNum = ticketNum;
	}

	/**
	 * For submissions from the user pages the controller overwrites this with the configured value
	 * Globals.perform.applicant.auth; admin submissions keep whatever the form bound.
	 */
	public String getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public long getApplicantSid() {
		return applicantSid;
	}

	public void setApplicantSid(long applicantSid) {
		this.applicantSid = applicantSid;
	}

	public long getPlaySid() {
		return playSid;
	}

	public void setPlaySid(long playSid) {
		this.playSid = playSid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserNm() {
		return userNm;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public String getAplyAreaCd() {
		return aplyAreaCd;
	}

	public void setAplyAreaCd(String aplyAreaCd) {
		this.aplyAreaCd = aplyAreaCd;
	}

	public String getAplySchoolCd() {
		return aplySchoolCd;
	}

	public void setAplySchoolCd(String aplySchoolCd) {
		this.aplySchoolCd = aplySchoolCd;
	}

	public int getChildCnt() {
		return childCnt;
	}

	public void setChildCnt(int childCnt) {
		this.childCnt = childCnt;
	}

	/**
	 * Added with the child count to the play's current applicant total when the play checks
	 * capacity automatically.
	 */
	public int getAultCnt() {
		return aultCnt;
	}

	public void setAultCnt(int aultCnt) {
		this.aultCnt = aultCnt;
	}

	public Date getRegDate() {
		return regDate;
	}

	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}

	/**
	 * Filled by the applicant list from the area code lookup; empty when the area code is blank or
	 * no category matches.
	 */
	public String getAplyAreaStr() {
		return aplyAreaStr;
	}

	public void setAplyAreaStr(String aplyAreaStr) {
		this.aplyAreaStr = aplyAreaStr;
	}

	public String getAplySchoolStr() {
		return aplySchoolStr;
	}

	public void setAplySchoolStr(String aplySchoolStr) {
		this.aplySchoolStr = aplySchoolStr;
	}

	public PerFormInfoVO getPerFormInfoVO() {
		return perFormInfoVO;
	}

	public void setPerFormInfoVO(PerFormInfoVO perFormInfoVO) {
		this.perFormInfoVO = perFormInfoVO;
	}

	/**
	 * Overrides the base accessors so the menu code lives in this class's own field.
	 */
	@Override
	public String getMenuCd() {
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
	
}
