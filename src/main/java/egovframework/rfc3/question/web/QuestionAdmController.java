/*
 * Serves the admin screens for surveys and events: role-scoped listing, creating, editing and
 * deleting a question set, its sub-questions and their choice items, plus event participant lists,
 * a random winner draw, event counts and spreadsheet views. Every route is mapped under both a
 * survey and an event path, and most handlers set the question type from whichever word the
 * request URI contains. Form submissions finish by redirecting to resultPage with a command and a
 * message key. The only state shared between requests is the injected services, the id generators
 * and one static random source used by the draw.
 */
package egovframework.rfc3.question.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.ViewGrantManager;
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

import java.security.SecureRandom;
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
 * Spring keeps any SessionVO model attribute in the HTTP session, so it survives across the
 * requests these handlers serve.
 */
@Controller
@SessionAttributes(types=SessionVO.class)
public class QuestionAdmController {
	
	/**
	 * Resolves both the "Globals.ext" suffix used in every redirect and view link, and the message
	 * keys shown by resultPage.
	 */
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/**
	 * Written to only by the debug line that logs each resolved domain name in the list handler.
	 */
	protected Log log = LogFactory.getLog(this.getClass());
	
	@Autowired
	private DefaultBeanValidator beanValidator;
	
	/**
	 * Each generator hands out the next long key for one table: question sets here, then
	 * sub-questions, then choice items. Every insert handler takes a key from them before calling
	 * the matching insert service method.
	 */
	@Resource(name="RFCQuestionIdGnrService")
	private EgovIdGnrService egovIdgenQuestionService;
	@Resource(name="RFCAnQuestionIdGnrService")
	private EgovIdGnrService egovIdgenAnQuestionService;
	@Resource(name="RFCAnQuestionItemIdGnrService")
	private EgovIdGnrService egovIdgenAnQuestionItemService;
	
	@Resource(name="SiteGroupService")
	private SiteGroupService siteGroupService;
	
	@Resource(name="DomainService")
	private DomainService domainService;
	
	@Resource(name="QuestionService")
	private QuestionService questionService;
	
	@Resource(name="BoardService")
	private BoardService boardService;
	
	/**
	 * One shared generator for the event draw. It picks random positions when pulling winners from
	 * the candidate lists and when shuffling the final winner order.
	 */
	private static final SecureRandom lotRandom = new SecureRandom();
	
	/**
	 * Builds the paged question list. The caller's role limits which site groups and domains are
	 * offered and queried, and users without the admin grant see only questions they own. Each row
	 * then gets a display name for its domain and readable start and end dates.
	 */
	@RequestMapping({"/adm/survey/list.*","/adm/event/list.*"})
	public String selectQuestionList(@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		
		// An admin sees every site group, with domains for whatever group the request asked for. A
		// system-role user is pinned to their own site group. A restricted user is pinned to their
		// group and gets only the domains they administer.
		if(EgovUserDetailsHelper.isRoleAdmin()){
			sgroupList = this.siteGroupService.selectAllSiteGroupList("");
			domainList = this.domainService.selectDomainListForSgroupId(questionVO.getSgroupId());	
		}else if(EgovUserDetailsHelper.isRoleSym()){
			sgroupList = this.siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = this.domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			questionVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
			sgroupList = this.siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = this.domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			
			questionVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			questionVO.setIsDomainAdmin(true);
			
			// Joins the restricted user's domain ids into a quoted, comma-separated text for the
			// query. Two domains d1 and d2 give " 'd1',  'd2' ", with no comma after the last
			// entry.
			String myDomainList ="";
			
			if(domainList!=null){
				for(int i=0;i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);
					if((i+1)==domainList.size()){
						myDomainList += " '"+tmpVO.getDomainId()+"' ";
					}else{
						myDomainList += " '"+tmpVO.getDomainId()+"', ";
					}
				}	
			}
			
			/**  도메인 ID가 없을시에는... */
			if(myDomainList.length()==0){
				// With no administered domains the list falls back to a single placeholder id, so
				// the text handed to the query is never empty.
				myDomainList = "'UNKNOWN'";
			}
			questionVO.setMyDomainList(myDomainList);
		}
		
		// Callers matching none of the three roles reach here with both lists still null and no
		// site-group limit applied.
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);
		
		// PaginationInfo turns page number and page size into row bounds. Page 2 at 10 rows per
		// page gives first index 10 and last index 20. These bounds must be copied onto the VO
		// before the count and list queries run.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(questionVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(questionVO.getPageUnit());
		paginationInfo.setPageSize(questionVO.getPageSize());
		
		questionVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		questionVO.setLastIndex(paginationInfo.getLastRecordIndex());
		questionVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		// Both URL patterns share this handler. The first of "survey" or "event" found in the URI
		// decides which kind of question is listed; a URI containing neither leaves the bound
		// value as it was.
		if(request.getRequestURI().indexOf("survey")>=0){
			questionVO.setQuestionType("survey");
		}else if(request.getRequestURI().indexOf("event")>=0){
			questionVO.setQuestionType("event");
		}
		
		// Without the ADMINISTRATION grant on QUESTION, the current user's id is added as a
		// filter, so only questions they own are counted and listed.
		ViewGrantManager vgm = new ViewGrantManager(request, response);
		if(!vgm.isGranted("QUESTION", null, "ADMINISTRATION")){
			// 사용자 정보
			questionVO.setUserId(EgovUserDetailsHelper.getId());
		}
		// The total has to be known before the page can be clamped. Despite its name, this value
		// is a row count, not a page count.
		int totalPage = this.questionService.selectQuestionListTotal(questionVO);
		paginationInfo.setTotalRecordCount(totalPage);
		
		// A page past the end is pulled back to the last page. With 25 rows at 10 per page there
		// are 3 pages, so a request for page 5 becomes page 3 with first index 20.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			questionVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			questionVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		List<QuestionVO> questionVOList = new ArrayList<QuestionVO>();
		List<QuestionVO> questionResultList = new ArrayList<QuestionVO>();
		
		questionResultList = this.questionService.selectQuestionList(questionVO);
	    
	    // A question with no domain id belongs to the whole site group and is labelled with the
	    // group name plus a "shared" suffix. Otherwise the domain's own name is used. If either
	    // lookup returns null, the name stays unset.
	    for(QuestionVO tempQuestionVO:questionResultList){
	    	if(tempQuestionVO.getDomainId()==null || "".equals(tempQuestionVO.getDomainId())) {
	    		SiteGroupVO sgroupVO = this.siteGroupService.siteGroupInfo(tempQuestionVO.getSgroupId());
	    		if(sgroupVO!=null){
	    			tempQuestionVO.setDomainNm(sgroupVO.getSgroupNm()+" 공용");	
	    		}
	    	}else{
	    		DomainVO domainVO = domainService.getDomainInfoForDomainId(tempQuestionVO.getDomainId());
	    		if(domainVO!=null){
	    			tempQuestionVO.setDomainNm(domainVO.getDomainNm()); 	
	    		}
	    	}
	    	
	    	this.log.debug("BOARD SITE NAME : "+tempQuestionVO.getDomainNm());
	    	
	    	String startDate = tempQuestionVO.getStartDate()==null?"":tempQuestionVO.getStartDate();
			String endDate = tempQuestionVO.getEndDate()==null?"":tempQuestionVO.getEndDate();
			
			// Stored dates hold year, month, day, hour and minute as 12 digits. Characters 0-3,
			// 4-5, 6-7, 8-9 and 10-11 each get a Korean unit label. Shorter or missing dates leave
			// the display text unset.
			if(startDate.length()>=12){
				String temp = startDate.substring(0, 4)+"년 ";
				temp+=startDate.substring(4, 6)+"월 ";
				temp+=startDate.substring(6, 8)+"일 ";
				temp+=startDate.substring(8, 10)+"시 ";
				temp+=startDate.substring(10, 12)+"분 ";
				tempQuestionVO.setStartDateStr(temp);	
			}
			
			if(endDate.length()>=12){
				String temp = endDate.substring(0, 4)+"년 ";
				temp+=endDate.substring(4, 6)+"월 ";
				temp+=endDate.substring(6, 8)+"일 ";
				temp+=endDate.substring(8, 10)+"시 ";
				temp+=endDate.substring(10, 12)+"분 ";
				tempQuestionVO.setEndDateStr(temp);	
			}
	    	questionVOList.add(tempQuestionVO);
	    }
		
		model.addAttribute("questionVOList", questionVOList);
		model.addAttribute("questionVO", questionVO);
		model.addAttribute("urlExt",this.egovMessageSource.getMessage("Globals.ext"));
		
		return "rfc3/cms/question/adm/list";
	}
	
/************************************************************************************************************/
	/**
	 * 설문 등록/수정화면
	 * @param questionVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/adm/survey/write.*","/adm/event/write.*"})
	public String writeQuestion(@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// Switches to edit mode when the command is "update" or a positive sid was posted. The
		// bound form object is then replaced by the stored record, and the command is set again
		// because the reload does not carry it.
		if((questionVO.getCommand()!=null && "update".equals(questionVO.getCommand())) || questionVO.getQuestionSid()>0 ){
			questionVO = questionService.getQuestion(questionVO);
			questionVO.setCommand("update");
			
			// Splits the stored 12-digit start and end dates back into the separate year, month,
			// day, hour and minute form fields. writeQuestionAct and updateQuestionAct later join
			// them again in the same order.
			String startDate = questionVO.getStartDate()==null?"":questionVO.getStartDate();
			String endDate = questionVO.getEndDate()==null?"":questionVO.getEndDate();
			
			if(startDate.length()>=12){
				questionVO.setStartYear(startDate.substring(0, 4));
				questionVO.setStartMonth(startDate.substring(4, 6));
				questionVO.setStartDay(startDate.substring(6, 8));
				questionVO.setStartHour(startDate.substring(8, 10));
				questionVO.setStartMin(startDate.substring(10, 12));
			}
			
			if(endDate.length()>=12){
				questionVO.setEndYear(endDate.substring(0, 4));
				questionVO.setEndMonth(endDate.substring(4, 6));
				questionVO.setEndDay(endDate.substring(6, 8));
				questionVO.setEndHour(endDate.substring(8, 10));
				questionVO.setEndMin(endDate.substring(10, 12));
			}
			
			// Looks up the full skin record for the question's skin id so the edit form can show
			// the current skin.
			BoardSkinVO boardSkinVO = new BoardSkinVO();
			boardSkinVO.setSkinId(questionVO.getSkinId());
			boardSkinVO =  this.boardService.getBoardSkinId(boardSkinVO);
			model.addAttribute("boardSkinVO", boardSkinVO);
		}
		
		// Runs after the reload, so the URI decides the type even when the stored record says
		// otherwise.
		if(request.getRequestURI().indexOf("survey")>=0){
			questionVO.setQuestionType("survey");
		}else if(request.getRequestURI().indexOf("event")>=0){
			questionVO.setQuestionType("event");
		}
		
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		
		// Applies the same role scoping as the list screen. The restricted and system branches
		// overwrite the site group even on a loaded record.
		if(EgovUserDetailsHelper.isRoleAdmin()){
			sgroupList = this.siteGroupService.selectAllSiteGroupList("");
			domainList = this.domainService.selectDomainListForSgroupId(questionVO.getSgroupId());	
		}else if(EgovUserDetailsHelper.isRoleSym()){
			sgroupList = this.siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = this.domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			questionVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
			sgroupList = this.siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = this.domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			
			questionVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			questionVO.setIsDomainAdmin(true);
			
			String myDomainList ="";
			
			if(domainList!=null){
				for(int i=0;i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);
					if((i+1)==domainList.size()){
						myDomainList += " '"+tmpVO.getDomainId()+"' ";
					}else{
						myDomainList += " '"+tmpVO.getDomainId()+"', ";
					}
				}	
			}
			
			/**  도메인 ID가 없을시에는... */
			if(myDomainList.length()==0){
				myDomainList = "'UNKNOWN'";
			}
			questionVO.setMyDomainList(myDomainList);
		}
		
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);
		
		model.addAttribute("questionVO", questionVO);
		
		return "rfc3/cms/question/adm/write";
	}
	
	/**
	 * 설문등록처리
	 * @param questionVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/adm/survey/writeAct.*","/adm/event/writeAct.*"})
	public String writeQuestionAct(@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// A request without a logged-in user id is sent to the result page with a close command
		// and a not-logged-in message key, and nothing is saved.
		if(EgovUserDetailsHelper.getId() == null || "".equals(EgovUserDetailsHelper.getId())){
			return "redirect:/adm/question/result."+this.egovMessageSource.getMessage("Globals.ext")+		    		 
							"?command=close&message=xerox.condo.isNotLoginUser";
		}
		
		// The key is taken before insert, so the new record's sid is always generator-assigned and
		// any posted sid is ignored.
		questionVO.setQuestionSid(egovIdgenQuestionService.getNextLongId());
		
		if(request.getRequestURI().indexOf("survey")>=0){
			questionVO.setQuestionType("survey");
		}else if(request.getRequestURI().indexOf("event")>=0){
			questionVO.setQuestionType("event");
		}
		
		// Rebuilds the 12-digit stored form by plain concatenation of the five parts in
		// year-month-day-hour-minute order. A null part would be added as the text "null".
		String startDate = questionVO.getStartYear()+questionVO.getStartMonth()+questionVO.getStartDay()+questionVO.getStartHour()+questionVO.getStartMin();
		String endDate = questionVO.getEndYear()+questionVO.getEndMonth()+questionVO.getEndDay()+questionVO.getEndHour()+questionVO.getEndMin();
	
		questionVO.setStartDate(startDate);
		questionVO.setEndDate(endDate);
		// The creator becomes the owner that isQuestionOwnerOrAdmin later compares against.
		questionVO.setUserId(EgovUserDetailsHelper.getId());
		
		this.questionService.insertQuestion(questionVO);
		
		// The result page gets the write command, the insert-success message key and the continue
		// flag. The returnUrl parameter names the survey list path for both routes.
		return "redirect:/adm/question/result."+this.egovMessageSource.getMessage("Globals.ext")+		    		 
												"?command=write&message=success.common.insert&isContinueInsert="+questionVO.getIsContinueInsert()+
												"&returnUrl=/adm/survey/list."+this.egovMessageSource.getMessage("Globals.ext");
	}
	
	/**
	 * 설문조사 수정처리
	 * @param questionVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/adm/survey/updateAct.*","/adm/event/updateAct.*"})
	public String updateQuestionAct(@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// Only holders of the admin grant or the stored owner may update. Anyone else is
		// redirected with an empty message, which resultPage skips resolving.
		if(!isQuestionOwnerOrAdmin(questionVO, request, response)){
			return "redirect:/adm/question/result."+this.egovMessageSource.getMessage("Globals.ext")+"?command=close&message=";
		}
		
		// Same five-part join as on insert, so the edit form must post every date part.
		String startDate = questionVO.getStartYear()+questionVO.getStartMonth()+questionVO.getStartDay()+questionVO.getStartHour()+questionVO.getStartMin();
		String endDate = questionVO.getEndYear()+questionVO.getEndMonth()+questionVO.getEndDay()+questionVO.getEndHour()+questionVO.getEndMin();
		
		questionVO.setStartDate(startDate);
		questionVO.setEndDate(endDate);
		
		this.questionService.updateQuestion(questionVO);
		
		return 	"redirect:/adm/question/result."+this.egovMessageSource.getMessage("Globals.ext")+		    		 
						"?command=update&message=success.common.update&isContinueInsert="+questionVO.getIsContinueInsert()+
						"&returnUrl=/adm/survey/list."+this.egovMessageSource.getMessage("Globals.ext");
	}
	
	/**
	 * 설문조사 문항관리
	 * @param questionVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/adm/survey/questionlist.*","/adm/event/questionlist.*"})
	public String selectQuestionItemList(@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// Replaces the posted VO with the stored question; only the key fields the service reads
		// need to be posted.
		questionVO = questionService.getQuestion(questionVO);
		
		// Same shared-site-group or domain naming rule as the list screen, applied to a single
		// question.
		if(questionVO.getDomainId()==null || "".equals(questionVO.getDomainId())){
			SiteGroupVO sgroupVO = this.siteGroupService.siteGroupInfo(questionVO.getSgroupId());
			if(sgroupVO!=null){
				questionVO.setDomainNm(sgroupVO.getSgroupNm()+" 공용");	
			}
		}else{
			DomainVO domainVO = domainService.getDomainInfoForDomainId(questionVO.getDomainId());
			if(domainVO!=null){
				questionVO.setDomainNm(domainVO.getDomainNm());
			}	
		}
		
		String startDate = questionVO.getStartDate()==null?"":questionVO.getStartDate();
		String endDate = questionVO.getEndDate()==null?"":questionVO.getEndDate();
		
		if(startDate.length()>=12){
			questionVO.setStartYear(startDate.substring(0, 4));
			questionVO.setStartMonth(startDate.substring(4, 6));
			questionVO.setStartDay(startDate.substring(6, 8));
			questionVO.setStartHour(startDate.substring(8, 10));
			questionVO.setStartMin(startDate.substring(10, 12));
		}
		
		if(endDate.length()>=12){
			questionVO.setEndYear(endDate.substring(0, 4));
			questionVO.setEndMonth(endDate.substring(4, 6));
			questionVO.setEndDay(endDate.substring(6, 8));
			questionVO.setEndHour(endDate.substring(8, 10));
			questionVO.setEndMin(endDate.substring(10, 12));	
		}
		
		if(request.getRequestURI().indexOf("survey")>=0){
			questionVO.setQuestionType("survey");
		}else if(request.getRequestURI().indexOf("event")>=0){
			questionVO.setQuestionType("event");
		}
		
		model.addAttribute("questionVO", questionVO);
		
		List<AnQuestionVO> anQuestionResult = new ArrayList<AnQuestionVO>();
		List<AnQuestionVO> anQuestionVOList = new ArrayList<AnQuestionVO>();
		
		// Each sub-question is loaded with its plain choice items from the service. Unlike the
		// export views, this path does not attach answer results.
		anQuestionResult = questionService.selectAnQuestionList(questionVO);
		
		for(AnQuestionVO anQuestionVO :anQuestionResult){
			anQuestionVO.setAnQuestionItemVOList(questionService.selectAnQuestionItemList(anQuestionVO));
			anQuestionVOList.add(anQuestionVO);
		}
		model.addAttribute("anQuestionVOList", anQuestionVOList);
		
		return "rfc3/cms/question/adm/questionlist";
	}
	
	/**
	 * 설문문항 등록/수정화면
	 * @param questionVO
	 * @param anQuestionVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/adm/survey/anWrite.*","/adm/event/anWrite.*"})
	public String writeAnQuestion(@ModelAttribute("questionVO") QuestionVO questionVO,
			@ModelAttribute("anQuestionVO") AnQuestionVO anQuestionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// A positive sub-question sid opens the form in edit mode, with the stored sub-question
		// and its items. Otherwise the form opens empty in write mode. The command set here tells
		// the form which action to post to.
		if(anQuestionVO.getAnQuestionSid()>0){
			anQuestionVO = questionService.getAnQuestion(anQuestionVO);
			anQuestionVO.setAnQuestionItemVOList(questionService.selectAnQuestionItemList(anQuestionVO));
			questionVO.setCommand("update");
		}else{
			questionVO.setCommand("write");
		}
		
		if(request.getRequestURI().indexOf("survey")>=0){
			questionVO.setQuestionType("survey");
		}else if(request.getRequestURI().indexOf("event")>=0){
			questionVO.setQuestionType("event");
		}
		
		model.addAttribute("anQuestionVO", anQuestionVO);
		model.addAttribute("questionVO", questionVO);
		
		return "rfc3/cms/question/adm/anQuestionWrite";
	}
	
	/**
	 * 설문문항 쓰기처리
	 * @param questionVO
	 * @param anQuestionVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/adm/survey/anWriteAct.*","/adm/event/anWriteAct.*"})
	public String writeAnQuestionAct(@ModelAttribute("questionVO") QuestionVO questionVO,
			@ModelAttribute("anQuestionVO") AnQuestionVO anQuestionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// The sub-question row is inserted before its items because each item stores this new
		// sub-question sid.
		anQuestionVO.setAnQuestionSid(egovIdgenAnQuestionService.getNextLongId());
		questionService.insertAnQuestion(anQuestionVO);
		
		// Each posted item text becomes one item row with its own generated key. No items are
		// written when the list is absent.
		if(anQuestionVO.getItemText()!=null){
			for(int i=0;i<anQuestionVO.getItemText().size();i++){
				AnQuestionItemVO anQuestionItemVO = new AnQuestionItemVO();
				anQuestionItemVO.setQuestionSid(anQuestionVO.getQuestionSid());
				anQuestionItemVO.setAnQuestionSid(anQuestionVO.getAnQuestionSid());
				anQuestionItemVO.setItemQuestionSid(egovIdgenAnQuestionItemService.getNextLongId());
				anQuestionItemVO.setItemText(anQuestionVO.getItemText().get(i));
				// The posted answer is the 1-based position of the correct choice. With answer "2"
				// and three items, the second item is stored as "1" and the others as "2". Without
				// an answer no flag is set. A non-numeric answer makes parseInt throw before that
				// item is inserted.
				if(anQuestionVO.getItemAnswer()!=null){
					if(Integer.parseInt(anQuestionVO.getItemAnswer())==(i+1)){
						anQuestionItemVO.setItemAnswer("1");
					}else{
						anQuestionItemVO.setItemAnswer("2");
					}
				}
				// The stored index is 0-based, one less than the answer position compared just
				// above.
				anQuestionItemVO.setItemIdx(i);
				questionService.insertAnQuestionItem(anQuestionItemVO);
			}	
		}
		// The reload command tells the result page to refresh the calling window instead of
		// closing it.
		return "redirect:/adm/question/result."+this.egovMessageSource.getMessage("Globals.ext")+		    		 
									"?command=reload&message=success.common.insert&isContinueInsert="+questionVO.getIsContinueInsert();
	}
	
	/**
	 * 설문문항 수정처리
	 * @param questionVO
	 * @param anQuestionVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/adm/survey/anUpdateAct.*","/adm/event/anUpdateAct.*"})
	public String updateAnQuestionAct(@ModelAttribute("questionVO") QuestionVO questionVO,
			@ModelAttribute("anQuestionVO") AnQuestionVO anQuestionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// The sub-question row is saved first; item changes follow as deletes, updates and
		// inserts.
		questionService.updateAnQuestion(anQuestionVO);
		
		// Deleted sids are collected into a comma-wrapped text such as ",12,40,". A later search
		// for ",12," then matches only whole ids, not a longer id like 120.
		String deleteSid = ",";
		if(anQuestionVO.getItemDelete()!=null){
			questionService.deleteAnQuestionItem(anQuestionVO);
			for(Long sid:anQuestionVO.getItemDelete()){
				deleteSid += sid + ",";
			}
		}
		
		// A missing item list counts as zero items, so only the sub-question itself and any
		// deletions are saved.
		int itemCount = anQuestionVO.getItemText()==null ? 0 : anQuestionVO.getItemText().size();
		for(int i=0;i<itemCount;i++){
			AnQuestionItemVO anQuestionItemVO = new AnQuestionItemVO();
			anQuestionItemVO.setQuestionSid(anQuestionVO.getQuestionSid());
			anQuestionItemVO.setAnQuestionSid(anQuestionVO.getAnQuestionSid());
			anQuestionItemVO.setItemText(anQuestionVO.getItemText().get(i));
			// Same 1-based answer rule as on insert. It is applied to every posted item, so moving
			// the answer resets the old one to "2".
			if(anQuestionVO.getItemAnswer()!=null){
				if(Integer.parseInt(anQuestionVO.getItemAnswer())==(i+1)){
					anQuestionItemVO.setItemAnswer("1");
				}else{
					anQuestionItemVO.setItemAnswer("2");
				}
			}
			anQuestionItemVO.setItemIdx(i);
			
			// Posted item sids pair with item texts by position. Texts that have a matching sid
			// update that existing row, unless the sid was just deleted.
			if(anQuestionVO.getItemQuestionSid()!=null && i<anQuestionVO.getItemQuestionSid().size()){
				anQuestionItemVO.setItemQuestionSid(anQuestionVO.getItemQuestionSid().get(i));
				if(deleteSid.indexOf(","+Long.toString(anQuestionItemVO.getItemQuestionSid())+",")<0){
					questionService.updateAnQuestionItem(anQuestionItemVO);
				}
			}else{
				// Texts beyond the posted sid list are new choices and get fresh keys. With three
				// sids and five texts, positions 3 and 4 are inserted.
				anQuestionItemVO.setItemQuestionSid(egovIdgenAnQuestionItemService.getNextLongId());
				questionService.insertAnQuestionItem(anQuestionItemVO);
			}
		}
		
		return 	"redirect:/adm/question/result."+this.egovMessageSource.getMessage("Globals.ext")+		    		 
				"?command=reload&message=";
	}
	
	//이벤트 참여자 목록
	@RequestMapping("/adm/event/participatList.*")
	public String selectEventUserList(@ModelAttribute("questionUserInfoVO") QuestionUserInfoVO questionUserInfoVO,
			@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// Same pagination steps and last-page clamp as the question list, applied to event
		// participants.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(questionUserInfoVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(questionUserInfoVO.getPageUnit());
		paginationInfo.setPageSize(questionUserInfoVO.getPageSize());
		
		questionUserInfoVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		questionUserInfoVO.setLastIndex(paginationInfo.getLastRecordIndex());
		questionUserInfoVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		int totalPage = questionService.selectQuestionUserInfoListTotal(questionUserInfoVO);
		
		paginationInfo.setTotalRecordCount(totalPage);
		
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
			questionUserInfoVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			questionUserInfoVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		
		List<QuestionUserInfoVO> questionUserInfoVOResult = questionService.selectQuestionUserInfoList(questionUserInfoVO);
		List<QuestionUserInfoVO> questionUserInfoVOList = new ArrayList<QuestionUserInfoVO>();
		
		// Each participant on the page gets their own answers with one extra query per row.
		for(QuestionUserInfoVO userInfo:questionUserInfoVOResult){
			userInfo.setQuestionResultVOList(questionService.selectQuestionUserResult(userInfo));
			questionUserInfoVOList.add(userInfo);
		}
		
		// The question is loaded after the participant queries. The participant filter therefore
		// comes only from the bound QuestionUserInfoVO.
		questionVO = questionService.getQuestion(questionVO);
		
		model.addAttribute("questionVO", questionVO);
		model.addAttribute("questionUserInfoVOList", questionUserInfoVOList);
		
		return "rfc3/cms/question/adm/participatList";
	}
	
	//이벤트 자동당첨
	@RequestMapping("/adm/event/eventUserLot.*")
	public String selectEventUserList(@ModelAttribute("questionVO") QuestionVO questionVO, 
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// Draws event winners at random. It takes a set share from entrants in the configured
		// area, then the rest from other entrants, never picks the same registration number twice,
		// and finally shuffles the winners' order.
		List<QuestionUserInfoVO> questionUserInfoVOList = new ArrayList<QuestionUserInfoVO>();
		
		List<QuestionUserInfoVO> questionUserInfoVOList1 = new ArrayList<QuestionUserInfoVO>();
		List<QuestionUserInfoVO> questionUserInfoVOList2 = new ArrayList<QuestionUserInfoVO>();
		List<QuestionUserInfoVO> questionUserInfoVOList3 = new ArrayList<QuestionUserInfoVO>();
		
		questionVO = questionService.getQuestion(questionVO);
		
		// The area quota is the rounded percentage of the total winner count. For 10 winners at 30
		// percent this gives 3 area winners and 7 others; at 25 percent, 2.5 rounds to 3.
		int myCityCount = Math.round(((questionVO.getLotCount()*(float)questionVO.getLotPercent()/100.0f)));
		int youCityCount = questionVO.getLotCount() - myCityCount;
		
		QuestionUserInfoVO userInfoVO = new QuestionUserInfoVO();
		userInfoVO.setQuestionSid(questionVO.getQuestionSid());
		// Entrants are limited to the current calendar year.
		userInfoVO.setQuestionYear(EgovDateUtil.getDate(new Date(), "yyyy"));
		
		// When an area is set, the first query asks for entrants matching it. With no area the
		// flag is left at whatever the new VO holds.
		if(questionVO.getLotArea()!=null && !"".equals(questionVO.getLotArea())){
			userInfoVO.setUserAddress(questionVO.getLotArea());
			userInfoVO.setIsEqual(true);
		}
		
		questionUserInfoVOList1 = questionService.selectQuestionEventLotList(userInfoVO);
		
		int maxSize = questionUserInfoVOList1.size();
		List<QuestionUserInfoVO> tempVOList1  = new ArrayList<QuestionUserInfoVO>();
		List<QuestionUserInfoVO> tempVOList2  = new ArrayList<QuestionUserInfoVO>();
		List<QuestionUserInfoVO> tempVOList3  = new ArrayList<QuestionUserInfoVO>();
		ArrayList eventAutoReg = new ArrayList();
		int myCount = 0;
		// Each pass draws one random position and removes that entrant, so at most one pass per
		// candidate runs and nextInt never sees an empty list. Registration numbers already chosen
		// are discarded without counting.
		if(myCityCount>0){
			for(int i=0;i<maxSize;i++){
				int random = lotRandom.nextInt(questionUserInfoVOList1.size());
				QuestionUserInfoVO tempVO = questionUserInfoVOList1.get(random);
				
				if(eventAutoReg.contains(tempVO.getUserRegNo())){
					//이미 당첨된 등록번호는 건너뜀
					questionUserInfoVOList1.remove(random);
				}else{
					eventAutoReg.add(tempVO.getUserRegNo());
					questionUserInfoVOList3.add(tempVO);
					questionUserInfoVOList1.remove(random);
					myCount++;
					// Stops once the area quota is filled. If the area pool runs out first,
					// myCount records how many were actually chosen.
					if(questionUserInfoVOList3.size() == myCityCount){
						break;
					}
				}	
			}
		}
		// The second query uses the same year and area but with the flag cleared, giving the
		// entrants outside the area.
		userInfoVO.setIsEqual(false);
		questionUserInfoVOList2 = questionService.selectQuestionEventLotList(userInfoVO);
		
		maxSize = questionUserInfoVOList2.size();
		tempVOList1  = new ArrayList<QuestionUserInfoVO>();
		tempVOList2  = new ArrayList<QuestionUserInfoVO>();
		tempVOList3  = new ArrayList<QuestionUserInfoVO>();
		if(youCityCount>0){
			for(int i=0;i<maxSize;i++){
				int random = lotRandom.nextInt(questionUserInfoVOList2.size());
				QuestionUserInfoVO tempVO = questionUserInfoVOList2.get(random);
				
				if(eventAutoReg.contains(tempVO.getUserRegNo())){
					//이미 당첨된 등록번호는 건너뜀
					questionUserInfoVOList2.remove(random);
				}else{
					eventAutoReg.add(tempVO.getUserRegNo());
					questionUserInfoVOList3.add(tempVO);
					questionUserInfoVOList2.remove(random);
					
					// The stop target is the chosen area winners plus the other quota. With 2 area
					// winners instead of 3 and a quota of 7, it stops at 9, so an area shortfall
					// is not made up here.
					if(questionUserInfoVOList3.size() == youCityCount+myCount){
						break;
					}
				}
			}
		}
		
		// Builds a random permutation of winner positions. The index list 0..n-1 is drained one
		// random element at a time into the second list.
		ArrayList eventAuto7 = new ArrayList();
		ArrayList eventAuto8 = new ArrayList();
		
		for(int i=0;i<questionUserInfoVOList3.size();i++){
			eventAuto7.add(i);
		}
		
		// 당첨자 순서를 무작위로 섞음
		for(int i=0;i<questionUserInfoVOList3.size();i++){
			int random = lotRandom.nextInt(eventAuto7.size());
			eventAuto8.add(eventAuto7.get(random));
			eventAuto7.remove(random);
		}
		
		
		// Winners are copied out in the permuted order, so the displayed order does not show which
		// pool each came from.
		for(int i=0;i<questionUserInfoVOList3.size();i++){
			questionUserInfoVOList.add(questionUserInfoVOList3.get((Integer) eventAuto8.get(i)));
		}
		
		model.addAttribute("questionVO", questionVO);
		model.addAttribute("questionUserInfoVOList", questionUserInfoVOList);
		
		return "rfc3/cms/question/adm/eventUserLot";
	}
	
	//이벤트 현황
		@RequestMapping("/adm/event/eventStatis.*")
		public String eventStatis(@ModelAttribute("questionVO") QuestionVO questionVO, 
				HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{

			// The search condition and keyword are copied off before the question reload replaces
			// the bound VO.
			QuestionUserInfoVO userInfoVO = new QuestionUserInfoVO();
			userInfoVO.setSearchCondition(questionVO.getSearchCondition());
			userInfoVO.setSearchKeyword(questionVO.getSearchKeyword());
			
			questionVO = questionService.getQuestion(questionVO);
			
			userInfoVO.setQuestionSid(questionVO.getQuestionSid());
			userInfoVO.setQuestionDate(EgovDateUtil.getDate(new Date(), "yyyy-MM-dd"));
			
			// The first count covers the whole question. value1 is stored as today's count and
			// value2 as the other count, and their sum is the denominator for both percentages
			// below.
			EgovMap eMap = questionService.selectQuestionEventLotTotal(userInfoVO);
			long totalcount = 0; 
			// The casts expect the count columns to come back as Long. A missing key counts as
			// zero.
			long value1 = eMap.get("value1")==null? 0: (Long) eMap.get("value1");
			long value2 = eMap.get("value2")==null? 0: (Long) eMap.get("value2");
			
			totalcount = value1+value2;
			questionVO.setTodayTotal(value1);
			questionVO.setOhterTotal(value2);
			
			// With an area set, the second count is limited to entrants matching it; this mirrors
			// the filter used by the draw.
			if(questionVO.getLotArea()!=null && !"".equals(questionVO.getLotArea())){
				userInfoVO.setUserAddress(questionVO.getLotArea());
				userInfoVO.setIsEqual(true);
			}
			
			EgovMap eMap1 = questionService.selectQuestionEventLotTotal(userInfoVO);
			value1 = eMap1.get("value1")==null? 0: (Long) eMap1.get("value1");
			value2 = eMap1.get("value2")==null? 0: (Long) eMap1.get("value2");
			long todayTotal = 0;
			todayTotal = value1+value2;
			
			// Area share of all entries, rounded to a whole percent: 50 of 200 gives 25. With a
			// zero total the double division gives NaN, which Math.round turns into 0.
			long areaPercent = Long.valueOf(Math.round(((double)todayTotal/ (double)totalcount)*100));
			questionVO.setTodayArea(value1);
			questionVO.setOhterArea(value2);
			questionVO.setPercentArea(areaPercent);
			
			
			// The third count uses the same area with the flag cleared, giving entries outside the
			// area and their share of the same total.
			userInfoVO.setIsEqual(false);
			
			EgovMap eMap2 = questionService.selectQuestionEventLotTotal(userInfoVO);
			value1 = eMap2.get("value1")==null? 0: (Long) eMap2.get("value1");
			value2 = eMap2.get("value2")==null? 0: (Long) eMap2.get("value2");
			
			long otherTotal = 0;
			otherTotal = value1+value2;
			
			long otherPercent = Long.valueOf(Math.round(((double)otherTotal/ (double)totalcount)*100));
			questionVO.setTodayNotArea(value1);
			questionVO.setOhterNotArea(value2);
			questionVO.setPercentNotArea(otherPercent);
			model.addAttribute("questionVO", questionVO);
			
			return "rfc3/cms/question/adm/eventStatis";
		}
	
	
	
	/**
	 * 삭제처리_설문,이벤트
	 * @param questionVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/adm/survey/deleteAct.*","/adm/event/deleteAct.*"})
	public String deleteQuestion(@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// Same owner-or-admin rule as update; a refused request deletes nothing.
		if(!isQuestionOwnerOrAdmin(questionVO, request, response)){
			return "redirect:/adm/question/result."+this.egovMessageSource.getMessage("Globals.ext")+"?command=close&message=";
		}
		
		AnQuestionVO anQuestionVO = new AnQuestionVO();
		anQuestionVO.setQuestionSid(questionVO.getQuestionSid());
		
		// Deletes children before parents: items, then sub-questions, then the question, each
		// selected by the question sid alone.
		questionService.deleteAnQuestionItem(anQuestionVO);
		questionService.deleteAnQuestion(anQuestionVO);
		questionService.deleteQuestion(questionVO);
		
		return 	"redirect:/adm/question/result."+this.egovMessageSource.getMessage("Globals.ext")+		    		 
												"?command=delete&message=success.common.delete&isContinueInsert="+questionVO.getIsContinueInsert()+
												"&returnUrl=/adm/survey/list."+this.egovMessageSource.getMessage("Globals.ext");
	}
	
	/**
	 * 설문문항 삭제처리
	 * @param anQuestionVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/adm/survey/anDeleteAct.*","/adm/event/anDeleteAct.*"})
	public String deleteQuestion(@ModelAttribute("AnQuestionVO") AnQuestionVO anQuestionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// Removes one sub-question and its items. The redirect then sends the user back to that
		// question's item list.
		questionService.deleteAnQuestionItem(anQuestionVO);
		questionService.deleteAnQuestion(anQuestionVO);
		
		return 	"redirect:/adm/question/result."+this.egovMessageSource.getMessage("Globals.ext")+		    		 
				"?command=delete&message=success.common.delete"+
				"&returnUrl=/adm/survey/questionlist."+this.egovMessageSource.getMessage("Globals.ext")+
				"?questionSid="+anQuestionVO.getQuestionSid();
	}
	
	
	/**
	 * 엑셀다운로드
	 * @param questionVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/adm/survey/anquestionXls.*","/adm/event/anquestionXls.*"})
	public String webQuestionView(@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// Loads the question, its domain label and split dates the same way as the item list. The
		// items here, though, come from selectAnQuestionItemList, so each carries its answer
		// results for the spreadsheet view.
		questionVO = questionService.getQuestion(questionVO);
		
		if(questionVO.getDomainId()==null || "".equals(questionVO.getDomainId())){
			SiteGroupVO sgroupVO = this.siteGroupService.siteGroupInfo(questionVO.getSgroupId());
			if(sgroupVO!=null){
				questionVO.setDomainNm(sgroupVO.getSgroupNm()+" 공용");	
			}
		}else{
			DomainVO domainVO = domainService.getDomainInfoForDomainId(questionVO.getDomainId());
			if(domainVO!=null){
				questionVO.setDomainNm(domainVO.getDomainNm());
			}	
		}
		
		String startDate = questionVO.getStartDate()==null?"":questionVO.getStartDate();
		String endDate = questionVO.getEndDate()==null?"":questionVO.getEndDate();
		
		if(startDate.length()>=12){
			questionVO.setStartYear(startDate.substring(0, 4));
			questionVO.setStartMonth(startDate.substring(4, 6));
			questionVO.setStartDay(startDate.substring(6, 8));
			questionVO.setStartHour(startDate.substring(8, 10));
			questionVO.setStartMin(startDate.substring(10, 12));
		}
		
		if(endDate.length()>=12){
			questionVO.setEndYear(endDate.substring(0, 4));
			questionVO.setEndMonth(endDate.substring(4, 6));
			questionVO.setEndDay(endDate.substring(6, 8));
			questionVO.setEndHour(endDate.substring(8, 10));
			questionVO.setEndMin(endDate.substring(10, 12));	
		}
		
		if(request.getRequestURI().indexOf("survey")>=0){
			questionVO.setQuestionType("survey");
		}else if(request.getRequestURI().indexOf("event")>=0){
			questionVO.setQuestionType("event");
		}
		
		model.addAttribute("questionVO", questionVO);
		
		List<AnQuestionVO> anQuestionResult = new ArrayList<AnQuestionVO>();
		List<AnQuestionVO> anQuestionVOList = new ArrayList<AnQuestionVO>();
		
		anQuestionResult = questionService.selectAnQuestionList(questionVO);
		
		// Calls this controller's own method, not the service, so each item gets its answer rows
		// attached.
		for(AnQuestionVO anQuestionVO :anQuestionResult){
			anQuestionVO.setAnQuestionItemVOList(selectAnQuestionItemList(anQuestionVO));
			anQuestionVOList.add(anQuestionVO);
		}
		model.addAttribute("anQuestionVOList", anQuestionVOList);
		
	return "rfc3/cms/question/adm/anquestionXls";
	}
	
	
	/**
	 * 엑셀다운로드
	 * @param questionVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/adm/survey/personXls.*","/adm/event/personXls.*"})
	public String personXls(@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		// Prepares the same question, domain label, dates and items-with-results model as
		// webQuestionView; only the returned view name differs.
		questionVO = questionService.getQuestion(questionVO);
		
		if(questionVO.getDomainId()==null || "".equals(questionVO.getDomainId())){
			SiteGroupVO sgroupVO = this.siteGroupService.siteGroupInfo(questionVO.getSgroupId());
			if(sgroupVO!=null){
				questionVO.setDomainNm(sgroupVO.getSgroupNm()+" 공용");	
			}
		}else{
			DomainVO domainVO = domainService.getDomainInfoForDomainId(questionVO.getDomainId());
			if(domainVO!=null){
				questionVO.setDomainNm(domainVO.getDomainNm());
			}	
		}
		
		String startDate = questionVO.getStartDate()==null?"":questionVO.getStartDate();
		String endDate = questionVO.getEndDate()==null?"":questionVO.getEndDate();
		
		if(startDate.length()>=12){
			questionVO.setStartYear(startDate.substring(0, 4));
			questionVO.setStartMonth(startDate.substring(4, 6));
			questionVO.setStartDay(startDate.substring(6, 8));
			questionVO.setStartHour(startDate.substring(8, 10));
			questionVO.setStartMin(startDate.substring(10, 12));
		}
		
		if(endDate.length()>=12){
			questionVO.setEndYear(endDate.substring(0, 4));
			questionVO.setEndMonth(endDate.substring(4, 6));
			questionVO.setEndDay(endDate.substring(6, 8));
			questionVO.setEndHour(endDate.substring(8, 10));
			questionVO.setEndMin(endDate.substring(10, 12));	
		}
		
		if(request.getRequestURI().indexOf("survey")>=0){
			questionVO.setQuestionType("survey");
		}else if(request.getRequestURI().indexOf("event")>=0){
			questionVO.setQuestionType("event");
		}
		model.addAttribute("questionVO", questionVO);
		
		List<AnQuestionVO> anQuestionResult = new ArrayList<AnQuestionVO>();
		List<AnQuestionVO> anQuestionVOList = new ArrayList<AnQuestionVO>();
		
		anQuestionResult = questionService.selectAnQuestionList(questionVO);
		
		for(AnQuestionVO anQuestionVO :anQuestionResult){
			anQuestionVO.setAnQuestionItemVOList(selectAnQuestionItemList(anQuestionVO));
			anQuestionVOList.add(anQuestionVO);
		}
		model.addAttribute("anQuestionVOList", anQuestionVOList);
		
		return "rfc3/cms/question/adm/personXls";
	}
	
	
	
	/**
	 * Holders of the admin grant on QUESTION always pass. Anyone else passes only when the stored
	 * question exists and its owner id equals the current user id. A missing record or owner means
	 * refusal.
	 */
	private boolean isQuestionOwnerOrAdmin(QuestionVO questionVO, HttpServletRequest request, HttpServletResponse response) throws Exception{
		ViewGrantManager vgm = new ViewGrantManager(request, response);
		if(vgm.isGranted("QUESTION", null, "ADMINISTRATION")){
			return true;
		}
		QuestionVO ownerVO = questionService.getQuestion(questionVO);
		return ownerVO!=null && ownerVO.getUserId()!=null && ownerVO.getUserId().equals(EgovUserDetailsHelper.getId());
	}
	
	/**
	 * Returns the choice items of one sub-question, each filled with the answers recorded for it.
	 * The export and result views use it to show responses per choice.
	 */
	public List<AnQuestionItemVO> selectAnQuestionItemList(AnQuestionVO anQuestionVO) throws Exception{
		List<AnQuestionItemVO> resultVOList = new ArrayList<AnQuestionItemVO>();
		List<AnQuestionItemVO> itemVOList = new ArrayList<AnQuestionItemVO>();
		// Type 3 has no stored choices, so a single placeholder item with item sid 0 stands in. It
		// collects all answers given to the whole sub-question.
		if(anQuestionVO.getItemType()==3){ 	//항목 없이 질문 전체의 응답을 조회
			AnQuestionItemVO itemVO = new AnQuestionItemVO();
			itemVO.setQuestionSid(anQuestionVO.getQuestionSid());
			itemVO.setAnQuestionSid(anQuestionVO.getAnQuestionSid());
			itemVO.setItemQuestionSid(0L);
			itemVO.setQuestionResultVOList(questionService.selectResultUserResult(itemVO));
			itemVOList.add(itemVO);
			
			return itemVOList;
			
		}else{
			// For other types, each stored item is queried for its own answers, one query per
			// item.
			resultVOList = questionService.selectAnQuestionItemList(anQuestionVO);
			for(AnQuestionItemVO itemVO : resultVOList){
				itemVO.setQuestionResultVOList(questionService.selectResultUserResult(itemVO));
				itemVOList.add(itemVO);
			}
			return itemVOList;
		}
	}
	
	
	/********************* 결과값 출력 start ********************************************************************************************/
	@RequestMapping("/adm/question/result.*")
	public String resultPage(
			@ModelAttribute("boardVO") BoardVO boardVO, 
			ModelMap model)throws Exception{
		
		// Passes the command from the redirect to the result view, which decides whether to close,
		// reload or return.
		model.addAttribute("command",boardVO.getCommand());
		// Only a non-empty key is resolved through the message source, so a redirect with an empty
		// message shows no text.
		if(boardVO.getMessage()!=null && !boardVO.getMessage().equals("")) model.addAttribute("messageStr", this.egovMessageSource.getMessage(boardVO.getMessage()));
		model.addAttribute("isContinueInsert",boardVO.getIsContinueInsert());
		
		return "rfc3/cms/question/adm/result";
	}
	
	/**
	 * Builds the first result export: the question with every sub-question and each choice's
	 * collected answers.
	 */
	@RequestMapping("/adm/question/resultXls1.*")
	public String resultXls1(@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		questionVO = questionService.getQuestion(questionVO);
		model.addAttribute("questionVO", questionVO);
		
		List<AnQuestionVO> anQuestionResult = new ArrayList<AnQuestionVO>();
		List<AnQuestionVO> anQuestionVOList = new ArrayList<AnQuestionVO>();
		
		anQuestionResult = questionService.selectAnQuestionList(questionVO);
		
		for(AnQuestionVO anQuestionVO :anQuestionResult){
			anQuestionVO.setAnQuestionItemVOList(selectAnQuestionItemList(anQuestionVO));
			anQuestionVOList.add(anQuestionVO);
		}
		model.addAttribute("anQuestionVOList", anQuestionVOList);
		
		return "rfc3/cms/question/adm/resultXls1";

	}
	
	/**
	 * Builds the per-respondent export: the sub-questions with their plain items, plus every
	 * answer grouped into one entry per respondent.
	 */
	@RequestMapping("/adm/question/resultXls2.*")
	public String resultXls2(@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		questionVO = questionService.getQuestion(questionVO);
		
		List<AnQuestionVO> anQuestionResult = new ArrayList<AnQuestionVO>();
		List<AnQuestionVO> anQuestionVOList = new ArrayList<AnQuestionVO>();
		
		anQuestionResult = questionService.selectAnQuestionList(questionVO);
		
		for(AnQuestionVO anQuestionVO :anQuestionResult){
			anQuestionVO.setAnQuestionItemVOList(questionService.selectAnQuestionItemList(anQuestionVO));
			anQuestionVOList.add(anQuestionVO);
		}
		
		// Grouping below relies on the service returning rows ordered so that one respondent's
		// answers are consecutive.
		List<QuestionResultVO> questionResultVOList = questionService.selectQuestionUserList(questionVO);
		long userSid = 0;
		QuestionUserInfoVO userInfo = null;
		List<QuestionUserInfoVO> questionUserInfoVOList = new ArrayList<QuestionUserInfoVO>();
		
		// A new group starts whenever the respondent sid changes from the previous row. Sids 5,5,8
		// give two groups, of two answers and one. The previous group is saved when the next one
		// opens, and the sid starts at 0, so a first row must carry a non-zero sid.
		for(QuestionResultVO resultVO:questionResultVOList){
			if(userSid != resultVO.getUserInfoSid()){
				userSid = resultVO.getUserInfoSid();
				if(userInfo != null) questionUserInfoVOList.add(userInfo);
				userInfo = new QuestionUserInfoVO();
			}
			userInfo.addQuestionResultVOList(resultVO);
		}
		// The loop only saves a group when the next one opens, so the last group is added here. An
		// empty result leaves the list empty.
		if(userInfo != null) questionUserInfoVOList.add(userInfo);
		
		model.addAttribute("anQuestionVOList", anQuestionVOList);
		model.addAttribute("questionUserInfoVOList", questionUserInfoVOList);
		
		return "rfc3/cms/question/adm/resultXls2";
	}
	
	/**
	 * Builds the third result export with the same model as resultXls1: the question,
	 * sub-questions and per-choice answers; only the view differs.
	 */
	@RequestMapping("/adm/question/resultXls3.*")
	public String resultXls3(@ModelAttribute("questionVO") QuestionVO questionVO,
			HttpServletRequest request,HttpServletResponse response,ModelMap model)throws Exception{
		
		questionVO = questionService.getQuestion(questionVO);
		model.addAttribute("questionVO", questionVO);
		
		List<AnQuestionVO> anQuestionResult = new ArrayList<AnQuestionVO>();
		List<AnQuestionVO> anQuestionVOList = new ArrayList<AnQuestionVO>();
		
		anQuestionResult = questionService.selectAnQuestionList(questionVO);
		
		for(AnQuestionVO anQuestionVO :anQuestionResult){
			anQuestionVO.setAnQuestionItemVOList(selectAnQuestionItemList(anQuestionVO));
			anQuestionVOList.add(anQuestionVO);
		}
		model.addAttribute("anQuestionVOList", anQuestionVOList);
		
		return "rfc3/cms/question/adm/resultXls3";
	}
	/********************* 결과값 출력 end ********************************************************************************************/
}
