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
@RequestMapping(value = {"","/","/{contextPath}/"})
public class OpenApiBoardDataController {
    /** EgovMessageSource */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    // 게시판 서비스 Bean 선언
    @Resource(name = "BoardService")
    private BoardService boardService;

    // 논리관리 서비스 Bean 선언
    @Resource(name = "DomainService")
    private DomainService domainService;

    protected Log log = LogFactory.getLog(this.getClass());

    // 게시물 파일 KEY값 생성
    @Resource(name = "RFCBoardFileGnrService")
    private EgovIdGnrService egovIdgenFileService;

    // 게시물 HISTORY KEY값 생성
    @Resource(name = "RFCBoardHistoryIdGnrService")
    private EgovIdGnrService egovIdgenHistoryService;

    // openapi 서비스 bean 선언
    @Resource(name = "OpenApiService")
    private OpenApiService openApiService;

    @Resource(name = "RFCOpenApiQosIdGnrService")
    private EgovIdGnrService openApiQosIdGnrService;

    // 로그인 서비스 BEAN 선언
    @Resource(name = "RFCLoginService")
    private RFCLoginService rfcLoginService;


    // ================================================================================================= 게시물 수정 처리
    @RequestMapping(value = {"/board/openApi/updateAct.*","/scheduleOpenApi/updateAct.*"})
    public String viewBoardDataUpdateAct(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO,
            @ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
            BindingResult bindingResult, SessionStatus status,
            HttpServletRequest request,  HttpServletResponse response, ModelMap model) throws Exception {

        long startTime = System.currentTimeMillis();

        setRestMode(boardSearchVO.getRestMode()); // 응답 뷰 구분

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

            if(keyVO != null && keyVO.getOpenApiAuthKey() != null){

                if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())){

                    if(boardSearchVO.getReturnUrl()!= null && !boardSearchVO.getReturnUrl().equals("")){
                         return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
                    }else{
                         model.addAttribute("messageStr", "openApiAuthkey is not approval");
                         return "rfc3/user/openapi/rfc_error_" + getRestMode();
                    }

                }
                BoardDataVO boardDataVOTemp    = boardService.getBoardData(boardDataVO);
                BoardVO boardVOTemp            = boardService.getBoardBasic(boardVO);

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
                    boolean isValidatorUser = false;
                    if( isGranted(request, response, ssoKey, boardVOTemp.getBoardId(), "MODIFY")){
                        String pass = EgovFileScrty.encryptPassword(boardSearchVO.getUserPw());
                        boardSearchVO.setUserPw(pass);
                        boardDataVO.setUserPw(pass);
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
                    loginVO = rfcLoginService.getLoginUserInfo(loginUserId);
               }else{
                 loginVO = new LoginVO();
               }

        //=============== 보안 설정 쿠키 인증 체크 Start =================//
    	         // 미인증자 차단
    	         if(!isGranted(request, response, ssoKey, boardVOTemp.getBoardId(), "ADMINISTRATION")){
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
                    Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");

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


                    if(!isGranted(request, response, ssoKey, boardVOTemp.getBoardId(), "ADMINISTRATION") || !boardEtcVO.isBoardAdminFilterFl()){
                        // 필터 수행
                        String filterStr	= "";

                        filterStr = onlineFilterData(boardEtcVO, boardDataVO, null, request);

                        // 온라인 필터 결과가 없을 때 작동
                        if(filterStr.equals("")){
                       	 if(boardEtcVO.isBoardCleanerFl()){

                     	     	String boardFilterIdx = "0";
                     	     	DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());
                 	     	    if(domainVO != null){
                 	     	     	boardFilterIdx = (domainVO.getBoardFilerGroupIdx() != null && !"".equals(domainVO.getBoardFilerGroupIdx()))? domainVO.getBoardFilerGroupIdx():"0";
                 	     	    }

                      		filterStr = boardCleanerFilter(boardVOTemp, boardEtcVO, boardDataVO, null, boardFilterIdx, rootPath, uploadPath, boardVO.getCommand(), boardFileVOList, request);
                       	 }else{
                        	    filterStr = filterData(boardEtcVO, boardDataVO, null, boardVO.getCommand(), boardFileVOList, request);
                       	 }
              		  }

                        log.debug("FILTER : " + filterStr);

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
                    boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);

                    BoardExtensionDataVO boardExtensionDataVO = new BoardExtensionDataVO();
                    boardExtensionDataVO.setBoardId(boardVOTemp.getBoardId());
                    boardExtensionDataVO.setDataSid(boardDataVO.getDataSid());


            // 추가필드값 추출
            for(BoardExtensionVO extensionVO : boardExtensionVOList){

                if(request.getParameter(extensionVO.getExtensionKey()) !=null){
                    boardExtensionDataVO.setExtensionKey(extensionVO.getExtensionKey());



                    // 멀티셀렉션 분리
                    String []parameterArr = request.getParameterValues(extensionVO.getExtensionKey());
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

           JSONObject  jsonObject = JSONObject.fromObject(jsonMap);
           model.addAttribute("jsonObject", jsonObject);

           XMLSerializer xmlserial = new XMLSerializer();
           xmlserial.setRootName("RFC30");
           String xml = xmlserial.write(jsonObject);
           model.addAttribute("xml", xml);

           long endTime = System.currentTimeMillis() ;
           long differrentTime = endTime - startTime ; // 응답시간

           //QOS 수집
           OpenApiQosVO openApiQosVO = new OpenApiQosVO();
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
}
