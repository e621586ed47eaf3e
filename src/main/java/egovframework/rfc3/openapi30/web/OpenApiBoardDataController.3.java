package egovframework.rfc3.openapi30.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.XMLParser;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.openapi30.util.CheckSsoKey;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@Service("OpenApiBoardDataController")
@SessionAttributes(types=SessionVO.class)
@RequestMapping(value={"","/","/{contextPath}/"})
public class OpenApiBoardDataController {
	
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name = "BoardService")
	private BoardService boardService;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	private static final String ORDER_BY_ITEM = "[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?";
	
	private static boolean isOrderByClause(String orderBy) {
		return orderBy.matches("\\s*" + ORDER_BY_ITEM + "\\s*(,\\s*" + ORDER_BY_ITEM + "\\s*)*");
	}
	
	/**
	 * OpenApi용 게시판 RSS 뷰용
	 */
	@RequestMapping("/board/openApi/rss.*")
	public String viewBoardDataListRss(@ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception 
	{
		setRestMode(boardSearchVO.getRestMode());
		
		// SSO를 위한 변수 추가 START
		CheckSsoKey checkSso = new CheckSsoKey();
		// A null result means no usable SSO cookie, and permissions are then checked with an empty
		// key.
		String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
		String ssoKey = "";
		if (cookieTokens != null) {
			checkSso.checkValidateToken(cookieTokens);
			ssoKey = cookieTokens[0];
		} else {
			ssoKey = "";
		}
		// SSO를 위한 변수 추가 END
		
		if (!isGranted(request, response, ssoKey, boardVO.getBoardId(), "LIST")) {
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
            return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		// Administrators get manager mode in the search, on top of the LIST right already
		// required.
		if (isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")) {
			boardSearchVO.setManager(true);
		}
		
		// Read before getBoardBasic replaces boardVO, because the returned object does not carry
		// the requested page.
		int pageIndex = boardSearchVO.getStartPage();
		String menuCd = boardSearchVO.getMenuCd();
		// 게시판 기본 정보 설정
		boardVO = this.boardService.getBoardBasic(boardVO);
		boardVO.setPageIndex(pageIndex);
		boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());
		
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		boardEtcVO.setBoardId(boardVO.getBoardId());
		boardEtcVO = this.boardService.getBoardEtc(boardEtcVO);
		// The feed is served only for boards with the RSS flag set.
		if (!boardEtcVO.isBoardRssFl()) {
			model.addAttribute("messageStr", "not apply board rss or open api");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		
		if (boardSearchVO.getOrderBy() == null || "".equals(boardSearchVO.getOrderBy())) {
			boardSearchVO.setOrderBy(boardVO.getOrderByString());
		} else {
			String orderby = boardSearchVO.getOrderBy();
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			// Only comma-separated column names, each optionally followed by ASC or DESC, are
			// accepted; anything else falls back to the board's default ordering.
			if (isOrderByClause(orderby)) {
				boardSearchVO.setOrderBy(orderby);
			} else {
				boardSearchVO.setOrderBy(boardVO.getOrderByString());
			}
		}
		
		// dataDep 1 limits the list to top-level posts; 0 includes replies.
		if (!boardVO.getListReplyFl()) {
			// 답글 표시 안함일 경우 dataDep=1로 설정
			boardSearchVO.setDataDep(1);
		} else {
			// 답글 전체 표시
			boardSearchVO.setDataDep(0);
		}
		
		boolean isSelectFl = true;
		
		if (!(boardSearchVO.getSearchType() == null || boardSearchVO.getSearchType().equals(""))) {
			String tempKeyword = boardSearchVO.getKeyword();
			// 받은 검색어를 다시 변경 처리해야 한다. 요청 encoding과 response encoding이 다를 수 있음.
			log.debug("URL KEYWORD : " + tempKeyword);
			String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
			if (tempKeyword != null && !"".equals(tempKeyword) && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {
				try {
					// Undoes a GET query string decoded as ISO-8859-1 by re-reading its bytes as
					// UTF-8. This only happens for GET requests and only when
					// Globals.IS_GET_ENCODING is "true". If the charset is unsupported, the
					// keyword is kept as received.
					tempKeyword = new String(tempKeyword.getBytes("8859_1"),"UTF-8");
					log.debug("ECD KEYWORD : " + tempKeyword);
				} catch (UnsupportedEncodingException e) {
				}
			}
			
			boardSearchVO.setSearchKeyword(tempKeyword);
		}
		
		/* 달력 대응 SearchVO 설정 */
		if (!(boardSearchVO.getSearchStartDt() == null || boardSearchVO.getSearchStartDt().equals(""))) {
			// Expects yyyy-mm-dd. Timestamp.valueOf throws IllegalArgumentException on any other
			// format.
			boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt() + " 00:00:00"));
		}
		if (!(boardSearchVO.getSearchEndDt() == null || boardSearchVO.getSearchEndDt().equals(""))) {
			// The end date is inclusive up to the last second of that day.
			boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt() + " 23:59:59"));
		}
		/* END 달력 대응 SearchVO 설정 */
		
		/* 조직 기능 관련 처리 */
		if (boardVO.getListOfficeFl() && (boardSearchVO.getPcode() == null || "".equals(boardSearchVO.getPcode()))) {
			// 자신의 pcode 설정
			boardSearchVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
		}
				
		/* 개인별 설정에 따른 작성자 데이터만 가져오기 관련 처리 */
		if (boardVO.getListPrivateFl() != null && "U".equals(boardVO.getListPrivateFl())) {
			// 개인별 설정이 켜진 경우
			if (isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")) {
				// 게시판 관리 권한만 있는경우 해당 게시판의 모든권한을 가진다.
			} else {
				// 일반사용자 권한 부여
				boardSearchVO.setListPrivateFl(true);
				// Anonymous users get no user ID filter.
				if(EgovUserDetailsHelper.getId().equals("")) {
					// 로그인하지 않은 사용자는 사용자 ID를 설정하지 않음
					isSelectFl = true;
				}else {
					boardSearchVO.setUserId(EgovUserDetailsHelper.getId());
				}
			}
		}

		int dataCount = 0;
		if (isSelectFl) {
			boardSearchVO = this.initBoardDataCategoryQuery(boardSearchVO);
			
			// 게시판 데이터 수량 세팅
			dataCount = this.boardService.selectBoardDataListTotal(boardSearchVO);
			log.debug("BOARD DATA COUNT : " + dataCount);
		}

		// 게시판 데이터 설정 시작
		if (dataCount != 0) {
			// 페이지 수량 정보 gogo
			int row = boardSearchVO.getRow() == 0 ? 10 : boardSearchVO.getRow(); 
			// An unset row or cell count defaults to 10 rows and 1 cell per page.
			int cell = boardSearchVO.getCell() == 0 ? 1 : boardSearchVO.getCell();
			
			// Ceiling division: 25 posts with 10 rows and 1 cell give 2 full pages plus 1 partial
			// page, so 3 pages.
			int pageCount = (dataCount / (row * cell));
			pageCount += ((dataCount % (row * cell)) > 0) ? 1 : 0;
			boardVO.setDataCount(dataCount);
			boardVO.setPageCount(pageCount);
			boardSearchVO.setPageSize(row * cell);
			// A page index past the last page is clamped to the last page.
			if (boardVO.getPageIndex() > boardVO.getPageCount()) {
				boardSearchVO.setStartPage(boardVO.getPageCount());
			}
		} else {
			boardVO.setDataCount(dataCount);
			boardVO.setPageCount(0);
		}
		
		List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
		List<BoardDataVO> boardDataListTemp = new ArrayList<BoardDataVO>();
		
		// 게시판 공지 데이터만 검색
		List<BoardDataVO> boardNoticeDataList = this.boardService.selectBoardNoticeDataList(boardSearchVO);
		boardVO.setNoticeDataCount(boardNoticeDataList.size());
		
		log.debug("NOTICE DATA COUNT : " + boardVO.getNoticeDataCount());

		if (isSelectFl) {
			// 일반 게시물 데이터 검색
			List<BoardDataVO> boardDataTempList = this.boardService.selectBoardDataList(boardSearchVO);
			
			// 공지 데이터와 일반 데이터 합치기
			boardDataListTemp.addAll(boardNoticeDataList);
			boardDataListTemp.addAll(boardDataTempList);

			// 게시물 정보들 쫙 설정
			for(BoardDataVO boardDataVO : boardDataListTemp) {
				// 게시물 확장 데이터 설정
				List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);
				boardDataVO.setExtensionDataList(extensionDataList);
				
				// 게시물 첨부파일 설정
				boardDataVO.setFileList(this.boardService.selectBoardFile(boardDataVO));
				
				boardDataList.add(boardDataVO);
			}
			
		}
		
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		// rss xml 생성  
		for (BoardDataVO dataVO : boardDataList) {
			Map<String, String> item = new TreeMap<String, String>();
			item.put("title", dataVO.getDataTitle());
			
			List<BoardFileVO> boardFileList = dataVO.getFileList();
			String imgSrc = "";
			int count = 0;
			if (boardFileList.size() > 0) {
				for(BoardFileVO file : boardFileList) {
					String uploadData = egovMessageSource.getMessage("Globals.UploadPath") + "/" + "board_data" + "/" + boardVO.getBoardId();
					
					// With no dot, lastIndexOf gives -1, so the whole file name is treated as the
					// extension.
					String ext = file.getFileMask().substring(file.getFileMask().lastIndexOf(".") + 1, file.getFileMask().length());
					ext = ext.toLowerCase();
					
					// Only image attachments produce a thumbnail tag in the description.
					if ("jpg".equals(ext) || "gif".equals(ext) || "bmp".equals(ext) || "jpeg".equals(ext) || "png".equals(ext)) {
						imgSrc += "<img src=\"http://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/" + uploadData + "/thumbnail/" +
							file.getFileMask() + "\"/>";
						imgSrc += "<br/>";
					}
					
					count++;
				}
			}
			
			// MySql이 아닐 때는 본문 내용을 따로 조회한다
			String dbType = egovMessageSource.getMessage("Globals.DbType");
			// When Globals.DbType is unset or "mysql", the content already on the row is used.
			if (dbType != null && !dbType.equals("mysql")) {
				String dataContent = this.boardService.getDataContent(dataVO);
				dataVO.setDataContent(dataContent);
			}
			
			log.debug("dataContent:" + dataVO.getDataContent());
			log.debug("CommonUtil.removeTag(dataContent):" + CommonUtil.removeTag(dataVO.getDataContent()));
			
			// description
			String newDataContent1 = CommonUtil.removeTag(dataVO.getDataContent()).replace("&nbsp;", "");
			// The description is plain text cut to 200 characters. The thumbnail tags are
			// prepended afterwards and do not count toward that limit.
			String newDataContent2 = newDataContent1.length() > 200 ? newDataContent1.substring(0, 200) : newDataContent1;
			item.put("description", imgSrc + newDataContent2);
			
			// The English locale keeps day and month names English whatever the server locale is.
			SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
			String pubDate = sdf.format(dataVO.getRegister_dt());
			item.put("pubDate", pubDate);
			
			// menuCd is appended to the link only when the request supplied one.
			if(menuCd!=null && !"".equals(menuCd)){
				item.put("link", "http://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/board/view." + egovMessageSource.getMessage("Globals.ext") + "?boardId=" + boardVO.getBoardId() + "&dataSid=" + dataVO.getDataSid() + "&menuCd=" + menuCd);
			}else{
				item.put("link", "http://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/board/view." + egovMessageSource.getMessage("Globals.ext") + "?boardId=" + boardVO.getBoardId() + "&dataSid=" + dataVO.getDataSid());
			}
			
			item.put("guid", "" + dataVO.getDataSid());
			
			items.add(item);
		}
		// The channel link points to the board's list page.
		String rssContents = XMLParser.createRSS(items, boardVO.getBoardTitle(), "http://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/board/list." + egovMessageSource.getMessage("Globals.ext")+ "?boardId=" + boardVO.getBoardId(), boardVO.getBoardTitle() + " 리스트");
		model.addAttribute("xml", rssContents);
        return "rfc3/user/openapi/list_" + getRestMode();
        
	}

}
