package egovframework.rfc3.openapiuser;

import static org.junit.Assert.assertTrue;

import egovframework.rfc3.openapi20.OpenApiTestSupport;

import org.junit.Test;

/** /sample/getSampleList over CXF JAX-RS (/services/rest): the boards, by the "board.getBoardList" function of board_deploy.xml */
public class SampleControllerTest extends OpenApiTestSupport {

	private String get(String query) throws Exception {
		return cxf("GET", "/rest/sample/getSampleList", query, null, null);
	}

	// the boards whose title holds boardTitle, paged, as XML; the call is logged as QoS
	@Test
	public void listByTitleAndPage() throws Exception {
		jdbc.update(SAMPLE_BOARDS);
		int before = qosRows("/services/rest/sample/getSampleList");
		String r = get("authApiKey=" + KEY_OK + "&boardTitle=Sample");
		assertTrue(r, r.startsWith("200") && r.contains("<resultCode>00</resultCode>") && r.contains("<totalCount>2</totalCount>")
			&& r.contains("<boardTitle>Sample gallery</boardTitle>") && r.contains("<skinTop>top1</skinTop>") && !r.contains("Sample gone"));
		r = get("authApiKey=" + KEY_OK + "&boardTitle=Sample&pageSize=1&startPage=2");
		assertTrue(r, r.contains("Sample notices") && !r.contains("Sample gallery") && r.contains("<startPage>2</startPage>"));
		r = get("authApiKey=" + KEY_OK + "&boardSid=7102");
		assertTrue(r, r.contains("Sample gallery") && r.contains("<totalCount>1</totalCount>"));
		assertTrue(qosRows("/services/rest/sample/getSampleList") == before + 3);
	}

	// a missing or unapproved key: the failure header (01) with the reason
	@Test
	public void keyRefusals() throws Exception {
		String r = get("boardTitle=Sample");
		assertTrue(r, r.contains("<resultCode>01</resultCode>") && r.contains("Does not exist openApiAuthkey"));
		r = get("authApiKey=" + KEY_WAIT);
		assertTrue(r, r.contains("<resultCode>01</resultCode>") && r.contains("openApiAuthkey is not approval"));
	}
}
