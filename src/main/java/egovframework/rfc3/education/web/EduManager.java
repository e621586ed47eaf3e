/*
 * Builds query value objects from plain arguments and hands them to the education service bean,
 * returning its lists, counts or single records unchanged. The constructor must run before any
 * other method, because it looks up the service and message source beans from the web application
 * context reached through the request's session. Lookups by a single day pass the same date as
 * both range start and range end. Sort text for the lecture list is filtered by toOrderByClause
 * before it is placed in the query object.
 */
package egovframework.rfc3.education.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.education.service.EduCationService;
import egovframework.rfc3.education.vo.EduAttendanceVO;
import egovframework.rfc3.education.vo.EduCationApplyVO;
import egovframework.rfc3.education.vo.EduCationVO;
import egovframework.rfc3.education.vo.EduPlaceVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 교육신청 검증관련 클래스
 */


public class EduManager {

	private HttpServletRequest request;
	/**
	 * Root web application context, resolved once in the constructor and used only there to fetch
	 * beans by name.
	 */
	private WebApplicationContext context;
	/**
	 * Service that runs every query in this class; set once by the constructor and never replaced.
	 */
	private EduCationService eduCationService;
	private EgovMessageSource egovMessageSource;

	public EduManager(HttpServletRequest request) throws Exception {

		this.request = request;
		// getSession() with no argument creates a session when none exists. If no root context is
		// registered, getWebApplicationContext returns null and the next line fails with a
		// NullPointerException.
		context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		// Beans are fetched by name, so a missing bean makes getBean throw, and a bean of another
		// type fails here with a ClassCastException.
		this.eduCationService = (EduCationService)context.getBean("EduCationService");
		this.egovMessageSource = (EgovMessageSource)context.getBean("egovMessageSource");

	}

	/**
 	 * 예약가능 리스트
 	 * @return egovframework.rfc3.education.vo.EduCationVO
 	 */
 	public List<EduCationVO> getEduLectureList(int count, String baseSdate, String orderByQuery) throws Exception {
 		EduCationVO eduCationVO = new EduCationVO();

 		// Only the first page is requested: rows start at index 0 and at most count rows come
 		// back.
 		eduCationVO.setFirstIndex(0);
 		eduCationVO.setRecordCountPerPage(count);
 		// The same date as start and end gives the query a one-day window.
 		eduCationVO.setAttStartDate(baseSdate);
 		eduCationVO.setAttEndDate(baseSdate);

 		// "컬럼:정렬;컬럼:정렬" 형식을 ORDER BY 구문으로 변환
 		String orderby = toOrderByClause(orderByQuery);

 		eduCationVO.setOrderBy(orderby);

 		return this.eduCationService.getEduLectureList(eduCationVO);
 	}

 	/**
 	 * Turns "column:direction;column:direction" text into a comma-separated sort list, silently
 	 * dropping any item that fails a check. For example "name:asc; bad col:desc;reg_date" gives
 	 * "name ASC,reg_date", because "bad col" contains a space. An empty string, or input where
 	 * every item is rejected, gives "". Null input throws a NullPointerException.
 	 */
 	private static String toOrderByClause(String orderByQuery) {
 		StringBuilder sb = new StringBuilder();
 		for (String item : orderByQuery.split(";")) {
 			// The -1 limit keeps trailing empty parts, so "col:" yields an empty direction and
 			// sorts by the column alone. "a:b:c" gives three parts and is skipped.
 			String[] parts = item.trim().split(":", -1);
 			if (parts.length > 2) {
 				continue;
 			}
 			String column = parts[0].trim();
 			String direction = parts.length > 1 ? parts[1].trim() : "";
 			// A column must start with a letter or underscore and may then contain letters,
 			// digits, underscores and dots. "t.name" passes; anything with spaces, quotes or
 			// parentheses is dropped.
 			if (!column.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
 				continue;
 			}
 			// The direction may be empty or ASC/DESC in any case. It is upper-cased when appended.
 			if (!direction.isEmpty() && !direction.equalsIgnoreCase("ASC") && !direction.equalsIgnoreCase("DESC")) {
 				continue;
 			}
 			// A comma is added only between accepted items, so skipped items leave no stray
 			// separators.
 			if (sb.length() > 0) {
 				sb.append(",");
 			}
 			sb.append(column);
 			if (!direction.isEmpty()) {
 				sb.append(" ").append(direction.toUpperCase());
 			}
 		}
 		return sb.toString();
 	}

 	/**
 	 * 교육강좌 년도 조회
 	 * @return List<EduCationVO>
 	 */
 	public List<EduCationVO> getYearList(long placeIdx, String year) throws Exception {
 		EduCationVO eduCationVO = new EduCationVO();
 		eduCationVO.setPlaceIdx(placeIdx);
 		eduCationVO.setYear(year);
 		return this.eduCationService.getYearList(eduCationVO);
 	}

 	/**
 	 * 신청 중복 여부 확인
 	 * @return int
 	 */
 	public int getAttDuplicateCount(String baseSdate, long studentIdx) throws Exception {
 		// One-day range, so the count covers applications by this student on that date only.
 		EduCationApplyVO eduCationApplyVO = new EduCationApplyVO();
 		eduCationApplyVO.setStartDate(baseSdate);
 		eduCationApplyVO.setEndDate(baseSdate);
 		eduCationApplyVO.setStudentIdx(studentIdx);
 		return this.eduCationService.getAttDuplicateCount(eduCationApplyVO);
 	}

 	/**
	 * 선택날짜 교육없는 날 확인하기
	 * @return egovframework.rfc3.education.vo.EduCationVO
	 */
	public EduCationVO getAttInDate(long placeIdx, String lectureTime, String baseSdate) throws Exception {
		EduCationVO eduCationVO = new EduCationVO();

		eduCationVO.setPlaceIdx(placeIdx);
		eduCationVO.setLectureTime(lectureTime);
		eduCationVO.setAttStartDate(baseSdate);
		eduCationVO.setAttEndDate(baseSdate);

		return this.eduCationService.getAttInDate(eduCationVO);
	}

	/**
	 * 선택날짜 이후 해당 날짜 데이터 뽑기
	 * @return egovframework.rfc3.education.vo.EduCationVO
	 */
	public EduCationVO getAttNextDate(long placeIdx, String lectureTime, String attStartDate) throws Exception {
		// Unlike getAttInDate, only the start date is set; the end date is left at the value
		// object's default.
		EduCationVO eduCationVO = new EduCationVO();

		eduCationVO.setPlaceIdx(placeIdx);
		eduCationVO.setLectureTime(lectureTime);
		eduCationVO.setAttStartDate(attStartDate);

		return this.eduCationService.getAttNextDate(eduCationVO);
	}

	/**
	 * 신청 횟수에 대한 카운팅 확인
	 * @return int
	 */
	public int getAttCount(long lectureIdx, int status) throws Exception {
		EduCationApplyVO eduCationApplyVO = new EduCationApplyVO();
		eduCationApplyVO.setLectureIdx(lectureIdx);
		eduCationApplyVO.setStatus(status);

		return this.eduCationService.getAttCount(eduCationApplyVO);
	}

	/**
	 * 신청 ID와 상태 값에 따른 신청횟수에 대한 카운팅 확인
	 * @return int
	 */
	public int getAttStatusCount(long lectureIdx, int status, long studentIdx) throws Exception {
		EduCationApplyVO eduCationApplyVO = new EduCationApplyVO();
		eduCationApplyVO.setLectureIdx(lectureIdx);
		eduCationApplyVO.setStatus(status);
		eduCationApplyVO.setStudentIdx(studentIdx);

		return this.eduCationService.getAttStatusCount(eduCationApplyVO);
	}

	/**
	 * 교육신청중인 데이터 카운팅 확인
	 * @return int
	 */
	public int getAttIngCount(long studentIdx) throws Exception {
		return this.eduCationService.getAttIngCount(studentIdx);
	}

	/**
	 * 교육신청중인 강좌 조회
	 * @return egovframework.rfc3.education.vo.EduCationVO
	 */

	public EduCationVO getAttIngLecture(long studentIdx) throws Exception {
		return this.eduCationService.getAttIngLecture(studentIdx);
	}

	/**
	 * 교육신청 날짜 시간 겹침 데이터 있는지 확인
	 * @return int
	 */

	public int getDuplicateCount(long studentIdx, String startDate, String endDate) throws Exception {
		EduCationApplyVO eduCationApplyVO = new EduCationApplyVO();
		eduCationApplyVO.setStudentIdx(studentIdx);
		eduCationApplyVO.setStartDate(startDate);
		eduCationApplyVO.setEndDate(endDate);

		return this.eduCationService.getDuplicateCount(eduCationApplyVO);
	}

	/**
	 * 사용자의 해당 과정에 대한 막수강 신청 조회
	 * @return int
	 */
	public int getCountSubject(long studentIdx, long lectureIdx, long subjectIdx, int yearTerm) throws Exception {
		EduCationApplyVO eduCationApplyVO = new EduCationApplyVO();

		// A yearTerm of zero or less falls back to -24. Otherwise the value is -12 times yearTerm,
		// so yearTerm 3 sends -36 to the service.
		int Yterm = -24;
		if(yearTerm > 0) {
			Yterm = -12 * yearTerm;
		}

		eduCationApplyVO.setStudentIdx(studentIdx);
		eduCationApplyVO.setLectureIdx(lectureIdx);
		eduCationApplyVO.setSubjectIdx(subjectIdx);
		eduCationApplyVO.setYearTerm(Yterm);

		return this.eduCationService.getCountSubject(eduCationApplyVO);
	}


	/**
	 * 사용자의 전체 과정에 대한 막수강 신청 조회
	 * @return int
	 */
	public int getCountAllSubject(long studentIdx, int yearTerm) throws Exception {
		EduCationApplyVO eduCationApplyVO = new EduCationApplyVO();

		// Same term rule as getCountSubject, but without a lecture or subject filter, so the count
		// spans all of the student's subjects.
		int Yterm = -24;
		if(yearTerm > 0) {
			Yterm = -12 * yearTerm;
		}

		eduCationApplyVO.setStudentIdx(studentIdx);
		eduCationApplyVO.setYearTerm(Yterm);

		return this.eduCationService.getCountAllSubject(eduCationApplyVO);
	}

	/**
	 * 해당 과정에 대한 인정시간/전체시간 조회
	 * @return int
	 */
	public int getAttStatus(long studentIdx, long lectureIdx) throws Exception {
		EduAttendanceVO eduAttendanceVO = new EduAttendanceVO();

		eduAttendanceVO.setStudentIdx(studentIdx);
		eduAttendanceVO.setLectureIdx(lectureIdx);

		return this.eduCationService.getAttStatus(eduAttendanceVO);
	}

	/**
	 * 교육장소 정보 조회
	 * @return egovframework.rfc3.education.vo.EduPlaceVO
	 */
	public EduPlaceVO getEduPlaceInfo(long idx) throws Exception {
		return this.eduCationService.getEduPlaceInfo(idx);
	}


	/**
	 * 통계데이터 조회
	 **/
	public List<EduCationVO> getStatistics(String place, String lecturetime, String status, String vidx, String startdate, String enddate) throws Exception {
		// All six filters are passed through as given, nulls included, with no parsing or checking
		// here.
		EduCationVO eduCationVO = new EduCationVO();
		eduCationVO.setPlace(place);
		eduCationVO.setLectureTime(lecturetime);
		eduCationVO.setStatus(status);
		eduCationVO.setVidx(vidx);
		eduCationVO.setStartDate(startdate);
		eduCationVO.setEndDate(enddate);
		return this.eduCationService.getStatistics(eduCationVO);
	}


	
}
