/*
 * Backs a teaching-tool lending feature: a tool catalog, a session-keyed basket, orders with their
 * goods lines, order and tool statistics, and placard data. Most methods pass their argument
 * straight to TeachingDAO and return its result. insertBasket, updateBasket and updateOrderGoods1
 * add logic: each checks a requested quantity against stock minus what baskets or orders already
 * hold, and returns "limit" or "true" rather than throwing. The basket is keyed by the session
 * attribute "toolsOrderId", which insertBasket creates from nextToolsOrderId. Until insertBasket
 * has run in a session, updateBasket returns "emptySessionKey".
 */
package egovframework.rfc3.teachingtool.service.impl;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.teachingtool.dao.TeachingDAO;
import egovframework.rfc3.teachingtool.service.TeachingService;
import egovframework.rfc3.teachingtool.vo.PlacardStatisVO;
import egovframework.rfc3.teachingtool.vo.ToolsBasket;
import egovframework.rfc3.teachingtool.vo.ToolsOrder;
import egovframework.rfc3.teachingtool.vo.ToolsOrderGoods;
import egovframework.rfc3.teachingtool.vo.ToolsVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.directwebremoting.WebContextFactory;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "TeachingService" so callers can look it up by that name.
 */
@Service("TeachingService")
public class TeachingServiceImpl extends EgovAbstractServiceImpl implements TeachingService{
    
    /**
     * Injected by bean name; every data access in this class goes through it.
     */
    @Resource(name="TeachingDAO")
    private TeachingDAO teachingDAO;
    
    /**
     * Supplies the basSid of each new basket row; only insertBasket uses it.
     */
    @Resource(name="RFCTeachingBasketGnrService")
    private EgovIdGnrService teachingBasketGnrService;
    
    /** log */
    protected Log log = LogFactory.getLog(this.getClass());
    
    /**
     * Paired with selectToolsList: both take the same ToolsVO filter, one returning the match
     * count and the other the rows.
     */
    public int selectToolsListTotCnt(ToolsVO toolsVO) throws Exception{
        return teachingDAO.selectToolsListTotCnt(toolsVO);
    }
    
    public List<ToolsVO> selectToolsList(ToolsVO toolsVO) throws Exception {
        return teachingDAO.selectToolsList(toolsVO);
    }
    
    public ToolsVO getToolsInfo(long toolsSid) throws Exception{
        return teachingDAO.getToolsInfo(toolsSid);
    }
    
    public void insertTools(ToolsVO toolsVO) throws Exception{
        teachingDAO.insertTools(toolsVO);
    }
    
    public void updateTools(ToolsVO toolsVO) throws Exception{
        teachingDAO.updateTools(toolsVO);
    }
    
    public void deleteTools(long toolsSid) throws Exception{
        teachingDAO.deleteTools(toolsSid);
    }
    
    /**
     * insertBasket uses a result above zero to choose between updating the session's existing row
     * for the tool and inserting a new one.
     */
    public int selectToolsBasketCntForToolsSidSessionKey(ToolsBasket toolsBasket) throws Exception{
        return teachingDAO.selectToolsBasketCntForToolsSidSessionKey(toolsBasket);
    }
    
    public void updateToolsBasketOrderCntForToolsSidSessionKey(ToolsBasket toolsBasket) throws Exception{
        teachingDAO.updateToolsBasketOrderCntForToolsSidSessionKey(toolsBasket);
    }
    
    public void insertToolsBasket(ToolsBasket toolsBasket) throws Exception{
        teachingDAO.insertToolsBasket(toolsBasket);
    }
    
    public void updateToolsBasketOrderCnt(ToolsBasket toolsBasket) throws Exception{
        teachingDAO.updateToolsBasketOrderCnt(toolsBasket);
    }
    
    public void updateRegDateToolsBasket(ToolsBasket toolsBasket) throws Exception{
        teachingDAO.updateRegDateToolsBasket(toolsBasket);
    }
    
    public void deleteToolsBasket(long basSid) throws Exception{
        teachingDAO.deleteToolsBasket(basSid);
    }
    
    public void deleteToolsBasketForsessionKey(String sessionKey) throws Exception{
        teachingDAO.deleteToolsBasketForsessionKey(sessionKey);
    }
    
    public void deleteToolsBasketForLastTime(ToolsBasket toolsBasket) throws Exception{
        teachingDAO.deleteToolsBasketForLastTime(toolsBasket);
    }
    
    public List<ToolsBasket> selectToolsBasketForSessionKey(String sessionKey) throws Exception{
        return teachingDAO.selectToolsBasketForSessionKey(sessionKey);
    }
    
    public int selectNotDeliverdCntForSessionKey(String sessionKey) throws Exception{
        return teachingDAO.selectNotDeliverdCntForSessionKey(sessionKey);
    }
    
    /**
     * insertBasket subtracts this per-tool basket count from the tool's total when working out
     * what is left.
     */
    public int selectToolsBasketCntForToolsSid(long toolsSid) throws Exception{
        return teachingDAO.selectToolsBasketCntForToolsSid(toolsSid);
    }
    
    /**
     * Takes the tool sid and the session key together; updateBasket subtracts its result from the
     * tool's total in place of selectToolsBasketCntForToolsSid.
     */
    public int selectToolsBasketCntExtraForToolsSid(ToolsBasket toolsBasket) throws Exception{
        return teachingDAO.selectToolsBasketCntExtraForToolsSid(toolsBasket);
    }
    
    public void insertOrderGoods(ToolsOrderGoods toolsOrderGoods) throws Exception{
        teachingDAO.insertOrderGoods(toolsOrderGoods);
    }
    
    public List<ToolsOrderGoods> selectOrderGoodsList(String toolsOrderId) throws Exception{
        return teachingDAO.selectOrderGoodsList(toolsOrderId);
    }
    
    public ToolsOrderGoods getToolsOrderGoods(long toolsOrdGoodSid) throws Exception{
        return teachingDAO.getToolsOrderGoods(toolsOrdGoodSid);
    }
    
    /**
     * 선택된 교구에 대한 주문내역 수량을 반환함
     * @param toolsSid
     * @return
     * @throws Exception
     */
    public int selectOrderGoodsCntForToolsSid(long toolsSid) throws Exception{
        return teachingDAO.selectOrderGoodsCntForToolsSid(toolsSid);
    }
    
    public void deleteOrderGoods(String toolsOrderId) throws Exception{
        teachingDAO.deleteOrderGoods(toolsOrderId);
    }
    
    public void deleteOrderGoodsToToolsOrdGoodSid(long toolsOrdGoodSid) throws Exception{
        teachingDAO.deleteOrderGoodsToToolsOrdGoodSid(toolsOrdGoodSid);
    }
    
    
    public void updateOrderGoods(ToolsOrderGoods toolsOrderGoods) throws Exception{
        teachingDAO.updateOrderGoods(toolsOrderGoods);
    }
    
    /**
     * Changes the quantity on one order line only if the tool's total of ordered units, with the
     * old line quantity swapped for the new one, stays within the item count. Example: 10 units
     * ordered in all, of which this line holds 3, and 12 items. A new quantity of 5 gives 10 - 3 +
     * 5 = 12, which is not above 12, so the line is updated. A new quantity of 6 gives 13, and the
     * method returns "limit".
     */
    public String updateOrderGoods1(ToolsOrderGoods toolsOrderGoods) throws Exception{
        // The stored line is read first so that its old quantity and tool sid can be used; a
        // missing line fails here.
        ToolsOrderGoods toolOrGood = teachingDAO.getToolsOrderGoods(toolsOrderGoods.getToolsOrdGoodSid());
        int insertIndividualCount = toolsOrderGoods.getOrderCnt();
        int individualCount = toolOrGood.getOrderCnt();
        // The DAO returns an int; it is widened to long and narrowed back by the cast below.
        long itemBorrowCount = teachingDAO.selectOrderGoodsCntForToolsSid(toolOrGood.getToolsSid());
        
        // Stock here comes from the tool's item count, not from ToolsVO.getTotalCnt as in the
        // basket methods.
        int totalItemCount = teachingDAO.selectToolsItemCntForToolsSid(toolOrGood.getToolsSid());
        
        // The old quantity is subtracted because it is already part of itemBorrowCount, so the
        // line is not counted twice.
        int count = (int)itemBorrowCount - individualCount + insertIndividualCount;
        if(totalItemCount < count){
            return "limit";
        }
        teachingDAO.updateOrderGoods(toolsOrderGoods);
        return "true";
    }
    
    public void insertToolsOrder(ToolsOrder toolsOrder) throws Exception{
        teachingDAO.insertToolsOrder(toolsOrder);
    }
    
    public void updateToolsOrder(ToolsOrder toolsOrder) throws Exception{
        teachingDAO.updateToolsOrder(toolsOrder);
    }
    
    public void updateToolsOrderOrderSTatus(ToolsOrder toolsOrder) throws Exception{
        teachingDAO.updateToolsOrderOrderSTatus(toolsOrder);
    }
    
    public void deleteToolsOrder(String toolsOrderId) throws Exception{
        teachingDAO.deleteToolsOrder(toolsOrderId);
    }
    
    public ToolsOrder getToolsOrderInfo(String toolsOrderId) throws Exception{
        return teachingDAO.getToolsOrderInfo(toolsOrderId);
    }
    
    public int selectToolsOrderListTotCnt(ToolsOrder toolsOrder) throws Exception{
        return teachingDAO.selectToolsOrderListTotCnt(toolsOrder);
    }
    
    public List<ToolsOrder> selectToolsOrderList(ToolsOrder toolsOrder) throws Exception{
        return teachingDAO.selectToolsOrderList(toolsOrder);
    }
    
    public int selectToolsOrderListTotCnt2(ToolsOrder toolsOrder) throws Exception{
        return teachingDAO.selectToolsOrderListTotCnt2(toolsOrder);
    }
    
    public List<ToolsOrder> selectToolsOrderList2(ToolsOrder toolsOrder) throws Exception{
        return teachingDAO.selectToolsOrderList2(toolsOrder);
    }
    
    public List<ToolsOrder> selectToolsOrderListForUser2(String orderUserId) throws Exception{
        return teachingDAO.selectToolsOrderListForUser2(orderUserId);
    }
    
    public List<ToolsOrder> selectMyToolsOrderList(String orderUserId) throws Exception{
        return teachingDAO.selectMyToolsOrderList(orderUserId);
    }
    
    /**
     * Static, so it is shared by every instance and request; it is read and written only inside
     * the synchronized nextToolsOrderId.
     */
    private static String lastToolsOrderId = "";
    
    /**
     * Formats the current time as the id and, if that equals the last id issued, loops until the
     * formatted time changes. Two calls in the same formatted instant therefore still get
     * different ids within this JVM. The lock is on the class, so callers queue while one spins.
     */
    private static synchronized String nextToolsOrderId() throws Exception{
        String id = EgovDateUtil.getDate(new Date(), "yyyyMMddHHmmssS");
        while(id.equals(lastToolsOrderId)){
            id = EgovDateUtil.getDate(new Date(), "yyyyMMddHHmmssS");
        }
        lastToolsOrderId = id;
        return id;
    }
    
    /**수업교구 장바구니에 교구 추가*/
    public String insertBasket(long toolsSid, int orderCnt) throws Exception{
        
        // Gets the request from DWR's WebContextFactory, so this works only when the method is
        // called through DWR remoting.
        HttpServletRequest request = WebContextFactory.get().getHttpServletRequest();
        HttpSession session = request.getSession();
        ToolsVO toolsVO = teachingDAO.getToolsInfo(toolsSid);
        int basketCnt = teachingDAO.selectToolsBasketCntForToolsSid(toolsSid);
        int orderBoxCnt = teachingDAO.selectOrderGoodsCntForToolsSid(toolsSid);
        // Left = total minus units in all baskets minus units in order lines. Example: total 20,
        // baskets 5, ordered 8 gives 7, so an orderCnt of 8 returns "limit". The basket count
        // includes this session's own row for the tool.
        int restCnt = toolsVO.getTotalCnt()-basketCnt-orderBoxCnt;
        
        // The check comes before any session key is made, so a refused request leaves the session
        // unchanged.
        if(orderCnt > restCnt){
            return "limit";
        }
        // 주문키 존재하지 않는 경우 새롭게 생성
        if(session.getAttribute("toolsOrderId") == null){
            
            // 주문 아이디생성
            String toolsOrderId = nextToolsOrderId();
            log.info("toolsOrderId:"+toolsOrderId);
            // Stored in the session so later calls reuse the key, and all of the session's basket
            // rows share one sessionKey.
            session.setAttribute("toolsOrderId", toolsOrderId);
        }
        
        // 세션에 등록된 교구주문번호가 있는경우 
        if(session.getAttribute("toolsOrderId") != null){
            log.info("session toolsOrderId:"+session.getAttribute("toolsOrderId"));
            ToolsBasket basket = new ToolsBasket();
            basket.setSessionKey(((String)session.getAttribute("toolsOrderId")));
            basket.setOrderCnt(orderCnt);
            basket.setToolsSid(toolsSid);
            basket.setRegDate(new Date());
            
            // 세션이 존재하면서 교구에 대한 장바구니가 존재하는 경우
            if(selectToolsBasketCntForToolsSidSessionKey(basket) > 0){
                // The row is found by tool sid and session key; how orderCnt is combined with the
                // stored quantity is decided by the DAO statement.
                updateToolsBasketOrderCntForToolsSidSessionKey(basket);      
            // 세션이 존재하면서 교구에 대한 장바구니가 없는 경우
            }else{
                // A fresh id is drawn only for a new row, so updates do not use up generator
                // values.
                long nextSid = teachingBasketGnrService.getNextLongId();
                basket.setBasSid(nextSid);
                insertToolsBasket(basket);       
            }
        }
        return "true";
    }
    
    /**수업교구 장바구니에 수량 block*/
    public String updateBasket(ToolsBasket toolsBasket) throws Exception{
        HttpServletRequest request = WebContextFactory.get().getHttpServletRequest();
        HttpSession session = request.getSession();
        // A missing attribute is turned into "" so that the single check below covers both cases.
        String sessionKey = (session.getAttribute("toolsOrderId") == null)?"":(String)session.getAttribute("toolsOrderId");
        if(sessionKey.equals("")){
            return "emptySessionKey";
        }
        ToolsVO toolsVO = teachingDAO.getToolsInfo(toolsBasket.getToolsSid());
        // 교구와 해당 세션키가 지정된 장바구니의 현재 이랑 구하기 위한 객체
        ToolsBasket basket0 = new ToolsBasket();
        basket0.setToolsSid(toolsBasket.getToolsSid());
        basket0.setSessionKey(sessionKey);
        
        // Counted with the session key so that the current session's basket can be treated apart
        // from other sessions.
        int basketCnt = teachingDAO.selectToolsBasketCntExtraForToolsSid(basket0);
        int orderBoxCnt = teachingDAO.selectOrderGoodsCntForToolsSid(toolsBasket.getToolsSid());
        // Example: total 20, other baskets 4, ordered 10 gives 6; a requested quantity of 6 passes
        // and 7 returns "limit".
        int restCnt = toolsVO.getTotalCnt()-basketCnt-orderBoxCnt;
        if(toolsBasket.getOrderCnt() > restCnt){
            return "limit";
        }
        // A new object is built so that the session key comes from the server session, never from
        // the caller's toolsBasket.
        ToolsBasket basket = new ToolsBasket();
        basket.setSessionKey(sessionKey);
        basket.setOrderCnt(toolsBasket.getOrderCnt());
        basket.setToolsSid(toolsBasket.getToolsSid());
        // The caller's basSid chooses which basket row the DAO updates.
        basket.setBasSid(toolsBasket.getBasSid());
        basket.setRegDate(new Date());
        updateToolsBasketOrderCnt(basket);       
        return "true";
    }
    
    /**
     * Returns the status as a String taken straight from the DAO.
     */
    public String orderStatusForToolsSid(ToolsOrderGoods toolsOrderGoods) throws Exception{
        return teachingDAO.orderStatusForToolsSid(toolsOrderGoods);
    }
    
    public int selectOrderStatisTotSumForSchool(ToolsOrder toolsOrder) throws Exception{
        return teachingDAO.selectOrderStatisTotSumForSchool(toolsOrder);
    }
    
    public List<ToolsOrder> selectOrderStatisListForSchool(ToolsOrder toolsOrder) throws Exception{
        return teachingDAO.selectOrderStatisListForSchool(toolsOrder);
    }
    
    /**
     * The parameter is named cateCd but is a whole ToolsOrder, passed unchanged to the DAO.
     */
    public List<ToolsOrderGoods> selectOrderGoodsItemCount(ToolsOrder cateCd) throws Exception{
        return teachingDAO.selectOrderGoodsItemCount(cateCd);
    }
    
    /**날짜별 교구 통계 리스트*/
    public List<ToolsVO> selectToolsStatisListForDate(ToolsVO toolsVO) throws Exception{
        return teachingDAO.selectToolsStatisListForDate(toolsVO);
    }
    
    /**지역별 주문 통계 리스트*/
    public List<ToolsOrder> selectOrderStatisListForArea(ToolsOrder toolsOrder) throws Exception{
        return teachingDAO.selectOrderStatisListForArea(toolsOrder);
    }
    
    /**지역별 알림장 통계 리스트*/
    public List<PlacardStatisVO> selectPacardStatisListForArea(PlacardStatisVO placardStatisVO) throws Exception{
        return teachingDAO.selectPacardStatisListForArea(placardStatisVO);
    }
    
    /**알림장 데이터 sid 존재여부 반환*/
    public int isExistPlacardDataSid(long dataSid) throws Exception{
        return teachingDAO.isExistPlacardDataSid(dataSid);
    }  
    
    /**알림장 데이터 상세정보 데이터 반환*/
    public PlacardStatisVO getPlacardInfo(long dataSid) throws Exception{
        return teachingDAO.getPlacardInfo(dataSid);
    } 
    
    /**시도 key값을 기준으로 해당지역의 알림장table 반환*/
    public List<PlacardStatisVO> selectExtionListForPlacard(String extionKey) throws Exception{
        return teachingDAO.selectExtionListForPlacard(extionKey);
    } 
    
    /**알림장 데이터 입력*/
    public void insertPlacard(PlacardStatisVO placardStatisVO) throws Exception{
        teachingDAO.insertPlacard(placardStatisVO);
    } 
    
    /**알림장 데이터 수정*/
    public void updatePlacard(PlacardStatisVO placardStatisVO) throws Exception{
        teachingDAO.updatePlacard(placardStatisVO);
    } 
    
    /** 알림장 데이터 삭제*/
    public void deleteAllPlacard() throws Exception{
        teachingDAO.deleteAllPlacard();
    }   
    
    
    
}
