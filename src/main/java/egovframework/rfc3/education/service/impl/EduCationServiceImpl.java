/*
 * Exposes the education module's service operations (courses, applicants, attendance, places,
 * subjects, lecture reports, follow-up surveys and certificate numbers) by forwarding each call to
 * one injected DAO. Every method passes its single argument unchanged to the DAO method of the
 * same name and returns that result as is. Nothing here validates, branches or combines calls, so
 * any rule about call order or consistency between calls rests with the callers or the DAO. The
 * only state is the DAO reference, and exceptions from the DAO reach the caller unchanged because
 * each method declares throws Exception.
 */
package egovframework.rfc3.education.service.impl;

import egovframework.rfc3.education.dao.EduCationDAO;
import egovframework.rfc3.education.service.EduCationService;
import egovframework.rfc3.education.vo.EduAfterVO;
import egovframework.rfc3.education.vo.EduAttendanceVO;
import egovframework.rfc3.education.vo.EduCationApplyVO;
import egovframework.rfc3.education.vo.EduCationVO;
import egovframework.rfc3.education.vo.EduPlaceVO;
import egovframework.rfc3.education.vo.EduReportVO;
import egovframework.rfc3.education.vo.EduSubjectVO;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "EduCationService", so callers that resolve the service by name
 * depend on this exact string.
 */
@Service("EduCationService")
public class EduCationServiceImpl extends  EgovAbstractServiceImpl implements  EduCationService {

	/**
	 * Injected by bean name rather than by type, so a DAO bean named "EduCationDAO" must exist.
	 * The field is never reassigned in this class and is shared by every method.
	 */
	@Resource(name="EduCationDAO")
	private EduCationDAO eduCationDAO;

	/* 교육 관리 */
	
	@Override
	public int selectEduCationListTotal(EduCationVO eduCationVO) throws Exception {
		// The DAO's count is returned unchanged. No defaults are filled in here, so the VO's
		// search fields reach the DAO exactly as the caller set them.
		return eduCationDAO.selectEduCationListTotal(eduCationVO);
	}

	@Override
	public List<EduCationVO> selectEduCationList(EduCationVO eduCationVO) throws Exception {
		return eduCationDAO.selectEduCationList(eduCationVO);
	}

	@Override
	public EduCationVO getEduCationInfo(long idx) throws Exception {
		// Whatever the DAO returns for this idx, including null for an unknown idx, reaches the
		// caller unchanged.
		return eduCationDAO.getEduCationInfo(idx);
	}

	@Override
	public void insertEduCation(EduCationVO eduCationVO) throws Exception {
		eduCationDAO.insertEduCation(eduCationVO);
	}

	@Override
	public void updateEduCation(EduCationVO eduCationVO) throws Exception {
		eduCationDAO.updateEduCation(eduCationVO);
	}

	@Override
	public void deleteEduCation(long idx) throws Exception {
		// Deletes through a single DAO call. The applicant, attendance and report deletes below
		// are separate methods that this one does not invoke, so each needed removal is a distinct
		// call by the caller.
		eduCationDAO.deleteEduCation(idx);
	}
	
	@Override
	public void deleteApplyer(long idx) throws Exception {
		// One DAO call per idx. No ordering against deleteAttendance or deleteEduReport is
		// enforced here.
		eduCationDAO.deleteApplyer(idx);
	}
	
	@Override
	public void deleteAttendance(long idx) throws Exception {
		eduCationDAO.deleteAttendance(idx);
	}

	@Override
	public void deleteEduReport(long idx) throws Exception {
		// Unlike its neighbours, this method has no comment on the interface, but like them it
		// forwards the idx as is.
		eduCationDAO.deleteEduReport(idx);
	}
	
	/* 교육 수강신청 */
	
	@Override
	public int selectApplyerListTotal(EduCationApplyVO eduCationApplyVO) throws Exception {
		return eduCationDAO.selectApplyerListTotal(eduCationApplyVO);
	}

	@Override
	public int selectApplyerListTotal2(EduCationApplyVO eduCationApplyVO) throws Exception {
		// Any difference from selectApplyerListTotal lies in the DAO statement. This layer passes
		// the same VO type to both.
		return eduCationDAO.selectApplyerListTotal2(eduCationApplyVO);
	}

	@Override
	public List<EduCationApplyVO> selectApplyerList(EduCationApplyVO eduCationApplyVO) throws Exception {
		return eduCationDAO.selectApplyerList(eduCationApplyVO);
	}

	@Override
	public List<EduCationApplyVO> getAttStudentIdx(EduCationApplyVO eduCationApplyVO) throws Exception {
		return eduCationDAO.getAttStudentIdx(eduCationApplyVO);
	}

	@Override	
	public List<EduCationApplyVO> firstWait(EduCationApplyVO eduCationApplyVO) throws Exception {
		// The DAO's list is returned whole. Nothing here selects a single entry, so the caller
		// picks which element to use.
		return eduCationDAO.firstWait(eduCationApplyVO);
	}

	@Override
	public EduCationApplyVO getApplyerInfo(long idx) throws Exception {
		return eduCationDAO.getApplyerInfo(idx);
	}	

	@Override
	public void insertApplyer(EduCationApplyVO eduCationApplyVO) throws Exception {		
		// A single insert. Any duplicate check, such as getDuplicateCount below, is a separate
		// call that this method does not make.
		eduCationDAO.insertApplyer(eduCationApplyVO);
	}
	
	@Override
	public void updateApplyerFinishStatus(EduCationApplyVO eduCationApplyVO) throws Exception {
		// The status changes here and at 381 do not read the applicant's current status first, so
		// repeating a call simply repeats the DAO update.
		eduCationDAO.updateApplyerFinishStatus(eduCationApplyVO);
	}

	@Override	
	public void updateRejectApplyer(EduCationApplyVO eduCationApplyVO) throws Exception {
		eduCationDAO.updateRejectApplyer(eduCationApplyVO);
	}
	
	@Override
	public void updateApplyer(EduCationApplyVO eduCationApplyVO) throws Exception {
		eduCationDAO.updateApplyer(eduCationApplyVO);
	}

	/* 팝업 */

	@Override	
	public List<UserManageVO> selectMberTeacherList(UserManageVO userManageVO) throws Exception {
		return eduCationDAO.selectMberTeacherList(userManageVO);
	}

	@Override	
	public List<MberManageVO> getMemberEtcInfo(MberManageVO mberManageVO) throws Exception {
		return eduCationDAO.getMemberEtcInfo(mberManageVO);
	}

	@Override	
	public int getMemberInfoCnt(MberManageVO mberManageVO) throws Exception {
		return eduCationDAO.getMemberInfoCnt(mberManageVO);
	}
	
	/* 전체교육 제목 수강생 토탈*/
	
	@Override
	public int getSearchTotalCount(EduCationApplyVO eduCationApplyVO) throws Exception {
		return eduCationDAO.getSearchTotalCount(eduCationApplyVO);
	}

	/* 출석 처리 */

	@Override
	public void attendingStatusModify(EduCationApplyVO eduCationApplyVO) throws Exception {
		// The four attendance toggles below map to four distinct DAO methods. Two pairs differ
		// only in the case of the first letter and are separate methods, not aliases.
		eduCationDAO.attendingStatusModify(eduCationApplyVO);
	}

	@Override
	public void attendingStatusModify2(EduCationApplyVO eduCationApplyVO) throws Exception {
		eduCationDAO.attendingStatusModify2(eduCationApplyVO);
	}

	@Override
	public void AttendingStatusModify(EduCationApplyVO eduCationApplyVO) throws Exception {
		eduCationDAO.AttendingStatusModify(eduCationApplyVO);
	}

	@Override
	public void AttendingCancelModify(EduCationApplyVO eduCationApplyVO) throws Exception {
		eduCationDAO.AttendingCancelModify(eduCationApplyVO);
	}
	
	/* 교육장 */

	@Override
	public int selectEduPlaceListTotal(EduPlaceVO eduPlaceVO) throws Exception {
		return eduCationDAO.selectEduPlaceListTotal(eduPlaceVO);
	}

	@Override
	public List<EduPlaceVO> selectEduPlaceList(EduPlaceVO eduPlaceVO) throws Exception {
		return eduCationDAO.selectEduPlaceList(eduPlaceVO);
	}

	@Override
	public EduPlaceVO getEduPlaceInfo(long idx) throws Exception {
		return eduCationDAO.getEduPlaceInfo(idx);
	}

	@Override
	public void updateEduPlace(EduPlaceVO eduPlaceVO) throws Exception {
		// The interface offers no insert or delete for places, only count, list, lookup and
		// update.
		eduCationDAO.updateEduPlace(eduPlaceVO);
	}

	/* 교과목 */
	
	@Override
	public int selectEduSubjectListTotal(EduSubjectVO eduSubjectVO) throws Exception {
		return eduCationDAO.selectEduSubjectListTotal(eduSubjectVO);
	}
	
	@Override
	public List<EduSubjectVO> selectEduSubjectList(EduSubjectVO eduSubjectVO) throws Exception {
		return eduCationDAO.selectEduSubjectList(eduSubjectVO);
	}

	@Override
	public EduSubjectVO getEduSubjectInfo(long idx) throws Exception {
		return eduCationDAO.getEduSubjectInfo(idx);
	}

	@Override
	public void insertEduSubject(EduSubjectVO eduSubjectVO) throws Exception {		
		eduCationDAO.insertEduSubject(eduSubjectVO);
	}

	@Override
	public void updateEduSubject(EduSubjectVO eduSubjectVO) throws Exception {
		eduCationDAO.updateEduSubject(eduSubjectVO);
	}

	@Override
	public void deleteEduSubject(long idx) throws Exception {
		eduCationDAO.deleteEduSubject(idx);
	}

	/**
	 * This forwards to a different DAO method than selectEduSubjectList, even though both take and
	 * return subject VOs.
	 */
	@Override
	public List<EduSubjectVO> selectSubjectList(EduSubjectVO eduSubjectVO) throws Exception {
		return eduCationDAO.selectSubjectList(eduSubjectVO);
	}

	/* 출석 히스토리 기능 */

	@Override
	public void lectureAttendanceDatesModify(EduAttendanceVO eduAttendanceVO) throws Exception {
		// This method and the two below each issue one DAO update. Changing dates and changing
		// names together is a third, separate call rather than a sequence of the first two.
		eduCationDAO.lectureAttendanceDatesModify(eduAttendanceVO);
	}

	@Override
	public void lectureAttendanceStudentModify(EduAttendanceVO eduAttendanceVO) throws Exception {
		eduCationDAO.lectureAttendanceStudentModify(eduAttendanceVO);
	}

	@Override
	public void lectureAttendanceResetModify(EduAttendanceVO eduAttendanceVO) throws Exception {
		eduCationDAO.lectureAttendanceResetModify(eduAttendanceVO);
	}	

	@Override
	public List<EduAttendanceVO> getAttData(EduAttendanceVO eduAttendanceVO) throws Exception {
		return eduCationDAO.getAttData(eduAttendanceVO);
	}

	@Override
	public int getAttStatus(EduAttendanceVO eduAttendanceVO) throws Exception {
		return eduCationDAO.getAttStatus(eduAttendanceVO);
	}

	@Override
	public String getMemInfo(String userEtc1) throws Exception {
		// A String key goes in and a String comes out, passed through with no trimming or null
		// handling here.
		return eduCationDAO.getMemInfo(userEtc1);
	}

	@Override
	public int getLectureReportData(EduReportVO eduReportVO) throws Exception {
		// The int is returned as the DAO gives it. This class does not use it to choose between
		// isModify and isWrite.
		return eduCationDAO.getLectureReportData(eduReportVO);
	}

	@Override
	public void isModify(EduReportVO eduReportVO) throws Exception {
		eduCationDAO.isModify(eduReportVO);
	}

	@Override
	public void isWrite(EduReportVO eduReportVO) throws Exception {
		eduCationDAO.isWrite(eduReportVO);
	}

	@Override
	public void batchModify(EduAttendanceVO eduAttendanceVO) throws Exception {
		// A single DAO call for the whole VO. No loop over records happens in this layer.
		eduCationDAO.batchModify(eduAttendanceVO);
	}

	@Override
	public void deleteAttendanceDate(EduReportVO eduReportVO) throws Exception {
		eduCationDAO.deleteAttendanceDate(eduReportVO);
	}

	@Override
	public void attenddingUpdate1(EduReportVO eduReportVO) throws Exception {
		// attenddingUpdate1 to 3 are three separate DAO calls. Their relative order, if any
		// matters, is set by the caller.
		eduCationDAO.attenddingUpdate1(eduReportVO);
	}
	
	@Override
	public void attenddingUpdate2(EduReportVO eduReportVO) throws Exception {
		eduCationDAO.attenddingUpdate2(eduReportVO);
	}

	@Override
	public void attenddingUpdate3(EduReportVO eduReportVO) throws Exception {
		eduCationDAO.attenddingUpdate3(eduReportVO);
	}

	@Override
	public List<EduCationVO> getEduLectureList(EduCationVO eduCationVO) throws Exception {
		return eduCationDAO.getEduLectureList(eduCationVO);
	}

	@Override
	public List<EduCationVO> getYearList(EduCationVO eduCationVO) throws Exception {
		return eduCationDAO.getYearList(eduCationVO);
	}

	@Override
	public int getAttDuplicateCount(EduCationApplyVO eduCationApplyVO) throws Exception {
		// Counting and later inserting are separate calls here, so this count reflects only the
		// moment of the query.
		return eduCationDAO.getAttDuplicateCount(eduCationApplyVO);
	}

	@Override
	public EduCationVO getAttInDate(EduCationVO eduCationVO) throws Exception {
		return eduCationDAO.getAttInDate(eduCationVO);
	}
	@Override
	public EduCationVO getAttNextDate(EduCationVO eduCationVO) throws Exception {
		// A single VO is returned, and this class adds no handling for the case where no next date
		// exists.
		return eduCationDAO.getAttNextDate(eduCationVO);
	}

	@Override
	public int getAttCount(EduCationApplyVO eduCationApplyVO) throws Exception {
		return eduCationDAO.getAttCount(eduCationApplyVO);
	}

	@Override
	public int getAttStatusCount(EduCationApplyVO eduCationApplyVO) throws Exception {
		return eduCationDAO.getAttStatusCount(eduCationApplyVO);
	}

	@Override
	public int getAttIngCount(long studentidx) throws Exception {
		// Takes a primitive long, so callers cannot pass null and must supply a concrete student
		// index.
		return eduCationDAO.getAttIngCount(studentidx);
	}

	@Override
	public EduCationVO getAttIngLecture(long studentIdx) throws Exception {
		return eduCationDAO.getAttIngLecture(studentIdx);
	}

	@Override
	public int getDuplicateCount(EduCationApplyVO eduCationApplyVO) throws Exception {
		return eduCationDAO.getDuplicateCount(eduCationApplyVO);
	}

	@Override
	public void AttendingStatusUpdate(EduCationApplyVO eduCationApplyVO) throws Exception {
		eduCationDAO.AttendingStatusUpdate(eduCationApplyVO);
	}

	@Override
	public int getCountSubject(EduCationApplyVO eduCationApplyVO) throws Exception {
		// No ratio is computed here. This count and getCountAllSubject are both returned raw, and
		// any division is done by the caller.
		return eduCationDAO.getCountSubject(eduCationApplyVO);
	}

	@Override
	public int getCountAllSubject(EduCationApplyVO eduCationApplyVO) throws Exception {
		return eduCationDAO.getCountAllSubject(eduCationApplyVO);
	}

	@Override
	public void eduCationIsWrite(EduCationApplyVO eduCationApplyVO) throws Exception {
		// Forwards the apply VO to the DAO. Despite the write-related name, no check happens in
		// this layer.
		eduCationDAO.eduCationIsWrite(eduCationApplyVO);
	}

	@Override
	public String getAttDate(EduAttendanceVO eduAttendanceVO) throws Exception {
		return eduCationDAO.getAttDate(eduAttendanceVO);
	}

	@Override
	public void isDelete(EduCationApplyVO eduCationApplyVO) throws Exception {
		// One DAO call with the apply VO. No confirmation or existence check is made before it.
		eduCationDAO.isDelete(eduCationApplyVO);
	}

	@Override
	public List<EduCationApplyVO> selectMyApplyList1(EduCationApplyVO eduCationApplyVO) throws Exception {
		// The three my-page lists are independent DAO queries on the same VO type and are not
		// merged or deduplicated here.
		return eduCationDAO.selectMyApplyList1(eduCationApplyVO);
	}

	@Override
	public List<EduCationApplyVO> selectMyApplyList2(EduCationApplyVO eduCationApplyVO) throws Exception {
		return eduCationDAO.selectMyApplyList2(eduCationApplyVO);
	}

	@Override
	public List<EduCationApplyVO> selectMyApplyList3(EduCationApplyVO eduCationApplyVO) throws Exception {
		return eduCationDAO.selectMyApplyList3(eduCationApplyVO);
	}

	@Override
	public EduCationApplyVO getStatAttend0(EduAttendanceVO eduAttendanceVO) throws Exception {
		// Takes an attendance VO but returns an apply VO, exactly as the DAO hands it back.
		return eduCationDAO.getStatAttend0(eduAttendanceVO);
	}

	@Override
	public EduCationApplyVO getStatAttend2(EduAttendanceVO eduAttendanceVO) throws Exception {
		return eduCationDAO.getStatAttend2(eduAttendanceVO);
	}

	@Override
	public List<EduCationVO> getStatistics(EduCationVO eduCationVO) throws Exception {
		return eduCationDAO.getStatistics(eduCationVO);
	}

	@Override
	public void addlectureDate(EduCationVO eduCationVO) throws Exception {
		// A single insert-or-update through the DAO, with no check here for a date that already
		// exists.
		eduCationDAO.addlectureDate(eduCationVO);
	}


	@Override
	public void eduAfterInsert(EduAfterVO eduAfterVO) throws Exception {
		eduCationDAO.eduAfterInsert(eduAfterVO);
	}
	
	@Override
	public int selectAfterCount(EduAfterVO eduAfterVO) throws Exception {
		// Two separate counts are exposed, plain and distinct, and both come directly from the
		// DAO.
		return eduCationDAO.selectAfterCount(eduAfterVO);
	}

	@Override
	public int selectAfterDistinctCount(EduAfterVO eduAfterVO) throws Exception {
		return eduCationDAO.selectAfterDistinctCount(eduAfterVO);
	}

	@Override
	public List<EduAfterVO> selectAfterQuestionAnswer(EduAfterVO eduAfterVO) throws Exception {
		return eduCationDAO.selectAfterQuestionAnswer(eduAfterVO);
	}

	@Override
	public int selectCertificateNumMaxNum(EduCationApplyVO eduCationApplyVO) throws Exception {
		// Reading the maximum number and writing the new number at 708 are separate calls. This
		// class neither adds one to the value nor sequences the two steps.
		return eduCationDAO.selectCertificateNumMaxNum(eduCationApplyVO);
	}

	@Override
	public void updateAttendingCertificateNum(EduCationApplyVO eduCationApplyVO) throws Exception {
		eduCationDAO.updateAttendingCertificateNum(eduCationApplyVO);
	}

	@Override
	public int selectCertificateValue(EduCationApplyVO eduCationApplyVO) throws Exception {
		// Returns the DAO's int as is. A missing certificate is not translated into any special
		// value here.
		return eduCationDAO.selectCertificateValue(eduCationApplyVO);
	}


}
