/*
 * Serves open API endpoints for board and schedule posts: paged lists, an RSS feed, a single-post
 * view, and writing, updating and deleting posts and their attachments. Most handlers first store
 * the requested format with setRestMode, then require "openapi" in RFConstants.PROGRAM and an
 * approved key from OpenApiService, turn the request's ssoKey into a key through CheckSsoKey, and
 * ask isGranted for board rights before calling BoardService. A successful call puts a JSON object
 * and its XML text into the model, stores a QOS timing row and returns a list_ view. A refusal
 * sets messageStr and returns an rfc_error_ view; the write-type handlers instead redirect to a
 * local returnUrl with code=001 when one is given, or with code=000 on success. Writes and updates
 * also check attachment size, run the keyword filters, make image thumbnails in insertDataFile and
 * call the board's action URL through httpConnection.
 */
package egovframework.rfc3.openapi30.web;
import KISA.SeedCBC;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.SeekableStream;
import egovframework.rfc3.board.filter.DataFilter;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardReplyVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.HtmlUtil;
import egovframework.rfc3.common.util.HttpSkoConnection;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.common.util.XMLParser;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi30.util.CheckSsoKey;
import egovframework.rfc3.scrap.web.ScrapController;
import egovframework.rfc3.sso.vo.SsoVO;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.xml.XMLSerializer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.util.MultiValueMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.servlet.ModelAndView;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * Open API controller that returns board data as JSON or XML.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
@RequestMapping({ "", "/", "/{contextPath}/" })
@Service("OpenApiBoardDataController")
public class OpenApiBoardDataController {

	// Source of user messages and of the Globals.* settings read throughout, such as UploadPath,
	// RootPath, DbType and ext. boardCleanerFilter treats both a null answer and an answer equal
	// to the key itself as an unset setting.
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "BoardService")
	private BoardService boardService;

	@Resource(name = "DomainService")
	private DomainService domainService;

	@Resource(name = "MenuService")
	private MenuService menuService;

	@Resource(name = "ContentsService")
	private ContentsService contentsService;

	@Resource(name = "OfficeService")
	private OfficeService officeService;

	@Resource(name = "ssoManager")
	private SsoManager ssoManager;

	protected Log log = LogFactory.getLog(this.getClass());

	@Autowired
	private DefaultBeanValidator beanValidator;

	// Supplies the dataSid of each post created by viewBoardDataWriteAct; the id is drawn just
	// before insertBoardData, after the parent of a reply has already been read.
	@Resource(name = "RFCBoardDataGnrService")
	private EgovIdGnrService egovIdgenDataService;

	// Supplies a fileSid for each uploaded attachment when its BoardFileVO is built, which happens
	// before the post itself is stored.
	@Resource(name = "RFCBoardFileGnrService")
	private EgovIdGnrService egovIdgenFileService;

	@Resource(name = "RFCBoardCommentGnrService")
	private EgovIdGnrService egovIdgenCommentService;

	// Supplies the id of each history row: secret-post views, writes, updates and deletes all draw
	// from it.
	@Resource(name = "RFCBoardHistoryIdGnrService")
	private EgovIdGnrService egovIdgenHistoryService;

	// Supplies dataBackupSid when an administrator deletes a post on a board whose dataDeleteFl is
	// set.
	@Resource(name = "RFCBoardDataHistoryIdGnrService")
	private EgovIdGnrService egovIdgenDataHistoryService;
	
	@Resource(name = "RFCBoardReplyIdGnrService")
	private EgovIdGnrService egovIdgenBoardReplyService;
	
	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;

	// Supplies the id of the QOS row written at the end of each successful open API call.
	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;

	// Maps an SSO key to an SsoVO, whose user name then loads the LoginVO used for ownership,
	// office and history data.
	@Resource(name = "RFCLoginService")
	private RFCLoginService rfcLoginService;
	
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;

	// Created by isGranted on its first call and kept for the later ones.
	private ViewManager vm;

	
	
	public String getRestMode() {
		// Stored in request scope, so the value belongs to the current request only. A missing or
		// empty value yields "xml" and any other value yields "json"; the result is the suffix of
		// every view name this controller returns.
		String restMode = (String) RequestContextHolder.currentRequestAttributes().getAttribute("OpenApiBoardDataController.restMode", RequestAttributes.SCOPE_REQUEST);
		return (restMode == null) || (restMode.equals("")) ? "xml" : "json";
	}

	public void setRestMode(String restMode) {
		// Handlers call this before any view name is built, so error views, including the one from
		// showException, use the requested format; passing null or "" selects xml.
		RequestContextHolder.currentRequestAttributes().setAttribute("OpenApiBoardDataController.restMode", restMode, RequestAttributes.SCOPE_REQUEST);
	}
	
	/** 이 사이트의 주소가 아닌 반환 주소는 버린다: 다른 사이트로 보내지 않고 그 자리에서 응답한다. */
	private void dropOutsideReturnUrl(BoardSearchVO boardSearchVO, HttpServletRequest request) {
		// Runs right after setRestMode in the write, update, delete and file delete handlers,
		// before any redirect can be built. ScrapController.isLocalUrl decides what counts as
		// local, and a null returnUrl is left null.
		if(boardSearchVO.getReturnUrl() != null && !ScrapController.isLocalUrl(boardSearchVO.getReturnUrl(), request)) boardSearchVO.setReturnUrl("");
	}
	
	// Lists posts of one board, or of several boards named in boardSidList, as JSON or XML. After
	// the license, key and right checks it builds the search in boardSearchVO (order, keyword,
	// dates, office, private filter, distance subfield, categories), counts and pages the posts,
	// puts notices before ordinary posts, adds extensions, files and content to each post, and
	// records a QOS row.
	@RequestMapping(value = "/board/openApi/list.*")
	public String viewBoardDataList(@ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, @ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		// Template for a distance term: the square root of the squared gaps between two extension
		// values of the post, named by {AGM1} and {AGM2}, and two reference values {AGM3} and
		// {AGM4}. The placeholders are filled from subFieldParam below, and the finished text
		// becomes subField1.
		String busanCustomQuery = "SQRT(POWER((SELECT NVL(TO_CHAR(EXTENSION_VALUE),0) FROM RFC_COMTNBBSEXTDATA WHERE BOARD_ID = A.BOARD_ID AND DATA_SID=A.DATA_SID AND EXTENSION_KEY = '{AGM1}')-({AGM3}) ,2)+"
				+ "POWER((SELECT NVL(TO_CHAR(EXTENSION_VALUE),0) FROM RFC_COMTNBBSEXTDATA WHERE BOARD_ID = A.BOARD_ID AND DATA_SID=A.DATA_SID AND EXTENSION_KEY = '{AGM2}')-({AGM4}) ,2))";
		// Filled with subFieldEqualsValue, e.g. "500" gives "500 >= subField1", and handed on as
		// subField1WhereSql.
		String busanCustomWhere = "{VALUE} >= subField1";

		// 좌표계가 WGS 일경우 CALC_DISTANCE 함수 사용
		if ((boardSearchVO.getPosType() != null) && (boardSearchVO.getPosType().toLowerCase().equals("wgs"))) {
			// With fieldType "ext", {AGM1} and {AGM2} name extension keys whose values are read
			// per post; with any other fieldType they are placed in the SQL as they are and cut to
			// their first 11 characters by SUBSTR.
			if ((boardSearchVO.getFieldType() != null) && (boardSearchVO.getFieldType().toLowerCase().equals("ext"))) {
				busanCustomQuery = "CALC_DISTANCE({AGM3},{AGM4},(SELECT TO_NUMBER(SUBSTR(EXTENSION_VALUE,0,LENGTH(EXTENSION_VALUE))) FROM RFC_COMTNBBSEXTDATA WHERE DATA_SID = A.DATA_SID AND EXTENSION_KEY = '{AGM1}'),(SELECT TO_NUMBER(SUBSTR(EXTENSION_VALUE,0,LENGTH(EXTENSION_VALUE))) FROM RFC_COMTNBBSEXTDATA WHERE DATA_SID = A.DATA_SID AND EXTENSION_KEY = '{AGM2}') )";
			}
			else {
				busanCustomQuery = "CALC_DISTANCE({AGM3},{AGM4},TO_NUMBER(SUBSTR({AGM1},0,11)),TO_NUMBER(SUBSTR({AGM2},0,11)))";
			}
		}

		// Start of the timing recorded in the QOS row; every failure returns before that row is
		// written, so only successful calls are timed.
		long startTime = System.currentTimeMillis();
		
		// Filled only in boardSidList mode with the boards that pass both the LIST right and the
		// RSS flag; boardVOList is returned under "boardVOList", while boardVOEtcList is not put
		// in the response.
		List<BoardVO> boardVOList = new ArrayList<BoardVO>();
		List<BoardEtcVO> boardVOEtcList = new ArrayList<BoardEtcVO>();

		// Set before the first check, so even the license error below is rendered in the requested
		// format.
		setRestMode(boardSearchVO.getRestMode());

		// Without "openapi" in RFConstants.PROGRAM every call ends here, before the key is looked
		// at.
		if(RFConstants.PROGRAM.indexOf("openapi") <= -1){
			model.addAttribute("messageStr", "Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		
		// The lookup receives today's date as yyyy-MM-dd along with the key; a null result, or one
		// whose key is null, is answered with the missing-or-expired error.
		String curDay = CommonUtil.getDate(new Date(),"yyyy-MM-dd");

		log.debug("curDay:"+curDay);

		OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());

		openApiAuthKeyVO.setCurDay(curDay);

		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

		if(keyVO ==null || keyVO.getOpenApiAuthKey()==null){
			model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		
		// A null status is accepted; only a non-null status other than "1" is refused as not
		// approved.
		if(keyVO.getStatus()!=null && !"1".equals(keyVO.getStatus())){
			model.addAttribute("messageStr", "openApiAuthkey is not approval");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		
		// SSO 키를 디코딩하여 토큰을 검사한 뒤 권한 확인에 사용할 키를 구함
    	CheckSsoKey checkSso = new CheckSsoKey();
		// When decoding yields nothing, ssoKey stays empty and isGranted and the login lookups run
		// without a user.
		String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
		String ssoKey = "";
		if(cookieTokens != null){
	        //Token validate를 override한 클래스를 이용하여 token의 유효성을 검사
			checkSso.checkValidateToken(cookieTokens);
	        // Only the first decoded token is kept; it is the key handed to isGranted for every
	        // right check below.
	        ssoKey = cookieTokens[0];
		}else{
			ssoKey ="";
		}

		//bSid를 여러개를 한꺼번에 받아서 처리 ( list_json.rfc?item=board&bSid=2,3,4,5,6,7)
		
		//복수의 boardSid가 넘어왔을 때 
		if(boardSearchVO.getBoardSidList()!=null && !"".equals(boardSearchVO.getBoardSidList())){
			List<Long> boardSidList = new ArrayList<Long>();
			// Example: "2,,5" splits into "2", "" and "5"; the empty entry is skipped, and a
			// non-numeric entry makes Long.parseLong throw, which showException turns into the
			// "Error !!!" view.
			String[] boardSidArr = boardSearchVO.getBoardSidList().split(",");
			for(int i=0;i<boardSidArr.length;i++){
				if(!"".equals(boardSidArr[i])){
					BoardVO boardVOTemp = new BoardVO();
					boardVOTemp.setBoardSid(Long.parseLong(boardSidArr[i]));
					// The board found by its sid supplies the boardId used for the LIST right and
					// for its RSS settings.
					boardVOTemp = this.boardService.getBoardBasic(boardVOTemp);
					
					// A board without the LIST right or without the RSS flag is left out instead
					// of failing the whole request.
					if(this.isGranted(request, response, ssoKey, boardVOTemp.getBoardId(), "LIST")){
						BoardEtcVO boardEtcVO = new BoardEtcVO();
						boardEtcVO.setBoardId(boardVOTemp.getBoardId());
						boardEtcVO = this.boardService.getBoardEtc(boardEtcVO);
						
						if(boardEtcVO.isBoardRssFl()){
							boardVOList.add(boardVOTemp);
							boardVOEtcList.add(boardEtcVO);
							boardSidList.add(Long.valueOf(boardVOTemp.getBoardSid()));
						}
						
					}
				}
			}
			// Rebuilds boardSidList from the accepted sids in request order, e.g. a request for
			// "2,3,5" where board 3 lacks the LIST right becomes "2,5".
			if(boardSidList.size() > 0){
				String boardSid = "";
				int cnt = 0;
				for(Long sid : boardSidList){
					if(cnt > 0){
						boardSid+=",";
					}
					boardSid+=sid;
					cnt++;
				}
				boardSearchVO.setBoardSidList(boardSid);
			}
		}else{
			//단일 boardSid일때 
			// 콘텐츠 LIST권한 체크
			if (!this.isGranted(request, response, ssoKey, boardVO.getBoardId(), "LIST")) {
				// In single-board mode a missing LIST right on the request's boardId ends the call
				// with the no-permission message.
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
		}
		
		// 콘텐츠 ADMINISTRATION(관리자 권한) 체크

		if (this.isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION"))
			boardSearchVO.setManager(true);
		// 파라메터 셋팅
		int pageIndex = boardSearchVO.getStartPage();
		boardSearchVO.getMenuCd();

		//boardSid가 없을때만 콘텐츠 설정을 가져오고 
		if(boardSearchVO.getBoardSidList()==null || "".equals(boardSearchVO.getBoardSidList())){
			// pageIndex was read from startPage before this call because getBoardBasic returns a
			// new object; in boardSidList mode the request's boardVO is kept as bound.
			boardVO = this.boardService.getBoardBasic(boardVO);
			boardVO.setPageIndex(pageIndex);
		}
		// Copies the board's dataDeleteFl into the search for the count and list queries; in
		// boardSidList mode it comes from the request's boardVO.
		boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());
		
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		//boardSid가 없을때만 콘텐츠 설정을 가져오고 
		if(boardSearchVO.getBoardSidList()==null || "".equals(boardSearchVO.getBoardSidList())){
			boardEtcVO.setBoardId(boardVO.getBoardId());			
			// The board's extra settings hold the RSS flag, which also switches this open API on
			// or off for the board.
			boardEtcVO = this.boardService.getBoardEtc(boardEtcVO);

			//RSS 및 OPEN API를 사용하지 않을 경우 에러 메시지 전달
			if(!boardEtcVO.isBoardRssFl()){
				model.addAttribute("messageStr", "not apply board rss or open api");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}
			
			//원글과 답변글 구분하기 ( 0:모두 목록 출력, 1:원글만 목록으로 출력 )
			if(!boardVO.getListReplyFl()){
				boardSearchVO.setDataDep(1);
			}else{
				boardSearchVO.setDataDep(0);	
			}
		}
		
		if ( boardSearchVO.getOrderBy() != null && !"".equals(boardSearchVO.getOrderBy()) ){
			
				/*
				 *  요청으로 받은 정렬값의 구분자를 치환한다.
				 *  (컬럼:방향;컬럼:방향 -> 컬럼 방향,컬럼 방향)
				 */
			String orderby =  boardSearchVO.getOrderBy();
			// Example: "REGISTER_DT:DESC;DATA_SID:ASC" becomes "REGISTER_DT DESC,DATA_SID ASC".
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			// 정렬값은 SQL 에 그대로 들어가므로 컬럼명, 공백, 쉼표만 허용
			if (orderby.matches("[\\w.,\\s]*")) {
				// Accepted text goes into the search as it stands; this handler only limits the
				// characters, while the schedule and RSS handlers test the shape with
				// isOrderByClause.
				boardSearchVO.setOrderBy(orderby);
			} else {
				// Any other character, such as a parenthesis or a quote, drops the requested order
				// and uses the board's own order string.
				boardSearchVO.setOrderBy(boardVO.getOrderByString());
			}
			
		}else{
			/*
			 *  setOrderbyString 함수를 통해
			 *  검증 및 치환 후 리턴한다.
			 */
			boardSearchVO.setOrderBy(boardVO.getOrderByString());
		}
		
		
		
		// Gates the count and list queries below.
		boolean isSelectFl = true;

		
		// 검색어가 있을경우
		if ((boardSearchVO.getSearchType() != null) && !boardSearchVO.getSearchType().equals("")) {
			// The keyword is copied into searchKeyword only when a searchType is given; without
			// one it does not reach searchKeyword at all.
			String tempKeyword = boardSearchVO.getKeyword();
			log.debug("URL KEYWORD : " + tempKeyword);
			String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
			// Only GET requests with Globals.IS_GET_ENCODING set to "true" are re-decoded: the
			// value's characters are taken back as ISO-8859-1 bytes and read again as UTF-8. On an
			// unsupported charset the keyword stays as bound.
			if ( tempKeyword != null && !"".equals(tempKeyword) && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {	
				try {
					tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
					log.debug("ECD KEYWORD : " + tempKeyword);			
				} catch (UnsupportedEncodingException e) {
				}
			}
			boardSearchVO.setSearchKeyword(tempKeyword);
		}
		
		if ((boardSearchVO.getSearchStartDt() != null) && !boardSearchVO.getSearchStartDt().equals("")) {
			// searchStartDt must be yyyy-mm-dd; the date is widened to the start of that day. Any
			// other form makes Timestamp.valueOf throw, ending in the showException view.
			boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt() + " 00:00:00"));
		}
		if ((boardSearchVO.getSearchEndDt() != null) && !boardSearchVO.getSearchEndDt().equals("")) {
			// The end date is stretched to 23:59:59, so posts from the whole last day are
			// included.
			boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt() + " 23:59:59"));
		}

		//boardSid가 없을때만 콘텐츠 설정을 가져오고 
		if(boardSearchVO.getBoardSidList()==null || "".equals(boardSearchVO.getBoardSidList())){
			// 부서조회
			if (boardVO.getListOfficeFl() && ((boardSearchVO.getPcode() == null) || "".equals(boardSearchVO.getPcode()))) {
				// When the board filters by office and no pcode was sent, the current user's
				// organization id from EgovUserDetailsHelper is used.
				boardSearchVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
			}
	
			// 비공개기능 여부 사용시 현재 게시물의 생성한 사용자와 현재 사용자가 같은 게시물에 대해서만 가져옴
			if (((boardVO.getListPrivateFl() != null) && "U".equals(boardVO.getListPrivateFl())) && !this.isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")) {
				// On boards whose listPrivateFl is "U", users without ADMINISTRATION get the
				// private filter; a logged-in user is limited to their own posts by userId, while
				// an anonymous user (empty id) gets the filter with no userId.
				boardSearchVO.setListPrivateFl(true);
				if (EgovUserDetailsHelper.getId().equals("")) {
					isSelectFl = true;
				} else {
					boardSearchVO.setUserId(EgovUserDetailsHelper.getId());
				}
			}
		}
		
		// 거리 계산용 커스텀 서브필드 처리
		// subFieldParam=AGM1,AGM2,AGM3,AGM4 / subFieldEqualsValue / fieldType=ext / posType=wgs
		
	
		if (boardSearchVO.getSubFieldParam() != null) {
			// Expects at least four comma-separated values, e.g. "X,Y,10.5,20" gives {AGM1}=X,
			// {AGM2}=Y, {AGM3}=10.5 and {AGM4}=20 in the template chosen above; fewer than four
			// clears both subfields.
			String[] agm = boardSearchVO.getSubFieldParam().split(",");
			boolean isSafeAgm = true;
	
			if (agm.length >= 4) {
				for (int i = 0; i < agm.length; i++) {
					String agmValue;
					// In "encrypt" auth mode each value is first passed through Decrypt, which
					// hands back the input when decryption cannot be done.
					if ((loginVO.getAuthMode() !=null) && loginVO.getAuthMode().equals("encrypt")) {
						agmValue = this.Decrypt(agm[i]);
					}
					else {
						agmValue = agm[i];
					}
					// 값이 SQL 에 그대로 들어가므로 문자, 숫자, '_', '.', '-' 만 허용
					if (!agmValue.matches("[\\p{L}\\p{N}_.\\-]*")) {
						isSafeAgm = false;
					}
					// The replacement runs even for a rejected value; the flag below then discards
					// the whole template. Values after the fourth have no placeholder and change
					// nothing, though they are still checked.
					busanCustomQuery = busanCustomQuery.replace("{AGM"+(i+1)+"}", agmValue);
				}
			} else {
				boardSearchVO.setSubField1(null);
				boardSearchVO.setSubField1WhereSql(null);
			}
			// subField1 is set only when every value passed the check and there were at least
			// four; otherwise it is null.
			boardSearchVO.setSubField1(isSafeAgm && agm.length >= 4 ? busanCustomQuery : null);
		} else {
			boardSearchVO.setSubField1(null);
			boardSearchVO.setSubField1WhereSql(null);
		}
		// 비교값은 숫자만 허용
		if ( boardSearchVO.getSubFieldEqualsValue() != null && boardSearchVO.getSubFieldEqualsValue().matches("[\\p{N}.\\-]*") ) {
			// The where clause is set independently of subField1, so the value is checked and
			// applied even when no subFieldParam was sent.
			busanCustomWhere  = busanCustomWhere.replace("{VALUE}", boardSearchVO.getSubFieldEqualsValue());
			boardSearchVO.setSubField1WhereSql(busanCustomWhere);
		}
		else {
			boardSearchVO.setSubField1WhereSql(null);
		}
	
		// 카테고리 값이 있을경우, 값 치환
		int dataCount = 0;
		if (isSelectFl) {
			// Category codes become LIKE clauses before the count, so the count and the list use
			// the same filter.
			boardSearchVO = this.initBoardDataCategoryQuery(boardSearchVO);
			dataCount = boardService.selectBoardDataListTotal(boardSearchVO);
			log.debug("BOARD DATA COUNT : " + dataCount);
		}
		if (dataCount != 0) {

			// A row or cell of 0 means unset and defaults to 10 rows and 1 cell. Example: 41 posts
			// with row 10 and cell 2 give a page size of 20 and pageCount 41/20 = 2, plus 1 for
			// the remainder, so 3.
			int row = (boardSearchVO.getRow() == 0 ? 10 : boardSearchVO.getRow());
			int cell = (boardSearchVO.getCell() == 0 ? 1 : boardSearchVO.getCell());
			
			int pageCount = dataCount / (row * cell);
			pageCount += (dataCount % (row * cell) > 0) ? 1 : 0;
			boardVO.setDataCount(dataCount);
			boardVO.setPageCount(pageCount);
			boardSearchVO.setPageSize(row * cell);
			// A requested page past the end moves startPage to the last page, e.g. page 5 of 3
			// becomes page 3.
			if(boardVO.getPageIndex()>boardVO.getPageCount()){
				boardSearchVO.setStartPage(boardVO.getPageCount());
			}
		} else {
			// With no posts the page count is 0, and pageSize keeps its bound value.
			boardVO.setDataCount(dataCount);
			boardVO.setPageCount(0);
		}
		
		List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
		List<BoardDataVO> boardDataListTemp = new ArrayList<BoardDataVO>();
	
		// Notices are loaded even when isSelectFl is false and are placed before ordinary posts;
		// their number is reported separately as noticeDataCount.
		List<BoardDataVO> boardNoticeDataList = this.boardService.selectBoardNoticeDataList(boardSearchVO);
		boardVO.setNoticeDataCount(boardNoticeDataList.size());
		log.debug("NOTICE DATA COUNT : " + boardVO.getNoticeDataCount());
	
		if (isSelectFl) {
			List<BoardDataVO> boardDataTempList = this.boardService.selectBoardDataList(boardSearchVO);
			boardDataListTemp.addAll(boardNoticeDataList);
			boardDataListTemp.addAll(boardDataTempList);
	
			for (BoardDataVO boardDataVO : boardDataListTemp) {
				// Each post costs one extension query, one getDefaultField lookup per extension
				// row, one file query and, outside mysql, one content query.
				List<BoardExtensionDataVO> extensionDataList = this.boardService.selectBoardExtensionDataList(boardDataVO);
				
				
				List<BoardExtensionDataVO> extensionDataList2 = new ArrayList<BoardExtensionDataVO>();
				for (BoardExtensionDataVO extVO : extensionDataList) {
					BoardExtensionVO tmpVO = new BoardExtensionVO();
					tmpVO.setBoardId(extVO.getBoardId());
					tmpVO.setExtensionKey(extVO.getExtensionKey());
					BoardExtensionVO extensionVO = this.boardService.getDefaultField(tmpVO);
					// The board's description for the key is shown when set; otherwise the key
					// itself serves as the description.
					if ((extensionVO != null) && (extensionVO.getExtensionDesc()!=null) && !"".equals(extensionVO.getExtensionDesc())) {
						extVO.setExtensionDesc(extensionVO.getExtensionDesc());
					} else {
						extVO.setExtensionDesc(extVO.getExtensionKey());
					}
					// Extension values are returned as text without HTML, through
					// CommonUtil.parseHtmlText.
					extVO.setExtensionValue(CommonUtil.parseHtmlText(extVO.getExtensionValue()));
					extensionDataList2.add(extVO);
				}
				boardDataVO.setExtensionDataList(extensionDataList2);
				boardDataVO.setFileList(this.boardService.selectBoardFile(boardDataVO));
				// mysql 이 아닐 경우 본문을 따로 조회
				String dbType = egovMessageSource.getMessage("Globals.DbType");
				String dataContent = "";
				if (dbType != null && !dbType.equals("mysql")) {
					dataContent = this.boardService.getDataContent(boardDataVO);
					boardDataVO.setDataContent(dataContent);
				}
				// Both the raw content and a tag-free copy are returned for each post.
				boardDataVO.setDataContentRemoveTag(CommonUtil.parseHtmlText(boardDataVO.getDataContent()));

				
	
				boardDataList.add(boardDataVO);
			}
		}
		
		
		ConfigVO configVO = new ConfigVO();
		configVO.setDataCount(dataCount);
		// Built from Globals.UploadPath and the boardId, e.g. <UploadPath>/board_data/<boardId>/
		// and its thumbnail/ folder; in boardSidList mode the boardId is the request's.
		configVO.setUploadFilePath(egovMessageSource.getMessage("Globals.UploadPath") + "/" + "board_data" + "/" + boardVO.getBoardId() + "/");
		configVO.setThumbnailFilePath(egovMessageSource.getMessage("Globals.UploadPath") + "/" + "board_data" + "/" + boardVO.getBoardId() + "/thumbnail/");
		
		
		// The posts become a JSON array under "boardDataList", beside code "000", msg "OK", the
		// configVO, the search and the board.
		JSONArray boardDataListArray = JSONArray.fromObject(boardDataList);
		
		
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("code", "000");
		jsonMap.put("msg", "OK");
		jsonMap.put("boardDataList", boardDataListArray);
		jsonMap.put("configVO", configVO);
		jsonMap.put("boardSearchVO", boardSearchVO);
		jsonMap.put("boardVO", boardVO);
		
		//boardSidList가 존재할때만 
		if(boardSearchVO.getBoardSidList()!=null && !"".equals(boardSearchVO.getBoardSidList())){
			// boardVOList is added only in boardSidList mode.
			jsonMap.put("boardVOList", boardVOList);
		}
		
		JSONObject jsonObject = JSONObject.fromObject(jsonMap);
		model.addAttribute("jsonObject", jsonObject);
		
		XMLSerializer xmlserial = new XMLSerializer(); 
	    // The XML form wraps everything in an RFC30 root element and names array entries list.
	    xmlserial.setRootName("RFC30"); 
	    xmlserial.setElementName("list");

		String xml = xmlserial.write(jsonObject);

		// Both forms sit in the model, under "jsonObject" and "xml".
		model.addAttribute("xml", xml);

		long endTime = System.currentTimeMillis();
		
		long differentTime = endTime - startTime;
		
		// 호출 이력(QOS) 저장
		OpenApiQosVO openApiQosVO = new OpenApiQosVO();
		// One QOS row per successful call records the key, start, end and elapsed milliseconds,
		// the URI, status "OK" and the client address; this handler does not record the query
		// string.
		openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
		openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
		openApiQosVO.setStartTime(startTime);
		openApiQosVO.setEndTime(endTime);
		openApiQosVO.setDifferenceTime(endTime-startTime);
		openApiQosVO.setServiceUrl(request.getRequestURI());
		openApiQosVO.setStatus("OK");
		openApiQosVO.setFailReason("");
		openApiQosVO.setRegDate(new Date());
		openApiQosVO.setUserIp(request.getRemoteAddr());
		
		openApiService.insertQos(openApiQosVO);
		
		// The view name ends in the format from getRestMode, e.g. list_json.
		return "rfc3/user/openapi/list_" + getRestMode();
	}



	/**
	 * 일정형 게시물 목록을 open API 응답으로 보여준다.
	 * @param boardVO 게시판 정보
	 * @param boardSearchVO 검색 정보
	 * @param model ModelMap
	 * @return String 성공시 'rfc3/user/openapi/list_' + restMode,
	 * 인증키 또는 권한 오류시 'rfc3/user/openapi/rfc_error_' + restMode
	 */
	@RequestMapping(value="/schedule/openApi/list.*")
	public String viewScheduleDataList(@ModelAttribute("boardVO") BoardVO boardVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		// 거리 계산용 쿼리 템플릿 (현재 사용되지 않음)
		String busanCustomQuery = "SQRT(POWER((SELECT NVL(TO_CHAR(EXTENSION_VALUE),0) FROM RFC_COMTNBBSEXTDATA WHERE BOARD_ID = A.BOARD_ID AND DATA_SID=A.DATA_SID AND EXTENSION_KEY = '{AGM1}')-({AGM3}) ,2)+POWER((SELECT NVL(TO_CHAR(EXTENSION_VALUE),0) FROM RFC_COMTNBBSEXTDATA WHERE BOARD_ID = A.BOARD_ID AND DATA_SID=A.DATA_SID AND EXTENSION_KEY = '{AGM2}')-({AGM4}) ,2))";
		String busanCustomWhere = "{VALUE} >= subField1";

		long startTime = System.currentTimeMillis();

		// In boardSidList mode these collect the boards that pass the LIST right and the RSS flag;
		// only boardVOList reaches the response.
		List<BoardVO> boardVOList = new ArrayList<BoardVO>();
		List<BoardEtcVO> boardVOEtcList = new ArrayList<BoardEtcVO>();
		// Set first so that every error view below uses the requested format.
		setRestMode(boardSearchVO.getRestMode());
		if(RFConstants.PROGRAM.indexOf("openapi")<=-1){
			model.addAttribute("messageStr", "Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}
		// Today's date goes with the key to selectVaildAuthKey.
		String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
		log.debug("curDay:"+curDay);

		OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);

		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

		// The whole handler runs inside this check; a missing or expired key falls through to the
		// final else branch.
		if( keyVO != null && keyVO.getOpenApiAuthKey() !=null){

			// Only a non-null status other than "1" is refused.
			if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())){
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_"+getRestMode();
			}

			//엑세스권한 체크
			CheckSsoKey checkSso = new CheckSsoKey();
			// Without a decodable SSO key, the rights below are checked with "".
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey = "";
			if(cookieTokens !=null){
				checkSso.checkValidateToken(cookieTokens);
				ssoKey = cookieTokens[0];
			}else{
				ssoKey = "";
			}

			if(boardSearchVO.getBoardSidList() !=null && !"".equals(boardSearchVO.getBoardSidList())){
				List<Long> boardSidList = new ArrayList<Long>();
				// Each non-empty entry must be numeric; otherwise Long.parseLong throws and
				// showException answers.
				String[] boardSidArr = boardSearchVO.getBoardSidList().split(",");

				for(int i=0;i<boardSidArr.length;i++){
					if(!"".equals(boardSidArr[i])){
						BoardVO boardVOTemp = new BoardVO();
						boardVOTemp.setBoardSid(Long.parseLong(boardSidArr[i]));
						boardVOTemp = boardService.getBoardBasic(boardVOTemp);
						if(isGranted(request, response, ssoKey, boardVOTemp.getBoardId(), "LIST")){
							BoardEtcVO boardEtcVO = new BoardEtcVO();
							boardEtcVO.setBoardId(boardVOTemp.getBoardId());
							boardEtcVO = boardService.getBoardEtc(boardEtcVO);
							if(boardEtcVO.isBoardRssFl()){
								boardVOList.add(boardVOTemp);
								boardVOEtcList.add(boardEtcVO);
								boardSidList.add(boardVOTemp.getBoardSid());
							}
						}
					}
				}
				// Example: with "4,6,9" requested and board 6 lacking the RSS flag, the list
				// becomes "4,9".
				if(boardSidList.size() > 0){
					String boardSid = "";
					int cnt = 0;
					for(Long sid : boardSidList){
						if(cnt > 0){
							boardSid +=",";
						}
						boardSid += sid;
						cnt++;
					}
					boardSearchVO.setBoardSidList(boardSid);
				}
			}else{
				// Single-board mode requires the LIST right on the request's boardId.
				if (!isGranted(request, response, ssoKey, boardVO.getBoardId(), "LIST")) {
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
					return "rfc3/user/openapi/rfc_error_"+getRestMode();
				}
			}

			// Gates the count and list queries below.
			boolean isSelectFl = true;

			//관리자 권한이 있는 사용자
			if (isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")) {
				// ADMINISTRATION puts the search in manager mode, judged on the request's boardId
				// in both modes.
				boardSearchVO.setManager(true);
			}

			// Read from startPage before getBoardBasic replaces boardVO.
			int pageIndex = boardSearchVO.getStartPage();

			boardSearchVO.getMenuCd();

			// 복수개 조회인 경우 boardVO 재조회 필요 없음.
			if(boardSearchVO.getBoardSidList() == null || "".equals(boardSearchVO.getBoardSidList())){
				// Only in single-board mode is the full board loaded; in boardSidList mode the
				// request's boardVO is used as bound.
				boardVO = boardService.getBoardBasic(boardVO);

				boardVO.setPageIndex(pageIndex);
			}

			boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());

			BoardEtcVO boardEtcVO = new BoardEtcVO();

			if(boardSearchVO.getBoardSidList() == null || "".equals(boardSearchVO.getBoardSidList())){
				boardEtcVO.setBoardId(boardVO.getBoardId());
				// The RSS flag of the board's extra settings also enables the open API; without it
				// the call ends.
				boardEtcVO = boardService.getBoardEtc(boardEtcVO);
				if(!boardEtcVO.isBoardRssFl()){
					model.addAttribute("messageStr", "not apply board rss or open api");
					return "rfc3/user/openapi/rfc_error_"+getRestMode();
				}
				// Boards that hide replies list only dataDep 1, the top-level posts; otherwise
				// dataDep 0 lists replies too.
				if (!boardVO.getListReplyFl()) {
					boardSearchVO.setDataDep(1);
				} else {
					boardSearchVO.setDataDep(0);
				}
			}

			// An empty order uses the board's own order string.
			if(boardSearchVO.getOrderBy() == null || "".equals(boardSearchVO.getOrderBy())	){
				boardSearchVO.setOrderBy(boardVO.getOrderByString());
			}else{
				String orderby = boardSearchVO.getOrderBy();
				// Example: "TITLE:ASC;REG_DT:DESC" becomes "TITLE ASC,REG_DT DESC", which
				// isOrderByClause accepts.
				orderby = orderby.replace(":"," ");
				orderby = orderby.replace(";",",");
				if (isOrderByClause(orderby)) {
					boardSearchVO.setOrderBy(orderby);
				} else {
					// Text that is not a list of column names with optional ASC or DESC, e.g.
					// "TITLE ASC NULLS", is dropped in favour of the board's order.
					boardSearchVO.setOrderBy(boardVO.getOrderByString());
				}
			}

			if (boardSearchVO.getSearchType() != null && !boardSearchVO.getSearchType().equals("")) {
				String tempKeyword = boardSearchVO.getKeyword();
				log.debug("URL KEYWORD : " + tempKeyword);

				String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
				// A GET keyword is re-read as UTF-8 from its ISO-8859-1 bytes only when
				// Globals.IS_GET_ENCODING is "true".
				if (tempKeyword != null && !"".equals(tempKeyword) && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {
					try {
						tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
						log.debug("ECD KEYWORD : " + tempKeyword);
					} catch (UnsupportedEncodingException e) {
					}
				}
				boardSearchVO.setSearchKeyword(tempKeyword);
			}

			if (boardSearchVO.getSearchStartDt() != null && !boardSearchVO.getSearchStartDt().equals("")) {
				// These two timestamps are overwritten below whenever isSelectFl holds, where
				// month-only input is also handled.
				boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt()	+ " 00:00:00"));
			}
			if (boardSearchVO.getSearchEndDt() != null && !boardSearchVO.getSearchEndDt().equals("")) {
				boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt()
						+ " 23:59:59"));
			}

			if(boardSearchVO.getBoardSidList() == null || "".equals(boardSearchVO.getBoardSidList())){
				// Office boards without a requested pcode filter by the current user's
				// organization.
				if(boardVO.getListOfficeFl()){
					if(boardSearchVO.getPcode() == null || "".equals(boardSearchVO.getPcode())){
						boardSearchVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
					}
				}

				//목록 비공개(U) 게시판이고 관리자가 아닌 경우
				if (boardVO.getListPrivateFl() != null && "U".equals(boardVO.getListPrivateFl()) && !isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")) {
					//비공개 설정인 게시물인경우
					boardSearchVO.setListPrivateFl(true);
					// An anonymous user gets the private filter without a userId.
					if (EgovUserDetailsHelper.getId().equals("")) {
						isSelectFl = true;
					} else {
						boardSearchVO.setUserId(EgovUserDetailsHelper.getId());
					}
				}
			}

			// Schedule lists never use the distance subfield, so both parts are cleared.
			boardSearchVO.setSubField1(null);
			boardSearchVO.setSubField1WhereSql(null);

			int dataCount = 0;
			if(isSelectFl){
				// Categories become LIKE clauses before the date handling and the count.
				boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);

				DateFormat df1 = new SimpleDateFormat("yyyyMM");
				// pt1 accepts a full date with optional dashes and pt2 a year and month; each date
				// is tried against pt1 first, then pt2.
				Pattern pt1 = Pattern.compile("\\d{4}-?\\d{2}-?\\d{2}");
				Pattern pt2 = Pattern.compile("\\d{4}-?\\d{2}");
				String searchStartDt = boardSearchVO.getSearchStartDt() == null ? "" : boardSearchVO.getSearchStartDt();
				Matcher m = pt1.matcher(searchStartDt);

				if (!m.matches()) {
					m = pt2.matcher(searchStartDt);

					if (!m.matches()) {
						// 파라매터 없거나 이상시 이번달 01일로
						boardSearchVO.setStartTs(Timestamp.valueOf(EgovDateUtil.getDate(new Date(), "yyyy-MM") + "-01 00:00:00"));
						// searchStartDt is rewritten too, since the end date and the month length
						// below are derived from it.
						boardSearchVO.setSearchStartDt(EgovDateUtil.getDate(new Date(), "yyyy-MM") + "-01");
					} else {
						// A year-month start gets day 01, e.g. yyyy-MM becomes yyyy-MM-01 at
						// 00:00:00.
						boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt() + "-01 00:00:00"));
						boardSearchVO.setSearchStartDt(boardSearchVO.getSearchStartDt() + "-01");
					}
				} else {
					// 날짜 입력시
					boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt() + " 00:00:00"));
				}

				// Dashes are removed and the first six digits, year and month, are parsed, e.g.
				// yyyy-MM-01 gives yyyyMM; the month's length in days becomes maxDay, such as 30
				// or 31, or 28 or 29 for February.
				Date date = df1.parse(boardSearchVO.getSearchStartDt().replace("-", "").substring(0, 6));
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				int maxDay = 0;
				maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

				String searchEndDt = boardSearchVO.getSearchEndDt() == null ? "" : boardSearchVO.getSearchEndDt();
				// The end date follows the same forms; an empty or unrecognised end becomes the
				// last day of the start month, e.g. day 31 for a start in a 31-day month.
				m = pt1.matcher(searchEndDt);
				if (!m.matches()) {
					m = pt2.matcher(searchEndDt);
					if (!m.matches()) {
						// 파라매터 없거나 이상시 마지막 날
						boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt().substring(0, 7) + "-" + maxDay + " 23:59:59"));
						boardSearchVO.setSearchEndDt(boardSearchVO.getSearchStartDt().substring(0, 7) + "-" + maxDay);
					} else {
						boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt() + "-" + maxDay + " 23:59:59"));
						boardSearchVO.setSearchEndDt(boardSearchVO.getSearchEndDt() + "-" + maxDay);
					}
				} else {
					// 날짜 입력시
					boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt() + " 23:59:59"));
				}

				// The two dates are compared as yyyyMMdd numbers after dashes are removed; an end
				// before the start, such as day 10 against a start on day 15 of the same month, is
				// reset to the last day of the start month.
				if (Integer.parseInt(boardSearchVO.getSearchStartDt().replace("-", "")) > Integer.parseInt(boardSearchVO.getSearchEndDt().replace("-", ""))) {
					boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt().substring(0, 7) + "-" + maxDay + " 23:59:59"));
					boardSearchVO.setSearchEndDt(boardSearchVO.getSearchStartDt().substring(0, 7) + "-" + maxDay);
				}
				// The count uses the normalized start and end timestamps.
				dataCount = boardService.selectScheduleDataListTotal(boardSearchVO);
			}


			if(dataCount != 0){

				//페이지 처리
				int row = (boardSearchVO.getRow() == 0)? 10 : boardSearchVO.getRow();
				// Page size is row times cell, with 10 and 1 as defaults; e.g. 23 entries at 10
				// per page give 2 full pages plus 1, so 3. No page clamp is applied in this
				// handler.
				int cell = (boardSearchVO.getCell() == 0)? 1 : boardSearchVO.getCell();
				int pageCount =	dataCount / (row*cell);
				pageCount += ((dataCount % (row*cell)) > 0)? 1 : 0;

				boardVO.setDataCount(dataCount);
				boardVO.setPageCount(pageCount);
				boardSearchVO.setPageSize(row*cell);

			}else{
				boardVO.setDataCount(dataCount);
				boardVO.setPageCount(0);
			}

			List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
			List<BoardDataVO> boardDataListTemp=new ArrayList<BoardDataVO>();

			if(isSelectFl){
				// Schedule lists carry no separate notice list, so only these entries are
				// returned.
				List<BoardDataVO> boardDataTempList =  boardService.selectScheduleDataList(boardSearchVO);
				boardDataListTemp.addAll(boardDataTempList);

				for(BoardDataVO boardDataVO : boardDataListTemp){


					// Each entry is filled as in the board list: extension descriptions, tag-free
					// extension values, files and, outside mysql, the content.
					List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);
					List<BoardExtensionDataVO> extensionDataList2 = new ArrayList<BoardExtensionDataVO>();

					for(BoardExtensionDataVO extVO : extensionDataList){
						BoardExtensionVO tmpVO = new BoardExtensionVO();
						tmpVO.setBoardId(extVO.getBoardId());
						tmpVO.setExtensionKey(extVO.getExtensionKey());
						BoardExtensionVO extensionVO = boardService.getDefaultField(tmpVO);
						if(extensionVO != null && extensionVO.getExtensionDesc() != null && !"".equals(extensionVO.getExtensionDesc())){
							extVO.setExtensionDesc(extensionVO.getExtensionDesc());
						}else{
							extVO.setExtensionDesc(extVO.getExtensionKey());
						}
						extVO.setExtensionValue(CommonUtil.parseHtmlText(extVO.getExtensionValue()));
						extensionDataList2.add(extVO);
					}
					boardDataVO.setExtensionDataList(extensionDataList2);

					boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));

					String dbType = egovMessageSource.getMessage("Globals.DbType");
					String dataContent = "";
					// Databases other than mysql need getDataContent to fill the content.
					if(dbType != null && !dbType.equals("mysql")){
						dataContent = boardService.getDataContent(boardDataVO);
						boardDataVO.setDataContent(dataContent);
					}
					//HTML 태그를 제거한 본문
					boardDataVO.setDataContentRemoveTag(CommonUtil.parseHtmlText(boardDataVO.getDataContent()));
					boardDataList.add(boardDataVO);
				}
			}
			ConfigVO configVO = new ConfigVO();
			configVO.setDataCount(dataCount);
			// Same upload and thumbnail paths as the board list.
			configVO.setUploadFilePath(egovMessageSource.getMessage("Globals.UploadPath")+"/"+"board_data"+"/"+boardVO.getBoardId()+"/");
			configVO.setThumbnailFilePath(egovMessageSource.getMessage("Globals.UploadPath")+"/"+"board_data"+"/"+boardVO.getBoardId()+"/thumbnail/");

			JSONArray boardDataListArray = JSONArray.fromObject(boardDataList);

			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("boardDataList", boardDataListArray);
			jsonMap.put("configVO", configVO);
			jsonMap.put("boardSearchVO", boardSearchVO);
			jsonMap.put("boardVO", boardVO);
			// boardVOList is added only in boardSidList mode.
			if(boardSearchVO.getBoardSidList() != null && !"".equals(boardSearchVO.getBoardSidList())){
				jsonMap.put("boardVOList", boardVOList);
			}

			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			XMLSerializer xmlserial = new XMLSerializer();
			// RFC30 root and list elements, the same as in the board list.
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml", xml);


			long endTime = System.currentTimeMillis();
			long differentTime = ( endTime - startTime );

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();

			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime( endTime - startTime );
			openApiQosVO.setServiceUrl(request.getRequestURI());
			// Unlike the board list, this QOS row also stores the query string.
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			openApiService.insertQos(openApiQosVO);

			return "rfc3/user/openapi/list_"+getRestMode();

		}else{
			// Reached when the key lookup returned nothing or no key value.
			model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}
	}
	
	// One order item: a name starting with a letter or underscore, then letters, digits,
	// underscores or dots, optionally followed by whitespace and ASC or DESC in any case.
	private static final String ORDER_BY_ITEM = "[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?";
	
	private static boolean isOrderByClause(String orderBy) {
		// Whole-string match of one or more items joined by commas with optional spaces; e.g.
		// "A.TITLE asc, DATA_SID" passes, while "TITLE ASC LIMIT" or "" fails.
		return orderBy.matches("\\s*" + ORDER_BY_ITEM + "\\s*(,\\s*" + ORDER_BY_ITEM + "\\s*)*");
	}
	
	/**
	 * OpenApi용 게시판 RSS 뷰용
	 */
	@RequestMapping("/board/openApi/rss.*")
	public String viewBoardDataListRss(@ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception 
	{
		// This feed makes no license or key check and stores no QOS row; the LIST right and the
		// board's RSS flag are its only gates. It builds the same search as the board list, loads
		// notices and posts, and turns each into an RSS item.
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
		// menuCd is kept for the item links built at the end.
		String menuCd = boardSearchVO.getMenuCd();
		// 게시판 기본 정보 설정
		boardVO = this.boardService.getBoardBasic(boardVO);
		boardVO.setPageIndex(pageIndex);
		// The board's dataDeleteFl is copied into the search before the queries run.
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
			// With no order requested, the board's own order string applies.
			boardSearchVO.setOrderBy(boardVO.getOrderByString());
		} else {
			String orderby = boardSearchVO.getOrderBy();
			// Example: "DATA_SID:DESC" becomes "DATA_SID DESC".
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
		
		// Gates the count and list queries below.
		boolean isSelectFl = true;
		
		if (!(boardSearchVO.getSearchType() == null || boardSearchVO.getSearchType().equals(""))) {
			// The keyword reaches searchKeyword only when a searchType is given.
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
					// A logged-in user on a private board sees only posts whose userId matches
					// their id.
					boardSearchVO.setUserId(EgovUserDetailsHelper.getId());
				}
			}
		}

		int dataCount = 0;
		if (isSelectFl) {
			// Category LIKE clauses are set before counting, so the count and the list agree.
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
			// With no posts the page count is 0.
			boardVO.setDataCount(dataCount);
			boardVO.setPageCount(0);
		}
		
		List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
		List<BoardDataVO> boardDataListTemp = new ArrayList<BoardDataVO>();
		
		// 게시판 공지 데이터만 검색
		List<BoardDataVO> boardNoticeDataList = this.boardService.selectBoardNoticeDataList(boardSearchVO);
		// Notices are fetched even when isSelectFl is false, and they lead the feed.
		boardVO.setNoticeDataCount(boardNoticeDataList.size());
		
		log.debug("NOTICE DATA COUNT : " + boardVO.getNoticeDataCount());

		if (isSelectFl) {
			// 일반 게시물 데이터 검색
			List<BoardDataVO> boardDataTempList = this.boardService.selectBoardDataList(boardSearchVO);
			
			// 공지 데이터와 일반 데이터 합치기
			boardDataListTemp.addAll(boardNoticeDataList);
			// Ordinary posts follow the notices in the feed.
			boardDataListTemp.addAll(boardDataTempList);

			// 게시물 정보들 쫙 설정
			for(BoardDataVO boardDataVO : boardDataListTemp) {
				// 게시물 확장 데이터 설정
				List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);
				// Extension rows are attached as stored, without the description lookup and HTML
				// stripping of the JSON list.
				boardDataVO.setExtensionDataList(extensionDataList);
				
				// 게시물 첨부파일 설정
				boardDataVO.setFileList(this.boardService.selectBoardFile(boardDataVO));
				
				boardDataList.add(boardDataVO);
			}
			
		}
		
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		// rss xml 생성  
		for (BoardDataVO dataVO : boardDataList) {
			// A TreeMap keeps each item's keys sorted: description, guid, link, pubDate, title.
			Map<String, String> item = new TreeMap<String, String>();
			item.put("title", dataVO.getDataTitle());
			
			List<BoardFileVO> boardFileList = dataVO.getFileList();
			String imgSrc = "";
			int count = 0;
			// Each image attachment adds one thumbnail tag, so a post with two images gets two
			// tags before its text.
			if (boardFileList.size() > 0) {
				for(BoardFileVO file : boardFileList) {
					// A path relative to the context, without Globals.RootPath, because it is used
					// in a URL.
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
			// The date is written as day name, day, month name, year, time and zone offset, the
			// layout RSS readers expect.
			String pubDate = sdf.format(dataVO.getRegister_dt());
			item.put("pubDate", pubDate);
			
			// menuCd is appended to the link only when the request supplied one.
			if(menuCd!=null && !"".equals(menuCd)){
				item.put("link", "http://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/board/view." + egovMessageSource.getMessage("Globals.ext") + "?boardId=" + boardVO.getBoardId() + "&dataSid=" + dataVO.getDataSid() + "&menuCd=" + menuCd);
			}else{
				item.put("link", "http://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/board/view." + egovMessageSource.getMessage("Globals.ext") + "?boardId=" + boardVO.getBoardId() + "&dataSid=" + dataVO.getDataSid());
			}
			
			// The dataSid as text serves as the item's guid.
			item.put("guid", "" + dataVO.getDataSid());
			
			items.add(item);
		}
		// The channel link points to the board's list page.
		String rssContents = XMLParser.createRSS(items, boardVO.getBoardTitle(), "http://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/board/list." + egovMessageSource.getMessage("Globals.ext")+ "?boardId=" + boardVO.getBoardId(), boardVO.getBoardTitle() + " 리스트");
		// The finished RSS text goes into the model under "xml" only; no JSON object is added.
		model.addAttribute("xml", rssContents);
        return "rfc3/user/openapi/list_" + getRestMode();
        
	}
	
	/**
	 * 게시물 ID(boardId=XXX dataSid=XXX)를 이용하여 게시물의 상세정보 조회
	 * @param boardDataVO 게시물
	 * @return rfc3/user/openapi/list_{restMode} 또는 rfc3/user/openapi/rfc_error_{restMode}
	 */
	@RequestMapping(value={"/board/openApi/view.*", "/schedule/OpenApi/view.*"})
	public String viewBoardDataView(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO,
			@ModelAttribute("boardVO") BoardVO boardVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request,
			HttpServletResponse response,
	 		ModelMap model) throws Exception {
		// Holds the success view prefix; the format suffix is added on return.
		String returnUrl="";
		boolean replyOfficer = false; //답변권한 소유자 여부 false : 답변권한없음, true:답변권한있음
		// Start of the QOS timing.
		long startTime = System.currentTimeMillis();
		setRestMode(boardSearchVO.getRestMode());
		
		// Without the "openapi" program flag the view is refused.
		if(!(RFConstants.PROGRAM.indexOf("openapi") > -1)){
			model.addAttribute("messageStr", "Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
		log.debug("curDay:"+curDay);
		OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);
		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
		// A null lookup or a null key is reported as missing or expired.
		if(keyVO == null || keyVO.getOpenApiAuthKey() == null){
			model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		// Only a non-null status other than "1" is refused.
		if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())){
			model.addAttribute("messageStr", "openApiAuthkey is not approval");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		// Loads the post; a post that cannot be found is caught below by the dataSid check.
		boardDataVO = boardService.getBoardData(boardDataVO);
		// The board is found from the request's boardVO, not from the post.
		boardVO = boardService.getBoardBasic(boardVO);
		
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		boardEtcVO.setBoardId(boardVO.getBoardId());
		boardEtcVO = boardService.getBoardEtc(boardEtcVO);
		// 기타설정
		if(!boardEtcVO.isBoardRssFl()){
			//Rss,OpenApi 사용이 아닐경우 오류메시지 출력 
			model.addAttribute("messageStr", "not apply board rss or open api");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		
		
		if(boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl())){
			// On boards whose listPrivateFl is "M", an office that may answer the post gives read
			// access and the same bypass as ADMINISTRATION below.
			replyOfficer = replyOfficer(boardVO.getBoardId(), boardDataVO.getDataSid());
		}
		CheckSsoKey checkSso = new CheckSsoKey();
		// A decoding failure leaves ssoKey empty, so rights and the login lookup run without a
		// user.
		String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
		String ssoKey = "";
		if(cookieTokens != null){
			checkSso.checkValidateToken(cookieTokens);
			ssoKey = cookieTokens[0];
		}else{
			ssoKey = "";
		}
		
		// 1. 조회권한 체크를 한다.
		if(!isGranted(request, response, ssoKey, boardVO.getBoardId(), "READ") && !replyOfficer){
			// Either the READ right or replyOfficer is enough to go on.
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		
		// 2. 게시판이 게시물이 삭제되었거나, 중지되었는지 체크한다.
		// 3. 조회하여 받은 값이 없는지 체크한다.(삭제된 경우)
		// 4. 사용자 비빌글인지 체크하고 비빌글일 경우에 사용자가 권한(본인글, 관리권한)이 있는지 체크한다.
		if(boardDataVO != null && boardDataVO.getDataSid() != 0){
			// The SSO key leads to the user name and then to the LoginVO; with no user, an empty
			// LoginVO keeps the getters below usable.
			SsoVO ssoVO = rfcLoginService.getLoginSSoInfo(ssoKey);
			if(ssoVO == null) ssoVO = new SsoVO();
			String loginUserId = ssoVO.getUserName();
			LoginVO loginVO = null;
			if(loginUserId != null)	{
				loginVO = rfcLoginService.getLoginUserInfo(loginUserId);
			}
			else
				loginVO = new LoginVO();
			
			// 관리권한이 아닌경우
			if(!isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION") && !replyOfficer){
				// 사용자가 삭제한 경우
				if(boardDataVO.getDeleteStatus() != null && "D".equals(boardDataVO.getDeleteStatus())){
					// A post with deleteStatus "D", the status the delete handler sets, is refused
					// to non-administrators.
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.deleteBoardData"));
					return "rfc3/user/openapi/rfc_error_" + getRestMode();
				}
				// 관리자가 중지한 경우
				if(boardDataVO.getDataStatus() != null && "F".equals(boardDataVO.getDataStatus())){
					// A dataStatus of "F" marks a post stopped by an administrator and is refused
					// as well.
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.interceptBoardData"));
					return "rfc3/user/openapi/rfc_error_" + getRestMode();
				}
				// IsSecret decides access to secret and office-restricted posts; anything but
				// "SUCCESS", including "NOTUSER", is refused.
				String powerFlag = IsSecret(loginUserId, loginVO.getOrgnztId(), boardVO, boardDataVO, "READ");
				if(!powerFlag.equals("SUCCESS")){
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
					return "rfc3/user/openapi/rfc_error_" + getRestMode();
				}
			}
			
			// Data Sid에 해당되는 Extension의 항목들을 찾는다.
			List<BoardExtensionDataVO>  extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);
			// Extension Description 을 넣기 위해
			List<BoardExtensionDataVO> extensionDataList2 = new ArrayList<BoardExtensionDataVO>();
			// 입력창 확장필드 리스트
			for(BoardExtensionDataVO extVO : extensionDataList){
				BoardExtensionVO tmpVO = new BoardExtensionVO();
				tmpVO.setBoardId(extVO.getBoardId());
				tmpVO.setExtensionKey(extVO.getExtensionKey());
				// Each extension key is looked up in the board's field definitions for its
				// description; the key itself is used when none is set.
				BoardExtensionVO extensionVO = boardService.getDefaultField(tmpVO);			
				if(extensionVO != null && extensionVO.getExtensionDesc() != null && !"".equals(extensionVO.getExtensionDesc()))
					extVO.setExtensionDesc(extensionVO.getExtensionDesc());
				else
					extVO.setExtensionDesc(extVO.getExtensionKey());
				// HTML is stripped from each extension value.
				extVO.setExtensionValue(CommonUtil.parseHtmlText(extVO.getExtensionValue()));
				extensionDataList2.add(extVO);
			}
			boardDataVO.setExtensionDataList(extensionDataList2);
			boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));
			// Unlike the list handlers, content is not reloaded by database type here; the content
			// getBoardData returned is used as is.
			boardDataVO.setDataContentRemoveTag(CommonUtil.parseHtmlText(boardDataVO.getDataContent()));
			
			
			//history 기록
			if(boardDataVO.isDataSecret()){
				// Each view of a secret post is logged in the history with the viewer's LoginVO id
				// and name, the client address and the post's author.
				boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardDataVO.getBoardId(), boardDataVO.getBoardSid(), 
   					 boardDataVO.getDataSid(), "비밀글 보기", boardDataVO.getDataTitle(), loginVO.getId(), loginVO.getName(), request.getRemoteAddr(), boardDataVO.getUserId(), boardDataVO.getUserNick());
			}
			
			//댓글보기(모두보기)
			BoardDataVO commentVO = new BoardDataVO();
			commentVO.setDataSid(boardDataVO.getDataSid());
			commentVO.setBoardId(boardVO.getBoardId());
			// All comments of the post are returned under "commentList".
			List<CommentVO> commentVOList = boardService.selectCommentListAll(commentVO);
			
			// 조회수 Update
			boardService.updateDataViewCount(boardDataVO);
		
			// 설정정보 관련 Start -------------------------------------------------------------------------
			ConfigVO configVO = new ConfigVO();
			// Same upload and thumbnail paths as the lists.
			configVO.setUploadFilePath(egovMessageSource.getMessage("Globals.UploadPath") + "/" + "board_data" + "/" + boardVO.getBoardId() + "/");
			configVO.setThumbnailFilePath(egovMessageSource.getMessage("Globals.UploadPath") + "/" + "board_data" + "/" + boardVO.getBoardId() + "/thumbnail/");
			// 설정정보 관련 End -------------------------------------------------------------------------
			JSONArray boardDataListArray = JSONArray.fromObject(boardDataVO);
			JSONArray commentVOListArray = JSONArray.fromObject(commentVOList);
			
			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("boardDataList", boardDataListArray);
			jsonMap.put("commentList", commentVOListArray);
			jsonMap.put("configVO", configVO);
			jsonMap.put("boardSearchVO", boardSearchVO);
			jsonMap.put("boardVO", boardVO);
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);
			// XML MARK-UP
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml", xml);
			
			long endTime = System.currentTimeMillis();
			long differentTime =  endTime - startTime;
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QOS row with the query string, written only when the post was found and shown.
			openApiQosVO.setQosSid(this.openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime-startTime);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			openApiService.insertQos(openApiQosVO);
						
			returnUrl = "rfc3/user/openapi/list_";
		}else{
			// A post that is missing or has dataSid 0 gets the empty-skin message.
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.SkinEmptyMsg"));
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		return returnUrl + getRestMode();
	}
    
    
    /**
	 * OPEN API 게시물 등록 처리
	 * 
     * @param request
     * @param response
     * @param boardSearchVO
     * @param bindingResult
     * @param model
	 * @return String 결과 화면
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	@RequestMapping({"/board/openApi/writeAct.*", "/scheduleOpenApi/writeAct.*"})
    public String viewBoardDataWriteAct(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO, 
    		@ModelAttribute("boardVO") BoardVO boardVO,
    		@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
    		BindingResult bindingResult, SessionStatus status,        			
    		HttpServletRequest request,  HttpServletResponse response, ModelMap model) throws Exception {
    	
    	
    	// This local command decides the cleaner mode, the history action and the action call; the
    	// rights branch below reads boardVO.getCommand() itself.
    	String command = boardVO.getCommand();
    	BoardDataVO tempVO = null;
		if(command == null || "".equals(command)) {
			// With no command, a request without a dataSid is a new post and one with a dataSid is
			// taken as a reply to that post.
			if(boardDataVO.getDataSid() <= 0) command = "write"; else command = "reply";
		}
    	// Start of the QOS timing.
    	long startTime =  System.currentTimeMillis();
    	
    	setRestMode(boardSearchVO.getRestMode());	// rest / api 구분처리
    	// Drops an off-site returnUrl before the first redirect can be built.
    	dropOutsideReturnUrl(boardSearchVO, request);
    	
    	if(RFConstants.PROGRAM.indexOf("openapi") <= -1) {
    		
    		if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
	    		// Example: returnUrl "/list.do?page=2" becomes "/list.do?page=2&code=001", while
	    		// "/list.do" becomes "/list.do?code=001".
	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
	    	}
    		model.addAttribute("messageStr", "Does not exist openapi license key");
    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
    	}
    	
    	// OPEN API 승인키 유무 확인
    	String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
    	log.debug("curDay:" + curDay);
    	
    	OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
    	openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
   	    openApiAuthKeyVO.setCurDay(curDay);
   	    OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
   	    
    	// The key must exist, carry a key value and, when it has a status, have status "1"; each
    	// failure redirects when a returnUrl is set, and otherwise renders the error view.
    	if(keyVO != null) {
	    	if(keyVO.getOpenApiAuthKey() != null) {
	    		// 승인된 키인지 확인  1 :  승인 상태
		    	if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())){
		    		if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
			    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
			    	}
		    		model.addAttribute("messageStr", "openApiAuthkey is not approval");
		    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
		    	}
	    	} else {
	    		if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
		    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
		    	}
	    		model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
	    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
	    	}
    	} else {
    		if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
	    	}
    		model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
    	}
    	
    	// SSO KEY 로 유저정보 불러오기..
    	CheckSsoKey checkSso = new CheckSsoKey();
    	String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
    	String ssoKey = "";
    	if(cookieTokens != null) {
    		checkSso.checkValidateToken(cookieTokens);
    		// Only the first decoded token is used as the SSO key.
    		ssoKey = cookieTokens[0];		
		} else
			ssoKey = "";
    	
		// The SSO key is resolved to a login record; a null result is replaced by an empty SsoVO
		// so the user name below can be read.
		SsoVO ssoVO = rfcLoginService.getLoginSSoInfo(ssoKey);
		
		if (ssoVO == null){
			
			ssoVO = new SsoVO();
		}
		
		
    	String loginUserId = ssoVO.getUserName();
    	// Posting needs either a logged-in user or a non-empty password; a guest with a password
    	// posts without a user id.
    	if((loginUserId != null && !loginUserId.equals("")) || (boardDataVO.getUserPw() != null && !"".equals(boardDataVO.getUserPw())) ) {
    		
    		// 공지글 처리
    		if( isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION") == false) {
    			// Only administrators may post notices.
    			if(boardDataVO.isDataNotice()) {
    				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));	// 권한이 없습니다.
    	    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
    			}
    		}
    		
    		// 답변글처리 / 등록처리
        	if(boardVO.getCommand() != null) {
        		// Replies need the REPLY right; the request's dataSid names the post being
        		// answered.
        		if("reply".equals(boardVO.getCommand())) {
        			if( isGranted(request, response, ssoKey, boardVO.getBoardId(), "REPLY") == false) {
        				if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
        		    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
        		    	}
        	    		model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));	// 권한이 없습니다.
        	    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
        			}
    	    		
    	        	// 답변글처리[추가처리] [공지글은 답변글 작성 불가능]    
    	    		tempVO = boardService.getBoardData(boardDataVO);
    	    		// Notices cannot be answered.
    	    		if(tempVO != null && tempVO.isDataNotice()) {
    	    			if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
    	    	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
    	    	    	}
    	    			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));	// 권한이 없습니다.
    		    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
    	    		}
    	    		
    	    		if(tempVO != null) {
    	    			// The reply joins the parent's group through dataIdx, sits one dataRef
    	    			// below the parent and one level deeper; e.g. a parent with dataRef 5 and
    	    			// dataDep 0 gives a reply with dataRef 4 and dataDep 1.
    	    			boardDataVO.setDataIdx(tempVO.getDataIdx());
	        			boardDataVO.setDataRef(tempVO.getDataRef()-1);	// 그룹별 오름차순
	        			boardDataVO.setDataDep(tempVO.getDataDep()+1);	// 레벨처리
	        			boardService.updateDataReplyOrder(boardDataVO);	// 다음 답변글이 있으면 해당 답변글 순서 업데이트
    	    		}	
    	    		
    	    	} else {
    	    		// New posts need the "WRITE,CREATE" right value checked by isGranted.
    	    		if( isGranted(request, response, ssoKey, boardVO.getBoardId(), "WRITE,CREATE") == false) {
    	    			if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
    	    	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
    	    	    	}
    	    			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));	// 권한이 없습니다.
    		    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
    	    		}
    	    		// A new post opens its own group with a fresh dataIdx.
    	    		boardDataVO.setDataIdx(boardService.getBoardDataIdx(boardVO));
    	    	}
    			
        	} else {
    			if( isGranted(request, response, ssoKey, boardVO.getBoardId(), "WRITE,CREATE") == false) {	// 파라미터에 커맨드 값이 없을시 신규 등록으로 처리
    				if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
    		    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
    		    	}
    	    		model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));	// 권한이 없습니다.
    	    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
    	    	}
    			// A missing command also opens a new group with a fresh dataIdx.
    			boardDataVO.setDataIdx(boardService.getBoardDataIdx(boardVO));
    		}
    		
    		// The full board is loaded only after the rights checks, which used the request's
    		// boardId.
    		boardVO = boardService.getBoardBasic(boardVO);
    		BoardEtcVO boardEtcVO = new BoardEtcVO();
    		boardEtcVO.setBoardId(boardVO.getBoardId());
    		boardEtcVO = boardService.getBoardEtc(boardEtcVO);
    		if(boardEtcVO.isBoardRssFl() == false) {	// 게시판 OpenApi 사용여부
    			if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
    	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
    	    	}
    			model.addAttribute("messageStr", "not apply board rss or open api");
    			return "rfc3/user/openapi/rfc_error_" + getRestMode();
    		}
    		
    		// RootPath plus UploadPath form the folder on disk; UploadPath alone appears in URLs.
    		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
    		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
    		
    		// 파일 업로드 처리
    		UploadFile uploadFile = new UploadFile();	// 파일업로드 모듈
    		
    		// A request that is not multipart makes Assert.state throw IllegalStateException,
    		// which showException answers.
    		Assert.state((request instanceof MultipartHttpServletRequest), "request !instanceof MultipartHttpServletRequest");
        	MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
    		
        	// The size limit is checked before any file is written.
        	if (!boardDataFileSizeCheck(multiRequest, boardVO, boardDataVO)) {
        		if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
    	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
    	    	}
        		model.addAttribute("messageStr", "boardDataFileSizeCheck ERROR");
    			return "rfc3/user/openapi/rfc_error_" + getRestMode();
        	}
        	
        	// Filled by the upload step with one entry per file part.
        	List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();	//업로드 할 파일정보
    		
        	// 파일명 설정 (파일설명)
    		List<String> fileMemo = boardDataVO.getFileMemo();
    		
    		//파일정보 BEAN 생성
    		List<BoardFileVO> boardFileVOList = new ArrayList<BoardFileVO>();
        	
        	// Nothing is uploaded unless the request holds file parts.
        	if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0 ) {
        		String boardDataPath = rootPath + uploadPath + "/board_data/";
        		// The boardId must name a direct child folder of board_data, so a value such as
        		// "../x" or "a/b" is refused before any file is written.
        		if (!isDirectChildFolder(boardDataPath, String.valueOf(boardDataVO.getBoardId()))) {
        			if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
        	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
        	    	}
        			model.addAttribute("messageStr", "invalid boardId");
        			return "rfc3/user/openapi/rfc_error_" + getRestMode();
        		}
        		// Files land in board_data/<boardId>/ and are limited by UploadFile to the board's
        		// allowed extensions.
        		fileInfoList = uploadFile.uploadFile(multiRequest, boardDataPath + boardDataVO.getBoardId() + "/", boardVO.getBoardFileExtList());
    	    	
        		for(int i=0;i<fileInfoList.size();i++) {
		    		FileInfoVO fileInfoVO = fileInfoList.get(i);
		    		// An entry with an empty file name, such as an unused file field, adds no
		    		// attachment.
		    		if (!fileInfoVO.getFileNm().equals("")) {
		    			
		    			//게시판 첨부파일 BEAN 생성
		    			BoardFileVO boardFileVO = new BoardFileVO();
		    			boardFileVO.setBoardSid(boardDataVO.getBoardSid());
		    			boardFileVO.setBoardId(boardDataVO.getBoardId());
		    			
		    			//게시판 첨부파일 sid 생성
		    			boardFileVO.setFileSid(egovIdgenFileService.getNextLongId()); 
		    			boardFileVO.setFileMask(fileInfoVO.getFileMaskNm());		// 파일마스크 이름
		    			boardFileVO.setFileName(fileInfoVO.getFileNm());			// 파일명
		    			// Sizes are stored as whole kilobytes, e.g. 1536000 bytes becomes "1500
		    			// kb"; boardDataFileSizeCheck reads this text back.
		    			boardFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize()/1024) + " kb");		// 파일사이즈
		    			boardFileVO.setFileDelStatus("N");
		    			boardFileVO.setFileStatus("N");

		    			// 업로드 했던 첨부파일 설명 처리
		    			if(fileMemo != null && fileMemo.size() > i) {
		    				// Descriptions pair with files by their position in fileInfoList, so a
		    				// skipped empty entry still uses up its description.
		    				boardFileVO.setFileMemo(fileMemo.get(i));

		    			}
		    			
		    			boardFileVOList.add(boardFileVO);
		    		}
		    	}
		    	
        	}
        	
        	
        	// 관리자 권한 유무 체크
        	if( isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION") == false) {
    			// Non-administrators start with dataStatus "T"; it becomes "N" when the filters
    			// below run and pass.
    			boardDataVO.setDataStatus("T");	// 관리자 권한이 없으면 T저장
    		}
    		
    		// 게시판 온라인 키워드 필터 사용 유무
    		if(boardEtcVO.isBoardAdminFilterFl() == false) {
    			
    			// Filtering runs for everyone when the board's isBoardAdminFilterFl is false; when
    			// it is true no filter runs and a non-administrator's post keeps "T".
    			String filterStr = "";
    			// 게시판 온라인 키워드 필터
    			filterStr = onlineFilterData(boardEtcVO, boardDataVO, null, request);
    			
    			// The cleaner or the board filter runs only when the online filter found nothing.
    			if(filterStr.equals("")) {
	    			// 게시판 클린저 필터 사용
	    			if(boardEtcVO.isBoardCleanerFl()) {
	    				// 본문 및 제목 Clean 필터링
	    				String boardFilterIdx = "0";
	    				// The domain's filter group index picks the cleaner group; it is "0" when
	    				// the domain or its index is missing.
	    				DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVO.getDomainId());
	    				
	    				if(domainVO != null)
	    					boardFilterIdx = (domainVO.getBoardFilerGroupIdx() != null && !"".equals(domainVO.getBoardFilerGroupIdx())) ? domainVO.getBoardFilerGroupIdx() : "0";
	    					
	    				// The cleaner gets the local command, so a reply is sent in reply mode.
	    				filterStr = boardCleanerFilter(boardVO, boardEtcVO, boardDataVO, null, boardFilterIdx, rootPath, uploadPath, command, boardFileVOList, request);
	    				
	    			} else {
	    				// 게시판 지정 필터
		        		filterStr = filterData(boardEtcVO, boardDataVO, null, boardVO.getCommand(), boardFileVOList, request);
	    			}
    			}
        		
        		log.debug("FILTER : " + filterStr);
        		// Any filter text blocks the post, and the text itself becomes messageStr.
        		if(filterStr != null && filterStr.length() > 0) {
        			if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
        	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
        	    	}
        			model.addAttribute("messageStr", filterStr);
        			return "rfc3/user/openapi/rfc_error_" + getRestMode();
        		}
        		// Passing the filters marks the post "N".
        		boardDataVO.setDataStatus("N");
        	}	

    		LoginVO loginVO = null;
    		// Guests get an empty LoginVO, so the user and office fields set below take its
    		// defaults.
    		if(loginUserId != null)
    			loginVO = rfcLoginService.getLoginUserInfo(loginUserId);
    		else
    			loginVO = new LoginVO();
    		
        	// The post is tied to the loaded board's sid.
        	boardDataVO.setBoardSid(boardVO.getBoardSid());
        	
        	
        	boardDataVO.setUserId(loginVO.getId());
        	boardDataVO.setPcode(loginVO.getOrgnztId());
        	// A new dataSid is always drawn here, replacing a reply's parent sid that was used
        	// above to read the parent.
        	boardDataVO.setDataSid(egovIdgenDataService.getNextLongId());
  
        	// Boards that do not allow tags get plain text: < and > escaped, apostrophes removed,
        	// then CRLF turned into <br/>; escaping first keeps the inserted <br/> intact.
        	// Example: "a<b>'c'\r\nd" becomes "a&lt;b&gt;c<br/>d".
        	if(boardVO.getBoardDataTagFl() == false) {	// 태그처리 요건 설정
        		// 태그/Lt,Gt/Mt 처리  & '처리 br처리
        		boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("<", "&lt;"));
        		boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll(">", "&gt;"));
        		boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("'", ""));
        		boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("\r\n", "<br/>"));
    		}
    		
        	
        	String pass = null;
        	if(boardDataVO.getUserPw() != null && !"".equals(boardDataVO.getUserPw())) {
        		// The password is stored only as the hash from EgovFileScrty.encryptPassword; no
        		// password stores null.
        		pass = EgovFileScrty.encryptPassword(boardDataVO.getUserPw());
        	} 
    		boardDataVO.setUserPw(pass);
    		
    		
    		// The client address is stored with the post.
    		boardDataVO.setUserIp(request.getRemoteAddr());
    		
    		if(tempVO != null) {
    			// The answered post is marked as answered.
    			tempVO.setAnswerStatus("Y");
    			boardService.updateBoardDataAnswerStatus(tempVO);
    		}
    		
    		// Start and end dates cover whole days and must be yyyy-mm-dd, or Timestamp.valueOf
    		// throws.
    		if(boardDataVO.getStart_dt() != null && !"".equals(boardDataVO.getStart_dt()))
  	    		boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt() + " 00:00:00"));
  	    	
  	    	if(boardDataVO.getEnd_dt() != null && !"".equals(boardDataVO.getEnd_dt()))
  	    		boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt() + " 23:59:59"));
    		
        	
    		// 게시물 삽입하기
    		boardService.insertBoardData(boardDataVO);
    		
    		List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
    		BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
    		boardExtensionVO.setBoardId(boardVO.getBoardId());
    		// Each extension field defined for the board is read from the request parameter of the
    		// same name.
    		boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
    		
    		BoardExtensionDataVO boardExtensionDataVO = new BoardExtensionDataVO();
    		boardExtensionDataVO.setBoardId(boardVO.getBoardId());
    		boardExtensionDataVO.setDataSid(boardDataVO.getDataSid());
    		for(BoardExtensionVO extensionVO : boardExtensionVOList) {
    			// One BoardExtensionDataVO is reused, so only its key and value change per field.
    			boardExtensionDataVO.setExtensionKey(extensionVO.getExtensionKey());
    			
    			if(request.getParameter(extensionVO.getExtensionKey()) != null) {
	    			String[] parameterArr = request.getParameterValues(extensionVO.getExtensionKey());
	    			
	    			// Several values are joined with a trailing ":::" each, e.g. "a" and "b"
	    			// become "a:::b:::"; a single value is stored as it is, and fields absent from
	    			// the request are not stored.
	    			if(parameterArr.length > 1) {
			    		String paramStr = "";
			    		for(int i=0; i<parameterArr.length; i++) {
			    			paramStr = paramStr + parameterArr[i] + ":::";
			    		}
			    		boardExtensionDataVO.setExtensionValue(paramStr);
	    			} else {
	    				if(parameterArr.length > 0)
	    					boardExtensionDataVO.setExtensionValue(parameterArr[0]);
	    				else continue;
	    			}
		    		
		    		// 확장항목 데이타 삽입
		    		boardService.insertExtensionData(boardExtensionDataVO);
    			}
    		}
    		
	    	// Attachments are stored after the post so they can take its new dataSid; thumbnails
	    	// are made first for images.
	    	insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);
		    
	    	String actionType = "";
	    	
	    	// Any command other than empty or "write", including "reply", is recorded as "수정".
	    	if(command != null && !"".equals(command) && !"write".equals(command)) 
	    		actionType = "수정";
	    	else
	    		actionType = "등록";
	    	
	    	// 게시판 히스토리 삽입
	    	boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardDataVO.getBoardId(), 
	    			boardDataVO.getBoardSid(), boardDataVO.getDataSid(), actionType, boardDataVO.getDataTitle(), EgovUserDetailsHelper.getId(), 
	    			EgovUserDetailsHelper.getName(), request.getRemoteAddr(), boardDataVO.getUserId(), boardDataVO.getUserNick());	
	    	
	    	// Notifies the board's action URL, if one is set, with the command; its answer is not
	    	// used.
	    	httpConnection(boardVO.getActionId(), boardVO, boardDataVO, command, request, response);
	    	
		    // JSON 정의
		    Map<String, Object> jsonMap = new HashMap<String, Object>();
		   
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);
			
			XMLSerializer xmlserial = new XMLSerializer();
			// The XML reply has an RFC30 root with code and msg only.
			xmlserial.setRootName("RFC30");
			
			String xml = xmlserial.write( jsonObject );
			
			model.addAttribute("xml", xml);
			
			long endTime =  System.currentTimeMillis();
			long differentTime = endTime - startTime;
	    	
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
    		openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
    		openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
    		openApiQosVO.setStartTime(startTime);
    		openApiQosVO.setEndTime(endTime);
    		openApiQosVO.setDifferenceTime(endTime-startTime);
    		openApiQosVO.setServiceUrl(request.getRequestURI());
    		openApiQosVO.setQueryString(request.getQueryString());
    		openApiQosVO.setStatus("OK");
    		openApiQosVO.setFailReason("");
    		openApiQosVO.setRegDate(new Date());
    		openApiQosVO.setUserIp(request.getRemoteAddr());
    		openApiService.insertQos(openApiQosVO);
    		
    		// A returnUrl turns success into a redirect with code=000; the model entries are
    		// removed first so they do not travel with the redirect.
    		if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
    			model.remove("jsonObject");
    			model.remove("xml");
    			return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=000") :  (boardSearchVO.getReturnUrl() + "?code=000"));
    		}
    		
    		return "rfc3/user/openapi/list_" + getRestMode();
	    	
    		
    	} else {
    		
    		if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
	    	}
    		// Without a user or a password the call is refused as not logged in.
    		model.addAttribute("messageStr", egovMessageSource.getMessage("fail.isnot.login"));		// 로그인이 필요합니다.
    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
    	}
    }
    
    // Canonical forms resolve ".", ".." and links, so the test holds only when child lies directly
    // in base: for base board_data, "7" passes, while "7/x", ".." and "" fail.
    private static boolean isDirectChildFolder(String basePath, String childName) throws IOException {
    	File base = new File(basePath).getCanonicalFile();
    	File child = new File(base, childName).getCanonicalFile();
    	return base.equals(child.getParentFile());
    }


    // ================================================================================================= 게시물 수정 처리
    @RequestMapping(value = {"/board/openApi/updateAct.*","/scheduleOpenApi/updateAct.*"})
    public String viewBoardDataUpdateAct(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO,
            @ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
            BindingResult bindingResult, SessionStatus status,
            HttpServletRequest request,  HttpServletResponse response, ModelMap model) throws Exception {

        // Updates a post: after the license and key checks it reloads the stored post and board
        // and requires them to match the request, checks the user or a guest password and the
        // MODIFY right, re-checks size, uploads new files, filters the text, updates the post and
        // its extension values, and records history, the action call and QOS.
        long startTime = System.currentTimeMillis();

        setRestMode(boardSearchVO.getRestMode()); // 응답 뷰 구분
        // Off-site return addresses are dropped before any redirect can be built.
        dropOutsideReturnUrl(boardSearchVO, request);

        //============= PRODUCT 설정 ======================//
        if(RFConstants.PROGRAM.indexOf("openapi") <= -1){        
        	if(boardSearchVO.getReturnUrl()!= null && !boardSearchVO.getReturnUrl().equals("")){
                 return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
            }else{
                 model.addAttribute("messageStr", "Does not exist openapi license key");
                 return "rfc3/user/openapi/rfc_error_" + getRestMode();
            }    		
        }
        //============= PRODUCT 설정 END ==================//	  

        String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
            log.debug("curDay:" + curDay);

            OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
        openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
        openApiAuthKeyVO.setCurDay(curDay);

            OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

            // The rest of the handler runs only for a key with a key value; the final else answers
            // a missing or expired key.
            if(keyVO != null && keyVO.getOpenApiAuthKey() != null){

                if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())){

                    if(boardSearchVO.getReturnUrl()!= null && !boardSearchVO.getReturnUrl().equals("")){
                         return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
                    }else{
                         model.addAttribute("messageStr", "openApiAuthkey is not approval");
                         return "rfc3/user/openapi/rfc_error_" + getRestMode();
                    }

                }
                // The stored post and board are read independently of the request's other fields.
                BoardDataVO boardDataVOTemp    = boardService.getBoardData(boardDataVO);
                BoardVO boardVOTemp            = boardService.getBoardBasic(boardVO);

                // The post must exist, and the board, the post and the request must name one
                // boardId; String.valueOf turns a null id into "null". Example: a request for
                // board A whose post is stored on board B is refused.
                if(boardDataVOTemp == null
                        || !String.valueOf(boardVOTemp.getBoardId()).equals(String.valueOf(boardDataVOTemp.getBoardId()))
                        || !String.valueOf(boardVOTemp.getBoardId()).equals(String.valueOf(boardDataVO.getBoardId()))){
                    if(boardSearchVO.getReturnUrl()!= null && !boardSearchVO.getReturnUrl().equals("")){
                         return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
                    }else{
                         model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower") );
                         return "rfc3/user/openapi/rfc_error_" + getRestMode();
                    }
                }

        // SSO 키 확인
                CheckSsoKey checkSso = new CheckSsoKey();
                String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
                String ssoKey = "";
                if( cookieTokens != null ) {
                    checkSso.checkValidateToken(cookieTokens);
                    ssoKey = cookieTokens[0];
                 }else{
                    ssoKey = "";
                 }

                SsoVO ssoVO = rfcLoginService.getLoginSSoInfo(ssoKey);
                if(ssoVO == null){
                    ssoVO = new SsoVO();
                }

                String loginUserId = ssoVO.getUserName();
          // 비로그인 사용자는 비밀번호 확인
                if((loginUserId == null || loginUserId.equals(""))){
                    // A guest needs the MODIFY right and exactly one post matching the hashed
                    // password from boardSearchVO; the hash is also put on boardDataVO so the
                    // update keeps it.
                    boolean isValidatorUser = false;
                    if( isGranted(request, response, ssoKey, boardVOTemp.getBoardId(), "MODIFY")){
                        String pass = EgovFileScrty.encryptPassword(boardSearchVO.getUserPw());
                        boardSearchVO.setUserPw(pass);
                        boardDataVO.setUserPw(pass);
                        // passwordValidate counts the matching posts, so 0 or more than 1 both
                        // fail.
                        int passDataCount = boardService.passwordValidate(boardSearchVO);
                        if(passDataCount == 1){
                            isValidatorUser = true;
                        }
                    }

                    if(!isValidatorUser){
                      if(boardSearchVO.getReturnUrl()!= null && !boardSearchVO.getReturnUrl().equals("")){
                           return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
                      }else{
                           model.addAttribute("messageStr", egovMessageSource.getMessage("fail.isnot.login")); // 로그인 후 사용바랍니다
                           return "rfc3/user/openapi/rfc_error_" + getRestMode();
                      }
                    }
               }

               LoginVO loginVO = null;
               if(loginUserId != null){
                    // Guests get an empty LoginVO, leaving the office id empty for IsSecret.
                    loginVO = rfcLoginService.getLoginUserInfo(loginUserId);
               }else{
                 loginVO = new LoginVO();
               }

        //=============== 보안 설정 쿠키 인증 체크 Start =================//
    	         // 미인증자 차단
    	         if(!isGranted(request, response, ssoKey, boardVOTemp.getBoardId(), "ADMINISTRATION")){
    	     	    	// Non-administrators must pass IsSecret with MODIFY on the stored post;
    	     	    	// anything but SUCCESS is refused.
    	     	    	String powerFlag = IsSecret(loginUserId, loginVO.getOrgnztId(), boardVOTemp, boardDataVOTemp, "MODIFY");
                    if(!powerFlag.equals("SUCCESS")){
                        if(boardSearchVO.getReturnUrl()!= null && !boardSearchVO.getReturnUrl().equals("")){
                             return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
                        }else{
                            model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower") );
                            return "rfc3/user/openapi/rfc_error_" + getRestMode();
                        }
                    }
    	    	}
    	     // The MODIFY right is required of every caller, administrators included.
    	     if(!isGranted(request, response, ssoKey, boardVOTemp.getBoardId(), "MODIFY")){
                        if(boardSearchVO.getReturnUrl()!= null && !boardSearchVO.getReturnUrl().equals("")){
                             return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
                        }else{
                            model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower") );
                            return "rfc3/user/openapi/rfc_error_" + getRestMode();
                        }
    	     }
    	    //=============== 보안 설정 쿠키 인증 체크 End  =================//

                // 게시판 기타 설정 값 조회
                BoardEtcVO boardEtcVO = new BoardEtcVO();
                boardEtcVO.setBoardId(boardVOTemp.getBoardId());
                boardEtcVO = boardService.getBoardEtc(boardEtcVO);

                if(!boardEtcVO.isBoardRssFl()){
                    if(boardSearchVO.getReturnUrl()!= null && !boardSearchVO.getReturnUrl().equals("")){
                         return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
                    }else{
                         model.addAttribute("messageStr", "not apply board rss or open api");
                         return "rfc3/user/openapi/rfc_error_" + getRestMode();
                    }
                }

                    String rootPath         = egovMessageSource.getMessage("Globals.RootPath");
                    String uploadPath       = egovMessageSource.getMessage("Globals.UploadPath");

                    UploadFile uploadFile   = new UploadFile();
                    // Non-multipart requests make Assert.state throw, which showException answers.
                    Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");

                    // The size check below adds the new uploads to the files already stored for
                    // this post and compares the sum with the stored board's limit.
                    MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;

                 // 게시판 설정 첨부파일 용량 초과여부 검사
                    if (    !boardDataFileSizeCheck(multiRequest, boardVOTemp, boardDataVO) ) {
                        if(boardSearchVO.getReturnUrl()!= null && !boardSearchVO.getReturnUrl().equals("")){
                             return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
                        }else{
                            model.addAttribute("messageStr",           "boardDataFileSizeCheck Error");
                            return "rfc3/user/openapi/rfc_error_" + getRestMode();
                        }
                    }

                    List<FileInfoVO> fileInfoList   = new ArrayList<FileInfoVO>();
                    List<String> fileMemo           = boardDataVO.getFileMemo();
                    List<BoardFileVO> boardFileVOList 	= new ArrayList<BoardFileVO>();

                    if(multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0){

                        // The folder uses the request's boardId, already matched to the stored
                        // board above.
                        fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath + "/board_data/" + boardDataVO.getBoardId() + "/", boardVOTemp.getBoardFileExtList());

                        // 파일 및 파일 메모 저장
                        for(int i=0; i < fileInfoList.size(); i++) {

                            FileInfoVO fileInfoVO = fileInfoList.get(i);
                            if( !fileInfoVO.getFileNm().equals("")){

                                BoardFileVO boardFileVO = new BoardFileVO();

                                boardFileVO.setBoardSid(boardVOTemp.getBoardSid());
                                boardFileVO.setBoardId(boardVOTemp.getBoardId());

                                boardFileVO.setFileSid(egovIdgenFileService.getNextLongId());
                                boardFileVO.setFileMask(fileInfoVO.getFileMaskNm());
                                boardFileVO.setFileName(fileInfoVO.getFileNm());
                                // Whole kilobytes as text, the form boardDataFileSizeCheck reads
                                // back.
                                boardFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize()/1024) + " kb");
                                boardFileVO.setFileDelStatus("N");
                                boardFileVO.setFileStatus("N");

                                if(fileMemo != null && fileMemo.size() > i) {
                                    boardFileVO.setFileMemo( fileMemo.get(i) );
                                }
                                boardFileVOList.add(boardFileVO);
                            }
                        }
                    }


                    // The filters are skipped only for an administrator on a board whose
                    // isBoardAdminFilterFl is true; every other combination filters.
                    if(!isGranted(request, response, ssoKey, boardVOTemp.getBoardId(), "ADMINISTRATION") || !boardEtcVO.isBoardAdminFilterFl()){
                        // 필터 수행
                        String filterStr	= "";

                        filterStr = onlineFilterData(boardEtcVO, boardDataVO, null, request);

                        // 온라인 필터 결과가 없을 때 작동
                        if(filterStr.equals("")){
                       	 if(boardEtcVO.isBoardCleanerFl()){

                     	     	String boardFilterIdx = "0";
                     	     	// The domain's filter group picks the cleaner group, defaulting to
                     	     	// "0".
                     	     	DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());
                 	     	    if(domainVO != null){
                 	     	     	boardFilterIdx = (domainVO.getBoardFilerGroupIdx() != null && !"".equals(domainVO.getBoardFilerGroupIdx()))? domainVO.getBoardFilerGroupIdx():"0";
                 	     	    }

                      		// "update" makes the cleaner run in modify mode.
                      		filterStr = boardCleanerFilter(boardVOTemp, boardEtcVO, boardDataVO, null, boardFilterIdx, rootPath, uploadPath, "update", boardFileVOList, request);
                       	 }else{
                        	    // The board filter gets the request's command, not "update".
                        	    filterStr = filterData(boardEtcVO, boardDataVO, null, boardVO.getCommand(), boardFileVOList, request);
                       	 }
              		  }

                        log.debug("FILTER : " + filterStr);

                        // Any filter text refuses the update and becomes messageStr.
                        if( !(filterStr == null || filterStr.length() <= 0  ) ) {
                            if(boardSearchVO.getReturnUrl()!= null && !boardSearchVO.getReturnUrl().equals("")){
                                 return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
                            }else{
                                 model.addAttribute("messageStr", filterStr);
                                 return "rfc3/user/openapi/rfc_error_" + getRestMode();
                            }
                        }
                    }

                    boardVOTemp.getBoardDataTagFl();

                    if(boardDataVO.getStart_dt() != null && !"".equals(boardDataVO.getStart_dt())){
                        boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt() + " 00:00:00"));
                    }

                    if(boardDataVO.getEnd_dt() != null && !"".equals(boardDataVO.getEnd_dt())){
                        boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt() + " 23:59:59"));
                    }

                // 게시물 테이블 수정
                boardService.updateBoardData(boardDataVO);


                // 추가필드 조회
                List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
                    BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
                    boardExtensionVO.setBoardId(boardVOTemp.getBoardId());
                    // Each extension field of the stored board is looked for in the request.
                    boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);

                    BoardExtensionDataVO boardExtensionDataVO = new BoardExtensionDataVO();
                    boardExtensionDataVO.setBoardId(boardVOTemp.getBoardId());
                    boardExtensionDataVO.setDataSid(boardDataVO.getDataSid());


            // 추가필드값 추출
            for(BoardExtensionVO extensionVO : boardExtensionVOList){

                // Fields absent from the request keep their stored value.
                if(request.getParameter(extensionVO.getExtensionKey()) !=null){
                    boardExtensionDataVO.setExtensionKey(extensionVO.getExtensionKey());



                    // 멀티셀렉션 분리
                    String []parameterArr = request.getParameterValues(extensionVO.getExtensionKey());
                    // Several values join with a trailing ":::" each; one value is stored as it
                    // is.
                    if(parameterArr.length > 1){
                        String paramStr = "";
                        for(int i=0; i < parameterArr.length; i++){
                            paramStr += parameterArr[i] + ":::";
                        }
                        boardExtensionDataVO.setExtensionValue(paramStr);
                    }else if(parameterArr.length > 0){
                        boardExtensionDataVO.setExtensionValue(parameterArr[0]);
                    }else{
                        continue;
                    }

                    // An existing value is updated and a new one inserted.
                    if(boardService.selectBoardExtensionDataCount(boardExtensionDataVO) > 0){
                        boardService.updateExtensionData(boardExtensionDataVO);
                    }else{
                        boardService.insertExtensionData(boardExtensionDataVO);
                    }

                }
            }

            // 새로 생성할 파일이 있다면
            insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);
            // 수정된 게시물 정보를 넘겨주어 이력을 남겨준다
            boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(),
                            boardDataVO.getBoardId(),
                        boardDataVO.getBoardSid(),
                        boardDataVO.getDataSid(),
                        "수정",
                        boardDataVO.getDataTitle(),
                        EgovUserDetailsHelper.getId(),
                        EgovUserDetailsHelper.getName(),
                        request.getRemoteAddr(),
                        boardDataVO.getUserId(),
                        boardDataVO.getUserNick());

            // 게시물 정보가 수정되었다고 외부로 전송한다.
           httpConnection(boardVOTemp.getActionId(), boardVO, boardDataVO, "update", request, response);

           Map<String, Object> jsonMap = new HashMap<String, Object>();
           jsonMap.put("code", "000");
           jsonMap.put("msg", "OK");

           // Code 000 and msg OK, in both JSON and RFC30 XML.
           JSONObject  jsonObject = JSONObject.fromObject(jsonMap);
           model.addAttribute("jsonObject", jsonObject);

           XMLSerializer xmlserial = new XMLSerializer();
           xmlserial.setRootName("RFC30");
           String xml = xmlserial.write(jsonObject);
           model.addAttribute("xml", xml);

           long endTime = System.currentTimeMillis() ;
           long differentTime = endTime - startTime ; // 응답시간

           //QOS 수집
           OpenApiQosVO openApiQosVO = new OpenApiQosVO();
           // QOS row with the query string, written after the update and the action call.
           openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
           openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
           openApiQosVO.setStartTime(startTime);
           openApiQosVO.setEndTime(endTime);
           openApiQosVO.setDifferenceTime(endTime - startTime);
           openApiQosVO.setServiceUrl(request.getRequestURI());
           openApiQosVO.setQueryString(request.getQueryString());
           openApiQosVO.setStatus("OK");
           openApiQosVO.setFailReason("");
           openApiQosVO.setRegDate(new Date());
           openApiQosVO.setUserIp(request.getRemoteAddr());
           openApiService.insertQos(openApiQosVO);

           if(boardSearchVO.getReturnUrl()!= null && !boardSearchVO.getReturnUrl().equals("")){
                // Removed so the model entries do not travel with the redirect.
                model.remove("jsonObject");
                model.remove("xml");
                return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=000" : boardSearchVO.getReturnUrl() + "?code=000");
           }else{
                return "rfc3/user/openapi/list_" + getRestMode();
           }

    }else{
        if(boardSearchVO.getReturnUrl()!= null && !boardSearchVO.getReturnUrl().equals("")){
             return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
        }else{
             model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
             return "rfc3/user/openapi/rfc_error_" + getRestMode();
        }
    }
  }

	/**
	 * Open API 게시물 삭제 처리
	 * 
	 * @param boardVO
	 * @param model
	 * @return rfc3/user/openapi/list_{restMode}, 오류 화면 또는 returnUrl 로의 redirect
	 */
	@RequestMapping({ "/board/openApi/deleteAct.*", "/scheduleOpenApi/deleteAct.*" })
	public String viewBoardDataDeleteAct(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO, @ModelAttribute("boardVO") BoardVO boardVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, BindingResult bindingResult, SessionStatus sessionStatus,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		// Start of the QOS timing.
		long start_time = System.currentTimeMillis(); // 시작 시간 
		
		setRestMode(boardSearchVO.getRestMode());
		// Off-site return addresses are dropped before any redirect can be built.
		dropOutsideReturnUrl(boardSearchVO, request);
		
		// The whole deletion runs only with the "openapi" program flag; otherwise the error or
		// redirect at the end answers.
		if (RFConstants.PROGRAM.indexOf("openapi") > -1) {
			String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);
			// The lookup result replaces the request VO, and its status decides approval.
			openApiAuthKeyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			if (openApiAuthKeyVO != null && openApiAuthKeyVO.getOpenApiAuthKey() != null) {
				// A null status passes; any value other than "1" is refused.
				if (openApiAuthKeyVO.getStatus() != null) {
					if (!"1".equals(openApiAuthKeyVO.getStatus())) {
						if (boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("")) {
							return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
						}
						model.addAttribute("messageStr", "openApiAuthkey is not approval");
						return "rfc3/user/openapi/rfc_error_" + getRestMode();
					}
				}
			} else {
				if (boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("")) {
					return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
				}
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// Cookie 를 이용한 처리
			CheckSsoKey checkSso = new CheckSsoKey();
			// 쿠키에 넣어준값을 복호화하고 토큰 유효성을 확인
			String[] ssoArr = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey = "";
			if (ssoArr != null) {
				checkSso.checkValidateToken(ssoArr);
				ssoKey = ssoArr[0];
			} else {
				ssoKey = "";
			}
			// sso 정보 가져오기
			SsoVO ssoVO = rfcLoginService.getLoginSSoInfo(ssoKey);
			// An unknown SSO key gives an empty SsoVO and no user name.
			if(ssoVO == null) ssoVO = new SsoVO();
			String loginUserId = ssoVO.getUserName();
			if (loginUserId == null || loginUserId.equals("")) {
				// A guest needs the DELETE right and exactly one post matching the hashed
				// password.
				boolean isValidatorUser = false;
				if (isGranted(request, response, ssoKey, boardVO.getBoardId(), "DELETE")) { // 삭제 권한이 있으면 패스워드 확인
					String pass = EgovFileScrty.encryptPassword(boardSearchVO.getUserPw());
					boardSearchVO.setUserPw(pass);
					boardDataVO.setUserPw(pass);
					int passDataCount = boardService.passwordValidate(boardSearchVO);
					if(passDataCount == 1) {
						isValidatorUser = true; // 패스워드를 통한 식별자
					}
				}
				
				if(!isValidatorUser) {
					if (boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("")) {
						return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
					}
					model.addAttribute("messageStr", egovMessageSource.getMessage("fail.isnot.login"));
					return "rfc3/user/openapi/rfc_error_" + getRestMode();
				}
			}

			LoginVO loginVO = null;
			if (loginUserId != null) {
				loginVO = rfcLoginService.getLoginUserInfo(loginUserId);
			} else {
				loginVO = new LoginVO();
			}
			
			// Every caller, guest or user, needs the DELETE right.
			if (!isGranted(request, response, ssoKey, boardVO.getBoardId(), "DELETE")) {
				if (boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("")) {
					return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
				}
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 보안게시판 체크
			BoardDataVO boardDataVOTemp = boardService.getBoardData(boardDataVO);
			// The board is loaded from the request's boardId.
			BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);
			if (!isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")) {
				// Non-administrators must pass IsSecret with DELETE on the stored post, which lets
				// the author or, with deleteOfficeFl, a member of the post's office delete it.
				String powerFlag = this.IsSecret(loginUserId, loginVO.getOrgnztId(), boardVOTemp, boardDataVOTemp, "DELETE");
				if (!powerFlag.equals("SUCCESS")) {
					if (boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("")) {
						return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
					}
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
					return "rfc3/user/openapi/rfc_error_" + getRestMode();
				}
			}
			/************************************************************************************************
			 * 대외서비스(RSS/Open API) 미적용 게시판은 삭제불가
			 ***********************************************************************************************/
			BoardEtcVO boardEtcVO = new BoardEtcVO();
			boardEtcVO.setBoardId(boardVO.getBoardId());
			boardEtcVO = boardService.getBoardEtc(boardEtcVO);
			if (!boardEtcVO.isBoardRssFl()) {
				if (boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("")) {
					return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
				}
				model.addAttribute("messageStr", "not apply board rss or open api");
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// A protectReplyCnt above 0 blocks deletion of posts with at least that many replies,
			// administrators included; e.g. with 3, a post with 3 replies stays.
			if (boardEtcVO.getProtectReplyCnt() > 0) {
				boardDataVO = boardService.getBoardData(boardDataVO);
				int replyCount = boardService.selectBoardDataReplyCount(boardDataVO);
				if (replyCount >= boardEtcVO.getProtectReplyCnt()) {
					if (boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("")) {
						return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
					}
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
					return "rfc3/user/openapi/rfc_error_" + getRestMode();
				}
			}

			// 게시판 내용 백업
			if (boardVOTemp.getDataDeleteFl()) {
				// Only an administrator on a board with dataDeleteFl keeps a backup: the post is
				// stored through insertBoardDataBackup, its files are marked deleted, and its
				// title and content are replaced with the board's delete text under status "Y".
				if (isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")) {
					boardDataVOTemp.setDataBackupSid(egovIdgenDataHistoryService.getNextLongId());
					boardDataVOTemp.setDelete_dt(new Date());
					boardDataVOTemp.setActionType("삭제");
					boardService.insertBoardDataBackup(boardDataVOTemp);
					boardDataVOTemp.setDeleteStatus("Y");
					boardService.updateFileDeleteStatus(boardDataVOTemp);
					boardDataVOTemp.setDataTitle(boardVOTemp.getDeleteTitle());
					boardDataVOTemp.setDataContent(boardVOTemp.getDeleteContent());
				} else {
					// Other callers set deleteStatus "D", which the view handler refuses as
					// deleted for non-administrators.
					boardDataVOTemp.setDeleteStatus("D");
				}
			} else {
				// Boards without dataDeleteFl use "D" too.
				boardDataVOTemp.setDeleteStatus("D");
			}

			// deleteBoardData receives the stored post with the status chosen above.
			boardService.deleteBoardData(boardDataVOTemp);

			// 이력 남기기
			boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardDataVOTemp.getBoardId(), boardDataVOTemp.getBoardSid(), boardDataVOTemp.getDataSid(), "삭제", boardDataVOTemp.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), boardDataVO.getUserId(), boardDataVO.getUserNick());

			/************************************************************************************************
			 * 연동 서비스 호출
			 ***********************************************************************************************/
			httpConnection(boardVOTemp.getActionId(), boardVO, boardDataVO, "delete", request, response);

			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			// xml 만들기
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC30");
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml", xml);

			// Qos 관련 입력
			long end_time = System.currentTimeMillis(); // 종료 시간
			long differentTime = end_time - start_time; // 소요 시간
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// QOS row written only after a completed deletion.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(start_time);
			openApiQosVO.setEndTime(end_time);
			openApiQosVO.setDifferenceTime(end_time - start_time);
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());

			openApiService.insertQos(openApiQosVO);

			if (boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("")) {
				model.remove("jsonObject");
				model.remove("xml");
				return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=000" : boardSearchVO.getReturnUrl() + "?code=000");
			}
			return "rfc3/user/openapi/list_" + getRestMode();
		}
		// Reached when the "openapi" program flag is missing.
		if (boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("")) {
			return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
		}
		model.addAttribute("messageStr", "Does not exist openapi license key");
		return "rfc3/user/openapi/rfc_error_" + getRestMode();
	}
	
	/**
	 * 게시 이미지/첨부파일을 삭제한다.
	 * 
	 * @param boardFileVO
	 * @param boardSearchVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = { "/board/openApi/deleteFile.*", 
							   "/scheduleOpenApi/deleteFile.*" })
    public String boardDataFileDelete(
            @ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
            @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
            BindingResult bindingResult,
            SessionStatus status,
            HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model) throws Exception {
		
		// Start of the QOS timing.
		long startTime = System.currentTimeMillis();
		setRestMode(boardSearchVO.getRestMode());
		// Keeps redirects on this site.
		dropOutsideReturnUrl(boardSearchVO, request);
		
		// All work runs only with the "openapi" program flag.
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){
			String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:"+ curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);
			OpenApiAuthKeyVO validVo = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			
			if(validVo == null || validVo.getOpenApiAuthKey() == null){ //승인되지 않음
				if(boardSearchVO.getReturnUrl() == null || boardSearchVO.getReturnUrl().equals("")){
					model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey" );
		    		return "rfc3/user/openapi/rfc_error_"+getRestMode();
				}else{
					return "redirect:"+ (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? 
							  				boardSearchVO.getReturnUrl()+ "&code=001": 
							  				boardSearchVO.getReturnUrl() + "?code=001");
				}
			}
			if(validVo.getStatus() != null && (!"1".equals(validVo.getStatus()))){
				if(boardSearchVO.getReturnUrl() == null || boardSearchVO.getReturnUrl().equals("")){
					model.addAttribute("messageStr", "openApiAuthkey is not approval" );
		    		return "rfc3/user/openapi/rfc_error_"+getRestMode();
				}else{
					return "redirect:"+ (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? 
											boardSearchVO.getReturnUrl()+ "&code=001": 
											boardSearchVO.getReturnUrl() + "?code=001");
				}
			}
			
			//////////////// Session 체크 시작 //////////////////
			CheckSsoKey checkSso = new CheckSsoKey();
			
			// 토큰 해당하는 사용자 계정 가져 오기
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			
			String ssoKey = "";
			if (cookieTokens != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey = cookieTokens[0];
			}else{
				ssoKey = "";
			}
			
			// SSO 로그인 아이디 가져오기
			SsoVO ssoVO = rfcLoginService.getLoginSSoInfo(ssoKey);
			
			if (ssoVO == null) {
				ssoVO = new SsoVO();
			}
			
			String loginUserId = ssoVO.getUserName();
			
			// File deletion has no guest path: only a logged-in SSO user may go on.
			if(loginUserId == null || loginUserId.equals("")){ //로그인되지 않음
				if(boardSearchVO.getReturnUrl() == null || boardSearchVO.getReturnUrl().equals("")){
					model.addAttribute("messageStr", egovMessageSource.getMessage("fail.isnot.login"));
		    		return "rfc3/user/openapi/rfc_error_"+getRestMode();
				}else{
					return "redirect:"+ (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? 
											boardSearchVO.getReturnUrl()+ "&code=001": 
											boardSearchVO.getReturnUrl() + "?code=001");
				}
			}
			
				
			LoginVO loginVO = null;
			
			// 로그인 사용자의 기본 정보를 가져옴
			if(loginUserId != null){
				loginVO = rfcLoginService
						.getLoginUserInfo(loginUserId);
			}else{
				loginVO = new LoginVO();
			}
			////////////////// Session 체크 끝 //////////////////
				
			
			// 게시물 데이타 존재 여부 체크
			BoardDataVO boardVOTempVO = new BoardDataVO();
			
			// The post is found from the file's dataSid, and its board, not the request's, is used
			// for each check below.
			boardVOTempVO.setDataSid(boardFileVO.getDataSid());
			
			BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);
			
			BoardVO boardVO = new BoardVO();
			boardVO.setBoardId(boardDataVOTemp.getBoardId());
			BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);
			
			BoardEtcVO boardEtcVO = new BoardEtcVO();
			boardEtcVO.setBoardId(boardVOTemp.getBoardId());
			
			boardEtcVO = boardService.getBoardEtc(boardEtcVO);
			
			// Open Api 적용 게시판이 아닌 경우
			if(!boardEtcVO.isBoardRssFl()){
				if(boardSearchVO.getReturnUrl() == null || boardSearchVO.getReturnUrl().equals("")){
					model.addAttribute("messageStr", "not apply board rss or open api" );
		    		return "rfc3/user/openapi/rfc_error_"+getRestMode();
				}else{
					return "redirect:"+ (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? 
											boardSearchVO.getReturnUrl()+ "&code=001": 
											boardSearchVO.getReturnUrl() + "?code=001");
				}
			}
			
			// 수정 권한 체크
			if(!isGranted(request, response, ssoKey, boardDataVOTemp.getBoardId(), "MODIFY")){
				// The MODIFY right on the post's board is required.
				if(boardSearchVO.getReturnUrl() == null || boardSearchVO.getReturnUrl().equals("")){
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
		    		return "rfc3/user/openapi/rfc_error_"+getRestMode();
				}else{
					return "redirect:"+ (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? 
											boardSearchVO.getReturnUrl()+ "&code=001": 
											boardSearchVO.getReturnUrl() + "?code=001");
				}
			}
			
			// 게시물 관리자
			if(!isGranted(request, response, ssoKey, boardVOTemp.getBoardId(), "ADMINISTRATION")){
				// 비밀 게시판 생성 MODIFY 권한 체크
				String powerFlag = IsSecret(loginUserId, loginVO.getOrgnztId(), boardVOTemp, boardDataVOTemp, "MODIFY");
				// Non-administrators need IsSecret to answer SUCCESS for MODIFY; the empty branch
				// means allowed.
				if(powerFlag.equals("SUCCESS")){
					//비밀게시판 모드 권한을 가진 게시판의 작성자 였습니다.
				}else{
					if(boardSearchVO.getReturnUrl() == null || boardSearchVO.getReturnUrl().equals("")){
						model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			    		return "rfc3/user/openapi/rfc_error_"+getRestMode();
					}else{
						return "redirect:"+ (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? 
												boardSearchVO.getReturnUrl()+ "&code=001": 
												boardSearchVO.getReturnUrl() + "?code=001");
					}
				}
			}
			
			//이미지/첨부파일 삭제
			boardService.deleteBoardFile(boardFileVO);
			
			
			Map<String,Object> jsonMap = new HashMap<String,Object>();
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);
			
			XMLSerializer xmlserial =  new XMLSerializer();
			
			//xml root name을 설정한다.
			xmlserial.setRootName("RFC30");		  
			  
			String xml = xmlserial.write (jsonObject);

	        model.addAttribute("xml", xml);
	        
	        long endTime = System.currentTimeMillis();
	        long differentTime = endTime - startTime;
	        
	        OpenApiQosVO openApiQosVO = new OpenApiQosVO();
	        // QOS row with the query string, written after the file is deleted.
	        openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
	        openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
	        openApiQosVO.setStartTime(startTime);
	        openApiQosVO.setEndTime(endTime);
	        openApiQosVO.setDifferenceTime(endTime - startTime);
	        openApiQosVO.setServiceUrl(request.getRequestURI());
	        openApiQosVO.setQueryString(request.getQueryString());
	        openApiQosVO.setStatus("OK");
	        openApiQosVO.setFailReason("");
	        openApiQosVO.setRegDate(new Date());
	        openApiQosVO.setUserIp(request.getRemoteAddr());
	        
	        openApiService.insertQos(openApiQosVO);
			
			if(boardSearchVO.getReturnUrl() == null || boardSearchVO.getReturnUrl().equals("")){
				return "rfc3/user/openapi/list_"+getRestMode();
			}else{
				model.remove("jsonObject");
		        model.remove("xml");
				return "redirect:"+ (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? 
										boardSearchVO.getReturnUrl()+ "&code=000": 
										boardSearchVO.getReturnUrl() + "?code=000");
			}
		}else{
			if(boardSearchVO.getReturnUrl() == null || boardSearchVO.getReturnUrl().equals("")){
				model.addAttribute("messageStr", "Does not exist openapi license key" );
	    		return "rfc3/user/openapi/rfc_error_"+getRestMode();
			}else{
				return "redirect:"+ (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? 
										boardSearchVO.getReturnUrl()+ "&code=001": 
										boardSearchVO.getReturnUrl() + "?code=001");
			}
		}
    }
	
	/**
	 * 등록자의 관리자 권한 체크한다.
	 * @param boardId
	 * @param dataSid
	 * @return
	 * @throws Exception
	 */
	public boolean replyOfficer(String boardId, long dataSid) throws Exception {
		// Collects the post's answer requests with selectBoardReplyOfficeList and compares each
		// requested office with the current user's office from EgovUserDetailsHelper.
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardId);
		boardReplyVO.setDataSid(dataSid);
		
		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		
		// 해당 원글의 의뢰 상태 조회
		boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
		
		// With no office for the user the answer is false at once.
		OfficeVO loginUserOffice = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
		// 사무국에 속한 관리자
		if(loginUserOffice != null){
			for(BoardReplyVO tempVO: boardReplyList){
				// Rows whose officeIsReg is null or "N" are ignored.
				if(tempVO.getOfficeIsReg() != null && !"N".equals(tempVO.getOfficeIsReg())){
					OfficeVO tempOffice = officeService.selectOfficeListVO(tempVO.getPcode());
					// The user's office must be at least as deep as the requested one and share
					// its code prefix of 4 + (depth - 1) * 3 characters: 4 at depth 1, 7 at depth
					// 2, 10 at depth 3. So a user in a sub-office of the requested office
					// qualifies.
					if(loginUserOffice.getOfficeDp() >= tempOffice.getOfficeDp() && 
						loginUserOffice.getOfficeCd().substring(0,4 + (tempOffice.getOfficeDp()-1) * 3).equals(tempOffice.getOfficeCd().substring(0,4 + (tempOffice.getOfficeDp()-1) * 3))){
						return true;
					}
				}
			}
		} else {
			// 개인 사용자
			return false;
		}
		
		// No matching row means false.
		return false;
	}

	private String getBoardContext(HttpServletRequest request) throws Exception {
		
		// Any URI containing "board" gives "board"; one with "schedule" but not "board", such as
		// /scheduleOpenApi/..., gives "schedule"; anything else stays "board". httpConnection uses
		// it as the first path segment of the action URL.
		String boardContext = "board";
		
		if(request.getRequestURI().indexOf("board")>=0){
			boardContext = "board";
		}else if(request.getRequestURI().indexOf("schedule") >= 0){
			boardContext = "schedule";
		}
		
		return boardContext;
	}
	
	//카테고리 코드 검색 조건 쿼리 생성
	private BoardSearchVO initBoardDataCategoryQuery(BoardSearchVO boardSearchVO) throws Exception{
		
		//1차 카테고리
		if(boardSearchVO.getCategoryCode1() != null){
			// Spaces are removed and the codes split on commas, each becoming a LIKE term; e.g.
			// "A1, B2" gives " ( A.CATEGORY_CODE1 LIKE '%A1%' OR A.CATEGORY_CODE1 LIKE '%B2%' ) ".
			String tempCategory =  boardSearchVO.getCategoryCode1();
			
			tempCategory = tempCategory.replace(" ", "");
			String categoryArray[] = tempCategory.split(",");
			
			String tempQuery = "";
			for(int i=0; i<categoryArray.length; i++){
				if(!tempQuery.equals(""))tempQuery += " OR ";
				// Doubling single quotes keeps each code inside its SQL string literal.
				tempQuery += "A.CATEGORY_CODE1 LIKE '%"+categoryArray[i].replace("'", "''")+"%'"; 
			}
			if(!tempQuery.equals("")){
				tempQuery = " ( "+tempQuery+" ) ";
				boardSearchVO.setCategoryCode1Query(tempQuery);
			}
		}
		
		//2차 카테고리
		if(boardSearchVO.getCategoryCode2() != null){
			// Same rule for the second level, on A.CATEGORY_CODE2.
			String tempCategory =  boardSearchVO.getCategoryCode2();
			
			tempCategory = tempCategory.replace(" ", "");
			String categoryArray[] = tempCategory.split(",");
			
			String tempQuery = "";
			for(int i=0; i<categoryArray.length; i++){
				if(!tempQuery.equals(""))tempQuery += " OR ";
				tempQuery += "A.CATEGORY_CODE2 LIKE '%"+categoryArray[i].replace("'", "''")+"%'"; 
			}
			if(!tempQuery.equals("")){
				tempQuery = " ( "+tempQuery+" ) ";
				boardSearchVO.setCategoryCode2Query(tempQuery);
			}
		}
		
		//3차 카테고리
		if(boardSearchVO.getCategoryCode3() != null){
			// Same rule for the third level, on A.CATEGORY_CODE3.
			String tempCategory =  boardSearchVO.getCategoryCode3();
			
			tempCategory = tempCategory.replace(" ", "");
			String categoryArray[] = tempCategory.split(",");
			
			String tempQuery = "";
			for(int i=0; i<categoryArray.length; i++){
				if(!tempQuery.equals(""))tempQuery += " OR ";
				tempQuery += "A.CATEGORY_CODE3 LIKE '%"+categoryArray[i].replace("'", "''")+"%'"; 
			}
			if(!tempQuery.equals("")){
				tempQuery = " ( "+tempQuery+" ) ";
				boardSearchVO.setCategoryCode3Query(tempQuery);
			}
		}
		
		// The same object comes back with its query fields set; a null code leaves its query field
		// untouched.
		return boardSearchVO;
	}
	
	/**
	 * 자원권한 체크
	 * 
	 * @param resourceName
	 * @param resourceValue
	 * @return
	 * @throws Exception
	 */
	public boolean isGranted(HttpServletRequest request , HttpServletResponse response, String ssoKey, String resourceName, String resourceValue) throws Exception{
		if(vm == null){
			vm = new ViewManager(request, response);
		}
		
		// ViewManager.isGranted makes the check with the SSO key, the board id as resource name
		// and a right such as LIST, READ, MODIFY, DELETE or ADMINISTRATION.
		return vm.isGranted(request, ssoKey, resourceName, resourceValue);
		
	}
	
	/**
	 * 사용자의 인코딩 타입에 대해서 설정을 한다.
	 * 
	 * @param request
	 * @param boardSearchVO
	 * @return
	 * @throws Exception
	 */
	private String getParameterStr(HttpServletRequest request, BoardSearchVO boardSearchVO) throws Exception{
		// Builds the paging parameters plus a URL-encoded keyword. For GET with
		// Globals.IS_GET_ENCODING "true" the keyword is first re-read as UTF-8 from its ISO-8859-1
		// bytes; in both branches a keyword that already holds "%" is taken as encoded and left
		// alone.
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");

	   String keyword     = boardSearchVO.getKeyword();
	   
	   if (keyword != null && 
			   request.getMethod().equalsIgnoreCase("GET") && 
			   getEncoding.equals("true")) {
		   	keyword = new String( keyword.getBytes("8859_1") , "UTF-8" );
		   	// e.g. "a b" becomes "a+b".
		   	if(keyword.indexOf("%") < 0) keyword     = URLEncoder.encode(keyword, "utf-8");
		   
		   	log.debug("PAGING KEYWORD ECD : "+keyword);
		}
		
		if (keyword != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {
	    	if(keyword.indexOf("%") < 0) keyword     = URLEncoder.encode(keyword, "utf-8");
	    	log.debug("PAGING KEYWORD ECD : "+keyword);
	    }
	   
	    // The result is getParameterStr() followed by "&keyword=" and the keyword.
	    return boardSearchVO.getParameterStr()+ "&keyword="+ keyword;
	}
    
    // Returns SUCCESS, ERROR or NOTUSER. The action is matched case-insensitively against read,
    // modify and delete. The owner always gets SUCCESS. A user who is not logged in gets SUCCESS
    // for any non-secret post, whatever the action.
    private String IsSecret(String loginUserId, String loginOrgnztId, BoardVO boardVO, BoardDataVO boardDataVO, String action) throws Exception {
    	
    	if(loginUserId != null && !"".equals(loginUserId)) { // 로그인시
			if(loginUserId.equals(boardDataVO.getUserId())) {
				return "SUCCESS";
			} else { // 본인이 아닐경우
				// A non-owner only gets past here if the post has an author id or is not secret. A
				// secret post without an author id always returns ERROR.
				if((boardDataVO.getUserId() != null && !"".equals(boardDataVO.getUserId())) || !boardDataVO.isDataSecret()) { // 회원글이거나 비밀글이 아닌경우

					if(loginOrgnztId != null && !loginOrgnztId.equals("") && boardDataVO.getPcode() != null && !boardDataVO.getPcode().equals("")) { // 조직코드가 있고, 부서를 보유한 경우
						boolean isOfficer = false;
						// 본인이 아닌경우 본문 보기 예외처리
						if(action.toLowerCase().equals("read") && !boardDataVO.isDataSecret()){ // 본문보기 이면서 비밀글이 아닌경우
							// 성공(비밀글이 아닌경우에는 조직글 체크를 하지 않는다)
							return "SUCCESS";
						}
						
						// 부서원여부 체크
						OfficeVO dataOfficeVO = officeService.selectOfficeListVO(boardDataVO.getPcode());
						// Both offices are looked up by code to compare depth and code.
						OfficeVO loginOfficeVO = officeService.selectOfficeListVO(loginOrgnztId);

						// Depth checks and code trimming run only when the post's office sits
						// deeper than the user's office. If it does not, isOfficer stays false and
						// the method ends with ERROR. Each level is one 3-character segment of the
						// office code. At login depth 1 both codes lose their last 9 characters: a
						// 12-character code keeps its first 3.
						if(dataOfficeVO.getOfficeDp() > loginOfficeVO.getOfficeDp()) {
							String officeCd = loginOfficeVO.getOfficeCd();
							String dataOfficeCd = dataOfficeVO.getOfficeCd();
							int officeCdLength = 3;
							
							// At login depth 2 both codes lose 6 characters and at depth 3 they
							// lose 3; a login office deeper than 3 keeps both codes whole.
							if(loginOfficeVO.getOfficeDp() == 1) {
								officeCd = officeCd.substring(0,officeCd.length() - officeCdLength * 3);
								dataOfficeCd = dataOfficeCd.substring(0,dataOfficeCd.length() - officeCdLength * 3);
							} else if(loginOfficeVO.getOfficeDp() == 2) {
								officeCd = officeCd.substring(0,officeCd.length() - officeCdLength * 2);
								dataOfficeCd = dataOfficeCd.substring(0,dataOfficeCd.length() - officeCdLength * 2);
							} else if(loginOfficeVO.getOfficeDp() == 3) {
								officeCd = officeCd.substring(0,officeCd.length() - officeCdLength);
								dataOfficeCd = dataOfficeCd.substring(0,dataOfficeCd.length() - officeCdLength);
							}

							// Equal trimmed codes make the user an officer of the post's office.
							if(officeCd.equals(dataOfficeCd))
								isOfficer = true;

							// Office deletion also needs the board's deleteOfficeFl; modify and
							// secret reads need updateOfficeFl instead.
							if(action.toLowerCase().equals("delete")) {
								if(boardVO.getDeleteOfficeFl() && isOfficer) {
									return "SUCCESS";
								}
							} else {
								// By operator precedence this reads as (read and secret) or
								// modify. So modify needs the update flag and office membership
								// whether or not the post is secret.
								if( action.toLowerCase().equals("read") && boardDataVO.isDataSecret() || action.toLowerCase().equals("modify")) {
									if( boardVO.getUpdateOfficeFl() && isOfficer) {
										return "SUCCESS";
									}
								} else if( action.toLowerCase().equals("read") && !boardDataVO.isDataSecret()) {
									return "SUCCESS";
								}
							}
						}
						// Reached when no office rule granted access. Non-secret reads never get
						// here, because they returned earlier.
						return "ERROR";
						
					} else {
						// This branch runs when the user or the post has no office code. A secret
						// post by someone else ends with ERROR. A post by any other author returns
						// NOTUSER.
						if(boardDataVO.isDataSecret() && (boardDataVO.getUserId() == null || !boardDataVO.getUserId().equals(loginUserId))) {
							return "ERROR";
						}
						
						if( !loginUserId.equals(boardDataVO.getUserId()) )
						{
							// Callers accept only "SUCCESS", so NOTUSER refuses just like ERROR.
							return "NOTUSER";
						}
						
						return "SUCCESS"; // 성공
					}
				} else {
					return "ERROR";
				}

			}
		} else {
			// 로그인 하지 않았는데 비밀글 일 경우
			if( boardDataVO.isDataSecret() ) 
			{
				return "ERROR";
			}
			
			// 로그인 하지 않았을 경우
			return "SUCCESS";
		}
	}
    
	// Returns the list view name. Both JSON and XML forms of the result go into the model. An
	// empty object means the key is valid. Code 001 means the key is missing, expired or not
	// approved.
	public String openApiAuthKeyValidate(String authApiKey, ModelMap model )throws Exception{
    	/* OpenApi Authkey 검증 □□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□ S */
    	JSONObject jsonObject = null;
    	// The lookup receives today's date as yyyy-MM-dd alongside the key.
    	String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
    	log.debug("curDay:" +curDay);
		OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(authApiKey);
		openApiAuthKeyVO.setCurDay(curDay);
		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
		Map<String, Object> jsonMap = new HashMap<>();
		if(keyVO == null || keyVO.getOpenApiAuthKey()==null ){
			jsonMap.put("code", "001");
			jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");
		}else if( keyVO.getStatus()!=null && !"1".equals(keyVO.getStatus())){
			jsonMap.put("code", "001");
			jsonMap.put("msg", "openApiAuthkey is not approval");
		}

		jsonObject = JSONObject.fromObject(jsonMap);
		model.addAttribute("jsonObject", jsonObject);
		
		
		XMLSerializer xmlserial = new XMLSerializer(); 
        // The XML form is wrapped in an RFC20 root element.
        xmlserial.setRootName("RFC20");
        String xml  = xmlserial.write(jsonObject);
        
        model.addAttribute("xml", xml);
        
		// The view suffix comes from getRestMode, so with no mode stored in the request the xml
		// view is used.
		return "rfc3/user/openapi/list_"+getRestMode();
		/* OpenApi Authkey 검증 □□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□ E */
    }
    
    
    // Returns true when uploads plus stored files stay within the board limit. A total equal to
    // the limit passes. New uploads are counted in bytes and stored sizes in KB times 1024. The
    // sum is then brought back to KB.
    private boolean boardDataFileSizeCheck(MultipartHttpServletRequest multiRequest, BoardVO boardVO, BoardDataVO boardDataVO) throws Exception {
	    /** FILE SIZE Check start **/
		MultiValueMap<String,MultipartFile> files = multiRequest.getMultiFileMap();
		
		// Every file part of every field counts, including empty parts of size 0.
		Iterator<Map.Entry<String, List<MultipartFile>>> itr = files.entrySet().iterator();
		long totalSize = 0; 
		while (itr.hasNext()) { 
		    Map.Entry<String,  List<MultipartFile>> entry = itr.next();
		    List<MultipartFile> listFiles = entry.getValue();
		    
		    for(MultipartFile file: listFiles) {
		    	log.debug("UPLOAD FILE SIZE : " + file.getSize());
		    	totalSize += file.getSize(); 
		    }
		    
		}
		
		List<BoardFileVO> fileList = boardService.selectBoardFile(boardDataVO);
		for(BoardFileVO file : fileList) {
			String fileSize = file.getFileSize();
			// A stored size is text such as "1,234.56 kb". After the unit, commas and spaces are
			// removed and the decimals dropped, it becomes 1234.
			fileSize = fileSize.replace(" kb", "");
			fileSize = fileSize.replace(",", "");
			fileSize = fileSize.replace(" ", "");
			String[] fileArray = fileSize.split("[.]");
			if(fileArray.length > 0) {
				fileSize = fileArray[0];
			}
			
			// Example: three uploads of 400000 bytes and one stored file of "500 kb" give 1200000
			// + 512000 = 1712000 bytes, or 1671 KB after the division; a board limit of 1 (1024
			// KB) then fails the check.
			totalSize += Long.parseLong(fileSize) * 1024; 
			log.debug("DB FILE SIZE : " + fileSize);
		}
		
		// Integer division, so the total is rounded down to whole KB.
		totalSize /= 1024;
		
		log.debug("TOTAL FILE SIZE : " + totalSize + " KB");
		log.debug("BOARD FILE SIZE : " + (boardVO.getBoardFileSize() * 1024) + " KB");
	
		// The board limit is multiplied by 1024 to compare in KB, so a limit of 10 allows 10240
		// KB. Integer.parseInt throws if the KB total exceeds the int range.
		if((boardVO.getBoardFileSize() * 1024) < Integer.parseInt(Long.toString(totalSize))) {
			return false;	
		} else {
			return true;
		}
	    
	    /** FILE SIZE Check end **/
    }
    
    
    /*
    * functional Name : onlineFilterData 
    * description : 자체 필터 문구 검사
    * @param 
    */
	public String onlineFilterData(BoardEtcVO boardEtcVO, BoardDataVO boardDataVO, CommentVO commentVO, HttpServletRequest request) throws Exception
	{
		String filterContent = "";
		List<String> result = new ArrayList<String>();
		
		// With no settings or no filter text the method returns "", the same as when nothing
		// matched.
		if(boardEtcVO != null && boardEtcVO.getFilterText() != null) {
			// Filter words are split on commas, e.g. "abc,de f" gives "abc" and "de f", the second
			// matching "def" once spaces are removed.
			String[] filterText = boardEtcVO.getFilterText().split(",");
			
	    	try {
	    		if(boardDataVO != null) {
					/** 제목 검사 **/
		    		if(boardDataVO.getDataTitle() != null && !"".equals(boardDataVO.getDataTitle()))
		    		{
		    			for(int i=0; i<filterText.length; i++)
		    			{
		    				// Blank entries are skipped, because an empty word would match every
		    				// text through indexOf. Spaces are removed from both the word and the
		    				// text, so "bad word" also matches "badword".
		    				if(!filterText[i].replace(" ","").equals(""))
		    				{
			    				if (boardDataVO.getDataTitle().replace(" ","").indexOf(filterText[i].replace(" ", "")) >= 0)
			    				{
			    					// The word is added as written in the settings, spaces
			    					// included.
			    					result.add(filterText[i]);
			    				}
		    				}
		    	   		}
		    			
		    			for(int i=0; i<result.size(); i++)
		    			{
		    				filterContent += "(제목)" + result.get(i) + "<br>";
		    			}
		    		}
		    		
		    		/** 이메일 검사 **/
		    		if(boardEtcVO.isEmailFilterFl())
		    		{
			    		if(boardDataVO.getUserEmail() != null && !"".equals(boardDataVO.getUserEmail()))
			    		{ 	
			    			for(int i=0; i<filterText.length; i++)
			    			{
			    				if(!filterText[i].replace(" ","").equals(""))
			    				{
				    				if (boardDataVO.getUserEmail().replace(" ","").indexOf(filterText[i].replace(" ", "")) >= 0)
				    				{
				    					result.add(filterText[i]);
				    				}
			    				}
			    	   		}
			    			
			    			for(int i=0; i<result.size(); i++)
			    			{
			    				filterContent += "(이메일)" + result.get(i) + "<br>";
			    			}
			    		}
		    		}
		    		
		    		/** 홈페이지 검사 **/
		    		if(boardEtcVO.isHomepageFilterFl())
		    		{
		    			if(boardDataVO.getUserHomepage() != null && !"".equals(boardDataVO.getUserHomepage()))
		    			{ 	
		        			for(int i=0; i<filterText.length; i++)
		        			{
		        				if(!filterText[i].replace(" ","").equals(""))
		        				{
			        				if (boardDataVO.getUserHomepage().replace(" ","").indexOf(filterText[i].replace(" ", "")) >= 0)
			        				{
			        					result.add(filterText[i]);
			        				}
		        				}
		        	   		}
		        			
		        			for(int i=0; i<result.size(); i++)
		        			{
		        				filterContent += "(홈페이지)" + result.get(i) + "<br>";
		        			}
		    			}
		    		}
		    		
		    		/** 확장필드 검사 **/
		    		if(boardEtcVO.isExtensionFilterFl())
		    		{
		    			List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
						BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
						boardExtensionVO.setBoardId(boardEtcVO.getBoardId());
						// The board's extension fields name the request parameters that are
						// checked.
						boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
						
						String otherContent = "";
					
						for(int i=0; i<boardExtensionVOList.size(); i++)
						{
							BoardExtensionVO extensionVO = boardExtensionVOList.get(i);
							
							if(request.getParameter(extensionVO.getExtensionKey()) != null)
							{
								// Values are joined without a separator, e.g. "ab" and "cd" are
								// searched as "abcd".
								otherContent += request.getParameter(extensionVO.getExtensionKey());
							}
						}
						
						for(int i=0; i<filterText.length; i++)
						{
							if(!filterText[i].replace(" ","").equals(""))
							{
								if (otherContent.replace(" ","").indexOf(filterText[i].replace(" ", "")) >= 0)
								{
									result.add(filterText[i]);
								}
							}
						}
						
		    			for(int i=0; i<result.size(); i++)
		    			{
		    				filterContent += "(확장필드,임시필드)" + result.get(i) + "<br>";
		    			}
		    		}
		    		
		    		/** 본문 검사 **/
		    		if(boardDataVO.getDataContent() != null && !"".equals(boardDataVO.getDataContent()))
		    		{ 	
		    			for(int i=0; i<filterText.length; i++)
		    			{
		    				if(!filterText[i].replace(" ","").equals(""))
		    				{
			    				if (boardDataVO.getDataContent().replace(" ","").indexOf(filterText[i].replace(" ", "")) >= 0)
			    				{
			    					result.add(filterText[i]);
			    				}
		    				}
		    	   		}
		    			
		    			for(int i=0; i<result.size(); i++)
		    			{
		    				filterContent += "(본문)" + result.get(i) + "<br>";
		    			}
		    		}
	    		}
	    		
	    		/** 답글 제목 검사 **/
	    		if(commentVO != null && commentVO.getCommentTitle() != null && !"".equals(commentVO.getCommentTitle())) { 	
	    			// Comment titles are checked only when a CommentVO is passed; the handlers in
	    			// this file pass null.
	    			for(int i=0; i<filterText.length; i++)
	    			{
	    				if(!filterText[i].replace(" ","").equals(""))
	    				{
	    					if (commentVO.getCommentTitle().replace(" ","").indexOf(filterText[i].replace(" ", "")) >= 0)
		    				{
		    					result.add(filterText[i]);
		    				}
	    				}
	    	   		}
	    			
	    			for(int i=0; i<result.size(); i++)
	    			{
	    				filterContent += "(본문)" + result.get(i) + "<br>";
	    			}
	    		}
				
	    	} catch(Exception e) {
	    		log.error(e);
	    		// On any exception the text is non-empty, just as when a word is found.
	    		filterContent = "차단내용:자체필터중[제목,본문,확장필드,임시필드] 에러가 발생하였습니다." + e;
	    	}
		}
    	
    	// An empty result means the text may pass; any text names the matches or the error.
    	return filterContent;
	}
	
	/*
    * functional Name : boardCleanerFilter 
    * description : 클리너 필터링 처리
    * @param 
    */
	public String boardCleanerFilter(BoardVO boardVO, BoardEtcVO boardEtcVO, BoardDataVO boardDataVO, CommentVO commentVO, String filterIdx, String rootPath, String uploadPath, String command, List<BoardFileVO> boardFileVOList, HttpServletRequest request) throws Exception
	{
		// A lookup that returns the key itself counts as unset. The charset then becomes "" and
		// the default multipart send is used.
		String multipartCharset =  egovMessageSource.getMessage("Globals.MULTIPART_CHARSET") != null && !egovMessageSource.getMessage("Globals.MULTIPART_CHARSET").equals("Globals.MULTIPART_CHARSET") ? egovMessageSource.getMessage("Globals.MULTIPART_CHARSET") : "";
		
		String filterContent = "";
		String result = "";
		String code = "";
		String pattern = "";
		String content = "";
		
		// The license key and server address come from Globals.boardFilerLicenseCode and
		// Globals.boardFilerURL.
		String license = egovMessageSource.getMessage("Globals.boardFilerLicenseCode") ;  // 라이센스키
		String filterUrl = egovMessageSource.getMessage("Globals.boardFilerURL") ;  // 서버URL
		
		log.info("groupVO.getCleanerGroupIdx():" + filterIdx);
		log.info("groupVO.getCleanerURL():" + filterUrl);
		// The license key is masked in the log, and only whether it is null is shown.
		log.info("groupVO.getCleanerLicenseCode():" + (license == null ? "null" : "****"));
		log.info("mulipartCharset:" + multipartCharset);
		
		try {
			// One multipart POST to the cleaner server carries the group, board, mode, license,
			// post fields and files.
			HttpSkoConnection httpConnection = new HttpSkoConnection(filterUrl);
	    	
			/** 클리너 그룹 설정 시작 **/
			httpConnection.addParameter("TASKO_GID", filterIdx); // 클리너 그룹 ID
			/** 클리너 그룹 설정 끝 **/
			
			httpConnection.addParameter("TASKO_BTITLE", boardVO.getBoardTitle() == null ? "" : boardVO.getBoardTitle());
			httpConnection.addParameter("TASKO_BID", boardVO.getBoardId() == null ? "" : boardVO.getBoardId());
			
			/** 필터링 동작 모드 설명 (W : 새글작성, M : 수정, R :답글) **/
			if(command.equals("write")) {
				httpConnection.addParameter("TASKO_MODE", "W"); // W : 새글작성
			} else if(command.equals("update")) {
				httpConnection.addParameter("TASKO_MODE", "M"); // M : 수정
			} else if(command.equals("reply")) {
				httpConnection.addParameter("TASKO_MODE", "R"); // R :답글
			} else {
				httpConnection.addParameter("TASKO_MODE", "W");
			}

			httpConnection.addParameter("TASKO_LSNO", license); // 클리너 필터링 라이센스 키 적용
    	
	    	// 게시물 필터링
	    	if(boardDataVO != null) {
	    		// Email and homepage are sent only when their filter flags are set; title and
	    		// content always go.
	    		httpConnection.addParameter("TASKO_WRITER", boardDataVO.getUserNick() == null ? "" : boardDataVO.getUserNick());
	    		
	    		/** 이메일 검사 **/
	    		if(boardEtcVO.isEmailFilterFl()) {
	    			httpConnection.addParameter("TASKO_EMAIL", boardDataVO.getUserEmail() == null ? "" : boardDataVO.getUserEmail());
	    		}
	    		
	    		/** 홈페이지 검사 **/
	    		if(boardEtcVO.isHomepageFilterFl()) {
	    			httpConnection.addParameter("TASKO_HOMEPAGE", boardDataVO.getUserHomepage() == null ? "" : boardDataVO.getUserHomepage());
				}
	    		
	    		httpConnection.addParameter("TASKO_TITLE", boardDataVO.getDataTitle() == null ? "" : boardDataVO.getDataTitle());
	    		
	    		httpConnection.addParameter("TASKO_CONTENT", boardDataVO.getDataContent() == null ? "" : boardDataVO.getDataContent());
	    	
	    		// 확장필드 설정
	    		if(boardEtcVO.isExtensionFilterFl()) {
					List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
					BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
					boardExtensionVO.setBoardId(boardDataVO.getBoardId());
					boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
					
					String otherContent = "";
				
					for(int i=0; i<boardExtensionVOList.size(); i++) {
						BoardExtensionVO extensionVO = boardExtensionVOList.get(i);
						
						if(request.getParameter(extensionVO.getExtensionKey()) != null) {
							// Extension values join without a separator into TASKO_OTHER_CONTENT.
							otherContent += request.getParameter(extensionVO.getExtensionKey());
						}
					}
					
					httpConnection.addParameter("TASKO_OTHER_CONTENT", otherContent);
	    		}
	    	}
	    	
	    	// 답글 필터링
	    	if(commentVO != null) {
	    		// Comment data is sent only when a CommentVO is passed.
	    		httpConnection.addParameter("TASKO_WRITER", commentVO.getUserNick() == null ? "" : commentVO.getUserNick());
	    		httpConnection.addParameter("TASKO_CONTENT", commentVO.getCommentTitle() == null ? "" : commentVO.getCommentTitle());
	    	}
	    	
			if(boardFileVOList != null && boardFileVOList.size() > 0) {
				for(int f=0; f < boardFileVOList.size(); f++) {
					BoardFileVO boardFileVO = boardFileVOList.get(f);
			     	
			     	// rootPath and uploadPath are joined with no separator, so one of them must
			     	// supply it. Files are read from board_data/<boardId>/<fileMask>.
			     	File tmpFile = new File(rootPath + uploadPath + File.separator + "board_data" + File.separator + boardVO.getBoardId() + File.separator + boardFileVO.getFileMask());
			     	
			     	// Files missing on disk are skipped, but numbering follows the list index.
			     	// With the second of three files missing, TASKO_FILE_1 and TASKO_FILE_3 are
			     	// sent.
			     	if(tmpFile.exists()) {
			     		httpConnection.addFile("TASKO_FILE_"+(f+1), tmpFile );
			     	}
				}
			 }
			 // An empty charset uses the default send; otherwise the configured charset is used.
			 if(multipartCharset.equals("")) {
				 result = httpConnection.sendMultipartPost();
			 } else { 
			 	 result = httpConnection.sendMultipartPost(multipartCharset);
			 }
			log.info("board cleander result_success:" + result); 
			
			/*
			 * 결과 XML 파싱: 정상 처리되었다면 code = OK 값이 넘어오며,
			 * 차단된 경우에는 차단 코드, 패턴, 내용이 넘어온다.
			 */
			code = XMLParser.getXMLOneElementData( result, "code" );
	    	pattern = XMLParser.getXMLOneElementData( result, "pattern" );
	    	content = XMLParser.getXMLOneElementData( result, "content" );
	    	
	    	// A reply without a code element counts as Fail, so the post is reported as blocked.
	    	if( code ==  null) {
	    		code = "Fail";
	    	} 
	    	if( pattern ==  null) {
	    		pattern = "없음";
	    	} 
	    	if( content ==  null) {
	    		content = "보드클리너로 부터 전송된 값이 없습니다.[NullPoint]";
	    	}
		} catch( Exception e ) {
			log.info("보드클리너 서버와 통신중 장애가 발생 하였습니다. 원인에러:" + e);
			// Any failure, including no answer from the server, sets code Fail, so the post is
			// blocked rather than let through.
			code = "Fail";
			pattern = "없음";
			content = "보드클리너 서버와 통신중 장애가 발생 하였습니다."+ e;
		}
        log.info("code:" + code); 
        log.info("pattern:" + pattern); 
        log.info("content:" + content); 
        
		// Only the exact code "OK" gives an empty result. Any other code, including Fail, returns
		// code, pattern and content joined with <br>.
		if(!code.equals("OK")) {
			filterContent = "차단코드 :" + code + "<br>";
			filterContent += "차단패턴 :" + pattern + "<br>";
			filterContent += "차단내용:" + content;
		}
		log.info(filterContent);
    	return filterContent;
	}
	
	/*
	 * 자체필터로 게시물 내용과 첨부파일을 검사하여 차단내용을 반환한다
	 */  
	public String filterData(BoardEtcVO boardEtcVO, BoardDataVO boardDataVO, CommentVO commentVO, String command, List<BoardFileVO> boardFileVOList, HttpServletRequest request) throws Exception{
		// rootPath and filecheckPath locate the filecheck program; uploadPath locates the files it
		// reads.
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		String filecheckPath = egovMessageSource.getMessage("Globals.FileCkeckPath");
		
		
		String filterContent = "";
		List<String> result = new ArrayList<String>();
		
		try {
			
			//글 등록 등 입력일때만 체크
			if(boardDataVO != null) {				
				//공통제목(user.dataTitle) 필터링
				if(boardDataVO.getDataTitle() != null && !"".equals(boardDataVO.getDataTitle())) {	
					// DataFilter.filter gets a fresh list each time, so each label lists only its
					// own matches.
					result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, boardDataVO.getDataTitle());
					for(int i=0; i<result.size(); i++) {
						filterContent += "(제목)"+result.get(i) + "<br>";
					}
				}
				
				//user.userEmail 필터링
				if(boardEtcVO.isEmailFilterFl()) {
					if(boardDataVO.getUserEmail() != null && !"".equals(boardDataVO.getUserEmail())) {
						result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, boardDataVO.getUserEmail());
						for(int i=0; i<result.size(); i++) {
							filterContent += "(이메일)"+result.get(i) + "<br>";
						}
					}
				}
				
				//user.userHomepage 필터링
				if(boardEtcVO.isHomepageFilterFl()) {
					if(boardDataVO.getUserHomepage() != null && !"".equals(boardDataVO.getUserHomepage())) {
						result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, boardDataVO.getUserHomepage());
						for(int i=0; i<result.size(); i++) {
							filterContent += "(홈페이지)"+result.get(i) + "<br>";
						}
					}					
				}
				
				//확장필드 필터링
				if(boardEtcVO.isExtensionFilterFl()){
					List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
					BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
					boardExtensionVO.setBoardId(boardEtcVO.getBoardId());
					boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);

					String otherContent = "";
					for (int i = 0; i < boardExtensionVOList.size(); i++) {
						BoardExtensionVO extensionVO = boardExtensionVOList.get(i);
						if(request.getParameter(extensionVO.getExtensionKey()) != null){
							otherContent += request.getParameter(extensionVO.getExtensionKey());
						}
			        }
					// Extension values are joined without a separator before filtering.
					result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, otherContent);
					for(int i=0; i<result.size(); i++) {
						filterContent += "(확장필드,임시필드)"+result.get(i) + "<br>";
					}
				}
												
				//user.dataContent 필터링
				if(boardDataVO.getDataContent() != null && !"".equals(boardDataVO.getDataContent())) {
					result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, boardDataVO.getDataContent());
					for(int i=0; i<result.size(); i++) {
						filterContent += "(본문)"+result.get(i) + "<br>";
					}
				}				
			}
			
			//코멘트 등록시 commentTitle 필터링
			if(commentVO != null) {
				if(commentVO.getCommentTitle() != null && !"".equals(commentVO.getCommentTitle())) {
					result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, commentVO.getCommentTitle());
					for(int i=0; i<result.size(); i++) {
						filterContent += "(본문)"+result.get(i) + "<br>";
					}
				}
			}
			
		} catch (Exception e) {
			log.error(e);
			filterContent = "차단내용:자체필터중[제목,본문,확장필드,임시필드] 에러가 발생하였습니다."+e;
		}
		
		// The platform separator builds the file path handed to filecheck.
		String sep = System.getProperty("file.separator");
		
		//첨부파일 내용 체크
		for(BoardFileVO file : boardFileVOList) {
			// Each new attachment runs filecheck once with
			// uploadPath/board_data/<boardId>/<fileMask> as its argument; its output is read in
			// full before waitFor, so a full output pipe cannot stall it.
			Process p = null;
			try {
				// Its diagnostics go to the server's console, so a full error pipe cannot block it.
				p = new ProcessBuilder(rootPath+filecheckPath+"filecheck", uploadPath+sep+"board_data"+sep+boardEtcVO.getBoardId()+sep+file.getFileMask())
				         .redirectError(ProcessBuilder.Redirect.INHERIT).start();
				// The program gets no input, so its stdin is closed at once.
				p.getOutputStream().close();
				
				InputStream is = p.getInputStream();
				
				
				byte[] buf = new byte[1024];
				
				int len;
				String str;
				String fileStr = "";
				while ((len = is.read(buf)) != -1) {
				    str = new String(buf, 0, len);
				    fileStr += str; 				    
				}
				
				p.waitFor();
				is.close();
				// The text is URL-encoded as ISO-8859-1 and decoded as UTF-8, so characters that
				// each held one byte are joined back into UTF-8 characters.
				fileStr = (URLDecoder.decode(URLEncoder.encode(fileStr,"8859_1"), "UTF-8")); 

				
				// Tags are stripped before filtering.
				result = DataFilter.filter(new ArrayList<String>(), boardEtcVO, HtmlUtil.removeTag(fileStr));
				for(int i=0; i<result.size(); i++) {
					filterContent += "(첨부파일)"+result.get(i) + "<br>";
				}		
							
			} catch (IOException e){
				// An IOException is only logged and adds no block text, so that file passes; other
				// exceptions add block text and block the post.
				log.error("IOException:"+e);
				
			}catch (Exception e) {
				log.error("Exception:"+e);
				filterContent += "차단내용:자체필터 첨부파일 검사중 에러가 발생하였습니다."+e;
			} finally {
				// A check that failed part way is stopped rather than left running.
				if (p != null) {
					p.destroy();
				}
			}	
		}	
		
		
		
		return filterContent;
	}
	
	
	/*
	 * 데이터 저장시 파일처리
	 */  
	public void insertDataFile(BoardDataVO boardDataVO, List<BoardFileVO> boardFileVOList,BoardEtcVO boardEtcVO) throws Exception {
		// The test below looks for the extension as a substring of this setting.
		String accessExt = egovMessageSource.getMessage("Globals.imagesExt");
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		String imageMagicIsUse = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_IS_USE");
		String imageMagicPath = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_LOCATION");

		Toolkit.getDefaultToolkit();
		// The thumbnail folder is created before the loop when it does not exist.
		File dirTemp = new File(rootPath  + uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/thumbnail/");
		if (!dirTemp.exists() || dirTemp.isFile()) {
			dirTemp.mkdirs();
		}
			
		for(BoardFileVO boardFileVO : boardFileVOList){
			String fromFile = rootPath  + uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/"+boardFileVO.getFileMask();
			String toFile = rootPath  + uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/thumbnail/"+boardFileVO.getFileMask();
			try {
				//확장자 체크
				String[] fileArray =  boardFileVO.getFileMask().split("[.]");
				String fileExt = "";
				if(fileArray.length >= 1){
					fileExt = fileArray[(fileArray.length-1)];
				}
				
			    /* 썸네일 기능 이미지만*/
				if( accessExt.indexOf(fileExt.toLowerCase()) >= 0 ){
					// Example for scale "W": an 800x600 image with width 200 gives the ratio
					// 800/200 = 4 and height 600/4 = 150, and {size} becomes "200x".
					int width = boardEtcVO.getThumbnailWidth();
					int height = boardEtcVO.getThumbnailHeight();
			        //파일을 오픈함
			        RenderedOp op = JAI.create("fileload",fromFile);	         
			        BufferedImage im = op.getAsBufferedImage();        
					String imageMagicOption = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_OPTION");
			        if(boardEtcVO.getThumbnailScale().equals("W")){        	
			        	//폭을 기준으로 비율을 넣어줌 높이를
	    	            double width1 = new Double(boardEtcVO.getThumbnailWidth());
	    	            double width2 = new Double(im.getWidth());
	    	            double height1 = new Double(im.getHeight());
	    	            width1 = width2/width1;
	    	            height1 = height1/width1;
	    	            BigDecimal height2 = new BigDecimal(height1);
	    	            // BigDecimal.intValue drops the fraction, e.g. 66.6 becomes 66.
	    	            height = height2.intValue();
	    	            imageMagicOption = imageMagicOption.replace("{size}", width+"x");
	    	            imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
	    	        }else if(boardEtcVO.getThumbnailScale().equals("H")){        	
	    	            //높이를 기준으로 비율을 넣어줌 폭 을
	    	            double height1 = new Double(boardEtcVO.getThumbnailHeight());
	    	            double height2 = new Double(im.getHeight());
	    	            double width1 = new Double(im.getWidth());
	    	            height1 = height2/height1;
	    	            width1 = width1/height1;

	    	            BigDecimal width2 = new BigDecimal(width1);
	    	            width = width2.intValue();
	    	            imageMagicOption = imageMagicOption.replace("{size}", "x"+height);
	    	            imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
	    	        }else if(boardEtcVO.getThumbnailScale().equals("A")){        	
			        	//원본 이미지의 더 긴 쪽을 기준으로 비율 결정
	    	            double height1 = new Double(boardEtcVO.getThumbnailHeight());
	    	            double height2 = new Double(im.getHeight());
	    	            double width1 = new Double(boardEtcVO.getThumbnailWidth());
	    	            double width2 = new Double(im.getWidth());
	    	        	// Scale "A" follows the longer side: a 600x900 image in a 300x300 box uses
	    	        	// the height, ratio 900/300 = 3, width 200.
	    	        	if( height2 > width2 ){
	    	        		//높이기준
	    	        		imageMagicOption = imageMagicOption.replace("{size}", "x"+height);
		    	            height1 = height2/height1;
		    	            width2 = width2/height1;
		    	            BigDecimal width3 = new BigDecimal(width2);
		    	            width = width3.intValue();
		    	            
	    	        			    	        		
		    	        }else{
		    	        	//폭기준
		    	        	imageMagicOption = imageMagicOption.replace("{size}", width+"x");
		    	            // e.g. 900x600 with width 300: ratio 3, height 200.
		    	            width1 = width2/width1;
		    	            height2 = height2/width1;
		    	            BigDecimal height3 = new BigDecimal(height2);
		    	            height = height3.intValue();
		    	        }

	    	        	imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
			        }else{
	    	        	//지정한 폭과 높이로 고정
	    	        	imageMagicOption = imageMagicOption.replace("{size}", width+"x"+height);
	    	        	imageMagicOption = imageMagicOption.replace("{mode}", "sample");
			        }

	    	        //이미지 매직 사용 여부에 따라 썸네일 생성
			        if(imageMagicIsUse.toLowerCase().equals("true")){
			        	log.debug("IMAGE MAGIC START");
			        	convert(imageMagicPath,imageMagicOption,fromFile,toFile);
			        }else{
			        	log.debug("LOCAL SIZING START");
			            // The local path resizes only files a JAI decoder recognizes, drawing the
			            // whole image onto an RGB canvas of the computed size and writing it with
			            // the extension as the ImageIO format name.
			            if( getDecoderCheck(fromFile) ){
							File save = new File(toFile); 
							BufferedImage thumb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
							Graphics2D g2d = thumb.createGraphics();
							g2d.drawImage(im, 0, 0, width, height , null);
							ImageIO.write(thumb, fileExt, save);
			            }	        	
			        }
			    }
			} catch (Exception e) {
				//썸네일 오류
				log.debug("썸네일 생성 오류 :"+e);
			}
			//첨부파일
			boardFileVO.setDataSid(boardDataVO.getDataSid());
			// The file row is stored whether or not a thumbnail was made, and it carries the
			// post's dataSid.
			boardService.insertBoardFile(boardFileVO);
		}		
    }	
	
	
	/*
	 * 특정작업 수행시 HTTP 접속하여 처리
	 */  
	private String httpConnection(String actionId, BoardVO boardVO,BoardDataVO boardDataVO, String command, HttpServletRequest request,HttpServletResponse response) throws Exception{
		// The given actionId wins; the board's actionId is the fallback, and with neither no call
		// is made and "" is returned.
		if(actionId == null || "".equals(actionId)){
			actionId = boardVO.getActionId();
			if(actionId == null || "".equals(actionId)){
				return "";
			}
		}
		String actionUrl = "";
		// The scheme follows the incoming request; ports 80 and 443 are left out of the URL.
		if(request.isSecure()){
			actionUrl = "https://"+request.getServerName();
		}else{
			actionUrl = "http://"+request.getServerName();
		}
		if(request.getServerPort() != 80 && request.getServerPort() != 443 ){
			actionUrl += ":"+request.getServerPort();
		}
		// e.g. <scheme>://<host>[:<port>]<context>/board/action.<Globals.ext>, with "schedule" in
		// place of "board" for schedule URIs.
		actionUrl += request.getContextPath()+"/"+this.getBoardContext(request)+"/action."+egovMessageSource.getMessage("Globals.ext");
		
		// The body is actionId, boardId, boardSid, dataSid and command as form fields.
		String paramStr = "actionId="+actionId;
		paramStr+="&boardId="+boardVO.getBoardId();
		paramStr+="&boardSid="+boardVO.getBoardSid();
		paramStr+="&dataSid="+boardDataVO.getDataSid();
		paramStr+="&command="+command;
		
		URL url = null;
		HttpURLConnection httpConn = null;
		String result = "";
		int responseCode = 0;
		log.debug("ACTIOn URL : "+actionUrl);
		log.debug("ACTIOn PARAM : "+paramStr);
		
		DataOutputStream out = null;
		try {
			url = new URL(actionUrl);
			HttpSession session = request.getSession(true);
			// The current request's session carries both objects under "boardVO" and "boardDataVO"
			// when the call is made.
			session.setAttribute("boardVO", boardVO);
			session.setAttribute("boardDataVO", boardDataVO);
			
			httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setDefaultUseCaches(false);
			httpConn.setDoInput(true);
			httpConn.setDoOutput(true);
			// The JDK's HttpURLConnection sends a GET as POST once its output stream is opened, so
			// the form body is delivered.
			httpConn.setRequestMethod("GET");
			httpConn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

			out = new DataOutputStream(httpConn.getOutputStream());
			out.writeBytes(paramStr);

			out.flush();
			// Reading the code sends the request and waits for the answer.
			responseCode = httpConn.getResponseCode();

			BufferedReader br= new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
			char buff[] = new char[1024];
			String retstr = "";
			int len = -1;
			while((len = br.read(buff)) != -1){
				retstr += new String(buff, 0, len);
			}
			br.close();
			out.close();
			result = retstr;

			
		} catch (IOException ex) {
			// Failures are only logged; the result stays "" and the caller goes on.
			log.debug("HTTP ERROR : "+ex);
		} finally {
			if (out != null) {
				try { out.close(); } catch (IOException e) { }
			}
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}	
		// The content type is set on the current response, the one the handler is building.
		response.setContentType("text/html; charset=UTF-8");
		log.info("BOARD DATA ACTION PAGE RESULT - CODE : "+responseCode+", CONTENT : "+result);
		// The callers in this file do not use the returned text.
		return result;		
	}
	

	// The program path and option text are split on whitespace into arguments, and the input and
	// output paths are added as two more arguments, so paths with spaces stay whole; true only
	// when the converter exits with 0.
	private static boolean convert(String magicLocation, String magicOption, String in, String out) {
		File loadFile = new File(in);
        File saveFile = new File(out);

        String command =magicLocation+" "+  magicOption + " "+ loadFile+" " + saveFile;
        // The printed line only shows the command; the arguments actually run come from cmdList.
        System.out.println(command);

        List<String> cmdList = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(magicLocation+" "+magicOption);
        while (st.hasMoreTokens()) {
            cmdList.add(st.nextToken());
        }
        cmdList.add(loadFile.getPath());
        cmdList.add(saveFile.getPath());

        return exec(cmdList.toArray(new String[cmdList.size()]));
    }

	// True when JAI's ImageCodec offers a decoder whose name contains gif, jpe, png, tiff or bmp,
	// e.g. "jpeg" contains "jpe"; any exception, such as an unreadable file, gives false.
	public static boolean getDecoderCheck(String filename){
		SeekableStream ss = null;
		File file = null;
		String[] ext = null;
		String[] images = {"gif", "jpe", "png", "tiff", "bmp"};
		boolean check = false;
			
		try{
			file = new File(filename);
			ss = new FileSeekableStream(file);
			
			ext = ImageCodec.getDecoderNames(ss);
			for(int i = 0;i < ext.length;i++){
				for(int j = 0;j < images.length;j++){
					if(ext[i].indexOf(images[j]) > -1){
						check = true;
						break;
					}
				}
			}
			return check;
		}catch(Exception e){
		}
		
		return check;

	}    
	 // Splits the command on whitespace, so an argument containing spaces cannot be passed this
	 // way.
	 private static boolean exec(String command) {
	     StringTokenizer st = new StringTokenizer(command);
	     String[] cmdarray = new String[st.countTokens()];
	     for (int i = 0; st.hasMoreTokens(); i++) {
	         cmdarray[i] = st.nextToken();
	     }
	     return exec(cmdarray);
	 }

	 // True only for exit status 0; a start failure gives false, and an interrupt is ignored while
	 // waiting resumes.
	 private static boolean exec(String[] cmdarray) {
	     Process proc;
	     try {
	         // The converter's output and diagnostics go to the server's console: no pipe is left
	         // to fill up and block it, and its unused input is closed.
	         proc = new ProcessBuilder(cmdarray).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
	         proc.getOutputStream().close();
	     } catch (java.io.IOException e) {
	         System.out.println("IOException while trying to execute "+java.util.Arrays.toString(cmdarray));
	         return false;
	     }

	     // Wait for process completion; possibly interrupted
	     while (true) {
	         try {
	             // Wait for the process to complete
	             int exitStatus = proc.waitFor();

	             if ( exitStatus != 0 ) {
	                 System.out.println("Error executing command: "+exitStatus);
	            }
	             if ( exitStatus == 0 ) {
	                 return true;
	            } else {
	                 return false;
	            }
	         } catch (InterruptedException e) {
	             // ignore the interruption and wait again
	             System.out.println("Interrupted: Ignoring and waiting");
	         }
	     }
	 }
	 
	 /**
	  * 일반예외처리
	  * 
	  * @return 오류 화면 정보
	  */
	 @ExceptionHandler(Exception.class)
	 public ModelAndView showException(Exception ex) {
		 // Any exception from this controller's handlers ends here with the rfc_error view in the
		 // stored format; with no format stored yet it is xml.
		 ModelAndView modelAndView = new ModelAndView("rfc3/user/openapi/rfc_error_"+getRestMode());
		 modelAndView.addObject("messageStr", "Error !!!");
		 return modelAndView;
	 }	
	 
	 
	 private String Decrypt(String data) throws Exception{
		try {
			SeedCBC seed = new SeedCBC();
			
			// A "+" in Base64 text arrives as a space after form decoding, so spaces are turned
			// back into "+".
			data = data.replace( " ", "+" );

			String sCipherText = data;  
			
	    	// The MIME decoder skips characters outside the Base64 alphabet, such as line breaks.
	    	byte[] bCipherText = Base64.getMimeDecoder().decode(sCipherText);
			
			String rootPath = egovMessageSource.getMessage("Globals.RootPath");
			// The key file at RootPath plus Globals.EncKey is loaded on each call; any answer
			// other than "OK" returns the input.
			String retMsg = seed.LoadConfig(rootPath+egovMessageSource.getMessage("Globals.EncKey"));
			if (retMsg.equals("OK") == false)
			{
				return data;
			}
			
			byte[] bPlainText = seed.Decryption(bCipherText);

			// The plain text bytes become a String in the platform charset.
			return new String(bPlainText);
		} catch (Exception e){
			// Any failure returns the input, with its spaces already turned into "+".
			return data;
		}
	 }

}
