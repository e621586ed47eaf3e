package egovframework.rfc3.counter;

import static org.junit.Assert.assertEquals;

import egovframework.rfc3.counter.service.impl.CounterService;
import egovframework.rfc3.counter.vo.CounterVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.List;

import org.junit.Test;

public class CounterTest extends RFCTestSupport {

	private CounterVO hit(long sid, long qr, String user, String type, String date) {
		CounterVO vo = new CounterVO();
		vo.setCounterSid(sid);
		vo.setQrcodeSid(qr);
		vo.setUserId(user);
		vo.setQrType(type);
		vo.setAccessDate(date);
		vo.setAccessTime("101010");
		vo.setSgroupId("SGRP_00001");
		return vo;
	}

	// QR code hits are counted, then totalled by code, by month of a year and by day of a month, a maker seeing their own; and by office of the makers
	@Test
	public void qrcodeHitsAndTotals() throws Exception {
		jdbc.update("DELETE FROM RFC_COMTNQRCODECOUNTER");
		CounterService counters = wac.getBean("CounterService", CounterService.class);
		counters.insertcounterCommon(hit(1, 7, "admin", "URL", "20240105"));
		counters.insertcounterCommon(hit(2, 7, "admin", "URL", "20240205"));
		counters.insertcounterCommon(hit(3, 7, "admin", "URL", "20240205"));
		counters.insertcounterCommon(hit(4, 8, "kimcs", "TEXT", "20240205"));

		CounterVO q = new CounterVO();
		q.setQrType("");
		List<CounterVO> byCode = counters.selectcounterCommonList(q);
		assertEquals("7:3 8:1", byCode.get(0).getQrcodeSid() + ":" + byCode.get(0).getItemCount() + " " + byCode.get(1).getQrcodeSid() + ":" + byCode.get(1).getItemCount());
		q.setUserId("admin");
		q.setCurrentyyyy("2024");
		List<CounterVO> months = counters.selectcountermonthList(q);
		assertEquals("202401:1 202402:2", months.get(0).getYyyymm() + ":" + months.get(0).getItemCount() + " " + months.get(1).getYyyymm() + ":" + months.get(1).getItemCount());
		q.setUserId("");
		q.setCurrentmm("02");
		assertEquals(3, counters.selectcounterdayList(q).get(0).getItemCount());
		assertEquals(4, counters.selectcounterTotCnt(q));

		jdbc.update("DELETE FROM RFC_COMTNOFFICE");
		jdbc.update("INSERT INTO RFC_COMTNOFFICE (OFFICE_CD, SGROUP_ID, OFFICE_PARENT_CD, OFFICE_NM, OFFICE_DP) VALUES ('1000000000000', 'SGRP_00001', '0', '시청', 1), "
			+ "('1000001000000', 'SGRP_00001', '1000000000000', '총무과', 2), ('1001000000000', 'SGRP_00001', '0', '의회', 1)");
		jdbc.update("UPDATE RFC_COMTNMANAGER SET ORGNZT_ID = '1000001000000' WHERE EMPLYR_ID = 'admin'");
		try {
			List<OfficeVO> byOffice = counters.selectOfficeQrcodeTot(new OfficeVO());
			assertEquals("시청:3 의회:0", byOffice.get(0).getOfficeNm() + ":" + byOffice.get(0).getOfficeTmp1() + " " + byOffice.get(1).getOfficeNm() + ":" + byOffice.get(1).getOfficeTmp1());
		} finally {
			// the seeded administrator belongs to no office again; the hits and offices of this test go
			jdbc.update("UPDATE RFC_COMTNMANAGER SET ORGNZT_ID = NULL WHERE EMPLYR_ID = 'admin'");
			jdbc.update("DELETE FROM RFC_COMTNOFFICE WHERE OFFICE_CD IN ('1000000000000', '1000001000000', '1001000000000')");
			jdbc.update("DELETE FROM RFC_COMTNQRCODECOUNTER WHERE COUNTER_SID IN (1, 2, 3, 4)");
		}
	}
}
