package egovframework.rfc3.qrcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.ibatis.common.beans.ProbeException;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.counter.vo.CounterVO;
import egovframework.rfc3.menu.web.MenuController;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.qrcode.vo.QrcodeFileVO;
import egovframework.rfc3.qrcode.vo.QrcodeHistoryVO;
import egovframework.rfc3.qrcode.vo.QrcodeSkinVO;
import egovframework.rfc3.qrcode.vo.QrcodeVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.ui.ModelMap;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class QrcodeTest extends RFCTestSupport {

	private static final String DIR = "src/main/webapp/upload_data/qrcode/localhost.80/";
	private MockHttpSession admin;

	@Before
	public void logIn() throws Exception {
		admin = adminSession();
		for (String t : new String[] {"RFC_COMTNQRCODE", "RFC_COMTNQRCODEHISTORY", "RFC_COMTNQRCODEFILE", "RFC_COMTNQRCODESKIN", "RFC_COMTNQRCODECOUNTER"})
			jdbc.update("DELETE FROM " + t);
	}

	// the redirect of an action handler, less the cpath model attribute the interceptor adds
	private static ResultMatcher redirectTo(final String url) {
		return new ResultMatcher() {
			public void match(MvcResult result) {
				assertEquals(url, String.valueOf(result.getResponse().getRedirectedUrl()).replaceFirst("[?&]cpath=$", ""));
			}
		};
	}

	private static byte[] png(int size) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BufferedImage white = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		white.getGraphics().fillRect(0, 0, size, size);
		ImageIO.write(white, "png", out);
		return out.toByteArray();
	}

	private Map<String, Object> shown(String url, String... params) throws Exception {
		MockHttpServletRequestBuilder b = get(url).session(admin);
		for (int i = 0; i < params.length; i += 2) b.param(params[i], params[i + 1]);
		return mockMvc.perform(b).andReturn().getModelAndView().getModel();
	}

	// a multipart body as a browser sends it (file parts: "name", "file.png", bytes), read by the dispatcher's multipart resolver
	private MockHttpServletRequestBuilder multipart(String url, Object[] files, String... params) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < params.length; i += 2)
			body.write(("--B\r\nContent-Disposition: form-data; name=\"" + params[i] + "\"\r\n\r\n" + params[i + 1] + "\r\n").getBytes("UTF-8"));
		for (int i = 0; i < files.length; i += 3) {
			body.write(("--B\r\nContent-Disposition: form-data; name=\"" + files[i] + "\"; filename=\"" + files[i + 1] + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
			body.write((byte[]) files[i + 2]);
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write("--B--\r\n".getBytes("UTF-8"));
		return post(url).session(admin).contentType(MediaType.parseMediaType("multipart/form-data; boundary=B")).content(body.toByteArray());
	}

	private long newSkin(String name) throws Exception {
		mockMvc.perform(multipart("/cms/qrcode/skin/writeAct.do", new Object[] {"skinImg150", "skin150.png", png(150)}, "sgroupId", "SGRP_00001", "domainId", "DOM_0000001", "qrskinNm", name))
			.andExpect(redirectTo("/cms/qrcode/skin/result.do?command=write&message=success.common.insert&isContinueInsert=null"));
		return jdbc.queryForObject("SELECT MAX(QRSKIN_SID) FROM RFC_COMTNQRCODESKIN", Long.class);
	}

	// skin, draft, QR code with its image and file, landing scan, statistics, download and delete
	@Test
	public void qrCodeFromSkinToScanAndDelete() throws Exception {
		long skin = newSkin("blue");
		List<QrcodeSkinVO> skins = (List<QrcodeSkinVO>) shown("/cms/qrcode/qrcodeconf.do").get("qrcodeSkinlist");
		assertEquals("blue", skins.get(0).getQrskinNm());
		String mask = skins.get(0).getQrskinImgMask150();
		assertTrue(new File(DIR + "skin/" + mask).exists());

		// the second step of the form keeps the first as a draft
		mockMvc.perform(post("/cms/qrcode/write.do").session(admin).param("command", "write").param("qrCdTitle", "Town hall").param("qrskinSid", String.valueOf(skin)))
			.andExpect(view().name("rfc3/cms/qrcode/qrcode/write"));
		long draft = jdbc.queryForObject("SELECT MAX(QRCD_HISTORY_SID) FROM RFC_COMTNQRCODEHISTORY", Long.class);
		assertEquals("admin", jdbc.queryForObject("SELECT USER_ID FROM RFC_COMTNQRCODEHISTORY WHERE QRCD_HISTORY_SID = ?", String.class, draft));
		List<QrcodeHistoryVO> drafts = (List<QrcodeHistoryVO>) shown("/cms/qrcode/qrcodehistory.do").get("qrcodeList");
		assertEquals("Town hall", drafts.get(0).getQrCdTitle());
		assertEquals("1", drafts.get(0).getGubun());

		MvcResult r = mockMvc.perform(multipart("/cms/qrcode/writeAct.do", new Object[] {"file1", "photo.png", png(40)}, "qrskinSid", String.valueOf(skin), "skinType", "default",
			"qrCdTitle", "Town hall", "qrCdType", "default", "qrCdHistorySid", String.valueOf(draft), "fileNo", "1", "userNm", "Kim")).andReturn();
		long sid = jdbc.queryForObject("SELECT MAX(QRCD_SID) FROM RFC_COMTNQRCODE", Long.class);
		redirectTo("/cms/qrcode/view.do?qrCdSid=" + sid).match(r);
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNQRCODEHISTORY", Integer.class));
		QrcodeVO qr = (QrcodeVO) shown("/cms/qrcode/view.do", "qrCdSid", String.valueOf(sid)).get("qrcodeVO");
		assertEquals("localhost/qrcode/index.do?landingurl=" + sid, qr.getQrCdCreateUrl());
		assertEquals(skin, qr.getQrskinSid());
		assertEquals(1, jdbc.queryForObject("SELECT FILE_NO FROM RFC_COMTNQRCODEFILE WHERE DATA_SID = ?", Integer.class, sid).intValue());
		long file = jdbc.queryForObject("SELECT QRFILE_SID FROM RFC_COMTNQRCODEFILE WHERE DATA_SID = ?", Long.class, sid);
		r = mockMvc.perform(get("/cms/qrcode/qrcodeimg.do").session(admin).param("qrfileSid", String.valueOf(file))).andExpect(view().name("rfc3/cms/qrcode/landing/qrcodeimg")).andReturn();
		assertEquals("localhost.80", ((QrcodeFileVO) r.getModelAndView().getModel().get("qrcodeFileVO")).getDomainNm());

		// the image, drawn through the ZXing stand-in on the skin, reads back as the landing address
		r = mockMvc.perform(get("/cms/qrcode/downloadQrcode.do").session(admin).header("User-Agent", "Firefox").param("qrCdSid", String.valueOf(sid)).param("downloadImg", "150")).andReturn();
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(r.getResponse().getContentAsByteArray()));
		assertEquals(150, img.getWidth());
		assertEquals("http://localhost/qrcode/index.do?landingurl=" + sid, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(img)))).getText());
		assertTrue(new File(DIR + "admin/" + qr.getQrCdImg400()).exists());

		// a scan: counted, and shown on the landing page
		mockMvc.perform(get("/qrcode/index.do").param("landingurl", String.valueOf(sid))).andExpect(view().name("rfc3/cms/qrcode/landing/default"))
			.andExpect(model().attribute("domainNm", "localhost.80"));
		assertEquals(1, jdbc.queryForObject("SELECT SCAN_CNT FROM RFC_COMTNQRCODE WHERE QRCD_SID = ?", Integer.class, sid).intValue());
		List<CounterVO> tot = (List<CounterVO>) shown("/cms/qrcode/qrcodetot.do").get("counterVOList");
		assertEquals(sid, tot.get(0).getQrcodeSid());
		List<QrcodeVO> best = (List<QrcodeVO>) shown("/cms/qrcode/main/main.do").get("bestList");
		assertEquals(1, best.get(0).getScanCnt());

		mockMvc.perform(multipart("/cms/qrcode/updateAct.do", new Object[0], "qrCdSid", String.valueOf(sid), "domainId", "DOM_0000001",
			"qrCdTitle", "City hall", "qrCdType", "business", "qrCdInfo", "true"))
			.andExpect(redirectTo("/cms/qrcode/result.do?command=update&message=success.common.update"));
		mockMvc.perform(get("/qrcode/index.do").param("qrCdSid", String.valueOf(sid))).andExpect(view().name("rfc3/cms/qrcode/landing/business"));
		List<QrcodeVO> mine = (List<QrcodeVO>) shown("/cms/qrcode/qrcode/qrcodelist.do").get("qrcodeList");
		assertEquals("City hall", mine.get(0).getQrCdTitle());

		mockMvc.perform(post("/cms/qrcode/qrdelete.do").session(admin).param("qrCdSid", String.valueOf(sid)))
			.andExpect(redirectTo("/cms/qrcode/result.do?command=delete&message=success.common.delete"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNQRCODE", Integer.class));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNQRCODEFILE", Integer.class));
		assertFalse(new File(DIR + "admin/" + qr.getQrCdImg150()).exists());
	}

	@Test
	public void skinsAreListedChangedAndDeleted() throws Exception {
		long skin = newSkin("green");
		assertEquals(1, ((List<?>) shown("/cms/qrcode/skin/skinlist.do").get("qrcodeSkinList")).size());
		QrcodeSkinVO vo = (QrcodeSkinVO) shown("/cms/qrcode/skin/write.do", "command", "update", "qrskinSid", String.valueOf(skin)).get("qrcodeSkinVO");
		assertEquals("localhost", vo.getDomain());
		mockMvc.perform(multipart("/cms/qrcode/skin/updateAct.do", new Object[] {"skinImg400", "skin400.png", png(400)}, "qrskinSid", String.valueOf(skin),
			"sgroupId", "SGRP_00001", "domainId", "DOM_0000001", "qrskinNm", "red"))
			.andExpect(redirectTo("/cms/qrcode/skin/result.do?command=write&message=success.common.update"));
		Map<String, Object> row = jdbc.queryForMap("SELECT QRSKIN_NM, QRSKIN_IMG150, QRSKIN_IMG400 FROM RFC_COMTNQRCODESKIN WHERE QRSKIN_SID = ?", skin);
		assertArrayEquals(new Object[] {"red", "skin150.png", "skin400.png"}, row.values().toArray());
		mockMvc.perform(post("/cms/qrcode/skin/skindelete.do").session(admin).param("qrskinSid", String.valueOf(skin)))
			.andExpect(redirectTo("/cms/qrcode/skin/result.do?command=delete&message=success.common.delete"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNQRCODESKIN", Integer.class));
		mockMvc.perform(get("/cms/qrcode/skin/result.do").param("command", "delete").param("message", "success.common.delete"))
			.andExpect(view().name("rfc3/cms/qrcode/skin/result")).andExpect(model().attribute("command", "delete"));
	}

	// a draft needs a title; it is updated in place and deleted
	@Test
	public void draftsNeedATitle() throws Exception {
		long skin = newSkin("draft");
		mockMvc.perform(post("/cms/qrcode/write.do").session(admin).param("command", "write").param("qrCdTitle", "").param("qrskinSid", String.valueOf(skin)));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNQRCODEHISTORY", Integer.class));
		mockMvc.perform(post("/cms/qrcode/write.do").session(admin).param("command", "write").param("qrCdTitle", "Library").param("qrskinSid", String.valueOf(skin)));
		long draft = jdbc.queryForObject("SELECT MAX(QRCD_HISTORY_SID) FROM RFC_COMTNQRCODEHISTORY", Long.class);
		QrcodeVO vo = (QrcodeVO) shown("/cms/qrcode/qrcodeconf.do", "qrCdHistorySid", String.valueOf(draft), "command", "updateHistory").get("qrcodeVO");
		assertEquals("Library", vo.getQrCdTitle());
		assertEquals("DOM_0000001", vo.getDomainVO().getDomainId());
		mockMvc.perform(post("/cms/qrcode/qrHistoryDelete.do").session(admin).param("qrCdHistorySid", String.valueOf(draft)))
			.andExpect(redirectTo("/cms/qrcode/result.do?command=delete&message=success.common.delete"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RFC_COMTNQRCODEHISTORY", Integer.class));
	}

	// the QR site's frames: the index (best codes, the address allowed), info, left, bottom and join pages; the sample code
	@Test
	public void sitePages() throws Exception {
		MvcResult r = mockMvc.perform(get("/cms/qrcode/index.do").session(admin)).andExpect(view().name("rfc3/cms/qrcode/main/index"))
			.andExpect(model().attribute("index", "/cms/qrcode/main/main.do")).andReturn();
		assertTrue(((QrcodeVO) r.getModelAndView().getModel().get("qrcodeVO")).isIpCheck());
		String[][] pages = {{"info.do", "qrcode/info"}, {"subinfo", "qrcode/subinfo"}, {"main/left.do", "main/left"}, {"main/bottom.do", "main/bottom"}, {"user/registers.do", "user/registers"}};
		for (String[] p : pages)
			mockMvc.perform(get("/cms/qrcode/" + p[0]).session(admin)).andExpect(view().name("rfc3/cms/qrcode/" + p[1]));
		QrcodeVO vo = (QrcodeVO) mockMvc.perform(get("/cms/qrcode/qrcodecreateAct").session(admin).param("qrCdTitle", "Sample")).andExpect(view().name("rfc3/cms/qrcode/qrcode/qrcodeconf"))
			.andReturn().getModelAndView().getModel().get("qrcodeVO");
		assertEquals("Sample", vo.getQrCdTitle());
		new File("src/main/webapp/upload_data/qrcode/QR.png").delete();
	}

	// the menu's QR code is made only under a licence that names the qrcode program
	@Test
	public void menuQrCodeNeedsTheQrcodeLicence() throws Exception {
		mockMvc.perform(post("/cms/menu/qrCodeMakeAct.sko").session(admin).param("menuCd", "iss14").param("qrCdLandIngUrl", "http://localhost/index.do"))
			.andExpect(view().name("rfc3/cms/menu/qrmake")).andExpect(model().attribute("isQrFileExist", true));
		File made = new File("src/main/webapp/upload_data/menu_qrcode/iss14/iss14_150.PNG");
		assertEquals("http://localhost/index.do", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(ImageIO.read(made))))).getText());
		String program = RFConstants.PROGRAM;
		RFConstants.PROGRAM = "mall,openapi";
		try {
			// the filter in front of /cms swallows the refusal: no page, no file
			MvcResult none = mockMvc.perform(post("/cms/menu/qrCodeMakeAct.sko").session(admin).param("menuCd", "iss14b")).andReturn();
			assertEquals(null, none.getModelAndView());
			assertFalse(new File("src/main/webapp/upload_data/menu_qrcode/iss14b").exists());
			try {
				wac.getBean(MenuController.class).qrCodeMakeAct(new MockHttpServletRequest(), new ModelMap());
				fail();
			} catch (ProbeException e) {
				assertEquals("QR code 라이센스가 없습니다.", e.getMessage());
			}
		} finally {
			RFConstants.PROGRAM = program;
		}
	}

	private void hit(long sid, String user, String date) {
		jdbc.update("INSERT INTO RFC_COMTNQRCODECOUNTER (COUNTER_SID, QRCODE_SID, SGROUP_ID, USER_ID, QR_TYPE, ACCESS_DATE) VALUES (?, 7, 'SGRP_00001', ?, 'default', ?)", sid, user, date);
	}

	// scans totalled by month of a year, by day of a month (this year/month when none is given), and by the office of the codes' makers
	@Test
	public void scanStatisticsByMonthDayAndOffice() throws Exception {
		hit(1, "qrstaff", "20240105");
		hit(2, "qrstaff", "20240205");
		hit(3, "admin", "20240205");
		hit(4, "admin", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
		List<CounterVO> months = (List<CounterVO>) shown("/cms/qrcode/qrcodemonthtot.do", "yyyy", "2024").get("counterVOList");
		assertEquals("202401:1 202402:2", months.get(0).getYyyymm() + ":" + months.get(0).getItemCount() + " " + months.get(1).getYyyymm() + ":" + months.get(1).getItemCount());
		assertEquals(1, ((List<?>) shown("/cms/qrcode/qrcodemonthtot.do").get("counterVOList")).size());
		Map<String, Object> day = shown("/cms/qrcode/qrcodedaytot.do", "yyyy", "2024", "yyyymm", "202402");
		List<CounterVO> days = (List<CounterVO>) day.get("counterVOList");
		// the page prints the month it shows as a bean property of counterVO, as JSP EL reads it
		assertEquals("02", new BeanWrapperImpl(day.get("counterVO")).getPropertyValue("currentmm"));
		assertEquals("20240205:2", days.get(0).getYyyymmdd() + ":" + days.get(0).getItemCount());
		assertEquals(1, ((List<?>) shown("/cms/qrcode/qrcodedaytot.do").get("counterVOList")).size());

		jdbc.update("DELETE FROM RFC_COMTNOFFICE");
		jdbc.update("INSERT INTO RFC_COMTNOFFICE (OFFICE_CD, SGROUP_ID, OFFICE_PARENT_CD, OFFICE_NM, OFFICE_DP) VALUES ('1000000000000', 'SGRP_00001', '0', '시청', 1), "
			+ "('1000001000000', 'SGRP_00001', '1000000000000', '총무과', 2), ('1000002000000', 'SGRP_00001', '1000000000000', '민원과', 2), ('1001000000000', 'SGRP_00001', '0', '의회', 1)");
		jdbc.update("INSERT INTO RFC_COMTNMANAGER (UNIQ_ID, EMPLYR_ID, EMPLYR_NM, PASSWORD, SGROUP_ID, ORGNZT_ID) VALUES ('USRCNFRM_97000000001', 'qrstaff', '직원', 'x', 'SGRP_00001', '1000001000000')");
		try {
			MvcResult r = mockMvc.perform(get("/cms/qrcode/officetot.do").session(admin).param("command", "list")).andExpect(view().name("rfc3/cms/qrcode/qrcode/officeTot")).andReturn();
			List<OfficeVO> tot = (List<OfficeVO>) r.getRequest().getAttribute("selectOfficeQrcodeTot");
			assertEquals("시청:2 의회:0", tot.get(0).getOfficeNm() + ":" + tot.get(0).getOfficeTmp1() + " " + tot.get(1).getOfficeNm() + ":" + tot.get(1).getOfficeTmp1());
			assertEquals(2, ((List<?>) r.getModelAndView().getModel().get("officeList1")).size());
			// a search keeps the office's first four digits: its departments
			r = mockMvc.perform(get("/cms/qrcode/officetot.do").session(admin).param("command", "search").param("officeCd", "1000000000000")).andReturn();
			tot = (List<OfficeVO>) r.getRequest().getAttribute("selectOfficeQrcodeTot");
			assertEquals("총무과:2 민원과:0", tot.get(0).getOfficeNm() + ":" + tot.get(0).getOfficeTmp1() + " " + tot.get(1).getOfficeNm() + ":" + tot.get(1).getOfficeTmp1());
			assertEquals("1000000000000", ((OfficeVO) r.getModelAndView().getModel().get("officeVO")).getOfficeCd());
		} finally {
			jdbc.update("DELETE FROM RFC_COMTNMANAGER WHERE EMPLYR_ID = 'qrstaff'");
		}
	}

	// the member pages of the QR site (join, id and password notes) show the site of the address and the signed-in member
	@Test
	public void memberPagesShowTheSiteAndTheMember() throws Exception {
		jdbc.update("INSERT INTO RFC_COMTNMEMBER (UNIQ_ID, MBER_ID, MBER_NM, PASSWORD, SGROUP_ID, MBER_STTUS_CODE, LOGIN_FIRST_EVENT_YN, PW_CHANGE_DATE, SBSCRB_DE) VALUES ('USRCNFRM_97000000002', 'qrmber', '회원', ?, 'SGRP_00001', 'P', '1', NOW(), NOW())",
			EgovFileScrty.encryptPassword("pw9"));
		jdbc.update("INSERT INTO RFC_COMTNAUTHORITIES (SUBJECT_ID, USER_TYPE, ROLE_ID, SGROUP_ID, CREATE_DATE) VALUES ('qrmber', 'U', 'ROLE_USER', 'SGRP_00001', NOW())");
		try {
			MockHttpSession member = (MockHttpSession) mockMvc.perform(post("/j_spring_security_check").param("j_username", "qrmber").param("j_password", "pw9")).andReturn().getRequest().getSession();
			String[][] pages = {{"write", "write"}, {"idinfo", "idinfo"}, {"pwinfo", "passwordinfo"}};
			for (String[] p : pages) {
				Map<String, Object> m = mockMvc.perform(get("/cms/qrcode/user/" + p[0] + ".do").session(member)).andExpect(view().name("rfc3/cms/qrcode/user/" + p[1])).andReturn().getModelAndView().getModel();
				assertEquals("qrmber", ((MberManageVO) m.get("mberManageVO")).getMberId());
				assertEquals("DOM_0000001", ((egovframework.rfc3.iam.vo.DomainVO) m.get("siteDomainVO")).getDomainId());
			}
			// nobody signed in: the site alone
			Map<String, Object> m = mockMvc.perform(get("/cms/qrcode/user/write.do")).andReturn().getModelAndView().getModel();
			assertEquals(null, m.get("mberManageVO"));
		} finally {
			jdbc.update("DELETE FROM RFC_COMTNMEMBER WHERE MBER_ID = 'qrmber'");
			jdbc.update("DELETE FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = 'qrmber'");
		}
	}

	// the maker's photo is uploaded under the QR upload folder and named in the page
	@Test
	public void userPhotoIsUploaded() throws Exception {
		mockMvc.perform(get("/cms/qrcode/userphoto.do").session(admin)).andExpect(view().name("rfc3/cms/qrcode/qrcode/userphoto"));
		QrcodeVO vo = (QrcodeVO) mockMvc.perform(multipart("/cms/qrcode/userphotoact.do", new Object[] {"photo", "me.png", png(30)})).andExpect(view().name("rfc3/cms/qrcode/qrcode/userphoto"))
			.andReturn().getModelAndView().getModel().get("qrcodeVO");
		assertEquals("admin", vo.getUserId());
		assertTrue(new File("src/main/webapp/upload_data/qrcode/userImg/" + vo.getUserphoto()).exists());
	}
}
