package egovframework.rfc3.board.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardActionVO;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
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
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
@SessionAttributes(types = { SessionVO.class })
@RequestMapping({ "", "/", "/{contextPath}/" })
public class BoardDataController {
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "BoardService")
	private BoardService boardService;

	@Resource(name = "DomainService")
	private DomainService domainService;

	protected Log log = LogFactory.getLog(getClass());

	@Resource(name = "RFCBoardCommentGnrService")
	private EgovIdGnrService egovIdgenCommentService;

	// [BEGIN_ADDITIONAL]
	/* 댓글 쓰기 */
	@RequestMapping({ "/board/writeComment.*", "/schedule/writeComment.*" })
	public String writeCommentAct(@ModelAttribute("commentVO") CommentVO commentVO, @ModelAttribute("boardDataVO") BoardDataVO boardDataVO, @ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		// [BEGIN_META_CUSTOM] 메타 변수 설정
		long contentsSid = 0L;
		boardSearchVO.getMenuCd();
		ContentsVO contentsVO = null;
		MenuVO menuVO = this.getMenuVO(boardSearchVO.getMenuCd());
		if (menuVO != null) {
			contentsSid = menuVO.getMenuContentsSid();
			contentsVO = this.getContentsVO(menuVO.getMenuContentsSid());
			DomainVO domainVO = this.domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if ((domainVO != null) && (contentsVO != null))
				contentsVO.setDomainNm(new StringBuilder(String.valueOf(domainVO.getDomain())).append(".").append(domainVO.getPort()).toString());
		} else if (boardSearchVO.getContentsSid() > 0) {
			contentsSid = boardSearchVO.getContentsSid();
			contentsVO = this.getContentsVO(boardSearchVO.getContentsSid());
			if (contentsVO != null) {
				DomainVO domainVO = this.domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
				if ((domainVO != null) && (contentsVO != null))
					contentsVO.setDomainNm(new StringBuilder(String.valueOf(domainVO.getDomain())).append(".").append(domainVO.getPort()).toString());
			}
		}
		model.addAttribute("menuVO", menuVO);
		model.addAttribute("contentsVO", contentsVO);
		// [END_META_CUSTOM]

		// 리턴 URL 설정
		String returnUrl      = "";
		if(request.isSecure())
			returnUrl = new StringBuilder("https://").append(request.getServerName()).toString();
		else
			returnUrl = new StringBuilder("http://").append(request.getServerName()).toString();
		if((request.getServerPort() != 80) && (request.getServerPort() != 443))
			returnUrl = new StringBuilder(String.valueOf(returnUrl)).append(":").append(request.getServerPort()).toString();
		returnUrl = new StringBuilder(String.valueOf(returnUrl)).append(request.getContextPath()).toString();
		returnUrl = new StringBuilder(String.valueOf(returnUrl)).append("/").append(this.getBoardContext(request)).append("/view.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").toString();
		returnUrl = new StringBuilder(String.valueOf(returnUrl)).append(this.getParameterStr(request, boardSearchVO)).toString();
		returnUrl = java.net.URLEncoder.encode(returnUrl, "utf-8");

		// 권한 검사
		if (!this.isGranted(request, response, commentVO.getBoardId(), boardSearchVO.getMenuCd(), "MEMO")) {
			model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.notPower"));
			String forwardUrl = new StringBuilder("/").append(this.getBoardContext(request)).append("/list.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").append(this.getParameterStr(request, boardSearchVO)).toString();
			forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			if ((EgovUserDetailsHelper.getId()==null) || "".equals(EgovUserDetailsHelper.getId())) {
				model.addAttribute("returnUrl", returnUrl);
				model.remove("menuCd");
				model.remove("contentsSid");
				return new StringBuilder("redirect:").append(this.getLoginUrl(request, response)).toString();
			}
			return "rfc3/user/board/error";
		}

		// 파일 업로드 처리
		String rootPath   = this.egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = this.egovMessageSource.getMessage("Globals.UploadPath");
		BoardVO boardVOTemp = this.boardService.getBoardBasic(boardVO);
		UploadFile uploadFile = new UploadFile();
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
		List<FileInfoVO> fileInfoList = new ArrayList<>();
		List<BoardFileVO> boardFileVOList = new ArrayList<>();
		String commentBaseDir = new StringBuilder(String.valueOf(rootPath)).append(uploadPath).append("/board_data/").toString();
		String commentUploadDir = new StringBuilder(commentBaseDir).append(commentVO.getBoardId()).append("/").toString();
		if ((multiRequest.getFileMap() != null) && (multiRequest.getFileMap().size() > 0) && this.isInsideFolder(commentBaseDir, commentUploadDir)) {
			fileInfoList = uploadFile.uploadFile(multiRequest, commentUploadDir, boardVOTemp.getBoardFileExtList());
			if ((fileInfoList!=null) && (fileInfoList.size()>0)) {
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				commentVO.setFileMask(fileInfoVO.getFileMaskNm());
				commentVO.setFileName(fileInfoVO.getFileNm());
				commentVO.setFileSize(new StringBuilder(String.valueOf(Long.toString(fileInfoVO.getFileSize()/1024))).append(" kb").toString());
				BoardFileVO fileVO = new BoardFileVO();
				fileVO.setFileMask(fileInfoVO.getFileMaskNm());
				boardFileVOList.add(fileVO);
			}
		}

		// 환경 변수 얻기
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		boardEtcVO.setBoardId(boardVO.getBoardId());
		boardEtcVO = this.boardService.getBoardEtc(boardEtcVO);

		// 관리자가 아니거나 관리자 필터 사용 시 필터링 실행
		if(!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") || (!boardEtcVO.isBoardAdminFilterFl())) {
			String filterStr = "";

			// 필터링
			filterStr = this.onlineFilterData(boardEtcVO, null, commentVO, request);
			if(filterStr.equals("")) {
				// 클리너 필터일 경우
				if(boardEtcVO.isBoardCleanerFl()) {
					String boardFilterIdx = "0";
					DomainVO domainVO = this.domainService.getDomainInfoForDomainId(boardVO.getDomainId());
					if(domainVO != null) {
						boardFilterIdx = (domainVO.getBoardFilerGroupIdx() == null || "".equals(domainVO.getBoardFilerGroupIdx())) ? "0" : domainVO.getBoardFilerGroupIdx();
					}
					filterStr = this.boardCleanerFilter(boardVO, boardEtcVO, null, commentVO, boardFilterIdx, rootPath, uploadPath, boardVO.getCommand(), boardFileVOList, request);
				} else {
					filterStr = this.filterData(boardEtcVO, null, commentVO, boardVO.getCommand(), boardFileVOList, request);
				}
			}
			log.debug(new StringBuilder("FILTER : ").append(filterStr).toString());
			// 필터링 되었을 경우
			if((filterStr!=null) && (filterStr.length()>0)) {
				model.addAttribute("pageMode", "FILTER");
				model.addAttribute("returnUrl", returnUrl);
				model.addAttribute("messageStr", filterStr);
				String forwardUrl = new StringBuilder("/").append(this.getBoardContext(request)).append("/list.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").append(this.getParameterStr(request, boardSearchVO)).toString();
				forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";
			}
		}

		if(commentVO.getCommentSid() > 0) {
			CommentVO originalComment = new CommentVO();
			originalComment = this.boardService.getComment(commentVO);

			commentVO.setUserId(EgovUserDetailsHelper.getId());
			if((commentVO.getUserNick()==null)||"".equals(commentVO.getUserNick()))
				commentVO.setUserNick(EgovUserDetailsHelper.getName());
			commentVO.setDataIdx(originalComment.getDataIdx());
			commentVO.setDataRef(originalComment.getDataRef()-1);
			commentVO.setDataDep(originalComment.getDataDep()+1);

			this.boardService.updateCommentReplyOrder(commentVO);
			commentVO.setCommentSid(egovIdgenCommentService.getNextLongId());
		} else {
			commentVO.setCommentSid(egovIdgenCommentService.getNextLongId());
			commentVO.setUserId(EgovUserDetailsHelper.getId());
			commentVO.setUserNick(EgovUserDetailsHelper.getName());
			int dataIdx = this.boardService.getBoardCommentIdx(boardSearchVO);
			commentVO.setDataIdx(dataIdx);
		}
		// IP 설정
		commentVO.setUserIp(request.getRemoteAddr());
		// 등록
		this.boardService.insertComment(commentVO);
		// 별 점수 업데이트
		boardDataVO.setStarPoint(this.boardService.getStarPoint(boardSearchVO));
		this.boardService.updateDataStarPoint(boardDataVO);

		if((boardSearchVO.getReturnUrl()!=null) && !"".equals(boardSearchVO.getReturnUrl())) {
			return new StringBuilder("redirect:").append(boardSearchVO.getReturnUrl()).toString();
		} else {
			return new StringBuilder("redirect:/").append(this.getBoardContext(request)).append("/view.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").append(this.getParameterStr(request, boardSearchVO)).toString();
		}
	}

	/* 코맨트 삭제*/
	@RequestMapping({ "/board/deleteComment.*", "/schedule/deleteComment.*" })
	public String deleteCommentAct(@ModelAttribute("commentVO") CommentVO commentVO, @ModelAttribute("boardDataVO") BoardDataVO boardDataVO, @ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// [BEGIN_META_CUSTOM] 메타 변수 설정
		long contentsSid = 0L;
		boardSearchVO.getMenuCd();
		ContentsVO contentsVO = null;
		MenuVO menuVO = this.getMenuVO(boardSearchVO.getMenuCd());
		if (menuVO != null) {
			contentsSid = menuVO.getMenuContentsSid();
			contentsVO = this.getContentsVO(menuVO.getMenuContentsSid());
			DomainVO domainVO = this.domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if ((domainVO != null) && (contentsVO != null))
				contentsVO.setDomainNm(new StringBuilder(String.valueOf(domainVO.getDomain())).append(".").append(domainVO.getPort()).toString());
		} else if (boardSearchVO.getContentsSid() > 0) {
			contentsSid = boardSearchVO.getContentsSid();
			contentsVO = this.getContentsVO(boardSearchVO.getContentsSid());
			if (contentsVO != null) {
				DomainVO domainVO = this.domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
				if ((domainVO != null) && (contentsVO != null))
					contentsVO.setDomainNm(new StringBuilder(String.valueOf(domainVO.getDomain())).append(".").append(domainVO.getPort()).toString());
			}
		}
		model.addAttribute("menuVO", menuVO);
		model.addAttribute("contentsVO", contentsVO);
		// [END_META_CUSTOM]

		// 리턴 URL 설정
		String returnUrl = "";
		if(request.isSecure())
			returnUrl = new StringBuilder("https://").append(request.getServerName()).toString();
		else
			returnUrl = new StringBuilder("http://").append(request.getServerName()).toString();
		if((request.getServerPort() != 80) && (request.getServerPort() != 443))
			returnUrl = new StringBuilder(String.valueOf(returnUrl)).append(":").append(request.getServerPort()).toString();
		returnUrl = new StringBuilder(String.valueOf(returnUrl)).append(request.getContextPath()).toString();
		returnUrl = new StringBuilder(String.valueOf(returnUrl)).append("/").append(this.getBoardContext(request)).append("/view.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").toString();
		returnUrl = new StringBuilder(String.valueOf(returnUrl)).append(this.getParameterStr(request, boardSearchVO)).toString();
		returnUrl = java.net.URLEncoder.encode(returnUrl, "utf-8");

		// 권한 검사
		if ((EgovUserDetailsHelper.getId()==null) || "".equals(EgovUserDetailsHelper.getId())) {
			model.addAttribute("returnUrl", returnUrl);
			model.remove("menuCd");
			model.remove("contentsSid");
			return new StringBuilder("redirect:").append(this.getLoginUrl(request, response)).toString();
		} else if (!this.isGranted(request, response, commentVO.getBoardId(), boardSearchVO.getMenuCd(), "MEMO")) {
			model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.notPower"));
			String forwardUrl = new StringBuilder("/").append(this.getBoardContext(request)).append("/list.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").append(this.getParameterStr(request, boardSearchVO)).toString();
			forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			return "rfc3/user/board/error";
		} else if (!this.isGranted(request, response, commentVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
			commentVO = this.boardService.getComment(commentVO);
			if (!EgovUserDetailsHelper.getId().equals(commentVO.getUserId())) {
				model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.notPower"));
				String forwardUrl = new StringBuilder("/").append(this.getBoardContext(request)).append("/list.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").append(this.getParameterStr(request, boardSearchVO)).toString();
				forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";
			}
		}

		// 삭제
		this.boardService.deleteComment(commentVO);
		// 별 점수 업데이트
		boardDataVO.setStarPoint(this.boardService.getStarPoint(boardSearchVO));
		this.boardService.updateDataStarPoint(boardDataVO);

		if((boardSearchVO.getReturnUrl() != null) && !"".equals(boardSearchVO.getReturnUrl())) {
			return new StringBuilder("redirect:").append(boardSearchVO.getReturnUrl()).toString();
		} else {
			return new StringBuilder("redirect:/").append(this.getBoardContext(request)).append("/view.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").append(this.getParameterStr(request, boardSearchVO)).toString();
		}
	}

	/* 액션 처리 */
	@RequestMapping({ "/board/action.*", "/schedule/action.*" })
	public String boardAction(@ModelAttribute("boardActionVO") BoardActionVO boardActionVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		model.addAttribute("boardId", boardSearchVO.getBoardId());
		model.addAttribute("boardSid", boardSearchVO.getBoardSid());
		model.addAttribute("dataSid", boardSearchVO.getDataSid());
		model.addAttribute("command", boardSearchVO.getCommand());
		return new StringBuilder("rfc3/user/board/action/").append(boardActionVO.getActionId()).append("/action").toString();
	}

	/* 이미지 업로드 */
	@RequestMapping({ "/board/imageFileUpload.*", "/schedule/imageFileUpload.*", "/board/imageUploadPath.*" })
	public String imageFileUpload(@ModelAttribute("boardVO") BoardVO boardVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// 경로설정
		String subPath = "editor";
		String rootPath = this.egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = this.egovMessageSource.getMessage("Globals.UploadPath");
		String target = request.getParameter("target");

		if (request.getRequestURI().indexOf("imageUploadPath")>=0)
			subPath = "manage_img";
		// 파일 업로드 처리
		UploadFile uploadFile = new UploadFile();
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
		List<FileInfoVO> fileInfoList = new ArrayList<>();
		String imageBaseDir = new StringBuilder(String.valueOf(rootPath)).append(uploadPath).append("/").append(subPath).append("/").toString();
		String imageUploadDir = new StringBuilder(imageBaseDir).append(boardVO.getBoardId()).append("/").toString();
		if ((multiRequest.getFileMap() != null) && (multiRequest.getFileMap().size() > 0) && this.isInsideFolder(imageBaseDir, imageUploadDir)) {
			fileInfoList = uploadFile.uploadFile(multiRequest, imageUploadDir);
			for(int i = 0 ; i < fileInfoList.size() ; i++) {
				FileInfoVO fileInfoVO = fileInfoList.get(i);
				if(!fileInfoVO.getFileNm().equals("")) {
					model.addAttribute("target", target);
					model.addAttribute("fileName", fileInfoVO.getFileMaskNm());
					model.addAttribute("filePath", new StringBuilder(String.valueOf(request.getContextPath())).append(uploadPath).append("/").append(subPath).append("/").append(boardVO.getBoardId()).append("/").toString());
				}
			}
		}

		if (request.getRequestURI().indexOf("imageUploadPath")>=0)
			return "rfc3/user/board/initImagePath";
		return "rfc3/user/board/imageUploadSuccess";
	}

	private boolean isInsideFolder(String baseDir, String dir) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(dir).getCanonicalPath();
		return target.equals(base) || target.startsWith(base + File.separator);
	}

	// [END_ADDITIONAL]
}
/* EOF */
