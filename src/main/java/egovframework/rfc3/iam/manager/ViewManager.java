/*
 * Checks whether the current user may reach a view resource or an admin menu. The constructor
 * finds the Spring web application context through the request's session and keeps the
 * access-service bean, while the menu checks look up their service beans from that context on each
 * call. isGranted turns a comma-separated permission list into masks and hands them to the access
 * service; isAdminMenuGranted matches the user's authorities against one menu's role ids. The
 * office checks compare a stored office code with the caller's code cut to the stored code's
 * level, and the isSub variants repeat a single-menu check over a list and succeed when at least
 * one menu passes.
 */
package egovframework.rfc3.iam.manager;

import egovframework.rfc3.iam.acl.ExtBasePermission;
import egovframework.rfc3.iam.acl.IViewResourceAccessService;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.AdminMenuRolesService;
import egovframework.rfc3.iam.service.AdminMenuService;
import egovframework.rfc3.iam.vo.AdminMenuOfficeVO;
import egovframework.rfc3.iam.vo.AdminMenuRolesVO;
import egovframework.rfc3.iam.vo.AdminMenuVO;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;


public class ViewManager  {

	private HttpServletRequest request;
    private HttpServletResponse response;
	private WebApplicationContext context;
	
	/**
	 * Set once in the constructor and reused by every isGranted call.
	 */
	private IViewResourceAccessService viewResourceAccessService; 

	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * 생성자
	 *
	 * @param request
	 * @param response
	 */
	public ViewManager(
			HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
        this.response = response;
        // getSession() creates a session when none exists, and getWebApplicationContext returns
        // null when no root context is registered, in which case the getBean call below throws
        // NullPointerException.
        this.context = WebApplicationContextUtils.getWebApplicationContext(
                request.getSession().getServletContext());
        
        this.viewResourceAccessService = (IViewResourceAccessService)context.getBean("viewResourceAccessService");        

	}

	/**
	 * 권한이 있는지 인증한다.
	 *
	 * @param permissionName : comma-separated permission names
	 * @throws Exception
	 */
	public boolean isGranted(HttpServletRequest request, String viewResourceId, String permissionName) throws Exception
	{
		// Passes a null SSO key; what null means is up to the access service.
		return isGranted(request, null, viewResourceId, permissionName);
	}

	public boolean isGranted(HttpServletRequest request, String ssoKey,  String viewResourceId, String permissionName) throws Exception
	{
		boolean result = false;
		// A null resource id, or a null or empty permission string, denies without calling the
		// service.
		if (viewResourceId == null || permissionName == null || permissionName.equals(""))
			return false;

		// Splits on commas without trimming, so "read, write" gives "read" and " write", and the
		// second name reaches getPermissionMask with its leading space.
		String[] tmpList = permissionName.split("[,]");

		List<Integer> maskList = new ArrayList<Integer>();
		
		log.info("-----  isGranted Access viewResourceId = " + viewResourceId + "----------");

		if (tmpList != null && tmpList.length > 0) {

			for (int i  =0; i < tmpList.length; i++) {
				String tmpName = tmpList[i];

				// One mask per name, in input order, with duplicates kept; how the masks are
				// combined is up to the service.
				int mask = ExtBasePermission.getPermissionMask(tmpName);
				maskList.add(mask);
			}

			
			if (viewResourceAccessService == null)
				result = false;

			result = viewResourceAccessService.isGranted(request, ssoKey, viewResourceId, maskList);
		}

		return result;
	}
	
	    
	
	public boolean isAdminMenuGranted(HttpServletRequest request, String amdSid) throws Exception
	{
		

		// Looked up by name on every call; getBean throws if no bean has that name.
		AdminMenuRolesService adminMenuRolesService =  (AdminMenuRolesService)context.getBean("AdminMenuRolesService");
				
		
		
		List<AdminMenuRolesVO> authorMenuList =	adminMenuRolesService.selectAdminMenuRoleList(amdSid);
		
		List<String> listAuth = EgovUserDetailsHelper.getAuthorities();
		
		// These print to standard output with no line breaks, apart from the logger.
		System.out.print("isAdminMenuGranted1:"+amdSid);
		System.out.print("isAdminMenuGranted2:"+authorMenuList);
		System.out.print("isAdminMenuGranted3:"+listAuth);
		
				
		// For each user authority, the menu's role ids are scanned, and the method returns true at
		// the first equal pair: authorities [A, B] against menu roles [B] match on the second
		// outer pass. A menu with no roles never matches, so the result is false.
		for (int i = 0 ; i < listAuth.size(); i++) {
		    String roleId = listAuth.get(i);
	
			if (authorMenuList != null && authorMenuList.size() >0 ) {
				
				AdminMenuRolesVO viewVO = null;
				for (int m =0;m < authorMenuList.size(); m++) {
					
					 viewVO =  authorMenuList.get(m);
					 String menuRoleId =  viewVO.getRoleId();
					
					 if(roleId.equals(menuRoleId)) {
					   return true;
					 }
					
				}
			
				
			}
		} 	 
		
		 return false;
	}	
	
	
	/**
	 * 권한이 있는지 인증한다.
	 * @param amdSid :아이디
	 * @param officeCd : 현재의 그룹코드
	 * @throws Exception
	 */
	public boolean isAdminMenuOfficeGranted(String amdSid, String officeCd) throws Exception
	{

		AdminMenuService adminMenuService =  (AdminMenuService)context.getBean("AdminMenuService");
				
		
		// A null officeCd throws NullPointerException here; an empty one denies.
		if(officeCd.equals(""))return false;
		
		String officeCode = "";
		// 아이디별 최고 그룹코드
		String myOfficeCd = "";
		// 해당코드의 최하위 그룹코드 
		List<AdminMenuOfficeVO> adminMenuOfficeData	 = adminMenuService.selectAdminMenuAuthList(amdSid);
		
		if(adminMenuOfficeData ==  null) return false;
		
		
		// In each row the four levels are checked in order, and each non-empty one overwrites the
		// last, so the deepest filled level decides the comparison.
		for (int i = 0 ; i < adminMenuOfficeData.size(); i++) {
			
			AdminMenuOfficeVO adminMenuOffice = adminMenuOfficeData.get(i);
			
			
			if (adminMenuOffice.getOfficeCd() != null && !adminMenuOffice.getOfficeCd().equals("")) {
				// 4 자리
				officeCode = adminMenuOffice.getOfficeCd();
				myOfficeCd = officeCd.substring(0,4)+"000000000";
				
			}
			if (adminMenuOffice.getOfficeCd2() != null && !adminMenuOffice.getOfficeCd2().equals("")) {
				// 7 자리
				officeCode = adminMenuOffice.getOfficeCd2();
				// Example: caller code "1234567890123" and a row with only the second level filled
				// gives myOfficeCd "1234567000000", which must equal the stored code; officeCd
				// needs at least as many characters as the prefix taken (4, 7 or 10), or substring
				// throws StringIndexOutOfBoundsException.
				myOfficeCd = officeCd.substring(0,7)+"000000";
				
			}

			if (adminMenuOffice.getOfficeCd3() != null && !adminMenuOffice.getOfficeCd3().equals("")) {
				// 10 자리
				officeCode = adminMenuOffice.getOfficeCd3();
				myOfficeCd = officeCd.substring(0,10)+"000";
				
			}

			if (adminMenuOffice.getOfficeCd4() != null && !adminMenuOffice.getOfficeCd4().equals("")) {
				// 13 자리
				officeCode = adminMenuOffice.getOfficeCd4();
				// The deepest level compares the caller's full code unchanged.
				myOfficeCd = officeCd;
				
			}

			// Returns at the first matching row; no rows, or none matching, gives false.
			if(officeCode.equals(myOfficeCd))return true;
						
						
		} 	 
		
		 return false;
	}

	
	
	/**
	 * 하위 메뉴의 역할 인증 있는지 인증한다.
	 *
	 * @param request
	 * @param selectGroupAdmList
	 * @throws Exception
	 */
	public boolean isSubGranted(HttpServletRequest request, List<AdminMenuVO> selectGroupAdmList) throws Exception
	{

		int cnt = 0;

		if (selectGroupAdmList != null && selectGroupAdmList.size() > 0) {

			for (int i = 0 ;  i < selectGroupAdmList.size(); i++) {

				AdminMenuVO menuVO = selectGroupAdmList.get(i);

				String admSid = menuVO.getAdmSid();

				// Counts every passing menu without stopping early, so each menu costs a role
				// query even after a match; a null or empty list gives false.
				if (isAdminMenuGranted(request, admSid)) {
					cnt++;
					
				}


			}

		}

		if (cnt > 0)

			return true;
		else
			return false;


	}	
	
	 //	하위 메뉴의 역할 인증 있는지 인증한다.
	 //	@param selectGroupAdmList
	 //	@param officeCd
	 //	@throws Exception
	public boolean isSubOfficeGranted(List<AdminMenuVO> selectGroupAdmList, String officeCd) throws Exception
	{

		
		// Unlike isSubGranted, a null list throws in the loop below; an empty office code denies
		// before any lookup.
		if(officeCd.equals(""))return false;
				
		AdminMenuService adminMenuService =  (AdminMenuService)context.getBean("AdminMenuService");
								
		int cnt = 0;

		for (int i = 0 ; i < selectGroupAdmList.size(); i++) {
			
			AdminMenuVO menuVO = selectGroupAdmList.get(i);
					
			String officeCode = "";
			// 아이디별 최고 그룹코드
			String myOfficeCd = "";
			// 해당코드의 최하위 그룹코드 
			List<AdminMenuOfficeVO> adminMenuOfficeData	 = adminMenuService.selectAdminMenuAuthList(menuVO.getAdmSid());
			
			// A menu whose row list is null is skipped.
			if(adminMenuOfficeData !=null) {
			
				for (int j = 0 ; j < adminMenuOfficeData.size(); j++) {
					
					AdminMenuOfficeVO adminMenuOffice = adminMenuOfficeData.get(j);
					
					if (adminMenuOffice.getOfficeCd() != null && !adminMenuOffice.getOfficeCd().equals("")) {
						// 4 자리
						officeCode = adminMenuOffice.getOfficeCd();
						myOfficeCd = officeCd.substring(0,4)+"000000000";
						
					}
					if (adminMenuOffice.getOfficeCd2() != null && !adminMenuOffice.getOfficeCd2().equals("")) {
						// 7 자리
						officeCode = adminMenuOffice.getOfficeCd2();
						myOfficeCd = officeCd.substring(0,7)+"000000";
						
					}
	
					if (adminMenuOffice.getOfficeCd3() != null && !adminMenuOffice.getOfficeCd3().equals("")) {
						// 10 자리
						officeCode = adminMenuOffice.getOfficeCd3();
						myOfficeCd = officeCd.substring(0,10)+"000";
						
					}
	
					if (adminMenuOffice.getOfficeCd4() != null && !adminMenuOffice.getOfficeCd4().equals("")) {
						// 13 자리
						officeCode = adminMenuOffice.getOfficeCd4();
						myOfficeCd = officeCd;
						
					}
	
					// Applies the same level rule as isAdminMenuOfficeGranted, but counts matches
					// across all menus and rows instead of returning early; the result is true
					// once the count is above zero.
					if(officeCode.equals(myOfficeCd)) cnt++;		
								
				} 	 
			
			}
				
		}

		if (cnt > 0)

			return true;
		else
			return false;


	}		
	

}
