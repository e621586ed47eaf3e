/*
 * Shows post-course survey results to staff: a paged lecture list and a per-lecture answer detail
 * page. Both limit non-admins to lectures where they are the teacher. The list does this by
 * filtering on teacherId; the detail page redirects non-owners back to the list. The detail page
 * gathers answers for questions 1 to 13 into separate model attributes, plus the distinct count
 * from selectAfterDistinctCount.
 */
package egovframework.rfc3.education.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.education.service.EduCationService;
import egovframework.rfc3.education.vo.EduAfterVO;
import egovframework.rfc3.education.vo.EduCationVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types = {SessionVO.class})
public class EduAfterController
{
	@Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
    
    @Resource(name="EduCationService")
    private EduCationService eduCationService;
    
    @Resource(name="RFCEduCationAfterGnrService")
	private EgovIdGnrService eduCationAfterGnrService;
    
    @Autowired
	private DefaultBeanValidator beanValidator;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
//	 사후 설문 강좌 리스트
	@RequestMapping(value = "/cms/education/afterlist.sko")
	public String selectEduAfterList(@ModelAttribute("eduCationVO") EduCationVO eduCationVO, ModelMap model) throws Exception {
		
		// 시큐어 코딩 적용 - injection(SQL, 크로스사이트 스크립트 등) 공격에 대한 대응 명령을 수행하여 주시기 바랍니다.
		eduCationVO.setSearchCondition(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchCondition()));
		eduCationVO.setSearchKeyword(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchKeyword()));
		eduCationVO.setSearchGubun(CommonUtil.checkSQLinjectionAttack(eduCationVO.getSearchGubun()));
//		 pagenation 적용
		
		PaginationInfo paginationInfo = new PaginationInfo();
		// Same paging setup as the other lecture lists. For example, page 2 at 10 rows per page
		// yields first record index 10.
		paginationInfo.setCurrentPageNo(eduCationVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(eduCationVO.getPageUnit());
		paginationInfo.setPageSize(eduCationVO.getPageSize());
		
		eduCationVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		eduCationVO.setLastIndex(paginationInfo.getLastRecordIndex());
		eduCationVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		/**
		* 관리자 권한이 없으면.. 본인 강좌만
		*/
		
		if(EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN")) {
			
		} else {
			// Non-admins get teacherId set to their own id, so the count and the list below
			// include only their lectures.
			eduCationVO.setTeacherId(EgovUserDetailsHelper.getId());
		}
		
		int totCnt = eduCationService.selectEduCationListTotal(eduCationVO);
		paginationInfo.setTotalRecordCount(totCnt);
		
		// Clamps an out-of-range page to the last page and recomputes firstIndex before the list
		// query runs.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			eduCationVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			eduCationVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		} 
		model.addAttribute("paginationInfo", paginationInfo);		
		
		List<EduCationVO> eduCationList = eduCationService.selectEduCationList(eduCationVO);
		
		List<EduCationVO> eduCationTmpList = new ArrayList<EduCationVO>();
		
		// Copies the element references into a new list; the VOs are not cloned.
		for (int i=0;i<eduCationList.size();i++) {
			EduCationVO eduCationData = new EduCationVO();
			eduCationData = eduCationList.get(i);
			eduCationTmpList.add(eduCationData);
		}
		
		model.addAttribute("eduCationList",eduCationTmpList);
		
		return "rfc3/cms/education/afterlist";
	}
	
//	사후 설문 문항별 응답 상세
	@RequestMapping(value = "/cms/education/afterdetail.sko")
	public String getEduAfterDetail(@ModelAttribute("eduAfterVO") EduAfterVO eduAfterVO, ModelMap model) throws Exception {
		
		/**
		* 관리자 권한이 없으면.. 본인 강좌만
		*/
		EduCationVO eduCationInfo = eduCationService.getEduCationInfo(eduAfterVO.getLectureIdx());
		// A non-admin passes only when the lecture exists and its teacherId equals their own id; a
		// missing lecture or another teacher's lecture redirects to the list. An admin passes even
		// when the lecture lookup returns null.
		if(!EgovUserDetailsHelper.isAuthorized("ROLE_ADMIN")
				&& (eduCationInfo == null || !EgovUserDetailsHelper.getId().equals(eduCationInfo.getTeacherId()))) {
			return "redirect:/cms/education/afterlist.sko";
		}
			
		// The same VO is reused, with questionNo changed on each pass. Results land in attributes
		// eduAfterList1 through eduAfterList13; question 1 goes to eduAfterList1.
		for (int i=1;i<=13;i++) {			
			eduAfterVO.setQuestionNo(i);
			
			List<EduAfterVO> eduAfterList = eduCationService.selectAfterQuestionAnswer(eduAfterVO);
			
			List<EduAfterVO> eduAfterTmpList = new ArrayList<EduAfterVO>();
			
			for (int j=0;j<eduAfterList.size();j++) {
				EduAfterVO eduAfterData = new EduAfterVO();
				eduAfterData = eduAfterList.get(j);
				eduAfterTmpList.add(eduAfterData);
			}
			
			model.addAttribute("eduAfterList"+i,eduAfterTmpList);
		}
		
		model.addAttribute("eduCationInfo",eduCationInfo);
		// This runs after the loop, so the VO still has questionNo 13 when passed to the count
		// query.
		model.addAttribute("eduAfterCount",eduCationService.selectAfterDistinctCount(eduAfterVO));
		
		return "rfc3/cms/education/afterdetail";
	}
}
