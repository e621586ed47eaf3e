package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springframework.web.context.request.WebRequest;

@Controller
@Service("BoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value = { "", "/", "/{contextPath}/" })
public class BoardDataController {
    
	 /** EgovMessageSource */
    @Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource; 
	
	@Resource(name = "BoardService")
	private BoardService boardService;
	
	/** log */
	protected Log log = LogFactory.getLog(this.getClass());
	
	/** EgovIdGnrService */
	@Resource(name = "RFCBoardHistoryIdGnrService")
	private EgovIdGnrService egovIdgenHistoryService;
	
    // Builds the absolute URL to go to after a command. For WRITE, UPDATE and DELETE, the board's
    // after-act value is used as a key into urlMap (LIST, VIEW, WRITE, UPDATE). The value USER
    // instead takes the board's own URL as it stands.
    private String getRedirectUrl( String command, BoardVO boardVO, String parameter, HttpServletRequest request ) {
    	Map<String, String> urlMap = new HashMap<String, String>(); 
    	urlMap.put("LIST", new StringBuilder("/").append(this.getBoardContext(request)).append("/list.").append(egovMessageSource.getMessage("Globals.ext")).toString());
    	urlMap.put("VIEW", new StringBuilder("/").append(this.getBoardContext(request)).append("/view.").append(egovMessageSource.getMessage("Globals.ext")).toString());
    	urlMap.put("WRITE", new StringBuilder("/").append(this.getBoardContext(request)).append("/write.").append(egovMessageSource.getMessage("Globals.ext")).toString());
    	urlMap.put("UPDATE", new StringBuilder("/").append(this.getBoardContext(request)).append("/update.").append(egovMessageSource.getMessage("Globals.ext")).toString());
    	
    	String returlUrl = "";
    	
    	// Only this branch returns the list URL with no query string; every other non-USER branch
    	// appends parameter.
    	if ( command == null || command.equals("") ) { // list가 기본값임.
    		returlUrl = (String) urlMap.get("LIST");
    	} else if ( command.equals("WRITE") ) { 
    		// A USER target gets no parameter appended.
    		if ( boardVO.getWriteAfterAct() != null && boardVO.getWriteAfterAct().equals("USER") ) {
    			returlUrl = boardVO.getWriteAfterUrl();
    		} else if ( boardVO.getWriteAfterAct() != null ) {
    			returlUrl = urlMap.get(boardVO.getWriteAfterAct()) + "?" + parameter;
    		} else {
    			returlUrl = urlMap.get("LIST") + "?" + parameter;
    		}
    	} else if ( command.equals("UPDATE") ) { 
    		if ( boardVO.getUpdateAfterAct() != null && boardVO.getUpdateAfterAct().equals("USER") ) {
    			returlUrl = boardVO.getUpdateAfterUrl();
    		} else if ( boardVO.getUpdateAfterAct() != null ) {
    			returlUrl = urlMap.get(boardVO.getUpdateAfterAct()) + "?" + parameter;
    		} else {
    			returlUrl = urlMap.get("LIST") + "?" + parameter;
    		}
    	} else if ( command.equals("DELETE") ) { 
    		if ( boardVO.getDeleteAfterAct() != null && boardVO.getDeleteAfterAct().equals("USER") ) {
    			returlUrl = boardVO.getDeleteAfterUrl();
    		} else if ( boardVO.getDeleteAfterAct() != null ) {
    			returlUrl = urlMap.get(boardVO.getDeleteAfterAct()) + "?" + parameter;
    		} else {
    			returlUrl = urlMap.get("LIST") + "?" + parameter;
    		}
    	} else if ( command.equals("VIEW") ) {
    		returlUrl = urlMap.get("VIEW") + "?" + parameter;
    	} else { // 없으면 무조건 list
    		returlUrl = urlMap.get("LIST") + "?" + parameter;
    	}
    	// 상대 경로이면 서버 주소를 붙여 절대 URL로 만든다.
    	if ( returlUrl.indexOf("http") < 0 ) {
	    	// Ports 80 and 443 are left out of the host part. Any other port is written after the
	    	// server name.
	    	if ( request.getServerPort() == 80 || request.getServerPort() == 443 ) {
	    		returlUrl = "http://" + request.getServerName() + request.getContextPath() +  returlUrl;
	    	} else {
	    		returlUrl = "http://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() +  returlUrl;
	    	}
    	}
    	
		return returlUrl;
    }
    
    // Deletes the stored file and its thumbnail only when Globals.RealFile.isDelete is "true" in
    // any letter case; otherwise it just logs and returns true. Each step is written to board
    // history as FILE_DEL with the user's id, name and remote address. It returns false only when
    // an exception ends the work early.
    private boolean deleteRealFile( BoardFileVO boardFileVO, HttpServletRequest request ) {
    	// 실제 파일 삭제
    	String deleteFlag = egovMessageSource.getMessage("Globals.RealFile.isDelete");
    	if ( deleteFlag != null && deleteFlag.toLowerCase().equals("true") ) {
    		String rootPath =  egovMessageSource.getMessage("Globals.RootPath") ;
    		String uploadPath = rootPath+egovMessageSource.getMessage("Globals.UploadPath") ;

	    	// 기존 메인물리명 파일 삭제
	    	File tmpFile = new File(new StringBuilder(uploadPath).append("/board_data/").append(boardFileVO.getBoardId()).append("/").append(boardFileVO.getFileMask()).toString());
	    	// If the start entry cannot be written to board history, the method returns false
	    	// before touching the main file or the thumbnail.
	    	try {
	    		boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(), boardFileVO.getDataSid(), "FILE_DEL", new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 삭제시작").toString(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
	    		log.debug(new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 삭제시작").toString());
	    	} catch (Exception  e ) {
	    		return false;
	    	}
	    	if ( tmpFile.exists() ) {
	    		try {
		    		// A delete() that returns false is only recorded as 삭제오류 in history; the
		    		// method still returns true.
		    		if ( tmpFile.delete() ) {
		    			boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(), boardFileVO.getDataSid(), "FILE_DEL", new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 삭제완료").toString(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
		    			log.debug(new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 삭제완료").toString());
		    		} else {
		    			boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(), boardFileVO.getDataSid(), "FILE_DEL", new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 삭제오류").toString(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
		    			log.debug(new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 삭제오류").toString());
		    		}
	    		} catch (Exception e) {
	    			// An exception here returns before the thumbnail is handled.
	    			return false;
	    		}
	    	} else {
		    	try {
		    		boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(), boardFileVO.getDataSid(), "FILE_DEL", new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 파일없음").toString(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
		    		log.debug(new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 파일없음").toString());
		    	} catch ( Exception e ) {
		    	}
	    	}
	    	
	    	// 썸네일 파일 삭제
	    	File tmpFile2 = new File(new StringBuilder(uploadPath).append("/board_data/").append(boardFileVO.getBoardId()).append("/thumbnail/").append(boardFileVO.getFileMask()).toString());
	    	
	    	// Unlike the main file, a failed history write for the thumbnail start is ignored and
	    	// deletion goes on.
	    	try {
	    		boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(), boardFileVO.getDataSid(), "FILE_DEL", new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 썸네일 삭제시작").toString(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
	    		log.debug(new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 썸네일 삭제 시작").toString());
	    	} catch (Exception  e ) {
	    	}
	    	if ( tmpFile2.exists() ) {
	    		try {
		    		if ( tmpFile2.delete() ) {
		    			boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(), boardFileVO.getDataSid(), "FILE_DEL", new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 썸네일 삭제완료").toString(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
		    			log.debug(new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 썸네일 삭제 완료").toString());
		    		} else {
		    			boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(), boardFileVO.getDataSid(), "FILE_DEL", new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 썸네일 삭제오류").toString(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
		    			log.debug(new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 썸네일 삭제 오류").toString());
		    		}
	    		} catch (Exception e) {
	    			return false;
	    		}
	    	} else {
		    	try {
		    		boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardFileVO.getBoardId(), boardFileVO.getBoardSid(), boardFileVO.getDataSid(), "FILE_DEL", new StringBuilder(String.valueOf(boardFileVO.getFileMask())).append("/").append(boardFileVO.getFileName()).append(" : 썸네일 파일 없음").toString(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), "", "");
		    		log.debug(new StringBuilder(String.valueOf(boardFileVO.getFileName())).append("/").append(boardFileVO.getFileMask()).append(" : 썸네일 파일 없음").toString());
		    	} catch ( Exception e ) {
		    	}
	    	}
    	} else {
    		log.debug(new StringBuilder("Globals.RealFile.isDelete is ").append(deleteFlag == null ? null : deleteFlag.toLowerCase()).toString());
    	}
    	
    	return true;
    }
    
    private boolean deleteRealFile( List<BoardFileVO> boardFileVOList, HttpServletRequest request ) {
    	boolean result = true;
    	
    	for ( BoardFileVO boardFileVO : boardFileVOList ) {
    		// Each file's result is taken before the AND, so one failed file does not stop the
    		// rest from being deleted. An empty list returns true.
    		boolean result1 = this.deleteRealFile(boardFileVO, request);
    		result = result && result1;
    	}
    	
    	return result;
    }
    
    // Calls this application's own action page for the board. An empty actionId falls back to the
    // board's actionId, and if that is empty too, no request is made and "" is returned. An
    // IOException is only logged, leaving the result "" and the code 0; other exceptions reach the
    // caller.
    private String httpConnection( String actionId, BoardVO boardVO, BoardDataVO boardDataVO, String command, HttpServletRequest request, HttpServletResponse response, String menuCd ) throws Exception {
    	if ( actionId == null || "".equals(actionId) ) {
    		actionId = boardVO.getActionId();
    		if ( actionId == null || "".equals(actionId) ) {
    			return "";
    		}
    	}
    	
    	String actionUrl = "";
    	actionUrl = "http://"+request.getServerName();
    	if ( request.getServerPort() == 80 || request.getServerPort() == 443 ) {
    	} else {
    		actionUrl += ":"+request.getServerPort();
    	}
    	actionUrl += request.getContextPath()+"/"+this.getBoardContext(request)+"/action."+egovMessageSource.getMessage("Globals.ext");
    	// Values are joined as they are, without URL encoding. A null field becomes the text
    	// "null".
    	String paramStr = "actionId="+actionId;
    	paramStr += "&boardId="+boardVO.getBoardId();
    	paramStr += "&boardSid="+boardVO.getBoardSid();
    	paramStr += "&dataSid="+boardDataVO.getDataSid();
    	paramStr += "&menuCd="+menuCd;
    	paramStr += "&replyDataSid="+boardDataVO.getReplyDataSid();
    	paramStr += "&command="+command;
    	
    	String result = "";
    	int responseCode = 0;
    	
    	log.debug("ACTIOn URL : "+actionUrl);
    	log.debug("ACTIOn PARAM : "+paramStr);
    	try {
			 // Assemble the connection information.
            URL url = new URL(actionUrl);
            HttpSession session = request.getSession(true);
            // boardVO and boardDataVO are put in the current request's session before the call,
            // replacing any earlier values under those names.
            session.setAttribute("boardVO", boardVO);
            session.setAttribute("boardDataVO", boardDataVO);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setDefaultUseCaches(false);
            httpConn.setDoInput(true);
            httpConn.setDoOutput(true);
            httpConn.setRequestMethod("GET");
            httpConn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
            DataOutputStream out = null;

            // Send contents data to the server.
            out = 
                new DataOutputStream(httpConn.getOutputStream());
            out.writeBytes(paramStr);
            out.flush();

            // Receive result data from the server.
            responseCode = httpConn.getResponseCode();
      
			// The whole response body is read into one string.
			BufferedReader br =new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
			char[] buff = new char[1024]; 
			String retstr = ""; 
			int len = -1; 
			while((len = br.read(buff)) != -1) { 
				retstr += new String(buff,0, len); 
			} 
			br.close(); 
			out.close();
			result = retstr;
    	} catch (IOException ex) {
    		log.debug("HTTP ERROR : "+ex);
    	}
    	
        // This is set on the caller's response whether the call succeeded or not.
        response.setContentType("text/html; charset=UTF-8");
        log.info("BOARD DATA ACTION PAGE RESULT - CODE : "+responseCode+", CONTENT : "+result);
        
    	return result;
    }
    
    // Shows the board error page. A message key on boardVO is resolved through the message source.
    // forwardUrl points back to the board list with the current search parameters.
    @RequestMapping(value= { "/board/error.*" } )
    public String resultPage( @ModelAttribute("boardDataVO") BoardDataVO boardDataVO,
			@ModelAttribute("boardVO") BoardVO boardVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			BindingResult bindingResult,
			SessionStatus status,
			HttpServletRequest request, 
			HttpServletResponse response,
			ModelMap model ) throws Exception {
		
		if ( boardVO.getMessage() != null && !boardVO.getMessage().equals("") ) {
    		model.addAttribute("messageStr", egovMessageSource.getMessage(boardVO.getMessage()) );
    	}
		
		String returnUrl = new StringBuilder("/").append(this.getBoardContext(request)).append("/list.").append(egovMessageSource.getMessage("Globals.ext")).append("?").append(getParameterStr(request, boardSearchVO)).toString();
		model.addAttribute("forwardUrl", returnUrl);
    	
		return "rfc3/user/board/error";
		
	}
	
    // Dates bind only as "yyyy-MM-dd HH:mm:ss". With lenient parsing off, a value like month 13 is
    // rejected instead of rolling over, and an empty value binds as null.
    @InitBinder
    protected void initBinder(WebDataBinder binder, WebRequest request) {
            //Date 타입 Parameter 바인딩 처리
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            dateFormat.setLenient(false);
            binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
    }
}
