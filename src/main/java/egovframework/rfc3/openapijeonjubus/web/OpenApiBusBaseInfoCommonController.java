/*
 * Serves five read-only bus base-data endpoints that share one flow. Each handler binds request
 * parameters into a VO and returns an error view early unless the program constant contains
 * "openapi". It then asks CommonProc's auth service for a result code, and only on code "00" does
 * it query JeonjuBusService. The rows go under routeList with code "000" and msg "OK", and both
 * that JSON object and an XML string rendered from it are put in the model. The view name is list_
 * or rfc_error_ plus the suffix from getRestMode, and useSttusServiceCall runs in a finally block
 * for every request that passed authentication.
 */
package egovframework.rfc3.openapijeonjubus.web;

import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.openapijeonjubus.service.JeonjuBusService;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoBusNodeVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoBusOperationVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoBusRouteVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoBusStopVO;
import egovframework.rfc3.openapijeonjubus.vo.base.JeonjuBaseInfoNosunBusStopVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import iros.pubc.common.CommonProc;
import iros.pubc.usc.service.vo.UserCrtfcVO;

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

@Controller
@Service("OpenApiBusBaseInfoCommonController")
@SessionAttributes(types = SessionVO.class)
public class OpenApiBusBaseInfoCommonController {
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	@Resource(name = "JeonjuBusService")
    private JeonjuBusService jeonjuBusService;
	
	@Resource(name = "OpenApiService")
    private OpenApiService openApiService;
	
	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;
	
	/**
	 * Selects the suffix of every view name this class returns; it has no default value here, and
	 * getRestMode is its only reader in this class.
	 */
	private String restMode;
	
	public String getRestMode() {
		// A null or empty restMode gives "xml", and any other value, whatever its text, gives
		// "json"; with restMode unset, the error view becomes rfc3/user/openapi/rfc_error_xml.
		return restMode == null || restMode.equals("") ? "xml" : "json";
	}
	public void setRestMode(String restMode) {
		this.restMode = restMode;
	}
	
	
	/**
	 * 07-1.정류장_기본정보
	 */
	@RequestMapping(value = { "/jeonjubus/openApi/traffic/base_info_bus_stop_common.*" })
	public String baseInfoBusStop_common(@ModelAttribute("jeonjuBaseInfoBusStopVO") JeonjuBaseInfoBusStopVO jeonjuBaseInfoBusStopVO, 
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// check_license
		if (RFConstants.PROGRAM.indexOf("openapi")  > -1) {
		} else {
			// The license check is a substring test: indexOf returns -1 only when "openapi" is
			// absent. A PROGRAM value such as "cms,openapi" gives index 4 and passes through the
			// empty if-branch.
			model.addAttribute("messageStr", "Does not exist openapi license key");
			// This return happens before authentication, so an unlicensed program triggers neither
			// authServiceCall nor useSttusServiceCall.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		
		
		// 전주정보시스템 - 인증서비스
		CommonProc commonProc = new CommonProc();
		// One CommonProc instance serves the whole request, and the UserCrtfcVO it returns here is
		// the same object later handed to useSttusServiceCall.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		
		// errCode and errCodeMsg are filled only in the catch block, where they are copied onto
		// userCrtfcVO.
		String errCode = "";
		String errCodeMsg = "";
		
		// With the literal on the left, a null trouble code goes to the error branch instead of
		// throwing, and any code other than "00" counts as a rejection.
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				
				// 업무데이터 처리
				List<JeonjuBaseInfoBusStopVO> routeVOList = jeonjuBusService.selectBaseInfoBusStop(jeonjuBaseInfoBusStopVO);
				// 리스트 -> 제이슨배열
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
				// 제이슨배열 + 결과코드 결과메세지 -> 제이슨 오브젝트
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				// On this path the wrapper reports code "000" and msg "OK" even when the query
				// returns zero rows; in that case routeList is an empty array.
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);
				// The map becomes JSON with the keys code, msg and routeList. Both this object and
				// the XML built from it go into the model, whichever view getRestMode selects.
				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				// The XML root element is RFC30, and array entries are written as list elements,
				// so each row appears as a list element under routeList.
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);
				
			}catch(Exception e) {
				// Any exception from the query or the serialisation lands here. Code "99" and the
				// exception text must be set on userCrtfcVO before returning, because the finally
				// block reports that same object.
				errCode = "99";
				errCodeMsg = e.toString();
				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				model.addAttribute("messageStr", "Failed to process the request");
				// The client gets a fixed message, while the exception text goes only onto
				// userCrtfcVO.
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			} finally {
				// Runs with code "99" after a failure or with the original "00" on success, and
				// also runs when the catch returns, so every authenticated request reaches this
				// call.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}
			// The list view is returned only on success; a failure returns the error view from
			// the catch block.
			return "rfc3/user/openapi/list_" + getRestMode();
			
		} else {
			
			// The auth service's own trouble text becomes the client message, and no
			// useSttusServiceCall is made on this branch.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		} 
	}
	
	/**
	 * 08-2.노선_정류장_리스트
	 */
	@RequestMapping(value = { "/jeonjubus/openApi/traffic/base_info_nosun_bus_stop_common.*" })
	public String baseInfoNosunBusStop_common(@ModelAttribute("jeonjuBaseInfoNosunBusStopVO") JeonjuBaseInfoNosunBusStopVO jeonjuBaseInfoNosunBusStopVO, 
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// check_license
		if (RFConstants.PROGRAM.indexOf("openapi")  > -1) {
		} else {
			// Same license gate as the stop endpoint; the view name depends only on restMode and
			// never on the extension matched by the .* in the URL.
			model.addAttribute("messageStr", "Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		
		
		// 전주정보시스템 - 인증서비스
		CommonProc commonProc = new CommonProc();
		// The rest of this method follows the stop endpoint step for step; only the bound VO type
		// and the service query differ.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		
		String errCode = "";
		String errCodeMsg = "";
		
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				
				// 업무데이터 처리
				List<JeonjuBaseInfoNosunBusStopVO> routeVOList = jeonjuBusService.selectBaseInfoNosunBusStop(jeonjuBaseInfoNosunBusStopVO);
				// 리스트 -> 제이슨배열
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
				// 제이슨배열 + 결과코드 결과메세지 -> 제이슨 오브젝트
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				// The rows are route-stop entries but still sit under the key routeList, so
				// clients read every endpoint's rows from the same key.
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);
				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				// The XML is rendered from the JSON object built just above, so the two model
				// attributes always carry the same rows.
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);
				
			}catch(Exception e) {
				errCode = "99";
				errCodeMsg = e.toString();
				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				model.addAttribute("messageStr", "Failed to process the request");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			} finally {
				// Reports the auth object whether the query succeeded or failed, as in the stop
				// endpoint.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}
			return "rfc3/user/openapi/list_" + getRestMode();
			
		} else {
			
			// A rejected caller never reaches selectBaseInfoNosunBusStop.
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		} 
	}
	
	/**
	 * 08-3.환승정보
	 */
	@RequestMapping(value = { "/jeonjubus/openApi/traffic/base_info_bus_node_common.*" })
	public String baseInfoBusNode_common(@ModelAttribute("jeonjuBaseInfoBusNodeVO") JeonjuBaseInfoBusNodeVO jeonjuBaseInfoBusNodeVO, 
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// check_license
		if (RFConstants.PROGRAM.indexOf("openapi")  > -1) {
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		
		
		// 전주정보시스템 - 인증서비스
		CommonProc commonProc = new CommonProc();
		// Authentication runs after the license check and before any database work, so a rejected
		// caller never triggers selectBaseInfoBusNode.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		
		String errCode = "";
		String errCodeMsg = "";
		
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				
				// 업무데이터 처리
				List<JeonjuBaseInfoBusNodeVO> routeVOList = jeonjuBusService.selectBaseInfoBusNode(jeonjuBaseInfoBusNodeVO);
				// 리스트 -> 제이슨배열
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
				// 제이슨배열 + 결과코드 결과메세지 -> 제이슨 오브젝트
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
				
			}catch(Exception e) {
				// "99" marks a processing failure, distinct from the "00" success code that the
				// auth service returns.
				errCode = "99";
				errCodeMsg = e.toString();
				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				model.addAttribute("messageStr", "Failed to process the request");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			} finally {
				commonProc.useSttusServiceCall(userCrtfcVO);
			}
			// Reached only when the try block completed, because the catch always returns.
			return "rfc3/user/openapi/list_" + getRestMode();
			
		} else {
			
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		} 
	}
	
	/**
	 * 08-4.베이스정보_노선
	 */
	@RequestMapping(value = { "/jeonjubus/openApi/traffic/base_info_bus_route_common.*" })
	public String baseInfoBusRoute_common(@ModelAttribute("jeonjuBaseInfoBusRouteVO") JeonjuBaseInfoBusRouteVO jeonjuBaseInfoBusRouteVO, 
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// check_license
		if (RFConstants.PROGRAM.indexOf("openapi")  > -1) {
		} else {
			model.addAttribute("messageStr", "Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		
		
		// 전주정보시스템 - 인증서비스
		CommonProc commonProc = new CommonProc();
		// The auth result decides the branch below; nothing from the bound route VO is consulted
		// before this call.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		
		String errCode = "";
		String errCodeMsg = "";
		
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				
				// 업무데이터 처리
				List<JeonjuBaseInfoBusRouteVO> routeVOList = jeonjuBusService.selectBaseInfoBusRoute(jeonjuBaseInfoBusRouteVO);
				// 리스트 -> 제이슨배열
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
				// 제이슨배열 + 결과코드 결과메세지 -> 제이슨 오브젝트
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("routeList", routeVOListArray);
				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				// Changing the root or element name changes the XML shape for every client of this
				// endpoint, while the JSON output stays the same.
				xmlserial.setRootName("RFC30");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);
				
			}catch(Exception e) {
				errCode = "99";
				errCodeMsg = e.toString();
				userCrtfcVO.setTroblTyCode(errCode);
				// The trouble content is the exception's toString, for example
				// java.lang.NullPointerException for a null pointer without a message.
				userCrtfcVO.setTroblCn(errCodeMsg);
				model.addAttribute("messageStr", "Failed to process the request");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			} finally {
				commonProc.useSttusServiceCall(userCrtfcVO);
			}
			// The list view name follows the same restMode suffix rule as the error views, giving
			// list_xml when restMode is unset.
			return "rfc3/user/openapi/list_" + getRestMode();
			
		} else {
			
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		} 
	}
	
	/**
	 * 08-5.베이스정보_운행정보
	 */
	@RequestMapping(value = { "/jeonjubus/openApi/traffic/base_info_bus_operation_common.*" })
	public String baseInfoBusOperation_common(@ModelAttribute("jeonjuBaseInfoBusOperationVO") JeonjuBaseInfoBusOperationVO jeonjuBaseInfoBusOperationVO, 
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// check_license
		if (RFConstants.PROGRAM.indexOf("openapi")  > -1) {
		} else {
			// The license gate runs before the bound VO is used, so a missing license returns the
			// error view even for a well-formed query.
			model.addAttribute("messageStr", "Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		
		
		// 전주정보시스템 - 인증서비스
		CommonProc commonProc = new CommonProc();
		// On code "00" the bound operation VO is passed to selectBaseInfoBusOperation as the
		// filter.
		UserCrtfcVO userCrtfcVO = commonProc.authServiceCall(request);
		
		String errCode = "";
		String errCodeMsg = "";
		
		if ("00".equals(userCrtfcVO.getTroblTyCode())) {
			try {
				
				// 업무데이터 처리
				List<JeonjuBaseInfoBusOperationVO> routeVOList = jeonjuBusService.selectBaseInfoBusOperation(jeonjuBaseInfoBusOperationVO);
				// 리스트 -> 제이슨배열
				JSONArray routeVOListArray = JSONArray.fromObject(routeVOList);
				// 제이슨배열 + 결과코드 결과메세지 -> 제이슨 오브젝트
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
				// Both representations are built on every successful call, even though only one
				// view is chosen.
				model.addAttribute("xml", xml);
				
			}catch(Exception e) {
				errCode = "99";
				errCodeMsg = e.toString();
				userCrtfcVO.setTroblTyCode(errCode);
				userCrtfcVO.setTroblCn(errCodeMsg);
				model.addAttribute("messageStr", "Failed to process the request");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			} finally {
				// This is the last step on both the success and the failure path, after the model
				// has been filled.
				commonProc.useSttusServiceCall(userCrtfcVO);
			}
			return "rfc3/user/openapi/list_" + getRestMode();
			
		} else {
			
			model.addAttribute("messageStr", userCrtfcVO.getTroblCn());
			// Reached for any trouble code other than "00", including null, and the view suffix
			// again comes from getRestMode.
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		} 
	}
}
