/*
 * Looks up popup data for page rendering by pulling the popup service and message source beans out
 * of the Spring web application context tied to the incoming request. Every getPopupList overload
 * funnels into the seven-argument version, which fills a PopupVO with the mode, domain, category,
 * first-page window, current minute and group flag before calling the service. Single lookups wrap
 * a sid in a fresh value object and delegate. File paths combine the request's context path with
 * the configured upload path. Short mode aliases are expanded by changePopupMode before any query
 * or path is built.
 */
package egovframework.rfc3.popup.web;

import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.popup.service.PopupService;
import egovframework.rfc3.popup.vo.PopupUseDomainVO;
import egovframework.rfc3.popup.vo.PopupVO;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 팝업 정보를 조회하는 클래스를 정의한다.
 */
public class PopupManager {
	
    /** request */
    private HttpServletRequest request;
	
	 /** WebApplicationContext */
    private WebApplicationContext context;
    
    /** PopupService */
    private PopupService popupService;

    /** 메시지 리소스번들 */
    private EgovMessageSource egovMessageSource;

    /**
     * Needs a root WebApplicationContext registered on the servlet context reached through the
     * request's session, because both beans are fetched by name from it. The request is kept for
     * later context-path lookups in getFilePath.
     */
    public PopupManager(HttpServletRequest request) throws Exception{
		
    	this.request = request;
		this.context =    WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext()); 
		this.popupService = (PopupService) context.getBean("PopupService");
		this.egovMessageSource = (EgovMessageSource)context.getBean("egovMessageSource");
    }

    /**
     * 팝업 목록을 조회한다.
     * @throws Exception
     */
    public List<PopupVO> getPopupList(String popupMode, String domainId, int popupCount) throws Exception{
    	// Defaults: no category, non-group popups, useDomainCheck "false" and no useDomainId.
    	return getPopupList(popupMode,domainId,null,popupCount,false,"false",null);
    }
    
    /**
     * 팝업 목록을 조회한다.
     * @throws Exception
     */
    public List<PopupVO> getPopupList(String popupMode, String domainId, int popupCount, boolean isGroup) throws Exception{
    	return getPopupList(popupMode,domainId,null,popupCount,isGroup,"false",null);
    }
    
    /**
     * 팝업 목록을 조회한다.
     * @throws Exception
     */
    public List<PopupVO> getPopupList(String popupMode, String domainId, String popupCategoryCode, int popupCount, boolean isGroup) throws Exception{
    	return getPopupList(popupMode,domainId,popupCategoryCode,popupCount,isGroup,"false",null);
    }
    
    /**
     * 팝업 목록을 조회한다.
     * @throws Exception
     */
    public List<PopupVO> getPopupList(String popupMode, String domainId, String popupCategoryCode, int popupCount, boolean isGroup,String useDomainCheck, String useDomainId) throws Exception{
    	// Every other getPopupList overload ends here. A null popupMode or popupCategoryCode is
    	// passed through unchanged to the service.
    	PopupVO popupVO = new PopupVO();
    	
    	popupMode = changePopupMode(popupMode);
    	
    	popupVO.setPopupMode(popupMode);
    	popupVO.setDomainId(domainId);
    	popupVO.setPopupCategoryCode(popupCategoryCode);
    	// The row window starts at index 0, and popupCount is passed as the records-per-page
    	// value.
    	popupVO.setFirstIndex(0);
    	popupVO.setRecordCountPerPage(popupCount);
    	
    	// Start and end are both set to the current time at minute precision in yyyyMMddHHmm form,
    	// so a call at 14:05 gives a 12-digit string ending in "1405".
    	popupVO.setStartDate(EgovDateUtil.getDate(new Date(),"yyyyMMddHHmm"));
		popupVO.setEndDate(EgovDateUtil.getDate(new Date(),"yyyyMMddHHmm"));
		popupVO.setUseDomainCheck(useDomainCheck);
		popupVO.setUseDomainId(useDomainId);
	
		// The boolean becomes the "Y"/"N" flag the value object carries.
		if (isGroup){
			popupVO.setPopupIsGroup("Y");
		}else{
			popupVO.setPopupIsGroup("N");
		}
		
        return this.popupService.userSelectPopupList(popupVO);
    }

    /**
     * popupSid로 popupVO를 조회한다.
     * @throws Exception
     */
    public PopupVO getPopupVO(long popupSid) throws Exception{
    	PopupVO popupVO = new PopupVO();
    	popupVO.setPopupSid(popupSid);    	
        return this.popupService.getPopup(popupVO);
    }
    
    /**
     * popupSid로 적용사이트 사용여부 조회.
     * @throws Exception
     */
    public int isUseDomain(long popupSid, String domainId) throws Exception{
    	// Returns the service's int result for this sid and domain pair unchanged.
    	PopupUseDomainVO popupUseDomainVO  = new PopupUseDomainVO();
    	popupUseDomainVO.setPopupSid(popupSid);
    	popupUseDomainVO.setDomainId(domainId);
    	return this.popupService.isUsePopDomain(popupUseDomainVO);
    }
    
     
    /**
     * 팝업 데이타 경로.
     */
    public String getFilePath(String domainId, String popupMode ){
    	// For example, context path "/cms", upload path "/upload" and mode "pop" give
    	// "/cms/upload/popup/popup".
    	popupMode = changePopupMode(popupMode);	
    	String serverPath = egovMessageSource.getMessage("Globals.UploadPath");
    	return request.getContextPath() + serverPath+"/popup/"+popupMode;
    } 
    
    
    /**
     * 팝업 데이타 경로.
     */
    public String getFilePath(){
    	// Same base as the two-argument form but without the "/popup/<mode>" suffix.
    	String serverPath = egovMessageSource.getMessage("Globals.UploadPath");
    	return request.getContextPath() + serverPath;
    } 
    
    /**
     * 팝업의 요약.
     * @throws Exception
     */
    public String getSummary(long popupSid) throws Exception{
    	PopupVO popupVO = new PopupVO();
    	popupVO.setPopupSid(popupSid); 
    	// The looked-up popup replaces the query object, and only its summary is returned.
    	popupVO = this.popupService.getPopup(popupVO);
     	return popupVO.getPopupSummary();
    } 
    
    /**
     * Expands tag aliases: "ban" becomes "banner" and "pop" becomes "popup". "info" stays the
     * same, and null or any other value passes through untouched. The checks run in sequence, but
     * an expanded value never matches a later alias, so at most one rewrite happens.
     */
    private String changePopupMode(String popupMode){
    	//팝업모드 변경처리(tag로 사용시 약어형태를 이용함.
    	if(popupMode!= null){
    		if(popupMode.equals("ban")) popupMode ="banner";
        	if(popupMode.equals("info")) popupMode ="info";
        	if(popupMode.equals("pop")) popupMode ="popup";
    	}
    	
    	return popupMode;
    }
}
