package egovframework.rfc3.education;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.test.RFCTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** A member applies for a course in three steps, cancels in three steps, reads the own applications and writes the follow-up. */
public class EducationUserTest extends RFCTestSupport {

	private MockHttpSession memberSession(String id) throws Exception {
		return EduMatchers.memberLogin(mockMvc, jdbc, id);
	}

	private MockHttpSession stu3;

	@Before
	public void seed() throws Exception {
		EducationAdminTest.seedEducation(jdbc);
		// course 901: automatic approval, two seats, starts in 2030
		jdbc.update("REPLACE INTO RFC_EDU_LECTURE (IDX, SUBJECT_IDX, PLACE_IDX, YEAR, START_DATE, END_DATE, START_TIME, LECTURE_TIME, LECTURE_TERM, LIMIT_COUNT,"
			+ " LIMIT_GUBUN1_COUNT, LIMIT_GUBUN1_YEAR, AUTO_APPLICATION, ATTENDANCE_DATES, STATUS) VALUES"
			+ " (901, 900, 2, '2030', '20300201', '20300228', '1400', '오후', 2, 2, 1, 2, 'Y', '20300201', '1')");
		stu3 = memberSession("stu3");
	}

	private int status(long lecture, long student) {
		return jdbc.queryForObject("SELECT STATUS FROM RFC_EDU_APPLY WHERE LECTURE_IDX = ? AND STUDENT_IDX = ?", Integer.class, lecture, student);
	}

	@Test
	public void aVisitorIsSentToTheLogin() throws Exception {
		for (String url : new String[] {"/user/education/list.do", "/user/education/cancel_step3.do", "/user/education/mypage1.do", "/user/education/afterwriteAct.do"})
			mockMvc.perform(get(url)).andExpect(view().name("rfc3/user/education/error"))
				.andExpect(model().attribute("errorUrl", org.hamcrest.CoreMatchers.startsWith("/index.do?loginMode=login&returnUrl=")));
	}

	@Test
	public void aLoggedInNonMemberIsRefused() throws Exception {
		mockMvc.perform(get("/user/education/list.do").session(adminSession())).andExpect(view().name("rfc3/user/education/error"))
			.andExpect(model().attribute("errorMassage", "본 메뉴는 회원가입을 하신 사용자에 대해서만 사용할수 있습니다."));
		// no member row (admin), or a member row without a member index (stu4): the error view, not a failure
		for (MockHttpSession s : new MockHttpSession[] {adminSession(), memberSession("stu4")})
			for (String url : new String[] {"/user/education/list_step2.do", "/user/education/cancel_step2.do", "/user/education/mypage1.do", "/user/education/afterwriteAct.do"})
				mockMvc.perform(get(url).session(s).param("lectureIdx", "901")).andExpect(view().name("rfc3/user/education/error"))
					.andExpect(model().attribute("errorMassage", "회원정보를 가져올수 없습니다. 재 시도 해주십시요."));
	}

	@Test
	public void aMemberAppliesInThreeSteps() throws Exception {
		mockMvc.perform(get("/user/education/list.do").session(stu3)).andExpect(view().name("rfc3/user/education/list"))
			.andExpect(model().attribute("eduPlaceVO1", EduMatchers.property("place", org.hamcrest.CoreMatchers.equalTo("교육장 1"))));
		mockMvc.perform(get("/user/education/list_step2.do").session(stu3).param("lectureIdx", "901"))
			.andExpect(view().name("rfc3/user/education/list_step2")).andExpect(model().attribute("ingAllow", true));
		mockMvc.perform(post("/user/education/list_step3.do").session(stu3).param("lectureIdx", "901"))
			.andExpect(view().name("rfc3/user/education/list_step3")).andExpect(model().attribute("repetChk", false));
		assertEquals(1, status(901, 503));
		// applying again overlaps the own application: nothing more is written
		mockMvc.perform(post("/user/education/list_step3.do").session(stu3).param("lectureIdx", "901")).andExpect(model().attribute("repetChk", true));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_EDU_APPLY WHERE LECTURE_IDX = 901", Integer.class));
	}

	@Test
	public void aFullCourseKeepsTheApplicantWaiting() throws Exception {
		jdbc.update("UPDATE RFC_EDU_LECTURE SET LIMIT_COUNT = 1 WHERE IDX = 901");
		jdbc.update("INSERT INTO RFC_EDU_APPLY (IDX, LECTURE_IDX, SUBJECT_IDX, STUDENT_IDX, STUDENT_ID, STATUS, START_DATE, END_DATE) VALUES (9011, 901, 900, 501, 'stu1', 1, '20300201', '20300228')");
		mockMvc.perform(post("/user/education/list_step3.do").session(stu3).param("lectureIdx", "901")).andExpect(view().name("rfc3/user/education/list_step3"));
		assertEquals(0, status(901, 503));
		mockMvc.perform(get("/user/education/mypage3.do").session(stu3)).andExpect(model().attribute("eduApplyList", EduMatchers.size(1)));
		mockMvc.perform(get("/user/education/mypage_view1.do").session(stu3).param("lectureIdx", "901")).andExpect(view().name("rfc3/user/education/mypage_view1"))
			.andExpect(model().attribute("myMsg", org.hamcrest.CoreMatchers.containsString("<span class='C_num'>1</span>명 중  <span class='C_num02'>1</span>번째")));
	}

	@Test
	public void cancellingInThreeStepsApprovesTheFirstWaitingApplicant() throws Exception {
		MockHttpSession stu1 = memberSession("stu1");
		mockMvc.perform(get("/user/education/cancel.do").session(stu1)).andExpect(view().name("rfc3/user/education/cancel"));
		mockMvc.perform(get("/user/education/cancel_step2.do").session(stu1).param("lectureIdx", "900"))
			.andExpect(view().name("rfc3/user/education/cancel_step2")).andExpect(model().attribute("authCancel", 4))
			.andExpect(model().attribute("myAttDate", "20290101000000"));
		mockMvc.perform(post("/user/education/cancel_step3.do").session(stu1).param("lectureIdx", "900")).andExpect(view().name("rfc3/user/education/cancel_step3"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_EDU_APPLY WHERE LECTURE_IDX = 900 AND STUDENT_IDX = 501", Integer.class));
		assertEquals(1, status(900, 502));
	}

	@Test
	public void aStartedCourseIsNoLongerCancelled() throws Exception {
		MockHttpSession stu1 = memberSession("stu1");
		jdbc.update("UPDATE RFC_EDU_LECTURE SET START_DATE = '20200102' WHERE IDX = 900");
		mockMvc.perform(get("/user/education/cancel_step2.do").session(stu1).param("lectureIdx", "900")).andExpect(model().attribute("authCancel", -1));
		mockMvc.perform(post("/user/education/cancel_step3.do").session(stu1).param("lectureIdx", "900")).andExpect(view().name("rfc3/user/education/error"));
		assertEquals(1, status(900, 501));
	}

	@Test
	public void myPagesShowTheOwnApplicationsAndAttendance() throws Exception {
		MockHttpSession stu1 = memberSession("stu1");
		jdbc.update("INSERT INTO RFC_EDU_ATTENDANCE (IDX, LECTURE_IDX, STUDENT_IDX, STUDENT_ID, LECTURE_DATE) VALUES (9201, 900, 501, 'stu1', '20300103')");
		mockMvc.perform(get("/user/education/mypage1.do").session(stu1)).andExpect(view().name("rfc3/user/education/mypage1"))
			.andExpect(model().attribute("eduApplyList", EduMatchers.first(EduMatchers.property("lectureIdx", org.hamcrest.CoreMatchers.equalTo(900L)))));
		mockMvc.perform(get("/user/education/mypage2.do").session(stu1)).andExpect(model().attribute("eduApplyList", EduMatchers.size(0)));
		mockMvc.perform(get("/user/education/mypage_view1.do").session(stu1).param("lectureIdx", "900"))
			.andExpect(model().attribute("myStatus", org.hamcrest.CoreMatchers.containsString("승인")));
		mockMvc.perform(get("/user/education/mypage_view2.do").session(stu1).param("lectureIdx", "900")).andExpect(view().name("rfc3/user/education/mypage_view2"))
			.andExpect(model().attribute("myAttCount", 1)).andExpect(model().attribute("lecturedate_count", 3));
		mockMvc.perform(get("/user/education/mypage_view3.do").session(stu1).param("lectureIdx", "900")).andExpect(view().name("rfc3/user/education/mypage_view3"));
	}

	@Test
	public void theFollowUpIsWrittenOnce() throws Exception {
		MockHttpSession stu1 = memberSession("stu1");
		mockMvc.perform(get("/user/education/afterwrite.do").session(stu1).param("lectureIdx", "900")).andExpect(view().name("rfc3/user/education/afterwrite"));
		mockMvc.perform(post("/user/education/afterwriteAct.do").session(stu1).param("lectureIdx", "900").param("question1", "5").param("questionText13", "감사합니다"))
			.andExpect(model().attribute("errorMassage", "소감문이 등록되었습니다."));
		assertEquals(13, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_EDU_AFTER WHERE LECTURE_IDX = 900 AND STUDENT_IDX = 501", Integer.class));
		mockMvc.perform(get("/user/education/afterwrite.do").session(stu1).param("lectureIdx", "900")).andExpect(model().attribute("errorMassage", "소감문을 이미 작성하셨습니다."));
		mockMvc.perform(post("/user/education/afterwriteAct.do").session(stu1).param("lectureIdx", "900").param("question1", "4"))
			.andExpect(model().attribute("errorMassage", "소감문을 이미 작성하셨습니다."));
		assertEquals(13, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_EDU_AFTER WHERE LECTURE_IDX = 900 AND STUDENT_IDX = 501", Integer.class));
	}
}
