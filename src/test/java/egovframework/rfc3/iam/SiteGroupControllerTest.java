package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.iam.vo.SiteGroupVO;

import java.util.List;

import org.junit.Test;

public class SiteGroupControllerTest extends SysAdminTestSupport {

	private String sgroupIdOf(String name) {
		return jdbc.queryForObject("SELECT SGROUP_ID FROM RFC_COMTNSITEGROUP WHERE SGROUP_NM = ?", String.class, name);
	}

	@Test
	public void listShowsTheSeededSiteGroup() throws Exception {
		List<?> list = (List<?>) modelOf(mockMvc.perform(get("/iam/sgroup/list.sko").session(admin))
			.andExpect(view().name("rfc3/iam/sgroup/list")).andExpect(model().attributeExists("paginationInfo"))).get("siteGroupList");
		assertEquals("SGRP_00001", ((SiteGroupVO) list.get(0)).getSgroupId());
	}

	@Test
	public void writeUpdateAndDeleteASiteGroup() throws Exception {
		mockMvc.perform(post("/iam/sgroup/writeAct.sko").session(admin).param("sgroupNm", "iam4 site"))
			.andExpect(redirect("/iam/sgroup/result.sko?command=write&message=success.common.insert&isContinueInsert=null"));
		String id = sgroupIdOf("iam4 site");
		SiteGroupVO form = (SiteGroupVO) modelOf(mockMvc.perform(get("/iam/sgroup/write.sko").session(admin).param("command", "update").param("sgroupId", id))
			.andExpect(view().name("rfc3/iam/sgroup/write"))).get("siteGroupVO");
		assertEquals("iam4 site", form.getSgroupNm());
		mockMvc.perform(post("/iam/sgroup/updateAct.sko").session(admin).param("sgroupId", id).param("sgroupNm", "iam4 site 2"))
			.andExpect(redirect("/iam/sgroup/result.sko?command=update&message=success.common.update"));
		assertEquals(id, sgroupIdOf("iam4 site 2"));
		jdbc.update("INSERT INTO RFC_COMTNGROUP (GROUP_ID, GROUP_NM, SGROUP_ID) VALUES ('GROUP_IAM4X', 'x', ?)", id);
		mockMvc.perform(post("/iam/sgroup/deleteAct.sko").session(admin).param("sgroupId", id))
			.andExpect(redirect("/iam/sgroup/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNSITEGROUP WHERE SGROUP_ID = ?", id));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNGROUP WHERE SGROUP_ID = ?", id));
	}

	@Test
	public void anEmptyNameReturnsToTheForm() throws Exception {
		mockMvc.perform(post("/iam/sgroup/writeAct.sko").session(admin).param("sgroupNm", ""))
			.andExpect(view().name("rfc3/iam/sgroup/write")).andExpect(model().attributeHasFieldErrors("siteGroupVO", "sgroupNm"));
	}

	@Test
	public void resultShowsTheMessage() throws Exception {
		mockMvc.perform(get("/iam/sgroup/result.sko").session(admin).param("command", "write").param("message", "success.common.insert"))
			.andExpect(view().name("rfc3/iam/sgroup/result")).andExpect(model().attribute("command", "write"))
			.andExpect(model().attributeExists("messageStr"));
	}
}
