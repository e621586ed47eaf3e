package egovframework.rfc3.iam.acl.impl;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.acl.ExtBasePermission;
import egovframework.rfc3.iam.acl.IViewResourceAccessService;
import egovframework.rfc3.iam.acl.ViewResourceHelper;
import egovframework.rfc3.iam.security.securedobject.ISecuredObjectService;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.sso.vo.SsoVO;
import egovframework.rfc3.user.web.SessionManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.security.access.hierarchicalroles.RoleHierarchyImpl;
import org.springframework.security.acls.model.Permission;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;

/**
 * Decides whether the current user may use a view resource category. The user comes from an SSO
 * key or from the session, and the site comes from the request host and port.
 */
public class ViewResourceAccessServiceImpl implements IViewResourceAccessService 
{
	// 보안객체 서비스
	private ISecuredObjectService securedObjectService;

	// 주입받을 permissions 배열
	private Permission[] registeredPermissions;
	
	private List registeredPermissionList = null;
	
	// 로그 정의
	protected Log log = LogFactory.getLog(this.getClass());
		
	// Sites 서비스
	@Resource(name="DomainService")
	private DomainService domainService;	
	
	// 부서 서비스
	@Resource(name="OfficeService")
	private OfficeService officeService;
	
	// 로그인 서비스
	@Resource(name="RFCLoginService")
	private RFCLoginService rfcLoginService;
		
	@Resource(name="ViewResourceMappingService")
	private ViewResourceMappingService viewResourceMappingService;
	
	// 권한 계층을 위한 변수 
	@Resource(name="roleHierarchy")
	private RoleHierarchyImpl roleHierarchy;	
	
	// 메세지 소스
	@Resource(name="egovMessageSource")
    private EgovMessageSource egovMessageSource;		
		
	public void setSecuredObjectService(ISecuredObjectService securedObjectService)
	{
		this.securedObjectService = securedObjectService;
	}

	public ISecuredObjectService getSecuredObjectService() 
	{
		return this.securedObjectService;
	}

	public void setRegisteredPermissions(Permission[] registeredPermissions)
	{
		this.registeredPermissions = registeredPermissions;
	}

	public Permission[] getRegisteredPermissions() 
	{
		return this.registeredPermissions;
	}	
	
	
	public boolean isGranted(HttpServletRequest request, String category, List requiredPermissionList) throws Exception 
	{	
		return isGranted(request, null, category, requiredPermissionList);
	}	

	public boolean isGranted(HttpServletRequest request, String ssoKey, String category, List requiredPermissionList) throws Exception 
	{	
		
		// A null key is treated like an empty one, which selects the session path below.
		if (ssoKey == null) {
			ssoKey = "";
		}
		
		boolean isRoleAdmin = false;
		boolean isRoleSym = false;
		boolean isRoleDomain = false;
		String mySgroupId = "";
		String myUserId = "";
		String myOfficeCd = "";
		String myGroupId = "";		
		
		// ssoKey 처리----------------------------------------------------------------------
		if(!"".equals(ssoKey)) {

			SsoVO ssoVO = rfcLoginService.getLoginSSoInfo(ssoKey);  
			// An unknown SSO key is denied outright. A key whose user record is missing continues
			// with empty ids and no roles.
			if(ssoVO == null || ssoVO.getUserName() == null) {
				return false;
			}
			
			String loginUserId = ssoVO.getUserName(); 
			LoginVO loginVO = rfcLoginService.getLoginUserInfo(loginUserId); 
			if(loginVO != null) {
			
				// admin여부 판단 USER 팀 role 가져와서 ROLE_ADMIN 이 포함되어 있는지 여부 
				isRoleAdmin = this.isRole("ROLE_ADMIN", loginUserId);
				isRoleSym = this.isRole("ROLE_SYM",loginUserId);
				isRoleDomain = this.isRole("ROLE_RESTRICTED",loginUserId);	
								
				mySgroupId = loginVO.getSgroupId() == null ? "":loginVO.getSgroupId();
				myUserId = loginVO.getId() == null ? "":loginVO.getId();
				myOfficeCd = loginVO.getOrgnztId() == null ? "":loginVO.getOrgnztId();
				myGroupId = loginVO.getGroupId() == null ? "":loginVO.getGroupId();
				
			}
						
		} else {		
			SessionManager sm = new SessionManager(request);
			isRoleAdmin = sm.isRoleAdmin();
			isRoleSym = sm.isRoleSym();
			isRoleDomain = SessionManager.isRole("ROLE_RESTRICTED");
			mySgroupId = sm.getSgroupId() == null ? "":sm.getSgroupId();
			myUserId = sm.getId() == null ? "":sm.getId();
			myOfficeCd = sm.getOrgnztId() == null ? "":sm.getOrgnztId();
			myGroupId = sm.getGroupId() == null ? "":sm.getGroupId();
		}
		// ----------------------------------------------------------------------
		
		// Admin 계정은 모든 메뉴 권한이 존재 해야 한다.
		// Admin 계정은 모든 메뉴를 수행할 수 있다.	
		if(isRoleAdmin) {
			return true;
		}
		
		
		// 입력받은 HttpServletRequest로부터 Domain에 대한 책임자 Sgroup코드를 읽어옴
		DomainVO domainVO = new DomainVO();
		domainVO.setDomain(request.getServerName());
		domainVO.setPort(String.valueOf(request.getServerPort()));
		DomainVO viewVO = this.domainService.selectDomainSgroupId(domainVO);


		// 사이트가 등록되지 않았거나 미등록 사이트면 뷰 리소스에 대해서는 false 를 리턴
		if(viewVO == null || viewVO.getDomainId() == null) {
			return false;
		}
		
		// DB에서 가지오 온 도메인에 관한 책임사용자 그룹을 처리한다.
		String domainSgroupId = viewVO != null ? viewVO.getSgroupId() : "UNKNOWN";		
		// 값이 없으면 하드 코딩한다.
		if(domainSgroupId == null) {
			// With no owning group, "UNKNOWN" is used. A user with an empty sgroup therefore never
			// counts as the site's group.
			domainSgroupId = "UNKNOWN";
		}
		
		// sym 계정에 대한 처리 권한을 판단한다.
		if(isRoleSym)
		{
			// ROLE_SYM grants only within the site's own group. Otherwise the normal checks
			// continue.
			if(mySgroupId.equals(domainSgroupId)) {
				return true;
			}
		}
			
		// domain admin 계정에 대한 처리 권한을 판단한다.
		String domainId = viewVO != null ? viewVO.getDomainId() : "UNKNOWN";
		DomainVO domainAdmin = new DomainVO();
		domainAdmin.setSgroupId(mySgroupId);
		domainAdmin.setUserId(myUserId);
		domainAdmin.setDomainId(domainId);
		if(isRoleDomain) {
			// ROLE_RESTRICTED grants only if the user is registered as an admin of this domain.
			if(domainService.selectMyAdminDomainCnt(domainAdmin) > 0) {
				return true;
			}			
		}
		 
		
		
		boolean isSgroup = false;
		boolean isLogin = false;
		
		if(!myUserId.equals("")) isLogin = true;
		
		if(mySgroupId.equals(domainSgroupId)) isSgroup = true;
		
		
		int matchOfficeCnt = 0;
		List<String> matchOfficeList = new ArrayList<String>();
		
			// 메뉴 조회 권한 속한 부서그룹 알아 오기 
			ViewResourceRoleVO viewResourceRoleVO = new ViewResourceRoleVO();
			viewResourceRoleVO.setCategory(category);
			viewResourceRoleVO.setRefType("OFFICE");
			
			List<ViewResourceRoleVO> viewList = this.viewResourceMappingService.selectViewResourceMappingList(viewResourceRoleVO);
			// 처리해야 할 목록이 있고... 내가 속한 부서가 존재하다면... 부서 관련된 부서처리 내용을 넣어준다.
			if(!myOfficeCd.equals("") && viewList != null) {
				
				for(int m = 0;m<viewList.size();m++) {
					
					ViewResourceRoleVO tmpVO = viewList.get(m);
					
					// 첫번째 메뉴가 속한 부서를 넣어준다.
					matchOfficeList.add(tmpVO.getRefId());
					
					OfficeVO viewMappingOfficeVO = this.officeService.selectOfficeListVO(tmpVO.getRefId());
					
					// Offices that are not found, or whose depth is 0 or less, add only their own
					// code.
					if(viewMappingOfficeVO != null && viewMappingOfficeVO.getOfficeDp() > 0) {
						
						// 부서 하위가 1이면... 상위 부서 3개 까지 추가해준다...
						if(viewMappingOfficeVO.getOfficeDp() == 1) {
							
							List<String> list1 = officeService.selectOfficeParentOfficeCdList(viewMappingOfficeVO.getOfficeCd());
							for(int i = 0 ; i < list1.size();i++) {
								
								String officeCd1 = list1.get(i);
								matchOfficeList.add(officeCd1);
								
								List<String> list2 = officeService.selectOfficeParentOfficeCdList(officeCd1);
								for(int j = 0 ; j < list2.size();j++) {
									
									String officeCd2 = list2.get(j);									
									matchOfficeList.add(officeCd2);
									
									List<String> list3 = officeService.selectOfficeParentOfficeCdList(officeCd2);
									for(int k = 0 ; k < list3.size();k++) {
										
										String officeCd3 = list3.get(k);
										matchOfficeList.add(officeCd3);
									}									
								}
							}							
						}
						// 하위 차수가 2이면 상위부서 2단계까지만 넣어준다.
						else if(viewMappingOfficeVO.getOfficeDp() == 2) {
							
							List<String> list2 = officeService.selectOfficeParentOfficeCdList(tmpVO.getRefId());
							for(int j = 0 ; j < list2.size();j++) {
								
								String officeCd2 = list2.get(j);									
								matchOfficeList.add(officeCd2);
								
								List<String> list3 = officeService.selectOfficeParentOfficeCdList(officeCd2);
								for(int k = 0 ; k < list3.size();k++) {
									
									String officeCd3 = list3.get(k);
									matchOfficeList.add(officeCd3);
									
								}		
							}
						}
						// 하위 차수가 3이면 1단계 상위차수 부서까지만 넣어준다.
						else if(viewMappingOfficeVO.getOfficeDp() == 3) {
							
							List<String> list3 = officeService.selectOfficeParentOfficeCdList(tmpVO.getRefId());
							
							if(list3 != null && list3.size() > 0) {
								for(int k = 0 ; k < list3.size();k++) {
								
									String officeCd3 = list3.get(k);
									matchOfficeList.add(officeCd3);
								}
							}
						}
					}					
				}				
			}
		
		// 부서 권한 설정 이면 .. 등록된 부서가 있으면 .. 
		for(int i = 0 ; i < matchOfficeList.size();i++) {
			String matchOfficeCd = matchOfficeList.get(i);
			if(matchOfficeCd != null && matchOfficeCd.equals(myOfficeCd)) {
				matchOfficeCnt++;
			}	
		}
		
		
		
		Map paramMap = new HashMap();
		
		// 타 그룹 Role에 대한 부여 설정 
		String sgroupGrantApply = "true";
		try {
			// 있으면 처리 없으면 예외 발생
			sgroupGrantApply = egovMessageSource.getMessage("Globals.SiteGroup.GrantApply");
		} catch(Exception ex) {	
			// 값이 없으면 하드 코딩한다.
			sgroupGrantApply = "true";
		}
		if(sgroupGrantApply == null || "".equals(sgroupGrantApply)) {
			// 값이 없으면 하드 코딩한다.
			sgroupGrantApply = "true";
		}
		
		// 개체별 권한 적용여부를 결정한다.
		String authApply = "false";
		try {			
			// A missing or blank Appli.SubOrganiza.AuthApply defaults to "false".
			authApply = egovMessageSource.getMessage("Appli.SubOrganiza.AuthApply");
		} catch(Exception ex) {	
			authApply = "false";
		}
		if(authApply == null || "".equals(authApply)) {
			authApply = "false";
		}
		
		// sso key가 존재 한다면... 로그인 한 사용자에 대한 권한처리 진행
		if(!"".equals(ssoKey)) {
			
			// 로그인 한 유저의 ID
			paramMap.put("userId", myUserId);
			
			// 로그인 한 유저의 그룹
			paramMap.put("groupId", myGroupId);
			
			// 로그인 한 유저의 Role을 가져온다.
			List<GrantedAuthority> authorities = this.getLoginHierarchyRole(myUserId);
			
			List authoritiesList = new ArrayList();
			
			// Full hierarchy roles apply to members of the site's group, or to anyone when
			// cross-group granting is "false". All others get only anonymous roles.
			if(isSgroup || sgroupGrantApply.equals("false")) {
				for(int i=0;i< authorities.size();i++) {
					authoritiesList.add(authorities.get(i).getAuthority());
				}
				// A user with no roles still gets anonymous roles when cross-group granting is
				// off.
				if(sgroupGrantApply.equals("false") && authorities.size() == 0) {
					if(isLogin) {
						authoritiesList.add("ROLE_AUTHENTICATED_ANONYMOUSLY");
						authoritiesList.add("ROLE_ANONYMOUS");
					} else {
						authoritiesList.add("ROLE_ANONYMOUS");
					}
				}
			} else {
				if(isLogin) {
					authoritiesList.add("ROLE_AUTHENTICATED_ANONYMOUSLY");
					authoritiesList.add("ROLE_ANONYMOUS");
				} else {
					authoritiesList.add("ROLE_ANONYMOUS");
				}
			}					
			paramMap.put("authorities", authoritiesList);
		} else {				
			// 파라미터로 넘어온 값이 없으면 세션정보를 가져올 정보를 셋팅한다.
			paramMap = ViewResourceHelper.makeLoginUserMap2(isLogin, isSgroup, myGroupId, sgroupGrantApply, matchOfficeCnt, myOfficeCd, matchOfficeList, authApply);		
		}
		
		// A null parameter map denies access.
		if(paramMap == null) {
			return false;
		}
		
		paramMap.put("category", category);		
		
		// Under "mySgroupId" this puts the site's owning group, not the user's.
		paramMap.put("mySgroupId", domainSgroupId);
		
		
		List resultList = this.securedObjectService.getViewResourceMapping(paramMap);
		
		// 매핑된 결과를 루프를 돌면서 마스크에 대한 퍼미션을 확인한다.
		int matchingCnt = 0;
		
	
		// 사용자 권한 + (그렇지만 부서도 있다면) -> 부서 권한을 확인 -> 오케이 되면 한건 올린다.
		// 여기 정보는 있을 경우에만 
		int newOfficematchingCnt = 0;
		
		// 정책에 의해 부여된 메뉴 권한
		for (int i = 0; i < resultList.size(); i++) {
			
			Map tempMap = (Map)resultList.get(i);			
			Object tempMask = tempMap.get("mask");	

			int mask;

			// The mask column may come back as BigDecimal or Integer. Any other type throws
			// ClassCastException.
			if(tempMask instanceof BigDecimal) {
				mask = ((BigDecimal)tempMask).intValue();
			}
			else {
				mask = ((Integer)tempMask).intValue();
			}
			

			boolean result = false;
			result = ViewResourceHelper.isGranted(mask, requiredPermissionList);
			
			// The office-prefix check runs only for OFFICE rows, and only when
			// Appli.SubOrganiza.AuthApply is exactly "true" and both codes are non-empty.
			if("OFFICE".equals(tempMap.get("ref_type")) 
					&& authApply != null && !authApply.equals("") 
					&& authApply.equals("true") 
					&& tempMap.get("ref_id") != null && !tempMap.get("ref_id").equals("")
					&& myOfficeCd != null && !myOfficeCd.equals("")
					) {
									
				String ref_id = (String)tempMap.get("ref_id");
				
				// Assumes ref_id has at least 13 characters: one leading character, then four
				// 3-character segments. For example, "A111222000000" gives "111", "222", "000",
				// "000".
				String ref_id1 = ref_id.substring(1, 4);
				String ref_id2 = ref_id.substring(4, 7);
				String ref_id3 = ref_id.substring(7, 10);
				String ref_id4 = ref_id.substring(10, 13);
				
				/*
				 * 비교할 부서 코드를 변경
				 */
				
				String myOfficeCde = myOfficeCd;			
				String refide = tempMap.get("ref_id").toString();
				
				// Trailing "000" segments widen the match to a prefix of both codes. For
				// "A111222000000" only the first 7 characters are compared, so any office code
				// starting "A111222" matches. myOfficeCd must be at least as long as the prefix
				// taken.
				if(ref_id4.equals("000")) {
					
					myOfficeCde = myOfficeCd.substring(0, 10);
					refide = tempMap.get("ref_id").toString().substring(0, 10);
					
					if(ref_id3.equals("000")) {
						
						myOfficeCde = myOfficeCd.substring(0, 7);
						refide = tempMap.get("ref_id").toString().substring(0, 7);
						
						if(ref_id2.equals("000")) {
							
							myOfficeCde = myOfficeCd.substring(0, 4);
							refide = tempMap.get("ref_id").toString().substring(0, 4);
							
							// When all four segments are "000", the comparison stays at the
							// 4-character prefix of the level above.
							if(ref_id1.equals("000")) {
								
								myOfficeCde = myOfficeCd.substring(0, 4);
								refide = tempMap.get("ref_id").toString().substring(0, 4);
							}
						}
					}								
				}			
				
				/*
				 * 개체 체크 -> 부서가 있어야 한다. -> 부서가 등록한 부서와 맞아야 한다. -> 권한이 있어야 한다.
				 * 그리고 권한이 있기 때문에 메뉴 처리가 가능한다.
				 */
				if(
						myOfficeCde.equals(refide)
						&& result
					) {
					// This counts only rows whose mask already grants, so the same row also raises
					// matchingCnt.
					newOfficematchingCnt++;
				}
						
			
			}
			
			if(result) {
				matchingCnt++;
			}
		}			
		
		// Access is granted if any mapped row grants the required permissions.
		if(matchingCnt > 0 || newOfficematchingCnt > 0) {
			return true;			
		} else {
			return false;
		}						
	}
	
	public synchronized List getRegisteredPermissionList() throws Exception 
	{
    	// 이미 만들어진 목록이 있으면 그대로 반환한다.
    	// 두번째 호출부터 이렇게 함으로써, 많이 불릴 경우 새로운 객체를 생성하는 비용을 덜수 있다.
		if(this.registeredPermissionList != null)
		{
			return this.registeredPermissionList;
		}
        
		// 멤버 변수로 주입 받은 Permission 배열
		
        this.registeredPermissionList = new ArrayList();
        
        // registeredPermissions must be injected before the first call.
        for(int i=0; i < this.registeredPermissions.length; i++)
        {	
			Map permissionMap = new HashMap();
			
			// Permission 객체의 멤버변수 mask
            Integer mask = new Integer(this.registeredPermissions[i].getMask());
            
            // 권한명, 권한코드를 map에 put
            // egovframework.rfc3.iam.acl.ExtBasePermission의 static(정적) 필드에
            // 이미 만들어져 있음.
            String[] permissionNameAndCode = ExtBasePermission.getRegisteredPermissionNames().get(mask);
            permissionMap.put("permissionName", permissionNameAndCode[0]);
            permissionMap.put("permissionCode", permissionNameAndCode[1]);            
            
            //  권한에 대한 마스크값을 map에 put
            permissionMap.put("permissionMask", mask);            
            
            // 권한에 대한 바이너리 문자열을 map에 put
            permissionMap.put("permissionPattern", this.registeredPermissions[i].getPattern());
            
            // This is floor(log2(mask)). A single-bit mask gives its bit index, so mask 4 gives 2.
            // A mask of 0 gives -Infinity, which casts to Integer.MIN_VALUE.
            int order = (int)(Math.log(mask.doubleValue())/Math.log(2));
            
            // 권한 mask의 비트 순서값을 map에 put
            permissionMap.put("permissionBitOrder", new Integer(order));
            
            this.registeredPermissionList.add(permissionMap);
        }
        
        return this.registeredPermissionList;
	}
	
	/*
	 *  권한이 있는지 여부 판단
	 */
	private boolean isRole(String roleId, String loginUserId) throws Exception {
		
		// The set removes duplicate stored role names before expansion.
		Set<GrantedAuthority> dbAuthsSet = new HashSet<GrantedAuthority>();
		List<String> roleTmpList = rfcLoginService.getLoginUserAuthor(loginUserId);	
		List<GrantedAuthority> roleList = new ArrayList<GrantedAuthority>();
		for(int i = 0 ; i < roleTmpList.size(); i++) {
		    String roleName = roleTmpList.get(i);
		    GrantedAuthorityImpl authority = new GrantedAuthorityImpl(roleName);						    
		    roleList.add(authority);
		}
		dbAuthsSet.addAll(roleList);
		List<GrantedAuthority> dbAuths = new ArrayList<GrantedAuthority>(dbAuthsSet);		
		List<GrantedAuthority> authorities = (List) this.roleHierarchy.getReachableGrantedAuthorities(dbAuths);
		for(int i = 0; i < authorities.size(); i++) {
		    if(authorities.get(i).getAuthority().equals(roleId)) {
		        return true;
		    }
		}
		
		return false;
	}
	
	/*
	 *  로그인 사용자의 계층 권한 목록을 가져온다.
	 */
	private List<GrantedAuthority> getLoginHierarchyRole(String loginUserId) throws Exception {
		
		Set<GrantedAuthority> dbAuthsSet = new HashSet<GrantedAuthority>();
		List<String> roleTmpList = rfcLoginService.getLoginUserAuthor(loginUserId);	
		List<GrantedAuthority> roleList = new ArrayList<GrantedAuthority>();
		for(int i = 0 ; i < roleTmpList.size(); i++) {
		    String roleName = roleTmpList.get(i);
		    GrantedAuthorityImpl authority = new GrantedAuthorityImpl(roleName);						    
		    roleList.add(authority);
		}
		dbAuthsSet.addAll(roleList);
		List<GrantedAuthority> dbAuths = new ArrayList<GrantedAuthority>(dbAuthsSet);		
		return (List) this.roleHierarchy.getReachableGrantedAuthorities(dbAuths);
		
	}
	
}
