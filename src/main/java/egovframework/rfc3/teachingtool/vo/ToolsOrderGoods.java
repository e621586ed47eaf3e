/*
 * Holds one goods line of a reservation, linked to the order by toolsOrderId and to the base item
 * by toolsSid. It also keeps the line's quantity, registration date, an optional attached ToolsVO
 * and a name. All members are plain accessors except getSimpleRegDate_dt, which formats regDate as
 * yyyy-MM-dd on each call.
 */
package egovframework.rfc3.teachingtool.vo;

import egovframework.rfc3.common.util.EgovDateUtil;

import java.util.Date;

public class ToolsOrderGoods {
	
	/** 교구재신청상품 SID */
	private long toolsOrdGoodSid;
	
	/** 상품SID (교구재기초자료의 Sid) */
	private long toolsSid;
	
	/** 교구재 예약 ID, FK */
	private String toolsOrderId;
	
	/** 상품별 예약수량 */
	private int orderCnt;
	
	/** 등록일 */
	private Date regDate;
	
	private ToolsVO toolsVO;
	
	/** 상품명 */
	private String toolsName;
	
	/**
	 * totalToolsCount is only stored. No method here fills it from orderCnt or from the attached
	 * ToolsVO.
	 */
	private int totalToolsCount;
	
	public ToolsVO getToolsVO() {
		return toolsVO;
	}

	/**
	 * Setting toolsVO leaves toolsSid and toolsName untouched, so these can disagree when only one
	 * of them is set.
	 */
	public void setToolsVO(ToolsVO toolsVO) {
		this.toolsVO = toolsVO;
	}
	
	public long getToolsOrdGoodSid() {
		return toolsOrdGoodSid;
	}

	public void setToolsOrdGoodSid(long toolsOrdGoodSid) {
		this.toolsOrdGoodSid = toolsOrdGoodSid;
	}

	public long getToolsSid() {
		return toolsSid;
	}

	public void setToolsSid(long toolsSid) {
		this.toolsSid = toolsSid;
	}

	public String getToolsOrderId() {
		return toolsOrderId;
	}

	public void setToolsOrderId(String toolsOrderId) {
		this.toolsOrderId = toolsOrderId;
	}

	public int getOrderCnt() {
		return orderCnt;
	}

	public void setOrderCnt(int orderCnt) {
		this.orderCnt = orderCnt;
	}

	public Date getRegDate() {
		return regDate;
	}

	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}
	
	public String getSimpleRegDate_dt() {
		return EgovDateUtil.getDate(this.regDate, "yyyy-MM-dd");
	}

	public String getToolsName() {
		return toolsName;
	}

	public void setToolsName(String toolsName) {
		this.toolsName = toolsName;
	}

	public int getTotalToolsCount() {
		return totalToolsCount;
	}

	public void setTotalToolsCount(int totalToolsCount) {
		this.totalToolsCount = totalToolsCount;
	}
	
}
