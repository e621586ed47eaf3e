package egovframework.rfc3.board.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardReplyVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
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
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@Service("BoardDataController")
@SessionAttributes(types = { SessionVO.class })
@RequestMapping(value = { "", "/", "/{contextPath}/" })
public class BoardDataController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "BoardService")
	private BoardService boardService;

	@Resource(name = "DomainService")
	private DomainService domainService;

	@Resource(name = "OfficeService")
	private OfficeService officeService;

	protected Log log = LogFactory.getLog(this.getClass());

	@Resource(name = "RFCBoardHistoryIdGnrService")
	private EgovIdGnrService egovIdgenHistoryService;

	// Sends the visitor to the skin's password page. The current return URL is passed along so
	// that validatePw can come back to it.
	@RequestMapping(value = { "/board/password.*", "/schedule/password.*" })
	public String gotoPassword(@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			@ModelAttribute("boardVO") BoardVO boardVO, HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		boardVO = boardService.getBoardBasic(boardVO);

		BoardSkinEtcVO boardSkinEtcVO = new BoardSkinEtcVO();
		boardSkinEtcVO.setSkinId(boardVO.getSkinId());
		boardSkinEtcVO = boardService.getBoardSkinEtc(boardSkinEtcVO);
		model.addAttribute("target", boardSkinEtcVO.getPasswordTarget());

		// The return URL is encoded so that its own "?" and "&" stay inside the single returnUrl
		// parameter of the redirect. validatePw decodes it again.
		boardSearchVO.setReturnUrl(URLEncoder.encode(boardSearchVO.getReturnUrl(), "utf-8"));
		// If the skin has no password page, the visitor gets the error view, which forwards back
		// to the list.
		if (boardSkinEtcVO.getPasswordUrl() == null || "".equals(boardSkinEtcVO.getPasswordUrl())) {
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notFoundPassPage"));
			String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext")
					+ "?" + getParameterStr(request, boardSearchVO);
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			return "rfc3/user/board/error";
		} else {
			String passwordUrl = boardSkinEtcVO.getPasswordUrl();
			// If the configured page already has a query string, the parameters are joined with
			// "&" instead of starting a new "?".
			if (boardSkinEtcVO.getPasswordUrl().indexOf("?") >= 0) {
				return "redirect:" + passwordUrl + "&boardId=" + boardSearchVO.getBoardId() + "&dataSid="
						+ boardSearchVO.getDataSid() + "&returnUrl=" + boardSearchVO.getReturnUrl();
			}
			return "redirect:" + passwordUrl + "?boardId=" + boardSearchVO.getBoardId() + "&dataSid="
					+ boardSearchVO.getDataSid() + "&returnUrl=" + boardSearchVO.getReturnUrl();
		}
	}

	// Checks the submitted password against the post. The result is stored in the session, and the
	// visitor is redirected back.
	@RequestMapping(value = { "/board/validatePw.*", "/schedule/validatePw.*" })
	public String validatePw(@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			@ModelAttribute("boardVO") BoardVO boardVO, HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// The typed password is encrypted before the lookup, so it is compared in the same form
		// the service matches against.
		String pass = EgovFileScrty.encryptPassword(boardSearchVO.getUserPw());
		boardSearchVO.setUserPw(pass);

		// An existing session is only read here, never created.
		HttpSession session = request.getSession(false);

		if (session != null) {
			// Every earlier ValidatePW entry is removed, so at most one post's password result is
			// kept in the session at a time.
			Enumeration sessionNames = session.getAttributeNames();
			while (sessionNames.hasMoreElements()) {
				String value = (String) sessionNames.nextElement();
				if (value.indexOf("ValidatePW") >= 0) {
					session.removeAttribute(value);
				}
			}
		}

		// Only exactly one matching row counts as a match. Zero or several rows are stored as
		// NOTMATCH.
		int passDataCount = boardService.passwordValidate(boardSearchVO);
		if (passDataCount == 1) {
			// The key is "ValidatePW" followed by boardId and dataSid with no separator.
			session.setAttribute("ValidatePW" + boardSearchVO.getBoardId() + boardSearchVO.getDataSid(), "TRUE");
		} else {
			session.setAttribute("ValidatePW" + boardSearchVO.getBoardId() + boardSearchVO.getDataSid(), "NOTMATCH");
		}

		String decodeUrl = URLDecoder.decode(boardSearchVO.getReturnUrl(), "UTF-8");
		log.debug("PASSWORD RETURN  URL : " + decodeUrl);

		// A return URL that is not local is replaced by the board list URL.
		if (!isLocalRedirect(decodeUrl, request)) {
			return "redirect:/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext")
					+ "?" + getParameterStr(request, boardSearchVO);
		}

		return "redirect:" + decodeUrl;
	}

	// Accepts a relative URL with no scheme and no authority. Also accepts an http or https URL
	// whose host equals the request's server name, ignoring case. Anything containing a backslash,
	// anything protocol-relative such as "//host/x", and anything that cannot be parsed is
	// rejected.
	private boolean isLocalRedirect(String url, HttpServletRequest request) {
		if (url == null || url.indexOf('\\') >= 0) {
			return false;
		}
		try {
			URI uri = new URI(url);
			String scheme = uri.getScheme();
			if (scheme == null && uri.getRawAuthority() == null) {
				return true;
			}
			return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& uri.getHost() != null && uri.getHost().equalsIgnoreCase(request.getServerName());
		} catch (URISyntaxException e) {
			return false;
		}
	}

	// Shows one post after the permission, delete, block, secret, password and admin-review
	// checks. Each failed check ends in the error view, the login page or the password page.
	@RequestMapping(value = { "/board/view.*", "/schedule/view.*" })
	public String viewBoardDataView(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO,
			@ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		String returnUrl = "";
		if (request.isSecure()) {
			returnUrl = "https://" + request.getServerName();
		} else {
			returnUrl = "http://" + request.getServerName();
		}

		if (request.getServerPort() != 80 && request.getServerPort() != 443) {
			returnUrl += (":" + request.getServerPort());
		}

		returnUrl += request.getContextPath();
		returnUrl += "/" + getBoardContext(request) + "/view." + egovMessageSource.getMessage("Globals.ext") + "?";
		returnUrl += getParameterStr(request, boardSearchVO);
		returnUrl = URLEncoder.encode(returnUrl, "utf-8");

		/******************************** 1. 게시글 정보 읽기 ********************************/
		// 1-1. 게시물 정보 읽기
		boardDataVO = boardService.getBoardData(boardDataVO);

		// 1-2. 원글 정보 읽기
		BoardDataVO originalDataVO = new BoardDataVO();
		// Only the first original post is used. If none is found, an empty BoardDataVO is still
		// passed to the secret check below.
		List<BoardDataVO> originalDataVOList = boardService.selectBoardDataOriginal(boardDataVO);

		if (originalDataVOList != null && originalDataVOList.size() > 0) {
			originalDataVO = originalDataVOList.get(0);
		}

		// 1-3. 게시판 정보 읽기
		boardVO = boardService.getBoardBasic(boardVO);

		// 1-5. 게시판 기타정보 읽기
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		boardEtcVO.setBoardId(boardVO.getBoardId());
		boardEtcVO = boardService.getBoardEtc(boardEtcVO);

		// 컨텐츠 정보 설정
		long contentsSid = 0;
		String menuCd = boardSearchVO.getMenuCd();
		ContentsVO contentsVO = null;

		// A menu takes precedence. The contentsSid request value is used only when there is no
		// menu and it is greater than zero.
		MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());

		if (menuVO != null) {

			contentsVO = getContentsVO(menuVO.getMenuContentsSid());
			contentsSid = menuVO.getMenuContentsSid();
			DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());

			if (domainVO != null && contentsVO != null) {

				contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
			}

		} else if (boardSearchVO.getContentsSid() > 0) {

			contentsSid = boardSearchVO.getContentsSid();
			contentsVO = getContentsVO(boardSearchVO.getContentsSid());

			if (contentsVO != null) {

				DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());

				if (domainVO != null && contentsVO != null) {

					contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
				}
			}
		}

		boolean replyOfficer = false;

		// The reply-office check runs only for boards whose listPrivateFl is "M".
		if (boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl())) {

			// 로그인한 사용자의 부서가 답변 담당 부서 범위에 있는지 확인
			replyOfficer = replyOfficer(boardVO.getBoardId(), boardDataVO.getDataSid());
		}

		if (this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "READ")
				|| replyOfficer == true) {

			if (boardDataVO == null || boardDataVO.getDataSid() == 0) {

				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.SkinEmptyMsg"));
				String forwardUrl = "/" + getBoardContext(request) + "/list."
						+ egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";
			} else {

				// 패스워드 검사 로직
				String isValidatePw = IsPasswordValidate(request, boardSearchVO, "View");

				// Administrators and reply officers skip the delete, block, secret and password
				// checks below.
				if (this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")
						|| replyOfficer == true) {

				} else {

					if (boardDataVO.getDeleteStatus() != null && "D".equals(boardDataVO.getDeleteStatus())) {
						model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.deleteBoardData"));
						String forwardUrl = "/" + getBoardContext(request) + "/list."
								+ egovMessageSource.getMessage("Globals.ext") + "?"
								+ getParameterStr(request, boardSearchVO);
						forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
						model.addAttribute("forwardUrl", forwardUrl);
						return "rfc3/user/board/error";
					}

					if (boardDataVO.getDataStatus() != null && "F".equals(boardDataVO.getDataStatus())) {
						model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.interceptBoardData"));
						String forwardUrl = "/" + getBoardContext(request) + "/list."
								+ egovMessageSource.getMessage("Globals.ext") + "?"
								+ getParameterStr(request, boardSearchVO);
						forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
						model.addAttribute("forwardUrl", forwardUrl);
						return "rfc3/user/board/error";
					}

					// 4-1. 타고들어온 주소 관련 정보 설정
					model.addAttribute("returnUrl", returnUrl);

					// 4-2. 권한 설정
					String powerFlag = IsSecret(boardVO, boardDataVO, isValidatePw, "READ");

					// 원글이 비밀글인지도 함께 확인한다.
					powerFlag += "," + IsSecret(boardVO, originalDataVO, isValidatePw, "READ");
					// 4-2-1. 비밀글 Exception 처리
					if (powerFlag.indexOf("ERROR") >= 0 && powerFlag.indexOf("SUCCESS") < 0) {
						log.debug("VIEW ERROR");
						model.addAttribute("pageMode", "HISTORY");
						model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notSecret"));
						String forwardUrl = "/" + getBoardContext(request) + "/list."
								+ egovMessageSource.getMessage("Globals.ext") + "?"
								+ getParameterStr(request, boardSearchVO);
						forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
						model.addAttribute("forwardUrl", forwardUrl);
						return "rfc3/user/board/error";
					}

					// 4-2-2. 패스워드 매칭 불가
					if (powerFlag.indexOf("NOTMATCH") >= 0 && powerFlag.indexOf("SUCCESS") < 0) {
						model.addAttribute("pageMode", "NOTMATCH");
						model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notMatch"));
						String forwardUrl = "/" + getBoardContext(request) + "/list."
								+ egovMessageSource.getMessage("Globals.ext") + "?"
								+ getParameterStr(request, boardSearchVO);
						forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
						model.addAttribute("forwardUrl", forwardUrl);
						return "rfc3/user/board/error";
					}

					// 4-2-3. 로그인이 필요한 경우
					if (powerFlag.indexOf("LOGIN") >= 0 && powerFlag.indexOf("SUCCESS") < 0) {
						log.debug("VIEW LOGIN");
						model.addAttribute("pageMode", "LOGIN");
						model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.postLogin"));
						String forwardUrl = "/" + getBoardContext(request) + "/list."
								+ egovMessageSource.getMessage("Globals.ext") + "?"
								+ getParameterStr(request, boardSearchVO);
						forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
						model.addAttribute("forwardUrl", forwardUrl);

						// menuCd and contentsSid are dropped from the model so they are not
						// carried onto the login redirect.
						model.remove("menuCd");
						model.remove("contentsSid");

						return "redirect:" + getLoginUrl(request, response);
					}

					// 4-2-4. 패스워드가 필요한 경우
					if (powerFlag.indexOf("PASSWORD") >= 0 && powerFlag.indexOf("SUCCESS") < 0) {

						log.debug("VIEW PASSWORD");
						return "redirect:/" + getBoardContext(request) + "/password."
								+ egovMessageSource.getMessage("Globals.ext") + "?"
								+ getParameterStr(request, boardSearchVO);

					}
				}

				// Posts with status "T" stay hidden from non-administrators when admin review is
				// on. Reply officers are not exempt here.
				if (!this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(),
						"ADMINISTRATION")) {

					if (boardEtcVO.isBoardAdminFilterFl()) {
						// 관리자 검토 설정
						if (boardDataVO.getDataStatus() != null && boardDataVO.getDataStatus().equals("T")) {
							model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.isBoardAdminFilterFl"));
							String forwardUrl = "/" + getBoardContext(request) + "/list."
									+ egovMessageSource.getMessage("Globals.ext") + "?"
									+ getParameterStr(request, boardSearchVO);
							forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
							model.addAttribute("forwardUrl", forwardUrl);
							return "rfc3/user/board/error";
						}
					}
				}

				// 5. 조회수 증가
				boardService.updateDataViewCount(boardDataVO);

				// 6. 게시판 DATA(EXTENSION DATA)조회 및 처리
				boardDataVO = boardService.getBoardData(boardDataVO);

				// boardDataVO was re-read just after the view-count update, so the page shows the
				// incremented count. The extension values are then copied onto it by key.
				List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);

				for (BoardExtensionDataVO extDataVO : extensionDataList) {
					boardDataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
				}

				// 7. 게시글 첨부파일 정보 가져오기
				boardVO.getBoardDataTagFl();
				boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));

				/* 8. 보안처리된 글을 보는 경우 히스토리 */
				if (boardDataVO.isDataSecret()) {

					// Every view of a secret post, including views by an administrator, is logged
					// with the viewer's id, name, remote address and the author.
					boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(),
							boardDataVO.getBoardId(), boardDataVO.getBoardSid(), boardDataVO.getDataSid(), "비밀글 보기",
							boardDataVO.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(),
							request.getRemoteAddr(),boardDataVO.getUserId(),boardDataVO.getUserNick());

				}

				// 9. 화면 html에 setting
				model.addAttribute("menuCd", menuCd);
				model.addAttribute("contentsSid", contentsSid);
				model.addAttribute("boardVO", boardVO);
				// returnUrl is cleared before the search object goes to the view.
				boardSearchVO.setReturnUrl(null);
				model.addAttribute("boardSearchVO", boardSearchVO);
				model.addAttribute("boardDataVO", boardDataVO);
				model.addAttribute("extensionDataList", extensionDataList);

				return "rfc3/user/board/view";
			}
		} else {
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext")
					+ "?" + getParameterStr(request, boardSearchVO);
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");

			model.addAttribute("forwardUrl", forwardUrl);

			// 로그인 체크
			if (EgovUserDetailsHelper.getId() == null || "".equals(EgovUserDetailsHelper.getId())) {
				// Anonymous users are redirected to login with the return URL. Logged-in users
				// without permission get the error view.
				model.addAttribute("returnUrl", returnUrl);

				model.remove("menuCd");
				model.remove("contentsSid");
				return "redirect:" + getLoginUrl(request, response);
			}

			return "rfc3/user/board/error";
		}
	}

	// True when the login user's office is one of the reply offices registered for this post, or
	// lies beneath one.
	public boolean replyOfficer(String boardId, long dataSid) throws Exception {
		boolean officerYn = false;

		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardId);
		boardReplyVO.setDataSid(dataSid);

		List<BoardReplyVO> boardReplyList = new ArrayList<>();

		boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);

		// If the user's office is not found, the result is false.
		OfficeVO loginUserOffice = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());

		if (loginUserOffice != null) {

			for (BoardReplyVO tempVO : boardReplyList) {

				// Entries whose officeIsReg is null or "N" are skipped.
				if (tempVO.getOfficeIsReg() != null && !"N".equals(tempVO.getOfficeIsReg())) {

					OfficeVO tempOffice = officeService.selectOfficeListVO(tempVO.getPcode());

					// The compared prefix is 4 + (depth - 1) * 3 characters long: 4 for depth 1, 7
					// for depth 2 and 10 for depth 3. The user's depth must also be at least the
					// reply office's depth.
					if (tempOffice != null) {
						// 사용자 부서 뎁스가 답변설정 범위에 있는 부서의 뎁스보다 크거나 같고, 그 뎁스까지의 부서 코드가 일치하면 권한부여
						if (loginUserOffice.getOfficeDp() >= tempOffice.getOfficeDp()
								&& loginUserOffice.getOfficeCd().substring(0, 4 + ((tempOffice.getOfficeDp() - 1) * 3))
										.equals(tempOffice.getOfficeCd().substring(0,
												4 + ((tempOffice.getOfficeDp() - 1) * 3)))) {
							officerYn = true;
							break;
						}
					}
				}
			}
		}

		return officerYn;
	}

}
