/*
 * Maps each education operation to a named iBATIS statement in the eduCationDAO namespace:
 * courses, applicants, places, subjects, attendance, lecture reports, follow-up answers and
 * certificate numbers. Each method passes its single argument straight through as the statement
 * parameter. Lists go through the inherited list, single rows through selectByPk or
 * queryForObject, and writes through insert, update or delete. Integer results are cast and
 * unboxed, so those statements must always return a value. The only exceptions are getAttStatus,
 * getLectureReportData and getAttDate, which turn an empty result into -1, 0 and "" respectively.
 * Apart from the logger the class keeps no state and enforces no order between calls.
 */
package egovframework.rfc3.education.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.education.vo.EduAfterVO;
import egovframework.rfc3.education.vo.EduAttendanceVO;
import egovframework.rfc3.education.vo.EduCationApplyVO;
import egovframework.rfc3.education.vo.EduCationVO;
import egovframework.rfc3.education.vo.EduPlaceVO;
import egovframework.rfc3.education.vo.EduReportVO;
import egovframework.rfc3.education.vo.EduSubjectVO;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rfc3.user.vo.UserManageVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * The bean name here and the eduCationDAO prefix of every statement id are separate strings, so
 * changing one does not change the other.
 */
@Repository("EduCationDAO")
public class EduCationDAO extends RfcCMSAbstractDAO {

	/** log */
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * The count is cast to Integer and unboxed to int, so a null from the statement would throw
	 * NullPointerException instead of reading as zero. The same holds for every int-returning
	 * method here without a null check.
	 */
	public int selectEduCationListTotal(EduCationVO eduCationVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.selectEduCationListTotal", eduCationVO);
	}

	public List<EduCationVO> selectEduCationList(EduCationVO eduCationVO) throws Exception {
		return list("eduCationDAO.selectEduCationList", eduCationVO);
	}
	
	/**
	 * The long idx is boxed to Long as the statement parameter. The result is cast, so the mapped
	 * result class must be EduCationVO.
	 */
	public EduCationVO getEduCationInfo(long idx) throws Exception {
		return (EduCationVO) selectByPk("eduCationDAO.getEduCationInfo", idx);
	}

	public void insertEduCation(EduCationVO eduCationVO) throws Exception {
		insert("eduCationDAO.insertEduCation", eduCationVO);
	}

	public void updateEduCation(EduCationVO eduCationVO) throws Exception {
		update("eduCationDAO.updateEduCation", eduCationVO);
	}

	/**
	 * Removes only the course row for this idx. Applicants, attendance and reports have their own
	 * delete methods below, and nothing in this class calls them together or orders them.
	 */
	public void deleteEduCation(long idx) throws Exception {
		delete("eduCationDAO.deleteEduCation", idx);
	}

	public void deleteApplyer(long idx) throws Exception {
		delete("eduCationDAO.deleteApplyer", idx);
	}

	public void deleteAttendance(long idx) throws Exception {
		delete("eduCationDAO.deleteAttendance", idx);
	}

	public void deleteEduReport(long idx) throws Exception {
		delete("eduCationDAO.deleteEduReport", idx);
	}

	public int selectApplyerListTotal(EduCationApplyVO eduCationApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.selectApplyerListTotal", eduCationApplyVO);
	}
	/**
	 * Uses a separate statement id from selectApplyerListTotal with the same parameter type, so
	 * the caller's choice of method alone decides which SQL counts the applicants.
	 */
	public int selectApplyerListTotal2(EduCationApplyVO eduCationApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.selectApplyerListTotal2", eduCationApplyVO);
	}

	public List<EduCationApplyVO> selectApplyerList(EduCationApplyVO eduCationApplyVO) throws Exception {
		return list("eduCationDAO.selectApplyerList", eduCationApplyVO);
	}
	public List<EduCationApplyVO> getAttStudentIdx(EduCationApplyVO eduCationApplyVO) throws Exception {
		return list("eduCationDAO.getAttStudentIdx", eduCationApplyVO);
	}

	public EduCationApplyVO getApplyerInfo(long idx) throws Exception {
		return (EduCationApplyVO) selectByPk("eduCationDAO.getApplyerInfo", idx);
	}

	/**
	 * Returns every row the firstWait statement matches as a list, not just one row.
	 */
	public List<EduCationApplyVO> firstWait(EduCationApplyVO eduCationApplyVO) throws Exception {
		return list("eduCationDAO.firstWait", eduCationApplyVO);
	}

	public void insertApplyer(EduCationApplyVO eduCationApplyVO) throws Exception {
		insert("eduCationDAO.insertApplyer", eduCationApplyVO);
	}

	public void updateApplyer(EduCationApplyVO eduCationApplyVO) throws Exception {
		update("eduCationDAO.updateApplyer", eduCationApplyVO);
	}
	public void updateApplyerFinishStatus(EduCationApplyVO eduCationApplyVO) throws Exception {
		update("eduCationDAO.updateApplyerFinishStatus", eduCationApplyVO);
	}
	public void updateRejectApplyer(EduCationApplyVO eduCationApplyVO) throws Exception {
		update("eduCationDAO.updateRejectApplyer", eduCationApplyVO);
	}

	public List<UserManageVO> selectMberTeacherList(UserManageVO user) throws Exception {
		return list("eduCationDAO.selectMberTeacherList", user);
	}

	public List<MberManageVO> getMemberEtcInfo(MberManageVO mberManageVO) throws Exception {
		return list("eduCationDAO.getMemberEtcInfo", mberManageVO);
	}

	public int getMemberInfoCnt(MberManageVO mberManageVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.getMemberInfoCnt", mberManageVO);
	}

	public int getSearchTotalCount(EduCationApplyVO eduCationApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.getSearchTotalCount", eduCationApplyVO);
	}

	public void attendingStatusModify(EduCationApplyVO eduCationApplyVO) throws Exception {
		update("eduCationDAO.attendingStatusModify", eduCationApplyVO);
	}
	public void attendingStatusModify2(EduCationApplyVO eduCationApplyVO) throws Exception {
		update("eduCationDAO.attendingStatusModify2", eduCationApplyVO);
	}	
	/**
	 * Differs from attendingStatusModify only in the case of its first letter, and each targets
	 * its own case-sensitive statement id. The same applies to AttendingCancelModify and
	 * AttendingStatusUpdate.
	 */
	public void AttendingStatusModify(EduCationApplyVO eduCationApplyVO) throws Exception {
		update("eduCationDAO.AttendingStatusModify", eduCationApplyVO);
	}
	public void AttendingCancelModify(EduCationApplyVO eduCationApplyVO) throws Exception {
		update("eduCationDAO.AttendingCancelModify", eduCationApplyVO);
	}

	public int selectEduPlaceListTotal(EduPlaceVO eduPlaceVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.selectEduPlaceListTotal", eduPlaceVO);
	}

	public List<EduPlaceVO> selectEduPlaceList(EduPlaceVO eduPlaceVO) throws Exception {
		return list("eduCationDAO.selectEduPlaceList", eduPlaceVO);
	}
	
	public EduPlaceVO getEduPlaceInfo(long idx) throws Exception {
		return (EduPlaceVO) selectByPk("eduCationDAO.getEduPlaceInfo", idx);
	}

	public void updateEduPlace(EduPlaceVO eduPlaceVO) throws Exception {
		update("eduCationDAO.updateEduPlace", eduPlaceVO);
	}

	public int selectEduSubjectListTotal(EduSubjectVO eduSubjectVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.selectEduSubjectListTotal", eduSubjectVO);
	}

	public List<EduSubjectVO> selectEduSubjectList(EduSubjectVO eduSubjectVO) throws Exception {
		return list("eduCationDAO.selectEduSubjectList", eduSubjectVO);
	}
	
	public EduSubjectVO getEduSubjectInfo(long idx) throws Exception {
		return (EduSubjectVO) selectByPk("eduCationDAO.getEduSubjectInfo", idx);
	}

	public void insertEduSubject(EduSubjectVO eduSubjectVO) throws Exception {
		insert("eduCationDAO.insertEduSubject", eduSubjectVO);
	}

	public void updateEduSubject(EduSubjectVO eduSubjectVO) throws Exception {
		update("eduCationDAO.updateEduSubject", eduSubjectVO);
	}

	public void deleteEduSubject(long idx) throws Exception {
		delete("eduCationDAO.deleteEduSubject", idx);
	}

	public List<EduSubjectVO> selectSubjectList(EduSubjectVO eduSubjectVO) throws Exception {
		return list("eduCationDAO.selectSubjectList", eduSubjectVO);
	}

	/**
	 * These three attendance updates take the same EduAttendanceVO but run separate statements,
	 * one for the dates, one per student and one for the reset. Any order needed between them is
	 * up to the caller.
	 */
	public void lectureAttendanceDatesModify(EduAttendanceVO eduAttendanceVO) throws Exception {
		update("eduCationDAO.lectureAttendanceDatesModify", eduAttendanceVO);
	}
	public void lectureAttendanceStudentModify(EduAttendanceVO eduAttendanceVO) throws Exception {
		update("eduCationDAO.lectureAttendanceStudentModify", eduAttendanceVO);
	}

	public void lectureAttendanceResetModify(EduAttendanceVO eduAttendanceVO) throws Exception {
		update("eduCationDAO.lectureAttendanceResetModify", eduAttendanceVO);
	}

	public List<EduAttendanceVO> getAttData(EduAttendanceVO eduAttendanceVO) throws Exception {
		return list("eduCationDAO.getAttData", eduAttendanceVO);
	}

	/**
	 * Turns a missing row into -1 instead of unboxing null. Callers must read -1 as "no status
	 * row", so stored statuses must not use -1.
	 */
	public int getAttStatus(EduAttendanceVO eduAttendanceVO) throws Exception {
		Object obj = getSqlMapClientTemplate().queryForObject("eduCationDAO.getAttStatus", eduAttendanceVO);

		return obj == null ? -1 : (Integer) obj;
	}

	/**
	 * Returns the statement's String result, which is null when no row matches, unlike getAttDate,
	 * which returns "".
	 */
	public String getMemInfo(String userEtc1) throws Exception {
		return (String) getSqlMapClientTemplate().queryForObject("eduCationDAO.getMemInfo", userEtc1);
	}

	/**
	 * Turns a missing row into 0, so an absent report and a stored value of 0 look the same to the
	 * caller.
	 */
	public int getLectureReportData(EduReportVO eduReportVO) throws Exception {
		Object obj = getSqlMapClientTemplate().queryForObject("eduCationDAO.getLectureReportData", eduReportVO);

		return obj == null ? 0 : (Integer) obj;
	}

	/**
	 * Updates an existing report row, while isWrite inserts a new one. Choosing between the two is
	 * left to the caller.
	 */
	public void isModify(EduReportVO eduReportVO) throws Exception {
		update("eduCationDAO.isModify", eduReportVO);
	}

	public void isWrite(EduReportVO eduReportVO) throws Exception {
		insert("eduCationDAO.isWrite", eduReportVO);
	}

	public void batchModify(EduAttendanceVO eduAttendanceVO) throws Exception {
		insert("eduCationDAO.batchModify", eduAttendanceVO);
	}

	public void deleteAttendanceDate(EduReportVO eduReportVO) throws Exception {
		delete("eduCationDAO.deleteAttendanceDate", eduReportVO); 
	}
	/**
	 * The three numbered attendance updates share the EduReportVO parameter and nothing else.
	 * Which of them run, and in what order, is set entirely by the caller.
	 */
	public void attenddingUpdate1(EduReportVO eduReportVO) throws Exception {
		update("eduCationDAO.attenddingUpdate1", eduReportVO);
	}
	
	public void attenddingUpdate2(EduReportVO eduReportVO) throws Exception {
		update("eduCationDAO.attenddingUpdate2", eduReportVO);
	}
	
	public void attenddingUpdate3(EduReportVO eduReportVO) throws Exception {
		update("eduCationDAO.attenddingUpdate3", eduReportVO);
	}
	public List<EduCationVO> getEduLectureList(EduCationVO eduCationVO) throws Exception {
		return list("eduCationDAO.getEduLectureList", eduCationVO);
	}
	public List<EduCationVO> getYearList(EduCationVO eduCationVO) throws Exception {
		return list("eduCationDAO.getYearList", eduCationVO);
	}

	public int getAttDuplicateCount(EduCationApplyVO eduCationApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.getAttDuplicateCount", eduCationApplyVO);
	}
	/**
	 * queryForObject returns null when no row matches and fails if several do. The same holds for
	 * getAttNextDate, getAttIngLecture and getStatAttend0 and getStatAttend2.
	 */
	public EduCationVO getAttInDate(EduCationVO eduCationVO) throws Exception {
		return (EduCationVO) getSqlMapClientTemplate().queryForObject("eduCationDAO.getAttInDate", eduCationVO);
	}
	public EduCationVO getAttNextDate(EduCationVO eduCationVO) throws Exception {
		return (EduCationVO) getSqlMapClientTemplate().queryForObject("eduCationDAO.getAttNextDate", eduCationVO);
	}
	public int getAttCount(EduCationApplyVO eduCationApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.getAttCount", eduCationApplyVO);
	}
	public int getAttStatusCount(EduCationApplyVO eduCationApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.getAttStatusCount", eduCationApplyVO);
	}
	/**
	 * The long studentIdx is boxed to Long as the parameter, and the count must be non-null to
	 * unbox.
	 */
	public int getAttIngCount(long studentIdx) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.getAttIngCount", studentIdx);
	}
	
	public EduCationVO getAttIngLecture(long studentIdx) throws Exception {
		return (EduCationVO) getSqlMapClientTemplate().queryForObject("eduCationDAO.getAttIngLecture", studentIdx);
	}	
		
	/**
	 * Gives the count as an int. Any duplicate rule built on it, such as rejecting when it is
	 * above zero, lives in the caller.
	 */
	public int getDuplicateCount(EduCationApplyVO eduCationApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.getDuplicateCount", eduCationApplyVO);
	}

	public void AttendingStatusUpdate(EduCationApplyVO eduCationApplyVO) throws Exception {
		update("eduCationDAO.AttendingStatusUpdate", eduCationApplyVO);
	}
	/**
	 * getCountSubject and getCountAllSubject use two statements with the same parameter,
	 * presumably a filtered and an unfiltered subject count. Both must return a value to unbox.
	 */
	public int getCountSubject(EduCationApplyVO eduCationApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.getCountSubject", eduCationApplyVO);
	}
	public int getCountAllSubject(EduCationApplyVO eduCationApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.getCountAllSubject", eduCationApplyVO);
	}
	/**
	 * Inserts through the EduCationApplyVO parameter, unlike isWrite, which inserts an
	 * EduReportVO.
	 */
	public void eduCationIsWrite(EduCationApplyVO eduCationApplyVO) throws Exception {
		insert("eduCationDAO.eduCationIsWrite", eduCationApplyVO);
	}
	/**
	 * Turns a missing row into "", so callers can compare or concatenate without a null check.
	 */
	public String getAttDate(EduAttendanceVO eduAttVo) throws Exception {
		Object obj = getSqlMapClientTemplate().queryForObject("eduCationDAO.getAttDate", eduAttVo);
		
		return obj == null ? "" : (String) obj;
	}
	/**
	 * Deletes using whatever keys the EduCationApplyVO carries. It is not tied to deleteApplyer,
	 * which takes only an idx.
	 */
	public void isDelete(EduCationApplyVO eduCationApplyVO) throws Exception {
		delete("eduCationDAO.isDelete", eduCationApplyVO); 
	}
	/**
	 * The three numbered lists take the same applicant VO but run distinct statements.
	 */
	public List<EduCationApplyVO> selectMyApplyList1(EduCationApplyVO eduCationApplyVO) throws Exception {
		return list("eduCationDAO.selectMyApplyList1", eduCationApplyVO);
	}
	public List<EduCationApplyVO> selectMyApplyList2(EduCationApplyVO eduCationApplyVO) throws Exception {
		return list("eduCationDAO.selectMyApplyList2", eduCationApplyVO);
	}
	public List<EduCationApplyVO> selectMyApplyList3(EduCationApplyVO eduCationApplyVO) throws Exception {
		return list("eduCationDAO.selectMyApplyList3", eduCationApplyVO);
	}
	/**
	 * Takes an EduAttendanceVO but casts the result to EduCationApplyVO, so the mapped result
	 * class must match that type, as it must for getStatAttend2.
	 */
	public EduCationApplyVO getStatAttend0(EduAttendanceVO eduAttVo)throws Exception {
		return (EduCationApplyVO) getSqlMapClientTemplate().queryForObject("eduCationDAO.getStatAttend0", eduAttVo);
	}
	public EduCationApplyVO getStatAttend2(EduAttendanceVO eduAttVo)throws Exception {
		return (EduCationApplyVO) getSqlMapClientTemplate().queryForObject("eduCationDAO.getStatAttend2", eduAttVo);
	}
	public List<EduCationVO> getStatistics(EduCationVO eduCationVO)throws Exception {
		return list("eduCationDAO.getStatistics", eduCationVO);
	}
	/**
	 * Runs through update rather than insert, so it changes existing rows chosen by the
	 * EduCationVO parameter.
	 */
	public void addlectureDate(EduCationVO eduCationVO)throws Exception {
		update("eduCationDAO.addlectureDate", eduCationVO);
	}
	public void eduAfterInsert(EduAfterVO eduAfterVO) throws Exception {
		insert("eduCationDAO.eduAfterInsert", eduAfterVO);
	}
	/**
	 * Two counts over the same follow-up parameter: selectAfterCount runs the plain count
	 * statement and selectAfterDistinctCount the distinct one. Both are unboxed, so neither
	 * statement may yield null.
	 */
	public int selectAfterCount(EduAfterVO eduAfterVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.selectAfterCount", eduAfterVO);
	}

	public int selectAfterDistinctCount(EduAfterVO eduAfterVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.selectAfterDistinctCount", eduAfterVO);
	}
	
	public List<EduAfterVO> selectAfterQuestionAnswer(EduAfterVO eduAfterVO) throws Exception {
		return list("eduCationDAO.selectAfterQuestionAnswer", eduAfterVO);
	}
	/**
	 * Unboxed to int, so the statement must return a number even when no certificate number exists
	 * yet.
	 */
	public int selectCertificateNumMaxNum(EduCationApplyVO eduCationApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.selectCertificateNumMaxNum", eduCationApplyVO);
	}
	/**
	 * Writes the certificate number the caller has placed in the VO. This method does not compute
	 * the number.
	 */
	public void updateAttendingCertificateNum(EduCationApplyVO eduCationApplyVO) throws Exception {
		update("eduCationDAO.updateAttendingCertificateNum", eduCationApplyVO);
	}
	/**
	 * Like the other counts, the value is unboxed, so a null result throws NullPointerException.
	 */
	public int selectCertificateValue(EduCationApplyVO eduCationApplyVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("eduCationDAO.selectCertificateValue", eduCationApplyVO);
	}
}
