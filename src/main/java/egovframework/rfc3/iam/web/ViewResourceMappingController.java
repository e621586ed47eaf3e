/*
 * Spring MVC controller that lists, saves, deletes and logs permission mappings between a category
 * and role or group references, each carrying an integer permission mask. Save and delete both
 * work on a whole category: save deletes every stored mapping of the category, then inserts one
 * row per submitted role id, with the mask summed from per-permission request parameters. Both
 * redirect to the result page with a command and a message key. An admin may target any site
 * group, the Sym role only its own, and hasOtherSgroupGrant blocks a non-admin when the category
 * holds another site group's rows. History rows are written only when the
 * "Globals.Resource.History" message is "true", and are listed with date filters that default to
 * today.
 */
package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.acl.ExtBasePermission;
import egovframework.rfc3.iam.acl.IViewResourceAccessService;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.GroupService;
import egovframework.rfc3.iam.service.RolesService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.vo.GroupVO;
import egovframework.rfc3.iam.vo.RolesVO;
import egovframework.rfc3.iam.vo.ViewResourceRoleHistoryVO;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types = SessionVO.class)
public class ViewResourceMappingController {
	
	@Resource(name="egovMessageSource")
	  EgovMessageSource egovMessageSource;
	
	@Resource(name = "ViewResourceMappingService")
    private ViewResourceMappingService viewResourceMappingService;
	
	@Resource(name = "RolesService")
    private RolesService rolesService;

	@Resource(name = "GroupService")
    private GroupService groupService;
	
	/**
	 * Supplies the registered permission list; each entry is a Map whose "permissionName" key is
	 * used by both the list page and the save action.
	 */
	@Resource(name="viewResourceAccessService")
    private IViewResourceAccessService viewResourceAccessService;

	@Resource(name = "OfficeService")
	private OfficeService officeService;

	/** log */
    protected Log log = LogFactory.getLog(this.getClass());
	
	@Autowired
	private DefaultBeanValidator      beanValidator;
	
	/**
	 * Produces the ids of history rows through getNextLongId.
	 */
	@Resource(name="ViewRoleHistoryLogIdGnrService") 
	private EgovIdGnrService  ViewRoleHistoryLogIdGnrService;
	
	
	@RequestMapping(value = "/iam/view/mappingList.sko")
	public String viewMappingList(HttpServletRequest request, @ModelAttribute("viewResourceRoleVO") ViewResourceRoleVO viewResourceRoleVO, ModelMap model) throws Exception {
		
		List<RolesVO> roleList = rolesService.getRoleList();
		List<GroupVO> groupList = null;
		List<OfficeVO> officeList = null;

		// An admin's group and office lists use the sgroupId sent with the request, so any site
		// group can be chosen; the roleAdmin flag is set on the VO before the mapping query runs.
		// The Sym role is pinned to its own site group.
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			groupList = groupService.selectGroupListForSgroupId(viewResourceRoleVO.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
			viewResourceRoleVO.setRoleAdmin(EgovUserDetailsHelper.isRoleAdmin());
			officeList = officeService.selectOfficeSgroupListAsc(viewResourceRoleVO.getSgroupId());
		} else if(EgovUserDetailsHelper.isRoleSym()){
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
			officeList = officeService.selectOfficeSgroupListAsc(EgovUserDetailsHelper.getSgroupId());
		} else {
			// For other users, failures here are only printed; the page still renders, with null
			// group and office lists.
			try {
				groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "list", false);
				officeList = officeService.selectOfficeSgroupListAsc(EgovUserDetailsHelper.getSgroupId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		List<ViewResourceRoleVO> viewMappingList = viewResourceMappingService.selectViewResourceMappingList(viewResourceRoleVO);
		
		List permissionList = viewResourceAccessService.getRegisteredPermissionList();

		model.addAttribute("viewMappingList", viewMappingList);
		model.addAttribute("roleList", roleList);
		model.addAttribute("groupList", groupList);
		model.addAttribute("permissionList", permissionList);
		model.addAttribute("officeList", officeList);
		
		// Renders each mask as a 32-character binary string, in the same order as viewMappingList.
		// For mask 5, toBinaryString gives "101", "%32s" pads it with 29 leading spaces, and
		// replace turns those into zeros. A negative mask is already 32 digits long.
		List<String> masklist = new ArrayList<String>() ;
		// With a null mapping list, masklist is not added to the model, but the same view is
		// returned.
		if (viewMappingList != null) {
			for (int i = 0; i < viewMappingList.size(); i++) {
				ViewResourceRoleVO mapping = viewMappingList.get(i);
				int mask = mapping.getMask();
				masklist.add(String.format("%32s", Integer.toBinaryString(mask)).replace(' ', '0'));
			}
			model.addAttribute("masklist", masklist);
			return "rfc3/iam/view/mapping_list";
		}
		return "rfc3/iam/view/mapping_list";
		
	}

	/**
	 * Declared to run in the cmsTx transaction with REQUIRED propagation, so the category delete
	 * and the inserts that follow form one unit of work.
	 */
	@Transactional(value="cmsTx", propagation=Propagation.REQUIRED)
	@RequestMapping(value = "/iam/view/mappingSaveAct.sko")
	public String mappingSaveAct(HttpServletRequest request, @RequestParam("category") String category, @RequestParam("roleid") String[] roleid, @RequestParam("refType") String[] refType, @ModelAttribute("viewResourceRoleVO") ViewResourceRoleVO viewResourceRoleVO) throws Exception {

		// Only admin and Sym users get past this check.
		if (EgovUserDetailsHelper.isRoleAdmin() == false && EgovUserDetailsHelper.isRoleSym() == false) {
			return "redirect:/iam/view/mappingResult.sko?command=write_mapping_fail&message=fail.common.accessdeny";
		}
		// A non-admin is refused when the category already holds rows of another site group,
		// because the delete below removes every row of the category regardless of site group.
		if (EgovUserDetailsHelper.isRoleAdmin() == false && hasOtherSgroupGrant(viewResourceRoleVO)) {
			return "redirect:/iam/view/mappingResult.sko?command=write_mapping_fail&message=fail.common.accessdeny";
		}
		// Replaces rather than merges: all existing mappings of the category are removed before
		// the submitted set is inserted.
		viewResourceMappingService.deleteViewResourceMapping(category);
		// An admin stores the site group sent with the form; a Sym user always stores their own.
		String sgroupId = "";
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupId = viewResourceRoleVO.getSgroupId();
		}else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupId = EgovUserDetailsHelper.getSgroupId();
		}
		// roleid and refType are read as parallel arrays by index, so refType needs at least as
		// many entries as roleid, or the loop throws.
		int idx = roleid.length;
		ViewResourceRoleVO[] viewResourceMapping = new ViewResourceRoleVO[idx];

		List permissionList = viewResourceAccessService.getRegisteredPermissionList();
		String[][] permission = new String[permissionList.size()][idx];

		int[] mask = new int[idx];
		for (int i = 0; i < idx; i++) {
			mask[i] = 0;
		}

		// Each registered permission's lowercased name is a request parameter holding one numeric
		// value per role, in roleid order. It becomes row j of the matrix, or null when the
		// parameter is absent.
		for (int j = 0; j < permissionList.size(); j++) {
			Map map = (Map) permissionList.get(j);
			String permissionName = map.get("permissionName").toString().toLowerCase();
			permission[j] = request.getParameterValues(permissionName);
		}

		// A role's mask is the sum of its values over all permissions; absent parameters add 0.
		// For example, values "1" and "2" for a role with the others "0" give mask 3. A present
		// parameter with fewer values than roleid, or a non-integer value, throws.
		for (int i = 0; i < idx; i++) {
			for (int j = 0; j < permissionList.size(); j++) {
				mask[i] += permission[j] == null ? 0 : Integer.parseInt(permission[j][i]);
			}

			viewResourceMapping[i] = new ViewResourceRoleVO();
			viewResourceMapping[i].setCategory(category);
			viewResourceMapping[i].setRefId(roleid[i]);
			viewResourceMapping[i].setSgroupId(sgroupId);
			viewResourceMapping[i].setMask(mask[i]);
			// Stores the readable permission names built from the mask next to the raw mask.
			String permissions = ExtBasePermission.getPermissionNames(ExtBasePermission.buildFromMask(mask[i]));
			viewResourceMapping[i].setPermissions(permissions);
			viewResourceMapping[i].setRefType(refType[i]);
			viewResourceMapping[i].setCreateDate(new java.util.Date());
			viewResourceMappingService.insertViewResourceMapping(viewResourceMapping[i]);
			
			// The history flag is read once per inserted role and compared case-insensitively with
			// "true"; when it matches, the row just inserted is copied into the history table.
			String is_Resource = egovMessageSource.getMessage("Globals.Resource.History");
			if(is_Resource.equalsIgnoreCase("true")) {
				 System.out.println("insertViewResourceMappingHistory Insert true");
				 // 이력로직
				 insertViewResourceMappingHistory(viewResourceMapping[i], request);
			}
			
			
		}

		// Carries category and sgroupId to the result page so it can return to the same selection.
		return "redirect:/iam/view/mappingResult.sko?command=write_mapping_ok&message=success.common.insert&category=" + category + "&sgroupId="+sgroupId;
	}

	/** 카테고리에 로그인 사용자의 사이트그룹이 아닌 권한이 저장되어 있는지 확인한다 (저장과 삭제는 카테고리 단위). */
	private boolean hasOtherSgroupGrant(ViewResourceRoleVO viewResourceRoleVO) throws Exception {
		// Loads the stored mappings with the submitted VO as the filter and returns true at the
		// first row whose sgroupId differs from the user's; an empty result gives false. A row
		// with a null sgroupId also counts as another group's.
		for (ViewResourceRoleVO storedVO : viewResourceMappingService.selectViewResourceMappingList(viewResourceRoleVO)) {
			if (EgovUserDetailsHelper.getSgroupId().equals(storedVO.getSgroupId()) == false) {
				return true;
			}
		}
		return false;
	}

	@RequestMapping(value = "/iam/view/mappingDeleteAct.sko")
	public String mappingDeleteAct(HttpServletRequest request, @ModelAttribute("viewResourceRoleVO") ViewResourceRoleVO viewResourceRoleVO) throws Exception {
		
		// A non-admin is refused when they have an empty site group, when the requested sgroupId
		// differs from theirs, or when the category holds another group's rows. An admin skips all
		// of these checks.
		if (EgovUserDetailsHelper.isRoleAdmin() == false) {
			if (EgovUserDetailsHelper.getSgroupId().equals("")) {
				return "redirect:/iam/view/mappingResult.sko?command=delete_mapping_fail&message=fail.common.accessdeny";
			}else if (EgovUserDetailsHelper.getSgroupId().equals("") == false && EgovUserDetailsHelper.getSgroupId().equals(viewResourceRoleVO.getSgroupId()) == false) {
				return "redirect:/iam/view/mappingResult.sko?command=delete_mapping_fail&message=fail.common.accessdeny";
			}
			if (hasOtherSgroupGrant(viewResourceRoleVO)) {
				return "redirect:/iam/view/mappingResult.sko?command=delete_mapping_fail&message=fail.common.accessdeny";
			}
		}
		
		// Deletes every mapping of the category, not only those of the requested site group.
		viewResourceMappingService.deleteViewResourceMapping(viewResourceRoleVO.getCategory());
		return "redirect:/iam/view/mappingResult.sko?command=delete_mapping_ok&message=success.common.delete&category=" + viewResourceRoleVO.getCategory()+"&sgroupId="+viewResourceRoleVO.getSgroupId();
	}

	@RequestMapping(value = "/iam/view/finduser.sko")
	public String findUserList(HttpServletRequest request, @ModelAttribute("loginVO") LoginVO loginVO, @RequestParam("index") int index, ModelMap model) throws Exception {
		
		// Builds paging from the page index, unit and size in LoginVO, then copies the first and
		// last record indices and the page unit back onto the VO before the count query uses it.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(loginVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(loginVO.getPageUnit());
		paginationInfo.setPageSize(loginVO.getPageSize());
		
		loginVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		loginVO.setLastIndex(paginationInfo.getLastRecordIndex());
		loginVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		int totCnt = viewResourceMappingService.findUserListTotCnt(loginVO);
		
		paginationInfo.setTotalRecordCount(totCnt);
		
		//현재페이지가 존재여부 확인
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			// A requested page beyond the last is moved to the last page and the first index is
			// recomputed. For example, with 25 users, 10 per page and page 5 requested, there are
			// 3 pages, so page 3 is shown starting at record index 20.
			loginVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			loginVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);

		model.addAttribute("loginVO", loginVO);
		// The index request parameter is handed back to the view unchanged.
		model.addAttribute("index", index);

		List<LoginVO> findUserList = viewResourceMappingService.findUserList(loginVO);
		// Each returned user is passed to desDecoding before reaching the view; its return value
		// is not used.
		for (LoginVO userVO : findUserList) viewResourceMappingService.desDecoding(userVO);
		model.addAttribute("findUserList", findUserList);

		return "rfc3/iam/view/finduser";
	}

	@RequestMapping(value = "/iam/view/mappingResult.sko")
	public String resultPage(@ModelAttribute("viewResourceRoleVO") ViewResourceRoleVO viewResourceRoleVO, ModelMap model) throws Exception {

		// Copies command, sgroupId and category from the redirect's query parameters. The message
		// key is resolved through the message source only when it is non-null and non-empty.
		model.addAttribute("command", viewResourceRoleVO.getCommand());
		model.addAttribute("sgroupId", viewResourceRoleVO.getSgroupId());
		model.addAttribute("category", viewResourceRoleVO.getCategory());

		if (viewResourceRoleVO.getMessage() != null && !viewResourceRoleVO.getMessage().equals(""))
			model.addAttribute("messageStr", egovMessageSource.getMessage(viewResourceRoleVO.getMessage()));

		return "rfc3/iam/view/result";
	}
	
	/**
	 * 로그 생성 .
	 * @param viewResourceRoleVO
	 * @param request
	 * @exception Exception
	 */
	public void insertViewResourceMappingHistory(ViewResourceRoleVO viewResourceRoleVO, HttpServletRequest request) throws Exception {
		// Builds the history row from the saved mapping with a newly generated id, the acting
		// user's id and the current time as both create and modify date.
		ViewResourceRoleHistoryVO viewResourceRoleHistoryVO = new ViewResourceRoleHistoryVO();
		viewResourceRoleHistoryVO.setHistoryId(ViewRoleHistoryLogIdGnrService.getNextLongId());
		viewResourceRoleHistoryVO.setCategory(viewResourceRoleVO.getCategory());
		viewResourceRoleHistoryVO.setRefId(viewResourceRoleVO.getRefId());
		viewResourceRoleHistoryVO.setSgroupId(viewResourceRoleVO.getSgroupId());
		viewResourceRoleHistoryVO.setMask(viewResourceRoleVO.getMask());
		viewResourceRoleHistoryVO.setPermissions(viewResourceRoleVO.getPermissions());
        viewResourceRoleHistoryVO.setRefType(viewResourceRoleVO.getRefType());
        viewResourceRoleHistoryVO.setUserId(EgovUserDetailsHelper.getId());
        viewResourceRoleHistoryVO.setCreateDate(new java.util.Date());
        viewResourceRoleHistoryVO.setModifyDate(new java.util.Date());
        // Records the address of the directly connected client as seen by the servlet container.
        viewResourceRoleHistoryVO.setUserIp(request.getRemoteAddr());
		viewResourceMappingService.insertViewResourceMappingHistory(viewResourceRoleHistoryVO);
	}
	
	/**
	 * viewHistory.sko.
	 * @param request
	 * @param viewResourceRoleHistoryVO
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping(value = "/iam/view/viewHistory.sko")
	public String viewHistoryList(HttpServletRequest request, @ModelAttribute("viewResourceRoleHistoryVO") ViewResourceRoleHistoryVO viewResourceRoleHistoryVO, ModelMap model) throws Exception {
		
		// A history count of 0, which is the value when none is sent, defaults to 10.
		if (viewResourceRoleHistoryVO.getHistoryCnt() == 0){
			viewResourceRoleHistoryVO.setHistoryCnt(10);
		}
	
		// Date filters the request leaves null are filled with today's date, with month and day
		// zero-padded to two digits. Calendar months start at 0, hence the +1; on March 5 this
		// gives "03" and "05". Empty strings are kept as sent.
		DecimalFormat df = new DecimalFormat("00");
		Calendar currentCalendar = Calendar.getInstance();
		String strYears = Integer.toString(currentCalendar.get(Calendar.YEAR));				/* 현재 년도 */
		String strMonths = df.format(currentCalendar.get(Calendar.MONTH)+1);				/* 현재 월 */
		String strDays = df.format(currentCalendar.get(Calendar.DATE));			/* 현재 일 */

		if(viewResourceRoleHistoryVO.getStrYears() == null){
			viewResourceRoleHistoryVO.setStrYears(strYears);	/* 처음 Login시 년도 */
		}
		
		if(viewResourceRoleHistoryVO.getStrMonths() == null){
			viewResourceRoleHistoryVO.setStrMonths(strMonths);	/* 처음 Login시 월 */
		}
		
		if(viewResourceRoleHistoryVO.getStrDays() == null){
			viewResourceRoleHistoryVO.setStrDays(strDays);
		}
		
		log.info("=-=-=-"+ viewResourceRoleHistoryVO.getStrYears());

		log.info("=-=-=-"+ viewResourceRoleHistoryVO.getStrMonths());
		
		log.info("=-=-=-"+ viewResourceRoleHistoryVO.getStrDays());
		
		List<ViewResourceRoleHistoryVO> viewResourceRoleHistoryList = new ArrayList<ViewResourceRoleHistoryVO>();
		// The empty list created above is replaced by the service's result.
		viewResourceRoleHistoryList = viewResourceMappingService.selectHistoryLoginVO(viewResourceRoleHistoryVO);
		List<RolesVO> roleList = rolesService.getRoleList();
		
		List<GroupVO> groupList = null;
		List<OfficeVO> officeList = null;

		// Group and office lists follow the same role scoping as the mapping list page; failures
		// for non-admin, non-Sym users are only printed.
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			groupList = groupService.selectGroupListForSgroupId(viewResourceRoleHistoryVO.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
			viewResourceRoleHistoryVO.setRoleAdmin(EgovUserDetailsHelper.isRoleAdmin());
			officeList = officeService.selectOfficeSgroupListAsc(viewResourceRoleHistoryVO.getSgroupId());
		} else if(EgovUserDetailsHelper.isRoleSym()){
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
			officeList = officeService.selectOfficeSgroupListAsc(EgovUserDetailsHelper.getSgroupId());
		} else {
			try {
				groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "list", false);
				officeList = officeService.selectOfficeSgroupListAsc(EgovUserDetailsHelper.getSgroupId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		model.addAttribute("strYears", viewResourceRoleHistoryVO.getStrYears());
		model.addAttribute("strMonths", viewResourceRoleHistoryVO.getStrMonths());
		model.addAttribute("strDays",viewResourceRoleHistoryVO.getStrDays());
		model.addAttribute("viewResourceRoleHistoryList", viewResourceRoleHistoryList);
		model.addAttribute("roleList", roleList);
		model.addAttribute("groupList", groupList);
		model.addAttribute("officeList", officeList);
		
		return "rfc3/iam/view/history_list";
	}
}
