/*
 * Serves the CMS screens that list, create, edit and delete popup, banner and info items through
 * one set of handlers, told apart by whether the request URI contains "popup", "banner" or "info".
 * Each admin handler first sets the mode from the URI. It then narrows site groups and domains by
 * the caller's role (full admin, site-group SYM admin, or restricted domain admin) before calling
 * PopupService. Form actions store any uploaded file, rebuild the start and end timestamps from
 * their split form parts, and redirect to a shared result page that turns a message key into text.
 * userView shows one popup or the grouped popups filtered by the current time, and the useDomain
 * handlers manage which domains a popup is attached to.
 */
package egovframework.rfc3.popup.web;

import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.popup.service.PopupService;
import egovframework.rfc3.popup.vo.PopupCategoryVO;
import egovframework.rfc3.popup.vo.PopupUseDomainVO;
import egovframework.rfc3.popup.vo.PopupVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * SessionVO model attributes are kept in the HTTP session between requests; apart from that,
 * handlers hold no state of their own beyond the injected services.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
@SuppressWarnings("unchecked")
public class PopupController {

	/** EgovMessageSource */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/**
	 * Supplies popupSid for each new popup in writePopupAct, while popUseDomainGnrService below
	 * supplies popUseSid for each new popup-domain link.
	 */
	@Resource(name = "RFCPopupIdGnrService")
	private EgovIdGnrService egovIdgenPopupService;

	/** 팝업 사용 도메인 ID 생성 */
	@Resource(name = "RFCPopUseDomainGnrService")
	private EgovIdGnrService popUseDomainGnrService;


	/**
	 * Log
	 */
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * SiteGroupService
	 */
	@Resource(name="SiteGroupService")
	private SiteGroupService siteGroupService;

	/**
	 * DomainService
	 */
	@Resource(name="DomainService")
	private DomainService domainService;

	/**
	 * PopupService
	 */
	@Resource(name="PopupService")
	private PopupService popupService;

	/**
	 * 팝업관리 리스트
	 * @param popupVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value={"/cms/popup/list.sko","/cms/banner/list.sko","/cms/info/list.sko"})
	public String selectPopupList(@ModelAttribute("popupVO") PopupVO popupVO,
								HttpServletRequest request,
								HttpServletResponse response,
								ModelMap model)
	throws Exception {

		// The URI is tested for "popup" first, so a path containing more than one of the words
		// takes the first match; if none match, popupMode keeps whatever value the request bound.
		if(request.getRequestURI().indexOf("popup") >= 0){
			popupVO.setPopupMode("popup");
		}else if(request.getRequestURI().indexOf("banner") >= 0){
			popupVO.setPopupMode("banner");
		}else if(request.getRequestURI().indexOf("info") >= 0){
			popupVO.setPopupMode("info");
		}

		// These stay null for a caller holding none of the three roles, and the view then receives
		// null lists.
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		// Reset to false on every request so a bound value cannot carry over; only the
		// restricted-role branch below sets it to true.
		popupVO.setIsDomainAdmin(false);
		if(EgovUserDetailsHelper.isRoleAdmin()){
			//통합관리자
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			// A full admin sees every site group, but only the domains of the group chosen in the
			// filter form.
			domainList = domainService.selectDomainListForSgroupId(popupVO.getSgroupId());
		}else if(EgovUserDetailsHelper.isRoleSym()){
			//SYM 관리자 (해당 사이트 그룹 관리자)
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			// Overwriting the bound sgroupId pins the list and count queries to the caller's own
			// site group, whatever the form submitted.
			popupVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
			//별도 권한 관리자 (해당 사이트 관리자)
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			popupVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			popupVO.setIsDomainAdmin(true);
			// Builds a quoted, comma-separated id list: domains A and B give " 'A',  'B' ". When
			// there are no domains it becomes "'UNKNOWN'", so the value handed to the service is
			// never empty.
			String myDomainList = "";
			if(domainList != null){
				for(int i=0; i<domainList.size(); i++){
					DomainVO tmpVO = domainList.get(i);
					if((i+1) == domainList.size()){
						myDomainList += " '"+tmpVO.getDomainId()+"' ";	
					}else{
						myDomainList += " '"+tmpVO.getDomainId()+"', ";	
					}
				}
			}
			if(myDomainList.length() == 0){
				myDomainList = "'UNKNOWN'";	
			}
			
			popupVO.setMyDomainList(myDomainList);
		}
		
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);

		/** pageing */
		PaginationInfo paginationInfo = new PaginationInfo();
		// Paging input comes from the bound form; first and last record indexes are derived from
		// the page number and page unit before the count is known.
		paginationInfo.setCurrentPageNo(popupVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(popupVO.getPageUnit());
		paginationInfo.setPageSize(popupVO.getPageSize());

		popupVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		popupVO.setLastIndex(paginationInfo.getLastRecordIndex());
		popupVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// The count uses the same filters as the list query, and it must be set before the total
		// page count below can be read.
		int totalPage = popupService.selectPopupListTotal(popupVO);
		paginationInfo.setTotalRecordCount(totalPage);

		// Clamps a page number past the end. For example, 25 records at 10 per page give 3 pages,
		// so a pageIndex of 5 becomes 3 and firstIndex is recomputed to start at that page.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			popupVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			popupVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);

		List<PopupVO> popupVOList = new ArrayList<PopupVO>();
		List<PopupVO> popupResultList = new ArrayList<PopupVO>();

		// The service result replaces the empty list created just above.
		popupResultList = popupService.selectPopupList(popupVO);
		
		for(PopupVO tempPopupVO : popupResultList){

			// The display name is the owning domain's name, or, for a row with no domain, the site
			// group's name followed by " 공용"; it stays unset if the lookup returns null.
			if(tempPopupVO.getDomainId() != null && !"".equals(tempPopupVO.getDomainId())){
				DomainVO domainVO = domainService.getDomainInfoForDomainId(tempPopupVO.getDomainId());
				if(domainVO != null){tempPopupVO.setDomainNm(domainVO.getDomainNm());}
			}else{
				SiteGroupVO sgroupVO = siteGroupService.siteGroupInfo(tempPopupVO.getSgroupId());
				if(sgroupVO != null){tempPopupVO.setDomainNm(sgroupVO.getSgroupNm() + " 공용");}
			}
			log.debug("BOARD SITE NAME : " + tempPopupVO.getDomainNm());

			String startDate = (tempPopupVO.getStartDate() == null) ? "" : tempPopupVO.getStartDate();
			String endDate = (tempPopupVO.getEndDate() == null) ? "" : tempPopupVO.getEndDate();

			//날짜 정보 보정..
			if(startDate.length() >= 12){
				// Turns stored yyyyMMddHHmm text into a Korean label: characters 0-4 year, 4-6
				// month, 6-8 day, 8-10 hour, 10-12 minute, each followed by its unit. Null or
				// shorter values are left as stored.
				String temp = startDate.substring(0, 4)+"년 ";
				temp += startDate.substring(4, 6)+"월 ";
				temp += startDate.substring(6, 8)+"일 ";

				temp += startDate.substring(8, 10)+"시 ";
				temp += startDate.substring(10, 12)+"분 ";

				tempPopupVO.setStartDate(temp);
			}

			// Same formatting as the start date; only the first 12 characters are used, so any
			// trailing seconds are dropped.
			if(endDate.length() >= 12){
				String temp = endDate.substring(0, 4)+"년 ";
				temp += endDate.substring(4, 6)+"월 ";
				temp += endDate.substring(6, 8)+"일 ";

				temp += endDate.substring(8, 10)+"시 ";
				temp += endDate.substring(10, 12)+"분 ";

				tempPopupVO.setEndDate(temp);
			}
			popupVOList.add(tempPopupVO);
		}

		// The adjusted popupVO is re-added so the view sees the clamped pageIndex and the sgroupId
		// forced by the role branches.
		model.addAttribute("popupVO", popupVO);
		model.addAttribute("popupVOList", popupVOList);


		//팝업 그룹코드를 가져온다.
		List<PopupCategoryVO> popupCategoryVOList = popupService.selectPopupCategory(popupVO.getSgroupId(), popupVO.getDomainId());
		// Categories are looked up for the site group and domain of the current filter, after any
		// role-based sgroupId override.
		model.addAttribute("popupCategoryVOList", popupCategoryVOList);

		return "rfc3/cms/popup/list";
	}

	/**
	 * 팝업 작성
	 * @param popupVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value={"/cms/popup/write.sko","/cms/banner/write.sko","/cms/info/write.sko"})
	public String writePopup(@ModelAttribute("popupVO") PopupVO popupVO,
								HttpServletRequest request,
								HttpServletResponse response,
								ModelMap model)
	throws Exception {


		// Banner and info forms always use the image popup type; popup mode leaves popupType as
		// bound.
		if(request.getRequestURI().indexOf("popup") >= 0){
			popupVO.setPopupMode("popup");
		}else if(request.getRequestURI().indexOf("banner") >= 0){
			popupVO.setPopupMode("banner");
			popupVO.setPopupType("image");
		}else if(request.getRequestURI().indexOf("info") >= 0){
			popupVO.setPopupMode("info");
			popupVO.setPopupType("image");
		}

		// A positive popupSid means editing. The bound object is replaced by the stored record, so
		// every form field comes from the database, and command is set to "update" for the form.
		if(popupVO.getPopupSid() > 0){
			popupVO = popupService.getPopup(popupVO);
			popupVO.setCommand("update");

			String startDate = (popupVO.getStartDate() == null) ? "" : popupVO.getStartDate();
			String endDate = (popupVO.getEndDate() == null) ? "" : popupVO.getEndDate();

			//날짜 정보 보정..
			if(startDate.length() >= 12){
				// Splits the stored timestamp into the year, month, day, hour and minute fields
				// that the form shows. This is the reverse of the concatenation done in
				// writePopupAct and updatePopupAct.
				String temp = startDate.substring(0, 4);
				popupVO.setStartYear(temp);

				temp = startDate.substring(4, 6);
				popupVO.setStartMonth(temp);

				temp = startDate.substring(6, 8);
				popupVO.setStartDay(temp);

				temp = startDate.substring(8, 10);
				popupVO.setStartHour(temp);

				temp = startDate.substring(10, 12);
				popupVO.setStartMin(temp);
			}

			if(endDate.length() >= 12){
				String temp = endDate.substring(0, 4);
				popupVO.setEndYear(temp);

				temp = endDate.substring(4, 6);
				popupVO.setEndMonth(temp);

				temp = endDate.substring(6, 8);
				popupVO.setEndDay(temp);

				temp = endDate.substring(8, 10);
				popupVO.setEndHour(temp);

				temp = endDate.substring(10, 12);
				popupVO.setEndMin(temp);
			}

			//팝업 그룹코드를 가져온다.
			List<PopupCategoryVO> popupCategoryVOList = popupService.selectPopupCategory(popupVO.getSgroupId(), popupVO.getDomainId());
			// Only the edit path loads categories; a new form gets none from this handler.
			model.addAttribute("popupCategoryVOList", popupCategoryVOList);
		}
		
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		// Same role narrowing as the list handler, except that the restricted branch does not pin
		// sgroupId here.
		if(EgovUserDetailsHelper.isRoleAdmin()){
			//통합관리자
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(popupVO.getSgroupId());
		
		}else if(EgovUserDetailsHelper.isRoleSym()){
			//SYM 관리자 (해당 사이트 그룹 관리자)
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			popupVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
			//별도 권한 관리자 (해당 사이트 관리자)
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
		}
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);
		
		// Re-added because popupVO may now be the reloaded record rather than the bound instance.
		model.addAttribute("popupVO", popupVO);

		return "rfc3/cms/popup/write";
	}


	/**
	 * 팝업 등록
	 * @param popupVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value={"/cms/popup/writeAct.sko","/cms/banner/writeAct.sko","/cms/info/writeAct.sko"})
	public String writePopupAct(@ModelAttribute("popupVO") PopupVO popupVO,
								HttpServletRequest request,
								HttpServletResponse response,
								ModelMap model)
	throws Exception {

		// The mode must be set before the upload, because it names the subdirectory the file is
		// stored in.
		if(request.getRequestURI().indexOf("popup") >= 0){
			popupVO.setPopupMode("popup");
		}else if(request.getRequestURI().indexOf("banner") >= 0){
			popupVO.setPopupMode("banner");
		}else if(request.getRequestURI().indexOf("info") >= 0){
			popupVO.setPopupMode("info");
		}

		// Both paths come from the message source; files go to rootPath + uploadPath + "/popup/" +
		// mode + "/".
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		UploadFile uploadFile = new UploadFile();

		//업로드 멀티 지원..
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");

		// Assert.state throws IllegalStateException for a non-multipart request, so the write form
		// must post as multipart.
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;

		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		if(multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0){
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+"/popup/"+popupVO.getPopupMode()+"/");

			if(fileInfoList != null && fileInfoList.size() > 0){
				// Only the first uploaded file is used, and its masked stored name, not the
				// original name, is kept on the popup.
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				popupVO.setPopupFile(fileInfoVO.getFileMaskNm());
			}
		}

		//날짜 포맷정리
		String startDate = popupVO.getStartYear() + "" + popupVO.getStartMonth() + "" + popupVO.getStartDay() + "" + popupVO.getStartHour() + "" + popupVO.getStartMin();
		// Joins the split form parts into one yyyyMMddHHmm-style string, the format the list and
		// write handlers later slice by position.
		String endDate = popupVO.getEndYear() + "" + popupVO.getEndMonth() + "" + popupVO.getEndDay() + "" + popupVO.getEndHour() + "" + popupVO.getEndMin();

		popupVO.setStartDate(startDate);
		popupVO.setEndDate(endDate);

		// The id is taken from the generator rather than the form, so any bound popupSid is
		// overwritten.
		popupVO.setPopupSid(egovIdgenPopupService.getNextLongId());

		java.text.DecimalFormat df = new java.text.DecimalFormat("00");
		// Normalises the order index to at least two digits: "7" becomes "07" and "123" stays
		// "123". Long.parseLong throws NumberFormatException on empty or non-numeric input, which
		// ends the request before the insert.
		popupVO.setPopupOrderIdx(df.format(Long.parseLong(popupVO.getPopupOrderIdx())));
		
		popupService.insertPopup(popupVO);

		// isContinueInsert is passed on so the result page can send the user back to another blank
		// form.
		return "redirect:/cms/popup/result.sko?command=write&message=success.common.insert&isContinueInsert="+popupVO.getIsContinueInsert();
	}

	/**
	 * 팝업 수정
	 * @param popupVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value={"/cms/popup/updateAct.sko","/cms/banner/updateAct.sko","/cms/info/updateAct.sko"})
	public String updatePopupAct(@ModelAttribute("popupVO") PopupVO popupVO,
								HttpServletRequest request,
								HttpServletResponse response,
								ModelMap model)
	throws Exception {

		if(request.getRequestURI().indexOf("popup") >= 0){
			popupVO.setPopupMode("popup");
		}else if(request.getRequestURI().indexOf("banner") >= 0){
			popupVO.setPopupMode("banner");
		}else if(request.getRequestURI().indexOf("info") >= 0){
			popupVO.setPopupMode("info");
		}

		// Full admins skip this check. SYM and restricted callers may update only a popup whose
		// stored sgroupId equals their own; otherwise they are redirected without a success
		// message.
		if(!EgovUserDetailsHelper.isRoleAdmin() && (EgovUserDetailsHelper.isRoleSym() || EgovUserDetailsHelper.isRole("ROLE_RESTRICTED"))){
			PopupVO savedPopupVO = popupService.getPopup(popupVO);
			if(savedPopupVO == null || savedPopupVO.getSgroupId() == null || !savedPopupVO.getSgroupId().equals(EgovUserDetailsHelper.getSgroupId())){
				return "redirect:/cms/popup/result.sko?command=update";
			}
		}

		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		UploadFile uploadFile = new UploadFile();

		//업로드 멀티 지원..
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");

		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;

		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		if(multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0){
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+"/popup/"+popupVO.getPopupMode()+"/");

			if(fileInfoList != null && fileInfoList.size() > 0){
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				// The file is replaced only when an upload carries a non-empty original name, so
				// an empty file input leaves popupFile as bound from the form.
				if(fileInfoVO.getFileNm() != null && !"".equals(fileInfoVO.getFileNm())){
					popupVO.setPopupFile(fileInfoVO.getFileMaskNm());
				}
			}
		}

		//날짜 포맷정리
		String startDate = popupVO.getStartYear() + "" + popupVO.getStartMonth() + "" + popupVO.getStartDay() + "" + popupVO.getStartHour() + "" + popupVO.getStartMin();
		// Rebuilt the same way as in writePopupAct, so the form must resubmit every date part.
		String endDate = popupVO.getEndYear() + "" + popupVO.getEndMonth() + "" + popupVO.getEndDay() + "" + popupVO.getEndHour() + "" + popupVO.getEndMin();

		popupVO.setStartDate(startDate);
		popupVO.setEndDate(endDate);

		java.text.DecimalFormat df = new java.text.DecimalFormat("00");
		// Same two-digit normalisation and parse rule as in writePopupAct.
		popupVO.setPopupOrderIdx(df.format(Long.parseLong(popupVO.getPopupOrderIdx())));

		popupService.updatePopup(popupVO);


		return "redirect:/cms/popup/result.sko?command=update&message=success.common.update";
	}


	/**
	 * 팝업 삭제
	 * @param popupVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value={"/cms/popup/deleteAct.sko","/cms/banner/deleteAct.sko","/cms/info/deleteAct.sko"})
	public String deletePopupAct(@ModelAttribute("popupVO") PopupVO popupVO,
								HttpServletRequest request,
								HttpServletResponse response,
								ModelMap model)
	throws Exception {

		// Same ownership rule as updatePopupAct, checked against the stored record before anything
		// is deleted.
		if(!EgovUserDetailsHelper.isRoleAdmin() && (EgovUserDetailsHelper.isRoleSym() || EgovUserDetailsHelper.isRole("ROLE_RESTRICTED"))){
			PopupVO savedPopupVO = popupService.getPopup(popupVO);
			if(savedPopupVO == null || savedPopupVO.getSgroupId() == null || !savedPopupVO.getSgroupId().equals(EgovUserDetailsHelper.getSgroupId())){
				return "redirect:/cms/popup/result.sko?command=delete";
			}
		}

		popupService.deletePopup(popupVO);

		return "redirect:/cms/popup/result.sko?command=delete&message=success.common.delete";
	}


	/**
	 * 팝업 일반보기
	 * @param popupVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/userView.*")
	public String userView(@ModelAttribute("popupVO") PopupVO popupVO,
								HttpServletRequest request,
								HttpServletResponse response,
								ModelMap model)
	throws Exception {
		List<PopupVO> popupVOList = new ArrayList<PopupVO>();

		// The "group" command lists popups instead of showing one; any other or missing command
		// falls through to the single view.
		if(popupVO.getCommand() != null && "group".equals(popupVO.getCommand())){

			popupVO.setPopupMode("popup");
			popupVO.setPopupIsGroup("Y");
			// Forced values make the query return grouped popups in popup mode, without the
			// per-domain admin filter.
			popupVO.setIsDomainAdmin(false);
			
			// Start and end are both set to the current minute, so the service can match items
			// whose period covers now.
			popupVO.setStartDate(EgovDateUtil.getDate(new Date(), "yyyyMMddHHmm"));
			popupVO.setEndDate(EgovDateUtil.getDate(new Date(), "yyyyMMddHHmm"));

			
			int totalCount =  popupService.selectPopupListTotal(popupVO);

			// Setting the page size to the total count puts every matching popup on a single page.
			popupVO.setRecordCountPerPage(totalCount);

			popupVOList =  popupService.userSelectPopupList(popupVO);

			model.addAttribute("popupVOList", popupVOList);

			return "rfc3/user/popup/userGroupView";
		}else{
			//단일 팝업 보기...
			popupVO = popupService.getPopup(popupVO);

			// The reloaded record replaces the bound popupVO in the model.
			model.addAttribute("popupVO", popupVO);

			return "rfc3/user/popup/userView";		
		}
	}


	/**
	 * 결과 페이지
	 * @param boardVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/cms/popup/result.sko")
	public String resultPage(@ModelAttribute("boardVO") BoardVO boardVO,
			ModelMap model)
	throws Exception {


		// BoardVO is used only to bind command, message and isContinueInsert from the redirect
		// query string that every action in this class builds.
		model.addAttribute("command", boardVO.getCommand());

		if(boardVO.getMessage() != null &&
				!boardVO.getMessage().equals("")){

			// The message parameter is a message-source key such as success.common.insert and is
			// resolved to text; when it is absent, no messageStr is added.
			model.addAttribute("messageStr", egovMessageSource.getMessage(boardVO.getMessage()));
		}
		model.addAttribute("isContinueInsert", boardVO.getIsContinueInsert());

		// The view lives under the question module and is shared by all popup results.
		return "rfc3/cms/question/result";
	}



	/**
	 * 팝업 사용 도메인 리스트
	 * @param popupVO
	 * @param popupUseDomainVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/cms/popup/useDomainList.*")
	public String useDomainList(@ModelAttribute("popupVO") PopupVO popupVO,
					@ModelAttribute("popupUseDomainVO") PopupUseDomainVO popupUseDomainVO,
					HttpServletRequest request,
					HttpServletResponse response,
					ModelMap model)
			throws Exception {

		// The popup is reloaded to learn its sgroupId, so the candidate domain list covers only
		// that popup's site group.
		popupVO = popupService.getPopup(popupVO);

		// Links already stored for the popup are selected using the separately bound
		// popupUseDomainVO.
		List<PopupUseDomainVO> selectUseDomainList = popupService.selectUseDomainList(popupUseDomainVO);
		List<DomainVO> domainList = domainService.selectDomainListForSgroupId(popupVO.getSgroupId());
		model.addAttribute("selectUseDomainList", selectUseDomainList);
		model.addAttribute("domainList", domainList);

		return "rfc3/cms/popup/use_domain_list";
	}

	/**
	 * 팝업 사용 도메인 리스트에 신규 저장
	 * @param popupVO
	 * @param popupUseDomainVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/cms/popup/useDomainInsertAct.*")
	public String useDomainInsertAct(@ModelAttribute("popupVO") PopupVO popupVO,
					@ModelAttribute("popupUseDomainVO") PopupUseDomainVO popupUseDomainVO,
					HttpServletRequest request,
					HttpServletResponse response,
					ModelMap model)
			throws Exception {

		// A count above zero means the popup-domain link already exists, and the request ends with
		// the exists message instead of inserting a duplicate.
		int isUse = popupService.isUsePopDomain(popupUseDomainVO);
		if(isUse > 0){
			return "redirect:/cms/popup/result.sko?command=popup_domain_isuse&message=common.isExist.msg";
		}

		// The generator assigns a new link id before the insert.
		popupUseDomainVO.setPopUseSid(popUseDomainGnrService.getNextLongId());
		popupService.insertUseDomain(popupUseDomainVO);

		return "redirect:/cms/popup/result.sko?command=popup_domain_insert_ok&message=success.common.insert";							
	}

	/**
	 * 팝업 사용 도메인 리스트에서 삭제
	 * @param popupVO
	 * @param popupUseDomainVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/cms/popup/useDomainDeleteAct.*")
	public String useDomainDeleteAct(@ModelAttribute("popupVO") PopupVO popupVO,
					@ModelAttribute("popupUseDomainVO") PopupUseDomainVO popupUseDomainVO,
					HttpServletRequest request,
					HttpServletResponse response,
					ModelMap model)
			throws Exception {

		// Deletes by whatever the bound popupUseDomainVO identifies, with no existence check, and
		// always redirects with the delete-success message.
		popupService.deleteUsePopDomain(popupUseDomainVO);

		return "redirect:/cms/popup/result.sko?command=popup_domain_delete_ok&message=success.common.delete";
	}


}
