/*
 * Serves a SOAP operation that returns a board's posts to API clients, together with helper
 * methods for permission and secrecy checks, category and sort clauses, word filtering, upload
 * size limits and thumbnail creation. A list request moves through several checks in order: the
 * auth key read from the SOAP header, the key's validity and approval, permission checks driven by
 * the SSO token, and the board's open-API flag. It then goes through search setup, paging, the
 * notice and post queries and per-post enrichment, and ends by writing a QoS record. The list
 * operation reports failures through the code and message of its returned object rather than by
 * throwing. The helpers share the injected services, the message-source settings and a ViewManager
 * created lazily into a field. Attachment checks and the external image converter run as separate
 * processes started with ProcessBuilder.
 */
package egovframework.rfc3.openapi30.webservice.impl;

import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.SeekableStream;

import egovframework.rfc3.board.filter.DataFilter;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardReplyVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.HtmlUtil;
import egovframework.rfc3.common.util.HttpSkoConnection;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.common.util.XMLParser;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi30.util.CheckSsoKey;
import egovframework.rfc3.openapi30.vo.BoardDataList;
import egovframework.rfc3.openapi30.webservice.OpenApiBoardDataService;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.ws.BindingType;
import javax.xml.ws.WebServiceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.cxf.annotations.SchemaValidation;
import org.apache.cxf.jaxws.context.WrappedMessageContext;
import org.apache.cxf.jaxws.handler.soap.SOAPMessageContextImpl;
import org.apache.cxf.message.Message;
import org.springframework.util.MultiValueMap;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * Published as a SOAP web service bound to SOAP 1.2 over HTTP, with CXF schema validation applied
 * to its messages.
 */
@WebService(targetNamespace = "http://board.webservice.openapi30.rfc3.egovframework")
@BindingType("http://www.w3.org/2003/05/soap/bindings/HTTP/")
@SchemaValidation
public class OpenApiBoardDataServiceImpl implements OpenApiBoardDataService {
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	/** EgovMessageSource */
    @Resource(name="egovMessageSource")
    EgovMessageSource egovMessageSource;
    
    /**  BoardService */
    @Resource(name = "BoardService")
    private BoardService boardService;
    
    /** OpenApiService */
    @Resource(name = "OpenApiService")
    private OpenApiService openApiService;
    
    /** QOS Logger */
    @Resource(name = "RFCOpenApiQosIdGnrService")
    private EgovIdGnrService openApiQosIdGnrService;
    
	/** RFCLoginService */
	@Resource(name = "RFCLoginService")
	private RFCLoginService rfcLoginService;

	/** EgovBoardDataIdGnrService */
    @Resource(name="RFCBoardDataGnrService")
    private EgovIdGnrService egovIdgenDataService;
    
    /** EgovBoardFileIdGnrService */
    @Resource(name="RFCBoardFileGnrService")
    private EgovIdGnrService egovIdgenFileService;
    
    /** egovIdgenBoardCommentService */
    @Resource(name="RFCBoardCommentGnrService")
    private EgovIdGnrService egovIdgenCommentService;
    
    /** EgovBoardDataHistoryIdGnrService */
    @Resource(name="RFCBoardHistoryIdGnrService")
    private EgovIdGnrService egovIdgenHistoryService;
    
    /** egovIdgenBoardDataHistoryService */
    @Resource(name="RFCBoardDataHistoryIdGnrService")
    private EgovIdGnrService egovIdgenDataHistoryService;
    
    /** egovIdgenBoardReplyIdService */
    @Resource(name="RFCBoardReplyIdGnrService")
    private EgovIdGnrService egovIdgenBoardReplyService;
    
    /** OfficeService */
    @Resource(name = "OfficeService")
    private OfficeService officeService;

    /** autowired WebServiceContext Wsdl로 SoapHeader Control*/
	@Resource
	private WebServiceContext context;
	
	/** Resource Authority Manager 인스턴스 */
	private ViewManager vm;

	/**
	 * 게시물 목록 조회을 한다.
	 * @param boardVO - 조회할 게시판 정보가 담긴 BoardVO
	 * @param boardSearchVO - 조회할 정보가 담긴 BoardSearchVO
	 * @return BoardDataList - 게시물 목록 결과
	 */
	@WebMethod(operationName = "RFC3OpenApiBoardDataList")
	@Override
	public BoardDataList RFC3OpenApiBoardDataList(@WebParam(name = "boardVO") BoardVO boardVO,@WebParam(name = "boardSearchVO") BoardSearchVO boardSearchVO) {
		// The result object is filled in place and returned on every path. Code "000" with "OK"
		// marks success, and "001" marks each failure, with the reason in the message.
		BoardDataList resultBoardDataList = new BoardDataList();
		
		// Start of the timing that goes into the QoS entry written at the end of a successful
		// call.
		long startTime = System.currentTimeMillis();
		
		try {
			
			/** license check start */
			if (RFConstants.PROGRAM.indexOf("openapi") <= -1) {
				resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg("Does not exist openapi license key");
			}
			/** license check end */
			
			/** Authkey check 진행 start*/
			String authApiKey = getHeaderAuthKey();
		    // Today's date as yyyy-MM-dd is sent to the lookup together with the header key, so
		    // the key query can compare the key against the current day.
		    Date curDt  = new Date();
		    String curDay = CommonUtil.getDate(curDt, "yyyy-MM-dd");
		    
		    log.debug("curDay:"+curDay);
		    
		    OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
		    openApiAuthKeyVO.setOpenApiAuthKey(authApiKey);
		    openApiAuthKeyVO.setCurDay(curDay);
		    // 인증키가 등록되어 있는지 여부 체크
		    OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
		    
		    // A key counts as registered only when the lookup returns a row whose key value is
		    // set. A null row or a null key ends the call with code "001".
		    if (keyVO != null && keyVO.getOpenApiAuthKey() != null) {
		    } else {
		    	resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg("Does not exist openApiAuthkey or expired openApiAuthkey");
		    	return resultBoardDataList;
		    }
		    
		    // 인증키가 승인되었는지 여부 체크
		    if ( (keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) ){
		    	// Reached when the key has a status and that status differs from "1". A key with a
		    	// null status is let through.
		    	resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg("openApiAuthkey is not approval");
		    	return resultBoardDataList;
		    }
			/** Authkey check 진행 end*/
			
		    /** sso Key check 진행 start*/
		    HttpServletRequest  request = (HttpServletRequest)  context.getMessageContext().get("HTTP.REQUEST");
			// Both objects come from the JAX-WS message context of the current call and are passed
			// on to the permission checks below.
			HttpServletResponse response = (HttpServletResponse) context.getMessageContext().get("HTTP.RESPONSE");
			
			CheckSsoKey checkSso = new CheckSsoKey();
			// The client sends its SSO cookie value inside the search object. When it decodes into
			// tokens, they are validated and the first token becomes the SSO key; otherwise an
			// empty key is used for the permission checks.
			String[] cookieTokens = checkSso.decodeCookie(boardSearchVO.getSsoKey());
			String ssoKey = "";
			if (cookieTokens  != null) {
				checkSso.checkValidateToken(cookieTokens);
				ssoKey = cookieTokens[0];
			} else {
				ssoKey = "";
			}
			
			// Listing needs the LIST right on this board id. Without it, the call returns the
			// localized no-permission message.
			if (!isGranted(request, response, ssoKey, boardVO.getBoardId(), "LIST")) {
				resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg(egovMessageSource.getMessage("bbs.notPower"));
				return resultBoardDataList;
			}
			
			// Holders of the ADMINISTRATION right are flagged as managers on the search object,
			// which the list queries receive.
			if (isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")) {
				boardSearchVO.setManager(true);
			}
			/** sso Key check 진행 end*/
			
			int pageIndex = boardSearchVO.getStartPage();
			boardSearchVO.getMenuCd();
			// The caller's boardVO is replaced by the stored board settings. The start page read
			// just above is copied back onto it for the paging check further down.
			boardVO = boardService.getBoardBasic(boardVO);
			boardVO.setPageIndex(pageIndex);
			// The board's own data-delete flag is copied onto the search so the queries receive
			// it.
			boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());
			
			BoardEtcVO boardEtcVO = new BoardEtcVO();
			boardEtcVO.setBoardId(boardVO.getBoardId());
			
			// Loads the extra board settings. Their RSS flag decides whether this API may read the
			// board at all.
			boardEtcVO = boardService.getBoardEtc(boardEtcVO);
			
			/** 게시판 Open Api 적용 여부 start*/
			if(!boardEtcVO.isBoardRssFl()){
				resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg("not apply board rss or open api");
				return resultBoardDataList;
			}
			/** 게시판 Open Api 적용 여부 end*/
			
			if( boardSearchVO.getOrderBy() != null &&  !"".equals(boardSearchVO.getOrderBy())){
				// Clients write ":" in place of a space and ";" in place of a comma. For example,
				// "col1:DESC;col2" becomes "col1 DESC,col2" before it is validated.
				String orderby = boardSearchVO.getOrderBy();
				
	  		  	orderby = orderby.replace(":", " ");
	  		  	orderby = orderby.replace(";", ",");
	  		  	// Only text that passes isOrderByClause is kept. Anything else, and any empty or
	  		  	// missing value, falls back to the board's own order string.
	  		  	if(isOrderByClause(orderby)){
	  		  		boardSearchVO.setOrderBy(orderby);
	  		  	}else{
	  		  		boardSearchVO.setOrderBy(boardVO.getOrderByString());
	  		  	}
	  	  	}else{
	  	  		boardSearchVO.setOrderBy(boardVO.getOrderByString());
	  	  	}
			
			/** 댓글 사용여부에 따라 조회 depth 진행 start*/
			if ( ! boardVO.getListReplyFl() ) {
				// Depth 1 is passed to the queries when the board does not list replies; otherwise
				// depth 0 is passed.
				boardSearchVO.setDataDep(1);
			} else {
				boardSearchVO.setDataDep(0);
			}
			/** 댓글 사용여부에 따라 조회 depth 진행 end*/
			
			boolean isSelectFl = true;
			
			/** 검색일자가 있다면  */
			if( boardSearchVO.getSearchStartDt() !=null && !boardSearchVO.getSearchStartDt().equals("")){
				// A yyyy-MM-dd start date is widened to the start of that day, and the end date
				// below to 23:59:59, so both ends of the range are inclusive. Any other format
				// makes Timestamp.valueOf throw, and the catch turns that into code "001".
				boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt()+" 00:00:00"));
			}
			if( boardSearchVO.getSearchEndDt() !=null && !boardSearchVO.getSearchEndDt().equals("")){
				boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt()+" 23:59:59"));
			}
			
			/** 부서사용여부 적용 시작 */
			/** 부서별 게시판일경우 */
			if(boardVO.getListOfficeFl() && (boardSearchVO.getPcode() ==null|| "".equals(boardSearchVO.getPcode()))){
				// On boards listed per department, a request without a department code is narrowed
				// to the logged-in user's organization id.
				boardSearchVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
			}
			/** 부서사용여부 적용 끝 */
			
			/** 개인정보 사용여부 적용*/
			/** 공개범위가 U이고 관리자가 아닐경우에만 수행*/
			if(boardVO.getListPrivateFl()!=null && "U".equals(boardVO.getListPrivateFl()) && !isGranted(request, response, ssoKey, boardVO.getBoardId(), "ADMINISTRATION")){
				// On boards whose listing privacy is "U", non-administrators get a private
				// listing. It is limited to their own user id when a user is logged in.
				boardSearchVO.setListPrivateFl(true);
				if(EgovUserDetailsHelper.getId().equals("")){
					isSelectFl = true;
				}else{
					boardSearchVO.setUserId(EgovUserDetailsHelper.getId());
				}
			}
			
		    // Stays 0 when no count query runs, which sends paging down the empty branch.
		    int dataCount = 0;
			/** 조회가 가능한경우만 실행 SECURITY*/
			if(isSelectFl){
				boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);
				dataCount = boardService.selectBoardDataListTotal(boardSearchVO);
				
				log.debug("BOARD DATA COUNT : "+dataCount);
			}

			if(dataCount != 0){ 
				/**게시물 개수에 따른 페이징 처리*/
				int row = boardSearchVO.getRow()==0?10:boardSearchVO.getRow();
				int cell = boardSearchVO.getCell() ==0?1:boardSearchVO.getCell();
					
				// Ceiling division. Example: 25 posts with row 10 and cell 1 give 25/10 = 2, plus
				// 1 for the remainder of 5, so 3 pages.
				int pageCount = dataCount/(row*cell);
				pageCount +=(dataCount%(row*cell)>0)?1:0;
					
				boardVO.setDataCount(dataCount);
				boardVO.setPageCount(pageCount);

				boardSearchVO.setPageSize(row*cell);

				// A requested page past the last page is reset to the last page on the search
				// object.
				if(boardVO.getPageIndex()>boardVO.getPageCount()){
					boardSearchVO.setStartPage(boardVO.getPageCount());
				}
				
			} else {
				// With no posts, the page count is 0 and the page size on the search is left as
				// the client sent it.
				boardVO.setDataCount(dataCount);
				boardVO.setPageCount(0);
			}	

			List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
			List<BoardDataVO> boardDataListTemp = new ArrayList<BoardDataVO>();
			
			/** 공지사항 게시물 조회 */
			List<BoardDataVO> boardNoticeDataList = boardService.selectBoardNoticeDataList(boardSearchVO);
			// Notices are fetched whatever the count is, and they are counted separately from
			// regular posts.
			boardVO.setNoticeDataCount(boardNoticeDataList.size());
			
			log.debug("NOTICE DATA COUNT : "+boardVO.getNoticeDataCount());
			
			if(isSelectFl){
				List<BoardDataVO> boardDataTempList = boardService.selectBoardDataList(boardSearchVO);
				/** 공지사항과 일반게시물을 합침. */
				boardDataListTemp.addAll(boardNoticeDataList);
				boardDataListTemp.addAll(boardDataTempList);
				
				// Each post gets its extension field values and its attachment list, and also its
				// content when the database type is not mysql. Every post therefore costs two or
				// three extra service calls.
				for(BoardDataVO boardDataVO : boardDataListTemp){

					/** 필드 목록 조회, 추가 */
					List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);
					boardDataVO.setExtensionDataList(extensionDataList);
					/** 첨부파일 정보 추가 */
					boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));
					
					// Read again for each post. A null type skips the separate content load, just
					// as mysql does.
					String dbType = egovMessageSource.getMessage("Globals.DbType");
					
					if(dbType != null && !dbType.equals("mysql")){
						String dataContent = boardService.getDataContent(boardDataVO);
						boardDataVO.setDataContent(dataContent);
					}
					
					boardDataList.add(boardDataVO);
				}
			}
			
			ConfigVO configVO = new ConfigVO();
			configVO.setDataCount(dataCount);
			// Both paths are built from the configured upload path, end with the board id and a
			// trailing slash, and are returned to the client together with the list.
			configVO.setUploadFilePath(egovMessageSource.getMessage("Globals.UploadPath") + "/" + "board_data" + "/" + boardVO.getBoardId() + "/");
			configVO.setThumbnailFilePath(egovMessageSource.getMessage("Globals.UploadPath") + "/" + "board_data" + "/" + boardVO.getBoardId() + "/" + "thumbnail/");
			
			resultBoardDataList.setConfigVO(configVO);
			resultBoardDataList.setCode("000");
			resultBoardDataList.setMsg("OK");
			resultBoardDataList.setBoardDataList(boardDataList);
			
			long endTime = System.currentTimeMillis();
			long differentTime = endTime-startTime;
			
			// Written only when the call reaches this point. Early returns and exceptions leave no
			// QoS entry.
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// Each entry gets a fresh id from the QoS id generator. Its query string records only
			// the board id and the keyword.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(authApiKey);
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime-startTime);
			openApiQosVO.setServiceUrl("tourOpenBoardDataList");
			openApiQosVO.setQueryString("boardId="+boardSearchVO.getBoardId()+"&keyword="+boardSearchVO.getKeyword());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			// Records the remote address of the HTTP request that carried this SOAP call.
			openApiQosVO.setUserIp( ((HttpServletRequest) context.getMessageContext().get("HTTP.REQUEST")).getRemoteAddr() ); 
			// Qos Insert
			openApiService.insertQos(openApiQosVO);
			
		} catch (Exception e) {
			// Any exception ends with code "001" and the exception's message. This includes a
			// malformed date and a failing permission or service call. Whatever was set on the
			// result before the failure stays on it.
			log.debug("boardDataList Exception:"+e.getMessage());
			e.printStackTrace();
			resultBoardDataList.setCode("001");
			resultBoardDataList.setMsg(e.getMessage());
			
		}
		return resultBoardDataList;
	}	
	
	/**
	 * Reads the API key from the SOAP header of the current request by walking the header's child
	 * elements. Returns an empty string when no authKey element is found or when the envelope
	 * cannot be read.
	 */
	public String getHeaderAuthKey(){
		
		// CXF's JAX-WS context wraps the underlying message. Wrapping that message again in a SOAP
		// message context gives access to the SAAJ envelope.
		WrappedMessageContext wmc = (WrappedMessageContext)context.getMessageContext();
		org.apache.cxf.message.Message  msg = wmc.getWrappedMessage();
		SOAPMessageContextImpl smci = new SOAPMessageContextImpl(msg);
		SOAPEnvelope envelope;
		String authApiKey = "";
		
		try {
			envelope = smci.getMessage().getSOAPPart().getEnvelope();
			SOAPHeader soapHeader = envelope.getHeader();
			String localName;
			Iterator headerElements = soapHeader.getChildElements();
			
			while (headerElements.hasNext()) {
				  SOAPElement element = (SOAPElement)headerElements.next();
				  localName = element.getLocalName();
				  
				  log.debug("-----------localName-----------------:"+localName);
				  
				  // The first header element named authKey wins; the loop breaks there, so later
				  // ones are ignored.
				  if (localName != null && "authKey".equals(localName)) {
					  Node firstChild = (Node)element.getFirstChild();
					  // The key is the value of the element's first child node, which is its text
					  // when the element holds plain text.
					  authApiKey = firstChild.getNodeValue();
					  log.debug("-----------authApiKey-----------------:"+authApiKey);
					  
					  break;
				  }
			}
		} catch (SOAPException e) {
			e.printStackTrace();
		}
		
		
		log.debug("-----------last authApiKey-----------------:"+authApiKey);
		
		return authApiKey;
	 }
	
	/**
	 * 로그인 사용자의 기관이 게시물의 전결 기관에 해당하는지 체크
	 * @param boardId 게시판 아이디
	 * @param dataSid 게시물 번호
	 * @return boolean - 위임전결 true 아니면 false
	 * @throws Exception
	 */
	public boolean replyOfficer(String boardId,long dataSid) throws Exception{
		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardId);
		boardReplyVO.setDataSid(dataSid);
		
		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		// Loads the offices registered on the post's approval line. The logged-in user's office is
		// compared against each of them below.
		boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
		
		// 현재 접속한 유저의 기관정보
		OfficeVO loginUserOffice = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
		
		// When no office is found for the logged-in user's organization id, the answer is false.
		if(loginUserOffice !=null){
			// Returns true at the first entry that matches, so the order of the list only changes
			// how many office lookups are made.
			for(BoardReplyVO tempVO : boardReplyList){
				/** 전결기관서 등로된 기관인지 체크  */
				if(tempVO.getOfficeIsReg() != null && !"N".equals(tempVO.getOfficeIsReg())){
					// Only entries whose registration flag is set and is not "N" reach this
					// lookup. The user's office must be at least as deep as this one and share its
					// code prefix of 4+(depth-1)*3 characters: depth 1 compares 4 characters,
					// depth 2 compares 7 and depth 3 compares 10.
					OfficeVO tempOffice = officeService.selectOfficeListVO(tempVO.getPcode());
				
					/** 접속한 사용자의 기관 dp 가 결제라인의 dp보다 같거나 커야함.  */
					/** 접속한 사용자의 기관이 결제라인의 기관코드와 같아야 함  */
					if(loginUserOffice.getOfficeDp()>=tempOffice.getOfficeDp() && loginUserOffice.getOfficeCd().substring(0,4+(tempOffice.getOfficeDp()-1)*3).equals(tempOffice.getOfficeCd().substring(0,4+(tempOffice.getOfficeDp()-1)*3))){
						/** 만족 할경우 true 리턴	 */
						return true;
					}
				}
				
			}
			// No registered entry matched. This also covers an empty list.
			return false;
		}else{
			return false;
		}
		
	}
	
	/**
	 * 정렬 조건이 "컬럼 [ASC|DESC]" 목록 형식인지 체크
	 * @param orderBy - 정렬 조건 문자열
	 * @return boolean - 형식에 맞으면 true 아니면 false
	 */
	private boolean isOrderByClause(String orderBy) {
		// Splits on commas. String.split drops trailing empty strings, so "a," yields one term and
		// "," yields none.
		String[] terms = orderBy.split(",");
		// Reached for input made only of commas, such as ",,".
		if (terms.length == 0) {
			return false;
		}
		for (String term : terms) {
			// Each term must be one identifier, which may contain dots as in "A.col", with an
			// optional ASC or DESC in any letter case. An empty middle term, as in "a,,b", fails,
			// and so does a term with brackets, quotes or extra words.
			if (!term.trim().matches("[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?")) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 게시판의 컨텍스를 구분하는 메소드
	 * @param request - 조회정보가 담긴 HttpServletRequest
	 * @return String - board OR schedule
	 * @throws Exception
	 */
	private String getBoardContext(HttpServletRequest request) throws Exception{
		// "board" is tested first, so a URI containing both words yields "board". A URI containing
		// neither word also yields "board".
		String boardContext = "board";
		if(request.getRequestURI().indexOf("board")>=0){
			boardContext = "board";
		}else if(request.getRequestURI().indexOf("schedule")>=0){
				boardContext = "schedule";
		}
		return boardContext;
	}
	
	/**
	 * 카테고리를 LIKE 검색이 가능하도록 쿼리문 형식으로 만들어준다.
	 * @param boardSearchVO - 조회정보가 담긴 BoardSearchVO
	 * @return BoardSearchVO - like잘된 query가 추가된 BoardSearchVO
	 * @throws Exception
	 */
	private BoardSearchVO initBoardDataCategoryQuery(BoardSearchVO boardSearchVO) throws Exception {
		
		// Builds an OR of LIKE conditions for each of the three category codes. A null code leaves
		// that code's query unset.
		if(boardSearchVO.getCategoryCode1() != null){
			String tempCategory =  boardSearchVO.getCategoryCode1();
			
			// All spaces are removed before splitting, so "a, b" becomes the two values "a" and
			// "b".
			tempCategory = tempCategory.replace(" ", "");
			
			// Example: "a,b" yields " ( A.CATEGORY_CODE1 LIKE '%a%' OR A.CATEGORY_CODE1 LIKE '%b%'
			// ) ".
			String[] categoryArray =tempCategory.split(",");
			String tempQuery ="";
			
			for(int i=0;i<categoryArray.length;i++){
				// The OR goes in front of every value except the first.
				if(!tempQuery.equals("")){
					tempQuery += " OR ";
				}
				// 쿼리 문자열에 직접 들어가므로 따옴표와 역슬래시를 처리
				tempQuery +="A.CATEGORY_CODE1 LIKE '%"+categoryArray[i].replace("\\", "").replace("'", "''")+"%'";
			}
			
			// An empty code still splits into one empty value and produces a LIKE '%%' condition.
			// This check skips only when the split yields nothing at all, as it does for ",".
			if(!tempQuery.equals("")){
				tempQuery = " ( "+tempQuery +" ) ";
				
				boardSearchVO.setCategoryCode1Query(tempQuery);
			}
		}
		
		// Same construction against CATEGORY_CODE2, with the same backslash removal and quote
		// doubling.
		if(boardSearchVO.getCategoryCode2() != null){
			String tempCategory =  boardSearchVO.getCategoryCode2();
			
			tempCategory = tempCategory.replace(" ", "");
			
			String[] categoryArray =tempCategory.split(",");
			String tempQuery ="";
			
			for(int i=0;i<categoryArray.length;i++){
				if(!tempQuery.equals("")){
					tempQuery += " OR ";
				}
				tempQuery +="A.CATEGORY_CODE2 LIKE '%"+categoryArray[i].replace("\\", "").replace("'", "''")+"%'";
			}
			
			if(!tempQuery.equals("")){
				tempQuery = " ( "+tempQuery +" ) ";
				
				boardSearchVO.setCategoryCode2Query(tempQuery);
			}
		}
		
		// Same construction against CATEGORY_CODE3.
		if(boardSearchVO.getCategoryCode3() != null){
			String tempCategory =  boardSearchVO.getCategoryCode3();
			
			tempCategory = tempCategory.replace(" ", "");
			
			String[] categoryArray =tempCategory.split(",");
			String tempQuery ="";
			
			for(int i=0;i<categoryArray.length;i++){
				if(!tempQuery.equals("")){
					tempQuery += " OR ";
				}
				tempQuery +="A.CATEGORY_CODE3 LIKE '%"+categoryArray[i].replace("\\", "").replace("'", "''")+"%'";
			}
			
			if(!tempQuery.equals("")){
				tempQuery = " ( "+tempQuery +" ) ";
				
				boardSearchVO.setCategoryCode3Query(tempQuery);
			}
		}
		
		return boardSearchVO;
	}
	
	/**
	 * 조회되는 리스트 안에 표시할 권한 매니져 메소드
	 * @param request - 조회정보가 담긴 HttpServletRequest
	 * @param response - 조회된 정보를 반환할 HttpServletResponse
	 * @param ssoKey -  sso key
	 * @param resourceName - 자원의 명칭
	 * @param resourceValue - 자원의 정보
	 * @return boolean - 권한체크가 맞으면 true 아니면 false
	 * @throws Exception
	 */
	public boolean isGranted(HttpServletRequest request, HttpServletResponse response, String ssoKey, String resourceName, String resourceValue) throws Exception {
		// The ViewManager is created from the first call's request and response and kept in the
		// field, so every later check on this instance reuses it. Each check still passes the
		// current request and SSO key.
		if(vm == null) {
			vm = new ViewManager(request, response);
			
		}
		return vm.isGranted(request, ssoKey, resourceName, resourceValue);
	}
	
	/**
	 * 페이징시 검색어가 한글인경우 getEncoding 메소드
	 * @param request - 조회정보가 담긴 HttpServletRequest
	 * @param boardSearchVO - 조회된 boardSearchVO
	 * @return String - get 방식의 파라미터를 Encoding 나머지는 파라미터 그대로 전송
	 * @throws Exception
	 */
	private String getParameterStr(HttpServletRequest request, BoardSearchVO boardSearchVO) throws Exception{
		// Re-encoding happens only when the Globals.IS_GET_ENCODING setting is "true"; otherwise
		// the keyword is appended unchanged.
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		String keyword = boardSearchVO.getKeyword();
		
		// For GET requests, the keyword's characters are taken as ISO-8859-1 bytes and decoded
		// again as UTF-8. This turns UTF-8 bytes that were read as ISO-8859-1 back into their
		// characters.
		if(keyword != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
			keyword = new String(keyword.getBytes("8859_1"),"UTF-8");
			
			// A keyword that already contains "%" is treated as URL-encoded and left as it is.
			if(keyword.indexOf("%")<0)
				keyword = URLEncoder.encode(keyword,"utf-8");
			
			log.debug("PAGING KEYWORD ECD : "+keyword);
		}
		// Keywords from non-GET requests skip the charset step and are only URL-encoded.
		if(keyword != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")){
			if(keyword.indexOf("%")<0)
				keyword = URLEncoder.encode(keyword,"utf-8");
			
			log.debug("PAGING KEYWORD ECD : "+keyword);
		}
		
		// The keyword is appended to the search's own parameter string. A null keyword is appended
		// as the text "null".
		return boardSearchVO.getParameterStr()+"&keyword="+keyword;
	} 
	
	/**
	 * 게시물 조회 또할경우 개인정보 체크 메소드
	 * @param loginUserId - 로그인한 사용자 아이디
	 * @param loginOrgnztId - 로그인한 사용자 기관코드
	 * @param boardDataVO - 체크할 게시물 정보가 담긴 BoardDataVO
	 * @return String - SUCCESS 성공 ERROR 실패 NOTUSER 비회원접근(수정,삭제)
	 * @throws Exception
	 */
	private String IsSecret(String loginUserId,String loginOrgnztId, BoardVO boardVO, BoardDataVO boardDataVO,String action) throws Exception {
		
		
		
		/** 비회원일경우에는 ERROR */
		if(loginUserId == null || "".equals(loginUserId)){
			// Anonymous users may see only posts that are not secret.
			if(boardDataVO.isDataSecret()){
				return "ERROR";
			}
			return "SUCCESS";
		}else{
			/** 로그인한 사용자와 해당 글의 소유자와 같다면 무조건 SUCESS */
			if(loginUserId.equals(boardDataVO.getUserId())){
				// The author passes every action.
				return "SUCCESS";
			}else{
				/** 모두 NULL basic 게시판일 경우 */
				if( (boardDataVO.getUserId() == null ||  "".equals(boardDataVO.getUserId()))  && boardDataVO.isDataSecret())
					return "ERROR";
			}
			
			/**  로그인 사용자가 아닌사용자의 글에 접근한경우 */				
			if( (loginOrgnztId== null || loginOrgnztId.equals("") || boardDataVO.getPcode() == null || boardDataVO.getPcode().equals(""))){
				/** read일 경우는 유저체크 없이 보안체크만 한다.*/
				if(boardDataVO.isDataSecret() && (boardDataVO.getUserId()==null || !boardDataVO.getUserId().equals(loginUserId))){
					// Reached when the organization code is missing on either side. A secret post
					// by someone else is refused.
					return "ERROR";
				}else{
					if(!boardDataVO.getUserId().equals(loginUserId)){
						// A non-secret post by another user yields NOTUSER rather than ERROR.
						return "NOTUSER";
					}else{
						return "SUCCESS";
					}
				}				
			}else{
	
				// Becomes true only when the post's office is deeper than the user's and both
				// codes match after the trimming below.
				boolean isOfficer = false;
				/** read일 경우는 유저체크 없이 보안체크만 한다.*/
				if(action.toLowerCase().equals("read") && !boardDataVO.isDataSecret()){
					// Reading a non-secret post needs no office comparison.
					return "SUCCESS";
				}
				/**부서이상의 관리자인지 체크한다. */
				/** 해당 게시물의 기관 정보 설정 */
				OfficeVO dataOfficeVO	= officeService.selectOfficeListVO(boardDataVO.getPcode()); 
				
				/** 해당 사용자의 기관정보 설정 */
				OfficeVO loginOfficeVO 	= officeService.selectOfficeListVO(loginOrgnztId);
				
				/** 현재 게시물의 해당된 기관의 깊이보다 높은 경우 ex)시청/ 기획실 이토건자체로는 불가능 */
				if(dataOfficeVO.getOfficeDp() > loginOfficeVO.getOfficeDp()){
						// Entered only when the post's office is deeper than the user's. Equal or
						// shallower depths fall through to ERROR.
						String officeCd 	= loginOfficeVO.getOfficeCd();
						String dataOfficeCd = dataOfficeVO.getOfficeCd();
						int officeCdLength 	= 3;
						
						// The trim depends on the user's depth: depth 1 drops the last 9
						// characters of both codes, depth 2 the last 6 and depth 3 the last 3.
						// With 13-character codes, a depth-1 user compares the first 4 characters.
						// Any other depth compares the full codes.
						if(loginOfficeVO.getOfficeDp() == 1){
							officeCd 	= officeCd.substring(0,officeCd.length()-(officeCdLength*3));
							dataOfficeCd= dataOfficeCd.substring(0,dataOfficeCd.length()-(officeCdLength*3));
						}else if(loginOfficeVO.getOfficeDp() == 2){
							officeCd 	= officeCd.substring(0,officeCd.length()-officeCdLength*2);
							dataOfficeCd= dataOfficeCd.substring(0,dataOfficeCd.length()-officeCdLength*2);
						}else if(loginOfficeVO.getOfficeDp() == 3){
							officeCd 	= officeCd.substring(0,officeCd.length()-officeCdLength);
							dataOfficeCd= dataOfficeCd.substring(0,dataOfficeCd.length()-officeCdLength);
						}

					/** 로그인한 사용자의 기관정보와 데이터의 기관정보가 같은사람 */
					if(officeCd.equals(dataOfficeCd)){
						// The trimmed codes match, so the post's office code falls under the
						// user's office code.
						isOfficer= true;
					}
					
					// Delete needs the board's delete-by-office flag plus the office match. Modify
					// and secret reads need its update-by-office flag plus the match. Every other
					// case ends in ERROR.
					if(action.toLowerCase().equals("delete")){
						if(boardVO.getDeleteOfficeFl() && isOfficer){
							return "SUCCESS";
						}	
					}else if((action.toLowerCase().equals("read") && boardDataVO.isDataSecret()) || action.toLowerCase().equals("modify")){
						if(boardVO.getUpdateOfficeFl() && isOfficer){
							return "SUCCESS";
						}
					}else if(action.toLowerCase().equals("read") && !boardDataVO.isDataSecret()){
						return "SUCCESS";
					}
				}
				// Reached by any action that the office rules do not allow.
				return "ERROR";
			}
		}
		
	}
	
	/**
	 * 파일 업로드시 사이즈를 체크하는 메소드
	 * @param multiRequest - 조회정보가 담긴 MultipartHttpServletRequest
	 * @param boardVO - 체크할 설정의 정보가 담긴  BoardVO
	 * @param boardDataVO - 체크할 데이터의 정보가 담긴  BoardDataVO
	 * @return boolean - 설정된 용량 이내이면 true 아니면 false
	 * @throws Exception
	 */
	private boolean boardDataFileSizeCheck(MultipartHttpServletRequest multiRequest,BoardVO boardVO,BoardDataVO boardDataVO) throws Exception {
		// 1. 멀티파트 맵핑 정보를 가져옴
		MultiValueMap<String, MultipartFile> files = multiRequest.getMultiFileMap();
		// Each form field may carry several files, so every list in the multipart map is summed.
		Iterator<Map.Entry<String, List<MultipartFile>>> itr = files.entrySet().iterator(); 
		
		// 2.전송된 파일 용량의 총합을 계산
		long totalSize = 0;
		while (itr.hasNext()) { 
			Map.Entry<String, List<MultipartFile>> entry = itr.next(); 
			List<MultipartFile> listFiles = entry.getValue();
			for (MultipartFile file : listFiles) {
				log.debug("UPLOAD FILE SIZE : "+file.getSize());
				totalSize += file.getSize();
			}
		}
		
		// Files already stored for this post count toward the same limit.
		List<BoardFileVO> fileList = boardService.selectBoardFile(boardDataVO); 
		
		for(BoardFileVO file :fileList){
			String fileSize = file.getFileSize();
			
			// Stored sizes are display strings such as "1,234.5 kb". The unit, commas and spaces
			// are removed and the part after the dot is dropped, giving 1234, which is counted as
			// 1234*1024 bytes.
			fileSize =fileSize.replace(" kb","");
			fileSize = fileSize.replace(",", "");
			fileSize = fileSize.replace(" ", "");
			String[] fileArray = fileSize.split("[.]");
			
			if(fileArray.length>0){
				fileSize = fileArray[0]; 
			}
			totalSize += ((Long.parseLong(fileSize)) * 1024);
			log.debug("DB FILE SIZE : "+fileSize);
		}
		
		// Integer division down to whole kilobytes, rounding down.
		totalSize = totalSize / 1024;
		
		log.debug("TOTAL FILE SIZE : "+totalSize+" KB");
		log.debug("BOARD FILE SIZE : "+boardVO.getBoardFileSize()*1024+" KB");
		
		// 3. 설정에 지정된 용량보다 큰 경우 false 반환
		if (boardVO.getBoardFileSize()*1024 < Integer.parseInt(Long.toString(totalSize))) {
			// The board limit is multiplied by 1024 and compared in kilobytes, and a total equal
			// to the limit passes. Example: a limit of 5 gives 5120, and an upload of 3145728
			// bytes plus a stored "2,048.7 kb" file totals 5120 KB, which is accepted.
			return false;
		}
		return true;
	}
	
	/**
	 * 금지어 목록으로 동작하는 온라인 필터링 메소드
	 * @param boardEtcVO - 체크할 설정의 정보가 담긴  BoardEtcVO
	 * @param boardDataVO - 체크할 데이터의 정보가 담긴  BoardDataVO
	 * @param commentVO - 체크할 데이터의 정보가 담긴  commentVO
	 * @param request - 조회정보가 담긴  HttpServletRequest
	 * @return String - 차단 단어가 기재된 문자열
	 * @throws Exception
	 */
	public String onlineFilterData(BoardEtcVO boardEtcVO,BoardDataVO boardDataVO,CommentVO commentVO,HttpServletRequest request) throws Exception {
		// Returns an empty string when nothing matches or when no filter text is configured.
		// Otherwise it returns one labelled line per reported word, each ending in <br>.
		String filterContent	= "";

		List<String> result			= new ArrayList<String>();
		
		if(boardEtcVO !=null && boardEtcVO.getFilterText()!=null){
			// Filter words are comma separated. Blank words are skipped and spaces are ignored on
			// both sides, so the word "ab c" matches a title containing "a bc".
			String filterText[] =boardEtcVO.getFilterText().split(",");
		
			try{
				
				/** 게시물에 대한 필터링 시작. */
				if(boardDataVO !=null){
					
					/**title 필터링 시작.*/
					if(boardDataVO.getDataTitle() != null && !"".equals(boardDataVO.getDataTitle())){
						
						for(int i =0;i<filterText.length;i++){
							if(!filterText[i].replace(" ", "").equals("") && boardDataVO.getDataTitle().replace(" ", "").indexOf(filterText[i].replace(" ", ""))>=0 ) {
								result.add(filterText[i]);
							}
						}
						
						for(int i =0;i<result.size();i++){
							filterContent+= "(제목)"+result.get(i)+"<br>";
						}
					}
					
					/**Email 필터링 시작.*/
					if(boardEtcVO.isEmailFilterFl() && boardDataVO.getUserEmail() != null && !"".equals(boardDataVO.getUserEmail())){
						
						for(int i =0;i<filterText.length;i++){
							if(!filterText[i].replace(" ", "").equals("") && boardDataVO.getUserEmail().replace(" ", "").indexOf(filterText[i].replace(" ", ""))>=0){
								result.add(filterText[i]);
							}
						}
						
						for(int i =0;i<result.size();i++){
							filterContent+= "(이메일)"+result.get(i)+"<br>";
						}
					}
					
					/**Homepage 필터링 시작.*/
					if(boardEtcVO.isHomepageFilterFl() && boardDataVO.getUserHomepage() != null && !"".equals(boardDataVO.getUserHomepage())){
						
						for(int i =0;i<filterText.length;i++){
							if(!filterText[i].replace(" ", "").equals("") && boardDataVO.getUserHomepage().replace(" ", "").indexOf(filterText[i].replace(" ", "")) >=0){
								result.add(filterText[i]);
							}
						}
						
						for(int i =0;i<result.size();i++){
							filterContent+= "(홈페이지)"+result.get(i)+"<br>";
						}
					}
					/**확장필드 필터링 시작.*/
					
					if(boardEtcVO.isExtensionFilterFl()){
						// Extension filtering reads the submitted values straight from request
						// parameters named by the board's extension keys.
						List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
						
						BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
						boardExtensionVO.setBoardId(boardEtcVO.getBoardId());
						
						boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
						
						// Values are joined without a separator, so a word can also match across
						// the end of one field and the start of the next.
						String otherContent="";
						for(int i=0;i<boardExtensionVOList.size();i++){
							BoardExtensionVO extensionVO = boardExtensionVOList.get(i);
							
							if(request.getParameter(extensionVO.getExtensionKey()) != null){
								otherContent+=request.getParameter(extensionVO.getExtensionKey());
							}
						}
						
						for(int i =0;i<filterText.length;i++){
							if(!filterText[i].replace(" ", "").equals("") && otherContent.replace(" ", "").indexOf(filterText[i].replace(" ", "")) >=0){
								result.add(filterText[i]);
							}
						}
						
						for(int i =0;i<result.size();i++){
							filterContent+= "(확장필드,임시필드)"+result.get(i)+"<br>";
						}
					}
					
					/**내용 필터링 시작.*/
					if(boardDataVO.getDataContent() != null && !"".equals(boardDataVO.getDataContent())){
						
						for(int i =0;i<filterText.length;i++){
							if(!filterText[i].replace(" ", "").equals("") && boardDataVO.getDataContent().replace(" ", "").indexOf(filterText[i].replace(" ", "")) >=0){
								result.add(filterText[i]);
							}
						}
						
						for(int i =0;i<result.size();i++){
							filterContent+= "(본문)"+result.get(i)+"<br>";
						}
					}
				}
				
				/**댓글에 대한 필터링 */
				if(commentVO !=null){					
					// Comment titles are reported under the same label as post content.
					if(commentVO.getCommentTitle() != null && !"".equals(commentVO.getCommentTitle())){
						
						for(int i =0;i<filterText.length;i++){
							if(!filterText[i].replace(" ", "").equals("") && commentVO.getCommentTitle().replace(" ", "").indexOf(filterText[i].replace(" ", ""))>=0 ) {
								result.add(filterText[i]);
							}
						}
						
						for(int i =0;i<result.size();i++){
							filterContent+= "(본문)"+result.get(i)+"<br>";
						}
					}
				}
			}catch(Exception e){
				log.error(e);
				// Any failure replaces the collected text with an error message that includes the
				// exception, so the result is not empty.
				filterContent = "차단내용:자체필터중[제목,본문,확장필드,임시필드] 에러가 발생하였습니다."+e;
			}
		}
		return filterContent;
	}
	
	/**
	 *  보드클리너와 API 작동하는 메소드
	 * @param boardVO - 체크할 설정의 정보가 담긴  BoardVO
	 * @param boardEtcVO - 체크할 설정의 정보가 담긴  BoardEtcVO
	 * @param boardDataVO - 체크할 데이터의 정보가 담긴  BoardDataVO
	 * @param commentVO - 체크할 데이터의 정보가 담긴  commentVO
	 * @param filterIdx - 클리너의 groudidx 값
	 * @param rootPath - 실제 서버 시스템의 위치
	 * @param uploadPath - 업로드 파일 저장 되는 위치
	 * @param command - 커맨드
	 * @param boardFileVOList - 파일 리스트 저장 되는 VO
	 * @param request - 조회정보가 담긴  HttpServletRequest
	 * @return String - 차단 단어가 기재된 문자열
	 * @throws Exception
	 */
	public String boardCleanerFilter(BoardVO boardVO, BoardEtcVO boardEtcVO,BoardDataVO boardDataVO,CommentVO commentVO,String filterIdx,String rootPath,String uploadPath,String command,List<BoardFileVO> boardFileVOList,HttpServletRequest request) throws Exception {
		
		
		// The configured charset is used only when the message source returns something other than
		// the key name itself; otherwise the plain multipart post is sent.
		String multipartCharset = egovMessageSource.getMessage("Globals.MULTIPART_CHARSET")!=null && !egovMessageSource.getMessage("Globals.MULTIPART_CHARSET").equals("Globals.MULTIPART_CHARSET")?egovMessageSource.getMessage("Globals.MULTIPART_CHARSET"):"";
		
		String filterContent	= "";	
		
		String result 			= "";
		String code 			= "";
		String pattern			= "";
		String content			= "";
		
		// Both the license code and the filter server URL come from the message source.
		String license 			= egovMessageSource.getMessage("Globals.boardFilerLicenseCode");
		String filterUrl 		= egovMessageSource.getMessage("Globals.boardFilerURL");
		
		log.info("groupVO.getCleanerGroupIdx():"+filterIdx);
		log.info("groupVO.getCleanerURL():"+filterUrl);
		log.info("mulipartCharset:"+multipartCharset);
		
		try{
			
			// All fields go to the external filter server in one multipart POST.
			HttpSkoConnection httpConnection = new HttpSkoConnection(filterUrl);
			
			
			// TASKO_GID carries the cleaner group index that the caller passes in.
			httpConnection.addParameter("TASKO_GID", filterIdx);
			httpConnection.addParameter("TASKO_BTITLE", boardVO.getBoardTitle()==null?"":boardVO.getBoardTitle());
			httpConnection.addParameter("TASKO_BID", boardVO.getBoardId()==null?"":boardVO.getBoardId());
			// Commands map to mode letters: write is W, update is M, reply is R, and anything else
			// is W.
			if(command.equals("write")){
				httpConnection.addParameter("TASKO_MODE", "W");
			}else if(command.equals("update")){
				httpConnection.addParameter("TASKO_MODE", "M");
			}else if(command.equals("reply")){
				httpConnection.addParameter("TASKO_MODE", "R");
			}else{
				/** 그 외의 경우 기본적으로 글쓰기 설정 */
				httpConnection.addParameter("TASKO_MODE", "W");
			}
			
			httpConnection.addParameter("TASKO_LSNO", license);
			
			/** 게시물저장종 게시물에 대한 필터링 시작. */
			if(boardDataVO !=null){
				// The writer field is sent for every post. Email, homepage and extension fields
				// are sent only when the board enables filtering for them.
				httpConnection.addParameter("TASKO_WRITER",boardDataVO.getUserNick()==null?"":boardDataVO.getUserNick());
				
				if(boardEtcVO.isEmailFilterFl()){
					httpConnection.addParameter("TASKO_EMAIL",boardDataVO.getUserEmail()==null?"":boardDataVO.getUserEmail());
				}
				
				if(boardEtcVO.isHomepageFilterFl()){
					httpConnection.addParameter("TASKO_HOMEPAGE",boardDataVO.getUserHomepage()==null?"":boardDataVO.getUserHomepage());
				}
				
				httpConnection.addParameter("TASKO_TITLE",boardDataVO.getDataTitle()==null?"":boardDataVO.getDataTitle());
				httpConnection.addParameter("TASKO_CONTENT",boardDataVO.getDataContent()==null?"":boardDataVO.getDataContent());
				
				if(boardEtcVO.isExtensionFilterFl()){
					List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
					
					BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
					boardExtensionVO.setBoardId(boardDataVO.getBoardId());
					
					boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
					
					String otherContent="";
					for(int i=0;i<boardExtensionVOList.size();i++){
						BoardExtensionVO extensionVO = boardExtensionVOList.get(i);
						
						if(request.getParameter(extensionVO.getExtensionKey()) != null){
							otherContent+=request.getParameter(extensionVO.getExtensionKey());
						}
					}
					
					// Extension values are joined without separators, as in onlineFilterData.
					httpConnection.addParameter("TASKO_OTHER_CONTENT",otherContent);
				}
				
			}
	
			/** 댓글 저장에 대한 필터링 시작. */
			if(commentVO !=null){
				// A comment's writer and title go under the same TASKO_WRITER and TASKO_CONTENT
				// names that a post uses.
				httpConnection.addParameter("TASKO_WRITER",commentVO.getUserNick()==null?"":commentVO.getUserNick());
				httpConnection.addParameter("TASKO_CONTENT",commentVO.getCommentTitle()==null?"":commentVO.getCommentTitle());
			}
			
			
			/** 아래 부분의 주석및 에러 파일 처리시 설정한 경로의 변경을 주의한다.  */ 
			/** 첨부파일 존재시 본문 및 첨부 파일에 대한 필터링시작. */
			if(boardFileVOList !=null && boardFileVOList.size()>0){
				
				for(int f=0;f<boardFileVOList.size();f++){
					BoardFileVO boardFileVO = boardFileVOList.get(f);
					
					// Attachments are looked up on disk under the board's upload folder by their
					// stored mask name, and missing files are skipped. Numbering follows the
					// position in the list, so a skipped file leaves a gap in the TASKO_FILE_n
					// names.
					File tmpFile = new File(rootPath+uploadPath+File.separator+"board_data"+File.separator+boardVO.getBoardId()+File.separator+boardFileVO.getFileMask());
					
					if(tmpFile.exists()){
						httpConnection.addFile("TASKO_FILE_"+(f+1), tmpFile); 
					}
				}
			}
			
			if(multipartCharset.equals("")){
				result = httpConnection.sendMultipartPost();
			}else{
				result = httpConnection.sendMultipartPost(multipartCharset);
			}
			
			log.info("board cleander result_success:"+result);
			
			// The reply is XML, and the code, pattern and content elements are read from it.
			code 			= XMLParser.getXMLOneElementData(result, "code");
			pattern 		= XMLParser.getXMLOneElementData(result, "pattern");
			content 		= XMLParser.getXMLOneElementData(result, "content");
			
			// Missing elements get default values, so a reply without a code counts as "Fail".
			if(code ==null)
				code = "Fail";
			
			if(pattern ==null)
				pattern = "없음";
			
			if(content ==null)
				content = "보드클리너로 부터 전송된 값이 없습니다.[NullPoint]";
			
			
		}catch(Exception e){
			log.info("보드클리너 서버와 통신중 장애가 발생 하였습니다. 원인에러:"+e);
			// Any failure while sending or parsing, including an unreachable server, ends with
			// code "Fail".
			code="Fail";
			pattern = "없음";
			content = "보드클리너 서버와 통신중 장애가 발생 하였습니다."+e;
		}
		
		
		log.info("code:"+code);
		log.info("pattern:"+pattern);
		log.info("content:"+content);
		
		
		// Only code "OK" passes, with an empty result. Every other code yields a message made of
		// the code, the pattern and the content.
		if(!code.equals("OK")){
			filterContent = "차단코드 :"+code+"<br>";
			filterContent+= "차단패턴 :"+pattern+"<br>";
			filterContent+= "차단내용:"+content;
		}
		
		log.info(filterContent);
		
		return filterContent;
	}
	
	/**
	 * 자체 필터와 동작하는 메소드
	 * @param boardEtcVO - 체크할 설정의 정보가 담긴  BoardEtcVO
	 * @param boardDataVO - 체크할 데이터의 정보가 담긴  BoardDataVO
	 * @param commentVO - 체크할 데이터의 정보가 담긴  commentVO
	 * @param command - 커맨드
	 * @param boardFileVOList - 파일 리스트 저장 되는 VO
	 * @param request - 조회정보가 담긴  HttpServletRequest
	 * @return String - 차단 단어가 기재된 문자열
	 * @throws Exception
	 */
	public String filterData(BoardEtcVO boardEtcVO,BoardDataVO boardDataVO,CommentVO commentVO,String command,List<BoardFileVO> boardFileVOList,HttpServletRequest request) throws Exception {
		
		 /** 메시지 소스에 등록되어 있는 디렉토리 정보  */
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		// Directory settings used to locate the attachments and the external filecheck program.
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		String filecheckPath = egovMessageSource.getMessage("Globals.FileCkeckPath");
		
		String filterContent	= "";
		
		// Each section overwrites this list with a fresh DataFilter result, so every label reports
		// only its own matches.
		List<String> result= new ArrayList<String>();


		try{			
			/** 게시물저장종 게시물에 대한 필터링 시작. */
			if(boardDataVO !=null){
				
				/**title 필터링 시작.*/
				if(boardDataVO.getDataTitle() != null && !"".equals(boardDataVO.getDataTitle())){
					
					result = DataFilter.filter(new ArrayList<String>(),boardEtcVO, boardDataVO.getDataTitle());
					
					for(int i=0;i<result.size();i++){
						filterContent+= "(제목)"+result.get(i)+"<br>";
					}
				}
				
				/**Email 필터링 시작.*/
				if(boardEtcVO.isEmailFilterFl() && boardDataVO.getUserEmail() != null && !"".equals(boardDataVO.getUserEmail())){
					
					result = DataFilter.filter(new ArrayList<String>(),boardEtcVO, boardDataVO.getUserEmail());
					
					for(int i=0;i<result.size();i++){
						filterContent+= "(이메일)"+result.get(i)+"<br>";
					}
				}
				
				/**Homepage 필터링 시작.*/
				if(boardEtcVO.isHomepageFilterFl() && boardDataVO.getUserHomepage() != null && !"".equals(boardDataVO.getUserHomepage())){
					result = DataFilter.filter(new ArrayList<String>(),boardEtcVO, boardDataVO.getUserHomepage());
					
					for(int i=0;i<result.size();i++){
						filterContent+= "(홈페이지)"+result.get(i)+"<br>";
					}
				}
				/**확장필드 필터링 시작.*/
				
				if(boardEtcVO.isExtensionFilterFl()){
					List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
					
					BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
					boardExtensionVO.setBoardId(boardEtcVO.getBoardId());
					
					boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
					
					String otherContent="";
					for(int i=0;i<boardExtensionVOList.size();i++){
						BoardExtensionVO extensionVO = boardExtensionVOList.get(i);
						
						if(request.getParameter(extensionVO.getExtensionKey()) != null){
							otherContent+=request.getParameter(extensionVO.getExtensionKey());
						}
					}
					
					// Extension values are read from request parameters named by the board's
					// extension keys and joined without separators before filtering.
					result = DataFilter.filter(new ArrayList<String>(),boardEtcVO, otherContent);
					
					for(int i=0;i<result.size();i++){
						filterContent+= "(확장필드,임시필드)"+result.get(i)+"<br>";
					}
				}
				
				/**내용 필터링 시작.*/
				if(boardDataVO.getDataContent() != null && !"".equals(boardDataVO.getDataContent())){
					result = DataFilter.filter(new ArrayList<String>(),boardEtcVO, boardDataVO.getDataContent());
					
					for(int i=0;i<result.size();i++){
						filterContent+= "(본문)"+result.get(i)+"<br>";
					}
				}
			}
			
			/**댓글에 대한 필터링 */
			if(commentVO !=null){					
				if(commentVO.getCommentTitle() != null && !"".equals(commentVO.getCommentTitle())){
					
					// Comment titles are reported under the content label.
					result = DataFilter.filter(new ArrayList<String>(),boardEtcVO, commentVO.getCommentTitle());
					
					for(int i=0;i<result.size();i++){
						filterContent+= "(본문)"+result.get(i)+"<br>";
					}
				}
			}
		}catch(Exception e){
			log.error(e);
			// A failure here replaces any text collected so far with an error message. The
			// attachment checks below still run and may append to it.
			filterContent = "차단내용:자체필터중[제목,본문,확장필드,임시필드] 에러가 발생하였습니다."+e;
		}
		
		
		
		/** 구분선 */
		String sep = System.getProperty("file.separator");
		
		
		/** 첨부파일 존재시 본문 및 첨부 파일에 대한 필터링시작. */
		for(BoardFileVO file : boardFileVOList){
			// Each attachment is passed to the external filecheck program. Its standard output is
			// collected and filtered like the other text.
			Process p = null;
			try {
				// The command is split on whitespace, so paths containing spaces become separate
				// arguments. Its diagnostics go to the server's console, so a full error pipe
				// cannot block it.
				p = new ProcessBuilder((rootPath+filecheckPath+"filecheck "+uploadPath+sep+"board_data"+sep+boardEtcVO.getBoardId()+sep+file.getFileMask()).split("\\s+")).redirectError(ProcessBuilder.Redirect.INHERIT).start();
				p.getOutputStream().close();
		    	// Output is read to the end before waitFor, so the program cannot stall on a full
		    	// output pipe.
		    	InputStream is = p.getInputStream();
		    	byte buf[] = new byte[1024];
		    	String fileStr = "";
		    	int len;
		    	while((len = is.read(buf)) != -1) {
		    		// Each chunk is decoded with the platform's default charset. The re-encoding
		    		// below then treats every character as one ISO-8859-1 byte and decodes those
		    		// bytes as UTF-8.
		    		String str = new String(buf,0,len);
		    		fileStr +=str;
		    	}
		    	
		    	p.waitFor();
		    	is.close();
		    	
		    	// ISO-8859-1 --> UTF-8
				fileStr = URLDecoder.decode(URLEncoder.encode(fileStr, "8859_1"), "UTF-8");
				
				// HTML tags are removed before filtering, and matches are reported under the
				// attachment label.
				result = DataFilter.filter(new ArrayList<String>(),boardEtcVO, HtmlUtil.removeTag(fileStr));
				
				for(int i =0;i<result.size();i++){
					filterContent+= "(첨부파일)"+result.get(i)+"<br>";
				}		
				
			}catch(IOException e) {
				// An I/O failure is only logged, so that attachment adds nothing to the result;
				// any other exception appends an error message.
				log.error("IOException:"+e);
			}catch(Exception e) {
				log.error("Exception:"+e);
				filterContent+= "차단내용:자체필터 첨부파일 검사중 에러가 발생하였습니다."+e;
			}finally {
				// A check that failed part way is stopped rather than left running.
				if(p != null) {
					p.destroy();
				}
			}
			
		}
		// Empty when no section and no attachment reported anything.
		return filterContent;
	}
	
	
	/**
	 * 첨부파일 저장 작업이 진행되는 메소드
	 * @param boardDataVO - 데이터 정보가 담긴 BoardDataVO
	 * @param boardFileVOList - 파일 정보가 담긴 List<BoardFileVO>
	 * @param boardEtcVO - 추가정보가 담긴 BoardEtcVO
	 * @throws Exception
	 */
	public void insertDataFile(BoardDataVO boardDataVO,List<BoardFileVO> boardFileVOList,BoardEtcVO boardEtcVO) throws Exception {
		
		/** 썸네일 대상 확장자 및 경로 설정*/
		String accessExt = egovMessageSource.getMessage("Globals.imagesExt");
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		// Chooses between the external converter and in-process resizing. The converter's option
		// template has {size} and {mode} placeholders, which are filled for each file below.
		String imageMagicIsUse = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_IS_USE"); 
		String imageMagicPath = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_LOCATION");
		
		// The returned toolkit is not kept; the call only makes AWT load its default toolkit
		// before any image work.
		Toolkit.getDefaultToolkit();
		
		// Thumbnails go to a thumbnail folder under the board's upload folder and keep the
		// original mask name.
		File dirTemp = new File(rootPath+uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/thumbnail/");
		
		/**업로드할 디렉터리가 없으면 생성 */
		if(!dirTemp.exists() || dirTemp.isFile()){
			// mkdirs also creates any missing parent folders.
			dirTemp.mkdirs();
		}
			
		// Every file record is inserted even when its thumbnail fails, because thumbnail errors
		// are caught inside the loop.
		for(BoardFileVO boardFileVO : boardFileVOList){
			 String fromFile = rootPath+uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/"+boardFileVO.getFileMask();
	  	     String toFile = rootPath+uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/thumbnail/"+boardFileVO.getFileMask();
		        
	  	     try {
		    		// The extension is the text after the last dot. A name without dots is used
		    		// whole.
		    		String[] fileArray = boardFileVO.getFileMask().split("[.]");
		    		String fileExt = "";
		    		
		    		if(fileArray.length >= 1){
		    			fileExt =fileArray[fileArray.length-1];
		    		}
		    		
		    		// Matching is a substring search in the configured extension list after
		    		// lowercasing, so "JPG" is checked as "jpg".
		    		if(accessExt.indexOf(fileExt.toLowerCase())>=0){
			    		int width = boardEtcVO.getThumbnailWidth();
				     	int height = boardEtcVO.getThumbnailHeight();

				     	// The image is decoded with JAI to read its size for both resizing paths,
				     	// even when the external converter does the resizing.
				     	RenderedOp op = JAI.create("fileload", fromFile);  
				      	BufferedImage im = op.getAsBufferedImage();
				     	String imageMagicOption = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_OPTION");
				     	
				     	// Scale "W" fixes the width and derives the height. Example: an 800x600
				     	// image with a thumbnail width of 200 has a ratio of 800/200 = 4, so the
				     	// height is 600/4 = 150. The int conversion drops any fraction.
				     	if(boardEtcVO.getThumbnailScale().equals("W")){
				     		double width1balance = new Double(boardEtcVO.getThumbnailWidth());
				     		double imageWidth = new Double(im.getWidth());
				     		double imageHeight = new Double(im.getHeight());
					     	
				     		width1balance = imageWidth/width1balance;
				     	
				     		imageHeight = imageHeight/width1balance;
				     	
				     		BigDecimal imageHeightB = new BigDecimal(imageHeight);
				     	
							height = imageHeightB.intValue();
							
							// The converter receives a width-only geometry such as "200x".
							imageMagicOption =imageMagicOption.replace("{size}", width+"x");
				     		imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
				     	
				     	}else if(boardEtcVO.getThumbnailScale().equals("H")){
				     		// Scale "H" is the mirror case: the height is fixed, the width is the
				     		// image width divided by (image height / thumbnail height), and the
				     		// geometry is "x" followed by the height.
				     		double height1balance = new Double(boardEtcVO.getThumbnailHeight());
				     		double imageHeight = new Double(im.getHeight());
				     		double imageWidth = new Double(im.getWidth());
					     	
				     		height1balance = imageHeight/height1balance;
				     	
				     		imageWidth = imageWidth/height1balance;
				     	
				     		BigDecimal imageWidthB = new BigDecimal(imageWidth);
				     	
				     		width = imageWidthB.intValue();
				     	
				     		imageMagicOption =imageMagicOption.replace("{size}", "x"+height);
				     		imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
				     		
				     	}else if(boardEtcVO.getThumbnailScale().equals("A")){
				     		double height1balance = new Double(boardEtcVO.getThumbnailHeight());
				     		double imageHeight = new Double(im.getHeight());
				     	
				     		double width1balance = new Double(boardEtcVO.getThumbnailWidth());
				     		double imageWidth = new Double(im.getWidth());
				     	
				     		// Scale "A" fixes the longer side. Portrait images keep the configured
				     		// height and derive the width, others keep the width and derive the
				     		// height, and a square image takes the width branch.
				     		if(imageHeight > imageWidth){
				     			imageMagicOption =imageMagicOption.replace("{size}", "x"+height);
				     		
					     		height1balance = imageHeight/height1balance;
					     		imageWidth = imageWidth/height1balance;
					     	
					     		BigDecimal imageWidthB = new BigDecimal(imageWidth);
					     	
					     		width = imageWidthB.intValue();
					     	
				     		}else{
				     			imageMagicOption =imageMagicOption.replace("{size}", width+"x");
					     		width1balance = imageWidth/width1balance;
					     		imageHeight = imageHeight/width1balance;
					     	
					     		BigDecimal imageHeightB = new BigDecimal(imageHeight);
					     	
								height = imageHeightB.intValue();
				     		}
				     		imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
				     	}else{
				     		// Any other scale uses the configured width and height unchanged in
				     		// "sample" mode. On the local path this stretches the image to that
				     		// exact size.
				     		imageMagicOption =imageMagicOption.replace("{size}", width+"x"+height);
				     		imageMagicOption = imageMagicOption.replace("{mode}", "sample");
				     	}
	
				     	// The setting is compared with "true" regardless of letter case.
				     	if(imageMagicIsUse.toLowerCase().equals("true")){
				     		log.debug("IMAGE MAGIC START");
				     		
				     		// A failed conversion returns false here and raises no exception.
				     		convert(imageMagicPath,imageMagicOption,fromFile,toFile);
				     	}else{
				     	    log.debug("LOCAL SIZING START");
				     	    
				     	    // Local resizing runs only when a JAI decoder for gif, jpeg, png, tiff
				     	    // or bmp recognizes the file.
				     	    if(getDecoderCheck(fromFile)){
				     	    
						     	File save = new File(toFile);
							 	// The thumbnail is drawn as RGB at the computed size, so any
							 	// transparency is lost.
							 	BufferedImage thumb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB );
			
								Graphics2D g2d = thumb.createGraphics();
							 
								g2d.drawImage(im, 0, 0, width, height, null);
								// The file extension is used as the ImageIO format name. When no
								// writer matches it, write returns false and no file is produced.
								ImageIO.write(thumb, fileExt, save);
				     	    }

				     	}
		    		}
		     	
		      	}catch( Exception e ) {
		        	// Thumbnail failures are logged at debug level only.
		        	log.debug("썸네일 생성 오류 :"+e);        	
		      	}
			
			// The post's data sid is set on each file before insertion, so boardDataVO must
			// already carry it.
			boardFileVO.setDataSid(boardDataVO.getDataSid());
			this.boardService.insertBoardFile(boardFileVO);
		}
	}
	
	/**
	 * Joins the converter path, the options, the input and the output with spaces, and runs the
	 * result through exec. Returns whether the process exited with status 0.
	 */
	private static boolean convert( String magicLocation, String magicOption, String in, String out ) {
        File loadFile = new File(in);
        File saveFile = new File(out);

        // The command is one string that exec splits on whitespace, so paths or options
        // containing spaces turn into extra arguments.
        String command = magicLocation
                        + " "
                        + magicOption
                        + " " + loadFile
                        + " " + saveFile;

        System.out.println(command);
        
        return exec(command);
    }
	
	/**
	 * 이미지 디코더로 읽을 수 있는 파일인지 체크
	 * @param filename - 검사할 파일 경로
	 * @return boolean - 지원되는 이미지 디코더가 있으면 true 아니면 false
	 */
	public static boolean getDecoderCheck(String filename) {
		
		SeekableStream ss = null;
		
		File file = null;
		
		String ext[] = null;
		
		// Decoder names are matched by substring, so "jpe" also covers names such as "jpeg".
		String images[] = { "gif", "jpe", "png", "tiff", "bmp" };

		boolean check = false;
		
		try {
			file = new File(filename);
			ss = new FileSeekableStream(file);

			// JAI inspects the stream and lists the names of the decoders able to read it. An
			// empty list leaves the result false.
			ext = ImageCodec.getDecoderNames(ss);
			
			for (int i = 0; i < ext.length; i++) {
				for (int j = 0; j < images.length; j++) {
					if (ext[i].indexOf(images[j]) > -1) {
						check = true;
						break;
					}
				}
			}
		} catch (Exception e) {

		}
		// Any exception, such as a missing file, is swallowed and gives false.
		return check;
	}
	
	/**
	 * Runs the command and waits for it. Returns true only for exit status 0, and false when the
	 * process cannot be started or exits with any other status.
	 */
	private static boolean exec( String command ) {
        Process proc;
        int exitStatus;

        try {
            // The converter's output and diagnostics go to the server's console: no pipe is left
            // to fill up and block it, and its unused input is closed.
            proc = new ProcessBuilder(command.split("\\s+")).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
            proc.getOutputStream().close();
        } catch (java.io.IOException e) {
            System.out.println(
                    "IOException while trying to execute " + command);
            return false;
        }

        // Interruptions are logged and the wait starts again, so this returns only when the
        // process has ended.
        while (true) {
            try {
                exitStatus = proc.waitFor();
                if (exitStatus != 0) {
                    System.out.println("Error executing command: " + exitStatus);
                }
                if (exitStatus == 0)
                    return true;
                else
                    return false;
            } catch (InterruptedException e) {
                System.out.println("Interrupted: Ignoring and waiting");
            }
        }
    }
	
}
