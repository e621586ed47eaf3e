package egovframework.rfc3.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.test.web.servlet.MvcResult;

/** the board's posts as XML (the open API test page) and through the SOAP endpoint BoardDataService */
public class BoardDataOpenApiControllerTest extends BoardTestSupport {

	private static CXFServlet servlet;

	private void post(long sid, int idx, String title) {
		jdbc.update("INSERT INTO RFC_COMTNBBSDATA (DATA_SID, BOARD_ID, BOARD_SID, DATA_IDX, DATA_DEP, DATA_TITLE, USER_NICK, DATA_STATUS, DELETE_STATUS, REGISTER_DT) "
			+ "SELECT ?, BOARD_ID, BOARD_SID, ?, 1, ?, 'writer', 'N', 'N', NOW() FROM RFC_COMTNBBS WHERE BOARD_ID = 'api_1'", sid, idx, title);
	}

	@Test
	public void theListAsXmlAndOverSoap() throws Exception {
		createBoard("api_1", "open");
		jdbc.update("UPDATE RFC_COMTNBBS SET BOARD_CEL = 1 WHERE BOARD_ID = 'api_1'");
		post(-9101, 1, "open first");
		post(-9102, 2, "open second");
		MvcResult r = mockMvc.perform(get("/boardOpenApiTest/list.do").param("boardId", "api_1")).andReturn();
		assertEquals("rfc3/user/openapi/list_xml", r.getModelAndView().getViewName());
		String xml = String.valueOf(r.getModelAndView().getModel().get("xml"));
		assertTrue(xml, xml.indexOf("open first") > xml.indexOf("open second") && xml.indexOf("open second") > 0);
		assertEquals("rfc3/user/openapi/list_xml", mockMvc.perform(get("/boardOpenApiTest/list.do").param("boardId", "api_1").param("mode", "html")).andReturn().getModelAndView().getViewName());

		if (servlet == null) {
			servlet = new CXFServlet();
			servlet.init(new MockServletConfig(wac.getServletContext(), "CXFServlet"));
		}
		MockHttpServletRequest wq = new MockHttpServletRequest(wac.getServletContext(), "GET", "/services/BoardDataService");
		wq.setServletPath("/services");
		wq.setPathInfo("/BoardDataService");
		wq.setQueryString("wsdl");
		wq.setParameter("wsdl", "");
		MockHttpServletResponse wr = new MockHttpServletResponse();
		servlet.service(wq, wr);
		String wsdl = wr.getContentAsString();
		MockHttpServletRequest req = new MockHttpServletRequest(wac.getServletContext(), "POST", "/services/BoardDataService");
		req.setServletPath("/services");
		req.setPathInfo("/BoardDataService");
		req.setContentType("application/soap+xml; charset=UTF-8");
		req.setContent(("<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Header/><soap:Body><ns:viewBoardDataList xmlns:ns=\"http://client.openapi.board.rfc3.egovframework\">"
			+ "<boardVO>" + fields(wsdl, "boardVO") + "</boardVO><boardSearchVO>" + fields(wsdl, "boardSearchVO") + "</boardSearchVO></ns:viewBoardDataList></soap:Body></soap:Envelope>").getBytes("UTF-8"));
		MockHttpServletResponse res = new MockHttpServletResponse();
		servlet.service(req, res);
		String body = res.getContentAsString();
		assertTrue(body, body.contains("<dataTitle>open second</dataTitle>") && body.contains("<dataTitle>open first</dataTitle>"));
	}

	/** the elements of a value type in the WSDL's order (its base type's first): boardId, the first page of 10, and the required rest as 0 or false */
	private static String fields(String wsdl, String type) {
		java.util.regex.Matcher t = java.util.regex.Pattern.compile("<xs:complexType name=\"" + type + "\">(.*?)</xs:complexType>", java.util.regex.Pattern.DOTALL).matcher(wsdl);
		t.find();
		String body = t.group(1), out = "";
		java.util.regex.Matcher base = java.util.regex.Pattern.compile("base=\"tns:(\\w+)\"").matcher(body);
		if (base.find()) out = fields(wsdl, base.group(1));
		java.util.regex.Matcher e = java.util.regex.Pattern.compile("<xs:element (minOccurs=\"0\" )?name=\"(\\w+)\" type=\"xs:(\\w+)\"").matcher(body);
		while (e.find()) {
			String n = e.group(2), v = n.equals("boardId") ? "api_1" : n.matches("startPage|pageIndex") ? "1" : n.matches("pageSize|pageUnit|recordCountPerPage") ? "10" : e.group(1) != null ? null : e.group(3).equals("boolean") ? "false" : "0";
			if (v != null) out += "<" + n + ">" + v + "</" + n + ">";
		}
		return out;
	}
}
