/*
 * Spring MVC controller for the public side of performance listings and applications, with five
 * URL handlers that share the injected services but keep no per-request state, apart from the
 * pagination labels inherited from the renderer. The list handler searches, pages and decorates
 * performances with their status and area name. The write, list and view handlers require a
 * signed-in user. Every rejection from the write and view handlers redirects to the result
 * handler, which turns a command plus a message key into a page, so the query parameters sent in
 * those redirects must stay in step with what resultPage reads.
 */
package egovframework.rfc3.perform.web;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.web.CmsManager;
import egovframework.rfc3.perform.service.PerformService;
import egovframework.rfc3.perform.vo.ApplicantVO;
import egovframework.rfc3.perform.vo.PerFormInfoVO;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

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
 * ----------------------------------------------------------------------
 * 공연관리 Controller
 * ----------------------------------------------------------------------
 *
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class ClientPerformController extends AbstractPaginationRenderer {

	/**
	 * Resolves both configuration values (Globals.ext, Globals.IS_GET_ENCODING) and the message
	 * keys that resultPage shows.
	 */
	@Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

	/** 카테고리 */
	@Resource(name = "CategoryService")
    private CategoryService categoryService;

	/**
	 * Gives performance status, applicant counts and applicant records; most checks in
	 * writeApplicant depend on its answers.
	 */
	@Resource(name = "PerformService")
    private PerformService performService;

	/** ID Generation */
	@Resource(name="RFCPerformGnrService")
	private EgovIdGnrService performGnrService;

	@Autowired
	private DefaultBeanValidator beanValidator;

	/** log */
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * Builds the return URL that the login redirects carry, so the user comes back to the same
	 * page after signing in.
	 */
	@Resource(name = "ssoManager")
	private SsoManager ssoManager;

	/**
	 * Used only to map the signed-in id to a unique id before the member record is read.
	 */
	@Resource(name = "RFCLoginService")
	private RFCLoginService loginService;

	/** 회원관리 */
	@Resource(name = "MberManageService")
    private MberManageService mberManageService;


	/**
	 * 공연정보 목록
	 */
	@RequestMapping(value = "/user/perform/playList.*")
    public String selectPerformTotList(@ModelAttribute("perFormInfoVO") PerFormInfoVO perFormInfoVO
    									, HttpServletRequest request
    									, ModelMap model) throws Exception{

		// urlExt is the servlet mapping suffix that is appended to every link and redirect built
		// below.
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		// The search condition and keyword are filtered before anything else reads them, so the
		// count query, the list query and the paging links all see the same filtered text.
		perFormInfoVO.setSearchCondition(CommonUtil.checkSQLinjectionAttack(perFormInfoVO.getSearchCondition())); //sql injection filtering
    	perFormInfoVO.setSearchKeyword(CommonUtil.checkSQLinjectionAttack(perFormInfoVO.getSearchKeyword())); //sql injection filtering

    	String keyword = perFormInfoVO.getSearchKeyword()!=null?perFormInfoVO.getSearchKeyword():"";

		log.debug("PAGING KEYWORD Orgin : " + keyword);
		// The keyword can come back already URL-encoded from the paging links built below, so it
		// is decoded once here; for example "%EA%B3%B5" becomes the single character it encodes.
		keyword = URLDecoder.decode(keyword,"utf-8");
		log.debug("PAGING KEYWORD URLDecoder : " + keyword);

		// For GET requests, when the setting is "true", the decoded text is re-read as ISO-8859-1
		// bytes and rebuilt as UTF-8, to undo a container that decoded the query string as
		// Latin-1.
		if(keyword != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
			keyword = new String(keyword.getBytes("8859_1"),"UTF-8");
			log.debug("PAGING KEYWORD 8859_1 -> UTF-8 : " + keyword);
		}

    	// The cleaned keyword is written back so the service queries and the link parameters below
    	// use the decoded form.
    	perFormInfoVO.setSearchKeyword(keyword);
    	// Restricts the list to performances flagged as in use.
    	perFormInfoVO.setIsUse(true);

    	/** pageing */
		PaginationInfo paginationInfo = new PaginationInfo();
		// Page index, rows per page and block size come from the request VO; PaginationInfo turns
		// them into row bounds.
		paginationInfo.setCurrentPageNo(perFormInfoVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(perFormInfoVO.getPageUnit());
		paginationInfo.setPageSize(perFormInfoVO.getPageSize());

		// Example: pageIndex 3 with pageUnit 10 gives firstIndex 20 and lastIndex 30, which the
		// list query uses as its row window.
		perFormInfoVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		perFormInfoVO.setLastIndex(paginationInfo.getLastRecordIndex());
		perFormInfoVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// The total is needed before rendering, because the page count and the clamp below derive
		// from it.
		int totCnt = performService.selectPerformTotListCnt(perFormInfoVO);
		paginationInfo.setTotalRecordCount(totCnt);

		// Clamps a page index past the end; with 15 rows at 10 per page there are 2 pages, so a
		// request for page 3 becomes page 2 and firstIndex becomes 10.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			perFormInfoVO.setPageIndex(paginationInfo.getTotalPageCount());
		    paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
		    perFormInfoVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		// Only non-empty menu, contents and search values are carried into the paging links, each
		// URL-encoded and joined with "&amp;" because the string is placed inside HTML href
		// attributes.
		String param = "";
		param += perFormInfoVO.getMenuCd()!=null && !"".equals(perFormInfoVO.getMenuCd())?"&amp;menuCd="+URLEncoder.encode(perFormInfoVO.getMenuCd(),"UTF-8"):"";
		param += perFormInfoVO.getContentsSid()>0?"&amp;contentsSid="+perFormInfoVO.getContentsSid():"";
		param += perFormInfoVO.getSearchCondition()!=null && !"".equals(perFormInfoVO.getSearchCondition())?"&amp;searchCondition="+URLEncoder.encode(perFormInfoVO.getSearchCondition(),"UTF-8"):"";
		param += perFormInfoVO.getSearchKeyword()!=null && !"".equals(perFormInfoVO.getSearchKeyword())?"&amp;searchKeyword="+URLEncoder.encode(perFormInfoVO.getSearchKeyword(),"UTF-8"):"";

		String pagingStr;
		// The page labels are instance fields of the shared controller, so setting them and
		// rendering are done under one lock; otherwise two requests could render each other's
		// links.
		synchronized (this) {
	    this.firstPageLabel = "<a href=\"" + request.getContextPath() + "/user/perform/playList." + urlExt + "?"+param+"&amp;pageIndex={1}\" " +
	            "><img src=\"/images/sub01/icon_prev02.gif\" alt=\"첫페이지\" /></a>";
	    this.previousPageLabel = "<a href=\"" + request.getContextPath() + "/user/perform/playList." + urlExt + "?"+param+"&amp;pageIndex={1}\" " +
	            "><img src=\"/images/sub01/icon_prev01.gif\" alt=\"이전블럭\" /></a>";
	    // The current page link has its index fixed from the VO, while the other labels leave the
	    // page placeholders for renderPagination to fill.
	    this.currentPageLabel = "<a href=\"" + request.getContextPath() + "/user/perform/playList." + urlExt + "?"+param+"&amp;pageIndex="+perFormInfoVO.getPageIndex()+"\" class=\"page_num page_ov\">{0}</a>";
	    this.otherPageLabel   = "<a href=\"" + request.getContextPath() + "/user/perform/playList." + urlExt + "?"+param+"&amp;pageIndex={1}\" class=\"page_num\">{2}</a>";
	    this.nextPageLabel = "<a href=\"" + request.getContextPath() + "/user/perform/playList." + urlExt + "?"+param+"&amp;pageIndex={1}\" " +
	            "><img src=\"/images/sub01/icon_next01.gif\" alt=\"다음블럭\" /></a>";
	    this.lastPageLabel = "<a href=\"" + request.getContextPath() + "/user/perform/playList." + urlExt + "?"+param+"&amp;pageIndex={1}\">" +
	    		"<img src=\"/images/sub01/icon_next02.gif\" alt=\"마지막페이지\" /></a>";

		// Rendering runs inside the lock, after all six labels for this request are set.
		pagingStr = this.renderPagination(paginationInfo, "");
		}
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("pagingStr", pagingStr);
		model.addAttribute("urlExt", urlExt);

    	// Each row costs one extra status lookup and one category lookup, because the list query
    	// alone does not supply finalStatus or the area name.
    	List<PerFormInfoVO> performTmpList = performService.selectPerformTotList(perFormInfoVO);
    	List<PerFormInfoVO> performList = new ArrayList<PerFormInfoVO>();

    	for (PerFormInfoVO viewVO : performTmpList) {

    		PerFormInfoVO statusVO = performService.getPerformStatus(viewVO.getPlaySid());
    		viewVO.setFinalStatus(statusVO.getFinalStatus());

    		/** category1 시작 */
			CategoryCode1VO cate1VO = new CategoryCode1VO();
			cate1VO.setCateCd("AA");
			// An empty area code is replaced by the literal "--no--", so the lookup always gets a
			// non-empty code; when nothing matches, the area name falls back to an empty string.
			cate1VO.setCate1Cd((viewVO.getPlayAreaCd()!=null && !viewVO.getPlayAreaCd().equals(""))?viewVO.getPlayAreaCd():"--no--");
			CategoryCode1VO tmpCate1VO = categoryService.selectCategoryCommonVO(cate1VO);
			viewVO.setPlayAreaCdStr(tmpCate1VO !=null ? tmpCate1VO.getCate1Nm() : "");
			/** category1 끝 */

    		performList.add(viewVO);
		}

    	model.addAttribute("performList", performList);
    	// The keyword goes back to the view URL-encoded, to be reused in links; the decoding step
    	// above expects that form on the next request.
    	model.addAttribute("keyword", URLEncoder.encode(keyword,"UTF-8") );

		// CmsManager fills the menu and content parts of the model from menuCd and contentsSid;
		// every handler that renders a page calls it last.
		CmsManager cm = new CmsManager(request);
		cm.setCMS(perFormInfoVO.getMenuCd(), perFormInfoVO.getContentsSid(), request, model);

		//default return
		return "rfc3/user/perform/play_list";
    }

	/**
	 * 신청서 등록
	 */
	@RequestMapping(value = "/user/perform/applicantWrite.*")
	public String writeApplicant(@ModelAttribute("applicantVO") ApplicantVO applicantVO
									,@ModelAttribute("searchVO") ApplicantVO searchVO
 									, HttpServletRequest request
 									, ModelMap model) throws Exception {

		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		model.addAttribute("urlExt", urlExt);

		// Computed before the login check so the redirect can send the user back to this form
		// after signing in.
		String returnUrl =  URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		// An empty id from EgovUserDetailsHelper means no one is signed in.
		if (EgovUserDetailsHelper.getId().equals("")) {
			return "redirect:/index."+urlExt+"?loginMode=login&returnUrl=" + returnUrl;
		}

		/** page navigation*/
    	String keyword = searchVO.getSearchKeyword()!=null?searchVO.getSearchKeyword():"";
		log.debug("PAGING KEYWORD Orgin : " + keyword);
		keyword = URLDecoder.decode(keyword,"utf-8");
		log.debug("PAGING KEYWORD URLDecoder : " + keyword);

		if(keyword != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
			keyword = new String(keyword.getBytes("8859_1"),"UTF-8");
			log.debug("PAGING KEYWORD 8859_1 -> UTF-8 : " + keyword);
		}
		// The keyword is decoded in the same way as in the list handler and then stored re-encoded
		// in searchVO, so the form page can rebuild the list link.
		searchVO.setSearchKeyword(URLEncoder.encode(keyword,"UTF-8"));

		/** 공연 상세정보 */
		PerFormInfoVO perFormInfoVO = performService.getPerformStatus(applicantVO.getPlaySid());

		// 공연장소 카테고리
		CategoryCode1VO cate1VO = new CategoryCode1VO();
		cate1VO.setCateCd("AA");
		// Same "--no--" fallback as in the list, so an unknown or empty area shows as an empty
		// name.
		cate1VO.setCate1Cd((perFormInfoVO.getPlayAreaCd()!=null && !perFormInfoVO.getPlayAreaCd().equals(""))?perFormInfoVO.getPlayAreaCd():"--no--");
		CategoryCode1VO tmpCate1VO = categoryService.selectCategoryCommonVO(cate1VO);
		perFormInfoVO.setPlayAreaCdStr(tmpCate1VO !=null ? tmpCate1VO.getCate1Nm() : "");
		model.addAttribute("perFormInfoVO", perFormInfoVO);

		/** status가 1이 아니면  */
		if ( !perFormInfoVO.getFinalStatus().equals("1") ) {
			// Applying is allowed only while the performance's finalStatus is "1"; any other value
			// ends here before counts or user data are read.
			return "redirect:/user/perform/result."+urlExt+"?command=fail&message=bbs.notPower";
		}

		// The total number of applicants for this performance is passed to the form for display.
		int currApplerCnt = performService.AllApplicantCnt(applicantVO.getPlaySid());
		model.addAttribute("currApplerCnt", currApplerCnt);

		// 수정인 경우만 정보를 추출함
		if ( searchVO.getCommand() != null && searchVO.getCommand().equals("update") ) {
			// Update mode ignores the bound applicantVO and reloads the stored one by
			// applicantSid, so the form shows saved values rather than request values.
			applicantVO = performService.getApplicantInfo(searchVO.getApplicantSid());
			// A missing record and a record owned by another user get the same rejection.
			if ( applicantVO == null || !EgovUserDetailsHelper.getId().equals(applicantVO.getUserId()) ) {
				return "redirect:/user/perform/result."+urlExt+"?command=fail&message=bbs.notPower";
			}

			/** status가 1이면  */
			if ( applicantVO.getApplyStatus().equals("1") ) {
				// A stored application whose applyStatus is "1" can no longer be edited.
				return "redirect:/user/perform/result."+urlExt+"?command=fail&message=bbs.notPower";
			}
		} else {

			//USERNAME 추출
			LoginVO vo = new LoginVO();
			// The user type "GNR" and the signed-in id are passed to actionLogin only to fetch the
			// unique id; the login VO is not used otherwise.
			vo.setUserSe("GNR");
			vo.setId(EgovUserDetailsHelper.getId());
			LoginVO resultVO = loginService.actionLogin(vo);
			// An empty LoginVO or MberManageVO stands in for a missing lookup, so the code below
			// reads null fields instead of stopping; the applicant then gets null user id, name,
			// area and school.
			if (resultVO == null) {
				resultVO = new LoginVO();
			}
			MberManageVO userVO = mberManageService.getUserInfoUnique(resultVO.getUniqId());
			if (userVO == null) {
				userVO = new MberManageVO();
			}

			/** 회원인 경우에만 인터넷접수 */
			applicantVO.setUserId(userVO.getMberId());
			// Area and school come from the member profile fields userEtc5 and userEtc6, not from
			// the request.
			applicantVO.setUserNm(userVO.getMberNm());
			applicantVO.setAplyAreaCd(userVO.getUserEtc5());
			applicantVO.setAplySchoolCd(userVO.getUserEtc6());

			// One application per user and performance, as judged by the service count; any
			// existing one rejects the new request.
			int applerCnt = performService.isExistApplicantCnt(applicantVO);
			if ( applerCnt > 0) {
				return "redirect:/user/perform/result."+urlExt+"?command=fail&message=common.isExistData.msg";
			}

			// 교사애따경우만 체크한다.
			if (perFormInfoVO.getPlayType()!=null && perFormInfoVO.getPlayType().equals("1") ) {

				// For performances of playType "1", the member must have both an area and a school
				// on the profile before the checks below.
				if (userVO.getUserEtc5()==null || userVO.getUserEtc5().equals("") || userVO.getUserEtc6()==null ||userVO.getUserEtc6().equals("") ) {
					log.info("---userVO is  ----"+userVO);
					return "redirect:/user/perform/result."+urlExt+"?command=fail&message=perform.not.exist.areaCd";
				}

				// 교원만 신청가능
				if ( !userVO.getUserTy().equals("GNR03") ) {
					// Only members whose user type is "GNR03" may apply to this kind of
					// performance.
					return "redirect:/user/perform/result."+urlExt+"?command=fail&message=perform.not.applyLimit";
				}

				// 사용자 지역 - 공연지역이 틀리면 안됨.
				if ( !userVO.getUserEtc5().equals(perFormInfoVO.getPlayAreaCd()) ) {
					// The performance's area name is added URL-encoded as areaName so that
					// resultPage can show it in the message.
					return "redirect:/user/perform/result."+urlExt+"?command=fail3&message=perform.not.apply.Area&areaName="+URLEncoder.encode(perFormInfoVO.getPlayAreaCdStr(),"UTF-8");
				}

				/** 학교를 중복신청했는지 구분 */
				ApplicantVO tmpVO = new ApplicantVO();
				// The check is by school, not by user: another member of the same area and school
				// who has applied also blocks this request.
				tmpVO.setPlaySid(perFormInfoVO.getPlaySid());
				tmpVO.setAplyAreaCd(userVO.getUserEtc5());
				tmpVO.setAplySchoolCd(userVO.getUserEtc6());
				List<ApplicantVO> list = performService.selectApplicantForSchoolList(tmpVO);
				if ( list !=null && list.size() >0) {
					// Passes the first matching applicant's sid, so resultPage can look that
					// record up and show who already applied.
					return "redirect:/user/perform/result."+urlExt+"?command=fail2&message=perform.isExistPerformTeacher&applicantSid="+list.get(0).getApplicantSid();
				}
			}
		}
		// In update mode this is the stored record; in new mode it carries the member fields set
		// above.
		model.addAttribute("applicantVO", applicantVO);

		/** category1 시작 */
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
		categoryCode1VO.setCateCd("AA");
		// The area list is ordered by CATE1_IDX ascending and limited to categories in use.
		categoryCode1VO.setOrderField("CATE1_IDX");
		categoryCode1VO.setOrderSort("asc");
		categoryCode1VO.setCate1IsUse(true);
		List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
		model.addAttribute("cateList1", cateList1);

		/** category2 시작 */
		CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
		categoryCode2VO.setCateCd("AA");
		// The school list is limited to the applicant's area, so the form opens with schools for
		// the area already chosen; a null area passes straight to the query.
		categoryCode2VO.setCate1Cd(applicantVO.getAplyAreaCd() );
		categoryCode2VO.setOrderField("CATE2_IDX");
		categoryCode2VO.setOrderSort("asc");
		categoryCode2VO.setCate2IsUse(true);
		List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
		model.addAttribute("cateList2", cateList2);

		/** category2 끝 */
		CmsManager cm = new CmsManager(request);
		// CMS menu and content are taken from applicantVO, which in update mode is the reloaded
		// record, not the request.
		cm.setCMS( applicantVO.getMenuCd(), applicantVO.getContentsSid(), request, model);

		//default return
		return "rfc3/user/perform/applicant_write";
    }

	/**
	 * 공연 신청 내역 리스트
	 */
	@RequestMapping(value = "/user/perform/applicantList.*")
	public String selectApplicantList(@ModelAttribute("applicantVO") ApplicantVO applicantVO
									, HttpServletRequest request
 									, ModelMap model) throws Exception {

		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		model.addAttribute("urlExt", urlExt);

		String returnUrl =  URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		// Unlike applicantInfo, this handler sends a signed-in-less user to the login page with a
		// return URL.
		if (EgovUserDetailsHelper.getId().equals("")) {
			return "redirect:/index."+urlExt+"?loginMode=login&returnUrl=" + returnUrl;
		}

		/** 본인 신청 내역 */
		List<ApplicantVO> applicantTmpList = performService.selectApplicantMyList(EgovUserDetailsHelper.getId());
		// The user's applications are enriched one by one; each row costs two performance lookups
		// and two category lookups.
		List<ApplicantVO> applicantList = new ArrayList<ApplicantVO>();

		for (ApplicantVO viewVO : applicantTmpList) {
			// getPerformInfo supplies the performance details, and getPerformStatus supplies only
			// the finalStatus copied onto them.
			PerFormInfoVO perFormInfoVO = performService.getPerformInfo(viewVO.getPlaySid());
			PerFormInfoVO statusVO = performService.getPerformStatus(viewVO.getPlaySid());
			perFormInfoVO.setFinalStatus(statusVO.getFinalStatus());
			viewVO.setPerFormInfoVO(perFormInfoVO);

			/** category1 시작 */
			CategoryCode1VO cate1VO = new CategoryCode1VO();
			cate1VO.setCateCd("AA");
			// Area and school names use the same "--no--" fallback, and an empty name when no
			// category matches.
			cate1VO.setCate1Cd((viewVO.getAplyAreaCd()!=null && !viewVO.getAplyAreaCd().equals(""))?viewVO.getAplyAreaCd():"--no--");
			CategoryCode1VO tmpCate1VO = categoryService.selectCategoryCommonVO(cate1VO);
			viewVO.setAplyAreaStr(tmpCate1VO !=null ? tmpCate1VO.getCate1Nm() : "");

			/** category2 시작 */
			CategoryCode2VO cate2VO = new CategoryCode2VO();
			cate2VO.setCateCd("AA");
			// A school lookup takes both codes, because school categories sit under an area within
			// group "AA".
			cate2VO.setCate1Cd((viewVO.getAplyAreaCd()!=null && !viewVO.getAplyAreaCd().equals(""))?viewVO.getAplyAreaCd():"--no--");
			cate2VO.setCate2Cd((viewVO.getAplySchoolCd()!=null && !viewVO.getAplySchoolCd().equals(""))?viewVO.getAplySchoolCd():"--no--");
			CategoryCode2VO tmpCate2VO = categoryService.selectCategoryCommonVO(cate2VO);
			viewVO.setAplySchoolStr(tmpCate2VO !=null ? tmpCate2VO.getCate2Nm() : "");

			applicantList.add(viewVO);
		}

		// Rows keep the order returned by selectApplicantMyList.
		model.addAttribute("applicantList", applicantList);

		CmsManager cm = new CmsManager(request);
		cm.setCMS( applicantVO.getMenuCd(), applicantVO.getContentsSid(), request, model);

		//default return
		return "rfc3/user/perform/applicant_list";
    }

	/**
	 * 공연 신청 상세정보
	 */
	@RequestMapping(value = "/user/perform/applicantInfo.*")
	public String getApplicant(@ModelAttribute("applicantVO") ApplicantVO applicantVO
									,@ModelAttribute("searchVO") ApplicantVO searchVO
 									, HttpServletRequest request
 									, ModelMap model) throws Exception {

		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		model.addAttribute("urlExt", urlExt);

		URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		// A user who is not signed in is sent to the result page with the command not.login
		// instead of the login page.
		if (EgovUserDetailsHelper.getId().equals("")) {
			return "redirect:/user/perform/result."+urlExt+"?command=not.login&message=fail.isnot.login";
		}

		// The record is loaded by searchVO's applicantSid; the bound applicantVO is replaced, so
		// its request values are not used.
		applicantVO = performService.getApplicantInfo(searchVO.getApplicantSid());
		// Only the owner may view it; both a missing record and another user's record give the
		// same redirect.
		if ( applicantVO == null || !EgovUserDetailsHelper.getId().equals(applicantVO.getUserId()) ) {
			return "redirect:/user/perform/result."+urlExt+"?command=fail&message=bbs.notPower";
		}
		/** category1 시작 */
		CategoryCode1VO cate1VO = new CategoryCode1VO();
		// Area and school names are resolved as in the list view, with empty strings when nothing
		// matches.
		cate1VO.setCateCd("AA");
		cate1VO.setCate1Cd((applicantVO.getAplyAreaCd()!=null && !applicantVO.getAplyAreaCd().equals(""))?applicantVO.getAplyAreaCd():"--no--");
		CategoryCode1VO tmpCate1VO = categoryService.selectCategoryCommonVO(cate1VO);
		applicantVO.setAplyAreaStr(tmpCate1VO !=null ? tmpCate1VO.getCate1Nm() : "");

		/** category2 시작 */
		CategoryCode2VO cate2VO = new CategoryCode2VO();
		cate2VO.setCateCd("AA");
		cate2VO.setCate1Cd((applicantVO.getAplyAreaCd()!=null && !applicantVO.getAplyAreaCd().equals(""))?applicantVO.getAplyAreaCd():"--no--");
		cate2VO.setCate2Cd((applicantVO.getAplySchoolCd()!=null && !applicantVO.getAplySchoolCd().equals(""))?applicantVO.getAplySchoolCd():"--no--");
		CategoryCode2VO tmpCate2VO = categoryService.selectCategoryCommonVO(cate2VO);
		applicantVO.setAplySchoolStr(tmpCate2VO !=null ? tmpCate2VO.getCate2Nm() : "");

		model.addAttribute("applicantVO", applicantVO);
		// Performance details come from getPerformInfo without the status lookup, so finalStatus
		// is not set here as it is in the list.
		model.addAttribute("perFormInfoVO", performService.getPerformInfo(applicantVO.getPlaySid()));

		//default return
		return "rfc3/user/perform/applicant_view";
    }

	/**
	 * 공통 메시지 페이지
	 * @param applicantVO
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping(value = "/user/perform/result.*")
	public String resultPage(@ModelAttribute("applicantVO") ApplicantVO applicantVO
  							, HttpServletRequest request, ModelMap model) throws Exception {

		// The command value from the redirect (fail, fail2, fail3 or not.login) goes to the view
		// unchanged.
		model.addAttribute("command", applicantVO.getCommand());

		// applicantSid is only supplied by the fail2 redirect; the lookup result is used only for
		// the applicant's name.
		ApplicantVO tmpVO = performService.getApplicantInfo(applicantVO.getApplicantSid());
		String areaName = "";
		// A missing parameter becomes an empty string, so the decoding below always gets a string.
		areaName = request.getParameter("areaName")==null?"":request.getParameter("areaName");
		if ( areaName != null ) {
			// Decodes the areaName that the fail3 redirect URL-encoded.
			areaName = URLDecoder.decode(areaName,"UTF-8");
		}
		// Same Latin-1 to UTF-8 re-reading as the keyword handling, controlled by the same
		// setting.
		if ( request.getMethod().equalsIgnoreCase("GET") && "true".equals(egovMessageSource.getMessage("Globals.IS_GET_ENCODING")) ) {
			areaName = new String(areaName.getBytes("8859_1"), "UTF-8");
		}

		// The message parameter is a key into egovMessageSource, such as bbs.notPower; with no key
		// the page shows only the command.
		if ( applicantVO.getMessage() != null && !applicantVO.getMessage().equals("") ) {
			model.addAttribute("messageStr", egovMessageSource.getMessage(applicantVO.getMessage()));
			// The earlier applicant's name is shown only when that record exists and someone is
			// signed in.
			if ( tmpVO !=null && !EgovUserDetailsHelper.getId().equals("") ) {
				model.addAttribute("appliedName", tmpVO.getUserNm());
			}
			// areaName is set whenever a message key is present; it is empty unless the fail3
			// redirect supplied it.
			model.addAttribute("areaName", areaName);
		}

		return "rfc3/user/perform/result";
	}

}
