package egovframework.rfc3.board.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.HttpSkoConnection;
import egovframework.rfc3.common.util.XMLParser;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.sso.web.SsoManager;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Shared helpers for board pages: content filtering through the external cleaner, category query
 * building, and login page lookup.
 */
@Controller
@Service("BoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value = { "", "/", "/{contextPath}/" })
public class BoardDataController{

    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

	@Resource(name = "BoardService")
    private BoardService boardService;
	
	@Resource(name = "DomainService")
    private DomainService domainService;

    @Resource(name = "MenuService")
    private MenuService menuService;
    
    @Resource(name = "ContentsService")
    private ContentsService contentsService;
    
   	@Resource(name="ssoManager")
    private SsoManager ssoManager;

    /** log */
  	protected Log log = LogFactory.getLog(this.getClass());
  	
  	
    /**
     * 게시판의 작성/수정시 글의 내용을  클리너를 통해 필터링 검사한다.
     * @param boardVO
     * @param boardEtcVO
     * @param boardDataVO
     * @param commentVO
     * @param filterIdx
     * @param rootPath
     * @param uploadPath
     * @param command
     * @param boardFileVOList
     * @param request
     * @return
     * @throws Exception
     */
    public String boardCleanerFilter(BoardVO boardVO,BoardEtcVO boardEtcVO, BoardDataVO boardDataVO,CommentVO commentVO, String filterIdx, String rootPath, 
    								 String uploadPath,String command, List<BoardFileVO> boardFileVOList, HttpServletRequest request
    								  ) throws Exception{
    	
    	
        // getMessage evidently hands back the key itself when the key is undefined, so a value
        // equal to the key counts as unset. Unset becomes "", which selects the default-charset
        // send below.
        String mulipartCharset = (egovMessageSource.getMessage("Globals.MULTIPART_CHARSET")!= null && 
        		!egovMessageSource.getMessage("Globals.MULTIPART_CHARSET").equals("Globals.MULTIPART_CHARSET"))?
        		egovMessageSource.getMessage("Globals.MULTIPART_CHARSET"):"";
    	String filterContent ="";
		String result = "";
		String code = "";            // 필터 결과 코드 값 (OK, P1 ~ P7 등)
		String pattern = "";         // 필터에 걸렸을 경우 사용된 패턴 반환
		String content = "";         // 필터에 걸린 경우 사용된 내용 반환
    	String license = egovMessageSource.getMessage("Globals.boardFilerLicenseCode");
		String filterUrl =  egovMessageSource.getMessage("Globals.boardFilerURL");
		
		log.info("groupVO.getCleanerGroupIdx():"+filterIdx);
		log.info("groupVO.getCleanerURL():"+filterUrl);
		// The license code is masked in the log; only its presence is shown.
		log.info("groupVO.getCleanerLicenseCode():"+(license == null ? "null" : "****"));
		log.info("mulipartCharset:"+mulipartCharset);

		try{
		
			HttpSkoConnection httpConnection =  new HttpSkoConnection(filterUrl);
			
			//set filter license data
			httpConnection.addParameter("TASKO_GID",filterIdx); //멤버구분자
			httpConnection.addParameter("TASKO_BTITLE",boardVO.getBoardTitle() == null?"":boardVO.getBoardTitle()); //게시판이름
			httpConnection.addParameter("TASKO_BID",boardVO.getBoardId() == null? "" : boardVO.getBoardId()); // 게시판아이디값
			// Any command other than update or reply is sent as a new write (W).
			if(command.equals("write")){
				httpConnection.addParameter("TASKO_MODE", "W"); /*필터글 작성모드: 신규(W), 수정:(M) 답변:(R)*/
			}else if(command.equals("update")){
				httpConnection.addParameter("TASKO_MODE", "M"); /*필터글 작성모드: 신규(W), 수정:(M) 답변:(R)*/
			}else if(command.equals("reply")){
				httpConnection.addParameter("TASKO_MODE", "R"); /*필터글 작성모드: 신규(W), 수정:(M) 답변:(R)*/
			}else{
				httpConnection.addParameter("TASKO_MODE", "W"); /*필터글 작성모드: 신규(W), 수정:(M) 답변:(R)*/
			}
			httpConnection.addParameter("TASKO_LSNO",license);

			
			//추가 필터링할 컨텐츠 데이터 값 셋팅한다.
			if(boardDataVO != null){
				httpConnection.addParameter("TASKO_WRITER",boardDataVO.getUserNick() == null?"" : boardDataVO.getUserNick()); //글작성자 닉네임명
				// boardEtcVO must be non-null whenever boardDataVO is given. The email and
				// homepage fields are sent only when their filter flags are on.
				if(boardEtcVO.isEmailFilterFl()){
					httpConnection.addParameter("TASKO_EMAIL",(boardDataVO.getUserEmail() == null?"":boardDataVO.getUserEmail())); //글 작성자 이메일이름
				}
				if(boardEtcVO.isHomepageFilterFl()){
					httpConnection.addParameter("TASKO_HOMEPAGE",(boardDataVO.getUserHomepage() == null?"":boardDataVO.getUserHomepage())); //글 작성자 홈페이지 값
				} 
				httpConnection.addParameter("TASKO_TITLE",boardDataVO.getDataTitle() == null? "" : boardDataVO.getDataTitle()); //글의 제목
				httpConnection.addParameter("TASKO_CONTENT",boardDataVO.getDataContent() == null? "": boardDataVO.getDataContent()); //글의 내용;
				
				if(boardEtcVO.isExtensionFilterFl()){
					List<BoardExtensionVO> boardExtensionVOList = new ArrayList<>(); //확장필드값
					BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
					
					boardExtensionVO.setBoardId(boardDataVO.getBoardId()); //검색조건
					boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
					String otherContent ="";
					// Extension field values are concatenated with no separator. Fields absent
					// from the request are skipped.
					for(int i=0;i<boardExtensionVOList.size();i++){
						BoardExtensionVO tempVO = boardExtensionVOList.get(i);
						if(request.getParameter(tempVO.getExtensionKey()) != null){
							otherContent += request.getParameter(tempVO.getExtensionKey());
						}
					}
					httpConnection.addParameter("TASKO_OTHER_CONTENT",otherContent); //기타 추가로 필터링 할 내용
				}
			}

			// For a comment, the comment title is what is sent as the filtered content.
			if(commentVO != null){
				httpConnection.addParameter("TASKO_WRITER",commentVO.getUserNick() == null? "" : commentVO.getUserNick()); //글작성자 닉네임명
				httpConnection.addParameter("TASKO_CONTENT",commentVO.getCommentTitle() == null? "" : commentVO.getCommentTitle()); //글의 내용;
			}
			
			if(boardFileVOList != null && boardFileVOList.size() > 0){
				for(int f=0;f<boardFileVOList.size();f++){

					BoardFileVO boardFileVO = boardFileVOList.get(f);
					// Files are looked up under
					// rootPath+uploadPath/board_data/<boardId>/<fileMask>. A file absent on disk
					// is skipped, but the index still advances, so numbering can have gaps.
					// Example: if the second of three files is missing, TASKO_FILE_1 and
					// TASKO_FILE_3 are sent.
					File tmpFile = new File(rootPath + uploadPath + File.separator + "board_data" + File.separator + boardVO.getBoardId() + File.separator + boardFileVO.getFileMask());
					
					if(tmpFile.exists()){
						httpConnection.addFile("TASKO_FILE_"+(f+1),tmpFile);		
					}
				}
			}

			if(mulipartCharset.equals("")){
				result = httpConnection.sendMultipartPost();
			}else{
				result = httpConnection.sendMultipartPost(mulipartCharset);
			}

			log.info("board cleander result_success:"+result);
			code = XMLParser.getXMLOneElementData(result,"code");
			pattern =  XMLParser.getXMLOneElementData(result,"pattern");
			content =  XMLParser.getXMLOneElementData(result,"content");
			
			// A missing element comes back as null. These fallbacks keep code non-null so the
			// equals below cannot throw.
			if(code == null){
				code = "Fail";
			}
			if(pattern == null){
				pattern = "없음";
			}
			if(content == null){
				content = "보드클리너로 부터 전송된 값이 없습니다.[NullPoint]";
			}
		}catch(Exception e){
			log.info("보드클리너 서버와 통신중 장애가 발생 하였습니다. 원인에러:"+e);
			code = "Fail";
			pattern = "없음";
			content = "보드클리너 서버와 통신중 장애가 발생 하였습니다."+e;
		}
		log.info("code:"+code);
		log.info("pattern:"+pattern);
		log.info("content:"+content);
		
        // Any code other than exactly "OK" blocks the post, including "Fail" from a missing code
        // or a failed call. An empty return means the content passed; otherwise the result is an
        // HTML message ending with the filter's content text. OK is compared untrimmed, but P1~P7
        // are trimmed.
        if(!code.equals("OK")){
            if(code.trim().equals("P1")){
            	filterContent += "차단 :  허용하지 않는 게시글이므로 등록이 취소되었습니다.<br>";                
            }else if(code.trim().equals("P2")){
            	filterContent += "차단 :  [개인정보 입력 금지]<br>제목,본문,첨부파일 중에 개인정보와 유사한 내용이 포함되있습니다.<br>";  
            }else if(code.trim().equals("P3")){	
            	filterContent += "차단 :  바이러스가 포함되어 있습니다.<br>";      
            }else if(code.trim().equals("P4")){	
            	filterContent += "차단 :  제목이나 본문이 중복 사용 되었습니다.<br>";      
            }else if(code.trim().equals("P5")){	
            	filterContent += "차단 :  제목이나 본문이 중복 사용 되었습니다.<br>";      
            }else if(code.trim().equals("P6")){	
            	filterContent += "차단 :  제목이나 본문 내용이 너무 짧습니다.<br>";       
            }else if(code.trim().equals("P7")){	
            	filterContent += "차단 :  [개인정보 입력 금지]<br>제목,본문,첨부파일 중에 개인정보와 유사한 내용이 포함되있습니다.<br>";      
            }
        	filterContent += "차단내용:"+content;
        }
        log.info(filterContent);
		return filterContent;
    }
    
    
    /**
     * 메뉴 VO 반환
     * @param menuCd
     * @return
     * @throws Exception
     */
    public MenuVO getMenuVO(String menuCd) throws Exception{

    	// A null or empty menu code returns null without querying the menu service.
    	if(menuCd == null || "".equals(menuCd) ) {
    		return null;
       }else{
    	   MenuVO menuVO = new MenuVO();
    	   menuVO.setMenuCd(menuCd);
    	   menuVO = menuService.menuData(menuVO);
           return menuVO;
       }
    }

    /**
     * 컨텐츠 VO 반환
     * @param contentsSid
     * @return
     * @throws Exception
     */
    public ContentsVO getContentsVO(long contentsSid) throws Exception{
    
       // A contents id of 0 means no contents and returns null without a query.
       if(contentsSid == 0) {
    		return null;
       }
       else {    	   
    	   ContentsVO contentsVO = new ContentsVO();
    	   contentsVO.setContentsSid(contentsSid);
    	   contentsVO = contentsService.viewContentstList(contentsVO);
           return contentsVO;
       }
    }
    
	/**
	 * 게시판 데이터 카테고리 쿼리 생성
	 * @param boardSearchVO
	 * @return BoardSearchVO 객체 반환
	 */
	private BoardSearchVO initBoardDataCategoryQuery(BoardSearchVO boardSearchVO) {
		
		String dbType = egovMessageSource.getMessage("Globals.DbType");
		String lowerDbType = dbType == null ? "" : dbType.toLowerCase();
		// MySQL and MariaDB treat a backslash inside a string literal as an escape by default, so
		// only those need backslashes doubled as well.
		boolean backslashEscapes = lowerDbType.contains("mysql") || lowerDbType.contains("maria");
		
		if(boardSearchVO.getCategoryCode1() != null) {
			String tempCategory = boardSearchVO.getCategoryCode1();
			tempCategory = tempCategory.replace(" ", "");
			// Spaces are removed before splitting, so "A, B" gives the terms A and B. Each term
			// becomes a LIKE '%term%' joined by OR and wrapped in parentheses.
			String[] categoryArray = tempCategory.split(",");
			
			String tempQuery = "";
			for(int i = 0; i<categoryArray.length; i++) {
				if(!tempQuery.equals("")) {
					tempQuery += " OR ";
				}
				// 문자열 리터럴 규칙에 맞게 이스케이프하여 쿼리 문자열에 삽입
				tempQuery += "A.CATEGORY_CODE1 LIKE '%" +escapeSqlLiteral(categoryArray[i], backslashEscapes) +"%'";
			}
			if(!tempQuery.equals("")) {
				tempQuery = " ( " +tempQuery +" ) ";
				boardSearchVO.setCategoryCode1Query(tempQuery);
			}
			// "".split(",") yields one empty element, which would build A.CATEGORY_CODE1 LIKE '%%'
			// and match every row. An exactly empty code therefore clears the query instead.
			if(boardSearchVO.getCategoryCode1().equals("")) {
				boardSearchVO.setCategoryCode1Query(null);
			}
			
		}
		
		if(boardSearchVO.getCategoryCode2() != null) {
			String tempCategory = boardSearchVO.getCategoryCode2();
			tempCategory = tempCategory.replace(" ", "");
			String[] categoryArray = tempCategory.split(",");
			
			String tempQuery = "";
			for(int i = 0; i<categoryArray.length; i++) {
				if(!tempQuery.equals("")) {
					tempQuery += " OR ";
				}
				tempQuery += "A.CATEGORY_CODE2 LIKE '%" +escapeSqlLiteral(categoryArray[i], backslashEscapes) +"%'";
			}
			if(!tempQuery.equals("")) {
				tempQuery = " ( " +tempQuery +" ) ";
				boardSearchVO.setCategoryCode2Query(tempQuery);
			}
			if(boardSearchVO.getCategoryCode2().equals("")) {
				boardSearchVO.setCategoryCode2Query(null);
			}
			
		}
		
		if(boardSearchVO.getCategoryCode3() != null) {
			String tempCategory = boardSearchVO.getCategoryCode3();
			tempCategory = tempCategory.replace(" ", "");
			String[] categoryArray = tempCategory.split(",");
			
			String tempQuery = "";
			for(int i = 0; i<categoryArray.length; i++) {
				if(!tempQuery.equals("")) {
					tempQuery += " OR ";
				}
				tempQuery += "A.CATEGORY_CODE3 LIKE '%" +escapeSqlLiteral(categoryArray[i], backslashEscapes) +"%'";
			}
			if(!tempQuery.equals("")) {
				tempQuery = " ( " +tempQuery +" ) ";
				boardSearchVO.setCategoryCode3Query(tempQuery);
			}
			if(boardSearchVO.getCategoryCode3().equals("")) {
				boardSearchVO.setCategoryCode3Query(null);
			}
			
		}
		
		return boardSearchVO;
	}
	
	/**
	 * SQL 문자열 리터럴 이스케이프
	 * @param value
	 * @param backslashEscapes 역슬래시를 이스케이프 문자로 쓰는 DB 여부
	 * @return 이스케이프된 문자열
	 */
	private String escapeSqlLiteral(String value, boolean backslashEscapes) {
		// Example: O'Brien becomes O''Brien everywhere. With backslashEscapes, a\b also becomes
		// a\\b.
		String escaped = value;
		if(backslashEscapes) {
			escaped = escaped.replace("\\", "\\\\");
		}
		return escaped.replace("'", "''");
	}
	
    /**
     * 게시판 컨텍스트 구분반환
     * 
     * @return String value
     */
    private String getBoardContext(HttpServletRequest request){
    
		String boardContext = "board";
    
		// A URI containing "board" wins even if it also contains "schedule". Anything matching
		// neither is treated as board.
		if(request.getRequestURI().indexOf("board") >= 0){
			boardContext = "board";			
		}else if(request.getRequestURI().indexOf("schedule") >= 0){
			boardContext = "schedule";			
		}
		
    	return boardContext;
    }  
    

	 /**
     * 게시판에서 로그인페이지 분기시 사용
     * @param request
     * @return String
     */
    
    private String getLoginUrl( HttpServletRequest request) throws Exception{    		
    	
    	String ssoLoginUrl = "";
    	
    	// 사용 도메인 정보 
        DomainVO domainVO		= new DomainVO();
        
        // sgroupId 구하기
        domainVO.setDomain(request.getServerName());
        domainVO.setPort(Integer.toString(request.getServerPort()));
        domainVO      			= domainService.selectDomainSgroupId(domainVO);
        String selfLoginUrl = ssoManager.getSelfLoginPage(domainVO,request);
        
        // Both SSO settings prefer the domain's own login page and fall back to
        // Globals.ssoLoginUrl. Any other value, including null, leaves the URL as "".
        if("true".equals(domainVO.getIsSsoLogin())){
        	
        	if(selfLoginUrl != null && !"".equals(selfLoginUrl)){
        		ssoLoginUrl = selfLoginUrl;
        	}else{
        		ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");
        	}
        		
        }else if("false".equals(domainVO.getIsSsoLogin())){
        	
        	if(selfLoginUrl != null && !selfLoginUrl.equals("")){
        		ssoLoginUrl = selfLoginUrl;
        	}else{
        		ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");
        	}
        }
    	return ssoLoginUrl;
    }
    
  	 /**
     * 게시판에서 로그인페이지 분기시 사용
     * back 기능 + alert 보기 
     * @param request
     * @param response
     * @return String
     */
    
    private String getLoginUrl( HttpServletRequest request ,HttpServletResponse response) throws Exception{    		
    	
    	String ssoLoginUrl = "";
    	
    	// 사용 도메인 정보 
        DomainVO domainVO		= new DomainVO();
        
        // sgroupId 구하기
        domainVO.setDomain(request.getServerName());
        domainVO.setPort(Integer.toString(request.getServerPort()));
        domainVO      			= domainService.selectDomainSgroupId(domainVO);
        String selfLoginUrl = ssoManager.getSelfLoginPage(domainVO,request);
        
        if("true".equals(domainVO.getIsSsoLogin())){
        	
        	if(selfLoginUrl != null && !"".equals(selfLoginUrl)){
        		ssoLoginUrl = selfLoginUrl;
        	}else{
        		ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");
        	}
        		
        }else if("false".equals(domainVO.getIsSsoLogin())){
        	
        	if(selfLoginUrl != null && !selfLoginUrl.equals("")){
        		ssoLoginUrl = selfLoginUrl;
        	}else{
        		ssoLoginUrl = egovMessageSource.getMessage("Globals.ssoLoginUrl");
        	}
        }
        
        //만일 새창이동 모드가 존재할경우는 새창으로 이동
        String newWindowIs ="false";
        // A lookup that throws is treated as "false", so the plain URL is returned.
        try{
        	newWindowIs = egovMessageSource.getMessage("Globals.Iam.LoginUrlpage.NewWindow.Mode.Is");  //새창으로 이동하기여부
        }catch(Exception ex){
        	System.out.println("Globals.Iam.LoginUrlpage.NewWindow.Mode.Is :: "+ex);
        	newWindowIs ="false";
        }
        
        if(newWindowIs != null && !newWindowIs.equals("") && newWindowIs.equals("true")){
	        // In new-window mode the script is written straight to the response. It returns to the
	        // previous page and opens the login URL in a popup, warning if the popup was blocked.
	        egovMessageSource.alertReturn(
	        		 response
	        		,new StringBuilder()
	        		.append("document.domain='portal.example'; ")      				//default 도메인 처리하기
	        		.append("history.back(-1); ")      								//back으로 가기
	        		.append("if( window.open('"+  ssoLoginUrl +"') == null ){ ") 	// 팝업이 차단된 경우 안내
	        		.append("alert(' 도구 >> 팝업차단 , IE 팝업 차단에 의해 팝업이 차단되었습니다.\\n 허용 후 다시 시도하십시요.'); } ") 
	        		.toString()
	        ); 
	        
	        // Null tells the caller the response has already been written and no redirect or view
	        // should follow.
	        return null;
        }
        
    	return ssoLoginUrl;
    }
    
}
