package egovframework.rfc3.board.web;

import com.ibatis.common.beans.ProbeException;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.common.module.DocStream;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.util.FileCopyUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;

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

	/**
	 * 게시물에 등록된 첨부파일 컨버젼 한다
	 *
	 * @param boardFileVO
	 * @param boardSearchVO
	 * @param boardVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = {"/board/fileConvertFile.*","/schedule/fileConvertFile.*"})
	public String boardDataFileViewerConvertFile(
			@ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			@ModelAttribute("boardVO") BoardVO boardVO,
			BindingResult bindingResult, SessionStatus status,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		boardVO = boardService.getBoardBasic(boardVO);

		String convertIsUse = boardVO.getDocStreamFl();

		if (convertIsUse == null || "none".equals(convertIsUse.toLowerCase())) {
			model.addAttribute("messageStr", egovMessageSource.getMessage("cms.board.DocStream.Convert.IsCheck"));
			String forwardUrl = "/"+this.getBoardContext(request)+"/view."+egovMessageSource.getMessage("Globals.ext")+"?" + this.getParameterStr(request, boardSearchVO);
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			return "rfc3/user/board/result";
		}else{
			boardFileVO = boardService.getBoardFile(boardFileVO);

			BoardDataVO boardVOTempVO = new BoardDataVO();
			boardVOTempVO.setDataSid(boardFileVO.getDataSid());
			BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);

			// 비밀번호 파라미터 체크
			// true이면 권한이 있는 것
			BoardVO boardVOTemp = boardService.getBoardBasic( boardVO );
			BoardSearchVO searchVO = new BoardSearchVO();
			searchVO.setBoardId( boardDataVOTemp.getBoardId() );
			searchVO.setDataSid( boardDataVOTemp.getDataSid() );
			String isValidatePw = IsPasswordValidate(request, searchVO , "View");
			log.debug("boardDataFileDownload ACT PASSWORD FL : "+isValidatePw);

			// 권한 체크
			// 현재 사용자와 글쓴이가 다르면
			// 현재 사용자가 어드민 권한이 있는지 확인
			// 어드민 권한이 없는 경우 비밀글인지 확인
			// 비밀글이면 글 보기 권한이 있는지 확인
			String loginId = EgovUserDetailsHelper.getId();
			String writeId = boardDataVOTemp.getUserId();

			loginId = loginId==null?"":loginId;
			writeId = writeId==null?"":writeId;

			if( !loginId.equals( writeId ) &&
					!this.isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") &&
					boardDataVOTemp.isDataSecret() && (isValidatePw == null || !isValidatePw.equals("TRUE")) ){
				log.info("down load Error  is secret data");
				throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
			}

			if (!this.isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") && !boardFileVO.getFileDelStatus().equals("N")) {
				log.info("down load Error  is db only deleted file");
				throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
			}

			DocStream ds = new DocStream(request);

			DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());

			String board_title = "";
			if(boardVO != null && boardVO.getBoardTitle() != null){
				board_title = boardVO.getBoardTitle();
			}

			String fileId = ds.convertFileEtcAct(domainVO, boardDataVOTemp, boardFileVO, board_title);

			boardFileVO.setFileId(fileId);

			boardService.updateBoardFileId(boardFileVO);

			model.addAttribute("messageStr", egovMessageSource.getMessage("cms.board.DocStream.Convert.Ok"));
			String forwardUrl = "/"+this.getBoardContext(request)+"/view."+egovMessageSource.getMessage("Globals.ext")+"?" + this.getParameterStr(request, boardSearchVO);
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);

			return "rfc3/user/board/result";
		}
	}

	/**
	 * 게시물에 등록된 첨부파일을 문서 뷰어로 보여준다.
	 *
	 * @param boardFileVO
	 * @param boardSearchVO
	 * @param boardVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = {"/board/fileViewer.*", "/schedule/fileViewer.*"})
	public String boardDataFileViewer(
			@ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			@ModelAttribute("boardVO") BoardVO boardVO,
			BindingResult bindingResult, SessionStatus status,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		String viewerUrl = "";
		// isHtml5 파라메터로 html5 스트리밍 페이지로 접속할지 정한다.
		String isHtml5 = request.getParameter("isHtml5")==null||"".equals(request.getParameter("isHtml5"))?"":request.getParameter("isHtml5");

		// html5 스트리밍으로 접속 할수 있음.
		if (isHtml5.equals("true"))
			viewerUrl = egovMessageSource.getMessage("Globals.DocStream.ViewerHtml5Url");
		else
			viewerUrl = egovMessageSource.getMessage("Globals.DocStream.ViewerUrl");

		boardVO = boardService.getBoardBasic(boardVO);
		boardFileVO = boardService.getBoardFile(boardFileVO);

		DocStream ds = new DocStream(request);

		// 컨버젼 정보가 있으면 다시 컨버젼 한다.
		String convertFileInfo = ds.convertFileInfo(boardFileVO);
		if (!convertFileInfo.equals("")) {
			boardFileVO.setFileId("");
		}

		if (boardFileVO.getFileId() == null || "".equals(boardFileVO.getFileId())) {

			BoardDataVO boardVOTempVO = new BoardDataVO();
			boardVOTempVO.setDataSid(boardFileVO.getDataSid());
			BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);

			// 비밀번호 파라미터 체크
			// true이면 권한이 있는 것
			BoardVO boardVOTemp = boardService.getBoardBasic( boardVO );
			BoardSearchVO searchVO = new BoardSearchVO();
			searchVO.setBoardId( boardDataVOTemp.getBoardId() );
			searchVO.setDataSid( boardDataVOTemp.getDataSid() );
			String isValidatePw = IsPasswordValidate(request, searchVO , "View");
			log.debug("boardDataFileDownload ACT PASSWORD FL : "+isValidatePw);

			// 권한 체크
			// 현재 사용자와 글쓴이가 다르면
			// 현재 사용자가 어드민 권한이 있는지 확인
			// 어드민 권한이 없는 경우 비밀글인지 확인
			// 비밀글이면 글 보기 권한이 있는지 확인
			String loginId = EgovUserDetailsHelper.getId();
			String writeId = boardDataVOTemp.getUserId();

			loginId = loginId==null?"":loginId;
			writeId = writeId==null?"":writeId;

			if( !loginId.equals( writeId ) &&
					!this.isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") &&
					boardDataVOTemp.isDataSecret() && (isValidatePw == null || !isValidatePw.equals("TRUE")) ){
				log.info("down load Error  is secret data");
				throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
			}

			if (!this.isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") && !boardFileVO.getFileDelStatus().equals("N")) {
				log.info("down load Error  is db only deleted file");
				throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
			}

			String convertIsUse = boardVO.getDocStreamFl();
			String fileId = "";
			if (convertIsUse != null && !"none".equals(convertIsUse.toLowerCase())) {

				DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());

				if (convertIsUse != null && "file".equals(convertIsUse.toLowerCase())) {
					fileId = ds.convertFileEtcAct(domainVO, boardDataVOTemp, boardFileVO);
				}else{
					fileId = ds.convertUrlEtcAct(request, domainVO, boardDataVOTemp, boardFileVO);
				}

				boardFileVO.setFileId(fileId);

				boardService.updateBoardFileId(boardFileVO);
			}
		}
		viewerUrl = viewerUrl.replace("{FILEID}", boardFileVO.getFileId());
		return "redirect:" + viewerUrl;
	}

	/**
	 * 모바일 전용 fileViewr
	 * html5만 제공됨
	 *
	 * @param boardFileVO
	 * @param boardSearchVO
	 * @param boardVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = {"/board/mobileViewer.*","/schedule/mobileViewer.*"})
	public String boardDataFileMobileViewer(
			@ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			@ModelAttribute("boardVO") BoardVO boardVO,
			BindingResult bindingResult, SessionStatus status,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		boardVO = boardService.getBoardBasic(boardVO);
		boardFileVO = boardService.getBoardFile(boardFileVO);

		DocStream ds = new DocStream(request);

		// 컨버젼 정보가 있으면 다시 컨버젼 한다.
		String convertFileInfo = ds.convertFileInfo(boardFileVO);
		if (!convertFileInfo.equals("")) {
			boardFileVO.setFileId("");
		}

		if (boardFileVO.getFileId() == null || "".equals(boardFileVO.getFileId())) {

			BoardDataVO boardVOTempVO = new BoardDataVO();
			boardVOTempVO.setDataSid(boardFileVO.getDataSid());
			BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);

			// 비밀번호 파라미터 체크
			// true이면 권한이 있는 것
			BoardVO boardVOTemp = boardService.getBoardBasic( boardVO );
			BoardSearchVO searchVO = new BoardSearchVO();
			searchVO.setBoardId( boardDataVOTemp.getBoardId() );
			searchVO.setDataSid( boardDataVOTemp.getDataSid() );
			String isValidatePw = IsPasswordValidate(request, searchVO , "View");
			log.debug("boardDataFileDownload ACT PASSWORD FL : "+isValidatePw);

			// 권한 체크
			// 현재 사용자와 글쓴이가 다르면
			// 현재 사용자가 어드민 권한이 있는지 확인
			// 어드민 권한이 없는 경우 비밀글인지 확인
			// 비밀글이면 글 보기 권한이 있는지 확인
			String loginId = EgovUserDetailsHelper.getId();
			String writeId = boardDataVOTemp.getUserId();

			loginId = loginId==null?"":loginId;
			writeId = writeId==null?"":writeId;

			if( !loginId.equals( writeId ) &&
					!this.isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") &&
					boardDataVOTemp.isDataSecret() && (isValidatePw == null || !isValidatePw.equals("TRUE")) ){
				log.info("down load Error  is secret data");
				throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
			}

			if (!this.isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") && !boardFileVO.getFileDelStatus().equals("N")) {
				log.info("down load Error  is db only deleted file");
				throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
			}

			String convertIsUse = boardVO.getDocStreamFl();
			String fileId = "";
			if (convertIsUse != null && !"none".equals(convertIsUse.toLowerCase())) {

				DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());

				if (convertIsUse != null && "file".equals(convertIsUse.toLowerCase())) {
					fileId = ds.convertFileEtcAct(domainVO, boardDataVOTemp, boardFileVO);
				}else{
					fileId = ds.convertUrlEtcAct(request, domainVO, boardDataVOTemp, boardFileVO);
				}

				boardFileVO.setFileId(fileId);

				boardService.updateBoardFileId(boardFileVO);
			}
		}
		model.addAttribute("fileId", boardFileVO.getFileId());

		return "rfc3/user/board/docstream/mobileview";
	}

	/**
	 * 댓글에 등록된 첨부파일을 다운로드한다
	 *
	 * @param commentVO
	 * @param boardSearchVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @throws Exception
	 */
	@RequestMapping(value = {"/board/downloadComment.*","/schedule/downloadComment.*"})
	public void commentDataFileDownload(
			@ModelAttribute("commentVO") CommentVO commentVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			BindingResult bindingResult, SessionStatus status,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		log.debug("==============================================================================================");
		log.debug("FILE DOWNLOAD START");

		CommentVO storedCommentVO = boardService.getComment(commentVO);

		if ( storedCommentVO != null && this.isGranted(request, response, storedCommentVO.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")) {

			commentVO = storedCommentVO;

			log.debug("FILE NAME : " + commentVO.getFileName());

			String rootPath = egovMessageSource.getMessage("Globals.RootPath");
			String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

			File uFile = new File(rootPath+uploadPath+"/board_data/" + commentVO.getBoardId() + "/", commentVO.getFileMask());

			if (uFile.exists()) {
				int fSize = (int) uFile.length();

				String mimetype = "application/octet-stream";

				response.setContentType(mimetype);
				this.setDisposition(commentVO.getFileName(), request, response);

				response.setContentLength(fSize);

				response.setHeader("Cache-Control", "cache, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setHeader("Expires", "0");

				OutputStream out = response.getOutputStream();

	            FileInputStream fis = null;

	            try{
	            	fis = new FileInputStream(uFile);
	            	FileCopyUtils.copy(fis, out);
	            }catch(Exception ex) {
	            	log.debug("IGNORED: "+ex.getMessage());

	            }finally {
	            	if(fis != null) {
	            		try{ fis.close();
	            		}catch(Exception ignore) {
	            			log.debug("IGNORED: "+ignore.getMessage());
	            		}
	            	}
	            }
	            out.flush();
			} else {
				throw new ProbeException(egovMessageSource.getMessage("bbs.isNotFile"));
			}

			log.debug("FILE DOWNLOAD END");
			log.debug("==============================================================================================");

		}else{
			throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
		}
	}

	/**
	 * 헤더정보를 읽어 웹 브라우저 판단.
	 *
	 * @param request
	 * @return String
	 */
	private String getBrowser(HttpServletRequest request) {
		String header = request.getHeader("User-Agent");
		if (header.indexOf("MSIE") > -1) {
			return "MSIE";
		} else if (header.indexOf("Chrome") > -1) {
			return "Chrome";
		} else if (header.indexOf("Opera") > -1) {
			return "Opera";
		}
		return "Firefox";
	}

	/**
	 * Disposition 지정하기.
	 *
	 * @param filename
	 * @param request
	 * @param response
	 * @exception Exception
	 */
	private void setDisposition(String filename, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String filenameEncoding = egovMessageSource.getMessage("Globals.FILE_DOWNLOAD_ENCODING");
		String browser = getBrowser(request);

		String dispositionPrefix = "attachment; filename=";
		String encodedFilename = null;

		if (filenameEncoding.equals("en")) {
			encodedFilename = new String(filename.getBytes("KSC5601"), "8859_1");
		} else if (filenameEncoding.equals("ko")) {
			encodedFilename = new String(filename.getBytes("8859_1"), "KSC5601");
		} else if (filenameEncoding.equals("no")) {
			encodedFilename = filename;
		} else {
			encodedFilename = URLEncoder.encode(filename, "UTF-8");
		}
		response.setHeader("Content-Disposition", dispositionPrefix + encodedFilename);
		if ("Opera".equals(browser)) {
			response.setContentType("application/octet-stream;charset=UTF-8");
		}
	}

}
