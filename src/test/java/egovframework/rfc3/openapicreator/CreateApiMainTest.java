package egovframework.rfc3.openapicreator;

import static org.junit.Assert.assertTrue;

import egovframework.rfc3.openapi20.OpenApiTestSupport;
import egovframework.rfc3.openapicreator.web.CreateApiMain;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.net.URLClassLoader;

import org.apache.cxf.Bus;
import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.junit.Test;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.util.FileSystemUtils;

/** the API creator: from board_deploy.xml it writes the entity, body, response and controller classes; the controller, published over
 *  CXF JAX-RS, answers with the boards */
public class CreateApiMainTest extends OpenApiTestSupport {

	@Test
	public void generatesAndServesTheBoardApi() throws Exception {
		File out = new File(System.getProperty("java.io.tmpdir"), "iss15b-createapi-" + System.nanoTime());
		File props = new File(out, "api.properties");
		out.mkdirs();
		FileWriter w = new FileWriter(props);
		w.write("Globals.RootPath=src/main/webapp\nGlobals.target.classes=" + out.getAbsolutePath() + "\n");
		w.close();
		try {
			generateAndCall(out, props);
		} finally {
			FileSystemUtils.deleteRecursively(out);
		}
	}

	private void generateAndCall(File out, File props) throws Exception {
		CreateApiMain.main(new String[] { props.getPath(), "board" });
		String pkg = "egovframework/rfc3/openapiuser/board/";
		for (String c : new String[] { "BoardInfo", "BoardListBody", "BoardListResponse", "BoardController" })
			assertTrue(c, new File(out, pkg + c + ".class").isFile());

		URLClassLoader program = new URLClassLoader(new URL[] { out.toURI().toURL() }, getClass().getClassLoader());
		// the program's scan of egovframework reads the generated class files with Spring's ASM
		ClassPathScanningCandidateComponentProvider scan = new ClassPathScanningCandidateComponentProvider(true);
		scan.setResourceLoader(new DefaultResourceLoader(program));
		scan.findCandidateComponents("egovframework.rfc3.openapiuser.board");
		Object api = program.loadClass("egovframework.rfc3.openapiuser.board.BoardController").newInstance();
		JAXRSServerFactoryBean sf = new JAXRSServerFactoryBean();
		sf.setBus(wac.getBean("cxf", Bus.class));
		sf.setAddress("/generated");
		sf.setServiceBean(api);
		sf.create();
		jdbc.update(SAMPLE_BOARDS);
		String r = cxf("GET", "/generated/board/getBoardList", "authApiKey=" + KEY_OK + "&boardTitle=Sample", null, null);
		assertTrue(r, r.startsWith("200") && r.contains("<resultCode>00</resultCode>") && r.contains("<boardTitle>Sample gallery</boardTitle>")
			&& r.contains("<totalCount>2</totalCount>") && !r.contains("Sample gone"));
		r = cxf("GET", "/generated/board/getBoardList", "authApiKey=NO-SUCH-KEY", null, null);
		assertTrue(r, r.contains("<resultCode>01</resultCode>") && r.contains("Does not exist openApiAuthkey"));
	}
}
