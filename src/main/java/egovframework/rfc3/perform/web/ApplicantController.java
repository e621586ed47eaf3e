/*
 * Handles applicant records for performances through two entry points, admin URLs under /cms and
 * user URLs under /user, told apart by the request URI. The list action loads the play, pages the
 * applicants through PaginationInfo, resolves each applicant's area and school codes to names via
 * CategoryService and renders either a page or an Excel view. Create, update and delete actions
 * bind an ApplicantVO, apply extra checks only on user URLs (recruiting status, duplicates and
 * capacity for create, ownership for update and delete), then call PerformService and redirect.
 * User redirects go through localReturnUrl so they stay on this site.
 */
package egovframework.rfc3.perform.web;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.perform.service.PerformService;
import egovframework.rfc3.perform.vo.ApplicantVO;
import egovframework.rfc3.perform.vo.PerFormInfoVO;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.Date;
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

@Controller
@SessionAttributes(types = SessionVO.class)
public class ApplicantController {
	
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/** CategoryService */
	@Resource(name = "CategoryService")
	private CategoryService categoryService;
	
	/** PerformService */
	@Resource(name = "PerformService")
	private PerformService performService;

	/** Validator */
	@Autowired
	private DefaultBeanValidator beanValidator;

	protected Log log = LogFactory.getLog(this.getClass());
	
	@Resource(name = "ssoManager")
	private SsoManager ssoManager;

	/** PerformApplyGnrService */
	@Resource(name = "RFCPerformApplicantGnrService")
	private EgovIdGnrService performApplicantGnrService;

	/**
	 * 사이트 내부 경로만 이동 대상으로 사용
	 * @param returnUrl
	 * @return
	 */
	private String localReturnUrl(String returnUrl) {
		// Accepts only paths beginning with a single slash; a leading // or /\ can be read by
		// browsers as a reference to another host, so these and null or relative values fall back
		// to "/". For example "/mypage" is kept and "//host/x" becomes "/".
		if (returnUrl == null || !returnUrl.startsWith("/")
				|| returnUrl.startsWith("//") || returnUrl.startsWith("/\\")) {
			return "/";
		}
		return returnUrl;
	}
	
	/**
	 * 신청자 목록 처리
	 * @param applicantVO
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/cms/perform/applicantList.sko","/cms/perform/applicantListExcel.sko"})
	public String selectApplicantList(
			@ModelAttribute("applicantVO") ApplicantVO applicantVO,
			HttpServletRequest request, ModelMap model) throws Exception {

		// 공연정보 VO
		model.addAttribute("perFormInfoVO", performService.getPerformInfo(applicantVO.getPlaySid()));
		//==================================================================================================================
		// 페이지 설정
		// 페이징 클라스 생성
		PaginationInfo paginationInfo = new PaginationInfo();

		// 게시물 총갯수 구함 (검색조건에 맞는 총 갯수)
		int totCnt = performService.selectApplicanTotListCnt(applicantVO);		
		// Both URLs map here; the Excel variant is detected by a substring of the request URI and
		// changes paging and the view name.
		boolean isExcel = false;
		// 일반웹/엑셀 처리
		if(request.getRequestURI().indexOf("/cms/perform/applicantListExcel") > -1){
			isExcel = true;
		}

		// 엑셀 전체 추출
		if(isExcel){
			// Keeps the record count per page above zero, because PaginationInfo divides by it
			// when computing the total page count.
			if (totCnt == 0) {
				totCnt = 1;
			}
			// Puts every record on one page: with totCnt 50, page number, page size and records
			// per page all become 50, the total page count then comes out as 1, so the clamp below
			// resets the page to 1 and the first index to 0 while the last index of 2500 still
			// covers all rows.
			paginationInfo.setCurrentPageNo(totCnt);
			paginationInfo.setRecordCountPerPage(totCnt);
			paginationInfo.setPageSize(totCnt);

		} else {
			// 페이징 설정값 대입 (view에서 전달된 설정값 입력)
			paginationInfo.setCurrentPageNo(applicantVO.getPageIndex());
			paginationInfo.setRecordCountPerPage(applicantVO.getPageUnit());
			paginationInfo.setPageSize(applicantVO.getPageSize());
		}		
		
		// Query bounds are copied into the VO here so the service query below reads them; the
		// clamp later recomputes only the first index.
		applicantVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		applicantVO.setLastIndex(paginationInfo.getLastRecordIndex());
		applicantVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// 총 게시물 건수 설정
		paginationInfo.setTotalRecordCount(totCnt);

		// 페이지 설정이 총 페이지 갯수보다 클 경우...
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {			
			// A requested page past the end is moved to the last page: page 5 with 10 per page and
			// 23 records gives 3 pages, so the page becomes 3 and the first index 20.
			applicantVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			applicantVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);

		// 1depth 코드 보기
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
		// Area list for the search form's first dropdown, limited to categories in use under code
		// AA and ordered by index.
		categoryCode1VO.setCateCd("AA");
		categoryCode1VO.setOrderField("CATE1_IDX");
		categoryCode1VO.setOrderSort("asc");
		categoryCode1VO.setCate1IsUse(true);
		List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
		model.addAttribute("cateList1", cateList1);
		
		// 2depth 코드 보기
		CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
		categoryCode2VO.setCateCd("AA");
		// The school list is filtered by the area code from the request, so it matches the area
		// already selected.
		categoryCode2VO.setCate1Cd(applicantVO.getAplyAreaCd());
		categoryCode2VO.setOrderField("CATE2_IDX");
		categoryCode2VO.setOrderSort("asc");
		categoryCode2VO.setCate2IsUse(true);
		List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
		model.addAttribute("cateList2", cateList2);
		
		// 공연정보 VO
		model.addAttribute("perFormInfoVO", performService.getPerformInfo(applicantVO.getPlaySid()));
		
		// Fetched with the paging bounds set above; in the Excel case those bounds cover every
		// record.
		List<ApplicantVO> applicantTmpList = performService.selectApplicantTotList(applicantVO);
		
		List<ApplicantVO> applicantList = new ArrayList<ApplicantVO>();
		
		for(ApplicantVO viewVO : applicantTmpList ){
			
			// 신청자의 교육청 구분
			CategoryCode1VO cate1VO = new CategoryCode1VO();
			cate1VO.setCateCd("AA");
			// Blank area or school codes are replaced with "--no--" so the lookup has a non-empty
			// key; when it finds no category the name is set to an empty string rather than null.
			cate1VO.setCate1Cd( (viewVO.getAplyAreaCd() != null && !viewVO.getAplyAreaCd().equals("")) ? viewVO.getAplyAreaCd() : "--no--");
			CategoryCode1VO tmpCate1VO = categoryService.selectCategoryCommonVO(cate1VO);
			viewVO.setAplyAreaStr( (tmpCate1VO != null) ? tmpCate1VO.getCate1Nm() : "" );
			
			// 신청자의 학교 구분
			CategoryCode2VO cate2VO = new CategoryCode2VO();
			cate2VO.setCateCd("AA");
			cate2VO.setCate1Cd( (viewVO.getAplyAreaCd() != null && !viewVO.getAplyAreaCd().equals("")) ? viewVO.getAplyAreaCd() : "--no--" );
			cate2VO.setCate2Cd( (viewVO.getAplySchoolCd() != null && !viewVO.getAplySchoolCd().equals("")) ? viewVO.getAplySchoolCd() : "--no--" );
			CategoryCode2VO tmpCate2VO = categoryService.selectCategoryCommonVO(cate2VO);
			viewVO.setAplySchoolStr( (tmpCate2VO != null) ? tmpCate2VO.getCate2Nm() : "" );
			
			applicantList.add(viewVO);
		}
		
		model.addAttribute("applicantList", applicantList);
		
		//==================================================================================================================
		
		if(isExcel){
			return "rfc3/cms/perform/applicant_list_excel";
		}
		else{
			return "rfc3/cms/perform/applicant_list";
		}
	}	

	/**
	 * 신청자 정보 입력 및 수정하기
	 * @param applicantVO
	 * @param searchVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/cms/perform/applicantWrite.sko")
	public String writeApplicant(@ModelAttribute("applicantVO") ApplicantVO applicantVO,
			@ModelAttribute("searchVO") ApplicantVO searchVO, 
			ModelMap model )
	throws Exception {

		// 공연정보 VO
		model.addAttribute("perFormInfoVO", performService.getPerformInfo(applicantVO.getPlaySid()));
		
		// 수정일 경우
		if( searchVO.getCommand() != null && searchVO.getCommand().equals("update") ){
			// In update mode the form-bound object is replaced with the stored record and put back
			// under the same model name, so the form and the school list below use stored values.
			applicantVO = performService.getApplicantInfo( applicantVO.getApplicantSid() );
			model.addAttribute("applicantVO", applicantVO);
		}
		
		// 1depth 코드 보기
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
		categoryCode1VO.setCateCd("AA");
		categoryCode1VO.setOrderField("CATE1_IDX");
		categoryCode1VO.setOrderSort("asc");
		categoryCode1VO.setCate1IsUse(true);
		List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
		model.addAttribute("cateList1", cateList1);
		
		// 2depth 코드 보기
		CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
		categoryCode2VO.setCateCd("AA");
		categoryCode2VO.setCate1Cd(applicantVO.getAplyAreaCd());
		categoryCode2VO.setOrderField("CATE2_IDX");
		categoryCode2VO.setOrderSort("asc");
		categoryCode2VO.setCate2IsUse(true);
		List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
		model.addAttribute("cateList2", cateList2);
		
		return "rfc3/cms/perform/applicant_write";
	}	

	/**
	 * 신청자 입력 처리
	 * @param applicantVO
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value={"/cms/perform/applicantWriteAct.sko","/user/perform/applicantWriteAct.*"})
	public synchronized String writeApplicantAct(
			@ModelAttribute("applicantVO") ApplicantVO applicantVO,
			HttpServletRequest request, 
			ModelMap model) throws Exception {
		
		// Because the method is synchronized, one thread at a time runs it on this controller
		// instance, so the capacity count, maximum ticket number read and insert of one request do
		// not interleave with another's in the same instance.
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		egovMessageSource.getMessage("Globals.IS_GET_ENCODING");	
		String applicantAuth = egovMessageSource.getMessage("Globals.perform.applicant.auth");
	
		// Defaults an absent return URL to "/"; localReturnUrl still filters the value before the
		// user redirect.
		String returnUrl = request.getParameter("returnUrl");		
		if(returnUrl == null || returnUrl.equals("")){
			returnUrl = "/";
		}
		
		boolean isUserPage = false;
		// 꼭 지켜야할 사항입니다. 반드시 '/user/' 로 시작하는 URL 구성해 주세요.
		if(request.getRequestURI().indexOf("/user/perform/applicantWriteAct") > -1){
			isUserPage = true;
			
			// 공연정보 VO
			PerFormInfoVO viewVO = performService.getPerformStatus(applicantVO.getPlaySid());
			
			// User submissions are refused unless the play's final status is exactly "1".
			if(!viewVO.getFinalStatus().equals("1")){
				return "redirect:/user/perform/result."+urlExt+"?command=fail&message=fail.common.accessdeny";
			}
			
			// A positive count of existing applications matching this VO rejects the submission as
			// a duplicate.
			int isExist = performService.isExistApplicantCnt(applicantVO);
			
			if(isExist > 0){
				return "redirect:/user/perform/result."+urlExt+"?command=fail&message=common.isExistData.msg";
			}
			
			applicantVO.setApplyStatus( applicantAuth );

			// 자동으로 들어가는 상태일 경우
			if( viewVO.getIsAutoStatus().equals("YES")){
				// 현재 신청자수
				int currApplerCnt = performService.AllApplicantCnt( applicantVO.getPlaySid() );
				
				// Capacity test: with applyCnt 100, 97 current applicants and a request for 2
				// children and 2 adults, 101 exceeds 100 and the request is refused; 1 child and 2
				// adults reaches exactly 100 and is accepted. It runs only when isAutoStatus is
				// "YES".
				if( (viewVO.getApplyCnt()) < (currApplerCnt+applicantVO.getChildCnt()+applicantVO.getAultCnt())){
					return "redirect:/user/perform/result."+urlExt+"?command=fail&message=fail.extra.msg";
				}
			} 
		}
		// 일련번호 만들기
		long nextId = performApplicantGnrService.getNextLongId();
		
		// Ticket numbers are per play: the next one is the play's current maximum plus one. Admin
		// submissions also get here, skipping the status, duplicate and capacity checks above.
		int maxTicketNum = performService.getMaxTicketNum( applicantVO.getPlaySid() );	
		applicantVO.setTicketNum(maxTicketNum+1);
		applicantVO.setApplicantSid(nextId);
		applicantVO.setRegDate( new Date() );
		// The generated serial number, ticket number and registration time are all set before the
		// insert, so the service receives a complete record.
		performService.insertApplicant(applicantVO);		
		
		if(isUserPage){
			return "redirect:"+localReturnUrl(returnUrl);
		}
		else{
			return "redirect:/cms/perform/result.sko?command=write&message=success.common.insert";
		}			
	}	
	
	/**
	 * 신청자 정보 업데이트 처리
	 * @param applicantVO
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/cms/perform/applicantUpdateAct.sko","/user/perform/applicantUpdateAct.*"})
	public String updateApplicantAct(
			@ModelAttribute("applicantVO") ApplicantVO applicantVO,
			HttpServletRequest request, 
			ModelMap model) throws Exception {

		egovMessageSource.getMessage("Globals.IS_GET_ENCODING");	
		String returnUrl = request.getParameter("returnUrl");		
		if(returnUrl == null || returnUrl.equals("")){
			returnUrl = "/";
		}
		boolean isUserPage = false;
		// 꼭 지켜야할 사항입니다. 반드시 '/user/' 로 시작하는 URL 구성해 주세요.
		if(request.getRequestURI().indexOf("/user/perform/applicantUpdateAct") >= 0){
			isUserPage = true;
			ApplicantVO savedVO = performService.getApplicantInfo(applicantVO.getApplicantSid());
			// User updates must target an existing record owned by the logged-in user; a missing
			// record or a different owner redirects to the no-permission result without updating.
			// Admin URLs update without this check.
			if(savedVO == null || !EgovUserDetailsHelper.getId().equals(savedVO.getUserId())){
				return "redirect:/user/perform/result."+egovMessageSource.getMessage("Globals.ext")+"?command=fail&message=bbs.notPower";
			}
		}
		
		performService.updateApplicant(applicantVO);		
		
		if(isUserPage){
			return "redirect:"+localReturnUrl(returnUrl);
		}
		else{
			return "redirect:/cms/perform/result.sko?command=update&message=success.common.update";
		}				
	}	
	
	/**
	 * 신청자 정보 삭제 처리
	 * @param applicantVO
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/cms/perform/applicantDeleteAct.sko","/user/perform/applicantDeleteAct.*"})
	public String deleteApplicantAct(
			@ModelAttribute("applicantVO") ApplicantVO applicantVO,
			HttpServletRequest request, 
			ModelMap model) throws Exception {

		egovMessageSource.getMessage("Globals.IS_GET_ENCODING");	
		String returnUrl = request.getParameter("returnUrl");		
		if(returnUrl == null || returnUrl.equals("")){
			returnUrl = "/";
		}
		boolean isUserPage = false;
		// 꼭 지켜야할 사항입니다. 반드시 '/user/' 로 시작하는 URL 구성해 주세요.
		if(request.getRequestURI().indexOf("/user/perform/applicantDeleteAct") >= 0){
			isUserPage = true;
			ApplicantVO savedVO = performService.getApplicantInfo(applicantVO.getApplicantSid());
			// Same ownership check as update: the stored record's user id must equal the logged-in
			// id, otherwise nothing is deleted.
			if(savedVO == null || !EgovUserDetailsHelper.getId().equals(savedVO.getUserId())){
				return "redirect:/user/perform/result."+egovMessageSource.getMessage("Globals.ext")+"?command=fail&message=bbs.notPower";
			}
		}
		
		// Deletion goes by serial number only; other bound fields are ignored.
		performService.deleteApplicant(applicantVO.getApplicantSid());		
		
		if(isUserPage){
			return "redirect:"+localReturnUrl(returnUrl);
		}
		else{
			return "redirect:/cms/perform/result.sko?command=delete&message=success.common.delete";
		}				
	}	

}
