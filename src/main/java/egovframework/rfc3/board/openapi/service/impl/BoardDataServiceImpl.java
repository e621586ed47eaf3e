/*
 * Serves a SOAP web-service operation that returns one page of posts from a board, with notice
 * posts placed first. The operation prints the request's SOAP headers, then loads the board's
 * settings through BoardService. It turns the caller's search object into query criteria: sort
 * order, reply depth, keyword, date range, office code and category filters. It then counts the
 * matching posts, works out the page count, and fetches the notice list and the current page. Each
 * post gets its extension values and attached files before the combined list is returned.
 */
package egovframework.rfc3.board.openapi.service.impl;

import egovframework.rfc3.board.openapi.service.BoardDataService;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.ws.BindingType;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.cxf.annotations.SchemaValidation;
import org.apache.cxf.headers.Header;
import org.apache.cxf.helpers.CastUtils;
import org.apache.cxf.jaxws.context.WrappedMessageContext;
import org.apache.cxf.jaxws.handler.soap.SOAPMessageContextImpl;
import org.apache.cxf.message.Message;
import org.springframework.beans.factory.annotation.Autowired;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * Publishes the class under this namespace with the SOAP 1.2 HTTP binding URI, and CXF checks
 * incoming messages against the service schema.
 */
@WebService (targetNamespace = "http://client.openapi.board.rfc3.egovframework")  
@BindingType(value="http://www.w3.org/2003/05/soap/bindings/HTTP/") 
@SchemaValidation
public class BoardDataServiceImpl implements BoardDataService {

	// Supplies the Globals.IS_GET_ENCODING setting that decides whether search keywords are
	// re-decoded.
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
	
	@Resource(name = "OfficeService")
	private OfficeService officeService;
	

	@Resource(name = "ssoManager")
	private SsoManager ssoManager;
	
	/** Logger */
    protected Log log = LogFactory.getLog(this.getClass());

    @Autowired
	private DefaultBeanValidator beanValidator;
    
    /** ID Generation */
	@Resource(name="RFCBoardDataGnrService")
	private EgovIdGnrService egovIdgenDataService;
	
	@Resource(name="RFCBoardFileGnrService")
	private EgovIdGnrService egovIdgenFileService;
	
	@Resource(name="RFCBoardCommentGnrService")
	private EgovIdGnrService egovIdgenCommentService;
	
	@Resource(name="RFCBoardHistoryIdGnrService")
	private EgovIdGnrService egovIdgenHistoryService;
	
	@Resource(name="RFCBoardDataHistoryIdGnrService")
	private EgovIdGnrService egovIdgenDataHistoryService;

	
	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;
	

	private ViewManager vm;

	
	// Injected by the JAX-WS runtime; it gives access to the message context of the call currently
	// being served.
	@Resource 
	private WebServiceContext context; 

	// Returns CXF's parsed header list for the current request, or null when the context is not
	// CXF's WrappedMessageContext, so callers must null-check the result.
	@SuppressWarnings( "unchecked" )
    private List<Header> getHeaders() { 
            MessageContext messageContext = context.getMessageContext(); 
            if( messageContext != null && messageContext instanceof WrappedMessageContext ) { 
                    Message message = (( WrappedMessageContext ) messageContext).getWrappedMessage(); 
                    return CastUtils.cast(( List ) message.get( Header.HEADER_LIST )); 
            } 
            return null; 
    } 
	
	@Override
	@WebMethod(operationName = "viewBoardDataList")
	public List<BoardDataVO> viewBoardDataList(BoardVO boardVO , BoardSearchVO boardSearchVO) {

        // Casts the context to the CXF type without checking it, so this operation relies on
        // running under CXF.
        WrappedMessageContext wmc = (WrappedMessageContext) context.getMessageContext(); 
        Message msg = wmc.getWrappedMessage(); 
        SOAPMessageContextImpl smci = 
                new SOAPMessageContextImpl(msg);
        SOAPMessage message;
		try {
			message = smci.getMessage();
		    SOAPPart soapPart = message.getSOAPPart();
		    SOAPEnvelope envelope = soapPart.getEnvelope();
		    SOAPHeader soapHeader = envelope.getHeader();
		
		    // A missing header yields an empty iterator; SAAJ's extractAllHeaderElements also
		    // detaches each element from the header while returning it.
		    Iterator headerElements = soapHeader != null ? soapHeader.extractAllHeaderElements() : new ArrayList().iterator();
		    while (headerElements.hasNext())
		    {
		        Object element = headerElements.next();
		        System.out.println("-----------element -----------------:"+element);
		    }
	
		} catch (SOAPException e1) {
			e1.printStackTrace();
		}
		
		List<Header> headers = getHeaders();
        if( headers != null ) {
                for( Header h : headers ) {
                	System.out.println("----------------------------------------soap header toString-----------:" + h.getObject());
                	System.out.println("----------------------------------------soap header toString-----------:" + h.getDataBinding());
                	System.out.println("----------------------------------------soap header toString-----------:" + h.getName());
                }
        }

		// Read before boardVO is replaced below, because the stored board settings do not carry
		// the requested page.
		int pageIndex = boardSearchVO.getStartPage();
		
		
		long contentsSid = 0L;
		
		try{
			// Replaces the caller's boardVO with the stored board settings (row and cell counts,
			// default order, reply and office flags); a failure here ends the call.
			boardVO = boardService.getBoardBasic(boardVO);	
			
		}catch(Exception e){
			
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		

		
		boardVO.setPageIndex(pageIndex);
		
		boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());

		// Callers write a space as "[:]" and a comma as "[;]"; String.replace is literal, so
		// "REG_DT[:]DESC[;]DATA_SID" becomes "REG_DT DESC,DATA_SID". Any text that fails
		// isOrderByClause falls back to the board's default order.
		if(boardSearchVO.getOrderBy() != null && !"".equals(boardSearchVO.getOrderBy())){
			
			String orderby = boardSearchVO.getOrderBy();
			orderby = orderby.replace("[:]", " ");
			orderby = orderby.replace("[;]", ",");
			
			if (isOrderByClause(orderby)) {
				boardSearchVO.setOrderBy(orderby);
			} else {
				boardSearchVO.setOrderBy(boardVO.getOrderByString());
			}
			
		}else{
			boardSearchVO.setOrderBy(boardVO.getOrderByString());
		}
		
		
		/**
		 * 답글 사용 여부
		 */			
		if (!boardVO.getListReplyFl()) {
			// When the board hides replies, the data depth is set to 1, otherwise to 0; the query
			// decides how this value is used.
			boardSearchVO.setDataDep(1);
		}else{
			boardSearchVO.setDataDep(0);
		}
		


		
		// Set to true and never changed, so the count and list queries below always run.
		boolean isSelectFl = true;

		List<BoardDataVO> boardDataList = new ArrayList();
		List<BoardDataVO> boardDataListTemp = new ArrayList();

		
		// The keyword becomes the search keyword only when a search type is given.
		if (boardSearchVO.getSearchType() != null && !boardSearchVO.getSearchType().equals("")) {
			
			String tempKeyword =  boardSearchVO.getKeyword();
						
			log.debug("URL KEYWORD : " + tempKeyword);
			
			// When the flag is "true", the keyword's characters are re-encoded as ISO-8859-1 bytes
			// and read as UTF-8, which undoes UTF-8 input that was decoded as Latin-1. If the
			// encoding is unsupported, the keyword stays unchanged.
			if ("true".equals(egovMessageSource.getMessage("Globals.IS_GET_ENCODING")) && tempKeyword != null && !"".equals(tempKeyword)) {
				try {
					tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
					log.debug("ECD KEYWORD : " + tempKeyword);
				} catch (UnsupportedEncodingException e) {

				}
			}			
			
			boardSearchVO.setSearchKeyword(tempKeyword);	
		}
		
		// The dates must be in yyyy-mm-dd form, since Timestamp.valueOf throws on any other form.
		// The start and end days are both included, from 00:00:00 to 23:59:59.
		if (boardSearchVO.getSearchStartDt() != null && !boardSearchVO.getSearchStartDt().equals("")) {
			boardSearchVO.setStartTs(java.sql.Timestamp.valueOf(boardSearchVO.getSearchStartDt() + " 00:00:00"));
		}		
		
		
		if (boardSearchVO.getSearchEndDt() != null && !boardSearchVO.getSearchEndDt().equals("")) {
			boardSearchVO.setEndTs(java.sql.Timestamp.valueOf(boardSearchVO.getSearchEndDt() + " 23:59:59"));
		}
		
		// On office-list boards with no office code given, the filter defaults to the signed-in
		// user's organization id.
		if (boardVO.getListOfficeFl()) {
			if (boardSearchVO.getPcode() == null || "".equals(boardSearchVO.getPcode())) {
				boardSearchVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
			}
		}
		
		int dataCount = 0;
		if (isSelectFl) {
			
			
			boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);
			
			
			// 전체 게시물 수 가져오기
			try{
				// A failed count leaves dataCount at 0, so the board is reported as having no
				// pages instead of failing.
				dataCount = boardService.selectBoardDataListTotal(boardSearchVO);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			log.debug("BOARD DATA COUNT : " + dataCount);
		}
		
		if (dataCount != 0) {
			
			
			// Page size is rows × cells, and the division is rounded up: 45 posts at 4 × 5 = 20
			// gives 2 full pages plus 1, so 3 pages.
			int pageCount = dataCount / (boardVO.getBoardRow() * boardVO.getBoardCel()) ;
			
			pageCount +=  ((dataCount % (boardVO.getBoardRow() * boardVO.getBoardCel()) ) > 0 ? 1 : 0 ) ;
			
			
			
			boardVO.setDataCount(dataCount);
			boardVO.setPageCount(pageCount);
			
			boardSearchVO.setPageSize(boardVO.getBoardRow() * boardVO.getBoardCel());
			
			
			// A requested page past the end is pulled back to the last page: page 7 of 3 queries
			// page 3.
			if(boardVO.getPageIndex() > boardVO.getPageCount()){
				boardSearchVO.setStartPage(boardVO.getPageCount());
			}
		} else {
			boardVO.setDataCount(dataCount);
			boardVO.setPageCount(0);
		}
		

		// Notices are fetched whatever the count is, and a failure leaves the list empty, so the
		// notice count becomes 0.
		List<BoardDataVO> boardNoticeDataList = new ArrayList();
		try{
			boardNoticeDataList = boardService.selectBoardNoticeDataList(boardSearchVO);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		boardVO.setNoticeDataCount(boardNoticeDataList.size());
		log.debug("NOTICE DATA COUNT : " + boardVO.getNoticeDataCount());
		
		
		
		if (isSelectFl) {
			
			List<BoardDataVO> boardDataTempList = new ArrayList();
			
			try{
				log.debug("pageIndex:"+boardSearchVO.getPageIndex());
				// Unlike the count, a failure of the page query ends the call.
				boardDataTempList = boardService.selectBoardDataList(boardSearchVO);
				
			}catch(Exception e){
				e.printStackTrace();
				throw new RuntimeException(e);
			}
	
			
			// Notices go first, followed by the requested page of regular posts.
			boardDataListTemp.addAll(boardNoticeDataList);	
			boardDataListTemp.addAll(boardDataTempList);	
			
			for (BoardDataVO boardDataVO : boardDataListTemp) {
				List<BoardExtensionDataVO> extensionDataList = new ArrayList();
				try{
					// A failed extension lookup is printed and leaves the post without extension
					// values.
					extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);	
					
				}catch(Exception e){
					e.printStackTrace();
				}
			
				
				for (BoardExtensionDataVO extDataVO : extensionDataList) {
					boardDataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
				}
				try{
					// If the file lookup fails, setFileList is skipped, so the post keeps whatever
					// file list it already had.
					boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));
				}catch(Exception e){
					e.printStackTrace();
				}
				
				
				
				boardDataList.add(boardDataVO);
			}	
			
			
			return boardDataList;
		} else {
			return boardDataList;
		}
			

	}
	
	
	
	
	// Accepts one or more comma-separated items, each made of letters, digits, underscores or dots
	// with an optional case-insensitive ASC or DESC. "REG_DT DESC, DATA_SID" matches, while
	// anything with quotes, semicolons or brackets does not.
	private static boolean isOrderByClause(String orderby) {
		String item = "\\s*[A-Za-z0-9_.]+(\\s+(?i:ASC|DESC))?\\s*";
		return orderby.matches(item + "(," + item + ")*");
	}
	
	// Builds an OR group of LIKE conditions for each non-null category code and stores it in the
	// matching query field, returning the same search object. Spaces are removed first, even
	// inside codes, so "A1, B2" yields " ( A.CATEGORY_CODE1 LIKE '%A1%' OR A.CATEGORY_CODE1 LIKE
	// '%B2%' ) ".
	private BoardSearchVO initBoardDataCategoryQuery (BoardSearchVO boardSearchVO) {
		
		
		if (boardSearchVO.getCategoryCode1() != null) {
			
			String tempCategory = boardSearchVO.getCategoryCode1();
			
			tempCategory = tempCategory.replace(" ", "");
			// split drops trailing empty items: "," gives no items and so no query, while "" or
			// "A,,B" keep an empty item, which becomes LIKE '%%'.
			String[] categoryArray = tempCategory.split(",");
			
			String tempQuery = "";
			
			for (int i = 0; i < categoryArray.length; i++) {
				if (!tempQuery.equals("")) {
					tempQuery += " OR ";
				}			
				// quotes are doubled so the value stays inside the SQL literal
				tempQuery += "A.CATEGORY_CODE1 LIKE '%" + categoryArray[i].replace("'", "''") + "%'";
			}
	
			// Guards the case where the split produced no items, which leaves the query field
			// untouched.
			if (!tempQuery.equals("")) {
				tempQuery = " ( " + tempQuery   + " ) ";
				boardSearchVO.setCategoryCode1Query(tempQuery);
			}
			
		}
		
		
		// Same steps as for the first category, applied to the CATEGORY_CODE2 column.
		if (boardSearchVO.getCategoryCode2() != null) {
			
			String tempCategory = boardSearchVO.getCategoryCode2();
			
			tempCategory = tempCategory.replace(" ", "");
			String[] categoryArray = tempCategory.split(",");
			
			String tempQuery = "";
			
			for (int i = 0; i < categoryArray.length; i++) {
				if (!tempQuery.equals("")) {
					tempQuery += " OR ";
				}			
				tempQuery += "A.CATEGORY_CODE2 LIKE '%" + categoryArray[i].replace("'", "''") + "%'";
			}
	
			if (!tempQuery.equals("")) {
				tempQuery = " ( " + tempQuery   + " ) ";
				boardSearchVO.setCategoryCode2Query(tempQuery);
			}
			
		}
		
		
		// Same steps again, applied to the CATEGORY_CODE3 column.
		if (boardSearchVO.getCategoryCode3() != null) {
			
			String tempCategory = boardSearchVO.getCategoryCode3();
			
			tempCategory = tempCategory.replace(" ", "");
			String[] categoryArray = tempCategory.split(",");
			
			String tempQuery = "";
			
			for (int i = 0; i < categoryArray.length; i++) {
				if (!tempQuery.equals("")) {
					tempQuery += " OR ";
				}			
				tempQuery += "A.CATEGORY_CODE3 LIKE '%" + categoryArray[i].replace("'", "''") + "%'";
			}
	
			if (!tempQuery.equals("")) {
				tempQuery = " ( " + tempQuery   + " ) ";
				boardSearchVO.setCategoryCode3Query(tempQuery);
			}
			
		}
		
		return boardSearchVO;
		
	}	
	
}
