/*
 * Serves the schedule board's list page as a Spring MVC controller. A request first passes
 * permission checks, then the board settings and the menu settings are loaded into the search
 * object (sort order, category or department filters, linked content and its domain).
 * selectDataList then normalizes the search date range and works out paging. It loads each
 * schedule item with its extension values and files, and spreads each item over the days it covers
 * in a map keyed by date. Both isGranted and the list code use the vm field, which is created on
 * first use and then kept on the controller instance.
 */
package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * 이 클래스는 일정 게시판 Controller 를 정의한다.
 */
@Controller
@Service("ScheduleController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value={"","/","/{contextPath}/"})
public class ScheduleController {

	// Only debug-level messages are written through this logger, so timing and session-key output
	// appears only when debug logging is on.
	protected Log log = LogFactory.getLog(this.getClass());
	
	@Resource(name = "egovMessageSource")
	private EgovMessageSource egovMessageSource;

	@Resource(name = "BoardService")
	private BoardService boardService;
	
	@Resource(name = "DomainService")
	private DomainService domainService;
	
	// Not injected: isGranted creates it from the first request it sees and reuses that instance
	// for every later call on this controller.
	private ViewManager vm;
	
	@Resource(name = "MenuService")
	private MenuService menuService;

	@Resource(name = "ContentsService")
	private ContentsService contentsService;

	/** 정렬 구문 형식 ( 컬럼명 [ASC|DESC] [, 컬럼명 [ASC|DESC]]... ) */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?\\s*)*");

	/**
	 * 게시물 목록을 조회한다.
	 * @param boardVO BoardVO
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @param model ModelMap
	 * @return String
	 * @throws Exception
	 */
	@RequestMapping(value={"/schedule/list.*"})
	public String viewScheduleDataList(
			@ModelAttribute("boardVO") BoardVO boardVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model
			) throws Exception {

		/** Debug */
		long begin = System.currentTimeMillis();
		log.debug("=================================================================================================");
		log.debug("BOARD LIST ACTION");

		/** 리스트 권한 유무 */

		if(!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(),"LIST")){
			// Without LIST permission on either the board id or the menu code, the error view is
			// returned and no board data is queried.
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			model.addAttribute("forwardUrl", "#");
			return "rfc3/user/board/error";
		}
		/**
		 * 관리자 유무
		 */
		if(isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(),"ADMINISTRATION")){
			// ADMINISTRATION permission marks the search as a manager search; selectDataList
			// checks the same permission again to decide whether private posts are filtered.
			boardSearchVO.setManager(true);
		}

		//============================================= PageIndex설정 부분 ( begin ) ================================================//
		int pageIndex = boardSearchVO.getStartPage();
		// Stays 0 unless a menu or the request supplies a content id; the view receives it as
		// contentsSid.
		long contentsSid = 0;

		String menuCd = boardSearchVO.getMenuCd();
		
		/**
		 * 게시판 기본 설정 정보 조회
		 */
		boardVO = boardService.getBoardBasic(boardVO);

		// boardVO now refers to whatever getBoardBasic returned, so the page index read from the
		// search object is set on that result before it is used for paging.
		boardVO.setPageIndex(pageIndex);
		// Copies the board's deleted-data setting into the search object so the list queries can
		// filter on it.
		boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());

		// 직접 게시판 주소로 등록되었을때.
		ContentsVO contentsVO = null;
		
		/** 메뉴 코드 VO 정보 조회 */
		MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
		
		if(menuVO != null){
			// A menu's configured sort field replaces any order sent with the request; it is
			// validated below like any other order string.
			boardSearchVO.setOrderBy( menuVO.getMenuOrderField() );
			// 카테고리 조회
			if(menuVO.getMenuBoardGb() != null && "cate".equals( menuVO.getMenuBoardGb().toLowerCase() ) ){
				// menuBoardGb is compared case-insensitively: "cate" uses the menu's
				// categoryCode1..3, "catecommon" uses cate1Cd..cate3Cd, "pcode" uses boardPcode;
				// null or empty menu values leave the request's own values in place.
				if(menuVO.getCategoryCode1() != null && !"".equals( menuVO.getCategoryCode1())){
					boardSearchVO.setCategoryCode1( menuVO.getCategoryCode1() );
				}
				if(menuVO.getCategoryCode2() != null && !"".equals( menuVO.getCategoryCode2())){
					boardSearchVO.setCategoryCode2( menuVO.getCategoryCode2() );
				}
				if(menuVO.getCategoryCode3() != null && !"".equals( menuVO.getCategoryCode3())){
					boardSearchVO.setCategoryCode3( menuVO.getCategoryCode3() );
				}
			// Common 카테고리 조회
			}else if(menuVO.getMenuBoardGb() != null && "catecommon".equals( menuVO.getMenuBoardGb().toLowerCase() ) ){
				if(menuVO.getCate1Cd() != null && !"".equals( menuVO.getCate1Cd())){
					boardSearchVO.setCategoryCode1( menuVO.getCate1Cd() );
				}
				if(menuVO.getCate2Cd() != null && !"".equals( menuVO.getCate2Cd())){
					boardSearchVO.setCategoryCode2( menuVO.getCate2Cd() );
				}
				if(menuVO.getCate3Cd() != null && !"".equals( menuVO.getCate3Cd())){
					boardSearchVO.setCategoryCode3( menuVO.getCate3Cd() );
				}
				
			}else if(menuVO.getMenuBoardGb() != null && "pcode".equals( menuVO.getMenuBoardGb().toLowerCase() ) ){
				if( menuVO.getBoardPcode() != null && !"".equals(menuVO.getBoardPcode())){
					boardSearchVO.setPcode( menuVO.getBoardPcode() );
				}
			}
			// 메뉴에 등록된 콘텐츠 SID 정보
			contentsSid = menuVO.getMenuContentsSid();
			// 메뉴에 등록된 콘텐츠 정보 조회
			contentsVO = getContentsVO(menuVO.getMenuContentsSid());
			
			// 콘텐츠 URL 주소에 도메인, 포트 정보 추가
			DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if( domainVO != null && contentsVO != null){
				// The domain name shown with the content is built as domain + "." + port, and
				// domainVO goes into the model only on this menu path.
				contentsVO.setDomainNm( domainVO.getDomain() + "." + domainVO.getPort());	
				model.addAttribute("domainVO", domainVO);
			}
		}else{
			
			// With no menu, a positive contentsSid from the request picks the content; zero or
			// negative leaves contentsVO null and contentsSid 0.
			if(boardSearchVO.getContentsSid() > 0){
				contentsVO = getContentsVO(boardSearchVO.getContentsSid());
				contentsSid = boardSearchVO.getContentsSid();
				
				if(contentsVO != null){
					DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
					if( domainVO != null && contentsVO != null){
						contentsVO.setDomainNm( domainVO.getDomain() + "." + domainVO.getPort());	
					}
				}
			}
		}

		// 게시판 리스트 출력 순서 구분자 변경 -> orderby 문법을 적용하기 위하여
		// ":" 는 공백, ";" 는 "," 로 변환
		if(boardSearchVO.getOrderBy() != null && !"".equals(boardSearchVO.getOrderBy())){
			// Menu and request orders use ":" between column and direction and ";" between
			// columns; for example "title:asc;reg_dt:desc" becomes "title asc,reg_dt desc", which
			// the pattern accepts.
			String orderby = boardSearchVO.getOrderBy();
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			// Any string that is not just column names with optional ASC/DESC, comma separated, is
			// dropped and the board's default order string is used.
			if(isOrderByExpression(orderby)){
				boardSearchVO.setOrderBy(orderby);
			}else{
				boardSearchVO.setOrderBy(boardVO.getOrderByString());
			}
		}else{
			boardSearchVO.setOrderBy(boardVO.getOrderByString());
		}

		// 답변포함 리스트 설정 처리
		if(!boardVO.getListReplyFl()){
			boardSearchVO.setDataDep(1);
		}else{
			boardSearchVO.setDataDep(0);
		}

		//============================================= PageIndex설정 부분 ( end ) ================================================//
		selectDataList(boardVO, boardSearchVO, request, response, model);
		
		// Re-added after selectDataList so the view gets the search object with the dates, page
		// size and filters filled in.
		model.addAttribute("boardSearchVO", boardSearchVO);

		long end = System.currentTimeMillis();

		/** 리스트 실행 시간 로깅 부분 */
		log.debug("게시물 목록 로딩 시간 : " + ((end - begin) / 1000.0));


		@SuppressWarnings("unchecked")
		HttpSession session = request.getSession(false);
		// getSession(false) avoids creating a session; on an existing one, every attribute whose
		// name contains "ValidatePW" is removed after the list has been built.
		if(session != null){
			Enumeration sessionNames = session.getAttributeNames();
			while (sessionNames.hasMoreElements()) {
				// Attribute names come from the servlet API as strings, so the cast holds for
				// every element.
				String value = (String) sessionNames.nextElement();
				if(value.indexOf("ValidatePW") >= 0){
					log.debug("SESSION KEY VALUE : " + session.getAttribute(value));
					session.removeAttribute(value);
					log.debug("REMOVE SESSION KEY : " + value);
					log.debug("REMOVE AFTER SESSION KEY VALUE : " + session.getAttribute(value));
				}
			}
		}

		model.addAttribute("menuCd", menuCd );
		model.addAttribute("boardVO", boardVO);
		model.addAttribute("contentsSid", contentsSid);
		
		return "rfc3/user/board/list";
	}
	
	
	/**
	 * 정렬 구문이 컬럼명과 정렬 방향으로만 구성되었는지 확인한다.
	 * @param orderby String
	 * @return boolean
	 */
	private static boolean isOrderByExpression(String orderby){
		// matches() requires the whole string to fit the pattern, so a valid prefix followed by
		// anything else fails; null returns false.
		return orderby != null && ORDER_BY_PATTERN.matcher(orderby).matches();
	}

	/**
	 * 접근권한 체크
	 * @param request
	 * @param resourceName
	 * @param menuCd
	 * @param resourceValue
	 * @return
	 * @throws Exception
	 */
	public boolean isGranted(HttpServletRequest request,HttpServletResponse response,String resourceName, String menuCd,String resourceValue) throws Exception{
		
		// Null ids become empty strings before the lookup; access is granted if the permission
		// holds for either the board id or the menu code.
		if(resourceName == null) resourceName = "";
		if(menuCd == null) menuCd = "";
		if(vm == null){
			vm = new ViewManager(request,response);
		}
		if(vm.isGranted(request,resourceName,resourceValue) || vm.isGranted(request,menuCd,resourceValue))	return true;
		
		return false;
	}

	/**
	 * 데이터 리스트 출력
	 * @param boardVO			// BoardVO 게시판 VO
	 * @param boardSearchVO		// BoardSearchVO 게시판 검색 VO
	 * @param request			// HttpServletRequest
	 * @param response			// HttpServletResponse
	 * @param model				// ModelMap
	 * @throws Exception		// Exception
	 */
	public void selectDataList(BoardVO boardVO,
			BoardSearchVO boardSearchVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {

		boolean isSelectFl = true;

		// The LIST permission is checked again here; if it fails, only boardVO reaches the model,
		// without boardDataList or scheduleMap.
		if(isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(),"LIST")){


			if( boardSearchVO.getSearchType() != null && !(boardSearchVO.getSearchType()).equals("")){
				String tempKeyword = boardSearchVO.getKeyword();
				log.debug("URL KEYWORD : " + tempKeyword );
				
				// On GET requests, when the Globals.IS_GET_ENCODING message is "true", the keyword
				// is re-read by taking its ISO-8859-1 bytes and decoding them as UTF-8; if the
				// encoding is unsupported, the keyword is kept as received.
				String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
				if(tempKeyword != null && !"".equals(tempKeyword) && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
					try {
						tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD : " + tempKeyword );
					}catch (UnsupportedEncodingException e) {
					}
				}
				boardSearchVO.setSearchKeyword(tempKeyword);
			}
			// 해당 게시판의 소속 검색 설정 (부서코드가 없으면 사용자 부서코드 사용)
			if(boardVO.getListOfficeFl() && (boardSearchVO.getPcode() == null || "".equals(boardSearchVO.getPcode())) ){
				boardSearchVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
				
			}

			// 비밀글사용시 로그인 사용자만 등록한 본인글만 볼수 리스트를 열람할수 있도록 리스트 변경
			if (boardVO.getListPrivateFl() != null && "U".equals( boardVO.getListPrivateFl() ) ) {
				// For boards whose listPrivateFl is "U", users without ADMINISTRATION get the
				// private-list filter, and a non-empty login id also limits the list to that
				// user's posts; an empty id sets no user id.
				if( !isGranted(request,response, boardVO.getBoardId(), boardSearchVO.getMenuCd(),"ADMINISTRATION")){
					boardSearchVO.setListPrivateFl(true);
					if(EgovUserDetailsHelper.getId().equals(""))
						isSelectFl = true;
					else
						boardSearchVO.setUserId(EgovUserDetailsHelper.getId());
				}
			}

			if(isSelectFl){
				// Turns the comma-separated category codes into OR'ed LIKE fragments on the search
				// object before any query runs.
				boardSearchVO = initBoardDataCategoryQuery( boardSearchVO );
			}
			
			// Data Map
			HashMap<String,List<BoardDataVO>> scheduleMap = new HashMap<String,List<BoardDataVO>>();
			// DataList
			List<BoardDataVO> boardDataVOList = new ArrayList();
			if(isSelectFl){
				DateFormat df1 = new SimpleDateFormat("yyyyMM");
				Pattern datePattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
				Pattern monthPattern = Pattern.compile("\\d{4}-\\d{2}");
				// The start date may be yyyy-MM-dd (used as is), yyyy-MM (day 01 appended), or
				// anything else (the first day of the current month); startTs is set to midnight
				// of that day.
				Matcher m = datePattern.matcher(boardSearchVO.getSearchStartDt());
				if(!m.matches()) {
					m = monthPattern.matcher(boardSearchVO.getSearchStartDt());
					if(!m.matches()) {
						boardSearchVO.setStartTs(Timestamp.valueOf(EgovDateUtil.getDate(new Date(), "yyyy-MM") + "-01 00:00:00"));
						boardSearchVO.setSearchStartDt(EgovDateUtil.getDate(new Date(), "yyyy-MM") + "-01");
					} else {
						boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt() + "-01 00:00:00"));
						boardSearchVO.setSearchStartDt(boardSearchVO.getSearchStartDt() + "-01");
					}
				} else {
					boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt() + " 00:00:00"));
				}
				
				// Calendar SET
				int maxDay = 0;
				// After the dashes are removed, the first six characters give the start month; its
				// length in days (maxDay) becomes the default end day.
				Date date = df1.parse(boardSearchVO.getSearchStartDt().replace("-", "").substring(0, 6));
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				
				maxDay = cal.getActualMaximum(Calendar.DATE);
				// The end date may be yyyy-MM-dd (end of that day), yyyy-MM (the last day of that
				// month is appended), or anything else (the last day of the start month); endTs is
				// always 23:59:59.
				m = datePattern.matcher(boardSearchVO.getSearchEndDt());
				if(!m.matches()) {
					m = monthPattern.matcher(boardSearchVO.getSearchEndDt());
					if(!m.matches()) {
						boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt().substring(0,7) + "-" + maxDay + " 23:59:59"));  
						boardSearchVO.setSearchEndDt(boardSearchVO.getSearchStartDt().substring(0,7) + "-" + maxDay);
					} else {
						cal.setTime(df1.parse(boardSearchVO.getSearchEndDt().replace("-", "")));
						int endMaxDay = cal.getActualMaximum(Calendar.DATE);
						boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt() + "-" + endMaxDay + " 23:59:59"));
						boardSearchVO.setSearchEndDt(boardSearchVO.getSearchEndDt() + "-" + endMaxDay);
					}
				} else {
					boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt() + " 23:59:59"));
				}
				// 시작날짜가 종료날짜보다 클경우 페이지 오류 방지를 위하여 조회 종료날짜를 시작날짜의 해당월의 마지막날로 셋팅
				if(Integer.parseInt(boardSearchVO.getSearchStartDt().replace("-","")) > Integer.parseInt(boardSearchVO.getSearchEndDt().replace("-","") ) ) {
					boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt().substring(0,7) + "-" + maxDay + " 23:59:59"));
					boardSearchVO.setSearchEndDt(boardSearchVO.getSearchStartDt().substring(0,7) + "-" + maxDay);
				}
				
				// Paging 작업 ================= Start
				// 일단은 총 데이터 갯수만 가져와서 페이지 데이터를 계산한다.
				int dataCount = 0;
				// Rows and columns from the request are used when both are non-zero; if either is
				// zero, the board's rows, columns and page block apply.
				int row = boardSearchVO.getListRow();
				int cel = boardSearchVO.getListCel();
				int perPage = 0;

				// 총 데이터 갯수를 구함.
				dataCount = boardService.selectScheduleDataListTotal(boardSearchVO); 
				boardVO.setDataCount(dataCount);

				// boardSearchVO에 파라미터 값이 넘어온다면 그대로 사용된다.
				if (row == 0 || cel == 0){
					cel = boardVO.getBoardCel();
					row = boardVO.getBoardRow();
					perPage = boardVO.getBoardPageBlock();
				}

				// With results, a menu's row/column/page-block settings override the values above,
				// and the board values are the fallback when they are zero.
				if (dataCount != 0 ) {

					int pageCount = 0;
					MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());

					if(menuVO != null){
						cel = menuVO.getMenuBoardCel();
						row = menuVO.getMenuBoardRow();
						perPage = menuVO.getMenuBoardPageBlock();
					}

					if (row == 0 || cel == 0){
						cel = boardVO.getBoardCel();
						row = boardVO.getBoardRow();
					}

					if (perPage == 0)	perPage = boardVO.getBoardPageBlock();
					// Page count is dataCount divided by items per page, rounded up; for example
					// 23 items at 2 columns by 5 rows (10 per page) gives 2 full pages plus 1 for
					// the remaining 3, so 3.
					pageCount = ( dataCount / (cel * row) )  + ( dataCount % (cel * row) > 0 ? 1 : 0 );

					boardVO.setDataCount(dataCount);
					boardVO.setPageCount(pageCount);

					boardSearchVO.setPageSize((cel * row));

					// A requested page past the last page is pulled back to the last page on the
					// search object, so the list query fetches existing rows.
					if(boardVO.getPageIndex() > boardVO.getPageCount()){
						boardSearchVO.setStartPage(boardVO.getPageCount());
					}
				} else {
					boardVO.setDataCount(dataCount);
					boardVO.setPageCount(0);
				}
				
				// The item query uses the page size, start page, date range and filters set on the
				// search object above.
				List<BoardDataVO> boardDataTempList = boardService.selectScheduleDataList(boardSearchVO); // 리스트 가져오기
				List<BoardExtensionDataVO> extensionDataList;
				// Pads month and day to two digits so the generated map keys follow the yyyy-MM-dd
				// form of the search dates.
				DecimalFormat df = new DecimalFormat("00");
				for(BoardDataVO boardDataVO : boardDataTempList) {
					extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);
					for(BoardExtensionDataVO extDataVO : extensionDataList) {
						boardDataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
					}
					boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));
					// ================================================에디터 내용 처리
					String dbType = egovMessageSource.getMessage("Globals.DbType");
					if( dbType != null && !dbType.equals("mysql") ){
						String dataContent = boardService.getDataContent(boardDataVO);
						boardDataVO.setDataContent(dataContent);
					}
					boardDataVOList.add(boardDataVO);
					
					Calendar gCal = Calendar.getInstance();
					int today_year = 0;				// 현재 년도
					int today_month = 0;			// 현재 월
					int today_day = 0;				// 현재 일
					
					// Each item's day range is clipped to the search range: its start is used only
					// if it is not before the search start, and its end only if it is not after
					// the search end.
					String startDt = boardSearchVO.getSearchStartDt();
					String endDt = boardSearchVO.getSearchEndDt();
					
					// 시작날짜가 검색시작날짜보다 클때 검색시작날짜없데이트
					if( (boardDataVO.getStart_dt("yyyy-MM-dd") != null && !"".equals(boardDataVO.getStart_dt("yyyy-MM-dd")) ) && Integer.parseInt(boardDataVO.getStart_dt("yyyyMMdd")) >= Integer.parseInt(startDt.replace("-","")) ) {
						startDt = boardDataVO.getStart_dt("yyyy-MM-dd");
					}
					// 종료날짜가 검색종료날짜보다 작을때 검색종료날짜업데이트
					if( (boardDataVO.getEnd_dt("yyyy-MM-dd") != null && !"".equals(boardDataVO.getEnd_dt("yyyy-MM-dd"))) && Integer.parseInt(boardDataVO.getEnd_dt("yyyyMMdd")) <= Integer.parseInt(endDt.replace("-","")) ) {
						endDt = boardDataVO.getEnd_dt("yyyy-MM-dd");
					}
					
					String[] dateArray = startDt.split("-");
				
					// If the clipped start has no day part, the spread starts at today's date
					// instead.
					if( dateArray.length > 2) {
						today_year = Integer.parseInt(dateArray[0]);
						today_month = Integer.parseInt(dateArray[1]);
						today_day = Integer.parseInt(dateArray[2]);
					} else {
						today_year = Integer.parseInt(EgovDateUtil.getDate(new Date(),"yyyy"));
						today_month = Integer.parseInt(EgovDateUtil.getDate(new Date(), "MM"));
						today_day = Integer.parseInt(EgovDateUtil.getDate(new Date(), "dd"));
					}
					
					// Adds the item under each day's key, starting at the clipped start; Calendar
					// rolls days past the month end into the next month, so day 32 of a 31-day
					// month becomes day 1 of the next month.
					int count = 0;
					String reservDateTmp = "";
					do {
						gCal.set(today_year, today_month - 1, today_day + count);
						reservDateTmp = Integer.toString(gCal.get(Calendar.YEAR)) + "-" + df.format(gCal.get(Calendar.MONTH) + 1) + "-"  + df.format(gCal.get(Calendar.DAY_OF_MONTH));
						
						if(scheduleMap.get(reservDateTmp) == null) {
							List<BoardDataVO> tempVOList = new ArrayList();
							tempVOList.add(boardDataVO);
							scheduleMap.put(reservDateTmp, tempVOList);
						}else{
							List<BoardDataVO> tempVOList = scheduleMap.get(reservDateTmp);
							tempVOList.add(boardDataVO);
							scheduleMap.remove(reservDateTmp);
							scheduleMap.put(reservDateTmp, tempVOList);
						}
					} while( ( ( boardDataVO.getScheduleIterate() == null || !"O".equals( boardDataVO.getScheduleIterate() ) ) && Integer.parseInt(startDt.replace("-", "")) <= Integer.parseInt(endDt.replace("-", "")) && !reservDateTmp.equals(endDt) && ++count <= 100 ) );
				}

				// 페이징 정보 추가
				PaginationInfo paginationInfo = new PaginationInfo();
				paginationInfo.setCurrentPageNo(boardVO.getPageIndex());
				paginationInfo.setRecordCountPerPage(row * cel);
				paginationInfo.setPageSize(perPage);
				paginationInfo.setTotalRecordCount(boardVO.getDataCount());
				if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount())	paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
				model.addAttribute("paginationInfo", paginationInfo);
			}
			// boardDataList keeps the query order for list display, and scheduleMap lets the
			// calendar look up each day's items by yyyy-MM-dd.
			model.addAttribute("boardDataList", boardDataVOList);
			model.addAttribute("scheduleMap", scheduleMap);
		}
		model.addAttribute("boardVO",boardVO);
	}
	
	
	
	/**
	 * 게시물 쿼리 변경 처리
	 * @param boardSearchVO
	 * @return
	 */
	private BoardSearchVO initBoardDataCategoryQuery( BoardSearchVO boardSearchVO ){
		/**
		 * 카테고리 검색 조건
		 * 카테고리1 카테고리2 카테고리3 는 멀티 선택이 가능하도록 수정
		 */
		if(boardSearchVO.getCategoryCode1() != null){

			// Spaces are removed and commas split the value, and each code becomes a LIKE clause
			// with its single quotes doubled; "a, b" becomes " ( A.CATEGORY_CODE1 LIKE '%a%' OR
			// A.CATEGORY_CODE1 LIKE '%b%' ) ".
			String tempCategory = boardSearchVO.getCategoryCode1();
			tempCategory = tempCategory.replace(" ", "");
			String[] categoryArray = tempCategory.split(",");
			String tempQuery = "";
			for(int i = 0; i < categoryArray.length; i++){
				if(!tempQuery.equals("")){
					tempQuery += " OR ";
				}
				// 작은따옴표를 이스케이프하여 쿼리 조각에 안전하게 삽입
				tempQuery += "A.CATEGORY_CODE1 LIKE '%" + categoryArray[i].replace("'", "''") + "%'"; 
			}
			// An empty but non-null code still splits into one empty element, producing a single
			// LIKE '%%' clause rather than no fragment.
			if(!tempQuery.equals("")){
				tempQuery = " ( " + tempQuery + " ) ";
				boardSearchVO.setCategoryCode1Query( tempQuery );
			}
		}
		// Same construction as category 1, but on column A.CATEGORY_CODE2.
		if(boardSearchVO.getCategoryCode2() != null){
			String tempCategory = boardSearchVO.getCategoryCode2();
			tempCategory = tempCategory.replace(" ", "");
			String[] categoryArray = tempCategory.split(",");
			String tempQuery = "";
			for(int i = 0; i < categoryArray.length; i++){
				if(!tempQuery.equals("")){
					tempQuery += " OR ";
				}
				tempQuery += "A.CATEGORY_CODE2 LIKE '%" + categoryArray[i].replace("'", "''") + "%'"; 
			}
			if(!tempQuery.equals("")){
				tempQuery = " ( " + tempQuery + " ) ";
				boardSearchVO.setCategoryCode2Query( tempQuery );
			}
		}
		// Same construction again, on column A.CATEGORY_CODE3.
		if(boardSearchVO.getCategoryCode3() != null){
			String tempCategory = boardSearchVO.getCategoryCode3();
			tempCategory = tempCategory.replace(" ", "");
			String[] categoryArray = tempCategory.split(",");
			String tempQuery = "";
			for(int i = 0; i < categoryArray.length; i++){
				if(!tempQuery.equals("")){
					tempQuery += " OR ";
				}
				tempQuery += "A.CATEGORY_CODE3 LIKE '%" + categoryArray[i].replace("'", "''") + "%'"; 
			}
			if(!tempQuery.equals("")){
				tempQuery = " ( " + tempQuery + " ) ";
				boardSearchVO.setCategoryCode3Query( tempQuery );
			}
		}
		// The search object passed in is changed in place and returned.
		return boardSearchVO;
	}
	
	/**
	 * 메뉴 VO 정보를 반환한다.
	 * @param menuCd String
	 * @return MenuVO
	 * @throws Exception
	 */
	public MenuVO getMenuVO(String menuCd) throws Exception {
		// A null or empty menu code returns null without calling the menu service; callers treat
		// null as no menu.
		if(menuCd == null || "".equals(menuCd)) return  null;
		MenuVO menuVO = new MenuVO(); 
		menuVO.setMenuCd(menuCd);
		// The service result replaces the local object, so the caller gets whatever menuData
		// returns for that code.
		menuVO = menuService.menuData(menuVO);

		return menuVO;
	}
	
	/**
	 * 콘텐츠 VO 정보를 반환한다.
	 * @param contentsSid long
	 * @return ContentsVO
	 * @throws Exception
	 */
	public ContentsVO getContentsVO(long contentsSid) throws Exception{
		// A content id of 0 means none is linked and returns null without calling the contents
		// service.
		if(contentsSid == 0) return  null;

		ContentsVO contentsVO = new ContentsVO();
		contentsVO.setContentsSid(contentsSid);
		// Returns the contents service's result for this id as the content record.
		contentsVO = contentsService.viewContentstList(contentsVO);
		return contentsVO;
	}
}
