/*
 * Serves the CMS board admin pages: a board change-history list shown either as one HTML page or
 * as an unpaged Excel list, per-board data counts, and per-office counts. The history and count
 * handlers first scope the request by role through EgovUserDetailsHelper. Admins may pick any site
 * group. The isRoleSym role is pinned to its own group. ROLE_RESTRICTED users also get a quoted
 * list of the domains they administer, built by buildDomainIdList. That scope is written into the
 * request VOs, which the injected services receive, and the results, enriched with names and menu
 * paths, are added to the ModelMap for the returned JSP views.
 */
package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardCountVO;
import egovframework.rfc3.board.vo.BoardHistoryVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@SessionAttributes(types = SessionVO.class)
public class BoardHistoryController {
	
	/**
	 * Services are injected by bean name, so these names must match the registered beans; handlers
	 * use them per call and keep no request state in fields.
	 */
	@Resource(name="BoardService")
	private BoardService boardService;
	
	@Resource(name="egovMessageSource") 	
	EgovMessageSource egovMessageSource;
	
	//SiteGroup 서비스 포함
	@Resource(name="SiteGroupService")
    private SiteGroupService siteGroupService;  //사이트그룹 서비스
    
	//Domain 서비스 포함
	@Resource(name="DomainService")
    private DomainService domainService;  //도메인 서비스
	
    //사용자지정기관 서비스
    @Resource(name = "OfficeService")
    private OfficeService officeService;	
    
    @Resource(name="ContentsService") 	
    private ContentsService contentsService;
    
    @Resource(name="MenuService") 	
    private MenuService menuService;
    
	/**
	 * Logger bound to the runtime class; it is used only for debug output of totals, names and the
	 * joined office code string.
	 */
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * 도메인 ID 목록을 SQL IN 절에 사용할 따옴표 목록으로 만든다.
	 * @param domainList - 도메인 목록
	 * @return 따옴표로 감싼 도메인 ID 목록
	 */
	private String buildDomainIdList(List<DomainVO> domainList) {
	    // Builds the list by appending quoted IDs with single quotes doubled, so each ID stays one
	    // SQL string literal; IDs A and B give " 'A',  'B' ", and O'K becomes 'O''K'.
	    String myDomainList = "";
	    if(domainList != null){
	        for(int i=0; i < domainList.size(); i++){
	            String domainId = String.valueOf(domainList.get(i).getDomainId()).replace("'", "''");
	            // The last element gets no trailing comma, so the result can sit directly inside
	            // IN ( ).
	            if(i+1 == domainList.size()){
	                myDomainList += " '"+domainId+"' ";
	            }else{
	                myDomainList += " '"+domainId+"', ";
	            }
	        }
	    }
	    // A null or empty domain list falls back to one placeholder literal, so the IN clause
	    // never ends up empty.
	    if(myDomainList.length() == 0){
	        myDomainList = "'UNKNOWN'";
	    }
	    return myDomainList;
	}
		
	/**
	 * 게시판 변경이력 리스트를 조회한다. (pageing)
	 * @param boardHistoryVO - 조회할 정보가 담긴 VO
	 * @param request - Http Servlet Request
	 * @param response - Http Servlet Response
	 * @param model
	 * @return "rfc3/cms/board/history/list" 또는 "rfc3/cms/board/history/excel_list"
	 * @exception Exception
	 */
	@RequestMapping(value={"/cms/board/history/list.sko", "/cms/board/history/exceList.sko"})
	public String selectSkinList(@ModelAttribute("boardHistoryVO") BoardHistoryVO boardHistoryVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		// These stay null for a user with none of the three checked roles; the view then gets null
		// lists, and the VO keeps the site group sent in the request.
		List<SiteGroupVO> sgroupList=null;
        List<DomainVO> domainList=null;
        
        // Cleared first so a myDomainList bound from request parameters never reaches the queries;
        // only the ROLE_RESTRICTED branch sets it again.
        boardHistoryVO.setMyDomainList(null);
        
        // An admin's domain list follows whatever sgroupId came with the request.
        if(EgovUserDetailsHelper.isRoleAdmin()){
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList = domainService.selectDomainListForSgroupId(boardHistoryVO.getSgroupId());
        }else if(EgovUserDetailsHelper.isRoleSym()){
            // The sym role is pinned to its own site group: the request's sgroupId is overwritten,
            // so it cannot list another group's history.
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardHistoryVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        }else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
            // ROLE_RESTRICTED users see only the domains they administer in their own group, and
            // the quoted list narrows the history queries to those domain IDs.
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
            boardHistoryVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardHistoryVO.setIsDomainAdmin(true);
            
            boardHistoryVO.setMyDomainList(buildDomainIdList(domainList));
        }
        model.addAttribute("sgroupList", sgroupList);
        model.addAttribute("domainList", domainList);
		
        List<BoardHistoryVO> boardHistoryList = null;
		
		// PaginationInfo turns page number and page unit into row offsets; page 3 at 10 rows per
		// page gives firstIndex 20 and lastIndex 30.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(boardHistoryVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(boardHistoryVO.getPageUnit());
		paginationInfo.setPageSize(boardHistoryVO.getPageSize());
		
		boardHistoryVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		boardHistoryVO.setLastIndex(paginationInfo.getLastRecordIndex());
		boardHistoryVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		// The list URI marks the VO as paged and the Excel URI marks it "false", so the export
		// request is flagged as unpaged for the count and list queries.
		if(request.getRequestURI().indexOf("/cms/board/history/list") > -1 ){
		    boardHistoryVO.setIsPaging("true");
		}else{
		    boardHistoryVO.setIsPaging("false");
		}
		
        // Counted with the same VO, so filters and role scope match the list query that follows.
        int totalPage = boardService.selectBoardHistoryListTotal(boardHistoryVO);
		
		log.debug("SKIN TOTAL LIST : "+totalPage);

		paginationInfo.setTotalRecordCount(totalPage);
		
		// paging keep
        if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
            // A page past the end is clamped to the last page. With 25 records at 10 per page (3
            // pages), page 5 becomes page 3 and firstIndex becomes 20; lastIndex keeps its earlier
            // value.
            boardHistoryVO.setPageIndex(paginationInfo.getTotalPageCount());
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            boardHistoryVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }
        
		model.addAttribute("paginationInfo", paginationInfo);
		// Run after the clamp, so the query uses the final offsets.
		boardHistoryList = boardService.selectBoardHistoryList(boardHistoryVO);
		
		List<BoardHistoryVO> boardHistoryResultList = new ArrayList<BoardHistoryVO>();
		
		/** domain id, site id에 따른 이름 업데이트 */
        for (BoardHistoryVO tempBoardHistoryVO : boardHistoryList) {
            log.debug("SKIN DOMAIN ID : "+tempBoardHistoryVO.getDomainId());
            log.debug("SKIN SITE ID : "+tempBoardHistoryVO.getSgroupId());
            
            // 도메인 정보가 있으면 도메인명을 가져온다. 
            if (tempBoardHistoryVO.getDomainId() != null && !"".equals(tempBoardHistoryVO.getDomainId())) {
                // Rows with a domain ID show that domain's name. Rows without one belong to the
                // site group as a whole and show the group name plus the " 공용" suffix. A null
                // lookup leaves domainNm as loaded.
                DomainVO domainVO = domainService.getDomainInfoForDomainId(tempBoardHistoryVO.getDomainId());
                if(domainVO != null){
                    tempBoardHistoryVO.setDomainNm(domainVO.getDomainNm());
                }
            } else {
                SiteGroupVO sgroupVO = siteGroupService.siteGroupInfo(tempBoardHistoryVO.getSgroupId());
                if (sgroupVO != null) {
                    tempBoardHistoryVO.setDomainNm(sgroupVO.getSgroupNm() + " 공용") ;
                }
            }
            log.debug("SKIN SITE NAME : " + tempBoardHistoryVO.getDomainNm());
            
            
            // 콘텐츠 정보를 불러와서 이력 정보를 불러온다.
            ContentsVO contentsVO = new ContentsVO();
            // Asks for one row only (offset 0, count 1), newest by CONTENTS_MODI_DATE, so the path
            // describes the most recently modified content of this board in this domain.
            contentsVO.setDomainId(tempBoardHistoryVO.getDomainId());
            contentsVO.setContentsBoardId(tempBoardHistoryVO.getBoardId());
            contentsVO.setFirstIndex(0);
            contentsVO.setRecordCountPerPage(1);
            contentsVO.setOrderField("CONTENTS_MODI_DATE");
            contentsVO.setOrderSort("DESC");
            List<ContentsVO> contentsList = contentsService.selectContentstList(contentsVO);
            
            if (contentsList != null && contentsList.size() > 0) {
                for (ContentsVO row :  contentsList) {
                    // Maps the content's SID to a menu code; a null or empty code leaves history
                    // empty for this row.
                    String menuCd = menuService.selectMenuContentsSidList(row.getContentsSid());
                    MenuVO menuVO = null;
                    String history = "";
                    if (menuCd != null && !"".equals(menuCd)) {
                        MenuVO tmpVO = new MenuVO();
                        tmpVO.setMenuCd(menuCd);
                        tmpVO.setMenuIsAdmin(false);
                        menuVO = menuService.menuData(tmpVO);
    
                        if (menuVO != null) {
                            String menuParentCD = menuVO.getMenuParentCd();
                            
                            // Walks up menuDp - 1 levels, prepending names. For depth 3, step 1
                            // queries the menu's parent code and gets a record named X with parent
                            // code Y, so history is X. Step 2 queries Y, gets Z, and history
                            // becomes "Z > X". The lines below then append " > " and the menu's
                            // own name.
                            for (int i=1; i < menuVO.getMenuDp(); i++) {
                                MenuVO tempVO = new MenuVO();
                                tempVO.setMenuParentCd(menuParentCD);
                                tempVO = menuService.selectMenuHistory(tempVO);
                                // A null result, or a blank name or parent code, skips the step
                                // without moving menuParentCD, so the next step repeats the same
                                // lookup.
                                if (tempVO != null && !tempVO.getMenuNm().equals("") && !tempVO.getMenuParentCd().equals("")) {
                                    if (i > 1) {
                                        history = " > " + history;
                                    }
                                    history = tempVO.getMenuNm() + history;
                                    menuParentCD = tempVO.getMenuParentCd();
                                }
                            }
                        }
                    }
                    // Depth-1 menus get no separator, only their own name.
                    if (menuVO != null && menuVO.getMenuDp() > 1) {
                        history = history + " > ";
                    }
                    if (menuVO != null) {
                        history = history + menuVO.getMenuNm();
                    }
                    
                    // Set once per content row, so with several rows the last would win; the query
                    // above asks for one.
                    tempBoardHistoryVO.setHistory(history);
                }
            }
            // Every row is kept, even when no content or menu is found; history then stays as
            // loaded.
            boardHistoryResultList.add(tempBoardHistoryVO);
        }
		
		model.addAttribute("boardHistoryList", boardHistoryResultList);
		model.addAttribute("boardHistoryVO", boardHistoryVO);
		// The configured URL extension lets the view build links with the site's request suffix.
		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
		
		// The same URI test as above picks the view: the paged HTML list or the Excel list.
		if(request.getRequestURI().indexOf("/cms/board/history/list") > -1 ){
            return "rfc3/cms/board/history/list";
        }else{
            return "rfc3/cms/board/history/excel_list";
        }
	}
	
	/**
	 * Shows the counts from boardService.boardDataCount for the caller's role scope and an
	 * optional date range.
	 */
	@RequestMapping(value="/cms/board/data/dataCount.sko")
    public String dataCount(@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, @ModelAttribute("boardHistoryVO") BoardHistoryVO boardHistoryVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		List<SiteGroupVO> sgroupList=null;
        List<DomainVO> domainList=null;
        
        // Cleared for the same reason as in the list handler, so only the ROLE_RESTRICTED branch
        // supplies a domain list.
        boardHistoryVO.setMyDomainList(null);
        
        if(EgovUserDetailsHelper.isRoleAdmin()){
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            domainList = domainService.selectDomainListForSgroupId(boardHistoryVO.getSgroupId());
        }else if(EgovUserDetailsHelper.isRoleSym()){
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardHistoryVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        }else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
            boardHistoryVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
            boardHistoryVO.setIsDomainAdmin(true);
            
            boardHistoryVO.setMyDomainList(buildDomainIdList(domainList));
        }
        // The scope is resolved on boardHistoryVO and then copied to boardSearchVO, which is the
        // object the count query receives.
        boardSearchVO.setSgroupId(boardHistoryVO.getSgroupId());
        boardSearchVO.setIsDomainAdmin(boardHistoryVO.getIsDomainAdmin());
        boardSearchVO.setMyDomainList(boardHistoryVO.getMyDomainList());
        model.addAttribute("sgroupList", sgroupList);
        model.addAttribute("domainList", domainList);
		
        // Timestamp.valueOf needs the date in yyyy-mm-dd form. The start becomes midnight and the
        // end 23:59:59, so both end days count in full. Any other format makes valueOf throw
        // IllegalArgumentException and the request fails.
        if (boardSearchVO.getSearchStartDt() != null && !boardSearchVO.getSearchStartDt().equals("")) {
            boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt() + " 00:00:00"));
        }
        if (boardSearchVO.getSearchEndDt() != null && !boardSearchVO.getSearchEndDt().equals("")) {
            boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt() + " 23:59:59"));
        }
        
        List<BoardCountVO> boardDataCountList = boardService.boardDataCount(boardSearchVO);
        model.addAttribute("boardDataCountList", boardDataCountList);
        
	    return "rfc3/cms/board/count/dataCount";
	}
	
	
	/**
	 * Counts per office: it pages through top-level offices one at a time, follows the first
	 * branch down to depth 4, and looks up counts keyed by the collected office codes.
	 */
	@RequestMapping(value="/cms/board/data/officeCount.sko")
    public String officeCount(@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, @ModelAttribute("OfficeVO") OfficeVO officeVO, @ModelAttribute("boardHistoryVO") BoardHistoryVO boardHistoryVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
	    
	    // Here the scope goes onto officeVO; the admin branch keeps the sgroupId sent in the
	    // request.
	    List<SiteGroupVO> sgroupList=null;
        if(EgovUserDetailsHelper.isRoleAdmin()){
            sgroupList = siteGroupService.selectAllSiteGroupList("");
            officeVO.setSgroupId(officeVO.getSgroupId());
        }else if(EgovUserDetailsHelper.isRoleSym()){
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        }else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
            sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        }
        
        
		// Depth 1 makes the total and the page refer to top-level offices only.
		officeVO.setOfficeDp(1);
		
		int totCnt = officeService.selectOfficeListTotCnt(officeVO);
		
        PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(officeVO.getPageIndex());
        
        // When offices exist, each page holds exactly one office, so page N shows the Nth
        // top-level office; the page unit applies only when the total is zero.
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
        
        // paging keep
        if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
            // Same clamp as the history list: with 4 offices, page 9 becomes page 4 and firstIndex
            // becomes 3.
            officeVO.setPageIndex(paginationInfo.getTotalPageCount());
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }
        
        model.addAttribute("paginationInfo", paginationInfo);
        model.addAttribute("officeVO", officeVO);
		
        // Fetched after the clamp, so the single office returned is the one on the final page.
        List<OfficeVO> officeListTmpList = officeService.selectOfficeList(officeVO);
		
		// 사이트 이름 가져오기
        List<OfficeVO> officeList = new ArrayList<OfficeVO>();
       
        for(OfficeVO viewVO : officeListTmpList) {
            // Fills in each office's site group name; a null lookup leaves sgroupNm unset.
            SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());
            if (siteVO != null) {
                viewVO.setSgroupNm(siteVO.getSgroupNm());
            }
            officeList.add(viewVO);
        }
        
        OfficeVO officeDpVO = new OfficeVO();
        List<OfficeVO> officeList1 = null;
        List<OfficeVO> officeList2 = null;
        List<OfficeVO> officeList3 = null;
        List<OfficeVO> officeList4 = null;
        
        // Options for the first-level selector, fetched with depth 1 and the scoped site group.
        officeList1 = officeService.selectNotOfficeSgroupList(1, officeVO.getSgroupId());
        
        // Codes are treated as 13 characters with level boundaries after 4, 7 and 10. The deepest
        // non-empty selection fills its ancestors by keeping the prefix and padding zeros:
        // 1234567890123 gives 1234000000000, 1234567000000 and 1234567890000. A shorter code
        // throws StringIndexOutOfBoundsException.
        if(officeVO.getOfficeCd4() != null && officeVO.getOfficeCd4().length() > 0 ){
            officeVO.setOfficeCd1(officeVO.getOfficeCd4().substring(0, 4)+"000000000");
            officeVO.setOfficeCd2(officeVO.getOfficeCd4().substring(0, 7)+"000000");
            officeVO.setOfficeCd3(officeVO.getOfficeCd4().substring(0, 10)+"000");
            officeVO.setOfficeCd4(officeVO.getOfficeCd4());
        }else if(officeVO.getOfficeCd3() != null && officeVO.getOfficeCd3().length() > 0){
            officeVO.setOfficeCd1(officeVO.getOfficeCd3().substring(0, 4)+"000000000");
            officeVO.setOfficeCd2(officeVO.getOfficeCd3().substring(0, 7)+"000000");
            officeVO.setOfficeCd3(officeVO.getOfficeCd3().substring(0, 10)+"000");
        }else if(officeVO.getOfficeCd2() != null && officeVO.getOfficeCd2().length() > 0){
            officeVO.setOfficeCd1(officeVO.getOfficeCd2().substring(0, 4)+"000000000");
            officeVO.setOfficeCd2(officeVO.getOfficeCd2().substring(0, 7)+"000000");
        }else if(officeVO.getOfficeCd() != null && officeVO.getOfficeCd().length() > 0){
            officeVO.setOfficeCd1(officeVO.getOfficeCd().substring(0, 4)+"000000000");
        }
        
        if(officeList != null && officeList.size() > 0){
            // Drill-down follows the first entry at each level; this page's office feeds the
            // depth-2 query by its full code, replacing any officeCd from the request.
            officeDpVO = officeList.get(0);
        
            officeVO.setOfficeDp(2);
            officeVO.setOfficeCd(officeDpVO.getOfficeCd());
        
            officeList2 = officeService.selectOfficeDpList(officeVO);
        }
        
        if(officeList2 != null && officeList2.size() > 0){
            officeDpVO = officeList2.get(0);
        
            officeVO.setOfficeDp(3);
            // Depths 3 and 4 are queried with the first four characters of the first entry one
            // level up as the parent code. Each level runs only if the one above returned rows.
            officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
        
            officeList3 = officeService.selectOfficeDpGroupList(officeVO);
        }
        if(officeList3 != null && officeList3.size() > 0){
            officeDpVO = officeList3.get(0);
        
            officeVO.setOfficeDp(4);
            officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
        
            officeList4 = officeService.selectOfficeDpGroupList(officeVO);
        }
        
        model.addAttribute("sgroupList", sgroupList);
        
        
        // Joins the codes of all four lists with "|" (three offices give "A|B|C"); null lists are
        // skipped and an empty result stays "".
        String pcode = "";
        List<OfficeVO> addList = new ArrayList<OfficeVO>();

        if (officeList != null) {
            addList.addAll(officeList);
        }
        if (officeList2 != null) {
            addList.addAll(officeList2);
        }
        if (officeList3 != null) {
            addList.addAll(officeList3);
        }
        if (officeList4 != null) {
            addList.addAll(officeList4);
        }
        for (OfficeVO office : addList) {
            if (!pcode.equals("")) {
                pcode += "|";
            }
            pcode += office.getOfficeCd();
        }
        
        boardSearchVO.setPcode(pcode);
        
        if (boardSearchVO.getSearchStartDt() != null && !boardSearchVO.getSearchStartDt().equals("")) {
            boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt() + " 00:00:00"));
        }
        if (boardSearchVO.getSearchEndDt() != null && !boardSearchVO.getSearchEndDt().equals("")) {
            boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt() + " 23:59:59"));
        }
        // Counts come back per pcode and are keyed by it, so the view can look up each office; a
        // repeated pcode keeps the later row.
        List<BoardCountVO> boardDataCountList = boardService.boardOfficeCount(boardSearchVO);
        HashMap<String, BoardCountVO> boardMap = new HashMap<String, BoardCountVO>();
        
        for (BoardCountVO boardVO : boardDataCountList) {
                boardMap.put(boardVO.getPcode(), boardVO);
        }
        
        model.addAttribute("officeList", officeList);
        model.addAttribute("officeList1", officeList1);
        model.addAttribute("officeList2", officeList2);
        model.addAttribute("officeList3", officeList3);
        model.addAttribute("officeList4", officeList4);
        
        model.addAttribute("dataCountMap", boardMap);
        log.debug("OFFICE DATA COUNT CODE : "+pcode);
        return "rfc3/cms/board/count/officeCount";
	}
	
	/**
	 * Only renders the view: boardHistoryVO is bound from request parameters and exposed as a
	 * model attribute, with no service call.
	 */
	@RequestMapping(value="/cms/board/data/deleteList.sko")
    public String deleteList(@ModelAttribute("boardHistoryVO") BoardHistoryVO boardHistoryVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
	    return "rfc3/cms/board/count/deleteList";
	}
	
	/**
	 * Likewise renders the office data count view without loading any data.
	 */
	@RequestMapping(value="/cms/board/data/officeDataCount.sko")
    public String officeDataCount(@ModelAttribute("boardHistoryVO") BoardHistoryVO boardHistoryVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
        
        return "rfc3/cms/board/count/officeDataCount";
    }
	
}
