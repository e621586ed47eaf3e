/*
 * Spring MVC controller for the back office and reservation flow of a facility booking feature. It
 * covers facility records with a detail row and uploaded images, their time slots, extra options,
 * discounts and holidays, reservation orders through their state codes, and sales reports. Each
 * handler takes a form-bound value object, stamps write requests with the caller's IP and
 * logged-in user id, and passes the object to BloomService. List pages first narrow the site group
 * and domain filters by the caller's role, then page the results. Write handlers either redirect
 * to the shared result page or print a short plain-text status such as "OK", "MISS", "check_out",
 * "err" or "NO" for the page script that called them.
 */
package egovframework.rfc3.training.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.MgovPortalConnection;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.training.service.BloomService;
import egovframework.rfc3.training.vo.BloomDcVO;
import egovframework.rfc3.training.vo.BloomFileVO;
import egovframework.rfc3.training.vo.BloomHoliDayVO;
import egovframework.rfc3.training.vo.BloomOptionVO;
import egovframework.rfc3.training.vo.BloomOrderOptionVO;
import egovframework.rfc3.training.vo.BloomOrderVO;
import egovframework.rfc3.training.vo.BloomSalesVO;
import egovframework.rfc3.training.vo.BloomTimeVO;
import egovframework.rfc3.training.vo.BloomVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.multipart.MultipartHttpServletRequest;


@Controller
@SessionAttributes(types = SessionVO.class)
public class TrainingController {

	/**
	 * Used to read configuration keys (Globals.ext, Globals.RootPath, Globals.UploadPath and the
	 * Globals.mgov SMS keys) and to resolve the message codes shown on the result page.
	 */
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;

    /**
     * Supplies the site group lists that the list and sales pages put into their filter dropdowns.
     */
    @Resource(name="SiteGroupService")
    private SiteGroupService siteGroupService;

    /**
     * Supplies the domain lists for the role-scoped filters, either every domain of a site group
     * or only the domains a restricted user administers.
     */
    @Resource(name="DomainService")
    private DomainService domainService;

    /**
     * Every read and write of facilities, slots, options, discounts, holidays, orders, files and
     * sales goes through this service; the controller holds no other state.
     */
    @Resource(name="BloomService")
    private BloomService bloomService;
    
   
    /** 시설물 예약관리  시작 **********************************************************/
	@RequestMapping("/cms/training/list.sko")
	public String bloomList(@ModelAttribute("bloomVO") BloomVO bloomVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
    	// The language comes from the "locale" request attribute. If that attribute is missing,
    	// casting null and calling getLanguage throws a NullPointerException, and the catch falls
    	// back to "ko-KR". getLanguage returns a bare code such as "ko", so the two paths give
    	// values of different shapes.
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		// At this point lang is still the empty string, so the log line shows only the prefix
    		// and not the exception.
    		System.out.println("ERROR :: "+lang);
    		lang = "ko-KR";
    	}
		model.addAttribute("lang", lang);
        
		// Both lists stay null if the caller matches none of the three roles below; the page then
		// gets null lists and the VO keeps the filters the request sent.
		List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
			// An admin sees every site group, and the domains of whatever sgroupId the request
			// carries. The next two branches instead force sgroupId to the caller's own group, so
			// the request cannot widen their scope.
			if (EgovUserDetailsHelper.isRoleAdmin()) {
			    sgroupList = siteGroupService.selectAllSiteGroupList("");
			    domainList = domainService.selectDomainListForSgroupId(bloomVO.getSgroupId());
			} 
			else if (EgovUserDetailsHelper.isRoleSym()) {
			    sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			    domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			    bloomVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			} 
			else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			    sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			    domainList = domainService.selectDomainUserAdminList(
			    		EgovUserDetailsHelper.getSgroupId(), 
			    		EgovUserDetailsHelper.getId());
			    bloomVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			    bloomVO.setIsDomainAdmin(true);
			    // Builds a quoted, comma-separated list of domain ids. For domains a and b the
			    // loop gives " 'a', " and then " 'b' ", so the result is " 'a',  'b' ". The last
			    // element has no trailing comma because of the i+1 == size test.
			    String myDomainList = "";
			    if (domainList != null) {
		            for (int i=0; i<domainList.size(); i++) {
		                DomainVO tmpVO = domainList.get(i);
		                if (i+1 == domainList.size()) {
		                    myDomainList += " '"+tmpVO.getDomainId()+"' ";
		                } else {
		                    myDomainList += " '"+tmpVO.getDomainId()+"', ";
		                }
		            }
			    }
			    // With no domains, the literal 'UNKNOWN' is used so the filter value is never an
			    // empty list.
			    if (myDomainList.length() == 0) {
		            myDomainList = "'UNKNOWN'"; 
			    }
			    bloomVO.setMyDomainList(myDomainList);
		    }
		
			model.addAttribute("sgroupList", sgroupList);
			model.addAttribute("domainList", domainList);
			
			/** paging setting **/
			List<BloomVO> bloomVO_List = null;
			// PaginationInfo turns page number and page size into row bounds. With pageIndex 3 and
			// pageUnit 10, firstRecordIndex is 20 and lastRecordIndex is 30. The VO carries these
			// bounds to the paged query.
			PaginationInfo paginationInfo = new PaginationInfo();
			paginationInfo.setCurrentPageNo(bloomVO.getPageIndex());
			paginationInfo.setRecordCountPerPage(bloomVO.getPageUnit());
			paginationInfo.setPageSize(bloomVO.getPageSize());

			bloomVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			bloomVO.setLastIndex(paginationInfo.getLastRecordIndex());
			bloomVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
			
			// The count must run with the same filters as the list query, because totalPageCount
			// is derived from it.
			int totalPage = bloomService.selectRloomTotal(bloomVO);
			paginationInfo.setTotalRecordCount(totalPage);
			// A page past the end is pulled back to the last page. With 25 rows and 10 per page
			// there are 3 pages, so a request for page 5 becomes page 3 with firstIndex 20 before
			// the list query runs.
			if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
				bloomVO.setPageIndex(paginationInfo.getTotalPageCount());
				paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
				bloomVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			}
			model.addAttribute("paginationInfo", paginationInfo);
			/** pageing set end  **/
			bloomVO_List = bloomService.selectRloom(bloomVO);
    		model.addAttribute("bloomVO_List", bloomVO_List);	
    		// Globals.ext is the URL suffix the view appends when it builds links.
    		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));   	
		return "rfc3/cms/training/bloom/list";
	}
    /** 시설물 예약관리  끝 **********************************************************/
	
    /** 시설물 예약관리 등록 화면  시작 **********************************************************/
	@RequestMapping("/cms/training/write.sko")
	public String bloomWrite(@ModelAttribute("bloomVO") BloomVO bloomVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
    	// Renders the empty facility registration form; nothing is read or written here.
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
		model.addAttribute("lang", lang);
        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
		return "rfc3/cms/training/bloom/write";
	}
    /** 시설물 예약관리 등록 화면 등록 화면 끝 **********************************************************/
	
	
    /** 시설물 예약관리 등록 SQL  시작 **********************************************************/
	@RequestMapping("/cms/training/writeAct.sko")
	public String bloomWriteAct(@ModelAttribute("bloomVO") BloomVO bloomVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
		model.addAttribute("lang", lang);
        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
        // A new record gets the same IP and user id in both its registration and update audit
        // fields.
        bloomVO.setVcRegip(request.getRemoteAddr());
        bloomVO.setVcUpip(request.getRemoteAddr());
        bloomVO.setVcReguser(EgovUserDetailsHelper.getId());
        bloomVO.setVcUpuser(EgovUserDetailsHelper.getId());
        
        System.out.println("vcName :: "+bloomVO.getVcName());
        System.out.println("vcPrice :: "+bloomVO.getVcPrice());
        System.out.println("vcWeekPrice :: "+bloomVO.getVcWeekPrice());
        System.out.println("vcReserveMonth :: "+bloomVO.getVcReserveMonth());
        System.out.println("vcReguser :: "+bloomVO.getVcReguser());
        System.out.println("vcRegip :: "+bloomVO.getVcRegip());
        System.out.println("vcUpip :: "+bloomVO.getVcUpip());
        System.out.println("vcUpuser :: "+bloomVO.getVcUpuser());
        long insertSeq = 0;
        try {
        	// insertRloom returns the new facility key, and that key is reused as bloomSid for the
        	// uploaded images. When it is 0 or less, the detail row and the files are skipped, but
        	// the handler still redirects with the success message.
        	insertSeq = bloomService.insertRloom(bloomVO);        	
        	if(insertSeq > 0) {
        		long bloomdetailCnt = 0;
	        	// The returned count, looked up by the form's idexNo, decides between a detail
	        	// insert (0) and a detail update (anything else).
	        	bloomdetailCnt = bloomService.deleteBloomDetailCnt(bloomVO.getIdexNo());
	        	if(bloomdetailCnt == 0) {
	        		bloomService.insertBloomDetail(bloomVO);
	        	}else {
	        		bloomService.updateBloomDetail(bloomVO);
	        	}
	        	
	        	// The cast requires a multipart request. A plain form post throws
	        	// ClassCastException here, which the outer catch turns into the failure redirect
	        	// after the facility row has already been written.
	        	MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
				List<FileInfoVO> fileInfoList       = new ArrayList(); 
				String rootPath 					= egovMessageSource.getMessage("Globals.RootPath"); 
				String uploadPath 					= egovMessageSource.getMessage("Globals.UploadPath"); 
			    UploadFile uploadFile 				= new UploadFile();
	            List<BloomFileVO> bloomListFileList = new ArrayList();
				if(multiRequest.getFileMap()!=null && multiRequest.getFileMap().size()>0){
	           		// UploadFile stores every posted file under the root path plus the upload path
	           		// plus "/bloom/" and returns one FileInfoVO per file input.
	           		fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+"/bloom/"); 
	           		for(FileInfoVO fileInfoVO : fileInfoList){
	           			System.out.println("fileInfoVO ==== " +fileInfoVO);
	           			// File inputs the user left empty come back with an empty name and are not
	           			// recorded.
	           			if(!(fileInfoVO.getFileNm()).equals("")) {
			           		BloomFileVO bloomFileVO = new BloomFileVO();
			           		bloomFileVO.setBloomSid(insertSeq);
			           		bloomFileVO.setBloomId("bloom");
			           		bloomFileVO.setFileName(fileInfoVO.getFileNm());
			           		bloomFileVO.setFileMask(fileInfoVO.getFileMaskNm());
			           		bloomFileVO.setFileMemo("");
			           		// The size is stored as whole kilobytes by integer division: 1536
			           		// bytes gives "1 kb" and anything under 1024 bytes gives "0 kb".
			           		bloomFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize()/1024)+" kb");
							// Files posted from the input named mainImgs are marked with fileId
							// "true" as the main image; files from every other input get "false".
							if((fileInfoVO.getInputfileNm()).equals("mainImgs")) {
			           			bloomFileVO.setFileId("true");
	           				}else {
			           			bloomFileVO.setFileId("false");	
	           				}
			           		bloomService.insertRloomfile(bloomFileVO);
	           			}
	           		}
	           	}
				System.out.println("===>"+multiRequest.getFileMap());
				System.out.println("===>"+multiRequest.getFileMap().size());
				System.out.println("===>"+rootPath+uploadPath);
        	}		
        }catch (Exception  e) {
    		System.out.println("ERROR(insertRloom) :: "+e);
    		return "redirect:/cms/training/result.sko?command=write&message=fail.common.insert&returnUrl=/cms/training/list.sko";
    	}
        System.out.println("bloomVO.getPropertiesPopup() :: "+bloomVO.getPropertiesPopup());
        // When the form was opened as the "view" popup, the result page gets command=rewrite and
        // the new key, so it can reopen the record instead of returning to the list.
        if(bloomVO.getPropertiesPopup()!=null && bloomVO.getPropertiesPopup().equals("view")) {
        	return "redirect:/cms/training/result.sko?command=rewrite&message=success.common.insert&idexNo="+insertSeq;
        }
		return "redirect:/cms/training/result.sko?command=write&message=success.common.insert&returnUrl=/cms/training/list.sko";
	}
    /** 시설물 예약관리 등록 SQL 끝 **********************************************************/

    /** 시설물 예약관리 숨김 삭제   시작 **********************************************************/
	@RequestMapping(value={"/cms/training/hideItem.sko", "/cms/training/deleteItem.sko"})
	public String bloomHideItem(@ModelAttribute("bloomVO") BloomVO bloomVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
		model.addAttribute("lang", lang);
        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
        // Both URLs share this handler, so the audit fields are stamped before the branch on the
        // request URI.
        bloomVO.setVcRegip(request.getRemoteAddr());
        bloomVO.setVcUpip(request.getRemoteAddr());
        bloomVO.setVcReguser(EgovUserDetailsHelper.getId());
        bloomVO.setVcUpuser(EgovUserDetailsHelper.getId());
        try {
        	// The URI decides the action: deleteItem removes the facility row and then its detail
        	// row, and any other URI only changes the use flag through updateRloomYn.
        	if(request.getRequestURI().indexOf("deleteItem")>=0) {
	        	bloomService.deleteRloom(bloomVO);
	        	bloomService.deleteBloomDetail(bloomVO);
        	}else {
        		bloomService.updateRloomYn(bloomVO);
        	}
        }catch (Exception  e) {
    		System.out.println("ERROR(insertRloom) :: "+e);
    		model.addAttribute("command", "ERROR");
			model.addAttribute("messageStr", "ERROR");
			return "rfc3/cms/training/bloom/callbackReturn";
    	}
		model.addAttribute("command", "OK");
		model.addAttribute("messageStr", "OK");
		return "rfc3/cms/training/bloom/callbackReturn";
	}
    /** 시설물 예약관리 숨김 삭제   끝 **********************************************************/

    /** 시설물 예약관리 상세페이지 및 정보수정   시작 **********************************************************/
	@RequestMapping("/cms/training/view.sko")
	public String bloomView(@ModelAttribute("bloomVO") BloomVO bloomVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
		model.addAttribute("lang", lang);
        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
        // The upload path is passed to the view so it can build image URLs from the stored file
        // masks.
        String uploadPath 					= egovMessageSource.getMessage("Globals.UploadPath");
		BloomVO bloomVOS = new BloomVO();
		BloomVO bloomVODetailVO = new BloomVO();
		// Only a positive idexNo opens the detail page; a missing or non-positive key redirects to
		// the list.
		if(bloomVO !=  null && bloomVO.getIdexNo() != null && bloomVO.getIdexNo() > 0) {
			bloomVOS = bloomService.viewRloom(bloomVO);
			// A failing detail lookup is tolerated: the page renders with a null detail object
			// instead of failing.
			try {
				bloomVODetailVO = bloomService.selectBloomDetail(bloomVO);
			}catch (Exception e) {
				bloomVODetailVO = null ;
			}
			model.addAttribute("bloomVOS", bloomVOS);
			// The model key is "bloomVODatailVO" with that spelling, and the view must read the
			// same key.
			model.addAttribute("bloomVODatailVO", bloomVODetailVO);
	 		List<BloomFileVO> bloomFileImgList = new ArrayList();
            BloomFileVO bloomFileVO = new BloomFileVO();
            // Images are looked up by bloomSid, the same key that bloomWriteAct and writeUpdate
            // store on each file row.
            bloomFileVO.setBloomSid(bloomVO.getIdexNo());
            bloomFileImgList = bloomService.selectRloomfile(bloomFileVO);
            
			
			model.addAttribute("bloomFileImgList", bloomFileImgList);
			model.addAttribute("uploadPath", uploadPath);
			
			
			return "rfc3/cms/training/bloom/view";
		}else {
			return  "redirect:/cms/training/list.sko";
		}
	}
    /** 시설물 예약관리 상세페이지 및 정보수정 끝 **********************************************************/

    /** 시설물 예약관리 상세페이지 시간정보 리스트 시작  **********************************************************/
	@RequestMapping("/cms/training/viewTime.sko")
	public String bloomViewTime(@ModelAttribute("bloomVO") BloomVO bloomVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	// Returns the time-slot rows of one facility, looked up by idexNo, for the slot fragment
    	// on the detail page.
    	List<BloomTimeVO> bloomTimeList = new ArrayList();
    	bloomTimeList = bloomService.selectTbloomTime(bloomVO.getIdexNo());
    	model.addAttribute("bloomTimeList", bloomTimeList);
		return "rfc3/cms/training/bloom/view_time";
	}
    /** 시설물 예약관리 상세페이지 시간정보 리스트 끝  **********************************************************/

    /** 시설물 예약관리 상세페이지 추가옵션 리스트 시작 **********************************************************/
	@RequestMapping("cms/training/viewOpList.sko")
	public String bloomViewOpList(@ModelAttribute("bloomVO") BloomVO bloomVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	// Returns the extra-option rows of one facility by idexNo. The model key starts with a
    	// capital letter, as the viewOpList view expects.
    	List<BloomOptionVO> BloomOptionList = new ArrayList();
    	BloomOptionList = bloomService.selectTbloomOption(bloomVO.getIdexNo());
    	model.addAttribute("BloomOptionList", BloomOptionList);
		return "rfc3/cms/training/bloom/viewOpList";
	}
    /** 시설물 예약관리 상세페이지 추가옵션 리스트 끝 **********************************************************/

    /** 시설물 예약관리 상세페이지 할인정보 리스트 시작 **********************************************************/
	@RequestMapping("/cms/training/viewDcList.sko")
	public String bloomViewDcList(@ModelAttribute("bloomVO") BloomVO bloomVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	// Returns the discount rows of one facility; the model key is the lower-case
    	// "bloomDcList".
    	List<BloomDcVO> BloomDcList = new ArrayList();
    	BloomDcList = bloomService.selectTbloomDc(bloomVO.getIdexNo());
    	model.addAttribute("bloomDcList", BloomDcList);
		return "rfc3/cms/training/bloom/viewDcList";
	}
    /** 시설물 예약관리 상세페이지 할인정보 리스트 끝 **********************************************************/

    /** 시설물 예약관리 운동시간 정보 입력 시작 **********************************************************/
	@RequestMapping("/cms/training/writeTimeProc.sko")
	public String bloomViewTimeProc(@ModelAttribute("bloomTimeVO") BloomTimeVO bloomTimeVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	// The result is rendered through the writeTimeProc view, not printed directly. It stays
    	// "MISS" if stamping or the insert throws.
    	String insert_check = "MISS";
    	try{
    		
    		bloomTimeVO.setVcReguser(EgovUserDetailsHelper.getId());
    		bloomTimeVO.setVcRegip(request.getRemoteAddr());
    		bloomTimeVO.setVcUpuser(EgovUserDetailsHelper.getId());
    		bloomTimeVO.setVcUpip(request.getRemoteAddr());
        	bloomService.insertTbloomTime(bloomTimeVO);
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	model.addAttribute("insert_check", insert_check);
		return "rfc3/cms/training/bloom/writeTimeProc";
	}
    /** 시설물 예약관리 운동시간 정보 입력 끝 **********************************************************/

    /** 시설물 예약관리 운동시간 정보 변경 시작 **********************************************************/
	@RequestMapping("/cms/training/writeTimeUpdate.sko")
	public String bloomTimeUpdate(@ModelAttribute("bloomTimeVO") BloomTimeVO bloomTimeVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// Requests without a slot key get "check_out" written straight to the response. Returning
    	// null afterwards tells Spring the response is complete and no view is rendered.
    	if(bloomTimeVO == null || bloomTimeVO.getIdexNo() == null) {
    		insert_check = "check_out";
        	model.addAttribute("insert_check", insert_check);
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	// Only the move directions "UP" and "DOWN" are accepted. A missing mode makes getMode()
    	// return null and the equals call throws out of the handler.
    	if(!bloomTimeVO.getMode().equals("UP") && !bloomTimeVO.getMode().equals("DOWN")) {
    		insert_check = "check_out";
        	model.addAttribute("insert_check", insert_check);
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	try{
    		bloomTimeVO.setVcUpip(request.getRemoteAddr());
    		bloomTimeVO.setVcUpuser(EgovUserDetailsHelper.getId());
        	// The slot row is moved first. updateAllTbloomTime runs only after that succeeds, and
        	// because it sits outside the try, its own failure propagates instead of printing
        	// "MISS".
        	bloomService.updateTbloomTime(bloomTimeVO);
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	if(insert_check.equals("OK")||insert_check=="OK") {
    		bloomService.updateAllTbloomTime(bloomTimeVO);
    	}
    	model.addAttribute("insert_check", insert_check);
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 운동시간 정보 변경 끝 **********************************************************/

    /** 시설물 예약관리 운동시간 정보 삭제 시작 **********************************************************/
	@RequestMapping("/cms/training/writeTimeDelete.sko")
	public String bloomTimeDelete(@ModelAttribute("bloomTimeVO") BloomTimeVO bloomTimeVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// The guard requires idexNo, while the delete itself is keyed by idexSeq, the slot row's
    	// own key.
    	if(bloomTimeVO == null || bloomTimeVO.getIdexNo() == null) {
    		insert_check = "check_out";
        	model.addAttribute("insert_check", insert_check);
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	
    	try{
    		bloomService.deleteTbloomTime(bloomTimeVO.getIdexSeq());
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	model.addAttribute("insert_check", insert_check);
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 운동시간 정보 삭제 끝 **********************************************************/

    /** 시설물 예약관리 운동시간 정보 숨기기 시작 **********************************************************/
	@RequestMapping("/cms/training/writeTimeHide.sko")
	public String bloomTimeHide(@ModelAttribute("bloomTimeVO") BloomTimeVO bloomTimeVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// Hiding needs the slot key and the new use flag. Either being null returns "check_out"
    	// before anything is written.
    	if(bloomTimeVO == null || bloomTimeVO.getIdexSeq() == null || bloomTimeVO.getVcUseYn() == null) {
    		insert_check = "check_out";
        	model.addAttribute("insert_check", insert_check);
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	
    	try{
    		bloomTimeVO.setVcUpip(request.getRemoteAddr());
    		bloomTimeVO.setVcUpuser(EgovUserDetailsHelper.getId());
    		bloomService.updateTbloomTimeHide(bloomTimeVO);
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	model.addAttribute("insert_check", insert_check);
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 운동시간 정보 숨기기 끝 **********************************************************/

    /** 시설물 예약관리 추가옵션 입력 시작 **********************************************************/
	@RequestMapping("/cms/training/viewOpProc.sko")
	public String bloomViewOpProc(@ModelAttribute("bloomOptionVO") BloomOptionVO bloomOptionVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// An empty facility key, option name or price returns "check_out". Each field is tested
    	// with equals, so a null in any of them throws a NullPointerException instead.
    	if(bloomOptionVO.getIdexNo().equals("") ||bloomOptionVO.getVcOpname().equals("")||bloomOptionVO.getVcPrice().equals("") ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	try{
    		
    		bloomOptionVO.setVcRegip(request.getRemoteAddr());
    		bloomOptionVO.setVcReguser(EgovUserDetailsHelper.getId());
    		bloomOptionVO.setVcUpuser(EgovUserDetailsHelper.getId());
    		bloomOptionVO.setVcUpip(request.getRemoteAddr());
        	bloomService.insertTbloomOption(bloomOptionVO);
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 추가옵션 입력 끝 **********************************************************/
    /** 시설물 예약관리 추가옵션 숨김 변경 시작 **********************************************************/
	@RequestMapping("/cms/training/viewOpHide.sko")
	public String bloomViewOpHide(@ModelAttribute("bloomOptionVO") BloomOptionVO bloomOptionVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// A null idexSeq is caught before equals is called on it; a null vcUseYn still throws.
    	if(bloomOptionVO.getIdexSeq() == null || bloomOptionVO.getIdexSeq().equals("") ||bloomOptionVO.getVcUseYn().equals("") ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	try{
    		bloomOptionVO.setVcRegip(request.getRemoteAddr());
    		bloomOptionVO.setVcReguser(EgovUserDetailsHelper.getId());
    		bloomOptionVO.setVcUpuser(EgovUserDetailsHelper.getId());
    		bloomOptionVO.setVcUpip(request.getRemoteAddr());
    		bloomService.updateTbloomOptionHide(bloomOptionVO);
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 추가옵션 숨김 변경 끝 **********************************************************/
    /** 시설물 예약관리 추가옵션 삭제 시작 **********************************************************/
	@RequestMapping("/cms/training/viewOpDelete.sko")
	public String bloomViewOpDelete(@ModelAttribute("bloomOptionVO") BloomOptionVO bloomOptionVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// Deletion needs only the option row key; the facility is not checked.
    	if(bloomOptionVO.getIdexSeq() == null ||bloomOptionVO.getIdexSeq().equals("") ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	try{
    		bloomService.deleteTbloomOption(bloomOptionVO.getIdexSeq());
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 추가옵션 삭제 끝 **********************************************************/
    /** 시설물 예약관리 추가옵션 정렬 시작 **********************************************************/
	@RequestMapping("/cms/training/viewOpOrder.sko")
	public String bloomViewOpOrder(@ModelAttribute("bloomOptionVO") BloomOptionVO bloomOptionVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// Same reorder protocol as the slot version: validate the keys, require "UP" or "DOWN",
    	// move the one option, then run updateAllTbloomOption only after success. The numbered
    	// prints trace which of these steps ran.
    	if(bloomOptionVO == null || bloomOptionVO.getIdexNo() == null || bloomOptionVO.getIdexSeq() == null) {
    		insert_check = "check_out";
        	model.addAttribute("insert_check", insert_check);
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			System.out.println("1111"+insert_check);
			return null;
    	}
    	if(!bloomOptionVO.getMode().equals("UP") && !bloomOptionVO.getMode().equals("DOWN")) {
    		insert_check = "check_out";
        	model.addAttribute("insert_check", insert_check);
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			System.out.println("2222"+insert_check);
			return null;
    	}
    	try{
    		bloomOptionVO.setVcUpip(request.getRemoteAddr());
    		bloomOptionVO.setVcUpuser(EgovUserDetailsHelper.getId());
        	bloomService.updateTbloomOption(bloomOptionVO);
        	insert_check = "OK";
        	System.out.println("3333"+insert_check);
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	if(insert_check.equals("OK")||insert_check=="OK") {
    		bloomService.updateAllTbloomOption(bloomOptionVO);
    		System.out.println("4444"+insert_check);
    	}
    	model.addAttribute("insert_check", insert_check);
    	System.out.println("5555"+insert_check);
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 추가옵션 정렬 끝 **********************************************************/

    /** 시설물 예약관리 할인정보 정보 입력 시작 **********************************************************/
	@RequestMapping("/cms/training/viewDcProc.sko")
	public String bloomViewDcProc(@ModelAttribute("bloomDcVO") BloomDcVO bloomDcVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// The facility key is compared numerically, so it must be positive, and a non-empty
    	// discount name is required.
    	if(bloomDcVO.getIdexNo()<=0 ||bloomDcVO.getVcDcname().equals("") ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	try{
    		bloomDcVO.setVcRegip(request.getRemoteAddr());
    		bloomDcVO.setVcReguser(EgovUserDetailsHelper.getId());
    		bloomDcVO.setVcUpuser(EgovUserDetailsHelper.getId());
    		bloomDcVO.setVcUpip(request.getRemoteAddr());
        	bloomService.insertTbloomDc(bloomDcVO);
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 할인정보 정보 입력 끝 **********************************************************/
    /** 시설물 예약관리 할인정보 정보 삭제 시작 **********************************************************/
	@RequestMapping("/cms/training/viewDcDelete.sko")
	public String bloomViewDcDelete(@ModelAttribute("bloomDcVO") BloomDcVO bloomDcVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// Only a positive discount row key is checked before the delete.
    	if(bloomDcVO.getIdexSeq()<=0 ||bloomDcVO.getIdexSeq() <= 0 ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	try{
    		bloomService.deleteTbloomDc(bloomDcVO.getIdexSeq());
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 할인정보 정보 삭제 끝 **********************************************************/

    /** 시설물 예약관리 할인정보 정보 숨기기 시작 **********************************************************/
	@RequestMapping("/cms/training/viewDcHide.sko")
	public String bloomViewDcHide(@ModelAttribute("bloomDcVO") BloomDcVO bloomDcVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// Hiding a discount also needs a non-empty use flag; a null flag throws on equals.
    	if(bloomDcVO.getIdexSeq()<=0 ||bloomDcVO.getIdexSeq() <= 0 || bloomDcVO.getVcUseYn().equals("") ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	try{
    		
    		bloomDcVO.setVcRegip(request.getRemoteAddr());
    		bloomDcVO.setVcReguser(EgovUserDetailsHelper.getId());
    		bloomDcVO.setVcUpuser(EgovUserDetailsHelper.getId());
    		bloomDcVO.setVcUpip(request.getRemoteAddr());
        	bloomService.updateTbloomDcHide(bloomDcVO);
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 할인정보 정보 숨기기 끝 **********************************************************/

    /** 시설물 예약관리 할인정보 정보 정렬 시작 **********************************************************/
	@RequestMapping("/cms/training/viewDcOrder.sko")
	public String bloomViewOpOrder(@ModelAttribute("bloomDcVO") BloomDcVO bloomDcVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// Both keys must be positive for a discount to be reordered. After that the discount
    	// follows the same move-then-renumber sequence as options and slots.
    	if(bloomDcVO == null || bloomDcVO.getIdexNo() <= 0 || bloomDcVO.getIdexSeq() <= 0) {
    		insert_check = "check_out";
        	model.addAttribute("insert_check", insert_check);
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			System.out.println("1111"+insert_check);
			return null;
    	}
    	if(!bloomDcVO.getMode().equals("UP") && !bloomDcVO.getMode().equals("DOWN")) {
    		insert_check = "check_out";
        	model.addAttribute("insert_check", insert_check);
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			System.out.println("2222"+insert_check);
			return null;
    	}
    	try{
    		bloomDcVO.setVcUpip(request.getRemoteAddr());
    		bloomDcVO.setVcUpuser(EgovUserDetailsHelper.getId());
        	bloomService.updateTbloomDcOrder(bloomDcVO);
        	insert_check = "OK";
        	System.out.println("3333"+insert_check);
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	if(insert_check.equals("OK")||insert_check=="OK") {
    		bloomService.updateAllTbloomDcOrder(bloomDcVO);
    		System.out.println("4444"+insert_check);
    	}
    	model.addAttribute("insert_check", insert_check);
    	System.out.println("5555"+insert_check);
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 할인정보 정보 정렬 끝 **********************************************************/

    /** 시설물 예약관리 할인정보 기타할인 입력 시작 **********************************************************/
	@RequestMapping("/cms/training/viewDcEtc.sko")
	public String bloomViewDcEtc(@ModelAttribute("bloomDcVO") BloomDcVO bloomDcVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// The "etc discount" flag is updated on its own, so a non-empty vcEtcYn is required.
    	if(bloomDcVO.getIdexSeq()<=0 ||bloomDcVO.getIdexSeq() <= 0 || bloomDcVO.getVcEtcYn().equals("") ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	try{
    		bloomDcVO.setVcRegip(request.getRemoteAddr());
    		bloomDcVO.setVcReguser(EgovUserDetailsHelper.getId());
    		bloomDcVO.setVcUpuser(EgovUserDetailsHelper.getId());
    		bloomDcVO.setVcUpip(request.getRemoteAddr());
        	bloomService.updateTbloomDcEtc(bloomDcVO);
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 할인정보 기타할인  입력 끝 **********************************************************/

    /** 시설물 예약관리 휴일 관리 시작 **********************************************************/
	@RequestMapping("/cms/training/holiDayList.sko")
	public String holiDayList(@ModelAttribute("bloomHoliDayVO") BloomHoliDayVO bloomHoliDayVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
		System.out.println("기간검색 : " + bloomHoliDayVO.getVcSDate() +"~" + bloomHoliDayVO.getVcEDate());
			// Values of the repeated search parameter are copied into a list for the query. The
			// list is set only when at least one value arrived, so an absent filter leaves the
			// VO's own value.
			String[] srchHolidayNameArr = bloomHoliDayVO.getSrch_holiday_name(); 
			List<String> srch_holiday_nameArr = new ArrayList<String>();
			if( srchHolidayNameArr != null && srchHolidayNameArr.length > 0 ){
				for( int i=0; i<srchHolidayNameArr.length; i++  ){
					System.out.println("구분 검색 : " + srchHolidayNameArr[i]);
					srch_holiday_nameArr.add(srchHolidayNameArr[i]);
				}
				bloomHoliDayVO.setSrch_holiday_nameArr(srch_holiday_nameArr);
			}
			List<BloomVO> bloomVO_List = new ArrayList<BloomVO>();
			// Despite its name, viewHoliDay returns facility records. They fill the facility
			// dropdown under the model key "bloomList".
			bloomVO_List = bloomService.viewHoliDay();
			model.addAttribute("bloomList", bloomVO_List);		
			

			List<SiteGroupVO> sgroupList = null;
	        List<DomainVO> domainList = null;
				// The same role scoping as the facility list applies here, written onto the
				// holiday VO so the holiday queries filter by it.
				if (EgovUserDetailsHelper.isRoleAdmin()) {
				    sgroupList = siteGroupService.selectAllSiteGroupList("");
				    domainList = domainService.selectDomainListForSgroupId(bloomHoliDayVO.getSgroupId());
				} 
				else if (EgovUserDetailsHelper.isRoleSym()) {
				    sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
				    domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
				    bloomHoliDayVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				} 
				else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
				    sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
				    domainList = domainService.selectDomainUserAdminList(
				    		EgovUserDetailsHelper.getSgroupId(), 
				    		EgovUserDetailsHelper.getId());
				    bloomHoliDayVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				    bloomHoliDayVO.setIsDomainAdmin(true);
				    String myDomainList = "";
				    if (domainList != null) {
			            for (int i=0; i<domainList.size(); i++) {
			                DomainVO tmpVO = domainList.get(i);
			                if (i+1 == domainList.size()) {
			                    myDomainList += " '"+tmpVO.getDomainId()+"' ";
			                } else {
			                    myDomainList += " '"+tmpVO.getDomainId()+"', ";
			                }
			            }
				    }
				    if (myDomainList.length() == 0) {
			            myDomainList = "'UNKNOWN'"; 
				    }
				    bloomHoliDayVO.setMyDomainList(myDomainList);
			    }
			
				model.addAttribute("sgroupList", sgroupList);
				model.addAttribute("domainList", domainList);
				
				/** paging setting **/
				List<BloomHoliDayVO> bloomHoliDayList = null;
				PaginationInfo paginationInfo = new PaginationInfo();
				paginationInfo.setCurrentPageNo(bloomHoliDayVO.getPageIndex());
				paginationInfo.setRecordCountPerPage(bloomHoliDayVO.getPageUnit());
				paginationInfo.setPageSize(bloomHoliDayVO.getPageSize());

				bloomHoliDayVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
				bloomHoliDayVO.setLastIndex(paginationInfo.getLastRecordIndex());
				bloomHoliDayVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
				
				// The count and the list query use the same VO, so the paging clamp works as on
				// the facility list.
				int totalPage = bloomService.selectHoliDayCount(bloomHoliDayVO);
				paginationInfo.setTotalRecordCount(totalPage);
				if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
					bloomHoliDayVO.setPageIndex(paginationInfo.getTotalPageCount());
					paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
					bloomHoliDayVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
				}
				model.addAttribute("paginationInfo", paginationInfo);
				/** pageing set end  **/
				bloomHoliDayList = bloomService.selectHoliDayList(bloomHoliDayVO);
	    		model.addAttribute("bloomHoliDayList", bloomHoliDayList);	
	    		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));   	
    		
		return "rfc3/cms/training/holiday/holiDayList";
	}
    /** 시설물 예약관리 휴일 관리 끝 **********************************************************/

    /** 시설물 예약관리 휴일 시간정보 보기 시작 **********************************************************/
	@RequestMapping("/cms/training/holiDaytimelist.sko")
	public String holiDaytimelist(@ModelAttribute("bloomTimeVO") BloomTimeVO bloomTimeVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		System.out.println("holiDaytime Start ~~");
		String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	
    	List<BloomTimeVO> bloomTimeVOList = new ArrayList<BloomTimeVO>();
    	
    	// A failing lookup leaves the list empty so the fragment still renders.
    	try {
    		bloomTimeVOList = bloomService.selectHoliDaytime(bloomTimeVO.getIdexNo()); 
    	}catch (Exception e) {
			e.printStackTrace();
		}
    	model.addAttribute("bloomTimeVOList", bloomTimeVOList);
    	return "rfc3/cms/training/holiday/holiDaytimelist";
	}
    /** 시설물 예약관리 휴일 시간정보 보기  끝 **********************************************************/

    /** 시설물 예약관리 휴일 삭제 시작 **********************************************************/
	@RequestMapping("/cms/training/holiDayDelete.sko")
	public String bloomViewDcDelete(@ModelAttribute("bloomHoliDayVO") BloomHoliDayVO bloomHoliDayVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// Holiday rows are deleted by their own key, which must be positive.
    	if(bloomHoliDayVO.getIdexSeq()<=0 ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	try{
    		bloomService.deleteHoliDayList(bloomHoliDayVO.getIdexSeq());
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 휴일 삭제 끝 **********************************************************/

    /** 시설물 예약관리 휴일 추가 시작 **********************************************************/
	@RequestMapping("/cms/training/writeHoliDayProc.sko")
	public String bloomViewTimeProc(@ModelAttribute("bloomHoliDayVO") BloomHoliDayVO bloomHoliDayVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	try{
    		String[] arr_s_date = null;
    		bloomHoliDayVO.setVcRegUser(EgovUserDetailsHelper.getId());
    		bloomHoliDayVO.setVcRegIp(request.getRemoteAddr());
    		// The start date is split on "-" into year, month and day, so it must be in YYYY-MM-DD
    		// form. A value with fewer than two hyphens throws ArrayIndexOutOfBoundsException and
    		// a null value throws NullPointerException; both are caught and give "MISS".
    		arr_s_date = bloomHoliDayVO.getVcSDate().split("-");
    		bloomHoliDayVO.setVcYear(arr_s_date[0]);
    		bloomHoliDayVO.setVcMonth(arr_s_date[1]);
    		bloomHoliDayVO.setVcDay(arr_s_date[2]);
    		bloomService.insertHoliDay(bloomHoliDayVO);
        	insert_check = "OK";
    	
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	model.addAttribute("insert_check", insert_check);
		// The slot insert's result view is reused to render insert_check.
		return "rfc3/cms/training/bloom/writeTimeProc";
	}
    /** 시설물 예약관리 휴일 추가 끝 **********************************************************/

    /** 시설물 예약관리 예약리스트 시작 **********************************************************/
	@RequestMapping(value = { "/cms/training/orderlist.sko" ,"/cms/training/orderExcel.sko" })
	public String bloomList(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
		String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR :: "+lang);
    		lang = "ko-KR";
    	}
		model.addAttribute("lang", lang);
		// Facility records feed the facility filter dropdown of the order list and the excel
		// export.
		List<BloomVO> bloomVO_List = new ArrayList<BloomVO>();
		bloomVO_List = bloomService.viewHoliDay();
		model.addAttribute("bloomList", bloomVO_List);		
		List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
			// Role scoping is applied to the order VO as on the other lists. Site group and domain
			// dropdowns are rebuilt on every request.
			if (EgovUserDetailsHelper.isRoleAdmin()) {
			    sgroupList = siteGroupService.selectAllSiteGroupList("");
			    domainList = domainService.selectDomainListForSgroupId(bloomOrderVO.getSgroupId());
			} 
			else if (EgovUserDetailsHelper.isRoleSym()) {
			    sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			    domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			    bloomOrderVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			} 
			else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			    sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			    domainList = domainService.selectDomainUserAdminList(
			    		EgovUserDetailsHelper.getSgroupId(), 
			    		EgovUserDetailsHelper.getId());
			    bloomOrderVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			    bloomOrderVO.setIsDomainAdmin(true);
			    String myDomainList = "";
			    if (domainList != null) {
		            for (int i=0; i<domainList.size(); i++) {
		                DomainVO tmpVO = domainList.get(i);
		                if (i+1 == domainList.size()) {
		                    myDomainList += " '"+tmpVO.getDomainId()+"' ";
		                } else {
		                    myDomainList += " '"+tmpVO.getDomainId()+"', ";
		                }
		            }
			    }
			    if (myDomainList.length() == 0) {
		            myDomainList = "'UNKNOWN'"; 
			    }
			    bloomOrderVO.setMyDomainList( myDomainList );
		    }
		
			model.addAttribute("sgroupList", sgroupList);
			model.addAttribute("domainList", domainList);
			
			/** paging setting **/
			List<BloomOrderVO> selectOrderList = null;
			PaginationInfo paginationInfo = new PaginationInfo();
			paginationInfo.setCurrentPageNo(bloomOrderVO.getPageIndex());
			paginationInfo.setRecordCountPerPage(bloomOrderVO.getPageUnit());
			paginationInfo.setPageSize(bloomOrderVO.getPageSize());
			bloomOrderVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			bloomOrderVO.setLastIndex(paginationInfo.getLastRecordIndex());
			bloomOrderVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
			
			// Both URLs share this handler. The order list sets isPaging "yes" and the excel
			// export sets "no", and the queries read this flag along with the row bounds.
			if(request.getRequestURI().indexOf("/cms/training/orderlist") > -1)
				bloomOrderVO.setIsPaging("yes");
			else
				bloomOrderVO.setIsPaging("no");
			
			int totalPage = bloomService.selectOrderTotal(bloomOrderVO);
			paginationInfo.setTotalRecordCount(totalPage);
			if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
				bloomOrderVO.setPageIndex(paginationInfo.getTotalPageCount());
				paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
				bloomOrderVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			}
			model.addAttribute("paginationInfo", paginationInfo);
			/** pageing set end  **/
			selectOrderList = bloomService.selectOrderList(bloomOrderVO);
    		model.addAttribute("selectOrderList", selectOrderList);	
    		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));   	
			// The same URI test picks the view: the paged HTML list or the excel layout.
			if(request.getRequestURI().indexOf("/cms/training/orderlist") > -1)
				return "rfc3/cms/training/order/list";
			else //엑셀
				return "rfc3/cms/training/order/list_excel";
	}
    /** 시설물 예약관리 예약리스트 끝 **********************************************************/

    /** 시설물 예약관리 예약 상세보기 시작 **********************************************************/
	@RequestMapping("/cms/training/orderview.sko")
	public String bloomViewDcEtc(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	// The order's option rows are fetched by order number, and the order itself is fetched
    	// from the VO the request bound.
    	BloomOrderOptionVO bloomOrderOptionVO = new BloomOrderOptionVO();
    	bloomOrderOptionVO.setVcOrderNo(bloomOrderVO.getVcOrderNo());
    	List<BloomOrderOptionVO> bloomOrderOptionList = new ArrayList<BloomOrderOptionVO>();
    	bloomOrderOptionList = bloomService.selectOrderOption(bloomOrderOptionVO);
    	BloomOrderVO bloomOrderVOs = new BloomOrderVO();
    	bloomOrderVOs = bloomService.selectOrderView(bloomOrderVO);
    	model.addAttribute("bloomOrderOptionList", bloomOrderOptionList);	
    	model.addAttribute("bloomOrderVOs", bloomOrderVOs);	
    	model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));   	
		
		return "rfc3/cms/training/order/view";
	}
    /** 시설물 예약관리 예약 상세보기 끝 **********************************************************/

    /** 시설물 예약관리 예약 주문수정하기 시작 **********************************************************/
	@RequestMapping("/cms/training/uporderview.sko")
	public String bloomViewDcHide(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	// A caller with no logged-in id gets "err" before any validation.
    	if(EgovUserDetailsHelper.getId() == null) {
    		insert_check = "err";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	// An empty order number returns "check_out"; a null one throws on equals.
    	if(bloomOrderVO == null || bloomOrderVO.getVcOrderNo().equals("")  ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	try{
    		bloomOrderVO.setIAddtotalPrice(bloomOrderVO.getIAddtotalPrice());
    		bloomOrderVO.setVcOrderNo(bloomOrderVO.getVcOrderNo());
    		bloomOrderVO.setVcUpIp(request.getRemoteAddr());
    		bloomOrderVO.setVcUpUser(EgovUserDetailsHelper.getId());
    		
    		// The update is matched by the bound VO, which carries the order number and the
    		// additional total price from the form.
    		bloomService.updateOrderView(bloomOrderVO);
        	insert_check = "OK";
    	
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 예약 주문수정하기 끝 **********************************************************/

    /** 시설물 예약관리 예약 예약취소수락 시작 **********************************************************/
	@RequestMapping("/cms/training/orderCancel.sko")
	public String orderCancel(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	if(EgovUserDetailsHelper.getId() == null) {
    		insert_check = "err";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	// Cancellation is keyed by the order row id, which must be positive.
    	if(bloomOrderVO == null || bloomOrderVO.getIdexSeq()<=0   ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	try{
    		bloomOrderVO.setVcUpIp(request.getRemoteAddr());
    		bloomOrderVO.setVcUpUser(EgovUserDetailsHelper.getId());
    		// The order number is replaced with the current time formatted as yyyyMMddHHmmss, a
    		// 14-digit string, before orderCancel runs with the row id.
    		Date thisDate = new Date( );  
    		SimpleDateFormat dateFormatTime = new SimpleDateFormat ("yyyyMMddHHmmss"); 
    		String nowDateTime = dateFormatTime.format(thisDate);  
    		bloomOrderVO.setVcOrderNo(nowDateTime);
			
    		bloomService.orderCancel(bloomOrderVO);
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 예약 예약취소수락 끝 **********************************************************/

    /** 시설물 예약관리 예약 결제완료 입금확인 시작 **********************************************************/
	@RequestMapping("/cms/training/orderCompleteAct.sko")
	public String orderCompleteAct(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	String state = "";
    	String MSG = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	
    	if(EgovUserDetailsHelper.getId() == null) {
    		insert_check = "err";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	// Both the order row id and a non-empty incoming state code are required; a null state
    	// throws on equals.
    	if(bloomOrderVO == null || bloomOrderVO.getIdexSeq()<=0 || bloomOrderVO.getVcState().equals("")  ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	try{
    		// The incoming state picks the new state and the SMS text. OF becomes A with an
    		// approval notice; SC becomes SCS and SVBC becomes SVBCS, both with a cancellation
    		// notice. Any other code leaves state and MSG empty, and the update still runs with an
    		// empty state.
    		if(bloomOrderVO.getVcState().equals("OF")) {
    			state = "A";
    			MSG = bloomOrderVO.getVcOrderName()+"님 "+bloomOrderVO.getVcOrderDate()+" "+bloomOrderVO.getVcBloomName()+" 예약승인확인. 예약일 5일전까지 미결제시 예약이 취소됩니다. ";
    		}else if(bloomOrderVO.getVcState().equals("SC")) {
    			state = "SCS";
    			MSG = bloomOrderVO.getVcOrderName()+"님 예약일 "+bloomOrderVO.getVcOrderDate()+" "+bloomOrderVO.getVcBloomName()+" 예약취소가 완료되었습니다.   -광양시청 체육시설-";
    		}else if(bloomOrderVO.getVcState().equals("SVBC")) {
    			state = "SVBCS";
    			MSG = bloomOrderVO.getVcOrderName()+"님 예약일 "+bloomOrderVO.getVcOrderDate()+" "+bloomOrderVO.getVcBloomName()+" 예약취소가 완료되었습니다.   -광양시청 체육시설-";
    		}
    		// For the two cancellation codes the order number is replaced with a 14-digit
    		// timestamp. For every other code it is set to null, and that null is passed to
    		// orderCompleteAct.
    		if(bloomOrderVO.getVcState().equals("SC") || bloomOrderVO.getVcState().equals("SVBC")) {
	    		Date thisDate = new Date( );  
	    		SimpleDateFormat dateFormatTime = new SimpleDateFormat ("yyyyMMddHHmmss"); 
	    		String nowDateTime = dateFormatTime.format(thisDate);  
	    		bloomOrderVO.setVcOrderNo(nowDateTime);
    		}else {
    			bloomOrderVO.setVcOrderNo(null);
    		}
    		bloomOrderVO.setVcUpIp(request.getRemoteAddr());
    		bloomOrderVO.setVcUpUser(EgovUserDetailsHelper.getId());
    		System.out.println("##################################################################");
    		System.out.println("vcState  :: "+bloomOrderVO.getVcState());
    		System.out.println("vcSmsflag  :: "+bloomOrderVO.getVcSmsFlag());
    		System.out.println("vcOrderno  :: "+bloomOrderVO.getVcOrderNo());
    		System.out.println("vcUpIp  :: "+bloomOrderVO.getVcUpIp());
    		System.out.println(" vcUpUservcUpUser :: "+bloomOrderVO.getVcUpUser());
    		System.out.println("##################################################################");
    		// The new state is written only after the log block, so the log shows the state code
    		// the request sent.
    		bloomOrderVO.setVcState(state);
    		bloomService.orderCompleteAct(bloomOrderVO);
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	// SMS is gated by the Globals.mgov.isSns property, compared case-insensitively with
    	// "true". A missing key throws from the message source and falls back to "false".
    	String	 isSns = "fasle";
    	try {
    		isSns = egovMessageSource.getMessage("Globals.mgov.isSns").trim();
    	} catch(Exception e) {
    		e.printStackTrace();
    		isSns = "false";
    	}
    	System.out.println("#####1"+isSns);
    	System.out.println("#####2"+isSns.toLowerCase());
    	System.out.println("#####3"+isSns.toLowerCase().equals("true"));
    	if(isSns != null && isSns.toLowerCase().equals("true")) {
    		System.out.println("#####"+isSns);
    		// A message is sent only when the update succeeded and the order's vcSmsFlag is "Y".
    		// This condition is outside the inner try, so a null flag propagates as an exception.
    		if("OK".equals(insert_check) && bloomOrderVO.getVcSmsFlag().equals("Y")) {
    			System.out.println("#####"+bloomOrderVO.getVcSmsFlag());
    			String callFrom = "";
    			String callto = "";
    	    	boolean isTrainingSns = false;
    	    	try {
    	    		callFrom = egovMessageSource.getMessage("Globals.mgov.callFrom");
    	    		callto = bloomOrderVO.getVcOrderPhone();
    	    		System.out.println("##### sns start");
    	    		MgovPortalConnection MgovPortalConnection = new MgovPortalConnection(request, response);
			    	// The sender number comes from configuration and the recipient from the
			    	// order's phone field. Send failures are only logged, and the client still
			    	// receives insert_check.
			    	isTrainingSns = MgovPortalConnection.trainingSnsAct(0, callto, callFrom, MSG, 4);
			    	System.out.println("##### sns end");
    	    	} catch(Exception e) {
    	    		System.out.println("#####"+e);
    	    		e.printStackTrace();
    	    	}
    		}
    	}
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 예약 결제완료 입금확인 끝 **********************************************************/

    /** 시설물 예약관리 예약 결제전(가상계좌등 취소) 시작 **********************************************************/
	@RequestMapping("/cms/training/orderCancelAct.sko")
	public String orderCancelAct(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	String insert_check = "MISS";
    	
    	if(EgovUserDetailsHelper.getId() == null) {
    		insert_check = "err";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	// The same login and input checks as the completion handler apply before the state is
    	// changed.
    	if(bloomOrderVO == null || bloomOrderVO.getIdexSeq()<=0 || bloomOrderVO.getVcState().equals("")  ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	try{
    		
    		System.out.println("##################################################################");
    		System.out.println("vcState  전:: "+bloomOrderVO.getVcState());
    		String state = "";
    		// SC goes back to S and SVBC goes back to SVB. Any other incoming code is written as
    		// an empty state.
    		if(bloomOrderVO.getVcState().equals("SC")) {
    			state = "S";
    		}else if(bloomOrderVO.getVcState().equals("SVBC")) {
    			state = "SVB";
    		}
    		bloomOrderVO.setVcState(state);
    		bloomOrderVO.setVcUpIp(request.getRemoteAddr());
    		bloomOrderVO.setVcUpUser(EgovUserDetailsHelper.getId());
    		System.out.println("vcState  후:: "+bloomOrderVO.getVcState());
    		System.out.println("vcUpIp  :: "+bloomOrderVO.getVcUpIp());
    		System.out.println("VC_UPUSER  :: "+bloomOrderVO.getVcUpUser());
    		System.out.println("VC_NOTCAN_MSG  :: "+bloomOrderVO.getVcNotcanMsg());
    		System.out.println("idexSeq  :: "+bloomOrderVO.getIdexSeq());
    		
    		System.out.println("##################################################################");
    		bloomService.orderCancelAct(bloomOrderVO);
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리 예약 결제전(가상계좌등 취소) 끝 **********************************************************/

    /** 시설물 예약관리   예약 (인서트)입력  시작 **********************************************************/
    @Transactional(value= "cmsTx", propagation = Propagation.REQUIRED)
	@RequestMapping("/cms/reserve/orderproc.*")
	public String orderProc(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	
    	String insert_check = "MISS";
    	//시설 + 시간 + 예약일로 주문 키 생성
    	String keyCode = "";
    	
    	// The order key is the facility id, the time-slot id and the order date joined with no
    	// separator. Facility 12, slot 5 and date string d give "125d", and this string becomes
    	// vcOrderNo below.
    	keyCode = bloomOrderVO.getIBloomIdx()+"";
    	keyCode += bloomOrderVO.getIBloomTimeIdx()+"";
    	keyCode += bloomOrderVO.getVcOrderDate()+"";
    	System.out.println("예약자 Count : "+ keyCode);
    	bloomOrderVO.setKeyCode(keyCode);
    	
    	BloomVO bloomVO = new BloomVO();
    	BloomTimeVO bloomTimeVO = new BloomTimeVO();
    	//시설정보 가저오기 
    	bloomVO = bloomService.viewRloom(bloomOrderVO.getIBloomIdx());
    	System.out.println("시설정보 :"+ bloomVO);
    	//타임정보 가저오기  
    	bloomTimeVO = bloomService.selectTbloomTimeVo(bloomOrderVO.getIBloomTimeIdx());
    	System.out.println("시간정보 :"+ bloomTimeVO);
    	//예약자 비교하기 
    	int reserveCnt = bloomService.reserveOrderCnt(bloomOrderVO);
    	System.out.println("예약자 확인 NO :"+ reserveCnt);
    	if( reserveCnt > 0  ){
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print("NO");
			return null;
    	}
    	
    	System.out.println("debug1");
    	
    	// An anonymous caller is recorded with an empty name and an empty id rather than null.
    	String userNM  = EgovUserDetailsHelper.getName() ==null?"":EgovUserDetailsHelper.getName();
    	String userID  = EgovUserDetailsHelper.getId() ==null?"":EgovUserDetailsHelper.getId();
    	System.out.println("debug2");
    	//시설정보 저장하기
    	long b_price=0;
    	long b_week_price=0;
    	String b_name="";
    	b_price=bloomVO.getVcPrice();
    	b_week_price=bloomVO.getVcWeekPrice();
    	b_name=bloomVO.getVcName();
    	//타임정보 저장하기
    	long t_price=0;
    	String t_start="";
    	String t_end="";
    	
    	t_price=bloomTimeVO.getVcPrice();
    	t_start=bloomTimeVO.getVcTimeStart();
    	t_end=bloomTimeVO.getVcTimeEnd();
    	
    	bloomOrderVO.setVcOrderNo(keyCode);
    	bloomOrderVO.setVcOrderName(userNM);
    	bloomOrderVO.setVcBloomName(b_name);
    	// New reservations start in state "O", the first code in the cancellation mapping in
    	// bloomCancel.
    	bloomOrderVO.setVcState("O");
    	bloomOrderVO.setIBloomPrice(b_price);
    	bloomOrderVO.setVcBloomTimeStart(t_start);
    	bloomOrderVO.setVcBloomTimeEnd(t_end);
    	bloomOrderVO.setIBloomTimePrice(t_price);
    	// With bMoney "Y" the facility's extra week price is included: slot 10000, facility 5000
    	// and week 2000 give 17000. Otherwise the total is slot plus facility and the week price
    	// is stored as 0. A null bMoney throws before the insert.
    	if(bloomOrderVO.getBMoney().equals("Y")) {
    		long totalPrice = 0;
    		totalPrice = t_price+b_price+b_week_price;
    		bloomOrderVO.setIBloomweekPrice(b_week_price);
    		bloomOrderVO.setITotalPrice(totalPrice);
    		
    	}else {
    		long totalPrice = 0;
    		totalPrice = t_price+b_price;
    		bloomOrderVO.setIBloomweekPrice(Long.parseLong("0"));
    		bloomOrderVO.setITotalPrice(totalPrice);
    	}
    	bloomOrderVO.setVcRegUser(userID);
    	bloomOrderVO.setVcUpUser(userID);
    	bloomOrderVO.setVcRegIp(request.getRemoteAddr());
    	bloomOrderVO.setVcUpIp(request.getRemoteAddr());
    	
    	System.out.println("bloomOrderVO :: "+bloomOrderVO);
    	
    	System.out.println("Insert : reserve Insert");
    	
    	bloomService.insertReserveOrder(bloomOrderVO);
    	
    	System.out.println("End : reserve Insert");
    	
    	String	 isSns = "fasle";
    	try {
    		isSns = egovMessageSource.getMessage("Globals.mgov.isSns").trim();
    	} catch(Exception e) {
    		e.printStackTrace();
    		isSns = "false";
    	}
    	// On the same isSns switch as above, the reservation SMS goes to the three phone parts
    	// joined together, whatever the order's SMS flag. Send failures are only logged, and the
    	// client always gets "OK" once the insert has returned.
    	if(isSns != null && isSns.toLowerCase().equals("true")) {
    		String state = "";
        	String MSG = "";
        	MSG =  "광양시 체육시설 예약건, 예약후 3일내 승인요청바랍니다. 기한내 미요청시 자동취소됩니다. ";
        	String callFrom = "";
        	String callto = "";
        	boolean isTrainingSns = false;
        	try {
        		callFrom = egovMessageSource.getMessage("Globals.mgov.callFrom");
        		callto = bloomOrderVO.getVcOrderPhone1()+bloomOrderVO.getVcOrderPhone2()+bloomOrderVO.getVcOrderPhone3();
        		System.out.println(callto);
        		System.out.println("##### sns start");
        		MgovPortalConnection MgovPortalConnection = new MgovPortalConnection(request, response);
    	    	isTrainingSns = MgovPortalConnection.trainingSnsAct(0, callto, callFrom, MSG, 4);
    	    	System.out.println("##### sns end");
        	} catch(Exception e) {
        		System.out.println("#####"+e);
        	}
    	}

    	response.setContentType("text/html;charset=utf-8");
		response.getWriter().print("OK");
		return null;
	}
    /** 시설물 예약관리 예약   예약 (인서트)입력  끝 **********************************************************/

    /** 시설물 예약관리   추가옵션 리스트   시작 **********************************************************/
	@RequestMapping("/cms/reserve/optionform.*")
	public String optionform(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	
    	String insert_check = "MISS";
    	BloomOrderVO bloomOrderVOs = new BloomOrderVO();
    	// The stored order is loaded to find which time slot was booked, because the option filter
    	// depends on it.
    	bloomOrderVOs = bloomService.selectOrderView(bloomOrderVO);
    	String optionWhere = "";
    	// A booked slot id of 68 or 7 excludes one fixed pair of option ids, and any other slot
    	// excludes a different pair. The clause is passed to the query as raw SQL text.
    	if(bloomOrderVOs.getIBloomTimeIdx()!=68 && bloomOrderVOs.getIBloomTimeIdx()!=7) {
    		optionWhere = "  I_IDX not in (83,88)";
    	}else {
    		optionWhere = "  I_IDX not in (86,87)";
    	}
    	model.addAttribute("t_idx", bloomOrderVOs.getIBloomTimeIdx());
    	BloomOptionVO bloomOptionVO = new BloomOptionVO();
    	// The option list is keyed by the facility id from the request, while the filter comes
    	// from the stored order.
    	bloomOptionVO.setIdexNo(bloomOrderVO.getIBloomIdx());
    	bloomOptionVO.setOptionWhere(optionWhere);
    	List<BloomOptionVO> bloomOptionList = new ArrayList<BloomOptionVO>();
    	bloomOptionList = bloomService.selectOrderBloomOptionList(bloomOptionVO);
    	model.addAttribute("bloomOptionList",bloomOptionList);   	
    	
    	return "rfc3/cms/training/reserve/optionform";
	}
    /** 시설물 예약관리  추가옵션 리스트    끝 **********************************************************/
	
    /** 시설물 예약관리   할인정보 리스트   시작 **********************************************************/
	@RequestMapping("/cms/reserve/dcform.*")
	public String dcform(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	BloomDcVO bloomDcVO = new BloomDcVO();
    	List<BloomDcVO> bloomDcList = new ArrayList<BloomDcVO>();
    	// Discounts are looked up by the order row id and the facility id together.
    	bloomDcVO.setIdexSeq(bloomOrderVO.getIdexSeq());
    	bloomDcVO.setIdexNo(bloomOrderVO.getIBloomIdx());
    	bloomDcList = bloomService.selectReserveTbloomDc(bloomDcVO);
    	model.addAttribute("bloomDcList",bloomDcList);
    	return "rfc3/cms/training/reserve/dcform";
	}
    /** 시설물 예약관리  할인정보 리스트    끝 **********************************************************/

    /** 시설물 예약취소 신청 리스트   시작 **********************************************************/
	@RequestMapping("/cms/reserve/bloomCancel.*")
	public String bloomCancel(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	
    	String insert_check = "MISS";
    	if(EgovUserDetailsHelper.getId() == null) {
    		insert_check = "err";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	// A cancellation request needs a positive row id, a current state and a non-empty reason;
    	// a null state or reason throws on equals.
    	if(bloomOrderVO == null || bloomOrderVO.getIdexSeq()<=0 || bloomOrderVO.getVcState().equals("") || bloomOrderVO.getVcCancelMent().equals("")  ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	/// 기존끕번호 + 현재시간 update 하기 
		Date thisDate = new Date( );  
		SimpleDateFormat dateFormatTime = new SimpleDateFormat ("yyyyMMddHHmmss"); 
		String nowDateTime = dateFormatTime.format(thisDate);  
		bloomOrderVO.setNowDateTime(nowDateTime);
		
    	String orderReNo = "";
    	// The new order number is the old one with the 14-digit timestamp appended, for example
    	// "125d" followed by the digits. This frees the original key, which reserveOrderCnt
    	// compares against.
    	orderReNo = bloomOrderVO.getVcOrderNo() + nowDateTime;
    	
    	System.out.println("orderReNo ~~:: "+orderReNo);
    	System.out.println("vcState ~~:: "+bloomOrderVO.getVcState());
    	
    	// Each live state maps to its cancel-requested code: O→OC, OF→OFC, A→AC, AF→AFC, S→SC,
    	// SVB→SVBC and AVB→AVBC. Any other state keeps its code and its order number, and the
    	// update below still runs.
    	if(bloomOrderVO.getVcState().equals("O")) {
    		bloomOrderVO.setVcOrderNo(orderReNo);
    		bloomOrderVO.setVcState("OC");
    	}else if(bloomOrderVO.getVcState().equals("OF")) {
    		bloomOrderVO.setVcOrderNo(orderReNo);
    		bloomOrderVO.setVcState("OFC");
    	}else if(bloomOrderVO.getVcState().equals("A")) {
    		bloomOrderVO.setVcOrderNo(orderReNo);
    		bloomOrderVO.setVcState("AC");
    	}else if(bloomOrderVO.getVcState().equals("AF")) {
    		bloomOrderVO.setVcOrderNo(orderReNo);
    		bloomOrderVO.setVcState("AFC");
    	}else if(bloomOrderVO.getVcState().equals("S")) {
    		bloomOrderVO.setVcOrderNo(orderReNo);
    		bloomOrderVO.setVcState("SC");
    	}else if(bloomOrderVO.getVcState().equals("SVB")) {
    		bloomOrderVO.setVcOrderNo(orderReNo);
    		bloomOrderVO.setVcState("SVBC");
    	}else if(bloomOrderVO.getVcState().equals("AVB")) {
    		bloomOrderVO.setVcOrderNo(orderReNo);
    		bloomOrderVO.setVcState("AVBC");
    	}
    	
    	
    	try{
    		bloomOrderVO.setVcUpIp(request.getRemoteAddr());
    		bloomOrderVO.setVcUpUser(EgovUserDetailsHelper.getId());
    		System.out.println("##################################################################");
    		System.out.println("idexSeq :: "+bloomOrderVO.getIdexSeq());
    		System.out.println("vcState :: "+bloomOrderVO.getVcState());
    		System.out.println("nowDateTime :: "+bloomOrderVO.getNowDateTime());
    		System.out.println("vcUpIp"+bloomOrderVO.getVcUpIp());
    		System.out.println("vcUpUser"+bloomOrderVO.getVcUpUser());
    		System.out.println("vcCancelMent"+bloomOrderVO.getVcCancelMent());
    		System.out.println("vcCancelBankusername"+bloomOrderVO.getVcCancelBankusername());
    		System.out.println("vcCancelBankno"+bloomOrderVO.getVcCancelBankno());
    		System.out.println("vcCancelBankname"+bloomOrderVO.getVcCancelBankname());
    		System.out.println("##################################################################");
    		
    		bloomService.updateReserveCancel(bloomOrderVO);
        	insert_check = "OK";
    	}catch (Exception  e) {
			e.printStackTrace();
			insert_check = "MISS";
		}
    	
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(insert_check);
		return null;
	}
    /** 시설물 예약관리  예약취소 신청 리스트    끝 **********************************************************/

    /** 시설물 예약승인요청   시작 **********************************************************/
	@Transactional(value= "cmsTx", propagation = Propagation.REQUIRED)
    @RequestMapping("/cms/reserve/reserveOrderAct.*")
	public String reserveOrderAct(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	
    	String insert_check = "MISS";

    	if(EgovUserDetailsHelper.getId() == null) {
    		insert_check = "err";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}
    	
    	// A positive row id and a non-empty state code are required before anything is written.
    	if(bloomOrderVO == null || bloomOrderVO.getIdexSeq()<=0 || bloomOrderVO.getVcState().equals("")   ) {
    		insert_check = "check_out";
    		response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(insert_check);
			return null;
    	}

    	bloomOrderVO.setVcUpIp(request.getRemoteAddr());
    	bloomOrderVO.setVcUpUser(EgovUserDetailsHelper.getId());
    	bloomOrderVO.setVcRegIp(request.getRemoteAddr());
    	bloomOrderVO.setVcRegUser(EgovUserDetailsHelper.getId());

    	System.out.println("o_idx == "+bloomOrderVO.getIdexSeq());
    	System.out.println("o_state == "+bloomOrderVO.getVcState());
	    	
    	System.out.println("o_op_idx == "+bloomOrderVO.getIopidx());
    	System.out.println("o_op_cnt == "+bloomOrderVO.getIopcnt());
    	System.out.println("o_op_name == "+bloomOrderVO.getVcOpName());
    	System.out.println("o_op_price == "+bloomOrderVO.getIopprice());
    	System.out.println("o_op_add_price == "+bloomOrderVO.getVcAddPrice());
    	System.out.println("o_op_add_ea == "+bloomOrderVO.getVcAddea());
    	System.out.println("o_op_add_buho == "+bloomOrderVO.getVcAddBuho());
	    	
    	System.out.println("o_dc_idx == "+bloomOrderVO.getIBloomDcIdx());
    	System.out.println("o_dc_content == "+bloomOrderVO.getDcContent());
    	System.out.println("o_dc_name == "+bloomOrderVO.getVcDcname());
    	System.out.println("o_dc_precent == "+bloomOrderVO.getDcPrecent());
	    	
    	System.out.println("o_total_price == "+bloomOrderVO.getITotalPrice());
    	System.out.println("o_phone1 == "+bloomOrderVO.getVcOrderPhone1());
    	System.out.println("o_phone2 == "+bloomOrderVO.getVcOrderPhone2());
    	System.out.println("o_phone3 == "+bloomOrderVO.getVcOrderPhone3());
    	System.out.println("o_no == "+bloomOrderVO.getVcOrderNo());
	    	
    	System.out.println("bloom_agree == "+bloomOrderVO.getBloomAgree());
    	
		System.out.println("예약 승인요청 업데이트"+bloomOrderVO);
		
		//옵션 업데이트
		bloomService.reserveOrderOpUpdate(bloomOrderVO);
		
		long oplen = 0;
		long optotal_price = 0;
		// Null option ids and a null order number become empty strings, so an order without
		// options skips the loop.
		String o_op_idx = bloomOrderVO.getIopidx()==null?"":bloomOrderVO.getIopidx();
		String o_no = bloomOrderVO.getVcOrderNo()==null?"":bloomOrderVO.getVcOrderNo();
	
		if(!o_op_idx.equals("")){
			
			//'^^' 문자열 분리 
			String[] opidx = bloomOrderVO.getIopidx().split("\\^\\^");
			String[] opname = bloomOrderVO.getVcOpName().split("\\^\\^");
			String[] opcnt = bloomOrderVO.getIopcnt().split("\\^\\^");
			String[] opprice = bloomOrderVO.getIopprice().split("\\^\\^");
			String[] opaddea = bloomOrderVO.getVcAddea().split("\\^\\^");
			String[] opaddbuho = bloomOrderVO.getVcAddBuho().split("\\^\\^");
			//옵션 가격은 예약한 시설에 등록된 옵션의 가격으로 한다
			BloomOrderVO bloomOrderView = new BloomOrderVO();
			bloomOrderView.setIdexSeq(bloomOrderVO.getIdexSeq());
			// The valid options are those of the facility stored on the order, found by row id, so
			// the request cannot bring in another facility's options.
			List<BloomOptionVO> bloomOptionList = bloomService.selectTbloomOption(bloomService.selectOrderView(bloomOrderView).getIBloomIdx());
			
			try {
				// oplen starts at the submitted count and is reduced once for each id that does
				// not belong to the facility.
				oplen = (long)opidx.length;
			} catch(Exception e) {
				oplen = 0;
			}
			//분리된 길이만큼 반복 
			if(opidx.length > 0 ){
				for( int i=0; i<opidx.length; i++ ){
					//옵션 insert DB 
					BloomOptionVO bloomOptionVO = null;
					// Linear search over the facility's options; if ids repeat, the last match
					// wins.
					for(BloomOptionVO bloomOption : bloomOptionList){
						if(opidx[i].equals(String.valueOf(bloomOption.getIdexSeq()))){
							bloomOptionVO = bloomOption;
						}
					}
					//시설에 없는 옵션은 담지 않는다
					if(bloomOptionVO == null){
						oplen--;
						continue;
					}
					// The client's price is replaced by the stored option price before it is used
					// or saved.
					opprice[i] = String.valueOf(bloomOptionVO.getVcPrice());
					int opcntch = 0;
					
					// "-" marks an option without a count and becomes 0. An array emptied by split
					// also gives 0.
					if( opcnt.length == 0 ){
						opcntch = 0;
					}else if(opcnt[i].equals("-")) {
						opcntch = 0;
					} else {
						opcntch = Integer.parseInt(opcnt[i]);
					}
					String stropaddea = "";
					if( opaddea.length == 0 ){
						stropaddea = "0";
					}else if(opaddea[i].equals("-")) {
						stropaddea = "0";
					} else {
						stropaddea = opaddea[i];
					}
					
					String stropaddbuho = "";
					if( opaddbuho.length == 0 ){
						stropaddbuho = "";
					}else if(opaddbuho[i].equals("-")) {
						stropaddbuho = "";
					} else {
						stropaddbuho = opaddbuho[i];
					}
					
					String stropaddprice = String.valueOf(bloomOptionVO.getVcAddPrice());
					
					// With a count, the line price is the option price plus the stored add price
					// times the count: price 3000, add price 500 and count 2 give 4000. Without a
					// count it is just the option price. Values are parsed as int, so a price
					// above the int range throws.
					if( opcntch > 0 ){
						optotal_price += Integer.parseInt(opprice[i]) + Integer.parseInt(stropaddprice)*Integer.parseInt(opcnt[i]);	
					}else{
						optotal_price += Integer.parseInt(opprice[i]);
					}
					
					// Each option becomes its own row under the order number the request sent,
					// with the cleaned count, quantity, sign and stored prices.
					BloomOrderVO bloomOrderOPVO = new BloomOrderVO();
					
					bloomOrderOPVO.setVcOrderNo(o_no);
					bloomOrderOPVO.setVcOpName(opname[i]);
			    	bloomOrderOPVO.setIopidx(opidx[i]);
			    	bloomOrderOPVO.setIopcnt(opcntch+"");
			    	bloomOrderOPVO.setIopprice(opprice[i]);
			    	bloomOrderOPVO.setVcAddea(stropaddea);
			    	bloomOrderOPVO.setVcAddBuho(stropaddbuho);
			    	bloomOrderOPVO.setVcAddPrice(stropaddprice);
			    	
			    	bloomOrderOPVO.setVcUpIp(request.getRemoteAddr());
			    	bloomOrderOPVO.setVcUpUser(EgovUserDetailsHelper.getId());
			    	bloomOrderOPVO.setVcRegIp(request.getRemoteAddr());
			    	bloomOrderOPVO.setVcRegUser(EgovUserDetailsHelper.getId());
		    		
			    	System.out.println("예약 추가옵션 업데이트"+bloomOrderOPVO);
			    	
		    		bloomService.reserveOrderOpInsert(bloomOrderOPVO);
				}
			}
		}
    	System.out.println("예약 승인요청 업데이트"+bloomOrderVO);
    	//할인 업데이트 
    	long o_dc_idx = bloomOrderVO.getIBloomDcIdx()==null?0:bloomOrderVO.getIBloomDcIdx();
    	

    	// With no discount selected, the discount fields are cleared to empty and zero so the
    	// order update stores no discount.
    	if(o_dc_idx <= 0) {
    		bloomOrderVO.setVcBloomDcName("");
    		bloomOrderVO.setIBloomDcIdx(0L);
    		bloomOrderVO.setIBloomDcPercent(0L);
    		bloomOrderVO.setVcDcComment("");
    	}
		
    	
    	// The option count and the option total come from the server-side loop, not from the
    	// request.
    	bloomOrderVO.setIOptionCnt(oplen);
    	bloomOrderVO.setITotalOptionPrice(optotal_price);
    	
		bloomService.reserveOrderUpdate(bloomOrderVO);
    	
    	response.setContentType("text/html;charset=utf-8");
		response.getWriter().print("OK");
		return null;
	}
    /** 시설물 예약승인요청 업데이트 끝   예약 (인서트)입력  끝 **********************************************************/

    /** 시설물 예약관리   이니시스 가상계좌 시퀀스 표출  시작 **********************************************************/
	@RequestMapping("/cms/reserve/ini_bank.*")
	public String iniBank(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	System.out.println("vcOrderNo ~~~ :: "+bloomOrderVO.getVcOrderNo());
    	System.out.println("bankType ~~~ :: "+bloomOrderVO.getBankType());
    	
    	List<BloomOrderVO> bloomOrderList = new ArrayList<BloomOrderVO>();
    	
    	// Returns the order's bank rows by order number and bank type for the payment page.
    	bloomOrderList = bloomService.reserveOrderBank(bloomOrderVO);
    	model.addAttribute("bloomOrderList",bloomOrderList);
    	model.addAttribute("vcOrderNo",bloomOrderVO.getVcOrderNo());
    	model.addAttribute("bankType",bloomOrderVO.getBankType());
		
    	return "rfc3/user/reserve/reserveIniBank";
	}
    /** 시설물 예약관리  이니시스 가상계좌 시퀀스 표출 끝 **********************************************************/

    /** 시설물 예약관리   가상계좌 입금 선택 후 계좌정보표시   시작 **********************************************************/
	@RequestMapping("/cms/reserve/vbInfo.*")
	public String vbInfo(@ModelAttribute("bloomOrderVO") BloomOrderVO bloomOrderVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
    	System.out.println("vcOrderNo ~~~ :: "+bloomOrderVO.getVcOrderNo());
    	System.out.println("bankType ~~~ :: "+bloomOrderVO.getBankType());
    	
    	List<BloomOrderVO> bloomOrderList = new ArrayList<BloomOrderVO>();
    	// Runs the same bank query as iniBank but renders the account information page.
    	bloomOrderList = bloomService.reserveOrderBank(bloomOrderVO);
    	model.addAttribute("bloomOrderList",bloomOrderList);
    	model.addAttribute("vcOrderNo",bloomOrderVO.getVcOrderNo());
    	model.addAttribute("bankType",bloomOrderVO.getBankType());
		
		return "rfc3/user/reserve/vbinfo";
	}
    /** 시설물 예약관리  가상계좌 입금 선택 후 계좌정보표시 끝 **********************************************************/
	
	/**
	 * 주소검색 창
	 */
	@RequestMapping(value="/cms/reserve/jusoSearch.do")
    public String jusoSearch(@ModelAttribute("bloomVO") BloomVO bloomVO,
			ModelMap model) throws Exception {
		// Only opens the address search popup; no model data is added.
		return "rfc3/user/reserve/jusoSearch";
	} 
    /** 시설물 예약관리  파일삭제 시작**********************************************************/
	@RequestMapping("/cms/training/imgDelete.sko")
	public String imgDelete(@ModelAttribute("bloomFileVO") BloomFileVO bloomFileVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
		model.addAttribute("lang", lang);
        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
		String delete_check = "MISS";
		// A missing file or a non-positive key prints "MISS"; this handler never prints
		// "check_out".
		if(bloomFileVO == null || bloomFileVO.getFileSid()<=0) {
			response.setContentType("text/html;charset=utf-8");
			response.getWriter().print(delete_check);
			return null;
		}
		try{
			// The file row is deleted by its own key. A failure prints "error" instead of "MISS".
			bloomService.deleteRloomfile(bloomFileVO.getFileSid());
			delete_check = "OK";
		}catch (Exception e) {
			System.out.println("Error File is Not Delete:"+e);
			delete_check = "error";
		}
		model.addAttribute("delete_check", delete_check);
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(delete_check);
		return null;
	}
    /** 시설물 예약관리  파일삭제 끝**********************************************************/


    /** 시설물 예약관리 수정 SQL  시작 **********************************************************/
	@RequestMapping("/cms/training/writeUpdate")
	public String writeUpdate(@ModelAttribute("bloomVO") BloomVO bloomVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR(lang) :: "+e);
    		lang = "ko-KR";
    	}
		model.addAttribute("lang", lang);
        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
        // The registration fields are stamped as well, so the update call receives the current IP
        // and user for both.
        bloomVO.setVcRegip(request.getRemoteAddr());
        bloomVO.setVcUpip(request.getRemoteAddr());
        bloomVO.setVcReguser(EgovUserDetailsHelper.getId());
        bloomVO.setVcUpuser(EgovUserDetailsHelper.getId());
        
        System.out.println("vcName :: "+bloomVO.getVcName());
        System.out.println("vcPrice :: "+bloomVO.getVcPrice());
        System.out.println("vcWeekPrice :: "+bloomVO.getVcWeekPrice());
        System.out.println("vcReserveMonth :: "+bloomVO.getVcReserveMonth());
        System.out.println("vcReguser :: "+bloomVO.getVcReguser());
        System.out.println("vcRegip :: "+bloomVO.getVcRegip());
        System.out.println("vcUpip :: "+bloomVO.getVcUpip());
        System.out.println("vcUpuser :: "+bloomVO.getVcUpuser());
        try {
        	// The facility row is updated first, then the detail row is inserted or updated by the
        	// same count test as on registration.
        	bloomService.updateRloom(bloomVO);
        	long bloomdetailCnt = 0;
        	bloomdetailCnt = bloomService.deleteBloomDetailCnt(bloomVO.getIdexNo());
        	if(bloomdetailCnt == 0) {
        		bloomService.insertBloomDetail(bloomVO);
        	}else {
        		bloomService.updateBloomDetail(bloomVO);
        	}
        	// As on registration, a non-multipart request fails on this cast and ends in the
        	// failure redirect after the facility row was updated.
        	MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
			List<FileInfoVO> fileInfoList       = new ArrayList(); 
			String rootPath 					= egovMessageSource.getMessage("Globals.RootPath"); 
			String uploadPath 					= egovMessageSource.getMessage("Globals.UploadPath"); 
		    UploadFile uploadFile 				= new UploadFile();
            List<BloomFileVO> bloomListFileList = new ArrayList();
			if(multiRequest.getFileMap()!=null && multiRequest.getFileMap().size()>0){
           		fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+"/bloom/"); 
           		for(FileInfoVO fileInfoVO : fileInfoList){
           			System.out.println("fileInfoVO ==== " +fileInfoVO);
           			if(!(fileInfoVO.getFileNm()).equals("")) {
		           		BloomFileVO bloomFileVO = new BloomFileVO();
		           		// New images attach to the existing facility key, unlike on registration
		           		// where the freshly inserted key is used.
		           		bloomFileVO.setBloomSid(bloomVO.getIdexNo());
		           		bloomFileVO.setBloomId("bloom");
		           		bloomFileVO.setFileName(fileInfoVO.getFileNm());
		           		bloomFileVO.setFileMask(fileInfoVO.getFileMaskNm());
		           		bloomFileVO.setFileMemo("");
		           		bloomFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize()/1024)+" kb");
						if((fileInfoVO.getInputfileNm()).equals("mainImgs")) {
		           			bloomFileVO.setFileId("true");
           				}else {
		           			bloomFileVO.setFileId("false");	
           				}
						// deleteRloomMainfile runs with this file's VO, carrying bloomSid and
						// fileId, before each insert, for main and non-main images alike.
						bloomService.deleteRloomMainfile(bloomFileVO);
		           		bloomService.insertRloomfile(bloomFileVO);
           			}
           		}
           	}
			System.out.println("===>"+multiRequest.getFileMap());
			System.out.println("===>"+multiRequest.getFileMap().size());
			System.out.println("===>"+rootPath+uploadPath);
        	
        }catch (Exception  e) {
    		System.out.println("ERROR(insertRloom) :: "+e);
    		e.printStackTrace();
    		return "redirect:/cms/training/result.sko?command=write&message=fail.common.insert&returnUrl=/cms/training/list.sko";
    	}
        // On success the editor returns to the detail page of the same facility; on failure it
        // gets the insert failure message.
        return "redirect:/cms/training/view.sko?idexNo="+bloomVO.getIdexNo();
	}
    /** 시설물 예약관리 수정 SQL 끝 **********************************************************/

    /**
     * 등록 결과 화면
     */
    @RequestMapping(value={"/cms/reserve/result.*","/cms/training/result.*"})
	public String resultPage(@ModelAttribute("bloomVO") BloomVO bloomVO,
    		ModelMap model) throws Exception {
		// The command is passed through unchanged, so the result view can tell write from rewrite.
		model.addAttribute("command", bloomVO.getCommand());
		// The message code is resolved through the message source only when one was sent;
		// otherwise messageStr is absent.
		if (bloomVO.getMessage() != null && !bloomVO.getMessage().equals("")) {
			model.addAttribute("messageStr", egovMessageSource.getMessage(bloomVO.getMessage()));
		}
		//등록 후 계속 등록 기능을 위한 부분
		model.addAttribute("isContinueInsert", bloomVO.getIsContinueInsert());
		
		// The key is passed on so the rewrite case can link back to the record saved in
		// bloomWriteAct.
		model.addAttribute("idexNo", bloomVO.getIdexNo());
		
		return "rfc3/cms/training/bloom/result";
	}
    /** 시설물 매출정보 시작  **********************************************************/
	@RequestMapping("/cms/training/saleslist.sko")
	public String bloomSalesList(@ModelAttribute("bloomSalesVO") BloomSalesVO bloomSalesVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR :: "+lang);
    		lang = "ko-KR";
    	}
		model.addAttribute("lang", lang);
		System.out.println(" ::++_+_+_:: "+bloomSalesVO.getSearch_CheckBox());
		try {
			// The selected state codes are joined into a quoted, escaped list: ["S","SS"] gives
			// "'S','SS'". With no checkbox selected the array is null, the for-each throws, and
			// the catch sets an empty string.
			String[] search_CheckBox = bloomSalesVO.getSearch_CheckBox();
			String search_Src = "";
			for(String checkBoxs : search_CheckBox) {
				if(search_Src.equals(""))search_Src = "'"+escapeSqlLiteral(checkBoxs)+"'";
				else    search_Src += ",'"+escapeSqlLiteral(checkBoxs)+"'";
			}
			bloomSalesVO.setSearch_src(search_Src);
		}catch (Exception	e) {
			bloomSalesVO.setSearch_src("");
			
		}
		
		System.out.println(" ::++_+_+_:: "+bloomSalesVO.getSearch_CheckBox());
		
		/** sgroup , domainID 관련조건 처리 Start **/
		List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
			if (EgovUserDetailsHelper.isRoleAdmin()) {
			    sgroupList = siteGroupService.selectAllSiteGroupList("");
			    domainList = domainService.selectDomainListForSgroupId(bloomSalesVO.getSgroupId());
			} 
			else if (EgovUserDetailsHelper.isRoleSym()) {
			    sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			    domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			    bloomSalesVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			} 
			else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			    sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			    domainList = domainService.selectDomainUserAdminList(
			    		EgovUserDetailsHelper.getSgroupId(), 
			    		EgovUserDetailsHelper.getId());
			    bloomSalesVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			    bloomSalesVO.setIsDomainAdmin(true);
			    String myDomainList = "";
			    if (domainList != null) {
		            for (int i=0; i<domainList.size(); i++) {
		                DomainVO tmpVO = domainList.get(i);
		                if (i+1 == domainList.size()) {
		                    myDomainList += " '"+tmpVO.getDomainId()+"' ";
		                } else {
		                    myDomainList += " '"+tmpVO.getDomainId()+"', ";
		                }
		            }
			    }
			    if (myDomainList.length() == 0) {
		            myDomainList = "'UNKNOWN'"; 
			    }
			    bloomSalesVO.setMyDomainList(myDomainList);
		    }
		
			model.addAttribute("sgroupList", sgroupList);
			model.addAttribute("domainList", domainList);
			/** sgroup , domainID 관련조건 처리 End **/
			/** paging setting **/
			List<BloomSalesVO> bloomVOSalesList = null;
			PaginationInfo paginationInfo = new PaginationInfo();
			paginationInfo.setCurrentPageNo(bloomSalesVO.getPageIndex());
			paginationInfo.setRecordCountPerPage(bloomSalesVO.getPageUnit());
			paginationInfo.setPageSize(bloomSalesVO.getPageSize());

			bloomSalesVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			bloomSalesVO.setLastIndex(paginationInfo.getLastRecordIndex());
			bloomSalesVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
			
			// The default date range is the current month. The month comes from the "MM" format
			// and the last day from the calendar set to the first of the month, so a 30-day month
			// gives year+MM+"01" to year+MM+"30".
			Date thisDate = new Date( );  
			SimpleDateFormat dateFormatTime = new SimpleDateFormat ("MM"); 
			String nowDateTime = dateFormatTime.format(thisDate);  
			
			Calendar cal = Calendar.getInstance();
			GregorianCalendar today = new GregorianCalendar();
			int year = today.get(Calendar.YEAR);
			int month = today.get(Calendar.MONTH) + 1;  
			GregorianCalendar gc = new GregorianCalendar();
			cal.set(gc.get(gc.YEAR), gc.get(gc.MONTH),1);
			int endDay = cal.getActualMaximum(cal.DAY_OF_MONTH);
			String vcSdate = "";
			String vcEdate = "";
			
			nowDateTime = dateFormatTime.format(thisDate);
			vcSdate = String.valueOf(year)+nowDateTime+"01";
			
			vcEdate = String.valueOf(year)+nowDateTime+endDay;
			// The date type vc_order_date is set only when the start date was defaulted. A start
			// date chosen by the user keeps whatever date type the request sent.
			if(bloomSalesVO.getVcSDate() == null || bloomSalesVO.getVcSDate().equals("")) {
				bloomSalesVO.setVcSDate(vcSdate);
				bloomSalesVO.setDateType("vc_order_date");
			}
			if(bloomSalesVO.getVcEDate() == null || bloomSalesVO.getVcEDate().equals("")) {
				bloomSalesVO.setVcEDate(vcEdate);
			}
			// The count runs after the default dates are set, so the page total matches the rows
			// shown.
			int totalPage = bloomService.selectSalesTotal(bloomSalesVO);
			paginationInfo.setTotalRecordCount(totalPage);
			if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
				bloomSalesVO.setPageIndex(paginationInfo.getTotalPageCount());
				paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
				bloomSalesVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
			}
			model.addAttribute("paginationInfo", paginationInfo);
			/** pageing set end  **/
			bloomVOSalesList = bloomService.selectSales( bloomSalesVO);
			// Status codes become display labels for the view. Flag types S, SS and L have labels;
			// the order states from O through H follow the codes used by the order handlers. An
			// unknown or null code is copied through unchanged.
			for(int i=0; i<(bloomVOSalesList.size()); i++) {
				
				if(bloomVOSalesList.get(i).getVc_flagtype()!=null && bloomVOSalesList.get(i).getVc_flagtype().equals("S"))bloomVOSalesList.get(i).setVc_flagtypeNm("승인완료");
				else if(bloomVOSalesList.get(i).getVc_flagtype()!=null && bloomVOSalesList.get(i).getVc_flagtype().equals("SS"))bloomVOSalesList.get(i).setVc_flagtypeNm("고지서예약완료");
				else if(bloomVOSalesList.get(i).getVc_flagtype()!=null && bloomVOSalesList.get(i).getVc_flagtype().equals("L"))bloomVOSalesList.get(i).setVc_flagtypeNm("승인완료(일시사용권)");
				else bloomVOSalesList.get(i).setVc_flagtypeNm(bloomVOSalesList.get(i).getVc_flagtype());
				
				if(bloomVOSalesList.get(i).getVc_state()!=null&& bloomVOSalesList.get(i).getVc_state().equals("O"))bloomVOSalesList.get(i).setVc_stateNm("예약신청");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("OC"))bloomVOSalesList.get(i).setVc_stateNm("예약취소");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("OF"))bloomVOSalesList.get(i).setVc_stateNm("예약(승인대기)");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("OFC"))bloomVOSalesList.get(i).setVc_stateNm("예약취소");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("A"))bloomVOSalesList.get(i).setVc_stateNm("결제준비중");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("AF"))bloomVOSalesList.get(i).setVc_stateNm("가상계좌(승인요청)");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("AFC"))bloomVOSalesList.get(i).setVc_stateNm("가상환불요청(승인요청)");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("AC"))bloomVOSalesList.get(i).setVc_stateNm("결제전취소");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("S"))bloomVOSalesList.get(i).setVc_stateNm("예약완료");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("SVB"))bloomVOSalesList.get(i).setVc_stateNm("예약완료(VB)");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("SS"))bloomVOSalesList.get(i).setVc_stateNm("고지서예약완료");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("SC"))bloomVOSalesList.get(i).setVc_stateNm("환불요청");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("SVBC"))bloomVOSalesList.get(i).setVc_stateNm("환불요청(VB)");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("SCS"))bloomVOSalesList.get(i).setVc_stateNm("환불완료");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("SVBCS"))bloomVOSalesList.get(i).setVc_stateNm("환불완료(VB)");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("TC"))bloomVOSalesList.get(i).setVc_stateNm("타임아웃취소");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("H"))bloomVOSalesList.get(i).setVc_stateNm("해킹우려");
				else bloomVOSalesList.get(i).setVc_stateNm(bloomVOSalesList.get(i).getVc_state());
			}
			List<BloomVO> bloomVOSearch_list = new ArrayList<BloomVO>();
			// An empty BloomVO is passed as the filter so the facility search dropdown lists
			// facilities without filters.
			bloomVOSearch_list = bloomService.viewRloomList(new BloomVO());
			model.addAttribute("bloomVOSearch_list", bloomVOSearch_list);
    		model.addAttribute("bloomVO_List", bloomVOSalesList);	
    		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));   	
			return "rfc3/cms/training/sales/saleslist";
	}
    /** 시설물 매출정보 끝 **********************************************************/
    
    /** 시설물 매출정보 엑셀 시작  **********************************************************/
	@RequestMapping("/cms/training/salesExcelDown.sko")
	public String bloomSalesExcel(@ModelAttribute("bloomSalesVO") BloomSalesVO bloomSalesVO
			,HttpServletRequest request
			,HttpServletResponse response
			,ModelMap model
	) throws Exception {
		
    	String lang = "";
    	try {
    		lang = ((Locale)request.getAttribute("locale")).getLanguage();
    	}catch (Exception  e) {
    		System.out.println("ERROR :: "+lang);
    		lang = "ko-KR";
    	}
		model.addAttribute("lang", lang);
		// The same checkbox list, role scoping and default month range as the sales list are built
		// here. The export skips pagination and reads every matching row through selectAllSales.
		System.out.println(" ::++_+_+_:: "+bloomSalesVO.getSearch_CheckBox());
		try {
			String[] search_CheckBox = bloomSalesVO.getSearch_CheckBox();
			String search_Src = "";
			for(String checkBoxs : search_CheckBox) {
				if(search_Src.equals(""))search_Src = "'"+escapeSqlLiteral(checkBoxs)+"'";
				else    search_Src += ",'"+escapeSqlLiteral(checkBoxs)+"'";
			}
			bloomSalesVO.setSearch_src(search_Src);
		}catch (Exception	e) {
			bloomSalesVO.setSearch_src("");
			
		}
		System.out.println(" ::++_+_+_:: "+bloomSalesVO.getSearch_CheckBox());
		
		/** sgroup , domainID 관련조건 처리 Start **/
		List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
			if (EgovUserDetailsHelper.isRoleAdmin()) {
			    sgroupList = siteGroupService.selectAllSiteGroupList("");
			    domainList = domainService.selectDomainListForSgroupId(bloomSalesVO.getSgroupId());
			} 
			else if (EgovUserDetailsHelper.isRoleSym()) {
			    sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			    domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			    bloomSalesVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			} 
			else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			    sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			    domainList = domainService.selectDomainUserAdminList(
			    		EgovUserDetailsHelper.getSgroupId(), 
			    		EgovUserDetailsHelper.getId());
			    bloomSalesVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			    bloomSalesVO.setIsDomainAdmin(true);
			    String myDomainList = "";
			    if (domainList != null) {
		            for (int i=0; i<domainList.size(); i++) {
		                DomainVO tmpVO = domainList.get(i);
		                if (i+1 == domainList.size()) {
		                    myDomainList += " '"+tmpVO.getDomainId()+"' ";
		                } else {
		                    myDomainList += " '"+tmpVO.getDomainId()+"', ";
		                }
		            }
			    }
			    if (myDomainList.length() == 0) {
		            myDomainList = "'UNKNOWN'"; 
			    }
			    bloomSalesVO.setMyDomainList(myDomainList);
		    }
		
			model.addAttribute("sgroupList", sgroupList);
			model.addAttribute("domainList", domainList);
			/** sgroup , domainID 관련조건 처리 End **/
			List<BloomSalesVO> bloomVOSalesList = null;
			Date thisDate = new Date( );  
			SimpleDateFormat dateFormatTime = new SimpleDateFormat ("MM"); 
			String nowDateTime = dateFormatTime.format(thisDate);  
			Calendar cal = Calendar.getInstance();
			GregorianCalendar today = new GregorianCalendar();
			int year = today.get(Calendar.YEAR);
			int month = today.get(Calendar.MONTH) + 1;  
			GregorianCalendar gc = new GregorianCalendar();
			cal.set(gc.get(gc.YEAR), gc.get(gc.MONTH),1);
			int endDay = cal.getActualMaximum(cal.DAY_OF_MONTH);
			String vcSdate = "";
			String vcEdate = "";
			nowDateTime = dateFormatTime.format(thisDate);
			vcSdate = String.valueOf(year)+nowDateTime+"01";
			vcEdate = String.valueOf(year)+nowDateTime+endDay;
			if(bloomSalesVO.getVcSDate() == null || bloomSalesVO.getVcSDate().equals("")) {
				bloomSalesVO.setVcSDate(vcSdate);
				bloomSalesVO.setDateType("vc_order_date");
			}
			if(bloomSalesVO.getVcEDate() == null || bloomSalesVO.getVcEDate().equals("")) {
				bloomSalesVO.setVcEDate(vcEdate);
			}
			bloomVOSalesList = bloomService.selectAllSales( bloomSalesVO);
			for(int i=0; i<(bloomVOSalesList.size()); i++) {
				if(bloomVOSalesList.get(i).getVc_flagtype()!=null && bloomVOSalesList.get(i).getVc_flagtype().equals("S"))bloomVOSalesList.get(i).setVc_flagtypeNm("승인완료");
				else if(bloomVOSalesList.get(i).getVc_flagtype()!=null && bloomVOSalesList.get(i).getVc_flagtype().equals("SS"))bloomVOSalesList.get(i).setVc_flagtypeNm("고지서예약완료");
				else if(bloomVOSalesList.get(i).getVc_flagtype()!=null && bloomVOSalesList.get(i).getVc_flagtype().equals("L"))bloomVOSalesList.get(i).setVc_flagtypeNm("승인완료(일시사용권)");
				else bloomVOSalesList.get(i).setVc_flagtypeNm(bloomVOSalesList.get(i).getVc_flagtype());
				
				if(bloomVOSalesList.get(i).getVc_state()!=null&& bloomVOSalesList.get(i).getVc_state().equals("O"))bloomVOSalesList.get(i).setVc_stateNm("예약신청");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("OC"))bloomVOSalesList.get(i).setVc_stateNm("예약취소");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("OF"))bloomVOSalesList.get(i).setVc_stateNm("예약(승인대기)");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("OFC"))bloomVOSalesList.get(i).setVc_stateNm("예약취소");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("A"))bloomVOSalesList.get(i).setVc_stateNm("결제준비중");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("AF"))bloomVOSalesList.get(i).setVc_stateNm("가상계좌(승인요청)");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("AFC"))bloomVOSalesList.get(i).setVc_stateNm("가상환불요청(승인요청)");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("AC"))bloomVOSalesList.get(i).setVc_stateNm("결제전취소");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("S"))bloomVOSalesList.get(i).setVc_stateNm("예약완료");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("SVB"))bloomVOSalesList.get(i).setVc_stateNm("예약완료(VB)");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("SS"))bloomVOSalesList.get(i).setVc_stateNm("고지서예약완료");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("SC"))bloomVOSalesList.get(i).setVc_stateNm("환불요청");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("SVBC"))bloomVOSalesList.get(i).setVc_stateNm("환불요청(VB)");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("SCS"))bloomVOSalesList.get(i).setVc_stateNm("환불완료");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("SVBCS"))bloomVOSalesList.get(i).setVc_stateNm("환불완료(VB)");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("TC"))bloomVOSalesList.get(i).setVc_stateNm("타임아웃취소");
				else if(bloomVOSalesList.get(i).getVc_state()!=null &&bloomVOSalesList.get(i).getVc_state().equals("H"))bloomVOSalesList.get(i).setVc_stateNm("해킹우려");
				else bloomVOSalesList.get(i).setVc_stateNm(bloomVOSalesList.get(i).getVc_state());
			}
			List<BloomVO> bloomVOSearch_list = new ArrayList<BloomVO>();
			bloomVOSearch_list = bloomService.viewRloomList(new BloomVO());
			model.addAttribute("bloomVOSearch_list", bloomVOSearch_list);
    		model.addAttribute("bloomVO_List", bloomVOSalesList);	
    		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));   	
			return "rfc3/cms/training/sales/salesExcel";
	}
    
	/** 시설물 매출정보 엑셀 끝 **********************************************************/

	private static String escapeSqlLiteral(String value) {
		// A null value becomes empty, so an empty quoted item is added to the list rather than the
		// text "null".
		if (value == null) {
			return "";
		}
		// Backslashes are doubled, then single quotes are doubled, so the value can sit inside the
		// single quotes added by the caller: a'b\c becomes a''b\\c.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
    
}
