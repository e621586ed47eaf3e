/*
 * Rebuilds the search index from three row sets that SearchService supplies: contents, board or
 * archive data, and attached files. It handles one type at a time in a fixed order. For each type
 * it clears that type's index when rows exist, and resolves each row's domain through
 * DomainService, caching the result for the run. It skips rows whose domain is not searchable and
 * builds a base URL and a domain key for the rest. SearchManager turns each row into a document,
 * indexes it, and then finalises the type through modifyIndex.
 */
package egovframework.rfc3.search.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.search.service.SearchService;
import egovframework.rfc3.search.vo.SearchResultVO;
import egovframework.rfc3.search.vo.SearchVO;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Quartz runs this bean as a job. The setters below must have supplied searchService,
 * domainService and menuService before it fires, because executeInternal calls all three.
 */
@Controller
@SessionAttributes(types=SessionVO.class)
public class SearchSchedule extends QuartzJobBean{
	protected Log log = LogFactory.getLog(this.getClass());

	private EgovMessageSource egovMessageSource;
	private DomainService domainService;
	private MenuService menuService;
	private SearchService searchService;
	private HttpServletRequest request;

	protected void executeInternal(JobExecutionContext context)
		throws JobExecutionException {

		System.out.println("Indexing Start");
		// A SearchVO with no fields set is the shared criteria for all three queries.
		SearchVO searchVO = new SearchVO();
		SearchManager searchManager = new SearchManager();

		// The cache lasts for one run only, so each domain id is looked up at most once while the
		// lookup returns non-null.
		HashMap<String, DomainVO> domainMap = new HashMap<String, DomainVO>(); // 도메인 정보를 해쉬맵 형태로 저장

		try{

			List<SearchResultVO> contentsMap = searchService.selectSearchContent(searchVO);	// 콘텐츠 리스트
			List<SearchResultVO> dataMap = searchService.selectSearchBoard(searchVO);		// 게시판/자료실 리스트
			List<SearchResultVO> fileMap = searchService.selectSearchFile(searchVO);		// 첨부파일 리스트

            HashMap<String, List<SearchResultVO>> resultMap = new HashMap<String, List<SearchResultVO>>();
			resultMap.put("contents", contentsMap);
			resultMap.put("data", dataMap);
			resultMap.put("file", fileMap);

			// The index i ties together the type name, its counter in indexingCnt and its list in
			// resultMap, so these arrays must stay in the same order.
			String[] indexTypeArr = {"contents", "data", "file" };
			// The counters include skipped rows, so the log shows each row's position within its
			// type.
			int[] indexingCnt = {0, 0, 0};
			for(int i=0; i<3; i++){
				List<SearchResultVO> tempMap = resultMap.get(indexTypeArr[i]);
				// An empty result leaves that type's existing index in place, but modifyIndex
				// below still runs for it.
				if(tempMap.size() > 0){
					searchManager.clearDocument(indexTypeArr[i]);
				}
				for(int j=0; j<tempMap.size(); j++){
					/* --서치 시작-- */
					String url = "http://";
					String domain = "";
					SearchVO tempSearchVO = new SearchVO();
					SearchResultVO egovMap = tempMap.get(j);
					DomainVO domainVO = domainMap.get(egovMap.getDomainId());

					// A lookup that returned null is stored as null, and get yields null again, so
					// the service is asked once more for each later row of that domain id.
					if(domainVO == null){
						domainVO = domainService.getDomainInfoForDomainId(egovMap.getDomainId());
						domainMap.put(egovMap.getDomainId(), domainVO);
					}

					if(domainVO != null){
						// The check ignores case, so "TRUE" and "True" are both indexed. Skipped
						// rows still advance the counter.
						if(!domainVO.getIsSearch().toLowerCase().equals("true")){
							indexingCnt[i]++;
							continue;
						}
						url += domainVO.getDomain();
						domain = domainVO.getDomain()+"."+domainVO.getPort();

						// 포트가 80아닐때 url에 port 붙이기.
						if(domainVO.getPort()!= null && !domainVO.getPort().equals("80"))
							url += ":"+domainVO.getPort();
						// context path 
						if(domainVO.getContextPath() != null && !domainVO.getContextPath().equals(""))
							url += domainVO.getContextPath();
					}

					// initDocItem may return null. The row is then counted and logged but not
					// added.
					tempSearchVO = searchManager.initDocItem(indexTypeArr[i], egovMap, domain, url, menuService);

					// The pre-increment makes the count 1-based, for example "data indexing :
					// 3/10" for the third of ten rows.
					log.info(indexTypeArr[i]+" indexing : "+ ++indexingCnt[i] +"/"+ tempMap.size());
					if(tempSearchVO != null)
						searchManager.addIndex(indexTypeArr[i], domain, tempSearchVO);
					/* --서치 끝-- */
				}
				// This runs once per type, after every row of that type has been processed.
				searchManager.modifyIndex(indexTypeArr[i]);
			}

		} catch (Exception e) {
			// Any exception ends the whole run, skipping the remaining rows and types. It is only
			// logged and rethrown as a JobExecutionException.
			log.error("Search Schedule Error : "+ e, e);
			throw new JobExecutionException(e);
		}

		// This prints only when the run completes without an exception.
		System.out.println("Indexing End");
	}


	/**
	 * @param searchService the searchService to set
	 */
	public void setSearchService(SearchService searchService) {
		this.searchService = searchService;
	}

	/**
	 * @param egovMessageSource the egovMessageSource to set
	 */
	public void setEgovMessageSource(EgovMessageSource egovMessageSource) {
		this.egovMessageSource = egovMessageSource;
	}

	/**
	 * @param domainService the domainService to set
	 */
	public void setDomainService(DomainService domainService) {
		this.domainService = domainService;
	}

	/**
	 * @param menuService the menuService to set
	 */
	public void setMenuService(MenuService menuService) {
		this.menuService = menuService;
	}

	/**
	 * @param request the request to set
	 */
	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}
}
