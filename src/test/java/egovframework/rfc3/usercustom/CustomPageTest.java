package egovframework.rfc3.usercustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.test.RFCTestSupport;
import egovframework.rfc3.usercustom.web.IamCustomController;
import egovframework.rfc3.usercustom.web.UserCustomController;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.ui.ModelMap;

import com.ibatis.common.beans.ProbeException;

public class CustomPageTest extends RFCTestSupport {

	@Test
	public void customPagesAreServedByPath() throws Exception {
		mockMvc.perform(get("/iam/customuser/sample.sko").session(adminSession())).andExpect(view().name("rfc3/iam/customuser/sample"))
			.andExpect(forwardedUrl("/WEB-INF/jsp/egovframework/rfc3/iam/customuser/sample.jsp"));
		mockMvc.perform(get("/customuser/sample.do")).andExpect(view().name("rfc3/user/customuser/sample"));
	}

	@Test
	public void customPagesAreServedUnderAContextPath() throws Exception {
		MockHttpServletRequest iam = new MockHttpServletRequest("GET", "/rfc/iam/customuser/rfcdocs/a.sko");
		MockHttpServletRequest user = new MockHttpServletRequest("GET", "/rfc/customuser/a/customuser/b.html");
		iam.setContextPath("/rfc");
		user.setContextPath("/rfc");
		assertEquals("rfc3/iam/customuser/rfcdocs/a", wac.getBean(IamCustomController.class).customUserAct(new ModelMap(), iam));
		assertEquals("rfc3/user/customuser/a/customuser/b", wac.getBean(UserCustomController.class).customUserAct(new ModelMap(), user));
	}

	private void refused(Object controller, String uri) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("GET", uri);
		try {
			if (controller instanceof IamCustomController) {
				((IamCustomController) controller).customUserAct(new ModelMap(), req);
			} else {
				((UserCustomController) controller).customUserAct(new ModelMap(), req);
			}
			fail(uri);
		} catch (ProbeException e) {
			// the code's own refusal
		}
	}

	@Test
	public void parentSegmentsAndTheAdminExtensionAreRefused() throws Exception {
		IamCustomController iam = wac.getBean(IamCustomController.class);
		UserCustomController user = wac.getBean(UserCustomController.class);
		refused(iam, "/iam/customuser/../login/login.sko");
		refused(iam, "/iam/customuser/%2e%2e/login/login.sko");
		refused(user, "/customuser/a/../../iam/main.do");
		refused(user, "/customuser/sample.sko");
		assertEquals("rfc3/user/customuser/a/b.v1", user.customUserAct(new ModelMap(), new MockHttpServletRequest("GET", "/customuser/a/b.v1.html")));
		// through the dispatcher the refusal renders no page
		assertNull(mockMvc.perform(get("/customuser/%2e%2e/iam/main.do")).andReturn().getModelAndView());
	}
}
