package egovframework.rfc3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.common.module.DocStream;
import egovframework.rfc3.common.service.UtilService;
import egovframework.rfc3.common.vo.CommonCountVO;
import egovframework.rfc3.common.vo.TableVO;
import egovframework.rfc3.common.web.CommonManager;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.test.RFCTestSupport;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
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

	// the document viewer's conversions by address send the file name whole, as one parameter of the query
	@Test
	public void docStreamSendsTheFileNameWhole() throws Exception {
		final List<String> names = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				for (String kv : ex.getRequestURI().getRawQuery().split("&"))
					if (kv.startsWith("FILE_NAME=")) names.add(URLDecoder.decode(kv.substring(10), "UTF-8"));
				byte[] b = "<result><data><FILE_ID>f1</FILE_ID></data></result>".getBytes("UTF-8");
				ex.sendResponseHeaders(200, b.length);
				ex.getResponseBody().write(b);
				ex.close();
			}
		});
		server.start();
		try {
			changeSettings("Globals.DocStream.IsUse", "USE", "Globals.DocStream.ConvertUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/convert.do");
			MockHttpServletRequest request = new MockHttpServletRequest(wac.getServletContext());
			DomainVO domain = new DomainVO();
			domain.setDocServiceUse(true);
			domain.setDocServiceId("svc1");
			BoardDataVO data = new BoardDataVO();
			data.setBoardId("bbs1");
			BoardFileVO file = new BoardFileVO();
			file.setFileName("R&D+plan.txt");
			file.setFileMask("m1.txt");
			DocStream ds = new DocStream(request);
			assertEquals("f1", ds.convertUrlAct(request, domain, data, file));
			assertEquals("f1", ds.convertUrlEtcAct(request, domain, data, file));
			assertEquals("[R&D+plan.txt, R&D+plan.txt]", names.toString());
		} finally {
			server.stop(0);
		}
	}
}
