/*
 * Serves the admin screens for education places: a paged list, a form that is pre-filled only for
 * updates, and an update action. The list request filters its search fields, computes the paging
 * window, counts the total, clamps the page number, and then fetches the rows. The update action
 * stamps the modification time, client address and current user id before calling the service. It
 * then redirects to a shared result URL that carries the command and a message key.
 */
package egovframework.rfc3.education.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.education.service.EduCationService;
import egovframework.rfc3.education.vo.EduPlaceVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.user.vo.MberManageVO;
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
 * 교육장소 관리 관련 Controller Class
 */
@Controller
@SessionAttributes(types=SessionVO.class)
public class EduPlaceController {

	/** EgovMessageSource */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/**
	 * Service bean, injected by name, that runs the count, list, lookup and update queries.
	 */
	@Resource(name = "EduCationService")
	private EduCationService eduCationService;

	
	/** RFCEduCationGnrService */
	@Resource(name = "RFCEduCationGnrService")
	private EgovIdGnrService eduCationGnrService;
	
	@Autowired
	private DefaultBeanValidator beanValidator;

	/** log */
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * 교육장소 목록을 조회한다.
	 * @param eduPlaceVO
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/cms/education/placelist.sko")
	public String selectEduPlaceList(@ModelAttribute("eduPlaceVO") EduPlaceVO eduPlaceVO, ModelMap model) throws Exception {
		
		// SQL 인젝션 방어
		eduPlaceVO.setSearchCondition( CommonUtil.checkSQLinjectionAttack(eduPlaceVO.getSearchCondition()) );
		// Both search fields pass through CommonUtil before the count and list queries read them.
		eduPlaceVO.setSearchKeyword( CommonUtil.checkSQLinjectionAttack(eduPlaceVO.getSearchKeyword()) );

		// PaginationInfo derives the first and last record index from the page number and the rows
		// per page.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(eduPlaceVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(eduPlaceVO.getPageUnit());
		paginationInfo.setPageSize(eduPlaceVO.getPageSize());

		// The window is copied into the value object so the count and list queries share the same
		// paging values.
		eduPlaceVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		eduPlaceVO.setLastIndex(paginationInfo.getLastRecordIndex());
		eduPlaceVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());    

		int totCnt = eduCationService.selectEduPlaceListTotal(eduPlaceVO);
		paginationInfo.setTotalRecordCount(totCnt);
		// A page past the end is clamped to the last page. For example, page 5 with 23 rows at 10
		// per page becomes page 3, and the first index is recomputed as 20.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			eduPlaceVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			eduPlaceVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		// The list is fetched only after clamping, so it uses the corrected first index.
		List<EduPlaceVO> eduCationPlaceList = eduCationService.selectEduPlaceList(eduPlaceVO);
		
		List<EduPlaceVO> eduCationPlaceTmpList = new ArrayList<EduPlaceVO>();
 
		// Copies each row reference into a new list; the same objects reach the view under
		// "eduPlaceList".
		for(int i = 0; i < eduCationPlaceList.size(); i++) {

			EduPlaceVO eduCationData = new EduPlaceVO();
			eduCationData = eduCationPlaceList.get(i);
			eduCationPlaceTmpList.add(eduCationData);

		}
		
		model.addAttribute("eduPlaceList", eduCationPlaceTmpList);
		return "rfc3/cms/education/placelist";
	}
	

	/**
	 * 교육장소 등록/수정 화면을 조회한다.
	 * @param eduPlaceVO
	 * @param searchVO
	 * @param mberManageVO
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/cms/education/placewrite.sko")
	public String writeEduPlace(@ModelAttribute("eduPlaceVO") EduPlaceVO eduPlaceVO
								, @ModelAttribute("searchVO") EduPlaceVO searchVO
								, @ModelAttribute("mberManageVO") MberManageVO mberManageVO
								, ModelMap model) throws Exception {

		// An existing record is loaded only when command is "update". Checking for null first
		// avoids a NullPointerException when the parameter is absent.
		if(searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {

			// Replaces the bound eduPlaceVO model attribute with the stored record for the
			// submitted idx.
			model.addAttribute("eduPlaceVO", eduCationService.getEduPlaceInfo(eduPlaceVO.getIdx()));

		}

		return "rfc3/cms/education/placewrite";
	}
	

	/**
	 * 교육장소 정보를 수정한다.
	 * @param eduPlaceVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/cms/education/placeUpdateAct.sko")
	public String updateEduPlaceAct(@ModelAttribute("eduPlaceVO") EduPlaceVO eduPlaceVO
										, HttpServletRequest request
										, HttpServletResponse response
										, ModelMap model) throws Exception {
		
		
		// Time, client IP and user id are set on the server, overwriting any values bound from the
		// request.
		eduPlaceVO.setModifyDate(new Date());
		eduPlaceVO.setIpAddr(request.getRemoteAddr());
		eduPlaceVO.setModifyId(EgovUserDetailsHelper.getId());
		
		eduCationService.updateEduPlace(eduPlaceVO);
		// Redirecting after the update means a browser refresh reloads the result page rather than
		// repeating the update.
		return "redirect:/cms/education/result.sko?command=update&message=success.common.update";
	}

}
