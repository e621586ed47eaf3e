/*
 * Serves the CMS screens that manage board configurations: listing boards, creating, updating and
 * deleting a board's basic info, its extra settings, custom fields, categories and item layouts,
 * and copying one board's settings onto another. Display handlers fill the ModelMap and return a
 * view name under rfc3/cms/board/info. Action handlers call BoardService and then redirect to
 * /cms/board/result.sko, passing a command, a message key and isContinueInsert; resultPage turns
 * the message key into text through egovMessageSource. Several handlers narrow the site groups and
 * domains they load by the caller's role, read through EgovUserDetailsHelper. Item layouts are
 * stored as comma-separated records of colon-separated fields and are split back into
 * BoardExtensionVO lists for the views.
 */
package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardActionVO;
import egovframework.rfc3.board.vo.BoardCategoryVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.acl.ExtBasePermission;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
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
 * @Class Name : BoardController.java
 * @Description : BoardController Controller Class
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class BoardController {
	
    /**
     * Resolves the message keys carried in result redirects, and the Globals.ext and
     * Globals.DocStream.IsUse values that are handed to views.
     */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;	

    /**
     * Every board, field, category, item and extra-settings read or write in this controller goes
     * through this service.
     */
    @Resource(name = "BoardService")
    private BoardService boardService;
    
    /**
     * Supplies the domain lists used for role scoping and the single-domain lookups that fill in
     * board display names.
     */
    @Resource(name = "DomainService")
    private DomainService domainService;
	
    protected Log log = LogFactory.getLog(this.getClass());

    @Autowired
    private DefaultBeanValidator beanValidator;	

	/** RFCBoardGnrService */
	@Resource(name = "RFCBoardGnrService")
	private EgovIdGnrService egovIdgenService;

	/** RFCBoardIdGnrService */
	@Resource(name = "RFCBoardIdGnrService")
	private EgovIdGnrService egovIdgenBoardService;

	/**
	 * Supplies site group lists for role scoping and the group name shown for boards that have no
	 * domain.
	 */
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;	
	
	/** ACL RESOURCE 매핑 서비스 */
	@Resource(name = "ViewResourceMappingService")
	private ViewResourceMappingService viewResourceMappingService;
	
	/**
	 * Stays null until the first isGranted call creates it from that call's request and response;
	 * after that the same instance is reused for every later call on this controller.
	 */
	private ViewManager vm;
	
	
	
    // 게시판 정보
    @RequestMapping(value={"/cms/board/list.sko", "/cms/board/selectList.sko"})
    public String selectBoardList(
    		@ModelAttribute("boardVO") BoardVO boardVO,
    		HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model
    )
            throws Exception {	

    	// The request attribute "locale" must already hold a Locale; if it is missing, the cast
    	// yields null and getLanguage throws NullPointerException.
    	String lang = ((Locale)request.getAttribute("locale")).getLanguage();
        model.addAttribute("lang", lang);
        
        // Both lists stay null for a user who has none of the three roles tested below, and the
        // model then receives null for them.
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;
        // The top administrator gets every site group (empty filter) and the domains of whatever
        // sgroupId the request bound, which may itself be empty.
        if( EgovUserDetailsHelper.isRoleAdmin() ){ // 최고관리자
        	sgroupList = siteGroupService.selectAllSiteGroupList("");
        	domainList = domainService.selectDomainListForSgroupId(boardVO.getSgroupId());
        } else if( EgovUserDetailsHelper.isRoleSym() ){ // 사이트관리자
        	// A site administrator sees only their own site group and its domains.
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	domainList =  domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
        	
        	// Overwrites any sgroupId sent in the request, so the board queries below are limited
        	// to the user's own group.
        	boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if( EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") ){ // 운영책임자
        	// A ROLE_RESTRICTED user gets only the domains this user administers within their own
        	// group.
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	domainList =  domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
        	
        	boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        	// Sets the domain-admin flag, together with the myDomainList string built below, on
        	// the VO that the count and list queries receive.
        	boardVO.setIsDomainAdmin(true);
        	
        	// Builds a comma-separated list of quoted domain IDs; for domains D1 and D2 the loop
        	// yields " 'D1',  'D2' ", and only the last entry has no trailing comma.
        	String myDomainList = "";
        	if( domainList != null ){
	        	for(int i=0;i<domainList.size();i++){
	        		DomainVO tmpVO = domainList.get(i);
	        		if( i+1 == domainList.size() )
	        			myDomainList += " '" + tmpVO.getDomainId() + "' ";
	        		else        		
	        			myDomainList += " '" + tmpVO.getDomainId() + "', ";        		
	        	}
        	}
        	
        	// With no administered domains the string becomes 'UNKNOWN', so myDomainList is never
        	// empty for this role.
        	if( myDomainList.length() == 0 ) myDomainList = "'UNKNOWN'";
        	boardVO.setMyDomainList(myDomainList);
        }
        
        model.addAttribute("sgroupList", sgroupList);
        model.addAttribute("domainList", domainList);        
 
    	List<BoardVO> boardList = null; 
        // In the eGov PaginationInfo the record window follows from page and page size; for page 3
        // with 10 records per page, the first record index is 20 and the last is 30.
        PaginationInfo paginationInfo = new PaginationInfo();
    	paginationInfo.setCurrentPageNo(boardVO.getPageIndex());
    	paginationInfo.setRecordCountPerPage(boardVO.getPageUnit());
    	paginationInfo.setPageSize(boardVO.getPageSize());

    	// The window is computed from the requested page before the total is known, and it is
    	// corrected below if that page lies past the end.
    	boardVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
    	boardVO.setLastIndex(paginationInfo.getLastRecordIndex());
    	boardVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
        // Despite its name, this holds the total record count, from which PaginationInfo derives
        // the page count; for example, 25 records at 10 per page make 3 pages.
        int totalPage = boardService.selectBoardListTotal(boardVO);
        paginationInfo.setTotalRecordCount(totalPage);

        // A page beyond the last one is pulled back to the last page; asking for page 5 when there
        // are 3 moves the page and the first index to page 3 before the list query runs.
        if( paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount() ){
        	boardVO.setPageIndex(paginationInfo.getTotalPageCount());
        	paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
        	boardVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }
        
        model.addAttribute("paginationInfo", paginationInfo);         
 
        // 사이트/도메인 정보 셋팅
        boardList = boardService.selectBoardList(boardVO);
        // Each loaded board is given a display domain name before it is passed to the view.
        List<BoardVO> boardResultList = new ArrayList<BoardVO>();
        
        for( BoardVO tempBoardVO : boardList ){
        	// A board with a null or empty domainId belongs to the whole site group, so its name
        	// becomes the group name plus the shared suffix; if either lookup returns null,
        	// domainNm keeps whatever value it was loaded with.
        	if( tempBoardVO.getDomainId() == null || "".equals(tempBoardVO.getDomainId()) ){
        		SiteGroupVO sgroupVO = siteGroupService.siteGroupInfo(tempBoardVO.getSgroupId());
        		if( sgroupVO != null ){
        			tempBoardVO.setDomainNm(sgroupVO.getSgroupNm() + " 공용");
        		}
        	} else {
        		DomainVO domainVO = domainService.getDomainInfoForDomainId(tempBoardVO.getDomainId());
        		if( domainVO != null ){
        			tempBoardVO.setDomainNm(domainVO.getDomainNm());
        		}
        	}

        	// Each board's name is logged at debug level as it is added to the result list.
        	log.debug("BOARD SITE NAME : " + tempBoardVO.getDomainNm());
        	boardResultList.add(tempBoardVO);
        }
        
        
        model.addAttribute("boardList", boardResultList);
        // The view receives the configured URL extension used to build links.
        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext") );
        
        // One handler serves both mapped URLs; a URI that contains "selectList" gets the selection
        // view and any other URI gets the info list view.
        if( request.getRequestURI().indexOf("selectList") >= 0 )
        	return "rfc3/cms/board/info/selectList";
        else
        	return "rfc3/cms/board/info/infoList";
    }
 
    // 게시판 정보
    @RequestMapping("/cms/board/writeInfo.sko")
    public String writeBoardInfo(
    		@ModelAttribute("boardVO") BoardVO boardVO,
    		@ModelAttribute("searchVO") BoardVO searchVO,
    		HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model
    )
            throws Exception {	

    	// Needs the same "locale" request attribute as selectBoardList.
    	String lang = ((Locale)request.getAttribute("locale")).getLanguage();
        model.addAttribute("lang", lang);
        
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;   
        
        // The default field definitions are loaded for every call, whether the form is new or an
        // update.
        List<BoardExtensionVO> extensionList = boardService.selectDefaultField();
    	model.addAttribute("extensionList", extensionList);        
        
        // In update mode the local variable is replaced by the stored board, so the role scoping
        // below uses the stored sgroupId; the model still holds the bound object until it is
        // replaced at the later addAttribute.
        if( searchVO.getCommand() != null && searchVO.getCommand().equals("update") ){
            boardVO = boardService.getBoardBasic(boardVO);        	
        }
        
        // Role scoping repeats the rules in selectBoardList, including the quoted domain list for
        // ROLE_RESTRICTED users.
        if( EgovUserDetailsHelper.isRoleAdmin() ){ // 최고관리자
        	sgroupList = siteGroupService.selectAllSiteGroupList("");
        	domainList = domainService.selectDomainListForSgroupId(boardVO.getSgroupId());
        } else if( EgovUserDetailsHelper.isRoleSym() ){ // 사이트관리자
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	domainList =  domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
        	
        	boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if( EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") ){ // 운영책임자
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	domainList =  domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
        	
        	boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        	boardVO.setIsDomainAdmin(true);
        	
        	String myDomainList = "";
        	if( domainList != null ){
	        	for(int i=0;i<domainList.size();i++){
	        		DomainVO tmpVO = domainList.get(i);
	        		if( i+1 == domainList.size() )
	        			myDomainList += " '" + tmpVO.getDomainId() + "' ";
	        		else        		
	        			myDomainList += " '" + tmpVO.getDomainId() + "', ";        		
	        	}
        	}
        	
        	if( myDomainList.length() == 0 ) myDomainList = "'UNKNOWN'";
        	boardVO.setMyDomainList(myDomainList);
        }
        
        model.addAttribute("sgroupList", sgroupList);
        model.addAttribute("domainList", domainList);
        
        // Splits the stored sort clause back into parallel field and direction lists for the form;
        // "REG_DATE DESC,TITLE ASC" gives fields [REG_DATE, TITLE] and directions [DESC, ASC].
        if( searchVO.getCommand() != null && searchVO.getCommand().equals("update") ){
	        String orderByString = boardVO.getOrderByString();
	        if( orderByString != null && !orderByString.equals("") ){
	        	List<String> fieldList = new ArrayList<String>();
	        	List<String> descList = new ArrayList<String>();
	            // Segments must not begin with a space; " TITLE ASC" would split into "", "TITLE",
	            // "ASC" and be read as field "" with direction "TITLE", which is why
	            // updateBoardInfoAct joins entries with a bare comma.
	            String srcList[] = orderByString.split(",");
	            for(int i=0;i<srcList.length;i++){
	            	String srcArray[] = srcList[i].split(" ");
	            	// A segment with fewer than two space-separated tokens, such as "REG_DATE", is
	            	// skipped, so it drops out of both lists.
	            	if( srcArray.length >= 2 ){
	                    fieldList.add(srcArray[0]);
	                    descList.add(srcArray[1]);            	            		
	            	}
	            }
	            
	        	boardVO.setOrderByField(fieldList);
	        	boardVO.setOrderByDesc(descList);
	        }
	        
	        // Needed because the reassignment from getBoardBasic only changed the local variable,
	        // not the model's "boardVO" entry.
	        model.addAttribute("boardVO", boardVO);
	        
	        // 스킨
	        BoardSkinVO boardSkinVO = new BoardSkinVO();
	        // Loads the skin record that matches the board's skinId for display on the form.
	        boardSkinVO.setSkinId(boardVO.getSkinId());
	        boardSkinVO = boardService.getBoardSkinId(boardSkinVO);
	        model.addAttribute("boardSkinVO", boardSkinVO);
	        
	        // 기능
	        BoardActionVO boardActionVO = new BoardActionVO();
	        // Loads the action record that matches the board's actionId for display on the form.
	        boardActionVO.setActionId(boardVO.getActionId());
	        boardActionVO = boardService.getBoardAction(boardActionVO);
	        model.addAttribute("boardActionVO", boardActionVO);
        } else if( boardVO.getBoard() != null && !"".equals(boardVO.getBoard()) ){
        	// 도메인/사이트그룹 셋팅
        	BoardVO boardVOTmp = new BoardVO();
        	// For a new board, the "board" parameter names an existing board; its site group and
        	// domain preset the form, and the boards of that group and domain are listed. If no
        	// such board is found, none of this is added.
        	boardVOTmp.setBoardId(boardVO.getBoard());
        	boardVOTmp = boardService.getBoardBasic(boardVOTmp);
        	if( boardVOTmp != null ){
        		boardVO.setSgroup(boardVOTmp.getSgroupId());
        		boardVO.setDomain(boardVOTmp.getDomainId());
        		
        		List<BoardVO> boardList = boardService.selectSgroupDomainBoardList(boardVOTmp.getSgroupId(), boardVOTmp.getDomainId());
                model.addAttribute("boardList", boardList);
            	model.addAttribute("boardVO", boardVO);
        	}
        }
        
        
        // Tells the view whether the document stream option is switched on in the configuration.
        model.addAttribute("docStreamUse", egovMessageSource.getMessage("Globals.DocStream.IsUse") );
        
        return "rfc3/cms/board/info/writeInfo";
    }
 
    // 게시판 정보 신규등록하기
    @RequestMapping("/cms/board/writeInfoAct.sko")
    public String writeBoardInfoAct(
    		@ModelAttribute("boardVO") BoardVO boardVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        // Any field binding error stops the insert and reports a value binding failure.
        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=write&message=fail.board.valueBind&isContinueInsert=" + boardVO.getIsContinueInsert();
        }

    	// 게시판 ID 생성
    	if( !boardVO.isAutoCreate() ){
	    	// With auto-creation off, the board ID must be supplied by the form; a null or empty
	    	// ID is rejected.
	    	if( boardVO.getBoardId() ==null || "".equals(boardVO.getBoardId()) ){
	            return "redirect:/cms/board/result.sko?command=write&message=fail.board.valueBind&isContinueInsert=" + boardVO.getIsContinueInsert();
	    	}
	    	
	    	// An ID containing any one of these characters, including the apostrophe, comma and
	    	// space, is rejected; for example, "my board" fails on the space.
	    	String specialChar = "!@~`#$%^&*()'?;, ";
	    	// Each character of the set is checked on its own with indexOf.
	    	for(int i=0;i<specialChar.length();i++){
	    		if( boardVO.getBoardId().indexOf(specialChar.substring(i,i+1))>-1 ){
	            	return "redirect:/cms/board/result.sko?command=write&message=bbs.notUseSpecialCharacters&isContinueInsert=" + boardVO.getIsContinueInsert();	        			
	    		}
	    	}
    	} else {
        	// Draws generated IDs until one returns a zero count from selectBoardIdCount; the loop
        	// has no upper bound and ends only on the first unused ID.
        	while(  true ){
        		String boardId = egovIdgenBoardService.getNextStringId();
        		boardVO.setBoardId(boardId);
        		
            	int boardIdCnt = boardService.selectBoardIdCount(boardVO);
            	if( boardIdCnt > 0 ){
            		continue;
            	}
            	
            	break;
        	}    		
    	}
    	
    	// 게시판 ID 사용 가능 유무 체크
    	int boardIdCnt = boardService.selectBoardIdCount(boardVO);
    	// The duplicate check also runs for generated IDs; a taken ID forces isContinueInsert to
    	// "Y" in the failure redirect.
    	if( boardIdCnt > 0 ){
    		boardVO.setIsContinueInsert("Y");
            return "redirect:/cms/board/result.sko?command=write&message=fail.board.idDuplicate&isContinueInsert=" + boardVO.getIsContinueInsert();
    	}
    	
    	// If "board" names an existing board, that board's full stored configuration is the source
    	// of the new one, and only the fields set below are replaced.
    	BoardVO boardVOTmp = new BoardVO();
    	boardVOTmp.setBoardId(boardVO.getBoard());
    	boardVOTmp = boardService.getBoardBasic(boardVOTmp);
    	
    	// A new numeric sid is drawn once and assigned in whichever branch runs.
    	long boardSid = egovIdgenService.getNextLongId();
    	if( boardVOTmp != null ){
    		boardVOTmp.setBoardSid(boardSid);
    		boardVOTmp.setSgroupId(boardVO.getSgroupId());
    		boardVOTmp.setDomainId(boardVO.getDomainId());
    		boardVOTmp.setBoardId(boardVO.getBoardId());
    		boardVOTmp.setBoardTitle(boardVO.getBoardTitle());
    		boardVOTmp.setBoardSummary(boardVO.getBoardSummary());
    		boardVOTmp.setSkinId(boardVO.getSkinId());
    		
    		// The copy branch inserts through insertBoardInfoAll with the template's settings plus
    		// the new identity, group, domain, title, summary and skin.
    		boardService.insertBoardInfoAll(boardVOTmp);
    	} else {
	    	boardVO.setBoardSid(boardSid);
	    	// Without a template, only the submitted form values are inserted.
	    	boardService.insertBoardInfo(boardVO);
    	}
    	

    	// After the insert, two permission rows are added for the new board, keyed by its ID as
    	// the category and scoped to its site group.
    	ViewResourceRoleVO viewResourceMapping = new ViewResourceRoleVO();
        viewResourceMapping.setCategory(boardVO.getBoardId());
        viewResourceMapping.setRefId("ROLE_ANONYMOUS");
        viewResourceMapping.setSgroupId(boardVO.getSgroupId());
        viewResourceMapping.setMask(545);
        // The permission names are derived from the same mask through ExtBasePermission, so the
        // stored names and mask describe the same set.
        viewResourceMapping.setPermissions(ExtBasePermission.getPermissionNames(ExtBasePermission.buildFromMask(545)));
        viewResourceMapping.setRefType("ROLE");
        viewResourceMapping.setCreateDate(new Date());	        
        
        viewResourceMappingService.insertViewResourceMapping(viewResourceMapping);
        
        //-------------------------------
        // 사용자 읽기/쓰기 권한 생성
        //-------------------------------        
        ViewResourceRoleVO viewResourceMapping2 = new ViewResourceRoleVO();
        // The second row grants mask 623 to ROLE_AUTHENTICATED_ANONYMOUSLY, while the first grants
        // 545 to ROLE_ANONYMOUS.
        viewResourceMapping2.setCategory(boardVO.getBoardId());
        viewResourceMapping2.setRefId("ROLE_AUTHENTICATED_ANONYMOUSLY");
        viewResourceMapping2.setSgroupId(boardVO.getSgroupId());
        viewResourceMapping2.setMask(623);
        viewResourceMapping2.setPermissions(ExtBasePermission.getPermissionNames(ExtBasePermission.buildFromMask(623)));
        viewResourceMapping2.setRefType("ROLE");
        viewResourceMapping2.setCreateDate(new Date());	        

        viewResourceMappingService.insertViewResourceMapping(viewResourceMapping2);    	

        // Only the success redirect carries a returnUrl, which points back to the board list.
        return "redirect:/cms/board/result.sko?command=write&message=success.common.insert&isContinueInsert=" + boardVO.getIsContinueInsert() + "&returnUrl=/cms/board/list.sko";
    }

 
    // 게시판 정보 수정하기
    @RequestMapping("/cms/board/updateInfoAct.sko")
    public String updateBoardInfoAct(
    		@ModelAttribute("boardVO") BoardVO boardVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert=" + boardVO.getIsContinueInsert();
        }
    	
        // Rebuilds the stored sort clause from the parallel field and direction lists; orderByDesc
        // must have at least as many entries as orderByField, or get(i) throws.
        if( boardVO.getOrderByField() != null ){
	    	String orderByString = "";
	    	for(int i=0;i<boardVO.getOrderByField().size();i++){
	    		log.debug(boardVO.getOrderByField().get(i) + " : " + boardVO.getOrderByDesc().get(i));
	    		String orderField = boardVO.getOrderByField().get(i);
	    		String orderDesc = boardVO.getOrderByDesc().get(i);
	    		// A field name with characters outside letters, digits, underscore and dot is
	    		// skipped, and so is its direction; fields [REG_DATE, TITLE;X] with [DESC, ASC]
	    		// give "REG_DATE DESC".
	    		if( orderField == null || !orderField.matches("[A-Za-z0-9_.]+") ) continue;
	    		// Only ASC or DESC, in any letter case, is accepted; any other direction drops
	    		// that pair.
	    		if( !"ASC".equalsIgnoreCase(orderDesc) && !"DESC".equalsIgnoreCase(orderDesc) ) continue;
	    		// Entries are joined by a bare comma, which matches the split in writeBoardInfo
	    		// that does not tolerate a leading space.
	    		if( orderByString.length() > 0 ) orderByString += ",";
	    		orderByString += orderField + " " + orderDesc;
	    	}
	        // If no pair survives, an empty string is stored; if orderByField is null,
	        // orderByString keeps whatever value was bound from the request.
	        boardVO.setOrderByString(orderByString);
        }
        
    	log.debug("::==:: " + boardVO.getDeleteTitleUser());
    	log.debug("::==:: " + boardVO.getDeleteContentUser());
    	log.debug("::==:: " + boardVO.getDataDeleteFlUser());
        
        log.debug("업데이트11");
    	// Persists the board's basic settings, including the rebuilt sort clause.
    	boardService.updateBoardInfo(boardVO);
        log.debug("업데이트22");

        return "redirect:/cms/board/result.sko?command=update&message=success.common.update";
    }
 
    // 게시판 정보 삭제하기
    @RequestMapping("/cms/board/deleteInfoAct.sko")
    public String deleteBoardInfoAct(
    		@ModelAttribute("boardVO") BoardVO boardVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=delete&message=fail.board.valueBind";
        }
    	
    	// Deletes the board identified by the bound VO and then reports success.
    	boardService.deleteBoardInfo(boardVO);

        return "redirect:/cms/board/result.sko?command=delete&message=success.common.delete";
    }

    
    // 게시판 부가정보 정보
    @RequestMapping("/cms/board/writeEtc.sko")
    public String writeBoardEtc(
    		@ModelAttribute("boardEtcVO") BoardEtcVO boardEtcVO,
    		@ModelAttribute("searchVO") BoardEtcVO searchVO,
    		HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model
    )
            throws Exception {	

    	
    	// The ID is saved first because getBoardEtc may return null and replace the VO.
    	String boardId = boardEtcVO.getBoardId();
        if( searchVO.getCommand() != null && searchVO.getCommand().equals("update") ){
        	
            boardEtcVO = boardService.getBoardEtc(boardEtcVO);
            // With no stored extra-settings record, a blank one with the same board ID is shown,
            // and the shared searchVO model attribute is switched to "write", so the view sees
            // insert mode.
            if( boardEtcVO == null ){
            	boardEtcVO = new BoardEtcVO();
            	boardEtcVO.setBoardId(boardId);
                searchVO.setCommand("write");
            }
            // Without the update command, the view receives the VO as bound from the request.
            model.addAttribute("boardEtcVO", boardEtcVO);
        }        	
        
        return "rfc3/cms/board/info/writeEtc";
    }
 
    // 게시판 부가정보 신규등록하기
    @RequestMapping("/cms/board/writeEtcAct.sko")
    public String insertBoardEtcAct(
    		@ModelAttribute("boardEtcVO") BoardEtcVO boardEtcVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            // The insert reports under command "update" in both its failure and success redirects.
            return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert=" + boardEtcVO.getIsContinueInsert();
        }
        
        // Inserts the board's extra settings exactly as they were bound from the form.
        boardService.insertBoardEtc(boardEtcVO);

        return "redirect:/cms/board/result.sko?command=update&message=success.common.insert";
    }
 
    // 게시판 부가정보 수정하기
    @RequestMapping("/cms/board/updateEtcAct.sko")
    public String updateBoardEtcAct(
    		@ModelAttribute("boardEtcVO") BoardEtcVO boardEtcVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert=" + boardEtcVO.getIsContinueInsert();
        }
        
        // Updates the board's extra settings with the bound values.
        boardService.updateBoardEtc(boardEtcVO);

        return "redirect:/cms/board/result.sko?command=update&message=success.common.update";
    }    
    
    
    // 게시판 필드 정보 보기
    @RequestMapping("/cms/board/viewField.sko")
    public String viewBoardField(
    		@ModelAttribute("boardExtensionVO") BoardExtensionVO boardExtensionVO,
    		@ModelAttribute("searchVO") BoardExtensionVO searchVO,
    		HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model
    )
            throws Exception {	
    	
    	// The view lists the shared default fields next to the board's own extension fields.
    	List<BoardExtensionVO> defaultList = boardService.selectDefaultField();
    	model.addAttribute("defaultList", defaultList);
    	
    	List<BoardExtensionVO> extensionList = boardService.selectExtensionField(boardExtensionVO);
    	model.addAttribute("extensionList", extensionList);
    	model.addAttribute("boardExtensionVO", boardExtensionVO);
    	
        BoardVO boardVO = new BoardVO(); 
    	boardVO.setBoardId(boardExtensionVO.getBoardId());
    	// Board header information for the view is loaded by the board ID carried in the extension
    	// VO.
    	boardVO = boardService.getBoardBasicInfo(boardVO);
    	model.addAttribute("boardVO", boardVO);
    	
        return "rfc3/cms/board/info/viewField";
    }

    // 게시판 필드 정보 등록하기
    @RequestMapping("/cms/board/writeField.sko")
    public String writeBoardField(
    		@ModelAttribute("boardExtensionVO") BoardExtensionVO boardExtensionVO,
    		@ModelAttribute("searchVO") BoardExtensionVO searchVO,
    		HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model
    )
            throws Exception {	
    	
        if( searchVO.getCommand() != null && searchVO.getCommand().equals("update") ){
        	// In update mode the form is filled from the stored field definition returned by
        	// getDefaultField; otherwise the bound values are shown.
        	BoardExtensionVO returnBoardExtensionVO = boardService.getDefaultField(boardExtensionVO);
        	model.addAttribute("boardExtensionVO", returnBoardExtensionVO);
        } 
    	
        return "rfc3/cms/board/info/writeField";
    }
    
    
    // 게시판 필드 정보 신규등록하기
    @RequestMapping("/cms/board/writeFieldAct.sko")
    public String writeBoardFieldAct(
    		@ModelAttribute("boardExtensionVO") BoardExtensionVO boardExtensionVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert=" + boardExtensionVO.getIsContinueInsert();
        }
        
    	// A count greater than zero means the field already exists, and nothing is inserted.
    	int boardIdCnt = boardService.selectExtensionFieldCount(boardExtensionVO);
    	if( boardIdCnt > 0 ){
            return "redirect:/cms/board/result.sko?command=write&message=fail.board.idDuplicate&isContinueInsert=" + boardExtensionVO.getIsContinueInsert();
    	} else {
    		boardService.insertExtensionField(boardExtensionVO);
    		return "redirect:/cms/board/result.sko?command=write&message=success.common.insert&isContinueInsert=" + boardExtensionVO.getIsContinueInsert();
    	}

        
    }
    
    // 게시판 필드 정보 수정하기
    @RequestMapping("/cms/board/updateFieldAct.sko")
    public String updateBoardFieldAct(
    		@ModelAttribute("boardExtensionVO") BoardExtensionVO boardExtensionVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert=" + boardExtensionVO.getIsContinueInsert();
        }
        
        // The duplicate check runs only when the key has changed; extensionKey must not be null,
        // or equals throws.
        if( !boardExtensionVO.getExtensionKey().equals(boardExtensionVO.getExtensionKeyBefore()) ){
            log.debug("EXTENSION_KEY Duplicate COUNT : " + boardService.selectExtensionFieldCount(boardExtensionVO));
        	if( boardService.selectExtensionFieldCount(boardExtensionVO) > 0 ){
                return "redirect:/cms/board/result.sko?command=update&message=fail.board.idDuplicate&isContinueInsert=" + boardExtensionVO.getIsContinueInsert();
        	}        	
        }
        
        
    	// Reached when the key is unchanged or the new key is unused.
    	boardService.updateExtensionField(boardExtensionVO);

        return "redirect:/cms/board/result.sko?command=update&message=success.common.update";
    }
    
    // 게시판 필드 정보 삭제하기
    @RequestMapping("/cms/board/deleteFieldAct.sko")
    public String deleteBoardFieldAct(
    		@ModelAttribute("boardExtensionVO") BoardExtensionVO boardExtensionVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=delete&message=fail.board.valueBind&isContinueInsert=" + boardExtensionVO.getIsContinueInsert();
        }
    	
        // Removes the extension field identified by the bound VO.
        boardService.deleteExtensionField(boardExtensionVO);

        return "redirect:/cms/board/result.sko?command=delete&message=success.common.delete";
    }
    
    

    // 게시판 카테고리 정보 보기
    @RequestMapping("/cms/board/viewCategory.sko")
    public String viewBoardCategory(
    		@ModelAttribute("boardCategoryVO") BoardCategoryVO boardCategoryVO,
    		@ModelAttribute("searchVO") BoardExtensionVO searchVO,
    		HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model
    )
            throws Exception {	
    	
    	//기본카테고리
    	boardCategoryVO.setCategoryDepth(1);
    	// One VO is reused for all three depth queries, so after the third query it holds depth 3
    	// when it is added to the model.
    	List<BoardCategoryVO> category1List = boardService.selectBoardCategory(boardCategoryVO);
    	model.addAttribute("category1List", category1List);
    	
    	//중카테고리
    	boardCategoryVO.setCategoryDepth(2);
    	List<BoardCategoryVO> category2List = boardService.selectBoardCategory(boardCategoryVO);
    	model.addAttribute("category2List", category2List);
    	
    	//세부카테고리
    	boardCategoryVO.setCategoryDepth(3);
    	List<BoardCategoryVO> category3List = boardService.selectBoardCategory(boardCategoryVO);
    	model.addAttribute("category3List", category3List);
    	
    	model.addAttribute("boardCategoryVO", boardCategoryVO);
    	
    	log.debug("CATEGORY BOARD : " + boardCategoryVO.getBoardId());
        BoardVO boardVO = new BoardVO(); 
    	boardVO.setBoardId(boardCategoryVO.getBoardId());
    	boardVO = boardService.getBoardBasicInfo(boardVO);
    	// Board header information is loaded by the board ID of the category VO.
    	model.addAttribute("boardVO", boardVO);
    	
        return "rfc3/cms/board/info/viewCategory";
    }

    // 게시판 카테고리 정보 등록하기
    @RequestMapping("/cms/board/writeCategory.sko")
    public String writeBoardCategory(
    		@ModelAttribute("boardCategoryVO") BoardCategoryVO boardCategoryVO,
    		@ModelAttribute("searchVO") BoardExtensionVO searchVO,
    		HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model
    )
            throws Exception {	
    	
        if( searchVO.getCommand() != null && searchVO.getCommand().equals("update") ){
            // In update mode the stored category replaces the bound one in the model; otherwise
            // the bound values are shown.
            BoardCategoryVO returnBoardCategoryVO = boardService.getBoardCategory(boardCategoryVO);
        	model.addAttribute("boardCategoryVO", returnBoardCategoryVO);
        } 
    	
        return "rfc3/cms/board/info/writeCategory";
    }
    
    
    // 게시판 카테고리 정보 신규등록하기
    @RequestMapping("/cms/board/writeCategoryAct.sko")
    public String writeBoardCategoryAct(
    		@ModelAttribute("boardCategoryVO") BoardCategoryVO boardCategoryVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=write&message=fail.board.valueBind&isContinueInsert=" + boardCategoryVO.getIsContinueInsert();
        }
        
    	// A count greater than zero means a matching category exists, and nothing is inserted.
    	int boardIdCnt = boardService.selectBoardCategoryCount(boardCategoryVO);
    	if( boardIdCnt > 0 ){
            return "redirect:/cms/board/result.sko?command=write&message=fail.board.idDuplicate&isContinueInsert=" + boardCategoryVO.getIsContinueInsert();
    	} else {
    		boardService.insertBoardCategory(boardCategoryVO);
    		return "redirect:/cms/board/result.sko?command=write&message=success.common.insert&isContinueInsert=" + boardCategoryVO.getIsContinueInsert();
    	}

        
    }
    
    // 게시판 카테고리 정보 수정하기
    @RequestMapping("/cms/board/updateCategoryAct.sko")
    public String updateBoardCategoryAct(
    		@ModelAttribute("boardCategoryVO") BoardCategoryVO boardCategoryVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert=" + boardCategoryVO.getIsContinueInsert();
        }
        
        // If neither the code nor the depth changed, the update skips the duplicate check;
        // categoryCode must not be null, or equals throws.
        if( boardCategoryVO.getCategoryCode().equals(boardCategoryVO.getCategoryCodeBefore())
        		&& boardCategoryVO.getCategoryDepth() == boardCategoryVO.getCategoryDepthBefore() ){
        	
        	boardService.updateBoardCategory(boardCategoryVO);
            return "redirect:/cms/board/result.sko?command=update&message=success.common.insert&isContinueInsert=" + boardCategoryVO.getIsContinueInsert();
        } else {
        	
        	// A changed code or depth is checked against existing categories before the update is
        	// allowed.
        	if( boardService.selectBoardCategoryCount(boardCategoryVO) > 0 ){
                return "redirect:/cms/board/result.sko?command=update&message=fail.board.idDuplicate&isContinueInsert=" + boardCategoryVO.getIsContinueInsert();
        	} else {
        		
        		boardService.updateBoardCategory(boardCategoryVO);
	            return "redirect:/cms/board/result.sko?command=update&message=success.common.insert&isContinueInsert=" + boardCategoryVO.getIsContinueInsert();
        	}
        }
        
    }
    
    // 게시판 카테고리 정보 삭제하기
    @RequestMapping("/cms/board/deleteCategoryAct.sko")
    public String deleteBoardCategoryAct(
    		@ModelAttribute("boardCategoryVO") BoardCategoryVO boardCategoryVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=delete&message=fail.board.valueBind&isContinueInsert=" + boardCategoryVO.getIsContinueInsert();
        }
    	
        // Removes the category identified by the bound VO.
        boardService.deleteBoardCategory(boardCategoryVO);

        return "redirect:/cms/board/result.sko?command=delete&message=success.common.delete";
    }
    
    
    
    
    

    // 게시판 등록 항목 보기
    @RequestMapping("/cms/board/writeItem.sko")
    public String writeBoardItem(
    		@ModelAttribute("boardVO") BoardVO boardVO,
    		@ModelAttribute("searchVO") BoardExtensionVO searchVO,
    		HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model
    )
            throws Exception {	
    	
        // Everything below runs only in update mode; otherwise the view gets the bound VO and no
        // item lists.
        if( searchVO.getCommand() != null && searchVO.getCommand().equals("update") ){

        	boardVO = boardService.getBoardItem(boardVO);
        	model.addAttribute("boardVO", boardVO);        	
        	
        	BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
        	boardExtensionVO.setBoardId(boardVO.getBoardId());
        	
        	// Each comma-separated record has five colon-separated parts;
        	// "SUBJECT:subject:link:200:Title" gives descVar SUBJECT, key subject, method link,
        	// width 200 and desc Title.
        	String itemListStr = boardVO.getItemList();
        	List<BoardExtensionVO> itemListArr = new ArrayList<BoardExtensionVO>();
        	if( itemListStr != null && !itemListStr.equals("") ){
                String srcList[] = itemListStr.split(",");	        		
            	for(int i=0;i<srcList.length;i++){
            		//기본필드명:필드속성(필드키명):필드표시방법:표시길이:표시명
            		String srcArray[] = srcList[i].split("[:]");
            		log.debug("ITEM NODE COUNT : "  + srcArray.length);
            		
            		// Records with fewer than five parts are dropped, and parts after the fifth
            		// are ignored; since split discards trailing empty strings, "A:B:C:D:" yields
            		// four parts and is dropped.
            		if( srcArray.length >= 5 ){
                		BoardExtensionVO tempVO = new BoardExtensionVO();
                		tempVO.setExtensionDescVar(srcArray[0]);
                		tempVO.setExtensionKey(srcArray[1]);
                		tempVO.setExtensionMethod(srcArray[2]);
                		tempVO.setExtensionFieldWidth(srcArray[3]);
                		tempVO.setExtensionDesc(srcArray[4]);
                        log.debug("ITEM DESC VAR : " + srcArray[0]);
                		itemListArr.add(tempVO);		
            		}
            	}	    		
        	} 
        	model.addAttribute("itemList", itemListArr);
        	
        	// The default and board-specific field lists supply the choices the layout can draw
        	// from.
        	List<BoardExtensionVO> defaultList = boardService.selectDefaultField();
        	model.addAttribute("defaultList", defaultList);
        	
        	List<BoardExtensionVO> extensionList = boardService.selectExtensionField(boardExtensionVO);
        	model.addAttribute("extensionList", extensionList);
        	model.addAttribute("boardVO", boardVO);
        }
    	
        return "rfc3/cms/board/info/writeItem";
    }
 
    // 게시판 등록 항목 보기(상세정보)
    @RequestMapping("/cms/board/writeItemView.sko")
    public String writeBoardItemView(
    		@ModelAttribute("boardVO") BoardVO boardVO,
    		@ModelAttribute("searchVO") BoardExtensionVO searchVO,
    		HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model
    )
            throws Exception {	
    	
        if( searchVO.getCommand() != null && searchVO.getCommand().equals("update") ){

        	boardVO = boardService.getBoardItem(boardVO);
        	model.addAttribute("boardVO", boardVO);        	
        	
        	BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
        	boardExtensionVO.setBoardId(boardVO.getBoardId());
        	
        	// A null view string is treated as empty, so every offered field is marked unused.
        	String itemListStr = boardVO.getItemView();
        	if( itemListStr == null ) itemListStr = "";
        	List<BoardExtensionVO> itemViewList = new ArrayList<BoardExtensionVO>();
        	List<BoardExtensionVO> defaultList = boardService.selectDefaultField();
        	for(BoardExtensionVO extensionValue : defaultList ){
        		// Only default fields that have a non-empty pattern are offered for the detail
        		// layout.
        		if( extensionValue.getExtensionPattern() == null || "".equals(extensionValue.getExtensionPattern()) ) continue;

        		// Use is decided by a substring search of the whole stored string, so key "title"
        		// also counts as used when only "subtitle" appears.
        		if( itemListStr.indexOf(extensionValue.getExtensionKey()) >= 0 ){
        			// The flag is set directly on the VO returned by selectDefaultField before it
        			// is collected into the list.
        			extensionValue.setFieldIsUse(true);
        		} else {
        			extensionValue.setFieldIsUse(false);        			
        		}
        		itemViewList.add(extensionValue);
        	}
        	model.addAttribute("itemViewList", itemViewList);
        	model.addAttribute("boardVO", boardVO);
        	
        	return "rfc3/cms/board/info/writeItemView";
        }
    	
        // Outside update mode, the same view is returned without itemViewList.
        return "rfc3/cms/board/info/writeItemView";
    }

    // 게시판 등록 항목 보기(입력정보)
    @RequestMapping("/cms/board/writeItemWrite.sko")
    public String writeBoardItemWrite(
    		@ModelAttribute("boardVO") BoardVO boardVO,
    		@ModelAttribute("searchVO") BoardExtensionVO searchVO,
    		HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model
    )
            throws Exception {	
    	
        if( searchVO.getCommand() != null && searchVO.getCommand().equals("update") ){

        	boardVO = boardService.getBoardItem(boardVO);
        	model.addAttribute("boardVO", boardVO);        	
        	
        	BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
        	boardExtensionVO.setBoardId(boardVO.getBoardId());
        	
        	// Follows the same rules as writeBoardItemView, but reads the stored input layout and
        	// exposes it as itemWriteList.
        	String itemListStr = boardVO.getItemWrite();
        	if( itemListStr == null ) itemListStr = "";
        	List<BoardExtensionVO> itemViewList = new ArrayList<BoardExtensionVO>();
        	List<BoardExtensionVO> defaultList = boardService.selectDefaultField();
        	for(BoardExtensionVO extensionValue : defaultList ){
        		if( extensionValue.getExtensionPattern() == null || "".equals(extensionValue.getExtensionPattern()) ) continue;

        		// As in the detail layout, a key that appears anywhere in the stored string, even
        		// inside a longer key, marks the field as used.
        		if( itemListStr.indexOf(extensionValue.getExtensionKey()) >= 0 ){
        			extensionValue.setFieldIsUse(true);
        		} else {
        			extensionValue.setFieldIsUse(false);        			
        		}
        		itemViewList.add(extensionValue);
        	}
        	model.addAttribute("itemWriteList", itemViewList);
        	model.addAttribute("boardVO", boardVO);
        	
        	return "rfc3/cms/board/info/writeItemWrite";
        }
    	
        // Outside update mode, the same view is returned without itemWriteList.
        return "rfc3/cms/board/info/writeItemWrite";
    }
    
    // 게시판 등록 항목 수정하기(상세정보)
    @RequestMapping("/cms/board/updateItemViewAct.sko")
    public String updateBoardItemViewAct(
    		@ModelAttribute("boardVO") BoardVO boardVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert=" + boardVO.getIsContinueInsert();
        }
    	
        log.debug("ITEM LIST : " + boardVO.getItemView());
    	// Persists the submitted detail layout string.
    	boardService.updateBoardItemView(boardVO);

        return "redirect:/cms/board/result.sko?command=update&message=success.common.insert&isContinueInsert=" + boardVO.getIsContinueInsert();
    }
    
    // 게시판 등록 항목 수정하기(입력정보)
    @RequestMapping("/cms/board/updateItemWriteAct.sko")
    public String updateBoardItemWriteAct(
    		@ModelAttribute("boardVO") BoardVO boardVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert=" + boardVO.getIsContinueInsert();
        }
    	
        log.debug("ITEM LIST : " + boardVO.getItemView());
    	// Persists the submitted input layout string through updateBoardItemWrite.
    	boardService.updateBoardItemWrite(boardVO);

        return "redirect:/cms/board/result.sko?command=update&message=success.common.insert&isContinueInsert=" + boardVO.getIsContinueInsert();
    }


    
    // 게시판 수정 항목 보기
    @RequestMapping("/cms/board/viewItem.sko")
    public String viewBoardItem(
    		@ModelAttribute("boardVO") BoardVO boardVO,
    		@ModelAttribute("searchVO") BoardExtensionVO searchVO,
    		HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model
    )
            throws Exception {	
    	

    	// Runs without checking any command; the board must exist, because boardVO.getBoardId() is
    	// called on the result.
    	boardVO = boardService.getBoardItem(boardVO);
    	model.addAttribute("boardVO", boardVO);
    	

    	BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
    	boardExtensionVO.setBoardId(boardVO.getBoardId());
    	
    	String itemListStr = boardVO.getItemList();
    	String itemViewStr = boardVO.getItemView();
    	String itemWriteStr = boardVO.getItemWrite();
    	
    	List<BoardExtensionVO> itemListArr = new ArrayList<BoardExtensionVO>();
    	List<BoardExtensionVO> itemViewArr = new ArrayList<BoardExtensionVO>();
    	List<BoardExtensionVO> itemWriteArr = new ArrayList<BoardExtensionVO>();
    	
    	
    	//목록항목 처리
    	if( itemListStr != null && !itemListStr.equals("") ){
            String srcList[] = itemListStr.split(",");	        		
        	for(int i=0;i<srcList.length;i++){
        		//기본필드명:필드속성(필드키명):필드표시방법:표시길이:표시명
        		String srcArray[] = srcList[i].split("[:]");
        		log.debug("ITEM NODE COUNT : "  + srcArray.length);
        		
        		if( srcArray.length >= 5 ){
	        		BoardExtensionVO tempVO = new BoardExtensionVO();
	        		tempVO.setExtensionDescVar(srcArray[0]);
	        		tempVO.setExtensionKey(srcArray[1]);
	        		tempVO.setExtensionMethod(srcArray[2]);
	        		tempVO.setExtensionFieldWidth(srcArray[3]);
	        		tempVO.setExtensionDesc(srcArray[4]);
	        		
                    log.debug("ITEM DESC VAR : " + srcArray[0]);
	        		itemListArr.add(tempVO);		
        		}
        	}	    		
    	} 
    	
    	// 상세항목 처리
    	if( itemViewStr != null && !itemViewStr.equals("") ){
            String srcList[] = itemViewStr.split(",");	        		
        	for(int i=0;i<srcList.length;i++){
        		//표시명:필드키명:필드표시방법:패턴
        		String srcArray[] = srcList[i].split("[:]");
        		log.debug("ITEM NODE COUNT : "  + srcArray.length);
        		
        		// Records with fewer than four parts are dropped, and parts after the fourth are
        		// ignored.
        		if( srcArray.length >= 4 ){
	        		BoardExtensionVO tempVO = new BoardExtensionVO();
	        		tempVO.setExtensionDesc(srcArray[0]);
	        		tempVO.setExtensionKey(srcArray[1]);
	        		tempVO.setExtensionMethod(srcArray[2]);
	        		tempVO.setExtensionPattern(srcArray[3]);
	        		
                    log.debug("ITEM DESC VAR : " + srcArray[0]);
	        		itemViewArr.add(tempVO);		
        		}
        	}	    		
    	} 
    	
    	// 입력항목 처리
    	if( itemWriteStr != null && !itemWriteStr.equals("") ){
            String srcList[] = itemWriteStr.split(",");	        		
        	for(int i=0;i<srcList.length;i++){
        		//표시명:필드키명:필드표시방법:패턴
        		String srcArray[] = srcList[i].split("[:]");
        		log.debug("ITEM NODE COUNT : "  + srcArray.length);
        		
        		if( srcArray.length >= 4 ){
	        		BoardExtensionVO tempVO = new BoardExtensionVO();
	        		tempVO.setExtensionDesc(srcArray[0]);
	        		tempVO.setExtensionKey(srcArray[1]);
	        		tempVO.setExtensionMethod(srcArray[2]);
	        		tempVO.setExtensionPattern(srcArray[3]);
	        		
                    log.debug("ITEM DESC VAR : " + srcArray[0]);
	        		itemWriteArr.add(tempVO);		
        		}
        	}	    		
    	} 

    	
    	
    	
    	
    	
    	// The three parsed lists are handed to the view; any of them is empty when its stored
    	// string is null or empty.
    	model.addAttribute("itemList", itemListArr);
    	model.addAttribute("itemView", itemViewArr);
    	model.addAttribute("itemWrite", itemWriteArr);
    	model.addAttribute("boardVO", boardVO);
    	
        return "rfc3/cms/board/info/viewItem";
    }    
    
    // 게시판 수정 항목 수정하기
    @RequestMapping("/cms/board/updateItemAct.sko")
    public String updateBoardItemAct(
    		@ModelAttribute("boardVO") BoardVO boardVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {

        if (bindingResult.hasFieldErrors()){
            return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert=" + boardVO.getIsContinueInsert();
        }
    	
        log.debug("ITEM LIST : " + boardVO.getItemList());
    	// Persists the list layout string.
    	boardService.updateBoardItemList(boardVO);

        return "redirect:/cms/board/result.sko?command=update&message=success.common.insert&isContinueInsert=" + boardVO.getIsContinueInsert();
    }    
    
    // 게시판 복사 대상 선택
    @RequestMapping("/cms/board/copyBoardSelect.sko")
    public String copyBoardSelect(
    		@ModelAttribute("boardVO") BoardVO boardVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {
    	    	
    	// Role scoping follows the same rules as selectBoardList, so the copy picker shows only
    	// the groups and domains the caller may see.
    	List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;   
        
        if( EgovUserDetailsHelper.isRoleAdmin() ){ // 최고관리자
        	sgroupList = siteGroupService.selectAllSiteGroupList("");
        	domainList = domainService.selectDomainListForSgroupId(boardVO.getSgroupId());
        } else if( EgovUserDetailsHelper.isRoleSym() ){ // 사이트관리자
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	domainList =  domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
        	
        	boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if( EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") ){ // 운영책임자
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	domainList =  domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
        	
        	boardVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        	boardVO.setIsDomainAdmin(true);
        	
        	String myDomainList = "";
        	if( domainList != null ){
	        	for(int i=0;i<domainList.size();i++){
	        		DomainVO tmpVO = domainList.get(i);
	        		if( i+1 == domainList.size() )
	        			myDomainList += " '" + tmpVO.getDomainId() + "' ";
	        		else        		
	        			myDomainList += " '" + tmpVO.getDomainId() + "', ";        		
	        	}
        	}
        	
        	if( myDomainList.length() == 0 ) myDomainList = "'UNKNOWN'";
        	boardVO.setMyDomainList(myDomainList);
        }
        
        model.addAttribute("sgroupList", sgroupList);
        model.addAttribute("domainList", domainList);
        
        return "rfc3/cms/board/info/copyBoardSelect";
    }
    
    // 게시판 설정 복사하기
    @RequestMapping("/cms/board/copyBoardAct.sko")
    public String copyBoardAct(
    		@ModelAttribute("boardVO") BoardVO boardVO,
            BindingResult bindingResult,
            SessionStatus status,
            ModelMap model
    )
            throws Exception {
    	
    	// Loads the board named by targetBoardId; a missing board makes the getters below throw
    	// NullPointerException.
    	BoardVO targetBoardVO = new BoardVO();
    	targetBoardVO.setBoardId(boardVO.getTargetBoardId());
    	targetBoardVO = boardService.getBoardBasic(targetBoardVO);
    	
    	// Loads the board named by boardId, whose stored settings form the body of the update.
    	BoardVO originalBoardVO = new BoardVO();
    	originalBoardVO.setBoardId(boardVO.getBoardId());
    	originalBoardVO = boardService.getBoardBasic(originalBoardVO);
    	
    	originalBoardVO.getBoardSid();
    	// The merged VO keeps this board's settings and boardId but takes sid, site group, domain,
    	// title and summary from the target board.
    	originalBoardVO.setBoardSid(targetBoardVO.getBoardSid());
    	originalBoardVO.setSgroupId(targetBoardVO.getSgroupId());
    	originalBoardVO.setDomainId(targetBoardVO.getDomainId());
    	originalBoardVO.setBoardTitle(targetBoardVO.getBoardTitle());
    	originalBoardVO.setBoardSummary(targetBoardVO.getBoardSummary());
    	
    	// All four updates receive the same merged VO: basic info, then the list, detail and input
    	// layouts.
    	boardService.updateBoardInfo(originalBoardVO);
    	boardService.updateBoardItemList(originalBoardVO);
		boardService.updateBoardItemView(originalBoardVO);
		boardService.updateBoardItemWrite(originalBoardVO);
    	
		// The extra settings of the boardId board are re-keyed to the target's board ID before
		// updating; if that board has none, this step is skipped.
		BoardEtcVO originalBoardEtcVO = new BoardEtcVO();
		originalBoardEtcVO.setBoardId(originalBoardVO.getBoardId());
    	originalBoardEtcVO = boardService.getBoardEtc(originalBoardEtcVO);
    	if( originalBoardEtcVO != null ){
    		originalBoardEtcVO.setBoardId(targetBoardVO.getBoardId());
    		boardService.updateBoardEtc(originalBoardEtcVO);
    	}
    	
    	// Renders the result view directly with command "submit" and no message, without a
    	// redirect.
    	model.addAttribute("command", "submit");
        return "rfc3/cms/board/info/result";
    }
    
    // 결과 페이지
    @RequestMapping("/cms/board/result.sko")
    public String resultPage(
    		@ModelAttribute("boardVO") BoardVO boardVO,
    		ModelMap model
    )
            throws Exception {
    	
    	// Echoes the command from the redirect's query string back to the result view.
    	model.addAttribute("command", boardVO.getCommand());
    	// A message key is resolved to text only when one is present; otherwise messageStr is left
    	// out of the model.
    	if( boardVO.getMessage() != null && !boardVO.getMessage().equals("") ){
    		model.addAttribute("messageStr", egovMessageSource.getMessage(boardVO.getMessage()));
    	}
    	model.addAttribute("isContinueInsert", boardVO.getIsContinueInsert());
    	
    	return "rfc3/cms/board/info/result";
    }    
    
    /**
     * Answers permission checks through ViewManager, which is built from the first call's request
     * and response and reused for every later call.
     */
    public boolean isGranted(HttpServletRequest request, HttpServletResponse response, String resourceName, String resourceValue) throws Exception{
    	if( vm == null ) vm = new ViewManager(request, response);
 	   	return vm.isGranted(request, resourceName, resourceValue);
	}       
}
