/*
 * Gives callers one object for the site's lookups on users, accounts, menus, contents, domains,
 * categories, postcodes and surveys. The constructor fetches every service bean by name from the
 * Spring web application context and reads the contentsVO, indexActionVO and menuVO request
 * attributes once. The menu-position helpers all read the menu code in the menuVO field, whose
 * last 11 characters split 2-3-3-3 over four depths. setCMS builds the breadcrumb, the title image
 * tag and the domain label and puts them on a ModelMap. The two manager checks read role flags and
 * write site group and domain data onto the shared contentsVO field.
 */
package egovframework.rfc3.menu.web;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.category.vo.CategoryCode3VO;
import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFCContextPaths;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.electuser.service.ElectUserService;
import egovframework.rfc3.electuser.vo.ElectUserVO;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.indexaction.vo.IndexActionVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuGradeVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rfc3.user.vo.NZipCodeVO;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rfc3.user.vo.ZipCodeVO;
import egovframework.rfc3.user.web.SessionManager;
import egovframework.rfc3.visitcounter.service.VisitCounterService;
import egovframework.rfc3.visitcounter.vo.VisitCounterVO;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.security.access.hierarchicalroles.RoleHierarchyImpl;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.ui.ModelMap;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class CmsManager {
	
	private static final Log log =
		LogFactory.getLog (CmsManager.class);
	
	//공통 메세지 처리(다중언어)
	private EgovMessageSource egovMessageSource;
	
	/**
	 * Web application context of the request's servlet context, kept after construction so
	 * getUserInfo can fetch a bean from it again.
	 */
	private WebApplicationContext context;
	private MberManageService mberManageService;
	private UserManageService userManageService;
	private MenuService menuService;
	private ContentsService contentsService;
	private VisitCounterService counterService;
	private DomainService domainService;
	private CategoryService categoryService;
	private RFCLoginService rfcLoginService;
	private ElectUserService electUserService;
	private SiteGroupService siteGroupService;
	private RoleHierarchyImpl roleHierarchy;
	private OfficePartService officePartService;
	
	
	/**
	 * These three are read from request attributes in the constructor, so they reflect whatever
	 * the caller stored on the request before creating this object.
	 */
	private MenuVO menuVO;
	private ContentsVO contentsVO;
	private IndexActionVO indexActionVO;
	
	private HttpServletRequest request;
	private HttpServletResponse response;
	
	private DESede des = new DESede();
	private boolean isManager = false;
	private boolean loadIsManager = false;
	/**
	 * Created on the first isGranted call and reused for every later grant check on this instance.
	 */
	private ViewManager vm;
		
	/**
	 * Read once from Globals.isEchelon; setUserInfoSubDni compares it with "true".
	 */
	private String isEchelon;
	/**
	 * Context path from RFCContextPaths, turned into an empty string when null so later code can
	 * call equals on it directly.
	 */
	private String rfcContextPaths;
	
	/**
	 * The request's session must belong to a servlet context holding a Spring web application
	 * context, because every bean is fetched by name here and a missing bean makes construction
	 * fail.
	 */
	public CmsManager(HttpServletRequest request) {
		
		context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext ());
		
		egovMessageSource = (EgovMessageSource) context.getBean("egovMessageSource");
		
		this.request = request;
		mberManageService = (MberManageService) context.getBean("MberManageService");
		userManageService = (UserManageService) context.getBean("UserManageService");
		menuService = (MenuService) context.getBean("MenuService");
		contentsService = (ContentsService) context.getBean("ContentsService");
		counterService = (VisitCounterService) context.getBean("VisitCounterService");
		domainService = (DomainService) context.getBean("DomainService");
		categoryService = (CategoryService) context.getBean("CategoryService");
		rfcLoginService = (RFCLoginService) context.getBean("RFCLoginService");
		electUserService = (ElectUserService) context.getBean("ElectUserService");
		roleHierarchy = (RoleHierarchyImpl) context.getBean("roleHierarchy");
		
		siteGroupService = (SiteGroupService) context.getBean("SiteGroupService");
		officePartService = (OfficePartService) context.getBean("OfficePartService");
		
		this.contentsVO = (ContentsVO) request.getAttribute("contentsVO");
		this.indexActionVO = (IndexActionVO) request.getAttribute("indexActionVO");
		this.menuVO = (MenuVO) request.getAttribute("menuVO");
		// An index-action object takes precedence: when indexActionVO exists, its menu replaces
		// the menuVO attribute even if that menu is null.
		this.menuVO = (indexActionVO != null)?indexActionVO.getMenuVO():menuVO;
		
		isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		
		rfcContextPaths = RFCContextPaths.getCONTEXTPATH();
		if(rfcContextPaths == null ||rfcContextPaths.equals(""))rfcContextPaths = "";
		
	}
	
	/**
	 * Adds a leading slash so the value can prefix absolute links; e.g. a configured path "portal"
	 * gives "/portal", and no path gives an empty string.
	 */
	public String rfcContextPaths(){
		String rfcContextPathsStr = "";
		
		if(rfcContextPaths != null && !rfcContextPaths.equals("")){
			rfcContextPathsStr = rfcContextPaths;
			
			return "/"+rfcContextPathsStr;
		}
		 
		return rfcContextPathsStr;
	}
	
	
	/**
	 * The URL extension comes from the Globals.ext message key, so changing it needs no code
	 * change.
	 */
	public String getUrlExt(){
		return egovMessageSource.getMessage("Globals.ext");
	}

	/**
	 * Chooses the account table by the logged-in user's type: "GNR" reads the member service and
	 * "USR" the user service, both by unique id; anonymous users or any other type get a new empty
	 * UserManageVO instead of null.
	 */
	public Object getUserInfo() throws Exception
	{
		if(EgovUserDetailsHelper.getUserSe() != null){
			if(EgovUserDetailsHelper.getUserSe().equals("GNR")){
				return mberManageService.getUserInfoUnique(EgovUserDetailsHelper.getUniqId());
			}else if(EgovUserDetailsHelper.getUserSe().equals("USR")){
				UserManageService userManageService = (UserManageService) context.getBean("UserManageService");
				return userManageService.getUserInfoUnique(EgovUserDetailsHelper.getUniqId());
			}
		}
		return new UserManageVO();
	}
	
	/**
	 * The probe object carries name and ihidnum, and the service result replaces it, so the caller
	 * receives exactly what mberManageService.searchUserId returns.
	 */
	public MberManageVO searchUserId(String mberNm, String ihidnum) throws Exception
	{
		MberManageVO mberManagerVO = new MberManageVO();
		mberManagerVO.setMberNm(mberNm);
		mberManagerVO.setIhidnum(ihidnum);
		mberManagerVO = mberManageService.searchUserId(mberManagerVO);
		return mberManagerVO;
	}
	
	//14세 미만 아이디 찾기
	public MberManageVO search14UnderUserId(String parentName, String ihidnum) throws Exception
	{
		// Matches on the parent's name instead of the member's own name.
		MberManageVO mberManagerVO = new MberManageVO();
		mberManagerVO.setParentName(parentName);
		mberManagerVO.setIhidnum(ihidnum);
		
		mberManagerVO = mberManageService.search14UnderUserId(mberManagerVO);
		return mberManagerVO;
	}
	
	//14세 미만 아이디 찾기
	public MberManageVO search14UnderUserId2(String parentName, String ihidnum, String mberNm) throws Exception
	{
		// Same parent-name search as search14UnderUserId, narrowed further by the member's own
		// name.
		MberManageVO mberManagerVO = new MberManageVO();
		mberManagerVO.setParentName(parentName);
		mberManagerVO.setIhidnum(ihidnum);
		mberManagerVO.setMberNm(mberNm);
		mberManagerVO = mberManageService.search14UnderUserId2(mberManagerVO);
		return mberManagerVO;
	}
	
	/**
	 * Employee-account counterpart of searchUserId: it goes to the user service and matches on
	 * emplyrNm.
	 */
	public UserManageVO searchEmplyrId(String emplyrNm, String ihidnum) throws Exception
	{
		UserManageVO userManageVO = new UserManageVO();
		userManageVO.setEmplyrNm(emplyrNm);
		userManageVO.setIhidnum(ihidnum);
		userManageVO = userManageService.searchUserId(userManageVO);
		return userManageVO;
	}
	
	/**
	 * The member password lookup needs name, id and ihidnum together; the service result is
	 * returned unchanged.
	 */
	public MberManageVO searchUserPw(String mberNm, String mberId, String ihidnum) throws Exception
	{
		MberManageVO mberManagerVO = new MberManageVO();
		mberManagerVO.setMberNm(mberNm);
		mberManagerVO.setMberId(mberId);
		mberManagerVO.setIhidnum(ihidnum);
		mberManagerVO = mberManageService.searchUserPw(mberManagerVO);
		return mberManagerVO;
	}
	
	//14세 미만 비밀번호 찾기
	public MberManageVO search14UnderUserPw(String parentName, String mberId, String ihidnum) throws Exception
	{
		// Parent-name variant of searchUserPw for members, matched with id and ihidnum.
		MberManageVO mberManagerVO = new MberManageVO();
		mberManagerVO.setParentName(parentName);
		mberManagerVO.setMberId(mberId);
		mberManagerVO.setIhidnum(ihidnum);
		
		mberManagerVO = mberManageService.search14UnderUserPw(mberManagerVO);
		return mberManagerVO;
	}
	
	//14세 미만 비밀번호 찾기
	public MberManageVO search14UnderUserPw2(String parentName, String mberId, String ihidnum, String mberNm) throws Exception
	{
		// Like search14UnderUserPw, but the member's own name must also match.
		MberManageVO mberManagerVO = new MberManageVO();
		mberManagerVO.setParentName(parentName);
		mberManagerVO.setMberId(mberId);
		mberManagerVO.setIhidnum(ihidnum);
		mberManagerVO.setMberNm(mberNm);
		mberManagerVO = mberManageService.search14UnderUserPw2(mberManagerVO);
		return mberManagerVO;
	}
	
	/**
	 * Employee-account password lookup, matching name, id and ihidnum through the user service.
	 */
	public UserManageVO searchEmplyrPw(String emplyrNm, String emplyrId, String ihidnum) throws Exception
	{
		UserManageVO userManageVO = new UserManageVO();
		userManageVO.setEmplyrNm(emplyrNm);
		userManageVO.setEmplyrId(emplyrId);
		userManageVO.setIhidnum(ihidnum);
		userManageVO = userManageService.searchUserPw(userManageVO);
		return userManageVO;
	}

	/**
	 * Single-result lookup by name, email and user type; searchIdToEmailList returns every match
	 * instead.
	 */
	public String searchIdToEmail(String name, String email, String userSe) throws Exception
	{
		LoginVO searchVO = new LoginVO();
		searchVO.setName(name);
		searchVO.setEmail(email);
		searchVO.setUserSe(userSe);
		
		LoginVO loginVO = rfcLoginService.searchId(searchVO);
		return loginVO.getId();
	}
	
	/**
	 * Keeps only usable ids: null entries and null or empty ids are dropped, so results with ids
	 * "a", "" and null give just ["a"].
	 */
	public List<String> searchIdToEmailList(String name, String email, String userSe) throws Exception
	{
		LoginVO searchVO = new LoginVO();
		searchVO.setName(name);
		searchVO.setEmail(email);
		searchVO.setUserSe(userSe);
		
		List<LoginVO> loginVOList = rfcLoginService.searchIdList(searchVO);
		List<String> result = new ArrayList<String>();
		for(LoginVO loginVO : loginVOList){
			if(loginVO != null && loginVO.getId() != null && !"".equals(loginVO.getId()))
				result.add(loginVO.getId());
		}
		
		return result;
	}
	
	/**
	 * The whole check, including any mail step, happens in the login service; this only builds the
	 * search object.
	 */
	public boolean searchPasswordToEmail(String userId, String name, String email, String userSe) throws Exception
	{
		LoginVO searchVO = new LoginVO();
		searchVO.setId(userId);
		searchVO.setName(name);
		searchVO.setEmail(email);
		searchVO.setUserSe(userSe);
		
		return rfcLoginService.searchPasswordToEmail(searchVO);
	}
	
	/**
	 * Loads the account by id and user type through actionLogin with no password set, and returns
	 * whatever the login service returns.
	 */
	public LoginVO searchMasterUserInfo(String userId, String userSe) throws Exception
	{
		LoginVO vo = new LoginVO();
		vo.setId(userId);
		vo.setUserSe(userSe);
		return rfcLoginService.actionLogin(vo);
	}
	
	/**
	 * Hashes the new password before storage, so the stored value is never the plain text passed
	 * in.
	 */
	public void updateMasterUserPassword(String userId, String password, String userSe) throws Exception
	{
		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
		String DbType = egovMessageSource.getMessage("Globals.DbType");
		// Both conditions must hold, Globals.isEchelon "true" and the module key "Echelon", for
		// the digest encoder to wrap the EgovFileScrty hash; otherwise only the EgovFileScrty hash
		// is stored.
		if (isEchelon.equals("true") && module.equals("Echelon"))
		{
			// 에셀론용 특별 코드
			password = rfcLoginService.getEchelonDigestPassEncoder(EgovFileScrty.encryptPassword(password));
		}else{
			password = EgovFileScrty.encryptPassword(password);
		}
		LoginVO vo = new LoginVO();
		vo.setId(userId);
		vo.setPassword(password);
		vo.setUserSe(userSe);
		rfcLoginService.updatePassword(vo);
	}
	
	/**
	 * Reloads the current menu from the menu service by its code, so the result reflects stored
	 * data rather than the request attribute; without a code it returns an empty MenuVO.
	 */
	public MenuVO getMenuVO() throws Exception {

		String menuCd = "";

		if (this.menuVO != null) {
			menuCd = this.menuVO.getMenuCd();
		}
		
		if (menuCd != null && !"".equals(menuCd)) {
			MenuVO menuVO = new MenuVO();

			menuVO.setMenuCd(menuCd);
			menuVO = menuService.menuData(menuVO);

			return menuVO;
		} else {
			return new MenuVO();
		}
	}
	
	/**
	 * Lists the menus at depth menuDp, using a parent code made by zeroing trailing groups of
	 * menuCd. menuDp 2 zeros the last 9 characters, menuDp 3 the last 6 and menuDp 4 the last 3;
	 * menuDp 1 and any other value keep the code unchanged.
	 */
	public List<MenuVO> getMenuList(String menuCd, int menuDp) throws Exception {
		int menuLength = (menuCd != null) ? menuCd.length() : 0;
		String tempMenuCd = menuCd;
		MenuVO menuVO = new MenuVO();

		// A null or empty code returns an empty list without querying; otherwise the login state
		// ("before" for an empty user id, "after" otherwise) is sent to the service with the
		// parent code.
		if (menuCd != null && !"".equals(menuCd)) {

			if (menuDp != 1) {

				// Example: suffix 01002003004 with menuDp 3 keeps "01002" and appends six zeros,
				// giving 01002000000, the depth-2 ancestor.
				if (menuDp == 2)
					menuCd = tempMenuCd.substring(0, menuLength - 9)
							+ "000000000";
				else if (menuDp == 3)
					menuCd = tempMenuCd.substring(0, menuLength - 6)
							+ "000000";
				else if (menuDp == 4)
					menuCd = tempMenuCd.substring(0, menuLength - 3) + "000";

			}

			// 로그인된 사람만 보이게 설정합니다.
			if (EgovUserDetailsHelper.getId().equals("")) {
				menuVO.setMenuLoginApply("before");
			} else {
				menuVO.setMenuLoginApply("after");
			}

			menuVO.setMenuDp(menuDp);
			menuVO.setMenuParentCd(menuCd);
			// Order is sort index first, then menu code, both ascending.
			menuVO.setOrderField("MENU_SORT_IX ASC,MENU_CD ");
			menuVO.setOrderSort("ASC");
			// Only non-admin menus are requested.
			menuVO.setMenuIsAdmin(false);
			return menuService.selectWebMenuList(menuVO);
		} else {
			return new ArrayList<MenuVO>();
		}
	}	
	
	/**
	 * Returns the stored ancestor of menuCd at depth menuDp. Numbering here is one above
	 * getMenuList: menuDp 1 zeros the last 9 characters, so suffix 01002003004 becomes
	 * 01000000000, and menuDp 2 gives 01002000000.
	 */
	public MenuVO getMenuCd(String menuCd, int menuDp) throws Exception {
		MenuVO menuVO = new MenuVO();
		if (menuCd != null && !"".equals(menuCd)) {
			if (menuDp == 1) {
				menuCd = menuCd.substring(0, menuCd.length() - 9)
						+ "000000000";
			} else if (menuDp == 2) {
				menuCd = menuCd.substring(0, menuCd.length() - 6) + "000000";
			} else if (menuDp == 3) {
				menuCd = menuCd.substring(0, menuCd.length() - 3) + "000";
			} else if (menuDp == 4) {
				// Subtracting 0 keeps the full code, so depth 4 loads the menu itself; any other
				// depth value also loads the code unchanged.
				menuCd = menuCd.substring(0, menuCd.length() - 0);
			}

			menuVO.setMenuCd(menuCd);
			menuVO = menuService.menuData(menuVO);

			return menuVO;
		} else {
			return new MenuVO();
		}
	}
	

	/**
	 * Needs a current menu code of at least 11 characters whose depth-1 group is numeric.
	 */
	public int getMainNum() {
		String menuCd = "";
		int menuDep = 0;

		if (menuVO != null) {
			menuCd = menuVO.getMenuCd();
		}

		if (menuCd != null && !"".equals(menuCd)) {

			int length = menuCd.length();

			// The depth-1 number is the two digits from 11 to 9 characters before the end; suffix
			// 01002003004 gives 1.
			menuDep = Integer.parseInt(menuCd.substring(length - 11,
					length - 9));
		}

		return menuDep;
	}

	/**
	 * Returns the current menu's number at the given depth; with suffix 01002003004, depth 2 gives
	 * 2, depth 3 gives 3 and depth 4 gives 4, while no code or any other depth gives 0.
	 */
	public int getSubNum(int depth) {
		String menuCd = "";
		if (menuVO != null) {
			menuCd = menuVO.getMenuCd();
		}

		if (menuCd != null && !"".equals(menuCd)) {

			int length = menuCd.length();

			if (depth == 1) {
				return getMainNum();
			} else if (depth == 2) {
				return Integer.parseInt(menuCd
						.substring(length - 9, length - 6));
			} else if (depth == 3) {
				return Integer.parseInt(menuCd
						.substring(length - 6, length - 3));
			} else if (depth == 4) {
				return Integer.parseInt(menuCd.substring(length - 3, length));
			}
		}

		return 0;
	}

	/**
	 * Returns the 1-based position of the current menu's group at the given depth within the list
	 * getMenuList returns for that depth, by comparing the same digit group of each listed menu; 0
	 * when nothing matches, there is no code or the depth is outside 1 to 4.
	 */
	public int getSubNumSort(int depth) throws Exception {
		String menuCd = "";

		if (menuVO != null) {
			menuCd = menuVO.getMenuCd();
		}

		if (menuCd != null && !"".equals(menuCd)) {
			// The list comes from getMenuList with the same depth, so its parent code is derived
			// as traced there.
			List<MenuVO> menuList = getMenuList(menuCd, depth);

			if (menuList == null) {
				return 0;
			}

			int length = menuCd.length();

			int menuDep = 0;
			if (depth == 1) {
				menuDep = Integer.parseInt(menuCd.substring(length - 11,
						length - 9));

				for (int i = 0; i < menuList.size(); i++) {
					MenuVO tmpVO = menuList.get(i);

					if (menuDep == Integer.parseInt(tmpVO.getMenuCd().substring(
							tmpVO.getMenuCd().length() - 11,
							tmpVO.getMenuCd().length() - 9))) {
						// Example: at depth 1 with group 01, if the first listed menu's group is
						// 01, the result is 1.
						return i + 1;
					}
				}

				return 0;
			} else if (depth == 2) {
				menuDep = Integer.parseInt(menuCd.substring(length - 9,
						length - 6));

				for (int i = 0; i < menuList.size(); i++) {
					MenuVO tmpVO = menuList.get(i);

					if (menuDep == Integer.parseInt(tmpVO.getMenuCd().substring(
							tmpVO.getMenuCd().length() - 9,
							tmpVO.getMenuCd().length() - 6))) {
						return i + 1;
					}
				}

				return 0;
			} else if (depth == 3) {
				menuDep = Integer.parseInt(menuCd.substring(length - 6,
						length - 3));

				for (int i = 0; i < menuList.size(); i++) {
					MenuVO tmpVO = menuList.get(i);

					if (menuDep == Integer.parseInt(tmpVO.getMenuCd().substring(
							tmpVO.getMenuCd().length() - 6,
							tmpVO.getMenuCd().length() - 3))) {
						return i + 1;
					}
				}

				return 0;
			} else if (depth == 4) {
				menuDep = Integer.parseInt(menuCd.substring(length - 3, length));

				for (int i = 0; i < menuList.size(); i++) {
					MenuVO tmpVO = menuList.get(i);

					if (menuDep == Integer.parseInt(tmpVO.getMenuCd().substring(
							tmpVO.getMenuCd().length() - 3,
							tmpVO.getMenuCd().length()))) {
						return i + 1;
					}
				}

				return 0;
			}

		}

		return 0;
	}
	
	/**
	 * Derives depth from which trailing groups are zero: suffix 01000000000 is depth 1,
	 * 01002000000 depth 2 and 01002003000 depth 3; anything else is 4, and no code gives 0.
	 */
	public int getMenuDepth()
	{
		String menuCd = "";

		if (menuVO != null) {
			menuCd = menuVO.getMenuCd();
		}

		if (menuCd != null && !"".equals(menuCd)) {

			int length = menuCd.length();

			// The shallowest test runs first, so a zero depth-2 group gives depth 1 whatever
			// follows it.
			if (menuCd.substring(length - 9, length - 6).equals("000")) {
				return 1;
			} else if (menuCd.substring(length - 6, length - 3).equals("000")) {
				return 2;
			} else if (menuCd.substring(length - 3, length - 0).equals("000")) {
				return 3;
			} else {
				return 4;
			}
		}

		return 0;
	}

	public String getMenuNm() {
		if (menuVO != null) {
			return menuVO.getMenuNm();
		}

		return "";
	}
	
	/**
	 * True for any non-null customerAdminView value and false when there is no current menu.
	 */
	public boolean isCustomerAdminView()
	{
		if (menuVO != null) {
			return menuVO.getCustomerAdminView() != null ? true : false;
		}
		
		return false;
	}

	/**
	 * Reads the title from the request's contentsVO, where setCMS stores the breadcrumb, and
	 * returns an empty string when the request had none.
	 */
	public String getMenuTitle() {
		String title = "";

		if (contentsVO != null) {
			title = contentsVO.getMenuTitle();
		}

		return title;
	}

	/**
	 * Returns the ready-made img tag string of the same form setCMS writes into menuTitleImg.
	 */
	public String getMenuTitleImg() {
		String title_img = "";

		if (contentsVO != null) {
			title_img = contentsVO.getMenuTitleImg();
		}

		return title_img;
	}

	/**
	 * Loads contents by id through contentstVO; getLinkContentsVO below uses viewContentstList
	 * instead.
	 */
	public ContentsVO getContentsVO(long contentsSid) throws Exception {
		
		ContentsVO contentsVO = new ContentsVO();

		contentsVO.setContentsSid(contentsSid);
		contentsVO = contentsService.contentstVO(contentsVO);

		return contentsVO;
	}
	
	public ContentsVO getLinkContentsVO(long contentsSid) throws Exception {
		
		ContentsVO contentsVO = new ContentsVO();

		contentsVO.setContentsSid(contentsSid);
		contentsVO = contentsService.viewContentstList(contentsVO);

		return contentsVO;
	}

	/**
	 * Resolves the site from the request's host and port and returns an empty VisitCounterVO for
	 * an unknown host. It then queries the counter twice with one object: first with only site
	 * group and domain set, for the total.
	 */
	public VisitCounterVO getCounterSummary() throws Exception {
		
		DomainVO tmpDVO = new DomainVO(); //현재 접속된 URL의 도메인 정보를 구하기 위한 Bean객체
		tmpDVO.setDomain(request.getServerName());
		tmpDVO.setPort(Integer.toString(request.getServerPort()));
		DomainVO siteDomainVO  = domainService.selectDomainSgroupId(tmpDVO);//현재 접속된 URL에 대한 도메인 정보 호출
		
		VisitCounterVO counterVO = new VisitCounterVO();
		
		if(siteDomainVO == null) return counterVO;
		counterVO.setSgroupId(siteDomainVO.getSgroupId());
		counterVO.setDomainId(siteDomainVO.getDomainId());
		counterVO.setTotalCount(counterService.visitCounter(counterVO));
		
		
		//날짜 구하기
		counterVO.setAccessDate(EgovDateUtil.getDate(new Date(),"yyyyMMdd"));
		// The yyyyMMdd date added just above stays on the object, so this second query narrows the
		// count to today; swapping the two steps would make the total a one-day count as well.
		counterVO.setTodayCount(counterService.visitCounter(counterVO));
		
		return counterVO;
	}

	/**
	 * Uses the current request's host name and port.
	 */
	public String getDomainId() throws Exception{
		return getDomainId(request.getServerName(), Integer.toString(request.getServerPort()));
	}
	
	/**
	 * Returns an empty string when no domain row matches the host and port.
	 */
	public String getDomainId(String domain, String port) throws Exception{
		DomainVO tmpDVO = new DomainVO(); //현재 접속된 URL의 도메인 정보를 구하기 위한 Bean객체
		tmpDVO.setDomain(domain);
		tmpDVO.setPort(port);
		DomainVO siteDomainVO  = domainService.selectDomainSgroupId(tmpDVO);//현재 접속된 URL에 대한 도메인 정보 호출
		if(siteDomainVO == null) return "";
		return siteDomainVO.getDomainId();
	}
	
	public String getSgroupId() throws Exception{
		return getSgroupId(request.getServerName(), Integer.toString(request.getServerPort()));
	}
	
	/**
	 * Like getDomainId, but returns the site group id of the matching domain, or an empty string.
	 */
	public String getSgroupId(String domain, String port) throws Exception{
		DomainVO tmpDVO = new DomainVO(); //현재 접속된 URL의 도메인 정보를 구하기 위한 Bean객체
		tmpDVO.setDomain(domain);
		tmpDVO.setPort(port);
		DomainVO siteDomainVO  = domainService.selectDomainSgroupId(tmpDVO);//현재 접속된 URL에 대한 도메인 정보 호출
		if(siteDomainVO == null) return "";
		return siteDomainVO.getSgroupId();
	}
	
	/**
	 * Only in-use entries are requested; field and direction are passed through as given.
	 */
	public List<CategoryCode1VO> getCommonCate1List(String cateCd, String orderField, String orderSort) throws Exception
	{
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
		categoryCode1VO.setCateCd(cateCd);
		categoryCode1VO.setOrderField(orderField);
		categoryCode1VO.setOrderSort(orderSort);
		categoryCode1VO.setCate1IsUse(true);
		return categoryService.selectCategoryCommonListVO(categoryCode1VO);
	}
	
	/**
	 * cate1Cd restricts the list to the second-level entries under one first-level code.
	 */
	public List<CategoryCode2VO> getCommonCate2List(String cateCd, String cate1Cd, String orderField, String orderSort) throws Exception
	{
		CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
		categoryCode2VO.setCateCd(cateCd);
		categoryCode2VO.setCate1Cd(cate1Cd);
		categoryCode2VO.setOrderField(orderField);
		categoryCode2VO.setOrderSort(orderSort);
		categoryCode2VO.setCate2IsUse(true);
		return categoryService.selectCategoryCommonListVO(categoryCode2VO);
	}
	
	public List<CategoryCode3VO> getCommonCate3List(String cateCd, String cate1Cd, String cate2Cd, String orderField, String orderSort) throws Exception
	{
		CategoryCode3VO categoryCode3VO = new CategoryCode3VO();
		categoryCode3VO.setCateCd(cateCd);
		categoryCode3VO.setCate1Cd(cate1Cd);
		categoryCode3VO.setCate2Cd(cate2Cd);
		categoryCode3VO.setOrderField(orderField);
		categoryCode3VO.setOrderSort(orderSort);
		categoryCode3VO.setCate3IsUse(true);
		return categoryService.selectCategoryCommonListVO(categoryCode3VO);
	}
	
	/**
	 * 
	 * @param dong
	 * 설명 : 우편번호 검색
	 * @return List<ZipCodeVO>
	 * @throws Exception
	 */
	public List<ZipCodeVO> getSearchZipList(String dong) throws Exception{
		// A null or empty search text skips the query and returns an empty list.
		List<ZipCodeVO> resultList = new ArrayList();
		
		if(dong != null && !dong.equals("")){
			resultList = userManageService.searchZipCode(dong);
		}
		
		return resultList;
	}
	
	/**
	 * Same empty-input rule as getSearchZipList, but through searchNZipCode.
	 */
	public List<NZipCodeVO> getSearchNZipList(String dong) throws Exception{
		List<NZipCodeVO> resultList = new ArrayList();
		
		if(dong != null && !dong.equals("")){
			resultList = userManageService.searchNZipCode(dong);
		}
		
		return resultList;
	}
	
	
	/**
	 * Loads the non-admin menu for menuCd, builds its breadcrumb, picks the contents, and puts
	 * menuVO, contentsVO, domainNm and returnUrl on the model.
	 */
	public void setCMS(String menuCd, long contentsSid, HttpServletRequest request, ModelMap model) throws Exception {

		MenuVO menuVO = new MenuVO();
		String history = "";

		if (menuCd != null && !"".equals(menuCd)) {
			MenuVO tmpVO = new MenuVO();

			tmpVO.setMenuCd(menuCd);
			tmpVO.setMenuIsAdmin(false);
			menuVO = menuService.menuData(tmpVO);
			
			if (menuVO != null) {

				String menuParentCD = menuVO.getMenuParentCd();

				// Walks up menuDp - 1 times, or until a lookup returns null: each pass loads by
				// the current parent code, prepends that menu's name and moves up. For menu C
				// under B under A (depth 3), the passes give "B" and then "A > B".
				for (int i = 1; i < menuVO.getMenuDp(); i++) {
					MenuVO tempVO = new MenuVO();
					tempVO.setMenuParentCd(menuParentCD);
					tempVO = menuService.selectMenuHistory(tempVO);
					if (tempVO == null)
						break;
					if (i > 1)
						history = " > " + history;
					history = tempVO.getMenuNm() + history;
					menuParentCD = tempVO.getMenuParentCd();
				}
			}
		}

		// Only menus below depth 1 get the separator, so the A-B-C example ends as "A > B > C",
		// while a depth-1 menu shows only its own name.
		if (menuVO != null && menuVO.getMenuDp() > 1)
			history = history + " > ";

		if (menuVO != null)
			history = history + menuVO.getMenuNm();

		// A contents id linked to the menu overrides the contentsSid argument; otherwise the
		// argument is used.
		if (menuVO != null && menuVO.getMenuContentsSid() > 0) {
			contentsSid = menuVO.getMenuContentsSid();
		}

		ContentsVO contentsVO = contentsService.ContentstData(contentsSid);
		DomainVO domainVO = new DomainVO();
		if (contentsVO != null)
			domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
		
		// The label is host, then "~" plus the sub context path when one is set, then "." plus
		// port; host www, sub path app and port 80 give "www~app.80".
		String domainNm = domainVO.getDomain()+ ((domainVO.getSubContextPath() != null && !domainVO.getSubContextPath().equals("")) ? "~" + domainVO.getSubContextPath():"") + "." + domainVO.getPort();

		String endTag = ""; // 태그 종료 문자
		// Only the exact value "true" gives "/"; any other value that is not null, empty or
		// "false" also leaves endTag empty.
		if (domainVO.getEndTagUse() == null || domainVO.getEndTagUse().equals("") || domainVO.getEndTagUse().equals("false"))
			endTag = ""; // 종료태그 사용하지 않음(XHTML 혹은 HTML5 표준 - >, > 사용안함)
		else if (domainVO.getEndTagUse().equals("true"))
			endTag = "/"; // 종료태그 사용(XHTML 표준 - />, /> 사용)

		if (contentsVO != null && menuVO != null) {
			contentsVO.setMenuTitle(history);
			// Alt text falls back to the menu name when the contents has no title image
			// description, and the image path is prefixed with the request's context path.
			String contentTitleImgDesc = (contentsVO.getContentsTitleImgDesc() != null && !contentsVO.getContentsTitleImgDesc().equals(""))?contentsVO.getContentsTitleImgDesc():menuVO.getMenuNm();
			contentsVO.setMenuTitleImg("<img src=\"" + request.getContextPath() + contentsVO.getContentsTitleImg() + "\" " + "alt=\"" + contentTitleImgDesc + "\" " + endTag + ">");
		}

		model.addAttribute("menuVO", menuVO);
		model.addAttribute("contentsVO", contentsVO);
		model.addAttribute("domainNm", domainNm);
		
		SsoManager ssoManager = new SsoManager();
		String isGetEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		// The SsoManager return URL is URL-encoded as UTF-8 so it can sit in a query string.
		model.addAttribute("returnUrl", URLEncoder.encode(ssoManager.getReturnUrl(request, isGetEncoding), "UTF-8"));
	}
	
	/**
	 * Hashes jumin1 and jumin2 with EgovFileScrty before matching, so stored values must be hashed
	 * the same way. A match gets userEtc1 stamped with the current time and saved; no match yields
	 * a new empty ElectUserVO.
	 */
	public ElectUserVO getElectUser(String jumin1, String jumin2, String userName) throws Exception{
		ElectUserVO tmpUserVO = new ElectUserVO();
		
		tmpUserVO.setUserBirthDay(EgovFileScrty.encryptPassword(jumin1));
		tmpUserVO.setUserRegNum(EgovFileScrty.encryptPassword(jumin2));
		tmpUserVO.setUserName(userName);
		tmpUserVO = electUserService.getElectUserList(tmpUserVO);
		
		if(tmpUserVO != null)
		{
			tmpUserVO.setUserEtc1(EgovDateUtil.getDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
			electUserService.updateElectUser(tmpUserVO);
		}else{
			tmpUserVO = new ElectUserVO();
		}
		
		return tmpUserVO;
	}
	
	/**
	 * Multi-match variant: every matched row gets the same kind of timestamp in userEtc1, saved
	 * with one update per row.
	 */
	public List<ElectUserVO> getElectUserList(String jumin1, String jumin2, String userName) throws Exception{
		ElectUserVO tmpUserVO = new ElectUserVO();
		
		tmpUserVO.setUserBirthDay(EgovFileScrty.encryptPassword(jumin1));
		tmpUserVO.setUserRegNum(EgovFileScrty.encryptPassword(jumin2));
		tmpUserVO.setUserName(userName);
		
		List<ElectUserVO> list = electUserService.getElectUserMultiList(tmpUserVO);
		
		for(ElectUserVO vo : list){
			vo.setUserEtc1(EgovDateUtil.getDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
			electUserService.updateElectUser(vo);
		}
		
		
		return list;
	}
	
	/**
	 * Looks up a login account by ihidNum and user type through the login service.
	 */
	public LoginVO getUserInfoForRealAuthKey(String ihidNum, String userSe) throws Exception
	{
		LoginVO loginVO = new LoginVO();
		loginVO.setIhidNum(ihidNum);
		loginVO.setUserSe(userSe);
		
		return rfcLoginService.getUserInfoForRealAuthKey(loginVO);
	}
	
	/**
	 * Searches by name, email and three mobile number parts in the table chosen by userType, "USR"
	 * or "GNR"; a null userType or any other value returns null.
	 */
	public Object getUserInfoCerti(String userType, String name, String emailAdres, String moblfirstNo, String moblmiddleNo, String moblendNo) throws Exception
	{
		if(userType != null){
			if(userType.equals("USR")){
				UserManageVO userManageVO = new UserManageVO();
				userManageVO.setEmplyrNm(name);
				userManageVO.setEmailAdres(emailAdres);
				userManageVO.setMoblfristNo(moblfirstNo);
				userManageVO.setMoblmiddleNo(moblmiddleNo);
				userManageVO.setMoblendNo(moblendNo);
				
				return userManageService.getUserInfoCerti(userManageVO);
				
			}else if(userType.equals("GNR")){
				MberManageVO mberManageVO = new MberManageVO();
				mberManageVO.setMberNm(name);
				mberManageVO.setEmailAdres(emailAdres);
				mberManageVO.setMoblfristNo(moblfirstNo);
				mberManageVO.setMoblmiddleNo(moblmiddleNo);
				mberManageVO.setMoblendNo(moblendNo);
				
				return mberManageService.getUserInfoCerti(mberManageVO);
			}
		}
				
		
		return null;
	}
	
	/**
	 * Stores subDn hashed with EgovFileScrty, and further encoded for the Echelon configuration,
	 * on the account found by unique id. Returns false only when an exception is caught; a null
	 * userType, another type or an empty subDn skip the write and still return true.
	 */
	public boolean setUserInfoSubDni(String userType, String uniqId, String subDn) throws Exception
	{		
		if(userType != null){
			try{
				// The module key is read on each call, while isEchelon comes from the field set in
				// the constructor.
				String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
				if(userType.equals("USR")){
					UserManageVO userManageVO = userManageService.getUserInfoUnique(uniqId);
					
					if(subDn != null && !subDn.equals(""))
					{
						String dn = EgovFileScrty.encryptPassword(subDn);
						if (isEchelon.equals("true") && module.equals("Echelon"))
						{
							// 에셀론용 특별 코드
							dn = rfcLoginService.getEchelonDigestPassEncoder(dn);
						}
						userManageVO.setSubDn(dn);
						userManageService.updateUserManage(userManageVO);
					}
					
				}else if(userType.equals("GNR")){
					MberManageVO mberManageVO = mberManageService.getUserInfoUnique(uniqId);
					
					if(subDn != null && !subDn.equals(""))
					{
						String dn = EgovFileScrty.encryptPassword(subDn);
						if (isEchelon.equals("true") && module.equals("Echelon"))
						{
							// 에셀론용 특별 코드
							dn = rfcLoginService.getEchelonDigestPassEncoder(dn);
						}
						mberManageVO.setSubDn(dn );
						mberManageService.updateMberManage(mberManageVO);
					}
				}  
			}catch(Exception e){
				log.error("Set User Sub DN Error : " + e);
				return false;
			}			
		}
				
		return true;
	}
	
	/**
	 * Turns each of the user's role names into a GrantedAuthority, removes duplicates through a
	 * HashSet, then asks roleHierarchy for every authority reachable from them. If the hierarchy
	 * places role X above role Y, a user holding X also receives Y.
	 */
	public List<GrantedAuthority> getLoginHierarchyRole(String loginUserId) throws Exception
	{
		Set<GrantedAuthority> dbAuthsSet = new HashSet<GrantedAuthority>();
		List<String> roleTmpList = rfcLoginService.getLoginUserAuthor(loginUserId);
		
		List roleList = new ArrayList();
		for (int i = 0; i < roleTmpList.size(); i++)
		{
			String roleName = roleTmpList.get(i);
			GrantedAuthorityImpl authority = new GrantedAuthorityImpl(roleName);
			roleList.add(authority);
		}
		// The list built from the HashSet follows the set's order, not the order the roles were
		// read in.
		dbAuthsSet.addAll(roleList);
		List<GrantedAuthority> dbAuths = new ArrayList<GrantedAuthority>(dbAuthsSet);
		return (List<GrantedAuthority>) roleHierarchy.getReachableGrantedAuthorities(dbAuths);
	}
	
	public String getMessage(String messageId)
	{
		return egovMessageSource.getMessage(messageId);
	}
	
	/**
	 * A missing current menu counts as an index page.
	 */
	public boolean isMenuIsIndex()
	{
		if (menuVO == null) return true;
		
		return menuVO.getMenuIsIndex();
	}
	
	/**
	 * cnt is passed as the list count for the menu's survey rows.
	 */
	public List<MenuGradeVO> getSurveyList(String menuCd, int cnt) throws Exception{
		MenuGradeVO menuGradeVO = new MenuGradeVO();
		
		menuGradeVO.setMenuCd(menuCd);
		menuGradeVO.setListcount(cnt);
		
		return contentsService.getSurveyList(menuGradeVO);
	}
	
	/**
	 * Same inputs as getSurveyList, sent to getSurveyTotalList.
	 */
	public List<MenuGradeVO> getSurveyTotalList(String menuCd, int cnt) throws Exception{
		MenuGradeVO menuGradeVO = new MenuGradeVO();
		
		menuGradeVO.setMenuCd(menuCd);
		menuGradeVO.setListcount(cnt);
		
		return contentsService.getSurveyTotalList(menuGradeVO);
	}
	
	/**
	 * 
	 * 설명 : 현재 로그인한 사용자가 CMS 관리자 인가
	 * @return boolean
	 */
	public boolean isCmsManager()
	{
		// Roles are tested in order, full admin, then group admin, then ROLE_RESTRICTED, and the
		// first match decides. Admin and group admin need at least one domain in the site group;
		// any exception gives false.
		boolean isManager = false;
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		
		
		try{
			if(EgovUserDetailsHelper.isRoleAdmin()){	//총관리자일경우
				sgroupList  = siteGroupService.selectAllSiteGroupList("");
				// The full admin case takes the site group from the request's contentsVO, so it
				// needs that object on the request.
				domainList = domainService.selectDomainListForSgroupId(contentsVO.getSgroupId());
				if(domainList.size() > 0){
					isManager = true;
				}
				
			}else if(EgovUserDetailsHelper.isRoleSym()){	//그룹관리자일경우
				sgroupList  = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
				domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
				// The group and restricted cases write the user's site group onto the shared
				// contentsVO, so later readers of that object see it.
				this.contentsVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				
				if(domainList.size() > 0){
					isManager = true;
				}
				
			}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){	//도메인관리지일경우
				sgroupList  = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
				domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
				this.contentsVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				this.contentsVO.setIsDomainAdmin(true);
				// Builds a quoted, comma-separated id list; ids D1 and D2 give " 'D1',  'D2' ".
				String myDomainList = "";
				if(domainList != null)
				{
					for(int i=0; i<domainList.size(); i++)
					{
						DomainVO tmpVO = domainList.get(i);
						if(i+1 == domainList.size())myDomainList += " '" + tmpVO.getDomainId() + "' ";
						else myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
				// An empty list becomes 'UNKNOWN' before it is stored on contentsVO.
				if(myDomainList.length() == 0)myDomainList = "'UNKNOWN'";
				contentsVO.setMyDomainList(myDomainList);
				
				if(myDomainList != "'UNKNOWN'"){
					isManager = true;
				}
			}
			
			
		}catch(Exception e){
			e.printStackTrace();
			isManager = false;
		}
		
		return isManager;
	}
	
	
	
	/**
	 * 
	 * 설명 : 메뉴에 대한 CMS 관리자 권한 여부
	 * @param sm
	 * @return
	 */
	public boolean isMenuCmsManager(SessionManager sm)
	{
		// Uses the same role ladder as isCmsManager, read through SessionManager, with two more
		// cases: the user whose id equals the office part owner of the current menu, and an
		// ADMINISTRATION grant on the current menu code.
		boolean isManager = false;
		System.out.println("============================" + sm.isRoleAdmin());
		System.out.println("============================" + sm.isRoleSym());
		System.out.println("============================" + SessionManager.isRole("ROLE_RESTRICTED"));
		
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		
		try{
			MenuVO menuVOs = new MenuVO();
			menuVOs = menuService.menuData(menuVO);
			
			// The menu and its office part are loaded before any role test, so a failure in either
			// lookup ends in the catch and returns false even for admins.
			OfficePartVO officePartVOs = officePartService.selectOfficePartListVO(menuVOs.getOfficePtSid());
			
			
			if(sm.isRoleAdmin()){	//총관리자일경우
				log.debug("********************** 총관리자 **********************");
				sgroupList  = siteGroupService.selectAllSiteGroupList("");
				domainList = domainService.selectDomainListForSgroupId(contentsVO.getSgroupId());
				if(domainList.size() > 0){
					isManager = true;
				}
				
			}else if(sm.isRoleSym()){	//그룹관리자일경우
				log.debug("********************** 사이트 그룹 관리자 **********************");
				sgroupList  = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
				domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
				this.contentsVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				
				if(domainList.size() > 0){
					isManager = true;
				}
				
			}else if(SessionManager.isRole("ROLE_RESTRICTED")){	//도메인관리지일경우
				log.debug("********************** 도메인 관리자 **********************");
				sgroupList  = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
				domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
				this.contentsVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				this.contentsVO.setIsDomainAdmin(true);
				String myDomainList = "";
				if(domainList != null)
				{
					for(int i=0; i<domainList.size(); i++)
					{
						DomainVO tmpVO = domainList.get(i);
						if(i+1 == domainList.size())myDomainList += " '" + tmpVO.getDomainId() + "' ";
						else myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
				if(myDomainList.length() == 0)myDomainList = "'UNKNOWN'";
				contentsVO.setMyDomainList(myDomainList);
				
				if(myDomainList != "'UNKNOWN'"){
					isManager = true;
				}
			}else if((officePartVOs != null) && (officePartVOs.getUserId() != null) && (EgovUserDetailsHelper.getId().equals(officePartVOs.getUserId())) ){
				/** 콘텐츠 담당  **/
				log.debug("********************** 콘텐츠 담당 **********************");
				isManager = true;
			
			}else if(isGranted(request, response, null, menuVO.getMenuCd(), "ADMINISTRATION")){	//권한관리자일경우
				log.debug("********************** 권한관리 담당자 **********************");
				isManager = true;
				
			}else{
				isManager = false;
			}
			
			
		}catch(Exception e){
			e.printStackTrace();
			isManager = false;
		}
		
		return isManager;
	}
	
	private boolean isGranted(HttpServletRequest request, HttpServletResponse response, String resourceName, String menuCd, String resourceValue) throws Exception
	{
		// Null names become empty strings before the lookup. The grant holds if either the
		// resource name or the menu code carries resourceValue.
		if(resourceName == null)resourceName = "";
		if(menuCd == null)menuCd = "";
		
		// The ViewManager is built once per CmsManager and reused for later checks.
		if(vm == null)vm = new ViewManager(request, response);
		
		if(vm == null)return false;
		if(vm.isGranted(request, resourceName, resourceValue) || vm.isGranted(request, menuCd, resourceValue))return true;
		else return false;
	}
	
	
	/** Browser Check
	 * @return browser name (MSIE, Chrome, Opera, Firefox)
	 */
	public String getBrowser(HttpServletRequest request) throws Exception {
		String header = request.getHeader("User-Agent");
		if (header == null) header = "";

		// Checks run in this order, so an agent containing "Windows" reports "MSIE" even when it
		// also contains "Chrome"; a missing header or an unmatched agent reports "Firefox".
		if (header.indexOf("MSIE") > -1 || header.indexOf("Windows") > -1)
			return "MSIE";
		else if (header.indexOf("Chrome") > -1)
			return "Chrome";
		else if (header.indexOf("Opera") > -1)
			return "Opera";
		else
			return "Firefox";
	}
	
	/**
	 * True exactly when the stored request's agent contains "MSIE" or "Windows", matching the
	 * "MSIE" case of the method above.
	 */
	public boolean getBrowser() throws Exception {
		String header = request.getHeader("User-Agent");
		if (header == null) header = "";

		if (header.indexOf("MSIE") > -1 || header.indexOf("Windows") > -1)
			return true;
		else if (header.indexOf("Chrome") > -1)
			return false;
		else if (header.indexOf("Opera") > -1)
			return false;
		else
			return false;
	}
	
	/**
	 * Same parent-code derivation, login state and filters as getMenuList, but calls
	 * selectWebAllMenuList.
	 */
	public List<MenuVO> getAllMenuList(String menuCd, int menuDp) throws Exception {
		int menuLength = (menuCd != null) ? menuCd.length() : 0;
		String tempMenuCd = menuCd;
		MenuVO menuVO = new MenuVO();

		if (menuCd != null && !"".equals(menuCd)) {

			if (menuDp != 1) {

				if (menuDp == 2)
					menuCd = tempMenuCd.substring(0, menuLength - 9)
							+ "000000000";
				else if (menuDp == 3)
					menuCd = tempMenuCd.substring(0, menuLength - 6)
							+ "000000";
				else if (menuDp == 4)
					menuCd = tempMenuCd.substring(0, menuLength - 3) + "000";

			}

			// 로그인된 사람만 보이게 설정합니다.
			if (EgovUserDetailsHelper.getId().equals("")) {
				menuVO.setMenuLoginApply("before");
			} else {
				menuVO.setMenuLoginApply("after");
			}

			menuVO.setMenuDp(menuDp);
			menuVO.setMenuParentCd(menuCd);
			menuVO.setOrderField("MENU_SORT_IX ASC,MENU_CD ");
			menuVO.setOrderSort("ASC");
			menuVO.setMenuIsAdmin(false);
			return menuService.selectWebAllMenuList(menuVO);
		} else {
			return new ArrayList<MenuVO>();
		}
	}
	
	/**
	 * [사이트 도메인 필드의 CONTEXTPATH로 서브컨텍스트를 치환]
	 * [해당 사이트정보 domainId return]
	 *
	 * @param request
	 * @return String
	 * @throws Exception
	 */
	public String getSiteDomainId(HttpServletRequest request) throws Exception {

		String domainId ="";
		String uripath = RFCContextPaths.getCONTEXTPATH();
		if(uripath == null) uripath = "";
		
		System.out.println("uripath::"+uripath);
		
		DomainVO domaincheck = new DomainVO(); //getDomain() + getSubContextPath()에 대해 알아보기
		domaincheck.setDomain(request.getServerName()); //도메인정보 - 서브컨테이션정보를 체크하기위해 각요소를 분리함.
		domaincheck.setPort((String.valueOf(request.getServerPort())));

		// The sub context path is set only when a context path is configured; the null-sql flag is
		// "true" in both branches.
		if(!uripath.equals("")){
			domaincheck.setSubContextPath(uripath);
			domaincheck.setSubContextPathnullsql("true");
		}else{
			domaincheck.setSubContextPathnullsql("true");
		}
		
		// Returns an empty string when no domain matches or the match has no id.
		DomainVO domaincheckVO = domainService.getDomainSgroupId(domaincheck);
		if(domaincheckVO != null && domaincheckVO.getDomainId() != null){
			domainId = domaincheckVO.getDomainId();
		}
		  
		return domainId;
	}
	
}
