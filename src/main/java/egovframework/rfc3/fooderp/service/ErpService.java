/*
 * Declares the ERP operations behind ErpDAO: packaging codes, delivery plans, partners, products
 * and product divisions, farms, login, contracts, orders in progress and farming diaries. Many
 * signatures match the same-named ErpDAO methods. Others take different parameters and cannot be
 * forwarded to the DAO unchanged: selectDeliveryPlan by a buy code string, deleteBizProd by two
 * code strings, and deleteFarmMstVO by a long. selectGoodsSearch has no same-named DAO method.
 */
package egovframework.rfc3.fooderp.service;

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

public interface ErpService {
	
	/**
	 * 포장재 목록 조회
	 * @param packMainVO
	 * @return
	 * @throws Exception
	 */
	public int selectPackCodeTotal(PackMainVO packMainVO) throws Exception;
	/**
	 * The doc comment above attaches only to selectPackCodeTotal, since Javadoc binds to the next
	 * declaration. This is the list counterpart.
	 */
	public List<PackMainVO> selectPackCode(PackMainVO packMainVO) throws Exception;
	
	/**
	 * 납품 계획 조회
	 * @param deliveryPlanVO
	 * @return
	 * @throws Exception
	 */
	public List<DeliveryPlanVO> selectDeliveryPlan(DeliveryPlanVO deliveryPlanVO) throws Exception;
	/**
	 * Overload taking a buy code string, whereas ErpDAO's selectDeliveryPlan accepts only a
	 * DeliveryPlanVO.
	 */
	public List<DeliveryPlanVO> selectDeliveryPlan(String buyCode) throws Exception;
	
	/**
	 * 기타관리 목록 조회
	 * @param codeType
	 * @return
	 * @throws Exception
	 */
	public List<CodeMstSubVO> selectCodeMstSub(String codeType) throws Exception;
	
	/**
	 * Written without public, but interface methods are implicitly public, so implementations must
	 * still declare it public.
	 */
	int selectDeliveryPlanSubTotal(DeliveryPlanVO deliveryPlanVO) throws Exception;
	public List<PlanSubVO> selectDeliveryPlanSubList(DeliveryPlanVO deliveryPlanVO) throws Exception;
	public List<PlanSubVO> selectDeliveryPlanPackList(DeliveryPlanVO deliveryPlanVO) throws Exception;
	public List<PlanSubVO> selectDeliveryPlanChangeList(DeliveryPlanVO deliveryPlanVO) throws Exception;
	
	/**
	 * Single delivery plan lookup. ErpDAO's version returns whatever selectByPk yields, cast to
	 * DeliveryPlanVO.
	 */
	public DeliveryPlanVO getDeliveryPlan(DeliveryPlanVO deliveryPlanVO) throws Exception;

	public void deleteDeliveryPlanSub(DeliveryPlanVO deliveryPlanVO) throws Exception;
	
	/**
	 * Takes one PlanSubVO per call, so several sub rows need repeated calls.
	 */
	public void insertDeliveryPlanSub(PlanSubVO planSubVO) throws Exception;
	
	public List<PlanSubVO> selectDeliverySubTradeInfo(DeliveryPlanVO deliveryPlanVO) throws Exception;
	
	public List<PlanSubVO> selectDeliveryTradeInfo(DeliveryPlanVO deliveryPlanVO) throws Exception;
	
	public List<PlanSubVO> selectTradeInfo(DeliveryPlanVO deliveryPlanVO) throws Exception;
	
	/**
	 * 최음처 등록시 품목, 살충제 등 정보 조회
	 * @param pesticideVO
	 * @return
	 * @throws Exception
	 */
	public List<PesticideVO> selectPesticideInfo(PesticideVO pesticideVO) throws Exception;
	
	/* 리스트에서 사용 */
	public List<PartnerVO> selectPartnerList(PartnerVO partnerVO) throws Exception;
	
	/* 리스트에서 사용 */
	int selectPartnerTotal(PartnerVO partnerVO) throws Exception;
	
	/**
	 * 상품 전체 조회
	 * @param prodMstVO
	 * @return
	 * @throws Exception
	 */
	public List<ProdMstVO> selectProdMstList(ProdMstVO prodMstVO) throws Exception;
	
	/**
	 * 상품 리스트에서 사용하기 위해
	 * @param codeMstVO
	 * @return
	 * @throws Exception
	 */
	public List<CodeMstVO> selectCodeMstVO(CodeMstVO codeMstVO) throws Exception;
	
	
	/**
	 * Takes a product type string and returns ProdDivision rows. The division queries in ErpDAO
	 * take a ProdDivision object instead.
	 */
	public List<ProdDivision> selectGoodsSearch(String prodType) throws  Exception;
	
	/* 상품 리스트에서 사용하기 위해 */
	public List<ProdDivision> selectProdDivisionVOList(ProdDivision prodDivision) throws Exception;
	
	
	
	/* 상세 페이지에서 사용 */
	public List<ProdMstVO> selectCodeSearch(ProdMstVO prodMstVO);
	
	/* 거래처 상세 조회 */
	public PartnerVO selectPartnerVO(PartnerVO partnerVO) throws Exception ;
	
	/**
	 * Farm overload of selectCodeSearch. Unlike the ProdMstVO overload above, it declares throws
	 * Exception, so only this one lets implementations throw checked exceptions.
	 */
	public List<FarmMstVO> selectCodeSearch(FarmMstVO farmMstVO) throws Exception;
	
	/**
	 * Partner update. ErpDAO runs it as the updateTBizPartner statement.
	 */
	public void updatePartnerVO(PartnerVO partnerVO) throws Exception;
	
	/* 상품 등록 */
	public void insertProdMstVO(ProdMstVO prodMstVO) throws Exception;
	
	/* 상품 리스트에서 사용하기 위해 */
	public List<ProdMstVO> selectCodeSearchList(ProdMstVO prodMstVO) throws Exception;
	
	/* 양식장 코드 생성위해 */
	public int selectFarmSidCnt() throws Exception ;
	
	/**
	 * Farm registration. The preceding farm count is exposed separately, so a caller needing both
	 * has to order the two calls itself.
	 */
	public void insertFarmMstVO(FarmMstVO farmMstVO)  throws Exception;
	
	/* 상품삭제 */
	public void deleteBizProd(String partnerCd,String prodCd) throws Exception;
	
	/* 로그인 */
	public LoginVO actionLogin(String partnerCd) throws Exception;
	
	/* 계약정보 */
	public List<ProdContractVO> selectContractList(ProdContractVO prodContractVO) throws Exception;
	/**
	 * Contract count for paging beside selectContractList.
	 */
	public int selectContractTotal(ProdContractVO prodContractVO) throws Exception;
	public ProdContractVO selectContractVO(ProdContractVO prodContractVO) throws Exception;
	
	/* 발주진행 */
	public List<OrderIngVO> selectOrderIngList(OrderIngVO orderIngVO) throws Exception;
	public int selectOrderIngTotal(OrderIngVO orderIngVO) throws Exception;
	/**
	 * Single order-in-progress lookup.
	 */
	public OrderIngVO selectOrderIngVO(OrderIngVO orderIngVO) throws Exception;
	/**
	 * Returns a list even though it shares the VO-lookup naming of selectOrderIngVO above.
	 */
	public List<OrderIngVO> selectOrderIngCodeVO(OrderIngVO orderIngVO) throws Exception;
	
	/* 양식장삭제 */
	public void deleteFarmMstVO(long td) throws Exception;
	
	/**
	 * Calculation list for orders in progress. It takes the same OrderIngVO as the other order
	 * queries.
	 */
	public List<OrderIngVO> selectOrderIngCalculateList( OrderIngVO orderIngVO) throws Exception;
	
	/* 양식일지 */
	public int selectFarmingListTotal(FarmingVO farmingVO) throws Exception;
	public List<FarmingVO> selectFarmingList(FarmingVO farmingVO) throws Exception;
	public void insertFarmDiary(FarmingVO farmingVO) throws Exception;
	public void updateFarmDiary(FarmingVO farmingVO) throws Exception;
	public void deleteFarmDiary(FarmingVO farmingVO) throws Exception;
	/**
	 * ErpDAO's version returns 0 when the query yields null, so the value alone does not tell a
	 * null result from a stored 0.
	 */
	public long selectFarmingMaxId() throws Exception;
	public List<FarmingSubVO> selectFarmingSubList(FarmingVO farmingVO) throws Exception;
	public FarmingVO getFarming(FarmingVO farmingVO) throws Exception;
	/**
	 * Takes a FarmingVO, not a FarmingSubVO, matching the DAO method it mirrors.
	 */
	public void insertFarmDiarySub(FarmingVO farmingVO) throws Exception;
	public void deleteFarmDiarySub(FarmingVO farmingVO) throws Exception;

	
}
