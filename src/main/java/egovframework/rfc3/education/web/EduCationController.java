/*
 * Handles listing, creating, editing and deleting educations in the admin area, plus deletes of
 * attendance, applicant and report records and a result page that reports the outcome. Insert and
 * update handlers fill audit fields from the request and EgovUserDetailsHelper before calling
 * EduCationService. Handlers that check access use the static isOwnerOrAdmin, which
 * EduApplyController also calls: admins pass, and others must be the stored teacherId of the
 * education. Every write ends in a redirect to /cms/education/result.sko carrying a command and a
 * message key, which resultPage turns into text through the message source. Delete handlers call
 * SessionStatus.setComplete so Spring clears the session attributes declared here.
 */
package egovframework.rfc3.education.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.education.service.EduCationService;
import egovframework.rfc3.education.vo.EduAttendanceVO;
import egovframework.rfc3.education.vo.EduCationApplyVO;
import egovframework.rfc3.education.vo.EduCationVO;
import egovframework.rfc3.education.vo.EduReportVO;
import egovframework.rfc3.education.vo.EduSubjectVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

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
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * 교육신청 컨트롤러 :: 기능별로 메서드를 분리 정의 한다.
 * 
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class EduCationController {

	/** EgovMessageSource */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/** eduCationService */
	@Resource(name = "EduCationService")
	private EduCationService eduCationService;

	/** eduCationGnrService */
	@Resource(name = "RFCEduCationGnrService")
	private EgovIdGnrService eduCationGnrService;

	/** beanValidator */
	@Autowired
	private DefaultBeanValidator beanValidator;

	/** Logger */
	protected Log log = LogFactory.getLog(this.getClass());

	/** 관리자이거나 해당 교육의 담당 교사인지 확인 */
	static boolean isOwnerOrAdmin(EduCationService eduCationService, long lectureIdx) throws Exception {
		// Static so EduApplyController can call it with its own service; admins pass with no
		// database read.
		if (EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN")) {
			return true;
		}
		// A lectureIdx with no stored education gives false; otherwise the teacherId read from the
		// database, not from the request, must equal the login id.
		EduCationVO saved = eduCationService.getEduCationInfo(lectureIdx);
		return saved != null && EgovUserDetailsHelper.getId().equals(saved.getTeacherId());
	}


	/**
	 * 교육신청 목록을 조회한다. (pageing)
	 *
	 */
	@RequestMapping("/cms/education/list.sko")
	public String selectEduCationList(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, ModelMap model) throws Exception {
		// Same sanitizing, paging and teacher-filter steps as the apply list screen; the two
		// differ only in the view they return.
		eduCationVO.setSearchCondition(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchCondition()));
		eduCationVO.setSearchKeyword(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchKeyword()));
		eduCationVO.setSearchGubun(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchGubun()));
		/** pageing setting */
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(eduCationVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(eduCationVO.getPageUnit());
		paginationInfo.setPageSize(eduCationVO.getPageSize());

		eduCationVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		eduCationVO.setLastIndex(paginationInfo.getLastRecordIndex());
		eduCationVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		//교사라면
		if(!EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN")){
			eduCationVO.setTeacherId(EgovUserDetailsHelper.getId());
		}
		//관리자 페이지에서 현재 로그인 사용자를 기준으로 조회
		int totCnt = eduCationService.selectEduCationListTotal(eduCationVO);
		paginationInfo.setTotalRecordCount(totCnt);
		//마지막 페이지 수 넘어가는 경우
		if(paginationInfo.getCurrentPageNo()>paginationInfo.getTotalPageCount()) {
			eduCationVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			eduCationVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + eduCationVO);
		List<EduCationVO> eduCationList = eduCationService.selectEduCationList(eduCationVO);
		// The new list holds the same VO objects in the same order as the query result.
		List<EduCationVO> eduCationTmpList = new ArrayList<EduCationVO>();
		
		for (int i = 0; i < eduCationList.size(); i++) {
			EduCationVO eduCationData = new EduCationVO();
			eduCationData = eduCationList.get(i);
			eduCationTmpList.add(eduCationData);
		}
		model.addAttribute("eduCationList", eduCationTmpList);

		return "rfc3/cms/education/list";
	}

	/**
	 * 교육신청 정보를 등록, 수정할 수 있는 화면을 연결한다.
	 *
	 */
	@RequestMapping("/cms/education/write.sko")
	public String writeEduCation(@ModelAttribute("eduCationVO") EduCationVO eduCationVO
			, @ModelAttribute("searchVO") EduCationVO searchVO
			,  @ModelAttribute("eduSubjectVO") EduSubjectVO eduSubjectVO,  @ModelAttribute("userManageVO") UserManageVO userManageVO
			, ModelMap model) throws Exception {
		
		// 과목
		List<EduSubjectVO> eduSubjectList = eduCationService.selectSubjectList(eduSubjectVO);
		List<EduSubjectVO> eduSubjectTmpList = new ArrayList<EduSubjectVO>();
		for (int i = 0; i < eduSubjectList.size(); i++) {
			EduSubjectVO eduSubjectData = new EduSubjectVO();
			eduSubjectData = eduSubjectList.get(i);
			eduSubjectTmpList.add(eduSubjectData);

		}
		model.addAttribute("eduSubjectList", eduSubjectTmpList);
		
		// 선생님
		List<UserManageVO> memberTeacherList = eduCationService.selectMberTeacherList(userManageVO);
		List<UserManageVO> memberTeacherTmpList = new ArrayList<UserManageVO>();
		for (int i = 0; i < memberTeacherList.size(); i++) {
			UserManageVO memberTeacherData = new UserManageVO();
			memberTeacherData = memberTeacherList.get(i);
			memberTeacherTmpList.add(memberTeacherData);

		}
		model.addAttribute("memberTeacherList", memberTeacherTmpList);
			
		
		// Only the command update replaces the bound eduCationVO with the stored record for its
		// idx; any other or missing command keeps the request-bound values.
		if (searchVO.getCommand() != null) {
			if (searchVO.getCommand().equals("update")) { // update데이터인 경우에 수행
				model.addAttribute("eduCationVO", eduCationService.getEduCationInfo(eduCationVO.getIdx()));
				
			} 
		} 
		return "rfc3/cms/education/write";
	}

	/**
	 * 교육신청 정보를 DB에 등록한다.
	 *
	 */
	@RequestMapping("/cms/education/writeAct.sko")
	public String writeEduCationAct(@ModelAttribute("eduCationVO") EduCationVO eduCationVO,
				HttpServletRequest request, HttpServletResponse response,
				ModelMap model) throws Exception {

		// The key comes from the id generator before the insert, so any submitted idx is
		// overwritten.
		long nextUniqId = eduCationGnrService.getNextLongId();
		eduCationVO.setIdx(nextUniqId);
		eduCationVO.setCreateDate(new Date());
		eduCationVO.setIpAddr(request.getRemoteAddr());
		// On insert, modifyId holds the creating user; createDate is set while modifyDate keeps
		// its bound value.
		eduCationVO.setModifyId(EgovUserDetailsHelper.getId());
		eduCationService.insertEduCation(eduCationVO);
		return "redirect:/cms/education/result.sko?command=write&message=success.common.insert";
	}

	/**
	 * 교육신청 정보를 수정하여 DB에 저장한다.
	 *
	 */
	@RequestMapping("/cms/education/updateAct.sko")
	public String updateEduCationAct(@ModelAttribute("eduCationVO") EduCationVO eduCationVO,
				HttpServletRequest request, HttpServletResponse response,
				ModelMap model) throws Exception {

		// The education's own idx is checked, so a non-teacher is redirected before any audit
		// field or update is touched.
		if (!isOwnerOrAdmin(eduCationService, eduCationVO.getIdx())) {
			return "redirect:/cms/education/list.sko";
		}
		eduCationVO.setModifyDate(new Date());
		eduCationVO.setIpAddr(request.getRemoteAddr());
		eduCationVO.setModifyId(EgovUserDetailsHelper.getId());
		eduCationService.updateEduCation(eduCationVO);
		return "redirect:/cms/education/result.sko?command=update&message=success.common.update";
	}

	/**
	 * 교육신청 정보를 DB에서 삭제한다.
	 *
	 */
	@RequestMapping("/cms/education/deleteAct.sko")
	public String deleteEduCationAct(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, SessionStatus status, ModelMap model) throws Exception {

		// The same check on the education's idx runs before the delete.
		if (!isOwnerOrAdmin(eduCationService, eduCationVO.getIdx())) {
			return "redirect:/cms/education/list.sko";
		}
		eduCationService.deleteEduCation(eduCationVO.getIdx());
		// setComplete marks this controller's session attributes for removal when the request
		// finishes.
		status.setComplete();
		return "redirect:/cms/education/result.sko?command=delete&message=success.common.delete";
	}

	/**
	 * 교육출석 정보를 DB에서 삭제한다.
	 *
	 */
	@RequestMapping("/cms/education/deleteAttAct.sko")
	public String deleteEduAttAct(@ModelAttribute("eduAttendanceVO") EduAttendanceVO eduAttendanceVO, SessionStatus status, ModelMap model) throws Exception {

		// Access is judged by the lectureIdx sent with the attendance record, then the record is
		// deleted by its own idx.
		if (!isOwnerOrAdmin(eduCationService, eduAttendanceVO.getLectureIdx())) {
			return "redirect:/cms/education/list.sko";
		}
		eduCationService.deleteAttendance(eduAttendanceVO.getIdx());
		
		// Runs after the delete with the same VO, so the lecture's attendance state is reset once
		// the record is gone.
		eduCationService.lectureAttendanceResetModify(eduAttendanceVO); // 수강출석 초기화
		
		status.setComplete();
		return "redirect:/cms/education/result.sko?command=update&message=success.common.update";
	}

	/**
	 * 교육신청자 정보를 DB에서 삭제한다.
	 *
	 */
	@RequestMapping("/cms/education/deleteApplyAct.sko")
	public String deleteEduApplyAct(@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, SessionStatus status, ModelMap model) throws Exception {

		// The stored applicant supplies the lectureIdx for the check, so the lecture cannot be
		// chosen through the request.
		EduCationApplyVO savedApply = eduCationService.getApplyerInfo(eduCationApplyVO.getIdx());
		if (savedApply != null && !isOwnerOrAdmin(eduCationService, savedApply.getLectureIdx())) {
			return "redirect:/cms/education/list.sko";
		}
		eduCationService.deleteApplyer(eduCationApplyVO.getIdx());
		status.setComplete();
		return "redirect:/cms/education/result.sko?command=update&message=success.common.update";
	}	
	
	/**
	 * 교육결과 정보를 DB에서 삭제한다.
	 *
	 */
	@RequestMapping("/cms/education/deleteReportAct.sko")
	public String deleteEduReportAct(@ModelAttribute("eduReportVO") EduReportVO eduReportVO, SessionStatus status, ModelMap model) throws Exception {

		// The report is deleted by the submitted idx before the session attributes are cleared.
		eduCationService.deleteEduReport(eduReportVO.getIdx());		
		status.setComplete();
		return "redirect:/cms/education/result.sko?command=delete&message=success.common.delete";
	}

	
	/**
	 * 교육 통계 화면
	 *
	 */
	@RequestMapping("/cms/education/eduStatistics.sko")
	public String eduStatistics(@ModelAttribute("eduCationVO") EduCationVO eduCationVO,
			HttpServletRequest request, HttpServletResponse response, SessionStatus status,
			ModelMap model) throws Exception {
		
		// Only the view name is returned; the bound eduCationVO is still in the model, so the view
		// receives any search fields from the request.
		return "rfc3/cms/education/statistics";
	}
	
	/**
	 * 교육 정보 엑셀
	 *
	 */
	@RequestMapping("/cms/education/eduStatisticsExcel.sko")
	public String eduStatisticsExcel(@ModelAttribute("eduCationVO") EduCationVO eduCationVO,
			HttpServletRequest request, HttpServletResponse response, SessionStatus status,
			ModelMap model) throws Exception {
		
		// Same as the statistics screen but with the Excel view name.
		return "rfc3/cms/education/statistics_excel";
	}

	
	/**
	 * 결과페이지로 이동
	 *
	 */
	
	@RequestMapping("/cms/education/result.sko")
	public String resultPage(@ModelAttribute("eduCationVO") EduCationVO eduCationVO,
			ModelMap model) throws Exception {

		// command and isContinueInsert are passed on as received. messageStr is added only for a
		// non-empty key, resolved through egovMessageSource, such as success.common.update from
		// the update redirects.
		model.addAttribute("command", eduCationVO.getCommand());
		if(eduCationVO.getMessage() != null && !eduCationVO.getMessage().equals(""))
			model.addAttribute("messageStr", egovMessageSource.getMessage(eduCationVO.getMessage()));
		model.addAttribute("isContinueInsert", eduCationVO.getIsContinueInsert());
		return "rfc3/cms/education/result";
	}

}
