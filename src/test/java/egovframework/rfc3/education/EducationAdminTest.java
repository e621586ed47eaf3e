package egovframework.rfc3.education;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.education.vo.EduCationVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.servlet.ModelAndView;

/** The administrator's course, subject, place, applicant, added applicant, attendance and follow-up jobs. */
public class EducationAdminTest extends RFCTestSupport {

	private MockHttpSession admin;

	@Before
	public void seed() throws Exception {
		admin = adminSession();
		seedEducation(jdbc);
	}

	/** subject 900, course 900 (limit 1, days 2 to 4 January 2030), members stu1 (501, approved) and stu2 (502, waiting), stu3 (503, none) */
	static void seedEducation(org.springframework.jdbc.core.JdbcTemplate jdbc) {
		jdbc.update("DELETE FROM RFC_EDU_APPLY WHERE LECTURE_IDX IN (900, 901)");
		jdbc.update("DELETE FROM RFC_EDU_ATTENDANCE WHERE LECTURE_IDX IN (900, 901)");
		jdbc.update("DELETE FROM RFC_EDU_REPORT WHERE LECTURE_IDX IN (900, 901)");
		jdbc.update("DELETE FROM RFC_EDU_AFTER WHERE LECTURE_IDX IN (900, 901)");
		jdbc.update("DELETE FROM RFC_EDU_LECTURE WHERE IDX <> 900");
		jdbc.update("REPLACE INTO RFC_EDU_SUBJECT (IDX, SUBJECT) VALUES (900, '기초 과목')");
		jdbc.update("REPLACE INTO RFC_EDU_LECTURE (IDX, SUBJECT_IDX, PLACE_IDX, YEAR, START_DATE, END_DATE, START_TIME, LECTURE_TIME, LECTURE_TERM, LIMIT_COUNT,"
			+ " LIMIT_GUBUN1_COUNT, LIMIT_GUBUN1_YEAR, AUTO_APPLICATION, ATTENDANCE_DATES, ATTENDANCE_STUDENTS, STATUS, TEACHER_ID)"
			+ " VALUES (900, 900, 1, '2030', '20300102', '20300104', '1000', '오전', 1, 1, 1, 2, 'Y', '20300102,20300103,20300104', '501,502', '1', 'admin')");
		for (int i = 1; i <= 3; i++)
			jdbc.update("REPLACE INTO RFC_COMTNMEMBER (UNIQ_ID, MBER_ID, MBER_NM, PASSWORD, USER_ETC1) VALUES (?, ?, ?, ?, ?)",
				"EDU_MBER_" + i, "stu" + i, "수강생" + i, "fS4RLfjGxdNh3gJn/GioHyQUBXicxd2LPj36fwCVBNM=", String.valueOf(500 + i));
		jdbc.update("INSERT INTO RFC_EDU_APPLY (IDX, LECTURE_IDX, SUBJECT_IDX, STUDENT_IDX, STUDENT_ID, STATUS, START_DATE, END_DATE, ATT_DATE) VALUES"
			+ " (9001, 900, 900, 501, 'stu1', 1, '20300102', '20300104', '20290101000000'), (9002, 900, 900, 502, 'stu2', 0, '20300102', '20300104', '20290102000000')");
	}

	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	@Test
	public void coursesAreListedWrittenUpdatedAndDeleted() throws Exception {
		ModelAndView mv = mockMvc.perform(get("/cms/education/list.sko").session(admin)).andExpect(view().name("rfc3/cms/education/list")).andReturn().getModelAndView();
		@SuppressWarnings("unchecked") List<EduCationVO> list = (List<EduCationVO>) mv.getModel().get("eduCationList");
		assertEquals("기초 과목", list.get(0).getSubJect());
		mockMvc.perform(get("/cms/education/write.sko").session(admin).param("command", "update").param("idx", "900"))
			.andExpect(view().name("rfc3/cms/education/write")).andExpect(model().attributeExists("eduSubjectList", "memberTeacherList"));

		int before = count("SELECT COUNT(*) FROM RFC_EDU_LECTURE");
		mockMvc.perform(post("/cms/education/writeAct.sko").session(admin).param("subjectIdx", "900").param("placeIdx", "2").param("year", "2031")
			.param("startDate", "20310301").param("endDate", "20310310").param("limitCount", "20"))
			.andExpect(redirectedUrl("/cms/education/result.sko?command=write&message=success.common.insert&cpath="));
		assertEquals(before + 1, count("SELECT COUNT(*) FROM RFC_EDU_LECTURE"));
		long idx = jdbc.queryForObject("SELECT MAX(IDX) FROM RFC_EDU_LECTURE WHERE YEAR = '2031'", Long.class);
		assertEquals("admin", jdbc.queryForObject("SELECT MODIFY_ID FROM RFC_EDU_LECTURE WHERE IDX = ?", String.class, idx));

		mockMvc.perform(post("/cms/education/updateAct.sko").session(admin).param("idx", String.valueOf(idx)).param("subjectIdx", "900").param("limitCount", "30"));
		assertEquals(30, count("SELECT LIMIT_COUNT FROM RFC_EDU_LECTURE WHERE IDX = ?", idx));
		mockMvc.perform(post("/cms/education/deleteAct.sko").session(admin).param("idx", String.valueOf(idx)));
		assertEquals(before, count("SELECT COUNT(*) FROM RFC_EDU_LECTURE"));
		mockMvc.perform(get("/cms/education/result.sko").session(admin).param("command", "write").param("message", "success.common.insert"))
			.andExpect(view().name("rfc3/cms/education/result")).andExpect(model().attribute("messageStr", "정상적으로 등록되었습니다."));
	}


	@Test
	public void subjectsAndPlaces() throws Exception {
		mockMvc.perform(post("/cms/education/subjectWriteAct.sko").session(admin).param("subJect", "심화 과목"))
			.andExpect(redirectedUrl("/cms/education/result.sko?command=write&message=success.common.insert&cpath="));
		long idx = jdbc.queryForObject("SELECT IDX FROM RFC_EDU_SUBJECT WHERE SUBJECT = '심화 과목'", Long.class);
		mockMvc.perform(get("/cms/education/subjectlist.sko").session(admin)).andExpect(view().name("rfc3/cms/education/subjectlist"))
			.andExpect(model().attributeExists("eduSubjectList", "paginationInfo"));
		mockMvc.perform(get("/cms/education/subjectwrite.sko").session(admin).param("command", "update").param("idx", String.valueOf(idx)))
			.andExpect(view().name("rfc3/cms/education/subjectwrite")).andExpect(model().attribute("eduSubjectVO", EduMatchers.property("subJect", org.hamcrest.CoreMatchers.equalTo("심화 과목"))));
		mockMvc.perform(post("/cms/education/subjectUpdateAct.sko").session(admin).param("idx", String.valueOf(idx)).param("subJect", "응용 과목"));
		assertEquals("응용 과목", jdbc.queryForObject("SELECT SUBJECT FROM RFC_EDU_SUBJECT WHERE IDX = ?", String.class, idx));
		mockMvc.perform(post("/cms/education/subjectDeleteAct.sko").session(admin).param("idx", String.valueOf(idx)));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_EDU_SUBJECT WHERE IDX = ?", idx));

		mockMvc.perform(get("/cms/education/placelist.sko").session(admin)).andExpect(view().name("rfc3/cms/education/placelist"));
		mockMvc.perform(get("/cms/education/placewrite.sko").session(admin).param("command", "update").param("idx", "3"))
			.andExpect(model().attribute("eduPlaceVO", EduMatchers.property("place", org.hamcrest.CoreMatchers.equalTo("교육장 3"))));
		mockMvc.perform(post("/cms/education/placeUpdateAct.sko").session(admin).param("idx", "3").param("place", "대강당"))
			.andExpect(redirectedUrl("/cms/education/result.sko?command=update&message=success.common.update&cpath="));
		assertEquals("대강당", jdbc.queryForObject("SELECT PLACE FROM RFC_EDU_PLACE WHERE IDX = 3", String.class));
	}

	@Test
	public void refusingAnApprovedApplicantApprovesTheFirstWaitingOne() throws Exception {
		for (String page : new String[] {"applylist", "attendancelist"})
			mockMvc.perform(get("/cms/education/" + page + ".sko").session(admin)).andExpect(view().name("rfc3/cms/education/" + page))
				.andExpect(model().attribute("eduCationList", EduMatchers.first(EduMatchers.property("idx", org.hamcrest.CoreMatchers.equalTo(900L)))));
		mockMvc.perform(get("/cms/education/applyDetailList.sko").session(admin).param("lectureIdx", "900"))
			.andExpect(view().name("rfc3/cms/education/applyDetailList")).andExpect(model().attribute("totCnt", 2)).andExpect(model().attribute("approvalCnt", 1));
		mockMvc.perform(post("/cms/education/applyListUpdAct.sko").session(admin).param("updateMode", "MM").param("idx", "9001").param("lectureIdx", "900")
			.param("status", "2").param("attReject", "1").param("attMemo", "서류 미비"))
			.andExpect(redirectedUrl("/cms/education/result.sko?command=update&message=success.common.update&cpath="));
		assertEquals(2, count("SELECT STATUS FROM RFC_EDU_APPLY WHERE IDX = 9001"));
		assertEquals(1, count("SELECT STATUS FROM RFC_EDU_APPLY WHERE IDX = 9002"));
		mockMvc.perform(post("/cms/education/applyListUpdAct.sko").session(admin).param("updateMode", "AC").param("sidx", "9001,9002").param("status", "4"));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_EDU_APPLY WHERE LECTURE_IDX = 900 AND STATUS = 4"));
		mockMvc.perform(post("/cms/education/deleteApplyAct.sko").session(admin).param("idx", "9002"));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_EDU_APPLY WHERE LECTURE_IDX = 900"));
	}

	@Test
	public void addedApplicantsAreAddedAndCancelled() throws Exception {
		mockMvc.perform(post("/cms/education/addapplywrite.sko").session(admin).param("lectureIdx", "900").param("bid", "stu1").param("bpasswd", "rfc3admin!"))
			.andExpect(view().name("rfc3/cms/education/addapplywrite")).andExpect(model().attribute("statusvalue", 1))
			.andExpect(model().attribute("memberinfo", EduMatchers.property("mberNm", org.hamcrest.CoreMatchers.equalTo("수강생1"))));
		mockMvc.perform(post("/cms/education/addapplywriteok.sko").session(admin).param("mode", "WR").param("lectureIdx", "900").param("memberid", "stu3"))
			.andExpect(view().name("rfc3/cms/education/resultLocation")).andExpect(model().attribute("altMsg", "추가 접수되었습니다."));
		assertEquals(1, count("SELECT STATUS FROM RFC_EDU_APPLY WHERE LECTURE_IDX = 900 AND STUDENT_IDX = 503"));
		mockMvc.perform(post("/cms/education/addapplywriteok.sko").session(admin).param("mode", "WR").param("lectureIdx", "900").param("memberid", "stu3"))
			.andExpect(model().attribute("altMsg", "현재 이 회원은 등록되어 이 수강과목에 대하여 [승인] 상태입니다"));
		// a waiting member is not added a second time
		mockMvc.perform(post("/cms/education/addapplywriteok.sko").session(admin).param("mode", "WR").param("lectureIdx", "900").param("memberid", "stu2"))
			.andExpect(model().attribute("altMsg", "현재 이 회원은 등록되어 이 수강과목에 대하여 [대기] 상태입니다"));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_EDU_APPLY WHERE LECTURE_IDX = 900 AND STUDENT_IDX = 502"));
		mockMvc.perform(post("/cms/education/addapplywriteok.sko").session(admin).param("mode", "CA").param("lectureIdx", "900").param("memberid", "stu2"))
			.andExpect(model().attribute("altMsg", " 신청취소 되었습니다."));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_EDU_APPLY WHERE LECTURE_IDX = 900 AND STUDENT_IDX = 502"));
		mockMvc.perform(get("/cms/education/appattending.sko").session(admin)).andExpect(view().name("rfc3/cms/education/addapplylist"));
	}

	@Test
	public void attendanceIsRecordedAndFinishingGivesACertificateNumber() throws Exception {
		mockMvc.perform(get("/cms/education/lectureAttendanceWrite.sko").session(admin).param("lectureIdx", "900"))
			.andExpect(view().name("rfc3/cms/education/lectureAttendanceWrite")).andExpect(model().attributeExists("eduApplyVO", "eduCationVO"));
		mockMvc.perform(post("/cms/education/lectureAttDanceUpdateAct.sko").session(admin).param("lectureIdx", "900").param("mode", "LR")
			.param("battcheck", "20300102").param("bstudentidx", "501", "502"))
			.andExpect(redirectedUrl("/cms/education/lectureAttendanceList.sko?lectureIdx=900&cpath="));
		assertEquals(2, count("SELECT ATTENDANCE_COUNT FROM RFC_EDU_REPORT WHERE LECTURE_IDX = 900 AND LECTURE_DATE = '20300102'"));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_EDU_ATTENDANCE WHERE LECTURE_IDX = 900"));
		ModelAndView mv = mockMvc.perform(get("/cms/education/lectureAttendanceList.sko").session(admin).param("lectureIdx", "900"))
			.andExpect(view().name("rfc3/cms/education/lectureAttendanceList")).andReturn().getModelAndView();
		assertEquals("20300102", ((Map<?, ?>) mv.getModel().get("arrayInfo3")).get("501"));
		assertEquals("stu1,수강생1", ((Map<?, ?>) mv.getModel().get("arrayInfo1")).get("501"));

		mockMvc.perform(post("/cms/education/lectureAttDanceUpdateAct.sko").session(admin).param("lectureIdx", "900").param("mode", "ST")
			.param("lectureYear", "2030").param("bstatus", "501"));
		assertEquals(3, count("SELECT STATUS FROM RFC_EDU_APPLY WHERE IDX = 9001"));
		assertEquals(1, count("SELECT CERTIFICATE_NUM FROM RFC_EDU_APPLY WHERE IDX = 9001"));
		mockMvc.perform(get("/cms/education/certificate.sko").session(admin).param("lectureIdx", "900").param("studentIdx", "501"))
			.andExpect(view().name("rfc3/cms/education/certificate")).andExpect(model().attribute("myCertificateNumber", 1))
			.andExpect(model().attribute("login_user_name", "수강생1")).andExpect(model().attribute("myStatus", 3));
		mockMvc.perform(post("/cms/education/lectureAttDanceUpdateAct.sko").session(admin).param("lectureIdx", "900").param("mode", "SR").param("lectureYear", "2030").param("bstatus", "501"));
		assertEquals(1, count("SELECT STATUS FROM RFC_EDU_APPLY WHERE IDX = 9001"));

		mockMvc.perform(post("/cms/education/attenDanceUpdateAct.sko").session(admin).param("lectureIdx", "900").param("battendancedates", "20300102", "20300103").param("battendancestudents", "501"));
		assertEquals("20300102,20300103", jdbc.queryForObject("SELECT ATTENDANCE_DATES FROM RFC_EDU_LECTURE WHERE IDX = 900", String.class));
		assertEquals("501", jdbc.queryForObject("SELECT ATTENDANCE_STUDENTS FROM RFC_EDU_LECTURE WHERE IDX = 900", String.class));
		mockMvc.perform(get("/cms/education/lectureAttendanceExcelList.sko").session(admin).param("lectureIdx", "900"))
			.andExpect(view().name("rfc3/cms/education/lectureAttendanceExcelList")).andExpect(model().attributeExists("arrayInfo1", "arrayInfo3"));

		// removing one attendance row clears the course's chosen days and students; a day's report row is removed alone
		long att = jdbc.queryForObject("SELECT MIN(IDX) FROM RFC_EDU_ATTENDANCE WHERE LECTURE_IDX = 900", Long.class);
		mockMvc.perform(post("/cms/education/deleteAttAct.sko").session(admin).param("idx", String.valueOf(att)).param("lectureIdx", "900"))
			.andExpect(redirectedUrl("/cms/education/result.sko?command=update&message=success.common.update&cpath="));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_EDU_ATTENDANCE WHERE LECTURE_IDX = 900"));
		assertEquals("", jdbc.queryForObject("SELECT ATTENDANCE_DATES FROM RFC_EDU_LECTURE WHERE IDX = 900", String.class));
		long report = jdbc.queryForObject("SELECT IDX FROM RFC_EDU_REPORT WHERE LECTURE_IDX = 900", Long.class);
		mockMvc.perform(post("/cms/education/deleteReportAct.sko").session(admin).param("idx", String.valueOf(report)))
			.andExpect(redirectedUrl("/cms/education/result.sko?command=delete&message=success.common.delete&cpath="));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_EDU_REPORT WHERE LECTURE_IDX = 900"));
	}

	// a teacher (staff, not an administrator) changes the applicants and attendance of their own course alone
	@Test
	public void aTeacherKeepsToTheirOwnCourse() throws Exception {
		jdbc.update("REPLACE INTO RFC_COMTNMANAGER (UNIQ_ID, EMPLYR_ID, EMPLYR_NM, PASSWORD, SGROUP_ID, EMPLYR_STTUS_CODE) "
			+ "SELECT 'USRCNFRM_EDUT1', 'edut1', 'teacher', PASSWORD, SGROUP_ID, 'P' FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 'admin'");
		jdbc.update("REPLACE INTO RFC_COMTNAUTHORITIES (SUBJECT_ID, USER_TYPE, ROLE_ID, SGROUP_ID) VALUES ('edut1', 'U', 'ROLE_USER_MANAGER', 'SGRP_00001')");
		jdbc.update("INSERT INTO RFC_EDU_LECTURE (IDX, SUBJECT_IDX, PLACE_IDX, YEAR, START_DATE, END_DATE, LIMIT_COUNT, ATTENDANCE_DATES, ATTENDANCE_STUDENTS, STATUS, TEACHER_ID)"
			+ " VALUES (901, 900, 1, '2030', '20300102', '20300104', 1, '20300102', '503', '1', 'edut1')");
		jdbc.update("INSERT INTO RFC_EDU_APPLY (IDX, LECTURE_IDX, SUBJECT_IDX, STUDENT_IDX, STUDENT_ID, STATUS, START_DATE, END_DATE) VALUES (9003, 901, 900, 503, 'stu3', 0, '20300102', '20300104')");
		MockHttpSession teacher = (MockHttpSession) mockMvc.perform(post("/iam/login/actionLogin.sko").param("id", "edut1").param("password", ADMIN_PASSWORD)
			.param("userSe", "USR")).andReturn().getRequest().getSession();

		mockMvc.perform(post("/cms/education/applyListUpdAct.sko").session(teacher).param("updateMode", "SC").param("idx", "9001").param("lectureIdx", "900").param("status", "2"));
		mockMvc.perform(post("/cms/education/applyListUpdAct.sko").session(teacher).param("updateMode", "AC").param("sidx", "9001,9002").param("status", "4"));
		assertEquals("1,0", jdbc.queryForObject("SELECT GROUP_CONCAT(STATUS ORDER BY IDX) FROM RFC_EDU_APPLY WHERE LECTURE_IDX = 900", String.class));
		mockMvc.perform(get("/cms/education/lectureAttendanceList.sko").session(teacher).param("lectureIdx", "900")).andExpect(model().attributeDoesNotExist("arrayInfo2"));
		mockMvc.perform(post("/cms/education/lectureAttDanceUpdateAct.sko").session(teacher).param("lectureIdx", "900").param("mode", "LR").param("battcheck", "20300102").param("bstudentidx", "501"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_EDU_ATTENDANCE WHERE LECTURE_IDX = 900"));
		mockMvc.perform(post("/cms/education/deleteApplyAct.sko").session(teacher).param("idx", "9001"));
		mockMvc.perform(post("/cms/education/deleteAttAct.sko").session(teacher).param("idx", "0").param("lectureIdx", "900"));
		assertEquals("20300102,20300103,20300104/1", jdbc.queryForObject("SELECT ATTENDANCE_DATES FROM RFC_EDU_LECTURE WHERE IDX = 900", String.class) + "/" + count("SELECT COUNT(*) FROM RFC_EDU_APPLY WHERE IDX = 9001"));

		mockMvc.perform(post("/cms/education/applyListUpdAct.sko").session(teacher).param("updateMode", "SC").param("idx", "9003").param("lectureIdx", "901").param("status", "1"))
			.andExpect(redirectedUrl("/cms/education/result.sko?command=update&message=success.common.update&cpath="));
		assertEquals(1, count("SELECT STATUS FROM RFC_EDU_APPLY WHERE IDX = 9003"));
		mockMvc.perform(get("/cms/education/lectureAttendanceList.sko").session(teacher).param("lectureIdx", "901"))
			.andExpect(view().name("rfc3/cms/education/lectureAttendanceList")).andExpect(model().attributeExists("arrayInfo2"));
		jdbc.update("DELETE FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = 'edut1'");
		jdbc.update("DELETE FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 'edut1'");
	}

	@Test
	public void addingALessonDayRefusesKnownDaysAndWeekends() throws Exception {
		mockMvc.perform(post("/cms/education/addLectureDateAct.sko").session(admin).param("idx", "900").param("dateval", "20300103"))
			.andExpect(model().attribute("altMsg", "요청하신 날짜는 이미 등록되어있는 날짜 입니다."));
		mockMvc.perform(post("/cms/education/addLectureDateAct.sko").session(admin).param("idx", "900").param("dateval", "20300105"))
			.andExpect(model().attribute("altMsg", "토요일,일요일은 등록할수 없습니다."));
		mockMvc.perform(post("/cms/education/addLectureDateAct.sko").session(admin).param("idx", "900").param("dateval", "20300301"))
			.andExpect(model().attribute("altMsg", "법정공휴일은 등록할수 없습니다."));
		mockMvc.perform(post("/cms/education/addLectureDateAct.sko").session(admin).param("idx", "900").param("dateval", "20300107"))
			.andExpect(view().name("rfc3/cms/education/resultLocation")).andExpect(model().attribute("altMsg", "일정이 정상적으로 추가되었습니다."));
		assertEquals("20300107", jdbc.queryForObject("SELECT END_DATE FROM RFC_EDU_LECTURE WHERE IDX = 900", String.class));
	}

	@Test
	public void followUpAnswersAreShownPerQuestion() throws Exception {
		jdbc.update("INSERT INTO RFC_EDU_AFTER (IDX, LECTURE_IDX, STUDENT_IDX, STUDENT_ID, QUESTION_NO, ANSWER_NO, ANSWER_TEXT) VALUES (9101, 900, 501, 'stu1', 1, 5, '좋았습니다'), (9102, 900, 501, 'stu1', 2, 4, '')");
		mockMvc.perform(get("/cms/education/afterdetail.sko").session(admin).param("lectureIdx", "900"))
			.andExpect(view().name("rfc3/cms/education/afterdetail")).andExpect(model().attribute("eduAfterCount", 1))
			.andExpect(model().attribute("eduAfterList1", EduMatchers.size(1))).andExpect(model().attribute("eduAfterList3", EduMatchers.size(0)));
		mockMvc.perform(get("/cms/education/afterlist.sko").session(admin)).andExpect(view().name("rfc3/cms/education/afterlist"));
		mockMvc.perform(get("/cms/education/eduStatistics.sko").session(admin)).andExpect(view().name("rfc3/cms/education/statistics"));
		mockMvc.perform(get("/cms/education/eduStatisticsExcel.sko").session(admin)).andExpect(view().name("rfc3/cms/education/statistics_excel"));
	}
}
