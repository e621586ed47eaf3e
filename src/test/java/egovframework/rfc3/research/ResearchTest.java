package egovframework.rfc3.research;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.education.EduMatchers;
import egovframework.rfc3.test.RFCTestSupport;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Training courses (surveys) with their lectures and trainees; the trainee's application, survey answers and the statistics. */
public class ResearchTest extends RFCTestSupport {

	private MockHttpSession admin;

	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private MockHttpSession memberSession(String id) throws Exception {
		return EduMatchers.memberLogin(mockMvc, jdbc, id);
	}

	/** a multipart form post as a browser sends it, so the program's multipart resolver parses it (name, value, name, value...) */
	public static MockHttpServletRequestBuilder multipart(String url, String... nameValues) {
		return multipartWith(url, "", nameValues);
	}

	/** the same with a text file in field file1 */
	public static MockHttpServletRequestBuilder multipartFile(String url, String fileName, String text, String... nameValues) {
		return multipartWith(url, "--RFC3\r\nContent-Disposition: form-data; name=\"file1\"; filename=\"" + fileName + "\"\r\nContent-Type: text/plain\r\n\r\n" + text + "\r\n", nameValues);
	}

	private static MockHttpServletRequestBuilder multipartWith(String url, String filePart, String... nameValues) {
		StringBuilder body = new StringBuilder(filePart);
		for (int i = 0; i < nameValues.length; i += 2)
			body.append("--RFC3\r\nContent-Disposition: form-data; name=\"").append(nameValues[i]).append("\"\r\n\r\n").append(nameValues[i + 1]).append("\r\n");
		body.append("--RFC3--\r\n");
		return post(url).contentType(new org.springframework.http.MediaType("multipart", "form-data", java.util.Collections.singletonMap("boundary", "RFC3")))
			.characterEncoding("UTF-8").content(body.toString().getBytes(java.nio.charset.Charset.forName("UTF-8")));
	}

	/** area A1 of the category AA; RSCH_T1 accepts applications today (1 seat and 1 reserve, more past them: YES), starts in ten days; prefix "T-2030", finish numbers from 5 */
	@Before
	public void seed() throws Exception {
		admin = adminSession();
		jdbc.update("DELETE FROM RFC_RESEARCH_APPLY WHERE RE_UNIQ_ID = 'RSCH_T1'");
		jdbc.update("DELETE FROM RFC_RESEARCH_SURVEY WHERE RE_UNIQ_ID = 'RSCH_T1'");
		jdbc.update("DELETE FROM RFC_RESEARCH_LECTURE WHERE RE_UNIQ_ID = 'RSCH_T1'");
		jdbc.update("REPLACE INTO RFC_CATEGORY_CODE1 (CATE1_SID, CATE_CD, CATE1_CD, CATE1_NM, CATE1_IS_USE, CATE1_IDX) VALUES (9901, 'AA', 'A1', '전주시', 1, 1)");
		jdbc.update("REPLACE INTO RFC_RESEARCH (RE_UNIQ_ID, RE_YEAR, RE_NM, RE_PREFIX_STR, RE_APPLY_SDATE, RE_APPLY_EDATE, RE_SDATE, RE_EDATE, RE_TOTAL_PEOPLE_CNT,"
			+ " RE_PEOPLE_CNT_EXTRA, RE_APPLY_STATUS, IS_USE, START_NO, CREATE_DATE) VALUES ('RSCH_T1', '2030', '직무 연수', 'T-2030', ?, ?, ?, ?, 1, 1, 'YES', 1, 5, NOW())",
			day(-1), day(1), day(10), day(20));
	}

	private String download(String url, MockHttpSession session, String name, long sid) throws Exception {
		return mockMvc.perform(get(url).session(session).param(name, String.valueOf(sid)).header("User-Agent", "Mozilla/5.0 Chrome/100")).andReturn().getResponse().getContentAsString();
	}

	private String aplyStatus(String userId) {
		return jdbc.queryForObject("SELECT APLY_STATUS FROM RFC_RESEARCH_APPLY WHERE RE_UNIQ_ID = 'RSCH_T1' AND USER_ID = ?", String.class, userId);
	}

	@Test
	public void coursesAreListedWrittenUpdatedAndDeleted() throws Exception {
		mockMvc.perform(get("/cms/research/list.sko").session(admin)).andExpect(view().name("rfc3/cms/research/list"))
			.andExpect(model().attribute("reSearchList", EduMatchers.first(EduMatchers.property("finalStatus", org.hamcrest.CoreMatchers.equalTo("1")))));
		mockMvc.perform(multipart("/cms/research/writeAct.sko", "reNm", "신규 연수", "reYear", "2031").session(admin)
			.param("reApplySdate", "2031-01-01").param("reApplyEdate", "2031-01-10").param("reSdate", "2031-02-01").param("reEdate", "2031-02-10"))
			.andExpect(redirectedUrl("/cms/research/result.sko?command=write&message=success.common.insert&cpath="));
		String id = jdbc.queryForObject("SELECT RE_UNIQ_ID FROM RFC_RESEARCH WHERE RE_NM = '신규 연수'", String.class);
		assertEquals("RSCH_", id.substring(0, 5));
		mockMvc.perform(get("/cms/research/write.sko").session(admin).param("command", "update").param("reUniqId", id))
			.andExpect(view().name("rfc3/cms/research/write")).andExpect(model().attribute("reSearchVO", EduMatchers.property("reYear", org.hamcrest.CoreMatchers.equalTo("2031"))));
		mockMvc.perform(multipart("/cms/research/updateAct.sko", "reUniqId", id, "reNm", "변경 연수", "reYear", "2031").session(admin)
			.param("reApplySdate", "2031-01-01").param("reApplyEdate", "2031-01-10").param("reSdate", "2031-02-01").param("reEdate", "2031-02-10"));
		assertEquals("변경 연수", jdbc.queryForObject("SELECT RE_NM FROM RFC_RESEARCH WHERE RE_UNIQ_ID = ?", String.class, id));
		mockMvc.perform(post("/cms/research/deleteAct.sko").session(admin).param("reUniqId", id))
			.andExpect(redirectedUrl("/cms/research/result.sko?command=delete&message=success.common.delete&cpath="));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_RESEARCH WHERE RE_UNIQ_ID = ?", Integer.class, id));
	}

	@Test
	public void lecturesNeedAName() throws Exception {
		mockMvc.perform(post("/cms/research/lectureWriteAct.sko").session(admin).param("reUniqId", "RSCH_T1").param("instructor", "김강사"))
			.andExpect(view().name("rfc3/cms/research/lecture_write"));
		mockMvc.perform(post("/cms/research/lectureWriteAct.sko").session(admin).param("reUniqId", "RSCH_T1").param("lectName", "교육과정론").param("isContinueInsert", "true"))
			.andExpect(redirectedUrl("/cms/research/result.sko?command=write&message=success.common.insert&isContinueInsert=true&cpath="));
		long sid = jdbc.queryForObject("SELECT LECTURE_SID FROM RFC_RESEARCH_LECTURE WHERE RE_UNIQ_ID = 'RSCH_T1'", Long.class);
		mockMvc.perform(post("/cms/research/lectureUpdateAct.sko").session(admin).param("lectureSid", String.valueOf(sid)).param("lectName", "평가론"));
		mockMvc.perform(get("/cms/research/lectureList.sko").session(admin).param("reUniqId", "RSCH_T1")).andExpect(view().name("rfc3/cms/research/lecture_list"))
			.andExpect(model().attribute("lectureList", EduMatchers.first(EduMatchers.property("lectName", org.hamcrest.CoreMatchers.equalTo("평가론")))));
		mockMvc.perform(post("/cms/research/lectureDeleteAct.sko").session(admin).param("lectureSid", String.valueOf(sid)));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_RESEARCH_LECTURE WHERE RE_UNIQ_ID = 'RSCH_T1'", Integer.class));
	}

	@Test
	public void traineesGetASeatThenTheReserveThenNone() throws Exception {
		for (String user : new String[] {"tr1", "tr2", "tr3"})
			mockMvc.perform(multipart("/user/research/traineeWriteAct.do", "reUniqId", "RSCH_T1", "userId", user).session(memberSession(user))
				.param("aplyNm", user).param("reSearchPeriod", "2020~2021").param("reSearchNm", "수업 연구").param("returnUrl", "/user/research/traineeList.do"))
				.andExpect(redirectedUrl("/user/research/traineeList.do?cpath="));
		assertEquals("0", aplyStatus("tr1"));
		assertEquals("1", aplyStatus("tr2"));
		assertEquals("2", aplyStatus("tr3"));
		// the administrator prints the name and finish sheets of chosen trainees
		String tr1 = String.valueOf(jdbc.queryForObject("SELECT APLY_SID FROM RFC_RESEARCH_APPLY WHERE USER_ID = 'tr1'", Long.class));
		for (String page : new String[] {"Name", "Finish"})
			mockMvc.perform(get("/cms/research/trainee" + page + "Print.sko").session(admin).param("reUniqId", "RSCH_T1").param("aplySid", tr1))
				.andExpect(view().name("rfc3/cms/research/trainee_" + page.toLowerCase() + "_print"))
				.andExpect(model().attribute("traineeList", EduMatchers.first(EduMatchers.property("aplyNm", org.hamcrest.CoreMatchers.equalTo("tr1")))));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_RESEARCH_CAREER C JOIN RFC_RESEARCH_APPLY A ON A.APLY_SID = C.APLY_SID WHERE A.USER_ID = 'tr1'", Integer.class));
		// the same member again, and a visitor
		mockMvc.perform(multipart("/user/research/traineeWriteAct.do", "reUniqId", "RSCH_T1", "userId", "tr1").session(memberSession("tr1")))
			.andExpect(redirectedUrl("/user/research/result.do?command=fail&message=common.isExistData.msg&cpath="));
		mockMvc.perform(multipart("/user/research/traineeWriteAct.do", "reUniqId", "RSCH_T1"))
			.andExpect(redirectedUrl("/user/research/result.do?command=fail&message=bbs.notPower&cpath="));
		// with the seats and reserves taken and no more allowed (NO), recruitment is closed
		jdbc.update("UPDATE RFC_RESEARCH SET RE_APPLY_STATUS = 'NO' WHERE RE_UNIQ_ID = 'RSCH_T1'");
		mockMvc.perform(multipart("/user/research/traineeWriteAct.do", "reUniqId", "RSCH_T1", "userId", "tr4").session(memberSession("tr4")))
			.andExpect(redirectedUrl("/user/research/result.do?command=fail&message=bbs.notPower&cpath="));
		// another member may not delete it
		long sid = jdbc.queryForObject("SELECT APLY_SID FROM RFC_RESEARCH_APPLY WHERE USER_ID = 'tr1'", Long.class);
		mockMvc.perform(post("/user/research/traineeDeleteAct.do").session(memberSession("tr2")).param("aplySid", String.valueOf(sid)))
			.andExpect(redirectedUrl("/user/research/result.do?command=fail&message=bbs.notPower&cpath="));
		mockMvc.perform(multipart("/user/research/traineeUpdateAct.do", "aplySid", String.valueOf(sid), "reUniqId", "RSCH_T1").session(memberSession("tr1"))
			.param("aplyNm", "연수생1").param("aplyHp", "010-1111-2222")).andExpect(redirectedUrl("/?cpath="));
		assertEquals("연수생1", jdbc.queryForObject("SELECT APLY_NM FROM RFC_RESEARCH_APPLY WHERE APLY_SID = ?", String.class, sid));
		mockMvc.perform(post("/user/research/traineeDeleteAct.do").session(memberSession("tr1")).param("aplySid", String.valueOf(sid)).param("returnUrl", "/x.do"))
			.andExpect(redirectedUrl("/x.do?cpath="));
		assertEquals(2, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_RESEARCH_APPLY WHERE RE_UNIQ_ID = 'RSCH_T1'", Integer.class));
	}

	@Test
	public void finishingNumbersTraineesInOrderFromTheStartNumber() throws Exception {
		mockMvc.perform(multipart("/cms/research/traineeWriteAct.sko", "reUniqId", "RSCH_T1", "userId", "tr1", "aplyNm", "연수생1").session(admin));
		mockMvc.perform(multipart("/cms/research/traineeWriteAct.sko", "reUniqId", "RSCH_T1", "userId", "tr2", "aplyNm", "연수생2").session(admin));
		java.util.List<Long> sids = jdbc.queryForList("SELECT APLY_SID FROM RFC_RESEARCH_APPLY WHERE RE_UNIQ_ID = 'RSCH_T1' ORDER BY APLY_SID", Long.class);
		mockMvc.perform(post("/cms/research/traineeAllisFinishAct.sko").session(admin).param("reUniqId", "RSCH_T1").param("isFinish", "1")
			.param("aplySid", String.valueOf(sids.get(1)), String.valueOf(sids.get(0))))
			.andExpect(redirectedUrl("/cms/research/result.sko?command=success&message=success.request.msg&cpath="));
		assertEquals("T-2030-5", jdbc.queryForObject("SELECT FINISH_NO FROM RFC_RESEARCH_APPLY WHERE APLY_SID = ?", String.class, sids.get(0)));
		assertEquals("T-2030-6", jdbc.queryForObject("SELECT FINISH_NO FROM RFC_RESEARCH_APPLY WHERE APLY_SID = ?", String.class, sids.get(1)));
		mockMvc.perform(post("/cms/research/traineeAllisFinishAct.sko").session(admin).param("reUniqId", "RSCH_T1").param("isFinish", "0").param("aplySid", String.valueOf(sids.get(1))));
		assertEquals("", jdbc.queryForObject("SELECT FINISH_NO FROM RFC_RESEARCH_APPLY WHERE APLY_SID = ?", String.class, sids.get(1)));
		mockMvc.perform(post("/cms/research/traineeNumAddAct.sko").session(admin).param("reUniqId", "RSCH_T1").param("numAddSelect", "2").param("numTxt", "A").param("number2", "1"));
		assertEquals("A2", jdbc.queryForObject("SELECT NAME_NO FROM RFC_RESEARCH_APPLY WHERE APLY_SID = ?", String.class, sids.get(0)));
	}

	@Test
	public void surveyAnswersAreTakenOnceAndCounted() throws Exception {
		MockHttpSession tr1 = memberSession("tr1");
		jdbc.update("INSERT INTO RFC_RESEARCH_APPLY (APLY_SID, RE_UNIQ_ID, USER_ID, APLY_NM, APLY_STATUS) VALUES (7, 'RSCH_T1', 'tr1', 'tr1', '0')");
		mockMvc.perform(post("/user/research/traineeSurveyAct.do").session(tr1).param("reUniqId", "RSCH_T1").param("aplySid", "7")
			.param("questionNum", "1", "3").param("questionType", "radio", "textarea").param("answerNum_1", "4").param("answerNum_3", "유익했습니다"))
			.andExpect(redirectedUrl("/user/research/traineePrint.do?reUniqId=RSCH_T1&aplySid=7&cpath="));
		assertEquals("유익했습니다", jdbc.queryForObject("SELECT ANSWER_TEXT FROM RFC_RESEARCH_SURVEY WHERE USER_ID = 'tr1' AND QUESTION_NUM = '3'", String.class));
		// answering again ends in the code's ProbeException (research.error.isSurveyPartIn) before anything is written
		mockMvc.perform(post("/user/research/traineeSurveyAct.do").session(tr1).param("reUniqId", "RSCH_T1").param("questionNum", "1").param("questionType", "radio").param("answerNum_1", "2"));
		assertEquals(2, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_RESEARCH_SURVEY WHERE USER_ID = 'tr1'", Integer.class));
		mockMvc.perform(get("/cms/research/surveyStat.sko").session(admin).param("reUniqId", "RSCH_T1")).andExpect(view().name("rfc3/cms/research/survey_stat"))
			.andExpect(model().attribute("reSearchVO", EduMatchers.property("reNm", org.hamcrest.CoreMatchers.equalTo("직무 연수"))));
		egovframework.rfc3.research.service.ReSearchService rs = wac.getBean("ReSearchService", egovframework.rfc3.research.service.ReSearchService.class);
		egovframework.rfc3.research.vo.SurveyStatVO sv = new egovframework.rfc3.research.vo.SurveyStatVO();
		sv.setReUniqId("RSCH_T1");
		sv.setQuestionNum("1");
		sv.setAnswerNum("4");
		assertEquals(1, rs.selectTotalReSearchUserCnt(sv));
		assertEquals(1, rs.selectTotalAnswerUserCnt(sv));
	}

	@Test
	public void unknownCoursesAndSurveysOfNonApplicantsAreRefused() throws Exception {
		MockHttpSession tr2 = memberSession("tr2");
		String refused = "/user/research/result.do?command=fail&message=bbs.notPower&urlExt=do&cpath=";
		mockMvc.perform(get("/user/research/view.do").param("reUniqId", "RSCH_NONE")).andExpect(redirectedUrl(refused));
		mockMvc.perform(get("/user/research/traineeWrite.do").session(tr2).param("reUniqId", "RSCH_NONE")).andExpect(redirectedUrl(refused));
		mockMvc.perform(post("/user/research/traineeSurveyAct.do").session(tr2).param("reUniqId", "RSCH_T1").param("questionNum", "1").param("questionType", "radio").param("answerNum_1", "4"))
			.andExpect(redirectedUrl("/user/research/result.do?command=fail&message=bbs.notPower&cpath="));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_RESEARCH_SURVEY WHERE USER_ID = 'tr2'", Integer.class));
	}

	@Test
	public void aVisitorIsSentToTheLoginOrRefused() throws Exception {
		String to = mockMvc.perform(get("/user/research/traineeList.do")).andReturn().getResponse().getRedirectedUrl();
		assertEquals("/index.do?loginMode=login&returnUrl=", to.substring(0, to.indexOf("returnUrl=") + 10));
		mockMvc.perform(get("/user/research/traineePrint.do")).andExpect(redirectedUrl("/user/research/result.do?command=close&message=bbs.notPower&urlExt=do&rootPath=src%2Fmain%2Fwebapp&cpath="));
		mockMvc.perform(get("/user/research/result.do").param("command", "fail").param("message", "common.isExistData.msg")).andExpect(view().name("rfc3/user/research/result"))
			.andExpect(model().attribute("messageStr", "이미 신청한 내역이 있습니다."));
	}

	@Test
	public void visitorsListAndReadCoursesAndDownloadTheirFiles() throws Exception {
		mockMvc.perform(multipartFile("/cms/research/writeAct.sko", "guide.txt", "course guide", "reNm", "파일 연수", "reYear", "2031", "isUse", "true").session(admin)
			.param("reApplySdate", "2031-01-01").param("reApplyEdate", "2031-01-10").param("reSdate", "2031-02-01").param("reEdate", "2031-02-10"));
		String id = jdbc.queryForObject("SELECT RE_UNIQ_ID FROM RFC_RESEARCH WHERE RE_NM = '파일 연수'", String.class);
		long file = jdbc.queryForObject("SELECT RE_FILE_SID FROM RFC_RESEARCH_FILE WHERE RE_UNIQ_ID = ?", Long.class, id);
		java.io.File stored = new java.io.File("src/main/webapp/upload_data/research/" + id,
			jdbc.queryForObject("SELECT RE_FILE_MASK FROM RFC_RESEARCH_FILE WHERE RE_FILE_SID = ?", String.class, file));
		mockMvc.perform(get("/user/research/list.do")).andExpect(view().name("rfc3/user/research/list"))
			.andExpect(model().attribute("reSearchList", EduMatchers.first(EduMatchers.property("reNm", org.hamcrest.CoreMatchers.equalTo("파일 연수")))));
		mockMvc.perform(get("/user/research/view.do").param("reUniqId", id)).andExpect(view().name("rfc3/user/research/view"))
			.andExpect(model().attribute("fileList", EduMatchers.first(EduMatchers.property("reFileName", org.hamcrest.CoreMatchers.equalTo("guide.txt")))));
		assertEquals("course guide", download("/user/research/researchFileDown.do", new MockHttpSession(), "reFileSid", file));
		assertEquals("course guide", download("/cms/research/researchFileDown.sko", admin, "reFileSid", file));
		mockMvc.perform(post("/cms/research/deleteFileAct.sko").session(admin).param("reFileSid", String.valueOf(file)))
			.andExpect(redirectedUrl("/cms/research/result.sko?command=deleteFile&message=success.common.delete&cpath="));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_RESEARCH_FILE WHERE RE_UNIQ_ID = ?", Integer.class, id));
		assertEquals(false, stored.exists());
		mockMvc.perform(post("/cms/research/deleteAct.sko").session(admin).param("reUniqId", id));
	}

	/** tr1 applies with a file, in area A1 */
	private long applyWithFile(MockHttpSession member) throws Exception {
		mockMvc.perform(multipartFile("/user/research/traineeWriteAct.do", "plan.txt", "research plan", "reUniqId", "RSCH_T1", "userId", "tr1", "aplyNm", "연수생", "aplyAreaCd", "A1").session(member));
		return jdbc.queryForObject("SELECT APLY_SID FROM RFC_RESEARCH_APPLY WHERE USER_ID = 'tr1'", Long.class);
	}

	@Test
	public void membersReadTheirOwnApplicationAndItsFile() throws Exception {
		MockHttpSession tr1 = memberSession("tr1");
		mockMvc.perform(get("/user/research/traineeWrite.do").session(tr1).param("reUniqId", "RSCH_T1")).andExpect(view().name("rfc3/user/research/trainee_write"))
			.andExpect(model().attribute("cateList1", EduMatchers.first(EduMatchers.property("cate1Nm", org.hamcrest.CoreMatchers.equalTo("전주시")))))
			.andExpect(model().attribute("reSearchApplyVO", EduMatchers.property("userId", org.hamcrest.CoreMatchers.equalTo("tr1"))));
		long sid = applyWithFile(tr1);
		mockMvc.perform(get("/user/research/traineeList.do").session(tr1)).andExpect(view().name("rfc3/user/research/trainee_list"))
			.andExpect(model().attribute("traineeList", EduMatchers.first(EduMatchers.property("aplySid", org.hamcrest.CoreMatchers.equalTo(sid)))));
		mockMvc.perform(get("/user/research/traineeView.do").session(tr1).param("aplySid", String.valueOf(sid)).param("reUniqId", "RSCH_T1"))
			.andExpect(view().name("rfc3/user/research/trainee_view")).andExpect(model().attribute("reSearchApplyVO", EduMatchers.property("aplyNm", org.hamcrest.CoreMatchers.equalTo("연수생"))));
		mockMvc.perform(get("/user/research/traineeView.do").session(memberSession("tr2")).param("aplySid", String.valueOf(sid)).param("reUniqId", "RSCH_T1"))
			.andExpect(redirectedUrl("/user/research/result.do?command=fail&message=bbs.notPower&urlExt=do&cpath="));
		assertEquals("research plan", download("/user/research/traineeFileDown.do", tr1, "aplySid", sid));
	}

	@Test
	public void administratorListsPrintsAndUpdatesTrainees() throws Exception {
		long sid = applyWithFile(memberSession("tr1"));
		java.io.File stored = new java.io.File("src/main/webapp/upload_data/research/RSCH_T1", jdbc.queryForObject("SELECT APLY_FILE_MASK FROM RFC_RESEARCH_APPLY WHERE APLY_SID = ?", String.class, sid));
		assertEquals(true, stored.exists());
		mockMvc.perform(get("/cms/research/traineeList.sko").session(admin).param("reUniqId", "RSCH_T1")).andExpect(view().name("rfc3/cms/research/trainee_list"))
			.andExpect(model().attribute("traineeList", EduMatchers.size(1))).andExpect(model().attribute("cateList1", EduMatchers.size(1)));
		String[][] pages = {{"traineeAllExcel", "trainee_all_excel"}, {"traineeAllFinishExcel", "trainee_all_finish_excel"}, {"traineeAllSampleExcel", "trainee_sample_excel"},
			{"traineeWrite", "trainee_write"}, {"traineeNamePrint", "trainee_name_print"}, {"traineeFinishPrint", "trainee_finish_print"}, {"traineeNumAdd", "traineeNumAdd"}};
		for (String[] p : pages)
			mockMvc.perform(get("/cms/research/" + p[0] + ".sko").session(admin).param("reUniqId", "RSCH_T1").param("aplySid", String.valueOf(sid)))
				.andExpect(view().name("rfc3/cms/research/" + p[1]));
		mockMvc.perform(get("/cms/research/userList.sko").session(admin).param("searchCondition", "MBER_ID").param("searchKeyword", "tr1"))
			.andExpect(view().name("rfc3/cms/research/user_list")).andExpect(model().attribute("mberManageList", EduMatchers.first(EduMatchers.property("mberId", org.hamcrest.CoreMatchers.equalTo("tr1")))));
		assertEquals("research plan", download("/cms/research/traineeFileDown.sko", admin, "aplySid", sid));
		// a finish number another trainee holds sends the form back; otherwise the next number is given
		jdbc.update("INSERT INTO RFC_RESEARCH_APPLY (APLY_SID, RE_UNIQ_ID, USER_ID, APLY_NM, APLY_STATUS, IS_FINISH, FINISH_NO) VALUES (99901, 'RSCH_T1', 'tr9', '다른이', '0', '1', 'T-2030-5')");
		mockMvc.perform(multipart("/cms/research/traineeUpdateAct.sko", "aplySid", String.valueOf(sid), "reUniqId", "RSCH_T1", "isFinish", "1", "finishNo", "T-2030-5").session(admin))
			.andExpect(view().name("rfc3/cms/research/trainee_write")).andExpect(model().attribute("error", "common.isExistFinishNo.msg"));
		mockMvc.perform(multipart("/cms/research/traineeUpdateAct.sko", "aplySid", String.valueOf(sid), "reUniqId", "RSCH_T1", "isFinish", "1", "aplyNm", "연수생").session(admin))
			.andExpect(redirectedUrl("/cms/research/result.sko?command=update&message=success.common.update&cpath="));
		assertEquals("T-2030-6", jdbc.queryForObject("SELECT FINISH_NO FROM RFC_RESEARCH_APPLY WHERE APLY_SID = ?", String.class, sid));
		mockMvc.perform(post("/cms/research/traineeDeleteAct.sko").session(admin).param("aplySid", String.valueOf(sid)))
			.andExpect(redirectedUrl("/cms/research/result.sko?command=delete&message=success.common.delete&cpath="));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_RESEARCH_APPLY WHERE APLY_SID = ?", Integer.class, sid));
		assertEquals(false, stored.exists());
	}
}
