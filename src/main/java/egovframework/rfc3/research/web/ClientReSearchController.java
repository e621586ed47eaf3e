/*
 * Serves the public side of a research/training program: a paged, searchable list, a detail page,
 * the logged-in user's own applications, viewing and printing one application, survey submission,
 * preparing the application form, attachment download and a shared result page. Most handlers read
 * settings such as the URL extension from the message source, fetch records through
 * ReSearchService, swap or enrich them with getReSearchStatus, put them into the ModelMap, pass
 * the menu code and contents id to CmsManager.setCMS and return a view name. Handlers for personal
 * data first require a non-empty id from EgovUserDetailsHelper and compare it with the record's
 * owner. Refusals redirect to result.* with a command and a message key, which resultPage turns
 * into text. The pagination label fields inherited from AbstractPaginationRenderer are instance
 * fields rewritten on every list request just before renderPagination reads them.
 */
package egovframework.rfc3.research.web;

import com.ibatis.common.beans.ProbeException;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.web.CmsManager;
import egovframework.rfc3.research.service.ReSearchService;
import egovframework.rfc3.research.vo.ReSearchApplyCareerVO;
import egovframework.rfc3.research.vo.ReSearchApplyVO;
import egovframework.rfc3.research.vo.ReSearchFileVO;
import egovframework.rfc3.research.vo.ReSearchVO;
import egovframework.rfc3.research.vo.SurveyStatVO;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLDecoder;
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
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * Spring keeps any SessionVO model attribute in the HTTP session between requests; the superclass
 * supplies renderPagination and the label fields set in selectReSearchList.
 */
@Controller
@SessionAttributes(types=SessionVO.class)
public class ClientReSearchController extends
		AbstractPaginationRenderer {

	/**
	 * Resolves both Globals.* settings (extension, paths, encodings) and user-facing message keys,
	 * looked up again on each request.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/**
	 * Every read and write of research records, applications, careers, files and survey answers
	 * goes through this service.
	 */
	@Resource(name = "ReSearchService")
	private ReSearchService reSearchService;
	
	@Resource(name = "RFCReSearchGnrService")
    private EgovIdGnrService reSearchGnrService;
	
	@Resource(name = "RFCReSearchFileGnrService")
    private EgovIdGnrService reSearchFileGnrService;
	
	@Resource(name = "RFCReSearchLectureGnrService")
    private EgovIdGnrService reSearchLectureGnrService;
	
	/**
	 * Category code "AA" holds areas at level 1 and schools at level 2 beneath each area, used for
	 * display names and form select lists.
	 */
	@Resource(name = "CategoryService")
    private CategoryService categoryService;
	
	/**
	 * Used only by writeTrainee to turn the login id into a LoginVO carrying the uniqId needed for
	 * the member lookup.
	 */
	@Resource(name = "RFCLoginService")
	private RFCLoginService loginService;
	
	/**
	 * Supplies the member profile that prefills a new application.
	 */
	@Resource(name = "MberManageService")
	private MberManageService mberManageService;
	
	@Autowired
    private DefaultBeanValidator beanValidator;
	
	/** log */
	protected Log log = LogFactory.getLog(this.getClass());
	
	@Resource(name ="ContentsService")
	private ContentsService contentsService;
	
	@Resource(name ="DomainService")
	private DomainService domainService;
	
	@Resource(name ="MenuService")
	private MenuService menuService;
	
	@Resource(name = "RFCApplyerGnrService")
    private EgovIdGnrService applyerGnrService;
	
	@Resource(name = "RFCCareerGnrService")
    private EgovIdGnrService careerGnrService;
	
	/**
	 * Builds the address to come back to after login, used by the login redirects.
	 */
	@Resource(name = "ssoManager")
	private SsoManager ssoManager;
	
	/**
	 * Research list with paging.
	 *
	 * @param reSearchVO
	 * @param request
	 * @param model
	 * @return String view
	 * @throws Exception
	 */
	@RequestMapping("/user/research/list.*")
	public String selectReSearchList(@ModelAttribute("reSearchVO") ReSearchVO reSearchVO,
			HttpServletRequest request, ModelMap model) throws Exception {

		// Configured servlet extension; every link and redirect built below appends it, so list.*
		// and result.* match whatever mapping is in use.
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		
		// The string "true" turns on the ISO-8859-1 to UTF-8 repair of GET keywords below; any
		// other value skips it.
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");

		/* SQL Injection 방어코드 */
		reSearchVO.setSearchCondition(CommonUtil.checkSQLinjectionAttack(reSearchVO.getSearchCondition()));
		// Both search fields are filtered before anything else, so the count query, list query,
		// paging links and keyword attribute all see the filtered values.
		reSearchVO.setSearchKeyword(CommonUtil.checkSQLinjectionAttack(reSearchVO.getSearchKeyword()));

		String param = "";

		//한글 인코딩 처리 부분
		String keyword = reSearchVO.getSearchKeyword() != null ? reSearchVO.getSearchKeyword() : "";
		log.debug("PAGING KEYWORD Orgin : "+ keyword);
		// Keywords coming back from the paging links were URL-encoded below, so they are decoded
		// once here; '+' becomes a space and a malformed % sequence makes URLDecoder throw
		// IllegalArgumentException.
		keyword = URLDecoder.decode(keyword, "utf-8");
		log.debug("PAGING KEYWORD URLDecoder : "+ keyword);
	
		if (keyword != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {
			// When the container decodes GET query strings as ISO-8859-1, each UTF-8 byte of a
			// Korean keyword arrives as one char; taking those chars back as 8859_1 bytes and
			// reading them as UTF-8 rebuilds the text.
			keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
			log.debug("PAGING KEYWORD 8859_1 -> UTF-8 : "+ keyword);
		}
		
		reSearchVO.setSearchKeyword(keyword);


		// Only records flagged in use are counted and listed.
		reSearchVO.setIsUse(true);
		
		/** pageing setting */
		PaginationInfo paginationInfo = new PaginationInfo();

		// PaginationInfo turns page index, rows per page and page-block size into record offsets;
		// e.g. pageIndex 3 with pageUnit 10 gives firstRecordIndex 20 and lastRecordIndex 30,
		// which are copied into the VO for the queries.
		paginationInfo.setCurrentPageNo(reSearchVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(reSearchVO.getPageUnit());
		paginationInfo.setPageSize(reSearchVO.getPageSize());

		reSearchVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		reSearchVO.setLastIndex(paginationInfo.getLastRecordIndex());
		reSearchVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		int totCnt = reSearchService.selectReSearchListTotal(reSearchVO);
		paginationInfo.setTotalRecordCount(totCnt);
		
		// A page past the end is pulled back to the last page: 25 records at 10 per page give 3
		// pages, so pageIndex 5 becomes 3 and firstIndex becomes 20. With zero records the total
		// page count is 0, so the page index is set to 0.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			reSearchVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			
			reSearchVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		// reGubun is always written, even empty, so every later part can start with a separator;
		// "&amp;" is used because the string is placed inside HTML href attributes, e.g.
		// reGubun=A, menuCd=M1 gives "reGubun=A&amp;menuCd=M1".
		param += "reGubun="+ (reSearchVO.getReGubun() == null? "" : URLEncoder.encode(reSearchVO.getReGubun(), "UTF-8"));
		param += (reSearchVO.getMenuCd() != null && !"".equals(reSearchVO.getMenuCd())? "&amp;menuCd="+ URLEncoder.encode(reSearchVO.getMenuCd(), "UTF-8") : "");
		param += (reSearchVO.getContentsSid() > 0? "&amp;contentsSid="+ reSearchVO.getContentsSid() : "");
		param += (reSearchVO.getSearchCondition() != null && !"".equals(reSearchVO.getSearchCondition())? "&amp;searchCondition="+ URLEncoder.encode(reSearchVO.getSearchCondition(), "UTF-8") : "");
		param += (reSearchVO.getSearchKeyword() != null && !"".equals(reSearchVO.getSearchKeyword()) ? "&amp;searchKeyword="+ URLEncoder.encode(reSearchVO.getSearchKeyword()	, "UTF-8" ) : "");
		
		// Each label is a MessageFormat template filled by renderPagination with page numbers; {1}
		// is the target page. The current-page label embeds the VO's pageIndex directly, so it
		// must already be clamped above.
		firstPageLabel = "<a href=\"" + request.getContextPath() + "/user/research/list." + urlExt + "?"+ param +  "&amp;pageIndex={1}\" ><img src=\"/images/sub01/icon_prev02.gif\" alt=\"첫페이지\" /></a>";
		previousPageLabel = "<a href=\"" + request.getContextPath() + "/user/research/list." + urlExt + "?"+ param + "&amp;pageIndex={1}\" ><img src=\"/images/sub01/icon_prev01.gif\" alt=\"이전블럭\" /></a>";
		currentPageLabel = "<a href=\"" + request.getContextPath() + "/user/research/list." + urlExt + "?"+ param + "&amp;pageIndex=" + reSearchVO.getPageIndex() + "\" class=\"page_num page_ov\">{0}</a>";
		otherPageLabel = "<a href=\"" + request.getContextPath()+ "/user/research/list." + urlExt + "?"+ param + "&amp;pageIndex={1}\" class=\"page_num\">{2}</a>";
		nextPageLabel = "<a href=\"" + request.getContextPath()+ "/user/research/list." + urlExt + "?"+ param + "&amp;pageIndex={1}\" ><img src=\"/images/sub01/icon_next01.gif\" alt=\"다음블럭\" /></a>";
		lastPageLabel = "<a href=\"" + request.getContextPath()+ "/user/research/list." + urlExt + "?"+ param + "&amp;pageIndex={1}\"><img src=\"/images/sub01/icon_next02.gif\" alt=\"마지막페이지\" /></a>";
		
		// The empty string fills the function-name argument, since these labels navigate by plain
		// href.
		String pagingStr = renderPagination(paginationInfo,"");
		
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("pagingStr", pagingStr);
		model.addAttribute("urlExt", urlExt);


		// Newest start date first.
		reSearchVO.setOrderField("RE_SDATE");
		reSearchVO.setOrderSort("desc");

		reSearchVO.setNotPaging(1);

		reSearchVO.getReYear();

		List<ReSearchVO> reSearchList = reSearchService.selectReSearchList(reSearchVO);
		List<ReSearchVO> reSearchTmpList = new ArrayList<ReSearchVO>();
		// Each row is replaced by the status-enriched record from getReSearchStatus, which costs
		// one extra service call per row; the list keeps the query's order.
		for(ReSearchVO viewVO : reSearchList){
			ReSearchVO tmpVO = reSearchService.getReSearchStatus(viewVO.getReUniqId());
			
			reSearchTmpList.add(tmpVO);
		}

		model.addAttribute("reSearchList", reSearchTmpList);
		// The view gets the keyword re-encoded for its own links, while the VO keeps the decoded
		// text used by the queries.
		model.addAttribute("keyword", URLEncoder.encode(keyword, "UTF-8"));
		
		CmsManager cm = new CmsManager(request);	
		cm.setCMS(reSearchVO.getMenuCd(), reSearchVO.getContentsSid(), request, model);

		return "rfc3/user/research/list";
	}
	
	/**
	 * Shows one research record with its attachments; the incoming keyword is kept only to rebuild
	 * the way back to the list.
	 */
	@RequestMapping("/user/research/view.*")
	public String viewReSearch(@ModelAttribute("searchVO") ReSearchVO searchVO,
								HttpServletRequest request, 
								ModelMap model) throws Exception {

		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		
		//한글 인코딩 처리 부분
		String keyword = searchVO.getSearchKeyword() != null ? searchVO.getSearchKeyword() : "";
		log.debug("PAGING KEYWORD Orgin : "+ keyword);
		keyword = URLDecoder.decode(keyword, "utf-8");
		log.debug("PAGING KEYWORD URLDecoder : "+ keyword);
	
		if (keyword != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {
			keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
			log.debug("PAGING KEYWORD 8859_1 -> UTF-8 : "+ keyword);
		}
		
		// Unlike the list handler, searchVO keeps the keyword in URL-encoded form, so the view
		// receives it ready for a query string.
		searchVO.setSearchKeyword(URLEncoder.encode(keyword, "UTF-8"));

		ReSearchVO reSearchVO = reSearchService.getReSearchInfo(searchVO.getReUniqId());
		
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		model.addAttribute("urlExt", urlExt);
		
		// An unknown id redirects to the result page with the bbs.notPower message and no detail
		// page is rendered.
		if(reSearchVO == null){
			return "redirect:/user/research/result."+ urlExt + "?command=fail&message=bbs.notPower";
		}
		
		// The basic record is replaced by the status-enriched version before it reaches the model.
		reSearchVO = reSearchService.getReSearchStatus(reSearchVO.getReUniqId());
		
		model.addAttribute("reSearchVO", reSearchVO);
		
		// file list
		List<ReSearchFileVO> fileList = reSearchService.selectReSearchFileList(searchVO.getReUniqId());
		model.addAttribute("fileList", fileList);

		CmsManager cm = new CmsManager(request);	
		cm.setCMS(searchVO.getMenuCd(), searchVO.getContentsSid(), request, model);
		
		return "rfc3/user/research/view";
	}
	
	/**
	 * Lists only the caller's own applications, each paired with the status of its research
	 * record.
	 */
	@RequestMapping("/user/research/traineeList.*")
	public String listTrainee(@ModelAttribute("reSearchApplyVO") ReSearchApplyVO reSearchApplyVO,
						HttpServletRequest request, 
						ModelMap model) throws Exception {

		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		
		model.addAttribute("urlExt", urlExt);
		
		
		// The return address is computed before the login check, so an anonymous visitor is sent
		// to login and brought back here; it is encoded because it is nested inside another query
		// string.
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");

		// An empty id means nobody is logged in.
		if(EgovUserDetailsHelper.getId().equals("")){
			return "redirect:/index."+ urlExt + "?loginMode=login&returnUrl="+ returnUrl;
		}
		
		// The user id is overwritten from the login, so a userId request parameter cannot widen
		// the list to other users.
		reSearchApplyVO.setUserId(EgovUserDetailsHelper.getId());

		List<ReSearchApplyVO> traineeTmpList = reSearchService.userSelectApplyerList(reSearchApplyVO);
		
		List<ReSearchApplyVO> traineeList = new ArrayList<ReSearchApplyVO>();
		for(ReSearchApplyVO viewVO : traineeTmpList){
			ReSearchVO tmpVO = reSearchService.getReSearchStatus(viewVO.getReUniqId());
			// The application VO itself carries its research status to the view as a nested
			// object.
			viewVO.setReSearchVO(tmpVO);
			
			traineeList.add(viewVO);
		}
		
		model.addAttribute("traineeList", traineeList);

		CmsManager cm = new CmsManager(request);	
		cm.setCMS(reSearchApplyVO.getMenuCd(), reSearchApplyVO.getContentsSid(), request, model);
		
		return "rfc3/user/research/trainee_list";
	}
	
	
	
	/**
	 * 교육생정보 조회
	 *
	 * @param searchVO
	 * @param request
	 * @param model
	 * @return String view
	 * @throws Exception
	 */
	@RequestMapping("/user/research/traineeView.*")
	public String viewTrainee(@ModelAttribute("searchVO") ReSearchApplyVO searchVO,
								HttpServletRequest request, 
								ModelMap model) throws Exception {

		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		

		model.addAttribute("urlExt", urlExt);
		
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");

		if(EgovUserDetailsHelper.getId().equals("")){
			return "redirect:/index."+ urlExt + "?loginMode=login&returnUrl="+ returnUrl;
		}

			
		// The application is loaded by aplySid; a missing record and one owned by someone else get
		// the same refusal.
		ReSearchApplyVO reSearchApplyVO = reSearchService.getApplyerInfo(searchVO.getAplySid());
		
		if(reSearchApplyVO == null || !EgovUserDetailsHelper.getId().equals(reSearchApplyVO.getUserId())){
			return "redirect:/user/research/result."+ urlExt + "?command=fail&message=bbs.notPower";
		}
		
		CategoryCode1VO cate1VO = new CategoryCode1VO();
		cate1VO.setCateCd("AA");
		// A blank area code is sent as the placeholder "--no--"; a null lookup result is replaced
		// by an empty VO so setAplyAreaStr is never called on null.
		cate1VO.setCate1Cd((reSearchApplyVO.getAplyAreaCd() != null && !reSearchApplyVO.getAplyAreaCd().equals(""))? reSearchApplyVO.getAplyAreaCd() : "--no--");
		CategoryCode1VO tmpCate1VO = (categoryService.selectCategoryCommonVO(cate1VO) == null ? new CategoryCode1VO() : categoryService.selectCategoryCommonVO(cate1VO));

		reSearchApplyVO.setAplyAreaStr(tmpCate1VO.getCate1Nm());
		
		CategoryCode2VO cate2VO = new CategoryCode2VO();
		cate2VO.setCateCd("AA");
		// A school lives under an area, so both codes are needed for the level-2 lookup, each with
		// the same "--no--" placeholder.
		cate2VO.setCate1Cd((reSearchApplyVO.getAplyAreaCd() != null && !reSearchApplyVO.getAplyAreaCd().equals(""))? reSearchApplyVO.getAplyAreaCd() : "--no--");
		cate2VO.setCate2Cd((reSearchApplyVO.getAplySchoolCd() != null && !reSearchApplyVO.getAplySchoolCd().equals(""))? reSearchApplyVO.getAplySchoolCd() : "--no--");
		
		CategoryCode2VO tmpCate2VO = (categoryService.selectCategoryCommonVO(cate2VO) == null ? new CategoryCode2VO() : categoryService.selectCategoryCommonVO(cate2VO));

		reSearchApplyVO.setAplySchoolStr(tmpCate2VO.getCate2Nm());
		
		model.addAttribute("reSearchApplyVO", reSearchApplyVO);
		
		List<ReSearchApplyCareerVO> careerList = reSearchService.selectCareerList(reSearchApplyVO.getAplySid());
		model.addAttribute("careerList", careerList);
		
		// The research record and files come from the request's reUniqId, not from the loaded
		// application.
		ReSearchVO reSearchVO = reSearchService.getReSearchStatus(searchVO.getReUniqId());
		model.addAttribute("reSearchVO", reSearchVO);

		List<ReSearchFileVO> fileList = reSearchService.selectReSearchFileList(searchVO.getReUniqId());
		
		model.addAttribute("fileList", fileList);

		CmsManager cm = new CmsManager(request);	
		cm.setCMS(searchVO.getMenuCd(), searchVO.getContentsSid(), request, model);
		
		return "rfc3/user/research/trainee_view";
	}
	
	/**
	 * Shows the printable application, but only after the owner has answered the research survey;
	 * otherwise it shows the survey form.
	 */
	@RequestMapping("/user/research/traineePrint.*")
	public String traineePrint(@ModelAttribute("searchVO") ReSearchApplyVO searchVO,
								HttpServletRequest request, 
								ModelMap model) throws Exception {

		String urlExt = egovMessageSource.getMessage("Globals.ext");
		egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		
		model.addAttribute("urlExt", urlExt);
		model.addAttribute("rootPath", rootPath);
		
		// Uses command=close rather than fail, which resultPage passes through to the view as is.
		if(EgovUserDetailsHelper.getId().equals("")){
			return "redirect:/user/research/result."+ urlExt + "?command=close&message=bbs.notPower";
		}

		// Counts this user's survey answers for the research before the print page is chosen.
		SurveyStatVO surveyStatVO = new SurveyStatVO();
		surveyStatVO.setReUniqId(searchVO.getReUniqId());
		surveyStatVO.setUserId(EgovUserDetailsHelper.getId());
		
		ReSearchApplyVO reSearchApplyVO = reSearchService.getApplyerInfo(searchVO.getAplySid());
		
		if(reSearchApplyVO == null){
			return "redirect:/user/research/result."+ urlExt + "?command=fail&message=bbs.notPower";
		}
		
		CategoryCode1VO cate1VO = new CategoryCode1VO();
		cate1VO.setCateCd("AA");
		cate1VO.setCate1Cd((reSearchApplyVO.getAplyAreaCd() != null && !reSearchApplyVO.getAplyAreaCd().equals(""))? reSearchApplyVO.getAplyAreaCd() : "--no--");
		CategoryCode1VO tmpCate1VO = (categoryService.selectCategoryCommonVO(cate1VO) == null ? new CategoryCode1VO() : categoryService.selectCategoryCommonVO(cate1VO));

		reSearchApplyVO.setAplyAreaStr(tmpCate1VO.getCate1Nm());
		
		CategoryCode2VO cate2VO = new CategoryCode2VO();
		cate2VO.setCateCd("AA");
		cate2VO.setCate1Cd((reSearchApplyVO.getAplyAreaCd() != null && !reSearchApplyVO.getAplyAreaCd().equals(""))? reSearchApplyVO.getAplyAreaCd() : "--no--");
		cate2VO.setCate2Cd((reSearchApplyVO.getAplySchoolCd() != null && !reSearchApplyVO.getAplySchoolCd().equals(""))? reSearchApplyVO.getAplySchoolCd() : "--no--");
		
		CategoryCode2VO tmpCate2VO = (categoryService.selectCategoryCommonVO(cate2VO) == null ? new CategoryCode2VO() : categoryService.selectCategoryCommonVO(cate2VO));

		reSearchApplyVO.setAplySchoolStr(tmpCate2VO.getCate2Nm());
		
		model.addAttribute("reSearchApplyVO", reSearchApplyVO);

		// Ownership is checked after the model is filled, but a refusal redirects, so the filled
		// model is not rendered.
		if(!EgovUserDetailsHelper.getId().equals(reSearchApplyVO.getUserId())){
			return "redirect:/user/research/result."+ urlExt + "?command=fail&message=bbs.notPower";
		}
		
		ReSearchVO reSearchVO = reSearchService.getReSearchStatus(searchVO.getReUniqId());
		model.addAttribute("reSearchVO", reSearchVO);
		
		int surveyCount = reSearchService.selectTotalReSearchUserCnt(surveyStatVO);
		
		// No answers yet means the survey form is shown; after traineeSurveyAct stores answers,
		// the same URL shows the print view.
		if(surveyCount == 0){
			return "rfc3/user/research/trainee_survey";
		}else{
			return "rfc3/user/research/trainee_print";
		}
	}
	
	/**
	 * 교육생 설문 처리
	 *
	 * @param request
	 * @param model
	 * @return String view
	 * @throws Exception
	 */
	@RequestMapping("/user/research/traineeSurveyAct.*")
	public String traineeSurveyAct(HttpServletRequest request, ModelMap model) throws Exception {

		
		String reUniqId = request.getParameter("reUniqId");
		String aplySid = request.getParameter("aplySid");
		String[] questionNumArr = request.getParameterValues("questionNum");
		String[] questionTypeArr = request.getParameterValues("questionType");
		
		// Missing ids become "", so the application check below finds no match and refuses instead
		// of failing on null.
		reUniqId = reUniqId == null ? "" : reUniqId;
		aplySid = aplySid == null ? "" : aplySid;
		
		if(EgovUserDetailsHelper.getId().equals("")){
			return "redirect:/user/research/result."+ egovMessageSource.getMessage("Globals.ext") + "?command=close&message=bbs.notPower";
		}
		
		ReSearchApplyVO applyCheckVO = new ReSearchApplyVO();
		applyCheckVO.setUserId(EgovUserDetailsHelper.getId());
		applyCheckVO.setReUniqId(reUniqId);
		// Only users who applied to this research may answer its survey.
		if(reSearchService.isExistUserCnt(applyCheckVO) == 0){
			return "redirect:/user/research/result."+ egovMessageSource.getMessage("Globals.ext") + "?command=fail&message=bbs.notPower";
		}
		
		// questionNum and questionType are parallel arrays paired by index and must have the same
		// length and order; the answer for question "3" is read from parameter answerNum_3.
		if(questionNumArr != null && questionNumArr.length > 0){
			for(int i = 0; i<questionNumArr.length; i++){
				String questionNum = questionNumArr[i];
				String answerNum = request.getParameter("answerNum_"+ questionNum);
				
				SurveyStatVO surveyStatVO = new SurveyStatVO();
				
				// A radio answer is stored as an answer number, while text and textarea answers
				// store the same parameter as free text.
				if(questionTypeArr[i].equals("radio")){
					surveyStatVO.setReUniqId(reUniqId);
					surveyStatVO.setQuestionNum(questionNum);
					surveyStatVO.setUserId(EgovUserDetailsHelper.getId());
					surveyStatVO.setAnswerNum(answerNum);
					surveyStatVO.setRegDate(new Date());	
				}else{
					if(questionTypeArr[i].equals("text") || questionTypeArr[i].equals("textarea")){
						surveyStatVO.setReUniqId(reUniqId);
						surveyStatVO.setQuestionNum(questionNum);
						surveyStatVO.setUserId(EgovUserDetailsHelper.getId());
						surveyStatVO.setAnswerText(answerNum);
						surveyStatVO.setRegDate(new Date());
					}
				}
				
				// Each question is checked before its insert; an existing answer stops the loop
				// with a ProbeException carrying the research.error.isSurveyPartIn message.
				if(reSearchService.isDupicateSurvey(surveyStatVO) > 0){
					throw new ProbeException(egovMessageSource.getMessage("research.error.isSurveyPartIn"));
				}else{
					reSearchService.insertResearchSurvey(surveyStatVO);	
				}
				
					
			}
		}
		
		String urlExt = egovMessageSource.getMessage("Globals.ext");

		return "redirect:/user/research/traineePrint."+ urlExt + "?reUniqId="+reUniqId+"&aplySid="+aplySid;
	}
	
	/**
	 * Prepares the application form: either an existing application for editing (command=update)
	 * or a new one prefilled from the member profile.
	 */
	@RequestMapping("/user/research/traineeWrite.*")
	public String writeTrainee(@ModelAttribute("reSearchApplyVO") ReSearchApplyVO reSearchApplyVO,
								@ModelAttribute("searchVO") ReSearchApplyVO searchVO,
								HttpServletRequest request, 
								ModelMap model) throws Exception {
	
		// The status record is loaded before the login check and may be null; that case is handled
		// after login.
		ReSearchVO reSearchVO = reSearchService.getReSearchStatus(searchVO.getReUniqId());
		model.addAttribute("reSearchVO", reSearchVO);
		
		
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		
		
		model.addAttribute("urlExt", urlExt);
		
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");

		if(EgovUserDetailsHelper.getId().equals("")){
			return "redirect:/index."+ urlExt + "?loginMode=login&returnUrl="+ returnUrl;
		}
		
		if(reSearchVO == null){
			return "redirect:/user/research/result."+ urlExt + "?command=fail&message=bbs.notPower";
		}
		
		// Both model attributes are bound from the same request parameters, so aplySid here is the
		// one the user submitted.
		if(searchVO.getCommand() != null && searchVO.getCommand().equals("update")){
			// Editing is refused when the final status is "4".
			if(reSearchVO.getFinalStatus().equals("4")){
				return "redirect:/user/research/result."+ urlExt + "?command=fail&message=bbs.notPower";
			}

			reSearchApplyVO = reSearchService.getApplyerInfo(reSearchApplyVO.getAplySid());
			
			if(reSearchApplyVO == null || !EgovUserDetailsHelper.getId().equals(reSearchApplyVO.getUserId())){
				return "redirect:/user/research/result."+ urlExt + "?command=fail&message=bbs.notPower";
			}
			
			List<ReSearchApplyCareerVO> careerList = reSearchService.selectCareerList(reSearchApplyVO.getAplySid());
			model.addAttribute("careerList", careerList);
			
		}else{
			// New applications are accepted only when the final status is exactly "1".
			if(!reSearchVO.getFinalStatus().equals("1")){
				return "redirect:/user/research/result."+ urlExt + "?command=fail&message=bbs.notPower";
			}
			
			LoginVO vo = new LoginVO();
			vo.setUserSe("GNR");
			vo.setId(EgovUserDetailsHelper.getId());
			// Login and member lookups that find nothing fall back to empty VOs, so the prefill
			// below runs with null values instead of failing.
			LoginVO resultVO = loginService.actionLogin(vo);

			if (resultVO == null) {
				resultVO = new LoginVO();
			}
			
			MberManageVO userVO = mberManageService.getUserInfoUnique(resultVO.getUniqId());
			
			if(userVO == null){
				userVO = new MberManageVO();
			}
			
			reSearchApplyVO.setUserId(userVO.getMberId());
			reSearchApplyVO.setAplyNm(userVO.getMberNm());
			reSearchApplyVO.setAplyBirthDay(userVO.getBrth());
			reSearchApplyVO.setAplySex(userVO.getSexdstnCode());
			reSearchApplyVO.setAplyEmail(userVO.getEmailAdres());
			// Phone numbers are joined with '-'; with an empty member VO the parts are null and
			// the result is the text "null-null-null".
			reSearchApplyVO.setAplyHp(userVO.getMoblfristNo() + "-" + userVO.getMoblmiddleNo() +"-"+ userVO.getMoblendNo());
			reSearchApplyVO.setAplyHomeTel(userVO.getAreaNo() + "-" + userVO.getMiddleTelno() + "-" + userVO.getEndTelno());
			reSearchApplyVO.setAplyAreaCd(userVO.getUserEtc5());
			reSearchApplyVO.setAplySchoolCd(userVO.getUserEtc6());
			reSearchApplyVO.setAplySchoolTel(userVO.getUserEtc4());

			// One application per user per research; a second attempt redirects with
			// common.isExistData.msg.
			if(reSearchService.isExistUserCnt(reSearchApplyVO) > 0){
				return "redirect:/user/research/result."+ urlExt + "?command=fail&message=common.isExistData.msg";
				
			}
		}

		model.addAttribute("reSearchApplyVO", reSearchApplyVO);

		
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
		categoryCode1VO.setCateCd("AA");
		categoryCode1VO.setOrderField("CATE1_IDX");
		categoryCode1VO.setOrderSort("asc");
		categoryCode1VO.setCate1IsUse(true);
		
		// Area options come from level 1 of "AA", only in-use entries, ordered by CATE1_IDX.
		List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
		model.addAttribute("cateList1", cateList1);
		
		CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
		categoryCode2VO.setCateCd("AA");
		// School options are narrowed to the applicant's area code, so an applicant without an
		// area code gets a list for a null area.
		categoryCode2VO.setCate1Cd(reSearchApplyVO.getAplyAreaCd());
		categoryCode2VO.setOrderField("CATE2_IDX");
		categoryCode2VO.setOrderSort("asc");
		categoryCode2VO.setCate2IsUse(true);
		
		List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
		
		model.addAttribute("cateList2", cateList2);

		CmsManager cm = new CmsManager(request);	
		cm.setCMS(searchVO.getMenuCd(), searchVO.getContentsSid(), request, model);
		
		
		return "rfc3/user/research/trainee_write";
	}

	/* 파일다운로드
	 * 
	 */
	@RequestMapping("/user/research/researchFileDown.*")
	public void fileDownLoad(@ModelAttribute("reSearchFileVO") ReSearchFileVO reSearchFileVO,
										HttpServletRequest request, 
										HttpServletResponse response,
										ModelMap model) throws Exception{
		
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		
		// The request carries only reFileSid; the record found supplies the research id for the
		// folder, the stored mask name for the disk file and the original name for the download
		// header.
		reSearchFileVO = reSearchService.getReSearchFileInfo(reSearchFileVO.getReFileSid());
		
		if(reSearchFileVO == null){
			throw new ProbeException(egovMessageSource.getMessage("bbs.isNotFile"));
		}
		
		File uFile = new File(rootPath + uploadPath + "/research/" + reSearchFileVO.getReUniqId() +"/", reSearchFileVO.getReFileMask());
		if(uFile.exists()){		    
		    // The length is cast to int, so sizes are represented correctly only up to
		    // Integer.MAX_VALUE bytes.
		    int fSize = (int)uFile.length();
		    
		    // 파일 타입은 강제로 지정
		    String mimetype = "application/x-msdownload";
		    // Response buffer, type, disposition and length are all set before the body is opened,
		    // because headers cannot change after output starts.
		    response.setBufferSize(fSize);
		    response.setContentType(mimetype);
		    setDisposition(reSearchFileVO.getReFileName(), request, response);
		    response.setContentLength(fSize);
		    BufferedInputStream in = null;
	        BufferedOutputStream out = null;
	        try {
	            in = new BufferedInputStream(new FileInputStream(uFile));
	            out = new BufferedOutputStream(response.getOutputStream());
	            FileCopyUtils.copy(in, out);
	            out.flush();
	        } catch (Exception ex) {
	            log.debug("IGNORED: "+ ex.getMessage());
	        } finally {
	            if (in != null) {
	                try {
	                    in.close();
	                } catch (Exception ignore) {
	                	log.debug("IGNORED: "+ ignore.getMessage());
	                }
	            }
	            if (out != null) {
	                try {
	                    out.close();
	                } catch (Exception ignore) {
	                	log.debug("IGNORED: "+ ignore.getMessage());
	                }
	            }
	        }
		}else{
			throw new ProbeException(egovMessageSource.getMessage("bbs.isNotFile"));
		}
	}
	
	 /**
     * Disposition 지정하기.
     * 
     * @param filename
     * @param request
     * @param response
     * @throws Exception
     */
    private void setDisposition(String filename, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	// Globals.FILE_DOWNLOAD_ENCODING selects one of four filename forms: "en", "ko", "no", or
    	// URL encoding for any other value.
    	String filenameEncoding = egovMessageSource.getMessage("Globals.FILE_DOWNLOAD_ENCODING");
    	String browser = getBrowser(request);
    	String dispositionPrefix = "attachment; filename=";
    	String encodedFilename = null;
    	
    	if (filenameEncoding.equals("en")) {
    		// "en" encodes the name as KSC5601 bytes held in 8859_1 chars, so a container writing
    		// headers as ISO-8859-1 sends the KSC5601 bytes unchanged; "ko" does the reverse.
    		encodedFilename = new String(filename.getBytes("KSC5601"),"8859_1");
    	} else if (filenameEncoding.equals("ko")) {
    		encodedFilename = new String(filename.getBytes("8859_1"),"KSC5601");
    	} else if(filenameEncoding.equals("no")) {
    		encodedFilename = filename;
    	}else{
    		// The default URL-encodes as UTF-8; spaces become '+'.
    		encodedFilename = URLEncoder.encode(filename, "UTF-8");
    	}
    	
    	response.setHeader("Content-Disposition", dispositionPrefix + encodedFilename);
    	// Only the Opera result changes anything: its content type replaces the x-msdownload type
    	// set by fileDownLoad.
    	if ("Opera".equals(browser))
    	{
    		response.setContentType("application/octet-stream;charset=UTF-8");
    	}
    }

    /**
     * The User-Agent header must be present, since getHeader returns null without it; the checks
     * run in order, the first match wins, and anything unmatched is reported as "Firefox".
     */
    private String getBrowser(HttpServletRequest request) {
        String header = request.getHeader("User-Agent");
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
	 * Common landing page for the redirects above; it passes command and isContinueInsert through
	 * and resolves the message key to text.
	 */
	@RequestMapping("/user/research/result.*")
	public String resultPage(@ModelAttribute("reSearchVO")ReSearchVO reSearchVO, ModelMap model) throws Exception {
		
		model.addAttribute("command", reSearchVO.getCommand());
		
		// The message text is looked up only when a key was given, so messageStr is absent from
		// the model otherwise.
		if(reSearchVO.getMessage() != null && !reSearchVO.getMessage().equals("")){
			model.addAttribute("messageStr", egovMessageSource.getMessage(reSearchVO.getMessage()));
		}
		
		model.addAttribute("isContinueInsert", reSearchVO.getIsContinueInsert());
		
		return "rfc3/user/research/result";
	}
}
