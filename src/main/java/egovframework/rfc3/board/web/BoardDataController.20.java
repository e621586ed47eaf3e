package egovframework.rfc3.board.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataLikeVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentLikeVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.util.Date;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;

/**
 * Handles like, dislike, agree and oppose marks on board posts and comments for logged-in users.
 * The SessionVO stays in the session.
 */
@Controller
@Service("BoardDataController")
@SessionAttributes(types = { SessionVO.class })
@RequestMapping(value = {"","/","/{contextPath}/"})
public class BoardDataController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/** Board Service */
	@Resource(name = "BoardService")
    private BoardService boardService;
	
	/** Domain Service */
	@Resource(name = "DomainService")
	private DomainService domainService;
	
    @Resource(name = "RFCBoardDataLikeGnrService")
    private EgovIdGnrService boardDataLikeGnrService;
    
    @Resource(name = "RFCBoardCommentLikeGnrService")
    private EgovIdGnrService boardCommentLikeGnrService;
	
	// Registers one mark per user, per post and per checkType, then alerts and returns to the post
	// view.
	@RequestMapping(value = "/board/util/dataLikeAction.*")
	public String boardDataLikeAction(@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, 
			                          @ModelAttribute("boardDataLikeVO") BoardDataLikeVO boardDataLikeVO,
			                          @ModelAttribute("boardVO") BoardVO boardVO,
			                          BindingResult bindingResult, SessionStatus status, 
									  HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
			
			ContentsVO contentsVO = null;
			
			// 메뉴 체크
			MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
			
			// A menu code takes precedence over contentsSid. When neither is given, contentsVO
			// stays null.
			if (menuVO != null) {	// 메뉴키가 넘어온경우
				// ContentsVO
				contentsVO = getContentsVO(menuVO.getMenuContentsSid());
				// 도메인 정보 설정
				DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
				if (domainVO != null && contentsVO != null) {
					// Builds domain and port joined by a dot. For example, domain "board" with
					// port 8080 gives "board.8080".
					contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
				}
			} else if (boardSearchVO.getContentsSid() > 0) {	// 순수 게시판 컨텐츠 조회
				// ContentsVO
				contentsVO = getContentsVO(boardSearchVO.getContentsSid());
				if (contentsVO != null) {
					DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
					if (domainVO != null && contentsVO != null) {
						contentsVO.setDomainNm(domainVO.getDomain()+"."+domainVO.getPort());
					}
				}
			}
			
			// Both are put on the model before the login and data checks, so the error view also
			// receives them, possibly as null.
			model.addAttribute("menuVO", menuVO);
			model.addAttribute("contentsVO", contentsVO);
		
			// 로그인 체크
			if (EgovUserDetailsHelper.getId().equals("")) {
				
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
	    		
				// The whole URL is encoded so it travels as one parameter value. For example, if
				// Globals.ext is do, "/ctx/view.do?a=1" becomes "%2Fctx%2Fview.do%3Fa%3D1".
				String forwardUrl = "/" + getBoardContext(request) +"/view." + egovMessageSource.getMessage("Globals.ext") +"?" + getParameterStr(request,boardSearchVO);
		    	forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
		    	model.addAttribute("forwardUrl", forwardUrl);
		    	
				return  "rfc3/user/board/error"; 
			}
			
			// 페이지 데이터 체크
			if (boardDataLikeVO.getCheckType()==null
				|| boardDataLikeVO.getBoardId()==null 
				|| boardDataLikeVO.getDataSid() < 1) {
				
				model.addAttribute("messageStr", "데이터 가 올바르지 않습니다.");
	    		
				String forwardUrl = "/" + getBoardContext(request) +"/view." + egovMessageSource.getMessage("Globals.ext") +"?" + getParameterStr(request,boardSearchVO);
		    	forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
		    	model.addAttribute("forwardUrl", forwardUrl);
		    	
				return  "rfc3/user/board/error";
				
			}
			
			// 등록 조회
			boardDataLikeVO.setUserId(EgovUserDetailsHelper.getId());
			// countType selects the kind of count the service runs. This page uses "insert", while
			// the toggle below uses "view".
			boardDataLikeVO.setCountType("insert");
			// Any existing entry by this user blocks the action. This page never cancels an entry.
			int myCnt = boardService.selectBoardDataLikeCnt(boardDataLikeVO);
			
			String checkAction = "";
			// checkType is non-null here because of the earlier check. Any code other than L, H, A
			// or O leaves checkAction empty, but the like is still stored.
			if (boardDataLikeVO.getCheckType().equals("L")) {
				checkAction = "좋아요";
			} else if (boardDataLikeVO.getCheckType().equals("H")) {
				checkAction = "싫어요";
			} else if (boardDataLikeVO.getCheckType().equals("A")) {
				checkAction = "찬성";
			} else if (boardDataLikeVO.getCheckType().equals("O")) {
				checkAction = "반대";
			}
			
			// 이미 등록된 경우
			if (myCnt > 0) {
				model.addAttribute("messageStr", "이게시물에 더이상 "+checkAction + " 를(을) 할수 없습니다.");
	    		
				String forwardUrl = "/" + getBoardContext(request) +"/view." + egovMessageSource.getMessage("Globals.ext") +"?" + getParameterStr(request,boardSearchVO);
		    	forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
		    	model.addAttribute("forwardUrl", forwardUrl);
		    	
				return  "rfc3/user/board/error";
			} 
			
			// The board is reloaded so the stored boardId and boardSid come from getBoardBasic
			// rather than straight from the request.
			boardVO = boardService.getBoardBasic(boardVO);
			
			// A fresh VO is filled so that only the listed fields reach the insert, and the
			// request's countType and command stay out.
			BoardDataLikeVO tmpVO = new BoardDataLikeVO();
			
			// 일련번호 채번
			long nextUniqId = boardDataLikeGnrService.getNextLongId();
			// Ids come from the data-like generator. Comment likes use a separate generator.
			tmpVO.setLikeSid(nextUniqId);
			tmpVO.setBoardId(boardVO.getBoardId());
			tmpVO.setBoardSid(boardVO.getBoardSid());
			tmpVO.setCheckType(boardDataLikeVO.getCheckType());
			tmpVO.setDataSid(boardDataLikeVO.getDataSid());
			tmpVO.setRegister_dt(new Date());
			tmpVO.setUserId(EgovUserDetailsHelper.getId());
			// This is the servlet's remote address, which behind a proxy is the proxy's address.
			tmpVO.setUserIp(request.getRemoteAddr());
			tmpVO.setUserName(EgovUserDetailsHelper.getName());
			
			boardService.insertBoardDataLike(tmpVO);
			
			// 처리 결과 알림 후 상세 화면으로 이동
			egovMessageSource.alertReturn(checkAction+"가(를) 처리되었습니다.",response ,
										  "location.href=\'" + getRedirectUrl("VIEW", boardVO, getParameterStr(request,boardSearchVO), request) + "\'");

		// Returning null renders no view, because alertReturn has already written an alert and
		// redirect script to the response.
		return null;
	}
	
	// A toggle for the same marks. It answers through the likeResult view with command LOGIN, DATA
	// or OK. On OK, recordCount holds the new total.
	@RequestMapping(value = "/board/util/dataLikeAct.*")
	public String boardDataLikeActionFrame(@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, 
			                               @ModelAttribute("boardDataLikeVO") BoardDataLikeVO boardDataLikeVO,
			                               @ModelAttribute("boardVO") BoardVO boardVO,
			                               BindingResult bindingResult, SessionStatus status,  
										   HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
			
			// 로그인 체크
			if (EgovUserDetailsHelper.getId().equals("")) {
				
				// An empty id means no one is logged in.
				boardDataLikeVO.setCommand("LOGIN");
				
				return  "rfc3/user/board/likeResult";
			}
			
			// 페이지 데이터 체크
			if (boardDataLikeVO.getCheckType()==null
				|| boardDataLikeVO.getBoardId()==null 
				|| boardDataLikeVO.getDataSid() < 1) {
				
				boardDataLikeVO.setCommand("DATA");
				
				return "rfc3/user/board/likeResult";
				
			}
			
			// 등록 조회
			boardDataLikeVO.setUserId(EgovUserDetailsHelper.getId());
			boardDataLikeVO.setCountType("view");
			int myCnt = boardService.selectBoardDataLikeCnt(boardDataLikeVO);
			
			String checkAction = "";
			if (boardDataLikeVO.getCheckType().equals("L")) {
				checkAction = "좋아요";
			} else if (boardDataLikeVO.getCheckType().equals("H")) {
				checkAction = "싫어요";
			} else if (boardDataLikeVO.getCheckType().equals("A")) {
				checkAction = "찬성";
			} else if (boardDataLikeVO.getCheckType().equals("O")) {
				checkAction = "반대";
			}
			
			// 이미 등록된 경우 취소, 아니면 등록
			if (myCnt > 0) {
				// The delete uses the request VO, which carries the current user id, checkType,
				// boardId and dataSid, so a second click undoes the user's own entry.
				boardService.deleteBoardDataLike(boardDataLikeVO);
			} else {
				boardVO = boardService.getBoardBasic(boardVO);
				
				BoardDataLikeVO tmpVO = new BoardDataLikeVO();
				
				// 일련번호 채번
				long nextUniqId = boardDataLikeGnrService.getNextLongId();
				tmpVO.setLikeSid(nextUniqId);
				tmpVO.setBoardId(boardVO.getBoardId());
				tmpVO.setBoardSid(boardVO.getBoardSid());
				tmpVO.setCheckType(boardDataLikeVO.getCheckType());
				tmpVO.setDataSid(boardDataLikeVO.getDataSid());
				tmpVO.setRegister_dt(new Date());
				tmpVO.setUserId(EgovUserDetailsHelper.getId());
				tmpVO.setUserIp(request.getRemoteAddr());
				tmpVO.setUserName(EgovUserDetailsHelper.getName());
				
				boardService.insertBoardDataLike(tmpVO);
			}
			
			boardDataLikeVO.setCommand("OK");
			// Clearing the user id before the count turns it into the total for this post across
			// all users, and that total is handed to the view as recordCount.
			boardDataLikeVO.setUserId(null);
			int cnt = boardService.selectBoardDataLikeCnt(boardDataLikeVO);
			boardDataLikeVO.setRecordCount(cnt);
			
			return "rfc3/user/board/likeResult";
	}
	
	// Registers one sympathy (G) or non-sympathy (N) mark per user on a comment, then alerts and
	// returns to the post view.
	@RequestMapping(value = "/board/util/commentLikeAction.*")
	public String boardCommentLikeAction(@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, 
			                             @ModelAttribute("commentLikeVO") CommentLikeVO commentLikeVO,
			                             @ModelAttribute("boardVO") BoardVO boardVO,
			                             BindingResult bindingResult, SessionStatus status, 
									     HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
			
			ContentsVO contentsVO = null;
			
			// 메뉴 체크
			MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
			
			if (menuVO != null) {	// 메뉴키가 넘어온경우
				// ContentsVO
				contentsVO = getContentsVO(menuVO.getMenuContentsSid());
				// 도메인 정보 설정
				DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
				if (domainVO != null && contentsVO != null) {
					contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
				}
			} else if (boardSearchVO.getContentsSid() > 0) {	// 순수 게시판 컨텐츠 조회
				// ContentsVO
				contentsVO = getContentsVO(boardSearchVO.getContentsSid());
				if (contentsVO != null) {
					DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
					if (domainVO != null && contentsVO != null) {
						contentsVO.setDomainNm(domainVO.getDomain()+"."+domainVO.getPort());
					}
				}
			}
			
			model.addAttribute("menuVO", menuVO);
			model.addAttribute("contentsVO", contentsVO);
		
			// 로그인 체크
			if (EgovUserDetailsHelper.getId().equals("")) {
				
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
	    		
				String forwardUrl = "/" + getBoardContext(request) +"/view." + egovMessageSource.getMessage("Globals.ext") +"?" + getParameterStr(request,boardSearchVO);
		    	forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
		    	model.addAttribute("forwardUrl", forwardUrl);
		    	
				return  "rfc3/user/board/error";
			}
			
			// 페이지 데이터 체크
			if (commentLikeVO.getCheckType()==null
				|| commentLikeVO.getBoardId()==null 
				|| commentLikeVO.getCommentSid() < 1) {
				
				model.addAttribute("messageStr", "데이터 가 올바르지 않습니다.");
	    		
				String forwardUrl = "/" + getBoardContext(request) +"/view." + egovMessageSource.getMessage("Globals.ext") +"?" + getParameterStr(request,boardSearchVO);
		    	forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
		    	model.addAttribute("forwardUrl", forwardUrl);
		    	
				return  "rfc3/user/board/error";
				
			}
			
			// 등록 조회
			commentLikeVO.setUserId(EgovUserDetailsHelper.getId());
			commentLikeVO.setCountType("insert");
			int myCnt = boardService.selectBoardCommentLikeCnt(commentLikeVO);
			
			String checkAction = "";
			// Only G and N get a label. Any other checkType still passes through and is stored,
			// with an empty label in the messages.
			if (commentLikeVO.getCheckType().equals("G")) {
				checkAction = "공감";
			} else if (commentLikeVO.getCheckType().equals("N")) {
				checkAction = "비공감";
			}
			
			// 이미 등록된 경우
			if (myCnt > 0) {
				model.addAttribute("messageStr", "이게시물에 더이상 "+checkAction + " 을 할수 없습니다.");
	    		
				String forwardUrl = "/" + getBoardContext(request) +"/view." + egovMessageSource.getMessage("Globals.ext") +"?" + getParameterStr(request,boardSearchVO);
		    	forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
		    	model.addAttribute("forwardUrl", forwardUrl);
		    	
				return  "rfc3/user/board/error";
			} 
			
			boardVO = boardService.getBoardBasic(boardVO);
			
			CommentLikeVO tmpVO = new CommentLikeVO();
			
			// 일련번호 채번
			long nextUniqId = boardCommentLikeGnrService.getNextLongId();
			// Comment likes draw ids from their own generator, not the data-like one.
			tmpVO.setCommentLikeSid(nextUniqId);
			tmpVO.setBoardId(boardVO.getBoardId());
			tmpVO.setBoardSid(boardVO.getBoardSid());
			tmpVO.setCheckType(commentLikeVO.getCheckType());
			tmpVO.setCommentSid(commentLikeVO.getCommentSid());
			tmpVO.setRegister_dt(new Date());
			tmpVO.setUserId(EgovUserDetailsHelper.getId());
			tmpVO.setUserIp(request.getRemoteAddr());
			tmpVO.setUserName(EgovUserDetailsHelper.getName());
			
			boardService.insertCommentDataLike(tmpVO);
			
			// 처리 결과 알림 후 상세 화면으로 이동
			egovMessageSource.alertReturn(checkAction+"가(를) 처리되었습니다.",response ,
										  "location.href=\'" + getRedirectUrl("VIEW", boardVO, getParameterStr(request,boardSearchVO), request) + "\'");

		// Returns null because alertReturn has already written the response.
		return null;
	}
	
}
