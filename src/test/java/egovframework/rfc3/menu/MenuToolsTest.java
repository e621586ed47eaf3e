package egovframework.rfc3.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.layout.SiteTestSupport;
import egovframework.rfc3.menu.vo.MenuVO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** a menu's QR code, the web standard check of its page, its grades and visits, and the menu exports */
public class MenuToolsTest extends SiteTestSupport {

	private static final String QR = "src/main/webapp/upload_data/menu_qrcode/";

	private Map<String, Object> shown(MockHttpServletRequestBuilder b, String view) throws Exception {
		return mockMvc.perform(b.session(admin)).andExpect(view().name(view)).andReturn().getModelAndView().getModel();
	}

	private String decode(File png) throws Exception {
		BufferedImage code = ImageIO.read(png);
		// the quiet zone a printed code has around it
		BufferedImage page = new BufferedImage(code.getWidth() + 80, code.getHeight() + 80, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, page.getWidth(), page.getHeight());
		g.drawImage(code, 40, 40, null);
		g.dispose();
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(page)))).getText();
	}

	// the code is made in three sizes, each reading back the menu's address, and downloaded by size
	@Test
	public void qrCodeIsMadeAndDownloaded() throws Exception {
		String menuCd = newMenu(null, 1, "Qr", 0);
		String url = "http://localhost/index.do?menuCd=" + menuCd;
		try {
			shown(get("/cms/menu/qrmake.sko").param("menuCd", menuCd).param("uri", url), "rfc3/cms/menu/qrmake");
			mockMvc.perform(get("/cms/menu/qrmake.sko").session(admin).param("menuCd", menuCd)).andExpect(model().attribute("isQrFileExist", false));
			mockMvc.perform(post("/cms/menu/qrCodeMakeAct.sko").session(admin).param("menuCd", menuCd).param("qrCdLandIngUrl", url))
				.andExpect(view().name("rfc3/cms/menu/qrmake")).andExpect(model().attribute("isQrFileExist", true));
			for (String size : new String[] { "150", "400", "630" })
				assertEquals(size, url, decode(new File(QR + menuCd + "/" + menuCd + "_" + size + ".PNG")));
			assertEquals(630, ImageIO.read(new File(QR + menuCd + "/" + menuCd + "_630.PNG")).getWidth()); // in its frame
			MockHttpServletResponse file = mockMvc.perform(get("/cms/menu/qrDownLoad.sko").session(admin).param("menuCd", menuCd).param("imgSize", "400")).andReturn().getResponse();
			assertEquals("application/x-msdownload", file.getContentType());
			assertEquals("attachment; filename=" + menuCd + "_400.PNG", file.getHeader("Content-Disposition"));
			assertArrayEquals(FileUtils.readFileToByteArray(new File(QR + menuCd + "/" + menuCd + "_400.PNG")), file.getContentAsByteArray());
			// a size never made, or a path out of the QR folder, is not there
			assertTrue(mockMvc.perform(get("/cms/menu/qrDownLoad.sko").session(admin).param("menuCd", menuCd).param("imgSize", "999")).andReturn()
				.getResponse().getContentAsString().contains("파일이 존재하지 않습니다."));
			assertTrue(mockMvc.perform(get("/cms/menu/qrDownLoad.sko").session(admin).param("menuCd", "../../WEB-INF").param("imgSize", "x")).andReturn()
				.getResponse().getContentAsString().contains("파일이 존재하지 않습니다."));
			mockMvc.perform(get("/cms/menu/qrmake.sko").session(admin).param("menuCd", menuCd)).andExpect(model().attribute("isQrFileExist", true));
		} finally {
			FileUtils.deleteDirectory(new File(QR + menuCd));
		}
	}

	// the menu QR code is a licensed program: without "qrcode" in the licence it refuses (RFCCmsFilter swallows the exception)
	@Test
	public void qrCodeNeedsItsLicence() throws Exception {
		String menuCd = newMenu(null, 1, "NoQr", 0);
		FileUtils.deleteDirectory(new File(QR + menuCd));
		String program = RFConstants.PROGRAM;
		RFConstants.PROGRAM = "mall,openapi,htmlvalidator";
		try {
			assertNull(mockMvc.perform(post("/cms/menu/qrCodeMakeAct.sko").session(admin).param("menuCd", menuCd).param("qrCdLandIngUrl", "http://x/")).andReturn().getModelAndView());
			assertFalse(new File(QR + menuCd).exists());
		} finally {
			RFConstants.PROGRAM = program;
		}
	}

	// the W3C validator's answer for a page; the validator is reached through a local stand-in proxy, as the machine has no outside network
	@Test
	public void w3ValidatorReadsTheCheckResult() throws Exception {
		final String[] asked = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				String uri = ex.getRequestURI().toString();
				byte[] b = (uri.startsWith("http://validator.w3.org/check?uri=") ? "<h2>\n 3 Errors, 1 warning(s)\n</h2>" : "<p>page</p>").getBytes("UTF-8");
				if (uri.startsWith("http://validator.w3.org/")) asked[0] = uri;
				ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, b.length);
				ex.getResponseBody().write(b);
				ex.close();
			}
		});
		server.start();
		String page = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.do";
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			Map<String, Object> m = shown(get("/cms/menu/w3Validator.sko").param("uri", page), "rfc3/cms/menu/w3validator");
			assertEquals("http://validator.w3.org/check?uri=" + java.net.URLEncoder.encode(page, "UTF-8"), asked[0]);
			assertEquals("3 Errors", ((String) m.get("errorStr")).trim());
			assertEquals("1 warning(s)", ((String) m.get("waringStr")).trim());
			// a page that does not answer ends the request before any view
			assertNull(mockMvc.perform(get("/cms/menu/w3Validator.sko").session(admin).param("uri", "http://127.0.0.1:1/none")).andReturn().getModelAndView());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	// grades and visits of a menu tree, shown per menu and exported as spreadsheets
	@Test
	public void gradeAndVisitStatistics() throws Exception {
		long contents = newContents("sub", 0, "<p>stat</p>");
		String top = newMenu(null, 1, "Stat", contents);
		String sub = newMenu(top, 2, "StatSub", contents);
		mockMvc.perform(post("/menu/insertGradeAct.do").session(admin).param("menuCd", sub).param("menuGradeCount", "3").param("menuGradeMemo", "ok"));
		mockMvc.perform(get("/index.do").param("menuCd", top).session(new MockHttpSession(wac.getServletContext())));
		mockMvc.perform(get("/index.do").param("menuCd", top).session(new MockHttpSession(wac.getServletContext())));
		Map<String, Object> m = shown(get("/cms/menu/gradestatistics.sko").param("sgroupId", SGROUP).param("menuSearch1", top), "rfc3/cms/menu/gradestatistics");
		assertEquals(top, ((List<MenuVO>) m.get("menuList1")).get(0).getMenuCd());
		assertEquals(3, ((List<MenuVO>) m.get("menuList2")).get(0).getMenuGradeVOList().get(0).getMenuGradeCount());
		m = shown(get("/cms/menu/gradeDownload.sko").param("sgroupId", SGROUP).param("menuSearch1", top).param("menuSearch2", sub), "rfc3/cms/menu/gradedownload");
		assertEquals("ok", ((List<MenuVO>) m.get("menuVOList")).get(0).getMenuGradeVOList().get(0).getMenuGradeMemo());
		m = shown(get("/cms/menu/menuCounter.sko").param("sgroupId", SGROUP).param("menuSearch1", top), "rfc3/cms/menu/menucounter");
		assertEquals(2, ((List<MenuVO>) m.get("menuList1")).get(0).getMenuCounter());
		m = shown(get("/cms/menu/menuCntDownload.sko").param("sgroupId", SGROUP).param("menuSearch1", top), "rfc3/cms/menu/menucntdownload");
		assertEquals(2, ((List<MenuVO>) m.get("menuVOList")).get(0).getMenuCounter());
		m = shown(get("/cms/menu/listexcel.sko").param("sgroupId", SGROUP).param("menuSearch1", top), "rfc3/cms/menu/menu_excel");
		assertEquals(sub, ((List<MenuVO>) m.get("menuList2")).get(0).getMenuCd());
	}

	// the field order form of a board menu starts from the board's default fields
	@Test
	public void sortList() throws Exception {
		String menuCd = newMenu(null, 1, "Sorted", 0);
		Map<String, Object> m = shown(get("/cms/menu/sortlist.sko").param("menuCd", menuCd), "rfc3/cms/menu/sortlist");
		assertEquals(menuCd, ((MenuVO) m.get("menuVO")).getMenuCd());
		assertFalse(((List<?>) m.get("defaultList")).isEmpty());
	}
}
