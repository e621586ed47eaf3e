package egovframework.rfc3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.common.service.UtilService;
import egovframework.rfc3.common.vo.CommonCountVO;
import egovframework.rfc3.common.vo.TableVO;
import egovframework.rfc3.common.web.CommonManager;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

public class CommonUtilityTest extends RFCTestSupport {

	@Test
	public void countPageAndCountsOfCommonManager() throws Exception {
		MvcResult res = mockMvc.perform(get("/common/list.do").param("count_type", "vote")).andExpect(view().name("rfc3/user/commoncount/list")).andReturn();
		assertEquals("vote", ((CommonCountVO) res.getModelAndView().getModel().get("commonCountVO")).getCount_type());

		CommonManager manager = new CommonManager(new MockHttpServletRequest(wac.getServletContext()));
		assertEquals(0, manager.commonCountCnt("vote"));
		CommonCountVO vote = new CommonCountVO();
		vote.setCount_type("vote");
		vote.setCount_title("poll-1");
		vote.setCount_write("admin");
		assertTrue(manager.commonCountAct(vote));
		assertTrue(manager.commonCountAct(vote));
		assertEquals(2, manager.commonCountCnt("vote"));
		assertEquals(0, manager.commonCountCnt("other"));
		CommonCountVO search = new CommonCountVO();
		search.setCount_type("vote");
		List<CommonCountVO> list = manager.commonCountlist(search);
		assertEquals(2, list.size());
		assertEquals("poll-1", list.get(0).getCount_title());
		assertTrue(list.get(0).getCount_id() > list.get(1).getCount_id());
	}

	@Test
	public void tableToolPagesAndValidator() throws Exception {
		MockHttpSession admin = adminSession();
		mockMvc.perform(get("/cms/table/index.sko").session(admin)).andExpect(view().name("rfc3/cms/util/index"));
		mockMvc.perform(get("/cms/table/tableList.sko").session(admin)).andExpect(view().name("rfc3/cms/util/table_list"));
		mockMvc.perform(get("/cms/table/tableCheck.sko").session(admin)).andExpect(view().name("rfc3/cms/util/table_check"));
		mockMvc.perform(get("/cms/table/tableDetail.sko").session(admin)).andExpect(view().name("rfc3/cms/util/table_detail"));
		mockMvc.perform(get("/validator.do")).andExpect(view().name("rfc3/iam/cmm/validator"));
		UtilService util = wac.getBean("UtilService", UtilService.class);
		List<TableVO> columns = util.selectTableDataIntegrity("RFC_COMMON_COUNT");
		assertEquals("COUNT_ID", columns.get(0).getColumnName());
		assertEquals("IX_COMMON_COUNT_TYPE", util.selectTableIndexDataList("RFC_COMMON_COUNT").get(0).get("INDEX_NAME"));
		assertTrue(util.selectTableAllList().size() > columns.size());
	}
}
