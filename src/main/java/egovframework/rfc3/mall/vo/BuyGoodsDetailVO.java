/*
 * Carries one line of a purchase between layers: the goods code, count, price, two option slots
 * and delivery data, plus list forms of the count and option values and a list of DeliveryPlanVO
 * entries. Every member is a plain field read and written through a getter and setter pair with no
 * checks, so any value, including null or a negative number, is stored as given. The only derived
 * value is getGoodsPriceStr, which renders goodsPrice through this instance's own grouping
 * formatter. The line ties to its parent purchase only through the buyGoodsSid and buyCode values
 * it holds, and nothing here checks that they match.
 */
package egovframework.rfc3.mall.vo;

import egovframework.rfc3.fooderp.vo.DeliveryPlanVO;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class BuyGoodsDetailVO {
    private long detailSid;
    private long buyGoodsSid;
    private String buyCode;
    private String goodsCode;
    private int detailDeff;
    private String mberId;
    private String goodsIsBundle;
    private int goodsWeight;
    private long goodsPrice;
    /**
     * Starts as "C", so a detail whose setDeliveryType is never called still reports that value;
     * passing null to the setter replaces it, and nothing restores the default afterwards.
     */
    private String deliveryType = "C";
    private String deliveryCompany;
    private String deliveryNumber;
    private Date deliveryDate;
    private String detailStatus;
    private String deliveryMemo;
    /**
     * Plain int with no lower bound, so a count of zero or a negative count is kept exactly as
     * set.
     */
    private int goodsCount;
    private String mngId;
    private String goodsOption1;
    /**
     * The count and text for the first option slot are stored apart from goodsOption1, and the
     * class never checks that they agree, for example a count set while no option is set; the
     * second slot's fields below work the same way.
     */
    private int goodsOptionCount1;
    private String goodsOptionText1;
    private String goodsOption2;
    private int goodsOptionCount2;
    private String goodsOptionText2;
    private Date modify_dt;

    private String packTypeCd;

    /**
     * List forms of the count, option, option count and option text values. Setters keep the list
     * reference they receive and getters return that same object, so changes a caller makes after
     * setting show up here; nothing checks that the lists have equal lengths or match the
     * single-value fields.
     */
    private List<Integer> goodsCountList;
    private List<String> goodsOption1List;
    private List<Integer> goodsOption1CountList;
    private List<String> goodsOption1TextList;
    private List<String> goodsOption2List;
    private List<Integer> goodsOption2CountList;
    private List<String> goodsOption2TextList;

    private String goodsTitle;

    /**
     * The pattern groups the integer part by thousands and prints no decimals: 1234567 becomes
     * "1,234,567" and -1500 becomes "-1,500". Each instance builds its own formatter when it is
     * constructed.
     */
    private DecimalFormat df = new DecimalFormat("#,###");

    /**
     * Stays null until setDeliveryPlanVOList is called, so code that iterates it must handle null;
     * like the other lists it is held by reference.
     */
    private List<DeliveryPlanVO> deliveryPlanVOList;

    private String changeStatus;

    public long getDetailSid() {
        return detailSid;
    }

    public void setDetailSid(long detailSid) {
        this.detailSid = detailSid;
    }

    public long getBuyGoodsSid() {
        return buyGoodsSid;
    }

    public void setBuyGoodsSid(long buyGoodsSid) {
        this.buyGoodsSid = buyGoodsSid;
    }

    public String getBuyCode() {
        return buyCode;
    }

    public void setBuyCode(String buyCode) {
        this.buyCode = buyCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public int getDetailDeff() {
        return detailDeff;
    }

    public void setDetailDeff(int detailDeff) {
        this.detailDeff = detailDeff;
    }

    public String getMberId() {
        return mberId;
    }

    public void setMberId(String mberId) {
        this.mberId = mberId;
    }

    public String getGoodsIsBundle() {
        return goodsIsBundle;
    }

    public void setGoodsIsBundle(String goodsIsBundle) {
        this.goodsIsBundle = goodsIsBundle;
    }

    public int getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(int goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    /**
     * Computed on each call from the current goodsPrice, so it always reflects the latest
     * setGoodsPrice: after setGoodsPrice(25000) this returns "25,000". There is no matching
     * setter, so property binding sees goodsPriceStr as read-only.
     */
    public String getGoodsPriceStr() {
        return df.format(goodsPrice);
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    public void setDeliveryNumber(String deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * The Date passed in is kept as the same object, not copied, so later changes the caller makes
     * to it also change this detail's delivery date.
     */
    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDetailStatus() {
        return detailStatus;
    }

    public void setDetailStatus(String detailStatus) {
        this.detailStatus = detailStatus;
    }

    public String getDeliveryMemo() {
        return deliveryMemo;
    }

    public void setDeliveryMemo(String deliveryMemo) {
        this.deliveryMemo = deliveryMemo;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getMngId() {
        return mngId;
    }

    public void setMngId(String mngId) {
        this.mngId = mngId;
    }

    public String getGoodsOption1() {
        return goodsOption1;
    }

    public void setGoodsOption1(String goodsOption1) {
        this.goodsOption1 = goodsOption1;
    }

    public String getGoodsOption2() {
        return goodsOption2;
    }

    public void setGoodsOption2(String goodsOption2) {
        this.goodsOption2 = goodsOption2;
    }

    /**
     * The underscore makes the bean property name modify_dt, so any binding by property name must
     * use that exact spelling; the Date is stored and returned by reference.
     */
    public Date getModify_dt() {
        return modify_dt;
    }

    public void setModify_dt(Date modify_dt) {
        this.modify_dt = modify_dt;
    }

    public List<Integer> getGoodsCountList() {
        return goodsCountList;
    }

    public void setGoodsCountList(List<Integer> goodsCountList) {
        this.goodsCountList = goodsCountList;
    }

    public List<String> getGoodsOption1List() {
        return goodsOption1List;
    }

    public void setGoodsOption1List(List<String> goodsOption1List) {
        this.goodsOption1List = goodsOption1List;
    }

    public List<String> getGoodsOption2List() {
        return goodsOption2List;
    }

    public void setGoodsOption2List(List<String> goodsOption2List) {
        this.goodsOption2List = goodsOption2List;
    }

    public List<DeliveryPlanVO> getDeliveryPlanVOList() {
        return deliveryPlanVOList;
    }

    public void setDeliveryPlanVOList(List<DeliveryPlanVO> deliveryPlanVOList) {
        this.deliveryPlanVOList = deliveryPlanVOList;
    }

    public String getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    public String getPackTypeCd() {
        return packTypeCd;
    }

    public void setPackTypeCd(String packTypeCd) {
        this.packTypeCd = packTypeCd;
    }

    public int getGoodsOptionCount1() {
        return goodsOptionCount1;
    }

    public void setGoodsOptionCount1(int goodsOptionCount1) {
        this.goodsOptionCount1 = goodsOptionCount1;
    }

    public int getGoodsOptionCount2() {
        return goodsOptionCount2;
    }

    public void setGoodsOptionCount2(int goodsOptionCount2) {
        this.goodsOptionCount2 = goodsOptionCount2;
    }

    public List<Integer> getGoodsOption1CountList() {
        return goodsOption1CountList;
    }

    public void setGoodsOption1CountList(List<Integer> goodsOption1CountList) {
        this.goodsOption1CountList = goodsOption1CountList;
    }

    public List<Integer> getGoodsOption2CountList() {
        return goodsOption2CountList;
    }

    public void setGoodsOption2CountList(List<Integer> goodsOption2CountList) {
        this.goodsOption2CountList = goodsOption2CountList;
    }

    public String getGoodsOptionText1() {
        return goodsOptionText1;
    }

    public void setGoodsOptionText1(String goodsOptionText1) {
        this.goodsOptionText1 = goodsOptionText1;
    }

    public String getGoodsOptionText2() {
        return goodsOptionText2;
    }

    public void setGoodsOptionText2(String goodsOptionText2) {
        this.goodsOptionText2 = goodsOptionText2;
    }

    public List<String> getGoodsOption1TextList() {
        return goodsOption1TextList;
    }

    public void setGoodsOption1TextList(List<String> goodsOption1TextList) {
        this.goodsOption1TextList = goodsOption1TextList;
    }

    public List<String> getGoodsOption2TextList() {
        return goodsOption2TextList;
    }

    public void setGoodsOption2TextList(List<String> goodsOption2TextList) {
        this.goodsOption2TextList = goodsOption2TextList;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }
}
