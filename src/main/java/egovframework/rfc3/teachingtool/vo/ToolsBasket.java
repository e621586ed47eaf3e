/*
 * Holds one cart line for a session key: a tools SID, an ordered quantity, a registration date and
 * an optional ToolsVO with the goods details. Every member is a plain getter and setter.
 */
package egovframework.rfc3.teachingtool.vo;

import java.util.Date;

public class ToolsBasket {
	private long basSid;
	private long toolsSid;		//교구재ID
	private String sessionKey;  	//장바구니 관리키(세션)
	private int orderCnt;
	private Date regDate;
	private ToolsVO toolsVO;	//상품정보
	
	public ToolsVO getToolsVO() {
		return toolsVO;
	}
	/**
	 * Setting toolsVO leaves toolsSid unchanged, so the two match only if the caller sets both.
	 */
	public void setToolsVO(ToolsVO toolsVO) {
		this.toolsVO = toolsVO;
	}
	
	public long getBasSid() {
		return basSid;
	}
	public void setBasSid(long basSid) {
		this.basSid = basSid;
	}
	public long getToolsSid() {
		return toolsSid;
	}
	public void setToolsSid(long toolsSid) {
		this.toolsSid = toolsSid;
	}
	public String getSessionKey() {
		return sessionKey;
	}
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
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
	
	
}
