/*
 * Handles the admin and member screens for applications to one training (reUniqId): listing and
 * exporting applicants, the write form, insert, update and delete with one attached file and a
 * career history, print pages, bulk finish status, serial-number assignment and file download. The
 * /cms/ and /user/ mappings share handlers and branch on a substring of the request URI. The
 * member branch checks that the login id owns the record and that the training status allows the
 * action. Files live under RootPath + UploadPath + "/research/" + reUniqId, and each delete and
 * the download first pass isInsideFolder. Insert, update and delete end in a redirect, either to a
 * result page or to a checked returnUrl.
 */
package egovframework.rfc3.research.web;

import com.ibatis.common.beans.ProbeException;

import edu.emory.mathcs.backport.java.util.Collections;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.common.util.AlertMessage;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.research.service.ReSearchService;
import egovframework.rfc3.research.vo.ReSearchApplyCareerVO;
import egovframework.rfc3.research.vo.ReSearchApplyVO;
import egovframework.rfc3.research.vo.ReSearchVO;
import egovframework.rfc3.research.vo.SurveyStatVO;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * 개요
 * - 연수신청에 대한 Controller클래스를 정의한다.
 *
 * 상세내용
 * - 연수신청 목록조회, 상세보기, 등록과 관련한 컨트롤 기능을 제공한다.
 */
@Controller
@SessionAttributes(types=SessionVO.class)
public class TraineeController {

	/**
	 * Supplies the configuration keys read below: Globals.ext for member result-page extensions,
	 * Globals.RootPath and Globals.UploadPath that together locate the upload folder,
	 * Globals.FILE_DOWNLOAD_ENCODING for download names, and the message texts placed in thrown
	 * errors.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

    /**
     * Every handler goes through this service: training info and status, applicant
     * insert/update/delete, career rows, survey counts, finish numbers and serial numbers.
     */
    @Resource(name = "ReSearchService")
    private ReSearchService reSearchService;

    /** ID Generation */
    @Resource(name = "RFCApplyerGnrService")
    private EgovIdGnrService applyerGnrService;

    /** ID Generation */
    @Resource(name = "RFCCareerGnrService")
    private EgovIdGnrService careerGnrService;

	@Autowired
	private DefaultBeanValidator beanValidator;

    /**
     * Reads the two-level code tree under category "AA". Level-1 entries become cateList1 and the
     * per-row area name. Level-2 entries under one level-1 code become cateList2, the school name
     * and the school kind.
     */
    @Resource(name = "CategoryService")
    private CategoryService categoryService;

    /**
     * Only writeTrainee calls it, to turn the member id picked on the admin form into the unique
     * id that mberManageService looks up.
     */
    @Resource(name = "RFCLoginService")
    private RFCLoginService loginService;

    @Resource(name = "MberManageService")
    private MberManageService mberManageService;

	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * 연수신청 목록을 조회한다.
	 * @param reSearchApplyVO - 조회할 정보가 담긴 VO
	 * @param model
	 * @return "rfc3/cms/research/trainee_list"
	 * @exception Exception
	 */
	@RequestMapping(value={"/cms/research/traineeList.sko", "/cms/research/traineeAllFinishExcel.sko", "/cms/research/traineeAllExcel.sko", "/cms/research/traineeAllSampleExcel.sko"})
	public String selectTraineeList(@ModelAttribute("reSearchApplyVO") ReSearchApplyVO reSearchApplyVO,
								HttpServletRequest request, ModelMap model) throws Exception {

		// URL해킹으로 인한 SQL콤마 차단
		reSearchApplyVO.setSearchCondition(CommonUtil.checkSQLinjectionAttack(reSearchApplyVO.getSearchCondition()));
		reSearchApplyVO.setSearchKeyword(CommonUtil.checkSQLinjectionAttack(reSearchApplyVO.getSearchKeyword()));

		// 전체 건수를 한 페이지로 조회
		PaginationInfo paginationInfo = new PaginationInfo();

		// The list shows every applicant on a single page, so the total is counted first and then
		// used as the page length.
		int totCnt = reSearchService.selectApplyerListTotal(reSearchApplyVO);
		// A zero count is raised to 1 because the page count is computed by dividing by the
		// records per page. An empty result still comes back empty.
		if (totCnt == 0) totCnt = 1;
		// The total is used as the current page, the page length and the page size. With the
		// pagination helper's formulas, a total of 50 gives page 50, indexes 2450 to 2500 and one
		// page in all. The block below corrects this.
		paginationInfo.setCurrentPageNo(totCnt);
		paginationInfo.setRecordCountPerPage(totCnt);
		paginationInfo.setPageSize(totCnt);
		reSearchApplyVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		reSearchApplyVO.setLastIndex(paginationInfo.getLastRecordIndex());
		reSearchApplyVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		paginationInfo.setTotalRecordCount(totCnt);

		// The current page equals the total, so it exceeds the page count of 1 whenever the total
		// is above 1. The page is then reset to 1: for 50 rows the first index becomes 0 while the
		// last index stays 2500, so the query covers all 50 rows.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			reSearchApplyVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo( paginationInfo.getTotalPageCount() );
			reSearchApplyVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);

        // 담당구분/시군/학교 리스트
        // 담당구분
        CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
        // Category "AA", in-use only and ordered by CATE1_IDX ascending, gives the level-1 choices
        // for the search filter.
        categoryCode1VO.setCateCd("AA");
        categoryCode1VO.setOrderField("CATE1_IDX");
        categoryCode1VO.setOrderSort("asc");
        categoryCode1VO.setCate1IsUse(true);
        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
        model.addAttribute("cateList1", cateList1);

        // 시군
        CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
        categoryCode2VO.setCateCd("AA");
        // Level-2 choices are filtered by the area code currently in the search form.
        categoryCode2VO.setCate1Cd(reSearchApplyVO.getAplyAreaCd());
        categoryCode2VO.setOrderField("CATE2_IDX");
        categoryCode2VO.setOrderSort("asc");
        categoryCode2VO.setCate2IsUse(true);
        List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
        model.addAttribute("cateList2", cateList2);

		// reUniqId ties the whole list to one training, and that training's details go to the
		// view.
		ReSearchVO reSearchVO = reSearchService.getReSearchInfo(reSearchApplyVO.getReUniqId());
		model.addAttribute("reSearchVO", reSearchVO);
		List<ReSearchApplyVO> traineeList = reSearchService.selectApplyerList(reSearchApplyVO);
		List<ReSearchApplyVO> traineeListTmpList = new ArrayList<ReSearchApplyVO>();
		// Each row is enriched in place and copied into a new list. Only rows whose isGunbun
		// equals "GNR03" get area and school names looked up; other rows keep what the query
		// returned.
		for(ReSearchApplyVO viewVO : traineeList){
			if(viewVO.getIsGunbun().equals("GNR03")) {
				// 시군
		        CategoryCode1VO cate1VO = new CategoryCode1VO();
		        cate1VO.setCateCd("AA");
		        // A null or empty area code is replaced by the literal "--no--" before the lookup.
		        // When no category matches, the area name falls back to "".
		        cate1VO.setCate1Cd(viewVO.getAplyAreaCd()!=null && !viewVO.getAplyAreaCd().equals("") ? viewVO.getAplyAreaCd() : "--no--");
		        CategoryCode1VO tmpCate1VO = categoryService.selectCategoryCommonVO(cate1VO);
		        viewVO.setAplyAreaStr(tmpCate1VO != null ? tmpCate1VO.getCate1Nm() : "");

		        // 학교
		        CategoryCode2VO cate2VO = new CategoryCode2VO();
		        cate2VO.setCateCd("AA");
		        cate2VO.setCate1Cd(viewVO.getAplyAreaCd()!=null && !viewVO.getAplyAreaCd().equals("") ? viewVO.getAplyAreaCd() : "--no--");
		        // The school lookup needs both the area code and the school code, each with the
		        // same blank substitution. Cate2Content1 of the found entry is shown as the school
		        // kind.
		        cate2VO.setCate2Cd(viewVO.getAplySchoolCd()!=null && !viewVO.getAplySchoolCd().equals("") ? viewVO.getAplySchoolCd() : "--no--");
		        CategoryCode2VO tmpCate2VO = categoryService.selectCategoryCommonVO(cate2VO);
		        viewVO.setAplySchoolStr(tmpCate2VO != null ? tmpCate2VO.getCate2Nm() : "");
		        viewVO.setSchoolGubunStr(tmpCate2VO != null ? tmpCate2VO.getCate2Content1() : "");
			}

	        // 참여회원 설문 여부
	        SurveyStatVO surveyStatVO = new SurveyStatVO();
	        surveyStatVO.setReUniqId(viewVO.getReUniqId());
	        surveyStatVO.setUserId(viewVO.getUserId());
	        // Number of survey entries this user made in this training, stored on the row as
	        // isSurvey.
	        int isSurvey = reSearchService.partInUserSurveyCnt(surveyStatVO);
	        viewVO.setIsSurvey(isSurvey);



	        // 참여 이력
	        List<ReSearchApplyCareerVO> careerList = reSearchService.selectCareerList(viewVO.getAplySid());
	        viewVO.setCareerList(careerList);

	        traineeListTmpList.add(viewVO);
		}

        model.addAttribute("traineeList", traineeListTmpList);
		// One query serves four URLs, and substring tests on the request URI, in this order, pick
		// the view: finish Excel, full Excel, sample Excel, otherwise the HTML list.
		if(request.getRequestURI().indexOf("/cms/research/traineeAllFinishExcel") > -1) {
			return "rfc3/cms/research/trainee_all_finish_excel";
		}
		else if(request.getRequestURI().indexOf("cms/research/traineeAllExcel") > -1) {
			return "rfc3/cms/research/trainee_all_excel";
		}
		else if(request.getRequestURI().indexOf("cms/research/traineeAllSampleExcel") > -1) {
			return "rfc3/cms/research/trainee_sample_excel";
		}
		else {
			return "rfc3/cms/research/trainee_list";
		}
	}

	/**
	 * 연수신청 등록 폼 조회
	 * @return "rfc3/cms/research/trainee_write"
	 * @exception Exception
	 */
	@RequestMapping(value="/cms/research/traineeWrite.sko" )
	public String writeTrainee(@ModelAttribute("reSearchApplyVO") ReSearchApplyVO reSearchApplyVO, @ModelAttribute("searchVO") ReSearchApplyVO searchVO, ModelMap model) throws Exception {

		// With command "update", the stored application replaces the bound VO. The training lookup
		// and the school list below then use the saved reUniqId and area code rather than the
		// request's, and the saved careers are added as careerList.
		if(searchVO.getCommand()!=null && searchVO.getCommand().equals("update")){
			reSearchApplyVO = reSearchService.getApplyerInfo(reSearchApplyVO.getAplySid());
			model.addAttribute("reSearchApplyVO", reSearchApplyVO);

			// 참여 이력
			List<ReSearchApplyCareerVO> careerList = reSearchService.selectCareerList(reSearchApplyVO.getAplySid());
			model.addAttribute("careerList", careerList);
		}

		ReSearchVO reSearchVO = reSearchService.getReSearchInfo(reSearchApplyVO.getReUniqId());
		model.addAttribute("reSearchVO", reSearchVO);

		 // 선택한 회원 정보로 신청 정보 채우기
        if("write".equals(searchVO.getCommand()) && searchVO.getUserId()!=null && !searchVO.getUserId().equals("")){
        	// With command "write" and a chosen member id, the member's record pre-fills the form:
        	// id, name, birth date, sex, e-mail, phones, and area, school and school phone from
        	// userEtc5, userEtc6 and userEtc4. The login service is called with type "GNR" only to
        	// get that member's uniqId.
        	LoginVO vo =new LoginVO();
    		vo.setUserSe("GNR");
    		vo.setId(searchVO.getUserId());
    		/** 로그인 한다. */
    		LoginVO resultVO = loginService.actionLogin(vo);

	        MberManageVO userVO = mberManageService.getUserInfoUnique(resultVO.getUniqId());
	        reSearchApplyVO.setUserId(userVO.getMberId());
	        reSearchApplyVO.setAplyNm(userVO.getMberNm());
	        reSearchApplyVO.setAplyBirthDay(userVO.getBrth());		// 생년월일
	        reSearchApplyVO.setAplySex(userVO.getSexdstnCode());	// 성별
	        reSearchApplyVO.setAplyEmail(userVO.getEmailAdres());	// 이메일

	        // Phone parts are joined with hyphens, e.g. 010, 1234 and 5678 give "010-1234-5678".
	        // The home number is built the same way from area, middle and end parts.
	        String aplyHp = userVO.getMoblfristNo() + "-" + userVO.getMoblmiddleNo() + "-" + userVO.getMoblendNo();
	        reSearchApplyVO.setAplyHp(aplyHp);						// 핸드폰
	        String aplyHomTel = userVO.getAreaNo() + "-" + userVO.getMiddleTelno() + "-" + userVO.getEndTelno();
	        reSearchApplyVO.setAplyHomeTel(aplyHomTel);				// 자택전화번호

	        reSearchApplyVO.setAplyAreaCd(userVO.getUserEtc5());			// 시군
	        reSearchApplyVO.setAplySchoolCd(userVO.getUserEtc6());			// 학교
	        reSearchApplyVO.setAplySchoolTel(userVO.getUserEtc4());			// 학교전화번호
        }

        // 담당구분/시군/학교 리스트
        // 담당구분
        CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
        categoryCode1VO.setCateCd("AA");
        categoryCode1VO.setOrderField("CATE1_IDX");
        categoryCode1VO.setOrderSort("asc");
        categoryCode1VO.setCate1IsUse(true);
        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
        model.addAttribute("cateList1", cateList1);

        // 시군
        CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
        categoryCode2VO.setCateCd("AA");
        // School choices follow reSearchApplyVO's area code. After an update load this is the
        // saved code, and after a write pre-fill it is the member's code.
        categoryCode2VO.setCate1Cd(reSearchApplyVO.getAplyAreaCd());
        categoryCode2VO.setOrderField("CATE2_IDX");
        categoryCode2VO.setOrderSort("asc");
        categoryCode2VO.setCate2IsUse(true);
        List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
        model.addAttribute("cateList2", cateList2);

		return "rfc3/cms/research/trainee_write";
	}

	/**
	 * 연수신청 등록
	 * @param reSearchApplyVO - 신청 정보가 담긴 VO
	 * @param model
	 * @return 결과 페이지 또는 returnUrl로의 redirect
	 * @exception Exception
	 */
	@RequestMapping(value={"/cms/research/traineeWriteAct.sko", "/user/research/traineeWriteAct.*" })
	public String writeTraineeAct(@ModelAttribute("reSearchApplyVO") ReSearchApplyVO reSearchApplyVO, HttpServletRequest request, HttpServletResponse response,
			@RequestParam(value = "reSearchPeriod", required = false) String[] reSearchPeriod,
			@RequestParam(value = "reSearchNm", required = false) String[] reSearchNm,
			ModelMap model) throws Exception {

		// Shared by the admin and member forms. The member branch adds login, status and quota
		// checks before the common duplicate check, upload, insert and career rows.
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String returnUrl = request.getParameter("returnUrl");
		// returnUrl is kept only when it starts with a single "/" and not with "//" or "/\".
		// Anything else, including a missing parameter, becomes "/", so the final member redirect
		// stays a path on this site.
		if(returnUrl == null || !returnUrl.startsWith("/") || returnUrl.startsWith("//") || returnUrl.startsWith("/\\")){ returnUrl = "/"; }

		boolean isUserPage = false;
		// Member requests are recognised only by this URI substring. Admin requests skip the
		// member checks below.
		if(request.getRequestURI().indexOf("/user/research/traineeWriteAct") >= 0){
			isUserPage = true;
		}

		// 제출여부 체크
		ReSearchVO reSearchVO = reSearchService.getReSearchStatus(reSearchApplyVO.getReUniqId());
		if(isUserPage){
			// 사용자 체크
			if(EgovUserDetailsHelper.getId().equals("")){
				return "redirect:/user/research/result."+urlExt+"?command=fail&message=bbs.notPower";
			}
			// The applicant id comes from the login and overrides any userId sent with the form.
			reSearchApplyVO.setUserId(EgovUserDetailsHelper.getId());
			// 상태 체크 - 진행중 아니면.. 신청할 수 없고.
			if(!reSearchVO.getFinalStatus().equals("1")) return "redirect:/user/research/result."+urlExt+"?command=fail&message=bbs.notPower";

			// 모집인원 체크해서 aplyStatus를 세팅
			int currApplerCnt = reSearchService.selectAppliedUserCnt(reSearchApplyVO.getReUniqId());
			// The new applicant's position is the current count plus 1, and that position picks
			// aplyStatus. It is "0" within reTotalPeopleCnt, "1" within the total plus
			// rePeopleCntExtra, and "2" beyond that. With 30 seats and 5 extra: 25 applied gives
			// 26, so "0"; 32 applied gives 33, so "1"; 35 applied gives 36, so "2".
			int totalCnt = reSearchVO.getReTotalPeopleCnt();
			int extraCnt = reSearchVO.getRePeopleCntExtra();
			if((currApplerCnt + 1) <= totalCnt){
				reSearchApplyVO.setAplyStatus("0");
			}else if((currApplerCnt + 1) > totalCnt && (currApplerCnt + 1) <= (totalCnt+extraCnt) ){
				reSearchApplyVO.setAplyStatus("1");
			}else if((currApplerCnt + 1) > (totalCnt+extraCnt) ){
				reSearchApplyVO.setAplyStatus("2");
			}
		}
		// user 존재여부 체크 ( 1명당 1번만 )
		int isExist = reSearchService.isExistUserCnt(reSearchApplyVO);
		// Only one application per user per training is allowed. Members get a fail redirect.
		// Admins get the write form back with the error key, the entered data, both category lists
		// and the training, so the input is kept.
		if(isExist > 0){
			if(isUserPage){
				return "redirect:/user/research/result."+urlExt+"?command=fail&message=common.isExistData.msg";
			}else{
				model.addAttribute("error", "common.isExistUserId.msg");
				model.addAttribute("searchVO", reSearchApplyVO);
				model.addAttribute("reSearchApplyVO", reSearchApplyVO);

		        // 담당구분/시군/학교 리스트
		        // 담당구분
		        CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
		        categoryCode1VO.setCateCd("AA");
		        categoryCode1VO.setOrderField("CATE1_IDX");
		        categoryCode1VO.setOrderSort("asc");
		        categoryCode1VO.setCate1IsUse(true);
		        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
		        model.addAttribute("cateList1", cateList1);

		        // 시군
		        CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
		        categoryCode2VO.setCateCd("AA");
		        categoryCode2VO.setCate1Cd(reSearchApplyVO.getAplyAreaCd());
		        categoryCode2VO.setOrderField("CATE2_IDX");
		        categoryCode2VO.setOrderSort("asc");
		        categoryCode2VO.setCate2IsUse(true);
		        List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
		        model.addAttribute("cateList2", cateList2);

				model.addAttribute("reSearchVO", reSearchVO);

				return "rfc3/cms/research/trainee_write";
			}
		}

		// Files go to RootPath + UploadPath + "/research/" + reUniqId + "/". The update, delete
		// and download handlers rebuild the same layout.
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
        String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

        /* 파일업로드 관련 S----------------------------------------------- */
		UploadFile uploadFile  = new UploadFile();

		// Both mappings must arrive as multipart requests. Otherwise Assert.state throws
		// IllegalStateException before anything is inserted.
		Assert.state( request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest" );
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;

		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0) {  //첨부파일이 있을 경우...
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath + "/research/" + reSearchApplyVO.getReUniqId() + "/");
			// Only the first uploaded file's mask (stored name) and original name are recorded on
			// the application.
			if(fileInfoList != null && fileInfoList.size() > 0){
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				reSearchApplyVO.setAplyFileMask(fileInfoVO.getFileMaskNm());
				reSearchApplyVO.setAplyFileNm(fileInfoVO.getFileNm());
			}
		}

		// ID 생성하여 세팅한다.
		long nextAplySid = applyerGnrService.getNextLongId();
		// The generated id also becomes the aplySid of every career row below, so it must be set
		// before the insert.
		reSearchApplyVO.setAplySid(nextAplySid);
		// New applications start unfinished, stamped with the current time and with an empty
		// nameNo serial.
		reSearchApplyVO.setIsFinish("0");
		reSearchApplyVO.setCreateDate(new Date());
		reSearchApplyVO.setNameNo("");

		// insert 한다
		reSearchService.insertApplyer(reSearchApplyVO);

		// 연수이력을 넣는다.
		if(reSearchPeriod != null){
			// Periods and names are paired by index. Each row draws its own career id from the
			// generator, but rows with a null or empty period are not inserted, even though their
			// id has already been drawn.
			for(int i=0; i<reSearchPeriod.length; i++){
				ReSearchApplyCareerVO reSearchApplyCareerVO = new ReSearchApplyCareerVO();
				reSearchApplyCareerVO.setCareerSid(careerGnrService.getNextLongId());
				reSearchApplyCareerVO.setAplySid(nextAplySid);
				reSearchApplyCareerVO.setReSearchPeriod(reSearchPeriod[i]);
				reSearchApplyCareerVO.setReSearchNm(reSearchNm[i]);
				reSearchApplyCareerVO.setCreateDate(new Date());
				if(reSearchPeriod[i] != null && !reSearchPeriod[i].equals("")){
					reSearchService.insertCareer(reSearchApplyCareerVO);
				}
			}
		}

		// 결과 페이지로 redirect 한다.
		if(isUserPage){
			// Members go back to the checked returnUrl. Admins go to the CMS result page with the
			// insert message key.
			return "redirect:" + returnUrl;
		}else{
			return "redirect:/cms/research/result.sko?command=write&message=success.common.insert";
		}
	}

	/**
	 * Left-pads the id with zeros to seven digits. For 42 the length is 2, so five zeros are
	 * added, giving "0000042". An id of seven or more digits comes back unchanged because the loop
	 * does not run.
	 */
	public String makeFinishNum(long nextLongId){
		int len = String.valueOf(nextLongId).length();
		String str = "";
		for(int i=0; i < (7-len); i++){
			str += "0";
		}
		return str+String.valueOf(nextLongId);
	}


	/**
	 * 연수신청 수정
	 * @param reSearchApplyVO - 신청 정보가 담긴 VO
	 * @param model
	 * @return 결과 페이지 또는 returnUrl로의 redirect
	 * @exception Exception
	 */
	@RequestMapping(value={"/cms/research/traineeUpdateAct.sko", "/user/research/traineeUpdateAct.*" })
	public String updateTraineeAct(@ModelAttribute("reSearchApplyVO") ReSearchApplyVO reSearchApplyVO, HttpServletRequest request, HttpServletResponse response,
			@RequestParam(value = "reSearchPeriod", required = false) String[] reSearchPeriod,
			@RequestParam(value = "reSearchNm", required = false) String[] reSearchNm,
			ModelMap model) throws Exception {

		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String returnUrl = request.getParameter("returnUrl");
		if(returnUrl == null || !returnUrl.startsWith("/") || returnUrl.startsWith("//") || returnUrl.startsWith("/\\")){ returnUrl = "/"; }

		boolean isUserPage = false;
		if(request.getRequestURI().indexOf("/user/research/traineeUpdateAct") >= 0){
			isUserPage = true;
		}
		// The VO carries whether this is a member edit into updateApplyer.
		reSearchApplyVO.setIsUser(isUserPage);

		// 발급번호 유무에 따라서 처리
		// 마감상태면 수정할 수 없다
		ReSearchVO reSearchVO = reSearchService.getReSearchStatus(reSearchApplyVO.getReUniqId());
		if(isUserPage){
			// For members, the stored row is loaded to compare owners. The login id must be
			// non-empty and, when the row has an owner, equal to it. After that, a finalStatus of
			// "4" also rejects the edit.
			ReSearchApplyVO viewVO = reSearchService.getApplyerInfo(reSearchApplyVO.getAplySid());
			// 사용자 체크
			if(EgovUserDetailsHelper.getId().equals("") || (viewVO.getUserId()!=null && !viewVO.getUserId().equals(EgovUserDetailsHelper.getId()) )){
				return "redirect:/user/research/result."+urlExt+"?command=fail&message=bbs.notPower";
			}

			// 상태 체크 - 마감인경우
			if(reSearchVO.getFinalStatus().equals("4")) return "redirect:/user/research/result."+urlExt+"?command=fail&message=bbs.notPower";

		}

		// Only admins set the finish state and its number. isFinish "1" with a given finishNo
		// checks that the number is unused. "1" with a blank number gets the next one from
		// getLastFinishNoMake. "0" clears it. Any other value leaves finishNo as sent.
		if(!isUserPage){
			if(reSearchApplyVO.getIsFinish().equals("1")){
				if(reSearchApplyVO.getFinishNo()!=null && !reSearchApplyVO.getFinishNo().equals("")){
					// 발급번호가 존재하는지 체크
					int isExist = reSearchService.isExistFinishNo(reSearchApplyVO);
					// On a duplicate number, the form is rebuilt from the stored application,
					// training and careers rather than from the request, with the error key added.
					if(isExist > 0){
						model.addAttribute("error", "common.isExistFinishNo.msg");
						model.addAttribute("searchVO", reSearchApplyVO);
						model.addAttribute("reSearchApplyVO", reSearchService.getApplyerInfo(reSearchApplyVO.getAplySid()));
						model.addAttribute("reSearchVO", reSearchService.getReSearchInfo(reSearchApplyVO.getReUniqId()));

				        // 담당구분/시군/학교 리스트
				        // 담당구분
				        CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
				        categoryCode1VO.setCateCd("AA");
				        categoryCode1VO.setOrderField("CATE1_IDX");
				        categoryCode1VO.setOrderSort("asc");
				        categoryCode1VO.setCate1IsUse(true);
				        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
				        model.addAttribute("cateList1", cateList1);

				        // 시군
				        CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
				        categoryCode2VO.setCateCd("AA");
				        categoryCode2VO.setCate1Cd(reSearchApplyVO.getAplyAreaCd());
				        categoryCode2VO.setOrderField("CATE2_IDX");
				        categoryCode2VO.setOrderSort("asc");
				        categoryCode2VO.setCate2IsUse(true);
				        List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
				        model.addAttribute("cateList2", cateList2);

						// 참여
						List<ReSearchApplyCareerVO> careerList = reSearchService.selectCareerList(reSearchApplyVO.getAplySid());
						model.addAttribute("careerList", careerList);

						return "rfc3/cms/research/trainee_write";
					}

				}else{
					// 끝번호 만들어주기
					reSearchApplyVO.setFinishNo(reSearchService.getLastFinishNoMake(reSearchApplyVO.getReUniqId()));
				}
			}else if(reSearchApplyVO.getIsFinish().equals("0")){
				reSearchApplyVO.setFinishNo("");
			}
		}

		/* 파일업로드 관련 S----------------------------------------------- */
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
        String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		UploadFile uploadFile  = new UploadFile();

		log.info("reSearchApplyVO.getDeletedFileMask() :" + reSearchApplyVO.getDeletedFileMask());
		// 지울 파일번호가 넘어오는 경우
		if(reSearchApplyVO.getDeletedFileMask() != null && !reSearchApplyVO.getDeletedFileMask().equals("")){
			// 파일 정보를 가져온다.
			log.info("ootPath+uploadPath--------:" +(new File(rootPath +uploadPath +"/research/" + reSearchApplyVO.getReUniqId() + "/" + reSearchApplyVO.getDeletedFileMask())).exists());
			File deletedFile = new File(rootPath +uploadPath +"/research/" + reSearchApplyVO.getReUniqId() + "/" + reSearchApplyVO.getDeletedFileMask());
			ReSearchApplyVO storedVO = reSearchService.getApplyerInfo(reSearchApplyVO.getAplySid());
			// The file is deleted only when its canonical path lies inside the research folder, it
			// exists, and the requested mask equals the mask saved on this application. So only
			// the file recorded for this application is removed.
			if(isInsideFolder(new File(rootPath +uploadPath +"/research/"), deletedFile) && deletedFile.exists() && reSearchApplyVO.getDeletedFileMask().equals(storedVO.getAplyFileMask())){
				 new File(rootPath +uploadPath +"/research/" + reSearchApplyVO.getReUniqId() + "/" + reSearchApplyVO.getDeletedFileMask()).delete();
			}
			// Mask and name are cleared to "" even if nothing was deleted. The empty string,
			// unlike null, keeps the fallback below from restoring the old file.
			reSearchApplyVO.setAplyFileMask("");
			reSearchApplyVO.setAplyFileNm("");
		}

		Assert.state( request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest" );
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;

		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		log.info("multiRequest.getFileMap().size() :" + multiRequest.getFileMap().size());
		if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0) {  //첨부파일이 있을 경우...
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath + "/research/" + reSearchApplyVO.getReUniqId() + "/");
			if(fileInfoList != null && fileInfoList.size() > 0){
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				// An upload counts only when it has an original name. It then replaces the mask
				// and name, whether or not a delete was requested.
				if(fileInfoVO.getFileNm()!=null && !"".equals(fileInfoVO.getFileNm())){
					reSearchApplyVO.setAplyFileMask(fileInfoVO.getFileMaskNm());
					reSearchApplyVO.setAplyFileNm(fileInfoVO.getFileNm());
				}
			}
		}

		/** 수정파일 없을경우 기존파일 있으면 기존파일 추가*/
		if(reSearchApplyVO.getAplyFileMask()==null){
			/* 기존 신청 정보 조회 */
			ReSearchApplyVO viewVO = reSearchService.getApplyerInfo(reSearchApplyVO.getAplySid());
			// Reached only when the form sent no mask and neither a delete nor an upload set one.
			// The stored file is kept by copying its mask and name from the saved row.
			reSearchApplyVO.setAplyFileMask(viewVO.getAplyFileMask());
			reSearchApplyVO.setAplyFileNm(viewVO.getAplyFileNm());
		}

		// update 한다
		reSearchService.updateApplyer(reSearchApplyVO);

		// 연수이력을 넣는다.
		if(reSearchPeriod != null){
			// 해당ID로 다삭제하고
			reSearchService.deleteCareer(reSearchApplyVO.getAplySid());
			// Careers are replaced only when reSearchPeriod is posted. All rows of this
			// application are deleted, then rows with a non-blank period are re-inserted under the
			// same aplySid. Omitting the parameter keeps the old rows.
			for(int i=0; i<reSearchPeriod.length; i++){
				ReSearchApplyCareerVO reSearchApplyCareerVO = new ReSearchApplyCareerVO();
				reSearchApplyCareerVO.setCareerSid(careerGnrService.getNextLongId());
				reSearchApplyCareerVO.setAplySid(reSearchApplyVO.getAplySid());
				reSearchApplyCareerVO.setReSearchPeriod(reSearchPeriod[i]);
				reSearchApplyCareerVO.setReSearchNm(reSearchNm[i]);
				reSearchApplyCareerVO.setCreateDate(new Date());
				if(reSearchPeriod[i] != null && !reSearchPeriod[i].equals("")){
					reSearchService.insertCareer(reSearchApplyCareerVO);
				}
			}
		}

		// 결과 페이지로 redirect 한다.
		if(isUserPage){
			return "redirect:" + returnUrl;
		}else{
			return "redirect:/cms/research/result.sko?command=update&message=success.common.update";
		}
	}

	/**
	 * 연수신청 삭제
	 * @param reSearchApplyVO - 신청 정보가 담긴 VO
	 * @param model
	 * @return 결과 페이지 또는 returnUrl로의 redirect
	 * @exception Exception
	 */
	@RequestMapping(value={"/cms/research/traineeDeleteAct.sko", "/user/research/traineeDeleteAct.*" })
	public String deleteTraineeAct(@ModelAttribute("reSearchApplyVO") ReSearchApplyVO reSearchApplyVO, SessionStatus status,
			HttpServletRequest request, ModelMap model) throws Exception {

		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
        String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		// 기존 신청 정보 조회
		ReSearchApplyVO viewVO = reSearchService.getApplyerInfo(reSearchApplyVO.getAplySid());

		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String returnUrl = request.getParameter("returnUrl");
		// Same returnUrl rule as in the insert and update handlers.
		if(returnUrl == null || !returnUrl.startsWith("/") || returnUrl.startsWith("//") || returnUrl.startsWith("/\\")){ returnUrl = "/"; }

		boolean isUserPage = false;
		if(request.getRequestURI().indexOf("/user/research/traineeDeleteAct") >= 0){
			isUserPage = true;
		}

		// Members may delete only an application whose stored owner matches their login. Admins
		// skip this check.
		if(isUserPage){
			// 사용자 체크
			if(EgovUserDetailsHelper.getId().equals("") || (viewVO.getUserId()!=null && !viewVO.getUserId().equals(EgovUserDetailsHelper.getId()) )){
				return "redirect:/user/research/result."+urlExt+"?command=fail&message=bbs.notPower";
			}
		}

		  // 파일삭제
		File aplyFile = new File( rootPath +uploadPath+"/research/" + viewVO.getReUniqId() + "/" + viewVO.getAplyFileMask());
		// The path comes from the stored record, not from the request. The file is removed only
		// when it is inside the research folder and exists, and this happens before the database
		// rows are deleted.
		if( isInsideFolder(new File(rootPath +uploadPath+"/research/"), aplyFile) && aplyFile.exists() ){
				  new File( rootPath +uploadPath+"/research/" + viewVO.getReUniqId() + "/" + viewVO.getAplyFileMask()).delete();
		  }

		// The application row is deleted first, then all its career rows. setComplete then ends
		// the session attributes declared on this controller.
		reSearchService.deleteApplyer(reSearchApplyVO.getAplySid() );
		reSearchService.deleteCareer(reSearchApplyVO.getAplySid());
		status.setComplete();

		// 결과 페이지로 redirect 한다.
		if(isUserPage){
			return "redirect:" + returnUrl;
		}else{
			return "redirect:/cms/research/result.sko?command=delete&message=success.common.delete";
		}
	}


	/**
	 * 회원 목록을 조회한다.
	 * @param mberManageVO MberManageVO
	 * @param model
	 * @return "rfc3/cms/research/user_list"
	 * @exception Exception
	 */
	@RequestMapping(value="/cms/research/userList.sko")
	public String userManageList(HttpServletRequest request, @ModelAttribute("mberManageVO") MberManageVO mberManageVO, ModelMap model) throws Exception {

		// Ordinary paging from the form's page index, page unit and page size, set before
		// counting. A page past the end is clamped: page 5 with 10 per page and 23 members gives 3
		// pages, so page 3 with first index 20.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(mberManageVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(mberManageVO.getPageUnit());
		paginationInfo.setPageSize(mberManageVO.getPageSize());

		mberManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		mberManageVO.setLastIndex(paginationInfo.getLastRecordIndex());
		mberManageVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		int totCnt = mberManageService.selectMberManageListTotCnt(mberManageVO);
		paginationInfo.setTotalRecordCount(totCnt);
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			mberManageVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo( paginationInfo.getTotalPageCount());
			mberManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);

		model.addAttribute("mberManageVO", mberManageVO);

		List<MberManageVO> mberManageList = mberManageService.selectMberManageList(mberManageVO);
		model.addAttribute("mberManageList", mberManageList);

		return "rfc3/cms/research/user_list";
	}

	/**
	 * sid에 해당하는 연수신청의 이력 정보를 조회하여 명단 출력 페이지를 보여준다.
	 * @param request - 조회할 aplySid, reUniqId가 담긴 요청
	 * @param model
	 * @return "rfc3/cms/research/trainee_name_print"
	 * @exception Exception
	 */
	@RequestMapping(value="/cms/research/traineeNamePrint.sko" )
	public String traineeNamePrint(HttpServletRequest request, ModelMap model) throws Exception {

		// Each selected aplySid is reloaded and given area and school names as in the list, but
		// without the GNR03 filter. A non-numeric id makes Long.parseLong throw and fails the
		// request. No ids gives an empty list.
		String[] aplySidArr = request.getParameterValues("aplySid");
		String reUniqId = request.getParameter("reUniqId");
		ReSearchVO reSearchVO = reSearchService.getReSearchInfo(reUniqId);
		model.addAttribute("reSearchVO", reSearchVO);

		CategoryCode1VO cate1VO;
		CategoryCode2VO cate2VO;
		ReSearchApplyVO reSearchApplyVO;

		List<ReSearchApplyVO> traineeList = new ArrayList<ReSearchApplyVO>();
		if(aplySidArr != null && aplySidArr.length > 0){
			for(int i=0; i < aplySidArr.length; i++){
				long aplySid = Long.parseLong(aplySidArr[i]);
				log.info("traineeNamePrint ----aplySid----:" + aplySid);
				// sid에 해당하는 이력 정보를 조회한다.
				reSearchApplyVO = reSearchService.getApplyerInfo(aplySid);

				// 시군
		        cate1VO = new CategoryCode1VO();
		        cate1VO.setCateCd("AA");
		        cate1VO.setCate1Cd(reSearchApplyVO.getAplyAreaCd()!=null && !reSearchApplyVO.getAplyAreaCd().equals("") ? reSearchApplyVO.getAplyAreaCd() : "--no--");
		        CategoryCode1VO tmpCate1VO = categoryService.selectCategoryCommonVO(cate1VO);
		        reSearchApplyVO.setAplyAreaStr(tmpCate1VO != null ? tmpCate1VO.getCate1Nm() : "");

				// 학교
		        cate2VO = new CategoryCode2VO();
		        cate2VO.setCateCd("AA");
		        cate2VO.setCate1Cd(reSearchApplyVO.getAplyAreaCd()!=null && !reSearchApplyVO.getAplyAreaCd().equals("") ? reSearchApplyVO.getAplyAreaCd() : "--no--");
		        cate2VO.setCate2Cd(reSearchApplyVO.getAplySchoolCd()!=null && !reSearchApplyVO.getAplySchoolCd().equals("") ? reSearchApplyVO.getAplySchoolCd() : "--no--");
		        CategoryCode2VO tmpCate2VO = categoryService.selectCategoryCommonVO(cate2VO);
		        reSearchApplyVO.setAplySchoolStr(tmpCate2VO != null ? tmpCate2VO.getCate2Nm() : "");

				traineeList.add(reSearchApplyVO);
			}
		}

		model.addAttribute("traineeList", traineeList);

		return "rfc3/cms/research/trainee_name_print";
	}

	/**
	 * sid에 해당하는 연수신청의 이력 정보를 조회하여 발급번호 출력 페이지를 보여준다.
	 * @param request - 조회할 aplySid, reUniqId가 담긴 요청
	 * @param model
	 * @return "rfc3/cms/research/trainee_finish_print"
	 * @exception Exception
	 */
	@RequestMapping(value="/cms/research/traineeFinishPrint.sko" )
	public String traineeFinishPrint(HttpServletRequest request, ModelMap model) throws Exception {

		// Loads and names the selected applications exactly as traineeNamePrint does; only the
		// returned view differs.
		String[] aplySidArr = request.getParameterValues("aplySid");
		String reUniqId = request.getParameter("reUniqId");
		ReSearchVO reSearchVO = reSearchService.getReSearchInfo(reUniqId);
		model.addAttribute("reSearchVO", reSearchVO);

		CategoryCode1VO cate1VO;
		CategoryCode2VO cate2VO;
		ReSearchApplyVO reSearchApplyVO;

		List<ReSearchApplyVO> traineeList = new ArrayList<ReSearchApplyVO>();
		if(aplySidArr != null && aplySidArr.length > 0){
			for(int i=0; i < aplySidArr.length; i++){
				long aplySid = Long.parseLong(aplySidArr[i]);
				log.info("traineeFinishPrint ----aplySid----:" + aplySid);
				// sid에 해당하는 이력 정보를 조회한다.
				reSearchApplyVO = reSearchService.getApplyerInfo(aplySid);

				// 시군
		        cate1VO = new CategoryCode1VO();
		        cate1VO.setCateCd("AA");
		        cate1VO.setCate1Cd(reSearchApplyVO.getAplyAreaCd()!=null && !reSearchApplyVO.getAplyAreaCd().equals("") ? reSearchApplyVO.getAplyAreaCd() : "--no--");
		        CategoryCode1VO tmpCate1VO = categoryService.selectCategoryCommonVO(cate1VO);
		        reSearchApplyVO.setAplyAreaStr(tmpCate1VO != null ? tmpCate1VO.getCate1Nm() : "");

				// 학교
		        cate2VO = new CategoryCode2VO();
		        cate2VO.setCateCd("AA");
		        cate2VO.setCate1Cd(reSearchApplyVO.getAplyAreaCd()!=null && !reSearchApplyVO.getAplyAreaCd().equals("") ? reSearchApplyVO.getAplyAreaCd() : "--no--");
		        cate2VO.setCate2Cd(reSearchApplyVO.getAplySchoolCd()!=null && !reSearchApplyVO.getAplySchoolCd().equals("") ? reSearchApplyVO.getAplySchoolCd() : "--no--");
		        CategoryCode2VO tmpCate2VO = categoryService.selectCategoryCommonVO(cate2VO);
		        reSearchApplyVO.setAplySchoolStr(tmpCate2VO != null ? tmpCate2VO.getCate2Nm() : "");

				traineeList.add(reSearchApplyVO);
			}
		}
		model.addAttribute("traineeList", traineeList);

		return "rfc3/cms/research/trainee_finish_print";
	}


	/**
	 * Applies one isFinish value to many applications of one training. A missing isFinish or
	 * reUniqId is passed on as "".
	 */
	@RequestMapping(value="/cms/research/traineeAllisFinishAct.sko")
	public String traineeAllisFinishAct(HttpServletRequest request, ModelMap model) throws Exception {

		String[] aplySidArr = request.getParameterValues("aplySid");
		String isFinish = request.getParameter("isFinish");
		String reUniqId = request.getParameter("reUniqId");

		if(isFinish == null) isFinish = "";
		if(reUniqId == null) reUniqId = "";

		List<Long> tmpSidArr = new ArrayList<Long>();
		ReSearchApplyVO reSearchApplyVO;
		if(aplySidArr != null && aplySidArr.length > 0){
			for(int i=0; i < aplySidArr.length; i++){
				long aplySid = Long.parseLong(aplySidArr[i]);
				// 정렬때문에 따로.
				tmpSidArr.add(aplySid);
			}
		}
		// Sorting makes the updates run in ascending aplySid order by Long natural order: posted
		// 12, 3 and 7 are updated as 3, 7, 12.
		Collections.sort(tmpSidArr);

		for(long tmpSid : tmpSidArr){
			reSearchApplyVO = new ReSearchApplyVO();
			reSearchApplyVO.setIsFinish(isFinish);
			reSearchApplyVO.setAplySid(tmpSid);
			reSearchApplyVO.setReUniqId(reUniqId);
			reSearchService.updateApplyerFinishStatus(reSearchApplyVO);
		}

		return "redirect:/cms/research/result.sko?command=success&message=success.request.msg";
	}

	/**
	 * 증빙서류 파일을 가져온다.
	 * @param reSearchApplyVO
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(value = {"/user/research/traineeFileDown.*", "/cms/research/traineeFileDown.sko" })
	public void fileDownLoad(@ModelAttribute("reSearchApplyVO") ReSearchApplyVO reSearchApplyVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
        String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		// 신청 정보 조회
		ReSearchApplyVO viewVO = reSearchService.getApplyerInfo(reSearchApplyVO.getAplySid());

		// Member downloads need a login whose id equals the application's userId. Admin downloads
		// skip this. A failure throws ProbeException carrying the bbs.notPower message.
		if(request.getRequestURI().indexOf("/user/research/traineeFileDown") >= 0
				&& (EgovUserDetailsHelper.getId().equals("") || !EgovUserDetailsHelper.getId().equals(viewVO.getUserId()))){
			throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
		}

		// The folder comes from the stored reUniqId and the file from the stored mask. The
		// original name is used only in the download header.
		File uFile = new File(rootPath + uploadPath + "/research/" + viewVO.getReUniqId() + "/", viewVO.getAplyFileMask());

		if(isInsideFolder(new File(rootPath + uploadPath + "/research/"), uFile) && uFile.exists()){
			// The file length, cast to int, sets both the response buffer size and Content-Length.
			int fSize = (int)uFile.length();

			String mimetype = "application/x-msdownload";
			response.setBufferSize(fSize);
		    response.setContentType(mimetype);

		    setDisposition(viewVO.getAplyFileNm(), request, response);
		    response.setContentLength(fSize);

		    BufferedInputStream in = null;
		    BufferedOutputStream out = null;

		    try {
		        in = new BufferedInputStream(new FileInputStream(uFile));
		        out = new BufferedOutputStream(response.getOutputStream());

		        // Any exception during the copy is logged at debug level and not rethrown, so the
		        // headers already set stay as they are.
		        FileCopyUtils.copy(in, out);
		        out.flush();
		    } catch (Exception ex) {
		        log.debug("IGNORED: " + ex.getMessage());
		    } finally {
		        if (in != null) {
		            try { in.close(); } catch (Exception ignore) { log.debug("IGNORED: " + ignore.getMessage()); }
		        }
		        if (out != null) {
		            try { out.close(); } catch (Exception ignore) { log.debug("IGNORED: " + ignore.getMessage()); }
		        }
		    }

		}else{
			// A missing file, or a path outside the research folder, ends in ProbeException with
			// the bbs.isNotFile message.
			throw new ProbeException(egovMessageSource.getMessage("bbs.isNotFile"));
		}
	}

	/**
	 * Builds "attachment; filename=" plus the name converted per Globals.FILE_DOWNLOAD_ENCODING.
	 * "en" re-reads the KSC5601 bytes as 8859_1, "ko" does the reverse, and "no" keeps the name.
	 * Any other value URL-encodes the name in UTF-8, turning spaces into "+". For Opera the
	 * content type becomes octet-stream in UTF-8.
	 */
	private void setDisposition(String filename, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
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
		response.setHeader("Content-Disposition", dispositionPrefix	+ encodedFilename);

		if ("Opera".equals(browser)) {
			response.setContentType("application/octet-stream;charset=UTF-8");
		}
	}

	/**
	 * Compares canonical paths, so ".." and links are resolved first. With base /u/research,
	 * "/u/research/7/../../x" becomes "/u/x" and fails. The appended separator stops a sibling
	 * such as "/u/research2/f" from matching, and the base folder itself also fails.
	 */
	private boolean isInsideFolder(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(basePath + File.separator);
	}

	/**
	 * Checks the User-Agent in the order MSIE, Chrome, Opera, so a string containing both Chrome
	 * and Opera yields "Chrome". Anything unmatched is reported as "Firefox". Only the "Opera"
	 * result changes behaviour in setDisposition.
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
	 * 연수신청 일련번호 부여 폼 조회
	 * @return "rfc3/cms/research/traineeNumAdd"
	 * @exception Exception
	 */
	@RequestMapping(value="/cms/research/traineeNumAdd.sko" )
	public String selectTraineeNumAdd(@ModelAttribute("reSearchApplyVO") ReSearchApplyVO reSearchApplyVO, HttpServletRequest request, ModelMap model) throws Exception {

		// Uses the same filter sanitising, category lists and per-row enrichment as the list page.
		// No paging indexes are set here before the query.
		reSearchApplyVO.setSearchCondition(CommonUtil.checkSQLinjectionAttack(reSearchApplyVO.getSearchCondition()));
		reSearchApplyVO.setSearchKeyword(CommonUtil.checkSQLinjectionAttack(reSearchApplyVO.getSearchKeyword()));

        // 담당구분/시군/학교 리스트
        // 담당구분
        CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
        categoryCode1VO.setCateCd("AA");
        categoryCode1VO.setOrderField("CATE1_IDX");
        categoryCode1VO.setOrderSort("asc");
        categoryCode1VO.setCate1IsUse(true);
        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
        model.addAttribute("cateList1", cateList1);

        // 시군
        CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
        categoryCode2VO.setCateCd("AA");
        categoryCode2VO.setCate1Cd(reSearchApplyVO.getAplyAreaCd());
        categoryCode2VO.setOrderField("CATE2_IDX");
        categoryCode2VO.setOrderSort("asc");
        categoryCode2VO.setCate2IsUse(true);
        List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
        model.addAttribute("cateList2", cateList2);

		ReSearchVO reSearchVO = reSearchService.getReSearchInfo(reSearchApplyVO.getReUniqId());
		model.addAttribute("reSearchVO", reSearchVO);
			// selectApplyerList1 with the bound filters is the same call the numbering action
			// makes. This page therefore lists the rows that numbering will update.
			List<ReSearchApplyVO> traineeList = reSearchService.selectApplyerList1(reSearchApplyVO);
		List<ReSearchApplyVO> traineeListTmpList = new ArrayList<ReSearchApplyVO>();

		for(ReSearchApplyVO viewVO : traineeList){
			if(viewVO.getIsGunbun().equals("GNR03")) {
				// 시군
		        CategoryCode1VO cate1VO = new CategoryCode1VO();
		        cate1VO.setCateCd("AA");
		        cate1VO.setCate1Cd(viewVO.getAplyAreaCd()!=null && !viewVO.getAplyAreaCd().equals("") ? viewVO.getAplyAreaCd() : "--no--");
		        CategoryCode1VO tmpCate1VO = categoryService.selectCategoryCommonVO(cate1VO);
		        viewVO.setAplyAreaStr(tmpCate1VO != null ? tmpCate1VO.getCate1Nm() : "");

		        // 학교
		        CategoryCode2VO cate2VO = new CategoryCode2VO();
		        cate2VO.setCateCd("AA");
		        cate2VO.setCate1Cd(viewVO.getAplyAreaCd()!=null && !viewVO.getAplyAreaCd().equals("") ? viewVO.getAplyAreaCd() : "--no--");
		        cate2VO.setCate2Cd(viewVO.getAplySchoolCd()!=null && !viewVO.getAplySchoolCd().equals("") ? viewVO.getAplySchoolCd() : "--no--");
		        CategoryCode2VO tmpCate2VO = categoryService.selectCategoryCommonVO(cate2VO);
		        viewVO.setAplySchoolStr(tmpCate2VO != null ? tmpCate2VO.getCate2Nm() : "");
		        viewVO.setSchoolGubunStr(tmpCate2VO != null ? tmpCate2VO.getCate2Content1() : "");
			}

	        // 참여회원 설문 여부
	        SurveyStatVO surveyStatVO = new SurveyStatVO();
	        surveyStatVO.setReUniqId(viewVO.getReUniqId());
	        surveyStatVO.setUserId(viewVO.getUserId());
	        int isSurvey = reSearchService.partInUserSurveyCnt(surveyStatVO);
	        viewVO.setIsSurvey(isSurvey);



	        // 참여 이력
	        List<ReSearchApplyCareerVO> careerList = reSearchService.selectCareerList(viewVO.getAplySid());
	        viewVO.setCareerList(careerList);

	        traineeListTmpList.add(viewVO);
		}

        model.addAttribute("traineeList", traineeListTmpList);
		return "rfc3/cms/research/traineeNumAdd";
	}

	/**
	 * 연수신청 일련번호 추가
	 * @param reSearchApplyVO - 신청 정보가 담긴 VO
	 * @param model
	 * @return 완료 알림 후 null, 대상이 없으면 결과 페이지로의 redirect
	 * @exception Exception
	 */
	@RequestMapping(value={"/cms/research/traineeNumAddAct.sko" })
	public String selectTraineeNumAddAct(@ModelAttribute("reSearchApplyVO") ReSearchApplyVO reSearchApplyVO, HttpServletRequest request, HttpServletResponse res, ModelMap model) throws Exception {

		reSearchApplyVO.setSearchCondition(CommonUtil.checkSQLinjectionAttack(reSearchApplyVO.getSearchCondition()));
		reSearchApplyVO.setSearchKeyword(CommonUtil.checkSQLinjectionAttack(reSearchApplyVO.getSearchKeyword()));

		String numSelect = request.getParameter("numAddSelect");
		String number1 = request.getParameter("number1");
		String number2 = request.getParameter("number2");
		String numTxt = request.getParameter("numTxt");

		String aplySid = request.getParameter("aplySid");
		// With an aplySid, only that application is saved, using the nameNo bound from the form.
		if (aplySid!=null && !aplySid.equals("")) {
			// 한건 수정
			reSearchService.updateTraineeNumAdd(reSearchApplyVO);

			new AlertMessage();
			String message = "수정이 완료되었습니다.";
			Map<String, String> map = new HashMap<String, String>();
			map.put("title1", "reUniqId");
			map.put("value1", reSearchApplyVO.getReUniqId());
			// AlertMessage writes the response itself, given traineeNumAdd.sko, the message and
			// the reUniqId field pair. Returning null tells Spring that no view needs rendering.
			AlertMessage.htmlForm(res, "/cms/research/traineeNumAdd.sko", message, map);
				return null;
		} else {
			// 연수신청 조회
			List<ReSearchApplyVO> traineeList = reSearchService.selectApplyerList1(reSearchApplyVO);
			// Without an aplySid, every row of the filtered list is numbered in descending order,
			// so the last row gets the start number. Mode "1" gives size + number1 - 1 - i: 5 rows
			// from 1 become 5, 4, 3, 2, 1. Mode "2" prefixes numTxt: "A" from 10 with 3 rows gives
			// A12, A11, A10. Other modes save rows unchanged.
			if (traineeList != null) {
				// 연수신청 일련번호 추가
				for(int i=0; i<traineeList.size(); i++) {
					ReSearchApplyVO vo = traineeList.get(i);
					if (numSelect.equals("1")) {
						vo.setNameNo(Integer.toString((traineeList.size() + Integer.parseInt(number1))-1-i));
					} else if (numSelect.equals("2")) {
						vo.setNameNo(numTxt + Integer.toString((traineeList.size() + Integer.parseInt(number2))-1-i));
					}
					reSearchService.updateTraineeNumAdd(vo);
				}

				new AlertMessage();
				String message = "수정이 완료되었습니다.";
				Map<String, String> map = new HashMap<String, String>();
				map.put("title1", "reUniqId");
				map.put("value1", reSearchApplyVO.getReUniqId());
				AlertMessage.htmlForm(res, "/cms/research/traineeNumAdd.sko", message, map);
					return null;
			} else {
				// A null list sends the admin to the result page with the no-data message. An
				// empty list instead takes the alert path with nothing updated.
				return "redirect:/cms/research/result.sko?command=update&message=info.nodata.msg";
			}
		}
	}
}
