/*
 * Data access for the mall: goods and their files, purchases with their goods and detail rows,
 * purchase history, mall settings, member records and goods notes. Each method hands its argument
 * to one named SQL map statement and returns the mapped row, list or count. Methods that touch
 * buyer or member data first copy the "Globals.sql.damo.user" and "Globals.sql.damo.key" messages
 * from the injected message source into the parameter, so the statement can read them. Apart from
 * that source, the class keeps no state, and no call order is required between methods.
 */
package egovframework.rfc3.mall.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.mall.vo.BuyGoodsDetailVO;
import egovframework.rfc3.mall.vo.BuyGoodsVO;
import egovframework.rfc3.mall.vo.BuyHistoryVO;
import egovframework.rfc3.mall.vo.BuyInfoVO;
import egovframework.rfc3.mall.vo.GoodsFileVO;
import egovframework.rfc3.mall.vo.GoodsNoteVO;
import egovframework.rfc3.mall.vo.GoodsVO;
import egovframework.rfc3.mall.vo.MallSetupVO;
import egovframework.rfc3.user.vo.MberManageVO;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * The bean is registered under the name "GoodsDAO", so any injection by name has to use exactly
 * this spelling.
 */
@Repository("GoodsDAO")
public class GoodsDAO extends RfcCMSAbstractDAO
{
	/**
	 * Read on every call that needs the damoUser and damoKey values. Nothing is cached, so a
	 * changed message takes effect on the next call.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	public int selectGoodsTotal(GoodsVO searchVO) throws Exception {
		// queryForObject gives null when the statement returns no row, and that case becomes 0. A
		// non-null result must be an Integer, or the cast throws ClassCastException. The other
		// count methods below follow the same pattern.
		Object total = getSqlMapClientTemplate().queryForObject("goodsDAO.selectGoodsTotal", searchVO);
		if (total == null) {
			return 0;
		}
		return ((Integer)total).intValue();
	}
	
	public List<GoodsVO> selectGoodsList(GoodsVO searchVO) throws Exception {
		return (List<GoodsVO>)list("goodsDAO.selectGoodsList" , searchVO);
	}
	
	public GoodsVO getGoods(GoodsVO searchVO) throws Exception {
		return (GoodsVO)selectByPk("goodsDAO.getGoods", searchVO);
	}
	
	public void goodsInsert(GoodsVO goods) throws Exception {
		insert("goodsDAO.goodsInsert", goods);
	}

	public void goodsUpdate(GoodsVO goods) throws Exception {
		update("goodsDAO.goodsUpdate", goods);
	}

	public void goodsChangeStatus(GoodsVO goods) throws Exception {
		update("goodsDAO.goodsChangeStatus", goods);
	}

	public List<GoodsFileVO> selectGoodsFileList(GoodsVO searchVO) throws Exception {
		return (List<GoodsFileVO>)list("goodsDAO.selectGoodsFileList" , searchVO);
	}
	
	public GoodsFileVO getGoodsFile(GoodsFileVO searchVO) throws Exception {
		return (GoodsFileVO)selectByPk("goodsDAO.getGoodsFile", searchVO);
	}
	
	public void goodsFileInsert(GoodsFileVO gf) throws Exception {
		insert("goodsDAO.goodsFileInsert", gf);
	}

	public void goodsFileUpdate(GoodsFileVO gf) throws Exception {
		update("goodsDAO.goodsFileUpdate", gf);
	}

	public void goodsFileDelete(GoodsFileVO gf) throws Exception {
		delete("goodsDAO.goodsFileDelete", gf);
	}

	public void insertBuyInfo(BuyInfoVO info) throws Exception {
		// The values are written into the caller's own BuyInfoVO, so that object still carries
		// them after the call returns.
		info.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
		info.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));
		insert("buyDAO.insertBuyInfo", info);
	}

	public void updateBuyInfo(BuyInfoVO info) throws Exception {
		// The modification time is set from the JVM clock just before the update, which overwrites
		// any modify_dt the caller put in.
		info.setModify_dt(new Date());
		info.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
		info.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));
		update("buyDAO.updateBuyInfo", info);
	}

	public void deleteBuyInfo(BuyInfoVO info) throws Exception {
		delete("buyDAO.deleteBuyInfo", info);
	}

	/**
	 * Takes a whole BuyInfoVO and runs buyDAO.deleteBuyGodsDetail. This is a different statement
	 * from deleteBuyGoodsDetail further down, which takes a BuyGoodsDetailVO.
	 */
	public void deleteBuyGodsDetail(BuyInfoVO info) throws Exception {
		delete("buyDAO.deleteBuyGodsDetail", info);
	}

	public BuyGoodsVO getUserBuyGoods(BuyGoodsVO searchVO) throws Exception {
		return (BuyGoodsVO)selectByPk("buyDAO.getUserBuyGoods", searchVO);
	}
	
	/**
	 * This method and selectBuyDetailList both take a BuyGoodsVO and return BuyGoodsDetailVO rows,
	 * but each runs its own statement.
	 */
	public List<BuyGoodsDetailVO> selectBuyGoodsList(BuyGoodsVO searchVO) throws Exception {
		return (List<BuyGoodsDetailVO>)list("buyDAO.selectBuyGoodsList" , searchVO);
	}
	
	public List<BuyGoodsDetailVO> selectBuyDetailList(BuyGoodsVO searchVO) throws Exception {
		return (List<BuyGoodsDetailVO>)list("buyDAO.selectBuyDetailList" , searchVO);
	}
	
	public List<BuyInfoVO> selectBuyList(BuyInfoVO searchVO) throws Exception {
		// The list needs the damo values, while selectBuyListTotal does not set them. Its count
		// therefore runs without those two fields filled in.
		searchVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
		searchVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));
		return (List<BuyInfoVO>)list("buyDAO.selectBuyList" , searchVO);
	}
	
	/**
	 * Takes a GoodsVO and runs a statement from the buyDAO namespace, not goodsDAO.
	 */
	public List<GoodsVO> selectBuyGoodsXlsList(GoodsVO searchVO) throws Exception {
		return (List<GoodsVO>)list("buyDAO.selectBuyGoodsXlsList" , searchVO);
	}
	
	public List<BuyInfoVO> selectBuyXlsList(BuyInfoVO searchVO) throws Exception {
		searchVO.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
		searchVO.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));
		return (List<BuyInfoVO>)list("buyDAO.selectBuyXlsList" , searchVO);
	}
	
	public int selectBuyListTotal(BuyInfoVO searchVO) throws Exception {
		Object total = getSqlMapClientTemplate().queryForObject("buyDAO.selectBuyListTotal", searchVO);
		if (total == null) {
			return 0;
		}
		return ((Integer)total).intValue();
	}
	
	public void updateDetailStatus(BuyInfoVO info) throws Exception {
		update("buyDAO.updateDetailStatus", info);
	}

	public BuyInfoVO getBuyInfo(BuyInfoVO info) throws Exception {
		info.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
		info.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));
		// Runs the same buyDAO.selectBuyList statement as the list method, with the same damo
		// values, but through selectByPk so that one BuyInfoVO comes back.
		return (BuyInfoVO)selectByPk("buyDAO.selectBuyList", info);
	}

	public BuyInfoVO getBuyGuestInfo(BuyInfoVO info) throws Exception {
		info.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
		info.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));
		// Same preparation as getBuyInfo, but it runs the separate buyDAO.getBuyGuestInfo
		// statement.
		return (BuyInfoVO)selectByPk("buyDAO.getBuyGuestInfo", info);
	}

	public void insertBuyGoods(BuyGoodsVO info) throws Exception {
		insert("buyDAO.insertBuyGoods", info);
	}

	public void insertBuyGoodsDetail(BuyGoodsDetailVO info) throws Exception {
		insert("buyDAO.insertBuyGoodsDetail", info);
	}

	public void updateBuyGoodsDetail(BuyGoodsDetailVO info) throws Exception {
		update("buyDAO.updateBuyGoodsDetail", info);
	}

	public void deleteBuyGoodsDetail(BuyGoodsDetailVO info) throws Exception {
		delete("buyDAO.deleteBuyGoodsDetail", info);
	}

	public BuyGoodsDetailVO getBuyDetail(BuyGoodsDetailVO searchVO) throws Exception {
		return (BuyGoodsDetailVO)selectByPk("buyDAO.getBuyDetail", searchVO);
	}

	public int selectMallSetupTotal(MallSetupVO searchVO) throws Exception {
		Object total = getSqlMapClientTemplate().queryForObject("setupDAO.selectMallSetupTotal", searchVO);
		if (total == null) {
			return 0;
		}
		return ((Integer)total).intValue();
	}
	
	public List<MallSetupVO> selectMallSetupList(MallSetupVO searchVO) throws Exception {
		return (List<MallSetupVO>)list("setupDAO.selectMallSetupList" , searchVO);
	}

	public MallSetupVO selectMallSetup(MallSetupVO searchVO) throws Exception {
		return (MallSetupVO)selectByPk("setupDAO.selectMallSetup", searchVO);
	}

	public void insertMallSetup(MallSetupVO info) throws Exception {
		insert("setupDAO.insertMallSetup", info);
	}

	public void updateMallSetup(MallSetupVO info) throws Exception {
		update("setupDAO.updateMallSetup", info);
	}

	public void deleteMallSetup(MallSetupVO info) throws Exception {
		delete("setupDAO.deleteMallSetup", info);
	}

	public MberManageVO getMallUserInfo(String mberId) throws Exception {
		// A plain map stands in for a VO here. The keys mberId, damoUser and damoKey must match
		// the parameter names the statement refers to.
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("mberId", mberId);
		info.put("damoUser", egovMessageSource.getMessage("Globals.sql.damo.user"));
		info.put("damoKey", egovMessageSource.getMessage("Globals.sql.damo.key"));
		return (MberManageVO)selectByPk("buyDAO.getMallUserInfo", info);
	}

	public MberManageVO getMallGuestUserInfo(BuyInfoVO info) throws Exception {
		// The guest lookup takes a BuyInfoVO instead of a member id. The damo values are added to
		// that same object before the query runs.
		info.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
		info.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));
		return (MberManageVO)selectByPk("buyDAO.getMallGuestUserInfo", info);
	}

	public void updateMallUserInfo(MberManageVO info) throws Exception {
		// Sets the damo values on the MberManageVO before the update, in the same way as the
		// buy-info writes.
		info.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
		info.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));
		update("buyDAO.updateMallUserInfo", info);
	}

	public int isGoodsBuyUser(BuyInfoVO searchVO) throws Exception {
		// Gives back whatever integer the statement yields, or 0 when it yields null.
		Object total = getSqlMapClientTemplate().queryForObject("buyDAO.isGoodsBuyUser", searchVO);
		if (total == null) {
			return 0;
		}
		return ((Integer)total).intValue();
	}

	public void goodsNoteInsert(GoodsNoteVO info) throws Exception {
		// register_dt is always stamped with the current JVM time, replacing any value the caller
		// set.
		info.setRegister_dt(new Date());
		insert("goodsDAO.goodsNoteInsert", info);
	}

	public void goodsNoteDelete(GoodsNoteVO info) throws Exception {
		delete("goodsDAO.goodsNoteDelete", info);
	}

	public int isGoodsNoteWrite(GoodsNoteVO gn) throws Exception {
		// Same null-to-0 handling as the other counts, applied to the note check.
		Object total = getSqlMapClientTemplate().queryForObject("goodsDAO.isGoodsNoteWrite", gn);
		if (total == null) {
			return 0;
		}
		return ((Integer)total).intValue();
	}

	public List<GoodsNoteVO> selectGoodsNoteList(GoodsNoteVO searchVO) throws Exception {
		return (List<GoodsNoteVO>)list("goodsDAO.selectGoodsNoteList" , searchVO);
	}

	public int selectGoodsNoteListTotal(GoodsNoteVO searchVO) throws Exception {
		// Counts with the same GoodsNoteVO filter type that selectGoodsNoteList takes.
		Object total = getSqlMapClientTemplate().queryForObject("goodsDAO.selectGoodsNoteListTotal", searchVO);
		if (total == null) {
			return 0;
		}
		return ((Integer)total).intValue();
	}

	public void insertBuyHistory(BuyHistoryVO info) throws Exception {
		// action_dt is stamped with the JVM's current time just before insertion, so every history
		// row gets the time this method was called.
		info.setAction_dt(new Date());
		insert("buyDAO.insertBuyHistory", info);
	}
}
