/*
 * Spring MVC handlers for lecture attendance in the admin area. They list lectures, choose the
 * dates and enrolled students that make up a lecture's roster, record per-date attendance and
 * completion, add lecture dates and show a completion certificate. Every handler except the
 * lecture list first runs EduCationController.isOwnerOrAdmin on the lecture index and redirects to
 * the list when it fails; the list narrows its rows to the logged-in teacher instead. Request
 * parameters and bound VOs go into EduCationService calls, and the results are either put into the
 * ModelMap for a view or followed by a redirect. Roster students and dates are kept as
 * comma-joined strings, so handlers build them by joining checkbox values and read them back by
 * splitting on commas.
 */
package egovframework.rfc3.education.web;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.education.service.EduCationService;
import egovframework.rfc3.education.vo.EduAttendanceVO;
import egovframework.rfc3.education.vo.EduCationApplyVO;
import egovframework.rfc3.education.vo.EduCationVO;
import egovframework.rfc3.education.vo.EduReportVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

@Controller
@SessionAttributes(types=SessionVO.class)
public class EduAttenDanceController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "EduCationService")
	private EduCationService eduCationService;
    
    /**
     * Supplies the primary key for each attendance row inserted when a date's attendance is saved
     * in LR mode.
     */
    @Resource(name = "RFCEduCationAttendanceGnrService")
    private EgovIdGnrService eduAttendanceGnrService;

	/**
	 * Supplies the primary key for a new per-date report row, used only when no report exists yet
	 * for that lecture and date.
	 */
	@Resource(name="RFCEduCationReportGnrService")
    private EgovIdGnrService eduCationReportGnrService;
	
	@Autowired
	private DefaultBeanValidator beanValidator;

    /**
     * Per-instance logger named after the runtime class.
     */
    protected Log log = LogFactory.getLog(this.getClass()); 
    
    /*
     *  수강생 출석 리스트 
     */
    @RequestMapping("/cms/education/attendancelist.sko")
    public String selectEduApplyList(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, ModelMap model) throws Exception{
    	
    	// The three search fields go through the common SQL-injection filter before they reach the
    	// count and list queries below.
    	eduCationVO.setSearchCondition(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchCondition()));
    	eduCationVO.setSearchKeyword(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchKeyword()));
    	eduCationVO.setSearchGubun(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchGubun()));

		// First and last record indexes are taken from the requested page number and page unit
		// before the total is known; the block after the count corrects them when the page lies
		// past the end.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(eduCationVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(eduCationVO.getPageUnit());
    	paginationInfo.setPageSize(eduCationVO.getPageSize());
    	
    	eduCationVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
    	eduCationVO.setLastIndex(paginationInfo.getLastRecordIndex());
    	eduCationVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
    	
    	// 최고관리자가 아닌 경우 로그인 사용자가 담당하는 강의만 조회
    	if(!EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN")){
    		eduCationVO.setTeacherId(EgovUserDetailsHelper.getId());    		
    	}
    	
		// teacherId is set before both the count and the list query, so for a non-admin the page
		// total and the returned rows come from the same filter.
		int totCnt = eduCationService.selectEduCationListTotal(eduCationVO);
		
		paginationInfo.setTotalRecordCount(totCnt);
		
		// When the requested page exceeds the page count, say page 5 when only 3 pages exist, the
		// VO and the pagination both move to page 3 and the first index is recomputed, so the list
		// query fetches the last page instead of an empty one.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			eduCationVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			eduCationVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}		
		
		model.addAttribute("paginationInfo", paginationInfo);		
    	
    	List<EduCationVO> eduCationList = eduCationService.selectEduCationList(eduCationVO);
    	
    	List<EduCationVO> eduCationTmpList = new ArrayList<EduCationVO>();
    	
    	// The loop fills a new list with the very objects the service returned; the VO created on
    	// each pass is replaced at once, so nothing is copied.
    	for(int i=0 ; i < eduCationList.size(); i++){
    		EduCationVO eduCationData = new EduCationVO();
        	eduCationData= eduCationList.get(i);
        	eduCationTmpList.add(eduCationData);
    	}
    	
    	model.addAttribute("eduCationList", eduCationTmpList);
    	
    	return "rfc3/cms/education/attendancelist";
    }  
    
    /*
     *  강의에 대한 출석 등록 폼
     */	
    @RequestMapping("/cms/education/lectureAttendanceWrite.sko")
    public String lectureAttendanceWrite(@ModelAttribute("eduAttendanceVO") EduAttendanceVO eduAttendanceVO,@ModelAttribute("searchVO") EduAttendanceVO searchVO, @ModelAttribute("mberManageVO") MberManageVO mberManageVO, ModelMap model) throws Exception {
    	
    	// 최고관리자가 아닌 경우 로그인 사용자가 담당하는 강의만
    	if(!EduCationController.isOwnerOrAdmin(eduCationService, eduAttendanceVO.getLectureIdx())){
    		return "redirect:/cms/education/attendancelist.sko";
    	}
    	// Only applications with status 1 are loaded for the requested lecture to build the roster
    	// form.
    	EduCationApplyVO eduApplyVO = new EduCationApplyVO();
    	
    	eduApplyVO.setLectureIdx(eduAttendanceVO.getLectureIdx());
    	eduApplyVO.setStatus(1);
    	
    	List<EduCationApplyVO> eduApplyList = eduCationService.getAttStudentIdx(eduApplyVO);
    	
    	List<EduCationApplyVO> eduApplyTmpList = new ArrayList<EduCationApplyVO>();
    	
    	for (int i=0;i< eduApplyList.size(); i++){
    		EduCationApplyVO eduApplyData = new EduCationApplyVO();
    		eduApplyData = eduApplyList.get(i);
    		// The bound mberManageVO is reused for every lookup, so its member ID is overwritten
    		// per applicant.
    		mberManageVO.setMberId(eduApplyData.getStudentId());
    		List< MberManageVO> memberInfo = eduCationService.getMemberEtcInfo(mberManageVO);
    		// Each applicant's astudent value becomes "memberId,name"; when the lookup returns
    		// several rows the last one wins, and when it returns none astudent keeps whatever the
    		// service supplied.
    		for(int j=0; j < memberInfo.size(); j++){
    			MberManageVO eduAstudentData = memberInfo.get(j);
    			eduApplyData.setAstudent(eduAstudentData.getMberId()+","+eduAstudentData.getMberNm());
    		}
    		eduApplyTmpList.add(eduApplyData);
    	}
    	
    	 model.addAttribute("eduApplyVO",eduApplyTmpList);
    	 // The lecture record gives the form its current roster dates and students.
    	 model.addAttribute("eduCationVO",eduCationService.getEduCationInfo(eduAttendanceVO.getLectureIdx()));
    	 
    	 return "rfc3/cms/education/lectureAttendanceWrite";
    }	
    
    /*
     *  강의에 대한 출석 업데이트 
     *  requet battendancedates 날짜 값
     *  requet battendancestudents 학생 idx값
     */	    
	@RequestMapping("/cms/education/attenDanceUpdateAct.sko")
    public String attenDanceUpdateAct(@ModelAttribute("eduAttendanceVO") EduAttendanceVO eduAttendanceVO,HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception{

    	if(!EduCationController.isOwnerOrAdmin(eduCationService, eduAttendanceVO.getLectureIdx())){
    		return "redirect:/cms/education/attendancelist.sko";
    	}
    	 // Both are multi-valued checkbox parameters; each is joined into one comma-separated
    	 // string, so student values "12" and "15" become "12,15".
    	 String[] ChkIdx = request.getParameterValues("battendancedates");
    	 String[] ChkIdx2 = request.getParameterValues("battendancestudents");
    	 String v_attendancedates ="";
    	 String v_attendancestudents ="";
    	 
    	 if(request.getParameterValues("battendancedates") != null) {
             for(int i=0;i<ChkIdx.length;i++) {
                 if(i>0) {
                	 v_attendancedates += ",";
                 }
                 v_attendancedates += ChkIdx[i];
             }
         }else{
        	 // getParameterValues returned null only because the parameter is absent, so
        	 // getParameter is null as well and the string stays empty.
        	 v_attendancedates = request.getParameter("battendancedates") == null ? "":request.getParameter("battendancedates");
         }
    	 
    	 if(request.getParameterValues("battendancestudents") != null) {
             for(int i=0;i<ChkIdx2.length;i++) {
                 if(i>0) {
                	 v_attendancestudents += ",";
                 }
                 v_attendancestudents += ChkIdx2[i];
             }
         }else{
        	 v_attendancestudents = request.getParameter("battendancestudents") == null ? "":request.getParameter("battendancestudents");
         }

		 // 교육 프로그램 강의 일자 등록 
   	 	eduAttendanceVO.setAttendanceDates(v_attendancedates);
     	// Dates are saved before students, and both calls read the same VO.
     	eduAttendanceVO.setAttendanceStudents(v_attendancestudents);
     	
     	// 교육 프로그램 강의 날짜 등록 
     	eduCationService.lectureAttendanceDatesModify(eduAttendanceVO);
     	
     	// 교육 프로그램 강의 수강생 등록 
      	eduCationService.lectureAttendanceStudentModify(eduAttendanceVO);
     	
    	// An empty student list leads to the extra reset call after the two modify calls, so
    	// clearing every student checkbox still runs the reset step.
    	if(v_attendancestudents.equals("") || v_attendancestudents == null){
    		eduCationService.lectureAttendanceResetModify(eduAttendanceVO);
    	}
      	
      	// 저장후 결과 페이지로 이동하기 
   	 	return "redirect:/cms/education/result.sko?command=write&message=success.common.insert";
    } 	

    /*
     *  강의에 대한 출석 리스트 
     */	    
	@RequestMapping("/cms/education/lectureAttendanceList.sko")
    public String lectureAttendanceList(@ModelAttribute("eduAttendanceVO") EduAttendanceVO eduAttendanceVO,@ModelAttribute("searchVO") EduAttendanceVO searchVO, @ModelAttribute("mberManageVO") MberManageVO mberManageVO, ModelMap model) throws Exception {
    	
    	    if(!EduCationController.isOwnerOrAdmin(eduCationService, eduAttendanceVO.getLectureIdx())){
    	    	return "redirect:/cms/education/attendancelist.sko";
    	    }
    	    // The lecture record carries the roster as comma-joined student indexes; an empty
    	    // string yields an empty array, so no student rows are built.
    	    EduCationVO eduCationData = eduCationService.getEduCationInfo(eduAttendanceVO.getLectureIdx());
    	    
   	 		String[] vstudent = eduCationData.getAttendAnceStudents().equals("") ? new String[0] : eduCationData.getAttendAnceStudents().split(",");
   	 		
   	 		// Four maps keyed by the roster's student index string: 1 holds "memberId,name", 2
   	 		// holds "phone,mobile", 3 holds the comma-joined attended lecture dates and 4 holds
   	 		// the value from getAttStatus.
   	 		Map<String,String> arrayInfo1 = new HashMap<String,String>();
   	 		Map<String,String> arrayInfo2 = new HashMap<String,String>();
   	 		Map<String,String> arrayInfo3 = new HashMap<String,String>();
   	 		Map<String,Integer> arrayInfo4 = new HashMap<String,Integer>();
   	 		
   	 		// 복호화
			DESede des = new DESede();
   	 		
   	 		  // One DESede instance serves every student in the loop.
   	 		  for(int i=0; i< vstudent.length; i++){
   	 		  	 // 학생 idx로 학생 아이디를 가져오기	
   	 			  String tmpMem = eduCationService.getMemInfo(vstudent[i]);
   	 			  // The member ID is resolved from the student index, and userEtc1 is set to that
   	 			  // index so the member lookup is tied to this roster entry.
   	 			  mberManageVO.setMberId(tmpMem);
   	 			  //강의 수강생에 대한 멤버 idx 코드 넣기
   	 			  mberManageVO.setUserEtc1(vstudent[i]);
    	          List< MberManageVO> memberInfo = eduCationService.getMemberEtcInfo(mberManageVO);
    	          for(int j=0; j < memberInfo.size(); j++){
    	          	    MberManageVO eduAstudentData = memberInfo.get(j);
    	          	    // If the lookup returns several rows later ones overwrite maps 1 and 2; if
    	          	    // it returns none, the student is missing from those two maps but still
    	          	    // gets entries in maps 3 and 4.
    	          	    arrayInfo1.put(vstudent[i], eduAstudentData.getMberId()+","+eduAstudentData.getMberNm());
    	          	    //사용자 인증코드가 DES인 경우만 연락처가 암호화되어 있음
    	          	    if(eduAstudentData.getUserAuthCode()!=null && eduAstudentData.getUserAuthCode().equals("DES")){
	     	          	    //복호화 값으로 대체 
			         		String tel1 = (eduAstudentData.getAreaNo() != null) ? eduAstudentData.getAreaNo():"";
				     		// Null parts become "" so the emptiness checks below can call equals
				     		// without failing.
				     		String tel2 = (eduAstudentData.getMiddleTelno() != null) ? (eduAstudentData.getMiddleTelno()):"";
				     		String tel3 = (eduAstudentData.getEndTelno() != null) ? (eduAstudentData.getEndTelno()):"";
				     		// 핸드폰 번호
				     		 String hp1 = (eduAstudentData.getMoblfristNo() != null) ? eduAstudentData.getMoblfristNo():"";
				    		 String hp2 = (eduAstudentData.getMoblmiddleNo() != null) ? (eduAstudentData.getMoblmiddleNo()):"";
				    		 String hp3 = (eduAstudentData.getMoblendNo() != null) ? (eduAstudentData.getMoblendNo()):"";		    		 
								
				    		 // The first part alone decides: when it is empty the number stays "",
				    		 // otherwise all three parts are decrypted and joined, so decrypted
				    		 // parts A, B and C give "A-B-C" and the map value reads
				    		 // "A-B-C,D-E-F".
				    		 String userTel = "";
				    		 String userHp = "";
						     //전화 번호 암호 해제
						     if(!tel1.equals(""))
						     	userTel = des.decrypt(tel1)+"-"+des.decrypt(tel2)+"-"+des.decrypt(tel3);
						     //휴대폰 번호 암호 해제
						     if(!hp1.equals(""))
						     	userHp = des.decrypt(hp1)+"-"+des.decrypt(hp2)+"-"+des.decrypt(hp3);					    		 
	
						     arrayInfo2.put(vstudent[i], userTel+","+userHp);	
	     	          	}else{
	     	          		// Numbers of members whose auth code is not DES are used as stored,
	     	          		// joined in the same "area-middle-end,first-middle-end" layout.
	     	          		arrayInfo2.put(vstudent[i], eduAstudentData.getAreaNo()+"-"+eduAstudentData.getMiddleTelno()+"-"+eduAstudentData.getEndTelno()+","+eduAstudentData.getMoblfristNo()+"-"+eduAstudentData.getMoblmiddleNo()+"-"+eduAstudentData.getMoblendNo());
	     	          	}
    	          }
    	          
    	          // 출석일 구하기
    	          eduAttendanceVO.setStudentIdx(Long.parseLong(vstudent[i]));
    	          // setStudentIdx must come before both getAttData and getAttStatus, which read
    	          // the same VO; a roster entry that is not numeric makes Long.parseLong throw
    	          // NumberFormatException and ends the request.
    	          List<EduAttendanceVO> attendanceData = eduCationService.getAttData(eduAttendanceVO);
    	          String attendance = "";
    	          for(int j=0; j < attendanceData.size(); j++){
    	        	  EduAttendanceVO eduAstudentData = attendanceData.get(j);
    	        	// Commas go only between dates, so two rows give "d1,d2" and no rows give "".
    	        	if(j<attendanceData.size()-1){  
    	        	  attendance += eduAstudentData.getLectureDate()+",";
    	        	}else{
    	        	  attendance += eduAstudentData.getLectureDate();
    	        	}
    	          }
    	          
    	          arrayInfo3.put(vstudent[i], attendance);
    	          
    	          // 수료여부 구하기 
    	          int attenstatusData = eduCationService.getAttStatus(eduAttendanceVO);
    	          
    	          // The status is stored as the service returns it; interpreting it is left to the
    	          // view.
    	          arrayInfo4.put(vstudent[i], attenstatusData);
                  
   	 		  }
   	 		  // The view looks each student up in all four maps by the same index string.
   	 		  model.addAttribute("arrayInfo1",arrayInfo1);
   	    	  model.addAttribute("arrayInfo2",arrayInfo2);
   	    	  model.addAttribute("arrayInfo3",arrayInfo3);
   	    	  model.addAttribute("arrayInfo4",arrayInfo4);
   	    	  model.addAttribute("eduCationVO", eduCationData);
   	    	  return "rfc3/cms/education/lectureAttendanceList";
    } 	
 	
	/*
     *  강의에 대한 출석 리스트 엑셀 
     */	    
	@RequestMapping("/cms/education/lectureAttendanceExcelList.sko")
    public String lectureAttendanceExcelList(@ModelAttribute("eduAttendanceVO") EduAttendanceVO eduAttendanceVO,@ModelAttribute("searchVO") EduAttendanceVO searchVO, @ModelAttribute("mberManageVO") MberManageVO mberManageVO, ModelMap model) throws Exception {
		
    	    if(!EduCationController.isOwnerOrAdmin(eduCationService, eduAttendanceVO.getLectureIdx())){
    	    	return "redirect:/cms/education/attendancelist.sko";
    	    }
    	    // Builds the same four maps and lecture record as the attendance list handler; only
    	    // the view name differs, so changes to one usually belong in both.
    	    EduCationVO eduCationData = eduCationService.getEduCationInfo(eduAttendanceVO.getLectureIdx());
    	    
   	 		String[] vstudent = eduCationData.getAttendAnceStudents().equals("") ? new String[0] : eduCationData.getAttendAnceStudents().split(",");
   	 		
   	 		Map<String,String> arrayInfo1 = new HashMap<String,String>();
   	 		Map<String,String> arrayInfo2 = new HashMap<String,String>();
   	 		Map<String,String> arrayInfo3 = new HashMap<String,String>();
   	 		Map<String,Integer> arrayInfo4 = new HashMap<String,Integer>();
   	 		
   	 		// 복호화
			DESede des = new DESede();
   	 		
   	 		  for(int i=0; i< vstudent.length; i++){
   	 		  	 // 학생 idx로 학생 아이디를 가져오기	
   	 			  String tmpMem = eduCationService.getMemInfo(vstudent[i]);
   	 			  mberManageVO.setMberId(tmpMem);
   	 			  //강의 수강생에 대한 멤버 idx 코드 넣기
   	 			  mberManageVO.setUserEtc1(vstudent[i]);
    	          // Same member lookup and contact handling as the list handler, including DES
    	          // decryption only for members whose auth code is DES.
    	          List< MberManageVO> memberInfo = eduCationService.getMemberEtcInfo(mberManageVO);
    	          for(int j=0; j < memberInfo.size(); j++){
    	          	    MberManageVO eduAstudentData = memberInfo.get(j);
    	          	    arrayInfo1.put(vstudent[i], eduAstudentData.getMberId()+","+eduAstudentData.getMberNm());
    	          	    //사용자 인증코드가 DES인 경우만 연락처가 암호화되어 있음
    	          	    if(eduAstudentData.getUserAuthCode()!=null && eduAstudentData.getUserAuthCode().equals("DES")){
	     	          	    //복호화 값으로 대체 
			         		String tel1 = (eduAstudentData.getAreaNo() != null) ? eduAstudentData.getAreaNo():"";
				     		String tel2 = (eduAstudentData.getMiddleTelno() != null) ? (eduAstudentData.getMiddleTelno()):"";
				     		String tel3 = (eduAstudentData.getEndTelno() != null) ? (eduAstudentData.getEndTelno()):"";
				     		// 핸드폰 번호
				     		 String hp1 = (eduAstudentData.getMoblfristNo() != null) ? eduAstudentData.getMoblfristNo():"";
				    		 String hp2 = (eduAstudentData.getMoblmiddleNo() != null) ? (eduAstudentData.getMoblmiddleNo()):"";
				    		 String hp3 = (eduAstudentData.getMoblendNo() != null) ? (eduAstudentData.getMoblendNo()):"";		    		 
								
				    		 String userTel = "";
				    		 String userHp = "";
						     //전화 번호 암호 해제
						     if(!tel1.equals(""))
						     	userTel = des.decrypt(tel1)+"-"+des.decrypt(tel2)+"-"+des.decrypt(tel3);
						     //휴대폰 번호 암호 해제
						     if(!hp1.equals(""))
						     	userHp = des.decrypt(hp1)+"-"+des.decrypt(hp2)+"-"+des.decrypt(hp3);					    		 
	
						     arrayInfo2.put(vstudent[i], userTel+","+userHp);	
	     	          	}else{
	     	          		arrayInfo2.put(vstudent[i], eduAstudentData.getAreaNo()+"-"+eduAstudentData.getMiddleTelno()+"-"+eduAstudentData.getEndTelno()+","+eduAstudentData.getMoblfristNo()+"-"+eduAstudentData.getMoblmiddleNo()+"-"+eduAstudentData.getMoblendNo());
	     	          	}
    	          }
    	          
    	          // 출석일 구하기
    	          eduAttendanceVO.setStudentIdx(Long.parseLong(vstudent[i]));
    	          // The student index set just above must stay before this query and the status
    	          // query, which share the VO.
    	          List<EduAttendanceVO> attendanceData = eduCationService.getAttData(eduAttendanceVO);
    	          String attendance = "";
    	          for(int j=0; j < attendanceData.size(); j++){
    	        	  EduAttendanceVO eduAstudentData = attendanceData.get(j);
    	        	  if(j<attendanceData.size()-1){  
    	        	    attendance += eduAstudentData.getLectureDate()+",";
    	        	  }else{
    	        	    attendance += eduAstudentData.getLectureDate();
    	        	  }
    	          }
    	          
    	          arrayInfo3.put(vstudent[i], attendance);
    	          
    	          // 수료여부 구하기 
    	          int attenstatusData = eduCationService.getAttStatus(eduAttendanceVO);
    	          
    	          arrayInfo4.put(vstudent[i], attenstatusData);
                  
   	 		  }
   	 		  model.addAttribute("arrayInfo1",arrayInfo1);
   	    	  model.addAttribute("arrayInfo2",arrayInfo2);
   	    	  model.addAttribute("arrayInfo3",arrayInfo3);
   	    	  model.addAttribute("arrayInfo4",arrayInfo4);
   	    	  model.addAttribute("eduCationVO", eduCationData);
   	    	  // The model keys match the list handler's, so both views can read the same
   	    	  // attributes.
   	    	  return "rfc3/cms/education/lectureAttendanceExcelList";
    } 		
    
    /*
     *  강의에 대한 출석 업데이트 
     */	 
	@RequestMapping("/cms/education/lectureAttDanceUpdateAct.sko")
    public String lectureAttDanceUpdateAct(@ModelAttribute("eduAttendanceVO") EduAttendanceVO eduAttendanceVO,HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception{
    	
    	if(!EduCationController.isOwnerOrAdmin(eduCationService, eduAttendanceVO.getLectureIdx())){
    		return "redirect:/cms/education/attendancelist.sko";
    	}
    	// mode picks the work: LR saves one date's attendance, ST and SR take completion boxes
    	// from bstatus and hand off to the attenddingUpdate calls, and any other value only builds
    	// the student string and saves nothing.
    	String mode = request.getParameter("mode") == null ? "":request.getParameter("mode");
    	// battcheck names the lecture date this submission applies to; it is empty when absent.
    	String lecture_date = request.getParameter("battcheck") == null ? "":request.getParameter("battcheck");

    	// A 14-digit yyyyMMddHHmmss stamp in the Korea locale, stored as the modify date.
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
   	    Date today = new Date();
   	    String currentDTime = formatter.format(today);    	
    	
    	 String[] ChkIdx = request.getParameterValues("bstudentidx");
    	 String[] ChkIdx2 = request.getParameterValues("bstatus");
    	 // lectureYear is parsed only in ST and SR mode; when absent or not numeric
    	 // Integer.parseInt throws NumberFormatException, and certificate numbers assigned earlier
    	 // in the loop stay.
    	 String lectureYear = request.getParameter("lectureYear");
    	 String v_attendancestudents="";
    	 // chkcount counts bstudentidx values only, so ST and SR leave it at 0 and the report's
    	 // attendance count is 0 in those modes.
    	 int chkcount = 0;
    	 int chkcount2 = 0;
    	 

     	 if(mode.equals("ST") || mode.equals("SR") ){
     		EduCationApplyVO eduCationApplyVO = new EduCationApplyVO();		  
 			if(request.getParameterValues("bstatus") != null) {
 	             chkcount2 = ChkIdx2.length;
 	             // For each checked student the year is placed in certificateNum before
 	             // selectCertificateValue; a result of 0 leads to the maximum number plus one, so
 	             // a maximum of 41 gives 42.
 	             for(int i=0;i<chkcount2;i++) {
 	                 if(i>0) {
 	                	v_attendancestudents += ",";
 	                 }
 	                 v_attendancestudents += ChkIdx2[i];
 	                // 수료증 발행번호 확인 
		     		  eduCationApplyVO.setLectureIdx(eduAttendanceVO.getLectureIdx());
		     		  // The same apply VO is reused on every pass, so the year has to be set again
		     		  // each time after the previous pass stored a certificate number in it.
		     		  eduCationApplyVO.setStudentIdx(Long.parseLong(ChkIdx2[i]));
		     		  eduCationApplyVO.setCertificateNum(Integer.parseInt(lectureYear));
		     		  int certificatenum = eduCationService.selectCertificateValue(eduCationApplyVO); 
		     		  if(certificatenum==0){
		     			  int maxCertificateNum = eduCationService.selectCertificateNumMaxNum(eduCationApplyVO); 
		     			  // 최대 발행번호 다음 번호로 설정
		     			  eduCationApplyVO.setCertificateNum(maxCertificateNum+1);
		     			  // 수료증 발행번호 업데이트 
			    		  eduCationService.updateAttendingCertificateNum(eduCationApplyVO);
		     		  }
 	             }
 	         }else{
 	        	// Reached when bstatus is absent, so the value is "" and the certificate step
 	        	// below is skipped.
 	        	v_attendancestudents = request.getParameter("bstatus") == null ? "":request.getParameter("bstatus"); 
 	           // 수료증 발행번호 확인 
	     		  if(!v_attendancestudents.equals("")){
	     		  eduCationApplyVO.setLectureIdx(eduAttendanceVO.getLectureIdx());
	     		  eduCationApplyVO.setStudentIdx(Long.parseLong(v_attendancestudents));
	     		  eduCationApplyVO.setCertificateNum(Integer.parseInt(lectureYear));
	     		  int certificatenum = eduCationService.selectCertificateValue(eduCationApplyVO); 
	     		  if(certificatenum==0){
	     			  int maxCertificateNum = eduCationService.selectCertificateNumMaxNum(eduCationApplyVO); 
	     			  // 최대 발행번호 다음 번호로 설정
	     			  eduCationApplyVO.setCertificateNum(maxCertificateNum+1);
	     			  // 수료증 발행번호 업데이트 
		    		  eduCationService.updateAttendingCertificateNum(eduCationApplyVO);
	     		  }
	     		  }
 	         }
     	}else{	
	    	 // Other modes join the checked student indexes, so "12", "15" and "20" become
	    	 // "12,15,20" with chkcount 3.
	    	 if(request.getParameterValues("bstudentidx") != null) {
	             chkcount = ChkIdx.length;
	             for(int i=0;i<chkcount;i++) {
	                 if(i>0) {
	                	 v_attendancestudents += ",";
	                 }
	                 v_attendancestudents += ChkIdx[i];
	             }
	         }else{
	        	 v_attendancestudents = request.getParameter("bstudentidx") == null ? "":request.getParameter("bstudentidx");
	         }
    	}
    	 
		// 강의에 대한 일자 
		EduReportVO eduReportVO = new EduReportVO();
		// One report VO carries lecture, date, joined students, count and the audit fields
		// (modifier ID, time and remote address) for whichever mode runs.
		eduReportVO.setLectureIdx(eduAttendanceVO.getLectureIdx());
		eduReportVO.setLectureDate(lecture_date);
		 // 강의에 출석한 학생 idx
		eduReportVO.setAttenDanceStudent(v_attendancestudents);
		// 강의에 출석한 학생 카운트
		eduReportVO.setAttenDanceCount(chkcount);
		eduReportVO.setModifyId(EgovUserDetailsHelper.getId());
		eduReportVO.setModifyDate(currentDTime);
		eduReportVO.setIpAddr(request.getRemoteAddr());
		
		if(mode.equals("LR")){
			// 강의 출석부 일자별 업데이트
			int vidx1 = eduCationService.getLectureReportData(eduReportVO); 
			if(vidx1 > 0){
				eduCationService.isModify(eduReportVO);
			}else{
				long nextUniqId = eduCationReportGnrService.getNextLongId();		   
				eduReportVO.setIdx(nextUniqId);
				eduCationService.isWrite(eduReportVO);
			}

			// 강의 출석부 데이터 업데이트
			String vstudents = eduReportVO.getAttenDanceStudent();
	        // Splitting "" gives one empty element, which the checks below skip;
	        // deleteAttendanceDate runs before those checks, so it is called even when no student
	        // was submitted.
	        String tmpS[] = vstudents.split(",");
	        // 출석 삭제
	        eduCationService.deleteAttendanceDate(eduReportVO);
	        
	        //출석처리
	        if(vstudents != null && !vstudents.equals("")){
	        	for(int i=0; i<tmpS.length; i++) {
	        		if(tmpS[i] != null && !tmpS[i].equals("")){
	        			EduAttendanceVO eduAttendance = new EduAttendanceVO();
	        			// Each attendance row gets its own generated ID, the request's lecture
	        			// date and the student's member ID from getMemInfo, and is saved through
	        			// batchModify.
	        			long nextUniqId = eduAttendanceGnrService.getNextLongId();
	        			eduAttendance.setIdx(nextUniqId);
	        			eduAttendance.setLectureIdx(eduAttendanceVO.getLectureIdx());
	        			eduAttendance.setStudentIdx(Long.parseLong(tmpS[i]));
	        			eduAttendance.setLectureDate(lecture_date);
	        			String tmpMem = eduCationService.getMemInfo(tmpS[i]);
	        			eduAttendance.setStudentId(tmpMem);
	        			eduCationService.batchModify(eduAttendance);
	        		}
	        	}
	        }
	        
		}else if(mode.equals("ST")){
			// ST runs two service updates in this order, SR runs one; both receive the report VO
			// built above.
			eduCationService.attenddingUpdate1(eduReportVO);
			eduCationService.attenddingUpdate2(eduReportVO);
		}else if(mode.equals("SR")){
			eduCationService.attenddingUpdate3(eduReportVO);
		}    
      	
		// Returns to the attendance list of the same lecture in every mode.
		return "redirect:/cms/education/lectureAttendanceList.sko?lectureIdx="+eduAttendanceVO.getLectureIdx();
    } 
    
	
	/*
     *  강의 일자 추가
     */	     
    @RequestMapping(value="/cms/education/addLectureDateAct.sko")
    public String addLectureDateAct(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception { 
    	// Here the lecture index is eduCationVO's idx, not a lectureIdx field.
    	if(!EduCationController.isOwnerOrAdmin(eduCationService, eduCationVO.getIdx())){
    		return "redirect:/cms/education/attendancelist.sko";
    	}
    	String dateval =  request.getParameter("dateval") != null ? request.getParameter("dateval"):"";
    	// The duplicate test is a substring search in the comma-joined date list, so an empty
    	// dateval is found at position 0 and reported as already registered.
    	EduCationVO getLectureInfo = eduCationService.getEduCationInfo(eduCationVO.getIdx());
    	String altMsg = "";
    	
    	//중복일자 확인
    	if(getLectureInfo.getAttendAnceDates().indexOf(dateval) < 0){  
	    	//전달 받은 결과 오브젝트가 토/일 및 법정 공휴일 체크
	    	DateFormat df = new SimpleDateFormat("yyyyMMdd");
	    	// dateval is expected as yyyyMMdd; text the formatter cannot parse throws
	    	// ParseException out of the handler.
	    	Date date = df.parse(dateval);
	    	Calendar calendar = Calendar.getInstance();
	    	calendar.setTime(date); 
	    	// Saturdays and Sundays are turned away with their own message before the holiday
	    	// check.
	    	if(calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY && calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY){
	    		
	    		// Characters 4 to 7 hold month and day, so "20241003" yields "1003", which is
	    		// compared with a fixed list regardless of year.
	    		String datevalTmp = dateval.substring(4, 8);
	    		
	    		if(!datevalTmp.equals("0101") && !datevalTmp.equals("0301") && !datevalTmp.equals("0505") && !datevalTmp.equals("0505") && !datevalTmp.equals("0606") && !datevalTmp.equals("0815") && !datevalTmp.equals("1003") && !datevalTmp.equals("1009") && !datevalTmp.equals("1225")){
						  //강의 일정 업데이트
						  eduCationVO.setEndDate(getLectureInfo.getEndDate() != null && getLectureInfo.getEndDate().compareTo(dateval) > 0 ? getLectureInfo.getEndDate() : dateval);
						  // The new date is appended after a comma to the stored list and the
						  // lecture is saved with both values.
						  eduCationVO.setAttendAnceDates(getLectureInfo.getAttendAnceDates()+","+dateval);
						  eduCationService.addlectureDate(eduCationVO);
	            	altMsg = "일정이 정상적으로 추가되었습니다.";
	    		}else{
	    			altMsg =  "법정공휴일은 등록할수 없습니다.";
	    		}
	    	}else{
	    		altMsg =  "토요일,일요일은 등록할수 없습니다.";
	    	}
    	}else{
    		altMsg = "요청하신 날짜는 이미 등록되어있는 날짜 입니다.";
    	}
    	// Exactly one of the four messages is shown by the result view, which then sends the user
    	// back to the lecture's attendance list.
    	model.addAttribute("altMsg",altMsg);
    	model.addAttribute("goUrl","/cms/education/lectureAttendanceList.sko?lectureIdx="+eduCationVO.getIdx());
        return "rfc3/cms/education/resultLocation";
    } 	
    
    /*
     *  강의에 대한 수료증 view  
     */		    
	@RequestMapping(value="/cms/education/certificate.sko")
	public String certificateView(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, @ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		if(!EduCationController.isOwnerOrAdmin(eduCationService, eduCationApplyVO.getLectureIdx())){
			return "redirect:/cms/education/attendancelist.sko";
		}
		// The member ID comes from the request's student index.
		String applyUserId = eduCationService.getMemInfo(String.valueOf(eduCationApplyVO.getStudentIdx()));
		
		MberManageVO memVO = new MberManageVO();
		memVO.setMberId(applyUserId);
		List<MberManageVO> memInfo = eduCationService.getMemberEtcInfo(memVO);
		
		MberManageVO memInfoTmpList = new MberManageVO();
		// The loop keeps the last returned row; with no rows the freshly created VO remains.
		for (int i = 0; i < memInfo.size(); i++) {
			memInfoTmpList = memInfo.get(i);
		}
	
		String login_user_name = memInfoTmpList.getMberNm();
		// The member's userEtc1 is parsed as the student index for the attendance queries, while
		// the certificate lookup below uses the request's studentIdx.
		long login_idx = Long.parseLong(memInfoTmpList.getUserEtc1());
		long lectureidx = eduCationApplyVO.getLectureIdx();
		
		// 출석 데이타 불러오기
		EduAttendanceVO eduAttendanceVO = new EduAttendanceVO();
		// Attendance date, lecture info and completion status are all read with this student and
		// lecture pair.
		eduAttendanceVO.setStudentIdx(login_idx);
        eduAttendanceVO.setLectureIdx(lectureidx);
		
		// 출석일 구하기
        String att_date = eduCationService.getAttDate(eduAttendanceVO);
        
        // 강의정보 가져오기
        EduCationVO LectureInfo = eduCationService.getEduCationInfo(lectureidx);
        
        // 수료여부 
        int myAttStatus = eduCationService.getAttStatus(eduAttendanceVO);
        
        // 발행번호 
        EduCationApplyVO eduCationApplyVO2 = new EduCationApplyVO();		  
        eduCationApplyVO2.setLectureIdx(eduCationApplyVO.getLectureIdx());
        eduCationApplyVO2.setStudentIdx(eduCationApplyVO.getStudentIdx());
        // The certificate number is looked up by lecture and student and put in the model
        // alongside attended dates, status, member name and lecture info.
        int myCertificateNumber = eduCationService.selectCertificateValue(eduCationApplyVO2); 
		
        model.addAttribute("att_date",att_date);
        model.addAttribute("myStatus",myAttStatus);
        model.addAttribute("myCertificateNumber",myCertificateNumber);
        model.addAttribute("login_user_name",login_user_name);
        model.addAttribute("LectureInfo",LectureInfo);
        
        return "rfc3/cms/education/certificate";
	}  
	
}
