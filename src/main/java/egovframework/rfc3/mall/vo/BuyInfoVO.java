package egovframework.rfc3.mall.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

public class BuyInfoVO extends ComDefaultVO {

	private String addr;
	private String billAccount;
	private String billApproval;
	private String billBank;
	private String billPayName;
	private String billType;
	private String buyCode;
	private String buyStatus;
	private long buyTotalPrice;
	private String cel;
	private String changeStatus;
	private String damoKey;
	private String damoUser;
	private String delDate;
	private Timestamp deliveryDate;
	private String deliveryMemo;
	private List<String> deliveryMemoList;
	private String detail;
	private String detailSid;
	private String email;
	private Timestamp end_dt;
	private String endDate;
	private Date fixed_dt;
	private String goodsCode;
	private int goodsCount;
	private String goodsTitle;
	private boolean manager;
	private String managerMemo;
	private String mberId;
	private Date modify_dt;
	private String name;
	private String nonPayment;
	private String phoneType;
	private String receiveAddress;
	private String receiveCel;
	private String receiveDetailAddress;
	private String receiveName;
	private String receiveTel;
	private String receiveZipcode;
	private Date register_dt;
	private Timestamp start_dt;
	private String startDate;
	private String tel;
	private String zipcode;

	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getBillAccount() {
		return billAccount;
	}
	public void setBillAccount(String billAccount) {
		this.billAccount = billAccount;
	}
	public String getBillApproval() {
		return billApproval;
	}
	public void setBillApproval(String billApproval) {
		this.billApproval = billApproval;
	}
	public String getBillBank() {
		return billBank;
	}
	public void setBillBank(String billBank) {
		this.billBank = billBank;
	}
	public String getBillPayName() {
		return billPayName;
	}
	public void setBillPayName(String billPayName) {
		this.billPayName = billPayName;
	}
	public String getBillType() {
		return billType;
	}
	public void setBillType(String billType) {
		this.billType = billType;
	}
	public String getBuyCode() {
		return buyCode;
	}
	public void setBuyCode(String buyCode) {
		this.buyCode = buyCode;
	}
	public String getBuyStatus() {
		return buyStatus;
	}
	public void setBuyStatus(String buyStatus) {
		this.buyStatus = buyStatus;
	}
	public long getBuyTotalPrice() {
		return buyTotalPrice;
	}
	public void setBuyTotalPrice(long buyTotalPrice) {
		this.buyTotalPrice = buyTotalPrice;
	}
	public String getCel() {
		return cel;
	}
	public void setCel(String cel) {
		this.cel = cel;
	}
	public String getChangeStatus() {
		return changeStatus;
	}
	public void setChangeStatus(String changeStatus) {
		this.changeStatus = changeStatus;
	}
	public String getDamoKey() {
		return damoKey;
	}
	public void setDamoKey(String damoKey) {
		this.damoKey = damoKey;
	}
	public String getDamoUser() {
		return damoUser;
	}
	public void setDamoUser(String damoUser) {
		this.damoUser = damoUser;
	}
	public String getDelDate() {
		return delDate;
	}
	public void setDelDate(String delDate) {
		this.delDate = delDate;
	}
	public Timestamp getDeliveryDate() {
		return deliveryDate;
	}
	public void setDeliveryDate(Timestamp deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	public String getDeliveryMemo() {
		return deliveryMemo;
	}
	public void setDeliveryMemo(String deliveryMemo) {
		this.deliveryMemo = deliveryMemo;
	}
	public List<String> getDeliveryMemoList() {
		return deliveryMemoList;
	}
	public void setDeliveryMemoList(List<String> deliveryMemoList) {
		this.deliveryMemoList = deliveryMemoList;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getDetailSid() {
		return detailSid;
	}
	public void setDetailSid(String detailSid) {
		this.detailSid = detailSid;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public Timestamp getEnd_dt() {
		return end_dt;
	}
	public void setEnd_dt(Timestamp end_dt) {
		this.end_dt = end_dt;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public Date getFixed_dt() {
		return fixed_dt;
	}
	public void setFixed_dt(Date fixed_dt) {
		this.fixed_dt = fixed_dt;
	}
	public String getGoodsCode() {
		return goodsCode;
	}
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
	public int getGoodsCount() {
		return goodsCount;
	}
	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}
	public String getGoodsTitle() {
		return goodsTitle;
	}
	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}
	public boolean getManager() {
		return manager;
	}
	public void setManager(boolean manager) {
		this.manager = manager;
	}
	public String getManagerMemo() {
		return managerMemo;
	}
	public void setManagerMemo(String managerMemo) {
		this.managerMemo = managerMemo;
	}
	public String getMberId() {
		return mberId;
	}
	public void setMberId(String mberId) {
		this.mberId = mberId;
	}
	public Date getModify_dt() {
		return modify_dt;
	}
	public void setModify_dt(Date modify_dt) {
		this.modify_dt = modify_dt;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNonPayment() {
		return nonPayment;
	}
	public void setNonPayment(String nonPayment) {
		this.nonPayment = nonPayment;
	}
	public String getPhoneType() {
		return phoneType;
	}
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}
	public String getReceiveAddress() {
		return receiveAddress;
	}
	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}
	public String getReceiveCel() {
		return receiveCel;
	}
	public void setReceiveCel(String receiveCel) {
		this.receiveCel = receiveCel;
	}
	public String getReceiveDetailAddress() {
		return receiveDetailAddress;
	}
	public void setReceiveDetailAddress(String receiveDetailAddress) {
		this.receiveDetailAddress = receiveDetailAddress;
	}
	public String getReceiveName() {
		return receiveName;
	}
	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}
	public String getReceiveTel() {
		return receiveTel;
	}
	public void setReceiveTel(String receiveTel) {
		this.receiveTel = receiveTel;
	}
	public String getReceiveZipcode() {
		return receiveZipcode;
	}
	public void setReceiveZipcode(String receiveZipcode) {
		this.receiveZipcode = receiveZipcode;
	}
	public Date getRegister_dt() {
		return register_dt;
	}
	public void setRegister_dt(Date register_dt) {
		this.register_dt = register_dt;
	}
	public Timestamp getStart_dt() {
		return start_dt;
	}
	public void setStart_dt(Timestamp start_dt) {
		this.start_dt = start_dt;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
