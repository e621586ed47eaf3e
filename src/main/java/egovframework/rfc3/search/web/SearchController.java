package egovframework.rfc3.search.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.search.service.SearchService;
import egovframework.rfc3.search.vo.SearchVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@SessionAttributes(types=SessionVO.class)
public class SearchController {

	protected Log log = LogFactory.getLog(this.getClass());
	
	//메세지 처리를 위한 의존성 주입
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name="SiteGroupService")
	private SiteGroupService siteGroupService;

	@Resource(name="DomainService")
	private DomainService domainService;

	@Resource(name="SearchService")
	private SearchService searchService;

	private HttpServletRequest request;
	
	/**
	 * 검색 페이지
	 * @param SearchVO searchVO
	 * @return 검색 목록 jsp page
	 * @exception Exception
	 */
	@RequestMapping("/cms/search/list.sko")
	public String searchList(@ModelAttribute("SearchVO")SearchVO searchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model)  throws Exception {

		// Both lists stay null for users with none of the three roles. The view then receives null
		// attributes.
		List<SiteGroupVO> sgroupList = null; 
		List<DomainVO> domainList = null;
		
		// 검색 도메인 목록은 요청 파라미터로 받지 않고 서버에서만 구성한다 (SQL 조각으로 쓰임)
		searchVO.setMyDomainList(null);

		// 로그인 사용자의 역활에 따른 사이트 그룹, 도메인 SELECT 처리
		if(EgovUserDetailsHelper.isRoleAdmin()){//관리자일때

			sgroupList = siteGroupService.selectAllSiteGroupList("");  //사이트 그룹 Select Query
			// Only the admin branch uses the site group ID from the request. The other branches
			// overwrite it with the session's group.
			domainList = domainService.selectSearchDomainList(searchVO.getSgroupId());//도메인 Select Query

		}else if(EgovUserDetailsHelper.isRoleSym()){//사이트 그룹 관리자 일때
						
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());  //사이트 그룹 Select Query
			domainList = domainService.selectSearchDomainList(EgovUserDetailsHelper.getSgroupId());//도메인 Select Query
			searchVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){//검색 허용된 관리자 일때
						
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());  //사이트 그룹 Select Query
			domainList = domainService.selectSearchDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(),EgovUserDetailsHelper.getId());//도메인 Select Query
			searchVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			// This branch always ends with a non-empty domain list, so the fallback below is
			// skipped for it.
			searchVO.setIsDomainAdmin(true);
			
			String myDomainList = "";
			if(domainList != null){
				for(int i=0;i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);
					if((i+1)==domainList.size() ){
						// Builds a quoted, comma-separated list. For IDs A, B, C the result is "
						// 'A',  'B',  'C' ", and a single ID A gives " 'A' ".
						myDomainList += " '"+tmpVO.getDomainId()+"' ";	
					}else{
						myDomainList += " '"+tmpVO.getDomainId()+"', ";
					}
				}
			}
			// With no domains the list becomes 'UNKNOWN' instead of empty, so the SQL fragment is
			// never blank.
			if(myDomainList.length()==0) myDomainList = "'UNKNOWN'";
			searchVO.setMyDomainList(myDomainList);  //나의 도메인 리스트 (검색허용된 도메인)
			
		}

					
		// Reached by admins, site group admins and users with no matched role. It runs after the
		// site group override above, so selectIsSearchDomainList sees the final group.
		if(searchVO.getMyDomainList()==null || "".equals(searchVO.getMyDomainList())){ //검색조건 또는 관리자가 아닌경우 검색 되어야할 도메인 리스트 적용

			//검색 대상 도메인 목록을 searchVO에 세팅한다.
			List<DomainVO> searchDomainList = new ArrayList();
			String searchDomain="";
			searchDomainList = domainService.selectIsSearchDomainList(searchVO);
			if(searchDomainList != null){
				for(int i=0;i<searchDomainList.size();i++){
					DomainVO tmp = searchDomainList.get(i);
					if((i+1)==searchDomainList.size() ){
						searchDomain += " '"+tmp.getDomainId()+"' ";	
					}else{
						searchDomain += " '"+tmp.getDomainId()+"', ";
					}
				}
			}
			// Same non-empty rule as above.
			if(searchDomain.length()==0) searchDomain = "'UNKNOWN'";
			searchVO.setMyDomainList(searchDomain);  //나의 도메인 리스트 (검색허용된 도메인)
			
		}
		// Each count is at least 1, even when nothing matches.
		int contentsCount = searchService.selectSearchContentTotal(searchVO);//컨텐츠 검색결과건수
		int dataCount = searchService.selectSearchBoardTotal(searchVO);	//게시글 검색결과건수
		int fileCount = searchService.selectSearchFileTotal(searchVO);   //파일 검색결과건수

		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);
		model.addAttribute("searchVO", searchVO);
		model.addAttribute("contentsCount", contentsCount);
		model.addAttribute("dataCount", dataCount);
		model.addAttribute("fileCount", fileCount);
		
	    return "rfc3/cms/search/list";
	}
	
	/**
	 * 검색결과 페이지
	 * @param SearchVO searchVO
	 * @return 검색결과 jsp page
	 * @exception Exception
	 */
	@RequestMapping("/cms/search/indexAct.sko")
	public String writeScrap(@ModelAttribute("SearchVO")SearchVO searchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model)  throws Exception {
		
		// This flow mirrors searchList. It builds the domain list the same way and without the
		// site group list.
		List<DomainVO> domainList = null;

		// 검색 도메인 목록은 요청 파라미터로 받지 않고 서버에서만 구성한다 (SQL 조각으로 쓰임)
		searchVO.setMyDomainList(null);

		// 사이트 그룹, 도메인 SELECT 처리
		if(EgovUserDetailsHelper.isRoleAdmin()){//관리자일때
			domainList = domainService.selectSearchDomainList(searchVO.getSgroupId());//도메인 Select Query
		}else if(EgovUserDetailsHelper.isRoleSym()){//사이트 그룹 관리자 일때
			domainList = domainService.selectSearchDomainList(EgovUserDetailsHelper.getSgroupId());//도메인 Select Query
			searchVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){//검색 허용된 관리자 일때
						
			// Restricted users get the domains they administer within their own site group.
			domainList = domainService.selectSearchDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(),EgovUserDetailsHelper.getId());//도메인 Select Query
			searchVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			searchVO.setIsDomainAdmin(true);
			
			String myDomainList = "";
			if(domainList != null){
				for(int i=0;i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);
					if((i+1)==domainList.size() ){
						myDomainList += " '"+tmpVO.getDomainId()+"' ";	
					}else{
						myDomainList += " '"+tmpVO.getDomainId()+"', ";
					}
				}
			}
			// Same non-empty rule as in searchList.
			if(myDomainList.length()==0) myDomainList = "'UNKNOWN'";
			searchVO.setMyDomainList(myDomainList);  //나의 도메인 리스트 (검색허용된 도메인)
			
		}
		// Filled only in the fallback below, so restricted users get an empty map.
		HashMap<String, DomainVO> domainMap = new HashMap<String, DomainVO>();		
		if(searchVO.getMyDomainList()==null || "".equals(searchVO.getMyDomainList())){ //검색조건 또는 관리자가 아닌경우 검색 되어야할 도메인 리스트 적용
			
			//검색 대상 도메인 목록을 searchVO에 세팅한다.
			List<DomainVO> searchDomainList = new ArrayList();
			String searchDomain="";
			searchDomainList = domainService.selectIsSearchDomainList(searchVO);
			if(searchDomainList != null){
				for(int i=0;i<searchDomainList.size();i++){
					DomainVO tmp = searchDomainList.get(i);
					if((i+1)==searchDomainList.size() ){
						searchDomain += " '"+tmp.getDomainId()+"' ";	
					}else{
						searchDomain += " '"+tmp.getDomainId()+"', ";
					}
					// Keyed by domain ID. A repeated ID keeps the last DomainVO but still appears
					// twice in the list string.
					domainMap.put(tmp.getDomainId(), tmp);
				}
			}
			if(searchDomain.length()==0) searchDomain = "'UNKNOWN'";
			searchVO.setMyDomainList(searchDomain);  //나의 도메인 리스트 (검색허용된 도메인)
		}
		
		// "contents", "data" and "file" each run one search. Any other value, or null, runs all
		// three.
		if( searchVO.getIndexingType() != null ){
			if( searchVO.getIndexingType().equals("contents") ){
				// Despite the "Map" in the key, the attribute holds the List returned by the
				// service.
				model.addAttribute("contentsMap",searchService.selectSearchContent(searchVO));
			}else if( searchVO.getIndexingType().equals("data") ){
				model.addAttribute("dataMap",searchService.selectSearchBoard(searchVO));
			}else if( searchVO.getIndexingType().equals("file") ){
				model.addAttribute("fileMap",searchService.selectSearchFile(searchVO));	
			}else{
				model.addAttribute("contentsMap",searchService.selectSearchContent(searchVO));
				model.addAttribute("dataMap",searchService.selectSearchBoard(searchVO));
				model.addAttribute("fileMap",searchService.selectSearchFile(searchVO));		
			}
		}else{
			model.addAttribute("contentsMap",searchService.selectSearchContent(searchVO));
			model.addAttribute("dataMap",searchService.selectSearchBoard(searchVO));
			model.addAttribute("fileMap",searchService.selectSearchFile(searchVO));
		}			
		model.addAttribute("domainMap", domainMap);			
		model.addAttribute("searchVO", searchVO);
		
		return "rfc3/cms/search/searchAction";
	}

	
}
