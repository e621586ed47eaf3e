/*
 * Serves the admin screens for an education's applicants: a paged list of educations to pick from,
 * the applicant roster of one education, and status changes on applicants. Each handler first asks
 * EgovUserDetailsHelper whether the caller has ROLE_ADMIN. Other callers are limited to educations
 * whose teacherId equals their login id, either by a filter on the list query or by checks that
 * redirect back to the list. Write checks go through isApplyOwnerOrAdmin, which resolves an
 * applicant to its lecture and reuses EduCationController.isOwnerOrAdmin. Changes that pass end in
 * a redirect to the shared result page with a command and a message key.
 */
package egovframework.rfc3.education.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.education.service.EduCationService;
import egovframework.rfc3.education.vo.EduCationApplyVO;
import egovframework.rfc3.education.vo.EduCationVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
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
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types = SessionVO.class)
public class EduApplyController {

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

	/** 관리자이거나 신청자가 신청한 교육의 담당 교사인지 확인 */
	private boolean isApplyOwnerOrAdmin(long idx) throws Exception {
		// Admins pass without any database read.
		if (EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN")) {
			return true;
		}
		// The lecture comes from the stored applicant, not from request data, so a request cannot
		// name one lecture and change an applicant of another; an idx with no stored applicant
		// gives false.
		EduCationApplyVO saved = eduCationService.getApplyerInfo(idx);
		return saved != null && EduCationController.isOwnerOrAdmin(eduCationService, saved.getLectureIdx());
	}
	

	/**
	 * 교육신청자 정보 보기
	 *
	 */
	@RequestMapping("/cms/education/applylist.sko")
	public String selectEduApplyList(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, ModelMap model) throws Exception {
		// The three search fields are passed through CommonUtil.checkSQLinjectionAttack and
		// written back before the VO reaches any query.
		eduCationVO.setSearchCondition(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchCondition()));
		eduCationVO.setSearchKeyword(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchKeyword()));
		eduCationVO.setSearchGubun(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchGubun()));
		/** pageing setting */
		PaginationInfo paginationInfo = new PaginationInfo();
		// Paging values come from the request VO: page number, rows per page and the size of the
		// page-link block.
		paginationInfo.setCurrentPageNo(eduCationVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(eduCationVO.getPageUnit());
		paginationInfo.setPageSize(eduCationVO.getPageSize());

		// The row window is copied into the VO because the count and list queries read it from
		// there.
		eduCationVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		eduCationVO.setLastIndex(paginationInfo.getLastRecordIndex());
		eduCationVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		//교사라면
		if(!EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN")){
			// Non-admins get their own login id as teacherId before the count, so the total and
			// the list are built from the same filter.
			eduCationVO.setTeacherId(EgovUserDetailsHelper.getId());
		}
		//관리자 페이지에서 현재 로그인 사용자를 기준으로 조회
		int totCnt = eduCationService.selectEduCationListTotal(eduCationVO);
		// The total has to be set before getTotalPageCount can be read for the clamp below.
		paginationInfo.setTotalRecordCount(totCnt);
		//마지막 페이지 수 넘어가는 경우
		if(paginationInfo.getCurrentPageNo()>paginationInfo.getTotalPageCount()) {
			eduCationVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			eduCationVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);
		
		// The list query runs after the clamp so it sees the corrected first index.
		List<EduCationVO> eduCationList = eduCationService.selectEduCationList(eduCationVO);
		// The copy holds the same VO objects in the same order; the new VO made on each pass is
		// replaced before it is used.
		List<EduCationVO> eduCationTmpList = new ArrayList<EduCationVO>(); 
		for (int i = 0; i < eduCationList.size(); i++) {
			EduCationVO eduCationData = new EduCationVO();
			eduCationData = eduCationList.get(i);
			eduCationTmpList.add(eduCationData);
		}
		model.addAttribute("eduCationList", eduCationTmpList);

		return "rfc3/cms/education/applylist";
	}
	
	/**
	 * 교육신청자 명단 리스트
	 *
	 */
	@RequestMapping("/cms/education/applyDetailList.sko")
	public String selectEduApplyDetailList(@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, ModelMap model) throws Exception {
		
		// The education is loaded first because its teacherId decides access and its
		// limitGubun1Year feeds the roster query.
		EduCationVO eduCationInfo = eduCationService.getEduCationInfo(eduCationApplyVO.getLectureIdx());
		//교사라면 본인 강의만 조회
		if(!EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN") && !EgovUserDetailsHelper.getId().equals(eduCationInfo.getTeacherId())){
			// A non-admin who is not this education's teacher is sent back to the list without
			// seeing any applicant.
			return "redirect:/cms/education/applylist.sko";
		}
		// Example: a limitGubun1Year of 2 sets yearTerm to -24.
		eduCationApplyVO.setYearTerm(eduCationInfo.getLimitGubun1Year()*-12);
		int totCnt = eduCationService.selectApplyerListTotal(eduCationApplyVO);
		
		List<EduCationApplyVO> eduApplyList = eduCationService.selectApplyerList(eduCationApplyVO);
 		List<EduCationApplyVO> eduApplyTmpList = new ArrayList<EduCationApplyVO>();
		
		for (int i = 0; i < eduApplyList.size(); i++) {
			EduCationApplyVO eduApplyData = new EduCationApplyVO();
			eduApplyData = eduApplyList.get(i);
			
			// Applicants with a gwaIdx above zero get the subject of the education with that idx
			// copied into dupInfoArray; zero or less leaves it unset.
			if(eduApplyData.getGwaIdx()>0){
				EduCationVO tmpDupInfo = eduCationService.getEduCationInfo(eduApplyData.getGwaIdx());
				eduApplyData.setDupInfoArray(tmpDupInfo.getSubJect());	
			}
			eduApplyTmpList.add(eduApplyData);
		}
		// A separate VO holding only status 1 and the lectureIdx yields approvalCnt, so the count
		// does not depend on the roster's other filters.
		EduCationApplyVO statusCnt = new EduCationApplyVO();
		statusCnt.setStatus(1);
		statusCnt.setLectureIdx(eduCationApplyVO.getLectureIdx());
		
		int approvalCnt = eduCationService.getSearchTotalCount(statusCnt);
		
		model.addAttribute("eduApplyList", eduApplyTmpList);
		model.addAttribute("totCnt", totCnt);
		model.addAttribute("approvalCnt", approvalCnt);
		model.addAttribute("eduCationInfo", eduCationInfo);
		return "rfc3/cms/education/applyDetailList";
	}
	
	/**
	 * 신청유무 패치
	 */
	@RequestMapping("/cms/education/applyListUpdAct.sko")
	public String applyDataUpdate(@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO,
				HttpServletRequest request, HttpServletResponse response,
				ModelMap model) throws Exception {

		// A missing updateMode becomes empty, which matches no branch, so the request reaches the
		// success redirect without changing data.
		String updateMode = request.getParameter("updateMode")==null?"":request.getParameter("updateMode");
		// Audit fields are set before branching so each status write below carries the time,
		// client address and login id.
		eduCationApplyVO.setModifyDate(new Date());
		eduCationApplyVO.setIpAddr(request.getRemoteAddr());
		eduCationApplyVO.setModifyId(EgovUserDetailsHelper.getId());
		
 		// MM: the caller must own both the stored applicant's lecture and the submitted
 		// lectureIdx, because the recount and promotion below act on the submitted lecture.
 		if(updateMode.equals("MM")){
 			//교사라면 본인 강의의 신청자만 변경
 			if(!isApplyOwnerOrAdmin(eduCationApplyVO.getIdx()) || !EduCationController.isOwnerOrAdmin(eduCationService, eduCationApplyVO.getLectureIdx())){
 				return "redirect:/cms/education/applylist.sko";
 			}
 			// The change is written before counting so the counts below already include it.
 			eduCationService.updateRejectApplyer(eduCationApplyVO);
 			
 			//사용자수가 6명인데 2명이 현재 확정이면 2명을 제외한 나머지 4명을 대기상태로 만들고 대기상태중에 맨첫번째들을 확정해줌
        	EduCationVO view = eduCationService.getEduCationInfo(eduCationApplyVO.getLectureIdx());
        	EduCationApplyVO applyerCnt = new EduCationApplyVO();
        	applyerCnt.setLectureIdx(eduCationApplyVO.getLectureIdx());
        	applyerCnt.setStatus(0);
        	// The same VO is counted twice: status 0 gives the applicants who can move up, then
        	// status 1 gives the seats already taken.
        	int attcount0 = eduCationService.selectApplyerListTotal2(applyerCnt);
        	applyerCnt.setStatus(1);
        	int attcount1 = eduCationService.selectApplyerListTotal2(applyerCnt);
        	
        	// Promotion runs only when seats are free and someone is in status 0, and toCnt is the
        	// smaller of the two. Example: limit 10 with 6 in status 1 and 7 in status 0 leaves 4
        	// seats, so toCnt is 4; with only 2 in status 0, toCnt is 2.
        	if((view.getLimitCount()>attcount1) && (attcount0>0)){
        		int toCnt = 0;
        		if( (view.getLimitCount()-attcount1)> attcount0 ){
        			toCnt = attcount0;
        		}else{
        			toCnt = view.getLimitCount()-attcount1;
        		}
        		eduCationApplyVO.setCnt(toCnt);
        		// cnt tells firstWait how many rows to return, and each returned applicant is set
        		// to status 1 and written one at a time.
        		List<EduCationApplyVO> eduApplyTmpList = eduCationService.firstWait(eduCationApplyVO); //첫번째 대기자 cnt만큼 긁어와서	
        		for(int i=0;i<eduApplyTmpList.size();i++ ){
        			EduCationApplyVO eduApplyData = new EduCationApplyVO();
        			eduApplyData = eduApplyTmpList.get(i);
        			eduApplyData.setStatus(1);
        			eduCationService.attendingStatusModify(eduApplyData);
        		}
        	}
		}else if(updateMode.equals("SC")){
			// SC: only the stored applicant's lecture is checked, then the submitted VO is written
			// as bound.
			if(!isApplyOwnerOrAdmin(eduCationApplyVO.getIdx())){
				return "redirect:/cms/education/applylist.sko";
			}
			eduCationService.attendingStatusModify(eduCationApplyVO);
		}else if(updateMode.equals("AC")){
			// AC: sidx holds comma-separated applicant idx values, and each is parsed with
			// Long.valueOf, which throws NumberFormatException on a non-numeric entry.
			String[] ChkIdx = request.getParameter("sidx").split(","); // idx만 담긴 배열
			
			// With two or more entries each idx is checked and then updated in turn, and the loop
			// stops at the first one the caller may not change while earlier entries keep their
			// update. With one entry the idx comes from the separate idx parameter, not from sidx.
			if(ChkIdx.length>1){ //배열의 숫자가 여러개 인경우
	        	for(int i=0;i<ChkIdx.length;i++){
	        		eduCationApplyVO.setIdx(Long.valueOf(ChkIdx[i]));
	        		if(!isApplyOwnerOrAdmin(eduCationApplyVO.getIdx())){
	        			return "redirect:/cms/education/applylist.sko";
	        		}
	        		eduCationService.attendingStatusModify(eduCationApplyVO);
	        	}
			}else{
				eduCationApplyVO.setIdx(Long.valueOf(request.getParameter("idx")));
				if(!isApplyOwnerOrAdmin(eduCationApplyVO.getIdx())){
					return "redirect:/cms/education/applylist.sko";
				}
				eduCationService.attendingStatusModify(eduCationApplyVO);
			}
		}
		// Reached by each branch that passes its checks, and also by an unknown mode.
		return "redirect:/cms/education/result.sko?command=update&message=success.common.update";
	}

}
