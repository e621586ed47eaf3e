/*
 * Spring MVC handlers list, create, update and delete site domains, manage domain administrators,
 * and copy one domain's layouts, contents and menus into another domain. Write handlers check the
 * caller's role through EgovUserDetailsHelper: the admin role passes unchecked, while other users
 * need a non-empty site group id that matches the domain's. Successful actions redirect to
 * result.sko with a command and a message key, and resultPage turns that key into text. The copy
 * runs in a fixed order: layouts, then contents, then menus, then a rewrite of placeholder
 * references inside the copied layouts, because each step uses id maps built by the steps before
 * it.
 */
package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.ResourceService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainAdminVO;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.layout.service.LayoutService;
import egovframework.rfc3.layout.vo.LayoutVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types = { SessionVO.class })
public class DomainController {

	// Gives the open-period flag to the form and turns result message keys into text in
	// resultPage.
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;

	@Resource(name = "DomainService")
	private DomainService domainService;

	@Resource(name = "ResourceService")
	private ResourceService resourceService;

	@Resource(name = "LayoutService")
	private LayoutService layoutService;

	@Resource(name = "ContentsService")
	private ContentsService contentsService;
	
	@Resource(name = "MenuService")
	private MenuService menuService;
	
	// Used only by copyAction for debug tracing of source and target ids and copied sids.
	protected Log log = LogFactory.getLog(this.getClass());

    // Runs the validation rules for DomainVO before any insert or update.
    @Autowired
    private DefaultBeanValidator beanValidator;

	/** Domain ID Generation */
	@Resource(name="RFCDomainIdGnrService")
	private EgovIdGnrService egovIdgenService;

	/** Layout Sid Generation */
	@Resource(name="RFCLayoutSidGnrService")
	private EgovIdGnrService egovIdgenLayoutService;

	/** Contents Sid Generation */
	@Resource(name="RFCContentsSidGnrService")
	private EgovIdGnrService egovIdgenContentsService;

	/** Menu Sid Generation */
	@Resource(name="RFCMenuSidGnrService")
	private EgovIdGnrService egovIdgenMenuService;

	/**
	 * 도메인 리스트
	 */
	@RequestMapping("/iam/domain/list.sko")
	public String domainList(final HttpServletRequest request, @ModelAttribute("domainVO") DomainVO domainVO, ModelMap model) throws Exception {
		
		// Admins get every site group (empty filter). The sym role gets only its own group. Any
		// other role leaves the list null and adds no group filter.
		List<SiteGroupVO> sgroupList = null;
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			// Forces the list query to the caller's own site group, whatever sgroupId was
			// submitted.
			domainVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}
		model.addAttribute("sgroupList", sgroupList);

		/** pageing setting */
		PaginationInfo paginationInfo = new PaginationInfo();
		// The page index, page size and page unit come from the bound DomainVO, so request
		// parameters drive the paging.
		paginationInfo.setCurrentPageNo(domainVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(domainVO.getPageUnit());
		paginationInfo.setPageSize(domainVO.getPageSize());

		// These indexes are computed before the total is known. The count query needs them set,
		// and they are corrected below if the page is past the end.
		domainVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		domainVO.setLastIndex(paginationInfo.getLastRecordIndex());
		domainVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		int totCnt = domainService.selectDomainListTotCnt(domainVO);
		paginationInfo.setTotalRecordCount(totCnt);

		// Clamps a page past the end to the last page. For example, with page 5, 10 rows per page
		// and 25 rows, there are 3 pages, so the page becomes 3 and firstIndex becomes 20.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			domainVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			domainVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("domainVO", domainVO);

		// This runs after the clamp, so it uses the corrected first index.
		List<DomainVO> domainList = domainService.selectDomainList(domainVO);
		model.addAttribute("domainList", domainList);

		return "rfc3/iam/domain/list";
	}

	/**
	 * 도메인 등록 폼
	 */
	@RequestMapping("/iam/domain/write.sko")
	public String writeDomain(@ModelAttribute("domainVO") DomainVO domainVO, @ModelAttribute("searchVO") DomainVO searchVO, ModelMap model) throws Exception {

		List<SiteGroupVO> sgroupList = null;
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
		}
		model.addAttribute("sgroupList", sgroupList);

		// Only the "update" command reloads the stored domain. For a new domain, the bound
		// (possibly empty) domainVO stays in the model.
		if (searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {

			DomainVO domainVO2 = domainService.getDomainInfoForDomainId(domainVO.getDomainId());

			// Both stored open-period strings must be exactly 12 characters. They split into an
			// 8-character day, a 2-character hour and a 2-character minute to fill the form
			// fields. A stored value of any other length leaves the six form fields unset.
			if (domainVO2.getOpenPerStart() != null && !domainVO2.getOpenPerStart().equals("") && domainVO2.getOpenPerStart().length() == 12 && domainVO2.getOpenPerEnd() != null && !domainVO2.getOpenPerEnd().equals("") && domainVO2.getOpenPerEnd().length() == 12) {
				domainVO2.setOpStartDay(domainVO2.getOpenPerStart().trim().substring(0, 8));
				domainVO2.setOpStartHour(domainVO2.getOpenPerStart().trim().substring(8, 10));
				domainVO2.setOpStartMin(domainVO2.getOpenPerStart().trim().substring(10, 12));
				domainVO2.setOpEndDay(domainVO2.getOpenPerEnd().trim().substring(0, 8));
				domainVO2.setOpEndHour(domainVO2.getOpenPerEnd().trim().substring(8, 10));
				domainVO2.setOpEndMin(domainVO2.getOpenPerEnd().trim().substring(10, 12));
			}

			model.addAttribute("domainVO", domainVO2);
		}
		// The form reads this flag as a message-source property, not as a domain field.
		model.addAttribute("docStreamUse", egovMessageSource.getMessage("Globals.DocStream.IsUse"));
		return "rfc3/iam/domain/write";
	}

	/**
	 * 도메인 등록
	 */
	@RequestMapping("/iam/domain/writeAct.sko")
	public String writeDomainAct(@ModelAttribute("domainVO") DomainVO domainVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {

		// On validation errors the form handler is called directly rather than forwarded, so
		// bindingResult stays in the model. The new empty searchVO has no command, so the stored
		// domain is not reloaded over the user's input.
		beanValidator.validate(domainVO, bindingResult);
		if (bindingResult.hasFieldErrors()) {
			return writeDomain(domainVO, new DomainVO(), model);
		}

		// The domain counts as already existing if either count query finds a match.
		if (domainService.selectIsDomainCnt(domainVO) > 0 || domainService.selectDomanIdCnt(domainVO) > 0) {
			// When continuous insert is on ("Y"), the user goes to the result page with that flag
			// kept. Otherwise the write form is re-shown with the error key.
			if (domainVO.getIsContinueInsert() != null && domainVO.getIsContinueInsert().equals("Y")) {
				return "redirect:/iam/domain/result.sko?command=exist&message=common.isExistDomain.msg&isContinueInsert=" + domainVO.getIsContinueInsert();
			} else {

				model.addAttribute("error", "common.isExistDomain.msg");
				return "forward:/iam/domain/write.sko";

			}
		} else {

			// A non-admin may create a domain only in their own site group, and an empty group id
			// is always refused.
			if (!EgovUserDetailsHelper.isRoleAdmin() && (EgovUserDetailsHelper.getSgroupId().equals("") || !EgovUserDetailsHelper.getSgroupId().equals(domainVO.getSgroupId()))) {
				model.addAttribute("error", "fail.common.accessdeny");
				return "forward:/iam/domain/write.sko";
			}

			// Capacity check. If the current total already equals RFConstants.SITECNT, adding one
			// exceeds it and the insert is refused.
			if (domainService.totalDomainCnt() + 1 > RFConstants.SITECNT) {

				if (domainVO.getIsContinueInsert() != null && domainVO.getIsContinueInsert().equals("Y")) {
					return "redirect:/iam/domain/result.sko?command=extra&message=common.extra.msg";
				} else {
					model.addAttribute("error", "common.extra.msg");
					return "forward:/iam/domain/write.sko";
				}

			} else {

				String domainId = "";
				// With isAutoCt set, the id comes from the domain id generator and any submitted
				// id is replaced. Otherwise the submitted id is used as is.
				if (domainVO.getIsAutoCt()) {
					domainId = egovIdgenService.getNextStringId();

				} else {
					domainId = domainVO.getDomainId();
				}
				domainVO.setDomainId(domainId);
				domainVO.setCreateDate(new Date());

				
				/** 오픈기한 설정을 위한 set */
				if (domainVO.getOpStartDay() != null && !domainVO.getOpStartDay().equals("") && domainVO.getOpStartHour() != null && !domainVO.getOpStartHour().equals("") && domainVO.getOpStartMin() != null && !domainVO.getOpStartMin().equals("") && domainVO.getOpEndDay() != null && !domainVO.getOpEndDay().equals("") && domainVO.getOpEndHour() != null && !domainVO.getOpEndHour().equals("") && domainVO.getOpEndMin() != null && !domainVO.getOpEndMin().equals("")) {

					// The start and end values are built only when all six parts are non-empty.
					// They are stored only if each joined string is 12 characters (8 + 2 + 2).
					// Otherwise openPerStart and openPerEnd keep whatever was bound from the
					// request.
					String ops = domainVO.getOpStartDay() + domainVO.getOpStartHour() + domainVO.getOpStartMin();
					String ope = domainVO.getOpEndDay() + domainVO.getOpEndHour() + domainVO.getOpEndMin();

					if (ops != null && !ops.equals("") && ops.length() == 12 && ope != null && !ope.equals("") && ope.length() == 12) {
						domainVO.setOpenPerStart(ops);
						domainVO.setOpenPerEnd(ope);
					}
				}
				/** 오픈기한 설정을 위한 set */
				
				domainService.insertDomain(domainVO);
				// Reached only after a successful insert. The redirect carries isContinueInsert
				// and sgroupId so the result page can return to the right form.
				status.setComplete();
				return "redirect:/iam/domain/result.sko?command=write&message=success.common.insert&isContinueInsert=" + domainVO.getIsContinueInsert() + "&sgroupId=" + domainVO.getSgroupId();

			}
		}
	}

	/**
	 * 도메인 업데이트
	 */
	@RequestMapping("/iam/domain/updateAct.sko")
	public String updateDomainAct(@ModelAttribute("domainVO") DomainVO domainVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {

		// Same validation fallback as writeDomainAct: the form is re-rendered directly with the
		// bound values.
		beanValidator.validate(domainVO, bindingResult);
		if (bindingResult.hasFieldErrors()) {
			return writeDomain(domainVO, new DomainVO(), model);
		}

		// A non-admin must match both the submitted site group and the stored domain's group. This
		// stops a domain from being moved into or out of another group, and a missing stored
		// domain is refused.
		if (!EgovUserDetailsHelper.isRoleAdmin()) {
			DomainVO storedDomainVO = domainService.getDomainInfoForDomainId(domainVO.getDomainId());
			if (EgovUserDetailsHelper.getSgroupId().equals("") || !EgovUserDetailsHelper.getSgroupId().equals(domainVO.getSgroupId())
					|| storedDomainVO == null || !EgovUserDetailsHelper.getSgroupId().equals(storedDomainVO.getSgroupId())) {
				model.addAttribute("error", "fail.common.accessdeny");
				return "forward:/iam/domain/write.sko";
			}
		}

		// A non-zero count here is treated as a conflict with an existing domain, and nothing is
		// updated.
		if (domainService.selectIsNotDomainCnt(domainVO) > 0) {
			model.addAttribute("error", "common.isExistDomain.msg");
			return "forward:/iam/domain/write.sko";
		} else {

			/** 오픈기한 설정을 위한 set */
			if (domainVO.getOpStartDay() != null && !domainVO.getOpStartDay().equals("") && domainVO.getOpStartHour() != null && !domainVO.getOpStartHour().equals("") && domainVO.getOpStartMin() != null && !domainVO.getOpStartMin().equals("") && domainVO.getOpEndDay() != null && !domainVO.getOpEndDay().equals("") && domainVO.getOpEndHour() != null && !domainVO.getOpEndHour().equals("") && domainVO.getOpEndMin() != null && !domainVO.getOpEndMin().equals("")) {

				// Open-period parts are joined by the same rule as on insert. Wrong-length input
				// leaves the bound values in place.
				String ops = domainVO.getOpStartDay() + domainVO.getOpStartHour() + domainVO.getOpStartMin();
				String ope = domainVO.getOpEndDay() + domainVO.getOpEndHour() + domainVO.getOpEndMin();

				if (ops != null && !ops.equals("") && ops.length() == 12 && ope != null && !ope.equals("") && ope.length() == 12) {
					domainVO.setOpenPerStart(ops);
					domainVO.setOpenPerEnd(ope);
				}
			}
			/** 오픈기한 설정을 위한 set */

			domainVO.setModifyDate(new Date());
			// The modify date is stamped just before the update, and the create date is not
			// touched here.
			domainService.updateDomain(domainVO);
			status.setComplete();
			return "redirect:/iam/domain/result.sko?command=update&message=success.common.update";
		}
	}

	/**
	 * 도메인 삭제
	 */
	@RequestMapping("/iam/domain/deleteAct.sko")
	public String deleteDomainAct(@ModelAttribute("domainVO") DomainVO domainVO, SessionStatus status, ModelMap model) throws Exception {

		// For delete, only the stored domain's group is checked, because a delete form carries
		// just the domain id.
		if (!EgovUserDetailsHelper.isRoleAdmin()) {
			DomainVO storedDomainVO = domainService.getDomainInfoForDomainId(domainVO.getDomainId());
			if (EgovUserDetailsHelper.getSgroupId().equals("") || storedDomainVO == null || !EgovUserDetailsHelper.getSgroupId().equals(storedDomainVO.getSgroupId())) {
				return "redirect:/iam/domain/result.sko?command=delete&message=fail.common.accessdeny";
			}
		}

		// Contents, menus and layouts of the domain are removed before the domain row itself, in
		// this order.
		contentsService.deleteAllContentsToDomain(domainVO.getDomainId());
		menuService.deleteAllMenuToDomain(domainVO.getDomainId());
		layoutService.deleteAllLayoutToDomain(domainVO.getDomainId());
		domainService.deleteDomain(domainVO.getDomainId());
		
		// The success redirect is used whenever the access check passes, since the service return
		// values are not inspected.
		status.setComplete();
		return "redirect:/iam/domain/result.sko?command=delete&message=success.common.delete";
	}

	/**
	 * 도메인 관리자 리스트
	 */
	@RequestMapping("/iam/domain/adminList.sko")
	public String domainAdminList(final HttpServletRequest request, @ModelAttribute("domainVO") DomainVO domainVO, ModelMap model) throws Exception {

		// Admins filter by the requested group, the sym role by its own group, and any other role
		// passes an empty string.
		String sgroupId = "";
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupId = domainVO.getSgroupId();
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupId = EgovUserDetailsHelper.getSgroupId();
		}

		List<DomainVO> domainUserList = domainService.selectDomainAdminList(sgroupId, domainVO.getDomainId());
		model.addAttribute("domainUserList", domainUserList);
		return "rfc3/iam/domain/adminList";
	}

	/**
	 * 도메인 담당자 등록
	 */
	@RequestMapping("/iam/domain/adminWrite.sko")
	public String domainAdminWrite(final HttpServletRequest request, @ModelAttribute("domainVO") DomainVO domainVO, ModelMap model) throws Exception {
		// The view is returned as is, and the bound domainVO stays available to the form.
		return "rfc3/iam/domain/adminWrite";
	}

	/**
	 * 도메인 담당자 등록 액션
	 */
	@RequestMapping("/iam/domain/adminWriteAct.sko")
	public String domainAdminWriteAct(@ModelAttribute("domainAdminVO") DomainAdminVO domainAdminVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {

		// A non-admin may add administrators only to a domain of their own group. The admin's site
		// group is then overwritten with the caller's group.
		if (!EgovUserDetailsHelper.isRoleAdmin()) {
			DomainVO storedDomainVO = domainService.getDomainInfoForDomainId(domainAdminVO.getDomainId());
			if (EgovUserDetailsHelper.getSgroupId().equals("") || storedDomainVO == null || !EgovUserDetailsHelper.getSgroupId().equals(storedDomainVO.getSgroupId())) {
				return "redirect:/iam/domain/result.sko?command=admin_write&message=fail.common.accessdeny";
			}
			domainAdminVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}

		// A DomainVO is built from the admin record because the duplicate-count query takes a
		// DomainVO. A match on domain, user and group blocks the insert.
		DomainVO domainVO = new DomainVO();
		domainVO.setDomainId(domainAdminVO.getDomainId());
		domainVO.setUserId(domainAdminVO.getUserId());
		domainVO.setSgroupId(domainAdminVO.getSgroupId());
		if (domainService.selectMyAdminDomainCnt(domainVO) > 0) {
			return "redirect:/iam/domain/result.sko?command=exist&message=common.isExist.msg";
		}

		// Repeats the group override for the sym role. For a non-admin who got this far, the value
		// equals the one set above.
		if (!EgovUserDetailsHelper.isRoleAdmin()) {
			if (EgovUserDetailsHelper.isRoleSym()) {
				domainAdminVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			}
		}

		domainService.insertDomainAdmin(domainAdminVO);
		status.setComplete();
		return "redirect:/iam/domain/result.sko?command=admin_write&message=success.common.insert";
	}

	/**
	 * 도메인 담당자 삭제 액션
	 */
	@RequestMapping("/iam/domain/adminDeleteAct.sko")
	public String adminDeleteAct(@ModelAttribute("domainAdminVO") DomainAdminVO domainAdminVO, SessionStatus status, ModelMap model) throws Exception {

		// For the sym role, the delete is limited to the caller's site group by overwriting
		// sgroupId. Other roles delete with the submitted values.
		if (!EgovUserDetailsHelper.isRoleAdmin()) {
			if (EgovUserDetailsHelper.isRoleSym()) {
				domainAdminVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			}
		}

		domainService.deleteDomainAdmin(domainAdminVO);

		status.setComplete();
		return "redirect:/iam/domain/result.sko?command=delete&message=success.common.delete";
	}

	/**
	 * 도메인 복사
	 */
	@RequestMapping("/iam/domain/domaincopy.sko")
	public String copyAct(@ModelAttribute("DomainVO") DomainVO domainVO, SessionStatus status, ModelMap model) throws Exception {

		// The candidate source domains for the copy form come from the submitted criteria.
		List<DomainVO> domainList = null;

		domainList = domainService.selectDomainCopyList(domainVO);

		// The bound object is replaced by the stored target domain, so the form shows stored
		// values, not request values.
		domainVO = domainService.getDomainInfoForDomainId(domainVO.getDomainId());
		model.addAttribute("domainVO", domainVO);
		model.addAttribute("domainList", domainList);

		return "rfc3/iam/domain/domaincopy";
	}

	/**
	 * 도메인 복사 액션
	 */
	@RequestMapping("/iam/domain/domaincopyAct.sko")
	public String copyAction(@ModelAttribute("DomainVO") DomainVO domainVO, SessionStatus status, ModelMap model) throws Exception {

		// copyDomainId is the source domain that is read, and domainId is the target domain that
		// receives the copies.
		log.debug("원본(선택) 도메인 SID : " + domainVO.getCopyDomainId());// 원본(선택) 도메인
		log.debug("복사본(원본) 도메인 SID : " + domainVO.getDomainId());// 복사본(원본)
		
		DomainVO tempDomainVO = null;
		List<DomainVO> tempDomainList = null;

		LayoutVO tempLayoutVO = new LayoutVO();
		List<LayoutVO> tempLayoutList = null;

		ContentsVO tempContentsVO = new ContentsVO();
		List<ContentsVO> tempContentsList = null;

		MenuVO tempMenuVO = new MenuVO();
		List<MenuVO> tempMenuList = null;

		DomainVO targetDomainVO = null;

		// Both domains are loaded before the access check, but the check looks only at the target
		// domain's group.
		tempDomainVO = domainService.getDomainInfoForDomainId(domainVO.getCopyDomainId());
		targetDomainVO = domainService.getDomainInfoForDomainId(domainVO.getDomainId());

		if (!EgovUserDetailsHelper.isRoleAdmin()) {
			String mySgroupId = EgovUserDetailsHelper.getSgroupId();
			if (mySgroupId.equals("") || targetDomainVO == null || !mySgroupId.equals(targetDomainVO.getSgroupId())) {
				return "redirect:/iam/domain/result.sko?command=copy&message=fail.common.accessdeny";
			}
		}

		// This is always true for a bound model attribute. Both branches end with the same success
		// redirect.
		if(domainVO != null) {
			// 복사본 도메인의 사이트그룹 아이디, 도메인 아이디
			String sgroupId = targetDomainVO.getSgroupId();
			// Every copy is re-homed into the target's stored site group and domain id, not into
			// values from the request.
			String domainId = targetDomainVO.getDomainId();

			// The source lists are filtered by the source domain's stored group and id.
			tempLayoutVO.setSgroupId(tempDomainVO.getSgroupId());
			tempLayoutVO.setDomainId(tempDomainVO.getDomainId());
			tempLayoutList = layoutService.selectLayoutDomainCopyList(tempLayoutVO);

			tempContentsVO.setSgroupId(tempDomainVO.getSgroupId());
			tempContentsVO.setDomainId(tempDomainVO.getDomainId());
			tempContentsList = contentsService.domainCopyContentstList(tempContentsVO);

			tempMenuVO.setSgroupId(tempDomainVO.getSgroupId());
			tempMenuVO.setDomainId(tempDomainVO.getDomainId());
			// Only depth-1 menus are listed here. Their descendants are fetched level by level in
			// the menu loop below.
			tempMenuVO.setMenuDp(1);//최상위 부모메뉴만 리스트 호출
			tempMenuList = menuService.selectCopyMenuList(tempMenuVO);

			// These size() calls assume all three service lists are non-null.
			log.debug("레이아웃 :::: :::: " + tempLayoutList.size());
			log.debug("콘텐츠 :::: :::: " + tempContentsList.size());
			log.debug("메뉴 :::: :::: " + tempMenuList.size());

			// 레이아웃 내용에서 {CNT:~}, {CSS:~}, {JS:~} 사용중인 아이디 추출
			Pattern cntPattern = Pattern.compile("\\{CNT:(\\d+)\\}");
			// Each pattern captures only the numeric id. For example, "{CSS:42}" yields "42".
			Pattern cssPattern = Pattern.compile("\\{CSS:(\\d+)\\}");
			Pattern jsPattern = Pattern.compile("\\{JS:(\\d+)\\}");

			// Maps each referenced id (as a string) to its tag type. The patterns run as CNT, then
			// CSS, then JS, so if one id appears under several tags, the last type found wins.
			Map<String, String> origMapCms = new TreeMap<String, String>();
			// Filled during the content copy with "TYPE:oldSid" → "TYPE:newSid", for example
			// "CNT:105" → "CNT:230".
			Map<String, String> destMapCms = new TreeMap<String, String>();
			// Maps old layout sids to new ones. The content and menu copies use it to point at the
			// copied layouts.
			Map<Long, Long> mapLayoutSid = new TreeMap<Long, Long>();
			// Maps old contents sids to new ones. writeMenu uses it to re-point menu contents
			// links.
			Map<Long, Long> mapContentsSid = new TreeMap<Long, Long>();
			LayoutVO destLayoutVO;
			//레이아웃 복사
			for (LayoutVO cmsLayoutVO : tempLayoutList) {
				// 원본 레이아웃에서 사용중인 아이디 추출
				String layoutContents = cmsLayoutVO.getLayoutContent();
				// References from all source layouts are merged into one map, so a content id used
				// by any layout is remapped in every copied layout.
				Matcher cntMatcher = cntPattern.matcher(layoutContents);
				while(cntMatcher.find()) {
					origMapCms.put(cntMatcher.group(1), "CNT");
				}
				Matcher cssMatcher = cssPattern.matcher(layoutContents);
				while(cssMatcher.find()) {
					origMapCms.put(cssMatcher.group(1), "CSS");
				}
				Matcher jsMatcher = jsPattern.matcher(layoutContents);
				while(jsMatcher.find()) {
					origMapCms.put(jsMatcher.group(1), "JS");
				}

				//복사할 레이아웃
				destLayoutVO = new LayoutVO();
				// Commons BeanUtils takes the destination first. Every readable property is
				// copied, and the ids below are then overwritten.
				BeanUtils.copyProperties(destLayoutVO, cmsLayoutVO);// 원본 레이아웃 데이터

				destLayoutVO.setSgroupId(sgroupId);// 복사본 사이트 그룹 아이디
				destLayoutVO.setDomainId(domainId);// 복사본 도메인 아이디

				// 복사 레이아웃 sid
				long layoutSid = egovIdgenLayoutService.getNextLongId();
				// Each copy gets a fresh sid from the layout generator, so the copy never reuses
				// the source sid.
				destLayoutVO.setLayoutSid(layoutSid);// 레이아웃 sid 복사

				// 복사 레이아웃 생성 레이아웃 서비스 DB접근
				long layoutCnt = layoutService.insertLayout(destLayoutVO);

				// The insert count is only logged. The old-to-new mapping below is recorded
				// whether or not a row was inserted.
				if (layoutCnt > 0) {
					log.debug("--- 레이아웃 복사 결과-------");
					log.debug("레이아웃 복사완료 SID :: " + layoutSid);
					log.debug("--------------------------------");
				} else {
					log.debug("--- 레이아웃 복사 결과-------");
					log.debug("복사 레이아웃 없습니다.");
					log.debug("--------------------------------");
				}
				// 레이아웃 리스트 루프시 replace할 레이아웃 아이디 저장
				mapLayoutSid.put(cmsLayoutVO.getLayoutSid(), layoutSid);
			}

			ContentsVO destContentsVO;
			//콘텐츠 복사 : 콘텐츠 전체 복사
			for(ContentsVO contentsVO : tempContentsList) {
				destContentsVO = new ContentsVO();
				// 복사할 콘텐츠
				BeanUtils.copyProperties(destContentsVO, contentsVO);// 원본 도메인 데이터 (복사 대상)
				destContentsVO.setSgroupId(sgroupId);// 복사본 사이트그룹 아이디
				destContentsVO.setDomainId(domainId);// 복사본 도메인 아이디

				// 원본 레이아웃 sid 와 같은 것만
				Set<Entry<Long, Long>> setLayoutSid = mapLayoutSid.entrySet();
				// Only a positive layout sid is remapped. If the source layout is not in the map,
				// the copy keeps the old sid that BeanUtils copied.
				if(contentsVO.getLayoutSid() > 0) {// 복사할 콘텐츠의 부모 레이아웃 sid 가 있으면
					for (Entry<Long, Long> layout : setLayoutSid) {
						if(contentsVO.getLayoutSid() == layout.getKey()) {// 복사할 콘텐츠의 부모 레이아웃 sid 가 레이아웃 sid 와 같으면
							destContentsVO.setLayoutSid(layout.getValue());// Key 레이아웃 sid 를 복사본 레이아웃 sid 로 변경
						}
					}
				}

				// 복사 콘텐츠 sid
				long contentsSid = egovIdgenContentsService.getNextLongId();
				// A fresh contents sid is issued. Menus and layout placeholders are pointed at it
				// through the two maps below.
				destContentsVO.setContentsSid(contentsSid);// 콘텐츠 sid 복사

				// 복사 콘텐츠 생성 콘텐츠 서비스 DB접근
				long contentsCnt = contentsService.insertContentstList(destContentsVO);

				if (contentsCnt > 0) {
					log.debug("--- 콘텐츠 복사 결과-------");
					log.debug("콘텐츠 복사완료 SID :: " + contentsSid);
					log.debug("--------------------------------");
				} else {
					log.debug("--- 콘텐츠 복사 결과-------");
					log.debug("콘텐츠 없습니다.");
					log.debug("--------------------------------");
				}
				// 메뉴 복사시 replace할 콘텐츠 아이디 저장
				mapContentsSid.put(contentsVO.getContentsSid(), contentsSid);

				// map replace를 하기위해
				// 원본({CNT:~})아이디, 콘텐츠구분 / 복사본({CNT:~})아이디, 콘텐츠구분
				Set<Entry<String, String>> setCms = origMapCms.entrySet();
				for (Entry<String, String> contents : setCms) {

					// Matches this content's old sid against every captured placeholder id. For
					// example, content 105 copied as 230 with origMapCms {"105"→"CNT"} adds
					// "CNT:105"→"CNT:230". Ids that no layout references add nothing.
					if(String.valueOf(contentsVO.getContentsSid()).equals(contents.getKey())) {
						// 콘텐츠구분:아이디 형식으로 저장
						destMapCms.put(contents.getValue()+":"+contents.getKey(), contents.getValue()+":"+String.valueOf(contentsSid));
					}
				}

			}

			MenuVO tmpMenuVO;
			// 메뉴 부모 하위 4단계 뎁스까지 복사
			for (MenuVO menuVO : tempMenuList) {
				//level 1
				List<MenuVO> menuVOList2 = menuService.searchSubMenuList(menuVO.getMenuCd());
				if (menuVOList2 != null && menuVOList2.size() > 0) {
					// level 2
					for (MenuVO menuVO2 : menuVOList2) {
						List<MenuVO> menuVOList3 = menuService.searchSubMenuList(menuVO2.getMenuCd());
						if (menuVOList3 != null && menuVOList3.size() > 0) {
							// level3
							for (MenuVO menuVO3 : menuVOList3) {
								List<MenuVO> menuVOList4 = menuService.searchSubMenuList(menuVO3.getMenuCd());
								if (menuVOList4 != null && menuVOList4.size() > 0) {
									// level 4
									for (MenuVO menuVO4 : menuVOList4) {
										// Each menu is re-read by level and code before copying,
										// instead of using the list entry directly.
										tmpMenuVO = menuService.menuDataMenuCd(4, menuVO4.getMenuCd());
										writeMenu(tmpMenuVO, sgroupId, domainId, mapLayoutSid, mapContentsSid);
									}
								}
								tmpMenuVO = menuService.menuDataMenuCd(3, menuVO3.getMenuCd());
								writeMenu(tmpMenuVO, sgroupId, domainId, mapLayoutSid, mapContentsSid);
							}
						}
						tmpMenuVO = menuService.menuDataMenuCd(2, menuVO2.getMenuCd());
						writeMenu(tmpMenuVO, sgroupId, domainId, mapLayoutSid, mapContentsSid);
					}
				}
				tmpMenuVO = menuService.menuDataMenuCd(1, menuVO.getMenuCd());
				writeMenu(tmpMenuVO, sgroupId, domainId, mapLayoutSid, mapContentsSid);
			}

			// Used only to skip the rewrite when no placeholder ids were remapped. The lookups go
			// through destMapCms.
			Set<Entry<String, String>> setCms2 = destMapCms.entrySet(); // 사본

			// 복사된 레이아웃 리스트
			LayoutVO copyLayoutVO = new LayoutVO();
			// Only the domain id is set, so this lists the layouts now stored in the target
			// domain, including the copies just inserted.
			copyLayoutVO.setDomainId(domainId);
			List<LayoutVO> cmsLayoutVOList2 = layoutService.selectLayoutDomainCopyList(copyLayoutVO);

			for (LayoutVO cmsLayoutVO : cmsLayoutVOList2) {
				String layoutContent = cmsLayoutVO.getLayoutContent();

				// Layouts with null content, or a copy with no remapped ids, skip the rewrite but
				// are still saved below.
				if (layoutContent != null && !setCms2.isEmpty()) {
					// Each "{TYPE:id}" is looked up as "TYPE:id". For example, "{CNT:105}" becomes
					// "{CNT:230}", while a reference with no copied counterpart, or one stored
					// under a different type, is left unchanged.
					Matcher refMatcher = Pattern.compile("\\{(CNT|CSS|JS):(\\d+)\\}").matcher(layoutContent);
					StringBuffer sb = new StringBuffer();
					while (refMatcher.find()) {
						String newRef = destMapCms.get(refMatcher.group(1) + ":" + refMatcher.group(2));
						// quoteReplacement keeps '$' or '\' in the replacement text from being
						// read as group references.
						refMatcher.appendReplacement(sb, Matcher.quoteReplacement(newRef != null ? "{" + newRef + "}" : refMatcher.group()));
					}
					refMatcher.appendTail(sb);
					cmsLayoutVO.setLayoutContent(sb.toString());
				}

				// 수정
				layoutService.updateLayout(cmsLayoutVO);
			}
		}else {
			return "redirect:/iam/domain/result.sko?command=copy&message=success.common.copy";
		}

		return "redirect:/iam/domain/result.sko?command=copy&message=success.common.copy";
	}

	// Copies one menu into the target domain under a fresh menu sid. The code prefix is rewritten
	// and the layout and contents links are re-pointed through the copy maps. Nothing is returned.
	public void writeMenu(MenuVO menuVO, String sgroupId, String domainId, Map<Long, Long> mapLayoutSid, Map<Long, Long> mapContentsSid) throws Exception {

		MenuVO destMenuVO = new MenuVO();
		// BeanUtils copies from the source menu into the new one, and the owner ids and sid are
		// replaced after that.
		BeanUtils.copyProperties(destMenuVO, menuVO);// 원본 메뉴 데이터

		destMenuVO.setSgroupId(sgroupId);
		destMenuVO.setDomainId(domainId);

		// 복사 menu sid
		long menuSid = egovIdgenMenuService.getNextLongId();
		destMenuVO.setMenuSid(menuSid);

		// 원본 도메인 아이디가 2자리 이하인 경우
		if (menuVO.getDomainId().length() <= 2) {

			// Member칸-Domain칸-Menu칸-Lv-Num칸
			destMenuVO.setMenuCd(domainId + destMenuVO.getMenuCd().substring(2, destMenuVO.getMenuCd().length()));
			// When the source domain id is at most 2 characters, the first 2 characters of the
			// menu code are replaced by the target domain id. For example, "D1M001" copied to "D7"
			// becomes "D7M001". A parent code is rewritten only when it is longer than 1
			// character. Codes shorter than the prefix make substring throw.
			if (destMenuVO.getMenuParentCd() != null && destMenuVO.getMenuParentCd().length() > 1) {
				destMenuVO.setMenuParentCd(domainId + destMenuVO.getMenuParentCd().substring(2, destMenuVO.getMenuParentCd().length()));
			}

			// 복사할 메뉴 레이아웃
			// 원본 레이아웃 sid 와 같은 것만

			if(menuVO.getLayoutSid() > 0) {// 복사할 메뉴의 다른 레이아웃 sid 가 있으면

				Set<Entry<Long, Long>> setLayoutSid = mapLayoutSid.entrySet();
				for (Entry<Long, Long> layoutSid : setLayoutSid) {
					// A layout sid missing from mapLayoutSid keeps its source value, so the menu
					// still points at the source domain's layout.
					if(layoutSid.getKey().equals(menuVO.getLayoutSid())) {// 복사할 메뉴의 다른 레이아웃 sid 가 있으면
						destMenuVO.setLayoutSid(layoutSid.getValue());// Key 레이아웃 sid 를 복사본 레이아웃 sid 로 변경
					}
				}
			}

			if (menuVO.getMenuContentsSid() > 0) {

				// 원본 콘텐츠 sid 가 복사 목록에 있는지 확인
				Set<Entry<Long, Long>> setContentsSid = mapContentsSid.entrySet();
				for (Entry<Long, Long> contentsSid : setContentsSid) {
					// Both sids are compared as strings. A contents sid that was not copied stays
					// as the source value.
					if(String.valueOf(menuVO.getMenuContentsSid()).equals(String.valueOf(contentsSid.getKey()))) {// 복사할 메뉴의 다른 콘텐츠 sid 가 있으면
						destMenuVO.setMenuContentsSid(contentsSid.getValue());// Key 콘텐츠 sid 를 복사본 콘텐츠 sid 로 변경
					}
				}
			}
			// Each menu copy is one insert. The mapped links must be set before this call, because
			// nothing updates the row afterwards.
			menuService.insertMenu(destMenuVO);

		}
		// 원본 도메인 아이디가 2자리를 넘는 경우
		else {

			// Member칸-Domain칸-Menu칸-Lv-Num칸
			destMenuVO.setMenuCd(domainId + destMenuVO.getMenuCd().substring(11, destMenuVO.getMenuCd().length()));
			// For longer source domain ids, the first 11 characters of the menu code and parent
			// code are taken as the prefix and replaced by the target domain id. Shorter codes
			// make substring throw.
			if (destMenuVO.getMenuParentCd() != null && destMenuVO.getMenuParentCd().length() > 1) {
				destMenuVO.setMenuParentCd(domainId + destMenuVO.getMenuParentCd().substring(11, destMenuVO.getMenuParentCd().length()));
			}

			// Layout and contents re-pointing here follows the same rules as the short-id branch.
			if (menuVO.getLayoutSid() > 0) {// 복사할 메뉴의 다른 레이아웃 sid 가 있으면
				Set<Entry<Long, Long>> setLayoutSid = mapLayoutSid.entrySet();
				for (Entry<Long, Long> layoutSid : setLayoutSid) {
					if (layoutSid.getKey().equals(menuVO.getLayoutSid())) {// 복사할 메뉴의 다른 레이아웃 sid 가 있으면
						destMenuVO.setLayoutSid(layoutSid.getValue());// Key 레이아웃 sid 를 복사본 레이아웃 sid 로 변경
					}
				}
			}

			if (menuVO.getMenuContentsSid() > 0) {
				// 원본 콘텐츠 sid 가 복사 목록에 있는지 확인
				Set<Entry<Long, Long>> setContentsSid = mapContentsSid.entrySet();
				for (Entry<Long, Long> contentsSid : setContentsSid) {
					if (String.valueOf(menuVO.getMenuContentsSid()).equals(String.valueOf(contentsSid.getKey()))) {// 복사할 메뉴의 다른 콘텐츠 sid 가 있으면
						destMenuVO.setMenuContentsSid(contentsSid.getValue());// Key 콘텐츠 sid 를 복사본 콘텐츠 sid 로 변경
					}
				}
			}

			// As in the short-id branch, links are set before the single insert.
			menuService.insertMenu(destMenuVO);
		}
	}

	// Shared landing page for the redirects above. It passes through command, sgroupId and
	// isContinueInsert so the view can choose the next step.
	@RequestMapping("/iam/domain/result.sko")
	public String resultPage(@ModelAttribute("domainVO") DomainVO domainVO, ModelMap model) throws Exception {

		model.addAttribute("command", domainVO.getCommand());
		model.addAttribute("sgroupId", domainVO.getSgroupId());

		// An empty or missing key leaves messageStr unset, and no lookup happens.
		if (domainVO.getMessage() != null && !domainVO.getMessage().equals("")) {
			model.addAttribute("messageStr", egovMessageSource.getMessage(domainVO.getMessage()));
		}
		model.addAttribute("isContinueInsert", domainVO.getIsContinueInsert());
		
		return "rfc3/iam/domain/result";
	}

}
