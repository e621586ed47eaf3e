/*
 * Serves two read-only open API endpoints: one returns a page of board posts and one returns a
 * single post. Each answer is a JSON object plus an XML rendering of it, both placed in the model
 * for a list_ or view_ view ending in json or xml. Both handlers take the same path: look up the
 * caller's auth key for today's date, load the board and check that it allows open API access,
 * then query posts through the board data service using the request's BoardSearchVO, which is
 * changed along the way and echoed back as paramVO. Each post gets extension values and a file
 * list, its HTML is run through CommonUtil.parseHtmlJeonjuMobile, and a ConfigVO adds the root URL
 * and file paths. A failed check returns code 001 in the same envelope, and only a successful
 * request writes a QoS row with timing, URL, query string and client IP.
 */
package egovframework.rfc3.openapi20.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.openapi20.service.RFC20BoardDataService;
import egovframework.rfc3.openapi20.vo.BoardDataList;
import egovframework.rfc3.openapi20.vo.BoardDataVO;
import egovframework.rfc3.openapi20.vo.BoardExtensionDataVO;
import egovframework.rfc3.openapi20.vo.BoardSearchVO;
import egovframework.rfc3.openapi20.vo.BoardVO;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi20.webservice.impl.OpenBoardDataServiceImpl;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.xml.XMLSerializer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * OPEN API 제공서비스
 */
@Controller @Service("openBoardDataServiceController")
public class OpenBoardDataServiceController {

	/**
	 * Reads settings by key: the database type, and the open API root URL, upload path and
	 * thumbnail path used in ConfigVO.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/** RFC20BoardDataService */
	@Resource(name = "RFC20BoardDataService")
    private RFC20BoardDataService  rfc20BoardDataService;

	/** RFC20OpenApiService */
	@Resource(name = "OpenApiService")
    private OpenApiService  openApiService;

	/** 아이디생성 (rfc2 Open api QOS) */
	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;

	/**
	 * Logger named after the runtime class of this controller, shared by both handlers.
	 */
	protected Log log =LogFactory.getLog(this.getClass());

	/** 정렬 항목 형식 (컬럼명 [ASC|DESC]) */
	private static final Pattern ORDER_BY_ITEM = Pattern.compile("\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?\\s*");

	/**
	 * Returns true only when every comma-separated item is a column name, optionally followed by
	 * ASC or DESC in any case, as ORDER_BY_ITEM defines. The split limit of -1 keeps empty items,
	 * so "title," or ",title" fails because an empty string cannot match. "title desc,regDate"
	 * passes, while "title desc limit 1" fails because a third word is not allowed. Callers must
	 * rewrite ':' and ';' before calling it.
	 */
	private static boolean isOrderByClause(String orderBy) {
		for (String item : orderBy.split(",", -1)) {
			if (!ORDER_BY_ITEM.matcher(item).matches()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 목록 API 호출 (최신 게시물을 가져올 수 있음)
	 * @param boardSearchVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping({"/jeonju/rest/openapi/tour/list.*", "/rfc20/board/openApi/list.*"})
    public String tourBoardDataList(BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model)  {
		// Start of the QoS interval; the recorded time covers the checks, every query and the
		// serialization, but not view rendering.
		long startTime = System.currentTimeMillis();
		List<BoardDataVO> boardDataList				= new ArrayList<BoardDataVO>();
		List<BoardDataVO> boardDataListTemp			= new ArrayList<BoardDataVO>();

		BoardDataList nRfc20BoardDataList 			= new BoardDataList();

		OpenBoardDataServiceImpl openBoardDataService 	= new OpenBoardDataServiceImpl();

		try	{
			// 1. OpenApiAuthkey 체크 로직 추가 (사용 여부 검사)
			BoardVO boardVO = new BoardVO();
			boardVO.setBoardId(boardSearchVO.getBoardId()); //게시판 ID 설정

			// Today's date as yyyy-MM-dd is sent with the key, so the lookup can judge the key
			// against the current day.
			String curDay = CommonUtil.getDate(new Date(),"yyyy-MM-dd");
			log.debug("curDay:"+curDay);

			// OPEN API AUTHKEY 검색
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey()); //Open API KEY 설정
			openApiAuthKeyVO.setCurDay(curDay);
			// A null result, or one without a key value, is answered with code 001 below. A key
			// whose status is null passes; only a non-null status other than "1" is refused as
			// unapproved.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			// 1. check openApiAuthKey validation
			if(keyVO==null || keyVO.getOpenApiAuthKey()==null){ 				
				// error msg
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				// Every rejection builds the same envelope: code and msg go into a map, which
				// becomes a JSONObject for json views and is serialized to XML under root RFC20
				// for xml views. Both go into the model because the chosen view decides which one
				// is used.
				jsonMap.put("code", "001");
				jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");
				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC20");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);
				String mode = boardSearchVO.getRestMode();
				// Any restMode other than exactly "json", including null or "JSON", falls back to
				// xml, so the view is always list_json or list_xml.
				if(!"json".equals(mode)) {
					mode="xml";
				}
				return "rfc3/user/openapi/list_"+mode;
			}else if(keyVO.getStatus()!=null && !"1".equals(keyVO.getStatus())) {
				// error msg
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "001");
				jsonMap.put("msg", "openApiAuthkey is not approval");
				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC20");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);
				String mode = boardSearchVO.getRestMode();
				if(!"json".equals(mode)) {
					mode="xml";
				}
				return "rfc3/user/openapi/list_"+mode;
			}else{
				// The returned board replaces the one built from the request, so from here on
				// boardVO holds stored settings such as boardSid, groupCd and the default order. A
				// null or id-less result means the board does not exist.
				boardVO = rfc20BoardDataService.getBoardInfo(boardVO);
				// 2. check boardId validation
				if(boardVO==null || boardVO.getBoardId()==null) {
					// error msg
					Map<String, Object> jsonMap = new HashMap<String, Object>();
					jsonMap.put("code", "001");
					jsonMap.put("msg", "Does not exist board " + boardSearchVO.getBoardId());
					JSONObject jsonObject = JSONObject.fromObject(jsonMap);
					model.addAttribute("jsonObject", jsonObject);
					XMLSerializer xmlserial = new XMLSerializer();
					xmlserial.setRootName("RFC20");
					String xml = xmlserial.write(jsonObject);
					model.addAttribute("xml", xml);
					String mode = boardSearchVO.getRestMode();
					if(!"json".equals(mode)) {
						mode="xml";
					}
					return "rfc3/user/openapi/list_"+mode;
				}else{
					// 2. rss 사용 여부 및 참여자 제한 체크
					if(!(boardVO.getRssIsUse() && !boardVO.getListWriterLevel())  ){
						// error msg
						Map<String, Object> jsonMap = new HashMap<String, Object>();
						// Reached unless the board has RSS use switched on and no list writer
						// level restriction; either setting alone is enough to refuse the board.
						jsonMap.put("code", "001");
						jsonMap.put("msg", "Does not support the OpenApi boardId");
						JSONObject jsonObject = JSONObject.fromObject(jsonMap);
						model.addAttribute("jsonObject", jsonObject);
						XMLSerializer xmlserial = new XMLSerializer();
						xmlserial.setRootName("RFC20");
						String xml = xmlserial.write(jsonObject);
						model.addAttribute("xml", xml);
						String mode = boardSearchVO.getRestMode();
						if(!"json".equals(mode)) {
							mode="xml";
						}
						return "rfc3/user/openapi/list_"+mode;
					}
				}
			}

			// The later queries read the stored board's sid, not the request's board id, so this
			// must be set before any of them run.
			boardSearchVO.setBoardSid(boardVO.getBoardSid());

			//테이블 정렬방법
			if(boardSearchVO.getOrderBy() != null && !"".equals(boardSearchVO.getOrderBy())){
				String orderby = boardSearchVO.getOrderBy();
				if(orderby != null){
					// Callers send ':' for a space and ';' for a comma, so "title:desc;regDate"
					// becomes "title desc,regDate". The result is used only if isOrderByClause
					// accepts it.
					orderby = orderby.replaceAll("[:]", " ");
					orderby = orderby.replaceAll("[;]", ",");
					if(isOrderByClause(orderby)){
						boardSearchVO.setOrderBy(orderby);
					}else{
						// A rejected value, such as an expression or a trailing comma, falls back
						// to the board's ordering without failing the request.
						boardSearchVO.setOrderBy(boardVO.getOrderByString());
					}
				}
			}else{
				// No order was given, so the board's configured ordering is used.
				boardSearchVO.setOrderBy(boardVO.getOrderByString());
			}

			//사용자 검색어
			if (boardSearchVO.getKeyword() != null && !boardSearchVO.getKeyword().equals("") && "true".equals(boardSearchVO.getIsEncoding())) {
				String tempKeyword = boardSearchVO.getKeyword();
				log.debug("URL KEYWORD : "+tempKeyword);
				try {
					// Only when isEncoding is "true": the keyword's characters are taken as
					// ISO-8859-1 bytes and decoded again as UTF-8, which recovers UTF-8 text that
					// had been read as Latin-1. Without the flag the keyword is used as received.
					tempKeyword = new String(tempKeyword.getBytes("8859_1"),"UTF-8");
					log.debug("ECD KEYWORD (8859_1 -> UTF-8) : "+tempKeyword);
				} catch (UnsupportedEncodingException e1) {}
				boardSearchVO.setKeyword(tempKeyword);
			}

			//페이지 컨트롤
			int row		= boardSearchVO.getRow()==0?10:boardSearchVO.getRow();
			// A zero row or cell count means it was not given, so row defaults to 10 and cell to
			// 1, and a default page holds 10 posts. The values are written back so the queries and
			// the echoed paramVO see them.
			int cell	= boardSearchVO.getCell()==0?1:boardSearchVO.getCell();
			boardSearchVO.setRow(row);
			boardSearchVO.setCell(cell);

			// Page numbers start at 1; zero becomes the first page.
			int startPage	= boardSearchVO.getStartPage()==0?1:boardSearchVO.getStartPage();
			boardSearchVO.setStartPage(startPage);
			log.info("boardSearchVO.setStartPage : "+startPage);

			// 위도 / 경도 체크
			if(boardSearchVO.getIsCalxy() != null && boardSearchVO.getIsCalxy().equals("true") ){
				// These widths build a box around the given point: latitude runs from posx minus
				// 0.045045 to posx plus 0.045045, and longitude from posy minus 0.056305 to posy
				// plus 0.056305. For posx 35.8 the latitude window is 35.754955 to 35.845045. Note
				// that posx drives latitude and posy drives longitude.
				double changeRoundx     = 0.045045;
				double changeRoundy     = 0.056305;

				// The column names compared against the box default to xpos and ypos when not
				// given.
				if(boardSearchVO.getKeyX() == null || boardSearchVO.getKeyX().equals("")){
					boardSearchVO.setKeyX("xpos");
				}
				if(boardSearchVO.getKeyY() == null || boardSearchVO.getKeyY().equals("")){
					boardSearchVO.setKeyY("ypos");
				}

				// A missing position counts as 0.0. A non-numeric one makes parseDouble throw,
				// which ends in the catch-block 001 response.
				if(boardSearchVO.getPosx() == null || boardSearchVO.getPosx().equals("")){
					boardSearchVO.setPosx("0.0");
				}
				boardSearchVO.setStartLati(Double.parseDouble(boardSearchVO.getPosx()) - changeRoundx);
				boardSearchVO.setEndLati(Double.parseDouble(boardSearchVO.getPosx()) + changeRoundx);

				if(boardSearchVO.getPosy() == null || boardSearchVO.getPosy().equals("")){
					boardSearchVO.setPosy("0.0");
				}
				boardSearchVO.setStartLongi(Double.parseDouble(boardSearchVO.getPosy()) - changeRoundy);
				boardSearchVO.setEndLongi(Double.parseDouble(boardSearchVO.getPosy()) + changeRoundy);
			}

			int dataCount = 0;
			// The total is counted with the same filters before paging and is returned later as
			// dataCount in ConfigVO.
			dataCount = rfc20BoardDataService.selectBoardDataListTotal(boardSearchVO);
			log.info("BOARD DATA COUNT : "+dataCount);

			//페이지 수 및 시작 인덱스 계산
			if(dataCount != 0){
				// Worked example: 25 posts with row 10 and cell 1 give ceil(25 / 10.0) = 3 pages.
				// pageSize is 10, and startPage 2 gives pageIndex 10, the zero-based offset of the
				// first row. The double cast keeps integer division from dropping the partial last
				// page.
				int pageCount = (int) Math.ceil( dataCount / ((double)boardSearchVO.getRow() * boardSearchVO.getCell()) );
				log.info("pageCount : "+pageCount);
				boardSearchVO.setPageSize(boardSearchVO.getRow() * boardSearchVO.getCell());
				boardSearchVO.setPageIndex(((boardSearchVO.getStartPage()-1) * boardSearchVO.getPageSize())  );

				// A page past the end is pulled back to the last one: startPage 5 with 3 pages
				// becomes 3 with pageIndex 20, so callers get the final page instead of an empty
				// list. When the count is zero none of this runs, and pageSize and pageIndex stay
				// as they arrived.
				if(boardSearchVO.getStartPage() > pageCount){
					boardSearchVO.setStartPage(pageCount);
					boardSearchVO.setPageIndex((boardSearchVO.getStartPage() - 1) * boardSearchVO.getPageSize());
				}
			}

			// Notices are queried separately with the same search VO, so the response can hold
			// more than pageSize entries when the board has notices.
			List<BoardDataVO> boardNoticeDataList     	= new ArrayList<BoardDataVO>();
			//공지를 가져옴
			boardNoticeDataList = rfc20BoardDataService.selectBoardNoticeDataList(boardSearchVO);

			List<BoardDataVO> boardDataTempList     	= new ArrayList<BoardDataVO>();
			log.debug("pageIndex:"+boardSearchVO.getPageIndex());
			//일반게시물을 가져옴
			boardDataTempList = rfc20BoardDataService.selectBoardDataList(boardSearchVO);

			//순서는 공지 후 일반게시물
			boardDataListTemp.addAll(boardNoticeDataList);
			// All notices come first, then the regular posts, and the response keeps this order.
			boardDataListTemp.addAll(boardDataTempList);

			// The database type comes from Globals.DbType; when it is missing, no content is
			// refetched.
			String dbType = egovMessageSource.getMessage("Globals.DbType");
			for(BoardDataVO boardDataVO : boardDataListTemp){
				// The shared search VO carries the current post's sid into getBoardData, the
				// extension query and the file query, so it must be set first. After the loop it
				// still holds the last post's sid, which is echoed back in paramVO.
				boardSearchVO.setDataSid(boardDataVO.getDataSid());

				//mysql이 아닌 경우 content를 다시 조회하여 셋팅한다.
				if(dbType != null && !dbType.equals("mysql")){
					// For any database other than mysql, the content fields are fetched again for
					// each post, one extra query each. If that query returns null, the list values
					// are kept.
					BoardDataVO dataVO		= rfc20BoardDataService.getBoardData(boardSearchVO);
					if(dataVO != null){
						boardDataVO.setDataContent(dataVO.getDataContent());
						boardDataVO.setFilterContent(dataVO.getFilterContent());
					}
				}

				List<BoardExtensionDataVO> extensionList      = rfc20BoardDataService.selectBoardExtensionDataList(boardSearchVO);
				//jeonjuhtml 치환부분을 다른 리스트로 만듬
				List<BoardExtensionDataVO> extensionList2     	= new ArrayList<BoardExtensionDataVO>();
				// Each extension value is converted in place and the same objects are collected
				// into a new list, so the objects returned by the service change as well.
				for(BoardExtensionDataVO tmpVO : extensionList) {
					tmpVO.setExtensionValue(CommonUtil.parseHtmlJeonjuMobile(tmpVO.getExtensionValue()));
					extensionList2.add(tmpVO);
				}
				boardDataVO.setExtensionDataList(extensionList2);

				// Attachments are looked up with the dataSid set at the top of this iteration.
				boardDataVO.setFileList(rfc20BoardDataService.selectBoardFileList(boardSearchVO));

				//본문 HTML 변환
				String content = CommonUtil.parseHtmlJeonjuMobile(boardDataVO.getDataContent());
				// The conversion runs after the refetch, so refetched content is converted too.
				boardDataVO.setDataContent(content);

				//1. 게시물 정보
				boardDataList.add(boardDataVO);

			}

			//ConfigVO 는 공통적 환경설정 자료를 바뀌는 단위로 사용함. rootUrl 등
			ConfigVO configVO = new ConfigVO();
			// dataCount is the total before paging, so a client can work out the page count from
			// it and row times cell.
			configVO.setDataCount(dataCount);
			configVO.setGroupCd(boardVO.getGroupCd());
			configVO.setRootUrl(egovMessageSource.getMessage("Globals.JTourOpenApi.rootUrl"));
			// Each path is the configured base followed by the group code and board id; for
			// example, base "/upload", group "G1" and board "B2" give "/upload/G1/B2".
			configVO.setUploadFilePath(egovMessageSource.getMessage("Globals.JTourOpenApi.uploadFilePath")+"/" + boardVO.getGroupCd()+"/"+boardVO.getBoardId());
			configVO.setThumbnailFilePath(egovMessageSource.getMessage("Globals.JTourOpenApi.thumbnailFilePath")+"/" + boardVO.getGroupCd()+"/"+boardVO.getBoardId());

			// json-lib builds the JSON from bean getters, so every readable property of
			// BoardDataVO, ConfigVO and BoardSearchVO appears in the response.
			JSONArray  boardDataListArray = JSONArray.fromObject(boardDataList);
			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("nrfc20BoardDataList", boardDataListArray);
			jsonMap.put("nrfcConfigVO", configVO);
			jsonMap.put("paramVO", boardSearchVO);

			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC20");
			// Unlike the error envelopes, the success output names its array elements list in the
			// XML.
			xmlserial.setElementName("list");
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml", xml);
			String mode = boardSearchVO.getRestMode();
			if(!"json".equals(mode)) {
				mode="xml";
			}
			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// Each QoS row gets a newly generated sid, and the elapsed time is endTime minus
			// startTime in milliseconds.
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
			// Only this success path records QoS. If the insert throws, the catch below overwrites
			// the model attributes with a 001 response.
			openApiService.insertQos(openApiQosVO);
			return "rfc3/user/openapi/list_"+mode;

		}catch(Exception e)   {
			// Any exception from the lookups, number parsing or the QoS insert ends here. Its
			// message goes out under codeMsg rather than msg, and no QoS row is written.
			log.debug("boardDataList Exception:"+e.getMessage());
			e.printStackTrace();
			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "001");
			jsonMap.put("codeMsg", e.getMessage());
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC20");
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml", xml);
			String mode = boardSearchVO.getRestMode();
			if(!"json".equals(mode)) {
				mode="xml";
			}
			return "rfc3/user/openapi/list_"+mode;
		}
    }

	/**
	 * 상세 API 호출
	 * @param boardSearchVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping({"/jeonju/rest/openapi/tour/view.*",  "/rfc20/board/openApi/view.*"})
    public String tourBoardDataView(BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model)  {
		// Start of the QoS interval for the detail request, measured the same way as for the list.
		long startTime = System.currentTimeMillis();

		List<BoardDataVO> boardDataList				=new ArrayList<BoardDataVO>();
		BoardDataList nRfc20BoardDataList 			= new BoardDataList();
		List<BoardDataVO> boardDataListTemp			= new ArrayList<BoardDataVO>();

		OpenBoardDataServiceImpl openBoardDataService 	= new OpenBoardDataServiceImpl();
		try	{
			// 1. OpenApiAuthkey 체크 로직 추가 (사용 여부 검사)
			BoardVO boardVO = new BoardVO();
			boardVO.setBoardId(boardSearchVO.getBoardId()); //게시판 ID 설정

			String curDay = CommonUtil.getDate(new Date(),"yyyy-MM-dd");
			log.debug("curDay:"+curDay);

			// OPEN API AUTHKEY 검색
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey()); //Open API KEY 설정
			openApiAuthKeyVO.setCurDay(curDay);
			// The key rules match the list handler: a missing or unmatched key, or a non-null
			// status other than "1", returns 001 with a view_ view.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			// 1. check openApiAuthKey validation
			if(keyVO==null || keyVO.getOpenApiAuthKey()==null){ 				
				// error msg
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "001");
				jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");
				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC20");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);
				String mode = boardSearchVO.getRestMode();
				if(!"json".equals(mode)) {
					mode="xml";
				}
				return "rfc3/user/openapi/view_"+mode;
			}else if(keyVO.getStatus()!=null && !"1".equals(keyVO.getStatus())) {
				// error msg
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "001");
				jsonMap.put("msg", "openApiAuthkey is not approval");
				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("RFC20");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);
				String mode = boardSearchVO.getRestMode();
				if(!"json".equals(mode)) {
					mode="xml";
				}
				return "rfc3/user/openapi/view_"+mode;
			}else{
				// The stored board replaces the request's board; a missing board is refused before
				// any post is read.
				boardVO = rfc20BoardDataService.getBoardInfo(boardVO);
				// 2. check boardId validation
				if(boardVO==null || boardVO.getBoardId()==null) {
					// error msg
					Map<String, Object> jsonMap = new HashMap<String, Object>();
					jsonMap.put("code", "001");
					jsonMap.put("msg", "Does not exist board " + boardSearchVO.getBoardId());
					JSONObject jsonObject = JSONObject.fromObject(jsonMap);
					model.addAttribute("jsonObject", jsonObject);
					XMLSerializer xmlserial = new XMLSerializer();
					xmlserial.setRootName("RFC20");
					String xml = xmlserial.write(jsonObject);
					model.addAttribute("xml", xml);
					String mode = boardSearchVO.getRestMode();
					if(!"json".equals(mode)) {
						mode="xml";
					}
					return "rfc3/user/openapi/view_"+mode;
				}else{
					// 2. rss 사용 여부 및 참여자 제한 체크
					if(!(boardVO.getRssIsUse() && !boardVO.getListWriterLevel())) {
						// error msg
						Map<String, Object> jsonMap = new HashMap<String, Object>();
						// As in the list handler, only boards with RSS use on and no list writer
						// level restriction are served.
						jsonMap.put("code", "001");
						jsonMap.put("msg", "Does not support the OpenApi boardId");
						JSONObject jsonObject = JSONObject.fromObject(jsonMap);
						model.addAttribute("jsonObject", jsonObject);
						XMLSerializer xmlserial = new XMLSerializer();
						xmlserial.setRootName("RFC20");
						String xml = xmlserial.write(jsonObject);
						model.addAttribute("xml", xml);
						String mode = boardSearchVO.getRestMode();
						if(!"json".equals(mode)) {
							mode="xml";
						}
						return "rfc3/user/openapi/view_"+mode;
					}
				}
			}

			// The post is fetched with the stored board's sid together with whatever in the
			// request identifies the post.
			boardSearchVO.setBoardSid(boardVO.getBoardSid()); //게시판 sid 대입

			//일반 게시물을 가져오게 함
			BoardDataVO dataVO = rfc20BoardDataService.getBoardData(boardSearchVO);
			// The single post goes into a one-element list so that the enrichment loop and
			// response shape match the list endpoint. A null result is still added, so the
			// getDataSid call below throws and the request ends in the catch-block 001 response.
			boardDataListTemp.add(dataVO);

			for(BoardDataVO boardDataVO : boardDataListTemp){
				// dataSid is reset from the loaded post before the extension and file queries read
				// it.
				boardSearchVO.setDataSid(boardDataVO.getDataSid());

				List<BoardExtensionDataVO> extensionList      = rfc20BoardDataService.selectBoardExtensionDataList(boardSearchVO);
				//jeonjuhtml 치환부분을 다른 리스트로 만듬
				List<BoardExtensionDataVO> extensionList2     	= new ArrayList<BoardExtensionDataVO>();
				for(BoardExtensionDataVO tmpVO : extensionList) {
					tmpVO.setExtensionValue(CommonUtil.parseHtmlJeonjuMobile(tmpVO.getExtensionValue()));
					extensionList2.add(tmpVO);
				}
				boardDataVO.setExtensionDataList(extensionList2);

				boardDataVO.setFileList(rfc20BoardDataService.selectBoardFileList(boardSearchVO));

				//본문 HTML 변환
				boardDataVO.setDataContent(CommonUtil.parseHtmlJeonjuMobile(boardDataVO.getDataContent()));

				//1. 게시물 정보
				boardDataList.add(boardDataVO);
			}

			//ConfigVO 는 공통적 환경설정 자료를 바뀌는 단위로 사용함. rootUrl 등
			ConfigVO configVO = new ConfigVO();
			// No dataCount is set here, unlike in the list response.
			configVO.setGroupCd(boardVO.getGroupCd());

			configVO.setRootUrl(egovMessageSource.getMessage("Globals.JTourOpenApi.rootUrl"));
			configVO.setUploadFilePath(egovMessageSource.getMessage("Globals.JTourOpenApi.uploadFilePath")+"/" + boardVO.getGroupCd()+"/"+boardVO.getBoardId());
			configVO.setThumbnailFilePath(egovMessageSource.getMessage("Globals.JTourOpenApi.thumbnailFilePath")+"/" + boardVO.getGroupCd()+"/"+boardVO.getBoardId());

			JSONArray  boardDataListArray = JSONArray.fromObject(boardDataList);
			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("nrfc20BoardDataList", boardDataListArray);
			jsonMap.put("nrfcConfigVO", configVO);
			jsonMap.put("paramVO", boardSearchVO);

			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC20");
			// Uses the same envelope and XML element name as the list success path.
			xmlserial.setElementName("list");
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml", xml);
			String mode = boardSearchVO.getRestMode();
			if(!"json".equals(mode)) {
				mode="xml";
			}

			long endTime = System.currentTimeMillis();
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
			// As with the list, only a successful request writes a QoS row.
			openApiService.insertQos(openApiQosVO);
			return "rfc3/user/openapi/view_"+mode;


		}catch(Exception e)   {
			// Same error envelope as the list handler, with the message under codeMsg and a view_
			// view.
			log.debug("boardDataList Exception:"+e.getMessage());
			e.printStackTrace();
			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "001");
			jsonMap.put("codeMsg", e.getMessage());
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC20");
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml", xml);
			String mode = boardSearchVO.getRestMode();
			if(!"json".equals(mode)) {
				mode="xml";
			}
			return "rfc3/user/openapi/view_"+mode;
		}
    }

	/**
	 * 오류처리부분
	 */
	@ExceptionHandler(Exception.class)
	public String showException() {
		// An exception that escapes a handler in this controller, for example one thrown while an
		// error envelope is being built, renders this fixed error view with no JSON or XML body.
		return "rfc3/user/openapi/jtour_error";
	}
}
