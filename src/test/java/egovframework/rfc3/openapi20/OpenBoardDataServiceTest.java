package egovframework.rfc3.openapi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

/** the tour board open API (a board of the board module with RSS on) over REST and SOAP 1.2 */
public class OpenBoardDataServiceTest extends OpenApiTestSupport {

	private static final String L = "/jeonju/rest/openapi/tour/list.do";

	@Before
	public void seedBoards() {
		jdbc.update("DELETE FROM RFC_COMTNBBS WHERE BOARD_SID IN (7001, 7002, 7003)");
		jdbc.update("DELETE FROM RFC_COMTNBBSDATA WHERE BOARD_SID = 7001");
		jdbc.update("INSERT INTO RFC_COMTNBBS (BOARD_SID, BOARD_ID, SGROUP_ID, BOARD_TITLE, LIST_PRIVATE_FL) VALUES (7001, 'tourtest', 'tour', 'Tour', 'N'),"
			+ " (7002, 'tournorss', 'tour', 'No RSS', 'N'), (7003, 'tourmine', 'tour', 'Writers only', 'U')");
		jdbc.update("REPLACE INTO RFC_COMTNBBSETC (BOARD_ID, BOARD_RSS_FL) VALUES ('tourtest', 1), ('tournorss', 0), ('tourmine', 1)");
		String ins = "INSERT INTO RFC_COMTNBBSDATA (DATA_SID, BOARD_ID, BOARD_SID, DATA_IDX, DATA_TITLE, DATA_CONTENT, DATA_NOTICE, DATA_SECRET, DELETE_STATUS, DATA_STATUS)"
			+ " VALUES (?, 'tourtest', 7001, ?, ?, ?, ?, ?, ?, ?)";
		jdbc.update(ins, 70011, 1, "Notice", "Opening hours notice", 1, 0, "N", "N");
		jdbc.update(ins, 70012, 2, "Hanok", "Hanok village walk", 0, 0, "N", "N");
		jdbc.update(ins, 70013, 3, "Market", "Nambu market night", 0, 0, "N", "N");
		jdbc.update(ins, 70014, 4, "Gone", "Deleted post", 0, 0, "D", "N");
		// deleted under the board's backup setting: the row stays as Y with the board's placeholder text
		jdbc.update(ins, 70017, 7, "Removed", "Removed by the administrator", 0, 0, "Y", "N");
		jdbc.update(ins, 70015, 5, "Secret", "Secret post", 0, 1, "N", "N");
		jdbc.update(ins, 70016, 6, "Wait", "Waiting post", 0, 0, "N", "T");
		jdbc.update("REPLACE INTO RFC_COMTNBBSEXTDATA (BOARD_ID, DATA_SID, EXTENSION_KEY, EXTENSION_VALUE) VALUES"
			+ " ('tourtest', 70012, 'xpos', '35.815'), ('tourtest', 70012, 'ypos', '127.153'), ('tourtest', 70013, 'xpos', '35.50'), ('tourtest', 70013, 'ypos', '127.10')");
		jdbc.update("REPLACE INTO RFC_COMTNBBSFILE (FILE_SID, DATA_SID, BOARD_SID, BOARD_ID, FILE_NAME, FILE_MASK, FILE_DEL_STATUS) VALUES"
			+ " (70012, 70012, 7001, 'tourtest', 'hanok.jpg', 'm1.jpg', 'N'), (70013, 70012, 7001, 'tourtest', 'old.jpg', 'm2.jpg', 'Y')");
	}

	private String json(String url, String... params) throws Exception {
		return jsonWith(KEY_OK, url, params);
	}

	private String jsonWith(String key, String url, String... params) throws Exception {
		String[] p = new String[params.length + 4];
		System.arraycopy(new String[] { "authApiKey", key, "restMode", "json" }, 0, p, 0, 4);
		System.arraycopy(params, 0, p, 4, params.length);
		MvcResult r = call(url, p);
		assertTrue(view(r), view(r).endsWith("_json"));
		return model(r, "jsonObject").toString();
	}

	// the list: the notice first, then the shown posts (not deleted, secret or waiting), their fields and live files, as XML (for a mode other than json too); logged as QoS
	@Test
	public void listAnswersXmlAndLogsQos() throws Exception {
		int before = qosRows(L);
		MvcResult r = call(L, "authApiKey", KEY_OK, "boardId", "tourtest");
		assertEquals("rfc3/user/openapi/list_xml", view(r));
		String xml = (String) model(r, "xml");
		assertTrue(xml, xml.contains(">000</code>") && xml.indexOf("Opening hours notice") < xml.indexOf("Nambu market night")
			&& xml.indexOf("Nambu market night") < xml.indexOf("Hanok village walk") && xml.contains("hanok.jpg") && xml.contains("127.153"));
		assertTrue(xml, !xml.contains("Deleted post") && !xml.contains("Secret post") && !xml.contains("Waiting post") && !xml.contains("old.jpg")
			&& !xml.contains("Removed by"));
		assertTrue(xml, xml.contains("<dataCount type=\"number\">2</dataCount>") && xml.contains("/upload_data/board_data/tour/tourtest"));
		assertEquals(before + 1, qosRows(L));
		assertEquals("rfc3/user/openapi/list_xml", view(call(L, "authApiKey", KEY_OK, "boardId", "tourtest", "restMode", "html")));
	}

	// keyword, paging, a client order (column:direction) and the map box around posx/posy narrow and order the list
	@Test
	public void searchPagingOrderAndPosition() throws Exception {
		String j = json(L, "boardId", "tourtest", "keyword", "hanok");
		assertTrue(j, j.contains("Hanok village walk") && !j.contains("Nambu market night") && j.contains("\"dataCount\":1"));
		j = json(L, "boardId", "tourtest", "row", "1", "startPage", "2");
		assertTrue(j, j.contains("Hanok village walk") && !j.contains("Nambu market night") && j.contains("Opening hours notice"));
		j = json(L, "boardId", "tourtest", "orderBy", "DATA_SID:asc");
		assertTrue(j, j.indexOf("Hanok village walk") < j.indexOf("Nambu market night"));
		j = json(L, "boardId", "tourtest", "orderBy", "DATA_SID desc) --");
		assertTrue(j, j.contains("\"code\":\"000\"") && j.indexOf("Nambu market night") < j.indexOf("Hanok village walk"));
		j = json(L, "boardId", "tourtest", "isCalxy", "true", "posx", "35.82", "posy", "127.15");
		assertTrue(j, j.contains("Hanok village walk") && !j.contains("Nambu market night"));
	}

	// the view of one post; a post not shown gets code 001
	@Test
	public void view() throws Exception {
		String j = json("/rfc20/board/openApi/view.do", "boardId", "tourtest", "dataSid", "70012");
		assertTrue(j, j.contains("\"code\":\"000\"") && j.contains("Hanok village walk") && j.contains("hanok.jpg") && !j.contains("Nambu"));
		j = json("/rfc20/board/openApi/view.do", "boardId", "tourtest", "dataSid", "70015");
		assertTrue(j, j.contains("\"code\":\"001\"") && !j.contains("Secret post"));
	}

	// refusals: unknown or unapproved key, unknown board, a board without RSS or listing only its writers
	@Test
	public void refusals() throws Exception {
		assertTrue(jsonWith("NO-SUCH-KEY", L, "boardId", "tourtest").contains("Does not exist openApiAuthkey"));
		assertTrue(jsonWith(KEY_WAIT, L, "boardId", "tourtest").contains("openApiAuthkey is not approval"));
		assertTrue(json(L, "boardId", "nosuchboard").contains("Does not exist board nosuchboard"));
		assertTrue(json(L, "boardId", "tournorss").contains("Does not support the OpenApi boardId"));
		assertTrue(json("/jeonju/rest/openapi/tour/view.do", "boardId", "tourmine").contains("Does not support the OpenApi boardId"));
	}

	private String soapCall(String op, String key, String boardId, long dataSid) throws Exception {
		String vo = "<boardId>" + boardId + "</boardId><boardSid>0</boardSid><cell>0</cell><dataSid>" + dataSid + "</dataSid><endLati>0</endLati><endLongi>0</endLongi>"
			+ "<pageIndex>0</pageIndex><pageSize>0</pageSize><row>0</row><startLati>0</startLati><startLongi>0</startLongi><startPage>0</startPage>";
		return soap("/OpenBoardDataService", true, "<t:authKey xmlns:t=\"http://client.jtour.webservice.openapi20.rfc3.egovframework\">" + key + "</t:authKey>",
			"<t:" + op + " xmlns:t=\"http://client.jtour.webservice.openapi20.rfc3.egovframework\"><boardSearchVO>" + vo + "</boardSearchVO></t:" + op + ">");
	}

	// the same over SOAP 1.2 (OpenBoardDataService), the key in the SOAP header authKey
	@Test
	public void soapListAndView() throws Exception {
		String r = soapCall("tourOpenBoardDataList", KEY_OK, "tourtest", 0);
		assertTrue(r, r.startsWith("200") && r.contains("<code>000</code>") && r.contains("Opening hours notice") && r.contains("Hanok village walk")
			&& r.contains("<dataCount>2</dataCount>") && !r.contains("Secret post"));
		r = soapCall("tourOpenBoardDataView", KEY_OK, "tourtest", 70013);
		assertTrue(r, r.contains("<code>000</code>") && r.contains("Nambu market night") && !r.contains("Hanok"));
		r = soapCall("tourOpenBoardDataList", "NO-SUCH-KEY", "tourtest", 0);
		assertTrue(r, r.contains("<code>001</code>") && r.contains("Does not exist openApiAuthkey"));
		r = soapCall("tourOpenBoardDataView", KEY_OK, "tournorss", 0);
		assertTrue(r, r.contains("<code>001</code>") && r.contains("Does not support the OpenApi boardId"));
	}
}
