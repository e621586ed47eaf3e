package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.iam.vo.ViewResourceVO;

import java.util.List;

import org.junit.Test;

public class ViewResourceControllerTest extends SysAdminTestSupport {

	@Test
	public void writeListUpdateAndDeleteAViewResource() throws Exception {
		mockMvc.perform(get("/iam/view/write.sko").session(admin)).andExpect(view().name("rfc3/iam/view/write")).andExpect(model().attributeExists("sgroupList"));
		mockMvc.perform(post("/iam/view/writeAct.sko").session(admin).param("sgroupId", "SGRP_00001").param("category", "BBS_IAM4"))
			.andExpect(redirect("/iam/view/result.sko?command=write&message=success.common.insert&isContinueInsert=null&sgroupId=SGRP_00001"));
		String id = jdbc.queryForObject("SELECT VIEW_RESOURCE_ID FROM RFC_COMTNVIEWRESOURCE WHERE CATEGORY = 'BBS_IAM4'", String.class);
		List<?> list = (List<?>) modelOf(mockMvc.perform(get("/iam/view/list.sko").session(admin).param("sgroupId", "SGRP_00001").param("searchKeyword", "IAM4"))
			.andExpect(view().name("rfc3/iam/view/list"))).get("viewList");
		assertEquals(id, ((ViewResourceVO) list.get(0)).getViewResourceId());
		mockMvc.perform(post("/iam/view/updateAct.sko").session(admin).param("viewResourceId", id).param("sgroupId", "SGRP_00001").param("category", "BBS_IAM4B"))
			.andExpect(redirect("/iam/view/result.sko?command=update&message=success.common.update"));
		ViewResourceVO stored = (ViewResourceVO) modelOf(mockMvc.perform(get("/iam/view/write.sko").session(admin).param("command", "update").param("viewResourceId", id))).get("viewResourceVO");
		assertEquals("BBS_IAM4B", stored.getCategory());
		mockMvc.perform(post("/iam/view/deleteAct.sko").session(admin).param("viewResourceId", id))
			.andExpect(redirect("/iam/view/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, count("SELECT COUNT(*) FROM RFC_COMTNVIEWRESOURCE WHERE VIEW_RESOURCE_ID = ?", id));
	}

	@Test
	public void aTakenOrEmptyCategoryIsRefused() throws Exception {
		jdbc.update("REPLACE INTO RFC_COMTNVIEWRESOURCE (VIEW_RESOURCE_ID, SGROUP_ID, CATEGORY) VALUES ('VRES_IAM4', 'SGRP_00001', 'BBS_TAKEN')");
		mockMvc.perform(post("/iam/view/writeAct.sko").session(admin).param("category", "BBS_TAKEN"))
			.andExpect(forwardedUrl("/iam/view/write.sko")).andExpect(model().attribute("error", "common.isExist.msg"));
		mockMvc.perform(post("/iam/view/writeAct.sko").session(admin).param("category", "BBS_TAKEN").param("isContinueInsert", "Y"))
			.andExpect(redirect("/iam/view/result.sko?command=exist&message=common.isExist.msg&isContinueInsert=Y"));
		mockMvc.perform(post("/iam/view/writeAct.sko").session(admin).param("category", ""))
			.andExpect(view().name("rfc3/iam/view/write")).andExpect(model().attributeExists("sgroupList")).andExpect(model().attributeHasFieldErrors("viewResourceVO", "category"));
	}

	@Test
	public void resultShowsTheMessage() throws Exception {
		mockMvc.perform(get("/iam/view/result.sko").session(admin).param("command", "write").param("message", "success.common.insert"))
			.andExpect(view().name("rfc3/iam/view/result")).andExpect(model().attributeExists("messageStr"));
	}
}
