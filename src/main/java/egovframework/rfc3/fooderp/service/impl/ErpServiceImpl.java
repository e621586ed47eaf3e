/*
 * Forwards every ERP operation to the injected ErpDAO, one DAO call per method: packing codes,
 * delivery plans with their sub, pack and change lines, trade and pesticide data, partners,
 * products, code tables, farms, contracts, in-progress orders and farming diaries. Most methods
 * pass the caller's value object straight through and return the DAO's result as is. Four methods
 * take plain keys instead, and each first builds a fresh value object holding only those keys. The
 * DAO reference is the only state, and the container sets it before any call. Each ...Total method
 * takes the same value object type as its matching list method, so a caller can count and fetch
 * with one set of criteria.
 */
package egovframework.rfc3.fooderp.service.impl;

import egovframework.rfc3.fooderp.dao.ErpDAO;
import egovframework.rfc3.fooderp.service.ErpService;
import egovframework.rfc3.fooderp.vo.CodeMstSubVO;
import egovframework.rfc3.fooderp.vo.CodeMstVO;
import egovframework.rfc3.fooderp.vo.DeliveryPlanVO;
import egovframework.rfc3.fooderp.vo.FarmMstVO;
import egovframework.rfc3.fooderp.vo.FarmingSubVO;
import egovframework.rfc3.fooderp.vo.FarmingVO;
import egovframework.rfc3.fooderp.vo.OrderIngVO;
import egovframework.rfc3.fooderp.vo.PackMainVO;
import egovframework.rfc3.fooderp.vo.PartnerVO;
import egovframework.rfc3.fooderp.vo.PesticideVO;
import egovframework.rfc3.fooderp.vo.PlanSubVO;
import egovframework.rfc3.fooderp.vo.ProdContractVO;
import egovframework.rfc3.fooderp.vo.ProdDivision;
import egovframework.rfc3.fooderp.vo.ProdMstVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Registers the bean under the name ErpService, so any lookup or injection by that name depends on
 * this exact string.
 */
@Service("ErpService")
public class ErpServiceImpl extends EgovAbstractServiceImpl implements ErpService {

	/**
	 * Injected by the bean name ErpDAO, not by type. Every method dereferences it, so a missing or
	 * misnamed DAO bean fails when the Spring context starts rather than on the first call.
	 */
	@Resource(name = "ErpDAO")
	private ErpDAO erpDAO;
	
	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectPackCodeTotal(egovframework.rfc3.fooderp.vo.PackMainVO)
	 */
	@Override
	public int selectPackCodeTotal(PackMainVO packMainVO) throws Exception {
		// Row count for the same PackMainVO criteria that selectPackCode lists, which is typically
		// used to size paging.
		return erpDAO.selectPackCodeTotal(packMainVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectPackCode(egovframework.rfc3.fooderp.vo.PackMainVO)
	 */
	@Override
	public List<PackMainVO> selectPackCode(PackMainVO packMainVO) throws Exception {
		return erpDAO.selectPackCode(packMainVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectDeliveryPlan(egovframework.rfc3.fooderp.vo.DeliveryPlanVO)
	 */
	@Override
	public List<DeliveryPlanVO> selectDeliveryPlan(DeliveryPlanVO deliveryPlanVO) throws Exception {
		// Overload taking a full DeliveryPlanVO, so the caller controls every criterion the DAO
		// sees.
		return erpDAO.selectDeliveryPlan(deliveryPlanVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectDeliveryPlan(java.lang.String)
	 */
	@Override
	public List<DeliveryPlanVO> selectDeliveryPlan(String buyCode) throws Exception {
		// The String overload wraps the key in a new VO and reuses the same DAO query as the VO
		// overload above.
		DeliveryPlanVO deliveryPlanVO = new DeliveryPlanVO();
		// Only orderNo is set; every other field keeps its default (null, or 0 for deliSid and
		// contentsSid). For example, selectDeliveryPlan("B100") reaches the DAO as a VO whose
		// orderNo is "B100" and nothing else.
		deliveryPlanVO.setOrderNo(buyCode);
		return erpDAO.selectDeliveryPlan(deliveryPlanVO);
	}
	
	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectCodeMstSub(java.lang.String)
	 */
	@Override
	public List<CodeMstSubVO> selectCodeMstSub(String param) throws Exception{
		// The raw String goes to the DAO unwrapped; no value object is built for this lookup.
		return  erpDAO.selectCodeMstSub(param);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectDeliveryPlanSubTotal(egovframework.rfc3.fooderp.vo.DeliveryPlanVO)
	 */
	@Override
	public int selectDeliveryPlanSubTotal(DeliveryPlanVO deliveryPlanVO) throws Exception {
		// Count companion to selectDeliveryPlanSubList, taking the same DeliveryPlanVO criteria.
		return erpDAO.selectDeliveryPlanSubTotal(deliveryPlanVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectDeliveryPlanSubList(egovframework.rfc3.fooderp.vo.DeliveryPlanVO)
	 */
	@Override
	public List<PlanSubVO> selectDeliveryPlanSubList(DeliveryPlanVO deliveryPlanVO) throws Exception {
		// This method, selectDeliveryPlanPackList and selectDeliveryPlanChangeList all take one
		// DeliveryPlanVO and return PlanSubVO rows, so one set of plan criteria can produce all
		// three views.
		return erpDAO.selectDeliveryPlanSubList(deliveryPlanVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectDeliveryPlanPackList(egovframework.rfc3.fooderp.vo.DeliveryPlanVO)
	 */
	@Override
	public List<PlanSubVO> selectDeliveryPlanPackList(DeliveryPlanVO deliveryPlanVO) throws Exception {
		return erpDAO.selectDeliveryPlanPackList(deliveryPlanVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectDeliveryPlanChangeList(egovframework.rfc3.fooderp.vo.DeliveryPlanVO)
	 */
	@Override
	public List<PlanSubVO> selectDeliveryPlanChangeList(DeliveryPlanVO deliveryPlanVO) throws Exception {
		return erpDAO.selectDeliveryPlanChangeList(deliveryPlanVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#getDeliveryPlan(egovframework.rfc3.fooderp.vo.DeliveryPlanVO)
	 */
	@Override
	public DeliveryPlanVO getDeliveryPlan(DeliveryPlanVO deliveryPlanVO) throws Exception {
		// Returns a single plan, not a list; what comes back when nothing matches is decided by
		// the DAO.
		return erpDAO.getDeliveryPlan(deliveryPlanVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#deleteDeliveryPlanSub(egovframework.rfc3.fooderp.vo.DeliveryPlanVO)
	 */
	@Override
	public void deleteDeliveryPlanSub(DeliveryPlanVO deliveryPlanVO) throws Exception {
		// Takes a whole DeliveryPlanVO rather than a PlanSubVO, so the plan criteria decide which
		// sub rows are removed.
		erpDAO.deleteDeliveryPlanSub(deliveryPlanVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#insertDeliveryPlanSub(egovframework.rfc3.fooderp.vo.PlanSubVO)
	 */
	@Override
	public void insertDeliveryPlanSub(PlanSubVO planSubVO) throws Exception {
		// Inserts one PlanSubVO per call; nothing here batches several rows or checks for
		// duplicates.
		erpDAO.insertDeliveryPlanSub(planSubVO);
	}
	
	
	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectDeliverySubTradeInfo(egovframework.rfc3.fooderp.vo.DeliveryPlanVO)
	 */
	@Override
	public List<PlanSubVO> selectDeliverySubTradeInfo(DeliveryPlanVO deliveryPlanVO) throws Exception {
		// The three trade-info queries below share the DeliveryPlanVO input and the PlanSubVO
		// result type and differ only in the DAO method called.
		return erpDAO.selectDeliverySubTradeInfo(deliveryPlanVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectDeliveryTradeInfo(egovframework.rfc3.fooderp.vo.DeliveryPlanVO)
	 */
	@Override
	public List<PlanSubVO> selectDeliveryTradeInfo(DeliveryPlanVO deliveryPlanVO) throws Exception {
		return erpDAO.selectDeliveryTradeInfo(deliveryPlanVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectTradeInfo(egovframework.rfc3.fooderp.vo.DeliveryPlanVO)
	 */
	@Override
	public List<PlanSubVO> selectTradeInfo(DeliveryPlanVO deliveryPlanVO) throws Exception {
		return erpDAO.selectTradeInfo(deliveryPlanVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectPesticideInfo(egovframework.rfc3.fooderp.vo.PesticideVO)
	 */
	@Override
	public List<PesticideVO> selectPesticideInfo(PesticideVO pesticideVO) throws Exception {
		// The PesticideVO serves as both the search criteria and the element type of the result.
		return erpDAO.selectPesticideInfo(pesticideVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectPartnerList(egovframework.rfc3.fooderp.vo.PartnerVO)
	 */
	@Override
	public List<PartnerVO> selectPartnerList(PartnerVO partnerVO) throws Exception {
		return erpDAO.selectPartnerList(partnerVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectPartnerTotal(egovframework.rfc3.fooderp.vo.PartnerVO)
	 */
	@Override
	public int selectPartnerTotal(PartnerVO partnerVO) throws Exception {
		return erpDAO.selectPartnerTotal(partnerVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectProdMstList(egovframework.rfc3.fooderp.vo.ProdMstVO)
	 */
	@Override
	public List<ProdMstVO> selectProdMstList(ProdMstVO prodMstVO) {
		// Unlike most methods here, this one declares no checked exception, which compiles only
		// because the DAO's selectProdMstList declares none either; adding one there forces a
		// change here.
		return erpDAO.selectProdMstList(prodMstVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectCodeMstVO(egovframework.rfc3.fooderp.vo.CodeMstVO)
	 */
	@Override
	public List<CodeMstVO> selectCodeMstVO(CodeMstVO codeMstVO) throws Exception {
		return erpDAO.selectCodeMstVO(codeMstVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectGoodsSearch(java.lang.String)
	 */
	@Override
	public List<ProdDivision> selectGoodsSearch(String divCd) throws Exception {
		// Wraps divCd in a fresh ProdDivision and calls the DAO's selectProdDivisionList. That is
		// a different DAO method from the one selectProdDivisionVOList uses, even though both
		// return ProdDivision lists.
		ProdDivision prodDivision = new ProdDivision();
		prodDivision.setDivCd(divCd);
		return erpDAO.selectProdDivisionList(prodDivision);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectProdDivisionVOList(egovframework.rfc3.fooderp.vo.ProdDivision)
	 */
	@Override
	public List<ProdDivision> selectProdDivisionVOList(ProdDivision prodDivision) throws Exception {
		return erpDAO.selectProdDivisionVOList(prodDivision);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectCodeSearch(egovframework.rfc3.fooderp.vo.ProdMstVO)
	 */
	@Override
	public List<ProdMstVO> selectCodeSearch(ProdMstVO prodMstVO) {
		// One of two selectCodeSearch overloads. Java picks between them at compile time by the
		// argument's static type: a ProdMstVO gets product rows, and a FarmMstVO (below) gets farm
		// rows. Like selectProdMstList, this one declares no checked exception.
		return erpDAO.selectCodeSearch(prodMstVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectPartnerVO(egovframework.rfc3.fooderp.vo.PartnerVO)
	 */
	@Override
	public PartnerVO selectPartnerVO(PartnerVO partnerVO) throws Exception {
		// Single-partner lookup by the criteria in partnerVO; updatePartnerVO writes changes back
		// through the same VO type.
		return erpDAO.selectPartnerVO(partnerVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectCodeSearch(egovframework.rfc3.fooderp.vo.FarmMstVO)
	 */
	@Override
	public List<FarmMstVO> selectCodeSearch(FarmMstVO farmMstVO) throws Exception {
		return erpDAO.selectCodeSearch(farmMstVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#updatePartnerVO(egovframework.rfc3.fooderp.vo.PartnerVO)
	 */
	@Override
	public void updatePartnerVO(PartnerVO partnerVO) throws Exception {
		erpDAO.updatePartnerVO(partnerVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#insertProdMstVO(egovframework.rfc3.fooderp.vo.ProdMstVO)
	 */
	@Override
	public void insertProdMstVO(ProdMstVO prodMstVO) throws Exception {
		erpDAO.insertProdMstVO(prodMstVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectCodeSearchList(egovframework.rfc3.fooderp.vo.ProdMstVO)
	 */
	@Override
	public List<ProdMstVO> selectCodeSearchList(ProdMstVO prodMstVO) throws Exception {
		return erpDAO.selectCodeSearchList(prodMstVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectFarmSidCnt()
	 */
	@Override
	public int selectFarmSidCnt() throws Exception {
		// Takes no criteria, so the count the DAO returns is independent of any caller input.
		return erpDAO.selectFarmSidCnt();
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#insertFarmMstVO(egovframework.rfc3.fooderp.vo.FarmMstVO)
	 */
	@Override
	public void insertFarmMstVO(FarmMstVO farmMstVO) throws Exception {
		erpDAO.insertFarmMstVO(farmMstVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#deleteBizProd(java.lang.String, java.lang.String)
	 */
	@Override
	public void deleteBizProd(String partnerCd, String prodCd) throws Exception {
		// Builds a ProdMstVO holding only the partner and product codes, so the pair (partnerCd,
		// prodCd) is all the DAO receives to pick rows to delete.
		ProdMstVO prodMstVO = new ProdMstVO();
		prodMstVO.setPartnerCd(partnerCd);
		prodMstVO.setProdCd(prodCd);
		erpDAO.deleteBizProd(prodMstVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#actionLogin(java.lang.String)
	 */
	@Override
	public LoginVO actionLogin(String partnerCd) throws Exception {
		// Looks up login data by partner code alone; any null or empty result comes straight from
		// the DAO and is returned unchanged.
		return erpDAO.actionLogin(partnerCd);
	}


	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectContractList(egovframework.rfc3.fooderp.vo.ProdContractVO)
	 */
	@Override
	public List<ProdContractVO> selectContractList(ProdContractVO prodContractVO) throws Exception {
		return erpDAO.selectContractList(prodContractVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectContractTotal(egovframework.rfc3.fooderp.vo.ProdContractVO)
	 */
	@Override
	public int selectContractTotal(ProdContractVO prodContractVO) throws Exception {
		return erpDAO.selectContractTotal(prodContractVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectContractVO(egovframework.rfc3.fooderp.vo.ProdContractVO)
	 */
	@Override
	public ProdContractVO selectContractVO(ProdContractVO prodContractVO) throws Exception {
		// Returns a single contract for the given criteria, while selectContractList and
		// selectContractTotal give the list and its count.
		return erpDAO.selectContractVO(prodContractVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectOrderIngList(egovframework.rfc3.fooderp.vo.OrderIngVO)
	 */
	@Override
	public List<OrderIngVO> selectOrderIngList(OrderIngVO orderIngVO) throws Exception {
		return erpDAO.selectOrderIngList(orderIngVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectOrderIngTotal(egovframework.rfc3.fooderp.vo.OrderIngVO)
	 */
	@Override
	public int selectOrderIngTotal(OrderIngVO orderIngVO) throws Exception {
		return erpDAO.selectOrderIngTotal(orderIngVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectOrderIngVO(egovframework.rfc3.fooderp.vo.OrderIngVO)
	 */
	@Override
	public OrderIngVO selectOrderIngVO(OrderIngVO orderIngVO) throws Exception {
		return erpDAO.selectOrderIngVO(orderIngVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectOrderIngCodeVO(egovframework.rfc3.fooderp.vo.OrderIngVO)
	 */
	@Override
	public List<OrderIngVO> selectOrderIngCodeVO(OrderIngVO orderIngVO) throws Exception {
		// Despite the VO-style name, this returns a list of OrderIngVO rows rather than one
		// object.
		return erpDAO.selectOrderIngCodeVO(orderIngVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#deleteFarmMstVO(long)
	 */
	@Override
	public void deleteFarmMstVO(long farmSid) throws Exception {
		// The long key is wrapped in a new FarmMstVO with only farmSid set; partnerCd and the
		// other fields stay null, so only farmSid identifies the farm for the DAO.
		FarmMstVO farmMstVO = new FarmMstVO();
		farmMstVO.setFarmSid(farmSid);
		erpDAO.deleteFarmMstVO(farmMstVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectOrderIngCalculateList(egovframework.rfc3.fooderp.vo.OrderIngVO)
	 */
	@Override
	public List<OrderIngVO> selectOrderIngCalculateList(OrderIngVO orderIngVO) throws Exception {
		return erpDAO.selectOrderIngCalculateList(orderIngVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectFarmingMaxId()
	 */
	@Override
	public long selectFarmingMaxId() throws Exception {
		// Returns a long, matching FarmMstVO and FarmingSubVO, which also hold their sids as long.
		return erpDAO.selectFarmingMaxId();
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectFarmingListTotal(egovframework.rfc3.fooderp.vo.FarmingVO)
	 */
	@Override
	public int selectFarmingListTotal(FarmingVO farmingVO) throws Exception {
		return erpDAO.selectFarmingListTotal(farmingVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectFarmingList(egovframework.rfc3.fooderp.vo.FarmingVO)
	 */
	@Override
	public List<FarmingVO> selectFarmingList(FarmingVO farmingVO) throws Exception {
		return erpDAO.selectFarmingList(farmingVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#getFarming(egovframework.rfc3.fooderp.vo.FarmingVO)
	 */
	@Override
	public FarmingVO getFarming(FarmingVO farmingVO) throws Exception {
		return erpDAO.getFarming(farmingVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#insertFarmDiary(egovframework.rfc3.fooderp.vo.FarmingVO)
	 */
	@Override
	public void insertFarmDiary(FarmingVO farmingVO) throws Exception {
		erpDAO.insertFarmDiary(farmingVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#updateFarmDiary(egovframework.rfc3.fooderp.vo.FarmingVO)
	 */
	@Override
	public void updateFarmDiary(FarmingVO farmingVO) throws Exception {
		erpDAO.updateFarmDiary(farmingVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#deleteFarmDiary(egovframework.rfc3.fooderp.vo.FarmingVO)
	 */
	@Override
	public void deleteFarmDiary(FarmingVO farmingVO) throws Exception {
		erpDAO.deleteFarmDiary(farmingVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#selectFarmingSubList(egovframework.rfc3.fooderp.vo.FarmingVO)
	 */
	@Override
	public List<FarmingSubVO> selectFarmingSubList(FarmingVO farmingVO) throws Exception {
		// Takes the parent FarmingVO as criteria but returns FarmingSubVO rows, each carrying
		// farmSid and diarySid.
		return erpDAO.selectFarmingSubList(farmingVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#insertFarmDiarySub(egovframework.rfc3.fooderp.vo.FarmingVO)
	 */
	@Override
	public void insertFarmDiarySub(FarmingVO farmingVO) throws Exception {
		// Sub-row insert and delete take the parent FarmingVO, not a FarmingSubVO, so the sub rows
		// affected are derived from the diary-level object.
		erpDAO.insertFarmDiarySub(farmingVO);
	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.fooderp.service.ErpService#deleteFarmDiarySub(egovframework.rfc3.fooderp.vo.FarmingVO)
	 */
	@Override
	public void deleteFarmDiarySub(FarmingVO farmingVO) throws Exception {
		erpDAO.deleteFarmDiarySub(farmingVO);
	}

}
