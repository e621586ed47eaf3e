/*
 * Declares the operations callers use to fetch these bus open-API record lists. Each takes a value
 * object carrying the query's filter values and returns a list whose elements are that same type.
 * Every signature matches a method of the same name on JeonjuBusDAO, so an implementation can hand
 * the argument to the DAO and return its list without conversion. The interface defines no shared
 * state or call order, and each method declares throws Exception, so callers must catch or rethrow
 * a checked exception.
 */
package egovframework.rfc3.openapijeonjubus.service;

import egovframework.rfc3.openapijeonjubus.vo.JeonjuBusLowListVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuBusNosunDrawingVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuBusNosunRouteVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuBusNosunSearchVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuBusStopApproachVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuBusStopInfoVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuBusStopNosunDrawingVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuBusStopNosunInfoVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuBusStopSearchVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuBusTransferStopInfoVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuCctvListVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuNosunByWayStopVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuNosunInfoVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuNosunTimeVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuRoadStatusDetailVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuRoadStatusVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuRouteNonstopDetailSearchVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuRouteSearchVO;
import egovframework.rfc3.openapijeonjubus.vo.JeonjuRouteTransferDetailSearchVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoBusNodeVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoBusOperationVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoBusRouteVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoBusStopVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoNosunBusStopVO;

import java.util.List;

/**
 * No default bodies are declared, so every implementing class must provide all of these
 * operations.
 */
public interface JeonjuBusService {
	
	/**
	 * This has the same signature as selectBusNosunSearch; the two differ only by name, so the
	 * implementation alone decides which query each one runs.
	 */
	public List<JeonjuBusNosunSearchVO> selectBusNosunSearchAll(JeonjuBusNosunSearchVO routeVO) throws Exception;	
	public List<JeonjuBusNosunSearchVO> selectBusNosunSearch(JeonjuBusNosunSearchVO routeVO) throws Exception;
	public List<JeonjuBusNosunRouteVO> selectBusNosunRoute(JeonjuBusNosunRouteVO routeVO) throws Exception;
	public List<JeonjuBusStopInfoVO> selectBusStopInfo(JeonjuBusStopInfoVO routeVO) throws Exception;
	public List<JeonjuBusStopSearchVO> selectBusStopSearch(JeonjuBusStopSearchVO routeVO) throws Exception;
	public List<JeonjuBusLowListVO> selectBusLowList(JeonjuBusLowListVO routeVO) throws Exception;
	public List<JeonjuRoadStatusVO> selectRoadStatus(JeonjuRoadStatusVO routeVO) throws Exception;
	/**
	 * selectRoadStatusDetail1 and selectRoadStatusDetail2 have identical parameter and return
	 * types, so a call to the wrong one still compiles.
	 */
	public List<JeonjuRoadStatusDetailVO> selectRoadStatusDetail1(JeonjuRoadStatusDetailVO routeVO) throws Exception;
	public List<JeonjuRoadStatusDetailVO> selectRoadStatusDetail2(JeonjuRoadStatusDetailVO routeVO) throws Exception;
	public List<JeonjuCctvListVO> selectCctvList(JeonjuCctvListVO routeVO) throws Exception;
	public List<JeonjuNosunInfoVO> selectNosunInfo(JeonjuNosunInfoVO routeVO) throws Exception;
	public List<JeonjuNosunTimeVO> selectNosunTime(JeonjuNosunTimeVO routeVO) throws Exception;
	public List<JeonjuRouteSearchVO> selectRouteSearch(JeonjuRouteSearchVO routeVO) throws Exception;
	/**
	 * The nonstop and transfer detail searches each take a distinct type, which keeps their filter
	 * fields from being mixed up at compile time.
	 */
	public List<JeonjuRouteNonstopDetailSearchVO> selectRouteNonstopDetailSearch(JeonjuRouteNonstopDetailSearchVO routeVO) throws Exception;
	public List<JeonjuRouteTransferDetailSearchVO> selectRouteTransferDetailSearch(JeonjuRouteTransferDetailSearchVO routeVO) throws Exception;
	public List<JeonjuNosunByWayStopVO> selectNosunByWayStop(JeonjuNosunByWayStopVO routeVO) throws Exception;
	public List<JeonjuBusStopNosunInfoVO> selectBusStopNosunInfo(JeonjuBusStopNosunInfoVO routeVO) throws Exception;
	public List<JeonjuBusStopNosunDrawingVO> selectBusStopNosunDrawing(JeonjuBusStopNosunDrawingVO routeVO) throws Exception;
	public List<JeonjuBusNosunDrawingVO> selectBusNosunDrawing(JeonjuBusNosunDrawingVO routeVO) throws Exception;	
	public List<JeonjuBusStopApproachVO> selectBusStopApproach(JeonjuBusStopApproachVO routeVO) throws Exception;
	/**
	 * This shares JeonjuBusStopInfoVO with selectBusStopInfo, so both operations accept and return
	 * the same fields.
	 */
	public List<JeonjuBusStopInfoVO> selectBusStopRealLocation(JeonjuBusStopInfoVO routeVO) throws Exception;
	public List<JeonjuBusTransferStopInfoVO> selectBusTransferStopInfo(JeonjuBusTransferStopInfoVO routeVO) throws Exception;
	/**
	 * The base-info operations use types from the vo.base package and mirror the base-info methods
	 * of JeonjuBusDAO one for one.
	 */
	public List<JeonjuBaseInfoBusStopVO> selectBaseInfoBusStop(JeonjuBaseInfoBusStopVO routeVO) throws Exception;
	public List<JeonjuBaseInfoNosunBusStopVO> selectBaseInfoNosunBusStop(JeonjuBaseInfoNosunBusStopVO routeVO) throws Exception;
	public List<JeonjuBaseInfoBusNodeVO> selectBaseInfoBusNode(JeonjuBaseInfoBusNodeVO routeVO) throws Exception;
	public List<JeonjuBaseInfoBusRouteVO> selectBaseInfoBusRoute(JeonjuBaseInfoBusRouteVO routeVO) throws Exception;
	/**
	 * Adding an operation here means adding it to each implementing class, and usually a matching
	 * DAO method with its own statement ID.
	 */
	public List<JeonjuBaseInfoBusOperationVO> selectBaseInfoBusOperation(JeonjuBaseInfoBusOperationVO routeVO) throws Exception;

	

}
