/*
 * Serves the public survey and event pages: a paged list, a result view, an answer form, and the
 * submissions that store a participant and their answers. Each handler picks survey or event by
 * whether the request URI contains "survey" or "event", reloads the stored question through
 * QuestionService, and checks privacy flags and grants before filling the ModelMap. Both submit
 * handlers run refuseWrite first, then questionInsertAct, which does the duplicate and head-count
 * checks, inserts the participant row and then the answer rows. Dates travel as twelve-digit
 * yyyyMMddHHmm strings and are split or reformatted for display.
 */
package egovframework.rfc3.question.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.common.interceptor.DefaultInterceptor;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.ViewGrantManager;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.menu.web.CmsManager;
import egovframework.rfc3.question.service.QuestionService;
import egovframework.rfc3.question.vo.AnQuestionItemVO;
import egovframework.rfc3.question.vo.AnQuestionVO;
import egovframework.rfc3.question.vo.QuestionResultVO;
import egovframework.rfc3.question.vo.QuestionUserInfoVO;
import egovframework.rfc3.question.vo.QuestionVO;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * 설문/이벤트관리용 Controller 클래스를 정의한다.
 * <p><b>NOTE:</b> 설문/이벤트관리용 Controller 클래스를 정의한다.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
@RequestMapping({"", "/", "/{contextPath}/"})
public class QuestionWebController {

	/** egovMessageSource */
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;

	/** Log */
	protected Log log = LogFactory.getLog(this.getClass());	
	
	/** DefaultBeanValidator */
	@Autowired
    private DefaultBeanValidator beanValidator;
	
	/** 설문/이벤트용 아이디생성서비스 */
	@Resource(name="RFCQuestionIdGnrService")
	private EgovIdGnrService egovIdgenQuestionService;
	
	/** 설문/이벤트 문항용 아이디생성서비스 */
	@Resource(name="RFCAnQuestionIdGnrService")
	private EgovIdGnrService egovIdgenAnQuestionService;
	
	/** 설문/이벤트 문항 선택항목 문항용 아이디생성서비스 */
	@Resource(name="RFCAnQuestionItemIdGnrService")
	private EgovIdGnrService egovIdgenAnQuestionItemService;
	
	/** 설문/이벤트 결과용 아이디생성서비스 */
	@Resource(name="RFCQuestionResultIdGnrService")
	private EgovIdGnrService egovIdgenQuestionResultService;
	
	/** 이벤트 결과용 아이디생성서비스 */
	@Resource(name="RFCEventResultIdGnrService")
	private EgovIdGnrService egovIdgenEventResultService;
	
	/** 설문결과 사용자 용 아이디생성서비스 */
	@Resource(name="RFCEventUserInfoIdGnrService")
	private EgovIdGnrService egovIdgenEventUserInfoService;
	
	/** SSO 서비스 */
	@Resource(name="ssoManager")
	private SsoManager ssoManager;
	
	/** 사이트그룹 서비스 */
	@Resource(name="SiteGroupService")
	private SiteGroupService siteGroupService;
	
	/** 도메인 서비스 */
	@Resource(name="DomainService")
	private DomainService domainService;
	
	/** 설문 서비스 */
	@Resource(name="QuestionService")
	private QuestionService questionService;	
	
	/** 게시물 서비스 */
	@Resource(name="BoardService") 
	private BoardService boardService;
	
	/** 메뉴 서비스 */
	@Resource(name="MenuService")
	private MenuService menuService;
	
	
	/**
	 * 설문/이벤트 리스트 화면 URL 호출
	 * @param request
	 * @param questionVO
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping(value={"/survey/list.*", "/event/list.*"})
	public String webQuestionList(@ModelAttribute("questionVO") QuestionVO questionVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// When the request carries a menu code, the list is narrowed to the site group and domain
		// of that menu's domain. Without a menu code, or if no menu or domain is found, the site
		// group and domain bound from the form stay as they were.
		MenuVO menuVO = new MenuVO();
		menuVO.setMenuCd(request.getParameter("menuCd"));
		if(menuVO.getMenuCd() != null){
			menuVO = menuService.menuData(menuVO);
		}else{
			menuVO = null;
		}

		if(menuVO != null){
			DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if(domainVO != null) {
				questionVO.setSgroupId(domainVO.getSgroupId());
				questionVO.setDomainId(domainVO.getDomainId());
			}
		}
		
		// 페이지 네비게이션 VO설정
		PaginationInfo paginationInfo = new PaginationInfo();
		// The bound startPage becomes the page index that PaginationInfo uses below.
		questionVO.setPageIndex(questionVO.getStartPage());
		
		// searchType also serves as the search condition. The keyword is copied into searchKeyword
		// only when a search type is given, so a keyword sent without a type does not filter.
		questionVO.setSearchCondition(questionVO.getSearchType());
		if(questionVO.getSearchType() != null && !questionVO.getSearchType().equals("")) {
			String tempKeyword = questionVO.getKeyword();			
			log.debug("URL KEYWORD : " + tempKeyword);
			
			// When the Globals.IS_GET_ENCODING message is "true" and the request is a GET, the
			// keyword is treated as decoded in ISO-8859-1 and rebuilt from those bytes as UTF-8. A
			// POST keyword is used as it arrives.
			String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
			if(tempKeyword != null && !"".equals(tempKeyword) && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
				//GET방식 파라미터 인코딩
				try{ 
					tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
					log.debug("ECD KEYWORD : " + tempKeyword);
				} catch (UnsupportedEncodingException e){}
			}
			questionVO.setSearchKeyword(tempKeyword);
		}
		
		// The type comes from the URI, and "survey" is tested before "event". A URI with neither
		// word leaves questionType as it was bound.
		if(request.getRequestURI().indexOf("survey") >= 0) {
			questionVO.setQuestionType("survey");
		}else if(request.getRequestURI().indexOf("event") >= 0) {
			questionVO.setQuestionType("event");
		}
		
		/* 게시물 날짜 기준 출력 */
		if(!isGranted(request, response, questionVO.getQuestionType(), "ADMINISTRATION")
				&& (questionVO.getStartDate() == null || "".equals(questionVO.getStartDate()))
				&& (questionVO.getEndDate() == null || "".equals(questionVO.getEndDate()))){
			
			// Users without ADMINISTRATION on the question type who gave no date range get both
			// bounds set to the current minute, in the same yyyyMMddHHmm form as stored dates.
			// Administrators, and anyone who passed a range, keep their own bounds.
			questionVO.setStartDate(EgovDateUtil.getDate(new Date(), "yyyyMMddHHmm"));
			questionVO.setEndDate(EgovDateUtil.getDate(new Date(), "yyyyMMddHHmm"));
		}
		
		// The page size is fixed at ten rows. For example, page 2 gives a first record index of
		// (2-1)*10 = 10 and a last index of 20.
		paginationInfo.setCurrentPageNo(questionVO.getPageIndex());
		questionVO.setPageUnit(10);
		paginationInfo.setRecordCountPerPage(questionVO.getPageUnit());
		paginationInfo.setPageSize(questionVO.getPageSize());

		questionVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		questionVO.setLastIndex(paginationInfo.getLastRecordIndex());
		questionVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		questionVO.setUserId(null);	// Restricted 사용자도 게시물 영역제한 해지
		
		// The total is counted with the same filters as the page query below.
		int totalPage = questionService.selectQuestionWebListTotal(questionVO);
		
		paginationInfo.setTotalRecordCount(totalPage);
		
		// A requested page past the end is pulled back to the last page. For page 5 of 23 records
		// the total page count is 3, so the page index becomes 3 and the first index becomes
		// (3-1)*10 = 20. The last index is not recalculated here.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			questionVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			questionVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		
		List<QuestionVO> questionVOList = new ArrayList<QuestionVO>();
		
		List<QuestionVO> questionResultList = new ArrayList<QuestionVO>();
		questionResultList = questionService.selectQuestionWebList(questionVO);
		for(int i=0; i < questionResultList.size(); i++) {
			// Each row is cloned before display fields are set on it, and the clones make up
			// questionVOList.
			QuestionVO tempQuestionVO = (QuestionVO)questionResultList.get(i).clone();
			
			// A row tied to a domain shows that domain's name. A row with no domain id belongs to
			// the whole site group and shows the group name followed by a fixed shared-site
			// suffix.
			if(tempQuestionVO.getDomainId() != null && !"".equals(tempQuestionVO.getDomainId())) {
				DomainVO domainVO = domainService.getDomainInfoForDomainId(tempQuestionVO.getDomainId());
				if(domainVO != null) {
					tempQuestionVO.setDomainNm(domainVO.getDomainNm());
				}
			}else {
				SiteGroupVO sgroupVO = siteGroupService.siteGroupInfo(tempQuestionVO.getSgroupId());
				if(sgroupVO != null) {
					tempQuestionVO.setDomainNm(sgroupVO.getSgroupNm() + " 공용");
				}
			}
			
			log.debug("BOARD SITE NAME : " + tempQuestionVO.getDomainNm());
			
			// Null dates become empty strings so the length tests below skip them instead of
			// failing.
			String startDate = (tempQuestionVO.getStartDate() == null)?"":tempQuestionVO.getStartDate();
			String endDate = (tempQuestionVO.getEndDate() == null)?"":tempQuestionVO.getEndDate();
			
			// Only the first twelve characters are read, as year (0-4), month (4-6), day (6-8),
			// hour (8-10) and minute (10-12), each followed by its Korean unit word and a space. A
			// shorter value leaves the display string unset.
			if(startDate.length() >= 12) {
				String temp = startDate.substring(0, 4) + "년 ";
				temp += startDate.substring(4, 6) + "월 ";
				temp += startDate.substring(6, 8) + "일 ";
				temp += startDate.substring(8, 10) + "시 ";
				temp += startDate.substring(10, 12) + "분 ";
				tempQuestionVO.setStartDateStr(temp);
			}
			
			if(endDate.length() >= 12) {
				String temp = endDate.substring(0, 4) + "년 ";
				temp += endDate.substring(4, 6) + "월 ";
				temp += endDate.substring(6, 8) + "일 ";
				temp += endDate.substring(8, 10) + "시 ";
				temp += endDate.substring(10, 12) + "분 ";
				tempQuestionVO.setEndDateStr(temp);
			}
			questionVOList.add(tempQuestionVO);
		}
		
		// The bound questionVO goes back to the view with its computed paging and search fields,
		// so the view can rebuild its links.
		model.addAttribute("questionVOList", questionVOList);
		model.addAttribute("questionVO", questionVO);
		
		return "rfc3/user/survey/list";
	}
	 
	
	/**
	 * 설문/이벤트 보기 화면 URL 호출
	 * @param request
	 * @param questionVO
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping(value={"/survey/view.*", "/event/view.*"})
	public String webQuestionView(@ModelAttribute("questionVO") QuestionVO questionVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// The bound object is replaced by what getQuestion returns. Everything below, including
		// the privacy flag and the dates, therefore comes from the stored record rather than from
		// request parameters.
		questionVO = questionService.getQuestion(questionVO);
		
		/* 권한설정 */
		ViewGrantManager vgm = new ViewGrantManager(request, response);
		// Access is checked only when results are closed ("N"). An empty user id counts as not
		// logged in, and that visitor is redirected to the index page in login mode, with the
		// current URL encoded as UTF-8 in returnUrl.
		if(questionVO.getResultOpenFl() != null && "N".equals(questionVO.getResultOpenFl()) ){	// 비공개
			String urlExt = egovMessageSource.getMessage("Globals.ext");
			String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
			String returnUrl = URLEncoder.encode(this.ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
			if(EgovUserDetailsHelper.getId().equals("")){
				return "redirect:/index." + urlExt + "?loginMode=login&returnUrl=" + returnUrl;
			}else{
				// Grants are looked up under a key of domain id, underscore, question sid. Domain
				// "D1" with sid 7 gives "D1_7", and a null domain id gives "null_7" through string
				// concatenation. Either ADMINISTRATION or READ lets the viewer through.
				String questionIsGrantedCD = "" + questionVO.getDomainId() + "_" + questionVO.getQuestionSid();
				if(!vgm.isGranted("QUESTION", questionIsGrantedCD, "ADMINISTRATION") && !vgm.isGranted("QUESTION", questionIsGrantedCD, "READ")){
					model.addAttribute("messageStr", "결과보기 권한이 없습니다.");
					model.addAttribute("forwardUrl", "#");
					return "rfc3/user/survey/error";					
				}
			}
		}
		
		// The display name follows the same domain-or-site-group rule as the list rows.
		if(questionVO.getDomainId() != null && !"".equals(questionVO.getDomainId())) {
			DomainVO domainVO = domainService.getDomainInfoForDomainId(questionVO.getDomainId());
			if(domainVO != null) {
				questionVO.setDomainNm(domainVO.getDomainNm());
			}
		}else {
			SiteGroupVO sgroupVO = siteGroupService.siteGroupInfo(questionVO.getSgroupId());
			if(sgroupVO != null) {
				questionVO.setDomainNm(sgroupVO.getSgroupNm() + " 공용");
			}
		}
		
		
		String startDate = (questionVO.getStartDate() == null)?"":questionVO.getStartDate();
		String endDate = (questionVO.getEndDate() == null)?"":questionVO.getEndDate();
		
		/* 시작일자 분리 */
		if(startDate.length() >= 12) {
			questionVO.setStartYear(startDate.substring(0, 4));
			questionVO.setStartMonth(startDate.substring(4, 6));
			questionVO.setStartDay(startDate.substring(6, 8));
			questionVO.setStartHour(startDate.substring(8, 10));
			questionVO.setStartMin(startDate.substring(10, 12));
		}
		
		/* 종료일자 분리 */
		if(endDate.length() >= 12) {
			questionVO.setEndYear(endDate.substring(0, 4));
			questionVO.setEndMonth(endDate.substring(4, 6));
			questionVO.setEndDay(endDate.substring(6, 8));
			questionVO.setEndHour(endDate.substring(8, 10));
			questionVO.setEndMin(endDate.substring(10, 12));
		}
		
		// The type is set from the URI even though the record is already loaded, so the view
		// follows the path that was requested.
		if(request.getRequestURI().indexOf("survey") >= 0) {
			questionVO.setQuestionType("survey");
		}else if(request.getRequestURI().indexOf("event") >= 0) {
			questionVO.setQuestionType("event");
		}
		
		model.addAttribute("questionVO", questionVO);
		
		List<AnQuestionVO> anQuestionResult = new ArrayList<AnQuestionVO>();
		List<AnQuestionVO> anQuestionVOList = new ArrayList<AnQuestionVO>();
		anQuestionResult = questionService.selectAnQuestionList(questionVO);
		for(AnQuestionVO anQuestionVO : anQuestionResult){
			// Unlike the answer form, each question here gets its items with their stored results
			// attached, through this class's selectAnQuestionItemList, so the view can show
			// tallies.
			anQuestionVO.setAnQuestionItemVOList(this.selectAnQuestionItemList(anQuestionVO));
			anQuestionVOList.add(anQuestionVO);
		}
		model.addAttribute("anQuestionVOList", anQuestionVOList);

		QuestionUserInfoVO questionUserInfoVO = new QuestionUserInfoVO();
		questionUserInfoVO.setQuestionSid(questionVO.getQuestionSid());
		
		// surveyCnt counts every participant row for this question sid, with no search filter.
		int surveyCnt = questionService.selectQuestionUserInfoListTotal(questionUserInfoVO);
		
		model.addAttribute("surveyCnt", surveyCnt);
		
		return "rfc3/user/survey/view";
	}	
	
	/**
	 * 설문/이벤트 등록 화면 URL 호출
	 * @param request
	 * @param questionVO
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping(value={"/survey/write.*", "/event/write.*"})
	public String webQuestionWrite(@ModelAttribute("questionVO") QuestionVO questionVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// The record is reloaded as on the view page. Here, though, the privacy gate reads
		// questionOpenFl and needs ADMINISTRATION or the "WRITE,CREATE" grant.
		questionVO = questionService.getQuestion(questionVO);
		
		
		
		/* 권한설정 */
		ViewGrantManager vgm = new ViewGrantManager(request, response);
		if(questionVO.getQuestionOpenFl() != null && "N".equals(questionVO.getQuestionOpenFl()) ){	// 비공개
			String urlExt = egovMessageSource.getMessage("Globals.ext");
			String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
			String returnUrl = URLEncoder.encode(this.ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
			if(EgovUserDetailsHelper.getId().equals("")){
				return "redirect:/index." + urlExt + "?loginMode=login&returnUrl=" + returnUrl;
			}else{
				String questionIsGrantedCD = "" + questionVO.getDomainId() + "_" + questionVO.getQuestionSid();
				if(!vgm.isGranted("QUESTION", questionIsGrantedCD, "ADMINISTRATION") && !vgm.isGranted("QUESTION", questionIsGrantedCD, "WRITE,CREATE")){
					model.addAttribute("messageStr", "설문작성 권한이 없습니다.");
					// Unlike the view page's refusal, no forwardUrl is put in the model here.
					return "rfc3/user/survey/error";
				}
			}
		}
		
		if(questionVO.getDomainId() != null && !"".equals(questionVO.getDomainId())) {
			DomainVO domainVO = domainService.getDomainInfoForDomainId(questionVO.getDomainId());
			if(domainVO != null) {
				questionVO.setDomainNm(domainVO.getDomainNm());
			}
		}else {
			SiteGroupVO sgroupVO = siteGroupService.siteGroupInfo(questionVO.getSgroupId());
			if(sgroupVO != null) {
				questionVO.setDomainNm(sgroupVO.getSgroupNm() + " 공용");
			}
		}
		
		
		/* 설문 기간 */
		String startDate = (questionVO.getStartDate() == null)?"":questionVO.getStartDate();
		String endDate = (questionVO.getEndDate() == null)?"":questionVO.getEndDate();
		
		
		
		// 설문 기간 확인 Start
		// 설문기간이 아닐시에는 관리자가 아닐경우 설문에 접근할 수 없다.
		String nowDate = EgovDateUtil.getDate(new Date(), "yyyyMMddHHmm");
		
		// The period check runs only for users who do not hold ROLE_RESTRICTED. The stamps are
		// fixed-width digits, so comparing them as longs orders them in time. Outside the window,
		// the CMS layout for the menu is set up and the error view is returned. Any exception
		// inside the block, such as a NumberFormatException from an empty date, is caught and the
		// form is shown.
		try {
			if(!EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
				if(Long.parseLong(startDate) > Long.parseLong(nowDate) || Long.parseLong(nowDate) > Long.parseLong(endDate)) {
					CmsManager cm = new CmsManager(request);
					cm.setCMS(questionVO.getMenuCd(), questionVO.getContentsSid(), request, model);
					
					model.addAttribute("messageStr", "설문 기간이 아닙니다.");
					model.addAttribute("forwardUrl", "#");
					
					return "rfc3/user/survey/error";
				}
			}
		} catch(Exception ex){}
		// 설문 기간 확인 End
		
		
		
		/* 시작일자 분리 */
		if(startDate.length() >= 12) {
			questionVO.setStartYear(startDate.substring(0, 4));
			questionVO.setStartMonth(startDate.substring(4, 6));
			questionVO.setStartDay(startDate.substring(6, 8));
			questionVO.setStartHour(startDate.substring(8, 10));
			questionVO.setStartMin(startDate.substring(10, 12));
		}
		
		/* 종료일자 분리 */
		if(endDate.length() >= 12) {
			questionVO.setEndYear(endDate.substring(0, 4));
			questionVO.setEndMonth(endDate.substring(4, 6));
			questionVO.setEndDay(endDate.substring(6, 8));
			questionVO.setEndHour(endDate.substring(8, 10));
			questionVO.setEndMin(endDate.substring(10, 12));
		}
		
		if(request.getRequestURI().indexOf("survey") >= 0) {
			questionVO.setQuestionType("survey");
		}else if(request.getRequestURI().indexOf("event") >= 0) {
			questionVO.setQuestionType("event");
		}
		
		model.addAttribute("questionVO", questionVO);
		
		
		
		List<AnQuestionVO> anQuestionResult = new ArrayList<AnQuestionVO>();
		List<AnQuestionVO> anQuestionVOList = new ArrayList<AnQuestionVO>();
		anQuestionResult = questionService.selectAnQuestionList(questionVO);
		for(AnQuestionVO anQuestionVO : anQuestionResult){
			// Items here come straight from the service, without results, because the form only
			// needs the choices.
			anQuestionVO.setAnQuestionItemVOList(questionService.selectAnQuestionItemList(anQuestionVO));
			anQuestionVOList.add(anQuestionVO);
		}
		model.addAttribute("anQuestionVOList", anQuestionVOList);
		
		QuestionUserInfoVO questionUserInfoVO = new QuestionUserInfoVO();
		questionUserInfoVO.setQuestionSid(questionVO.getQuestionSid());
		
		int surveyCnt = questionService.selectQuestionUserInfoListTotal(questionUserInfoVO);
		
		model.addAttribute("surveyCnt", surveyCnt);
		
		return "rfc3/user/survey/write";
	}	
	
	/**
	 * 설문/이벤트 등록 처리 URL 호출
	 * @param request
	 * @param questionVO
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping(value={"/survey/writeAct.*", "/event/writeSkinAct.*"})
	public String webQuestionWriteAct(@ModelAttribute("questionVO") QuestionVO questionVO, @ModelAttribute("questionUserInfoVO") QuestionUserInfoVO questionUserInfoVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// The privacy and period checks from the form run again on submission, against the stored
		// record. A non-null return is the error view to show.
		String result = refuseWrite(questionVO, request, response, model);
		if(result != null) return result;
		result = this.questionInsertAct(request, questionVO, questionUserInfoVO);
		
		// questionInsertAct returns "DUPLICATEUSER" or "MAXNUMUSER" when it stored nothing, and an
		// empty string after storing. Only those two codes lead to the error view.
		if(result != null && ("DUPLICATEUSER".equals(result) || "MAXNUMUSER".equals(result))){
			CmsManager cm = new CmsManager(request);
			cm.setCMS(questionVO.getMenuCd(), questionVO.getContentsSid(), request, model);
			if("MAXNUMUSER".equals(result)){
				model.addAttribute("messageStr", "참여자수가 인원제한수에 도달하여 설문에 참여할수없습니다.");
			}else{
				try{
					// The duplicate message depends on login. A logged-in user was matched by id;
					// an anonymous one was matched by IP address, so that message asks them to log
					// in. If reading the user id throws, the logged-in wording is used.
					if(EgovUserDetailsHelper.getId() != null && !EgovUserDetailsHelper.getId().equals("")){ 
						model.addAttribute("messageStr", "이미 설문에 참여하였습니다.");
					}else{ // 비로그인 사용자일경우
						model.addAttribute("messageStr", "이미 설문에 참여한 아이피 입니다.(비로그인 사용자는 로그인후 설문참여 바랍니다.)");
					} // end of if
				}catch(Exception ex){
					model.addAttribute("messageStr", "이미 설문에 참여하였습니다.");
					
				}					
			}
			model.addAttribute("forwardUrl", "#");
			return "rfc3/user/survey/error";
		}
		
		try {
			// On success, a script alert is written to the response that sends the browser to the
			// list of the same type, with questionVO.getParameter() as the query, and null is
			// returned. If writing the script throws, a plain redirect to the same list URL is
			// returned instead.
			egovMessageSource.alertReturn("설문에 응해 주셔서 감사드립니다.", response, "location.href='/" + questionVO.getQuestionType() + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + questionVO.getParameter() + "';");
			return null;		
		} catch(Exception ex){
			return "redirect:/" + questionVO.getQuestionType() + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + questionVO.getParameter();
		}
	}
	
	/**
	 * 비공개 설문의 작성 권한과 설문 기간 확인
	 * @return String 거절할 때 오류 화면, 받을 때 null
	 */
	private String refuseWrite(QuestionVO questionVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// The checks use a freshly loaded copy, so the bound questionVO keeps the submitted
		// values. The CMS call below still reads menuCd and contentsSid from the submitted object.
		QuestionVO questionVOTemp = questionService.getQuestion(questionVO);

		/* 권한설정 */
		ViewGrantManager vgm = new ViewGrantManager(request, response);
		// The rules match webQuestionWrite except that there is no login redirect: an anonymous
		// user on a closed question goes straight to the grant check.
		if(questionVOTemp.getQuestionOpenFl() != null && "N".equals(questionVOTemp.getQuestionOpenFl()) ){	// 비공개
			String questionIsGrantedCD = "" + questionVOTemp.getDomainId() + "_" + questionVOTemp.getQuestionSid();
			if(!vgm.isGranted("QUESTION", questionIsGrantedCD, "ADMINISTRATION") && !vgm.isGranted("QUESTION", questionIsGrantedCD, "WRITE,CREATE")){
				model.addAttribute("messageStr", "설문작성 권한이 없습니다.");
				return "rfc3/user/survey/error";
			}
		}
		/* 설문 기간 체크 */
		String startDate = (questionVOTemp.getStartDate() == null)?"":questionVOTemp.getStartDate();
		String endDate = (questionVOTemp.getEndDate() == null)?"":questionVOTemp.getEndDate();
		
		/* 설문 기간 확인 Start */
		String nowDate = EgovDateUtil.getDate(new Date(), "yyyyMMddHHmm");
		try {
			// The period rule and exception handling are the same as in webQuestionWrite.
			// Returning null means the submission may go ahead.
			if(!EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
				if(Long.parseLong(startDate) > Long.parseLong(nowDate) || Long.parseLong(nowDate) > Long.parseLong(endDate)) {
					CmsManager cm = new CmsManager(request);
					cm.setCMS(questionVO.getMenuCd(), questionVO.getContentsSid(), request, model);
					
					model.addAttribute("messageStr", "설문 기간이 아닙니다.");
					model.addAttribute("forwardUrl", "#");
					return "rfc3/user/survey/error";
				}
			}
		} catch(Exception ex){}
		/* 설문 기간 확인 End */		
		return null;
	}
	
	/**
	 * 이벤트 등록 처리 URL 호출
	 * @param request
	 * @param questionVO
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping(value={"/event/writeAct.*"})
	public String webQuestionEventWriteAct(@ModelAttribute("questionVO") QuestionVO questionVO, @ModelAttribute("questionUserInfoVO") QuestionUserInfoVO questionUserInfoVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Event submissions pass the same refusal checks and then always redirect to the index
		// page with the question sid, the saved parameters and a flag holding questionInsertAct's
		// result. The event branch of that method returns only "DUPLICATEUSER" or the empty
		// string, so the flag is either that code or empty.
		String refusal = refuseWrite(questionVO, request, response, model);
		if(refusal != null) return refusal;

		String message = this.questionInsertAct(request, questionVO, questionUserInfoVO);
		
		return "redirect:/index." + egovMessageSource.getMessage("Globals.ext") + "?questionSid=" + questionVO.getQuestionSid() + questionVO.getParameter() + "&flag=" + message;
	}
	
	/**
	 * 설문/이벤트 참여자 정보 및 문항 결과 저장
	 * @param request
	 * @param questionVO
	 * @param questionUserInfoVO
	 * @return String
	 * @exception Exception
	 */
	private String questionInsertAct(HttpServletRequest request, QuestionVO questionVO, QuestionUserInfoVO questionUserInfoVO) throws Exception {
		// The type is taken from the URI. It decides which branch below runs and whether item text
		// is copied into event results.
		if(request.getRequestURI().indexOf("survey") >= 0) {
			questionVO.setQuestionType("survey");
		}else if(request.getRequestURI().indexOf("event") >= 0) {
			questionVO.setQuestionType("event");
		}
		
		
		if(questionVO.getQuestionType().equals("event")) {
			
			QuestionVO questionVOTemp = new QuestionVO();
			questionVOTemp = questionService.getQuestion(questionVO);
			
			// ID,주민번호(통합아이디)  중복참가 불가체크
			if(questionVOTemp.getAnswerDuplicateFl() != null && questionVOTemp.getAnswerDuplicateFl().equals("N")) {
				
				// 이벤트 설문참여자 기등록여부 체크
				questionUserInfoVO.setSearchCondition("USER_REG_NO");
				// For events that disallow duplicates, the registration number is encrypted with
				// EgovFileScrty.encryptPassword and matched against stored values, which the
				// insert below saves in the same encrypted form. The check must read the raw
				// number before it is replaced.
				questionUserInfoVO.setSearchKeyword(EgovFileScrty.encryptPassword(questionUserInfoVO.getUserRegNo()));

				int cnt = questionService.selectQuestionUserInfoListTotal(questionUserInfoVO);
				
				if(cnt > 0) {
					return "DUPLICATEUSER";
				}
			}
			
			/* 사용자 정보 저장 */
			questionUserInfoVO.setUserInfoSid(egovIdgenEventUserInfoService.getNextLongId());

			// A missing or empty registration number is stored as given, without encryption.
			if(questionUserInfoVO.getUserRegNo() != null && !"".equals(questionUserInfoVO.getUserRegNo())) {
				questionUserInfoVO.setUserRegNo(EgovFileScrty.encryptPassword(questionUserInfoVO.getUserRegNo()));
			}
			questionService.insertQuestionUserInfo(questionUserInfoVO);
			
		} else {
			
			QuestionVO questionVOTemp = new QuestionVO();
			questionVOTemp = questionService.getQuestion(questionVO);
			
			/* 아이디/주민번호 중복가능 아닐경우 */
			if(questionVOTemp.getAnswerDuplicateFl() != null && questionVOTemp.getAnswerDuplicateFl().equals("N")) {
				// passUser marks an anonymous visitor whose address is listed in
				// Globals.Question.PassIp. That visitor's count is still taken but ignored, so
				// they can answer any number of times.
				boolean passUser = false; //내부 사용자 접속시
				// 설문참여자 기등록여부 체크
				try{
					// Logged-in users are matched by user id under the USER_REG_NO condition. That
					// is the same column that holds the id once the insert below has run.
					if(EgovUserDetailsHelper.getId() != null && !EgovUserDetailsHelper.getId().equals("")){  // 로그인 사용자일경우 
						/* 아이디 중복 여부 체크 */
						questionUserInfoVO.setSearchCondition("USER_REG_NO");
						questionUserInfoVO.setSearchKeyword(EgovUserDetailsHelper.getId());
					}else{  // 비로그인 사용자일경우
						/* 비로그인 사용자 히스tory check */
						log.info("비로그인 사용자 접속 : " + request.getRemoteAddr());
						String Question_PassIp = egovMessageSource.getMessage("Globals.Question.PassIp");
						log.info("사용자 접속 조건식 : " + Question_PassIp.indexOf(request.getRemoteAddr()) );
						// Anonymous participants are recorded under their remote address, so the
						// IP check finds earlier anonymous answers from the same address.
						questionUserInfoVO.setUserRegNo(request.getRemoteAddr());
						if( DefaultInterceptor.containsAddress(Question_PassIp, request.getRemoteAddr()) ){ // 내부 사용자 IP일 경우 중복여부 무조건 패스
							passUser = true;
							log.info("내부사용자 : " + request.getRemoteAddr() );
						}else{  // 외부 사용자일 경우 아이피로 중복여부 판단
							passUser = false;
							log.info("외부사용자 : " + request.getRemoteAddr() );
							/* 아이피 중복 여부 체크 */
							questionUserInfoVO.setSearchCondition("USER_REG_NO");
							questionUserInfoVO.setSearchKeyword(request.getRemoteAddr());
						}
					}
				}catch(Exception ex){
					/* 아이디 중복 여부 체크 */
					questionUserInfoVO.setSearchCondition("USER_REG_NO");
					// If reading the login state throws, the match falls back to the user id.
					questionUserInfoVO.setSearchKeyword(EgovUserDetailsHelper.getId());
				}
	
				// Any match, other than one from a pass-listed address, stops the submission
				// before anything is inserted.
				int cnt = questionService.selectQuestionUserInfoListTotal(questionUserInfoVO);
				// 중복 참여 아닐시에는 DomainUser 무조건 등록. 중복 참여 일경우에는 내부사용자(passUser true)가 아닐때 중복참여 처리함.
				if(cnt > 0 && !passUser ) {
					return "DUPLICATEUSER";
				}
				
			}
			
			/* 참여 인원 제한 체크 */
			if(questionVOTemp.getNumQuest() != null && !questionVOTemp.getNumQuest().equals("") && !questionVOTemp.getNumQuest().trim().equals("0")) {
				// When numQuest is set and is not "0", it caps the number of participants. With a
				// cap of 50 and 50 rows already stored, 50 <= 50 returns "MAXNUMUSER". The count
				// uses a fresh VO holding only the question sid, so no search filter from the
				// duplicate check applies. Events skip this cap.
				int numq = 0; 
				numq = Integer.parseInt(questionVOTemp.getNumQuest());
				int cnt2 = 0;
				QuestionUserInfoVO countUserInfoVO = new QuestionUserInfoVO();
				countUserInfoVO.setQuestionSid(questionUserInfoVO.getQuestionSid());
				cnt2 = questionService.selectQuestionUserInfoListTotal(countUserInfoVO);
				if( numq <= cnt2 ){
					return "MAXNUMUSER";
				}
			}
			
			/* 사용자 정보 저장 */
			questionUserInfoVO.setUserInfoSid(egovIdgenEventUserInfoService.getNextLongId());

			// A logged-in user's id overwrites userRegNo. Anonymous users keep the remote address
			// set above, if that branch ran. Both branches take the participant sid from the same
			// id generator.
			if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
				questionUserInfoVO.setUserRegNo(EgovUserDetailsHelper.getId());
			}
			questionUserInfoVO.setUserName(EgovUserDetailsHelper.getName());
			questionService.insertQuestionUserInfo(questionUserInfoVO);
		}
		
		/* 문항 결과 저장 */
		List<AnQuestionVO> anQuestionResult = new ArrayList<AnQuestionVO>();
		// Every question of the record is walked, and answers are read from parameters named after
		// the question sid. Sid 12 reads "question12", and its free text comes from
		// "questionTxt12".
		anQuestionResult = questionService.selectAnQuestionList(questionVO);
		
		for(AnQuestionVO anQuestionVO : anQuestionResult) {
			String value = request.getParameter("question" + anQuestionVO.getAnQuestionSid());
			
			QuestionResultVO resultVO = new QuestionResultVO();
			
			if(questionVO.getQuestionType().equals("event")) {
				// Both branches link the result row to the participant row inserted above, through
				// its userInfoSid.
				resultVO.setUserInfoSid(questionUserInfoVO.getUserInfoSid());
			}else {
				resultVO.setUserInfoSid(questionUserInfoVO.getUserInfoSid());
			}
			
			resultVO.setQuestionSid(anQuestionVO.getQuestionSid());
			resultVO.setAnQuestionSid(anQuestionVO.getAnQuestionSid());
			
			/* 설문문항 - 주관식일경우 */
			if(anQuestionVO.getItemType() == 3) {
				// Free-text questions (item type 3) store item sid 0 with the text, and are saved
				// even when no text was sent. For other types, a missing parameter means nothing
				// is stored.
				resultVO.setItemQuestionSid(0L);
				
				resultVO.setSubjectAnswer(request.getParameter("questionTxt" + anQuestionVO.getAnQuestionSid()));
				resultVO.setResultSid(egovIdgenQuestionResultService.getNextLongId());
				questionService.insertQuestionResult(resultVO);
			} else if(value == null) { /* 설문문항 선택하지 않을 경우 */
			
			} else { /* 설문문항 선택시 */
				List<AnQuestionItemVO> anQuestionItemVOList = questionService.selectAnQuestionItemList(anQuestionVO);
				
				/* 라디오버튼, select box, 선다형복수 */
				if(anQuestionVO.getItemType() == 1 || anQuestionVO.getItemType() == 4) {
					// Types 1 and 4 take a single value, parsed as a long item sid.
					resultVO.setItemQuestionSid(Long.parseLong(value));
					
					/* 그외기타 문항일경우 */
					if(anQuestionVO.getItemType() == 4) {
						// For type 4, the last item in the list is the "other" choice. When that
						// item is picked, the free text from questionTxt is stored with it.
						AnQuestionItemVO itemVO = anQuestionItemVOList.get(anQuestionItemVOList.size() - 1);
						
						if(value.equals(Long.toString(itemVO.getItemQuestionSid()))) {
							resultVO.setSubjectAnswer(request.getParameter("questionTxt" + anQuestionVO.getAnQuestionSid()));
						}
					} else if(questionVO.getQuestionType().equals("event")) {
						// For events with type 1, the chosen item's text is copied into
						// subjectAnswer.
						for(AnQuestionItemVO itemVO : anQuestionItemVOList) {
							if(value.equals(Long.toString(itemVO.getItemQuestionSid()))){
								resultVO.setSubjectAnswer(itemVO.getItemText());
								break;
							}
						}
					}
					
					resultVO.setResultSid(egovIdgenQuestionResultService.getNextLongId());
					questionService.insertQuestionResult(resultVO);
				} else if(anQuestionVO.getItemType() == 2 || anQuestionVO.getItemType() == 5) {	/* 체크박스, 선다형 복수일경우 */
					// Types 2 and 5 accept several values. One row is inserted per value, each
					// with a new result sid, and for type 5 the last item again carries the free
					// text.
					String[] valueArr = request.getParameterValues("question" + anQuestionVO.getAnQuestionSid());
					
					for(int i=0; i < valueArr.length; i++) {
						resultVO.setItemQuestionSid(Long.parseLong(valueArr[i]));
						
						/* 그외기타 문항일경우 */
						if(anQuestionVO.getItemType() == 5) {
							AnQuestionItemVO itemVO = anQuestionItemVOList.get(anQuestionItemVOList.size() - 1);
							
							if(valueArr[i].equals(Long.toString(itemVO.getItemQuestionSid()))) {
								resultVO.setSubjectAnswer(request.getParameter("questionTxt" + anQuestionVO.getAnQuestionSid()));
							}
						}
					
						resultVO.setResultSid(egovIdgenQuestionResultService.getNextLongId());
						questionService.insertQuestionResult(resultVO);
					}
				}
			}
		}
		
		// The question's answer count is updated only after all answer rows are stored.
		questionService.updateQuestionAnswerCount(questionVO);
		
		// The empty string tells callers that the submission was saved.
		return "";
	}

	
	/* 문항 선택항목 및 결과 리스트 */
	public List<AnQuestionItemVO> selectAnQuestionItemList(AnQuestionVO anQuestionVO) throws Exception {
		// Builds the item list for the view page, with each item carrying its stored results.
		List<AnQuestionItemVO> resultVOList = new ArrayList<AnQuestionItemVO>();
		List<AnQuestionItemVO> itemVOList = new ArrayList<AnQuestionItemVO>();
		
		// For choice questions, each item gets the results stored under its own item sid.
		if(anQuestionVO.getItemType() != 3) {
			resultVOList = questionService.selectAnQuestionItemList(anQuestionVO);
			
			for(AnQuestionItemVO itemVO : resultVOList){
				itemVO.setQuestionResultVOList(questionService.selectQuestionResult(itemVO));
				itemVOList.add(itemVO);
			}
			
			return itemVOList;
		} else {
			// A free-text question has no items, so a single item with item sid 0 is built. This
			// matches how questionInsertAct stores free-text answers, so its results are the text
			// answers.
			AnQuestionItemVO itemVO = new AnQuestionItemVO();
			itemVO.setQuestionSid(anQuestionVO.getQuestionSid());
			itemVO.setAnQuestionSid(anQuestionVO.getAnQuestionSid());
			itemVO.setItemQuestionSid(0L);
			
			itemVO.setQuestionResultVOList(questionService.selectQuestionResult(itemVO));
			itemVOList.add(itemVO);
			
			return itemVOList;
		}
	}
	
	/**
	 * 권한여부 체크
	 * @param request
	 * @param response
	 * @param resourceName
	 * @param resourceValue
	 * @return boolean
	 * @exception Exception
	 */
	public boolean isGranted(HttpServletRequest request, HttpServletResponse response, String resourceName, String resourceValue) throws Exception{
		// A new ViewManager is built for this request and asked whether the user holds
		// resourceValue on resourceName. The list page calls this with the question type and
		// "ADMINISTRATION".
		ViewManager vm = new ViewManager(request, response);
		return vm.isGranted(request, resourceName, resourceValue);
	}	
}
