package egovframework.rfc3.teachingtool.service;

import egovframework.rfc3.teachingtool.vo.PlacardStatisVO;
import egovframework.rfc3.teachingtool.vo.ToolsBasket;
import egovframework.rfc3.teachingtool.vo.ToolsOrder;
import egovframework.rfc3.teachingtool.vo.ToolsOrderGoods;
import egovframework.rfc3.teachingtool.vo.ToolsVO;

import java.util.List;

/**
 * 교구신청 Service
 */

public interface TeachingService {
    
    /**
     * 교재 총 갯수
     * @param teachingVO
     * @return int
     * @throws Exception
     */
    public int selectToolsListTotCnt(ToolsVO teachingVO) throws Exception;
    
    /**
     * 교재 리스트
     * @param teachingVO
     * @return List<ToolsVO>
     * @throws Exception
     */
    public List<ToolsVO> selectToolsList(ToolsVO teachingVO) throws Exception;
    
    /**
     * 교재 정보
     * @param toolsSid
     * @return ToolsVO
     * @throws Exception
     */
    public ToolsVO getToolsInfo(long toolsSid) throws Exception;
    
    /**
     * 교재 생성
     * @param toolsVO
     * @throws Exception
     */
    public void insertTools(ToolsVO toolsVO) throws Exception;
    
    /**
     * 교재 수정
     * @param toolsVO
     * @throws Exception
     */
    public void updateTools(ToolsVO toolsVO) throws Exception;
    
    /**
     * 교재 삭제
     * @param toolsSid
     * @throws Exception
     */
    public void deleteTools(long toolsSid) throws Exception;
    
    /**
     * 장바구니 수량(toolsSid로 조회)
     * @param toolsBasket (toolsSid, sessionKey)
     * @return int 수량
     * @throws Exception
     */
    public int selectToolsBasketCntForToolsSidSessionKey(ToolsBasket toolsBasket) throws Exception;
    
    /**
     * 장바구니 수량 수정 (ToolsSid로 조회)
     * @param toolsBasket
     * @throws Exception
     */
    public void updateToolsBasketOrderCntForToolsSidSessionKey(ToolsBasket toolsBasket) throws Exception;
    
    /**
     * 장바구니 생성
     * @param toolsBasket
     * @throws Exception
     */
    public void insertToolsBasket(ToolsBasket toolsBasket) throws Exception;
    
    /**
     * 장바구니 수량 수정
     * @param toolsBasket
     * @throws Exception
     */
    public void updateToolsBasketOrderCnt(ToolsBasket toolsBasket) throws Exception;
    
    /**
     * 장바구니 갱신
     * @param toolsBasket
     * @throws Exception
     */
    public void updateRegDateToolsBasket(ToolsBasket toolsBasket) throws Exception;
    
    /**
     * 장바구니 삭제
     * @param basSid
     * @throws Exception
     */
    public void deleteToolsBasket(long basSid) throws Exception;
    
    /**
     * 장바구니 전부삭제
     * @param sessionKey
     * @throws Exception
     */
    public void deleteToolsBasketForsessionKey(String sessionKey) throws Exception;
    
    /**
     * 장바구니 비우기
     * @param toolsBasket
     * @throws Exception
     */
    public void deleteToolsBasketForLastTime(ToolsBasket toolsBasket) throws Exception;
    
    /**
     * 장바구니 리스트
     * @param sessionKey
     * @return List<ToolsBasket>
     * @throws Exception
     */
    public List<ToolsBasket> selectToolsBasketForSessionKey(String sessionKey) throws Exception;
    
    /**
     * 배달되지 않은 장바구니 갯수
     * @param sessionKey
     * @return
     * @throws Exception
     */
    public int selectNotDeliverdCntForSessionKey(String sessionKey) throws Exception;
    
    /**
     * 장바구니 갯수 (toolsSid로 조회)
     * @param toolsSid
     * @return int 갯수
     * @throws Exception
     */
    public int selectToolsBasketCntForToolsSid(long toolsSid) throws Exception;
    
    /**
     * 교구신청 리스트 중 중복신청 확인
     * @param toolsBasket (toolsSid, sessionKey, basStatus)
     * @return int 수량
     * @throws Exception
     */
    public int selectToolsBasketCntExtraForToolsSid(ToolsBasket toolsBasket) throws Exception;
    
    /**
     * 주문상품 생성
     * @param toolsOrderGoods
     * @throws Exception
     */
    public void insertOrderGoods(ToolsOrderGoods toolsOrderGoods) throws Exception;
    
    /**
     * 주문상품 리스트 (toolsOrderId로)
     * @param toolsOrderId
     * @return
     * @throws Exception
     */
    public List<ToolsOrderGoods> selectOrderGoodsList(String toolsOrderId) throws Exception;
    
    /**
     * 주문상품 정보
     * @param toolsOrdGoodSid
     * @return
     * @throws Exception
     */
    public ToolsOrderGoods getToolsOrderGoods(long toolsOrdGoodSid) throws Exception;
    
    /**
     * 주문상품 중복확인 (toolsSid)
     * @param toolsSid
     * @return
     * @throws Exception
     */
    public int selectOrderGoodsCntForToolsSid(long toolsSid) throws Exception;
    
    /**
     * 주문번호에 따른 주문상품 삭제
     * @param toolsOrderId
     * @throws Exception
     */
    public void deleteOrderGoods(String toolsOrderId) throws Exception;
    
    /**
     *  OrdGoodSid 로 주문상품삭제
     * @param toolsOrdGoodSid
     * @throws Exception
     */
    public void deleteOrderGoodsToToolsOrdGoodSid(long toolsOrdGoodSid)  throws Exception;
    
    /**
     * 주문상품 수정
     * @param toolsOrderGoods
     * @throws Exception
     */
    public void updateOrderGoods(ToolsOrderGoods toolsOrderGoods) throws Exception;
    
    /**
     * 주문생성
     * @param toolsOrder
     * @throws Exception
     */
    public void insertToolsOrder(ToolsOrder toolsOrder)  throws Exception;
    
    /**
     * 주문수정
     * @param toolsOrder
     * @throws Exception
     */
    public void updateToolsOrder(ToolsOrder toolsOrder) throws Exception;
    
    /**
     * 주문상태 수정 (다량)
     * @param toolsOrder
     * @throws Exception
     */
    public void updateToolsOrderOrderSTatus(ToolsOrder toolsOrder) throws Exception;
    
    /**
     * 주문취소
     * @param toolsOrderId
     * @throws Exception
     */
    public void deleteToolsOrder(String toolsOrderId) throws Exception;
    
    /**
     * 주문정보
     * @param toolsOrderId
     * @return
     * @throws Exception
     */
    public ToolsOrder getToolsOrderInfo(String toolsOrderId) throws Exception;
    
    /**
     * 주문리스트 총갯수
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    public int selectToolsOrderListTotCnt(ToolsOrder toolsOrder) throws Exception;
    
    /**
     * 주문리스트
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    public List<ToolsOrder> selectToolsOrderList(ToolsOrder toolsOrder) throws Exception;
    
    /**
     * 주문오브젝트 총갯수
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    public int selectToolsOrderListTotCnt2(ToolsOrder toolsOrder) throws Exception;
    
    /**
     * 주문오브젝트 리스트
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    public List<ToolsOrder> selectToolsOrderList2(ToolsOrder toolsOrder) throws Exception;
    
    /**
     * 주문리스트(사용자별 구분)
     * @param orderUserId
     * @return
     * @throws Exception
     */
    public List<ToolsOrder> selectToolsOrderListForUser2(String orderUserId) throws Exception;
    
    /**
     * 내 주문목록
     * @param orderUserId
     * @return
     * @throws Exception
     */
    public List<ToolsOrder> selectMyToolsOrderList(String orderUserId) throws Exception;
    
    /**
     * 주문상태
     * @param toolsOrderGoods
     * @return
     * @throws Exception
     */
    public String orderStatusForToolsSid(ToolsOrderGoods toolsOrderGoods) throws Exception;
    
    /**
     * 학교별 주문목록 총갯수
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    public int selectOrderStatisTotSumForSchool(ToolsOrder toolsOrder) throws Exception;
    
    /**
     * 학교별 주문목록 리스트
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    public List<ToolsOrder> selectOrderStatisListForSchool(ToolsOrder toolsOrder) throws Exception;
    
    /**
     * 교구리스트 중 신청가능한 리스트
     * @param cateCd
     * @return
     * @throws Exception
     */
    public List<ToolsOrderGoods> selectOrderGoodsItemCount(ToolsOrder cateCd) throws Exception;
    
    /**
     * 설정기간내 교구 신청 현황
     * @param teachingVO
     * @return
     * @throws Exception
     */
    public List<ToolsVO> selectToolsStatisListForDate(ToolsVO teachingVO) throws Exception;
    
    /**
     * 지역별 통계 (지역별 교구주문 차수별 현황)
     * @param toolsOrder
     * @return
     * @throws Exception
     */
    public List<ToolsOrder> selectOrderStatisListForArea(ToolsOrder toolsOrder) throws Exception;
    
    /**
     * 지역별 플래카드 신청 현황
     * @param placardStatisVO
     * @return
     * @throws Exception
     */
    public List<PlacardStatisVO> selectPacardStatisListForArea(PlacardStatisVO placardStatisVO) throws Exception;
    
    /**
     * 데이터가 존재하는지
     * @param dataSid
     * @return
     * @throws Exception
     */
    public int isExistPlacardDataSid(long dataSid) throws Exception;
    
    /**
     * 데이터 정보
     * @param dataSid
     * @return
     * @throws Exception
     */
    public PlacardStatisVO getPlacardInfo(long dataSid) throws Exception;
    
    /**
     * 차수별(지역별) 정보
     * @param extionKey
     * @return
     * @throws Exception
     */
    public List<PlacardStatisVO> selectExtionListForPlacard(String extionKey) throws Exception;
    
    /**
     * 데이터 생성
     * @param placardStatisVO
     * @throws Exception
     */
    public void insertPlacard(PlacardStatisVO placardStatisVO) throws Exception;
    
    /**
     * 데이터 수정
     * @param placardStatisVO
     * @throws Exception
     */
    public void updatePlacard(PlacardStatisVO placardStatisVO) throws Exception;
    
    /**
     * 데이터 전부삭제
     * @throws Exception
     */
    public void deleteAllPlacard() throws Exception;
}
