package egovframework.rfc3.research.web;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.research.service.ReSearchService;
import egovframework.rfc3.research.vo.ReSearchLectureVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.List;

import javax.annotation.Resource;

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
 * 연수 모집 공고 교육강좌 컨트롤러 클래스
 */
@Controller
@SessionAttributes(types = { SessionVO.class })
public class LectureController {

 	/** LOG - MessageSource */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    /** 연수모집공고 Service */
    @Resource(name = "ReSearchService")
    private ReSearchService reSearchService;

    /** 교육강좌 ID생성 */
    @Resource(name = "RFCReSearchLectureGnrService")
    private EgovIdGnrService reSearchLectureGnrService;

    /* validation */
    @Autowired
    private DefaultBeanValidator beanValidator;

    /**
     * 연수 모집공고의 교육 강좌리스트 조회.
     *
     * @param reSearchLectureVO 연수모집 강좌 VO
     * @param model ModelMap
     * @return String 반환값
     */
    @RequestMapping("/cms/research/lectureList.sko")
    public String selectLectureList(@ModelAttribute("reSearchLectureVO") ReSearchLectureVO reSearchLectureVO, ModelMap model) throws Exception {
        // 연수 모집 공고 교육 강좌 리스트.
        List<ReSearchLectureVO> lectureList = reSearchService.selectReSearchLectureList(reSearchLectureVO.getReUniqId());

        model.addAttribute("lectureList", lectureList);

        // View name for the lecture list skin. The list is keyed by the reUniqId bound from the
        // request.
        return "rfc3/cms/research/lecture_list";
    }

    /**
     * 교육모집공고 교육강좌 등록페이지로 이동한다.
     *
     * @param reSearchLectureVO 연수모집 강좌 VO
     * @return String 반환값
     */
    @RequestMapping("/cms/research/lectureWrite.sko")
    public String writeLecture(@ModelAttribute("reSearchLectureVO") ReSearchLectureVO reSearchLectureVO, @ModelAttribute("searchVO") ReSearchLectureVO searchVO, ModelMap model) throws Exception {
        // Both model attributes bind the same request parameters, so the command comes from the
        // request. Only "update" replaces the form object with the stored lecture; anything else
        // shows a blank form. The null check keeps a missing command from throwing.
        if(searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {
            // 교육 강좌정보 - 수정일 경우.
            model.addAttribute("reSearchLectureVO", reSearchService.getReSearchLectureInfo(reSearchLectureVO.getLectureSid()));
        }
        // 교육강좌 신규등록 - SKIN.
        return "rfc3/cms/research/lecture_write";
    }

    /**
     * 교육모집공고 교육강좌를 등록한다.
     *
     * @param reSearchLectureVO 연수모집 강좌VO
     * @param bindingResult BindingResult
     * @param status SessionStatus 
     * @return String 반환값
     */
    @RequestMapping("/cms/research/lectureWriteAct.sko")
    public String writeLectureAct(@ModelAttribute("reSearchLectureVO") ReSearchLectureVO reSearchLectureVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        // Server-Side Validation
        beanValidator.validate(reSearchLectureVO, bindingResult);

        // 오류가 있을 경우 입력 페이지로 이동한다.
        if (bindingResult.hasFieldErrors()) {
            // Returns before an id is drawn, so a rejected submission uses no generator number,
            // and the form view keeps the binding errors.
            return "rfc3/cms/research/lecture_write";
        }

        // 교육강좌 ID설정.
        reSearchLectureVO.setLectureSid(reSearchLectureGnrService.getNextLongId());

        // 교육강좌를 DB에 등록한다.
        reSearchService.insertReSearchLecture(reSearchLectureVO);

        // 세션 삭제
        status.setComplete();

        // Redirects after the insert, once setComplete has ended the SessionVO session attribute.
        // isContinueInsert is appended unencoded and becomes "null" if it was never sent.
        return "redirect:/cms/research/result.sko?command=write&message=success.common.insert&isContinueInsert=" + reSearchLectureVO.getIsContinueInsert();
    }

    /**
     * 교육모집-교육강좌 수정작업.
     *
     * @param reSearchLectureVO 연수 강좌 VO
     * @param bindingResult BindingResult
     * @param status SessionStatus
     * @return String 반환값
     */
    @RequestMapping("/cms/research/lectureUpdateAct.sko")
    public String updateLectureAct(@ModelAttribute("reSearchLectureVO") ReSearchLectureVO reSearchLectureVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        // Server-Side Validation
        beanValidator.validate(reSearchLectureVO, bindingResult);

        // 오류가 있을 경우 입력 페이지로 이동한다.
        if (bindingResult.hasFieldErrors()) {
            return "rfc3/cms/research/lecture_write";
        }

        // Updates the row named by the lectureSid bound from the request; no new id is generated
        // here.
        reSearchService.updateReSearchLecture(reSearchLectureVO);

        // 세션 삭제
        status.setComplete();

        return "redirect:/cms/research/result.sko?command=update&message=success.common.update";
    }

    /**
     * 교육모집-교육강좌 삭제.
     * 
     * @param reSearchLectureVO 연수 강좌VO
     * @param status SessionStatus
     * @return String 반환값
     */
    @RequestMapping("/cms/research/lectureDeleteAct.sko")
    public String deleteSiteGroupAct(@ModelAttribute("reSearchLectureVO") ReSearchLectureVO reSearchLectureVO, SessionStatus status, ModelMap model) throws Exception {
        
        // 교육강좌 삭제
        reSearchService.deleteReSearchLecture(reSearchLectureVO.getLectureSid());
               
        // 세션 삭제
        status.setComplete();
        
        // Only lectureSid is used. If the request omits it, the primitive defaults to 0 and that
        // value is passed to the delete.
        return "redirect:/cms/research/result.sko?command=delete&message=success.common.delete";
    }
}
