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
import java.io.IOException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.util.MultiValueMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@Service("BoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping({"", "/", "/{contextPath}/"})
public class BoardDataController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "BoardService")
    private BoardService boardService;

	@Resource(name = "DomainService")
    private DomainService domainService;

	protected Log log = LogFactory.getLog(this.getClass());

	//정보 게시판 아이디
	@Resource(name = "RFCBoardDataGnrService")
	private EgovIdGnrService egovIdgenDataService;

	//정보 게시판 첨부파일 아이디
    @Resource(name = "RFCBoardFileGnrService")
	private EgovIdGnrService egovIdgenFileService;

    // 히스토리 ID
  	@Resource(name = "RFCBoardHistoryIdGnrService")
      private EgovIdGnrService egovIdgenHistoryService;

	/**
	 * write or reply action method(글 작성 또는 답글 작성 액션 실행)
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping(value={"/board/writeAct.*","/schedule/writeAct.*"})
	public String viewBoardDataWriteAct(
			@ModelAttribute("boardDataVO") BoardDataVO boardDataVO,
			@ModelAttribute("boardVO") BoardVO boardVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			BindingResult errors, SessionStatus status, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {

		Locale locale = LocaleContextHolder.getLocale();
		if (locale == null) {
			locale = request.getLocale();
		}
		request.setAttribute("locale", locale);

		String actionId = "";
		String command = boardVO.getCommand();
		if(command == null || "".equals(command)) {
			command = "write";
		}

		BoardDataVO tempVO = null;
		long contentsSid = 0;
		String menuCd = boardSearchVO.getMenuCd();
		ContentsVO contentsVO = null;
		MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
		if(menuVO != null) {
			contentsSid = menuVO.getMenuContentsSid();
			contentsVO = getContentsVO(menuVO.getMenuContentsSid());

			//도메인명 설정
			DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if(domainVO != null && contentsVO != null) {
				contentsVO.setDomainNm(domainVO.getDomain()+"."+domainVO.getPort());
			}
		} else if(boardSearchVO.getContentsSid() > 0){
			contentsSid = boardSearchVO.getContentsSid();
			contentsVO = getContentsVO(boardSearchVO.getContentsSid());

			//도메인명 설정
            if (contentsVO != null) {
                DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
                if (domainVO != null && contentsVO != null) {
                    contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
                }
            }
		}

		model.addAttribute("menuVO", menuVO);
		model.addAttribute("contentsVO", contentsVO);

		//********************************************
		// Captcha 검사 시작
		//********************************************
		HttpSession httpSession = request.getSession();
		String captchaId = httpSession.getId();
		String inputText = request.getParameter("j_captcha_response");

		boolean isResponseCorrect = false;
		BoardVO tmpVO = boardService.getBoardBasic(boardVO);
		if(tmpVO.getCaptchaIsUse()) {
			isResponseCorrect = CaptchaService.getInstance().validateResponseForID(captchaId, inputText);
			if (!isResponseCorrect) {
		    	if(!this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.iscaptchaId"));
					String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return "rfc3/user/board/error";
		    	}
		    }
		}

		//********************************************
		// Captcha 검사 종료
		//********************************************
		if(!this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") && boardDataVO.isDataNotice()){
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			return "rfc3/user/board/error";
		}
		// 답글 게시판일 경우..
		if(boardVO.getCommand() != null) {
			if("reply".equals(boardVO.getCommand())) {
				BoardVO tempVO1 = boardService.getBoardBasic(boardVO);
				boolean replyOfficer=false;
				if(tempVO1.getListPrivateFl() != null && "M".equals(tempVO1.getListPrivateFl())) {
					replyOfficer = replyOfficer(boardVO.getBoardId(), boardDataVO.getDataSid());
				}
				if(this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "REPLY") || replyOfficer) {
					tempVO = boardService.getBoardData(boardDataVO);
					if(tempVO.isDataNotice()){
						model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
						String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
						forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
						model.addAttribute("forwardUrl", forwardUrl);
						return "rfc3/user/board/error";
					}
					if(tempVO != null) {
						boardDataVO.setDataIdx(tempVO.getDataIdx());
						boardDataVO.setDataRef(tempVO.getDataRef()-1);
						boardDataVO.setDataDep(tempVO.getDataDep()+1);
						boardDataVO.setReplyDataSid(tempVO.getDataSid());
						boardService.updateDataReplyOrder(boardDataVO);
					}
				}else{
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
					String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return "rfc3/user/board/error";
				}
			} else {
				if(this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "WRITE,CREATE")){
					boardDataVO.setDataIdx(boardService.getBoardDataIdx(boardVO));
				}else{
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
					String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return "rfc3/user/board/error";
				}
			}
		} else {
			if(this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "WRITE,CREATE")){
				boardDataVO.setDataIdx(boardService.getBoardDataIdx(boardVO));
			}else{
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
				String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";
			}
		}

		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId()) ||
	       (boardDataVO.getUserPw() != null && !"".equals(boardDataVO.getUserPw()))
		){
				boardVO = boardService.getBoardBasic(boardVO);

				BoardEtcVO boardEtcVO = new BoardEtcVO();
				boardEtcVO.setBoardId(boardVO.getBoardId());
				// 인터페이스 게시판 이기때문에 boardVO 에서 가져와야 하지만 boardEtcVO 정보도 필요하기 때문에 조회후 값 할당
				boardEtcVO = boardService.getBoardEtc(boardEtcVO);

				String rootPath = egovMessageSource.getMessage("Globals.RootPath");
				String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

				UploadFile uploadFile = new UploadFile();

				Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
				MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;


				// 첨부파일 총용량 체크
				int fileSize = boardDataFileSizeCheck(multiRequest, boardVO, boardDataVO);

				if(fileSize < 0){
					fileSize = fileSize * -1;
				    String returnUrl = "";
				    if(request.isSecure()){
				    	returnUrl = "https://"+request.getServerName();
				    }else{
				    	returnUrl = "http://"+request.getServerName();
				    }

				    if(request.getServerPort() != 80 && request.getServerPort() != 443){
				    	returnUrl += ":"+request.getServerPort();
				    }

				    MultiValueMap<String, MultipartFile> files = multiRequest.getMultiFileMap();
				    Iterator<Map.Entry<String, List<MultipartFile>>> itr = files.entrySet().iterator();
				    long totalSize = 0;
				    while (itr.hasNext()) {
				      Map.Entry<String, List<MultipartFile>> entry = itr.next();
				      List<MultipartFile> listFiles = entry.getValue();
				      for (MultipartFile file : listFiles) {
				    	  totalSize +=file.getSize();
				      }
				    }

				    // 기존 첨부 용량 + 신규 첨부용량
				    List<BoardFileVO> filList = boardService.selectBoardFile(boardDataVO);

					for(BoardFileVO file : filList){

						// 첨부파일용량 "1,000 kb"형태의 값이 넘어오므로 실제 return해줄 File Size값으로 변환을 해준다.
						String fileSize2 = file.getFileSize();
						fileSize2 = fileSize2.replace(" kb", "");
						fileSize2 = fileSize2.replace(",", "");
						fileSize2 = fileSize2.replace(" ", "");

						String[] fileArray2 = fileSize2.split("[.]");

						if(fileArray2.length > 0){
							fileSize2 = fileArray2[0];
						}

						totalSize = totalSize + (Long.parseLong(fileSize2) * 1024);
					}

				    // kb단위로 조정
				    totalSize = totalSize/1024;

				    returnUrl += request.getContextPath();
				    returnUrl += "/"+this.getBoardContext(request)+"/write."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
					model.addAttribute("pageMode", "ERROR");
					model.addAttribute("returnUrl", returnUrl);
					model.addAttribute("messageStr", "게시판 업로드 설정용량:"+(boardVO.getBoardFileSize()*1024)+"KB \\n첨부된 첨부파일 업로드 용량:"+(totalSize)+"KB \\n"+(boardVO.getBoardFileSize()*1024)+"KB < "+totalSize+"KB 로 용량이 초과되었습니다. \\n다시 등록해주시 바랍나다.");
					model.addAttribute("fileSizeErr", fileSize);
					String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return "rfc3/user/board/board_error";
				}

				List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
				List<String> fileMemo = boardDataVO.getFileMemo();

				List<BoardFileVO> boardFileVOList = new ArrayList<BoardFileVO>();
				 if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0) {

					 String boardFilePath = rootPath + uploadPath +"/board_data/"+boardDataVO.getBoardId()+"/";
					 String targetFilePath = rootPath + uploadPath +"/Synap/"+boardDataVO.getBoardId()+"/";

					 if (!isInsideFolder(rootPath + uploadPath + "/board_data/", boardFilePath)
							 || !isInsideFolder(rootPath + uploadPath + "/Synap/", targetFilePath)) {
						 egovMessageSource.alertReturn("잘못된 게시판 정보입니다.", response, "history.back(-1);");
						 return null;
					 }

					 try {
						 fileInfoList = uploadFile.uploadFile(multiRequest, boardFilePath, boardVO.getBoardFileExtList());
					 }catch (Exception e) {
						 egovMessageSource.alertReturn("제한된 파일 업로드 확장자 입니다.", response, "history.back(-1);");
						 return null;
					 }

					for(int i=0; i < fileInfoList.size(); i++) {
					  FileInfoVO fileInfoVO = fileInfoList.get(i);

				    if(!fileInfoVO.getFileNm().equals("")){
				      BoardFileVO boardFileVO = new BoardFileVO();
				      boardFileVO.setBoardSid(boardDataVO.getBoardSid());
				      boardFileVO.setBoardId(boardDataVO.getBoardId());
				      boardFileVO.setFileSid(egovIdgenFileService.getNextLongId());
				      boardFileVO.setFileMask(fileInfoVO.getFileMaskNm());
				      boardFileVO.setFileName(fileInfoVO.getFileNm());
				      boardFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize()/1024)+" kb");
				      boardFileVO.setFileDelStatus("N");
				      boardFileVO.setFileStatus("N");
				      boardFileVO.setFileId("true");

				      if(fileMemo != null && fileMemo.size() > i){
				        boardFileVO.setFileMemo(fileMemo.get(i));
				      }

				      boardFileVOList.add(boardFileVO);

				      String convertIsUse = boardVO.getDocStreamFl();
				      if(convertIsUse != null &&  "synap".equals(convertIsUse.toLowerCase())){
				          int SynapError = 0;
									try {
										// 변환 결과 폴더 생성 후 HTML 변환
				    					File targetDir = new File(targetFilePath);
				    					if (!targetDir.exists()) { targetDir.mkdirs(); }
										SynapConvertToHtml synap = new SynapConvertToHtml();
											SynapError = synap.convertToHtml(
												boardFilePath+boardFileVO.getFileMask(),
												targetFilePath,
												boardFileVO.getFileMask()
											);
									}catch(Exception ex){
										System.out.println(SynapError);
										ex.printStackTrace();
									}
				      }

				    }

					}
				 }

					if(!this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
						boardDataVO.setDataStatus("T");
					}else{
						boardDataVO.setDataStatus("N");
					}

					if(!boardEtcVO.isBoardAdminFilterFl()) {
						String filterStr = "";

					   //Filter 정보
					   filterStr = onlineFilterData(boardEtcVO, boardDataVO, null, request);

					   // 온라인 필터링에 걸리지 않은 경우에만 클리너/일반 필터링 수행
					   if(filterStr.equals("")) {
							if(boardEtcVO.isBoardCleanerFl()){

							   String boardFilterIdx = "0";

							   DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVO.getDomainId());
							   if(domainVO != null) {
								   if(domainVO.getBoardFilerGroupIdx() != null && !"".equals(domainVO.getBoardFilerGroupIdx())){
									  boardFilterIdx = domainVO.getBoardFilerGroupIdx();
								   }
							   }

							   filterStr = boardCleanerFilter(boardVO, boardEtcVO, boardDataVO, null, boardFilterIdx, rootPath, uploadPath, command, boardFileVOList, request);

						   }else{
							   filterStr = this.filterData(boardEtcVO, boardDataVO, null,  boardVO.getCommand(), boardFileVOList,  request);
						   }
					   }

					   log.debug("FILTER : "+filterStr);
						if( filterStr != null && filterStr.length() > 0) {
						    	String returnUrl = "";
							    if(request.isSecure()){
							    	returnUrl = "https://"+request.getServerName();
							    }else{
							    	returnUrl = "http://"+request.getServerName();
							    }

							    if(request.getServerPort() != 80 && request.getServerPort() != 443){
							    	returnUrl += ":"+request.getServerPort();
							    }
							    returnUrl += request.getContextPath();
							    returnUrl += "/"+this.getBoardContext(request)+"/write."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
							    	returnUrl = URLEncoder.encode(returnUrl, "utf-8");
								model.addAttribute("pageMode", "FILTER");
								model.addAttribute("returnUrl", returnUrl);
								model.addAttribute("boardDataVO", boardDataVO);
								model.addAttribute("messageStr", filterStr);
								String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
								forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
								model.addAttribute("forwardUrl", forwardUrl);

								log.debug("필터사용중 입니당");
								boardDataVO.setDataStatus("F");

								boardDataVO.setBoardSid(boardVO.getBoardSid());
								boardDataVO.setUserId(EgovUserDetailsHelper.getId());

								if(!EgovUserDetailsHelper.isRoleAdmin() && boardDataVO.getPcode() == null){
									boardDataVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
								}

								boardDataVO.setDataSid(egovIdgenDataService.getNextLongId());

								if(!boardVO.getBoardDataTagFl()) {
									boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("<", "&lt;" ));
									boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll(">", "&gt;" ));
									boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("'", "" ));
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

								if(boardDataVO.getStartDate() == null && (boardDataVO.getStartDt() != null && !"".equals(boardDataVO.getStartDt()))){
									boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt() + " 00:00:00"));
								}

								if(boardDataVO.getEndDate() == null && (boardDataVO.getEndDt() != null && !"".equals(boardDataVO.getEndDt()))){
									boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt() + " 23:59:59"));
								}

								if(boardDataVO.getDataTitle() == null || "".equals(boardDataVO.getDataTitle())){
									boardDataVO.setDataTitle("제목 없음");
								}

								String user_update = egovMessageSource.getMessage("Globals.board.user.update");
								if(user_update != null && (user_update == "true" || user_update.equals("true"))) {
									if(!this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
										if(EgovUserDetailsHelper.getName() != null && !"".equals(EgovUserDetailsHelper.getName()) && !EgovUserDetailsHelper.getUserSe().equals("USR")) {
											boardDataVO.setUserNick(EgovUserDetailsHelper.getName());
										}
									}
								}

								boardService.insertBoardData(boardDataVO);
								model.addAttribute("messageStr", filterStr);
								this.insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);
								return "rfc3/user/board/error";
	                                                    }
							boardDataVO.setDataStatus("N");
						}

						boardDataVO.setBoardSid(boardVO.getBoardSid());
						boardDataVO.setUserId(EgovUserDetailsHelper.getId());

						if(!EgovUserDetailsHelper.isRoleAdmin() && boardDataVO.getPcode() == null){
							boardDataVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
						}

						boardDataVO.setDataSid(egovIdgenDataService.getNextLongId());

						if(!boardVO.getBoardDataTagFl()) {
							boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("<", "&lt;" ));
							boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll(">", "&gt;" ));
							boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("'", "" ));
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

						if(boardDataVO.getStartDate() == null && (boardDataVO.getStartDt() != null && !"".equals(boardDataVO.getStartDt()))){
							boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt() + " 00:00:00"));
						}

						if(boardDataVO.getEndDate() == null && (boardDataVO.getEndDt() != null && !"".equals(boardDataVO.getEndDt()))){
							boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt() + " 23:59:59"));
						}

						if(boardDataVO.getDataTitle() == null || "".equals(boardDataVO.getDataTitle())){
							boardDataVO.setDataTitle("제목 없음");
						}

						String user_update = egovMessageSource.getMessage("Globals.board.user.update");
						if(user_update != null && (user_update == "true" || user_update.equals("true"))) {
							if(!this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
								// 일반사용자(USR) 이외의 사용자일 경우에만 별명을 셋팅한다.
								if(EgovUserDetailsHelper.getName() != null && !"".equals(EgovUserDetailsHelper.getName()) && !EgovUserDetailsHelper.getUserSe().equals("USR")) {
									boardDataVO.setUserNick(EgovUserDetailsHelper.getName());
							    }
							}
						}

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
							if(request.getParameter(extensionVO.getExtensionKey()) != null ) {
								String[] parameterArr = request.getParameterValues(extensionVO.getExtensionKey());
								if(parameterArr.length > 1){
									String paramStr = "";
									for(int i=0; i < parameterArr.length; i++){
										paramStr += (parameterArr[i]+":::");
									}
									boardExtensionDataVO.setExtensionValue(paramStr);
								}else if(parameterArr.length > 0){
									boardExtensionDataVO.setExtensionValue(parameterArr[0]);
								}else{
									continue;
								}
								boardService.insertExtensionData(boardExtensionDataVO);
							}
						}

						this.insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);

						// 히스토리 생성
						String actionType = "";
						if(command != null && !"".equals(command) && !"write".equals(command)){
							actionType = "수정";
						}else{
							actionType = "등록";
						}

						// 이력정보 저장
						boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardDataVO.getBoardId(), boardDataVO.getBoardSid(), boardDataVO.getDataSid(), actionType, boardDataVO.getDataTitle(), "", "", request.getRemoteAddr(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName());

						this.httpConnection(actionId, boardVO, boardDataVO, command, request, response, boardSearchVO.getMenuCd());
						if(boardVO.getCommand() != null && "reply".equals(boardVO.getCommand())) {
							boardSearchVO.setDataSid(boardDataVO.getDataSid());
						}else if(boardSearchVO.getDataSid() > 0){
							boardSearchVO.setDataSid(boardDataVO.getDataSid());
						}else{
							model.addAttribute("dataSid", boardDataVO.getDataSid());
						}

					if (this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
						//관리자 권한 있음 FLOW
					} else {
						if( boardEtcVO.isBoardAdminFilterFl() ) {
							model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.isBoardAdminFilterFl"));
							String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
							forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
							model.addAttribute("forwardUrl", forwardUrl);
							return "rfc3/user/board/error";
						}
					}

					if(!boardDataVO.getDataStatus().equals("N")) {

						String messageId = "bbs.isBoardAdminFilterFl";

						if(boardDataVO.getDataStatus().equals("F")) {
							messageId = "cms.board.filterdata";
						}

						return "redirect:/"+this.getBoardContext(request)+"/error."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO)+"&message="+messageId;
					}


					String neti_sess = request.getParameter("neti_sess") == null ? "" : request.getParameter("neti_sess");


					// 인서트 성공시 action 메시지 처리(alert 창으로)
					String writeAlert="";
					try{
						writeAlert = boardVO.getWriteAlert().trim();
						writeAlert = writeAlert.replace("\r\n", "\\n");
					}catch(NullPointerException ex ) {
						writeAlert=null;
					}

					if(neti_sess != null && !neti_sess.equals("")){
						response.setContentType("text/html;charset=utf-8");
						response.getWriter().print("<script>location.href='"+this.getRedirectUrl("WRITE", boardVO, this.getParameterStr(request, boardSearchVO), request)+"';</script>");
						return null;
					}else{
						String insertmessage = "";
						if (writeAlert!=null && writeAlert.length() > 0) {
							insertmessage = writeAlert;
						} else {
							insertmessage = egovMessageSource.getMessage("success.common.insert", (Locale)request.getAttribute("locale"));
						}

						egovMessageSource.alertReturn(insertmessage, response, "location.href='"+this.getRedirectUrl("WRITE", boardVO, this.getParameterStr(request, boardSearchVO), request)+"'");
						return null;
					}
		}else{
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.writingPassword"));
				String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";
		}
	}

	private boolean isInsideFolder(String baseDir, String childDir) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String child = new File(childDir).getCanonicalPath();
		return child.equals(base) || child.startsWith(base + File.separator);
	}

}
