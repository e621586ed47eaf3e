/*
 * Spring MVC controller for member administration: a paged member list with per-row authorities,
 * contact numbers and last login, the register/edit form, register, update or withdraw, password
 * change, delete, and a shared result page. Most actions serve two URL families, the admin ".sko"
 * paths and user-site paths, and a substring test on the request URI picks the view or redirect
 * target. Visibility is scoped by the signed-in role: a full admin sees every site group, while a
 * site (Sym) admin is pinned to their own sgroupId. Register and update both hash the password,
 * call duplicateEmailCheck, and end with SessionStatus.setComplete before redirecting.
 */
package egovframework.rfc3.user.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.AuthorService;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.GroupService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.AuthoritesVO;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.GroupVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginHistoryVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.scrap.web.ScrapController;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rfc3.user.vo.UserManageVO;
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
 * Model attributes of type SessionVO are held in the HTTP session across requests; the write,
 * update and delete actions release them with status.setComplete().
 */
@Controller
@SessionAttributes(types=SessionVO.class)
public class MberManageController {
	
	/** message */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/** GroupService */
	@Resource(name = "GroupService")
    private GroupService groupService;
	
	/** SiteGroupService */
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;
	
	/** DomainService */
	@Resource(name = "DomainService")
	private DomainService domainService;
	
	/** userManageService */
	@Resource(name = "MberManageService")
	private MberManageService mberManageService;
	/** authorService */
	@Resource(name = "AuthorService")
	private AuthorService authorService;

	/**
	 * Logger is created from the runtime class, so a subclass logs under its own name.
	 */
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * Applies the commons-validator rules to the bound MberManageVO in the write and update
	 * actions and records field errors in the BindingResult.
	 */
	@Autowired
	private DefaultBeanValidator beanValidator;
	
	/**
	 * Source of the uniqId given to each new member in writeUserAct, drawn only after validation
	 * and the duplicate-id check pass.
	 */
	@Resource(name = "RFCUserIdGnrService")
	private EgovIdGnrService egovIdgenService;
	
    /** fileUpload */
    @Resource(name = "multipartResolver")
	private CommonsMultipartResolver multipartResolver;
    
    /**
     * propertiesService
     */
    @Resource(name = "propertiesService")
    protected EgovPropertyService propertyService;
	
	@Resource(name = "OfficeService")
    private OfficeService officeService;
	 /** loginService */
    @Resource(name = "RFCLoginService")
    private RFCLoginService loginService;

	  /**
	   * Only two cases matter here: unset or empty versus any other value.
	   */
	  private String restMode; //REST호출시 json,xml구분
   
	  /**
	   * Returns "xml" when restMode is null or empty and "json" for any other value, whatever its
	   * text.
	   */
	  public String getRestMode() {
			if(restMode ==null || restMode.equals("")) {				
				return "xml";
			} else {
				return "json";
			}
		}
		public void setRestMode(String restMode) {
			this.restMode = restMode;
		}
	/**
	 * 회원 목록 조회
	 * @param mberManageVO
	 * @param model
	 * @throws Exception
	 */
	@RequestMapping({
    	"/iam/mberuser/list.sko",
    	"/user/mberuser/qradminlist.*"	
    	})
    public String userManageList(HttpServletRequest request, @ModelAttribute("mberManageVO") MberManageVO mberManageVO, ModelMap model) throws Exception {
    	
		// Both lists stay null for a user who is neither admin nor Sym, and the view then receives
		// null lists.
		List<SiteGroupVO> sgroupList = null;
		List<GroupVO> groupList = null;
		boolean isUserPage = false;
		// Requests to the user-site path "qradminlist" render the QR user list view; all others
		// render the admin list view.
		if (request.getRequestURI().indexOf("qradminlist") >= 0) {
			log.debug("사용자 접근");
			isUserPage = true;
		} else {
			log.debug("관리자 접근");
		}
		
		// 관리자인경우에만 조회 가능
    	if(EgovUserDetailsHelper.isRoleAdmin()){
        	sgroupList = siteGroupService.selectAllSiteGroupList("");
        	// A full admin gets the groups of whatever sgroupId the search form submitted.
        	groupList = groupService.selectGroupListForSgroupId(mberManageVO.getSgroupId(),"list", EgovUserDetailsHelper.isRoleAdmin());
    		
    	}else if ( EgovUserDetailsHelper.isRoleSym()) {
        	//사이트 관리자인경우 소속 사이트만 권한을 가진다.
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	// A Sym admin's own sgroupId overwrites the submitted one, so the count and list
        	// queries below stay inside their site group.
        	mberManageVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());   
			
			groupList = groupService.selectGroupListForSgroupId( EgovUserDetailsHelper.getSgroupId(), "list", EgovUserDetailsHelper.isRoleAdmin());
        	
    	}
		
    	 model.addAttribute("sgroupList", sgroupList);
    	 model.addAttribute("groupList", groupList);
    	
        // Paging: for pageIndex 3 and pageUnit 10, PaginationInfo gives firstRecordIndex 20 and
        // lastRecordIndex 30, which are copied into the VO as the query range.
        PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(mberManageVO.getPageIndex());
        paginationInfo.setRecordCountPerPage(mberManageVO.getPageUnit());
        paginationInfo.setPageSize(mberManageVO.getPageSize());
        
        mberManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        mberManageVO.setLastIndex(paginationInfo.getLastRecordIndex());
        mberManageVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		/* searchKeyword 암호화*/
		if(mberManageVO != null && mberManageVO.getSearchCondition() != null && !mberManageVO.getSearchCondition().equals("")
			&& mberManageVO.getSearchCondition().equals("EMAIL_ADRES")
			&& mberManageVO.getSearchKeyword() != null && !mberManageVO.getSearchKeyword().equals("")
			) {
			// For an email search the trimmed text is kept in searchKeywordTo and the query runs
			// with the value desEncoding returns; if that is null or empty, the trimmed plain text
			// is used instead.
			mberManageVO.setSearchKeyword(mberManageVO.getSearchKeyword().trim());
			mberManageVO.setSearchKeywordTo(mberManageVO.getSearchKeyword().trim());
			MberManageVO vo = mberManageService.desEncoding(mberManageVO);
			if(vo != null && vo.getSearchKeyword() != null && !vo.getSearchKeyword().equals("")) {
				mberManageVO.setSearchKeyword(vo.getSearchKeyword());
			}
		}
        
        // The count and the list both read the same VO, so both use the converted keyword.
        int totCnt = mberManageService.selectMberManageListTotCnt(mberManageVO);
        paginationInfo.setTotalRecordCount(totCnt);
        
        /* 선택된 현재페이지가 전체 페이지보다 크면 */
        if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
        	mberManageVO.setPageIndex(paginationInfo.getTotalPageCount());
        	paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
        	mberManageVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }
        

        
        // The model holds a reference to the VO, so the keyword restore further down is what the
        // view finally shows.
        model.addAttribute("paginationInfo", paginationInfo);
        model.addAttribute("mberManageVO", mberManageVO);
		
		// The list query runs while the keyword is still the converted value.
		List<MberManageVO> mberManageList = mberManageService.selectMberManageList(mberManageVO);

		/* searchKeyword 원래대로 재정의*/
		if(mberManageVO != null && mberManageVO.getSearchCondition() != null && !mberManageVO.getSearchCondition().equals("")
			&& mberManageVO.getSearchCondition().equals("EMAIL_ADRES")
			&& mberManageVO.getSearchKeyword() != null && !mberManageVO.getSearchKeyword().equals("")
			) {
			// Put the typed email back so the search box shows what the user entered rather than
			// the converted value.
			mberManageVO.setSearchKeyword(mberManageVO.getSearchKeywordTo());
		}
		
		// Each row costs two authority queries, up to two member lookups and one login-history
		// query.
		List<MberManageVO> reUserList = new ArrayList<MberManageVO>();
		for(int i=0; i<mberManageList.size(); i++) {
			MberManageVO tmpVO = mberManageList.get(i);
			// One AuthoritesVO is reused: first for group authorities ("G", subject groupId), then
			// for the member's own authorities ("U", subject mberId); sgroupId stays the same for
			// both.
			AuthoritesVO authoVO = new AuthoritesVO();
			authoVO.setSgroupId(tmpVO.getSgroupId());
			authoVO.setSubjectId(tmpVO.getGroupId());
			authoVO.setUserType("G");
			List<AuthoritesVO> groupAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setGroupAuthorList(groupAuthorList);
			
			authoVO.setSubjectId(tmpVO.getMberId());
			authoVO.setUserType("U");
			List<AuthoritesVO> userAuthorList = authorService.selectAuthorList(authoVO);
			tmpVO.setUserAuthorList(userAuthorList);
			
			if(tmpVO.getUniqId() != null && !tmpVO.getUniqId().equals("")) {
				MberManageVO vo = mberManageService.getUserInfoUnique(tmpVO.getUniqId());
				if(vo != null) {
					MberManageVO vo2 = null;
					// The flag must be exactly "true" to use the stored row as is; any other value
					// routes it through desDecoding first.
					String is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");
					if(is_PrivacyDB.equals("true")) {
						vo2 = vo;
					} else {
						vo2 = mberManageService.desDecoding(vo);
					}

					if(vo2 != null) {
						// Each phone part is copied only when the looked-up value is non-empty, so
						// blank parts keep the list row's own value.
						if(vo2.getAreaNo() != null && !vo2.getAreaNo().equals("") && vo2.getAreaNo().length() > 0) {
							tmpVO.setAreaNo(vo2.getAreaNo());
						}
						if(vo2.getMiddleTelno() != null && !vo2.getMiddleTelno().equals("") && vo2.getMiddleTelno().length() > 0) {
							tmpVO.setMiddleTelno(vo2.getMiddleTelno());
						}
						if(vo2.getEndTelno() != null && !vo2.getEndTelno().equals("") && vo2.getEndTelno().length() > 0) {
							tmpVO.setEndTelno(vo2.getEndTelno());
						}
							
						if(vo2.getMoblfristNo() != null && !vo2.getMoblfristNo().equals("") && vo2.getMoblfristNo().length() > 0) {
							tmpVO.setMoblfristNo(vo2.getMoblfristNo());
						}
						if(vo2.getMoblmiddleNo() != null && !vo2.getMoblmiddleNo().equals("") && vo2.getMoblmiddleNo().length() > 0) {
							tmpVO.setMoblmiddleNo(vo2.getMoblmiddleNo());
						}
						if(vo2.getMoblendNo() != null && !vo2.getMoblendNo().equals("") && vo2.getMoblendNo().length() > 0) {
							tmpVO.setMoblendNo(vo2.getMoblendNo());
						}
					}
				}
			}
			
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			loginHistoryVO.setUserId(tmpVO.getMberId());
			// The date is attached only when a last login is found.
			Date loginLastSign = loginService.selectLoginLastSign(loginHistoryVO);
			if(loginLastSign != null && !loginLastSign.equals("")) {
				tmpVO.setLastLoginDate(loginLastSign);
			}
			reUserList.add(tmpVO);
		}
		
		model.addAttribute("mberManageList", reUserList);

		// Same URI-based split as above: QR user view or admin view.
		if(isUserPage) return "rfc3/cms/qrcode/user/userlist";
		else return "rfc3/iam/mberuser/list";
		
    }
    /**
     * 사용자 등록
     * @return
     */
    @RequestMapping({
    	"/iam/mberuser/write.sko",
    	"/user/mberuser/qradminwrite.*"	
    	})
    public String writeGroup(HttpServletRequest request,@ModelAttribute("mberManageVO")MberManageVO mberManageVO,@ModelAttribute("searchVO")MberManageVO searchVO,ModelMap model) throws Exception {
    	
		// As in the list action, the lists stay null when no branch below fills them.
		List<SiteGroupVO> sgroupList = null;
		List<GroupVO> groupList = null;
		boolean isUserPage = false;
		
		// "qradminwrite" requests render the QR user-site form.
		if (request.getRequestURI().indexOf("qradminwrite") >= 0) {
			log.debug("사용자 접근");
			isUserPage = true;
		} else {
			log.debug("관리자 접근");
		}
		
		//설정된 권한을 가진 사용자는 관리자와 같이 전체 사이트그룹을 조회한다.
		String ues_role = egovMessageSource.getMessage("Globals.user.role");
		// user_init is set when the session holds the role named by Globals.user.role, which
		// grants the same full site-group view as an admin.
		boolean user_init = false;
		new SessionManager(request);
		if(ues_role !=null && SessionManager.isRole(ues_role)) {
			user_init = true;
		}
		
		// 관리자인경우에만 조회 가능
		if(EgovUserDetailsHelper.isRoleAdmin() || user_init ) {
        	sgroupList = siteGroupService.selectAllSiteGroupList("");
        	groupList = groupService.selectGroupListForSgroupId(mberManageVO.getSgroupId(),"write", EgovUserDetailsHelper.isRoleAdmin());
    	}else if ( EgovUserDetailsHelper.isRoleSym()) {
        	//사이트 관리자인경우 소속 사이트만 권한을 가진다.
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			
			// A Sym admin sees only their own site group and its groups.
			groupList = groupService.selectGroupListForSgroupId(EgovUserDetailsHelper.getSgroupId(), "write", EgovUserDetailsHelper.isRoleAdmin());
			
			// 사용자가 관리자 권한을 가지고 있는 경우 Fail처리
			MberManageVO roleVO = new MberManageVO();
			// Counts members in the Sym admin's site group whose MBER_ID matches the target and
			// who hold ROLE_ADMIN.
			roleVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			roleVO.setSearchCondition("MBER_ID");
			roleVO.setSearchKeyword(mberManageVO.getMberId());
			roleVO.setRoleId("ROLE_ADMIN");
			
			int roleAdminCnt = mberManageService.selectMberManageListTotCnt(roleVO);
			// The count is acted on only in "update" mode: editing a member with ROLE_ADMIN throws
			// with the access-denied message, while a new-registration form ignores it.
			if(roleAdminCnt > 0 && searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {
				throw new Exception(egovMessageSource.getMessage("fail.role.accessdeny"));
			}
    	}
		// a visitor signing up on the QR site: the site group of this domain
		if (isUserPage && sgroupList == null) {
			DomainVO tmpDVO = new DomainVO();
			tmpDVO.setDomain(request.getServerName());
			tmpDVO.setPort(Integer.toString(request.getServerPort()));
			DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
			if (siteDomainVO != null) sgroupList = siteGroupService.selectAllSiteGroupList(siteDomainVO.getSgroupId());
		}
    	
    	model.addAttribute("sgroupList", sgroupList);
	    model.addAttribute("groupList", groupList);
    	
   	    // In "update" mode the form VO is replaced by the stored member loaded by uniqId, so the
   	    // other bound form values are dropped.
   	    String command = searchVO.getCommand();
		if ( command != null && command.equals("update")){
			 	mberManageVO = mberManageService.getUserInfoUnique(mberManageVO.getUniqId());
			 	model.addAttribute("mberManageVO", mberManageVO);
			 	
		}

		// The view follows the URI, as in the list action.
		if(isUserPage) return "rfc3/cms/qrcode/user/userwrite";
		else return "rfc3/iam/mberuser/write";
    }
    
    @RequestMapping({
    	"/iam/mberuser/writeAct.sko",
    	"/user/writeUserAct.*"})
    public String writeUserAct(HttpServletRequest request,HttpServletResponse response,
    		@ModelAttribute("mberManageVO")MberManageVO mberManageVO, BindingResult bindingResult,
            SessionStatus status, ModelMap model ) throws Exception {
    	
		// The role granted to a new member comes from configuration and falls back to
		// ROLE_AUTHENTICATED_ANONYMOUSLY when the key is null or empty.
		String authorizationRole = (egovMessageSource.getMessage("Globals.Cms.Mber.Initial.authorization.role") !=null 
				&& !egovMessageSource.getMessage("Globals.Cms.Mber.Initial.authorization.role").equals("")) ?
						egovMessageSource.getMessage("Globals.Cms.Mber.Initial.authorization.role") : "ROLE_AUTHENTICATED_ANONYMOUSLY";
    	
		/** 유저 업로드 파일 처리 */
		UploadFile uploadFile = new UploadFile();
		
		System.nanoTime();
		// Assert.state throws IllegalStateException unless the request is multipart, so the form
		// must post multipart/form-data even when no photo is attached.
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
		
		// Upload folder is rootPath+uploadPath+userPath+"/"+mberId, one folder per member.
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		String userPath = egovMessageSource.getMessage("Globals.UserPath");
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		// This configured value becomes the new member's status code; "P" also triggers the
		// authority re-check near the end.
		String userStatus = egovMessageSource.getMessage("Globals.isRegMemberAutoAuth");
		String completeUrl		= "";
		String failUrl			= "";
		boolean isUserPage = false;
		
		// Only the user-site path "writeUserAct" redirects to the failure and completion URLs; the
		// admin path forwards or redirects within /iam/mberuser.
		if(request.getRequestURI().indexOf("writeUserAct") >=0) isUserPage = true;
		log.info("사용자 사이트 경로 :: : : "+isUserPage);
		
		// A submitted failUrl is used only when its URL-decoded form passes
		// ScrapController.isLocalUrl; otherwise it is built from contentsRtnSid when positive,
		// else from menuRtnCd, e.g. urlExt "do" and contentsRtnSid 12 give
		// "/index.do?contentsSid=12".
		if(mberManageVO.getFailUrl() !=null && !"".equals(mberManageVO.getFailUrl()) && ScrapController.isLocalUrl(URLDecoder.decode(mberManageVO.getFailUrl(), "UTF-8"), request)) { // 명시
			failUrl = URLDecoder.decode(mberManageVO.getFailUrl(), "UTF-8");
		} else {
			if(mberManageVO.getContentsRtnSid()>0) { // 본문
				failUrl = "/index."+urlExt+"?contentsSid="+mberManageVO.getContentsRtnSid();
			} else { // 메뉴코드
				failUrl = "/index."+urlExt+"?menuCd="+mberManageVO.getMenuRtnCd();
			}
		}
		// completeUrl follows the same rule using contentsSid and menuCd.
		if(mberManageVO.getCompleteUrl() !=null && !"".equals(mberManageVO.getCompleteUrl()) && ScrapController.isLocalUrl(URLDecoder.decode(mberManageVO.getCompleteUrl(), "UTF-8"), request)) { // 명시
			completeUrl = URLDecoder.decode(mberManageVO.getCompleteUrl(), "UTF-8");
		} else {
			if(mberManageVO.getContentsSid()>0) { // 본문
				completeUrl = "/index."+urlExt+"?contentsSid="+mberManageVO.getContentsSid();
			} else { // 메뉴코드
				completeUrl = "/index."+urlExt+"?menuCd="+mberManageVO.getMenuCd();
			}
		}
		log.info("completeUrl 이동 :: "+completeUrl);
		log.info("completeUrl 실패 :: "+mberManageVO.getCompleteUrl());
		log.info("failUrl 이동 :: "+failUrl);
		log.info("failUrl 실패 :: "+mberManageVO.getFailUrl());
		List<FileInfoVO> _result = new ArrayList<FileInfoVO>();
		// Files are stored only when some are attached and mberId passes isSafePathName; the first
		// stored file's masked name becomes the photo, and an empty original name or no upload
		// leaves the photo empty.
		if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size()>0 && isSafePathName(mberManageVO.getMberId())) {
			_result = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+userPath+"/"+mberManageVO.getMberId());
			if(_result != null && _result.size()>0) {
				FileInfoVO fivo = _result.get(0);
				if(fivo.getFileNm() != null && !fivo.getFileNm().equals("")) {
					mberManageVO.setPhotoImage(fivo.getFileMaskNm());
				} else mberManageVO.setPhotoImage("");
			}
		} else {
			mberManageVO.setPhotoImage("");
		}
		
        // On field errors the user site redirects to failUrl, while the admin path forwards back
        // to the form with the errors.
        this.beanValidator.validate(mberManageVO, bindingResult);
        if (bindingResult.hasFieldErrors()) {
        	if(isUserPage) return "redirect:"+failUrl;
    		else return "forward:/iam/mberuser/write.sko";
        }
        
        // A taken member id: user site goes to failUrl; admin with isContinueInsert "Y" goes to
        // the result page with command=exist, otherwise back to the form with an error key.
        if (mberManageService.isExistUserId(mberManageVO.getMberId()) > 0) {
        	if(isUserPage) return "redirect:"+failUrl;
    		else {
    			if (mberManageVO.getIsContinueInsert() != null && mberManageVO.getIsContinueInsert().equals("Y")) {
    				return "redirect:/iam/mberuser/result.sko?command=exist&message=common.isExistUserId.msg&isContinueInsert="+mberManageVO.getIsContinueInsert();
    			} else {
    				model.addAttribute("error", "common.isExistUserId.msg");
		    		return "forward:/iam/mberuser/write.sko";
    			}
    		}
        }
        String uniqId = egovIdgenService.getNextStringId();
    	
        mberManageVO.setUniqId(uniqId);
        
        /**에셜론-비밀번호 강제 암호화*/
        String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
       	String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
       	egovMessageSource.getMessage("Globals.DbType");
		
             	
        /**비밀번호 암호화*/	
		String pass = EgovFileScrty.encryptPassword(mberManageVO.getPassword());   
		if(isEchelon.equals("true") && module.equals("Echelon")) {    				
			pass = loginService.getEchelonDigestPassEncoder(pass);
		}
		mberManageVO.setPassword(pass);
        // The registration date is the server time of this request.
        mberManageVO.setSbscrbDe(new Date());
        
        mberManageVO.setMberSttusCode(userStatus); /** 사용자 인증 설정 */ 
        
        /**본인인증 */
      if(!EgovUserDetailsHelper.isRoleAdmin()){
    	  SessionManager sm = new SessionManager(request);
    	  if(sm.getUserRName() !=null && !"".equals(sm.getUserRName())) { // 이름
    		  mberManageVO.setMberNm(sm.getUserRName());
    	  }
    	  if(sm.getRegRNum() !=null && !"".equals(sm.getRegRNum())) { // 주민번호
    		  mberManageVO.setIhidnum(sm.getRegRNum());
    	  }
      }
      
		/** 중복 이메일 제한기능  */
		String nullCheck = duplicateEmailCheck(request, response, mberManageVO, new UserManageVO(), "");
		if(nullCheck == null) {
			return null;
		}
        
        // The member row goes in before its authority row.
        mberManageService.insertMberManage(mberManageVO);        
        
        
   		/** 권한 설정 */
	    AuthoritesVO inVO = new AuthoritesVO();
		// One user-level ("U") authority in the member's site group with the configured initial
		// role.
		inVO.setRoleId(authorizationRole);
		inVO.setSgroupId(mberManageVO.getSgroupId());
		inVO.setSubjectId(mberManageVO.getMberId());
		inVO.setUserType("U");
		inVO.setCreateDate(new Date());
		authorService.insertAuthor(inVO);
   
		   // Releases the session attributes before the redirect.
		   status.setComplete();
		
        /** 자동 승인 회원이면 권한이 없을 때 한 번 더 입력 */
        if(userStatus != null && userStatus.equals("P") ) {
        	// With auto-approval status "P", the same authority is inserted again only if
        	// selectAuthorExistCnt finds none.
        	AuthoritesVO viewVO = new AuthoritesVO();
    		viewVO.setSgroupId(mberManageVO.getSgroupId());
    		viewVO.setSubjectId(mberManageVO.getMberId());
    		viewVO.setRoleId(authorizationRole);
    		viewVO.setUserType("U");
    		viewVO.setCreateDate(new Date());
    		if(authorService.selectAuthorExistCnt(viewVO) < 1) authorService.insertAuthor(viewVO);
        }
        
        log.info("********성공후*********"+isUserPage);
        log.info("********성공후*********"+completeUrl);
        // User site redirects to completeUrl; admin redirects to the result page carrying
        // isContinueInsert and sgroupId so the page can offer another insert.
        if(isUserPage) {
        	model.addAttribute("mberManageVO", mberManageVO);
        	return "redirect:"+completeUrl;
        } else 
        	return "redirect:/iam/mberuser/result.sko?command=write&message=success.common.insert&isContinueInsert="+mberManageVO.getIsContinueInsert()+"&sgroupId="+mberManageVO.getSgroupId();
    }
    
    /**
     * 사용자 업데이트 action
     * @param mberManageVO
     * @param bindingResult
     * @param status
     * @param model
     * @throws Exception
     */
    @RequestMapping({
    	"/iam/mberuser/updateAct.sko",
    	"/user/updateUserAct.*"})
    public String updateUserAct(HttpServletRequest request,HttpServletResponse response,
    		@ModelAttribute("mberManageVO")MberManageVO mberManageVO,
            BindingResult bindingResult, SessionStatus status,
            ModelMap model) throws Exception {
   	/** 유저 업로드 파일 처리 */
		UploadFile uploadFile = new UploadFile();
		System.nanoTime();
		// Same multipart requirement as registration.
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
		
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		String userPath = egovMessageSource.getMessage("Globals.UserPath");
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		
		String completeUrl		= "";
		String failUrl			= "";
		boolean isUserPage = false;
		// failUrl and completeUrl are resolved exactly as in writeUserAct.
		if(mberManageVO.getFailUrl() !=null && !"".equals(mberManageVO.getFailUrl()) && ScrapController.isLocalUrl(URLDecoder.decode(mberManageVO.getFailUrl(), "UTF-8"), request)) { // 명시
			failUrl = URLDecoder.decode(mberManageVO.getFailUrl(), "UTF-8");
		} else {
			if(mberManageVO.getContentsRtnSid()>0) { // 본문
				failUrl = "/index."+urlExt+"?contentsSid="+mberManageVO.getContentsRtnSid();
			} else { // 메뉴코드
				failUrl = "/index."+urlExt+"?menuCd="+mberManageVO.getMenuRtnCd();
			}
		}
		if(mberManageVO.getCompleteUrl() !=null && !"".equals(mberManageVO.getCompleteUrl()) && ScrapController.isLocalUrl(URLDecoder.decode(mberManageVO.getCompleteUrl(), "UTF-8"), request)) { // 명시
			completeUrl = URLDecoder.decode(mberManageVO.getCompleteUrl(), "UTF-8");
		} else {
			if(mberManageVO.getContentsSid()>0) { // 본문
				completeUrl = "/index."+urlExt+"?contentsSid="+mberManageVO.getContentsSid();
			} else { // 메뉴코드
				completeUrl = "/index."+urlExt+"?menuCd="+mberManageVO.getMenuCd();
			}
		}
		// On the user-site path a member may update only their own record; a differing uniqId
		// redirects to failUrl.
		if(request.getRequestURI().indexOf("updateUserAct") >=0) {
			isUserPage = true;
			if(!EgovUserDetailsHelper.getUniqId().equals(mberManageVO.getUniqId())) {
				model.addAttribute("msgCode", "fail.common.search");
				return "redirect:"+failUrl;
			}
		}
		List<FileInfoVO> _result = new ArrayList<FileInfoVO>();
		// A new upload replaces the photo; with no upload or no stored file the previous value
		// from imgfile is kept.
		if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0 && isSafePathName(mberManageVO.getMberId())) {				
			_result = uploadFile.uploadFile(multiRequest, rootPath + uploadPath + userPath + "/" + mberManageVO.getMberId());
			if (_result != null && _result.size() > 0) {
				FileInfoVO fivo = _result.get(0);				
				mberManageVO.setPhotoImage(fivo.getFileMaskNm());
			} else {
				mberManageVO.setPhotoImage(mberManageVO.getImgfile());
			}
		} else {
			mberManageVO.setPhotoImage(mberManageVO.getImgfile());
		}	    
		
		// On field errors the user site goes to failUrl; the admin path renders the
		// rfc3/iam/user/write view.
		this.beanValidator.validate(mberManageVO, bindingResult);
        if (bindingResult.hasFieldErrors()) {
        	if(isUserPage) return "redirect:"+failUrl;
        	return "rfc3/iam/user/write";        	
        }
        
        // Non-admins need a non-empty own sgroupId equal to the submitted sgroupId, or the update
        // is refused.
        if(!EgovUserDetailsHelper.isRoleAdmin()) {
        	if(   EgovUserDetailsHelper.getSgroupId().equals("")
        		|| (!EgovUserDetailsHelper.getSgroupId().equals(mberManageVO.getSgroupId()))
        		) {
        		if(isUserPage) return "redirect:"+failUrl;
        		else {
        			model.addAttribute("error", "fail.common.accessdeny");
        			return "rfc3/iam/user/write";
        		}
        	}
        }
       /**에셜론-비밀번호 강제 암호화*/
        String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
       	String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
       	egovMessageSource.getMessage("Globals.DbType");
        // The password is hashed only when one is submitted; otherwise the VO reaches
        // updateMberManage with it null or empty.
        if( mberManageVO.getPassword() !=null && !mberManageVO.getPassword().equals("")
        	) {
        	
				/**비밀번호 암호화*/
				String pass = EgovFileScrty.encryptPassword(mberManageVO.getPassword());
				if(isEchelon.equals("true") && module.equals("Echelon")) {    				
					pass = loginService.getEchelonDigestPassEncoder(pass);
				}
				mberManageVO.setPassword(pass);	
        	
        }
   		/** 중복 이메일 제한기능  */
		if( mberManageVO !=null && !mberManageVO.getMberSttusCode().equals("") && !mberManageVO.getMberSttusCode().equals("D")) {
			String emailCheck = duplicateEmailCheck(request, response, mberManageVO,  new UserManageVO(), "modify");
			if(emailCheck == null) {
				return null;
			}
		}
   		/** 중복 이메일 제한기능  끝*/
		/** 탈퇴-> 그외 상태 update 제한기능 */
		if( mberManageVO != null && !mberManageVO.getMberSttusCode().equals("") && !mberManageVO.getMberSttusCode().equals("D")) {
			if(mberManageVO != null && mberManageVO.getUniqId() !=null && !mberManageVO.getUniqId().equals("")) {
				MberManageVO sttusCheck = mberManageService.getUserInfoUnique(mberManageVO.getUniqId());
				if(sttusCheck != null && sttusCheck.getMberSttusCode() !=null && !sttusCheck.getMberSttusCode().equals("") && sttusCheck.getMberSttusCode().equals("D") ) {
					egovMessageSource.alertReturn("가입탈퇴에서는 사용자 변경을 할수없습니다.", response, "history.back(-1)");
					return null;
				}
			}
		}
   		/** 탈퇴-> 그외 상태 update 제한기능  끝*/        
        
        mberManageService.updateMberManage(mberManageVO);
		
		/** 탈퇴-> 그외 인증상태 update시 로그인제한 해제 기능 */
		if( mberManageVO != null && mberManageVO.getMberSttusCode().equals("P") ) {			
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			loginHistoryVO.setUserId(mberManageVO.getMberId());
			log.debug("~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+loginHistoryVO.getUserId());
			loginService.updateLoginHistory(loginHistoryVO);
		/** 회원탈퇴 기능 */
		} else if( mberManageVO != null &&  mberManageVO.getMberSttusCode().equals("D") ) {
			if( mberManageVO != null &&  mberManageVO.getUniqId() !=null && !mberManageVO.getUniqId().equals("")) {
				mberManageService.withdrawUser(mberManageVO.getUniqId());
			}
		}
		
		
		// Released only after the update and any follow-up history or withdrawal step.
		status.setComplete();
		if(isUserPage) {
			model.addAttribute("msgCode", "success.common.update");
        	return "redirect:"+completeUrl;
        } else 
        	return "redirect:/iam/mberuser/result.sko?command=update&message=success.common.update";

    }
    
    /**
     * Returns "" when the check is switched off or passes, and null after writing an alert to the
     * response; callers treat null as "stop". Runs only when Globals.Duplicate.emailIs is "true".
     * It counts matches for the raw email, and only when there are none, matches for the
     * desEncoding form; e.g. echeck1 0 and echeck2 1 give a sum of 1 and the duplicate alert. In
     * "modify" mode both lookups pass uniqId so the member's own row is not counted.
     */
    public String duplicateEmailCheck(HttpServletRequest request, HttpServletResponse response,MberManageVO mberManageVO, UserManageVO userManageVO, String mode) throws Exception {
    	
    	String duplicateEmailIs = egovMessageSource.getMessage("Globals.Duplicate.emailIs");
		/** 중복 이메일 제한기능  */
		if( duplicateEmailIs !=null && duplicateEmailIs.equals("true")) {
			if(mberManageVO ==null || mberManageVO.getEmailAdres() ==null || mberManageVO.getEmailAdres().equals("") ) {
				// With no email on mberManageVO, the email (and in "modify" mode the uniqId) is
				// taken from userManageVO; reassigning the parameter leaves the caller's object
				// unchanged.
				mberManageVO = new MberManageVO();
				mberManageVO.setEmailAdres(userManageVO.getEmailAdres());
				if(mode !=null && !mode.equals("")&& mode.equals("modify")) {
					mberManageVO.setUniqId(userManageVO.getUniqId());
				}
			}
			// No email from either source writes an alert and returns null.
			if(mberManageVO.getEmailAdres() == null || mberManageVO.getEmailAdres().equals("") ) {				
				egovMessageSource.alertReturn("email addres error", response, "history.back(-1)");
				return null;
			}
			int echeck1 = 0;
			
			if(mode !=null && !mode.equals("")&& mode.equals("modify")) {
				echeck1 += mberManageService.isExistEmailAdres(mberManageVO.getEmailAdres(), mberManageVO.getUniqId());
			} else {
				echeck1 += mberManageService.isExistEmailAdres(mberManageVO.getEmailAdres());
			}
			
			int echeck2 = 0;
			// The encoded lookup runs only when the raw lookup found nothing.
			if(echeck1 <1) {			
				MberManageVO checkVO = mberManageService.desEncoding(mberManageVO);
				// A failed conversion is treated like a missing email.
				if(checkVO == null || checkVO.getEmailAdres() == null || checkVO.getEmailAdres().equals("") ) {				
					egovMessageSource.alertReturn("email addres error", response, "history.back(-1)");
					return null;
				}
				if(mode !=null && !mode.equals("")&& mode.equals("modify")) {
					echeck2 += mberManageService.isExistEmailAdres(checkVO.getEmailAdres(), mberManageVO.getUniqId());
				} else {
					echeck2 += mberManageService.isExistEmailAdres(checkVO.getEmailAdres());
				}
				checkVO = mberManageService.desDecoding(mberManageVO);
			}
			if(echeck1+echeck2>0) {			
				egovMessageSource.alertReturn("email주소 중복입니다. 다른이메일을 사용해주세요!", response, "history.back(-1)");
				return null;
			}
		}
   		/** 중복 이메일 제한기능 끝 */
    	return "";
    }

    /**
     * 비밀번호 수정
     * @param request
     * @param mberManageVO
     * @param bindingResult
     * @param status
     * @param model
     * @throws Exception
     */
    @RequestMapping("/user/updatePassword.*")
    public String updatePasswordAct(HttpServletRequest request,
    		@ModelAttribute("mberManageVO")MberManageVO mberManageVO,
            BindingResult bindingResult, SessionStatus status,
            ModelMap model) throws Exception {
    
    	// This action reads the URL extension from CommonUtil.messageProperties instead of
    	// egovMessageSource.
    	HashMap events = CommonUtil.messageProperties("");
    	String urlExt = (String)events.get("Globals.ext");
		String completeUrl		= "";
		String failUrl			= "";
		// failUrl and completeUrl follow the same local-URL rule as the other actions.
		if(mberManageVO.getFailUrl() !=null && !"".equals(mberManageVO.getFailUrl()) && ScrapController.isLocalUrl(URLDecoder.decode(mberManageVO.getFailUrl(), "UTF-8"), request)) { // 명시
			failUrl = URLDecoder.decode(mberManageVO.getFailUrl(), "UTF-8");
		} else {
			if(mberManageVO.getContentsRtnSid()>0) { // 본문
				failUrl = "/index."+urlExt+"?contentsSid="+mberManageVO.getContentsRtnSid();
			} else { // 메뉴코드
				failUrl = "/index."+urlExt+"?menuCd="+mberManageVO.getMenuRtnCd();
			}
		}
		if(mberManageVO.getCompleteUrl() !=null && !"".equals(mberManageVO.getCompleteUrl()) && ScrapController.isLocalUrl(URLDecoder.decode(mberManageVO.getCompleteUrl(), "UTF-8"), request)) { // 명시
			completeUrl = URLDecoder.decode(mberManageVO.getCompleteUrl(), "UTF-8");
		} else {
			if(mberManageVO.getContentsSid()>0) { // 본문
				completeUrl = "/index."+urlExt+"?contentsSid="+mberManageVO.getContentsSid();
			} else { // 메뉴코드
				completeUrl = "/index."+urlExt+"?menuCd="+mberManageVO.getMenuCd();
			}
		}
   
            
		//패스워드 업데이트
		if(mberManageVO.getPassword() !=null && !mberManageVO.getPassword().equals("")) {
			// Success needs a non-empty password equal to password2 and a member found by
			// searchUserPw; any other case redirects to failUrl.
			if(mberManageVO.getPassword().equals(mberManageVO.getPassword2())) {
				MberManageVO mberManageVOTemp = mberManageService.searchUserPw(mberManageVO);
	    		 if(mberManageVOTemp !=null && mberManageVOTemp.getMberId() !=null && !"".equals(mberManageVOTemp.getMberId())) {
	    			
	    			 // Hashed as at registration, with the Echelon pass applied only to a
	    			 // non-empty hash.
	    			 String pass = EgovFileScrty.encryptPassword(mberManageVO.getPassword());
	        		  
	        		//에셜론 모듈 사용 시 비밀번호 재암호화
	        		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
	        		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
	        		egovMessageSource.getMessage("Globals.DbType");
	    			if(isEchelon.equals("true") && module.equals("Echelon")) {    				
	    				if (pass != null && !"".equals(pass)) {
	    					pass = loginService.getEchelonDigestPassEncoder(pass);
	    				}
	    			}
	        		  
	    			// The update is keyed by the looked-up member's id with user type "GNR", not
	    			// by any id submitted in the form.
	    			LoginVO loginVO = new LoginVO();
	    			loginVO.setId(mberManageVOTemp.getMberId());
					loginVO.setUserSe("GNR");
					loginVO.setPassword(pass);
					loginService.updatePassword(loginVO);
	    		   
		    		return "redirect:"+completeUrl;
	    		 }
	    		 return "redirect:"+failUrl;
			}
			   return "redirect:"+failUrl;						 					
		}
		return "redirect:"+failUrl;
    }
    /**
     * 사용자 삭제 action
     * @param mberManageVO
     * @param status
     * @param model
     * @throws Exception
     */
    @RequestMapping("/iam/mberuser/deleteAct.sko")
    public String deleteUserAct(@ModelAttribute("mberManageVO")MberManageVO mberManageVO, SessionStatus status,
            ModelMap model) throws Exception {

    	 /** 최고 관리자가 아니면 소속 사이트그룹의 사용자만 삭제 가능 **/
    	if(!EgovUserDetailsHelper.isRoleAdmin()) {
			// Non-admins must have a non-empty own sgroupId that equals the submitted one.
			if (   EgovUserDetailsHelper.getSgroupId().equals("") 
				||(!EgovUserDetailsHelper.getSgroupId().equals("")
						&& 
				   !EgovUserDetailsHelper.getSgroupId().equals(mberManageVO.getSgroupId())))
				
			return "redirect:/iam/mberuser/result.sko?command=delete&message=fail.common.accessdeny";
			// The stored member's sgroupId is also checked, so the submitted sgroupId alone does
			// not decide access; a uniqId with no member is refused too.
			MberManageVO targetVO = mberManageService.getUserInfoUnique(mberManageVO.getUniqId());
			if (targetVO == null || !EgovUserDetailsHelper.getSgroupId().equals(targetVO.getSgroupId()))
				return "redirect:/iam/mberuser/result.sko?command=delete&message=fail.common.accessdeny";
		}
    	
		// 사용자가 관리자 권한을 가지고 있는 경우 Fail처리
		if(!EgovUserDetailsHelper.isRoleAdmin()) {
			// A Sym admin may not delete a member of their site group who holds ROLE_ADMIN; the
			// check matches by mberId while the delete below uses uniqId.
			if( EgovUserDetailsHelper.isRoleSym()) {
				MberManageVO roleVO = new MberManageVO();
				roleVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				roleVO.setSearchCondition("MBER_ID");
				roleVO.setSearchKeyword(mberManageVO.getMberId());
				roleVO.setRoleId("ROLE_ADMIN");
				
				int roleAdminCnt = mberManageService.selectMberManageListTotCnt(roleVO);
				if(roleAdminCnt > 0) {
					return "redirect:/iam/mberuser/result.sko?command=delete_error&message=fail.role.accessdeny";
				}
			}
		}
    	 
		
        // The member row is deleted, then the authority rows matching the submitted sgroupId and
        // mberId.
        mberManageService.deleteMberManage(mberManageVO.getUniqId());
        AuthoritesVO authoritesVO = new AuthoritesVO();
        authoritesVO.setSgroupId(mberManageVO.getSgroupId());
        authoritesVO.setSubjectId(mberManageVO.getMberId());
		authorService.deleteAuthor(authoritesVO);
        status.setComplete();
        return "redirect:/iam/mberuser/result.sko?command=delete&message=success.common.delete";        
    }
    /**
     * 처리가 완료되고 넘어가는 페이지
     * @param mberManageVO
     * @param model
     * @throws Exception
     */
    @RequestMapping("/iam/mberuser/result.sko")
    public String resultPage(@ModelAttribute("mberManageVO")MberManageVO mberManageVO, ModelMap model) throws Exception {
        
    	// The message key is resolved through the message source; with no key, messageStr is left
    	// out of the model.
    	model.addAttribute("command", mberManageVO.getCommand());
    	model.addAttribute("sgroupId", mberManageVO.getSgroupId());
    	if(mberManageVO.getMessage() != null && !mberManageVO.getMessage().equals("")) model.addAttribute("messageStr", egovMessageSource.getMessage(mberManageVO.getMessage()));
    	model.addAttribute("isContinueInsert", mberManageVO.getIsContinueInsert());
    	
    	return "rfc3/iam/mberuser/result";
    }
    
    @RequestMapping("/iam/mberuser/poplist.sko")
    public String popupPage(@ModelAttribute("mberManageVO")MberManageVO mberManageVO, ModelMap model) throws Exception {
    	// Renders the popup view without loading any data.
    	return "rfc3/iam/mberuser/addpop";
    }

    /** 업로드 폴더 이름으로 쓸 수 있는지: 경로 구분자도 ".."도 아닌 이름 */
    static boolean isSafePathName(String name) {
    	// True only for a non-null name with no '/' or '\\' and not exactly "..": "user01" passes,
    	// while "a/b" and ".." fail.
    	return name != null && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && !name.equals("..");
    }
}
