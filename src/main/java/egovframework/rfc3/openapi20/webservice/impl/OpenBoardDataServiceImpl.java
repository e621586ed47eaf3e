/*
 * Serves two SOAP operations that return board posts to callers who present an API key. Each
 * operation reads the key from the SOAP header and checks it against the key store for today's
 * date and its approval status. It then loads the board and rejects any board whose RSS use is off
 * or whose list-writer-level flag is on. Otherwise it fetches the posts, attaches extension data
 * and file lists to each one, builds configuration paths and records a QoS row with timing and
 * client IP. The caller's BoardSearchVO is mutated along the way (boardSid, orderBy, paging,
 * dataSid), and each later service call reads those values.
 */
package egovframework.rfc3.openapi20.webservice.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.openapi20.service.RFC20BoardDataService;
import egovframework.rfc3.openapi20.vo.BoardDataList;
import egovframework.rfc3.openapi20.vo.BoardDataVO;
import egovframework.rfc3.openapi20.vo.BoardSearchVO;
import egovframework.rfc3.openapi20.vo.BoardVO;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.openapi20.webservice.OpenBoardDataService;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.servlet.http.HttpServletRequest;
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

/**
 *
 * 게시판 SOAP 서비스 클래스
 * 
 *
 */

@WebService(targetNamespace = "http://client.jtour.webservice.openapi20.rfc3.egovframework")
@SchemaValidation
@BindingType(value = "http://www.w3.org/2003/05/soap/bindings/HTTP/")
public class OpenBoardDataServiceImpl implements OpenBoardDataService {
	
	/**
	 * Resolves the root URL and the upload and thumbnail path settings that go into ConfigVO.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name="RFC20BoardDataService")
	private RFC20BoardDataService rfc20BoardDataService; 
	
	protected Log log = LogFactory.getLog(getClass());
	
	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;
	
	/**
	 * Supplies the sid for each QoS row written after a successful call.
	 */
	@Resource(name = "RFCOpenApiQosIdGnrService")
    private EgovIdGnrService openApiQosIdGnrService;
	
	/**
	 * Injected per request; it gives the message context used both to read the SOAP header and to
	 * reach the servlet request for the client address.
	 */
	@Resource 
	private WebServiceContext context;
	
	/**
	 * Each ORDER BY term must be an identifier (letter or underscore first, then letters, digits,
	 * underscores or dots), optionally followed by whitespace and ASC or DESC in any case;
	 * parentheses, quotes or commas fail the match.
	 */
	private static final Pattern ORDER_BY_ITEM = Pattern.compile("[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?");
	
	/**
	 *	"컬럼:방향;컬럼:방향" 형식을 ORDER BY 절로 변환 (형식이 맞지 않으면 null)
	 */
	private String toOrderByClause(String orderBy) {
		// Example: "regDate:desc;title" yields "regDate desc,title". "a;" yields "a" because split
		// drops trailing empty strings, but "a;;b" returns null because the empty middle term
		// fails the pattern.
		StringBuilder sb = new StringBuilder();
		for (String item : orderBy.split(";")) {
			// The colon becomes a space so that "col:dir" fits the pattern's whitespace-separated
			// direction.
			String term = item.replace(':', ' ').trim();
			// One bad term rejects the whole string, and the caller then falls back to the board's
			// default order.
			if (!ORDER_BY_ITEM.matcher(term).matches()) {
				return null;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(term);
		}
		return sb.toString();
	}
	
	/* (non-Javadoc)
	 * @see egovframework.rfc3.openapi20.webservice.OpenBoardDataService#tourOpenBoardDataList(egovframework.rfc3.openapi20.vo.BoardSearchVO)
	 */
	@WebMethod(operationName = "tourOpenBoardDataList")
	public BoardDataList tourOpenBoardDataList(BoardSearchVO boardSearchVO) {

		// Start of the timing window recorded in the QoS row.
		long startTime = System.currentTimeMillis();
		List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
		List<BoardDataVO> boardDataListTemp = new ArrayList<BoardDataVO>();
			
		BoardDataList resultBoardDataList = new BoardDataList();

		try {
			
			BoardVO boardVO = new BoardVO();
			boardVO.setBoardId(boardSearchVO.getBoardId());
			
			// Holds "" when the header has no authKey element; that empty key still goes to the
			// lookup below.
			String authApiKey = this.getHeaderAuthKey();
			String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			
			log.debug("curDay:"+curDay );
			/*
			 * 유효한 Api-Key 체크하기
			 */
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			// Today's date is sent along with the key to the lookup.
			openApiAuthKeyVO.setOpenApiAuthKey(authApiKey);
			openApiAuthKeyVO.setCurDay(curDay);
			
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			// No matching row, or a row without a key, ends the call with code 001 and no QoS
			// record.
			if(keyVO == null || keyVO.getOpenApiAuthKey() == null){
				
				resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg("Does not exist openApiAuthkey or expired openApiAuthkey");
					
				return resultBoardDataList;
			}
			
			
			// A null status passes; only a non-null status other than "1" is refused.
			if(keyVO.getStatus() != null && ! "1".equals(keyVO.getStatus())){
				
				resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg("openApiAuthkey is not approval");
					
				return resultBoardDataList;
				
			}
			/*
			 * 게시판 정보 가져오기
			 */
			boardVO = rfc20BoardDataService.getBoardInfo(boardVO);
			
			if(boardVO == null || boardVO.getBoardId() == null ){
				
				resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg("Does not exist board "+boardSearchVO.getBoardId());
					
				return resultBoardDataList;
			}
			
			/*
			 * rss 지원 게시판아니면 오류 처리  
			 */
			if( !boardVO.getRssIsUse() || boardVO.getListWriterLevel()){
				
				// Reached when the board has RSS use off or the list-writer-level flag on.
				resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg("Does not support the OpenApi boardId ListWriter or rss");
					
				return resultBoardDataList;
			}
			
			// Later count and list queries select by this boardSid, taken from the stored board.
			boardSearchVO.setBoardSid(boardVO.getBoardSid());
			
			/* order By 지정  */
			if(boardSearchVO.getOrderBy() != null && ! "".equals(boardSearchVO.getOrderBy()) ){
				// A client order is used only when every term passes toOrderByClause; a rejected
				// or missing order falls back to the board's default order string.
				String orderby  = toOrderByClause(boardSearchVO.getOrderBy());
				if(orderby != null){
					boardSearchVO.setOrderBy(orderby);
					
				}else{
					boardSearchVO.setOrderBy(boardVO.getOrderByString());
				}
			}else{
				boardSearchVO.setOrderBy(boardVO.getOrderByString());
			}
			
			
			/*
			 * 게시판 총갯수 가져오기
			 */
			int dataCount = 0;

			// The count runs after orderBy is set but before the paging fields are filled in.
			dataCount = rfc20BoardDataService.selectBoardDataListTotal(boardSearchVO);


			/*
			 * Paging 설정
			 */
			log.debug("BOARD DATA COUNT : " + dataCount);

			// Zero means unset: row defaults to 10, cell to 1 and startPage to 1, while negative
			// values pass through unchanged.
			int row = boardSearchVO.getRow()==0?10:boardSearchVO.getRow();
			int cell = boardSearchVO.getCell()==0?1:boardSearchVO.getCell();
			boardSearchVO.setRow(row);
			boardSearchVO.setCell(cell);
			
			int startPage = boardSearchVO.getStartPage()==0?1:boardSearchVO.getStartPage();
			
			boardSearchVO.setStartPage(startPage);
			/*
			 * DB에서 데이터를 가져오기 위해 페이징 처리하기
			 */
			if (dataCount != 0) {

				// pageCount is ceil(count / (row*cell)); with 25 posts, row 10 and cell 1 it is 3,
				// so startPage 5 is clamped to 3 and pageIndex becomes 20. When the count is zero,
				// this block is skipped and pageSize and pageIndex keep whatever the incoming VO
				// carried.
				int pageCount = (int) Math.ceil(dataCount / ((double) boardSearchVO.getRow() * boardSearchVO.getCell()));
				
				boardSearchVO.setPageSize(boardSearchVO.getRow() * boardSearchVO.getCell());
				
				// A startPage past the last page is clamped to it, and the offset follows. With
				// startPage 2 and pageSize 10, pageIndex is 10.
				int pageIndex = ((boardSearchVO.getStartPage()  - 1) * boardSearchVO.getPageSize());
				
				boardSearchVO.setPageIndex(pageIndex);
				if(boardSearchVO.getStartPage() > pageCount ){
					
					boardSearchVO.setStartPage(pageCount);
					boardSearchVO.setPageIndex((boardSearchVO.getStartPage() - 1) * boardSearchVO.getPageSize());
				}
			} 

			/*
			 * 공지 데이터 리스트
			 */
			List<BoardDataVO> boardNoticeDataList = new ArrayList<BoardDataVO>();
			// Notices are queried with the same search VO and placed ahead of the regular posts.
			boardNoticeDataList = rfc20BoardDataService.selectBoardNoticeDataList(boardSearchVO);
			
			/*
			 * 게시판 데이터 리스트
			 */
			List<BoardDataVO> boardDataTempList = new ArrayList<BoardDataVO>();
			log.debug("pageIndex:"+boardSearchVO.getPageIndex());
			boardDataTempList = rfc20BoardDataService.selectBoardDataList(boardSearchVO);
			
			// The two lists are concatenated without removing duplicates.
			boardDataListTemp.addAll(boardNoticeDataList);
			boardDataListTemp.addAll(boardDataTempList);
			
			
			for(BoardDataVO boardDataVO: boardDataListTemp){
				// Extension and file queries read dataSid from the shared search VO, so it is
				// overwritten for each post and ends up holding the last post's sid.
				boardSearchVO.setDataSid(boardDataVO.getDataSid());
				
				boardDataVO.setExtensionDataList(rfc20BoardDataService.selectBoardExtensionDataList(boardSearchVO));
				
				boardDataVO.setFileList(rfc20BoardDataService.selectBoardFileList(boardSearchVO));
				
				boardDataList.add(boardDataVO);
			}
			
			
			/*
			 * 환경 관련 데이터
			 */
			ConfigVO configVO  = new ConfigVO();
			// Holds the total from selectBoardDataListTotal, not the size of the returned list,
			// which also includes notices.
			configVO.setDataCount(dataCount);
			configVO.setGroupCd(boardVO.getGroupCd());
			
			configVO.setRootUrl(egovMessageSource.getMessage("Globals.JTourOpenApi.rootUrl"));
			// Each path is built as setting + "/" + groupCd + "/" + boardId.
			configVO.setUploadFilePath(egovMessageSource.getMessage("Globals.JTourOpenApi.uploadFilePath")+"/"+boardVO.getGroupCd()+"/"+boardVO.getBoardId());
			configVO.setThumbnailFilePath(egovMessageSource.getMessage("Globals.JTourOpenApi.thumbnailFilePath")+"/"+boardVO.getGroupCd()+"/"+boardVO.getBoardId());

			resultBoardDataList.setConfigVO(configVO);
			resultBoardDataList.setCode("000");
			resultBoardDataList.setMsg("OK");
			resultBoardDataList.setBoardDataList(boardDataList);
			
			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;
						
			
			/*
			 * OpenApi Qos  기록
			 */
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			// A QoS row is written only on this success path; early returns and exceptions skip
			// it.
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(authApiKey);
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime-startTime);
			openApiQosVO.setServiceUrl("tourOpenBoardDataList");
			// Only boardId and keyword are logged, and a null keyword appears as the text "null"
			// through string concatenation.
			openApiQosVO.setQueryString("boardId="+boardSearchVO.getBoardId()+"&keyword="+boardSearchVO.getKeyword());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			
			// The client address comes from the servlet request that the transport stores under
			// "HTTP.REQUEST" in the message context.
			openApiQosVO.setUserIp((( HttpServletRequest )context.getMessageContext().get("HTTP.REQUEST")).getRemoteAddr());
			// If this insert throws, the catch overwrites the code with 001 and the exception
			// message, even though the data list is already set.
			openApiService.insertQos(openApiQosVO);
			
			return resultBoardDataList;

		} catch (Exception e) {
			// Any exception becomes code 001 with the exception's message, which may be null.
			log.debug("boardDataList Exception:"+e.getMessage());
			e.printStackTrace();
			resultBoardDataList.setCode("001");
			resultBoardDataList.setMsg(e.getMessage());
			
			return resultBoardDataList;
		}

	}

	/* (non-Javadoc)
	 * @see egovframework.rfc3.openapi20.webservice.OpenBoardDataService#tourOpenBoardDataView(egovframework.rfc3.openapi20.vo.BoardSearchVO)
	 */
	@WebMethod(operationName = "tourOpenBoardDataView")
	public BoardDataList tourOpenBoardDataView(BoardSearchVO boardSearchVO) {

		// Runs the same key, board and RSS checks as the list operation, then returns a single
		// post.
		long startTime = System.currentTimeMillis();
		List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
		List<BoardDataVO> boardDataListTemp = new ArrayList<BoardDataVO>();
		
		BoardDataList resultBoardDataList = new BoardDataList();

		try {
			
			BoardVO boardVO = new BoardVO();
			boardVO.setBoardId(boardSearchVO.getBoardId());
			
			String authApiKey = this.getHeaderAuthKey();
			String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			
			log.debug("curDay:"+curDay );
			/*
			 * 유효한 Api-Key 체크하기
			 */
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(authApiKey);
			openApiAuthKeyVO.setCurDay(curDay);
			
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			if(keyVO == null || keyVO.getOpenApiAuthKey() == null){
				
				resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg("Does not exist openApiAuthkey or expired openApiAuthkey");
					
				return resultBoardDataList;
			}
			
			
			if(keyVO.getStatus() != null && ! "1".equals(keyVO.getStatus())){
				
				resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg("openApiAuthkey is not approval");
					
				return resultBoardDataList;
				
			}
			/*
			 * 게시판 정보 가져오기
			 */
			boardVO = rfc20BoardDataService.getBoardInfo(boardVO);
			
			if(boardVO == null || boardVO.getBoardId() == null ){
				
				resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg("Does not exist board "+boardSearchVO.getBoardId());
					
				return resultBoardDataList;
			}
			
			/*
			 * rss 지원 게시판아니면 오류 처리  
			 */
			if( !boardVO.getRssIsUse() || boardVO.getListWriterLevel()){
				
				resultBoardDataList.setCode("001");
				resultBoardDataList.setMsg("Does not support the OpenApi boardId ListWriter or rss");
					
				return resultBoardDataList;
			}
			
			
			boardSearchVO.setBoardSid(boardVO.getBoardSid());
			
			// Fetches one post using the search VO's fields. A null result makes getDataSid throw
			// in the loop below, and the catch turns that into code 001.
			BoardDataVO dataVO = rfc20BoardDataService.getBoardData(boardSearchVO);
			
			boardDataListTemp.add(dataVO);
			
			
			for(BoardDataVO boardDataVO: boardDataListTemp){
				boardSearchVO.setDataSid(boardDataVO.getDataSid());
				
				boardDataVO.setExtensionDataList(rfc20BoardDataService.selectBoardExtensionDataList(boardSearchVO));
				
				boardDataVO.setFileList(rfc20BoardDataService.selectBoardFileList(boardSearchVO));
				
				boardDataList.add(boardDataVO);
			}
			
			
			/*
			 * 환경 관련 데이터
			 */
			ConfigVO configVO  = new ConfigVO();
			// Unlike the list operation, no dataCount is set here.
			configVO.setGroupCd(boardVO.getGroupCd());
			
			configVO.setRootUrl(egovMessageSource.getMessage("Globals.JTourOpenApi.rootUrl"));
	        configVO.setUploadFilePath(egovMessageSource.getMessage("Globals.JTourOpenApi.uploadFilePath")+"/"+boardVO.getGroupCd()+"/"+boardVO.getBoardId());
			configVO.setThumbnailFilePath(egovMessageSource.getMessage("Globals.JTourOpenApi.thumbnailFilePath")+"/"+boardVO.getGroupCd()+"/"+boardVO.getBoardId());
			
			resultBoardDataList.setConfigVO(configVO);
			resultBoardDataList.setCode("000");
			resultBoardDataList.setMsg("OK");
			resultBoardDataList.setBoardDataList(boardDataList);
			
			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;
						
			
			/*
			 * OpenApi Qos  기록
			 */
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(authApiKey);
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime-startTime);
			// Distinguishes this operation from the list operation in the QoS records.
			openApiQosVO.setServiceUrl("tourOpenBoardDataView");
			openApiQosVO.setQueryString("boardId="+boardSearchVO.getBoardId()+"&keyword="+boardSearchVO.getKeyword());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			
			openApiQosVO.setUserIp(((HttpServletRequest)( context.getMessageContext()).get("HTTP.REQUEST")).getRemoteAddr());
			openApiService.insertQos(openApiQosVO);
			
			return resultBoardDataList;

		} catch (Exception e) {
			log.debug("boardDataList Exception:"+e.getMessage());
			e.printStackTrace();
			resultBoardDataList.setCode("001");
			resultBoardDataList.setMsg(e.getMessage());
			
			return resultBoardDataList;
		}
	}
	
	/**
	 *	SOAP Header 값 가져오기
	 */
	public String getHeaderAuthKey(){
		
		// Casts to CXF's WrappedMessageContext to reach the underlying message, which
		// SOAPMessageContextImpl then exposes as a SAAJ SOAPMessage.
		WrappedMessageContext wmc	= (WrappedMessageContext)context.getMessageContext();
		Message msg					= wmc.getWrappedMessage();
		SOAPMessageContextImpl smci	= new SOAPMessageContextImpl(msg);
		
		SOAPEnvelope envelope;
		// Returned unchanged when no authKey element exists or when reading the envelope throws a
		// SOAPException.
		String authApiKey = "";
		try {
			envelope = smci.getMessage().getSOAPPart().getEnvelope();
			SOAPHeader soapHeader = envelope.getHeader();
	        Iterator headerElements = soapHeader.getChildElements();
	        // The first header child whose local name is authKey is used, whatever its namespace,
	        // and the value of its first child node becomes the key.
	        while(headerElements.hasNext()){
	        	SOAPElement element = (SOAPElement)headerElements.next();
	        	String localName = element.getLocalName();
	        	
	        	log.debug( "-----------localName-----------------:"  + localName  );
	        	
	        	if ( localName != null && "authKey".equals(localName) ) {
	    			
	        		Node firstChild = (Node)element.getFirstChild();
	    			authApiKey = firstChild.getNodeValue();
	    			log.debug( "-----------authApiKey-----------------:"  + authApiKey );
	    			 break;
	    		}
	        }
	        
		} catch (SOAPException e) {
			
			// The exception is only printed, so the caller receives "".
			e.printStackTrace();
		}
		
		log.debug( "-----------last authApiKey-----------------:"  + authApiKey );
		return authApiKey;
	}
}
