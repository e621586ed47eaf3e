/*
 * Maps each ERP data request onto a named SQL-map statement in the erpDAO namespace, passing the
 * caller's argument as the statement parameter. The requests cover packaging codes, delivery plans
 * and their sub rows, partners, products, farms, login, contracts, orders in progress and farming
 * diaries. Lists, single-row lookups and writes go through helpers inherited from
 * RfcCMSAbstractDAO. Counts and the maximum farming id call the iBATIS SqlMapClientTemplate
 * directly and turn a null result into 0. The class keeps no fields of its own, so no call depends
 * on an earlier call on this object.
 */
package egovframework.rfc3.fooderp.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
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

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name ErpDAO, so injection by name has to use exactly this spelling.
 */
@Repository("ErpDAO")
public class ErpDAO extends RfcCMSAbstractDAO {

	/**
	 * The list is cast without a runtime check, so if the statement's result class is not
	 * PackMainVO, the ClassCastException appears only where a caller reads an element.
	 */
	public List<PackMainVO> selectPackCode(PackMainVO packMainVO) throws Exception {
		return (List<PackMainVO>) list("erpDAO.selectPackCode", packMainVO);
	}
	
	public int selectPackCodeTotal(PackMainVO packMainVO) throws Exception {
		// queryForObject gives null when the statement returns no row, and that becomes 0. A
		// non-null result has to be an Integer, because the cast throws ClassCastException for a
		// Long or BigDecimal.
		Object object = getSqlMapClientTemplate().queryForObject("erpDAO.selectPackCodeTotal", packMainVO);
        if (object == null) {
            return 0;
        } else {
            return ((Integer) object).intValue();
        }
	}

	public List<DeliveryPlanVO> selectDeliveryPlan(DeliveryPlanVO deliveryPlanVO) throws Exception {
		return (List<DeliveryPlanVO>) list("erpDAO.selectDeliveryPlan", deliveryPlanVO);
	}

	public List<CodeMstSubVO> selectCodeMstSub(String codeType) throws Exception {
		return (List<CodeMstSubVO>) list("erpDAO.selectCodeMstSub", codeType);
	}
	
	public int selectDeliveryPlanSubTotal(DeliveryPlanVO deliveryPlanVO) throws Exception {
		// Same null-to-zero count pattern as selectPackCodeTotal, run against the
		// selectDeliveryPlanSubTotal statement.
		Object object = getSqlMapClientTemplate().queryForObject("erpDAO.selectDeliveryPlanSubTotal", deliveryPlanVO);
        if (object == null) {
            return 0;
        } else {
            return ((Integer) object).intValue();
        }
	}

	/**
	 * This method and the next two take the same DeliveryPlanVO but run three different
	 * statements, each returning PlanSubVO rows.
	 */
	public List<PlanSubVO> selectDeliveryPlanSubList(DeliveryPlanVO deliveryPlanVO) throws Exception {
		return (List<PlanSubVO>) list("erpDAO.selectDeliveryPlanSubList", deliveryPlanVO);
	}

	public List<PlanSubVO> selectDeliveryPlanPackList(DeliveryPlanVO deliveryPlanVO) throws Exception {
		return (List<PlanSubVO>) list("erpDAO.selectDeliveryPlanPackList", deliveryPlanVO);
	}

	public List<PlanSubVO> selectDeliveryPlanChangeList(DeliveryPlanVO deliveryPlanVO) throws Exception {
		return (List<PlanSubVO>) list("erpDAO.selectDeliveryPlanChangeList", deliveryPlanVO);
	}

	public DeliveryPlanVO getDeliveryPlan(DeliveryPlanVO deliveryPlanVO) throws Exception {
		// Casts whatever single object the inherited selectByPk returns. A result of another type
		// throws ClassCastException here, and a null result stays null.
		return (DeliveryPlanVO) selectByPk("erpDAO.getDeliveryPlan", deliveryPlanVO);
	}

	public void deleteDeliveryPlanSub(DeliveryPlanVO deliveryPlanVO) throws Exception {
	    delete("erpDAO.deleteDeliveryPlanSub", deliveryPlanVO);
	}

	public void insertDeliveryPlanSub(PlanSubVO planSubVO) throws Exception {
	    delete("erpDAO.insertDeliveryPlanSub", planSubVO);
	}

	public List<PlanSubVO> selectDeliverySubTradeInfo(DeliveryPlanVO deliveryPlanVO) throws Exception {
		return (List<PlanSubVO>) list("erpDAO.selectDeliverySubTradeInfo", deliveryPlanVO);
	}

	public List<PlanSubVO> selectDeliveryTradeInfo(DeliveryPlanVO deliveryPlanVO) throws Exception {
		return (List<PlanSubVO>) list("erpDAO.selectDeliveryTradeInfo", deliveryPlanVO);
	}

	public List<PlanSubVO> selectTradeInfo(DeliveryPlanVO deliveryPlanVO) throws Exception {
		return (List<PlanSubVO>) list("erpDAO.selectTradeInfo", deliveryPlanVO);
	}

	public List<PesticideVO> selectPesticideInfo(PesticideVO pesticideVO) throws Exception {
		return (List<PesticideVO>) list("erpDAO.selectPesticideInfo", pesticideVO);
	}
	
	/* 리스트에서 사용 */
	@SuppressWarnings("unchecked")
	public List<PartnerVO> selectPartnerList(PartnerVO partnerVO) throws Exception {
		// The statement id is erpDAO.selectPartner, not selectPartnerList, so renaming either the
		// method or the mapping does not keep them linked. A mismatch surfaces only at runtime.
		return (List<PartnerVO>) list("erpDAO.selectPartner", partnerVO);
	}
	
	public int selectPartnerTotal(PartnerVO partnerVO) throws Exception {
		// Partner count for the list above. A null result becomes 0, and any non-null result must
		// be an Integer.
		Object object = getSqlMapClientTemplate().queryForObject("erpDAO.selectPartnerTotal", partnerVO);
		if (object == null) {
			return 0;
		} else {
			return ((Integer) object).intValue();
		}
	}
	
	/**
	 * Declares no checked exception, which compiles only because the inherited list helper throws
	 * none. Any failure from it arrives unchecked.
	 */
	public List<ProdMstVO> selectProdMstList(ProdMstVO prodMstVO) {
		return (List<ProdMstVO>) list("erpDAO.selectProd_Mst",prodMstVO);
	}
	
	public List<CodeMstVO> selectCodeMstVO(CodeMstVO codeMstVO) throws Exception {
		return (List<CodeMstVO>) list("erpDAO.selectCodeMstVO",codeMstVO);
	}
	
	public List<ProdDivision> selectProdDivisionList(ProdDivision prodDivision) throws Exception {
		// Runs selectProdDivisionVO, while selectProdDivisionVOList below runs a separate
		// statement with the same parameter type.
		return (List<ProdDivision>) list("erpDAO.selectProdDivisionVO", prodDivision);
	}
	
	public List<ProdDivision> selectProdDivisionVOList(ProdDivision prodDivision) throws Exception {
		return (List<ProdDivision>) list("erpDAO.selectProdDivisionVOList", prodDivision);
	}
	
	public List<ProdMstVO> selectCodeSearch(ProdMstVO prodMstVO) {
		// Overloaded with selectCodeSearch(FarmMstVO) below. Java chooses the overload from the
		// argument's declared type at compile time, so the same name reaches different statements.
		return (List<ProdMstVO>) list("erpDAO.selectCodeSearch",prodMstVO);
	}
	
	public PartnerVO selectPartnerVO(PartnerVO partnerVO) throws Exception {
		return (PartnerVO) selectByPk("erpDAO.viewSelectPartner", partnerVO);
	}
	
	public List<FarmMstVO> selectCodeSearch(FarmMstVO farmMstVO) throws Exception {
		// Runs selectFarmMstVOList and returns farm rows, not product rows, despite sharing its
		// name with the product search.
		return (List<FarmMstVO>) list("erpDAO.selectFarmMstVOList",farmMstVO);
	}
	
	public void updatePartnerVO(PartnerVO partnerVO) throws Exception {
		// The statement id is updateTBizPartner, so a partner update follows whatever columns that
		// mapping sets from the PartnerVO.
		update("erpDAO.updateTBizPartner", partnerVO);
	}

	/* 상품 등록 */
	public void insertProdMstVO(ProdMstVO prodMstVO) throws Exception {
		insert("erpDAO.insertProdMstVO", prodMstVO);
	}// end of insertProdMstVO
	
	public List<ProdMstVO> selectCodeSearchList(ProdMstVO prodSearchVO) throws Exception {
		return (List<ProdMstVO>) list("erpDAO.selectCodeSearchList", prodSearchVO);
	}
	
	public int selectFarmSidCnt() throws Exception {
		// Passes no parameter object, so the count is whatever the statement selects without
		// caller filters. A null result becomes 0.
		Object object = getSqlMapClientTemplate().queryForObject("erpDAO.selectFarmSidCnt");
		if (object == null) {
			return 0;
		} else {
			return ((Integer) object).intValue();
		}
	}	 

	/* 양식장 등록 */
	public void insertFarmMstVO(FarmMstVO farmMstVO)  throws Exception {
		insert("erpDAO.insertFarmMstVO", farmMstVO);
	}

	/* 상품삭제 */
	public void deleteBizProd(ProdMstVO prodMstVO) throws Exception {
		// Both codes are printed to standard output before the delete runs. A null prodMstVO
		// throws NullPointerException here, before any statement executes.
		System.out.println("-----====="+prodMstVO.getPartnerCd());
		System.out.println("-----====="+prodMstVO.getProdCd());
		delete("erpDAO.deleteBizProd",prodMstVO);
	}
	
	@SuppressWarnings("unchecked")
	public LoginVO actionLogin(String partnerCd) throws Exception {
	    // The partner code string itself is the statement parameter. If selectByPk yields null,
	    // the cast passes null through to the caller.
	    return (LoginVO)  selectByPk("erpDAO.actionLogin", partnerCd);       
	}

	public List<ProdContractVO> selectContractList(ProdContractVO prodContractVO) throws Exception {
		return (List<ProdContractVO>)  list("erpDAO.selectContractList", prodContractVO);       
	}

	public int selectContractTotal(ProdContractVO prodContractVO) throws Exception {
		// Contract count for paging alongside selectContractList. A null result becomes 0.
		Object object = getSqlMapClientTemplate().queryForObject("erpDAO.selectContractTotal", prodContractVO);
		if (object == null) {
			return 0;
		} else {
			return ((Integer) object).intValue();
		}
	}	

	public ProdContractVO selectContractVO(ProdContractVO prodContractVO)throws Exception {
		return (ProdContractVO) selectByPk("erpDAO.selectContractVO", prodContractVO);
	}

	public List<OrderIngVO> selectOrderIngList(OrderIngVO orderIngVO) throws Exception {
		return (List<OrderIngVO>) list("erpDAO.selectOrderIngList", orderIngVO);
	}

	public int selectOrderIngTotal(OrderIngVO orderIngVO) throws Exception {
		// Order-in-progress count. Same null-to-zero handling and Integer cast as the other
		// totals.
		Object object = getSqlMapClientTemplate().queryForObject("erpDAO.selectOrderIngTotal", orderIngVO);
		if (object == null) {
			return 0;
		} else {
			return ((Integer) object).intValue();
		}
	}

	public OrderIngVO selectOrderIngVO(OrderIngVO orderIngVO) throws Exception {
		return (OrderIngVO) selectByPk("erpDAO.selectOrderIngVO", orderIngVO);
	}

	public List<OrderIngVO> selectOrderIngCodeVO( OrderIngVO orderIngVO)  throws Exception {
		return (List<OrderIngVO>)list("erpDAO.selectOrderIngCodeVO", orderIngVO);
	}

	public void deleteFarmMstVO(FarmMstVO farmMstVO) throws Exception {
		// Takes a whole FarmMstVO, so a caller holding only an id has to place it in the object
		// the mapping reads.
		delete("erpDAO.deleteFarmMstVO", farmMstVO);
	}

	public List<OrderIngVO> selectOrderIngCalculateList(OrderIngVO orderIngVO) throws Exception {
		return (List<OrderIngVO>)list("erpDAO.selectOrderIngCalculateList", orderIngVO);
	}

	public long selectFarmingMaxId() throws Exception {
		// Passes an explicit null parameter. The result is cast to Long and auto-unboxed, so an
		// Integer from the mapping throws ClassCastException, and a null result returns 0.
		Object object = getSqlMapClientTemplate().queryForObject("erpDAO.selectFarmingMaxId", null);
		if (object == null) {
			return 0;
		} else {
			return (Long) object;
		}
	}

	public int selectFarmingListTotal(FarmingVO farmingVO) throws Exception {
		// Diary count paired with selectFarmingList. A null result becomes 0.
		Object object = getSqlMapClientTemplate().queryForObject("erpDAO.selectFarmingListTotal", farmingVO);
		if (object == null) {
			return 0;
		} else {
			return ((Integer) object).intValue();
		}
	}

	public List<FarmingVO> selectFarmingList(FarmingVO farmingVO) throws Exception {
		return (List<FarmingVO>) list("erpDAO.selectFarmingList", farmingVO);
	}

	public FarmingVO getFarming(FarmingVO farmingVO) throws Exception {
		return (FarmingVO) selectByPk("erpDAO.getFarming", farmingVO);
	}

	/**
	 * insertFarmDiary, updateFarmDiary and deleteFarmDiary below each pass the whole FarmingVO, so
	 * the mapping decides which of its fields are written or matched.
	 */
	public void insertFarmDiary(FarmingVO farmingVO) throws Exception{
		insert("erpDAO.insertFarmDiary", farmingVO);
	}

	public void updateFarmDiary(FarmingVO farmingVO) throws Exception{
		update("erpDAO.updateFarmDiary", farmingVO);
	}

	public void deleteFarmDiary(FarmingVO farmingVO) throws Exception {
		delete("erpDAO.deleteFarmDiary", farmingVO);
	}

	public List<FarmingSubVO> selectFarmingSubList(FarmingVO farmingVO) throws Exception {
		// Takes the parent FarmingVO rather than a sub object and returns its FarmingSubVO rows.
		return (List<FarmingSubVO>) list("erpDAO.selectFarmingSubList", farmingVO);
	}

	public void insertFarmDiarySub(FarmingVO farmingVO) throws Exception {
		// The sub-row insert takes a FarmingVO, not a FarmingSubVO, so the values it writes come
		// from fields on the parent object.
		insert("erpDAO.insertFarmDiarySub", farmingVO);
	}

	public void deleteFarmDiarySub(FarmingVO farmingVO) throws Exception {
		delete("erpDAO.deleteFarmDiarySub", farmingVO);
	}

}
