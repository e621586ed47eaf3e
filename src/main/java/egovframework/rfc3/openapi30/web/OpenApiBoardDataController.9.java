package egovframework.rfc3.openapi30.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.HttpSkoConnection;
import egovframework.rfc3.common.util.XMLParser;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import net.sf.json.JSONObject;
import net.sf.json.xml.XMLSerializer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@Service("OpenApiBoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value={"","/","/{contextPath}/"})
public class OpenApiBoardDataController {
	
    @Resource(name="egovMessageSource")
    EgovMessageSource egovMessageSource;
    
    @Resource(name="BoardService")
    private BoardService boardService;
    
    @Resource(name="OfficeService")
    private OfficeService officeService;

    protected Log log = LogFactory.getLog(this.getClass());
    
    @Resource(name="OpenApiService")
	private OpenApiService openApiService;
    
    // Returns SUCCESS, ERROR or NOTUSER. The action is matched case-insensitively against read,
    // modify and delete. The owner always gets SUCCESS. A user who is not logged in gets SUCCESS
    // for any non-secret post, whatever the action.
    private String IsSecret(String loginUserId, String loginOrgnztId, BoardVO boardVO, BoardDataVO boardDataVO, String action) throws Exception {
    	
    	if(loginUserId != null && !"".equals(loginUserId)) { // 로그인시
			if(loginUserId.equals(boardDataVO.getUserId())) {
				return "SUCCESS";
			} else { // 본인이 아닐경우
				// A non-owner only gets past here if the post has an author id or is not secret. A
				// secret post without an author id always returns ERROR.
				if((boardDataVO.getUserId() != null && !"".equals(boardDataVO.getUserId())) || !boardDataVO.isDataSecret()) { // 회원글이거나 비밀글이 아닌경우

					if(loginOrgnztId != null && !loginOrgnztId.equals("") && boardDataVO.getPcode() != null && !boardDataVO.getPcode().equals("")) { // 조직코드가 있고, 부서를 보유한 경우
						boolean isOfficer = false;
						// 본인이 아닌경우 본문 보기 예외처리
						if(action.toLowerCase().equals("read") && !boardDataVO.isDataSecret()){ // 본문보기 이면서 비밀글이 아닌경우
							// 성공(비밀글이 아닌경우에는 조직글 체크를 하지 않는다)
							return "SUCCESS";
						}
						
						// 부서원여부 체크
						OfficeVO dataOfficeVO = officeService.selectOfficeListVO(boardDataVO.getPcode());
						OfficeVO loginOfficeVO = officeService.selectOfficeListVO(loginOrgnztId);

						// Depth checks and code trimming run only when the post's office sits
						// deeper than the user's office. If it does not, isOfficer stays false and
						// the method ends with ERROR. Each level is one 3-character segment of the
						// office code. At login depth 1 both codes lose their last 9 characters: a
						// 12-character code keeps its first 3.
						if(dataOfficeVO.getOfficeDp() > loginOfficeVO.getOfficeDp()) {
							String officeCd = loginOfficeVO.getOfficeCd();
							String dataOfficeCd = dataOfficeVO.getOfficeCd();
							int officeCdLength = 3;
							
							if(loginOfficeVO.getOfficeDp() == 1) {
								officeCd = officeCd.substring(0,officeCd.length() - officeCdLength * 3);
								dataOfficeCd = dataOfficeCd.substring(0,dataOfficeCd.length() - officeCdLength * 3);
							} else if(loginOfficeVO.getOfficeDp() == 2) {
								officeCd = officeCd.substring(0,officeCd.length() - officeCdLength * 2);
								dataOfficeCd = dataOfficeCd.substring(0,dataOfficeCd.length() - officeCdLength * 2);
							} else if(loginOfficeVO.getOfficeDp() == 3) {
								officeCd = officeCd.substring(0,officeCd.length() - officeCdLength);
								dataOfficeCd = dataOfficeCd.substring(0,dataOfficeCd.length() - officeCdLength);
							}

							if(officeCd.equals(dataOfficeCd))
								isOfficer = true;

							if(action.toLowerCase().equals("delete")) {
								if(boardVO.getDeleteOfficeFl() && isOfficer) {
									return "SUCCESS";
								}
							} else {
								// By operator precedence this reads as (read and secret) or
								// modify. So modify needs the update flag and office membership
								// whether or not the post is secret.
								if( action.toLowerCase().equals("read") && boardDataVO.isDataSecret() || action.toLowerCase().equals("modify")) {
									if( boardVO.getUpdateOfficeFl() && isOfficer) {
										return "SUCCESS";
									}
								} else if( action.toLowerCase().equals("read") && !boardDataVO.isDataSecret()) {
									return "SUCCESS";
								}
							}
						}
						// Reached when no office rule granted access. Non-secret reads never get
						// here, because they returned earlier.
						return "ERROR";
						
					} else {
						// This branch runs when the user or the post has no office code. A secret
						// post by someone else ends with ERROR. A post by any other author returns
						// NOTUSER.
						if(boardDataVO.isDataSecret() && (boardDataVO.getUserId() == null || !boardDataVO.getUserId().equals(loginUserId))) {
							return "ERROR";
						}
						
						if( !boardDataVO.getUserId().equals(loginUserId) )
						{
							return "NOTUSER";
						}
						
						return "SUCCESS"; // 성공
					}
				} else {
					return "ERROR";
				}

			}
		} else {
			// 로그인 하지 않았는데 비밀글 일 경우
			if( boardDataVO.isDataSecret() ) 
			{
				return "ERROR";
			}
			
			// 로그인 하지 않았을 경우
			return "SUCCESS";
		}
	}
    
	// Returns the list view name. Both JSON and XML forms of the result go into the model. An
	// empty object means the key is valid. Code 001 means the key is missing, expired or not
	// approved.
	public String openApiAuthKeyValidate(String authApiKey, ModelMap model )throws Exception{
    	/* OpenApi Authkey 검증 □□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□ S */
    	JSONObject jsonObject = null;
    	// The lookup receives today's date as yyyy-MM-dd alongside the key.
    	String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
    	log.debug("curDay:" +curDay);
		OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		openApiAuthKeyVO.setOpenApiAuthKey(authApiKey);
		openApiAuthKeyVO.setCurDay(curDay);
		OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
		Map<String, Object> jsonMap = new HashMap<>();
		if(keyVO == null || keyVO.getOpenApiAuthKey()==null ){
			jsonMap.put("code", "001");
			jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");
		}else if( keyVO.getStatus()!=null && !"1".equals(keyVO.getStatus())){
			jsonMap.put("code", "001");
			jsonMap.put("msg", "openApiAuthkey is not approval");
		}

		jsonObject = JSONObject.fromObject(jsonMap);
		model.addAttribute("jsonObject", jsonObject);
		
		
		XMLSerializer xmlserial = new XMLSerializer(); 
        // The XML form is wrapped in an RFC20 root element.
        xmlserial.setRootName("RFC20");
        String xml  = xmlserial.write(jsonObject);
        
        model.addAttribute("xml", xml);
        
		return "rfc3/user/openapi/list_"+getRestMode();
		/* OpenApi Authkey 검증 □□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□□ E */
    }
    
    
    // Returns true when uploads plus stored files stay within the board limit. A total equal to
    // the limit passes. New uploads are counted in bytes and stored sizes in KB times 1024. The
    // sum is then brought back to KB.
    private boolean boardDataFileSizeCheck(MultipartHttpServletRequest multiRequest, BoardVO boardVO, BoardDataVO boardDataVO) throws Exception {
	    /** FILE SIZE Check start **/
		MultiValueMap<String,MultipartFile> files = multiRequest.getMultiFileMap();
		
		Iterator<Map.Entry<String, List<MultipartFile>>> itr = files.entrySet().iterator();
		long totalSize = 0; 
		while (itr.hasNext()) { 
		    Map.Entry<String,  List<MultipartFile>> entry = itr.next();
		    List<MultipartFile> listFiles = entry.getValue();
		    
		    for(MultipartFile file: listFiles) {
		    	log.debug("UPLOAD FILE SIZE : " + file.getSize());
		    	totalSize += file.getSize(); 
		    }
		    
		}
		
		List<BoardFileVO> filList = boardService.selectBoardFile(boardDataVO);
		for(BoardFileVO file : filList) {
			String fileSize = file.getFileSize();
			// A stored size is text such as "1,234.56 kb". After the unit, commas and spaces are
			// removed and the decimals dropped, it becomes 1234.
			fileSize = fileSize.replace(" kb", "");
			fileSize = fileSize.replace(",", "");
			fileSize = fileSize.replace(" ", "");
			String[] fileArray = fileSize.split("[.]");
			if(fileArray.length > 0) {
				fileSize = fileArray[0];
			}
			
			totalSize += Long.parseLong(fileSize) * 1024; 
			log.debug("DB FILE SIZE : " + fileSize);
		}
		
		// Integer division, so the total is rounded down to whole KB.
		totalSize /= 1024;
		
		log.debug("TOTAL FILE SIZE : " + totalSize + " KB");
		log.debug("BOARD FILE SIZE : " + (boardVO.getBoardFileSize() * 1024) + " KB");
	
		// The board limit is multiplied by 1024 to compare in KB, so a limit of 10 allows 10240
		// KB. Integer.parseInt throws if the KB total exceeds the int range.
		if((boardVO.getBoardFileSize() * 1024) < Integer.parseInt(Long.toString(totalSize))) {
			return false;	
		} else {
			return true;
		}
	    
	    /** FILE SIZE Check end **/
    }
    
    
    /*
    * functional Name : onlineFilterData 
    * description : 자체 필터 문구 검사
    * @param 
    */
	public String onlineFilterData(BoardEtcVO boardEtcVO, BoardDataVO boardDataVO, CommentVO commentVO, HttpServletRequest request) throws Exception
	{
		String filterContent = "";
		List<String> result = new ArrayList<String>();
		
		// With no settings or no filter text the method returns "", the same as when nothing
		// matched.
		if(boardEtcVO != null && boardEtcVO.getFilterText() != null) {
			String[] filterText = boardEtcVO.getFilterText().split(",");
			
	    	try {
	    		if(boardDataVO != null) {
					/** 제목 검사 **/
		    		if(boardDataVO.getDataTitle() != null && !"".equals(boardDataVO.getDataTitle()))
		    		{
		    			for(int i=0; i<filterText.length; i++)
		    			{
		    				// Blank entries are skipped, because an empty word would match every
		    				// text through indexOf. Spaces are removed from both the word and the
		    				// text, so "bad word" also matches "badword".
		    				if(!filterText[i].replace(" ","").equals(""))
		    				{
			    				if (boardDataVO.getDataTitle().replace(" ","").indexOf(filterText[i].replace(" ", "")) >= 0)
			    				{
			    					result.add(filterText[i]);
			    				}
		    				}
		    	   		}
		    			
		    			for(int i=0; i<result.size(); i++)
		    			{
		    				filterContent += "(제목)" + result.get(i) + "<br>";
		    			}
		    		}
		    		
		    		/** 이메일 검사 **/
		    		if(boardEtcVO.isEmailFilterFl())
		    		{
			    		if(boardDataVO.getUserEmail() != null && !"".equals(boardDataVO.getUserEmail()))
			    		{ 	
			    			for(int i=0; i<filterText.length; i++)
			    			{
			    				if(!filterText[i].replace(" ","").equals(""))
			    				{
				    				if (boardDataVO.getUserEmail().replace(" ","").indexOf(filterText[i].replace(" ", "")) >= 0)
				    				{
				    					result.add(filterText[i]);
				    				}
			    				}
			    	   		}
			    			
			    			for(int i=0; i<result.size(); i++)
			    			{
			    				filterContent += "(이메일)" + result.get(i) + "<br>";
			    			}
			    		}
		    		}
		    		
		    		/** 홈페이지 검사 **/
		    		if(boardEtcVO.isHomepageFilterFl())
		    		{
		    			if(boardDataVO.getUserHomepage() != null && !"".equals(boardDataVO.getUserHomepage()))
		    			{ 	
		        			for(int i=0; i<filterText.length; i++)
		        			{
		        				if(!filterText[i].replace(" ","").equals(""))
		        				{
			        				if (boardDataVO.getUserHomepage().replace(" ","").indexOf(filterText[i].replace(" ", "")) >= 0)
			        				{
			        					result.add(filterText[i]);
			        				}
		        				}
		        	   		}
		        			
		        			for(int i=0; i<result.size(); i++)
		        			{
		        				filterContent += "(홈페이지)" + result.get(i) + "<br>";
		        			}
		    			}
		    		}
		    		
		    		/** 확장필드 검사 **/
		    		if(boardEtcVO.isExtensionFilterFl())
		    		{
		    			List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
						BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
						boardExtensionVO.setBoardId(boardEtcVO.getBoardId());
						boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
						
						String otherContent = "";
					
						for(int i=0; i<boardExtensionVOList.size(); i++)
						{
							BoardExtensionVO extensionVO = boardExtensionVOList.get(i);
							
							if(request.getParameter(extensionVO.getExtensionKey()) != null)
							{
								otherContent += request.getParameter(extensionVO.getExtensionKey());
							}
						}
						
						for(int i=0; i<filterText.length; i++)
						{
							if(!filterText[i].replace(" ","").equals(""))
							{
								if (otherContent.replace(" ","").indexOf(filterText[i].replace(" ", "")) >= 0)
								{
									result.add(filterText[i]);
								}
							}
						}
						
		    			for(int i=0; i<result.size(); i++)
		    			{
		    				filterContent += "(확장필드,임시필드)" + result.get(i) + "<br>";
		    			}
		    		}
		    		
		    		/** 본문 검사 **/
		    		if(boardDataVO.getDataContent() != null && !"".equals(boardDataVO.getDataContent()))
		    		{ 	
		    			for(int i=0; i<filterText.length; i++)
		    			{
		    				if(!filterText[i].replace(" ","").equals(""))
		    				{
			    				if (boardDataVO.getDataContent().replace(" ","").indexOf(filterText[i].replace(" ", "")) >= 0)
			    				{
			    					result.add(filterText[i]);
			    				}
		    				}
		    	   		}
		    			
		    			for(int i=0; i<result.size(); i++)
		    			{
		    				filterContent += "(본문)" + result.get(i) + "<br>";
		    			}
		    		}
	    		}
	    		
	    		/** 답글 제목 검사 **/
	    		if(commentVO != null && commentVO.getCommentTitle() != null && !"".equals(commentVO.getCommentTitle())) { 	
	    			for(int i=0; i<filterText.length; i++)
	    			{
	    				if(!filterText[i].replace(" ","").equals(""))
	    				{
	    					if (commentVO.getCommentTitle().replace(" ","").indexOf(filterText[i].replace(" ", "")) >= 0)
		    				{
		    					result.add(filterText[i]);
		    				}
	    				}
	    	   		}
	    			
	    			for(int i=0; i<result.size(); i++)
	    			{
	    				filterContent += "(본문)" + result.get(i) + "<br>";
	    			}
	    		}
				
	    	} catch(Exception e) {
	    		log.error(e);
	    		// On any exception the text is non-empty, just as when a word is found.
	    		filterContent = "차단내용:자체필터중[제목,본문,확장필드,임시필드] 에러가 발생하였습니다." + e;
	    	}
		}
    	
    	return filterContent;
	}
	
	/*
    * functional Name : boardCleanerFilter 
    * description : 클리너 필터링 처리
    * @param 
    */
	public String boardCleanerFilter(BoardVO boardVO, BoardEtcVO boardEtcVO, BoardDataVO boardDataVO, CommentVO commentVO, String filterIdx, String rootPath, String uploadPath, String command, List<BoardFileVO> boardFileVOList, HttpServletRequest request) throws Exception
	{
		// A lookup that returns the key itself counts as unset. The charset then becomes "" and
		// the default multipart send is used.
		String mulipartCharset =  egovMessageSource.getMessage("Globals.MULTIPART_CHARSET") != null && !egovMessageSource.getMessage("Globals.MULTIPART_CHARSET").equals("Globals.MULTIPART_CHARSET") ? egovMessageSource.getMessage("Globals.MULTIPART_CHARSET") : "";
		
		String filterContent = "";
		String result = "";
		String code = "";
		String pattern = "";
		String content = "";
		
		String license = egovMessageSource.getMessage("Globals.boardFilerLicenseCode") ;  // 라이센스키
		String filterUrl = egovMessageSource.getMessage("Globals.boardFilerURL") ;  // 서버URL
		
		log.info("groupVO.getCleanerGroupIdx():" + filterIdx);
		log.info("groupVO.getCleanerURL():" + filterUrl);
		// The license key is masked in the log, and only whether it is null is shown.
		log.info("groupVO.getCleanerLicenseCode():" + (license == null ? "null" : "****"));
		log.info("mulipartCharset:" + mulipartCharset);
		
		try {
			HttpSkoConnection httpConnection = new HttpSkoConnection(filterUrl);
	    	
			/** 클리너 그룹 설정 시작 **/
			httpConnection.addParameter("TASKO_GID", filterIdx); // 클리너 그룹 ID
			/** 클리너 그룹 설정 끝 **/
			
			httpConnection.addParameter("TASKO_BTITLE", boardVO.getBoardTitle() == null ? "" : boardVO.getBoardTitle());
			httpConnection.addParameter("TASKO_BID", boardVO.getBoardId() == null ? "" : boardVO.getBoardId());
			
			/** 필터링 동작 모드 설명 (W : 새글작성, M : 수정, R :답글) **/
			if(command.equals("write")) {
				httpConnection.addParameter("TASKO_MODE", "W"); // W : 새글작성
			} else if(command.equals("update")) {
				httpConnection.addParameter("TASKO_MODE", "M"); // M : 수정
			} else if(command.equals("reply")) {
				httpConnection.addParameter("TASKO_MODE", "R"); // R :답글
			} else {
				httpConnection.addParameter("TASKO_MODE", "W");
			}

			httpConnection.addParameter("TASKO_LSNO", license); // 클리너 필터링 라이센스 키 적용
    	
	    	// 게시물 필터링
	    	if(boardDataVO != null) {
	    		httpConnection.addParameter("TASKO_WRITER", boardDataVO.getUserNick() == null ? "" : boardDataVO.getUserNick());
	    		
	    		/** 이메일 검사 **/
	    		if(boardEtcVO.isEmailFilterFl()) {
	    			httpConnection.addParameter("TASKO_EMAIL", boardDataVO.getUserEmail() == null ? "" : boardDataVO.getUserEmail());
	    		}
	    		
	    		/** 홈페이지 검사 **/
	    		if(boardEtcVO.isHomepageFilterFl()) {
	    			httpConnection.addParameter("TASKO_HOMEPAGE", boardDataVO.getUserHomepage() == null ? "" : boardDataVO.getUserHomepage());
				}
	    		
	    		httpConnection.addParameter("TASKO_TITLE", boardDataVO.getDataTitle() == null ? "" : boardDataVO.getDataTitle());
	    		
	    		httpConnection.addParameter("TASKO_CONTENT", boardDataVO.getDataContent() == null ? "" : boardDataVO.getDataContent());
	    	
	    		// 확장필드 설정
	    		if(boardEtcVO.isExtensionFilterFl()) {
					List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
					BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
					boardExtensionVO.setBoardId(boardDataVO.getBoardId());
					boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
					
					String otherContent = "";
				
					for(int i=0; i<boardExtensionVOList.size(); i++) {
						BoardExtensionVO extensionVO = boardExtensionVOList.get(i);
						
						if(request.getParameter(extensionVO.getExtensionKey()) != null) {
							otherContent += request.getParameter(extensionVO.getExtensionKey());
						}
					}
					
					httpConnection.addParameter("TASKO_OTHER_CONTENT", otherContent);
	    		}
	    	}
	    	
	    	// 답글 필터링
	    	if(commentVO != null) {
	    		httpConnection.addParameter("TASKO_WRITER", commentVO.getUserNick() == null ? "" : commentVO.getUserNick());
	    		httpConnection.addParameter("TASKO_CONTENT", commentVO.getCommentTitle() == null ? "" : commentVO.getCommentTitle());
	    	}
	    	
			if(boardFileVOList != null && boardFileVOList.size() > 0) {
				for(int f=0; f < boardFileVOList.size(); f++) {
					BoardFileVO boardFileVO = boardFileVOList.get(f);
			     	
			     	// rootPath and uploadPath are joined with no separator, so one of them must
			     	// supply it. Files are read from board_data/<boardId>/<fileMask>.
			     	File tmpFile = new File(rootPath + uploadPath + File.separator + "board_data" + File.separator + boardVO.getBoardId() + File.separator + boardFileVO.getFileMask());
			     	
			     	// Files missing on disk are skipped, but numbering follows the list index.
			     	// With the second of three files missing, TASKO_FILE_1 and TASKO_FILE_3 are
			     	// sent.
			     	if(tmpFile.exists()) {
			     		httpConnection.addFile("TASKO_FILE_"+(f+1), tmpFile );
			     	}
				}
			 }
			 if(mulipartCharset.equals("")) {
				 result = httpConnection.sendMultipartPost();
			 } else { 
			 	 result = httpConnection.sendMultipartPost(mulipartCharset);
			 }
			log.info("board cleander result_success:" + result); 
			
			/*
			 * 결과 XML 파싱: 정상 처리되었다면 code = OK 값이 넘어오며,
			 * 차단된 경우에는 차단 코드, 패턴, 내용이 넘어온다.
			 */
			code = XMLParser.getXMLOneElementData( result, "code" );
	    	pattern = XMLParser.getXMLOneElementData( result, "pattern" );
	    	content = XMLParser.getXMLOneElementData( result, "content" );
	    	
	    	// A reply without a code element counts as Fail, so the post is reported as blocked.
	    	if( code ==  null) {
	    		code = "Fail";
	    	} 
	    	if( pattern ==  null) {
	    		pattern = "없음";
	    	} 
	    	if( content ==  null) {
	    		content = "보드클리너로 부터 전송된 값이 없습니다.[NullPoint]";
	    	}
		} catch( Exception e ) {
			log.info("보드클리너 서버와 통신중 장애가 발생 하였습니다. 원인에러:" + e);
			code = "Fail";
			pattern = "없음";
			content = "보드클리너 서버와 통신중 장애가 발생 하였습니다."+ e;
		}
        log.info("code:" + code); 
        log.info("pattern:" + pattern); 
        log.info("content:" + content); 
        
		// Only the exact code "OK" gives an empty result. Any other code, including Fail, returns
		// code, pattern and content joined with <br>.
		if(!code.equals("OK")) {
			filterContent = "차단코드 :" + code + "<br>";
			filterContent += "차단패턴 :" + pattern + "<br>";
			filterContent += "차단내용:" + content;
		}
		log.info(filterContent);
    	return filterContent;
	}
}
