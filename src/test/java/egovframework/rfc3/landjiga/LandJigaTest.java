package egovframework.rfc3.landjiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import egovframework.rfc3.landjiga.service.LandJigaService;
import egovframework.rfc3.landjiga.vo.LandVO;
import egovframework.rfc3.landjiga.web.LandJigaManager;
import egovframework.rfc3.test.RFCTestSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/** the parcel and land price look-ups of the site pages (LandJigaManager over LandJigaService), on rows written through the service */
public class LandJigaTest extends RFCTestSupport {

	private LandVO land(String gbn, String bobn, String year, String mon, String price) {
		LandVO v = new LandVO();
		v.setLandCd("4511110100");
		v.setLandGbn(gbn);
		v.setLandBobn(bobn);
		v.setLandBubn("0");
		v.setYear(year);
		v.setBaseMon(mon);
		v.setHprice(price);
		return v;
	}

	@Test
	public void landAndJigaLookups() throws Exception {
		jdbc.update("DELETE FROM RFC_LAND WHERE LAND_CD = '4511110100'");
		jdbc.update("DELETE FROM RFC_JIGA WHERE LAND_CD = '4511110100'");
		LandJigaService service = wac.getBean("LandJigaService", LandJigaService.class);
		service.insertLand(land("1", "12", "2023", "01", "150000"));
		service.insertLand(land("1", "12", "2024", "01", "160000"));
		service.insertLand(land("2", "12", "2024", "01", "90000"));
		service.insertLand(land("1", "13", "2024", "01", "170000"));
		service.insertJiga(land("1", "12", "2023", "01", "51000"));
		service.insertJiga(land("1", "12", "2024", "07", "52000"));

		LandJigaManager m = new LandJigaManager(new MockHttpServletRequest(wac.getServletContext()));
		assertEquals("[2024, 2023]", m.getLandYear().toString());
		assertEquals("160000", m.getLand("4511110100", "12", "0", "2024", "1").getHprice());
		assertEquals("90000", m.getLand("4511110100", "12", "0", "2024", "2").getHprice());
		assertEquals(2, m.getLandList("4511110100", "12", "0", "2024").size());
		assertEquals(3, m.getLandList("4511110100", "12", "0", null).size());
		assertNull(m.getLand("4511110100", "99", "0", "2024"));
		assertEquals("[2024, 2023]", m.getJigaYear().toString());
		assertEquals("51000", m.getJiga("4511110100", "2023").getJiga());
		assertEquals("07", m.getJiga("4511110100", "").getBaseMon());
		assertEquals(2, m.getJigaList("4511110100", null).size());
	}
}
