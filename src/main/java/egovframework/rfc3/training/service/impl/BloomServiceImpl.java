/*
 * Implements the bloom service contract by forwarding each call, with its argument unchanged, to
 * the injected BloomDAO and returning the DAO's result as is. No method here validates input,
 * checks for null, catches exceptions or combines calls, so any exception from the DAO reaches the
 * caller through the declared throws clause. The class keeps no state between calls apart from the
 * DAO reference. Any order in which calls must happen, such as count before list or count before
 * insert, is left to the caller.
 */
package egovframework.rfc3.training.service.impl;

import egovframework.rfc3.training.dao.BloomDAO;
import egovframework.rfc3.training.service.BloomService;
import egovframework.rfc3.training.vo.BloomDcVO;
import egovframework.rfc3.training.vo.BloomFileVO;
import egovframework.rfc3.training.vo.BloomHoliDayVO;
import egovframework.rfc3.training.vo.BloomOptionVO;
import egovframework.rfc3.training.vo.BloomOrderOptionVO;
import egovframework.rfc3.training.vo.BloomOrderVO;
import egovframework.rfc3.training.vo.BloomSalesVO;
import egovframework.rfc3.training.vo.BloomTimeVO;
import egovframework.rfc3.training.vo.BloomVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "BloomService", so the name used to inject it elsewhere must
 * match this string exactly.
 */
@Service("BloomService")
public class BloomServiceImpl extends EgovAbstractServiceImpl implements BloomService{

	/**
	 * Injected by the bean name "BloomDAO" rather than by type; renaming that bean breaks wiring
	 * of this service. Every method below goes through this one reference.
	 */
	@Resource(name="BloomDAO")
    private BloomDAO bloomDAO;
    
	/**
	 * Pairs with selectRloom below: both take a BloomVO and pass it on untouched. A paged listing
	 * usually calls both with the same object, and keeping the filter fields the same across the
	 * two calls is up to the caller.
	 */
	@Override
	public int selectRloomTotal(BloomVO vo) throws Exception {
		return bloomDAO.selectRloomTotal(vo);
	}

	@Override
	public List<BloomVO> selectRloom(BloomVO vo) throws Exception {
		return bloomDAO.selectRloom(vo);
	}

	/**
	 * The DAO's numeric result is converted with longValue() and boxed back into a Long. If the
	 * DAO returns null, this line throws NullPointerException instead of passing null to the
	 * caller.
	 */
	@Override
	public Long insertRloom(BloomVO vo) throws Exception {
		return bloomDAO.insertRloom(vo).longValue();
	}

	@Override
	public void deleteRloom(BloomVO vo) throws Exception {
		bloomDAO.deleteRloom(vo);
	}

	@Override
	public void updateRloomYn(BloomVO vo) throws Exception {
		bloomDAO.updateRloomYn(vo);
	}

	@Override
	public BloomVO viewRloom(BloomVO vo) throws Exception {
		return bloomDAO.viewRloom(vo);
	}

	/**
	 * Overload keyed by a bare Long; the interface publishes it as the web operation
	 * "viewRloomByIndexNo" so it does not clash with the BloomVO overload above. A null indexNo is
	 * passed straight to the DAO.
	 */
	@Override
	public BloomVO viewRloom(Long indexNo) throws Exception {
		return bloomDAO.viewRloom(indexNo);
	}

	/**
	 * The time, option and extra-choice lookups keyed by indexNo return lists for one bouquet. The
	 * single-row lookup and the deletes below take idexSeq instead, which selects one row.
	 */
	@Override
	public List<BloomTimeVO> selectTbloomTime(Long indexNo) throws Exception {
		return bloomDAO.selectTbloomTime(indexNo);
	}

	@Override
	public BloomTimeVO selectTbloomTimeVo(Long idexSeq) throws Exception {
		return bloomDAO.selectTbloomTimeVo(idexSeq);
	}

	@Override
	public List<BloomOptionVO> selectTbloomOption(Long indexNo) throws Exception {
		return bloomDAO.selectTbloomOption(indexNo);
	}

	@Override
	public List<BloomDcVO> selectTbloomDc(Long indexNo) throws Exception {
		return bloomDAO.selectTbloomDc(indexNo);
	}

	@Override
	public void insertTbloomTime(BloomTimeVO vo) throws Exception {
		bloomDAO.insertTbloomTime(vo);
	}

	@Override
	public void updateTbloomTime(BloomTimeVO vo) throws Exception {
		bloomDAO.updateTbloomTime(vo);
	}

	@Override
	public void deleteTbloomTime(Long idexSeq) throws Exception {
		bloomDAO.deleteTbloomTime(idexSeq);
	}

	/**
	 * Applies one update to every time slot selected by the VO. updateTbloomTimeHide below also
	 * takes a BloomTimeVO but goes to a separate DAO method.
	 */
	@Override
	public void updateAllTbloomTime(BloomTimeVO vo) throws Exception {
		bloomDAO.updateAllTbloomTime(vo);
	}

	@Override
	public void updateTbloomTimeHide(BloomTimeVO vo) throws Exception {
		bloomDAO.updateTbloomTimeHide(vo);
	}

	@Override
	public void insertTbloomOption(BloomOptionVO vo) throws Exception {
		bloomDAO.insertTbloomOption(vo);
	}

	@Override
	public void deleteTbloomOption(Long idexSeq) throws Exception {
		bloomDAO.deleteTbloomOption(idexSeq);
	}

	@Override
	public void updateTbloomOption(BloomOptionVO vo) throws Exception {
		bloomDAO.updateTbloomOption(vo);
	}

	@Override
	public void updateAllTbloomOption(BloomOptionVO vo) throws Exception {
		bloomDAO.updateAllTbloomOption(vo);
	}

	@Override
	public void updateTbloomOptionHide(BloomOptionVO vo) throws Exception {
		bloomDAO.updateTbloomOptionHide(vo);
	}

	@Override
	public void updateTbloomOptionCntTp(BloomOptionVO vo) throws Exception {
		bloomDAO.updateTbloomOptionCntTp(vo);
	}

	@Override
	public void insertTbloomDc(BloomDcVO vo) throws Exception {
		bloomDAO.insertTbloomDc(vo);
	}

	@Override
	public void deleteTbloomDc(Long idexSeq) throws Exception {
		bloomDAO.deleteTbloomDc(idexSeq);
	}

	@Override
	public void updateTbloomDcHide(BloomDcVO vo) throws Exception {
		bloomDAO.updateTbloomDcHide(vo);
	}

	@Override
	public void updateTbloomDcOrder(BloomDcVO vo) throws Exception {
		bloomDAO.updateTbloomDcOrder(vo);
	}

	@Override
	public void updateAllTbloomDcOrder(BloomDcVO vo) throws Exception {
		bloomDAO.updateAllTbloomDcOrder(vo);
	}

	@Override
	public void updateTbloomDcEtc(BloomDcVO vo) throws Exception {
		bloomDAO.updateTbloomDcEtc(vo);
	}

	/**
	 * Takes no argument, so the result depends only on what the DAO reads. It returns BloomVO
	 * rows, unlike the holiday list methods below, which use BloomHoliDayVO.
	 */
	@Override
	public List<BloomVO> viewHoliDay() throws Exception {
		return bloomDAO.viewHoliDay();
	}

	@Override
	public int selectHoliDayCount(BloomHoliDayVO bloomHoliDayVO) throws Exception {
		return bloomDAO.selectHoliDayCount(bloomHoliDayVO);
	}

	@Override
	public List<BloomHoliDayVO> selectHoliDayList(BloomHoliDayVO bloomHoliDayVO) throws Exception {
		return bloomDAO.selectHoliDayList(bloomHoliDayVO);
	}

	@Override
	public void insertHoliDay(BloomHoliDayVO bloomHoliDayVO) throws Exception {
		bloomDAO.insertHoliDay(bloomHoliDayVO);
	}

	@Override
	public void deleteHoliDayList(Long idexSeq) throws Exception {
		bloomDAO.deleteHoliDayList(idexSeq);
	}

	/**
	 * Count half of the order listing, paired with selectOrderList; both forward a BloomOrderVO
	 * without reading or changing it.
	 */
	@Override
	public int selectOrderTotal(BloomOrderVO vo) throws Exception {
		return bloomDAO.selectOrderTotal(vo);
	}

	@Override
	public List<BloomOrderVO> selectOrderList(BloomOrderVO vo) throws Exception {
		return bloomDAO.selectOrderList(vo);
	}

	@Override
	public BloomOrderVO selectOrderView(BloomOrderVO vo) throws Exception {
		return bloomDAO.selectOrderView(vo);		
	}

	@Override
	public List<BloomOrderOptionVO> selectOrderOption(BloomOrderOptionVO vo) throws Exception {
		return bloomDAO.selectOrderOption(vo);
	}

	@Override
	public void updateOrderView(BloomOrderVO vo) throws Exception {
		bloomDAO.updateOrderView(vo);
	}

	/**
	 * orderCancel and orderCancelAct go to two distinct DAO methods with the same argument type.
	 * This class adds no check on the order's current state before either one runs.
	 */
	@Override
	public void orderCancel(BloomOrderVO vo) throws Exception {
		bloomDAO.orderCancel(vo);
	}

	@Override
	public void orderCompleteAct(BloomOrderVO vo) throws Exception {
		bloomDAO.orderCompleteAct(vo);
	}

	@Override
	public void orderCancelAct(BloomOrderVO vo) throws Exception {
		bloomDAO.orderCancelAct(vo);
	}

	@Override
	public void insertRloomfile(BloomFileVO vo) throws Exception {
		bloomDAO.insertRloomfile(vo);		
	}

	@Override
	public List<BloomFileVO> selectRloomfile(BloomFileVO vo) throws Exception {
		return bloomDAO.selectRloomfile(vo);
	}

	@Override
	public void deleteRloomfile(Long fileSid) throws Exception {
		bloomDAO.deleteRloomfile(fileSid);
	}

	@Override
	public List<BloomVO> viewRloomList(BloomVO vo) throws Exception {
		return bloomDAO.viewRloomList(vo);
	}

	@Override
	public List<BloomHoliDayVO> selectUserHoliDayList(BloomHoliDayVO vo) throws Exception {
		return bloomDAO.selectUserHoliDayList(vo);
	}

	@Override
	public List<BloomTimeVO> selectUserTbloomTime(BloomTimeVO vo) throws Exception {
		return bloomDAO.selectUserTbloomTime(vo);
	}

	@Override
	public List<BloomOrderVO> userOrderList(BloomOrderVO vo) throws Exception {
		return bloomDAO.userOrderList(vo);
	}

	/**
	 * Nothing here links this count to insertReserveOrder below. Any decision made from the count
	 * happens in the caller, and no lock is held between the two calls.
	 */
	@Override
	public int reserveOrderCnt(BloomOrderVO vo) throws Exception {
		return bloomDAO.reserveOrderCnt(vo);	
	}

	@Override
	public void insertReserveOrder(BloomOrderVO vo) throws Exception {
		bloomDAO.insertReserveOrder(vo);
	}

	@Override
	public int reserveOrderListCnt(BloomOrderVO vo) throws Exception {
		return bloomDAO.reserveOrderListCnt(vo);
	}

	@Override
	public List<BloomOrderVO> reserveOrderList(BloomOrderVO vo) throws Exception {
		return bloomDAO.reserveOrderList(vo);
	}

	@Override
	public List<BloomOptionVO> selectOrderBloomOptionList(BloomOptionVO vo) throws Exception {
		return bloomDAO.selectOrderBloomOptionList(vo);
	}

	@Override
	public List<BloomDcVO> selectReserveTbloomDc(BloomDcVO vo) throws Exception {
		return bloomDAO.selectReserveTbloomDc(vo);
	}

	@Override
	public void updateReserveCancel(BloomOrderVO vo) throws Exception {
		bloomDAO.updateReserveCancel(vo);
	}

	@Override
	public void reserveOrderOpUpdate(BloomOrderVO vo) throws Exception {
		bloomDAO.reserveOrderOpUpdate(vo);
	}

	@Override
	public void reserveOrderUpdate(BloomOrderVO vo) throws Exception {
		bloomDAO.reserveOrderUpdate(vo);
	}
	
	/**
	 * Receives the whole BloomOrderVO, the same type as reserveOrderOpUpdate and
	 * reserveOrderUpdate, so each DAO method reads whatever fields it needs from that one object.
	 */
	@Override
	public void reserveOrderOpInsert(BloomOrderVO vo) throws Exception {
		bloomDAO.reserveOrderOpInsert(vo);		
	}

	/**
	 * List half of the bank-deposit view, paired with reserveOrderBankCnt below.
	 * reserveOrderBankSuccess then forwards one order for its status update.
	 */
	@Override
	public List<BloomOrderVO> reserveOrderBank(BloomOrderVO vo) throws Exception {
		return bloomDAO.reserveOrderBank(vo);
	}

	@Override
	public int reserveOrderBankCnt(BloomOrderVO vo) throws Exception {
		return bloomDAO.reserveOrderBankCnt(vo);
	}

	@Override
	public void reserveOrderBankSuccess(BloomOrderVO vo) throws Exception {
		bloomDAO.reserveOrderBankSuccess(vo);
	}

	@Override
	public void deleteRloomMainfile(BloomFileVO bloomFileVO) throws Exception{
		bloomDAO.deleteRloomMainfile(bloomFileVO);
	}

	@Override
	public void updateRloom(BloomVO vo) throws Exception{
		bloomDAO.updateRloom(vo);
	}

	@Override
	public List<BloomTimeVO> selectHoliDaytime(Long indexNo) throws Exception {
		return bloomDAO.selectHoliDaytime(indexNo);
	}

	@Override
	public BloomVO selectBloomDetail(BloomVO vo) throws Exception {
		return bloomDAO.selectBloomDetail(vo);
	}

	@Override
	public void insertBloomDetail(BloomVO vo) throws Exception {
		bloomDAO.insertBloomDetail(vo);
	}

	@Override
	public void updateBloomDetail(BloomVO vo) throws Exception {
		bloomDAO.updateBloomDetail(vo);
	}

	@Override
	public void deleteBloomDetail(BloomVO vo) throws Exception {
		bloomDAO.deleteBloomDetail(vo);		
	}

	/**
	 * The parameter is a primitive long, unlike the Long parameters elsewhere. A caller holding a
	 * null Long therefore throws NullPointerException while unboxing, before this method runs.
	 */
	@Override
	public int deleteBloomDetailCnt(long idexNo) throws Exception {
		return bloomDAO.deleteBloomDetailCnt(idexNo);
	}

	@Override
	public int selectSalesTotal(BloomSalesVO vo) throws Exception {
		return bloomDAO.selectSalesTotal(vo);
	}

	@Override
	public List<BloomSalesVO> selectSales(BloomSalesVO vo) throws Exception {
		return bloomDAO.selectSales(vo);
	}

	/**
	 * Uses the same BloomSalesVO type as selectSales but a separate DAO method. Any difference in
	 * paging between the two rests entirely with the DAO.
	 */
	@Override
	public List<BloomSalesVO> selectAllSales(BloomSalesVO vo) throws Exception {
		return bloomDAO.selectAllSales(vo);
	}

}
