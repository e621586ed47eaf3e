package egovframework.rfc3.perform;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.perform.vo.ApplicantVO;
import egovframework.rfc3.perform.vo.PerFormInfoVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextImpl;

/** The administrator's performances and applicants; a member applies, reads and is refused by the play's rules. */
public class PerformTest extends RFCTestSupport {

	static final String R = "/cms/perform/result.sko?command=";

	private MockHttpSession admin;

	/** a session of a logged-in member (ROLE_USER), as the login puts it there, in the program's servlet context (CmsManager reads it) */
	public static MockHttpSession memberSession(javax.servlet.ServletContext sc0, String id) {
		egovframework.rfc3.login.vo.LoginVO vo = new egovframework.rfc3.login.vo.LoginVO();
		vo.setId(id);
		vo.setName(id);
		vo.setUserSe("GNR");
		SecurityContextImpl sc = new SecurityContextImpl();
		sc.setAuthentication(new UsernamePasswordAuthenticationToken(new egovframework.rfc3.iam.security.userdetails.EgovUserDetails(id, "", true, vo), null,
			AuthorityUtils.createAuthorityList("ROLE_USER")));
		MockHttpSession session = new MockHttpSession(sc0);
		session.setAttribute("SPRING_SECURITY_CONTEXT", sc);
		return session;
	}

	/** area A01 (school S01, S02) of code AA, tool kinds T01 of code AB, teacher members perf1/perf2 of school S01 */
	public static void seedCodesAndMembers(JdbcTemplate jdbc) {
		jdbc.update("REPLACE INTO RFC_CATEGORY_CODE1 (CATE1_SID, CATE_CD, CATE1_CD, CATE1_NM, CATE1_IS_USE) VALUES (9901, 'AA', 'A01', '동부교육청', '1'), (9902, 'AB', 'T01', '과학교구', '1')");
		jdbc.update("REPLACE INTO RFC_CATEGORY_CODE2 (CATE2_SID, CATE_CD, CATE1_CD, CATE2_CD, CATE2_NM, CATE2_CONTENT1, CATE2_IS_USE) VALUES"
			+ " (9901, 'AA', 'A01', 'S01', '한빛초', '초등', '1'), (9902, 'AA', 'A01', 'S02', '새별중', '중등', '1')");
		for (int i = 1; i <= 2; i++)
			jdbc.update("REPLACE INTO RFC_COMTNMEMBER (UNIQ_ID, MBER_ID, MBER_NM, PASSWORD, USER_TY, USER_ETC1, USER_ETC2, USER_ETC5, USER_ETC6) VALUES (?, ?, ?, 'x', 'GNR03', '12345', '중앙로 1', 'A01', 'S01')",
				"PERF_MBER_" + i, "perf" + i, "교사" + i);
	}

	/** play 900 open (auto status, applications from 2000, 3 seats, played 2099), play 901 closed by hand, play 902 for teachers of area A01 */
	@Before
	public void seed() throws Exception {
		admin = adminSession();
		seedCodesAndMembers(jdbc);
		jdbc.update("DELETE FROM RFC_PERFORM_APPLICANT");
		jdbc.update("DELETE FROM RFC_PERFORM");
		jdbc.update("INSERT INTO RFC_PERFORM (PLAY_SID, PLAY_NM, PLAYS_DATE, APPLYS_DATE, APPLYS_HOUR, APPLY_CNT, IS_AUTO_STATUS, STATUS, IS_USE, PLAY_TYPE, PLAY_AREA_CD) VALUES"
			+ " (900, '봄 음악회', '2099-05-01', '2000-01-01', '09', 3, 'YES', '0', 1, '0', 'A01'), (901, '닫힌 공연', '2099-05-02', '2000-01-01', '09', 3, 'NO', '2', 1, '0', 'A01'),"
			+ " (902, '교사 공연', '2099-05-03', '2000-01-01', '09', 10, 'YES', '0', 1, '1', 'A01')");
	}

	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	@Test
	public void performancesAreWrittenListedUpdatedAndDeleted() throws Exception {
		mockMvc.perform(get("/cms/perform/write.sko").session(admin).param("command", "update").param("playSid", "900"))
			.andExpect(view().name("rfc3/cms/perform/write")).andExpect(model().attributeExists("cateList1"));
		mockMvc.perform(post("/cms/perform/writeAct.sko").session(admin).param("playNm", "가을 연극").param("playsDate", "2099-10-01").param("applysDate", "2000-01-01")
			.param("applysHour", "10").param("applyCnt", "50").param("isAutoStatus", "NO").param("status", "1").param("isUse", "true"))
			.andExpect(redirectedUrl(R + "write&message=success.common.insert&cpath="));
		long sid = jdbc.queryForObject("SELECT PLAY_SID FROM RFC_PERFORM WHERE PLAY_NM = '가을 연극'", Long.class);
		@SuppressWarnings("unchecked") List<PerFormInfoVO> list = (List<PerFormInfoVO>) mockMvc.perform(get("/cms/perform/list.sko").session(admin))
			.andExpect(view().name("rfc3/cms/perform/list")).andReturn().getModelAndView().getModel().get("performList");
		for (PerFormInfoVO p : list)
			if (p.getPlaySid() == sid) assertEquals("1", p.getFinalStatus());
		assertEquals(4, list.size());

		mockMvc.perform(post("/cms/perform/updateAct.sko").session(admin).param("playSid", String.valueOf(sid)).param("playNm", "겨울 연극").param("playsDate", "2099-12-01")
			.param("applysDate", "2000-01-01").param("applysHour", "10").param("isAutoStatus", "NO").param("status", "4"))
			.andExpect(redirectedUrl(R + "update&message=success.common.update&cpath="));
		assertEquals("겨울 연극", jdbc.queryForObject("SELECT PLAY_NM FROM RFC_PERFORM WHERE PLAY_SID = ?", String.class, sid));
		mockMvc.perform(get("/cms/perform/result.sko").session(admin).param("command", "update").param("message", "success.common.update"))
			.andExpect(view().name("rfc3/cms/perform/result")).andExpect(model().attribute("messageStr", "정상적으로 수정되었습니다."));

		// deleting a play deletes its applicants
		jdbc.update("INSERT INTO RFC_PERFORM_APPLICANT (APPLICANT_SID, PLAY_SID, USER_ID, TICKET_NUM) VALUES (99001, ?, 'perf1', 1)", sid);
		mockMvc.perform(post("/cms/perform/deleteAct.sko").session(admin).param("playSid", String.valueOf(sid)))
			.andExpect(redirectedUrl(R + "delete&message=success.common.delete&cpath="));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_PERFORM WHERE PLAY_SID = ?", sid));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_PERFORM_APPLICANT WHERE PLAY_SID = ?", sid));
	}

	@Test
	public void theAdministratorWritesApplicantsWithRisingTicketNumbers() throws Exception {
		for (String id : new String[] {"perf1", "perf2"})
			mockMvc.perform(post("/cms/perform/applicantWriteAct.sko").session(admin).param("playSid", "900").param("userId", id).param("userNm", id)
				.param("aplyAreaCd", "A01").param("aplySchoolCd", "S01").param("childCnt", "1"))
				.andExpect(redirectedUrl(R + "write&message=success.common.insert&cpath="));
		assertEquals(2, count("SELECT TICKET_NUM FROM RFC_PERFORM_APPLICANT WHERE PLAY_SID = 900 AND USER_ID = 'perf2'"));
		@SuppressWarnings("unchecked") List<ApplicantVO> list = (List<ApplicantVO>) mockMvc.perform(get("/cms/perform/applicantList.sko").session(admin).param("playSid", "900"))
			.andExpect(view().name("rfc3/cms/perform/applicant_list")).andReturn().getModelAndView().getModel().get("applicantList");
		assertEquals("동부교육청", list.get(0).getAplyAreaStr());
		assertEquals("한빛초", list.get(0).getAplySchoolStr());
		mockMvc.perform(get("/cms/perform/applicantListExcel.sko").session(admin).param("playSid", "900")).andExpect(view().name("rfc3/cms/perform/applicant_list_excel"));
		long sid = list.get(0).getApplicantSid();
		mockMvc.perform(get("/cms/perform/applicantWrite.sko").session(admin).param("command", "update").param("playSid", "900").param("applicantSid", String.valueOf(sid)))
			.andExpect(view().name("rfc3/cms/perform/applicant_write")).andExpect(model().attributeExists("cateList2", "perFormInfoVO"));
		mockMvc.perform(post("/cms/perform/applicantUpdateAct.sko").session(admin).param("applicantSid", String.valueOf(sid)).param("userNm", "김교사").param("aultCnt", "2"))
			.andExpect(redirectedUrl(R + "update&message=success.common.update&cpath="));
		assertEquals("김교사", jdbc.queryForObject("SELECT USER_NM FROM RFC_PERFORM_APPLICANT WHERE APPLICANT_SID = ?", String.class, sid));
		mockMvc.perform(post("/cms/perform/applicantDeleteAct.sko").session(admin).param("applicantSid", String.valueOf(sid)))
			.andExpect(redirectedUrl(R + "delete&message=success.common.delete&cpath="));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_PERFORM_APPLICANT WHERE PLAY_SID = 900"));
	}

	@Test
	public void aMemberAppliesOnceAndReadsTheApplication() throws Exception {
		MockHttpSession perf1 = memberSession(wac.getServletContext(), "perf1");
		@SuppressWarnings("unchecked") List<PerFormInfoVO> plays = (List<PerFormInfoVO>) mockMvc.perform(get("/user/perform/playList.do").session(perf1))
			.andExpect(view().name("rfc3/user/perform/play_list")).andReturn().getModelAndView().getModel().get("performList");
		assertEquals("동부교육청", plays.get(0).getPlayAreaCdStr());
		mockMvc.perform(get("/user/perform/applicantWrite.do").session(perf1).param("playSid", "900"))
			.andExpect(view().name("rfc3/user/perform/applicant_write")).andExpect(model().attribute("currApplerCnt", 0));
		mockMvc.perform(post("/user/perform/applicantWriteAct.do").session(perf1).param("playSid", "900").param("userId", "perf1").param("userNm", "교사1")
			.param("childCnt", "1").param("aultCnt", "1").param("returnUrl", "/user/perform/applicantList.do"))
			.andExpect(redirectedUrl("/user/perform/applicantList.do?cpath="));
		assertEquals("false", jdbc.queryForObject("SELECT APPLY_STATUS FROM RFC_PERFORM_APPLICANT WHERE PLAY_SID = 900 AND USER_ID = 'perf1'", String.class));
		mockMvc.perform(post("/user/perform/applicantWriteAct.do").session(perf1).param("playSid", "900").param("userId", "perf1").param("childCnt", "1"))
			.andExpect(redirectedUrl("/user/perform/result.do?command=fail&message=common.isExistData.msg&cpath="));
		mockMvc.perform(get("/user/perform/applicantWrite.do").session(perf1).param("playSid", "900"))
			.andExpect(redirectedUrl("/user/perform/result.do?command=fail&message=common.isExistData.msg&urlExt=do&currApplerCnt=2&cpath="));
		@SuppressWarnings("unchecked") List<ApplicantVO> mine = (List<ApplicantVO>) mockMvc.perform(get("/user/perform/applicantList.do").session(perf1))
			.andExpect(view().name("rfc3/user/perform/applicant_list")).andReturn().getModelAndView().getModel().get("applicantList");
		assertEquals("봄 음악회", mine.get(0).getPerFormInfoVO().getPlayNm());
		mockMvc.perform(get("/user/perform/applicantInfo.do").session(perf1).param("applicantSid", String.valueOf(mine.get(0).getApplicantSid())))
			.andExpect(view().name("rfc3/user/perform/applicant_view")).andExpect(model().attributeExists("perFormInfoVO"));
		mockMvc.perform(get("/user/perform/result.do").session(perf1).param("command", "fail").param("message", "common.isExistData.msg"))
			.andExpect(view().name("rfc3/user/perform/result")).andExpect(model().attribute("messageStr", "이미 신청한 내역이 있습니다."));
	}

	@Test
	public void closedFullAndSameSchoolPlaysAndVisitorsAreRefused() throws Exception {
		MockHttpSession perf1 = memberSession(wac.getServletContext(), "perf1");
		String fail = "/user/perform/result.do?command=fail";
		String login = mockMvc.perform(get("/user/perform/applicantWrite.do").param("playSid", "900")).andReturn().getResponse().getRedirectedUrl();
		assertEquals("/index.do?loginMode=login&returnUrl=", login.substring(0, login.indexOf("returnUrl=") + 10));
		// closed by hand: status 2
		mockMvc.perform(get("/user/perform/applicantWrite.do").session(perf1).param("playSid", "901")).andExpect(redirectedUrl(fail + "&message=bbs.notPower&urlExt=do&cpath="));
		mockMvc.perform(post("/user/perform/applicantWriteAct.do").session(perf1).param("playSid", "901").param("userId", "perf1"))
			.andExpect(redirectedUrl(fail + "&message=fail.common.accessdeny&cpath="));
		// three seats: two taken, two more asked
		jdbc.update("INSERT INTO RFC_PERFORM_APPLICANT (APPLICANT_SID, PLAY_SID, USER_ID, CHILD_CNT, TICKET_NUM, APLY_AREA_CD, APLY_SCHOOL_CD)"
			+ " VALUES (99002, 900, 'perf2', 2, 1, 'A01', 'S01'), (99003, 902, 'perf2', 1, 1, 'A01', 'S01')");
		mockMvc.perform(post("/user/perform/applicantWriteAct.do").session(perf1).param("playSid", "900").param("userId", "perf1").param("childCnt", "1").param("aultCnt", "1"))
			.andExpect(redirectedUrl(fail + "&message=fail.extra.msg&cpath="));
		jdbc.update("UPDATE RFC_PERFORM_APPLICANT SET CHILD_CNT = 3 WHERE APPLICANT_SID = 99002");
		@SuppressWarnings("unchecked") List<PerFormInfoVO> list = (List<PerFormInfoVO>) mockMvc.perform(get("/cms/perform/list.sko").session(admin))
			.andReturn().getModelAndView().getModel().get("performList");
		for (PerFormInfoVO p : list)
			if (p.getPlaySid() == 900) assertEquals("2", p.getFinalStatus());
		// a teachers' play takes one teacher of a school
		mockMvc.perform(get("/user/perform/applicantWrite.do").session(perf1).param("playSid", "902"))
			.andExpect(redirectedUrl("/user/perform/result.do?command=fail2&message=perform.isExistPerformTeacher&applicantSid=99003&urlExt=do&currApplerCnt=1&cpath="));
	}
}
