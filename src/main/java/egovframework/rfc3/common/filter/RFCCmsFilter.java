package egovframework.rfc3.common.filter;

import com.ibatis.common.beans.ProbeException;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFCContextPaths;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Service;


@Service("rfccmsfilter")
public class RFCCmsFilter implements Filter{

    private FilterConfig config;
    
    /** DomainService */
    @Resource(name = "DomainService")
    private DomainService domainService;

    /** MenuService */
    @Resource(name = "MenuService")
    private MenuService menuService;
    
    /** contentsService */
    @Resource(name = "ContentsService")
    private ContentsService contentsService;
    
    /** 
     * Exception 메시지 처리
     * 특정 문자열 처리
     */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    /**
     * <pre>
     * 도메인체크 필터
     * 미등록 도메인 접속 허용 예외 처리 와 등록 도메인 접속시 도메인에 세팅된 subContextPath 와 접속 서브컨택스트 체크후
     * 같을경우 내용 리턴 다를경우 redirect  
     * web.xml 설정
     * ex)
     * <filter>
	 *	<filter-name>rfccmsfilter</filter-name>
	 *	<filter-class>egovframework.rfc3.common.filter.RFCCmsFilter</filter-class>
	 *	</filter>
	 *	<filter-mapping>
	 *		<filter-name>rfccmsfilter</filter-name>
	 *		<url-pattern>/*</url-pattern>
	 *	</filter-mapping>
	 *</pre>
     * 
     * @param request
     * @param response
     * @param chain
     * @throws IOException
     * @throws ServletException
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) 
    	throws IOException, ServletException {
    	
    	String juDomain = "";
    	juDomain = egovMessageSource.getMessage("Globals.sub.judomain");
    	
    	boolean domaincheckis = false;
    	ArrayList<String> excludeCheckUrl = new ArrayList<String>();
        ArrayList<String> excludeCheckUrl2 = new ArrayList<String>();
        //cms 서브도메인이 붙을수있는 매뉴
        excludeCheckUrl.add("index");
        excludeCheckUrl.add("survey");
        excludeCheckUrl.add("schedule");
        excludeCheckUrl.add("event");
        excludeCheckUrl.add("board");
        
        excludeCheckUrl2.add("images");
        excludeCheckUrl2.add("common");
        excludeCheckUrl2.add("css");
        excludeCheckUrl2.add("jquery");
        excludeCheckUrl2.add("js");
        excludeCheckUrl2.add("dwr");
        excludeCheckUrl2.add("webService");
        excludeCheckUrl2.add("upload_data");
        excludeCheckUrl2.add("iam");
        excludeCheckUrl2.add("cms");
        excludeCheckUrl2.add("jeonju");
        excludeCheckUrl2.add("user");
        excludeCheckUrl2.add("qrcode");
        excludeCheckUrl2.add("mall");
        
        String excludeCheckUrl3 = "";
        
        excludeCheckUrl3 = egovMessageSource.getMessage("Globals.sub.excludeCheckUrl2.list"); 
        if(excludeCheckUrl3!=null && !excludeCheckUrl3.equals("")){
            String[] excludeCheckUrl3arr = excludeCheckUrl3.split("[|]");
            if(excludeCheckUrl3arr.length > 0){
                for(int i =0 ; i < excludeCheckUrl3arr.length; i++){
                    excludeCheckUrl2.add(excludeCheckUrl3arr[i]);
                }
            }
        }
        
        System.out.println("Filter path allow:: "+excludeCheckUrl2.toString());
        System.out.println("URL_1:: "+((HttpServletRequest)request).getRequestURI());
        System.out.println("URL_2:: "+((HttpServletRequest)request).getRequestURL());
    	try {
    		String uripath = "";
    		String uripath_ori = "";
    		String uri = ((HttpServletRequest)request).getRequestURI();
    		System.out.println("uri::"+uri);
    		// Keeps only the first path segment when the URI has a dot after it, e.g.
    		// "/board/list.do" and "/board.do" both give "board". A URI with no dot is left as is,
    		// so "/foo" gives "foo" once the slashes are stripped, and "/" gives "".
    		uripath = uri.replaceAll("(?i:^/([^/]+)(/[^/].*)?[.].*)", "$1");
    		uripath = uripath.replace("/", "");
    		uripath_ori = uripath;
    		System.out.println("uripathuripath_s::"+uripath);
    		//uripath 접속 url 에 제외할 url 있으면 체크 하지 않고 pass
    		//주소값이 뒤로  갈때 index로  갈경우를 대비   
    		if(excludeCheckUrl2!=null && excludeCheckUrl2.size() > 0){
    			for (String url2 : excludeCheckUrl2) {
    				// Matching is by substring, not equality, so any first segment that contains
    				// an entry passes untouched, e.g. "myjs" contains "js".
    				if(uripath.indexOf(url2) > -1){
    					System.out.println("Filter allow return:: "+uripath+"::"+url2);
    					chain.doFilter(request, response);
    					return;
    				}
    			}
    		}
    		
    		if(excludeCheckUrl != null && excludeCheckUrl.size() > 0){
    			for (String url : excludeCheckUrl) {
	    			// Segments containing index, survey, schedule, event or board are blanked, so
	    			// the domain lookup below runs without a sub context path.
	    			if(uripath.indexOf(url) > -1){
	    				uripath = "";
	    			}
    			}
    		}
			System.out.println("uripathuripath_e::"+uripath);
    		DomainVO domaincheck = new DomainVO();
    		domaincheck.setDomain(((HttpServletRequest)request).getServerName());
    		domaincheck.setPort(String.valueOf(((HttpServletRequest)request).getServerPort()));
    		if(!uripath.equals("")){
    			//예외는 서브컨택스트 패스 가 없는 도메인은 접속이되지만 접속 과정에서 게시판 게시글이 URL + ".do" 식 이여서 
    			//접속 게시글이 보일지는 안보일지는 모른다 
    			//이때 주소값이 뒤로  갈때를 대비해서 별도 설정값이 필요함 
    			domaincheck.setSubContextPath(uripath);
    			domaincheck.setSubContextPathnullsql("true");
    		}else{
    			domaincheck.setSubContextPathnullsql("true");
    		}
    		
			DomainVO domaincheckVO = domainService.getDomainSgroupId(domaincheck);
    		// Only a non-empty flag changes the result: "0" means false, any other value means
    		// true. A null result or an exception in this block leaves the flag false.
    		if(domaincheckVO != null  && domaincheckVO.getSubContextPathIs() != null && !domaincheckVO.getSubContextPathIs().equals("")){
    			if(domaincheckVO.getSubContextPathIs().equals("0")){
    				domaincheckis = false;
    			}else{
    				domaincheckis = true;
    			}
    		}
    	}catch(Exception e) {}
    	
		// Falls back to a lookup by the back domain, which counts only when the flag is exactly
		// "1".
		if(!domaincheckis){
			DomainVO domainVO = new DomainVO();
			domainVO.setDomainBack(((HttpServletRequest)request).getServerName());
			domainVO.setPort(String.valueOf(request.getServerPort()));
			try {
				DomainVO vo = domainService.getDomainSgroupId(domainVO);
				if(vo != null && vo.getSubContextPathIs()!=null && !vo.getSubContextPathIs().equals("") && vo.getSubContextPathIs().equals("1")){
					domaincheckis = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
    	System.out.println("domaincheckisdomaincheckis::"+domaincheckis);
    	// Order matters: the extension check runs first, then the real-domain redirect, then the
    	// menu and contents check. Each step can end the request, and an exception in one of the
    	// first two is only printed before the next step runs.
    	if(domaincheckis){
            try{
                String servletdomainis = "false";
                servletdomainis = egovMessageSource.getMessage("Globals.sub.servlet.domain.is"); 
                if(servletdomainis!=null && servletdomainis.equals("true")){
                    String extResult = extensionsCheck((HttpServletRequest)request, (HttpServletResponse)response);
                    if(extResult!=null && extResult.equals("-1")){
                        System.out.println("phm1 :: "+extResult);
                        chain.doFilter(request, response);
                        return;
                    }else if(extResult!=null && extResult.indexOf("index")>-1){
                      //cms 를 index 도메인 모트 redirect
                        
                        ((HttpServletResponse)response).sendRedirect(((HttpServletRequest)request).getRequestURL() + extResult);
                        System.out.println("phm2 :: "+extResult);
                        return;
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
    		
            //실제 도메인으로 redirect
            try{
            	String imsiRealDomainChangeis = "false";
            	imsiRealDomainChangeis = egovMessageSource.getMessage("Globals.sub.imsiRealDomainChange.is");
            	
            	System.out.println("imsiRealDomainChangeis :: "+imsiRealDomainChangeis);
            	
            	if(imsiRealDomainChangeis!=null && imsiRealDomainChangeis.equals("true")){
            		String realDomain = imsiRealDomainChange((HttpServletRequest)request, (HttpServletResponse)response);
            		System.out.println("realDomain :: "+realDomain);
            		//realDomain 값이 있을경우 
            		if(realDomain!=null && !realDomain.equals("")){
            			//ssl  여부
            			boolean sslis = request.isSecure();
            			// The scheme follows the current request, so a secure request is
            			// redirected to https.
            			String sslisStr = "http://";
            			if(sslis){
            				sslisStr = "https://";
            			}
            			// The query string is carried over only when present, so no bare "?" is
            			// added.
            			if(((HttpServletRequest)request).getQueryString() != null){
	            			((HttpServletResponse)response).sendRedirect(sslisStr + realDomain + ((HttpServletRequest)request).getRequestURI() + "?" + ((HttpServletRequest)request).getQueryString());
	            			System.out.println("phm3 :: ");
	            			return;
            			}else{
            				((HttpServletResponse)response).sendRedirect(sslisStr + realDomain + ((HttpServletRequest)request).getRequestURI());
            				System.out.println("phm4 :: ");
	            			return;
            			}
            		}
            	}
            }catch(Exception e){
            	e.printStackTrace();
            }
    		
    		// The result is either "-1", which passes the request on, or a target path used as is
    		// for the redirect.
    		String excludeUrl = excludeUrl((HttpServletRequest)request, (HttpServletResponse)response);
    		System.out.println("excludeUrl :: "+excludeUrl);
    		if(excludeUrl.equals("-1")){
    			chain.doFilter(request, response);
    			return;
    		}else{
    			((HttpServletResponse)response).sendRedirect(excludeUrl);
    			return;
    		}
    	}else{
    		chain.doFilter(request, response);
    	}
    }
    
    
    private String extensionsCheck(HttpServletRequest request, HttpServletResponse response){
        
        String juext = "do";
        juext = egovMessageSource.getMessage("Globals.ext"); 
        boolean check = false;
        boolean servletcheck = false;
        
        StringBuffer urltmp = request.getRequestURL();
        String url = urltmp.toString();
        
        String ext = url.substring(url.lastIndexOf(".") + 1, url.length());
        String extensions = "";
        
        extensions = egovMessageSource.getMessage("Globals.sub.extensions.list"); 
        
        String servletnotdomain = "";
        
        servletnotdomain = egovMessageSource.getMessage("Globals.sub.servlet.not.allow"); 
        
        if(extensions!=null && !extensions.equals("") && ext!=null && !ext.equals("")){
        	String[] extensionsarr = extensions.split("[|]");
        	if(extensionsarr.length > 0){
        		for(int i = 0 ; i < extensionsarr.length; i ++){
        			if(ext.trim().equals(extensionsarr[i].trim()))
        			{
        				check = true;
        			}
        		}
        	}
        }
        
        
        if(!check){
            //slush  / 뒤에  cms 내부 주소일경우 index 때리는걸
            String slush = url.substring(url.lastIndexOf("/"), url.length());
            if(slush!=null && !slush.equals("")&& slush.indexOf(".") <= -1){
                if(slush.replace("/", "").equals("")){
                    // No leading slash here because the URL already ends in "/". The other index
                    // result below adds one.
                    return "index."+juext;
                }else{
                    
                    if(servletnotdomain!=null && !servletnotdomain.equals("") && slush.replace("/", "") != null && !slush.replace("/", "").equals(""))
                    {
                    	
                        //servletnotdomain  포함
                        String[] servletnotdomainarr = servletnotdomain.split("[|]");
                        if(servletnotdomainarr.length > 0){
                            for(int i = 0 ; i < servletnotdomainarr.length; i ++){
                                // Substring match on the segment; any configured entry it contains
                                // exempts the request from the index redirect.
                                if(slush.replace("/", "").trim().indexOf(servletnotdomainarr[i].trim()) > -1)
                                {
                                    servletcheck = true;
                                }
                            }
                        }
                    }
                    if(servletcheck){
                        return "-1";
                    }else{
                        return "/index."+juext;
                    }
                }
                
            }else{
                return "-1";
            }
        }else{
            return "1";
        }
        
    }
    
    /*
     *서버 실제 도메인 체크
     *메인 도메인과, 서브 컨택스트패스 조회 
     *전체 실제 리턴 url 형태
     *메인도메인/서브컨택스트패스/site/index.do  
     *
     */
    private String imsiRealDomainChange(HttpServletRequest request, HttpServletResponse response) throws Exception{
        
        // An empty or missing main domain disables this redirect; "" means "no redirect" to the
        // caller.
        String juDomain = "";
        juDomain = egovMessageSource.getMessage("Globals.sub.judomain");
        System.out.println("juDomain~ :: "+juDomain);
        //메인 도메인이 없을때 
        if(juDomain==null || juDomain.equals("")){
        	return "";
        }
        String host = request.getServerName();
        System.out.println("host~ :: "+host);
        int n=0;
        
        for(int i=0;i<host.length();i++)
        { 
          if(host.charAt(i) == '.')
          { 
              n = n+1;
          }
        }
        System.out.println("host.charAt(i) :: "+n);
        if(n==3){
            String domainni = host.substring(0,host.indexOf("."));
            String mail = host.substring(host.indexOf(".")+1);
            
            DomainVO domainVO = new DomainVO();
            domainVO.setDomain(host);
            //나중에 www  없이도 동작 하도록 수정 
            domainVO.setDomainBack(host);
            domainVO.setPort(String.valueOf(request.getServerPort()));
            
            DomainVO vo = domainService.getDomainSgroupId(domainVO);
            
            if(vo != null){
            	String subpath = "";
            	if(vo.getSubContextPath()!=null && !vo.getSubContextPath().equals("")){
            		subpath = vo.getSubContextPath();
            	}
            	System.out.println("juDomain ~~ ::"+juDomain+"/"+subpath);
            	// Result is the main domain plus the stored sub context path, used by the caller
            	// as host and path prefix before the request URI.
            	return juDomain+"/"+subpath;
            }else{
            	return "";
            }
        }else{
            return "";
        }
    }
    
    
    /**
     * <pre>
     * menucd , contentssid 유효성 체크
     * menucd , contentssid 경로 체크
     * </pre>
     * 
     * @param request
     * @param response
     */
    private String excludeUrl(HttpServletRequest request, HttpServletResponse response){

    	String method = request.getMethod();
    	
    	String CONTEXTPATH = RFCContextPaths.getCONTEXTPATH();
    	
    	//get방식만 체크 
    	if(method!=null && !method.equals("") && method.equals("GET")){
    		String menuCd = request.getParameter("menuCd")==null?"":request.getParameter("menuCd");
    		// A missing contentsSid defaults to "0", which skips the contents lookup. A
    		// non-numeric value throws when parsed and ends in "-1" through the catch below.
    		String contentsSid = request.getParameter("contentsSid")==null?"0":request.getParameter("contentsSid");
    		//menucd 나 contentssid가 있을경우만 체크 없을 경우 체크 하지 않음 
    		if((menuCd!=null && !menuCd.equals("")) || (contentsSid!=null && !contentsSid.equals(""))){
        		MenuVO menuVO = new MenuVO();
        		ContentsVO contentsVO = new ContentsVO();
        		menuVO.setMenuCd(menuCd);
        		//Integer 형식 int 형식 처리 때문에 munucd , contentssid 중 하나 가 있는지 체크 하는 쿼리 필요 
        		//싱글톤 객체 일단 리턴 
        		try{
        			if(menuVO.getMenuCd()!=null && !menuVO.getMenuCd().equals("")){
        				menuVO = this.menuService.menuData(menuVO);
        			}
        			if( Long.parseLong(contentsSid) > 0){
        				contentsVO =  contentsService.ContentstData(Long.parseLong(contentsSid));
        			}
        			if(menuVO == null && contentsVO == null){
        				//menu or contents 둘다 없을경우 
        				return "-1";
        			}else if((menuVO==null || menuVO.getDomainId()==null || menuVO.getDomainId().equals(""))&&
        					(contentsVO==null || contentsVO.getDomainId()==null || contentsVO.getDomainId().equals(""))
        					)
        			{
        				//도메인Id 가없을경우 
        				return "-1";
        			}
        			
        			//domainId 선택  menuVO 먼저
        			String domainId = "";
        			// The menu's domain id wins over the contents' domain id when both are set.
        			if(menuVO!=null && menuVO.getDomainId()!=null && !menuVO.getDomainId().equals("")){
        				domainId = menuVO.getDomainId();
        			}else if(contentsVO!=null && contentsVO.getDomainId()!=null && !contentsVO.getDomainId().equals("")){
        				domainId = contentsVO.getDomainId();
        			}
        			
        			if(domainId.equals("")){
        				return "-1";
        			}
        			DomainVO domainVO = domainService.getDomainInfoForDomainId(domainId);
        			
        			DomainVO tmpDVO = new DomainVO();
        			
        			String tmpContextPath = "";
        			
        			if(domainVO!=null && domainVO.getSubContextPath()!=null && !domainVO.getSubContextPath().equals("")){
        				tmpContextPath = domainVO.getSubContextPath();	
        			}
        			
        			tmpDVO.setDomain(request.getServerName());
        			tmpDVO.setPort(Integer.toString(request.getServerPort()));

        			// Looks up the domain the request actually arrived on, by host name and port.
        			DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
        			
        			boolean check = false;
        			
        			boolean subpathcheck = false;
        			
        			if(domainVO == null){
        				return "-1";
        			}
        			
        			// True only when the request host belongs to the same domain id as the menu or
        			// contents. subpathcheck is its inverse.
        			if(siteDomainVO!=null && siteDomainVO.getDomainId()!=null && !siteDomainVO.getDomainId().equals("")
        					&& domainVO.getDomainId()!=null && !domainVO.getDomainId().equals("")
        					&& domainVO.getDomainId().equals(siteDomainVO.getDomainId())){
        				check = true;
        			}
        			
        			if(!check){
        				subpathcheck = true;
        			}
        			
        			if(domainVO.getDomain()!=null && !domainVO.getDomain().equals("")){
        				
        				// The stored domain must equal the server name exactly after trimming.
        				// Otherwise the exception below is caught at the end of this method and
        				// the result is "-1".
        				if(domainVO.getDomain().trim().equals(request.getServerName())){
        					
                			//web API 나 DWR 나 전송 URL 접속 URL 필요 
                			String viewName = request.getRequestURI();
                			//서브 도메인 값 잡아서  비교해야 할 임시 변수 
                			String referer2 = viewName.replaceAll("(?i:^/([^/]+)(/[^/].*)?[.].*)","$1");
                			
                			//cms iam 예외 처리 
                			if(referer2==null || referer2.equals("") || referer2.indexOf("cms") >-1 || referer2.indexOf("iam")>-1 ){
                				//관리자 주소값  예외 처리 
                				return "-1";
                			}else{
                				// Normalizes a null sub context path to "" so the string
                				// comparisons below cannot fail on null.
                				if(domainVO.getSubContextPath()==null){
                					domainVO.setSubContextPath("");
                				}
                				if(domainVO.getSubContextPath()==null){
                					return "-1";
                				}
                				
                				/**
                				 *  매개변수 값이 있는 경우  존대 부정 
                				 *  .do 절대부정 
                                 *  도메인 최상위 접근  과  게시판 게시글 접속시 index 붙어 있는 경우 
                                 *  .do 
                                 *  
                                 *  domainVO.getSubContextPath() != referer2
                                 *  "" != jeonjusilver   / /index.do
                                 *  jeonjusilver != jeonjusilver2  / /jeonjusilver2index.do
                                 *  게시판 게시물 접속시
                                 *  domainVO.getSubContextPath() = 값(서브도메인 주소), referer2 = 게시판 게시물 접속시 무의미한 값 
                                 *  
                                 *  0. domainVO.getSubContextPath() != referer2 둘다 틀려야  index 확인 이 불가능 
                                 *  1. domainVO.getSubContextPath() != referer2 둘다 맞거나 틀리면 정상화면 접속
                                 */
                				
                				/**
                                 * 예외  case
                                 * 4.1. 페이지 접속 : to domainVO.getSubContextPath() == "", referer2 == != "", siteDomainInfo.getSubContextPath() == "jeonjusilver" : 아무것도 안붙은 여전주실버 페이지가 접속 할 경우
                                 * 4.2. 게시판 접속 : to domainVO.getSubContextPath() == "", referer2 == 값 , siteDomainInfo.getSubContextPath() == "jeonjusilver" : 게시판 전역설정에서 cms 상의 등록된 도메인이 서브컨택스트 패스 가 달린 경우 
                                 * 
                                 * 케이스 예외 네트워크 상황에 따라 / or /index.do 중에 일부 케이스는 이 가공쿼리(referer2) 필요 를 로케이션 새로 할수있다
                                 * 그때 404가 뜨게 나옴 
                                 * referer 변수를 통해서 index 를 붙게 함 
                                 * 
                                 * referer2.indexOf("survey") <= -1 , referer2.indexOf("schedule") <= -1 
                                 * referer2.indexOf("event") <= -1 , referer2.indexOf("board") <= -1
                                 * 나머지인 경우는  referer2.indexOf!<= -1  경우일텐데 이 경우 내부 페이지 접속일 가능성높음 
                                 * case 4.1 아무것도 안붙은 로컬 페이지 와 domainVO.getSubContextPath != siteDomainInfo.getSubContextPath() 일경우
                                 * 이 케이스 의 경우만 domainVO.getSubContextPath() == "" 가 됨 ->case4.1문제 가 안됨    따라서  referer2.indexOf!<= -1  인 경우 무조건 /index.do 형식이 되면 됨
                                 * 
                                 */
                				
                				//도메인 서브 컨택스트 패스가 입력 되있는 대한 경우 
                				if(!domainVO.getSubContextPath().equals("")){
	                				// A first segment equal to the domain's sub context path means
	                				// the request is already under the right path and passes.
	                				if(!domainVO.getSubContextPath().equals(referer2)){
		                				//다를때  referer2 복잡 쿼리 상 무의미 할때 
		                				//무의미 값일경우 로케이션 페이지 허용 
	                					
		                				//index 가 들어간 페이지인지 체크 
		                				if(referer2.indexOf("index") > -1 || referer2.indexOf("survey") > -1
				                				|| referer2.indexOf("schedule") > -1 || referer2.indexOf("event") > -1
				                				|| referer2.indexOf("board") > -1 || domainVO.getSubContextPath().equals(referer2)){
			                				//index 페이지 나 게시판 페이지 형태의 페이지는 jFlow a Tag  때문에 서브도메인이 붙게 되기 때문에 서브도멘인 index 페이지 접속 분리 필요 .
			                				return  "/" + domainVO.getSubContextPath().trim() + request.getRequestURI().toString() + "?" + request.getQueryString();
			                				//index 가 아닌 페이지는 redirect 필요 예외
		                				}else if((referer2.indexOf("index") <= -1 && referer2.indexOf("survey") <= -1
				                				&& referer2.indexOf("schedule") <= -1 && referer2.indexOf("event") <= -1
				                				&& referer2.indexOf("board") <= -1) && !domainVO.getSubContextPath().equals(referer2))
			                				//일경우에는 서브 컨텍스트 패스 가 붙은 다른 케이스의 경우 => 접속 예외 url 입력시 예외 처리 하라면 필요 일단 예외로 개발
			                				{
			                					// Rewrites the first segment only when the arriving
			                					// host has its own sub context path. Otherwise the
			                					// request passes.
			                					if(siteDomainVO.getSubContextPath()!=null && !siteDomainVO.getSubContextPath().equals("")){
			                						// Swaps the first segment for the domain's sub
			                						// context path, e.g. "/old/list.do" with subpath
			                						// "new" gives "/new/list.do?" plus the query.
			                						return request.getRequestURI().toString().replaceFirst(Pattern.quote("/" + referer2), Matcher.quoteReplacement("/"+domainVO.getSubContextPath())) + "?" + request.getQueryString();
			                					}else{
			                						
			                						return "-1";
			                					}
			                				}
		                				return "-1";
	                				}else{
	                					//같을때 referer2무의미 한 값일 경우 
	                					return "-1";
	                				}
                				}else{
                					//도메인 서브 컨택스트 없는 패스 메인 도메인 접속시 메인도메인이나 게시판 dwr 접속 URL 또는 Filter 에 설정한 URL
                					if(subpathcheck){
	                					if(!domainVO.getSubContextPath().equals(referer2)){
		                					if(referer2.indexOf("index") > -1 || referer2.indexOf("survey") > -1
				                				|| referer2.indexOf("schedule") > -1 || referer2.indexOf("event") > -1
				                				|| referer2.indexOf("board") > -1){
		                						//어쨌기  최상위 도메인으로 접속하려는 경우 
		                						//CONTEXT_PATH 초기화 
				                				RFCContextPaths.setCONTEXTPATH("");
			                					return "-1";
			                					
		                					}else{
		                						RFCContextPaths.setCONTEXTPATH("");
		                						//로케이션 URL허용 
				                				return request.getRequestURI().toString().replaceFirst(Pattern.quote("/" + referer2), "") + "?" + request.getQueryString();
		                					}
	                					}else{
	                						return "-1"; 
	                					}
                					}else{
                						return "-1";
                					}
                				}
                			}
        				}else{
        					throw new ProbeException(egovMessageSource.getMessage("cms.isnot.DomainGroup"));
        				}
        			}else{
        				return "-1";
        			}

    	        }catch(Exception e){
    	        	// Any lookup or parse failure lets the request through rather than
    	        	// redirecting.
    	        	e.printStackTrace();
    	        	return "-1";
    	        }
    		}else{
    			return "-1";
    		}
    	}else{
    		return "-1";
        }
    };

	/**
	 * The container calls this once before any doFilter call.
	 */
	@Override
	public void init(FilterConfig config) throws ServletException {
		// 초기화
		this.config = config;
	}
	@Override
	public void destroy() {
	}

}
