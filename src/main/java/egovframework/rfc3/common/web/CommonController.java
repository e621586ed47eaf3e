/*
 * Serves the count-list page. One handler maps any /common/list request, whatever its extension,
 * to a fixed view. The class is registered both as a controller and under the bean name
 * CommonController. The message source and count service are injected, but the handler reads
 * neither of them, nor its request, response or model arguments.
 */
package egovframework.rfc3.common.web;

import egovframework.rfc3.common.service.CountService;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.vo.CommonCountVO;
import egovframework.rfc3.login.vo.SessionVO;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/******************************************************************************************************
 * comment  : 공통 컨트롤러
 *****************************************************************************************************/
@Controller
@Service("CommonController")
@SessionAttributes(types = {SessionVO.class})
public class CommonController{
	@Resource(name="egovMessageSource")     EgovMessageSource egovMessageSource;
    @Resource(name = "CountService")        private CountService countService;
	
    
	
	
	
	
	

	
	
	/*****************************************************
	 * comment : 카운트 목록(뷰페이지 호출)
	 * @param CommonCountVO, HttpServletRequest, HttpServletResponse, ModelMap
	 * @return 뷰 이름
	 * @throws Exception
	 *****************************************************/
	@RequestMapping(value="/common/list.*")
	public String countDataList(@ModelAttribute("commonCountVO") CommonCountVO commonCountVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// The bound commonCountVO is still placed in the model by @ModelAttribute, so the view can
		// read request parameters through it even though this method returns only a view name.
		return "rfc3/user/commoncount/list";
	}
}
