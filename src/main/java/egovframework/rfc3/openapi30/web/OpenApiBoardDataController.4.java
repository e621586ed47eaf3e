package egovframework.rfc3.openapi30.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi30.util.CheckSsoKey;
import egovframework.rfc3.sso.vo.SsoVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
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
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@Service("OpenApiBoardDataController")
@SessionAttributes(types={SessionVO.class})
@RequestMapping(value={"", "/", "/{contextPath}/"})
public class OpenApiBoardDataController{
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name = "BoardService")
	private BoardService boardService;
	protected Log log = LogFactory.getLog(this.getClass());
		
	@Resource(name="RFCBoardHistoryIdGnrService")
	private EgovIdGnrService egovIdgenHistoryService;
	
	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;
	
	@Resource(name="RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;
		
	@Resource(name="RFCLoginService")
	private RFCLoginService rfcLoginService;
	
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
		String returnUrl="";
		boolean replyOfficer = false; //답변권한 소유자 여부 false : 답변권한없음, true:답변권한있음
		long startTime = System.currentTimeMillis();
		setRestMode(boardSearchVO.getRestMode());
		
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
		if(keyVO == null || keyVO.getOpenApiAuthKey() == null){
			model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())){
			model.addAttribute("messageStr", "openApiAuthkey is not approval");
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}

		boardDataVO = boardService.getBoardData(boardDataVO);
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
			replyOfficer = replyOfficer(boardVO.getBoardId(), boardDataVO.getDataSid());
		}
		CheckSsoKey checkSso = new CheckSsoKey();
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
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		
		// 2. 게시판이 게시물이 삭제되었거나, 중지되었는지 체크한다.
		// 3. 조회하여 받은 값이 없는지 체크한다.(삭제된 경우)
		// 4. 사용자 비빌글인지 체크하고 비빌글일 경우에 사용자가 권한(본인글, 관리권한)이 있는지 체크한다.
		if(boardDataVO != null && boardDataVO.getDataSid() != 0){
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
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.deleteBoardData"));
					return "rfc3/user/openapi/rfc_error_" + getRestMode();
				}
				// 관리자가 중지한 경우
				if(boardDataVO.getDataStatus() != null && "F".equals(boardDataVO.getDataStatus())){
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.interceptBoardData"));
					return "rfc3/user/openapi/rfc_error_" + getRestMode();
				}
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
				BoardExtensionVO exteionVO = boardService.getDefaultField(tmpVO);			
				if(exteionVO != null && exteionVO.getExtensionDesc() != null && !"".equals(exteionVO.getExtensionDesc()))
					extVO.setExtensionDesc(exteionVO.getExtensionDesc());
				else
					extVO.setExtensionDesc(extVO.getExtensionKey());
				extVO.setExtensionValue(CommonUtil.parseHtmlText(extVO.getExtensionValue()));
				extensionDataList2.add(extVO);
			}
			boardDataVO.setExtensionDataList(extensionDataList2);
			boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));
			boardDataVO.setDataContentRemoveTag(CommonUtil.parseHtmlText(boardDataVO.getDataContent()));
			
			
			//history 기록
			if(boardDataVO.isDataSecret()){
				boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardDataVO.getBoardId(), boardDataVO.getBoardSid(), 
   					 boardDataVO.getDataSid(), "비밀글 보기", boardDataVO.getDataTitle(), loginVO.getId(), loginVO.getName(), request.getRemoteAddr(), boardDataVO.getUserId(), boardDataVO.getUserNick());
			}
			
			//댓글보기(모두보기)
			BoardDataVO commetVO = new BoardDataVO();
			commetVO.setDataSid(boardDataVO.getDataSid());
			commetVO.setBoardId(boardVO.getBoardId());
			List<CommentVO> commentVOList = boardService.selectCommentListAll(commetVO);
			
			// 조회수 Update
			boardService.updateDataViewCount(boardDataVO);
		
			// 설정정보 관련 Start -------------------------------------------------------------------------
			ConfigVO configVO = new ConfigVO();
			configVO.setUploadFilePath(egovMessageSource.getMessage("Globals.UploadPath") + "/" + "board_data" + "/" + boardVO.getBoardId() + "/");
			configVO.setThumbnailFilePath(egovMessageSource.getMessage("Globals.UploadPath") + "/" + "board_data" + "/" + boardVO.getBoardId() + "/thumbnail/");
			// 설정정보 관련 End -------------------------------------------------------------------------
			JSONArray boardDataListArray = JSONArray.fromObject(boardDataVO);
			JSONArray commentVOListArrary = JSONArray.fromObject(commentVOList);
			
			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("boardDataList", boardDataListArray);
			jsonMap.put("commentList", commentVOListArrary);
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
			long differrentTime =  endTime - startTime;
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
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
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.SkinEmptyMsg"));
			return "rfc3/user/openapi/rfc_error_" + getRestMode();
		}
		return returnUrl + getRestMode();
	}
}
