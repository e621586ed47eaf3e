package egovframework.rfc3.board.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.CaptchaService;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.SynapConvertToHtml;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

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
@Service("BoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value = { "", "/", "/{contextPath}/" })
public class BoardDataController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/** BoardService */
	@Resource(name = "BoardService")
	private BoardService boardService;
	
	/** DomainService */
	@Resource(name = "DomainService")
	private DomainService domainService;

	protected Log log = LogFactory.getLog(getClass());
	
	@Resource(name = "RFCBoardDataGnrService")
	private EgovIdGnrService egovIdgenDataService;
	
	@Resource(name = "RFCBoardFileGnrService")
	private EgovIdGnrService egovIdgenFileService;
	
	@Resource(name = "RFCBoardHistoryIdGnrService")
	private EgovIdGnrService egovIdgenHistoryService;	

	@RequestMapping(value = "/board/writeWebFilterAct.*")
	public String viewBoardDataWebFilterWriteAct(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO,
			@ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			BindingResult result, SessionStatus status, HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {
		String accessIp = egovMessageSource.getMessage("Globals.WebFilter.Access.ByPassIp");
		if (accessIp.indexOf(request.getRemoteAddr()) < 0)
			return null;

		String actionId = "";
		String command = boardVO.getCommand();
		if (command == null || "".equals(command))
			command = "write";
		BoardDataVO tempVO = null;
		if (boardSearchVO != null && boardSearchVO.getDataSid() > 0) {
			long contentsSid = 0;
			boardSearchVO.getMenuCd();

			// 한줄 메뉴 추가, 받아 오도록
			ContentsVO contentsVO = null;
			MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
			if (menuVO != null) {
				contentsSid = menuVO.getMenuContentsSid();
				contentsVO = getContentsVO(menuVO.getMenuContentsSid());
				DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
				if (domainVO != null && contentsVO != null)
					contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
			} else {
				if (boardSearchVO.getContentsSid() > 0) {
					contentsSid = boardSearchVO.getContentsSid();
					
					contentsVO = getContentsVO(boardSearchVO.getContentsSid());
					if (contentsVO != null) {
						DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
						if (domainVO != null && contentsVO != null)
							contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
					}
				}
			}
			model.addAttribute("menuVO", menuVO);
			model.addAttribute("contentsVO", contentsVO);

			HttpSession httpSession = request.getSession();
			String captchaId = httpSession.getId();
			String inputText = request.getParameter("j_captcha_response");
			boolean isResponseCorrect = false;
			BoardVO tmpVO = boardService.getBoardBasic(boardVO);
			if (tmpVO.getCaptchaIsUse()) {
				isResponseCorrect = CaptchaService.getInstance().validateResponseForID(captchaId, inputText);
			}

				BoardDataVO boardDataVOTemp = boardService.getBoardData(boardDataVO);
				boardDataVO.setDataStatus("N");
				BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);

				// 비밀번호 확인 결과 (로그만 기록)
				String isValidatePw = IsPasswordValidate(request, boardSearchVO, "update");
				log.debug("UPDATE ACT PASSWORD FL : " + isValidatePw);

				// 게시판 설정 가져오기
				BoardEtcVO boardEtcVO = new BoardEtcVO();
				boardEtcVO.setBoardId(boardVOTemp.getBoardId());
				boardEtcVO = boardService.getBoardEtc(boardEtcVO);
				if (!isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
					if (boardEtcVO.isBoardAdminFilterFl()) {
						if (boardDataVOTemp.getDataStatus() != null && boardDataVOTemp.getDataStatus().equals("T")) {
							String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
							forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
							boardDataVO.setDataStatus("T");
						}
					}
				}

				String rootPath = egovMessageSource.getMessage("Globals.RootPath");
				String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
				UploadFile uploadFile = new UploadFile();
				Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
				MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
				// 용량 체크
				int fileSize = boardDataFileSizeCheck(multiRequest, boardVOTemp, boardDataVO);
				if (fileSize < 0) {
					// 음수이면 파일 용량 초과
					fileSize *= -1;
					String returnUrl = "";
					if (request.isSecure()) {
						returnUrl = "https://" + request.getServerName();
					} else {
						returnUrl = "http://" + request.getServerName();
					}
					if (request.getServerPort() != 80 || request.getServerPort() != 443) {
						returnUrl += ":" + request.getServerPort();
					}
					returnUrl += request.getContextPath();
					returnUrl += "/" + getBoardContext(request) + "/update." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
					model.addAttribute("pageMode", "ERROR");
					model.addAttribute("returnUrl", returnUrl);
					model.addAttribute("messageStr", fileSize + " KB 만큼의 " + egovMessageSource.getMessage("bbs.FileSizeExceed"));
					model.addAttribute("fileSizeErr", fileSize);
					
					String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
					forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return "rfc3/user/board/error";
				}
				List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
				List<String> fileMemo = boardDataVO.getFileMemo();
				List<BoardFileVO> boardFileVOList = new ArrayList<BoardFileVO>();

				// 파일부터 업로드 하고 경로 가져오기
				if ((multiRequest.getFileMap() != null) && (multiRequest.getFileMap().size() > 0)) {
					fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath + "/board_data/"
							+ boardDataVO.getBoardId() + "/", boardVOTemp.getBoardFileExtList());

					String boardFilePath = rootPath + uploadPath +  "/board_data/" + boardDataVO.getBoardId() + "/";
					String targetFilePath = rootPath + uploadPath + "/Synap/"+ boardDataVO.getBoardId() + "/";
					
					for (int i = 0; i < fileInfoList.size(); i++) {
						FileInfoVO fileInfoVO = fileInfoList.get(i);
						
						if (!fileInfoVO.getFileNm().equals("")) {
							// 파일 첨부됨.
							BoardFileVO boardFileVO = new BoardFileVO();
							boardFileVO.setBoardSid(boardVOTemp.getBoardSid());
							boardFileVO.setBoardId(boardVOTemp.getBoardId());
							boardFileVO.setFileSid(egovIdgenFileService.getNextLongId());
							boardFileVO.setFileMask(fileInfoVO.getFileMaskNm());
							boardFileVO.setFileName(fileInfoVO.getFileNm());
							boardFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize() / 1024) + " kb");
							boardFileVO.setFileDelStatus("N");
							boardFileVO.setFileStatus("N");
							boardFileVO.setFileId("true");
							if (fileMemo != null) {
								if (fileMemo.size() > i) {
									boardFileVO.setFileMemo(fileMemo.get(i));
								}
							}
							boardFileVOList.add(boardFileVO);
							
							/**	Synap Document Converter 로 HTML 뷰 파일 생성 **/ 
							String convertIsUse =  tmpVO.getDocStreamFl();
							if(convertIsUse != null && "synap".equals(convertIsUse.toLowerCase())){
								int SynapError = 0;							
								try
								{
									/* Synap 파일 저장 Directory 확인 여부 추가*/
									File targetDir = new File(targetFilePath);
									if(!targetDir.exists()){
										targetDir.mkdirs();
									}
									
									SynapConvertToHtml synap = new SynapConvertToHtml();
									SynapError = synap.convertToHtml(boardFilePath+boardFileVO.getFileMask(), targetFilePath, boardFileVO.getFileMask());
									
								}catch(Exception ex){
									System.out.println(SynapError);
									ex.printStackTrace();
								}
								
							}
							
						}
					}

					
				}
				
				if (!isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")
						|| !boardEtcVO.isBoardAdminFilterFl()) {
						// 금칙어 처리
						String filterStr = "";
						filterStr = onlineFilterData(boardEtcVO, boardDataVO, null, request);
						
						if(filterStr.equals("")){
							// 금칙어가 없으면 자동 청소기 필터 실행
							if (boardEtcVO.isBoardCleanerFl()) {
								String boardFilterIdx = "0";
								DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());
								if (domainVO != null) {
									boardFilterIdx = (domainVO.getBoardFilerGroupIdx() == null || "".equals(domainVO.getBoardFilerGroupIdx()))?"0":domainVO.getBoardFilerGroupIdx();
								}
								filterStr = boardCleanerFilter(boardVOTemp, boardEtcVO, boardDataVO, null, boardFilterIdx, rootPath, uploadPath, boardVO.getCommand(), boardFileVOList, request);
							} else {
								filterStr = filterData(boardEtcVO, boardDataVO, null, boardVO.getCommand(), boardFileVOList, request);
							}
						}
						
						log.debug("FILTER : " + filterStr);
						
						if(filterStr != null && filterStr.length() > 0){
							String returnUrl = "";
							if (request.isSecure()) {
								returnUrl = "https://" + request.getServerName();
							} else {
								returnUrl = "http://" + request.getServerName();
							}
							if (request.getServerPort() != 80 || request.getServerPort() != 443) {
								returnUrl += ":" + request.getServerPort();
							}
							returnUrl += request.getContextPath();
							returnUrl += "/" + getBoardContext(request) + "/write." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
							returnUrl = java.net.URLEncoder.encode(returnUrl, "utf-8");
						
							model.addAttribute("pageMode", "FILTER");
							model.addAttribute("returnUrl", returnUrl);
							
							
							
							String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
							forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
							model.addAttribute("forwardUrl", forwardUrl);
							
							// 업로드된 파일 삭제
							log.debug("파일 삭제를 시작합니다.");
							if (!deleteRealFile(boardFileVOList, request)) {
								filterStr += "업로드된 파일 삭제중 오류가 발생하였습니다.";
							}
							model.addAttribute("messageStr", filterStr);
							log.debug("파일 삭제를 종료합니다.");
					
						return "rfc3/user/board/error";
					}else{
						boardDataVO.setDataStatus("N");
					}
				}
				
				/**
				 * 게시물 저장 설정에 따라 태그 허용 (체크 해제됐을때)
				 */
				if(!boardVOTemp.getBoardDataTagFl()){
					boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("<", "&lt;"));
					boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll(">", "&gt;"));
					// 작은따옴표 제거
					boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("'", ""));
				}

				if (boardDataVO.getStartDate() == null && boardDataVO.getStart_dt() != null && !"".equals(boardDataVO.getStart_dt()))
					boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt() + " 00:00:00"));
				if (boardDataVO.getEndDate() == null && boardDataVO.getEnd_dt() != null && !"".equals(boardDataVO.getEnd_dt()))
					boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt() + " 23:59:59"));
				
				//제목 처리
				if (boardDataVO.getDataTitle() == null || "".equals(boardDataVO.getDataTitle())) {
					boardDataVO.setDataTitle("제목 없음");
				}

				// 복구시 필요한 데이터 저장
				boardDataVO.setBackupDataTitle(boardDataVOTemp.getBackupDataTitle());
				boardDataVO.setBackupDataContent(boardDataVOTemp.getBackupDataContent());

				// 수정 관리자가 아닐경우 기존 입력데이터를 덮어씌운다
				if (!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
					boardDataVO.setUserNick(boardDataVOTemp.getUserNick());
					boardDataVO.setPcode(boardDataVOTemp.getPcode());
					boardDataVO.setUserId(boardDataVOTemp.getUserId());
				}

				boardService.updateBoardData(boardDataVO);

				// 확장 데이터 처리
				List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
				BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
				boardExtensionVO.setBoardId(boardVOTemp.getBoardId());
				boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);

				BoardExtensionDataVO boardExtensionDataVO = new BoardExtensionDataVO();
				boardExtensionDataVO.setBoardId(boardVOTemp.getBoardId());
				boardExtensionDataVO.setDataSid(boardDataVO.getDataSid());
				for (BoardExtensionVO extensionVO : boardExtensionVOList) {
					if (request.getParameter(extensionVO.getExtensionKey()) != null) {
						boardExtensionDataVO.setExtensionKey(extensionVO.getExtensionKey());
						String[] parameterArr = request.getParameterValues(extensionVO.getExtensionKey());
						if (parameterArr.length > 1) {
							String paramStr = "";
							for (int i = 0; i < parameterArr.length; i++) {
								paramStr += parameterArr[i] + ":::";
							}
							boardExtensionDataVO.setExtensionValue(paramStr);
						} else if (parameterArr.length > 0) {
							boardExtensionDataVO.setExtensionValue(parameterArr[0]);
						} else {
							continue;
						}
						if (boardService.selectBoardExtensionDataCount(boardExtensionDataVO) > 0) {
							boardService.updateExtensionData(boardExtensionDataVO);
						} else {
							boardService.insertExtensionData(boardExtensionDataVO);
						}
					}
				}
				// 새 파일 저장!!
				insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);

				// 비밀번호 확인 상태를 세션에 저장 (boardId + dataSid 기준)
				HttpSession session = request.getSession(false);
				if (session != null) {
					session.removeAttribute("ValidatePW" + boardSearchVO.getBoardId() + boardSearchVO.getDataSid());
					session.setAttribute("ValidatePW" + boardSearchVO.getBoardId() + boardSearchVO.getDataSid(), "TRUE");
				}

				// 히스토리 기록
				boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(),boardDataVO.getBoardId(), boardDataVO.getBoardSid(), boardDataVO.getDataSid(), "수정", boardDataVO.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), boardDataVO.getUserId(), boardDataVO.getUserNick());

				httpConnection(actionId, boardVOTemp, boardDataVO, "update", request, response, boardSearchVO.getMenuCd());

				// 상태 값을 변경해야하면 지금 변경한다.
				if (!boardDataVO.getDataStatus().equals(boardDataVOTemp.getDataStatus())) {
					boardService.updateBoardDataStatus(boardDataVO);
				}

				// 상태와 요청에 따라 Redirect 페이지 변경
				if (!boardDataVO.getDataStatus().equals("N")) {
					String messageId = "bbs.isBoardAdminFilterFl";
					if (boardDataVO.getDataStatus().equals("F")) {
						messageId = "cms.board.filterdata";
					}
					return "redirect:/" + getBoardContext(request) + "/error." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO) + "&message=" + messageId;
				} else {
					String neti_sess = request.getParameter("neti_sess") == null ? "" : request.getParameter("neti_sess");

					if(neti_sess!=null && !neti_sess.equals("")){
						response.setContentType("text/html;charset=utf-8");
						response.getWriter().print("<script>location.href='" + getRedirectUrl("UPDATE", boardVOTemp, getParameterStr(request, boardSearchVO), request) + "';</script>");
						return null;
					} else {
						return "redirect:" + getRedirectUrl("UPDATE", boardVOTemp, getParameterStr(request, boardSearchVO), request);
					}
				}
		} else {
			long contentsSid = 0;
			boardSearchVO.getMenuCd();
			// 한줄 메뉴 추가, 받아 오도록
			ContentsVO contentsVO = null;
			MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
			if (menuVO != null) {
				contentsSid = menuVO.getMenuContentsSid();
				contentsVO = getContentsVO(menuVO.getMenuContentsSid());
				DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
				if (domainVO != null && contentsVO != null)
					contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
			} else {
				if (boardSearchVO.getContentsSid() > 0) {
					contentsSid = boardSearchVO.getContentsSid();
					contentsVO = getContentsVO(boardSearchVO.getContentsSid());
					if (contentsVO != null) {
						DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
						if (domainVO != null && contentsVO != null)
							contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
					}
				}
			}
			model.addAttribute("menuVO", menuVO);
			model.addAttribute("contentsVO", contentsVO);

			HttpSession httpSession = request.getSession();
			String captchaId = httpSession.getId();
			String inputText = request.getParameter("j_captcha_response");
			boolean isResponseCorrect = false;
			BoardVO tmpVO = boardService.getBoardBasic(boardVO);
			if (tmpVO.getCaptchaIsUse()) {
				isResponseCorrect = CaptchaService.getInstance().validateResponseForID(captchaId, inputText);
				if (!isResponseCorrect) {
					if (!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
						model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.iscaptchaId"));
						String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
						forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
						model.addAttribute("forwardUrl", forwardUrl);
						
						return "rfc3/user/board/error";
					}
				}
			}

			if (boardVO.getCommand() != null) {
				// 답글인 경우,
				if ("reply".equals(boardVO.getCommand())) {
					// 게시판 답글 허용인지 확인
					BoardVO tempVO1 = boardService.getBoardBasic(boardVO);
					boolean replyOfficer = false;
					if (tempVO1.getListPrivateFl() != null && "M".equals(tempVO1.getListPrivateFl())) {
						replyOfficer = replyOfficer(boardVO.getBoardId(), boardDataVO.getDataSid());
					}
					// 답변 데이터의 SID 획득 및 공지글 여부 확인
					tempVO = boardService.getBoardData(boardDataVO);
					// 공지글에는 답글 불가
					if (tempVO.isDataNotice()) {
						model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
						String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
						forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
						model.addAttribute("forwardUrl", forwardUrl);
						return "rfc3/user/board/error";
					}

					if (tempVO != null) {
						// 원글 기준으로 정렬 순서값 설정
						boardDataVO.setDataIdx(tempVO.getDataIdx());
						boardDataVO.setDataRef(tempVO.getDataRef() - 1);
						boardDataVO.setDataDep(tempVO.getDataDep() + 1);
						boardDataVO.setReplyDataSid(tempVO.getDataSid());
						
						boardService.updateDataReplyOrder(boardDataVO);
					}
				} else {
					boardDataVO.setDataIdx(boardService.getBoardDataIdx(boardVO));
				}
			} else {
				// 답글인 경우가 아니라면
				boardDataVO.setDataIdx(boardService.getBoardDataIdx(boardVO));
			}
			boardVO = boardService.getBoardBasic(boardVO);

			// 게시판 설정 가져오기
			BoardEtcVO boardEtcVO = new BoardEtcVO();
			boardEtcVO.setBoardId(boardVO.getBoardId());
			boardEtcVO = boardService.getBoardEtc(boardEtcVO);

			// 파일 업로드 시작
			String rootPath = egovMessageSource.getMessage("Globals.RootPath");
			String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
			UploadFile uploadFile = new UploadFile();
			Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
			MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;

			// 용량 체크
			int fileSize = boardDataFileSizeCheck(multiRequest, boardVO, boardDataVO);

			if (fileSize < 0) {
				// 음수이면 파일 용량 초과
				fileSize *= -1;
				String returnUrl = "";
				if (request.isSecure()) {
					returnUrl = "https://" + request.getServerName();
				} else {
					returnUrl = "http://" + request.getServerName();
				}
				if (request.getServerPort() != 80 || request.getServerPort() != 443) {
					returnUrl += ":" + request.getServerPort();
				}
				returnUrl += request.getContextPath();
				returnUrl += "/" + getBoardContext(request) + "/write." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
				model.addAttribute("pageMode", "ERROR");
				model.addAttribute("returnUrl", returnUrl);
				model.addAttribute("messageStr", fileSize + " KB 만큼의 " + egovMessageSource.getMessage("bbs.FileSizeExceed"));
				model.addAttribute("fileSizeErr", fileSize);
				
				String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
				forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";
			}

			List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
			List<String> fileMemo = boardDataVO.getFileMemo();
			List<BoardFileVO> boardFileVOList = new ArrayList<BoardFileVO>();

			// 용량 체크 통과시 파일 업로드, 경로 변환진행
			if ((multiRequest.getFileMap() != null) && (multiRequest.getFileMap().size() > 0)) {
				fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath + "/board_data/" + boardDataVO.getBoardId() + "/", boardVO.getBoardFileExtList());
				for (int i = 0; i < fileInfoList.size(); i++) {
					FileInfoVO fileInfoVO = fileInfoList.get(i);
					if (!fileInfoVO.getFileNm().equals("")) {
						// 파일 첨부됨.
						BoardFileVO boardFileVO = new BoardFileVO();
						boardFileVO.setBoardSid(boardDataVO.getBoardSid());
						boardFileVO.setBoardId(boardDataVO.getBoardId());
						boardFileVO.setFileSid(egovIdgenFileService.getNextLongId());
						boardFileVO.setFileMask(fileInfoVO.getFileMaskNm());
						boardFileVO.setFileName(fileInfoVO.getFileNm());
						boardFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize() / 1024) + " kb");
						boardFileVO.setFileDelStatus("N");
						boardFileVO.setFileStatus("N");
						if (fileMemo != null) {
							if (fileMemo.size() > i) {
								boardFileVO.setFileMemo(fileMemo.get(i));
							}
						}
						boardFileVOList.add(boardFileVO);
					}
				}
			}

			boardDataVO.setDataStatus("N");
			

			//웹 필터 설정에 따른 온라인 청소기 및 금칙어 필터처리
			if (!boardEtcVO.isBoardAdminFilterFl()) {

				String filterStr = "";
				// 금칙어로 필터링 시작
				filterStr = onlineFilterData(boardEtcVO, boardDataVO, null, request);
				
				if(filterStr.equals("")){
					// 금칙어가 없으면 자동 청소기 필터 실행
					if (boardEtcVO.isBoardCleanerFl()) {
						String boardFilterIdx = "0";
						DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVO.getDomainId());
						if (domainVO != null) {
							boardFilterIdx = (domainVO.getBoardFilerGroupIdx() == null || "".equals(domainVO.getBoardFilerGroupIdx()))?"0":domainVO.getBoardFilerGroupIdx();
						}
						filterStr = boardCleanerFilter(boardVO, boardEtcVO, boardDataVO, null, boardFilterIdx, rootPath, uploadPath, command, boardFileVOList, request);
					} else {
						filterStr = filterData(boardEtcVO, boardDataVO, null, boardVO.getCommand(), boardFileVOList, request);
					}
				}
				
				log.debug("FILTER : " + filterStr);
				
				// 금칙어 필터링 끝
				if (filterStr != null && filterStr.length() > 0) {
					// 필터로 걸러진경우	
					String returnUrl = "";
					
					if (request.isSecure()) {
						returnUrl = "https://" + request.getServerName();
					} else {
						returnUrl = "http://" + request.getServerName();
					}
					if (request.getServerPort() != 80 || request.getServerPort() != 443) {
						returnUrl += ":" + request.getServerPort();
					}
					returnUrl += request.getContextPath();
					returnUrl += "/" + getBoardContext(request) + "/write." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
					returnUrl = java.net.URLEncoder.encode(returnUrl, "utf-8");
					
					model.addAttribute("pageMode", "FILTER");
					model.addAttribute("returnUrl",	returnUrl);
					model.addAttribute("boardDataVO", boardDataVO);
					model.addAttribute("messageStr", filterStr);
					
					String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
					forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					

					// 업로드된 파일 삭제
					log.debug("파일 삭제를 시작합니다.");
					if (!deleteRealFile(boardFileVOList, request)) {
						filterStr += "업로드된 파일 삭제중 오류가 발생하였습니다.";
					}
					model.addAttribute("messageStr", filterStr);
					
					
					log.debug("파일 삭제를 종료합니다.");
					return "rfc3/user/board/error";
				}else{
					boardDataVO.setDataStatus("N");
				}
			}

			boardDataVO.setBoardSid(boardVO.getBoardSid());
			
			String pcode = "";
			String userId = "";
			try{
				pcode = request.getParameter("pcode"); 
				userId = request.getParameter("userId");
			}catch(Exception e){
				pcode = "";
				userId = ""; 
			}finally {
				System.out.println("pcode :::::::::::::::"+pcode);
				System.out.println("userId :::::::::::::::"+userId);
			}
			
			boardDataVO.setUserId(userId);
			boardDataVO.setPcode(pcode);
			
			
			boardDataVO.setDataSid(egovIdgenDataService.getNextLongId());

			if(!boardVO.getBoardDataTagFl()){

				boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("<", "&lt;"));
				boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll(">", "&gt;"));
				boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("'", ""));
			}


			// 비밀번호 암호화
			String pass = null;
			if(boardDataVO.getUserPw() != null && !"".equals(boardDataVO.getUserPw())){
				pass = EgovFileScrty.encryptPassword(boardDataVO.getUserPw());
			}

			boardDataVO.setUserPw(pass);
				

			boardDataVO.setUserIp(request.getRemoteAddr());
			if (tempVO != null) {
				tempVO.setAnswerStatus("Y");
				boardService.updateBoardDataAnswerStatus(tempVO);
			}

			if (boardDataVO.getStartDate() == null && boardDataVO.getStartDt() != null && !"".equals(boardDataVO.getStartDt()))
				boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt() + " 00:00:00"));
			if (boardDataVO.getEndDate() == null && boardDataVO.getEndDt() != null && !"".equals(boardDataVO.getEndDt()))
				boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt() + " 23:59:59"));
			
			//제목 처리
			if (boardDataVO.getDataTitle() == null || "".equals(boardDataVO.getDataTitle())) {
				boardDataVO.setDataTitle("제목 없음");
			}

			// 설정에 따라 로그인 사용자 이름을 userNick 으로 사용
			String user_update = 	egovMessageSource.getMessage("Globals.board.user.update");
			
			if(user_update!=null && (user_update=="true" || user_update.equals("true"))){
				if (!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
					if(EgovUserDetailsHelper.getName()!=null && !"".equals(EgovUserDetailsHelper.getName())){
						// USR 이 아닌 경우에만 userNick 반영
						if(!EgovUserDetailsHelper.getUserSe().equals("USR")){
							boardDataVO.setUserNick(EgovUserDetailsHelper.getName());
						}
					}
				}
			}
			boardService.insertBoardData(boardDataVO);

			//확장 데이터 처리
			List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
			BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
			boardExtensionVO.setBoardId(boardVO.getBoardId());
			boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);

			BoardExtensionDataVO boardExtensionDataVO = new BoardExtensionDataVO();
			boardExtensionDataVO.setBoardId(boardVO.getBoardId());
			boardExtensionDataVO.setDataSid(boardDataVO.getDataSid());
			for (BoardExtensionVO extensionVO : boardExtensionVOList) {
				boardExtensionDataVO.setExtensionKey(extensionVO.getExtensionKey());
				if (request.getParameter(extensionVO.getExtensionKey()) != null) {
					String[] parameterArr = request.getParameterValues(extensionVO.getExtensionKey());
					if (parameterArr.length > 1) {
						String paramStr = "";
						for (int i = 0; i < parameterArr.length; i++) {
							paramStr += parameterArr[i] + ":::";
						}
						boardExtensionDataVO.setExtensionValue(paramStr);
					} else if (parameterArr.length > 0) {
						boardExtensionDataVO.setExtensionValue(parameterArr[0]);
					} else {
						continue;
					}
					boardService.insertExtensionData(boardExtensionDataVO);
				}
			}
			insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);

			// 히스토리 기록
			String actionType = "";
			if(command != null && !"".equals(command) && !"write".equals(command)){
				actionType = "수정";
			}else{
				actionType = "등록";
			}
			boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(),boardDataVO.getBoardId(), boardDataVO.getBoardSid(), boardDataVO.getDataSid(), actionType, boardDataVO.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), boardDataVO.getUserId(), boardDataVO.getUserNick());

			httpConnection(actionId, boardVO, boardDataVO, command, request, response, boardSearchVO.getMenuCd());

			if (boardVO.getCommand() != null && "reply".equals(boardVO.getCommand())) {
				boardSearchVO.setDataSid(boardDataVO.getDataSid());
			} else if (boardSearchVO.getDataSid() > 0) {
				boardSearchVO.setDataSid(boardDataVO.getDataSid());
			} else {
				model.addAttribute("dataSid", boardDataVO.getDataSid());
			}
			log.info("writeWebFilterAct ~ OK");
		}
		log.info("writeWebFilterAct");
		return null;
	}

	
}
