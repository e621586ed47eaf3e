package egovframework.rfc3.teachingtool.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.teachingtool.vo.PlacardStatisVO;
import egovframework.rfc3.teachingtool.vo.ToolsBasket;
import egovframework.rfc3.teachingtool.vo.ToolsOrder;
import egovframework.rfc3.teachingtool.vo.ToolsOrderGoods;
import egovframework.rfc3.teachingtool.vo.ToolsVO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 교구신청 DAO
 */
@Repository("TeachingDAO")
public class TeachingDAO  extends RfcCMSAbstractDAO{

    /**
     * toolsList 총갯수
     * @param teachingVO
     * @return
     * @throws Exception
     */
    public int selectToolsListTotCnt(ToolsVO teachingVO) throws Exception{
        // The raw Object is kept so null can be checked first; unboxing a null straight to int
        // would throw NullPointerException.
        Object obj = getSqlMapClientTemplate().queryForObject("RFCTeachingDAO.selectToolsListTotCnt", teachingVO);
        // A null query result is returned as 1, not 0, so this total is never 0 when the statement
        // yields nothing.
        if(obj == null){ return 1; }
        // The mapped statement must yield an Integer; a Long or other numeric type fails this cast
        // with ClassCastException.
        return ((Integer)obj).intValue();
    }

    /**
     * toolsList
     * @param teachingVO
     * @return List<ToolsVO>
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<ToolsVO> selectToolsList(ToolsVO teachingVO) throws Exception{
        // The list is unchecked; the SQL map's result class must be ToolsVO or callers get
        // ClassCastException when reading elements.
        return list("RFCTeachingDAO.selectToolsList", teachingVO);
    }

    /**
     * 교구정보
     * @param toolsSid
     * @return ToolsVO
     * @throws Exception
     */
    public ToolsVO getToolsInfo(long toolsSid) throws Exception{
        // The statement's result class must be ToolsVO for this cast to succeed.
        return (ToolsVO) selectByPk("RFCTeachingDAO.getToolsInfo", toolsSid);
    }

    /**
     * 교구생성
     * @param toolsVO
     * @throws Exception
     */
    public void insertTools(ToolsVO toolsVO) throws Exception{
        // The statement id must exist under the RFCTeachingDAO namespace in the SQL map; the bean
        // name TeachingDAO plays no part in the lookup.
        insert("RFCTeachingDAO.insertTools", toolsVO);
    }

    /**
     * 교구수정
     * @param toolsVO
     * @throws Exception
     */
    public void updateTools(ToolsVO toolsVO) throws Exception{
        update("RFCTeachingDAO.updateTools", toolsVO);
    }

    /**
     * 교구삭제
     * @param toolsSid
     * @throws Exception
     */
    public void deleteTools(long toolsSid) throws Exception{
        delete("RFCTeachingDAO.deleteTools", toolsSid);
    }

    /**
     * 장바구니 갯수 (toolsSid, sessionKey)
     * @param toolsBasket
     * @return
     * @throws Exception
     */
    public int selectToolsBasketCntForToolsSidSessionKey(ToolsBasket toolsBasket) throws Exception{
        Object obj = getSqlMapClientTemplate().queryForObject("RFCTeachingDAO.selectToolsBasketCntForToolsSidSessionKey", toolsBasket);
        // With no result this returns 1, the same value as one matching basket row for this
        // toolsSid and sessionKey.
        if(obj == null){ return 1; }
        // As in the other counts, the statement's result type must be Integer for this cast to
        // succeed.
        return ((Integer)obj).intValue();
    }

    /**
     * 장바구니 수량 업데이트 (toolsSid, sessionKey)
     * @param toolsBasket
     * @throws Exception
     */
    public void updateToolsBasketOrderCntForToolsSidSessionKey(ToolsBasket toolsBasket) throws Exception{
        update("RFCTeachingDAO.updateToolsBasketOrderCntForToolsSidSessionKey", toolsBasket);
    }

    /**
     * 장바구니 생성
     * @param toolsBasket
     * @throws Exception
     */
    public void insertToolsBasket(ToolsBasket toolsBasket) throws Exception{
        insert("RFCTeachingDAO.insertToolsBasket", toolsBasket);
    }

    /**
     * 장바구니 수량 업데이트
     * @param toolsBasket
     * @throws Exception
     */
    public void updateToolsBasketOrderCnt(ToolsBasket toolsBasket) throws Exception{
        update("RFCTeachingDAO.updateToolsBasketOrderCnt", toolsBasket);
    }

    /**
     * 장바구니 시간갱신
     * @param toolsBasket
     * @throws Exception
     */
    public void updateRegDateToolsBasket(ToolsBasket toolsBasket) throws Exception{
        update("RFCTeachingDAO.updateRegDateToolsBasket", toolsBasket);
    }

    /**
     * 장바구니 삭제
     * @param basSid
     * @throws Exception
     */
    public void deleteToolsBasket(long basSid) throws Exception{
        delete("RFCTeachingDAO.deleteToolsBasket", basSid);
    }

    /**
     * 장바구니 삭제 (장바구니 sessionKey로)
     * @param sessionKey
     * @throws Exception
     */
    public void deleteToolsBasketForsessionKey(String sessionKey) throws Exception{
        delete("RFCTeachingDAO.deleteToolsBasketForsessionKey", sessionKey);
    }

    /**
     * 장바구니 비우기
     * @param toolsBasket
     * @throws Exception
     */
    public void deleteToolsBasketForLastTime(ToolsBasket toolsBasket) throws Exception{
        delete("RFCTeachingDAO.deleteToolsBasketForLastTime", toolsBasket);
    }

    /**
     * 장바구니 리스트
     * @param sessionKey
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<ToolsBasket> selectToolsBasketForSessionKey(String sessionKey) throws Exception{
        // Elements are unchecked; the statement must map rows to ToolsBasket.
        return list("RFCTeachingDAO.selectToolsBasketForSessionKey", sessionKey);
    }

    /**
     * 미처리된 리스트 갯수
     * @param sessionKey
     * @return
     * @throws Exception
     */
    public int selectNotDeliverdCntForSessionKey(String sessionKey) throws Exception{
        Object obj = getSqlMapClientTemplate().queryForObject("RFCTeachingDAO.selectNotDeliverdCntForSessionKey", sessionKey);
        // A null result comes back as 1, so it looks the same as one row counted by
        // selectNotDeliverdCntForSessionKey.
        if(obj == null){ return 1; }
        return ((Integer)obj).intValue();
    }

    /**
     * 장바구니 개별조회 (toolsSid)
     * @param toolsSid
     * @return
     * @throws Exception
     */
    public int selectToolsBasketCntForToolsSid(long toolsSid) throws Exception{
        Object obj = getSqlMapClientTemplate().queryForObject("RFCTeachingDAO.selectToolsBasketCntForToolsSid", toolsSid);
        // A null result comes back as 1, the same as one basket row holding this toolsSid.
        if(obj == null){ return 1; }
        return ((Integer)obj).intValue();
    }

    /**
     * 신청때 장바구니에 다중 확인
     * @param toolsBasket
     * @return
     * @throws Exception
     */
    public int selectToolsBasketCntExtraForToolsSid(ToolsBasket toolsBasket) throws Exception{
        Object obj = getSqlMapClientTemplate().queryForObject("RFCTeachingDAO.selectToolsBasketCntExtraForToolsSid", toolsBasket);
        // A null result comes back as 1, the same value as one matching row for the toolsBasket
        // fields.
        if(obj == null){ return 1; }
        return ((Integer)obj).intValue();
    }

    /**
     * 주문번호에 따른 주문상품 생성
     * @param toolsOrderGoods
     * @throws Exception
     */
    public void insertOrderGoods(ToolsOrderGoods toolsOrderGoods) throws Exception{
        insert("RFCTeachingDAO.insertOrderGoods", toolsOrderGoods);
    }

    /**
     * 주문번호에 따른 주문상품 리스트
     * @param toolsOrderId
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<ToolsOrderGoods> selectOrderGoodsList(String toolsOrderId) throws Exception{
        // Elements are unchecked; the statement must map rows to ToolsOrderGoods.
        return list("RFCTeachingDAO.selectOrderGoodsList", toolsOrderId);
    }

    /**
     * 주문상품 정보
     * @param toolsOrdGoodSid
     * @return
     * @throws Exception
     */
    public ToolsOrderGoods getToolsOrderGoods(long toolsOrdGoodSid) throws Exception{
        // The statement's result class must be ToolsOrderGoods for this cast to succeed.
        return (ToolsOrderGoods) selectByPk("RFCTeachingDAO.getToolsOrderGoods", toolsOrdGoodSid);
    }

    /**
     * toolsSid에 따른 주문상품 갯수
     * @param toolsSid
     * @return
     * @throws Exception
     */
    public int selectOrderGoodsCntForToolsSid(long toolsSid) throws Exception{
        Object obj = getSqlMapClientTemplate().queryForObject("RFCTeachingDAO.selectOrderGoodsCntForToolsSid", toolsSid);
        // A null result comes back as 1, the same as one order goods row for this toolsSid.
        if(obj == null){ return 1; }
        return ((Integer)obj).intValue();
    }

    /**
     * 주문번호에 따른 주문상품 삭제
     * @param toolsOrderId
     * @throws Exception
     */
    public void deleteOrderGoods(String toolsOrderId) throws Exception{
        delete("RFCTeachingDAO.deleteOrderGoods", toolsOrderId);
    }

    /**
     * OrdGoodSid에 따른 주문상품 삭제
     * @param toolsOrdGoodSid
     * @throws Exception
     */
    public void deleteOrderGoodsToToolsOrdGoodSid(long toolsOrdGoodSid) throws Exception{
        delete("RFCTeachingDAO.deleteOrderGoodsToToolsOrdGoodSid", toolsOrdGoodSid);
    }
    
    /**
     * 주문상품 수정
     * @param toolsOrderGoods
     * @throws Exception
     */
    public void updateOrderGoods(ToolsOrderGoods toolsOrderGoods) throws Exception{
        update("RFCTeachingDAO.updateOrderGoods", toolsOrderGoods);
    }

    /**
     * 주문생성
     * @param toolsOrder
     * @throws Exception
     */
    public void insertToolsOrder(ToolsOrder toolsOrder) throws Exception{
        insert("RFCTeachingDAO.insertToolsOrder", toolsOrder);
    }

    /**
     * 주문수정
     * @param toolsOrder
     * @throws Exception
     */
    public void updateToolsOrder(ToolsOrder toolsOrder) throws Exception{
        update("RFCTeachingDAO.updateToolsOrder", toolsOrder);
    }

    /**
     * 주문상태 수정 (다량)
     * @param toolsOrder
     * @throws Exception
     */
    public void updateToolsOrderOrderSTatus(ToolsOrder toolsOrder) throws Exception{
        update("RFCTeachingDAO.updateToolsOrderOrderSTatus", toolsOrder);
    }

    /**
     * 주문삭제
     * @param toolsOrderId
     * @throws Exception
     */
    public void deleteToolsOrder(String toolsOrderId) throws Exception{
        update("RFCTeachingDAO.deleteToolsOrder", toolsOrderId);
    }

    /**
     * 주문정보
     * @param toolsOrderId
     * @return
     * @throws Exception
     */
    public ToolsOrder getToolsOrderInfo(String toolsOrderId) throws Exception{
        // The statement's result class must be ToolsOrder for this cast to succeed.
        return (ToolsOrder) selectByPk("RFCTeachingDAO.getToolsOrderInfo", toolsOrderId);
    }

    /**
     * 주문리스트 갯수
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    public int selectToolsOrderListTotCnt(ToolsOrder toolsOrder) throws Exception{
        Object obj = getSqlMapClientTemplate().queryForObject("RFCTeachingDAO.selectToolsOrderListTotCnt", toolsOrder);
        // A null result is given as a total of 1, not 0, to callers that page the order list.
        if(obj == null){ return 1; }
        return ((Integer)obj).intValue();
    }

    /**
     * 주문리스트 리스트
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<ToolsOrder> selectToolsOrderList(ToolsOrder toolsOrder) throws Exception{
        // Elements are unchecked; the statement must map rows to ToolsOrder.
        return list("RFCTeachingDAO.selectToolsOrderList", toolsOrder);
    }

    /**
     * 주문오브젝트 갯수
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    public int selectToolsOrderListTotCnt2(ToolsOrder toolsOrder) throws Exception{
        Object obj = getSqlMapClientTemplate().queryForObject("RFCTeachingDAO.selectToolsOrderListTotCnt2", toolsOrder);
        // Same rule as selectToolsOrderListTotCnt: null gives 1, not 0.
        if(obj == null){ return 1; }
        return ((Integer)obj).intValue();
    }

    /**
     * 주문오브젝트 리스트
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<ToolsOrder> selectToolsOrderList2(ToolsOrder toolsOrder) throws Exception{
        // Elements are unchecked; the statement must map rows to ToolsOrder.
        return list("RFCTeachingDAO.selectToolsOrderList2", toolsOrder);
    }

    /**
     * 주문목록 (유저 구분)
     * @param orderUserId
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<ToolsOrder> selectToolsOrderListForUser2(String orderUserId) throws Exception{
        return list("RFCTeachingDAO.selectToolsOrderListForUser2", orderUserId);
    }

    /**
     * 내 주문목록
     * @param orderUserId
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<ToolsOrder> selectMyToolsOrderList(String orderUserId) throws Exception{
        return list("RFCTeachingDAO.selectMyToolsOrderList", orderUserId);
    }

    /**
     * toolsSid에 따른 주문상품 상태
     * @param toolsOrderGoods
     * @return
     * @throws Exception
     */
    public String orderStatusForToolsSid(ToolsOrderGoods toolsOrderGoods) throws Exception{
        // The result is cast to String, so the statement must return a string value rather than a
        // ToolsOrderGoods object.
        return (String) selectByPk("RFCTeachingDAO.orderStatusForToolsSid", toolsOrderGoods);
    }

    /**
     * 학교별 통계 갯수
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    public int selectOrderStatisTotSumForSchool(ToolsOrder toolsOrder) throws Exception{
        Object obj = getSqlMapClientTemplate().queryForObject("RFCTeachingDAO.selectOrderStatisTotSumForSchool", toolsOrder);
        // A null sum comes back as 0.
        if(obj == null){ return 0; }
        return ((Integer)obj).intValue();
    }

    /**
     * 학교별 통계 리스트
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<ToolsOrder> selectOrderStatisListForSchool(ToolsOrder toolsOrder) throws Exception{
        return list("RFCTeachingDAO.selectOrderStatisListForSchool", toolsOrder);
    }

    /**
     * 전체 교구목록 중 신청가능한 갯수
     * @param cateCd
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<ToolsOrderGoods> selectOrderGoodsItemCount(ToolsOrder cateCd) throws Exception{
        // The argument is a whole ToolsOrder object despite the name cateCd, and it is passed to
        // the statement as is; the elements come back unchecked as ToolsOrderGoods.
        return list("RFCTeachingDAO.selectOrderGoodsItemCount", cateCd);
    }

    /**
     * 기간내 교구신청 리스트
     * @param teachingVO
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<ToolsVO> selectToolsStatisListForDate(ToolsVO teachingVO) throws Exception{
        return list("RFCTeachingDAO.selectToolsStatisListForDate", teachingVO);
    }

    /**
     * 지역별 통계
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<ToolsOrder> selectOrderStatisListForArea(ToolsOrder toolsOrder) throws Exception{
        return list("RFCTeachingDAO.selectOrderStatisListForArea", toolsOrder);
    }

    /**
     * 지역별 플래카드 신청현황
     * @param placardStatisVO
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<PlacardStatisVO> selectPacardStatisListForArea(PlacardStatisVO placardStatisVO) throws Exception{
        // Elements are unchecked; the statement must map rows to PlacardStatisVO.
        return list("RFCTeachingDAO.selectPacardStatisListForArea", placardStatisVO);
    }

    /**
     * 플래카드 데이터가 존재하는지 (sid기준)
     * @param dataSid
     * @return
     * @throws Exception
     */
    public int isExistPlacardDataSid(long dataSid) throws Exception{
        Object obj = getSqlMapClientTemplate().queryForObject("RFCTeachingDAO.isExistPlacardDataSid", dataSid);
        // A null result is reported as 1, the same value as when a row for this dataSid is
        // counted.
        if(obj == null){ return 1; }
        return ((Integer)obj).intValue();
    }

    /**
     * 플래카드 데이터 1개
     * @param dataSid
     * @return
     * @throws Exception
     */
    public PlacardStatisVO getPlacardInfo(long dataSid) throws Exception{
        // The statement's result class must be PlacardStatisVO for this cast to succeed.
        return (PlacardStatisVO) selectByPk("RFCTeachingDAO.getPlacardInfo", dataSid);
    }

    /**
     * 지역별 그리고 차수별 정보
     * @param extionKey
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<PlacardStatisVO> selectExtionListForPlacard(String extionKey) throws Exception{
        // Elements are unchecked; the statement must map rows to PlacardStatisVO.
        return list("RFCTeachingDAO.selectExtionListForPlacard", extionKey);
    }

    /**
     * 플래카드 생성 (관리자)
     * @param placardStatisVO
     * @throws Exception
     */
    public void insertPlacard(PlacardStatisVO placardStatisVO) throws Exception{
        insert("RFCTeachingDAO.insertPlacard", placardStatisVO);
    }

    /**
     * 플래카드 수정
     * @param placardStatisVO
     * @throws Exception
     */
    public void updatePlacard(PlacardStatisVO placardStatisVO) throws Exception{
        update("RFCTeachingDAO.updatePlacard", placardStatisVO);
    }

    /**
     * 플래카드 데이터 전부삭제
     * @throws Exception
     */
    public void deleteAllPlacard() throws Exception{
        update("RFCTeachingDAO.deleteAllPlacard", "");
    }
    
    /**
     * toolsSid에 따른 교구 항목 갯수
     * @param toolsSid
     * @return
     * @throws Exception
     */
    public int selectToolsItemCntForToolsSid(long toolsSid) throws Exception{
        Object obj = getSqlMapClientTemplate().queryForObject("RFCTeachingDAO.selectToolsItemCntForToolsSid", toolsSid);
        // A null result comes back as 1, the same as one item counted for this toolsSid.
        if(obj == null){ return 1; }
        return ((Integer)obj).intValue();
    }
}
