/*
 * Spring MVC controller for the administrative user screens: a paged user list and its export, the
 * create and edit form with its create, update and delete actions, a zip code popup, IP-gated
 * messenger staff feeds, a password change, and copying, deleting or granting per-user
 * view-resource permissions on menus and boards. Each handler binds request parameters into a
 * UserManageVO and asks EgovUserDetailsHelper for the caller's role and site group, which narrows
 * what it lists or allows. It then delegates reads and writes to the injected services, fills the
 * ModelMap and returns a view name or a redirect. The listing handlers repeat one pipeline:
 * role-scoped group lists, paging, four cascading office codes collapsed into one org prefix, an
 * optional encoded e-mail keyword, a count, a fetch, then per-row enrichment with authorities,
 * decoded phone parts and last login date. Write actions end at result.sko, whose command and
 * message keys resultPage turns into display text.
 */
package egovframework.rfc3.user.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.AccessIpService;
import egovframework.rfc3.iam.service.AuthorService;
import egovframework.rfc3.iam.service.GroupService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.vo.AccessIpVO;
import egovframework.rfc3.iam.vo.AuthoritesVO;
import egovframework.rfc3.iam.vo.GroupVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginHistoryVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.scrap.web.ScrapController;
import egovframework.rfc3.sso.vo.SsoVO;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rfc3.user.vo.ZipCodeVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.fdl.property.EgovPropertyService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * 사용자를 관리하는 controller 클래스
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class UserManageController {

	/**
	 * Used for more than UI text: every configuration switch in this controller is read through it
	 * as well, including Globals.* paths and flags, constant.IS_PrivacyDB and the initial
	 * authorization role. Changing a key name here changes behaviour, not just wording.
	 */
	@Resource(name = "egovMessageSource")
  	EgovMessageSource egovMessageSource;
	
	/**
	 * Loads the groups of a site group for the group selector on the list, form and
	 * permission-copy screens.
	 */
	@Resource(name = "GroupService")
	private GroupService groupService;
	
	/**
	 * Supplies the site group selector; an empty filter string is passed for administrators and
	 * the caller's own sgroupId for the other handled roles.
	 */
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;

	/**
	 * Main persistence service for user records: counts, pages, single lookups by uniqId or
	 * emplyrId, insert, update, delete, withdrawal and keyword encoding and decoding.
	 */
	@Resource(name = "UserManageService")
	private UserManageService userManageService;
	
	/**
	 * Reads, checks and writes authority rows keyed by site group, subject id and user type ("G"
	 * for a group subject, "U" for a user subject).
	 */
	@Resource(name = "AuthorService")
	private AuthorService authorService;
	
    protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * Commons validator applied to the bound UserManageVO in both write and update, after the
	 * photo and org fields have been derived.
	 */
	@Autowired
	private DefaultBeanValidator beanValidator;
	
	/**
	 * Generates the uniqId assigned to each new user in writeUserAct before the insert.
	 */
	@Resource(name = "RFCUserIdGnrService")
	private EgovIdGnrService egovIdgenService;
	
	/**
	 * Hashes passwords in the Echelon mode, reads last login dates and SSO login info, and updates
	 * login history and passwords.
	 */
	@Resource(name = "RFCLoginService")
	private RFCLoginService loginService;
	
	@Resource(name = "multipartResolver")
	private CommonsMultipartResolver multipartResolver;
	
	/**
	 * Injected property service; none of the handlers shown read it.
	 */
	@Resource(name = "propertiesService")
	protected EgovPropertyService propertyService;	
    
	/**
	 * Supplies office lists by depth for the cascading department selectors and resolves a single
	 * office code to its OfficeVO so its depth can be read.
	 */
	@Resource(name = "OfficeService")
	private OfficeService officeService;
	
	/**
	 * Manages office-part rows, which link a user id to an office code with contact details and an
	 * ordering index; created, updated or removed along with user writes.
	 */
	@Resource(name= "OfficePartService")
	private OfficePartService officePartService;
	
	/**
	 * Generates OfficePtSid values for new office-part rows in writeUserAct and updateUserAct.
	 */
	@Resource(name = "RFCOfficePtSidGnrService")
	private EgovIdGnrService egovIdgenOfficeService;
	
	
	/**
	 * Checks the caller's remote address against registered addresses of type "opp" before either
	 * messenger staff feed is served.
	 */
	@Resource(name = "AccessIpService")
	private AccessIpService accessIpService;
	
	/**
	 * Used only by duplicateEmailCheck to count existing e-mail addresses and to encode them.
	 */
	@Resource(name = "MberManageService")
	private MberManageService mberManageService;
	
	/**
	 * One DESede instance created with the controller and reused for every request it handles;
	 * decrypts e-mail and mobile parts in the export and office phone parts during registration.
	 */
	private DESede des = new DESede();
	
	/**
	 * Source and sink of per-user view-resource permission rows (category, refId, permissions) for
	 * the copy, delete and grant handlers.
	 */
	@Resource(name = "ViewResourceMappingService")
	private ViewResourceMappingService viewResourceMappingService;
	
	/**
	 * Resolves a BBS_ category id to its board title when permission rows are shown.
	 */
	@Resource(name = "BoardService")
	private BoardService boardService;
	
	/**
	 * Resolves DOM_ category ids to menu names, checks selected menus and writes the office
	 * assignment columns of menus.
	 */
	@Resource(name = "MenuService")
	private MenuService menuService;
	
	
	
	/**
	 * 사용자관리 목록을 조회한다. (pageing)
	 * @param userManageVO - 조회할 정보가 담긴 UserManageVO
	 * @return "rfc3/iam/user/list"
	 * @exception Exception
	 */
	@RequestMapping("/iam/user/list.sko")
	public String userManageList(HttpServletRequest request, @ModelAttribute("userManageVO") UserManageVO userManageVO, ModelMap  model ) throws Exception {
		
		// These lists stay null when the caller has none of the three handled roles, and null is
		// what the view receives.
		List<SiteGroupVO> sgroupList = null;
		List<OfficeVO> officeListDp1 = null;
		List<OfficeVO> officeListDp2 = null;
		List<OfficeVO> officeListDp3 = null;
		List<OfficeVO> officeListDp4 = null;
		
		List<GroupVO> groupList = null;
		
		// Role scoping: administrators get every site group and the groups of whatever sgroupId
		// was requested. Sym and ROLE_RESTRICTED callers have the requested sgroupId replaced with
		// their own before anything is queried, so the list is limited to their site group.
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			
			userManageVO.setRoleAdmin(EgovUserDetailsHelper.isRoleAdmin());
			groupList = groupService.selectGroupListForSgroupId(userManageVO.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
			// Only the administrator branch sets the Excel download flag, so other roles get the
			// list without it.
			userManageVO.setExcelDownAuth(true);
		} else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			userManageVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
		} else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			userManageVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
		}
		
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("groupList", groupList);
		
		// Paging values come from the eGov PaginationInfo. For example, pageIndex 3 with pageUnit
		// 10 gives a first record index of 20 and a last record index of 30. They are copied onto
		// the VO because the list query reads its bounds from there.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(userManageVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(userManageVO.getPageUnit());
		paginationInfo.setPageSize(userManageVO.getPageSize());

		userManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		userManageVO.setLastIndex(paginationInfo.getLastRecordIndex());
		userManageVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		
		// Filled later by the paged query; declared here so the enrichment loop below can use it.
		List<UserManageVO> userManageList = null;
		
		// 부서선택이 되어있는지 체크값
		if(userManageVO.getSgroupId() != null && userManageVO.getSgroupId().length() > 0){
			// Builds the cascading department options: depth 1 offices of the site group, then the
			// depth 2, 3 and 4 children of each chosen level. A level's list is loaded only when
			// the level above it has a value, so unchosen levels reach the view as null.
			officeListDp1 = officeService.selectNotOfficeSgroupList(1, userManageVO.getSgroupId());
		}
		if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			officeListDp2 = officeService.officeDwrDpList(2, userManageVO.getOfficeCd());
		}
		if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			officeListDp3 = officeService.officeDwrDpList(3, userManageVO.getOfficeCd2());
		}
		if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			officeListDp4 = officeService.officeDwrDpList(4, userManageVO.getOfficeCd3());
		}			
		model.addAttribute("officeDpList1", officeListDp1);
		model.addAttribute("officeDpList2", officeListDp2);
		model.addAttribute("officeDpList3", officeListDp3);
		model.addAttribute("officeDpList4", officeListDp4);
		
		//부서선택이 disabled 되면서 자동으로 넘어가는 조직코드값 취함
		String tmpOfficeCd = "0000000000000";
		if(userManageVO.getOfficeCd4() != null && userManageVO.getOfficeCd4().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd4();
		}else if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd3();
		}else if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd2();
		}else if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd();
		}

		//조직코드 셋팅
		String searchOfficeCd = "";
		// The chosen code is cut to the prefix its depth owns: depth 1 keeps 4 characters, depth 2
		// keeps 7, depth 3 keeps 10 and depth 4 keeps all. For example, "1234567890123" at depth 2
		// becomes "1234567". When no office is found or the depth is outside 1 to 4, the prefix
		// stays empty. Codes must be at least as long as the cut for their depth, or substring
		// throws.
		OfficeVO officeVO = officeService.selectOfficeListVO(tmpOfficeCd);
		if(officeVO != null && officeVO.getOfficeDp() == 1){
			searchOfficeCd = tmpOfficeCd.substring(0, 4);
		}else if(officeVO != null && officeVO.getOfficeDp() == 2){
			searchOfficeCd = tmpOfficeCd.substring(0, 7);
		}else if(officeVO != null && officeVO.getOfficeDp() == 3){
			searchOfficeCd = tmpOfficeCd.substring(0, 10);
		}else if(officeVO != null && officeVO.getOfficeDp() == 4){
			searchOfficeCd = tmpOfficeCd;
		}

		// The computed prefix becomes the org filter for both the count and the list query.
		userManageVO.setOrgnztId(searchOfficeCd);
		
		// For an e-mail search the keyword is trimmed and the plain copy kept in searchKeywordTo.
		// The keyword is then replaced by the form desEncoding returns, so both queries run with
		// the encoded value. If encoding yields nothing, the trimmed plain keyword stays in place.
		if(userManageVO != null && userManageVO.getSearchCondition() != null && !userManageVO.getSearchCondition().equals("") && 
				(userManageVO.getSearchCondition().equals("EMAIL_ADRES")) && userManageVO.getSearchKeyword() != null && !userManageVO.getSearchKeyword().equals("")){
			userManageVO.setSearchKeyword(userManageVO.getSearchKeyword().trim());
			userManageVO.setSearchKeywordTo(userManageVO.getSearchKeyword().trim());
			UserManageVO vo1 = userManageService.desEncoding(userManageVO);
			if(vo1 != null && vo1.getSearchKeyword() != null && !vo1.getSearchKeyword().equals("")){
				userManageVO.setSearchKeyword(vo1.getSearchKeyword());
			}
		}

		// The count runs with the same criteria as the page fetch; its total drives the page count
		// and the clamp at the end of the method.
		int totCnt = userManageService.selectUserManageListTotCnt(userManageVO);
		paginationInfo.setTotalRecordCount(totCnt);
		
		userManageList = userManageService.selectUserManageList(userManageVO);
		// Restores the plain keyword after both queries have used the encoded one, so the search
		// box shows what the user typed and not the encoded form.
		if(userManageVO != null && userManageVO.getSearchCondition() != null && !userManageVO.getSearchCondition().equals("") && 
				(userManageVO.getSearchCondition().equals("EMAIL_ADRES")) && userManageVO.getSearchKeyword() != null && !userManageVO.getSearchKeyword().equals("")){
			userManageVO.setSearchKeyword(userManageVO.getSearchKeywordTo());
		}
		
		// Per-row enrichment. One AuthoritesVO serves both lookups: first the group id with type
		// "G", then the same object is switched to the user id with type "U". The sgroupId set at
		// the start applies to both.
		List<UserManageVO> reUserList = new ArrayList<UserManageVO>();
		for(int i = 0; i < userManageList.size(); i++) {
			UserManageVO tmpVO = userManageList.get(i);
			AuthoritesVO authoVO = new AuthoritesVO();
			authoVO.setSgroupId(tmpVO.getSgroupId());
			authoVO.setSubjectId(tmpVO.getGroupId());
			authoVO.setUserType("G");
			List<AuthoritesVO> groupAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setGroupAuthorList(groupAuthorList);
			
			authoVO.setSubjectId(tmpVO.getEmplyrId());
			authoVO.setUserType("U");
			List<AuthoritesVO> userAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setUserAuthorList(userAuthorList);
			
			// Contact parts are reloaded by uniqId. When constant.IS_PrivacyDB is "true" the
			// stored record is used as is; otherwise it goes through desDecoding. Only non-empty
			// decoded parts overwrite the row, so a blank decoded part leaves the listed value
			// unchanged. Rows without a uniqId skip this step.
			if((tmpVO.getUniqId() != null) && (!tmpVO.getUniqId().equals(""))) {
				UserManageVO vo = userManageService.getUserInfoUnique(tmpVO.getUniqId());
				if(vo != null) {
					UserManageVO vo2 = null;
					String is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");
					if(is_PrivacyDB.equals("true")) {
						vo2 = vo;						
					}else {
						vo2 = userManageService.desDecoding(vo);
					}					
					if(vo2 != null) {
						if(vo2.getAreaNo() != null && !vo2.getAreaNo().equals("") && vo2.getAreaNo().length() > 0) tmpVO.setAreaNo(vo2.getAreaNo());
						if(vo2.getMiddleTelno() != null && !vo2.getMiddleTelno().equals("") && vo2.getMiddleTelno().length() > 0) tmpVO.setMiddleTelno(vo2.getMiddleTelno());
						if(vo2.getEndTelno() != null && !vo2.getEndTelno().equals("") && vo2.getEndTelno().length() > 0) tmpVO.setEndTelno(vo2.getEndTelno());
						if(vo2.getMoblfristNo() != null && !vo2.getMoblfristNo().equals("") && vo2.getMoblfristNo().length() > 0) tmpVO.setMoblfristNo(vo2.getMoblfristNo());
						if(vo2.getMoblmiddleNo() != null && !vo2.getMoblmiddleNo().equals("") && vo2.getMoblmiddleNo().length() > 0) tmpVO.setMoblmiddleNo(vo2.getMoblmiddleNo());
						if(vo2.getMoblendNo() != null && !vo2.getMoblendNo().equals("") && vo2.getMoblendNo().length() > 0) tmpVO.setMoblendNo(vo2.getMoblendNo());
					}
				}
			}
			
			// The last login date comes from login history and is set only when one is found;
			// users who never logged in keep the row's own value.
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			loginHistoryVO.setUserId(tmpVO.getEmplyrId());
			Date loginLastSign = loginService.selectLoginLastSign(loginHistoryVO);
			if(loginLastSign != null && !loginLastSign.equals("") ) tmpVO.setLastLoginDate(loginLastSign);
			reUserList.add(tmpVO);
		}
		
		model.addAttribute("userManageList", reUserList);

		
		// Clamp for an out-of-range page. With 23 records at 10 per page there are 3 pages, so a
		// requested pageIndex of 5 becomes 3 and firstIndex becomes 20. Only the paging values
		// handed to the view change; the rows already in the model came from the earlier query.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			userManageVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			userManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("userManageVO", userManageVO);
		
		return "rfc3/iam/user/list";
	}
	
	/**
	 * 다운로드용 사용자관리 전체 목록을 조회한다.
	 * @param userManageVO - 조회할 정보가 담긴 UserManageVO
	 * @return "rfc3/iam/user/download"
	 * @exception Exception
	 */
	@RequestMapping("/iam/user/download.sko")
	public String userManageListDownload(HttpServletRequest request, @ModelAttribute("userManageVO") UserManageVO userManageVO, ModelMap  model ) throws Exception {
		// Export handler: it applies the same org prefix filter as the list but no role scoping,
		// no e-mail keyword encoding and no page limit.
		List<UserManageVO> userManageList = null;

		// Same deepest-selection rule and thirteen-character zero fallback as the list screen, so
		// the export and the list filter the same org subtree.
		String tmpOfficeCd = "0000000000000";
		if(userManageVO.getOfficeCd4() != null && userManageVO.getOfficeCd4().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd4();
		}else if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd3();
		}else if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd2();
		}else if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd();
		}

		//조직코드 셋팅
		String searchOfficeCd = "";
		OfficeVO officeVO = officeService.selectOfficeListVO(tmpOfficeCd);
		if(officeVO != null && officeVO.getOfficeDp() == 1){
			searchOfficeCd = tmpOfficeCd.substring(0, 4);
		}else if(officeVO != null && officeVO.getOfficeDp() == 2){
			searchOfficeCd = tmpOfficeCd.substring(0, 7);
		}else if(officeVO != null && officeVO.getOfficeDp() == 3){
			searchOfficeCd = tmpOfficeCd.substring(0, 10);
		}else if(officeVO != null && officeVO.getOfficeDp() == 4){
			searchOfficeCd = tmpOfficeCd;
		}

		userManageVO.setOrgnztId(searchOfficeCd);

		// The total count is read first because it becomes the page size below.
		int totCnt = userManageService.selectUserManageListTotCnt(userManageVO);


		// Turns the paged query into a fetch of every row. With a total of 57, firstIndex is 0 and
		// lastIndex and recordCountPerPage are both 57, so one page holds every matching user.
		userManageVO.setFirstIndex(0);
		userManageVO.setLastIndex(totCnt);
		userManageVO.setRecordCountPerPage(totCnt);

		userManageList = userManageService.selectUserManageList(userManageVO);

		List<UserManageVO> userManageList2 = new ArrayList<UserManageVO>();

		// E-mail and the three mobile parts are decrypted in place on the returned VOs with the
		// shared DESede instance. The landline parts go to the download view as stored.
		for(UserManageVO result : userManageList) {
			result.setEmailAdres(des.decrypt(result.getEmailAdres()));
			result.setMoblfristNo(des.decrypt(result.getMoblfristNo()));
			result.setMoblmiddleNo(des.decrypt(result.getMoblmiddleNo()));
			result.setMoblendNo(des.decrypt(result.getMoblendNo()));
			userManageList2.add(result);
		}
		
		model.addAttribute("userManageList", userManageList2);

		return "rfc3/iam/user/download";
	}
	

	/**
	 * 사용자등록을 위한 등록페이지로 이동한다.
	 * @param userManageVO - 등록할 정보가 담긴 UserManageVO
	 * @param model
	 * @return "rfc3/iam/user/write"
	 * @exception Exception
	 */
	@RequestMapping("/iam/user/write.sko")
	public String writeGroup(
			HttpServletRequest request
			, @ModelAttribute("userManageVO")UserManageVO userManageVO
			, @ModelAttribute("searchVO") UserManageVO searchVO, ModelMap model) throws Exception {

		// Prepares the create form, or the edit form when searchVO carries command "update". Role
		// scoping works as on the list screen, with one extra guard for sym callers.
		List<SiteGroupVO> sgroupList = null;
		List<GroupVO> groupList = null;
		List<OfficeVO> officeDpList1 = null;
		List<OfficeVO> officeDpList2 = null;
		List<OfficeVO> officeDpList3 = null;
		List<OfficeVO> officeDpList4 = null;
		
		// Globals.user.role names an extra role. A session that holds it is treated like an
		// administrator for loading every site group and its groups.
		String ues_role = egovMessageSource.getMessage("Globals.user.role");
		boolean user_init=false;
		
		// The SessionManager is built from the request before its static isRole is consulted; the
		// instance itself is not kept.
		new SessionManager(request);
		if(ues_role != null && SessionManager.isRole(ues_role)) {
			user_init = true;
		}
		
		if(EgovUserDetailsHelper.isRoleAdmin() || user_init) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			groupList = groupService.selectGroupListForSgroupId(userManageVO.getSgroupId(), "write", EgovUserDetailsHelper.isRoleAdmin());
			
			model.addAttribute("groupList", groupList);
		} else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "write", EgovUserDetailsHelper.isRoleAdmin());
			
			// A sym caller may not open the edit form of an account in their site group that holds
			// ROLE_ADMIN. The count searches by the submitted emplyrId with roleId ROLE_ADMIN, and
			// a positive count combined with the update command throws with the
			// fail.role.accessdeny message.
			UserManageVO roleVO = new UserManageVO();
			roleVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			roleVO.setSearchCondition("EMPLYR_ID");
			roleVO.setSearchKeyword(userManageVO.getEmplyrId()); //유지보수 권한자 확인
			roleVO.setRoleId("ROLE_ADMIN");
			int roleAdminCnt = userManageService.selectUserManageListTotCnt(roleVO);
			if(roleAdminCnt > 0 && searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {
				throw new Exception(egovMessageSource.getMessage("fail.role.accessdeny"));
			}
		} else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {

			// ROLE_RESTRICTED callers get their own site group's lists with no admin-target check.
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "write", EgovUserDetailsHelper.isRoleAdmin());
		}
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("groupList", groupList);

		// In update mode the bound VO is replaced by the stored record loaded by uniqId, so the
		// form shows database values and not the request's.
		if(searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {
			userManageVO = userManageService.getUserInfoUnique(userManageVO.getUniqId());
			// The depth 2 to 4 option lists are all queried with the full stored orgnztId as the
			// parent code.
			officeDpList1 = officeService.selectOfficeSgroupList(1, userManageVO.getSgroupId());
			officeDpList2 = officeService.officeDwrDpList(2, userManageVO.getOrgnztId());
			officeDpList3 = officeService.officeDwrDpList(3, userManageVO.getOrgnztId());
			officeDpList4 = officeService.officeDwrDpList(4, userManageVO.getOrgnztId());
			// Rebuilds the four selector values from the stored 13-character org code by
			// zero-padding each prefix. For example, "1234567890123" gives "1234000000000",
			// "1234567000000", "1234567890000" and the full code, which matches the prefixes the
			// list screen cuts.
			if(userManageVO.getOrgnztId() != null && userManageVO.getOrgnztId().length() > 0) {
				userManageVO.setOfficeCd(userManageVO.getOrgnztId().substring(0, 4) + "000000000");
				userManageVO.setOfficeCd2(userManageVO.getOrgnztId().substring(0, 7) + "000000");
				userManageVO.setOfficeCd3(userManageVO.getOrgnztId().substring(0, 10) + "000");
				userManageVO.setOfficeCd4(userManageVO.getOrgnztId());
			}
			OfficePartVO officePartVO =new OfficePartVO();
			
			officePartVO.setUserId(userManageVO.getEmplyrId());
            log.info("officePartVO ::: " + officePartVO.getUserId());
            
            // The office-part status flag is "1" when the user has at least one office-part row,
            // and the first such row is loaded for the form. It is "0" otherwise, and the form
            // gets an OfficePartVO holding only the user id.
            int officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
            log.info("officecnt ::: " + officecnt);
           
             if(officecnt > 0 ){
            	 userManageVO.setOfficepartSttusCode("1");
            	officePartVO = officePartService.selectOfficePartVOUserList(userManageVO.getEmplyrId()).get(0);
            	
            }else{
            	
            	userManageVO.setOfficepartSttusCode("0");
            	
            }
			model.addAttribute("officePartVO", officePartVO);
			model.addAttribute("userManageVO", userManageVO);
			model.addAttribute("officeDpList1", officeDpList1);
			model.addAttribute("officeDpList2", officeDpList2);
			model.addAttribute("officeDpList3", officeDpList3);
			model.addAttribute("officeDpList4", officeDpList4);
		}
		
		return "rfc3/iam/user/write";
	}

	/**
	 * 이메일 중복 체크 모듈
	 * @param mberManageVO - 중복체크할 정보가 담긴 MberManageVO
	 * @param userManageVO - 일반회원, 사용자회원 등록에 수정된 정보를 담았다가 이동할때 사용되는  UserManageVO
	 * @return String
	 * @throws Exception
	 */
	public String duplicateEmailCheck(HttpServletRequest request, HttpServletResponse response, MberManageVO mberManageVO, UserManageVO userManageVO, String mode) throws Exception {
		
		//이메일 아이디 중복 체크 부분
		String duplicateEmailIs = egovMessageSource.getMessage("Globals.Duplicate.emailIs");
		// The whole check is skipped unless Globals.Duplicate.emailIs is "true". Return contract:
		// "" means continue, and null means an alert script has already been written to the
		// response, so the caller must return null and render nothing else.
		if((duplicateEmailIs != null) && (duplicateEmailIs.equals("true"))) {

			// If no address came in the MberManageVO, one is built from the user's address. In
			// "modify" mode the uniqId is also carried, which makes the checks below call the
			// overloads that take it.
			if((mberManageVO == null) || (mberManageVO.getEmailAdres() == null) || (mberManageVO.getEmailAdres().equals(""))) {
				mberManageVO =  new MberManageVO();
				mberManageVO.setEmailAdres(userManageVO.getEmailAdres());
				if((mode != null) && (!mode.equals("")) && mode.equals("modify")) {
					mberManageVO.setUniqId(userManageVO.getUniqId());
				}
			}
			// An empty address cannot be checked, so an alert is written and null returned.
			if((mberManageVO.getEmailAdres() == null) || mberManageVO.getEmailAdres().equals("")) {
				egovMessageSource.alertReturn("email addres error", response, "history.back(-1)");
				return null;
			}
			
			// Two counts are taken. First the plain address is counted. Only when none is found is
			// the address encoded with desEncoding and counted again. A plain count of 0 and an
			// encoded count of 1 add up to 1, which triggers the duplicate alert.
			int echeck1=0;
			if((mode != null) && (!mode.equals("")) && mode.equals("modify")) {
			echeck1 = mberManageService.isExistEmailAdres(mberManageVO.getEmailAdres(), mberManageVO.getUniqId());	
			}else{
			echeck1 = mberManageService.isExistEmailAdres(mberManageVO.getEmailAdres());
			}
			
			int echeck2=0;
			if(echeck1 < 1){
				MberManageVO checkVO = mberManageService.desEncoding(mberManageVO);	
				// If encoding produces no address, the check ends with the same alert as an empty
				// input.
				if((checkVO == null) || (checkVO.getEmailAdres() == null) || (checkVO.getEmailAdres().equals(""))) {
					egovMessageSource.alertReturn("email addres error", response, "history.back(-1)");
					return null;
				}
				
				if((mode != null) && (!mode.equals("")) && mode.equals("modify")) {
					echeck2 = mberManageService.isExistEmailAdres(checkVO.getEmailAdres(), mberManageVO.getUniqId());
				}else{
				echeck2 = mberManageService.isExistEmailAdres(checkVO.getEmailAdres());
				}
				
				checkVO = mberManageService.desDecoding(mberManageVO);	
			}


			// A match in either form stops registration or update with an alert that returns the
			// browser to the previous page.
			if((echeck1 + echeck2) > 0) {
				egovMessageSource.alertReturn("email주소 중복입니다. 다른이메일을 사용해주세요!", response, "history.back(-1)");
				return null;
			}
		}
		return "";
	}
	
	
	/**
	 * 사용자를 등록하는 프로세스를 처리한다.
	 * @param userManageVO - 등록할 정보를 담고 있는 UserManageVO
	 * @param bindingResult - validation 결과를 담고 있는 BindingResult
	 * @param status
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = {"/iam/user/writeAct.sko", "/user/writeOfficeUserAct.*" } )
	public String writeUserAct(HttpServletRequest request, HttpServletResponse response, @ModelAttribute("userManageVO") UserManageVO userManageVO, 
			                   BindingResult bindingResult,
			                   SessionStatus status, ModelMap model) throws Exception {
		
		
		// The role granted to auto-approved new users is
		// Globals.Cms.uMber.Initial.authorization.role when it is set and non-empty, otherwise
		// ROLE_AUTHENTICATED_ANONYMOUSLY. It is used only when the status code below is "P".
		String authorizationRole = egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role") != null && !egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role").equals("") ? egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role") : "ROLE_AUTHENTICATED_ANONYMOUSLY";
		
		UploadFile uploadFile = new UploadFile();
        System.nanoTime();
        
        // Both mapped URLs require a multipart request; Spring's Assert.state throws
        // IllegalStateException otherwise, before anything is written.
        Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
        MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
        
        String rootPath = egovMessageSource.getMessage("Globals.RootPath");
        String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
    	String userPath = egovMessageSource.getMessage("Globals.UserPath");
    	String urlExt = egovMessageSource.getMessage("Globals.ext");
    	// The configured status code is stored on every new user and also decides whether an
    	// initial authority is granted.
    	String emplyrSttusCode = egovMessageSource.getMessage("Globals.isRegMemberAutoAuth");
    	
    	String completeUrl = "";
    	String failUrl = "";
    	boolean isUserPage = false;
    	
    	// The public writeOfficeUserAct path sets isUserPage. Each early exit then redirects to
    	// failUrl instead of forwarding back to the admin form.
    	if( request.getRequestURI().indexOf("writeOfficeUserAct") >= 0 ) {
    		isUserPage = true;
    	}    	
    	
    	
    	//취소 할 url 주소값 셋팅
    	if(userManageVO.getFailUrl() != null && !"".equals(userManageVO.getFailUrl()) && ScrapController.isLocalUrl(URLDecoder.decode(userManageVO.getFailUrl(), "UTF-8"), request)) {
    		failUrl = URLDecoder.decode ( userManageVO.getFailUrl(),"UTF-8" );
    	} else if(userManageVO.getContentsRtnSid() > 0) {
    		failUrl = "/index." + urlExt + "?contentsSid=" +  userManageVO.getContentsRtnSid();
    	} else {
    		failUrl = "/index." + urlExt + "?menuCd=" +  userManageVO.getMenuRtnCd();
    	}
    	
    	//완료 할 url 주소값 셋팅
    	if(userManageVO.getCompleteUrl() != null && !"".equals(userManageVO.getCompleteUrl()) && ScrapController.isLocalUrl(URLDecoder.decode(userManageVO.getCompleteUrl(), "UTF-8"), request)) {
    		completeUrl = URLDecoder.decode ( userManageVO.getCompleteUrl(),"UTF-8" );
    	} else if(userManageVO.getContentsSid() > 0) {
    		completeUrl = "/index." + urlExt + "?contentsSid=" +  userManageVO.getContentsSid();
    	} else {
    		completeUrl = "/index." + urlExt + "?menuCd=" +  userManageVO.getMenuCd();
    	}
    	log.info("completeUrl 이동 :: " + completeUrl);
    	log.info("completeUrl 실패 :: " + userManageVO.getCompleteUrl());
    	log.info("failUrl 이동 :: " + failUrl);
    	log.info("failUrl 실패 :: " + userManageVO.getFailUrl());
    	
    	
    	List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		// The emplyrId becomes a directory name under rootPath, uploadPath and userPath, so
		// uploads are attempted only when MberManageController.isSafePathName accepts it. The
		// first stored file's masked name becomes the photo. With no file or a rejected id, the
		// previously submitted imgfile name is kept.
		if(multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0 && MberManageController.isSafePathName(userManageVO.getEmplyrId())) {
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath + userPath + "/" + userManageVO.getEmplyrId());

			if(fileInfoList != null && fileInfoList.size() > 0) {
				FileInfoVO fileInfoVO = fileInfoList.get(0); 
				userManageVO.setPhotoImage(fileInfoVO.getFileMaskNm());
			} else {
				userManageVO.setPhotoImage(userManageVO.getImgfile());
			}
		} else {
			userManageVO.setPhotoImage(userManageVO.getImgfile());
		}    	
    	
		// orgnztId is set to the deepest selected office code, or to an empty string when no level
		// is selected. The office-part step below relies on that empty value.
		if(userManageVO.getOfficeCd4() != null && userManageVO.getOfficeCd4().length() > 0){
			userManageVO.setOrgnztId(userManageVO.getOfficeCd4());
		}else if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			userManageVO.setOrgnztId(userManageVO.getOfficeCd3());
		}else if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			userManageVO.setOrgnztId(userManageVO.getOfficeCd2());
		}else if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			userManageVO.setOrgnztId(userManageVO.getOfficeCd());
		}else{
			userManageVO.setOrgnztId("");
		}
    	
    	// Validation runs only after the photo and org fields are derived, so the validator sees
    	// the final values.
    	beanValidator.validate(userManageVO, bindingResult);
      
        if (bindingResult.hasFieldErrors()) {
        	if(isUserPage) {
        		return "redirect:" + failUrl;
        	} else {
        		return "forward:/iam/user/write.sko";
        	}
        }

        // An existing emplyrId stops the insert. The public page redirects to failUrl; continuous
        // admin entry ("Y") goes to the result page with command "exist"; otherwise the form is
        // redisplayed with the error key.
        if(userManageService.isExistUserId(userManageVO.getEmplyrId()) > 0) {
        	if(isUserPage) {
        		return "redirect:" + failUrl;
        	} else if(userManageVO.getIsContinueInsert() != null && userManageVO.getIsContinueInsert().equals("Y") ) {
        		return "redirect:/iam/user/result.sko?command=exist&message=common.isExistUserId.msg&isContinueInsert=" + userManageVO.getIsContinueInsert();
        	} else {
        		model.addAttribute("error", "common.isExistUserId.msg");
        		return "forward:/iam/user/write.sko";
        	}
        }

        // The uniqId is generated only after validation and the duplicate id check pass.
        String uniqId = egovIdgenService.getNextStringId();
        userManageVO.setUniqId(uniqId);

		// Password, e-mail login password and subDn are each hashed with
		// EgovFileScrty.encryptPassword when non-empty. When Globals.isEchelon is "true" and the
		// module is "Echelon", that hash is passed through getEchelonDigestPassEncoder as well.
		// Empty values are stored as given.
		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");
		if(userManageVO.getPassword() != null && !userManageVO.getPassword().equals("") ) {			
	        String pass = EgovFileScrty.encryptPassword(userManageVO.getPassword());
	        if(isEchelon.equals("true") && module.equals("Echelon")) pass = loginService.getEchelonDigestPassEncoder(pass);
			userManageVO.setPassword(pass);
		}
		
		if(userManageVO.getEmailLoginPassword() != null && !userManageVO.getEmailLoginPassword().equals("") ) {			
	        String pass = EgovFileScrty.encryptPassword(userManageVO.getEmailLoginPassword());
	        if(isEchelon.equals("true") && module.equals("Echelon")) pass = loginService.getEchelonDigestPassEncoder(pass);
	        userManageVO.setEmailLoginPassword(pass);
		}

		if(userManageVO.getSubDn() != null && !userManageVO.getSubDn().equals("") ) {			
	        String dn = EgovFileScrty.encryptPassword(userManageVO.getSubDn());
	        if(isEchelon.equals("true") && module.equals("Echelon")) dn = loginService.getEchelonDigestPassEncoder(dn);
	        userManageVO.setSubDn(dn);
		}


		// The join date is the request time.
		userManageVO.setEmplyrSttusCode(emplyrSttusCode);
		userManageVO.setSbscrbDe(new Date());
		
		// For non-administrators, a real name and registration number held in the session replace
		// the submitted name and ihidnum when present.
		if(!EgovUserDetailsHelper.isRoleAdmin()) {
			SessionManager sm = new SessionManager(request);
			if(sm.getUserRName() != null && !"".equals(sm.getUserRName())) {
				userManageVO.setEmplyrNm(sm.getUserRName());
			}
			if(sm.getRegRNum() != null && !"".equals(sm.getRegRNum())) {
				userManageVO.setIhidnum(sm.getRegRNum());
			}
		}
		
		//==== Email Duplicate Checked is Starting...  ====
		String nullCheck = duplicateEmailCheck(request, response, new MberManageVO(), userManageVO, "");
		if(nullCheck == null) {
			return null;
		}
		
		userManageService.insertUserManage(userManageVO);
        // Marks the SessionVO-typed session attributes declared on the class as complete, so
        // Spring removes them from the session.
        status.setComplete();
        
        log.info("::::::::::::::::::::::::::::::::"+userManageVO.getOfficepartSttusCode());
		// An office-part row is created only when the status flag is "1", an org code was derived,
		// and the user has no office-part row yet. The id is drawn before that count check, so a
		// skipped insert still uses up one generated id.
		if(userManageVO.getOfficepartSttusCode()!= null  && userManageVO.getOfficepartSttusCode().equalsIgnoreCase("1") && !userManageVO.getOrgnztId().equals("") ){
			long officePtSid = egovIdgenOfficeService.getNextLongId();
			OfficePartVO officePartVO = new OfficePartVO();
			officePartVO.setUserId(userManageVO.getEmplyrId());			
        	int officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);

        	if(officecnt == 0) {
        		officePartVO.setOfficePtSid(officePtSid);
				officePartVO.setOfficeCd(userManageVO.getOrgnztId());
				officePartVO.setSgroupId(userManageVO.getSgroupId());
				officePartVO.setUserNm(userManageVO.getEmplyrNm());
				officePartVO.setOrgnztId(userManageVO.getOrgnztId());
				officePartVO.setEmailAdres(userManageVO.getEmailAdres());
				officePartVO.setOfficeTel(userManageVO.getOfficeTel());
				
				/* 행정전화번호 복호화처리 */
				try {
					String isEchelon1 = egovMessageSource.getMessage("Globals.isEchelon");
					if(userManageVO != null		&& userManageVO.getUserAuthCode() != null && isEchelon1 != null && isEchelon1.equalsIgnoreCase("false") && userManageVO.getUserAuthCode().equals("DES")){
						if(userManageVO.getAreaNo() != null && userManageVO.getAreaNo().length() > 0){
							userManageVO.setAreaNo(des.decrypt(userManageVO.getAreaNo()));
						}
						if(userManageVO.getMiddleTelno() != null && userManageVO.getMiddleTelno().length() > 0){
							userManageVO.setMiddleTelno(des.decrypt(userManageVO.getMiddleTelno()));
						}
						if(userManageVO.getEndTelno() != null && userManageVO.getEndTelno().length() > 0){
							userManageVO.setEndTelno(des.decrypt(userManageVO.getEndTelno()));
						}		        
					    }	
				} catch( Exception e ) {
				   System.out.println(e);
				}
				
								
				officePartVO.setOfficeFax(userManageVO.getOfficeFax());
				officePartVO.setOfficePtMemo(userManageVO.getOfficePtMemo());
				// A positive submitted ordering index is kept; anything else stores 0.
				if(userManageVO != null && userManageVO.getOfficePtIx() > 0 ){
					officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());
				}else {
					officePartVO.setOfficePtIx(0);
				}
				officePartVO.setOfficePtIsUse("1");
				log.debug("#####################################################");
		        System.out.println("아이디값 :::: " + userManageVO);
		        System.out.println("아이디값 :::: " + officePtSid);
		        System.out.println("조직코드 :::: " + officePartVO.getOfficeCd());
		        System.out.println("담당자선택 :::: " + officePartVO.getUserId());
		        System.out.println("직위 :::: " + officePartVO.getOfcpsNm());
		        System.out.println("직급 :::: " + officePartVO.getOrgnztId());
		        System.out.println("이메일 :::: " + officePartVO.getEmailAdres());
		        System.out.println("행정전화번호 :::: " + officePartVO.getOfficeTel());
		        System.out.println("팩스번호 :::: " + officePartVO.getOfficeFax());
		        System.out.println("업무소개 :::: " + officePartVO.getOfficePtMemo());
		        System.out.println("서열 :::: " + officePartVO.getOfficePtIx());
		        System.out.println("사용여부 :::: " + officePartVO.getOfficePtIsUse());
				log.debug("#####################################################");
				officePartService.insertOfficePart(officePartVO);
			}
        }
		
		// Auto-approved users ("P") get the initial role as a user-type authority in their site
		// group. The existence check keeps a repeat submission from adding a second identical row.
		if(emplyrSttusCode != null && emplyrSttusCode.equals("P")) {
		       
	        AuthoritesVO viewVO = new AuthoritesVO();
	        viewVO.setSgroupId(userManageVO.getSgroupId());
	        viewVO.setSubjectId(userManageVO.getEmplyrId());
	        viewVO.setRoleId(authorizationRole);
	        viewVO.setUserType("U"); 
	        viewVO.setCreateDate(new Date());
	
			if(authorService.selectAuthorExistCnt(viewVO) < 1)
				authorService.insertAuthor(viewVO);
		}    
		
		log.info("********성공후*********"+isUserPage);
		log.info("********성공후*********"+completeUrl);
        // The public page redirects to completeUrl. The admin flow goes to the result page
        // carrying isContinueInsert and sgroupId for the next entry.
        if(isUserPage) {
        	model.addAttribute("userManageVO", userManageVO);
        	return "redirect:" + completeUrl;
        } else {
        	return "redirect:/iam/user/result.sko?command=write&message=success.common.insert&isContinueInsert=" 
    		+ userManageVO.getIsContinueInsert() + "&sgroupId=" + userManageVO.getSgroupId();
        }
		
	}
	
	/**
	 * 사용자를 수정한다.
	 * @param userManageVO - 수정할 정보가 담긴 UserManageVO
	 * @param bindingResult - validation 결과를 담고있는 BindingResult
	 * @param status - SessionStatus
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = {"/iam/user/updateAct.sko", "/user/updateOfficeUserAct.*"})
	public String updateUserAct(HttpServletRequest request, HttpServletResponse response
			                  , @ModelAttribute("userManageVO") UserManageVO userManageVO
			                  , BindingResult bindingResult
			                  , SessionStatus status, ModelMap model) throws Exception {
		
		// 조직도 체크값이 안들어오는 경우 값 설정
		log.info("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		// A missing status flag becomes "0", which sends the final office-part step into its
		// removal branch.
		if(userManageVO != null && userManageVO.getOfficepartSttusCode() == null){
			userManageVO.setOfficepartSttusCode("0");
		}
	
		UploadFile uploadFile = new UploadFile();
        System.nanoTime();
		
        // Same multipart precondition as registration.
        Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
        MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
        
        String rootPath = egovMessageSource.getMessage("Globals.RootPath");
        String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
    	String userPath = egovMessageSource.getMessage("Globals.UserPath");
    	String urlExt = egovMessageSource.getMessage("Globals.ext");
    	
    	String completeUrl = "";
    	String failUrl = "";
    	boolean isUserPage = false;
    	
    	//취소 할 url 주소값 셋팅
    	
    	if(userManageVO.getFailUrl() != null && !"".equals(userManageVO.getFailUrl()) && ScrapController.isLocalUrl(URLDecoder.decode(userManageVO.getFailUrl(), "UTF-8"), request)) {
    		failUrl = URLDecoder.decode ( userManageVO.getFailUrl(),"UTF-8" );
    	} else if(userManageVO.getContentsRtnSid() > 0) {
    		failUrl = "/index." + urlExt + "?contentsSid=" +  userManageVO.getContentsRtnSid();
    	} else {
    		failUrl = "/index." + urlExt + "?menuCd=" +  userManageVO.getMenuRtnCd();
    	}
    	
    	//완료 할 url 주소값 셋팅
    	if(userManageVO.getCompleteUrl() != null && !"".equals(userManageVO.getCompleteUrl()) && ScrapController.isLocalUrl(URLDecoder.decode(userManageVO.getCompleteUrl(), "UTF-8"), request)) {
    		completeUrl = URLDecoder.decode ( userManageVO.getCompleteUrl(),"UTF-8" );
    	} else if(userManageVO.getContentsSid() > 0) {
    		completeUrl = "/index." + urlExt + "?contentsSid=" +  userManageVO.getContentsSid();
    	} else {
    		completeUrl = "/index." + urlExt + "?menuCd=" +  userManageVO.getMenuCd();
    	}   	
    	
    	// On the public updateOfficeUserAct path users may change only their own record: the
    	// uniqId from the security context must equal the submitted one, or the request goes to
    	// failUrl.
    	if( request.getRequestURI().indexOf("updateOfficeUserAct") >= 0 ) {
    		isUserPage = true;
    		if(!EgovUserDetailsHelper.getUniqId().equals(userManageVO.getUniqId()) ) {
    			model.addAttribute("msgCode", "fail.common.search");
        		return "redirect:" + failUrl;
    		}
    	}
    	
    	List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		// Unlike registration, no uploaded file means photoImage becomes "" rather than the
		// previous image name.
		if(multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0 && MberManageController.isSafePathName(userManageVO.getEmplyrId())) {
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath + userPath + "/" + userManageVO.getEmplyrId());

			if(fileInfoList != null && fileInfoList.size() > 0) {
				FileInfoVO fileInfoVO = fileInfoList.get(0); 
				userManageVO.setPhotoImage(fileInfoVO.getFileMaskNm());
			} else {
				userManageVO.setPhotoImage("");
			}
		} else {
			userManageVO.setPhotoImage("");
		}    	
    	
		// orgnztId takes the deepest selected office code, or "" when none is selected, using the
		// same rule as registration.
		if(userManageVO.getOfficeCd4() != null && userManageVO.getOfficeCd4().length() > 0){
			userManageVO.setOrgnztId(userManageVO.getOfficeCd4());
		}else if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			userManageVO.setOrgnztId(userManageVO.getOfficeCd3());
		}else if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			userManageVO.setOrgnztId(userManageVO.getOfficeCd2());
		}else if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			userManageVO.setOrgnztId(userManageVO.getOfficeCd());
		}else{
			userManageVO.setOrgnztId("");
		}
		
		beanValidator.validate(userManageVO, bindingResult);
		// On validation errors the admin path renders the form view directly instead of
		// forwarding.
		if (bindingResult.hasFieldErrors()) {
			if(isUserPage) {
				return "redirect:" + failUrl;
			} else {
				return "rfc3/iam/user/write";
			}
		}
		// A non-administrator must have a non-empty site group that equals the target's sgroupId;
		// otherwise the update is refused.
		if(!EgovUserDetailsHelper.isRoleAdmin() && (EgovUserDetailsHelper.getSgroupId().equals("") || !EgovUserDetailsHelper.getSgroupId().equals(userManageVO.getSgroupId()))) {
			if(isUserPage) {
				return "redirect:" + failUrl;
			} else {
				model.addAttribute("error", "fail.common.accessdeny");
				return "rfc3/iam/user/write";
			}
		}

		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");

		// The same conditional hashing as registration. Empty password fields are left empty on
		// the VO.
		if(userManageVO.getPassword() != null && !userManageVO.getPassword().equals("") ) {			
	        String pass = EgovFileScrty.encryptPassword(userManageVO.getPassword());
	        if(isEchelon.equals("true") && module.equals("Echelon")) pass = loginService.getEchelonDigestPassEncoder(pass);
  			userManageVO.setPassword(pass);
		}

		if(userManageVO.getEmailLoginPassword() != null && !userManageVO.getEmailLoginPassword().equals("") ) {			
	        String pass = EgovFileScrty.encryptPassword(userManageVO.getEmailLoginPassword());
	        if(isEchelon.equals("true") && module.equals("Echelon")) pass = loginService.getEchelonDigestPassEncoder(pass);
	        userManageVO.setEmailLoginPassword(pass);
		}

		if(userManageVO.getSubDn() != null && !userManageVO.getSubDn().equals("") ) {			
	        String dn = EgovFileScrty.encryptPassword(userManageVO.getSubDn());
	        if(isEchelon.equals("true") && module.equals("Echelon")) dn = loginService.getEchelonDigestPassEncoder(dn);
	        userManageVO.setSubDn(dn);
		}
		log.info("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		// The e-mail duplicate check runs in "modify" mode unless the new status is empty or "D"
		// (withdrawal). A null result means an alert has already been written.
		if(userManageVO != null && !userManageVO.getEmplyrSttusCode().equals("")
				&& !userManageVO.getEmplyrSttusCode().equals("D")) {
			String emailCheck = duplicateEmailCheck(request, response, new MberManageVO(), userManageVO, "modify");
			if(emailCheck == null) {
				return null;
			}
		}
		
		// An account whose stored status is already "D" cannot be changed. The stored record is
		// read before the update, and an alert is written when the status matches.
		if(userManageVO != null && !userManageVO.getEmplyrSttusCode().equals("")
				&& !userManageVO.getEmplyrSttusCode().equals("D") && userManageVO != null && userManageVO.getUniqId() != null && !userManageVO.getUniqId().equals("")) {
			UserManageVO sttusCheck = userManageService.getUserInfoUnique(userManageVO.getUniqId());
			if(sttusCheck != null && sttusCheck.getEmplyrSttusCode() != null && !sttusCheck.getEmplyrSttusCode().equals("")) {
				if(sttusCheck.getEmplyrSttusCode().equals("D")) {
					egovMessageSource.alertReturn("가입탈퇴에서는 사용자 변경을 할수없습니다.", response, "history.back(-1)");
					return null;
				}
			}
		}
		
		// After the update, status "P" also triggers updateLoginHistory for that user id.
		userManageService.updateUserManage(userManageVO);		
		if(userManageVO != null && userManageVO.getEmplyrSttusCode().equals("P")) {
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			loginHistoryVO.setUserId(userManageVO.getEmplyrId());
			loginService.updateLoginHistory(loginHistoryVO);
		}
		
		status.setComplete();
		
		int officecnt = 0;
		OfficePartVO officePartVO = null; 
		// Three-way office-part handling. Status "D" removes the user's office-part rows and
		// withdraws the user by uniqId. Flag "1" with an org code builds a row, then updates it if
		// the user already has one or inserts it if not. Any other non-null flag removes existing
		// rows.
		if(userManageVO != null && userManageVO.getEmplyrSttusCode().equals("D")) {
			if(userManageVO != null && userManageVO.getEmplyrId() != null ) {
				officePartService.deleteOfficePart(userManageVO.getEmplyrId());
			}
			if(userManageVO != null && userManageVO.getUniqId() != null && !userManageVO.getUniqId().equals("")) {
				userManageService.withdrawUser(userManageVO.getUniqId());				
			}
		}else if(userManageVO.getOfficepartSttusCode()!= null && userManageVO.getOfficepartSttusCode().equalsIgnoreCase("1") && !userManageVO.getOrgnztId().equals("")){
			// A new id is drawn and set even on the update path; only the insert needs it.
			long officePtSid = egovIdgenOfficeService.getNextLongId();
			officePartVO = new OfficePartVO();
			officePartVO.setOfficePtSid(officePtSid);
			officePartVO.setSgroupId(userManageVO.getSgroupId());
			officePartVO.setOfficeCd(userManageVO.getOrgnztId());
			officePartVO.setUserId(userManageVO.getEmplyrId());
			officePartVO.setUserNm(userManageVO.getEmplyrNm());
			officePartVO.setOrgnztId(userManageVO.getOrgnztId());
			officePartVO.setEmailAdres(userManageVO.getEmailAdres());
			officePartVO.setOfficeFax(userManageVO.getOfficeFax());
			officePartVO.setOfficePtMemo(userManageVO.getOfficePtMemo());
			officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());
			officePartVO.setOfficeTel(userManageVO.getOfficeTel());
			officePartVO.setOfficePtIsUse("1");
			log.debug("#####################################################");
	        System.out.println("아이디값 :::: " + userManageVO);
	        System.out.println("아이디값 :::: " + officePtSid);
	        System.out.println("조직코드 :::: " + officePartVO.getOfficeCd());
	        System.out.println("담당자선택 :::: " + officePartVO.getUserId());
	        System.out.println("직위 :::: " + officePartVO.getOfcpsNm());
	        System.out.println("직급 :::: " + officePartVO.getOrgnztId());
	        System.out.println("이메일 :::: " + officePartVO.getEmailAdres());
	        System.out.println("행정전화번호 :::: " + officePartVO.getOfficeTel());
	        System.out.println("팩스번호 :::: " + officePartVO.getOfficeFax());
	        System.out.println("업무소개 :::: " + officePartVO.getOfficePtMemo());
	        System.out.println("서열 :::: " + officePartVO.getOfficePtIx());
	        System.out.println("사용여부 :::: " + officePartVO.getOfficePtIsUse());
			log.debug("#####################################################");
			officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
			if(officecnt > 0 ){
				officePartService.updateOfficePartUser(officePartVO);
			}else{
				officePartService.insertOfficePart(officePartVO);
			}
		}else if(userManageVO.getOfficepartSttusCode()!= null){
			officePartVO = new OfficePartVO();
			officePartVO.setUserId(userManageVO.getEmplyrId());
			officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
			if(officecnt > 0 ){
				officePartService.deleteOfficePart(userManageVO.getEmplyrId());
			}
		}
		
        if(isUserPage) {
        	model.addAttribute("msgCode", "success.common.update");
        	return "redirect:" + completeUrl;
        } else {
        	return "redirect:/iam/user/result.sko?command=update&message=success.common.update";
        }
        
	}

	/**
	 * 사용자를 삭제한다.
	 * @param userManageVO - 삭제할 정보가 담긴 UserManageVO
	 * @param status
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/iam/user/deleteAct.sko")
	public String deleteUserAct( @ModelAttribute("userManageVO") UserManageVO userManageVO
			                   , SessionStatus status, ModelMap model) throws Exception {
		// Non-administrators are refused when their site group is empty or differs from the
		// target's. The inner test reduces to "empty or not equal".
		if(!EgovUserDetailsHelper.isRoleAdmin() && (EgovUserDetailsHelper.getSgroupId().equals("") || !EgovUserDetailsHelper.getSgroupId().equals("") && !EgovUserDetailsHelper.getSgroupId().equals(userManageVO.getSgroupId()))) {
			return "redirect:/iam/user/result.sko?command=delete_error&message=fail.common.accessdeny";
		}
		// Sym callers who pass the group check still may not delete an account that holds
		// ROLE_ADMIN in their site group; the same count query as the edit guard decides this.
		if(!EgovUserDetailsHelper.isRoleAdmin() && EgovUserDetailsHelper.isRoleSym()) {
			
			UserManageVO roleVO = new UserManageVO();
			roleVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			roleVO.setSearchCondition("EMPLYR_ID");
			roleVO.setSearchKeyword(userManageVO.getEmplyrId()); //유지보수 권한자 확인
			roleVO.setRoleId("ROLE_ADMIN");
			int roleAdminCnt = userManageService.selectUserManageListTotCnt(roleVO);
			if(roleAdminCnt > 0) {
				return "redirect:/iam/user/result.sko?command=delete_error&message=fail.role.accessdeny";
			}			
			
		}
		// Deletion order: the user record by uniqId, then every authority row for that site group
		// and subject, then the user's office-part rows.
		userManageService.deleteUserManage(userManageVO.getUniqId());
		
        AuthoritesVO authoritesVO = new AuthoritesVO();
        authoritesVO.setSgroupId(userManageVO.getSgroupId());
        authoritesVO.setSubjectId(userManageVO.getEmplyrId());
        authorService.deleteAuthor(authoritesVO);
		
		officePartService.deleteOfficePart(userManageVO.getEmplyrId());		
		
        status.setComplete();
		return "redirect:/iam/user/result.sko?command=delete&message=success.common.delete";
	}
	
	/**
	 * 처리 결과 페이지 이동
	 * @param userManageVO - 처리 결과 정보를 담아 넘어오는 UserManageVO
	 * @param model
	 * @return "rfc3/iam/user/result"
	 * @exception Exception
	 */
	@RequestMapping("/iam/user/result.sko")
	public String resultPage(@ModelAttribute("userManageVO") UserManageVO userManageVO, ModelMap model) throws Exception {

		// The command, sgroupId and isContinueInsert values from the redirect query string are
		// passed to the view unchanged. The message key is resolved through the message source
		// only when one is given.
		model.addAttribute("command", userManageVO.getCommand());
		model.addAttribute("sgroupId", userManageVO.getSgroupId());
		if(userManageVO.getMessage() != null && !userManageVO.getMessage().equals("")) model.addAttribute("messageStr", egovMessageSource.getMessage(userManageVO.getMessage()));

		model.addAttribute("isContinueInsert", userManageVO.getIsContinueInsert());
		return "rfc3/iam/user/result";
	}
	
	
	/**
	 * 우편번호 조회 팝업창
	 * @param zipCodeVO - 우편번호 VO
	 * @param model
	 * @return "rfc3/iam/user/zip_search"
	 * @exception Exception
	 */	
	@RequestMapping("/iam/user/zipSearch.sko")
	public String getSearchZipList(@ModelAttribute("zipCodeVO") ZipCodeVO zipCodeVO, ModelMap  model) throws Exception {
		// An empty list is shown until a non-empty dong is submitted, so the popup opens without a
		// query.
		List<ZipCodeVO> resultList = new ArrayList<ZipCodeVO>();
		if((zipCodeVO.getDong() != null) && (!zipCodeVO.getDong().equals(""))){
			resultList = userManageService.searchZipCode(zipCodeVO.getDong());
		}
		model.addAttribute("resultList", resultList);
		
		return "rfc3/iam/user/zip_search";
	}
	

	@RequestMapping(value="/messenger/all_staff.sko")
    public String userManageListXml(HttpServletRequest request, @ModelAttribute("userManageVO")UserManageVO userManageVO, ModelMap model)
            throws Exception {

		// IP gate for the messenger feed: the caller's remote address must be registered with type
		// "opp". A count of 0 returns the error view with the access-denied message.
		AccessIpVO accessIpVO = new AccessIpVO();
		accessIpVO.setAtype("opp");
		accessIpVO.setAccessIp(request.getRemoteAddr());
		
		int existIPCnt = accessIpService.isAccessIpCnt(accessIpVO);
		String msg = egovMessageSource.getMessage("fail.common.accessdeny");		
		if(0 == existIPCnt){
			model.addAttribute("msg", msg);
			return "rfc3/iam/cmm/egovErrorStr";
		}else{
		
	        List<UserManageVO> userManageList = new ArrayList<UserManageVO>();
	        List<UserManageVO> userManageListTmp = new ArrayList<UserManageVO>();
			userManageListTmp = userManageService.selectManageListUCmessenger(userManageVO);

			// Each row from the messenger query is merged with the full record loaded by uniqId:
			// password, e-mail, phone parts, mobile parts and detail address are copied onto it.
			for( UserManageVO viewVO : userManageListTmp) {
				UserManageVO userVO = userManageService.getUserInfoUnique(viewVO.getUniqId());

				viewVO.setPassword(userVO.getPassword());
				viewVO.setEmailAdres(userVO.getEmailAdres());
				viewVO.setAreaNo(userVO.getAreaNo());
				viewVO.setMiddleTelno(userVO.getMiddleTelno());
				viewVO.setEndTelno(userVO.getEndTelno());
				viewVO.setMoblfristNo(userVO.getMoblfristNo());
				viewVO.setMoblmiddleNo(userVO.getMoblmiddleNo());
				viewVO.setMoblendNo(userVO.getMoblendNo());
				viewVO.setDetailAdres(userVO.getDetailAdres());
				
				userManageList.add(viewVO);
			}
			
	        model.addAttribute("userManageList", userManageList);
	
	        return "rfc3/iam/user/list_xml";
		}
    }
	
	
	@RequestMapping(value="/messenger/dept_staff.sko")
	public String userManageListDeptXml(HttpServletRequest request, @ModelAttribute("userManageVO")UserManageVO userManageVO, ModelMap model)
            throws Exception {
		
		// Same "opp" IP gate as the all-staff feed.
		AccessIpVO accessIpVO = new AccessIpVO();
		accessIpVO.setAtype("opp");
		accessIpVO.setAccessIp(request.getRemoteAddr());
		int existIPCnt = accessIpService.isAccessIpCnt(accessIpVO);
		String msg = egovMessageSource.getMessage("fail.common.accessdeny");		
		if(0 == existIPCnt){
			model.addAttribute("msg", msg);
			return "rfc3/iam/cmm/egovErrorStr";
		}else{
	        List<UserManageVO> userManageList = new ArrayList<UserManageVO>();
	        List<UserManageVO> userManageListTmp = new ArrayList<UserManageVO>();
			userManageListTmp = userManageService.selectManageListUCmessenger(userManageVO);
			
			// Unlike the all-staff feed, the full records loaded by uniqId are listed in place of
			// the query rows.
			for( UserManageVO viewVO : userManageListTmp) {
				UserManageVO userVO = userManageService.getUserInfoUnique(viewVO.getUniqId());
					userManageList.add(userVO);
			}
			
			model.addAttribute("userManageList", userManageList);
	
	        return "rfc3/iam/user/dept_staff_xml";
		}
    }
	
	/**
	 * 비밀번호 변경
	 * @param request
	 * @param userManageVO
	 * @param bindingResult
	 * @param status
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/iam/updatePassword.*")
	public String updatePasswordAct(HttpServletRequest request,
			@ModelAttribute("userManageVO") UserManageVO userManageVO,
			BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {		

		// The URL extension here comes from the CommonUtil.messageProperties map and not from the
		// message source.
		HashMap events = CommonUtil.messageProperties(""); 
		String urlExt = (String) events.get("Globals.ext");
		
    	String completeUrl = "";
    	String failUrl = "";
		
    	//취소 할 url 주소값 셋팅
    	if(userManageVO.getFailUrl() != null && !"".equals(userManageVO.getFailUrl()) && ScrapController.isLocalUrl(URLDecoder.decode(userManageVO.getFailUrl(), "UTF-8"), request)) {
    		failUrl = URLDecoder.decode ( userManageVO.getFailUrl(),"UTF-8" );
    	} else if(userManageVO.getContentsRtnSid() > 0) {
    		failUrl = "/index." + urlExt + "?contentsSid=" +  userManageVO.getContentsRtnSid();
    	} else {
    		failUrl = "/index." + urlExt + "?menuCd=" +  userManageVO.getMenuRtnCd();
    	}
    	
    	//완료 할 url 주소값 셋팅
    	if(userManageVO.getCompleteUrl() != null && !"".equals(userManageVO.getCompleteUrl()) && ScrapController.isLocalUrl(URLDecoder.decode(userManageVO.getCompleteUrl(), "UTF-8"), request)) {
    		completeUrl = URLDecoder.decode ( userManageVO.getCompleteUrl(),"UTF-8" );
    	} else if(userManageVO.getContentsSid() > 0) {
    		completeUrl = "/index." + urlExt + "?contentsSid=" +  userManageVO.getContentsSid();
    	} else {
    		completeUrl = "/index." + urlExt + "?menuCd=" +  userManageVO.getMenuCd();
    	}
    	
			// The password must be non-empty and match password2. The searchUserPw lookup must
			// return a user with a non-empty emplyrId. Every other outcome redirects to failUrl.
			if(userManageVO.getPassword() != null && !userManageVO.getPassword().equals("")) {			
				if(!userManageVO.getPassword().equals(userManageVO.getPassword2())){
					return "redirect:" + failUrl;
				}
				UserManageVO userManageVOTemp = userManageService.searchUserPw(userManageVO);
				if(userManageVOTemp != null && userManageVOTemp.getEmplyrId() != null && !"".equals(userManageVOTemp.getEmplyrId())) {
					
					// Hashed the same way as at registration, with an extra non-empty check before
					// the Echelon encoder. The result is saved for the submitted emplyrId with
					// user type "USR".
					String pass = EgovFileScrty.encryptPassword(userManageVO.getPassword());
					String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
					String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
					egovMessageSource.getMessage("Globals.DbType");
					if(isEchelon.equals("true") && module.equals("Echelon")&& pass!=null && !"".equals(pass)) pass = loginService.getEchelonDigestPassEncoder(pass);
					
					LoginVO loginVO = new LoginVO();
					loginVO.setId(userManageVO.getEmplyrId());
					loginVO.setUserSe("USR");
					loginVO.setPassword(pass);
					
					loginService.updatePassword(loginVO);
					return "redirect:" + completeUrl;
				}
				return "redirect:" + failUrl;
				
			} else {
				return "redirect:" + failUrl;
			}
	}
	
	/**
	 * 사용자 권한 복사(권한 복사 사용자 리스트)
	 * @param userManageVO - 조회할 정보가 담긴 UserManageVO
	 * @return "rfc3/iam/user/userCopyRoles"
	 * @exception Exception
	 */
	@RequestMapping("/iam/user/userCopyRoles.sko")
	public String userCopyRoles(HttpServletRequest request, @ModelAttribute("userManageVO") UserManageVO userManageVO, ModelMap  model ) throws Exception {
		
		List<SiteGroupVO> sgroupList = null;
		List<OfficeVO> officeListDp1 = null;
		List<OfficeVO> officeListDp2 = null;
		List<OfficeVO> officeListDp3 = null;
		List<OfficeVO> officeListDp4 = null;
		List<GroupVO> groupList = null;
		
		// The target user whose permissions are being copied is loaded by uniqId before any
		// listing work.
		UserManageVO targetUserVO = new UserManageVO(); 
		targetUserVO = userManageService.getUserInfoUnique(userManageVO.getUniqId()); 
		
		// Only administrator and sym branches exist here; other callers get null selector lists
		// and the sgroupId they submitted.
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			
			userManageVO.setRoleAdmin(EgovUserDetailsHelper.isRoleAdmin());
			groupList = groupService.selectGroupListForSgroupId(userManageVO.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
			userManageVO.setExcelDownAuth(true);			
		} else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			userManageVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
			
		}
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("groupList", groupList);
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(userManageVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(userManageVO.getPageUnit());
		paginationInfo.setPageSize(userManageVO.getPageSize());

		userManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		userManageVO.setLastIndex(paginationInfo.getLastRecordIndex());
		userManageVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		
		List<UserManageVO> userManageList = null;
		
		// 부서선택이 되어있는지 체크값
		if(userManageVO.getSgroupId() != null && userManageVO.getSgroupId().length() > 0){
			// Same cascading selector loading as the user list.
			officeListDp1 = officeService.selectNotOfficeSgroupList(1, userManageVO.getSgroupId());
		}
		if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			officeListDp2 = officeService.officeDwrDpList(2, userManageVO.getOfficeCd());
		}
		if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			officeListDp3 = officeService.officeDwrDpList(3, userManageVO.getOfficeCd2());
		}
		if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			officeListDp4 = officeService.officeDwrDpList(4, userManageVO.getOfficeCd3());
		}
		model.addAttribute("officeDpList1", officeListDp1);
		model.addAttribute("officeDpList2", officeListDp2);
		model.addAttribute("officeDpList3", officeListDp3);
		model.addAttribute("officeDpList4", officeListDp4);
		
		//부서선택이 disabled 되면서 자동으로 넘어가는 조직코드값 취함
		String tmpOfficeCd = "0000000000000";
		if(userManageVO.getOfficeCd4() != null && userManageVO.getOfficeCd4().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd4();
		}else if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd3();
		}else if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd2();
		}else if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd();
		}

		//조직코드 셋팅
		String searchOfficeCd = "";
		OfficeVO officeVO = officeService.selectOfficeListVO(tmpOfficeCd);
		if(officeVO != null && officeVO.getOfficeDp() == 1){
			searchOfficeCd = tmpOfficeCd.substring(0, 4);
		}else if(officeVO != null && officeVO.getOfficeDp() == 2){
			searchOfficeCd = tmpOfficeCd.substring(0, 7);
		}else if(officeVO != null && officeVO.getOfficeDp() == 3){
			searchOfficeCd = tmpOfficeCd.substring(0, 10);
		}else if(officeVO != null && officeVO.getOfficeDp() == 4){
			searchOfficeCd = tmpOfficeCd;
		}

		userManageVO.setOrgnztId(searchOfficeCd);
		
		// Same encoded e-mail keyword handling as the user list, with the plain keyword restored
		// after the queries.
		if(userManageVO != null && userManageVO.getSearchCondition() != null && !userManageVO.getSearchCondition().equals("") && 
				(userManageVO.getSearchCondition().equals("EMAIL_ADRES")) && userManageVO.getSearchKeyword() != null && !userManageVO.getSearchKeyword().equals("")){
			userManageVO.setSearchKeyword(userManageVO.getSearchKeyword().trim());
			userManageVO.setSearchKeywordTo(userManageVO.getSearchKeyword().trim());
			UserManageVO vo1 = userManageService.desEncoding(userManageVO);
			if(vo1 != null && vo1.getSearchKeyword() != null && !vo1.getSearchKeyword().equals("")){
				userManageVO.setSearchKeyword(vo1.getSearchKeyword());
			}
		}

		int totCnt = userManageService.selectUserManageListTotCnt(userManageVO);
		paginationInfo.setTotalRecordCount(totCnt);
		
		// The list excludes the target user through notUniqId and is sorted by name ascending.
		// These are set after the count query.
		userManageVO.setNotUniqId(userManageVO.getUniqId());
		userManageVO.setOrderField("EMPLYR_NM");
		userManageVO.setOrderSort("ASC");

		userManageList = userManageService.selectUserManageList(userManageVO);
		if(userManageVO != null && userManageVO.getSearchCondition() != null && !userManageVO.getSearchCondition().equals("") && 
				(userManageVO.getSearchCondition().equals("EMAIL_ADRES")) && userManageVO.getSearchKeyword() != null && !userManageVO.getSearchKeyword().equals("")){
			userManageVO.setSearchKeyword(userManageVO.getSearchKeywordTo());
		}
		
		
		List<UserManageVO> reUserList = new ArrayList<UserManageVO>();
		// Same per-row enrichment as the user list: group and user authorities, decoded phone
		// parts when present, and last login date.
		for(int i = 0; i < userManageList.size(); i++) {
			UserManageVO tmpVO = userManageList.get(i);
			AuthoritesVO authoVO = new AuthoritesVO();
			authoVO.setSgroupId(tmpVO.getSgroupId());
			authoVO.setSubjectId(tmpVO.getGroupId());
			authoVO.setUserType("G");
			List<AuthoritesVO> groupAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setGroupAuthorList(groupAuthorList);
			
			authoVO.setSubjectId(tmpVO.getEmplyrId());
			authoVO.setUserType("U");
			List<AuthoritesVO> userAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setUserAuthorList(userAuthorList);
			
			if((tmpVO.getUniqId() != null) && (!tmpVO.getUniqId().equals(""))) {
				UserManageVO vo = userManageService.getUserInfoUnique(tmpVO.getUniqId());
				if(vo != null) {
					UserManageVO vo2 = null;
					String is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");
					if(is_PrivacyDB.equals("true")) {
						vo2 = vo;						
					}else {
						vo2 = userManageService.desDecoding(vo);
					}						
					
					if(vo2 != null) {
						if(vo2.getAreaNo() != null && !vo2.getAreaNo().equals("") && vo2.getAreaNo().length() > 0) tmpVO.setAreaNo(vo2.getAreaNo());
						if(vo2.getMiddleTelno() != null && !vo2.getMiddleTelno().equals("") && vo2.getMiddleTelno().length() > 0) tmpVO.setMiddleTelno(vo2.getMiddleTelno());
						if(vo2.getEndTelno() != null && !vo2.getEndTelno().equals("") && vo2.getEndTelno().length() > 0) tmpVO.setEndTelno(vo2.getEndTelno());
						if(vo2.getMoblfristNo() != null && !vo2.getMoblfristNo().equals("") && vo2.getMoblfristNo().length() > 0) tmpVO.setMoblfristNo(vo2.getMoblfristNo());
						if(vo2.getMoblmiddleNo() != null && !vo2.getMoblmiddleNo().equals("") && vo2.getMoblmiddleNo().length() > 0) tmpVO.setMoblmiddleNo(vo2.getMoblmiddleNo());
						if(vo2.getMoblendNo() != null && !vo2.getMoblendNo().equals("") && vo2.getMoblendNo().length() > 0) tmpVO.setMoblendNo(vo2.getMoblendNo());
					}
				}
			}
			
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			loginHistoryVO.setUserId(tmpVO.getEmplyrId());
			Date loginLastSign = loginService.selectLoginLastSign(loginHistoryVO);
			if(loginLastSign != null && !loginLastSign.equals("") ) tmpVO.setLastLoginDate(loginLastSign);
			reUserList.add(tmpVO);
		}

		model.addAttribute("userManageList", reUserList);
		
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			userManageVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			userManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
			
		/////////////사용자 권한복사 부분////////////
		List<ViewResourceRoleVO> viewResourceRoleVO = new ArrayList<ViewResourceRoleVO>();
		// Loads the target's permission rows and makes them readable. A category containing "BBS_"
		// is replaced by its board title, and one containing "DOM_" by its menu name. Here the
		// display name overwrites category itself, while the other copy screens use menunm.
		viewResourceRoleVO = viewResourceMappingService.selectCopyResourceMappingUserList(targetUserVO.getEmplyrId());
		String permissionNm = "";
		for (int viewCnt=0; viewCnt<viewResourceRoleVO.size(); viewCnt++){
			//게시판은 BBS_ , 메뉴는 DOM_ 값 가져옴 ,테이블 따로 권한 테이블 있으면 그 테이블에서 정보 가져와야 함
			String category = viewResourceRoleVO.get(viewCnt).getCategory();
			String permissions = viewResourceRoleVO.get(viewCnt).getPermissions();
			if(category.indexOf("BBS_") > -1){
				
				BoardVO boardVO = new BoardVO();
				boardVO.setBoardId(category);
				boardVO = boardService.getBoardBasic(boardVO);
				viewResourceRoleVO.get(viewCnt).setCategoryType("게시판");
				viewResourceRoleVO.get(viewCnt).setCategory(boardVO.getBoardTitle());
				
			} else if(category.indexOf("DOM_") > -1){
				
				MenuVO menuVO = new MenuVO();
				menuVO.setMenuCd(category);
				menuVO = menuService.menuData(menuVO);
				viewResourceRoleVO.get(viewCnt).setCategoryType("메뉴");
				viewResourceRoleVO.get(viewCnt).setCategory(menuVO.getMenuNm());			
			}
			//권한 명칭 변경
			if(permissions.indexOf("ADMINISTRATION") >-1 ){
				permissionNm = "관리자" ;
			}
			else{
				permissionNm = viewResourceRoleVO.get(viewCnt).getPermissions();
				System.out.println("변환 전 " + permissionNm);
				permissionNm = permissionNm.replaceAll("READ","읽기");	// 읽기
				permissionNm = permissionNm.replaceAll("WRITE","쓰기");	// 쓰기
				permissionNm = permissionNm.replaceAll("CREATE,","");	// 생성
				permissionNm = permissionNm.replaceAll("DELETE","삭제");	// 삭제
				permissionNm = permissionNm.replaceAll("LIST","목록");		// 조회
				permissionNm = permissionNm.replaceAll("MODIFY","수정");	// 수정
				permissionNm = permissionNm.replaceAll("REPLY","답변");	// 답변
				permissionNm = permissionNm.replaceAll("MEMO,","");		// 메모
				permissionNm = permissionNm.replaceAll("DOWNLOAD","다운로드");	// 다운로드					
				System.out.println("변환 후 "+permissionNm);
			}
			
			viewResourceRoleVO.get(viewCnt).setPermissionNm(permissionNm);
		}
		model.addAttribute("viewResourceRoleVO", viewResourceRoleVO);		
		model.addAttribute("paginationInfo", paginationInfo);		
		model.addAttribute("userManageVO", userManageVO);
		model.addAttribute("targetUserVO", targetUserVO);
		return "rfc3/iam/user/userCopyRoles";
	}
	
	@RequestMapping("/iam/user/userCopyRoleAct.sko")
	public String userCopyRoleAct( HttpServletRequest request
			, @ModelAttribute("userManageVO")UserManageVO userManageVO
			, ModelMap model ) throws Exception {
		
		System.out.println("~시큐스~ : "+userManageVO.getUniqId());	
		System.out.println("~아이디~ : "+userManageVO.getEmplyrId());	
		System.out.println("~실행~");			
		/////////////권한 복사 부분////////////
		List<ViewResourceRoleVO> viewResourceRoleVO = new ArrayList<ViewResourceRoleVO>();
		// Source rows are every permission row of the submitted emplyrId. For each target id in
		// userCopyRole, all of that target's copy rows are deleted first and then each source row
		// is inserted with refId switched to the target. Two targets and three source rows give 2
		// deletes and 6 inserts.
		viewResourceRoleVO = viewResourceMappingService.selectCopyResourceMappingUserList(userManageVO.getEmplyrId());
		ViewResourceRoleVO rolelistVO = new ViewResourceRoleVO();
		try{
			for (int roleCnt=0;roleCnt<userManageVO.getUserCopyRole().length;roleCnt++){
				//권한복사 한번 실행시 체크리스트만큼 다 삭제 한후 시작
				
				viewResourceMappingService.UserCopyDelete(userManageVO.getUserCopyRole()[roleCnt]);
				
				for(ViewResourceRoleVO role : viewResourceRoleVO) {
					System.out.println("권한등록 ID ::: "+userManageVO.getUserCopyRole()[roleCnt]);
					// The same source VO objects are reused for every target; only refId changes
					// before each insert.
					role.setRefId(userManageVO.getUserCopyRole()[roleCnt]);
					viewResourceMappingService.insertViewResourceMapping(role);
				}//for 끝
			}
		}catch(Exception ex){
			return "redirect:/iam/user/result.sko?command=rolesFailed";
		}
		
		// 권한 삭제부분 로직
		if("1".equals(userManageVO.getRoleCheck())){
			//체크된 사용자 리스트 권한 삭제
			viewResourceMappingService.UserCopyDelete(userManageVO.getEmplyrId());

		}
		return "redirect:/iam/user/result.sko?command=rolesComplete";
	}
	
	
	
	
	/**
	 * 사용자 권한 복사(개별 메뉴 권한 복사)
	 * @param userManageVO - 조회할 정보가 담긴 UserManageVO
	 * @return "rfc3/iam/user/menuRolesCopy"
	 * @exception Exception
	 */
	@RequestMapping("/iam/user/menuRolesCopy.sko")
	public String menuRolesCopy(HttpServletRequest request, @ModelAttribute("userManageVO") UserManageVO userManageVO, ModelMap  model ) throws Exception {
		
		List<SiteGroupVO> sgroupList = null;
		List<OfficeVO> officeListDp1 = null;
		List<OfficeVO> officeListDp2 = null;
		List<OfficeVO> officeListDp3 = null;
		List<OfficeVO> officeListDp4 = null;
		List<GroupVO> groupList = null;
		
		// Like the user permission copy screen, but the target also carries the requested menuCd
		// for the view.
		UserManageVO targetUserVO = new UserManageVO(); 
		targetUserVO = userManageService.getUserInfoUnique(userManageVO.getUniqId()); 
		targetUserVO.setMenuCd(userManageVO.getMenuCd());
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			
			userManageVO.setRoleAdmin(EgovUserDetailsHelper.isRoleAdmin());
			groupList = groupService.selectGroupListForSgroupId(userManageVO.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
			userManageVO.setExcelDownAuth(true);			
		} else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			userManageVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
			
		}
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("groupList", groupList);
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(userManageVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(userManageVO.getPageUnit());
		paginationInfo.setPageSize(userManageVO.getPageSize());

		userManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		userManageVO.setLastIndex(paginationInfo.getLastRecordIndex());
		userManageVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		
		List<UserManageVO> userManageList = null;
		
		// 부서선택이 되어있는지 체크값
		if(userManageVO.getSgroupId() != null && userManageVO.getSgroupId().length() > 0){
			// Same cascading office selectors as the user list.
			officeListDp1 = officeService.selectNotOfficeSgroupList(1, userManageVO.getSgroupId());
		}
		if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			officeListDp2 = officeService.officeDwrDpList(2, userManageVO.getOfficeCd());
		}
		if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			officeListDp3 = officeService.officeDwrDpList(3, userManageVO.getOfficeCd2());
		}
		if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			officeListDp4 = officeService.officeDwrDpList(4, userManageVO.getOfficeCd3());
		}
		model.addAttribute("officeDpList1", officeListDp1);
		model.addAttribute("officeDpList2", officeListDp2);
		model.addAttribute("officeDpList3", officeListDp3);
		model.addAttribute("officeDpList4", officeListDp4);
		
		//부서선택이 disabled 되면서 자동으로 넘어가는 조직코드값 취함
		String tmpOfficeCd = "0000000000000";
		if(userManageVO.getOfficeCd4() != null && userManageVO.getOfficeCd4().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd4();
		}else if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd3();
		}else if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd2();
		}else if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd();
		}

		//조직코드 셋팅
		String searchOfficeCd = "";
		OfficeVO officeVO = officeService.selectOfficeListVO(tmpOfficeCd);
		if(officeVO != null && officeVO.getOfficeDp() == 1){
			searchOfficeCd = tmpOfficeCd.substring(0, 4);
		}else if(officeVO != null && officeVO.getOfficeDp() == 2){
			searchOfficeCd = tmpOfficeCd.substring(0, 7);
		}else if(officeVO != null && officeVO.getOfficeDp() == 3){
			searchOfficeCd = tmpOfficeCd.substring(0, 10);
		}else if(officeVO != null && officeVO.getOfficeDp() == 4){
			searchOfficeCd = tmpOfficeCd;
		}

		userManageVO.setOrgnztId(searchOfficeCd);
		
		// Same encoded e-mail keyword handling, with the plain keyword restored after the queries.
		if(userManageVO != null && userManageVO.getSearchCondition() != null && !userManageVO.getSearchCondition().equals("") && 
				(userManageVO.getSearchCondition().equals("EMAIL_ADRES")) && userManageVO.getSearchKeyword() != null && !userManageVO.getSearchKeyword().equals("")){
			userManageVO.setSearchKeyword(userManageVO.getSearchKeyword().trim());
			userManageVO.setSearchKeywordTo(userManageVO.getSearchKeyword().trim());
			UserManageVO vo1 = userManageService.desEncoding(userManageVO);
			if(vo1 != null && vo1.getSearchKeyword() != null && !vo1.getSearchKeyword().equals("")){
				userManageVO.setSearchKeyword(vo1.getSearchKeyword());
			}
		}

		int totCnt = userManageService.selectUserManageListTotCnt(userManageVO);
		paginationInfo.setTotalRecordCount(totCnt);
		
		// The target user is excluded and the rows are sorted by name ascending.
		userManageVO.setNotUniqId(userManageVO.getUniqId());
		userManageVO.setOrderField("EMPLYR_NM");
		userManageVO.setOrderSort("ASC");

		userManageList = userManageService.selectUserManageList(userManageVO);
		if(userManageVO != null && userManageVO.getSearchCondition() != null && !userManageVO.getSearchCondition().equals("") && 
				(userManageVO.getSearchCondition().equals("EMAIL_ADRES")) && userManageVO.getSearchKeyword() != null && !userManageVO.getSearchKeyword().equals("")){
			userManageVO.setSearchKeyword(userManageVO.getSearchKeywordTo());
		}
		
		
		List<UserManageVO> reUserList = new ArrayList<UserManageVO>();
		// Same per-row authority, contact and last login enrichment.
		for(int i = 0; i < userManageList.size(); i++) {
			UserManageVO tmpVO = userManageList.get(i);
			AuthoritesVO authoVO = new AuthoritesVO();
			authoVO.setSgroupId(tmpVO.getSgroupId());
			authoVO.setSubjectId(tmpVO.getGroupId());
			authoVO.setUserType("G");
			List<AuthoritesVO> groupAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setGroupAuthorList(groupAuthorList);
			
			authoVO.setSubjectId(tmpVO.getEmplyrId());
			authoVO.setUserType("U");
			List<AuthoritesVO> userAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setUserAuthorList(userAuthorList);
			
			if((tmpVO.getUniqId() != null) && (!tmpVO.getUniqId().equals(""))) {
				UserManageVO vo = userManageService.getUserInfoUnique(tmpVO.getUniqId());
				if(vo != null) {
					UserManageVO vo2 = null;
					String is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");
					if(is_PrivacyDB.equals("true")) {
						vo2 = vo;						
					}else {
						vo2 = userManageService.desDecoding(vo);
					}						
					
					if(vo2 != null) {
						if(vo2.getAreaNo() != null && !vo2.getAreaNo().equals("") && vo2.getAreaNo().length() > 0) tmpVO.setAreaNo(vo2.getAreaNo());
						if(vo2.getMiddleTelno() != null && !vo2.getMiddleTelno().equals("") && vo2.getMiddleTelno().length() > 0) tmpVO.setMiddleTelno(vo2.getMiddleTelno());
						if(vo2.getEndTelno() != null && !vo2.getEndTelno().equals("") && vo2.getEndTelno().length() > 0) tmpVO.setEndTelno(vo2.getEndTelno());
						if(vo2.getMoblfristNo() != null && !vo2.getMoblfristNo().equals("") && vo2.getMoblfristNo().length() > 0) tmpVO.setMoblfristNo(vo2.getMoblfristNo());
						if(vo2.getMoblmiddleNo() != null && !vo2.getMoblmiddleNo().equals("") && vo2.getMoblmiddleNo().length() > 0) tmpVO.setMoblmiddleNo(vo2.getMoblmiddleNo());
						if(vo2.getMoblendNo() != null && !vo2.getMoblendNo().equals("") && vo2.getMoblendNo().length() > 0) tmpVO.setMoblendNo(vo2.getMoblendNo());
					}
				}
			}
			
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			loginHistoryVO.setUserId(tmpVO.getEmplyrId());
			Date loginLastSign = loginService.selectLoginLastSign(loginHistoryVO);
			if(loginLastSign != null && !loginLastSign.equals("") ) tmpVO.setLastLoginDate(loginLastSign);
			reUserList.add(tmpVO);
		}

		model.addAttribute("userManageList", reUserList);
		
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			userManageVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			userManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
			
		/////////////개별메뉴 권한복사 부분////////////
		List<ViewResourceRoleVO> viewResourceRoleVO = new ArrayList<ViewResourceRoleVO>();
		// Display names go into menunm and category keeps its raw id, so the copy action can post
		// the ids back.
		viewResourceRoleVO = viewResourceMappingService.selectCopyResourceMappingUserList(targetUserVO.getEmplyrId());
		String permissionNm = "";
		for (int viewCnt=0; viewCnt<viewResourceRoleVO.size(); viewCnt++){
			//게시판은 BBS_ , 메뉴는 DOM_ 값 가져옴 ,테이블 따로 권한 테이블 있으면 그 테이블에서 정보 가져와야 함
			String category = viewResourceRoleVO.get(viewCnt).getCategory();
			String permissions = viewResourceRoleVO.get(viewCnt).getPermissions();
			if(category.indexOf("BBS_") > -1){
				
				BoardVO boardVO = new BoardVO();
				boardVO.setBoardId(category);
				boardVO = boardService.getBoardBasic(boardVO);

				viewResourceRoleVO.get(viewCnt).setCategoryType("게시판");
				viewResourceRoleVO.get(viewCnt).setMenunm(boardVO.getBoardTitle());
				
			} else if(category.indexOf("DOM_") > -1){
				MenuVO menuVO = new MenuVO();
				menuVO.setMenuCd(category);
				menuVO = menuService.menuData(menuVO);
				viewResourceRoleVO.get(viewCnt).setCategoryType("메뉴");
				// When the menu lookup gives nothing readable, the exception is caught and the row
				// is labelled "삭제메뉴" instead of failing the page.
				try {
					viewResourceRoleVO.get(viewCnt).setMenunm(menuVO.getMenuNm());
				} catch (Exception ex) {
					viewResourceRoleVO.get(viewCnt).setMenunm("삭제메뉴");
				}
			}
			//권한 명칭 변경
			if(permissions.indexOf("ADMINISTRATION") >-1 )permissionNm = "관리자" ;
			else{
				permissionNm = viewResourceRoleVO.get(viewCnt).getPermissions();
				System.out.println("변환 전 " + permissionNm);
				permissionNm = permissionNm.replaceAll("READ","읽기");	// 읽기
				permissionNm = permissionNm.replaceAll("WRITE","쓰기");	// 쓰기
				permissionNm = permissionNm.replaceAll("CREATE,","");	// 생성
				permissionNm = permissionNm.replaceAll("DELETE","삭제");	// 삭제
				permissionNm = permissionNm.replaceAll("LIST","목록");		// 조회
				permissionNm = permissionNm.replaceAll("MODIFY","수정");	// 수정
				permissionNm = permissionNm.replaceAll("REPLY","답변");	// 답변
				permissionNm = permissionNm.replaceAll("MEMO,","");		// 메모
				permissionNm = permissionNm.replaceAll("DOWNLOAD","다운로드");	// 다운로드
				System.out.println("변환 후 "+permissionNm);
			} 
			
			viewResourceRoleVO.get(viewCnt).setPermissionNm(permissionNm);			
		}
		model.addAttribute("viewResourceRoleVO", viewResourceRoleVO);		
		
		model.addAttribute("paginationInfo", paginationInfo);		
		model.addAttribute("userManageVO", userManageVO);
		model.addAttribute("targetUserVO", targetUserVO);
		return "rfc3/iam/user/menuRolesCopy";
	}
	
	/**
	 * 사용자 권한 복사 동작(개별 메뉴 권한 복사)
	 * @param userManageVO - 복사할 정보가 담긴 UserManageVO
	 * @return 결과 페이지로 redirect
	 * @exception Exception
	 */
	@RequestMapping("/iam/user/menuRolesCopyAct.sko")
	public String menuRolesCopyAct( HttpServletRequest request
			, @ModelAttribute("userManageVO")UserManageVO userManageVO
			, ModelMap model ) throws Exception {
		
		
		System.out.println("~시큐스~ : "+userManageVO.getUniqId());	
		System.out.println("~아이디~ : "+userManageVO.getEmplyrId());	
		
		userManageVO.getMenuRolearr();
		System.out.println("~실행~");			
		List<ViewResourceRoleVO> viewResourceRoleVO = new ArrayList<ViewResourceRoleVO>();
		// Copies only the permission rows selected through menuRolearr. Unlike the full copy,
		// targets' existing rows are not deleted first, and a failed insert is printed and
		// skipped.
		viewResourceRoleVO = viewResourceMappingService.selectRoleCopyUserList(userManageVO.getMenuRolearr());
		System.out.println("사이즈 :: " + viewResourceRoleVO.size());
		System.out.println("배열 ::" + userManageVO.getMenuRolearr());
		
		ViewResourceRoleVO rolelistVO = new ViewResourceRoleVO();
		String targetUserId = "";
		try{
			for (int roleCnt=0;roleCnt<userManageVO.getUserCopyRole().length;roleCnt++){
				
				for(ViewResourceRoleVO role : viewResourceRoleVO) {
					try {
						System.out.println("권한등록 ID ::: "+userManageVO.getUserCopyRole()[roleCnt]);
						role.setRefId(userManageVO.getUserCopyRole()[roleCnt]);
						viewResourceMappingService.insertViewResourceMapping(role);
						System.out.println("권한 메뉴 " + role.getCategory());						
					} catch( Exception ex) {
						ex.printStackTrace();
					}
					
					// For each target and row pair the target's office part is looked up. With
					// menuAdminCehck "1", the menu named by the row's category is given the
					// target's office code and OfficePtSid. With roleCheck "1", the source user's
					// permission for that category is removed, once per target.
					targetUserId = userManageVO.getUserCopyRole()[roleCnt];
					System.out.println("위임대상 :: " + targetUserId);
					System.out.println("수정메뉴코드 :: " + role.getCategory());
					try {
						OfficePartVO officePartVO = new OfficePartVO();
						officePartVO = officePartService.officeptRoleSelect(targetUserId);
						System.out.println(officePartVO);
						if(userManageVO.getMenuAdminCehck() == "1" || userManageVO.getMenuAdminCehck().equals("1") ){
							MenuVO menuVO = new MenuVO();
							menuVO.setPcode(officePartVO.getOfficeCd());
							menuVO.setOfficePtSid(officePartVO.getOfficePtSid());
							menuVO.setMenuCd(role.getCategory());
				
							menuService.updateRoleOfficeMenu(menuVO);				
						}
						// 권한 삭제부분 로직
						if(userManageVO.getRoleCheck() == "1" || userManageVO.getRoleCheck().equals("1") ){
							//체크된 사용자 리스트 권한 삭제
							viewResourceMappingService.UserRoleCopyDelete(userManageVO.getEmplyrId(), role.getCategory());
						}
					} catch( Exception ex ) {
						ex.printStackTrace();
					}
					
				}//for 끝
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return "redirect:/iam/user/result.sko?command=rolesFailed";
		}
		return "redirect:/iam/user/result.sko?command=subPageComplete";
	}
	
	@RequestMapping("/iam/user/menuUserRoleCopyDelete.sko")
	public String menuUserRoleCopyDelete( HttpServletRequest request
			, @ModelAttribute("userManageVO")UserManageVO userManageVO
			, ModelMap model ) throws Exception {
		
		userManageVO.getMenuRolearr();
		List<ViewResourceRoleVO> viewResourceRoleVO = new ArrayList<ViewResourceRoleVO>();
		// Removes the submitted user's permission for the category of each selected row. A failure
		// on one row is printed and does not stop the others.
		viewResourceRoleVO = viewResourceMappingService.selectRoleCopyUserList(userManageVO.getMenuRolearr());
		
		ViewResourceRoleVO rolelistVO = new ViewResourceRoleVO();
		
		try{
		
			for(ViewResourceRoleVO role : viewResourceRoleVO) {
				try {
					
					viewResourceMappingService.UserRoleCopyDelete(userManageVO.getEmplyrId(), role.getCategory());
				} catch( Exception ex) {
					ex.printStackTrace();
				}
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
			return "redirect:/iam/user/result.sko?command=rolesFailed";
		}
		return "redirect:/iam/user/result.sko?command=subPageComplete";
	}
	/**
	 * 사용자 권한 복사(권한 복사 후 메뉴 권한 삭제)
	 * @param userManageVO - 조회할 정보가 담긴 UserManageVO
	 * @return "rfc3/iam/user/menuRolesDeletelist"
	 * @exception Exception
	 */
	@RequestMapping("/iam/user/menuRolesDeletelist.sko")
	public String menuRolesDelete(HttpServletRequest request, @ModelAttribute("userManageVO") UserManageVO userManageVO, ModelMap  model ) throws Exception {
		
		List<SiteGroupVO> sgroupList = null;
		List<OfficeVO> officeListDp1 = null;
		List<OfficeVO> officeListDp2 = null;
		List<OfficeVO> officeListDp3 = null;
		List<OfficeVO> officeListDp4 = null;
		List<GroupVO> groupList = null;
		
		// Same listing as the menu permission copy screen, with menuCd kept on the target and a
		// different view.
		UserManageVO targetUserVO = new UserManageVO(); 
		targetUserVO = userManageService.getUserInfoUnique(userManageVO.getUniqId()); 
		targetUserVO.setMenuCd(userManageVO.getMenuCd());
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			
			userManageVO.setRoleAdmin(EgovUserDetailsHelper.isRoleAdmin());
			groupList = groupService.selectGroupListForSgroupId(userManageVO.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
			userManageVO.setExcelDownAuth(true);			
		} else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			userManageVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
			
		}
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("groupList", groupList);
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(userManageVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(userManageVO.getPageUnit());
		paginationInfo.setPageSize(userManageVO.getPageSize());

		userManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		userManageVO.setLastIndex(paginationInfo.getLastRecordIndex());
		userManageVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		
		List<UserManageVO> userManageList = null;
		
		// 부서선택이 되어있는지 체크값
		if(userManageVO.getSgroupId() != null && userManageVO.getSgroupId().length() > 0){
			// Same cascading office selectors as the user list.
			officeListDp1 = officeService.selectNotOfficeSgroupList(1, userManageVO.getSgroupId());
		}
		if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			officeListDp2 = officeService.officeDwrDpList(2, userManageVO.getOfficeCd());
		}
		if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			officeListDp3 = officeService.officeDwrDpList(3, userManageVO.getOfficeCd2());
		}
		if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			officeListDp4 = officeService.officeDwrDpList(4, userManageVO.getOfficeCd3());
		}
		model.addAttribute("officeDpList1", officeListDp1);
		model.addAttribute("officeDpList2", officeListDp2);
		model.addAttribute("officeDpList3", officeListDp3);
		model.addAttribute("officeDpList4", officeListDp4);
		
		//부서선택이 disabled 되면서 자동으로 넘어가는 조직코드값 취함
		String tmpOfficeCd = "0000000000000";
		if(userManageVO.getOfficeCd4() != null && userManageVO.getOfficeCd4().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd4();
		}else if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd3();
		}else if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd2();
		}else if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd();
		}

		//조직코드 셋팅
		String searchOfficeCd = "";
		OfficeVO officeVO = officeService.selectOfficeListVO(tmpOfficeCd);
		if(officeVO != null && officeVO.getOfficeDp() == 1){
			searchOfficeCd = tmpOfficeCd.substring(0, 4);
		}else if(officeVO != null && officeVO.getOfficeDp() == 2){
			searchOfficeCd = tmpOfficeCd.substring(0, 7);
		}else if(officeVO != null && officeVO.getOfficeDp() == 3){
			searchOfficeCd = tmpOfficeCd.substring(0, 10);
		}else if(officeVO != null && officeVO.getOfficeDp() == 4){
			searchOfficeCd = tmpOfficeCd;
		}

		userManageVO.setOrgnztId(searchOfficeCd);
		
		// Same encoded e-mail keyword handling as the other listings.
		if(userManageVO != null && userManageVO.getSearchCondition() != null && !userManageVO.getSearchCondition().equals("") && 
				(userManageVO.getSearchCondition().equals("EMAIL_ADRES")) && userManageVO.getSearchKeyword() != null && !userManageVO.getSearchKeyword().equals("")){
			userManageVO.setSearchKeyword(userManageVO.getSearchKeyword().trim());
			userManageVO.setSearchKeywordTo(userManageVO.getSearchKeyword().trim());
			UserManageVO vo1 = userManageService.desEncoding(userManageVO);
			if(vo1 != null && vo1.getSearchKeyword() != null && !vo1.getSearchKeyword().equals("")){
				userManageVO.setSearchKeyword(vo1.getSearchKeyword());
			}
		}

		int totCnt = userManageService.selectUserManageListTotCnt(userManageVO);
		paginationInfo.setTotalRecordCount(totCnt);
		
		// The target is excluded and the rows are sorted by name ascending.
		userManageVO.setNotUniqId(userManageVO.getUniqId());
		userManageVO.setOrderField("EMPLYR_NM");
		userManageVO.setOrderSort("ASC");

		userManageList = userManageService.selectUserManageList(userManageVO);
		if(userManageVO != null && userManageVO.getSearchCondition() != null && !userManageVO.getSearchCondition().equals("") && 
				(userManageVO.getSearchCondition().equals("EMAIL_ADRES")) && userManageVO.getSearchKeyword() != null && !userManageVO.getSearchKeyword().equals("")){
			userManageVO.setSearchKeyword(userManageVO.getSearchKeywordTo());
		}
		
		
		List<UserManageVO> reUserList = new ArrayList<UserManageVO>();
		// Same per-row enrichment as the other listings.
		for(int i = 0; i < userManageList.size(); i++) {
			UserManageVO tmpVO = userManageList.get(i);
			AuthoritesVO authoVO = new AuthoritesVO();
			authoVO.setSgroupId(tmpVO.getSgroupId());
			authoVO.setSubjectId(tmpVO.getGroupId());
			authoVO.setUserType("G");
			List<AuthoritesVO> groupAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setGroupAuthorList(groupAuthorList);
			
			authoVO.setSubjectId(tmpVO.getEmplyrId());
			authoVO.setUserType("U");
			List<AuthoritesVO> userAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setUserAuthorList(userAuthorList);
			
			if((tmpVO.getUniqId() != null) && (!tmpVO.getUniqId().equals(""))) {
				UserManageVO vo = userManageService.getUserInfoUnique(tmpVO.getUniqId());
				if(vo != null) {
					UserManageVO vo2 = null;
					String is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");
					if(is_PrivacyDB.equals("true")) {
						vo2 = vo;						
					}else {
						vo2 = userManageService.desDecoding(vo);
					}						
					
					if(vo2 != null) {
						if(vo2.getAreaNo() != null && !vo2.getAreaNo().equals("") && vo2.getAreaNo().length() > 0) tmpVO.setAreaNo(vo2.getAreaNo());
						if(vo2.getMiddleTelno() != null && !vo2.getMiddleTelno().equals("") && vo2.getMiddleTelno().length() > 0) tmpVO.setMiddleTelno(vo2.getMiddleTelno());
						if(vo2.getEndTelno() != null && !vo2.getEndTelno().equals("") && vo2.getEndTelno().length() > 0) tmpVO.setEndTelno(vo2.getEndTelno());
						if(vo2.getMoblfristNo() != null && !vo2.getMoblfristNo().equals("") && vo2.getMoblfristNo().length() > 0) tmpVO.setMoblfristNo(vo2.getMoblfristNo());
						if(vo2.getMoblmiddleNo() != null && !vo2.getMoblmiddleNo().equals("") && vo2.getMoblmiddleNo().length() > 0) tmpVO.setMoblmiddleNo(vo2.getMoblmiddleNo());
						if(vo2.getMoblendNo() != null && !vo2.getMoblendNo().equals("") && vo2.getMoblendNo().length() > 0) tmpVO.setMoblendNo(vo2.getMoblendNo());
					}
				}
			}
			
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			loginHistoryVO.setUserId(tmpVO.getEmplyrId());
			Date loginLastSign = loginService.selectLoginLastSign(loginHistoryVO);
			if(loginLastSign != null && !loginLastSign.equals("") ) tmpVO.setLastLoginDate(loginLastSign);
			reUserList.add(tmpVO);
		}

		model.addAttribute("userManageList", reUserList);
		
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			userManageVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			userManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
			
		/////////////사용자권한복사 / 권한 복사 후 삭제 부분////////////
		List<ViewResourceRoleVO> viewResourceRoleVO = new ArrayList<ViewResourceRoleVO>();
	
		// Same display-name lookup as the menu copy screen: menunm holds the board or menu name,
		// and "삭제메뉴" replaces a menu that cannot be read.
		viewResourceRoleVO = viewResourceMappingService.selectCopyResourceMappingUserList(targetUserVO.getEmplyrId());
		String permissionNm = "";
		for (int viewCnt=0; viewCnt<viewResourceRoleVO.size(); viewCnt++){
			//게시판은 BBS_ , 메뉴는 DOM_ 값 가져옴 ,테이블 따로 권한 테이블 있으면 그 테이블에서 정보 가져와야 함
			String category = viewResourceRoleVO.get(viewCnt).getCategory();
			String permissions = viewResourceRoleVO.get(viewCnt).getPermissions();
			if(category.indexOf("BBS_") > -1){
				
				BoardVO boardVO = new BoardVO();
				boardVO.setBoardId(category);
				boardVO = boardService.getBoardBasic(boardVO);

				viewResourceRoleVO.get(viewCnt).setCategoryType("게시판");
				viewResourceRoleVO.get(viewCnt).setMenunm(boardVO.getBoardTitle());
				
			} else if(category.indexOf("DOM_") > -1){
				MenuVO menuVO = new MenuVO();
				menuVO.setMenuCd(category);
				menuVO = menuService.menuData(menuVO);
				viewResourceRoleVO.get(viewCnt).setCategoryType("메뉴");
				try {
					viewResourceRoleVO.get(viewCnt).setMenunm(menuVO.getMenuNm());
				} catch (Exception ex) {
					viewResourceRoleVO.get(viewCnt).setMenunm("삭제메뉴");
				}
			}
			//권한 명칭 변경
			if(permissions.indexOf("ADMINISTRATION") >-1 )permissionNm = "관리자" ;
			else{
				permissionNm = viewResourceRoleVO.get(viewCnt).getPermissions();
				System.out.println("변환 전 " + permissionNm);
				permissionNm = permissionNm.replaceAll("READ","읽기");		// 읽기
				permissionNm = permissionNm.replaceAll("WRITE","쓰기");		// 쓰기
				permissionNm = permissionNm.replaceAll("CREATE,","");		// 생성
				permissionNm = permissionNm.replaceAll("DELETE","삭제");	// 삭제
				permissionNm = permissionNm.replaceAll("LIST","목록");		// 조회
				permissionNm = permissionNm.replaceAll("MODIFY","수정");	// 수정
				permissionNm = permissionNm.replaceAll("REPLY","답변");		// 답변
				permissionNm = permissionNm.replaceAll("MEMO,","");			// 메모
				permissionNm = permissionNm.replaceAll("DOWNLOAD","다운로드");	// 다운로드
				System.out.println("변환 후 " + permissionNm);
			} 
			
			viewResourceRoleVO.get(viewCnt).setPermissionNm(permissionNm);			
		}
		model.addAttribute("viewResourceRoleVO", viewResourceRoleVO);		
		
		model.addAttribute("paginationInfo", paginationInfo);		
		model.addAttribute("userManageVO", userManageVO);
		model.addAttribute("targetUserVO", targetUserVO);
		return "rfc3/iam/user/menuRolesDeletelist";
	}
	
	
	
	/**
	 * 사용자 권한 초기화 목록을 조회한다. (pageing)
	 * @param userManageVO - 조회할 정보가 담긴 UserManageVO
	 * @return "rfc3/iam/user/menuRolesInit"
	 * @exception Exception
	 */
	@RequestMapping("/iam/user/menuRolesInit.sko")
	public String menuRolesInit(HttpServletRequest request, @ModelAttribute("userManageVO") UserManageVO userManageVO, ModelMap  model ) throws Exception {
		
		List<SiteGroupVO> sgroupList = null;
		List<OfficeVO> officeListDp1 = null;
		List<OfficeVO> officeListDp2 = null;
		List<OfficeVO> officeListDp3 = null;
		List<OfficeVO> officeListDp4 = null;
		List<GroupVO> groupList = null;
		
		// Administrator and sym scoping only, as on the copy screens.
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			
			userManageVO.setRoleAdmin(EgovUserDetailsHelper.isRoleAdmin());
			groupList = groupService.selectGroupListForSgroupId(userManageVO.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
			userManageVO.setExcelDownAuth(true);
		} else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			userManageVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
		}
		
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("groupList", groupList);
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(userManageVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(userManageVO.getPageUnit());
		paginationInfo.setPageSize(userManageVO.getPageSize());

		userManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		userManageVO.setLastIndex(paginationInfo.getLastRecordIndex());
		userManageVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		
		List<UserManageVO> userManageList = null;
		
		// 부서선택이 되어있는지 체크값
		if(userManageVO.getSgroupId() != null && userManageVO.getSgroupId().length() > 0){
			// Same cascading office selectors as the user list.
			officeListDp1 = officeService.selectNotOfficeSgroupList(1, userManageVO.getSgroupId());
		}
		if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			officeListDp2 = officeService.officeDwrDpList(2, userManageVO.getOfficeCd());
		}
		if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			officeListDp3 = officeService.officeDwrDpList(3, userManageVO.getOfficeCd2());
		}
		if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			officeListDp4 = officeService.officeDwrDpList(4, userManageVO.getOfficeCd3());
		}			
		model.addAttribute("officeDpList1", officeListDp1);
		model.addAttribute("officeDpList2", officeListDp2);
		model.addAttribute("officeDpList3", officeListDp3);
		model.addAttribute("officeDpList4", officeListDp4);
		
		//부서선택이 disabled 되면서 자동으로 넘어가는 조직코드값 취함
		String tmpOfficeCd = "0000000000000";
		if(userManageVO.getOfficeCd4() != null && userManageVO.getOfficeCd4().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd4();
		}else if(userManageVO.getOfficeCd3() != null && userManageVO.getOfficeCd3().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd3();
		}else if(userManageVO.getOfficeCd2() != null && userManageVO.getOfficeCd2().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd2();
		}else if(userManageVO.getOfficeCd() != null && userManageVO.getOfficeCd().length() > 0){
			tmpOfficeCd = userManageVO.getOfficeCd();
		}

		//조직코드 셋팅
		String searchOfficeCd = "";
		OfficeVO officeVO = officeService.selectOfficeListVO(tmpOfficeCd);
		if(officeVO != null && officeVO.getOfficeDp() == 1){
			searchOfficeCd = tmpOfficeCd.substring(0, 4);
		}else if(officeVO != null && officeVO.getOfficeDp() == 2){
			searchOfficeCd = tmpOfficeCd.substring(0, 7);
		}else if(officeVO != null && officeVO.getOfficeDp() == 3){
			searchOfficeCd = tmpOfficeCd.substring(0, 10);
		}else if(officeVO != null && officeVO.getOfficeDp() == 4){
			searchOfficeCd = tmpOfficeCd;
		}

		userManageVO.setOrgnztId(searchOfficeCd);
		
		// Same encoded e-mail keyword handling as the other listings.
		if(userManageVO != null && userManageVO.getSearchCondition() != null && !userManageVO.getSearchCondition().equals("") && 
				(userManageVO.getSearchCondition().equals("EMAIL_ADRES")) && userManageVO.getSearchKeyword() != null && !userManageVO.getSearchKeyword().equals("")){
			userManageVO.setSearchKeyword(userManageVO.getSearchKeyword().trim());
			userManageVO.setSearchKeywordTo(userManageVO.getSearchKeyword().trim());
			UserManageVO vo1 = userManageService.desEncoding(userManageVO);
			if(vo1 != null && vo1.getSearchKeyword() != null && !vo1.getSearchKeyword().equals("")){
				userManageVO.setSearchKeyword(vo1.getSearchKeyword());
			}
		}

		int totCnt = userManageService.selectUserManageListTotCnt(userManageVO);
		paginationInfo.setTotalRecordCount(totCnt);
		
		// notUniqId comes from the submitted uniqId, which may be empty on this screen.
		userManageVO.setNotUniqId(userManageVO.getUniqId());
		userManageVO.setOrderField("EMPLYR_NM");
		userManageVO.setOrderSort("ASC");

		userManageList = userManageService.selectUserManageList(userManageVO);
		if(userManageVO != null && userManageVO.getSearchCondition() != null && !userManageVO.getSearchCondition().equals("") && 
				(userManageVO.getSearchCondition().equals("EMAIL_ADRES")) && userManageVO.getSearchKeyword() != null && !userManageVO.getSearchKeyword().equals("")){
			userManageVO.setSearchKeyword(userManageVO.getSearchKeywordTo());
		}
		
		
		List<UserManageVO> reUserList = new ArrayList<UserManageVO>();
		// Same per-row enrichment as the other listings.
		for(int i = 0; i < userManageList.size(); i++) {
			UserManageVO tmpVO = userManageList.get(i);
			AuthoritesVO authoVO = new AuthoritesVO();
			authoVO.setSgroupId(tmpVO.getSgroupId());
			authoVO.setSubjectId(tmpVO.getGroupId());
			authoVO.setUserType("G");
			List<AuthoritesVO> groupAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setGroupAuthorList(groupAuthorList);
			
			authoVO.setSubjectId(tmpVO.getEmplyrId());
			authoVO.setUserType("U");
			List<AuthoritesVO> userAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setUserAuthorList(userAuthorList);
			
			if((tmpVO.getUniqId() != null) && (!tmpVO.getUniqId().equals(""))) {
				UserManageVO vo = userManageService.getUserInfoUnique(tmpVO.getUniqId());
				if(vo != null) {
					UserManageVO vo2 = null;
					String is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");
					if(is_PrivacyDB.equals("true")) {
						vo2 = vo;						
					}else {
						vo2 = userManageService.desDecoding(vo);
					}						
					
					if(vo2 != null) {
						if(vo2.getAreaNo() != null && !vo2.getAreaNo().equals("") && vo2.getAreaNo().length() > 0) tmpVO.setAreaNo(vo2.getAreaNo());
						if(vo2.getMiddleTelno() != null && !vo2.getMiddleTelno().equals("") && vo2.getMiddleTelno().length() > 0) tmpVO.setMiddleTelno(vo2.getMiddleTelno());
						if(vo2.getEndTelno() != null && !vo2.getEndTelno().equals("") && vo2.getEndTelno().length() > 0) tmpVO.setEndTelno(vo2.getEndTelno());
						if(vo2.getMoblfristNo() != null && !vo2.getMoblfristNo().equals("") && vo2.getMoblfristNo().length() > 0) tmpVO.setMoblfristNo(vo2.getMoblfristNo());
						if(vo2.getMoblmiddleNo() != null && !vo2.getMoblmiddleNo().equals("") && vo2.getMoblmiddleNo().length() > 0) tmpVO.setMoblmiddleNo(vo2.getMoblmiddleNo());
						if(vo2.getMoblendNo() != null && !vo2.getMoblendNo().equals("") && vo2.getMoblendNo().length() > 0) tmpVO.setMoblendNo(vo2.getMoblendNo());
					}
				}
			}
			
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			loginHistoryVO.setUserId(tmpVO.getEmplyrId());
			Date loginLastSign = loginService.selectLoginLastSign(loginHistoryVO);
			if(loginLastSign != null && !loginLastSign.equals("") ) tmpVO.setLastLoginDate(loginLastSign);
			reUserList.add(tmpVO);
		}

		model.addAttribute("userManageList", reUserList);
		
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			userManageVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			userManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
				
		/////////////사용자권한 초기화 부분////////////
		List<MenuVO> menuList = new ArrayList<MenuVO>();
		// Selected menu codes are collected into a list and checked through
		// menuService.checkMenuList. Without a selection the menu list stays empty.
		if(userManageVO.getMenuCdArray() != null){
			
			List<String> menuCdList = new ArrayList<String>();
			
			System.out.println("##########################################");
			System.out.println(userManageVO.getMenuCdArray().length);
			for(int i = 0; i < userManageVO.getMenuCdArray().length; i++) {
				
				menuCdList.add(userManageVO.getMenuCdArray()[i]);
			}
			
		    MenuVO mentVo = new MenuVO();
		    mentVo.setMenuCdList(menuCdList);
		    
		    menuList = menuService.checkMenuList(mentVo);
			System.out.println("##########################################");
		
		}else{
			List<String> menuCdList = null;
		}

	    
	    List<UserManageVO> userCheckList = new ArrayList<UserManageVO>();
		UserManageVO userCheckVO = new UserManageVO();
		
		String deleteUser = userManageVO.getDeleteUser();
		
		System.out.println("deleteUser :: " + deleteUser);
		
	    // Builds the chosen-users panel. The single userCheck id is loaded first; each id in
	    // usercheckList is then added unless it equals deleteUser or the userCheck id. For
	    // example, list a, b, c with userCheck a and deleteUser c gives a, b.
	    if ( userManageVO != null && userManageVO.getUserCheck() != null ) {
	    	System.out.println("##" + userManageVO.getUserCheck().trim());
	    	userCheckVO = userManageService.getUserInfoEmplyrID(userManageVO.getUserCheck().trim());
	    	if ( userCheckVO != null) {
	    		userCheckList.add(userCheckVO);
	    	}
	    }
	    
		
		try {
			if ( userManageVO != null && userManageVO.getUsercheckList() != null ) {
				String[] userListArray = userManageVO.getUsercheckList();
				for(int i = 0; i < userListArray.length; i++) {
					userCheckVO = new UserManageVO();
					
					boolean deleteYn = false;
					boolean userAs = false;
					// If deleteUser or userCheck is missing, the comparison throws for that entry.
					// The message is printed and the entry is skipped, but the rest of the list is
					// still processed.
					try {
						deleteYn = !deleteUser.equals(userListArray[i].trim());
						userAs = !userListArray[i].trim().equals(userManageVO.getUserCheck().trim());
						
						if (deleteYn && userAs) {
							userCheckVO = userManageService.getUserInfoEmplyrID(userListArray[i].trim());							
							if ( userCheckVO != null) {
								userCheckList.add(userCheckVO);
							}
						}

					} catch( Exception ex ) {
						System.out.println("ERROR (deleteYn or userAs Is Null) :: " + ex);
					}				
	
					
				    System.out.println("##" + userCheckVO);
				}
				
		    }
		} catch( Exception e ) {
			System.out.println("ERROR (user InsertList):: " + e);
		}

				
		// The view gets the chosen users, the checked menus and the paging state alongside the
		// user list.
		model.addAttribute("userCheckList", userCheckList);
		model.addAttribute("menuList", menuList);		
		model.addAttribute("paginationInfo", paginationInfo);		
		model.addAttribute("userManageVO", userManageVO);
		return "rfc3/iam/user/menuRolesInit";
	}
	
	/**
	 * 선택한 메뉴에 담당자를 지정하고 권한을 부여한다.
	 * @param userManageVO - 메뉴와 사용자 정보가 담긴 UserManageVO
	 * @return 결과 페이지로 redirect
	 * @exception Exception
	 */
	@RequestMapping("/iam/user/menuUserRolesAct.sko")
	public String menuUserRolesAct( HttpServletRequest request
			, @ModelAttribute("userManageVO")UserManageVO userManageVO
			, ModelMap model ) throws Exception {
		
				
		/////////////개별메뉴 권한 부분////////////
		userManageVO.getRoleCheck();
		
		System.out.println("담당자 지정 및 권한부여  : 체크값" + userManageVO.getRoleCheck());
		
		userManageVO.getMenuCdArray();
		
		for(int i = 0; i < userManageVO.getMenuCdArray().length; i++) {
			System.out.println("담당자 지정 및 권한부여  : 체크값" + userManageVO.getMenuCdArray()[i]);
		}
		
		userManageVO.getUsercheckList(); 
		
		for(int i = 0; i < userManageVO.getUsercheckList().length; i++) {
			System.out.println("담당자 지정 및 권한부여  : 체크값" + userManageVO.getUsercheckList()[i]);
		}
		
		ViewResourceRoleVO rolelistVO = new ViewResourceRoleVO();
		
		// Every selected menu is paired with every selected user and given a full permission row:
		// all ten permissions, the fixed mask value, refType USER and the submitted site group.
		// Two menus and three users give six inserts, and a failed insert is printed and skipped.
		for (int menuCnt=0;menuCnt<userManageVO.getMenuCdArray().length;menuCnt++){
		
			for (int userCnt=0; userCnt<userManageVO.getUsercheckList().length; userCnt++) {
				
				// One ViewResourceRoleVO is reused for every insert, with each field reset before
				// the call.
				rolelistVO.setCategory(userManageVO.getMenuCdArray()[menuCnt]);
				rolelistVO.setRefId(userManageVO.getUsercheckList()[userCnt]);
				rolelistVO.setSgroupId(userManageVO.getSgroupId());
				rolelistVO.setMask(1023);
				rolelistVO.setPermissions("READ,WRITE,CREATE,DELETE,ADMINISTRATION,LIST,MODIFY,REPLY,MEMO,DOWNLOAD");
				rolelistVO.setRefType("USER");
				rolelistVO.setCreateDate(new Date());
				
				try {
					viewResourceMappingService.insertViewResourceMapping(rolelistVO);
				} catch( Exception ex) {
					System.out.println("ERROR (viewResourceMappingService) :: " + ex);
				}
				
			}
			
		}	
		
		// With roleCheck "0" the selected users are also recorded on each menu as office contacts.
		// A user's position in the list picks the slot: position 0 fills pcode and officePtSid,
		// position 1 fills pcode2 and officePtSid2, and so on up to position 3. The other slots
		// are cleared to null and 0.
		if(userManageVO.getRoleCheck().equals("0")) {
			for(int userCnt = 0; userCnt < userManageVO.getUsercheckList().length; userCnt++) {
				OfficePartVO officePartVO = new OfficePartVO();
				officePartVO = officePartService.officeptRoleSelect(userManageVO.getUsercheckList()[userCnt]);
				
				MenuVO menuVO = new MenuVO();
				
				for (int i = 0; i < userManageVO.getMenuCdArray().length; i++) {
					boolean officdNotYn = true;
					menuVO.setMenuCd(userManageVO.getMenuCdArray()[i]);
					if ( userCnt == 0 ) {
						// If the user has no office part, reading it throws. The slot is cleared
						// and officdNotYn turns false, so that menu update is skipped for that
						// user.
						try {
							menuVO.setPcode(officePartVO.getOfficeCd());
							menuVO.setOfficePtSid(officePartVO.getOfficePtSid());
						} catch( Exception ex ) {
							officdNotYn = false;
							menuVO.setPcode(null);
							menuVO.setOfficePtSid(0);
						}
						
						menuVO.setPcode2(null);
						menuVO.setOfficePtSid2(0);
						menuVO.setPcode3(null);
						menuVO.setOfficePtSid3(0);
						menuVO.setPcode4(null);
						menuVO.setOfficePtSid4(0);
					} else if ( userCnt == 1 ) {
						menuVO.setPcode(null);
						menuVO.setOfficePtSid(0);
						
						try {
							menuVO.setPcode2(officePartVO.getOfficeCd());
							menuVO.setOfficePtSid2(officePartVO.getOfficePtSid());
						} catch( Exception ex ) {
							officdNotYn = false;
							menuVO.setPcode2(null);
							menuVO.setOfficePtSid2(0);
						}
						menuVO.setPcode3(null);
						menuVO.setOfficePtSid3(0);
						menuVO.setPcode4(null);
						menuVO.setOfficePtSid4(0);
					} else if ( userCnt == 2 ) {
						
						try {
							menuVO.setPcode3(officePartVO.getOfficeCd());
							menuVO.setOfficePtSid3(officePartVO.getOfficePtSid());
						} catch( Exception ex ) {
							officdNotYn = false;
							menuVO.setPcode3(null);
							menuVO.setOfficePtSid3(0);
						}

						menuVO.setPcode(null);
						menuVO.setOfficePtSid(0);
						menuVO.setPcode2(null);
						menuVO.setOfficePtSid2(0);
						menuVO.setPcode4(null);
						menuVO.setOfficePtSid4(0);
					} else if ( userCnt == 3 ) {
						menuVO.setPcode(null);
						menuVO.setOfficePtSid(0);
						menuVO.setPcode2(null);
						menuVO.setOfficePtSid2(0);
						menuVO.setPcode3(null);
						menuVO.setOfficePtSid3(0);
						
						try {
							menuVO.setPcode4(officePartVO.getOfficeCd());
							menuVO.setOfficePtSid4(officePartVO.getOfficePtSid());
						} catch( Exception ex ) {
							officdNotYn = false;
							menuVO.setPcode4(null);
							menuVO.setOfficePtSid4(0);
						}
					}
					
					
					System.out.println("userCnt :: " + userCnt);
					
					System.out.println("menuVO.getPcode :: "+menuVO.getPcode());
					
					System.out.println("menuVO.setOfficePtSid :: "+menuVO.getOfficePtSid());
					
					System.out.println("menuVO.getPcode2 :: "+menuVO.getPcode2());
					
					System.out.println("menuVO.setOfficePtSid2 :: "+menuVO.getOfficePtSid2());
					
					System.out.println("menuVO.getPcode3 :: "+menuVO.getPcode3());
					
					System.out.println("menuVO.setOfficePtSid3 :: "+menuVO.getOfficePtSid3());
					
					System.out.println("menuVO.getPcode4 :: "+menuVO.getPcode4());
					
					System.out.println("menuVO.setOfficePtSid4 :: "+menuVO.getOfficePtSid4());			
					
					if(officdNotYn) {
						menuService.menuUserRoleUpdate(menuVO);
					}
					
					
				}
			}
			// Both paths end at the same result redirect, whether or not the office contacts were
			// updated.
			return "redirect:/iam/user/result.sko?command=complete&message=success.common.insert";
		}
		return "redirect:/iam/user/result.sko?command=complete&message=success.common.insert";
	}
	
	
	
	@RequestMapping("/iam/user/ssoList.sko")
	public String loginList(@ModelAttribute("ssoVO") SsoVO ssoVO, ModelMap model) throws Exception {
		
		// Lists SSO login info matching the bound SsoVO for the login list view.
		List<SsoVO> selectLoginSSoInfoList = loginService.selectLoginSSoInfoList(ssoVO);
		
		model.addAttribute("selectLoginSSoInfoList", selectLoginSSoInfoList);
		
		return "rfc3/iam/user/login_list";
	}
}
