/*
 * Groups the data of one purchased goods entry: its codes, owner and session values, an optional
 * GoodsVO, and the BuyGoodsDetailVO lines that belong to it. Detail lines can be handed over as a
 * whole list or appended one at a time. Apart from creating that list on first append, every
 * member is a plain stored value.
 */
package egovframework.rfc3.mall.vo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuyGoodsVO {
    private long buyGoodsSid;
    private String buyCode;
    private String goodsCode;
    private String buyGoodsType;
    private String mberId;
    private String sessionId;

    private Date modify_dt;

    /**
     * Holds several entry ids for work on more than one entry at once; buyGoodsSid is never filled
     * from this list, and this list is never filled from it.
     */
    private List<Long> buyGoodsSidList;

    /**
     * Kept as a String here, unlike the long detailSid in BuyGoodsDetailVO, so a value passed
     * between the two needs converting.
     */
    private String detailSid;
    private String detailStatus;

    private List<BuyGoodsDetailVO> buyGoodsDetailVOList;

    private GoodsVO goodsVO;

    private boolean isManager = false;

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

    public String getBuyGoodsType() {
        return buyGoodsType;
    }

    public void setBuyGoodsType(String buyGoodsType) {
        this.buyGoodsType = buyGoodsType;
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

    public List<Long> getBuyGoodsSidList() {
        return buyGoodsSidList;
    }

    public void setBuyGoodsSidList(List<Long> buyGoodsSidList) {
        this.buyGoodsSidList = buyGoodsSidList;
    }

    public List<BuyGoodsDetailVO> getBuyGoodsDetailVOList() {
        return buyGoodsDetailVOList;
    }

    public void setBuyGoodsDetailVOList(List<BuyGoodsDetailVO> buyGoodsDetailVOList) {
        this.buyGoodsDetailVOList = buyGoodsDetailVOList;
    }

    /**
     * Creates the list on first use, so appending works whether or not setBuyGoodsDetailVOList ran
     * first. If a list was set earlier, the element goes into that same object, which the caller
     * who supplied it will also see.
     */
    public void addBuyGoodsDetailVOList(BuyGoodsDetailVO buyGoodsDetail) {
        if(buyGoodsDetailVOList == null) buyGoodsDetailVOList = new ArrayList<>();

        buyGoodsDetailVOList.add(buyGoodsDetail);
    }

    public GoodsVO getGoodsVO() {
        return goodsVO;
    }

    public void setGoodsVO(GoodsVO goodsVO) {
        this.goodsVO = goodsVO;
    }

    public String getDetailSid() {
        return detailSid;
    }

    public void setDetailSid(String detailSid) {
        this.detailSid = detailSid;
    }

    public String getDetailStatus() {
        return detailStatus;
    }

    public void setDetailStatus(String detailStatus) {
        this.detailStatus = detailStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * isManager() and getIsManager() read the same field. The first gives a bean property named
     * manager, which pairs with setManager; the second exposes the same value under the name
     * isManager.
     */
    public boolean isManager() {
        return isManager;
    }

    public boolean getIsManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }
}
