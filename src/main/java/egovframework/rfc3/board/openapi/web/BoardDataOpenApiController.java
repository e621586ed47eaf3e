/*
 * Serves a board's post list as an open API. The handler loads the board's settings and turns
 * request parameters into a search: sort order, keyword, date range, organization and category
 * filters. It counts the matches to work out paging, then fetches the notice posts and the
 * requested page, adding each post's extension values and attached files. The combined list is
 * wrapped as JSON under "RFCBoardData", also serialized to XML, and both are put in the model; the
 * returned view name chooses JSON or XML output. The two private helpers check a client sort
 * string and build SQL category conditions on the search object before the count and list queries
 * run.
 */
package egovframework.rfc3.board.openapi.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.xml.XMLSerializer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 *
 * 게시판 data를 조회하는 OPEN API (xml)
 */

@Controller
@Service("BoardDataOpenApiController")
@SessionAttributes(types=SessionVO.class)
public class BoardDataOpenApiController {
	
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name="BoardService")
	private BoardService boardService;
	
	@Resource(name="DomainService")
	private DomainService domainService;
	
	@Resource(name="MenuService")
	private MenuService menuService;
	
	@Resource(name="ContentsService")
	private ContentsService contentsService;
	
	@Resource(name="ssoManager")
	private SsoManager ssoManager;
	
/**
 * Used only for debug tracing of the raw and re-decoded keyword, the counts and the page index.
 */
protected Log log = LogFactory.getLog(getClass());
	
	@Autowired
	private DefaultBeanValidator beanValidator;
	
	@Resource(name="RFCBoardDataGnrService")
	private EgovIdGnrService egovIdgenDataService;
	
	@Resource(name="RFCBoardFileGnrService")
	private EgovIdGnrService egovIdgenFileService;
	
	@Resource(name="RFCBoardCommentGnrService")
	private EgovIdGnrService egovIdgenCommentService;
	
	@Resource(name="RFCBoardHistoryIdGnrService")
	private EgovIdGnrService egovIdgenHistoryService;
	
	@Resource(name="RFCBoardDataHistoryIdGnrService")
	private EgovIdGnrService egovIdgenDataHistoryService;
	
	@Resource(name="RFCBoardReplyIdGnrService")
	private EgovIdGnrService egovIdgenBoardReplyService;
	
	private ViewManager vm;
	
	public BoardDataOpenApiController() {
	}
	
	/**
	 * 게시판 data list를 조회한다. (xml 로 return)
	 */
	@RequestMapping(value="/boardOpenApiTest/list.*")
	public String viewBoardDataList(
			BoardVO boardVO,
			BoardSearchVO boardSearchVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model)
	{

		// The client's requested page comes from startPage and is copied onto the board below, so
		// it can be compared with the page count once the total is known.
		int pageIndex = boardSearchVO.getStartPage();

		long contentsSid = 0;
		
		try {
			// Replaces the bound board with the stored board settings (row and column counts,
			// flags, default order) that the rest of the method reads; if the call throws, the
			// trace is printed and the bound object is used unchanged.
			boardVO = boardService.getBoardBasic(boardVO);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		boardVO.setPageIndex(pageIndex);

		boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());
		//order by [:][;] decode
		if ( boardSearchVO.getOrderBy() != null && !"".equals(boardSearchVO.getOrderBy()) ) {
			String orderby = boardSearchVO.getOrderBy();
			// Clients encode a space as "[:]" and a comma as "[;]"; for example
			// "REG_DT[:]DESC[;]TITLE" becomes "REG_DT DESC,TITLE", which passes the check below
			// and is used trimmed.
			orderby = orderby.replace("[:]", " ");
			orderby = orderby.replace("[;]", ",");
			if ( isOrderByClause(orderby) ) {
				boardSearchVO.setOrderBy(orderby.trim());
			}
			else {
				// A sort string that fails the pattern check is dropped in favour of the board's
				// default order, so raw client text reaches the query only when it is a plain
				// column list.
				boardSearchVO.setOrderBy(boardVO.getOrderByString());
			}
		}
		else {
			boardSearchVO.setOrderBy(boardVO.getOrderByString());
		}
		
		// 조회시 답글을 가져올것인지 여부
		if( boardVO.getListReplyFl() == false ) {
			// Boards that do not list replies query depth 1 only; otherwise depth 0 is passed.
			boardSearchVO.setDataDep(1);
		}
		else {
			boardSearchVO.setDataDep(0);
		}
		
		boolean isSelectFl = true;
		
		List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
		List<BoardDataVO> boardDataListTemp = new ArrayList<BoardDataVO>();
		
		//decode search keyword
		if ( boardSearchVO.getSearchType() != null && !boardSearchVO.getSearchType().equals("") ) { //kind of search
			String tempKeyword = boardSearchVO.getKeyword();
			log.debug("URL KEYWORD : "+tempKeyword);
			
			if ( "true".equals(egovMessageSource.getMessage("Globals.IS_GET_ENCODING")) && (tempKeyword != null) && !"".equals(tempKeyword) ) {
				try {
					// Only when the Globals.IS_GET_ENCODING message is "true": the keyword's chars
					// are turned back into ISO-8859-1 bytes and decoded as UTF-8, so a UTF-8 query
					// string that the container read as Latin-1 becomes readable text; if the
					// charset is unsupported, the keyword is kept as it was.
					tempKeyword = new String(tempKeyword.getBytes("8859_1"),"UTF-8");
					log.debug("ECD KEYWORD : "+tempKeyword);
				} catch (UnsupportedEncodingException e) {
				}
			}
			boardSearchVO.setSearchKeyword(tempKeyword);
		}
		
		if ( boardSearchVO.getSearchStartDt() != null && !boardSearchVO.getSearchStartDt().equals("")) {
			// Timestamp.valueOf expects yyyy-mm-dd here; adding 00:00:00 to the start and 23:59:59
			// to the end makes the range cover both whole days, and a malformed date throws
			// IllegalArgumentException out of the handler.
			boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt()+" 00:00:00"));
		}
		if ( boardSearchVO.getSearchEndDt() != null && !boardSearchVO.getSearchEndDt().equals("") ) {
			boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt()+" 23:59:59"));
		}
		
		// 자기 자신 조직별 data 필터
		if( boardVO.getListOfficeFl() == true ) {
			// 조직 code(pcode)가 지정되지 않은 경우 사용자의 조직 코드를 사용
			if( boardSearchVO.getPcode() == null || "".equals(boardSearchVO.getPcode()) ) {
				// On boards limited to the user's own organization, the logged-in user's
				// organization id is used unless the client named one.
				boardSearchVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
			}
		}

		int dataCount = 0;


		if( isSelectFl ) {
			// The category conditions must be set before both the count and the list query, so
			// that each uses the same filter.
			boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);
			try {
				dataCount = boardService.selectBoardDataListTotal(boardSearchVO);
			} catch (Exception e) {
				e.printStackTrace();
			}
			log.debug("BOARD DATA COUNT : "+dataCount);
		}
		
		if ( dataCount != 0 ) {
			//board page count
			int pageCount = dataCount / (boardVO.getBoardRow()*boardVO.getBoardCel());
			pageCount += dataCount % (boardVO.getBoardRow()*boardVO.getBoardCel()) > 0 ? 1 : 0;

			boardVO.setDataCount(dataCount);
			boardVO.setPageCount(pageCount);
			
			boardSearchVO.setPageSize(boardVO.getBoardRow()*boardVO.getBoardCel());
			
			// A requested page past the last page is moved back to the last page; with 3 pages, a
			// request for page 7 gets page 3.
			if (boardVO.getPageIndex() > boardVO.getPageCount() ) {
				boardSearchVO.setStartPage(boardVO.getPageCount());
			}
		}
		else {
			boardVO.setDataCount(dataCount);
			boardVO.setPageCount(0);
		}
		
		List<BoardDataVO> boardNoticeDataList = new ArrayList<BoardDataVO>();
		try {
			// Notices use the same search object; a failure leaves the list empty, so the notice
			// count becomes 0.
			boardNoticeDataList = boardService.selectBoardNoticeDataList(boardSearchVO);
		} catch (Exception e) {
			e.printStackTrace();
		}
		boardVO.setNoticeDataCount(boardNoticeDataList.size());
		log.debug("NOTICE DATA COUNT : "+ boardVO.getNoticeDataCount());
		
		if( isSelectFl ) {

			List<BoardDataVO> boardDataTempList = new ArrayList<BoardDataVO>();
			try {
				log.debug("pageIndex:"+boardSearchVO.getPageIndex());
				boardDataTempList = boardService.selectBoardDataList(boardSearchVO);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Notices come first in the output, followed by the regular posts of the page.
			boardDataListTemp.addAll(boardNoticeDataList);
			boardDataListTemp.addAll(boardDataTempList);

			for(BoardDataVO boardDataVO : boardDataListTemp) {

				List<BoardExtensionDataVO> extensionDataList = new ArrayList<BoardExtensionDataVO>();
				try {
					extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				for(BoardExtensionDataVO extDataVO : extensionDataList) {
					// Each extension row becomes a key/value on its post, so extra board fields
					// are serialized with the post.
					boardDataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
				}
				
				try {
					boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));
				} catch (Exception e) {
					e.printStackTrace();
				}
				boardDataList.add(boardDataVO);
			}
		}

		// 1. json으로 변환
		JSONArray jsonArray = JSONArray.fromObject(boardDataList);
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("RFCBoardData",jsonArray);
		JSONObject jsonObject = JSONObject.fromObject(jsonMap);
		model.addAttribute("jsonObject", jsonObject);
		
		// 2. xml로 변환
		XMLSerializer xmlserial = new XMLSerializer();
		// The XML root is RFC, and array items are written as list elements.
		xmlserial.setRootName("RFC");
		xmlserial.setElementName("list");
		String xml = xmlserial.write(jsonObject);
		
		model.addAttribute("xml", xml);
		
		//3. 전송방식
		String mode = request.getParameter("mode");
		// Any mode other than exactly "json", including none, falls back to xml, so the view is
		// always list_json or list_xml.
		if ( !"json".equals(mode) ) {
			mode = "xml";
		}
		
		return "rfc3/user/openapi/list_"+mode;
	}
	
	/**
	 * Accepts one or more comma-separated names made of letters, digits, underscores and dots,
	 * each optionally followed by ASC or DESC in any case; "A.REG_DT desc, TITLE" passes, while
	 * anything with quotes, semicolons or brackets fails.
	 */
	private static boolean isOrderByClause(String orderby) {
		String item = "[A-Za-z0-9_.]+(\\s+(?i:ASC|DESC))?";
		return orderby.trim().matches(item + "(\\s*,\\s*" + item + ")*");
	}
	
	/**
	 * Each of the three category codes is handled the same way: spaces are removed, the text is
	 * split on commas, and each part becomes a LIKE condition joined with OR; "a, b" gives " (
	 * A.CATEGORY_CODE1 LIKE '%a%' OR A.CATEGORY_CODE1 LIKE '%b%' ) ". An empty code still splits
	 * into one empty part and so yields LIKE '%%', and a null code sets no condition.
	 */
	private BoardSearchVO initBoardDataCategoryQuery(BoardSearchVO boardSearchVO) {
		if( boardSearchVO.getCategoryCode1() != null ) {				
			String tempCategory = boardSearchVO.getCategoryCode1();
			tempCategory = tempCategory.replace(" ", "");
			String categoryArray[] = tempCategory.split(",");
			String tempQuery = "";
			for(int i=0; i < categoryArray.length; i++) {
				if (!tempQuery.equals("")) tempQuery += " OR ";
				// single quotes are doubled so the value stays inside the SQL literal
				tempQuery += "A.CATEGORY_CODE1 LIKE '%"+categoryArray[i].replace("'", "''")+"%'";
			}
			if (!tempQuery.equals("")) {
				tempQuery = " ( " + tempQuery + " ) ";
				boardSearchVO.setCategoryCode1Query(tempQuery);
			}
		}

		if( boardSearchVO.getCategoryCode2() != null ) {
			String tempCategory = boardSearchVO.getCategoryCode2();
			tempCategory = tempCategory.replace(" ", "");
			String categoryArray[] = tempCategory.split(",");
			String tempQuery = "";
			for(int i=0; i < categoryArray.length; i++) {
				if (!tempQuery.equals("")) tempQuery += " OR ";
				tempQuery += "A.CATEGORY_CODE2 LIKE '%"+categoryArray[i].replace("'", "''")+"%'";
			}
			if (!tempQuery.equals("")) {
				tempQuery = " ( " + tempQuery + " ) ";
				boardSearchVO.setCategoryCode2Query(tempQuery);
			}
		}

		if( boardSearchVO.getCategoryCode3() != null ) {
			String tempCategory = boardSearchVO.getCategoryCode3();
			tempCategory = tempCategory.replace(" ", "");
			String categoryArray[] = tempCategory.split(",");
			String tempQuery = "";
			for(int i=0; i < categoryArray.length; i++) {
				if (!tempQuery.equals("")) tempQuery += " OR ";
				tempQuery += "A.CATEGORY_CODE3 LIKE '%"+categoryArray[i].replace("'", "''")+"%'";
			}
			if (!tempQuery.equals("")) {
				tempQuery = " ( " + tempQuery + " ) ";
				boardSearchVO.setCategoryCode3Query(tempQuery);
			}
		}
		
		// The same object is returned, so the caller's reassignment keeps the reference unchanged.
		return boardSearchVO;
	}
	
}
