package egovframework.rfc3.openapijeonjubus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.openapi20.OpenApiTestSupport;

import iros.pubc.common.CommonProc;
import iros.pubc.usc.service.UserCrtfcProcessService;
import iros.pubc.usc.service.vo.UserCrtfcVO;

import java.lang.reflect.Field;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

public class OpenApiBusTest extends OpenApiTestSupport {

	private static final String T = "/jeonjubus/openApi/traffic/";

	private String json(String api, String... params) throws Exception {
		String[] all = new String[params.length + 4];
		all[0] = "authApiKey"; all[1] = KEY_OK; all[2] = "restMode"; all[3] = "json";
		System.arraycopy(params, 0, all, 4, params.length);
		MvcResult r = call(T + api + ".do", all);
		assertEquals(api, "rfc3/user/openapi/list_json", view(r));
		String json = model(r, "jsonObject").toString();
		assertTrue(api + ": " + json, json.contains("\"code\":\"000\""));
		return json;
	}

	private void has(String json, String... parts) {
		for (String p : parts) assertTrue(p + " in " + json, json.contains(p));
	}

	// each bus API answers from the bus tables
	@Test
	public void busApis() throws Exception {
		has(json("bus_location_all"), "\"brtStdid\":\"R100A\"", "\"brtStdid\":\"R200A\"");
		has(json("bus_location1", "brtId", "200"), "\"brtSname\":\"Station\"");
		has(json("bus_location_busstop_list", "brtStdid", "R100A"), "\"stopKname\":\"University\"", "\"busNo\":\"7001\"");
		has(json("bus_location_busstop_infomation", "stopStdid", "S3"), "\"bidNo\":\"7001\"", "\"RStop\":\"2\"", "\"RTime\":\"25\"");
		has(json("bus_location2", "searchNm", "Univ"), "\"searchNm\":\"University\"");
		has(json("low_location1_list"), "\"brtStdid\":\"R100A\"");
		has(json("traffic_list", "totalSearch", "Baekje"), "\"ifscNm\":\"Baekje-ro\"");
		has(json("traffic_detail", "loadResult", "Baekje-ro"), "\"ifscId\":\"I01\"", "\"ifscId\":\"I02\"");
		has(json("cctv_list"), "\"cctvMngmNmbr\":\"C01\"");
		has(json("fromto_bus_search", "SSearchNm", "Term"), "\"bnodeId\":\"S1\"");
		has(json("fromto_bus_search_nonstop_detail", "SStandardId", "S1", "EStandardId", "S3"), "\"tripTime\":\"25\"", "\"stopCnt\":\"2\"");
		has(json("fromto_bus_search_transfer_detail", "SStandardId", "S1", "EStandardId", "S4"), "\"chgBnodeId\":\"S2\"", "\"finId\":\"R200A\"");
		has(json("bus_location_busstop_info", "stdId", "R100A"), "\"TCount\":\"3\"");
		has(json("bus_location_time", "stdId", "R100A"), "\"courseStime\":\"0545\"");
		has(json("general_busstop", "stopStandardid", "S2"), "\"brtStdId\":\"R100A\"", "\"brtStdId\":\"R200A\"");
		has(json("bus_stop_drawing", "SStdId1", "S1", "SStdId3", "S3"), "\"linkId\":\"L2\"");
		has(json("bus_nosun_drawing", "brtStdid", "R200A"), "\"linkId\":\"L4\"");
		has(json("bus_stop_approach", "arg1", "127.101", "arg2", "35.801", "arg3", "0.005"), "\"stopStandardid\":\"S1\"");
		has(json("bus_stop_real_location", "stopStdid", "S2"), "\"bidNo\":\"7002\"");
		has(json("bus_transfer_stop_info", "startId", "R100A", "startFromSeqNo", "1", "startToseqNo", "2", "finId", "R200A", "finFromseqNo", "1", "finToseqNo", "2"),
			"\"stopKname\":\"Hospital\"");
	}

	// base information, paged by row number
	@Test
	public void baseInfo() throws Exception {
		has(json("base_info_bus_stop", "min", "2", "max", "3"), "\"STOP_STANDARDID\":\"S2\"", "\"STOP_STANDARDID\":\"S3\"");
		assertTrue(!json("base_info_bus_stop", "min", "2", "max", "3").contains("\"S1\""));
		has(json("base_info_nosun_bus_stop"), "\"BRS_NEEDTIME\":\"20\"");
		has(json("base_info_bus_node"), "\"BNODE_FROMID\":\"S2\"");
		has(json("base_info_bus_route"), "\"BRT_STDID\":\"R200A\"");
		has(json("base_info_bus_operation"), "\"BID_NO\":\"7002\"");
	}

	// refusals: no key, a key not approved, no open API licence; the public-service (_common) APIs answer with that module's refusal
	@Test
	public void refusals() throws Exception {
		MvcResult r = call(T + "bus_location_all.do");
		assertEquals("rfc3/user/openapi/rfc_error_xml", view(r));
		assertEquals("Does not exist openApiAuthkey or expired openApiAuthkey", model(r, "messageStr"));
		r = call(T + "base_info_bus_route.do", "authApiKey", KEY_WAIT, "restMode", "json");
		assertEquals("rfc3/user/openapi/rfc_error_json", view(r));
		assertEquals("openApiAuthkey is not approval", model(r, "messageStr"));
		r = call(T + "cctv_list_common.do", "restMode", "json");
		assertEquals("rfc3/user/openapi/rfc_error_xml", view(r)); // the _common controllers never read restMode
		assertTrue(String.valueOf(model(r, "messageStr")).contains("iros.pubc"));
		String program = RFConstants.PROGRAM;
		RFConstants.PROGRAM = "mall";
		try {
			for (String api : new String[] { "bus_location_all", "base_info_bus_stop", "cctv_list_common", "base_info_bus_stop_common" }) {
				r = call(T + api + ".do", "authApiKey", KEY_OK);
				assertEquals(api, "Does not exist openapi license key", model(r, "messageStr"));
			}
		} finally {
			RFConstants.PROGRAM = program;
		}
	}

	// the public-service (_common) APIs, once that module's authentication passes ("00" in place of the stand-in's refusal): the same rows, code 000
	@Test
	public void commonApis() throws Exception {
		call(T + "cctv_list_common.do"); // CommonProc takes the module's beans on its first call
		Field f = CommonProc.class.getDeclaredField("userCrtfcProcessService");
		f.setAccessible(true);
		Object standIn = f.get(null);
		f.set(null, new UserCrtfcProcessService() {
			public UserCrtfcVO userCrtfcProcess(HttpServletRequest request) {
				UserCrtfcVO vo = new UserCrtfcVO();
				vo.setTroblTyCode("00");
				return vo;
			}
		});
		String[][] cases = { { "base_info_bus_stop", "\"STOP_STANDARDID\":\"S2\"" }, { "base_info_nosun_bus_stop", "\"BRS_NEEDTIME\":\"20\"" },
			{ "base_info_bus_node", "\"BNODE_FROMID\":\"S2\"" }, { "base_info_bus_route", "\"BRT_STDID\":\"R200A\"" }, { "base_info_bus_operation", "\"BID_NO\":\"7002\"" },
			{ "bus_location_all", "\"brtStdid\":\"R200A\"" }, { "bus_location1", "\"brtSname\":\"Station\"", "brtId", "200" },
			{ "bus_location_busstop_list", "\"busNo\":\"7001\"", "brtStdid", "R100A" }, { "bus_location_low_bus_position", "\"busNo\":\"7001\"", "brtStdid", "R100A" },
			{ "bus_location_bus_position", "\"busNo\":\"7001\"", "brtStdid", "R100A" }, { "bus_location_busstop_infomation", "\"bidNo\":\"7001\"", "stopStdid", "S3" },
			{ "bus_location_low_busstop_infomation", "\"bidNo\":\"7001\"", "stopStdid", "S3" }, { "bus_location2_stopnm", "\"searchNm\":\"University\"", "searchNm", "Univ" },
			{ "bus_location2_stopno", "\"searchNm\":\"University\"", "searchNm", "Univ" }, { "low_location1_list", "\"brtStdid\":\"R100A\"" },
			{ "traffic_list", "\"ifscNm\":\"Baekje-ro\"", "totalSearch", "Baekje" }, { "traffic_detail", "\"ifscId\":\"I02\"", "loadResult", "Baekje-ro" },
			{ "cctv_list", "\"cctvMngmNmbr\":\"C01\"" }, { "fromto_bus_search", "\"bnodeId\":\"S1\"", "sSearchNm", "Term" },
			{ "fromto_bus_search_nonstop_detail", "\"tripTime\":\"25\"", "SStandardId", "S1", "EStandardId", "S3" },
			{ "fromto_bus_search_transfer_detail", "\"chgBnodeId\":\"S2\"", "SStandardId", "S1", "EStandardId", "S4" },
			{ "bus_location_busstop_info", "\"TCount\":\"3\"", "stdId", "R100A" }, { "bus_location_time", "\"courseStime\":\"0545\"", "stdId", "R100A" },
			{ "general_busstop", "\"brtStdId\":\"R200A\"", "stopStandardid", "S2" }, { "bus_stop_drawing", "\"linkId\":\"L2\"", "SStdId1", "S1", "SStdId3", "S3" },
			{ "bus_nosun_drawing", "\"linkId\":\"L4\"", "brtStdid", "R200A" }, { "bus_stop_approach", "\"stopStandardid\":\"S1\"", "arg1", "127.101", "arg2", "35.801", "arg3", "0.005" },
			{ "bus_stop_real_location", "\"bidNo\":\"7002\"", "stopStdid", "S2" }, { "low_bus_stop_real_location", "\"bidNo\":\"7002\"", "stopStdid", "S2" },
			{ "bus_transfer_stop_info", "\"stopKname\":\"Hospital\"", "startId", "R100A", "startFromSeqNo", "1", "startToseqNo", "2", "finId", "R200A", "finFromseqNo", "1", "finToseqNo", "2" } };
		try {
			for (String[] c : cases) {
				MvcResult r = call(T + c[0] + "_common.do", java.util.Arrays.copyOfRange(c, 2, c.length));
				assertEquals(c[0], "rfc3/user/openapi/list_xml", view(r));
				has(String.valueOf(model(r, "jsonObject")), "\"code\":\"000\"", c[1]);
			}
			// a search that fails (a '%' with no hex digits after it) answers with the error view, not an empty list
			MvcResult r = call(T + "bus_location2_stopnm_common.do", "searchNm", "100%");
			assertEquals("rfc3/user/openapi/rfc_error_xml", view(r));
			assertEquals("Internal service error", model(r, "messageStr"));
		} finally {
			f.set(null, standIn);
		}
	}
}
