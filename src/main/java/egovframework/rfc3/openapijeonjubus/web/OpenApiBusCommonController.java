/*
 * Serves read-only HTTP endpoints that return bus position, stop, route, timetable, road-traffic
 * and CCTV rows, putting both a JSON object and an XML string into the model for the view to
 * render. Every handler takes the same path: it checks that RFConstants.PROGRAM enables openapi,
 * authenticates the caller through CommonProc, queries JeonjuBusService with the request-bound VO,
 * and wraps the rows as code "000", msg "OK" and routeList before serializing that wrapper under
 * the XML root RFC30. Several handlers first run a lookup query and copy fields from its first row
 * into a second VO before the main query. Once authentication succeeds, a usage report goes back
 * through the same CommonProc in a finally block, whether the query succeeds or throws. The view
 * name suffix comes from getRestMode, so one controller-wide setting picks JSON or XML views for
 * all handlers.
 */
package egovframework.rfc3.openapijeonjubus.web;

import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.login.vo.SessionVO;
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
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import iros.pubc.common.CommonProc;
import iros.pubc.usc.service.vo.UserCrtfcVO;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.xml.XMLSerializer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * 전주 OpenAPI 정보 처리를 위한 Controller
 *
 */
@Controller
@Service("OpenApiBusCommonController")
@SessionAttributes(types = SessionVO.class)
public class OpenApiBusCommonController {

    /**
     * Logger named after the runtime class, so a subclass would log under its own name rather than
     * this one.
     */
    protected Log log = LogFactory.getLog(this.getClass());

	@Resource(name = "JeonjuBusService")
	private JeonjuBusService jeonjuBusService;

	/**
	 * Resolved by bean name, so the bean definition must carry exactly the name OpenApiService.
	 */
	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;

	/**
	 * Resolved by bean name, so the id generator bean must be registered as
	 * RFCOpenApiQosIdGnrService.
	 */
	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;

	/**
	 * One value per controller instance, read only through getRestMode; it is not taken from the
	 * request, so a single setting governs the view suffix of every handler.
	 */
	private String restMode;

	/**
	 * @return the restMode
	 */
	public String getRestMode() {
		// Any non-null, non-empty value selects "json" and null or "" selects "xml"; for example,
		// setRestMode("json") leads handlers to return list_json, while never calling the setter
		// leads them to return list_xml. Because the result is appended to every view name, the
		// views list_json, list_xml, rfc_error_json and rfc_error_xml must all resolve.
		return (this.restMode != null && !this.restMode.equals("")) ? "json"
				: "xml";
	}

	/**
	 * @param restMode
	 *            the restMode to set
	 */
	public void setRestMode(String restMode) {
		// Stored as given; getRestMode only asks whether it is null or empty, so the exact text
		// has no further effect.
		this.restMode = restMode;
	}
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_all_common.*")
	public String busLocationAll_common(
			@ModelAttribute("jeonjuBusNosunSearchVO") JeonjuBusNosunSearchVO jeonjuBusNosunSearchVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate: PROGRAM must be non-empty and contain the substring "openapi"
			// anywhere, so "board,openapi,poll" passes and "board" fails. On failure the handler
			// neither authenticates the caller nor sends a usage report, and the error view
			// receives only this fixed message.
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// The error view takes the same suffix as the success view, so a JSON deployment
			// answers with rfc_error_json and an XML one with rfc_error_xml.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		// One CommonProc is created per request and used both to authenticate here and to send the
		// usage report in the finally block.
		CommonProc commonProc = new CommonProc();
		// Returns a credential object whose troblTyCode and troblCn carry the authentication
		// outcome; the same object is later changed on failure and handed back to the usage
		// report.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		// Only the code "00" counts as success; putting the constant first means a null code falls
		// into the failure branch instead of throwing.
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			// Everything from the query through XML serialization sits inside this try, so a
			// failure in any of those steps becomes the error view and is recorded with code 99.
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuBusNosunSearchVO> routeVOList = jeonjuBusService.selectBusNosunSearchAll(jeonjuBusNosunSearchVO);
				// Each VO becomes a JSON object through its getters; an empty result gives [] and
				// the response still carries code 000.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				// Fixed envelope for every successful query: code "000" and msg "OK" regardless of
				// the row count, so a client detects "no data" from the length of routeList, not
				// from code.
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				// Builds the wrapper that both output forms are derived from, so the JSON and XML
				// bodies always hold the same rows.
				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// Both jsonObject and xml are placed in the model on every success; the view
				// chosen through getRestMode decides which one is rendered.
				model.addAttribute("jsonObject", jsonObject);

				// A new serializer per request; RFC30 becomes the root element and each array item
				// is written as a list element, so three rows appear as three list elements inside
				// routeList.
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				// Serializes the finished wrapper, so any change to the envelope keys above
				// changes the XML element names too.
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				// Any exception becomes internal error code 99, with the exception's toString as
				// the detail; that detail reaches only the usage report, while the client sees the
				// fixed message below.
				String errCode = "99";
				String errCodeMsg = e.toString();

				// Replaces the success code "00" on the credential object, so the report sent in
				// the finally block records this call as failed.
				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);

				model.addAttribute("messageStr", "Internal service error");
				// The return happens inside the catch, but the finally block still runs before the
				// method exits, so the usage report sees code 99.
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Runs on both the success path and the exception path, but not after a failed
				// authentication, because that branch lies outside this try; if this call itself
				// throws, its exception replaces the pending return value.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			// The list view is returned only on success; a failure returns the error view above.
			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Authentication failure: the client receives troblCn from CommonProc unchanged, and
			// neither the query nor the usage report runs.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location1_common.*")
	public String busLocation1_common(
			@ModelAttribute("jeonjuBusNosunSearchVO") JeonjuBusNosunSearchVO jeonjuBusNosunSearchVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// Same license rule as the all-routes handler: PROGRAM must contain "openapi",
			// otherwise the request stops before any authentication.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Authenticates before any data access, so a caller without valid credentials never
		// reaches the route search.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuBusNosunSearchVO> routeVOList = jeonjuBusService.selectBusNosunSearch(jeonjuBusNosunSearchVO);
				// The envelope matches the all-routes handler, but the rows come from
				// selectBusNosunSearch, which filters by the request-bound JeonjuBusNosunSearchVO
				// instead of calling selectBusNosunSearchAll.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// The model receives the JSON form here and the XML form below; only one of the
				// two is rendered, depending on the view suffix.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				// Marks the call as failed so that the finally block reports code 99 with the
				// exception text.
				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Sends the usage report after either success or exception, using the code now set
				// on the credential object.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Passes the authentication failure text straight to the client; no usage report is
			// sent on this path.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}

	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_busstop_list_common.*")
	public String busLocationBusstopList_common(
			@ModelAttribute("jeonjuBusNosunRouteVO") JeonjuBusNosunRouteVO jeonjuBusNosunRouteVO,
			@ModelAttribute("jeonjuNosunInfoVO") JeonjuNosunInfoVO jeonjuNosunInfoVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// Without the openapi license marker in PROGRAM, this handler returns the error view
			// before it reads any stop or route data.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Credentials are checked first, because the two queries below must not run for an
		// unauthenticated caller.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				
				jeonjuNosunInfoVO.setStdId(jeonjuBusNosunRouteVO.getBrtStdid());
				// Lookup step: stdId was copied from the request's brtStdid just before this call,
				// so the query resolves the route record for that identifier before any position
				// query runs.
				List<JeonjuNosunInfoVO> routeVOListdata = jeonjuBusService.selectNosunInfo(jeonjuNosunInfoVO);
				
				// Starts as an empty list, so a lookup that finds nothing still produces code 000
				// with an empty routeList rather than an error.
				List<JeonjuBusNosunRouteVO> routeVOList = new ArrayList<JeonjuBusNosunRouteVO>();
				// Null and empty lookups are treated alike; only the first row is used, so when
				// several rows match, the order returned by the service decides which brtId and
				// brtClass are taken.
				if(routeVOListdata != null && routeVOListdata.size() > 0) {
					JeonjuNosunInfoVO rdata = routeVOListdata.get(0);
					// brtId and brtClass from the lookup row overwrite any values the request
					// bound onto the route VO, so values the caller supplies for these two fields
					// have no effect once a row is found.
					jeonjuBusNosunRouteVO.setBrtId(rdata.getBrtId());
					jeonjuBusNosunRouteVO.setBrtClass(rdata.getBrtClass());
					// Forced to "1" on every call, overriding any sKey bound from the request.
					jeonjuBusNosunRouteVO.setSKey("1"); // 정류장 ID로 버스 위치 정보검색 1, 키인값이 노선번호 일때
					
					// The position query sees brtStdid from the request plus the brtId, brtClass
					// and sKey set above; for a brtStdid that resolves to route row R, it returns
					// the bus positions for R's brtId and brtClass.
					routeVOList = jeonjuBusService.selectBusNosunRoute(jeonjuBusNosunRouteVO);
				}
				
				// Serializes either the position rows or the empty list created above, so both
				// outcomes share one envelope.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				model.addAttribute("messageStr", "Internal service error");
				// A failure in either the lookup or the position query ends here with code 99 for
				// the usage report.
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Reports usage once per request, even though two service queries may have run.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Credential failure ends the request with CommonProc's message before either query.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_low_bus_position_common.*")
	public String busLocationLowBuspositionList_common(
			@ModelAttribute("jeonjuBusNosunRouteVO") JeonjuBusNosunRouteVO jeonjuBusNosunRouteVO,
			@ModelAttribute("jeonjuNosunInfoVO") JeonjuNosunInfoVO jeonjuNosunInfoVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License check as in the other handlers; without the openapi marker the low-floor
			// position lookup is never reached.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Authentication must succeed before the two-step lookup runs.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				
				jeonjuNosunInfoVO.setStdId(jeonjuBusNosunRouteVO.getBrtStdid());
				// Resolves the route row for the request's brtStdid, which was copied into stdId
				// just before this call; the steps after it mirror the stop-list handler exactly.
				List<JeonjuNosunInfoVO> routeVOListdata = jeonjuBusService.selectNosunInfo(jeonjuNosunInfoVO);
				
				// Empty by default, so an unknown brtStdid yields an empty routeList with code
				// 000.
				List<JeonjuBusNosunRouteVO> routeVOList = new ArrayList<JeonjuBusNosunRouteVO>();
				if(routeVOListdata != null && routeVOListdata.size() > 0) {
					// Only the first lookup row is read; any further rows are ignored.
					JeonjuNosunInfoVO rdata = routeVOListdata.get(0);
					// Overwrites the request's brtId and brtClass with the looked-up values before
					// the position query.
					jeonjuBusNosunRouteVO.setBrtId(rdata.getBrtId());
					jeonjuBusNosunRouteVO.setBrtClass(rdata.getBrtClass());
					// Set unconditionally, so this handler always runs the position query in the
					// same search mode as the stop-list handler.
					jeonjuBusNosunRouteVO.setSKey("1"); // 정류장 ID로 버스 위치 정보검색 1, 키인값이 노선번호 일때
					
					// Same service call with the same inputs as the stop-list handler, so both
					// URLs return the same rows for the same request.
					routeVOList = jeonjuBusService.selectBusNosunRoute(jeonjuBusNosunRouteVO);
				}
				
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				model.addAttribute("messageStr", "Internal service error");
				// Any exception from the lookup, the position query or serialization leads to this
				// error view.
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// The usage report runs here on success and on exception alike.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Authentication failure text is passed through unchanged.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}


	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_bus_position_common.*")
	public String busLocationBuspositionList_common(
			@ModelAttribute("jeonjuBusNosunRouteVO") JeonjuBusNosunRouteVO jeonjuBusNosunRouteVO,
			@ModelAttribute("jeonjuNosunInfoVO") JeonjuNosunInfoVO jeonjuNosunInfoVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// Stops with the license error when PROGRAM lacks "openapi"; nothing is queried or
			// reported.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// The outcome code read next decides whether the two queries run at all.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				
				jeonjuNosunInfoVO.setStdId(jeonjuBusNosunRouteVO.getBrtStdid());
				// First query: finds the route row for the brtStdid the request supplied, after
				// that value was copied into stdId.
				List<JeonjuNosunInfoVO> routeVOListdata = jeonjuBusService.selectNosunInfo(jeonjuNosunInfoVO);
				
				// Stays empty when the lookup fails to match, giving an empty but successful
				// response.
				List<JeonjuBusNosunRouteVO> routeVOList = new ArrayList<JeonjuBusNosunRouteVO>();
				if(routeVOListdata != null && routeVOListdata.size() > 0) {
					// Picks the first matching route row; its brtId and brtClass feed the position
					// query.
					JeonjuNosunInfoVO rdata = routeVOListdata.get(0);
					// These two setters replace request-bound values, so the position query
					// depends on the lookup result, not on the caller's brtId or brtClass.
					jeonjuBusNosunRouteVO.setBrtId(rdata.getBrtId());
					jeonjuBusNosunRouteVO.setBrtClass(rdata.getBrtClass());
					// Fixed search mode, identical to the other two position handlers.
					jeonjuBusNosunRouteVO.setSKey("1"); // 정류장 ID로 버스 위치 정보검색 1, 키인값이 노선번호 일때
					
					// Same call and inputs as the other two position handlers, so this URL returns
					// identical data for identical input.
					routeVOList = jeonjuBusService.selectBusNosunRoute(jeonjuBusNosunRouteVO);
				}
				
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				model.addAttribute("messageStr", "Internal service error");
				// The client sees only the fixed message; the exception text goes into the usage
				// report.
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Records the outcome of this request, with code 99 if the catch ran.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// No data and no usage report on authentication failure.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	 
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_busstop_infomation_common.*")
	public String busLocationBusstopInfomation_common(
			@ModelAttribute("jeonjuBusStopInfoVO") JeonjuBusStopInfoVO jeonjuBusStopInfoVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// Without the openapi license marker, no stop information is read.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Authentication comes first, and its result decides the branch taken below.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuBusStopInfoVO> routeVOList = jeonjuBusService.selectBusStopInfo(jeonjuBusStopInfoVO);
				// Rows from selectBusStopInfo, filtered by whatever request parameters bound onto
				// JeonjuBusStopInfoVO; an empty match still gives code 000.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// JSON form stored for the list_json view.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				// XML form stored for the list_xml view; both are always present after success.
				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Internal failures share one fixed message, whatever the cause.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// The usage report runs after success or exception.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// The failure message comes from CommonProc.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_low_busstop_infomation_common.*")
	public String busLocationLowBusstopInfomation_common(
			@ModelAttribute("jeonjuBusStopInfoVO") JeonjuBusStopInfoVO jeonjuBusStopInfoVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// Same license gate as the other handlers.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Credentials are checked before the stop query.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuBusStopInfoVO> routeVOList = jeonjuBusService.selectBusStopInfo(jeonjuBusStopInfoVO);
				// Calls the same selectBusStopInfo query with the same VO type as the general
				// stop-information handler, so for the same parameters both URLs return the same
				// rows.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// The JSON and XML bodies are built from one wrapper and always agree.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Any thrown exception maps to code 99 for the usage report.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Reports usage on both outcomes of the try.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Authentication failure skips both the query and the usage report.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location2_stopnm_common.*")
	public String busLocation2_stopnm_common(
			@ModelAttribute("jeonjuBusStopSearchVO") JeonjuBusStopSearchVO jeonjuBusStopSearchVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// The license gate runs before the searchNm parameter is even read.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Authenticated callers only; the name decoding below runs after this check.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			// Decoding sits inside the try, so a malformed searchNm is reported as error 99
			// instead of escaping the handler.
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				String snm = "";
				// A missing searchNm and an empty one both become "", and the setter below then
				// replaces any searchNm already bound onto the VO, so the query always sees this
				// processed value.
				if (request.getParameter("searchNm") == null || request.getParameter("searchNm").equals("")) {
					snm = "";
				} else {
					// URLDecoder turns %XX sequences into UTF-8 characters and '+' into a space; a
					// malformed escape such as "%G1" throws IllegalArgumentException, which the
					// catch turns into error 99.
					snm = URLDecoder.decode(request.getParameter("searchNm"), "UTF-8");
				}
				
				// Treats each char as one ISO-8859-1 byte and decodes those bytes again as UTF-8.
				// For example, if the container read the bytes EA B0 80 as Latin-1, the string
				// holds U+00EA U+00B0 U+0080; this step turns them back into those bytes and
				// yields the single character 가. Plain ASCII such as "bus" passes through
				// unchanged, while chars above U+00FF become '?'.
				String ssSearchVal = new String(snm.getBytes("8859_1"), "UTF-8");
				// The re-decoded name is the only searchNm the stop search sees.
				jeonjuBusStopSearchVO.setSearchNm(ssSearchVal);

				
				// Stop search by name; an empty searchNm reaches the service as "" rather than
				// null.
				List<JeonjuBusStopSearchVO> routeVOList = jeonjuBusService.selectBusStopSearch(jeonjuBusStopSearchVO);
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// Same envelope as the other handlers, with the matched stops under routeList.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				model.addAttribute("messageStr", "Internal service error");
				// Decoding failures and query failures both end here.
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Usage report after success or failure.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Returns CommonProc's message when credentials are rejected.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location2_stopno_common.*")
	public String busLocation2_stopno_common(
			@ModelAttribute("jeonjuBusStopSearchVO") JeonjuBusStopSearchVO jeonjuBusStopSearchVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate, as in every handler here.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Must succeed before searchNm is decoded or queried.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				String snm = "";
				// This handler also reads the parameter named searchNm, and the empty and missing
				// cases both turn into "".
				if (request.getParameter("searchNm") == null || request.getParameter("searchNm").equals("")) {
					snm = "";
				} else {
					// Percent-decoding as UTF-8; an illegal escape throws and leads to error 99.
					snm = URLDecoder.decode(request.getParameter("searchNm"), "UTF-8");
				}
				// The same Latin-1 to UTF-8 re-decoding as in the stop-name handler, so the rule
				// about chars above U+00FF holds here too.
				String ssSvalue = new String(snm.getBytes("8859_1"), "UTF-8");
				// Overrides any searchNm bound by Spring with the processed value.
				jeonjuBusStopSearchVO.setSearchNm(ssSvalue);
				// Same selectBusStopSearch call as the stop-name handler; the two URLs differ only
				// in path, so the same searchNm gives the same rows.
				List<JeonjuBusStopSearchVO> routeVOList = jeonjuBusService.selectBusStopSearch(jeonjuBusStopSearchVO);
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				model.addAttribute("messageStr", "Internal service error");
				// Error view for any exception in decoding, querying or serialization.
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Records usage, with code 99 if the catch ran.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Authentication failure is passed through.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/low_location1_list_common.*")
	public String lowBusLocation1List_common(
			@ModelAttribute("jeonjuBusLowListVO") JeonjuBusLowListVO jeonjuBusLowListVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate, checked before any low-floor bus data is read.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Authenticates the caller; only code "00" continues.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuBusLowListVO> routeVOList = jeonjuBusService.selectBusLowList(jeonjuBusLowListVO);
				// Rows from selectBusLowList for the request-bound JeonjuBusLowListVO; an empty
				// match still reports code 000.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// Stored for the JSON view; the XML copy follows.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Fixed message for the client; the detail goes to the usage report.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Sends the usage report on success or exception.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// The caller sees why authentication failed.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/traffic_list_common.*")
	public String trafficList_common(
			@ModelAttribute("jeonjuRoadStatusVO") JeonjuRoadStatusVO jeonjuRoadStatusVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// Without the openapi marker, no road status is returned.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Credential check before the road status query.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuRoadStatusVO> routeVOList = jeonjuBusService.selectRoadStatus(jeonjuRoadStatusVO);
				// Road status rows from selectRoadStatus, filtered by the request-bound
				// JeonjuRoadStatusVO.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// JSON copy of the wrapper; the XML copy is built from the same object.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// All exceptions share this message and code 99.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Usage reported after either outcome.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Authentication failure message from CommonProc.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/traffic_detail_common.*")
	public String trafficDetail_common(
			@ModelAttribute("jeonjuRoadStatusDetailVO") JeonjuRoadStatusDetailVO jeonjuRoadStatusDetailVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate before the road-detail parameters are decoded.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Authentication must pass before loadResult is decoded and the two queries run.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				String loadResult = "";
		        
		        // A missing or empty loadResult becomes "", and that value then replaces anything
		        // Spring bound into the VO's loadResult.
		        if(request.getParameter("loadResult") == null || request.getParameter("loadResult").equals("")) {
		        	loadResult = "";
		        } else {
		        	// Percent-decoded as UTF-8; a malformed escape throws and becomes error 99.
		        	loadResult = URLDecoder.decode(request.getParameter("loadResult"), "UTF-8");
		        }
		        // Re-reads the chars as Latin-1 bytes and decodes them as UTF-8, the same step
		        // used for stop names, so an ASCII road name passes unchanged and chars above
		        // U+00FF become '?'.
		        String loadname = new String(loadResult.getBytes("8859_1"), "UTF-8");
		        jeonjuRoadStatusDetailVO.setLoadResult(loadname);
		        
				// Lookup step: finds road rows matching the processed loadResult; only the first
				// row's mstId1 and mstId2 are used below.
				List<JeonjuRoadStatusDetailVO> routeVOListdata = jeonjuBusService.selectRoadStatusDetail1(jeonjuRoadStatusDetailVO);
				
				// Empty by default, so an unknown road name gives code 000 with an empty routeList
				// and skips the second query.
				List<JeonjuRoadStatusDetailVO> routeVOList = new ArrayList<JeonjuRoadStatusDetailVO>();
				// Null and empty results are both treated as no match.
				if(routeVOListdata != null && routeVOListdata.size() > 0) {
					// When several roads match, the service's row order decides which one is
					// detailed.
					JeonjuRoadStatusDetailVO rdata = routeVOListdata.get(0);
					
					// Copies mstId1 and mstId2 into ifscMstId1 and ifscMstId2, overwriting any
					// request-bound values, so the detail query is keyed by the lookup result.
					jeonjuRoadStatusDetailVO.setIfscMstId1(rdata.getMstId1());
					jeonjuRoadStatusDetailVO.setIfscMstId2(rdata.getMstId2());
					
					// The second query runs on the same VO, which now holds both the decoded
					// loadResult and the two ids set just above.
					routeVOList = jeonjuBusService.selectRoadStatusDetail2(jeonjuRoadStatusDetailVO);
				}
				
				// Serializes either the detail rows or the empty list.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// A failure in either query or in decoding ends here.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// One usage report per request, covering both queries.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// No decoding or query happens after a rejected authentication.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/cctv_list_common.*")
	public String cctvList_common(
			@ModelAttribute("jeonjuCctvListVO") JeonjuCctvListVO jeonjuCctvListVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// The CCTV list is reachable only when PROGRAM contains "openapi".
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Authenticates before listing any CCTV rows.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuCctvListVO> routeVOList = jeonjuBusService.selectCctvList(jeonjuCctvListVO);
				// Rows from selectCctvList for the request-bound JeonjuCctvListVO.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// JSON copy of the wrapper for list_json.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Error view and code 99 for any exception.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Usage report after either outcome.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Authentication failure passed through.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/fromto_bus_search_common.*")
	public String fromToWaySearch_common(
			@ModelAttribute("jeonjuRouteSearchVO") JeonjuRouteSearchVO jeonjuRouteSearchVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate before the route search parameter is read.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Only authenticated callers reach the route search.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				String sSearchNm = "";
		        // Reads the parameter sSearchNm; missing or empty becomes "", which then replaces
		        // the VO's bound value.
		        if(request.getParameter("sSearchNm") == null || request.getParameter("sSearchNm").equals("")) {
		        	sSearchNm = "";
		        } else {
		        	// Percent-decoded as UTF-8; an illegal escape leads to error 99.
		        	sSearchNm = URLDecoder.decode(request.getParameter("sSearchNm"), "UTF-8");
		        }
		        // Latin-1 bytes re-decoded as UTF-8, as in the stop-name search; non-ASCII input
		        // depends on the container having read UTF-8 bytes as Latin-1.
		        String ssSearchVal = new String(sSearchNm.getBytes("8859_1"), "UTF-8");
		        // The route search only ever sees this processed name.
		        jeonjuRouteSearchVO.setSSearchNm(ssSearchVal);
		     
				// Route search rows from selectRouteSearch; an empty match still reports code 000.
				List<JeonjuRouteSearchVO> routeVOList = jeonjuBusService.selectRouteSearch(jeonjuRouteSearchVO);
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// Same envelope and model keys as the other handlers.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Decoding and query failures share this message.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Usage reported on success or exception.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Authentication failure skips decoding and the search.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/fromto_bus_search_nonstop_detail_common.*")
	public String fromtoBusSearchNonstopDetail_common(
			@ModelAttribute("jeonjuRouteNonstopDetailSearchVO") JeonjuRouteNonstopDetailSearchVO jeonjuRouteNonstopDetailSearchVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate before the nonstop route detail query.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Credentials checked before the detail query.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuRouteNonstopDetailSearchVO> routeVOList = jeonjuBusService.selectRouteNonstopDetailSearch(jeonjuRouteNonstopDetailSearchVO);
				// Nonstop route details from selectRouteNonstopDetailSearch, using whatever the
				// request bound onto JeonjuRouteNonstopDetailSearchVO; no parameter decoding is
				// done here.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// Model gets the JSON copy; the XML copy follows.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Code 99 and the fixed message for any exception.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Sends the usage report after either outcome.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Rejected credentials return CommonProc's message.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/fromto_bus_search_transfer_detail_common.*")
	public String fromtoBusSearchTransferDetail_common(
			@ModelAttribute("jeonjuRouteTransferDetailSearchVO") JeonjuRouteTransferDetailSearchVO jeonjuRouteTransferDetailSearchVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate before the transfer detail query.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Credential check first.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuRouteTransferDetailSearchVO> routeVOList = jeonjuBusService.selectRouteTransferDetailSearch(jeonjuRouteTransferDetailSearchVO);
				// Transfer route details from selectRouteTransferDetailSearch; as in the nonstop
				// handler, the VO is used exactly as bound.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// Same envelope as the nonstop detail handler, so clients can parse both alike.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Any exception gives the internal error view.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Usage report after success or failure.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Authentication failure passed through.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	
	

	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_busstop_info_common.*")
	public String busLocationBusstopInfo_common(
			@ModelAttribute("jeonjuNosunInfoVO") JeonjuNosunInfoVO jeonjuNosunInfoVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate before the route information query.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Authenticates before returning route rows.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuNosunInfoVO> routeVOList = jeonjuBusService.selectNosunInfo(jeonjuNosunInfoVO);
				// Calls the same selectNosunInfo query that the position handlers use as their
				// lookup step, but here every matching row is returned, not just the first.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// JSON copy stored; the XML copy follows from the same wrapper.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Fixed message with code 99 on exception.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Reports usage after either outcome.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Rejected callers get CommonProc's message.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}	
	
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_time_common.*")
	public String busLocationTime_common(
			@ModelAttribute("jeonjuNosunTimeVO") JeonjuNosunTimeVO jeonjuNosunTimeVO,
			@ModelAttribute("jeonjuNosunInfoVO") JeonjuNosunInfoVO jeonjuNosunInfoVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate before the timetable lookup.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Authentication must pass before both queries.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				
				List<JeonjuNosunInfoVO> routeVOListdata = jeonjuBusService.selectNosunInfo(jeonjuNosunInfoVO);
				
				// Empty by default, so when no route row matches, the timetable query is skipped
				// and routeList is empty with code 000.
				List<JeonjuNosunTimeVO> routeVOList = new ArrayList<JeonjuNosunTimeVO>();
				// Unlike the position handlers, the lookup used the route VO exactly as bound from
				// the request, with no field copied into it first.
				if(routeVOListdata != null && routeVOListdata.size() > 0) {
					// Only the first matching route row is used.
					JeonjuNosunInfoVO rdata = routeVOListdata.get(0);
					// brtText from the lookup row replaces any brtText bound onto the timetable
					// VO, so the timetable is selected by the looked-up route, not by the caller's
					// text.
					jeonjuNosunTimeVO.setBrtText(rdata.getBrtText());
					// The timetable query runs on the time VO with the copied brtText plus any
					// other fields bound from the request.
					routeVOList = jeonjuBusService.selectNosunTime(jeonjuNosunTimeVO);
				}
				
				// Serializes the timetable rows or the empty default list.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// A failure in either query ends here.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// One usage report even when two queries ran.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// No queries run after a failed authentication.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/general_busstop_common.*")
	public String generalBusstop_common(
			@ModelAttribute("jeonjuNosunByWayStopVO") JeonjuNosunByWayStopVO jeonjuNosunByWayStopVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate before the via-stop query.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Credential check before listing the route's stops.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuNosunByWayStopVO> routeVOList = jeonjuBusService.selectNosunByWayStop(jeonjuNosunByWayStopVO);
				// Rows from selectNosunByWayStop for the request-bound JeonjuNosunByWayStopVO.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// JSON copy stored for list_json.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Code 99 and the fixed message on any exception.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Usage report after either outcome.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Authentication failure passed through.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_stop_drawing_common.*")
	public String busStopDrawing_common(
			@ModelAttribute("jeonjuBusStopNosunInfoVO") JeonjuBusStopNosunInfoVO jeonjuBusStopNosunInfoVO,
			@ModelAttribute("jeonjuBusStopNosunDrawingVO") JeonjuBusStopNosunDrawingVO jeonjuBusStopNosunDrawingVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate before the stop drawing lookup.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Authentication first; the link-range selection below runs only for accepted callers.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				
				List<JeonjuBusStopNosunInfoVO> routeVOListdata = jeonjuBusService.selectBusStopNosunInfo(jeonjuBusStopNosunInfoVO);
				
				// Empty by default, so a stop with no route-link row gets an empty routeList and
				// skips the drawing query.
				List<JeonjuBusStopNosunDrawingVO> routeVOList = new ArrayList<JeonjuBusStopNosunDrawingVO>();
				// Null and empty lookups both skip the drawing step.
				if(routeVOListdata != null && routeVOListdata.size() > 0) {
					// Only the first stop-route row supplies the link ids used below.
					JeonjuBusStopNosunInfoVO rdata = routeVOListdata.get(0);
					
					// sStdId4 picks the link range: "2" draws from sLinkId to cLinkId, "3" from
					// cLinkId to fLinkId, and any other value, including null, draws from sLinkId
					// to fLinkId. Example: sStdId4 = "3" sets start to the row's cLinkId and end
					// to its fLinkId.
					if("2".equals(jeonjuBusStopNosunInfoVO.getSStdId4())) {
						// 이전 정류장
						jeonjuBusStopNosunDrawingVO.setStartLinkId(rdata.getSLinkId());
						// End of the previous-stop segment is the row's cLinkId, the same id that
						// starts the next-stop segment.
						jeonjuBusStopNosunDrawingVO.setEndLinkId(rdata.getCLinkId());
						
					} else if("3".equals(jeonjuBusStopNosunInfoVO.getSStdId4())) {
						// 다음 정류장
						jeonjuBusStopNosunDrawingVO.setStartLinkId(rdata.getCLinkId());
						// The next-stop segment ends at fLinkId, the same end as the full-range
						// case.
						jeonjuBusStopNosunDrawingVO.setEndLinkId(rdata.getFLinkId());
						
					} else { 
						// 처음 정류장 ~ 마지막 정류장 전체 
						
						jeonjuBusStopNosunDrawingVO.setStartLinkId(rdata.getSLinkId());
						// The fallback covers the full range, so an unexpected sStdId4 still
						// produces a drawing rather than an error.
						jeonjuBusStopNosunDrawingVO.setEndLinkId(rdata.getFLinkId());
					}
					
					// The drawing query sees the start and end link ids set above, overwriting any
					// the request bound onto the drawing VO.
					routeVOList = jeonjuBusService.selectBusStopNosunDrawing(jeonjuBusStopNosunDrawingVO);
				}
				
				// Serializes the drawing rows or the empty default list.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// A failure in either query ends here with code 99.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// One usage report per request.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// No lookup or drawing after a failed authentication.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_nosun_drawing_common.*")
	public String busNosunDrawing_common(
			@ModelAttribute("jeonjuBusNosunDrawingVO") JeonjuBusNosunDrawingVO jeonjuBusNosunDrawingVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate before the route drawing query.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Credential check first.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuBusNosunDrawingVO> routeVOList = jeonjuBusService.selectBusNosunDrawing(jeonjuBusNosunDrawingVO);
				// Route drawing rows from selectBusNosunDrawing, using the VO exactly as bound;
				// unlike the stop drawing handler, no link range is derived here.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// Stored for the JSON view; the XML copy is built next.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Any exception gives code 99 and the fixed message.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Usage report after success or failure.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Authentication failure passed through.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_stop_approach_common.*")
	public String busStopApproach_common(
			@ModelAttribute("jeonjuBusStopApproachVO") JeonjuBusStopApproachVO jeonjuBusStopApproachVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate before the approach query.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Authenticates the caller first.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuBusStopApproachVO> routeVOList = jeonjuBusService.selectBusStopApproach(jeonjuBusStopApproachVO);
				// Approach rows from selectBusStopApproach for the request-bound
				// JeonjuBusStopApproachVO; no matches still gives code 000.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// Same model keys as every other handler.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Internal failures share one message.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Reports usage after either outcome.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Rejected credentials return CommonProc's message.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_stop_real_location_common.*")
	public String busStopRealLocation_common(
			@ModelAttribute("jeonjuBusStopInfoVO") JeonjuBusStopInfoVO jeonjuBusStopInfoVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate before the real-time stop location query.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Credential check first.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuBusStopInfoVO> routeVOList = jeonjuBusService.selectBusStopRealLocation(jeonjuBusStopInfoVO);
				// Real-time location rows from selectBusStopRealLocation for the request-bound
				// JeonjuBusStopInfoVO.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// JSON copy stored; the XML copy follows.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Code 99 and the fixed message on any exception.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Usage report after either outcome.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Authentication failure passed through.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	
	
	
	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/low_bus_stop_real_location_common.*")
	public String lowBusStopRealLocation_common(
			@ModelAttribute("jeonjuBusStopInfoVO") JeonjuBusStopInfoVO jeonjuBusStopInfoVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// Same license gate as the general real-time handler.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Authentication first.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuBusStopInfoVO> routeVOList = jeonjuBusService.selectBusStopRealLocation(jeonjuBusStopInfoVO);
				// Same selectBusStopRealLocation call with the same VO type as the general
				// real-time handler, so both URLs return the same rows for the same parameters.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// Envelope identical to the general real-time handler.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Any exception ends here.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Reports usage after success or failure.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Rejected callers get CommonProc's message.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}
	

	/**
	 * 실시간 전주 교통정보 리스트
	 * @exception Exception
	 */

	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_transfer_stop_info_common.*")
	public String busTransferStopInfo_common(
			@ModelAttribute("jeonjuBusTransferStopInfoVO") JeonjuBusTransferStopInfoVO jeonjuBusTransferStopInfoVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// OpenAPI 라이선스 확인
		if (!RFConstants.PROGRAM.equals("") && (RFConstants.PROGRAM.indexOf("openapi") > -1)) {

		} else {
			// License gate before the transfer stop query.
			model.addAttribute("messageStr",
					"Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		CommonProc commonProc = new CommonProc();
		// Credential check before any transfer stop data is read.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				// 정상 적인 트래픽
				// BEGIN : 실 서비스 구간
				List<JeonjuBusTransferStopInfoVO> routeVOList = jeonjuBusService.selectBusTransferStopInfo(jeonjuBusTransferStopInfoVO);
				// Transfer stop rows from selectBusTransferStopInfo for the request-bound
				// JeonjuBusTransferStopInfoVO; an empty result still reports code 000.
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				// JSON copy for list_json; the XML copy below comes from the same wrapper.
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				// END : 실 서비스 구간

			} catch (Exception e) {
				String errCode = "99";
				String errCodeMsg = e.toString();

				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				// Fixed message for the client, with the exception text kept for the usage report.
				model.addAttribute("messageStr", "Internal service error");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();

			} finally {
				// Usage report sent on both success and exception paths.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}

			return "rfc3/user/openapi/list_" + getRestMode();

		} else {
			// Authentication failure ends the request without a query or a usage report.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
	}	
}
