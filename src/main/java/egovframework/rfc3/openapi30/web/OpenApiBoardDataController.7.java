package egovframework.rfc3.openapi30.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi30.util.CheckSsoKey;
import egovframework.rfc3.sso.vo.SsoVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.util.Date;
import java.util.HashMap;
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

@Controller
@Service("OpenApiBoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping({ "", "/", "/{contextPath}/" })
public class OpenApiBoardDataController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "BoardService")
	private BoardService boardService;

	protected Log log = LogFactory.getLog(getClass());

	@Resource(name = "RFCBoardHistoryIdGnrService")
	private EgovIdGnrService egovIdgenHistoryService;

	@Resource(name = "RFCBoardDataHistoryIdGnrService")
	private EgovIdGnrService egovIdgenDataHistoryService;

	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;

	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;

	@Resource(name = "RFCLoginService")
	private RFCLoginService rfcLoginService;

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

		long start_time = System.currentTimeMillis(); // 시작 시간 
		
		setRestMode(boardSearchVO.getRestMode());
		
		if (RFConstants.PROGRAM.indexOf("openapi") > -1) {
			String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(boardSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);
			openApiAuthKeyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			if (openApiAuthKeyVO != null && openApiAuthKeyVO.getOpenApiAuthKey() != null) {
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
			if(ssoVO == null) ssoVO = new SsoVO();
			String loginUserId = ssoVO.getUserName();
			if (loginUserId == null || loginUserId.equals("")) {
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
			
			if (!isGranted(request, response, ssoKey, boardVO.getBoardId(), "DELETE")) {
				if (boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("")) {
					return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
				}
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
				return "rfc3/user/openapi/rfc_error_" + getRestMode();
			}

			// 보안게시판 체크
			BoardDataVO boardDataVOTemp = boardService.getBoardData(boardDataVO);
			BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);
			if (!isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")) {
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
					boardDataVOTemp.setDeleteStatus("D");
				}
			} else {
				boardDataVOTemp.setDeleteStatus("D");
			}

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
			long differrentTime = end_time - start_time; // 소요 시간
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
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
		if (boardSearchVO.getReturnUrl() != null && !boardSearchVO.getReturnUrl().equals("")) {
			return "redirect:" + (boardSearchVO.getReturnUrl().indexOf("?") > -1 ? boardSearchVO.getReturnUrl() + "&code=001" : boardSearchVO.getReturnUrl() + "?code=001");
		}
		model.addAttribute("messageStr", "Does not exist openapi license key");
		return "rfc3/user/openapi/rfc_error_" + getRestMode();
	}

}
