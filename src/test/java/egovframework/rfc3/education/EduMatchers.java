package egovframework.rfc3.education;

import egovframework.rfc3.common.util.EgovFileScrty;

import java.util.List;

import org.hamcrest.BaseMatcher;
import org.hamcrest.Description;
import org.hamcrest.Matcher;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Model matchers and the member login the tests of education and research share (hamcrest-core alone is on the classpath). */
public final class EduMatchers {

	private EduMatchers() {
	}

	/** the session of member id (made an active ROLE_USER member), logged in through the site's login and the security check */
	public static MockHttpSession memberLogin(MockMvc mvc, JdbcTemplate jdbc, String id) throws Exception {
		String pw = EgovFileScrty.encryptPassword("pw1234!");
		if (jdbc.update("UPDATE RFC_COMTNMEMBER SET PASSWORD = ?, MBER_STTUS_CODE = 'P' WHERE MBER_ID = ?", pw, id) == 0)
			jdbc.update("INSERT INTO RFC_COMTNMEMBER (UNIQ_ID, MBER_ID, MBER_NM, PASSWORD, MBER_STTUS_CODE) VALUES (?, ?, ?, ?, 'P')", "TST_" + id, id, id, pw);
		jdbc.update("INSERT IGNORE INTO RFC_COMTNAUTHORITIES (SUBJECT_ID, USER_TYPE, ROLE_ID) VALUES (?, 'U', 'ROLE_USER')", id);
		MockHttpSession session = (MockHttpSession) mvc.perform(MockMvcRequestBuilders.post("/user/loginProc.do").param("id", id).param("password", "pw1234!"))
			.andReturn().getRequest().getSession();
		return (MockHttpSession) mvc.perform(MockMvcRequestBuilders.post("/j_spring_security_check").session(session).param("j_username", id).param("j_password", "pw1234!"))
			.andReturn().getRequest().getSession();
	}

	public static Matcher<Object> property(final String name, final Matcher<?> value) {
		return new BaseMatcher<Object>() {
			public boolean matches(Object item) {
				return item != null && value.matches(new BeanWrapperImpl(item).getPropertyValue(name));
			}
			public void describeTo(Description d) {
				d.appendText("property " + name + " ").appendDescriptionOf(value);
			}
		};
	}

	public static Matcher<Object> size(final int n) {
		return new BaseMatcher<Object>() {
			public boolean matches(Object item) {
				return item instanceof List && ((List<?>) item).size() == n;
			}
			public void describeTo(Description d) {
				d.appendText("a list of " + n);
			}
		};
	}

	public static Matcher<Object> first(final Matcher<?> element) {
		return new BaseMatcher<Object>() {
			public boolean matches(Object item) {
				return item instanceof List && !((List<?>) item).isEmpty() && element.matches(((List<?>) item).get(0));
			}
			public void describeTo(Description d) {
				d.appendText("first element ").appendDescriptionOf(element);
			}
		};
	}
}
