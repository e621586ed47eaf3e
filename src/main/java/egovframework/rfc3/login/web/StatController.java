/*
 * Serves board post status statistics both as a paged list page and as an Excel export, with one
 * handler for both URIs. It first scopes site groups and domains to the logged-in user's role. It
 * then fills the StatVO with paging bounds, excluded board IDs and numeric date limits, runs a
 * count query to clamp the page, and finally runs the list query through StatService. The request
 * URI decides both the isPaging flag and the returned view name.
 */
package egovframework.rfc3.login.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.service.StatService;
import egovframework.rfc3.login.vo.StatVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 게시판 통계를 처리하는 컨트롤러 클래스
 */
@Controller
public class StatController {

	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;

	/** StatService */
	@Resource(name = "StatService")
	private StatService statService;

	/** CategoryService */
	@Resource(name = "CategoryService")
	private CategoryService categoryService;

	/** BoardService */
	@Resource(name = "BoardService")
	private BoardService boardService;

	/** DomainService */
    	@Resource(name = "DomainService")
    	private DomainService domainService;

	/** SiteGroupService */
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;



	/**
	 * 게시글 현황 통계
	 * @param statVO
	 * @throws Exception
	 */
	@RequestMapping(value={"/cms/board/boardStatusList.*","/cms/board/boardStatusExcel.*"} )
	public String boardStatusList(@ModelAttribute("statVO") StatVO statVO,	HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// 사이트그룹, 도메인목록 조회
		List<SiteGroupVO> sgroupList = null;
    	List<DomainVO> domainList = null;

    	// 도메인 제한 조건은 로그인 사용자 권한으로만 설정한다
    	statVO.setIsDomainAdmin(false);
    	// Both domain limit fields are reset here, so values bound from request parameters never
    	// reach the query. Only the ROLE_RESTRICTED branch sets them again.
    	statVO.setMyDomainList(null);

    	// ADMIN : 모든 사이트그룹 조회 ,해당 사이트그룹의 전체 도메인 조회
		if(EgovUserDetailsHelper.isRoleAdmin()){

			// An admin's site group list is requested with an empty filter, and the domain list
			// follows whatever sgroupId the request sent.
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(statVO.getSgroupId());

		} else if(EgovUserDetailsHelper.isRoleSym()) {
			// 시스템관리자일경우 해당 소속의 사이트 그룹만 조회 ,해당 사이트그룹의 전체 도메인 조회
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			// For the system role, sgroupId is overwritten with the user's own group, so a request
			// value cannot widen the scope.
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			statVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			// 도메인권한을 가진 일반사용자일 경우 해당 도메인들만 조회
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			// A restricted user sees only the domains returned for their own group and login ID,
			// and the query is limited to them through myDomainList.
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			statVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());

			statVO.setIsDomainAdmin(true);
			String myDomainList = "";
			if(domainList != null){
				for(int i=0; i<domainList.size(); i++){
					DomainVO tmpVO = domainList.get(i);
					// Each ID has its single quotes doubled and is wrapped in quotes. For IDs A
					// and B the loop builds " 'A',  'B' ", and only the last entry gets no
					// trailing comma. A null ID is appended as the text null.
					String domainId = tmpVO.getDomainId() == null ? null : tmpVO.getDomainId().replace("'", "''");
					if(i+1 == domainList.size()){

						myDomainList += (" '" + domainId + "' ");
					} else {
						myDomainList += (" '" + domainId + "', ");
					}
				}
			}

			// An empty result becomes 'UNKNOWN', so myDomainList is never an empty string.
			if(myDomainList.length() == 0){
				myDomainList = "'UNKNOWN'";
			}
			statVO.setMyDomainList(myDomainList);
		}

		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);


	    /** paging */
    	PaginationInfo paginationInfo = new PaginationInfo();
    	paginationInfo.setCurrentPageNo(statVO.getPageIndex());					// 현재 페이지 번호
    	paginationInfo.setRecordCountPerPage(statVO.getPageUnit());	// 한 페이지에 게시되는 게시물 건수
    	paginationInfo.setPageSize(statVO.getPageSize());							// 페이징 리스트의 사이즈

    	// Record bounds come from PaginationInfo, so page 3 with 10 records per page gives first
    	// index 20 and last index 30.
    	statVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
    	statVO.setLastIndex(paginationInfo.getLastRecordIndex());
    	statVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

    	// Only the list URI pages its results; the Excel URI sets isPaging to "false".
    	if(request.getRequestURI().indexOf("/cms/board/boardStatusList") > -1)
    		statVO.setIsPaging("true");
    	else
    		statVO.setIsPaging("false");

    	// 수집제외 게시판(EXCEPTBOARDID 분류) 게시글은 수집대상에서 제외한다
    	CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
    	// Each active entry of the EXCEPTBOARDID category, in CATE1_IDX order, supplies one board
    	// ID to exclude from the statistics.
    	categoryCode1VO.setCateCd("EXCEPTBOARDID");
    	categoryCode1VO.setOrderField("CATE1_IDX");
    	categoryCode1VO.setOrderSort("asc");
    	categoryCode1VO.setCate1IsUse(true);

		List<CategoryCode1VO> cateList1 = null;
		cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
		List<String> exceptBoardIdArr = new ArrayList<String>();
		String boardId = "";

		for(CategoryCode1VO vo : cateList1){
			boardId = vo.getCate1Content1();
			exceptBoardIdArr.add(boardId);
		}
		statVO.setExceptBoardIdArr(exceptBoardIdArr);

		// 조회 기간설정
		if(statVO.getStartDateStr() == null || statVO.getStartDateStr().equals(""))
			statVO.setStartDate(0);
		else
			statVO.setStartDate(Integer.parseInt(statVO.getStartDateStr().replace("-", "")));

		// Dates arrive as text. The dashes are removed and the rest is parsed, so non-digit input
		// throws NumberFormatException, while null or empty gives 0.
		if(statVO.getEndDateStr() == null || statVO.getEndDateStr().equals(""))
			statVO.setEndDate(0);
		else
			statVO.setEndDate(Integer.parseInt(statVO.getEndDateStr().replace("-", "")));

		// The count runs before the list so the page number can be checked against the real total.
		int totCnt = statService.selectBoardDataStatListCnt(statVO);
		paginationInfo.setTotalRecordCount(totCnt);

		// A page past the last one is pulled back to the last page and the first index is
		// recomputed, so page 5 with only 2 pages shows page 2.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			statVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
	    	statVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }

    	model.addAttribute("paginationInfo", paginationInfo);

    	List<StatVO> selectBoardDataStatList = statService.selectBoardDataStatList(statVO);
    	model.addAttribute("selectBoardDataStatList", selectBoardDataStatList);

	    // The same URI check as for isPaging chooses between the list view and the Excel view.
	    if(request.getRequestURI().indexOf("/cms/board/boardStatusList") > -1 )
			return "rfc3/cms/board/history/board_status_list";
		else
			return "rfc3/cms/board/history/board_status_excel";
	}
}
