/*
 * Holds one board's extra settings as a plain bean: thumbnail generation options, whether the
 * board takes part in integrated search and RSS, a reply-protection period, profanity and
 * special-character handling, per-type security filter switches, a collected profanity text, and
 * the board's title and summary. It extends ComDefaultVO, so it also carries whatever that base
 * class defines. It has no logic: every setter stores its argument unchanged and every getter
 * returns the stored value, so any checking of ranges or combinations is left to the code that
 * fills or reads it.
 */
package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

public class BoardEtcVO extends ComDefaultVO {
	
	/**
	 * The only key field here, so it is what ties this settings object to a particular board.
	 */
	private String boardId;
	/**
	 * Nothing in this class links this flag to the width, height and scale fields. Each is set on
	 * its own, so a reader must check the flag before using the dimensions.
	 */
	private boolean thumbnailFl;			// 썸네일 사용여부
	/**
	 * Primitive int fields start at 0 when never set, so a new instance reports a 0 by 0 thumbnail
	 * rather than null.
	 */
	private int thumbnailWidth;				// 썸네일 가로 크기
	private int thumbnailHeight;			// 썸네일 세로 크기
	/**
	 * Kept as free text; no set of allowed values is checked here.
	 */
	private String thumbnailScale;			// 썸네일 크기 기준
	private boolean boardSearchFl;			// 통합 검색 포함 여부
	private boolean boardRssFl;				// RSS 서비스 사용여부 
	/**
	 * A count of days held as an int. It is 0 when never set, and negative values are not
	 * rejected.
	 */
	private int protectReplyCnt;			// 실시간 답변 열람 보호기간(일)
	private boolean boardAdminFilterFl;		// 게시판별 비속어 필터 사용여부
	private boolean boardCleanerFl;			// 특수문자 변환 허용
	
	/** 보안 필터 설정 */
	private boolean juminFilterFl;			// 보안필터(주민등록번호)
	private boolean foreignFilterFl;		// 보안필터(외국인등록번호)
	private boolean corpnumFilterFl;		// 보안필터(법인등록번호)
	private boolean biznumFilterFl;			// 보안필터(사업자번호)
	private boolean phoneFilterFl;			// 보안필터(전화번호)
	private boolean mobileFilterFl;			// 보안필터(휴대전화번호)
	private boolean emailFilterFl;			// 보안필터(이메일)
	private boolean homepageFilterFl;		// 보안필터(홈페이지)
	private boolean extensionFilterFl;		// 보안필터(기본자료)
	/**
	 * A single String rather than a list; how individual words are separated inside it is not
	 * defined by this class.
	 */
	private String filterText;				// 수집 비속어
	
	
	/** 게시판 기본정보 */
	private String boardTitle;			// 게시판명
	private String boardSummary;		// 게시판제목

	
	public String getBoardId() {
		return boardId;
	}
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
	
	/**
	 * Boolean properties use is-prefixed getters, following the JavaBeans convention, so
	 * bean-based binders see the property as thumbnailFl; renaming either the field or the
	 * accessor breaks that binding.
	 */
	public boolean isThumbnailFl() {
		return thumbnailFl;
	}
	public void setThumbnailFl(boolean thumbnailFl) {
		this.thumbnailFl = thumbnailFl;
	}
	public int getThumbnailWidth() {
		return thumbnailWidth;
	}
	public void setThumbnailWidth(int thumbnailWidth) {
		this.thumbnailWidth = thumbnailWidth;
	}
	public int getThumbnailHeight() {
		return thumbnailHeight;
	}
	public void setThumbnailHeight(int thumbnailHeight) {
		this.thumbnailHeight = thumbnailHeight;
	}
	public String getThumbnailScale() {
		return thumbnailScale;
	}
	public void setThumbnailScale(String thumbnailScale) {
		this.thumbnailScale = thumbnailScale;
	}
	public boolean isBoardSearchFl() {
		return boardSearchFl;
	}
	public void setBoardSearchFl(boolean boardSearchFl) {
		this.boardSearchFl = boardSearchFl;
	}
	public boolean isBoardRssFl() {
		return boardRssFl;
	}
	public void setBoardRssFl(boolean boardRssFl) {
		this.boardRssFl = boardRssFl;
	}
	public int getProtectReplyCnt() {
		return protectReplyCnt;
	}
	public void setProtectReplyCnt(int protectReplyCnt) {
		this.protectReplyCnt = protectReplyCnt;
	}
	public boolean isBoardAdminFilterFl() {
		return boardAdminFilterFl;
	}
	public void setBoardAdminFilterFl(boolean boardAdminFilterFl) {
		this.boardAdminFilterFl = boardAdminFilterFl;
	}
	public boolean isBoardCleanerFl() {
		return boardCleanerFl;
	}
	public void setBoardCleanerFl(boolean boardCleanerFl) {
		this.boardCleanerFl = boardCleanerFl;
	}
	public boolean isJuminFilterFl() {
		return juminFilterFl;
	}
	public void setJuminFilterFl(boolean juminFilterFl) {
		this.juminFilterFl = juminFilterFl;
	}
	public boolean isForeignFilterFl() {
		return foreignFilterFl;
	}
	public void setForeignFilterFl(boolean foreignFilterFl) {
		this.foreignFilterFl = foreignFilterFl;
	}
	public boolean isCorpnumFilterFl() {
		return corpnumFilterFl;
	}
	public void setCorpnumFilterFl(boolean corpnumFilterFl) {
		this.corpnumFilterFl = corpnumFilterFl;
	}
	public boolean isBiznumFilterFl() {
		return biznumFilterFl;
	}
	public void setBiznumFilterFl(boolean biznumFilterFl) {
		this.biznumFilterFl = biznumFilterFl;
	}
	public boolean isPhoneFilterFl() {
		return phoneFilterFl;
	}
	public void setPhoneFilterFl(boolean phoneFilterFl) {
		this.phoneFilterFl = phoneFilterFl;
	}
	public boolean isMobileFilterFl() {
		return mobileFilterFl;
	}
	public void setMobileFilterFl(boolean mobileFilterFl) {
		this.mobileFilterFl = mobileFilterFl;
	}
	public boolean isEmailFilterFl() {
		return emailFilterFl;
	}
	public void setEmailFilterFl(boolean emailFilterFl) {
		this.emailFilterFl = emailFilterFl;
	}
	public boolean isHomepageFilterFl() {
		return homepageFilterFl;
	}
	public void setHomepageFilterFl(boolean homepageFilterFl) {
		this.homepageFilterFl = homepageFilterFl;
	}
	public boolean isExtensionFilterFl() {
		return extensionFilterFl;
	}
	public void setExtensionFilterFl(boolean extensionFilterFl) {
		this.extensionFilterFl = extensionFilterFl;
	}
	public String getFilterText() {
		return filterText;
	}
	public void setFilterText(String filterText) {
		this.filterText = filterText;
	}
	public String getBoardTitle() {
		return boardTitle;
	}
	public void setBoardTitle(String boardTitle) {
		this.boardTitle = boardTitle;
	}
	public String getBoardSummary() {
		return boardSummary;
	}
	public void setBoardSummary(String boardSummary) {
		this.boardSummary = boardSummary;
	}
	
	
	
	
}
