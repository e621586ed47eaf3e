package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi20.vo.OpenApiStatiscVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

public class OpenApiTest extends RFCTestSupport {

	private MockHttpSession admin;
	private String yesterday, today;

	@Before
	public void clean() throws Exception {
		admin = adminSession();
		for (String t : new String[] { "RFC_OPENAPI_AUTHKEY", "RFC_OPENAPI_QOS", "RFC_OPENAPI_RFC_STATIC" }) {
			jdbc.update("DELETE FROM " + t);
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		today = sdf.format(cal.getTime());
		cal.add(Calendar.DATE, -1);
		yesterday = sdf.format(cal.getTime());
	}

	private Object attr(MvcResult res, String name) {
		return res.getModelAndView().getModel().get(name);
	}

	/** two keys; yesterday key A called the board list twice (one failed) and the bus stops once, key B nothing */
	private void keysAndCalls() {
		jdbc.update("INSERT INTO RFC_OPENAPI_AUTHKEY (KEY_SID, OPEN_API_AUTH_KEY, USER_ID, STATUS) VALUES (1, 'KEYA', 'usera', '1'), (2, 'KEYB', 'userb', '1')");
		jdbc.update("INSERT INTO RFC_OPENAPI_QOS (QOS_SID, OPEN_API_AUTH_KEY, SERVICE_URL, STATUS, DIFFERENCE_TIME, REG_DATE) VALUES "
			+ "(1, 'KEYA', '/board/openApi/list.json', 'OK', 1000, ?), (2, 'KEYA', '/board/openApi/list.xml', 'FAIL', 3000, ?), "
			+ "(3, 'KEYA', '/jeonjubus/openApi/traffic/base_info_bus_stop.json', 'OK', 1500, ?), (4, 'KEYA', '/board/openApi/list.json', 'OK', 10, ?)",
			yesterday + " 10:00:00", yesterday + " 11:00:00", yesterday + " 12:00:00", today + " 00:00:01");
	}

	@Test
	public void keyIsIssuedChangedAndDeleted() throws Exception {
		mockMvc.perform(post("/iam/openapi/authWriteAct.sko").session(admin).param("userId", "apiuser").param("status", "0").param("command", "write"))
			.andExpect(view().name("redirect:/iam/openapi/result.sko?command=write&message=success.common.insert"));
		OpenApiAuthKeyVO key = jdbc.queryForObject("SELECT KEY_SID keySid, OPEN_API_AUTH_KEY openApiAuthKey, STATUS status FROM RFC_OPENAPI_AUTHKEY WHERE USER_ID = 'apiuser'",
			new org.springframework.jdbc.core.BeanPropertyRowMapper<OpenApiAuthKeyVO>(OpenApiAuthKeyVO.class));
		assertEquals(key.getOpenApiAuthKey().toUpperCase(), key.getOpenApiAuthKey());
		assertTrue(key.getOpenApiAuthKey().length() >= 15);
		assertEquals("0", key.getStatus());

		MvcResult list = mockMvc.perform(get("/iam/openapi/authList.sko").session(admin)).andExpect(view().name("rfc3/iam/openapi/auth_list")).andReturn();
		assertEquals(1, ((List<?>) attr(list, "openApiAuthKeyList")).size());
		MvcResult form = mockMvc.perform(get("/iam/openapi/authWrite.sko").session(admin).param("command", "update").param("keySid", String.valueOf(key.getKeySid())))
			.andExpect(view().name("rfc3/iam/openapi/auth_write")).andReturn();
		assertEquals("apiuser", ((OpenApiAuthKeyVO) attr(form, "openApiAuthKeyVO")).getUserId());

		mockMvc.perform(post("/iam/openapi/authUpdateAct.sko").session(admin).param("keySid", String.valueOf(key.getKeySid())).param("userId", "apiuser").param("status", "1"))
			.andExpect(view().name("redirect:/iam/openapi/result.sko?command=update&message=success.common.update"));
		assertEquals("1", jdbc.queryForObject("SELECT STATUS FROM RFC_OPENAPI_AUTHKEY WHERE KEY_SID = ?", String.class, key.getKeySid()));

		mockMvc.perform(get("/iam/openapi/authDeleteAct.sko").session(admin).param("keySid", String.valueOf(key.getKeySid())))
			.andExpect(view().name("redirect:/iam/openapi/result.sko?command=delete&message=success.common.delete"));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM RFC_OPENAPI_AUTHKEY", Integer.class).intValue());
		mockMvc.perform(get("/iam/openapi/result.sko").session(admin).param("command", "delete").param("message", "success.common.delete"))
			.andExpect(view().name("rfc3/iam/openapi/result"));
		form = mockMvc.perform(get("/iam/action/openapiAction.sko").session(admin).param("userId", "apiuser")).andExpect(view().name("rfc3/iam/openapi/action")).andReturn();
		assertEquals("apiuser", ((OpenApiAuthKeyVO) attr(form, "openApiAuthKeyVO")).getUserId());
		mockMvc.perform(get("/iam/openapi/info.sko").session(admin)).andExpect(view().name("rfc3/iam/openapi/info"));
	}

	@Test
	public void secondKeyForAUserAndEmptyUserAreRefused() throws Exception {
		jdbc.update("INSERT INTO RFC_OPENAPI_AUTHKEY (KEY_SID, OPEN_API_AUTH_KEY, USER_ID, STATUS) VALUES (7, 'KEYX', 'apiuser', '1')");
		mockMvc.perform(post("/iam/openapi/authWriteAct.sko").session(admin).param("userId", "apiuser"))
			.andExpect(view().name("rfc3/iam/openapi/auth_write")).andExpect(model().attribute("error", "common.isExistUserId.msg"));
		mockMvc.perform(post("/iam/openapi/authWriteAct.sko").session(admin).param("userId", ""))
			.andExpect(view().name("rfc3/iam/openapi/auth_write")).andExpect(model().attributeHasFieldErrors("openApiAuthKeyVO", "userId"));
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM RFC_OPENAPI_AUTHKEY", Integer.class).intValue());
	}

	@Test
	public void callLogIsListed() throws Exception {
		keysAndCalls();
		MvcResult res = mockMvc.perform(get("/iam/openapi/logList.sko").session(admin).param("openApiAuthKey", "KEYA").param("status", "FAIL"))
			.andExpect(view().name("rfc3/iam/openapi/log_list")).andReturn();
		List<OpenApiQosVO> qos = (List<OpenApiQosVO>) attr(res, "qosList");
		assertEquals(1, qos.size());
		assertEquals("3.0초", qos.get(0).getDifferenceTimeStr());
	}

	/** the statistics of the given day, as the job and setStatics write them */
	private void assertYesterdayStatistics() {
		List<java.util.Map<String, Object>> rows = jdbc.queryForList("SELECT API_OFFER_SID, USED_SERVICE_KEY, CALL_CNT, ERR_CNT, MAX_TIME, AVG_TIME FROM RFC_OPENAPI_RFC_STATIC "
			+ "WHERE STATIC_DATE = ? ORDER BY API_OFFER_SID", yesterday);
		assertEquals(2, rows.size());
		assertEquals("KEYA", rows.get(0).get("USED_SERVICE_KEY"));
		assertEquals(1L, ((Number) rows.get(0).get("CALL_CNT")).longValue());
		assertEquals(1L, ((Number) rows.get(0).get("ERR_CNT")).longValue());
		assertEquals(3000L, ((Number) rows.get(0).get("MAX_TIME")).longValue());
		assertEquals(2000f, ((Number) rows.get(0).get("AVG_TIME")).floatValue(), 0.01f);
		assertEquals(2, ((Number) rows.get(1).get("API_OFFER_SID")).intValue());
	}

	@Test
	public void quartzJobWritesYesterdaysStatistics() throws Exception {
		keysAndCalls();
		jdbc.update("INSERT INTO RFC_OPENAPI_RFC_STATIC (OPEN_API_RFC_STATIC_SID, API_OFFER_SID, STATIC_DATE, CALL_CNT) VALUES (99, 1, ?, 50)", yesterday);
		JobDetail detail = wac.getBean("openApiStaticsJob", JobDetail.class);
		Job job = (Job) detail.getJobClass().newInstance();
		new BeanWrapperImpl(job).setPropertyValues(detail.getJobDataMap());
		Method run = detail.getJobClass().getDeclaredMethod("executeInternal", JobExecutionContext.class);
		run.setAccessible(true);
		run.invoke(job, (Object) null);
		assertYesterdayStatistics();
	}

	@Test
	public void statisticsAreComputedForAGivenDayAndListed() throws Exception {
		keysAndCalls();
		mockMvc.perform(get("/iam/openapi/log/setStatics.sko").session(admin)).andExpect(model().attribute("msg", "sdate is not exits"));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM RFC_OPENAPI_RFC_STATIC", Integer.class).intValue());
		mockMvc.perform(get("/iam/openapi/log/setStatics.sko").session(admin).param("sdate", yesterday))
			.andExpect(view().name("rfc3/iam/openapi/log_set_ok")).andExpect(model().attribute("msg", "sucess ok"));
		assertYesterdayStatistics();

		MvcResult all = mockMvc.perform(get("/iam/openapi/log/serviceAll.sko").session(admin)).andExpect(view().name("rfc3/iam/openapi/log_service_all")).andReturn();
		List<OpenApiStatiscVO> services = (List<OpenApiStatiscVO>) attr(all, "serviceList");
		assertEquals(2, services.size());
		assertEquals("게시판 목록", services.get(0).getStName());
		assertEquals("3.0", services.get(0).getMaxTimeStr());
		mockMvc.perform(get("/iam/openapi/log/serviceAllExcel.sko").session(admin)).andExpect(view().name("rfc3/iam/openapi/log_service_all_excel"));
		MvcResult users = mockMvc.perform(get("/iam/openapi/log/userAll.sko").session(admin).param("searchSDate", yesterday).param("searchEDate", today))
			.andExpect(view().name("rfc3/iam/openapi/log_user_all")).andReturn();
		List<OpenApiStatiscVO> byUser = (List<OpenApiStatiscVO>) attr(users, "serviceList");
		assertEquals(1, byUser.size());
		assertEquals("usera", byUser.get(0).getUserNm());
		assertEquals(2L, byUser.get(0).getCallCnt());
		mockMvc.perform(get("/iam/openapi/log/userAllExcel.sko").session(admin)).andExpect(view().name("rfc3/iam/openapi/log_user_all_excel"));
		MvcResult detail = mockMvc.perform(get("/iam/openapi/log/userDetail.sko").session(admin).param("usedServiceKey", "KEYB"))
			.andExpect(view().name("rfc3/iam/openapi/log_user_detail")).andReturn();
		assertEquals(0, ((List<?>) attr(detail, "serviceList")).size());
	}
}
