package egovframework.rfc3.education.service;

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

/**
 * Contract for education, applicant, attendance, place, subject, report, survey and certificate
 * operations. Every method declares throws Exception, so callers must catch or rethrow it even for
 * plain reads. EduCationServiceImpl hands each call unchanged to the EduCationDAO method of the
 * same name, so filtering, defaults and empty-result behaviour all come from there. Some names
 * differ only in the case of their first letter: attendingStatusModify and AttendingStatusModify
 * are two separate methods, and giving them the same case would make their signatures clash.
 * Parameter types sometimes cross areas: deleteAttendanceDate and attenddingUpdate1 to 3 take
 * EduReportVO, and getStatAttend0 and getStatAttend2 take EduAttendanceVO but return
 * EduCationApplyVO.
 */
public interface EduCationService {

	// 교육 목록 카운트
	public int selectEduCationListTotal(EduCationVO eduCationVO) throws Exception;

	// 교육 목록
	public List<EduCationVO> selectEduCationList(EduCationVO eduCationVO) throws Exception;
	
	// 교육 정보 조회
	public EduCationVO getEduCationInfo(long idx) throws Exception;

	// 교육 정보 저장
	public void insertEduCation(EduCationVO eduCationVO) throws Exception;

	// 교육 정보 수정
	public void updateEduCation(EduCationVO eduCationVO) throws Exception;

	// 교육 정보 삭제
	public void deleteEduCation(long idx) throws Exception;
	
	// 수강신청자 신청내역 삭제
	public void deleteApplyer(long idx) throws Exception;

	// 수강신청자 출석내역 삭제
	public void deleteAttendance(long idx) throws Exception;

	/**
	 * Takes the same single long key as deleteApplyer and deleteAttendance above. The service's
	 * deleteEduCation does not call any of these three, so removing an education and its related
	 * rows takes separate calls.
	 */
	public void deleteEduReport(long idx) throws Exception;
	 
	// 교육 신청자 카운트
	public int selectApplyerListTotal(EduCationApplyVO eduCationApplyVO) throws Exception;

	/**
	 * Second applicant count over the same VO type as selectApplyerListTotal. Each forwards to its
	 * own DAO method, so all difference between them lies in those queries; match the count to the
	 * list call it pages before swapping one for the other.
	 */
	public int selectApplyerListTotal2(EduCationApplyVO eduCationApplyVO) throws Exception;
	
	// 교육 신청자 목록
	public List<EduCationApplyVO> selectApplyerList(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 출석 데이터 체크
	public List<EduCationApplyVO> getAttStudentIdx(EduCationApplyVO eduCationApplyVO) throws Exception;
	
	// 첫 대기 신청자 조회
	public List<EduCationApplyVO> firstWait(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 교육 신청 정보 조회
	public EduCationApplyVO getApplyerInfo(long idx) throws Exception;

	// 교육 신청 저장
	public void insertApplyer(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 교육 신청 수정
	public void updateApplyer(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 교육 완료 상태로 변경
	public void updateApplyerFinishStatus(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 교육 취소 상태로 변경
	public void updateRejectApplyer(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 선생님 리스트 가져오기
	public List<UserManageVO> selectMberTeacherList(UserManageVO userManageVO) throws Exception;

	// 기타 정보 조회
	public List<MberManageVO> getMemberEtcInfo(MberManageVO mberManageVO) throws Exception;

	// 기타항목 존재 유무
	public int getMemberInfoCnt(MberManageVO mberManageVO) throws Exception;

	// 제목 토탈 가져오기
	public int getSearchTotalCount(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 출석 처리 (날자별 컨트롤) 출석 => 결석
	public void attendingStatusModify(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 출석 처리 (날자별 컨트롤) 결석 => 출석
	public void attendingStatusModify2(EduCationApplyVO eduCationApplyVO) throws Exception;
	
	// 출석 처리 (개별 컨트롤) 출석 => 결석
	public void AttendingStatusModify(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 출석 취소 처리 (개별 컨트롤) 결석 => 출석
	public void AttendingCancelModify(EduCationApplyVO eduCationApplyVO) throws Exception;
	
	// 교육기관 목록 카운트
	public int selectEduPlaceListTotal(EduPlaceVO eduPlaceVO) throws Exception;

	// 교육기관 목록
	public List<EduPlaceVO> selectEduPlaceList(EduPlaceVO eduPlaceVO) throws Exception;

	// 교육기관 정보 조회
	public EduPlaceVO getEduPlaceInfo(long idx) throws Exception;

	// 교육기관 정보 수정
	public void updateEduPlace(EduPlaceVO eduPlaceVO) throws Exception;
	
	// 교육기관 과목 개수
	public int selectEduSubjectListTotal(EduSubjectVO eduSubjectVO) throws Exception;
	
	// 교육기관 과목 목록
	public List<EduSubjectVO> selectEduSubjectList(EduSubjectVO eduSubjectVO) throws Exception;
	
	// 교육기관 과목 목록
	public List<EduSubjectVO> selectSubjectList(EduSubjectVO eduSubjectVO) throws Exception;
	
	// 교육기관 과목 정보 조회
	public EduSubjectVO getEduSubjectInfo(long idx) throws Exception;
	
	// 교육기관 과목 저장
	public void insertEduSubject(EduSubjectVO eduSubjectVO) throws Exception;
	
	// 교육기관 과목 수정
	public void updateEduSubject(EduSubjectVO eduSubjectVO) throws Exception;
	
	// 교육기관 과목 삭제
	public void deleteEduSubject(long idx) throws Exception;

	// 출석 히스토리 데이터 수정
	public void lectureAttendanceDatesModify(EduAttendanceVO eduAttendanceVO) throws Exception;

	// 출석 히스토리 이름 수정
	public void lectureAttendanceStudentModify(EduAttendanceVO eduAttendanceVO) throws Exception;

	// 출석 히스토리 날자, 이름 수정
	public void lectureAttendanceResetModify(EduAttendanceVO eduAttendanceVO) throws Exception;
	
	// 히스토리 디테일 정보
	public List<EduAttendanceVO> getAttData(EduAttendanceVO eduAttendanceVO) throws Exception;
	
	// 출석 처리 상태 가져오기
	public int getAttStatus(EduAttendanceVO eduAttendanceVO) throws Exception;

	// 이름 가져오기
	public String getMemInfo(String userEtc1) throws Exception;

	// 수업 리포트 수정 데이터 가져오기
	public int getLectureReportData(EduReportVO eduReportVO) throws Exception;

	// 수업 리포트 수정
	public void isModify(EduReportVO eduReportVO) throws Exception;

	// 수업 리포트 작성
	public void isWrite(EduReportVO eduReportVO) throws Exception;

	// 출석 수정
	public void batchModify(EduAttendanceVO eduAttendanceVO) throws Exception;

	// 출석 삭제
	public void deleteAttendanceDate(EduReportVO eduReportVO) throws Exception;

	// 출석 업데이트
	public void attenddingUpdate1(EduReportVO eduReportVO) throws Exception;
	
	// 출석 업데이트
	public void attenddingUpdate2(EduReportVO eduReportVO) throws Exception;

	// 출석 업데이트
	public void attenddingUpdate3(EduReportVO eduReportVO) throws Exception;

	//수강한 강의정보
	public List<EduCationVO> getEduLectureList(EduCationVO eduCationVO) throws Exception;
	
	// 강의 년도
	public List<EduCationVO> getYearList(EduCationVO eduCationVO) throws Exception;

	// 출석 수정 : 동일한 데이터 입력 방지
	public int getAttDuplicateCount(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 출석 수정 : 시작일 시작일시
	public EduCationVO getAttInDate(EduCationVO eduCationVO) throws Exception;
	
	// 출석 수정 : 다음 날짜
	public EduCationVO getAttNextDate(EduCationVO eduCationVO) throws Exception;

	// 출석 수정 : 출석여부 카운트
	public int getAttCount(EduCationApplyVO eduCationApplyVO) throws Exception;
	
	// 출석수정 : 출석 상태 카운트
	public int getAttStatusCount(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 출석수정 : 수강중인 강의 카운트
	public int getAttIngCount(long studentidx) throws Exception;
	
	// 출석수정 : 수강중인 강의 조회
	public EduCationVO getAttIngLecture(long studentIdx) throws Exception;

	// 중복된 데이터 입력 방지
	public int getDuplicateCount(EduCationApplyVO eduCationApplyVO) throws Exception;
	
	// 출석수정 : 하루 이전 데이터 업데이트
	public void AttendingStatusUpdate(EduCationApplyVO eduCationApplyVO) throws Exception;
	
	// 출석수정 : 특정 과목수 출결 비율
	public int getCountSubject(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 출석수정 : 값
	public int getCountAllSubject(EduCationApplyVO eduCationApplyVO) throws Exception;
	
	// 리포트 중복 방지
	public void eduCationIsWrite(EduCationApplyVO eduCationApplyVO) throws Exception;	
	
	// 데이터 가져오기 기록표 제목
	public String getAttDate(EduAttendanceVO eduAttendanceVO) throws Exception;
	
	// 지우기
	public void isDelete(EduCationApplyVO eduCationApplyVO) throws Exception;	

	// 마이페이지 리스트1 (응시중인 강좌)
	public List<EduCationApplyVO> selectMyApplyList1(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 마이페이지 리스트2 (완료된 강좌)
	public List<EduCationApplyVO> selectMyApplyList2(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 마이페이지 리스트3 (대기중 강좌)
	public List<EduCationApplyVO> selectMyApplyList3(EduCationApplyVO eduCationApplyVO) throws Exception;
	
	//통계 출석 데이터 가져오기 0
	public EduCationApplyVO getStatAttend0(EduAttendanceVO eduAttendanceVO) throws Exception;

	//통계 출석 데이터 가져오기 2
	public EduCationApplyVO getStatAttend2(EduAttendanceVO eduAttendanceVO) throws Exception;

	// 통계 데이터 가져오기
	public List<EduCationVO> getStatistics(EduCationVO eduCationVO) throws Exception;

	// 수업한 날자 추가
	public void addlectureDate(EduCationVO eduCationVO) throws Exception;

	//사후,만족도 저장하기
	public void eduAfterInsert(EduAfterVO eduAfterVO) throws Exception;

	//사후,만족도 데이터 조회
	public int selectAfterCount(EduAfterVO eduAfterVO) throws Exception;
	
	//사후,만족도 데이터 조회
	public int selectAfterDistinctCount(EduAfterVO eduAfterVO) throws Exception;

	// 설문정보 
	public List<EduAfterVO> selectAfterQuestionAnswer(EduAfterVO eduAfterVO) throws Exception;

	// 수료번호 생성
	public int selectCertificateNumMaxNum(EduCationApplyVO eduCationApplyVO) throws Exception;

	// 수료번호 업데이트
	public void updateAttendingCertificateNum(EduCationApplyVO eduCationApplyVO) throws Exception;
	
	// 수료번호 조회
	public int selectCertificateValue(EduCationApplyVO eduCationApplyVO) throws Exception;
}
