/*
 * Serves the admin screens for subjects: a paged list, a form that is pre-filled only for updates,
 * and insert, update and delete actions. The list request filters its search fields, computes the
 * paging window, counts the total, clamps the page number, and then fetches the rows. The insert
 * action draws a new key from the ID generation service before saving. Insert and update stamp the
 * client address and current user id. Each action redirects to the shared result URL with a
 * command and message key, and delete also ends this controller's session attributes.
 */
package egovframework.rfc3.education.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.education.service.EduCationService;
import egovframework.rfc3.education.vo.EduSubjectVO;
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
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * 과목관리 관련 Controller Class
 */
@Controller
@SessionAttributes(types=SessionVO.class)
public class EduSubjectController {

	/** EgovMessageSource */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/**
	 * Service bean, injected by name, that runs every subject query and change in this controller.
	 */
	@Resource(name = "EduCationService")
	private EduCationService eduCationService;

	
	/** RFCEduCationSubjectGnrService */
	@Resource(name = "RFCEduCationSubjectGnrService")
	private EgovIdGnrService eduCationSubjectGnrService;
	
	@Autowired
	private DefaultBeanValidator beanValidator;

	/** log */
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * 과목목록을 조회한다.
	 * @param eduSubjectVO
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/cms/education/subjectlist.sko")
	public String selectEduSubjectList(@ModelAttribute("eduSubjectVO") EduSubjectVO eduSubjectVO, ModelMap model) throws Exception {
		
		// SQL 인젝션 방어
		eduSubjectVO.setSearchCondition( CommonUtil.checkSQLinjectionAttack(eduSubjectVO.getSearchCondition()) );
		// Both search fields pass through CommonUtil before the count and list queries read them.
		eduSubjectVO.setSearchKeyword( CommonUtil.checkSQLinjectionAttack(eduSubjectVO.getSearchKeyword()) );

		// Page number, rows per page and page-link count come from the bound value object.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(eduSubjectVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(eduSubjectVO.getPageUnit());
		paginationInfo.setPageSize(eduSubjectVO.getPageSize());

		// The first and last index are copied into the value object so both queries use the same
		// window.
		eduSubjectVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		eduSubjectVO.setLastIndex(paginationInfo.getLastRecordIndex());
		eduSubjectVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());    

		int totCnt = eduCationService.selectEduSubjectListTotal(eduSubjectVO);
		paginationInfo.setTotalRecordCount(totCnt);
		// A page past the end is clamped to the last page. For example, page 4 with 15 rows at 10
		// per page becomes page 2, with first index 10.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			eduSubjectVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			eduSubjectVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		// Rows are fetched after clamping, so they use the corrected first index.
		List<EduSubjectVO> eduCationSubjectList = eduCationService.selectEduSubjectList(eduSubjectVO);
		
		List<EduSubjectVO> eduCationSubjectTmpList = new ArrayList<EduSubjectVO>();
 
		// Copies each row reference into a new list; the same objects reach the view under
		// "eduSubjectList".
		for(int i = 0; i < eduCationSubjectList.size(); i++) {

			EduSubjectVO eduCationData = new EduSubjectVO();
			eduCationData = eduCationSubjectList.get(i);
			eduCationSubjectTmpList.add(eduCationData);

		}
		
		model.addAttribute("eduSubjectList", eduCationSubjectTmpList);
		return "rfc3/cms/education/subjectlist";
	}
	

	/**
	 * 과목 등록/수정 화면을 조회한다.
	 * @param eduSubjectVO
	 * @param searchVO
	 * @param mberManageVO
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/cms/education/subjectwrite.sko")
	public String writeEduSubject(@ModelAttribute("eduSubjectVO") EduSubjectVO eduSubjectVO
								, @ModelAttribute("searchVO") EduSubjectVO searchVO
								, @ModelAttribute("mberManageVO") MberManageVO mberManageVO
								, ModelMap model) throws Exception {

		// A stored subject is loaded only for command "update". The null check avoids a
		// NullPointerException when the parameter is absent.
		if(searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {

			// Overwrites the bound eduSubjectVO model attribute with the stored record for the
			// submitted idx.
			model.addAttribute("eduSubjectVO", eduCationService.getEduSubjectInfo(eduSubjectVO.getIdx()));

		}

		return "rfc3/cms/education/subjectwrite";
	}
	

	/**
	 * 과목정보를 등록한다.
	 * @param eduSubjectVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/cms/education/subjectWriteAct.sko")
	public String writeEduSubjectAct(@ModelAttribute("eduSubjectVO") EduSubjectVO eduSubjectVO
										, HttpServletRequest request
										, HttpServletResponse response
										, ModelMap model) throws Exception {
		
		
		//=============================================================
		// 등록 시작
		//=============================================================
		long nextUniqId = eduCationSubjectGnrService.getNextLongId();
		
		// The key comes from the generator, not from the request, so each insert gets the next id
		// it hands out.
		eduSubjectVO.setIdx(nextUniqId);
		eduSubjectVO.setIpAddr(request.getRemoteAddr());
		// Insert sets the IP and user id but not a modify date, unlike the update action.
		eduSubjectVO.setModifyId(EgovUserDetailsHelper.getId());

		// Redirecting after the insert keeps a browser refresh from inserting the subject a second
		// time.
		eduCationService.insertEduSubject(eduSubjectVO);
		return "redirect:/cms/education/result.sko?command=write&message=success.common.insert";
	}

	/**
	 * 과목정보를 수정한다.
	 * @param eduSubjectVO
	 * @param request
	 * @param response
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/cms/education/subjectUpdateAct.sko")
	public String updateEduSubjectAct(@ModelAttribute("eduSubjectVO") EduSubjectVO eduSubjectVO
										, HttpServletRequest request
										, HttpServletResponse response
										, ModelMap model) throws Exception {
		
		
		// Time, client IP and user id are set on the server, overwriting any bound values.
		eduSubjectVO.setModifyDate(new Date());
		eduSubjectVO.setIpAddr(request.getRemoteAddr());
		eduSubjectVO.setModifyId(EgovUserDetailsHelper.getId());
		
		// Every bound field of the value object is passed to the update.
		eduCationService.updateEduSubject(eduSubjectVO);
		return "redirect:/cms/education/result.sko?command=update&message=success.common.update";
	}


	

	/**
	 * 과목정보를 삭제한다.
	 * @param eduSubjectVO
	 * @param status
	 * @param model
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping("/cms/education/subjectDeleteAct.sko")
	public String deleteEduCationAct(@ModelAttribute("eduSubjectVO") EduSubjectVO eduSubjectVO,
							SessionStatus status, ModelMap model) throws Exception {

		//=============================================================
		//		DB 삭제
		//=============================================================
		eduCationService.deleteEduSubject(eduSubjectVO.getIdx());
		// Marks the session attributes declared by @SessionAttributes (SessionVO) as complete, so
		// Spring removes them from the session after this request.
		status.setComplete();
		// The result page reads the command and message key from the query string.
		return "redirect:/cms/education/result.sko?command=delete&message=success.common.delete";
	}

}
