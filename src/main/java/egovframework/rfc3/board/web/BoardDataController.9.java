package egovframework.rfc3.board.web;

import com.ibatis.common.beans.ProbeException;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.module.DocStream;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
 * Handles deletion of board and schedule posts and of single attachments. It serves the same paths
 * at the root and under a context path segment, and keeps SessionVO in the session.
 */
@Controller
@Service("BoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value = {"", "/", "/{contextPath}/"})
public class BoardDataController {

	/** EgovMessageSource */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "BoardService")
	private BoardService boardService;
	
	@Resource(name = "DomainService")
	private DomainService domainService;

	protected Log log = LogFactory.getLog(this.getClass());

	/** 게시판 이력 ID 생성 */
	@Resource(name = "RFCBoardHistoryIdGnrService")
	private EgovIdGnrService egovIdgenHistoryService;

	/** 게시물 백업 이력 ID 생성 */
	@Resource(name = "RFCBoardDataHistoryIdGnrService")
	private EgovIdGnrService egovIdgenDataHistoryService;


	/**
	 * 게시물삭제
	 */
	@RequestMapping(value = {"/board/deleteAct.*","/schedule/deleteAct.*"})
	public String viewBoardDataDeleteAct(
			@ModelAttribute("boardDataVO") BoardDataVO boardDataVO,
			@ModelAttribute("boardVO") BoardVO boardVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			BindingResult bindingResult, SessionStatus status,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {
		
		// 기본변수 설정
		long contentsSid = 0;
		String domainNm = boardSearchVO.getMenuCd();	
		ContentsVO contentsVO = null;
		MenuVO menuVO = null;
		// 실행 execute action
		// 컨텐츠 정보를 가져온다.
		menuVO = this.getMenuVO(boardSearchVO.getMenuCd());
		// The content is resolved from the menu when menuCd maps to one. Otherwise it comes from
		// contentsSid, but only when that is above zero. The domain name is stored as the domain,
		// a dot, then the port, not a colon.
		if (menuVO != null) {
			
			contentsSid = menuVO.getMenuContentsSid();
			contentsVO = this.getContentsVO(menuVO.getMenuContentsSid());
			DomainVO domainVO = this.domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if (domainVO != null) {
				if (contentsVO != null) {
					contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
				}
				
			}
		} else {
			
			if (boardSearchVO.getContentsSid() > 0) {
				contentsSid = boardSearchVO.getContentsSid();
				contentsVO = this.getContentsVO(boardSearchVO.getContentsSid()); 
				if (contentsVO != null) {
					DomainVO domainVO = this.domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
					if (domainVO != null) {
						if (contentsVO != null) {
							contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
						}
						
					}
				}
			}
		}

		// Both attributes may be null when neither menuCd nor contentsSid resolves, so the views
		// must allow for that.
		model.addAttribute("menuVO", menuVO);
		model.addAttribute("contentsVO", contentsVO);		
		// 원글(참조번호 0, 답글레벨 1)에 답글이 달려 있으면 삭제 불가 에러 출력
		BoardDataVO boardDataVOTemp = this.boardService.getBoardData(boardDataVO);
		// The reply check runs only for rows whose deleteStatus is set, non-empty and not "D". A
		// row already marked "D" skips it.
		if(boardDataVOTemp != null && boardDataVOTemp.getDeleteStatus() != null 
				&& !boardDataVOTemp.getDeleteStatus().equals("") 
				&& !boardDataVOTemp.getDeleteStatus().equals("D"))
		{
			// An original post with any reply at all cannot be deleted, whatever protectReplyCnt
			// is set to.
			if(boardDataVOTemp.getDataRef() == 0 && boardDataVOTemp.getDataDep() == 1 )
			{
				List<BoardDataVO> replyList = this.boardService.selectBoardDataReplyList(boardDataVOTemp);
				if(replyList != null && replyList.size() > 0){
					model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.notPower"));
					String forwardUrl = "/" + this.getBoardContext(request) + "/list."
							+ this.egovMessageSource.getMessage("Globals.ext") + "?"
							+ this.getParameterStr(request, boardSearchVO);
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return "rfc3/user/board/error";

				}
			}
		}
		
		String actionId = "";
		
		// 삭제권한에 따른 분기문
		if (!this.isGranted(request, response, boardVO.getBoardId(),boardSearchVO.getMenuCd(), "DELETE")) {
			model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.notPower"));
			String forwardUrl = "/" + this.getBoardContext(request) + "/list."
					+ this.egovMessageSource.getMessage("Globals.ext") + "?"
					+ this.getParameterStr(request, boardSearchVO);
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			return "rfc3/user/board/error";
		}
		
		// 게시물 작성자 정보(history작업)
		log.info("][][][" + boardDataVOTemp.getUserId());
		log.info("][][][" + boardDataVOTemp.getUserNick());
		// The author is read from the stored row, so the history records both the author and the
		// deleter taken from the login context.
		String historyUserID = boardDataVOTemp.getUserId();
		String historyUserNm = boardDataVOTemp.getUserNick();
		
		// 삭제권한이 있는경우에 적용되는 구문
		BoardVO boardVOTemp = this.boardService.getBoardBasic(boardVO);

		// 비밀번호 유효성 체크
		String isValidatePw = this.IsPasswordValidate(request, boardSearchVO,"Delete");
		
		// 관리 권한이 없다면 비밀글 여부에 따라 분기
		if (!this.isGranted(request, response, boardVO.getBoardId(),boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
		
			// Only ERROR, NOTUSER, NOTMATCH, LOGIN and PASSWORD stop the request here. Any other
			// flag falls through to the deletion steps.
			String powerFlag = this.IsSecret(boardVOTemp,boardDataVOTemp, isValidatePw, "DELETE");			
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
			returnUrl += "/" + this.getBoardContext(request) + "/deleteAct."+ this.egovMessageSource.getMessage("Globals.ext") + "?";
			returnUrl += this.getParameterStr(request, boardSearchVO);
			// The whole URL is encoded so the view can carry it as a single value and return here
			// after a password or login step.
			returnUrl = URLEncoder.encode(returnUrl, "utf-8");
			model.addAttribute("returnUrl", returnUrl);

			model.addAttribute("command", "write");
			if (powerFlag.equals("ERROR") || powerFlag.equals("NOTUSER")) {
				log.debug("VIEW ERROR");
				model.addAttribute("pageMode", "HISTORY");
				model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.notPower"));
				String forwardUrl = "/" + this.getBoardContext(request) + "/list."
						+ this.egovMessageSource.getMessage("Globals.ext") + "?"
						+ this.getParameterStr(request, boardSearchVO);
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";

			} else if (powerFlag.equals("NOTMATCH")) {
				model.addAttribute("pageMode", "NOTMATCH");
				model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.notMatch"));
				String forwardUrl = "/" + this.getBoardContext(request) + "/list."
						+ this.egovMessageSource.getMessage("Globals.ext") + "?"
						+ this.getParameterStr(request, boardSearchVO);
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";

			} else if (powerFlag.equals("LOGIN")) {
				log.debug("VIEW LOGIN");
				model.addAttribute("pageMode", "LOGIN");
				model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.postLogin"));
				String forwardUrl = "/" + this.getBoardContext(request) + "/list."
						+ this.egovMessageSource.getMessage("Globals.ext") + "?"
						+ this.getParameterStr(request, boardSearchVO);
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				// These attributes are dropped so the redirect does not add them to the login URL
				// as query parameters.
				model.remove("menuCd");
				model.remove("contentsSid");
				return "redirect:"	+ this.getLoginUrl(request, response);

			} else if (powerFlag.equals("PASSWORD")) {
				log.debug("VIEW PASSWORD");
				// The search parameters are passed along so the password page can come back to the
				// same post.
				return "redirect:/" + this.getBoardContext(request) + "/password."
				+ this.egovMessageSource.getMessage("Globals.ext") + "?"
				+ this.getParameterStr(request, boardSearchVO);
			}
		} else {
			if (this.isGranted(request, response, boardVOTemp.getBoardId(),
					boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
				// Even with administration rights, deleting needs a logged-in user id. Without one
				// the user is sent to login.
				if ((EgovUserDetailsHelper.getId() == null)	|| ("".equals(EgovUserDetailsHelper.getId()))) {
					log.debug("VIEW LOGIN");
					model.addAttribute("pageMode", "LOGIN");
					model.addAttribute("messageStr",this.egovMessageSource.getMessage("bbs.postLogin"));
					String forwardUrl = "/" + this.getBoardContext(request)+ "/list." + this.egovMessageSource.getMessage("Globals.ext") + "?"+ this.getParameterStr(request, boardSearchVO);
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					model.remove("menuCd");
					model.remove("contentsSid");
					return "redirect:" + this.getLoginUrl(request, response);
				}
			}
		}
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		boardEtcVO.setBoardId(boardVO.getBoardId());
		boardEtcVO = this.boardService.getBoardEtc(boardEtcVO);

		// 관리자 비관련자 중 처리중 이상인 게시물은 수정/삭제 불가
		if (!this.isGranted(request, response, boardVOTemp.getBoardId(),
				boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
			// The status filter applies only to non-administrators, and only when the board
			// enables it. A post in status "T" is then locked.
			if (boardEtcVO.isBoardAdminFilterFl()) {

				// 처리중 상태체크
				if (boardDataVOTemp.getDataStatus() != null && boardDataVOTemp.getDataStatus().equals("T")) {
					model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.isBoardAdminFilterFl"));
					String forwardUrl = "/" + this.getBoardContext(request) + "/list."
							+ this.egovMessageSource.getMessage("Globals.ext") + "?"
							+ this.getParameterStr(request, boardSearchVO);
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return "rfc3/user/board/error";

				}
			}
		}

		// 보호답글갯수 이상 답글이 달린 경우 삭제 처리 불가
		if (boardEtcVO.getProtectReplyCnt() > 0 ) {
			// This replaces the request-bound VO with the stored row, and httpConnection later
			// receives this reloaded object.
			boardDataVO = this.boardService.getBoardData(boardDataVO);
			int replyCount = boardService.selectBoardDataReplyCount(boardDataVO);
			if(replyCount >= boardEtcVO.getProtectReplyCnt()){
				model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.notPower"));
				String forwardUrl = "/" + this.getBoardContext(request) + "/list."
						+ this.egovMessageSource.getMessage("Globals.ext") + "?"
						+ this.getParameterStr(request, boardSearchVO);
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";

			}
		}

		// 게시물 삭제 Query 시작/////////////////////////////////////////////
		// 자료삭제가 지정되었고, 관리자가 삭제하는경우에는 자료 삭제처리
		if (boardVOTemp.getDataDeleteFl()) {
			// 삭제권한별 처리, 관리자, 사용자로 구분짓는다.
			if (this.isGranted(request, response, boardVO.getBoardId(),boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
				// The backup is inserted before the title and content are replaced, so the backup
				// row keeps the original text.
				boardDataVOTemp.setDataBackupSid(this.egovIdgenDataHistoryService.getNextLongId());
				boardDataVOTemp.setDelete_dt(new Date());
				boardDataVOTemp.setActionType("삭제");
				
				this.boardService.insertBoardDataBackup(boardDataVOTemp);
		
				// 첨부파일 삭제상태 변경
				boardDataVOTemp.setDeleteStatus("Y");
				this.boardService.updateFileDeleteStatus(boardDataVOTemp);
				
				boardDataVOTemp.setBackupDataTitle(boardDataVOTemp.getDataTitle());
				boardDataVOTemp.setBackupDataContent(boardDataVOTemp.getDataContent());
				// The row is kept, but its title and content are replaced with the board's
				// placeholder text for administrator deletion.
				boardDataVOTemp.setDataTitle(boardVOTemp.getDeleteTitle());
				boardDataVOTemp.setDataContent(boardVOTemp.getDeleteContent());
			} else { 
				// 관리자비관련자에 대한 분기문
				if (boardVOTemp.getDataDeleteFlUser()) {
					boardDataVOTemp.setDataBackupSid(this.egovIdgenDataHistoryService.getNextLongId());
					boardDataVOTemp.setDelete_dt(new Date());
					boardDataVOTemp.setActionType("삭제");
					
					this.boardService.insertBoardDataBackup(boardDataVOTemp);
					
					// 첨부파일 삭제상태 변경
					boardDataVOTemp.setDeleteStatus("Y");
					this.boardService.updateFileDeleteStatus(boardDataVOTemp);
				
					boardDataVOTemp.setBackupDataTitle(boardDataVOTemp.getDataTitle());
					boardDataVOTemp.setBackupDataContent(boardDataVOTemp.getDataContent());	
					boardDataVOTemp.setDataTitle(boardVOTemp.getDeleteTitleUser());
					boardDataVOTemp.setDataContent(boardVOTemp.getDeleteContentUser());
				} else {
					// Without a backup, the row is only marked "D", the status the reply check
					// treats as already deleted.
					boardDataVOTemp.setDeleteStatus("D");
				}
			}
		} else {
			boardDataVOTemp.setDeleteStatus("D");
		}
		
		boardDataVOTemp.setDeleteId(EgovUserDetailsHelper.getId());
		boardDataVOTemp.setDeleteName(EgovUserDetailsHelper.getName());
		boardDataVOTemp.setDelete_date(new Date());
		
		// This receives either "Y" with placeholder text or "D" with the original text. The
		// history written next takes the title as it is now, so after a backup it logs the
		// placeholder title.
		this.boardService.deleteUserBoardData(boardDataVOTemp);
		/////////////////////////////////////////////Query 끝
		this.boardService.insertBoardHistory(this.egovIdgenHistoryService.getNextLongId(), boardDataVOTemp.getBoardId(), boardDataVOTemp.getBoardSid(), 
				boardDataVOTemp.getDataSid(), "삭제", boardDataVOTemp.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), historyUserID, historyUserNm);

		this.httpConnection(actionId, boardVOTemp,boardDataVO, "delete", request, response,
				boardSearchVO.getMenuCd());

		// 게시물sid번호를 초기화한다.
		boardSearchVO.setDataSid(0);	
		
		// 삭제완료 메시지를 출력한다.
		String deleteMessage = this.egovMessageSource.getMessage("success.common.delete");
		// The alert script is written straight to the response, so the method returns null and no
		// view is rendered.
		this.egovMessageSource.alertReturn(deleteMessage, response,"location.href='"+ this.getRedirectUrl("DELETE", boardVOTemp,this.getParameterStr(request, boardSearchVO), request) + "'");

		return null;
	}
	
	
	// Deletes one attachment. The owning post is found through the file's dataSid, and its board
	// through the post. Non-administrators must pass the secret check for MODIFY, and everyone
	// needs MODIFY rights. Failures throw ProbeException instead of showing the error page.
	@RequestMapping(value = {"/board/deleteFile.*","/schedule/deleteFile.*"})
	public String boardDataFileDelete(
			@ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			BindingResult bindingResult, SessionStatus status,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {
		
		BoardDataVO boardVOTempVO = new BoardDataVO();
		boardVOTempVO.setDataSid(boardFileVO.getDataSid());

		
		BoardDataVO boardDataVOTemp = this.boardService.getBoardData(boardVOTempVO);
		
		BoardVO boardVO = new BoardVO();
		boardVO.setBoardId(boardDataVOTemp.getBoardId());

		BoardVO boardVOTemp = this.boardService.getBoardBasic(boardVO);
		
		
		// 비밀번호 유효성 체크파라미터 생성(상세정보용)
		BoardSearchVO searchVO = new BoardSearchVO();
		// The check parameters come from the stored post, not the request, so the password check
		// targets the post that owns the file.
		searchVO.setBoardId(boardDataVOTemp.getBoardId());
		searchVO.setDataSid(boardDataVOTemp.getDataSid());
		// 비밀번호 유효성 체크
		String isValidatePw = this.IsPasswordValidate(request, searchVO, "update");
		log.debug("UPDATE ACT PASSWORD FL : " + isValidatePw);
		
		// 관리 권한이 없다면 비밀글 여부에 따라 분기
		if (!this.isGranted(request, response, boardVOTemp.getBoardId(),boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
		
			String powerFlag = this.IsSecret(boardVOTemp,boardDataVOTemp, isValidatePw, "MODIFY");
			if(!powerFlag.equals("SUCCESS")) {
				throw new ProbeException(this.egovMessageSource.getMessage("bbs.notPower"));
			}

		}
		
		// 1. 파일권한체크
		if (this.isGranted(request, response, boardDataVOTemp.getBoardId(),
				boardSearchVO.getMenuCd(), "MODIFY")) {

			// 삭제 파라미터 설정문
			
			DocStream ds = new DocStream(request);
			
			DomainVO domainVO = this.domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());
			// The file VO is reloaded from storage. The converted copy is removed only when fileId
			// is non-empty, but the file row is deleted in every case.
			boardFileVO = this.boardService.getBoardFile(boardFileVO);

			if(boardFileVO.getFileId() != null && !"".equals(boardFileVO.getFileId())){

				ds.convertFileDel(domainVO,boardFileVO);
			}	
			this.boardService.deleteBoardFile(boardFileVO);

		} else {
			throw new ProbeException(this.egovMessageSource.getMessage("bbs.notPower"));
		}
		// The user returns to the edit page with the original search parameters.
		return "redirect:/" + this.getBoardContext(request) + "/update."+ this.egovMessageSource.getMessage("Globals.ext") + "?"+ this.getParameterStr(request, boardSearchVO);
	}
}
