package egovframework.rfc3.openapi30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.openapi20.OpenApiTestSupport;

import org.junit.After;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

/** the login open API of apps: id/password login and logout by the SSO key, login by a mobile certification number, email login request */
public class OpenApiLoginTest extends OpenApiTestSupport {

	private static final String U = "/user/";

	private MvcResult api(String handler, String key, String... params) throws Exception {
		String[] p = new String[params.length + 4];
		System.arraycopy(new String[] { "authApiKey", key, "restMode", "json" }, 0, p, 0, 4);
		System.arraycopy(params, 0, p, 4, params.length);
		return call(U + handler + ".do", p);
	}

	// the staff contacts are stored DES-encrypted (Globals.sql.isAnother.module empty), as the seeded administrator's e-mail
	private final DESede des = new DESede();

	// the seeded administrator's mobile and email login state, as the tests found it
	@After
	public void restoreAdmin() throws Exception {
		jdbc.update("UPDATE RFC_COMTNMANAGER SET MOBLFRIST_NO = NULL, MOBLMIDDLE_NO = NULL, MOBLEND_NO = NULL, EMAIL_ADRES = ?, EMAIL_STTUS_CODE = 'T', EMAIL_LOGIN_PASSWORD = NULL WHERE EMPLYR_ID = 'admin'", des.encrypt("admin@localhost"));
	}

	private String json(MvcResult r) throws Exception {
		return String.valueOf(model(r, "jsonObject"));
	}

	// login answers the member's data, roles and an SSO key; logout with that key ends the SSO session once
	@Test
	public void loginAndLogout() throws Exception {
		int before = qosRows("/user/openApiLoginProc.do");
		MvcResult r = api("openApiLoginProc", KEY_OK, "id", ADMIN_ID, "password", ADMIN_PASSWORD, "userSe", "USR");
		assertEquals("rfc3/user/openapi/list_json", view(r));
		String j = json(r);
		assertTrue(j, j.contains("\"code\":\"000\"") && j.contains("\"id\":\"admin\"") && j.contains("ROLE_ADMIN") && j.contains("\"email\":\"admin@localhost\""));
		assertTrue(j, !j.matches(".*\"password\":\"[^\"]+\".*")); // the stored password hash stays out of the answer
		assertEquals(before + 1, qosRows("/user/openApiLoginProc.do"));
		String ssoKey = j.replaceAll(".*\"ssoKey\":\"([^\"]*)\".*", "$1");
		assertTrue(j, ssoKey.length() > 10);
		r = api("openApiLogOutProc", KEY_OK, "ssoKey", ssoKey);
		assertEquals("rfc3/user/openapi/list_json", view(r));
		assertTrue(json(r).contains("\"code\":\"000\""));
		r = api("openApiLogOutProc", KEY_OK, "ssoKey", ssoKey);
		assertEquals("rfc3/user/openapi/rfc_error_json", view(r));
		assertEquals("login user info is not exist", model(r, "messageStr"));
	}

	// a wrong password, an unknown or unapproved key, no open API licence: the code's refusals
	@Test
	public void refusals() throws Exception {
		MvcResult r = api("openApiLoginProc", KEY_OK, "id", ADMIN_ID, "password", "wrong", "userSe", "USR");
		assertEquals("incorrect user login information", model(r, "messageStr"));
		r = call(U + "openApiLoginProc.do", "authApiKey", "NO-SUCH-KEY", "id", ADMIN_ID, "password", ADMIN_PASSWORD);
		assertEquals("rfc3/user/openapi/rfc_error_xml", view(r));
		assertEquals("Does not exist openApiAuthkey or expired openApiAuthkey", model(r, "messageStr"));
		assertEquals("openApiAuthkey is not approval", model(api("openApiCelCertiProc", KEY_WAIT), "messageStr"));
		String program = RFConstants.PROGRAM;
		RFConstants.PROGRAM = "mall";
		try {
			for (String h : new String[] { "openApiLoginProc", "openApiLogOutProc", "openApiCelCertiProc", "openApiCertiNumLoginProc", "openApiEmailLoginApply", "openApiEmailLoginProc" })
				assertEquals(h, "Does not exist openapi license key", model(api(h, KEY_OK), "messageStr"));
		} finally {
			RFConstants.PROGRAM = program;
		}
	}

	// a certification number issued for the member's mobile logs in once; an unknown mobile is refused
	@Test
	public void mobileCertificationLogin() throws Exception {
		jdbc.update("UPDATE RFC_COMTNMANAGER SET MOBLFRIST_NO = ?, MOBLMIDDLE_NO = ?, MOBLEND_NO = ? WHERE EMPLYR_ID = 'admin'", des.encrypt("010"), des.encrypt("1234"), des.encrypt("5678"));
		String[] mobile = { "moblfristNo", "010", "moblmiddleNo", "1234", "moblendNo", "5678" };
		MvcResult r = api("openApiCelCertiProc", KEY_OK, mobile);
		assertEquals("rfc3/user/openapi/cel_login_json", view(r));
		assertEquals("01012345678", model(r, "celNum"));
		String certiNum = (String) model(r, "certiNum");
		assertEquals(1, jdbc.queryForInt("SELECT COUNT(*) FROM RFC_OPENAPI_SMSCERTI WHERE ID = 'admin' AND CERTI_NUM = ?", Integer.valueOf(certiNum)));
		String[] login = { "moblfristNo", "010", "moblmiddleNo", "1234", "moblendNo", "5678", "certiNum", certiNum };
		r = api("openApiCertiNumLoginProc", KEY_OK, login);
		assertEquals("rfc3/user/openapi/list_json", view(r));
		assertTrue(json(r), json(r).contains("\"code\":\"000\"") && json(r).contains("\"id\":\"admin\""));
		r = api("openApiCertiNumLoginProc", KEY_OK, login);
		assertEquals("DON,T MATCH USER", model(r, "messageStr"));
		r = api("openApiCelCertiProc", KEY_OK, "moblfristNo", "010", "moblmiddleNo", "0000", "moblendNo", "0000");
		assertEquals("DON,T MATCH USER", model(r, "messageStr"));
	}

	// an email login request answers by the member's email login state: T requested (000), A waiting (003), P approved (004),
	// D refused (005); an unknown email gets 001
	@Test
	public void emailLoginApply() throws Exception {
		String[][] states = { { "T", "000" }, { "A", "003" }, { "P", "004" }, { "D", "005" } };
		for (String[] s : states) {
			jdbc.update("UPDATE RFC_COMTNMANAGER SET EMAIL_STTUS_CODE = ? WHERE EMPLYR_ID = 'admin'", s[0]);
			MvcResult r = api("openApiEmailLoginApply", KEY_OK, "id", "admin@localhost", "password", "mail-pass");
			assertEquals("rfc3/user/openapi/list_json", view(r));
			assertTrue(s[0] + json(r), json(r).contains("\"code\":\"" + s[1] + "\""));
		}
		assertTrue(json(api("openApiEmailLoginApply", KEY_OK, "id", "nobody@localhost", "password", "x")).contains("\"code\":\"001\""));
	}

	// a requested email login, once approved (P), logs in with the email and the password given at the request; any other state gets 006
	@Test
	public void emailLogin() throws Exception {
		jdbc.update("UPDATE RFC_COMTNMANAGER SET EMAIL_STTUS_CODE = 'T' WHERE EMPLYR_ID = 'admin'");
		api("openApiEmailLoginApply", KEY_OK, "id", "admin@localhost", "password", "mail-pass");
		assertTrue(json(api("openApiEmailLoginProc", KEY_OK, "id", "admin@localhost", "password", "mail-pass")).contains("\"code\":\"006\""));
		jdbc.update("UPDATE RFC_COMTNMANAGER SET EMAIL_STTUS_CODE = 'P' WHERE EMPLYR_ID = 'admin'");
		MvcResult r = api("openApiEmailLoginProc", KEY_OK, "id", "admin@localhost", "password", "mail-pass");
		assertEquals("rfc3/user/openapi/list_json", view(r));
		assertTrue(json(r), json(r).contains("\"code\":\"000\"") && json(r).contains("\"id\":\"admin\""));
	}
}
