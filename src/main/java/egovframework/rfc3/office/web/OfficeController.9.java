package egovframework.rfc3.office.web;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;

/**
 * Handles listing, replacing and moving offices. The two list handlers build the same four-level
 * cascade of office lists. The two action handlers apply changes row by row and redirect back to
 * the list.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class OfficeController
{

    /** OfficeService */
    @Resource(name = "OfficeService")
    private OfficeService officeService;

    @Resource(name = "OfficePartService")
    private OfficePartService officePartService;
    
    @Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;

   

	/**
     * 기관 대체/이동  목록 화면
     *
     * @param officeVO
     * @param request
     * @param response
     * @param model
     * @return String
     * @throws Exception
     */
    @RequestMapping(value = { "/iam/office/replaceOffice.sko", "/iam/office/replaceMoveOffice.sko" })
    public String selectOfficeReplace(@ModelAttribute("OfficeVO") OfficeVO officeVO, HttpServletRequest request,
	    HttpServletResponse response, ModelMap model) throws Exception
    {
    	List<SiteGroupVO> sgroupList = null;
		sgroupList = siteGroupService.selectAllSiteGroupList("");
		
		officeVO.setSgroupId(officeVO.getSgroupId());
		officeVO.setOfficeDp(1);
		
		
		int totCnt = officeService.selectOfficeListTotCnt(officeVO);
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(officeVO.getPageIndex());
		// With rows present each page holds exactly one record, so the page number selects one
		// row. Only an empty result uses the configured page unit.
		if(totCnt == 0){
			paginationInfo.setRecordCountPerPage(officeVO.getPageUnit());
		}else{
			paginationInfo.setRecordCountPerPage(1);
		}
		
		paginationInfo.setPageSize(officeVO.getPageSize());
		officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		officeVO.setLastIndex(paginationInfo.getLastRecordIndex());
		officeVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());			
		
		paginationInfo.setTotalRecordCount(totCnt);
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
		    //totcnt는 존재하지만 기존 페이지번호가 total page보다 클경우 즉 , 삭제의 경우 바로 이전 페이지로 이동 시킴
		    officeVO.setPageIndex(paginationInfo.getTotalPageCount());
		    paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
		    officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("officeVO", officeVO);
		
		List<OfficeVO> officeListTmpList = officeService.selectOfficeList(officeVO);  
		List<OfficeVO> officeList = new ArrayList<OfficeVO>();
		
		OfficeVO viewVO;
		// One site group lookup per row supplies the group name shown in the list.
		for(int i=0; i < officeListTmpList.size(); i++){
		    viewVO = (OfficeVO) officeListTmpList.get(i);
		    SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());
		    viewVO.setSgroupNm(siteVO.getSgroupNm());
		    
		    officeList.add(viewVO);
		    
		}
		
		OfficeVO officeDpVO = new OfficeVO();
		List<OfficeVO> officeList1 = null;
		List<OfficeVO> officeList2 = null;
	    List<OfficeVO> officeList3 = null;
	    List<OfficeVO> officeList4 = null;
	   
	    // searchOffice is overwritten while each level is queried and restored at the end, so the
	    // view still shows the term the user entered.
	    String searchOfficeCd = officeVO.getSearchOffice();	    
	    
    	officeList1 = officeService.selectNotOfficeSgroupList(1, officeVO.getSgroupId());
    	
    	
    
    	
    	// Office codes are 13 digits split 4-3-3-3, one block per depth. A deeper code is reduced
    	// to its ancestors by zero-filling the tail, so 1234567890123 gives 1234000000000,
    	// 1234567000000 and 1234567890000. The deepest non-empty field wins. It must be at least
    	// as long as the longest prefix taken, or substring throws.
    	if(officeVO.getOfficeCd4() != null && officeVO.getOfficeCd4().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd4().substring(0, 4)+"000000000");
    	    officeVO.setOfficeCd2(officeVO.getOfficeCd4().substring(0, 7)+"000000");
    	    officeVO.setOfficeCd3(officeVO.getOfficeCd4().substring(0, 10)+"000");
    	    officeVO.setOfficeCd4(officeVO.getOfficeCd4());
    	}else if(officeVO.getOfficeCd3() != null && officeVO.getOfficeCd3().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd3().substring(0, 4)+"000000000");
    	    officeVO.setOfficeCd2(officeVO.getOfficeCd3().substring(0, 7)+"000000");
    	    officeVO.setOfficeCd3(officeVO.getOfficeCd3().substring(0, 10)+"000");
    	}else if(officeVO.getOfficeCd2() != null && officeVO.getOfficeCd2().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd2().substring(0, 4)+"000000000");
    	    officeVO.setOfficeCd2(officeVO.getOfficeCd2().substring(0, 7)+"000000");
    	    
    	}else if(officeVO.getOfficeCd() != null && officeVO.getOfficeCd().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd().substring(0, 4)+"000000000");
    	    
    	}
    	
    	// Each level is filled only when the level above has rows, using that level's first row as
    	// the default selection. A level left null leaves every level below it null.
    	if(officeList != null && officeList.size() > 0 ){
    	    officeDpVO = (OfficeVO)officeList.get(0);
    	    officeVO.setOfficeDp(2);
    	    
    	    officeVO.setOfficeCd(officeDpVO.getOfficeCd());
    	    officeVO.setSearchOffice(null);
    	    
    	    if(officeVO.getMyOrganizationCode2() != null && !officeVO.getMyOrganizationCode2().equals(""))
    	    	officeVO.setSearchOffice(officeVO.getMyOrganizationCode2());
    	    
    	    officeList2 = officeService.selectOfficeDpList(officeVO);
    	}
    	
    	if(officeList2 != null && officeList2.size() > 0 ){
    	    officeDpVO = (OfficeVO)officeList2.get(0);   
    	    officeVO.setOfficeDp(3);
    	    
    	    // Depths 3 and 4 are both queried by the four-digit top-level prefix of the first row
    	    // above. officeDp tells the service which depth to return.
    	    officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
    	    officeVO.setSearchOffice(null);
    	    
    	    if(officeVO.getMyOrganizationCode3() != null && !officeVO.getMyOrganizationCode3().equals(""))
    	    	officeVO.setSearchOffice(officeVO.getMyOrganizationCode3());
    	    officeList3 = officeService.selectOfficeDpGroupList(officeVO);
    	}
    	
    	if(officeList3 != null && officeList3.size() > 0 ){
    	    officeDpVO = (OfficeVO)officeList3.get(0);   
    	    officeVO.setOfficeDp(4);
    	    officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
    	    officeVO.setSearchOffice(null);
    	    
    	    if(officeVO.getMyOrganizationCode4() != null){
    	    	if(!officeVO.getMyOrganizationCode4().equals(""));
    	    }
    	    officeList4 = officeService.selectOfficeDpGroupList(officeVO);
    	}
    	officeVO.setSearchOffice(searchOfficeCd);
    	model.addAttribute("officeVO", officeVO);	
    	model.addAttribute("getSearchOffice", searchOfficeCd );	
    	model.addAttribute("officeList1", officeList1);
    	model.addAttribute("officeList2", officeList2);
    	model.addAttribute("officeList3", officeList3);
    	model.addAttribute("officeList4", officeList4);
		
		model.addAttribute("officeList", officeList);
		
		// Both mapped URLs share this handler. Only the path containing replaceOffice gets the
		// replace view; the other gets the move view.
		if(request.getRequestURI().indexOf("replaceOffice") >= 0){
		    return "rfc3/iam/office/officereplace";	
		}else{
		    return "rfc3/iam/office/officemove";		
		}
		
    }

    /**
     * Builds the same cascade for the search screen. Here searchOffice is not restored; the view
     * gets thisOfficeCd and dp instead.
     */
    @RequestMapping("/iam/office/replaceOfficeSearch.sko")
    public String selectOfficeSearch(@ModelAttribute("OfficeVO") OfficeVO officeVO, ModelMap model, HttpServletRequest request,
	    HttpServletResponse response) throws Exception {
    	
    	// A missing or non-numeric dp parameter throws NumberFormatException before any query
    	// runs.
    	int dp = Integer.parseInt(request.getParameter("dp"));
    	List<SiteGroupVO> sgroupList = null;
		sgroupList = siteGroupService.selectAllSiteGroupList("");
		
		officeVO.setSgroupId(officeVO.getSgroupId());
		officeVO.setOfficeDp(1);
		
		
		int totCnt = officeService.selectOfficeListTotCnt(officeVO);
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(officeVO.getPageIndex());
		if(totCnt == 0){
			paginationInfo.setRecordCountPerPage(officeVO.getPageUnit());
		}else{
			paginationInfo.setRecordCountPerPage(1);
		}
		
		paginationInfo.setPageSize(officeVO.getPageSize());
		officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		officeVO.setLastIndex(paginationInfo.getLastRecordIndex());
		officeVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());			
		
		paginationInfo.setTotalRecordCount(totCnt);
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
		    //totcnt는 존재하지만 기존 페이지번호가 total page보다 클경우 즉 , 삭제의 경우 바로 이전 페이지로 이동 시킴
		    officeVO.setPageIndex(paginationInfo.getTotalPageCount());
		    paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
		    officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("officeVO", officeVO);
		List<OfficeVO> officeListTmpList = officeService.selectOfficeList(officeVO);  
		List<OfficeVO> officeList = new ArrayList<OfficeVO>();
		
		OfficeVO viewVO;
		for(int i=0; i < officeListTmpList.size(); i++){
		    viewVO = (OfficeVO) officeListTmpList.get(i);
		    SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());
		    viewVO.setSgroupNm(siteVO.getSgroupNm());
		    
		    officeList.add(viewVO);
		    
		}
		
		OfficeVO officeDpVO = new OfficeVO();
		List<OfficeVO> officeList1 = null;
		List<OfficeVO> officeList2 = null;
	    List<OfficeVO> officeList3 = null;
	    List<OfficeVO> officeList4 = null;
	 
    	officeList1 = officeService.selectNotOfficeSgroupList(1, officeVO.getSgroupId());
    	
    	
    
    	
    	if(officeVO.getOfficeCd4() != null && officeVO.getOfficeCd4().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd4().substring(0, 4)+"000000000");
    	    officeVO.setOfficeCd2(officeVO.getOfficeCd4().substring(0, 7)+"000000");
    	    officeVO.setOfficeCd3(officeVO.getOfficeCd4().substring(0, 10)+"000");
    	    officeVO.setOfficeCd4(officeVO.getOfficeCd4());
    	}else if(officeVO.getOfficeCd3() != null && officeVO.getOfficeCd3().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd3().substring(0, 4)+"000000000");
    	    officeVO.setOfficeCd2(officeVO.getOfficeCd3().substring(0, 7)+"000000");
    	    officeVO.setOfficeCd3(officeVO.getOfficeCd3().substring(0, 10)+"000");
    	}else if(officeVO.getOfficeCd2() != null && officeVO.getOfficeCd2().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd2().substring(0, 4)+"000000000");
    	    officeVO.setOfficeCd2(officeVO.getOfficeCd2().substring(0, 7)+"000000");
    	    
    	}else if(officeVO.getOfficeCd() != null && officeVO.getOfficeCd().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd().substring(0, 4)+"000000000");
    	    
    	}
    	
    	if(officeList != null && officeList.size() > 0 ){
    	    officeDpVO = (OfficeVO)officeList.get(0);
    	    officeVO.setOfficeDp(2);
    	    
    	    officeVO.setOfficeCd(officeDpVO.getOfficeCd());
    	    officeVO.setSearchOffice(null);
    	    if(officeVO.getMyOrganizationCode2() != null && !officeVO.getMyOrganizationCode2().equals(""))
    	    	officeVO.setSearchOffice(officeVO.getMyOrganizationCode2());
    	    
    	    officeList2 = officeService.selectOfficeDpList(officeVO);
    	}
    	
    	if(officeList2 != null && officeList2.size() > 0 ){
    	    officeDpVO = (OfficeVO)officeList2.get(0);   
    	    officeVO.setOfficeDp(3);
    	    
    	    officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
    	    officeVO.setSearchOffice(null);
    	    
    	    if(officeVO.getMyOrganizationCode3() != null && !officeVO.getMyOrganizationCode3().equals(""))
    	    	officeVO.setSearchOffice(officeVO.getMyOrganizationCode3());
    	    officeList3 = officeService.selectOfficeDpGroupList(officeVO);
    	}
    	
    	if(officeList3 != null && officeList3.size() > 0 ){
    	    officeDpVO = (OfficeVO)officeList3.get(0);   
    	    officeVO.setOfficeDp(4);
    	    officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
    	    officeVO.setSearchOffice(null);
    	    if(officeVO.getMyOrganizationCode4() != null){
    	    	if(!officeVO.getMyOrganizationCode4().equals(""));
    	    }
    	    officeList4 = officeService.selectOfficeDpGroupList(officeVO);
    	}
    	
    	model.addAttribute("officeList1", officeList1);
    	model.addAttribute("officeList2", officeList2);
    	model.addAttribute("officeList3", officeList3);
    	model.addAttribute("officeList4", officeList4);
		
		model.addAttribute("officeList", officeList);
		model.addAttribute("dp", dp);
		model.addAttribute("getSearchOffice", request.getParameter("thisOfficeCd"));
	    return "rfc3/iam/office/officesearch";
		
    }
    
    /**
     * 기관 대체  기능 
     *
     * @param officeVO
     * @param bindingResult
     * @param status
     * @param request
     * @param response
     * @param model
     * @return String
     * @throws Exception
     */
    @RequestMapping(value = "/iam/office/replaceOfficeUpdateAct.sko")
    public String replaceUpdateAct(@ModelAttribute("officeVO") OfficeVO officeVO, BindingResult bindingResult, SessionStatus status,
	    HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception
    {    	
		// The three comma-separated fields are matched by position. The limit keeps the name and
		// real-code arrays no longer than the code array, so extra commas stay inside the last
		// value. Fewer values than codes throw ArrayIndexOutOfBoundsException.
		String[] officeCd = officeVO.getOfficeCd().split(",");
		String[] officeNm = officeVO.getOfficeNm().split(",", officeCd.length);
		String[] officeRealCode = officeVO.getOfficeRealCode().split(",", officeCd.length);
		
		for(int i=0; i < officeCd.length; i++){
		    
			OfficeVO tmpVO = new OfficeVO();
			tmpVO.setOfficeCd(officeCd[i]);
			tmpVO.setOfficeNm(officeNm[i]);
			tmpVO.setOfficeRealCode(officeRealCode[i]);
			tmpVO.setModify_dt(new Date());
			officeService.updateOfficeReplace(tmpVO);		
					
		}
		
		// Clears the session attributes, then redirects back with the search term and site group.
		status.setComplete();
		return "redirect:/iam/office/replaceOffice.sko?searchOffice="+officeVO.getSearchOffice()+"&sgroupId="+officeVO.getSgroupId();
    }
    /**
     * 기관 이동  기능 
     *
     * @param officeVO
     * @param bindingResult
     * @param status
     * @param request
     * @param response
     * @param model
     * @return String
     * @throws Exception
     */
    @RequestMapping(value = "/iam/office/replaceOfficeMoveAct.sko")
    public String replaceMoveAct(@ModelAttribute("officeVO") OfficeVO officeVO, BindingResult bindingResult, SessionStatus status,
	    HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception
    {    	
    			
		// Moves each listed office, with its members, under a new parent. It inserts a copy with a
		// freshly numbered code and marks the old row. Rows must arrive in tree order, each child
		// right after its parent, because a row's parent is inferred from the row before it.
		String[] officeCd = officeVO.getOfficeCd().split(",");
		String[] officeNm = officeVO.getOfficeNm().split(",", officeCd.length);
		String[] officeRealCode = officeVO.getOfficeRealCode().split(",", officeCd.length);
		
		int depth = 0;
		
		String parent = "";
		String depth3Parent = "";
		String newParent = "";
		
	    // The deepest non-empty target among officeCd1 to officeCd3 becomes the parent for rows at
	    // the first row's depth.
	    if(request.getParameter("officeCd1") != null && !request.getParameter("officeCd1").equals("") )
	    	parent = request.getParameter("officeCd1");
	    
	    if(request.getParameter("officeCd2") != null && !request.getParameter("officeCd2").equals("")  )
	    	parent = request.getParameter("officeCd2");
	    
	    if(request.getParameter("officeCd3") != null && !request.getParameter("officeCd3").equals("") )
	    	parent = request.getParameter("officeCd3");
		
		
		for(int i=0; i < officeCd.length; i++){
		    
			OfficeVO tmpVO = new OfficeVO();
			tmpVO.setOfficeCd(officeCd[i]);
					
			OfficeVO childTmpVO = new OfficeVO();

			childTmpVO = officeService.selectOfficeListVO(officeCd[i]);
			
			// The first row's depth is the baseline. Every later row is compared with the previous
			// row's depth.
			if(i==0)
				depth = childTmpVO.getOfficeDp();
			
			
			String parentCd = parent;   
			
			// A row deeper than the previous one is its child and goes under the previous row's
			// new code. A shallower row goes under the parent recorded for the last depth-3 row. A
			// row at the same depth keeps the previous row's parent.
			if(childTmpVO.getOfficeDp()>depth){
				parentCd = newParent;
			}else if(childTmpVO.getOfficeDp()<depth){
				parentCd = depth3Parent;
			}
				
			
			OfficeVO parentTmpVO = new OfficeVO();			

			parentTmpVO = officeService.selectOfficeListVO(parentCd);
			
			// A zero max sort index means the parent has no children yet, so numbering starts at
			// 1.
			int maxSortIdx = 1;
			if(parentTmpVO.getOfficeMaxSortIdx() != 0)
				maxSortIdx = parentTmpVO.getOfficeMaxSortIdx() + 1;

			String newOfficeCd = "";
			
			System.out.println("::::::::::::::::::"+parentTmpVO.getOfficeMaxOfficeCd());
			
			// The new code takes the parent's highest child code, cut to this depth's block, plus
			// one; with no child it starts at 001. At depth 2, max 1234005000000 gives
			// 1234006000000, and no max under 1234000000000 gives 1234001000000. At depth 3,
			// 1234005007000 gives 1234005008000. Depth 4 increments the whole code, and any other
			// depth leaves the code empty.
			if(childTmpVO.getOfficeDp() == 2){				
				if(parentTmpVO.getOfficeMaxOfficeCd() != null){
					Long tmpOfficeCd = Long.parseLong(parentTmpVO.getOfficeMaxOfficeCd().substring(0, 7))+1;
					newOfficeCd = tmpOfficeCd.toString()+"000000";
				}else{
					Long tmpOfficeCd = Long.parseLong(parentTmpVO.getOfficeCd().substring(0, 4));
					newOfficeCd = tmpOfficeCd.toString()+"001000000";
				}
				
			}
			
			if(childTmpVO.getOfficeDp() == 3){
				if(parentTmpVO.getOfficeMaxOfficeCd() != null){					
					Long tmpOfficeCd = Long.parseLong(parentTmpVO.getOfficeMaxOfficeCd().substring(0, 10))+1;
					newOfficeCd = tmpOfficeCd.toString()+"000";
				}else{
					Long tmpOfficeCd = Long.parseLong(parentTmpVO.getOfficeCd().substring(0, 7));
					newOfficeCd = tmpOfficeCd.toString()+"001000";
				}
				
			}
			
			if(childTmpVO.getOfficeDp() == 4){
				if(parentTmpVO.getOfficeMaxOfficeCd() != null){
					Long tmpOfficeCd = Long.parseLong(parentTmpVO.getOfficeMaxOfficeCd())+1;
					newOfficeCd = tmpOfficeCd.toString();
				}else{
					Long tmpOfficeCd = Long.parseLong(parentTmpVO.getOfficeCd().substring(0, 10));
					newOfficeCd = tmpOfficeCd.toString()+"001";
				}
			}
			
			OfficeVO tmpVO2 = new OfficeVO();
			tmpVO2.setOfficeCd(newOfficeCd);
			tmpVO2.setSgroupId(parentTmpVO.getSgroupId());
			tmpVO2.setOfficeNm(officeNm[i]);
			tmpVO2.setOfficeDp(childTmpVO.getOfficeDp());			


			tmpVO2.setOfficeSortIx(maxSortIdx);
			tmpVO2.setOfficeParentCd(parentTmpVO.getOfficeCd());
			tmpVO2.setOfficeImg(childTmpVO.getOfficeImg());
			tmpVO2.setOfficeMemo(childTmpVO.getOfficeMemo());
			tmpVO2.setOfficeTel(childTmpVO.getOfficeTel());
			tmpVO2.setOfficeFax(childTmpVO.getOfficeFax());
			tmpVO2.setOfficeIsUse(true);			
			tmpVO2.setOfficeIsBoard(true);
			tmpVO2.setOfficeRealCode(officeRealCode[i]);	
			
			
			// The old office is marked before its copy is inserted. Members are moved only after
			// the new code exists.
			officeService.updateOfficeIsUse(tmpVO);
			
			tmpVO2.setRegister_dt(new Date());
			officeService.insertOffice(tmpVO2);
			
			//부서원 이동 시작
			OfficePartVO officePartVO = new OfficePartVO();
			officePartVO.setOfficeCd(childTmpVO.getOfficeCd());
			officePartVO.setMoveOfficeCd(newOfficeCd);
			officePartService.updateOfficePartUserMove(officePartVO);
			//부서원 이동 끝

			depth  = childTmpVO.getOfficeDp();
			parent = parentTmpVO.getOfficeCd();
			newParent = newOfficeCd;
			
			if(childTmpVO.getOfficeDp() == 3 )
				depth3Parent =  parentTmpVO.getOfficeCd();
					
		}
		
		status.setComplete();
		return "redirect:/iam/office/replaceMoveOffice.sko?searchOffice="+officeVO.getSearchOffice()+"&sgroupId="+officeVO.getSgroupId();
    }
    
}
