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
 * 사용자 페이지에서 사용할 Custom Controller 구현.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class UserCustomController {

	protected static final Log log = LogFactory.getLog(UserCustomController.class);
	
	/**
	 * 메소드 설명:customUserAct
	 */
	@RequestMapping("/customuser/**/*.*")
	public String customUserAct(ModelMap model, HttpServletRequest request) throws Exception {
		
		String url = request.getRequestURI().substring(request.getContextPath().length());
		if (url.startsWith("/customuser/")) url = url.substring("/customuser/".length());
		
		// Splitting on dots and rejoining all but the last piece drops only the final extension,
		// so "a/b.c.jsp" becomes ["a/b","c","jsp"] and then "a/b.c".
		String[] urlArr = url.split("[.]");
		
		// 마지막 확장자를 제외한 경로를 다시 조립한다.
		url = "";
		for (int i = 0; i < urlArr.length - 1; i++) {
			if(!url.equals(""))
				url += ".";
			url += urlArr[i]; 
		}
		
		if(urlArr.length > 0 && urlArr[urlArr.length - 1].equals("sko")) {
			throw new ProbeException("해당 경로에서 사용할 수 없는 확장자 입니다.");
		}
		
		// Both the raw and the URL-decoded path are checked, so an encoded form such as "%2E%2E"
		// is rejected as well.
		if (hasParentSegment(url) || hasParentSegment(URLDecoder.decode(url, "UTF-8"))) {
			throw new ProbeException("해당 경로는 사용할 수 없습니다.");
		}
		
		return "rfc3/user/customuser/" + url;
	}

	/**
	 * Splits on slash or backslash and trims each segment, so "a/ .. /b" also counts as containing
	 * "..".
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
