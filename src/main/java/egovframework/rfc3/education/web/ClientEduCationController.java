/*
 * Spring MVC handlers that turn each member request into reads and writes through EduCationService
 * and then pick a JSP view under rfc3/user/education. Most handlers resolve the logged-in id with
 * EgovUserDetailsHelper and load the member rows. They turn the last row's userEtc1 into the
 * student index that keys every attendance and feedback query, fill the ModelMap, and let
 * CmsManager add menu data before returning. Refusals, and the feedback confirmation, all go
 * through one error view fed by the errorMassage and errorUrl attributes. The handlers pair up as
 * list, list_step2 and list_step3 for applying, cancel, cancel_step2 and cancel_step3 for
 * withdrawing, and afterwrite and afterwriteAct for feedback, and each later step re-reads the
 * lecture by the lectureIdx the request carries.
 */
package egovframework.rfc3.education.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.education.service.EduCationService;
import egovframework.rfc3.education.vo.EduAfterVO;
import egovframework.rfc3.education.vo.EduAttendanceVO;
import egovframework.rfc3.education.vo.EduCationApplyVO;
import egovframework.rfc3.education.vo.EduCationVO;
import egovframework.rfc3.education.vo.EduPlaceVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.web.CmsManager;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
 * Member-facing education pages: the course list, the application steps, the cancellation steps,
 * personal history and post-course feedback. Every handler first sends anonymous users to the
 * login page. It then takes the member index from the userEtc1 field, refusing a missing or blank
 * one with the error view, and only after that checks whether a member record exists. Paths match
 * with or without a leading context segment.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
@RequestMapping({"", "/", "/{contextPath}/"})
public class ClientEduCationController {
	
	// Every handler reads two settings from this source: Globals.ext, which is appended after
	// "/index." in each errorUrl, and Globals.IS_GET_ENCODING, which is passed to ssoManager when
	// the login return address is built.
	@Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
	
	// Every query and update in this controller goes through this service, including member
	// lookups, lecture details, attendance counts and status changes, and the feedback rows.
	@Resource(name = "EduCationService")
    private EduCationService eduCationService;
	
	@Resource(name = "RFCEduCationGnrService")
    private EgovIdGnrService eduCationGnrService;
	
	// Supplies the primary key of each new application row in list_step3. A key is drawn on every
	// pass through that handler, before it decides whether a row is written at all.
	@Resource(name = "RFCEduCationApplyGnrService")
    private EgovIdGnrService eduCationApplyGnrService;
	
	// Supplies the primary key of each feedback row. afterwriteAct draws one key per question, so
	// thirteen per submission.
	@Resource(name = "RFCEduCationAfterGnrService")
    private EgovIdGnrService eduCationAfterGnrService;
	
	@Autowired
    private DefaultBeanValidator beanValidator;
	

    protected Log log = LogFactory.getLog(this.getClass());
    
    @Resource(name = "ContentsService")
    private ContentsService contentsService;
    
    @Resource(name = "DomainService")
    private DomainService domainService;
    
    @Resource(name = "MenuService")
	private MenuService menuService;
    
    // Builds the address of the current page, which is URL-encoded and sent to the login page as
    // returnUrl so the member can come back after signing in.
    @Resource(name = "ssoManager")
    private SsoManager ssoManager;
    
    // 교육 리스트
    @RequestMapping(value ="/user/education/list.*")
	public String getUserEduCationList(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, HttpServletRequest request, 
		HttpServletResponse response, ModelMap model) throws Exception {
    	
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		// The return address is encoded as UTF-8 so that its own query string survives as the
		// value of a single returnUrl parameter in the login link.
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";
		
		// An empty id means nobody is signed in. The member lookup below is keyed by this id, so
		// the lookup must not run before this check.
		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			// The login link takes the form "/index.<ext>?loginMode=login&returnUrl=<encoded
			// address>", so after signing in the member returns to the page they asked for.
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			// The model key is spelled errorMassage in every handler and in the shared helper.
			// Renaming it in one place alone would leave the error view reading a key that the
			// other handlers no longer set.
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}
    	
    	// Only the member id is set on this lookup object, so the count below is keyed by the
    	// signed-in id alone.
    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	// Here the count serves only the membership check near the end of the method. A zero
    	// result sends the member to the error view.
    	int memCnt = eduCationService.getMemberInfoCnt(memVO);
    	
		// The places stored under indices 1, 2 and 3 are loaded and put in the model before the
		// membership check, so even a refused request performs these three reads.
		EduPlaceVO eduPlaceVO1 = eduCationService.getEduPlaceInfo(1);
		EduPlaceVO eduPlaceVO2 = eduCationService.getEduPlaceInfo(2);
		EduPlaceVO eduPlaceVO3 = eduCationService.getEduPlaceInfo(3);
		
		model.addAttribute("eduPlaceVO1",eduPlaceVO1);
		model.addAttribute("eduPlaceVO2",eduPlaceVO2);
		model.addAttribute("eduPlaceVO3",eduPlaceVO3);
    	
    	// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		// The menu code and contents sid come from the request-bound eduCationVO. Because this
		// call comes before the membership check, the error view receives the same CMS data as the
		// list view.
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);
		
    	// Validation 관련 코드
		if(memCnt==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}
		
        return "rfc3/user/education/list";
    }
    
    // 교육 수강신청(step2)
    @RequestMapping(value ="/user/education/list_step2.*")
	public String getUserEduCationList2(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, 
			@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";

		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}
    	
    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	long login_idx;
    	// With several rows, the loop below keeps only the last one. With none, the freshly built
    	// MberManageVO is passed to the index check instead.
    	List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
    	MberManageVO memInfoTmpList = new MberManageVO();
    	
    	for(int i=0; i<memInfo.size(); i++) {
			memInfoTmpList = memInfo.get(i);
		}
    	
    	// A missing or blank userEtc1 (no member record, or no member index) gets the error view.
    	// Any other text than a decimal index makes parseLong throw NumberFormatException.
    	String noIndexView = refuseWithoutMemberIndex(memInfoTmpList, urlExt, model);
    	if(noIndexView != null) return noIndexView;
    	login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());
		
    	// 현재 참여중인 과정이 있는지 알아내는 대목
    	int ingCnt;
    	// The number of courses this student is currently attending decides whether the overlap
    	// test below runs at all. With zero, ingAllow stays true.
    	ingCnt = eduCationService.getAttIngCount(login_idx);
    	    	
    	boolean ingAllow = true;
		// The lecture comes from the lectureIdx bound from the request. The same object is used
		// for the overlap test and is handed to the view as LectureInfo.
		EduCationVO LectureInfo = eduCationService.getEduCationInfo(eduCationApplyVO.getLectureIdx());
    	
    	if(ingCnt>0) {
    		// 현재 참여중인 과목 정보
    		EduCationVO ingview = eduCationService.getAttIngLecture(login_idx);
    		
    		// Both dates are parsed as whole numbers, so yyyyMMdd strings compare in calendar
    		// order. An ongoing course that ends after the requested one starts sets ingAllow to
    		// false. An end date equal to the start date is not greater, so it still allows the
    		// application. A missing or non-numeric date makes parseInt throw
    		// NumberFormatException.
    		if(Integer.parseInt(ingview.getEndDate())>Integer.parseInt(LectureInfo.getStartDate())) {
    			ingAllow = false;
    		}else {
    			ingAllow = true;
    		}
    	}
    	
    	model.addAttribute("LectureInfo",LectureInfo);
    	// ingAllow is only handed to the view. This handler itself does not refuse an overlapping
    	// application.
    	model.addAttribute("ingAllow",ingAllow);
    	
		// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);

    	// Validation 관련 코드
		if(memInfo.size()==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}
		
        return "rfc3/user/education/list_step2";
    }
    
    // 교육 수강신청(step3)
    @RequestMapping(value ="/user/education/list_step3.*")
	public String getUserEduCationList3(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, 
			@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";

		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}
		
		// 1:일 2:월 3:화 4:수 5:목 6:금 7:토
		Calendar oCalendar = Calendar.getInstance( );
		// Calendar numbers Sunday as 1 through Saturday as 7, so subtracting one gives 0 for
		// Sunday up to 6 for Saturday. On a Wednesday, for example, DAY_OF_WEEK is 4 and todayWeek
		// is 3. The limitGubun2After and dupGubunAfter settings below are compared against this
		// value.
		int todayWeek = oCalendar.get(Calendar.DAY_OF_WEEK)-1;
		
		// The fourteen-digit yyyyMMddHHmmss stamp is stored as the application date and is also
		// shown to the view as currentDTime.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss", Locale.KOREA);
		Date today = new Date();
		String currentDTime = formatter.format (today);
		
    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
		
    	long login_idx;
    	List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
    	MberManageVO memInfoTmpList = new MberManageVO();
    	    	
    	for(int i=0; i<memInfo.size(); i++) {
			memInfoTmpList = memInfo.get(i);
		}
    	
    	// Writes the raw userEtc1 value to standard output on every request to this step, before
    	// that value is checked.
    	System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>회원 idx="+memInfoTmpList.getUserEtc1());
    	
    	// As in the other handlers, a blank or missing userEtc1 is refused before parsing it and
    	// the member is sent back to the given menu.
    	String noIndexView = refuseWithoutMemberIndex(memInfoTmpList, urlExt, model);
    	if(noIndexView != null) return noIndexView;
    	
    	
		login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());

    	// limitChk becomes false once the member has reached the subject limit, and repetChk
    	// becomes true for a repeat applicant. Both flags go to the view, and repetChk also blocks
    	// the insert below.
    	boolean limitChk = true;	
    	boolean repetChk = false;
    	
    	EduCationVO LectureInfo = eduCationService.getEduCationInfo(eduCationApplyVO.getLectureIdx());
    	
		// The student index comes from the member record, not from the request, so the counts and
		// the insert below always concern the signed-in member.
		eduCationApplyVO.setStudentIdx(login_idx);
		eduCationApplyVO.setSubjectIdx(LectureInfo.getSubjectIdx());
		eduCationApplyVO.setYearTerm(LectureInfo.getLimitGubun1Year());
		eduCationApplyVO.setStartDate(LectureInfo.getStartDate());
		eduCationApplyVO.setEndDate(LectureInfo.getEndDate());
		// Status 1 is set so that the first count returns the applications for this lecture that
		// currently hold status 1, which the capacity test below compares with limitCount.
		eduCationApplyVO.setStatus(1);
		
		// 현재 차수의 현재 상태의 수강인원 
		int attcount1 = eduCationService.getAttCount(eduCationApplyVO);
		
		eduCationApplyVO.setStatus(1);
		// The same object then has its yearTerm replaced by the lecture's limitGubun1Year times
		// -12, so a value of 1 becomes -12 and a value of 2 becomes -24. Both following counts use
		// this adjusted value, with status still 1.
		eduCationApplyVO.setYearTerm(LectureInfo.getLimitGubun1Year()*-12);
		// 본인 수강승인 과목 총수
		int mySubjectCount = eduCationService.getCountSubject(eduCationApplyVO);
		
		// 지난 차수에 신청한 기록이 있는지
		int myDuplicateCount = eduCationService.getDuplicateCount(eduCationApplyVO);
		
		
		// 상태값이 정해지지 않으면 -1로 남아 저장하지 않는다
		int authSave = -1; // 1 승인 0 대기
		
		// Missing text settings become empty strings so that each equals("Y") test below can run
		// without a null check. An empty string simply counts as not Y.
		String v_autoapplication = LectureInfo.getAutoAppliCation()!=null?LectureInfo.getAutoAppliCation():"";
		int v_limitgubun1count = LectureInfo.getLimitGubun1Count();
		String v_limitgubun2auth = LectureInfo.getLimitGubun2Auth()!=null?LectureInfo.getLimitGubun2Auth():"";
		int v_limitgubun2after = LectureInfo.getLimitGubun2After();
		String v_limitgubun2auto = LectureInfo.getLimitGubun2Auto()!=null?LectureInfo.getLimitGubun2Auto():"";
		String v_dupgubunauth = LectureInfo.getLimitGubun2Auth()!=null?LectureInfo.getLimitGubun2Auth():"";
		int v_dupgubunafter = LectureInfo.getDupGubunAfter();
		String v_dupgubunauto = LectureInfo.getDupGubunAuto()!=null?LectureInfo.getDupGubunAuto():"";
		int v_lectureterm = LectureInfo.getLectureTerm();
		int v_limitcount = LectureInfo.getLimitCount();
		
		// 수강설정상태가 승인자동 일 경우만 승인처리
		if (v_autoapplication.equals("Y")) 
		{
			if (v_limitgubun1count > mySubjectCount) {
				authSave = 1;
			} else {
				limitChk = false;
				// 수강신청소진구간  
				if (v_limitgubun2auth.equals("Y") && v_limitgubun2after <= todayWeek) 
				{
					if (v_limitgubun2auto.equals("Y")) {
						authSave = 1;
					} else {
						authSave = 0;
					}
				}
			}
			// When this flag is Y and dupGubunAfter is at most todayWeek, authSave is overwritten
			// by the dupGubunAuto setting, whatever the subject-limit branch decided. When the
			// flag is not Y, an earlier application only sets repetChk.
			if (v_dupgubunauth.equals("Y")) 
			{
				if (v_dupgubunafter <= todayWeek)
				{
					if (v_dupgubunauto.equals("Y")) {
						authSave = 1;
					} else {
						authSave = 0;
					}
				}
			} else {
				if (myDuplicateCount > 0) {
					repetChk = true;
				}
			}
			
		} else { 
			// When automatic approval is off, every application is saved as waiting, and none of
			// the limit or duplicate rules apply.
			authSave = 0;
		}
		 

		
		// A full lecture turns an approval into waiting. With limitCount 20 and 20 applications
		// already holding status 1, authSave drops from 1 to 0. A waiting or unsaved result is
		// left as it is.
		if (authSave == 1 && attcount1 >= v_limitcount) { 			
			// 정원 초과 시 대기
			authSave = 0;
		}
		
		// 중복신청확인
		eduCationApplyVO.setStatus(2);
		// This update runs on every pass, before the insert, with status 2, reject code "2", the
		// fixed memo and the caller's IP address. The reject code "2" is the one mypage_view1
		// checks before showing the memo.
		eduCationApplyVO.setAttReject("2");
		eduCationApplyVO.setAttMemo("다른 수강과목 신청으로 인하여 불가처리");
		// The remote address is taken straight from the servlet request, so behind a proxy it is
		// the proxy's address.
		eduCationApplyVO.setIpAddr(request.getRemoteAddr());
		eduCationService.AttendingStatusUpdate(eduCationApplyVO);
	
		// 키 생성
		long nextUniqId = eduCationApplyGnrService.getNextLongId();
		
		// The key is drawn even when repetChk or authSave = -1 prevents the insert below, so such
		// a request uses up a key without writing a row.
		eduCationApplyVO.setIdx(nextUniqId);
		eduCationApplyVO.setStudentId(EgovUserDetailsHelper.getId());
		eduCationApplyVO.setStatus(authSave);
		eduCationApplyVO.setAttDate(currentDTime);
		// The reject code and memo set for the update above are cleared here, so the new
		// application row does not carry them.
		eduCationApplyVO.setAttReject(null);
		eduCationApplyVO.setAttMemo(null);
		eduCationApplyVO.setLectureTerm(v_lectureterm);
		eduCationApplyVO.setModifyId(EgovUserDetailsHelper.getId());
		eduCationApplyVO.setModifyDate(new Date());
		
		// A row is written only for a first-time applicant whose status was decided as 0 or 1. A
		// repeat applicant, or authSave -1, leaves the table unchanged.
		if(!repetChk) {
			if(authSave>=0) {
				eduCationService.eduCationIsWrite(eduCationApplyVO);
			}
		}
		
		/*
		 *  나의 수강신청 상태에 접근하는 keys
		 */
		EduAttendanceVO eduAttendanceVO = new EduAttendanceVO();
		eduAttendanceVO.setStudentIdx(eduCationApplyVO.getStudentIdx());
		eduAttendanceVO.setLectureIdx(eduCationApplyVO.getLectureIdx());
		
		// The message is built from the status read back from storage rather than from authSave,
		// so the page reports what is actually recorded for this student and lecture, including
		// the case where no row was written.
		int myAttStatus = eduCationService.getAttStatus(eduAttendanceVO);
		String myStatus="";
		
		// There is no default branch, so a status outside -1 to 4 leaves myStatus empty.
		switch(myAttStatus) {
			case -1 : myStatus = "<span class=\"edu_cont\">아래 과목 수강신청 되지 않았습니다. (관리자에게 문의) </span>"; 		break;
			case 0 : myStatus  = "<span class=\"edu_cont\">아래 과목에 대한 수강신청이 <strong class=\"red\">대기</strong>되었습니다.</span>"; 		break;
			case 1 : myStatus  = "<span class=\"edu_cont\">아래 과목에 대한 수강신청이 <strong class=\"red\">승인</strong>되었습니다.</span>";		break;
			case 2 : myStatus  = "<span class=\"edu_cont\">아래 과목에 대한 수강신청이 <strong class=\"red\">불가</strong>되었습니다.</span>";		break;
			case 3 : myStatus  = "<span class=\"edu_cont\">아래 과목에 대한 수강신청이 <strong class=\"red\">수료</strong>되었습니다.</span>";		break;
			case 4 : myStatus  = "<span class=\"edu_cont\">아래 과목에 대한 수강신청이 <strong class=\"red\">취소</strong>되었습니다.</span>";		break;
		}
		
		// The status is switched to 0 so that the next count returns the waiting applications. The
		// view receives attScount plus one.
		eduCationApplyVO.setStatus(0);
		int attcount0 = eduCationService.getAttCount(eduCationApplyVO);
		int attScount = eduCationService.getAttStatusCount(eduCationApplyVO);
		
		model.addAttribute("myStatus",myStatus);
		model.addAttribute("myAttStatus",myAttStatus);		
		model.addAttribute("limitChk",limitChk);
		model.addAttribute("currentDTime",currentDTime);
		model.addAttribute("repetChk",repetChk);
		model.addAttribute("attCount",attcount0);
		model.addAttribute("attScount",(attScount+1));
		model.addAttribute("LectureInfo",LectureInfo);
		 
		// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);

    	// Validation 관련 코드
    	if(memInfo.size()==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}
		
        return "rfc3/user/education/list_step3";
    }
    
    // 교육 수강신청 취소
    @RequestMapping(value ="/user/education/cancel.*")
	public String getCancelEduCationList(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";

		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}
    	
    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
    	// As in the list handler, only the number of member rows is used, and no member index is
    	// parsed.
    	int memCnt = eduCationService.getMemberInfoCnt(memVO);
    	
    	// The same three place records that the list page uses are loaded for the cancel page,
    	// again before the membership check.
    	EduPlaceVO eduPlaceVO1 = eduCationService.getEduPlaceInfo(1);
		EduPlaceVO eduPlaceVO2 = eduCationService.getEduPlaceInfo(2);
		EduPlaceVO eduPlaceVO3 = eduCationService.getEduPlaceInfo(3);
		
		model.addAttribute("eduPlaceVO1",eduPlaceVO1);
		model.addAttribute("eduPlaceVO2",eduPlaceVO2);
		model.addAttribute("eduPlaceVO3",eduPlaceVO3);
		
		// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);

    	// Validation 관련 코드
		if(memCnt==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}
		
        return "rfc3/user/education/cancel";
    }
    
    // 교육 수강신청 취소(step2)
    @RequestMapping(value ="/user/education/cancel_step2.*")
	public String getCancelEduCationList2(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, 
			@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";

		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}
		

    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	long login_idx;
    	List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
    	MberManageVO memInfoTmpList = new MberManageVO();
    	
    	for(int i=0; i<memInfo.size(); i++) {
			memInfoTmpList = memInfo.get(i);
		}
    	
    	String noIndexView = refuseWithoutMemberIndex(memInfoTmpList, urlExt, model);
    	if(noIndexView != null) return noIndexView;
    	login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());
		
		
    	// 요청 정보
		EduCationVO LectureInfo = eduCationService.getEduCationInfo(eduCationApplyVO.getLectureIdx());
		
		EduAttendanceVO eduAttendanceVO = new EduAttendanceVO();
		eduAttendanceVO.setLectureIdx(eduCationApplyVO.getLectureIdx());
		// Attendance lookups are keyed by this lecture and the signed-in member's index, so a
		// member can only see their own application date and status.
		eduAttendanceVO.setStudentIdx(login_idx);
		// 나의 수강신청일자
		String myAttDate = eduCationService.getAttDate(eduAttendanceVO);
		// 나의 수강신청 상태 상태(Status) value={0:대기 1:승인 2:불가처리 3:과정수료 4:사용자 취소}
		int myAttStatus = eduCationService.getAttStatus(eduAttendanceVO);
		
		// 나의 수강신청 상태 메시지
		String myStatus="";
		
		// Unlike the application step, the labels here are short coloured words, because this page
		// shows the status in a cell rather than as a sentence.
		switch(myAttStatus) {
			case -1 : myStatus  = "수강신청 되지 않음 "; 				break;
			case  0 : myStatus  = "<span style=\"color:green\">대기</span>"; 	break;
			case  1 : myStatus  = "<span style=\"color:blue\">승인</span>"; 	break;
			case  2 : myStatus  = "<span style=\"color:red\">불가</span>"; 	break;
			case  3 : myStatus  = "<span style=\"color:black\">수료</span>"; 	break;
			case  4 : myStatus  = "<span style=\"color:gray\">취소</span>"; 	break;
		}
		
    	// authCancel stays -1 unless the course is inside the cancellation window, and the view
    	// receives both authCancel and the raw tcount.
    	int authCancel = -1;
		int tcount = countDaysFromStart(LectureInfo);
		// Cancellation is offered while tcount is 0 or 1. A start date tomorrow gives 0 and
		// yesterday gives 1. A start date two days ago gives 2, so no cancellation is offered.
		if (tcount<2) 
		{
			authCancel = 4;
		}

		model.addAttribute("LectureInfo",LectureInfo);
		model.addAttribute("authCancel",authCancel);
		model.addAttribute("myAttDate",myAttDate);
		model.addAttribute("myStatus",myStatus);
		model.addAttribute("tcount",tcount);

		// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);

    	// Validation 관련 코드
		if(memInfo.size()==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}
				
        return "rfc3/user/education/cancel_step2";
    }
    
    // 교육 수강신청 취소(step3)
    @RequestMapping(value ="/user/education/cancel_step3.*")
	public String getCancelEduCationList3(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, 
			@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";

		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}

		// The stamp only reaches the model as currentDTime. In this flow it is not written to
		// storage.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss", Locale.KOREA);
		Date today = new Date();
		String currentDTime = formatter.format (today);
    	
    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	
    	long login_idx;
    	List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
    	MberManageVO memInfoTmpList = new MberManageVO();
    	
    	for(int i=0; i<memInfo.size(); i++) {
			memInfoTmpList = memInfo.get(i);
		}
    	
    	String noIndexView = refuseWithoutMemberIndex(memInfoTmpList, urlExt, model);
    	if(noIndexView != null) return noIndexView;
    	login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());
		
    	String myStatus="";
    	// step2에서 받은 정보
		EduCationVO LectureInfo = eduCationService.getEduCationInfo(eduCationApplyVO.getLectureIdx());
    	
    	// authCancel is 4 only within the same cancellation window that step 2 shows. Outside it
    	// the request is refused before anything is changed.
    	int authCancel = -1;
    	// The same countDaysFromStart rule as in step 2 is applied again, so a request sent
    	// straight to this step is held to the same window.
    	if (countDaysFromStart(LectureInfo)<2) {
    		authCancel = 4;
    	}
    	if (authCancel != 4) {
    		errorMessage = "수강신청 취소 가능 기간이 지났습니다.";
    		String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
    		model.addAttribute("errorMassage", errorMessage);
    		model.addAttribute("errorUrl", errorUrl);
    		return "rfc3/user/education/error";
    	}
    		
    	if (authCancel ==4) 
    	{
    			// The student index is overwritten with the member's own index, so the delete
    			// cannot target another student's application even if a studentIdx was bound from
    			// the request.
    			eduCationApplyVO.setStudentIdx(login_idx);
    			eduCationService.isDelete(eduCationApplyVO);
	    		// This message is fixed, not read back from storage.
	    		myStatus="<span class=\"edu_cont\">아래 과목에 대한 수강신청이 <strong class=\"red\">취소</strong>되었습니다.</span>";
	                
	    		// 대기자 승인
    			String v_attendingidx = "";    			
    			// The lecture key is reset from the stored lecture before counting, so the waiting
    			// and approved counts below use the stored key.
    			eduCationApplyVO.setLectureIdx(LectureInfo.getIdx());
    			eduCationApplyVO.setStatus(0);
    			// 대기중인 수강신청자
    			int attcount0 = eduCationService.getAttCount(eduCationApplyVO);
    			
    			eduCationApplyVO.setStatus(1);
    			// 승인중인 수강신청자
    			int attcount1 = eduCationService.getAttCount(eduCationApplyVO);
    			
    			// 승인한도내 이고 대기중인자 존재할 경우
    			if (LectureInfo.getLimitCount() > attcount1 && attcount0 > 0){ 
    				// (한도 - 승인중인 수강신청자) > 대기자    				
    				int toCnt;
    				// With limitCount 30, 28 approved and 5 waiting, room is 2, so toCnt is 2.
    				// With only 1 waiting, toCnt is 1. When room equals the number waiting, both
    				// branches give the same value.
    				if (LectureInfo.getLimitCount() -attcount1 > attcount0){ 
    					toCnt = attcount0;
    				} else {
    					toCnt = LectureInfo.getLimitCount() -attcount1;
    				}
    				
    				// firstWait receives the number of applications to promote through cnt. It
    				// returns the rows this promotion approves.
    				eduCationApplyVO.setCnt(toCnt);
    				
    				List<EduCationApplyVO> eduapply = eduCationService.firstWait(eduCationApplyVO);
    				
    				// The keys are joined with commas, so rows with idx 101 and 102 give
    				// "101,102", and a single row gives just its key with no comma.
    				for(int i=0; i<eduapply.size(); i++) {
    					EduCationApplyVO eduData = eduapply.get(i);
						if(!v_attendingidx.equals("")) {
							v_attendingidx += ",";							
						}
						v_attendingidx += String.valueOf(eduData.getIdx());
					}
    				
    				// The status update runs only if firstWait returned at least one row. It sets
    				// status 1 on every key listed in vidx.
    				if(!v_attendingidx.equals("")) {
    					eduCationApplyVO.setStatus(1);
    					eduCationApplyVO.setVidx(v_attendingidx);
        			// 대기 -> 승인 처리
        			eduCationService.AttendingStatusModify(eduCationApplyVO);
    				}
    			}
	    		    	
	    }else { 
	    	// 사용자 승인 취소
	    	eduCationApplyVO.setStatus(authCancel);
	    	eduCationApplyVO.setAttCancelDate(currentDTime);
	    	eduCationApplyVO.setStudentIdx(login_idx);
			eduCationApplyVO.setLectureIdx(LectureInfo.getIdx());
			eduCationApplyVO.setModifyId(EgovUserDetailsHelper.getId());
			eduCationApplyVO.setModifyDate(new Date());
			eduCationApplyVO.setIpAddr(request.getRemoteAddr());			
			
			eduCationService.AttendingCancelModify(eduCationApplyVO);
			
			/*
			 *  나의 수강신청 상태에 접근하는 keys
			 */
			EduAttendanceVO eduAttendanceVO = new EduAttendanceVO();
			eduAttendanceVO.setStudentIdx(eduCationApplyVO.getStudentIdx());
			eduAttendanceVO.setLectureIdx(eduCationApplyVO.getLectureIdx());

			// 나의 수강신청 상태 상태(Status) value={0:대기 1:승인 2:불가처리 3:과정수료 4:사용자 취소}
			int myAttStatus = eduCationService.getAttStatus(eduAttendanceVO);	
			
			switch(myAttStatus) {
				case -1 : myStatus = "<span class=\"edu_cont\">아래 과목 수강신청 되지 않았습니다. (관리자에게 문의) </span>"; 		break;
				case 0 : myStatus  = "<span class=\"edu_cont\">아래 과목에 대한 수강신청이 <strong class=\"red\">대기</strong>되었습니다.</span>"; 		break;
				case 1 : myStatus  = "<span class=\"edu_cont\">아래 과목에 대한 수강신청이 <strong class=\"red\">승인</strong>되었습니다.</span>";		break;
				case 2 : myStatus  = "<span class=\"edu_cont\">아래 과목에 대한 수강신청이 <strong class=\"red\">불가</strong>되었습니다.</span>";		break;
				case 3 : myStatus  = "<span class=\"edu_cont\">아래 과목에 대한 수강이 <strong class=\"red\">수료</strong>되었습니다.</span>";		break;
				case 4 : myStatus  = "<span class=\"edu_cont\">아래 과목에 대한 수강신청이 <strong class=\"red\">취소</strong>되었습니다.</span>";		break;
			}
	    } 


		// On the path through the delete above, myStatus is the fixed cancellation message, not a
		// status read back from storage.
		model.addAttribute("currentDTime",currentDTime);
		model.addAttribute("myStatus",myStatus);
		model.addAttribute("LectureInfo",LectureInfo);
			
		// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);
		
    	// Validation 관련 코드
		if(memInfo.size()==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}

        return "rfc3/user/education/cancel_step3";
    }
    
    // 나의 수강신청 리스트
    @RequestMapping(value ="/user/education/mypage1.*")
	public String mypage1(@ModelAttribute("eduCationVO") EduCationVO eduCationVO,
			@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	// 회원여부판명
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";

		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}
		
    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	long login_idx;
    	List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
    	MberManageVO memInfoTmpList = new MberManageVO();
    	
    	for(int i=0; i<memInfo.size(); i++) {
			memInfoTmpList = memInfo.get(i);
		}
    	
    	String noIndexView = refuseWithoutMemberIndex(memInfoTmpList, urlExt, model);
    	if(noIndexView != null) return noIndexView;
    	login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());
			
    	// The student index from the member record replaces any value bound from the request, so
    	// the list only contains the signed-in member's applications.
    	eduCationApplyVO.setStudentIdx(login_idx);
    	// The three my-page lists differ only in which service query fills them,
    	// selectMyApplyList1, 2 or 3, and in which view they go to.
    	List<EduCationApplyVO> eduApplyList = eduCationService.selectMyApplyList1(eduCationApplyVO);
    	List<EduCationApplyVO> eduApplyListTmp = new ArrayList<EduCationApplyVO>();
    	
    	for(int i=0; i<eduApplyList.size(); i++) {
			// The new EduCationApplyVO is replaced at once by the list element, so eduApplyListTmp
			// holds the same objects as eduApplyList.
			EduCationApplyVO eduData = new EduCationApplyVO();
			eduData = eduApplyList.get(i);
			
			eduApplyListTmp.add(eduData);
		}

    	model.addAttribute("eduApplyList", eduApplyListTmp);
		
		// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);

    	// Validation 관련 코드
		if(memInfo.size()==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}

        return "rfc3/user/education/mypage1";
    }
    
    // 나의 교육이력
    @RequestMapping(value ="/user/education/mypage2.*")
	public String mypage2(@ModelAttribute("eduCationVO") EduCationVO eduCationVO,
			@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	// 회원여부판명
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";

		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}
		
    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	long login_idx;
    	List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
    	MberManageVO memInfoTmpList = new MberManageVO();
    	
    	for(int i=0; i<memInfo.size(); i++) {
			memInfoTmpList = memInfo.get(i);
		}
    	
    	String noIndexView = refuseWithoutMemberIndex(memInfoTmpList, urlExt, model);
    	if(noIndexView != null) return noIndexView;
    	login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());
			
    	eduCationApplyVO.setStudentIdx(login_idx);
    	// The same list-copy pattern as mypage1, fed by selectMyApplyList2.
    	List<EduCationApplyVO> eduApplyList = eduCationService.selectMyApplyList2(eduCationApplyVO);
    	List<EduCationApplyVO> eduApplyListTmp = new ArrayList<EduCationApplyVO>();
    	
    	for(int i=0; i<eduApplyList.size(); i++) {
			EduCationApplyVO eduData = new EduCationApplyVO();
			eduData = eduApplyList.get(i);
			
			eduApplyListTmp.add(eduData);
    	}

    	model.addAttribute("eduApplyList", eduApplyListTmp);
		
		// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);

    	// Validation 관련 코드
    	if(memInfo.size()==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}


        return "rfc3/user/education/mypage2";
    }
    
    // 나의 수료증
    @RequestMapping(value ="/user/education/mypage3.*")
	public String mypage3(@ModelAttribute("eduCationVO") EduCationVO eduCationVO,
			@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	
    	// 회원여부판명
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";

		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}
		
    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	long login_idx;
    	List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
    	MberManageVO memInfoTmpList = new MberManageVO();
    	
    	for(int i=0; i<memInfo.size(); i++) {
			memInfoTmpList = memInfo.get(i);
		}
    	
    	String noIndexView = refuseWithoutMemberIndex(memInfoTmpList, urlExt, model);
    	if(noIndexView != null) return noIndexView;
    	login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());
			
    	eduCationApplyVO.setStudentIdx(login_idx);
    	// The same list-copy pattern as mypage1, fed by selectMyApplyList3.
    	List<EduCationApplyVO> eduApplyList = eduCationService.selectMyApplyList3(eduCationApplyVO);
    	List<EduCationApplyVO> eduApplyListTmp = new ArrayList<EduCationApplyVO>();
    	
    	for(int i=0; i<eduApplyList.size(); i++) {
			EduCationApplyVO eduData = new EduCationApplyVO();
			eduData = eduApplyList.get(i);
			
			eduApplyListTmp.add(eduData);
    	}

    	model.addAttribute("eduApplyList", eduApplyListTmp);
		
		// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);

    	// Validation 관련 코드
    	if(memInfo.size()==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}

        return "rfc3/user/education/mypage3";
    }
    
    // 나의 교육상세일정
    @RequestMapping(value ="/user/education/mypage_view1.*")
	public String mypage_view1(@ModelAttribute("eduCationVO") EduCationVO eduCationVO,
			@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	
    	// 회원여부판명
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";

		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}
		
    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	long login_idx;
    	List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
    	MberManageVO memInfoTmpList = new MberManageVO();
    	
    	for(int i=0; i<memInfo.size(); i++) {
			memInfoTmpList = memInfo.get(i);
		}
    	
    	String noIndexView = refuseWithoutMemberIndex(memInfoTmpList, urlExt, model);
    	if(noIndexView != null) return noIndexView;
    	login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());
		
		// The lecture comes from the request and the student from the member record, so the date
		// and status shown are always this member's own.
		long lectureidx = eduCationApplyVO.getLectureIdx();
		EduAttendanceVO eduAttendanceVO = new EduAttendanceVO();
		eduAttendanceVO.setStudentIdx(login_idx);
		eduAttendanceVO.setLectureIdx(lectureidx);
		
    	//나의 신청일시
    	String att_date = eduCationService.getAttDate(eduAttendanceVO);
    	
    	EduCationVO LectureInfo = eduCationService.getEduCationInfo(lectureidx);
    	
    	int myAttStatus = eduCationService.getAttStatus(eduAttendanceVO);
		
		String myStatus="";
		String myMsg="";
    	// The start date and time are reformatted for the message. If either is missing or too
    	// short, it is left empty in the message.
    	String v_startdate = LectureInfo.getStartDate();
    	// Eight or more characters are needed, because the month is read from positions 4 and 5
    	// and the day from positions 6 and 7. A yyyyMMdd value becomes "MM월dd일" with leading zeros
    	// kept, and anything shorter or missing leaves this part of the message empty.
    	if(v_startdate!=null) {
    		if(v_startdate.length()>7) {
    			v_startdate = v_startdate.substring(4,6) + "월" + v_startdate.substring(6,8) + "일";
    		}else {
    			v_startdate = "";
    		}
    	}else {
    		v_startdate = "";
    	}
    	 
    	String v_starttime = LectureInfo.getStartTime();
    	if(v_starttime!=null) {
    		// At least four characters are needed, for hours in positions 0 and 1 and minutes in 2
    		// and 3. An HHmm value becomes "HH시mm분", and anything shorter or missing leaves this
    		// part empty.
    		if(v_starttime.length()>3) {
    			v_starttime = v_starttime.substring(0,2) + "시" + v_starttime.substring(2,4) + "분";
    		}else {
    			v_starttime = "";
    		}
    	}else {
    		v_starttime = "";
    	}
		
		// 대기자수 구하기
    	
		switch(myAttStatus) {
			case -1 : myStatus  = "아래 과목 수강신청 되지 않았습니다. (관리자에게 문의) "; 					break;
			// For a waiting application, getStatAttend0 supplies the total number waiting (Tcnt)
			// and this member's place in that queue (Rcnt). The name comes from the last member
			// row, the same row that supplied the member index.
			case 0 : 
				EduCationApplyVO myAttStateCnt = eduCationService.getStatAttend0(eduAttendanceVO);
				myStatus  = "아래 과목에 대한 수강신청이 <span class=\"red\">대기</span>되었습니다.";
				myMsg="" + memInfoTmpList.getMberNm() + "님은 총 대기자  <span class='C_num'>" + 
							myAttStateCnt.getTcnt() + "</span>명 중  <span class='C_num02'>" +
							myAttStateCnt.getRcnt() + "</span>번째 대기자 입니다.<br>"  + 
							" 빈자리가 발생하면 대기자 순에 따라 자동 승인이 됩니다.<br><br>수강신청 취소를 원하시면 <span class='red'>[수강신청취소안내]</span>를 확인해주세요. ";
			break;
			case 1 : myStatus = "아래 과목에 대한 수강신청이 <span class=\"red\">승인</span>되었습니다.";
						// The approval message puts the reformatted date and time around the
						// lecture's own LectureTime and Place fields, so an empty v_startdate or
						// v_starttime simply drops out of the sentence.
						myMsg= v_startdate + "(" +  LectureInfo.getLectureTime() + " " + v_starttime + " " + LectureInfo.getPlace() + "에서 교육이 시작됩니다. 꼭 참석해주세요. <br> 수강신청 취소를 원하시면<span class='red'>[수강신청취소안내]</span>를 확인해주세요 "; break;
			case 2 : myStatus  = "아래 과목에 대한 수강신청이 <span class=\"red\">불가</span>되었습니다.";
						EduCationApplyVO myAttNotCause = eduCationService.getStatAttend2(eduAttendanceVO);
						// The memo is shown only for reject code "2", the code that list_step3
						// sets together with its memo. Any other reject code leaves myMsg empty.
						if(myAttNotCause.getAttReject().equals("2")) {
							myMsg = myAttNotCause.getAttMemo();
						} break;
			// Completed and cancelled applications get a status line but no extra message.
			case 3 : myStatus  = "아래 과목에 대한 수강이 <span class=\"red\">수료</span>되었습니다.";  break;
			case 4 : myStatus  = "아래 과목에 대한 수강신청이 <span class=\"red\">취소</span>되었습니다."; break;
		}
		
		model.addAttribute("att_date", att_date);
    	model.addAttribute("myMsg",myMsg);
    	model.addAttribute("myStatus",myStatus);
    	model.addAttribute("LectureInfo",LectureInfo);
		
		// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);
		
    	// Validation 관련 코드
		if(memInfo.size()==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}

        return "rfc3/user/education/mypage_view1";
    }
    
    // 나의 교육이력 상세
    @RequestMapping(value ="/user/education/mypage_view2.*")
	public String mypage_view2(@ModelAttribute("eduCationVO") EduCationVO eduCationVO,
			@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	
    	// 회원여부판명
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";

		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}
		
    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	long login_idx;
    	List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
    	MberManageVO memInfoTmpList = new MberManageVO();
    	
    	for(int i=0; i<memInfo.size(); i++) {
			memInfoTmpList = memInfo.get(i);
		}
    	
    	String noIndexView = refuseWithoutMemberIndex(memInfoTmpList, urlExt, model);
    	if(noIndexView != null) return noIndexView;
    	login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());

		long lectureidx = eduCationApplyVO.getLectureIdx();
		EduAttendanceVO eduAttendanceVO = new EduAttendanceVO();
		eduAttendanceVO.setStudentIdx(login_idx);
		eduAttendanceVO.setLectureIdx(lectureidx);
		
		// mypage_view2 and mypage_view3 run the same steps from here on, and differ only in the
		// view they return.
		EduCationVO LectureInfo = eduCationService.getEduCationInfo(lectureidx);
		
		// Missing attendance strings become empty, so the split and the equals checks below always
		// have a string to work on.
		if(LectureInfo.getAttendAnceStudents()==null) { LectureInfo.setAttendAnceStudents(""); }
		if(LectureInfo.getAttendAnceDates()==null) { LectureInfo.setAttendAnceDates(""); }
		
		// The comma-separated lecture dates become vDates: "a,b,c" gives three entries, while an
		// empty string gives one empty entry. That is why lecturedate_count is only taken from the
		// array when the string is not empty, and stays 0 otherwise.
		String[] vDates = LectureInfo.getAttendAnceDates().split(",");
		int lecturedate_count = 0;
		if(LectureInfo.getAttendAnceDates()!=null) {
			if(!LectureInfo.getAttendAnceDates().equals("")) {
			lecturedate_count = vDates.length;
			}
		}
		
		// 나의 출석부
		List<EduAttendanceVO> myAtt = eduCationService.getAttData(eduAttendanceVO);
		// Each attendance row contributes its lecture date in query order, so myAttCount ends up
		// equal to the number of rows, and 0 when there are none.
		String[] myAttArray = new String[myAtt.size()];
		
		for(int i=0; i<myAtt.size(); i++) {
			EduAttendanceVO result = myAtt.get(i);
			myAttArray[i] =  result.getLectureDate();
		}
		
		int myAttCount = 0;

		if(myAtt.size()>0) {
			myAttCount = myAttArray.length;
		}

		// 이처럼 달력을 표시한다고 할 때 년월을 요청 매개변수로 받아야 한다. 
		String year = null;
		String month = null;
		String day = "01";
		Calendar cal = Calendar.getInstance();
		DateFormat df = null;		
		
		// The year and month come from request parameters when present. Otherwise they default to
		// the current year and month, which the assignment inside the condition fills in.
		if ((year = request.getParameter("year")) == null)  {
			df = new SimpleDateFormat ("yyyy");
			year = df.format(cal.getTime());
		} 
		
		if ((month = request.getParameter("month")) == null)  {
			df = new SimpleDateFormat ("MM");
			month = df.format(cal.getTime());		
		} 
		
		df = new SimpleDateFormat ("yyyyMM");
		
		// The day becomes today's day of the month only when the requested year and month equal
		// the current ones as six digits. A month parameter without a leading zero never matches,
		// so day stays "01".
		if(df.format(cal.getTime()).equals(year+month)) {
			df = new SimpleDateFormat ("dd");
			day = df.format(cal.getTime());
		}
		
		// The view is given seven days per lecture term, so a lectureTerm of 4 gives 28 days.
		int numberOfDays = LectureInfo.getLectureTerm()*7;
		
		model.addAttribute("numberOfDays",numberOfDays);
    	model.addAttribute("year",year);
    	model.addAttribute("month",month);
    	model.addAttribute("day",day);
    	model.addAttribute("myAttCount",myAttCount);
    	model.addAttribute("lecturedate_count", lecturedate_count);
    	model.addAttribute("myAttArray",myAttArray);
		model.addAttribute("LectureInfo",LectureInfo);
		model.addAttribute("vDates", vDates);
		
		// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);
		
    	// Validation 관련 코드
		if(memInfo.size()==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}

        return "rfc3/user/education/mypage_view2";
    }
    
    // 나의 수료증 상세
    @RequestMapping(value ="/user/education/mypage_view3.*")
	public String mypage_view3(@ModelAttribute("eduCationVO") EduCationVO eduCationVO,
			@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	// 회원여부판명
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";

		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}
		
    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	long login_idx;
    	List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
    	MberManageVO memInfoTmpList = new MberManageVO();
    	
    	for(int i=0; i<memInfo.size(); i++) {
			memInfoTmpList = memInfo.get(i);
		}
    	
    	String noIndexView = refuseWithoutMemberIndex(memInfoTmpList, urlExt, model);
    	if(noIndexView != null) return noIndexView;
    	login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());

		long lectureidx = eduCationApplyVO.getLectureIdx();
		EduAttendanceVO eduAttendanceVO = new EduAttendanceVO();
		eduAttendanceVO.setStudentIdx(login_idx);
		eduAttendanceVO.setLectureIdx(lectureidx);
		
		EduCationVO LectureInfo = eduCationService.getEduCationInfo(lectureidx);
		
		// Same null-to-empty handling as mypage_view2, so the split below always receives a
		// string.
		if(LectureInfo.getAttendAnceStudents()==null) { LectureInfo.setAttendAnceStudents(""); }
		if(LectureInfo.getAttendAnceDates()==null) { LectureInfo.setAttendAnceDates(""); }
		
		// An empty date string again gives one empty array entry, and the check below keeps
		// lecturedate_count at 0 in that case.
		String[] vDates = LectureInfo.getAttendAnceDates().split(",");
		int lecturedate_count = 0;
		if(LectureInfo.getAttendAnceDates()!=null) {
			if(!LectureInfo.getAttendAnceDates().equals("")) {
			lecturedate_count = vDates.length;
			}
		}		
		
		// 나의 출석부
		List<EduAttendanceVO> myAtt = eduCationService.getAttData(eduAttendanceVO);
		String[] myAttArray = new String[myAtt.size()];
		
		for(int i=0; i<myAtt.size(); i++) {
			EduAttendanceVO result = myAtt.get(i);
			myAttArray[i] =  result.getLectureDate();
		}
		
		int myAttCount = 0;

		if(myAtt.size()>0) {
			myAttCount = myAttArray.length;
		}


		// 이처럼 달력을 표시한다고 할 때 년월을 요청 매개변수로 받아야 한다. 
		String year = null;
		String month = null;
		String day = "01";
		Calendar cal = Calendar.getInstance();
		DateFormat df = null;		
		
		// The year and month default to the current ones when no parameter is given, exactly as in
		// mypage_view2.
		if ((year = request.getParameter("year")) == null)  {
			df = new SimpleDateFormat ("yyyy");
			year = df.format(cal.getTime());
		} 
		
		if ((month = request.getParameter("month")) == null)  {
			df = new SimpleDateFormat ("MM");
			month = df.format(cal.getTime());		
		} 
		
		df = new SimpleDateFormat ("yyyyMM");
		
		if(df.format(cal.getTime()).equals(year+month)) {
			df = new SimpleDateFormat ("dd");
			day = df.format(cal.getTime());
		}
		
		// Seven days per lecture term, as in mypage_view2.
		int numberOfDays = LectureInfo.getLectureTerm()*7;
		
		model.addAttribute("numberOfDays",numberOfDays);
    	model.addAttribute("year",year);
    	model.addAttribute("month",month);
    	model.addAttribute("day",day);
    	model.addAttribute("myAttCount",myAttCount);
    	model.addAttribute("lecturedate_count", lecturedate_count);
    	model.addAttribute("myAttArray",myAttArray);
		model.addAttribute("LectureInfo",LectureInfo);
		model.addAttribute("vDates", vDates);
		
		// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);
		
    	// Validation 관련 코드
		if(memInfo.size()==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}

        return "rfc3/user/education/mypage_view3";
    }

    // 소감문 작성하기
    @RequestMapping(value ="/user/education/afterwrite.*")
	public String afterWrite(@ModelAttribute("eduAfterVO") EduAfterVO eduAfterVO,
			@ModelAttribute("eduCationVO") EduCationVO eduCationVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
    	
    	/**
		 * 회원여부판명 로직 및 기입여부 판단
		 */
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		String errorMessage = "";

		if(EgovUserDetailsHelper.getId().equals("")){
			// 회원가입 안내창
			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";
		}
		
    	MberManageVO memVO = new MberManageVO();
    	memVO.setMberId(EgovUserDetailsHelper.getId());
    	
    	long login_idx;
    	List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
    	MberManageVO memInfoTmpList = new MberManageVO();
    	
    	for(int i=0; i<memInfo.size(); i++) {
			memInfoTmpList = memInfo.get(i);
		}
    	
    	String noIndexView = refuseWithoutMemberIndex(memInfoTmpList, urlExt, model);
    	if(noIndexView != null) return noIndexView;
    	login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());
    	
    	
    	eduAfterVO.setLectureIdx(eduAfterVO.getLectureIdx());
    	// The student index from the member record keys the existence check below, so only this
    	// member's feedback for the lecture is counted.
    	eduAfterVO.setStudentIdx(login_idx);
    	
    	// 교육생의 강좌 소감문 존재유무
		int afterCount = eduCationService.selectAfterCount(eduAfterVO);
		
		// The request-bound object is put back in the model, now carrying the student index, so
		// the form sees the lecture key it was opened with.
		model.addAttribute("eduAfterVO",eduAfterVO);

		// CMS 관련 코드
		CmsManager cm = new CmsManager(request);
		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);

    	// Validation 관련 코드
		if(memInfo.size()==0) {	
			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}
		
		// A member who already filed feedback for this lecture is sent back to a fixed menu with a
		// message instead of seeing the form again.
		if(afterCount>0) {	
			errorMessage = "소감문을 이미 작성하셨습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?menuCd=DOM_000000208001000000").toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";      
		}

        return "rfc3/user/education/afterwrite";
    }
    
    // 소감문 저장: 문항별로 개별 등록한다
        @RequestMapping(value ="/user/education/afterwriteAct.*")
    	public String afterwriteAct(@ModelAttribute("eduAfterVO") EduAfterVO eduAfterVO,
    			@ModelAttribute("eduCationVO") EduCationVO eduCationVO, 
    			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
        	/**
    		 * 회원여부판명 로직 및 기입여부 판단
    		 */
    		String urlExt = egovMessageSource.getMessage("Globals.ext");
    		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
    		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
    		String errorMessage = "";

    		if(EgovUserDetailsHelper.getId().equals("")){
    			// 회원가입 안내창
    			errorMessage = "회원로그인 하시고 이용해 주시기 바랍니다. 회원이 아니신 분은 회원가입 후 이용해주시기 바랍니다";
    			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?loginMode=login&returnUrl=").append(returnUrl).toString();
    			model.addAttribute("errorMassage", errorMessage);
    			model.addAttribute("errorUrl", errorUrl);
    			return "rfc3/user/education/error";
    		}
    		
        	MberManageVO memVO = new MberManageVO();
        	memVO.setMberId(EgovUserDetailsHelper.getId());
        	
        	long login_idx;
        	List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
        	MberManageVO memInfoTmpList = new MberManageVO();
        	
        	for(int i=0; i<memInfo.size(); i++) {
    			memInfoTmpList = memInfo.get(i);
    		}
        	
        	String noIndexView = refuseWithoutMemberIndex(memInfoTmpList, urlExt, model);
        	if(noIndexView != null) return noIndexView;
        	login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());
        	

        	// The student index must be set before the existence check, which is keyed by both
        	// lecture and student.
        	eduAfterVO.setStudentIdx(login_idx);
        	// 교육생의 강좌 소감문 존재유무
        	if(eduCationService.selectAfterCount(eduAfterVO)>0) {
        		errorMessage = "소감문을 이미 작성하셨습니다.";
        		String errorUrl = new StringBuilder("/index.").append(urlExt).append("?menuCd=DOM_000000208001000000").toString();
        		model.addAttribute("errorMassage", errorMessage);
        		model.addAttribute("errorUrl", errorUrl);
        		return "rfc3/user/education/error";
        	}

        	// Each of the thirteen questions is stored as its own row, using the same eduAfterVO
        	// with new values each time. If a later insert throws, the rows already inserted for
        	// earlier questions remain.
        	for(int i=1; i<=13; i++) {
        		// A fresh key is drawn per question, so the thirteen rows never share an idx.
        		long nextUniqId = eduCationAfterGnrService.getNextLongId();
        		
        		// A missing question parameter is stored as answer 0, and a non-numeric one makes
        		// parseInt throw NumberFormatException. For example, question3=2 with no
        		// questionText3 gives a row with questionNo 3, answerNo 2 and an empty answerText.
        		int answerno = request.getParameter("question"+i)!=null? Integer.parseInt(request.getParameter("question"+i)):0;
        		String answertext = request.getParameter("questionText"+i)!=null? request.getParameter("questionText"+i):"";

        		eduAfterVO.setIdx(nextUniqId);
        		eduAfterVO.setStudentIdx(login_idx);
        		eduAfterVO.setStudentId(EgovUserDetailsHelper.getId());
        		eduAfterVO.setQuestionNo(i);
        		eduAfterVO.setAnswerNo(answerno);
        		eduAfterVO.setAnswerText(answertext);
        		// Each row gets its own registration time, so the rows of one submission may
        		// differ by a few milliseconds.
        		eduAfterVO.setRegDate(new Date());
        		eduCationService.eduAfterInsert(eduAfterVO);        		
        	}

    		// CMS 관련 코드
    		CmsManager cm = new CmsManager(request);
    		cm.setCMS(eduCationVO.getMenuCd(), eduCationVO.getContentsSid(), request, model);

        	// Validation 관련 코드
    		if(memInfo.size()==0) {	
    			errorMessage = "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다.";
    			String errorUrl = new StringBuilder("/index.").append(urlExt).toString();
    			model.addAttribute("errorMassage", errorMessage);
    			model.addAttribute("errorUrl", errorUrl);
    			return "rfc3/user/education/error";      
    		}
    		
    		// Success is reported through the error view, which shows errorMessage and links to
    		// errorUrl.
    		errorMessage = "소감문이 등록되었습니다.";
			String errorUrl = new StringBuilder("/index.").append(urlExt).append("?menuCd=DOM_000000208001000000").toString();
			model.addAttribute("errorMassage", errorMessage);
			model.addAttribute("errorUrl", errorUrl);
			return "rfc3/user/education/error";            
        }

	/**
	 * Counts the days from the course's start date (yyyyMMdd) up to now: zero when it starts
	 * later than now, one more for each day it lies before. Without a start date it counts from
	 * the current moment. Both calendars keep the current time of day.
	 */
	private int countDaysFromStart(EduCationVO LectureInfo) {
        // oCalendar is created first and pCalendar second, so pCalendar's time of day is equal to
        // or slightly later than oCalendar's. That ordering decides the count when the start date
        // is today.
        Calendar oCalendar = Calendar.getInstance( );
        Calendar pCalendar = Calendar.getInstance( );

		// 교육 시작일자를 연,월,일로 나누어 설정한다.
		if(LectureInfo.getStartDate()!=null&&LectureInfo.getStartDate().length()>7) {
			pCalendar.set(Integer.parseInt(LectureInfo.getStartDate().substring(0,4)),
					Integer.parseInt(LectureInfo.getStartDate().substring(4,6))-1,
					Integer.parseInt(LectureInfo.getStartDate().substring(6,8)));
		}
		int tcount = 0;
		// For a start date two days ago: the first pass counts 1 and moves to yesterday, the
		// second counts 2 and moves to today, and today at the slightly later time is after
		// oCalendar, so the result is 2. A start date later than now never enters the loop and
		// gives 0.
		while (pCalendar.after(oCalendar) == false) {
		  tcount++;
		  pCalendar.add(Calendar.DATE, 1);
		}
		return tcount;
	}

	/**
	 * A member without a member index (no member record, or a blank userEtc1) gets the error view,
	 * which sends them back to the application menu; null when the index is there.
	 */
	private String refuseWithoutMemberIndex(MberManageVO memInfoTmpList, String urlExt, ModelMap model) {
		// A null return lets the caller go on and parse the index. A blank but non-empty value
		// such as a single space passes this test, and parseLong then throws
		// NumberFormatException.
		if(memInfoTmpList.getUserEtc1()!=null && !memInfoTmpList.getUserEtc1().equals("")) return null;
		model.addAttribute("errorMassage", "회원정보를 가져올수 없습니다. 재 시도 해주십시요.");
		// This refusal links to a fixed menu code rather than to the page the member asked for.
		model.addAttribute("errorUrl", new StringBuilder("/index.").append(urlExt).append("?menuCd=DOM_000000302003000000").toString());
		return "rfc3/user/education/error";
	}
}
