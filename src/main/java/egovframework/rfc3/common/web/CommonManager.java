/*
 * Looks up beans from the web application context by name and wraps the count service for insert,
 * list and total-count calls. The no-argument constructor only loads the Globals.ext message into
 * urlExt. The request constructor pulls commonCountVO and commonCountList from request attributes
 * and fetches CountService from the context of the request's servlet context. countService is set
 * only by the request constructor, so the three count methods need an instance built that way.
 */
package egovframework.rfc3.common.web;

import egovframework.rfc3.common.service.CountService;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.vo.CommonCountVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/****************************************************
 * comment : Manager
 ****************************************************/
public class CommonManager {
	private HttpServletRequest request;
	private HttpServletResponse response;
	private EgovMessageSource egovMessageSource;
	private String urlExt = "";

	private WebApplicationContext context;
	private CommonCountVO commonCountVO;
	private List<CommonCountVO> commonCountList;	
	private CountService countService;

	/*****************************************************
	 * comment : 메시지 소스에서 확장자 설정을 읽는다
	 * @throws Exception
	 *****************************************************/		
	public CommonManager() throws Exception{
		// Beans are fetched by name from the context because this class is created with new rather
		// than injected by Spring.
		context = ContextLoader.getCurrentWebApplicationContext();
		egovMessageSource = (EgovMessageSource)context.getBean("egovMessageSource");
		urlExt = egovMessageSource.getMessage("Globals.ext");
	}
	
	/*****************************************************
	 * comment : 요청에서 카운트 정보와 서비스를 준비한다
	 * @param HttpServletRequest
	 * @throws Exception
	 *****************************************************/	
	public CommonManager(HttpServletRequest request) throws Exception{
		this.request = request;
		commonCountVO = (CommonCountVO)request.getAttribute("commonCountVO");
		// A missing request attribute falls back to an empty VO, so commonCountVO is never null
		// after this constructor; commonCountList gets no such fallback and may stay null.
		if(commonCountVO == null) commonCountVO = new CommonCountVO();
		commonCountList = (List<CommonCountVO>)request.getAttribute("commonCountList");

		context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		countService = (CountService) context.getBean("CountService");	
	}

	/*****************************************************
	 * comment : 컨텐츠 카운트입력 
	 * @param CommonCountVO
	 * @throws Exception 
	 * @return 성공 여부
	 *****************************************************/	
	public boolean commonCountAct(CommonCountVO commonCountVOs) throws Exception {
		//성공(true) 실패(false)
		boolean count_init = true;
		try {
			countService.insertCountInsert(commonCountVOs);			
		} catch(Exception e){
			// Any failure in the insert stops here: the caller sees only false, and the exception
			// text goes to standard output rather than to a logger.
			count_init = false;		
			System.out.println(e);
		}
		return count_init;
	}
	
	/*****************************************************
	 * comment : 컨텐츠 카운트로그
	 * @param CommonCountVO
	 * @throws Exception 
	 * @return 카운트 목록
	 *****************************************************/
	public List<CommonCountVO> commonCountlist(CommonCountVO commonCountVOs) throws Exception{		
		return countService.selectCountList(commonCountVOs);
	}
	
	/*****************************************************
	 * comment : 컨텐츠 카운트 수 
	 * @param count_type
	 * @throws Exception 
	 * @return 카운트 수
	 *****************************************************/
	public int commonCountCnt(String count_type) throws Exception{
		// Builds a fresh VO with only count_type set, so the total counts by type alone and
		// ignores the commonCountVO read from the request.
		CommonCountVO countCnt = new CommonCountVO();
		countCnt.setCount_type(count_type);
		return countService.selectCountTotCnt(countCnt);
	}

	
	
	
	
	
}
