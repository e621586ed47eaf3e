package demo;

import static org.junit.Assert.assertTrue;

import egovframework.rfc3.openapi20.OpenApiTestSupport;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/** the demo and sample services through CXFServlet (/services/*, as web.xml maps it): SOAP and REST (/services/rest) */
public class DemoServicesTest extends OpenApiTestSupport {

	private static CXFServlet servlet;

	private String cxf(String method, String path, String query, String soapBody) throws Exception {
		synchronized (DemoServicesTest.class) {
			if (servlet == null) {
				servlet = new CXFServlet();
				servlet.init(new MockServletConfig(wac.getServletContext(), "CXFServlet"));
			}
		}
		MockHttpServletRequest req = new MockHttpServletRequest(wac.getServletContext(), method, "/services" + path);
		req.setServletPath("/services");
		req.setPathInfo(path);
		req.setQueryString(query);
		if (query != null) for (String kv : query.split("&")) req.addParameter(kv.split("=")[0], kv.split("=")[1]);
		req.setContent(new byte[0]);
		if (soapBody != null) {
			req.setContentType("text/xml; charset=UTF-8");
			if (!soapBody.startsWith("<soap:")) soapBody = "<soap:Body>" + soapBody + "</soap:Body>";
			req.setContent(("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">" + soapBody + "</soap:Envelope>").getBytes("UTF-8"));
		}
		MockHttpServletResponse res = new MockHttpServletResponse();
		servlet.service(req, res);
		return res.getStatus() + " " + res.getContentAsString();
	}

	// OrderProcess over SOAP: an order added is listed and found by id
	@Test
	public void orderProcess() throws Exception {
		String r = cxf("POST", "/OrderProcess", null, "<o:addOrder xmlns:o=\"http://demo.order\"><Order><id>A1</id><name>Bibimbap</name></Order></o:addOrder>");
		assertTrue(r, r.startsWith("200"));
		r = cxf("POST", "/OrderProcess", null, "<o:getOrders xmlns:o=\"http://demo.order\"/>");
		assertTrue(r, r.startsWith("200") && r.contains("Bibimbap"));
		r = cxf("POST", "/OrderProcess", null, "<o:getOrder xmlns:o=\"http://demo.order\"><GetOrder><id>A1</id></GetOrder></o:getOrder>");
		assertTrue(r, r.contains("<id>A1</id>") && r.contains("Bibimbap"));
	}

	// PeopleService over SOAP: the person named in the call, with the fixed list
	@Test
	public void peopleService() throws Exception {
		String r = cxf("POST", "/PeopleService", null, "<p:getPerson xmlns:p=\"http://demo.people\"><uId>u7</uId><lastName>Kim</lastName></p:getPerson>");
		assertTrue(r, r.startsWith("200") && r.contains("Kim"));
	}

	// HelloWeb over REST: the boards whose title holds the boardTitle query parameter
	@Test
	public void helloWeb() throws Exception {
		jdbc.update("DELETE FROM RFC_COMTNBBS WHERE BOARD_ID = 'hellotest'");
		jdbc.update("INSERT INTO RFC_COMTNBBS (BOARD_ID, BOARD_TITLE) VALUES ('hellotest', 'Hello demo board')");
		String r = cxf("GET", "/rest/hello/getHello", "boardTitle=demo", null);
		assertTrue(r, r.startsWith("200") && r.contains("Hello demo board"));
	}

	// the city event open API over SOAP (JwwwOpenEventDataService): the key (SOAP header authKey) is checked, then the events are listed
	@Test
	public void jeventSoap() throws Exception {
		String ns = "http://client.jevent.webservice.openapi20.rfc3.egovframework";
		String body = "<soap:Body><e:jeventOpenDataList xmlns:e=\"" + ns + "\"><jeventSearchVO><cell>0</cell><isEncoding>false</isEncoding><pageIndex>0</pageIndex>"
			+ "<pageSize>0</pageSize><row>0</row><startPage>0</startPage></jeventSearchVO></e:jeventOpenDataList></soap:Body>";
		String r = cxf("POST", "/JwwwOpenEventDataService", null, "<soap:Header><authKey>" + KEY_OK + "</authKey></soap:Header>" + body);
		assertTrue(r, r.startsWith("200") && r.contains("Hanok Festival"));
		r = cxf("POST", "/JwwwOpenEventDataService", null, "<soap:Header><authKey>NO-SUCH-KEY</authKey></soap:Header>" + body);
		assertTrue(r, r.contains("<code>001</code>") && r.contains("Does not exist openApiAuthkey"));
	}
}
