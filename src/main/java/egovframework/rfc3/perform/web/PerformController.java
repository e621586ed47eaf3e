/*
 * Drives the admin screens for performances: a paged list that adds each performance's status and
 * applicant count, a form shared by create and edit, insert, update and delete actions, and a
 * common result page. Each action ends with a redirect to the result mapping, carrying a command
 * name and a message key that resultPage turns into text through the message source. Paging state
 * travels on PerFormInfoVO, which receives first and last record indexes before the count and list
 * queries run.
 */
package egovframework.rfc3.perform.web;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.perform.service.PerformService;
import egovframework.rfc3.perform.vo.PerFormInfoVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
 * Spring keeps any model attribute of type SessionVO in the HTTP session across requests to this
 * controller.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class PerformController {
	
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name = "CategoryService")
    private CategoryService categoryService;
	
    @Resource(name = "PerformService")
    private PerformService performService;

	/**
	 * Supplies the new playSid for each performance inserted by writePerformAct.
	 */
	@Resource(name = "RFCPerformGnrService")
	private EgovIdGnrService performGnrService;
	
	@Autowired
	private DefaultBeanValidator beanValidator;

	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * 공연 목록 페이지를 보여준다.
	 * @param perFormInfoVO
	 * @param model
	 * @return rfc3/cms/perform/list
	 * @exception Exception
	 */
	@RequestMapping("/cms/perform/list.sko")
	public String selectPerformTotList(@ModelAttribute("perFormInfoVO") PerFormInfoVO perFormInfoVO, ModelMap model) throws Exception {
		// The request's page number, page unit and page size drive the indexes, e.g. page 3 with
		// 10 per page gives first index 20 and last index 30.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(perFormInfoVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(perFormInfoVO.getPageUnit());
		paginationInfo.setPageSize(perFormInfoVO.getPageSize());

		perFormInfoVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		perFormInfoVO.setLastIndex(paginationInfo.getLastRecordIndex());
		perFormInfoVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// The total count must be set before the page check below, because the total page count is
		// derived from it.
		int totCnt = performService.selectPerformTotListCnt(perFormInfoVO);
		paginationInfo.setTotalRecordCount(totCnt);
		
		// A page number past the last page, for example after deletions shrink the result, is
		// pulled back to the last page, and the first index is recomputed so the query returns
		// that page.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			perFormInfoVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			perFormInfoVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		
		List<PerFormInfoVO> performTmpList = performService.selectPerformTotList(perFormInfoVO);
		List<PerFormInfoVO> performList = new ArrayList<PerFormInfoVO>();
		PerFormInfoVO viewVO;
		PerFormInfoVO statusVO;
		
		// Each row costs one extra getPerformStatus call, which supplies the final status and
		// current applicant count copied onto the row.
		for (int i = 0; i < performTmpList.size(); i++) {
			viewVO = performTmpList.get(i);
			statusVO = performService.getPerformStatus(viewVO.getPlaySid());
			
			viewVO.setFinalStatus(statusVO.getFinalStatus());
			viewVO.setCurrApplerCnt(statusVO.getCurrApplerCnt());
			
			performList.add(viewVO);
		}
		
		model.addAttribute("performList", performList);
		
		return "rfc3/cms/perform/list";
	}

	/**
	 * 공연 등록/수정 화면을 보여준다.
	 * @param perFormInfoVO
	 * @param searchVO
	 * @param model
	 * @return rfc3/cms/perform/write
	 * @exception Exception
	 */
	@RequestMapping("/cms/perform/write.sko")
	public String writePerform(
			@ModelAttribute("perFormInfoVO") PerFormInfoVO perFormInfoVO,
			@ModelAttribute("searchVO") PerFormInfoVO searchVO,
			ModelMap model) throws Exception{
		
		// The null check comes first so equals is never called on a missing command; any command
		// other than "update" leaves the form with the values bound from the request.
		if (searchVO.getCommand() != null){
			if (searchVO.getCommand().equals("update")){
				// Replaces the request-bound perFormInfoVO in the model with the stored record for
				// the given playSid, so the form opens filled in.
				model.addAttribute("perFormInfoVO", performService.getPerformInfo(searchVO.getPlaySid()));
			}
		}
		
		// Criteria for the category dropdown: code "AA", sorted by CATE1_IDX ascending, only
		// categories marked in use.
		CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
		
		categoryCode1VO.setCateCd("AA");
		categoryCode1VO.setOrderField("CATE1_IDX");
		categoryCode1VO.setOrderSort("asc");
		categoryCode1VO.setCate1IsUse(true);
		
		List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
		
		model.addAttribute("cateList1", cateList1);
		
		return "rfc3/cms/perform/write";
	}

	/**
	 * 공연 추가하기
	 * @param perFormInfoVO
	 * @param model
	 * @return 결과 화면 redirect
	 * @exception Exception
	 */
	@RequestMapping(value = "/cms/perform/writeAct.sko")
	public String writePerformAct(@ModelAttribute("perFormInfoVO") PerFormInfoVO perFormInfoVO, ModelMap model) throws Exception{
		
		// The key is taken from the id generator and the registration date from the server clock
		// before the insert, so neither comes from the submitted form.
		long nextId = performGnrService.getNextLongId();
		perFormInfoVO.setPlaySid(nextId);
		perFormInfoVO.setRegDate(new Date());
		
		performService.insertPerform(perFormInfoVO);
		
		// Redirecting after the insert means a browser refresh reloads the result page instead of
		// posting the form again.
		return "redirect:/cms/perform/result.sko?command=write&message=success.common.insert";
		
	}

	/**
	 * 공연 수정하기
	 * @param perFormInfoVO
	 * @param request
	 * @param model
	 * @return 결과 화면 redirect
	 * @exception Exception
	 */
	@RequestMapping("/cms/perform/updateAct.sko")
	public String updatePerformAct(
			@ModelAttribute("perFormInfoVO") PerFormInfoVO perFormInfoVO,
			HttpServletRequest request,
			ModelMap model) throws Exception {
		
		
		// The raw playType parameter is read only to log it beside the bound value; the update
		// uses the bound VO alone.
		String playType = request.getParameter("playType");
		log.info("request playType :" + playType);
		log.info("perFormInfoVO.getPlayType():" + perFormInfoVO.getPlayType());
		
		performService.updatePerform(perFormInfoVO);
		return "redirect:/cms/perform/result.sko?command=update&message=success.common.update";

	}

	/**
	 * 공연 및 해당 공연의 신청자 전체 삭제하기
	 * @param perFormInfoVO
	 * @param request
	 * @param response
	 * @param model
	 * @return 결과 화면 redirect
	 * @exception Exception
	 */
	@RequestMapping("/cms/perform/deleteAct.sko")
	public String deletePerformAct(
			@ModelAttribute("perFormInfoVO") PerFormInfoVO perFormInfoVO,
			HttpServletRequest request, 
			HttpServletResponse response, 
			ModelMap model)throws Exception {
		
		// Applicants for the performance are removed before the performance row itself, so no
		// applicant rows remain pointing at a deleted playSid.
		performService.deleteApplicantAllplaySid(perFormInfoVO.getPlaySid());
		performService.deletePerform(perFormInfoVO.getPlaySid());
		
		return "redirect:/cms/perform/result.sko?command=delete&message=success.common.delete";
		
	}

	/**
	 * 결과 화면을 보여준다.
	 * @param perFormInfoVO
	 * @param model
	 * @return rfc3/cms/perform/result
	 * @exception Exception
	 */
	@RequestMapping(value = "/cms/perform/result.sko")
	public String resultPage(@ModelAttribute("perFormInfoVO") PerFormInfoVO perFormInfoVO, ModelMap model) throws Exception{

		model.addAttribute("command", perFormInfoVO.getCommand());
		// The command is always passed on; messageStr is added only when the message key is
		// non-null and non-empty.
		if (perFormInfoVO.getMessage() != null && !perFormInfoVO.getMessage().equals("")) {
			model.addAttribute("messageStr", egovMessageSource.getMessage(perFormInfoVO.getMessage()));
		}
		
		return "rfc3/cms/perform/result";
		
	}
	
}
