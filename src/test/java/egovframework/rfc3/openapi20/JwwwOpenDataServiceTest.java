package egovframework.rfc3.openapi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

public class JwwwOpenDataServiceTest extends OpenApiTestSupport {

	// the city event list: an approved key gets the events of the period as XML, and the call is logged as QoS
	@Test
	public void eventListAnswersXmlAndLogsQos() throws Exception {
		int before = qosRows("/jeonju/rest/openapi/jevent/list.do");
		MvcResult r = call("/jeonju/rest/openapi/jevent/list.do", "authApiKey", KEY_OK, "isEncoding", "false", "startDay", "2024-01-01");
		assertEquals("rfc3/user/openapi/list_xml", view(r));
		String xml = (String) model(r, "xml");
		assertTrue(xml, xml.contains("Hanok Festival") && !xml.contains("Film Week") && xml.contains(">000</code>"));
		assertEquals(before + 1, qosRows("/jeonju/rest/openapi/jevent/list.do"));
		assertEquals("/WEB-INF/jsp/egovframework/rfc3/user/openapi/list_xml.jsp", r.getResponse().getForwardedUrl());
	}

	// a missing or unknown key, and a key not approved yet, get the code's refusal (code 001)
	@Test
	public void keyRefusals() throws Exception {
		MvcResult r = call("/jeonju/rest/openapi/jevent/list.do", "restMode", "json", "isEncoding", "false");
		assertEquals("rfc3/user/openapi/list_json", view(r));
		assertTrue(model(r, "jsonObject").toString().contains("Does not exist openApiAuthkey"));
		r = call("/jeonju/rest/openapi/jnews/view.do", "authApiKey", "NO-SUCH-KEY");
		assertTrue(((String) model(r, "xml")).contains("Does not exist openApiAuthkey"));
		r = call("/jeonju/rest/openapi/jphoto/list.do", "authApiKey", KEY_WAIT, "isEncoding", "false");
		assertTrue(((String) model(r, "xml")).contains("openApiAuthkey is not approval"));
	}

	// each list and view of the city site: the rows of its kind, with their attachments, as JSON (XML for any other mode); a page past the last is the last
	@Test
	public void everyListAndView() throws Exception {
		String[][] cases = { { "jevent", "Film content" }, { "jnews", "News content two" }, { "jboard", "open.hwp" }, { "jordering", "order.pdf" },
			{ "jphoto", "hanok.jpg" }, { "report", "report.jpg" } };
		for (String[] c : cases) {
			for (String kind : new String[] { "list", "view" }) {
				MvcResult r = call("/jeonju/rest/openapi/" + c[0] + "/" + kind + ".do", "authApiKey", KEY_OK, "isEncoding", "false", "restMode", "json");
				assertEquals(c[0], "rfc3/user/openapi/" + kind + "_json", view(r));
				String json = model(r, "jsonObject").toString();
				assertTrue(c[0] + " " + kind + ": " + json, json.contains("\"code\":\"000\"") && json.contains(c[1]));
				// a mode other than json answers the default XML, not a view named after it
				assertEquals(c[0], "rfc3/user/openapi/" + kind + "_xml", view(call("/jeonju/rest/openapi/" + c[0] + "/" + kind + ".do", "authApiKey", KEY_OK, "isEncoding", "false", "restMode", "html")));
			}
			// a start page past the last one answers the last page's rows
			String json = model(call("/jeonju/rest/openapi/" + c[0] + "/list.do", "authApiKey", KEY_OK, "isEncoding", "false", "restMode", "json", "startPage", "9"), "jsonObject").toString();
			assertTrue(c[0] + " page 9: " + json, json.contains(c[1]));
		}
	}

	// the keyword narrows the list; the count follows it
	@Test
	public void keywordSearch() throws Exception {
		MvcResult r = call("/jeonju/rest/openapi/jnews/list.do", "authApiKey", KEY_OK, "isEncoding", "false", "restMode", "json", "keyword", "two");
		String json = model(r, "jsonObject").toString();
		assertTrue(json, json.contains("News content two") && !json.contains("News content one") && json.contains("\"dataCount\":1"));
	}
}
