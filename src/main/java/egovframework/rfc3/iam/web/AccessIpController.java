/*
 * Spring MVC controller for the IP access-control admin screens, backed by AccessIpService. It
 * lists entries by the kinds "sso", "opp" and "admin", inserts entries after a duplicate check
 * with an id from the generator, deletes entries and rewrites an entry's comma-separated id
 * restriction. Insert, id-restriction and delete actions redirect to result.sko, passing a command
 * and a message key in the query string. It also shows and saves system settings, reports the
 * modification time of a library jar, and lists switching logs page by page.
 */
package egovframework.rfc3.iam.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.AccessIpService;
import egovframework.rfc3.iam.vo.AccessIpVO;
import egovframework.rfc3.iam.vo.SwitchingLogVO;
import egovframework.rfc3.iam.vo.SystemSettingsVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * 
 * IP접근제어에 대한 controller 클래스
 * @Access	: egovframework.rfc3.iam.web
 * @FileName	: AccessIpController.java
 */
@Controller
@SessionAttributes(types = {SessionVO.class})
public class AccessIpController {	
	
    /** Message Source */
    @Resource(name="egovMessageSource")
    EgovMessageSource egovMessageSource;
    
	/** AccessIpService */
    @Resource(name = "AccessIpService")
    private AccessIpService accessIpService;
    
    protected Log log = LogFactory.getLog(this.getClass());

	/** Validator */
    @Autowired
    private DefaultBeanValidator beanValidator;

	/** IP접근제어 ID 생성 서비스 */
    @Resource(name = "RFCAccessIpGnrService")    
	private EgovIdGnrService accessIpGnrService;
    
    // Resolves each employee id held in an entry's idRest into user details for the idsWrite page.
    @Resource(name = "UserManageService")
    private UserManageService userManageService;
    
    /**
	 * IP접근제어 관리 메인 페이지
	 * 
	 * @param	request
	 * @param	AccessIpVO
	 * @param	model
	 * @return	"rfc3/iam/config/list"
	 * @throws	Exception
	 */
    @RequestMapping(value="/iam/config/list.sko")
    public String configList(HttpServletRequest request, @ModelAttribute("accessIpVO") AccessIpVO accessIpVO, ModelMap model) throws Exception {
    	
    	// One query per kind key, each list exposed under its own model attribute so the list view
    	// can render three separate tables.
    	List<AccessIpVO> ssoIpList =	accessIpService.selectAccessList("sso");  
    	List<AccessIpVO> oppIpList =	accessIpService.selectAccessList("opp");
    	List<AccessIpVO> adminIpList = accessIpService.selectAccessList("admin");      
        model.addAttribute("ssoIpList", ssoIpList);
        model.addAttribute("oppIpList", oppIpList);
        model.addAttribute("adminIpList", adminIpList);
        // The admin-page limit flag is read from the message source by key, not from the
        // access-control data.
        model.addAttribute("isAdminUse", egovMessageSource.getMessage("Globals.adminPage.isUseLimit"));
        
    	return "rfc3/iam/config/list";		
    }
    
    
    /**
	 * IP접근제어 정보 입력 페이지
	 * 
	 * @param	AccessIpVO
	 * @param	model
	 * @return	"rfc3/iam/config/write"
	 * @throws	Exception
	 */
    @RequestMapping(value="/iam/config/write.sko")
    public String writeConfig(@ModelAttribute("accessIpVO") AccessIpVO accessIpVO, ModelMap model) throws Exception {
    	
    	// The duplicate branch of writeConfigAct forwards here, so this form view is rendered
    	// within that request and can see its "error" attribute.
    	return "rfc3/iam/config/write";
    }
    
    
    /**
	 * IP접근제어 상세에서 IDS 정보 업데이트 페이지
	 * 
	 * @param	AccessIpVO
	 * @param	model
	 * @return	"rfc3/iam/config/idsWrite"
	 * @throws	Exception
	 */
    @RequestMapping(value="/iam/config/idsWrite.sko")    
    public String idsWriteConfig(@ModelAttribute("accessIpVO") AccessIpVO accessIpVO, ModelMap model) throws Exception {
    	// sgroupId of the current user is added on every request, even when no entry is loaded.
    	model.addAttribute("sgroupId", EgovUserDetailsHelper.getSgroupId());
    	// An aipSid of 0 or less skips the lookup, and the page renders without a user list.
    	if(accessIpVO.getAipSid()>0){
    		AccessIpVO row = accessIpService.getAccessIP(accessIpVO.getAipSid());
    		if(row!=null){
    			if(row.getIdRest()!=null && !row.getIdRest().equals("")){
    				// idRest holds comma-separated employee ids; for "a,b" two lookups run and the
    				// list keeps that order. Whatever each lookup returns is added, and parts are
    				// not trimmed.
    				String[] idRestArr = row.getIdRest().split(",");
    				List<UserManageVO> userManageList = new ArrayList<UserManageVO>();
    				for(int i=0;i<idRestArr.length;i++){
        				UserManageVO userManageVO = userManageService.getUserInfoEmplyrID(idRestArr[i]);
        				userManageList.add(userManageVO);
    				}
    				model.addAttribute("UserManageList",userManageList);
    			}
    		}
    	}
    	
    	return "rfc3/iam/config/idsWrite";
    }
    
    
	/**
	 * IP접근제어 상세에서 IDS 정보 업데이트 페이지 실행
	 * 
	 * @param	AccessIpVO
	 * @param	model
	 * @return	"redirect:/iam/config/result.sko?command=write&message=success.common.insert"
	 * @throws	Exception
	 */
    @RequestMapping(value="/iam/config/idsWriteAct.sko")    
    public String idsWriteConfigAct(@ModelAttribute("accessIpVO") AccessIpVO accessIpVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
    	
    	// With an aipSid of 0 or less nothing is written and the same redirect follows.
    	if(accessIpVO.getAipSid()>0){
    		System.out.println("#################################################getIdRest#"+accessIpVO.getIdRest());
    		if(accessIpVO.getIdRest()!=null && !accessIpVO.getIdRest().equals("")){
    			// A VO carrying only the id and an empty idRest is written first, then the full
    			// submitted VO, so the row's idRest is emptied before the new value is set.
    			AccessIpVO c = new AccessIpVO();
    			c.setIdRest("");
    			c.setAipSid(accessIpVO.getAipSid());
    			accessIpService.updateAccessIP(c);
            	accessIpService.updateAccessIP(accessIpVO);
    		}else{
    			// A null or empty submitted idRest runs only the clearing update, which removes
    			// every id restriction from the entry.
    			AccessIpVO c = new AccessIpVO();
    			c.setIdRest("");
    			c.setAipSid(accessIpVO.getAipSid());
    			accessIpService.updateAccessIP(c);
    		}
	    }
    	
    	return "redirect:/iam/config/result.sko?command=write&message=success.common.insert";
    }
    
    
	/**
	 * IP접근제어 정보 입력
	 * 
	 * @param	AccessIpVO
	 * @param	model
	 * @return	"redirect:/iam/config/result.sko?command=write&message=success.common.insert"
	 * @throws	Exception
	 */
    @RequestMapping(value="/iam/config/writeAct.sko")
    public String writeConfigAct(@ModelAttribute("accessIpVO") AccessIpVO accessIpVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {

    	/* 중복된 IP 체크 */
	    int isDuplicate = accessIpService.isAccessIpCnt(accessIpVO);
	    // A count above zero means a matching entry already exists; the request is forwarded back
	    // to the form with the "common.isExist.msg" key, before any id is taken from the
	    // generator.
	    if(isDuplicate > 0){
	    	model.addAttribute("error", "common.isExist.msg");
	    	return "forward:/iam/config/write.sko";
	    }
        
	    // The id is drawn only after the duplicate check passes, so rejected submissions consume
	    // no ids.
	    long aipSid =accessIpGnrService.getNextLongId();
	    accessIpVO.setAipSid(aipSid);
	    accessIpService.insertAccessIP(accessIpVO);     
        
        // Marks the session attributes declared on this class (the SessionVO type) as complete, so
        // Spring removes them from the session.
        status.setComplete();
    	return "redirect:/iam/config/result.sko?command=write&message=success.common.insert";
    }
    
	/**
	 * IP접근제어 삭제 페이지
	 * 
	 * @param	AccessIpVO
	 * @param	model
	 * @return	"redirect:/iam/config/result.sko?command=delete&message=success.common.delete"
	 * @throws	Exception
	 */
    @RequestMapping(value="/iam/config/deleteAct.sko")
    public String deleteConfigAct(@ModelAttribute("accessIpVO") AccessIpVO accessIpVO, SessionStatus status, ModelMap model) throws Exception {

    	// Only aipSid from the bound VO is used; other submitted fields do not affect the delete.
    	accessIpService.deleteAccessIP(accessIpVO.getAipSid());         
        status.setComplete();
    	return "redirect:/iam/config/result.sko?command=delete&message=success.common.delete";
    }
    
    
	/**
	 * IP접근제어 관련 처리 후 결과 메시지 출력
	 * 
	 * @param	AccessIpVO
	 * @param	model
	 * @return	"rfc3/iam/config/result"
	 * @throws	Exception
	 */
    @RequestMapping(value="/iam/config/result.sko")
    public String resultPage(@ModelAttribute("accessIpVO") AccessIpVO accessIpVO, ModelMap model) throws Exception {

    	// command and message arrive from the redirect query string; for
    	// command=delete&message=success.common.delete, messageStr becomes the text resolved for
    	// success.common.delete.
    	model.addAttribute("command", accessIpVO.getCommand());
        // A null or empty message key adds no messageStr attribute, so the view gets only the
        // command.
        if(accessIpVO.getMessage() != null && !accessIpVO.getMessage().equals("")){
        	model.addAttribute("messageStr", egovMessageSource.getMessage(accessIpVO.getMessage()));
        }
        
    	return "rfc3/iam/config/result";
    }

    
    
    /**
	 *설치일자 조회
	 * 
	 * @param	model
	 * @return	"rfc3/iam/config/installed"
	 * @throws	Exception
	 */    
    @RequestMapping (value="/iam/config/installed.sko")
    public String getInstalledInfo(ModelMap model) throws Exception {
    	// Builds RootPath/WEB-INF/lib with the platform separator, where RootPath comes from the
    	// message source key Globals.RootPath.
    	String sep = System.getProperty("file.separator");
    	String dir = egovMessageSource.getMessage("Globals.RootPath")+sep+"WEB-INF"+sep+"lib";
    	
    	File file = new File(dir);
    	
    	String searchFileNm = "";
    	String searchFileRegDate = "";
    	if (file.isDirectory()) {
    		// listFiles gives no guaranteed order, so with several matching names the file picked
    		// depends on the order it returns.
    		File [] childs = file.listFiles();
                 
            for(int i=0; i<childs.length; i++){
            	    	
            	// The first file whose name contains "rfc-3" is taken and the loop stops at the
            	// break below.
            	if(childs[i].getName().indexOf("rfc-3")>-1){
                	searchFileNm = childs[i].getName();
                	
                	long lTime = childs[i].lastModified();
                	
                	Calendar c = Calendar.getInstance();
                	c.setTimeInMillis(lTime);
                	
                	// Month gets +1 because Calendar.MONTH is zero-based (January is 0, shown as
                	// 1월); fields use the default time zone, and the milliseconds are appended
                	// after the seconds with a dot.
                	searchFileRegDate = c.get(c.YEAR)+"년  "+(c.get(c.MONTH)+1)+"월  "+c.get(c.DATE)+"일  "+
                			c.get(c.HOUR_OF_DAY)+"시  "+c.get(c.MINUTE)+"분 "+c.get(c.SECOND)+"."+c.get(c.MILLISECOND)+"초";
                	
                	break;
            	}
            }
    	}
    	
        // When the path is not a directory or no name matches, both attributes stay empty strings.
        model.addAttribute("searchFileNm", searchFileNm);
        model.addAttribute("searchFileRegDate", searchFileRegDate);
    	return "rfc3/iam/config/installed";    	
    }

    /**
	 * 환경설정 페이지
	 * 
	 * @param	systemSettingsVO
	 * @param	model
	 * @return	"rfc3/iam/config/systemSettings"
	 */    
    @RequestMapping (value="/iam/config/systemSettings.sko")    
    public String systemSettings(@ModelAttribute("systemSettingsVO") SystemSettingsVO systemSettingsVO, ModelMap model) {
    	// When no stored settings exist, the model keeps the request-bound systemSettingsVO;
    	// otherwise the stored one replaces it.
    	SystemSettingsVO vo = accessIpService.getSystemSet();
    	if(vo!=null){
    		model.addAttribute("systemSettingsVO",vo);
    	}
    	return "rfc3/iam/config/systemSettings";    	
    }

    
    /**
	 * 환경설정 정보 수정 후 알림을 출력하고 환경설정 페이지로 이동
	 */
    @RequestMapping(value = "/iam/config/systemSettingsUpdateAct.sko")
    public String debateUpdateAct(@ModelAttribute("systemSettingsVO") SystemSettingsVO systemSettingsVO, BindingResult bindingResult, HttpServletRequest request, HttpServletResponse response, ModelMap mode) throws Exception {
    	
    	this.accessIpService.updateSystemSettings(systemSettingsVO);
    	
		// The alert call writes a script to the response that shows the update message and then
		// loads the settings page, and the method returns no view name.
		egovMessageSource.alert(egovMessageSource.getMessage("success.common.update"), response, "location.href='/iam/config/systemSettings.sko'");
		
    	return null;
    }
    
    
    
    /**
	 * 스위칭로그 페이지
	 * 
	 * @param	switchingLogVO
	 * @param	model
	 * @return	"rfc3/iam/switchingLog/list"
	 * @throws	Exception
	 */    
    @SuppressWarnings("unchecked")
	@RequestMapping(value = "/iam/switchingLog/list.sko")
    public String selectSwitchingLogList(@ModelAttribute("switchingLogVO") SwitchingLogVO switchingLogVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
        
        // Paging inputs come from the VO; with pageIndex 3 and pageUnit 10, PaginationInfo gives
        // firstRecordIndex 20 and lastRecordIndex 30, which are copied back for the query.
        PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(switchingLogVO.getPageIndex());
        paginationInfo.setRecordCountPerPage(switchingLogVO.getPageUnit());
        paginationInfo.setPageSize(switchingLogVO.getPageSize());

        switchingLogVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        switchingLogVO.setLastIndex(paginationInfo.getLastRecordIndex());
        switchingLogVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
        
        // The count must be set before getTotalPageCount can be read for the range check below.
        int totalPage 	= accessIpService.selectSwitchingLogListTotCnt(switchingLogVO);
        paginationInfo.setTotalRecordCount(totalPage);
        // A page past the end is pulled back to the last page: 25 records at 10 per page give 3
        // pages, so pageIndex 5 becomes 3 and firstIndex becomes 20.
        if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
        	switchingLogVO.setPageIndex(paginationInfo.getTotalPageCount());
        	paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
        	switchingLogVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        } 
        
        model.addAttribute("paginationInfo", paginationInfo);
        
        // Each row is copied into a new SwitchingLogVO; commons BeanUtils.copyProperties takes the
        // destination first and the source second. A null or empty result leaves an empty list in
        // the model.
        List<SwitchingLogVO> Temp1 = new ArrayList<SwitchingLogVO>();
        List<SwitchingLogVO> switchingLogList =	accessIpService.selectSwitchingLogList(switchingLogVO);
        if(switchingLogList != null && switchingLogList.size() >0){
        	for(SwitchingLogVO dateVO : switchingLogList){
        		SwitchingLogVO tempVO =  new SwitchingLogVO();        		
        		BeanUtils.copyProperties(tempVO,dateVO);
        		Temp1.add(tempVO);
        	}
        }
        model.addAttribute("switchingLogList", Temp1);
    	
    	return "rfc3/iam/switchingLog/list";
    }
    
}
