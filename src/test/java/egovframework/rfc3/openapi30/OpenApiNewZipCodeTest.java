package egovframework.rfc3.openapi30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.openapi20.OpenApiTestSupport;

import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

public class OpenApiNewZipCodeTest extends OpenApiTestSupport {

	private static final String URL = "/rest/openapi/newzipcode/list.do";
	private static final String ZIP_WORD = "진북로";

	// the road-name zip codes matching the keyword, with the key checked and the call logged
	@Test
	public void zipCodeList() throws Exception {
		int before = qosRows(URL);
		MvcResult r = call(URL, "authApiKey", KEY_OK, "isEncoding", "false", "restMode", "json", "keyword", ZIP_WORD);
		assertEquals("rfc3/user/openapi/list_json", view(r));
		String json = model(r, "jsonObject").toString();
		assertTrue(json, json.contains("\"code\":\"000\"") && json.contains(ZIP_WORD));
		assertEquals(before + 1, qosRows(URL));
	}

	// no key, a key not approved, and no open API licence: the code's refusals
	@Test
	public void refusals() throws Exception {
		MvcResult r = call(URL, "isEncoding", "false");
		assertEquals("rfc3/user/openapi/rfc_error_xml", view(r));
		assertEquals("Does not exist openApiAuthkey or expired openApiAuthkey", model(r, "messageStr"));
		r = call(URL, "authApiKey", KEY_WAIT, "isEncoding", "false");
		assertEquals("openApiAuthkey is not approval", model(r, "messageStr"));
		String program = RFConstants.PROGRAM;
		RFConstants.PROGRAM = "mall";
		try {
			assertEquals("Does not exist openapi license key", model(call(URL, "authApiKey", KEY_OK), "messageStr"));
		} finally {
			RFConstants.PROGRAM = program;
		}
	}
}
