/*
 * Carries search criteria into, and result rows out of, the board and visit statistics queries;
 * its paging fields come from ComDefaultVO. StatController fills the string dates, role-based
 * domain limits and excluded board IDs, then passes the same object through StatService to
 * StatDAO. List results come back as further StatVO instances. Each field has a plain getter and
 * setter with no validation.
 */
package egovframework.rfc3.login.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.ArrayList;
import java.util.List;

public class StatVO extends ComDefaultVO{
	
	String domainNm;					// 도메인명
	int cnt;							// 건수
	String boardTitle;					// 게시판 명
	private String sgroupId;					// 사이트그룹
	String domainId;					// 도메인 아이디
	/**
	 * Numeric form of startDateStr, derived in StatController by removing dashes, so yyyy-MM-dd
	 * text becomes an eight-digit int. It is 0 when startDateStr is null or empty.
	 */
	private int startDate;				// 검색 시작일
	private String startDateStr;
	/**
	 * Derived from endDateStr the same way as startDate, and also 0 when no end date is given.
	 */
	private int endDate;				// 검색 종료일
	private String endDateStr;
	private String boardId;			// 게시판 아이디
	private int curCnt;				// 현재 누적 갯수
	private int before7DayCnt;		// 7일전 누적
	private int before30DayCnt;		// 30일전 누적
	private int allCnt;				// 전체 갯수
	/**
	 * Starts as an empty list, so a caller can read it without a null check. StatController
	 * replaces it with the board IDs from the EXCEPTBOARDID category.
	 */
	private List<String> exceptBoardIdArr = new ArrayList<String>();	// 수집제외 게시판 아이디
	private int normalCnt;			// 일반 게시물
	private int noticeCnt;			// 공지글
	private int denyCnt;			// 차단 게시글
	private int delCnt;				// 삭제글
	/**
	 * Kept as the string "true" or "false" rather than a boolean. StatController sets "false" for
	 * the Excel export URI.
	 */
	private String isPaging = "true";
	/**
	 * True only when StatController takes the ROLE_RESTRICTED branch. It is reset to false on each
	 * request before roles are checked.
	 */
	private boolean isDomainAdmin = false;
	/**
	 * Holds the comma-separated list of single-quoted domain IDs, with embedded quotes doubled,
	 * that StatController builds. It holds 'UNKNOWN' when the user has no domains.
	 */
	private String myDomainList;
	
	public String getDomainNm() {
		return domainNm;
	}
	public void setDomainNm(String domainNm) {
		this.domainNm = domainNm;
	}
	
	public int getCnt() {
		return cnt;
	}
	public void setCnt(int cnt) {
		this.cnt = cnt;
	}
	
	public String getBoardTitle() {
		return boardTitle;
	}
	public void setBoardTitle(String boardTitle) {
		this.boardTitle = boardTitle;
	}
	
	public String getDomainId() {
		return domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	
	public int getStartDate() {
		return startDate;
	}
	public void setStartDate(int startDate) {
		this.startDate = startDate;
	}
	
	public int getEndDate() {
		return endDate;
	}
	public void setEndDate(int endDate) {
		this.endDate = endDate;
	}
	
	public String getBoardId() {
		return boardId;
	}
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
	
	public int getCurCnt() {
		return curCnt;
	}
	public void setCurCnt(int curCnt) {
		this.curCnt = curCnt;
	}
	
	public int getBefore7DayCnt() {
		return before7DayCnt;
	}
	public void setBefore7DayCnt(int before7DayCnt) {
		this.before7DayCnt = before7DayCnt;
	}
	
	public int getBefore30DayCnt() {
		return before30DayCnt;
	}
	public void setBefore30DayCnt(int before30DayCnt) {
		this.before30DayCnt = before30DayCnt;
	}
	
	public int getAllCnt() {
		return allCnt;
	}
	public void setAllCnt(int allCnt) {
		this.allCnt = allCnt;
	}
	
	public List<String> getExceptBoardIdArr() {
		return exceptBoardIdArr;
	}
	public void setExceptBoardIdArr(List<String> exceptBoardIdArr) {
		this.exceptBoardIdArr = exceptBoardIdArr;
	}
	
	public int getNormalCnt() {
		return normalCnt;
	}
	public void setNormalCnt(int normalCnt) {
		this.normalCnt = normalCnt;
	}
	
	public int getNoticeCnt() {
		return noticeCnt;
	}
	public void setNoticeCnt(int noticeCnt) {
		this.noticeCnt = noticeCnt;
	}
	
	public int getDenyCnt() {
		return denyCnt;
	}
	public void setDenyCnt(int denyCnt) {
		this.denyCnt = denyCnt;
	}
	
	public int getDelCnt() {
		return delCnt;
	}
	public void setDelCnt(int delCnt) {
		this.delCnt = delCnt;
	}
	
	public String getIsPaging() {
		return isPaging;
	}
	public void setIsPaging(String isPaging) {
		this.isPaging = isPaging;
	}
	
	public String getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(String sgroupId) {
		this.sgroupId = sgroupId;
	}
	
	public String getMyDomainList() {
		return myDomainList;
	}
	public void setMyDomainList(String myDomainList) {
		this.myDomainList = myDomainList;
	}
	
	/**
	 * This boolean getter uses the get prefix so that it pairs with setIsDomainAdmin as the
	 * isDomainAdmin property.
	 */
	public boolean getIsDomainAdmin() {
		return isDomainAdmin;
	}
	public void setIsDomainAdmin(boolean isDomainAdmin) {
		this.isDomainAdmin = isDomainAdmin;
	}
	
	public String getStartDateStr() {
		return startDateStr;
	}
	public void setStartDateStr(String startDateStr) {
		this.startDateStr = startDateStr;
	}
	public String getEndDateStr() {
		return endDateStr;
	}
	public void setEndDateStr(String endDateStr) {
		this.endDateStr = endDateStr;
	}

}
