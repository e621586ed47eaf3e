/*
 * Runs the CMS layout screens as a Spring MVC controller: a paged list, the edit form, create,
 * update, delete, copy, and restore from a backup table. Each screen handler limits the site group
 * and domain choices by the signed-in user's role. Admin sees every group, sym sees its own group,
 * and ROLE_RESTRICTED sees only the domains it administers. Update, delete and copy first save the
 * current layout as a backup row keyed by the backup id generator, and only then change it; the
 * two restore handlers write a backup back into the layout table and mark it restored. Every write
 * handler redirects to result.sko, which turns the command and message key it is given into a
 * localized message.
 */
package egovframework.rfc3.layout.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.layout.service.LayoutService;
import egovframework.rfc3.layout.vo.LayoutBackUpVO;
import egovframework.rfc3.layout.vo.LayoutVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * 레이아웃 Controller Class
 *
 */

@Controller
@SessionAttributes(types = { SessionVO.class })
public class LayoutController {

  /** 레이아웃 서비스 */
  @Resource(name ="LayoutService")
  private LayoutService layoutService;

  // Supplies the site group lists for the filter dropdowns, and the per-row group names that fill
  // in the list page.
  @Resource(name = "SiteGroupService")
  private SiteGroupService siteGroupService;
  
  /** egovMessageSource */
  @Resource(name="egovMessageSource")
  EgovMessageSource egovMessageSource;
  
  /** 로그 */
  protected Log log = LogFactory.getLog(this.getClass());
 
  /** validator */
  @Autowired
  private DefaultBeanValidator beanValidator;
  private SessionVO sessionVO;
  
  // Generates primary keys for new layouts; only writeLayoutAct draws from it.
  @Resource(name = "RFCLayoutSidGnrService")
  private EgovIdGnrService egovIdgenLayoutService;
  
  // Generates the backup row keys used by the delete, update and copy handlers when they save the
  // prior state of a layout.
  @Resource(name = "RFCLayoutBackUpSidGnrService")
  private EgovIdGnrService egovIdgenLayoutBackUpService;
  
  // Supplies the domain lists scoped by role, and the per-row domain names on the list page.
  @Resource(name = "DomainService")
  private DomainService domainService ;
  
  /**
   * Layout List 
   *
   * @param layoutVO
   * @param request
   * @param model
   * @return String
   * @throws Exception
   */
  @RequestMapping(value = "/cms/layout/list.sko")
  public String selectOfficeList(
		@ModelAttribute("LayoutVO") LayoutVO layoutVO,  HttpServletRequest request, ModelMap model               
    ) throws Exception {
	  
	// Expects a Locale stored under the request attribute "locale"; if it is absent, the cast
	// yields null and getLanguage throws NullPointerException.
	String lang =  ((Locale) request.getAttribute("locale")).getLanguage();
	model.addAttribute("lang", lang);
	  
	List<SiteGroupVO> sgroupList  =  null;
	List<DomainVO> domainList     =  null;
	
	// 권한에 따라 사이트그룹 / 도메인 목록 조회
  	if(EgovUserDetailsHelper.isRoleAdmin()){
  		// Admin gets every site group (empty filter) and the domains of whichever group the
  		// request selected, so changing the group in the form changes the domain list.
  		sgroupList = siteGroupService.selectAllSiteGroupList("");  
  		domainList = domainService.selectDomainListForSgroupId(layoutVO.getSgroupId());
   	} else if (EgovUserDetailsHelper.isRoleSym()){
   		// Sym users are fixed to their own group, and the group id that the request sent is
   		// overwritten below, so the list query can never span other groups.
   		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
   		domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
   		layoutVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
  	} else  if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
  		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
  		// Restricted users get only the domains linked to their own user id within their group,
  		// not every domain of the group.
  		domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
   		layoutVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
   		
   		// The isDomainAdmin flag together with myDomainList is what the list query uses to narrow
   		// rows to the user's domains.
   		layoutVO.setIsDomainAdmin(true);
   		// 관리 도메인 ID 목록을 " 'a',  'b' " 형태로 구성
   		String myDomainList = "";
   		if  (domainList != null){
   			for (int i = 0; i < domainList.size(); i++) { 
   				DomainVO tmpVO = domainList.get(i);
   				// Only the last id omits the trailing comma; with one domain A the result is " 'A'
   				// ", and with A and B it is " 'A',  'B' ".
   				if ( (i+1) == domainList.size()){
   					myDomainList += " '"+ tmpVO.getDomainId() + "' ";
   				} else {
   					myDomainList += " '"+ tmpVO.getDomainId() + "', ";
   				}
   			}      
   		}
   		// When the user administers no domain, the string is set to 'UNKNOWN' so the filter passed
   		// on is never empty.
   		if (myDomainList.length() == 0){
   			myDomainList =  "'UNKNOWN'";
   		}
   		
   		layoutVO.setMyDomainList(myDomainList);
  	}
    // The total is counted with the same role filters before paging, because the page clamp below
    // needs the total page count.
    int totCnt = layoutService.selectLayoutTotCnt(layoutVO);
    
    PaginationInfo paginationInfo = new PaginationInfo();
    // PaginationInfo derives the row window from page number and rows per page: page 3 with
    // pageUnit 10 gives firstRecordIndex 20 and lastRecordIndex 30.
    paginationInfo.setCurrentPageNo(layoutVO.getPageIndex());
    paginationInfo.setRecordCountPerPage(layoutVO.getPageUnit());
    log.debug("~```~" + layoutVO.getPageUnit());
    paginationInfo.setPageSize(layoutVO.getPageSize());
    layoutVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
    layoutVO.setLastIndex(paginationInfo.getLastRecordIndex());
    layoutVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
     
    // With no sort column requested, the list defaults to the highest LAYOUT_SID first, i.e. the
    // most recently generated ids.
    if ( (layoutVO.getOrderField() == null) || (layoutVO.getOrderField().length() == 0)){
    	layoutVO.setOrderField("LAYOUT_SID");
    	layoutVO.setOrderSort("DESC");
    }
     
    // The total must be set before getTotalPageCount is read, since the page count is computed
    // from it.
    paginationInfo.setTotalRecordCount(totCnt);
    // 현재 페이지가 전체 페이지 수를 넘으면 마지막 페이지로 보정
    if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
    	// For example, 25 rows at 10 per page give 3 pages; a request for page 5 becomes page 3
    	// with firstIndex 20, and pageIndex on the VO is updated so the view shows the corrected
    	// page.
    	layoutVO.setPageIndex( paginationInfo.getTotalPageCount());
    	paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
    	layoutVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
    }
     
    model.addAttribute("paginationInfo", paginationInfo );
    model.addAttribute("layoutVO", layoutVO);  
    List<LayoutVO> layoutList = null;
   	// The list is fetched only after the clamp, so it uses the corrected firstIndex.
   	layoutList = layoutService.selectLayoutList(layoutVO);
   	
	if (EgovUserDetailsHelper.isRoleAdmin()){
	} else  if (EgovUserDetailsHelper.isRoleSym()){
	} else {
	}
		
	List<LayoutVO> layoutDataList = new ArrayList<LayoutVO>();

	if  (layoutList != null &&  layoutList.size() > 0){
		for (int i = 0; i < layoutList.size(); i++) { 			
			LayoutVO layoutDataVO = new LayoutVO();
			// The new LayoutVO is replaced right away, so the fetched row object itself is
			// enriched and added.
			layoutDataVO = layoutList.get(i);
			
			SiteGroupVO siteVO = null;
			// Each row costs one site group lookup and one domain lookup; when a lookup returns
			// null, that name stays unset and the row is still listed.
			siteVO = siteGroupService.siteGroupInfo(layoutDataVO.getSgroupId());
			if (siteVO != null){
				layoutDataVO.setSgroupNm(siteVO.getSgroupNm());
			}
			
			DomainVO domVO = null;
			domVO =  domainService.getDomainInfoForDomainId(layoutDataVO.getDomainId());
			if (domVO != null){
				layoutDataVO.setDomainNm(domVO.getDomainNm());
			}
				
			layoutDataList.add(layoutDataVO);
		}
	}
 
	// domainList and sgroupList stay null for a user who matches none of the three role branches.
	model.addAttribute("domainList" , domainList);
    model.addAttribute("layoutList" , layoutDataList);
    model.addAttribute("sgroupList" , sgroupList);
     
    return "rfc3/cms/layout/list";
  }//list

  /**
   * layout Write
   *
   * @param layoutVO
   * @param request
   * @param model
   * @return String
   * @throws Exception
   */ 
  @RequestMapping("/cms/layout/write.sko")
    public String writeLayout(
    		@ModelAttribute("LayoutVO") LayoutVO layoutVO, 
    		HttpServletRequest request , 
    		ModelMap model)
        throws Exception {
	  String lang =  ((Locale) request.getAttribute("locale")).getLanguage();
	  model.addAttribute("lang", lang);
	  
	   List<SiteGroupVO> sgroupList  =  null;
	   List<DomainVO> domainList   =  null;
   
	  // The same three-way role scoping as the list page, so the form's dropdowns match what the
	  // user may list.
	  if(EgovUserDetailsHelper.isRoleAdmin()){
  		sgroupList = siteGroupService.selectAllSiteGroupList("");
  		domainList = domainService.selectDomainListForSgroupId(layoutVO.getSgroupId());
  	} else if (EgovUserDetailsHelper.isRoleSym()){
  		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
  		domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
  		layoutVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
  	} else  if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
  		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
  		domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
  		layoutVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
  		
  		layoutVO.setIsDomainAdmin(true);
   		String myDomainList = "";
   		if  (domainList != null){
   			for (int i = 0; i < domainList.size(); i++) { 
   				DomainVO tmpVO = domainList.get(i);
   				if ( (i+1) == domainList.size()){
   					myDomainList += " '"+ tmpVO.getDomainId() + "' ";
   				} else {
   					myDomainList += " '"+ tmpVO.getDomainId() + "', ";
   				}
   			}      
   		}
   		if (myDomainList.length() == 0){
   			myDomainList =  "'UNKNOWN'";
   		}
   		layoutVO.setMyDomainList(myDomainList);
  	}
	  model.addAttribute("domainList" , domainList);
	  model.addAttribute("sgroupList" , sgroupList);
      model.addAttribute("searchVO", layoutVO);
      // Passes the Globals.htmlValiator.isUse setting to the form so it can decide whether to
      // validate the HTML content.
      model.addAttribute("htmlValiatorIsUse", egovMessageSource.getMessage("Globals.htmlValiator.isUse"));
      // The command must be non-null or equals throws; for "update", the stored layout replaces
      // the bound object, while searchVO keeps the request values for navigation.
      if ( layoutVO.getCommand().equals("update")){
  		layoutVO = layoutService.selectLayoutVO(layoutVO);
  	   }
       model.addAttribute("layoutVO", layoutVO);
    return "rfc3/cms/layout/write";
  }  

  /**
   * 레이아웃 등록 처리 후 결과화면으로 이동
   *
   * @param layoutVO
   * @param model
   * @return String 
   * @exception Exception
   */
  @RequestMapping("/cms/layout/writeAct.sko")
  public String  writeLayoutAct(
		  @ModelAttribute("LayoutVO") LayoutVO layoutVO,
		  ModelMap model)
        throws Exception {       
	  // The id is drawn before the insert, so a failed insert still uses up a sequence value.
	  long layoutSid  = egovIdgenLayoutService.getNextLongId();
	  int layoutCnt = 0;
	  List<SiteGroupVO> sgroupList  =  null;
	  // Only admin and sym get a group list here; for other roles sgroupList stays null.
	  if(EgovUserDetailsHelper.isRoleAdmin()){
  		sgroupList = siteGroupService.selectAllSiteGroupList("");
  	} else if (EgovUserDetailsHelper.isRoleSym()){
  		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
  	}
	  layoutVO.setLayoutSid(layoutSid);
	  // The registration date is always set on the server and ignores any date sent by the client.
	  layoutVO.setRegDate(new Date());
	  log.debug("LAYOUT_SID :: " + layoutVO.getLayoutSid());
	  log.debug("SGROUP_ID :: " + layoutVO.getSgroupId());
	  log.debug("DOMAIN_ID :: " + layoutVO.getDomainId());
	  log.debug("LAYOUT_NM :: " + layoutVO.getLayoutNm());
	  log.debug("LAYOUT_CONTENT :: " + layoutVO.getLayoutContent());
	  log.debug("REG_DATE :: " + layoutVO.getRegDate());
	  // The affected row count is only logged; the redirect reports success whatever the count.
	  layoutCnt = layoutService.insertLayout(layoutVO);
	  log.info("insert  ::" + layoutCnt);
	  model.addAttribute("sgroupList" , sgroupList);
	  model.addAttribute("searchVO", layoutVO);
	  model.addAttribute("layoutVO", layoutVO);
  
    // isContinueInsert is carried into the result URL so the result page can offer to enter
    // another layout.
    return "redirect:/cms/layout/result.sko?command=write&message=success.common.insert&isContinueInsert="+layoutVO.getIsContinueInsert();
  }  

  // Saves the current layout as a "delete" backup and then deletes it; when no layout is found, no
  // backup is written but deleteLayout still runs with the request values.
  @RequestMapping("/cms/layout/deleteAct.sko")
  public String  deleteLayoutAct(
		  @ModelAttribute("LayoutVO") LayoutVO layoutVO,
		  ModelMap model)
        throws Exception {       
	  // A backup id is drawn even when the lookup below finds nothing to back up.
	  long layoutSid = egovIdgenLayoutBackUpService.getNextLongId();
	  LayoutBackUpVO  layoutBackUpVO = new LayoutBackUpVO();
	  LayoutVO tempLayout = new LayoutVO();
	  tempLayout = layoutService.selectLayoutVO(layoutVO);
	  
	  // 삭제 전 백업
	  if ( tempLayout != null){
		  layoutBackUpVO.setLayoutBpSid(layoutSid);
		  layoutBackUpVO.setLayoutSid(tempLayout.getLayoutSid());
		  layoutBackUpVO.setSgroupId(tempLayout.getSgroupId());
		  layoutBackUpVO.setDomainId(tempLayout.getDomainId());
		  layoutBackUpVO.setLayoutNm(tempLayout.getLayoutNm());
		  layoutBackUpVO.setEngName(tempLayout.getEngName());
		  layoutBackUpVO.setLayoutContent(tempLayout.getLayoutContent());
		  layoutBackUpVO.setRegDate(tempLayout.getRegDate());
		  // The "delete" flag separates this snapshot from update snapshots; restore_list chooses
		  // between them by its command parameter.
		  layoutBackUpVO.setContsFlag("delete");
		  layoutBackUpVO.setUserId(EgovUserDetailsHelper.getId());
		  layoutBackUpVO.setIsRestore("no");
		  layoutBackUpVO.setRestoreDate(null);
		  layoutService.insertBackUpLayout(layoutBackUpVO);
	  }
	  int layoutdelete = 0;
	  layoutdelete = layoutService.deleteLayout(layoutVO);
	  log.info("delete cnt ::" + layoutdelete);	  
	  return "redirect:/cms/layout/result.sko?command=delete&message=success.common.delete";
  }  
 
  // Saves the layout's current state as an "update" backup and then applies the submitted values;
  // a zero update count redirects with command "updateerror".
  @RequestMapping("/cms/layout/updateAct.sko")
  public String updateLayoutAct(
		  @ModelAttribute("LayoutVO") LayoutVO layoutVO,
		  ModelMap model) 
  throws Exception {
	  LayoutBackUpVO  layoutBackUpVO = new LayoutBackUpVO();
	  LayoutVO tempLayout = new LayoutVO();
	  // The lookup uses only the sid, so other submitted fields cannot change which record gets
	  // backed up.
	  tempLayout.setLayoutSid(layoutVO.getLayoutSid());
	  tempLayout = layoutService.selectLayoutVO(tempLayout);
	  // 수정 전 백업
	  if ( tempLayout != null){
		  long layoutSid = egovIdgenLayoutBackUpService.getNextLongId();
		  layoutBackUpVO.setLayoutBpSid(layoutSid);
		  layoutBackUpVO.setLayoutSid(tempLayout.getLayoutSid());
		  layoutBackUpVO.setSgroupId(tempLayout.getSgroupId());
		  layoutBackUpVO.setDomainId(tempLayout.getDomainId());
		  layoutBackUpVO.setLayoutNm(tempLayout.getLayoutNm());
		  layoutBackUpVO.setEngName(tempLayout.getEngName());
		  layoutBackUpVO.setLayoutContent(tempLayout.getLayoutContent());
		  layoutBackUpVO.setRegDate(tempLayout.getRegDate());
		  layoutBackUpVO.setContsFlag("update");
		  layoutBackUpVO.setUserId(EgovUserDetailsHelper.getId());
		  layoutBackUpVO.setIsRestore("no");
		  layoutBackUpVO.setRestoreDate(null);
		  layoutService.insertBackUpLayout(layoutBackUpVO);
	  }
	  int updateCnt = 0;
	  // Each update overwrites regDate with the current time, so it records the last change, while
	  // the backup keeps the earlier date.
	  layoutVO.setRegDate(new Date());
	  updateCnt = layoutService.updateLayout(layoutVO);
	  
	  if ( updateCnt == 0 ){ 
		  return "redirect:/cms/layout/result.sko?command=updateerror&message=success.common.update";
	  } else {
	  	return "redirect:/cms/layout/result.sko?command=update&message=success.common.update";
	  }
  } 
  
   /**
   * Layout BackUp List 
   *
   * @param layoutBackupVO
   * @param request
   * @param model
   * @return String
   * @throws Exception
   */
  @RequestMapping(value = "/cms/layout/restore_list.sko")
  public String selectLayoutBackUpList(
		@ModelAttribute("LayoutBackUpVO") LayoutBackUpVO layoutBackupVO, 
		HttpServletRequest request,  ModelMap model) 	throws Exception {  
	  
	String lang =  ((Locale) request.getAttribute("locale")).getLanguage();
	model.addAttribute("lang", lang);
	  
	List<SiteGroupVO> sgroupList  =  null;
	List<DomainVO> domainList     =  null;
	
	// 권한에 따라 사이트그룹 / 도메인 목록 조회
  	if(EgovUserDetailsHelper.isRoleAdmin()){
  		sgroupList = siteGroupService.selectAllSiteGroupList("");
  		domainList = domainService.selectDomainListForSgroupId(layoutBackupVO.getSgroupId());
  	} else if (EgovUserDetailsHelper.isRoleSym()){
  		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
  		domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
  		layoutBackupVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
  	} else  if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
   		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
   		domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
		layoutBackupVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		
   		layoutBackupVO.setIsDomainAdmin(true);
   		String myDomainList = "";
   		if  (domainList != null){
   			for (int i = 0; i < domainList.size(); i++) { 
   				DomainVO tmpVO = domainList.get(i);
   				if ( (i+1) == domainList.size()){
   					myDomainList += " '"+ tmpVO.getDomainId() + "' ";
   				} else {
   					myDomainList += " '"+ tmpVO.getDomainId() + "', ";
   				}
   			}      
   		}
   		if (myDomainList.length() == 0){
   			myDomainList =  "'UNKNOWN'";
   		}
   		
   		layoutBackupVO.setMyDomainList(myDomainList);
  	}
    // Backups are always listed newest first, and the row count comes from the request's
    // layoutCnt, not from a page setting.
    layoutBackupVO.setOrderField("LAYOUT_BP_SID");
    layoutBackupVO.setOrderSort("DESC");
    layoutBackupVO.setRecordCountPerPage(layoutBackupVO.getLayoutCnt());
     
    // The command chooses the snapshot type: "reupdate" lists "update" backups and anything else
    // lists "delete" backups; a null command throws.
    if ( layoutBackupVO.getCommand().equals("reupdate")){
    	layoutBackupVO.setContsFlag("update");
    } else {
    	layoutBackupVO.setContsFlag("delete");
    }
    
    log.info("~~~~~~~~"+ layoutBackupVO.getLayoutSid());
    
    List<LayoutBackUpVO> layoutBackUpVOBackUpList  = new ArrayList<LayoutBackUpVO>();
    layoutBackUpVOBackUpList = layoutService.selectLayoutBackUpList(layoutBackupVO);
    
    String layoutNm = "";
    if (layoutBackUpVOBackUpList != null && layoutBackUpVOBackUpList.size() > 0){
    	// The heading name comes from the newest backup and is an empty string when no backups
    	// match.
    	layoutNm = layoutBackUpVOBackUpList.get(0).getLayoutNm();
    }
    
    model.addAttribute("layoutBackUpVOBackUpList", layoutBackUpVOBackUpList );
    model.addAttribute("layoutNm", layoutNm );
    model.addAttribute("layoutBackUpVO" , layoutBackupVO);
    model.addAttribute("domainList" , domainList);
    model.addAttribute("sgroupList" , sgroupList);
    
    return "rfc3/cms/layout/restore_list";
  }

  // Restores an "update" snapshot by overwriting the existing layout row with the backed-up
  // values, then marks the backup restored only if a row was actually updated.
  @RequestMapping("/cms/layout/restore.sko")
  public String layoutBackUpRestore(	  
		  @ModelAttribute("LayoutBackUpVO") LayoutBackUpVO layoutbackvo, 
		  ModelMap model)
		      		    throws Exception {
	  LayoutBackUpVO backTempVO = new LayoutBackUpVO();
	  backTempVO = layoutService.selectLayoutBackUpVO(layoutbackvo);
	  LayoutVO layoutVO = new LayoutVO();
	  if (backTempVO != null){
		  int layoutCnt = 0;
		  layoutVO.setLayoutSid(backTempVO.getLayoutSid());
		  layoutVO.setSgroupId(backTempVO.getSgroupId());
		  layoutVO.setDomainId(backTempVO.getDomainId());
		  layoutVO.setLayoutNm(backTempVO.getLayoutNm());
		  layoutVO.setEngName(backTempVO.getEngName());
		  layoutVO.setLayoutContent(backTempVO.getLayoutContent());
		  // The restored layout gets the current time as its date, not the snapshot's original
		  // date.
		  layoutVO.setRegDate(new Date()); 
		
		  layoutCnt = layoutService.updateLayout(layoutVO);
		  if ( layoutCnt > 0){
			  backTempVO.setIsRestore("yes");
			  backTempVO.setRestoreDate(new Date());
			  layoutService.updateLayoutBackUp(backTempVO);
		  }
		  
		  // This success redirect is returned whether or not the update changed a row; only a
		  // missing backup produces the restoreerror message.
		  return "redirect:/cms/layout/result.sko?command=restore&message=success.common.restore";
	  }else {
		  return "redirect:/cms/layout/result.sko?command=restore&message=success.common.restoreerror";
	  }
  }
  
  // Restores a "delete" snapshot by inserting the layout again, unlike layoutBackUpRestore, which
  // updates an existing row.
  @RequestMapping("/cms/layout/deleterestore.sko")
  public String layoutBackUpDelete(	  
		  @ModelAttribute("LayoutBackUpVO") LayoutBackUpVO layoutbackvo, 
		  ModelMap model)
		      		    throws Exception {
	  LayoutBackUpVO backTempVO = new LayoutBackUpVO();
	  backTempVO = layoutService.selectLayoutBackUpVO(layoutbackvo);
	  LayoutVO layoutVO = new LayoutVO();
	  // 삭제된 레이아웃을 백업에서 다시 등록
	  if (backTempVO != null){
		  int layoutCnt = 0;
		  // The insert reuses the original sid, so the layout comes back under its previous id
		  // instead of a newly generated one.
		  layoutVO.setLayoutSid(backTempVO.getLayoutSid());
		  layoutVO.setSgroupId(backTempVO.getSgroupId());
		  layoutVO.setDomainId(backTempVO.getDomainId());
		  layoutVO.setLayoutNm(backTempVO.getLayoutNm());
		  layoutVO.setEngName(backTempVO.getEngName());
		  layoutVO.setLayoutContent(backTempVO.getLayoutContent());
		  layoutVO.setRegDate(new Date());
		  
		  layoutCnt = layoutService.insertLayout(layoutVO);
		  // The backup is marked restored, with the current time, only when the insert reports at
		  // least one row.
		  if ( layoutCnt > 0){
			  backTempVO.setIsRestore("yes");
			  backTempVO.setRestoreDate(new Date());
			  layoutService.updateLayoutBackUp(backTempVO);
		  }
		  
		  return "redirect:/cms/layout/result.sko?command=restore&message=success.common.restore";
	  }else {
		  return "redirect:/cms/layout/result.sko?command=restore&message=success.common.restoreerror";
	  }
  }
  
  // Shows a single backup read-only, with the same role-scoped group and domain lists as the edit
  // form.
  @RequestMapping("/cms/layout/writeBackup.sko")
  public String writeLayoutBackUp(
		  @ModelAttribute("LayoutBackUpVO") LayoutBackUpVO layoutBkVO, 
		  HttpServletRequest request , 
		  ModelMap model)
	      throws Exception {
	  
	  String lang =  ((Locale) request.getAttribute("locale")).getLanguage();
	  model.addAttribute("lang", lang);
	  
	  List<SiteGroupVO> sgroupList  =  null;
	  List<DomainVO> domainList   =  null;
	  // 권한에 따라 사이트그룹 / 도메인 목록 조회
	  	if(EgovUserDetailsHelper.isRoleAdmin()){
	  		sgroupList = siteGroupService.selectAllSiteGroupList("");
	  		domainList = domainService.selectDomainListForSgroupId(layoutBkVO.getSgroupId());
	  	} else if (EgovUserDetailsHelper.isRoleSym()){
	  		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
	  		domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
	  		layoutBkVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
	  	} else  if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
		  		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
		  		domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
		  		layoutBkVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		  		
		  		layoutBkVO.setIsDomainAdmin(true);
		   		String myDomainList = "";
		   		if  (domainList != null){
		   			for (int i = 0; i < domainList.size(); i++) { 
		   				DomainVO tmpVO = domainList.get(i);
		   				if ( (i+1) == domainList.size()){
		   					myDomainList += " '"+ tmpVO.getDomainId() + "' ";
		   				} else {
		   					myDomainList += " '"+ tmpVO.getDomainId() + "', ";
		   				}
		   			}      
		   		}
		   		if (myDomainList.length() == 0){
		   			myDomainList =  "'UNKNOWN'";
		   		}
		   		layoutBkVO.setMyDomainList(myDomainList);
		  	}
		  model.addAttribute("domainList" , domainList);
		  model.addAttribute("sgroupList" , sgroupList);
	      model.addAttribute("searchVO", layoutBkVO);
	      // For command "update", the bound VO is replaced by the stored backup row; a null
	      // command throws.
	      if ( layoutBkVO.getCommand().equals("update")){
	  		layoutBkVO = layoutService.selectLayoutBackUpVO(layoutBkVO);
	      }
	       model.addAttribute("layoutBackUpVO", layoutBkVO);

	  return "rfc3/cms/layout/restore_view";
	 }

  // Loads the target layout plus the list that selectLayoutCopyList returns for it, so the user
  // can choose a layout whose content to copy.
  @RequestMapping("/cms/layout/layoutCopy.sko")
	public String copyLayout(
			 @ModelAttribute("LayoutVO") LayoutVO layoutVO,
			 HttpServletRequest request, 
			 ModelMap model) throws Exception{
		String lang =  ((Locale) request.getAttribute("locale")).getLanguage();
		model.addAttribute("lang", lang);
		List<LayoutVO> layoutVOList = null;
	  
		layoutVO = layoutService.selectLayoutVO(layoutVO);
		model.addAttribute("layoutVO", layoutVO);
		
		layoutVOList = layoutService.selectLayoutCopyList(layoutVO);
		model.addAttribute("layoutVOList", layoutVOList);
		
		return "rfc3/cms/layout/layoutcopy";
	} 
  
  // layoutSid names the target to overwrite and copyLayoutSid names the source; the target is
  // backed up, then only its content is replaced with the source's content.
  @RequestMapping("/cms/layout/layoutCopyAct.sko")
	public String copyLayoutAct(
			 @ModelAttribute("LayoutVO") LayoutVO layoutVO, ModelMap model
			) throws Exception{
	
	  
	  log.info(" ::: ::: ::: " + layoutVO.getLayoutSid());
	  log.info(" ::: ::: ::: " + layoutVO.getCopyLayoutSid());
	  int backupCnt = 0;
	  int copyCnt = 0;
	  
	  LayoutVO copyLayoutVO = new LayoutVO();
	  LayoutBackUpVO layoutBackUpVO = new LayoutBackUpVO();
	  
	  copyLayoutVO = layoutService.selectLayoutVO(layoutVO);
	  
	  // 덮어쓰기 전 대상 레이아웃 백업
	  if ( copyLayoutVO != null){
		  long layoutSid = egovIdgenLayoutBackUpService.getNextLongId();
		  layoutBackUpVO.setLayoutBpSid(layoutSid);
		  layoutBackUpVO.setLayoutSid(copyLayoutVO.getLayoutSid());
		  layoutBackUpVO.setSgroupId(copyLayoutVO.getSgroupId());
		  layoutBackUpVO.setDomainId(copyLayoutVO.getDomainId());
		  layoutBackUpVO.setLayoutNm(copyLayoutVO.getLayoutNm());
		  layoutBackUpVO.setEngName(copyLayoutVO.getEngName());
		  layoutBackUpVO.setLayoutContent(copyLayoutVO.getLayoutContent());
		  layoutBackUpVO.setRegDate(copyLayoutVO.getRegDate());
		  layoutBackUpVO.setContsFlag("update");
		  layoutBackUpVO.setUserId(EgovUserDetailsHelper.getId());
		  layoutBackUpVO.setIsRestore("no");
		  layoutBackUpVO.setRestoreDate(null);
		  // The backup count is stored but not checked, so the copy goes ahead even if the backup
		  // insert affected no rows.
		  backupCnt = layoutService.insertBackUpLayout(layoutBackUpVO);
	  }
	  
	  LayoutVO originalLayoutVO = new LayoutVO();
	  originalLayoutVO.setLayoutSid(layoutVO.getCopyLayoutSid());
	  // The source is looked up by copyLayoutSid alone, through a fresh VO, so the target's fields
	  // do not affect this lookup.
	  originalLayoutVO = layoutService.selectLayoutVO(originalLayoutVO);
	  // This check comes after the backup, so when the target exists but the source does not, a
	  // backup row is already written before the error redirect.
	  if ( copyLayoutVO == null || originalLayoutVO == null){
		  return "redirect:/cms/layout/result.sko?command=layoutcopy&message=success.common.copyerror";
	  }
	  
	  // The target keeps its own name, group and domain; only the sid (reset from the request),
	  // the content and the date are set before the copy update.
	  copyLayoutVO.setLayoutSid(layoutVO.getLayoutSid());
	  copyLayoutVO.setLayoutContent(originalLayoutVO.getLayoutContent());
	  copyLayoutVO.setRegDate((new Date()));
	  copyCnt = layoutService.updateLayoutcopy(copyLayoutVO);
	  
	  // A count of zero or less means no target row changed, and the result page shows the copy
	  // error message.
	  if ( copyCnt <= 0){
		  return "redirect:/cms/layout/result.sko?command=layoutcopy&message=success.common.copyerror";
	  }else {
		  return "redirect:/cms/layout/result.sko?command=layoutcopy&message=success.common.copy";
	  
	  }
	  
	}
  // Every write handler redirects here with command, message and optional isContinueInsert query
  // values, which bind onto the LayoutVO.
  @RequestMapping("/cms/layout/result.sko")
  public String resultPage(@ModelAttribute("LayoutVO") LayoutVO layoutVO,   
		               ModelMap model)
          throws Exception {
        model.addAttribute("command", layoutVO.getCommand());
        // The message key from the query string is turned into localized text; the other values go
        // to the view unchanged.
        model.addAttribute("messageStr", egovMessageSource.getMessage(layoutVO.getMessage()));
        model.addAttribute("isContinueInsert", layoutVO.getIsContinueInsert());
    return "rfc3/cms/layout/result";
    }  
  
}//EOC
