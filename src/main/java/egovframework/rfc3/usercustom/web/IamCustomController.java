package egovframework.rfc3.usercustom.web;

import com.ibatis.common.beans.ProbeException;

import egovframework.rfc3.login.vo.SessionVO;

import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * iam에서 사용할 Custom Controller 구현.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class IamCustomController {

	protected static final Log log = LogFactory.getLog(IamCustomController.class);
	
	/**
	 * 메소드 설명:customUserAct
	 */
	@RequestMapping("/iam/customuser/**/*.sko")
	public String customUserAct(ModelMap model, HttpServletRequest request) throws Exception {
		
		// Reduces the URI to a view name. For example "/ctx/iam/customuser/a/b.sko" becomes "a/b"
		// and resolves to "rfc3/iam/customuser/a/b". The context path and "/iam/customuser/" are
		// removed only at the start; the ".sko" replace removes every occurrence.
		String url = request.getRequestURI();
		if (url.startsWith(request.getContextPath())) url = url.substring(request.getContextPath().length());
		if (url.startsWith("/iam/customuser/")) url = url.substring("/iam/customuser/".length());
		url = url.replace(".sko", "");
		// The raw and once-decoded forms are both checked, so an encoded ".." is refused as well.
		if (hasParentSegment(url) || hasParentSegment(URLDecoder.decode(url, "UTF-8"))) {
			throw new ProbeException("해당 경로는 사용할 수 없습니다.");
		}
		return "rfc3/iam/customuser/" + url;
	}

	/**
	 * True when any segment, split on "/" or "\", is ".." after trimming.
	 */
	private static boolean hasParentSegment(String path) {
		for (String segment : path.split("[/\\\\]")) {
			if ("..".equals(segment.trim())) {
				return true;
			}
		}
		return false;
	}
}
