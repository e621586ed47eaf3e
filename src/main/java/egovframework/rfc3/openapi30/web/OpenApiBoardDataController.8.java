package egovframework.rfc3.openapi30.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardReplyVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi30.util.CheckSsoKey;
import egovframework.rfc3.sso.vo.SsoVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.net.URLEncoder;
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
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;

/**
 * rfc3 게시판 관련 데이터 등록 파일 처리 관련 컨트롤러
 * 
 */
@Controller
@Service("OpenApiBoardDataController")
@SessionAttributes(types = { SessionVO.class })
@RequestMapping(value={"", "/", "/{contextPath}/"})
public class OpenApiBoardDataController {
	
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name = "BoardService")
    private BoardService boardService;
	
	@Resource(name = "OfficeService")
    private OfficeService officeService;
	
	protected Log log = LogFactory.getLog (getClass());
	
	@Resource(name = "OpenApiService")
    private OpenApiService openApiService;
	
	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;
	
	@Resource(name = "RFCLoginService")
    private RFCLoginService rfcLoginService;
	
	private ViewManager vm;
	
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
		
		long startTime = System.currentTimeMillis();
		setRestMode(boardSearchVO.getRestMode());
		
		if(RFConstants.PROGRAM.indexOf("openapi") > -1){
			String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:"+ curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);
			OpenApiAuthKeyVO vaildVo = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			
			if(vaildVo == null || vaildVo.getOpenApiAuthKey() == null){ //승인되지 않음
				if(boardSearchVO.getReturnUrl() == null || boardSearchVO.getReturnUrl().equals("")){
					model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey" );
		    		return "rfc3/user/openapi/rfc_error_"+getRestMode();
				}else{
					return "redirect:"+ (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? 
							  				boardSearchVO.getReturnUrl()+ "&code=001": 
							  				boardSearchVO.getReturnUrl() + "?code=001");
				}
			}
			if(vaildVo.getStatus() != null && (!"1".equals(vaildVo.getStatus()))){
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
	        long differrentTime = endTime - startTime;
	        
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
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardId);
		boardReplyVO.setDataSid(dataSid);
		
		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		
		// 해당 원글의 의뢰 상태 조회
		boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
		
		OfficeVO loginUserOffice = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
		// 사무국에 속한 관리자
		if(loginUserOffice != null){
			for(BoardReplyVO tempVO: boardReplyList){
				if(tempVO.getOfficeIsReg() != null && !"N".equals(tempVO.getOfficeIsReg())){
					OfficeVO tempOffice = officeService.selectOfficeListVO(tempVO.getPcode());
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
		
		return false;
	}

	private String getBoardContext(HttpServletRequest request) throws Exception {
		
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
			String tempCategory =  boardSearchVO.getCategoryCode1();
			
			tempCategory = tempCategory.replace(" ", "");
			String categoryArray[] = tempCategory.split(",");
			
			String tempQuery = "";
			for(int i=0; i<categoryArray.length; i++){
				if(!tempQuery.equals(""))tempQuery += " OR ";
				tempQuery += "A.CATEGORY_CODE1 LIKE '%"+categoryArray[i].replace("'", "''")+"%'"; 
			}
			if(!tempQuery.equals("")){
				tempQuery = " ( "+tempQuery+" ) ";
				boardSearchVO.setCategoryCode1Query(tempQuery);
			}
		}
		
		//2차 카테고리
		if(boardSearchVO.getCategoryCode2() != null){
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
		
		return boardSearchVO;
	}
	
	/**
	 * 자원권한 체크
	 * 
	 * @param resouceName
	 * @param resouceValue
	 * @return
	 * @throws Exception
	 */
	public boolean isGranted(HttpServletRequest request , HttpServletResponse response, String ssoKey, String resouceName, String resouceValue) throws Exception{
		if(vm == null){
			vm = new ViewManager(request, response);
		}
		
		return vm.isGranted(request, ssoKey, resouceName, resouceValue);
		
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
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");

	   String keyword     = boardSearchVO.getKeyword();
	   
	   if (keyword != null && 
			   request.getMethod().equalsIgnoreCase("GET") && 
			   getEncoding.equals("true")) {
		   	keyword = new String( keyword.getBytes("8859_1") , "UTF-8" );
		   	if(keyword.indexOf("%") < 0) keyword     = URLEncoder.encode(keyword, "utf-8");
		   
		   	log.debug("PAGING KEYWORD ECD : "+keyword);
		}
		
		if (keyword != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {
	    	if(keyword.indexOf("%") < 0) keyword     = URLEncoder.encode(keyword, "utf-8");
	    	log.debug("PAGING KEYWORD ECD : "+keyword);
	    }
	   
	    return boardSearchVO.getParameterStr()+ "&keyword="+ keyword;
	}
}
