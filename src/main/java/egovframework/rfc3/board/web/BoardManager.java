/*
 * Turns per-request board data into HTML fragments and query strings for JSP skins. The request
 * constructor reads the board, skin, menu, search, list and current-post objects from request
 * attributes, substitutes empty objects for most missing ones, looks up BoardService,
 * OfficeService and DomainService from the web context, and prebuilds the list paging labels.
 * Templates pick a current post, then call getters that hide author fields of deleted posts from
 * non-managers, buttons gated by ViewManager grants and office codes, and file and paging links
 * built from the shared getToXxxParam strings. Fetch methods query BoardService and overwrite
 * boardVO, boardDataList, boardSearchVO or paginationInfo, so later calls see their results.
 */
package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardCategoryVO;
import egovframework.rfc3.board.vo.BoardDataLikeVO;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardReplyVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentLikeVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.EgovStringUtil;
import egovframework.rfc3.common.util.RFCContextPaths;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.DefaultPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import egovframework.rfc3.common.util.HtmlUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.util.HtmlUtils;

/**
 * Extends AbstractPaginationRenderer so that the inherited label fields (firstPageLabel,
 * previousPageLabel, currentPageLabel, otherPageLabel, nextPageLabel, lastPageLabel) can be filled
 * by initBoardPaging, initBoardViewPaging or initCommentPaging and then used by renderPagination
 * inside getPaging(int). The unchecked-warning suppression covers the casts of request attributes
 * to generic lists and maps in the request constructor. An instance holds the state of one
 * request: the request itself, the current post and the search criteria.
 */
@SuppressWarnings("unchecked")
public class BoardManager extends AbstractPaginationRenderer {
	
	/**
	 * Set only by the request constructor. The no-argument constructor leaves it null, so methods
	 * that build links, read parameters or check grants need an instance made from a request.
	 */
	private HttpServletRequest request;
	private HttpServletResponse response;
	/**
	 * Source of the Globals.* configuration keys. Both constructors fetch it from the Spring
	 * context before they read urlExt.
	 */
	private EgovMessageSource egovMessageSource;
	/**
	 * Menu the board is shown under, from the "menuVO" attribute or an empty MenuVO. It supplies
	 * menuCd for links, the list rows, cells and page block size, the fixed-category flags, and
	 * the order field and category or pcode filters that selectDataList applies.
	 */
	private MenuVO menuVO;
	private ContentsVO contentsVO;
	/**
	 * Board settings that drive rendering and the permission flags. Set from the "boardVO"
	 * attribute, then replaced by getBoardWeekDataList, getBoardScheduleDataList, setBoardDataVO
	 * and setBoardVO. getBoardWeekDataListEtc and getBoardDataUserList set it to null. After that,
	 * getBoardId falls back to the current post, and methods that read board flags need
	 * setBoardDataVO or setBoardVO first.
	 */
	private BoardVO boardVO; 
	private BoardEtcVO boardEtcVO;
	/**
	 * Search and paging criteria from the request. The query-string builders read it.
	 * selectDataList rewrites its keywords, dates, order and filters, and the comment-list methods
	 * write dataSid, commentPage and pageSize into it.
	 */
	private BoardSearchVO boardSearchVO;
	private BoardSkinVO boardSkinVO;
	private BoardSkinEtcVO boardSkinEtcVO;
	/**
	 * Domain of the current site, from the request. When its endTagUse value is "true", generated
	 * void tags end with "/". endTagUse must not be null, because it is compared with equals.
	 */
	private DomainVO domainVO; 
	/**
	 * Domain that owns the board, looked up by boardVO's domain id in the constructor. Its
	 * docServiceUse flag gates the convert, HTML viewer and mobile viewer icons.
	 */
	private DomainVO boardDomainVO; 
	private String boardId;
	
	
	//base 정보저장
	private List<BoardExtensionVO> itemListArr; 
	/**
	 * Built lazily by initViewItem and initWriteItem from boardVO's item strings. isViewItem and
	 * isWriteItem build these maps once per instance, so later changes to boardVO are not
	 * reflected in them.
	 */
	private HashMap<String, BoardExtensionVO> itemViewMap;
	private HashMap<String, BoardExtensionVO> itemWriteMap;
	/**
	 * Extension field definitions from the "extensionFieldList" attribute. The list may be null:
	 * extensionCount reports that as 0, but setExtensionVO(int) and getExtensionVO(int)
	 * dereference the list.
	 */
	private List<BoardExtensionVO> extensionList;
	/**
	 * Current extension field, read by getExtensionDesc, getExtensionKey, getExtensionType and
	 * getExtensionTag. Either setExtensionVO overload sets it.
	 */
	private BoardExtensionVO boardExtensionVO;
	private BoardExtensionDataVO boardExtensionDataVO; 
	
	/**
	 * Rows of the current list page. The constructor takes the "boardDataList" attribute, which
	 * may be null. selectDataList and the fetch methods replace it. The row parameter,
	 * getBoardDataVOList and setBoardDataVO(int) index into it.
	 */
	private List<BoardDataVO> boardDataList;
	/**
	 * Schedule rows grouped under a date string key, from the "scheduleMap" attribute or an empty
	 * map. getScheduleList reads it.
	 */
	private HashMap<String, List<BoardDataVO>> scheduleMap;
	private List<CommentVO> commentList;
	private List<BoardCategoryVO> categoryList1;
	private List<BoardCategoryVO> categoryList2;
	private List<BoardCategoryVO> categoryList3;
	/**
	 * The current post. Most per-post getters, buttons and file methods read it, so a caller
	 * switches posts with setBoardDataVO or setDataVO before calling them.
	 */
	private BoardDataVO boardDataVO;
	/**
	 * Pagination state that getPaging renders. It comes from the request, is replaced by
	 * selectDataList, and is adjusted by getViewList and the comment-list methods. The last of
	 * these calls decides what getPaging shows.
	 */
	private PaginationInfo paginationInfo;
	
	/**
	 * URL suffix from Globals.ext. It is appended after "list.", "view.", "write." and the other
	 * action names in generated action links.
	 */
	private String urlExt = "";
	private String rootPath;
	private String uploadPath;
	/**
	 * The Globals.IS_GET_ENCODING value. When it is "true", GET keywords are re-decoded from
	 * ISO-8859-1 to UTF-8 and keywords in query strings are URL-encoded. It must not be null,
	 * since the checks call equals on it.
	 */
	private String getEncoding;
	/**
	 * Extension definitions keyed by extension key, for getExtensionVO(String). When two
	 * definitions share a key, the later one wins.
	 */
	private HashMap<String, BoardExtensionVO> extensionMap;
	/**
	 * Maps from category code to category name for depths 1 to 3. initCategoryMap rebuilds them
	 * whenever the category lists change.
	 */
	private HashMap<String, String> categoryCode1Map;
	private HashMap<String, String> categoryCode2Map;
	private HashMap<String, String> categoryCode3Map;
	
	/**
	 * Viewer extensions in lower case, mapped to their configured spelling. getHtmlViewerIcon and
	 * getMobileViewerIcon show an icon only for files whose extension is a key of this map.
	 */
	private HashMap<String, String> viewerFileExtMap;
	
	
	private BoardService boardService;
	private OfficeService officeService;
	private DomainService domainService;
	private WebApplicationContext context;
	/**
	 * Permission checker used by isGranted. It is taken from the "viewManager" attribute or
	 * created on the first check.
	 */
	private ViewManager vm; 
	/**
	 * Path segment placed after the servlet context path in generated links. The request
	 * constructor may prefix it with the RFC context path.
	 */
	private String boardContext = "board";
	
	/**
	 * List layout. One page holds row * cel posts, and perPage is the number of page links in one
	 * block. The request constructor resolves all three; setListRow, setListCel and getPaging()
	 * can change them later.
	 */
	private int row = 0;
	private int cel = 0;
	private int perPage = 0;
	/**
	 * Cached result of the ADMINISTRATION check. loadIsManager records that the check has run, so
	 * isManager asks ViewManager once per instance.
	 */
	private boolean isManager = false;
	private boolean loadIsManager = false;
	/**
	 * When true, listItemCount adds checkbox, status and delete columns for managers.
	 * isAdminListSet changes it.
	 */
	private boolean isAdminBoardlist = true;
	/**
	 * Position of the current post within boardDataList. getDataNum uses it to compute the
	 * displayed sequence number.
	 */
	private int index;
	/**
	 * Default date pattern for the date getters. The board's dataPattern replaces it in the
	 * constructor, and setDatePattern can replace it later.
	 */
	private String pattern = "yyyy-MM-dd";
	private DefaultPaginationRenderer paging;
	/**
	 * The Globals.DocStream.IsUse value. Only "use", compared without regard to case, enables the
	 * convert and viewer icons.
	 */
	private String docStreamIsUse = "NONE";
	
	protected Log log = LogFactory.getLog(this.getClass());
	private String strYears;
	private String strMonths;
	private String strDays;
	
	private Date delete_date;
	private String deleteId;
	private String deleteName;
	
	/**
	 * RFC context path from RFCContextPaths, or "" when unset. rfcContextPaths() returns it with a
	 * leading slash.
	 */
	private String rfcContextPaths;   //RFC Context Path 

	/**
	 * Builds an instance without a request. Only the Spring context, the message source and urlExt
	 * are set, so request-based rendering and grant checks cannot be used on this instance.
	 */
	public BoardManager() throws Exception {
		this.context = ContextLoader.getCurrentWebApplicationContext();
		this.egovMessageSource = (EgovMessageSource) this.context.getBean("egovMessageSource");
		this.urlExt = egovMessageSource.getMessage("Globals.ext");
	}
	
	
	/**
	 * Reads every board view object from request attributes in a fixed order, because later steps
	 * depend on earlier ones. The date pattern needs boardVO, boardDomainVO needs boardVO's domain
	 * id, initCategoryMap needs the category lists, initBoardPaging needs the skin, domain and
	 * search objects, and the row parameter needs boardDataList.
	 */
	public BoardManager(HttpServletRequest request) throws Exception {
		this.request = request;
		
		// Example: with no attribute and an RFC context path of "rfc", boardContext becomes
		// "rfc/board", so list links read contextPath + "/rfc/board/list." + urlExt.
		this.boardContext = (String) request.getAttribute("boardContext");
		if(this.boardContext == null) {
			this.boardContext = "board";
		}
		
		this.rfcContextPaths = RFCContextPaths.getCONTEXTPATH();
		
		if (this.rfcContextPaths != null && !this.rfcContextPaths.equals("")) {
			this.boardContext = this.rfcContextPaths + "/" +  this.boardContext;
		}else{
			this.rfcContextPaths = "";
		}

		// Missing view objects are replaced by empty ones, so getters can dereference menuVO,
		// contentsVO, boardVO, boardEtcVO, domainVO and the two skin objects without null checks.
		this.menuVO = (MenuVO) request.getAttribute("menuVO");
		if(this.menuVO == null) {
			this.menuVO = new MenuVO();
		}
		
		this.contentsVO = (ContentsVO) request.getAttribute("contentsVO");
		if(this.contentsVO == null) {
			this.contentsVO = new ContentsVO();
		}
	
		this.boardVO = (BoardVO) request.getAttribute("boardVO");
		if(this.boardVO == null) {
			this.boardVO = new BoardVO();
		}

		this.boardEtcVO = (BoardEtcVO) request.getAttribute("boardEtcVO");
		if(this.boardEtcVO == null) {
			this.boardEtcVO = new BoardEtcVO();
		}
		
		// A board-specific date pattern, when set, becomes the default for the date getters.
		if(this.boardVO.getDataPattern() != null && !"".equals(this.boardVO.getDataPattern())) {
			this.pattern = this.boardVO.getDataPattern();
		}
		
		this.domainVO = (DomainVO) request.getAttribute("domainVO");
		if(this.domainVO == null) {
			this.domainVO = new DomainVO();
		}
		
		this.boardSkinVO = (BoardSkinVO) request.getAttribute("boardSkinVO");
		if(this.boardSkinVO == null) {
			this.boardSkinVO = new BoardSkinVO();
		}
		
		this.boardSkinEtcVO = (BoardSkinEtcVO) request.getAttribute("boardSkinEtcVO");
		if(this.boardSkinEtcVO == null) {
			this.boardSkinEtcVO = new BoardSkinEtcVO();
		}
		
		// Left null when the attribute is missing. getListCount and the row lookup below check for
		// null.
		this.boardDataList = (List<BoardDataVO>) request.getAttribute("boardDataList");
		
		
		this.scheduleMap = (HashMap<String, List<BoardDataVO>>) request.getAttribute("scheduleMap");
		if(this.scheduleMap == null) {
			this.scheduleMap = new HashMap<String, List<BoardDataVO>>();
		}
		
		this.paginationInfo = (PaginationInfo) request.getAttribute("paginationInfo");
		if(this.paginationInfo == null) {
			this.paginationInfo = new PaginationInfo();
		}
		this.boardDataVO  = (BoardDataVO) request.getAttribute("boardDataVO");
		if(this.boardDataVO == null) {
			this.boardDataVO = new BoardDataVO();
		}
		
		// The category lists may stay null. initCategoryMap treats a null list as empty.
		this.categoryList1 = (List<BoardCategoryVO>) request.getAttribute("categoryList1");
		this.categoryList2 = (List<BoardCategoryVO>) request.getAttribute("categoryList2");
		this.categoryList3 = (List<BoardCategoryVO>) request.getAttribute("categoryList3");
		
		// Uses the ViewManager stored on the request. When there is none, isGranted creates one on
		// first use.
		if(this.vm == null) {
			this.vm = (ViewManager) request.getAttribute("viewManager");
		}
		
		// An empty BoardSearchVO stands in when the request carries no criteria. The query-string
		// builders and paging labels then find no search values.
		this.boardSearchVO = (BoardSearchVO) request.getAttribute("boardSearchVO");
		if(this.boardSearchVO == null) {
			this.boardSearchVO = new BoardSearchVO();
		}
		
		// request.getSession() creates a session when none exists. The three service beans are
		// looked up by name in this web application context.
		this.context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		this.boardService = (BoardService) this.context.getBean("BoardService");
		this.officeService = (OfficeService) this.context.getBean("OfficeService");
		this.domainService = (DomainService) this.context.getBean("DomainService");
		
		//지접인식 DocStream 사용유무
		this.egovMessageSource = (EgovMessageSource) this.context.getBean("egovMessageSource");
		// A missing configuration value falls back to "NONE", which disables the convert and
		// viewer icons.
		this.docStreamIsUse = egovMessageSource.getMessage("Globals.DocStream.IsUse");
		if(this.docStreamIsUse == null) {
			this.docStreamIsUse = "NONE"; 
		}

		this.viewerFileExtMap = null;
		
		this.viewerFileExtMap = new HashMap<String, String>();
		
		
			// Fills viewerFileExtMap from Globals.DocStream.Use.Ext, a list separated by "|".
			// Example: "hwp|PDF" gives the keys "hwp" and "pdf" with the values "hwp" and "PDF".
			// Empty entries are skipped.
			String ext = egovMessageSource.getMessage("Globals.DocStream.Use.Ext");
			String[] extList = ext.split("[|]");
			for(int i=0;i<extList.length;i++) {
				if(!extList[i].equals("")) {
					this.viewerFileExtMap.put(extList[i].toLowerCase(), extList[i]);
				}
			}
		
		// Looks up the board's domain by the domain id of the request's board, or of an empty
		// BoardVO when the attribute was missing.
		this.boardDomainVO = domainService.getDomainInfoForDomainId(boardVO.getDomainId());
		
		
		this.extensionList = (List<BoardExtensionVO>) request.getAttribute("extensionFieldList");
		
		// Keyed by extension key. A null extension list leaves the map empty.
		this.extensionMap = new HashMap<String, BoardExtensionVO>();
		if(this.extensionList != null) {
			for(BoardExtensionVO extVO : extensionList) {
				this.extensionMap.put(extVO.getExtensionKey(), extVO);
			}	
		}
		// Turns the category lists read above into maps from code to name.
		initCategoryMap();
		
		this.urlExt = egovMessageSource.getMessage("Globals.ext");
		this.rootPath = egovMessageSource.getMessage("Globals.RootPath");
		this.rootPath = "";
		// Upload folder prefix, used by getFilePath and getThumbnailPath.
		this.uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		// This value drives the GET keyword re-decoding in the keyword getters and the
		// query-string builders.
		this.getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");

		
		
		// Creates a renderer and builds the list paging labels now, so getPaging works even when
		// the template never calls an init method.
		this.paging = new DefaultPaginationRenderer();
		initBoardPaging();
		
		// The "row" parameter selects the current post from boardDataList and sets index. A
		// non-numeric value throws NumberFormatException, and a value outside the list throws
		// IndexOutOfBoundsException.
		if(request.getParameter("row") != null) {
			this.index = Integer.parseInt(request.getParameter("row"));
			if(this.boardDataList != null) {
				this.boardDataVO = this.boardDataList.get(index);
			}
		}
		
		// Resolves the list layout in three steps: the request values first, then the menu when
		// either value is 0, then the board when either is still 0. Example: request 0 x 0 and
		// menu row 10, cel 1, block 10 give row 10, cel 1, perPage 10. perPage comes from the menu
		// only when the menu step runs. Otherwise it stays 0 and the board's block size is used.
		this.row = boardSearchVO.getListRow();
		this.cel = boardSearchVO.getListCel();
		
		if( (this.row == 0 || this.cel == 0) && this.menuVO !=null) {
			this.cel = menuVO.getMenuBoardCel();
			this.row = menuVO.getMenuBoardRow();
			this.perPage = menuVO.getMenuBoardPageBlock();
		}
		
		if(this.row == 0 || this.cel == 0) {
			this.cel = boardVO.getBoardCel();
			this.row = boardVO.getBoardRow();
		}
		
		if(this.perPage ==0) {
			this.perPage = boardVO.getBoardPageBlock();
		}

	}
	
	/**
	 * RFC Context Path 변수를 리턴한다
	 */
	public String rfcContextPaths() {
		String rfcContextPathsStr = "";		
		if (this.rfcContextPaths != null && !this.rfcContextPaths.equals("")) {
			rfcContextPathsStr = this.rfcContextPaths;
			return "/" + rfcContextPathsStr;
		}	
		return rfcContextPathsStr;
	}
		
	/**
	 * Rebuilds the three maps from categoryList1..3. A null list gives an empty map, and a
	 * repeated code keeps the later name. The constructor and initCategoryList call it.
	 */
	private void initCategoryMap() {
		this.categoryCode1Map = new HashMap<String, String>();
		if(this.categoryList1 != null) {
			for(BoardCategoryVO categoryVO : categoryList1) {
				this.categoryCode1Map.put(categoryVO.getCategoryCode(), categoryVO.getCategoryName());
			}	
		}
		
		this.categoryCode2Map = new HashMap<String, String>();
		if(this.categoryList2 != null) {
			for(BoardCategoryVO categoryVO : categoryList2) {
				this.categoryCode2Map.put(categoryVO.getCategoryCode(), categoryVO.getCategoryName());
			}	
		}
		
		this.categoryCode3Map = new HashMap<String, String>();
		if(this.categoryList3 != null) {
			for(BoardCategoryVO categoryVO : categoryList3) {
				this.categoryCode3Map.put(categoryVO.getCategoryCode(), categoryVO.getCategoryName());
			}	
		}
		
	}
	
	/**  
	 * 게시판 카테고리 리스트를 셋팅한다.
	 */
	public void initCategoryList(String boardId) throws Exception {
		
		BoardCategoryVO categoryVO = new BoardCategoryVO();
		categoryVO.setBoardId(boardId);
		
		categoryVO.setCategoryDepth(1);
		this.categoryList1 = boardService.selectBoardCategory(categoryVO);
		
		categoryVO.setCategoryDepth(2);
		this.categoryList2 = boardService.selectBoardCategory(categoryVO);
		
		categoryVO.setCategoryDepth(3);
		this.categoryList3 = boardService.selectBoardCategory(categoryVO);
		
		initCategoryMap();
	}
	
	/**
	 * Shortcut for the first rowCount top-level, undeleted posts of a board, with no search,
	 * category, order or date filter. It has the same side effects as getBoardWeekDataList.
	 */
	public List<BoardDataVO> getBoardDataList(String boardId, int rowCount) throws Exception {
		return getBoardDataList(boardId, null, null, null, null, null, rowCount, null );
	}
	
	/**
	 * Same as getBoardWeekDataList without a date range. orderByQuery uses the compact
	 * "column:direction;column" form converted there.
	 */
	public List<BoardDataVO> getBoardDataList(String boardId, String searchType, String keyword, String categoryCode1, String categoryCode2, String categoryCode3, int rowCount,String orderByQuery) throws Exception {
		return getBoardWeekDataList(boardId, searchType, keyword, categoryCode1, categoryCode2, categoryCode3, rowCount , null, null, orderByQuery, null);
	}
	
	public List<BoardDataVO> getBoardDataList(String boardId, String searchType, String keyword, String categoryCode1, String categoryCode2, String categoryCode3, int rowCount,String orderByQuery, String noticeQuery) throws Exception {
		return getBoardWeekDataList(boardId, searchType, keyword, categoryCode1, categoryCode2, categoryCode3, rowCount , null, null, orderByQuery, noticeQuery);
	}
	
	/**
	 * Date-limited variant. startDt and endDt are yyyy-MM-dd strings, or null or empty for an open
	 * end.
	 */
	public List<BoardDataVO> getBoardWeekDataList(String boardId, int rowCount,String startDt, String endDt) throws Exception {
		return getBoardWeekDataList(boardId, null, null, null, null, null, rowCount , startDt,  endDt, null, null );
	}
	
	/**
	 * Counts matching posts of a board with a fresh BoardSearchVO, leaving the instance's search
	 * criteria untouched. When the ADMINISTRATION grant holds for the board id, the criteria get
	 * the manager flag. An empty menu code is passed, so the menu grant check runs with "".
	 * initBoardDataCategoryQuery turns the category codes into LIKE clauses before the count.
	 */
	public int getBoardDataListCount(String boardId, String searchType, String keyword, String categoryCode1, String categoryCode2, String categoryCode3) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setSearchType(searchType);
		boardSearchVO.setSearchKeyword(keyword);
		boardSearchVO.setCategoryCode1(categoryCode1);
		boardSearchVO.setCategoryCode2(categoryCode2);
		boardSearchVO.setCategoryCode3(categoryCode3);
		
		if(isGranted(request, response, boardId, "", "ADMINISTRATION")) {
			boardSearchVO.setManager(true);
		}
		
		boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);
		return boardService.selectBoardDataListTotal(boardSearchVO);
	}
	
	/**
	 * 매니저 특정게시판 지정작성일에 따라 표시 
	 * @param boardId
	 * @param rowCount
	 * @param searchType
	 * @param keyword
	 * @param categoryCode1
	 * @param categoryCode2
	 * @param categoryCode3
	 * @param startDt
	 * @param endDt
	 * @return
	 * @throws Exception
	 */
	public List<BoardDataVO> getBoardWeekDataList(String boardId, String searchType, String keyword, String categoryCode1, String categoryCode2, String categoryCode3, int rowCount, String startDt, String endDt, String orderByQuery, String noticeQuery ) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setSearchType(searchType);
		boardSearchVO.setSearchKeyword(keyword);
		boardSearchVO.setCategoryCode1(categoryCode1);
		boardSearchVO.setCategoryCode2(categoryCode2);
		boardSearchVO.setCategoryCode3(categoryCode3);
		boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);
		
		boardSearchVO.setStartPage(1);
		boardSearchVO.setPageIndex(0);
		boardSearchVO.setPageSize(rowCount);
		
		// Whole-day bounds: a start of yyyy-MM-dd becomes that day at 00:00:00, and an end becomes
		// 23:59:59. Timestamp.valueOf throws IllegalArgumentException for any other form.
		if (startDt != null && !startDt.equals("")) {
			boardSearchVO.setStartTs(Timestamp.valueOf(startDt+" 00:00:00"));
		}
		if (endDt != null && !endDt.equals("")) {
			boardSearchVO.setEndTs(Timestamp.valueOf(endDt+" 23:59:59"));
		}
		// Converts the compact order form to SQL: ":" becomes a space and ";" a comma. Example:
		// "REGISTER_DT:DESC;DATA_SID:ASC" becomes "REGISTER_DT DESC,DATA_SID ASC".
		if(orderByQuery != null) {
			String orderby = orderByQuery;
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			boardSearchVO.setOrderBy(orderby);
		}
		
		// noticeQuery is passed to the criteria unchanged.
		if(noticeQuery != null) {			
			boardSearchVO.setNoticeBy(noticeQuery);
		}
		
		// Depth 1 limits the list to original posts and leaves replies out. Deleted posts are
		// excluded.
		boardSearchVO.setDataDep(1);
		boardSearchVO.setDataDeleteFl(false);
		// Side effect: boardVO now describes this board, so later board-setting getters and links
		// on this instance refer to it.
		this.boardVO = new BoardVO();
		this.boardVO.setBoardId(boardId);
		this.boardVO = boardService.getBoardBasic(this.boardVO);
	
		
		List<BoardDataVO> boardDataListTemp = boardService.selectBoardDataList(boardSearchVO);
		this.boardDataList = new ArrayList<BoardDataVO>();
		for(BoardDataVO boardDataVO : boardDataListTemp) {
			// Each row stores its extension values as a key-value map, which getExtensionValue
			// reads, and also keeps the raw list.
			List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);
			for(BoardExtensionDataVO extDataVO : extensionDataList) {
				boardDataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
			}
			boardDataVO.setExtensionDataList(extensionDataList);
			
			
			boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));
			
			
			// For databases other than mysql, the content column is read with a separate
			// getDataContent call. For mysql, or when the type is unset, the content from the list
			// query is kept.
			String dbType = egovMessageSource.getMessage("Globals.DbType");
		
			if(dbType != null && !dbType.equals("mysql") ) {
				String dataContent = boardService.getDataContent(boardDataVO);
				boardDataVO.setDataContent(dataContent); 
			}
			
												
			boardDataList.add(boardDataVO);
		}
		
		
		// Reloads the category lists for this board so category names resolve for the returned
		// rows.
		initCategoryList(boardId);

		return boardDataList;
	}

	/**
	  * 스케줄러 그룹웨어 
	  */	
	public List<BoardDataVO> getBoardScheduleDataList(String boardId, String searchType, String keyword, String categoryCode1, String categoryCode2, String categoryCode3, int rowCount, String startDt, String endDt, String orderByQuery ) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setSearchType(searchType);
		boardSearchVO.setSearchKeyword(keyword);
		boardSearchVO.setCategoryCode1(categoryCode1);
		boardSearchVO.setCategoryCode2(categoryCode2);
		boardSearchVO.setCategoryCode3(categoryCode3);
		boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);
		
		boardSearchVO.setStartPage(1);
		boardSearchVO.setPageIndex(0);
		boardSearchVO.setPageSize(rowCount);
		
		if(orderByQuery != null) {
			String orderby = orderByQuery;
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			boardSearchVO.setOrderBy(orderby);
		}
		
		
		boardSearchVO.setDataDep(1);
		boardSearchVO.setDataDeleteFl(false);
		this.boardVO = new BoardVO();
		this.boardVO.setBoardId(boardId);
		this.boardVO = boardService.getBoardBasic(this.boardVO);
	
		// df1 parses the yyyyMM part of the normalized start date to find how many days that month
		// has.
		DateFormat df1 = new SimpleDateFormat("yyyyMM");
		Date date = null;
		    
		// p1 accepts a full date and p2 a year and month. The dashes are optional in both
		// patterns.
		Pattern p1  = Pattern.compile("\\d{4}-?\\d{2}-?\\d{2}");
		Pattern p2  = Pattern.compile("\\d{4}-?\\d{2}");
		    

		boardSearchVO.setSearchStartDt(startDt);
		boardSearchVO.setSearchEndDt(endDt);
			
		Matcher m = p1.matcher(boardSearchVO.getSearchStartDt());	
		//시작
		if(!m.matches())   {
			m = p2.matcher(boardSearchVO.getSearchStartDt());	
			if(!m.matches())
			{
				boardSearchVO.setStartTs(Timestamp.valueOf(EgovDateUtil.getDate(new Date(), "yyyy-MM")+"-01"+" 00:00:00"));
				boardSearchVO.setSearchStartDt(EgovDateUtil.getDate(new Date(), "yyyy-MM")+"-01");
			} else {
				boardSearchVO.setStartTs(Timestamp.valueOf( boardSearchVO.getSearchStartDt()+"-01"+" 00:00:00"));
				boardSearchVO.setSearchStartDt( boardSearchVO.getSearchStartDt()+"-01");
			}		
		} else {
			boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt()+" 00:00:00"));
		}
		// Removes the dashes and keeps six characters, so a start of yyyy-MM-dd is parsed as
		// yyyyMM.
		date = df1.parse( boardSearchVO.getSearchStartDt().replace("-", "").substring(0, 6) );
			
		Calendar cal = Calendar.getInstance();  // 캘린더 인스턴스 얻어오기
		cal.setTime(date);  // 캘린더에 입력 받은 날짜 적용시키기
		int maxDay = 0;
		// maxDay is the last day of the start month, for example 30 for a 30-day month.
		maxDay = cal.getActualMaximum(Calendar.DATE);  // 입력 받은 달의 마지막 날을 구함.
		//끝
		m = p1.matcher(boardSearchVO.getSearchEndDt());	
			  
		// Normalizes the end. yyyy-MM becomes that year and month followed by maxDay of the start
		// month, and an unrecognized end becomes the last day of the start month. Example: a start
		// of yyyy-MM-01 in a 30-day month with an empty end gives an end of yyyy-MM-30 at
		// 23:59:59.
		if(!m.matches())   {
			m = p2.matcher(boardSearchVO.getSearchEndDt());	
			if(!m.matches())
			{
				//끝 날짜 형식이 맞지 않으면 시작 년도와 달의 마지막 날에 23:59:59 대입.
				boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt().substring(0,7)+"-"+maxDay+" 23:59:59"));
				boardSearchVO.setSearchEndDt(boardSearchVO.getSearchStartDt().substring(0,7)+"-"+maxDay);
			} else {
				boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt()+"-"+maxDay+" 23:59:59"));
				boardSearchVO.setSearchEndDt(boardSearchVO.getSearchEndDt()+"-"+maxDay);
			}		
				
		} else {
				boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt()+" 23:59:59"));
		}
		
		// Compares the dates as yyyyMMdd integers. When the start is after the end, the end is
		// reset to the last day of the start month.
		if(Integer.parseInt(boardSearchVO.getSearchStartDt().replace("-", "")) > Integer.parseInt(boardSearchVO.getSearchEndDt().replace("-", ""))) {
			boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt().substring(0,7)+"-"+maxDay+" 23:59:59"));
			boardSearchVO.setSearchEndDt(boardSearchVO.getSearchStartDt().substring(0,7)+"-"+maxDay);
		}
			
		// The service receives the whole range. The loop below keeps at most rowCount enriched
		// rows.
		List<BoardDataVO> boardDataTempList = boardService.selectScheduleDataList(boardSearchVO);
		
		this.boardDataList = new ArrayList<BoardDataVO>();
		
		int dataCount = 0;
		for(BoardDataVO boardDataVO : boardDataTempList) {
			List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);
			for(BoardExtensionDataVO extDataVO : extensionDataList) {
				boardDataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
			}
			boardDataVO.setExtensionDataList(extensionDataList);
			
			boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));
			
			
			String dbType = egovMessageSource.getMessage("Globals.DbType");
		
			if(dbType != null && !dbType.equals("mysql") ) {
				String dataContent = boardService.getDataContent(boardDataVO);
				boardDataVO.setDataContent(dataContent); 
			}
			
			boardDataList.add(boardDataVO);
			
			// The count is checked after the row is added, so a rowCount of 0 or less still
			// returns the first row.
			dataCount++;
			if(dataCount >= rowCount) {
				break;
			}
		}
		
		initCategoryList(boardId);

		return boardDataList;
	}

	/**
	 * Shortcut with no search or category filter. boardSid is passed to setBoardSidList unchanged.
	 */
	public List<BoardDataVO> getBoardWeekDataListEtc( String  boardSid, int rowCount, String startDt, String endDt, String orderByQuery ) throws Exception {
		return this.getBoardWeekDataListEtc(boardSid, null, null, null, null, null, rowCount, startDt, endDt, orderByQuery);
	}

	/**
	 *
	 * 0. boardSidList : 게시판 SID 목록
	 * 1. searchType : 검색유형
	 * 2. keyword : 검색 키워드
	 * 3. cat1 : 분류(1차)
	 * 4. cat2 : 분류(2차)
	 * 5. cat3 : 분류(3차)
	 * 6. rowCount : 가져올 게시물 갯수 지정
	 */
	public List<BoardDataVO> getBoardWeekDataListEtc( String  boardSidList, String searchType, String keyword, String cat1, String cat2, String cat3, int rowCount, String startDt, String endDt, String orderByQuery ) throws Exception {

		// 1. SearchVO 생성 및 기본 값 설정
		BoardSearchVO boardSearchVO = new BoardSearchVO();

		// Selects posts across several boards, given as a SID list, instead of one board id. The
		// same date, order and depth rules as getBoardWeekDataList apply, but boardVO is cleared
		// instead of loaded and the category lists are not reloaded.
		boardSearchVO.setBoardSidList( boardSidList );
		boardSearchVO.setSearchType( searchType );
		boardSearchVO.setSearchKeyword( keyword );
		boardSearchVO.setCategoryCode1( cat1 );
		boardSearchVO.setCategoryCode2( cat2 );
		boardSearchVO.setCategoryCode3( cat3 );

		boardSearchVO = initBoardDataCategoryQuery( boardSearchVO );

		boardSearchVO.setStartPage( 1 );
		boardSearchVO.setPageIndex( 0 );
		boardSearchVO.setPageSize( rowCount );

		// 기간 설정
		if( startDt != null && !startDt.equals("") ){
			boardSearchVO.setStartTs( Timestamp.valueOf( startDt + " 00:00:00" ));
		}

		if( endDt != null && !endDt.equals("") ){
			boardSearchVO.setEndTs( Timestamp.valueOf( endDt + " 23:59:59" ));
		}

		if( orderByQuery != null ){
			String orderby = orderByQuery;
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			boardSearchVO.setOrderBy( orderby );
		}

		boardSearchVO.setDataDep( 1 );

		boardSearchVO.setDataDeleteFl( false );

		// With boardVO null, getBoardId answers from the current post, and methods that read board
		// settings need setBoardDataVO or setBoardVO first.
		boardVO = null;

		List<BoardDataVO> boardDataListTemp = boardService.selectBoardDataList( boardSearchVO );

		boardDataList = new ArrayList<BoardDataVO>();

		for( BoardDataVO boardDataVO : boardDataListTemp ){
			List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList( boardDataVO );
			for( BoardExtensionDataVO extDataVO : extensionDataList ){
				boardDataVO.setExtensionValue( extDataVO.getExtensionKey(), extDataVO.getExtensionValue() );
			}
			boardDataVO.setExtensionDataList( extensionDataList );
			boardDataVO.setFileList( boardService.selectBoardFile( boardDataVO ) );

			String dbType = egovMessageSource.getMessage("Globals.DbType");
			if( dbType != null && !dbType.equals("mysql") ){
				String dataContent = boardService.getDataContent( boardDataVO );
				boardDataVO.setDataContent( dataContent );
			}
			boardDataList.add( boardDataVO );
		}

		return boardDataList;
	}


	/**
	 * getBoardWeekDataListEtc 와 거의 동일 하지만.. Raw 쿼리(whereSql)를 사용 가능함
	 */
	public List<BoardDataVO> getBoardDataUserList( String boardId, String whereSql, String orderByQuery, int count ) throws Exception {

		// 1. SearchVO 생성 및 기본 값 설정
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		// Unlike getBoardWeekDataListEtc, this filters one board id, caps the count, and reloads
		// that board's category lists; boardVO is still cleared. whereSql is handed to the
		// criteria as userWhereSql without change.
		boardSearchVO.setBoardId( boardId );
		boardSearchVO.setStartPage( 1 );
		boardSearchVO.setPageIndex( 0 );
		// Caps the page size at 100, so a request for 250 rows returns at most 100. Zero and
		// negative counts are passed through.
		if(count > 100){
			count = 100;
		}
		boardSearchVO.setPageSize( count );
		if( orderByQuery != null ){
			String orderby = orderByQuery;
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			boardSearchVO.setOrderBy( orderby );
		}

		boardSearchVO.setDataDep( 1 );

		boardSearchVO.setDataDeleteFl( false );
		boardSearchVO.setUserWhereSql( whereSql );

		boardVO = null;

		List<BoardDataVO> boardDataListTemp = boardService.selectBoardDataList( boardSearchVO );

		boardDataList = new ArrayList<BoardDataVO>();

		for( BoardDataVO boardDataVO : boardDataListTemp ){
			List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList( boardDataVO );
			for( BoardExtensionDataVO extDataVO : extensionDataList ){
				boardDataVO.setExtensionValue( extDataVO.getExtensionKey(), extDataVO.getExtensionValue() );
			}
			boardDataVO.setExtensionDataList( extensionDataList );
			boardDataVO.setFileList( boardService.selectBoardFile( boardDataVO ) );

			String dbType = egovMessageSource.getMessage("Globals.DbType");
			if( dbType != null && !dbType.equals("mysql") ){
				String dataContent = boardService.getDataContent( boardDataVO );
				boardDataVO.setDataContent( dataContent );
			}
			boardDataList.add( boardDataVO );
		}

		initCategoryList( boardId );

		return boardDataList;
	}

	/**
	 * Returns the rows stored under that date key, or a new empty list, so templates can iterate
	 * without a null check.
	 */
	public List<BoardDataVO> getScheduleList(String date) {
		if( scheduleMap.get(date) != null ){
			return scheduleMap.get(date);
		}
		return new ArrayList<BoardDataVO>();
	}

	/**
	 * Parses boardVO.getItemView(), a comma list of "desc:key:method:width" entries, into
	 * itemViewMap. Entries with fewer than four fields are skipped. The map key is the fourth
	 * field, so "a:b:c:d" is stored under "d" and isViewItem("d") is true.
	 */
	public void initViewItem( ) {
		String itemListStr = boardVO.getItemView();
		itemViewMap = new HashMap<String, BoardExtensionVO>();
		if ( itemListStr != null && !itemListStr.equals("") ) {
			String[] itemList = itemListStr.split( "," );
			for ( int i=0; i < itemList.length; i++ ){
				String[] itemNode = itemList[i].split("[:]");
				log.debug("ITEM NODE COUNT : " + itemNode.length);
				if ( itemNode.length >= 4 ) {
					BoardExtensionVO tempVO = new BoardExtensionVO();
					tempVO.setExtensionDescVar( itemNode[0] );
					tempVO.setExtensionKey( itemNode[1] );
					tempVO.setExtensionMethod( itemNode[2] );
					tempVO.setExtensionFieldWidth( itemNode[3] );

					tempVO.setExtensionDesc( itemNode[0] );

					itemViewMap.put( itemNode[3], tempVO );
				}
			}
		}
	}

	/**
	 * Builds the map on first use only; later calls reuse it.
	 */
	public boolean isViewItem(String fieldKey) {
		if( itemViewMap == null ){
			initViewItem();
		}


		if( itemViewMap.get(fieldKey) != null ){
			return true;
		}

		return false;
	}

	/**
	 * Same parsing as initViewItem, applied to boardVO.getItemWrite(), for isWriteItem.
	 */
	public void initWriteItem( ) {
		String itemListStr = boardVO.getItemWrite();
		itemWriteMap = new HashMap<String, BoardExtensionVO>();
		if ( itemListStr != null && !itemListStr.equals("") ) {
			String[] itemList = itemListStr.split( "," );
			for ( int i=0; i < itemList.length; i++ ){
				String[] itemNode = itemList[i].split("[:]");
				log.debug("ITEM NODE COUNT : " + itemNode.length);
				if ( itemNode.length >= 4 ) {
					BoardExtensionVO tempVO = new BoardExtensionVO();
					tempVO.setExtensionDescVar( itemNode[0] );
					tempVO.setExtensionKey( itemNode[1] );
					tempVO.setExtensionMethod( itemNode[2] );
					tempVO.setExtensionFieldWidth( itemNode[3] );

					tempVO.setExtensionDesc( itemNode[0] );

					itemWriteMap.put( itemNode[3], tempVO );
				}
			}
		}
	}

	public boolean isWriteItem(String fieldKey) {
		if( itemWriteMap == null ){
			initWriteItem();
		}


		if( itemWriteMap.get(fieldKey) != null ){
			return true;
		}

		return false;
	}

	/**
	 * Parses boardVO.getItemList() into the list columns and returns how many there are. Templates
	 * use the count as the loop bound for getItemName, getItemMethod, getItemField and
	 * getItemWidth. Each entry needs five ":" fields: descVar, key, method, width and desc. Any
	 * exception, such as a null boardVO, makes it return 0.
	 */
	public int listItemCount() throws Exception{

		try{
			String itemListStr = boardVO.getItemList();

			itemListArr = new ArrayList<BoardExtensionVO>();

			if ( itemListStr != null && !itemListStr.equals("") ) {
				String[] itemList = itemListStr.split( "," );
				for ( int i=0; i < itemList.length; i++ ){
					String[] itemNode = itemList[i].split("[:]");
					log.debug("ITEM NODE COUNT : " + itemNode.length);
					if ( itemNode.length >= 5 ) {
						BoardExtensionVO tempVO = new BoardExtensionVO();
						tempVO.setExtensionDescVar( itemNode[0] );
						tempVO.setExtensionKey( itemNode[1] );
						tempVO.setExtensionMethod( itemNode[2] );
						tempVO.setExtensionFieldWidth( itemNode[3] );

						tempVO.setExtensionDesc( itemNode[4] );
						log.debug("ITEM DESC VAR : " + itemNode[0]);
						itemListArr.add(tempVO);
					}
				}
			}

			// For managers, three admin columns go in front. Each is inserted at index 0, so the
			// final order is checkbox, status, delete, then the configured columns. Three
			// configured columns give a count of 6.
			if( isManager() && isAdminBoardlist ) {
				{
					BoardExtensionVO tempVO = new BoardExtensionVO();
					tempVO.setExtensionDescVar( "삭제" );
					tempVO.setExtensionKey( "" );
					tempVO.setExtensionMethod( "getDeleteStatus" );
					tempVO.setExtensionFieldWidth( "5" );

					tempVO.setExtensionDesc( "" );

					itemListArr.add( 0, tempVO );
				}

				{
					BoardExtensionVO tempVO = new BoardExtensionVO();
					tempVO.setExtensionDescVar( "상태" );
					tempVO.setExtensionKey( "" );
					tempVO.setExtensionMethod( "getDataStatus" );
					tempVO.setExtensionFieldWidth( "5" );

					tempVO.setExtensionDesc( "" );

					itemListArr.add( 0, tempVO );
				}

				{
					BoardExtensionVO tempVO = new BoardExtensionVO();
					tempVO.setExtensionDescVar( "<input type=\"checkbox\" onclick=\"checkAll(this);\" title=\"게시물 전체선택\"/>" );
					tempVO.setExtensionKey( "" );
					tempVO.setExtensionMethod( "getCheckBox" );
					tempVO.setExtensionFieldWidth( "5" );

					tempVO.setExtensionDesc( "" );

					itemListArr.add( 0, tempVO );
				}
			}
		} catch (Exception e) {
			return 0;
		}
		return itemListArr.size();
	}

	/**
	 * Renders a selection checkbox named sidList for the current post. Only users with
	 * ADMINISTRATION on the board or on the search's menu code get it.
	 */
	public String getCheckBox() throws Exception {
		if( !isGranted(request, response, getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") ) {
			return "";
		}
		return "<input type=\"checkbox\" name=\"sidList\" value=\"" + boardDataVO.getDataSid() + "\" title=\"" + boardDataVO.getDataSid() +" 선택\" " + (domainVO.getEndTagUse().equals("true") ? "/" : "") + ">";
	}

	/**
	 * Column accessors by position. An index at or past the end returns "", and a negative index
	 * throws. listItemCount must run first, because it creates itemListArr.
	 */
	public String getItemName( int index ) {
		if ( index >= itemListArr.size() ) {
			return "";
		} else {
			return itemListArr.get(index).getExtensionDescVar();
		}
	}

	public String getItemMethod( int index ) {
		if ( index >= itemListArr.size() ) {
			return "";
		} else {
			return itemListArr.get(index).getExtensionMethod();
		}
	}

	public String getItemField( int index ) {
		if ( index >= itemListArr.size() ) {
			return "";
		} else {
			return itemListArr.get(index).getExtensionKey();
		}
	}

	public String getItemWidth( int index ) {
		if ( index >= itemListArr.size() ) {
			return "";
		} else {
			return itemListArr.get(index).getExtensionFieldWidth();
		}
	}

	/**
	 * Returns 0 when no extension list came with the request.
	 */
	public int extensionCount() {
		if( extensionList == null ){
			return 0;
		}
		return extensionList.size();
	}

	/**
	 * Selects the current extension field. An index past the end selects an empty definition.
	 */
	public void setExtensionVO( int index ) {
		if( extensionList.size() <= index ){
			boardExtensionVO = new BoardExtensionVO();
		} else {
			boardExtensionVO = extensionList.get(index);
		}
	}

	public BoardExtensionVO getExtensionVO( int index ) {
		if( extensionList.size() <= index ){
			return new BoardExtensionVO();
		}
		return extensionList.get(index);
	}

	/**
	 * Returns null for an unknown key.
	 */
	public BoardExtensionVO getExtensionVO( String extensionKey ) {
		return extensionMap.get(extensionKey);
	}

	public void setExtensionVO( BoardExtensionVO boardExtensionVO ) {
		this.boardExtensionVO = boardExtensionVO;
	}

	public String getExtensionDesc() {
		return boardExtensionVO.getExtensionDesc();
	}

	public String getExtensionKey() {
		return boardExtensionVO.getExtensionKey();
	}

	public String getExtensionType() {
		return boardExtensionVO.getExtensionType();
	}

	/** 확장 항목 유형(I/P/T/C/R/S)에 따라 입력 태그를 생성 */
	public String getExtensionTag( String classNmStr, String styleStr, String etcAttribute ) {
		String tagStr = "";
		String paramStr = "";

		if( classNmStr != null ){
			paramStr = paramStr + " class=\"" + classNmStr + "\" ";
		}
		if( styleStr != null ){
			paramStr = paramStr + " style=\"" + styleStr + "\" ";
		}
		if( etcAttribute != null ){
			paramStr = paramStr + " " + etcAttribute;
		}

		// The stored value of the current post becomes the default only when the post has a
		// positive SID; otherwise the default is "". It is written into the shared
		// boardExtensionVO and stays set there after the call.
		if( boardDataVO != null && boardDataVO.getDataSid() > 0L ){
			if( boardDataVO.getExtensionValue( boardExtensionVO.getExtensionKey() ) != null ){
				boardExtensionVO.setExtensionDefault( boardDataVO.getExtensionValue( boardExtensionVO.getExtensionKey() ) );
			} else {
				boardExtensionVO.setExtensionDefault( "" );
			}
		} else {
			boardExtensionVO.setExtensionDefault( "" );
		}

		if( boardExtensionVO.getExtensionType() != null ){
			if( "I".equals( boardExtensionVO.getExtensionType() ) ){
				tagStr = "<input type=\"text\" name=\"" + boardExtensionVO.getExtensionKey() + "\" id=\"" + boardExtensionVO.getExtensionKey() + "\"";
				tagStr = tagStr + " value=\"" + (boardExtensionVO.getExtensionDefault() == null ? "" : boardExtensionVO.getExtensionDefault()) + "\" ";
				tagStr = tagStr + " {paramStr} " + (domainVO.getEndTagUse().equals("true") ? "/" : "") + ">";
			} else if( "P".equals( boardExtensionVO.getExtensionType() ) ){
				tagStr = "<input type=\"password\" name=\"" + boardExtensionVO.getExtensionKey() + "\" id=\"" + boardExtensionVO.getExtensionKey() + "\"";
				tagStr = tagStr + " value=\"" + (boardExtensionVO.getExtensionDefault() == null ? "" : boardExtensionVO.getExtensionDefault()) + "\" ";
				tagStr = tagStr + " {paramStr} " + (domainVO.getEndTagUse().equals("true") ? "/" : "") + ">";
			} else if( "T".equals( boardExtensionVO.getExtensionType() ) ){
				tagStr = "<textarea name=\"" + boardExtensionVO.getExtensionKey() + "\" id=\"" + boardExtensionVO.getExtensionKey() + "\" {paramStr}>";
				tagStr = tagStr + (boardExtensionVO.getExtensionDefault() == null ? "" : boardExtensionVO.getExtensionDefault());
				tagStr = tagStr + "</textarea>";
			} else if( "C".equals( boardExtensionVO.getExtensionType() ) ){
				String pattern = boardExtensionVO.getExtensionPattern();
				if( pattern != null ){
					String[] patternArr = pattern.split("[,]");
					for( int i = 0; i < patternArr.length; i++ ){
						String[] valueArr = patternArr[i].split("[|]");
						if( valueArr.length > 1 ){
							String tempTagStr = "<input type=\"checkbox\" name=\"" + boardExtensionVO.getExtensionKey() + "\" id=\"" + boardExtensionVO.getExtensionKey() + (i + 1) + "\" {paramStr} ";
							tempTagStr = tempTagStr + " value=\"" + valueArr[0] + "\"";
							// A checkbox is checked when the stored value contains the option
							// value anywhere. Example: a stored "1,3" checks options "1" and "3".
							if( boardExtensionVO.getExtensionDefault().indexOf( valueArr[0] ) >= 0 ){
								tempTagStr = tempTagStr + " checked ";
							}
							tempTagStr = tempTagStr + (domainVO.getEndTagUse().equals("true") ? "/" : "") + ">";
							tempTagStr = tempTagStr + " " + valueArr[1];
							tagStr = tagStr + tempTagStr;
						}
					}
				}
			} else if( "R".equals( boardExtensionVO.getExtensionType() ) ){
				// Types R and S require a non-null pattern, because it is split directly.
				String pattern = boardExtensionVO.getExtensionPattern();
				String[] patternArr = pattern.split("[,]");
				for( int i = 0; i < patternArr.length; i++ ){
					String[] valueArr = patternArr[i].split("[|]");
					if( valueArr.length > 1 ){
						String tempTagStr = "<input type=\"radio\" name=\"" + boardExtensionVO.getExtensionKey() + "\" id=\"" + boardExtensionVO.getExtensionKey() + (i + 1) + "\" {paramStr} ";
						tempTagStr = tempTagStr + " value=\"" + valueArr[0] + "\"";
						// Radio buttons and select options match the stored value exactly.
						if( valueArr[0].equals( boardExtensionVO.getExtensionDefault() ) ){
							tempTagStr = tempTagStr + " checked ";
						}
						tempTagStr = tempTagStr + (domainVO.getEndTagUse().equals("true") ? "/" : "") + ">";
						tempTagStr = tempTagStr + " " + valueArr[1];
						tagStr = tagStr + tempTagStr;
					}
				}
			} else if( "S".equals( boardExtensionVO.getExtensionType() ) ){
				tagStr = "<select name=\"" + boardExtensionVO.getExtensionKey() + "\" id=\"" + boardExtensionVO.getExtensionKey() + "\" {paramStr} />";
				String pattern = boardExtensionVO.getExtensionPattern();
				String[] patternArr = pattern.split("[,]");
				for( int i = 0; i < patternArr.length; i++ ){
					String[] valueArr = patternArr[i].split("[|]");
					if( valueArr.length > 1 ){
						if( valueArr[0].equals( boardExtensionVO.getExtensionDefault() ) ){
							tagStr = tagStr + "<option value=\"" + valueArr[0] + "\" selected>" + valueArr[1] + "</option>";
						} else {
							tagStr = tagStr + "<option value=\"" + valueArr[0] + "\">" + valueArr[1] + "</option>";
						}
					}
				}
				tagStr = tagStr + "</select>";
			}
			// The class, style and extra attributes go in with one replacement. Example: class
			// "w100" and a null style give ' class="w100" ' wherever {paramStr} appeared.
			tagStr = tagStr.replace( "{paramStr}", paramStr );
		}

		return tagStr;
	}

	public String getServerName() {
		String server = request.getServerName();
		if( server == null ){
			server = "";
		}
		return server;
	}

	public String getOrderBy() {
		return boardSearchVO.getOrderBy();
	}

	/**
	 * Changing row or cel changes the page size used by selectDataList and getDataNum, and the
	 * listRow and listCel paging parameters.
	 */
	public int getListCel()
	{
		return cel;
	}

	public void setListCel( int cel )
	{
		this.cel = cel;
	}
	public int getListRow()
	{
		return row;
	}

	public void setListRow( int row )
	{
		this.row = row;
	}

	/** 검색조건 처리 메소드 */
	public String getSearchType() {
		return boardSearchVO.getSearchType();
	}

	public String getSearchOperation(){
		return boardSearchVO.getSearchOperation();
	}

	/**
	 * Returns the main search keyword. For GET requests with IS_GET_ENCODING set to "true", the
	 * string is turned back into ISO-8859-1 bytes and decoded as UTF-8. Example: the UTF-8 bytes
	 * of "é" read as Latin-1 give "Ã©", and this step restores "é". A null keyword is returned as
	 * null.
	 */
	public String getKeyword() {
		String keyword = boardSearchVO.getKeyword();

		// GET 방식으로 전달된 한글 깨짐 현상 수정
		if ( keyword != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {
			try{
				keyword = new String( keyword.getBytes("8859_1"), "UTF-8" );
			} catch (UnsupportedEncodingException e){}
		}

		return keyword;
	}

	/* 다중 분류 검색을 위함 */
	public String getSearchTypeEtc1() {
		return boardSearchVO.getSearchTypeEtc1();
	}

	public String getSearchTypeEtc2() {
		return boardSearchVO.getSearchTypeEtc2();
	}
	public String getSearchTypeEtc3() {
		return boardSearchVO.getSearchTypeEtc3();
	}
	public String getSearchTypeEtc4() {
		return boardSearchVO.getSearchTypeEtc4();
	}

    public String getSearchTypeEtc5() {
        return boardSearchVO.getSearchTypeEtc5();
    }

    public String getSearchTypeEtc6() {
        return boardSearchVO.getSearchTypeEtc6();
    }

    public String getSearchTypeEtc7() {
        return boardSearchVO.getSearchTypeEtc7();
    }

    public String getSearchTypeEtc8() {
        return boardSearchVO.getSearchTypeEtc8();
    }

    public String getSearchTypeEtc9() {
        return boardSearchVO.getSearchTypeEtc9();
    }

    public String getSearchTypeEtc10() {
        return boardSearchVO.getSearchTypeEtc10();
    }

    public String getSearchOperationEtc1() {
        return boardSearchVO.getSearchOperationEtc1();
    }

    public String getSearchOperationEtc2() {
        return boardSearchVO.getSearchOperationEtc2();
    }

    public String getSearchOperationEtc3() {
        return boardSearchVO.getSearchOperationEtc3();
    }

    public String getSearchOperationEtc4() {
        return boardSearchVO.getSearchOperationEtc4();
    }

    public String getSearchOperationEtc5() {
        return boardSearchVO.getSearchOperationEtc5();
    }

    public String getSearchOperationEtc6() {
        return boardSearchVO.getSearchOperationEtc6();
    }

    public String getSearchOperationEtc7() {
        return boardSearchVO.getSearchOperationEtc7();
    }

    public String getSearchOperationEtc8() {
        return boardSearchVO.getSearchOperationEtc8();
    }

    public String getSearchOperationEtc9() {
        return boardSearchVO.getSearchOperationEtc9();
    }

    public String getSearchOperationEtc10() {
        return boardSearchVO.getSearchOperationEtc10();
    }

    public String getSearchTypeAll() {
        return boardSearchVO.getSearchTypeAll();
    }

    public String getSearchOperationAll() {
        return boardSearchVO.getSearchOperationAll();
    }

    // GET 요청의 키워드는 ISO-8859-1 바이트를 UTF-8로 다시 해석합니다.
    public String getKeywordEtc1() {
        String keyword = boardSearchVO.getKeywordEtc1();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    /**
     * Same handling as getKeywordEtc1, applied to the second extra keyword; the getters up to
     * getKeywordEtc10 follow the same steps.
     */
    public String getKeywordEtc2() {
        String keyword = boardSearchVO.getKeywordEtc2();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc3() {
        String keyword = boardSearchVO.getKeywordEtc3();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc4() {
        String keyword = boardSearchVO.getKeywordEtc4();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc5() {
        String keyword = boardSearchVO.getKeywordEtc5();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc6() {
        String keyword = boardSearchVO.getKeywordEtc6();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc7() {
        String keyword = boardSearchVO.getKeywordEtc7();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc8() {
        String keyword = boardSearchVO.getKeywordEtc8();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc9() {
        String keyword = boardSearchVO.getKeywordEtc9();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    public String getKeywordEtc10() {
        String keyword = boardSearchVO.getKeywordEtc10();
        if (keyword != null) {
            if (request.getMethod().equalsIgnoreCase("GET")) {
                if (getEncoding.equals("true")) {
                    try {
                        keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return keyword;
    }

    /**
     * Search start date as the request sent it. selectDataList turns it into a timestamp only when
     * it is a full date.
     */
    public String getSearchStartDt() {
        return boardSearchVO.getSearchStartDt();
    }

    public void setSearchStartDt(String startDt) {
        boardSearchVO.setSearchStartDt(startDt);
    }

    public String getSearchEndDt() {
        return boardSearchVO.getSearchEndDt();
    }

    public void setSearchEndDt(String endDt) {
        boardSearchVO.setSearchEndDt(endDt);
    }

    public String getCommand() {
        return boardSearchVO.getCommand();
    }

    public String getUserParam1() {
        return boardSearchVO.getUserParam1();
    }

    public String getUserParam2() {
        return boardSearchVO.getUserParam2();
    }

    public String getUserParam3() {
        return boardSearchVO.getUserParam3();
    }

    public String getUserParam4() {
        return boardSearchVO.getUserParam4();
    }

    public String getUserParam5() {
        return boardSearchVO.getUserParam5();
    }

    //-----------------------------------------------------------------------------
    // 데이터항목
    //-----------------------------------------------------------------------------
    /**
     * @return 게시판의 요약글(Description)을 출력합니다.
     */
    public String getBoardSummary() {
        return boardVO.getBoardSummary();
    }

    public String getLinkSkinBoardId() {
        return boardVO.getSkinId();
    }

    /**
     * Always returns true; getLinkSkinBottom does the same.
     */
    public boolean getLinkSkinTop() {
        return true;
    }

    public boolean getLinkSkinBottom() {
        return true;
    }

    /**
     * @return 게시판의 에디터 실행여부를 리턴합니다.
     */
    public boolean isBoardEditor() {
        return boardVO.getBoardEditorFl();
    }

    //-----------------------------------------------------------------------------
    // 에디터 관련 함수
    //-----------------------------------------------------------------------------
    /**
     * 해당게시판의 에디터를 출력합니다.
     */
    public String getBoardEditor() {
        StringBuffer strEditor = new StringBuffer();
        strEditor.append("");
        if (boardVO.getBoardEditorFl()) {
            strEditor.append("<script language=\"JavaScript\" type=\"text/javascript\"> ");
            strEditor.append("var oEditors = []; ");
            strEditor.append("window.onload = function() { ");
            strEditor.append("nhn.husky.EZCreator.createInIFrame({ ");
            strEditor.append("oAppRef: oEditors, ");
            strEditor.append("elPlaceHolder: \"ir1\", ");
            strEditor.append("sSkinURI: \"/SmartEditor/SEditorSkin.html\", ");
            strEditor.append("fCreator: \"createSEditorInIFrame\" ");
            strEditor.append("}); ");
            strEditor.append("} ");
            strEditor.append("</script> ");
        }
        return strEditor.toString();
    }

    /**
     * Same as getBoardEditor(), but targets the element id given by handlerName, which is inserted
     * into the script as is.
     */
    public String getBoardEditor(String handlerName) {
        StringBuffer strEditor = new StringBuffer();
        strEditor.append("");
        if (boardVO.getBoardEditorFl()) {
            strEditor.append("<script language=\"JavaScript\" type=\"text/javascript\"> ");
            strEditor.append("var oEditors = []; ");
            strEditor.append("window.onload = function() { ");
            strEditor.append("nhn.husky.EZCreator.createInIFrame({ ");
            strEditor.append("oAppRef: oEditors, ");
            strEditor.append("elPlaceHolder: \"" + handlerName + "\", ");
            strEditor.append("sSkinURI: \"/SmartEditor/SEditorSkin.html\", ");
            strEditor.append("fCreator: \"createSEditorInIFrame\" ");
            strEditor.append("}); ");
            strEditor.append("} ");
            strEditor.append("</script> ");
        }
        return strEditor.toString();
    }

    /**
     * Loads the list and prepares view-page paging, unless the current post is a backup copy; then
     * it returns false without loading. selectDataList may rebuild paginationInfo. This method
     * then sets its page to the request's startPage, its page size to row * cel, its block to
     * perPage and its total to the board's data count, and builds the view-page labels. Returns
     * the board's list-under-view flag.
     */
    public boolean getViewList() throws Exception {
        if (boardDataVO.getDataBackupSid() > 0) {
            return false;
        } else {
            selectDataList();
            paginationInfo.setCurrentPageNo(boardSearchVO.getStartPage());
            paginationInfo.setRecordCountPerPage(row * cel);
            paginationInfo.setPageSize(perPage);
            paginationInfo.setTotalRecordCount(boardVO.getDataCount());

            if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
                // 현재 페이지가 총페이지수보다 크면 총페이지수로 맞춥니다.
                paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            }
            initBoardViewPaging();
        }
        return boardVO.getListViewFl();
    }

    /**
     * Asks ViewManager for ADMINISTRATION on the board id or the search's menu code once, then
     * returns the cached answer for the rest of this instance.
     */
    public boolean isManager() throws Exception {
        if (!loadIsManager) {
            isManager = isGranted(request, response, getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION");
            loadIsManager = true;
        }

        return isManager;
    }

    /**
     * Always returns false.
     */
    public boolean getBoardManager() throws Exception {
        return false;
    }

    public boolean isBoardNoticeCf() {
        return boardVO.getBoardNoticeFl();
    }

    public boolean isBoardDateIsUseCf() {
        return boardVO.getBoardDateIsUseFl();
    }

    public boolean isBoardIsSecretCf() {
        return boardVO.getBoardSecretFl();
    }

    public String getAnswerStatus() {
        return boardDataVO.getAnswerStatus();
    }

    public String getDataStatus() {
        return boardDataVO.getDataStatus();
    }

    public boolean isCaptchaIsUse() {
        return boardVO.getCaptchaIsUse();
    }

    public long getMaxFileSize() {
        return boardVO.getBoardFileSize();
    }

    public long getBoardFileSizeCf() {
        return boardVO.getBoardFileSize();
    }

    public boolean getFileUploadCf() {
        return boardVO.getBoardFileModuleFl();
    }

    public int getMaxFileCount() {
        return boardVO.getBoardFileCnt();
    }

    public boolean isCommentUse() {
        return boardVO.getBoardCommentFl();
    }

    public boolean isCclViewFl() {
        return boardVO.isCclViewFl();
    }

    /**
     * Entries of the board's extension list that start with "!" are denied extensions. Example:
     * "!exe,jpg,!bat" gives "exe,bat" here and "jpg" from getFileFilter.
     */
    public String getLimitExt() {
        String extStr = "";
        if (boardVO.getBoardFileExtList() != null) {
            String[] extArray = boardVO.getBoardFileExtList().split(",");
            for (int i = 0; i < extArray.length; i++) {
                if (extArray[i].indexOf("!") >= 0) {
                    if (!extStr.equals("")) extStr += ",";
                    extStr += extArray[i].replace("!", "");
                }
            }
            return extStr;
        } else {
            return extStr;
        }
    }

    /**
     * Returns the allowed extensions, those without "!", joined by commas. Returns "" when the
     * board has no list.
     */
    public String getFileFilter() {
        String extStr = "";
        if (boardVO.getBoardFileExtList() != null) {
            String[] extArray = boardVO.getBoardFileExtList().split(",");
            for (int i = 0; i < extArray.length; i++) {
                if (extArray[i].indexOf("!") < 0) {
                    if (!extStr.equals("")) extStr += ",";
                    extStr += extArray[i];
                }
            }
            return extStr;
        } else {
            return extStr;
        }
    }

    public long getBoardSid() {
        return boardVO.getBoardSid();
    }

    /**
     * Returns the board id of boardVO, or of the current post when boardVO was cleared, or "" when
     * neither exists.
     */
    public String getBoardId() {
        if (boardVO == null) {
            if (boardDataVO != null) {
                return boardDataVO.getBoardId();
            } else {
                return "";
            }
        } else {
            return boardVO.getBoardId();
        }
    }

    /**
     * 해당 관리매뉴에 게시판1차분류 카테고리를 사용하는지 확인합니다.<br/>
     */
    public boolean getMenuIsBoard1Cate() {
        return menuVO.getMenuIsBoard1Cate();
    }

    /**
     * 해당 관리매뉴에 게시판2차분류 카테고리를 사용하는지 확인합니다.<br/>
     */
    public boolean getMenuIsBoard2Cate() {
        return menuVO.getMenuIsBoard2Cate();
    }

    /**
     * 해당매뉴에 사용하는 게시판3차분류 카테고리를 사용하는지 확인합니다.<br/>
     */
    public boolean getMenuIsBoard3Cate() {
        return menuVO.getMenuIsBoard3Cate();
    }

    /**
     * 게시판별 카테고리 정보를 담은 셋트를 리턴합니다.<br/>
     */
    public List<BoardCategoryVO> getCategoryList1() {
        return categoryList1;
    }

    /**
     * 게시판별 카테고리 정보를 담은 셋트를 리턴합니다.<br/>
     */
    public List<BoardCategoryVO> getCategoryList2() {
        return categoryList2;
    }

    /**
     * 게시판별 카테고리 정보를 담은 셋트를 리턴합니다.<br/>
     */
    public List<BoardCategoryVO> getCategoryList3() {
        return categoryList3;
    }

    /**
     * 현재페이지에 출력될 게시물행값
     */
    public int getBoardRow() {
        return row + boardVO.getNoticeDataCount() + boardVO.getStandByDataCount();
    }

    /**
     * 현재페이지에 출력될 게시물렬값
     */
    public int getBoardCell() {
        return cel;
    }

    public String getEmptyMessage() {
        return boardSkinEtcVO.getEmptyMessage();
    }

    /**
     * Name and id of the logged-in user, from EgovUserDetailsHelper.
     */
    public String getSUserName() {
        return EgovUserDetailsHelper.getName();
    }

    public String getSUserId() {
        return EgovUserDetailsHelper.getId();
    }

    public int getSUserLevel() {
        return 0;
    }

    public String getSkinPath() {
        return "";
    }

    //-----------------------------------------------------------------------------
    // 페이징
    //-----------------------------------------------------------------------------

    public String getPaging() {
        if (menuVO != null) {
            perPage = menuVO.getMenuBoardPageBlock();
        }
        if (perPage <= 0) perPage = boardVO.getBoardPageBlock();
        return getPaging(perPage);
    }

    /**
     * Renders the paging HTML from paginationInfo and the inherited labels. In the labels, {1}
     * stands for the target page and {2} for the page number text, and {0} in currentPageLabel
     * stands for the current page. Any exception during rendering yields "".
     */
    public String getPaging(int pageSize) {
        if (paginationInfo == null) return "";
        paginationInfo.setPageSize(pageSize);
        String pagingStr = "";
        try {
            pagingStr = renderPagination(paginationInfo, "");
        } catch (Exception e) {
            pagingStr = "";
        }
        return pagingStr;
    }

    /**
     * Alias of getPaging().
     */
    public String printPaging() {
        return getPaging();
    }

    public String printPaging(String imgPrev, String imgNext) {
        return getPaging();
    }

    /**
     * Resolves perPage as getPaging() does, then builds the list labels. Every label gets the
     * skin's page class, except the current page, which gets the skin's current-page class. The
     * paging HTML produced along the way is discarded.
     */
    public void initBoardPaging() {
        if (menuVO != null) {
            perPage = menuVO.getMenuBoardPageBlock();
        }
        if (perPage <= 0) perPage = boardVO.getBoardPageBlock();
        getPaging(boardSkinEtcVO.getPageCss(),        // first
                boardSkinEtcVO.getPageCss(),        // prev
                boardSkinEtcVO.getPageCss(),        // number
                boardSkinEtcVO.getPageNowCss(), // highlight
                boardSkinEtcVO.getPageCss(),        // next
                boardSkinEtcVO.getPageCss(),        // last
                perPage);
    }
	
	/**
	 * Builds the pagination labels for the board list page.
	 * @param firstCss
	 * @param prevCss
	 * @param defaultCss
	 * @param nowCss
	 * @param nextCss
	 * @param endCss
	 */
	public void initBoardPaging(String firstCss, String prevCss, String defaultCss, String nowCss, String nextCss, String endCss) {
		// {pageTag} receives the anchor markup and {pageCss} the class attribute. class1 and
		// class2 stay as placeholders until each label's own css replaces them.
		String pagingTag = "{pageTag}";
		String class1 = "{pageCss}";
		String class2 = "{pageCss}";
		String class3 = "";
		String class4 = "";
		
		if(boardSkinEtcVO.getPageTag() != null && !"".equals(boardSkinEtcVO.getPageTag())) {
			if(!"a".equals(boardSkinEtcVO.getPageTag().toLowerCase())) {
				pagingTag = "<" + boardSkinEtcVO.getPageTag() + " {pageCss}>";
				pagingTag += "{pageTag}";
				pagingTag += "</"+boardSkinEtcVO.getPageTag()+">";
			} else {
				pagingTag = "{pageTag}";
				class3 = class1;
				class4 = class2;
			}
		} else {
			class3 = class1;
			class4 = class2;
		}
		
		/*
		 * firstPageLabel : First page navigator label
		 */
		if (boardSkinEtcVO.getIconPrev() != null && !"".equals(boardSkinEtcVO.getIconPrev())) {
			this.firstPageLabel = "<a href=\""+request.getContextPath()+"/" + boardContext + "/list." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\""+request.getContextPath()+""+boardSkinEtcVO.getIconPrev()+"\" alt=\"첫 페이지\""+(domainVO.getEndTagUse().equals("true") ? "/" : "")+"></a>";
			this.firstPageLabel = pagingTag.replace("{pageTag}", firstPageLabel);
			
			if(firstCss != null && !"".equals(firstCss)) {
				this.firstPageLabel = firstPageLabel.replace("{pageCss}", "class=\"" + firstCss + "\"");
			} else {
				this.firstPageLabel = firstPageLabel.replace("{pageCss}", "");
			}
		} else {
			this.firstPageLabel = "";
		}
		
		/*
		 * previousPageLabel : Previous page navigator label
		 */
		if (boardSkinEtcVO.getIconPrevBlock() != null && !"".equals(boardSkinEtcVO.getIconPrevBlock())) {
			this.previousPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/list." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconPrevBlock() + "\" alt=\"이전 10개의 페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.previousPageLabel = pagingTag.replace("{pageTag}", previousPageLabel);
			
			if(prevCss != null && !"".equals(prevCss)) {
				this.previousPageLabel = previousPageLabel.replace("{pageCss}", "class=\"" + prevCss + "\"");
			} else {
				this.previousPageLabel = previousPageLabel.replace("{pageCss}", "");
			}
		} else {
			this.previousPageLabel = "";
		}
		
		/*
		 * currentPageLabel : Current page navigator label
		 */
		this.currentPageLabel = "<a  title=\"현재 페이지\"  href=\"" + request.getContextPath() + "/" + boardContext + "/list." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;startPage=" + getPageNum() + "\" " +
				class4+">{0}</a>";
		this.currentPageLabel = pagingTag.replace("{pageTag}", currentPageLabel);
		if(nowCss != null && !"".equals(nowCss)) {
			this.currentPageLabel = currentPageLabel.replace("{pageCss}", "class=\"" + nowCss + "\"");
		} else {
			this.currentPageLabel = currentPageLabel.replace("{pageCss}", "");
		}
		
		/*
		 * otherPageLabel : Other page navigator label
		 */
		this.otherPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/list." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;startPage={1}\" " +
				class3+">{2}</a>";
		this.otherPageLabel = pagingTag.replace("{pageTag}", otherPageLabel);
		if(defaultCss != null && !"".equals(defaultCss)) {
			this.otherPageLabel = otherPageLabel.replace("{pageCss}", "class=\"" + defaultCss + "\"");
		} else {
			this.otherPageLabel = otherPageLabel.replace("{pageCss}", "");
		}
		
		/*
		 * nextPageLabel : Next page navigator label
		 */
		if (boardSkinEtcVO.getIconNextBlock() != null && !"".equals(boardSkinEtcVO.getIconNextBlock())) {
			this.nextPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/list." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconNextBlock() + "\" alt=\"다음 10개의 페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.nextPageLabel = pagingTag.replace("{pageTag}", nextPageLabel);
			if(nextCss != null && !"".equals(nextCss)) {
				this.nextPageLabel = nextPageLabel.replace("{pageCss}", "class=\"" + nextCss + "\"");
			} else {
				this.nextPageLabel = nextPageLabel.replace("{pageCss}", "");
			}
		} else {
			this.nextPageLabel = "";
		}
		
		/*
		 * lastPageLabel : Last page navigator label
		 */
		if (boardSkinEtcVO.getIconNext() != null && !"".equals(boardSkinEtcVO.getIconNext())) {
			this.lastPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/list." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconNext() + "\" alt=\"마지막 페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.lastPageLabel = pagingTag.replace("{pageTag}", lastPageLabel);
			if(endCss != null && !"".equals(endCss)) {
				this.lastPageLabel = lastPageLabel.replace("{pageCss}", "class=\"" + endCss + "\"");
			} else {
				this.lastPageLabel = lastPageLabel.replace("{pageCss}", "");
			}
		} else {
			this.lastPageLabel = "";
		}
	}
	
	/**
	 * Builds the list page labels with the given css classes and renders the paging.
	 * @param firstCss
	 * @param prevCss
	 * @param defaultCss
	 * @param nowCss
	 * @param nextCss
	 * @param endCss
	 * @param perPage
	 * @return String paging html
	 */
	public String getPaging(String firstCss, String prevCss, String defaultCss, String nowCss, String nextCss, String endCss, int perPage) {
		initBoardPaging(firstCss, prevCss, defaultCss, nowCss, nextCss, endCss);
		return getPaging(perPage);
	}

	/**
	 * Builds the pagination labels for the board view page.
	 */
	public void initBoardViewPaging() {
		String pagingTag = "{pageTag}";
		String class1 = "";
		String class2 = "";
		String class3 = "";
		String class4 = "";
		
		if (boardSkinEtcVO.getPageCss() != null && !"".equals(boardSkinEtcVO.getPageCss())) {
			class1 = "class=\"" + boardSkinEtcVO.getPageCss() + "\"";
		}
		if (boardSkinEtcVO.getPageNowCss() != null && !"".equals(boardSkinEtcVO.getPageNowCss())) {
			class2 = "class=\"" + boardSkinEtcVO.getPageNowCss() + "\"";
		}
		if(boardSkinEtcVO.getPageTag() != null && !"".equals(boardSkinEtcVO.getPageTag())) {
			if(!"a".equals(boardSkinEtcVO.getPageTag().toLowerCase())) {
				pagingTag = "<" + boardSkinEtcVO.getPageTag() + " {pageCss}>";
				pagingTag += "{pageTag}";
				pagingTag += "</"+boardSkinEtcVO.getPageTag()+">";
			} else {
				pagingTag = "{pageTag}";
				class3 = class1;
				class4 = class2;
			}
		} else {
			class3 = class1;
			class4 = class2;
		}
		/*
		 * firstPageLabel : First page navigator label
		 */
		if (boardSkinEtcVO.getIconPrev() != null && !"".equals(boardSkinEtcVO.getIconPrev())) {
			this.firstPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + "&amp;dataSid=" + getDataSid() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconPrev() + "\" alt=\"첫페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.firstPageLabel = pagingTag.replace("{pageTag}", firstPageLabel);
			this.firstPageLabel = firstPageLabel.replace("{pageCss}", class1);
		} else {
			this.firstPageLabel = "";
		}
		
		/*
		 * previousPageLabel : Previous page navigator label
		 */
		if (boardSkinEtcVO.getIconPrevBlock() != null && !"".equals(boardSkinEtcVO.getIconPrevBlock())) {
			this.previousPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + "&amp;dataSid=" + getDataSid() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconPrevBlock() + "\" alt=\"이전블럭\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.previousPageLabel = pagingTag.replace("{pageTag}", previousPageLabel);
			this.previousPageLabel = previousPageLabel.replace("{pageCss}", class1);
		} else {
			this.previousPageLabel = "";
		}
		/*
		 * currentPageLabel : Current page navigator label
		 */
		this.currentPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + "&amp;dataSid=" + getDataSid() + getToPagingParam() + "&amp;startPage=" + getPageNum() + "\" " +
				class4+">{0}</a>";
		this.currentPageLabel = pagingTag.replace("{pageTag}", currentPageLabel);
		this.currentPageLabel = currentPageLabel.replace("{pageCss}", class2);
		/*
		 * otherPageLabel : Other page navigator label
		 */
		this.otherPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + "&amp;dataSid=" + getDataSid() + getToPagingParam() + "&amp;startPage={1}\" " +
				class3+">{2}</a>";
		this.otherPageLabel = pagingTag.replace("{pageTag}", otherPageLabel);
		this.otherPageLabel = otherPageLabel.replace("{pageCss}", class1);
		/*
		 * nextPageLabel : Next page navigator label
		 */
		if (boardSkinEtcVO.getIconNextBlock() != null && !"".equals(boardSkinEtcVO.getIconNextBlock())) {
			this.nextPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + "&amp;dataSid=" + getDataSid() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconNextBlock() + "\" alt=\"다음블럭\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.nextPageLabel = pagingTag.replace("{pageTag}", nextPageLabel);
			this.nextPageLabel = nextPageLabel.replace("{pageCss}", class1);
		} else {
			this.nextPageLabel = "";
		}
		/*
		 * lastPageLabel : Last page navigator label
		 */
		if (boardSkinEtcVO.getIconNext() != null && !"".equals(boardSkinEtcVO.getIconNext())) {
			this.lastPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + "&amp;dataSid=" + getDataSid() + getToPagingParam() + "&amp;startPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconNext() + "\" alt=\"마지막 페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.lastPageLabel = pagingTag.replace("{pageTag}", lastPageLabel);
			this.lastPageLabel = lastPageLabel.replace("{pageCss}", class1);
		} else {
			this.lastPageLabel = "";
		}
	}
	
	/**
	 * Builds the pagination labels for the comments on the board view page.
	 */
	public void initCommentPaging() {
		String pagingTag = "{pageTag}";
		String class1 = "";
		String class2 = "";
		String class3 = "";
		String class4 = "";
		
		if (boardSkinEtcVO.getPageCss() != null && !"".equals(boardSkinEtcVO.getPageCss())) {
			class1 = "class=\"" + boardSkinEtcVO.getPageCss() + "\"";
		} 
		if (boardSkinEtcVO.getPageNowCss() != null && !"".equals(boardSkinEtcVO.getPageNowCss())) {
			class2 = "class=\"" + boardSkinEtcVO.getPageNowCss() + "\"";
		}
		if(boardSkinEtcVO.getPageTag() != null && !"".equals(boardSkinEtcVO.getPageTag())) {
			if(!"a".equals(boardSkinEtcVO.getPageTag().toLowerCase())) {
				pagingTag = "<" + boardSkinEtcVO.getPageTag() + " {pageCss}>";
				pagingTag += "{pageTag}";
				pagingTag += "</"+boardSkinEtcVO.getPageTag()+">";
			} else {
				pagingTag = "{pageTag}";
				class3 = class1;
				class4 = class2;
			}
		} else {
			class3 = class1;
			class4 = class2;
		}
		
		/*
		 * firstPageLabel : First page navigator label
		 */
		if (boardSkinEtcVO.getIconPrev() != null && !"".equals(boardSkinEtcVO.getIconPrev())) {
			this.firstPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;dataSid=" + getDataSid() + "&amp;startPage=" + getPageNum() + "&amp;commentPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconPrev() + "\" alt=\"첫페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.firstPageLabel = pagingTag.replace("{pageTag}", firstPageLabel);
			this.firstPageLabel = firstPageLabel.replace("{pageCss}", class1);
		} else {
			this.firstPageLabel = "";
		}
		
		/*
		 * previousPageLabel : Previous page navigator label
		 */
		if (boardSkinEtcVO.getIconPrevBlock() != null && !"".equals(boardSkinEtcVO.getIconPrevBlock())) {
			this.previousPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;dataSid=" + getDataSid() + "&amp;startPage=" + getPageNum() + "&amp;commentPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconPrevBlock() + "\" alt=\"이전블럭\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.previousPageLabel = pagingTag.replace("{pageTag}", previousPageLabel);
			this.previousPageLabel = previousPageLabel.replace("{pageCss}", class1);
		} else {
			this.previousPageLabel = "";
		}
		/*
		 * currentPageLabel : Current page navigator label
		 */
		this.currentPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;dataSid=" + getDataSid() + "&amp;startPage=" + getPageNum() + "&amp;commentPage=" + boardSearchVO.getCommentPage() + "\" " +
				class4+">{0}</a>";
		this.currentPageLabel = pagingTag.replace("{pageTag}", currentPageLabel);
		this.currentPageLabel = currentPageLabel.replace("{pageCss}", class2);
		/*
		 * otherPageLabel : Other page navigator label
		 */
		this.otherPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;dataSid=" + getDataSid() + "&amp;startPage=" + getPageNum() + "&amp;commentPage={1}\" " +
				class3+">{2}</a>";
		this.otherPageLabel = pagingTag.replace("{pageTag}", otherPageLabel);
		this.otherPageLabel = otherPageLabel.replace("{pageCss}", class1);
		/*
		 * nextPageLabel : Next page navigator label
		 */
		if (boardSkinEtcVO.getIconNextBlock() != null && !"".equals(boardSkinEtcVO.getIconNextBlock())) {
			this.nextPageLabel = "<a href=\""+request.getContextPath()+"/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;dataSid=" + getDataSid() + "&amp;startPage=" + getPageNum() + "&amp;commentPage={1}\" " +
					class3+"><img src=\""+request.getContextPath()+""+boardSkinEtcVO.getIconNextBlock()+"\" alt=\"다음블럭\""+(domainVO.getEndTagUse().equals("true") ? "/" : "")+"></a>";
			this.nextPageLabel = pagingTag.replace("{pageTag}", nextPageLabel);
			this.nextPageLabel = nextPageLabel.replace("{pageCss}", class1);
		} else {
			this.nextPageLabel = "";
		}
		/*
		 * lastPageLabel : Last page navigator label
		 */
		if (boardSkinEtcVO.getIconNext() != null && !"".equals(boardSkinEtcVO.getIconNext())) {
			this.lastPageLabel = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + getBoardId() + getToPagingParam() + "&amp;dataSid=" + getDataSid() + "&amp;startPage=" + getPageNum() + "&amp;commentPage={1}\" " +
					class3+"><img src=\"" + request.getContextPath() + "" + boardSkinEtcVO.getIconNext() + "\" alt=\"마지막페이지\"" + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
			this.lastPageLabel = pagingTag.replace("{pageTag}", lastPageLabel);
			this.lastPageLabel = lastPageLabel.replace("{pageCss}", class1);
		} else {
			this.lastPageLabel = "";
		}
	}
	
	/**
	 * Get the current page number
	 * @return int
	 */
	public int getPageNum() {
		return boardSearchVO.getStartPage();
	}
	
	/**
	 * Get the page count
	 * @return int
	 */
	public int getPageCount() {
		// 공지/대기 글만 있어 pageCount 가 0일 때 1로 처리
		if (boardVO.getPageCount() == 0 && (boardVO.getNoticeDataCount() > 0 || boardVO.getStandByDataCount() > 0)) {
			return 1;
		}
		return boardVO.getPageCount();
	}
	
	/**
	 * Get the list count
	 * @return int
	 */
	public int getListCount() {
		if (boardDataList == null) return 0;
		return boardDataList.size();
	}
	
	/**
	 * Get the list item at the given index and remember the index
	 * @param index
	 * @return BoardDataVO, or null when the index is past the end
	 */
	public BoardDataVO getBoardDataVOList(int index) {
		if (index >= getListCount()) return null;
		// Only index changes here. The per-post getters keep reading boardDataVO until
		// setBoardDataVO or setDataVO is called.
		this.index = index;
		return boardDataList.get(index);
	}
	/**
	 * 게시물번호로 게시물 객체를 조회하여 반환한다.
	 * @param dataSid
	 */
	public BoardDataVO getBoardDataVO(long dataSid) throws Exception{
		BoardDataVO boardDataVO = new BoardDataVO();
		boardDataVO.setDataSid(dataSid);
		boardDataVO = this.boardService.getBoardData(boardDataVO);
		
		List<BoardExtensionDataVO> extensionDataList = this.boardService.selectBoardExtensionDataList(boardDataVO);
		for(BoardExtensionDataVO extDataVO : extensionDataList){
			boardDataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
		}
		boardDataVO.setFileList(this.boardService.selectBoardFile(boardDataVO));
		

		return boardDataVO;
	}
	/**
	 * 현재 게시물 객체를 등록한다.
	 * @param boardDataVO
	 */
	public void setDataVO(BoardDataVO boardDataVO){
		this.boardDataVO = boardDataVO;
	}
	/**
	 * 게시물 번호로 원글 목록을 확장값과 첨부파일을 포함하여 반환한다.
	 * @param dataIdx
	 */
	public List<BoardDataVO> getBoardOrginDataList(int dataIdx) throws Exception{
		BoardDataVO boardDataVO = new BoardDataVO();
		boardDataVO.setDataIdx(dataIdx);
		boardDataVO.setBoardId(this.getBoardId());
		boardDataVO.setBoardSid(this.boardVO.getBoardSid());
		List<BoardDataVO> tempList = this.boardService.selectBoardDataOriginal(boardDataVO);
		List<BoardDataVO> replyList=  new ArrayList<BoardDataVO>();
		for(BoardDataVO dataVO : tempList){
			List<BoardExtensionDataVO> extensionDataList = this.boardService.selectBoardExtensionDataList(dataVO);
			for(BoardExtensionDataVO extDataVO : extensionDataList){
				dataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
			}
			dataVO.setFileList(this.boardService.selectBoardFile(dataVO));
			replyList.add(dataVO);
		}
		
		return replyList;
	}

	/**
	 * 현재 클래스의 게시물 객체와 그 게시판 객체를 등록한다.
	 * @param boardDataVO
	 */
	public void setBoardDataVO(BoardDataVO boardDataVO) throws Exception{

		this.boardVO = new BoardVO();
		this.boardVO.setBoardId(boardDataVO.getBoardId());
		this.boardVO.setBoardSid(boardDataVO.getBoardSid());
		
		this.boardVO = boardService.getBoardBasic(this.boardVO);
		
		this.boardDataVO = boardDataVO;
	}
	/**
	 * 목록의 index 번째 게시물과 그 게시판 객체를 현재 객체로 등록한다.
	 * @param index
	 */
	public void setBoardDataVO(int index) throws Exception{
		if(this.boardDataList!=null && this.boardDataList.size() > index ){
			this.index = index;
			this.boardDataVO = boardDataList.get(index);
			
			this.boardVO = new BoardVO();
			this.boardVO.setBoardId(this.boardDataVO.getBoardId());
			this.boardVO.setBoardSid(this.boardDataVO.getBoardSid());
			
			this.boardVO = boardService.getBoardBasic(this.boardVO);
		}
		this.boardDataVO = boardDataVO;
	}
	
	public BoardVO getBoardVO(){
		return this.boardVO;
	}
	
	public BoardEtcVO getBoardEtcVO(){
		return this.boardEtcVO;
	}
	
	/**
	 * Loads the extra settings of any board without changing the instance's boardEtcVO.
	 */
	public BoardEtcVO getBoardEtcVO(String boardId) throws Exception{
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		boardEtcVO.setBoardId(boardId);
		boardEtcVO = boardService.getBoardEtc(boardEtcVO);
		
		return boardEtcVO;
	}
	
	/**
	 * Loads a board's basic settings without changing the instance's boardVO.
	 */
	public BoardVO getBoardVO(String boardId) throws Exception{
		BoardVO boardVO = new BoardVO();
		boardVO.setBoardId(boardId);
		return boardVO = boardService.getBoardBasic(boardVO);
	}
	
	/**
	 * Replaces boardVO with the board that has this SID.
	 */
	public void setBoardVO(long boardSid) throws Exception{
		final BoardVO boardVO = new BoardVO();
		boardVO.setBoardSid(boardSid);
		this.boardVO = this.boardService.getBoardBasic(boardVO);
	}
	
	

	/*
	 * 전체 데이터의 갯수를 반환한다.
	 * @return
	 */
	public int getDataCount(){
		return this.boardVO.getDataCount()+this.boardVO.getNoticeDataCount()+this.boardVO.getStandByDataCount()+this.boardVO.getStandByDataCount();
	}
	/**
	 * 현재 데이터의 일련번호를 반환한다.
	 * @return
	 */
	public int getDataNum(){
		return this.boardVO.getDataCount() - (this.getPageNum()-1)*(cel*row) - index+this.boardVO.getNoticeDataCount()+this.boardVO.getStandByDataCount();
	}
	public int getRowNum(){
		return this.getDataNum();
	}
	/**
	 * Position of the current row, as recorded by the row parameter, getBoardDataVOList or
	 * setBoardDataVO(int).
	 */
	public int getRow(){
		
		return index;
	}
	
	/**
	 * 글 삭제 상태값을 반환합니다.
	 * @return
	 */
	public String getDeleteStatus(){
		return this.boardDataVO.getDeleteStatus();
	}
	/**
	 * 글의 Depth 만큼 공백(&nbsp;)을 반환한다.
	 * @return
	 */
	public String getReplyDepth(){
		String str = "";
		for (int i=0; i < this.getDataDep();i++){
			str+="&nbsp;";
		}
		return str;
	}
	
	/**
	 * DataSid 반환
	 * @return
	 */
	public long getDataSid(){
		return this.boardDataVO.getDataSid();
	}
	/**
	 * 현재 데이터의 일련번호를 반환한다.
	 * @return
	 */
	public int getDataIdx(){
		return this.boardDataVO!=null?this.boardDataVO.getDataIdx():0;
	}
	/**
	 * 현재 데이터의 제목을 반환한다.
	 * @return
	 */
	public String getDataTitle(){
		
		return this.boardDataVO.getDataTitle();
	}
	/**
	 * 현재 데이터의 제목을 반환한다.
	 * @return
	 */
	public String getDataTitle(int length){
		return EgovStringUtil.cutString(this.boardDataVO.getDataTitle() != null && !this.boardDataVO.getDataTitle().equals("")? this.boardDataVO.getDataTitle() : "[No Subject]","..", length);
	}
	/**
	 * 현재 데이터의 제목을 보여줄 수 있도록 제목을 ".." 처리한 후 반환한다.
	 * @return
	 */
	public String getViewTitle() throws Exception{
		return this.getViewTitle(this.boardVO.getDataTitleLength());
	}
	/**
	 * 현재 데이터의 제목을 보여줄 수 있도록 제목을 ".." 처리한 후 반환한다.
	 * @param length
	 * @return
	 */
	public String getViewTitle(int length) throws Exception{
		if(length ==0){
			length = this.boardDataVO.getDataTitle().length();
		}
		String replyIcon = "";
		if(this.boardDataVO.getDataDep() > 1){
			replyIcon = "<img src=\"" + request.getContextPath() + this.boardSkinEtcVO.getIconReply() + "\" alt=\"답변\" "+(domainVO.getEndTagUse().equals("true")?"/":"")+">";
		}
		String statusStr = "";
		if(this.boardDataVO.getDataStatus() != null && this.boardDataVO.getDataStatus().equals("T") ){
			statusStr = "<font color=\"red\">[대기]</font>";
		}

		return  replyIcon+
		"<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"view."+this.urlExt+"?boardId="+this.getBoardId()+this.getToViewParam()+"\" title=\""+escapeHtml(this.getDataTitle())+"\">"+
		statusStr+escapeHtml(this.getDataTitle(length))+
		"</a>";
	}

	/**
	 * 답변 아이콘 이미지 태그를 반환한다.
	 * @return
	 */
	public String printReplyIcon(){
		if(this.boardSkinEtcVO==null){
			return "";
		}
		return "<img src=\"" + request.getContextPath() + this.boardSkinEtcVO.getIconReply() + "\" alt=\"답변\" "+(domainVO.getEndTagUse().equals("true")?"/":"")+">";
	}
	/**
	 * 현재 데이터의 제목을 보여줄 수 있도록 제목을 ".." 처리한 후 반환한다.
	 * @param length
	 * @return
	 */
	public String printTitle(int length, boolean html, boolean reply, String menuCd){
		String result = "";
		if(reply)result=printReplyIcon();
		
		
		String statusStr = "";
		if(this.boardDataVO.getDataStatus() != null && this.boardDataVO.getDataStatus().equals("T") ){
			statusStr = "<font color=\"red\">[대기]</font>";
		}
		if(html)
		return  
		"<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"view."+this.getUrlExt() +"?dataSid="+this.getDataSid()+"&amp;boardId="+this.getBoardId()+"&amp;menuCd="+menuCd+"\" title=\""+escapeHtml(this.getDataTitle())+"\">"+
		statusStr+escapeHtml(EgovStringUtil.cutString(HtmlUtil.removeTag(this.getDataTitle()),".." , length))+
		"</a>";
		else
		return  
		"<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"view."+this.getUrlExt() +"?dataSid="+this.getDataSid()+"&amp;boardId="+this.getBoardId()+"&amp;menuCd="+menuCd+"\" title=\""+escapeHtml(this.getDataTitle())+"\">"+
		statusStr+escapeHtml(EgovStringUtil.cutString(this.getDataTitle(), ".." , length))+
		"</a>";
	}
	/**
	 * 작성자 정보는 관리자가 아니면 삭제 상태(Y, D)인 글에서 감춘다.
	 */
	public String getUserId() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserId();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserId();
		}
	}
	public String getUserPw() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserPw();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserPw();
		}
	}
	public String getUserIcon() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserIcon();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserIcon();
		}
	}
	/**
	 * Returned without masking.
	 */
	public String getScheduleIterate(){
		return this.boardDataVO.getScheduleIterate();
		
	}
	public String getUserIp() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserIp();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserIp();
		}
	}
	public String getUserEmail() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserEmail();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserEmail();
		}
	}
	public String getUserHomepage() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserHomepage();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserHomepage();
		}
	}
	public String getUserTel() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserTel();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserTel();
		}
	}
	public String getUserCel() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserCel();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserCel();
		}
	}
	public String getUserZipcode() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserZipcode();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserZipcode();
		}
	}
	public String getUserAddress() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserAddress();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserAddress();
		}
	}
	public String getUserDetailAddr() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserDetailAddr();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserDetailAddr();
		}
	}
	public String getUserJumin1() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserJumin1();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserJumin1();
		}
	}
	public String getUserJumin2() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserJumin2();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getUserJumin2();
		}
	}
	
	public String getBackupDataTitle(){
		return this.boardDataVO.getBackupDataTitle();
	}
	public String getBackupDataContent(){
		return this.boardDataVO.getBackupDataContent();
	}
	public String getBackupUserNick(){
		return this.boardDataVO.getBackupUserNick();
	}
	public boolean isNotice(){
		return this.boardDataVO.isDataNotice();
	}
	public boolean isSecret(){
		return this.boardDataVO.isDataSecret();
	}
	public boolean isCclIsWriter(){
		return this.boardDataVO.isCclIsWriter();
	}
	public boolean isCclIsPay(){
		return this.boardDataVO.isCclIsPay();
	}
	public boolean isCclIsModify(){
		return this.boardDataVO.isCclIsModify();
	}
	
	/**
	 * Returns "" instead of null.
	 */
	public String getFilterContent(){
		return this.boardDataVO.getFilterContent()!=null?this.boardDataVO.getFilterContent():"";		
	}
	public String getTagName() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getTagName();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getTagName();
		}
	}
	public String getTagId() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getTagId();
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return this.boardDataVO.getTagId();
		}
	}
	
	public String getStart_dt() throws Exception{
		return this.getStart_dt(this.pattern);
	}
	/**
	 * Masks deleted posts as getUserId does and returns "" when the start date is unset. Otherwise
	 * the post object formats the date with the given pattern.
	 */
	public String getStart_dt(String pattern) throws Exception{
		if(this.isManager()){
			if(this.boardDataVO.getStart_dt()==null){
				return "";
			}
			else	return this.boardDataVO.getStart_dt(pattern);
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			if(this.boardDataVO.getStart_dt()==null){
				return "";
			}
			else	return this.boardDataVO.getStart_dt(pattern);
		}
	}
	public String getEnd_dt() throws Exception{
		return this.getEnd_dt(this.pattern);
	}
	/**
	 * Same rules as getStart_dt, applied to the end date.
	 */
	public String getEnd_dt(String pattern) throws Exception{
		if(this.isManager()){

			if(this.boardDataVO.getEnd_dt()==null){
				return "";
			}
			else	return this.boardDataVO.getEnd_dt(pattern);

		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			if(this.boardDataVO.getEnd_dt()==null){
				return "";
			}
			else	return this.boardDataVO.getEnd_dt(pattern);
		}
	}
	/**
	 * 사용자 닉네임을 반환한다.
	 * @return
	 */
	public String getUserNick() throws Exception{
		if(this.isManager()){
			return this.boardDataVO.getUserNick();
		}
		return this.boardDataVO.getDeleteStatus()!= null && ("D".equals(this.boardDataVO.getDeleteStatus()))?"":this.boardDataVO.getUserNick();
	}
	/**
	 * 카테고리1값을 반환한다.
	 * @return
	 */
	public String getCategoryCodeValue1() throws Exception{
		return getCategoryCodeValue1(this.boardDataVO.getCategoryCode1());
	}
	/**
	 * 카테고리1값을 반환한다.
	 * @return
	 */
	public String getCategoryCodeValue1(String categoryCode1) throws Exception{
		if(this.isManager()){
			return categoryCode1Map.get(categoryCode1)==null?"":categoryCode1Map.get(categoryCode1);
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return categoryCode1Map.get(categoryCode1)==null?"":categoryCode1Map.get(categoryCode1);
		}
	}
	/**
	 * 카테고리2값을 반환한다.
	 * @return
	 */
	public String getCategoryCodeValue2() throws Exception{
		return getCategoryCodeValue2(this.boardDataVO.getCategoryCode2());
	}

	public String getCategoryCodeValue2(String categoryCode2) throws Exception{
		if(this.isManager()){
			return categoryCode2Map.get(categoryCode2)==null?"":categoryCode2Map.get(categoryCode2);
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
				return categoryCode2Map.get(categoryCode2)==null?"":categoryCode2Map.get(categoryCode2);
		}
	}
	/**
	 * 카테고리3값을 반환한다.
	 * @return
	 */
	public String getCategoryCodeValue3() throws Exception{
		return getCategoryCodeValue3(this.boardDataVO.getCategoryCode3());
	}
	/**
	 * 카테고리3값을 반환한다.
	 * @return
	 */
	public String getCategoryCodeValue3(String categoryCode3)  throws Exception{
		if(this.isManager()){
		return categoryCode3Map.get(categoryCode3)==null?"":categoryCode3Map.get(categoryCode3);
		}
		if(this.boardDataVO.getDeleteStatus()!= null && ("Y".equals(this.boardDataVO.getDeleteStatus())||"D".equals(this.boardDataVO.getDeleteStatus()))) {
			return "";
			
		}else{
			return categoryCode3Map.get(categoryCode3)==null?"":categoryCode3Map.get(categoryCode3);
		}
	}
	/**
	 * 공통 버튼 -----------------------------------------
	 */
	/**
	 * 목록이동 버튼을 반환한다
	 * @return
	 */
	public String getListBtn(){
		return getListBtn(null);
	}
	/**
	 * 목록이동 버튼을 반환한다
	 * @return
	 */
	public String getListBtn(String listText){
		if( listText==null){
			return "<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"list."+urlExt+"?boardId="+this.getBoardId()+this.getToListParam() + "\"><img src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnList() + "\" alt=\"목록\" "+(domainVO.getEndTagUse().equals("true")?"/":"")+"></a>";
		}
		else{
			return "<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"list."+urlExt+"?boardId="+this.getBoardId()+this.getToListParam() + "\">"+listText+"</a>";
		}
		
	}
	/**
	 * 글쓰기 버튼을 반환한다.
	 * @return
	 */
	public String getWriteBtn() throws Exception{
		return getWriteBtn(null);
	}
	/**
	 * 글쓰기 버튼을 반환한다.
	 * @return
	 */
	public String getWriteBtn(String writeText) throws Exception{
		log.fatal("##############################################################################################################################getWriteBtn s");

		// The board's writeBtnViewFl decides the write link: "A" shows it without a permission
		// check, "N" hides it, and any other value requires the WRITE grant on the board or on the
		// search's menu code. The flag must not be null.
		if (boardVO.getWriteBtnViewFl().equals("A"))
			;
		 else if (boardVO.getWriteBtnViewFl().equals("N"))
			 return "";
		 else if (!this.isGranted(this.request, this.response, this.getBoardId(), boardSearchVO.getMenuCd(), "WRITE")){
			 log.fatal("##############################################################################################################################getWriteBtn e1");

			 return "";
		 }
log.fatal("##############################################################################################################################getWriteBtn e2");

		// null text uses the skin's write image; otherwise the text is placed inside the link.
		if( writeText==null){
			return "<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"write."+urlExt+"?boardId="+this.getBoardId()+this.getToListParam() + "\"><img src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnWrite() + "\" alt=\"글쓰기\" "+(domainVO.getEndTagUse().equals("true")?"/":"")+"></a>";
		}
		else{
			return "<a href=\""+request.getContextPath()+"/"+boardContext+"/"+"write."+urlExt+"?boardId="+this.getBoardId()+this.getToListParam() + "\">"+writeText+"</a>";
		}
		
	}
	/**
	 * 수정하기 버튼을 반환한다.
	 * @return
	 */
	public String getModifyBtn() throws Exception{

		return getModifyBtn(null);
	}
    
    /**
     * 수정버튼을 구한다.
     * 조건 : 게시판 MODIFY권한이 있어야 하고, 로그인 사용자가 등록자 본인이거나 관리자여야 한다.
     * 부서제약은 updateOfficeFl이 설정된 경우만 해당됨.
     * @param modifyText 수정글자
     * @return
     * @throws Exception
     */
    public String getModifyBtn(String modifyText) throws Exception {

		// First gate, by updateBtnViewFl: "A" skips the grant check, "N" hides the button, and any
		// other value needs the MODIFY grant. A second gate below compares the user with the
		// author and, when updateOfficeFl is set, compares the offices.
		if (!boardVO.getUpdateBtnViewFl().equals("A")) {
		    if(boardVO.getUpdateBtnViewFl().equals("N")){
	            return "";
	        } else if(!isGranted(request, response, this.getBoardId(), boardSearchVO.getMenuCd(), "MODIFY")){
	            return "";
	        }
	    }
		
        // 미로그인 또는 관리자는 작성자/부서 검사를 하지 않는다
        if(EgovUserDetailsHelper.getId().equals("") || isManager()) {
        }else if(this.getUserId() != null && this.getUserId().equals(EgovUserDetailsHelper.getId())){
        	// 로그인 == 세션UserId
        }else if(boardVO.getUpdateOfficeFl()){
        	// 권한제약 옵션이 있으면 
        	OfficeVO  dataOfficeVO = officeService.selectOfficeListVO(boardDataVO.getPcode());
            // Offices of the post, looked up by its pcode, and of the logged-in user, looked up by
            // organization id. When either is not found, the button is hidden.
            OfficeVO  loginOfficeVO = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
            
            if(dataOfficeVO == null || loginOfficeVO == null ) {
            	return "";
            }else if(dataOfficeVO.getOfficeDp() > loginOfficeVO.getOfficeDp()){
        		
            	// Codes are compared only when the post comes from a deeper office than the
            	// user's; a post from the same or a higher level passes. Both codes are cut to the
            	// user's level by removing 9 trailing characters at depth 1, 6 at depth 2 and 3 at
            	// depth 3, which keeps the code prefix of the user's own level. At other depths
            	// the full codes are compared.
            	String  loginUserOfficeCd = loginOfficeVO.getOfficeCd();
            	String  dataOfficeCd = dataOfficeVO.getOfficeCd();
            	// Three code characters per office level.
            	int officeCdLengthCheck = 3;
            	
        		if(loginOfficeVO.getOfficeDp() == 1 ){
        			loginUserOfficeCd = loginUserOfficeCd.substring(0, loginUserOfficeCd.length() - (officeCdLengthCheck * 3));
        			dataOfficeCd = dataOfficeCd.substring(0, dataOfficeCd.length() - (officeCdLengthCheck * 3));
       	    	}else if(loginOfficeVO.getOfficeDp() == 2 ){
       	    		loginUserOfficeCd = loginUserOfficeCd.substring(0, loginUserOfficeCd.length() - (officeCdLengthCheck * 2));
       	    		dataOfficeCd = dataOfficeCd.substring(0, dataOfficeCd.length() - (officeCdLengthCheck * 2));
       	    	}else if(loginOfficeVO.getOfficeDp() == 3 ){
       	    		loginUserOfficeCd = loginUserOfficeCd.substring(0, loginUserOfficeCd.length() - officeCdLengthCheck);
       	    		dataOfficeCd = dataOfficeCd.substring(0, dataOfficeCd.length() - officeCdLengthCheck);
       	    	}
        		// 권한 범위 이상   	
            	if(!loginUserOfficeCd.equals(dataOfficeCd)){
                    return "";
                }
            }
            
        }else{
        	// Without the office restriction, a logged-in user who is not the author gets no
        	// button.
        	if(this.getUserId() == null || !this.getUserId().equals(EgovUserDetailsHelper.getId())){
        		return "";
            }
        }    
        
        // null text uses the skin's modify image.
        if (modifyText == null) {
            return "<a href=\"" + request.getContextPath() + "/" + boardContext +"/update." + urlExt + "?boardId=" + this.getBoardId() + this.getToUpdateParam() + "\"><img src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnModify() + "\" alt=\"수정\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + "></a>";
        } else {
            return "<a href=\"" + request.getContextPath() + "/" + boardContext + "/update." + urlExt + "?boardId=" + this.getBoardId() + this.getToUpdateParam() + "\">" + modifyText + "</a>";
        }
    }
    
    public String getReplyBtn() throws Exception {
    	return this.getReplyBtn(null);
    }
    
    /**
     * 답변버튼을 구한다.
     * 조건 : 삭제 상태 데이터가 아니어야 하고, 게시판 REPLY권한이 있거나 게시물에 답변가능한 부서에 사용자가 있어야 한다.
     * 부서제약은 listPrivateFl가 M일 경우
     * @param String replyText
     * @return String
     * @throws Exception
     */
    public String getReplyBtn(String replyText) throws Exception {

        // REPLY grant check, with one extra route. On boards whose listPrivateFl is "M", a user
        // without the grant can still reply when replyOfficer finds the user's office among the
        // offices assigned to the post.
        if (!boardVO.getReplyBtnViewFl().equals("A")) {
            if(boardVO.getReplyBtnViewFl().equals("N")){
                return "";
            } else if(!isGranted(request, response, this.getBoardId(), boardSearchVO.getMenuCd(), "REPLY")){
                if (boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl())) {
                    if (!this.replyOfficer(boardVO.getBoardId(), boardDataVO.getDataSid())){
                        return "";
                    }
                } else {
                    return "";
                }
            }
        }

        // Non-managers get no reply link for posts with delete status "Y" or "D".
        if(!isManager() && boardDataVO.getDeleteStatus() != null && ("Y".equals(boardDataVO.getDeleteStatus()) || "D".equals(boardDataVO.getDeleteStatus()))) {
            return "";
        }


        if (replyText == null) {
            return "<a href=\"" + request.getContextPath() + "/" + boardContext +"/write." + urlExt + "?boardId=" + this.getBoardId() + this.getToReplyParam() + "\"><img src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnReply() + "\" alt=\"답변\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + "></a>";
        } else {
            return "<a href=\"" + request.getContextPath() + "/" + boardContext +"/write." + urlExt + "?boardId=" + this.getBoardId() + this.getToReplyParam() + "\">" + replyText + "</a>";
        }
    }
    
    public String getDeleteBtn() throws Exception {
    	return this.getDeleteBtn(null);
    }

    /**
     * 삭제버튼을 구하는 메소드.
     * VO.boardVO.deleteBtnViewFl에 따라 화면을 다르게 보여준다.
     * 삭제 상태 데이터는 관리자에게만 보여주며, 로그인 사용자가 등록자 본인이 아니면
     * deleteOfficeFl에 따라 부서코드 범위를 검사한다.
     * @param deleteText
     * @return
     * @throws Exception
     */
    public String getDeleteBtn(String deleteText) throws Exception {
    	// Same flag gate as getModifyBtn, using deleteBtnViewFl and the DELETE grant. Then come
    	// the deleted-post rule and the author and deleteOfficeFl office checks, which match
    	// getModifyBtn.
    	if (!boardVO.getDeleteBtnViewFl().equals("A")) {
			if(boardVO.getDeleteBtnViewFl().equals("N")){
				return "";
			} else if(!isGranted(request, response, this.getBoardId(), boardSearchVO.getMenuCd(), "DELETE")){
				return "";
			}
		}
		
		if(!isManager() && boardDataVO.getDeleteStatus() != null && ("Y".equals(boardDataVO.getDeleteStatus()) || "D".equals(boardDataVO.getDeleteStatus()))) {
			return "";
		}
		
        // 미로그인 또는 관리자는 작성자/부서 검사를 하지 않는다
        if(EgovUserDetailsHelper.getId().equals("") || isManager()) {
        }else if(this.getUserId() != null && this.getUserId().equals(EgovUserDetailsHelper.getId())){
        	// 로그인 == 세션UserId
        }else if(boardVO.getDeleteOfficeFl()){
        	// 권한제약옵션이 있으면
        	OfficeVO  dataOfficeVO = officeService.selectOfficeListVO(boardDataVO.getPcode());
            OfficeVO  loginOfficeVO = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
            
            if(dataOfficeVO == null || loginOfficeVO == null ) {
            	return "";
            }else if(dataOfficeVO.getOfficeDp() > loginOfficeVO.getOfficeDp()){
        		
            	String  loginUserOfficeCd = loginOfficeVO.getOfficeCd();
            	String  dataOfficeCd = dataOfficeVO.getOfficeCd();
            	int officeCdLengthCheck = 3;
            	
        		if(loginOfficeVO.getOfficeDp() == 1 ){
        			loginUserOfficeCd = loginUserOfficeCd.substring(0, loginUserOfficeCd.length() - (officeCdLengthCheck * 3));
        			dataOfficeCd = dataOfficeCd.substring(0, dataOfficeCd.length() - (officeCdLengthCheck * 3));
       	    	}else if(loginOfficeVO.getOfficeDp() == 2 ){
       	    		loginUserOfficeCd = loginUserOfficeCd.substring(0, loginUserOfficeCd.length() - (officeCdLengthCheck * 2));
       	    		dataOfficeCd = dataOfficeCd.substring(0, dataOfficeCd.length() - (officeCdLengthCheck * 2));
       	    	}else if(loginOfficeVO.getOfficeDp() == 3 ){
       	    		loginUserOfficeCd = loginUserOfficeCd.substring(0, loginUserOfficeCd.length() - officeCdLengthCheck);
       	    		dataOfficeCd = dataOfficeCd.substring(0, dataOfficeCd.length() - officeCdLengthCheck);
       	    	}
        		// 권한 범위 이상   	
            	if(!loginUserOfficeCd.equals(dataOfficeCd)){
                    return "";
                }
            }
            
        }else{
        	if(this.getUserId() == null || !this.getUserId().equals(EgovUserDetailsHelper.getId())){		
        		return "";
            }
        }    
       
        // The link asks for confirmation on click and on Enter before it goes to deleteAct.urlExt.
        if (deleteText == null) {
            return "<a href=\"" + request.getContextPath() + "/" + boardContext + "/deleteAct." + urlExt + "?boardId=" + this.getBoardId() + this.getToDeleteParam() + "\" onclick=\"Javascript:if(confirm('게시물을 삭제 하시겠습니까?')) return true; else return false;;\" onkeypress=\"if(event.keyCode == 13){return confirm('게시물을 삭제 하시겠습니까?');}\"><img src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnDelete() + "\" alt=\"삭제\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + "></a>";
        }else{
            return "<a href=\"" + request.getContextPath() + "/" + boardContext + "/deleteAct." + urlExt + "?boardId=" + this.getBoardId() + this.getToDeleteParam() + "\" onclick=\"Javascript:if(confirm('게시물을 삭제 하시겠습니까?')) return true; else return false;;\" onkeypress=\"if(event.keyCode == 13){return confirm('게시물을 삭제 하시겠습니까?');}\">" + deleteText + "</a>";   
        }
    }
    
    /**
     * 취소버튼을 구하는 메소드.
     * 내용보기에서 쓰이는 경우는 내용보기로, 그외의 경우는 목록으로 이동시킨다.
     */
    public String getCancelBtn() {
        // Cancel returns to the list for a new post, and to the post's view when the current post
        // already has a SID.
        String link = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/list." + urlExt + "?boardId=" + this.getBoardId() + this.getToListParam() + "\">";
        if (boardDataVO.getDataSid() > 0) {
            link = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/view." + urlExt + "?boardId=" + this.getBoardId() + this.getToViewParam() + "\">";
        }
        return link + "<img src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnCancel() + "\" alt=\"취소\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + "></a>";
    }

    /**
     * 확인버튼을 구하는 메소드.
     */
    public String getConfirmBtn() {
        // Image submit button; it submits the surrounding form.
        return "<input type=\"image\" src=\"" + request.getContextPath() + boardSkinEtcVO.getBtnConfirm() + "\" alt=\"확인\" title=\"확인\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + ">";
    }

    /**
     * 최신글에 NEW 아이콘을 붙인다.
     * 기본은 1로 설정하였다.
     * 현재날짜와 비교해서 하루가 지나면 아이콘이 표시되지 않는다.
     * @return 포매팅된 NEW아이콘
     * @throws Exception 
     */
    public String getNewIcon() throws Exception {
    	return this.getNewIcon(1);
    }
    

    /**
     * 최신글에 NEW 아이콘을 붙인다.
     * 기본은 1로 설정하였다.
     * 현재날짜와 비교해서 하루가 지나면 아이콘이 표시되지 않는다.
     * @param mRegistTime New아이콘달 날짜 간격;
     * @return 포매팅된 NEW아이콘
     * @throws Exception 
     */
    public String getNewIcon(int mRegistTime) throws Exception {
    	return this.getNewIcon(mRegistTime, boardSkinEtcVO.getIconNew());
    }
    /**
     * 최신글에 NEW 아이콘을 붙인다.
     * 기본은 1로 설정하였다.
     * 현재날짜와 비교해서 하루가 지나면 아이콘이 표시되지 않는다.
     * @param mRegistTime New아이콘달 날짜 간격;
     * @param newIcon 표시할 아이콘
     * @return 포매팅된 NEW아이콘
     * @throws Exception 
     */
    public String getNewIcon(int mRegistTime, String newIcon) throws Exception {
        // Compares today's date with the post's registration date. CastDateTime builds both with
        // the current time of day, so the difference is a whole number of days. mRegistTime is the
        // number of days that show the icon: 1 means today only, 3 means today and the two days
        // before. Example: 3 becomes 2, and posts up to 2 * 86,400,000 ms old get the icon. A post
        // dated in the future also gets it.
        Calendar cal = Calendar.getInstance();
        String iconNew = "";
        String stryear = Integer.toString(cal.get(Calendar.YEAR));
        String strmonth = Integer.toString(cal.get(Calendar.MONTH) + 1);
        String strdate = Integer.toString(cal.get(Calendar.DATE));
        Long mTodayTime = CastDateTime(
                stryear + "-" + strmonth + "-" + strdate);

        // A masked or missing registration date gives "". CastDateTime turns that into 0, so the
        // difference is large and no icon is shown.
        Long mRegistDate = CastDateTime(this.getRegister_dt("yyyy-MM-dd"));

        if (mRegistTime > 0) {
            mRegistTime--;
        } else {
            mRegistTime = 0;
        }

        Long term = mTodayTime - mRegistDate;
        // 86,400,000 ms per day, times the remaining day count.
        Long day = Long.parseLong(Integer.toString(3600 * 24 * 1000))
                * Long.parseLong(Integer.toString(mRegistTime));

        if (term <= day) {
            iconNew = "<img src=\"" + request.getContextPath() + newIcon
                    + "\" alt=\"새글\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + ">";
        }

        return iconNew;
    }

    /**
     * date형식 문자열(yyyy-mm-dd)을 Long형으로 변환하며, java.util.Date.getTime()메소드의 값을 리턴한다.
     * @param pDate 포매팅할 문자열
     * @return Long Date Type
     */
    public Long CastDateTime(String pDate) {
        // Splits a yyyy-MM-dd string, or one without zero padding, into numbers. Fewer than three
        // parts return 0, and non-numeric parts throw NumberFormatException. The calendar keeps
        // the current time of day.
        String[] mDate = pDate.split("-");
        Calendar cal = Calendar.getInstance();
        int mYear;
        int mMonth;
        int mDay;

        if (mDate.length < 3) {
            return Long.parseLong("0");
        }

        mYear = Integer.parseInt(mDate[0]);
        mMonth = Integer.parseInt(mDate[1]);
        mDay = Integer.parseInt(mDate[2]);

        // Calendar months start at 0, so month 3 is stored as 2.
        cal.set(mYear, mMonth - 1, mDay);

        Date mTimeStamp = cal.getTime();
        return mTimeStamp.getTime();
    }
 
    /**
     * 목록 포스트잇 아이콘을 조합한다.
     * 아이콘의 종류는 아래를 따른다. 각 함수는 조건 처리를 하는 곳이다.
     * 주의! 아이콘에서 사용하는 함수는 권한 처리 등을 하므로 본래의 위치에서 함수명을 바꾸지 않도록 한다.
     * 쓰기
     * @return 포매팅된 목록에서 사용되는 아이콘 HTML
     * @throws Exception 
     */
    public String getListIcons() throws Exception {
        return this.getListIcons(null);
    }
    
    /**
     * 목록 포스트잇 아이콘을 조합한다.
     * 아이콘의 종류는 아래를 따른다. 각 함수는 조건 처리를 하는 곳이다.
     * 주의! 아이콘에서 사용하는 함수는 권한 처리 등을 하므로 본래의 위치에서 함수명을 바꾸지 않도록 한다.
     * 쓰기
     * @return 포매팅된 목록에서 사용되는 아이콘 HTML
     * @throws Exception 
     */
    public String getListIcons(String writeIcon) throws Exception {
        // The list page's icon set is only the write button.
        return this.getWriteBtn(writeIcon);
    }

    /**
     * Icons for the view page: the list, reply, modify and delete buttons, the reply-office link
     * for managers on "M" boards, and the extended-treatment link. They are joined with spaces
     * even when a part is empty. Backup copies of posts get "".
     */
    public String getViewIcons() throws Exception {
    	if(boardDataVO.getDataBackupSid() > 0){
    		String restoreStr = "<a href=\"" + request.getContextPath() + "/cms/board/databak/restoredata." + urlExt + "?sidList=" + boardDataVO.getDataBackupSid() + "&amp;actionFlag=RESTORE" + "\">복구</a>";
			restoreStr = "";
    		return restoreStr;
        }else{
        	String replyOfficeIcon = "";
        	String menuCdStr = "";
        	
        	if(menuVO != null && menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())){
        		menuCdStr = "&amp;menuCd=" + menuVO.getMenuCd();
        	}
        	
        	// Opens the office selection in a popup window. Only managers of boards whose
        	// listPrivateFl is "M" get it.
        	if(boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl()) && this.isManager()){
        		replyOfficeIcon = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/selectReplyOffice." + urlExt + "?boardId=" + boardVO.getBoardId() + "&amp;dataSid=" + boardDataVO.getDataSid() +menuCdStr 
					+"\" " 
            		+ "onclick=\"window.open(this.href,'selectReplyOffice','width=1000px,height=700px');return false;\">"
					+ "<img src=\"" + request.getContextPath() + "/images/egovframework/rfc3/board/images/btn02.gif" 
					+ "\" alt=\"답변부서지정\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + "></a>";
        	}
        	
        	return this.getListBtn() + " " +  this.getReplyBtn() + " " + this.getModifyBtn() + " " + this.getDeleteBtn() + " " + replyOfficeIcon + " " + extendedTreatmentBtn();
        }
    }
    
    //>> 확장경과조치
    /**
     * extended treatment
     * @return String
     * @throws Exception
     */
    public String extendedTreatmentBtn() throws Exception {
    	String menuCdStr = "";
    	String treatmentis = "false";

		try {
			// A lookup failure counts as "false". Any value other than "false" turns the feature
			// on.
			treatmentis = (egovMessageSource.getMessage("Globals.board.extended.treatment.is") == null)?"false":egovMessageSource.getMessage("Globals.board.extended.treatment.is");
		} catch (Exception e) {
			treatmentis = "false";
		}

    	if(treatmentis != null && treatmentis.equals("false")) {
    		return "";
    	}
    	
    	if(isManager()){
    		return "";
    	} else if(!isGranted(request, response, this.getBoardId(), boardSearchVO.getMenuCd(), "REPLY")){
			if (boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl())) {
				if (!this.replyOfficer(boardVO.getBoardId(), boardDataVO.getDataSid())){
					return "";
				}
			} else {
				return "";
			}
		}
    	
		if(!isManager() && boardDataVO.getDeleteStatus() != null && ("Y".equals(boardDataVO.getDeleteStatus()) || "D".equals(boardDataVO.getDeleteStatus()))) {
			return "";
		}


    	if(menuVO != null && menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())){
    		menuCdStr = "&amp;menuCd=" + menuVO.getMenuCd();
    	}
    	
    	return "<a href=\"" + request.getContextPath() + "/" + boardContext + "/extendedTreatment." + urlExt + 
    			"?boardId=" + boardVO.getBoardId() + "&amp;dataSid=" + boardDataVO.getDataSid() + menuCdStr +
    			"\" onclick=\"window.open(this.href,'selectReplyOffice','width=1000px,height=500px');return false;\">" +
    			"<img src=\"" + "/images/egovframework/rfc3/board/images/skin/common/rfc_bbs_btn_extended.gif" +"\"></a>";
    }
    //<< 확장경과조치

    /**
     * 조회 포스트잇 아이콘을 조합한다.
     * 아이콘의 종류는 아래를 따른다. 각 함수는 조건 처리를 하는 곳이다.
     * 주의! 아이콘에서 사용하는 함수는 권한 처리 등을 하므로 본래의 위치에서 함수명을 바꾸지 않도록 한다.
     * 목록,답글,수정,삭제
     * @return 포매팅된 조회페이지에서 사용되는 아이콘 HTML
     * @throws Exception
     */
    public String getViewIcons(String listText, String replyText, String modifyText, String deleteText) throws Exception {
    	// Text variant of getViewIcons without the extended-treatment link. null texts fall back
    	// to the skin images.
    	if(boardDataVO.getDataBackupSid() > 0){
    		String restoreStr = "<a href=\"" + request.getContextPath() + "/cms/board/databak/restoredata." + urlExt + "?sidList=" + boardDataVO.getDataBackupSid() + "&amp;actionFlag=RESTORE" + "\">복구</a>";
			restoreStr = "";
    		return restoreStr;
    	}else{
        	String replyOfficeIcon = "";
        	String menuCdStr = "";
        	
        	if(menuVO != null && menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())){
        		menuCdStr = "&amp;menuCd=" + menuVO.getMenuCd();
        	}
        	
        	//replyOfficer
        	if(boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl()) && this.isManager()){
        		replyOfficeIcon = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/selectReplyOffice." + urlExt + "?boardId=" + boardVO.getBoardId() + "&amp;dataSid=" + boardDataVO.getDataSid() + menuCdStr + "\" " 
				+ "onclick=\"window.open(this.href,'selectReplyOffice','width=1000px,height=500px');return false;\">"
        			+ "<img src=\"" + request.getContextPath() + "/images/egovframework/rfc3/board/images/btn02.gif" 
					+ "\" alt=\"답변부서지정\" " + (this.domainVO.getEndTagUse().equals("true")?"/":"") + "></a>";
        	}
        	
        	return this.getListBtn(listText) + " " + this.getReplyBtn(replyText) + " " + this.getModifyBtn(modifyText) + " " + this.getDeleteBtn(deleteText) + " " + replyOfficeIcon;
    	}
    }
    
    
    /**
     * 쓰기 포스트잇 아이콘을 조합한다.
     * 아이콘의 종류는 아래를 따른다. 각 함수는 조건 처리를 하는 곳이다.
     * 주의! 아이콘에서 사용하는 함수는 권한 처리 등을 하므로 본래의 위치에서 함수명을 바꾸지 않도록 한다.
     * 확인,취소
     * @return
     */
    public String getWriteIcons() {
        // Confirm and cancel buttons for the write form.
        return this.getConfirmBtn() + " " + this.getCancelBtn();
    }

    /**
     * 날짜 출력에 사용할 문자열 포맷을 설정한다.
     * @param pattern 문자열 포맷 (java.text.SimpleDateFormat의 포맷형을 따른다.)
     */
    public void setDatePattern(String pattern) {
        // Affects the date getters that take no arguments: register, modify, start and end dates.
        this.pattern = pattern;
    }

    public String getRegister_dt() throws Exception {
        return getRegister_dt(pattern);
    }

    /**
     * VO.boardVO.getRegister_dt() 값을 지정된 포맷형으로 포매팅 하여 리턴한다.
     * 포맷형은 java.text.SimpleDateFormat 의 포맷형을 따른다.
     * @param pattern
     * @return 포매팅된 문자열
     * @throws Exception 
     */
    public String getRegister_dt(String pattern) throws Exception {

        // Non-managers get "" only for delete status "D"; a "Y" post still shows its date.
        // getNewIcon relies on this value.
        if(!isManager() && boardDataVO.getDeleteStatus() != null && "D".equals(boardDataVO.getDeleteStatus())) {
            return "";
        }

    	if(boardDataVO.getRegister_dt() == null){
    		return "";
    	}
    	
    	return EgovDateUtil.getDate(boardDataVO.getRegister_dt(), pattern);
    }

    public String getModify_dt() {
        return getModify_dt(pattern);
    }
    
    /**
     * VO.boardVO.getModify_dt() 값을 지정된 포맷형으로 포매팅 하여 리턴한다.
     * 포맷형은 java.text.SimpleDateFormat 의 포맷형을 따른다.
     * @param pattern
     * @return 포매팅된 문자열
     */
    public String getModify_dt(String pattern) {
    	// No delete-status masking here.
    	if(boardDataVO.getModify_dt() == null){
    		return "";
    	}
    	return EgovDateUtil.getDate(boardDataVO.getModify_dt(), pattern);
    }

    public int getViewCount() {
        return boardDataVO.getViewCount();
    }

    public int getStarPoint() {
        return boardDataVO.getStarPoint();
    }
    
	/**
	 * The three category code getters return "" for unset codes.
	 */
	public String getCategoryCode1() {
		return (boardDataVO.getCategoryCode1() != null)?boardDataVO.getCategoryCode1():"";
	}
    
	public String getCategoryCode2() {
		return (boardDataVO.getCategoryCode2() != null)?boardDataVO.getCategoryCode2():"";
	}
    
	public String getCategoryCode3() {
		return (boardDataVO.getCategoryCode3() != null)?boardDataVO.getCategoryCode3():"";
	}
	
	/**
	 * Category codes from the search criteria, or "" when no category was searched.
	 */
	public String getSearchCategoryCode1() {
		return (boardSearchVO.getCategoryCode1() != null)?boardSearchVO.getCategoryCode1():"";
	}
    
	public String getSearchCategoryCode2() {
		return (boardSearchVO.getCategoryCode2() != null)?boardSearchVO.getCategoryCode2():"";
	}
    
	public String getSearchCategoryCode3() {
		return (boardSearchVO.getCategoryCode3() != null)?boardSearchVO.getCategoryCode3():"";
	}
	
	/**
	 * Reads the request attribute categoryCode1, categoryCode2 or categoryCode3. Any other number,
	 * or a missing attribute, gives "".
	 */
	public String getCategoryCode(int param) {
		String categoryCode = "categoryCode";
		
		if(param == 1){
			return (request.getAttribute(categoryCode + param) != null)? (String)request.getAttribute(categoryCode + param):"";
		}else if(param == 2){
			return (request.getAttribute(categoryCode + param) != null)? (String)request.getAttribute(categoryCode + param):"";
		}else if(param == 3){
			return (request.getAttribute(categoryCode + param) != null)? (String)request.getAttribute(categoryCode + param):"";
		}else{
			return "";
		}
	}

	/**
	 * Category name lookups by code, without masking. Unknown codes give "".
	 */
	public String getCategoryValue1(String categoryCode) {
		return categoryCode1Map.get(categoryCode) != null ? categoryCode1Map.get(categoryCode) : "";
	}

	public String getCategoryValue2(String categoryCode) {
		return categoryCode2Map.get(categoryCode) != null ? categoryCode2Map.get(categoryCode) : "";
	}

	public String getCategoryValue3(String categoryCode) {
		return categoryCode3Map.get(categoryCode) != null ? categoryCode3Map.get(categoryCode) : "";
	}

	/**
	 * Masks deleted posts for non-managers, then returns the stored extension value or "".
	 */
	public String getExtensionValue(String extensionKey) throws Exception {
		if (!isManager()) {
			if (this.boardDataVO.getDeleteStatus() != null && ("Y".equals(this.boardDataVO.getDeleteStatus()) || "D".equals((this.boardDataVO).getDeleteStatus()))) return "";
		} 
		return this.boardDataVO.getExtensionValue(extensionKey) == null ? "" : this.boardDataVO.getExtensionValue(extensionKey);
	}

	/**
	 * The twenty tmp field getters pass the values through without masking.
	 */
	public String getTmpField1() throws Exception {
		return this.boardDataVO.getTmpField1();
	}

	public String getTmpField2() throws Exception {
		return this.boardDataVO.getTmpField2();
	}

	public String getTmpField3() throws Exception {
		return this.boardDataVO.getTmpField3();
	}

	public String getTmpField4() throws Exception {
		return this.boardDataVO.getTmpField4();
	}

	public String getTmpField5() throws Exception {
		return this.boardDataVO.getTmpField5();
	}

	public String getTmpField6() throws Exception {
		return this.boardDataVO.getTmpField6();
	}

	public String getTmpField7() throws Exception {
		return this.boardDataVO.getTmpField7();
	}

	public String getTmpField8() throws Exception {
		return this.boardDataVO.getTmpField8();
	}

	public String getTmpField9() throws Exception {
		return this.boardDataVO.getTmpField9();
	}

	public String getTmpField10() throws Exception {
		return this.boardDataVO.getTmpField10();
	}

	public String getTmpField11() throws Exception {
		return this.boardDataVO.getTmpField11();
	}

	public String getTmpField12() throws Exception {
		return this.boardDataVO.getTmpField12();
	}

	public String getTmpField13() throws Exception {
		return this.boardDataVO.getTmpField13();
	}

	public String getTmpField14() throws Exception {
		return this.boardDataVO.getTmpField14();
	}

	public String getTmpField15() throws Exception {
		return this.boardDataVO.getTmpField15();
	}

	public String getTmpField16() throws Exception {
		return this.boardDataVO.getTmpField16();
	}

	public String getTmpField17() throws Exception {
		return this.boardDataVO.getTmpField17();
	}

	public String getTmpField18() throws Exception {
		return this.boardDataVO.getTmpField18();
	}

	public String getTmpField19() throws Exception {
		return this.boardDataVO.getTmpField19();
	}

	public String getTmpField20() throws Exception {
		return this.boardDataVO.getTmpField20();
	}

	/**
	 * Returns "" when the post has no office code.
	 */
	public String getPcode() {
		return this.boardDataVO.getPcode() == null ? "" : this.boardDataVO.getPcode();
	}

	public String getDataContent() {
		return this.boardDataVO.getDataContent();
	}

	public int getDataDep() {
		return this.boardDataVO.getDataDep();
	}

	public int getDataRef() {
		return this.boardDataVO.getDataRef();
	}

	public String getUrlExt() {
		return this.urlExt;
	}

	/**
	 * Number of attachments on the current post, or 0 when the list is unset.
	 */
	public int getFileCount() {
		if (this.boardDataVO.getFileList() == null) return 0;

		return this.boardDataVO.getFileList().size();
	}

	/**
	 * Returns the attachment icon when the post has files, else "".
	 */
	public String printFileIcon() {
		if (getFileCount() > 0) {
			return new StringBuilder()
			.append("<img src=\"").append(this.request.getContextPath()).append(this.boardSkinEtcVO.getIconFile()).append("\" alt=\"첨부파일 있음\"/>")
			.toString();
		}
		return "";
	}

	/**
	 * Direct path of the index-th attachment: context path, rootPath (set to "" by the request
	 * constructor), upload path, "/board_data/", board id and the stored file mask. Example:
	 * context "/app", upload path "/upload", board "news" and mask "f1" give
	 * "/app/upload/board_data/news/f1". Out-of-range indexes give "".
	 */
	public String getFilePath(int index) {
		if (this.boardDataVO.getFileList() != null && this.boardDataVO.getFileList().size() > index) {
			return new StringBuilder()
			.append(this.request.getContextPath()).append(this.rootPath).append(this.uploadPath).append("/board_data/")
			.append(this.boardDataVO.getBoardId()).append("/")
			.append(this.boardDataVO.getFileList().get(index).getFileMask())
			.toString();
		} 

		return "";
	}

	/**
	 * Same layout, with a "/thumbnail/" folder before the mask.
	 */
	public String getThumbnailPath(int index) {
		if (this.boardDataVO.getFileList() != null && this.boardDataVO.getFileList().size() > index) {
			return new StringBuilder().append(this.request.getContextPath()).append(this.rootPath).append(this.uploadPath)
			.append("/board_data/")
			.append(this.boardDataVO.getBoardId()).append("/thumbnail/")
			.append(this.boardDataVO.getFileList().get(index).getFileMask())
			.toString();
		} 

		return "";
	}

	/**
	 * Upload fields for the remaining attachment slots, which is the board's maximum file count
	 * minus the files already attached. Example: a maximum of 5 with 2 attached renders 3 file
	 * inputs. When the board asks for file memos, each input is preceded by a memo text field.
	 * Returns "" when the board's file module is off.
	 */
	public String getFileUpload() {
		StringBuffer strFile = new StringBuffer();
		strFile.append("");
		if (this.boardVO.getBoardFileModuleFl()) {
			strFile.append("<div id='uploadfield'>");
			for (int i = 0; i < this.boardVO.getBoardFileCnt() - getFileCount(); i++) {
				this.log.info("~~~~ 버튼 유무" + this.boardVO.getBoardFileMemoFl());

				if (!this.boardVO.getBoardFileMemoFl())
					strFile.append(new StringBuilder().append("<input type='file' name='upload' title='첨부파일' ").append((this.domainVO.getEndTagUse().equals("true")) ? "/" : "").append("><br/>").toString());
				else //첨부파일 설명 입력란 포함
					strFile.append(new StringBuilder().append("<input type='text' name='fileMemo' value='' id='fileMemo' title='첨부파일 설명' />&nbsp;")
							.append("<input type='file' name='upload' title='첨부파일' ").append((this.domainVO.getEndTagUse().equals("true")) ? "/" : "").append("><br/>")
							.toString());
			}
			strFile.append("</div>");
		}

		return strFile.toString();
	}

	/**
	 * Folder of the current post's attachments, ending with "/".
	 */
	public String getFilePath() {
		return new StringBuilder().append(this.request.getContextPath()).append(this.rootPath).append(this.uploadPath).append("/board_data/")
		.append(this.boardDataVO.getBoardId()).append("/")
		.toString();
	}

	/**
	 * The attachment accessors by index return "", or 0 for the SID, when the index is past the
	 * end or there are no files.
	 */
	public String getFileText(int index) {
		if (this.boardDataVO.getFileList() != null && this.boardDataVO.getFileList().size() > index)
			return this.boardDataVO.getFileList().get(index).getFileMemo();

		return "";
	}

	public String getFileName(int index) {
		if (this.boardDataVO.getFileList() != null && this.boardDataVO.getFileList().size() > index)
			return this.boardDataVO.getFileList().get(index).getFileName();

		return "";
	}

	public long getFileSid(int index) {
		if (this.boardDataVO.getFileList() != null && this.boardDataVO.getFileList().size() > index)
			return this.boardDataVO.getFileList().get(index).getFileSid();

		return 0L;
	}

	public String getFileSize(int index) {
		if (this.boardDataVO.getFileList() != null && this.boardDataVO.getFileList().size() > index)
			return this.boardDataVO.getFileList().get(index).getFileSize();

		return "";
	}

	/**
	 * Returns the indexes of attachments whose last dot-separated part matches one of the
	 * "|"-separated extensions, ignoring case. Example: ext "jpg|PNG" with files a.JPG, b.txt,
	 * c.png gives [0, 2]. A file name without a dot has an empty extension. An extension listed
	 * twice adds the index twice. Non-managers get an empty array for deleted posts.
	 */
	public int[] searchFileNameExt(String ext) throws Exception {
		if (!isManager()) {
			if (this.boardDataVO.getDeleteStatus() != null && ("Y".equals(this.boardDataVO.getDeleteStatus()) || "D".equals((this.boardDataVO).getDeleteStatus()))) {
				return new int[0];
			}
		}
		String[] extList = ext.split("[|]");

		// The file list must be an ArrayList, or the cast throws ClassCastException.
		ArrayList<BoardFileVO> fileList = (ArrayList<BoardFileVO>)this.boardDataVO.getFileList();
		ArrayList<Integer> temp = new ArrayList<Integer>();
		if (fileList != null) {
			for (int i = 0; i < fileList.size(); i++) {
				BoardFileVO file = fileList.get(i);

				String fileName = file.getFileName() == null ? "" : file.getFileName();
				String[] tempExts = fileName.split("[.]");

				String fileExt = "";
				if (tempExts.length > 1) {
					fileExt = tempExts[tempExts.length - 1];
				}
				fileExt = fileExt.toLowerCase();
				for (int j = 0; j < extList.length; j++) {
					if (fileExt.equals(extList[j].toLowerCase())) {
						temp.add(Integer.valueOf(i));
					}
				}
			}
		}

		int[] result = new int[temp.size()];
		for (int i = 0; i < temp.size(); i++) {
			result[i] = temp.get(i).intValue();
		}
		return result;
	}

	/**
	 * Like searchFileNameExt, but matches file memos exactly and with case, and applies no
	 * delete-status masking.
	 */
	public int[] searchFileText(String ext) {
		String[] extList = ext.split("[|]");

		ArrayList<BoardFileVO> fileList = (ArrayList<BoardFileVO>)this.boardDataVO.getFileList();
		ArrayList<Integer> temp = new ArrayList<Integer>();
		if (fileList != null) {
			for (int i = 0; i < fileList.size(); i++) {
				BoardFileVO file = fileList.get(i);

				String fileMemo = file.getFileMemo() == null ? "" : file
						.getFileMemo();

				for (int j = 0; j < extList.length; j++) {
					if (fileMemo.equals(extList[j])) {
						temp.add(Integer.valueOf(i));
					}
				}
			}
		}

		int[] result = new int[temp.size()];
		for (int i = 0; i < temp.size(); i++) {
			result[i] = temp.get(i).intValue();
		}

		return result;
	}

	public String getDownloadFileIconZero() throws Exception {
		return getDownloadFileIcon(0);
	}

	/**
	 * Download icon that links the num-th attachment, built through getFileList(file, pattern)
	 * with the file name as alt text. Returns "" when num is past the end.
	 */
	public String getDownloadFileIcon(int num) throws Exception {
		ArrayList<BoardFileVO> fileList = (ArrayList<BoardFileVO>)this.boardDataVO.getFileList();
		String fileStr = "";

		if (fileList != null && fileList.size() > num) {
			String pattern = new StringBuilder().append("<a href=\"{fileDown}\"><img src=\"").append(this.request.getContextPath()).append(this.boardSkinEtcVO.getIconFile())
			.append("\" alt=\"{fileName}\"/></a>").toString();

			fileStr = new StringBuilder().append(fileStr).append(getFileList(fileList.get(num), pattern)).toString();
		}
		return fileStr;
	}

	/**
	 * Returns null past the end. The file list must not be null.
	 */
	public BoardFileVO getBoardFileVO(int index) {
		if (index >= this.boardDataVO.getFileList().size()) {
			return null;
		}
		return this.boardDataVO.getFileList().get(index);
	}

	/**
	 * Concatenates getFileList(file, pattern) for each attachment. A null list gives "".
	 */
	public String getFileList(String pattern) throws Exception {
		ArrayList<BoardFileVO> fileList = (ArrayList<BoardFileVO>)this.boardDataVO.getFileList();

		if (fileList == null) {
			fileList = new ArrayList<BoardFileVO>();
		}
		String fileStr = "";

		for (BoardFileVO file : fileList) {
			fileStr = new StringBuilder().append(fileStr).append(getFileList(file, pattern)).toString();
		}
		return fileStr;
	}	

	/*DocStream 아이콘 얻기*/
	public String getConvertIcon(BoardFileVO file,String pattern){
		boolean doc_init = false;

		String ext = this.egovMessageSource.getMessage("Globals.DocStream.Use.Ext");
		try{
			String fileName = file.getFileName() == null ? "" : file.getFileName();
			String[] tempFileExts = fileName.split("[.]");
			String[] tempExts = ext.split("[|]");
			for(int i=0;i<tempExts.length;i++){
				// Substring test on the text after the last dot, ignoring case. Example: entry
				// "doc" matches "report.docx". A name without a dot is tested as a whole.
				if(tempFileExts[tempFileExts.length-1].toLowerCase().indexOf(tempExts[i].toLowerCase())>-1){
					doc_init=true;
				};
			}
		}catch(Exception ex){
			// Errors while matching, such as a missing configuration value, are logged and treated
			// as no match.
			this.log.info("doc_file Error : "+ex);
			doc_init=false;
		}
		if(doc_init){
			if(!this.docStreamIsUse.toLowerCase().equals("use")){
				return "";
			}
			if(!boardDomainVO.getDocServiceUse()){
				return "";
			}
			String convertIsUse = this.boardVO.getDocStreamFl();

			String defaultPattern = new StringBuilder().append("<a href=\"{fileConvert}\" title=\"").append(escapeHtmlAttribute(file.getFileName()))
					.append(" 문서변환 진행됩니다. ").append("\" target=\"_blank\"><img src=\"").append(this.boardSkinEtcVO.getConvertIcon()).append("\" alt=\"문서변환\"/></a>").toString();

			if ((pattern == null) || ("".equals(pattern))) {
				pattern = defaultPattern;
			}

			if ((convertIsUse != null) && (!"none".equals(convertIsUse.toLowerCase()))) {
				if ("url".equals(convertIsUse.toLowerCase())) {
					// The query separators are written as &amp; because the URL is placed inside
					// an HTML href attribute.
					pattern = pattern.replace("{fileConvert}", 
							new StringBuilder().append(this.request.getContextPath()).append("/").append(this.boardContext)
							.append("/fileConvertUrl.").append(getUrlExt()).append("?boardId=")
							.append(getBoardId()).append(getToUpdateParam()).append("&amp;fileSid=").append(file.getFileSid())
							.toString());
				}else if ((convertIsUse!= null) && ("synap".equals(convertIsUse.toLowerCase()))){
					pattern = pattern.replace("{fileConvert}",
							new StringBuilder().append(this.request.getContextPath()).append("/").append(this.boardContext)
							.append("/SynapConvertUrl.").append(getUrlExt()).append("?boardId=")
							.append(getBoardId()).append(getToUpdateParam()).append("&amp;fileSid=").append(file.getFileSid())
							.toString());					
				} else {
					pattern = pattern.replace("{fileConvert}",
							new StringBuilder().append(this.request.getContextPath()).append("/").append(this.boardContext)
							.append("/fileConvertFile.").append(getUrlExt()).append("?boardId=")
							.append(getBoardId()).append(getToUpdateParam()).append("&amp;fileSid=").append(file.getFileSid())
							.toString());
				}
			} else pattern = "";

			return pattern;
		}
		return "";
	}




	/*뷰어 확장자 설정*/
	public boolean initViewerFileExt(String ext){
		// Replaces the viewer extension map with the "|"-separated list, keyed in lower case.
		// Returns true in every case.
		viewerFileExtMap = null;
		viewerFileExtMap = new HashMap<String, String>();
		String[] extList = ext.split("[|]");
		for(int i=0;i<extList.length;i++){
			if(!extList[i].equals("")){
				viewerFileExtMap.put(extList[i].toLowerCase(),extList[i]);
			}
		}
		return true;
	}

	/*html viewer 아이콘 얻기*/
	public String getHtmlViewerIcon(BoardFileVO file,String pattern,boolean isHtml5Viewer) throws Exception {
		// HTML viewer link for one attachment. It is hidden for deleted posts unless the user is a
		// manager, when doc streaming or the domain's doc service is off, when the board flag is
		// null or "none", for files without an extension, and for extensions outside
		// viewerFileExtMap. With the board flag "synap", the default pattern is used even when a
		// pattern is passed, and the link goes to SynapViewer; otherwise it goes to fileViewer.
		if (!isManager()) {
			if (this.boardDataVO.getDeleteStatus() != null && ("Y".equals(this.boardDataVO.getDeleteStatus()) || "D".equals((this.boardDataVO).getDeleteStatus()))) return "";
		} 

		if(!this.docStreamIsUse.toLowerCase().equals("use")){
			return "";
		}
		if(!boardDomainVO.getDocServiceUse()){
			return "";
		}
		String convertIsUse = this.boardVO.getDocStreamFl();

		String defaultPattern = new StringBuilder()
		.append("<a href=\"{fileViewer}\" title=\"").append(escapeHtmlAttribute(file.getFileName()))
		.append(" 전용뷰어 새창으로 열립니다. ").append("\" {TARGET}><img src=\"")
		.append(this.boardSkinEtcVO.getHtmlViewer())
		.append("\" alt=\"전용뷰어\"/></a>").toString();

		if ((pattern == null) || ("".equals(pattern))) {
			pattern = defaultPattern;
		}
		if ((convertIsUse!= null) && ("synap".equals(convertIsUse.toLowerCase()))){	
			pattern = new StringBuilder()
			.append("<a href=\"{fileViewer}\" title=\"").append(escapeHtmlAttribute(file.getFileName()))
			.append(" 전용뷰어 새창으로 열립니다. ").append("\" {TARGET}><img src=\"")
			.append(this.boardSkinEtcVO.getHtmlViewer())
			.append("\" alt=\"전용뷰어\"/></a>").toString();
		}

		if ((convertIsUse != null) && (!"none".equals(convertIsUse.toLowerCase()))) {
			String fileName = file.getFileName() == null ? "" : file.getFileName();
			String[] tempExts = fileName.split("[.]");

			String fileExt = "";
			if (tempExts.length > 1) {
				fileExt = tempExts[tempExts.length - 1];
			}
			if (fileExt.equals("")) {
				return "";
			}
			if(this.viewerFileExtMap==null){
				return "initViewerFileExt(String ext) 매서드를 통하여 확장자를 설정하시기 바랍니다.";
			}
			if(viewerFileExtMap.get(fileExt.toLowerCase()) == null){
				return "";
			}

			String viewerUrl = "";
			if ((convertIsUse!= null) && ("synap".equals(convertIsUse.toLowerCase()))){
				viewerUrl = new StringBuilder().append(this.request.getContextPath()).append("/").append(this.boardContext)
						.append("/SynapViewer.").append(getUrlExt()).append("?boardId=")
						.append(getBoardId()).append(getToUpdateParam()).append("&amp;fileSid=").append(file.getFileSid())
						.toString();
			}else{
				viewerUrl = new StringBuilder().append(this.request.getContextPath()).append("/").append(this.boardContext)
						.append("/fileViewer.").append(getUrlExt()).append("?boardId=")
						.append(getBoardId()).append(getToUpdateParam()).append("&amp;fileSid=").append(file.getFileSid())
						.toString();
			}


			// HTML5 mode adds isHtml5=true and opens in the same window. Otherwise {TARGET}
			// becomes target="_blank".
			if(isHtml5Viewer){
				viewerUrl = new StringBuilder().append(viewerUrl).append("&amp;isHtml5=true").toString();
				pattern = pattern.replace("{TARGET}", "");
			}else {
				pattern = pattern.replace("{TARGET}", "target=\"_blank\"");
			}
			pattern = pattern.replace("{fileViewer}",viewerUrl);	

		} else {
			pattern = "";
		}

		return pattern;
	}


	/*모바일 뷰어 아이콘 얻기*/
	public String getMobileViewerIcon(BoardFileVO file,String pattern,boolean isMobile) throws Exception {
		// Mobile viewer link, with the same gates as getHtmlViewerIcon. {MOBILEACT} is replaced by
		// Globals.DocStream.mobileAct. When isMobile is true, {FILEID} and {FILESID} anywhere in
		// the result receive the file's id and SID. With isMobile false the result is "".
		if (!isManager()) {
			if (this.boardDataVO.getDeleteStatus() != null && ("Y".equals(this.boardDataVO.getDeleteStatus()) || "D".equals((this.boardDataVO).getDeleteStatus()))) return "";
		} 

		if(!this.docStreamIsUse.toLowerCase().equals("use")){
			return "";
		}
		if(!boardDomainVO.getDocServiceUse()){
			return "";
		}
		String convertIsUse = this.boardVO.getDocStreamFl();

		String mobileAct = this.egovMessageSource.getMessage("Globals.DocStream.mobileAct");

		String defaultPattern = new StringBuilder().append("<a href=\"#\" onclick=\"").append("{MOBILEACT}")
				.append("\"><img src=\"").append(this.boardSkinEtcVO.getMobileViewer()).append("\" alt=\"모바일 뷰어\"/></a>").toString();

		if ((pattern == null) || ("".equals(pattern))) {
			pattern = defaultPattern;
		}

		if ((convertIsUse != null) && (!"none".equals(convertIsUse.toLowerCase()))) { 
			String fileName = file.getFileName() == null ? "" : file.getFileName();
			String[] tempExts = fileName.split("[.]");

			String fileExt = "";
			if (tempExts.length > 1) {
				fileExt = tempExts[tempExts.length - 1];
			}
			if (fileExt.equals("")) {
				return "";
			}
			if(this.viewerFileExtMap==null){
				return "initViewerFileExt(String ext) 매서드를 통하여 확장자를 설정하시기 바랍니다.";
			}
			if(viewerFileExtMap.get(fileExt.toLowerCase()) == null){
				return "";
			}
			pattern = pattern.replace("{MOBILEACT}", mobileAct);
			if(isMobile){
				pattern = pattern.replace("{FILEID}", file.getFileId());
				pattern = pattern.replace("{FILESID}", Long.toString(file.getFileSid())); // 뷰어 화면으로 이동하기 위한 FileSid값
			}else {
				pattern="";
			}
		} else {
			pattern = "";
		}

		return pattern;
	}


	public String getFileList(String pattern,boolean isMobile) throws Exception
	{
		// Concatenates the output for each file with the given pattern. A null list gives "".
		ArrayList<BoardFileVO> fileList = (ArrayList<BoardFileVO>)this.boardDataVO.getFileList();
		String fileStr = "";

		if (fileList == null) {
			return fileStr;
		}

		for (BoardFileVO file : fileList) {
			fileStr = new StringBuilder().append(fileStr).append(getFileList(file, pattern,isMobile)).toString();
		}
		return fileStr;
	}

	/**
	 * Delegates with isMobile false.
	 */
	public String getFileList(BoardFileVO file, String pattern)
			throws Exception {
		return getFileList(file, pattern, false);
	}

	/**
	 * Escapes the five HTML-special characters so a file name fits inside a quoted attribute. For
	 * example a"b becomes a&quot;b. Null becomes an empty string.
	 */
	private static String escapeHtmlAttribute(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

    /**
     * Fills a pattern for one attachment. {fileName} and {fileMemo} are HTML-escaped, and
     * {fileMemo} gains " : " when a memo is present. {fileSize} gains a blocked marker for file
     * status "F". Non-managers get "" for deleted posts, and a null file gives "".
     */
    public String getFileList(BoardFileVO file, String pattern, boolean isMobile) throws Exception {
        
        if(!isManager() && boardDataVO.getDeleteStatus() != null && ("Y".equals(boardDataVO.getDeleteStatus()) || "D".equals(boardDataVO.getDeleteStatus()))) return "";
        
        String str = "";
        // Default pattern: a titled span holding the download link with memo, name and size,
        // followed by a line break.
        if(pattern == null || "".equals(pattern)) pattern = "<span title=\"첨부파일:{fileName}\"><a href=\"{fileDown}\">{fileMemo} {fileName} ({fileSize}) </a></span><br"+(domainVO.getEndTagUse().equals("true")? "/" : "")+">";
        
        if(file == null) return "";
        
        String tmp = "";
        tmp += pattern;
        
        String deny_str = "";
        if(file.getFileStatus() != null && file.getFileStatus().equals("F")) {
            deny_str = " <font color='red'><strong>차단됨</strong></font>";
        }
        
        tmp = tmp.replace("{fileName}", file.getFileName() == null? "" : escapeHtml(file.getFileName()) );
        tmp = tmp.replace("{fileMemo}", file.getFileMemo() == null? "" : escapeHtml(file.getFileMemo())+" : ");
        tmp = tmp.replace("{fileSize}", file.getFileSize() + deny_str );
        
        // Files stored locally are served through the download action; external ones link directly
        if(file.getFileMask() == null || !file.getFileMask().startsWith("http://"))
        	tmp = tmp.replace("{fileDown}", request.getContextPath()+"/"+boardContext+"/download."+getUrlExt()+"?boardId="+getBoardId()+getToUpdateParam()+"&amp;fileSid="+file.getFileSid() );
        else
        	tmp = tmp.replace("{fileDown}", file.getFileMask() == null? "" : escapeHtml(file.getFileMask()) );
        
        // {fileDelete} links to the deleteFile action for the file SID, whatever the mask holds.
        tmp = tmp.replace("{fileDelete}", request.getContextPath()+"/"+boardContext+"/deleteFile."+getUrlExt()+"?boardId="+getBoardId()+getToUpdateParam()+"&amp;fileSid="+file.getFileSid() );
        
        str += tmp;
        
        return str;
    }
    
    /**
     * Returns "" or a string starting with "&amp;", ready to append after an existing parameter.
     * menuCd wins. contentsSid is added only when there is no menuCd and the sid is positive.
     */
    public String getDefaultParam1(){
        
        String param  ="";
        
        // Example: menuCd "M01" gives "&amp;menuCd=M01" and no contentsSid.
        param += menuVO != null && menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())? "&amp;menuCd="+menuVO.getMenuCd() : "";
        
        param += (menuVO == null || menuVO.getMenuCd() == null || menuVO.getMenuCd().equals("")) && contentsVO != null && contentsVO.getContentsSid()>0 ? "&amp;contentsSid="+contentsVO.getContentsSid() : "";
        
        // orderBy is HTML-escaped but not URL-encoded, so "REGISTER_DT:DESC" is appended
        // unchanged.
        param += (getOrderBy() != null && !getOrderBy().equals(""))? "&amp;orderBy="+escapeHtml(getOrderBy()) : "";
        
        return param;
    }
    
    /**
     * Search-state parameters: startPage, the search type, operation and keyword, the ten extra
     * triples, the all-fields pair and the date range. Each is added only when non-empty and is
     * HTML-escaped.
     */
    public String getDefaultParam2(){
        
        // null becomes "", so the keyword appears only when it is non-empty.
        String keyword = (boardSearchVO.getKeyword() != null)? boardSearchVO.getKeyword() : "";
        // GET with encoding on: re-decode from ISO-8859-1 to UTF-8, then URL-encode. Non-GET with
        // encoding on: URL-encode only. Encoding off: use the keyword as stored. The ten extra
        // keywords below follow the same steps.
        if(keyword != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
                keyword = URLEncoder.encode(keyword, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword = URLEncoder.encode(keyword, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword1 = (boardSearchVO.getKeywordEtc1() != null)? boardSearchVO.getKeywordEtc1() : "";
        if(keyword1 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword1 = new String(keyword1.getBytes("8859_1"), "UTF-8");
                keyword1 = URLEncoder.encode(keyword1, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword1 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword1 = URLEncoder.encode(keyword1, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword2 = (boardSearchVO.getKeywordEtc2() != null)? boardSearchVO.getKeywordEtc2() : "";
        if(keyword2 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword2 = new String(keyword2.getBytes("8859_1"), "UTF-8");
                keyword2 = URLEncoder.encode(keyword2, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword2 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword2 = URLEncoder.encode(keyword2, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword3 = (boardSearchVO.getKeywordEtc3() != null)? boardSearchVO.getKeywordEtc3() : "";
        if(keyword3 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword3 = new String(keyword3.getBytes("8859_1"), "UTF-8");
                keyword3 = URLEncoder.encode(keyword3, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword3 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword3 = URLEncoder.encode(keyword3, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword4 = (boardSearchVO.getKeywordEtc4() != null)? boardSearchVO.getKeywordEtc4() : "";
        if(keyword4 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword4 = new String(keyword4.getBytes("8859_1"), "UTF-8");
                keyword4 = URLEncoder.encode(keyword4, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword4 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword4 = URLEncoder.encode(keyword4, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword5 = (boardSearchVO.getKeywordEtc5() != null)? boardSearchVO.getKeywordEtc5() : "";
        if(keyword5 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword5 = new String(keyword5.getBytes("8859_1"), "UTF-8");
                keyword5 = URLEncoder.encode(keyword5, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword5 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword5 = URLEncoder.encode(keyword5, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword6 = (boardSearchVO.getKeywordEtc6() != null)? boardSearchVO.getKeywordEtc6() : "";
        if(keyword6 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword6 = new String(keyword6.getBytes("8859_1"), "UTF-8");
                keyword6 = URLEncoder.encode(keyword6, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword6 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword6 = URLEncoder.encode(keyword6, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword7 = (boardSearchVO.getKeywordEtc7() != null)? boardSearchVO.getKeywordEtc7() : "";
        if(keyword7 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword7 = new String(keyword7.getBytes("8859_1"), "UTF-8");
                keyword7 = URLEncoder.encode(keyword7, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword7 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword7 = URLEncoder.encode(keyword7, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword8 = (boardSearchVO.getKeywordEtc8() != null)? boardSearchVO.getKeywordEtc8() : "";
        if(keyword8 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword8 = new String(keyword8.getBytes("8859_1"), "UTF-8");
                keyword8 = URLEncoder.encode(keyword8, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword8 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword8 = URLEncoder.encode(keyword8, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword9 = (boardSearchVO.getKeywordEtc9() != null)? boardSearchVO.getKeywordEtc9() : "";
        if(keyword9 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword9 = new String(keyword9.getBytes("8859_1"), "UTF-8");
                keyword9 = URLEncoder.encode(keyword9, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword9 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword9 = URLEncoder.encode(keyword9, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        String keyword10 = (boardSearchVO.getKeywordEtc10() != null)? boardSearchVO.getKeywordEtc10() : "";
        if(keyword10 != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword10 = new String(keyword10.getBytes("8859_1"), "UTF-8");
                keyword10 = URLEncoder.encode(keyword10, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        if(keyword10 != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
            try {
                keyword10 = URLEncoder.encode(keyword10, "utf-8");
            } catch (UnsupportedEncodingException e) {
                
            }
        }
        
        String param  ="";
        
        // A page of 0 or less is left out.
        param += (getPageNum() > 0)? "&amp;startPage="+getPageNum() : "";
        
        param += (getSearchType() != null && !getSearchType().equals(""))? "&amp;searchType="+escapeHtml(getSearchType()) : "";
        param += (getSearchOperation() != null && !"".equals(getSearchOperation()))? "&amp;searchOperation="+escapeHtml(getSearchOperation()) : "";
        // URL encoding runs before HTML escaping. "%" and "+" are untouched by escapeHtml, so "a
        // b&c" becomes "a+b%26c" when encoding is on. When it is off, it becomes "a b&amp;c".
        param += (keyword != null && !keyword.equals(""))? "&amp;keyword="+escapeHtml(keyword) : "";
        param += (getSearchTypeEtc1() != null && !getSearchTypeEtc1().equals(""))? "&amp;searchTypeEtc1="+escapeHtml(getSearchTypeEtc1()) : "";
        param += (getSearchOperationEtc1() != null && !"".equals(getSearchOperationEtc1()))? "&amp;searchOperationEtc1="+escapeHtml(getSearchOperationEtc1()) : "";
        param += (keyword1 != null && !keyword1.equals(""))? "&amp;keywordEtc1="+escapeHtml(keyword1) : "";
        param += (getSearchTypeEtc2() != null && !getSearchTypeEtc2().equals(""))? "&amp;searchTypeEtc2="+escapeHtml(getSearchTypeEtc2()) : "";
        param += (getSearchOperationEtc2() != null && !"".equals(getSearchOperationEtc2()))? "&amp;searchOperationEtc2="+escapeHtml(getSearchOperationEtc2()) : "";
        param += (keyword2 != null && !keyword2.equals(""))? "&amp;keywordEtc2="+escapeHtml(keyword2) : "";
        param += (getSearchTypeEtc3() != null && !getSearchTypeEtc3().equals(""))? "&amp;searchTypeEtc3="+escapeHtml(getSearchTypeEtc3()) : "";
        param += (getSearchOperationEtc3() != null && !"".equals(getSearchOperationEtc3()))? "&amp;searchOperationEtc3="+escapeHtml(getSearchOperationEtc3()) : "";
        param += (keyword3 != null && !keyword3.equals(""))? "&amp;keywordEtc3="+escapeHtml(keyword3) : "";
        param += (getSearchTypeEtc4() != null && !getSearchTypeEtc4().equals(""))? "&amp;searchTypeEtc4="+escapeHtml(getSearchTypeEtc4()) : "";
        param += (getSearchOperationEtc4() != null && !"".equals(getSearchOperationEtc4()))? "&amp;searchOperationEtc4="+escapeHtml(getSearchOperationEtc4()) : "";
        param += (keyword4 != null && !keyword4.equals(""))? "&amp;keywordEtc4="+escapeHtml(keyword4) : "";
        param += (getSearchTypeEtc5() != null && !getSearchTypeEtc5().equals(""))? "&amp;searchTypeEtc5="+escapeHtml(getSearchTypeEtc5()) : "";
        param += (getSearchOperationEtc5() != null && !"".equals(getSearchOperationEtc5()))? "&amp;searchOperationEtc5="+escapeHtml(getSearchOperationEtc5()) : "";
        param += (keyword5 != null && !keyword5.equals(""))? "&amp;keywordEtc5="+escapeHtml(keyword5) : "";
        param += (getSearchTypeEtc6() != null && !getSearchTypeEtc6().equals(""))? "&amp;searchTypeEtc6="+escapeHtml(getSearchTypeEtc6()) : "";
        param += (getSearchOperationEtc6() != null && !"".equals(getSearchOperationEtc6()))? "&amp;searchOperationEtc6="+escapeHtml(getSearchOperationEtc6()) : "";
        param += (keyword6 != null && !keyword6.equals(""))? "&amp;keywordEtc6="+escapeHtml(keyword6) : "";
        param += (getSearchTypeEtc7() != null && !getSearchTypeEtc7().equals(""))? "&amp;searchTypeEtc7="+escapeHtml(getSearchTypeEtc7()) : "";
        param += (getSearchOperationEtc7() != null && !"".equals(getSearchOperationEtc7()))? "&amp;searchOperationEtc7="+escapeHtml(getSearchOperationEtc7()) : "";
        param += (keyword7 != null && !keyword7.equals(""))? "&amp;keywordEtc7="+escapeHtml(keyword7) : "";
        param += (getSearchTypeEtc8() != null && !getSearchTypeEtc8().equals(""))? "&amp;searchTypeEtc8="+escapeHtml(getSearchTypeEtc8()) : "";
        param += (getSearchOperationEtc8() != null && !"".equals(getSearchOperationEtc8()))? "&amp;searchOperationEtc8="+escapeHtml(getSearchOperationEtc8()) : "";
        param += (keyword8 != null && !keyword8.equals(""))? "&amp;keywordEtc8="+escapeHtml(keyword8) : "";
        param += (getSearchTypeEtc9() != null && !getSearchTypeEtc9().equals(""))? "&amp;searchTypeEtc9="+escapeHtml(getSearchTypeEtc9()) : "";
        param += (getSearchOperationEtc9() != null && !"".equals(getSearchOperationEtc9()))? "&amp;searchOperationEtc9="+escapeHtml(getSearchOperationEtc9()) : "";
        param += (keyword9 != null && !keyword9.equals(""))? "&amp;keywordEtc9="+escapeHtml(keyword9) : "";
        param += (getSearchTypeEtc10() != null && !getSearchTypeEtc10().equals(""))? "&amp;searchTypeEtc10="+escapeHtml(getSearchTypeEtc10()) : "";
        param += (getSearchOperationEtc10() != null && !"".equals(getSearchOperationEtc10()))? "&amp;searchOperationEtc10="+escapeHtml(getSearchOperationEtc10()) : "";
        param += (keyword10 != null && !keyword10.equals(""))? "&amp;keywordEtc10="+escapeHtml(keyword10) : "";
        
        param += (getSearchTypeAll() != null && !getSearchTypeAll().equals(""))? "&amp;searchTypeAll="+escapeHtml(getSearchTypeAll()) : "";
        param += (getSearchOperationAll() != null && !"".equals(getSearchOperationAll()))? "&amp;searchOperationAll="+escapeHtml(getSearchOperationAll()) : "";
        
        param += (getSearchStartDt() != null && !getSearchStartDt().equals(""))? "&amp;searchStartDt="+escapeHtml(getSearchStartDt()) : "";
        param += (getSearchEndDt() != null && !getSearchEndDt().equals(""))? "&amp;searchEndDt="+escapeHtml(getSearchEndDt()) : "";
        
        return param;
    }
    
    /**
     * Null becomes "". It replaces & < > " and ' so the value can sit in text or in an attribute
     * with either quote style. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    private static String escapeHtml(String value) {
        if(value == null) return "";
        StringBuilder sb = new StringBuilder(value.length());
        for(int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch(c) {
                // "&" must map to "&amp;" so that existing entities in the input are shown
                // literally rather than interpreted.
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
	
	//defaultParam3 : categoryCode 관련(카테고리 사용시)
	public String getDefaultParam3(){
		// Category codes from the search, URL-encoded, for each level the menu does not fix.
		// Example: code "A01,B02" gives "&amp;categoryCode1=A01%2CB02". menuVO must not be null.
		String param = "";
		if(!menuVO.getMenuIsFix1Cate() && boardSearchVO.getCategoryCode1()!=null && !boardSearchVO.getCategoryCode1().equals(""))
			param += (boardSearchVO.getCategoryCode1() != null)?"&amp;categoryCode1="+encodeParam(boardSearchVO.getCategoryCode1()):"";
		if(!menuVO.getMenuIsFix2Cate() && boardSearchVO.getCategoryCode2()!=null && !boardSearchVO.getCategoryCode2().equals(""))
			param += (boardSearchVO.getCategoryCode2() != null)?"&amp;categoryCode2="+encodeParam(boardSearchVO.getCategoryCode2()):"";
		if(!menuVO.getMenuIsFix3Cate() && boardSearchVO.getCategoryCode3()!=null && !boardSearchVO.getCategoryCode3().equals(""))
			param += (boardSearchVO.getCategoryCode3() != null)?"&amp;categoryCode3="+encodeParam(boardSearchVO.getCategoryCode3()):"";
		
		return param;
	}
	
	//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
	public String getDefaultParam4(){
		String param = "";
		// Only null is skipped here. An empty userParam still yields a bare key, for example
		// "&amp;userParam1=".
		param += (boardSearchVO.getUserParam1() != null)?"&amp;userParam1="+encodeParam(boardSearchVO.getUserParam1()):"";
		param += (boardSearchVO.getUserParam2() != null)?"&amp;userParam2="+encodeParam(boardSearchVO.getUserParam2()):"";
		param += (boardSearchVO.getUserParam3() != null)?"&amp;userParam3="+encodeParam(boardSearchVO.getUserParam3()):"";
		param += (boardSearchVO.getUserParam4() != null)?"&amp;userParam4="+encodeParam(boardSearchVO.getUserParam4()):"";
		param += (boardSearchVO.getUserParam5() != null)?"&amp;userParam5="+encodeParam(boardSearchVO.getUserParam5()):"";
		
		return param;
	}
	
	/**
	 * URL-encodes as UTF-8. String.valueOf turns null into the text "null", so callers pass
	 * non-null values.
	 */
	private String encodeParam(Object value){
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
	
	/**
	 * Query string for a view link: the default, search, category and user parameters, then
	 * dataSid (always added, even when 0), and pcode on "M" boards.
	 */
	public String getToViewParam(){
		String paramStr = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		paramStr += getDefaultParam1();
		//defaultParam2 : 목록이나 열람 후 다시 목록이나 열람으로 돌아가기 위해 존재하는 Param
		paramStr += getDefaultParam2();
		//defaultParam3 : categoryCode 관련(카테고리 사용시)
		paramStr += getDefaultParam3();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		paramStr += getDefaultParam4();
		paramStr += "&amp;dataSid="+boardDataVO.getDataSid();	
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				paramStr	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return paramStr;
	}
	
	/**
	 * Parameters for list links: the view set without dataSid.
	 */
	public String getToListParam(){
		String param = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		param += getDefaultParam1();
		//defaultParam2 : 목록이나 열람 후 다시 목록이나 열람으로 돌아가기 위해 존재하는 Param
		param += getDefaultParam2();
		//defaultParam3 : categoryCode 관련(카테고리 사용시)
		param += getDefaultParam3();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		param += getDefaultParam4();
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				param	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return param;
	}
	
	/**
	 * Same parameters as the list link, plus dataSid when positive and "&amp;command=update",
	 * which is always appended.
	 */
	public String getToUpdateParam(){
		String param = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		param += getDefaultParam1();
		//defaultParam2 : 목록이나 열람 후 다시 목록이나 열람으로 돌아가기 위해 존재하는 Param
		param += getDefaultParam2();
		//defaultParam3 : categoryCode 관련(카테고리 사용시)
		param += getDefaultParam3();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		param += getDefaultParam4();
		//defaultParam5 : 실제 데이터관련
		param += (getDataSid()>0)?"&amp;dataSid="+getDataSid():"";
		//defaultParam6 : 완료시 반환값 처리
		param += "&amp;command=update";
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				param	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return param;
	}
	
	/**
	 * Leaves out the search fields. It keeps the menu, category and user parameters and the
	 * current page.
	 */
	public String getToSearchParam(){
		String param = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		param += getDefaultParam1();		
		//defaultParam3 : categoryCode 관련(카테고리 사용시)
		param += getDefaultParam3();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		param += getDefaultParam4();
		//현재 페이지번호
		param += (getPageNum()>0)?"&amp;startPage="+getPageNum():"";	
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				param	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return param;
	}
	
	/**
	 * Parameters for the completion redirect: the menu, contents and order values plus the user
	 * parameters.
	 */
	public String getToCompleteParam(){
		String param = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		param += getDefaultParam1();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		param += getDefaultParam4();
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				param	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return param;
	}
	
	/**
	 * Parameters for reply links: the list parameters, the parent's dataSid when positive, and
	 * command=reply.
	 */
	public String getToReplyParam(){
		String param = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		param += getDefaultParam1();
		//defaultParam2 : 목록이나 열람 후 다시 목록이나 열람으로 돌아가기 위해 존재하는 Param
		param += getDefaultParam2();
		//defaultParam3 : categoryCode 관련(카테고리 사용시)
		param += getDefaultParam3();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		param += getDefaultParam4();
		//defaultParam5 : 실제 데이터관련			
		param += (getDataSid()>0)?"&amp;dataSid="+getDataSid():"";
		//defaultParam6 : 완료시 반환값 처리
		param += "&amp;command=reply";
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				param	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return param;
	}
	
	/**
	 * Parameters for delete links: the list parameters and dataSid when positive, without a
	 * command.
	 */
	public String getToDeleteParam(){
		String param = "";
		//defaultParam1 : sid, boardCode, menuCode 관련
		param += getDefaultParam1();
		//defaultParam2 : 목록이나 열람 후 다시 목록이나 열람으로 돌아가기 위해 존재하는 Param
		param += getDefaultParam2();
		//defaultParam3 : categoryCode 관련(카테고리 사용시)
		param += getDefaultParam3();
		//defaultParam4 : 사용자정의 파라미터(userParam1~5)관련
		param += getDefaultParam4();
		//defaultParam5 : 실제 데이터관련			
		param += (getDataSid()>0)?"&amp;dataSid="+getDataSid():"";
		//마이오피스 LNB 생성시 필요한 파라미터 처리
		if(boardVO != null && boardVO.getListPrivateFl() != null){
			if(boardVO.getListPrivateFl().equals("M"))
				param	+= (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode()))?"&amp;pcode="+encodeParam(boardSearchVO.getPcode()):"";
		}
		return param;
	}

	// Builds the paging/search query string; keywords of GET requests are re-decoded from ISO-8859-1 before URL encoding
	public String getToPagingParam() {
		// Differs from getDefaultParam2 in four ways. Search types, operations, dates and pcode
		// are URL-encoded instead of HTML-escaped. Keywords are added as prepared, without HTML
		// escaping. listRow and listCel are added. startPage is left out, because each paging
		// label adds its own.
		String param = "";

		String keyword = boardSearchVO.getKeyword() != null ? boardSearchVO.getKeyword() : "";
		if (keyword != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword = new String(keyword.getBytes("8859_1"), "UTF-8");
				keyword = URLEncoder.encode(keyword, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword = URLEncoder.encode(keyword, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword1 = boardSearchVO.getKeywordEtc1() != null ? boardSearchVO.getKeywordEtc1() : "";
		if (keyword1 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword1 = new String(keyword1.getBytes("8859_1"), "UTF-8");
				keyword1 = URLEncoder.encode(keyword1, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword1 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword1 = URLEncoder.encode(keyword1, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword2 = boardSearchVO.getKeywordEtc2() != null ? boardSearchVO.getKeywordEtc2() : "";
		if (keyword2 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword2 = new String(keyword2.getBytes("8859_1"), "UTF-8");
				keyword2 = URLEncoder.encode(keyword2, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword2 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword2 = URLEncoder.encode(keyword2, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword3 = boardSearchVO.getKeywordEtc3() != null ? boardSearchVO.getKeywordEtc3() : "";
		if (keyword3 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword3 = new String(keyword3.getBytes("8859_1"), "UTF-8");
				keyword3 = URLEncoder.encode(keyword3, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword3 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword3 = URLEncoder.encode(keyword3, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword4 = boardSearchVO.getKeywordEtc4() != null ? boardSearchVO.getKeywordEtc4() : "";
		if (keyword4 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword4 = new String(keyword4.getBytes("8859_1"), "UTF-8");
				keyword4 = URLEncoder.encode(keyword4, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword4 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword4 = URLEncoder.encode(keyword4, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword5 = boardSearchVO.getKeywordEtc5() != null ? boardSearchVO.getKeywordEtc5() : "";
		if (keyword5 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword5 = new String(keyword5.getBytes("8859_1"), "UTF-8");
				keyword5 = URLEncoder.encode(keyword5, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword5 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword5 = URLEncoder.encode(keyword5, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword6 = boardSearchVO.getKeywordEtc6() != null ? boardSearchVO.getKeywordEtc6() : "";
		if (keyword6 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword6 = new String(keyword6.getBytes("8859_1"), "UTF-8");
				keyword6 = URLEncoder.encode(keyword6, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword6 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword6 = URLEncoder.encode(keyword6, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword7 = boardSearchVO.getKeywordEtc7() != null ? boardSearchVO.getKeywordEtc7() : "";
		if (keyword7 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword7 = new String(keyword7.getBytes("8859_1"), "UTF-8");
				keyword7 = URLEncoder.encode(keyword7, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword7 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword7 = URLEncoder.encode(keyword7, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword8 = boardSearchVO.getKeywordEtc8() != null ? boardSearchVO.getKeywordEtc8() : "";
		if (keyword8 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword8 = new String(keyword8.getBytes("8859_1"), "UTF-8");
				keyword8 = URLEncoder.encode(keyword8, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword8 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword8 = URLEncoder.encode(keyword8, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword9 = boardSearchVO.getKeywordEtc9() != null ? boardSearchVO.getKeywordEtc9() : "";
		if (keyword9 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword9 = new String(keyword9.getBytes("8859_1"), "UTF-8");
				keyword9 = URLEncoder.encode(keyword9, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword9 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword9 = URLEncoder.encode(keyword9, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		String keyword10 = boardSearchVO.getKeywordEtc10() != null ? boardSearchVO.getKeywordEtc10() : "";
		if (keyword10 != null && this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword10 = new String(keyword10.getBytes("8859_1"), "UTF-8");
				keyword10 = URLEncoder.encode(keyword10, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}

		}

		if (keyword10 != null && !this.request.getMethod().equalsIgnoreCase("GET")
				&& this.getEncoding.equals("true")) {
			try {
				keyword10 = URLEncoder.encode(keyword10, "utf-8");
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}

		// Added only when both values are set. Example: row 10 and cel 1 give
		// "&amp;listRow=10&amp;listCel=1".
		if (getListRow() != 0 && getListCel() != 0) {
			param += "&amp;listRow=" + getListRow();
			param += "&amp;listCel=" + getListCel();
		}

		param += getDefaultParam1();
		param += getDefaultParam3();
		param += getDefaultParam4();

		param += (getSearchType() != null && !"".equals(getSearchType())) ? "&amp;searchType="
				+ encodeParamValue(getSearchType()) : "";
		param += (getSearchOperation() != null && !"".equals(getSearchOperation())) ? "&amp;searchOperation="
				+ encodeParamValue(getSearchOperation()) : "";
		param += (keyword != null && !"".equals(keyword)) ? "&amp;keyword=" + keyword : "";

		param += (getSearchTypeEtc1() != null && !getSearchTypeEtc1().equals("")) ? "&amp;searchTypeEtc1="
				+ encodeParamValue(getSearchTypeEtc1()) : "";
		param += (getSearchOperationEtc1() != null && !"".equals(getSearchOperationEtc1())) ? "&amp;searchOperationEtc1="
				+ encodeParamValue(getSearchOperationEtc1()) : "";
		param += (keyword1 != null && !keyword1.equals("")) ? "&amp;keywordEtc1=" + keyword1 : "";

		param += (getSearchTypeEtc2() != null && !getSearchTypeEtc2().equals("")) ? "&amp;searchTypeEtc2="
				+ encodeParamValue(getSearchTypeEtc2()) : "";
		param += (getSearchOperationEtc2() != null && !"".equals(getSearchOperationEtc2())) ? "&amp;searchOperationEtc2="
				+ encodeParamValue(getSearchOperationEtc2()) : "";
		param += (keyword2 != null && !keyword2.equals("")) ? "&amp;keywordEtc2=" + keyword2 : "";

		param += (getSearchTypeEtc3() != null && !getSearchTypeEtc3().equals("")) ? "&amp;searchTypeEtc3="
				+ encodeParamValue(getSearchTypeEtc3()) : "";
		param += (getSearchOperationEtc3() != null && !"".equals(getSearchOperationEtc3())) ? "&amp;searchOperationEtc3="
				+ encodeParamValue(getSearchOperationEtc3()) : "";
		param += (keyword3 != null && !keyword3.equals("")) ? "&amp;keywordEtc3=" + keyword3 : "";

		param += (getSearchTypeEtc4() != null && !getSearchTypeEtc4().equals("")) ? "&amp;searchTypeEtc4="
				+ encodeParamValue(getSearchTypeEtc4()) : "";
		param += (getSearchOperationEtc4() != null && !"".equals(getSearchOperationEtc4())) ? "&amp;searchOperationEtc4="
				+ encodeParamValue(getSearchOperationEtc4()) : "";
		param += (keyword4 != null && !keyword4.equals("")) ? "&amp;keywordEtc4=" + keyword4 : "";

		param += (getSearchTypeEtc5() != null && !getSearchTypeEtc5().equals("")) ? "&amp;searchTypeEtc5="
				+ encodeParamValue(getSearchTypeEtc5()) : "";
		param += (getSearchOperationEtc5() != null && !"".equals(getSearchOperationEtc5())) ? "&amp;searchOperationEtc5="
				+ encodeParamValue(getSearchOperationEtc5()) : "";
		param += (keyword5 != null && !keyword5.equals("")) ? "&amp;keywordEtc5=" + keyword5 : "";

		param += (getSearchTypeEtc6() != null && !getSearchTypeEtc6().equals("")) ? "&amp;searchTypeEtc6="
				+ encodeParamValue(getSearchTypeEtc6()) : "";
		param += (getSearchOperationEtc6() != null && !"".equals(getSearchOperationEtc6())) ? "&amp;searchOperationEtc6="
				+ encodeParamValue(getSearchOperationEtc6()) : "";
		param += (keyword6 != null && !keyword6.equals("")) ? "&amp;keywordEtc6=" + keyword6 : "";

		param += (getSearchTypeEtc7() != null && !getSearchTypeEtc7().equals("")) ? "&amp;searchTypeEtc7="
				+ encodeParamValue(getSearchTypeEtc7()) : "";
		param += (getSearchOperationEtc7() != null && !"".equals(getSearchOperationEtc7())) ? "&amp;searchOperationEtc7="
				+ encodeParamValue(getSearchOperationEtc7()) : "";
		param += (keyword7 != null && !keyword7.equals("")) ? "&amp;keywordEtc7=" + keyword7 : "";

		param += (getSearchTypeEtc8() != null && !getSearchTypeEtc8().equals("")) ? "&amp;searchTypeEtc8="
				+ encodeParamValue(getSearchTypeEtc8()) : "";
		param += (getSearchOperationEtc8() != null && !"".equals(getSearchOperationEtc8())) ? "&amp;searchOperationEtc8="
				+ encodeParamValue(getSearchOperationEtc8()) : "";
		param += (keyword8 != null && !keyword8.equals("")) ? "&amp;keywordEtc8=" + keyword8 : "";

		param += (getSearchTypeEtc9() != null && !getSearchTypeEtc9().equals("")) ? "&amp;searchTypeEtc9="
				+ encodeParamValue(getSearchTypeEtc9()) : "";
		param += (getSearchOperationEtc9() != null && !"".equals(getSearchOperationEtc9())) ? "&amp;searchOperationEtc9="
				+ encodeParamValue(getSearchOperationEtc9()) : "";
		param += (keyword9 != null && !keyword9.equals("")) ? "&amp;keywordEtc9=" + keyword9 : "";

		param += (getSearchTypeEtc10() != null && !getSearchTypeEtc10().equals("")) ? "&amp;searchTypeEtc10="
				+ encodeParamValue(getSearchTypeEtc10()) : "";
		param += (getSearchOperationEtc10() != null && !"".equals(getSearchOperationEtc10())) ? "&amp;searchOperationEtc10="
				+ encodeParamValue(getSearchOperationEtc10()) : "";
		param += (keyword10 != null && !keyword10.equals("")) ? "&amp;keywordEtc10=" + keyword10 : "";

		param += (getSearchTypeAll() != null && !getSearchTypeAll().equals("")) ? "&amp;searchTypeAll="
				+ encodeParamValue(getSearchTypeAll()) : "";
		param += (getSearchOperationAll() != null && !"".equals(getSearchOperationAll())) ? "&amp;searchOperationAll="
				+ encodeParamValue(getSearchOperationAll()) : "";
		param += (getSearchStartDt() != null && !"".equals(getSearchStartDt())) ? "&amp;searchStartDt="
				+ encodeParamValue(getSearchStartDt()) : "";
		param += (getSearchEndDt() != null && !"".equals(getSearchEndDt())) ? "&amp;searchEndDt="
				+ encodeParamValue(getSearchEndDt()) : "";

		// Boards listed per member ("M") also carry the pcode parameter
		if (boardVO != null && boardVO.getListPrivateFl() != null
				&& boardVO.getListPrivateFl().equals("M")) {
			param += (boardSearchVO.getPcode() != null && !"".equals(boardSearchVO.getPcode())) ? "&amp;pcode="
					+ encodeParamValue(boardSearchVO.getPcode()) : "";
		}

		return param;
	}

	/**
	 * URL-encodes as UTF-8. The value must not be null, and every call site checks for null first.
	 */
	private static String encodeParamValue(String value) {
		try {
			return URLEncoder.encode(value, "utf-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
	}

	public boolean getIsBoard1Cate() {
		return boardVO.isCategory1ViewFl();
	}

	public boolean getIsBoard2Cate() {
		return boardVO.isCategory2ViewFl();
	}

	public boolean getIsBoard3Cate() {
		return boardVO.isCategory3ViewFl();
	}

	public String getCategoryType() {
		return boardVO.getPublicCategoryFl();
	}

	// Replies of a post, each with its extension values and attached files
	public List<BoardDataVO> getBoardReplyDataList(int dataIdx) throws Exception {
		// Writes dataIdx into the current post before the query, so the current post keeps that
		// index afterwards. The replies come back with their extension values and files.
		this.boardDataVO.setDataIdx(dataIdx);

		List<BoardDataVO> tempList = this.boardService.selectBoardDataReplyList(this.boardDataVO);
		List<BoardDataVO> replyList = new ArrayList<BoardDataVO>();

		for (BoardDataVO dataVO : tempList) {
			List<BoardExtensionDataVO> extensionDataList = this.boardService.selectBoardExtensionDataList(dataVO);

			for (BoardExtensionDataVO extDataVO : extensionDataList) {
				dataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
			}

			dataVO.setFileList(this.boardService.selectBoardFile(dataVO));

			replyList.add(dataVO);
		}

		return replyList;
	}

    /**
     * Also overwrites dataIdx and dataRef of the current post before counting.
     */
    public int getBoardReplyCount(int dataIdx, int dataRef) throws Exception {
        this.boardDataVO.setDataIdx(dataIdx);
        this.boardDataVO.setDataRef(dataRef);

        return this.boardService.selectBoardDataReplyCount(this.boardDataVO);
    }

    /**
     * Returns "Y" when the current post has at least one reply, else "N".
     */
    public String getDataAnswerStatus() throws Exception {
        String status = "N";

        if(this.boardService.selectBoardDataReplyCount(this.boardDataVO) > 0) {
            status = "Y";
        }

        return status;
    }

	/**
	 * Uses the board id from the search criteria; getCommentCount(String, long) takes it as an
	 * argument.
	 */
	public int getCommentCount(long dataSid) throws Exception {
		BoardSearchVO tempSearchVO = new BoardSearchVO();
		tempSearchVO.setDataSid(dataSid);
		tempSearchVO.setBoardId(this.boardSearchVO.getBoardId());
		return this.boardService.selectCommentCount(tempSearchVO);
	}

	public int getCommentCount(String boardId, long dataSid) throws Exception {
		BoardSearchVO tempSearchVO = new BoardSearchVO();
		tempSearchVO.setDataSid(dataSid);
		tempSearchVO.setBoardId(boardId);
		return this.boardService.selectCommentCount(tempSearchVO);
	}

	/**
	 * Comment page for the current search criteria. The page comes from commentPage, the rows per
	 * page from the search pageSize and the block from perPage. The total count sets up
	 * paginationInfo, the comment paging labels are built, and then the list is fetched. dataSid
	 * must already be in boardSearchVO; getCommentList(long) sets it.
	 */
	public List<CommentVO> getCommentList() throws Exception {
		if (paginationInfo == null) this.paginationInfo = new PaginationInfo();

		this.paginationInfo.setCurrentPageNo(boardSearchVO.getCommentPage());
		this.paginationInfo.setRecordCountPerPage(boardSearchVO.getPageSize());
		this.paginationInfo.setPageSize(perPage);

		int totcnt = this.boardService.selectCommentCount(this.boardSearchVO);
		this.paginationInfo.setTotalRecordCount(totcnt);

		// Clamp the requested comment page to the last available page
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			// The clamped page is written back because initCommentPaging reads commentPage from
			// boardSearchVO for the current label.
			this.boardSearchVO.setCommentPage(paginationInfo.getTotalPageCount());
		}

		initCommentPaging();

		this.commentList = this.boardService.selectCommentList(this.boardSearchVO);

		return this.commentList;
	}

	/**
	 * Sets dataSid on the shared search criteria as a side effect, so later comment calls use it.
	 */
	public int getCommentTotal(long dataSid) throws Exception {
		this.boardSearchVO.setDataSid(dataSid);

		return this.boardService.selectCommentCount(this.boardSearchVO);
	}


    /**
     * <pre>
     * 게시글 댓글 목록 조회
     * 페이지 번호와 페이지 크기는 boardSearchVO 의 값을 사용한다.
     * </pre>
     * @param dataSid 게시글 SID
     * @return 댓글 목록
     * @throws Exception
     */
    public List<CommentVO> getCommentList(long dataSid) throws Exception {
        // Same as getCommentList() after storing dataSid in the search criteria.
        boardSearchVO.setDataSid(dataSid);
        if (paginationInfo == null) {
            paginationInfo = new PaginationInfo();
        }
        paginationInfo.setCurrentPageNo(boardSearchVO.getCommentPage());
        paginationInfo.setRecordCountPerPage(boardSearchVO.getPageSize());
        paginationInfo.setPageSize(perPage);

        int totcnt = boardService.selectCommentCount(boardSearchVO);
        paginationInfo.setTotalRecordCount(totcnt);
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            boardSearchVO.setCommentPage(paginationInfo.getTotalPageCount());
        }

        initCommentPaging();

        commentList = boardService.selectCommentList(boardSearchVO);

        return commentList;

    }

    /**
     * <pre>
     * 게시글 댓글 목록 조회(페이징 지정)
     * </pre>
     * @param dataSid 게시글 SID
     * @param pageIndex 페이지 번호
     * @param pageSize 페이지 크기
     * @return 댓글 목록
     * @throws Exception
     */
    public List<CommentVO> getCommentList(long dataSid, int pageIndex, int pageSize) throws Exception {
        // paginationInfo takes pageIndex as the current page, pageSize as the block size and the
        // search's existing pageSize as the rows per page. pageIndex and pageSize are written into
        // the criteria only after counting and label building, so the fetch uses them as given.
        boardSearchVO.setDataSid(dataSid);

        if (paginationInfo == null) {
            paginationInfo = new PaginationInfo();
        }
        paginationInfo.setCurrentPageNo(pageIndex);
        paginationInfo.setRecordCountPerPage(boardSearchVO.getPageSize());
        paginationInfo.setPageSize(pageSize);

        int totcnt = boardService.selectCommentCount(boardSearchVO);
        paginationInfo.setTotalRecordCount(totcnt);
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            boardSearchVO.setCommentPage(paginationInfo.getTotalPageCount());
        }

        initCommentPaging();

        boardSearchVO.setCommentPage(pageIndex);
        boardSearchVO.setPageSize(pageSize);
        commentList = boardService.selectCommentList(boardSearchVO);

        return commentList;

    }


    /**
     * 댓글 삭제 링크 문자열<br>
     * 
     * getCommentDelete(String deleteIcon, long commentSid, String returnUrl) 과 동일
     */
    public String getCommentManagerDelete(String deleteIcon, long commentSid, String returnUrl) {
        return getCommentDelete(deleteIcon, commentSid, returnUrl);
    }


    /**
     * 댓글 삭제 링크 문자열<br>
     * 기본 삭제 아이콘을 사용하고 returnUrl 은 비워둔다.<br>
     * 
     * @param commentSid 댓글 SID
     */
    public String getCommentDelete(long commentSid) {
        return getCommentDelete(null, commentSid, null);
    }


    /**
     * 댓글 삭제 링크 문자열<br>
     * 기본 삭제 아이콘을 사용한다.<br>
     * 
     * @param commentSid 댓글 SID
     * @param returnUrl 삭제 후 이동할 url
     */
    public String getCommentDelete(long commentSid, String returnUrl) {
        return getCommentDelete(null, commentSid, returnUrl);
    }


    /**
     * <pre>
     * 댓글 삭제 링크 문자열 생성
     * deleteIcon 이 없으면 기본 삭제 아이콘을 사용한다.
     * </pre>
     * @param deleteIcon 지정 아이콘
     * @param commentSid 댓글 SID
     * @param returnUrl 삭제 후 이동할 url
     * @return 생성 문자열
     */
    public String getCommentDelete(String deleteIcon, long commentSid, String returnUrl) {
        // A null returnUrl becomes "". The returnUrl is HTML-escaped, not URL-encoded, and the
        // link keeps the list page and the comment page.
        if (returnUrl == null) {
            returnUrl = "";
        }
        String strDelete = "";
        if (deleteIcon != null && !"".equals(deleteIcon)) {
            // Parameters are joined with &amp; because the URL sits inside an HTML attribute. The
            // onclick and Enter-key handlers follow the link only when the confirm dialog is
            // accepted. getEndTagUse() must not be null. Only "true" closes the img tag with "/".
            strDelete = new StringBuilder("<a href=\"").append(this.request.getContextPath()).append("/").append(this.boardContext).append("/deleteComment.").append(this.urlExt).append("?boardId=").append(this.getBoardId()).append(this.getToDeleteParam()).append("&amp;commentSid=").append(commentSid).append("&amp;startPage=").append(this.getPageNum()).append("&amp;commentPage=").append(this.boardSearchVO.getCommentPage()).append("&amp;returnUrl=").append(HtmlUtils.htmlEscape(returnUrl)).append("\" onclick=\"Javascript:if(confirm('댓글을 삭제하시겠습니까?')) return true; else return false;\" onkeypress=\"if(event.keyCode == 13){return confirm('댓글을 삭제하시겠습니까?');}\"><img src=\"").append(deleteIcon).append("\" alt=\"삭제\"").append(this.domainVO.getEndTagUse().equals("true") ? "/" : "").append("></a>&nbsp;").toString();
        } else {
            strDelete = new StringBuilder("<a href=\"").append(this.request.getContextPath()).append("/").append(this.boardContext).append("/deleteComment.").append(this.urlExt).append("?boardId=").append(this.getBoardId()).append(this.getToDeleteParam()).append("&amp;commentSid=").append(commentSid).append("&amp;startPage=").append(this.getPageNum()).append("&amp;commentPage=").append(this.boardSearchVO.getCommentPage()).append("&amp;returnUrl=").append(HtmlUtils.htmlEscape(returnUrl)).append("\" onclick=\"Javascript:if(confirm('댓글을 삭제하시겠습니까?')) return true; else return false;\" onkeypress=\"if(event.keyCode == 13){return confirm('댓글을 삭제하시겠습니까?');}\"><img src=\"/rfc/board/images/icon_file_del.gif\" alt=\"삭제\"").append(this.domainVO.getEndTagUse().equals("true") ? "/" : "").append("></a>&nbsp;").toString();
        }
        return strDelete;
    }


    /**
     * <pre>
     * 메서드 이름으로 메서드를 찾아 target 에서 값을 알아온다.
     * 메서드 이름이 없으면 getExtensionValue(fieldName) 를 호출한다.
     * </pre>
     * @param methodName 호출할 메서드 이름
     * @param fieldName 확장 필드 이름
     * @param target 메서드를 호출할 대상
     * @return 메서드 반환값
     * @throws Exception
     */
    public Object getMethodValue(String methodName, String fieldName, Object target) throws Exception {
        // Finds a public no-argument method of this class by name and calls it on target, which
        // must be a BoardManager. The column method names from listItemCount, such as getCheckBox
        // or getDataStatus, fit this form. A null or empty name calls getExtensionValue(fieldName)
        // instead, so fieldName must then be non-null. An unknown name throws
        // NoSuchMethodException.
        Class bmClass = this.getClass();
        Method method = null;
        if (methodName != null && !"".equals(methodName)) {
            method = bmClass.getMethod(methodName);
            return method.invoke(target);
        } else {
            method = bmClass.getMethod("getExtensionValue", String.class);
            return method.invoke(target, new String(fieldName));
        }
    }

	/**
	 * Loads the current list page when the user has the LIST grant on the board or menu; without
	 * the grant nothing changes. It prepares boardSearchVO, counts the posts, sets the board's
	 * data and page counts, loads the notices and the page rows, and builds a new paginationInfo.
	 * row and cel must be non-zero when any post matches, since the page count divides by row *
	 * cel.
	 */
	public void selectDataList() throws Exception {
		boolean isSelectFl = true;
		// Copies the board's deleted-data flag into the criteria before any check.
		boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());
		if (isGranted(request, response, getBoardId(), boardSearchVO
				.getMenuCd(), "LIST")) {
			// Copies the main keyword to searchKeyword when a search type or an all-fields search
			// is given, re-decoding GET values as getKeyword does. The ten extra keywords below
			// follow the same rule, each keyed on its own search type.
			if ((boardSearchVO.getSearchType() != null && !boardSearchVO
					.getSearchType().equals(""))
					|| (boardSearchVO.getSearchTypeAll() != null && !boardSearchVO
							.getSearchTypeAll().equals(""))) {

				String tempKeyword = boardSearchVO.getKeyword();

				log.debug("URL KEYWORD : " + tempKeyword);

				// GET parameters arrive decoded as ISO-8859-1; re-decode them as UTF-8 when configured
				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");

						log.debug("ECD KEYWORD : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeyword(tempKeyword);
			}

			if ((boardSearchVO.getSearchTypeEtc1() != null && !boardSearchVO
					.getSearchTypeEtc1().equals(""))) {

				String tempKeyword = boardSearchVO.getKeywordEtc1();

				log.debug("URL KEYWORD1 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD1 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc1(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc2() != null
					&& !boardSearchVO.getSearchTypeEtc2().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc2();

				log.debug("URL KEYWORD2 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD2 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc2(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc3() != null
					&& !boardSearchVO.getSearchTypeEtc3().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc3();

				log.debug("URL KEYWORD3 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD3 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc3(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc4() != null
					&& !boardSearchVO.getSearchTypeEtc4().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc4();

				log.debug("URL KEYWORD4 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD4 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc4(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc5() != null
					&& !boardSearchVO.getSearchTypeEtc5().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc5();

				log.debug("URL KEYWORD5 : " + tempKeyword);
				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD5 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc5(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc6() != null
					&& !boardSearchVO.getSearchTypeEtc6().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc6();

				log.debug("URL KEYWORD6 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD6 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc6(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc7() != null
					&& !boardSearchVO.getSearchTypeEtc7().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc7();

				log.debug("URL KEYWORD7 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD7 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc7(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc8() != null
					&& !boardSearchVO.getSearchTypeEtc8().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc8();

				log.debug("URL KEYWORD8 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD8 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc8(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc9() != null
					&& !boardSearchVO.getSearchTypeEtc9().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc9();

				log.debug("URL KEYWORD9 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD9 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc9(tempKeyword);
			}

			if (boardSearchVO.getSearchTypeEtc10() != null
					&& !boardSearchVO.getSearchTypeEtc10().equals("")) {

				String tempKeyword = boardSearchVO.getKeywordEtc10();

				log.debug("URL KEYWORD10 : " + tempKeyword);

				String getEncoding = egovMessageSource
						.getMessage("Globals.IS_GET_ENCODING");
				if (tempKeyword != null && !"".equals(tempKeyword)
						&& request.getMethod().equalsIgnoreCase("GET")
						&& getEncoding.equals("true")) {
					try {
						tempKeyword = new String(
								tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD10 : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}

				boardSearchVO.setSearchKeywordEtc10(tempKeyword);
			}

			// Only full dates set timestamp bounds: the start at 00:00:00 and the end at 23:59:59.
			// Other forms leave the bounds unset.
			Pattern datePattern = Pattern
					.compile("\\d{4}-?\\d{2}-?\\d{2}");
			Matcher m = datePattern.matcher(boardSearchVO.getSearchStartDt());
			if (m.matches()) {
				if (boardSearchVO.getSearchStartDt() != null
						&& !boardSearchVO.getSearchStartDt().equals("")) {
					boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO
							.getSearchStartDt()
							+ " 00:00:00"));
				}
			}
			m = datePattern.matcher(boardSearchVO.getSearchEndDt());
			if (m.matches()) {
				if (boardSearchVO.getSearchEndDt() != null
						&& !boardSearchVO.getSearchEndDt().equals("")) {
					boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO
							.getSearchEndDt()
							+ " 23:59:59"));
				}
			}
			// The menu's order field replaces any order from the request. A menuBoardGb of "cate"
			// forces the menu's category codes, "catecommon" its common category codes, and
			// "pcode" its office code. Empty menu values leave the request's filters in place.
			if (menuVO != null) {
				boardSearchVO.setOrderBy(menuVO.getMenuOrderField());
				if (menuVO.getMenuBoardGb() != null
						&& "cate".equals(menuVO.getMenuBoardGb()
								.toLowerCase())) {
					if (menuVO.getCategoryCode1() != null
							&& !"".equals(menuVO.getCategoryCode1())) {
						boardSearchVO.setCategoryCode1(menuVO
								.getCategoryCode1());
					}
					if (menuVO.getCategoryCode2() != null
							&& !"".equals(menuVO.getCategoryCode2())) {
						boardSearchVO.setCategoryCode2(menuVO
								.getCategoryCode2());
					}
					if (menuVO.getCategoryCode3() != null
							&& !"".equals(menuVO.getCategoryCode3())) {
						boardSearchVO.setCategoryCode3(menuVO
								.getCategoryCode3());
					}
				} else if (menuVO.getMenuBoardGb() != null
						&& "catecommon".equals(menuVO
								.getMenuBoardGb().toLowerCase())) {
					if (menuVO.getCate1Cd() != null
							&& !"".equals(menuVO.getCate1Cd())) {
						boardSearchVO
								.setCategoryCode1(menuVO.getCate1Cd());
					}
					if (menuVO.getCate2Cd() != null
							&& !"".equals(menuVO.getCate2Cd())) {
						boardSearchVO
								.setCategoryCode2(menuVO.getCate2Cd());
					}
					if (menuVO.getCate3Cd() != null
							&& !"".equals(menuVO.getCate3Cd())) {
						boardSearchVO
								.setCategoryCode3(menuVO.getCate3Cd());
					}

				} else if (menuVO.getMenuBoardGb() != null
						&& "pcode".equals(menuVO.getMenuBoardGb().toLowerCase())) {
					if (menuVO.getBoardPcode() != null && !"".equals(menuVO.getBoardPcode())) {
						boardSearchVO.setPcode(menuVO.getBoardPcode());
					}
				}
			}

			// Order strings that isOrderByList accepts are converted to SQL form. An empty or
			// rejected value is replaced by the board's default order.
			if (boardSearchVO.getOrderBy() != null
					&& !"".equals(boardSearchVO.getOrderBy())
					&& isOrderByList(boardSearchVO.getOrderBy())) {
				String orderby = boardSearchVO.getOrderBy();
				orderby = orderby.replace(":", " ");
				orderby = orderby.replace(";", ",");
				boardSearchVO.setOrderBy(orderby);
			} else {
				boardSearchVO
						.setOrderBy(boardVO.getOrderByString());
			}

			// Boards that hide replies from the list query depth 1 only; depth 0 includes replies.
			if (!boardVO.getListReplyFl()) {
				boardSearchVO.setDataDep(1);
			} else {
				boardSearchVO.setDataDep(0);
			}

			// Office boards filter by the user's organization id when the request gave no office
			// code.
			if (boardVO.getListOfficeFl()
					&& (boardSearchVO.getPcode() == null || "".equals(boardSearchVO.getPcode()))) {
				boardSearchVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
			}

			// Private boards ("U") show non-managers only their own posts. The private flag is
			// set, and a logged-in user's id becomes a filter.
			if (boardVO.getListPrivateFl() != null
					&& "U"
					.equals(boardVO.getListPrivateFl())
					&& !isManager()) {
				boardSearchVO.setListPrivateFl(true);
				if (EgovUserDetailsHelper.getId().equals("")) {
					isSelectFl = true;
				} else {
					boardSearchVO.setUserId(EgovUserDetailsHelper
							.getId());
				}
			}

			int dataCount = 0;
			if (isSelectFl) {
				boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);
				dataCount = boardService
						.selectBoardDataListTotal(boardSearchVO);
				log.debug("BOARD DATA COUNT : " + dataCount);
			}

			// The page count is the ceiling of dataCount / (row * cel). Example: 95 posts at 10
			// per page give 9 + 1 = 10 pages.
			int pageCount = 0;
			if (dataCount != 0) {
				pageCount = dataCount / (row * cel);
				pageCount += (dataCount % (row * cel) > 0 ? 1 : 0);
				boardVO.setDataCount(dataCount);
				boardVO.setPageCount(pageCount);
				boardSearchVO.setPageSize(row * cel);

				// When the board's page index exceeds the page count, the search start page is set
				// to the last page.
				if (boardVO.getPageIndex() > boardVO
						.getPageCount()) {
					boardSearchVO.setStartPage(boardVO
							.getPageCount());
				}
			} else {
				boardVO.setDataCount(dataCount);
				boardVO.setPageCount(0);
			}

			List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
			List<BoardDataVO> boardDataListTemp = new ArrayList<BoardDataVO>();
			// Notices are fetched separately and their number is stored on the board. They are
			// placed before the page rows, which getDataNum and getBoardRow take into account.
			List<BoardDataVO> boardNoticeDataList = boardService
					.selectBoardNoticeDataList(boardSearchVO);
			boardVO.setNoticeDataCount(boardNoticeDataList
					.size());
			log.debug("NOTICE DATA COUNT : "
					+ boardVO.getNoticeDataCount());

			// Each row gets its extension values, its files and, except on mysql, its content.
			if (isSelectFl) {
				List<BoardDataVO> boardDataTempList = boardService
						.selectBoardDataList(boardSearchVO);
				boardDataListTemp.addAll(boardNoticeDataList);
				boardDataListTemp.addAll(boardDataTempList);
				for (BoardDataVO boardDataVO : boardDataListTemp) {
					List<BoardExtensionDataVO> extensionDataList = boardService
							.selectBoardExtensionDataList(boardDataVO);
					for (BoardExtensionDataVO extDataVO : extensionDataList) {
						boardDataVO.setExtensionValue(extDataVO
								.getExtensionKey(), extDataVO.getExtensionValue());
					}
					boardDataVO.setFileList(boardService
							.selectBoardFile(boardDataVO));
					String dbType = egovMessageSource
							.getMessage("Globals.DbType");
					if (dbType != null && !dbType.equals("mysql")) {
						//						  TEXT 처리
						String dataContent = boardService.getDataContent(boardDataVO);
						boardDataVO.setDataContent(dataContent);
					}
					boardDataList.add(boardDataVO);
				}
			}

			this.boardDataList = boardDataList;

			// A fresh paginationInfo replaces the previous one. It uses the board's page index,
			// row * cel rows per page, perPage as the block size and the total count.
			PaginationInfo paginationInfo = new PaginationInfo();
			paginationInfo
					.setCurrentPageNo(boardVO.getPageIndex());
			paginationInfo
					.setRecordCountPerPage(row * cel);
			paginationInfo.setPageSize(perPage);
			paginationInfo.setTotalRecordCount(dataCount);

			if (paginationInfo.getCurrentPageNo() > paginationInfo
					.getTotalPageCount()) {
				paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			}

			this.paginationInfo = paginationInfo;
		}
	}

	/**
	 * Accepts ";"-separated items, each a column name (letters, digits, underscore and dot, not
	 * starting with a digit) with an optional ":asc" or ":desc" in any case. Example:
	 * "REGISTER_DT:DESC;A.TITLE" passes, while "1=1" and "TITLE DESC" fail.
	 */
	private static boolean isOrderByList(String orderBy) {
		String item = "\\s*[A-Za-z_][A-Za-z0-9_.]*\\s*(:\\s*(?i:asc|desc)\\s*)?";
		return Pattern.matches(item + "(;" + item + ")*", orderBy);
	}

	/**
	 * Password page URL from the skin, with boardId and dataSid. The skin path is appended
	 * directly after the context path.
	 */
	public String getPasswordUrl() {
		return request.getContextPath()
				+ boardSkinEtcVO.getPasswordUrl() + "?boardId="
				+ getBoardId() + "&amp;dataSid="
				+ getDataSid();
	}

	public String getPasswordTarget() {
		return boardSkinEtcVO.getPasswordTarget();
	}

	public int getPasswordWidth() {
		return boardSkinEtcVO.getPasswordWidth();
	}

	public int getPasswordHeight() {
		return boardSkinEtcVO.getPasswordHeight();
	}

	/**
	 * Grants resourceValue when ViewManager allows it for the board id or for the menu code. Null
	 * names are treated as "". A ViewManager is created from the request and response on first
	 * use.
	 */
	private boolean isGranted(HttpServletRequest request,
			HttpServletResponse response, String resourceName, String menuCd, String resourceValue)
			throws Exception {
		if (resourceName == null) {
			resourceName = "";
		}
		if(menuCd == null) {
			menuCd = "";
		}
		if (vm == null) {
			vm = new ViewManager(request, response);
		}
		if (vm == null) {
			return false;
		}

		if (!vm.isGranted(request, resourceName, resourceValue)
				&& !vm.isGranted(request, menuCd, resourceValue)) {
			return false;
		}
		return true;
	}

	/**
	 * Decides how a viewer may open the current post. Managers and the author get "SUCCESS". A
	 * logged-in user who is not the author gets "ERROR" when the post has an author id and
	 * "PASSWORD" when it does not. Anonymous users get "SUCCESS" for non-secret posts, "LOGIN" for
	 * secret posts with an author id, and "PASSWORD" for secret posts without one.
	 */
	private String IsSecret(BoardVO boardVO, BoardDataVO boardDataVO)
			throws Exception {
		if (isManager()) {
			return "SUCCESS";
		}

		if (EgovUserDetailsHelper.getId() != null
				&& !"".equals(EgovUserDetailsHelper.getId())) {
			if (boardDataVO.getUserId() != null
					&& EgovUserDetailsHelper.getId()
							.equals(boardDataVO.getUserId())) {
				return "SUCCESS";
			} else if (boardDataVO.getUserId() != null
					&& !"".equals(boardDataVO.getUserId())) {
				return "ERROR";
			} else {
				return "PASSWORD";
			}

		} else {
			if (boardDataVO.isDataSecret()) {
				if (boardDataVO.getUserId() != null
						&& !"".equals(boardDataVO.getUserId())) {
					return "LOGIN";
				} else {
					return "PASSWORD";
				}
			} else {
				return "SUCCESS";
			}
		}

	}

	// 카테고리 쿼리
	private BoardSearchVO initBoardDataCategoryQuery(BoardSearchVO boardSearchVO) {
		// Turns each category code filter into an OR of LIKE clauses. Spaces are removed and
		// commas separate codes, so "A01, B02" at depth 1 becomes " ( A.CATEGORY_CODE1 LIKE
		// '%A01%' OR A.CATEGORY_CODE1 LIKE '%B02%' ) ". On databases other than mysql, an empty
		// code sets that query to null. A null code leaves its depth untouched. The same object is
		// returned.
		String msg = "";
		String dbType = egovMessageSource.getMessage("Globals.DbType");
		// 카테고리1
		if (boardSearchVO.getCategoryCode1() != null) {
			String tempCategory = boardSearchVO.getCategoryCode1();
			tempCategory = tempCategory.replace(" ", "");
			String[] categoryArray = tempCategory.split(",");
			String tempQuery = "";
			for (int i = 0; i < categoryArray.length; i++) {
				if (!categoryArray[i].equals("")) {
					if (!tempQuery.equals("")) {
						tempQuery += " OR ";
					}
					// escape so the code stays inside the SQL literal
					String categoryCode = categoryArray[i].replace("\\", "\\\\").replace("'", "''");
					tempQuery += "A.CATEGORY_CODE1 LIKE '%" + categoryCode + "%'";
				}
			}
			if (!tempQuery.equals("")) {
				tempQuery = " ( " + tempQuery + " ) ";
				boardSearchVO.setCategoryCode1Query(tempQuery);
			}
			if (dbType != null && !dbType.equals("mysql") && boardSearchVO.getCategoryCode1().equals("")) {
				boardSearchVO.setCategoryCode1Query(null);
			}
		}
		// 카테고리2
		if (boardSearchVO.getCategoryCode2() != null) {
			msg = boardSearchVO.getCategoryCode2();
			msg = msg.replace(" ", "");
			String[] categoryArray = msg.split(",");
			String tempQuery = "";
			for (int i = 0; i < categoryArray.length; i++) {
				if (!categoryArray[i].equals("")) {
					if (!tempQuery.equals("")) {
						tempQuery += " OR ";
					}
					// escape so the code stays inside the SQL literal
					String categoryCode = categoryArray[i].replace("\\", "\\\\").replace("'", "''");
					tempQuery += "A.CATEGORY_CODE2 LIKE '%" + categoryCode + "%'";
				}
			}
			if (!tempQuery.equals("")) {
				tempQuery = " ( " + tempQuery + " ) ";
				boardSearchVO.setCategoryCode2Query(tempQuery);
			}
			if (dbType != null && !dbType.equals("mysql") && boardSearchVO.getCategoryCode2().equals("")) {
				boardSearchVO.setCategoryCode2Query(null);
			}
		}
		// 카테고리3
		if (boardSearchVO.getCategoryCode3() != null) {
			msg = boardSearchVO.getCategoryCode3();
			msg = msg.replace(" ", "");
			String[] categoryArray = msg.split(",");
			String tempQuery = "";
			for (int i = 0; i < categoryArray.length; i++) {
				if (!categoryArray[i].equals("")) {
					if (!tempQuery.equals("")) {
						tempQuery += " OR ";
					}
					// escape so the code stays inside the SQL literal
					String categoryCode = categoryArray[i].replace("\\", "\\\\").replace("'", "''");
					tempQuery += "A.CATEGORY_CODE3 LIKE '%" + categoryCode + "%'";
				}
			}
			if (!tempQuery.equals("")) {
				tempQuery = " ( " + tempQuery + " ) ";
				boardSearchVO.setCategoryCode3Query(tempQuery);
			}
			if (dbType != null && !dbType.equals("mysql") && boardSearchVO.getCategoryCode3().equals("")) {
				boardSearchVO.setCategoryCode3Query(null);
			}
			return boardSearchVO;
		}
		return boardSearchVO;
	}

	/**
	 * Returns the reply-office selection popup link for managers on "M" boards, else "".
	 */
	public String getReplyOfficeIcons() throws Exception {
		String replyOfficeIcon = "";
		String menuCdStr = "";
		if (menuVO != null && menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())) {
			// The ampersand is written as &amp; because the string is placed inside an HTML href
			// attribute.
			menuCdStr = "&amp;menuCd=" + menuVO.getMenuCd();
		}
		if (boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl()) && isManager()) { // 관리자
			// 답변부서지정
			replyOfficeIcon = "<a href=\""
					+ request.getContextPath() + "/" + boardContext + "/selectReplyOffice." + urlExt + "?boardId=" + boardVO.getBoardId() + "&amp;dataSid=" + boardDataVO.getDataSid() + menuCdStr + "\""
					+ " onclick=\"window.open(this.href,'selectReplyOffice','width=1000px,height=500px');return false;\""
					+ "><img src=\"" + request.getContextPath() + "/images/egovframework/rfc3/board/images/btn02.gif\" alt=\"답변부서지정\" " + (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
		}
		return replyOfficeIcon;
	}

	/**
	 * Whether the login user's office is one of (or below) the offices assigned to reply,
	 * and, when treatment periods are enabled, whether that period has not yet passed.
	 */
	public boolean replyOfficer(String boardId, long dataSid) throws Exception {
		// checki counts the assigned offices whose treatment deadline has not passed.
		int checki = 0;
		String treatmentis = "false";
		try {
			treatmentis = (egovMessageSource.getMessage("Globals.board.extended.treatment.is") == null) ? "false"
					: egovMessageSource.getMessage("Globals.board.extended.treatment.is");
		} catch (Exception e) {
			treatmentis = "false";
		}
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardId);
		boardReplyVO.setDataSid(dataSid);
		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		// Each assigned office is compared with the logged-in user's office. The user must be at
		// the same or a deeper level, and the codes must share the prefix of the assigned office's
		// level, which is 4 + (depth - 1) * 3 characters. Example: an office at depth 2 gives a
		// 7-character prefix. With treatment periods off, the first match returns true.
		boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
		OfficeVO loginUserOffice = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
		if (loginUserOffice != null) {
			for (BoardReplyVO tempVO : boardReplyList) {
				OfficeVO tempOffice = officeService.selectOfficeListVO(tempVO.getPcode());
				if (tempOffice != null && loginUserOffice.getOfficeDp() >= tempOffice.getOfficeDp()) {
					// office codes share a 4-character root plus 3 characters per depth
					if (loginUserOffice.getOfficeCd().substring(0, 4 + (tempOffice.getOfficeDp() - 1) * 3).equals(tempOffice.getOfficeCd().substring(0, 4 + (tempOffice.getOfficeDp() - 1) * 3))) {

						// With treatment periods on, a match without procTime returns true at
						// once. Otherwise a match counts only while the current time is not after
						// procTime, read as yyyyMMddHHmm.
						if (treatmentis != null && treatmentis.equals("true")) {
							String StartDate = tempVO.getProcTime();
							Calendar nDate = Calendar.getInstance();
							if (StartDate != null && !StartDate.equals("")) {
								Calendar aDate2 = Calendar.getInstance();
								// Calendar months start at 0, hence the - 1. The seconds keep
								// their current value.
								aDate2.set(Integer.parseInt(StartDate.substring(0, 4)), Integer.parseInt(StartDate.substring(4, 6)) - 1, Integer.parseInt(StartDate.substring(6, 8)),
										Integer.parseInt(StartDate.substring(8, 10)), Integer.parseInt(StartDate.substring(10, 12)));
								System.out.println("time_check:1:" + nDate.getTime().getTime());
								System.out.println("time_check:2:" + aDate2.getTime().getTime());
								if (nDate.getTime().getTime() <= aDate2.getTime().getTime()) {
									checki++;
								}
							} else {
								return true;
							}
						} else {
							return true;
						}
					}
				}
			}
			if (checki > 0)
				return true;

		}
		return false;
	}

	/**
	 * Full name of the office assigned at that registration depth, built by walking up the
	 * parents. Example: an office at depth 3 gives "Top > Middle > Office". Returns "" when there
	 * is no assignment or no such office.
	 */
	public String getReplyOfficeNm(int depth) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());
		boardReplyVO.setOfficeRegDp(depth);
		boardReplyVO = boardService.getBoardReplyOffice(boardReplyVO);
		if (boardReplyVO == null)
			return "";

		String officeName = "";
		OfficeVO replyOffice = officeService.selectOfficeListVO(boardReplyVO.getPcode());
		if (replyOffice != null) {
			officeName = replyOffice.getOfficeNm();
			int officeDepth = replyOffice.getOfficeDp();
			for (int i = 1; i < officeDepth; i++) {
				replyOffice = officeService.selectOfficeListVO(replyOffice.getOfficeParentCd());
				officeName = replyOffice.getOfficeNm() + " > " + officeName;
			}
		} else {
			return officeName;
		}
		return officeName;
	}

	/**
	 * Office code assigned at the given registration depth, or "".
	 */
	public String getReplyOfficeCode(int depth) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());
		boardReplyVO.setOfficeRegDp(depth);
		boardReplyVO = boardService.getBoardReplyOffice(boardReplyVO);
		if (boardReplyVO == null)
			return "";

		return boardReplyVO.getPcode();
	}

	/**
	 * Registration text of that assignment, or "".
	 */
	public String getReplyOfficeRegDate(int depth) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());
		boardReplyVO.setOfficeRegDp(depth);
		boardReplyVO = boardService.getBoardReplyOffice(boardReplyVO);
		if (boardReplyVO == null)
			return "";

		return boardReplyVO.getRegister_str();
	}

	/**
	 * Registration flag of that assignment, or "".
	 */
	public String getReplyOfficeIsReg(int depth) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());
		boardReplyVO.setOfficeRegDp(depth);
		boardReplyVO = boardService.getBoardReplyOffice(boardReplyVO);
		if (boardReplyVO == null)
			return "";

		return boardReplyVO.getOfficeIsReg();
	}

	/**
	 * Reply status of the current post; later checks override earlier ones. "R" means offices are
	 * assigned, "E" that a reply exists, "N" that the admin reply notice is "Y", and "D" that the
	 * delete status is "Y". Example: assigned offices and one reply give "E". Returns "" when none
	 * apply.
	 */
	public String getReplyOfficeStatus() throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());

		String Status = "";

		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
		if (boardReplyList != null && boardReplyList.size() > 0) {
			Status = "R";
		}

		// Counting replies also writes dataIdx and dataRef into the current post.
		int replyCount = getBoardReplyCount(boardDataVO.getDataIdx(), boardDataVO.getDataRef());
		if (replyCount > 0) {
			Status = "E";
		}

		if (boardDataVO.getAdminReplyNotice() != null && "Y".equals(boardDataVO.getAdminReplyNotice())) {
			Status = "N";
		}

		if (boardDataVO.getDeleteStatus() != null && "Y".equals(boardDataVO.getDeleteStatus())) {
			Status = "D";
		}

		return Status;
	}

	/**
	 * Full path name of the assigned office that has registered (flag "Y"). When several have
	 * registered, the last one in the list wins; when none has, the result is "".
	 */
	public String getReplyStatusTrue(int depth) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());

		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
		String officeName = "";
		int officeDepth = 0;
		for (BoardReplyVO replyVO : boardReplyList) {
			if (replyVO.getOfficeIsReg() != null && "Y".equals(replyVO.getOfficeIsReg())) {
				OfficeVO replyOffice = officeService.selectOfficeListVO(replyVO.getPcode());
				if (replyOffice != null) {
					officeName = replyOffice.getOfficeNm();
					officeDepth = replyOffice.getOfficeDp();
					for (int i = 1; i < officeDepth; i++) {
						replyOffice = officeService.selectOfficeListVO(replyOffice.getOfficeParentCd());
						officeName = replyOffice.getOfficeNm() + " > " + officeName;
					}
				}
			}
		}
		return officeName;
	}

	/**
	 * Same as getReplyOfficeCode(int), for an explicit board and post.
	 */
	public String getReplyOfficeCode(int depth, String boardId, long dataSid) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardId);
		boardReplyVO.setDataSid(dataSid);
		boardReplyVO.setOfficeRegDp(depth);
		boardReplyVO = boardService.getBoardReplyOffice(boardReplyVO);
		if (boardReplyVO == null)
			return "";
		return boardReplyVO.getPcode();
	}

	/**
	 * Same as getReplyStatusTrue(int), for an explicit board and post.
	 */
	public String getReplyStatusTrue(int depth, String boardId, long dataSid) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardId);
		boardReplyVO.setDataSid(dataSid);

		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
		String officeName = "";
		int officeDepth = 0;
		for (BoardReplyVO replyVO : boardReplyList) {
			if (replyVO.getOfficeIsReg() != null && "Y".equals(replyVO.getOfficeIsReg())) {
				OfficeVO replyOffice = officeService.selectOfficeListVO(replyVO.getPcode());
				if (replyOffice != null) {
					officeName = replyOffice.getOfficeNm();
					officeDepth = replyOffice.getOfficeDp();
					for (int i = 1; i < officeDepth; i++) {
						replyOffice = officeService.selectOfficeListVO(replyOffice.getOfficeParentCd());
						officeName = replyOffice.getOfficeNm() + " > " + officeName;
					}
				}
			}
		}
		return officeName;
	}

	/**
	 * Registration date of that assignment, formatted with pattern, which defaults to yyyy-MM-dd.
	 */
	public String getReplyOfficeRegDate(int depth, String pattern) throws Exception {
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardVO.getBoardId());
		boardReplyVO.setDataSid(boardDataVO.getDataSid());
		boardReplyVO.setOfficeRegDp(depth);
		boardReplyVO = boardService.getBoardReplyOffice(boardReplyVO);
		if (boardReplyVO == null)
			return "";

		if (pattern == null || "".equals(pattern))
			pattern = "yyyy-MM-dd";
		return EgovDateUtil.getDate(boardReplyVO.getRegister_dt(), pattern);
	}

	/** 파일정보 수정. */
	public void updateFileInfo(BoardFileVO boardFileVO) throws Exception {
		boardService.updateBoardFile(boardFileVO);
	}

	/** 파일 다운로드 통계 조회. */
	public int selectDownloadHistoryTotal(String boardId, long dataSid, long fileSid) {
		// Service errors are logged and reported as 0.
		int cnt = 0;
		try {
			cnt = boardService.selectDownloadHistoryTotal(boardId, dataSid, fileSid);
		} catch (Exception e) {
			log.error("selectDownloadHistoryTotal Error: " + e);
		}
		return cnt;
	}

	/** 파일 다운로드 통계 조회. */
	public int selectDownloadHistoryToday(String boardId, long dataSid, long fileSid) {
		// Same service call with an extra true flag. Errors are logged and give 0.
		int cnt = 0;
		try {
			cnt = boardService.selectDownloadHistoryTotal(boardId, dataSid, fileSid, true);
		} catch (Exception e) {
			log.error("selectDownloadHistoryTotal Error: " + e);
		}
		return cnt;
	}

	/**
	 * Loads the board's extra settings when boardEtcVO is null and the board id is known. Any
	 * failure, or missing settings, gives false.
	 */
	public boolean isBoardRssFl() {
		try {
			if (boardEtcVO == null && boardVO != null && boardVO.getBoardId() != null && !boardVO.getBoardId().equals("")) {
				boardEtcVO = new BoardEtcVO();
				boardEtcVO.setBoardId(boardVO.getBoardId());
				boardEtcVO = boardService.getBoardEtc(boardEtcVO);
			}
			if (boardEtcVO == null)
				return false;
		} catch (Exception e) {
			return false;
		}
		return boardEtcVO.isBoardRssFl();
	}

	/**
	 * Menus linked to a board and a category filter. The codes become LIKE clauses as in list
	 * queries.
	 */
	public List<MenuVO> getBoardMenuVO(String boardId, String category1, String category2, String category3) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setCategoryCode1(category1);
		boardSearchVO.setCategoryCode2(category2);
		boardSearchVO.setCategoryCode3(category3);
		boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);
		return boardService.getBoardMenuList(boardSearchVO);
	}

	/**
	 * Call before listItemCount to add or drop the manager columns.
	 */
	public void isAdminListSet(boolean listSet) {
		isAdminBoardlist = listSet;
	}

	public boolean isAdminBoardlist() {
		return isAdminBoardlist;
	}

	public String getStartDates() throws Exception {
		return boardDataVO.getStart_dts();
	}

	public int getCommentCnt(long dataSid, String userId) throws Exception {
		CommentVO CommentVOs = new CommentVO();
		CommentVOs.setDataSid(dataSid);
		CommentVOs.setUserId(userId);
		return boardService.getCommentCnt(CommentVOs);
	}

	/**
	 * Returns "Y" when the service's reply count for the current post is positive, else "N".
	 */
	public String getDataAnswerDeleteStatus() throws Exception {
		String status = "N";
		if (boardService.selectBoardDataReplyCnt(boardDataVO) > 0) {
			status = "Y";
		} else {
			status = "N";
		}
		return status;
	}

	/**
	 * Comment count for a board, narrowed by the year and month strings.
	 */
	public int getBoardCommentAllCnt(long boardSid, String boardId, String strYears, String strMonths) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardSid(boardSid);
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setStrYears(strYears);
		boardSearchVO.setStrMonths(strMonths);

		return boardService.getBoardCommentAllCnt(boardSearchVO);
	}

	/**
	 * paginationInfo takes pageIndex, uses pageSize as the block size and the fresh criteria's
	 * default pageSize as the rows per page. commentPage and pageSize are set on the criteria only
	 * just before the fetch.
	 */
	public List<CommentVO> getCommentListAllPage(long boardSid, String boardId, String strYears, String strMonths, int pageIndex, int pageSize) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardSid(boardSid);
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setStrYears(strYears);
		boardSearchVO.setStrMonths(strMonths);

		if (paginationInfo == null) {
			paginationInfo = new PaginationInfo();
		}
		paginationInfo.setCurrentPageNo(pageIndex);
		paginationInfo.setRecordCountPerPage(boardSearchVO.getPageSize());
		paginationInfo.setPageSize(pageSize);
		int totcnt = boardService.getBoardCommentAllCnt(boardSearchVO);
		paginationInfo.setTotalRecordCount(totcnt);
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			boardSearchVO.setCommentPage(paginationInfo.getTotalPageCount());
		}
		initCommentPaging();
		boardSearchVO.setCommentPage(pageIndex);
		boardSearchVO.setPageSize(pageSize);

		commentList = boardService.getCommentListAllPage(boardSearchVO);
		return commentList;
	}

	/**
	 * All comments of a board for the year and month, without paging.
	 */
	public List<CommentVO> getCommentListAll(long boardSid, String boardId, String strYears, String strMonths) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardSid(boardSid);
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setStrYears(strYears);
		boardSearchVO.setStrMonths(strMonths);

		commentList = boardService.getCommentListAll(boardSearchVO);
		return commentList;
	}

	/**
	 * Returns "" when the post has no delete date.
	 */
	public String getDelete_date(String pattern) throws Exception {
		if (boardDataVO.getDelete_date() == null)
			return "";
		return EgovDateUtil.getDate(boardDataVO.getDelete_date(), pattern);
	}

	public String getDeleteId() throws Exception {
		return boardDataVO.getDeleteId();
	}

	public String getDeleteName() throws Exception {
		return boardDataVO.getDeleteName();
	}

	/**
	 * Like getViewIcons, but without the extended-treatment link. On "M" boards the office
	 * selection link goes to selectReplyOfficeUser and is shown to any viewer, not only managers.
	 */
	public String getViewIconsUser() throws Exception {
		// 백업된 게시글에는 아이콘을 표시하지 않는다.
		if (boardDataVO.getDataBackupSid() > 0) {
			String restoreStr = "<a href=\"" + request.getContextPath() + "/cms/board/databak/restoredata." + urlExt
					+ "?sidList=" + boardDataVO.getDataBackupSid() + "&amp;actionFlag=RESTORE" + "\">복구</a>";
			restoreStr = "";
			return restoreStr;
		}

		String replyOfficeIcon = ""; /* 답변부서지정 아이콘 */
		String menuCdStr = ""; /* 메뉴코드 */

		if (menuVO != null && menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())) {
			menuCdStr = "&amp;menuCd=" + menuVO.getMenuCd();
		}

		/* 게시판 목록공개 구분이 "M"인 경우 답변부서지정 아이콘 생성 */
		if (boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl())) {
			// Separators are written as &amp; because the URL goes into an HTML attribute.
			// domainVO and its endTagUse must be non-null here.
			replyOfficeIcon = "<a href=\"" + request.getContextPath() + "/" + boardContext + "/selectReplyOfficeUser." + urlExt
					+ "?boardId=" + boardVO.getBoardId() + "&amp;dataSid=" + boardDataVO.getDataSid() + menuCdStr
					+ "\" onclick=\"window.open(this.href,'selectReplyOffice','width=1000px,height=500px');return false;\">"
					+ "<img src=\"" + request.getContextPath() + "/images/egovframework/rfc3/board/images/btn02.gif\" alt=\"답변부서지정\" "
					+ (domainVO.getEndTagUse().equals("true") ? "/" : "") + "></a>";
		}

		return getListBtn() + " " + getReplyBtn() + " " + getModifyBtn() + " "
				+ getDeleteBtn() + " " + replyOfficeIcon;
	}

	/**
	 * Count of like entries of checkType for the current post, queried with count type "view".
	 */
	public long getBoardLikeCount(String checkType) throws Exception {
		BoardDataLikeVO boardDataLikeVO = new BoardDataLikeVO();
		boardDataLikeVO.setDataSid(boardDataVO.getDataSid());
		boardDataLikeVO.setCheckType(checkType);	
		boardDataLikeVO.setCountType("view");

		return boardService.selectBoardDataLikeCnt(boardDataLikeVO);
	}
	
	/**
	 * True when the logged-in user has a like entry of checkType on the current post.
	 */
	public boolean isMyBoardLike(String checkType) throws Exception {
		BoardDataLikeVO boardDataLikeVO = new BoardDataLikeVO();
		boardDataLikeVO.setDataSid(boardDataVO.getDataSid());
		boardDataLikeVO.setUserId(EgovUserDetailsHelper.getId());
		boardDataLikeVO.setCheckType(checkType);
		boardDataLikeVO.setCountType("view");

		int count = boardService.selectBoardDataLikeCnt(boardDataLikeVO);
		
		if (count > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Same check, for an explicit post SID.
	 */
	public boolean isMyBoardLike(String checkType, long dataSid) throws Exception {
		BoardDataLikeVO boardDataLikeVO = new BoardDataLikeVO();
		boardDataLikeVO.setDataSid(dataSid);
		boardDataLikeVO.setUserId(EgovUserDetailsHelper.getId());
		boardDataLikeVO.setCheckType(checkType);
		boardDataLikeVO.setCountType("view");

		int count = boardService.selectBoardDataLikeCnt(boardDataLikeVO);
		
		if (count > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Passes a record count of 1.
	 */
	public String getBoardDataLikeList(String checkType) throws Exception {
		return getBoardDataLikeList(checkType, 1);
	}

	/**
	 * recordCount goes to the service together with the post SID and checkType. The names come
	 * back joined by commas with no trailing comma, for example "A,B,C".
	 */
	public String getBoardDataLikeList(String checkType, int recordCount) throws Exception {
		BoardDataLikeVO boardDataLikeVO = new BoardDataLikeVO();
		boardDataLikeVO.setDataSid(boardDataVO.getDataSid());
		boardDataLikeVO.setCheckType(checkType);	
		boardDataLikeVO.setRecordCount(recordCount);

		// 좋아요를 누른 사용자 이름을 쉼표로 이어 붙인다.
		List<BoardDataLikeVO> LikeList = boardService.selectBoardDataLikeList(boardDataLikeVO);

		String outString = "";
		for (int i=0; i < LikeList.size(); i++) {
			BoardDataLikeVO tmpVO = LikeList.get(i);
			outString += tmpVO.getUserName();

			if (i < LikeList.size()-1)
				outString += ",";
		}

		return outString;
	}
	
	/**
	 * Count of like entries of checkType for one comment, queried with count type "view".
	 */
	public long getBoardCommentLikeCount(String checkType, long commentSid) throws Exception {
		CommentLikeVO commentLikeVO = new CommentLikeVO();
		commentLikeVO.setCommentSid(commentSid);
		commentLikeVO.setCheckType(checkType);	
		commentLikeVO.setCountType("view");

		return boardService.selectBoardCommentLikeCnt(commentLikeVO);
	}
	
}
