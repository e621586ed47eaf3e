/*
 * Turns a request for /{contextPath}/index.* into a rendered CMS page, or into a redirect. The
 * handler first finds the hosting site by server name and port. It may send the visitor to a login
 * page, picks the contents record from the menu code, the contents id or the site's main page, and
 * records a menu visit counter. It then expands layout and contents placeholders into JS, CSS and
 * JSP files under the configured root path. It runs top to bottom in one method, writes each
 * generated file only when it is missing or older than the record it comes from, and ends with the
 * model filled and the view "rfc3/index", a redirect, or an action view path. Lookup failures
 * abort with a ProbeException whose text comes from the message source.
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
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@SessionAttributes(types = SessionVO.class)
public class SubIndexActionController extends EgovAbstractServiceImpl {
	
	/**
	 * Supplies both configuration values (the Globals.* keys) and the error texts placed in every
	 * ProbeException thrown below.
	 */
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/** log */
	protected Log log = LogFactory.getLog(this.getClass());

	private SessionVO sessionVO;	
	
	@Resource(name = "ContentsService")
	private ContentsService contentsService;		
	
	/**
	 * Used for menu resolution, the visit counter rows and the breadcrumb lookups.
	 */
	@Resource(name = "MenuService")
	private MenuService menuService;	
	
	@Resource(name = "LayoutService")
    private LayoutService layoutService; 
	
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;		
	
	@Resource(name = "DomainService")
    private DomainService domainService;	
	
	@Resource(name = "ssoManager")
	private SsoManager ssoManager;	
	
	/**
	 * Produces the primary key of each inserted menu counter row.
	 */
	@Resource(name = "RFCMenuCounterIdGnrService")
	private EgovIdGnrService egovIdgenMenuCounterService;
	
	/**
	 * Steps run in a fixed order, because each one narrows indexActionVO for the next: context
	 * path, site lookup, optional login redirect, contents id selection, counter, contents load,
	 * layout expansion, breadcrumb, contents JSP generation, then the model. Early returns are
	 * login, link, board and action redirects or views.
	 */
	@RequestMapping(value = "/{contextPath}/index.*") 
	public String index(@ModelAttribute("IndexActionVO") IndexActionVO indexActionVO, HttpServletRequest request, ModelMap model, @PathVariable("contextPath") String contextPath)  throws Exception {
		// ### sub 접속 TEST ###// 
		log.info("******************************* /sub/index.do ***********************************");
		log.fatal("******************************* /sub/index.do ***********************************");
		// A missing path variable becomes "", so the cpath check below treats it like no context
		// path.
		if(contextPath == null || contextPath.equals("")){
			contextPath = "";
		}
		// The value is stored first and then read back through the getter, so cpath reflects what
		// RFCContextPaths holds.
		RFCContextPaths.setCONTEXTPATH(contextPath);

		log.fatal("******************************* /sub/index.do **********************************1:*"+contextPath);		
		log.fatal("******************************* /sub/index.do **********************************2:*"+RFCContextPaths.getCONTEXTPATH());
		
		// cpath is "" for no context path, otherwise it carries a leading slash; for example,
		// contextPath "sub" gives "/sub". It is put in both the model and the request so views and
		// included JSPs can prefix URLs.
		if(RFCContextPaths.getCONTEXTPATH() == null || RFCContextPaths.getCONTEXTPATH().equals("")){
			model.addAttribute("cpath", "");
			request.setAttribute("cpath", "");
		}else{
			model.addAttribute("cpath", "/"+RFCContextPaths.getCONTEXTPATH());
			request.setAttribute("cpath", "/"+RFCContextPaths.getCONTEXTPATH());
		}
		
		if(indexActionVO.getMenuCd() != null && !indexActionVO.getMenuCd().equals("")){
			indexActionVO.setMenuCd(indexActionVO.getMenuCd());
		}		
		// ### 아이디 패스워드 연속 오류에 따른 설정값
		String userlockCnt = egovMessageSource.getMessage("Globals.User.lock.Count");
		// Both lock settings are read here but are used only at the end, where they go into the
		// model for the login form.
		String userIsLock = egovMessageSource.getMessage("Globals.User.Is.Lock");
		
		// The hosting site is matched by host name plus port as a string; for example, port 8080
		// is sent as "8080".
		DomainVO tmpDVO = new DomainVO();
		tmpDVO.setDomain(request.getServerName());
		tmpDVO.setPort(Integer.toString(request.getServerPort()));
		
		DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
		
		// Hosting Site Not Exist 
		if(siteDomainVO == null ){
			// Without a matching domain group nothing else can be resolved, so the request stops
			// here before any login or contents work.
			throw new ProbeException(egovMessageSource.getMessage("cms.isnot.DomainGroup"));
		}
		
		
		// Default rfc3 Root Path
		String cmsRootPath = egovMessageSource.getMessage("Globals.RootPath");
		// An unset IS_GET_ENCODING setting counts as "true" and is passed to ssoManager when it
		// builds the return URL.
		String isGetEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");		
		
		if(isGetEncoding == null || "".equals(isGetEncoding)){
			isGetEncoding = "true";
		}				
						
		// A returnUrl sent by the caller is kept; only an empty one is rebuilt from the current
		// request.
		if(indexActionVO.getReturnUrl() == null || "".equals(indexActionVO.getReturnUrl())){
			indexActionVO.setReturnUrl(ssoManager.getReturnUrl(request, isGetEncoding));
		}
		
		// Login mode SSO
		if("login".equals(indexActionVO.getLoginMode())){
			// Login mode redirects only when neither a menu code nor a contents id was given;
			// otherwise the empty branch falls through and the page renders normally.
			String ssoLoginUrl = "";			
			
			if((indexActionVO.getMenuCd() != null && !indexActionVO.getMenuCd().equals("")) || indexActionVO.getContentsSid() != 0){
				
			}else{
				// When isSsoLogin is "true", the site's own login page wins and the global SSO URL
				// is the fallback; "false" uses only the site's page. Any other value leaves the
				// URL empty, which ends in the exception below.
				String selfLoginUrl = ssoManager.getSelfLoginPage(siteDomainVO, request);
				
				if("true".equals(siteDomainVO.getIsSsoLogin())){
					if(selfLoginUrl != null && !"".equals(selfLoginUrl)){
						ssoLoginUrl = selfLoginUrl;
					}else{
						ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");					
					}
				}else if("false".equals(siteDomainVO.getIsSsoLogin())){
					ssoLoginUrl = selfLoginUrl;
				}
								
				log.debug("ssoLoginUrl:"+ssoLoginUrl);	
				if(ssoLoginUrl != null && !ssoLoginUrl.equals("")){					
					// The query separator depends on whether the login URL already has one; for
					// example, "/login.do?a=1" becomes
					// "/login.do?a=1&returnUrl=...&contentsRtn=...".
					if(ssoLoginUrl.indexOf("?") > -1){
						ssoLoginUrl = ssoLoginUrl+"&returnUrl="+indexActionVO.getReturnUrl()+"&contentsRtn="+indexActionVO.getContentsRtn();
					}else{
						ssoLoginUrl = ssoLoginUrl+"?returnUrl="+indexActionVO.getReturnUrl()+"&contentsRtn="+indexActionVO.getContentsRtn();
					}					
					log.debug("ssoLoginUrl:"+ssoLoginUrl);
					return "redirect:"+ssoLoginUrl;
				}else{
					throw new ProbeException(egovMessageSource.getMessage("cms.isnot.loginPage"));
				}
			}			
		}
				
		// Search siteDomainVO and input contentsVO siteGroupId   
		// if menuCd and contentsSid null Main Page Setting 
		if((indexActionVO.getMenuCd() == null || "".equals(indexActionVO.getMenuCd()))&& indexActionVO.getContentsSid() == 0){
			// With neither a menu code nor a contents id, the site's main page is looked up as the
			// record of type "contents" and style "main" for this site group and domain. Its
			// contentsSid becomes the one to render.
			if(siteDomainVO != null){
				ContentsVO contentsVO = new ContentsVO();					
				contentsVO.setSgroupId(siteDomainVO.getSgroupId());
				contentsVO.setDomainId(siteDomainVO.getDomainId());
				contentsVO.setContentsType("contents");
				contentsVO.setContentsStyle("main");
				indexActionVO.setContentsVO(contentsService.contentstVO(contentsVO));
				
				if(indexActionVO.getContentsVO() != null){
					indexActionVO.setContentsSid(indexActionVO.getContentsVO().getContentsSid());
				}
			}
			if(indexActionVO.getContentsSid() == 0){
				// A zero id here means the site has no main page record, so rendering cannot
				// continue.
				throw new ProbeException(egovMessageSource.getMessage("cms.isnot.mainPage"));
			}
		}			
		
		// A menu with no attached contents (menuContentsSid 0) is resolved by descending through
		// the first row that selectMenutContentSid returns, down to three levels. For example,
		// menu A (0) leads to first child B (0), then to B's first child C (12), so contentsSid
		// becomes 12 and menuCd becomes C. At the third level the row's values are taken even if
		// its id is still 0. An empty list at any level leaves the request's menuCd and
		// contentsSid unchanged.
		if(indexActionVO.getMenuCd() != null  && !"".equals(indexActionVO.getMenuCd())){
		
		MenuVO tmpVO = new MenuVO();
				
		tmpVO.setMenuCd(indexActionVO.getMenuCd());
		tmpVO.setMenuIsAdmin(false);		
		tmpVO = menuService.menuData(tmpVO);
		
		
		// A menu code that matches nothing is replaced by an empty MenuVO, so the lookups below
		// run with empty criteria instead of failing on null.
		if(tmpVO == null){
			tmpVO = new MenuVO();
		}
		
		if(tmpVO != null && tmpVO.getMenuContentsSid() == 0){
			List<MenuVO> menutempVO = menuService.selectMenutContentSid(tmpVO);
			
			if(menutempVO != null && menutempVO.size()>0){
				
				
				tmpVO = menutempVO.get(0);
				
				if(tmpVO != null && tmpVO.getMenuContentsSid() == 0){
					
					List<MenuVO> menutempVO2 = menuService.selectMenutContentSid(tmpVO);
					
					if(menutempVO2 != null && menutempVO2.size()>0){
					
					tmpVO = menutempVO2.get(0);
					
					if(tmpVO != null && tmpVO.getMenuContentsSid() == 0){
						
						List<MenuVO> menutempVO3 = menuService.selectMenutContentSid(tmpVO);
						
						if(menutempVO3 != null && menutempVO3.size()>0){
							
						tmpVO = menutempVO3.get(0);
						
						indexActionVO.setContentsSid(tmpVO.getMenuContentsSid());
						indexActionVO.setMenuCd(tmpVO.getMenuCd());	
						
						}
					}else{
						indexActionVO.setContentsSid(tmpVO.getMenuContentsSid());
						indexActionVO.setMenuCd(tmpVO.getMenuCd());
					}
				 }
				}else{
					// The first child has its own contents, so its id and menu code replace the
					// requested ones.
					indexActionVO.setContentsSid(tmpVO.getMenuContentsSid());
					indexActionVO.setMenuCd(tmpVO.getMenuCd());
				}
			
			}			
		}else{
			// The requested menu has contents directly attached, so they are used as they are.
			indexActionVO.setContentsSid(tmpVO.getMenuContentsSid());
			indexActionVO.setMenuCd(tmpVO.getMenuCd());
		}		
	  }		
					
		////////////////////////////web counter /////////////////////////
		HttpSession httpSession = request.getSession();
		// A session attribute named after the menu code marks the menu as already counted in this
		// session, so the first visit always inserts a counter row. Later visits insert another
		// row only in interval mode, as decided below.
		if(indexActionVO.getMenuCd() != null){
			String check = (String)httpSession.getAttribute(indexActionVO.getMenuCd());
			
			MenuCounterVO counterVO = new MenuCounterVO();		
			
			/* 설정 파일에있는 메뉴 카운터 시간 간격 사용여부 */
			String timeIntervalUse = egovMessageSource.getMessage("Globals.menuCounter.Time.Interval.Use");
			String timeIntervaltime = egovMessageSource.getMessage("Globals.menuCounter.Time.Interval.time");
			int timeIntervaltimes = 0;
			if(timeIntervaltime != null && !timeIntervaltime.equals("")){
				// The interval is in seconds; a non-numeric setting makes parseInt throw
				// NumberFormatException and the request fails.
				timeIntervaltimes = Integer.parseInt(timeIntervaltime); // 초단위 시간 간격
			}			
			boolean insertCountIs = false;

			// Interval mode applies only when the setting is "true", a user id is present, and
			// this session already counted the menu. The first row of the user's counter rows for
			// the menu, fetched as a page of at most 100, is then checked against the window.
			if (timeIntervalUse != null && !timeIntervalUse.equals("") && 
					timeIntervalUse.equals("true") && !EgovUserDetailsHelper.getId().equals("")
					&& (check != null && !"".equals(check))) {
				MenuCounterVO menuCounterVO = new MenuCounterVO();
				menuCounterVO.setMenuCd(indexActionVO.getMenuCd());
				menuCounterVO.setUserId(EgovUserDetailsHelper.getId());

				menuCounterVO.setFirstIndex(0);
				menuCounterVO.setRecordCountPerPage(100);
				
				List<MenuCounterVO> menuCountid = menuService.selectMenuCounter(menuCounterVO);
				if (menuCountid != null && menuCountid.size() > 0) {
					MenuCounterVO row = menuCountid.get(0);
					if (row != null) {
						long startTime = 0L;
						long endTime = 0L;
						long middleTime = 0L;
						Calendar cal = Calendar.getInstance();
						cal.getTime();
						// The window runs from now minus the interval to now; for example, with an
						// interval of 600, a row written 15 minutes ago falls outside it and
						// another row is inserted.
						cal.add(Calendar.SECOND, -timeIntervaltimes);
						startTime = cal.getTime().getTime();

						Calendar cal2 = Calendar.getInstance();
						endTime = cal2.getTime().getTime();

						if (row.getRegister_dt() != null) {
							Date dbdate = row.getRegister_dt();
							middleTime = dbdate.getTime();
						}
						// A row whose register date is null keeps middleTime 0, which is before
						// any window start, so it always triggers an insert.
						if (!(middleTime >= startTime && middleTime <= endTime)) {
							insertCountIs = true;
						}else{
							System.out.println("=======================>insertMenuCounter06>"+insertCountIs);
						}
						System.out.println("=======================>insertMenuCounter01>" + startTime);
						System.out.println("=======================>insertMenuCounter02>" + middleTime);
						System.out.println("=======================>insertMenuCounter03>" + endTime);
						System.out.println("=======================>insertMenuCounter04>" + insertCountIs);
					}	
				}else{					
					// Interval mode with no earlier counter row for this user and menu counts the
					// visit.
					insertCountIs = true;
					System.out.println("=======================>insertMenuCounter05>" + insertCountIs);
				}
			}

			// Counts on the first visit in this session or when the interval check allowed it.
			if((check == null || "".equals(check) || insertCountIs)&& indexActionVO.getMenuCd() != null){		
				
				SessionManager sm = new SessionManager(request);
				
				try{	
					// Any exception from the id generator or the insert is swallowed, so the
					// session flag below is still set and the page still renders without the row.
					counterVO.setCounterSid(egovIdgenMenuCounterService.getNextLongId());
	                                             
	                counterVO.setUserId(sm.getId());                          
	                counterVO.setUserName(sm.getName());
					counterVO.setUserIp(request.getRemoteAddr());
					counterVO.setMenuCd(indexActionVO.getMenuCd());
					
	                counterVO.setRegister_dt(new Date());          
	                
	                menuService.insertMenuCounter(counterVO);
	                
	          }catch(Exception e){
	
	          }
				
				// Setting the flag stops repeated counting of this menu in this session; the
				// "client" attribute is replaced on every counted visit.
				httpSession.setAttribute(indexActionVO.getMenuCd(),"TRUE");
				httpSession.setAttribute("client", new ClientBindingListener());
		    }
		}
			//////////////////////////////// web count end
		    if(indexActionVO.getContentsRtn() > 0){
		    	// A positive contentsRtn overrides whatever id was resolved; for example,
		    	// contentsRtn 55 replaces contentsSid 12.
		    	indexActionVO.setContentsSid(indexActionVO.getContentsRtn());
		    }
		    
		    // By now the id comes from the request, the main page, the menu resolution or
		    // contentsRtn. Zero means none of them produced one.
		    if(indexActionVO.getContentsSid() == 0){
				throw new ProbeException(egovMessageSource.getMessage("cms.isnot.contents401"));
			}else{
				// ContentsSid data ReturnData 
				indexActionVO.setContentsVO(contentsService.ContentstData(indexActionVO.getContentsSid()));
				
				if(indexActionVO.getContentsVO() == null ){
					throw new ProbeException(egovMessageSource.getMessage("cms.isnot.contents402"));
				}
		    }
		    // Contents Is Link Redirect 
		    if(indexActionVO.getContentsVO() != null && indexActionVO.getContentsVO().getContentsType() != null && "link".equals(indexActionVO.getContentsVO().getContentsType())){
		    	// Link-type contents are not rendered. The browser is sent to the stored URL with
		    	// link=success added using "&" or "?" as the URL needs.
		    	if(indexActionVO.getContentsVO().getContentsLinkUrl().indexOf("?") > -1){
		    		return "redirect:"+indexActionVO.getContentsVO().getContentsLinkUrl()+"&link=success";
		    	}else{
		    		return "redirect:"+indexActionVO.getContentsVO().getContentsLinkUrl()+"?link=success";
		    	}
		    }
			
			
			// The domain used for every generated path is the one owning the contents record,
			// looked up by its domainId, not the host-based match from the start of the method.
			DomainVO domainVO = new DomainVO();
			domainVO = domainService.getDomainInfoForDomainId(indexActionVO.getContentsVO().getDomainId());
						
			if(domainVO == null ){
				throw new ProbeException(egovMessageSource.getMessage("cms.isnot.DomainInfo"));
			}else{
				indexActionVO.setDomainVO(domainVO);
			}
			
			// Title Img Field End Tag use setting
			String endTag = "";
			
			String domainNm = "";
			
			// domainNm names the per-site file folder: domain, then "~" and the sub context path
			// when there is one, then "." and the port. For example, domain "alpha", sub path "en"
			// and port "8080" give "alpha~en.8080"; without the sub path it is "alpha.8080".
			domainNm = indexActionVO.getDomainVO().getDomain() + 
					((indexActionVO.getDomainVO().getSubContextPath() != null && !indexActionVO.getDomainVO().getSubContextPath().equals(""))?		 
							"~"+indexActionVO.getDomainVO().getSubContextPath():"") +
							"."+
							indexActionVO.getDomainVO().getPort();
			
			// endTag is "/" only for the exact value "true". Empty, "false" or any other value
			// leaves it empty. It closes the generated link and img tags.
			if(indexActionVO.getDomainVO().getEndTagUse() != null && !indexActionVO.getDomainVO().getEndTagUse().equals("") && !indexActionVO.getDomainVO().getEndTagUse().equals("false")){				
				if(indexActionVO.getDomainVO().getEndTagUse().equals("true")){
					endTag = "/";
				}
			}else{
				endTag = "";
			}						
			
			// A layout is loaded only when the contents names one; a zero layoutSid skips all
			// layout file generation below.
			if(indexActionVO.getContentsVO() != null && indexActionVO.getContentsVO().getLayoutSid() > 0){
				LayoutVO layoutVO = new LayoutVO();
				layoutVO.setLayoutSid(indexActionVO.getContentsVO().getLayoutSid());
				indexActionVO.setLayoutVO(layoutService.selectLayoutVO(layoutVO));
			}				
			
			// Layout expansion runs on the layout text: each {CSS:n}, {JS:n} or {CNT:n}
			// placeholder refers to another contents record by id.
			if(indexActionVO.getContentsVO() != null && (indexActionVO.getContentsVO().getLayoutSid() > 0 && indexActionVO.getLayoutVO() != null)){
				indexActionVO.setLayoutContent(indexActionVO.getLayoutVO().getLayoutContent());
				
				// Replace {CSS:n}, {JS:n}, {CNT:n} placeholders in the layout
				try{
					// A match such as "{CSS:7}" loses its braces to give "CSS:7", which is split
					// on ":" into the type "CSS" and the id "7".
					Pattern regex = Pattern.compile("\\{(CSS|JS|CNT):([0-9]+)\\}");
					Matcher regexMatcher = regex.matcher(indexActionVO.getLayoutContent());
					
					String incStr = "";
					while(regexMatcher.find()){
						
						incStr = regexMatcher.group();
						
						incStr = incStr.substring(1 ,incStr.length()-1);
						StringTokenizer st = new StringTokenizer(incStr, ":");
						
						ArrayList def = new ArrayList();
						while(st.hasMoreTokens()){
							def.add(st.nextToken());
						}	
						String type = (String)def.get(0);
						String content = (String)def.get(1);
						
						// The pattern allows only digits, but an id with more digits than a long
						// can hold throws NumberFormatException, which the catch below does not
						// handle.
						ContentsVO tmpContentsVO = contentsService.ContentstData(new Long(content));
						
						if(tmpContentsVO == null){
							throw new ProbeException(egovMessageSource.getMessage("cms.isnot.layoutContents1")+content);
						}
						
						
						String CSSFile =""; 
						String JSFile = "";
						String CNTFile = "";
						
						if("JS".equals(type)){
							
							 // The JS file path uses the included record's own layoutSid and
							 // contentsSid, not the page's. The file is rewritten when it is
							 // missing or older than that record's modification date, and
							 // FileUtils creates missing parent folders.
							 String pathname = cmsRootPath+"/rfc3/user/domain/"
										+ domainNm
										+"/"+new Long(tmpContentsVO.getLayoutSid()).toString()
										+"/"+new Long(tmpContentsVO.getContentsSid()).toString()
										+ ".js";
							 
							 if(!(new File(pathname)).exists() || FileUtils.isFileOlder(new File(pathname), tmpContentsVO.getContentsModiDate())){
								 FileUtils.writeStringToFile(new File(cmsRootPath+"/rfc3/user/domain/"
										+ domainNm
										+"/"+new Long(tmpContentsVO.getLayoutSid()).toString()
										+"/"+new Long(tmpContentsVO.getContentsSid()).toString()
										+ ".js"), tmpContentsVO.getContentsContent(), "UTF-8");
							 }
													
							// The script URL uses the domain's context path, or none when it is
							// null, plus the same relative path the file was written to.
							JSFile = "<script type=\"text/javascript\" src=\""+(indexActionVO.getDomainVO().getContextPath() == null? "":indexActionVO.getDomainVO().getContextPath())+"/rfc3/user/domain/"
									+ domainNm
									+ "/"+new Long(tmpContentsVO.getLayoutSid()).toString()
									+"/"+new Long(tmpContentsVO.getContentsSid()).toString() 
									+ ".js\"></script>";
							
							// replace swaps every copy of this placeholder at once. The matcher
							// still scans the original text, so a repeated placeholder is looked
							// up again but has nothing left to replace.
							indexActionVO.setLayoutContent(indexActionVO.getLayoutContent().replace("{"+incStr+"}", JSFile));
						}else if("CSS".equals(type)){
							
							 // CSS follows the same path and freshness rule as JS, with a ".css"
							 // suffix and endTag closing the link tag.
							 if(!(new File(cmsRootPath+"/rfc3/user/domain/"
										+ domainNm
										+"/"+new Long(tmpContentsVO.getLayoutSid()).toString()
										+"/"+new Long(tmpContentsVO.getContentsSid()).toString()
										+ ".css")).exists() || FileUtils.isFileOlder(new File(cmsRootPath+"/rfc3/user/domain/"
												+ domainNm
												+"/"+new Long(tmpContentsVO.getLayoutSid()).toString()
												+"/"+new Long(tmpContentsVO.getContentsSid()).toString()
												+ ".css"), tmpContentsVO.getContentsModiDate())){
								 
								 FileUtils.writeStringToFile(new File(cmsRootPath+"/rfc3/user/domain/"
											+ domainNm
											+"/"+new Long(tmpContentsVO.getLayoutSid()).toString()
											+"/"+new Long(tmpContentsVO.getContentsSid()).toString()
											+ ".css"), tmpContentsVO.getContentsContent(), "UTF-8");
							 }
													
							CSSFile = "<link rel=\"stylesheet\" type=\"text/css\" href=\""+(indexActionVO.getDomainVO().getContextPath() == null? "":indexActionVO.getDomainVO().getContextPath())+"/rfc3/user/domain/"+ 
									domainNm
									+ "/"+new Long(tmpContentsVO.getLayoutSid()).toString()
									+"/"+new Long(tmpContentsVO.getContentsSid()).toString() 
									+ ".css\" "+endTag+">";
							
							indexActionVO.setLayoutContent(indexActionVO.getLayoutContent().replace("{"+incStr+"}", CSSFile));
							
						}else{
							// CNT placeholders in a layout are inlined as the record's raw text,
							// with no file written.
							CNTFile = tmpContentsVO.getContentsContent();
							indexActionVO.setLayoutContent(indexActionVO.getLayoutContent().replace("{"+incStr+"}", CNTFile));
						}
					 }
				 }catch(PatternSyntaxException pse){}
				
				// The layout must contain {CONTENT}, the point where the page body is placed
				// between the two generated halves.
				int contentPos = indexActionVO.getLayoutContent().indexOf("{CONTENT}");
				
				if(contentPos == -1){
					throw new ProbeException(egovMessageSource.getMessage("cms.isnot.layoutContents2"));
				}else if(contentPos != -1 ){							
					
					// keep the trailing part even when the layout ends with {CONTENT}
					String[] splitContent = indexActionVO.getLayoutContent().split("\\{CONTENT\\}", -1);
				
					// before.jsp holds the header plus the text before the first {CONTENT}, and
					// next.jsp holds the header plus the text after it. Parts after a second
					// {CONTENT} are dropped. Both files are stored per domain and page layoutSid,
					// and are rewritten only when missing or older than the layout's regDate.
					// Editing only an included {CSS:n}, {JS:n} or {CNT:n} record therefore does
					// not refresh them.
					if(!(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
							 				+ domainNm
							 			+"/"+new Long(indexActionVO.getContentsVO().getLayoutSid()).toString()
							 			+"/before.jsp")).exists() || FileUtils.isFileOlder(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
														 				+ domainNm
														 			+"/"+new Long(indexActionVO.getContentsVO().getLayoutSid()).toString()
														 			+"/before.jsp"), indexActionVO.getLayoutVO().getRegDate())){
						
						 FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
									+ domainNm
									+"/"+new Long(indexActionVO.getContentsVO().getLayoutSid()).toString()
									+"/before.jsp"), indexActionVO.getHeader()+splitContent[0] ,"UTF-8");
							
					}
					
					if(!(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
									+ domainNm
									+"/"+new Long(indexActionVO.getContentsVO().getLayoutSid()).toString()
									+"/next.jsp")).exists() || FileUtils.isFileOlder(	new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
									+ domainNm
									+"/"+new Long(indexActionVO.getContentsVO().getLayoutSid()).toString()
									+"/next.jsp"), indexActionVO.getLayoutVO().getRegDate())){
						
						 FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
									+ domainNm
									+"/"+new Long(indexActionVO.getContentsVO().getLayoutSid()).toString()
									+"/next.jsp"), indexActionVO.getHeader()+splitContent[1], "UTF-8");
						
					}
					
				}
			}									
			
			// Board contents redirect to the stored board URL with the contents id added, and also
			// the menu code when the URL has none. For example, "/board/list.do?bbs=3" with menu
			// M1 and id 12 becomes "/board/list.do?bbs=3&menuCd=M1&contentsSid=12".
			if(indexActionVO.getContentsVO() != null && "board".equals(indexActionVO.getContentsVO().getContentsType())){
				indexActionVO.setContentsBoardUrl(indexActionVO.getContentsVO().getContentsBoardUrl());
				
				if(indexActionVO.getContentsBoardUrl().indexOf("?") > -1){
					if(indexActionVO.getContentsBoardUrl().indexOf("menuCd=") > -1){
						return "redirect:"+indexActionVO.getContentsBoardUrl()+"&contentsSid="+indexActionVO.getContentsSid();
					}else{
						return "redirect:"+indexActionVO.getContentsBoardUrl()+"&menuCd="+(indexActionVO.getMenuCd() == null ? "":indexActionVO.getMenuCd())+"&contentsSid="+indexActionVO.getContentsSid();
					}				
				}else{
					if(indexActionVO.getContentsBoardUrl().indexOf("menuCd=") > -1){
						return "redirect:"+indexActionVO.getContentsBoardUrl()+"?contentsSid="+indexActionVO.getContentsSid();
					}else{
						return "redirect:"+indexActionVO.getContentsBoardUrl()+"?menuCd="+(indexActionVO.getMenuCd() == null ? "":indexActionVO.getMenuCd())+"&contentsSid="+indexActionVO.getContentsSid();
					}
				}				
			}
			
			//Menu History
				String history = "";
				// The breadcrumb walks up menuDp minus 1 parents through selectMenuHistory and
				// puts each name in front. For a depth-3 menu C under B under A, step 1 gives "B"
				// and step 2 gives "A > B"; the lines below then add " > C". A null lookup stops
				// the walk early.
				if(indexActionVO.getMenuCd() != null  && !"".equals(indexActionVO.getMenuCd())){
					MenuVO menuVO = new MenuVO();			
					menuVO.setMenuCd(indexActionVO.getMenuCd());
					menuVO.setMenuIsAdmin(false);
					
					indexActionVO.setMenuVO(menuService.menuData(menuVO));				
					
					String menuParentCD = indexActionVO.getMenuVO() == null ? null : indexActionVO.getMenuVO().getMenuParentCd();
					
					for(int i=1; indexActionVO.getMenuVO() != null && i < indexActionVO.getMenuVO().getMenuDp(); i++){
						MenuVO tempVO = new MenuVO();
						tempVO.setMenuParentCd(menuParentCD);
						tempVO = menuService.selectMenuHistory(tempVO);
						if(tempVO == null) break;
						
						if(i > 1){
							history = " > " + history;
						}
						
						history = tempVO.getMenuNm() + history;
						menuParentCD = tempVO.getMenuParentCd();
					}
				}
			
				if(indexActionVO.getMenuVO() != null){
					// A top-level menu (depth 1) has no ancestors, so no separator is added before
					// its own name.
					if(indexActionVO.getMenuVO().getMenuDp() > 1){
						history = history + " > ";
					}
				}
				
				if(indexActionVO.getMenuVO() != null){
					history = history + indexActionVO.getMenuVO().getMenuNm();
				}				
			
			// The title image alt text is the contents' description when present, else the menu
			// name. Its src is prefixed with the servlet context path, not the domain's.
			if(indexActionVO.getContentsVO() != null && indexActionVO.getMenuVO() != null){
				indexActionVO.getContentsVO().setMenuTitle(history);
				String contentTitleImgDesc = (indexActionVO.getContentsVO().getContentsTitleImgDesc() != null && !indexActionVO.getContentsVO().getContentsTitleImgDesc().equals(""))?indexActionVO.getContentsVO().getContentsTitleImgDesc():indexActionVO.getMenuVO().getMenuNm();
				
				indexActionVO.getContentsVO().setMenuTitleImg("<img src=\""+ request.getContextPath() +indexActionVO.getContentsVO().getContentsTitleImg()+"\" alt=\""+contentTitleImgDesc+"\" "+endTag+">");
			}
			
			if(indexActionVO.getContentsVO() != null){
										
				// For plain contents, each placeholder's record is written as contents/<id>.jsp
				// under the domain folder when missing or stale. Only text of the exact form
				// {CNT:id} is then replaced by a jsp:include of that file.
				if(indexActionVO.getContentsVO().getContentsType().equals("contents")){ 
					
					Pattern regex = Pattern.compile("\\{(CSS|JS|CNT):([0-9]+)\\}");
					
					String contentsContent = indexActionVO.getContentsVO().getContentsContent();
					
					if(indexActionVO.getContentsVO().getContentsContent() != null){
					
						Matcher regexMatcher = regex.matcher(indexActionVO.getContentsVO().getContentsContent());
						
						String incStr = "";
						while(regexMatcher.find()){
							
							incStr = regexMatcher.group();
							
							incStr = incStr.substring(1 ,incStr.length()-1);
							StringTokenizer st = new StringTokenizer(incStr, ":");
							ArrayList def = new ArrayList();
							
							while(st.hasMoreTokens()){
								def.add(st.nextToken());
							}	
							
							String type = (String)def.get(0);
							String content = (String)def.get(1);
							
							ContentsVO tmpContentsVO = contentsService.ContentstData(new Long(content));					
							
							if(tmpContentsVO == null){
								throw new ProbeException(egovMessageSource.getMessage("cms.confirm.contentsAdmin")+content);
							}					
													
							String CNTFile = ""; 
							
							CNTFile = tmpContentsVO.getContentsContent();
							
							if(!(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
									+ domainNm
									+"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp")).exists() || FileUtils.isFileOlder(	new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
											+ domainNm
											+"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp"), tmpContentsVO.getContentsModiDate())){
								
								 FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
											+ domainNm
											+"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp"), indexActionVO.getHeader()+tmpContentsVO.getContentsContent(), "UTF-8");
							}
							
							// The replace target is rebuilt from the parsed number, so a
							// placeholder written with leading zeros, such as {CNT:007}, becomes
							// "{CNT:7}" and the original text stays in place.
							contentsContent =  contentsContent.replace("{CNT:"+new Long(content)+"}", "<jsp:include page='/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp"+"' flush='true'/>");						
						}
					}
					 
					// The page's own JSP is rewritten from the header plus the expanded body only
					// when missing or older than the page record. Changes to included records
					// refresh only their own files.
					if(!(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
							+ domainNm
							+"/contents/"+new Long(indexActionVO.getContentsVO().getContentsSid()).toString()+".jsp")).exists() || FileUtils.isFileOlder(	new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
									+ domainNm
									+"/contents/"+new Long(indexActionVO.getContentsVO().getContentsSid()).toString()+".jsp"), indexActionVO.getContentsVO().getContentsModiDate())){
						
						
						FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
								+ domainNm
								+"/contents/"+new Long(indexActionVO.getContentsVO().getContentsSid()).toString()+".jsp"), indexActionVO.getHeader()+contentsContent, "UTF-8");
						
					}
					
					// Contents Style = action Controller Return Value 
					if("action".equals(indexActionVO.getContentsVO().getContentsStyle())){
						// return Action Controller 						
						indexActionVO.setActionUrl("rfc3/user/domain/"+domainNm+"/contents/"+new Long(indexActionVO.getContentsVO().getContentsSid()).toString());
						return indexActionVO.getActionUrl();
					}					
					
				}else if(indexActionVO.getContentsVO().getContentsType().equals("link_contents")){
					
					// Linked contents take their body from another record, but the result is
					// written under the page's own contentsSid. Its freshness is judged against
					// the linked record's modification date.
					ContentsVO linkcontentsVO = contentsService.ContentstData(indexActionVO.getContentsVO().getContentsLinkSid());
					
					Pattern regex = Pattern.compile("\\{(CSS|JS|CNT):([0-9]+)\\}");
					
					String contentsContent = linkcontentsVO == null ? null : linkcontentsVO.getContentsContent();
					
					if(contentsContent != null){
					
						Matcher regexMatcher = regex.matcher(contentsContent);
						
						String incStr = "";
						while(regexMatcher.find()){
							
							incStr = regexMatcher.group();
							
							incStr = incStr.substring(1 ,incStr.length()-1);
							StringTokenizer st = new StringTokenizer(incStr, ":");
							ArrayList def = new ArrayList();
							
							while(st.hasMoreTokens()){
								def.add(st.nextToken());
							}	
							
							String type = (String)def.get(0);
							String content = (String)def.get(1);
							
							ContentsVO tmpContentsVO = contentsService.ContentstData(new Long(content));					
							
							if(tmpContentsVO == null){
								throw new ProbeException(egovMessageSource.getMessage("cms.confirm.contentsAdmin")+content);
							}					
													
							String CNTFile = ""; 
							
							CNTFile = tmpContentsVO.getContentsContent();
							
							if(!(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
									+ domainNm
									+"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp")).exists() || FileUtils.isFileOlder(	new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
											+ domainNm
											+"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp"), tmpContentsVO.getContentsModiDate())){
							
								FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
										+ domainNm
										+"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp"), indexActionVO.getHeader()+tmpContentsVO.getContentsContent(), "UTF-8");
							}
							
							contentsContent =  contentsContent.replace("{CNT:"+new Long(content)+"}", "<jsp:include page='/WEB-INF/jsp/egovframework/rfc3/user/domain/"+domainNm+"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp"+"' flush='true'/>");						
						}
					}					
					
					// A missing linked record skips the expansion loop above and fails here before
					// any file is written.
					if(linkcontentsVO == null){
						throw new ProbeException("Link ContentSid:"+indexActionVO.getContentsVO().getContentsLinkSid()+" Not Found (error code 403)");
					}else{										
						if(!(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
								+ domainNm
								+"/contents/"+new Long(indexActionVO.getContentsVO().getContentsSid()).toString()+".jsp")).exists() || FileUtils.isFileOlder(	new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
										+ domainNm
										+"/contents/"+new Long(indexActionVO.getContentsVO().getContentsSid()).toString()+".jsp"), linkcontentsVO.getContentsModiDate())){
							
							
							FileUtils.writeStringToFile(new File(cmsRootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"
									+ domainNm
									+"/contents/"+new Long(indexActionVO.getContentsVO().getContentsSid()).toString()+".jsp"), indexActionVO.getHeader()+contentsContent, "UTF-8");
							}
						
					}
				}
			}			
		
		// ### 아이디 패스워드 연속 오류에 따른 설정값
		int userTimeOut = Integer.parseInt(egovMessageSource.getMessage("Globals.User.time.Lock"));
		// The lock expiry shown to users is now plus the Globals.User.time.Lock seconds; for
		// example, 14:50 plus 1800 gives 15:20. A missing or non-numeric setting makes parseInt
		// throw first.
		Calendar cal = Calendar.getInstance();
		Date curDate = cal.getTime();
		cal.add(Calendar.SECOND, userTimeOut);
		curDate = cal.getTime();
		// Date.getMonth counts from 0, so 1 is added to give the calendar month.
		int timeMonth = curDate.getMonth()+1;
		
		model.addAttribute("timeDay", curDate.getDate());
		model.addAttribute("timeMonth", timeMonth);
		model.addAttribute("timeHours", curDate.getHours());	
		model.addAttribute("timeMinutes", curDate.getMinutes());	
		
		model.addAttribute("userlockCnt", userlockCnt);
		model.addAttribute("userIsLock", userIsLock);		
		
		
		// /WEB-INF/jsp/egovframework/rfc3 jsp Source reDirect 
		model.addAttribute("domainVO",indexActionVO.getDomainVO());
		// These attributes feed the "rfc3/index" view, which combines the generated before,
		// contents and next files with domainNm and the menu code.
		model.addAttribute("contentsVO", indexActionVO.getContentsVO());
		model.addAttribute("indexActionVO", indexActionVO);
		model.addAttribute("domainNm", domainNm);
		model.addAttribute("returnUrl", indexActionVO.getReturnUrl());
		model.addAttribute("menuCd", indexActionVO.getMenuCd()); 
		return "rfc3/index";	
	}	
}
