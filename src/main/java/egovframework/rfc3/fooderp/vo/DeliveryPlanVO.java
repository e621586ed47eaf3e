/*
 * JavaBean for one delivery plan: order and invoice numbers, receiver contact and address, plan
 * date and weekday, status codes and edit/registration stamps. ErpServiceImpl passes it to the DAO
 * both as query criteria and as a result row. Unlike the other VOs here, it does not extend
 * ComDefaultVO.
 */
package egovframework.rfc3.fooderp.vo;

import java.util.Date;

public class DeliveryPlanVO {

	private String menuCd;
	private long contentsSid;
	/**
	 * An int, while the other sids in these VOs (contentsSid, farmSid, diarySid) are long.
	 */
	private int deliSid;
	/**
	 * The ...YN fields are free Strings; nothing here restricts them to Y or N.
	 */
	private String deadLineYN;
	private String deliConNm;
	private String deliIndex;
	private String deliKindCd;
	/**
	 * Kept as a String, unlike editDate and regiDate, so no date format is enforced by this class.
	 */
	private String deliPlanDate;
	private String deliPlanWeekDay;
	private String deliTotIndex;
	/**
	 * The getters and setters store and return the same mutable Date reference, so changing a
	 * returned Date also changes this VO.
	 */
	private Date editDate;
	private String editor;
	private String invoiceNo;
	private String memId;
	private String memoYN;
	private String multiOrderNo;
	private String orderDate;
	/**
	 * ErpServiceImpl.selectDeliveryPlan(String) fills only this field before querying, so that
	 * lookup depends on orderNo alone.
	 */
	private String orderNo;
	private String packTypeCd;
	private String prodOrderYN;
	private String receiveAddr;
	private String receiveDetailAddr;
	private String receiveMobileNo;
	private String receiveNm;
	private String receivePostNo;
	private String receiveTelNo;
	private Date regiDate;
	/**
	 * The property is register, whereas BizProdVO spells the same idea regisTer.
	 */
	private String register;
	private String shipmentNo;
	private String statusCd;
	
	public int getDeliSid() {
		return deliSid;
	}
	public void setDeliSid(int deliSid) {
		this.deliSid = deliSid;
	}
	public String getDeadLineYN() {
		return deadLineYN;
	}
	public void setDeadLineYN(String deadLineYN) {
		this.deadLineYN = deadLineYN;
	}
	public String getDeliConNm() {
		return deliConNm;
	}
	public void setDeliConNm(String deliConNm) {
		this.deliConNm = deliConNm;
	}
	public String getDeliIndex() {
		return deliIndex;
	}
	public void setDeliIndex(String deliIndex) {
		this.deliIndex = deliIndex;
	}
	public String getDeliKindCd() {
		return deliKindCd;
	}
	public void setDeliKindCd(String deliKindCd) {
		this.deliKindCd = deliKindCd;
	}
	public String getDeliPlanDate() {
		return deliPlanDate;
	}
	public void setDeliPlanDate(String deliPlanDate) {
		this.deliPlanDate = deliPlanDate;
	}
	public String getDeliPlanWeekDay() {
		return deliPlanWeekDay;
	}
	public void setDeliPlanWeekDay(String deliPlanWeekDay) {
		this.deliPlanWeekDay = deliPlanWeekDay;
	}
	public String getDeliTotIndex() {
		return deliTotIndex;
	}
	public void setDeliTotIndex(String deliTotIndex) {
		this.deliTotIndex = deliTotIndex;
	}
	public Date getEditDate() {
		return editDate;
	}
	public void setEditDate(Date editDate) {
		this.editDate = editDate;
	}
	public String getEditor() {
		return editor;
	}
	public void setEditor(String editor) {
		this.editor = editor;
	}
	public String getInvoiceNo() {
		return invoiceNo;
	}
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	public String getMemId() {
		return memId;
	}
	public void setMemId(String memId) {
		this.memId = memId;
	}
	public String getMemoYN() {
		return memoYN;
	}
	public void setMemoYN(String memoYN) {
		this.memoYN = memoYN;
	}
	public String getMultiOrderNo() {
		return multiOrderNo;
	}
	public void setMultiOrderNo(String multiOrderNo) {
		this.multiOrderNo = multiOrderNo;
	}
	public String getOrderDate() {
		return orderDate;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getPackTypeCd() {
		return packTypeCd;
	}
	public void setPackTypeCd(String packTypeCd) {
		this.packTypeCd = packTypeCd;
	}
	public String getProdOrderYN() {
		return prodOrderYN;
	}
	public void setProdOrderYN(String prodOrderYN) {
		this.prodOrderYN = prodOrderYN;
	}
	public String getReceiveAddr() {
		return receiveAddr;
	}
	public void setReceiveAddr(String receiveAddr) {
		this.receiveAddr = receiveAddr;
	}
	public String getReceiveDetailAddr() {
		return receiveDetailAddr;
	}
	public void setReceiveDetailAddr(String receiveDetailAddr) {
		this.receiveDetailAddr = receiveDetailAddr;
	}
	public String getReceiveMobileNo() {
		return receiveMobileNo;
	}
	public void setReceiveMobileNo(String receiveMobileNo) {
		this.receiveMobileNo = receiveMobileNo;
	}
	public String getReceiveNm() {
		return receiveNm;
	}
	public void setReceiveNm(String receiveNm) {
		this.receiveNm = receiveNm;
	}
	public String getReceivePostNo() {
		return receivePostNo;
	}
	public void setReceivePostNo(String receivePostNo) {
		this.receivePostNo = receivePostNo;
	}
	public String getReceiveTelNo() {
		return receiveTelNo;
	}
	public void setReceiveTelNo(String receiveTelNo) {
		this.receiveTelNo = receiveTelNo;
	}
	public Date getRegiDate() {
		return regiDate;
	}
	public void setRegiDate(Date regiDate) {
		this.regiDate = regiDate;
	}
	public String getRegister() {
		return register;
	}
	public void setRegister(String register) {
		this.register = register;
	}
	public String getShipmentNo() {
		return shipmentNo;
	}
	public void setShipmentNo(String shipmentNo) {
		this.shipmentNo = shipmentNo;
	}
	public String getStatusCd() {
		return statusCd;
	}
	public void setStatusCd(String statusCd) {
		this.statusCd = statusCd;
	}
	public String getMenuCd() {
		return menuCd;
	}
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
