package egovframework.rfc3.openapi30.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi30.util.CheckSsoKey;
import egovframework.rfc3.sso.vo.SsoVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import net.sf.json.JSONObject;
import net.sf.json.xml.XMLSerializer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@Service("OpenApiBoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value={"", "/", "/{contextPath}/"})
public class OpenApiBoardDataController {

	/** EgovMessageSource */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

    /** boardService */
    @Resource(name = "BoardService")
    private BoardService boardService;
    
    /** domainService */
    @Resource(name = "DomainService")
    private DomainService domainService;
    
	/** Logger */
	protected Log log = LogFactory.getLog(this.getClass());

    /** Board Data ID Generation */
	@Resource(name="RFCBoardDataGnrService") private EgovIdGnrService egovIdgenDataService;
	
	/** Board File ID Generation */
	@Resource(name="RFCBoardFileGnrService") private EgovIdGnrService egovIdgenFileService;
	
	/** Board History ID Generation */
	@Resource(name="RFCBoardHistoryIdGnrService") private EgovIdGnrService egovIdgenHistoryService;
	
	/** OpenApiService */
	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;
	
	/** Open API QOS ID Generation */
	@Resource(name="RFCOpenApiQosIdGnrService") private EgovIdGnrService openApiQosIdGnrService;
	
	
	@Resource(name = "RFCLoginService")
    private RFCLoginService rfcLoginService;
    
    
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
    	
    	
    	String command = boardVO.getCommand();
    	BoardDataVO tempVO = null;
		if(command == null || "".equals(command)) {
			if(boardDataVO.getDataSid() <= 0) command = "write"; else command = "reply";
		}
    	long startTime =  System.currentTimeMillis();
    	
    	setRestMode(boardSearchVO.getRestMode());	// rest / api 구분처리
    	
    	if(RFConstants.PROGRAM.indexOf("openapi") <= -1) {
    		
    		if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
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
    		ssoKey = cookieTokens[0];		
		} else
			ssoKey = "";
    	
		SsoVO ssoVO = rfcLoginService.getLoginSSoInfo(ssoKey);
		
		if (ssoVO == null){
			
			ssoVO = new SsoVO();
		}
		
		
    	String loginUserId = ssoVO.getUserName();
    	if((loginUserId != null && !loginUserId.equals("")) || (boardDataVO.getUserPw() != null && !"".equals(boardDataVO.getUserPw())) ) {
    		
    		// 공지글 처리
    		if( isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION") == false) {
    			if(boardDataVO.isDataNotice()) {
    				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));	// 권한이 없습니다.
    	    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
    			}
    		}
    		
    		// 답변글처리 / 등록처리
        	if(boardVO.getCommand() != null) {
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
    	    		if(tempVO.isDataNotice()) {
    	    			if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
    	    	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
    	    	    	}
    	    			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));	// 권한이 없습니다.
    		    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
    	    		}
    	    		
    	    		if(tempVO != null) {
    	    			boardDataVO.setDataIdx(tempVO.getDataIdx());
	        			boardDataVO.setDataRef(tempVO.getDataRef()-1);	// 그룹별 오름차순
	        			boardDataVO.setDataDep(tempVO.getDataDep()+1);	// 레벨처리
	        			boardService.updateDataReplyOrder(boardDataVO);	// 다음 답변글이 있으면 해당 답변글 순서 업데이트
    	    		}	
    	    		
    	    	} else {
    	    		if( isGranted(request, response, ssoKey, boardVO.getBoardId(), "WRITE,CREATE") == false) {
    	    			if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
    	    	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
    	    	    	}
    	    			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));	// 권한이 없습니다.
    		    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
    	    		}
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
    			boardDataVO.setDataIdx(boardService.getBoardDataIdx(boardVO));
    		}
    		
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
    		
    		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
    		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
    		
    		// 파일 업로드 처리
    		UploadFile uploadFile = new UploadFile();	// 파일업로드 모듈
    		
    		Assert.state((request instanceof MultipartHttpServletRequest), "request !instanceof MultipartHttpServletRequest");
        	MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
    		
        	if (!boardDataFileSizeCheck(multiRequest, boardVO, boardDataVO)) {
        		if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
    	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
    	    	}
        		model.addAttribute("messageStr", "boardDataFileSizeCheck ERROR");
    			return "rfc3/user/openapi/rfc_error_" + getRestMode();
        	}
        	
        	List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();	//업로드 할 파일정보
    		
        	// 파일명 설정 (파일설명)
    		List<String> fileMemo = boardDataVO.getFileMemo();
    		
    		//파일정보 BEAN 생성
    		List<BoardFileVO> boardFileVOList = new ArrayList<BoardFileVO>();
        	
        	if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0 ) {
        		String boardDataPath = rootPath + uploadPath + "/board_data/";
        		if (!isDirectChildFolder(boardDataPath, String.valueOf(boardDataVO.getBoardId()))) {
        			if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
        	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
        	    	}
        			model.addAttribute("messageStr", "invalid boardId");
        			return "rfc3/user/openapi/rfc_error_" + getRestMode();
        		}
        		fileInfoList = uploadFile.uploadFile(multiRequest, boardDataPath + boardDataVO.getBoardId() + "/", boardVO.getBoardFileExtList());
    	    	
        		for(int i=0;i<fileInfoList.size();i++) {
		    		FileInfoVO fileInfoVO = fileInfoList.get(i);
		    		if (!fileInfoVO.getFileNm().equals("")) {
		    			
		    			//게시판 첨부파일 BEAN 생성
		    			BoardFileVO boardFileVO = new BoardFileVO();
		    			boardFileVO.setBoardSid(boardDataVO.getBoardSid());
		    			boardFileVO.setBoardId(boardDataVO.getBoardId());
		    			
		    			//게시판 첨부파일 sid 생성
		    			boardFileVO.setFileSid(egovIdgenFileService.getNextLongId()); 
		    			boardFileVO.setFileMask(fileInfoVO.getFileMaskNm());		// 파일마스크 이름
		    			boardFileVO.setFileName(fileInfoVO.getFileNm());			// 파일명
		    			boardFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize()/1024) + " kb");		// 파일사이즈
		    			boardFileVO.setFileDelStatus("N");
		    			boardFileVO.setFileStatus("N");

		    			// 업로드 했던 첨부파일 설명 처리
		    			if(fileMemo != null && fileMemo.size() > i) {
		    				boardFileVO.setFileMemo(fileMemo.get(i));

		    			}
		    			
		    			boardFileVOList.add(boardFileVO);
		    		}
		    	}
		    	
        	}
        	
        	
        	// 관리자 권한 유무 체크
        	if( isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION") == false) {
    			boardDataVO.setDataStatus("T");	// 관리자 권한이 없으면 T저장
    		}
    		
    		// 게시판 온라인 키워드 필터 사용 유무
    		if(boardEtcVO.isBoardAdminFilterFl() == false) {
    			
    			String filterStr = "";
    			// 게시판 온라인 키워드 필터
    			filterStr = onlineFilterData(boardEtcVO, boardDataVO, null, request);
    			
    			if(filterStr.equals("")) {
	    			// 게시판 클린저 필터 사용
	    			if(boardEtcVO.isBoardCleanerFl()) {
	    				// 본문 및 제목 Clean 필터링
	    				String boardFilterIdx = "0";
	    				DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVO.getDomainId());
	    				
	    				if(domainVO != null)
	    					boardFilterIdx = (domainVO.getBoardFilerGroupIdx() != null && !"".equals(domainVO.getBoardFilerGroupIdx())) ? domainVO.getBoardFilerGroupIdx() : "0";
	    					
	    				filterStr = boardCleanerFilter(boardVO, boardEtcVO, boardDataVO, null, boardFilterIdx, rootPath, uploadPath, command, boardFileVOList, request);
	    				
	    			} else {
	    				// 게시판 지정 필터
		        		filterStr = filterData(boardEtcVO, boardDataVO, null, boardVO.getCommand(), boardFileVOList, request);
	    			}
    			}
        		
        		log.debug("FILTER : " + filterStr);
        		if(filterStr != null && filterStr.length() > 0) {
        			if(boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("") ) {
        	    		return "redirect:" +  ((boardSearchVO.getReturnUrl().indexOf("?") > -1) ? (boardSearchVO.getReturnUrl() + "&code=001") :  (boardSearchVO.getReturnUrl() + "?code=001"));
        	    	}
        			model.addAttribute("messageStr", filterStr);
        			return "rfc3/user/openapi/rfc_error_" + getRestMode();
        		}
        		boardDataVO.setDataStatus("N");
        	}	

    		LoginVO loginVO = null;
    		if(loginUserId != null)
    			loginVO = rfcLoginService.getLoginUserInfo(loginUserId);
    		else
    			loginVO = new LoginVO();
    		
        	boardDataVO.setBoardSid(boardVO.getBoardSid());
        	
        	
        	boardDataVO.setUserId(loginVO.getId());
        	boardDataVO.setPcode(loginVO.getOrgnztId());
        	boardDataVO.setDataSid(egovIdgenDataService.getNextLongId());
  
        	if(boardVO.getBoardDataTagFl() == false) {	// 태그처리 요건 설정
        		// 태그/Lt,Gt/Mt 처리  & '처리 br처리
        		boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("<", "&lt;"));
        		boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll(">", "&gt;"));
        		boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("'", ""));
        		boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("\r\n", "<br/>"));
    		}
    		
        	
        	String pass = null;
        	if(boardDataVO.getUserPw() != null && !"".equals(boardDataVO.getUserPw())) {
        		pass = EgovFileScrty.encryptPassword(boardDataVO.getUserPw());
        	} 
    		boardDataVO.setUserPw(pass);
    		
    		
    		boardDataVO.setUserIp(request.getRemoteAddr());
    		
    		if(tempVO != null) {
    			tempVO.setAnswerStatus("Y");
    			boardService.updateBoardDataAnswerStatus(tempVO);
    		}
    		
    		if(boardDataVO.getStart_dt() != null && !"".equals(boardDataVO.getStart_dt()))
  	    		boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt() + " 00:00:00"));
  	    	
  	    	if(boardDataVO.getEnd_dt() != null && !"".equals(boardDataVO.getEnd_dt()))
  	    		boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt() + " 23:59:59"));
    		
        	
    		// 게시물 삽입하기
    		boardService.insertBoardData(boardDataVO);
    		
    		List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
    		BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
    		boardExtensionVO.setBoardId(boardVO.getBoardId());
    		boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
    		
    		BoardExtensionDataVO boardExtensionDataVO = new BoardExtensionDataVO();
    		boardExtensionDataVO.setBoardId(boardVO.getBoardId());
    		boardExtensionDataVO.setDataSid(boardDataVO.getDataSid());
    		for(BoardExtensionVO extensionVO : boardExtensionVOList) {
    			boardExtensionDataVO.setExtensionKey(extensionVO.getExtensionKey());
    			
    			if(request.getParameter(extensionVO.getExtensionKey()) != null) {
	    			String[] parameterArr = request.getParameterValues(extensionVO.getExtensionKey());
	    			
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
    		
	    	insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);
		    
	    	String actionType = "";
	    	
	    	if(command != null && !"".equals(command) && !"write".equals(command)) 
	    		actionType = "수정";
	    	else
	    		actionType = "등록";
	    	
	    	// 게시판 히스토리 삽입
	    	boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardDataVO.getBoardId(), 
	    			boardDataVO.getBoardSid(), boardDataVO.getDataSid(), actionType, boardDataVO.getDataTitle(), EgovUserDetailsHelper.getId(), 
	    			EgovUserDetailsHelper.getName(), request.getRemoteAddr(), boardDataVO.getUserId(), boardDataVO.getUserNick());	
	    	
	    	httpConnection(boardVO.getActionId(), boardVO, boardDataVO, command, request, response);
	    	
		    // JSON 정의
		    Map<String, Object> jsonMap = new HashMap<String, Object>();
		   
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);
			
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("RFC30");
			
			String xml = xmlserial.write( jsonObject );
			
			model.addAttribute("xml", xml);
			
			long endTime =  System.currentTimeMillis();
			long differrentTime = endTime - startTime;
	    	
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
    		model.addAttribute("messageStr", egovMessageSource.getMessage("fail.isnot.login"));		// 로그인이 필요합니다.
    		return "rfc3/user/openapi/rfc_error_" + getRestMode();
    	}
    }
    
    private static boolean isDirectChildFolder(String basePath, String childName) throws IOException {
    	File base = new File(basePath).getCanonicalFile();
    	File child = new File(base, childName).getCanonicalFile();
    	return base.equals(child.getParentFile());
    }
    
}
