package egovframework.rfc3.scrap.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.scrap.service.ScrapService;
import egovframework.rfc3.scrap.vo.ScrapDirectoryVO;
import egovframework.rfc3.scrap.vo.ScrapVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Per-request helper for reading the current user's scraps. It keeps the request and looks up
 * ScrapService from the web application context on each construction.
 */
public class ScrapManager {

	private HttpServletRequest request;
	private HttpServletResponse response;

	private EgovMessageSource egovMessageSource;
	private ScrapService scrapService;
	private WebApplicationContext context;

	/**
	 * 스크랩 관리자 생성자
	 * @param request
	 */
	public ScrapManager(HttpServletRequest request) {
		
		this.request = request;
		
		// getSession() creates a session when none exists, so building this helper can start one.
		// The context is reached through the session's servlet context.
		this.context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		// The lookup is by bean name, so the name "ScrapService" must match the registered service
		// bean.
		this.scrapService = (ScrapService) context.getBean("ScrapService");
	}
	
	/**
	 * 사용자의 스크랩 디렉토리 목록 리턴
	 * @return List<ScrapDirectoryVO>
	 * @throws java.lang.Exception
	 */
	public List<ScrapDirectoryVO> getScrapDirectoryList() throws Exception {
		// Passes null site group and domain IDs; the query is still limited to the logged-in user.
		return getScrapDirectoryList(null, null);
	}
	
	/**
	 * 해당 컨텐츠의 스크랩 디렉토리 목록 리턴
	 * @param String sgroupId (사이트 그룹 ID)
	 * @param String domainId (도메인 ID)
	 * @return List<ScrapDirectoryVO>
	 * @throws java.lang.Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ScrapDirectoryVO> getScrapDirectoryList(String sgroupId, String domainId) throws Exception {
		
		ScrapDirectoryVO scrapDirectoryVO = new ScrapDirectoryVO();

		// Every query here is scoped to the current user's ID, so a sid owned by someone else is
		// looked up under the caller's ID.
		scrapDirectoryVO.setUserId(EgovUserDetailsHelper.getId());
		scrapDirectoryVO.setSgroupId(sgroupId);
		scrapDirectoryVO.setDomainId(domainId);

		return scrapService.selectScrapDirectory(scrapDirectoryVO);
	}
	
	/**
	 * 스크랩 디렉토리 정보 리턴
	 * @param long scrapDirSid (스크랩 디렉토리 sid)
	 * @return ScrapDirectoryVO
	 * @throws java.lang.Exception
	 */
	public ScrapDirectoryVO getScrapDirectory(long scrapDirSid) throws Exception {
		
		ScrapDirectoryVO scrapDirectoryVO = new ScrapDirectoryVO();

		scrapDirectoryVO.setUserId(EgovUserDetailsHelper.getId());
		scrapDirectoryVO.setScrapDirSid(scrapDirSid);

		// Returns whatever the service returns for this user and sid; the cast fails if it is not
		// a ScrapDirectoryVO.
		scrapDirectoryVO = scrapService.getScrapDirectory(scrapDirectoryVO);			

		return scrapDirectoryVO;
	}
	
	/**
	 * 디렉토리별 스크랩 리스트 리턴
	 * @param long scrapDirSid (스크랩 디렉토리 sid)
	 * @return List<ScrapVO> 
	 * @throws java.lang.Exception
	 */
	public List<ScrapVO> getScrapList(long scrapDirSid) throws Exception {
		// Same as the filtered variant, with null site group and domain IDs.
		return getScrapList(null, null, scrapDirSid);
	}
	
	
	/**
	 * 컨텐츠별 스크랩 리스트 리턴
	 * @param long scrapDirSid (스크랩 디렉토리 sid)
	 * @return List<ScrapVO> 
	 * @throws java.lang.Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ScrapVO> getScrapList(String sgroupId, String domainId, long scrapDirSid) throws Exception {
		
		ScrapVO scrapVO = new ScrapVO();

		scrapVO.setUserId(EgovUserDetailsHelper.getId());
		scrapVO.setSgroupId(sgroupId);
		scrapVO.setDomainId(domainId);
		scrapVO.setScrapDirSid(scrapDirSid);

		return scrapService.selectScrap(scrapVO);
	}
	
	/**
	 * 스크랩 정보 리턴
	 * @param long scrapSid (스크랩 sid)
	 * @return ScrapVO
	 * @throws java.lang.Exception
	 */
	public ScrapVO getScrap(long scrapSid) throws Exception {
		
		ScrapVO scrapVO = new ScrapVO();

		scrapVO.setUserId(EgovUserDetailsHelper.getId());
		scrapVO.setScrapSid(scrapSid);

		// The freshly built query VO is replaced by the service result.
		scrapVO = scrapService.getScrap(scrapVO);			

		return scrapVO;
	}
	
	
}
