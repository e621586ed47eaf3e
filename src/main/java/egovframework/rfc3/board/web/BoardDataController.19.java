package egovframework.rfc3.board.web;

import com.ibatis.common.beans.ProbeException;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.SynapConvertToHtml;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.sns.web.TwitterManager;
import java.io.File;
import java.net.URLEncoder;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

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

import twitter4j.auth.AccessToken;

@Controller
@Service("BoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value = { "", "/", "/{contextPath}/" })
public class BoardDataController {

	/** EgovMessageSource */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/** BoardService */
	@Resource(name = "BoardService")
	private BoardService boardService;

	/** Logger */
	protected Log log = LogFactory.getLog(this.getClass());

	@Resource(name = "DomainService")
	private DomainService domainService;
	
	/**
	 * 
	 * BoardFileVO Sysnap 뷰어 함수
	 * 
	 * @param boardFileVO
	 * @param boardSearchVO
	 * @param boardVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @return redirect to the Synap viewer
	 * @throws Exception
	 */
	@RequestMapping(value = { "/board/SynapViewer.*" })
	public String boardDataSynapViewer(@ModelAttribute("boardFileVO")
	BoardFileVO boardFileVO, @ModelAttribute("boardSearchVO")
	BoardSearchVO boardSearchVO, @ModelAttribute("boardVO")
	BoardVO boardVO, BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		String viewerUrl = "";		
		String domain = request.getServerName();
		if (request.isSecure()) {
			domain = "https://" + domain;
			if (request.getServerPort() != 443) domain += ":" + request.getServerPort();
		} else domain = "http://" + domain;
		
		boardVO = this.boardService.getBoardBasic(boardVO);
		boardFileVO = this.boardService.getBoardFile(boardFileVO);
		String rootPath = this.egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = this.egovMessageSource.getMessage("Globals.UploadPath");
		String oldSynap = "false";
		try {
			oldSynap = this.egovMessageSource.getMessage("Globals.Synap.Old");
		}catch (Exception e) {
			oldSynap = "false";
		}
		boardFileVO.getBoardId();
		String convertIsUse = boardVO.getDocStreamFl();
		
		String boardFilePath = getBoardFolderPath(rootPath + uploadPath + "/board_data/", boardSearchVO.getBoardId());
		
		if (oldSynap.equals("true")) {
			viewerUrl = uploadPath + "/Synap/" + boardFileVO.getBoardId() + "/" + boardFileVO.getFileMask();
		} else {
			viewerUrl = domain + "/synap/skin/doc.html?fn=" + boardFileVO.getFileMask() + "&rs=" + uploadPath + "/Synap/" + boardFileVO.getBoardId() + "/";
		}
		log.info("Synap:::= " + viewerUrl);
		
		if(boardFileVO.getFileId() == null || "".equals(boardFileVO.getFileId())){
			BoardDataVO	boardVOTempVO = new BoardDataVO();
			boardVOTempVO.setDataSid(boardFileVO.getDataSid());
			BoardDataVO boardDataVOTemp = this.boardService.getBoardData(boardVOTempVO);
			
			BoardVO boardVOTemp = this.boardService.getBoardBasic(boardVO);
					
			BoardSearchVO searchVO = new BoardSearchVO();
			searchVO.setBoardId(boardDataVOTemp.getBoardId());
			searchVO.setDataSid(boardDataVOTemp.getDataSid());
			
			String isValidatePw = IsPasswordValidate(request, searchVO, "View"); //패스워드 암호 체크
			log.info("boardDataFileDownload ACT PASSWORD FL : " + isValidatePw);
			
			String loginId = EgovUserDetailsHelper.getId();
			String writeId = boardDataVOTemp.getUserId();
			loginId = (loginId == null) ? "" : loginId;
			writeId = (writeId == null) ? "" : writeId;
			if (( !loginId.equals(writeId)) && (!isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) && (boardDataVOTemp.isDataSecret())) {
				if (isValidatePw == null || !isValidatePw.equals("TRUE")) {// 자료실이 비밀글 처리일 경우 권한처리 , 패스워드 인증 여부 검증
				
					log.info("down load Error  is secret data");
					throw new ProbeException(this.egovMessageSource.getMessage("bbs.notPower"));
				}
			}
	
			if ((!isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) && (!boardFileVO.getFileDelStatus().equals("N"))) {
				log.info("down load Error  is db only deleted file");
				throw new ProbeException(this.egovMessageSource.getMessage("bbs.notPower"));
			}
	
			String fileId = "";
			if (convertIsUse != null && !"none".equals(convertIsUse.toLowerCase())) {
				if (convertIsUse != null && "synap".equals(convertIsUse.toLowerCase()))
					fileId = "true";
				boardFileVO.setFileId(fileId);
				this.boardService.updateBoardFileId(boardFileVO);
			}
		}
		
		viewerUrl = viewerUrl.replace("{FILEID}", boardFileVO.getFileId());
		String targetFilePath = getBoardFolderPath(rootPath + uploadPath + "/Synap/", boardSearchVO.getBoardId());
		File fileCheck = new File(rootPath+viewerUrl+".htm");
		if( fileCheck.exists() == false
				&& convertIsUse != null && "synap".equals(convertIsUse.toLowerCase())){
			int SynapError = 0;
			try {
				File targetDir = new File(targetFilePath);
				if(targetDir.exists() == false)
					targetDir.mkdirs();
				SynapConvertToHtml synap = new SynapConvertToHtml();
				SynapError = synap.convertToHtml(boardFilePath + boardFileVO.getFileMask(), targetFilePath,boardFileVO.getFileMask());
			} catch (Exception e) {
				System.out.println(SynapError);
				e.printStackTrace();
			}
		}
		
		if( oldSynap.equals("true") ) {
			log.info("Synap true :::= " + viewerUrl);
			return "redirect:" + viewerUrl + ".htm";
		} else {
			log.info("Synap not true :::= " + viewerUrl);
			return "redirect:" + viewerUrl;
		}
	}
	
	@RequestMapping(value = { "/board/SynapConvertUrl.*" })
	public String boardDataSynapViewerConvert(@ModelAttribute("boardFileVO")	BoardFileVO boardFileVO, 
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, @ModelAttribute("boardVO") BoardVO boardVO,
			BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		String rootPath = this.egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = this.egovMessageSource.getMessage("Globals.UploadPath");
		boardVO = boardService.getBoardBasic(boardVO);
		
		String convertIsUse = boardVO.getDocStreamFl();
		
		if (convertIsUse != null && !"none".equals(convertIsUse.toLowerCase())){
			boardFileVO = boardService.getBoardFile(boardFileVO);
			
			BoardDataVO	boardVOTempVO = new BoardDataVO();
			boardVOTempVO.setDataSid(boardFileVO.getDataSid());
			BoardDataVO boardDataVOTemp = this.boardService.getBoardData(boardVOTempVO);
			BoardVO boardVOTemp = this.boardService.getBoardBasic(boardVO);
			
			BoardSearchVO searchVO = new BoardSearchVO();
			searchVO.setBoardId(boardDataVOTemp.getBoardId());
			searchVO.setDataSid(boardDataVOTemp.getDataSid());
			String isValidatePw = IsPasswordValidate(request, searchVO, "View"); //패스워드 암호 체크
			log.debug("boardDataFileDownload ACT PASSWORD FL : " + isValidatePw);
			
			String loginId = EgovUserDetailsHelper.getId();
			String writeId = boardDataVOTemp.getUserId();
			loginId = (loginId == null) ? "" : loginId;
			writeId = (writeId == null) ? "" : writeId;
			if (( !loginId.equals(writeId)) && (!isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) && (boardDataVOTemp.isDataSecret())) {
				if (isValidatePw == null || !isValidatePw.equals("TRUE")) {// 자료실이 비밀글 처리일 경우 권한처리 , 패스워드 인증 여부 검증
					log.info("down load Error  is secret data");
					throw new ProbeException(this.egovMessageSource.getMessage("bbs.notPower"));
				}
			}
			if ((!isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) && (!boardFileVO.getFileDelStatus().equals("N"))) {
				log.info("down load Error  is db only deleted file");
				throw new ProbeException(this.egovMessageSource.getMessage("bbs.notPower"));
			}
		
			domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());
			
			String boardFilePath = getBoardFolderPath(rootPath + uploadPath + "/board_data/", boardSearchVO.getBoardId());
			String targetFilePath = getBoardFolderPath(rootPath + uploadPath + "/Synap/", boardSearchVO.getBoardId());
			
			if(convertIsUse != null && "synap".equals(convertIsUse.toLowerCase())){
				int SynapError = 0;
				try {
					File targetDir = new File(targetFilePath);
					if(targetDir.exists() == false)
						targetDir.mkdirs();
					SynapConvertToHtml synap = new SynapConvertToHtml();
					SynapError = synap.convertToHtml(boardFilePath + boardFileVO.getFileMask(), targetFilePath,boardFileVO.getFileMask());
				} catch (Exception e) {
					System.out.println(SynapError);
					e.printStackTrace();
				}
			}
			String fileId = "true";
			boardFileVO.setFileId(fileId);
			this.boardService.updateBoardFileId(boardFileVO);
			model.addAttribute("messageStr", this.egovMessageSource.getMessage("cms.board.DocStream.Convert.Ok"));
			String forwardUrl = "/" + getBoardContext(request) + "/view." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
		} else {
			model.addAttribute("messageStr", this.egovMessageSource.getMessage("cms.board.DocStream.Convert.IsCheck"));
			String url = "/" + getBoardContext(request) + "/view." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
		}
		
		
		String oldSynap = "false";
		try {
			oldSynap = this.egovMessageSource.getMessage("Globals.Synap.Old");
		}catch (Exception e) {
			oldSynap = "false";
		}
		String viewerUrl = uploadPath + "/Synap/" + boardFileVO.getBoardId() + "/" + boardFileVO.getFileMask();
		viewerUrl = viewerUrl.replace("{FILEID}", boardFileVO.getFileId());
		
		String domain = request.getServerName();
		if (request.isSecure()) {
			domain = "https://" + domain;
			if (request.getServerPort() != 443) domain += ":" + request.getServerPort();
		} else domain = "http://" + domain;
		
		if (oldSynap.equals("true")) {
			viewerUrl = uploadPath + "/Synap/" + boardFileVO.getBoardId() + "/" + boardFileVO.getFileMask();
		} else {
			viewerUrl = domain + "/synap/skin/doc.html?fn=" + boardFileVO.getFileMask() + "&rs=" + uploadPath + "/Synap/" + boardFileVO.getBoardId() + "/";
		}
		
		if( oldSynap.equals("true") ) {
			return "redirect:" + viewerUrl + ".htm";
		} else {
			return "redirect:" + viewerUrl;
		}
	}
	
	private String getBoardFolderPath(String basePath, Object boardId) throws Exception {
		String folderPath = basePath + boardId + "/";
		String baseCanonical = new File(basePath).getCanonicalPath();
		String folderCanonical = new File(folderPath).getCanonicalPath();
		if (!folderCanonical.equals(baseCanonical) && !folderCanonical.startsWith(baseCanonical + File.separator)) {
			throw new ProbeException(this.egovMessageSource.getMessage("bbs.notPower"));
		}
		return folderPath;
	}
	
	/**
	 * isLoginTwitter
	 * 
	 * @param request 
	 * @return Boolean 
	 * @throws Exception
	 */
	public boolean isLoginTwitter(HttpServletRequest request) throws Exception{
		HttpSession session = request.getSession(false);
		TwitterManager tw = (TwitterManager) session.getAttribute("tw");
		AccessToken acctken = (AccessToken) session.getAttribute("accessToken");
		boolean result = false;
		if(tw != null && acctken !=null)
			result =true;
		else
			result = false;
		
		return result;
	}

}
