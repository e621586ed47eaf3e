package egovframework.rfc3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import egovframework.rfc3.common.util.CaptchaService;
import egovframework.rfc3.test.RFCTestSupport;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

import com.octo.captcha.service.CaptchaServiceException;

/**
 * The captcha the board write handler checks on a board with CAPTCHA_IS_USE. No handler of the program serves the image,
 * so the challenge is drawn here (headless) as such a handler would, and its answer read from the service's store.
 */
public class CaptchaTest extends RFCTestSupport {

	private static final String B = "cap_b1";

	private String challenge(MockHttpSession s) throws Exception {
		BufferedImage img = CaptchaService.getInstance().getImageChallengeForID(s.getId());
		assertTrue(img.getWidth() > 0 && img.getHeight() > 0);
		Field store = com.octo.captcha.service.AbstractCaptchaService.class.getDeclaredField("store");
		store.setAccessible(true);
		Object captcha = ((com.octo.captcha.service.captchastore.CaptchaStore) store.get(CaptchaService.getInstance())).getCaptcha(s.getId());
		Field response = com.octo.captcha.image.gimpy.Gimpy.class.getDeclaredField("response");
		response.setAccessible(true);
		return (String) response.get(captcha);
	}

	/** a multipart write of a post titled t with the given answer: the error message shown, else the page written */
	private String write(MockHttpSession s, String t, String answer) throws Exception {
		String body = "";
		for (String[] f : new String[][] {{"boardId", B}, {"dataTitle", t}, {"dataContent", "c"}, {"j_captcha_response", answer}}) {
			body += "--BB\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n";
		}
		MvcResult r = mockMvc.perform(post("/board/writeAct.do").session(s).contentType(MediaType.parseMediaType("multipart/form-data; boundary=BB"))
			.content((body + "--BB--\r\n").getBytes("UTF-8"))).andReturn();
		return r.getModelAndView() == null ? r.getResponse().getContentAsString() : (String) r.getModelAndView().getModel().get("messageStr");
	}

	@Test
	public void aWrongAnswerIsRefusedTheRightOnePassesAndTheAdministratorIsNotAsked() throws Exception {
		MockHttpSession admin = adminSession();
		mockMvc.perform(post("/cms/board/writeInfoAct.sko").session(admin).param("boardId", B).param("boardTitle", "captcha")
			.param("sgroupId", "SGRP_00001").param("domainId", "DOM_0000001").param("skinId", "SKIN_T").param("boardRow", "10"));
		jdbc.update("UPDATE RFC_COMTNBBS SET CAPTCHA_IS_USE = 1 WHERE BOARD_ID = ?", B);
		MockHttpSession guest = new MockHttpSession(wac.getServletContext());
		assertEquals("자동입력 방지 문자가 일치하지 않습니다.", write(guest, "t1", challenge(guest) + "x"));
		// the right answer passes the captcha, and the visitor then meets the board's write right
		assertEquals("권한이 없습니다.", write(guest, "t2", challenge(guest)));
		// no challenge drawn for the session (or one already used): the captcha service's own exception
		try {
			write(guest, "t3", "x");
			fail();
		} catch (Exception e) {
			assertTrue(e.getCause() instanceof CaptchaServiceException);
		}
		challenge(admin);
		assertTrue(write(admin, "t4", "wrong").startsWith("<script>alert('정상적으로 등록되었습니다.')"));
		assertEquals("t4", jdbc.queryForObject("SELECT GROUP_CONCAT(DATA_TITLE) FROM RFC_COMTNBBSDATA WHERE BOARD_ID = ?", String.class, B));
		// with the board's captcha off the answer is not looked at
		jdbc.update("UPDATE RFC_COMTNBBS SET CAPTCHA_IS_USE = 0 WHERE BOARD_ID = ?", B);
		assertEquals("권한이 없습니다.", write(guest, "t5", "x"));
	}

	@After
	public void removeTheBoard() {
		for (String t : new String[] {"RFC_COMTNBBSDATA", "RFC_COMTNBBSHISTORY", "RFC_COMTNBBSETC", "RFC_COMTNBBS"}) {
			jdbc.update("DELETE FROM " + t + " WHERE BOARD_ID = ?", B);
		}
		jdbc.update("DELETE FROM RFC_COMTNVIEWRESOURCEROLE WHERE CATEGORY = ?", B);
	}
}
