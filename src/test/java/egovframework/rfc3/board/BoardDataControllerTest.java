package egovframework.rfc3.board;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import egovframework.rfc3.board.vo.BoardDataVO;

import java.util.List;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;


public class BoardDataControllerTest extends BoardTestSupport {

	private MvcResult visitor(MockHttpServletRequestBuilder req) throws Exception {
		return mockMvc.perform(req.session(new MockHttpSession(wac.getServletContext()))).andReturn();
	}

	private long data(String boardId, String title) {
		return jdbc.queryForObject("SELECT IFNULL(MAX(DATA_SID), 0) FROM RFC_COMTNBBSDATA WHERE BOARD_ID = ? AND DATA_TITLE = ?", Long.class, boardId, title);
	}

	/** a post written through the write handler (by the administrator unless a session is given) */
	private long write(MockHttpSession who, String boardId, String title, String... more) throws Exception {
		String[] base = {"boardId", boardId, "menuCd", "M_" + boardId, "dataTitle", title, "dataContent", "본문 " + title, "userNick", "작성자"};
		String[] all = new String[base.length + more.length];
		System.arraycopy(base, 0, all, 0, base.length);
		System.arraycopy(more, 0, all, base.length, more.length);
		last = mockMvc.perform(multipart("/board/writeAct.do", all).session(who == null ? admin : who)).andReturn();
		return data(boardId, title);
	}

	private MvcResult last;

	private MockHttpSession guest() {
		return new MockHttpSession(wac.getServletContext());
	}

	private Map<String, Object> shown(MvcResult r, String view) {
		assertEquals(view, r.getModelAndView().getViewName());
		return r.getModelAndView().getModel();
	}

	private List<BoardDataVO> list(MockHttpSession who, String boardId, String... params) throws Exception {
		MockHttpServletRequestBuilder req = get("/board/list.do").param("boardId", boardId).param("menuCd", "M_" + boardId);
		for (int i = 0; i < params.length; i += 2) req.param(params[i], params[i + 1]);
		return (List<BoardDataVO>) shown(mockMvc.perform(req.session(who)).andReturn(), "rfc3/user/board/list").get("boardDataList");
	}

	private String titles(List<BoardDataVO> rows) {
		String t = "";
		for (BoardDataVO d : rows) t += (t.isEmpty() ? "" : ",") + d.getDataTitle();
		return t;
	}

	private MockHttpServletRequestBuilder on(MockHttpServletRequestBuilder req, String boardId, long dataSid) {
		return req.param("boardId", boardId).param("menuCd", "M_" + boardId).param("dataSid", String.valueOf(dataSid));
	}

	private String col(String column, long dataSid) {
		return jdbc.queryForObject("SELECT " + column + " FROM RFC_COMTNBBSDATA WHERE DATA_SID = ?", String.class, dataSid);
	}

	/** a board of the seeded site with one post per row, ten rows a page */
	private void board(String boardId, String... more) throws Exception {
		MockHttpServletRequestBuilder req = post("/cms/board/writeInfoAct.sko").session(admin).param("boardId", boardId).param("boardTitle", boardId)
			.param("sgroupId", "SGRP_00001").param("domainId", "DOM_0000001").param("skinId", "skn_d").param("boardRow", "10").param("boardCel", "1");
		for (int i = 0; i < more.length; i += 2) req.param(more[i], more[i + 1]);
		mockMvc.perform(req);
		jdbc.update("INSERT IGNORE INTO RFC_COMTNBBSSKIN (BBS_SKIN_ID, SKIN_ID, SKIN_NAME, SKIN_LIST, SKIN_VIEW, SKIN_WRITE, MODIFY_DT) VALUES (88000, 'skn_d', 'plain', 'list', 'view', 'write', NOW())");
		// the site's menu whose contents show the board
		long sid = 88000 + count("SELECT COUNT(*) FROM RFC_COMTNCONTENTS");
		jdbc.update("INSERT INTO RFC_COMTNCONTENTS (CONTENTS_SID, SGROUP_ID, DOMAIN_ID, MENU_CD, CONTENTS_TYPE, CONTENTS_TITLE, CONTENTS_BOARD_ID) VALUES (?, 'SGRP_00001', 'DOM_0000001', ?, 'board', ?, ?)", sid, "M_" + boardId, boardId, boardId);
		jdbc.update("INSERT INTO RFC_COMTNMENU (MENU_CD, MENU_SID, SGROUP_ID, DOMAIN_ID, MENU_NM, MENU_DP, MENU_CONTENTS_SID) VALUES (?, ?, 'SGRP_00001', 'DOM_0000001', ?, 1, ?)", "M_" + boardId, sid, boardId, sid);
	}

	@Test
	public void aVisitorListsAndReadsPostsWithTheCategoryAndSearchQuery() throws Exception {
		board("bbs_d1");
		long a = write(null, "bbs_d1", "첫 글", "categoryCodeData1", "C1");
		write(null, "bbs_d1", "둘째 글", "categoryCodeData1", "C2");
		write(null, "bbs_d1", "공지 글", "dataNotice", "true");
		MockHttpSession visitor = guest();
		assertEquals("공지 글,둘째 글,첫 글", titles(list(visitor, "bbs_d1")));
		assertEquals("첫 글", titles(list(visitor, "bbs_d1", "categoryCode1", "C1")));
		assertEquals("둘째 글", titles(list(visitor, "bbs_d1", "searchType", "dataTitle", "keyword", "둘째")));
		assertEquals("첫 글", titles(list(visitor, "bbs_d1", "searchType", "dataContent", "keyword", "첫")));
		BoardDataVO post = (BoardDataVO) shown(mockMvc.perform(on(get("/board/view.do"), "bbs_d1", a).session(visitor)).andReturn(), "rfc3/user/board/view").get("boardDataVO");
		assertEquals("본문 첫 글", post.getDataContent());
		assertEquals("1", col("VIEW_COUNT", a));
		// a wrong number: the code's own message
		assertEquals("rfc3/user/board/error", mockMvc.perform(on(get("/board/view.do"), "bbs_d1", 999999).session(visitor)).andReturn().getModelAndView().getViewName());
	}

	@Test
	public void writingUpdatingAndDeletingWithFilesAndTheSizeCheck() throws Exception {
		board("bbs_d2", "boardFileSize", "1", "boardFileCnt", "3");
		long a = write(null, "bbs_d2", "파일 글", "userPw", "pw1", "categoryCodeData1", "C1", "file:file1", "a.txt|hello file");
		String pw = col("USER_PW", a);
		System.out.println("WRITE -> " + last.getResponse().getContentAsString());
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNBBSFILE WHERE DATA_SID = ? AND FILE_NAME = 'a.txt'", a));
		BoardDataVO form = (BoardDataVO) shown(mockMvc.perform(on(get("/board/update.do"), "bbs_d2", a).param("command", "update").session(admin)).andReturn(), "rfc3/user/board/write").get("boardDataVO");
		assertEquals("파일 글", form.getDataTitle());
		last = mockMvc.perform(multipart("/board/updateAct.do", "boardId", "bbs_d2", "menuCd", "M_bbs_d2", "dataSid", String.valueOf(a), "command", "update",
			"dataTitle", "고친 글", "dataContent", "고친 본문", "userNick", "작성자", "categoryCodeData1", "C1", "file:file2", "b.txt|second").session(admin)).andReturn();
		System.out.println("UPDATE -> " + last.getModelAndView() + last.getResponse().getContentAsString());
		assertEquals("고친 글", col("DATA_TITLE", a));
		// the edit keeps the author and, none given, the password; the category is the form's
		assertEquals("admin", col("USER_ID", a));
		assertEquals(pw, col("USER_PW", a));
		assertEquals("C1", col("CATEGORY_CODE1", a));
		assertEquals(2, count("SELECT COUNT(*) FROM RFC_COMTNBBSFILE WHERE DATA_SID = ?", a));
		// over the board's upload size (1 MB): the code's own page, nothing written
		char[] big = new char[1100 * 1024];
		Arrays.fill(big, 'x');
		last = mockMvc.perform(multipart("/board/writeAct.do", "boardId", "bbs_d2", "menuCd", "M_bbs_d2", "dataTitle", "큰 파일", "dataContent", "x", "file:file1", "big.txt|" + new String(big)).session(admin)).andReturn();
		assertEquals("rfc3/user/board/board_error", last.getModelAndView().getViewName());
		assertEquals(0, data("bbs_d2", "큰 파일"));
		mockMvc.perform(on(post("/board/deleteAct.do"), "bbs_d2", a).session(admin));
		assertEquals("D", col("DELETE_STATUS", a));
		assertEquals("", titles(list(guest(), "bbs_d2")));
		// a post with a reply is not deleted
		long b = write(null, "bbs_d2", "답글 받은 글");
		write(null, "bbs_d2", "답글", "command", "reply", "dataSid", String.valueOf(b));
		MvcResult r = mockMvc.perform(on(post("/board/deleteAct.do"), "bbs_d2", b).session(admin)).andReturn();
		assertEquals("N", col("DELETE_STATUS", b));
		assertEquals("rfc3/user/board/error", r.getModelAndView().getViewName());
	}

	private long fileSid(long dataSid, String name) {
		return jdbc.queryForObject("SELECT FILE_SID FROM RFC_COMTNBBSFILE WHERE DATA_SID = ? AND FILE_NAME = ?", Long.class, dataSid, name);
	}

	@Test
	public void downloadingOneFileOrAllAndTheFileViewer() throws Exception {
		board("bbs_d3");
		long a = write(null, "bbs_d3", "파일 두 개", "file:file1", "a.txt|hello", "file:file2", "b.txt|world");
		long f = fileSid(a, "a.txt");
		MockHttpSession visitor = guest();
		MvcResult r = mockMvc.perform(get("/board/download.do").param("boardId", "bbs_d3").param("menuCd", "M_bbs_d3").param("fileSid", String.valueOf(f))
			.header("User-Agent", "Mozilla/5.0").session(visitor)).andReturn();
		assertEquals("hello", r.getResponse().getContentAsString());
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNBBSDOWNLOG WHERE FILE_SID = ?", f));
		r = mockMvc.perform(on(get("/board/downloadAll.do"), "bbs_d3", a).param("fileSid", String.valueOf(f)).header("User-Agent", "Mozilla/5.0").session(visitor)).andReturn();
		java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(r.getResponse().getContentAsByteArray()));
		String names = "";
		for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) names += e.getName() + ";";
		assertEquals("a.txt;b.txt;", names);
		// the viewer: the outside document viewer's page for the file's id
		r = mockMvc.perform(get("/board/fileViewer.do").param("boardId", "bbs_d3").param("fileSid", String.valueOf(f)).session(visitor)).andReturn();
		assertEquals("http://127.0.0.1:8080/user/stub/docstream/viewer.do?fileId=true&cpath=", r.getResponse().getRedirectedUrl());
	}

	@Test
	public void commentsLikesAndThePasswordOfASecretPost() throws Exception {
		board("bbs_d4");
		long a = write(null, "bbs_d4", "댓글 받을 글");
		// a comment with a star point, then its removal
		last = mockMvc.perform(on(multipart("/board/writeComment.do", "boardId", "bbs_d4", "menuCd", "M_bbs_d4", "dataSid", String.valueOf(a), "commentTitle", "좋은 글", "starPoint", "4"), "bbs_d4", a).session(admin)).andReturn();
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNBBSCOMMENT WHERE DATA_SID = ? AND COMMENT_TITLE = '좋은 글'", a));
		assertEquals("4", col("STAR_POINT", a));
		long c = jdbc.queryForObject("SELECT COMMENT_SID FROM RFC_COMTNBBSCOMMENT WHERE DATA_SID = ?", Long.class, a);
		// a visitor has no comment right: sent to the login page
		last = mockMvc.perform(multipart("/board/writeComment.do", "boardId", "bbs_d4", "menuCd", "M_bbs_d4", "dataSid", String.valueOf(a), "commentTitle", "손님").session(guest())).andReturn();
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNBBSCOMMENT WHERE DATA_SID = ?", a));
		// likes: the toggle counts, a second click takes it back; one mark a user on a comment
		Map<String, Object> m = shown(mockMvc.perform(on(get("/board/util/dataLikeAct.do"), "bbs_d4", a).param("checkType", "L").session(admin)).andReturn(), "rfc3/user/board/likeResult");
		assertEquals(1, ((egovframework.rfc3.board.vo.BoardDataLikeVO) m.get("boardDataLikeVO")).getRecordCount());
		m = shown(mockMvc.perform(on(get("/board/util/dataLikeAct.do"), "bbs_d4", a).param("checkType", "L").session(admin)).andReturn(), "rfc3/user/board/likeResult");
		assertEquals(0, ((egovframework.rfc3.board.vo.BoardDataLikeVO) m.get("boardDataLikeVO")).getRecordCount());
		m = shown(mockMvc.perform(on(get("/board/util/dataLikeAct.do"), "bbs_d4", a).param("checkType", "L").session(guest())).andReturn(), "rfc3/user/board/likeResult");
		assertEquals("LOGIN", ((egovframework.rfc3.board.vo.BoardDataLikeVO) m.get("boardDataLikeVO")).getCommand());
		mockMvc.perform(on(get("/board/util/commentLikeAction.do"), "bbs_d4", a).param("commentSid", String.valueOf(c)).param("checkType", "G").session(admin));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNBBSCOMMENTLIKE WHERE COMMENT_SID = ? AND CHECK_TYPE = 'G'", c));
		shown(mockMvc.perform(on(get("/board/util/commentLikeAction.do"), "bbs_d4", a).param("commentSid", String.valueOf(c)).param("checkType", "N").session(admin)).andReturn(), "rfc3/user/board/error");
		mockMvc.perform(on(post("/board/deleteComment.do"), "bbs_d4", a).param("commentSid", String.valueOf(c)).session(admin));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNBBSCOMMENT WHERE DATA_SID = ?", a));
		assertEquals("0", col("STAR_POINT", a));

		// a secret post of a visitor (no user id, a password): the password page, a wrong and the right password
		long s = write(null, "bbs_d4", "비밀 글", "dataSecret", "true", "userPw", "pw1234");
		jdbc.update("UPDATE RFC_COMTNBBSDATA SET USER_ID = '' WHERE DATA_SID = ?", s);
		jdbc.update("REPLACE INTO RFC_COMTNBBSSKINETC (SKIN_ID, PASSWORD_URL) VALUES ('skn_d', '/board/pw.html')");
		MockHttpSession visitor = guest();
		assertStartsWith(mockMvc.perform(on(get("/board/view.do"), "bbs_d4", s).session(visitor)).andReturn().getResponse().getRedirectedUrl(), "/board/password.do?");
		assertStartsWith(mockMvc.perform(on(get("/board/password.do"), "bbs_d4", s).param("returnUrl", "/board/view.do?boardId=bbs_d4").session(visitor)).andReturn().getResponse().getRedirectedUrl(), "/board/pw.html?boardId=bbs_d4&dataSid=" + s);
		String back = "/board/view.do?boardId=bbs_d4&menuCd=M_bbs_d4&dataSid=" + s;
		mockMvc.perform(on(post("/board/validatePw.do"), "bbs_d4", s).param("userPw", "wrong").param("returnUrl", back).session(visitor));
		assertEquals("NOTMATCH", shown(mockMvc.perform(on(get("/board/view.do"), "bbs_d4", s).session(visitor)).andReturn(), "rfc3/user/board/error").get("pageMode"));
		assertEquals(back + "&cpath=", mockMvc.perform(on(post("/board/validatePw.do"), "bbs_d4", s).param("userPw", "pw1234").param("returnUrl", back).session(visitor)).andReturn().getResponse().getRedirectedUrl());
		assertEquals("비밀 글", ((BoardDataVO) shown(mockMvc.perform(on(get("/board/view.do"), "bbs_d4", s).session(visitor)).andReturn(), "rfc3/user/board/view").get("boardDataVO")).getDataTitle());
	}

	private static void assertStartsWith(String url, String start) {
		org.junit.Assert.assertTrue(url, url != null && url.startsWith(start));
	}

	@Test
	public void replyOfficesTheBoardActionAndImageUpload() throws Exception {
		board("bbs_d5");
		long a = write(null, "bbs_d5", "민원");
		shown(mockMvc.perform(get("/board/selectReplyOffice.do").param("boardId", "bbs_d5").param("dataSid", String.valueOf(a)).session(admin)).andReturn(), "rfc3/cms/board/data/officeList");
		last = mockMvc.perform(post("/board/modifyReplyOffice.do").param("boardId", "bbs_d5").param("dataSid", String.valueOf(a)).param("replySidList", "0")
			.param("officeCd1", "6000000000000").param("officeCd2", "").param("officeCd3", "").param("officeCd4", "").param("officeSelect1", "Y").session(admin)).andReturn();
		assertEquals("/board/selectReplyOffice.do?boardId=bbs_d5&dataSid=" + a + "&check_bit=1", last.getResponse().getRedirectedUrl().replaceFirst("&cpath=$", ""));
		assertEquals("6000000000000", jdbc.queryForObject("SELECT PCODE FROM RFC_COMTNBBSREPLYOFFICE WHERE DATA_SID = ?", String.class, a));
		Map<String, Object> m = shown(mockMvc.perform(get("/board/selectReplyOffice.do").param("boardId", "bbs_d5").param("dataSid", String.valueOf(a)).session(admin)).andReturn(), "rfc3/cms/board/data/officeList");
		assertEquals("6000000000000", ((egovframework.rfc3.board.vo.BoardReplyVO) m.get("boardReplyVO1")).getPcode());
		// the user-side pages: the popup lists the offices; one not among them may not extend
		shown(mockMvc.perform(get("/board/selectReplyOfficepopup.do").param("boardId", "bbs_d5").param("dataSid", String.valueOf(a)).session(admin)).andReturn(), "rfc3/cms/board/data/officePopupList");
		shown(mockMvc.perform(get("/board/extendedTreatment.do").param("boardId", "bbs_d5").param("dataSid", String.valueOf(a)).session(guest())).andReturn(), "rfc3/user/board/error");
		// a visitor may not assign offices
		shown(mockMvc.perform(get("/board/selectReplyOffice.do").param("boardId", "bbs_d5").param("dataSid", String.valueOf(a)).session(guest())).andReturn(), "rfc3/user/board/error");
		m = shown(mockMvc.perform(get("/board/action.do").param("actionId", "ACT1").param("boardId", "bbs_d5").param("dataSid", String.valueOf(a)).param("command", "write").session(admin)).andReturn(),
			"rfc3/user/board/action/ACT1/action");
		assertEquals(a, m.get("dataSid"));
		m = shown(mockMvc.perform(multipart("/board/imageFileUpload.do", "boardId", "bbs_d5", "target", "editor1", "file:upload", "p.png|PNGDATA").session(admin)).andReturn(), "rfc3/user/board/imageUploadSuccess");
		assertEquals("/upload_data/editor/bbs_d5/", m.get("filePath"));
		org.junit.Assert.assertTrue(new java.io.File("src/main/webapp/upload_data/editor/bbs_d5/" + m.get("fileName")).exists());
	}

	@Test
	public void theWebFilterStopsAWrite() throws Exception {
		board("bbs_d6");
		jdbc.update("UPDATE RFC_COMTNBBSETC SET FILTER_TEXT = '나쁜말,욕' WHERE BOARD_ID = 'bbs_d6'");
		long a = write(null, "bbs_d6", "필터", "dataContent", "이건 나쁜말 입니다");
		assertEquals("rfc3/user/board/error", last.getModelAndView().getViewName());
		assertEquals("(본문)나쁜말<br>", last.getModelAndView().getModel().get("messageStr"));
		assertEquals("F", col("DATA_STATUS", a));
		assertEquals("", titles(list(guest(), "bbs_d6")));
		// the outside filter server (the board cleaner) is not reachable here: the post is held with the code's message
		jdbc.update("UPDATE RFC_COMTNBBSETC SET FILTER_TEXT = NULL, BOARD_CLEANER_FL = 1 WHERE BOARD_ID = 'bbs_d6'");
		long b = write(null, "bbs_d6", "청소기", "dataContent", "보통 글");
		assertStartsWith(String.valueOf(last.getModelAndView().getModel().get("messageStr")), "차단내용:보드클리너 서버와 통신중 장애가 발생 하였습니다.");
		assertEquals("F", col("DATA_STATUS", b));
		// the web filter's own write handler, from the bypass address
		jdbc.update("UPDATE RFC_COMTNBBSETC SET BOARD_CLEANER_FL = 0 WHERE BOARD_ID = 'bbs_d6'");
		last = mockMvc.perform(multipart("/board/writeWebFilterAct.do", "boardId", "bbs_d6", "menuCd", "M_bbs_d6", "dataTitle", "웹필터 글", "dataContent", "내용").session(admin)).andReturn();
		assertEquals("N", jdbc.queryForObject("SELECT DATA_STATUS FROM RFC_COMTNBBSDATA WHERE DATA_TITLE = '웹필터 글'", String.class));
	}

	@Test
	public void aVisitorWithoutTheRightIsRefused() throws Exception {
		board("bbs_d7");
		write(null, "bbs_d7", "글");
		jdbc.update("DELETE FROM RFC_COMTNVIEWRESOURCEROLE WHERE CATEGORY = 'bbs_d7'");
		MvcResult r = mockMvc.perform(get("/board/list.do").param("boardId", "bbs_d7").param("menuCd", "M_bbs_d7").session(guest())).andReturn();
		assertEquals("rfc3/user/board/error", r.getModelAndView().getViewName());
		assertEquals("권한이 없습니다.", r.getModelAndView().getModel().get("messageStr"));
		assertEquals(0, write(guest(), "bbs_d7", "손님 글"));
		// the menu's right grants what the board's does not
		jdbc.update("INSERT INTO RFC_COMTNVIEWRESOURCEROLE (CATEGORY, REF_ID, SGROUP_ID, MASK, PERMISSIONS, REF_TYPE, CREATE_DATE) VALUES ('M_bbs_d7', 'ROLE_ANONYMOUS', 'SGRP_00001', 33, 'READ,LIST', 'ROLE', NOW())");
		assertEquals("글", titles(list(guest(), "bbs_d7")));
	}

	/** the outside stand-ins reachable on port 8080, settings changed as given (code, value, ...) */
	private void standIns(String... kv) throws Exception {
		changeSettings(kv);
		standInsOnPort8080();
	}

	@After
	public void restore() {
		jdbc.update("UPDATE RFC_COMTNDOMAIN SET DOC_SERVICE_USE = '0', DOC_SERVICE_ID = NULL WHERE DOMAIN_ID = 'DOM_0000001'");
		jdbc.update("DELETE FROM RFC_COMTNOFFICE WHERE OFFICE_CD LIKE '7000%'");
	}

	private String fileId(long fileSid) {
		return jdbc.queryForObject("SELECT FILE_ID FROM RFC_COMTNBBSFILE WHERE FILE_SID = ?", String.class, fileSid);
	}

	private MockHttpServletRequestBuilder onFile(String url, String boardId, long dataSid, long fileSid) {
		return on(get(url), boardId, dataSid).param("fileSid", String.valueOf(fileSid));
	}

	@Test
	public void theDocumentViewerConvertsShowsAndDeletesThroughItsServer() throws Exception {
		standIns("Globals.DocStream.IsUse", "USE");
		jdbc.update("UPDATE RFC_COMTNDOMAIN SET DOC_SERVICE_USE = '1', DOC_SERVICE_ID = 'svc1' WHERE DOMAIN_ID = 'DOM_0000001'");
		board("bbs_d8", "docStreamFl", "url");
		long a = write(null, "bbs_d8", "문서", "file:file1", "doc.txt|document");
		long f = fileSid(a, "doc.txt");
		// by the file's address: the viewer's id is kept on the file row
		Map<String, Object> m = shown(mockMvc.perform(onFile("/board/fileConvertUrl.do", "bbs_d8", a, f).session(admin)).andReturn(), "rfc3/user/board/result");
		assertEquals("문서 변환이 요청되었습니다.", m.get("messageStr"));
		String byUrl = fileId(f);
		org.junit.Assert.assertTrue(byUrl, byUrl.length() > 0);
		// the viewer knows the id: straight to its page
		assertEquals("http://127.0.0.1:8080/user/stub/docstream/viewer.do?fileId=" + byUrl + "&cpath=",
			mockMvc.perform(onFile("/board/fileViewer.do", "bbs_d8", a, f).session(guest())).andReturn().getResponse().getRedirectedUrl());
		// by upload: a new id
		shown(mockMvc.perform(onFile("/board/fileConvertFile.do", "bbs_d8", a, f).session(admin)).andReturn(), "rfc3/user/board/result");
		String byFile = fileId(f);
		org.junit.Assert.assertTrue(byFile, byFile.length() > 0 && !byFile.equals(byUrl));
		assertEquals(byFile, shown(mockMvc.perform(onFile("/board/mobileViewer.do", "bbs_d8", a, f).session(guest())).andReturn(), "rfc3/user/board/docstream/mobileview").get("fileId"));
		// deleting the file deletes the converted copy at the viewer
		assertStartsWith(mockMvc.perform(onFile("/board/deleteFile.do", "bbs_d8", a, f).session(admin)).andReturn().getResponse().getRedirectedUrl(), "/board/update.do?");
		assertEquals("Y", jdbc.queryForObject("SELECT FILE_DEL_STATUS FROM RFC_COMTNBBSFILE WHERE FILE_SID = ?", String.class, f));
		assertStartsWith(mockMvc.perform(get("/user/stub/docstream/info.do").param("FILE_ID", byFile)).andReturn().getResponse().getContentAsString(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><resCode>0404");
	}

	@Test
	public void theSynapViewerMarksTheFileAndSendsToItsPage() throws Exception {
		board("bbs_d9", "docStreamFl", "synap");
		long a = write(null, "bbs_d9", "시냅", "file:file1", "s.txt|synap");
		long f = fileSid(a, "s.txt");
		String mask = jdbc.queryForObject("SELECT FILE_MASK FROM RFC_COMTNBBSFILE WHERE FILE_SID = ?", String.class, f);
		String page = "http://localhost/synap/skin/doc.html?fn=" + mask + "&rs=/upload_data/Synap/bbs_d9/";
		assertEquals(page + "&cpath=", mockMvc.perform(onFile("/board/SynapViewer.do", "bbs_d9", a, f).session(guest())).andReturn().getResponse().getRedirectedUrl());
		assertEquals("true", fileId(f));
		jdbc.update("UPDATE RFC_COMTNBBSFILE SET FILE_ID = NULL WHERE FILE_SID = ?", f);
		assertStartsWith(mockMvc.perform(onFile("/board/SynapConvertUrl.do", "bbs_d9", a, f).session(admin)).andReturn().getResponse().getRedirectedUrl(), page);
		assertEquals("true", fileId(f));
	}

	@Test
	public void aCommentFileTheLikeThatAlertsAndTheErrorPage() throws Exception {
		board("bbs_d10");
		long a = write(null, "bbs_d10", "좋아요 글");
		mockMvc.perform(multipart("/board/writeComment.do", "boardId", "bbs_d10", "menuCd", "M_bbs_d10", "dataSid", String.valueOf(a), "commentTitle", "파일 댓글", "file:file1", "c.txt|comment file").session(admin));
		long c = jdbc.queryForObject("SELECT COMMENT_SID FROM RFC_COMTNBBSCOMMENT WHERE DATA_SID = ? AND FILE_NAME = 'c.txt'", Long.class, a);
		MvcResult r = mockMvc.perform(on(get("/board/downloadComment.do"), "bbs_d10", a).param("commentSid", String.valueOf(c)).header("User-Agent", "Mozilla/5.0").session(guest())).andReturn();
		assertEquals("comment file", r.getResponse().getContentAsString());
		assertEquals("attachment; filename=c.txt", r.getResponse().getHeader("Content-Disposition"));
		// the like that alerts: once, then the code's message; a visitor is refused
		r = mockMvc.perform(on(get("/board/util/dataLikeAction.do"), "bbs_d10", a).param("checkType", "L").session(admin)).andReturn();
		assertStartsWith(r.getResponse().getContentAsString(), "<script");
		org.junit.Assert.assertTrue(r.getResponse().getContentAsString(), r.getResponse().getContentAsString().contains("좋아요가(를) 처리되었습니다."));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNBBSDATALIKE WHERE DATA_SID = ? AND CHECK_TYPE = 'L' AND USER_ID = 'admin'", a));
		assertEquals("이게시물에 더이상 좋아요 를(을) 할수 없습니다.", shown(mockMvc.perform(on(get("/board/util/dataLikeAction.do"), "bbs_d10", a).param("checkType", "L").session(admin)).andReturn(), "rfc3/user/board/error").get("messageStr"));
		assertEquals("권한이 없습니다.", shown(mockMvc.perform(on(get("/board/util/dataLikeAction.do"), "bbs_d10", a).param("checkType", "L").session(guest())).andReturn(), "rfc3/user/board/error").get("messageStr"));
		assertEquals(1, count("SELECT COUNT(*) FROM RFC_COMTNBBSDATALIKE WHERE DATA_SID = ?", a));
		// the error page: the message of the given key, back to the list
		Map<String, Object> m = shown(mockMvc.perform(get("/board/error.do").param("message", "bbs.isNotFile").param("boardId", "bbs_d10").param("menuCd", "M_bbs_d10").session(guest())).andReturn(), "rfc3/user/board/error");
		assertEquals("파일이 존재하지 않습니다.", m.get("messageStr"));
		assertStartsWith((String) m.get("forwardUrl"), "/board/list.do?");
	}

	@Test
	public void theUserSideAssignsAndRemovesReplyOffices() throws Exception {
		jdbc.update("INSERT INTO RFC_COMTNOFFICE (OFFICE_CD, SGROUP_ID, OFFICE_PARENT_CD, OFFICE_NM, OFFICE_DP, OFFICE_IS_USE) VALUES "
			+ "('7000000000000', 'SGRP_00001', '0', '구청', 1, 1), ('7000001000000', 'SGRP_00001', '7000000000000', '민원과', 2, 1)");
		board("bbs_d11");
		long a = write(null, "bbs_d11", "민원 배정");
		MvcResult r = mockMvc.perform(post("/board/modifyReplyOfficeUser.do").param("boardId", "bbs_d11").param("dataSid", String.valueOf(a)).param("replySidList", "0")
			.param("officeCd1", "7000000000000").param("officeCd2", "7000001000000").param("officeCd3", "").param("officeCd4", "").param("officeSelect1", "Y").session(guest())).andReturn();
		assertEquals("/board/selectReplyOfficeUser.do?boardId=bbs_d11&dataSid=" + a + "&check_bit=1&cpath=", r.getResponse().getRedirectedUrl());
		assertEquals("7000001000000:Y:1", jdbc.queryForObject("SELECT CONCAT_WS(':', PCODE, OFFICE_IS_REG, OFFICE_REG_DP) FROM RFC_COMTNBBSREPLYOFFICE WHERE DATA_SID = ?", String.class, a));
		Map<String, Object> m = shown(mockMvc.perform(get("/board/selectReplyOfficeUser.do").param("boardId", "bbs_d11").param("dataSid", String.valueOf(a)).session(guest())).andReturn(), "rfc3/cms/board/data/officeList");
		egovframework.rfc3.board.vo.BoardReplyVO reply = (egovframework.rfc3.board.vo.BoardReplyVO) m.get("boardReplyVO1");
		assertEquals("7000000000000 7000001000000", reply.getOfficeCode1() + " " + reply.getOfficeCode2());
		assertEquals(1, ((List<?>) m.get("officeVOList")).size());
		// nothing chosen for an assigned row: the assignment is removed
		long sid = jdbc.queryForObject("SELECT REPLY_SID FROM RFC_COMTNBBSREPLYOFFICE WHERE DATA_SID = ?", Long.class, a);
		mockMvc.perform(post("/board/modifyReplyOfficeUser.do").param("boardId", "bbs_d11").param("dataSid", String.valueOf(a)).param("replySidList", String.valueOf(sid))
			.param("officeCd1", "").param("officeCd2", "").param("officeCd3", "").param("officeCd4", "").session(guest()));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNBBSREPLYOFFICE WHERE DATA_SID = ?", a));
	}

	@Test
	public void theFilterServerPassesACleanPostAndStopsPersonalData() throws Exception {
		standIns();
		board("bbs_d12");
		jdbc.update("UPDATE RFC_COMTNBBSETC SET BOARD_CLEANER_FL = 1 WHERE BOARD_ID = 'bbs_d12'");
		long a = write(null, "bbs_d12", "깨끗한 글", "dataContent", "보통 글입니다");
		assertEquals("N", col("DATA_STATUS", a));
		org.junit.Assert.assertTrue(last.getResponse().getContentAsString().contains("alert('정상적으로 등록되었습니다.')"));
		long b = write(null, "bbs_d12", "번호 글", "dataContent", "번호 900101-1234567");
		assertStartsWith(String.valueOf(last.getModelAndView().getModel().get("messageStr")), "차단 :  [개인정보 입력 금지]");
		assertEquals("F", col("DATA_STATUS", b));
	}
}
