/*
 * Serves each request mapped to /index.* for a public site and picks the view to render. The host
 * and port are matched to a registered domain, which may send the visitor to a scheduled temporary
 * page. A bare main-page request with login mode goes to a login page. Otherwise a menu code,
 * walked down to three levels of child menus, or the domain's main content becomes a contents
 * sequence number, and a per-session visit counter row may be written. The content and its layout
 * are loaded, layout placeholders and content includes are written out as JSP, JS and CSS files
 * under the configured root path when missing or stale, and the model is filled for the
 * "rfc3/index" view. A single bound IndexActionVO carries the menu code, contents sid, contents,
 * domain and layout from one stage to the next, and most failures raise ProbeException with a
 * localized message.
 */
package egovframework.rfc3.indexaction.web;

import com.ibatis.common.beans.ProbeException;

import egovframework.rfc3.common.util.ClientBindingListener;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFCContextPaths;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.indexaction.vo.IndexActionVO;
import egovframework.rfc3.layout.service.LayoutService;
import egovframework.rfc3.layout.vo.LayoutVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuCounterVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rfc3.user.web.SessionManager;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * 사이트 인덱스(메인/컨텐츠) 요청을 처리하는 컨트롤러 클래스
 */

@Controller
@SessionAttributes(types=SessionVO.class)
public class IndexActionController extends EgovAbstractServiceImpl {

	/**
	 * Serves two roles here: localized error texts for each ProbeException, and Globals.* settings
	 * such as the root path, counter interval and lock timeout.
	 */
	@Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
	
	
	/** log */
	protected Log log = LogFactory.getLog(this.getClass());

	private SessionVO sessionVO;


    /** ContentsService */
	@Resource(name = "ContentsService")
	private ContentsService contentsService;

    /** MenuService */
	@Resource(name = "MenuService")
	private MenuService menuService;
	 /** LayoutService */
	@Resource(name = "LayoutService")
		private LayoutService layoutService;
	 /** SiteGroupService */
	@Resource(name = "SiteGroupService")
		private SiteGroupService siteGroupService;
	/** DomainService */
	@Resource(name = "DomainService")
	private DomainService domainService;
	
	/**
	 * Supplies the default return URL for the current page and the domain's own login page URL.
	 */
	@Resource(name = "ssoManager")
	private SsoManager ssoManager;
	
	
	/** EgovIdGnrService */
	@Resource(name = "RFCMenuCounterIdGnrService")
	private EgovIdGnrService egovIdgenMenuCounterService;
	
	/**
	 * JSP 파일 머리글(header)은 요청 파라미터로 바인딩하지 않는다.
	 */
	@InitBinder("IndexActionVO")
	private void initIndexActionBinder(WebDataBinder binder) {
		// The header value is prepended to every JSP file this controller writes. Disallowing it
		// here means a request parameter named header cannot fill it during binding.
		binder.setDisallowedFields("header");
	}
	
	

    /**
     * 인덱스 요청 처리 메서드<br>
     * @param indexActionVO - 메뉴코드, 컨텐츠시크번호 등 요청 정보가 있는 VO
     * @param request
     * @param model
     * @return 성공시 index 페이지
     * @exception Exception
     */    
    @Transactional(value = "cmsTx", propagation= Propagation.REQUIRED)
    @RequestMapping("/index.*")	
	public String index(@ModelAttribute("IndexActionVO") IndexActionVO indexActionVO, HttpServletRequest request, ModelMap model) throws Exception {
    	
    	log.info("******************************* index.sko ***********************************");
    	log.fatal("******************************* index.sko ***********************************");
    	// 			컨텍스트 경로로 넘어오는 것이 없으면 base 로 만든다.

    	RFCContextPaths.setCONTEXTPATH("");
    	
		if(indexActionVO.getMenuCd()!=null && !indexActionVO.getMenuCd().equals("")){
			indexActionVO.setMenuCd(indexActionVO.getMenuCd());
		}
		
		//
		//			세션상태 변수선언
		//
		String userlockCnt = egovMessageSource.getMessage("Globals.User.lock.Count");
		// These two settings are not used for any decision in this method; they are only copied
		// into the model just before the view is returned.
		String userIsLock = egovMessageSource.getMessage("Globals.User.Is.Lock");
		
		
		//
		//			도메인 체크
		//
		DomainVO tmpDVO = new DomainVO();
		
		// The lookup key is the request's host name plus its port as a string, so a request on
		// port 8080 looks up the port "8080". The same host on another port is a different key.
		tmpDVO.setDomain(request.getServerName());
		tmpDVO.setPort(Integer.toString(request.getServerPort()));
		
		// A null result means this host and port pair is not registered. Every later step relies
		// on siteDomainVO, so the request stops here with an exception.
		DomainVO     siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
		if(siteDomainVO==null)
		{
			throw new ProbeException(egovMessageSource.getMessage("cms.isnot.DomainGroup"));
		}
		
		// Base directory for every file generated below: the temporary page, the layout halves,
		// and the content JSP, JS and CSS files.
		String cmsRootPath = egovMessageSource.getMessage("Globals.RootPath");

		// 들어온 도매인/포트가 존재하지만 임시페이지를 사용하는 도메인이면
		
		
		boolean discCheck = false;
		// discCheck marks the temporary page as active. contentsCheck becomes true only when the
		// chosen skin slot holds non-empty content, and contentsSkin then holds that content.
		boolean contentsCheck = false;
		String contentsSkin = "";
		if(siteDomainVO!=null && siteDomainVO.getTempPagesUseIs()){ 
			
			// Both period bounds must be exactly 12 characters after trimming (yyyyMMddHHmm). If
			// either is missing, empty or another length, the temporary page counts as active with
			// no date check at all.
			if( siteDomainVO.getOpenPerStart()==null || siteDomainVO.getOpenPerStart().equals("") || siteDomainVO.getOpenPerStart().trim().length()!=12 || siteDomainVO.getOpenPerEnd()==null || siteDomainVO.getOpenPerEnd().equals("") || siteDomainVO.getOpenPerEnd().trim().length()!=12){
				discCheck = true;
			}else{
				
				/* 1.임시페이지 사용설정  SkinSelectNum : 1 , SkinContent1 : 임시페이지내용 , OpenPerStart : 201111110200, OpenPerEnd : 201211110200
				 * 2. 현재날자를 얻음
				 * 3. 현재날짜가  OpenPerStart 사이에 있는지 판단.
				 * 4. 현재날짜가  OpenPerStart 와 OpenPerEnd 사이에 있다면 return 임시페이지
				 */
	  	        String StartDate         =  siteDomainVO.getOpenPerStart();
	  	        String EndDate      =  siteDomainVO.getOpenPerEnd();
	  	        
	  	        Calendar nDate  = Calendar.getInstance();           //현재시간 
	  	      
	  	        Calendar aDate  = Calendar.getInstance();
	  	        // Each bound is parsed as year, month, day, hour and minute. One is subtracted
	  	        // from the month because Calendar months start at zero. "201111110200" gives 2011,
	  	        // month index 10 (November), day 11, 02:00. Seconds and milliseconds keep the
	  	        // values from getInstance().
	  	        aDate.set(Integer.parseInt(StartDate.substring(0, 4)),Integer.parseInt(StartDate.substring(4, 6))-1,Integer.parseInt(StartDate.substring(6, 8)),Integer.parseInt(StartDate.substring(8, 10)),Integer.parseInt(StartDate.substring(10, 12)));
	  	        
	  	        Calendar bDate  = Calendar.getInstance();
	  	        bDate.set(Integer.parseInt(EndDate.substring(0, 4)),Integer.parseInt(EndDate.substring(4, 6))-1,Integer.parseInt(EndDate.substring(6, 8)),Integer.parseInt(EndDate.substring(8, 10)),Integer.parseInt(EndDate.substring(10, 12)));
	  	        
	  	        // Both ends are inclusive and compared in epoch milliseconds. A request at exactly
	  	        // the start or end minute still falls inside the period.
	  	        if ((nDate.getTime().getTime() >= aDate.getTime().getTime()) && (nDate.getTime().getTime() <= bDate.getTime().getTime()))
                {
	  	        	discCheck = true; 
                }
				
			}
			
			if(discCheck){ //일자적으로 임시페이지 사용중이라면 여기서 분기 처리한다.
				
				// SkinSelectNum "1" to "5" picks one of five skin content slots. Any other value,
				// or an empty slot, leaves contentsCheck false, so no file is written, but the
				// referer checks below still run.
				if(siteDomainVO.getSkinSelectNum()!=null && !siteDomainVO.getSkinSelectNum().equals("")){
					
					if(siteDomainVO.getSkinSelectNum().trim().equals("1")){
						if(siteDomainVO.getSkinContent1()!=null && !siteDomainVO.getSkinContent1().equals("")){
							contentsSkin = siteDomainVO.getSkinContent1();
							contentsCheck = true;
						}
					}else if(siteDomainVO.getSkinSelectNum().trim().equals("2")){
						if(siteDomainVO.getSkinContent2()!=null && !siteDomainVO.getSkinContent2().equals("")){
							contentsSkin = siteDomainVO.getSkinContent2();
							contentsCheck = true;
						}
					}else if(siteDomainVO.getSkinSelectNum().trim().equals("3")){
						if(siteDomainVO.getSkinContent3()!=null && !siteDomainVO.getSkinContent3().equals("")){
							contentsSkin = siteDomainVO.getSkinContent3();
							contentsCheck = true;
						}
					}else if(siteDomainVO.getSkinSelectNum().trim().equals("4")){
						if(siteDomainVO.getSkinContent4()!=null && !siteDomainVO.getSkinContent4().equals("")){
							contentsSkin = siteDomainVO.getSkinContent4();
							contentsCheck = true;
						}
					}else if(siteDomainVO.getSkinSelectNum().trim().equals("5")){
						if(siteDomainVO.getSkinContent5()!=null && !siteDomainVO.getSkinContent5().equals("")){
							contentsSkin = siteDomainVO.getSkinContent5();
							contentsCheck = true;
						}
					}
					
					// 해당 도메인 아이디로 존재하는 temp 파일이 없거나, 기존파일이 존재하더라도 DB에서 수정된 날자가 기존 파일 수정된 날자보다 최신이면 파일을 추가해준다. 
					if(contentsSkin!=null && !contentsSkin.equals("") && contentsCheck && (!new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/tempPage_"+siteDomainVO.getDomainId()+".jsp").exists() || FileUtils.isFileOlder(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/tempPage_"+siteDomainVO.getDomainId()+".jsp"), siteDomainVO.getModifyDate()))){
						// The temporary page JSP is named after the domain id. It is rewritten
						// only when it does not exist or is older than the domain row's modify
						// date, and it holds the header followed by the skin text in UTF-8.
						FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/tempPage_"+siteDomainVO.getDomainId()+".jsp"), indexActionVO.getHeader()+contentsSkin, "UTF-8");
					}
					
					boolean tempGoCheck  = false;
					
					String referer = "";
					// A missing Referer header becomes an empty string, so the string handling
					// below never sees null.
					referer = (request.getHeader("REFERER")==null) ? "" : request.getHeader("REFERER");
					
					// http://로 시작되는 url도메인만 뽑아내기
					referer = referer.replaceAll("(?i:https?://([^/]+)/.*)", "$1"); 
					
					System.out.println("################################################이전주소이전주소이전주소이전주소이전주소이전주소이전주소이전주소:::"+referer);
					
					

					DomainVO tmpDVO2 = new DomainVO();
					
					tmpDVO2.setDomain(referer.trim());
					// The referer's domain is always looked up with port 80. A referer that kept a
					// ":port" part after reduction carries it inside the domain string instead.
					tmpDVO2.setPort(Integer.toString(80));
					
					//
					//			이전 주소의 도메인으로 등록된 도메인정보 가져옴
					//
					DomainVO siteDomainVO2 = domainService.selectDomainSgroupId(tmpDVO2);
					// The first reason to show the temporary page: the referring host is not a
					// registered domain.
					if(siteDomainVO2==null || siteDomainVO2.getDomain()==null || siteDomainVO2.getDomain().equals("")){
						tempGoCheck = true;
					}
					
					// 두 도메인이 비교되어서 다르면 임시 페이지로 보내버린다.
					if(siteDomainVO.getDomain()!=null && !siteDomainVO.getDomain().equals("") && siteDomainVO.getDomain().trim().indexOf(referer) <= -1 ) {
						tempGoCheck = true;
					}
					
					// 이전 도메인 주소가 없는 경우 , 즉 입력해서 접근한 경우...
					if(referer.trim().equals("")){
						tempGoCheck = true;
					}
					
					if(tempGoCheck){ 
						// The returned view name matches the file written above under the rfc3 JSP
						// folder. The normal page is served only when the referer is non-empty,
						// registered on port 80 and contained in this domain's name.
						return "rfc3/tempPage_"+siteDomainVO.getDomainId();
					}
				}
			}
		}
		
		
        // An empty or missing setting defaults to "true" before it is passed to
        // ssoManager.getReturnUrl.
        String isGetEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
        if(isGetEncoding == null || "".equals(isGetEncoding)) isGetEncoding = "true";
		
		if(indexActionVO.getReturnUrl()==null || "".equals(indexActionVO.getReturnUrl())){  //파라미터로 전달받지 않으면 현재 페이지로 지정
			// The return URL is filled only when the request did not supply one, so a returnUrl
			// parameter always takes precedence.
			indexActionVO.setReturnUrl(ssoManager.getReturnUrl(request, isGetEncoding));
		}        
        
		
		
        /* ********************************************************************************
         *  로그인이 되어 있지 않으면 로그인 처리 :
         * 
         *   1. 액션타입으로 들어온 것이 아닌지 , loginMode : login          
         * 
         * ******************************************************************************** */

		// 로그인처리가 설정되어 있을 경우 로그인을 처리해 준다.
		// 메뉴코드나 컨텐츠시크번호가 없을 경우 메인페이지로 간주되기 때문..
        if("login".equals(indexActionVO.getLoginMode())){
        	
        	// Login is applied only to a bare main-page request: no menu code and contents sid 0.
        	// With a menu code or sid, login mode has no effect and normal processing continues.
        	String ssoLoginUrl = "";
        	
        	// 메뉴코드와 컨텐츠시크번호가 모두 없는 경우 
        	if(((indexActionVO.getMenuCd()==null || indexActionVO.getMenuCd().equals("")) && (indexActionVO.getContentsSid() == 0))){  
        		
        		String selfLoginUrl = ssoManager.getSelfLoginPage(siteDomainVO, request);
        		
        		// When isSsoLogin is "true", the domain's own login page is preferred and the
        		// global SSO URL is the fallback. When it is "false", only the own login page is
        		// used. Any other value leaves the URL empty, which raises the exception below.
        		if("true".equals(siteDomainVO.getIsSsoLogin())){
        			
        			if(!"".equals(selfLoginUrl) && selfLoginUrl!=null){
        				ssoLoginUrl = selfLoginUrl;
        			}else{
        				ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");
        			}
        			
        		}else if("false".equals(siteDomainVO.getIsSsoLogin())){
        			ssoLoginUrl = selfLoginUrl;
        		}
        		
        		log.debug("ssoLoginUrl:"+ssoLoginUrl);
        		if(ssoLoginUrl==null || ssoLoginUrl.equals("")){
        			throw new ProbeException(egovMessageSource.getMessage("cms.isnot.loginPage"));
        		}else{
        			// returnUrl and contentsRtn are appended without encoding, joined with "&"
        			// when the URL already has a query. For example, "/login.do?site=a" becomes
        			// "/login.do?site=a&returnUrl=...&contentsRtn=0".
        			if(ssoLoginUrl.indexOf("?") > -1){
        				ssoLoginUrl += "&returnUrl="+indexActionVO.getReturnUrl()+"&contentsRtn="+indexActionVO.getContentsRtn();
        			}else{
        				ssoLoginUrl += "?returnUrl="+indexActionVO.getReturnUrl()+"&contentsRtn="+indexActionVO.getContentsRtn();
        			}
        		}
        		log.debug("ssoLoginUrl:"+ssoLoginUrl);
        		
        		return "redirect:" + ssoLoginUrl;
        	}
        	
        }

        /* ********************************************************************************
         * 메뉴코드, ContentsSid 둘다  값이 없을 경우 메인페이지여야 하는 부분
         * ******************************************************************************** */
        
        if(((indexActionVO.getMenuCd()==null || "".equals(indexActionVO.getMenuCd())) && (indexActionVO.getContentsSid() == 0))){

        	// The main page is the content of type "contents" and style "main" for this domain's
        	// group and domain id. When one is found, its sid becomes the request's contents sid.
        	if(siteDomainVO!=null){
        		ContentsVO contentsVO = new ContentsVO();
        		contentsVO.setSgroupId(siteDomainVO.getSgroupId());
        		contentsVO.setDomainId(siteDomainVO.getDomainId());
        		contentsVO.setContentsType("contents");
        		contentsVO.setContentsStyle("main");
        		
       			indexActionVO.setContentsVO(contentsService.contentstVO(contentsVO));
    			if(indexActionVO.getContentsVO()!=null){ //하나의 메인만 받는다.
    				indexActionVO.setContentsSid(indexActionVO.getContentsVO().getContentsSid());
    			}        		
        	}
    		// If no main content exists, the sid is still 0 and the request ends with the
    		// main-page-missing message.
    		if(indexActionVO.getContentsSid()==0){ //메인에도 없다면 handleException 으로 보내버림
 		        throw new ProbeException(egovMessageSource.getMessage("cms.isnot.mainPage")); //여기에 들어오면 handleException 으로 보내버림

    		}


        } 
        
        /* ********************************************************************************
         * 메뉴코드로 연결된 컨텐츠시크번호를 찾는다.
         * 메뉴에 컨텐츠가 없으면 하위메뉴를 3뎁스까지 따라가며 찾는다.
         * 컨텐츠시크번호만 넘어오게 되면 카운트 안되게...
         * ******************************************************************************** */
        
        if(indexActionVO.getMenuCd()!=null && !"".equals(indexActionVO.getMenuCd())){

        	MenuVO tmpVO = new MenuVO();
        	tmpVO.setMenuCd(indexActionVO.getMenuCd());
        	tmpVO.setMenuIsAdmin(false);
        	
        	
        	// menuData is asked for the non-admin menu with this code. A null result is swapped
        	// for an empty MenuVO so the checks below do not dereference null.
        	tmpVO =  menuService.menuData(tmpVO);
        	if(tmpVO == null ) tmpVO = new MenuVO();
        	
        	
        	//
        	//			고정 3뎁스만 돌게 한다.
        	//
        	
        	if(tmpVO!=null && tmpVO.getMenuContentsSid()==0) {
				// A menu with no content sid is resolved through its first child from
				// selectMenutContentSid, down to three levels. For example, menu A (sid 0) leads
				// to child B (sid 0), which leads to child C (sid 15), giving sid 15 and menu code
				// C. If a child list is empty, the bound sid and menu code stay as they were.
				List<MenuVO> menutempVO = menuService.selectMenutContentSid(tmpVO);
	        	if(menutempVO!=null && menutempVO.size() > 0){
	        		tmpVO = menutempVO.get(0);
	        		if(tmpVO!=null && tmpVO.getMenuContentsSid()==0){
	    				List<MenuVO> menutempVO2 = menuService.selectMenutContentSid(tmpVO);
	    	        	if(menutempVO2!=null && menutempVO2.size() > 0){
	    	        		tmpVO = menutempVO2.get(0);
	    	        		if(tmpVO!=null && tmpVO.getMenuContentsSid()==0){
	    	    				List<MenuVO> menutempVO3 = menuService.selectMenutContentSid(tmpVO);
	    	    	        	if(menutempVO3!=null && menutempVO3.size() > 0){
	    	    	        		tmpVO = menutempVO3.get(0);
	    	    	        		// At the third level, the first child is taken even when its
	    	    	        		// own sid is 0. In that case the zero-sid check further down
	    	    	        		// ends the request.
	    	    	        		indexActionVO.setContentsSid(tmpVO.getMenuContentsSid());
	    	    	        		indexActionVO.setMenuCd(tmpVO.getMenuCd());
	    	    	        	}
	    	        		}else{
	    	        			indexActionVO.setContentsSid(tmpVO.getMenuContentsSid());
		    	        		indexActionVO.setMenuCd(tmpVO.getMenuCd());
	    	        		}
	    	        	}
	        		}else{
	        			indexActionVO.setContentsSid(tmpVO.getMenuContentsSid());
	    	        	indexActionVO.setMenuCd(tmpVO.getMenuCd());
	        		}
	        	}
        	}else{
        		
        	    //
        	    //			해당메뉴 처리
        	    //
    			indexActionVO.setContentsSid(tmpVO.getMenuContentsSid());
	        	// The requested menu has its own content, so its sid is used directly. The menu
	        	// code is replaced with the value read from the database, which can be null if the
	        	// menu was not found.
	        	indexActionVO.setMenuCd(tmpVO.getMenuCd());
        	}
        }
        /* ********************************************************************************
         * 세션에 등록된 메뉴코드를 가져와서 메뉴코드가 있다면 등록처리를 하지 않고
         * 메뉴코드가 없다면  등록처리를 하면서   세션에도 등록   
         * ******************************************************************************** */

        HttpSession httpSession = request.getSession();
        // Visit counting is keyed by the final menu code, which may be a descendant chosen during
        // the descent above, not the code the request sent.
        if(indexActionVO.getMenuCd()!=null){ //메뉴코드가 null인 경우는 거의 없겠지만..

        	// A session attribute named after the menu code records that this session has already
        	// counted the menu. It is set to "TRUE" once a counter row is attempted.
        	String check = (String)httpSession.getAttribute(indexActionVO.getMenuCd());
			MenuCounterVO counterVO = new MenuCounterVO();
			
			//
			//			정해진 시간이 지난후 동일사용자가 다시 들어온 경우  카운터를 돌려줌
			//
			String timeIntervalUse = egovMessageSource.getMessage("Globals.menuCounter.Time.Interval.Use"); // 시간에 따라..
																												  	//카운터가 실행되도록 하기 위해서	 
			String timeIntervaltime = egovMessageSource.getMessage("Globals.menuCounter.Time.Interval.time");
			int timeIntervaltimes = 0;
			if((timeIntervaltime!=null && !timeIntervaltime.equals(""))){
				// The interval is in seconds. A value that is not numeric makes parseInt throw
				// NumberFormatException, which ends the request.
				timeIntervaltimes = Integer.parseInt(timeIntervaltime);
			}
			
			boolean insertCountIs = false;
			
			// A recount after the interval applies only when the feature is set to "true", a user
			// id is present, and this session has already counted the menu. Anonymous users and
			// first visits skip this block.
			if((timeIntervalUse!=null && !timeIntervalUse.equals("")) && (timeIntervalUse.equals("true") && !EgovUserDetailsHelper.getId().equals("") && (check!=null && !"".equals(check)))){
				
				MenuCounterVO menuCounterVO = new MenuCounterVO();
				menuCounterVO.setMenuCd(indexActionVO.getMenuCd());
				menuCounterVO.setUserId(EgovUserDetailsHelper.getId());
				menuCounterVO.setFirstIndex(0);
				// Up to 100 of this user's counter rows for the menu are fetched, but only the
				// first row returned is examined.
				menuCounterVO.setRecordCountPerPage(100);
				
				//
				//			메뉴카운터 목록 가져옴
				//
				List<MenuCounterVO> menuCountid = menuService.selectMenuCounter(menuCounterVO);
				
				if(menuCountid!=null && menuCountid.size() > 0){
					//
					//			메뉴카운터가 존재하면...
					//
				    MenuCounterVO row = menuCountid.get(0);
				    if(row!=null){
				    	
				    	Calendar cal1 = Calendar.getInstance();
				    	cal1.setTime(cal1.getTime());
				    	// The window runs from now minus the interval up to now. With an interval
				    	// of 3600, a row registered 30 minutes ago falls inside it and nothing is
				    	// inserted; a row from two hours ago falls outside and a new row is
				    	// inserted.
				    	cal1.add(cal1.SECOND,  -timeIntervaltimes);
				    	
				    	long startTime  = cal1.getTime().getTime();  //현재시간 - 간격
						Calendar cal2 = Calendar.getInstance();

						long endTime    = cal2.getTime().getTime();   //현재시간
				    	
				    	long middleTime = 0;
				    	
				    	// A row without a register date leaves middleTime at 0, which is outside
				    	// any window, so a new row is inserted.
				    	if(row.getRegister_dt()!=null){
							 java.util.Date dbdate = row.getRegister_dt();
							 middleTime = dbdate.getTime();
				    	}
				    	
				    	if((middleTime >= startTime)&&(middleTime <= endTime)){
				    		
				    		System.out.println("=======================>insertMenuCounter06>"+insertCountIs);
				    	}else{
				    		insertCountIs = true;
				    	}
						System.out.println("=======================>insertMenuCounter01>"+startTime);
						System.out.println("=======================>insertMenuCounter02>"+middleTime);
						System.out.println("=======================>insertMenuCounter03>"+endTime);
						System.out.println("=======================>insertMenuCounter04>"+insertCountIs);
				    }
				}else{
					// The user has no earlier counter row for this menu, so one is inserted.
					insertCountIs = true;
					System.out.println("=======================>insertMenuCounter05>"+insertCountIs);
				}
			}

	        // 처음으로 접속한 사용자이면
			if((check==null || "".equals(check) || insertCountIs) && indexActionVO.getMenuCd()!=null){
				
				// A row is written on the session's first visit to the menu, or when the interval
				// check allowed a recount. The user id and name come from SessionManager, and the
				// IP from the request.
				SessionManager sm = new SessionManager(request);
				try{
					// Any exception from id generation or the insert is caught and dropped. A
					// failed count therefore never blocks the page, and the session flag below is
					// still set.
					counterVO.setCounterSid(egovIdgenMenuCounterService.getNextLongId());
					counterVO.setUserId(sm.getId());
					counterVO.setUserName(sm.getName());
					counterVO.setUserIp(request.getRemoteAddr());
					counterVO.setMenuCd(indexActionVO.getMenuCd());
					counterVO.setRegister_dt(new Date());
					menuService.insertMenuCounter(counterVO);
				}catch(Exception e){
				}
				// Marking the menu in the session stops repeated counting until a recount is
				// allowed. A ClientBindingListener is also stored under "client".
				httpSession.setAttribute(indexActionVO.getMenuCd(), "TRUE");
				httpSession.setAttribute("client", new ClientBindingListener());
			}
        }
	

        /* ********************************************************************************
         * 리턴받은 컨텐츠 시크번호가 있으면 ... 컨텐츠 시크번호를 셋팅한다.
         * ******************************************************************************** */
        
        if(indexActionVO.getContentsRtn() > 0){
        	// A positive contentsRtn overrides the sid resolved from the menu or main page, so the
        	// content named by that value is the one shown.
        	indexActionVO.setContentsSid(indexActionVO.getContentsRtn());
        }

        /* ********************************************************************************
         * 컨텐츠시크번호가 거쳐간 뒤에도 없다면 접속할 수 없는 컨텐츠란것을 말하게 해줄것
         * ******************************************************************************** */

        if(indexActionVO.getContentsSid()==0){ //여전히 0이면 아래쪽으로 보내버리고 ... 보내는 곳에서 예외처리를 담당한다.
    		
 	        // No route produced a sid: not the main page, not the menu descent, and not
 	        // contentsRtn.
 	        throw new ProbeException(egovMessageSource.getMessage("cms.isnot.contents401")); //여기에 들어오면 handleException 으로 보내버림

    	}
    	
        /* ********************************************************************************
         * 메뉴코드의 컨텐츠가 URL이면  URL뜨도록 한다.
         * ******************************************************************************** */
        indexActionVO.setContentsVO(contentsService.ContentstData(indexActionVO.getContentsSid()));
        // The sid points to no content row, so there is nothing to render.
        if(indexActionVO.getContentsVO() == null ){
	        throw new ProbeException(egovMessageSource.getMessage("cms.isnot.contents402")); //여기에 들어오면 handleException 으로 보내버림
        }
    	
        /* ********************************************************************************
         * URL을 거쳐가게 해야한다.
         * ******************************************************************************** */
        if(indexActionVO.getContentsVO()!=null && indexActionVO.getContentsVO().getContentsType()!=null && "link".equals(indexActionVO.getContentsVO().getContentsType())){
        	
        	// Link content sends the browser straight to its stored URL. No files are generated
        	// and no model is filled.
        	return "redirect:"+indexActionVO.getContentsVO().getContentsLinkUrl();
    	}
        
    	DomainVO domainVO = new DomainVO();
    	// The domain is taken from the content's own domain id, not from the request's host. It
    	// drives the folder names and context path below.
    	domainVO =  domainService.getDomainInfoForDomainId(indexActionVO.getContentsVO().getDomainId());
    	if (domainVO == null){
    		    throw new ProbeException(egovMessageSource.getMessage("cms.isnot.DomainInfo")); //여기에 들어오면 handleException 으로 보내버림
    	}
    	indexActionVO.setDomainVO(domainVO);
    	
    	//
    	//			도메인 속성값 설정
    	//

        String endTag = "";
        String domainNm ="";
        
        domainNm = indexActionVO.getDomainVO().getDomain()+"."+indexActionVO.getDomainVO().getPort();
        
        // endTagUse "true" makes the generated link and img tags self-closing with "/". "false",
        // empty or any other value leaves them unclosed.
        if(indexActionVO.getDomainVO().getEndTagUse()!=null && !indexActionVO.getDomainVO().getEndTagUse().equals("") && indexActionVO.getDomainVO().getEndTagUse().equals("false")){
        	endTag = "";
        }else if(indexActionVO.getDomainVO().getEndTagUse()!=null && !indexActionVO.getDomainVO().getEndTagUse().equals("") && indexActionVO.getDomainVO().getEndTagUse().equals("true")){
        	endTag = "/";
        }
        //
        //			레이아웃 조회	
        //
        
        if(indexActionVO.getContentsVO()!=null && indexActionVO.getContentsVO().getLayoutSid() > 0){ 
        	// A layout is looked up only when the content names one (layoutSid > 0). Without a
        	// layout, the placeholder and before/next steps are skipped.
        	LayoutVO layoutVO = new LayoutVO();
        	layoutVO.setLayoutSid(indexActionVO.getContentsVO().getLayoutSid());
        	indexActionVO.setLayoutVO(layoutService.selectLayoutVO(layoutVO));
        }

		 /* ********************************************************************************
		  *  컨텐츠 삽입
		  * ******************************************************************************** */

        if(indexActionVO.getContentsVO()!=null && indexActionVO.getContentsVO().getLayoutSid() > 0 && indexActionVO.getLayoutVO() != null){ 
        	// The layout text is copied into the VO, and placeholder replacements are then applied
        	// to that copy.
        	indexActionVO.setLayoutContent(indexActionVO.getLayoutVO().getLayoutContent());
        	
			try{
				// The pattern matches {CSS:n}, {JS:n} and {CNT:n} with a numeric n. For
				// "{CSS:12}", incStr is "CSS:12", the type is "CSS" and the content sid is "12".
				// The matcher scans the original layout text, so placeholders brought in by
				// inserted CNT content are not expanded.
				String regex = "\\{(CSS|JS|CNT):([0-9]+)\\}";
				
				Pattern regex2 = Pattern.compile(regex);
				Matcher regexMatcher = regex2.matcher(indexActionVO.getLayoutContent());
				
				String incStr = "";
				while(regexMatcher.find()) {
					
					incStr = regexMatcher.group();
					incStr = incStr.substring(1,incStr.length()-1);
					
		            StringTokenizer st = new StringTokenizer(incStr,":");
		            ArrayList def= new ArrayList();
		            
		            while (st.hasMoreTokens()) 
		            {
		            	def.add(st.nextToken());
		            }					
		            
		            String type = (String)def.get(0);
		            String content = (String)def.get(1);
		            
		            // The placeholder's number is looked up as a content sid. A missing content
		            // ends the request with that sid appended to the message.
		            ContentsVO tmpContentsVO = contentsService.ContentstData(new Long(content));
		            
		            
		            
		            if ( tmpContentsVO == null)
		            { 
		 				throw new ProbeException(egovMessageSource.getMessage("cms.isnot.layoutContents1")+content);
		            }
		            
		            
		            String CSSFile = "";
		            String JSFile = "";
		            String CNTFile = "";
		            
		            

		            if ("JS".equals(type))
		            {
						//-----------------------------------홈페이지 JS 파일 추가
						if(!new File(cmsRootPath+"/rfc3/user/domain/"+domainNm+"/"+(new Long(tmpContentsVO.getLayoutSid()).toString())+"/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".js").exists() || FileUtils.isFileOlder(new File(cmsRootPath+"/rfc3/user/domain/"+domainNm+"/"+(new Long(tmpContentsVO.getLayoutSid()).toString())+"/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".js"), tmpContentsVO.getContentsModiDate())){
							// The script file goes under rfc3/user/domain/<domainNm>/<referenced
							// content's layoutSid>/<sid>.js. It is rewritten only when absent or
							// older than that content's modify date.
							FileUtils.writeStringToFile(new File(cmsRootPath+"/rfc3/user/domain/"+domainNm+"/"+(new Long(tmpContentsVO.getLayoutSid()).toString())+"/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".js"), tmpContentsVO.getContentsContent(), "UTF-8");
						}
						// The script src starts with the domain's context path, or nothing when it
						// is null. String.replace swaps every occurrence of this placeholder, not
						// only the first.
						JSFile = "<script type=\"text/javascript\" src=\""+(indexActionVO.getDomainVO().getContextPath() == null ? "" :  indexActionVO.getDomainVO().getContextPath())+"/rfc3/user/domain/"+domainNm+"/"+(new Long(tmpContentsVO.getLayoutSid()).toString())+"/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".js\"></script>";
		            	indexActionVO.setLayoutContent(indexActionVO.getLayoutContent().replace("{"+incStr+"}",JSFile));
		            }
		            else if ("CSS".equals(type))
		            {
						//-----------------------------------홈페이지 CSS 파일 추가
						if(!new File(cmsRootPath+"/rfc3/user/domain/"+domainNm+"/"+(new Long(tmpContentsVO.getLayoutSid()).toString())+"/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".css").exists() || FileUtils.isFileOlder(new File(cmsRootPath+"/rfc3/user/domain/"+domainNm+"/"+(new Long(tmpContentsVO.getLayoutSid()).toString())+"/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".css"), tmpContentsVO.getContentsModiDate())){
							FileUtils.writeStringToFile(new File(cmsRootPath+"/rfc3/user/domain/"+domainNm+"/"+(new Long(tmpContentsVO.getLayoutSid()).toString())+"/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".css"), tmpContentsVO.getContentsContent(), "UTF-8");
						}
						// Same as the JS case, but for a .css file and a stylesheet link tag
						// closed according to endTag.
						CSSFile = "<link rel=\"stylesheet\" type=\"text/css\" href=\""+(indexActionVO.getDomainVO().getContextPath() == null ? "" :  indexActionVO.getDomainVO().getContextPath())+"/rfc3/user/domain/"+domainNm+"/"+(new Long(tmpContentsVO.getLayoutSid()).toString())+"/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".css\" "+endTag+">";	
		            	indexActionVO.setLayoutContent(indexActionVO.getLayoutContent().replace("{"+incStr+"}",CSSFile));
		            }
		            else
		            {
						// CNT : 컨텐츠 내용을 레이아웃에 그대로 삽입
						CNTFile = tmpContentsVO.getContentsContent();
						
		            	// CNT placeholders are replaced by the referenced content's raw text, with
		            	// no file written.
		            	indexActionVO.setLayoutContent(indexActionVO.getLayoutContent().replace("{"+incStr+"}",CNTFile));		        
		    		}
				}

			}catch (PatternSyntaxException ex) { 
		    	
		    } 
	        
			// The layout must contain a {CONTENT} marker, which is where the page body is placed.
			// Without it the request ends with an exception.
			int contentPos = indexActionVO.getLayoutContent().indexOf("{CONTENT}");
			if(contentPos == -1 ){
				throw new ProbeException(egovMessageSource.getMessage("cms.isnot.layoutContents2")); //여기에 들어오면 handleException 으로 보내버림
			}else{
				if(contentPos != -1 ){
					
					// 레이아웃을 {CONTENT} 기준으로 before.jsp / next.jsp 로 나누어 저장한다.
					// 파일이 없거나 레이아웃 등록일보다 오래된 경우에만 새로 쓴다.
					String[] splitContent = indexActionVO.getLayoutContent().split("\\{CONTENT\\}", -1);
					
					
					
					// before.jsp and next.jsp go under the WEB-INF JSP tree, keyed by domainNm and
					// layoutSid. Each is rewritten only when absent or older than the layout's
					// registration date, and each starts with the header.
					if(!new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/"+(new Long(indexActionVO.getContentsVO().getLayoutSid()).toString())+"/before.jsp").exists() || FileUtils.isFileOlder(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/"+(new Long(indexActionVO.getContentsVO().getLayoutSid()).toString())+"/before.jsp"), indexActionVO.getLayoutVO().getRegDate())){
						FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/"+(new Long(indexActionVO.getContentsVO().getLayoutSid()).toString())+"/before.jsp"), indexActionVO.getHeader()+splitContent[0], "UTF-8");
					}
					if(!new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/"+(new Long(indexActionVO.getContentsVO().getLayoutSid()).toString())+"/next.jsp").exists() || FileUtils.isFileOlder(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/"+(new Long(indexActionVO.getContentsVO().getLayoutSid()).toString())+"/next.jsp"), indexActionVO.getLayoutVO().getRegDate())){
						FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/"+(new Long(indexActionVO.getContentsVO().getLayoutSid()).toString())+"/next.jsp"), indexActionVO.getHeader()+splitContent[1], "UTF-8");
					}
				}
			}
		}

	    /* ********************************************************************************
	     * 게시판 & 게시물관리자랑 연결되었을때...
	     * ******************************************************************************** */
	    if(indexActionVO.getContentsVO()!=null && "board".equals(indexActionVO.getContentsVO().getContentsType())){
	    	// Board content redirects to the board URL with contentsSid added, and menuCd too when
	    	// the URL does not already have one. For example, "/board/list.do?bbsId=3" becomes
	    	// "/board/list.do?bbsId=3&menuCd=M01&contentsSid=42". A null menu code is sent as an
	    	// empty value.
	    	indexActionVO.setContentsBoardUrl(indexActionVO.getContentsVO().getContentsBoardUrl());
			
			if(indexActionVO.getContentsBoardUrl().indexOf("?") > -1){
				
				if(indexActionVO.getContentsBoardUrl().indexOf("menuCd=") > -1){ //게시판 URL에 menuCd가 이미 있으면 contentsSid만 붙인다
					return "redirect:"+indexActionVO.getContentsBoardUrl()+"&contentsSid="+indexActionVO.getContentsSid();
				}else{
					//menuCd도 함께 붙인다
					return "redirect:"+indexActionVO.getContentsBoardUrl()+"&menuCd="+((indexActionVO.getMenuCd()==null) ? "" : indexActionVO.getMenuCd())+"&contentsSid="+indexActionVO.getContentsSid();
				}
				
			}else{
				if(indexActionVO.getContentsBoardUrl().indexOf("menuCd=") > -1){ //게시판 URL에 menuCd가 이미 있으면 contentsSid만 붙인다
					
					return "redirect:"+indexActionVO.getContentsBoardUrl()+"?contentsSid="+indexActionVO.getContentsSid();
				}else{
					//menuCd도 함께 붙인다
					return "redirect:"+indexActionVO.getContentsBoardUrl()+"?menuCd="+((indexActionVO.getMenuCd()==null) ? "" : indexActionVO.getMenuCd())+"&contentsSid="+indexActionVO.getContentsSid();
				}
			}
	
			
	    }
	    
	    //메뉴 depth 를 따라 상위 메뉴명으로 메뉴 경로(history)를 만든다.
	    String history = "";
	    // The menu is read again because its code may have changed during the descent. The
	    // breadcrumb is built by walking parent codes once per level above this one.
	    if(indexActionVO.getMenuCd()!=null && !"".equals(indexActionVO.getMenuCd())){
			MenuVO menuVO = new MenuVO();
			menuVO.setMenuCd(indexActionVO.getMenuCd());
			menuVO.setMenuIsAdmin(false);
			indexActionVO.setMenuVO(menuService.menuData(menuVO));
			String menuParentCD = indexActionVO.getMenuVO() == null ? null : indexActionVO.getMenuVO().getMenuParentCd();
			// Each step looks up a parent menu and prepends its name, adding " > " from the second
			// step on. At depth 3, with C under B under A, the loop yields "A > B", and the lines
			// after it produce "A > B > C".
			for(int i=1;indexActionVO.getMenuVO() != null && i<indexActionVO.getMenuVO().getMenuDp();i++){ // 서브 메뉴 경로 처리
				MenuVO tempVO = new MenuVO();
				tempVO.setMenuParentCd(menuParentCD);
				tempVO = menuService.selectMenuHistory(tempVO);
				if(tempVO!=null){
					if(i > 1){
						history = " > "+history;
					}
					if(tempVO.getMenuNm()!=null){
						history = tempVO.getMenuNm()+history;
					}
					// The walk moves up only when a parent code is returned; otherwise the next
					// step queries the same parent again.
					if(tempVO.getMenuParentCd() !=null){
						menuParentCD = tempVO.getMenuParentCd();
					} 
				}  
			}
        }
        // A separator is needed only when ancestors were added, that is when the depth is above 1.
        if(indexActionVO.getMenuVO()!=null && indexActionVO.getMenuVO().getMenuDp()>1){
        	history += " > ";     	
        }
        if(indexActionVO.getMenuVO() != null){
        	history += indexActionVO.getMenuVO().getMenuNm();
        }  
  
        /* ********************************************************************************
         *  컨텐츠 타이틀, 컨텐츠 타이틀 이미지 지정
         * ******************************************************************************** */
        
        if(indexActionVO.getContentsVO()!=null && indexActionVO.getMenuVO() != null){
        	indexActionVO.getContentsVO().setMenuTitle(history);
        	// The alt text is the title image description when one is set, otherwise the menu
        	// name.
        	String contentTitleImgDesc = (indexActionVO.getContentsVO().getContentsTitleImgDesc()!=null && !indexActionVO.getContentsVO().getContentsTitleImgDesc().equals("")) ? indexActionVO.getContentsVO().getContentsTitleImgDesc() : indexActionVO.getMenuVO().getMenuNm();
        	// The image src is the request's context path followed by the stored title image path.
        	indexActionVO.getContentsVO().setMenuTitleImg("<img src=\""+request.getContextPath()+indexActionVO.getContentsVO().getContentsTitleImg()+"\" alt=\""+contentTitleImgDesc+"\" "+endTag+">");
        }	

		 /* ********************************************************************************
		  *  컨텐츠를 jsp 파일로 만든다.
		  * ******************************************************************************** */
        
        if(indexActionVO.getContentsVO()!=null){
		
			// For plain content, each placeholder's referenced content is written to its own JSP
			// file. Only the {CNT:n} form is then replaced, by a jsp:include of that file.
			if(indexActionVO.getContentsVO().getContentsType().equals("contents")){
				

				String regex = "\\{(CSS|JS|CNT):([0-9]+)\\}";			
				String contentsContent = indexActionVO.getContentsVO().getContentsContent();
				if(indexActionVO.getContentsVO().getContentsContent()!=null){
					
					Pattern regex2 = Pattern.compile(regex);
					Matcher regexMatcher = regex2.matcher(indexActionVO.getContentsVO().getContentsContent());
					
					String incStr = "";
					while(regexMatcher.find()) {
						incStr = regexMatcher.group();
						incStr = incStr.substring(1,incStr.length()-1);
			            StringTokenizer st = new StringTokenizer(incStr,":");
			            ArrayList def= new ArrayList();
			            
			            while (st.hasMoreTokens()) 
			            {
			            	def.add(st.nextToken());
			            }					
			            String type = (String)def.get(0);
			            String content = (String)def.get(1);
			            
			            ContentsVO tmpContentsVO = contentsService.ContentstData(new Long(content));
			            
			            if ( tmpContentsVO == null)
			            {
							throw new ProbeException(egovMessageSource.getMessage("cms.confirm.contentsAdmin")+content); 
			            }
			            String CNTFile = "";
			            CNTFile = tmpContentsVO.getContentsContent();
			            // Each referenced content file is written as <sid>.jsp under the domain's
			            // contents folder. It is rewritten only when absent or older than that
			            // content's modify date.
			            if(!new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".jsp").exists() || FileUtils.isFileOlder(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".jsp"), tmpContentsVO.getContentsModiDate())){
							FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".jsp"), indexActionVO.getHeader()+tmpContentsVO.getContentsContent(), "UTF-8");
						}
			            contentsContent = contentsContent.replace("{CNT:"+new Long(content)+"}","<jsp:include page='/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".jsp"+"' flush='true'/>");		        
			            
			    		}
					}

					// The current content's JSP holds the header plus the body with includes in
					// place. It is rewritten only when absent or older than the content's modify
					// date.
					if(!new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(indexActionVO.getContentsVO().getContentsSid()).toString())+".jsp").exists() || FileUtils.isFileOlder(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(indexActionVO.getContentsVO().getContentsSid()).toString())+".jsp"), indexActionVO.getContentsVO().getContentsModiDate())){
						FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(indexActionVO.getContentsVO().getContentsSid()).toString())+".jsp"), indexActionVO.getHeader()+contentsContent, "UTF-8");
					}
					// Content with style "action" returns its own JSP path, without ".jsp", as the
					// view instead of the index layout. The model attributes set below are not
					// added on this path.
					if("action".equals(indexActionVO.getContentsVO().getContentsStyle())){
						indexActionVO.setActionUrl("rfc3/user/domain/"+domainNm+"/contents/"+(new Long(indexActionVO.getContentsVO().getContentsSid()).toString()));
						return indexActionVO.getActionUrl();
					}
	
			}else if(indexActionVO.getContentsVO().getContentsType().equals("link_contents")){
				
				//
				// 링크컨텐츠의 내용으로 현재 컨텐츠의 jsp 파일을 만든다.
				//
				System.out.println("컨텐츠 링크링크~~~~~~~~~~1111111111111111111");
					
					ContentsVO linkcontentsVO = new ContentsVO();
					
					// For link_contents, the body comes from the linked content but is written to
					// the current content's sid file. Staleness is judged by the linked content's
					// modify date.
					linkcontentsVO = contentsService.ContentstData(indexActionVO.getContentsVO().getContentsLinkSid()); //link sid로 대체
					
					if(linkcontentsVO == null){ // 해당 컨텐츠로 링크되어 있는 것이 없다면
		 		        // The linked sid finds no content row; the exception message includes that
		 		        // sid.
		 		        throw new ProbeException("Link ContentSid:"+indexActionVO.getContentsVO().getContentsLinkSid()+" Not Found (error code 403)"); //여기에 들어오면 handleException 으로 보내버림
					}
					
					String regex = "\\{(CSS|JS|CNT):([0-9]+)\\}";			
					
					String contentsContent = linkcontentsVO.getContentsContent();
					if(contentsContent!=null){
						System.out.println("컨텐츠 링크링크~~~~~~~~~~시작 start ");
						System.out.println(contentsContent);
						System.out.println("컨텐츠 링크링크~~~~~~~~~~종료 stop");
						
						Pattern regex2 = Pattern.compile(regex);
						Matcher regexMatcher = regex2.matcher(contentsContent);
						
						String incStr = "";
						while(regexMatcher.find()) {
							incStr = regexMatcher.group();
							incStr = incStr.substring(1,incStr.length()-1);
				            StringTokenizer st = new StringTokenizer(incStr,":");
				            ArrayList def= new ArrayList();
				            
				            while (st.hasMoreTokens()) 
				            {
				            	def.add(st.nextToken());
				            }					
				            String type = (String)def.get(0);
				            String content = (String)def.get(1);
				            
				            ContentsVO tmpContentsVO = contentsService.ContentstData(new Long(content));
				            
				            if ( tmpContentsVO == null)
				            {
								throw new ProbeException(egovMessageSource.getMessage("cms.confirm.contentsAdmin")+content); 
				            }
				            String CNTFile = "";
				            CNTFile = tmpContentsVO.getContentsContent();
				            if(!new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".jsp").exists() || FileUtils.isFileOlder(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".jsp"), tmpContentsVO.getContentsModiDate())){
								FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".jsp"), indexActionVO.getHeader()+tmpContentsVO.getContentsContent(), "UTF-8");
							}
				            contentsContent = contentsContent.replace("{CNT:"+new Long(content)+"}","<jsp:include page='/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(tmpContentsVO.getContentsSid()).toString())+".jsp"+"' flush='true'/>");		        
				            
				    		}
						}
					
					if(!new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(indexActionVO.getContentsVO().getContentsSid()).toString())+".jsp").exists() || FileUtils.isFileOlder(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(indexActionVO.getContentsVO().getContentsSid()).toString())+".jsp"), linkcontentsVO.getContentsModiDate())){
						FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+(new Long(indexActionVO.getContentsVO().getContentsSid()).toString())+".jsp"), indexActionVO.getHeader()+contentsContent, "UTF-8");
						System.out.println("컨텐츠 링크링크~~~~~~~~~~ 파일 file start1");
						System.out.println(contentsContent);
						System.out.println("컨텐츠 링크링크~~~~~~~~~~ 파일 file stop2");
					}
			}
        }
	        
        // The lock time is in seconds and is added to the current time. A missing or non-numeric
        // setting makes parseInt throw.
        int userTimeOut = Integer.parseInt(egovMessageSource.getMessage("Globals.User.time.Lock"));
        Calendar cal = Calendar.getInstance();
        cal.setTime(cal.getTime());
        cal.add(cal.SECOND, userTimeOut);
        Date curDate  = cal.getTime();
        // Date.getMonth is zero-based, so one is added. Starting at 14:50 on the 5th of month
        // index 3 with a 1800-second lock gives day 5, month 4, 15 hours, 20 minutes.
        int timeMonth = curDate.getMonth()+1;
        
        model.addAttribute("timeDay", curDate.getDate());
        model.addAttribute("timeMonth",  timeMonth);
        model.addAttribute("timeHours", curDate.getHours());
        model.addAttribute("timeMinutes", curDate.getMinutes());

        
        
        model.addAttribute("userlockCnt", userlockCnt);
        model.addAttribute("userIsLock", userIsLock);
        
        // The domain here is the content's domain from getDomainInfoForDomainId, not the one
        // matched from the request's host.
        model.addAttribute("domainVO" , indexActionVO.getDomainVO());
        model.addAttribute("contentsVO" , indexActionVO.getContentsVO());
        
        model.addAttribute("indexActionVO" , indexActionVO);
        // domainNm lets the view build the same folder paths that the generated before/next and
        // content JSP files were written to.
        model.addAttribute("domainNm" , domainNm);
        
        model.addAttribute("returnUrl" , indexActionVO.getReturnUrl());
        model.addAttribute("menuCd", indexActionVO.getMenuCd() );
        
        // The index view assembles the page from the files generated above.
        return "rfc3/index";
	}
    
 }
