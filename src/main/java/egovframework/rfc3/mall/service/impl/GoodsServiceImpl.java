/*
 * Implements the mall service by handing each call to the goods data-access object, adding work
 * only where storage needs it. Inserts of purchase headers, bought goods and their details stamp
 * the current time onto the passed VO before the write, so dates set by the caller are
 * overwritten. Member data goes through the member service: rows read from the DAO are passed to
 * desDecoding and rows written go through desEncoding, and the guest lookup encodes the typed
 * mobile so it can be matched against stored values. Both collaborators are injected by bean name,
 * and the class holds no other state.
 */
package egovframework.rfc3.mall.service.impl;

import egovframework.rfc3.mall.dao.GoodsDAO;
import egovframework.rfc3.mall.service.GoodsService;
import egovframework.rfc3.mall.vo.BuyGoodsDetailVO;
import egovframework.rfc3.mall.vo.BuyGoodsVO;
import egovframework.rfc3.mall.vo.BuyHistoryVO;
import egovframework.rfc3.mall.vo.BuyInfoVO;
import egovframework.rfc3.mall.vo.GoodsFileVO;
import egovframework.rfc3.mall.vo.GoodsNoteVO;
import egovframework.rfc3.mall.vo.GoodsVO;
import egovframework.rfc3.mall.vo.MallSetupVO;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("GoodsService")
public class GoodsServiceImpl extends EgovAbstractServiceImpl implements GoodsService {

    /**
     * Single data-access object for goods, files, purchases, setup and notes; every method in this
     * class reaches storage through it.
     */
    @Resource(name = "GoodsDAO")
    private GoodsDAO goodsDAO;

    /**
     * Used only for desEncoding and desDecoding of member fields; no other member-service call is
     * made here.
     */
    @Resource(name = "MberManageService")
    private MberManageService mberManageService;

    @Override
    public int selectGoodsTotal(GoodsVO goodsDefaultVO) throws Exception {
        return goodsDAO.selectGoodsTotal(goodsDefaultVO);
    }
    @Override
    public List<GoodsVO> selectGoodsList(GoodsVO goodsVO) throws Exception {
        return goodsDAO.selectGoodsList(goodsVO);
    }
    @Override
    public GoodsVO getGoods(GoodsVO goodsVO) throws Exception {
        return goodsDAO.getGoods(goodsVO);
    }
    @Override
    public void goodsInsert(GoodsVO goodsVO) throws Exception {
        goodsDAO.goodsInsert(goodsVO);
    }
    @Override
    public void goodsUpdate(GoodsVO goodsVO) throws Exception {
        goodsDAO.goodsUpdate(goodsVO);
    }
    @Override
    public void goodsChangeStatus(GoodsVO goodsVO) throws Exception {
        goodsDAO.goodsChangeStatus(goodsVO);
    }
    @Override
    public List<GoodsFileVO> selectGoodsFileList(GoodsVO goodsVO) throws Exception {
        return goodsDAO.selectGoodsFileList(goodsVO);
    }
    @Override
    public GoodsFileVO getGoodsFile(GoodsFileVO goodsFileVO) throws Exception {
        return goodsDAO.getGoodsFile(goodsFileVO);
    }
    @Override
    public void goodsFileInsert(GoodsFileVO goodsFileVO) throws Exception {
        goodsDAO.goodsFileInsert(goodsFileVO);
    }
    @Override
    public void goodsFileUpdate(GoodsFileVO goodsFileVO) throws Exception {
        goodsDAO.goodsFileUpdate(goodsFileVO);
    }
    @Override
    public void goodsFileDelete(GoodsFileVO goodsFileVO) throws Exception {
        goodsDAO.goodsFileDelete(goodsFileVO);
    }

    @Override
    public void insertBuyInfo(BuyInfoVO buyInfoVO) throws Exception{
        // Overwrites any register_dt the caller set with the server's current time, and the stamp
        // stays on the caller's object after the insert.
        buyInfoVO.setRegister_dt(new Date());
        goodsDAO.insertBuyInfo(buyInfoVO);
    }

    @Override
    public void updateBuyInfo(BuyInfoVO buyInfoVO) throws Exception{
        goodsDAO.updateBuyInfo(buyInfoVO);
    }

    @Override
    public void deleteBuyInfo(BuyInfoVO buyInfoVO) throws Exception{
        goodsDAO.deleteBuyInfo(buyInfoVO);
    }

    @Override
    public void deleteBuyGodsDetail(BuyInfoVO buyInfoVO) throws Exception{
        // Takes the header VO rather than a detail VO, so the rows removed depend on the keys the
        // DAO reads from the header.
        goodsDAO.deleteBuyGodsDetail(buyInfoVO);
    }

    @Override
    public BuyGoodsVO getUserBuyGoods(BuyGoodsVO buyGoodsVO) throws Exception{
        return goodsDAO.getUserBuyGoods(buyGoodsVO);
    }

    @Override
    public List<BuyGoodsDetailVO> selectBuyGoodsList(BuyGoodsVO buyGoodsVO) throws Exception {
        return goodsDAO.selectBuyGoodsList(buyGoodsVO);
    }

    @Override
    public List<BuyGoodsDetailVO> selectBuyDetailList(BuyGoodsVO buyGoodsVO) throws Exception{
        return goodsDAO.selectBuyDetailList(buyGoodsVO);
    }

    @Override
    public List<BuyInfoVO> selectBuyList(BuyInfoVO buyInfoVO) throws Exception{
        return goodsDAO.selectBuyList(buyInfoVO);
    }

    @Override
    public List<GoodsVO> selectBuyGoodsXlsList(GoodsVO goodsVO) throws Exception{
        return goodsDAO.selectBuyGoodsXlsList(goodsVO);
    }

    @Override
    public List<BuyInfoVO> selectBuyXlsList(BuyInfoVO buyInfoVO) throws Exception{
        return goodsDAO.selectBuyXlsList(buyInfoVO);
    }

    @Override
    public int selectBuyListTotal(BuyInfoVO buyInfoVO) throws Exception{
        return goodsDAO.selectBuyListTotal(buyInfoVO);
    }

    @Override
    public void updateDetailStatus(BuyInfoVO buyInfoVO) throws Exception{
        goodsDAO.updateDetailStatus(buyInfoVO);
    }

    @Override
    public BuyInfoVO getBuyInfo(BuyInfoVO buyInfoVO) throws Exception{
        return goodsDAO.getBuyInfo(buyInfoVO);
    }

    @Override
    public BuyInfoVO getBuyGuestInfo(BuyInfoVO buyInfoVO) throws Exception{
        return goodsDAO.getBuyGuestInfo(buyInfoVO);
    }

    @Override
    public void insertBuyGoods(BuyGoodsVO buyGoodsVO) throws Exception{
        // Stamps modify_dt, not a register date, even though this is an insert; the detail insert
        // below does the same.
        buyGoodsVO.setModify_dt(new Date());
        goodsDAO.insertBuyGoods(buyGoodsVO);
    }

    @Override
    public void insertBuyGoodsDetail(BuyGoodsDetailVO buyGoodsDetailVO) throws Exception{
        buyGoodsDetailVO.setModify_dt(new Date());
        goodsDAO.insertBuyGoodsDetail(buyGoodsDetailVO);
    }

    @Override
    public void updateBuyGoodsDetail(BuyGoodsDetailVO buyGoodsDetailVO) throws Exception{
        // Every update refreshes modify_dt, so a detail's stamp reflects its last change.
        buyGoodsDetailVO.setModify_dt(new Date());
        goodsDAO.updateBuyGoodsDetail(buyGoodsDetailVO);
    }

    @Override
    public void deleteBuyGoodsDetail(BuyGoodsDetailVO buyGoodsDetailVO) throws Exception{
        goodsDAO.deleteBuyGoodsDetail(buyGoodsDetailVO);
    }

    @Override
    public BuyGoodsDetailVO getBuyDetail(BuyGoodsDetailVO buyGoodsDetailVO) throws Exception{
        return goodsDAO.getBuyDetail(buyGoodsDetailVO);
    }

    @Override
    public int selectMallSetupTotal(MallSetupVO mallSetupVO) throws Exception{
        return goodsDAO.selectMallSetupTotal(mallSetupVO);
    }

    @Override
    public List<MallSetupVO> selectMallSetupList(MallSetupVO mallSetupVO) throws Exception{
        return goodsDAO.selectMallSetupList(mallSetupVO);
    }

    @Override
    public MallSetupVO selectMallSetup(MallSetupVO mallSetupVO) throws Exception{
        return goodsDAO.selectMallSetup(mallSetupVO);
    }

    @Override
    public void insertMallSetup(MallSetupVO mallSetupVO) throws Exception{
        goodsDAO.insertMallSetup(mallSetupVO);
    }

    @Override
    public void updateMallSetup(MallSetupVO mallSetupVO) throws Exception{
        goodsDAO.updateMallSetup(mallSetupVO);
    }

    @Override
    public void deleteMallSetup(MallSetupVO mallSetupVO) throws Exception{
        goodsDAO.deleteMallSetup(mallSetupVO);
    }

    @Override
    public MberManageVO getMallUserInfo(String userId) throws  Exception{
        // The DAO row is passed through desDecoding before it is returned, so callers see decoded
        // member fields.
        return mberManageService.desDecoding(goodsDAO.getMallUserInfo(userId));
    }

    @Override
    public MberManageVO getMallGuestUserInfo(BuyInfoVO buyInfoVO) throws  Exception{
        // the stored mobile is encoded part by part as the member screens store it (DES is deterministic), so the typed one is encoded alike
        String[] cel = buyInfoVO.getCel().split("-", 3);
        // The limit 3 makes split return at most three parts, with any further hyphens left in the
        // last one: "010-1234-5678" gives 010, 1234 and 5678, while "01012345678" gives a single
        // part and the method returns null without querying.
        if(cel.length < 3) return null;
        // A fresh VO holds only the three mobile parts, so encoding them leaves the caller's
        // buyInfoVO untouched.
        MberManageVO typed = new MberManageVO();
        typed.setMoblfristNo(cel[0]);
        typed.setMoblmiddleNo(cel[1]);
        typed.setMoblendNo(cel[2]);
        typed = mberManageService.desEncoding(typed);
        // The search object carries only the name and the rebuilt encoded mobile; the name is
        // passed unencoded, and other fields on buyInfoVO take no part in the lookup.
        BuyInfoVO find = new BuyInfoVO();
        find.setName(buyInfoVO.getName());
        // Rejoins the encoded parts in first, middle, end order with hyphens, so the query sees
        // each part encoded on its own.
        find.setCel(typed.getMoblfristNo() + "-" + typed.getMoblmiddleNo() + "-" + typed.getMoblendNo());
        // The found row is decoded before returning, just as getMallUserInfo does, so the caller
        // receives plain member fields.
        return mberManageService.desDecoding(goodsDAO.getMallGuestUserInfo(find));
    }

    @Override
    public void updateMallUserInfo(MberManageVO mberManageVO) throws  Exception{
        // Fields are encoded before the write so stored values stay in the form that
        // getMallUserInfo and getMallGuestUserInfo decode.
        goodsDAO.updateMallUserInfo(mberManageService.desEncoding(mberManageVO));
    }

    @Override
    public int isGoodsBuyUser(BuyInfoVO buyInfoVO) throws Exception{
        // Passes the DAO's int through unchanged; no threshold is applied here.
        return goodsDAO.isGoodsBuyUser(buyInfoVO);
    }

    @Override
    public void goodsNoteInsert(GoodsNoteVO goodsNoteVO) throws Exception{
        goodsDAO.goodsNoteInsert(goodsNoteVO);
    }

    @Override
    public void goodsNoteDelete(GoodsNoteVO goodsNoteVO) throws Exception{
        goodsDAO.goodsNoteDelete(goodsNoteVO);
    }

    @Override
    public int isGoodsNoteWrite(GoodsNoteVO goodsNoteVO) throws Exception{return goodsDAO.isGoodsNoteWrite(goodsNoteVO);}

    @Override
    public List<GoodsNoteVO> selectGoodsNoteList(GoodsNoteVO goodsNoteVO) throws Exception{
        return goodsDAO.selectGoodsNoteList(goodsNoteVO);
    }

    @Override
    public int selectGoodsNoteListTotal(GoodsNoteVO goodsNoteVO) throws  Exception{
        return goodsDAO.selectGoodsNoteListTotal(goodsNoteVO);
    }

    @Override
    public void insertBuyHistory(BuyHistoryVO buyHistoryVO) throws Exception{
        // Unlike the purchase inserts above, no date is stamped here, so any time on buyHistoryVO
        // must be set by the caller.
        goodsDAO.insertBuyHistory(buyHistoryVO);
    }
}
