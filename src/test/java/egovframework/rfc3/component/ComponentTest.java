package egovframework.rfc3.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.component.vo.ComponentVO;
import egovframework.rfc3.layout.SiteTestSupport;

import java.util.List;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.test.web.servlet.MvcResult;

public class ComponentTest extends SiteTestSupport {

	private String list(String url) throws Exception {
		MvcResult r = mockMvc.perform(get(url).session(admin)).andReturn();
		String ids = "";
		for (ComponentVO c : (List<ComponentVO>) r.getModelAndView().getModel().get("componentVOList")) ids += c.getComponentId() + " ";
		return ids;
	}

	// written, changed and marked deleted; the tab shows the components in use
	@Test
	public void componentLifecycle() throws Exception {
		mockMvc.perform(post("/iam/component/writeAct.sko").session(admin).param("componentId", "CMP_MENU").param("componentName", "Menus")
			.param("isUse", "true").param("orderIdx", "1")).andExpect(view().name("rfc3/iam/component/result"));
		mockMvc.perform(post("/iam/component/writeAct.sko").session(admin).param("componentId", "CMP_OFF").param("componentName", "Off").param("isUse", "false"));
		assertEquals(ADMIN_ID, jdbc.queryForObject("SELECT WRITER_ID FROM RFC_COMTNCOMPONENT WHERE COMPONENT_ID = 'CMP_MENU'", String.class));
		String all = list("/iam/component/list.sko");
		assertTrue(all, all.contains("CMP_MENU") && all.contains("CMP_OFF"));
		String tab = list("/iam/component/tab.sko");
		assertTrue(tab, tab.contains("CMP_MENU") && !tab.contains("CMP_OFF"));
		mockMvc.perform(post("/iam/component/updateAct.sko").session(admin).param("componentId", "CMP_MENU").param("componentName", "Site menus").param("isUse", "true"))
			.andExpect(view().name("rfc3/iam/component/result"));
		MvcResult r = mockMvc.perform(get("/iam/component/update.sko").session(admin).param("componentId", "CMP_MENU")).andExpect(view().name("rfc3/iam/component/write")).andReturn();
		assertEquals("Site menus", ((ComponentVO) r.getModelAndView().getModel().get("componentVO")).getComponentName());
		mockMvc.perform(post("/iam/component/deleteAct.sko").session(admin).param("componentId", "CMP_OFF")).andExpect(view().name("rfc3/iam/component/result"));
		assertEquals("Y", jdbc.queryForObject("SELECT DELETE_STATUS FROM RFC_COMTNCOMPONENT WHERE COMPONENT_ID = 'CMP_OFF'", String.class));
		assertTrue(!list("/iam/component/list.sko").contains("CMP_OFF"));
		mockMvc.perform(get("/iam/component/left.sko").session(admin)).andExpect(view().name("rfc3/iam/component/left"));
	}

	// ComponentService answers a SOAP call through the CXF servlet at /services/ComponentService
	@Test
	public void componentServiceAnswersSoap() throws Exception {
		jdbc.update("REPLACE INTO RFC_COMTNCOMPONENT (COMPONENT_ID, COMPONENT_NAME, IS_USE, DELETE_STATUS, ORDER_IDX) VALUES ('CMP_SOAP', 'Soap', 1, 'N', 9)");
		CXFServlet servlet = new CXFServlet();
		servlet.init(new MockServletConfig(wac.getServletContext(), "CXFServlet"));
		MockHttpServletRequest req = new MockHttpServletRequest(wac.getServletContext(), "POST", "/services/ComponentService");
		req.setServletPath("/services");
		req.setPathInfo("/ComponentService");
		req.setContentType("text/xml; charset=UTF-8");
		req.setContent(("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
			+ "<ns:getComponent xmlns:ns=\"http://service.component.rfc3.egovframework/\"><componentVO><componentId>CMP_SOAP</componentId></componentVO></ns:getComponent>"
			+ "</soap:Body></soap:Envelope>").getBytes("UTF-8"));
		MockHttpServletResponse res = new MockHttpServletResponse();
		servlet.service(req, res);
		String body = res.getContentAsString();
		assertEquals(body, 200, res.getStatus());
		assertTrue(body, body.contains("getComponentResponse") && body.contains("<componentName>Soap</componentName>"));
	}
}
