package egovframework.rfc3.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.question.vo.AnQuestionVO;
import egovframework.rfc3.question.vo.QuestionUserInfoVO;
import egovframework.rfc3.question.vo.QuestionVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.RequestPostProcessor;

public class QuestionTest extends RFCTestSupport {

	private MockHttpSession admin;

	@Before
	public void logIn() throws Exception {
		admin = adminSession();
		for (String t : new String[] {"RFC_QUESTION", "RFC_AN_QUESTION", "RFC_AN_QUESTION_ITEM", "RFC_QUESTION_USER_INFO", "RFC_QUESTION_RESULT"})
			jdbc.update("DELETE FROM " + t);
	}

	private static ResultMatcher redirectTo(final String url) {
		return new ResultMatcher() {
			public void match(MvcResult result) {
				assertEquals(url, String.valueOf(result.getResponse().getRedirectedUrl()).replaceFirst("[?&]cpath=$", ""));
			}
		};
	}

	private static MockHttpServletRequestBuilder params(MockHttpServletRequestBuilder b, String... params) {
		for (int i = 0; i < params.length; i += 2) b.param(params[i], params[i + 1]);
		return b;
	}

	// a visitor from an address outside Globals.Question.PassIp
	private static RequestPostProcessor from(final String addr) {
		return new RequestPostProcessor() {
			public MockHttpServletRequest postProcessRequest(MockHttpServletRequest request) {
				request.setRemoteAddr(addr);
				return request;
			}
		};
	}

	private Map<String, Object> shown(String url, String... params) throws Exception {
		return mockMvc.perform(params(get(url).session(admin), params)).andReturn().getModelAndView().getModel();
	}

	private long count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Long.class, args);
	}

	// a survey (type survey | event) open from..to (yyyyMMdd), answers once per person when dup is N
	private long newQuestion(String type, String title, String from, String to, String dup, String... more) throws Exception {
		String[] p = {"sgroupId", "SGRP_00001", "domainId", "DOM_0000001", "questionTitle", title, "questionUseFl", "Y", "questionOpenFl", "Y", "resultOpenFl", "Y",
			"answerDuplicateFl", dup, "startYear", from.substring(0, 4), "startMonth", from.substring(4, 6), "startDay", from.substring(6), "startHour", "00", "startMin", "00",
			"endYear", to.substring(0, 4), "endMonth", to.substring(4, 6), "endDay", to.substring(6), "endHour", "23", "endMin", "59"};
		mockMvc.perform(params(params(post("/cms/" + type + "/writeAct.sko").session(admin), p), more))
			.andExpect(redirectTo("/cms/question/result.sko?command=write&message=success.common.insert&isContinueInsert=null&returnUrl=/cms/survey/list.sko"));
		return count("SELECT MAX(QUESTION_SID) FROM RFC_QUESTION");
	}

	// the add-question form posts multipart (it may carry an image)
	private long newAnQuestion(String type, long questionSid, String text, int itemType, String... choices) throws Exception {
		StringBuilder body = new StringBuilder();
		String[] p = {"questionSid", String.valueOf(questionSid), "questionText", text, "itemType", String.valueOf(itemType), "questionNum", text.substring(0, 1)};
		for (int i = 0; i < p.length; i += 2) body.append("--B\r\nContent-Disposition: form-data; name=\"").append(p[i]).append("\"\r\n\r\n").append(p[i + 1]).append("\r\n");
		for (String c : choices) {
			body.append("--B\r\nContent-Disposition: form-data; name=\"itemText\"\r\n\r\n").append(c).append("\r\n");
			body.append("--B\r\nContent-Disposition: form-data; name=\"linkSid\"\r\n\r\n0\r\n");
		}
		if (choices.length > 0) body.append("--B\r\nContent-Disposition: form-data; name=\"itemAnswer\"\r\n\r\n1\r\n");
		body.append("--B--\r\n");
		mockMvc.perform(post("/cms/" + type + "/anWriteAct.sko").session(admin).contentType(MediaType.parseMediaType("multipart/form-data; boundary=B")).content(body.toString().getBytes("UTF-8")))
			.andExpect(redirectTo("/cms/question/result.sko?command=reload&message=success.common.insert&isContinueInsert=null"));
		return count("SELECT MAX(AN_QUESTION_SID) FROM RFC_AN_QUESTION");
	}

	private long firstItem(long anQuestionSid) {
		return count("SELECT MIN(ITEM_QUESTION_SID) FROM RFC_AN_QUESTION_ITEM WHERE AN_QUESTION_SID = ?", anQuestionSid);
	}

	// set up by the administrator, answered by a visitor, read back by the administrator
	@Test
	public void surveyIsSetUpAnsweredAndRead() throws Exception {
		long sid = newQuestion("survey", "Parks", "20000101", "29991231", "N");
		List<QuestionVO> list = (List<QuestionVO>) shown("/cms/survey/list.sko").get("questionVOList");
		assertEquals("2000년 01월 01일 00시 00분 ", list.get(0).getStartDate());
		assertEquals("기본 사이트", list.get(0).getDomainNm());
		long choice = newAnQuestion("survey", sid, "1. Which park?", 1, "North", "South");
		long text = newAnQuestion("survey", sid, "2. Why?", 3);
		List<AnQuestionVO> questions = (List<AnQuestionVO>) shown("/cms/survey/questionlist.sko", "questionSid", String.valueOf(sid)).get("anQuestionVOList");
		assertEquals(2, questions.size());
		assertEquals("South", questions.get(0).getAnQuestionItemVOList().get(1).getItemText());
		assertEquals("1", questions.get(0).getAnQuestionItemVOList().get(0).getItemAnswer());

		mockMvc.perform(get("/survey/write.do").param("questionSid", String.valueOf(sid))).andExpect(view().name("rfc3/user/survey/write"))
			.andExpect(model().attribute("surveyCnt", 0));
		MvcResult r = mockMvc.perform(post("/survey/writeAct.do").with(from("10.0.0.9")).param("questionSid", String.valueOf(sid)).param("question" + choice, String.valueOf(firstItem(choice)))
			.param("questionTxt" + text, "Trees").param("parameter", "menuCd=")).andReturn();
		assertTrue(r.getResponse().getContentAsString().contains("location.href='/survey/list.do?menuCd=';"));
		assertEquals(1, count("SELECT ANSWER_COUNT FROM RFC_QUESTION WHERE QUESTION_SID = ?", sid));
		assertEquals("10.0.0.9", jdbc.queryForObject("SELECT USER_REG_NO FROM RFC_QUESTION_USER_INFO", String.class));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_QUESTION_RESULT WHERE QUESTION_SID = ?", sid));

		// one answer per address when answers may not repeat
		mockMvc.perform(post("/survey/writeAct.do").with(from("10.0.0.9")).param("questionSid", String.valueOf(sid)).param("question" + choice, String.valueOf(firstItem(choice))))
			.andExpect(view().name("rfc3/user/survey/error"))
			.andExpect(model().attribute("messageStr", "이미 설문에 참여한 아이피 입니다.(비로그인 사용자는 로그인후 설문참여 바랍니다.)"));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_QUESTION_USER_INFO"));

		List<HashMap<Integer, String>> rows = (List<HashMap<Integer, String>>) shown("/cms/survey/questionResult.sko", "questionSid", String.valueOf(sid)).get("resultList");
		assertEquals("1번", rows.get(1).get(1));
		assertEquals("Trees", rows.get(1).get(2));
		List<AnQuestionVO> results = (List<AnQuestionVO>) mockMvc.perform(get("/survey/view.do").param("questionSid", String.valueOf(sid)))
			.andExpect(view().name("rfc3/user/survey/view")).andReturn().getModelAndView().getModel().get("anQuestionVOList");
		assertEquals(1, results.get(0).getAnQuestionItemVOList().get(0).getQuestionResultVOList().size());
		assertEquals(0, results.get(0).getAnQuestionItemVOList().get(1).getQuestionResultVOList().size());
		assertEquals("Trees", results.get(1).getAnQuestionItemVOList().get(0).getQuestionResultVOList().get(0).getSubjectAnswer());
		List<?> xls = (List<?>) shown("/adm/question/resultXls2.do", "questionSid", String.valueOf(sid)).get("questionUserInfoVOList");
		assertEquals(1, xls.size());

		mockMvc.perform(post("/cms/survey/deleteAct.sko").session(admin).param("questionSid", String.valueOf(sid)))
			.andExpect(redirectTo("/cms/question/result.sko?command=delete&message=success.common.delete&isContinueInsert=null&returnUrl=/cms/survey/list.sko"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_AN_QUESTION_ITEM") + count("SELECT COUNT(*) FROM RFC_AN_QUESTION") + count("SELECT COUNT(*) FROM RFC_QUESTION"));
	}

	// outside its period a survey is closed; the site lists only the open ones; a full survey takes no more answers
	@Test
	public void periodsAndLimits() throws Exception {
		long closed = newQuestion("survey", "Old", "20000101", "20000102", "Y");
		long full = newQuestion("survey", "Full", "20000101", "29991231", "Y", "numQuest", "1");
		newAnQuestion("survey", full, "1. Free", 3);
		mockMvc.perform(get("/survey/write.do").param("questionSid", String.valueOf(closed))).andExpect(view().name("rfc3/user/survey/error"))
			.andExpect(model().attribute("messageStr", "설문 기간이 아닙니다."));
		List<QuestionVO> open = (List<QuestionVO>) mockMvc.perform(get("/survey/list.do")).andExpect(view().name("rfc3/user/survey/list"))
			.andReturn().getModelAndView().getModel().get("questionVOList");
		assertEquals(1, open.size());
		assertEquals("Full", open.get(0).getQuestionTitle());
		mockMvc.perform(post("/survey/writeAct.do").param("questionSid", String.valueOf(full)));
		mockMvc.perform(post("/survey/writeAct.do").param("questionSid", String.valueOf(full))).andExpect(view().name("rfc3/user/survey/error"))
			.andExpect(model().attribute("messageStr", "참여자수가 인원제한수에 도달하여 설문에 참여할수없습니다."));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_QUESTION_USER_INFO"));
		// the administrator changes the period
		mockMvc.perform(post("/cms/survey/updateAct.sko").session(admin).param("questionSid", String.valueOf(closed)).param("questionTitle", "Reopened")
			.param("questionUseFl", "Y").param("startYear", "2000").param("startMonth", "01").param("startDay", "01").param("startHour", "00").param("startMin", "00")
			.param("endYear", "2999").param("endMonth", "12").param("endDay", "31").param("endHour", "23").param("endMin", "59"))
			.andExpect(redirectTo("/cms/question/result.sko?command=update&message=success.common.update&isContinueInsert=null&returnUrl=/cms/survey/list.sko"));
		assertEquals("299912312359", jdbc.queryForObject("SELECT END_DATE FROM RFC_QUESTION WHERE QUESTION_SID = ?", String.class, closed));
		mockMvc.perform(get("/survey/write.do").param("questionSid", String.valueOf(closed))).andExpect(view().name("rfc3/user/survey/write"));
	}

	// a survey that takes one answer per person still stops at its limit; an event past its period takes no answer
	@Test
	public void limitAndPeriodHoldForEveryone() throws Exception {
		long full = newQuestion("survey", "One", "20000101", "29991231", "N", "numQuest", "1");
		mockMvc.perform(post("/survey/writeAct.do").with(from("10.0.0.8")).param("questionSid", String.valueOf(full)).param("parameter", ""));
		mockMvc.perform(post("/survey/writeAct.do").with(from("10.0.0.9")).param("questionSid", String.valueOf(full)).param("parameter", ""))
			.andExpect(model().attribute("messageStr", "참여자수가 인원제한수에 도달하여 설문에 참여할수없습니다."));
		long past = newQuestion("event", "Past", "20000101", "20000102", "N");
		mockMvc.perform(post("/event/writeAct.do").param("questionSid", String.valueOf(past)).param("userName", "Kim").param("userRegNo", "9001011").param("parameter", ""))
			.andExpect(model().attribute("messageStr", "설문 기간이 아닙니다."));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_QUESTION_USER_INFO"));
	}

	// questions are changed, their choices replaced, and removed
	@Test
	public void questionsAndChoicesAreChanged() throws Exception {
		long sid = newQuestion("survey", "Roads", "20000101", "29991231", "Y");
		long an = newAnQuestion("survey", sid, "1. Road?", 1, "A", "B");
		long a = firstItem(an);
		mockMvc.perform(get("/cms/survey/anWrite.sko").session(admin).param("questionSid", String.valueOf(sid)).param("anQuestionSid", String.valueOf(an)))
			.andExpect(view().name("rfc3/cms/question/anQuestionWrite"));
		String body = "--B\r\nContent-Disposition: form-data; name=\"questionSid\"\r\n\r\n" + sid + "\r\n--B\r\nContent-Disposition: form-data; name=\"anQuestionSid\"\r\n\r\n" + an
			+ "\r\n--B\r\nContent-Disposition: form-data; name=\"questionText\"\r\n\r\n1. Which road?\r\n--B\r\nContent-Disposition: form-data; name=\"itemType\"\r\n\r\n1"
			+ "\r\n--B\r\nContent-Disposition: form-data; name=\"itemText\"\r\n\r\nA1\r\n--B\r\nContent-Disposition: form-data; name=\"linkSid\"\r\n\r\n0"
			+ "\r\n--B\r\nContent-Disposition: form-data; name=\"itemQuestionSid\"\r\n\r\n" + a
			+ "\r\n--B\r\nContent-Disposition: form-data; name=\"itemText\"\r\n\r\nC\r\n--B\r\nContent-Disposition: form-data; name=\"linkSid\"\r\n\r\n0"
			+ "\r\n--B\r\nContent-Disposition: form-data; name=\"itemDelete\"\r\n\r\n" + (a + 1) + "\r\n--B--\r\n";
		mockMvc.perform(post("/cms/survey/anUpdateAct.sko").session(admin).contentType(MediaType.parseMediaType("multipart/form-data; boundary=B")).content(body.getBytes("UTF-8")))
			.andExpect(redirectTo("/cms/question/result.sko?command=update&message=success.common.update"));
		assertEquals("1. Which road?", jdbc.queryForObject("SELECT QUESTION_TEXT FROM RFC_AN_QUESTION WHERE AN_QUESTION_SID = ?", String.class, an));
		assertEquals("A1,C", jdbc.queryForObject("SELECT GROUP_CONCAT(ITEM_TEXT ORDER BY ITEM_IDX) FROM RFC_AN_QUESTION_ITEM WHERE AN_QUESTION_SID = ?", String.class, an));
		mockMvc.perform(post("/cms/survey/anDeleteAct.sko").session(admin).param("questionSid", String.valueOf(sid)).param("anQuestionSid", String.valueOf(an)))
			.andExpect(redirectTo("/cms/question/result.sko?command=delete&message=success.common.delete&returnUrl=/cms/survey/questionlist.sko?questionSid=" + sid));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_AN_QUESTION_ITEM") + count("SELECT COUNT(*) FROM RFC_AN_QUESTION"));
		mockMvc.perform(get("/cms/question/result.sko").session(admin).param("command", "delete").param("message", "success.common.delete"))
			.andExpect(view().name("rfc3/cms/question/result")).andExpect(model().attribute("command", "delete"));
	}

	// an event: people sign up with their number once, the administrator lists, draws, counts and removes them
	@Test
	public void eventParticipantsAreDrawnAndCounted() throws Exception {
		long sid = newQuestion("event", "Quiz", "20000101", "29991231", "N", "lotArea", "Jeonju", "lotCount", "2", "lotPercent", "50");
		long an = newAnQuestion("event", sid, "1. Capital?", 1, "Seoul", "Busan");
		String[][] people = {{"Kim", "9001011", "Jeonju Wansan"}, {"Lee", "9001012", "Seoul Jongno"}, {"Park", "9001013", "Busan"}};
		for (String[] p : people)
			mockMvc.perform(post("/event/writeAct.do").param("questionSid", String.valueOf(sid)).param("userName", p[0]).param("userRegNo", p[1]).param("userAddress", p[2])
				.param("question" + an, String.valueOf(firstItem(an))).param("parameter", "")).andExpect(redirectTo("/index.do?questionSid=" + sid + "&flag="));
		mockMvc.perform(post("/event/writeAct.do").param("questionSid", String.valueOf(sid)).param("userName", "Kim").param("userRegNo", "9001011").param("parameter", ""))
			.andExpect(redirectTo("/index.do?questionSid=" + sid + "&flag=DUPLICATEUSER"));
		assertEquals("Seoul", jdbc.queryForObject("SELECT MAX(SUBJECT_ANSWER) FROM RFC_QUESTION_RESULT", String.class));

		List<QuestionUserInfoVO> users = (List<QuestionUserInfoVO>) shown("/cms/event/participatList.sko", "questionSid", String.valueOf(sid)).get("questionUserInfoVOList");
		assertEquals(3, users.size());
		assertEquals("1", users.get(0).getAnswer_num());
		assertEquals("1", users.get(0).getTotal_answer_num());
		List<QuestionUserInfoVO> drawn = (List<QuestionUserInfoVO>) shown("/cms/event/eventUserLot.sko", "questionSid", String.valueOf(sid)).get("questionUserInfoVOList");
		assertEquals(2, drawn.size());
		assertTrue(drawn.get(0).getUserAddress().contains("Jeonju") || drawn.get(1).getUserAddress().contains("Jeonju"));
		QuestionVO stat = (QuestionVO) shown("/cms/event/eventStatis.sko", "questionSid", String.valueOf(sid)).get("questionVO");
		assertEquals(3, stat.getTodayTotal());
		assertEquals(1, stat.getTodayArea());
		assertEquals(33, stat.getPercentArea());
		assertEquals(67, stat.getPercentNotArea());

		long kim = users.get(2).getUserInfoSid();
		mockMvc.perform(get("/cms/event/participatDelete.sko").session(admin).param("questionSid", String.valueOf(sid)).param("userInfoSid", String.valueOf(kim)));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_QUESTION_USER_INFO"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_QUESTION_RESULT WHERE USER_INFO_SID = ?", kim));
	}

	// the administration pages under /adm list and show the same rows
	@Test
	public void administrationPages() throws Exception {
		long sid = newQuestion("survey", "Adm", "20000101", "29991231", "Y");
		newAnQuestion("survey", sid, "1. Q", 1, "X");
		List<QuestionVO> list = (List<QuestionVO>) mockMvc.perform(get("/adm/survey/list.do").session(admin)).andExpect(view().name("rfc3/cms/question/adm/list"))
			.andReturn().getModelAndView().getModel().get("questionVOList");
		assertEquals(sid, list.get(0).getQuestionSid());
		mockMvc.perform(get("/adm/survey/questionlist.do").session(admin).param("questionSid", String.valueOf(sid))).andExpect(view().name("rfc3/cms/question/adm/questionlist"));
		List<AnQuestionVO> xls = (List<AnQuestionVO>) shown("/adm/question/resultXls1.do", "questionSid", String.valueOf(sid)).get("anQuestionVOList");
		assertEquals("X", xls.get(0).getAnQuestionItemVOList().get(0).getItemText());
	}

	// the Excel downloads: every participant (no paging), and the questions with their choices of a survey or an event
	@Test
	public void excelDownloads() throws Exception {
		long sid = newQuestion("event", "Draw", "20000101", "29991231", "N");
		long an = newAnQuestion("event", sid, "1. Colour?", 1, "Red", "Blue");
		for (String name : new String[] {"Kim", "Lee"})
			mockMvc.perform(post("/event/writeAct.do").param("questionSid", String.valueOf(sid)).param("userName", name).param("userRegNo", name).param("question" + an, String.valueOf(firstItem(an))).param("parameter", ""));
		assertEquals(1, ((List<?>) shown("/cms/event/participatList.sko", "questionSid", String.valueOf(sid), "pageUnit", "1").get("questionUserInfoVOList")).size());
		MvcResult r = mockMvc.perform(get("/cms/event/excelDown.sko").session(admin).param("questionSid", String.valueOf(sid)).param("pageUnit", "1"))
			.andExpect(view().name("rfc3/cms/question/excel_down")).andReturn();
		List<QuestionUserInfoVO> all = (List<QuestionUserInfoVO>) r.getModelAndView().getModel().get("questionUserInfoVOList");
		assertEquals("Lee Kim", all.get(0).getUserName() + " " + all.get(1).getUserName());

		for (String xls : new String[] {"anquestionXls", "personXls"}) {
			r = mockMvc.perform(get("/adm/event/" + xls + ".do").session(admin).param("questionSid", String.valueOf(sid))).andExpect(view().name("rfc3/cms/question/adm/" + xls)).andReturn();
			QuestionVO q = (QuestionVO) r.getModelAndView().getModel().get("questionVO");
			assertEquals("event 기본 사이트", q.getQuestionType() + " " + q.getDomainNm());
			List<AnQuestionVO> qs = (List<AnQuestionVO>) r.getModelAndView().getModel().get("anQuestionVOList");
			assertEquals("Blue", qs.get(0).getAnQuestionItemVOList().get(1).getItemText());
		}
		jdbc.update("UPDATE RFC_QUESTION SET DOMAIN_ID = NULL WHERE QUESTION_SID = ?", sid);
		QuestionVO shared = (QuestionVO) shown("/adm/survey/anquestionXls.do", "questionSid", String.valueOf(sid)).get("questionVO");
		assertTrue(shared.getDomainNm(), shared.getDomainNm().endsWith(" 공용"));
		assertEquals("survey", shared.getQuestionType());
	}
	// the /adm forms and actions write, show, change and delete a survey and its question; the /cms form and link pages show it
	@Test
	public void admWritesUpdatesAndDeletes() throws Exception {
		String[] p = {"sgroupId", "SGRP_00001", "domainId", "DOM_0000001", "questionTitle", "Adm", "questionUseFl", "Y", "startYear", "2000", "startMonth", "01", "startDay", "01",
			"startHour", "00", "startMin", "00", "endYear", "2999", "endMonth", "12", "endDay", "31", "endHour", "23", "endMin", "59"};
		mockMvc.perform(params(post("/adm/survey/writeAct.do").session(admin), p))
			.andExpect(redirectTo("/adm/question/result.do?command=write&message=success.common.insert&isContinueInsert=null&returnUrl=/adm/survey/list.do"));
		String sid = String.valueOf(count("SELECT MAX(QUESTION_SID) FROM RFC_QUESTION"));
		p[5] = "Adm2";
		mockMvc.perform(params(post("/adm/survey/updateAct.do").session(admin), p).param("questionSid", sid));
		for (String url : new String[] {"/adm/survey/write.do", "/cms/survey/write.sko"})
			assertEquals("Adm2", ((QuestionVO) shown(url, "questionSid", sid).get("questionVO")).getQuestionTitle());
		mockMvc.perform(post("/adm/survey/anWriteAct.do").session(admin).param("questionSid", sid).param("questionText", "1. Q").param("itemType", "1")
			.param("itemText", "X", "Y").param("itemAnswer", "1")).andExpect(redirectTo("/adm/question/result.do?command=reload&message=success.common.insert&isContinueInsert=null"));
		String an = String.valueOf(count("SELECT MAX(AN_QUESTION_SID) FROM RFC_AN_QUESTION"));
		assertEquals(2, ((AnQuestionVO) shown("/adm/survey/anWrite.do", "questionSid", sid, "anQuestionSid", an).get("anQuestionVO")).getAnQuestionItemVOList().size());
		mockMvc.perform(post("/adm/survey/anUpdateAct.do").session(admin).param("questionSid", sid).param("anQuestionSid", an).param("questionText", "1. R").param("itemType", "1"));
		assertEquals("1. R", jdbc.queryForObject("SELECT QUESTION_TEXT FROM RFC_AN_QUESTION", String.class));
		assertEquals("1. R", ((List<AnQuestionVO>) shown("/cms/survey/link_anquestion.sko", "questionSid", sid).get("anQuestionVOList")).get(0).getQuestionText());
		assertEquals("X", ((List<AnQuestionVO>) shown("/adm/question/resultXls3.do", "questionSid", sid).get("anQuestionVOList")).get(0).getAnQuestionItemVOList().get(0).getItemText());
		for (String page : new String[] {"participatList", "eventUserLot", "eventStatis"})
			mockMvc.perform(params(get("/adm/event/" + page + ".do").session(admin), "questionSid", sid)).andExpect(view().name("rfc3/cms/question/adm/" + page));
		mockMvc.perform(post("/adm/survey/anDeleteAct.do").session(admin).param("questionSid", sid).param("anQuestionSid", an))
			.andExpect(redirectTo("/adm/question/result.do?command=delete&message=success.common.delete&returnUrl=/adm/survey/questionlist.do?questionSid=" + sid));
		mockMvc.perform(post("/adm/survey/deleteAct.do").session(admin).param("questionSid", sid));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_QUESTION") + count("SELECT COUNT(*) FROM RFC_AN_QUESTION_ITEM"));
	}
}
