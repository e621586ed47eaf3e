package egovframework.rfc3.test;

import egovframework.rfc3.common.filter.HTMLTagFilter;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.servlet.Filter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.filter.CharacterEncodingFilter;

/**
 * The root contexts (as RFCContextLoaderListener loads them) and the dispatcher context (as the servlet loads it),
 * against the rfc3 database (db/create.sh), with MockMvc through the security filter chain and the dispatcher.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
	@ContextConfiguration(name = "root", locations = "classpath*:egovframework/spring/context-*.xml"),
	@ContextConfiguration(name = "dispatcher", locations = "file:src/main/webapp/WEB-INF/config/springmvc/dispatcher-servlet.xml")
})
public abstract class RFCTestSupport {

	public static final String ADMIN_ID = "admin";
	public static final String ADMIN_PASSWORD = "rfc3admin!";

	// what the listener publishes after a valid licence, set before any context starts
	static {
		int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		RFConstants.IS_RFC_KEY = true;
		RFConstants.HOSTIP = "000000000000";
		RFConstants.STARTDT = today - 10000;
		RFConstants.ENDDT = today + 10000;
		RFConstants.SITECNT = 10;
		RFConstants.PROGRAM = "mall,qrcode,openapi,htmlvalidator";
	}

	@Autowired
	protected WebApplicationContext wac;

	protected MockMvc mockMvc;

	protected JdbcTemplate jdbc;

	@Before
	public void setUpMockMvc() {
		// the filters of web.xml, in its order
		CharacterEncodingFilter encodingFilter = new CharacterEncodingFilter();
		encodingFilter.setEncoding("UTF-8");
		encodingFilter.setForceEncoding(true);
		mockMvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(encodingFilter, wac.getBean("springSecurityFilterChain", Filter.class), wac.getBean("rfccmsfilter", Filter.class))
			.addFilter(new HTMLTagFilter(), "*.sko", "*.do", "*.php").build();
		jdbc = new JdbcTemplate(wac.getBean("dataSource", javax.sql.DataSource.class));
	}

	/** a session of the seeded administrator, logged in through the login handler */
	protected MockHttpSession adminSession() throws Exception {
		return (MockHttpSession) mockMvc.perform(MockMvcRequestBuilders.post("/iam/login/actionLogin.sko")
			.param("id", ADMIN_ID).param("password", ADMIN_PASSWORD).param("userSe", "USR")).andReturn().getRequest().getSession();
	}

	/** a multipart/form-data POST of name/value pairs, read by the program's multipart resolver; a name "file:x" sends a file part named x whose value is "name|content" */
	protected static MockHttpServletRequestBuilder multipart(String url, String... nameValues) throws Exception {
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		for (int i = 0; i < nameValues.length; i += 2) {
			String n = nameValues[i], v = nameValues[i + 1];
			if (n.startsWith("file:")) {
				String[] f = v.split("\\|", 2);
				body.write(("--BB\r\nContent-Disposition: form-data; name=\"" + n.substring(5) + "\"; filename=\"" + f[0] + "\"\r\nContent-Type: application/octet-stream\r\n\r\n" + f[1] + "\r\n").getBytes("UTF-8"));
			} else {
				body.write(("--BB\r\nContent-Disposition: form-data; name=\"" + n + "\"\r\n\r\n" + v + "\r\n").getBytes("UTF-8"));
			}
		}
		body.write("--BB--\r\n".getBytes("UTF-8"));
		return MockMvcRequestBuilders.post(url).contentType(MediaType.parseMediaType("multipart/form-data; boundary=BB")).content(body.toByteArray());
	}

	private EgovMessageSource messages;
	private ReloadableResourceBundleMessageSource settings;
	private HttpServer standInServer;

	/** settings changed for this test (code, value, ...), the others as they are; put back after the test */
	protected void changeSettings(String... codeValues) {
		messages = wac.getBean("egovMessageSource", EgovMessageSource.class);
		if (settings == null) settings = messages.getReloadableResourceBundleMessageSource();
		Properties changed = new Properties();
		for (int i = 0; i < codeValues.length; i += 2) changed.setProperty(codeValues[i], codeValues[i + 1]);
		ReloadableResourceBundleMessageSource source = new ReloadableResourceBundleMessageSource();
		source.setCommonMessages(changed);
		source.setParentMessageSource(settings);
		messages.setReloadableResourceBundleMessageSource(source);
	}

	/**
	 * The outside servers' addresses in the settings are this machine, port 8080: a small server there hands each call
	 * (method, type, body) to the program's stand-ins; none where the program itself is running there. Stopped after the test.
	 */
	protected void standInsOnPort8080() throws IOException {
		try {
			standInServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
		} catch (BindException e) {
			return;
		}
		standInServer.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					InputStream in = ex.getRequestBody();
					for (int n; (n = in.read()) != -1; ) body.write(n);
					MockHttpServletRequestBuilder req = MockMvcRequestBuilders.request(HttpMethod.valueOf(ex.getRequestMethod()), ex.getRequestURI().toString()).content(body.toByteArray());
					if (ex.getRequestHeaders().getFirst("Content-Type") != null) req.contentType(MediaType.parseMediaType(ex.getRequestHeaders().getFirst("Content-Type")));
					byte[] b = mockMvc.perform(req).andReturn().getResponse().getContentAsByteArray();
					ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, b.length);
					OutputStream out = ex.getResponseBody();
					out.write(b);
					out.close();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		standInServer.start();
	}

	@After
	public void putBackSettingsAndStandIns() {
		if (standInServer != null) standInServer.stop(0);
		if (settings != null) messages.setReloadableResourceBundleMessageSource(settings);
	}
}
