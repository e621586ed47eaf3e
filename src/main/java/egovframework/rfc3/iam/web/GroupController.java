package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.AdminMenuRolesService;
import egovframework.rfc3.iam.service.AdminMenuService;
import egovframework.rfc3.iam.service.AuthorService;
import egovframework.rfc3.iam.service.GroupService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.AdminMenuRolesVO;
import egovframework.rfc3.iam.vo.AdminMenuVO;
import egovframework.rfc3.iam.vo.AuthoritesVO;
import egovframework.rfc3.iam.vo.GroupHierarchyVO;
import egovframework.rfc3.iam.vo.GroupMenuRolesVO;
import egovframework.rfc3.iam.vo.GroupVO;
import egovframework.rfc3.iam.vo.IamTree;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.hierarchicalroles.RoleHierarchyImpl;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * 그룹에 대한 등록 삭제 수정 조회 및 사용자에 대한 그룹 설정 기능을 가진 GroupController 클래스를 정의한다. 
 * 
 * <p><b>NOTE:</b> 그룹에 대한 등록 삭제 수정 조회 및 사용자에 대한 그룹 설정 기능을 제공한다. 
 */

@Controller
@SessionAttributes(types = SessionVO.class)
public class GroupController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "GroupService")
	private GroupService groupService;

	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;

	@Resource(name = "AuthorService")
	private AuthorService authorService;

	protected Log log = LogFactory.getLog(this.getClass());

	@Autowired
	private DefaultBeanValidator beanValidator;

	/** EgovIdGnrService */
	@Resource(name = "RFCGroupIdGnrService")
	private EgovIdGnrService egovIdgenService;

	/** adminMenuService */
	@Resource(name = "AdminMenuService")
	private AdminMenuService adminMenuService;

	/** adminMenuRolesService */
	@Resource(name = "AdminMenuRolesService")
	private AdminMenuRolesService adminMenuRolesService;

	@Resource(name = "roleHierarchy")
	private RoleHierarchyImpl roleHierarchy;

	@Resource(name = "RFCLoginService")
	private RFCLoginService loginService;

	/**
	 * 조직 도메인에 대한 Tree의 Xml 문자열을 반환하는 메서드이다.
	 * @param request HttpServletRequest
	 * @param sgroupId String 사이트그룹ID.
	 * @param model ModelMap
	 * @return String XML String 값.
	 * @exception Exception
	 */
	@RequestMapping("/iam/group/TreeXml.sko")
	public String groupTreeXml(HttpServletRequest request, @RequestParam(value = "sgroupId", required = false) String sgroupId, ModelMap model) throws Exception {

		List<IamTree> list = null;
		String secSgroupId = sgroupId;
		log.debug("secSgroupId:" + secSgroupId);

		list = groupService.getRootNodeOfGroup(secSgroupId);
		String xml = "";
		String rootGroupId = "";
		SiteGroupVO siteGroupVO = siteGroupService.siteGroupInfo(secSgroupId);
		if (list.size() > 0) {
			IamTree rootNode = list.get(0);
			rootGroupId = rootNode.getId();
			xml += "<root>";
			xml += "<groupId>" + rootNode.getId() + "</groupId>";
			xml += "<groupNm>" + escapeXml(rootNode.getTitle()) + "</groupNm>";
			xml += "<sgroupNm>" + escapeXml(siteGroupVO.getSgroupNm()) + "</sgroupNm>";
			List<GroupHierarchyVO> parentList = groupService.getParentsGroup(rootGroupId);
			int i = 0;
			for (GroupHierarchyVO groupHierarchy : parentList) {
				GroupVO groupVO = groupService.get(groupHierarchy.getParentGroupId());
				if (groupVO != null) {
					xml += "<subGroup1 id=\"" + i + "\">";
					xml += "<groupId>" + groupVO.getGroupId() + "</groupId>";
					xml += "<groupNm>" + escapeXml(groupVO.getGroupNm()) + "</groupNm>";
					xml += "<sgroupNm>" + escapeXml(siteGroupVO.getSgroupNm()) + "</sgroupNm>";

					List<GroupHierarchyVO> parentList2 = groupService.getParentsGroup(groupHierarchy.getParentGroupId());
					int j = 0;
					for (GroupHierarchyVO groupHierarchy2 : parentList2) {
						GroupVO groupVO2 = groupService.get(groupHierarchy2.getParentGroupId());
						if (groupVO2 != null) {
							xml += "<subGroup2  id=\"" + j + "\">";
							xml += "<groupId>" + groupVO2.getGroupId() + "</groupId>";
							xml += "<groupNm>" + escapeXml(groupVO2.getGroupNm()) + "</groupNm>";
							xml += "<sgroupNm>" + escapeXml(siteGroupVO.getSgroupNm()) + "</sgroupNm>";

							List<GroupHierarchyVO> parentList3 = groupService.getParentsGroup(groupHierarchy2.getParentGroupId());
							int k = 0;
							for (GroupHierarchyVO groupHierarchy3 : parentList3) {
								GroupVO groupVO3 = groupService.get(groupHierarchy3.getParentGroupId());
								if (groupVO3 != null) {
									xml += "<subGroup3  id=\"" + k + "\">";
									xml += "<groupId>" + groupVO3.getGroupId() + "</groupId>";
									xml += "<groupNm>" + escapeXml(groupVO3.getGroupNm()) + "</groupNm>";
									xml += "<sgroupNm>" + escapeXml(siteGroupVO.getSgroupNm()) + "</sgroupNm>";

									List<GroupHierarchyVO> parentList4 = groupService.getParentsGroup(groupHierarchy3.getParentGroupId());
									int l = 0;
									for (GroupHierarchyVO groupHierarchy4 : parentList4) {
										GroupVO groupVO4 = groupService.get(groupHierarchy4.getParentGroupId());
										if (groupVO4 != null) {
											xml += "<subGroup4  id=\"" + l + "\">";
											xml += "<groupId>" + groupVO4.getGroupId() + "</groupId>";
											xml += "<groupNm>" + escapeXml(groupVO4.getGroupNm()) + "</groupNm>";
											xml += "<sgroupNm>" + escapeXml(siteGroupVO.getSgroupNm()) + "</sgroupNm>";

											List<GroupHierarchyVO> parentList5 = groupService.getParentsGroup(groupHierarchy4.getParentGroupId());
											int m = 0;
											for (GroupHierarchyVO groupHierarchy5 : parentList5) {
												GroupVO groupVO5 = groupService.get(groupHierarchy5.getParentGroupId());
												if (groupVO5 != null) {
													xml += "<subGroup5  id=\"" + m + "\">";
													xml += "<groupId>" + groupVO5.getGroupId() + "</groupId>";
													xml += "<groupNm>" + escapeXml(groupVO5.getGroupNm()) + "</groupNm>";
													xml += "<sgroupNm>" + escapeXml(siteGroupVO.getSgroupNm()) + "</sgroupNm>";

													List<GroupHierarchyVO> parentList6 = groupService.getParentsGroup(groupHierarchy5.getParentGroupId());
													int n = 0;
													for (GroupHierarchyVO groupHierarchy6 : parentList6) {
														GroupVO groupVO6 = groupService.get(groupHierarchy6.getParentGroupId());
														if (groupVO6 != null) {
															xml += "<subGroup6  id=\"" + n + "\">";
															xml += "<groupId>" + groupVO6.getGroupId() + "</groupId>";
															xml += "<groupNm>" + escapeXml(groupVO6.getGroupNm()) + "</groupNm>";
															xml += "<sgroupNm>" + escapeXml(siteGroupVO.getSgroupNm()) + "</sgroupNm>";
															xml += "</subGroup6>";
															n++;
														}// end of if
													} // end of for

													xml += "</subGroup5>";
													m++;
												}// end of if
											} // end of for

											xml += "</subGroup4>";
											l++;
										}// end of if
									} // end of for

									xml += "</subGroup3>";
									k++;
								}// end of if
							} // end of for

							xml += "</subGroup2>";
							j++;
						}// end of if
					} // end of for

					xml += "</subGroup1>";
					i++;
				} // end of if
			} // end of for

			xml += "</root>";
		} else {
			xml += "<noroot>";
			xml += "</noroot>";
		}
		log.debug(xml);
		model.addAttribute("treexml", xml);

		return "rfc3/iam/group/xmltree";
	}

	// Tree보여주기
	@RequestMapping("/iam/group/xmlist.sko")
	public String groupXmList(HttpServletRequest request, @ModelAttribute("groupVO") GroupVO groupVO, ModelMap model) throws Exception {
		List<SiteGroupVO> sgroupList = null;
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
		}
		model.addAttribute("sgroupList", sgroupList);

		model.addAttribute("groupVO", groupVO);

		return "rfc3/iam/group/xmlist";
	}

	/**
	 * 그룹 목록 페이지를 제공한다.
	 * @param request HttpServletRequest
	 * @param groupVO GroupVO
	 * @param model ModelMap
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/iam/group/list.sko")
	public String groupList(HttpServletRequest request, @ModelAttribute("groupVO") GroupVO groupVO, ModelMap model) throws Exception {

		// 사이트그룹명 구하기
		List<SiteGroupVO> sgroupList = null;
		// 관리자는 모든 사용자 그룹을 볼수 있음
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			groupVO.setRoleAdmin(EgovUserDetailsHelper.isRoleAdmin());
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			// 운용자인 경우 해당하는 사이트그룹 관련 사용자 그룹만 볼수 있음.
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			groupVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}
		model.addAttribute("sgroupList", sgroupList);

		/** pageing */
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(groupVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(groupVO.getPageUnit());
		paginationInfo.setPageSize(groupVO.getPageSize());

		groupVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		groupVO.setLastIndex(paginationInfo.getLastRecordIndex());
		groupVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		int totCnt = groupService.selectGroupListTotCnt(groupVO);
		paginationInfo.setTotalRecordCount(totCnt);
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			groupVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			groupVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("groupVO", groupVO);

		List<GroupVO> reGroupList = new ArrayList<GroupVO>();
		List<GroupVO> groupList = groupService.selectGroupList(groupVO);

		if (groupList != null && groupList.size() > 0) {
			for (int i = 0; i < groupList.size(); i++) {
				GroupVO tmpVO = groupList.get(i);

				AuthoritesVO authoVO = new AuthoritesVO();
				authoVO.setSgroupId(tmpVO.getSgroupId());
				authoVO.setSubjectId(tmpVO.getGroupId());
				authoVO.setUserType("G");
				List<AuthoritesVO> authorList = authorService.selectAuthorList(authoVO);
				tmpVO.setAuthorList(authorList);

				reGroupList.add(tmpVO);
			}
		}
		model.addAttribute("groupList", reGroupList);
		String adminMenuHow = egovMessageSource.getMessage("Globals.adminPage.menuRole"); // 메뉴권한방식 : 그룹
		model.addAttribute("adminMenuHow", adminMenuHow);

		return "rfc3/iam/group/list";
	}

	/**
	 * 그룹에 대한 등록 화면 페이지를 제공한다.
	 * @param groupVO GroupVO
	 * @param searchVO GroupVO
	 * @param model ModelMap
	 * @return String mode 값.
	 * @exception Exception
	 */
	@RequestMapping("/iam/group/write.sko")
	public String writeGroup(@ModelAttribute("groupVO") GroupVO groupVO, @ModelAttribute("searchVO") GroupVO searchVO, ModelMap model) throws Exception {
		// 사이트그룹명 구하기
		List<SiteGroupVO> sgroupList = null;
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
		}
		model.addAttribute("sgroupList", sgroupList);

		if (searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {
			GroupVO viewVO = groupService.get(groupVO.getGroupId());
			model.addAttribute("groupVO", viewVO);
		}

		return "rfc3/iam/group/write";
	}

	/**
	 * 그룹에 대한 등록 처리를 하는 메서드이다.
	 * @param groupVO GroupVO - 등록화면에서 전달된 정보가 담긴 VO.
	 * @param bindingResult BindingResult - 검증 애너테이션이 지정된 VO필드에서 검증결과를 담는 객체
	 * @param status SessionStatus
	 * @param model ModelMap
	 * @return String redirect값.
	 * @exception Exception
	 */
	@RequestMapping("/iam/group/writeAct.sko")
	public String writeGroupAct(@ModelAttribute("groupVO") GroupVO groupVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {

		// Server-Side Validation
		beanValidator.validate(groupVO, bindingResult);

		if (bindingResult.hasFieldErrors()) {
			return writeGroup(groupVO, new GroupVO(), model);
		}

		if (!EgovUserDetailsHelper.isRoleAdmin()) {
			if (EgovUserDetailsHelper.getSgroupId().equals("") || !EgovUserDetailsHelper.getSgroupId().equals(groupVO.getSgroupId())) {
				model.addAttribute("error", "fail.common.accessdeny");
				return "rfc3/iam/group/write";
			}
		}

		// 전위서비스를 통해 임의의 ID값을 얻어낸다.
		String groupId = egovIdgenService.getNextStringId();

		groupVO.setGroupId(groupId);

		groupService.insertGroup(groupVO);

		status.setComplete();

		return "redirect:/iam/group/result.sko?command=write&message=success.common.insert&isContinueInsert=" + groupVO.getIsContinueInsert() + "&sgroupId="
				+ groupVO.getSgroupId();
	}

	/**
	 * 그룹정보의 수정에 대한 처리를 하는 메서드이다.
	 * @param groupVO GroupVO - 수정화면에서 전달된 정보가 담긴 VO.
	 * @param bindingResult BindingResult - 검증 애너테이션이 지정된 VO필드에서 검증결과를 담는 객체
	 * @param status SessionStatus
	 * @param model ModelMap
	 * @return String redirect값.
	 * @exception Exception
	 */
	@RequestMapping("/iam/group/updateAct.sko")
	public String updateGroupAct(@ModelAttribute("groupVO") GroupVO groupVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {

		// Server-Side Validation
		beanValidator.validate(groupVO, bindingResult);

		if (bindingResult.hasFieldErrors()) {
			return writeGroup(groupVO, new GroupVO(), model);
		}

		if (!EgovUserDetailsHelper.isRoleAdmin() && (!isOwnGroup(groupVO.getGroupId()) || !EgovUserDetailsHelper.getSgroupId().equals(groupVO.getSgroupId()))) {
			model.addAttribute("error", "fail.common.accessdeny");
			return "rfc3/iam/group/write";
		}

		groupService.updateGroup(groupVO);

		status.setComplete();

		return "redirect:/iam/group/result.sko?command=update&message=success.common.update";
	}

	/**
	 * 그룹정보의 삭제에 대한 처리를 하는 메서드이다.
	 * @param groupVO GroupVO - 삭제화면에서 전달된 정보가 담긴 VO.
	 * @param status SessionStatus
	 * @param model ModelMap
	 * @return String redirect값.
	 * @exception Exception
	 */
	@RequestMapping("/iam/group/deleteAct.sko")
	public String deleteGroupAct(@ModelAttribute("groupVO") GroupVO groupVO, SessionStatus status, ModelMap model) throws Exception {

		if (!EgovUserDetailsHelper.isRoleAdmin() && (!isOwnGroup(groupVO.getGroupId()) || !EgovUserDetailsHelper.getSgroupId().equals(groupVO.getSgroupId()))) {
			return "redirect:/iam/group/result.sko?command=delete_error&message=fail.common.accessdeny";
		}

		AuthoritesVO authoritesVO = new AuthoritesVO();
		authoritesVO.setSgroupId(groupVO.getSgroupId());
		authoritesVO.setSubjectId(groupVO.getGroupId());
		authoritesVO.setUserType("G");
		List<AuthoritesVO> authorList = authorService.selectAuthorList(authoritesVO);
		int roleAdminCnt = 0;
		if (!EgovUserDetailsHelper.isRoleAdmin() && EgovUserDetailsHelper.isRoleSym()) {
			for (int i = 0; i < authorList.size(); i++) {
				AuthoritesVO tmpVO = authorList.get(i);
				if ("ROLE_ADMIN".equals(tmpVO.getRoleId())) {
					roleAdminCnt++;
				}
			}
		}

		if (roleAdminCnt > 0) {
			return "redirect:/iam/group/result.sko?command=delete_error&message=fail.role.accessdeny";
		}

		groupService.deleteGroup(groupVO);

		// 권한삭제
		authorService.deleteAuthor(authoritesVO);

		status.setComplete();

		return "redirect:/iam/group/result.sko?command=delete&message=success.common.delete";
	}

	/**
	 * 그룹정보의 초기화에 대한 처리를 하는 메서드이다.
	 * @param sgroupId String - 사이트그룹ID.
	 * @return String redirect값.
	 * @exception Exception
	 */
	@RequestMapping("/iam/group/initialAct.sko")
	public String initialAct(@RequestParam(value = "sgroupId", required = true) String sgroupId) throws Exception {

		if (!EgovUserDetailsHelper.isRoleAdmin() && (EgovUserDetailsHelper.getSgroupId().equals("") || !EgovUserDetailsHelper.getSgroupId().equals(sgroupId))) {
			return "redirect:/iam/group/result.sko?command=delete_error&message=fail.common.accessdeny";
		}

		groupService.initialGroup(sgroupId);

		return "redirect:/iam/group/list.sko?sgroupId=" + sgroupId;
	}

	/**
	 * 그룹 관리에 대한 결과 메시지 출력 페이지를 제공한다.
	 * @param groupVO GroupVO.
	 * @param model ModelMap
	 * @return String Page 주소 값.
	 * @exception Exception
	 */
	@RequestMapping("/iam/group/result.sko")
	public String resultPage(@ModelAttribute("groupVO") GroupVO groupVO, ModelMap model) throws Exception {
		model.addAttribute("command", groupVO.getCommand());
		model.addAttribute("sgroupId", groupVO.getSgroupId());

		if (groupVO.getMessage() != null && !groupVO.getMessage().equals("")) {
			model.addAttribute("messageStr", egovMessageSource.getMessage(groupVO.getMessage()));
		}

		model.addAttribute("isContinueInsert", groupVO.getIsContinueInsert());

		return "rfc3/iam/group/result";
	}

	/**
	 * 그룹에 대한 메뉴 권한정보를 관리하는 페이지를 제공한다.
	 * @param request HttpServletRequest
	 * @param authoritesVO AuthoritesVO - 검색조건 정보를 포함한 VO객체
	 * @param model ModelMap
	 * @return rfc3/iam/group/menu_list Page 주소 값.
	 * @exception Exception
	 */
	@RequestMapping("/iam/group/menuList.sko")
	public String menuList(HttpServletRequest request, @ModelAttribute("authoritesVO") AuthoritesVO authoritesVO, ModelMap model) throws Exception {
		GroupVO groupVO = groupService.get(authoritesVO.getSubjectId());

		// 그룹유형 권한조회
		List<AuthoritesVO> authorList = authorService.selectAuthorList(authoritesVO);

		LoginVO loginVO = new LoginVO();
		// 사용자 권한조회
		AuthoritesVO userAuthorVO = new AuthoritesVO();
		List<AuthoritesVO> userAuthorList = new ArrayList<AuthoritesVO>();
		if (authoritesVO.getUserType().equals("U")) {
			userAuthorVO.setSgroupId(authoritesVO.getSgroupId());
			loginVO = loginService.getLoginUserInfo(authoritesVO.getSubjectId());
			String groupId = loginVO.getGroupId();
			userAuthorVO.setSubjectId(groupId);
			userAuthorVO.setUserType("G");
			userAuthorList = authorService.selectAuthorList(userAuthorVO);
			authorList.addAll(userAuthorList);

			model.addAttribute("loginVO", loginVO);
		}

		List<GrantedAuthority> hierarchyRoleList = getAuthorHierarchyRole(authorList);

		AdminMenuVO adminMenuVO = new AdminMenuVO();
		adminMenuVO.setIsUse("true");

		List<AdminMenuVO> menuList = adminMenuService.selectAdminMenuList(adminMenuVO);
		List<AdminMenuVO> reMenuList = new ArrayList<AdminMenuVO>();
		for (AdminMenuVO tmpVO : menuList) {
			// 해당 메뉴 혹은 페이지 Role정보
			List<AdminMenuRolesVO> adminMenuAuthorList = adminMenuRolesService.selectAdminMenuRoleList(tmpVO.getAdmSid());
			tmpVO.setAuthorList(adminMenuAuthorList);

			int k = 0;
			// 메뉴에 지정된 정보
			for (AdminMenuRolesVO menuRoleVO : adminMenuAuthorList) {
				String menuRoleId = menuRoleVO.getRoleId() == null ? "" : menuRoleVO.getRoleId();
				// 그룹에 설정된 하이라키Role정보
				for (GrantedAuthority authority : hierarchyRoleList) {
					log.debug("menuRoleId:" + menuRoleId + "----authority.getAuthority():" + authority.getAuthority());
					// 동일한 메뉴 권한이 있는지 여부 체크
					if (!menuRoleId.equals("") && menuRoleId.equals(authority.getAuthority())) {
						k++;
					}
				}
			}

			if (k > 0) {
				tmpVO.setIsChecked("checked");
			} else {
				tmpVO.setIsChecked("");
			}

			reMenuList.add(tmpVO);
		}

		model.addAttribute("menuList", reMenuList);
		model.addAttribute("groupVO", groupVO);

		return "rfc3/iam/group/menu_list";
	}

	/**
	 * 그룹에 지정된 메뉴 권한정보를 조회하는 페이지를 제공한다.
	 * @param request HttpServletRequest
	 * @param groupMenuRolesVO GroupMenuRolesVO
	 * @param model ModelMap
	 * @return String 이동할 페이지 URI값.
	 * @exception Exception
	 */
	@RequestMapping("/iam/group/groupMenuList.sko")
	public String menuList(HttpServletRequest request, @ModelAttribute("groupMenuRolesVO") GroupMenuRolesVO groupMenuRolesVO, ModelMap model) throws Exception {
		GroupVO groupVO = groupService.get(groupMenuRolesVO.getGroupId());

		AdminMenuVO adminMenuVO = new AdminMenuVO();
		adminMenuVO.setIsUse("true");

		List<AdminMenuVO> menuList = adminMenuService.selectAdminMenuList(adminMenuVO);
		List<AdminMenuVO> reMenuList = new ArrayList<AdminMenuVO>();
		for (AdminMenuVO tmpVO : menuList) {
			groupMenuRolesVO.setAdmSid(tmpVO.getAdmSid());
			List<GroupMenuRolesVO> groupMenuAuthorList = adminMenuRolesService.selectGroupMenuRoleList(groupMenuRolesVO);

			int k = 0;
			for (GroupMenuRolesVO viewVO : groupMenuAuthorList) {
				if (tmpVO.getAdmSid().equals(viewVO.getAdmSid())) {
					k++;
				}
			}

			if (k > 0) {
				tmpVO.setIsChecked("checked");
			} else {
				tmpVO.setIsChecked("");
			}

			reMenuList.add(tmpVO);
		}

		model.addAttribute("menuList", reMenuList);
		model.addAttribute("groupVO", groupVO);

		return "rfc3/iam/group/group_menu_list";
	}

	/**
	 * 변경처리된 그룹 메뉴 권한 정보를 등록 처리 하는 메서드이다.
	 * @param request HttpServletRequest
	 * @param model ModelMap
	 * @return String 이동할 페이지 URI값.
	 * @exception Exception
	 */
	@RequestMapping("/iam/group/updateGroupRoleMenuAct.sko")
	public String updateAdminRoleMenuAct(HttpServletRequest request, ModelMap model) throws Exception {

		String[] admSid = request.getParameterValues("admSid");
		String groupId = request.getParameter("groupId");

		groupId = groupId == null ? "" : groupId;

		if (!EgovUserDetailsHelper.isRoleAdmin() && !isOwnGroup(groupId)) {
			return "redirect:/iam/group/result.sko?command=role_update&message=fail.common.accessdeny";
		}

		// 기존 그룹 메뉴 권한 삭제
		adminMenuRolesService.deleteGroupMenuRole(groupId);

		// 권한 메뉴 삽입
		List<AdminMenuRolesVO> insertList = new ArrayList<AdminMenuRolesVO>();
		if (admSid != null && admSid.length > 0) {
			for (int i = 0; i < admSid.length; i++) {
				String tmpAdmSid = admSid[i];
				GroupMenuRolesVO insertVO = new GroupMenuRolesVO();
				insertVO.setAdmSid(tmpAdmSid);
				insertVO.setGroupId(groupId);
				adminMenuRolesService.insertGroupMenuRole(insertVO);
			}
			return "redirect:/iam/group/result.sko?command=role_update&message=success.common.update";
		}

		return "redirect:/iam/group/result.sko?command=role_update&message=success.common.update";
	}

	/**
	 * 변경처리된 아이디/그룹 메뉴 권한 정보를 등록 처리 하는 메서드이다.
	 * @param request HttpServletRequest
	 * @param authoritesVO AuthoritesVO - 검색조건 정보를 포함한 VO객체
	 * @param model ModelMap
	 * @return String 이동할 페이지 URI값.
	 * @exception Exception
	 */
	@RequestMapping("/iam/group/updateAdminRoleMenuAct.sko")
	public String updateAdminRoleMenuAct(HttpServletRequest request, @ModelAttribute("authoritesVO") AuthoritesVO authoritesVO, ModelMap model) throws Exception {

		String[] admSid = request.getParameterValues("admSid");

		// 그룹유형 권한조회
		List<AuthoritesVO> authorList = authorService.selectAuthorList(authoritesVO);

		LoginVO loginVO = new LoginVO();
		// 사용자 권한조회
		AuthoritesVO userAuthorVO = new AuthoritesVO();
		List<AuthoritesVO> userAuthorList = new ArrayList<AuthoritesVO>();
		if (authoritesVO.getUserType().equals("U")) {
			userAuthorVO.setSgroupId(authoritesVO.getSgroupId());
			loginVO = loginService.getLoginUserInfo(authoritesVO.getSubjectId());
			String groupId = loginVO.getGroupId();
			userAuthorVO.setSubjectId(groupId);
			userAuthorVO.setUserType("G");
			userAuthorList = authorService.selectAuthorList(userAuthorVO);
			authorList.addAll(userAuthorList);
		}

		// 아이디/그룹 권한 메뉴 삽입
		List<String> admSidList = new ArrayList<String>();
		if (admSid != null && admSid.length > 0) {
			for (int i = 0; i < admSid.length; i++) {
				String tmpAdmSid = admSid[i];
				admSidList.add(tmpAdmSid);

				for (AuthoritesVO authority : authorList) {
					String groupRoleId = authority.getRoleId();

					List<AdminMenuRolesVO> adminMenuAuthorList = adminMenuRolesService.selectAdminMenuRoleList(tmpAdmSid);
					int k = 0;
					for (AdminMenuRolesVO menuRoleVO : adminMenuAuthorList) {
						if (groupRoleId.equals(menuRoleVO.getRoleId())) {
							k++;
						}
					}

					// 기존에 없으면 등록
					if (k == 0) {
						AdminMenuRolesVO adminMenuRolesVO = new AdminMenuRolesVO();
						adminMenuRolesVO.setAdmSid(tmpAdmSid);
						adminMenuRolesVO.setRoleId(groupRoleId);

						// 삽입시 중복 여부 한번더 체크
						int duplicateCnt = adminMenuRolesService.selectAdminRoleCntForRoleId(adminMenuRolesVO);
						if (duplicateCnt < 1) {
							log.debug("insertAdminMenuRole ----------------------  tmpAdmSid:" + tmpAdmSid + "...................roleId:" + groupRoleId);
							adminMenuRolesService.insertAdminMenuRole(adminMenuRolesVO);
						}
					}
				}
			}
		}

		// 선택되지 않은 메뉴의 권한 메뉴 정보 구하기
		List<AdminMenuRolesVO> deletedAmdSidList = adminMenuRolesService.selectAdminRoleNotAppliedList(admSidList);
		for (AdminMenuRolesVO deleteVO : deletedAmdSidList) {
			for (AuthoritesVO authority : authorList) {
				String groupRoleId = authority.getRoleId();
				List<GrantedAuthority> allRoleList = getAuthorHierarchyRole(groupRoleId);
				// 해당 admSid로 해당 계정에 대한 하이라키 롤을 삭제한다.
				AdminMenuRolesVO deletedRolesVO = new AdminMenuRolesVO();
				deletedRolesVO.setAdmSid(deleteVO.getAdmSid());
				for (GrantedAuthority allAuthor : allRoleList) {
					deletedRolesVO.setRoleId(allAuthor.getAuthority());
					adminMenuRolesService.deleteAdminMenuRoleForRoleId(deletedRolesVO);
				}
			}
		}

		return "redirect:/iam/group/result.sko?command=role_update&message=success.common.update";
	}

	/**
	 * 권한 목록으로부터 Role 하이라키상 도달 가능한 롤 목록을 가져오는 메서드이다.
	 * @param authorList 권한 목록
	 * @return List<GrantedAuthority> 하이라키 롤 정보값.
	 * @exception Exception
	 */
	private List<GrantedAuthority> getAuthorHierarchyRole(List<AuthoritesVO> authorList) throws Exception {
		Set<GrantedAuthority> dbAuthsSet = null;
		dbAuthsSet = new HashSet<GrantedAuthority>();

		GrantedAuthority authority;
		List roleList = new ArrayList();
		for (AuthoritesVO authorVO : authorList) {
			authority = new GrantedAuthorityImpl(authorVO.getRoleId());
			roleList.add(authority);
		}
		dbAuthsSet.addAll(roleList);

		List<GrantedAuthority> dbAuths = new ArrayList<GrantedAuthority>(dbAuthsSet);

		return (List<GrantedAuthority>) roleHierarchy.getReachableGrantedAuthorities(dbAuths);
	}

	/**
	 * 저장된 그룹이 로그인한 사용자의 사이트그룹의 그룹인지 확인하는 메서드이다.
	 * @param groupId 그룹ID
	 * @return boolean 사용자의 사이트그룹이 있고 저장된 그룹이 그 사이트그룹의 것이면 true
	 * @exception Exception
	 */
	private boolean isOwnGroup(String groupId) throws Exception {
		GroupVO storedVO = groupService.get(groupId);
		return !EgovUserDetailsHelper.getSgroupId().equals("") && storedVO != null && EgovUserDetailsHelper.getSgroupId().equals(storedVO.getSgroupId());
	}

	private String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * 롤ID로부터 Role 하이라키상 도달 가능한 롤 목록을 가져오는 메서드이다.
	 * @param roleId 롤ID
	 * @return List<GrantedAuthority> 하이라키 롤 정보값.
	 * @exception Exception
	 */
	private List<GrantedAuthority> getAuthorHierarchyRole(String roleId) throws Exception {
		Set<GrantedAuthority> dbAuthsSet = null;
		dbAuthsSet = new HashSet<GrantedAuthority>();

		GrantedAuthority authority;
		List roleList = new ArrayList();
		authority = new GrantedAuthorityImpl(roleId);
		roleList.add(authority);
		dbAuthsSet.addAll(roleList);

		List<GrantedAuthority> dbAuths = new ArrayList<GrantedAuthority>(dbAuthsSet);

		return (List<GrantedAuthority>) roleHierarchy.getReachableGrantedAuthorities(dbAuths);
	}

}
