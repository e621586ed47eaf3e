package egovframework.rfc3.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.category.vo.CategoryCode3VO;
import egovframework.rfc3.category.vo.CategoryVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

public class CategoryTest extends RFCTestSupport {

	private MockHttpSession admin;

	/** one code at each level, written through the four write handlers: C1 > A > B > D */
	@Before
	public void fourLevels() throws Exception {
		admin = adminSession();
		for (String t : new String[] { "RFC_CATEGORY_COMMON", "RFC_CATEGORY_CODE1", "RFC_CATEGORY_CODE2", "RFC_CATEGORY_CODE3" }) {
			jdbc.update("DELETE FROM " + t);
		}
		mockMvc.perform(post("/iam/category/writeAct.sko").session(admin).param("cateCd", "C1").param("cateNm", "지역"))
			.andExpect(view().name("redirect:/iam/category/result.sko?command=write&message=success.common.insert&isContinueInsert=null"));
		mockMvc.perform(post("/iam/category/writeAct1.sko").session(admin).param("cateCd", "C1").param("cate1Cd", "A").param("cate1Nm", "전북"))
			.andExpect(view().name("redirect:/iam/category/result1.sko?command=write&message=success.common.insert&isContinueInsert=null"));
		mockMvc.perform(post("/iam/category/writeAct2.sko").session(admin).param("cateCd", "C1").param("cate1Cd", "A").param("cate2Cd", "B").param("cate2Nm", "전주"));
		mockMvc.perform(post("/iam/category/writeAct3.sko").session(admin).param("cateCd", "C1").param("cate1Cd", "A").param("cate2Cd", "B").param("cate3Cd", "D")
			.param("cate3Nm", "완산구").param("cate3Idx", "3"));
	}

	private Object attr(MvcResult res, String name) {
		return res.getModelAndView().getModel().get(name);
	}

	@Test
	public void eachLevelIsWrittenAndListedUnderItsParent() throws Exception {
		MvcResult l0 = mockMvc.perform(get("/iam/category/list.sko").session(admin)).andExpect(view().name("rfc3/iam/category/list")).andReturn();
		List<CategoryVO> common = (List<CategoryVO>) attr(l0, "categoryList");
		assertEquals(1, common.size());
		assertEquals(1, common.get(0).getSubCnt());
		MvcResult l1 = mockMvc.perform(get("/iam/category/list1.sko").session(admin).param("cateCd", "C1")).andExpect(view().name("rfc3/iam/category/list1")).andReturn();
		assertEquals("전북", ((List<CategoryCode1VO>) attr(l1, "categoryList")).get(0).getCate1Nm());
		MvcResult l2 = mockMvc.perform(get("/iam/category/list2.sko").session(admin).param("cateCd", "C1").param("cate1Cd", "A")).andReturn();
		assertEquals(1, ((List<CategoryCode2VO>) attr(l2, "categoryList")).get(0).getSubCnt());
		MvcResult l3 = mockMvc.perform(get("/iam/category/list3.sko").session(admin).param("cateCd", "C1").param("cate1Cd", "A").param("cate2Cd", "B"))
			.andExpect(view().name("rfc3/iam/category/list3")).andReturn();
		CategoryCode3VO d = ((List<CategoryCode3VO>) attr(l3, "categoryList")).get(0);
		assertEquals("완산구", d.getCate3Nm());
		assertEquals(3, d.getCate3Idx());
		assertTrue(d.isCate3IsUse());
		mockMvc.perform(get("/iam/category/list3.sko").session(admin).param("cateCd", "C1").param("cate1Cd", "Z"))
			.andExpect(model().attribute("categoryList", new java.util.ArrayList<Object>()));
		mockMvc.perform(get("/iam/category/result3.sko").session(admin).param("command", "write").param("message", "success.common.insert"))
			.andExpect(view().name("rfc3/iam/category/result"))
			.andExpect(model().attribute("messageStr", wac.getBean("egovMessageSource", EgovMessageSource.class).getMessage("success.common.insert")));
	}

	@Test
	public void duplicateCodeIsRefused() throws Exception {
		mockMvc.perform(post("/iam/category/writeAct.sko").session(admin).param("cateCd", "C1").param("cateNm", "again"))
			.andExpect(view().name("forward:/iam/category/write.sko")).andExpect(model().attribute("error", "fail.board.idDuplicate"));
		mockMvc.perform(post("/iam/category/writeAct2.sko").session(admin).param("cateCd", "C1").param("cate1Cd", "A").param("cate2Cd", "B").param("isContinueInsert", "Y"))
			.andExpect(view().name("redirect:/iam/category/result2.sko?command=write&message=fail.board.idDuplicate&isContinueInsert=Y"));
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM RFC_CATEGORY_CODE2", Integer.class).intValue());
		// the same level-2 code under another level-1 code is another category
		mockMvc.perform(post("/iam/category/writeAct2.sko").session(admin).param("cateCd", "C1").param("cate1Cd", "A2").param("cate2Cd", "B"));
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM RFC_CATEGORY_CODE2", Integer.class).intValue());
	}

	@Test
	public void formsOfferTheParentsAndUpdateAndDeleteWork() throws Exception {
		MvcResult w3 = mockMvc.perform(get("/iam/category/write3.sko").session(admin).param("command", "write").param("cateCd", "C1").param("cate1Cd", "A").param("cate2Cd", "B"))
			.andExpect(view().name("rfc3/iam/category/write3")).andReturn();
		assertEquals(1, ((List<?>) attr(w3, "cateCodeList")).size());
		assertEquals(1, ((List<?>) attr(w3, "cateCodeList1")).size());
		assertEquals(1, ((List<?>) attr(w3, "cateCodeList2")).size());
		long sid0 = jdbc.queryForObject("SELECT CATE_SID FROM RFC_CATEGORY_COMMON", Long.class);
		MvcResult w0 = mockMvc.perform(get("/iam/category/write.sko").session(admin).param("command", "update").param("cateSid", String.valueOf(sid0))).andReturn();
		assertEquals("지역", ((CategoryVO) attr(w0, "categoryVO")).getCateNm());

		long sid2 = jdbc.queryForObject("SELECT CATE2_SID FROM RFC_CATEGORY_CODE2", Long.class);
		mockMvc.perform(post("/iam/category/updateAct2.sko").session(admin).param("cate2Sid", String.valueOf(sid2)).param("cate2Nm", "전주시").param("cate2IsUse", "false"))
			.andExpect(view().name("redirect:/iam/category/result2.sko?command=update&message=success.common.update"));
		assertEquals("전주시", jdbc.queryForObject("SELECT CATE2_NM FROM RFC_CATEGORY_CODE2", String.class));
		assertEquals("0", jdbc.queryForObject("SELECT CATE2_IS_USE FROM RFC_CATEGORY_CODE2", String.class));

		long sid3 = jdbc.queryForObject("SELECT CATE3_SID FROM RFC_CATEGORY_CODE3", Long.class);
		mockMvc.perform(post("/iam/category/deleteAct3.sko").session(admin).param("cate3Sid", String.valueOf(sid3)))
			.andExpect(view().name("redirect:/iam/category/result3.sko?command=delete&message=success.common.delete"));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM RFC_CATEGORY_CODE3", Integer.class).intValue());
	}
	@Test
	public void levelOneAndTwoFormsUpdateAndDelete() throws Exception {
		long sid1 = jdbc.queryForObject("SELECT CATE1_SID FROM RFC_CATEGORY_CODE1", Long.class);
		MvcResult w1 = mockMvc.perform(get("/iam/category/write1.sko").session(admin).param("command", "update").param("cate1Sid", String.valueOf(sid1)))
			.andExpect(view().name("rfc3/iam/category/write1")).andReturn();
		assertEquals("전북", ((CategoryCode1VO) attr(w1, "categoryCode1VO")).getCate1Nm());
		MvcResult w2 = mockMvc.perform(get("/iam/category/write2.sko").session(admin).param("command", "write").param("cateCd", "C1"))
			.andExpect(view().name("rfc3/iam/category/write2")).andReturn();
		assertEquals(1, ((List<?>) attr(w2, "cateCodeList1")).size());
		mockMvc.perform(post("/iam/category/updateAct1.sko").session(admin).param("cate1Sid", String.valueOf(sid1)).param("cate1Nm", "전라북도").param("cate1IsUse", "true"))
			.andExpect(view().name("redirect:/iam/category/result1.sko?command=update&message=success.common.update"));
		assertEquals("전라북도", jdbc.queryForObject("SELECT CATE1_NM FROM RFC_CATEGORY_CODE1", String.class));
		long sid3 = jdbc.queryForObject("SELECT CATE3_SID FROM RFC_CATEGORY_CODE3", Long.class);
		mockMvc.perform(post("/iam/category/updateAct3.sko").session(admin).param("cate3Sid", String.valueOf(sid3)).param("cate3Nm", "덕진구").param("cate3IsUse", "true"))
			.andExpect(view().name("redirect:/iam/category/result3.sko?command=update&message=success.common.update"));
		assertEquals("덕진구", jdbc.queryForObject("SELECT CATE3_NM FROM RFC_CATEGORY_CODE3", String.class));
		long sid2 = jdbc.queryForObject("SELECT CATE2_SID FROM RFC_CATEGORY_CODE2", Long.class);
		mockMvc.perform(post("/iam/category/deleteAct2.sko").session(admin).param("cate2Sid", String.valueOf(sid2)))
			.andExpect(view().name("redirect:/iam/category/result2.sko?command=delete&message=success.common.delete"));
		mockMvc.perform(post("/iam/category/deleteAct1.sko").session(admin).param("cate1Sid", String.valueOf(sid1)))
			.andExpect(view().name("redirect:/iam/category/result1.sko?command=delete&message=success.common.delete"));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM RFC_CATEGORY_CODE1", Integer.class) + jdbc.queryForObject("SELECT COUNT(*) FROM RFC_CATEGORY_CODE2", Integer.class));
	}
}
