package egovframework.rfc3.electuser;

import static egovframework.rfc3.user.MberManageTest.redirectsTo;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.List;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Electors: a text file upload (one elector a line, | between the columns) and the list. */
public class ElectUserTest extends RFCTestSupport {

	private MockHttpServletRequestBuilder upload(String lines, String mode) throws Exception {
		String body = "--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"electors.txt\"\r\nContent-Type: text/plain\r\n\r\n" + lines + "\r\n--B--\r\n";
		MockHttpServletRequestBuilder b = post("/cms/elect/userWriteAct.sko").contentType(MediaType.parseMediaType("multipart/form-data; boundary=B")).content(body.getBytes("UTF-8"));
		return mode == null ? b : b.param("mode", mode);
	}

	@Test
	public void uploadedElectorsAreListed() throws Exception {
		MockHttpSession admin = adminSession();
		mockMvc.perform(upload("19800101|1234567|홍길동|M|제1투표소|중앙동 1|전주시 1\nbroken line\n19900202|7654321|김영희|F|제2투표소|진북동 2|전주시 2|etc2", "NEW").session(admin))
			.andExpect(redirectsTo("/cms/elect/userlist.sko"));
		assertEquals(2, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_ELECT_USER", Integer.class));
		assertEquals(EgovFileScrty.encryptPassword("19800101"), jdbc.queryForObject("SELECT USER_BIRTH_DAY FROM RFC_ELECT_USER WHERE USER_NAME = '홍길동'", String.class));
		assertEquals("etc2", jdbc.queryForObject("SELECT USER_ETC2 FROM RFC_ELECT_USER WHERE USER_NAME = '김영희'", String.class));

		List<?> list = (List<?>) mockMvc.perform(get("/cms/elect/userlist.sko").session(admin)).andExpect(view().name("rfc3/cms/elect/userlist"))
			.andReturn().getModelAndView().getModel().get("electUserVOList");
		assertEquals(2, list.size());

		// a further upload adds, a NEW one replaces
		mockMvc.perform(upload("19700303|1111111|이철수|M|제3투표소|a|b", null).session(admin));
		assertEquals(3, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_ELECT_USER", Integer.class));
		mockMvc.perform(upload("19700303|1111111|이철수|M|제3투표소|a|b", "NEW").session(admin));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_ELECT_USER", Integer.class));
	}
}
