/*
 * Maps the mall main page URLs /mall/index.* and /mall.* to the view name rfc3/user/mall/index,
 * without reading the request or adding any model data.
 */
package egovframework.rfc3.mall.web;

import egovframework.rfc3.login.vo.SessionVO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Registered both as a controller and as a bean named MallController, and any SessionVO model
 * attribute is kept in the HTTP session across requests.
 */
@Controller
@Service("MallController")
@SessionAttributes(types=SessionVO.class)
public class MallController {
	
	// 쇼핑몰 메인 페이지
	@RequestMapping(value={"/mall/index.*", "/mall.*"})
	public String addBuyGoodsList(HttpServletRequest request, HttpServletResponse response) throws Exception {
		return "rfc3/user/mall/index";
	}
	
}
