package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardCategoryVO;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFCContextPaths;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.DefaultPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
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

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Per-request helper for board views. It reads the VOs the controller put on the request and the
 * Spring service beans, then fills lists and maps that the view reads through this object.
 */
@SuppressWarnings("unchecked")
public class BoardManager extends AbstractPaginationRenderer {
	
	private HttpServletRequest request;
	private HttpServletResponse response;
	private EgovMessageSource egovMessageSource;
	private MenuVO menuVO;
	private ContentsVO contentsVO;
	private BoardVO boardVO; 
	private BoardEtcVO boardEtcVO;
	private BoardSearchVO boardSearchVO;
	private BoardSkinVO boardSkinVO;
	private BoardSkinEtcVO boardSkinEtcVO;
	private DomainVO domainVO; 
	private DomainVO boardDomainVO; 
	private String boardId;
	
	
	//base 정보저장
	private List<BoardExtensionVO> itemListArr; 
	private HashMap<String, BoardExtensionVO> itemViewMap;
	private HashMap<String, BoardExtensionVO> itemWriteMap;
	private List<BoardExtensionVO> extensionList;
	private BoardExtensionVO boardExtensionVO;
	private BoardExtensionDataVO boardExtensionDataVO; 
	
	private List<BoardDataVO> boardDataList;
	private HashMap<String, List<BoardDataVO>> scheduleMap;
	private List<CommentVO> commentList;
	private List<BoardCategoryVO> categoryList1;
	private List<BoardCategoryVO> categoryList2;
	private List<BoardCategoryVO> categoryList3;
	private BoardDataVO boardDataVO;
	private PaginationInfo paginationInfo;
	
	private String urlExt = "";
	private String rootPath;
	private String uploadPath;
	private String getEncoding;
	private HashMap<String, BoardExtensionVO> extensionMap;
	private HashMap<String, String> categoryCode1Map;
	private HashMap<String, String> categoryCode2Map;
	private HashMap<String, String> categoryCode3Map;
	
	private HashMap<String, String> viewerFileExtMap;
	
	
	private BoardService boardService;
	private OfficeService officeService;
	private DomainService domainService;
	private WebApplicationContext context;
	private ViewManager vm; 
	private String boardContext = "board";
	
	private int row = 0;
	private int cel = 0;
	private int perPage = 0;
	private boolean isManager = false;
	private boolean loadIsManager = false;
	private boolean isAdminBoardlist = true;
	private int index;
	private String pattern = "yyyy-MM-dd";
	private DefaultPaginationRenderer paging;
	private String docStreamIsUse = "NONE";
	
	protected Log log = LogFactory.getLog(this.getClass());
	private String strYears;
	private String strMonths;
	private String strDays;
	
	private Date delete_date;
	private String deleteId;
	private String deleteName;
	
	private String rfcContextPaths;   //RFC Context Path 

	public BoardManager() throws Exception {
		this.egovMessageSource = (EgovMessageSource) this.context.getBean("egovMessageSource");
		this.urlExt = egovMessageSource.getMessage("Globals.ext");
	}
	
	
	public BoardManager(HttpServletRequest request) throws Exception {
		this.request = request;
		
		// Missing request attributes are replaced by empty VOs, so later getter calls do not hit
		// null. boardDataList and categoryList1..3 are the exceptions and may stay null.
		this.boardContext = (String) request.getAttribute("boardContext");
		if(this.boardContext == null) {
			this.boardContext = "board";
		}
		
		this.rfcContextPaths = RFCContextPaths.getCONTEXTPATH();
		
		if (this.rfcContextPaths != null && !this.rfcContextPaths.equals("")) {
			// With a context path such as "rfc", boardContext becomes "rfc/board". With no context
			// path it stays "board" and rfcContextPaths is set to "".
			this.boardContext = this.rfcContextPaths + "/" +  this.boardContext;
		}else{
			this.rfcContextPaths = "";
		}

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
		
		// The board's own date pattern replaces the default "yyyy-MM-dd" only when it is
		// non-empty.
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
		
		this.categoryList1 = (List<BoardCategoryVO>) request.getAttribute("categoryList1");
		this.categoryList2 = (List<BoardCategoryVO>) request.getAttribute("categoryList2");
		this.categoryList3 = (List<BoardCategoryVO>) request.getAttribute("categoryList3");
		
		if(this.vm == null) {
			this.vm = (ViewManager) request.getAttribute("viewManager");
		}
		
		this.boardSearchVO = (BoardSearchVO) request.getAttribute("boardSearchVO");
		if(this.boardSearchVO == null) {
			this.boardSearchVO = new BoardSearchVO();
		}
		
		// getSession() creates a session if the request has none yet.
		this.context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		this.boardService = (BoardService) this.context.getBean("BoardService");
		this.officeService = (OfficeService) this.context.getBean("OfficeService");
		this.domainService = (DomainService) this.context.getBean("DomainService");
		
		//지접인식 DocStream 사용유무
		this.egovMessageSource = (EgovMessageSource) this.context.getBean("egovMessageSource");
		this.docStreamIsUse = egovMessageSource.getMessage("Globals.DocStream.IsUse");
		// Defaults to "NONE" when the key is missing.
		if(this.docStreamIsUse == null) {
			this.docStreamIsUse = "NONE"; 
		}

		this.viewerFileExtMap = null;
		
		this.viewerFileExtMap = new HashMap<String, String>();
		
		
			String ext = egovMessageSource.getMessage("Globals.DocStream.Use.Ext");
			// The value is split on a literal "|". Keys are lowercased, values keep their case,
			// and empty pieces are skipped. For example, "pdf|HWP||" gives {pdf=pdf, hwp=HWP}. The
			// key must exist, since split is called on the returned string.
			String[] extList = ext.split("[|]");
			for(int i=0;i<extList.length;i++) {
				if(!extList[i].equals("")) {
					this.viewerFileExtMap.put(extList[i].toLowerCase(), extList[i]);
				}
			}
		
		this.boardDomainVO = domainService.getDomainInfoForDomainId(boardVO.getDomainId());
		
		
		this.extensionList = (List<BoardExtensionVO>) request.getAttribute("extensionFieldList");
		
		this.extensionMap = new HashMap<String, BoardExtensionVO>();
		if(this.extensionList != null) {
			for(BoardExtensionVO extVO : extensionList) {
				this.extensionMap.put(extVO.getExtensionKey(), extVO);
			}	
		}
		// Must run after categoryList1..3 are read from the request, because the code-to-name maps
		// are built from them.
		initCategoryMap();
		
		this.urlExt = egovMessageSource.getMessage("Globals.ext");
		this.rootPath = egovMessageSource.getMessage("Globals.RootPath");
		this.rootPath = "";
		this.uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		this.getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");

		
		
		this.paging = new DefaultPaginationRenderer();
		initBoardPaging();
		
		if(request.getParameter("row") != null) {
			// "row" must parse as an int (parseInt throws otherwise). When boardDataList is
			// present it must also be a valid index into that list.
			this.index = Integer.parseInt(request.getParameter("row"));
			if(this.boardDataList != null) {
				this.boardDataVO = (BoardDataVO) this.boardDataList.get(index);
			}
		}
		
		// Row and cell come from the search VO first. If either is 0 they come from the menu,
		// which also supplies the page block. If either is still 0 they come from the board.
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
		
		// Page block falls back to the board's value only when the menu left it at 0.
		if(this.perPage ==0) {
			this.perPage = boardVO.getBoardPageBlock();
		}

	}
	
	/**
	 * RFC Context Path 변수를 리턴한다
	 */
	public String rfcContextPaths() {
		// Returns "/" plus the context path, for example "/rfc", or "" when there is none.
		String rfcContextPathsStr = "";		
		if (this.rfcContextPaths != null && !this.rfcContextPaths.equals("")) {
			rfcContextPathsStr = this.rfcContextPaths;
			return "/" + rfcContextPathsStr;
		}	
		return rfcContextPathsStr;
	}
		
	/**
	 * Each map goes from category code to name. A null list gives an empty map, and for a
	 * duplicate code the later entry wins.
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
		
		// One VO is reused and only its depth changes between the three selects, so each select
		// runs with the depth set just before it.
		BoardCategoryVO cateogryVO = new BoardCategoryVO();
		cateogryVO.setBoardId(boardId);
		
		cateogryVO.setCategoryDepth(1);
		this.categoryList1 = (List<BoardCategoryVO>) boardService.selectBoardCategory(cateogryVO);
		
		cateogryVO.setCategoryDepth(2);
		this.categoryList2 = (List<BoardCategoryVO>) boardService.selectBoardCategory(cateogryVO);
		
		cateogryVO.setCategoryDepth(3);
		this.categoryList3 = (List<BoardCategoryVO>) boardService.selectBoardCategory(cateogryVO);
		
		initCategoryMap();
	}
	
	public List<BoardDataVO> getBoardDataList(String boardId, int rowCount) throws Exception {
		return (List<BoardDataVO>) getBoardDataList(boardId, null, null, null, null, null, rowCount, null );
	}
	
	public List<BoardDataVO> getBoardDataList(String boardId, String searchType, String keyword, String categoryCode1, String categoryCode2, String categoryCode3, int rowCount,String orderByQuery) throws Exception {
		return (List<BoardDataVO>) getBoardWeekDataList(boardId, searchType, keyword, categoryCode1, categoryCode2, categoryCode3, rowCount , null, null, orderByQuery, null);
	}
	
	public List<BoardDataVO> getBoardDataList(String boardId, String searchType, String keyword, String categoryCode1, String categoryCode2, String categoryCode3, int rowCount,String orderByQuery, String noticeQuery) throws Exception {
		return (List<BoardDataVO>) getBoardWeekDataList(boardId, searchType, keyword, categoryCode1, categoryCode2, categoryCode3, rowCount , null, null, orderByQuery, noticeQuery);
	}
	
	public List<BoardDataVO> getBoardWeekDataList(String boardId, int rowCount,String strartDt, String endDt) throws Exception {
		return (List<BoardDataVO>) getBoardWeekDataList(boardId, null, null, null, null, null, rowCount , strartDt,  endDt, null, null );
	}
	
	public int getBoardDataListCount(String boardId, String searchType, String keyword, String categoryCode1, String categoryCode2, String categoryCode3) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setSearchType(searchType);
		boardSearchVO.setSearchKeyword(keyword);
		boardSearchVO.setCategoryCode1(categoryCode1);
		boardSearchVO.setCategoryCode2(categoryCode2);
		boardSearchVO.setCategoryCode3(categoryCode3);
		
		// The count includes manager-only rows when the ADMINISTRATION grant holds for this board.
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
	 * @param strartDt
	 * @param endDt
	 * @return
	 * @throws Exception
	 */
	public List<BoardDataVO> getBoardWeekDataList(String boardId, String searchType, String keyword, String categoryCode1, String categoryCode2, String categoryCode3, int rowCount, String strartDt, String endDt, String orderByQuery, String noticeQuery ) throws Exception {
		BoardSearchVO boardSearchVO = new BoardSearchVO();
		boardSearchVO.setBoardId(boardId);
		boardSearchVO.setSearchType(searchType);
		boardSearchVO.setSearchKeyword(keyword);
		boardSearchVO.setCategoryCode1(categoryCode1);
		boardSearchVO.setCategoryCode2(categoryCode2);
		boardSearchVO.setCategoryCode3(categoryCode3);
		boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);
		
		// Always fetches the first page, holding up to rowCount rows.
		boardSearchVO.setStartPage(1);
		boardSearchVO.setPageIndex(0);
		boardSearchVO.setPageSize(rowCount);
		
		// An empty or null bound leaves that side open. A given bound must fit Timestamp.valueOf
		// as yyyy-mm-dd. The end bound covers its whole day up to 23:59:59.
		if (strartDt != null && !strartDt.equals("")) {
			boardSearchVO.setStartTs(Timestamp.valueOf(strartDt+" 00:00:00"));
		}
		if (endDt != null && !endDt.equals("")) {
			boardSearchVO.setEndTs(Timestamp.valueOf(endDt+" 23:59:59"));
		}
		if(orderByQuery != null) {
			// ":" becomes a space and ";" becomes a comma. For example,
			// "dataDate:desc;dataIdx:asc" becomes "dataDate desc,dataIdx asc".
			String orderby = orderByQuery;
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			boardSearchVO.setOrderBy(orderby);
		}
		
		if(noticeQuery != null) {			
			boardSearchVO.setNoticeBy(noticeQuery);
		}
		
		// Only rows with dataDep 1 that are not flagged deleted are listed.
		boardSearchVO.setDataDep(1);
		boardSearchVO.setDataDeleteFl(false);
		// Side effect: this.boardVO is replaced with the board loaded for boardId, so later calls
		// on this manager see that board and not the one from the request.
		this.boardVO = new BoardVO();
		this.boardVO.setBoardId(boardId);
		this.boardVO = boardService.getBoardBasic(this.boardVO);
	
		
		List<BoardDataVO> boardDataListTemp = (List<BoardDataVO>) boardService.selectBoardDataList(boardSearchVO);
		// this.boardDataList is replaced, not appended to.
		this.boardDataList = new ArrayList<BoardDataVO>();
		for(BoardDataVO boardDataVO : boardDataListTemp) {
			List<BoardExtensionDataVO> extensionDataList = (List<BoardExtensionDataVO>) boardService.selectBoardExtensionDataList(boardDataVO);
			for(BoardExtensionDataVO extDataVO : extensionDataList) {
				boardDataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
			}
			boardDataVO.setExtensionDataList(extensionDataList);
			
			
			boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));
			
			
			// Content is loaded per row by a separate call unless the DB type is "mysql". A
			// missing DbType key also skips the load.
			String dbType = egovMessageSource.getMessage("Globals.DbType");
		
			if(dbType != null && !dbType.equals("mysql") ) {
				String dataContent = boardService.getDataContent(boardDataVO);
				boardDataVO.setDataContent(dataContent); 
			}
			
												
			boardDataList.add(boardDataVO);
		}
		
		
		// Reloads the category lists and maps for boardId, overwriting what the constructor took
		// from the request.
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
	
		DateFormat df1 = new SimpleDateFormat("yyyyMM");
		Date date = null;
		    
		// p1 accepts yyyy-MM-dd or yyyyMMdd, and p2 accepts yyyy-MM or yyyyMM.
		Pattern p1  = Pattern.compile("\\d{4}-?\\d{2}-?\\d{2}");
		Pattern p2  = Pattern.compile("\\d{4}-?\\d{2}");
		    

		boardSearchVO.setSearchStartDt(startDt);
		boardSearchVO.setSearchEndDt(endDt);
			
		// startDt must not be null, because Pattern.matcher throws NullPointerException on null.
		// The same holds for endDt further down.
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
		// Dashes are removed and the first six characters are taken as yyyyMM. This gives the
		// first day of the start month, used only to find how many days that month has.
		date = df1.parse( boardSearchVO.getSearchStartDt().replace("-", "").substring(0, 6) );
			
		Calendar cal = Calendar.getInstance();  // 캘린더 인스턴스 얻어오기
		cal.setTime(date);  // 캘린더에 입력 받은 날짜 적용시키기
		int maxDay = 0;
		// For example, February in a leap year gives 29 and April gives 30.
		maxDay = cal.getActualMaximum(Calendar.DATE);  // 입력 받은 달의 마지막 날을 구함.
		//끝
		m = p1.matcher(boardSearchVO.getSearchEndDt());	
			  
		// An invalid end date falls back to the last day of the start month. A month alone gets
		// that same day count appended, even when the end month differs from the start month.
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
		
		// Both dates are compared as yyyyMMdd integers. If the start is later than the end, the
		// end is moved to the last day of the start month.
		if(Integer.parseInt(boardSearchVO.getSearchStartDt().replace("-", "")) > Integer.parseInt(boardSearchVO.getSearchEndDt().replace("-", ""))) {
			boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt().substring(0,7)+"-"+maxDay+" 23:59:59"));
			boardSearchVO.setSearchEndDt(boardSearchVO.getSearchStartDt().substring(0,7)+"-"+maxDay);
		}
			
		List<BoardDataVO> boardDataTempList = (List<BoardDataVO>) boardService.selectScheduleDataList(boardSearchVO);
		
		this.boardDataList = new ArrayList<BoardDataVO>();
		
		int dataCount = 0;
		for(BoardDataVO boardDataVO : boardDataTempList) {
			List<BoardExtensionDataVO> extensionDataList = (List<BoardExtensionDataVO>) boardService.selectBoardExtensionDataList(boardDataVO);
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
			
			dataCount++;
			// The check runs after the add, so a rowCount of 0 or less still keeps one row when
			// any exist.
			if(dataCount >= rowCount) {
				break;
			}
		}
		
		// Reloads the categories for boardId, as the list method does.
		initCategoryList(boardId);

		return boardDataList;
	}
	
}
