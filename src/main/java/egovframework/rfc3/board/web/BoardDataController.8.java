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
import java.net.URLEncoder;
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
import org.springframework.web.util.JavaScriptUtils;

@Controller
@Service("BoardDataController")
@SessionAttributes(types = { SessionVO.class })
@RequestMapping(value={"","/" ,"/{contextPath}/"})
public class BoardDataController {
	protected Log log = LogFactory.getLog(this.getClass()); // 로그			 
	@Resource(name = "egovMessageSource") EgovMessageSource egovMessageSource; // properties
	
	// 서비스
	@Resource(name ="BoardService") private BoardService boardService;
	@Resource(name ="DomainService") private DomainService domainService;
	@Resource(name = "RFCBoardFileGnrService") private EgovIdGnrService egovIdgenFileService; // 파일 ID 생성
	@Resource(name = "RFCBoardHistoryIdGnrService") private EgovIdGnrService egovIdgenHistoryService; // 히스토리 ID 생성
	
	
	/**
	 * 게시물 수정 수행
	 * @param boardDataVO
	 * @param boardVO
	 * @param boardSearchVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = {"/board/updateAct.*", "/schedule/updateAct.*"})
	public String viewBoardDataUpdateAct(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO, @ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		long contentsSid=0;
		String menuCd = boardSearchVO.getMenuCd();
		ContentsVO contentsVO = null;
		
		// 메뉴정보 조회
		MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
		if (menuVO != null) {
			contentsSid = menuVO.getMenuContentsSid();
			contentsVO = this.getContentsVO(menuVO.getMenuContentsSid());
			DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if (domainVO !=null && contentsVO !=  null) contentsVO.setDomainNm(domainVO.getDomain()+"."+domainVO.getPort());
		} else if (boardSearchVO.getContentsSid() > 0) {	//컨텐츠를 이용한 링크 방식
			contentsSid = boardSearchVO.getContentsSid();
			contentsVO = this.getContentsVO(boardSearchVO.getContentsSid());
			if (contentsVO != null) {
				DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
				if (domainVO !=null && contentsVO !=  null) contentsVO.setDomainNm(domainVO.getDomain()+"."+domainVO.getPort());
			}
		}
		model.addAttribute("menuVO", menuVO); 
		model.addAttribute("contentsVO", contentsVO);
		
		
		//캡차 체크
		HttpSession httpSession = request.getSession();
		String captchaId = httpSession.getId();
		String responseText = request.getParameter("j_captcha_response");
		boolean isResponseCorrect = false;
		BoardVO tmpVO = boardService.getBoardBasic(boardVO);
		if(tmpVO.getCaptchaIsUse()){
			isResponseCorrect = CaptchaService.getInstance().validateResponseForID(captchaId, responseText);
			if(!isResponseCorrect){
				if(!isGranted(request, response, boardVO.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.iscaptchaId"));
					String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return  "rfc3/user/board/error";
				}
			}
		}
		
		
		String actionId = "";
		
		// 관리자가 아니면 공지글로 수정할 수 없음
		if(!isGranted(request, response, boardVO.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
			if(boardDataVO.isDataNotice()) {
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
				String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return  "rfc3/user/board/error";
			}
		}
		

		
		// 기존 데이터 조회
		BoardDataVO boardDataVOTemp = boardService.getBoardData(boardDataVO);
		
		// 수정 데이터 상태 초기화~
		boardDataVO.setDataStatus("N");
		
		BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);
		//비회원 비밀번호 입력 여부 체크 
		String isValidatePw = IsPasswordValidate(request, boardSearchVO, "update");
		log.debug("UPDATE ACT PASSWORD FL : "+isValidatePw);
		
		// 비밀번호 암호화 
		if(boardDataVO.getUserPw() != null && !"".equals(boardDataVO.getUserPw())) {
			String pass = EgovFileScrty.encryptPassword(boardDataVO.getUserPw());		// 패스워드 암호화 
			boardDataVO.setUserPw(pass);
			HttpSession session = request.getSession(false);
			if (session != null) {
				session.removeAttribute("ValidatePWupdate"+boardSearchVO.getBoardId()+boardSearchVO.getDataSid());
			}
		}
		// << Secret 체크 >> 
		// Secret이면 비회원/특정회원/본인/관리자만 접근가능하도록~ 
		if(!isGranted(request, response, boardVOTemp.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
			String powerFlag = IsSecret(boardVOTemp , boardDataVOTemp, isValidatePw, "MODIFY");
			
			
			// 현재 url 구하기 
			String returnUrl = "";
			
			if (request.isSecure()) {
				returnUrl = "https://"+request.getServerName();
			} else {
				returnUrl = "http://"+request.getServerName();
			}
			
			if (request.getServerPort() != 80 || request.getServerPort() != 443) {
				returnUrl = returnUrl+":"+request.getServerPort();
			}
			returnUrl = returnUrl+request.getContextPath(); 
			returnUrl = returnUrl+"/"+getBoardContext(request)+"/update."+egovMessageSource.getMessage("Globals.ext")+"?";
			returnUrl = returnUrl+getParameterStr(request , boardSearchVO);
			
			returnUrl = URLEncoder.encode(returnUrl, "utf-8");

			model.addAttribute("returnUrl", returnUrl);
				
			if(powerFlag.equals("ERROR") || powerFlag.equals("NOTUSER")  ) {
				log.debug("VIEW ERROR");
				model.addAttribute("pageMode", "HISTORY");
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
				String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return  "rfc3/user/board/error";
			}else if(powerFlag.equals("NOTMATCH") ) {
				model.addAttribute("pageMode", "NOTMATCH");
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notMatch"));
				String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return  "rfc3/user/board/error";
			}
			else if(powerFlag.equals("LOGIN")) {
					log.debug("VIEW LOGIN");
					model.addAttribute("pageMode", "LOGIN");
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.postLogin"));
					String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					model.remove("menuCd");
					model.remove("contentsSid");
					return "redirect:"+getLoginUrl(request, response);
			}
			
			else if(powerFlag.equals("PASSWORD")) {
				log.debug("VIEW PASSWORD");
				return "redirect:/"+getBoardContext(request)+"/password."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request, boardSearchVO);
			}
			
			
		} 
		
		// 관리자 권한이지만 로그인하지 않은 경우
		else if(isGranted(request, response, boardVOTemp.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
			if(EgovUserDetailsHelper.getId() == null || "".equals(EgovUserDetailsHelper.getId())){
				log.debug("VIEW LOGIN");
				model.addAttribute("pageMode", "LOGIN");
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.postLogin"));
				String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				model.remove("menuCd");
				model.remove("contentsSid");
				return "redirect:"+getLoginUrl(request, response);
			}
		}

		// 글 수정을 위해 해당 게시판의 수정 권한이 있는지 최종 확인
		 	
		if(!isGranted(request, response, boardVOTemp.getBoardId() , boardSearchVO.getMenuCd(), "MODIFY")) {
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			return  "rfc3/user/board/error";
		} 
		
		// 게시판 Etc 정보 가져오기
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		boardEtcVO.setBoardId(boardVOTemp.getBoardId());
		boardEtcVO = boardService.getBoardEtc(boardEtcVO);
		
		// 업로드된 파일 경로 늘 동일하게~
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		
		UploadFile uploadFile = new UploadFile();
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		
		
		// 파일 업로드 용량 체크
		int fileSize = boardDataFileSizeCheck(multiRequest, boardVOTemp, boardDataVO );
		if(fileSize<0) {
			fileSize = fileSize * -1;

			// 현재 url 구하기 
			String returnUrl = "";
			
			if (request.isSecure()) {
				returnUrl = "https://"+request.getServerName();
			} else {
				returnUrl = "http://"+request.getServerName();
			}
			
			if (request.getServerPort() != 80 || request.getServerPort() != 443) {
				returnUrl = returnUrl+":"+request.getServerPort();
			}
			returnUrl = returnUrl+request.getContextPath(); 
			returnUrl = returnUrl+"/"+getBoardContext(request)+"/update."+egovMessageSource.getMessage("Globals.ext")+"?";
			returnUrl = returnUrl+getParameterStr(request , boardSearchVO);
			
			
			model.addAttribute("pageMode", "ERROR");
			model.addAttribute("returnUrl", returnUrl);
			model.addAttribute("messageStr", fileSize+" KB 만큼의 "+egovMessageSource.getMessage("bbs.FileSizeExceed"));
			model.addAttribute("fileSizeErr", fileSize);		// 파일 사이즈 초과 에러 처리!
			String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			return  "rfc3/user/board/error";
		}
		
		
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		List<String> fileMemo = boardDataVO.getFileMemo();
		List<BoardFileVO> boardFileVOList = new ArrayList<BoardFileVO>();
		//파일 업로드
if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0 ) {
		fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/",boardVOTemp.getBoardFileExtList());
		String boardFilePath = rootPath+uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/";
		String targetFilePath = rootPath+uploadPath+"/Synap/"+boardDataVO.getBoardId()+"/";
				for(int i=0; i<fileInfoList.size(); i++) {
					FileInfoVO fileInfoVO = fileInfoList.get(i);
					if (fileInfoVO.getFileNm().equals("") == false) {
						
						// 파일 업로드 VO 생성
						BoardFileVO boardFileVO = new BoardFileVO();
						boardFileVO.setBoardSid(boardVOTemp.getBoardSid());
						boardFileVO.setBoardId(boardVOTemp.getBoardId());
						boardFileVO.setFileSid(egovIdgenFileService.getNextLongId());						// 파일Sid
						boardFileVO.setFileMask(fileInfoVO.getFileMaskNm());
						boardFileVO.setFileName(fileInfoVO.getFileNm());
						boardFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize()/1024)+" kb");
						boardFileVO.setFileDelStatus("N");
						boardFileVO.setFileStatus("N");
						boardFileVO.setFileId("true"); 	// file_id가 있는 지 아닌지 구별
						if (fileMemo != null && fileMemo.size() > i) boardFileVO.setFileMemo(fileMemo.get(i));
						boardFileVOList.add(boardFileVO);
						
						String convertIsUse = tmpVO.getDocStreamFl();
						if(convertIsUse != null && "synap".equals(convertIsUse.toLowerCase())){
							int SynapError = 0;
							try {
								File targetDir = new File(targetFilePath);
								if(!targetDir.exists()){
						            targetDir.mkdirs();
								}
						        // 문서 파일 -> HTML 변환
								SynapConvertToHtml synap = new SynapConvertToHtml();
						        SynapError = synap.convertToHtml(boardFilePath+boardFileVO.getFileMask(), targetFilePath, boardFileVO.getFileMask());
						    } catch (Exception ex) {
						    	System.out.println(SynapError);
								// 예외사항 처리
						        ex.printStackTrace();
						    }
						}
					}
				}
}
		
		// 관리자가 아니거나 관리자 필터를 쓰지 않으면 필터링
		if(!isGranted(request, response, boardVOTemp.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION")  || !boardEtcVO.isBoardAdminFilterFl()  ) {
			String filterStr = "";
			filterStr = onlineFilterData(boardEtcVO, boardDataVO, null, request);
			if(filterStr.equals("")) {
				if(boardEtcVO.isBoardCleanerFl()) {
					String boardFilterIdx = "0";
					DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());
					if(domainVO != null) {
						boardFilterIdx = domainVO.getBoardFilerGroupIdx()!=null&& !"".equals(domainVO.getBoardFilerGroupIdx())? domainVO.getBoardFilerGroupIdx():"0";
					}
					filterStr = boardCleanerFilter(boardVOTemp, boardEtcVO, boardDataVO, null, boardFilterIdx, rootPath, uploadPath,  boardVO.getCommand(), boardFileVOList, request);
				} else
					filterStr = filterData(boardEtcVO, boardDataVO, null, boardVO.getCommand(), boardFileVOList, request);
			}
			log.debug("FILTER : "+filterStr);
			// 필터에 걸리면 수정하지 않음
			if(filterStr != null && filterStr.length() >0) {
				String returnUrl = "";
				
				if (request.isSecure()) {
					returnUrl = "https://"+request.getServerName();
				} else {
					returnUrl = "http://"+request.getServerName();
				}
				
				if (request.getServerPort() != 80 || request.getServerPort() != 443) {
					returnUrl = returnUrl+":"+request.getServerPort();
				}
				returnUrl = returnUrl+request.getContextPath(); 
				returnUrl = returnUrl+"/"+getBoardContext(request)+"/write."+egovMessageSource.getMessage("Globals.ext")+"?";
				returnUrl = returnUrl+getParameterStr(request , boardSearchVO);
				
				returnUrl = URLEncoder.encode(returnUrl, "utf-8");
				
				model.addAttribute("pageMode", "FILTER");
				model.addAttribute("returnUrl", returnUrl);
				String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				model.addAttribute("messageStr", filterStr);
				
				insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);
				return  "rfc3/user/board/error";
			}
			
			// 정상 수정된 데이터의 상태를 승인 데이터 상태로 설정!
			boardDataVO.setDataStatus("N");
		}
		
		// XSS 처리 
		if (!boardVOTemp.getBoardDataTagFl()) {
			boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("<", "&lt;"));
			boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll(">", "&gt;"));
			boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("'", ""));
		} 
		
		// 일정에 날짜 지정해주기
		if(boardDataVO.getStartDate()==null && boardDataVO.getStart_dt()!=null && !"".equals(boardDataVO.getStart_dt()) ) {
			boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt()+" 00:00:00"));
		} 
		if(boardDataVO.getEndDate()==null && boardDataVO.getEnd_dt()!=null && !"".equals(boardDataVO.getEnd_dt()) ) {
			boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt()+" 23:59:59"));
		}
	
		// 제목공란시 (제목없음)으로 처리!
		if(boardDataVO.getDataTitle()==null || "".equals(boardDataVO.getDataTitle())) {
			boardDataVO.setDataTitle("제목 없음");
		}
		
		// 백업 데이터 설정
		boardDataVO.setBackupDataTitle(boardDataVOTemp.getBackupDataTitle());
		boardDataVO.setBackupDataContent(boardDataVOTemp.getBackupDataContent());
		// 관리자가 아니면 작성자 닉네임 유지
		if(!isGranted(request, response, boardVO.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION"))
			boardDataVO.setUserNick(boardDataVOTemp.getUserNick());

		boardService.updateBoardData(boardDataVO);
		
		List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();

		// 확장 필드를 처리 
		BoardExtensionVO boardExtensionVO= new BoardExtensionVO();
		boardExtensionVO.setBoardId(boardVOTemp.getBoardId());
		boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
		
		// 확장 필드 설렉트 문을 통해 얻는다.
		BoardExtensionDataVO boardExtensionDataVO = new BoardExtensionDataVO();
		boardExtensionDataVO.setBoardId(boardVOTemp.getBoardId());
		boardExtensionDataVO.setDataSid(boardDataVO.getDataSid());
		
		for (BoardExtensionVO boardExtensionVO2 :boardExtensionVOList)	{
			if(request.getParameter(boardExtensionVO2.getExtensionKey())!=null) {
				boardExtensionDataVO.setExtensionKey(boardExtensionVO2.getExtensionKey());
				String[] parameterArr = request.getParameterValues(boardExtensionVO2.getExtensionKey());
				if(parameterArr.length > 1) {
					String paramStr = "";
								
					for (int i=0; i<parameterArr.length; i++) {
						paramStr = paramStr + parameterArr[i] + ":::";
					}
					boardExtensionDataVO.setExtensionValue(paramStr);
				} else if(parameterArr.length >0) {
					boardExtensionDataVO.setExtensionValue(parameterArr[0]);
				} else	continue;
				
				if(boardService.selectBoardExtensionDataCount(boardExtensionDataVO)>0) {
					boardService.updateExtensionData(boardExtensionDataVO);
				} else	{
					boardService.insertExtensionData(boardExtensionDataVO);
				}
			}
		}

		// 수정된 파일 입력 처리
		insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);
		
		// 수정시 비회원 비밀번호 권한 체크 
		// 비밀번호 TRUE로 바꿔준다. 
		
		HttpSession session = request.getSession(false);
		if (session != null) {
			session.removeAttribute("ValidatePW"+boardSearchVO.getBoardId()+boardSearchVO.getDataSid());
		    session.setAttribute("ValidatePW"+boardSearchVO.getBoardId()+boardSearchVO.getDataSid(), "TRUE");
		}
    	
		
		boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId() , boardDataVO.getBoardId() , boardDataVO.getBoardSid() , boardDataVO.getDataSid() , "수정" , boardDataVO.getDataTitle() , EgovUserDetailsHelper.getId() , EgovUserDetailsHelper.getName() , request.getRemoteAddr() , boardDataVO.getUserId() , boardDataVO.getUserNick());
		
		// HTTP 전송 GO GO !
		httpConnection(actionId, boardVOTemp, boardDataVO, "update", request, response, boardSearchVO.getMenuCd());
		
		
		//관리자가 아니면 필터링
		if(!isGranted(request, response, boardVOTemp.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION") ) {
			// 관리자 필터 사용시 승인 보류로 변경
			if( boardEtcVO.isBoardAdminFilterFl() )
				boardDataVO.setDataStatus("T");		// 승인 보류
		}
		
		// 데이터 승인상태가 변경되었을 경우 업데이트
		if(!boardDataVO.getDataStatus().equals(boardDataVOTemp.getDataStatus())) {
			boardService.updateBoardDataStatus(boardDataVO);
		}
		
		// 데이터 상태가 정상이 아니면 해당 메시지를 보여줌 
		if(!boardDataVO.getDataStatus().equals("N")) {
			String messageId = "bbs.isBoardAdminFilterFl";
			if(boardDataVO.getDataStatus().equals("F"))	{
				messageId = "cms.board.filterdata";
			} else if(boardDataVO.getDataStatus().equals("T"))	{
				messageId = "bbs.isBoardAdminFilterFl";
			}
			return "redirect:/"+getBoardContext(request)+"/error."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request, boardSearchVO)+"&message="+messageId;
		}
		
		//  현재 게시판 목록 URL을 리턴
		String neti_sess = request.getParameter("neti_sess")==null?"":request.getParameter("neti_sess");

		String redirectUrl = JavaScriptUtils.javaScriptEscape(getRedirectUrl("UPDATE",  boardVOTemp, getParameterStr(request, boardSearchVO), request));

        if(neti_sess != null && !neti_sess.equals("")) {
        	response.setContentType("text/html;charset=utf-8");
            response.getWriter().print("<script>location.href='"+redirectUrl+"';</script>");
        	return null;
        	
        }else{
			String messageId = "success.common.update";
			String message = egovMessageSource.getMessage(messageId);
	
			egovMessageSource.alertReturn(message, response,  "location.href='"+redirectUrl+"'");
			return null;
        }
		
	}	

}
