package egovframework.rfc3.board.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Holds a SessionVO model attribute in the HTTP session between requests. The class is mapped
 * under the root, "/" and "/{contextPath}/".
 */
@Controller
@Service("BoardDataController")
@SessionAttributes(types = SessionVO.class)  
@RequestMapping(value={"","/","/{contextPath}/"}) 
public class BoardDataController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "BoardService")
	private BoardService boardService;

	protected Log log = LogFactory.getLog(getClass());

	/**
	 * Prepares the board data list for a page: search keyword decoding, date range
	 * handling, paging values, notice and standby data, and the model attributes.
	 */
	public void selectDataList(BoardVO boardVO,
			BoardSearchVO boardSearchVO, HttpServletRequest request,HttpServletResponse response, ModelMap model) throws Exception {
		
		     // Looked up only when a menu code is given. It is used only for the menu's board
		     // period below.
		     MenuVO menuVO2 = null;
		     if(boardSearchVO.getMenuCd() != null && !boardSearchVO.getMenuCd().equals("")) {
		            menuVO2 = getMenuVO(boardSearchVO.getMenuCd());
		        }
		    
		   boolean isSelectFl = true;
		   // Without LIST permission nothing is searched and no list or paginationInfo is added.
		   // Only boardVO reaches the model.
		   if(isGranted(request,response,boardVO.getBoardId(),boardSearchVO.getMenuCd(), "LIST")) {

			   // The main keyword is taken when either searchType or searchTypeAll is set. Each
			   // Etc1 to Etc10 keyword below follows the same pattern with its own type field.
			   if(!(boardSearchVO.getSearchType() == null || boardSearchVO.getSearchType().equals("")) || (!(boardSearchVO.getSearchTypeAll() == null || boardSearchVO.getSearchTypeAll().equals("")))) {
                   String tempKeyword = boardSearchVO.getKeyword();
                   log.debug("URL KEYWORD : " + tempKeyword);
                   
                   // Re-decoding is switched on only when this message equals "true". A missing
                   // message makes the equals call fail.
                   String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
                   if ( tempKeyword != null
                           && !"".equals(tempKeyword)
                           && request.getMethod().equalsIgnoreCase("GET")
                           && getEncoding.equals("true")) {
                       try {
                           // The container read the query string as ISO-8859-1. Turning those
                           // chars back into bytes and reading them as UTF-8 rebuilds the text the
                           // browser sent. POST keywords and empty keywords are left as received.
                           // If the charset lookup fails, the keyword stays as read.
                           tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
                           log.debug("ECD KEYWORD : " + tempKeyword);
                       } catch (UnsupportedEncodingException e) {
                       }
                   }
                   boardSearchVO.setSearchKeyword(tempKeyword);
               }
           
               if(!(boardSearchVO.getSearchTypeEtc1() == null || boardSearchVO.getSearchTypeEtc1().equals(""))) {  
                   String tempKeyword = boardSearchVO.getKeywordEtc1();
                   log.debug("URL KEYWORD1 : " + tempKeyword);
                   
                   String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
                   if ( tempKeyword != null
                           && !"".equals(tempKeyword)
                           && request.getMethod().equalsIgnoreCase("GET")
                           && getEncoding.equals("true")) {
                       try {
                           tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
                           log.debug("ECD KEYWORD1 : " + tempKeyword);
                       } catch (UnsupportedEncodingException e) {
                       }
                   }
                   boardSearchVO.setSearchKeywordEtc1(tempKeyword);
               }  
               if(!(boardSearchVO.getSearchTypeEtc2() == null || boardSearchVO.getSearchTypeEtc2().equals(""))) {  
                   String tempKeyword = boardSearchVO.getKeywordEtc2();
                   log.debug("URL KEYWORD2 : " + tempKeyword);
                   
                   String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");                
                   if ( tempKeyword != null
                           && !"".equals(tempKeyword)
                           && request.getMethod().equalsIgnoreCase("GET")
                           && getEncoding.equals("true")) {
                       try {
                           tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
                           log.debug("ECD KEYWORD2 : " + tempKeyword);
                       } catch (UnsupportedEncodingException e) {
                       }
                   }
                   boardSearchVO.setSearchKeywordEtc2(tempKeyword);
               }        
               if(!(boardSearchVO.getSearchTypeEtc3() == null || boardSearchVO.getSearchTypeEtc3().equals(""))) {
                   String tempKeyword = boardSearchVO.getKeywordEtc3();
                   log.debug("URL KEYWORD3 : " + tempKeyword);
                   
                   String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
                   if ( tempKeyword != null
                           && !"".equals(tempKeyword)
                           && request.getMethod().equalsIgnoreCase("GET")
                           && getEncoding.equals("true")) {
                       try {
                           tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
                           log.debug("ECD KEYWORD3 : " + tempKeyword);
                       } catch (UnsupportedEncodingException e) {
                       }
                   }
                   boardSearchVO.setSearchKeywordEtc3(tempKeyword);
               }    
               
               if(!(boardSearchVO.getSearchTypeEtc4() == null || boardSearchVO.getSearchTypeEtc4().equals(""))) {  
                   String tempKeyword = boardSearchVO.getKeywordEtc4();
                   log.debug("URL KEYWORD4 : " + tempKeyword);
                   
                   String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
                   if ( tempKeyword != null
                           && !"".equals(tempKeyword)
                           && request.getMethod().equalsIgnoreCase("GET")
                           && getEncoding.equals("true")) {
                       try {
                           tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
                           log.debug("ECD KEYWORD4 : " + tempKeyword);
                       } catch (UnsupportedEncodingException e) {
                       }
                   }
                   boardSearchVO.setSearchKeywordEtc4(tempKeyword);
               }      
               if(!(boardSearchVO.getSearchTypeEtc5() == null || boardSearchVO.getSearchTypeEtc5().equals(""))) {  
                   String tempKeyword = boardSearchVO.getKeywordEtc5();
                   log.debug("URL KEYWORD5 : " + tempKeyword);
                   
                   String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
                   if ( tempKeyword != null
                           && !"".equals(tempKeyword)
                           && request.getMethod().equalsIgnoreCase("GET")
                           && getEncoding.equals("true")) {
                       try {
                           tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
                           log.debug("ECD KEYWORD5 : " + tempKeyword);
                       } catch (UnsupportedEncodingException e) {
                       }
                   }
                   boardSearchVO.setSearchKeywordEtc5(tempKeyword);
               }      
               if(!(boardSearchVO.getSearchTypeEtc6() == null || boardSearchVO.getSearchTypeEtc6().equals(""))) {  
                   String tempKeyword = boardSearchVO.getKeywordEtc6();
                   log.debug("URL KEYWORD6 : " + tempKeyword);
                   
                   String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
                   if ( tempKeyword != null
                           && !"".equals(tempKeyword)
                           && request.getMethod().equalsIgnoreCase("GET")
                           && getEncoding.equals("true")) {
                       try {
                           tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
                           log.debug("ECD KEYWORD6 : " + tempKeyword);
                       } catch (UnsupportedEncodingException e) {
                       }
                   }
                   boardSearchVO.setSearchKeywordEtc6(tempKeyword);
               }      
                if(!(boardSearchVO.getSearchTypeEtc7() == null || boardSearchVO.getSearchTypeEtc7().equals(""))) {  
                   String tempKeyword = boardSearchVO.getKeywordEtc7();
                   log.debug("URL KEYWORD7 : " + tempKeyword);
                   
                   String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
                   if ( tempKeyword != null
                           && !"".equals(tempKeyword)
                           && request.getMethod().equalsIgnoreCase("GET")
                           && getEncoding.equals("true")) {
                       try {
                           tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
                           log.debug("ECD KEYWORD7 : " + tempKeyword);
                       } catch (UnsupportedEncodingException e) {
                       }
                   }
                   boardSearchVO.setSearchKeywordEtc7(tempKeyword);
               }    
                if(!(boardSearchVO.getSearchTypeEtc8() == null || boardSearchVO.getSearchTypeEtc8().equals(""))) {  
                   String tempKeyword = boardSearchVO.getKeywordEtc8();
                   log.debug("URL KEYWORD8 : " + tempKeyword);
                   
                   String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
                   if ( tempKeyword != null
                           && !"".equals(tempKeyword)
                           && request.getMethod().equalsIgnoreCase("GET")
                           && getEncoding.equals("true")) {
                       try {
                           tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
                           log.debug("ECD KEYWORD8 : " + tempKeyword);
                       } catch (UnsupportedEncodingException e) {
                       }
                   }
                   boardSearchVO.setSearchKeywordEtc8(tempKeyword);
               }      
                if(!(boardSearchVO.getSearchTypeEtc9() == null || boardSearchVO.getSearchTypeEtc9().equals(""))) {  
                   String tempKeyword = boardSearchVO.getKeywordEtc9();
                   log.debug("URL KEYWORD9 : " + tempKeyword);
                   
                   String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
                   if ( tempKeyword != null
                           && !"".equals(tempKeyword)
                           && request.getMethod().equalsIgnoreCase("GET")
                           && getEncoding.equals("true")) {
                       try {
                           tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
                           log.debug("ECD KEYWORD9 : " + tempKeyword);
                       } catch (UnsupportedEncodingException e) {
                       }
                   }
                   boardSearchVO.setSearchKeywordEtc9(tempKeyword);
               }      
               if(!(boardSearchVO.getSearchTypeEtc10() == null || boardSearchVO.getSearchTypeEtc10().equals(""))) {  
                    String tempKeyword = boardSearchVO.getKeywordEtc10();
                    log.debug("URL KEYWORD10 : " + tempKeyword);
                    
                    String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
                    if ( tempKeyword != null
                            && !"".equals(tempKeyword)
                            && request.getMethod().equalsIgnoreCase("GET")
                            && getEncoding.equals("true")) {
                        try {
                            tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
                            log.debug("ECD KEYWORD10 : " + tempKeyword);
                        } catch (UnsupportedEncodingException e) {
                        }
                    }
                    boardSearchVO.setSearchKeywordEtc10(tempKeyword);
                }
       
            log.debug("========================================================================================");
            log.debug("BOARD SEARCH KEYWORD : " + boardSearchVO.getSearchKeyword());		
            log.debug("========================================================================================");
            	// The menu's board period is a whole number of years. A non-numeric value makes
            	// parseInt throw.
            	if (menuVO2 != null) {
                    if(menuVO2.getMenuBoardPeriod() != null && !menuVO2.getMenuBoardPeriod().equals("")) {
                            Date from = new Date();
                            SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Calendar cal = Calendar.getInstance();
                            // Each year counts as 365 days, so leap days are not added. A period
                            // of "2" steps back 730 days from today.
                            cal.add(Calendar.DATE, (Integer.parseInt(menuVO2.getMenuBoardPeriod()) * -365));

                            // Builds an unpadded date such as "2023-3-5". The parse and format
                            // round trip below turns it into "2023-03-05".
                            String thisDayMiner = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
                                SimpleDateFormat sdfmt = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = sdfmt.parse(thisDayMiner);

                            String startTimeVal = new SimpleDateFormat("yyyy-MM-dd").format(date);
                            String endTimeVal = transFormat.format(from);

                            // The range runs from midnight on the start day through 23:59:59
                            // today, so both end days are fully included.
                            boardSearchVO.setStartTs(Timestamp.valueOf(startTimeVal + " 00:00:00"));
                            boardSearchVO.setEndTs(Timestamp.valueOf(endTimeVal + " 23:59:59"));
                    }
                }
            
              // Explicit search dates run after the menu period and replace it. They must be
              // "yyyy-MM-dd", or Timestamp.valueOf throws IllegalArgumentException.
              if(boardSearchVO.getSearchStartDt() != null && !boardSearchVO.getSearchStartDt().equals("")){
                    boardSearchVO.setStartTs(Timestamp.valueOf(boardSearchVO.getSearchStartDt() + " 00:00:00"));
                }
                if(boardSearchVO.getSearchEndDt() != null && !boardSearchVO.getSearchEndDt().equals("")){
                    boardSearchVO.setEndTs(Timestamp.valueOf(boardSearchVO.getSearchEndDt() + " 23:59:59"));
                }
       
                // Office-scoped boards default to the current user's organization unless the
                // request already names a pcode.
                if(boardVO.getListOfficeFl() && (boardSearchVO.getPcode() == null || "".equals(boardSearchVO.getPcode()))){
                    boardSearchVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
                }
                
                // On "U" boards, users without ADMINISTRATION rights are limited to private
                // listing. When logged in, their own user id is also set as the filter.
                if(boardVO.getListPrivateFl() != null && "U".equals(boardVO.getListPrivateFl())) {
                    if(!isGranted(request,response,boardVO.getBoardId(),boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
                        boardSearchVO.setListPrivateFl(true);
                        if(EgovUserDetailsHelper.getId().equals("")) {
                            isSelectFl = true;
                        } else {
                            boardSearchVO.setUserId(EgovUserDetailsHelper.getId());
                        }
                    }
                }

                // Page shape fallback order is request row and cel, then the menu, then the board.
                // The block size comes from the menu only when the request gave no shape.
                // Otherwise it comes from the board.
                int dataCount = 0;
                int row = boardSearchVO.getListRow();
                int cel = boardSearchVO.getListCel();
                int perPage = 0;
                
                MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
                if((row == 0 || cel == 0) && menuVO != null) {
                    cel = menuVO.getMenuBoardCel();
                    row = menuVO.getMenuBoardRow();
                    perPage = menuVO.getMenuBoardPageBlock();
                }
                if(row == 0 || cel == 0 ) {
                    cel = boardVO.getBoardCel();
                    row = boardVO.getBoardRow();
                }
                if(perPage == 0 ) {
                    perPage = boardVO.getBoardPageBlock();
                }

                if(isSelectFl) {
                    // The returned search object replaces the current one. Every query after this
                    // uses it.
                    boardSearchVO = initBoardDataCategoryQuery(boardSearchVO);
                    boardSearchVO.setListPrivateFl(boardVO.getListPrivateFl());
                    dataCount = boardService.selectBoardDataListTotal(boardSearchVO);
                    log.debug("BOARD DATA COUNT : " + dataCount);
                }
                
                // cel and row must both be nonzero here or the division below fails.
                if(dataCount != 0){
                    int pageCount = 0;
                    // Ceiling division. 45 records at 2 x 5 = 10 per page gives 4 full pages plus
                    // 1, so 5.
                    pageCount = (dataCount) / (cel*row);
                    pageCount += (dataCount) % (cel*row) > 0 ? 1 : 0;                    
                    boardVO.setDataCount(dataCount);
                    boardVO.setPageCount(pageCount);
                    boardSearchVO.setPageSize(cel*row);
                    
                    // A requested page past the last page makes the query start on the last page.
                    if(boardVO.getPageIndex() > boardVO.getPageCount()){
                        boardSearchVO.setStartPage(boardVO.getPageCount()); 
                    }
                     
                }else{
                    boardVO.setDataCount(dataCount);
                    boardVO.setPageCount(0);
                }
                
                
                
                List<BoardDataVO> boardDataList = new ArrayList<BoardDataVO>();
                List<BoardDataVO> boardDataListTemp = new ArrayList<BoardDataVO>();
                // Notices are fetched before the admin filter sets the user id. They therefore see
                // only a user id set by the private-listing rule above.
                List<BoardDataVO> boardNoticeDataList = boardService.selectBoardNoticeDataList(boardSearchVO);
                if(boardVO.isBoardAdminFilterFl()) {
                	boardSearchVO.setUserId(EgovUserDetailsHelper.getId());
                }
                 // Standby data is limited to the current user's id when the board's admin filter
                 // is on.
                 List<BoardDataVO> selectStandByDataList = boardService.selectStandByDataList(boardSearchVO);
   
	                List<BoardDataVO> selectNoticeUpdateDataList = boardService.selectNoticeUpdateDataList(boardSearchVO);
	               
                if (selectNoticeUpdateDataList != null && selectNoticeUpdateDataList.size() > 0) {
                  log.info("##########$$$$$$$$$"+boardVO.getBoardNoticeDateCheck()); 
                  log.info("##########$$$$$$$$$"+boardVO.getBoardDateIsUseFl()); 
                  // Notice updates run only when both the notice date check and the date flag are
                  // on. They run once per row returned.
                  if(boardVO.getBoardNoticeDateCheck() && boardVO.getBoardDateIsUseFl()){
                    for (BoardDataVO boardDataVO : selectNoticeUpdateDataList) {
                      boardService.updateNoticeData(boardDataVO);
                  }
                 } 
                }
                
                // These counts cover the full notice and standby lists, which are not paged by
                // dataCount.
                boardVO.setNoticeDataCount(boardNoticeDataList.size());
                log.debug("NOTICE DATA COUNT : " + boardVO.getNoticeDataCount());
                
                boardVO.setStandByDataCount(selectStandByDataList.size());
                log.debug("STAND BY DATA COUNT : " + boardVO.getStandByDataCount());
 
                if(isSelectFl) {
                	boardSearchVO.setListPrivateFl(boardVO.getListPrivateFl());
                    List<BoardDataVO> boardDataTempList = boardService.selectBoardDataList(boardSearchVO);
                	// The list order is notices first, then standby data, then the regular page.
                	// The view receives them in this order.
                	boardDataListTemp.addAll(boardNoticeDataList);
                    boardDataListTemp.addAll(selectStandByDataList);
                    boardDataListTemp.addAll(boardDataTempList);
                
                    // Each row costs extra queries: one for extension data, one for files and,
                    // except on mysql, one for content.
                    for(BoardDataVO boardDataVO : boardDataListTemp){
                        List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);                    
                        for(BoardExtensionDataVO extDataVO : extensionDataList) {
                            boardDataVO.setExtensionValue(extDataVO.getExtensionKey(),extDataVO.getExtensionValue());
                        }
                        
                        boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));
                        
                        // When Globals.DbType is missing, content is not loaded separately. The
                        // same happens when it is "mysql".
                        String dbType = egovMessageSource.getMessage("Globals.DbType");
                        
                        if(dbType != null && !dbType.equals("mysql")) {
                            String dataContent = boardService.getDataContent(boardDataVO);
                            boardDataVO.setDataContent(dataContent);
                        }
                        boardDataList.add(boardDataVO);
                    }
                }
                
                model.addAttribute("boardDataList",boardDataList);
                
                PaginationInfo paginationInfo = new PaginationInfo();
                // The pagination below uses the same row * cel page size as the query.
                paginationInfo.setCurrentPageNo(boardVO.getPageIndex());
                paginationInfo.setRecordCountPerPage(row * cel);
            
                paginationInfo.setPageSize(perPage);
            
                paginationInfo.setTotalRecordCount(dataCount);
                // The current page is clamped to the last page. With no records, the total page
                // count is 0, so the page becomes 0.
                if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
                    paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
                }
                model.addAttribute("paginationInfo", paginationInfo);
	   }
	   
        // Added whether or not LIST was granted, so the view always has the board settings.
        model.addAttribute("boardVO",boardVO);
}
}
