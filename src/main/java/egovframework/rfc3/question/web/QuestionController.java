/*
 * Spring MVC controller behind the admin screens for surveys and events. It lists, creates, edits
 * and deletes a survey, its questions and each question's answer choices. For events it also
 * lists, exports and deletes participants, randomly draws winners and computes area statistics.
 * Most handlers work through QuestionService, and many decide survey or event from the request
 * URI. Questions can be grouped under a parent question: children copy the parent's order number
 * and keep their own position as a group order. Write, update and delete actions redirect to the
 * shared result page handler at the end of the class.
 */
package egovframework.rfc3.question.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.ImageUtil;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.question.service.QuestionService;
import egovframework.rfc3.question.vo.AnQuestionItemVO;
import egovframework.rfc3.question.vo.AnQuestionVO;
import egovframework.rfc3.question.vo.QuestionResultVO;
import egovframework.rfc3.question.vo.QuestionUserInfoVO;
import egovframework.rfc3.question.vo.QuestionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.psl.dataaccess.util.EgovMap;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types = SessionVO.class)
public class QuestionController {

	/**
	 * Resolves both configuration values (root and upload paths, thumbnail size, URL extension)
	 * and user-facing messages by key.
	 */
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;

	protected Log log = LogFactory.getLog(this.getClass());

	@Autowired
	private DefaultBeanValidator beanValidator;

	/**
	 * Three separate id sequences, one each for surveys, their questions and answer choices; each
	 * id is set on the VO before its insert.
	 */
	@Resource(name = "RFCQuestionIdGnrService")
	private EgovIdGnrService egovIdgenQuestionService;
	
	@Resource(name = "RFCAnQuestionIdGnrService")
	private EgovIdGnrService egovIdgenAnQuestionService;
	
	@Resource(name = "RFCAnQuestionItemIdGnrService")
	private EgovIdGnrService egovIdgenAnQuestionItemService;
	
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;
	
	@Resource(name = "DomainService")
	private DomainService domainService;
	
	@Resource(name = "QuestionService")
	private QuestionService questionService;
	
	@Resource(name = "BoardService")
	private BoardService boardService;
	
	/*설문/이벤트 목록*/
	@RequestMapping(value = { "/cms/survey/list.sko", "/cms/event/list.sko" })
	public String selectQuestionList(
			@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Both lists stay null for a user holding none of the three roles checked below; the view
		// then gets null lists and no forced group filter.
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			// Administrators pass an empty group id and so see every site group, while the domain
			// list follows whatever group was submitted with the search.
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(questionVO.getSgroupId());
		} else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			// Overwrites any submitted group id, so a group manager can only search inside their
			// own group.
			questionVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			// Only the domains this user administers within their group are loaded.
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			questionVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			questionVO.setIsDomainAdmin(true);
			// Builds a quoted, comma-separated id list; ids A and B give " 'A',  'B' ", with no
			// comma after the last entry.
			String myDomainList = "";
			if(domainList != null) {
				for(int i=0; i<domainList.size(); i++) {
					DomainVO tmpVO = domainList.get(i);
					if(i+1 == domainList.size()) {
						myDomainList += " '" + tmpVO.getDomainId() + "' ";	
					} else {
						myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
			}
			// With no administered domains the placeholder 'UNKNOWN' is used, so the list handed
			// on is never empty.
			if(myDomainList.length() == 0) { myDomainList = "'UNKNOWN'"; }
			questionVO.setMyDomainList(myDomainList);
		}
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);
		
		/** pageing */
		PaginationInfo paginationInfo = new PaginationInfo();
		// PaginationInfo turns page index and page unit into a row window; page 3 with 10 rows per
		// page gives first index 20 and last index 30.
		paginationInfo.setCurrentPageNo(questionVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(questionVO.getPageUnit());
		paginationInfo.setPageSize(questionVO.getPageSize());

		questionVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		questionVO.setLastIndex(paginationInfo.getLastRecordIndex());
		questionVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		// "survey" is tested first, so a URI containing both words counts as a survey; a URI with
		// neither leaves the bound type unchanged.
		if (request.getRequestURI().indexOf("survey") >= 0) {
			questionVO.setQuestionType("survey");
		} else if (request.getRequestURI().indexOf("event") >= 0) {
			questionVO.setQuestionType("event");
		}
		
		int totalPage = questionService.selectQuestionListTotal(questionVO);
		paginationInfo.setTotalRecordCount(totalPage);

		// A page past the end is pulled back to the last page: page 5 with 23 rows at 10 per page
		// becomes page 3 with first index 20. The last index is not recomputed.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			questionVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			questionVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);
		/** pageing */

		List<QuestionVO> questionVOList = new ArrayList<QuestionVO>();
		List<QuestionVO> questionResultList = new ArrayList<QuestionVO>();
		questionResultList.clear();
		questionResultList = questionService.selectQuestionList(questionVO);
		for(QuestionVO tempQuestionVO : questionResultList) {
			// A row with a domain id is labelled with that domain's name; otherwise it is a
			// group-wide row labelled with the site group name plus a fixed suffix. If the domain
			// or group is not found, the name stays unset.
			if(tempQuestionVO.getDomainId() != null && !"".equals(tempQuestionVO.getDomainId())) {
				// 도메인별 설문
				DomainVO domainVO = domainService.getDomainInfoForDomainId(tempQuestionVO.getDomainId());
				if(domainVO != null) {
					tempQuestionVO.setDomainNm(domainVO.getDomainNm());
				}
			} else {
				// 그룹 설문
				SiteGroupVO sgroupVO = siteGroupService.siteGroupInfo(tempQuestionVO.getSgroupId());
				if(sgroupVO != null) {
					tempQuestionVO.setDomainNm(sgroupVO.getSgroupNm() + " 공용");
				}
			}
			log.debug("BOARD SITE NAME : " + tempQuestionVO.getDomainNm());
			// 만약 문자가 null이면 처리
			String startDate = (tempQuestionVO.getStartDate() == null) ? "" : tempQuestionVO.getStartDate();
			String endDate =  (tempQuestionVO.getEndDate() == null) ? "" : tempQuestionVO.getEndDate();
			// The date is rewritten in place with a unit label after each part, for display only;
			// the VO in the model no longer holds the raw digits.
			if (startDate.length() >= 12) {
				String temp = startDate.substring(0, 4) + "년 ";
				temp += startDate.substring(4, 6) + "월 ";
				temp += startDate.substring(6, 8) + "일 ";
				temp += startDate.substring(8, 10) + "시 ";
				temp += startDate.substring(10, 12) + "분 ";
				tempQuestionVO.setStartDate(temp);
			}
			if (endDate.length() >= 12) {
				String temp = endDate.substring(0, 4) + "년 ";
				temp += endDate.substring(4, 6) + "월 ";
				temp += endDate.substring(6, 8) + "일 ";
				temp += endDate.substring(8, 10) + "시 ";
				temp += endDate.substring(10, 12) + "분 ";
				tempQuestionVO.setEndDate(temp);
			}
			questionVOList.add(tempQuestionVO);
		}
		
		model.addAttribute("questionVOList", questionVOList);
		model.addAttribute("questionVO", questionVO);
		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));

		return "rfc3/cms/question/list";
	}

	/*설문/이벤트 등록,수정*/
	@RequestMapping(value = { "/cms/survey/write.sko", "/cms/event/write.sko" })
	public String writeQuestion(
			@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// Edit mode starts on an explicit update command or on any positive questionSid. The bound
		// form VO is then replaced by the stored record, and the command is forced to update.
		if ((questionVO.getCommand() != null && "update".equals(questionVO.getCommand())) || questionVO.getQuestionSid() > 0) {
			questionVO = questionService.getQuestion(questionVO);
			questionVO.setCommand("update");
			// Splits the stored dates into the separate year, month, day, hour and minute fields
			// the form edits; the action handlers join them back in the same order.
			String startDate = (questionVO.getStartDate() == null) ? "" : questionVO.getStartDate();
			String endDate =  (questionVO.getEndDate() == null) ? "" : questionVO.getEndDate();
			if (startDate.length() >= 12) {
				questionVO.setStartYear(startDate.substring(0, 4));
				questionVO.setStartMonth(startDate.substring(4, 6));
				questionVO.setStartDay(startDate.substring(6, 8));
				questionVO.setStartHour(startDate.substring(8, 10));
				questionVO.setStartMin(startDate.substring(10, 12));
			}
			if (endDate.length() >= 12) {
				questionVO.setEndYear(endDate.substring(0, 4));
				questionVO.setEndMonth(endDate.substring(4, 6));
				questionVO.setEndDay(endDate.substring(6, 8));
				questionVO.setEndHour(endDate.substring(8, 10));
				questionVO.setEndMin(endDate.substring(10, 12));
			}
			
			// 설문에 지정된 스킨 정보를 조회하여 추가
			BoardSkinVO boardSkinVO = new BoardSkinVO();
			// The skin is looked up by the id stored on the survey; in new-survey mode no
			// boardSkinVO is put on the model.
			boardSkinVO.setSkinId(questionVO.getSkinId());
			boardSkinVO = boardService.getBoardSkinId(boardSkinVO);
			model.addAttribute("boardSkinVO", boardSkinVO);
		}

		// The type is set after the stored record is loaded, so the URL rather than the stored
		// value decides survey or event for the form.
		if (request.getRequestURI().indexOf("survey") >= 0) {
			questionVO.setQuestionType("survey");
		} else if (request.getRequestURI().indexOf("event") >= 0) {
			questionVO.setQuestionType("event");
		}
		// Same role scoping as the list handler, so the form offers only the groups and domains
		// this user may choose.
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(questionVO.getSgroupId());
		} else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			questionVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			questionVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			questionVO.setIsDomainAdmin(true);
			String myDomainList = "";
			if(domainList != null) {
				for(int i=0; i<domainList.size(); i++) {
					DomainVO tmpVO = domainList.get(i);
					if(i+1 == domainList.size()) {
						myDomainList += " '" + tmpVO.getDomainId() + "' ";	
					} else {
						myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
			}
			if(myDomainList.length() == 0) { myDomainList = "'UNKNOWN'"; }
			questionVO.setMyDomainList(myDomainList);
		}
		
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);
		model.addAttribute("questionVO", questionVO);
		return "rfc3/cms/question/write";
	}
	
	/*설문/이벤트 등록액션*/
	@RequestMapping(value = { "/cms/survey/writeAct.sko", "/cms/event/writeAct.sko" })
	public String writeQuestionAct(
			@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// A fresh id is drawn from the survey sequence, so any questionSid sent with the form is
		// replaced.
		questionVO.setQuestionSid(egovIdgenQuestionService.getNextLongId());

		if (request.getRequestURI().indexOf("survey") >= 0) {
			questionVO.setQuestionType("survey");
		} else if (request.getRequestURI().indexOf("event") >= 0) {
			questionVO.setQuestionType("event");
		}

		// Joins the form parts back into the stored date string. Each part must already be
		// zero-padded to its width (4 for the year, 2 for the rest) so the 12-character slicing
		// used when reading gives the same values back.
		String startDate = 	String.valueOf(questionVO.getStartYear()) +
					questionVO.getStartMonth() +
					questionVO.getStartDay() +
					questionVO.getStartHour() +
					questionVO.getStartMin();
		String endDate = 	String.valueOf(questionVO.getEndYear()) +
					questionVO.getEndMonth() +
					questionVO.getEndDay() +
					questionVO.getEndHour() +
					questionVO.getEndMin();
		questionVO.setStartDate(startDate);
		questionVO.setEndDate(endDate);
		// The creator is taken from the logged-in user, not from the form.
		questionVO.setUserId(EgovUserDetailsHelper.getId());
		
		questionService.insertQuestion(questionVO);
		// The result page gets the message key and the continue flag; returnUrl is the survey list
		// for both types.
		return "redirect:/cms/question/result.sko?command=write&message=success.common.insert&isContinueInsert="
				+ questionVO.getIsContinueInsert() + "&returnUrl=/cms/survey/list.sko";
	}
	
	/*설문/이벤트 수정액션*/
	@RequestMapping(value = { "/cms/survey/updateAct.sko", "/cms/event/updateAct.sko" })
	public String updateQuestionAct(
			@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		// Dates are joined as in the write action; questionSid comes from the form and selects the
		// row, and the user id is not reset here.
		String startDate = 	String.valueOf(questionVO.getStartYear()) +
		questionVO.getStartMonth() +
		questionVO.getStartDay() +
		questionVO.getStartHour() +
		questionVO.getStartMin();
		String endDate =   	String.valueOf(questionVO.getEndYear()) +
		questionVO.getEndMonth() +
		questionVO.getEndDay() +
		questionVO.getEndHour() +
		questionVO.getEndMin();
		questionVO.setStartDate(startDate);
		questionVO.setEndDate(endDate);
		questionService.updateQuestion(questionVO);
		return "redirect:/cms/question/result.sko?command=update&message=success.common.update&isContinueInsert="
				+ questionVO.getIsContinueInsert() + "&returnUrl=/cms/survey/list.sko";
	}
	
	/**설문/이벤트 문항목록*/
	@RequestMapping(value = { "/cms/survey/questionlist.sko", "/cms/event/questionlist.sko" })
	public String selectQuestionItemList(@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// The stored survey replaces the bound VO and is used directly, so the request must carry
		// the questionSid of an existing survey.
		questionVO = questionService.getQuestion(questionVO);
		
		if(questionVO.getDomainId() != null && !"".equals(questionVO.getDomainId())) {
			// 도메인별 설문
			DomainVO domainVO = domainService.getDomainInfoForDomainId(questionVO.getDomainId());
			if(domainVO != null) {
				questionVO.setDomainNm(domainVO.getDomainNm());
			}
		} else {
			// 그룹 설문
			SiteGroupVO sgroupVO = siteGroupService.siteGroupInfo(questionVO.getSgroupId());
			if(sgroupVO != null) {
				questionVO.setDomainNm(sgroupVO.getSgroupNm() + " 공용");
			}
		}
		
		String startDate = (questionVO.getStartDate() == null) ? "" : questionVO.getStartDate();
		String endDate =  (questionVO.getEndDate() == null) ? "" : questionVO.getEndDate();
		if (startDate.length() >= 12) {
			questionVO.setStartYear(startDate.substring(0, 4));
			questionVO.setStartMonth(startDate.substring(4, 6));
			questionVO.setStartDay(startDate.substring(6, 8));
			questionVO.setStartHour(startDate.substring(8, 10));
			questionVO.setStartMin(startDate.substring(10, 12));
		}
		if (endDate.length() >= 12) {
			questionVO.setEndYear(endDate.substring(0, 4));
			questionVO.setEndMonth(endDate.substring(4, 6));
			questionVO.setEndDay(endDate.substring(6, 8));
			questionVO.setEndHour(endDate.substring(8, 10));
			questionVO.setEndMin(endDate.substring(10, 12));
		}

		if (request.getRequestURI().indexOf("survey") >= 0) {
			questionVO.setQuestionType("survey");
		} else if (request.getRequestURI().indexOf("event") >= 0) {
			questionVO.setQuestionType("event");
		}
		model.addAttribute("questionVO", questionVO);

		List<AnQuestionVO> anQuestionResult = new ArrayList<AnQuestionVO>();
		List<AnQuestionVO> anQuestionVOList = new ArrayList<AnQuestionVO>();
		// Each question gets its choice list through one more service call, so a survey with n
		// questions costs n+1 list queries.
		anQuestionResult = questionService.selectAnQuestionList(questionVO);
		for(AnQuestionVO anQuestionVO : anQuestionResult) {
			anQuestionVO.setAnQuestionItemVOList(questionService.selectAnQuestionItemList(anQuestionVO));
			anQuestionVOList.add(anQuestionVO);
		}

		model.addAttribute("anQuestionVOList", anQuestionVOList);
		return "rfc3/cms/question/questionlist";
	}

	/**설문/이벤트 문항 추가,수정 폼*/
	@RequestMapping(value = { "/cms/survey/anWrite.sko", "/cms/event/anWrite.sko" })
	public String writeAnQuestion(
			@ModelAttribute("questionVO") QuestionVO questionVO,
			@ModelAttribute("anQuestionVO") AnQuestionVO anQuestionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// 업데이트 
		if(anQuestionVO.getAnQuestionSid() > 0) {
			// A positive question id means editing: the stored question and its choices replace
			// the bound values.
			anQuestionVO = questionService.getAnQuestion(anQuestionVO);
			anQuestionVO.setAnQuestionItemVOList(questionService.selectAnQuestionItemList(anQuestionVO));
			questionVO.setCommand("update");
		} else {
			// New questions start at order 0.
			questionVO.setCommand("write");
			// 신규번호의 기본 순서는 0
			anQuestionVO.setOrderNum(0);
		}
		AnQuestionVO tmpVO = null;
		
		// 그룹 문항 처리를 위해 GroupIdx 값 셋팅
		if(anQuestionVO.getGroupIdx() != 0) {
			// A nonzero groupIdx names the parent question of a group, looked up within the same
			// survey.
			tmpVO = new AnQuestionVO();
			tmpVO.setAnQuestionSid(anQuestionVO.getGroupIdx());
			tmpVO.setQuestionSid(anQuestionVO.getQuestionSid());
			tmpVO = questionService.getAnQuestion(tmpVO);
			// 부모가 없으니 기준으로 셋팅
			if(tmpVO == null) {
				// With no parent found the question becomes its own group root; for a new question
				// its id is still 0 here, so groupIdx becomes 0.
				anQuestionVO.setGroupIdx(anQuestionVO.getAnQuestionSid());
			}
			if(tmpVO != null) {
				// A child of another question shows its position within the group as the order
				// number, because its stored orderNum is a copy of the parent's.
				if(anQuestionVO.getGroupIdx() != anQuestionVO.getAnQuestionSid()) {
					anQuestionVO.setOrderNum(anQuestionVO.getGroupOrder());
				}
			}
		} else {
			// 0이라면 최초
			anQuestionVO.setGroupIdx(anQuestionVO.getAnQuestionSid());
		}
		
		if (request.getRequestURI().indexOf("survey") >= 0) {
			questionVO.setQuestionType("survey");
		} else if (request.getRequestURI().indexOf("event") >= 0) {
			questionVO.setQuestionType("event");
		}
		
		model.addAttribute("anQuestionVO", anQuestionVO);
		model.addAttribute("questionVO", questionVO);
		return "rfc3/cms/question/anQuestionWrite";
	}

	/**설문/이벤트 문항 추가 액션 **/
	@RequestMapping(value = { "/cms/survey/anWriteAct.sko", "/cms/event/anWriteAct.sko" })
	public String writeAnQuestionAct(
			@ModelAttribute("questionVO") QuestionVO questionVO,
			@ModelAttribute("anQuestionVO") AnQuestionVO anQuestionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// Root and upload paths are joined directly; the survey_data folder under them holds
		// uploads, and its thumbnail subfolder holds the resized copies.
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		FileInfoVO fileInfoVO = null;
		UploadFile uploadFile = new UploadFile();
		
		/** 썸네일 **/
		int thumbnailWidth = Integer.parseInt(egovMessageSource.getMessage("Globals.survey.thumb.Width"));
		int thumbnailHeight = Integer.parseInt(egovMessageSource.getMessage("Globals.survey.thumb.Height"));
		
		/** 업로드처리 **/
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		// Assert.state above throws IllegalStateException for a non-multipart request, so this
		// cast cannot fail.
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0) {
			// Files are stored under the masked names UploadFile returns. With several files, each
			// one overwrites the question's file fields, so the last file listed is the one kept
			// on the question, though every file gets a thumbnail.
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath + "/survey_data/", "");
			if (fileInfoList != null && fileInfoList.size() > 0) {
				for(int i=0; i<fileInfoList.size(); i++ ) {
					fileInfoVO = fileInfoList.get(i);
					
					anQuestionVO.setFileMask(fileInfoVO.getFileMaskNm());
					anQuestionVO.setFileNm(fileInfoVO.getFileNm());
					
					// 썸네일 폴더 생성
					FileUtils.forceMkdir(new File(rootPath+uploadPath+"/survey_data/thumbnail/"));
					String srcFile = rootPath+uploadPath+"/survey_data/"+fileInfoVO.getFileMaskNm();
					String targetFile = rootPath+uploadPath+"/survey_data/thumbnail/"+fileInfoVO.getFileMaskNm();
					// The thumbnail uses the same masked name as the upload, which lets the update
					// action remove both copies by one file name.
					ImageUtil.createImage(srcFile, targetFile, thumbnailWidth, thumbnailHeight, false, "ffffff");
				}
			}
		}
		
		// The id is drawn before group resolution because a question without a valid parent uses
		// its own id as groupIdx.
		anQuestionVO.setAnQuestionSid(egovIdgenAnQuestionService.getNextLongId());
		
		AnQuestionVO tmpVO = null;
		// 그룹 문항 처리를 위해 GroupIdx 값 셋팅
		if(anQuestionVO.getGroupIdx() != 0) {
			tmpVO = new AnQuestionVO();
			tmpVO.setAnQuestionSid(anQuestionVO.getGroupIdx());
			tmpVO.setQuestionSid(anQuestionVO.getQuestionSid());
			tmpVO = questionService.getAnQuestion(tmpVO);
			// A child of an existing parent moves its entered order to groupOrder and copies the
			// parent's orderNum, so children sort with their parent and then among themselves.
			// Parent order 4 with entered order 2 gives orderNum 4 and groupOrder 2.
			if(tmpVO != null) {
				anQuestionVO.setGroupOrder(anQuestionVO.getOrderNum());
				anQuestionVO.setOrderNum(tmpVO.getOrderNum());
			} else {
				// 부모가 없으니 기준으로 셋팅
				anQuestionVO.setGroupIdx(anQuestionVO.getAnQuestionSid());
			}
		} else {
			// 0이라면 최초
			anQuestionVO.setGroupIdx(anQuestionVO.getAnQuestionSid());
		}
		
		// The question row is inserted before its choices, which carry its id.
		questionService.insertAnQuestion(anQuestionVO);
		
		/*추가 보기 항목*/
		if (anQuestionVO.getItemText() != null) {
			// itemText drives the loop; linkSid must have at least as many entries, or get(i)
			// throws IndexOutOfBoundsException.
			for (int i = 0; i < anQuestionVO.getItemText().size(); i++) {
				AnQuestionItemVO anQuestionItemVO = new AnQuestionItemVO();
				anQuestionItemVO.setQuestionSid(anQuestionVO.getQuestionSid());
				anQuestionItemVO.setAnQuestionSid(anQuestionVO.getAnQuestionSid());
				anQuestionItemVO.setItemQuestionSid(egovIdgenAnQuestionItemService.getNextLongId());
				anQuestionItemVO.setItemText(anQuestionVO.getItemText().get(i));
				anQuestionItemVO.setLinkSid(anQuestionVO.getLinkSid().get(i));
				// itemAnswer is the 1-based position of the correct choice: with itemAnswer "2"
				// and three choices they get "2", "1", "2". When it is null no choice gets an
				// answer flag, and a non-numeric value throws NumberFormatException.
				if (anQuestionVO.getItemAnswer() != null) {
					if (Integer.parseInt(anQuestionVO.getItemAnswer()) == (i + 1)) {
						anQuestionItemVO.setItemAnswer("1");
					} else {
						anQuestionItemVO.setItemAnswer("2");
					}
				}
				// itemIdx stores the 0-based position of the choice in submitted order.
				anQuestionItemVO.setItemIdx(i);

				questionService.insertAnQuestionItem(anQuestionItemVO);
			}
		}

		// The reload command carries no returnUrl, unlike the survey-level actions.
		return "redirect:/cms/question/result.sko?command=reload&message=success.common.insert"
			+ "&isContinueInsert=" + questionVO.getIsContinueInsert();
	}
	
	
	/**설문/이벤트 문항 수정액션 **/
	@RequestMapping(value = { "/cms/survey/anUpdateAct.sko", "/cms/event/anUpdateAct.sko" })
	public String updateAnQuestionAct(@ModelAttribute("questionVO") QuestionVO questionVO,
			@ModelAttribute("anQuestionVO") AnQuestionVO anQuestionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		/** 썸네일 **/
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		int thumbnailWidth = Integer.parseInt(egovMessageSource.getMessage("Globals.survey.thumb.Width"));
		int thumbnailHeight = Integer.parseInt(egovMessageSource.getMessage("Globals.survey.thumb.Height"));
		UploadFile uploadFile = new UploadFile();
		FileInfoVO fileInfoVO = null;
		/*file 에 대한 정보 처리*/
		
		if (anQuestionVO.getDeletedFileMask() != null && !anQuestionVO.getDeletedFileMask().equals("")) {
			// 경로 조작을 막기 위해 파일명만 사용
			String deletedFileName = new File(anQuestionVO.getDeletedFileMask()).getName();
			// The upload and its thumbnail are removed only when the upload itself exists; getName
			// above keeps just the last path segment.
			if(new File(rootPath+uploadPath+"/survey_data/" + deletedFileName).exists()) {
				new File(rootPath+uploadPath+"/survey_data/" + deletedFileName).delete();
				new File(rootPath+uploadPath+"/survey_data/thumbnail/" + deletedFileName).delete();
			}
			// Clearing both fields leaves the question with no file unless a new upload below sets
			// them again.
			anQuestionVO.setFileMask("");
			anQuestionVO.setFileNm("");
		} else {
			// Without a delete request the stored file fields are copied onto the VO, so the
			// update keeps the current file unless a new upload below replaces it.
			AnQuestionVO view = questionService.getAnQuestion(anQuestionVO);
			anQuestionVO.setFileMask(view.getFileMask());
			anQuestionVO.setFileNm(view.getFileNm());
		}
		
		/** 업로드처리 **/
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0) {
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath + "/survey_data/", "");
			if (fileInfoList != null && fileInfoList.size() > 0) {
				for(int i=0; i<fileInfoList.size(); i++ ) {
					fileInfoVO = fileInfoList.get(i);
					
					// An entry with a null masked name is skipped and does not change the
					// question's file fields.
					if(fileInfoVO.getFileMaskNm() != null) {
						anQuestionVO.setFileMask(fileInfoVO.getFileMaskNm());
						anQuestionVO.setFileNm(fileInfoVO.getFileNm());
						// 썸네일 폴더 생성
						FileUtils.forceMkdir(new File(rootPath+uploadPath+"/survey_data/thumbnail/"));
						String srcFile = rootPath+uploadPath+"/survey_data/"+fileInfoVO.getFileMaskNm();
						String targetFile = rootPath+uploadPath+"/survey_data/thumbnail/"+fileInfoVO.getFileMaskNm();
						ImageUtil.createImage(srcFile, targetFile, thumbnailWidth, thumbnailHeight, false, "ffffff");
					}
				}
			}
		}
		
		
		/*QUESTION 업데이트(순서값)*/
		AnQuestionVO tmpVO = null;
		
		// A groupIdx of 0 leaves tmpVO null, which the next branch treats like a missing parent.
		if(anQuestionVO.getGroupIdx() != 0) {
			tmpVO = new AnQuestionVO();
			tmpVO.setAnQuestionSid(anQuestionVO.getGroupIdx());
			tmpVO.setQuestionSid(anQuestionVO.getQuestionSid());
			tmpVO = questionService.getAnQuestion(tmpVO);
		}
		if(tmpVO != null) {
			// Only a real child, whose groupIdx differs from its own id, takes the parent's order;
			// a root question that found itself keeps its order.
			if(anQuestionVO.getGroupIdx() != anQuestionVO.getAnQuestionSid()) {
				anQuestionVO.setGroupOrder(anQuestionVO.getOrderNum());
				anQuestionVO.setOrderNum(tmpVO.getOrderNum());
			}
		} else {
			// 부모가 없으면 자신을 기준으로 셋팅
			anQuestionVO.setGroupIdx(anQuestionVO.getAnQuestionSid());
		}
		questionService.updateAnQuestion(anQuestionVO);
		if(tmpVO != null) {
			// The parent is read again after the update, so the order call gets its stored row;
			// this also runs for root questions, whose parent is themselves.
			tmpVO = questionService.getAnQuestion(tmpVO);
			questionService.updateAnQuestionOrder(tmpVO);
		}
		
		/*항목 삭제*/
		String deleteSid = ",";
		if (anQuestionVO.getItemDelete() != null) {
			// The delete call receives the whole question VO, and the ids it holds are then
			// collected for the check below.
			questionService.deleteAnQuestionItem(anQuestionVO);
			for (Long sid : anQuestionVO.getItemDelete()) {
				deleteSid += sid + ",";
			}
		}
		
		if (anQuestionVO.getItemText() != null) {
			for (int i = 0; i < anQuestionVO.getItemText().size(); i++) {
				AnQuestionItemVO anQuestionItemVO = new AnQuestionItemVO();
				anQuestionItemVO.setQuestionSid(anQuestionVO.getQuestionSid());
				anQuestionItemVO.setAnQuestionSid(anQuestionVO.getAnQuestionSid());
				
				anQuestionItemVO.setItemText(anQuestionVO.getItemText().get(i));
				anQuestionItemVO.setLinkSid(anQuestionVO.getLinkSid().get(i));
				if (anQuestionVO.getItemAnswer() != null) {
					if (Integer.parseInt(anQuestionVO.getItemAnswer()) == (i + 1)) {
						anQuestionItemVO.setItemAnswer("1");
					} else {
						anQuestionItemVO.setItemAnswer("2");
					}
				}
				
				anQuestionItemVO.setItemIdx(i);
				// Positions covered by itemQuestionSid are existing choices and are updated unless
				// marked for deletion; later positions are new choices that get a fresh id and an
				// insert.
				if (anQuestionVO.getItemQuestionSid() != null && i < anQuestionVO.getItemQuestionSid().size()) {
					anQuestionItemVO.setItemQuestionSid(anQuestionVO.getItemQuestionSid().get(i));
					// Choice 15 with deleteSid ",12,15," finds ",15," and is not updated.
					if(deleteSid.indexOf("," + Long.toString(anQuestionItemVO.getItemQuestionSid()) + ",") < 0) {
						questionService.updateAnQuestionItem(anQuestionItemVO);
					}
				} else {
					anQuestionItemVO.setItemQuestionSid(egovIdgenAnQuestionItemService.getNextLongId());
					questionService.insertAnQuestionItem(anQuestionItemVO);
				}
			}
		}
		// No continue flag or returnUrl is passed on this redirect.
		return "redirect:/cms/question/result.sko?command=update&message=success.common.update";
	}
	
	/** 연결할 문항 목록 **/
	@RequestMapping(value = { "/cms/survey/link_anquestion.sko", "/cms/event/link_anquestion.sko" })
	public String selectQuestionAnList(
			@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		questionVO = questionService.getQuestion(questionVO);
		if (request.getRequestURI().indexOf("survey") >= 0) {
			questionVO.setQuestionType("survey");
		} else if (request.getRequestURI().indexOf("event") >= 0) {
			questionVO.setQuestionType("event");
		}

		model.addAttribute("questionVO", questionVO);

		List<AnQuestionVO> anQuestionResult = new ArrayList<AnQuestionVO>();
		// Only the questions are loaded here; their choice lists are not attached, unlike the
		// question list page.
		anQuestionResult = questionService.selectAnQuestionList(questionVO);

		model.addAttribute("anQuestionVOList", anQuestionResult);
		return "rfc3/cms/question/link_anquestion";
	}
	

	/**
	 * 이벤트 개인정보참여자
	 * @param questionUserInfoVO 참여자 정보
	 * @param questionVO 설문/이벤트
	 * @param request 요청객체
	 * @param response 응답객체
	 * @param model 모델명
	 * @return 이벤트 개인정보참여자 결과 페이지
	 * @exception Exception 예외 처리
	 */
	@RequestMapping(value={"/cms/event/participatList.sko", "/event/participatList.*", "/cms/event/excelDown.*"})
	public String selectEventUserList(
			@ModelAttribute("questionUserInfoVO") QuestionUserInfoVO questionUserInfoVO,
			@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		/** pageing */
		PaginationInfo paginationInfo = new PaginationInfo();
		// Same paging and last-page clamp as the survey list, applied to the participant VO.
		paginationInfo.setCurrentPageNo(questionUserInfoVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(questionUserInfoVO.getPageUnit());
		paginationInfo.setPageSize(questionUserInfoVO.getPageSize());

		questionUserInfoVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		questionUserInfoVO.setLastIndex(paginationInfo.getLastRecordIndex());
		questionUserInfoVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		int totalPage = questionService.selectQuestionUserInfoListTotal(questionUserInfoVO);
		paginationInfo.setTotalRecordCount(totalPage);

		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			questionUserInfoVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			questionUserInfoVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);
		/** pageing */
		
		/*엑셀다운로드 조건*/
		if (request.getRequestURI().indexOf("/cms/event/excelDown") > -1) {
			questionUserInfoVO.setGoing("Y");
		}
		 
		List<QuestionUserInfoVO> questionUserInfoVOResult = questionService.selectQuestionUserInfoList(questionUserInfoVO);
		List<QuestionUserInfoVO> questionUserInfoVOList = new ArrayList<QuestionUserInfoVO>();

		for (QuestionUserInfoVO userInfo : questionUserInfoVOResult) {
			userInfo.setQuestionResultVOList(questionService.selectQuestionUserResult(userInfo));
			// AnswersQuestionNum returns counts under keys "A" and "B"; "B" becomes the total
			// answer count and "A" the answered count, and an empty map leaves both unset.
			HashMap map = questionService.AnswersQuestionNum(userInfo);
			if(map.size() > 0) {
				userInfo.setTotal_answer_num(map.get("B").toString());
				userInfo.setAnswer_num(map.get("A").toString());
			}
			questionUserInfoVOList.add(userInfo);
		}
		
		// The survey is loaded after the participant query and replaces the bound questionVO for
		// the view.
		questionVO = questionService.getQuestion(questionVO);

		model.addAttribute("questionVO", questionVO);
		model.addAttribute("questionUserInfoVOList", questionUserInfoVOList);

		// The excel route is checked first; otherwise a URI containing "cms" gets the admin view
		// and the public /event/ route gets the user view.
		if (request.getRequestURI().indexOf("/cms/event/excelDown") > -1) { // 엑셀다운로드
			return "rfc3/cms/question/excel_down";
		} else {
			if (request.getRequestURI().indexOf("cms") >= 0) {
				return "rfc3/cms/question/participatList";
			} else {
				return "rfc3/user/survey/participatList";
			}
		}
	}

	@RequestMapping(value = { "/cms/event/participatDelete.sko" })
	public String delEventUser(
			@ModelAttribute("questionUserInfoVO") QuestionUserInfoVO questionUserInfoVO,
			@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		// Success is reported only when both deletes set their flag.
		boolean check1 = false;
		boolean check2 = false;

		/*사용자참여내용과 사용자정보가 제대로 넘어와야한다 */
		if (questionUserInfoVO.getQuestionSid() > 0 && questionUserInfoVO.getUserInfoSid() > 0) {
			/* 사용자 정보로 설문 결과 리스트를 가져온다. */
			List<QuestionResultVO> reList = questionService.selectQuestionUserResult(questionUserInfoVO);
			// Deletion proceeds only when the participant has at least one stored result row.
			if (reList != null && reList.size() > 0) {

				/* 사용자 참여 결과 삭제 */
				try {
					// Results are deleted before the participant row. Each delete has its own try,
					// so a failure in the first still lets the second run, and the exception is
					// discarded.
					questionService.deleteQuestionUserResult(questionUserInfoVO);
					check1 = true;
				} catch (Exception e) {
					check1 = false;
				}
				
				/* 사용자 정보 삭제 */
				try {
					questionService.deleteQuestionUserInfo(questionUserInfoVO);
					check2 = true;
				} catch (Exception e) {
					check2 = false;
				}
			}
		}
		
		if (check1 && check2) {
			// On success an alert script sent to the response returns the browser to this event's
			// participant list, and null is returned after it; any failure returns an empty view
			// name.
			egovMessageSource.alertReturn("이벤트 참여자가 성공적으로 삭제가 이루어졌습니다.", response, 
					  "location.href='/cms/event/participatList.sko?questionSid="+questionUserInfoVO.getQuestionSid()+"';"); 
			return null;
		} else {
			return "";
		}
	}
	
	
	/**
	 * 이벤트 추첨
	 * @param questionVO 설문/이벤트
	 * @return 이벤트추첨 결과 페이지
	 * @exception Exception 예외 처리
	 */
	@RequestMapping(value = { "/cms/event/eventUserLot.sko" })
	public String selectEventUserList(
			@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// List1 collects candidates from the first query (limited to the lot area when one is
		// set), List2 the others, List3 the winners in draw order; the first list receives List3
		// reshuffled.
		List<QuestionUserInfoVO> questionUserInfoVOList = new ArrayList<QuestionUserInfoVO>();
		List<QuestionUserInfoVO> questionUserInfoVOList1 = new ArrayList<QuestionUserInfoVO>();
		List<QuestionUserInfoVO> questionUserInfoVOList2 = new ArrayList<QuestionUserInfoVO>();
		List<QuestionUserInfoVO> questionUserInfoVOList3 = new ArrayList<QuestionUserInfoVO>();
		
		questionVO = questionService.getQuestion(questionVO);

		// The in-area quota is lotCount × lotPercent / 100, rounded. lotCount 10 and lotPercent 25
		// give round(2.5) = 3 in-area winners and 7 others.
		int myCityCount = Math.round((float) (questionVO.getLotCount()) * questionVO.getLotPercent() / 100f);
		int youCityCount = questionVO.getLotCount() - myCityCount;

		QuestionUserInfoVO userInfoVO = new QuestionUserInfoVO();
		userInfoVO.setQuestionSid(questionVO.getQuestionSid());
		userInfoVO.setQuestionYear(EgovDateUtil.getDate(new Date(), "yyyy"));
		if (questionVO.getLotArea() != null && !"".equals(questionVO.getLotArea())) {
			userInfoVO.setUserAddress(questionVO.getLotArea());
			userInfoVO.setIsEqual(true);
		}

		questionUserInfoVOList1 = questionService.selectQuestionEventLotList(userInfoVO);

		int maxSize = questionUserInfoVOList1.size();
		
		int random;
		ArrayList eventAutoReg = new ArrayList();
		QuestionUserInfoVO tempVO;
		int myCount = 0;

		if (myCityCount > 0) {
			for (int i = 0; i < maxSize; i++) {
				// Each pick removes the winner from List1, so nobody is drawn twice here; the loop
				// stops at the quota or when List1 runs out.
				random = (int) (Math.random() * questionUserInfoVOList1.size());
				tempVO = questionUserInfoVOList1.get(random);
				eventAutoReg.add(tempVO.getUserRegNo());
				questionUserInfoVOList3.add(tempVO);
				questionUserInfoVOList1.remove(random);
				myCount++;
				if (questionUserInfoVOList3.size() == myCityCount) {
					break;
				}
			}
		}
		
		// The second query uses isEqual false to fetch the remaining candidates.
		userInfoVO.setIsEqual(false);
		questionUserInfoVOList2 = this.questionService.selectQuestionEventLotList(userInfoVO);

		maxSize = questionUserInfoVOList2.size();
		if (youCityCount > 0) {
			for (int i = 0; i < maxSize; i++) {
				// A candidate whose registration number already won is skipped without removal, so
				// that iteration adds no one; the loop ends at the quota or after maxSize
				// iterations.
				random = (int) (Math.random() * questionUserInfoVOList2.size());
				tempVO = questionUserInfoVOList2.get(random);
				
				if (!eventAutoReg.contains(tempVO.getUserRegNo())) {
					eventAutoReg.add(tempVO.getUserRegNo());
					questionUserInfoVOList3.add(tempVO);
					questionUserInfoVOList2.remove(random);
					// The target is the other quota plus the in-area winners actually drawn
					// (myCount), so a short first phase is not made up here.
					if (questionUserInfoVOList3.size() == youCityCount + myCount) {
						break;
					}
				}
			}
		}
		
		// 당첨자 순서를 무작위로 섞는다
		ArrayList eventAuto7 = new ArrayList();
		// Indices move from eventAuto7 to eventAuto8 in random order, giving a random permutation;
		// winners are then read in that order.
		ArrayList eventAuto8 = new ArrayList();
		for (int i = 0; i < questionUserInfoVOList3.size(); i++) {
			eventAuto7.add(Integer.valueOf(i));
		}
		for (int i = 0; i < questionUserInfoVOList3.size(); i++) {
			random = (int) (Math.random() * eventAuto7.size());
			eventAuto8.add(eventAuto7.get(random));
			eventAuto7.remove(random);
		}

		for (int i = 0; i < questionUserInfoVOList3.size(); i++) {
			questionUserInfoVOList.add(questionUserInfoVOList3.get(((Integer) eventAuto8.get(i)).intValue()));
		}
		

		List<QuestionUserInfoVO> questionLotUserInfoVOList = new ArrayList<QuestionUserInfoVO>();

		

		for (QuestionUserInfoVO userInfo : questionUserInfoVOList) {
			// Each winner's answers are attached with one query per winner.
			userInfo.setQuestionResultVOList(questionService.selectQuestionUserResult(userInfo));
			questionLotUserInfoVOList.add(userInfo);
		}
		
		model.addAttribute("questionVO", questionVO);
		model.addAttribute("questionUserInfoVOList", questionLotUserInfoVOList);

		return "rfc3/cms/question/eventUserLot";
	}
	
	/**
	 * 이벤트 참여 통계
	 * @param 	questionVO
	 * @return 	이벤트 통계 결과 페이지
	 * @exception Exception 예외 처리
	 */
	@RequestMapping(value = { "/cms/event/eventStatis.sko" })
	public String eventStatis(
			@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		QuestionUserInfoVO userInfoVO = new QuestionUserInfoVO();
		// Search filters are copied before questionVO is replaced by the stored survey, which
		// would otherwise drop the request values.
		userInfoVO.setSearchCondition(questionVO.getSearchCondition());
		userInfoVO.setSearchKeyword(questionVO.getSearchKeyword());
		
		questionVO = questionService.getQuestion(questionVO);
		userInfoVO.setQuestionSid(questionVO.getQuestionSid());
		userInfoVO.setQuestionDate(EgovDateUtil.getDate(new Date(), "yyyy-MM-dd"));
		// The first call has no area filter and gives the overall counts; value1 is stored as
		// today's count and value2 as the other count. The (Long) casts require the query to
		// return Long values.
		EgovMap eMap = questionService.selectQuestionEventLotTotal(userInfoVO);
		
		long totalcount = 0;
		long value1 = eMap.get("value1") == null ? 0 : (Long) eMap.get("value1");
	    long value2 = eMap.get("value2") == null ? 0 : (Long) eMap.get("value2");
	    totalcount =  value1 + value2;
	    questionVO.setTodayTotal(value1);
		questionVO.setOhterTotal(value2);

		if (questionVO.getLotArea() != null && !"".equals(questionVO.getLotArea())) {
			userInfoVO.setUserAddress(questionVO.getLotArea());
			userInfoVO.setIsEqual(true);
		}

		EgovMap eMap1 = questionService.selectQuestionEventLotTotal(userInfoVO);
		value1 = eMap1.get("value1") == null ? 0 : (Long) eMap1.get("value1");
		value2 = eMap1.get("value2") == null ? 0 : (Long) eMap1.get("value2");
		long todayTotal = 0;
		todayTotal = value1 + value2;
		
		// Share of all entries: 50 area entries out of 200 give round(0.25 × 100) = 25. If both
		// counts are 0, 0.0/0.0 is NaN and Math.round returns 0.
		long areaPercent = Long.valueOf(Math.round(((double)todayTotal / (double)totalcount)*100));
		questionVO.setTodayArea(value1);
		questionVO.setOhterArea(value2);
		questionVO.setPercentArea(areaPercent);


		// When no lot area is set, userAddress was never set, so this call and the previous one
		// differ only in isEqual.
		userInfoVO.setIsEqual(false);
		EgovMap eMap2 = questionService.selectQuestionEventLotTotal(userInfoVO);
		value1 = eMap2.get("value1") == null ? 0 : (Long) eMap2.get("value1");
		value2 = eMap2.get("value2") == null ? 0 : (Long) eMap2.get("value2");
		long otherTotal = 0;
		otherTotal = value1 + value2;

		long otherPercent = Long.valueOf(Math.round(((double)otherTotal / (double)totalcount)*100));
		questionVO.setTodayNotArea(value1);
		questionVO.setOhterNotArea(value2);
		questionVO.setPercentNotArea(otherPercent);
		
		model.addAttribute("questionVO", questionVO);

		return "rfc3/cms/question/eventStatis";
	}
	
	/*설문/이벤트 삭제*/
	@RequestMapping(value = { "/cms/survey/deleteAct.sko", "/cms/event/deleteAct.sko" })
	public String deleteQuestion(
			@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Deletes go from choices to questions to the survey, all keyed by the survey's
		// questionSid carried in a fresh AnQuestionVO.
		AnQuestionVO anQuestionVO = new AnQuestionVO();
		anQuestionVO.setQuestionSid(questionVO.getQuestionSid());
		questionService.deleteAnQuestionItem(anQuestionVO);
		questionService.deleteAnQuestion(anQuestionVO);
		questionService.deleteQuestion(questionVO);
		return "redirect:/cms/question/result.sko?command=delete&message=success.common.delete&isContinueInsert="
				+ questionVO.getIsContinueInsert() + "&returnUrl=/cms/survey/list.sko";
	}
	
	
	/*설문/이벤트 문항 삭제*/
	@RequestMapping(value = { "/cms/survey/anDeleteAct.sko", "/cms/event/anDeleteAct.sko" })
	public String deleteQuestion(
			@ModelAttribute("AnQuestionVO") AnQuestionVO anQuestionVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		// The choices are removed before the question that owns them.
		questionService.deleteAnQuestionItem(anQuestionVO);
		questionService.deleteAnQuestion(anQuestionVO);
		return "redirect:/cms/question/result.sko?command=delete&message=success.common.delete"
				+"&returnUrl=/cms/survey/questionlist.sko?questionSid=" + anQuestionVO.getQuestionSid();
	}
	
	@RequestMapping(value={"/cms/survey/questionResult.sko"})
	public String resultQuestion(
			@ModelAttribute("questionResultVO") QuestionResultVO questionResultVO,
			@ModelAttribute("questionVO") QuestionVO questionVO,
			@ModelAttribute("questionUserInfoVO") QuestionUserInfoVO questionUserInfoVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// The grid is a list of maps keyed by column. Row 0 maps column j to the j-th question's
		// id; each later row maps column 0 to a participant name and column j to that
		// participant's answer.
		ArrayList<HashMap<Integer, String>> list = new ArrayList<HashMap<Integer, String>>();
		HashMap<Integer, String> map = new HashMap<Integer, String>();
		
		List<AnQuestionVO> aqVO = questionService.selectAnQuestionList(questionVO);
		List<QuestionUserInfoVO> quVO = questionService.selectResultUserResultList(questionUserInfoVO);
		
		map.put(0, "");
		for(int i=0; i<aqVO.size(); i++) {
			AnQuestionVO tmpVO = aqVO.get(i);
			map.put(i+1, String.valueOf(tmpVO.getAnQuestionSid()));
		}
		list.add(map);
		
		// With q questions and u participants this makes between q×u and 2×q×u result queries.
		for(int i=0; i<quVO.size(); i++) {
			HashMap<Integer, String> maps = new HashMap<Integer, String>();
			QuestionUserInfoVO tmpVO = quVO.get(i);
			maps.put(0, tmpVO.getUserName() == null ? "" : tmpVO.getUserName()); // 사용자이름
			for(int j=1; j<=aqVO.size(); j++) {
				QuestionResultVO qrVO = new QuestionResultVO();
				qrVO.setUserInfoSid(tmpVO.getUserInfoSid());
				// Column j's question id is read back from the header row.
				qrVO.setAnQuestionSid(Long.valueOf(list.get(0).get(j)));
				
				// A choice answer is tried first; without one, the second lookup supplies a
				// written answer, and with neither the cell stays empty.
				QuestionResultVO tmpResultVO = questionService.selectResultUserResultExcel(qrVO);
				
				String answerText = "";
				if(tmpResultVO == null) {
					// 문항이 없거나 주관식
					tmpResultVO = questionService.selectResultUserResultExcel2(qrVO);
					if(tmpResultVO != null) {
						answerText = (tmpResultVO.getSubjectAnswer() != null) ? tmpResultVO.getSubjectAnswer() : "";
					}
				} else {
					// 객관식
					answerText = String.valueOf((tmpResultVO.getItemIdx()+1)) + "번";
					if(tmpResultVO.getSubjectAnswer() != null) {
						answerText += " (" + tmpResultVO.getSubjectAnswer() + ")";
					}
				}
				
				maps.put(j, answerText);
			}
			list.add(maps);
		}

		model.addAttribute("anQuestionCount", aqVO.size());
		model.addAttribute("resultList" , list);
		model.addAttribute("questionVO" , questionService.getQuestion(questionVO));
		
		return "rfc3/cms/question/questionresult";
	}

	@RequestMapping(value = { "/cms/question/result.sko" })
	public String resultPage(
			@ModelAttribute("boardVO") BoardVO boardVO, ModelMap model) throws Exception {
		// Shared landing page for the redirects above; BoardVO only binds command, message and
		// isContinueInsert from the query string.
		model.addAttribute("command", boardVO.getCommand());

		// The message key is resolved only when present, so messageStr is absent when no key was
		// passed.
		if (boardVO.getMessage() != null && !boardVO.getMessage().equals("")) {
			model.addAttribute("messageStr", egovMessageSource.getMessage(boardVO.getMessage()));
		}

		model.addAttribute("isContinueInsert", boardVO.getIsContinueInsert());

		return "rfc3/cms/question/result";
	}

}
