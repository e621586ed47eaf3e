/*
 * Holds one play's schedule and recruiting settings as read for admin and user screens, and is
 * placed in the model for the applicant list and form. The controller gates user applications on
 * three of its values: finalStatus must be "1", isAutoStatus "YES" switches on the capacity check,
 * and applyCnt is the capacity that check compares against. Dates and times are kept as separate
 * strings and are not parsed here.
 */
package egovframework.rfc3.perform.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class PerFormInfoVO extends ComDefaultVO {

	/**
	 * 공연 일련번호
	 */
	private long playSid;

	/**
	 * 공연 차수
	 */
	private String chasun;
	
	/**
	 * 공연명
	 */
	private String playNm;
	
	/**
	 * 공연 일시 - 날짜
	 */
	private String playsDate;
	
	/**
	 * 공연 일시 - 시간
	 */
	private String playsTime;

	/**
	 * 공연 기획사명
	 */
	private String playCompany;

	/**
	 * 공연 장소
	 */
	private String playPalce;
	
	/**
	 * 공연 대상
	 */
	private String playTarget;

	/**
	 * 신청 일시
	 */
	private String applysDate;
	
	/**
	 * 신청 시간
	 */
	private String applysHour;
	
	/**
	 * 신청 분
	 */
	private String applysMinute;

	/**
	 * 신청 가능 인원
	 */
	private int applyCnt;
	
	/**
	 * 자동 상태 여부
	 */
	private String isAutoStatus;

	/**
	 * 모집 상태
	 */
	private String status;

	/**
	 * 사용 여부
	 */
	private boolean isUse;

	/**
	 * 등록 일자
	 */
	private Date regDate;
	
	/**
	 * 최종적으로 보여지는 상태값
	 */
	private String finalStatus;

	/**
	 * 분류 
	 */
	private String playType;
	
	/**
	 * 지역구 코드
	 */
	private String playAreaCd; 
	
	/**
	 * 지역구 코드 (문자열)
	 */
	private String playAreaCdStr;
			
	
	public String getPlayAreaCdStr() {
		return playAreaCdStr;
	}

	public void setPlayAreaCdStr(String playAreaCdStr) {
		this.playAreaCdStr = playAreaCdStr;
	}

	public String getPlayType() {
		return playType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public String getPlayAreaCd() {
		return playAreaCd;
	}

	public void setPlayAreaCd(String playAreaCd) {
		this.playAreaCd = playAreaCd;
	}

	/**
	 * Application open hour and minute are kept as strings apart from applysDate; nothing here
	 * checks their format or range.
	 */
	public String getApplysHour() {
		return applysHour;
	}

	public void setApplysHour(String applysHour) {
		this.applysHour = applysHour;
	}

	public String getApplysMinute() {
		return applysMinute;
	}

	public void setApplysMinute(String applysMinute) {
		this.applysMinute = applysMinute;
	}

	/**
	 * 현재 신청 수
	 */
	private int currApplerCnt;	
	
	/**
	 * Current applicant count as carried by this object; the controller's capacity check asks the
	 * service for a fresh count instead of reading this.
	 */
	public int getCurrApplerCnt() {
		return currApplerCnt;
	}

	public void setCurrApplerCnt(int currApplerCnt) {
		this.currApplerCnt = currApplerCnt;
	}

	/**
	 * 메뉴코드
	 */
	private String menuCd;

	/**
	 * 컨텐츠 일련번호
	 */
	private long contentsSid;
		
	/**
	 * Like ApplicantVO, overrides the base menu-code accessors so the value is stored in this
	 * class's field.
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
	public long getPlaySid() {
		return playSid;
	}

	public void setPlaySid(long playSid) {
		this.playSid = playSid;
	}

	public String getChasun() {
		return chasun;
	}

	public void setChasun(String chasun) {
		this.chasun = chasun;
	}

	public String getPlayNm() {
		return playNm;
	}

	public void setPlayNm(String playNm) {
		this.playNm = playNm;
	}

	public String getPlaysDate() {
		return playsDate;
	}

	public void setPlaysDate(String playsDate) {
		this.playsDate = playsDate;
	}

	public String getPlaysTime() {
		return playsTime;
	}

	public void setPlaysTime(String playsTime) {
		this.playsTime = playsTime;
	}

	public String getPlayCompany() {
		return playCompany;
	}

	public void setPlayCompany(String playCompany) {
		this.playCompany = playCompany;
	}

	public String getPlayPalce() {
		return playPalce;
	}

	public void setPlayPalce(String playPalce) {
		this.playPalce = playPalce;
	}

	public String getPlayTarget() {
		return playTarget;
	}

	public void setPlayTarget(String playTarget) {
		this.playTarget = playTarget;
	}

	public String getApplysDate() {
		return applysDate;
	}

	public void setApplysDate(String applysDate) {
		this.applysDate = applysDate;
	}

	/**
	 * Capacity compared against current applicants plus a new request's children and adults when
	 * isAutoStatus is "YES"; a request that would exceed it is refused, one that reaches it
	 * exactly is accepted.
	 */
	public int getApplyCnt() {
		return applyCnt;
	}

	public void setApplyCnt(int applyCnt) {
		this.applyCnt = applyCnt;
	}

	/**
	 * Only the exact string "YES" enables the capacity check; any other non-null value skips it.
	 */
	public String getIsAutoStatus() {
		return isAutoStatus;
	}

	public void setIsAutoStatus(String isAutoStatus) {
		this.isAutoStatus = isAutoStatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The boolean getter uses the get prefix, so bean-based bindings see the property under the
	 * name isUse.
	 */
	public boolean getIsUse() {
		return isUse;
	}

	public void setIsUse(boolean isUse) {
		this.isUse = isUse;
	}

	public Date getRegDate() {
		return regDate;
	}

	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}

	/**
	 * Status shown to users; the user application path accepts submissions only when this equals
	 * "1", otherwise it redirects to the access-denied result.
	 */
	public String getFinalStatus() {
		return finalStatus;
	}

	public void setFinalStatus(String finalStatus) {
		this.finalStatus = finalStatus;
	}

}
