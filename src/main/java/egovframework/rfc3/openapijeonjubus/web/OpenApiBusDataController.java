/*
 * Serves the Jeonju bus open-API endpoints under /jeonjubus/openApi/traffic/, each mapped with a
 * wildcard suffix, and answers every call with either an XML or a JSON view of the same data.
 * Every handler runs the same sequence. It stores the caller's restMode in the request scope,
 * requires "openapi" in RFConstants.PROGRAM, and looks up the caller's auth key for today,
 * rejecting it when missing or not approved. It then decodes an optional SSO cookie and queries
 * JeonjuBusService, sometimes in two dependent steps. The rows are wrapped in a JSON object with
 * code "000" and also serialized to XML under an RFC30 root. Most handlers then write a QoS row
 * with timings and caller details through OpenApiService, while licence or key failures instead
 * put messageStr in the model and return the matching error view.
 */
package egovframework.rfc3.openapijeonjubus.web;

import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi30.util.CheckSsoKey;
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

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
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
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

@Controller
@Service("OpenApiBusDataController")
@SessionAttributes(types = { SessionVO.class })
public class OpenApiBusDataController {

	// Logger keyed to the runtime class, so a subclass would log under its own name; in this class
	// it only emits the debug line showing the date passed to the key lookup.
	protected Log log = LogFactory.getLog(this.getClass());

	// Source of every bus, stop, route, road and CCTV query; each handler passes its bound VO to
	// one select method, or to two in a row when the second needs ids that the first returns.
	@Resource(name = "JeonjuBusService")
	private JeonjuBusService jeonjuBusService;

	// Shared by all handlers for two jobs: selectVaildAuthKey gates every request, and insertQos
	// stores the timing row written after a successful response is prepared.
	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;

	/** RFC QOS 시퀀스 ID Generation */
	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;
	
	// Maps the mode stored by setRestMode to a view suffix. A null or empty value gives "xml", and
	// any other value, even the text "xml" itself, gives "json". For example, restMode=json yields
	// list_json, restMode=xml also yields list_json, and a request with no restMode yields
	// list_xml. Must be called on a request thread, because currentRequestAttributes throws
	// IllegalStateException when no request is bound.
	public String getRestMode() {
		// The attribute name carries the class name and lives in request scope, so the mode chosen
		// by one request is not seen by any other request.
		String mode = (String) RequestContextHolder.currentRequestAttributes().getAttribute("OpenApiBusDataController.restMode", RequestAttributes.SCOPE_REQUEST);
		// The null test comes first so that an absent attribute never reaches equals and cannot
		// throw.
		if(mode == null || mode.equals("")){
			return "xml";
		}else{
			return "json";
		}
	}
	
	// Every handler calls this before any of its return statements, so error views and list views
	// alike get the caller's suffix; passing null leaves no usable value, which getRestMode reads
	// as xml.
	public void setRestMode(String restMode) {
		RequestContextHolder.currentRequestAttributes().setAttribute("OpenApiBusDataController.restMode", restMode, RequestAttributes.SCOPE_REQUEST);
	}
	
	/**
	 * 노선별 버스 위치정보(전주 대중교통 상시 운영 내역)
	 * @param               jeonjuBusNosunSearchVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_all.*")
	public String busLocationAll(@ModelAttribute("jeonjuBusNosunSearchVO") JeonjuBusNosunSearchVO jeonjuBusNosunSearchVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Captured before the licence and key checks, so the duration recorded in the QoS row
		// includes the key lookup, the query and both serializations.
		long startTime = System.currentTimeMillis();
		List<JeonjuBusNosunSearchVO> routeVOList = new ArrayList<JeonjuBusNosunSearchVO>();
		// Top-level payload; its keys code, msg and routeList become fields of the JSON object and
		// child elements of the XML root.
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuBusNosunSearchVO> routeVOListdata = new ArrayList<JeonjuBusNosunSearchVO>();
		
		// Must run first: each return below appends getRestMode(), which reads the value stored
		// here.
		setRestMode(boardSearchVO.getRestMode());
		
		// A plain substring test, so any PROGRAM value containing "openapi" anywhere passes; when
		// it fails, no key lookup, query or QoS write takes place.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			// Today's date, formatted yyyy-MM-dd, is sent with the key so that the lookup is made
			// for the current day; the expired-key message below is what a caller sees when that
			// lookup finds nothing.
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// The key comes from the bound boardSearchVO (authApiKey parameter); a caller without
			// one still reaches this lookup with whatever value binding left.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			// A null result and a result without a key value are treated alike and give the same
			// not-exist-or-expired message.
			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Only a non-null status other than "1" is refused. For example, status "0" returns
			// the not-approved error, while a null status falls through and the key is accepted.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// decodeCookie turns the ssoKey parameter into an array of tokens; a null array skips
			// validation and leaves ssoKey empty.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				// Validation runs before the first token is taken, and any exception it throws
				// leaves the handler, since the method declares throws Exception.
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// Reads all matching bus positions using the route criteria that Spring bound from
			// request parameters into jeonjuBusNosunSearchVO; busLocation1 takes the same VO but
			// calls selectBusNosunSearch.
			routeVOList = jeonjuBusService.selectBusNosunSearchAll(jeonjuBusNosunSearchVO);
			

			// json-lib builds one JSON object per VO from its bean getters, so renaming a getter
			// changes the field name clients receive; an empty list becomes an empty array.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			// Code and message are constant on success, so a caller detects "no data" only by an
			// empty routeList, never by a different code.
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			// Both this object and the XML string below are put in the model on every successful
			// call; the view picked by getRestMode decides which one is rendered.
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// RFC30 becomes the document root and each array item is written as a list element, so
			// routeList renders as one routeList element holding one list element per row.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			// Taken after serialization and before the QoS insert. For example, start 1000 and end
			// 1250 store a difference of 250 ms, which does not include the insert itself.
			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// Draws the next id from the RFCOpenApiQosIdGnrService generator, which also adds a
			// call to the generator on every successful request.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			// Records the key exactly as the caller sent it, which at this point has passed both
			// key checks.
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			// URI, raw query string and remote address identify the call; getQueryString returns
			// null for a request without a query string.
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			// Status is OK and failReason empty on this path, because the failure paths above
			// return before any QoS row is built.
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// Runs after the model is complete, so an exception here still aborts the request and
			// the prepared XML and JSON are not rendered.
			openApiService.insertQos(openApiQosVO);
			// Resolves to rfc3/user/openapi/list_xml or rfc3/user/openapi/list_json.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			// Reached only when the licence substring is absent; no QoS row is written for this
			// rejection.
			model.addAttribute("messageStr", "Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	
	/**
	 * 노선별 버스 위치정보(전주 대중교통 일반 버스)
	 * @param               jeonjuBusNosunSearchVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location1.*")
	public String busLocation1(@ModelAttribute("jeonjuBusNosunSearchVO") JeonjuBusNosunSearchVO jeonjuBusNosunSearchVO,  @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration, taken before any check, as in busLocationAll.
		long startTime = System.currentTimeMillis();
		List<JeonjuBusNosunSearchVO> routeVOList = new ArrayList<JeonjuBusNosunSearchVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuBusNosunSearchVO> routeVOListdata = new ArrayList<JeonjuBusNosunSearchVO>();
		
		// Stores the mode before the licence test so that even the licence error view gets the
		// right suffix.
		setRestMode(boardSearchVO.getRestMode());
		
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			// The date string depends on the server's clock, so a key's validity is judged by the
			// server's current day, not the caller's.
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Same key lookup as every other handler; a failure stops the request before any bus
			// data is read.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// A key whose status is anything but "1" is refused here, while a key with no status
			// at all passes on to the query.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// An absent or undecodable ssoKey parameter is not an error here: a null token array
			// simply skips validation.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// The only difference from busLocationAll: this calls selectBusNosunSearch with the
			// same kind of route criteria.
			routeVOList = jeonjuBusService.selectBusNosunSearch(jeonjuBusNosunSearchVO);
			

			// An empty result still produces a success response with an empty routeList.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Same RFC30 root and list element names as every handler, so clients parse all
			// endpoints of this controller alike.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			// End time for the QoS row; the unused difference is recomputed inline when the row is
			// filled.
			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id, key, timings and request details are filled in the same order in every
			// handler that records QoS.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			openApiService.insertQos(openApiQosVO);
			// Success view; the caller's restMode picks list_xml or list_json.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	
	/**
	 * 버스정류장 위치정보(전주 대중교통 일반 버스)
	 * @param               jeonjuBusNosunRouteVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_busstop_list.*")
	public String busLocationBusstopList(@ModelAttribute("jeonjuBusNosunRouteVO") JeonjuBusNosunRouteVO jeonjuBusNosunRouteVO,  @ModelAttribute("jeonjuNosunInfoVO") JeonjuNosunInfoVO jeonjuNosunInfoVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Timing starts here, although this handler writes no QoS row.
		long startTime = System.currentTimeMillis();
		List<JeonjuBusNosunRouteVO> routeVOList = new ArrayList<JeonjuBusNosunRouteVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuBusNosunRouteVO> routeVOListdata = new ArrayList<JeonjuBusNosunRouteVO>();
		
		// Error and list views below both depend on this mode being stored first.
		setRestMode(boardSearchVO.getRestMode());
		
		// Without the licence substring the handler never reads route or stop data.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today's date; the two checks that follow decide between the
			// not-exist-or-expired and not-approved messages.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status is accepted; only an explicit status other than "1" blocks the call.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// The optional SSO cookie is decoded the same way as in every handler, and a missing
			// cookie does not block the request.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// The route query needs brtId and brtClass, which the request does not carry directly,
			// so brtStdid from the request is copied into jeonjuNosunInfoVO as stdId to look them
			// up first.
			jeonjuNosunInfoVO.setStdId(jeonjuBusNosunRouteVO.getBrtStdid());
			// jeonjuNosunInfoVO is itself bound from request parameters, so any other criteria on
			// it also reach selectNosunInfo alongside the stdId set above.
			List<JeonjuNosunInfoVO> routeVOListdata2  = jeonjuBusService.selectNosunInfo(jeonjuNosunInfoVO);
			// When nothing matches, routeVOList stays the empty list made at the start and the
			// caller gets code "000" with an empty routeList.
			if(routeVOListdata2 != null && routeVOListdata2.size() > 0 ){
				// Only the first matching row supplies brtId and brtClass; any further rows are
				// ignored.
				JeonjuNosunInfoVO rdata =   routeVOListdata2.get(0);
				jeonjuBusNosunRouteVO.setBrtId(rdata.getBrtId());
				jeonjuBusNosunRouteVO.setBrtClass(rdata.getBrtClass());
				// This endpoint always sends sKey "1" to the route query, whatever the request
				// supplied for it.
				jeonjuBusNosunRouteVO.setSKey("1");
				
				// Runs only after brtId and brtClass have been filled from the route-info row.
				routeVOList = jeonjuBusService.selectBusNosunRoute(jeonjuBusNosunRouteVO);
			}
			

			// Conversion happens whether or not the route query ran, so the response shape is the
			// same in both cases.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			// Timing is measured, but this handler returns without building or inserting a QoS
			// row.
			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;

			// Success view chosen by the stored mode.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path; the model carries only messageStr.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	
	/**
	 * 버스정류장 위치정보(전주 대중교통)
	 * @param               jeonjuBusStopInfoVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_busstop_infomation.*")
	public String busLocationBusstopInfomation(@ModelAttribute("jeonjuBusStopInfoVO") JeonjuBusStopInfoVO jeonjuBusStopInfoVO,   @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Timing starts here; like busLocationBusstopList, this handler writes no QoS row.
		long startTime = System.currentTimeMillis();
		List<JeonjuBusStopInfoVO> routeVOList = new ArrayList<JeonjuBusStopInfoVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuBusStopInfoVO> routeVOListdata = new ArrayList<JeonjuBusStopInfoVO>();
		
		// Mode must be stored before any of the returns below.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Looks the key up for today; the checks that follow separate a missing or expired key
			// from an unapproved one.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// A key with a null status passes this check.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// SSO decoding is optional, and a missing cookie leaves ssoKey empty.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// Stop data comes from selectBusStopInfo using criteria bound into
			// jeonjuBusStopInfoVO; busStopRealLocation binds the same VO type but calls
			// selectBusStopRealLocation.
			routeVOList = jeonjuBusService.selectBusStopInfo(jeonjuBusStopInfoVO);
			

			// Rows become the routeList array even though they describe stops rather than routes,
			// so clients use the same key for every endpoint.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Root RFC30 and item name list match the other endpoints.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;

			
			// Returns the list view directly after serialization, with no QoS insert.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	/**
	 * 정류장 검색(전주 대중교통 일반 버스)
	 * @param               jeonjuBusStopSearchVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location2.*")
	public String busLocation2(@ModelAttribute("jeonjuBusStopSearchVO") JeonjuBusStopSearchVO jeonjuBusStopSearchVO,  @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS row written at the end of this handler.
		long startTime = System.currentTimeMillis();
		List<JeonjuBusStopSearchVO> routeVOList = new ArrayList<JeonjuBusStopSearchVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuBusStopSearchVO> routeVOListdata = new ArrayList<JeonjuBusStopSearchVO>();
		
		// Mode stored first so that every return uses the caller's suffix.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today's date.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Only an explicit non-"1" status is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// SSO cookie decoding, optional as in every handler.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// searchNm is read from the raw request rather than from the bound VO, and a missing
			// or empty parameter leaves snm as the empty string, which is what the query then
			// receives.
			String snm = "";
			if(request.getParameter("searchNm")!= null && !request.getParameter("searchNm").equals("")){
				// URLDecoder turns %XX sequences into bytes read as UTF-8 and turns '+' into a
				// space; a malformed escape such as %G1 throws IllegalArgumentException, which
				// ends the request with no QoS row.
				snm = URLDecoder.decode(request.getParameter("searchNm"), "UTF-8");
			}
			

			// Re-reads each character as one ISO-8859-1 byte and decodes those bytes as UTF-8.
			// This repairs text whose UTF-8 bytes were read one byte per character: for example,
			// the three characters U+00EA U+00B0 U+0080 become bytes EA B0 80 and then the single
			// character U+AC00. Any character above U+00FF cannot be encoded this way and turns
			// into '?', so input that was already decoded correctly does not survive this step.
			String ssSearchVal = new String(snm.getBytes("8859_1"), "UTF-8");
			
			// Overwrites the searchNm Spring bound into the VO, so the query always sees the
			// re-decoded form.
			jeonjuBusStopSearchVO.setSearchNm(ssSearchVal);
			// Stop search using the repaired name plus any other criteria bound into
			// jeonjuBusStopSearchVO.
			routeVOList = jeonjuBusService.selectBusStopSearch(jeonjuBusStopSearchVO);
			

			// An empty search result still yields code "000" with an empty routeList.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Same XML naming as every other endpoint.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			// End time taken before the QoS insert.
			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// Fresh QoS id for this call.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			// The stored query string is the raw one, still percent-encoded, not the decoded
			// search text.
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// Inserts the QoS row before the view name is returned.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	/**
	 * 저상버스위치정보1(전주 대중교통 상시 운영 내역)
	 * @param               jeonjuBusLowListVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/low_location1_list.*")
	public String lowBusLocation1List(@ModelAttribute("jeonjuBusLowListVO") JeonjuBusLowListVO jeonjuBusLowListVO,  @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start of the timed span recorded in the QoS row.
		long startTime = System.currentTimeMillis();
		List<JeonjuBusLowListVO> routeVOList = new ArrayList<JeonjuBusLowListVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuBusLowListVO> routeVOListdata = new ArrayList<JeonjuBusLowListVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today; a missing, expired or unapproved key ends the request below.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status accepted, any other value than "1" refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// Rows from selectBusLowList, filtered by whatever criteria were bound into
			// jeonjuBusLowListVO.
			routeVOList = jeonjuBusService.selectBusLowList(jeonjuBusLowListVO);
			

			// Each VO becomes one JSON object in routeList.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// RFC30 root and list items, matching the other endpoints.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// The difference is written into the QoS row below as endTime - startTime.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert; an exception here aborts the response.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	/**
	 * 도로교통 소통정보(전주 대중교통)
	 * @param jeonjuRoadStatusVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/traffic_list.*")
	public String trafficList(@ModelAttribute("jeonjuRoadStatusVO") JeonjuRoadStatusVO jeonjuRoadStatusVO,@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuRoadStatusVO> routeVOList = new ArrayList<JeonjuRoadStatusVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuRoadStatusVO> routeVOListdata = new ArrayList<JeonjuRoadStatusVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Only a non-null status other than "1" blocks the call.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// Road status rows for the criteria bound into jeonjuRoadStatusVO; no second query is
			// involved, unlike trafficDetail.
			routeVOList = jeonjuBusService.selectRoadStatus(jeonjuRoadStatusVO);
			

			// Road rows are also returned under routeList, the one key every endpoint uses.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time for the QoS row.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert before the view is returned.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	/**
	 * 도로 교통정보 상세(전주 대중교통)
	 * @param jeonjuRoadStatusDetailVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/traffic_detail.*")
	public String trafficDetail(@ModelAttribute("jeonjuRoadStatusDetailVO") JeonjuRoadStatusDetailVO jeonjuRoadStatusDetailVO,@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuRoadStatusDetailVO> routeVOList = new ArrayList<JeonjuRoadStatusDetailVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuRoadStatusDetailVO> routeVOListdata = new ArrayList<JeonjuRoadStatusDetailVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status passes; any other value than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// loadResult is taken from the raw request; absent or empty leaves it as the empty
			// string passed on to the first query.
			String  loadResult  = "";
			if(request.getParameter("loadResult")!= null && !request.getParameter("loadResult").equals("")){
				// Same URL decoding as the search endpoints: '+' becomes a space and a malformed
				// %-escape throws IllegalArgumentException.
				loadResult  = URLDecoder.decode(request.getParameter("loadResult"), "UTF-8");
			}
			

			// Same ISO-8859-1 to UTF-8 re-decode as busLocation2: bytes that arrived one per
			// character are reassembled into UTF-8 text, and characters above U+00FF become '?'.
			String loadname = new String(loadResult.getBytes("8859_1"), "UTF-8");
			
			// Overwrites the bound loadResult with the repaired text before the first query.
			jeonjuRoadStatusDetailVO.setLoadResult(loadname);
			// First step: finds the road entry whose two ids are needed for the detail query.
			routeVOListdata =  jeonjuBusService.selectRoadStatusDetail1(jeonjuRoadStatusDetailVO);
			// With no match, routeVOList stays empty and the caller gets code "000" with an empty
			// routeList.
			if(routeVOListdata != null && routeVOListdata.size() > 0 ){
				// Only the first row is used; further matches are ignored.
				JeonjuRoadStatusDetailVO rdata =  routeVOListdata.get(0);
				// mstId1 and mstId2 from the first query are copied into ifscMstId1 and
				// ifscMstId2, the fields the detail query reads.
				jeonjuRoadStatusDetailVO.setIfscMstId1(rdata.getMstId1());
				jeonjuRoadStatusDetailVO.setIfscMstId2(rdata.getMstId2());
				// Second step: runs only when the first query found a row, and its result is what
				// the caller receives.
				routeVOList= jeonjuBusService.selectRoadStatusDetail2(jeonjuRoadStatusDetailVO);
			}
			

			// Serializes the detail rows, or the empty list when the first step found nothing.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time taken after both queries, so the QoS duration covers the two-step lookup.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			// The stored query string is still percent-encoded, as the caller sent it.
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert before the view is returned.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	/**
	 * CCTV 위치정보(전주 대중교통)
	 * @param jeonjuCctvListVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/cctv_list.*")
	public String cctvList(@ModelAttribute("jeonjuCctvListVO") JeonjuCctvListVO jeonjuCctvListVO,@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuCctvListVO> routeVOList = new ArrayList<JeonjuCctvListVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuCctvListVO> routeVOListdata = new ArrayList<JeonjuCctvListVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// A null status passes; only an explicit value other than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// CCTV rows for the criteria bound into jeonjuCctvListVO, returned as the single query
			// result.
			routeVOList = jeonjuBusService.selectCctvList(jeonjuCctvListVO);
			

			// CCTV rows are also returned under routeList.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time for the QoS row.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	/**
	 * 출발지 도착지 입력에 따른 노선 및 요금정보(전주 대중교통)
	 * @param jeonjuRouteSearchVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/fromto_bus_search.*")
	public String fromToWaySearch(@ModelAttribute("jeonjuRouteSearchVO") JeonjuRouteSearchVO jeonjuRouteSearchVO,@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuRouteSearchVO> routeVOList = new ArrayList<JeonjuRouteSearchVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuRouteSearchVO> routeVOListdata = new ArrayList<JeonjuRouteSearchVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// A key with a null status passes; only a non-null status other than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// sSearchNm is read from the raw request; missing or empty leaves it as the empty
			// string.
			String sSearchNm  = "";
			if(request.getParameter("sSearchNm")!= null && !request.getParameter("sSearchNm").equals("")){
				// URL decoding as UTF-8; '+' becomes a space and a malformed %-escape aborts the
				// request with an IllegalArgumentException.
				sSearchNm  = URLDecoder.decode(request.getParameter("sSearchNm"), "UTF-8");
			}
			

			// Re-decodes the text through ISO-8859-1 bytes into UTF-8, as in busLocation2;
			// characters above U+00FF become '?'.
			String ssSearchVal = new String(sSearchNm.getBytes("8859_1"), "UTF-8");
			
			// Replaces the bound sSearchNm with the repaired value, so only this field is
			// re-decoded and all other route criteria stay as bound.
			jeonjuRouteSearchVO.setSSearchNm(ssSearchVal);
			// Route and fare search using the repaired name and the rest of jeonjuRouteSearchVO.
			routeVOList = jeonjuBusService.selectRouteSearch(jeonjuRouteSearchVO);
			

			// Search rows become routeList entries.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time for the QoS row.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	/**
	 * 직통 출발지 도착지 노선 상세 정보 조회(전주 대중교통)
	 * @param jeonjuRouteNonstopDetailSearchVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/fromto_bus_search_nonstop_detail.*")
	public String fromtoBusSearchNonstopDetail(@ModelAttribute("jeonjuRouteNonstopDetailSearchVO") JeonjuRouteNonstopDetailSearchVO jeonjuRouteNonstopDetailSearchVO,@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuRouteNonstopDetailSearchVO> routeVOList = new ArrayList<JeonjuRouteNonstopDetailSearchVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuRouteNonstopDetailSearchVO> routeVOListdata = new ArrayList<JeonjuRouteNonstopDetailSearchVO>();
		
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status passes; a non-null status other than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// Direct-route detail for the origin and destination criteria bound into
			// jeonjuRouteNonstopDetailSearchVO; unlike the transfer variant, the response carries
			// no echoed stop ids.
			routeVOList = jeonjuBusService.selectRouteNonstopDetailSearch(jeonjuRouteNonstopDetailSearchVO);
			

			// Detail rows become routeList entries.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time for the QoS row.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	/**
	 * 일정요금 환승 출발지 도착지 노선 상세 정보 조회(전주 대중교통)
	 * @param jeonjuRouteTransferDetailSearchVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/fromto_bus_search_transfer_detail.*")
	public String fromtoBusSearchTransferDetail(@ModelAttribute("jeonjuRouteTransferDetailSearchVO") JeonjuRouteTransferDetailSearchVO jeonjuRouteTransferDetailSearchVO,@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Timing starts here, although this handler writes no QoS row.
		long startTime = System.currentTimeMillis();
		List<JeonjuRouteTransferDetailSearchVO> routeVOList = new ArrayList<JeonjuRouteTransferDetailSearchVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuRouteTransferDetailSearchVO> routeVOListdata = new ArrayList<JeonjuRouteTransferDetailSearchVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status passes; any value other than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// Transfer route detail for the criteria bound into jeonjuRouteTransferDetailSearchVO.
			routeVOList = jeonjuBusService.selectRouteTransferDetailSearch(jeonjuRouteTransferDetailSearchVO);
			

			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			// Echoes the sStandardId request parameter back under a different key,
			// sStandardStopId, so clients can match the response to the origin they asked for.
			jsonMap.put("sStandardStopId", request.getParameter("sStandardId"));
			// Likewise echoes eStandardId as eStandardStopId; both values are taken raw from the
			// request, not from the VO or the query result.
			jsonMap.put("eStandardStopId", request.getParameter("eStandardId"));
			// routeList follows the two echoed ids; JSON key order is not guaranteed, because the
			// map is a HashMap.
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC30");
			// Shared XML naming, so the two echoed ids appear as elements next to routeList.
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// Timing is measured, but no QoS row is built for this endpoint.
			long differentTime = endTime - startTime;

			// Returns the list view directly after serialization.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	/**
	 * 노선 정보(전주 대중교통)
	 * @param jeonjuNosunInfoVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_busstop_info.*")
	public String busLocationBusstopInfo(@ModelAttribute("jeonjuNosunInfoVO") JeonjuNosunInfoVO jeonjuNosunInfoVO,@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuNosunInfoVO> routeVOList = new ArrayList<JeonjuNosunInfoVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuNosunInfoVO> routeVOListdata = new ArrayList<JeonjuNosunInfoVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status passes; any value other than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// The same selectNosunInfo call that busLocationBusstopList and busLocationTime use as
			// a first step; here its rows are the response itself.
			routeVOList = jeonjuBusService.selectNosunInfo(jeonjuNosunInfoVO);
			

			// Route-info rows become routeList entries.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time for the QoS row.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	
	/**
	 * 버스 도착 예상시간(전주 대중교통)
	 * @param jeonjuNosunTimeVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_location_time.*")
	public String busLocationTime(@ModelAttribute("jeonjuNosunTimeVO") JeonjuNosunTimeVO jeonjuNosunTimeVO,  @ModelAttribute("jeonjuNosunInfoVO") JeonjuNosunInfoVO jeonjuNosunInfoVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuNosunTimeVO> routeVOList = new ArrayList<JeonjuNosunTimeVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		// Holds route-info rows, a different VO type from the time rows that are finally returned.
		List<JeonjuNosunInfoVO> routeVOListdata = new ArrayList<JeonjuNosunInfoVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status passes; any value other than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// First step: looks up route info from the criteria bound into jeonjuNosunInfoVO,
			// which binds from the same request as the time VO.
			routeVOListdata = jeonjuBusService.selectNosunInfo(jeonjuNosunInfoVO);
			
			// No matching route leaves routeVOList empty, and the response is still code "000".
			if(routeVOListdata != null && routeVOListdata.size() > 0 ){
				// Only the first route row is used.
				JeonjuNosunInfoVO rdata =   routeVOListdata.get(0);
				// Copies brtText from the route row into the time VO, which supplies the value the
				// time query needs beyond the request's own parameters.
				jeonjuNosunTimeVO.setBrtText(rdata.getBrtText());
				
				// Second step, run only after brtText is set; its rows are the response.
				routeVOList = jeonjuBusService.selectNosunTime(jeonjuNosunTimeVO);
			}
			

			// Serializes the time rows, or the empty list when no route matched.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time taken after both queries, so the QoS duration covers the two-step lookup.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	
	/**
	 * 노선 경유 정류장(전주 대중교통)
	 * @param jeonjuNosunByWayStopVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/general_busstop.*")
	public String generalBusstop(@ModelAttribute("jeonjuNosunByWayStopVO") JeonjuNosunByWayStopVO jeonjuNosunByWayStopVO,  @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuNosunByWayStopVO> routeVOList = new ArrayList<JeonjuNosunByWayStopVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuNosunByWayStopVO> routeVOListdata = new ArrayList<JeonjuNosunByWayStopVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status passes; any value other than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// Stops along a route for the criteria bound into jeonjuNosunByWayStopVO, in a single
			// query.
			routeVOList = jeonjuBusService.selectNosunByWayStop(jeonjuNosunByWayStopVO);
			

			// Stop rows become routeList entries.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time for the QoS row.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	
	/**
	 * 버스정류장 좌표(전주 대중교통)
	 * @param jeonjuBusStopNosunInfoVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_stop_drawing.*")
	public String busStopDrawing(@ModelAttribute("jeonjuBusStopNosunInfoVO") JeonjuBusStopNosunInfoVO jeonjuBusStopNosunInfoVO,  @ModelAttribute("jeonjuBusStopNosunDrawingVO") JeonjuBusStopNosunDrawingVO jeonjuBusStopNosunDrawingVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuBusStopNosunDrawingVO> routeVOList = new ArrayList<JeonjuBusStopNosunDrawingVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		// Holds the stop-route info rows from the first query, a different VO type from the
		// drawing rows returned.
		List<JeonjuBusStopNosunInfoVO> routeVOListdata = new ArrayList<JeonjuBusStopNosunInfoVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status passes; any value other than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			
			
			// First step: fetches the link ids that bound the drawing, using the criteria bound
			// into jeonjuBusStopNosunInfoVO.
			routeVOListdata = jeonjuBusService.selectBusStopNosunInfo(jeonjuBusStopNosunInfoVO);
			// Without a row, no drawing query runs and routeList is empty under code "000".
			if(routeVOListdata != null && routeVOListdata.size() > 0 ){
				// Only the first row supplies link ids.
				JeonjuBusStopNosunInfoVO rdata =   routeVOListdata.get(0);
				// sStdId4 from the request picks which pair of link ids bounds the drawing: "2"
				// draws from sLinkId to cLinkId.
				if("2".equals(jeonjuBusStopNosunInfoVO.getSStdId4())){
					jeonjuBusStopNosunDrawingVO.setStartLinkId(rdata.getSLinkId());
					jeonjuBusStopNosunDrawingVO.setEndLinkId(rdata.getCLinkId());
				}else if("3".equals(jeonjuBusStopNosunInfoVO.getSStdId4())){
					jeonjuBusStopNosunDrawingVO.setStartLinkId(rdata.getCLinkId());
					jeonjuBusStopNosunDrawingVO.setEndLinkId(rdata.getFLinkId());
				}else{
					jeonjuBusStopNosunDrawingVO.setStartLinkId(rdata.getSLinkId());
					jeonjuBusStopNosunDrawingVO.setEndLinkId(rdata.getFLinkId());
				}
				
				// Second step, run only after both link ids are set; its rows are the response.
				routeVOList = jeonjuBusService.selectBusStopNosunDrawing(jeonjuBusStopNosunDrawingVO);
			}
			

			// Serializes the drawing rows, or the empty list when the first step found nothing.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time taken after both queries.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	
	
	/**
	 * 버스 노선 전체 좌표(전주 대중교통)
	 * @param jeonjuBusNosunDrawingVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_nosun_drawing.*")
	public String busNosunDrawing(@ModelAttribute("jeonjuBusNosunDrawingVO") JeonjuBusNosunDrawingVO jeonjuBusNosunDrawingVO,  @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuBusNosunDrawingVO> routeVOList = new ArrayList<JeonjuBusNosunDrawingVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuBusNosunDrawingVO> routeVOListdata = new ArrayList<JeonjuBusNosunDrawingVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status passes; any value other than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			
			// Full route drawing from the criteria bound into jeonjuBusNosunDrawingVO; unlike
			// busStopDrawing, no link ids are looked up first.
			routeVOList = jeonjuBusService.selectBusNosunDrawing(jeonjuBusNosunDrawingVO);
			

			// Drawing rows become routeList entries, one JSON object each.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time for the QoS row.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	
	/**
	 * 버스 정류장 접근 표출(전주 대중교통)
	 * @param jeonjuBusStopApproachVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_stop_approach.*")
	public String busStopApproach(@ModelAttribute("jeonjuBusStopApproachVO") JeonjuBusStopApproachVO jeonjuBusStopApproachVO,  @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuBusStopApproachVO> routeVOList = new ArrayList<JeonjuBusStopApproachVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuBusStopApproachVO> routeVOListdata = new ArrayList<JeonjuBusStopApproachVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status passes; any value other than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			
			// Approach rows for the stop criteria bound into jeonjuBusStopApproachVO, in a single
			// query.
			routeVOList = jeonjuBusService.selectBusStopApproach(jeonjuBusStopApproachVO);
			

			// Approach rows become routeList entries.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time for the QoS row.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	
	/**
	 * 버스정류장 실시간 정보(전주 대중교통)
	 * @param jeonjuBusStopInfoVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_stop_real_location.*")
	public String busStopRealLocation(@ModelAttribute("jeonjuBusStopInfoVO") JeonjuBusStopInfoVO jeonjuBusStopInfoVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuBusStopInfoVO> routeVOList = new ArrayList<JeonjuBusStopInfoVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuBusStopInfoVO> routeVOListdata = new ArrayList<JeonjuBusStopInfoVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status passes; any value other than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// Uses the same VO type as busLocationBusstopInformation but calls
			// selectBusStopRealLocation, so one set of parameters serves both endpoints.
			routeVOList = jeonjuBusService.selectBusStopRealLocation(jeonjuBusStopInfoVO);
			

			// Real-time rows become routeList entries.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time for the QoS row.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}
	
	/**
	 * 버스정류장 환승노선 정보(전주 대중교통)
	 * @param jeonjuBusTransferStopInfoVO
	 * @param boardSearchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/jeonjubus/openApi/traffic/bus_transfer_stop_info.*")
	public String busTransferStopInfo(@ModelAttribute("jeonjuBusTransferStopInfoVO") JeonjuBusTransferStopInfoVO jeonjuBusTransferStopInfoVO,  @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Start time for the QoS duration.
		long startTime = System.currentTimeMillis();
		List<JeonjuBusTransferStopInfoVO> routeVOList = new ArrayList<JeonjuBusTransferStopInfoVO>();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		List<JeonjuBusTransferStopInfoVO> routeVOListdata = new ArrayList<JeonjuBusTransferStopInfoVO>();
		
		// Mode stored before any return.
		setRestMode(boardSearchVO.getRestMode());
		
		// Licence gate shared by all handlers.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){  // 라이센스 체크
			
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);

			// Key lookup for today.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			// Null status passes; any value other than "1" is refused.
			if (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 인증키 체크 로직 끝
			CheckSsoKey checkSso = new CheckSsoKey();
			// Optional SSO cookie decoding.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey =  "";
			
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey =  cookieTokens[0];
			}else{
				ssoKey =  "";
			}
			
			// Transfer routes at a stop for the criteria bound into jeonjuBusTransferStopInfoVO,
			// in a single query.
			routeVOList = jeonjuBusService.selectBusTransferStopInfo(jeonjuBusTransferStopInfoVO);
			

			// Transfer rows become routeList entries.
			JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("routeList", routeVOListArray);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// XML
			XMLSerializer xmlserial = new XMLSerializer();
			// Shared XML naming.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);
			long endTime = System.currentTimeMillis();
			// End time for the QoS row.
			long differentTime = endTime - startTime;

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QoS id from the shared generator.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			// QoS insert, the last step before the view is returned.
			openApiService.insertQos(openApiQosVO);
			// Success view.
			return "rfc3/user/openapi/list_" + getRestMode();
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// Licence failure path.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

	}	
	
}
