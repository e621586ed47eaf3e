package egovframework.rfc3.openapi30.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi30.util.CheckSsoKey;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * Open API controller that returns board data as JSON or XML.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
@RequestMapping({ "", "/", "/{contextPath}/" })
@Service("OpenApiBoardDataController")
public class OpenApiBoardDataController {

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

	@Resource(name = "RFCBoardDataGnrService")
	private EgovIdGnrService egovIdgenDataService;

	@Resource(name = "RFCBoardFileGnrService")
	private EgovIdGnrService egovIdgenFileService;

	@Resource(name = "RFCBoardCommentGnrService")
	private EgovIdGnrService egovIdgenCommentService;

	@Resource(name = "RFCBoardHistoryIdGnrService")
	private EgovIdGnrService egovIdgenHistoryService;

	@Resource(name = "RFCBoardDataHistoryIdGnrService")
	private EgovIdGnrService egovIdgenDataHistoryService;
	
	@Resource(name = "RFCBoardReplyIdGnrService")
	private EgovIdGnrService egovIdgenBoardReplyService;
	
	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;

	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;

	@Resource(name = "RFCLoginService")
	private RFCLoginService rfcLoginService;
	
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;

	private ViewManager vm;

	private String restMode;
	
	
	
	public String getRestMode() {
		return (this.restMode == null) || (this.restMode.equals("")) ? "xml" : "json";
	}

	public void setRestMode(String restMode) {
		this.restMode = restMode;
	}
	
	@RequestMapping(value = "/board/openApi/list.*")
	public String viewBoardDataList(@ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, @ModelAttribute("loginVO") LoginVO loginVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		String busanCustomQuery = "SQRT(POWER((SELECT NVL(TO_CHAR(EXTENSION_VALUE),0) FROM RFC_COMTNBBSEXTDATA WHERE BOARD_ID = A.BOARD_ID AND DATA_SID=A.DATA_SID AND EXTENSION_KEY = '{AGM1}')-({AGM3}) ,2)+"
				+ "POWER((SELECT NVL(TO_CHAR(EXTENSION_VALUE),0) FROM RFC_COMTNBBSEXTDATA WHERE BOARD_ID = A.BOARD_ID AND DATA_SID=A.DATA_SID AND EXTENSION_KEY = '{AGM2}')-({AGM4}) ,2))";
		String busanCustomWhere = "{VALUE} >= subField1";

		// 좌표계가 WGS 일경우 CALC_DISTANCE 함수 사용
		if ((boardSearchVO.getPosType() != null) && (boardSearchVO.getPosType().toLowerCase().equals("wgs"))) {
			if ((boardSearchVO.getFieldType() != null) && (boardSearchVO.getFieldType().toLowerCase().equals("ext"))) {
				busanCustomQuery = "CALC_DISTANCE({AGM3},{AGM4},(SELECT TO_NUMBER(SUBSTR(EXTENSION_VALUE,0,LENGTH(EXTENSION_VALUE))) FROM RFC_COMTNBBSEXTDATA WHERE DATA_SID = A.DATA_SID AND EXTENSION_KEY = '{AGM1}'),(SELECT TO_NUMBER(SUBSTR(EXTENSION_VALUE,0,LENGTH(EXTENSION_VALUE))) FROM RFC_COMTNBBSEXTDATA WHERE DATA_SID = A.DATA_SID AND EXTENSION_KEY = '{AGM2}') )";
			}
			else {
				busanCustomQuery = "CALC_DISTANCE({AGM3},{AGM4},TO_NUMBER(SUBSTR({AGM1},0,11)),TO_NUMBER(SUBSTR({AGM2},0,11)))";
			}
		}

		long startTime = System.currentTimeMillis();
		
		List<BoardVO> boardVOList = new ArrayList<BoardVO>();
		List<BoardEtcVO> boardVOEtcList = new ArrayList<BoardEtcVO>();

		setRestMode(boardSearchVO.getRestMode());

		if(RFConstants.PROGRAM.indexOf("openapi") <= -1){
			model.addAttribute("messageStr", "Does not exist openapi license key");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		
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
		
		if(keyVO.getStatus()!=null && !"1".equals(keyVO.getStatus())){
			model.addAttribute("messageStr", "openApiAuthkey is not approval");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		
		// SSO 키를 디코딩하여 토큰을 검사한 뒤 권한 확인에 사용할 키를 구함
    	CheckSsoKey checkSso = new CheckSsoKey();
		String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
		String ssoKey = "";
		if(cookieTokens != null){
	        //Token validate를 override한 클래스를 이용하여 token의 유효성을 검사
			checkSso.checkValidateToken(cookieTokens);
	        ssoKey = cookieTokens[0];
		}else{
			ssoKey ="";
		}

		//bSid를 여러개를 한꺼번에 받아서 처리 ( list_json.rfc?item=board&bSid=2,3,4,5,6,7)
		
		//복수의 boardSid가 넘어왔을 때 
		if(boardSearchVO.getBoardSidList()!=null && !"".equals(boardSearchVO.getBoardSidList())){
			List<Long> boardSidList = new ArrayList<Long>();
			String[] boardSidArr = boardSearchVO.getBoardSidList().split(",");
			for(int i=0;i<boardSidArr.length;i++){
				if(!"".equals(boardSidArr[i])){
					BoardVO boardVOTemp = new BoardVO();
					boardVOTemp.setBoardSid(Long.parseLong(boardSidArr[i]));
					boardVOTemp = this.boardService.getBoardBasic(boardVOTemp);
					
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
			boardVO = this.boardService.getBoardBasic(boardVO);
			boardVO.setPageIndex(pageIndex);
		}
		boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());
		
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		//boardSid가 없을때만 콘텐츠 설정을 가져오고 
		if(boardSearchVO.getBoardSidList()==null || "".equals(boardSearchVO.getBoardSidList())){
			boardEtcVO.setBoardId(boardVO.getBoardId());			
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
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			// 정렬값은 SQL 에 그대로 들어가므로 컬럼명, 공백, 쉼표만 허용
			if (orderby.matches("[\\w.,\\s]*")) {
				boardSearchVO.setOrderBy(orderby);
			} else {
				boardSearchVO.setOrderBy(boardVO.getOrderByString());
			}
			
		}else{
			/*
			 *  setOrderbyString 함수를 통해
			 *  검증 및 치환 후 리턴한다.
			 */
			boardSearchVO.setOrderBy(boardVO.getOrderByString());
		}
		
		
		
		boolean isSelectFl = true;

		
		// 검색어가 있을경우
		if ((boardSearchVO.getSearchType() != null) && !boardSearchVO.getSearchType().equals("")) {
			String tempKeyword = boardSearchVO.getKeyword();
			log.debug("URL KEYWORD : " + tempKeyword);
			String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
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
			boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt() + " 00:00:00"));
		}
		if ((boardSearchVO.getSearchEndDt() != null) && !boardSearchVO.getSearchEndDt().equals("")) {
			boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt() + " 23:59:59"));
		}

		//boardSid가 없을때만 콘텐츠 설정을 가져오고 
		if(boardSearchVO.getBoardSidList()==null || "".equals(boardSearchVO.getBoardSidList())){
			// 부서조회
			if (boardVO.getListOfficeFl() && ((boardSearchVO.getPcode() == null) || "".equals(boardSearchVO.getPcode()))) {
				boardSearchVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
			}
	
			// 비공개기능 여부 사용시 현재 게시물의 생성한 사용자와 현재 사용자가 같은 게시물에 대해서만 가져옴
			if (((boardVO.getListPrivateFl() != null) && "U".equals(boardVO.getListPrivateFl())) && !this.isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")) {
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
			String[] agm = boardSearchVO.getSubFieldParam().split(",");
			boolean isSafeAgm = true;
	
			if (agm.length >= 4) {
				for (int i = 0; i < agm.length; i++) {
					String agmValue;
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
					busanCustomQuery = busanCustomQuery.replace("{AGM"+(i+1)+"}", agmValue);
				}
			} else {
				boardSearchVO.setSubField1(null);
				boardSearchVO.setSubField1WhereSql(null);
			}
			boardSearchVO.setSubField1(isSafeAgm ? busanCustomQuery : null);
		} else {
			boardSearchVO.setSubField1(null);
			boardSearchVO.setSubField1WhereSql(null);
		}
		// 비교값은 숫자만 허용
		if ( boardSearchVO.getSubFieldEqualsValue() != null && boardSearchVO.getSubFieldEqualsValue().matches("[\\p{N}.\\-]*") ) {
			busanCustomWhere  = busanCustomWhere.replace("{VALUE}", boardSearchVO.getSubFieldEqualsValue());
			boardSearchVO.setSubField1WhereSql(busanCustomWhere);
		}
		else {
			boardSearchVO.setSubField1WhereSql(null);
		}
	
		// 카테고리 값이 있을경우, 값 치환
		int dataCount = 0;
		if (isSelectFl) {
			boardSearchVO = this.initBoardDataCategoryQuery(boardSearchVO);
			dataCount = boardService.selectBoardDataListTotal(boardSearchVO);
			log.debug("BOARD DATA COUNT : " + dataCount);
		}
		if (dataCount != 0) {

			int row = (boardSearchVO.getRow() == 0 ? 10 : boardSearchVO.getRow());
			int cell = (boardSearchVO.getCell() == 0 ? 1 : boardSearchVO.getCell());
			
			int pageCount = dataCount / (row * cell);
			pageCount += (dataCount % (row * cell) > 0) ? 1 : 0;
			boardVO.setDataCount(dataCount);
			boardVO.setPageCount(pageCount);
			boardSearchVO.setPageSize(row * cell);
			if(boardVO.getPageIndex()>boardVO.getPageCount()){
				boardSearchVO.setStartPage(boardVO.getPageCount());
			}
		} else {
			boardVO.setDataCount(dataCount);
			boardVO.setPageCount(0);
		}
		
		List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
		List<BoardDataVO> boardDataListTemp = new ArrayList<BoardDataVO>();
	
		List<BoardDataVO> boardNoticeDataList = this.boardService.selectBoardNoticeDataList(boardSearchVO);
		boardVO.setNoticeDataCount(boardNoticeDataList.size());
		log.debug("NOTICE DATA COUNT : " + boardVO.getNoticeDataCount());
	
		if (isSelectFl) {
			List<BoardDataVO> boardDataTempList = this.boardService.selectBoardDataList(boardSearchVO);
			boardDataListTemp.addAll(boardNoticeDataList);
			boardDataListTemp.addAll(boardDataTempList);
	
			for (BoardDataVO boardDataVO : boardDataListTemp) {
				List<BoardExtensionDataVO> extensionDataList = this.boardService.selectBoardExtensionDataList(boardDataVO);
				
				
				List<BoardExtensionDataVO> extensionDataList2 = new ArrayList<BoardExtensionDataVO>();
				for (BoardExtensionDataVO extVO : extensionDataList) {
					BoardExtensionVO tmpVO = new BoardExtensionVO();
					tmpVO.setBoardId(extVO.getBoardId());
					tmpVO.setExtensionKey(extVO.getExtensionKey());
					BoardExtensionVO exteionVO = this.boardService.getDefaultField(tmpVO);
					if ((exteionVO != null) && (exteionVO.getExtensionDesc()!=null) && !"".equals(exteionVO.getExtensionDesc())) {
						extVO.setExtensionDesc(exteionVO.getExtensionDesc());
					} else {
						extVO.setExtensionDesc(extVO.getExtensionKey());
					}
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
				boardDataVO.setDataContentRemoveTag(CommonUtil.parseHtmlText(boardDataVO.getDataContent()));

				
	
				boardDataList.add(boardDataVO);
			}
		}
		
		
		ConfigVO configVO = new ConfigVO();
		configVO.setDataCount(dataCount);
		configVO.setUploadFilePath(egovMessageSource.getMessage("Globals.UploadPath") + "/" + "board_data" + "/" + boardVO.getBoardId() + "/");
		configVO.setThumbnailFilePath(egovMessageSource.getMessage("Globals.UploadPath") + "/" + "board_data" + "/" + boardVO.getBoardId() + "/thumbnail/");
		
		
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
		
		long differrentTime = endTime - startTime;
		
		// 호출 이력(QOS) 저장
		OpenApiQosVO openApiQosVO = new OpenApiQosVO();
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
		
		return "rfc3/user/openapi/list_" + getRestMode();
	}

}
