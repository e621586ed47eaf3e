package egovframework.rfc3.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.sns.vo.SnsCommentVO;
import egovframework.rfc3.sns.vo.SnsInfoVO;
import egovframework.rfc3.test.RFCTestSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class SnsTest extends RFCTestSupport {

	private SnsInfoVO info(MvcResult r) {
		return (SnsInfoVO) r.getModelAndView().getModel().get("snsInfoVO");
	}

	// a multipart form as a browser sends it, so that the dispatcher's multipart resolver wraps the request
	private MockHttpServletRequestBuilder multipart(MockHttpSession s, String... fields) throws Exception {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			b.append("--XX\r\nContent-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
		}
		return post("/sns/commentWriteAct.do").session(s).contentType(new org.springframework.http.MediaType("multipart", "form-data", java.util.Collections.singletonMap("boundary", "XX")))
			.content(b.append("--XX--\r\n").toString().getBytes("UTF-8"));
	}

	private String comment(RequestBuilder rb) throws Exception {
		MvcResult r = mockMvc.perform(rb).andExpect(view().name("rfc3/user/sns/comment_result")).andReturn();
		return ((SnsCommentVO) r.getModelAndView().getModel().get("snsCommentVO")).getCommand();
	}

	// a user stores an SNS account (id and password kept encrypted), edits it and deletes it; a second one of the same type is refused
	@Test
	public void snsSettings() throws Exception {
		MockHttpSession s = adminSession();
		mockMvc.perform(get("/sns/writeInfo.do").session(s)).andExpect(view().name("rfc3/user/sns/writeinfo"));
		SnsInfoVO v = info(mockMvc.perform(post("/sns/writeInfoAct.do").session(s).param("snsType", "twitter").param("snsIdType", "ID")
			.param("snsId", "me").param("snsPw", "pw")).andExpect(view().name("rfc3/user/sns/result")).andReturn());
		assertEquals("등록되었습니다.", v.getMessage());
		long sid = jdbc.queryForObject("SELECT SNS_SID FROM RFC_COMTNSNSINFO WHERE USER_ID = ? AND SNS_TYPE = 'twitter'", Long.class, ADMIN_ID);
		assertFalse("me".equals(jdbc.queryForObject("SELECT SNS_ID FROM RFC_COMTNSNSINFO WHERE SNS_SID = ?", String.class, sid)));
		assertEquals("이미 등록된 정보입니다.", info(mockMvc.perform(post("/sns/writeInfoAct.do").session(s).param("snsType", "twitter")
			.param("snsIdType", "ID").param("snsId", "me2")).andReturn()).getMessage());

		v = info(mockMvc.perform(get("/sns/updateInfo.do").session(s).param("snsSid", "" + sid)).andExpect(view().name("rfc3/user/sns/writeinfo")).andReturn());
		assertEquals("me", v.getSnsId());
		assertEquals("수정되었습니다.", info(mockMvc.perform(post("/sns/updateInfoAct.do").session(s).param("snsSid", "" + sid).param("snsType", "twitter")
			.param("snsIdType", "KEY").param("snsId", "consumerKey").param("snsPw", "secret").param("returnUrl", "/index.do")).andReturn()).getMessage());
		assertEquals("consumerKey", jdbc.queryForObject("SELECT SNS_ID FROM RFC_COMTNSNSINFO WHERE SNS_SID = ?", String.class, sid));

		// Twitter can't be reached from here: the handler's own error path sends the user back to the return address
		String to = mockMvc.perform(post("/sns/twitterSendMsg.do").session(s).param("snsMessage", "hello")).andReturn().getResponse().getRedirectedUrl();
		assertEquals("/index.do", to.replace("?cpath=", ""));

		assertEquals("삭제되었습니다.", info(mockMvc.perform(post("/sns/deleteInfoAct.do").session(s).param("snsSid", "" + sid)).andReturn()).getMessage());
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNSNSINFO WHERE USER_ID = ?", Integer.class, ADMIN_ID));
		// no account stored: back to this site's root
		assertEquals("/", mockMvc.perform(post("/sns/twitterSendMsg.do").session(s).param("returnUrl", "http://evil.example/"))
			.andReturn().getResponse().getRedirectedUrl().replace("?cpath=", ""));
	}

	@Test
	public void snsSettingsNeedALogin() throws Exception {
		assertEquals("로그인이 필요합니다.", info(mockMvc.perform(post("/sns/writeInfoAct.do").param("snsType", "twitter"))
			.andExpect(view().name("rfc3/user/sns/result")).andReturn()).getMessage());
	}

	// comments with a CMS login, a reply under a comment, and the delete refused while a reply exists
	// the sign-in service's return address only logs the call: no page, no redirect
	@Test
	public void twitterCallbackOnlyLogs() throws Exception {
		MvcResult r = mockMvc.perform(get("/sns/twirter/callback.do").param("oauth_token", "t").param("oauth_verifier", "v")).andReturn();
		assertEquals("200  null", r.getResponse().getStatus() + " " + r.getResponse().getContentAsString() + " " + r.getResponse().getRedirectedUrl());
	}

	@Test
	public void snsComments() throws Exception {
		MockHttpSession s = adminSession();
		assertEquals("insert", comment(multipart(s, "regSnsType", "cms", "categoryId", "CAT1", "snsContent", "첫 댓글")));
		long first = jdbc.queryForObject("SELECT MAX(SNS_CMT_SID) FROM RFC_COMTNSNSCOMMENT WHERE CATEGORY_ID = 'CAT1'", Long.class);
		assertEquals("insert", comment(multipart(s, "regSnsType", "cms", "categoryId", "CAT1", "snsCmtSid", "" + first, "snsContent", "답글")));
		assertEquals("-1,2,admin", jdbc.queryForObject("SELECT CONCAT(DATA_REF, ',', DATA_DEP, ',', SNS_USER_ID) FROM RFC_COMTNSNSCOMMENT WHERE CATEGORY_ID = 'CAT1' AND SNS_CMT_SID <> ?", String.class, first));

		assertEquals("exist_reply", comment(post("/sns/commentDeleteAct.do").session(s).param("snsCmtSid", "" + first)));
		long reply = jdbc.queryForObject("SELECT MAX(SNS_CMT_SID) FROM RFC_COMTNSNSCOMMENT WHERE CATEGORY_ID = 'CAT1'", Long.class);
		assertEquals("delete", comment(post("/sns/commentDeleteAct.do").session(s).param("snsCmtSid", "" + reply)));
		assertEquals("delete", comment(post("/sns/commentDeleteAct.do").session(s).param("snsCmtSid", "" + first)));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNSNSCOMMENT WHERE CATEGORY_ID = 'CAT1'", Integer.class));
	}

	// a comment is deleted by its author or an SNS manager (the admin), not by a visitor
	@Test
	public void commentDeleteNeedsItsAuthor() throws Exception {
		assertEquals("insert", comment(multipart(adminSession(), "regSnsType", "cms", "categoryId", "CAT3", "snsContent", "관리자 댓글")));
		String sid = "" + jdbc.queryForObject("SELECT MAX(SNS_CMT_SID) FROM RFC_COMTNSNSCOMMENT WHERE CATEGORY_ID = 'CAT3'", Long.class);
		assertEquals("not_login_cms", comment(post("/sns/commentDeleteAct.do").param("snsCmtSid", sid)));
		assertEquals("not_login_cms", comment(post("/sns/commentDeleteAct.do").session(new MockHttpSession(wac.getServletContext())).param("snsCmtSid", sid)));
		assertEquals("delete", comment(post("/sns/commentDeleteAct.do").session(adminSession()).param("snsCmtSid", sid)));
	}

	// an image goes with its comment; a file of another type refuses the comment
	@Test
	public void commentImage() throws Exception {
		MockHttpSession s = adminSession();
		assertEquals("error", comment(multipart("/sns/commentWriteAct.do", "regSnsType", "cms", "categoryId", "CAT4", "snsContent", "x", "file:img", "a.exe|MZ").session(s)));
		assertEquals("insert", comment(multipart("/sns/commentWriteAct.do", "regSnsType", "cms", "categoryId", "CAT4", "snsContent", "사진", "file:img", "a.png|PNG").session(s)));
		assertEquals("a.png", jdbc.queryForObject("SELECT GROUP_CONCAT(IMG_FILE_NAME) FROM RFC_COMTNSNSCOMMENT WHERE CATEGORY_ID = 'CAT4'", String.class));
		assertEquals("delete", comment(post("/sns/commentDeleteAct.do").session(s).param("snsCmtSid", "" + jdbc.queryForObject("SELECT MAX(SNS_CMT_SID) FROM RFC_COMTNSNSCOMMENT WHERE CATEGORY_ID = 'CAT4'", Long.class))));
	}

	@Test
	public void commentRefusals() throws Exception {
		MockHttpSession s = adminSession();
		assertEquals("block", comment(multipart(s, "regSnsType", "cms", "snsContent", "번호 800101-1234560")));
		assertEquals("not_login_tw", comment(multipart(s, "regSnsType", "twitter", "snsContent", "x")));
		assertEquals("not_login_fa", comment(multipart(s, "regSnsType", "facebook", "snsContent", "x")));
		assertEquals("not_login", comment(multipart(s, "snsContent", "x")));
		assertEquals("not_login_cms", comment(multipart(new MockHttpSession(wac.getServletContext()), "regSnsType", "cms", "snsContent", "x")));
		// a comment id that doesn't exist: the controller's exception handler answers
		assertEquals("error", comment(post("/sns/commentDeleteAct.do").session(s).param("snsCmtSid", "99999")));
	}
}
