package egovframework.rfc3.office.web;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Controller for office and department lookups: JSON endpoints for the messenger and manager
 * screens, and the eminwon list and result pages. SessionVO model attributes are kept in the HTTP
 * session.
 */
@Controller
@SessionAttributes(types=SessionVO.class)
public class OfficeController {

	@Resource(name = "OfficeService")
	private OfficeService officeService;

	@Resource(name = "OfficePartService")
    private OfficePartService officePartService;
    
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;	
    
    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * 유저관리 유저 부서 리스트
     */
    @RequestMapping("/messenger/officePartApi.*")
    public String apiOfficePartJsonList(
    		@ModelAttribute("OfficeVO") OfficeVO officeVO, 
            HttpServletRequest request, 
            HttpServletResponse response, 
            ModelMap model)
            throws Exception {
        
        JSONArray jsonArrayTmp = null;
        // Starting with an empty list means a null VO or a failed query still yields an empty
        // OfficePartData array.
        List<OfficePartVO> boardDataTmpList = new ArrayList<OfficePartVO>();

        if(officeVO != null) {            
            OfficePartVO officePartVO = new OfficePartVO();
            String searchNm = officeVO.getSearchKeyword();
            // These conversions only feed debug output; searchNm itself is passed on unchanged.
            if(searchNm != null && !"".equals(searchNm)) {
            	try {
            		log.debug("----searchNm-----2" + new String(searchNm.getBytes("ISO-8859-1"),"UTF-8"));
            		log.debug("----searchNm-----2" + new String(searchNm.getBytes("ISO-8859-1"),"EUC-KR"));
            		
            		log.debug("----searchNm-----2" + new String(searchNm.getBytes("EUC-KR"),"ISO-8859-1"));
            		log.debug("----searchNm-----2" + new String(searchNm.getBytes("EUC-KR"),"UTF-8"));

            		log.debug("----searchNm-----2" + new String(searchNm.getBytes("UTF-8"),"ISO-8859-1"));
            		log.debug("----searchNm-----2" + new String(searchNm.getBytes("UTF-8"),"EUC-KR"));
				} catch (UnsupportedEncodingException e) {
					log.info("searchNm2 : "+searchNm);
				}
            }
            
            if(officeVO != null&& officeVO.getSearchOfficeCondition() != null) {
            	// Condition "1" searches by user name, "2" by office name, and any other value by
            	// office code.
            	if(officeVO.getSearchOfficeCondition() == "1" || officeVO.getSearchOfficeCondition().equals("1")) {
            		officePartVO.setSearchOfficeCondition("A.USER_NM");
            	}else if(officeVO.getSearchOfficeCondition() == "2" || officeVO.getSearchOfficeCondition().equals("2")) {
            		officePartVO.setSearchOfficeCondition("B.OFFICE_NM");
            	}
            	else {
            		officePartVO.setSearchOfficeCondition("A.OFFICE_CD");
            		try {
            			log.debug(":::::"+officeVO.getOfficeDp());
            			if(officeVO.getOfficeDp() > 0) {
            				// When a depth is given, the keyword is cut to its first 7 characters.
            				// A null keyword or one shorter than 7 characters throws here, the
            				// catch discards the error, and the keyword goes on unchanged.
            				searchNm = searchNm.substring(0, 7);
            				log.debug(":::::"+searchNm);
            			}
            			
            			log.debug(":::::"+searchNm);
            		}catch(Exception e) {}
            	}
            }

            officePartVO.setSearchKeyword(searchNm);     
            log.debug(":::::officeVO.getOfficeDomain()"+officeVO.getOfficeDomain());
            officePartVO.setOfficeDomain(officeVO.getOfficeDomain());
            try {
            	officePartVO.setOrderField("officeDp asc,officesortix ASC,A.OFFICE_PT_IX");
            	officePartVO.setOrderSort("asc");
            	boardDataTmpList = officePartService.apiOfficePartJsonList(officePartVO);
                log.info("boardDataTmp3List === "+boardDataTmpList.size());
            } catch(Exception e) {
                System.out.println("(((((((((((((((((((((((" + e);
            }
        }
        
        Map<String, Object> jsonMap = new HashMap<String, Object>();

        jsonArrayTmp = JSONArray.fromObject(boardDataTmpList);
        jsonMap.put("OfficePartData", jsonArrayTmp);
        
        JSONObject jsonObject = JSONObject.fromObject(jsonMap);
        
        response.setContentType("text/html; charset=UTF-8");
        
        PrintWriter out = response.getWriter();
        out.print(jsonObject);
        out.flush();
        out.close();
        
        // The body is already written and closed, so no view name is returned.
        return null;
    }

	@RequestMapping("/manager/office/officeJson.do")
	public String selectOfficeListJson(
			HttpServletResponse response,
			@ModelAttribute("OfficeVO") OfficeVO officeVO,
			ModelMap model) 
					throws Exception {
		List<SiteGroupVO> sgroupList = null;
		sgroupList = siteGroupService.selectAllSiteGroupList("");
		officeVO.setSgroupId(officeVO.getSgroupId());
		officeVO.setOfficeDp(1);

	    model.addAttribute("officeVO", officeVO);

      	OfficeVO officeDpVO = new OfficeVO();
		
        List<OfficeVO> officeList1 = null;
        List<OfficeVO> officeList2 = null;
        List<OfficeVO> officeList3 = null;
        List<OfficeVO> officeList4 = null;
        
        officeList1 = officeService.selectNotOfficeSgroupListJson(1, officeVO.getSgroupId(), officeVO.getOfficeCd());
        
		// Only the deepest non-empty code is used, so the checks must stay ordered from level 4
		// up. A bare officeCd fills only officeCd1.
		if(officeVO.getOfficeCd4() != null && officeVO.getOfficeCd4().length()>0 ) {
			
			// Ancestor codes come from the deepest selected code: its prefix is kept and padded
			// with zeros to 13 characters. For "1234567890123" this gives "1234000000000",
			// "1234567000000" and "1234567890000". A code shorter than the prefix makes substring
			// throw.
			officeVO.setOfficeCd1(officeVO.getOfficeCd4().substring(0,4) + "000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd4().substring(0,7) + "000000");
			officeVO.setOfficeCd3(officeVO.getOfficeCd4().substring(0,10) + "000");
			officeVO.setOfficeCd4(officeVO.getOfficeCd4());
		
		} else if(officeVO.getOfficeCd3() != null && officeVO.getOfficeCd3().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd3().substring(0,4) + "000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd3().substring(0,7) + "000000");
			officeVO.setOfficeCd3(officeVO.getOfficeCd3().substring(0,10) + "000");
			
		} else if(officeVO.getOfficeCd2() != null && officeVO.getOfficeCd2().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd2().substring(0,4) + "000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd2().substring(0,7) + "000000");
			
		} else if(officeVO.getOfficeCd() != null && officeVO.getOfficeCd().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd().substring(0,4) + "000000000");
			
		}
		
		// Each level is queried only if the previous level returned rows, and it is driven by that
		// level's first row. A level that follows an empty one stays null.
		if(officeList1 != null && officeList1.size() > 0) {
        	officeDpVO = officeList1.get(0);
        	officeVO.setOfficeDp(2);
			log.info(":::::"+officeDpVO.getOfficeCd());
			officeVO.setOfficeCd(officeDpVO.getOfficeCd());
    		officeList2 = officeService.selectOfficeDpList(officeVO);
    	}
        
        if(officeList2 != null && officeList2.size() > 0) {
        	officeDpVO = officeList2.get(0);
        	officeVO.setOfficeDp(3);
        	// The parent code is the first 4 characters of the first office at the previous level.
        	officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
            officeList3 = officeService.selectOfficeDpGroupList(officeVO);
        }
        
        if(officeList3 != null && officeList3.size() > 0) {
        	officeDpVO = officeList3.get(0);
        	officeVO.setOfficeDp(4);
        	officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
            officeList4 = officeService.selectOfficeDpGroupList(officeVO);
        }		
		
        Map<String, Object> jsonMap = new HashMap<String, Object>();

        JSONArray jsonArray1 = JSONArray.fromObject(officeList1);
        jsonMap.put("officeData1", jsonArray1);
        
        JSONArray jsonArray2 = JSONArray.fromObject(officeList2);
        jsonMap.put("officeData2", jsonArray2);
        
        JSONArray jsonArray3 = JSONArray.fromObject(officeList3);
        jsonMap.put("officeData3", jsonArray3);
        
        JSONArray jsonArray4 = JSONArray.fromObject(officeList4);
        jsonMap.put("officeData4", jsonArray4);

        JSONObject jsonObject = JSONObject.fromObject(jsonMap);
        response.setContentType("text/html; charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.print(jsonObject);
        out.flush();
        out.close();
        
		return null;
	}	
	
	@RequestMapping(value="/iam/office/eminwonList.sko")
	public String selectEminwonList(
			@ModelAttribute("OfficeVO") OfficeVO officeVO,
			ModelMap model) 
					throws Exception {
		String searchOffice = "";
		searchOffice = officeVO.getSearchOffice();
		List<SiteGroupVO> sgroupList = null;

		// Admins keep the requested site group and get every site group. Every other role is
		// pinned to its own site group.
		if(EgovUserDetailsHelper.isRoleAdmin()) {
    		sgroupList = siteGroupService.selectAllSiteGroupList("");
    		officeVO.setSgroupId(officeVO.getSgroupId());
    	} else if(EgovUserDetailsHelper.isRoleSym()) {
    		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
    		officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
    	}  else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){ // 제한된사용자라면...
    		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
    		officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			
			if( !(EgovUserDetailsHelper.getOrgnztId()==null ||  EgovUserDetailsHelper.getOrgnztId().equals(""))) {
				
				OfficeVO vo = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
				// The depth of the user's organization decides how many own-organization codes are
				// filled. Each ancestor code uses the same prefix-and-zero padding as the office
				// codes.
				if(vo != null && vo.getOfficeDp() > 0 ) {
					
					if(vo.getOfficeDp() == 1) {
						
						String myOrganizationCode1 = vo.getOfficeCd(); 
						
						officeVO.setMyOrganizationCode1(myOrganizationCode1);
						officeVO.setMyOrganizationCodeDp(1);
						
					} else if(vo.getOfficeDp() == 2) {
						
						String myOrganizationCode1 = vo.getOfficeCd().substring(0, 4) + "000000000";
						String myOrganizationCode2 = vo.getOfficeCd(); 
						
						officeVO.setMyOrganizationCode1(myOrganizationCode1);
						officeVO.setMyOrganizationCode2(myOrganizationCode2);
						
						officeVO.setMyOrganizationCodeDp(2);
						
					} else if(vo.getOfficeDp() == 3) {
						
						String myOrganizationCode1 = vo.getOfficeCd().substring(0, 4) + "000000000";
						String myOrganizationCode2 = vo.getOfficeCd().substring(0, 7) + "000000";
						String myOrganizationCode3 = vo.getOfficeCd(); 
						
						officeVO.setMyOrganizationCode1(myOrganizationCode1);
						officeVO.setMyOrganizationCode2(myOrganizationCode2);
						officeVO.setMyOrganizationCode3(myOrganizationCode3);
						
						officeVO.setMyOrganizationCodeDp(3);
						
					} else if(vo.getOfficeDp() == 4) {
						
						String myOrganizationCode1 = vo.getOfficeCd().substring(0, 4) + "000000000";
						String myOrganizationCode2 = vo.getOfficeCd().substring(0, 7) + "000000";
						String myOrganizationCode3 = vo.getOfficeCd().substring(0, 10) + "000";
						String myOrganizationCode4 = vo.getOfficeCd(); 
						
						officeVO.setMyOrganizationCode1(myOrganizationCode1);
						officeVO.setMyOrganizationCode2(myOrganizationCode2);
						officeVO.setMyOrganizationCode3(myOrganizationCode3);
						officeVO.setMyOrganizationCode4(myOrganizationCode4);
						
						officeVO.setMyOrganizationCodeDp(3);
						
					}
				}
			}
			
			if( !(EgovUserDetailsHelper.getOrgnztId()==null ||  EgovUserDetailsHelper.getOrgnztId().equals(""))) {
				// Users in this branch are limited to the level-1 code built from their
				// organization id, which must be at least 4 characters long.
				officeVO.setSearchOffice(EgovUserDetailsHelper.getOrgnztId().substring(0, 4) + "000000000");
			}
    	}
		
		// The count and list queries run against the top level.
		officeVO.setOfficeDp(1);
		
		int totCnt = officeService.selectOfficeListTotCnt(officeVO);
        PaginationInfo paginationInfo = new PaginationInfo();
	    paginationInfo.setCurrentPageNo(officeVO.getPageIndex());
	    // An empty result keeps the requested page unit; otherwise each page holds a single
	    // record.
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
		
		// This check must come after setTotalRecordCount, because the page count depends on the
		// total. A requested page past the last is pulled back to the last page and its first
		// index is recomputed. With 5 records at one per page, page 9 becomes page 5.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			officeVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);
	    model.addAttribute("officeVO", officeVO);
		
		List<OfficeVO> officeListTmpList = officeService.selectOfficeList(officeVO);

		List<OfficeVO> officeList = new ArrayList<OfficeVO>();
		// One site group lookup per row, to attach the group name shown in the list.
		for(OfficeVO viewVO : officeListTmpList) {
      		SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());
      		viewVO.setSgroupNm(siteVO.getSgroupNm());
      		officeList.add(viewVO);
		}
		
	  	OfficeVO officeDpVO = new OfficeVO();
	  	
        List<OfficeVO> officeList1 = null;
        List<OfficeVO> officeList2 = null;
        List<OfficeVO> officeList3 = null;
        List<OfficeVO> officeList4 = null;
        
        officeList1 = officeService.selectNotOfficeSgroupList(1,officeVO.getSgroupId());
        
		if(officeVO.getOfficeCd4() != null && officeVO.getOfficeCd4().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd4().substring(0,4) + "000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd4().substring(0,7) + "000000");
			officeVO.setOfficeCd3(officeVO.getOfficeCd4().substring(0,10) + "000");
			officeVO.setOfficeCd4(officeVO.getOfficeCd4());
		
		} else if(officeVO.getOfficeCd3() != null && officeVO.getOfficeCd3().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd3().substring(0,4) + "000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd3().substring(0,7) + "000000");
			officeVO.setOfficeCd3(officeVO.getOfficeCd3().substring(0,10) + "000");
			
		} else if(officeVO.getOfficeCd2() != null && officeVO.getOfficeCd2().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd2().substring(0,4) + "000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd2().substring(0,7) + "000000");
			
		} else if(officeVO.getOfficeCd() != null && officeVO.getOfficeCd().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd().substring(0,4) + "000000000");
			
		}
		
		// Here the level-2 query is seeded from the first row of the paged list, not from
		// officeList1 as in the JSON endpoint.
		if(officeList != null && officeList.size() > 0) {

        	officeDpVO = officeList.get(0);
        	officeVO.setOfficeDp(2);
			officeVO.setOfficeCd(officeDpVO.getOfficeCd());
			// Each level clears searchOffice, then narrows it to the user's own code at that level
			// if the organization lookup set one.
			officeVO.setSearchOffice(null);
			
			if(officeVO.getMyOrganizationCode2()!= null && !officeVO.getMyOrganizationCode2().equals("")) {
				officeVO.setSearchOffice(officeVO.getMyOrganizationCode2());
			}
			officeList2 = officeService.selectOfficeDpList(officeVO);
    	}
        
        if(officeList2 != null && officeList2.size() > 0) {
        	officeDpVO = officeList2.get(0);
        	officeVO.setOfficeDp(3);
        	officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
			officeVO.setSearchOffice(null);
			
			if(officeVO.getMyOrganizationCode3()!= null && !officeVO.getMyOrganizationCode3().equals("")) {
				officeVO.setSearchOffice(officeVO.getMyOrganizationCode3());
			}
            officeList3 = officeService.selectOfficeDpGroupList(officeVO);
        }
        
        if(officeList3 != null && officeList3.size() > 0) {
        	officeDpVO = officeList3.get(0);
        	officeVO.setOfficeDp(4);
        	officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
			officeVO.setSearchOffice(null);
			
			if(officeVO.getMyOrganizationCode4()!= null) {
				officeVO.getMyOrganizationCode4().equals("");
			}
            officeList4 = officeService.selectOfficeDpGroupList(officeVO);
        }		
		
	  	// Restores the searchOffice read on entry, so the model carries the request's value rather
	  	// than the role override or the per-level filters.
	  	officeVO.setSearchOffice(searchOffice);
	  
	  	
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("officeList", officeList);
		model.addAttribute("officeList1", officeList1);
		model.addAttribute("officeList2", officeList2);
		model.addAttribute("officeList3", officeList3);
		model.addAttribute("officeList4", officeList4);

		return "rfc3/iam/eminwon/list";
	}
    
	@RequestMapping(value="/iam/eminwon/result.sko")
	public String resultㄸminwonPage(
			@ModelAttribute("officeVO") OfficeVO officeVO,
			ModelMap model) 
			throws Exception {
		model.addAttribute("command", officeVO.getCommand());
		// The VO's message is a key, resolved through the message source before display.
		model.addAttribute("messageStr", egovMessageSource.getMessage(officeVO.getMessage()));
        return "rfc3/iam/eminwon/result";
    }	
}
