/*
 * Records a context path for each request in the shared RFCContextPaths holder and exposes it to
 * views. preHandle first lets through any request whose URL contains one of the excluded
 * fragments, clearing the path. Otherwise it takes the contextPath URI template variable, stores
 * it, and requires a domain group for the server name and port, failing the request when none
 * exists. postHandle reads the stored path back and adds it to the model as cpath, so preHandle
 * must run first for the same request.
 */
package org.springframework.web.servlet.handler;

import com.ibatis.common.beans.ProbeException;

import egovframework.rfc3.common.interceptor.DefaultInterceptor;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFCContextPaths;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;

import java.util.ArrayList;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.servlet.HandlerMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * 요청 경로의 contextPath 변수를 검사하여 RFCContextPaths 에 설정하고,
 * 모델에 "cpath" 값을 추가하는 인터셉터.
 */
public class CustomHandlerInterceptorAdapter extends HandlerInterceptorAdapter {

    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    @Resource(name = "DomainService")
    private DomainService domainService;
    
	protected static final Log log = LogFactory.getLog(DefaultInterceptor.class);
	
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		// Default excluded URL fragments, separated by a pipe; the same default is used again if
		// the message lookup throws.
		String interceptornotdomain="visitcounter.|Act.";
		try{
			interceptornotdomain = egovMessageSource.getMessage("Globals.sub.Interceptor.not.allow");
		}catch(Exception e){
			interceptornotdomain="visitcounter.|Act.";
		}
		
		ArrayList<String> excludeCheckUrl = new ArrayList<String>();
		if(interceptornotdomain!=null && !interceptornotdomain.equals("")){
			// The bracketed pipe is matched literally, so a value like visitcounter.|Act. yields
			// two fragments.
			String[] interceptornotdomainarr = interceptornotdomain.split("[|]");
			if(interceptornotdomainarr.length>0){
				for(int i=0;i<interceptornotdomainarr.length;i++){
					excludeCheckUrl.add(interceptornotdomainarr[i]);			
				}
			}
		}
		
		// 제외 대상 URL 은 검사 없이 통과시킨다
		if(excludeCheckUrl != null && excludeCheckUrl.size()>0){
			for(String ecu : excludeCheckUrl){
				// Matching is a plain substring test on the full request URL, host included.
				if(request.getRequestURL().indexOf(ecu)>-1){
					RFCContextPaths.setCONTEXTPATH("");
					return true;
				}
			}
		}
		
		// The map is only present when the matched mapping declares template variables; without it
		// or without contextPath, the path is cleared below.
		Map<?, ?> pathVariables = (Map<?, ?>) request.getAttribute(HandlerMapping.URI_TEMPLATE_VARIABLES_ATTRIBUTE);
	      boolean check = false;
	      String contextPath;
	      if(pathVariables!=null && pathVariables.get("contextPath")!=null) {
		        contextPath = pathVariables.get("contextPath").toString();
			    if(contextPath == null || contextPath.equals("")) {
			    	contextPath ="";
			    }

			    if( !contextPath.equals("") )
			    {	
			    	RFCContextPaths.setCONTEXTPATH(contextPath);
					DomainVO tmpDVO = new DomainVO();
					tmpDVO.setDomain(request.getServerName());
					tmpDVO.setPort(Integer.toString(request.getServerPort()));
					DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);
					// The path was stored before the lookup, so it is cleared again before the
					// exception when no domain group matches.
					if(siteDomainVO == null)
					{
					  RFCContextPaths.setCONTEXTPATH("");
					  throw new ProbeException(egovMessageSource.getMessage("cms.isnot.DomainGroup"));
					}
					check = true;
				}
	    }
	      
	      // Any request without a non-empty contextPath clears the holder, so a value stored by an
	      // earlier request does not remain.
	      if( !check )
	      {
	    	  RFCContextPaths.setCONTEXTPATH("");
	      }
	      
        return true;
    }

    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {
    	if (modelAndView != null) {
    		if(RFCContextPaths.getCONTEXTPATH() != null && !RFCContextPaths.getCONTEXTPATH().equals("") ){
    			// A stored path such as site1 becomes /site1 for views; an empty or null one gives
    			// an empty cpath.
    			modelAndView.addObject("cpath","/"+RFCContextPaths.getCONTEXTPATH());
    		}else{
    			modelAndView.addObject("cpath","");
    		}
    	}
    }

    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
    }
  
}
