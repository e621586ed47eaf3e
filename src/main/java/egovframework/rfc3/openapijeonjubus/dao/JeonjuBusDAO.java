/*
 * Runs named read queries for this bus open-API module through the list method inherited from
 * RfcAPIAbstractDAO. Each public method passes its value-object argument unchanged as the query
 * parameter, together with a statement ID made of "JeonjuBusDAO." and the method's own name. It
 * then casts the raw returned list to a list of that same value-object type. The class holds no
 * state besides a logger and no method calls another, so the methods can be called in any order.
 * Any exception from the query layer reaches the caller through the broad throws Exception clause.
 */
package egovframework.rfc3.openapijeonjubus.dao;

import egovframework.rfc3.common.dao.RfcAPIAbstractDAO;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
* @Class Name : JeonjuBusDAO
* @Description : 전주시버스 OPEN API
*/

@Repository("JeonjuBusDAO")
public class JeonjuBusDAO extends RfcAPIAbstractDAO {
	/**
	 * The logger is created per instance from getClass(), so a subclass logs under its own class
	 * name rather than under JeonjuBusDAO.
	 */
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * One class serves both as the filter object handed to the query and as the type of each
	 * returned element. The cast is unchecked, because generics are erased at runtime. If the
	 * statement yields rows of another type, no error occurs here; a ClassCastException appears
	 * only when a caller reads an element.
	 */
	public List<JeonjuBusNosunSearchVO> selectBusNosunSearchAll(JeonjuBusNosunSearchVO routeVO) throws Exception {
		// The ID string is the only link between this method and its query. Renaming the Java
		// method leaves the query unchanged, while editing the string alone switches to a
		// different statement.
		return (List<JeonjuBusNosunSearchVO>) list("JeonjuBusDAO.selectBusNosunSearchAll",routeVO);
	}

	/**
	 * The parameter and result types are the same as in selectBusNosunSearchAll, and only the
	 * statement suffix differs, so which rows come back depends entirely on the statement behind
	 * each ID.
	 */
	public List<JeonjuBusNosunSearchVO> selectBusNosunSearch(JeonjuBusNosunSearchVO routeVO) throws Exception {
		return (List<JeonjuBusNosunSearchVO>) list("JeonjuBusDAO.selectBusNosunSearch",routeVO);
	}

	public List<JeonjuBusNosunRouteVO> selectBusNosunRoute(JeonjuBusNosunRouteVO routeVO) throws Exception {
		return (List<JeonjuBusNosunRouteVO>) list("JeonjuBusDAO.selectBusNosunRoute",routeVO);
	}

	public List<JeonjuBusStopInfoVO> selectBusStopInfo(JeonjuBusStopInfoVO routeVO) throws Exception {
		return (List<JeonjuBusStopInfoVO>) list("JeonjuBusDAO.selectBusStopInfo",routeVO);
	}

	public List<JeonjuBusStopSearchVO> selectBusStopSearch(JeonjuBusStopSearchVO routeVO) throws Exception {
		return (List<JeonjuBusStopSearchVO>) list("JeonjuBusDAO.selectBusStopSearch",routeVO);
	}

	/**
	 * The argument's fields are the query's only input, so a caller that leaves a field unset
	 * passes that null or default value straight through.
	 */
	public List<JeonjuBusLowListVO> selectBusLowList(JeonjuBusLowListVO routeVO) throws Exception {
		return (List<JeonjuBusLowListVO>) list("JeonjuBusDAO.selectBusLowList",routeVO);
	}

	public List<JeonjuRoadStatusVO> selectRoadStatus(JeonjuRoadStatusVO routeVO) throws Exception {
		return (List<JeonjuRoadStatusVO>) list("JeonjuBusDAO.selectRoadStatus",routeVO);
	}

	/**
	 * selectRoadStatusDetail1 and selectRoadStatusDetail2 use JeonjuRoadStatusDetailVO for both
	 * input and output and differ only in the statement suffix, so their results cannot be told
	 * apart by type.
	 */
	public List<JeonjuRoadStatusDetailVO> selectRoadStatusDetail1(JeonjuRoadStatusDetailVO routeVO) throws Exception {
		return (List<JeonjuRoadStatusDetailVO>) list("JeonjuBusDAO.selectRoadStatusDetail1",routeVO);
	}

	public List<JeonjuRoadStatusDetailVO> selectRoadStatusDetail2(JeonjuRoadStatusDetailVO routeVO) throws Exception {
		return (List<JeonjuRoadStatusDetailVO>) list("JeonjuBusDAO.selectRoadStatusDetail2",routeVO);
	}

	public List<JeonjuCctvListVO> selectCctvList(JeonjuCctvListVO routeVO) throws Exception {
		return (List<JeonjuCctvListVO>) list("JeonjuBusDAO.selectCctvList",routeVO);
	}

	public List<JeonjuNosunInfoVO> selectNosunInfo(JeonjuNosunInfoVO routeVO) throws Exception {
		return (List<JeonjuNosunInfoVO>) list("JeonjuBusDAO.selectNosunInfo",routeVO);
	}

	public List<JeonjuNosunTimeVO> selectNosunTime(JeonjuNosunTimeVO routeVO) throws Exception {
		return (List<JeonjuNosunTimeVO>) list("JeonjuBusDAO.selectNosunTime",routeVO);
	}

	/**
	 * Route search and the two route detail searches each take their own value-object type. A
	 * caller therefore fills a separate object for each call rather than reusing one.
	 */
	public List<JeonjuRouteSearchVO> selectRouteSearch(JeonjuRouteSearchVO routeVO) throws Exception {
		return (List<JeonjuRouteSearchVO>) list("JeonjuBusDAO.selectRouteSearch",routeVO);
	}

	public List<JeonjuRouteNonstopDetailSearchVO> selectRouteNonstopDetailSearch(JeonjuRouteNonstopDetailSearchVO routeVO) throws Exception {
		return (List<JeonjuRouteNonstopDetailSearchVO>) list("JeonjuBusDAO.selectRouteNonstopDetailSearch",routeVO);
	}

	public List<JeonjuRouteTransferDetailSearchVO> selectRouteTransferDetailSearch(JeonjuRouteTransferDetailSearchVO routeVO) throws Exception {
		return (List<JeonjuRouteTransferDetailSearchVO>) list("JeonjuBusDAO.selectRouteTransferDetailSearch",routeVO);
	}

	/**
	 * Like every method here, this returns whatever list the inherited list method produces, with
	 * no filtering, sorting or copying on top.
	 */
	public List<JeonjuNosunByWayStopVO> selectNosunByWayStop(JeonjuNosunByWayStopVO routeVO) throws Exception {
		return (List<JeonjuNosunByWayStopVO>) list("JeonjuBusDAO.selectNosunByWayStop",routeVO);
	}

	public List<JeonjuBusStopNosunInfoVO> selectBusStopNosunInfo(JeonjuBusStopNosunInfoVO routeVO) throws Exception {
		return (List<JeonjuBusStopNosunInfoVO>) list("JeonjuBusDAO.selectBusStopNosunInfo",routeVO);
	}

	public List<JeonjuBusStopNosunDrawingVO> selectBusStopNosunDrawing(JeonjuBusStopNosunDrawingVO routeVO) throws Exception {
		return (List<JeonjuBusStopNosunDrawingVO>) list("JeonjuBusDAO.selectBusStopNosunDrawing",routeVO);
	}

	public List<JeonjuBusNosunDrawingVO> selectBusNosunDrawing(JeonjuBusNosunDrawingVO routeVO) throws Exception {
		return (List<JeonjuBusNosunDrawingVO>) list("JeonjuBusDAO.selectBusNosunDrawing",routeVO);
	}

	public List<JeonjuBusStopApproachVO> selectBusStopApproach(JeonjuBusStopApproachVO routeVO) throws Exception {
		return (List<JeonjuBusStopApproachVO>) list("JeonjuBusDAO.selectBusStopApproach",routeVO);
	}

	/**
	 * Reuses JeonjuBusStopInfoVO, the same type as selectBusStopInfo, but runs its own statement.
	 * A field added to or removed from that class affects both queries.
	 */
	public List<JeonjuBusStopInfoVO> selectBusStopRealLocation(JeonjuBusStopInfoVO routeVO) throws Exception {
		return (List<JeonjuBusStopInfoVO>) list("JeonjuBusDAO.selectBusStopRealLocation",routeVO);
	}

	public List<JeonjuBusTransferStopInfoVO> selectBusTransferStopInfo(JeonjuBusTransferStopInfoVO routeVO) throws Exception {
		return (List<JeonjuBusTransferStopInfoVO>) list("JeonjuBusDAO.selectBusTransferStopInfo",routeVO);
	}

	/**
	 * The base-info methods below follow the same pattern, using value objects from the vo.base
	 * package.
	 */
	public List<JeonjuBaseInfoBusStopVO> selectBaseInfoBusStop(JeonjuBaseInfoBusStopVO routeVO) throws Exception {
		return (List<JeonjuBaseInfoBusStopVO>) list("JeonjuBusDAO.selectBaseInfoBusStop",routeVO);
	}

	public List<JeonjuBaseInfoNosunBusStopVO> selectBaseInfoNosunBusStop(JeonjuBaseInfoNosunBusStopVO routeVO) throws Exception {
		return (List<JeonjuBaseInfoNosunBusStopVO>) list("JeonjuBusDAO.selectBaseInfoNosunBusStop",routeVO);
	}

	public List<JeonjuBaseInfoBusNodeVO> selectBaseInfoBusNode(JeonjuBaseInfoBusNodeVO routeVO) throws Exception {
		return (List<JeonjuBaseInfoBusNodeVO>) list("JeonjuBusDAO.selectBaseInfoBusNode",routeVO);
	}

	public List<JeonjuBaseInfoBusRouteVO> selectBaseInfoBusRoute(JeonjuBaseInfoBusRouteVO routeVO) throws Exception {
		return (List<JeonjuBaseInfoBusRouteVO>) list("JeonjuBusDAO.selectBaseInfoBusRoute",routeVO);
	}

	/**
	 * A new query needs a method in this same pattern, and its ID suffix must match the
	 * statement's name exactly, since nothing checks it at compile time.
	 */
	public List<JeonjuBaseInfoBusOperationVO> selectBaseInfoBusOperation(JeonjuBaseInfoBusOperationVO routeVO) throws Exception {
		return (List<JeonjuBaseInfoBusOperationVO>) list("JeonjuBusDAO.selectBaseInfoBusOperation",routeVO);
	}


}
