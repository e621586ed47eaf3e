package demo;

import static org.junit.Assert.assertTrue;

import egovframework.rfc3.openapi20.OpenApiTestSupport;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.apache.cxf.Bus;
import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.junit.Test;
import org.springframework.util.FileSystemUtils;

/** the demo and sample services through CXFServlet (/services/*, as web.xml maps it): SOAP and REST (/services/rest) */
public class DemoServicesTest extends OpenApiTestSupport {

	// OrderProcess over SOAP: an order added is listed and found by id
	@Test
	public void orderProcess() throws Exception {
		String r = soap("/OrderProcess", false, null, "<o:addOrder xmlns:o=\"http://demo.order\"><Order><id>A1</id><name>Bibimbap</name></Order></o:addOrder>");
		assertTrue(r, r.startsWith("200"));
		r = soap("/OrderProcess", false, null, "<o:getOrders xmlns:o=\"http://demo.order\"/>");
		assertTrue(r, r.startsWith("200") && r.contains("Bibimbap"));
		r = soap("/OrderProcess", false, null, "<o:getOrder xmlns:o=\"http://demo.order\"><GetOrder><id>A1</id></GetOrder></o:getOrder>");
		assertTrue(r, r.contains("<id>A1</id>") && r.contains("Bibimbap"));
	}

	// PeopleService over SOAP: the person named in the call, with the fixed list
	@Test
	public void peopleService() throws Exception {
		String r = soap("/PeopleService", false, null, "<p:getPerson xmlns:p=\"http://demo.people\"><uId>u7</uId><lastName>Kim</lastName></p:getPerson>");
		assertTrue(r, r.startsWith("200") && r.contains("Kim"));
	}

	// HelloWeb over REST: the boards whose title holds the boardTitle query parameter
	@Test
	public void helloWeb() throws Exception {
		jdbc.update("DELETE FROM RFC_COMTNBBS WHERE BOARD_ID = 'hellotest'");
		jdbc.update("INSERT INTO RFC_COMTNBBS (BOARD_ID, BOARD_TITLE) VALUES ('hellotest', 'Hello demo board')");
		String r = cxf("GET", "/rest/hello/getHello", "boardTitle=demo", null, null);
		assertTrue(r, r.startsWith("200") && r.contains("Hello demo board"));
	}

	// the city event open API over SOAP (JwwwOpenEventDataService): the key (SOAP header authKey) is checked, then the events are listed
	@Test
	public void jeventSoap() throws Exception {
		String ns = "http://client.jevent.webservice.openapi20.rfc3.egovframework";
		String body = "<e:jeventOpenDataList xmlns:e=\"" + ns + "\"><jeventSearchVO><cell>0</cell><isEncoding>false</isEncoding><pageIndex>0</pageIndex>"
			+ "<pageSize>0</pageSize><row>0</row><startPage>0</startPage></jeventSearchVO></e:jeventOpenDataList>";
		String r = soap("/JwwwOpenEventDataService", false, "<authKey>" + KEY_OK + "</authKey>", body);
		assertTrue(r, r.startsWith("200") && r.contains("Hanok Festival"));
		r = soap("/JwwwOpenEventDataService", false, "<authKey>NO-SUCH-KEY</authKey>", body);
		assertTrue(r, r.contains("<code>001</code>") && r.contains("Does not exist openApiAuthkey"));
	}

	// the demo generators (javassist, their own folder "C://rfc_egov_framework/workspace/RFC3/...", relative here): Test writes a
	// controller class that TestManager loads and hands to a JAX-RS factory; Test2 writes a JAX-RS resource that answers through CXF
	@Test
	public void tmpGenerators() throws Exception {
		File root = new File("C:");
		try {
			demo.openapi.tmp.Test.main(new String[0]);
			new demo.openapi.tmp.TestManager().start();
			demo.openapi.tmp.Test2.main(new String[0]);
			File classes = new File("C://rfc_egov_framework/workspace/RFC3/target/classes/");
			Object res = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader()).loadClass("demo.openapi.Hsc6685_3").newInstance();
			JAXRSServerFactoryBean sf = new JAXRSServerFactoryBean();
			sf.setBus(wac.getBean("cxf", Bus.class));
			sf.setAddress("/tmpgen");
			sf.setServiceBean(res);
			sf.create();
			String r = cxf("GET", "/tmpgen/hsc/hscRestTest", null, null, null);
			assertTrue(r, r.equals("200 rfc3/user/openapi/list_xml"));
		} finally {
			FileSystemUtils.deleteRecursively(root);
		}
	}
}
