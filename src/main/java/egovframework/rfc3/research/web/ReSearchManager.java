/*
 * Lets view code fetch survey and perform lists outside Spring MVC. The constructor pulls the
 * egovMessageSource, ReSearchService and PerformService beans from the web application context
 * reached through the request's session. Each of the two list methods builds a query VO starting
 * at the first record, then attaches each row's current status.
 */
package egovframework.rfc3.research.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.perform.service.PerformService;
import egovframework.rfc3.perform.vo.PerFormInfoVO;
import egovframework.rfc3.research.service.ReSearchService;
import egovframework.rfc3.research.vo.ReSearchVO;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 
 * 설문조사 View 메니저 클래스
 *
 */
public class ReSearchManager {

	private HttpServletRequest request;

	private HttpServletResponse response;

	private EgovMessageSource egovMessageSource;

	protected Log log = LogFactory.getLog(getClass());
	
	// 설문조사 서비스
	private ReSearchService reSearchService;
	
	// 연수계획
	private PerformService performService;
	
	private WebApplicationContext context;
	
	private ViewManager vm;

	/**
	 * request.getSession() creates a session if none exists, and the bean names looked up must
	 * match those registered in the context.
	 */
	public ReSearchManager(HttpServletRequest request) {
		this.request = request;
		context = WebApplicationContextUtils
				.getWebApplicationContext(request.getSession()
						.getServletContext());								
		egovMessageSource = (EgovMessageSource) context
				.getBean("egovMessageSource");
		
		reSearchService = (ReSearchService) context.getBean("ReSearchService");
		
		performService = (PerformService) context.getBean("PerformService");
	}
	
	/**
	 * 메인 설문조사 목록
	 * @param isGubun 설문 구분
	 * @param count
	 * @return 
	 * @throws Exception
	 */
	public List<ReSearchVO> getMainResearchList(String isGubun, int count) throws Exception {		
		// A count of 0 is raised to 1; any other value, including a negative one, is passed
		// through unchanged.
		if (count == 0)
			count = 1;
		
		ReSearchVO reSearchVO = new ReSearchVO();
		// The query asks for the first count surveys that are in use and belong to the given
		// gubun.
		reSearchVO.setRecordCountPerPage(count);
		reSearchVO.setFirstIndex(0); // 첫번째 글부터 보기
		reSearchVO.setIsUse(true);
		reSearchVO.setNotPaging(0);
		reSearchVO.setReGubun(isGubun);
		
		reSearchVO.setNotPaging(1);
		List<ReSearchVO> reSearchList = reSearchService.selectReSearchList(reSearchVO);

		// 현재상태를 붙임
		List<ReSearchVO> reSearchTmpList = new ArrayList<ReSearchVO>();
		// As in the admin list, each row is replaced by its status-bearing object, costing one
		// extra service call per survey.
		for (ReSearchVO viewVO : reSearchList) {
			viewVO = reSearchService.getReSearchStatus(viewVO.getReUniqId());
			reSearchTmpList.add(viewVO);
		}
		
		return reSearchTmpList;
	}
	
	/**
	 * 최근 연수계획을 리턴
	 * @param count
	 * @return
	 * @throws Exception
	 */
	public List<PerFormInfoVO> getRecentPerForm(int count) throws Exception {
		// A count of 0 is raised to 1 here too.
		if (count == 0)
			count = 1;
		
		PerFormInfoVO perFormInfoVO = new PerFormInfoVO();
		perFormInfoVO.setIsUse(true);
		perFormInfoVO.setFirstIndex(0);
		perFormInfoVO.setRecordCountPerPage(count);
		
		List<PerFormInfoVO> performTmpList = performService.selectPerformTotList(perFormInfoVO);
		
		List<PerFormInfoVO> performList = new ArrayList<PerFormInfoVO>();
		for (PerFormInfoVO viewVO : performTmpList) {
			// Unlike the survey list, only the final status is copied onto the listed row, so the
			// row's other listed fields are kept.
			PerFormInfoVO statusVO = performService.getPerformStatus(viewVO.getPlaySid());
			viewVO.setFinalStatus(statusVO.getFinalStatus());
			performList.add(viewVO);
		}
		
		return performList;
	}
}
