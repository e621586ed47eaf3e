package egovframework.rfc3.openapi30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.openapi20.OpenApiTestSupport;

import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** the board open API of openapi30 (on BoardService) for a board that offers it (RSS on, visitors may list, read, write, modify, delete), and its refusals */
public class OpenApiBoardDataTest extends OpenApiTestSupport {

	private static final String B = "o30bbs";

	@Before
	public void seedBoard() throws Exception {
		jdbc.update("REPLACE INTO RFC_COMTNBBS (BOARD_SID, BOARD_ID, BOARD_TITLE, SGROUP_ID, DOMAIN_ID, LIST_REPLY_FL, BOARD_FILE_SIZE) VALUES (7301, ?, 'Open board', 'SGRP_00001', 'DOM_0000001', 1, 10)", B);
		jdbc.update("REPLACE INTO RFC_COMTNBBSETC (BOARD_ID, BOARD_RSS_FL) VALUES (?, 1)", B);
		jdbc.update("REPLACE INTO RFC_COMTNBBSEXT (BOARD_ID, EXTENSION_KEY, EXTENSION_DESC) VALUES (?, 'place', 'Place')", B);
		jdbc.update("INSERT INTO RFC_COMTNVIEWRESOURCEROLE (CATEGORY, REF_TYPE, REF_ID, MASK, PERMISSIONS, SGROUP_ID, CREATE_DATE) VALUES (?, 'ROLE', 'ROLE_ANONYMOUS', 239, 'READ,WRITE,CREATE,DELETE,LIST,MODIFY,REPLY', 'SGRP_00001', NOW())", B);
		String ins = "INSERT INTO RFC_COMTNBBSDATA (DATA_SID, BOARD_ID, BOARD_SID, DATA_IDX, DATA_TITLE, DATA_CONTENT, USER_NICK, USER_PW, DATA_NOTICE, DATA_SECRET, DATA_STATUS, DELETE_STATUS, REGISTER_DT)"
			+ " VALUES (?, '" + B + "', 7301, ?, ?, ?, ?, ?, ?, ?, 'N', 'N', '2024-05-01 10:00:00')";
		jdbc.update(ins, 7311, 1, "First post", "<p>first body</p>", "kim", EgovFileScrty.encryptPassword("pw1"), 0, 0);
		jdbc.update(ins, 7312, 2, "A notice", "notice body", "lee", null, 1, 0);
		jdbc.update(ins, 7313, 3, "Hidden post", "secret body", "park", null, 0, 1);
		jdbc.update("INSERT INTO RFC_COMTNBBSEXTDATA (BOARD_ID, DATA_SID, EXTENSION_KEY, EXTENSION_VALUE) VALUES (?, 7311, 'place', 'City hall')", B);
		jdbc.update("INSERT INTO RFC_COMTNBBSFILE (FILE_SID, DATA_SID, BOARD_SID, BOARD_ID, FILE_NAME, FILE_MASK, FILE_SIZE, FILE_DEL_STATUS) VALUES (7321, 7311, 7301, ?, 'map.pdf', 'm7321.pdf', '12 kb', 'N')", B);
	}

	@After
	public void removeBoard() {
		for (String t : new String[] { "RFC_COMTNBBS", "RFC_COMTNBBSETC", "RFC_COMTNBBSEXT", "RFC_COMTNBBSDATA", "RFC_COMTNBBSEXTDATA", "RFC_COMTNBBSFILE", "RFC_COMTNBBSHISTORY" })
			jdbc.update("DELETE FROM " + t + " WHERE BOARD_ID IN (?, 'o30norss')", B);
		jdbc.update("DELETE FROM RFC_COMTNVIEWRESOURCEROLE WHERE CATEGORY = ?", B);
		jdbc.update("DELETE FROM RFC_PERSISTENT_LOGINS WHERE SERIES = 'o30series'");
		jdbc.update("DELETE FROM RFC_OPENAPI_QOS WHERE SERVICE_URL LIKE '/board/openApi/%' OR QUERY_STRING LIKE 'boardId=o30bbs&%'");
	}

	private String xml(MvcResult r) throws Exception {
		assertEquals(String.valueOf(model(r, "messageStr")), "rfc3/user/openapi/list_xml", view(r));
		return (String) model(r, "xml");
	}

	/** a GET of a client that keeps its session cookie (the program's SessionManager needs a session: see the report) */
	private MvcResult get(String url, String... params) throws Exception {
		MockHttpServletRequestBuilder rb = MockMvcRequestBuilders.get(url).session(new MockHttpSession(wac.getServletContext()));
		for (int i = 0; i < params.length; i += 2) rb.param(params[i], params[i + 1]);
		return mockMvc.perform(rb).andReturn();
	}

	/** a multipart/form-data POST of name/value pairs, parsed by the program's multipart resolver */
	private MvcResult post(String url, String... params) throws Exception {
		String body = "";
		for (int i = 0; i < params.length; i += 2) body += "--BB\r\nContent-Disposition: form-data; name=\"" + params[i] + "\"\r\n\r\n" + params[i + 1] + "\r\n";
		return mockMvc.perform(MockMvcRequestBuilders.post(url).session(new MockHttpSession(wac.getServletContext()))
			.contentType(MediaType.parseMediaType("multipart/form-data; boundary=BB")).content((body + "--BB--\r\n").getBytes("UTF-8"))).andReturn();
	}

	private String col(String column, long dataSid) {
		return jdbc.queryForObject("SELECT " + column + " FROM RFC_COMTNBBSDATA WHERE DATA_SID = ?", String.class, dataSid);
	}

	// the list: the notice, then the shown posts (the secret one too: the list leaves it to the reader), their fields by description and files, as XML and JSON; logged as QoS
	@Test
	public void list() throws Exception {
		int qos = qosRows("/board/openApi/list.do");
		String x = xml(get("/board/openApi/list.do", "authApiKey", KEY_OK, "boardId", B));
		assertTrue(x, x.contains("<code type=\"string\">000</code>") && x.indexOf("A notice") < x.indexOf("First post") && x.contains("<dataContentRemoveTag type=\"string\">first body</dataContentRemoveTag>")
			&& x.contains("<extensionDesc type=\"string\">Place</extensionDesc>") && x.contains("City hall") && x.contains("map.pdf") && x.contains("<dataCount type=\"number\">2</dataCount>"));
		String j = model(get("/board/openApi/list.do", "authApiKey", KEY_OK, "boardId", B, "restMode", "json", "row", "1", "startPage", "2"), "jsonObject").toString();
		assertTrue(j, j.contains("\"code\":\"000\"") && j.contains("\"dataTitle\":\"A notice\"") && j.contains("\"dataTitle\":\"First post\"") && !j.contains("Hidden post"));
		assertEquals(qos + 2, qosRows("/board/openApi/list.do"));
	}

	// the RSS feed of the board: one item per post with its title, text and link
	@Test
	public void rss() throws Exception {
		String x = xml(get("/board/openApi/rss.do", "boardId", B, "menuCd", "M_o30"));
		assertTrue(x, x.contains("<title><![CDATA[Open board]]></title>") && x.contains("<title><![CDATA[First post]]></title>") && x.contains("<description>first body</description>")
			&& x.contains("<pubDate>Wed, 01 May 2024 10:00:00") && x.contains("/board/view.do?boardId=o30bbs&amp;dataSid=7311&amp;menuCd=M_o30</link>") && x.contains("<guid>7312</guid>"));
	}

	// the view of one post with its fields and files; the read is counted; a secret post is refused to a visitor
	@Test
	public void view() throws Exception {
		String x = xml(get("/board/openApi/view.do", "authApiKey", KEY_OK, "boardId", B, "dataSid", "7311"));
		assertTrue(x, x.contains("First post") && x.contains("City hall") && x.contains("map.pdf") && !x.contains("A notice"));
		assertEquals("1", col("VIEW_COUNT", 7311));
		assertEquals("권한이 없습니다.", model(get("/board/openApi/view.do", "authApiKey", KEY_OK, "boardId", B, "dataSid", "7313"), "messageStr"));
	}

	// a visitor writes a post with a password: stored with its field, shown at once (the filters find nothing)
	@Test
	public void write() throws Exception {
		String x = xml(post("/board/openApi/writeAct.do", "authApiKey", KEY_OK, "boardId", B, "dataTitle", "Written by API", "dataContent", "a <b>new</b> post", "userNick", "choi", "userPw", "pw2", "place", "Park"));
		assertTrue(x, x.contains("000"));
		long sid = jdbc.queryForObject("SELECT DATA_SID FROM RFC_COMTNBBSDATA WHERE BOARD_ID = ? AND DATA_TITLE = 'Written by API'", Long.class, B);
		assertEquals("N|a &lt;b&gt;new&lt;/b&gt; post|" + EgovFileScrty.encryptPassword("pw2"), col("CONCAT(DATA_STATUS, '|', DATA_CONTENT, '|', USER_PW)", sid));
		assertEquals("Park", jdbc.queryForObject("SELECT EXTENSION_VALUE FROM RFC_COMTNBBSEXTDATA WHERE DATA_SID = ?", String.class, sid));
	}

	// the writer of a post changes it with its password
	@Test
	public void update() throws Exception {
		String x = xml(post("/board/openApi/updateAct.do", "authApiKey", KEY_OK, "boardId", B, "dataSid", "7311", "dataTitle", "First post, changed", "dataContent", "new body", "userNick", "kim", "userPw", "pw1", "place", "Station"));
		assertTrue(x, x.contains("000"));
		assertEquals("First post, changed|new body", col("CONCAT(DATA_TITLE, '|', DATA_CONTENT)", 7311));
		assertEquals("Station", jdbc.queryForObject("SELECT EXTENSION_VALUE FROM RFC_COMTNBBSEXTDATA WHERE DATA_SID = 7311", String.class));
	}

	// the writer of a post deletes it with its password: marked D
	@Test
	public void delete() throws Exception {
		String x = xml(post("/board/openApi/deleteAct.do", "authApiKey", KEY_OK, "boardId", B, "dataSid", "7311", "userPw", "pw1"));
		assertTrue(x, x.contains("000"));
		assertEquals("D", col("DELETE_STATUS", 7311));
	}

	// a signed-in user (the SSO key of a remembered login) deletes a file of a post: marked deleted
	@Test
	public void deleteFile() throws Exception {
		jdbc.update("INSERT INTO RFC_PERSISTENT_LOGINS (SERIES, USERNAME, TOKEN, LAST_USED) VALUES ('o30series', ?, 'o30token', NOW())", ADMIN_ID);
		String sso = Base64.getEncoder().encodeToString("o30series:o30token".getBytes("UTF-8"));
		String x = xml(post("/board/openApi/deleteFile.do", "authApiKey", KEY_OK, "ssoKey", sso, "dataSid", "7311", "fileSid", "7321"));
		assertTrue(x, x.contains("000"));
		assertEquals("Y", jdbc.queryForObject("SELECT FILE_DEL_STATUS FROM RFC_COMTNBBSFILE WHERE FILE_SID = 7321", String.class));
	}

	/** the elements the service's schema requires, in its order (a trailing ? marks a boolean) */
	private static final String BOARD_VO = "firstIndex lastIndex pageIndex pageSize pageUnit recordCountPerPage autoCreate? bbsOfficepartFl? boardAdminFilterFl? boardCel boardCommentFl?"
		+ " boardDataTagFl? boardDateIsUseFl? boardDeleteFl? boardEditorFl? boardFileCnt boardFileMemoFl? boardFileModuleFl? boardFileSize boardId boardNoticeDateCheck? boardNoticeFl?"
		+ " boardPageBlock boardRow boardSecretFl? boardSid captchaIsUse? category1ViewFl? category2ViewFl? category3ViewFl? cclViewFl? commentCount dataCount dataDeleteFl?"
		+ " dataDeleteFlUser? dataTitleLength deleteOfficeFl? isDomainAdmin? listOfficeFl? listReplyFl? listViewFl? newiconIntervalTime noticeDataCount pageCount searchIsUse?"
		+ " snsCount standByDataCount updateOfficeFl? viewCount";
	private static final String SEARCH_VO = "boardAdminFilterFl? boardId boardSid cell commentPage contentsSid dataCount dataDeleteFl? dataDep dataSid isDomainAdmin? listCel"
		+ " listPrivateFl? listRow manager? menuSearchOffice? pageIndex pageSize row startPage validatePw?";

	private static String vo(String tag, String names, String boardId) {
		String x = "";
		for (String n : names.split(" ")) {
			String e = n.replace("?", "");
			x += "<" + e + ">" + (e.equals("boardId") ? boardId : e.equals("startPage") ? "1" : n.endsWith("?") ? "false" : "0") + "</" + e + ">";
		}
		return "<" + tag + ">" + x + "</" + tag + ">";
	}

	private String soapList(String key, String boardId) throws Exception {
		String ns = "xmlns:t=\"http://board.webservice.openapi30.rfc3.egovframework\"";
		return soap("/OpenApiBoardDataService", true, "<t:authKey " + ns + ">" + key + "</t:authKey>",
			"<t:RFC3OpenApiBoardDataList " + ns + ">" + vo("boardVO", BOARD_VO, boardId) + vo("boardSearchVO", SEARCH_VO, boardId) + "</t:RFC3OpenApiBoardDataList>");
	}

	// the same list over SOAP 1.2 (OpenApiBoardDataService), the key in the SOAP header authKey
	@Test
	public void soapList() throws Exception {
		String r = soapList(KEY_OK, B);
		assertEquals(1, jdbc.queryForInt("SELECT COUNT(*) FROM RFC_OPENAPI_QOS WHERE QUERY_STRING LIKE 'boardId=o30bbs&%'"));
		assertTrue(r, r.startsWith("200") && r.contains("<code>000</code>") && r.indexOf("<dataTitle>A notice</dataTitle>") < r.indexOf("<dataTitle>First post</dataTitle>")
			&& r.contains("City hall") && r.contains("map.pdf") && r.contains("<dataCount>2</dataCount>"));
		r = soapList("NO-SUCH-KEY", B);
		assertTrue(r, r.contains("<code>001</code>") && r.contains("Does not exist openApiAuthkey or expired openApiAuthkey"));
	}

	// the refusals answered before the board's posts are read
	@Test
	public void refusals() throws Exception {
		jdbc.update("REPLACE INTO RFC_COMTNBBS (BOARD_SID, BOARD_ID, BOARD_TITLE) VALUES (7201, 'o30norss', 'No RSS')");
		jdbc.update("REPLACE INTO RFC_COMTNBBSETC (BOARD_ID, BOARD_RSS_FL) VALUES ('o30norss', 0)");
		assertEquals("Does not exist openApiAuthkey or expired openApiAuthkey", model(call("/board/openApi/list.do", "boardId", "o30norss"), "messageStr"));
		assertEquals("openApiAuthkey is not approval", model(call("/board/openApi/list.do", "authApiKey", KEY_WAIT, "boardId", "o30norss"), "messageStr"));
		assertEquals("rfc3/user/openapi/rfc_error_json", view(call("/board/openApi/view.do", "authApiKey", KEY_OK, "boardId", "o30norss", "restMode", "json")));
		assertEquals("not apply board rss or open api", model(call("/board/openApi/view.do", "authApiKey", KEY_OK, "boardId", "o30norss", "dataSid", "1"), "messageStr"));
		// a refusal of a change goes back to a return address on this site, and is answered in place for one on another site
		assertEquals("redirect:/board/list.do?code=001", view(call("/board/openApi/writeAct.do", "authApiKey", KEY_WAIT, "boardId", B, "returnUrl", "/board/list.do")));
		assertEquals("openApiAuthkey is not approval", model(call("/board/openApi/writeAct.do", "authApiKey", KEY_WAIT, "boardId", B, "returnUrl", "http://www.other.example/list.do"), "messageStr"));
		String program = RFConstants.PROGRAM;
		RFConstants.PROGRAM = "mall";
		try {
			for (String u : new String[] { "/board/openApi/list.do", "/board/openApi/view.do", "/schedule/openApi/list.do" })
				assertEquals(u, "Does not exist openapi license key", model(call(u, "authApiKey", KEY_OK, "boardId", "o30norss"), "messageStr"));
		} finally {
			RFConstants.PROGRAM = program;
		}
	}
}
