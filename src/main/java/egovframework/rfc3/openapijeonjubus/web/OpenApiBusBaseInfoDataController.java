/*
 * Serves five read-only open API endpoints that each return one list of bus base-info rows from
 * JeonjuBusService as JSON or XML. Every handler runs the same sequence: store the requested
 * output mode in request scope, check that the program string enables the open API, look up the
 * caller's auth key for the current day, decode an optional SSO key, query the service with the
 * bound VO, wrap the rows in a code/msg/routeList envelope, build both a JSONObject and an XML
 * string, and write a QoS row through OpenApiService. getRestMode and setRestMode share the output
 * mode through request attributes, so setRestMode must run before any view name is built.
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
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoBusNodeVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoBusOperationVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoBusRouteVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoBusStopVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoNosunBusStopVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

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
@Service("OpenApiBusBaseInfoDataController")
@SessionAttributes(types = SessionVO.class)
public class OpenApiBusBaseInfoDataController {

	/**
	 * Logger keyed to the runtime class; in this controller it only emits the computed current day
	 * at debug level.
	 */
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * Supplies the row lists for the five endpoints; each handler calls exactly one select method,
	 * passing its bound search VO.
	 */
	@Resource(name = "JeonjuBusService")
	private JeonjuBusService jeonjuBusService;

	/**
	 * Called twice per successful request, first to resolve the auth key for today and then to
	 * persist the QoS record; requests rejected by any early check never reach insertQos.
	 */
	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;

	/** QOS ID Generation */
	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;

	/** Any non-empty restMode selects JSON output, otherwise XML. */
	public String getRestMode() {
		// The mode is kept in request attributes rather than an instance field, so concurrent
		// requests sharing this controller instance cannot see each other's mode;
		// currentRequestAttributes throws IllegalStateException on a thread with no bound request.
		String restMode = (String) RequestContextHolder.currentRequestAttributes().getAttribute("OpenApiBusBaseInfoDataController.restMode", RequestAttributes.SCOPE_REQUEST);
		// Example: restMode "Y" gives "json", so the success view becomes
		// "rfc3/user/openapi/list_json"; null or "" gives "xml" and "rfc3/user/openapi/list_xml".
		return restMode != null && !restMode.equals("") ? "json" : "xml";
	}

	public void setRestMode(String restMode) {
		// Kept per request, set at the start of every handler before any view name is built.
		RequestContextHolder.currentRequestAttributes().setAttribute("OpenApiBusBaseInfoDataController.restMode", restMode, RequestAttributes.SCOPE_REQUEST);
	}

    /**
     * Returns bus-stop rows from selectBaseInfoBusStop. The wildcard suffix in the mapping accepts
     * any extension, but the extension does not pick the format; only the restMode parameter does.
     * Request parameters bind into both the query VO and boardSearchVO, which carries restMode,
     * authApiKey and ssoKey.
     */
    @RequestMapping("/jeonjubus/openApi/traffic/base_info_bus_stop.*")
    public String baseInfoBusStop(
    		@ModelAttribute("jeonjuBaseInfoBusStopVO") JeonjuBaseInfoBusStopVO jeonjuBaseInfoBusStopVO,
    		@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
    		HttpServletRequest request, HttpServletResponse response,
			ModelMap model)
            throws Exception {
    	// Start of the QoS timing window; it opens before the license and key checks, so their
    	// lookup time is part of the recorded duration.
    	long startTime = System.currentTimeMillis();
        List<Object> jardataList = new ArrayList<Object>();
        List<Object> routeDataList = new ArrayList<Object>();
        // Must run first, because every return below, including each error view, builds its view
        // name from getRestMode.
        this.setRestMode(boardSearchVO.getRestMode());

        // Proceeds only when RFConstants.PROGRAM contains "openapi" as a substring; the empty
        // then-branch simply falls through to the key check.
        if (RFConstants.PROGRAM.indexOf("openapi") > -1) {
        } else {
            model.addAttribute("messageStr", "Does not exist openapi license key");
            return "rfc3/user/openapi/rfc_error_"+getRestMode();
        }

		List<JeonjuBaseInfoBusStopVO> routeVOList = null;
		JSONArray routeVOListArray = null;

		// The service receives the key together with today's date in yyyy-MM-dd form; the error
		// text below treats a null result as a missing or expired key.
		String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
		log.debug("curDay:" + curDay);
		OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);

		// Three outcomes: no row, or a row without a key, gives the "Does not exist" error; a row
		// whose status is set and differs from "1" gives the not-approval error; otherwise the
		// request proceeds. For example status "0" is refused, while status "1" or null passes.
		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
  		if (keyVO != null && keyVO.getOpenApiAuthKey() != null) {
  			if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
  				model.addAttribute("messageStr", "openApiAuthkey is not approval");
  				return "rfc3/user/openapi/rfc_error_"+getRestMode();
  			}
  		} else {
  			model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
  			return "rfc3/user/openapi/rfc_error_"+getRestMode();
  		}
  		// The SSO key is optional: when decodeCookie returns tokens they are passed to
  		// checkValidateToken and the first token is kept, otherwise ssoKey stays empty.
  		String ssoKey = "";
  		CheckSsoKey checkSso = new CheckSsoKey();
		String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
		if (cookieTokens != null) {
			 checkSso.checkValidateToken(cookieTokens);
			 ssoKey = cookieTokens[0];
		} else {
			ssoKey = "";
		}
		// The bound VO goes straight to the service as the query filter; json-lib then maps each
		// returned VO's bean properties to JSON fields.
		routeVOList = jeonjuBusService.selectBaseInfoBusStop(jeonjuBaseInfoBusStopVO);
		routeVOListArray = JSONArray.fromObject(routeVOList);

		Map<String, Object> jsonMap = new HashMap<String, Object>();
		// Fixed success envelope: code "000" and msg "OK" are set unconditionally, since every
		// failure case has already returned an error view.
		jsonMap.put("code", "000");
		jsonMap.put("msg", "OK");
		// The key is routeList for all five endpoints, whatever the row type.
		jsonMap.put("routeList", routeVOListArray);

		// Both representations go into the model on every successful request, independent of
		// restMode.
		JSONObject jsonObject = JSONObject.fromObject(jsonMap);
		model.addAttribute("jsonObject", jsonObject);

		// json-lib writes the envelope under an RFC30 root element, emitting each routeList entry
		// as a list element.
		XMLSerializer xmlserial = new XMLSerializer();
		xmlserial.setRootName("RFC30");
		xmlserial.setElementName("list");
		String xml = xmlserial.write(jsonObject);
		model.addAttribute("xml", xml);

		// Timing stops here, after both serializations, so the duration covers checks, query and
		// serialization but not view rendering or the QoS insert itself.
		long endTime = System.currentTimeMillis();
		long differentTime = endTime - startTime;

		// One QoS row per successful call, with a fresh id from the generator; start and end are
		// epoch milliseconds, so a call started at 1000 and ended at 1250 records a difference of
		// 250.
		OpenApiQosVO openApiQosVO = new OpenApiQosVO();
		openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
		openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());;
		openApiQosVO.setStartTime(startTime);
		openApiQosVO.setEndTime(endTime);
		openApiQosVO.setDifferenceTime(endTime - startTime);
		// URI and raw query string are stored as received; getQueryString yields null when the
		// request has no query part.
		openApiQosVO.setServiceUrl(request.getRequestURI());
		openApiQosVO.setQueryString(request.getQueryString());
		// Status is always OK with an empty fail reason, because rejected requests returned before
		// reaching this block.
		openApiQosVO.setStatus("OK");
		openApiQosVO.setFailReason("");
		openApiQosVO.setRegDate(new Date());
		openApiQosVO.setUserIp(request.getRemoteAddr());
		openApiService.insertQos(openApiQosVO);
		// The success view name mirrors the error views: list_ followed by json or xml.
		return "rfc3/user/openapi/list_"+getRestMode();
	} // baseInfoBusStop

    /**
     * Same sequence as baseInfoBusStop, but binds JeonjuBaseInfoNosunBusStopVO and queries
     * selectBaseInfoNosunBusStop; the envelope and view names are identical.
     */
    @RequestMapping("/jeonjubus/openApi/traffic/base_info_nosun_bus_stop.*")
    public String baseInfoNosunBusStop(
    		@ModelAttribute("jeonjuBaseInfoNosunBusStopVO") JeonjuBaseInfoNosunBusStopVO jeonjuBaseInfoNosunBusStopVO,
    		@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
    		HttpServletRequest request, HttpServletResponse response,
			ModelMap model)
            throws Exception {
    	long startTime = System.currentTimeMillis();
        List<Object> jardataList = new ArrayList<Object>();
        List<Object> routeDataList = new ArrayList<Object>();
        // Set before the license check so that its error view also matches the requested format.
        this.setRestMode(boardSearchVO.getRestMode());

        if (RFConstants.PROGRAM.indexOf("openapi") > -1) {
        } else {
            model.addAttribute("messageStr", "Does not exist openapi license key");
            return "rfc3/user/openapi/rfc_error_"+getRestMode();
        }

		List<JeonjuBaseInfoNosunBusStopVO> routeVOList = null;
		JSONArray routeVOListArray = null;

		String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
		log.debug("curDay:" + curDay);
		OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);

		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
  		if (keyVO != null && keyVO.getOpenApiAuthKey() != null) {
  			// A null status is let through; only a present status other than "1" is refused.
  			if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
  				model.addAttribute("messageStr", "openApiAuthkey is not approval");
  				return "rfc3/user/openapi/rfc_error_"+getRestMode();
  			}
  		} else {
  			model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
  			return "rfc3/user/openapi/rfc_error_"+getRestMode();
  		}
  		String ssoKey = "";
  		CheckSsoKey checkSso = new CheckSsoKey();
		// decodeCookie receives the raw ssoKey parameter; a null return means no usable key and
		// skips token validation entirely.
		String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
		if (cookieTokens != null) {
			 checkSso.checkValidateToken(cookieTokens);
			 ssoKey = cookieTokens[0];
		} else {
			ssoKey = "";
		}
		// Only the service call and its VO type differ from the bus-stop handler; everything after
		// this line is the shared envelope, serialization and QoS logic.
		routeVOList = jeonjuBusService.selectBaseInfoNosunBusStop(jeonjuBaseInfoNosunBusStopVO);
		routeVOListArray = JSONArray.fromObject(routeVOList);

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

		long endTime = System.currentTimeMillis();
		long differentTime = endTime - startTime;

		OpenApiQosVO openApiQosVO = new OpenApiQosVO();
		// If the id generator throws, the exception leaves the handler after the model is filled
		// but before any QoS row is written.
		openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
		openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());;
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
		return "rfc3/user/openapi/list_"+getRestMode();
	} // baseInfoNosunBusStop

    /**
     * Third copy of the sequence, serving node rows from selectBaseInfoBusNode; any change to the
     * key, envelope or QoS rules has to be repeated in all five handlers.
     */
    @RequestMapping("/jeonjubus/openApi/traffic/base_info_bus_node.*")
    public String baseInfoBusNode(
    		@ModelAttribute("jeonjuBaseInfoBusNodeVO") JeonjuBaseInfoBusNodeVO jeonjuBaseInfoBusNodeVO,
    		@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
    		HttpServletRequest request, HttpServletResponse response,
			ModelMap model)
            throws Exception {
    	long startTime = System.currentTimeMillis();
        List<Object> jardataList = new ArrayList<Object>();
        List<Object> routeDataList = new ArrayList<Object>();
        this.setRestMode(boardSearchVO.getRestMode());

        if (RFConstants.PROGRAM.indexOf("openapi") > -1) {
        } else {
            model.addAttribute("messageStr", "Does not exist openapi license key");
            return "rfc3/user/openapi/rfc_error_"+getRestMode();
        }

		List<JeonjuBaseInfoBusNodeVO> routeVOList = null;
		JSONArray routeVOListArray = null;

		// The day is read at this point of the request, after startTime was taken, so the key
		// lookup uses the date at the moment of the check.
		String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
		log.debug("curDay:" + curDay);
		OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);

		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
  		if (keyVO != null && keyVO.getOpenApiAuthKey() != null) {
  			if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
  				model.addAttribute("messageStr", "openApiAuthkey is not approval");
  				return "rfc3/user/openapi/rfc_error_"+getRestMode();
  			}
  		} else {
  			model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
  			return "rfc3/user/openapi/rfc_error_"+getRestMode();
  		}
  		String ssoKey = "";
  		CheckSsoKey checkSso = new CheckSsoKey();
		String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
		if (cookieTokens != null) {
			 checkSso.checkValidateToken(cookieTokens);
			 ssoKey = cookieTokens[0];
		} else {
			ssoKey = "";
		}
		// An empty result still returns code 000 with an empty routeList array; no not-found
		// response is produced.
		routeVOList = jeonjuBusService.selectBaseInfoBusNode(jeonjuBaseInfoBusNodeVO);
		routeVOListArray = JSONArray.fromObject(routeVOList);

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

		long endTime = System.currentTimeMillis();
		long differentTime = endTime - startTime;

		OpenApiQosVO openApiQosVO = new OpenApiQosVO();
		openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
		openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());;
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
		return "rfc3/user/openapi/list_"+getRestMode();
	} // baseInfoBusNode

    /**
     * Serves route rows from selectBaseInfoBusRoute with the same checks, envelope and QoS logging
     * as the other handlers.
     */
    @RequestMapping("/jeonjubus/openApi/traffic/base_info_bus_route.*")
    public String baseInfoBusRoute(
    		@ModelAttribute("jeonjuBaseInfoBusRouteVO") JeonjuBaseInfoBusRouteVO jeonjuBaseInfoBusRouteVO,
    		@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
    		HttpServletRequest request, HttpServletResponse response,
			ModelMap model)
            throws Exception {
    	long startTime = System.currentTimeMillis();
        List<Object> jardataList = new ArrayList<Object>();
        List<Object> routeDataList = new ArrayList<Object>();
        this.setRestMode(boardSearchVO.getRestMode());

        if (RFConstants.PROGRAM.indexOf("openapi") > -1) {
        } else {
            model.addAttribute("messageStr", "Does not exist openapi license key");
            return "rfc3/user/openapi/rfc_error_"+getRestMode();
        }

		List<JeonjuBaseInfoBusRouteVO> routeVOList = null;
		JSONArray routeVOListArray = null;

		String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
		log.debug("curDay:" + curDay);
		OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);

		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
  		// The auth check runs before the query, so a rejected key costs one key lookup and no bus
  		// data query.
  		if (keyVO != null && keyVO.getOpenApiAuthKey() != null) {
  			if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
  				model.addAttribute("messageStr", "openApiAuthkey is not approval");
  				return "rfc3/user/openapi/rfc_error_"+getRestMode();
  			}
  		} else {
  			model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
  			return "rfc3/user/openapi/rfc_error_"+getRestMode();
  		}
  		String ssoKey = "";
  		CheckSsoKey checkSso = new CheckSsoKey();
		String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
		if (cookieTokens != null) {
			 checkSso.checkValidateToken(cookieTokens);
			 ssoKey = cookieTokens[0];
		} else {
			ssoKey = "";
		}
		// The route VO carries the bound request parameters as the filter for
		// selectBaseInfoBusRoute.
		routeVOList = jeonjuBusService.selectBaseInfoBusRoute(jeonjuBaseInfoBusRouteVO);
		routeVOListArray = JSONArray.fromObject(routeVOList);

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

		long endTime = System.currentTimeMillis();
		long differentTime = endTime - startTime;

		OpenApiQosVO openApiQosVO = new OpenApiQosVO();
		openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
		openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());;
		openApiQosVO.setStartTime(startTime);
		openApiQosVO.setEndTime(endTime);
		// differenceTime is taken from the same two values set just above, so it equals endTime
		// minus startTime exactly.
		openApiQosVO.setDifferenceTime(endTime - startTime);
		openApiQosVO.setServiceUrl(request.getRequestURI());
		openApiQosVO.setQueryString(request.getQueryString());
		openApiQosVO.setStatus("OK");
		openApiQosVO.setFailReason("");
		openApiQosVO.setRegDate(new Date());
		openApiQosVO.setUserIp(request.getRemoteAddr());
		openApiService.insertQos(openApiQosVO);
		return "rfc3/user/openapi/list_"+getRestMode();
	} // baseInfoBusRoute

    /**
     * Serves operation rows from selectBaseInfoBusOperation, following the same sequence as the
     * other four handlers.
     */
    @RequestMapping("/jeonjubus/openApi/traffic/base_info_bus_operation.*")
    public String baseInfoBusOperation(
    		@ModelAttribute("jeonjuBaseInfoBusOperationVO") JeonjuBaseInfoBusOperationVO jeonjuBaseInfoBusOperationVO,
    		@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
    		HttpServletRequest request, HttpServletResponse response,
			ModelMap model)
            throws Exception {
    	long startTime = System.currentTimeMillis();
        List<Object> jardataList = new ArrayList<Object>();
        List<Object> routeDataList = new ArrayList<Object>();
        this.setRestMode(boardSearchVO.getRestMode());

        if (RFConstants.PROGRAM.indexOf("openapi") > -1) {
        } else {
            model.addAttribute("messageStr", "Does not exist openapi license key");
            return "rfc3/user/openapi/rfc_error_"+getRestMode();
        }

		List<JeonjuBaseInfoBusOperationVO> routeVOList = null;
		JSONArray routeVOListArray = null;

		String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
		log.debug("curDay:" + curDay);
		OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);

		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
  		if (keyVO != null && keyVO.getOpenApiAuthKey() != null) {
  			if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
  				model.addAttribute("messageStr", "openApiAuthkey is not approval");
  				return "rfc3/user/openapi/rfc_error_"+getRestMode();
  			}
  		} else {
  			model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
  			return "rfc3/user/openapi/rfc_error_"+getRestMode();
  		}
  		String ssoKey = "";
  		CheckSsoKey checkSso = new CheckSsoKey();
		String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
		if (cookieTokens != null) {
			 checkSso.checkValidateToken(cookieTokens);
			 ssoKey = cookieTokens[0];
		} else {
			ssoKey = "";
		}
		// Query with the bound operation VO; the returned rows become the routeList entries.
		routeVOList = jeonjuBusService.selectBaseInfoBusOperation(jeonjuBaseInfoBusOperationVO);
		routeVOListArray = JSONArray.fromObject(routeVOList);

		Map<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("code", "000");
		jsonMap.put("msg", "OK");
		jsonMap.put("routeList", routeVOListArray);

		JSONObject jsonObject = JSONObject.fromObject(jsonMap);
		model.addAttribute("jsonObject", jsonObject);

		XMLSerializer xmlserial = new XMLSerializer();
		xmlserial.setRootName("RFC30");
		xmlserial.setElementName("list");
		// The XML text is produced from the same JSONObject already placed in the model, so JSON
		// and XML carry the same content.
		String xml = xmlserial.write(jsonObject);
		model.addAttribute("xml", xml);

		long endTime = System.currentTimeMillis();
		long differentTime = endTime - startTime;

		OpenApiQosVO openApiQosVO = new OpenApiQosVO();
		openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
		openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());;
		openApiQosVO.setStartTime(startTime);
		openApiQosVO.setEndTime(endTime);
		openApiQosVO.setDifferenceTime(endTime - startTime);
		openApiQosVO.setServiceUrl(request.getRequestURI());
		openApiQosVO.setQueryString(request.getQueryString());
		openApiQosVO.setStatus("OK");
		openApiQosVO.setFailReason("");
		openApiQosVO.setRegDate(new Date());
		openApiQosVO.setUserIp(request.getRemoteAddr());
		// insertQos runs after the model is fully built; an exception from it propagates out of
		// the handler, and the list view name is then not returned.
		openApiService.insertQos(openApiQosVO);
		// Returns list_json or list_xml under rfc3/user/openapi, according to the mode stored at
		// the start of the request.
		return "rfc3/user/openapi/list_"+getRestMode();
	} // baseInfoBusOperation

}
