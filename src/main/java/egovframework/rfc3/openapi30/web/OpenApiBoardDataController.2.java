package egovframework.rfc3.openapi30.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi30.util.CheckSsoKey;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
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
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@Service("OpenApiBoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping({ "", "/",	"/{contextPath}/" })
public class OpenApiBoardDataController {

	@Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

	@Resource(name="BoardService")
    private BoardService boardService;

	protected Log log = LogFactory.getLog(this.getClass());

	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;

	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;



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

		List<BoardVO> boardVOList = new ArrayList<BoardVO>();
		List<BoardEtcVO> boardVOEtcList = new ArrayList<BoardEtcVO>();
		setRestMode(boardSearchVO.getRestMode());
		if(RFConstants.PROGRAM.indexOf("openapi")<=-1){
			model.addAttribute("messageStr", "Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}
		String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
		log.debug("curDay:"+curDay);

		OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
		openApiAuthKeyVO.setCurDay(curDay);

		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

		if( keyVO != null && keyVO.getOpenApiAuthKey() !=null){

			if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())){
				model.addAttribute("messageStr", "openApiAuthkey is not approval");
				return "rfc3/user/openapi/rfc_error_"+getRestMode();
			}

			//엑세스권한 체크
			CheckSsoKey checkSso = new CheckSsoKey();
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
				if (!isGranted(request, response, ssoKey, boardVO.getBoardId(), "LIST")) {
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
					return "rfc3/user/openapi/rfc_error_"+getRestMode();
				}
			}

			boolean isSelectFl = true;

			//관리자 권한이 있는 사용자
			if (isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")) {
				boardSearchVO.setManager(true);
			}

			int pageIndex = boardSearchVO.getStartPage();

			boardSearchVO.getMenuCd();

			// 복수개 조회인 경우 boardVO 재조회 필요 없음.
			if(boardSearchVO.getBoardSidList() == null || "".equals(boardSearchVO.getBoardSidList())){
				boardVO = boardService.getBoardBasic(boardVO);

				boardVO.setPageIndex(pageIndex);
			}

			boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());

			BoardEtcVO boardEtcVO = new BoardEtcVO();

			if(boardSearchVO.getBoardSidList() == null || "".equals(boardSearchVO.getBoardSidList())){
				boardEtcVO.setBoardId(boardVO.getBoardId());
				boardEtcVO = boardService.getBoardEtc(boardEtcVO);
				if(!boardEtcVO.isBoardRssFl()){
					model.addAttribute("messageStr", "not apply board rss or open api");
					return "rfc3/user/openapi/rfc_error_"+getRestMode();
				}
				if (!boardVO.getListReplyFl()) {
					boardSearchVO.setDataDep(1);
				} else {
					boardSearchVO.setDataDep(0);
				}
			}

			if(boardSearchVO.getOrderBy() == null || "".equals(boardSearchVO.getOrderBy())	){
				boardSearchVO.setOrderBy(boardVO.getOrderByString());
			}else{
				String orderby = boardSearchVO.getOrderBy();
				orderby = orderby.replace(":"," ");
				orderby = orderby.replace(";",",");
				boardSearchVO.setOrderBy(orderby);
			}

			if (boardSearchVO.getSearchType() != null && !boardSearchVO.getSearchType().equals("")) {
				String tempKeyword = boardSearchVO.getKeyword();
				log.debug("URL KEYWORD : " + tempKeyword);

				String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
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
				boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt()	+ " 00:00:00"));
			}
			if (boardSearchVO.getSearchEndDt() != null && !boardSearchVO.getSearchEndDt().equals("")) {
				boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt()
						+ " 23:59:59"));
			}

			if(boardSearchVO.getBoardSidList() == null || "".equals(boardSearchVO.getBoardSidList())){
				if(boardVO.getListOfficeFl()){
					if(boardSearchVO.getPcode() == null || "".equals(boardSearchVO.getPcode())){
						boardSearchVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
					}
				}

				//목록 비공개(U) 게시판이고 관리자가 아닌 경우
				if (boardVO.getListPrivateFl() != null && "U".equals(boardVO.getListPrivateFl()) && !isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")) {
					//비공개 설정인 게시물인경우
					boardSearchVO.setListPrivateFl(true);
					if (EgovUserDetailsHelper.getId().equals("")) {
						isSelectFl = true;
					} else {
						boardSearchVO.setUserId(EgovUserDetailsHelper.getId());
					}
				}
			}

			boardSearchVO.setSubField1(null);
			boardSearchVO.setSubField1WhereSql(null);

			int dataCount = 0;
			if(isSelectFl){
				boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);

				DateFormat df1 = new SimpleDateFormat("yyyyMM");
				Pattern pt1 = Pattern.compile("\\d{4}-?\\d{2}-?\\d{2}");
				Pattern pt2 = Pattern.compile("\\d{4}-?\\d{2}");
				Matcher m = pt1.matcher(boardSearchVO.getSearchStartDt());

				if (!m.matches()) {
					m = pt2.matcher(boardSearchVO.getSearchStartDt());

					if (!m.matches()) {
						// 파라매터 없거나 이상시 이번달 01일로
						boardSearchVO.setStartTs(Timestamp.valueOf(EgovDateUtil.getDate(new Date(), "yyyy-MM") + "-01 00:00:00"));
						boardSearchVO.setSearchStartDt(EgovDateUtil.getDate(new Date(), "yyyy-MM") + "-01");
					} else {
						boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt() + "-01 00:00:00"));
						boardSearchVO.setSearchStartDt(boardSearchVO.getSearchStartDt() + "-01");
					}
				} else {
					// 날짜 입력시
					boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt() + " 00:00:00"));
				}

				Date date = df1.parse(boardSearchVO.getSearchStartDt().replace("-", "").substring(0, 6));
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				int maxDay = 0;
				maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

				m = pt1.matcher(boardSearchVO.getSearchEndDt());
				if (!m.matches()) {
					m = pt2.matcher(boardSearchVO.getSearchEndDt());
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

				if (Integer.parseInt(boardSearchVO.getSearchStartDt().replace("-", "")) > Integer.parseInt(boardSearchVO.getSearchEndDt().replace("-", ""))) {
					boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt().substring(0, 7) + "-" + maxDay + " 23:59:59"));
					boardSearchVO.setSearchEndDt(boardSearchVO.getSearchStartDt().substring(0, 7) + "-" + maxDay);
				}
				dataCount = boardService.selectScheduleDataListTotal(boardSearchVO);
			}


			if(dataCount != 0){

				//페이지 처리
				int row = (boardSearchVO.getRow() == 0)? 10 : boardSearchVO.getRow();
				int cell = (boardSearchVO.getCell() == 0)? 1 : boardSearchVO.getCell();
				int pageCount =	dataCount / (row*cell);
				pageCount += ((dataCount % (row*cell)) > 0)? 1 : 0;

				boardVO.setDataCount(dataCount);
				boardVO.setPageCount(1);
				boardSearchVO.setPageSize(row*cell);

			}else{
				boardVO.setDataCount(dataCount);
				boardVO.setPageCount(0);
			}

			List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
			List<BoardDataVO> boardDataListTemp=new ArrayList<BoardDataVO>();

			if(isSelectFl){
				List<BoardDataVO> boardDataTempList =  boardService.selectScheduleDataList(boardSearchVO);
				boardDataListTemp.addAll(boardDataTempList);

				for(BoardDataVO boardDataVO : boardDataListTemp){


					List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);
					List<BoardExtensionDataVO> extensionDataList2 = new ArrayList<BoardExtensionDataVO>();

					for(BoardExtensionDataVO extVO : extensionDataList){
						BoardExtensionVO tmpVO = new BoardExtensionVO();
						tmpVO.setBoardId(extVO.getBoardId());
						tmpVO.setExtensionKey(extVO.getExtensionKey());
						BoardExtensionVO exteionVO = boardService.getDefaultField(tmpVO);
						if(exteionVO != null && exteionVO.getExtensionDesc() != null && !"".equals(exteionVO.getExtensionDesc())){
							extVO.setExtensionDesc(exteionVO.getExtensionDesc());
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
			if(boardSearchVO.getBoardSidList() != null && !"".equals(boardSearchVO.getBoardSidList())){
				jsonMap.put("boardVOList", boardVOList);
			}

			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);

			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC30");
			xmlserial.setElementName("list");
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml", xml);


			long endTime = System.currentTimeMillis();
			long differrentTime = ( endTime - startTime );

			OpenApiQosVO openApiQosVO = new OpenApiQosVO();

			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime( endTime - startTime );
			openApiQosVO.setServiceUrl(request.getRequestURI());
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());
			openApiService.insertQos(openApiQosVO);

			return "rfc3/user/openapi/list_"+getRestMode();

		}else{
			model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
			return "rfc3/user/openapi/rfc_error_"+getRestMode();
		}
	}

}
