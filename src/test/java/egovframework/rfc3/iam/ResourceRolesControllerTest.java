package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class ResourceRolesControllerTest extends SysAdminTestSupport {

	private MockHttpServletRequestBuilder checked(String mode, String roleId) {
		return post("/iam/resource/writeResourceRolesAct.sko").session(admin).param("mode", mode).param("roleId", roleId)
			.param("checkResourceId", "SGRP_00001|RES_0000000001", "SGRP_00001|RES_0000000002");
	}

	private int granted(String roleId) {
		return count("SELECT COUNT(*) FROM RFC_COMTNRESOURCE_ROLES WHERE RESOURCE_ID IN ('RES_0000000001', 'RES_0000000002') AND ROLE_ID = ?", roleId);
	}

	@Test
	public void theRolesOfAResourceAreListed() throws Exception {
		List<?> roles = (List<?>) modelOf(mockMvc.perform(get("/iam/resource/author.sko").session(admin).param("resourceId", "RES_0000000004").param("sgroupId", "SGRP_00001"))
			.andExpect(view().name("rfc3/iam/resource/author")).andExpect(model().attribute("sgroupId", "SGRP_00001"))).get("authorList");
		assertEquals(3, roles.size());
	}

	@Test
	public void aRoleIsGivenToAndTakenFromTheCheckedResources() throws Exception {
		mockMvc.perform(checked("update", "ROLE_SYM")).andExpect(redirect("/iam/resource/result.sko?command=auth&message=success.request.msg&"));
		assertEquals(2, granted("ROLE_SYM"));
		mockMvc.perform(checked("update", "ROLE_SYM")).andExpect(redirect("/iam/resource/result.sko?command=auth&message=success.request.msg&"));
		assertEquals(2, granted("ROLE_SYM"));
		mockMvc.perform(checked("delete", "ROLE_SYM")).andExpect(redirect("/iam/resource/result.sko?command=auth&message=success.request.msg&"));
		assertEquals(0, granted("ROLE_SYM"));
		mockMvc.perform(checked("delete", "ROLE_SYM")).andExpect(redirect("/iam/resource/result.sko?command=auth&message=fail.role.delete.notexist.request.msg"));
		assertEquals(2, granted("ROLE_ANONYMOUS"));
	}
}
