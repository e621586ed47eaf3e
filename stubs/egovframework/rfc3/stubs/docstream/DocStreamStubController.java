// Stand-in for the outside document viewer (conversion server): gives each converted file an id and shows a plain viewer page for it.
package egovframework.rfc3.stubs.docstream;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
public class DocStreamStubController {

	// file id -> the name of the converted file
	static final Map<String, String> FILES = new ConcurrentHashMap<String, String>();

	/** a conversion by URL (FILE_URL, FILE_NAME) or by upload (part "file"): answers the new FILE_ID */
	@RequestMapping("/user/stub/docstream/convert.*")
	public void convert(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String name = request.getParameter("FILE_NAME");
		if (request instanceof MultipartHttpServletRequest && ((MultipartHttpServletRequest) request).getFile("file") != null) {
			name = ((MultipartHttpServletRequest) request).getFile("file").getOriginalFilename();
		}
		String id = Integer.toHexString((String.valueOf(name) + request.getParameter("FILE_URL")).hashCode());
		FILES.put(id, String.valueOf(name));
		xml(response, "<result><resCode>0000</resCode><data><FILE_ID>" + id + "</FILE_ID></data></result>");
	}

	/** the state of a converted file: 0000 when known, 0404 when not */
	@RequestMapping("/user/stub/docstream/info.*")
	public void info(HttpServletRequest request, HttpServletResponse response) throws IOException {
		boolean known = FILES.containsKey(String.valueOf(request.getParameter("FILE_ID")));
		xml(response, "<result><resCode>" + (known ? "0000" : "0404") + "</resCode><resMessage>" + (known ? "OK" : "not converted") + "</resMessage></result>");
	}

	@RequestMapping("/user/stub/docstream/delete.*")
	public void delete(HttpServletRequest request, HttpServletResponse response) throws IOException {
		boolean known = FILES.remove(String.valueOf(request.getParameter("FILE_ID"))) != null;
		xml(response, "<result><resCode>" + (known ? "0000" : "0404") + "</resCode><resMessage>" + (known ? "deleted" : "not converted") + "</resMessage></result>");
	}

	@RequestMapping("/user/stub/docstream/viewer.*")
	public void viewer(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String id = String.valueOf(request.getParameter("fileId"));
		response.setContentType("text/html; charset=UTF-8");
		response.getWriter().print("<html><body><h1>" + String.valueOf(FILES.get(id)).replace("<", "&lt;") + "</h1><p>" + id.replace("<", "&lt;") + "</p></body></html>");
	}

	static void xml(HttpServletResponse response, String body) throws IOException {
		response.setContentType("text/xml; charset=UTF-8");
		response.getWriter().print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body);
	}
}
