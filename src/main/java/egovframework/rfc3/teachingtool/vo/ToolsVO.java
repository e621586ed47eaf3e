/*
 * Describes one teaching-tool item: category id and name, item name, gauge, unit, stock quantity,
 * description, image file name and mask, a use flag and a creation date. It also carries listing
 * and statistics values: a rental count, category and sum totals, the search year and month, and a
 * delivery flag. Only getSimpleCreate_dt derives a value, and the rest are plain accessors. menuCd
 * is overridden to use a field declared in this class.
 */
package egovframework.rfc3.teachingtool.vo;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.vo.ComDefaultVO;

import java.util.Date;

public class ToolsVO extends ComDefaultVO {
	
	/** 교구재관리 SID */
	private long toolsSid;
	
	/** 카테고리 정보 */
	private String categoryId;	

	/** 카테고리 정보 */
	private String categoryNm;	
	
	/** 교구재 명 */
	private String toolsName;	
	
	/** 교구재 규격 정보 */
	private String gauge;
			
	/** 교구재 단위 */
	private String unit;	
	
	/** 교구재 수량 */
	private int totalCnt;		
	
	/** 교구재 설명정보  */
	private String toolsContent;	
	
	/** 교구재 이미지 명  */
	private String fileName;
	
	/** 교구재 이미지 Mask  */
	private String fileMask;	
	
	/** 사용여부 */
	private boolean isUse = true;	
	
	/** 등록일시 */
	private Date createDate;
	
	/** 삭제예정 Mask */
	private String deletedFileMask;
	
	private int rentTotCnt;
	
	private String menuCd;
	
	private long contentsSid;
	
	private int totCateCnt;
	
	private int totCntSum;
	
	private String searchYear;
	
	private String searchMonth;
	
	
	/**
	 * Unlike isUse, this flag is a String with no initial value, so it reads as null until set.
	 */
	private String isDelivered;
	
	
	
	
	
	public String getIsDelivered() {
		return isDelivered;
	}

	public void setIsDelivered(String isDelivered) {
		this.isDelivered = isDelivered;
	}

	public int getTotCateCnt() {
		return totCateCnt;
	}

	public void setTotCateCnt(int totCateCnt) {
		this.totCateCnt = totCateCnt;
	}

	public int getTotCntSum() {
		return totCntSum;
	}

	public void setTotCntSum(int totCntSum) {
		this.totCntSum = totCntSum;
	}

	public String getSearchYear() {
		return searchYear;
	}

	public void setSearchYear(String searchYear) {
		this.searchYear = searchYear;
	}

	public String getSearchMonth() {
		return searchMonth;
	}

	public void setSearchMonth(String searchMonth) {
		this.searchMonth = searchMonth;
	}

	//rentTotCnt
	public int getRentTotCnt() {
		return rentTotCnt;
	}
	
	public void setRentTotCnt(int rentTotCnt) {
		this.rentTotCnt = rentTotCnt;
	}
	
	//menuCd
	@Override
	public String getMenuCd() {
		return menuCd;
	}
	
	/**
	 * Together with getMenuCd above, this overrides the ComDefaultVO accessor so that menuCd lives
	 * in the field declared here.
	 */
	@Override
	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}
	
	//contentsSid
	public long getContentsSid() {
		return contentsSid;
	}
	
	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}
	
	public long getToolsSid() {
		return toolsSid;
	}
	
	public void setToolsSid(long toolsSid) {
		this.toolsSid = toolsSid;
	}
	
	public String getCategoryId() {
		return categoryId;
	}
	
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	
	public String getToolsName() {
		return toolsName;
	}
	
	public void setToolsName(String toolsName) {
		this.toolsName = toolsName;
	}
	
	public String getGauge() {
		return gauge;
	}
	
	public void setGauge(String gauge) {
		this.gauge = gauge;
	}
	
	public String getUnit() {
		return unit;
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	public int getTotalCnt() {
		return totalCnt;
	}
	
	/**
	 * totalCnt is the stored quantity as given. Nothing here subtracts rentTotCnt from it, so with
	 * totalCnt 5 and rentTotCnt 2 the VO still reports 5.
	 */
	public void setTotalCnt(int totalCnt) {
		this.totalCnt = totalCnt;
	}
	
	public String getToolsContent() {
		return toolsContent;
	}
	
	public void setToolsContent(String toolsContent) {
		this.toolsContent = toolsContent;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public String getFileMask() {
		return fileMask;
	}
	
	public void setFileMask(String fileMask) {
		this.fileMask = fileMask;
	}
	
	/**
	 * isUse starts as true, so a newly built VO counts as in use until setIsUse(false) is called.
	 * The getter is named getIsUse, which gives the bean property the name isUse.
	 */
	public boolean getIsUse() {
		return isUse;
	}
	
	public void setIsUse(boolean isUse) {
		this.isUse = isUse;
	}
	
	public Date getCreateDate() {
		return createDate;
	}
	
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	
	// 짧은 타입의 등록일 반환 YYYY-MM-DD
	public String getSimpleCreate_dt() {
		// Computed on each call from createDate, so it always follows the latest setCreateDate.
		// Nothing is cached.
		return EgovDateUtil.getDate(this.createDate, "yyyy-MM-dd");
	}
	
	public String getDeletedFileMask() {
		return deletedFileMask;
	}
	
	/**
	 * deletedFileMask is held apart from fileMask, and setting it does not clear or change the
	 * current image mask.
	 */
	public void setDeletedFileMask(String deletedFileMask) {
		this.deletedFileMask = deletedFileMask;
	}
	
	public String getCategoryNm() {
		return categoryNm;
	}

	public void setCategoryNm(String categoryNm) {
		this.categoryNm = categoryNm;
	}

}
