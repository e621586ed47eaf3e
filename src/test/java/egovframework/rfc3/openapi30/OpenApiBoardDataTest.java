package egovframework.rfc3.openapi30;

import static org.junit.Assert.assertEquals;

import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.openapi20.OpenApiTestSupport;

import org.junit.Test;

/** the board open API of openapi30 (on BoardService): the refusals it answers before the board's posts are read */
public class OpenApiBoardDataTest extends OpenApiTestSupport {

	@Test
	public void refusals() throws Exception {
		jdbc.update("REPLACE INTO RFC_COMTNBBS (BOARD_SID, BOARD_ID, BOARD_TITLE) VALUES (7201, 'o30norss', 'No RSS')");
		jdbc.update("REPLACE INTO RFC_COMTNBBSETC (BOARD_ID, BOARD_RSS_FL) VALUES ('o30norss', 0)");
		assertEquals("Does not exist openApiAuthkey or expired openApiAuthkey", model(call("/board/openApi/list.do", "boardId", "o30norss"), "messageStr"));
		assertEquals("openApiAuthkey is not approval", model(call("/board/openApi/list.do", "authApiKey", KEY_WAIT, "boardId", "o30norss"), "messageStr"));
		assertEquals("rfc3/user/openapi/rfc_error_json", view(call("/board/openApi/view.do", "authApiKey", KEY_OK, "boardId", "o30norss", "restMode", "json")));
		assertEquals("not apply board rss or open api", model(call("/board/openApi/view.do", "authApiKey", KEY_OK, "boardId", "o30norss", "dataSid", "1"), "messageStr"));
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
