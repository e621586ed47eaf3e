/*
 * Exposes the Jeonju bus queries as a Spring service bean by forwarding each call to the injected
 * JeonjuBusDAO. Every method passes its argument unchanged to the DAO method of the same name and
 * returns that list as-is. None of them adds checks, caching or transformation, and any Exception
 * from the DAO propagates to the caller. In every method the argument and the list elements share
 * one VO type, so one class serves both as query criteria and as result row. The only state is the
 * injected DAO reference, which the container sets before any call.
 */
package egovframework.rfc3.openapijeonjubus.service.impl;

import egovframework.rfc3.openapijeonjubus.dao.JeonjuBusDAO;
import egovframework.rfc3.openapijeonjubus.service.JeonjuBusService;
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
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * The bean is registered under the name JeonjuBusService, so anything that looks it up or injects
 * it by name must use that exact string; renaming it breaks those references.
 */
@Service("JeonjuBusService")
public class JeonjuBusServiceImpl extends EgovAbstractServiceImpl implements JeonjuBusService {
	
	/**
	 * Injected by the bean name JeonjuBusDAO rather than by type, so a DAO bean must exist under
	 * that name when the context starts. Every method dereferences this field and nothing here
	 * assigns it, so a call made before injection fails with a NullPointerException.
	 */
	@Resource(name="JeonjuBusDAO")
	private JeonjuBusDAO jeonjuBusDAO;
	
	/**
	 * Route search comes in two forms, this one and selectBusNosunSearch below, and both take and
	 * return JeonjuBusNosunSearchVO. They differ only in which DAO method they reach, so any
	 * difference in their results comes from the DAO.
	 */
	public List<JeonjuBusNosunSearchVO> selectBusNosunSearchAll(JeonjuBusNosunSearchVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBusNosunSearchAll(routeVO);
	}
	
	public List<JeonjuBusNosunSearchVO> selectBusNosunSearch(JeonjuBusNosunSearchVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBusNosunSearch(routeVO);
	}
	
	public List<JeonjuBusNosunRouteVO> selectBusNosunRoute(JeonjuBusNosunRouteVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBusNosunRoute(routeVO);
	}
	
	public List<JeonjuBusStopInfoVO> selectBusStopInfo(JeonjuBusStopInfoVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBusStopInfo(routeVO);
	}
	
	public List<JeonjuBusStopSearchVO> selectBusStopSearch(JeonjuBusStopSearchVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBusStopSearch(routeVO);
	}
	
	public List<JeonjuBusLowListVO> selectBusLowList(JeonjuBusLowListVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBusLowList(routeVO);
	}

	public List<JeonjuRoadStatusVO> selectRoadStatus(JeonjuRoadStatusVO routeVO) throws Exception {
		return jeonjuBusDAO.selectRoadStatus(routeVO);
	}
	
	/**
	 * Detail1 and Detail2 share JeonjuRoadStatusDetailVO for both criteria and rows and differ
	 * only in the DAO method called, so a change to that VO affects both queries.
	 */
	public List<JeonjuRoadStatusDetailVO> selectRoadStatusDetail1(JeonjuRoadStatusDetailVO routeVO) throws Exception {
		return jeonjuBusDAO.selectRoadStatusDetail1(routeVO);
	}
	
	public List<JeonjuRoadStatusDetailVO> selectRoadStatusDetail2(JeonjuRoadStatusDetailVO routeVO) throws Exception {
		return jeonjuBusDAO.selectRoadStatusDetail2(routeVO);
	}
	
	public List<JeonjuCctvListVO> selectCctvList(JeonjuCctvListVO routeVO) throws Exception {
		return jeonjuBusDAO.selectCctvList(routeVO);
	}
	
	public List<JeonjuNosunInfoVO> selectNosunInfo(JeonjuNosunInfoVO routeVO) throws Exception {
		return jeonjuBusDAO.selectNosunInfo(routeVO);
	}
	
	public List<JeonjuNosunTimeVO> selectNosunTime(JeonjuNosunTimeVO routeVO) throws Exception {
		return jeonjuBusDAO.selectNosunTime(routeVO);
	}
	
	public List<JeonjuRouteSearchVO> selectRouteSearch(JeonjuRouteSearchVO routeVO) throws Exception {
		return jeonjuBusDAO.selectRouteSearch(routeVO);
	}
	
	public List<JeonjuRouteNonstopDetailSearchVO> selectRouteNonstopDetailSearch(JeonjuRouteNonstopDetailSearchVO routeVO) throws Exception {
		return jeonjuBusDAO.selectRouteNonstopDetailSearch(routeVO);
	}
	
	public List<JeonjuRouteTransferDetailSearchVO> selectRouteTransferDetailSearch(JeonjuRouteTransferDetailSearchVO routeVO) throws Exception {
		return jeonjuBusDAO.selectRouteTransferDetailSearch(routeVO);
	}
	
	public List<JeonjuNosunByWayStopVO> selectNosunByWayStop(JeonjuNosunByWayStopVO routeVO) throws Exception {
		return jeonjuBusDAO.selectNosunByWayStop(routeVO);
	}
	
	public List<JeonjuBusStopNosunInfoVO> selectBusStopNosunInfo(JeonjuBusStopNosunInfoVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBusStopNosunInfo(routeVO);
	}
	
	public List<JeonjuBusStopNosunDrawingVO> selectBusStopNosunDrawing(JeonjuBusStopNosunDrawingVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBusStopNosunDrawing(routeVO);
	}
	
	public List<JeonjuBusNosunDrawingVO> selectBusNosunDrawing(JeonjuBusNosunDrawingVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBusNosunDrawing(routeVO);
	}
	
	public List<JeonjuBusStopApproachVO> selectBusStopApproach(JeonjuBusStopApproachVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBusStopApproach(routeVO);
	}
	
	/**
	 * Reuses JeonjuBusStopInfoVO, the same type as selectBusStopInfo, so that class's defaults
	 * (orderBy "brtId", range "DESC") also apply to criteria built for this call unless a caller
	 * overwrites them.
	 */
	public List<JeonjuBusStopInfoVO> selectBusStopRealLocation(JeonjuBusStopInfoVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBusStopRealLocation(routeVO);
	}
	
	public List<JeonjuBusTransferStopInfoVO> selectBusTransferStopInfo(JeonjuBusTransferStopInfoVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBusTransferStopInfo(routeVO);
	}
	
	/**
	 * The five selectBaseInfo methods from here on use the VO types from the vo.base package. Like
	 * the rest, they return the DAO's list without copying it, so any change a caller makes to the
	 * list changes the object the DAO handed back.
	 */
	public List<JeonjuBaseInfoBusStopVO> selectBaseInfoBusStop(JeonjuBaseInfoBusStopVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBaseInfoBusStop(routeVO);
	}
	
	public List<JeonjuBaseInfoNosunBusStopVO> selectBaseInfoNosunBusStop(JeonjuBaseInfoNosunBusStopVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBaseInfoNosunBusStop(routeVO);
	}
	
	public List<JeonjuBaseInfoBusNodeVO> selectBaseInfoBusNode(JeonjuBaseInfoBusNodeVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBaseInfoBusNode(routeVO);
	}
	
	public List<JeonjuBaseInfoBusRouteVO> selectBaseInfoBusRoute(JeonjuBaseInfoBusRouteVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBaseInfoBusRoute(routeVO);
	}
	
	public List<JeonjuBaseInfoBusOperationVO> selectBaseInfoBusOperation(JeonjuBaseInfoBusOperationVO routeVO) throws Exception {
		return jeonjuBusDAO.selectBaseInfoBusOperation(routeVO);
	}
	
}
