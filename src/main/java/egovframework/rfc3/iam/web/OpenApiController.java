/*
 * Spring MVC controller that manages Open API authentication key records (paged list, create,
 * update, delete) and shows Open API call logs and aggregated call statistics. Create and update
 * save through OpenApiService and then call this same application's action page over HTTP. The
 * saved key object is handed over through the HTTP session, whose id is sent along as a cookie.
 * Create, update and delete end by redirecting to the result page, which turns a message key into
 * text. The statistics pages default their search range to yesterday and show millisecond times as
 * seconds, while setStatics recomputes one day's statistics rows from QoS data.
 */
package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi20.vo.OpenApiStatiscVO;
import egovframework.rfc3.openapi20.vo.OpenApiStatusVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 *
 * 설명 :  OPEN API 사용자 인증키(Open API Authentication Key) 등록/수정/삭제 및
 *         OPEN API 연동 결과를 입력 받는다.
 *
 */
@Controller
@SessionAttributes(types = SessionVO.class) // 세션에 저장된 정보를 사용하기 위해 CLASS NAME으로
											// 등록함
public class OpenApiController {

	/**
	 * Resolves message keys, both for the result page text and for the configured Oracle index
	 * hint used by the QoS log query.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "OpenApiService")
    private OpenApiService openApiService;

    /**
     * Supplies keySid for each new authentication key row created in writeOpenApiAuthKeyAct.
     */
    @Resource(name = "RFCOpenApiAuthKeyIdGnrService")
    private EgovIdGnrService openApiAuthKeyIdgenService;

    /**
     * Supplies the primary key of each statistics row inserted by setStatics.
     */
    @Resource(name = "RFCOpenApiStaticsGnrService")
    private EgovIdGnrService openApiStaticsGnrService;

    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Applied to the key VO on create and update; any field error sends the user back to the write
     * form without saving.
     */
    @Autowired
	// beanValidator 빈을 자동으로 주입함
	private DefaultBeanValidator beanValidator;

	/**
	 *
	 * 설명 : Open API 사용자 목록을 조회한다.
	 * @param openApiAuthKeyVO
	 * @param model
	 * @return String (리스트  JSP)
	 * @throws Exception
	 *
	 */
	@RequestMapping("/iam/openapi/authList.sko")
	public String selectOpenApiAuthKeyList(
			@ModelAttribute("openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO,
			ModelMap model) throws Exception {

		// Paging is worked out before the count query so the VO carries first and last record
		// indices; with eGov PaginationInfo, page 3 at 10 rows per page gives first index 20 and
		// last index 30.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(openApiAuthKeyVO.getPageIndex()); // 현재
																			// 페이지
																			// 설정
		paginationInfo.setRecordCountPerPage(openApiAuthKeyVO.getPageUnit()); // 페이지당
																				// 레코드
																				// 수
																				// 설정
		paginationInfo.setPageSize(openApiAuthKeyVO.getPageSize()); // 페이지의
																	// 크기 설정

		openApiAuthKeyVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		openApiAuthKeyVO.setLastIndex(paginationInfo.getLastRecordIndex());
		openApiAuthKeyVO
				.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// The count uses the same VO, so the search conditions bound from the request also limit
		// the total.
		int totCnt = openApiService.selectAuthKeyListTotCnt(openApiAuthKeyVO);
		paginationInfo.setTotalRecordCount(totCnt); // 총 레코드 수 설정

		// 현재 페이지번호가 총 페이지수 보다 큰 경우 총 페이지수가 현재 페이지번호가 된다
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			// Clamps an out-of-range page: 25 records at 10 per page make 3 pages, so a requested
			// page 5 becomes page 3 and the first index is recomputed to 20.
			openApiAuthKeyVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			openApiAuthKeyVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);

		// Runs after the clamp so the list query sees the corrected first index.
		List<OpenApiAuthKeyVO> openApiAuthKeyList = openApiService.selectAuthKeyList(openApiAuthKeyVO); // 리스트를
																										// 조회한다.
		model.addAttribute("openApiAuthKeyList", openApiAuthKeyList); // 조회한
																		// 리스트를
																		// 바인딩한다

		return "rfc3/iam/openapi/auth_list"; // JSP
	}

	/**
	 *
	 * 설명 : Open API 사용자 등록 화면으로 이동한다.
	 * @param openApiAuthKeyVO
	 * @param searchVO
	 * @param model
	 * @return String (등록 JSP)
	 * @throws Exception
	 *
	 */
	@RequestMapping("/iam/openapi/authWrite.sko")
	public String writeOpenApiAuthKey(
			@ModelAttribute("openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO,
			@ModelAttribute("searchVO") OpenApiAuthKeyVO searchVO, ModelMap model) throws Exception {

		/***************** 수정 일경우 편집할 데이터 표시 *****************************************/
		if (searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {
			// In update mode the stored record, looked up by the bound keySid, replaces the model
			// attribute of the same name, so the form opens with the saved values.
			model.addAttribute("openApiAuthKeyVO",
					openApiService.getAuthKeyInfo(openApiAuthKeyVO.getKeySid()));
		}

		// A new registration starts with status "0".
		if (searchVO.getCommand() != null && searchVO.getCommand().equals("write")) {
			openApiAuthKeyVO.setStatus("0");
		}

		return "rfc3/iam/openapi/auth_write"; // JSP
	}

	/**
	 *
	 * 설명 : Open API 사용자 등록 프로세스를 처리한다.
	 * @param openApiAuthKeyVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @return String (등록 JSP)
	 * @throws Exception
	 *
	 */
	@RequestMapping("/iam/openapi/authWriteAct.sko")
	public String writeOpenApiAuthKeyAct(
			@ModelAttribute("openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO,
			BindingResult bindingResult, SessionStatus status,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// Validation runs before any lookup or insert.
		beanValidator.validate(openApiAuthKeyVO, bindingResult); // validate
																	// 체크

		if (bindingResult.hasFieldErrors()) {
			return "rfc3/iam/openapi/auth_write"; // JSP
		}

		OpenApiAuthKeyVO viewVO = openApiService.getAuthKeyUserInfo(openApiAuthKeyVO.getUserId());
		// A user id may hold only one key: an existing record with a non-empty userId blocks
		// registration and passes the error message key to the form.
		if (viewVO != null && viewVO.getUserId() != null && !viewVO.getUserId().equals("")) {
			model.addAttribute("error", "common.isExistUserId.msg");
			return "rfc3/iam/openapi/auth_write"; // JSP
		}

		// 등록
		openApiAuthKeyVO.setKeySid(openApiAuthKeyIdgenService.getNextLongId());
		// keySid has already been taken from the id generator, and the key text comes from
		// CommonUtil.getRandomText(15, 20) upper-cased, so the VO is complete before insert and
		// before the callback sends its keySid.
		openApiAuthKeyVO.setOpenApiAuthKey(CommonUtil.getRandomText(15, 20)
				.toUpperCase());
		openApiAuthKeyVO.setApplyDate(new Date());
		// The insert happens before httpConnection, so the record exists when the action page is
		// requested.
		openApiService.insertAuthKey(openApiAuthKeyVO);

		// AUTH 키 연동
		httpConnection(openApiAuthKeyVO, request, response);

		status.setComplete(); // 세션등록 사용자 삭제

		// The command and message key travel as query parameters, and resultPage binds them back
		// into a key VO.
		return "redirect:/iam/openapi/result.sko?command=write&message=success.common.insert"; // redirect

	}

	/***
	 *
	 * 설명 : Open  API 사용자 수정 프로세스 처리
	 * @param openApiAuthKeyVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 *
	 */
	@RequestMapping("/iam/openapi/authUpdateAct.sko")
	public String updateOpenApiAuthKeyAct(
			@ModelAttribute("openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO,
			BindingResult bindingResult, SessionStatus status,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// Same validation as registration; update has no duplicate user id check.
		beanValidator.validate(openApiAuthKeyVO, bindingResult); // validate
																	// 체크

		if (bindingResult.hasFieldErrors()) {
			return "rfc3/iam/openapi/auth_write"; // JSP
		}

		// 수정
		openApiService.updateAuthKey(openApiAuthKeyVO);

		// Here the session attributes are completed before the callback; httpConnection stores the
		// VO under its own session attribute name either way.
		status.setComplete(); // 세션등록 사용자 삭제

		// AUTH 키 연동
		httpConnection(openApiAuthKeyVO, request, response);

		return "redirect:/iam/openapi/result.sko?command=update&message=success.common.update"; // redirect

	}

	/***
	 *
	 * 설명 : Open API 사용자 삭제 프로세스 처리
	 * @param openApiAuthKeyVO
	 * @param status
	 * @param model
	 * @return String (리턴 JSP)
	 * @throws Exception
	 *
	 */
	@RequestMapping("/iam/openapi/authDeleteAct.sko")
	public String deleteOpenApiAuthKeyAct(
			@ModelAttribute("openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO,
			SessionStatus status, ModelMap model) throws Exception {

		// 삭제
		openApiService.deleteAuthKey(openApiAuthKeyVO.getKeySid());

		// Delete is by keySid alone, with no validation and no HTTP callback.
		status.setComplete();

		return "redirect:/iam/openapi/result.sko?command=delete&message=success.common.delete"; // redirect

	}

	/***
	 *
	 * 설명 : OPEN API 연동 Action 페이지
	 *
	 * @param openApiAuthKeyVO
	 * @param model
	 * @return String (출력 JSP)
	 * @throws Exception
	 *
	 */
	@RequestMapping("/iam/action/openapiAction.sko")
	public String actionPage(
			@ModelAttribute("openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO,
			ModelMap model) throws Exception {

		// Rendered for the request httpConnection sends; that request carries the caller's
		// session, which holds the key VO under the name openApiAuthKeyVO.
		return "rfc3/iam/openapi/action"; // JSP

	}

	/***
	 *
	 * 설명 : Open API 결과 처리
	 * @param openApiAuthKeyVO
	 * @param model
	 * @return String (리턴 JSP)
	 * @throws Exception
	 *
	 */
	@RequestMapping("/iam/openapi/result.sko")
	public String resultPage(
			@ModelAttribute("openApiAuthKeyVO") OpenApiAuthKeyVO openApiAuthKeyVO,
			ModelMap model) throws Exception {

		model.addAttribute("command", openApiAuthKeyVO.getCommand());
		// The message key comes from the redirect, for example success.common.insert after a
		// registration, and is resolved to display text here.
		model.addAttribute("messageStr", egovMessageSource.getMessage(openApiAuthKeyVO.getMessage()));

		return "rfc3/iam/openapi/result"; // JSP

	}

	/**
	 *
	 * 설명 : Open API 사용자 로그 목록을 조회한다.
	 * @param openApiQosVO
	 * @param model
	 * @return String (리스트 JSP)
	 * @throws Exception
	 *
	 */
	@RequestMapping("/iam/openapi/logList.sko")
	public String selectOpenApiLogList(
			@ModelAttribute("openApiQosVO") OpenApiQosVO openApiQosVO,
			ModelMap model) throws Exception {

		// Same paging and page-clamping steps as the key list, applied to QoS log records.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(openApiQosVO.getPageIndex()); // 현재
																		// 페이지 설정
		paginationInfo.setRecordCountPerPage(openApiQosVO.getPageUnit()); // 페이지당
																			// 레코드
																			// 수
																			// 설정
		paginationInfo.setPageSize(openApiQosVO.getPageSize()); // 페이지의 크기
																// 설정

		openApiQosVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		openApiQosVO.setLastIndex(paginationInfo.getLastRecordIndex());
		openApiQosVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		int totCnt = openApiService.selectQosListTotCnt(openApiQosVO);
		paginationInfo.setTotalRecordCount(totCnt); // 총 레코드 수 설정

		// 현재 페이지번호가 총 페이지수 보다 큰 경우 총 페이지수가 현재 페이지번호가 된다
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			openApiQosVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			openApiQosVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);

		/** 인덱스 힌트 정보 */
		String oracleHint = egovMessageSource
				.getMessage("Globals.openApi.Qos.oracle.hint.Index");
		// The index hint is read from message properties and carried on the VO for the list query.
		openApiQosVO.setOracleHint(oracleHint);

		List<OpenApiQosVO> tmpQosList = openApiService.selectQosList(openApiQosVO); // 리스트를조회
																					// 한다.
		List<OpenApiQosVO> qosList = new ArrayList<OpenApiQosVO>();
		// Each row is formatted in place and copied into a new list for the view.
		for (int i = 0; i < tmpQosList.size(); i++) {
			OpenApiQosVO qosVO = tmpQosList.get(i);
			qosVO.setStartTimeStr(CommonUtil.formatTime(qosVO.getStartTime()));
			qosVO.setEndTimeStr(CommonUtil.formatTime(qosVO.getEndTime()));
			// differenceTime is in milliseconds and shown in seconds with the 초 suffix; 1500
			// becomes "1.5초".
			qosVO.setDifferenceTimeStr(String.valueOf(qosVO.getDifferenceTime() / 1000.0F) + "초");

			qosList.add(qosVO);
		}

		model.addAttribute("qosList", qosList); // 조회한 리스트를 바인딩한다

		return "rfc3/iam/openapi/log_list"; // JSP
	}

	/**
	 *
	 * 설명 : 인증키 정보를 세션에 담고 연동 Action 페이지를 호출한다.
	 * @param openApiAuthKeyVO
	 * @param request
	 * @param response
	 * @return String (Action 페이지 응답 내용)
	 * @throws Exception
	 */
	private String httpConnection(OpenApiAuthKeyVO openApiAuthKeyVO,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Builds an absolute URL to this server's own action page from the request's scheme, local
		// name, port and context path.
		String actionUrl = "";
		if (request.isSecure()) {
			actionUrl = "https://" + request.getLocalName();
		} else {
			actionUrl = "http://" + request.getLocalName();
		}

		if (request.getLocalPort() != 80 && request.getLocalPort() != 443) {
			actionUrl += ":" + request.getLocalPort();
		}

		actionUrl += request.getContextPath() + "/iam/action/openapiAction.sko";

		// The form body carries command, keySid and isSmsSend; a null value is written as the text
		// "null" by string concatenation.
		String paramStr = "command=" + openApiAuthKeyVO.getCommand();
		paramStr += "&keySid=" + openApiAuthKeyVO.getKeySid();
		paramStr += "&isSmsSend=" + openApiAuthKeyVO.getIsSmsSend();

		String result = "";
		int responseCode = 0;

		log.debug("ACTIOn URL : " + actionUrl);

		HttpURLConnection httpConn = null;
		DataOutputStream out = null;
		BufferedReader br = null;
		try {
			URL url = new URL(actionUrl);
			// Creates the session if there is none and stores the VO, so the callback request that
			// shares this session can reach it.
			HttpSession session = request.getSession(true);
			session.setAttribute("openApiAuthKeyVO", openApiAuthKeyVO);

			httpConn = (HttpURLConnection) url.openConnection();

			httpConn.setDefaultUseCaches(false);
			httpConn.setDoInput(true);
			httpConn.setDoOutput(true);
			httpConn.setRequestMethod("GET");
			httpConn.setRequestProperty("content-type","application/x-www-form-urlencoded");
			// Sending this session's id as the cookie ties the callback to the current session;
			// without it the action page would get a fresh session without the VO.
			httpConn.setRequestProperty("Cookie", "JSESSIONID=" + session.getId());

			out = new DataOutputStream(httpConn.getOutputStream());
			out.writeBytes(paramStr);
			out.flush();
			// Reading the status code sends the request; the body is then read in 1024-character
			// chunks and appended to one string.
			responseCode = httpConn.getResponseCode();

			br = new BufferedReader(new InputStreamReader(
					httpConn.getInputStream()));
			char[] buff = new char[1024];
			String retstr = "";
			int len = -1;
			while ((len = br.read(buff)) != -1) {
				retstr += new String(buff, 0, len);
			}

			br.close();
			out.close();

			result = retstr;

		} catch (IOException ex) {
			// An IOException is only logged at debug level, so result stays empty and the caller
			// goes on to its redirect as if the call worked.
			log.debug("HTTP ERROR : " + ex);
		} finally {
			// Closes are repeated here so streams are released even when an exception skips the
			// closes above.
			if (br != null) {
				try { br.close(); } catch (IOException e) { }
			}
			if (out != null) {
				try { out.close(); } catch (IOException e) { }
			}
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}

		// Sets the content type on the browser's response, not on the callback connection.
		response.setContentType("text/html; charset=UTF-8");

		log.info("OPEN API SMS  DATA ACTION PAGE RESULT - CODE : "
				+ responseCode + ", CONTENT : " + result);

		// Both callers ignore this returned body; it is only logged above.
		return result;
	}

	/***
	 *
	 * 설명 : Open API 설명 정보
	 * @param model
	 * @param request
	 * @return String (리턴 JSP)
	 * @throws Exception
	 *
	 */
	@RequestMapping(value = "/iam/openapi/info.sko")
	public String openApiInfo(ModelMap model, HttpServletRequest request)
			throws Exception {
		return "rfc3/iam/openapi/info";
	}

	/**
	 *
	 * 설명 : OPENAPI SERVICE별 통계
	 * @return String (리스트 JSP)
	 * @param openApiStatiscVO
	 * @param request
	 * @param model
	 * @throws Exception
	 *
	 */
	@RequestMapping(value={"/iam/openapi/log/serviceAll.sko", "/iam/openapi/log/serviceAllExcel.sko"})
	public String selectOpenApiServicesAllStaticsList(
			@ModelAttribute("openApiStatiscVO") OpenApiStatiscVO openApiStatiscVO,
			HttpServletRequest request,
			ModelMap model) throws Exception {

		// If either bound is missing, both are set to yesterday in yyyy-MM-dd, which also
		// overwrites a start date that was supplied alone.
		if (openApiStatiscVO.getSearchSDate() == null
				|| openApiStatiscVO.getSearchEDate() == null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DAY_OF_MONTH, -1);
			String beforeDate = sdf.format(cal.getTime());

			openApiStatiscVO.setSearchSDate(beforeDate);
			openApiStatiscVO.setSearchEDate(beforeDate);
		}

		List<OpenApiStatiscVO> serviceList = openApiService
				.selectOpenApiServicesAllStaticsList(openApiStatiscVO);
		List<OpenApiStatiscVO> tmpList = new ArrayList<OpenApiStatiscVO>();
		for (OpenApiStatiscVO viewVO : serviceList) {
			// Max and average times are stored in milliseconds and shown in seconds; 2500 becomes
			// "2.5".
			viewVO.setMaxTimeStr(String.valueOf(viewVO.getMaxTime() / 1000.0F));
			viewVO.setAvgTimeStr(String.valueOf(viewVO.getAvgTime() / 1000.0F));
			tmpList.add(viewVO);
		}
		model.addAttribute("serviceList", tmpList);

        // One handler serves both mappings; a URI containing the Excel path selects the Excel
        // view, and anything else gets the HTML list.
        if(request.getRequestURI().indexOf("/iam/openapi/log/serviceAllExcel.sko") > -1) {
            return "rfc3/iam/openapi/log_service_all_excel";
        } else {
            return "rfc3/iam/openapi/log_service_all";
        }
	}

    /**
    *
    * 설명 : OPENAPI USER 호출별 통계
    * @return String (리스트 JSP)
    * @param openApiStatiscVO
    * @param request
    * @param model
    * @throws Exception
    *
    */
   @RequestMapping(value={"/iam/openapi/log/userAll.sko", "/iam/openapi/log/userAllExcel.sko"})
   public String selectOpenApiUserAllStaticsList(
           @ModelAttribute("openApiStatiscVO") OpenApiStatiscVO openApiStatiscVO,
           HttpServletRequest request,
           ModelMap model) throws Exception {

       // Same yesterday default as the service statistics when a bound is missing.
       if (openApiStatiscVO.getSearchSDate() == null
               || openApiStatiscVO.getSearchEDate() == null) {
           SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
           Calendar cal = Calendar.getInstance();
           cal.add(Calendar.DAY_OF_MONTH, -1);
           String beforeDate = sdf.format(cal.getTime());

           openApiStatiscVO.setSearchSDate(beforeDate);
           openApiStatiscVO.setSearchEDate(beforeDate);
       }

       List<OpenApiStatiscVO> serviceList = openApiService
               .selectOpenApiUserAllStaticsList(openApiStatiscVO);
       List<OpenApiStatiscVO> tmpList = new ArrayList<OpenApiStatiscVO>();
       for (OpenApiStatiscVO viewVO : serviceList) {
           // Same millisecond-to-second conversion as the service statistics.
           viewVO.setMaxTimeStr(String.valueOf(viewVO.getMaxTime() / 1000.0F));
           viewVO.setAvgTimeStr(String.valueOf(viewVO.getAvgTime() / 1000.0F));
           tmpList.add(viewVO);
       }
       model.addAttribute("serviceList", tmpList);

       // The Excel view is chosen when the URI contains the Excel path.
       if(request.getRequestURI().indexOf("/iam/openapi/log/userAllExcel.sko") > -1) {
           return "rfc3/iam/openapi/log_user_all_excel";
       } else {
           return "rfc3/iam/openapi/log_user_all";
       }
   }

	/**
	 *
	 * 설명 : OPENAPI USER 상세 통계
	 * @return String (리스트 JSP)
	 * @param openApiStatiscVO
	 * @param model
	 * @throws Exception
	 *
	 */
	@RequestMapping(value="/iam/openapi/log/userDetail.sko")
	public String selectOpenApiUserStaticsList(
			@ModelAttribute("openApiStatiscVO") OpenApiStatiscVO openApiStatiscVO,
			ModelMap model) throws Exception {

		// Same yesterday default; this detail view has no Excel variant.
		if (openApiStatiscVO.getSearchSDate() == null
				|| openApiStatiscVO.getSearchEDate() == null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DAY_OF_MONTH, -1);
			String beforeDate = sdf.format(cal.getTime());

			openApiStatiscVO.setSearchSDate(beforeDate);
			openApiStatiscVO.setSearchEDate(beforeDate);
		}

		List<OpenApiStatiscVO> serviceList = openApiService
				.selectOpenApiUserStaticsList(openApiStatiscVO);
		List<OpenApiStatiscVO> tmpList = new ArrayList<OpenApiStatiscVO>();
		for (OpenApiStatiscVO viewVO : serviceList) {
			// Same millisecond-to-second conversion for max and average times.
			viewVO.setMaxTimeStr(String.valueOf(viewVO.getMaxTime() / 1000.0F));
			viewVO.setAvgTimeStr(String.valueOf(viewVO.getAvgTime() / 1000.0F));
			tmpList.add(viewVO);
		}
		model.addAttribute("serviceList", tmpList);

		return "rfc3/iam/openapi/log_user_detail";
	}

	/***
	 *
	 * 설명 : OPENAPI QOS를 계산한다.
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 *
	 */
	@RequestMapping(value="/iam/openapi/log/setStatics.sko")
	public String setStatics(HttpServletRequest request, ModelMap model)
			throws Exception {

		log.info("---------  rfc open api  web statics start ---------------");

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// sdate is required in yyyy-MM-dd form; a missing or empty value returns a message without
		// touching any data.
		String sdate = request.getParameter("sdate");

		if (sdate == null || sdate.equals("")) {
			model.addAttribute("msg", "sdate is not exits");
			return "rfc3/iam/openapi/log_set_ok";
		}
		log.info("sdate:" + sdate);

		Date csdate = EgovDateUtil.convertStringToDate(sdate, "yyyy-MM-dd");
		// The range runs from sdate to the following day, so one call covers one day.
		Date asdate = EgovDateUtil.addDays(csdate, 1);
		String endDate = sdf.format(asdate);

		log.info("endDate:" + endDate);
		try {
			OpenApiStatusVO openApiStatusVO = new OpenApiStatusVO();

			OpenApiStatiscVO tmpVO = new OpenApiStatiscVO();
			tmpVO.setSearchSDate(sdate);
			tmpVO.setSearchEDate(endDate);

			// Existing statistics for the range are deleted before new rows are computed and
			// inserted.
			openApiService.deleteOpenApiStatics(tmpVO);

			// The status query gets an empty VO, so it is filtered only by whatever the query
			// itself applies.
			List<OpenApiStatusVO> selectOpenApiStatusList = openApiService
					.selectOpenApiStatusList(openApiStatusVO);
			// For each status record, four QoS aggregates (success count, failure count, average
			// time and max time) are queried by key, URL, parameters and the one-day range.
			for (OpenApiStatusVO viewVO : selectOpenApiStatusList) {
				// QOS 호출수 , 성공의 초단위값계산
				OpenApiQosVO openApiQosVO = new OpenApiQosVO();
				openApiQosVO.setOpenApiAuthKey(viewVO.getOpenApiKey());
				openApiQosVO.setServiceUrl(viewVO.getStUrl());
				openApiQosVO.setQueryString(viewVO.getStParam());
				openApiQosVO.setSearchSDate(sdate);
				openApiQosVO.setSearchEdate(endDate);

				int selectQosOktotCnt = openApiService.selectQosOktotCnt(openApiQosVO);
				int selectQosFailtotCnt = openApiService.selectQosFailtotCnt(openApiQosVO);
				float selectQosAvgTime = openApiService.selectQosAvgTime(openApiQosVO);
				int selectQosMaxTime = openApiService.selectQosMaxTime(openApiQosVO);

				// A row is written only if some aggregate is positive; a record with no calls that
				// day produces nothing.
				if (selectQosOktotCnt > 0 || selectQosFailtotCnt > 0
						|| selectQosAvgTime > 0 || selectQosMaxTime > 0) {
					OpenApiStatiscVO openApiStatiscVO = new OpenApiStatiscVO();
					openApiStatiscVO.setApiRfcStaticSid(openApiStaticsGnrService.getNextLongId());
					openApiStatiscVO.setApiOfferSid(viewVO.getStSid());
					openApiStatiscVO.setApiUrl(viewVO.getStUrl());
					openApiStatiscVO.setUsedServiceKey(viewVO.getOpenApiKey());
					// The statistics row is dated with the start day, not the end of the range.
					openApiStatiscVO.setStaticDate(csdate);
					openApiStatiscVO.setCallCnt(selectQosOktotCnt);
					openApiStatiscVO.setErrCnt(selectQosFailtotCnt);
					openApiStatiscVO.setAvgTime(selectQosAvgTime);
					openApiStatiscVO.setMaxTime(selectQosMaxTime);

					openApiService.insertOpenApiStatics(openApiStatiscVO);

				}

			}

		} catch (Exception e) {
			// Any failure in the loop stops processing; rows inserted before it are kept by this
			// method, and the exception text is shown as the message.
			e.printStackTrace();
			model.addAttribute("msg", e.getMessage());
			return "rfc3/iam/openapi/log_set_ok";
		}

		log.info("---------  rfc open api  web statics end---------------");

		// Reached only when every status record was handled without an exception.
		model.addAttribute("msg", "sucess ok");
		return "rfc3/iam/openapi/log_set_ok";
	}
}
