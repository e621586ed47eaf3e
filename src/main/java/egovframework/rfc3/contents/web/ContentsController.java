/*
 * Spring MVC controller for the CMS content pages: it lists and searches content, serves the write
 * and edit forms, inserts, updates and deletes content, keeps a backup row before each update or
 * delete, and restores from those backups. Most handlers follow the same path: bind a ContentsVO
 * or ContentsBackUpVO from the request, narrow the site group and domain scope by the caller's
 * role through EgovUserDetailsHelper, page the query with PaginationInfo, and put the lists on the
 * ModelMap for a JSP view. Write actions end by redirecting to result.sko or userresult, which
 * turns a message key into text. After a content change, layouts that embed the content through a
 * {CNT:}, {CSS:} or {JS:} token are saved again with a new date. The /user/contents_cms handlers
 * add a menu-based permission check through isGranted before reusing the same edit flow.
 */
package egovframework.rfc3.contents.web;

import com.ibatis.common.beans.ProbeException;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.HtmlValidator;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsBackUpVO;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.contents.vo.WSSVO;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.layout.service.LayoutService;
import egovframework.rfc3.layout.vo.LayoutVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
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
 * Spring creates one instance of this controller and calls it from all requests, so any field it
 * writes at run time, such as vm, is shared among them. The SessionAttributes entry makes Spring
 * keep any SessionVO model attribute in the HTTP session between requests.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class ContentsController {

	/** siteGroupService */
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;

	/** EgovMessageSource */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/** Logger */
	protected Log log = LogFactory.getLog(this.getClass());

	/** validator */
	@Autowired
	private DefaultBeanValidator beanValidator;

	/** SessionVO */
	private SessionVO sessionVO;

	/** DomainService */
	@Resource(name = "DomainService")
	private DomainService domainService;

	/** ContentsService */
	@Resource(name = "ContentsService")
	private ContentsService contentsService;

	/** LayoutService */
	@Resource(name = "LayoutService")
	private LayoutService layoutService;

	/** OfficePartService */
	@Resource(name = "OfficePartService")
	private OfficePartService officePartService;

	/** BoardService */
	@Resource(name = "BoardService")
	private BoardService boardService;

	/**
	 * Source of new content SIDs; selectContentsWriteAct takes one value per insert before calling
	 * the service.
	 */
	@Resource(name = "RFCContentsSidGnrService")
	private EgovIdGnrService egovIdgenContentsService;

	/** egovIdgenContentsBackUpService */
	@Resource(name = "RFCContentsBackUpSidGnrService")
	private EgovIdGnrService egovIdgenContentsBackUpService;

	/**
	 * Used to load a menu's stored data for the user-side CMS checks, and to update menus after a
	 * content row is deleted.
	 */
	@Resource(name = "MenuService")
	private MenuService menuService;

	/**
	 * Created on the first isGranted call from that call's request and response, then kept on the
	 * controller and reused by every later check.
	 */
	private ViewManager vm;

	/**
	 * contents 리스트 조회 및 검색
	 *
	 * @param contentsVO
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/contents/list.sko")
	public String selectContentsList(@ModelAttribute("ContentsVO") ContentsVO contentsVO,
			HttpServletRequest request, ModelMap model) throws Exception {

		// Requires a Locale stored in the request attribute locale; only its language code is
		// handed to the view.
		String lang = ((Locale)request.getAttribute("locale")).getLanguage();
		model.addAttribute("lang",lang);

		/* 사이트그룹 */
		List<SiteGroupVO> sgroupList = null;

		/* 도메인 */
		List<DomainVO> domainList = null;

		// Scope by role: an admin sees every site group, while the branches below pin the VO to
		// the caller's own site group. A user with none of the three roles keeps null lists and a
		// VO that is not narrowed.
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			// For an admin the domain list follows whatever site group id the request carries.
			domainList = domainService.selectDomainListForSgroupId(contentsVO.getSgroupId());
		}else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());

			// Overwrites any sgroupId sent by the client, so the count and list queries below stay
			// inside the caller's site group.
			contentsVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			// Only the domains this user administers are loaded, keyed by the caller's site group
			// and user id.
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());

			contentsVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			// Flags the VO as limited to a domain set; the flag travels to the service together
			// with the myDomainList built below.
			contentsVO.setIsDomainAdmin(true);

			// Builds a quoted, comma-separated id list for the service; for domains A and B the
			// loop yields " 'A',  'B' ", and only the last entry has no trailing comma.
			String myDomainList = "";
			if(domainList!=null){
				for(int i=0; i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);

					if( (i+1) == domainList.size()){
						myDomainList += " '"+tmpVO.getDomainId()+"' ";
					}else{
						myDomainList += " '"+tmpVO.getDomainId()+"', ";
					}
				}
			}
			// With no administered domains the built text would be empty, so a single quoted
			// UNKNOWN id is used instead and the list handed to the service is never blank.
			if(myDomainList.length()==0){
				myDomainList = "'UNKNOWN'";
			}
			contentsVO.setMyDomainList(myDomainList);
		}

		/** set paginationInfo */
		int totCnt = contentsService.selectContentsTotCnt(contentsVO);

		PaginationInfo paginationInfo = new PaginationInfo();
		// PaginationInfo derives record offsets from the page number and page size; with pageIndex
		// 3 and pageUnit 10 the first record index is 20 and the last is 30.
		paginationInfo.setCurrentPageNo(contentsVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(contentsVO.getPageUnit());
		paginationInfo.setPageSize(contentsVO.getPageSize());

		contentsVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		contentsVO.setLastIndex(paginationInfo.getLastRecordIndex());
		contentsVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// Defaults to newest content first, by CONTENTS_SID descending, when the client sends no
		// sort column.
		if(contentsVO.getOrderField() == null || contentsVO.getOrderField().length() == 0){
			contentsVO.setOrderField("CONTENTS_SID");
			contentsVO.setOrderSort("DESC");
		}

		paginationInfo.setTotalRecordCount(totCnt);

		// Clamps a page past the end: with 23 rows and 10 per page there are 3 pages, so a request
		// for page 5 is moved to page 3 and the first index is recomputed as 20. The total must be
		// set before this test because the page count is derived from it.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			contentsVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());

			contentsVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);

		model.addAttribute("contentsVO", contentsVO);

		/* 콘텐츠 리스트 */
		List<ContentsVO> contentsList = null;

		// Runs the paged query; each returned row is then enriched with the names the list view
		// shows.
		contentsList = contentsService.selectContentstList(contentsVO);

		List<ContentsVO> contentsSetList = new ArrayList<ContentsVO>();

		// Rows are collected into a new list in query order; a null or empty result leaves that
		// list empty rather than null.
		if(contentsList != null && contentsList.size() > 0) {

			for (int i = 0; i < contentsList.size(); i++) {

				ContentsVO contentstempVO = new ContentsVO();

				contentstempVO = contentsList.get(i);

				SiteGroupVO siteVO = null;

				// One site group lookup and one domain lookup per row; a site group that is not
				// found gives an empty name.
				siteVO = siteGroupService.siteGroupInfo(contentstempVO.getSgroupId());

				if(siteVO != null) {
					contentstempVO.setSgroupNm(siteVO.getSgroupNm());
				}else {
					contentstempVO.setSgroupNm("");
				}

				DomainVO domVO = null;

				domVO = domainService.getDomainInfoForDomainId(contentstempVO.getDomainId());

				// When the domain id matches nothing, a new empty DomainVO is used so the four
				// setters below copy its unset fields instead of dereferencing null.
				if(domVO==null){
					domVO = new DomainVO();
				}
				contentstempVO.setDomain(domVO.getDomain());
				contentstempVO.setDomainNm(domVO.getDomainNm());
				contentstempVO.setPort(domVO.getDomainPort());
				contentstempVO.setContextPath(domVO.getContextPath());

				contentsSetList.add(contentstempVO);
			}

		}

		model.addAttribute("contentsList", contentsSetList);

		model.addAttribute("contentsVO", contentsVO);

		model.addAttribute("domainList", domainList);

		model.addAttribute("sgroupList", sgroupList);

		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));

		return "rfc3/cms/contents/list";
	}

	/**
	 * contents 등록 및 수정 폼
	 * 컨텐츠 일반 수정, 컨텐츠 에디터 수정, 컨텐츠 WYSIWYG 수정
	 *
	 * @param contentsVO
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = {"/cms/contents/write.sko", "/cms/contents/writeCms.sko", "/cms/contents/writeEditor.sko"})
	public String selectContentsWrite(@ModelAttribute("ContentsVO") ContentsVO contentsVO,
			HttpServletRequest request, ModelMap model) throws Exception {

		String lang = ((Locale)request.getAttribute("locale")).getLanguage();
		model.addAttribute("lang",lang);

		/* 사이트그룹 */
		List<SiteGroupVO> sgroupList = null;

		/* 도메인 */
		List<DomainVO> domainList = null;

		/* 레이아웃 */
		List<LayoutVO> layoutList = null;

		/* 게시판 리스트 */
		List<BoardVO> boardList = null;

		/* 게시판 정보 */
		BoardVO boardVO = null;

		/* 수정 폼 일때 해당 콘텐츠 조회 */
		if(contentsVO.getCommand().equals("update")) {

			// For an edit, the bound VO is replaced by the stored row, so the request only
			// supplies the lookup key; the command is set back to update on the loaded object so
			// the view still renders the edit form.
			contentsVO = contentsService.viewContentstList(contentsVO);

			contentsVO.setCommand("update");

			/* 레이아웃 리스트 */
			layoutList = layoutService.selectLayoutListDwr(contentsVO.getSgroupId(), contentsVO.getDomainId());

			/* 게시판 리스트 */
			boardList = boardService.selectSgroupDomainBoardList(contentsVO.getSgroupId(), contentsVO.getDomainId());

			// The linked board's basic data is fetched only when the content names a non-empty
			// board id; otherwise boardVO stays null in the model.
			if(contentsVO.getContentsBoardId() != null && !("").equals(contentsVO.getContentsBoardId())) {

				BoardVO boardVOTmp = new BoardVO();
				boardVOTmp.setBoardId(contentsVO.getContentsBoardId());
				boardVO = boardService.getBoardBasic(boardVOTmp);

			}

		}

		// Role scoping runs after the edit lookup, so for the sym and restricted roles it
		// overrides the loaded row's site group with the caller's own.
		if(EgovUserDetailsHelper.isRoleAdmin()) {

			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(contentsVO.getSgroupId());
		}else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());

			contentsVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());

			contentsVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			contentsVO.setIsDomainAdmin(true);

			String myDomainList = "";
			if(domainList!=null){
				for(int i=0; i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);

					if( (i+1) == domainList.size()){
						myDomainList += " '"+tmpVO.getDomainId()+"' ";
					}else{
						myDomainList += " '"+tmpVO.getDomainId()+"', ";
					}
				}
			}
			if(myDomainList.length()==0){
				myDomainList = "'UNKNOWN'";
			}
			contentsVO.setMyDomainList(myDomainList);
		}

		// The CMS and editor entry points rebuild the site group and domain lists from the VO's
		// own site group, replacing whatever the role branch above chose.
		if(request.getRequestURL().indexOf("/cms/contents/writeCms")>-1 || request.getRequestURL().indexOf("/cms/contents/writeEditor")>-1) {
			sgroupList = siteGroupService.selectAllSiteGroupList(contentsVO.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(contentsVO.getSgroupId());

			contentsVO.setSgroupId(contentsVO.getSgroupId());
		}

		model.addAttribute("boardList", boardList);

		model.addAttribute("layoutList", layoutList);

		model.addAttribute("contentsVO", contentsVO);

		model.addAttribute("domainList", domainList);

		model.addAttribute("boardVO", boardVO);

		model.addAttribute("sgroupList", sgroupList);

		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));

		model.addAttribute("htmlValiatorIsUse", egovMessageSource.getMessage("Globals.htmlValiator.isUse"));

		// The view is chosen from the request URI; any path that matches neither the editor nor
		// the CMS variant gets the plain form.
		if(request.getRequestURI().indexOf("/cms/contents/writeEditor.")>-1){
			return "rfc3/cms/contents/write_editor";
		}else if(request.getRequestURI().indexOf("/cms/contents/writeCms.")>-1){
			return "rfc3/cms/contents/write_cms";
		}else{
			return "rfc3/cms/contents/write";
		}
	}

	/**
	 * contents 등록 Process
	 *
	 * @param contentsVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/contents/writeAct.sko")
	public String selectContentsWriteAct(@ModelAttribute("ContentsVO") ContentsVO contentsVO, ModelMap model) throws Exception {

		log.debug("콘텐츠 등록 ACT");

		int mainCnt = 0;

		//메인 CONTENTS는 한개만 적용 가능.
		if(contentsVO.getContentsStyle().equals("main")){

			// Only one main content is allowed: selectContentsMainCnt reports how many matching
			// rows already exist, and any positive count aborts before an id is drawn.
			mainCnt = contentsService.selectContentsMainCnt(contentsVO);

			if(mainCnt>0){
				// Redirects to result.sko with the error message key instead of inserting.
				return "redirect:/cms/contents/result.sko?command=write&message=cms.contents.mainCntError&isContinueInsert="+contentsVO.getIsContinueInsert();
			}
		}

		//로그인 CONTENTS는 한개만 적용 가능.
		if(contentsVO.getContentsStyle().equals("login")){

			// The login style uses the same count query, and a positive count again rejects the
			// insert, this time with the login message key.
			mainCnt = contentsService.selectContentsMainCnt(contentsVO);

			if(mainCnt>0){
				return "redirect:/cms/contents/result.sko?command=write&message=cms.contents.loginCntError&isContinueInsert="+contentsVO.getIsContinueInsert();
			}
		}

		// The id is drawn only after both style checks pass, so a rejected request does not take a
		// value from the generator.
		long contentsSid = egovIdgenContentsService.getNextLongId();

		int contentsCnt = 0;

		contentsVO.setContentsSid(contentsSid);
		// Registration and modification dates start equal on a new row.
		contentsVO.setContentsRegDate(new Date());
		contentsVO.setContentsModiDate(new Date());

		contentsCnt = contentsService.insertContentstList(contentsVO);

		// isContinueInsert is passed along to the result page, which puts it back on its model.
		return "redirect:/cms/contents/result.sko?command=write&message=success.common.insert&isContinueInsert="+contentsVO.getIsContinueInsert();
	}

	/**
	 * contents 수정 Process
	 *
	 * @param contentsVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/contents/updateAct.sko")
	public String selectContentsUpdateAct(@ModelAttribute("ContentsVO") ContentsVO contentsVO,ModelMap model) throws Exception {

		// The modification time is set first so the same VO carries it into updateContents further
		// down.
		contentsVO.setContentsModiDate(new Date());

		int contentsCnt = 0;
		int mainCnt = 0;

		//메인 CONTENTS는 한개만 적용 가능.
		if(contentsVO.getContentsStyle().equals("main")){

			// The update variant of the count, selectContentsUpdeteMainCnt, is used here instead
			// of the insert one; a positive result stops the update before any backup is written.
			mainCnt = contentsService.selectContentsUpdeteMainCnt(contentsVO);

			if(mainCnt>0){
				return "redirect:/cms/contents/result.sko?command=write&message=cms.contents.mainCntError&isContinueInsert="+contentsVO.getIsContinueInsert();
			}
		}

		//로그인 CONTENTS는 한개만 적용 가능.
		if(contentsVO.getContentsStyle().equals("login")){

			mainCnt = contentsService.selectContentsUpdeteMainCnt(contentsVO);

			if(mainCnt>0){
				return "redirect:/cms/contents/result.sko?command=write&message=cms.contents.loginCntError&isContinueInsert="+contentsVO.getIsContinueInsert();
			}
		}

		/* 백업 */
		ContentsBackUpVO contentsBackupVO = new ContentsBackUpVO();

		ContentsVO tmpContentsVO = new ContentsVO();

		// The stored row is read before updateContents runs, so the backup holds the content as it
		// was before this edit; if nothing is found, no backup is made and the update still
		// proceeds.
		tmpContentsVO = contentsService.ContentstBackUoVO(contentsVO);//백업할 VO정보를 가져온다
		if(tmpContentsVO != null) {
			long contentsBpSid = egovIdgenContentsBackUpService.getNextLongId();

			contentsBackupVO.setContentsBpSid(contentsBpSid);
			contentsBackupVO.setContentsSid(tmpContentsVO.getContentsSid());
			contentsBackupVO.setSgroupId(tmpContentsVO.getSgroupId());
			contentsBackupVO.setDomainId(tmpContentsVO.getDomainId());
			contentsBackupVO.setMenuCd(tmpContentsVO.getMenuCd());
			contentsBackupVO.setLayoutSid(tmpContentsVO.getLayoutSid());
			contentsBackupVO.setContentsLinkSid(tmpContentsVO.getContentsLinkSid());
			contentsBackupVO.setContentsType(tmpContentsVO.getContentsType());
			contentsBackupVO.setContentsStyle(tmpContentsVO.getContentsStyle());
			contentsBackupVO.setContentsTitle(tmpContentsVO.getContentsTitle());
			contentsBackupVO.setEngName(tmpContentsVO.getEngName());
			contentsBackupVO.setContentsTitleImg(tmpContentsVO.getContentsTitleImg());
			contentsBackupVO.setContentsContent(tmpContentsVO.getContentsContent());
			contentsBackupVO.setContentsBoardUrl(tmpContentsVO.getContentsBoardUrl());
			contentsBackupVO.setContentsBoardId(tmpContentsVO.getContentsBoardId());
			contentsBackupVO.setContentsLinkUrl(tmpContentsVO.getContentsLinkUrl());
			contentsBackupVO.setEditorIsUse(tmpContentsVO.getEditorIsUse());
			contentsBackupVO.setIsSkinApply(tmpContentsVO.getIsSkinApply());
			// In the backup, contentsRegDate records when the backup was taken, while
			// contentsModiDate holds the original row's registration date; contentsDeleteRestore
			// later reads that value back as the registration date.
			contentsBackupVO.setContentsRegDate(new Date());
			contentsBackupVO.setContentsModiDate(tmpContentsVO.getContentsRegDate());
			contentsBackupVO.setContentsTitleImgDesc(tmpContentsVO.getContentsTitleImgDesc());
			contentsBackupVO.setMobileContents(tmpContentsVO.getMobileContents());
			contentsBackupVO.setMobileIsUse(tmpContentsVO.getMobileIsUse());
			// The update flag lets restore_list pick this backup when its command is reupdate.
			contentsBackupVO.setContsFlag("update");
			contentsBackupVO.setUserId(EgovUserDetailsHelper.getId());
			// New backups start unrestored; the restore handlers later set this to yes together
			// with a restore date.
			contentsBackupVO.setIsRestore("no");
			contentsBackupVO.setRestoreDate(null);

			contentsService.insertContentsBackUptList(contentsBackupVO);
		}
		// contentsCnt is the number of rows the update changed; the link and layout refresh below
		// run only when it is positive.
		contentsCnt = contentsService.updateContents(contentsVO);

		if(contentsCnt > 0) {

			/* 링크 레이아웃인 경우 쿼리 업데이트 */
			if(contentsVO.getContentsLinkSid() > 0) {

				// Content linked elsewhere, shown by a positive contentsLinkSid, gets its link
				// date refreshed with a new timestamp.
				contentsVO.setContentsModiDate(new Date());
				contentsService.updateContentLinkDate(contentsVO);
			}

			/* 레이아웃 조회 */
			List<LayoutVO> layoutList = new ArrayList<LayoutVO>();

			LayoutVO tempVO = new LayoutVO();

			// Layouts reference content through tokens in their text: for contentsSid 42, the css
			// style searches for {CSS:42}, javascript for {JS:42}, and any other style for
			// {CNT:42}. Content whose type is not contents leaves the list empty and skips the
			// loop.
			if(contentsVO.getContentsType().equals("contents")) {

				if(contentsVO.getContentsStyle().equals("css")) {

					tempVO.setLayoutContent("{CSS:"+contentsVO.getContentsSid()+"}");

					layoutList = layoutService.selectLayoutContentsList(tempVO);

				}else if(contentsVO.getContentsStyle().equals("javascript")) {

					tempVO.setLayoutContent("{JS:"+contentsVO.getContentsSid()+"}");

					layoutList = layoutService.selectLayoutContentsList(tempVO);
				}else {

					tempVO.setLayoutContent("{CNT:"+contentsVO.getContentsSid()+"}");

					layoutList = layoutService.selectLayoutContentsList(tempVO);
				}

			}

			if(layoutList != null && layoutList.size() > 0) {

				// Each matching layout is saved again with a new regDate, so its stored date
				// reflects the content change.
				for (int i = 0; i < layoutList.size(); i++) {

					LayoutVO layoutVO = layoutList.get(i);

					layoutVO.setRegDate(new Date());

					layoutService.updateLayoutContents(layoutVO);
				}

				// Both exits redirect to the same success message, whether or not any layouts were
				// found.
				return "redirect:/cms/contents/result.sko?command=update&message=success.common.update";
			}
		}

		return "redirect:/cms/contents/result.sko?command=update&message=success.common.update";

	}

	/**
	 * contents 리스트 검색
	 *
	 * @param contentsVO
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/contents/searchcontents.sko")
	public String searchContentsList(@ModelAttribute("ContentsVO") ContentsVO contentsVO,
			HttpServletRequest request, ModelMap model) throws Exception {

		String lang = ((Locale)request.getAttribute("locale")).getLanguage();
		model.addAttribute("lang",lang);

		/* 사이트그룹 */
		List<SiteGroupVO> sgroupList = null;

		/* 도메인 */
		List<DomainVO> domainList = null;

		/* set paginationInfo */
		int totCnt = contentsService.selectContentsTotCnt(contentsVO);

		PaginationInfo paginationInfo = new PaginationInfo();
		// Paging here follows selectContentsList, including the same page clamp further down.
		paginationInfo.setCurrentPageNo(contentsVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(contentsVO.getPageUnit());
		log.debug("~```~"+contentsVO.getPageUnit());
		paginationInfo.setPageSize(contentsVO.getPageSize());

		contentsVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		contentsVO.setLastIndex(paginationInfo.getLastRecordIndex());
		contentsVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		if(contentsVO.getOrderField() == null || contentsVO.getOrderField().length() == 0){
			contentsVO.setOrderField("CONTENTS_SID");
			contentsVO.setOrderSort("DESC");
		}

		paginationInfo.setTotalRecordCount(totCnt);

		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			contentsVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());

			contentsVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);

		model.addAttribute("contentsVO", contentsVO);

		List<ContentsVO> contentsListTmp = new ArrayList<ContentsVO>();

		/* 콘텐츠 리스트 */
		List<ContentsVO> contentsList = new ArrayList<ContentsVO>();

		// Rows come back already limited to one page by firstIndex and lastIndex.
		contentsListTmp = contentsService.selectContentstList(contentsVO);

		// Every row gets the same site group and domain enrichment as in selectContentsList, with
		// empty values when a lookup finds nothing.
		for(ContentsVO viewVO:contentsListTmp) {

			SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());

			if(siteVO != null) {
				viewVO.setSgroupNm(siteVO.getSgroupNm());
			}else {
				viewVO.setSgroupNm("");
			}

			DomainVO domVO = domainService.getDomainInfoForDomainId(viewVO.getDomainId());

			if(domVO==null){
				domVO = new DomainVO();
			}
			viewVO.setDomain(domVO.getDomain());
			viewVO.setDomainNm(domVO.getDomainNm());
			viewVO.setPort(domVO.getDomainPort());
			viewVO.setContextPath(domVO.getContextPath());

			contentsList.add(viewVO);

		}

		// Role scoping comes after the count and list queries here, so it shapes only the site
		// group and domain lists and the VO handed to the view.
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(contentsVO.getSgroupId());
		}else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());

			contentsVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());

			contentsVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			contentsVO.setIsDomainAdmin(true);

			String myDomainList = "";
			if(domainList!=null){
				for(int i=0; i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);

					if( (i+1) == domainList.size()){
						myDomainList += " '"+tmpVO.getDomainId()+"' ";
					}else{
						myDomainList += " '"+tmpVO.getDomainId()+"', ";
					}
				}
			}
			if(myDomainList.length()==0){
				myDomainList = "'UNKNOWN'";
			}
			contentsVO.setMyDomainList(myDomainList);
		}

		log.debug("contentsList :::: "+contentsList.size());

		model.addAttribute("contentsList", contentsList);

		model.addAttribute("contentsVO", contentsVO);

		model.addAttribute("domainList", domainList);

		model.addAttribute("sgroupList", sgroupList);

		return "rfc3/cms/contents/searchlist";
	}

	/**
	 * contents 삭제 Process
	 *
	 * @param contentsVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/contents/deleteContents.sko")
	public String deleteContentsList(@ModelAttribute("ContentsVO") ContentsVO contentsVO,ModelMap model) throws Exception{

		/* 백업 */
		ContentsBackUpVO contentsBackupVO = new ContentsBackUpVO();

		// The row is read for backup before deleteContents runs, since after the delete there
		// would be nothing left to copy.
		ContentsVO tmpContentsVO = new ContentsVO();

		tmpContentsVO = contentsService.ContentstBackUoVO(contentsVO);//백업할 VO정보를 가져온다

		// With no stored row, the delete still runs, just without a backup.
		if(tmpContentsVO != null) {

			long contentsBpSid = egovIdgenContentsBackUpService.getNextLongId();

			contentsBackupVO.setContentsBpSid(contentsBpSid);
			contentsBackupVO.setContentsSid(tmpContentsVO.getContentsSid());
			contentsBackupVO.setSgroupId(tmpContentsVO.getSgroupId());
			contentsBackupVO.setDomainId(tmpContentsVO.getDomainId());
			contentsBackupVO.setMenuCd(tmpContentsVO.getMenuCd());
			contentsBackupVO.setLayoutSid(tmpContentsVO.getLayoutSid());
			contentsBackupVO.setContentsLinkSid(tmpContentsVO.getContentsLinkSid());
			contentsBackupVO.setContentsType(tmpContentsVO.getContentsType());
			contentsBackupVO.setContentsStyle(tmpContentsVO.getContentsStyle());
			contentsBackupVO.setContentsTitle(tmpContentsVO.getContentsTitle());
			contentsBackupVO.setEngName(tmpContentsVO.getEngName());
			contentsBackupVO.setContentsTitleImg(tmpContentsVO.getContentsTitleImg());
			contentsBackupVO.setContentsContent(tmpContentsVO.getContentsContent());
			contentsBackupVO.setContentsBoardUrl(tmpContentsVO.getContentsBoardUrl());
			contentsBackupVO.setContentsBoardId(tmpContentsVO.getContentsBoardId());
			contentsBackupVO.setContentsLinkUrl(tmpContentsVO.getContentsLinkUrl());
			contentsBackupVO.setEditorIsUse(tmpContentsVO.getEditorIsUse());
			contentsBackupVO.setIsSkinApply(tmpContentsVO.getIsSkinApply());
			contentsBackupVO.setContentsRegDate(new Date());
			contentsBackupVO.setContentsModiDate(tmpContentsVO.getContentsRegDate());
			contentsBackupVO.setContentsTitleImgDesc(tmpContentsVO.getContentsTitleImgDesc());
			contentsBackupVO.setMobileContents(tmpContentsVO.getMobileContents());
			contentsBackupVO.setMobileIsUse(tmpContentsVO.getMobileIsUse());
			// Marked delete, so restore_list with any command other than reupdate lists this
			// backup for contentsDeleteRestore.
			contentsBackupVO.setContsFlag("delete");
			contentsBackupVO.setUserId(EgovUserDetailsHelper.getId());
			contentsBackupVO.setIsRestore("no");
			contentsBackupVO.setRestoreDate(null);

			contentsService.insertContentsBackUptList(contentsBackupVO);
		}

		int contentsdelete = 0;

		contentsdelete = contentsService.deleteContents(contentsVO);


		if(contentsdelete > 0) {

			// Only when a row was actually removed is a MenuVO carrying the deleted content SID
			// passed to menuContentsSidUpdate.
			MenuVO menuVO = new MenuVO();

			menuVO.setMenuContentsSid(contentsVO.getContentsSid());
			menuService.menuContentsSidUpdate(menuVO);
		}

		// The delete redirect reports the same success message whatever the delete count was.
		return "redirect:/cms/contents/result.sko?command=delete&message=success.common.delete";

	}

	/**
	 * 컨텐츠 백업본 리스트 조회
	 *
	 * @param contentsBackUpVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/contents/restore_list.sko")
	public String restoreList(@ModelAttribute("ContentsBackUpVO") ContentsBackUpVO contentsBackUpVO,HttpServletRequest request,ModelMap model) throws Exception{

		String lang = ((Locale)request.getAttribute("locale")).getLanguage();
		model.addAttribute("lang",lang);

		/* 사이트그룹 */
		List<SiteGroupVO> sgroupList = null;

		/* 도메인 */
		List<DomainVO> domainList = null;

		// Stays empty when the backup query returns no rows.
		String contentNm = "";

		// Same role scoping as the content list, applied to the backup VO before it is counted.
		if(EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(contentsBackUpVO.getSgroupId());
		}else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());

			contentsBackUpVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());

			contentsBackUpVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			contentsBackUpVO.setIsDomainAdmin(true);

			String myDomainList = "";
			if(domainList!=null){
				for(int i=0; i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);

					if( (i+1) == domainList.size()){
						myDomainList += " '"+tmpVO.getDomainId()+"' ";
					}else{
						myDomainList += " '"+tmpVO.getDomainId()+"', ";
					}
				}
			}
			if(myDomainList.length()==0){
				myDomainList = "'UNKNOWN'";
			}
			contentsBackUpVO.setMyDomainList(myDomainList);
		}

		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(contentsBackUpVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(contentsBackUpVO.getPageUnit());
		paginationInfo.setPageSize(contentsBackUpVO.getPageSize());

		contentsBackUpVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		contentsBackUpVO.setLastIndex(paginationInfo.getLastRecordIndex());
		contentsBackUpVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());


		// The command picks the backup kind: reupdate lists update backups, and any other value
		// lists delete backups.
		if(contentsBackUpVO.getCommand().equals("reupdate")) {
			contentsBackUpVO.setContsFlag("update");
		}else {
			contentsBackUpVO.setContsFlag("delete");
		}

		// Counted after the flag and role scoping, so the total covers only backups of the chosen
		// kind within the caller's scope.
		int totCnt = contentsService.selectContentsBackUpTotCnt(contentsBackUpVO);

		paginationInfo.setTotalRecordCount(totCnt);

		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			contentsBackUpVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());

			contentsBackUpVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);

		// Newest backup first, ordered by backup SID descending.
		contentsBackUpVO.setOrderField("CONTENTS_BP_SID");
		contentsBackUpVO.setOrderSort("DESC");

		// The page size sent to the list query is replaced by the VO's contentsCnt, after
		// PaginationInfo has already computed its indexes from pageUnit.
		contentsBackUpVO.setRecordCountPerPage(contentsBackUpVO.getContentsCnt());

		List<ContentsBackUpVO> contentsBackUpList = new ArrayList<ContentsBackUpVO>();

		contentsBackUpList = contentsService.selectContentstBackUpList(contentsBackUpVO);

		if(contentsBackUpList != null && contentsBackUpList.size() > 0) {
			// The title of the first, newest backup is passed to the view as contentNm.
			contentNm = contentsBackUpList.get(0).getContentsTitle();
		}

		model.addAttribute("contentsBackUpList", contentsBackUpList);

		model.addAttribute("contentNm", contentNm);

		model.addAttribute("contentsBackUpVO", contentsBackUpVO);

		model.addAttribute("domainList", domainList);

		model.addAttribute("sgroupList", sgroupList);

		return "rfc3/cms/contents/restore_list";
	}

	/**
	 * 백업본 복구
	 *
	 * @param contentsBackUpVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/contents/restore.sko")
	public String contentsRestore(@ModelAttribute("ContentsBackUpVO") ContentsBackUpVO contentsBackUpVO, ModelMap model) throws Exception{

		ContentsBackUpVO backTempVO = new ContentsBackUpVO();

		// Looks up one backup by the key bound from the request; when none is found, the
		// restoreerror redirect at the end is returned.
		backTempVO = contentsService.selectContentstBackUpVo(contentsBackUpVO);

		ContentsVO contentsVO = new ContentsVO();

		if(backTempVO != null) {

			int contentsCnt = 0;

			// Every content field is copied from the backup onto a fresh VO, keeping the original
			// contentsSid so updateContents overwrites the live row.
			contentsVO.setContentsSid(backTempVO.getContentsSid());
			contentsVO.setSgroupId(backTempVO.getSgroupId());
			contentsVO.setDomainId(backTempVO.getDomainId());
			contentsVO.setMenuCd(backTempVO.getMenuCd());
			contentsVO.setLayoutSid(backTempVO.getLayoutSid());
			contentsVO.setContentsLinkSid(backTempVO.getContentsLinkSid());
			contentsVO.setContentsType(backTempVO.getContentsType());
			contentsVO.setContentsStyle(backTempVO.getContentsStyle());
			contentsVO.setContentsTitle(backTempVO.getContentsTitle());
			contentsVO.setEngName(backTempVO.getEngName());
			contentsVO.setContentsTitleImg(backTempVO.getContentsTitleImg());
			contentsVO.setContentsContent(backTempVO.getContentsContent());
			contentsVO.setContentsBoardUrl(backTempVO.getContentsBoardUrl());
			contentsVO.setContentsBoardId(backTempVO.getContentsBoardId());
			contentsVO.setContentsLinkUrl(backTempVO.getContentsLinkUrl());
			contentsVO.setEditorIsUse(backTempVO.getEditorIsUse());
			contentsVO.setIsSkinApply(backTempVO.getIsSkinApply());
			// Here the registration date comes from the backup's contentsRegDate, which the backup
			// step set to the time the backup was taken.
			contentsVO.setContentsRegDate(backTempVO.getContentsRegDate());
			contentsVO.setContentsModiDate(new Date());
			contentsVO.setContentsTitleImgDesc(backTempVO.getContentsTitleImgDesc());
			contentsVO.setMobileContents(backTempVO.getMobileContents());
			contentsVO.setMobileIsUse(backTempVO.getMobileIsUse());

			contentsCnt = contentsService.updateContents(contentsVO);

			// The link refresh, layout resave and backup bookkeeping happen only after a positive
			// update count.
			if(contentsCnt > 0) {

				/* 링크 레이아웃인 경우 쿼리 업데이트 */
				if(contentsVO.getContentsLinkSid() > 0) {

					contentsVO.setContentsModiDate(new Date());
					contentsService.updateContentLinkDate(contentsVO);
				}

				/* 레이아웃 조회 */
				List<LayoutVO> layoutList = new ArrayList<LayoutVO>();

				LayoutVO tempVO = new LayoutVO();

				// Same token search on the layouts as in the update action.
				if(contentsVO.getContentsType().equals("contents")) {

					if(contentsVO.getContentsStyle().equals("css")) {

						tempVO.setLayoutContent("{CSS:"+contentsVO.getContentsSid()+"}");

						layoutList = layoutService.selectLayoutContentsList(tempVO);

					}else if(contentsVO.getContentsStyle().equals("javascript")) {

						tempVO.setLayoutContent("{JS:"+contentsVO.getContentsSid()+"}");

						layoutList = layoutService.selectLayoutContentsList(tempVO);
					}else {

						tempVO.setLayoutContent("{CNT:"+contentsVO.getContentsSid()+"}");

						layoutList = layoutService.selectLayoutContentsList(tempVO);
					}

				}

				if(layoutList != null && layoutList.size() > 0) {

					for (int i = 0; i < layoutList.size(); i++) {

						LayoutVO layoutVO = layoutList.get(i);

						layoutVO.setRegDate(new Date());

						layoutService.updateLayoutContents(layoutVO);
					}
				}

				// The backup is marked restored only when the update changed a row; the success
				// redirect below is returned either way.
				backTempVO.setIsRestore("yes");
				backTempVO.setRestoreDate(new Date());

				contentsService.updateBackupContents(backTempVO);

			}

			return "redirect:/cms/contents/result.sko?command=restore&message=success.common.restore";

		}else {

			// Reached when no backup matched the request key.
			return "redirect:/cms/contents/result.sko?command=restore&message=success.common.restoreerror";
		}

	}

	/**
	 * 컨텐츠 복구
	 *
	 * @param contentsBackUpVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/contents/deleterestore.sko")
	public String contentsDeleteRestore(@ModelAttribute("ContentsBackUpVO") ContentsBackUpVO contentsBackUpVO, ModelMap model) throws Exception{

		ContentsBackUpVO backTempVO = new ContentsBackUpVO();

		// Same backup lookup as contentsRestore, but this path rebuilds a deleted row instead of
		// overwriting a live one.
		backTempVO = contentsService.selectContentstBackUpVo(contentsBackUpVO);

		ContentsVO contentsVO = new ContentsVO();

		if(backTempVO != null) {

			int contentsCnt = 0;

			// The restored row keeps its original contentsSid and is inserted anew, since the
			// delete removed it.
			contentsVO.setContentsSid(backTempVO.getContentsSid());
			contentsVO.setSgroupId(backTempVO.getSgroupId());
			contentsVO.setDomainId(backTempVO.getDomainId());
			contentsVO.setMenuCd(backTempVO.getMenuCd());
			contentsVO.setLayoutSid(backTempVO.getLayoutSid());
			contentsVO.setContentsLinkSid(backTempVO.getContentsLinkSid());
			contentsVO.setContentsType(backTempVO.getContentsType());
			contentsVO.setContentsStyle(backTempVO.getContentsStyle());
			contentsVO.setContentsTitle(backTempVO.getContentsTitle());
			contentsVO.setEngName(backTempVO.getEngName());
			contentsVO.setContentsTitleImg(backTempVO.getContentsTitleImg());
			contentsVO.setContentsContent(backTempVO.getContentsContent());
			contentsVO.setContentsBoardUrl(backTempVO.getContentsBoardUrl());
			contentsVO.setContentsBoardId(backTempVO.getContentsBoardId());
			contentsVO.setContentsLinkUrl(backTempVO.getContentsLinkUrl());
			contentsVO.setEditorIsUse(backTempVO.getEditorIsUse());
			contentsVO.setIsSkinApply(backTempVO.getIsSkinApply());
			// The backup's contentsModiDate holds the original registration date copied at delete
			// time, so the restored row gets its first registration date back.
			contentsVO.setContentsRegDate(backTempVO.getContentsModiDate());
			contentsVO.setContentsModiDate(new Date());
			contentsVO.setContentsTitleImgDesc(backTempVO.getContentsTitleImgDesc());
			contentsVO.setMobileContents(backTempVO.getMobileContents());
			contentsVO.setMobileIsUse(backTempVO.getMobileIsUse());

			int deleteContents = 0;

			// A positive count from selectContentsBackUpPkCnt stops the restore with
			// restorecnterror before any insert; the insert below reuses the old SID.
			deleteContents = contentsService.selectContentsBackUpPkCnt(contentsVO);

			if(deleteContents > 0) {
				return "redirect:/cms/contents/result.sko?command=restore&message=success.common.restorecnterror";
			}

			int mainCnt = 0;

			//메인 CONTENTS는 한개만 적용 가능.
			if(contentsVO.getContentsStyle().equals("main")){

				// As on insert, a main or login style is refused when selectContentsMainCnt finds
				// an existing one; these redirects carry no isContinueInsert.
				mainCnt = contentsService.selectContentsMainCnt(contentsVO);

				if(mainCnt>0){
					return "redirect:/cms/contents/result.sko?command=restore&message=cms.contents.mainCntError";
				}
			}

			//로그인 CONTENTS는 한개만 적용 가능.
			if(contentsVO.getContentsStyle().equals("login")){

				mainCnt = contentsService.selectContentsMainCnt(contentsVO);

				if(mainCnt>0){
					return "redirect:/cms/contents/result.sko?command=restore&message=cms.contents.loginCntError";
				}
			}

			// The copied VO is inserted as it is; no new SID is drawn on this path.
			contentsCnt = contentsService.insertContentstList(contentsVO);

			if(contentsCnt > 0) {

				/* 링크 레이아웃인 경우 쿼리 업데이트 */
				if(contentsVO.getContentsLinkSid() > 0) {

					contentsVO.setContentsModiDate(new Date());
					contentsService.updateContentLinkDate(contentsVO);
				}

				/* 레이아웃 조회 */
				List<LayoutVO> layoutList = new ArrayList<LayoutVO>();

				LayoutVO tempVO = new LayoutVO();

				if(contentsVO.getContentsType().equals("contents")) {

					if(contentsVO.getContentsStyle().equals("css")) {

						tempVO.setLayoutContent("{CSS:"+contentsVO.getContentsSid()+"}");

						layoutList = layoutService.selectLayoutContentsList(tempVO);

					}else if(contentsVO.getContentsStyle().equals("javascript")) {

						tempVO.setLayoutContent("{JS:"+contentsVO.getContentsSid()+"}");

						layoutList = layoutService.selectLayoutContentsList(tempVO);
					}else {

						tempVO.setLayoutContent("{CNT:"+contentsVO.getContentsSid()+"}");

						layoutList = layoutService.selectLayoutContentsList(tempVO);
					}

				}

				if(layoutList != null && layoutList.size() > 0) {

					for (int i = 0; i < layoutList.size(); i++) {

						LayoutVO layoutVO = layoutList.get(i);

						layoutVO.setRegDate(new Date());

						layoutService.updateLayoutContents(layoutVO);
					}
				}

				// Same bookkeeping as contentsRestore: only a positive insert count marks the
				// backup as restored.
				backTempVO.setIsRestore("yes");
				backTempVO.setRestoreDate(new Date());

				contentsService.updateBackupContents(backTempVO);

			}

			return "redirect:/cms/contents/result.sko?command=restore&message=success.common.restore";

		}else {

			return "redirect:/cms/contents/result.sko?command=restore&message=success.common.restoreerror";
		}

	}

	/**
	 * 컨텐츠 백업본 상세보기
	 *
	 * @param contentsBackUpVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/contents/writeBackup.sko")
	public String selectContentsBackUpWrite(@ModelAttribute("ContentsBackUpVO") ContentsBackUpVO contentsBackUpVO, HttpServletRequest request, ModelMap model) throws Exception {

		String lang = ((Locale)request.getAttribute("locale")).getLanguage();
		model.addAttribute("lang",lang);

		/* 사이트그룹 */
		List<SiteGroupVO> sgroupList = null;

		/* 도메인 */
		List<DomainVO> domainList = null;

		/* 레이아웃 */
		List<LayoutVO> layoutList = null;

		/* 게시판 리스트 */
		List<BoardVO> boardList = null;


		/* 백업본 조회 */

		String command = contentsBackUpVO.getCommand();

		// The loaded backup replaces the bound VO, so the command read above is put back on it;
		// without this the view would lose the request's command.
		contentsBackUpVO = contentsService.selectContentstBackUpVo(contentsBackUpVO);

		contentsBackUpVO.setCommand(command);

		// Role scoping is applied to the loaded backup, so for the sym and restricted roles its
		// site group is replaced by the caller's before the layout and board lists are fetched.
		if(EgovUserDetailsHelper.isRoleAdmin()) {

			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(contentsBackUpVO.getSgroupId());
		}else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());

			contentsBackUpVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());

			contentsBackUpVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			contentsBackUpVO.setIsDomainAdmin(true);

			String myDomainList = "";
			if(domainList!=null){
				for(int i=0; i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);

					if( (i+1) == domainList.size()){
						myDomainList += " '"+tmpVO.getDomainId()+"' ";
					}else{
						myDomainList += " '"+tmpVO.getDomainId()+"', ";
					}
				}
			}
			if(myDomainList.length()==0){
				myDomainList = "'UNKNOWN'";
			}
			contentsBackUpVO.setMyDomainList(myDomainList);
		}

		/* 레이아웃 리스트 */
		layoutList = layoutService.selectLayoutListDwr(contentsBackUpVO.getSgroupId(), contentsBackUpVO.getDomainId());

		/* 게시판 리스트 */
		boardList = boardService.selectSgroupDomainBoardList(contentsBackUpVO.getSgroupId(), contentsBackUpVO.getDomainId());

		model.addAttribute("boardList", boardList);

		model.addAttribute("layoutList", layoutList);

		model.addAttribute("contentsBackUpVO", contentsBackUpVO);

		model.addAttribute("domainList", domainList);

		model.addAttribute("sgroupList", sgroupList);

		return "rfc3/cms/contents/restore_view";
	}

	/**
	 * 웹접근성 체크
	 *
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/contents/webAccessVaildator.sko")
	public String webAccessVaildator(HttpServletRequest request, ModelMap model) throws Exception {

		// License check: unless RFConstants.PROGRAM contains htmlvalidator, the request fails with
		// a ProbeException before any file work.
		if(RFConstants.PROGRAM.indexOf("htmlvalidator")<=-1){
			throw new ProbeException("웹접근성 체크 모듈 라이센스가 없습니다.");
		}

		// Globals.RootPath is the base of every validator path below, joined with the platform
		// file separator.
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String sep = System.getProperty("file.separator");

		String result = "";

		/* 결과 목록 */
		ArrayList<WSSVO> resultList = new ArrayList<WSSVO>();

		// The HTML to check arrives in the contentsContent parameter; a missing parameter is
		// treated as empty text.
		String text = request.getParameter("contentsContent");

		if(text==null){
			text = "";
		}

		// The validator runs if its executable exists under WEB-INF/htmlvalidator, with or without
		// the .exe suffix; otherwise the model gets zero counts and isExistValidator no.
		if(new File(rootPath+sep+"WEB-INF"+sep+"htmlvalidator"+sep+"HtmlValidator.exe").exists() || new File(rootPath+sep+"WEB-INF"+sep+"htmlvalidator"+sep+"HtmlValidator").exists() ){
			// All requests share one tag file path, so the write, the validator run and the
			// parsing of its output are serialized on the class lock; without it one request could
			// validate another's text.
			synchronized (ContentsController.class) {
			String tagFilePath = rootPath+sep+"WEB-INF"+sep+"htmlvalidator"+sep+"htmlvalidator_tag.jsp";
			FileUtils.writeStringToFile(new File(tagFilePath),text,"UTF-8");

			// ProcessHtmlValidator is given the executable path without a suffix and the tag file;
			// its output text is then parsed twice, once for the total tag count and once for the
			// list of findings.
			result = HtmlValidator.ProcessHtmlValidator(rootPath+sep+"WEB-INF"+sep+"htmlvalidator"+sep+"HtmlValidator", tagFilePath);
			/* 전체 태그 갯수 */
			String totalTagCount = HtmlValidator.totalTagCountXML(result);

			// WssResultList also receives the root path along with the validator output.
			resultList = HtmlValidator.WssResultList(result, rootPath);

			/* 오류 갯수 */
			int errCnt = 0;

			for (int i = 0; i < resultList.size(); i++) {

				WSSVO vo = resultList.get(i);

				// Only entries whose errWarn is "1" count as errors; other entries still appear in
				// resultList but do not lower the score.
				if(vo.getErrWarn() != null && vo.getErrWarn().equals("1")){
					errCnt += 1;
				}
			}

			/* 오류율을 뺀 점수 */
			long average = 0;
			// totalTagCount must be numeric text, since Long.parseLong throws otherwise. A
			// negative total gives a score of -1, zero tags give a full 100, and otherwise the
			// score is 100 minus the rounded error percentage: 3 errors in 40 tags is 7.5, rounded
			// to 8, for a score of 92.
			if(Long.parseLong(totalTagCount)<0){
				average = (long)-1;
			}else if(Long.parseLong(totalTagCount)==0){
				average = (long)100;
			}else{
				int aver = Math.round(((float)errCnt/Long.parseLong(totalTagCount))*100);
				average = (long)(100-aver);
			}
			// These entries, including the checked text, are set only inside the lock; the branch
			// without a validator sets fixed zeros and no text.
			model.addAttribute("isExistValidator", "yes");
			model.addAttribute("totalTagCount", totalTagCount);
			model.addAttribute("errCnt", errCnt);
			model.addAttribute("average", average);
			model.addAttribute("text", text);
			}
		}else{
			model.addAttribute("totalTagCount", 0);
			model.addAttribute("errCnt", 0);
			model.addAttribute("average", 0);
			model.addAttribute("isExistValidator", "no");
		}
		// resultList keeps its initial empty list when no validator ran.
		model.addAttribute("resultList", resultList);

		return "rfc3/cms/contents/htmlvalidator";
	}

	/**
	 * 샘플 src보기
	 *
	 * @param contentsVO
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/contents/sample.sko")
	public String sampleSrc(@ModelAttribute("contentsVO") ContentsVO contentsVO, HttpServletRequest request, ModelMap model) throws Exception {

		String sep = System.getProperty("file.separator");

		// Sample sources live in a fixed folder under WEB-INF/jsp beneath the configured root
		// path.
		String dir = egovMessageSource.getMessage("Globals.RootPath")+sep+"WEB-INF"+sep+"jsp"+sep+"egovframework"+sep+"rfc3"+sep+"cms"+sep+"contents"+sep+"sample_src";

		String sampledir = request.getParameter("sampledir");
		// sampledir is a 1-based position in the folder listing; a missing or empty value becomes
		// 0, which matches no file, and a non-numeric value makes Integer.parseInt throw.
		if(sampledir==null||sampledir.equals("")){
			sampledir = "0";
		}
		int isampledir = Integer.parseInt(sampledir);

		File file = new File(dir);

		// Keys start at 1 and match the positions sampledir refers to.
		Map<Integer,String> fileMap = new HashMap<Integer,String>();

		String fileSrcContents = "";
		String selectedFileNm = "";

		// If the folder does not exist, isDirectory is false and the view gets an empty map and no
		// source text.
		if (file.isDirectory()) {
			File[] childs = file.listFiles();
			int index = 1;

			// Positions follow the order File.listFiles returns, which the API does not promise to
			// be sorted; with three files, sampledir 2 loads the second listed file as UTF-8 text.
			for (int i = 0; i < childs.length; i++) {
				fileMap.put(index++, childs[i].getName());

				if(isampledir==(i+1)){
					fileSrcContents = FileUtils.readFileToString(new File(dir+sep+childs[i].getName()),"UTF-8");

					// selectedFileNm is added only when a file matched; with no match the view
					// gets no such attribute and an empty source.
					model.addAttribute("selectedFileNm", childs[i].getName());
				}
			}
		}

		model.addAttribute("fileMap", fileMap);

		model.addAttribute("fileSrcContents", fileSrcContents);

		model.addAttribute("sampledir", sampledir);

		return "rfc3/cms/contents/sample";

	}

	/**
	 * 결과 페이지
	 *
	 * @param contentsVO
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/cms/contents/result.sko")
	public String resultPage(@ModelAttribute("contentsVO") ContentsVO contentsVO, ModelMap model) throws Exception {

		model.addAttribute("command", contentsVO.getCommand());

		// message holds a message key, such as those in the redirects above, and is resolved to
		// display text here.
		model.addAttribute("messageStr", egovMessageSource.getMessage(contentsVO.getMessage()));

		model.addAttribute("isContinueInsert", contentsVO.getIsContinueInsert());

		return "rfc3/cms/contents/result";
	}

	/**
	 * User-side CMS edit form reached from a menu: the menu is loaded first, access is checked
	 * against it, and then the same form preparation as selectContentsWrite runs.
	 */
	@RequestMapping(value = "/user/contents_cms/write.*")
	public String selectContentsWriteCMS(@ModelAttribute("ContentsVO") ContentsVO contentsVO,
		HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		boolean isManagerGranted = false;

		/* 사이트그룹 */
		List<SiteGroupVO> sgroupList = null;

		/* 도메인 */
		List<DomainVO> domainList = null;

		/* 레이아웃 */
		List<LayoutVO> layoutList = null;

		/* 게시판 리스트 */
		List<BoardVO> boardList = null;

		/* 게시판 정보 */
		BoardVO boardVO = null;

		MenuVO menuVOs = new MenuVO();

		System.out.println("============================"+contentsVO.getMenuCd());
		menuVOs.setMenuCd(contentsVO.getMenuCd());
		menuVOs.setDomainId(contentsVO.getDomainId());
		menuVOs.setSgroupId(contentsVO.getSgroupId());

		// menuData replaces menuVOs with the stored menu for the given code, domain and site
		// group; its officePtSid and menuCd drive both permission checks below.
		menuVOs = menuService.menuData(menuVOs);

		// The office part is looked up by the menu's officePtSid and may be null.
		OfficePartVO officePartVOs = officePartService.selectOfficePartListVO(menuVOs.getOfficePtSid());
		// isGranted tests the empty resource name and the menu code for ADMINISTRATION and passes
		// if either one is granted.
		isManagerGranted = isGranted(request, response, null, menuVOs.getMenuCd(), "ADMINISTRATION");
	    // When the menu's office part names a user, the caller whose id equals that user id may
	    // also edit; otherwise only the admin, sym and restricted roles or the menu grant let the
	    // request through, and everyone else is redirected with accessdeny.
	    if(officePartVOs != null && officePartVOs.getUserId() != null) {
			if(!EgovUserDetailsHelper.isRoleAdmin() && !EgovUserDetailsHelper.isRoleSym() && !EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") && !EgovUserDetailsHelper.getId().equals(officePartVOs.getUserId()) && !isManagerGranted){
				return "redirect:/user/contents/userresult.do?command=errorcms&message=fail.common.accessdeny";
			}
		}else{
			if(!EgovUserDetailsHelper.isRoleAdmin() && !EgovUserDetailsHelper.isRoleSym() && !EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") && !isManagerGranted){
				return "redirect:/user/contents/userresult.do?command=errorcms&message=fail.common.accessdeny";
			}
	    }
	    System.out.println("------------------------------------"+EgovUserDetailsHelper.getOrgnztId());
	    System.out.println("------------------------------------"+menuVOs.getPcode());

		/* 수정 폼 일때 해당 콘텐츠 조회 */
		if(contentsVO.getCommand().equals("update")) {

			contentsVO = contentsService.viewContentstList(contentsVO);

			contentsVO.setCommand("update");

			/* 레이아웃 리스트 */
			layoutList = layoutService.selectLayoutListDwr(contentsVO.getSgroupId(), contentsVO.getDomainId());

			/* 게시판 리스트 */
			boardList = boardService.selectSgroupDomainBoardList(contentsVO.getSgroupId(), contentsVO.getDomainId());

			if(contentsVO.getContentsBoardId() != null && !("").equals(contentsVO.getContentsBoardId())) {

				BoardVO boardVOTmp = new BoardVO();
				boardVOTmp.setBoardId(contentsVO.getContentsBoardId());
				boardVO = boardService.getBoardBasic(boardVOTmp);

			}
		}

		// Role scoping for the form lists matches selectContentsWrite and runs after the edit
		// lookup.
		if(EgovUserDetailsHelper.isRoleAdmin()) {

			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(contentsVO.getSgroupId());
		}else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());

			contentsVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());

			contentsVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			contentsVO.setIsDomainAdmin(true);

			String myDomainList = "";
			if(domainList!=null){
				for(int i=0; i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);

					if( (i+1) == domainList.size()){
						myDomainList += " '"+tmpVO.getDomainId()+"' ";
					}else{
						myDomainList += " '"+tmpVO.getDomainId()+"', ";
					}
				}
			}
			if(myDomainList.length()==0){
				myDomainList = "'UNKNOWN'";
			}
			contentsVO.setMyDomainList(myDomainList);
		}

		// The menu code from the stored menu is written back onto the VO, replacing whatever the
		// edit lookup or the request supplied.
		contentsVO.setMenuCd(menuVOs.getMenuCd());

		model.addAttribute("boardList", boardList);

		model.addAttribute("layoutList", layoutList);

		model.addAttribute("contentsVO", contentsVO);

		model.addAttribute("domainList", domainList);

		model.addAttribute("boardVO", boardVO);

		model.addAttribute("sgroupList", sgroupList);

		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));

		model.addAttribute("htmlValiatorIsUse", egovMessageSource.getMessage("Globals.htmlValiator.isUse"));

		// Always renders the CMS form view; this path has no editor or plain variant.
		return "rfc3/cms/contents/write_cms";

	}

	@RequestMapping(value = "/user/contents_cms/updateAct.*")
	public String selectContentsUpdateCmsAct(@ModelAttribute("ContentsVO") ContentsVO contentsVO,
		HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		contentsVO.setContentsModiDate(new Date());

		int contentsCnt = 0;
		boolean isManagerGranted = false;

		MenuVO menuVOs = new MenuVO();
		menuVOs.setMenuCd(contentsVO.getMenuCd());
		menuVOs.setDomainId(contentsVO.getDomainId());
		menuVOs.setSgroupId(contentsVO.getSgroupId());

		System.out.println("---------===---------"+contentsVO.getMenuCd());
		System.out.println("---------===---------"+contentsVO.getDomainId());
		System.out.println("---------===---------"+contentsVO.getSgroupId());

		// menuData replaces menuVOs, so every menu field checked below comes from the stored menu
		// rather than the request.
		menuVOs = menuService.menuData(menuVOs);

		// After the menu lookup, the VO's menu code is set to an empty string, and that value goes
		// into the backup lookup and updateContents below.
		contentsVO.setMenuCd("");

		OfficePartVO officePartVOs = officePartService.selectOfficePartListVO(menuVOs.getOfficePtSid());
		isManagerGranted = isGranted(request, response, null, menuVOs.getMenuCd(), "ADMINISTRATION");
		// 메뉴 담당자는 그 메뉴에 연결된 콘텐츠만 수정할 수 있다.
		if(menuVOs.getMenuContentsSid() == null || menuVOs.getMenuContentsSid().longValue() != contentsVO.getContentsSid()) {
			// When the menu is not linked to this content SID, the office-part owner and the menu
			// grant are both dropped, leaving only the admin, sym and restricted roles able to
			// pass.
			officePartVOs = null;
			isManagerGranted = false;
		}
	    // Same two-way access test as the edit form, now using the office part and grant that may
	    // have just been cleared.
	    if(officePartVOs != null && officePartVOs.getUserId() != null) {
			if(!EgovUserDetailsHelper.isRoleAdmin() && !EgovUserDetailsHelper.isRoleSym() && !EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") && !EgovUserDetailsHelper.getId().equals(officePartVOs.getUserId()) && !isManagerGranted){
				log.debug("==="+EgovUserDetailsHelper.isRoleAdmin());
				log.debug("==="+EgovUserDetailsHelper.isRoleSym());
				log.debug("==="+EgovUserDetailsHelper.isRole("ROLE_RESTRICTED"));
				log.debug("==="+EgovUserDetailsHelper.getId());
				log.debug("==="+officePartVOs.getUserId());
				return "redirect:/user/contents/userresult.do?command=errorcms&message=fail.common.accessdeny";
			}
		}else{
			if(!EgovUserDetailsHelper.isRoleAdmin() && !EgovUserDetailsHelper.isRoleSym() && !EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") && !isManagerGranted){
				log.debug("==="+EgovUserDetailsHelper.isRoleAdmin());
				log.debug("==="+EgovUserDetailsHelper.isRoleSym());
				log.debug("==="+EgovUserDetailsHelper.isRole("ROLE_RESTRICTED"));
				log.debug("==="+isManagerGranted);
				return "redirect:/user/contents/userresult.do?command=errorcms&message=fail.common.accessdeny";
			}
	    }

		int mainCnt = 0;

		//메인 CONTENTS는 한개만 적용 가능.
		if(contentsVO.getContentsStyle().equals("main")){

			// A positive count stops the update before a backup is taken; these redirects go to
			// the user-side result page.
			mainCnt = contentsService.selectContentsUpdeteMainCnt(contentsVO);

			if(mainCnt>0){
				return "redirect:/user/contents/userresult.do?command=write&message=cms.contents.mainCntError&isContinueInsert="+contentsVO.getIsContinueInsert();
			}
		}

		//로그인 CONTENTS는 한개만 적용 가능.
		if(contentsVO.getContentsStyle().equals("login")){

			mainCnt = contentsService.selectContentsUpdeteMainCnt(contentsVO);

			if(mainCnt>0){
				return "redirect:/user/contents/userresult.do?command=write&message=cms.contents.loginCntError&isContinueInsert="+contentsVO.getIsContinueInsert();
			}
		}

		/* 백업 */
		ContentsBackUpVO contentsBackupVO = new ContentsBackUpVO();

		ContentsVO tmpContentsVO = new ContentsVO();

		// Same backup of the stored row as selectContentsUpdateAct, flagged update and attributed
		// to the current user id.
		tmpContentsVO = contentsService.ContentstBackUoVO(contentsVO);//백업할 VO정보를 가져온다
		if(tmpContentsVO != null) {
			long contentsBpSid = egovIdgenContentsBackUpService.getNextLongId();

			contentsBackupVO.setContentsBpSid(contentsBpSid);
			contentsBackupVO.setContentsSid(tmpContentsVO.getContentsSid());
			contentsBackupVO.setSgroupId(tmpContentsVO.getSgroupId());
			contentsBackupVO.setDomainId(tmpContentsVO.getDomainId());
			contentsBackupVO.setMenuCd(tmpContentsVO.getMenuCd());
			contentsBackupVO.setLayoutSid(tmpContentsVO.getLayoutSid());
			contentsBackupVO.setContentsLinkSid(tmpContentsVO.getContentsLinkSid());
			contentsBackupVO.setContentsType(tmpContentsVO.getContentsType());
			contentsBackupVO.setContentsStyle(tmpContentsVO.getContentsStyle());
			contentsBackupVO.setContentsTitle(tmpContentsVO.getContentsTitle());
			contentsBackupVO.setEngName(tmpContentsVO.getEngName());
			contentsBackupVO.setContentsTitleImg(tmpContentsVO.getContentsTitleImg());
			contentsBackupVO.setContentsContent(tmpContentsVO.getContentsContent());
			contentsBackupVO.setContentsBoardUrl(tmpContentsVO.getContentsBoardUrl());
			contentsBackupVO.setContentsBoardId(tmpContentsVO.getContentsBoardId());
			contentsBackupVO.setContentsLinkUrl(tmpContentsVO.getContentsLinkUrl());
			contentsBackupVO.setEditorIsUse(tmpContentsVO.getEditorIsUse());
			contentsBackupVO.setIsSkinApply(tmpContentsVO.getIsSkinApply());
			contentsBackupVO.setContentsRegDate(new Date());
			contentsBackupVO.setContentsModiDate(tmpContentsVO.getContentsRegDate());
			contentsBackupVO.setContentsTitleImgDesc(tmpContentsVO.getContentsTitleImgDesc());
			contentsBackupVO.setMobileContents(tmpContentsVO.getMobileContents());
			contentsBackupVO.setMobileIsUse(tmpContentsVO.getMobileIsUse());
			contentsBackupVO.setContsFlag("update");
			contentsBackupVO.setUserId(EgovUserDetailsHelper.getId());
			contentsBackupVO.setIsRestore("no");
			contentsBackupVO.setRestoreDate(null);

			contentsService.insertContentsBackUptList(contentsBackupVO);
		}
		contentsCnt = contentsService.updateContents(contentsVO);

		// From here the flow matches selectContentsUpdateAct: the link date refresh and layout
		// resave happen only after a positive update count.
		if(contentsCnt > 0) {

			/* 링크 레이아웃인 경우 쿼리 업데이트 */
			if(contentsVO.getContentsLinkSid() > 0) {

				contentsVO.setContentsModiDate(new Date());
				contentsService.updateContentLinkDate(contentsVO);
			}

			/* 레이아웃 조회 */
			List<LayoutVO> layoutList = new ArrayList<LayoutVO>();

			LayoutVO tempVO = new LayoutVO();

			if(contentsVO.getContentsType().equals("contents")) {

				if(contentsVO.getContentsStyle().equals("css")) {

					tempVO.setLayoutContent("{CSS:"+contentsVO.getContentsSid()+"}");

					layoutList = layoutService.selectLayoutContentsList(tempVO);

				}else if(contentsVO.getContentsStyle().equals("javascript")) {

					tempVO.setLayoutContent("{JS:"+contentsVO.getContentsSid()+"}");

					layoutList = layoutService.selectLayoutContentsList(tempVO);
				}else {

					tempVO.setLayoutContent("{CNT:"+contentsVO.getContentsSid()+"}");

					layoutList = layoutService.selectLayoutContentsList(tempVO);
				}

			}

			if(layoutList != null && layoutList.size() > 0) {

				for (int i = 0; i < layoutList.size(); i++) {

					LayoutVO layoutVO = layoutList.get(i);

					layoutVO.setRegDate(new Date());

					layoutService.updateLayoutContents(layoutVO);
				}

				// The user-side result uses command updatecms on both exits.
				return "redirect:/user/contents/userresult.do?command=updatecms&message=success.common.update";
			}
		}

		return "redirect:/user/contents/userresult.do?command=updatecms&message=success.common.update";
	}

	/**
	 * @param contentsVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/user/contents/userresult.*")
	public String userResultPage(@ModelAttribute("contentsVO") ContentsVO contentsVO, ModelMap model) throws Exception {

		model.addAttribute("command", contentsVO.getCommand());

		// Same key-to-text resolution as resultPage, rendered by the user-side result view.
		model.addAttribute("messageStr", egovMessageSource.getMessage(contentsVO.getMessage()));

		model.addAttribute("isContinueInsert", contentsVO.getIsContinueInsert());

		return "rfc3/user/contents/result";
	}

	/***
	 * 사용자 접근권한 체크
	 *
	 * @param request
	 * @param response
	 * @param resourceName
	 * @param menuCd
	 * @param resourceValue
	 * @return
	 * @throws Exception
	 */
	public boolean isGranted(final HttpServletRequest request,final HttpServletResponse response, String resourceName, String menuCd, final String resourceValue) throws Exception {
		// Null names become empty strings before they reach ViewManager.
		if(resourceName==null){
			resourceName="";
		}
		if(menuCd==null){
			menuCd="";
		}

		// The first caller's request and response build the ViewManager; later calls reuse it and
		// pass only their own request to its isGranted.
		if(vm==null){
			vm = new ViewManager(request,response);
		}
		// The same resourceValue is checked twice, once against resourceName and once against
		// menuCd.
		boolean board = vm.isGranted(request, resourceName, resourceValue);
		boolean menu = vm.isGranted(request, menuCd, resourceValue);

		// Access is granted when either name grants resourceValue; only when both checks fail is
		// it denied.
		if(!board && !menu){
			return false;
		}else{
			return true;
		}

	}
}
