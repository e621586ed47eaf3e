/*
 * Declares the mall service contract that screens call for goods, their attached files, purchase
 * records, mall settings, buyer member data, goods notes and purchase history. Each method takes
 * or returns value objects and declares Exception, so callers must handle persistence failures
 * themselves. Several list queries are paired with a total that takes the same filter object
 * (goods, buy list, mall setup, notes), so one VO can drive both a list and its count. Purchase
 * data is split into a BuyInfoVO header, BuyGoodsVO and BuyGoodsDetailVO rows, each with its own
 * insert, update or delete operations.
 */
package egovframework.rfc3.mall.service;

import egovframework.rfc3.mall.vo.BuyGoodsDetailVO;
import egovframework.rfc3.mall.vo.BuyGoodsVO;
import egovframework.rfc3.mall.vo.BuyHistoryVO;
import egovframework.rfc3.mall.vo.BuyInfoVO;
import egovframework.rfc3.mall.vo.GoodsFileVO;
import egovframework.rfc3.mall.vo.GoodsNoteVO;
import egovframework.rfc3.mall.vo.GoodsVO;
import egovframework.rfc3.mall.vo.MallSetupVO;
import egovframework.rfc3.user.vo.MberManageVO;

import java.util.List;

public interface GoodsService {
    /**
     * Takes the same GoodsVO filter as selectGoodsList, so the count and the list agree when both
     * are given one object.
     */
    int selectGoodsTotal(GoodsVO goodsDefaultVO) throws Exception;
    List<GoodsVO> selectGoodsList(GoodsVO goodsVO) throws Exception;
    GoodsVO getGoods(GoodsVO goodsVO) throws Exception;
    void goodsInsert(GoodsVO goodsVO) throws Exception;
    void goodsUpdate(GoodsVO goodsVO) throws Exception;
    void goodsChangeStatus(GoodsVO goodsVO) throws Exception;
    List<GoodsFileVO> selectGoodsFileList(GoodsVO goodsVO) throws Exception;
    GoodsFileVO getGoodsFile(GoodsFileVO goodsFileVO) throws Exception;
    void goodsFileInsert(GoodsFileVO goodsFileVO) throws Exception;
    void goodsFileUpdate(GoodsFileVO goodsFileVO) throws Exception;
    void goodsFileDelete(GoodsFileVO goodsFileVO) throws Exception;
    void insertBuyInfo(BuyInfoVO buyInfoVO) throws Exception;
    void updateBuyInfo(BuyInfoVO buyInfoVO) throws Exception;
    void deleteBuyInfo(BuyInfoVO buyInfoVO) throws Exception;
    /**
     * Removes details keyed by a purchase header, whereas deleteBuyGoodsDetail below removes by a
     * single BuyGoodsDetailVO.
     */
    void deleteBuyGodsDetail(BuyInfoVO buyInfoVO) throws Exception;
    BuyGoodsVO getUserBuyGoods(BuyGoodsVO buyGoodsVO) throws Exception;
    List<BuyGoodsDetailVO> selectBuyGoodsList(BuyGoodsVO buyGoodsVO) throws Exception;
    List<BuyGoodsDetailVO> selectBuyDetailList(BuyGoodsVO buyGoodsVO) throws Exception;
    List<BuyInfoVO> selectBuyList(BuyInfoVO buyInfoVO) throws Exception;
    List<GoodsVO> selectBuyGoodsXlsList(GoodsVO goodsVO) throws Exception;
    List<BuyInfoVO> selectBuyXlsList(BuyInfoVO buyInfoVO) throws Exception;
    void updateDetailStatus(BuyInfoVO buyInfoVO) throws Exception;
    int selectBuyListTotal(BuyInfoVO buyInfoVO) throws Exception;
    BuyInfoVO getBuyInfo(BuyInfoVO buyInfoVO) throws Exception;
    BuyInfoVO getBuyGuestInfo(BuyInfoVO buyInfoVO) throws Exception;

    void insertBuyGoods(BuyGoodsVO buyGoodsVO) throws Exception;
    void insertBuyGoodsDetail(BuyGoodsDetailVO buyGoodsDetailVO) throws Exception;
    void updateBuyGoodsDetail(BuyGoodsDetailVO buyGoodsDetailVO) throws Exception;
    void deleteBuyGoodsDetail(BuyGoodsDetailVO buyGoodsDetailVO) throws Exception;
    BuyGoodsDetailVO getBuyDetail(BuyGoodsDetailVO buyGoodsDetailVO) throws Exception;

    int selectMallSetupTotal(MallSetupVO mallSetupVO) throws Exception;
    List<MallSetupVO> selectMallSetupList(MallSetupVO mallSetupVO) throws Exception;
    MallSetupVO selectMallSetup(MallSetupVO mallSetupVO) throws Exception;
    void insertMallSetup(MallSetupVO mallSetupVO) throws Exception;
    void updateMallSetup(MallSetupVO mallSetupVO) throws Exception;
    void deleteMallSetup(MallSetupVO mallSetupVO) throws Exception;
    /**
     * Looks a member up by user id alone; the implementation returns the record after desDecoding,
     * so callers get readable fields.
     */
    MberManageVO getMallUserInfo(String userId) throws  Exception;
    /**
     * Guest buyers are found by the name and mobile number in the BuyInfoVO; null comes back when
     * the mobile does not have three hyphen-separated parts.
     */
    MberManageVO getMallGuestUserInfo(BuyInfoVO buyInfoVO) throws  Exception;
    void updateMallUserInfo(MberManageVO mberManageVO) throws  Exception;

    /**
     * Returns an int from the data layer rather than a boolean, so callers decide how to read it.
     */
    int isGoodsBuyUser(BuyInfoVO buyInfoVO) throws Exception;

    void goodsNoteInsert(GoodsNoteVO goodsNoteVO) throws Exception;
    void goodsNoteDelete(GoodsNoteVO goodsNoteVO) throws Exception;
    /**
     * Same int convention as isGoodsBuyUser.
     */
    int isGoodsNoteWrite(GoodsNoteVO goodsNoteVO) throws Exception;

    List<GoodsNoteVO> selectGoodsNoteList(GoodsNoteVO goodsNoteVO) throws Exception;
    int selectGoodsNoteListTotal(GoodsNoteVO goodsNoteVO) throws Exception;

    void insertBuyHistory(BuyHistoryVO buyHistoryVO) throws Exception;

}
