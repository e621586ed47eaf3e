/*
 * Spring MVC controller for the general-member admin screens: a paged member list and the
 * create/edit form. Both handlers pick the site-group and group lists by role: ROLE_ADMIN sees
 * every site group, ROLE_SYM is held to its own, and any other caller gets null lists. The list
 * handler counts matching members, clamps the page, then attaches to each row its two category
 * codes and its group and individual authority lists. Both handlers load the "AA" level-1 category
 * list and a level-2 list filtered by the VO's userEtc5, and return a view name.
 */
package egovframework.rfc3.user.web;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.AuthorService;
import egovframework.rfc3.iam.service.GroupService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.AuthoritesVO;
import egovframework.rfc3.iam.vo.GroupVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * 일반 회원 정보 관리를 위한 Controller 클래스
 */

@Controller
@SessionAttributes(types=SessionVO.class)
public class GnMemberController
{
	/**
	 * Resolves the "fail.role.accessdeny" message text used for every access-denied exception
	 * thrown by writeGroup.
	 */
	@Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
	
	/** GroupService */    
    @Resource(name = "GroupService")
    private GroupService groupService;
    
	/** SiteGroupService */    
    @Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;
    
	/** MberManageService */    
    @Resource(name = "MberManageService")
    private MberManageService mberManageService;
    
    /** AuthorService */
    @Resource(name = "AuthorService")
    private AuthorService authorService;
    
    /** RFCUserIdGnrService */
    @Resource(name = "RFCUserIdGnrService")
    private EgovIdGnrService egovIdgenService;
    
    /** CategoryService */
    @Resource(name = "CategoryService")
    private CategoryService categoryService;

    protected Log log = LogFactory.getLog(this.getClass());
    
    /** Validator */
    @Autowired
    private DefaultBeanValidator beanValidator;
	
	/**
	 * 사용자 목록을 조회한다.
	 * @param request
	 * @param mberManageVO
	 * @param model
	 * @return "rfc3/iam/gnmember/list"
	 * @throws Exception
	 */
	@RequestMapping("/iam/gnmember/list.sko")
	public String userManageList(HttpServletRequest request,
			@ModelAttribute("mberManageVO") MberManageVO mberManageVO, 
			ModelMap model) throws Exception
	{
		
		// Both lists stay null when the caller holds neither ROLE_ADMIN nor ROLE_SYM, and the view
		// then receives null attributes.
		List<SiteGroupVO> sgroupList = null; 
		List<GroupVO> groupList = null;
		
		String mode = request.getParameter("mode");
		model.addAttribute("mode", mode);
		
		// ROLE_ADMIN is tested first, so a caller holding both roles gets the unrestricted branch;
		// the group list there follows whatever sgroupId the request bound, and the third argument
		// is true.
		if(EgovUserDetailsHelper.isRoleAdmin()){
			sgroupList = siteGroupService.selectAllSiteGroupList("");	// 사이트 그룹
			groupList = groupService.selectGroupListForSgroupId(mberManageVO.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());// 그룹 목록
		}else if(EgovUserDetailsHelper.isRoleSym()){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			// Overwriting the bound sgroupId makes the count and list queries below use the
			// caller's own site group, whatever value the request carried.
			mberManageVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());// 그룹 목록
		}

		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("groupList", groupList);
		
		/** pageing */
		PaginationInfo paginationInfo = new PaginationInfo();
		// PaginationInfo derives the record window from page index and page unit: page 3 with 10
		// rows per page gives firstIndex 20 and lastIndex 30, which are copied into the VO for the
		// queries.
		paginationInfo.setCurrentPageNo(mberManageVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(mberManageVO.getPageUnit());
		paginationInfo.setPageSize(mberManageVO.getPageSize());

		mberManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		mberManageVO.setLastIndex(paginationInfo.getLastRecordIndex());
		mberManageVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		// The total is counted with the same VO filter, then fed back so PaginationInfo can
		// compute the page count.
		int totCnt = mberManageService.selectMberManageListTotCnt(mberManageVO);
		paginationInfo.setTotalRecordCount(totCnt);
		
		// A requested page past the end is pulled back to the last page: 25 records at 10 per page
		// give 3 pages, so page 5 becomes 3 and firstIndex is recomputed as 20; lastIndex keeps
		// the value set earlier.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			mberManageVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			mberManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("mberManageVO", mberManageVO);
		// Fetched only after the clamp so the query uses the corrected firstIndex.
		List<MberManageVO> mberManageList = mberManageService.selectMberManageList(mberManageVO);
		
		// resultList loop start
		List<MberManageVO> reUserList = new ArrayList<MberManageVO>();
		// Each row triggers up to four category lookups and two authority queries, so the cost
		// grows with the page unit.
		for(int i =0 ; i < mberManageList.size(); i++){

			MberManageVO tmpVO = mberManageList.get(i);

			CategoryCode1VO cate1VO = new CategoryCode1VO();
			// A blank userEtc5 is sent as the literal "--no--" rather than as an empty value.
			cate1VO.setCateCd("AA");
			cate1VO.setCate1Cd(
					tmpVO.getUserEtc5() != null && !tmpVO.getUserEtc5().equals("") ? tmpVO.getUserEtc5() : "--no--");
			
			// A found category is queried twice; a missing one is replaced by an empty VO so the
			// view gets an object instead of null.
			CategoryCode1VO tmpCate1VO = categoryService.selectCategoryCommonVO(cate1VO) == null ? 
					new CategoryCode1VO() : categoryService.selectCategoryCommonVO(cate1VO);
					
			tmpVO.setCategoryCode1VO(tmpCate1VO);;

			CategoryCode2VO cate2VO = new CategoryCode2VO();
			cate2VO.setCateCd("AA");
			cate2VO.setCate1Cd(
					tmpVO.getUserEtc5() != null && !tmpVO.getUserEtc5().equals("") ? tmpVO.getUserEtc5() : "--no--");
			cate2VO.setCate2Cd(
					tmpVO.getUserEtc6() != null && !tmpVO.getUserEtc6().equals("") ? tmpVO.getUserEtc6() : "--no--");
			
			// The level-2 lookup is keyed by both userEtc5 and userEtc6, each defaulting to
			// "--no--" when blank.
			CategoryCode2VO tmpCate2VO = categoryService.selectCategoryCommonVO(cate2VO) == null ? 
					new CategoryCode2VO() : categoryService.selectCategoryCommonVO(cate2VO);
					
			tmpVO.setCategoryCode2VO(tmpCate2VO);;
			
			// 부여된 권한 정보를 구한다
			AuthoritesVO authoVO = new AuthoritesVO();
			// One AuthoritesVO serves both queries: first type "G" with the member's groupId, then
			// mutated to type "U" with the member id; sgroupId is shared by both.
			authoVO.setSgroupId(tmpVO.getSgroupId());
			authoVO.setSubjectId(tmpVO.getGroupId());
			authoVO.setUserType("G");

			// 그룹 권한
			List<AuthoritesVO> groupAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setGroupAuthorList(groupAuthorList);

			// 개별 권한
			authoVO.setSubjectId(tmpVO.getMberId());
			authoVO.setUserType("U");
			List<AuthoritesVO> userAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setUserAuthorList(userAuthorList);
			// reUserList holds the same VO instances as mberManageList, now carrying categories
			// and authorities.
			reUserList.add(tmpVO);
			
		} // resultList loop end
		
		//분류코드 가져오기
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
		// Level-1 options are the in-use codes under "AA", ordered by CATE1_IDX ascending.
		categoryCode1VO.setCateCd("AA");
		categoryCode1VO.setOrderField("CATE1_IDX");
		categoryCode1VO.setOrderSort("asc");
		categoryCode1VO.setCate1IsUse(true);
				
		List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
		model.addAttribute("cateList1", cateList1);				

		CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
		categoryCode2VO.setCateCd("AA");
		// Level-2 options follow the searched userEtc5; when no level-1 filter was submitted this
		// is whatever the bound VO holds, possibly null.
		categoryCode2VO.setCate1Cd(mberManageVO.getUserEtc5());
		categoryCode2VO.setOrderField("CATE2_IDX");
		categoryCode2VO.setOrderSort("asc");
		categoryCode2VO.setCate2IsUse(true);
		
		List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
		model.addAttribute("cateList2", cateList2);
		
		model.addAttribute("mberManageList", reUserList);

		return "rfc3/iam/gnmember/list";		
	}
	
	/**
	 * Serves the member form; searchVO.command equal to "update" switches it to edit mode, and
	 * anything else, including null, leaves the bound VO as a create form.
	 */
	@RequestMapping(value = "/iam/gnmember/write.sko")
	public String writeGroup(@ModelAttribute("mberManageVO") MberManageVO mberManageVO,
			@ModelAttribute("searchVO") MberManageVO searchVO,
			ModelMap model) throws Exception{

		List<SiteGroupVO> sgroupList = null;
		List<GroupVO> groupList = null;
		
		if(EgovUserDetailsHelper.isRoleAdmin()){
			sgroupList = siteGroupService.selectAllSiteGroupList("");	// 사이트 그룹
			groupList = groupService.selectGroupListForSgroupId(mberManageVO.getSgroupId(), "write", EgovUserDetailsHelper.isRoleAdmin());// 그룹 목록
		}else if(EgovUserDetailsHelper.isRoleSym()){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "write", EgovUserDetailsHelper.isRoleAdmin());// 그룹 목록
			
			// For ROLE_SYM every denial, including a missing target or a target with no site
			// group, throws an Exception with the access-denied message instead of returning a
			// view.
			if(searchVO.getCommand() != null && searchVO.getCommand().equals("update")){
				// ROLE_SYM 은 자신의 사이트 그룹에 속한 회원만 수정할 수 있다
				MberManageVO targetVO = mberManageService.getUserInfoUnique(mberManageVO.getUniqId());
				if(targetVO == null || targetVO.getSgroupId() == null
						|| !targetVO.getSgroupId().equals(EgovUserDetailsHelper.getSgroupId())){
					throw new Exception(egovMessageSource.getMessage("fail.role.accessdeny"));
				}

				// ROLE_SYM 은 ROLE_ADMIN 권한이 부여된 회원을 수정할 수 없다
				MberManageVO roleVO = new MberManageVO();
				roleVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				// The ROLE_ADMIN check reuses the list count query: members in the caller's site
				// group whose MBER_ID matches the target and who hold ROLE_ADMIN; any count above
				// zero denies.
				roleVO.setSearchCondition("MBER_ID");
				roleVO.setSearchKeyword(targetVO.getMberId());
				roleVO.setRoleId("ROLE_ADMIN");

				int roleAdminCnt = mberManageService.selectMberManageListTotCnt(roleVO);

				if(roleAdminCnt > 0){
					throw new Exception(egovMessageSource.getMessage("fail.role.accessdeny"));
				}
			}
		}
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("groupList", groupList);
		
		// In edit mode the bound VO is replaced by the stored member looked up by uniqId;
		// ROLE_ADMIN reaches this with no site-group check, and for ROLE_SYM it is a second fetch
		// of the same row.
		if (searchVO.getCommand() != null && searchVO.getCommand().equals("update")){
			mberManageVO = mberManageService.getUserInfoUnique(mberManageVO.getUniqId());
			if(mberManageVO == null){
				throw new Exception(egovMessageSource.getMessage("fail.role.accessdeny"));
			}
			// Re-added because the local variable now refers to a different object than the one
			// bound to the model under this name.
			model.addAttribute("mberManageVO", mberManageVO);
		}
		
		//분류코드 가져오기
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
		categoryCode1VO.setCateCd("AA");
		categoryCode1VO.setOrderField("CATE1_IDX");
		categoryCode1VO.setOrderSort("asc");
		categoryCode1VO.setCate1IsUse(true);
				
		List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
		model.addAttribute("cateList1", cateList1);				

		CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
		categoryCode2VO.setCateCd("AA");
		// In edit mode this is the stored member's userEtc5, so the level-2 options match the
		// saved level-1 code; in create mode it is the submitted value.
		categoryCode2VO.setCate1Cd(mberManageVO.getUserEtc5());
		categoryCode2VO.setOrderField("CATE2_IDX");
		categoryCode2VO.setOrderSort("asc");
		categoryCode2VO.setCate2IsUse(true);
		
		List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
		model.addAttribute("cateList2", cateList2);
		
		return "rfc3/iam/gnmember/write";
	}
}
