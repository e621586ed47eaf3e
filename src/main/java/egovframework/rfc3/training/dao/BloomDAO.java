/*
 * Data access for rooms, time slots, options, discounts, holidays, orders, reservations, attached
 * files, details and sales. Each method passes its argument to a statement named "bloomDAO.*" in
 * the SQL map. It runs that statement through helpers inherited from RfcCMSAbstractDAO (list,
 * insert, update, delete, selectByPk) or directly through the SqlMapClientTemplate, then casts the
 * result to the expected VO type. Count methods use queryForObject and replace a null result with
 * a fixed default. Apart from a logger the class holds no state, so calls are independent and any
 * ordering between related writes belongs to the caller.
 */
package egovframework.rfc3.training.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.training.vo.BloomDcVO;
import egovframework.rfc3.training.vo.BloomFileVO;
import egovframework.rfc3.training.vo.BloomHoliDayVO;
import egovframework.rfc3.training.vo.BloomOptionVO;
import egovframework.rfc3.training.vo.BloomOrderOptionVO;
import egovframework.rfc3.training.vo.BloomOrderVO;
import egovframework.rfc3.training.vo.BloomSalesVO;
import egovframework.rfc3.training.vo.BloomTimeVO;
import egovframework.rfc3.training.vo.BloomVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("BloomDAO")
public class BloomDAO extends RfcCMSAbstractDAO{

	/**
	 * Logger is created from getClass(), so a subclass logs under its own class name rather than
	 * BloomDAO.
	 */
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * A count statement normally returns a row even when the count is zero, so 0 passes through
	 * unchanged. The fallback of 1 applies only when queryForObject returns null. The statement's
	 * result class must be Integer, otherwise the cast throws ClassCastException.
	 */
	public int selectRloomTotal(BloomVO bloomVO) throws Exception{
		Object temp =  super.getSqlMapClientTemplate().queryForObject("bloomDAO.selectRloomTotal", bloomVO);

        if (temp == null) {
            return 1;
        }
        return (Integer)temp;
	}
	
	@SuppressWarnings("unchecked")
	public List <BloomVO> selectRloom(BloomVO bloomVO) throws Exception{
		
		// list returns an untyped List, so element types are not checked here; a result map of
		// another class only fails later, when a caller reads an element as BloomVO.
		return list("bloomDAO.selectRloom",bloomVO);
	}
	
	/**
	 * Returns whatever insert() yields for this statement, which is the generated key when the
	 * mapping defines one. The cast requires that key to be a Long. The key is also printed to
	 * standard output on every insert.
	 */
	public Long insertRloom(BloomVO bloomVO) throws Exception{
		
		
		Long k=(Long)insert("bloomDAO.insertRloom",bloomVO);
		System.out.println("냐하하하하하하 ::: "+k);
		return k;
	}
	
	
	/**
	 * Issued through update() rather than delete(), so the statement's SQL alone decides whether
	 * rows are removed or only changed.
	 */
	public void deleteRloom(BloomVO bloomVO) throws Exception{
		
		update("bloomDAO.deleteRloom",bloomVO);
	}
	
	
	public void updateRloomYn(BloomVO bloomVO) throws Exception{
		
		update("bloomDAO.updateRloomYn",bloomVO);
	}
	
	/**
	 * Looks a room up by the fields of a VO using "viewRloom". The overload below uses a different
	 * statement, "viewRloomVO", keyed by a bare Long. A null from selectByPk passes through the
	 * cast unchanged.
	 */
	public BloomVO viewRloom(BloomVO  bloomVO) throws Exception{
		
		
		
		return (BloomVO) selectByPk("bloomDAO.viewRloom",bloomVO);
	}
	
	
	/**
	 * Overload keyed only by the room's Long key; callers with just the key use this one instead
	 * of building a BloomVO.
	 */
	public BloomVO viewRloom(Long  room_sid) throws Exception{
		
		
		
		return (BloomVO) selectByPk("bloomDAO.viewRloomVO",room_sid);
	}
	
	
	public List<BloomVO> viewRloomList(BloomVO  bloomVO) throws Exception{
		
		return  list("bloomDAO.viewRloomList",bloomVO);
	
	}
	
	@SuppressWarnings("unchecked")
	public List<BloomTimeVO> selectTbloomTime(Long idexSeq) throws Exception{

        // The single Long is the whole parameter object, so the mapped statement must refer to it
        // as a simple value, not a property.
        return (List<BloomTimeVO>) list("bloomDAO.selectTbloomTime",idexSeq);
    }
	
	/**
	 * Single-row counterpart of selectTbloomTime; it uses its own statement and returns null when
	 * nothing matches.
	 */
	public BloomTimeVO selectTbloomTimeVo(Long idexSeq) throws Exception{
		
		
		
		return (BloomTimeVO) selectByPk("bloomDAO.selectTbloomTimeVo",idexSeq);
	}
	
	@SuppressWarnings("unchecked")
	public List<BloomOptionVO> selectTbloomOption(Long idexSeq) throws Exception{

        return (List<BloomOptionVO>) list("bloomDAO.selectTbloomOption",idexSeq);
    }

	@SuppressWarnings("unchecked")
	public List<BloomDcVO> selectTbloomDc(Long idexSeq) throws Exception{

        return (List<BloomDcVO>) list("bloomDAO.selectTbloomDc",idexSeq);
    }
	
	public void insertTbloomTime(BloomTimeVO bloomTimeVO) throws Exception{
		
		
		insert("bloomDAO.insertTbloomTime",bloomTimeVO);
	}
	
	public void updateTbloomTime(BloomTimeVO bloomTimeVO) throws Exception{
		
		
		update("bloomDAO.updateTbloomTime",bloomTimeVO);
	}
	
	/**
	 * Bulk variant of updateTbloomTime; the VO's fields feed a statement that may match many time
	 * rows instead of one.
	 */
	public void updateAllTbloomTime(BloomTimeVO bloomTimeVO) throws Exception{
		
		
		update("bloomDAO.updateAllTbloomTime",bloomTimeVO);
	}
	
	/**
	 * Removes time rows by the same Long key that selectTbloomTime reads them by.
	 */
	public void deleteTbloomTime(Long idexSeq) throws Exception{
		
		
		delete("bloomDAO.deleteTbloomTime",idexSeq);
	}
	
	
	/**
	 * The hide update is run through delete(); both helpers execute the mapped statement, and its
	 * SQL defines the actual effect.
	 */
	public void updateTbloomTimeHide(BloomTimeVO bloomTimeVO) throws Exception{
		
		
		delete("bloomDAO.updateTbloomTimeHide",bloomTimeVO);
	}
	
	
	
	public void insertTbloomOption(BloomOptionVO bloomOptionVO) throws Exception{
		
		
		insert("bloomDAO.insertTbloomOption",bloomOptionVO);
	}
	
	public void deleteTbloomOption(Long idexSeq) throws Exception{
		
		
		delete("bloomDAO.deleteTbloomOption",idexSeq);
		
	}
	
	
	public void updateTbloomOption(BloomOptionVO bloomOptionVO) throws Exception{
		
		update("bloomDAO.updateTbloomOption",bloomOptionVO);
	}
	
	public void updateAllTbloomOption(BloomOptionVO bloomOptionVO) throws Exception{
		
		update("bloomDAO.updateAllTbloomOption",bloomOptionVO);
	}
	
	
	public void updateTbloomOptionHide(BloomOptionVO bloomOptionVO) throws Exception{
		
		update("bloomDAO.updateTbloomOptionHide",bloomOptionVO);
	}
	
	/**
	 * Separate statement from updateTbloomOption, so only the fields that statement names are
	 * written.
	 */
	public void updateTbloomOptionCntTp(BloomOptionVO bloomOptionVO) throws Exception{
		
		update("bloomDAO.updateTbloomOptionCntTp",bloomOptionVO);
	}
	
	public void insertTbloomDc(BloomDcVO bloomDcVO) throws Exception{
		
		
		insert("bloomDAO.insertTbloomDc",bloomDcVO);
	}
	
	public void deleteTbloomDc(Long idexSeq) throws Exception{
		
		
		delete("bloomDAO.deleteTbloomDc",idexSeq);
		
	}
	
	public void updateTbloomDcHide(BloomDcVO bloomDcVO) throws Exception{
		
		update("bloomDAO.updateTbloomDcHide",bloomDcVO);
	}
	
	public void updateTbloomDcOrder(BloomDcVO bloomDcVO) throws Exception{
		
		update("bloomDAO.updateTbloomDcOrder",bloomDcVO);
	}
	
	
	/**
	 * Bulk counterpart of updateTbloomDcOrder, driven by the same BloomDcVO.
	 */
	public void updateAllTbloomDcOrder(BloomDcVO bloomDcVO) throws Exception{
		
		update("bloomDAO.updateAllTbloomDcOrder",bloomDcVO);
	}
	
	
	public void updateTbloomDcEtc(BloomDcVO bloomDcVO) throws Exception{
		
		update("bloomDAO.updateTbloomDcEtc",bloomDcVO);
	}
	
	
	/**
	 * Results are mapped as BloomVO, unlike the other holiday queries, which use BloomHoliDayVO;
	 * the statement's result map must match BloomVO.
	 */
	@SuppressWarnings("unchecked")
	public List<BloomVO> viewHoliDay() throws Exception{

        return (List<BloomVO>) list("bloomDAO.viewHoliDay","");
    }
	
	
	/**
	 * Same null-to-1 fallback and Integer cast as selectRloomTotal.
	 */
	public int selectHoliDayCount(BloomHoliDayVO bloomHoliDayVO) throws Exception{
		
		Object temp =  super.getSqlMapClientTemplate().queryForObject("bloomDAO.selectHoliDayCount",bloomHoliDayVO);

        if (temp == null) {
            return 1;
        }
        return (Integer)temp;
	}
	
	
	@SuppressWarnings("unchecked")
	public List<BloomHoliDayVO> selectHoliDayList(BloomHoliDayVO bloomHoliDayVO) throws Exception{

        return (List<BloomHoliDayVO>) list("bloomDAO.selectHoliDayList",bloomHoliDayVO);
    }
	
	public void insertHoliDay(BloomHoliDayVO bloomHoliDayVO) throws Exception{
		
		insert("bloomDAO.insertHoliDay",bloomHoliDayVO);
	}
	
	public void deleteHoliDayList(Long idexSeq) throws Exception{
		
		
		delete("bloomDAO.deleteHoliDayList",idexSeq);
		
	}
	
	
	
	/**
	 * Order total with the null-to-1 fallback; a real zero count is still returned as 0.
	 */
	public int selectOrderTotal(BloomOrderVO bloomOrderVO) throws Exception{
		
		Object temp =  super.getSqlMapClientTemplate().queryForObject("bloomDAO.selectOrderTotal",bloomOrderVO);

        if (temp == null) {
            return 1;
        }
        return (Integer)temp;
	}
	
	@SuppressWarnings("unchecked")
	public List<BloomOrderVO> selectOrderList(BloomOrderVO bloomOrderVO) throws Exception{

        return (List<BloomOrderVO>) list("bloomDAO.selectOrderList",bloomOrderVO);
    }

	/**
	 * Returns a single order, or null when selectByPk finds no row.
	 */
	public BloomOrderVO selectOrderView(BloomOrderVO bloomOrderVO) throws Exception{
		
		return (BloomOrderVO) selectByPk("bloomDAO.selectOrderView",bloomOrderVO);
	}
	
	@SuppressWarnings("unchecked")
	public List<BloomOrderOptionVO> selectOrderOption(BloomOrderOptionVO bloomOrderOptionVO) throws Exception{

        return (List<BloomOrderOptionVO>) list("bloomDAO.selectOrderOption",bloomOrderOptionVO);
    }
	
	public void updateOrderView(BloomOrderVO bloomOrderVO) throws Exception{
		
		update("bloomDAO.updateOrderView",bloomOrderVO);
	}
	
	
	
	/**
	 * orderCancel, orderCompleteAct and orderCancelAct each run their own statement, so a status
	 * change only affects what that statement sets.
	 */
	public void orderCancel(BloomOrderVO bloomOrderVO) throws Exception{
		
		update("bloomDAO.orderCancel",bloomOrderVO);
	}
	
	
	public void orderCompleteAct(BloomOrderVO bloomOrderVO) throws Exception{
		
		update("bloomDAO.orderCompleteAct",bloomOrderVO);
	}
	
	
	public void orderCancelAct(BloomOrderVO bloomOrderVO) throws Exception{
		
		update("bloomDAO.orderCancelAct",bloomOrderVO);
	}
	
	
	
	
	
	/**
	 * File rows are written separately from the room itself; insertRloom's returned key is what
	 * ties them together.
	 */
	public void insertRloomfile(BloomFileVO bloomFileVO) throws Exception{
		
		
		insert("bloomDAO.insertRloomfile",bloomFileVO);
	}
	
	
	@SuppressWarnings("unchecked")
	public List <BloomFileVO> selectRloomfile(BloomFileVO bloomFileVO) throws Exception{
		
		
		return  list("bloomDAO.selectRloomfile",bloomFileVO);
	}
	
	
	/**
	 * Deletes one file row by its Long key, while deleteRloomMainfile below works from a whole
	 * BloomFileVO through update().
	 */
	public void deleteRloomfile(Long fileSid) throws Exception{
		
		
		delete("bloomDAO.deleteRloomfile",fileSid);
		
	}
	
	
	
	@SuppressWarnings("unchecked")
	public List <BloomHoliDayVO> selectUserHoliDayList(BloomHoliDayVO bloomHoliDayVO) throws Exception{
		
		
		return  list("bloomDAO.selectUserHoliDayList",bloomHoliDayVO);
	}
	
	
	/**
	 * User-facing variant that filters by a BloomTimeVO instead of the bare key that
	 * selectTbloomTime takes.
	 */
	@SuppressWarnings("unchecked")
	public List <BloomTimeVO> selectUserTbloomTime(BloomTimeVO bloomTimeVO) throws Exception{
		
		
		return  list("bloomDAO.selectUserTbloomTime",bloomTimeVO);
	}
	
	
	@SuppressWarnings("unchecked")
	public List <BloomOrderVO> userOrderList(BloomOrderVO bloomOrderVO) throws Exception{
		
		
		return  list("bloomDAO.userOrderList",bloomOrderVO);
	}
	
	
	
	/**
	 * Unlike the paging totals, this count falls back to 0. A missing result therefore reads as
	 * "no reservations" rather than as one.
	 */
	public int reserveOrderCnt(BloomOrderVO bloomOrderVO) throws Exception{
		
		Object temp =  super.getSqlMapClientTemplate().queryForObject("bloomDAO.reserveOrderCnt",bloomOrderVO);

        if (temp == null) {
            return 0;
        }
        return (Integer)temp;
	}
	
	
	public void insertReserveOrder(BloomOrderVO bloomOrderVO) throws Exception{
		
		
		insert("bloomDAO.insertReserveOrder",bloomOrderVO);
	}

	
	/**
	 * Paging total for the reservation list, with the null-to-1 fallback.
	 */
	public int reserveOrderListCnt(BloomOrderVO bloomOrderVO) throws Exception{
		
		Object temp =  super.getSqlMapClientTemplate().queryForObject("bloomDAO.reserveOrderListCnt",bloomOrderVO);

        if (temp == null) {
            return 1;
        }
        return (Integer)temp;
	}
	
	
	@SuppressWarnings("unchecked")
	public List <BloomOrderVO> reserveOrderList(BloomOrderVO bloomOrderVO) throws Exception{
		
		
		return  list("bloomDAO.reserveOrderList",bloomOrderVO);
	}
	
	
	@SuppressWarnings("unchecked")
	public List <BloomOptionVO> selectOrderBloomOptionList(BloomOptionVO bloomOptionVO) throws Exception{
		
		
		return  list("bloomDAO.selectOrderBloomOptionList",bloomOptionVO);
	}
	
	
	@SuppressWarnings("unchecked")
	public List <BloomDcVO> selectReserveTbloomDc(BloomDcVO bloomDcVO) throws Exception{
		
		
		return  list("bloomDAO.selectReserveTbloomDc",bloomDcVO);
	}
	
	
	public void updateReserveCancel(BloomOrderVO bloomOrderVO) throws Exception{
		
		
		update("bloomDAO.updateReserveCancel",bloomOrderVO);
	}
	
	
	public void reserveOrderOpUpdate(BloomOrderVO bloomOrderVO) throws Exception{
		
		
		update("bloomDAO.reserveOrderOpUpdate",bloomOrderVO);
	}
	
	
	public void reserveOrderUpdate(BloomOrderVO bloomOrderVO) throws Exception{
		
		
		update("bloomDAO.reserveOrderUpdate",bloomOrderVO);
	}
	
	
	
	
	

	
	/**
	 * Option rows for a reservation are written from the same BloomOrderVO as the order itself,
	 * through a separate insert.
	 */
	public void reserveOrderOpInsert(BloomOrderVO bloomOrderVO) throws Exception{
		
		
		insert("bloomDAO.reserveOrderOpInsert",bloomOrderVO);
	}
	
	
	@SuppressWarnings("unchecked")
	public List <BloomOrderVO> reserveOrderBank(BloomOrderVO bloomOrderVO) throws Exception{
		
		
		return  list("bloomDAO.reserveOrderBank",bloomOrderVO);
	}
	
	
	
	
	/**
	 * Falls back to 0 like reserveOrderCnt, so a null result means no bank-transfer orders
	 * matched.
	 */
	public int reserveOrderBankCnt(BloomOrderVO bloomOrderVO) throws Exception{
		
		Object temp =  super.getSqlMapClientTemplate().queryForObject("bloomDAO.reserveOrderBankCnt",bloomOrderVO);

        if (temp == null) {
            return 0;
        }
        return (Integer)temp;
	}
	
	
	/**
	 * Marks bank-transfer orders through an update keyed by the VO's fields.
	 */
	public void reserveOrderBankSuccess(BloomOrderVO bloomOrderVO) throws Exception{
		
		
		update("bloomDAO.reserveOrderBankSuccess",bloomOrderVO);
	}
	
	
	public void deleteRloomMainfile(BloomFileVO bloomFileVO) throws Exception{
		
		
		update("bloomDAO.deleteRloomMainfile",bloomFileVO);
	}
	
	
	public void updateRloom(BloomVO bloomVO) throws Exception{
		
		update("bloomDAO.updateRloom",bloomVO);
	}
	
	
	/**
	 * Reads time rows by a holiday key rather than by a room key.
	 */
	@SuppressWarnings("unchecked")
	public List <BloomTimeVO> selectHoliDaytime(Long holi_day_seq) throws Exception{
		
		
		return  list("bloomDAO.selectHoliDaytime",holi_day_seq);
	}

	
	
	/**
	 * Returns the detail row, or null when none exists; callers then choose between
	 * insertBloomDetail and updateBloomDetail.
	 */
	public BloomVO selectBloomDetail(BloomVO bloomVO) throws Exception{
		
		
		
		return (BloomVO) selectByPk("bloomDAO.selectBloomDetail",bloomVO);
	}
	
	
	
	public void insertBloomDetail(BloomVO bloomVO) throws Exception{
		
		
		insert("bloomDAO.insertBloomDetail",bloomVO);
	}


	public void updateBloomDetail(BloomVO bloomVO) throws Exception{
		
		
		update("bloomDAO.updateBloomDetail",bloomVO);
	}
	
	
	public void deleteBloomDetail(BloomVO bloomVO) throws Exception{
		
		
		delete("bloomDAO.deleteBloomDetail",bloomVO);
	}
	
	
	/**
	 * The primitive long is autoboxed to Long as the parameter object. It keeps the null-to-1
	 * fallback, so a missing result reads as one row rather than none.
	 */
	public int deleteBloomDetailCnt(long index_no) throws Exception{
		
		Object temp =  super.getSqlMapClientTemplate().queryForObject("bloomDAO.deleteBloomDetailCnt",index_no);

        if (temp == null) {
            return 1;
        }
        return (Integer)temp;
        
        
	}
	
	/**
	 * Sales paging total; a null result becomes 1 and a zero count stays 0.
	 */
	public int selectSalesTotal(BloomSalesVO bloomSalesVO) throws Exception{
		
		Object temp =  super.getSqlMapClientTemplate().queryForObject("bloomDAO.selectSalesTotal",bloomSalesVO);

        if (temp == null) {
            return 1;
        }
        return (Integer)temp;
	}
	
	@SuppressWarnings("unchecked")
	public List <BloomSalesVO> selectSales(BloomSalesVO bloomSalesVO) throws Exception{
		
		
		return  (List <BloomSalesVO>) list("bloomDAO.selectSales",bloomSalesVO);
	}
	
	
	public List<BloomSalesVO> selectAllSales(BloomSalesVO bloomSalesVO) throws Exception{
		
		
		return (List<BloomSalesVO>) list("bloomDAO.selectAllSales",bloomSalesVO);
	} 
	
}
