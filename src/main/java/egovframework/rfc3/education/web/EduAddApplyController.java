/*
 * Serves the staff pages for on-the-spot lecture applications: a paged lecture list, a form that
 * looks up a member for a lecture, and a submit handler that adds or cancels that member's
 * application. The form and the submit handler resolve the member the same way. getMemberInfoCnt
 * decides whether the member exists, getMemberEtcInfo supplies the record, and the last row
 * returned is kept. Its userEtc1 is parsed into the numeric student index used by every attendance
 * query. The submit handler always ends on a result page that carries a message and a URL back to
 * the form.
 */
package egovframework.rfc3.education.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.education.service.EduCationService;
import egovframework.rfc3.education.vo.EduAttendanceVO;
import egovframework.rfc3.education.vo.EduCationApplyVO;
import egovframework.rfc3.education.vo.EduCationVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

import java.util.Base64;

@Controller
@SessionAttributes(types = {SessionVO.class})
public class EduAddApplyController
{
	@Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
    
    @Resource(name="EduCationService")
    private EduCationService eduCationService;
    
    // Supplies the primary key for each new application row built in writeEduAddApplyOk.
    @Resource(name="RFCEduCationApplyGnrService")
	private EgovIdGnrService eduCationApplyGnrService;
    
    @Autowired
	private DefaultBeanValidator beanValidator;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	// 즉석신청 접수 리스트
	@RequestMapping(value = "/cms/education/appattending.sko")
	public String selectEduAddApplyList(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// 시큐어 코딩 적용 - injection(SQL, 크로스사이트 스크립트 등) 공격에 대한 대응 명령을 수행하여 주시기 바랍니다.
		eduCationVO.setSearchCondition(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchCondition()));
		eduCationVO.setSearchKeyword(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchKeyword()));
		eduCationVO.setSearchGubun(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchGubun()));

		// pagenation 적용
		
		PaginationInfo paginationInfo = new PaginationInfo();
		// Page number, rows per page and page-link count come from the VO. The derived first and
		// last record indexes are written back so the list query can limit its rows; for example,
		// page 3 at 10 rows per page gives first index 20.
		paginationInfo.setCurrentPageNo(eduCationVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(eduCationVO.getPageUnit());
		paginationInfo.setPageSize(eduCationVO.getPageSize());
		
		eduCationVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		eduCationVO.setLastIndex(paginationInfo.getLastRecordIndex());
		eduCationVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		// 전체 교육생의 강의 상태 값으로 표시함
		eduCationVO.setSearchGubun("99");
		/**
		* 관리자 권한이 없으면.. 본인 강좌만
		*/
		if(EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN")) {
			
		} else {
			// Non-admins get teacherId set to their own id, so the count and the list cover only
			// their lectures. Admins leave it unset. searchGubun was forced to "99" just above,
			// which replaces the value filtered at the top.
			eduCationVO.setTeacherId(EgovUserDetailsHelper.getId());
		}
		
		// The total must be set before getTotalPageCount is read below, because the page count is
		// derived from it.
		int totCnt = eduCationService.selectEduCationListTotal(eduCationVO);
		paginationInfo.setTotalRecordCount(totCnt);
		
		// A requested page past the last one is clamped to the last page, and firstIndex is
		// recomputed. For example, 23 rows at 10 per page give 3 pages, so a request for page 5
		// becomes page 3.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			eduCationVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			eduCationVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		} 
		model.addAttribute("paginationInfo", paginationInfo);
		
		List<EduCationVO> eduCationList = eduCationService.selectEduCationList(eduCationVO);
		
		List<EduCationVO> eduCationTmpList = new ArrayList<EduCationVO>();
		
		// Copies the element references into a new list; the VOs themselves are shared, not
		// cloned.
		for (int i=0;i<eduCationList.size();i++) {
			EduCationVO eduCationData = new EduCationVO();
			eduCationData = eduCationList.get(i);
			eduCationTmpList.add(eduCationData);
		}
		model.addAttribute("eduCationList",eduCationTmpList);

		return "rfc3/cms/education/addapplylist";
	}
	
	// 즉석신청 접수 폼
	@RequestMapping(value = "/cms/education/addapplywrite.sko")
	public String writeEduAddApply(@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// A missing lectureIdx becomes 0, and a non-numeric one throws NumberFormatException. A
		// missing bid or bpasswd becomes an empty string.
		long lectureIdx = (request.getParameter("lectureIdx")==null?0:Long.parseLong(request.getParameter("lectureIdx")));
		String bid = (request.getParameter("bid")==null?"":request.getParameter("bid"));
		String bpasswd = (request.getParameter("bpasswd")==null?"":request.getParameter("bpasswd"));
		// -100 marks that no attendance status was looked up; it stays so when the member id is
		// unknown.
		int statusvalue = -100;
		
		MberManageVO mberManageVO = new MberManageVO();
		mberManageVO.setMberId(bid);
		
		int memberidx = eduCationService.getMemberInfoCnt(mberManageVO);
		// 회원정보 없을때 보기용
		MberManageVO membertoView = new MberManageVO();
		
		
		/***************************************************
		*     현재 암호화 알고리즘은 SHA-256 적용
		****************************************************/
		String e_passwd = "";
		String d_passwd = "";
		byte[] plainText = null;
		byte[] hashValue = null;
		
		// The entered password is hashed with SHA-256 over the platform-default charset bytes and
		// Base64-encoded, so it can be compared with the stored password string. An empty password
		// is still hashed.
		plainText = bpasswd.getBytes();

		MessageDigest md = MessageDigest.getInstance("SHA-256");
		hashValue = md.digest(plainText);

		Base64.Encoder encoder = Base64.getEncoder();
		e_passwd = encoder.encodeToString(hashValue);
			
		if (memberidx>0) {
			
			List<MberManageVO> memberinfo = eduCationService.getMemberEtcInfo(mberManageVO);
			
			// Only the last row survives the loop. An empty list leaves membertoView as a fresh VO
			// with null fields.
			for (int i=0; i<memberinfo.size(); i++) {
				MberManageVO mdata = new MberManageVO();
				mdata = memberinfo.get(i);
				membertoView = mdata;
			}
			
			// A null stored password becomes "", which never equals a Base64 SHA-256 digest of 44
			// characters, so only the id-only VO is shown.
			d_passwd = (membertoView.getPassword()!=null?membertoView.getPassword():"");
			
			// On a mismatch the view gets just the VO holding the entered id; on a match it gets
			// the full stored member record.
			if (!d_passwd.equals(e_passwd)) {
				model.addAttribute("memberinfo",mberManageVO);
			} else {
				model.addAttribute("memberinfo",membertoView);
			}
			
			EduAttendanceVO eduAttendanceVO =  new EduAttendanceVO();
			
			// userEtc1 must hold a numeric student index; a null or non-numeric value throws. The
			// status lookup runs whether or not the password matched.
			eduAttendanceVO.setStudentIdx(Long.parseLong(membertoView.getUserEtc1()));
			eduAttendanceVO.setLectureIdx(lectureIdx);
			statusvalue = eduCationService.getAttStatus(eduAttendanceVO);
		} else {
			model.addAttribute("memberinfo",mberManageVO);
		}
		
		// The lecture shown is fetched by the bound VO's lectureIdx, while the status lookup above
		// used the locally parsed parameter.
		model.addAttribute("eduCationVO",eduCationService.getEduCationInfo(eduCationApplyVO.getLectureIdx()));
		model.addAttribute("statusvalue",statusvalue);
		model.addAttribute("eduCationApplyVO",eduCationApplyVO);
		return "rfc3/cms/education/addapplywrite";

	}
	
	// 즉석신청 접수 처리
	@RequestMapping(value = "/cms/education/addapplywriteok.sko")
	public String writeEduAddApplyOk(@ModelAttribute("eduCationApplyVO") EduCationApplyVO eduCationApplyVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// The 14-digit timestamp is stored as the application's attDate.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.KOREA);
		Date today = new Date();
		String currentDTime = formatter.format(today); 
		
		
		
		String mode = (request.getParameter("mode")==null?"":request.getParameter("mode"));
		long lectureIdx = (request.getParameter("lectureIdx")==null?0:Long.parseLong(request.getParameter("lectureIdx")));
		String bid = (request.getParameter("memberid")==null?"":request.getParameter("memberid"));
		
		int authSave = -1;
		
		
		// Mode CA selects cancellation (status 4) and WR selects a new application (status 1). Any
		// other mode leaves -1, and then neither the insert nor the cancellation below runs.
		if (mode.equals("CA")) {
			authSave = 4;
		}
		
		if (mode.equals("WR")) {
			authSave = 1;
		}
				
		int statusvalue = -100;
		
		MberManageVO mberManageVO = new MberManageVO();
		mberManageVO.setMberId(bid);
		
		// The member is resolved from the memberid parameter here, whereas the form used bid.
		int memberidx = eduCationService.getMemberInfoCnt(mberManageVO);
		// 회원정보 없을때 보기용
		MberManageVO membertoView = new MberManageVO();
		
		if (memberidx>0) {
			
			List<MberManageVO> memberinfo = eduCationService.getMemberEtcInfo(mberManageVO);
			
			for (int i=0; i<memberinfo.size(); i++) {
				MberManageVO mdata = new MberManageVO();
				mdata = memberinfo.get(i);
				membertoView = mdata;
			}
			
			EduAttendanceVO eduAttendanceVO =  new EduAttendanceVO();
			
			eduAttendanceVO.setStudentIdx(Long.parseLong(membertoView.getUserEtc1()));
			eduAttendanceVO.setLectureIdx(lectureIdx);
			statusvalue = eduCationService.getAttStatus(eduAttendanceVO);
		}
		
		String altMsg = "작업이 실패하였습니다.";
		
		// An existing status above 0 blocks both actions and reports the current state. Status 0
		// blocks only WR, so status 0 with CA falls through to cancellation. Status -1 or -100
		// falls through, but the else-if also needs the member to exist; otherwise the failure
		// message is kept.
		if (statusvalue>0 || (statusvalue==0 && authSave==1)) {
			// 접수관련
			String rtnValue = "";
			
			switch (statusvalue) {
				case -1:
					rtnValue  = "신청할 수 있는";
					break;
				case 0:
					rtnValue  = "대기";
					break;
				case 1:
					rtnValue  = "승인";
					break;
				case 2:
					rtnValue  = "불가";
					break;
				case 3:
					rtnValue  = "수료";
					break;
				case 4:
					rtnValue  = "취소";
					break;
			}; 
			// If the resolved member id is empty, the default failure message is kept instead of
			// the status report.
			if (!membertoView.getMberId().equals("")) {
				altMsg = "현재 이 회원은 등록되어 이 수강과목에 대하여 [" + rtnValue +"] 상태입니다";
			}
		} else if (memberidx>0) {
			
			EduCationVO view3 = eduCationService.getEduCationInfo(lectureIdx);
			
			EduCationApplyVO entity2 = new EduCationApplyVO();
			// A new id is drawn on every pass through this branch, even when authSave is neither 1
			// nor 4 and nothing is saved.
			long nextUniqId = eduCationApplyGnrService.getNextLongId();
			entity2.setIdx(nextUniqId);
			
			entity2.setStudentId(membertoView.getMberId());
			entity2.setLectureIdx(lectureIdx);
			entity2.setSubjectIdx(view3.getSubjectIdx());
			entity2.setStudentIdx(Long.parseLong(membertoView.getUserEtc1()));
			
			// The stored status equals authSave. A new application is therefore saved as 1, the
			// value the switch above labels as approved.
			entity2.setStatus(authSave);		
			entity2.setAttDate(currentDTime);
			entity2.setStartDate((view3.getStartDate()==null?"":view3.getStartDate()));		
			entity2.setEndDate((view3.getEndDate()==null?"":view3.getEndDate()));
			entity2.setLectureTerm(view3.getLectureTerm());
			
			// The row is stamped with the logged-in staff id, the current time and the caller's
			// remote address.
			entity2.setModifyId(EgovUserDetailsHelper.getId());
			entity2.setModifyDate(new Date());
			entity2.setIpAddr(request.getRemoteAddr());
			
			if (authSave == 1) {
				eduCationService.eduCationIsWrite(entity2);
				altMsg = "추가 접수되었습니다.";
			}
				
			if (authSave == 4) {
				
				EduAttendanceVO eduAttendanceVO =  new EduAttendanceVO();
				
				eduAttendanceVO.setLectureIdx(lectureIdx);
				eduAttendanceVO.setStudentIdx(Long.parseLong(membertoView.getUserEtc1()));
				
				List<EduAttendanceVO> lecturedata = eduCationService.getAttData(eduAttendanceVO);
				EduAttendanceVO lecturedate = new EduAttendanceVO();
				
				// The last attendance row is kept. An empty list leaves a fresh VO whose null
				// lectureDate is turned into "" just below.
				for (int i=0;i<lecturedata.size();i++) {
					EduAttendanceVO ld = lecturedata.get(i);
					lecturedate = ld;
				};
				
				if (lecturedate.getLectureDate()==null) {
					lecturedate.setLectureDate("");
				}
				 
				// Cancellation is allowed only while no lecture date has been recorded for this
				// student and lecture. Otherwise the user is told to mark the student absent
				// first.
				if (lecturedate.getLectureDate().equals("")) {	
					//삭제 여부 파라메터를 입력 하고 수정한다.
					EduCationApplyVO applyVO = new EduCationApplyVO();
					applyVO.setLectureIdx(lectureIdx);
					applyVO.setStudentIdx(Long.parseLong(membertoView.getUserEtc1()));
					eduCationService.isDelete(applyVO);
					altMsg = " 신청취소 되었습니다.";
				} else {
					altMsg = " 이미 출석한 상태여서 취소할 수 없습니다. \r\n 결석처리한 다음 취소하십시요.";
				}
			}
		}
		
		model.addAttribute("altMsg", altMsg);
		// The return URL carries mode and lectureIdx but not memberid, so the form reloads with an
		// empty bid.
		model.addAttribute("goUrl", "/cms/education/addapplywrite.sko?mode="+mode+"&lectureIdx="+lectureIdx);
		return "rfc3/cms/education/resultLocation";
	}
	
	
}
