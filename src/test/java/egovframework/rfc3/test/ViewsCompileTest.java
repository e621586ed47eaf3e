package egovframework.rfc3.test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.jasper.JspC;
import org.junit.Test;
import org.springframework.util.StringUtils;

/**
 * Every view compiles as the container's JSP compiler compiles it (the pages the program writes itself aside).
 */
public class ViewsCompileTest {

	private static final String[] WRITTEN_BY_THE_PROGRAM = { "/rfc3/user/domain/", "/rfc3/user/board/skin/", "/rfc3/user/board/include/", "/rfc3/user/survey/skin/" };

	@Test
	public void everyViewCompiles() throws Exception {
		List<String> views = new ArrayList<String>();
		collect(new File("src/main/webapp/WEB-INF/jsp"), views);
		JspC jspc = new JspC();
		jspc.setUriroot("src/main/webapp");
		jspc.setOutputDir("target/jspc");
		jspc.setCompile(true);
		jspc.setCompilerSourceVM("1.8");
		jspc.setCompilerTargetVM("1.8");
		jspc.setJspFiles(StringUtils.collectionToCommaDelimitedString(views));
		jspc.execute();
	}

	private void collect(File dir, List<String> views) {
		for (File f : dir.listFiles()) {
			String path = f.getPath().replace(File.separatorChar, '/').substring("src/main/webapp".length());
			boolean written = false;
			for (String w : WRITTEN_BY_THE_PROGRAM) {
				written |= (path + "/").contains(w);
			}
			if (f.isDirectory() && !written) {
				collect(f, views);
			} else if (path.endsWith(".jsp") && !written) {
				views.add(path.substring(1));
			}
		}
	}
}
