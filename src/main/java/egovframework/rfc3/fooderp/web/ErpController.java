/*
 * Spring MVC controller for a farm ERP user area. It serves paged lists of packaging codes,
 * partners, contracts and incoming orders, and create, edit and delete for farming diaries. It
 * also handles partner editing, product search, contract file download, and a login handler that
 * checks credentials through ErpService and puts a Spring Security authentication into the
 * session. Most handlers follow the same path: Spring binds request fields into a VO, the handler
 * overwrites partnerCd with EgovUserDetailsHelper.getId(), calls ErpService, fills the ModelMap,
 * lets CmsManager.setCMS add menu content, and returns a view name. The paged lists share one
 * PaginationInfo pattern: set up paging, count, clamp the page, then query.
 */
package egovframework.rfc3.fooderp.web;

import egovframework.rfc3.common.util.EgovClntInfo;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.fooderp.service.ErpService;
import egovframework.rfc3.fooderp.vo.CodeMstSubVO;
import egovframework.rfc3.fooderp.vo.CodeMstVO;
import egovframework.rfc3.fooderp.vo.FarmMstVO;
import egovframework.rfc3.fooderp.vo.FarmingSubVO;
import egovframework.rfc3.fooderp.vo.FarmingVO;
import egovframework.rfc3.fooderp.vo.OrderIngVO;
import egovframework.rfc3.fooderp.vo.PackMainVO;
import egovframework.rfc3.fooderp.vo.ParameterVO;
import egovframework.rfc3.fooderp.vo.PartnerVO;
import egovframework.rfc3.fooderp.vo.ProdContractVO;
import egovframework.rfc3.fooderp.vo.ProdDivision;
import egovframework.rfc3.fooderp.vo.ProdMstVO;
import egovframework.rfc3.iam.security.authentication.rememberme.PersistentTokenBasedRememberMeServices;
import egovframework.rfc3.iam.security.authentication.rlauth.RealNameAuthenticationToken;
import egovframework.rfc3.iam.security.userdetails.EgovUserDetails;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginHistoryVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.mall.vo.ResultVO;
import egovframework.rfc3.menu.web.CmsManager;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.security.authentication.AuthenticationDetailsSource;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.event.InteractiveAuthenticationSuccessEvent;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.context.SecurityContextImpl;
import org.springframework.security.core.userdetails.memory.UserAttribute;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.security.web.authentication.session.SessionFixationProtectionStrategy;
import org.springframework.security.web.authentication.session.SessionAuthenticationStrategy;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.util.FileCopyUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@Service("ErpController")
@SessionAttributes(types = SessionVO.class)
public class ErpController {


	/**
	 * Data access used by every handler; all reads and writes of diaries, partners, products,
	 * contracts and orders go through it.
	 */
	@Resource(name = "ErpService")
	private ErpService erpService;
	
	/**
	 * Used only to store the login history row after a successful login.
	 */
	@Resource(name = "RFCLoginService")
    private RFCLoginService loginService;
	
    @Autowired
	private DefaultBeanValidator beanValidator;
	/**
	 * Generates the login history id; userLoginAction asks for one on every attempt, even though
	 * the row is stored only on success.
	 */
	@Resource(name = "RFCLoginHistoryIdGnrService")
	private EgovIdGnrService egovIdgenService;
	
	/**
	 * Resolves the site record for the request's host and port, which decides where a failed login
	 * is redirected.
	 */
	@Resource(name = "DomainService")
    private DomainService domainService;
	
	@Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;
	
	/**
	 * Source of the Globals.* settings read here: the URL extension, the SSO login URL, the ERP
	 * upload path and the download file name encoding.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/**
	 * Authenticates the RealNameAuthenticationToken built in userLogin; the Authentication it
	 * returns is what gets stored in the session.
	 */
	@Resource(name="authenticationManager")
    private AuthenticationManager authenticationManager;
    
	/**
	 * Has no injection annotation, so userLogin publishes the success event only when something
	 * has set this field.
	 */
	protected ApplicationEventPublisher eventPublisher;
    
	/**
	 * Told about each successful login so it can issue its persistent login token.
	 */
	@Resource(name="rememberMeServices")
    private PersistentTokenBasedRememberMeServices rememberMeServices;
	
	/**
	 * Supplies the site's own login page URL used when choosing the redirect after a failed login.
	 */
	@Resource(name = "ssoManager")
	private SsoManager ssoManager;
	
	

	
	protected Log log = LogFactory.getLog(this.getClass());
	
	
	/**
	 * 포장지 코드 관리 
	 */
	@RequestMapping("/user/erp/packmain.*")
	public String goodsList(
			@ModelAttribute("PackMainVO") PackMainVO packMainVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// PaginationInfo computes the row window from page index and page size. For example,
		// pageIndex 3 with pageUnit 10 gives firstIndex 20 and lastIndex 30, which the query uses
		// to slice rows.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(packMainVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(packMainVO.getPageUnit());
		paginationInfo.setPageSize(packMainVO.getPageSize());
		packMainVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		packMainVO.setLastIndex(paginationInfo.getLastRecordIndex());
		packMainVO.setRecordCountPerPage(paginationInfo
				.getRecordCountPerPage());

		// The count runs with the same VO as the page query, so any search fields bound from the
		// request apply to both.
		int totalPage = erpService.selectPackCodeTotal(packMainVO);
		paginationInfo.setTotalRecordCount(totalPage); // 전체 게시물 건 수

		// A page number past the end is moved back to the last page. For example, 25 records at 10
		// per page make 3 pages, so a request for page 5 becomes page 3 and firstIndex is
		// recomputed to 20.
		if (paginationInfo.getCurrentPageNo() > paginationInfo
				.getTotalPageCount()) {
			packMainVO.setPageIndex(paginationInfo.getTotalPageCount());

			paginationInfo.setCurrentPageNo(paginationInfo
					.getTotalPageCount());
			packMainVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);

		List<PackMainVO> packMainVOList = erpService.selectPackCode(packMainVO);

		model.addAttribute("packMainVOList", packMainVOList);
		model.addAttribute("packMainVO", packMainVO);

		return "rfc3/user/erp/packmain";
	}
	
	/**
	 * codeMstSub 관련 
	 */
	@RequestMapping("/cms/erp/codemstsub.sko")
	public String codemstsub(HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		// No request input reaches this query; every call passes the same fixed argument, so all
		// callers see the same list.
		List<CodeMstSubVO> codeMstSubVOList = erpService.selectCodeMstSub("");
		
		model.addAttribute("codeMstSubVOList", codeMstSubVOList);
		
		return "rfc3/user/erp/codemstsub";
	}

	
	/**
	 * 농가 영농일지 목록
	 */
	@RequestMapping("/erp/partnerDiaryList.*")
	public String partnerDiaryList(
			@ModelAttribute("parameterVO") ParameterVO parameterVO,
			@ModelAttribute("farmingVO") FarmingVO farmingVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {

		// 거래처(조합) 아이디 설정
		farmingVO.setPartnerCd(EgovUserDetailsHelper.getId());
		// The empty list is only a placeholder; selectFarmingList replaces it below.
		List<FarmingVO> farmingVOList = new ArrayList<FarmingVO>();
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(farmingVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(farmingVO.getPageUnit());
		paginationInfo.setPageSize(farmingVO.getPageSize());
		farmingVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		farmingVO.setLastIndex(paginationInfo.getLastRecordIndex());
		farmingVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// partnerCd was set just above, so both the count and the page query cover only the
		// logged-in partner's diaries.
		int totalPage = erpService.selectFarmingListTotal(farmingVO);
		paginationInfo.setTotalRecordCount(totalPage); //전체 게시물 건 수

		// Same last-page clamp as the other paged lists, done before the page query so the window
		// is valid.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			farmingVO.setPageIndex(paginationInfo.getTotalPageCount());
			
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			farmingVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);
		
		farmingVOList = erpService.selectFarmingList(farmingVO);
		model.addAttribute("farmingVOList", farmingVOList);
		
		// CmsManager puts the menu and content attributes for menuCd and contentsSid into the
		// model so the page renders inside the site layout.
		CmsManager cm = new CmsManager(request);

		cm.setCMS(parameterVO.getMenuCd(), parameterVO.getContentsSid(), request, model);
		
		return "rfc3/user/erp/diary/partnerDiaryList";
	}
	
	/**
	 * 농가 영농일지 작성 페이지 이동
	 */
	@RequestMapping("/erp/partnerDiaryWrite.*")
	public String partnerDiaryWrite(
			@ModelAttribute("parameterVO") ParameterVO parameterVO,
			@ModelAttribute("farmingVO") FarmingVO farmingVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		
		// The write view is shared with the edit form; command "write" makes it act as a create
		// form and submit to partnerDiaryWriteAct.
		farmingVO.setCommand("write");
		farmingVO.setFarmingTypeCd("종자예조 및 소독"); // default 값
		model.addAttribute("farmingVO", farmingVO);
		
		CmsManager cm = new CmsManager(request);

		cm.setCMS(parameterVO.getMenuCd(), parameterVO.getContentsSid(), request, model);
		
		return "rfc3/user/erp/diary/partnerDiaryWrite";
	}
	
	/**
	 * 농가 영농일지 작성 처리
	 */
	@RequestMapping("/erp/partnerDiaryWriteAct.*")
	public String partnerDiaryWriteAct(
			@ModelAttribute("parameterVO") ParameterVO parameterVO,
			@ModelAttribute("farmingVO") FarmingVO farmingVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		
		// Reading the max id and inserting happen under one lock so two concurrent submissions
		// cannot both get max+1; if the max is 41 the new diary gets 42. The lock is this
		// controller instance, so it orders only requests handled by this instance.
		synchronized (this) {
			long diarySid = erpService.selectFarmingMaxId();
			farmingVO.setDiarySid(diarySid+1);
			
			// 거래처(조합) 아이디 설정
			farmingVO.setPartnerCd(EgovUserDetailsHelper.getId());
			farmingVO.setPartnerNm(EgovUserDetailsHelper.getName());
			// Registration time is the server clock at submit, not a value from the form.
			farmingVO.setRegiDate(new Date());
			farmingVO.setRegister(EgovUserDetailsHelper.getId());
			
			erpService.insertFarmDiary(farmingVO);
		}
		
		// 영농일지(농가별) 서브테이블 입력 
		if (farmingVO.getFarmSidList() != null && farmingVO.getFarmSidList().size() > 0) {
			// One sub row is inserted per farm id in the form, reusing the same VO with only
			// farmSid changed. A repeated id is inserted once for each time it appears, and an
			// empty or missing list inserts none.
			for (long farmSid : farmingVO.getFarmSidList()) {
				farmingVO.setFarmSid(farmSid);
				erpService.insertFarmDiarySub(farmingVO);
			}
		}

		// The result view reads command, target, message and url. The url rebuilds the list link
		// with the site extension and the caller's query string; for example, an extension "do"
		// and parameters "pageIndex=2" give /erp/partnerDiaryList.do?pageIndex=2.
		ResultVO resultVO = new ResultVO();
		resultVO.setCommand("write");
		resultVO.setTarget("parent");
		resultVO.setUrl("/erp/partnerDiaryList."+egovMessageSource.getMessage("Globals.ext")+"?"+parameterVO.getParameter());

		resultVO.setMessage("일지가 등록 되었습니다.");
		model.addAttribute("resultVO", resultVO);
		
		return "rfc3/user/erp/diary/result";
	}
	
	/**
	 * 농가 영농일지 보기
	 */
	@RequestMapping("/erp/partnerDiaryView.*")
	public String partnerDiaryView(
			@ModelAttribute("parameterVO") ParameterVO parameterVO,
			@ModelAttribute("farmingVO") FarmingVO farmingVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
				
		// partnerCd is set before the lookup so the record is fetched under the logged-in
		// partner's id rather than a submitted one.
		farmingVO.setPartnerCd(EgovUserDetailsHelper.getId());
		// The stored record replaces the bound VO, so the model shows database values and not
		// request values.
		farmingVO = erpService.getFarming(farmingVO);
		
		model.addAttribute("farmingVO", farmingVO);
		
		// Sub rows are read with the reloaded VO, so they follow the diary that was actually
		// found.
		List<FarmingSubVO> farmingSubVOList = erpService.selectFarmingSubList(farmingVO);
		model.addAttribute("farmingSubVOList", farmingSubVOList);
		
		CmsManager cm = new CmsManager(request);

		cm.setCMS(parameterVO.getMenuCd(), parameterVO.getContentsSid(), request, model);
		
		return "rfc3/user/erp/diary/partnerDiaryView";
	}
	
	/**
	 * 농가 영농일지 수정 페이지 이동
	 */
	@RequestMapping("/erp/partnerDiaryUpdate.*")
	public String partnerDiaryUpdate(
			@ModelAttribute("parameterVO") ParameterVO parameterVO,
			@ModelAttribute("farmingVO") FarmingVO farmingVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		
		farmingVO.setPartnerCd(EgovUserDetailsHelper.getId());
		farmingVO = erpService.getFarming(farmingVO);
		
		// command "update" is set after the reload, since the reload replaces the VO; it switches
		// the shared write view into edit mode.
		farmingVO.setCommand("update");
		model.addAttribute("farmingVO", farmingVO);
		
		List<FarmingSubVO> farmingSubVOList = erpService.selectFarmingSubList(farmingVO);
		model.addAttribute("farmingSubVOList", farmingSubVOList);
		
		CmsManager cm = new CmsManager(request);

		cm.setCMS(parameterVO.getMenuCd(), parameterVO.getContentsSid(), request, model);
		
		return "rfc3/user/erp/diary/partnerDiaryWrite";
	}
	
	/**
	 * 농가 영농일지 수정 처리
	 */
	@RequestMapping("/erp/partnerDiaryUpdateAct.*")
	public String partnerDiaryUpdateAct(
			@ModelAttribute("parameterVO") ParameterVO parameterVO,
			@ModelAttribute("farmingVO") FarmingVO farmingVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		
		farmingVO.setPartnerCd(EgovUserDetailsHelper.getId());
		farmingVO.setPartnerNm(EgovUserDetailsHelper.getName());
		
		// Editing replaces the farm links wholesale: the header is updated, every existing sub row
		// is deleted, and the submitted farm ids are inserted again. Submitting no farm ids
		// therefore leaves the diary with no farm links.
		erpService.updateFarmDiary(farmingVO);
		
		erpService.deleteFarmDiarySub(farmingVO);
		
		// 영농일지(농가별) 서브테이블 입력 
		if (farmingVO.getFarmSidList() != null && farmingVO.getFarmSidList().size() > 0) {
			for (long farmSid : farmingVO.getFarmSidList()) {
				farmingVO.setFarmSid(farmSid);
				erpService.insertFarmDiarySub(farmingVO);
			}
		}

		ResultVO resultVO = new ResultVO();
		resultVO.setCommand("update");
		resultVO.setTarget("parent");
		resultVO.setUrl("/erp/partnerDiaryList."+egovMessageSource.getMessage("Globals.ext")+"?"+parameterVO.getParameter());

		resultVO.setMessage("일지가 수정 되었습니다.");
		model.addAttribute("resultVO", resultVO);
		
		return "rfc3/user/erp/diary/result";
	}
	
	/**
	 * 거래처의 농가주 마스터
	 */
	@RequestMapping("/erp/partnerFarmMst.*")
	public String partnerFarmMst(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {

		// A fresh VO is used instead of a bound one, so the only filter is the logged-in partner
		// id.
		FarmMstVO farmMstVO = new FarmMstVO();
		farmMstVO.setPartnerCd(EgovUserDetailsHelper.getId());
		

		List<FarmMstVO> farmMstVOList = erpService.selectCodeSearch(farmMstVO);
		model.addAttribute("farmMstVOList", farmMstVOList);

		return "rfc3/user/erp/diary/partnerFarmMst";
	}
	
	
	/**
	 * 농가 영농일지 삭제 처리
	 */
	@RequestMapping("/erp/partnerDiaryDeleteAct.*")
	public String partnerDiaryDeleteAct(
			@ModelAttribute("parameterVO") ParameterVO parameterVO,
			@ModelAttribute("farmingVO") FarmingVO farmingVO, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {
		
		farmingVO.setPartnerCd(EgovUserDetailsHelper.getId());
		farmingVO.setPartnerNm(EgovUserDetailsHelper.getName());
		
		// Sub rows are removed before the diary itself, in the same order as the edit path.
		erpService.deleteFarmDiarySub(farmingVO);
		erpService.deleteFarmDiary(farmingVO);

		ResultVO resultVO = new ResultVO();
		// The result reuses command "update"; only the message tells the user it was a delete.
		resultVO.setCommand("update");
		resultVO.setTarget("parent");
		resultVO.setUrl("/erp/partnerDiaryList."+egovMessageSource.getMessage("Globals.ext")+"?"+parameterVO.getParameter());

		resultVO.setMessage("일지가 삭제 되었습니다.");
		model.addAttribute("resultVO", resultVO);
		
		return "rfc3/user/erp/diary/result";
	}
	
	
	


	

	/**
	 * 로그인을 처리한다
	 * @param loginVO - 아이디, 비밀번호가 담긴 LoginVO
	 * @param request - 세션처리를 위한 HttpServletRequest
	 * @return 로그인 결과에 따른 리다이렉트 경로
	 * @exception Exception
	 */
	@RequestMapping(value = "/erp/loginProc.*")
	public String userLoginAction(@ModelAttribute("loginVO") LoginVO loginVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model)
			throws Exception {
		
		// The client IP from EgovClntInfo is stored in the login history.
		String userIp = EgovClntInfo.getClntIP(request);
		LoginHistoryVO loginHistoryVO =  new LoginHistoryVO();
		//로그인 이력
		String histId = egovIdgenService.getNextStringId();
		
		loginHistoryVO.setHistId(histId);
		loginHistoryVO.setUserId(loginVO.getId());
		// "RNR" is stored as the user type of this history row.
		loginHistoryVO.setUserSe("RNR");
		loginHistoryVO.setDomain(request.getServerName());
		// The local port is the port the connection arrived on, while the domain lookup below uses
		// getServerPort, which comes from the request's host information.
		loginHistoryVO.setPort(String.valueOf(request.getLocalPort()));
		loginHistoryVO.setConnectIp(userIp);
		loginHistoryVO.setLoginDate(new Date());
		
		String returnUrl = loginVO.getReturnUrl();
		// A missing returnUrl becomes "" so the URL decoding on both outcome paths never gets
		// null.
		if(returnUrl==null) returnUrl = "";
		
		// 암호화
		String enpassword = EgovFileScrty.encryptPassword(loginVO.getPassword());
		
		// 일반 로그인 처리
		LoginVO resultVO = erpService.actionLogin(loginVO.getId());
		
		DomainVO tmpDVO = new DomainVO();
		tmpDVO.setDomain(request.getServerName());
		tmpDVO.setPort(Integer.toString(request.getServerPort()));
		
		// Looks up the site by host name and port, for example host erp.example.org on port 80.
		DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
		
		String ssoLoginUrl = "";
		String selfLoginUrl = ssoManager.getSelfLoginPage(siteDomainVO, request);
		
		// Choosing the failure redirect: when isSsoLogin is "true", the site's own login page is
		// used if it is non-empty, otherwise Globals.ssoLoginUrl. When it is "false", the own
		// login page is used even if empty. Any other value leaves "" and the redirect is bare.
		if( "true".equals( siteDomainVO.getIsSsoLogin() ) ){
			if( selfLoginUrl != null && !"".equals(selfLoginUrl) ){
				ssoLoginUrl = selfLoginUrl;
			}else{
				ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");
			}
		}else if( "false".equals( siteDomainVO.getIsSsoLogin() ) ){
			ssoLoginUrl = selfLoginUrl;
		}
		
        // A login succeeds only when all three hold: the user exists, its status code is "P", and
        // the encrypted passwords match. Anything else, including an unknown id, takes the failure
        // branch.
        if (resultVO != null && ("P".equals(resultVO.getSttusCode())) && enpassword.equals(resultVO.getPassword())) {
			loginHistoryVO.setLoginStatus("ok");
			loginHistoryVO.setSgroupId(resultVO.getSgroupId());
			// The history row is stored before the security session is built, with status "ok" and
			// the user's site group.
			loginService.insertLoginHistory(loginHistoryVO);
			userLogin(resultVO, request, response);
			// The return URL is decoded and then passed through localReturnUrl; if it is rejected
			// or empty the result is "redirect:" with nothing after it.
			return "redirect:" + localReturnUrl(URLDecoder.decode(returnUrl), request);
		} else {
			// On failure the message code and the decoded return URL are put on the model before
			// redirecting to the login URL chosen above.
			model.addAttribute("msgCode", "fail.common.login");
			model.addAttribute("returnUrl", (returnUrl!=null? URLDecoder.decode(returnUrl, "UTF-8"): ""));
			return "redirect:"+ssoLoginUrl; 
		}
		
	}
	
	/**
	 * Filters a post-login return URL. It keeps a path starting with a single "/", such as
	 * /erp/main.do, and an http or https URL whose host matches this request's server name. It
	 * returns "" for //host/x, /\x, other schemes, relative names like main.do (no scheme), other
	 * hosts and unparseable strings.
	 */
	private String localReturnUrl(String url, HttpServletRequest request) {
		if (url == null || url.length() == 0) {
			return "";
		}
		if (url.startsWith("/")) {
			if (url.startsWith("//") || url.startsWith("/\\")) {
				return "";
			}
			return url;
		}
		try {
			URI uri = new URI(url);
			String scheme = uri.getScheme();
			if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& uri.getHost() != null && uri.getHost().equalsIgnoreCase(request.getServerName())) {
				return url;
			}
		} catch (URISyntaxException e) {
			return "";
		}
		return "";
	}
	
	/**
	 * Builds the logged-in state in order: user details, a token, the session-fixation step, an
	 * optional event, authentication, storage in the session, and the remember-me notice.
	 */
	private void userLogin(LoginVO loginVO, HttpServletRequest request, HttpServletResponse response) {
		
    	// The EgovUserDetails carries the id, the stored password, an enabled flag of true, and
    	// the full LoginVO so later code can read user fields from the principal.
    	EgovUserDetails egovUserDetails = new EgovUserDetails(loginVO.getId(),loginVO.getPassword(),true,loginVO);
    	// UserAttribute only carries the authority list handed to the token; its password field is
    	// set to the id and is not read again in this method.
    	UserAttribute userAttribute = new UserAttribute();
		List<GrantedAuthority> authorities = new  ArrayList<GrantedAuthority>();
		// The token is created with ROLE_ANONYMOUS as its only authority.
		authorities.add(new GrantedAuthorityImpl("ROLE_ANONYMOUS"));
        userAttribute.setAuthorities(authorities);
        userAttribute.setPassword(loginVO.getId());
        // The fixed key string is passed into the token as its key.
        String key = "REALNAME_AUTH_KEY_PLACEHOLDER";
        
        AuthenticationDetailsSource authenticationDetailsSource = new WebAuthenticationDetailsSource();
        SessionAuthenticationStrategy sessionStrategy = new SessionFixationProtectionStrategy();
        
      	RealNameAuthenticationToken realAuthToken = new RealNameAuthenticationToken(key, egovUserDetails, userAttribute.getAuthorities());
      	// Web details such as remote address and session id are taken from the request before the
      	// session strategy runs.
      	realAuthToken.setDetails(authenticationDetailsSource.buildDetails(request));
      	// SessionFixationProtectionStrategy moves the user to a new session id. It must run before
      	// request.getSession() further down, so the security context is stored in the new session.
      	sessionStrategy.onAuthentication(realAuthToken, request, response);
      	
      	if (eventPublisher != null) {
			eventPublisher.publishEvent(new InteractiveAuthenticationSuccessEvent(realAuthToken, this.getClass()));
		}        	
        
        // The Authentication returned by the manager, not the input token, is the one that gets
        // persisted.
        Authentication authentication = authenticationManager.authenticate(realAuthToken);
        persistRealNameAuthentication(authentication, request.getSession());
        rememberMeServices.loginSuccess(request, response, realAuthToken);   
	}
	
	/**
	 * Puts the authentication into a new security context, both on the current thread and in the
	 * session under "SPRING_SECURITY_CONTEXT". That key is the default attribute Spring Security's
	 * session repository reads on later requests.
	 */
	private void persistRealNameAuthentication(Authentication authentication, HttpSession session) { 
	    SecurityContext securityContext = new SecurityContextImpl();
	    securityContext.setAuthentication(authentication);
	    SecurityContextHolder.setContext(securityContext);
	    session.setAttribute("SPRING_SECURITY_CONTEXT", securityContext);	
	}
	
	/**
	 * Applies the same login-URL choice as userLoginAction for the current host and port,
	 * returning "" when isSsoLogin is neither "true" nor "false".
	 */
	private String getLoginUrl(HttpServletRequest request) throws Exception{
		
		String ssoLoginUrl = "";
		
		DomainVO domainVO = new DomainVO();

		domainVO.setDomain(request.getServerName());
		domainVO.setPort(Integer.toString(request.getServerPort()));
		domainVO = domainService.selectDomainSgroupId(domainVO);
		
		String selfLoginUrl = ssoManager.getSelfLoginPage(domainVO, request);
		
		if( "true".equals( domainVO.getIsSsoLogin() ) ){
			if( selfLoginUrl != null && !"".equals(selfLoginUrl) ){
				ssoLoginUrl = selfLoginUrl;
			}else{
				ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");
			}
		}else if( "false".equals( domainVO.getIsSsoLogin() ) ){
			ssoLoginUrl = selfLoginUrl;
		}
		
		return ssoLoginUrl;
		
	}
	
	
	
	/**
	 * 거래처 목록
	 */
	@RequestMapping("/user/erp/partnerList.*")
	public String goodsList(
			@ModelAttribute("PartnerVO") PartnerVO partnerVO,
			@ModelAttribute("ProdMstVO") ProdMstVO prodMstVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// Same paging setup as the other lists, here driven by partnerVO.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(partnerVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(partnerVO.getPageUnit());
		paginationInfo.setPageSize(partnerVO.getPageSize());
		partnerVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		partnerVO.setLastIndex(paginationInfo.getLastRecordIndex());
		partnerVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// The count runs before partnerCd is overwritten below, so it uses whatever partnerCd the
		// request bound; the list query afterwards uses the logged-in id.
		int totalPage = erpService.selectPartnerTotal(partnerVO);
		paginationInfo.setTotalRecordCount(totalPage); // 전체 게시물 건 수

		if (paginationInfo.getCurrentPageNo() > paginationInfo
				.getTotalPageCount()) {
			partnerVO.setPageIndex(paginationInfo.getTotalPageCount());

			paginationInfo.setCurrentPageNo(paginationInfo
					.getTotalPageCount());
			partnerVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);
		
		/*
		 *  거래처조건로 분류.
		 */
		partnerVO.setPartnerCd(EgovUserDetailsHelper.getId());
		log.info("~~~~~~~~~~~~~~ :: "+partnerVO.getPartnerCd());
		
		List<PartnerVO> partnerList = erpService.selectPartnerList(partnerVO);
		/*
		 * 거래처 조건에 따른 취급 상품분류
		 */
		
		for(int i=0; i<partnerList.size(); i++){
			prodMstVO.setPartnerCd(partnerList.get(i).getPartnerCd());
			List<ProdMstVO> prodMstList = erpService.selectProdMstList(prodMstVO);
			log.info("------------"+prodMstList.size());
			partnerList.get(i).setProdMstList(prodMstList);	
		}
	
		
		CmsManager cm = new CmsManager(request);

		cm.setCMS(partnerVO.getMenuCd(), partnerVO.getContentsSid(), request, model);
		
		
		log.info("list  : "+partnerList.size());
		
		
		
		model.addAttribute("partnerVOList", partnerList);
		model.addAttribute("partnerVO", partnerVO);
		

		return "rfc3/user/erp/partner/partnerList";
	}

	
	/**
	 * 거래처 정보 수정 화면.
	 */
	@RequestMapping("/user/erp/partnerWrite.*")
	public String goodsWrite(
			@ModelAttribute("PartnerVO") PartnerVO partnerVO,
			@ModelAttribute("CodeMstVO") CodeMstVO codeMstVO,
			@ModelAttribute("ProdMstVO") ProdMstVO prodMstVO,
			@ModelAttribute("FarmMstVO") FarmMstVO farmMstVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// selectPartnerVO returns a new object that replaces the bound one, so menuCd is saved and
		// restored to keep the requested menu for setCMS.
		String menuCd = partnerVO.getMenuCd();
		partnerVO = erpService.selectPartnerVO(partnerVO);
		partnerVO.setMenuCd(menuCd);
		
		log.info("---"+partnerVO.getPartnerCd());
		log.info("---"+partnerVO.getVillageNm());
		log.info("---"+partnerVO.getPartnerNm());
		
		
		// 거래처 취급 상품분류 코드값.
		log.info("~~~~~~~~~~~"+prodMstVO.getSearchKey3());
		// The product and farm VOs bound from the request are passed as they are, so their fields
		// decide which rows come back.
		List<ProdMstVO> prodMstVOList = erpService.selectCodeSearch(prodMstVO);
		log.info("거래처 취급상품"+prodMstVOList.size());
		
		// 재배지 정보.
		List<FarmMstVO> farmMstVOList = erpService.selectCodeSearch(farmMstVO);
		log.info("재배지 정보"+farmMstVOList.size());
		
		// One codeMstVO serves both lookups, so it ends with mainCd "13" when it is added to the
		// model.
		codeMstVO.setMainCd("01"); // codeMstCd 찾기.
		List<CodeMstVO> codeMstList = erpService.selectCodeMstVO(codeMstVO);
		codeMstVO.setMainCd("13"); // 은행정보
		List<CodeMstVO> codeMstListbank = erpService.selectCodeMstVO(codeMstVO);
		
		CmsManager cm = new CmsManager(request);

		cm.setCMS(partnerVO.getMenuCd(), partnerVO.getContentsSid(), request, model);
		
		log.info(":::: -- "+codeMstList.size());

		model.addAttribute("prodMstVOList", prodMstVOList);
		model.addAttribute("farmMstVOList", farmMstVOList);
		model.addAttribute("codeMstList", codeMstList);
		model.addAttribute("codeMstListbank", codeMstListbank);
		
		model.addAttribute("partnerVO",partnerVO);
		model.addAttribute("codeMstVO", codeMstVO);
		
		return "rfc3/user/erp/partner/partnerWrite";
	}
	
	/**
	 * 거래처 작성 처리.
	 */
	@RequestMapping("/user/erp/partnerWriteAct.*")
	public String goodsWriteAct(
			@ModelAttribute("PartnerVO") PartnerVO partnerVO,
			@ModelAttribute("CodeMstVO") CodeMstVO codeMstVO,
			@ModelAttribute("ProdMstVO") ProdMstVO prodMstVO,
			@ModelAttribute("FarmMstVO") FarmMstVO farmMstVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {
		
		
		// Every row written below belongs to the logged-in partner, because its id is copied into
		// the product and farm VOs before any insert.
		partnerVO.setPartnerCd(EgovUserDetailsHelper.getId());
		prodMstVO.setPartnerCd(partnerVO.getPartnerCd());
		farmMstVO.setPartnerCd(partnerVO.getPartnerCd());
		
		if(partnerVO.getGoodsSearch()!=null && partnerVO.getGoodsSearch().length()>0){
			// goodsSearch holds product codes separated by "::"; for example "A1::B2" gives A1 and
			// B2. Each code is inserted only if the partner's product list does not already hold
			// it. The list is re-read on each pass, so a code inserted on an earlier pass can be
			// seen by the check.
			String[] farmGoods = partnerVO.getGoodsSearch().split("::");
			int i=0;
			while(i<farmGoods.length){
				List<ProdMstVO> prodMstVOList = erpService.selectCodeSearch(prodMstVO);
				boolean checkProdCd = true;
				prodMstVO.setProdCd(farmGoods[i]);
				for(int j=0; j<prodMstVOList.size(); j++){
						if(prodMstVOList.get(j).getProdCd().equals(farmGoods[i])){
							checkProdCd = false;
						}
				}
				if(checkProdCd){
					erpService.insertProdMstVO(prodMstVO);
				}
				i++;
			}
		}
		
		// goodsCountList and goodsCountList1, 2 and 3 are read as parallel lists by the same
		// index: name, postal number, address and detail address. The other three must be at least
		// as long as goodsCountList, or get() throws.
		if (partnerVO.getGoodsCountList() != null && partnerVO.getGoodsCountList().size() > 0) {
			for (int list1 = 0; list1 < partnerVO.getGoodsCountList().size(); list1++) {
				// A new farmSid is fetched on every pass, after the previous insert, so each farm
				// row gets its own value.
				int fCnt = erpService.selectFarmSidCnt();
				farmMstVO.setFarmSid(fCnt);
				farmMstVO.setFarmNm(partnerVO.getGoodsCountList().get(list1));
				farmMstVO.setPostNo(partnerVO.getGoodsCountList1().get(list1));
				farmMstVO.setAddr(partnerVO.getGoodsCountList2().get(list1));
				farmMstVO.setDetailAddr(partnerVO.getGoodsCountList3().get(list1));
				
				log.info(list1+"----------"+farmMstVO.getFarmSid());
				log.info(list1+"----------"+farmMstVO.getFarmNm());
				log.info(list1+"----------"+farmMstVO.getPostNo());
				log.info(list1+"----------"+farmMstVO.getAddr());
				log.info(list1+"----------"+farmMstVO.getDetailAddr());
				log.info(list1+"----------"+farmMstVO.getPartnerCd());
				
				// The same farmMstVO is reused for every insert; only the fields set in this pass
				// change.
				erpService.insertFarmMstVO(farmMstVO);
			}
		} // 재배지 정보.
		
		// Both lists are re-read after the inserts so the returned page shows the rows just added.
		List<FarmMstVO> farmMstVOList = erpService.selectCodeSearch(farmMstVO);
		List<ProdMstVO> prodMstVOList = erpService.selectCodeSearch(prodMstVO);
		
		// The partner's own fields are updated after its product and farm rows have been written.
		erpService.updatePartnerVO(partnerVO);
		
		codeMstVO.setMainCd("01"); // codeMstCd 찾기.
		List<CodeMstVO> codeMstList = erpService.selectCodeMstVO(codeMstVO);
		codeMstVO.setMainCd("13"); // 은행정보
		List<CodeMstVO> codeMstListbank = erpService.selectCodeMstVO(codeMstVO);
		
		erpService.selectPartnerList(partnerVO);
		
		CmsManager cm = new CmsManager(request);

		cm.setCMS(partnerVO.getMenuCd(), partnerVO.getContentsSid(), request, model);
	
		log.info(":::: -- "+codeMstList.size());
		
		model.addAttribute("farmMstVOList",farmMstVOList);
		model.addAttribute("prodMstVOList",prodMstVOList);
		model.addAttribute("codeMstList", codeMstList);
		model.addAttribute("codeMstListbank", codeMstListbank);
		
		model.addAttribute("partnerVO",partnerVO);
		model.addAttribute("codeMstVO", codeMstVO);
		
		// The view page is rendered directly from this request's model rather than through a
		// redirect.
		return "rfc3/user/erp/partner/partnerView";
	}
	
	/**
	 * 주소찾기 팝업
	 */
	@RequestMapping("/user/erp/partner/addpop.*")
	public String goodsApp(HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {
		
		
	// Only opens the address search popup; no model data is prepared.
	return "rfc3/user/erp/partner/addrzip";
	}
	
	/**
	 * 상품 구분 검색
	 */
	@RequestMapping("/user/erp/partner/goodsSearch.*")
	public String goodsSearch(
			@ModelAttribute("PartnerVO") PartnerVO partnerVO,
			@ModelAttribute("ProdDivision") ProdDivision prodDivision,
			@ModelAttribute("ProdMstVO") ProdMstVO prodMstVO,
			@ModelAttribute("ProdContractVO") ProdContractVO prodContractVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		log.info("****************** 검색관련 값 시작 ******************");
		
		log.info("key1 : "+prodDivision.getSearchKey1());
		log.info("key2 : "+prodDivision.getSearchKey2());
		log.info("key3 : "+prodDivision.getSearchKey3());
		log.info("key4 : "+prodDivision.getSearchKey4());
		
		log.info("****************** 검색관련 값  끝* *****************");
		
		
		// The division list is always loaded with whatever keys were bound, including none.
		List<ProdDivision> prodDivisionList = erpService.selectProdDivisionVOList(prodDivision);
		
		List<ProdDivision> prodDivisionList2 = null;
		// The second list is filled only when searchKey1 is non-empty; otherwise the model gets
		// null under prodDivisionList2.
		if(prodDivision.getSearchKey1()!=null && prodDivision.getSearchKey1().length()>0){
			prodDivisionList2 = erpService.selectGoodsSearch(prodDivision.getSearchKey1());
		}
		
		// Keys are copied to prodMstVO before the null checks below, so prodMstVO can still carry
		// nulls where prodDivision gets "".
		prodMstVO.setSearchKey1(prodDivision.getSearchKey1());
		prodMstVO.setSearchKey2(prodDivision.getSearchKey2());
		prodMstVO.setSearchKey3(prodDivision.getSearchKey3());
		prodMstVO.setSearchKey4(prodDivision.getSearchKey4());
		
		List<ProdMstVO> prodMstList = new ArrayList<ProdMstVO>();
		// Nulls become "" so the equals checks below cannot throw on a missing key.
		if(prodDivision.getSearchKey1()==null){
			prodDivision.setSearchKey1("");
		}
		if(prodDivision.getSearchKey2()==null){
			prodDivision.setSearchKey2("");
		}
		if(prodDivision.getSearchKey3()==null){
			prodDivision.setSearchKey3("");
		}
		if(prodDivision.getSearchKey4()==null){
			prodDivision.setSearchKey4("");
		}
		// The product search runs only when at least one of the four keys is non-empty. For
		// example, key1 "" with key2 "X" searches, while four empty keys leave prodMstList empty.
		if(!(prodDivision.getSearchKey1().equals("") && prodDivision.getSearchKey2().equals("")
				&& prodDivision.getSearchKey3().equals("")
				&& prodDivision.getSearchKey4().equals(""))
				){
			prodMstList = erpService.selectCodeSearchList(prodMstVO);
			erpService.selectProdDivisionVOList(prodDivision);
		}
		
		CmsManager cm = new CmsManager(request);

		cm.setCMS(partnerVO.getMenuCd(), partnerVO.getContentsSid(), request, model);
		
		
		log.info("prodDivisionList.size :: "+prodDivisionList.size());
		
		model.addAttribute("prodDivisionList", prodDivisionList);
		model.addAttribute("prodDivisionList2", prodDivisionList2);
		model.addAttribute("prodDivision", prodDivision);
		model.addAttribute("prodMstList", prodMstList);

		log.info("::::::::::::::::pageSelect:::::::::::::::::::::"+prodContractVO.getPageSelect());
		
		// A positive pageSelect renders the contract screen's version of the search; zero or below
		// renders the partner screen's version, with the same model either way.
		if(prodContractVO.getPageSelect()>0){
			return "rfc3/user/erp/contract/goodsSearch";	
		}else{
			return "rfc3/user/erp/partner/goodsSearch";
		}
		
	}
	
	/**
	 * 거래처정보관리 보는 페이지
	 */
	@RequestMapping("/user/erp/partnerView.*")
	public String goodsView(
			@ModelAttribute("PartnerVO") PartnerVO partnerVO,
			@ModelAttribute("CodeMstVO") CodeMstVO codeMstVO,
			@ModelAttribute("ProdMstVO") ProdMstVO prodMstVO,
			@ModelAttribute("FarmMstVO") FarmMstVO farmMstVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// Loads the same data as goodsWrite but renders the read-only view; menuCd is saved
		// because selectPartnerVO replaces the bound object.
		String menuCd = partnerVO.getMenuCd();
		partnerVO = erpService.selectPartnerVO(partnerVO);
		partnerVO.setMenuCd(menuCd);
		
		log.info("---"+partnerVO.getPartnerCd());
		log.info("---"+partnerVO.getVillageNm());
		log.info("---"+partnerVO.getPartnerNm());
		
		
		// 거래처 취급 상품분류 코드값.
		log.info("~~~~~~~~~~~"+prodMstVO.getSearchKey3());
		List<ProdMstVO> prodMstVOList = erpService.selectCodeSearch(prodMstVO);
		log.info("거래처 취급상품"+prodMstVOList.size());
		
		// 재배지 정보.
		List<FarmMstVO> farmMstVOList = erpService.selectCodeSearch(farmMstVO);
		log.info("재배지 정보"+farmMstVOList.size());
		
		codeMstVO.setMainCd("01"); // codeMstCd 찾기.
		List<CodeMstVO> codeMstList = erpService.selectCodeMstVO(codeMstVO);
		codeMstVO.setMainCd("13"); // 은행정보
		List<CodeMstVO> codeMstListbank = erpService.selectCodeMstVO(codeMstVO);
		
		CmsManager cm = new CmsManager(request);

		cm.setCMS(partnerVO.getMenuCd(), partnerVO.getContentsSid(), request, model);
		
		log.info(":::: -- "+codeMstList.size());

		model.addAttribute("prodMstVOList", prodMstVOList);
		model.addAttribute("farmMstVOList", farmMstVOList);
		model.addAttribute("codeMstList", codeMstList);
		model.addAttribute("codeMstListbank", codeMstListbank);
		
		model.addAttribute("partnerVO",partnerVO);
		model.addAttribute("codeMstVO", codeMstVO);
		
		return "rfc3/user/erp/partner/partnerView";
	}
	
	
	
	/**
	 * 계약목록.
	 */
	@RequestMapping("/user/erp/contractList.*")
	public String goodsList(
			@ModelAttribute("ProdContractVO") ProdContractVO prodContractVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		
		log.info("**********************************************");
		
		// Each of these branches runs only when its filter is null, so these lines only log which
		// filters are missing.
		if(prodContractVO.getSearchKey1()==null){
			log.info("==== :: "+prodContractVO.getSearchKey1());
		}
		if(prodContractVO.getSearchKey2()==null){
			log.info("==== :: "+prodContractVO.getSearchKey2());
		}
		if(prodContractVO.getSearchKey3()==null){
			log.info("==== :: "+prodContractVO.getSearchKey3());
		}
		
		if(prodContractVO.getSearchStartDate1()==null){
			log.info("시작 1==== :: "+prodContractVO.getSearchStartDate1());
		}
		if(prodContractVO.getSearchStartDate2()==null){
			log.info("시작 2==== :: "+prodContractVO.getSearchStartDate2());
		}
		if(prodContractVO.getSearchEndDate1()==null){
			log.info("  종료1==== :: "+prodContractVO.getSearchEndDate1());
		}
		if(prodContractVO.getSearchEndDate2()==null){
			log.info("  종료2==== ::  "+prodContractVO.getSearchEndDate2());
		}

		
		
		log.info("**********************************************");
		
                                 
		log.info("**********************************************");
		
		log.info("==== :: "+prodContractVO.getSearchKey1());
		log.info("==== :: "+prodContractVO.getSearchKey2());
		log.info("==== :: "+prodContractVO.getSearchKey3());
		log.info("시작 1==== :: "+prodContractVO.getSearchStartDate1());
		log.info("시작 2==== :: "+prodContractVO.getSearchStartDate2());
		log.info("종료 1==== :: "+prodContractVO.getSearchEndDate1());
		log.info("종료 2==== :: "+prodContractVO.getSearchEndDate2());
	
		
		
		log.info("**********************************************");
		
		
		
		
		
		/*
		 *  거래처조건 분류.
		 */
		prodContractVO.setPartnerCd(EgovUserDetailsHelper.getId());
		log.info("~~~~~~~~~~~~~~ :: "+prodContractVO.getPartnerCd());
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(prodContractVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(prodContractVO.getPageUnit());
		paginationInfo.setPageSize(prodContractVO.getPageSize());
		prodContractVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		prodContractVO.setLastIndex(paginationInfo.getLastRecordIndex());
		prodContractVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());


		
		
		// Counts matching contracts; PaginationInfo derives the page count from this total.
		int totalPage = erpService.selectContractTotal(prodContractVO);
		paginationInfo.setTotalRecordCount(totalPage); // 전체 게시물 건 수

		if (paginationInfo.getCurrentPageNo() > paginationInfo
				.getTotalPageCount()) {
			prodContractVO.setPageIndex(paginationInfo.getTotalPageCount());

			paginationInfo.setCurrentPageNo(paginationInfo
					.getTotalPageCount());
			prodContractVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);
		
		
		List<ProdContractVO> prodContractVOList = erpService.selectContractList(prodContractVO);
		
        CmsManager cm = new CmsManager(request);
        
        cm.setCMS(prodContractVO.getMenuCd(), prodContractVO.getContentsSid(), request, model);
		
		log.info("list  : "+prodContractVOList.size());
		
		model.addAttribute("prodContractVOList", prodContractVOList);
		model.addAttribute("prodContractVO", prodContractVO);
	
		
		return "rfc3/user/erp/contract/contractList";
	}
	
	
	
	/**
	 * 계약보기.
	 */
	@RequestMapping("/user/erp/contractView.*")
	public String goodsView(
			@ModelAttribute("ProdContractVO") ProdContractVO prodContractVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {
		
		log.info("-----------------------------------------------------------------------------------123");
		
		// selectContractVO returns a new object, so menuCd is kept aside and put back for setCMS.
		String menuCd = prodContractVO.getMenuCd();
		prodContractVO = erpService.selectContractVO(prodContractVO);
		prodContractVO.setMenuCd(menuCd);
		
		NumberFormat.getNumberInstance().format(prodContractVO.getContractPrice());
		
		 CmsManager cm = new CmsManager(request);
         
         cm.setCMS(prodContractVO.getMenuCd(), prodContractVO.getContentsSid(), request, model);

		model.addAttribute("prodContractVO",prodContractVO);
		
		return "rfc3/user/erp/contract/contractView";
	}
	
	
	   /**
     * 서류 다운로드
     */
   @RequestMapping("/user/erp//downloaderp.*")
    public void commentDataFileDownload(
            @ModelAttribute("ProdContractVO") ProdContractVO prodContractVO, BindingResult bindingResult,
            SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model)
            throws Exception {
    	
    	log.debug("==============================================================================================");
		log.debug("FILE DOWNLOAD START");
		// The file name is appended to the configured upload path with no separator added, so the
		// setting must end with one; for example "/data/erp/" plus "a.pdf" gives
		// "/data/erp/a.pdf".
		String erpuploadPath = egovMessageSource.getMessage("Globals.ErpUploadPath");
		
		log.info("파일 이름 :: "+prodContractVO.getFileNm());
		
		String fileNm = prodContractVO.getFileNm();
		erpuploadPath = erpuploadPath+fileNm;
		
		log.info("파일 경로 :: "+erpuploadPath);
		
		// 상위 경로로 벗어나는 파일명은 없는 파일로 처리
		boolean safeFileNm = fileNm == null || fileNm.indexOf("..") < 0;
		File uFile = new File(erpuploadPath);
		if (safeFileNm && uFile.exists() == true) {
			// The length is sent as an int, so this path assumes files under 2 GiB.
			int fSize = (int)uFile.length();
			String mimetype = "application/x-msdownload";
			// The response buffer is sized to the whole file.
			response.setBufferSize(fSize);
			response.setContentType(mimetype);
			// Content-Disposition is set before any body bytes are written, since headers cannot
			// change once the response is committed.
			setDisposition(fileNm, request, response);
			response.setContentLength(fSize);

			BufferedInputStream in = null;
			BufferedOutputStream out = null;

			try {
				in = new BufferedInputStream(new FileInputStream(uFile));
				out = new BufferedOutputStream(response.getOutputStream());

				// Spring's FileCopyUtils.copy closes both streams itself; the finally block closes
				// them again with errors ignored.
				FileCopyUtils.copy(in, out);
				out.flush();
			} catch (Exception ex) {
				log.debug("IGNORED: " + ex.getMessage());
			} finally {
				if (in != null) { try { in.close(); } catch (Exception ignore) { log.debug("IGNORED: "+ignore.getMessage()); } }
				if (out != null) { try { out.close(); } catch (Exception ignore) { log.debug("IGNORED: "+ignore.getMessage()); } }
			}
		} else {
			// The same "file does not exist" HTML page is sent when the file is missing and when
			// the name contains "..".
			response.setContentType("text/html; charset=UTF-8");
			PrintWriter printwriter = response.getWriter();
			printwriter.println("<html>");
			printwriter.println("\t<head>");
			printwriter.println("\t<title>파일이 존재하지 않습니다.</title>");
			printwriter.println("\t</head>");
			printwriter.println("\t<body>");
			printwriter.println("\t\t파일이 존재하지 않습니다.");
			printwriter.println("\t</body>");
			printwriter.println("</html>");
			printwriter.flush();
			printwriter.close();
		}
	
		log.debug("FILE DOWNLOAD END");
		log.debug("==============================================================================================");
    	
        return;
    }
    
   
   
	
	private void setDisposition(String filename, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Globals.FILE_DOWNLOAD_ENCODING picks how the file name goes into the header. "en"
		// reinterprets the name's KSC5601 bytes as ISO-8859-1, "ko" does the reverse, and "no"
		// leaves it unchanged. Any other value URL-encodes it as UTF-8, where a space becomes "+",
		// so "a b.pdf" is sent as a+b.pdf.
		String filenameEncoding = egovMessageSource.getMessage("Globals.FILE_DOWNLOAD_ENCODING");
		
		String browser = getBrowser(request);
		
		String dispositionPrefix = "attachment; filename=";
		String encodedFilename = null;
		if (filenameEncoding.equals("en")) {
			encodedFilename = new String(filename.getBytes("KSC5601"), "8859_1");
		} else if (filenameEncoding.equals("ko")) {
			encodedFilename = new String(filename.getBytes("8859_1"), "KSC5601");
		} else if (filenameEncoding.equals("no")) {
			encodedFilename = filename;
		} else {
			encodedFilename = URLEncoder.encode(filename, "UTF-8");
		}
		response.setHeader("Content-Disposition", dispositionPrefix+encodedFilename);
		// The browser only changes the content type, and only for Opera; the file name encoding
		// depends solely on the setting above.
		if ("Opera".equals(browser)) {
			response.setContentType("application/octet-stream;charset=UTF-8");
		}
	}
	
	
	private String getBrowser(HttpServletRequest request) {
		// The checks run in order and the first match wins. A User-Agent containing both "Chrome"
		// and "Opera" reports Chrome, and a missing or unmatched header reports Firefox.
		String header = request.getHeader("User-Agent");
		if (header == null) header = "";
		if (header.indexOf("MSIE") > -1) {
			return "MSIE";
		} else if (header.indexOf("Chrome") > -1) {
			return "Chrome";
		} else if (header.indexOf("Opera") > -1) {
			return "Opera";
		}
		return "Firefox";
	}
	
	
	
	/**
	 * 거래처로 들어온 주문
	 */
	@RequestMapping("/user/erp/orderIngList.*")
	public String orderList(
			@ModelAttribute("OrderIngVO") OrderIngVO orderIngVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {
		
		log.info("**********************************************");
		
		if(orderIngVO.getSearchKey1()==null){
			log.info("시작 1==== :: "+orderIngVO.getSearchKey1());
		}
		if(orderIngVO.getSearchKey2()==null){
			log.info("시작 2==== :: "+orderIngVO.getSearchKey2());
		}
		if(orderIngVO.getSearchStartDate1()==null){
			log.info("시작 1==== :: "+orderIngVO.getSearchStartDate1());
		}
		if(orderIngVO.getSearchStartDate2()==null){
			log.info("시작 2==== :: "+orderIngVO.getSearchStartDate2());
		}

		log.info("시작 1==== :: "+orderIngVO.getSearchKey1());
		log.info("시작 2==== :: "+orderIngVO.getSearchKey2());
		log.info("시작 1==== :: "+orderIngVO.getSearchStartDate1());
		log.info("시작 2==== :: "+orderIngVO.getSearchStartDate2());
		
		
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(orderIngVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(orderIngVO.getPageUnit());
		paginationInfo.setPageSize(orderIngVO.getPageSize());
		orderIngVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		orderIngVO.setLastIndex(paginationInfo.getLastRecordIndex());
		orderIngVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		/*
		 *  거래처 기본 조건로 분류.
		 */
		orderIngVO.setPartnerCd(EgovUserDetailsHelper.getId());
		log.info("~~~~~~~~~~~~~~ :: "+orderIngVO.getPartnerCd());
		
		
		int totalPage = erpService.selectOrderIngTotal(orderIngVO);
		paginationInfo.setTotalRecordCount(totalPage); // 전체 게시물 건 수

		// Same last-page clamp as the other lists, applied before the page query.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			orderIngVO.setPageIndex(paginationInfo.getTotalPageCount());

			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			orderIngVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);
		
		
		List<OrderIngVO> orderIngVOList = erpService.selectOrderIngList(orderIngVO);
		
		
		
        CmsManager cm = new CmsManager(request);
        
        cm.setCMS(orderIngVO.getMenuCd(), orderIngVO.getContentsSid(), request, model);
		
		log.info("list  : "+orderIngVOList.size());
		
		model.addAttribute("orderIngVOList", orderIngVOList);
		model.addAttribute("orderIngVO", orderIngVO);
	
		return "rfc3/user/erp/orderIngList/orderIngList";
	}
	
	
	/**
	 * 거래처로 들어온 주문 상세보기
	 */
	@RequestMapping("/user/erp/orderIngView.*")
	public String orderView(
			@ModelAttribute("OrderIngVO") OrderIngVO orderIngVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {
		
		String menuCd = orderIngVO.getMenuCd();

		// The lookup runs under the logged-in id, so only this partner's order is returned.
		orderIngVO.setPartnerCd(EgovUserDetailsHelper.getId());
		orderIngVO = erpService.selectOrderIngVO(orderIngVO);
		orderIngVO.setMenuCd(menuCd);
		
		// The returned object replaced the bound one, so the logged-in id is set again before the
		// item query.
		orderIngVO.setPartnerCd(EgovUserDetailsHelper.getId());
		// Loads the order's item rows for the detail table, under the same partner id.
		List<OrderIngVO> orderIngVOList = erpService.selectOrderIngCodeVO(orderIngVO);
		
		log.info("~~~~~~~~~~~~~~~:: "+orderIngVOList.size());
		
		CmsManager cm = new CmsManager(request);

		cm.setCMS(orderIngVO.getMenuCd(), orderIngVO.getContentsSid(), request, model);
		
		model.addAttribute("orderIngVO",orderIngVO);
		model.addAttribute("orderIngVOList",orderIngVOList);
		
		
		return "rfc3/user/erp/orderIngList/orderIngView";
	}
	
	
	
	/**
	 * 거래처 로 들어온 주문(계산서)
	 */
	@RequestMapping("/user/erp/calculateList.*")
	public String calculateList(
			@ModelAttribute("OrderIngVO") OrderIngVO orderIngVO,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {
		
		log.info("**********************************************");
		
		if(orderIngVO.getSearchKey1()==null){
			log.info("시작 1==== :: "+orderIngVO.getSearchKey1());
		}
		if(orderIngVO.getSearchKey2()==null){
			log.info("시작 2==== :: "+orderIngVO.getSearchKey2());
		}
		if(orderIngVO.getSearchStartDate1()==null){
			log.info("시작 1==== :: "+orderIngVO.getSearchStartDate1());
		}
		if(orderIngVO.getSearchStartDate2()==null){
			log.info("시작 2==== :: "+orderIngVO.getSearchStartDate2());
		}

		log.info("시작 1==== :: "+orderIngVO.getSearchKey1());
		log.info("시작 2==== :: "+orderIngVO.getSearchKey2());
		log.info("시작 1==== :: "+orderIngVO.getSearchStartDate1());
		log.info("시작 2==== :: "+orderIngVO.getSearchStartDate2());
		
		/*
		 *  거래처 기본 조건로 분류.
		 */
		orderIngVO.setPartnerCd(EgovUserDetailsHelper.getId());
		log.info("~~~~~~~~~~~~~~ :: "+orderIngVO.getPartnerCd());
	
		// This list has no paging; every order matching the partner and the bound filters is
		// returned at once.
		List<OrderIngVO> orderIngVOList = erpService.selectOrderIngCalculateList(orderIngVO);
		
		
        CmsManager cm = new CmsManager(request);
        
        cm.setCMS(orderIngVO.getMenuCd(), orderIngVO.getContentsSid(), request, model);
		
		log.info("list  : "+orderIngVOList.size());
		
		model.addAttribute("orderIngVOList", orderIngVOList);
		model.addAttribute("orderIngVO", orderIngVO);
	
		return "rfc3/user/erp/calculate/calculateList";
	}
	
	
}
