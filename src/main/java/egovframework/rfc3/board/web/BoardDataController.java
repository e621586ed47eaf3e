package egovframework.rfc3.board.web;
import com.ibatis.common.beans.ProbeException;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.SeekableStream;
import egovframework.rfc3.board.filter.DataFilter;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardActionVO;
import egovframework.rfc3.board.vo.BoardDataLikeVO;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardReplyVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.board.vo.CommentLikeVO;
import egovframework.rfc3.board.vo.CommentVO;
import egovframework.rfc3.board.vo.DownloadHistoryVO;
import egovframework.rfc3.common.interceptor.DefaultInterceptor;
import egovframework.rfc3.common.module.DocStream;
import egovframework.rfc3.common.util.CaptchaService;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.HtmlUtil;
import egovframework.rfc3.common.util.HttpSkoConnection;
import egovframework.rfc3.common.util.SynapConvertToHtml;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.common.util.XMLParser;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.sns.web.TwitterManager;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import twitter4j.auth.AccessToken;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.util.FileCopyUtils;
import org.springframework.util.MultiValueMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.util.JavaScriptUtils;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * Board list controller. It is mapped under "", "/" and "/{contextPath}/" and keeps SessionVO
 * model attributes in the session.
 */
@SuppressWarnings({"rawtypes","unchecked"})
@Controller
@Service("BoardDataController")
@SessionAttributes(types=SessionVO.class)
@RequestMapping(value={"", "/", "/{contextPath}/"})
public class BoardDataController {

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

	protected Log log = LogFactory.getLog(getClass());

	@Autowired
	private DefaultBeanValidator beanValidator;

	@Resource(name = "RFCBoardDataGnrService")
	private EgovIdGnrService egovIdgenDataService;

	@Resource(name = "RFCBoardFileGnrService")
	private EgovIdGnrService egovIdgenFileService;

	@Resource(name = "RFCBoardCommentGnrService")
	private EgovIdGnrService egovIdgenCommentService;

	@Resource(name = "RFCBoardHistoryIdGnrService")
	private EgovIdGnrService egovIdgenHistoryService;

	@Resource(name = "RFCBoardDataHistoryIdGnrService")
	private EgovIdGnrService egovIdgenDataHistoryService;

	@Resource(name = "RFCBoardReplyIdGnrService")
	private EgovIdGnrService egovIdgenBoardReplyService;

	@Resource(name = "RFCDownLogGnrService")
	private EgovIdGnrService egovIdgenDownLogService;

	@Resource(name = "RFCBoardDataLikeGnrService")
	private EgovIdGnrService boardDataLikeGnrService;

	@Resource(name = "RFCBoardCommentLikeGnrService")
	private EgovIdGnrService boardCommentLikeGnrService;

	@Resource(name = "SiteGroupService")
	private SiteGroupService siteGroupService;

	private ViewManager vm;

	// The whole list action runs in one cmsTx transaction and joins an existing one if present.
	@Transactional(value = "cmsTx", propagation=Propagation.REQUIRED)
	@RequestMapping(value = "/board/list.*")
	public String viewBoardDataList(@ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// Elapsed time is logged in seconds at debug level.
		long begin = System.currentTimeMillis();
		log.debug("=================================================================================================");
		log.debug(" - BOARD LIST ACTION - ");

		String menuCd = null;
		// Users without LIST permission get the error view before anything is loaded.
		if( !isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "LIST") ) {
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			model.addAttribute("forwardUrl", "#");
			return "rfc3/user/board/error";
		}

		// Administrators get the same list, with the search marked as manager.
		if( isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") ) {
			boardSearchVO.setManager(true);
		}

		int pageIndex = boardSearchVO.getStartPage();
		ContentsVO contentsVO = null;
		long contentsSid = 0L;

		menuCd = boardSearchVO.getMenuCd();

		// The board is reloaded from the service, so pageIndex is set after the reload, on the
		// object that is used from here on.
		boardVO = boardService.getBoardBasic(boardVO);
		boardVO.setPageIndex(pageIndex);

		boardSearchVO.setDataDeleteFl(boardVO.getDataDeleteFl());

		MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
		if(menuVO != null) {
			if(menuVO.getMenuOrderField() != null && !"".equals(menuVO.getMenuOrderField()) ){
				boardSearchVO.setOrderBy(menuVO.getMenuOrderField());
			}
			if(menuVO.getMenuBoardGb() != null && "cate".equals(menuVO.getMenuBoardGb().toLowerCase()) ) {
				// A menu category code is applied only when it is non-empty and either the menu
				// fixes it (overriding the request) or the request has no value for that level.
				if( menuVO.getCategoryCode1()!= null	&& ! "".equals(menuVO.getCategoryCode1()) && (menuVO.getMenuIsFix1Cate() || (!menuVO.getMenuIsFix1Cate() && (boardSearchVO.getCategoryCode1() == null || "".equals(boardSearchVO.getCategoryCode1())))) ) {
					boardSearchVO.setCategoryCode1(menuVO.getCategoryCode1());
				}
				if( menuVO.getCategoryCode2()!= null	&& ! "".equals(menuVO.getCategoryCode2()) && (menuVO.getMenuIsFix2Cate() || (!menuVO.getMenuIsFix2Cate() && (boardSearchVO.getCategoryCode2() == null || "".equals(boardSearchVO.getCategoryCode2())))) ) {
					boardSearchVO.setCategoryCode2(menuVO.getCategoryCode2());
				}
				if( menuVO.getCategoryCode3()!= null	&& ! "".equals(menuVO.getCategoryCode3())	&& (menuVO.getMenuIsFix3Cate() || (!menuVO.getMenuIsFix3Cate() && (boardSearchVO.getCategoryCode3() == null || "".equals(boardSearchVO.getCategoryCode3())))) ) {
					boardSearchVO.setCategoryCode3(menuVO.getCategoryCode3());
				}
			}else if(menuVO.getMenuBoardGb() != null && "catecommon".equals(menuVO.getMenuBoardGb().toLowerCase()) ) {
				if( menuVO.getCate1Cd()!= null	&& ! "".equals(menuVO.getCate1Cd()) && (menuVO.getMenuIsFix1Cate() || (!menuVO.getMenuIsFix1Cate() && (boardSearchVO.getCategoryCode1() == null || "".equals(boardSearchVO.getCategoryCode1())))) ) {
					boardSearchVO.setCategoryCode1(menuVO.getCate1Cd());
				}
				if( menuVO.getCate2Cd()!= null	&& ! "".equals(menuVO.getCate2Cd()) && (menuVO.getMenuIsFix2Cate() || (!menuVO.getMenuIsFix2Cate() && (boardSearchVO.getCategoryCode2() == null || "".equals(boardSearchVO.getCategoryCode2())))) ) {
					boardSearchVO.setCategoryCode2(menuVO.getCate2Cd());
				}
				if( menuVO.getCate3Cd()!= null	&& ! "".equals(menuVO.getCate3Cd())	&& (menuVO.getMenuIsFix3Cate() || (!menuVO.getMenuIsFix3Cate() && (boardSearchVO.getCategoryCode3() == null || "".equals(boardSearchVO.getCategoryCode3())))) ) {
					boardSearchVO.setCategoryCode3(menuVO.getCate3Cd());
				}
			}else if( menuVO.getMenuBoardGb()!= null && "pcode".equals(menuVO.getMenuBoardGb().toLowerCase()) ) {
				if(menuVO.getBoardPcode() != null && ! "".equals(menuVO.getBoardPcode())) {
					boardSearchVO.setPcode(menuVO.getBoardPcode());
					if(menuVO.getMenuSearchOffice()) {

					// narrow the office code prefix to the office depth
					OfficeVO officeVO = officeService.selectOfficeListVO(menuVO.getBoardPcode());
					if(officeVO.getOfficeDp() == 1) {
						boardSearchVO.setPcode(menuVO.getBoardPcode().substring(0,4));
					}else if(officeVO.getOfficeDp() == 2) {
						boardSearchVO.setPcode(menuVO.getBoardPcode().substring(0,7));
					}else if(officeVO.getOfficeDp() == 3) {
						boardSearchVO.setPcode(menuVO.getBoardPcode().substring(0,10));
					}else if(officeVO.getOfficeDp() == 4) {
						boardSearchVO.setPcode(menuVO.getBoardPcode());
					}else {
						boardSearchVO.setPcode(menuVO.getBoardPcode());
					}

					// Restricts the list to the user's own organisation only when the menu asks
					// for it and the user is not an admin. A user without an organisation gets a
					// fixed code instead.
					if(menuVO.getmenuSearchOfficeCheck() && !EgovUserDetailsHelper.isRoleAdmin()){
					try{
						if(EgovUserDetailsHelper.getOrgnztId() != null && !EgovUserDetailsHelper.getOrgnztId().equals("") ){
							log.info("1menuSearchOfficeCheck :: " + menuVO.getmenuSearchOfficeCheck());
							log.info("1setUserPcode :: " + EgovUserDetailsHelper.getOrgnztId());
							boardSearchVO.setUserPcode(EgovUserDetailsHelper.getOrgnztId());
						}else{
							log.info("2menuSearchOfficeCheck :: " + menuVO.getmenuSearchOfficeCheck());
							log.info("2setUserPcode :: " + EgovUserDetailsHelper.getOrgnztId());
							boardSearchVO.setUserPcode("0000000000000");
						}
					}catch(Exception e){
						System.out.println(e);
					}

					}
				  }
				}
			}
			contentsSid = menuVO.getMenuContentsSid();
			contentsVO = getContentsVO(menuVO.getMenuContentsSid());

			DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if(domainVO != null && contentsVO != null) {
				// The domain name shown is the domain and port joined with a dot.
				contentsVO.setDomainNm( domainVO.getDomain() + "." + domainVO.getPort() );
				model.addAttribute("domainVO", domainVO);
			}
		}else {
			// Without a menu, contents are looked up only for a positive contentsSid. The domain
			// then comes from the contents rather than from a menu.
			if(boardSearchVO.getContentsSid() > 0) {
				contentsVO = getContentsVO(boardSearchVO.getContentsSid());
				contentsSid = boardSearchVO.getContentsSid();
				if(contentsVO != null) {
					DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
					if(domainVO != null) {
						if(contentsVO != null) {
							contentsVO.setDomainNm( domainVO.getDomain() + "." + domainVO.getPort() );
						}
					}
				}
			}
		}
		// Only an expression that passes the check is rewritten. Anything else, including a menu
		// order field that fails it, falls back to the board's own order string.
		if(boardSearchVO.getOrderBy() != null && !"".equals(boardSearchVO.getOrderBy()) && isOrderByExpression(boardSearchVO.getOrderBy()))
		{
			String orderby = boardSearchVO.getOrderBy();
			// Converts the request form to SQL form, e.g. "regDt:desc;title" becomes "regDt
			// desc,title".
			orderby = orderby.replace(":", " ");
			orderby = orderby.replace(";", ",");
			boardSearchVO.setOrderBy(orderby);
		}else{
			boardSearchVO.setOrderBy(boardVO.getOrderByString());
		}
		// dataDep is 1 when the board does not list replies and 0 when it does.
		if(!boardVO.getListReplyFl()) {
			boardSearchVO.setDataDep(1);
		}else {
			boardSearchVO.setDataDep(0);
		}
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		boardEtcVO.setBoardId(boardVO.getBoardId());
		boardEtcVO = boardService.getBoardEtc(boardEtcVO);
		boardVO.setBoardAdminFilterFl(boardEtcVO.isBoardAdminFilterFl());
		// Runs after orderBy, dataDep, the category codes and the manager flag are set, because it
		// reads them from boardSearchVO.
		selectDataList(boardVO, boardSearchVO, request, response, model);

		if(boardSearchVO != null && boardSearchVO.getOrderBy() != null) {
			String orderby = boardSearchVO.getOrderBy();
			boardSearchVO.setOrderBy(orderby);
		}

		model.addAttribute("boardSearchVO", boardSearchVO);

		long end = System.currentTimeMillis();
		log.debug("게시물 목록 로딩 시간 : " + ((double)(end-begin) / 1000));

		// getSession(false) avoids creating a session just to clean it. Every attribute whose name
		// contains "ValidatePW" is dropped on each list view.
		HttpSession session = request.getSession(false);
		if (session != null) {
			Enumeration sessionNames = session.getAttributeNames();
			while(sessionNames.hasMoreElements()) {
				String value = (String)sessionNames.nextElement();
				if(value.indexOf("ValidatePW") >= 0) {
					log.debug("SESSION KEY VALUE : " + session.getAttribute(value) );
					session.removeAttribute(value);
					log.debug("REMOVE SESSION KEY : " + value );
					log.debug("REMOVE AFTER SESSION KEY VALUE : " + session.getAttribute(value) );
				}
			}
		}

		model.addAttribute("menuCd", menuCd);
		model.addAttribute("boardVO", boardVO);
		model.addAttribute("contentsSid", contentsSid);
		model.addAttribute("boardEtcVO", boardEtcVO);
		return "rfc3/user/board/list";
	}

	// Accepts only ';'-separated terms of letters, digits, '_' or '.', each optionally followed by
	// spaces or ':' and ASC/DESC in any case. An empty string or a leading ';' yields an empty
	// term and fails.
	private static boolean isOrderByExpression(String orderBy) {
		for (String term : orderBy.split(";")) {
			if (!term.trim().matches("[A-Za-z0-9_.]+([\\s:]+(?i:ASC|DESC))?")) {
				return false;
			}
		}
		return true;
	}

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
		List<BoardDataVO> originalDataVOList = boardDataVO == null ? null : boardService.selectBoardDataOriginal(boardDataVO);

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
		if (boardDataVO != null && boardVO.getListPrivateFl() != null && "M".equals(boardVO.getListPrivateFl())) {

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

						return redirectToLogin(request, response);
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
				return redirectToLogin(request, response);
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
    
    
    /**
     * 글쓰기/답글작성/수정 화면으로 이동
     * @param boardVO
     * @param boardSearchVO
     * @param model
     * @return "rfc3/user/board/write"
     * @throws Exception
     */
    
    @RequestMapping(value={"/board/write.*","/schedule/write.*"})
    public String viewBoardDataWrite(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO, @ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,HttpServletRequest request, HttpServletResponse response, ModelMap model)throws Exception {

        long contentsSid = 0;
        String menuCd = boardSearchVO.getMenuCd();
        ContentsVO contentsVO = null;
    
        // The menu takes precedence over the contentsSid parameter. With neither a menu nor a
        // positive contentsSid, contentsSid stays 0 and contentsVO stays null.
        MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
        if(menuVO!=null) {
            contentsSid = menuVO.getMenuContentsSid();
            contentsVO = getContentsVO(menuVO.getMenuContentsSid());
            
            DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
            // domainNm joins host and port with a dot, so domain "host" and port 8080 give
            // "host.8080".
            if(domainVO!=null && contentsVO!=null) contentsVO.setDomainNm(domainVO.getDomain()+"."+domainVO.getPort());
        } else if(boardSearchVO.getContentsSid() > 0){  
            contentsSid = boardSearchVO.getContentsSid();
            contentsVO = getContentsVO(boardSearchVO.getContentsSid());

            if(contentsVO!=null){
                DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
                if(domainVO!=null && contentsVO!=null) contentsVO.setDomainNm(domainVO.getDomain()+"."+domainVO.getPort());
            }
        }
        

        String returnUrl = "";
        
        if(request.isSecure()) {
            returnUrl = "https://" + request.getServerName();
        } else {
            returnUrl = "http://" + request.getServerName();
        }
        if(request.getServerPort() != 80 && request.getServerPort() != 443) {
            returnUrl += ":" + request.getServerPort();
        }
        
        returnUrl += request.getContextPath();
        returnUrl += "/" + getBoardContext(request) + "/write." + egovMessageSource.getMessage("Globals.ext") + "?";
        returnUrl += getParameterStr(request, boardSearchVO);
        returnUrl = URLEncoder.encode(returnUrl, "utf-8");

        
        log.fatal("boardVO.getCommand()::"+boardVO.getCommand());
        log.fatal("boardSearchVO.getDataSid()::"+boardSearchVO.getDataSid());
        log.fatal("######################################################################## jkh03");        
      
        // A request with no command and no dataSid is a new post and needs WRITE or CREATE
        // permission. A refusal here always renders the error view, even for anonymous users; only
        // the later branches send them to login.
        if(boardVO.getCommand()==null && boardSearchVO.getDataSid()<=0){
            log.fatal("######################################################################## jkh01");            
            if(!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "WRITE,CREATE")){
                log.fatal("######################################################################## jkh02");                
                model.addAttribute("messageStr",egovMessageSource.getMessage("bbs.notPower"));
                
                String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
                forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
                model.addAttribute("forwardUrl",forwardUrl);
                
                return  "rfc3/user/board/error";            
            }
        } else {
            log.fatal("######################################################################## jkh04");
            // A dataSid above 0 or the command "reply" falls to the REPLY check below. Any other
            // command without a dataSid is treated as a new post, like the branch above.
            if(!"reply".equals(boardVO.getCommand()) && boardSearchVO.getDataSid()<=0){
                log.fatal("######################################################################## jkh05");                    
                if(!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "WRITE,CREATE")){
                    log.fatal("######################################################################## jkh06");                    
                        model.addAttribute("messageStr",egovMessageSource.getMessage("bbs.notPower"));
                        
                        String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
                        forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
                        model.addAttribute("forwardUrl",forwardUrl);
                        
                        // Anonymous users are sent to login with returnUrl so they come back to
                        // this form. menuCd and contentsSid are removed so Spring does not append
                        // them to the redirect as query parameters.
                        if(EgovUserDetailsHelper.getId()==null || "".equals(EgovUserDetailsHelper.getId())){
                            model.addAttribute("returnUrl", returnUrl);
                            
                            model.remove("menuCd");
                            model.remove("contentsSid");
                            
                            // Returning null means no view is rendered, and the response is left
                            // as getLoginUrl set it.
                            return redirectToLogin(request, response);
                        }
         
                        return  "rfc3/user/board/error";            
                }
             }else{
                /*1:1게시판의 답글에 대한 게시물 작성권한을 체크함*/
                BoardVO tempVO = boardService.getBoardBasic(boardVO);                
                
                boolean replyOfficer = false;
                // The reply-officer rule applies only to boards whose listPrivateFl is "M". On
                // other boards the REPLY permission alone decides.
                if(tempVO.getListPrivateFl()!=null && "M".equals(tempVO.getListPrivateFl())){
                    replyOfficer = replyOfficer(boardVO.getBoardId(), boardDataVO.getDataSid());
                }
                if(!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "REPLY") && !replyOfficer){
                    model.addAttribute("messageStr",egovMessageSource.getMessage("bbs.notPower"));
                    
                    String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
                    forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
                    model.addAttribute("forwardUrl",forwardUrl);
                    
                    if(EgovUserDetailsHelper.getId()==null || "".equals(EgovUserDetailsHelper.getId())){
                        model.addAttribute("returnUrl", returnUrl);
                        
                        model.remove("menuCd");
                        model.remove("contentsSid");
                        
                        return redirectToLogin(request, response);
                    }
     
                    return  "rfc3/user/board/error";            
                }
             }
        }

        // The menu's board mode, compared case-insensitively, pre-fills the new post. In "cate"
        // and "catecommon" mode, each level's menu category is used when the menu fixes that level
        // or the search has no value for it. In "pcode" mode, only pcode is set.
        if(menuVO!=null){
            if(menuVO.getMenuBoardGb()!=null && "cate".equals(menuVO.getMenuBoardGb().toLowerCase())){
                if(menuVO.getCategoryCode1()!=null && !"".equals(menuVO.getCategoryCode1())){
                    if(menuVO.getMenuIsFix1Cate() || (!menuVO.getMenuIsFix1Cate() && (boardSearchVO.getCategoryCode1()==null || "".equals(boardSearchVO.getCategoryCode1())))){
                        boardDataVO.setCategoryCode1(menuVO.getCategoryCode1());
                    }
                }
                
                if(menuVO.getCategoryCode2()!=null && !"".equals(menuVO.getCategoryCode2())){
                    if(menuVO.getMenuIsFix2Cate() || (!menuVO.getMenuIsFix2Cate() && (boardSearchVO.getCategoryCode2()==null || "".equals(boardSearchVO.getCategoryCode2())))){
                        boardDataVO.setCategoryCode2(menuVO.getCategoryCode2());
                    }
                }                
                
                if(menuVO.getCategoryCode3()!=null && !"".equals(menuVO.getCategoryCode3())){
                    if(menuVO.getMenuIsFix3Cate() || (!menuVO.getMenuIsFix3Cate() && (boardSearchVO.getCategoryCode3()==null || "".equals(boardSearchVO.getCategoryCode3())))){
                        boardDataVO.setCategoryCode3(menuVO.getCategoryCode3());
                    }
                }                
            }else if(menuVO.getMenuBoardGb()!=null && "catecommon".equals(menuVO.getMenuBoardGb().toLowerCase())){
                if(menuVO.getCate1Cd()!=null && !"".equals(menuVO.getCate1Cd())){
                    if(menuVO.getMenuIsFix1Cate() || (!menuVO.getMenuIsFix1Cate() && (boardSearchVO.getCategoryCode1()==null || "".equals(boardSearchVO.getCategoryCode1())))){
                        boardDataVO.setCategoryCode1(menuVO.getCate1Cd());
                    }
                }
                
                if(menuVO.getCate2Cd()!=null && !"".equals(menuVO.getCate2Cd())){
                    if(menuVO.getMenuIsFix2Cate() || (!menuVO.getMenuIsFix2Cate() && (boardSearchVO.getCategoryCode2()==null || "".equals(boardSearchVO.getCategoryCode2())))){
                        boardDataVO.setCategoryCode2(menuVO.getCate2Cd());
                    }
                }                
                
                if(menuVO.getCate3Cd()!=null && !"".equals(menuVO.getCate3Cd())){
                    if(menuVO.getMenuIsFix3Cate() || (!menuVO.getMenuIsFix3Cate() && (boardSearchVO.getCategoryCode3()==null || "".equals(boardSearchVO.getCategoryCode3())))){
                        boardDataVO.setCategoryCode3(menuVO.getCate3Cd());
                    }
                }   
                
            }else if(menuVO.getMenuBoardGb()!=null && "pcode".equals(menuVO.getMenuBoardGb().toLowerCase())){
                if(menuVO.getBoardPcode()!=null && !"".equals(menuVO.getBoardPcode())){
                    boardDataVO.setPcode(menuVO.getBoardPcode());
                }
                
            }
        }

        // menuCd and contentsSid reach the model only on this success path.
        model.addAttribute("menuCd",menuCd);
        model.addAttribute("contentsSid",contentsSid);
        // The request-bound boardVO is replaced by the stored board settings before the view sees
        // it.
        boardVO = boardService.getBoardBasic(boardVO);
        model.addAttribute("boardVO", boardVO);
        
        // returnUrl is cleared so a value bound from the request is not carried into the form.
        boardSearchVO.setReturnUrl(null);
        model.addAttribute("boardSearchVO",boardSearchVO);
        model.addAttribute("boardDataVO",boardDataVO);

        return "rfc3/user/board/write";
    }

    // 게시물 수정 화면
    @RequestMapping(value = {"/board/update.*","/schedule/update.*"})
    public String viewBoardDataUpdate (@ModelAttribute("boardDataVO") BoardDataVO boardDataVO, @ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response,
    					ModelMap model) throws Exception {

    	long contentsSid = 0l;
    	String menuCd = boardSearchVO.getMenuCd();

    	ContentsVO contentsVO = null;
    	// A menu code takes precedence. contentsSid from the request is used only when no menu is
    	// found, and only if it is positive.
    	MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
    	if(menuVO != null){
    		contentsSid = menuVO.getMenuContentsSid();
    		contentsVO = getContentsVO(menuVO.getMenuContentsSid());

    		DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
    		if(domainVO != null && contentsVO != null){
    			contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
    		}
    	}else{
    		if(boardSearchVO.getContentsSid() > 0l){
    			contentsSid = boardSearchVO.getContentsSid();
    			contentsVO = getContentsVO(boardSearchVO.getContentsSid());
    			if(contentsVO != null){
    				DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
    				if(domainVO != null && contentsVO != null){
    					contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
    				}
    			}
    		}
    	}

    	// 현재 시스템 주소구성
    	String returnUrl = "";
    	if(request.isSecure()) {
    		returnUrl = "https://"+request.getServerName();
    	} else {
    		returnUrl = "http://"+request.getServerName();
    	}

    	// Ports 80 and 443 are omitted whatever the scheme, and any other port is kept.
    	if(request.getServerPort()!=80 && request.getServerPort()!=443) {
    		returnUrl += ":"+request.getServerPort();
    	}

    	returnUrl += request.getContextPath();
    	returnUrl += "/"+getBoardContext(request)+"/update."+egovMessageSource.getMessage("Globals.ext")+"?";
    	returnUrl += getParameterStr(request, boardSearchVO);
    	// The whole URL is encoded so it can travel as a single parameter value and be used to
    	// come back to this edit page after login.
    	returnUrl = URLEncoder.encode(returnUrl, "utf-8");

    	// 사용자 권한 체크
    	if(!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "MODIFY")) {
    		model.addAttribute("messageStr",egovMessageSource.getMessage("bbs.notPower"));

			String forwardUrl = "/"+getBoardContext(request)+ "/list."+egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request,boardSearchVO);
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");

			model.addAttribute("forwardUrl", forwardUrl);

    		// A logged-in user without MODIFY rights gets the error page. An anonymous user is
    		// sent to login instead.
    		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId())) {
    			return "rfc3/user/board/error";
    		} else {
    			model.addAttribute("returnUrl", returnUrl);
    			// Spring may append model attributes to a redirect URL as query parameters. These
    			// two are dropped so that only returnUrl rides along to the login page.
    			model.remove("menuCd");
        		model.remove("contentsSid");

    			return redirectToLogin(request, response);
    		}
    	}

    	// 게시물에 대한 관리
    	boardDataVO = boardService.getBoardData(boardDataVO);
    	boardVO = boardService.getBoardBasic(boardVO);

    	// PASSWORD VALIDATE

    	String isValidatePw = IsPasswordValidate(request, boardSearchVO, "update");

    	// Non-administrators must also pass the deleted ("D"), intercepted ("F") and secrecy
    	// checks. Administrators skip them but must still be logged in.
    	if(!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {

    		// 삭제 검사
    		if(boardDataVO.getDeleteStatus() != null && "D".equals(boardDataVO.getDeleteStatus() )) {

    			model.addAttribute("messageStr",egovMessageSource.getMessage("bbs.deleteBoardData"));

    			String forwardUrl = "/"+getBoardContext(request) + "/list."+egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request,boardSearchVO);
    			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");

    			model.addAttribute("forwardUrl", forwardUrl);

    			return "rfc3/user/board/error";
    		}

    		if(boardDataVO.getDataStatus() != null &&  "F".equals(boardDataVO.getDataStatus() )) {
    			model.addAttribute("messageStr",egovMessageSource.getMessage("bbs.interceptBoardData"));

    			String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request,boardSearchVO);
    			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");

    			model.addAttribute("forwardUrl", forwardUrl);

    			return "rfc3/user/board/error";
    		}

    		// ERROR or NOTUSER, NOTMATCH, LOGIN and PASSWORD each end the request. Any other value
    		// falls through to the edit form.
    		String powerFlag = IsSecret(boardVO, boardDataVO, isValidatePw, "MODIFY");

    		model.addAttribute("returnUrl", returnUrl);
    		model.addAttribute("command", "write");

    		if(powerFlag.equals("ERROR") || powerFlag.equals("NOTUSER")) {
    			log.debug("VIEW ERROR");
    			model.addAttribute("pageMode","HISTORY");
    			model.addAttribute("messageStr",egovMessageSource.getMessage("bbs.notPower"));

    			String forwardUrl = "/"+getBoardContext(request) + "/list."+egovMessageSource.getMessage("Globals.ext")+ "?" + getParameterStr(request,boardSearchVO);
    			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");

    			model.addAttribute("forwardUrl", forwardUrl);

    			return "rfc3/user/board/error";
    		} else if(powerFlag.equals("NOTMATCH")) {
    			model.addAttribute("pageMode","NOTMATCH");
    			model.addAttribute("messageStr",egovMessageSource.getMessage("bbs.notMatch"));
    			String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request,boardSearchVO);
    			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");

    			model.addAttribute("forwardUrl", forwardUrl);

    			return "rfc3/user/board/error";
    		} else if(powerFlag.equals("LOGIN")) {	// 새로로그인을 요구

    			log.debug("VIEW LOGIN");
    			model.addAttribute("pageMode","LOGIN");
    			model.addAttribute("messageStr",egovMessageSource.getMessage("bbs.postLogin"));

    			String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request,boardSearchVO);
    			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
    			model.addAttribute("forwardUrl", forwardUrl);
    			model.remove("menuCd");
        		model.remove("contentsSid");

    			return redirectToLogin(request, response);
    		} else if(powerFlag.equals("PASSWORD")) {
    			log.debug("VIEW PASSWORD");
    			// The password page receives the same list parameters so it can return to this
    			// post.
    			return "redirect:/"+getBoardContext(request)+"/password."+egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request,boardSearchVO);
    		}

    	} else if(isGranted(request, response, boardDataVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
    		if(EgovUserDetailsHelper.getId() == null || "".equals(EgovUserDetailsHelper.getId())) {
    			log.debug("VIEW LOGIN");
    			model.addAttribute("pageMode","LOGIN");
    			model.addAttribute("messageStr",egovMessageSource.getMessage("bbs.postLogin"));

    			String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request,boardSearchVO);
    			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
    			model.addAttribute("forwardUrl", forwardUrl);
    			model.remove("menuCd");
        		model.remove("contentsSid");

    			return redirectToLogin(request, response);
    		}
    	}

    	// 확장 속성
    	if(boardDataVO != null){

    		List<BoardExtensionDataVO> extensionDataList = boardService.selectBoardExtensionDataList(boardDataVO);

    		for(BoardExtensionDataVO extDataVO : extensionDataList){

    			boardDataVO.setExtensionValue(extDataVO.getExtensionKey(), extDataVO.getExtensionValue());
    		}

        	// 첨부파일
        	boardDataVO.setFileList(boardService.selectBoardFile(boardDataVO));
    	}

    	boardVO.getBoardDataTagFl();

    	BoardEtcVO boardEtcVO = new BoardEtcVO();
    	boardEtcVO.setBoardId(boardVO.getBoardId());
		boardEtcVO = boardService.getBoardEtc(boardEtcVO);

    	// 수정기능 제한
    	// 현재 로그인한 사용자가 게시판 관리자가 아닌 경우에 한해서
		if(!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
	    	// Only when the board admin filter is on, and only for non-administrators, a post with
	    	// data status "T" can no longer be edited.
	    	if(boardEtcVO.isBoardAdminFilterFl()){
	    		if(boardDataVO.getDataStatus() != null && boardDataVO.getDataStatus().equals("T")){
	    			model.addAttribute("messageStr",egovMessageSource.getMessage("bbs.isBoardAdminFilterFl"));

	    			String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request,boardSearchVO);
	    			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");

	    			model.addAttribute("forwardUrl", forwardUrl);

	    			return "rfc3/user/board/error";
	    		}
	    	}
		}


		try{
			if(boardDataVO!=null){
				// An empty pcode skips the office lookup, leaving boardReplyVO unset.
				if(boardDataVO.getPcode().length()>0){
					OfficeVO tempOffice = officeService.selectOfficeListVO(boardDataVO.getPcode());
					// 팀정보 찾기
					BoardReplyVO tempReplyVO = new BoardReplyVO();
					if(tempOffice!=null) {
						if(tempOffice.getOfficeDp()==1){
							tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd());

							OfficeVO officeVO = new OfficeVO();
							officeVO.setOfficeDp(2);
							officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());

							tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
							model.addAttribute("boardReplyVO", tempReplyVO);
						}else if(tempOffice.getOfficeDp()==2){
							// Office codes are read as fixed-width 13-character strings whose
							// prefixes name the ancestors. A depth-2 code keeps its first 4
							// characters and pads with nine zeros to form its depth-1 parent.
							// Shorter codes make substring throw, and the catch below then leaves
							// boardReplyVO unset.
							tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd().substring(0,4)+"000000000");
							tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd());

							OfficeVO officeVO1 = new OfficeVO();

							officeVO1.setOfficeCd(tempOffice.getOfficeCd().substring(0,4)+"000000000");
							officeVO1.setOfficeDp(1);
							tempReplyVO.setOfficeVOList1(officeService.selectOfficeDpAllList(officeVO1));

							OfficeVO officeVO = new OfficeVO();
							officeVO.setOfficeDp(2);
							officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
							tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));

							// The same parameter object is reused for the next depth. Each query
							// runs before its depth and parent are overwritten.
							officeVO.setOfficeDp(3);
							officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
							tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));

							model.addAttribute("boardReplyVO", tempReplyVO);
						}else if(tempOffice.getOfficeDp()==3){
							tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd().substring(0,4)+"000000000");
							tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd().substring(0,7)+"000000");
							tempReplyVO.setOfficeCode3(tempOffice.getOfficeCd());

							OfficeVO officeVO = new OfficeVO();
							officeVO.setOfficeDp(2);
							officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
							tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));

							officeVO.setOfficeDp(3);
							officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
							tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));

							officeVO.setOfficeDp(4);
							officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
							tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
							model.addAttribute("boardReplyVO", tempReplyVO);
						}else if(tempOffice.getOfficeDp()==4){
							// For example, depth-4 code 1234567890123 gives parents 1234000000000,
							// 1234567000000 and 1234567890000. Each parent is used to list its
							// children for the select boxes.
							tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd().substring(0,4)+"000000000");
							tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd().substring(0,7)+"000000");
							tempReplyVO.setOfficeCode3(tempOffice.getOfficeCd().substring(0,10)+"000");
							tempReplyVO.setOfficeCode4(tempOffice.getOfficeCd());

							OfficeVO officeVO = new OfficeVO();
							officeVO.setOfficeDp(2);
							officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
							tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));

							officeVO.setOfficeDp(3);
							officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
							tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));

							officeVO.setOfficeDp(4);
							officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
							tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
							model.addAttribute("boardReplyVO", tempReplyVO);
						}
					}
				}
			}
		}catch(Exception ex){
			// Any failure while building the office selections is printed and ignored. The edit
			// page still renders without boardReplyVO.
			System.out.println(ex);
		}

		model.addAttribute("menuCd", menuCd);
		model.addAttribute("contentsSid", contentsSid);
		model.addAttribute("boardVO", boardVO);
		// returnUrl is cleared and the command is set to "update" so the shared write form submits
		// as an edit rather than a new post.
		boardSearchVO.setReturnUrl(null);
		boardSearchVO.setCommand("update");
    	model.addAttribute("boardSearchVO", boardSearchVO);

    	model.addAttribute("boardDataVO", boardDataVO);

	return "rfc3/user/board/write";
    }

    /**
     * 첨부파일 용량 검사
     * @param multiRequest
     * @param boardVO
     * @param boardDataVO
     * @return 게시판 허용 용량에서 업로드 파일과 기존 파일 크기를 뺀 남은 용량 [KB]
     * @throws Exception
     */
	private int boardDataFileSizeCheck(MultipartHttpServletRequest multiRequest, BoardVO boardVO, BoardDataVO boardDataVO) throws Exception {

		// Every part in every multipart field is counted, including empty file inputs of size 0,
		// whatever the field name.
		MultiValueMap<String, MultipartFile> files = multiRequest.getMultiFileMap();

		Iterator<Map.Entry<String, List<MultipartFile>>> itr = files.entrySet().iterator();

		long totalSize = 0l;

		while (itr.hasNext()) {
			Map.Entry<String, List<MultipartFile>> entry = itr.next();
			// 개별파일의 크기
			List<MultipartFile> listFiles = entry.getValue();
			for (MultipartFile file : listFiles) {

				log.debug("UPLOAD FILE SIZE : " + file.getSize());

				totalSize += file.getSize();
			}
		}

		// 기존 데이터의 파일 크기 [BYTE]
		List<BoardFileVO> fileList = boardService.selectBoardFile(boardDataVO);

		for (BoardFileVO file : fileList) {

			String fileSize = file.getFileSize();

			fileSize = fileSize.replace(" kb", "");
			fileSize = fileSize.replace(",", "");
			fileSize = fileSize.replace(" ", "");

			String[] fileArray = fileSize.split("[.]");

			if (fileArray.length > 0) {
				fileSize = fileArray[0];
			}

			// Stored sizes are strings in KB, such as "1,234.56 kb". After stripping the suffix,
			// commas and spaces and cutting at the dot, that becomes 1234, which is added as
			// 1,263,616 bytes. Any other format makes Long.parseLong throw.
			totalSize += Long.parseLong(fileSize) * 1024; // BYTE

			log.debug("DB FILE SIZE : " + fileSize);
		}

		// BYTE -> KB
		totalSize = totalSize / 1024;

		log.debug("TOTAL FILE SIZE : " + totalSize + " KB");

		log.debug("BOARD FILE SIZE : " + boardVO.getBoardFileSize() * 1024 + " KB");

		// The board limit is multiplied by 1024, so getBoardFileSize() is in a unit 1024 times
		// larger than KB. For example, a limit of 10 and 3,000 KB in use returns 10,240 - 3,000 =
		// 7,240. A negative result means the upload would go over the limit. Integer.parseInt
		// throws if the total in KB does not fit in an int.
		return (boardVO.getBoardFileSize() * 1024) - Integer.parseInt(Long.toString(totalSize));
	}

	/**
	 * write or reply action method(글 작성 또는 답글 작성 액션 실행)
	 * @return String
	 * @exception Exception
	 */
	@RequestMapping(value={"/board/writeAct.*","/schedule/writeAct.*"})
	public String viewBoardDataWriteAct(
			@ModelAttribute("boardDataVO") BoardDataVO boardDataVO,
			@ModelAttribute("boardVO") BoardVO boardVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			BindingResult errors, SessionStatus status, HttpServletRequest request,
			HttpServletResponse response, ModelMap model) throws Exception {

		Locale locale = LocaleContextHolder.getLocale();
		if (locale == null) {
			locale = request.getLocale();
		}
		request.setAttribute("locale", locale);

		String actionId = "";
		String command = boardVO.getCommand();
		if(command == null || "".equals(command)) {
			command = "write";
		}

		BoardDataVO tempVO = null;
		long contentsSid = 0;
		String menuCd = boardSearchVO.getMenuCd();
		ContentsVO contentsVO = null;
		MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
		if(menuVO != null) {
			contentsSid = menuVO.getMenuContentsSid();
			contentsVO = getContentsVO(menuVO.getMenuContentsSid());

			//도메인명 설정
			DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if(domainVO != null && contentsVO != null) {
				contentsVO.setDomainNm(domainVO.getDomain()+"."+domainVO.getPort());
			}
		} else if(boardSearchVO.getContentsSid() > 0){
			contentsSid = boardSearchVO.getContentsSid();
			contentsVO = getContentsVO(boardSearchVO.getContentsSid());

			//도메인명 설정
            if (contentsVO != null) {
                DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
                if (domainVO != null && contentsVO != null) {
                    contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
                }
            }
		}

		model.addAttribute("menuVO", menuVO);
		model.addAttribute("contentsVO", contentsVO);

		//********************************************
		// Captcha 검사 시작
		//********************************************
		HttpSession httpSession = request.getSession();
		String captchaId = httpSession.getId();
		String inputText = request.getParameter("j_captcha_response");

		boolean isResponseCorrect = false;
		BoardVO tmpVO = boardService.getBoardBasic(boardVO);
		if(tmpVO.getCaptchaIsUse()) {
			isResponseCorrect = CaptchaService.getInstance().validateResponseForID(captchaId, inputText);
			if (!isResponseCorrect) {
		    	if(!this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.iscaptchaId"));
					String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return "rfc3/user/board/error";
		    	}
		    }
		}

		//********************************************
		// Captcha 검사 종료
		//********************************************
		if(!this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") && boardDataVO.isDataNotice()){
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			return "rfc3/user/board/error";
		}
		// 답글 게시판일 경우..
		if(boardVO.getCommand() != null) {
			if("reply".equals(boardVO.getCommand())) {
				BoardVO tempVO1 = boardService.getBoardBasic(boardVO);
				boolean replyOfficer=false;
				if(tempVO1.getListPrivateFl() != null && "M".equals(tempVO1.getListPrivateFl())) {
					replyOfficer = replyOfficer(boardVO.getBoardId(), boardDataVO.getDataSid());
				}
				if(this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "REPLY") || replyOfficer) {
					tempVO = boardService.getBoardData(boardDataVO);
					if(tempVO != null && tempVO.isDataNotice()){
						model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
						String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
						forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
						model.addAttribute("forwardUrl", forwardUrl);
						return "rfc3/user/board/error";
					}
					if(tempVO != null) {
						boardDataVO.setDataIdx(tempVO.getDataIdx());
						boardDataVO.setDataRef(tempVO.getDataRef()-1);
						boardDataVO.setDataDep(tempVO.getDataDep()+1);
						boardDataVO.setReplyDataSid(tempVO.getDataSid());
						boardService.updateDataReplyOrder(boardDataVO);
					}
				}else{
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
					String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return "rfc3/user/board/error";
				}
			} else {
				if(this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "WRITE,CREATE")){
					boardDataVO.setDataIdx(boardService.getBoardDataIdx(boardVO));
				}else{
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
					String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return "rfc3/user/board/error";
				}
			}
		} else {
			if(this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "WRITE,CREATE")){
				boardDataVO.setDataIdx(boardService.getBoardDataIdx(boardVO));
			}else{
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
				String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";
			}
		}

		if(EgovUserDetailsHelper.getId() != null && !"".equals(EgovUserDetailsHelper.getId()) ||
	       (boardDataVO.getUserPw() != null && !"".equals(boardDataVO.getUserPw()))
		){
				boardVO = boardService.getBoardBasic(boardVO);

				BoardEtcVO boardEtcVO = new BoardEtcVO();
				boardEtcVO.setBoardId(boardVO.getBoardId());
				// 인터페이스 게시판 이기때문에 boardVO 에서 가져와야 하지만 boardEtcVO 정보도 필요하기 때문에 조회후 값 할당
				boardEtcVO = boardService.getBoardEtc(boardEtcVO);

				String rootPath = egovMessageSource.getMessage("Globals.RootPath");
				String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

				UploadFile uploadFile = new UploadFile();

				Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
				MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;


				// 첨부파일 총용량 체크
				int fileSize = boardDataFileSizeCheck(multiRequest, boardVO, boardDataVO);

				if(fileSize < 0){
					fileSize = fileSize * -1;
				    String returnUrl = "";
				    if(request.isSecure()){
				    	returnUrl = "https://"+request.getServerName();
				    }else{
				    	returnUrl = "http://"+request.getServerName();
				    }

				    if(request.getServerPort() != 80 && request.getServerPort() != 443){
				    	returnUrl += ":"+request.getServerPort();
				    }

				    MultiValueMap<String, MultipartFile> files = multiRequest.getMultiFileMap();
				    Iterator<Map.Entry<String, List<MultipartFile>>> itr = files.entrySet().iterator();
				    long totalSize = 0;
				    while (itr.hasNext()) {
				      Map.Entry<String, List<MultipartFile>> entry = itr.next();
				      List<MultipartFile> listFiles = entry.getValue();
				      for (MultipartFile file : listFiles) {
				    	  totalSize +=file.getSize();
				      }
				    }

				    // 기존 첨부 용량 + 신규 첨부용량
				    List<BoardFileVO> fileList = boardService.selectBoardFile(boardDataVO);

					for(BoardFileVO file : fileList){

						// 첨부파일용량 "1,000 kb"형태의 값이 넘어오므로 실제 return해줄 File Size값으로 변환을 해준다.
						String fileSize2 = file.getFileSize();
						fileSize2 = fileSize2.replace(" kb", "");
						fileSize2 = fileSize2.replace(",", "");
						fileSize2 = fileSize2.replace(" ", "");

						String[] fileArray2 = fileSize2.split("[.]");

						if(fileArray2.length > 0){
							fileSize2 = fileArray2[0];
						}

						totalSize = totalSize + (Long.parseLong(fileSize2) * 1024);
					}

				    // kb단위로 조정
				    totalSize = totalSize/1024;

				    returnUrl += request.getContextPath();
				    returnUrl += "/"+this.getBoardContext(request)+"/write."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
					model.addAttribute("pageMode", "ERROR");
					model.addAttribute("returnUrl", returnUrl);
					model.addAttribute("messageStr", "게시판 업로드 설정용량:"+(boardVO.getBoardFileSize()*1024)+"KB \\n첨부된 첨부파일 업로드 용량:"+(totalSize)+"KB \\n"+(boardVO.getBoardFileSize()*1024)+"KB < "+totalSize+"KB 로 용량이 초과되었습니다. \\n다시 등록해주시 바랍나다.");
					model.addAttribute("fileSizeErr", fileSize);
					String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return "rfc3/user/board/board_error";
				}

				List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
				List<String> fileMemo = boardDataVO.getFileMemo();

				List<BoardFileVO> boardFileVOList = new ArrayList<BoardFileVO>();
				 if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0) {

					 String boardFilePath = rootPath + uploadPath +"/board_data/"+boardDataVO.getBoardId()+"/";
					 String targetFilePath = rootPath + uploadPath +"/Synap/"+boardDataVO.getBoardId()+"/";

					 if (!isInsideFolder(rootPath + uploadPath + "/board_data/", boardFilePath)
							 || !isInsideFolder(rootPath + uploadPath + "/Synap/", targetFilePath)) {
						 egovMessageSource.alertReturn("잘못된 게시판 정보입니다.", response, "history.back(-1);");
						 return null;
					 }

					 try {
						 fileInfoList = uploadFile.uploadFile(multiRequest, boardFilePath, boardVO.getBoardFileExtList());
					 }catch (Exception e) {
						 egovMessageSource.alertReturn("제한된 파일 업로드 확장자 입니다.", response, "history.back(-1);");
						 return null;
					 }

					for(int i=0; i < fileInfoList.size(); i++) {
					  FileInfoVO fileInfoVO = fileInfoList.get(i);

				    if(!fileInfoVO.getFileNm().equals("")){
				      BoardFileVO boardFileVO = new BoardFileVO();
				      boardFileVO.setBoardSid(boardDataVO.getBoardSid());
				      boardFileVO.setBoardId(boardDataVO.getBoardId());
				      boardFileVO.setFileSid(egovIdgenFileService.getNextLongId());
				      boardFileVO.setFileMask(fileInfoVO.getFileMaskNm());
				      boardFileVO.setFileName(fileInfoVO.getFileNm());
				      boardFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize()/1024)+" kb");
				      boardFileVO.setFileDelStatus("N");
				      boardFileVO.setFileStatus("N");
				      boardFileVO.setFileId("true");

				      if(fileMemo != null && fileMemo.size() > i){
				        boardFileVO.setFileMemo(fileMemo.get(i));
				      }

				      boardFileVOList.add(boardFileVO);

				      String convertIsUse = boardVO.getDocStreamFl();
				      if(convertIsUse != null &&  "synap".equals(convertIsUse.toLowerCase())){
				          int SynapError = 0;
									try {
										// 변환 결과 폴더 생성 후 HTML 변환
				    					File targetDir = new File(targetFilePath);
				    					if (!targetDir.exists()) { targetDir.mkdirs(); }
										SynapConvertToHtml synap = new SynapConvertToHtml();
											SynapError = synap.convertToHtml(
												boardFilePath+boardFileVO.getFileMask(),
												targetFilePath,
												boardFileVO.getFileMask()
											);
									}catch(Exception ex){
										System.out.println(SynapError);
										ex.printStackTrace();
									}
				      }

				    }

					}
				 }

					if(!this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
						boardDataVO.setDataStatus("T");
					}else{
						boardDataVO.setDataStatus("N");
					}

					if(!boardEtcVO.isBoardAdminFilterFl()) {
						String filterStr = "";

					   //Filter 정보
					   filterStr = onlineFilterData(boardEtcVO, boardDataVO, null, request);

					   // 온라인 필터링에 걸리지 않은 경우에만 클리너/일반 필터링 수행
					   if(filterStr.equals("")) {
							if(boardEtcVO.isBoardCleanerFl()){

							   String boardFilterIdx = "0";

							   DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVO.getDomainId());
							   if(domainVO != null) {
								   if(domainVO.getBoardFilerGroupIdx() != null && !"".equals(domainVO.getBoardFilerGroupIdx())){
									  boardFilterIdx = domainVO.getBoardFilerGroupIdx();
								   }
							   }

							   filterStr = boardCleanerFilter(boardVO, boardEtcVO, boardDataVO, null, boardFilterIdx, rootPath, uploadPath, command, boardFileVOList, request);

						   }else{
							   filterStr = this.filterData(boardEtcVO, boardDataVO, null,  boardVO.getCommand(), boardFileVOList,  request);
						   }
					   }

					   log.debug("FILTER : "+filterStr);
						if( filterStr != null && filterStr.length() > 0) {
						    	String returnUrl = "";
							    if(request.isSecure()){
							    	returnUrl = "https://"+request.getServerName();
							    }else{
							    	returnUrl = "http://"+request.getServerName();
							    }

							    if(request.getServerPort() != 80 && request.getServerPort() != 443){
							    	returnUrl += ":"+request.getServerPort();
							    }
							    returnUrl += request.getContextPath();
							    returnUrl += "/"+this.getBoardContext(request)+"/write."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
							    	returnUrl = URLEncoder.encode(returnUrl, "utf-8");
								model.addAttribute("pageMode", "FILTER");
								model.addAttribute("returnUrl", returnUrl);
								model.addAttribute("boardDataVO", boardDataVO);
								model.addAttribute("messageStr", filterStr);
								String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
								forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
								model.addAttribute("forwardUrl", forwardUrl);

								log.debug("필터사용중 입니당");
								boardDataVO.setDataStatus("F");

								boardDataVO.setBoardSid(boardVO.getBoardSid());
								boardDataVO.setUserId(EgovUserDetailsHelper.getId());

								if(!EgovUserDetailsHelper.isRoleAdmin() && boardDataVO.getPcode() == null){
									boardDataVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
								}

								boardDataVO.setDataSid(egovIdgenDataService.getNextLongId());

								if(!boardVO.getBoardDataTagFl()) {
									boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("<", "&lt;" ));
									boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll(">", "&gt;" ));
									boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("'", "" ));
								}

								String pass = null;
								if(boardDataVO.getUserPw() != null && !"".equals(boardDataVO.getUserPw())) {
									pass = EgovFileScrty.encryptPassword(boardDataVO.getUserPw());
								}
								boardDataVO.setUserPw(pass);
								boardDataVO.setUserIp(request.getRemoteAddr());

								if(tempVO != null) {
									tempVO.setAnswerStatus("Y");
									boardService.updateBoardDataAnswerStatus(tempVO);
								}

								if(boardDataVO.getStartDate() == null && (boardDataVO.getStartDt() != null && !"".equals(boardDataVO.getStartDt()))){
									boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt() + " 00:00:00"));
								}

								if(boardDataVO.getEndDate() == null && (boardDataVO.getEndDt() != null && !"".equals(boardDataVO.getEndDt()))){
									boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt() + " 23:59:59"));
								}

								if(boardDataVO.getDataTitle() == null || "".equals(boardDataVO.getDataTitle())){
									boardDataVO.setDataTitle("제목 없음");
								}

								String user_update = egovMessageSource.getMessage("Globals.board.user.update");
								if(user_update != null && (user_update == "true" || user_update.equals("true"))) {
									if(!this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
										if(EgovUserDetailsHelper.getName() != null && !"".equals(EgovUserDetailsHelper.getName()) && !EgovUserDetailsHelper.getUserSe().equals("USR")) {
											boardDataVO.setUserNick(EgovUserDetailsHelper.getName());
										}
									}
								}

								boardService.insertBoardData(boardDataVO);
								model.addAttribute("messageStr", filterStr);
								this.insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);
								return "rfc3/user/board/error";
	                                                    }
							boardDataVO.setDataStatus("N");
						}

						boardDataVO.setBoardSid(boardVO.getBoardSid());
						boardDataVO.setUserId(EgovUserDetailsHelper.getId());

						if(!EgovUserDetailsHelper.isRoleAdmin() && boardDataVO.getPcode() == null){
							boardDataVO.setPcode(EgovUserDetailsHelper.getOrgnztId());
						}

						boardDataVO.setDataSid(egovIdgenDataService.getNextLongId());

						if(!boardVO.getBoardDataTagFl()) {
							boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("<", "&lt;" ));
							boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll(">", "&gt;" ));
							boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("'", "" ));
						}

						String pass = null;
						if(boardDataVO.getUserPw() != null && !"".equals(boardDataVO.getUserPw())) {
							pass = EgovFileScrty.encryptPassword(boardDataVO.getUserPw());
						}
						boardDataVO.setUserPw(pass);
						boardDataVO.setUserIp(request.getRemoteAddr());

						if(tempVO != null) {
							tempVO.setAnswerStatus("Y");
							boardService.updateBoardDataAnswerStatus(tempVO);
						}

						if(boardDataVO.getStartDate() == null && (boardDataVO.getStartDt() != null && !"".equals(boardDataVO.getStartDt()))){
							boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt() + " 00:00:00"));
						}

						if(boardDataVO.getEndDate() == null && (boardDataVO.getEndDt() != null && !"".equals(boardDataVO.getEndDt()))){
							boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt() + " 23:59:59"));
						}

						if(boardDataVO.getDataTitle() == null || "".equals(boardDataVO.getDataTitle())){
							boardDataVO.setDataTitle("제목 없음");
						}

						String user_update = egovMessageSource.getMessage("Globals.board.user.update");
						if(user_update != null && (user_update == "true" || user_update.equals("true"))) {
							if(!this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
								// 일반사용자(USR) 이외의 사용자일 경우에만 별명을 셋팅한다.
								if(EgovUserDetailsHelper.getName() != null && !"".equals(EgovUserDetailsHelper.getName()) && !EgovUserDetailsHelper.getUserSe().equals("USR")) {
									boardDataVO.setUserNick(EgovUserDetailsHelper.getName());
							    }
							}
						}

						boardService.insertBoardData(boardDataVO);

						List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
						BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
						boardExtensionVO.setBoardId(boardVO.getBoardId());
						boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);

						BoardExtensionDataVO boardExtensionDataVO = new BoardExtensionDataVO();
						boardExtensionDataVO.setBoardId(boardVO.getBoardId());
						boardExtensionDataVO.setDataSid(boardDataVO.getDataSid());

						for(BoardExtensionVO extensionVO : boardExtensionVOList) {
							boardExtensionDataVO.setExtensionKey(extensionVO.getExtensionKey());
							if(request.getParameter(extensionVO.getExtensionKey()) != null ) {
								String[] parameterArr = request.getParameterValues(extensionVO.getExtensionKey());
								if(parameterArr.length > 1){
									String paramStr = "";
									for(int i=0; i < parameterArr.length; i++){
										paramStr += (parameterArr[i]+":::");
									}
									boardExtensionDataVO.setExtensionValue(paramStr);
								}else if(parameterArr.length > 0){
									boardExtensionDataVO.setExtensionValue(parameterArr[0]);
								}else{
									continue;
								}
								boardService.insertExtensionData(boardExtensionDataVO);
							}
						}

						this.insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);

						// 히스토리 생성
						String actionType = "";
						if(command != null && !"".equals(command) && !"write".equals(command)){
							actionType = "수정";
						}else{
							actionType = "등록";
						}

						// 이력정보 저장
						boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(), boardDataVO.getBoardId(), boardDataVO.getBoardSid(), boardDataVO.getDataSid(), actionType, boardDataVO.getDataTitle(), "", "", request.getRemoteAddr(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName());

						this.httpConnection(actionId, boardVO, boardDataVO, command, request, response, boardSearchVO.getMenuCd());
						if(boardVO.getCommand() != null && "reply".equals(boardVO.getCommand())) {
							boardSearchVO.setDataSid(boardDataVO.getDataSid());
						}else if(boardSearchVO.getDataSid() > 0){
							boardSearchVO.setDataSid(boardDataVO.getDataSid());
						}else{
							model.addAttribute("dataSid", boardDataVO.getDataSid());
						}

					if (this.isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
						//관리자 권한 있음 FLOW
					} else {
						if( boardEtcVO.isBoardAdminFilterFl() ) {
							model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.isBoardAdminFilterFl"));
							String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
							forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
							model.addAttribute("forwardUrl", forwardUrl);
							return "rfc3/user/board/error";
						}
					}

					if(!boardDataVO.getDataStatus().equals("N")) {

						String messageId = "bbs.isBoardAdminFilterFl";

						if(boardDataVO.getDataStatus().equals("F")) {
							messageId = "cms.board.filterdata";
						}

						return "redirect:/"+this.getBoardContext(request)+"/error."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO)+"&message="+messageId;
					}


					String neti_sess = request.getParameter("neti_sess") == null ? "" : request.getParameter("neti_sess");


					// 인서트 성공시 action 메시지 처리(alert 창으로)
					String writeAlert="";
					try{
						writeAlert = boardVO.getWriteAlert().trim();
						writeAlert = writeAlert.replace("\r\n", "\\n");
					}catch(NullPointerException ex ) {
						writeAlert=null;
					}

					if(neti_sess != null && !neti_sess.equals("")){
						response.setContentType("text/html;charset=utf-8");
						response.getWriter().print("<script>location.href='"+JavaScriptUtils.javaScriptEscape(this.getRedirectUrl("WRITE", boardVO, this.getParameterStr(request, boardSearchVO), request))+"';</script>");
						return null;
					}else{
						String insertmessage = "";
						if (writeAlert!=null && writeAlert.length() > 0) {
							insertmessage = writeAlert;
						} else {
							insertmessage = egovMessageSource.getMessage("success.common.insert", (Locale)request.getAttribute("locale"));
						}

						egovMessageSource.alertReturn(insertmessage, response, "location.href='"+this.getRedirectUrl("WRITE", boardVO, this.getParameterStr(request, boardSearchVO), request)+"'");
						return null;
					}
		}else{
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.writingPassword"));
				String forwardUrl = "/"+this.getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+this.getParameterStr(request, boardSearchVO);
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";
		}
	}

	private boolean isInsideFolder(String baseDir, String childDir) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String child = new File(childDir).getCanonicalPath();
		return child.equals(base) || child.startsWith(base + File.separator);
	}
	
	// True when any decoder reported for the file has a name containing one of the listed
	// fragments; "jpe" also covers "jpeg". Any exception, such as a missing file, yields false.
	public static boolean getDecoderCheck(String filename)
	{
		SeekableStream ss = null;
		
		File file = null;
		String[] ext = null;
		
		String[] images = new String[]{"gif","jpe","png","tiff","bmp"};
		boolean check = false;
		
		try
		{
			file = new File(filename);
			ss = new FileSeekableStream(file);
			
			ext = ImageCodec.getDecoderNames(ss);
			
			for(int i=0; i<ext.length; i++)
			{
				for(int j=0; j<images.length; j++)
				{
					if(ext[i].indexOf(images[j]) > -1)
					{	
						check = true;
						// Leaves only the inner loop; check stays true once set.
						break;
					}	
				}
			}
		    
		    return check;
		}
		catch(Exception e)
		{
			
		}
		
		return check;
	}
	
	// Convert a file...
    // Returns true on success, false on failure
    private static boolean convert(String magicLocation, String magicOption, String in, String out) 
    {
        File loadFile = new File(in);
        File saveFile = new File(out);
        // Only the configured location and option are split on whitespace. The file paths are
        // added as whole arguments, so spaces in them do not split them.
        List<String> command = tokenize(magicLocation + " " + magicOption);
        command.add(loadFile.toString());
        command.add(saveFile.toString());
        return exec(command.toArray(new String[command.size()]));
    }
 
    // Split a command line into its arguments on whitespace.
    private static List<String> tokenize(String commandLine)
    {
        List<String> tokens = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(commandLine);
        while (st.hasMoreTokens())
        {
            tokens.add(st.nextToken());
        }
        return tokens;
    }
 
    // Execute a command and watch for process to exit.
    // Returns true on success, false on failure
    private static boolean exec(String command) 
    {
        List<String> tokens = tokenize(command);
        return exec(tokens.toArray(new String[tokens.size()]));
    }
 
    // Execute a command given as separate arguments and watch for process to exit.
    // Returns true on success, false on failure
    private static boolean exec(String[] command) 
    {
        StringBuilder commandText = new StringBuilder();
        for (String arg : command)
        {
            if (commandText.length() > 0)
            {
                commandText.append(' ');
            }
            commandText.append(arg);
        }
        Process proc;
        try {
            // The converter's output and diagnostics go to the server's console: no pipe is left
            // to fill up and block it, and its unused input is closed.
            proc = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
            proc.getOutputStream().close();
        } catch (IOException e) {
            System.out.println("IOException while trying to execute " + commandText);
            return false;
        }
        // wait for exit code -- if it's 0, command worked, 
        // otherwise we have a problem
        while (true) 
        {
            try 
            {
                int exitStatus = proc.waitFor();

                if (exitStatus != 0) 
                {
                    System.out.println("Error executing command: " + exitStatus);
                }
                // Only exit status 0 counts as success.
                return (exitStatus == 0) ? true : false;
            } 
            catch (InterruptedException e)
            {
                System.out.println("Interrupted: Ignoring and waiting");
            }
        }
    }
	
	/**
	 * Creates thumbnails for image attachments and stores the file records.
	 * @param boardDataVO
	 * @param boardFileVOList
	 * @param boardEtcVO
	 * @throws Exception
	 */
	public void insertDataFile(BoardDataVO boardDataVO, List<BoardFileVO> boardFileVOList, BoardEtcVO boardEtcVO) throws Exception
    {
    	String accessExt       = egovMessageSource.getMessage("Globals.imagesExt");
    	String rootPath        = egovMessageSource.getMessage("Globals.RootPath");
    	String uploadPath      = egovMessageSource.getMessage("Globals.UploadPath");
    	String imageMagicIsUse = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_IS_USE");
    	String imageMagicPath  = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_LOCATION");
    	
    	Toolkit.getDefaultToolkit();
    	
    	// 썸네일 폴더 생성
        File dirTemp = new File(rootPath + uploadPath + "/board_data/" + boardDataVO.getBoardId() + "/thumbnail/");
        
        // The directory is created when missing, or when a plain file occupies the path.
        if( !dirTemp.exists() || dirTemp.isFile() ) 
        {
        	dirTemp.mkdirs();
        }
        
    	for(BoardFileVO boardFileVO : boardFileVOList)
    	{
    		String fromFile = rootPath + uploadPath + "/board_data/" + boardDataVO.getBoardId() + "/" + boardFileVO.getFileMask();
    		String toFile   = rootPath + uploadPath + "/board_data/" + boardDataVO.getBoardId() + "/thumbnail/" + boardFileVO.getFileMask();
    		
    		try
    		{
	    		// A name without a dot yields the whole name as its extension.
	    		String[] fileArray = boardFileVO.getFileMask().split("[.]");
	    		String fileExt = "";
	    		
	    		if(fileArray.length >= 1)
	    		{
	    			fileExt = fileArray[fileArray.length-1];
	    		}
	    		
	    		// The extension is matched as a substring of the configured list,
	    		// case-insensitively on the file side only.
	    		if(accessExt.indexOf(fileExt.toLowerCase()) >= 0 )
	    		{
	    			int width  = boardEtcVO.getThumbnailWidth();
	    			int height = boardEtcVO.getThumbnailHeight(); 
	    			
	    			// 원본 이미지 로딩
	    			RenderedOp op = JAI.create("fileload", fromFile);
	                BufferedImage im = op.getAsBufferedImage();
	                
	                // 창크기에 따른 이미지 사이징 시작
					String imageMagicOption = egovMessageSource.getMessage("Globals.IMAGE_MAGIC_OPTION");
	                
	                // Width-fit: ratio = original width / thumbnail width, and height follows it,
	                // so 800x600 with width 200 gives ratio 4 and height 150.
	                if(boardEtcVO.getThumbnailScale().equals("W"))
	                {
	                	double imageScaleWidth  = new Double(boardEtcVO.getThumbnailWidth());
	                	double imageScaleHeight = new Double(im.getWidth());
	                	double imageHeight      = new Double(im.getHeight());
	                	
	                	imageScaleWidth = imageScaleHeight / imageScaleWidth;
	    				imageHeight = imageHeight / imageScaleWidth;
	    				
	    				BigDecimal newHeight = new BigDecimal(imageHeight);
	    	        	
	    				// intValue drops the fraction, so a computed 133.33 becomes 133.
	    				height = newHeight.intValue();
	    				// A size of "200x" fixes only the width, and ImageMagick keeps the aspect
	    				// ratio for the other side.
	    				imageMagicOption = imageMagicOption.replace("{size}", width + "x");
	    				imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
	                }
	                else if(boardEtcVO.getThumbnailScale().equals("H"))
	                {
	                	double imageScaleHeight  = new Double(boardEtcVO.getThumbnailHeight());
	                	double imageScaleWidth   = new Double(im.getHeight());
	                	double imageWidth        = new Double(im.getWidth());
	                	
	                	// Height-fit mirrors the width case: 600x800 with height 200 gives ratio 4
	                	// and width 150.
	                	imageScaleHeight = imageScaleWidth / imageScaleHeight;
	    				imageWidth = imageWidth / imageScaleHeight;
	    				
	    				BigDecimal newWidth = new BigDecimal(imageWidth);
	    				width = newWidth.intValue();
	    				imageMagicOption = imageMagicOption.replace("{size}", "x" + height);
	    				imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
	                }
	                else if(boardEtcVO.getThumbnailScale().equals("A"))
	                {
	                	double imageScaleHeight  = new Double(boardEtcVO.getThumbnailHeight());
	                	double imageHeight       = new Double(im.getHeight());
	               		double imageScaleWidth   = new Double(boardEtcVO.getThumbnailWidth());
	                	double imageWidth        = new Double(im.getWidth());
	                	      	
	                	// 세로사이즈
	                	if(imageHeight > imageWidth)
	                	{
	                		imageMagicOption = imageMagicOption.replace("{size}", "x" + height);
	                		imageScaleHeight = imageHeight / imageScaleHeight;
	                		imageWidth = imageWidth / imageScaleHeight;
	                		
	    	        		BigDecimal newWidth = new BigDecimal(imageWidth);
	    	        		width = newWidth.intValue();
	                	}
	                	// 가로사이즈
	                	else
	                	{
	                		imageMagicOption = imageMagicOption.replace("{size}", width + "x");
	                		imageScaleWidth = imageWidth / imageScaleWidth;
	                		imageHeight = imageHeight / imageScaleWidth;
	    
	    	        		BigDecimal newHeight = new BigDecimal(imageHeight);
	    	        		height = newHeight.intValue();
	                	}
	                	
	                	imageMagicOption = imageMagicOption.replace("{mode}", "geometry");
	                }
	                else
	                {
	    				// Any other scale value forces the exact configured box, which may distort
	    				// the aspect ratio.
	    				imageMagicOption = imageMagicOption.replace("{size}", width + "x" + height);
	    				imageMagicOption = imageMagicOption.replace("{mode}", "sample");
	                }
	    			
					// 이미지 매직 사용시
					if(imageMagicIsUse.toLowerCase().equals("true"))
					{
						log.debug("IMAGE MAGIC START");
						
						// ImageMagick works out its own output size from the option string; the
						// width and height computed above are used only by the local Java path.
						convert(imageMagicPath, imageMagicOption, fromFile, toFile);
					}
					// 기존 로컬 자바 로직 사용시
					else
					{
						log.debug("LOCAL SIZING START");
						
						if(getDecoderCheck(fromFile))
						{
	    					File save = new File(toFile);
	    		        	
	    		    		// TYPE_INT_RGB has no alpha channel, so transparent pixels are not
	    		    		// kept in the thumbnail.
	    		    		BufferedImage thumb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	    		    		Graphics2D g2d = thumb.createGraphics();
	    		    		
	    		    		g2d.drawImage(im, 0, 0, width, height, null);
	    		    		
	    		    		// The file extension is passed as the ImageIO format name.
	    		    		ImageIO.write(thumb, fileExt, save);
	    				}
					}
				}
    		}
	    	catch(Exception e)
	    	{
	    		log.debug("썸네일 생성 오류 :" + e);
	    	}
	    	
    		// Links every file to its post whether or not a thumbnail was made.
    		boardFileVO.setDataSid(boardDataVO.getDataSid());
    		boardService.insertBoardFile(boardFileVO);
    	}
    }
	
	
	/**
	 * 게시물 수정 수행
	 * @param boardDataVO
	 * @param boardVO
	 * @param boardSearchVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = {"/board/updateAct.*", "/schedule/updateAct.*"})
	public String viewBoardDataUpdateAct(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO, @ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		long contentsSid=0;
		String menuCd = boardSearchVO.getMenuCd();
		ContentsVO contentsVO = null;
		
		// 메뉴정보 조회
		MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
		if (menuVO != null) {
			contentsSid = menuVO.getMenuContentsSid();
			contentsVO = this.getContentsVO(menuVO.getMenuContentsSid());
			DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if (domainVO !=null && contentsVO !=  null) contentsVO.setDomainNm(domainVO.getDomain()+"."+domainVO.getPort());
		} else if (boardSearchVO.getContentsSid() > 0) {	//컨텐츠를 이용한 링크 방식
			contentsSid = boardSearchVO.getContentsSid();
			contentsVO = this.getContentsVO(boardSearchVO.getContentsSid());
			if (contentsVO != null) {
				DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
				if (domainVO !=null && contentsVO !=  null) contentsVO.setDomainNm(domainVO.getDomain()+"."+domainVO.getPort());
			}
		}
		model.addAttribute("menuVO", menuVO); 
		model.addAttribute("contentsVO", contentsVO);
		
		
		//캡차 체크
		HttpSession httpSession = request.getSession();
		String captchaId = httpSession.getId();
		String responseText = request.getParameter("j_captcha_response");
		boolean isResponseCorrect = false;
		BoardVO tmpVO = boardService.getBoardBasic(boardVO);
		if(tmpVO.getCaptchaIsUse()){
			isResponseCorrect = CaptchaService.getInstance().validateResponseForID(captchaId, responseText);
			if(!isResponseCorrect){
				if(!isGranted(request, response, boardVO.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.iscaptchaId"));
					String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return  "rfc3/user/board/error";
				}
			}
		}
		
		
		String actionId = "";
		
		// 관리자가 아니면 공지글로 수정할 수 없음
		if(!isGranted(request, response, boardVO.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
			if(boardDataVO.isDataNotice()) {
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
				String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return  "rfc3/user/board/error";
			}
		}
		

		
		// 기존 데이터 조회
		BoardDataVO boardDataVOTemp = boardService.getBoardData(boardDataVO);
		
		// 수정 데이터 상태 초기화~
		boardDataVO.setDataStatus("N");
		
		BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);
		//비회원 비밀번호 입력 여부 체크 
		String isValidatePw = IsPasswordValidate(request, boardSearchVO, "update");
		log.debug("UPDATE ACT PASSWORD FL : "+isValidatePw);
		
		// 비밀번호 암호화 
		if(boardDataVO.getUserPw() != null && !"".equals(boardDataVO.getUserPw())) {
			String pass = EgovFileScrty.encryptPassword(boardDataVO.getUserPw());		// 패스워드 암호화 
			boardDataVO.setUserPw(pass);
			HttpSession session = request.getSession(false);
			if (session != null) {
				session.removeAttribute("ValidatePWupdate"+boardSearchVO.getBoardId()+boardSearchVO.getDataSid());
			}
		}
		// << Secret 체크 >> 
		// Secret이면 비회원/특정회원/본인/관리자만 접근가능하도록~ 
		if(!isGranted(request, response, boardVOTemp.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
			String powerFlag = IsSecret(boardVOTemp , boardDataVOTemp, isValidatePw, "MODIFY");
			
			
			// 현재 url 구하기 
			String returnUrl = "";
			
			if (request.isSecure()) {
				returnUrl = "https://"+request.getServerName();
			} else {
				returnUrl = "http://"+request.getServerName();
			}
			
			if (request.getServerPort() != 80 || request.getServerPort() != 443) {
				returnUrl = returnUrl+":"+request.getServerPort();
			}
			returnUrl = returnUrl+request.getContextPath(); 
			returnUrl = returnUrl+"/"+getBoardContext(request)+"/update."+egovMessageSource.getMessage("Globals.ext")+"?";
			returnUrl = returnUrl+getParameterStr(request , boardSearchVO);
			
			returnUrl = URLEncoder.encode(returnUrl, "utf-8");

			model.addAttribute("returnUrl", returnUrl);
				
			if(powerFlag.equals("ERROR") || powerFlag.equals("NOTUSER")  ) {
				log.debug("VIEW ERROR");
				model.addAttribute("pageMode", "HISTORY");
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
				String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return  "rfc3/user/board/error";
			}else if(powerFlag.equals("NOTMATCH") ) {
				model.addAttribute("pageMode", "NOTMATCH");
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notMatch"));
				String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return  "rfc3/user/board/error";
			}
			else if(powerFlag.equals("LOGIN")) {
					log.debug("VIEW LOGIN");
					model.addAttribute("pageMode", "LOGIN");
					model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.postLogin"));
					String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
					forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					model.remove("menuCd");
					model.remove("contentsSid");
					return redirectToLogin(request, response);
			}
			
			else if(powerFlag.equals("PASSWORD")) {
				log.debug("VIEW PASSWORD");
				return "redirect:/"+getBoardContext(request)+"/password."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request, boardSearchVO);
			}
			
			
		} 
		
		// 관리자 권한이지만 로그인하지 않은 경우
		else if(isGranted(request, response, boardVOTemp.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
			if(EgovUserDetailsHelper.getId() == null || "".equals(EgovUserDetailsHelper.getId())){
				log.debug("VIEW LOGIN");
				model.addAttribute("pageMode", "LOGIN");
				model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.postLogin"));
				String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				model.remove("menuCd");
				model.remove("contentsSid");
				return redirectToLogin(request, response);
			}
		}

		// 글 수정을 위해 해당 게시판의 수정 권한이 있는지 최종 확인
		 	
		if(!isGranted(request, response, boardVOTemp.getBoardId() , boardSearchVO.getMenuCd(), "MODIFY")) {
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			return  "rfc3/user/board/error";
		} 
		
		// 게시판 Etc 정보 가져오기
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		boardEtcVO.setBoardId(boardVOTemp.getBoardId());
		boardEtcVO = boardService.getBoardEtc(boardEtcVO);
		
		// 업로드된 파일 경로 늘 동일하게~
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		
		UploadFile uploadFile = new UploadFile();
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		
		
		// 파일 업로드 용량 체크
		int fileSize = boardDataFileSizeCheck(multiRequest, boardVOTemp, boardDataVO );
		if(fileSize<0) {
			fileSize = fileSize * -1;

			// 현재 url 구하기 
			String returnUrl = "";
			
			if (request.isSecure()) {
				returnUrl = "https://"+request.getServerName();
			} else {
				returnUrl = "http://"+request.getServerName();
			}
			
			if (request.getServerPort() != 80 || request.getServerPort() != 443) {
				returnUrl = returnUrl+":"+request.getServerPort();
			}
			returnUrl = returnUrl+request.getContextPath(); 
			returnUrl = returnUrl+"/"+getBoardContext(request)+"/update."+egovMessageSource.getMessage("Globals.ext")+"?";
			returnUrl = returnUrl+getParameterStr(request , boardSearchVO);
			
			
			model.addAttribute("pageMode", "ERROR");
			model.addAttribute("returnUrl", returnUrl);
			model.addAttribute("messageStr", fileSize+" KB 만큼의 "+egovMessageSource.getMessage("bbs.FileSizeExceed"));
			model.addAttribute("fileSizeErr", fileSize);		// 파일 사이즈 초과 에러 처리!
			String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			return  "rfc3/user/board/error";
		}
		
		
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		List<String> fileMemo = boardDataVO.getFileMemo();
		List<BoardFileVO> boardFileVOList = new ArrayList<BoardFileVO>();
		//파일 업로드
if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0 ) {
		fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/",boardVOTemp.getBoardFileExtList());
		String boardFilePath = rootPath+uploadPath+"/board_data/"+boardDataVO.getBoardId()+"/";
		String targetFilePath = rootPath+uploadPath+"/Synap/"+boardDataVO.getBoardId()+"/";
				for(int i=0; i<fileInfoList.size(); i++) {
					FileInfoVO fileInfoVO = fileInfoList.get(i);
					if (fileInfoVO.getFileNm().equals("") == false) {
						
						// 파일 업로드 VO 생성
						BoardFileVO boardFileVO = new BoardFileVO();
						boardFileVO.setBoardSid(boardVOTemp.getBoardSid());
						boardFileVO.setBoardId(boardVOTemp.getBoardId());
						boardFileVO.setFileSid(egovIdgenFileService.getNextLongId());						// 파일Sid
						boardFileVO.setFileMask(fileInfoVO.getFileMaskNm());
						boardFileVO.setFileName(fileInfoVO.getFileNm());
						boardFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize()/1024)+" kb");
						boardFileVO.setFileDelStatus("N");
						boardFileVO.setFileStatus("N");
						boardFileVO.setFileId("true"); 	// file_id가 있는 지 아닌지 구별
						if (fileMemo != null && fileMemo.size() > i) boardFileVO.setFileMemo(fileMemo.get(i));
						boardFileVOList.add(boardFileVO);
						
						String convertIsUse = tmpVO.getDocStreamFl();
						if(convertIsUse != null && "synap".equals(convertIsUse.toLowerCase())){
							int SynapError = 0;
							try {
								File targetDir = new File(targetFilePath);
								if(!targetDir.exists()){
						            targetDir.mkdirs();
								}
						        // 문서 파일 -> HTML 변환
								SynapConvertToHtml synap = new SynapConvertToHtml();
						        SynapError = synap.convertToHtml(boardFilePath+boardFileVO.getFileMask(), targetFilePath, boardFileVO.getFileMask());
						    } catch (Exception ex) {
						    	System.out.println(SynapError);
								// 예외사항 처리
						        ex.printStackTrace();
						    }
						}
					}
				}
}
		
		// 관리자가 아니거나 관리자 필터를 쓰지 않으면 필터링
		if(!isGranted(request, response, boardVOTemp.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION")  || !boardEtcVO.isBoardAdminFilterFl()  ) {
			String filterStr = "";
			filterStr = onlineFilterData(boardEtcVO, boardDataVO, null, request);
			if(filterStr.equals("")) {
				if(boardEtcVO.isBoardCleanerFl()) {
					String boardFilterIdx = "0";
					DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());
					if(domainVO != null) {
						boardFilterIdx = domainVO.getBoardFilerGroupIdx()!=null&& !"".equals(domainVO.getBoardFilerGroupIdx())? domainVO.getBoardFilerGroupIdx():"0";
					}
					filterStr = boardCleanerFilter(boardVOTemp, boardEtcVO, boardDataVO, null, boardFilterIdx, rootPath, uploadPath,  boardVO.getCommand(), boardFileVOList, request);
				} else
					filterStr = filterData(boardEtcVO, boardDataVO, null, boardVO.getCommand(), boardFileVOList, request);
			}
			log.debug("FILTER : "+filterStr);
			// 필터에 걸리면 수정하지 않음
			if(filterStr != null && filterStr.length() >0) {
				String returnUrl = "";
				
				if (request.isSecure()) {
					returnUrl = "https://"+request.getServerName();
				} else {
					returnUrl = "http://"+request.getServerName();
				}
				
				if (request.getServerPort() != 80 || request.getServerPort() != 443) {
					returnUrl = returnUrl+":"+request.getServerPort();
				}
				returnUrl = returnUrl+request.getContextPath(); 
				returnUrl = returnUrl+"/"+getBoardContext(request)+"/write."+egovMessageSource.getMessage("Globals.ext")+"?";
				returnUrl = returnUrl+getParameterStr(request , boardSearchVO);
				
				returnUrl = URLEncoder.encode(returnUrl, "utf-8");
				
				model.addAttribute("pageMode", "FILTER");
				model.addAttribute("returnUrl", returnUrl);
				String forwardUrl = "/"+getBoardContext(request)+"/list."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request ,boardSearchVO) ;
				forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				model.addAttribute("messageStr", filterStr);
				
				insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);
				return  "rfc3/user/board/error";
			}
			
			// 정상 수정된 데이터의 상태를 승인 데이터 상태로 설정!
			boardDataVO.setDataStatus("N");
		}
		
		// XSS 처리 
		if (!boardVOTemp.getBoardDataTagFl()) {
			boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("<", "&lt;"));
			boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll(">", "&gt;"));
			boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("'", ""));
		} 
		
		// 일정에 날짜 지정해주기
		if(boardDataVO.getStartDate()==null && boardDataVO.getStart_dt()!=null && !"".equals(boardDataVO.getStart_dt()) ) {
			boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt()+" 00:00:00"));
		} 
		if(boardDataVO.getEndDate()==null && boardDataVO.getEnd_dt()!=null && !"".equals(boardDataVO.getEnd_dt()) ) {
			boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt()+" 23:59:59"));
		}
	
		// 제목공란시 (제목없음)으로 처리!
		if(boardDataVO.getDataTitle()==null || "".equals(boardDataVO.getDataTitle())) {
			boardDataVO.setDataTitle("제목 없음");
		}
		
		// 백업 데이터 설정
		boardDataVO.setBackupDataTitle(boardDataVOTemp.getBackupDataTitle());
		boardDataVO.setBackupDataContent(boardDataVOTemp.getBackupDataContent());
		// 관리자가 아니면 작성자 닉네임 유지
		if(!isGranted(request, response, boardVO.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION"))
			boardDataVO.setUserNick(boardDataVOTemp.getUserNick());

		boardService.updateBoardData(boardDataVO);
		
		List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();

		// 확장 필드를 처리 
		BoardExtensionVO boardExtensionVO= new BoardExtensionVO();
		boardExtensionVO.setBoardId(boardVOTemp.getBoardId());
		boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
		
		// 확장 필드 설렉트 문을 통해 얻는다.
		BoardExtensionDataVO boardExtensionDataVO = new BoardExtensionDataVO();
		boardExtensionDataVO.setBoardId(boardVOTemp.getBoardId());
		boardExtensionDataVO.setDataSid(boardDataVO.getDataSid());
		
		for (BoardExtensionVO boardExtensionVO2 :boardExtensionVOList)	{
			if(request.getParameter(boardExtensionVO2.getExtensionKey())!=null) {
				boardExtensionDataVO.setExtensionKey(boardExtensionVO2.getExtensionKey());
				String[] parameterArr = request.getParameterValues(boardExtensionVO2.getExtensionKey());
				if(parameterArr.length > 1) {
					String paramStr = "";
								
					for (int i=0; i<parameterArr.length; i++) {
						paramStr = paramStr + parameterArr[i] + ":::";
					}
					boardExtensionDataVO.setExtensionValue(paramStr);
				} else if(parameterArr.length >0) {
					boardExtensionDataVO.setExtensionValue(parameterArr[0]);
				} else	continue;
				
				if(boardService.selectBoardExtensionDataCount(boardExtensionDataVO)>0) {
					boardService.updateExtensionData(boardExtensionDataVO);
				} else	{
					boardService.insertExtensionData(boardExtensionDataVO);
				}
			}
		}

		// 수정된 파일 입력 처리
		insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);
		
		// 수정시 비회원 비밀번호 권한 체크 
		// 비밀번호 TRUE로 바꿔준다. 
		
		HttpSession session = request.getSession(false);
		if (session != null) {
			session.removeAttribute("ValidatePW"+boardSearchVO.getBoardId()+boardSearchVO.getDataSid());
		    session.setAttribute("ValidatePW"+boardSearchVO.getBoardId()+boardSearchVO.getDataSid(), "TRUE");
		}
    	
		
		boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId() , boardDataVO.getBoardId() , boardDataVO.getBoardSid() , boardDataVO.getDataSid() , "수정" , boardDataVO.getDataTitle() , EgovUserDetailsHelper.getId() , EgovUserDetailsHelper.getName() , request.getRemoteAddr() , boardDataVO.getUserId() , boardDataVO.getUserNick());
		
		// HTTP 전송 GO GO !
		httpConnection(actionId, boardVOTemp, boardDataVO, "update", request, response, boardSearchVO.getMenuCd());
		
		
		//관리자가 아니면 필터링
		if(!isGranted(request, response, boardVOTemp.getBoardId() , boardSearchVO.getMenuCd(), "ADMINISTRATION") ) {
			// 관리자 필터 사용시 승인 보류로 변경
			if( boardEtcVO.isBoardAdminFilterFl() )
				boardDataVO.setDataStatus("T");		// 승인 보류
		}
		
		// 데이터 승인상태가 변경되었을 경우 업데이트
		if(!boardDataVO.getDataStatus().equals(boardDataVOTemp.getDataStatus())) {
			boardService.updateBoardDataStatus(boardDataVO);
		}
		
		// 데이터 상태가 정상이 아니면 해당 메시지를 보여줌 
		if(!boardDataVO.getDataStatus().equals("N")) {
			String messageId = "bbs.isBoardAdminFilterFl";
			if(boardDataVO.getDataStatus().equals("F"))	{
				messageId = "cms.board.filterdata";
			} else if(boardDataVO.getDataStatus().equals("T"))	{
				messageId = "bbs.isBoardAdminFilterFl";
			}
			return "redirect:/"+getBoardContext(request)+"/error."+egovMessageSource.getMessage("Globals.ext")+"?"+getParameterStr(request, boardSearchVO)+"&message="+messageId;
		}
		
		//  현재 게시판 목록 URL을 리턴
		String neti_sess = request.getParameter("neti_sess")==null?"":request.getParameter("neti_sess");

		String redirectUrl = JavaScriptUtils.javaScriptEscape(getRedirectUrl("UPDATE",  boardVOTemp, getParameterStr(request, boardSearchVO), request));

        if(neti_sess != null && !neti_sess.equals("")) {
        	response.setContentType("text/html;charset=utf-8");
            response.getWriter().print("<script>location.href='"+redirectUrl+"';</script>");
        	return null;
        	
        }else{
			String messageId = "success.common.update";
			String message = egovMessageSource.getMessage(messageId);
	
			egovMessageSource.alertReturn(message, response,  "location.href='"+redirectUrl+"'");
			return null;
        }
		
	}	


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
				return redirectToLogin(request, response);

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
					return redirectToLogin(request, response);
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

    /**
    * 파일을 다운로드 한다.
    *
    * @param               boardFileVO - 화면에서 넘어온 파라메터
    * @param bindingResult - 결과 값
    * @param request       - HttpServletRequest
    * @param response      - HttpServletResponse
    * @param model         - Model
    * @return              - null (파일은 응답에 직접 쓴다)
    * @throws Exception    - 권한이 없거나 파일이 없을 때
    */
   @RequestMapping( value={"/board/download.*", "/schedule/download.*"})
   public String boardDataFileDownload(
           @ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
           @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, 
           BindingResult bindingResult, SessionStatus status,
           HttpServletRequest request, 
           HttpServletResponse response, 
           ModelMap model) throws Exception {

       log.debug("==============================================================================================");
       log.debug("FILE DOWNLOAD START");
       if (isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")) {
       	
           boardFileVO = boardService.getBoardFile(boardFileVO);

           BoardDataVO boardVOTempVO = new BoardDataVO();
           boardVOTempVO.setDataSid(boardFileVO.getDataSid());
           BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);

           // 파일과 게시물이 실제로 속한 게시판의 다운로드 권한 검사
           if (!isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")
                   || !isGranted(request, response, boardDataVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")) {
               log.info("down load Error  is not authority");
               throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
           }
           
           BoardVO boardVO = new BoardVO();
           boardVO.setBoardId(boardDataVOTemp.getBoardId());
           BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);
           
           // 사용자 건별 비밀번호 검사..
           BoardSearchVO searchVO = new BoardSearchVO();
           searchVO.setBoardId(boardDataVOTemp.getBoardId());
           searchVO.setDataSid(boardDataVOTemp.getDataSid());
           String isValidatePw =  IsPasswordValidate(request, searchVO, "View");
           log.debug("boardDataFileDownload ACT PASSWORD FL : "+isValidatePw);

           String loginId = EgovUserDetailsHelper.getId();
           String writeId = boardDataVOTemp.getUserId();
           loginId = loginId == null ? "" : loginId;
           writeId = writeId == null ? "" : writeId;
           if(!loginId.equals(writeId) && !isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
               // 로그인 유저가 작성자 아님, 관리자도 아니고 시크릿 글이면서 암호가 맞지 않을 경우
               if(boardDataVOTemp.isDataSecret()){
                   if( isValidatePw == null || !isValidatePw.equals("TRUE")){
                       log.info("down load Error  is secret data");
                       throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
                   }
               }
           }

           if(!isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
           	// 관리자가 아니면 삭제 처리된 파일은 받을 수 없다.
           	if(!boardFileVO.getFileDelStatus().equals("N")){
                   log.info("down load Error  is db only deleted file");
                   throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
           	}
           }
           log.debug("FILE NAME : "+boardFileVO.getFileName());
           String rootPath = egovMessageSource.getMessage("Globals.RootPath"); 
           String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

           File uFile = new File(rootPath + uploadPath +  "/board_data/"+boardFileVO.getBoardId()+"/", boardFileVO.getFileMask());
           if (uFile.exists())
           {
               int fSize = (int)uFile.length();
               String mimetype = "application/octet-stream";

               response.setContentType(mimetype);
               String userAgent = request.getHeader("User-Agent");
               String fileName = boardFileVO.getFileName().replace(",", "_");
               if (userAgent.indexOf("Mozilla") > -1 && userAgent.indexOf("iPhone ") > -1) {
                   setDisposition(new String(fileName.getBytes("UTF-8"), "ISO-8859-1"), request, response);
               } else if (userAgent.indexOf("Mozilla") > -1 && userAgent.indexOf("Android ") > -1) {
                   setDisposition(URLEncoder.encode(fileName, "utf-8"), request, response);
               } else {
                   setDisposition(fileName, request, response);
               }
               response.setContentLength(fSize);
               response.setHeader("Cache-Control", "cache, must-revalidate");
               response.setHeader("Expires", "0");

               ServletOutputStream out = response.getOutputStream();
               FileInputStream fis = null;
               try {
                   fis = new FileInputStream(uFile);
                   FileCopyUtils.copy(fis, out);
                   response.flushBuffer();
               } catch (Exception ex) {
                   log.debug("IGNORED: " + ex.getMessage());
               } finally {
                   if (fis != null) {
                       try {
                           fis.close();
                       } catch (Exception ignore) {
                           log.debug("IGNORED: " + ignore.getMessage());
                       }
                   }
               }
               out.flush();
               out.close();
               
               // 다운로드 로그 저장
               DownloadHistoryVO downlogVO = new DownloadHistoryVO();
               downlogVO.setLogId(egovIdgenDownLogService.getNextLongId());
               downlogVO.setBoardId(boardDataVOTemp.getBoardId());
               downlogVO.setBoardSid(boardDataVOTemp.getBoardSid());
               downlogVO.setDataSid(boardDataVOTemp.getDataSid());
               downlogVO.setFileSid(boardFileVO.getFileSid());
               downlogVO.setUserId(EgovUserDetailsHelper.getId());
               downlogVO.setUserName(EgovUserDetailsHelper.getName());
               downlogVO.setUserIp(request.getRemoteAddr());
               downlogVO.setRegister_dt(new Date());
               boardService.insertDownloadHistory(downlogVO);
               
               log.debug("FILE DOWNLOAD END");
               log.debug("==============================================================================================");
               return null;

           } else {
               log.info("down load Error  is not exist  file");
               throw  new ProbeException(egovMessageSource.getMessage("bbs.isNotFile"));
           }
       }else{
           log.info("down load Error  is not authority");
           throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
       }
   }

   /**
    * 게시물의 첨부파일을 zip 파일 하나로 묶어 다운로드 한다.
    *
    * @param               boardFileVO - 화면에서 넘어온 파라메터
    * @param bindingResult - 결과 값
    * @param request       - HttpServletRequest
    * @param response      - HttpServletResponse
    * @param model         - Model
    * @return              - null (파일은 응답에 직접 쓴다)
    * @throws Exception    - 권한이 없거나 파일이 없을 때
    */
   @RequestMapping( value={"/board/downloadAll.*", "/schedule/downloadAll.*"})
   public String boardDataFileDownloadAll(
           @ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
           @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, 
           BindingResult bindingResult, SessionStatus status,
           HttpServletRequest request, 
           HttpServletResponse response, 
           ModelMap model) throws Exception {

       log.debug("==============================================================================================");
       log.debug("FILE DOWNLOAD START");
       if (isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")) {
       	
   		BoardDataVO boardDataVO = new BoardDataVO();
   		boardDataVO.setBoardId(boardFileVO.getBoardId());
   		boardDataVO.setDataSid(boardFileVO.getDataSid());
   		boardDataVO = boardService.getBoardData(boardDataVO);
   		
        // 파일테이블에 등록된 파일 리스트 얻기
        List<BoardFileVO> boardFileVOList = boardService.selectBoardFile(boardDataVO);

           BoardDataVO boardVOTempVO = new BoardDataVO();
           boardVOTempVO.setDataSid(boardFileVO.getDataSid());
           BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);

           // 게시물이 실제로 속한 게시판의 다운로드 권한 검사
           if (!isGranted(request, response, boardDataVO.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")
                   || !isGranted(request, response, boardDataVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")) {
               log.info("down load Error  is not authority");
               throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
           }
           
           BoardVO boardVO = new BoardVO();
           boardVO.setBoardId(boardDataVOTemp.getBoardId());
           BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);
           
           // 사용자 건별 비밀번호 검사..
           BoardSearchVO searchVO = new BoardSearchVO();
           searchVO.setBoardId(boardDataVOTemp.getBoardId());
           searchVO.setDataSid(boardDataVOTemp.getDataSid());
           String isValidatePw =  IsPasswordValidate(request, searchVO, "View");
           log.debug("boardDataFileDownload ACT PASSWORD FL : "+isValidatePw);

           String loginId = EgovUserDetailsHelper.getId();
           String writeId = boardDataVOTemp.getUserId();
           loginId = loginId == null ? "" : loginId;
           writeId = writeId == null ? "" : writeId;
           if(!loginId.equals(writeId) && !isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
               // 로그인 유저가 작성자 아님, 관리자도 아니고 시크릿 글이면서 암호가 맞지 않을 경우
               if(boardDataVOTemp.isDataSecret()){
                   if( isValidatePw == null || !isValidatePw.equals("TRUE")){
                       log.info("down load Error  is secret data");
                       throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
                   }
               }
           }
           
           String rootPath = egovMessageSource.getMessage("Globals.RootPath"); 
           String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
           
   		String filePath = rootPath + uploadPath + "/board_data/" +boardFileVO.getBoardId() + "/ALL/";
   		File targetDir = new File(filePath);
   		if( !targetDir.exists()) {
   		    targetDir.mkdirs();
   		}
   		String zipFileName = File.createTempFile(boardDataVO.getDataSid()+"_all_", ".zip", targetDir).getName();
   		ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(filePath+zipFileName));
   		try {

   		for(  BoardFileVO fileVO : boardFileVOList ) {

               if(!isGranted(request, response, fileVO.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")){
                   log.info("down load Error  is not authority");
                   continue;
               }

               if(!isGranted(request, response, fileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
               	// 관리자가 아니면 삭제 처리된 파일은 묶지 않는다.
               	if(!fileVO.getFileDelStatus().equals("N")){
                       log.info("down load Error  is db only deleted file");
                       continue;
               	}
               }
               
        	log.debug("FILE NAME : "+fileVO.getFileName());

        	byte[] buf = new byte[4096];
        	String file = rootPath + uploadPath +  "/board_data/"+fileVO.getBoardId()+"/" + fileVO.getFileMask();
            File uFile = new File(rootPath + uploadPath +  "/board_data/"+fileVO.getBoardId()+"/", fileVO.getFileMask());
            if (uFile.exists()) {
	    		FileInputStream in = new FileInputStream(file);
	    		try {
	    		String fileName = fileVO.getFileName();
	    		ZipEntry ze = new ZipEntry(fileName);
	    		zipOut.putNextEntry(ze);
	    		int len;
	    		while((len=in.read(buf))>0){
	    			zipOut.write(buf,0,len);
	    		}
	    		zipOut.closeEntry();
	    		} finally {
	    		in.close();
	    		}
	    		
	               // 게시판 다운로드 로그 작성
	               DownloadHistoryVO downlogVO = new DownloadHistoryVO();
	               downlogVO.setLogId(egovIdgenDownLogService.getNextLongId());
	               downlogVO.setBoardId(boardDataVOTemp.getBoardId());
	               downlogVO.setBoardSid(boardDataVOTemp.getBoardSid());
	               downlogVO.setDataSid(boardDataVOTemp.getDataSid());
	               downlogVO.setFileSid(fileVO.getFileSid());
	               downlogVO.setUserId(EgovUserDetailsHelper.getId());
	               downlogVO.setUserName(EgovUserDetailsHelper.getName());
	               downlogVO.setUserIp(request.getRemoteAddr());
	               downlogVO.setRegister_dt(new Date());
	               boardService.insertDownloadHistory(downlogVO);
            }
    	}
   		} finally {
   		zipOut.close();
   		}

        File uFile = new File(filePath+zipFileName);
        if (uFile.exists())
        {
            int fSize = (int)uFile.length();
            String mimetype = "application/octet-stream";

            response.setContentType(mimetype);
            String userAgent = request.getHeader("User-Agent");
            String fileName = HtmlUtil.removeTag(boardDataVO.getDataTitle())+".zip";
            if (userAgent.indexOf("Mozilla") > -1 && userAgent.indexOf("iPhone ") > -1) {
                setDisposition(new String(fileName.getBytes("UTF-8"), "ISO-8859-1"), request, response);
            } else if (userAgent.indexOf("Mozilla") > -1 && userAgent.indexOf("Android ") > -1) {
                setDisposition(URLEncoder.encode(fileName, "utf-8"), request, response);
            } else {
                setDisposition(fileName, request, response);
            }
            response.setContentLength(fSize);
            response.setHeader("Cache-Control", "cache, must-revalidate");
            response.setHeader("Expires", "0");

            ServletOutputStream out = response.getOutputStream();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(uFile);
                FileCopyUtils.copy(fis, out);
                response.flushBuffer();
            } catch (Exception ex) {
                log.debug("IGNORED: " + ex.getMessage());
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ignore) {
                        log.debug("IGNORED: " + ignore.getMessage());
                    }
                }
            }
            out.flush();
            out.close();
            uFile.delete();
            
            log.debug("FILE DOWNLOAD END");
            log.debug("==============================================================================================");
            return null;

        } else {
            log.info("down load Error  is not exist  file");
            throw  new ProbeException(egovMessageSource.getMessage("bbs.isNotFile"));
        }
       }else{
           log.info("down load Error  is not authority");
           throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
       }
   }

   /**
    * 첨부파일을 뷰어용으로 변환 요청한다.
    *
    * @param               boardFileVO - 화면에서 넘어온 파라메터
    * @param bindingResult - 결과 값
    * @param request       - HttpServletRequest
    * @param response      - HttpServletResponse
    * @param model         - Model
    * @return              - 결과 화면
    * @throws Exception    - 권한이 없을 때
    */
   @RequestMapping(value = {"/board/fileConvertUrl.*", "/schedule/fileConvertUrl.*"})
   public String boardDataFileViewerConvert(
           @ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
           @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
           @ModelAttribute("boardVO") BoardVO boardVO, 
           BindingResult bindingResult, 
           SessionStatus status,
           HttpServletRequest request, 
           HttpServletResponse response, 
           ModelMap model) throws Exception {

       boardVO = boardService.getBoardBasic(boardVO);
       String convertIsUse = boardVO.getDocStreamFl();
       if ( convertIsUse != null && !"none".equals(convertIsUse.toLowerCase()) ) {
           
           boardFileVO = boardService.getBoardFile(boardFileVO);

           BoardDataVO boardVOTempVO = new BoardDataVO();
           boardVOTempVO.setDataSid(boardFileVO.getDataSid());
           BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);
           
           BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);
           
           // 사용자 건별 비밀번호 검사..
           BoardSearchVO searchVO = new BoardSearchVO();
           searchVO.setBoardId(boardDataVOTemp.getBoardId());
           searchVO.setDataSid(boardDataVOTemp.getDataSid());
           String isValidatePw =  IsPasswordValidate(request, searchVO, "View");
           log.debug("boardDataFileDownload ACT PASSWORD FL : "+isValidatePw);

           String loginId = EgovUserDetailsHelper.getId();
           String writeId = boardDataVOTemp.getUserId();
           loginId = loginId == null ? "" : loginId;
           writeId = writeId == null ? "" : writeId;
           if(!loginId.equals(writeId) && !isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
               // 로그인 유저가 작성자 아님, 관리자도 아니고 시크릿 글이면서 암호가 맞지 않을 경우
               if(boardDataVOTemp.isDataSecret()){
                   if( isValidatePw == null || !isValidatePw.equals("TRUE")){
                       log.info("down load Error  is secret data");
                       throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
                   }
               }
           }

           if(!isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
           	// 관리자가 아니면 삭제 처리된 파일은 변환할 수 없다.
           	if(!boardFileVO.getFileDelStatus().equals("N")){
                   log.info("down load Error  is db only deleted file");
                   throw  new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
           	}
           }
           
            DocStream ds = new DocStream(request);

            DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());
            
            String fileId = ds.convertUrlEtcAct(request, domainVO, boardDataVOTemp, boardFileVO);
            
            boardFileVO.setFileId(fileId);
            boardService.updateBoardFileId(boardFileVO);

            model.addAttribute("messageStr", egovMessageSource.getMessage("cms.board.DocStream.Convert.Ok"));
            
            // PATH 조립
            String forwardUrl = "/" + getBoardContext(request) + "/view."+(egovMessageSource.getMessage("Globals.ext"))+"?"+getParameterStr(request, boardSearchVO);
            forwardUrl =  URLEncoder.encode(forwardUrl, "utf-8");
            model.addAttribute("forwardUrl", forwardUrl);
                    
            return "rfc3/user/board/result";
            
        } else {
            model.addAttribute("messageStr", egovMessageSource.getMessage("cms.board.DocStream.Convert.IsCheck"));
            // PATH 조립
            String forwardUrl = "/" + getBoardContext(request) + "/view."+(egovMessageSource.getMessage("Globals.ext"))+"?"+getParameterStr(request, boardSearchVO);
            forwardUrl =  URLEncoder.encode(forwardUrl, "utf-8");
            model.addAttribute("forwardUrl", forwardUrl);
                    
            return "rfc3/user/board/result";
            
        }
   }

	/**
	 * 게시물에 등록된 첨부파일 컨버젼 한다
	 *
	 * @param boardFileVO
	 * @param boardSearchVO
	 * @param boardVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = {"/board/fileConvertFile.*","/schedule/fileConvertFile.*"})
	public String boardDataFileViewerConvertFile(
			@ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			@ModelAttribute("boardVO") BoardVO boardVO,
			BindingResult bindingResult, SessionStatus status,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		boardVO = boardService.getBoardBasic(boardVO);

		String convertIsUse = boardVO.getDocStreamFl();

		if (convertIsUse == null || "none".equals(convertIsUse.toLowerCase())) {
			model.addAttribute("messageStr", egovMessageSource.getMessage("cms.board.DocStream.Convert.IsCheck"));
			String forwardUrl = "/"+this.getBoardContext(request)+"/view."+egovMessageSource.getMessage("Globals.ext")+"?" + this.getParameterStr(request, boardSearchVO);
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			return "rfc3/user/board/result";
		}else{
			boardFileVO = boardService.getBoardFile(boardFileVO);

			BoardDataVO boardVOTempVO = new BoardDataVO();
			boardVOTempVO.setDataSid(boardFileVO.getDataSid());
			BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);

			// 비밀번호 파라미터 체크
			// true이면 권한이 있는 것
			BoardVO boardVOTemp = boardService.getBoardBasic( boardVO );
			BoardSearchVO searchVO = new BoardSearchVO();
			searchVO.setBoardId( boardDataVOTemp.getBoardId() );
			searchVO.setDataSid( boardDataVOTemp.getDataSid() );
			String isValidatePw = IsPasswordValidate(request, searchVO , "View");
			log.debug("boardDataFileDownload ACT PASSWORD FL : "+isValidatePw);

			// 권한 체크
			// 현재 사용자와 글쓴이가 다르면
			// 현재 사용자가 어드민 권한이 있는지 확인
			// 어드민 권한이 없는 경우 비밀글인지 확인
			// 비밀글이면 글 보기 권한이 있는지 확인
			String loginId = EgovUserDetailsHelper.getId();
			String writeId = boardDataVOTemp.getUserId();

			loginId = loginId==null?"":loginId;
			writeId = writeId==null?"":writeId;

			if( !loginId.equals( writeId ) &&
					!this.isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") &&
					boardDataVOTemp.isDataSecret() && (isValidatePw == null || !isValidatePw.equals("TRUE")) ){
				log.info("down load Error  is secret data");
				throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
			}

			if (!this.isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") && !boardFileVO.getFileDelStatus().equals("N")) {
				log.info("down load Error  is db only deleted file");
				throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
			}

			DocStream ds = new DocStream(request);

			DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());

			String board_title = "";
			if(boardVO != null && boardVO.getBoardTitle() != null){
				board_title = boardVO.getBoardTitle();
			}

			String fileId = ds.convertFileEtcAct(domainVO, boardDataVOTemp, boardFileVO, board_title);

			boardFileVO.setFileId(fileId);

			boardService.updateBoardFileId(boardFileVO);

			model.addAttribute("messageStr", egovMessageSource.getMessage("cms.board.DocStream.Convert.Ok"));
			String forwardUrl = "/"+this.getBoardContext(request)+"/view."+egovMessageSource.getMessage("Globals.ext")+"?" + this.getParameterStr(request, boardSearchVO);
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);

			return "rfc3/user/board/result";
		}
	}

	/**
	 * 게시물에 등록된 첨부파일을 문서 뷰어로 보여준다.
	 *
	 * @param boardFileVO
	 * @param boardSearchVO
	 * @param boardVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = {"/board/fileViewer.*", "/schedule/fileViewer.*"})
	public String boardDataFileViewer(
			@ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			@ModelAttribute("boardVO") BoardVO boardVO,
			BindingResult bindingResult, SessionStatus status,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		String viewerUrl = "";
		// isHtml5 파라메터로 html5 스트리밍 페이지로 접속할지 정한다.
		String isHtml5 = request.getParameter("isHtml5")==null||"".equals(request.getParameter("isHtml5"))?"":request.getParameter("isHtml5");

		// html5 스트리밍으로 접속 할수 있음.
		if (isHtml5.equals("true"))
			viewerUrl = egovMessageSource.getMessage("Globals.DocStream.ViewerHtml5Url");
		else
			viewerUrl = egovMessageSource.getMessage("Globals.DocStream.ViewerUrl");

		boardVO = boardService.getBoardBasic(boardVO);
		boardFileVO = boardService.getBoardFile(boardFileVO);

		DocStream ds = new DocStream(request);

		// 컨버젼 정보가 있으면 다시 컨버젼 한다.
		String convertFileInfo = ds.convertFileInfo(boardFileVO);
		if (!convertFileInfo.equals("")) {
			boardFileVO.setFileId("");
		}

		if (boardFileVO.getFileId() == null || "".equals(boardFileVO.getFileId())) {

			BoardDataVO boardVOTempVO = new BoardDataVO();
			boardVOTempVO.setDataSid(boardFileVO.getDataSid());
			BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);

			// 비밀번호 파라미터 체크
			// true이면 권한이 있는 것
			BoardVO boardVOTemp = boardService.getBoardBasic( boardVO );
			BoardSearchVO searchVO = new BoardSearchVO();
			searchVO.setBoardId( boardDataVOTemp.getBoardId() );
			searchVO.setDataSid( boardDataVOTemp.getDataSid() );
			String isValidatePw = IsPasswordValidate(request, searchVO , "View");
			log.debug("boardDataFileDownload ACT PASSWORD FL : "+isValidatePw);

			// 권한 체크
			// 현재 사용자와 글쓴이가 다르면
			// 현재 사용자가 어드민 권한이 있는지 확인
			// 어드민 권한이 없는 경우 비밀글인지 확인
			// 비밀글이면 글 보기 권한이 있는지 확인
			String loginId = EgovUserDetailsHelper.getId();
			String writeId = boardDataVOTemp.getUserId();

			loginId = loginId==null?"":loginId;
			writeId = writeId==null?"":writeId;

			if( !loginId.equals( writeId ) &&
					!this.isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") &&
					boardDataVOTemp.isDataSecret() && (isValidatePw == null || !isValidatePw.equals("TRUE")) ){
				log.info("down load Error  is secret data");
				throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
			}

			if (!this.isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") && !boardFileVO.getFileDelStatus().equals("N")) {
				log.info("down load Error  is db only deleted file");
				throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
			}

			String convertIsUse = boardVO.getDocStreamFl();
			String fileId = "";
			if (convertIsUse != null && !"none".equals(convertIsUse.toLowerCase())) {

				DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());

				if (convertIsUse != null && "file".equals(convertIsUse.toLowerCase())) {
					fileId = ds.convertFileEtcAct(domainVO, boardDataVOTemp, boardFileVO);
				}else{
					fileId = ds.convertUrlEtcAct(request, domainVO, boardDataVOTemp, boardFileVO);
				}

				boardFileVO.setFileId(fileId);

				boardService.updateBoardFileId(boardFileVO);
			}
		}
		viewerUrl = viewerUrl.replace("{FILEID}", boardFileVO.getFileId());
		return "redirect:" + viewerUrl;
	}

	/**
	 * 모바일 전용 fileViewr
	 * html5만 제공됨
	 *
	 * @param boardFileVO
	 * @param boardSearchVO
	 * @param boardVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = {"/board/mobileViewer.*","/schedule/mobileViewer.*"})
	public String boardDataFileMobileViewer(
			@ModelAttribute("boardFileVO") BoardFileVO boardFileVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			@ModelAttribute("boardVO") BoardVO boardVO,
			BindingResult bindingResult, SessionStatus status,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		boardVO = boardService.getBoardBasic(boardVO);
		boardFileVO = boardService.getBoardFile(boardFileVO);

		DocStream ds = new DocStream(request);

		// 컨버젼 정보가 있으면 다시 컨버젼 한다.
		String convertFileInfo = ds.convertFileInfo(boardFileVO);
		if (!convertFileInfo.equals("")) {
			boardFileVO.setFileId("");
		}

		if (boardFileVO.getFileId() == null || "".equals(boardFileVO.getFileId())) {

			BoardDataVO boardVOTempVO = new BoardDataVO();
			boardVOTempVO.setDataSid(boardFileVO.getDataSid());
			BoardDataVO boardDataVOTemp = boardService.getBoardData(boardVOTempVO);

			// 비밀번호 파라미터 체크
			// true이면 권한이 있는 것
			BoardVO boardVOTemp = boardService.getBoardBasic( boardVO );
			BoardSearchVO searchVO = new BoardSearchVO();
			searchVO.setBoardId( boardDataVOTemp.getBoardId() );
			searchVO.setDataSid( boardDataVOTemp.getDataSid() );
			String isValidatePw = IsPasswordValidate(request, searchVO , "View");
			log.debug("boardDataFileDownload ACT PASSWORD FL : "+isValidatePw);

			// 권한 체크
			// 현재 사용자와 글쓴이가 다르면
			// 현재 사용자가 어드민 권한이 있는지 확인
			// 어드민 권한이 없는 경우 비밀글인지 확인
			// 비밀글이면 글 보기 권한이 있는지 확인
			String loginId = EgovUserDetailsHelper.getId();
			String writeId = boardDataVOTemp.getUserId();

			loginId = loginId==null?"":loginId;
			writeId = writeId==null?"":writeId;

			if( !loginId.equals( writeId ) &&
					!this.isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") &&
					boardDataVOTemp.isDataSecret() && (isValidatePw == null || !isValidatePw.equals("TRUE")) ){
				log.info("down load Error  is secret data");
				throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
			}

			if (!this.isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") && !boardFileVO.getFileDelStatus().equals("N")) {
				log.info("down load Error  is db only deleted file");
				throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
			}

			String convertIsUse = boardVO.getDocStreamFl();
			String fileId = "";
			if (convertIsUse != null && !"none".equals(convertIsUse.toLowerCase())) {

				DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());

				if (convertIsUse != null && "file".equals(convertIsUse.toLowerCase())) {
					fileId = ds.convertFileEtcAct(domainVO, boardDataVOTemp, boardFileVO);
				}else{
					fileId = ds.convertUrlEtcAct(request, domainVO, boardDataVOTemp, boardFileVO);
				}

				boardFileVO.setFileId(fileId);

				boardService.updateBoardFileId(boardFileVO);
			}
		}
		model.addAttribute("fileId", boardFileVO.getFileId());

		return "rfc3/user/board/docstream/mobileview";
	}

	/**
	 * 댓글에 등록된 첨부파일을 다운로드한다
	 *
	 * @param commentVO
	 * @param boardSearchVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @throws Exception
	 */
	@RequestMapping(value = {"/board/downloadComment.*","/schedule/downloadComment.*"})
	public void commentDataFileDownload(
			@ModelAttribute("commentVO") CommentVO commentVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			BindingResult bindingResult, SessionStatus status,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		log.debug("==============================================================================================");
		log.debug("FILE DOWNLOAD START");

		CommentVO storedCommentVO = boardService.getComment(commentVO);

		if ( storedCommentVO != null && this.isGranted(request, response, storedCommentVO.getBoardId(), boardSearchVO.getMenuCd(), "DOWNLOAD")) {

			commentVO = storedCommentVO;

			log.debug("FILE NAME : " + commentVO.getFileName());

			String rootPath = egovMessageSource.getMessage("Globals.RootPath");
			String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

			File uFile = new File(rootPath+uploadPath+"/board_data/" + commentVO.getBoardId() + "/", commentVO.getFileMask());

			if (uFile.exists()) {
				int fSize = (int) uFile.length();

				String mimetype = "application/octet-stream";

				response.setContentType(mimetype);
				this.setDisposition(commentVO.getFileName(), request, response);

				response.setContentLength(fSize);

				response.setHeader("Cache-Control", "cache, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setHeader("Expires", "0");

				OutputStream out = response.getOutputStream();

	            FileInputStream fis = null;

	            try{
	            	fis = new FileInputStream(uFile);
	            	FileCopyUtils.copy(fis, out);
	            }catch(Exception ex) {
	            	log.debug("IGNORED: "+ex.getMessage());

	            }finally {
	            	if(fis != null) {
	            		try{ fis.close();
	            		}catch(Exception ignore) {
	            			log.debug("IGNORED: "+ignore.getMessage());
	            		}
	            	}
	            }
	            out.flush();
			} else {
				throw new ProbeException(egovMessageSource.getMessage("bbs.isNotFile"));
			}

			log.debug("FILE DOWNLOAD END");
			log.debug("==============================================================================================");

		}else{
			throw new ProbeException(egovMessageSource.getMessage("bbs.notPower"));
		}
	}

	/**
	 * 헤더정보를 읽어 웹 브라우저 판단.
	 *
	 * @param request
	 * @return String
	 */
	private String getBrowser(HttpServletRequest request) {
		String header = request.getHeader("User-Agent");
		if (header.indexOf("MSIE") > -1) {
			return "MSIE";
		} else if (header.indexOf("Chrome") > -1) {
			return "Chrome";
		} else if (header.indexOf("Opera") > -1) {
			return "Opera";
		}
		return "Firefox";
	}

	/**
	 * Disposition 지정하기.
	 *
	 * @param filename
	 * @param request
	 * @param response
	 * @exception Exception
	 */
	private void setDisposition(String filename, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String filenameEncoding = egovMessageSource.getMessage("Globals.FILE_DOWNLOAD_ENCODING");
		String browser = getBrowser(request);

		String dispositionPrefix = "attachment; filename=";
		String encodedFilename = null;

		if (filenameEncoding.equals("en")) {
			encodedFilename = new String(filename.getBytes("KSC5601"), "8859_1");
		} else if (filenameEncoding.equals("ko")) {
			encodedFilename = new String(filename.getBytes("8859_1"), "KSC5601");
		} else if (filenameEncoding.equals("no")) {
			encodedFilename = filename;
		} else {
			encodedFilename = URLEncoder.encode(filename, "UTF-8");
		}
		response.setHeader("Content-Disposition", dispositionPrefix + encodedFilename);
		if ("Opera".equals(browser)) {
			response.setContentType("application/octet-stream;charset=UTF-8");
		}
	}

	// [BEGIN_ADDITIONAL]
	/* 댓글 쓰기 */
	@RequestMapping({ "/board/writeComment.*", "/schedule/writeComment.*" })
	public String writeCommentAct(@ModelAttribute("commentVO") CommentVO commentVO, @ModelAttribute("boardDataVO") BoardDataVO boardDataVO, @ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		// [BEGIN_META_CUSTOM] 메타 변수 설정
		long contentsSid = 0L;
		boardSearchVO.getMenuCd();
		ContentsVO contentsVO = null;
		MenuVO menuVO = this.getMenuVO(boardSearchVO.getMenuCd());
		if (menuVO != null) {
			contentsSid = menuVO.getMenuContentsSid();
			contentsVO = this.getContentsVO(menuVO.getMenuContentsSid());
			DomainVO domainVO = this.domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if ((domainVO != null) && (contentsVO != null))
				contentsVO.setDomainNm(new StringBuilder(String.valueOf(domainVO.getDomain())).append(".").append(domainVO.getPort()).toString());
		} else if (boardSearchVO.getContentsSid() > 0) {
			contentsSid = boardSearchVO.getContentsSid();
			contentsVO = this.getContentsVO(boardSearchVO.getContentsSid());
			if (contentsVO != null) {
				DomainVO domainVO = this.domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
				if ((domainVO != null) && (contentsVO != null))
					contentsVO.setDomainNm(new StringBuilder(String.valueOf(domainVO.getDomain())).append(".").append(domainVO.getPort()).toString());
			}
		}
		model.addAttribute("menuVO", menuVO);
		model.addAttribute("contentsVO", contentsVO);
		// [END_META_CUSTOM]

		// 리턴 URL 설정
		String returnUrl      = "";
		if(request.isSecure())
			returnUrl = new StringBuilder("https://").append(request.getServerName()).toString();
		else
			returnUrl = new StringBuilder("http://").append(request.getServerName()).toString();
		if((request.getServerPort() != 80) && (request.getServerPort() != 443))
			returnUrl = new StringBuilder(String.valueOf(returnUrl)).append(":").append(request.getServerPort()).toString();
		returnUrl = new StringBuilder(String.valueOf(returnUrl)).append(request.getContextPath()).toString();
		returnUrl = new StringBuilder(String.valueOf(returnUrl)).append("/").append(this.getBoardContext(request)).append("/view.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").toString();
		returnUrl = new StringBuilder(String.valueOf(returnUrl)).append(this.getParameterStr(request, boardSearchVO)).toString();
		returnUrl = java.net.URLEncoder.encode(returnUrl, "utf-8");

		// 권한 검사
		if (!this.isGranted(request, response, commentVO.getBoardId(), boardSearchVO.getMenuCd(), "MEMO")) {
			model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.notPower"));
			String forwardUrl = new StringBuilder("/").append(this.getBoardContext(request)).append("/list.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").append(this.getParameterStr(request, boardSearchVO)).toString();
			forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			if ((EgovUserDetailsHelper.getId()==null) || "".equals(EgovUserDetailsHelper.getId())) {
				model.addAttribute("returnUrl", returnUrl);
				model.remove("menuCd");
				model.remove("contentsSid");
				return redirectToLogin(request, response);
			}
			return "rfc3/user/board/error";
		}

		// 파일 업로드 처리
		String rootPath   = this.egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = this.egovMessageSource.getMessage("Globals.UploadPath");
		BoardVO boardVOTemp = this.boardService.getBoardBasic(boardVO);
		UploadFile uploadFile = new UploadFile();
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
		List<FileInfoVO> fileInfoList = new ArrayList<>();
		List<BoardFileVO> boardFileVOList = new ArrayList<>();
		String commentBaseDir = new StringBuilder(String.valueOf(rootPath)).append(uploadPath).append("/board_data/").toString();
		String commentUploadDir = new StringBuilder(commentBaseDir).append(commentVO.getBoardId()).append("/").toString();
		if ((multiRequest.getFileMap() != null) && (multiRequest.getFileMap().size() > 0) && this.isInsideFolder(commentBaseDir, commentUploadDir)) {
			fileInfoList = uploadFile.uploadFile(multiRequest, commentUploadDir, boardVOTemp.getBoardFileExtList());
			if ((fileInfoList!=null) && (fileInfoList.size()>0)) {
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				commentVO.setFileMask(fileInfoVO.getFileMaskNm());
				commentVO.setFileName(fileInfoVO.getFileNm());
				commentVO.setFileSize(new StringBuilder(String.valueOf(Long.toString(fileInfoVO.getFileSize()/1024))).append(" kb").toString());
				BoardFileVO fileVO = new BoardFileVO();
				fileVO.setFileMask(fileInfoVO.getFileMaskNm());
				boardFileVOList.add(fileVO);
			}
		}

		// 환경 변수 얻기
		BoardEtcVO boardEtcVO = new BoardEtcVO();
		boardEtcVO.setBoardId(boardVO.getBoardId());
		boardEtcVO = this.boardService.getBoardEtc(boardEtcVO);

		// 관리자가 아니거나 관리자 필터 사용 시 필터링 실행
		if(!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION") || (!boardEtcVO.isBoardAdminFilterFl())) {
			String filterStr = "";

			// 필터링
			filterStr = this.onlineFilterData(boardEtcVO, null, commentVO, request);
			if(filterStr.equals("")) {
				// 클리너 필터일 경우
				if(boardEtcVO.isBoardCleanerFl()) {
					String boardFilterIdx = "0";
					DomainVO domainVO = this.domainService.getDomainInfoForDomainId(boardVO.getDomainId());
					if(domainVO != null) {
						boardFilterIdx = (domainVO.getBoardFilerGroupIdx() == null || "".equals(domainVO.getBoardFilerGroupIdx())) ? "0" : domainVO.getBoardFilerGroupIdx();
					}
					filterStr = this.boardCleanerFilter(boardVO, boardEtcVO, null, commentVO, boardFilterIdx, rootPath, uploadPath, boardVO.getCommand(), boardFileVOList, request);
				} else {
					filterStr = this.filterData(boardEtcVO, null, commentVO, boardVO.getCommand(), boardFileVOList, request);
				}
			}
			log.debug(new StringBuilder("FILTER : ").append(filterStr).toString());
			// 필터링 되었을 경우
			if((filterStr!=null) && (filterStr.length()>0)) {
				model.addAttribute("pageMode", "FILTER");
				model.addAttribute("returnUrl", returnUrl);
				model.addAttribute("messageStr", filterStr);
				String forwardUrl = new StringBuilder("/").append(this.getBoardContext(request)).append("/list.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").append(this.getParameterStr(request, boardSearchVO)).toString();
				forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";
			}
		}

		if(commentVO.getCommentSid() > 0) {
			CommentVO originalComment = new CommentVO();
			originalComment = this.boardService.getComment(commentVO);

			commentVO.setUserId(EgovUserDetailsHelper.getId());
			if((commentVO.getUserNick()==null)||"".equals(commentVO.getUserNick()))
				commentVO.setUserNick(EgovUserDetailsHelper.getName());
			commentVO.setDataIdx(originalComment.getDataIdx());
			commentVO.setDataRef(originalComment.getDataRef()-1);
			commentVO.setDataDep(originalComment.getDataDep()+1);

			this.boardService.updateCommentReplyOrder(commentVO);
			commentVO.setCommentSid(egovIdgenCommentService.getNextLongId());
		} else {
			commentVO.setCommentSid(egovIdgenCommentService.getNextLongId());
			commentVO.setUserId(EgovUserDetailsHelper.getId());
			commentVO.setUserNick(EgovUserDetailsHelper.getName());
			int dataIdx = this.boardService.getBoardCommentIdx(boardSearchVO);
			commentVO.setDataIdx(dataIdx);
		}
		// IP 설정
		commentVO.setUserIp(request.getRemoteAddr());
		// 등록
		this.boardService.insertComment(commentVO);
		// 별 점수 업데이트
		boardDataVO.setStarPoint(this.boardService.getStarPoint(boardSearchVO));
		this.boardService.updateDataStarPoint(boardDataVO);

		if((boardSearchVO.getReturnUrl()!=null) && !"".equals(boardSearchVO.getReturnUrl()) && isLocalRedirect(boardSearchVO.getReturnUrl(), request)) {
			return new StringBuilder("redirect:").append(boardSearchVO.getReturnUrl()).toString();
		} else {
			return new StringBuilder("redirect:/").append(this.getBoardContext(request)).append("/view.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").append(this.getParameterStr(request, boardSearchVO)).toString();
		}
	}

	/* 코맨트 삭제*/
	@RequestMapping({ "/board/deleteComment.*", "/schedule/deleteComment.*" })
	public String deleteCommentAct(@ModelAttribute("commentVO") CommentVO commentVO, @ModelAttribute("boardDataVO") BoardDataVO boardDataVO, @ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// [BEGIN_META_CUSTOM] 메타 변수 설정
		long contentsSid = 0L;
		boardSearchVO.getMenuCd();
		ContentsVO contentsVO = null;
		MenuVO menuVO = this.getMenuVO(boardSearchVO.getMenuCd());
		if (menuVO != null) {
			contentsSid = menuVO.getMenuContentsSid();
			contentsVO = this.getContentsVO(menuVO.getMenuContentsSid());
			DomainVO domainVO = this.domainService.getDomainInfoForDomainId(menuVO.getDomainId());
			if ((domainVO != null) && (contentsVO != null))
				contentsVO.setDomainNm(new StringBuilder(String.valueOf(domainVO.getDomain())).append(".").append(domainVO.getPort()).toString());
		} else if (boardSearchVO.getContentsSid() > 0) {
			contentsSid = boardSearchVO.getContentsSid();
			contentsVO = this.getContentsVO(boardSearchVO.getContentsSid());
			if (contentsVO != null) {
				DomainVO domainVO = this.domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
				if ((domainVO != null) && (contentsVO != null))
					contentsVO.setDomainNm(new StringBuilder(String.valueOf(domainVO.getDomain())).append(".").append(domainVO.getPort()).toString());
			}
		}
		model.addAttribute("menuVO", menuVO);
		model.addAttribute("contentsVO", contentsVO);
		// [END_META_CUSTOM]

		// 리턴 URL 설정
		String returnUrl = "";
		if(request.isSecure())
			returnUrl = new StringBuilder("https://").append(request.getServerName()).toString();
		else
			returnUrl = new StringBuilder("http://").append(request.getServerName()).toString();
		if((request.getServerPort() != 80) && (request.getServerPort() != 443))
			returnUrl = new StringBuilder(String.valueOf(returnUrl)).append(":").append(request.getServerPort()).toString();
		returnUrl = new StringBuilder(String.valueOf(returnUrl)).append(request.getContextPath()).toString();
		returnUrl = new StringBuilder(String.valueOf(returnUrl)).append("/").append(this.getBoardContext(request)).append("/view.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").toString();
		returnUrl = new StringBuilder(String.valueOf(returnUrl)).append(this.getParameterStr(request, boardSearchVO)).toString();
		returnUrl = java.net.URLEncoder.encode(returnUrl, "utf-8");

		// 권한 검사
		if ((EgovUserDetailsHelper.getId()==null) || "".equals(EgovUserDetailsHelper.getId())) {
			model.addAttribute("returnUrl", returnUrl);
			model.remove("menuCd");
			model.remove("contentsSid");
			return redirectToLogin(request, response);
		} else if (!this.isGranted(request, response, commentVO.getBoardId(), boardSearchVO.getMenuCd(), "MEMO")) {
			model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.notPower"));
			String forwardUrl = new StringBuilder("/").append(this.getBoardContext(request)).append("/list.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").append(this.getParameterStr(request, boardSearchVO)).toString();
			forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
			return "rfc3/user/board/error";
		} else if (!this.isGranted(request, response, commentVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
			commentVO = this.boardService.getComment(commentVO);
			if (!EgovUserDetailsHelper.getId().equals(commentVO.getUserId())) {
				model.addAttribute("messageStr", this.egovMessageSource.getMessage("bbs.notPower"));
				String forwardUrl = new StringBuilder("/").append(this.getBoardContext(request)).append("/list.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").append(this.getParameterStr(request, boardSearchVO)).toString();
				forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";
			}
		}

		// 삭제
		this.boardService.deleteComment(commentVO);
		// 별 점수 업데이트
		boardDataVO.setStarPoint(this.boardService.getStarPoint(boardSearchVO));
		this.boardService.updateDataStarPoint(boardDataVO);

		if((boardSearchVO.getReturnUrl() != null) && !"".equals(boardSearchVO.getReturnUrl()) && isLocalRedirect(boardSearchVO.getReturnUrl(), request)) {
			return new StringBuilder("redirect:").append(boardSearchVO.getReturnUrl()).toString();
		} else {
			return new StringBuilder("redirect:/").append(this.getBoardContext(request)).append("/view.").append(this.egovMessageSource.getMessage("Globals.ext")).append("?").append(this.getParameterStr(request, boardSearchVO)).toString();
		}
	}

	/* 액션 처리 */
	@RequestMapping({ "/board/action.*", "/schedule/action.*" })
	public String boardAction(@ModelAttribute("boardActionVO") BoardActionVO boardActionVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		model.addAttribute("boardId", boardSearchVO.getBoardId());
		model.addAttribute("boardSid", boardSearchVO.getBoardSid());
		model.addAttribute("dataSid", boardSearchVO.getDataSid());
		model.addAttribute("command", boardSearchVO.getCommand());
		return new StringBuilder("rfc3/user/board/action/").append(boardActionVO.getActionId()).append("/action").toString();
	}

	/* 이미지 업로드 */
	@RequestMapping({ "/board/imageFileUpload.*", "/schedule/imageFileUpload.*", "/board/imageUploadPath.*" })
	public String imageFileUpload(@ModelAttribute("boardVO") BoardVO boardVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		// 경로설정
		String subPath = "editor";
		String rootPath = this.egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = this.egovMessageSource.getMessage("Globals.UploadPath");
		String target = request.getParameter("target");

		if (request.getRequestURI().indexOf("imageUploadPath")>=0)
			subPath = "manage_img";
		// 파일 업로드 처리
		UploadFile uploadFile = new UploadFile();
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
		List<FileInfoVO> fileInfoList = new ArrayList<>();
		String imageBaseDir = new StringBuilder(String.valueOf(rootPath)).append(uploadPath).append("/").append(subPath).append("/").toString();
		String imageUploadDir = new StringBuilder(imageBaseDir).append(boardVO.getBoardId()).append("/").toString();
		if ((multiRequest.getFileMap() != null) && (multiRequest.getFileMap().size() > 0) && this.isInsideFolder(imageBaseDir, imageUploadDir)) {
			fileInfoList = uploadFile.uploadFile(multiRequest, imageUploadDir);
			for(int i = 0 ; i < fileInfoList.size() ; i++) {
				FileInfoVO fileInfoVO = fileInfoList.get(i);
				if(!fileInfoVO.getFileNm().equals("")) {
					model.addAttribute("target", target);
					model.addAttribute("fileName", fileInfoVO.getFileMaskNm());
					model.addAttribute("filePath", new StringBuilder(String.valueOf(request.getContextPath())).append(uploadPath).append("/").append(subPath).append("/").append(boardVO.getBoardId()).append("/").toString());
				}
			}
		}

		if (request.getRequestURI().indexOf("imageUploadPath")>=0)
			return "rfc3/user/board/initImagePath";
		return "rfc3/user/board/imageUploadSuccess";
	}

	// [END_ADDITIONAL]

	/**
	 * 분장자 체크
	 * @param  boardId
	 * @param  dataSid
	 * @return 로그인 사용자가 속한 담당 부서 코드 목록
	 * @throws Exception
	 */
	public ArrayList<String> replyOfficerCheck(String boardId, long dataSid) throws Exception{
		// Never returns null. The list is empty when the login user's office is not found, or when
		// no registered reply office matches it.
		ArrayList<String> officecdArray = new ArrayList<String>();

		BoardReplyVO boardReplyVO = new BoardReplyVO();
		boardReplyVO.setBoardId(boardId);
		boardReplyVO.setDataSid(dataSid);
		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		boardReplyList =  boardService.selectBoardReplyOfficeList(boardReplyVO);
		
		OfficeVO loginUserOffice = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
		if(loginUserOffice != null){
			for(BoardReplyVO tempVO : boardReplyList){
				// Entries whose officeIsReg is null or "N" never grant access.
				if(tempVO.getOfficeIsReg() != null && !"N".equals(tempVO.getOfficeIsReg())){
					OfficeVO tempOffice = officeService.selectOfficeListVO(tempVO.getPcode());
					
					if(tempOffice != null){
						// The login office must be at the same depth as the reply office or
						// deeper. A shallower login office is never matched, even when it is an
						// ancestor of the reply office.
						if(loginUserOffice.getOfficeDp() >= tempOffice.getOfficeDp()){
							// The prefix length is 4+(depth-1)*3 characters of the reply office's
							// depth: 4 at depth 1, 7 at depth 2, 10 at depth 3, 13 at depth 4. The
							// login office matches when it shares that prefix, so it is the reply
							// office itself or lies beneath it.
							if(loginUserOffice.getOfficeCd().substring(0,4+(tempOffice.getOfficeDp()-1)*3).equals(tempOffice.getOfficeCd().substring(0,4+(tempOffice.getOfficeDp()-1)*3))){
								officecdArray.add(tempOffice.getOfficeCd());
							}
						}
					}
				}
			}
			return officecdArray;
		}
		else
			return officecdArray;
	}
	
	

	/**
	 * 부분관리자 담당자 목록 팝업 actionScreen
	 * @param  boardReplyVO
	 * @param  boardSearchVO
	 * @param  request
	 * @param  response
	 * @param  model
	 * @return rfc3/cms/board/data/officeList2.jsp
	 * @throws Exception
	 */
	@RequestMapping(value = "/board/extendedTreatment.*")
	public String extendedTreatment(@ModelAttribute("boardReplyVO") BoardReplyVO boardReplyVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception{

		// Two gates come first: replyOfficer, then a non-empty office list from replyOfficerCheck.
		// Either failure leads to the same error view.
		if(!replyOfficer(boardSearchVO.getBoardId(), boardSearchVO.getDataSid())){
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			return "rfc3/user/board/error";
		}

		ArrayList<String> officecdArray = replyOfficerCheck(boardSearchVO.getBoardId(), boardSearchVO.getDataSid());
		if(officecdArray != null && officecdArray.size() > 0){

			// The site group is resolved from host name and port, with the port passed as a
			// string. If no domain matches, officeVOList stays empty.
			String domainName = request.getServerName();
			int port = request.getServerPort();

			DomainVO domainVO = new DomainVO();
			domainVO.setDomain(domainName);
			domainVO.setPort(Integer.toString(port));

			domainVO = domainService.selectDomainSgroupId(domainVO);

			List<SiteGroupVO> siteGroupList = siteGroupService.selectAllSiteGroupList();
			model.addAttribute("siteGroupList",siteGroupList);

			List<OfficeVO> officeVOList = new ArrayList<OfficeVO>();
			if(domainVO != null){
				OfficeVO officeVO = new OfficeVO();

				officeVO.setSgroupId(domainVO.getSgroupId());
				// Only top-level offices of the site group fill the first selector.
				officeVO.setOfficeDp(1);
				officeVOList = officeService.selectOfficeDpList(officeVO);
			}

			List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
			// This query uses the bound boardReplyVO, whereas the checks above used the ids from
			// boardSearchVO.
			boardReplyList =  boardService.selectBoardReplyOfficeList(boardReplyVO);

			for(BoardReplyVO tempReplyVO : boardReplyList){

				OfficeVO tempOffice = officeService.selectOfficeListVO(tempReplyVO.getPcode());

				if(tempOffice != null){
					// This VO is reused for every query below. Depth and parent code must both be
					// set before each call, because the previous values remain.
					OfficeVO officeVO = new OfficeVO();
					boolean continuecheck = false;
					// Only reply offices in the caller's own office list are prepared. Every other
					// entry is skipped before it reaches the model.
					if(tempOffice.getOfficeCd() != null && !tempOffice.getOfficeCd().equals("") && !officecdArray.isEmpty() && officecdArray.contains(tempOffice.getOfficeCd()))
						continuecheck = true;
					if(!continuecheck)
						continue;
					// List N+1 holds the children of code N. Only depth 2 also loads list 1.
					// Depths outside 1 to 4 get no codes or lists.
					if(tempOffice.getOfficeDp() == 1){
						tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd());
						officeVO.setOfficeDp(2);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
						tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
					}
					else if(tempOffice.getOfficeDp() == 2){
						// A parent code is built by keeping the depth prefix and padding with
						// zeros to 13 characters. For a depth-2 code, 4 characters plus
						// "000000000" gives its depth-1 ancestor.
						tempReplyVO.setOfficeCode1((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
						tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd());


						OfficeVO officeVO1 = new OfficeVO();
						officeVO1.setOfficeCd((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
						officeVO1.setOfficeDp(1);
						tempReplyVO.setOfficeVOList1(officeService.selectOfficeDpAllList(officeVO1));


						officeVO.setOfficeDp(2);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
						tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
						officeVO.setOfficeDp(3);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
						tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
					}
					else if(tempOffice.getOfficeDp() == 3){
						tempReplyVO.setOfficeCode1((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
						tempReplyVO.setOfficeCode2((tempOffice.getOfficeCd().substring(0, 7) + "000000"));
						tempReplyVO.setOfficeCode3(tempOffice.getOfficeCd());

						officeVO.setOfficeDp(2);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
						tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
						officeVO.setOfficeDp(3);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
						tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
						officeVO.setOfficeDp(4);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
						tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
					}
					else if(tempOffice.getOfficeDp() == 4){
						tempReplyVO.setOfficeCode1((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
						tempReplyVO.setOfficeCode2((tempOffice.getOfficeCd().substring(0, 7) + "000000"));
						// Depth-3 ancestor: a 10-character prefix plus "000". The code must be at
						// least 10 characters long or substring throws.
						tempReplyVO.setOfficeCode3((tempOffice.getOfficeCd().substring(0, 10) + "000"));
						tempReplyVO.setOfficeCode4(tempOffice.getOfficeCd());

						officeVO.setOfficeDp(2);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
						tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
						officeVO.setOfficeDp(3);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
						tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
						officeVO.setOfficeDp(4);
						officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
						tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
					}
					if(tempReplyVO.getProcTime() != null && !tempReplyVO.getProcTime().equals("")){
						// Values that are not exactly 12 characters keep their procTime unchanged
						// and get no search lists.
						if(tempReplyVO.getProcTime().length() == 12){//time format(yyyy년 MM월 dd일 kk시 mm분)
							String laterDay = null;
							String laterDay2 = null;
							Calendar aDate2 = Calendar.getInstance();
							SimpleDateFormat format = new SimpleDateFormat("yyyyMMddkkmm");
							SimpleDateFormat format2 = new SimpleDateFormat("yyyy년 MM월 dd일 kk시 mm분");
							Date laterDate = new Date();
							Date laterDate2 = new Date();
							// procTime is parsed positionally as yyyyMMddkkmm. The month is
							// reduced by 1 because Calendar months start at 0. Seconds and
							// milliseconds stay as they were from getInstance(), but the
							// minute-level formats below ignore them.
							aDate2.set(Integer.parseInt(tempReplyVO.getProcTime().substring(0,4)),Integer.parseInt(tempReplyVO.getProcTime().substring(4,6))-1,Integer.parseInt(tempReplyVO.getProcTime().substring(6,8)),Integer.parseInt(tempReplyVO.getProcTime().substring(8,10)),Integer.parseInt(tempReplyVO.getProcTime().substring(10,12)));
							laterDate2 = aDate2.getTime();
							// The first getTime() above keeps the original time for procTimeStr.
							// Only procTime and the search lists below get the value shifted by 7
							// days. For example, "202401291530" yields procTimeStr "2024년 01월 29일
							// 15시 30분" and procTime "202402051530".
							aDate2.add(Calendar.DATE,7);//additional 1 week
							laterDate = aDate2.getTime();
							laterDay = format.format(laterDate);
							laterDay2 = format2.format(laterDate2);
							tempReplyVO.setProcTimeStr(laterDay2);
							tempReplyVO.setProcTime(laterDay);
							// Each part of the shifted procTime goes into a one-element list for
							// the year, month, day, hour and minute fields.
							ArrayList<String> ylist = new ArrayList<String>();
							ylist.add(tempReplyVO.getProcTime().substring(0,4));
							tempReplyVO.setSearchProcTimey(ylist);

							ArrayList<String> mlist = new ArrayList<String>();
							mlist.add(tempReplyVO.getProcTime().substring(4,6));
							tempReplyVO.setSearchProcTimem(mlist);

							ArrayList<String> dlist = new ArrayList<String>();
							dlist.add(tempReplyVO.getProcTime().substring(6,8));
							tempReplyVO.setSearchProcTimed(dlist);

							ArrayList<String> hlist = new ArrayList<String>();
							hlist.add(tempReplyVO.getProcTime().substring(8,10));
							tempReplyVO.setSearchProcTimeh(hlist);

							ArrayList<String> milist = new ArrayList<String>();
							milist.add(tempReplyVO.getProcTime().substring(10,12));
							tempReplyVO.setSearchProcTimemi(milist);
						}
					}
				}
				// Each entry is published under "boardReplyVO" followed by its officeRegDp.
				// Entries with the same officeRegDp overwrite one another, and the last one wins.
				// An entry whose office lookup found nothing is still added, but without codes or
				// lists.
				model.addAttribute("boardReplyVO"+tempReplyVO.getOfficeRegDp(), tempReplyVO);
			}

			model.addAttribute("officeVOList",officeVOList);
			// The request's own boardReplyVO keeps the plain key, separate from the numbered
			// entries.
			model.addAttribute("boardReplyVO",boardReplyVO);
			return "rfc3/cms/board/data/officeList2";
		}else{
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			return "rfc3/user/board/error";
		}
	}

	/**
	 * 일반행정 담당자 목록 팝업 actionScreen
	 * @param  boardReplyVO
	 * @param  boardSearchVO
	 * @param  request
	 * @param  response
	 * @param  model
	 * @return rfc3/cms/board/data/officeList.jsp
	 * @throws Exception
	 */
	@RequestMapping(value = {"/board/selectReplyOffice.*", "/schedule/selectReplyOffice.*"})
	public String selectReplyOffice(@ModelAttribute("boardReplyVO") BoardReplyVO boardReplyVO,
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception{


		// The permission check runs before any lookup. On failure only the error message is put in
		// the model.
		if(!isGranted(request, response, boardReplyVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")){
			model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
			return "rfc3/user/board/error";
		}

		String domainName = request.getServerName();
		int port = request.getServerPort();

		DomainVO domainVO = new DomainVO();
		domainVO.setDomain(domainName);
		domainVO.setPort(Integer.toString(port));

		domainVO = domainService.selectDomainSgroupId(domainVO);

		List<SiteGroupVO> siteGroupList = siteGroupService.selectAllSiteGroupList();
		model.addAttribute("siteGroupList",siteGroupList);

		List<OfficeVO> officeVOList = new ArrayList<OfficeVO>();
		if(domainVO != null){
			OfficeVO officeVO = new OfficeVO();

			officeVO.setSgroupId(domainVO.getSgroupId());
			officeVO.setOfficeDp(1);
			officeVOList = officeService.selectOfficeDpList(officeVO);
		}

		List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
		boardReplyList =  boardService.selectBoardReplyOfficeList(boardReplyVO);

		for(BoardReplyVO tempReplyVO : boardReplyList){

			// An office missing for pcode leaves the entry unfilled, but it is still added to the
			// model below.
			OfficeVO tempOffice = officeService.selectOfficeListVO(tempReplyVO.getPcode());

			if(tempOffice != null){

				OfficeVO officeVO = new OfficeVO();
				if(tempOffice.getOfficeDp() == 1){
					tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd());
					officeVO.setOfficeDp(2);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
					tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
				}
				else if(tempOffice.getOfficeDp() == 2){
					tempReplyVO.setOfficeCode1((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
					tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd());


					OfficeVO officeVO1 = new OfficeVO();
					officeVO1.setOfficeCd((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
					officeVO1.setOfficeDp(1);
					tempReplyVO.setOfficeVOList1(officeService.selectOfficeDpAllList(officeVO1));


					officeVO.setOfficeDp(2);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
					tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
					officeVO.setOfficeDp(3);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
					tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
				}
				else if(tempOffice.getOfficeDp() == 3){
					tempReplyVO.setOfficeCode1((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
					tempReplyVO.setOfficeCode2((tempOffice.getOfficeCd().substring(0, 7) + "000000"));
					tempReplyVO.setOfficeCode3(tempOffice.getOfficeCd());

					officeVO.setOfficeDp(2);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
					tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
					officeVO.setOfficeDp(3);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
					tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
					officeVO.setOfficeDp(4);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
					tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
				}
				else if(tempOffice.getOfficeDp() == 4){
					tempReplyVO.setOfficeCode1((tempOffice.getOfficeCd().substring(0, 4) + "000000000"));
					tempReplyVO.setOfficeCode2((tempOffice.getOfficeCd().substring(0, 7) + "000000"));
					tempReplyVO.setOfficeCode3((tempOffice.getOfficeCd().substring(0, 10) + "000"));
					tempReplyVO.setOfficeCode4(tempOffice.getOfficeCd());

					officeVO.setOfficeDp(2);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
					tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
					officeVO.setOfficeDp(3);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
					tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
					officeVO.setOfficeDp(4);
					officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
					tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
				}
				if(tempReplyVO.getProcTime() != null && !tempReplyVO.getProcTime().equals("")){
					// Unlike extendedTreatment, the stored procTime is split as is, with no 7-day
					// shift.
					if(tempReplyVO.getProcTime().length() == 12){

						ArrayList<String> ylist = new ArrayList<String>();
						ylist.add(tempReplyVO.getProcTime().substring(0,4));
						tempReplyVO.setSearchProcTimey(ylist);

						ArrayList<String> mlist = new ArrayList<String>();
						mlist.add(tempReplyVO.getProcTime().substring(4,6));
						tempReplyVO.setSearchProcTimem(mlist);

						ArrayList<String> dlist = new ArrayList<String>();
						dlist.add(tempReplyVO.getProcTime().substring(6,8));
						tempReplyVO.setSearchProcTimed(dlist);

						ArrayList<String> hlist = new ArrayList<String>();
						hlist.add(tempReplyVO.getProcTime().substring(8,10));
						tempReplyVO.setSearchProcTimeh(hlist);

						ArrayList<String> milist = new ArrayList<String>();
						milist.add(tempReplyVO.getProcTime().substring(10,12));
						tempReplyVO.setSearchProcTimemi(milist);
					}
				}
			}
			model.addAttribute("boardReplyVO"+tempReplyVO.getOfficeRegDp(), tempReplyVO);
		}

		model.addAttribute("officeVOList",officeVOList);
		model.addAttribute("boardReplyVO",boardReplyVO);
		return "rfc3/cms/board/data/officeList";
	}

    /**
     * 계반소속 저장액션<br>
     * 게시물에 답변 대상 소속을 저장하는 액션을 한다.<br>
     * <br>
     * 
     * @param boardReplyVO
     *            - 답변 대상기관 정보가 담긴 VO
     * @param boardSearchVO
     *            - 게시물 번호가 담긴 VO
     * @param request
     *            - 요청 객체
     * @param model
     *            - 모델명
     * @return 대상 기관 선택화면의 뷰명
     */
    @RequestMapping(value = { "/board/modifyReplyOffice.*", "/schedule/modifyReplyOffice.*", "/board/modifyExtendedTreatment.*" })
    public String modifyReplyOffice(@ModelAttribute("boardReplyVO") BoardReplyVO boardReplyVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
        String treatmentis = "false";
        try {
            treatmentis = egovMessageSource.getMessage("Globals.board.extended.treatment.is") == null ? "false" : egovMessageSource.getMessage("Globals.board.extended.treatment.is");
        } catch (Exception e) {
            treatmentis = "false";
        }

        // 게시물 수정권한 체크
        boolean checkud = false;
        if (request.getRequestURL().indexOf("/board/modifyExtendedTreatment") > -1) {
            if (!this.replyOfficer(boardSearchVO.getBoardId(), boardSearchVO.getDataSid())) {
                model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
                return "rfc3/user/board/error";
            }
            checkud = true;
        } else {
            if (!this.isGranted(request, response, boardReplyVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
                model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
                return "rfc3/user/board/error";
            }
        }

        BoardReplyVO tempReplyVO = new BoardReplyVO();
        tempReplyVO.setBoardId(boardReplyVO.getBoardId()); // 게시판ID
        tempReplyVO.setDataSid(boardReplyVO.getDataSid()); // 내용연결ID
        Method method = null;
        for (int i = 0; i < boardReplyVO.getOfficeCd1().size(); i++) {
            // 현장 소속 중 가장 하위 소속만 사용한다.
            if (boardReplyVO.getOfficeCd4().get(i) != null && !"".equals(boardReplyVO.getOfficeCd4().get(i))) {
                tempReplyVO.setPcode(boardReplyVO.getOfficeCd4().get(i));
            } else if (boardReplyVO.getOfficeCd3().get(i) != null && !"".equals(boardReplyVO.getOfficeCd3().get(i))) {
                tempReplyVO.setPcode(boardReplyVO.getOfficeCd3().get(i));
            } else if (boardReplyVO.getOfficeCd2().get(i) != null && !"".equals(boardReplyVO.getOfficeCd2().get(i))) {
                tempReplyVO.setPcode(boardReplyVO.getOfficeCd2().get(i));
            } else if (boardReplyVO.getOfficeCd1().get(i) != null && !"".equals(boardReplyVO.getOfficeCd1().get(i))) {
                tempReplyVO.setPcode(boardReplyVO.getOfficeCd1().get(i));
            } else {
                // 선택된 소속이 없는 경우는 저장된 소속을 삭제.
                if (boardReplyVO.getReplySidList().get(i) != 0) {
                    // 삭제
                    boardReplyVO.setReplySid(boardReplyVO.getReplySidList().get(i));
                    boardService.deleteBoardReplyOffice(boardReplyVO);
                }
                continue;
            }

            Class bmClass = (new BoardReplyVO()).getClass();
            method = bmClass.getMethod("getOfficeSelect" + Integer.toString(i + 1));
            tempReplyVO.setOfficeIsReg((String) method.invoke(boardReplyVO));
            
            if (treatmentis != null && treatmentis.equals("true") && boardReplyVO != null) {
                try {
                    if (boardReplyVO.getSearchProcTimey() != null && boardReplyVO.getSearchProcTimey().get(i) != null && !boardReplyVO.getSearchProcTimey().get(i).equals("")
                            && boardReplyVO.getSearchProcTimem() != null && boardReplyVO.getSearchProcTimem().get(i) != null && !boardReplyVO.getSearchProcTimem().get(i).equals("")
                            && boardReplyVO.getSearchProcTimed() != null && boardReplyVO.getSearchProcTimed().get(i) != null && !boardReplyVO.getSearchProcTimed().get(i).equals("")
                            && boardReplyVO.getSearchProcTimeh() != null && boardReplyVO.getSearchProcTimeh().get(i) != null && !boardReplyVO.getSearchProcTimeh().get(i).equals("")
                            && boardReplyVO.getSearchProcTimemi() != null && boardReplyVO.getSearchProcTimemi().get(i) != null && !boardReplyVO.getSearchProcTimemi().get(i).equals("")
                            && (boardReplyVO.getSearchProcTimey().get(i).trim()).length() == 4 && (boardReplyVO.getSearchProcTimem().get(i).trim()).length() == 2
                            && (boardReplyVO.getSearchProcTimed().get(i).trim()).length() == 2 && (boardReplyVO.getSearchProcTimeh().get(i).trim()).length() == 2
                            && (boardReplyVO.getSearchProcTimemi().get(i).trim()).length() == 2) {
                        String procTime = "";
                        procTime = boardReplyVO.getSearchProcTimey().get(i).trim() + (boardReplyVO.getSearchProcTimem().get(i).trim())
                                + (boardReplyVO.getSearchProcTimed().get(i).trim()) + (boardReplyVO.getSearchProcTimeh().get(i).trim())
                                + (boardReplyVO.getSearchProcTimemi().get(i).trim());
                        tempReplyVO.setProcTime(procTime); // 요청 일시
                    }
                } catch (java.lang.IndexOutOfBoundsException e) {
                }

                try {
                    if (boardReplyVO.getSearchExtension() != null && boardReplyVO.getSearchExtension().get(i) != null && !boardReplyVO.getSearchExtension().get(i).equals("")) {
                        tempReplyVO.setExtension(boardReplyVO.getSearchExtension().get(i).trim()); // 연장근거
                    } else {
                        tempReplyVO.setExtension("0"); // 연장근거
                    }
                } catch (java.lang.IndexOutOfBoundsException e) {
                    tempReplyVO.setExtension("0"); // 연장근거
                }
                
                try {
                    if (boardReplyVO.getSearchReforExtension() != null && boardReplyVO.getSearchReforExtension().size() > 0 && boardReplyVO.getSearchReforExtension().get(i) != null && !boardReplyVO.getSearchReforExtension().get(i).equals("")) {
                        tempReplyVO.setReforExtension(boardReplyVO.getSearchReforExtension().get(i).trim()); // 연장만기일
                    } else {
                        tempReplyVO.setReforExtension(null); 
                    }
                } catch (java.lang.IndexOutOfBoundsException e) {
                    tempReplyVO.setReforExtension(null);
                }
                
                tempReplyVO.setOfficeIsReg("Y");
            }
            
            // 신규 등록 또는 업데이트
            if (boardReplyVO.getReplySidList().get(i) == 0) {
                tempReplyVO.setReplySid(egovIdgenBoardReplyService.getNextLongId());
                tempReplyVO.setOfficeRegDp(i + 1); // 소속 등록순서
                boardService.insertBoardReplyOffice(tempReplyVO);
            } else {
                tempReplyVO.setReplySid(boardReplyVO.getReplySidList().get(i)); // 열람소속ID
                tempReplyVO.setOfficeRegDp(i + 1); // 소속 등록순서
                boardService.updateBoardReplyOffice(tempReplyVO);
            }
        }

        String selectedSelect = "";

        if (boardSearchVO.getMenuCd() != null && !boardSearchVO.getMenuCd().equals("")) {
            selectedSelect = "&menuCd=" + boardSearchVO.getMenuCd();
        }

        if (!checkud) {
            return "redirect:/" + this.getBoardContext(request) + "/selectReplyOffice." + egovMessageSource.getMessage("Globals.ext") + "?boardId=" + boardReplyVO.getBoardId() + "&dataSid="
                    + boardReplyVO.getDataSid() + "&check_bit=1" + selectedSelect;
        } else {
            return "redirect:/" + this.getBoardContext(request) + "/extendedTreatment." + egovMessageSource.getMessage("Globals.ext") + "?boardId=" + boardReplyVO.getBoardId() + "&dataSid="
                    + boardReplyVO.getDataSid() + "&check_bit=1" + selectedSelect;
        }
    }

    /**
     * 관리권한을 체크하여 반환한다.<br>
     * <br>
     * 
     * @param request
     *            - 요청 객체
     * @param resourceName
     *            - 게시판ID
     * @param menuCd
     *            - 메뉴코드
     * @param resourceValue
     *            - 권한값
     * @return boolean
     */
    public boolean isGranted(HttpServletRequest request, HttpServletResponse response, String resourceName, String menuCd, String resourceValue) throws Exception {
        if (null == resourceName) {
            resourceName = "";
        }

        if (null == menuCd) {
            menuCd = "";
        }

        boolean retValue = false;
        boolean retValueBoard = false;
        boolean retValueMenu = false;

        if (vm == null) {
            vm = new ViewManager(request, response);
        }

        retValueBoard = vm.isGranted(request, resourceName, resourceValue);
        retValueMenu = vm.isGranted(request, menuCd, resourceValue);

        if (retValueBoard || retValueMenu) {
            retValue = true;
        }

        return retValue;
    }

    /**
     * 자주사용하는 파라미터를 구성한다.<br>
     * <br>
     * 
     * @param boardSearchVO
     *            - BoardSearch
     * @return Paramater 문자열.
     */
    private String getParameterStr(HttpServletRequest request, BoardSearchVO boardSearchVO) {
        String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");

        String keyword = boardSearchVO.getKeyword();

        if (keyword != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {
            try {
                keyword = new String(keyword.getBytes("8859_1"), "UTF-8");

                if (keyword.indexOf("%") < 0) {
                    keyword = URLEncoder.encode(keyword, "utf-8");
                }

                log.debug("PAGING KEYWORD ECD : " + keyword);
            } catch (UnsupportedEncodingException e) {
            }
        }

        if (keyword != null && !request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {
            try {
                if (keyword.indexOf("%") < 0) {
                    keyword = URLEncoder.encode(keyword, "utf-8");
                }

                log.debug("PAGING KEYWORD ECD : " + keyword);
            } catch (UnsupportedEncodingException e) {
            }
        }

        // 삭제 요청 URL에 대해 설정된 문자셋으로 키워드 인코딩을 변환한다.
        String GetEncoding1 = egovMessageSource.getMessage("Globals.BoardData.Del.GetEncoding1");
        String GetEncoding1Url = egovMessageSource.getMessage("Globals.BoardData.Del.GetEncoding1.Url") == null ? "www.board-site.example/board/deleteAct" : egovMessageSource.getMessage("Globals.BoardData.Del.GetEncoding1.Url");
        String GetEncoding1Charset1 = egovMessageSource.getMessage("Globals.BoardData.Del.GetEncoding1.Url.Charset1") == null ? "MS949" : egovMessageSource.getMessage("Globals.BoardData.Del.GetEncoding1.Url.Charset1");
        String GetEncoding1Charset2 = egovMessageSource.getMessage("Globals.BoardData.Del.GetEncoding1.Url.Charset2") == null ? "euc-kr" : egovMessageSource.getMessage("Globals.BoardData.Del.GetEncoding1.Url.Charset2");

        String GetEncoding2 = egovMessageSource.getMessage("Globals.BoardData.Del.GetEncoding2");
        String GetEncoding2Charset = egovMessageSource.getMessage("Globals.BoardData.Del.GetEncoding2.Charset") == null ? "utf-8" : egovMessageSource.getMessage("Globals.BoardData.Del.GetEncoding2.Charset");

        if (GetEncoding1 != null && !GetEncoding1.equals("") && GetEncoding1.equals("true")) {
            if (request.getRequestURL().indexOf("/board/deleteAct.jeju") > -1) {
                if (keyword != null && !keyword.equals("")) {
                    try {
                        keyword = new String(keyword.getBytes(GetEncoding1Charset1), GetEncoding1Charset2);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    if (GetEncoding2 != null && !GetEncoding2.equals("") && GetEncoding2.equals("true")) {
                        try {
                            keyword = URLEncoder.encode(keyword, GetEncoding2Charset);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return boardSearchVO.getParameterStr() + "&keyword=" + keyword;
    }

    /**
     * 비밀번호 입력을 통해 TRUE여부를 판단한다.<br>
     * <br>
     * 
     * @param request
     *            - 요청 객체
     * @param boardSearchVO
     *            - BoardSearchVO
     * @param action
     *            - 사용자 액션
     * @return true,false 문자열.
     */
    private String IsPasswordValidate(HttpServletRequest request, BoardSearchVO boardSearchVO, String action) {
        HttpSession session = request.getSession(false);
        if (session == null) {
            return "FALSE";
        }

        String isValidatePw = session.getAttribute("ValidatePW" + boardSearchVO.getBoardId() + boardSearchVO.getDataSid()) == null ? "FALSE" : (String) session.getAttribute("ValidatePW" + boardSearchVO.getBoardId() + boardSearchVO.getDataSid());
        session.removeAttribute("ValidatePW" + boardSearchVO.getBoardId() + boardSearchVO.getDataSid());
        isValidatePw = session.getAttribute("ValidatePW" + action + boardSearchVO.getBoardId() + boardSearchVO.getDataSid()) == null ? isValidatePw
                : (String) session.getAttribute("ValidatePW" + action + boardSearchVO.getBoardId() + boardSearchVO.getDataSid());
        session.removeAttribute("ValidatePW" + action + boardSearchVO.getBoardId() + boardSearchVO.getDataSid());
        session.setAttribute("ValidatePW" + action + boardSearchVO.getBoardId() + boardSearchVO.getDataSid(), isValidatePw);
        return isValidatePw;
    }

    /**
     * 비밀글 여부를 판단한다.<br>
     * <br>
     * 
     * @param boardVO
     *            - 게시판 정보를 담는 BoardVO
     * @param boardDataVO
     *            - 게시물 정보를 담는 BoardDataVO
     * @param isValidate
     *            - 비밀번호 입력 여부
     * @param action
     *            - 사용자 액션
     * @return 결과
     */
    private String IsSecret(BoardVO boardVO, BoardDataVO boardDataVO, String isValidate, String action) throws Exception {
        // 로그인 하지 않았을 경우.
        if (EgovUserDetailsHelper.getId() == null || "".equals(EgovUserDetailsHelper.getId())) {
            if (boardDataVO.isDataSecret()) {
                if (boardDataVO.getUserId() != null && !"".equals(boardDataVO.getUserId())) {
                    return "LOGIN";
                } else {
                    if (isValidate.equals("TRUE")) {
                        return "SUCCESS";
                    } else if (isValidate.equals("NOTMATCH")) {
                        return "NOTMATCH";
                    } else {
                        // 비밀번호를 다시 입력해야 할 경우
                        return "PASSWORD";
                    }
                }
            } else {
                if (action.toLowerCase().equals("modify") || (action.toLowerCase().equals("delete"))) {
                    if (boardDataVO.getUserId() != null && !"".equals(boardDataVO.getUserId())) {
                        return "LOGIN";
                    } else {
                        // 비밀번호를 설정하지 않았을 경우.
                        if (boardDataVO.getUserPw() == null || "".equals(boardDataVO.getUserPw())) {
                            return "SUCCESS";
                        } else {
                            if (isValidate.equals("TRUE")) {
                                return "SUCCESS";
                            } else if (isValidate.equals("NOTMATCH")) {
                                return "NOTMATCH";
                            } else {
                                // 비밀번호를 다시 입력해야 할 경우
                                return "PASSWORD";
                            }
                        }
                    }
                } else {
                    return "SUCCESS";
                }
            }
        } else {
            // 1. 현재 사용자가 작성자이면 항상 확인이 가능하다.
            if (boardDataVO.getUserId() != null && EgovUserDetailsHelper.getId().equals(boardDataVO.getUserId())) {
                return "SUCCESS";
            }

            // 2. 작성자가 있는 글이거나 비밀글이 아닐 경우
            if ((boardDataVO.getUserId() != null && !"".equals(boardDataVO.getUserId())) || !boardDataVO.isDataSecret()) {
                // 2.2 공무원인 경우
                // 현 사용자의 소속과 작성 대상 소속을 비교하여 상위기관 또는 동일 기관일 경우 처리 가능하도록 한다.
                if (!EgovUserDetailsHelper.getOrgnztId().equals("") && boardDataVO.getPcode() != null
                        && !boardDataVO.getPcode().equals("")) {
                    boolean isOfficer = false;

                    // 공개글인 경우 조회가능하다.
                    if (action.toLowerCase().equals("read") && (boardDataVO.isDataSecret() == false)) {
                        return "SUCCESS";
                    }

                    OfficeVO dataOfficeVO = officeService.selectOfficeListVO(boardDataVO.getPcode());
                    OfficeVO loginOfficeVO = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());

                    // 작성 소속이 접속자 소속과 같거나 하위 단계인 경우에만 처리한다.
                    if (dataOfficeVO != null && loginOfficeVO != null && dataOfficeVO.getOfficeDp() >= loginOfficeVO.getOfficeDp()) {
                        String loginOfficeCode = loginOfficeVO.getOfficeCd();
                        String dataOfficeCode = dataOfficeVO.getOfficeCd();
                        int minusLen = 3;

                        // 접속자의 소속 단계에 따라 비교할 소속코드의 길이가 달라진다.
                        if (loginOfficeVO.getOfficeDp() == 1) {
                            loginOfficeCode = loginOfficeCode.substring(0, loginOfficeCode.length() - minusLen * 3);
                            dataOfficeCode = dataOfficeCode.substring(0, dataOfficeCode.length() - minusLen * 3);
                        } else if (loginOfficeVO.getOfficeDp() == 2) {
                            loginOfficeCode = loginOfficeCode.substring(0, loginOfficeCode.length() - minusLen * 2);
                            dataOfficeCode = dataOfficeCode.substring(0, dataOfficeCode.length() - minusLen * 2);
                        } else if (loginOfficeVO.getOfficeDp() == 3) {
                            loginOfficeCode = loginOfficeCode.substring(0, loginOfficeCode.length() - minusLen);
                            dataOfficeCode = dataOfficeCode.substring(0, dataOfficeCode.length() - minusLen);
                        }

                        // 같은 소속 계통에 속한다.
                        if (loginOfficeCode.equals(dataOfficeCode)) {
                            isOfficer = true;
                        }
                    } else {
                        return "ERROR";
                    }

                    if (action.toLowerCase().equals("delete")) {
                        // 삭제시 삭제권한이 선언된 경우만 사용이 가능하다.
                        if (boardVO.getDeleteOfficeFl() && isOfficer) {
                            return "SUCCESS";
                        } else {
                            return "ERROR";
                        }
                    } else if ((action.toLowerCase().equals("read") && boardDataVO.isDataSecret()) || action.toLowerCase().equals("modify")) {
                        // 수정, 비밀글조회시 수정권한이 선언된 경우만 사용이 가능하다.
                        if (boardVO.getUpdateOfficeFl() && isOfficer) {
                            return "SUCCESS";
                        } else {
                            return "ERROR";
                        }
                    } else if (action.toLowerCase().equals("read") && (boardDataVO.isDataSecret() == false)) {
                        // 일반내용조회시에는 조회가 가능하다.
                        return "SUCCESS";
                    } else {
                        return "ERROR";
                    }
                } else {
                    // 2.3 비공무원인 경우
                    // 비밀글은 작성자가 아니면 접근이 불가능하다.
                    if (boardDataVO.isDataSecret()
                            && (boardDataVO.getUserId() == null || !boardDataVO.getUserId().equals(EgovUserDetailsHelper.getId()))) {
                        return "ERROR";
                    }

                    // 현재 사용자가 작성자일경우 처리한다.
                    if (boardDataVO.getUserId() != null && boardDataVO.getUserId().equals(EgovUserDetailsHelper.getId())) {
                        return "SUCCESS";
                    }

                    return "NOTUSER";
                }
            }

            // 3. 작성자가 없는 비밀글은 비밀번호 확인 결과를 따른다.
            if (isValidate.equals("TRUE")) {
                return "SUCCESS";
            } else if (isValidate.equals("NOTMATCH")) {
                return "NOTMATCH";
            } else {
                // 비밀번호를 다시 입력해야 할 경우
                return "PASSWORD";
            }
        }
    }

    // Runs every field through DataFilter and, when file checking is on, every attachment through
    // the external filecheck program. Returns "" when nothing matched; otherwise each hit is
    // "(label)word<br>", so a non-empty result means something was caught or a check failed.
    public String filterData(BoardEtcVO boardEtcVO, BoardDataVO boardDataVO,CommentVO commentVO, String command,List<BoardFileVO> boardFileVOList,HttpServletRequest request) throws Exception{
        //RootPath
        String rootPath = egovMessageSource.getMessage("Globals.RootPath");
        String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
        String filecheckPath = egovMessageSource.getMessage("Globals.FileCkeckPath");
        // Defaults to USE, so attachments are checked unless the property is set to something
        // else.
        String filecheckIsUse = "USE";
        try{
            // A missing key throws rather than returning null, which is why the lookup is wrapped
            // and falls back to USE.
            filecheckIsUse = egovMessageSource.getMessage("Globals.FileCkeck.IsUse");
        }catch(Exception e){
            System.out.println("Globals.FileCkeck.IsUse is Empty :: "+e);
            filecheckIsUse = "USE";
        }

        String filterContent = "";
        List<String> result = new ArrayList();
        try{
            if(boardDataVO != null){
                if(boardDataVO.getDataTitle() != null && !"".equals(boardDataVO.getDataTitle())){
                    result = DataFilter.filter(new ArrayList(),boardEtcVO,boardDataVO.getDataTitle());
                    for(int i=0;i<result.size(); i++){
                        filterContent += "(제목)"+result.get(i)+"<br>";
                    }
                }
                if(boardEtcVO.isEmailFilterFl() && boardDataVO.getUserEmail() != null && !"".equals(boardDataVO.getUserEmail())){
                    result = DataFilter.filter(new ArrayList(),boardEtcVO,boardDataVO.getUserEmail());
                    for(int i=0;i<result.size(); i++){
                        filterContent += "(이메일)"+result.get(i)+"<br>";
                    }
                }
                if(boardEtcVO.isHomepageFilterFl() && boardDataVO.getUserHomepage() != null && !"".equals(boardDataVO.getUserHomepage())){
                    result = DataFilter.filter(new ArrayList(),boardEtcVO,boardDataVO.getUserHomepage());
                    for(int i=0;i<result.size(); i++){
                        filterContent += "(홈페이지)"+result.get(i)+"<br>";
                    }
                }
                // Extension values are joined with no separator, so a word can match across a
                // field boundary. For example, "ab" and "cd" become "abcd", which contains "bc".
                if(boardEtcVO.isExtensionFilterFl()){

                    List<BoardExtensionVO> boardExtensionVOList = new ArrayList();
                    BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
                    boardExtensionVO.setBoardId(boardEtcVO.getBoardId());
                    boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);

                    String otherContent = "";

                    // Only extension keys defined for this board are read from the request.
                    // Parameters the request lacks are skipped.
                    for(int i=0;i<boardExtensionVOList.size();i++){
                        BoardExtensionVO tmpVO = boardExtensionVOList.get(i);
                        if(request.getParameter(tmpVO.getExtensionKey()) != null)
                            otherContent += request.getParameter(tmpVO.getExtensionKey());
                    }

                    result = DataFilter.filter(new ArrayList(),boardEtcVO,otherContent);
                    for(int i=0;i<result.size(); i++){
                        filterContent += "(확장필드,임시필드)"+result.get(i)+"<br>";
                    }
                }
                if(boardDataVO.getDataContent() != null && !"".equals(boardDataVO.getDataContent())){
                    result = DataFilter.filter(new ArrayList(),boardEtcVO,boardDataVO.getDataContent());
                    for(int i=0;i<result.size(); i++){
                        filterContent += "(본문)"+result.get(i)+"<br>";
                    }
                }
            }
            if(commentVO != null){
                if(commentVO.getCommentTitle() != null && !"".equals(commentVO.getCommentTitle())){
                    result = DataFilter.filter(new ArrayList(),boardEtcVO,commentVO.getCommentTitle());
                    for(int i=0;i<result.size(); i++){
                        filterContent += "(본문)"+result.get(i)+"<br>";
                    }
                }
            }

        }catch(Exception e){
            log.error(e);
            // This replaces everything gathered so far, so the result is never empty after an
            // error in the field checks.
            filterContent = "차단내용:자체필터중[제목,본문,확장필드,임시필드] 에러가 발생하였습니다."+e;
        }
        
        // The comparison is case-insensitive, so "use" also enables the check. When the check is
        // off, only the field results are returned.
        if(filecheckIsUse != null && "USE".equals(filecheckIsUse.toUpperCase())){
        String fs = System.getProperty("file.separator");
        //첨부파일 이상여부 검사
        for(BoardFileVO boardFileVO : boardFileVOList){
            Process p = null;
            try {
               String boardDataPath = uploadPath+fs+"board_data";
               String targetPath = boardDataPath+fs+boardEtcVO.getBoardId()+fs+boardFileVO.getFileMask();
               // Canonical paths resolve ".." and links before the prefix test. For example, a
               // mask of "../../x" resolves outside board_data and is rejected.
               String basePath = new File(boardDataPath).getCanonicalPath();
               String resolvedPath = new File(targetPath).getCanonicalPath();
               // The trailing separator stops a sibling such as ".../board_data2" from passing as
               // a prefix of ".../board_data".
               if(!resolvedPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)){
                   throw new Exception("invalid attachment path: " + boardFileVO.getFileMask());
               }
               // The array form passes targetPath as one argument with no shell parsing. The
               // program path is a plain concatenation, so filecheckPath must end with a
               // separator.
               // Its diagnostics go to the server's console, so a full error pipe cannot block it.
               p = new ProcessBuilder(rootPath+filecheckPath+"filecheck", targetPath).redirectError(ProcessBuilder.Redirect.INHERIT).start();
               p.getOutputStream().close();
               InputStream is = p.getInputStream();
                
               byte[] buf = new byte[1024];
               int len;
               
                String fileStr = "";
                // All output is read before waitFor. A child that fills its pipe would otherwise
                // block and never exit.
                while((len = is.read(buf)) != -1) {
                    // The bytes are decoded with the platform default charset, and line 152 relies
                    // on that.
                    String str = new String(buf,0,len);
                    fileStr +=  str;
                }
              p.waitFor();
              is.close();
                
               // Each char is turned back into one ISO-8859-1 byte, and the bytes are re-read as
               // UTF-8. For example, "Ã©" (0xC3 0xA9) becomes "é". This holds only when the
               // default charset maps each byte to one char.
               String two = URLDecoder.decode( URLEncoder.encode(fileStr, "8859_1"), "UTF-8");

                // Tags are stripped so that markup in the program output does not hide or create
                // matches.
                result = DataFilter.filter(new ArrayList(),boardEtcVO,HtmlUtil.removeTag(two));

                for(int i=0;i<result.size(); i++){
                    filterContent += "(첨부파일)"+result.get(i)+"<br>";
                }

          } catch (IOException e) {
                  // An IOException is only logged and adds nothing to the returned text. Any other
                  // failure is reported in it.
                  log.error("IOException:"+e);
                  
            } catch (Exception e) {
                log.error("Exception:"+e);
                filterContent += "차단내용:자체필터 첨부파일 검사중 에러가 발생하였습니다."+e;
            } finally {
                // A check that failed part way is stopped rather than left running.
                if (p != null) {
                    p.destroy();
                }
            }
            
        }

        return filterContent;
        }else{
            return filterContent;
        }
    }
    
    // Matches the board's comma-separated filterText directly instead of using DataFilter. Returns
    // "" when boardEtcVO or its filterText is null.
    public String onlineFilterData(BoardEtcVO boardEtcVO, BoardDataVO boardDataVO,CommentVO commentVO, HttpServletRequest request)throws Exception{
        String filterContent = "";
        List<String> result = new ArrayList();
        if(boardEtcVO != null && boardEtcVO.getFilterText() != null){
            // Entries are not trimmed here. Spaces are removed at match time instead, and the
            // stored hit keeps its original spacing.
            String[] filterText = boardEtcVO.getFilterText().split(",");

            try{
                if(boardDataVO != null){
                    if(boardDataVO.getDataTitle() != null && !"".equals(boardDataVO.getDataTitle())){
                        for(int i=0;i<filterText.length;i++){
                            // Blank entries must be skipped, because indexOf("") is 0 and would
                            // match every field.
                            if(!filterText[i].replace(" ","").equals("")
                                && boardDataVO.getDataTitle().replace(" ","").indexOf(filterText[i].replace(" ","")) >= 0)
                                result.add(filterText[i]);
                        }
                        for(int i=0;i<result.size(); i++){
                            filterContent += "(제목)"+result.get(i)+"<br>";
                        }
                    }
                    if(boardEtcVO.isEmailFilterFl() && boardDataVO.getUserEmail() != null && !"".equals(boardDataVO.getUserEmail())){
                        for(int i=0;i<filterText.length;i++){
                            if(!filterText[i].replace(" ","").equals("")
                                && boardDataVO.getUserEmail().replace(" ","").indexOf(filterText[i].replace(" ","")) >= 0)
                                result.add(filterText[i]);
                        }
                        for(int i=0;i<result.size(); i++){
                            filterContent += "(이메일)"+result.get(i)+"<br>";
                        }
                    }
                    if(boardEtcVO.isHomepageFilterFl() && boardDataVO.getUserHomepage() != null && !"".equals(boardDataVO.getUserHomepage())){
                        for(int i=0;i<filterText.length;i++){
                            if(!filterText[i].replace(" ","").equals("")
                                && boardDataVO.getUserHomepage().replace(" ","").indexOf(filterText[i].replace(" ","")) >= 0)
                                result.add(filterText[i]);
                        }
                        for(int i=0;i<result.size(); i++){
                            filterContent += "(홈페이지)"+result.get(i)+"<br>";
                        }
                    }
                    if(boardEtcVO.isExtensionFilterFl()){

                        List<BoardExtensionVO> boardExtensionVOList = new ArrayList();
                        BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
                        boardExtensionVO.setBoardId(boardEtcVO.getBoardId());
                        boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);
                        String otherContent = "";

                        for(int i=0;i<boardExtensionVOList.size();i++){
                            BoardExtensionVO tmpVO = boardExtensionVOList.get(i);
                            if(request.getParameter(tmpVO.getExtensionKey()) != null)
                            otherContent += request.getParameter(tmpVO.getExtensionKey());
                        }
                        for(int i=0;i<filterText.length;i++){
                            if(!filterText[i].replace(" ","").equals("")
                                && otherContent.replace(" ","").indexOf(filterText[i].replace(" ","")) >= 0)
                                result.add(filterText[i]);
                        }
                        for(int i=0;i<result.size(); i++){
                            filterContent += "(확장필드,임시필드)"+result.get(i)+"<br>";
                        }
                    }
                    if(boardDataVO.getDataContent() != null && !"".equals(boardDataVO.getDataContent())){
                        for(int i=0;i<filterText.length;i++){
                            if(!filterText[i].replace(" ","").equals("")
                                && boardDataVO.getDataContent().replace(" ","").indexOf(filterText[i].replace(" ","")) >= 0)
                                result.add(filterText[i]);
                        }
                        for(int i=0;i<result.size(); i++){
                            filterContent += "(본문)"+result.get(i)+"<br>";
                        }
                    }
                }
                if(commentVO != null){
                    if(commentVO.getCommentTitle() != null && !"".equals(commentVO.getCommentTitle())){
                        for(int i=0;i<filterText.length;i++){
                            if(!filterText[i].replace(" ","").equals("")
                                && commentVO.getCommentTitle().replace(" ","").indexOf(filterText[i].replace(" ","")) >= 0)
                                result.add(filterText[i]);
                        }
                        for(int i=0;i<result.size(); i++){
                            filterContent += "(본문)"+result.get(i)+"<br>";
                        }
                        return filterContent;
                    }
                }
            }
            catch(Exception e){
                log.error(e);
                // As in filterData, an error replaces any hits already collected with the error
                // message.
                filterContent = "차단내용:자체필터중[제목,본문,확장필드,임시필드] 에러가 발생하였습니다."+e;
            }
        }
        return  filterContent;
    }
  	
  	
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
        String multipartCharset = (egovMessageSource.getMessage("Globals.MULTIPART_CHARSET")!= null && 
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
		log.info("mulipartCharset:"+multipartCharset);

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

			if(multipartCharset.equals("")){
				result = httpConnection.sendMultipartPost();
			}else{
				result = httpConnection.sendMultipartPost(multipartCharset);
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
    
    // The login page as a redirect view, or null when getLoginUrl has already answered the request
    // itself (new-window mode writes a script and returns null).
    private String redirectToLogin(HttpServletRequest request, HttpServletResponse response) throws Exception {
    	String loginUrl = getLoginUrl(request, response);
    	return loginUrl == null ? null : "redirect:" + loginUrl;
    }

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
	
    // Builds the absolute URL to go to after a command. For WRITE, UPDATE and DELETE, the board's
    // after-act value is used as a key into urlMap (LIST, VIEW, WRITE, UPDATE). The value USER
    // instead takes the board's own URL as it stands.
    private String getRedirectUrl( String command, BoardVO boardVO, String parameter, HttpServletRequest request ) {
    	Map<String, String> urlMap = new HashMap<String, String>(); 
    	urlMap.put("LIST", new StringBuilder("/").append(this.getBoardContext(request)).append("/list.").append(egovMessageSource.getMessage("Globals.ext")).toString());
    	urlMap.put("VIEW", new StringBuilder("/").append(this.getBoardContext(request)).append("/view.").append(egovMessageSource.getMessage("Globals.ext")).toString());
    	urlMap.put("WRITE", new StringBuilder("/").append(this.getBoardContext(request)).append("/write.").append(egovMessageSource.getMessage("Globals.ext")).toString());
    	urlMap.put("UPDATE", new StringBuilder("/").append(this.getBoardContext(request)).append("/update.").append(egovMessageSource.getMessage("Globals.ext")).toString());
    	
    	String returnUrl = "";
    	
    	// Only this branch returns the list URL with no query string; every other non-USER branch
    	// appends parameter.
    	if ( command == null || command.equals("") ) { // list가 기본값임.
    		returnUrl = urlMap.get("LIST");
    	} else if ( command.equals("WRITE") ) { 
    		// A USER target gets no parameter appended.
    		if ( boardVO.getWriteAfterAct() != null && boardVO.getWriteAfterAct().equals("USER") ) {
    			returnUrl = boardVO.getWriteAfterUrl();
    		} else if ( boardVO.getWriteAfterAct() != null ) {
    			returnUrl = urlMap.get(boardVO.getWriteAfterAct()) + "?" + parameter;
    		} else {
    			returnUrl = urlMap.get("LIST") + "?" + parameter;
    		}
    	} else if ( command.equals("UPDATE") ) { 
    		if ( boardVO.getUpdateAfterAct() != null && boardVO.getUpdateAfterAct().equals("USER") ) {
    			returnUrl = boardVO.getUpdateAfterUrl();
    		} else if ( boardVO.getUpdateAfterAct() != null ) {
    			returnUrl = urlMap.get(boardVO.getUpdateAfterAct()) + "?" + parameter;
    		} else {
    			returnUrl = urlMap.get("LIST") + "?" + parameter;
    		}
    	} else if ( command.equals("DELETE") ) { 
    		if ( boardVO.getDeleteAfterAct() != null && boardVO.getDeleteAfterAct().equals("USER") ) {
    			returnUrl = boardVO.getDeleteAfterUrl();
    		} else if ( boardVO.getDeleteAfterAct() != null ) {
    			returnUrl = urlMap.get(boardVO.getDeleteAfterAct()) + "?" + parameter;
    		} else {
    			returnUrl = urlMap.get("LIST") + "?" + parameter;
    		}
    	} else if ( command.equals("VIEW") ) {
    		returnUrl = urlMap.get("VIEW") + "?" + parameter;
    	} else { // 없으면 무조건 list
    		returnUrl = urlMap.get("LIST") + "?" + parameter;
    	}
    	// 상대 경로이면 서버 주소를 붙여 절대 URL로 만든다.
    	if ( returnUrl.indexOf("http") < 0 ) {
	    	// Ports 80 and 443 are left out of the host part. Any other port is written after the
	    	// server name.
	    	if ( request.getServerPort() == 80 || request.getServerPort() == 443 ) {
	    		returnUrl = (request.isSecure() ? "https://" : "http://") + request.getServerName() + request.getContextPath() +  returnUrl;
	    	} else {
	    		returnUrl = (request.isSecure() ? "https://" : "http://") + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() +  returnUrl;
	    	}
    	}
    	
		return returnUrl;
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

	@RequestMapping(value = "/board/writeWebFilterAct.*")
	public String viewBoardDataWebFilterWriteAct(@ModelAttribute("boardDataVO") BoardDataVO boardDataVO,
			@ModelAttribute("boardVO") BoardVO boardVO, @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
			BindingResult result, SessionStatus status, HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {
		String accessIp = egovMessageSource.getMessage("Globals.WebFilter.Access.ByPassIp");
		if (!DefaultInterceptor.containsAddress(accessIp, request.getRemoteAddr()))
			return null;

		String actionId = "";
		String command = boardVO.getCommand();
		if (command == null || "".equals(command))
			command = "write";
		BoardDataVO tempVO = null;
		if (boardSearchVO != null && boardSearchVO.getDataSid() > 0) {
			long contentsSid = 0;
			boardSearchVO.getMenuCd();

			// 한줄 메뉴 추가, 받아 오도록
			ContentsVO contentsVO = null;
			MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
			if (menuVO != null) {
				contentsSid = menuVO.getMenuContentsSid();
				contentsVO = getContentsVO(menuVO.getMenuContentsSid());
				DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
				if (domainVO != null && contentsVO != null)
					contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
			} else {
				if (boardSearchVO.getContentsSid() > 0) {
					contentsSid = boardSearchVO.getContentsSid();
					
					contentsVO = getContentsVO(boardSearchVO.getContentsSid());
					if (contentsVO != null) {
						DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
						if (domainVO != null && contentsVO != null)
							contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
					}
				}
			}
			model.addAttribute("menuVO", menuVO);
			model.addAttribute("contentsVO", contentsVO);

			HttpSession httpSession = request.getSession();
			String captchaId = httpSession.getId();
			String inputText = request.getParameter("j_captcha_response");
			boolean isResponseCorrect = false;
			BoardVO tmpVO = boardService.getBoardBasic(boardVO);
			if (tmpVO.getCaptchaIsUse()) {
				isResponseCorrect = CaptchaService.getInstance().validateResponseForID(captchaId, inputText);
			}

				BoardDataVO boardDataVOTemp = boardService.getBoardData(boardDataVO);
				boardDataVO.setDataStatus("N");
				BoardVO boardVOTemp = boardService.getBoardBasic(boardVO);

				// 비밀번호 확인 결과 (로그만 기록)
				String isValidatePw = IsPasswordValidate(request, boardSearchVO, "update");
				log.debug("UPDATE ACT PASSWORD FL : " + isValidatePw);

				// 게시판 설정 가져오기
				BoardEtcVO boardEtcVO = new BoardEtcVO();
				boardEtcVO.setBoardId(boardVOTemp.getBoardId());
				boardEtcVO = boardService.getBoardEtc(boardEtcVO);
				if (!isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
					if (boardEtcVO.isBoardAdminFilterFl()) {
						if (boardDataVOTemp.getDataStatus() != null && boardDataVOTemp.getDataStatus().equals("T")) {
							String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
							forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
							boardDataVO.setDataStatus("T");
						}
					}
				}

				String rootPath = egovMessageSource.getMessage("Globals.RootPath");
				String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
				UploadFile uploadFile = new UploadFile();
				Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
				MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
				// 용량 체크
				int fileSize = boardDataFileSizeCheck(multiRequest, boardVOTemp, boardDataVO);
				if (fileSize < 0) {
					// 음수이면 파일 용량 초과
					fileSize *= -1;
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
					returnUrl += "/" + getBoardContext(request) + "/update." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
					model.addAttribute("pageMode", "ERROR");
					model.addAttribute("returnUrl", returnUrl);
					model.addAttribute("messageStr", fileSize + " KB 만큼의 " + egovMessageSource.getMessage("bbs.FileSizeExceed"));
					model.addAttribute("fileSizeErr", fileSize);
					
					String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
					forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					return "rfc3/user/board/error";
				}
				List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
				List<String> fileMemo = boardDataVO.getFileMemo();
				List<BoardFileVO> boardFileVOList = new ArrayList<BoardFileVO>();

				// 파일부터 업로드 하고 경로 가져오기
				if ((multiRequest.getFileMap() != null) && (multiRequest.getFileMap().size() > 0)) {
					fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath + "/board_data/"
							+ boardDataVO.getBoardId() + "/", boardVOTemp.getBoardFileExtList());

					String boardFilePath = rootPath + uploadPath +  "/board_data/" + boardDataVO.getBoardId() + "/";
					String targetFilePath = rootPath + uploadPath + "/Synap/"+ boardDataVO.getBoardId() + "/";
					
					for (int i = 0; i < fileInfoList.size(); i++) {
						FileInfoVO fileInfoVO = fileInfoList.get(i);
						
						if (!fileInfoVO.getFileNm().equals("")) {
							// 파일 첨부됨.
							BoardFileVO boardFileVO = new BoardFileVO();
							boardFileVO.setBoardSid(boardVOTemp.getBoardSid());
							boardFileVO.setBoardId(boardVOTemp.getBoardId());
							boardFileVO.setFileSid(egovIdgenFileService.getNextLongId());
							boardFileVO.setFileMask(fileInfoVO.getFileMaskNm());
							boardFileVO.setFileName(fileInfoVO.getFileNm());
							boardFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize() / 1024) + " kb");
							boardFileVO.setFileDelStatus("N");
							boardFileVO.setFileStatus("N");
							boardFileVO.setFileId("true");
							if (fileMemo != null) {
								if (fileMemo.size() > i) {
									boardFileVO.setFileMemo(fileMemo.get(i));
								}
							}
							boardFileVOList.add(boardFileVO);
							
							/**	Synap Document Converter 로 HTML 뷰 파일 생성 **/ 
							String convertIsUse =  tmpVO.getDocStreamFl();
							if(convertIsUse != null && "synap".equals(convertIsUse.toLowerCase())){
								int SynapError = 0;							
								try
								{
									/* Synap 파일 저장 Directory 확인 여부 추가*/
									File targetDir = new File(targetFilePath);
									if(!targetDir.exists()){
										targetDir.mkdirs();
									}
									
									SynapConvertToHtml synap = new SynapConvertToHtml();
									SynapError = synap.convertToHtml(boardFilePath+boardFileVO.getFileMask(), targetFilePath, boardFileVO.getFileMask());
									
								}catch(Exception ex){
									System.out.println(SynapError);
									ex.printStackTrace();
								}
								
							}
							
						}
					}

					
				}
				
				if (!isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")
						|| !boardEtcVO.isBoardAdminFilterFl()) {
						// 금칙어 처리
						String filterStr = "";
						filterStr = onlineFilterData(boardEtcVO, boardDataVO, null, request);
						
						if(filterStr.equals("")){
							// 금칙어가 없으면 자동 청소기 필터 실행
							if (boardEtcVO.isBoardCleanerFl()) {
								String boardFilterIdx = "0";
								DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());
								if (domainVO != null) {
									boardFilterIdx = (domainVO.getBoardFilerGroupIdx() == null || "".equals(domainVO.getBoardFilerGroupIdx()))?"0":domainVO.getBoardFilerGroupIdx();
								}
								filterStr = boardCleanerFilter(boardVOTemp, boardEtcVO, boardDataVO, null, boardFilterIdx, rootPath, uploadPath, boardVO.getCommand(), boardFileVOList, request);
							} else {
								filterStr = filterData(boardEtcVO, boardDataVO, null, boardVO.getCommand(), boardFileVOList, request);
							}
						}
						
						log.debug("FILTER : " + filterStr);
						
						if(filterStr != null && filterStr.length() > 0){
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
							returnUrl += "/" + getBoardContext(request) + "/write." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
							returnUrl = java.net.URLEncoder.encode(returnUrl, "utf-8");
						
							model.addAttribute("pageMode", "FILTER");
							model.addAttribute("returnUrl", returnUrl);
							
							
							
							String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
							forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
							model.addAttribute("forwardUrl", forwardUrl);
							
							// 업로드된 파일 삭제
							log.debug("파일 삭제를 시작합니다.");
							if (!deleteRealFile(boardFileVOList, request)) {
								filterStr += "업로드된 파일 삭제중 오류가 발생하였습니다.";
							}
							model.addAttribute("messageStr", filterStr);
							log.debug("파일 삭제를 종료합니다.");
					
						return "rfc3/user/board/error";
					}else{
						boardDataVO.setDataStatus("N");
					}
				}
				
				/**
				 * 게시물 저장 설정에 따라 태그 허용 (체크 해제됐을때)
				 */
				if(!boardVOTemp.getBoardDataTagFl()){
					boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("<", "&lt;"));
					boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll(">", "&gt;"));
					// 작은따옴표 제거
					boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("'", ""));
				}

				if (boardDataVO.getStartDate() == null && boardDataVO.getStart_dt() != null && !"".equals(boardDataVO.getStart_dt()))
					boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt() + " 00:00:00"));
				if (boardDataVO.getEndDate() == null && boardDataVO.getEnd_dt() != null && !"".equals(boardDataVO.getEnd_dt()))
					boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt() + " 23:59:59"));
				
				//제목 처리
				if (boardDataVO.getDataTitle() == null || "".equals(boardDataVO.getDataTitle())) {
					boardDataVO.setDataTitle("제목 없음");
				}

				// 복구시 필요한 데이터 저장
				boardDataVO.setBackupDataTitle(boardDataVOTemp.getBackupDataTitle());
				boardDataVO.setBackupDataContent(boardDataVOTemp.getBackupDataContent());

				// 수정 관리자가 아닐경우 기존 입력데이터를 덮어씌운다
				if (!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
					boardDataVO.setUserNick(boardDataVOTemp.getUserNick());
					boardDataVO.setPcode(boardDataVOTemp.getPcode());
					boardDataVO.setUserId(boardDataVOTemp.getUserId());
				}

				boardService.updateBoardData(boardDataVO);

				// 확장 데이터 처리
				List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
				BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
				boardExtensionVO.setBoardId(boardVOTemp.getBoardId());
				boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);

				BoardExtensionDataVO boardExtensionDataVO = new BoardExtensionDataVO();
				boardExtensionDataVO.setBoardId(boardVOTemp.getBoardId());
				boardExtensionDataVO.setDataSid(boardDataVO.getDataSid());
				for (BoardExtensionVO extensionVO : boardExtensionVOList) {
					if (request.getParameter(extensionVO.getExtensionKey()) != null) {
						boardExtensionDataVO.setExtensionKey(extensionVO.getExtensionKey());
						String[] parameterArr = request.getParameterValues(extensionVO.getExtensionKey());
						if (parameterArr.length > 1) {
							String paramStr = "";
							for (int i = 0; i < parameterArr.length; i++) {
								paramStr += parameterArr[i] + ":::";
							}
							boardExtensionDataVO.setExtensionValue(paramStr);
						} else if (parameterArr.length > 0) {
							boardExtensionDataVO.setExtensionValue(parameterArr[0]);
						} else {
							continue;
						}
						if (boardService.selectBoardExtensionDataCount(boardExtensionDataVO) > 0) {
							boardService.updateExtensionData(boardExtensionDataVO);
						} else {
							boardService.insertExtensionData(boardExtensionDataVO);
						}
					}
				}
				// 새 파일 저장!!
				insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);

				// 비밀번호 확인 상태를 세션에 저장 (boardId + dataSid 기준)
				HttpSession session = request.getSession(false);
				if (session != null) {
					session.removeAttribute("ValidatePW" + boardSearchVO.getBoardId() + boardSearchVO.getDataSid());
					session.setAttribute("ValidatePW" + boardSearchVO.getBoardId() + boardSearchVO.getDataSid(), "TRUE");
				}

				// 히스토리 기록
				boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(),boardDataVO.getBoardId(), boardDataVO.getBoardSid(), boardDataVO.getDataSid(), "수정", boardDataVO.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), boardDataVO.getUserId(), boardDataVO.getUserNick());

				httpConnection(actionId, boardVOTemp, boardDataVO, "update", request, response, boardSearchVO.getMenuCd());

				// 상태 값을 변경해야하면 지금 변경한다.
				if (!boardDataVO.getDataStatus().equals(boardDataVOTemp.getDataStatus())) {
					boardService.updateBoardDataStatus(boardDataVO);
				}

				// 상태와 요청에 따라 Redirect 페이지 변경
				if (!boardDataVO.getDataStatus().equals("N")) {
					String messageId = "bbs.isBoardAdminFilterFl";
					if (boardDataVO.getDataStatus().equals("F")) {
						messageId = "cms.board.filterdata";
					}
					return "redirect:/" + getBoardContext(request) + "/error." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO) + "&message=" + messageId;
				} else {
					String neti_sess = request.getParameter("neti_sess") == null ? "" : request.getParameter("neti_sess");

					if(neti_sess!=null && !neti_sess.equals("")){
						response.setContentType("text/html;charset=utf-8");
						response.getWriter().print("<script>location.href='" + getRedirectUrl("UPDATE", boardVOTemp, getParameterStr(request, boardSearchVO), request) + "';</script>");
						return null;
					} else {
						return "redirect:" + getRedirectUrl("UPDATE", boardVOTemp, getParameterStr(request, boardSearchVO), request);
					}
				}
		} else {
			long contentsSid = 0;
			boardSearchVO.getMenuCd();
			// 한줄 메뉴 추가, 받아 오도록
			ContentsVO contentsVO = null;
			MenuVO menuVO = getMenuVO(boardSearchVO.getMenuCd());
			if (menuVO != null) {
				contentsSid = menuVO.getMenuContentsSid();
				contentsVO = getContentsVO(menuVO.getMenuContentsSid());
				DomainVO domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
				if (domainVO != null && contentsVO != null)
					contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
			} else {
				if (boardSearchVO.getContentsSid() > 0) {
					contentsSid = boardSearchVO.getContentsSid();
					contentsVO = getContentsVO(boardSearchVO.getContentsSid());
					if (contentsVO != null) {
						DomainVO domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
						if (domainVO != null && contentsVO != null)
							contentsVO.setDomainNm(domainVO.getDomain() + "." + domainVO.getPort());
					}
				}
			}
			model.addAttribute("menuVO", menuVO);
			model.addAttribute("contentsVO", contentsVO);

			HttpSession httpSession = request.getSession();
			String captchaId = httpSession.getId();
			String inputText = request.getParameter("j_captcha_response");
			boolean isResponseCorrect = false;
			BoardVO tmpVO = boardService.getBoardBasic(boardVO);
			if (tmpVO.getCaptchaIsUse()) {
				isResponseCorrect = CaptchaService.getInstance().validateResponseForID(captchaId, inputText);
				if (!isResponseCorrect) {
					if (!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
						model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.iscaptchaId"));
						String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
						forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
						model.addAttribute("forwardUrl", forwardUrl);
						
						return "rfc3/user/board/error";
					}
				}
			}

			if (boardVO.getCommand() != null) {
				// 답글인 경우,
				if ("reply".equals(boardVO.getCommand())) {
					// 게시판 답글 허용인지 확인
					BoardVO tempVO1 = boardService.getBoardBasic(boardVO);
					boolean replyOfficer = false;
					if (tempVO1.getListPrivateFl() != null && "M".equals(tempVO1.getListPrivateFl())) {
						replyOfficer = replyOfficer(boardVO.getBoardId(), boardDataVO.getDataSid());
					}
					// 답변 데이터의 SID 획득 및 공지글 여부 확인
					tempVO = boardService.getBoardData(boardDataVO);
					// 공지글에는 답글 불가
					if (tempVO.isDataNotice()) {
						model.addAttribute("messageStr", egovMessageSource.getMessage("bbs.notPower"));
						String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
						forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
						model.addAttribute("forwardUrl", forwardUrl);
						return "rfc3/user/board/error";
					}

					if (tempVO != null) {
						// 원글 기준으로 정렬 순서값 설정
						boardDataVO.setDataIdx(tempVO.getDataIdx());
						boardDataVO.setDataRef(tempVO.getDataRef() - 1);
						boardDataVO.setDataDep(tempVO.getDataDep() + 1);
						boardDataVO.setReplyDataSid(tempVO.getDataSid());
						
						boardService.updateDataReplyOrder(boardDataVO);
					}
				} else {
					boardDataVO.setDataIdx(boardService.getBoardDataIdx(boardVO));
				}
			} else {
				// 답글인 경우가 아니라면
				boardDataVO.setDataIdx(boardService.getBoardDataIdx(boardVO));
			}
			boardVO = boardService.getBoardBasic(boardVO);

			// 게시판 설정 가져오기
			BoardEtcVO boardEtcVO = new BoardEtcVO();
			boardEtcVO.setBoardId(boardVO.getBoardId());
			boardEtcVO = boardService.getBoardEtc(boardEtcVO);

			// 파일 업로드 시작
			String rootPath = egovMessageSource.getMessage("Globals.RootPath");
			String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
			UploadFile uploadFile = new UploadFile();
			Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
			MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;

			// 용량 체크
			int fileSize = boardDataFileSizeCheck(multiRequest, boardVO, boardDataVO);

			if (fileSize < 0) {
				// 음수이면 파일 용량 초과
				fileSize *= -1;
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
				returnUrl += "/" + getBoardContext(request) + "/write." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
				model.addAttribute("pageMode", "ERROR");
				model.addAttribute("returnUrl", returnUrl);
				model.addAttribute("messageStr", fileSize + " KB 만큼의 " + egovMessageSource.getMessage("bbs.FileSizeExceed"));
				model.addAttribute("fileSizeErr", fileSize);
				
				String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
				forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
				model.addAttribute("forwardUrl", forwardUrl);
				return "rfc3/user/board/error";
			}

			List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
			List<String> fileMemo = boardDataVO.getFileMemo();
			List<BoardFileVO> boardFileVOList = new ArrayList<BoardFileVO>();

			// 용량 체크 통과시 파일 업로드, 경로 변환진행
			if ((multiRequest.getFileMap() != null) && (multiRequest.getFileMap().size() > 0)) {
				fileInfoList = uploadFile.uploadFile(multiRequest, rootPath + uploadPath + "/board_data/" + boardDataVO.getBoardId() + "/", boardVO.getBoardFileExtList());
				for (int i = 0; i < fileInfoList.size(); i++) {
					FileInfoVO fileInfoVO = fileInfoList.get(i);
					if (!fileInfoVO.getFileNm().equals("")) {
						// 파일 첨부됨.
						BoardFileVO boardFileVO = new BoardFileVO();
						boardFileVO.setBoardSid(boardDataVO.getBoardSid());
						boardFileVO.setBoardId(boardDataVO.getBoardId());
						boardFileVO.setFileSid(egovIdgenFileService.getNextLongId());
						boardFileVO.setFileMask(fileInfoVO.getFileMaskNm());
						boardFileVO.setFileName(fileInfoVO.getFileNm());
						boardFileVO.setFileSize(Long.toString(fileInfoVO.getFileSize() / 1024) + " kb");
						boardFileVO.setFileDelStatus("N");
						boardFileVO.setFileStatus("N");
						if (fileMemo != null) {
							if (fileMemo.size() > i) {
								boardFileVO.setFileMemo(fileMemo.get(i));
							}
						}
						boardFileVOList.add(boardFileVO);
					}
				}
			}

			boardDataVO.setDataStatus("N");
			

			//웹 필터 설정에 따른 온라인 청소기 및 금칙어 필터처리
			if (!boardEtcVO.isBoardAdminFilterFl()) {

				String filterStr = "";
				// 금칙어로 필터링 시작
				filterStr = onlineFilterData(boardEtcVO, boardDataVO, null, request);
				
				if(filterStr.equals("")){
					// 금칙어가 없으면 자동 청소기 필터 실행
					if (boardEtcVO.isBoardCleanerFl()) {
						String boardFilterIdx = "0";
						DomainVO domainVO = domainService.getDomainInfoForDomainId(boardVO.getDomainId());
						if (domainVO != null) {
							boardFilterIdx = (domainVO.getBoardFilerGroupIdx() == null || "".equals(domainVO.getBoardFilerGroupIdx()))?"0":domainVO.getBoardFilerGroupIdx();
						}
						filterStr = boardCleanerFilter(boardVO, boardEtcVO, boardDataVO, null, boardFilterIdx, rootPath, uploadPath, command, boardFileVOList, request);
					} else {
						filterStr = filterData(boardEtcVO, boardDataVO, null, boardVO.getCommand(), boardFileVOList, request);
					}
				}
				
				log.debug("FILTER : " + filterStr);
				
				// 금칙어 필터링 끝
				if (filterStr != null && filterStr.length() > 0) {
					// 필터로 걸러진경우	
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
					returnUrl += "/" + getBoardContext(request) + "/write." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
					returnUrl = java.net.URLEncoder.encode(returnUrl, "utf-8");
					
					model.addAttribute("pageMode", "FILTER");
					model.addAttribute("returnUrl",	returnUrl);
					model.addAttribute("boardDataVO", boardDataVO);
					model.addAttribute("messageStr", filterStr);
					
					String forwardUrl = "/" + getBoardContext(request) + "/list." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
					forwardUrl = java.net.URLEncoder.encode(forwardUrl, "utf-8");
					model.addAttribute("forwardUrl", forwardUrl);
					

					// 업로드된 파일 삭제
					log.debug("파일 삭제를 시작합니다.");
					if (!deleteRealFile(boardFileVOList, request)) {
						filterStr += "업로드된 파일 삭제중 오류가 발생하였습니다.";
					}
					model.addAttribute("messageStr", filterStr);
					
					
					log.debug("파일 삭제를 종료합니다.");
					return "rfc3/user/board/error";
				}else{
					boardDataVO.setDataStatus("N");
				}
			}

			boardDataVO.setBoardSid(boardVO.getBoardSid());
			
			String pcode = "";
			String userId = "";
			try{
				pcode = request.getParameter("pcode"); 
				userId = request.getParameter("userId");
			}catch(Exception e){
				pcode = "";
				userId = ""; 
			}finally {
				System.out.println("pcode :::::::::::::::"+pcode);
				System.out.println("userId :::::::::::::::"+userId);
			}
			
			boardDataVO.setUserId(userId);
			boardDataVO.setPcode(pcode);
			
			
			boardDataVO.setDataSid(egovIdgenDataService.getNextLongId());

			if(!boardVO.getBoardDataTagFl()){

				boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("<", "&lt;"));
				boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll(">", "&gt;"));
				boardDataVO.setDataContent(boardDataVO.getDataContent().replaceAll("'", ""));
			}


			// 비밀번호 암호화
			String pass = null;
			if(boardDataVO.getUserPw() != null && !"".equals(boardDataVO.getUserPw())){
				pass = EgovFileScrty.encryptPassword(boardDataVO.getUserPw());
			}

			boardDataVO.setUserPw(pass);
				

			boardDataVO.setUserIp(request.getRemoteAddr());
			if (tempVO != null) {
				tempVO.setAnswerStatus("Y");
				boardService.updateBoardDataAnswerStatus(tempVO);
			}

			if (boardDataVO.getStartDate() == null && boardDataVO.getStartDt() != null && !"".equals(boardDataVO.getStartDt()))
				boardDataVO.setStartDate(Timestamp.valueOf(boardDataVO.getStart_dt() + " 00:00:00"));
			if (boardDataVO.getEndDate() == null && boardDataVO.getEndDt() != null && !"".equals(boardDataVO.getEndDt()))
				boardDataVO.setEndDate(Timestamp.valueOf(boardDataVO.getEnd_dt() + " 23:59:59"));
			
			//제목 처리
			if (boardDataVO.getDataTitle() == null || "".equals(boardDataVO.getDataTitle())) {
				boardDataVO.setDataTitle("제목 없음");
			}

			// 설정에 따라 로그인 사용자 이름을 userNick 으로 사용
			String user_update = 	egovMessageSource.getMessage("Globals.board.user.update");
			
			if(user_update!=null && (user_update=="true" || user_update.equals("true"))){
				if (!isGranted(request, response, boardVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) {
					if(EgovUserDetailsHelper.getName()!=null && !"".equals(EgovUserDetailsHelper.getName())){
						// USR 이 아닌 경우에만 userNick 반영
						if(!EgovUserDetailsHelper.getUserSe().equals("USR")){
							boardDataVO.setUserNick(EgovUserDetailsHelper.getName());
						}
					}
				}
			}
			boardService.insertBoardData(boardDataVO);

			//확장 데이터 처리
			List<BoardExtensionVO> boardExtensionVOList = new ArrayList<BoardExtensionVO>();
			BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
			boardExtensionVO.setBoardId(boardVO.getBoardId());
			boardExtensionVOList = boardService.selectExtensionField(boardExtensionVO);

			BoardExtensionDataVO boardExtensionDataVO = new BoardExtensionDataVO();
			boardExtensionDataVO.setBoardId(boardVO.getBoardId());
			boardExtensionDataVO.setDataSid(boardDataVO.getDataSid());
			for (BoardExtensionVO extensionVO : boardExtensionVOList) {
				boardExtensionDataVO.setExtensionKey(extensionVO.getExtensionKey());
				if (request.getParameter(extensionVO.getExtensionKey()) != null) {
					String[] parameterArr = request.getParameterValues(extensionVO.getExtensionKey());
					if (parameterArr.length > 1) {
						String paramStr = "";
						for (int i = 0; i < parameterArr.length; i++) {
							paramStr += parameterArr[i] + ":::";
						}
						boardExtensionDataVO.setExtensionValue(paramStr);
					} else if (parameterArr.length > 0) {
						boardExtensionDataVO.setExtensionValue(parameterArr[0]);
					} else {
						continue;
					}
					boardService.insertExtensionData(boardExtensionDataVO);
				}
			}
			insertDataFile(boardDataVO, boardFileVOList, boardEtcVO);

			// 히스토리 기록
			String actionType = "";
			if(command != null && !"".equals(command) && !"write".equals(command)){
				actionType = "수정";
			}else{
				actionType = "등록";
			}
			boardService.insertBoardHistory(egovIdgenHistoryService.getNextLongId(),boardDataVO.getBoardId(), boardDataVO.getBoardSid(), boardDataVO.getDataSid(), actionType, boardDataVO.getDataTitle(), EgovUserDetailsHelper.getId(), EgovUserDetailsHelper.getName(), request.getRemoteAddr(), boardDataVO.getUserId(), boardDataVO.getUserNick());

			httpConnection(actionId, boardVO, boardDataVO, command, request, response, boardSearchVO.getMenuCd());

			if (boardVO.getCommand() != null && "reply".equals(boardVO.getCommand())) {
				boardSearchVO.setDataSid(boardDataVO.getDataSid());
			} else if (boardSearchVO.getDataSid() > 0) {
				boardSearchVO.setDataSid(boardDataVO.getDataSid());
			} else {
				model.addAttribute("dataSid", boardDataVO.getDataSid());
			}
			log.info("writeWebFilterAct ~ OK");
		}
		log.info("writeWebFilterAct");
		return null;
	}
	
	/**
	 * 
	 * BoardFileVO Sysnap 뷰어 함수
	 * 
	 * @param boardFileVO
	 * @param boardSearchVO
	 * @param boardVO
	 * @param bindingResult
	 * @param status
	 * @param request
	 * @param response
	 * @param model
	 * @return redirect to the Synap viewer
	 * @throws Exception
	 */
	@RequestMapping(value = { "/board/SynapViewer.*" })
	public String boardDataSynapViewer(@ModelAttribute("boardFileVO")
	BoardFileVO boardFileVO, @ModelAttribute("boardSearchVO")
	BoardSearchVO boardSearchVO, @ModelAttribute("boardVO")
	BoardVO boardVO, BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

		String viewerUrl = "";		
		String domain = request.getServerName();
		if (request.isSecure()) {
			domain = "https://" + domain;
			if (request.getServerPort() != 443) domain += ":" + request.getServerPort();
		} else domain = "http://" + domain;
		
		boardVO = this.boardService.getBoardBasic(boardVO);
		boardFileVO = this.boardService.getBoardFile(boardFileVO);
		String rootPath = this.egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = this.egovMessageSource.getMessage("Globals.UploadPath");
		String oldSynap = "false";
		try {
			oldSynap = this.egovMessageSource.getMessage("Globals.Synap.Old");
		}catch (Exception e) {
			oldSynap = "false";
		}
		boardFileVO.getBoardId();
		String convertIsUse = boardVO.getDocStreamFl();
		
		String boardFilePath = getBoardFolderPath(rootPath + uploadPath + "/board_data/", boardSearchVO.getBoardId());
		
		if (oldSynap.equals("true")) {
			viewerUrl = uploadPath + "/Synap/" + boardFileVO.getBoardId() + "/" + boardFileVO.getFileMask();
		} else {
			viewerUrl = domain + "/synap/skin/doc.html?fn=" + boardFileVO.getFileMask() + "&rs=" + uploadPath + "/Synap/" + boardFileVO.getBoardId() + "/";
		}
		log.info("Synap:::= " + viewerUrl);
		
		if(boardFileVO.getFileId() == null || "".equals(boardFileVO.getFileId())){
			BoardDataVO	boardVOTempVO = new BoardDataVO();
			boardVOTempVO.setDataSid(boardFileVO.getDataSid());
			BoardDataVO boardDataVOTemp = this.boardService.getBoardData(boardVOTempVO);
			
			BoardVO boardVOTemp = this.boardService.getBoardBasic(boardVO);
					
			BoardSearchVO searchVO = new BoardSearchVO();
			searchVO.setBoardId(boardDataVOTemp.getBoardId());
			searchVO.setDataSid(boardDataVOTemp.getDataSid());
			
			String isValidatePw = IsPasswordValidate(request, searchVO, "View"); //패스워드 암호 체크
			log.info("boardDataFileDownload ACT PASSWORD FL : " + isValidatePw);
			
			String loginId = EgovUserDetailsHelper.getId();
			String writeId = boardDataVOTemp.getUserId();
			loginId = (loginId == null) ? "" : loginId;
			writeId = (writeId == null) ? "" : writeId;
			if (( !loginId.equals(writeId)) && (!isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) && (boardDataVOTemp.isDataSecret())) {
				if (isValidatePw == null || !isValidatePw.equals("TRUE")) {// 자료실이 비밀글 처리일 경우 권한처리 , 패스워드 인증 여부 검증
				
					log.info("down load Error  is secret data");
					throw new ProbeException(this.egovMessageSource.getMessage("bbs.notPower"));
				}
			}
	
			if ((!isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) && (!boardFileVO.getFileDelStatus().equals("N"))) {
				log.info("down load Error  is db only deleted file");
				throw new ProbeException(this.egovMessageSource.getMessage("bbs.notPower"));
			}
	
			String fileId = "";
			if (convertIsUse != null && !"none".equals(convertIsUse.toLowerCase())) {
				if (convertIsUse != null && "synap".equals(convertIsUse.toLowerCase()))
					fileId = "true";
				boardFileVO.setFileId(fileId);
				this.boardService.updateBoardFileId(boardFileVO);
			}
		}
		
		viewerUrl = viewerUrl.replace("{FILEID}", boardFileVO.getFileId());
		String targetFilePath = getBoardFolderPath(rootPath + uploadPath + "/Synap/", boardSearchVO.getBoardId());
		File fileCheck = new File(rootPath+viewerUrl+".htm");
		if( fileCheck.exists() == false
				&& convertIsUse != null && "synap".equals(convertIsUse.toLowerCase())){
			int SynapError = 0;
			try {
				File targetDir = new File(targetFilePath);
				if(targetDir.exists() == false)
					targetDir.mkdirs();
				SynapConvertToHtml synap = new SynapConvertToHtml();
				SynapError = synap.convertToHtml(boardFilePath + boardFileVO.getFileMask(), targetFilePath,boardFileVO.getFileMask());
			} catch (Exception e) {
				System.out.println(SynapError);
				e.printStackTrace();
			}
		}
		
		if( oldSynap.equals("true") ) {
			log.info("Synap true :::= " + viewerUrl);
			return "redirect:" + viewerUrl + ".htm";
		} else {
			log.info("Synap not true :::= " + viewerUrl);
			return "redirect:" + viewerUrl;
		}
	}
	
	@RequestMapping(value = { "/board/SynapConvertUrl.*" })
	public String boardDataSynapViewerConvert(@ModelAttribute("boardFileVO")	BoardFileVO boardFileVO, 
			@ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO, @ModelAttribute("boardVO") BoardVO boardVO,
			BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		
		String rootPath = this.egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = this.egovMessageSource.getMessage("Globals.UploadPath");
		boardVO = boardService.getBoardBasic(boardVO);
		
		String convertIsUse = boardVO.getDocStreamFl();
		
		if (convertIsUse != null && !"none".equals(convertIsUse.toLowerCase())){
			boardFileVO = boardService.getBoardFile(boardFileVO);
			
			BoardDataVO	boardVOTempVO = new BoardDataVO();
			boardVOTempVO.setDataSid(boardFileVO.getDataSid());
			BoardDataVO boardDataVOTemp = this.boardService.getBoardData(boardVOTempVO);
			BoardVO boardVOTemp = this.boardService.getBoardBasic(boardVO);
			
			BoardSearchVO searchVO = new BoardSearchVO();
			searchVO.setBoardId(boardDataVOTemp.getBoardId());
			searchVO.setDataSid(boardDataVOTemp.getDataSid());
			String isValidatePw = IsPasswordValidate(request, searchVO, "View"); //패스워드 암호 체크
			log.debug("boardDataFileDownload ACT PASSWORD FL : " + isValidatePw);
			
			String loginId = EgovUserDetailsHelper.getId();
			String writeId = boardDataVOTemp.getUserId();
			loginId = (loginId == null) ? "" : loginId;
			writeId = (writeId == null) ? "" : writeId;
			if (( !loginId.equals(writeId)) && (!isGranted(request, response, boardVOTemp.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) && (boardDataVOTemp.isDataSecret())) {
				if (isValidatePw == null || !isValidatePw.equals("TRUE")) {// 자료실이 비밀글 처리일 경우 권한처리 , 패스워드 인증 여부 검증
					log.info("down load Error  is secret data");
					throw new ProbeException(this.egovMessageSource.getMessage("bbs.notPower"));
				}
			}
			if ((!isGranted(request, response, boardFileVO.getBoardId(), boardSearchVO.getMenuCd(), "ADMINISTRATION")) && (!boardFileVO.getFileDelStatus().equals("N"))) {
				log.info("down load Error  is db only deleted file");
				throw new ProbeException(this.egovMessageSource.getMessage("bbs.notPower"));
			}
		
			domainService.getDomainInfoForDomainId(boardVOTemp.getDomainId());
			
			String boardFilePath = getBoardFolderPath(rootPath + uploadPath + "/board_data/", boardSearchVO.getBoardId());
			String targetFilePath = getBoardFolderPath(rootPath + uploadPath + "/Synap/", boardSearchVO.getBoardId());
			
			if(convertIsUse != null && "synap".equals(convertIsUse.toLowerCase())){
				int SynapError = 0;
				try {
					File targetDir = new File(targetFilePath);
					if(targetDir.exists() == false)
						targetDir.mkdirs();
					SynapConvertToHtml synap = new SynapConvertToHtml();
					SynapError = synap.convertToHtml(boardFilePath + boardFileVO.getFileMask(), targetFilePath,boardFileVO.getFileMask());
				} catch (Exception e) {
					System.out.println(SynapError);
					e.printStackTrace();
				}
			}
			String fileId = "true";
			boardFileVO.setFileId(fileId);
			this.boardService.updateBoardFileId(boardFileVO);
			model.addAttribute("messageStr", this.egovMessageSource.getMessage("cms.board.DocStream.Convert.Ok"));
			String forwardUrl = "/" + getBoardContext(request) + "/view." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
			forwardUrl = URLEncoder.encode(forwardUrl, "utf-8");
			model.addAttribute("forwardUrl", forwardUrl);
		} else {
			model.addAttribute("messageStr", this.egovMessageSource.getMessage("cms.board.DocStream.Convert.IsCheck"));
			String url = "/" + getBoardContext(request) + "/view." + egovMessageSource.getMessage("Globals.ext") + "?" + getParameterStr(request, boardSearchVO);
		}
		
		
		String oldSynap = "false";
		try {
			oldSynap = this.egovMessageSource.getMessage("Globals.Synap.Old");
		}catch (Exception e) {
			oldSynap = "false";
		}
		String viewerUrl = uploadPath + "/Synap/" + boardFileVO.getBoardId() + "/" + boardFileVO.getFileMask();
		viewerUrl = viewerUrl.replace("{FILEID}", boardFileVO.getFileId());
		
		String domain = request.getServerName();
		if (request.isSecure()) {
			domain = "https://" + domain;
			if (request.getServerPort() != 443) domain += ":" + request.getServerPort();
		} else domain = "http://" + domain;
		
		if (oldSynap.equals("true")) {
			viewerUrl = uploadPath + "/Synap/" + boardFileVO.getBoardId() + "/" + boardFileVO.getFileMask();
		} else {
			viewerUrl = domain + "/synap/skin/doc.html?fn=" + boardFileVO.getFileMask() + "&rs=" + uploadPath + "/Synap/" + boardFileVO.getBoardId() + "/";
		}
		
		if( oldSynap.equals("true") ) {
			return "redirect:" + viewerUrl + ".htm";
		} else {
			return "redirect:" + viewerUrl;
		}
	}
	
	private String getBoardFolderPath(String basePath, Object boardId) throws Exception {
		String folderPath = basePath + boardId + "/";
		String baseCanonical = new File(basePath).getCanonicalPath();
		String folderCanonical = new File(folderPath).getCanonicalPath();
		if (!folderCanonical.equals(baseCanonical) && !folderCanonical.startsWith(baseCanonical + File.separator)) {
			throw new ProbeException(this.egovMessageSource.getMessage("bbs.notPower"));
		}
		return folderPath;
	}
	
	/**
	 * isLoginTwitter
	 * 
	 * @param request 
	 * @return Boolean 
	 * @throws Exception
	 */
	public boolean isLoginTwitter(HttpServletRequest request) throws Exception{
		HttpSession session = request.getSession(false);
		TwitterManager tw = (TwitterManager) session.getAttribute("tw");
		AccessToken accessToken = (AccessToken) session.getAttribute("accessToken");
		boolean result = false;
		if(tw != null && accessToken !=null)
			result =true;
		else
			result = false;
		
		return result;
	}
	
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
    

    /**
     * Board Reply Office User List
     * @param boardReplyVO
     * @param boardSearchVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/board/selectReplyOfficeUser.*")
    public String selectReplyOfficeuser(@ModelAttribute("boardReplyVO") BoardReplyVO boardReplyVO, 
            @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
            HttpServletRequest request, HttpServletResponse response, ModelMap model)
            throws Exception {
        
        DomainVO   domainVO   = null;
        String     domainName = request.getServerName();
        int        port       = request.getServerPort();
        
        domainVO = new DomainVO();
        domainVO.setDomain(domainName);
        domainVO.setPort(Integer.toString(port));                        
     
        domainVO = domainService.selectDomainSgroupId(domainVO);
        
        List<SiteGroupVO> siteGroupList = siteGroupService.selectAllSiteGroupList();
        
        model.addAttribute("siteGroupList", siteGroupList);
        
        OfficeVO officeVO      = null;        
        List<OfficeVO> officeVOList = new ArrayList<OfficeVO>();
        if (domainVO != null){
            officeVO = new OfficeVO();
            officeVO.setSgroupId(domainVO.getSgroupId());
            officeVO.setOfficeDp(1);
            officeVOList = officeService.selectOfficeDpList(officeVO);
        }
        
        List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
        
        BoardReplyVO tempReplyVO = null;
        boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
        
        OfficeVO tempOffice = null;
        for (int i = 0; i < boardReplyList.size(); i++) {
            tempReplyVO = boardReplyList.get(i);
            tempOffice = officeService.selectOfficeListVO(tempReplyVO.getPcode());
            if (tempOffice != null){
                officeVO = new OfficeVO();
                if (tempOffice.getOfficeDp() == 1){
                    tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd());
                    
                    officeVO.setOfficeDp(2);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
                    tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
                }else if (tempOffice.getOfficeDp() == 2){
                    tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd().substring(0, 4) + "000000000");
                    tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd());
                    
                    OfficeVO officeVO1 = new OfficeVO();
                    officeVO1.setOfficeCd(tempOffice.getOfficeCd().substring(0, 4) + "000000000");
                    officeVO1.setOfficeDp(1);
                    tempReplyVO.setOfficeVOList1(officeService.selectOfficeDpAllList(officeVO1));
                    
                    officeVO.setOfficeDp(2);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
                    tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
                    
                    officeVO.setOfficeDp(3);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
                    tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
                }else if (tempOffice.getOfficeDp() == 3){
                    tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd().substring(0, 4) + "000000000");
                    tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd().substring(0, 7) + "000000");
                    tempReplyVO.setOfficeCode3(tempOffice.getOfficeCd());
                    
                    officeVO.setOfficeDp(2);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
                    tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
                    
                    officeVO.setOfficeDp(3);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
                    tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
                    
                    officeVO.setOfficeDp(4);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
                    tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
                }else if (tempOffice.getOfficeDp() == 4){
                    tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd().substring(0, 4) + "000000000");
                    tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd().substring(0, 7) + "000000");
                    tempReplyVO.setOfficeCode3(tempOffice.getOfficeCd().substring(0, 10) + "000");
                    tempReplyVO.setOfficeCode4(tempOffice.getOfficeCd());
                    
                    officeVO.setOfficeDp(2);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
                    tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
                    
                    officeVO.setOfficeDp(3);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
                    tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
                    
                    officeVO.setOfficeDp(4);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
                    tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
                }
            }
            
            model.addAttribute("boardReplyVO" + tempReplyVO.getOfficeRegDp(), tempReplyVO);
        }
        
        model.addAttribute("officeVOList", officeVOList);
                       
        model.addAttribute("boardReplyVO", boardReplyVO);

        return "rfc3/cms/board/data/officeList";
    }
   
    /**
     * Board Reply Office User Modify
     * @param boardReplyVO
     * @param boardSearchVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/board/modifyReplyOfficeUser.*")
    public String modifyReplyOfficeUser(@ModelAttribute("boardReplyVO") BoardReplyVO boardReplyVO,
            @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
            HttpServletRequest request, HttpServletResponse response, ModelMap model)
            throws Exception {
        
        BoardReplyVO tempReplyVO  = new BoardReplyVO();
        tempReplyVO.setBoardId(boardReplyVO.getBoardId());
        tempReplyVO.setDataSid(boardReplyVO.getDataSid());
        
        Class bmClass = new BoardReplyVO().getClass();
        for (int i = 0; i < boardReplyVO.getOfficeCd1().size(); i++) {              
            // the deepest selected office level becomes the reply's office code
            if (boardReplyVO.getOfficeCd4().get(i) != null && !"".equals(boardReplyVO.getOfficeCd4().get(i))){
                tempReplyVO.setPcode(boardReplyVO.getOfficeCd4().get(i));
            }else if (boardReplyVO.getOfficeCd3().get(i) != null && !"".equals(boardReplyVO.getOfficeCd3().get(i))){
                tempReplyVO.setPcode(boardReplyVO.getOfficeCd3().get(i));
            }else if (boardReplyVO.getOfficeCd2().get(i) != null && !"".equals(boardReplyVO.getOfficeCd2().get(i))){
                tempReplyVO.setPcode(boardReplyVO.getOfficeCd2().get(i));
            }else if (boardReplyVO.getOfficeCd1().get(i) != null && !"".equals(boardReplyVO.getOfficeCd1().get(i))){
                tempReplyVO.setPcode(boardReplyVO.getOfficeCd1().get(i));
            }else{
                // nothing selected: remove an existing assignment
                if (boardReplyVO.getReplySidList().get(i).longValue() != 0){
                    boardReplyVO.setReplySid(boardReplyVO.getReplySidList().get(i));
                    boardService.deleteBoardReplyOffice(boardReplyVO);
                }
                continue;
            }
            
            Method method = null;
            method = bmClass.getMethod("getOfficeSelect" + Integer.toString((i+1)));
            tempReplyVO.setOfficeIsReg((String)method.invoke(boardReplyVO));
            
            if (boardReplyVO.getReplySidList().get(i).longValue() == 0){
                tempReplyVO.setReplySid(egovIdgenBoardReplyService.getNextLongId());
                tempReplyVO.setOfficeRegDp(i + 1);
                boardService.insertBoardReplyOffice(tempReplyVO);
            }else{
                tempReplyVO.setReplySid(boardReplyVO.getReplySidList().get(i));
                tempReplyVO.setOfficeRegDp(i + 1);
                boardService.updateBoardReplyOffice(tempReplyVO);
            }

        }
        
        String searchMenuCd = "";
        if (boardSearchVO.getMenuCd() != null && !boardSearchVO.getMenuCd().equals("")){
            searchMenuCd = "&menuCd=" + boardSearchVO.getMenuCd();
        }
        
        return "redirect:/" + getBoardContext(request) + "/selectReplyOfficeUser." 
                        + egovMessageSource.getMessage("Globals.ext") 
                        + "?boardId=" + boardReplyVO.getBoardId()
                        + "&dataSid=" + boardReplyVO.getDataSid()
                        + "&check_bit=" + "1"
                        + searchMenuCd;
    }
    
    
    /**
     * Board Reply Office User Popup List
     * @param boardReplyVO
     * @param boardSearchVO
     * @param request
     * @param response
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/board/selectReplyOfficepopup.*")
    public String selectReplyOfficepopup(@ModelAttribute("boardReplyVO") BoardReplyVO boardReplyVO, 
            @ModelAttribute("boardSearchVO") BoardSearchVO boardSearchVO,
            HttpServletRequest request, HttpServletResponse response, ModelMap model)
            throws Exception {
        
        DomainVO   domainVO   = null;
        String     domainName = request.getServerName();
        int        port       = request.getServerPort();
        
        domainVO = new DomainVO();
        domainVO.setDomain(domainName);
        domainVO.setPort(Integer.toString(port));                        
        
        domainVO = domainService.selectDomainSgroupId(domainVO);
        
        List<SiteGroupVO> siteGroupList = siteGroupService.selectAllSiteGroupList();
        
        model.addAttribute("siteGroupList", siteGroupList);
        
        OfficeVO officeVO      = null;        
        List<OfficeVO> officeVOList = new ArrayList<OfficeVO>();
        if (domainVO != null){
            officeVO = new OfficeVO();
            officeVO.setSgroupId(domainVO.getSgroupId());
            officeVO.setOfficeDp(1);
            officeVOList = officeService.selectOfficeDpList(officeVO);
        }
        
        List<BoardReplyVO> boardReplyList = new ArrayList<BoardReplyVO>();
        
        BoardReplyVO tempReplyVO = null;
        
        boardReplyList = boardService.selectBoardReplyOfficeList(boardReplyVO);
        
        OfficeVO tempOffice = null;
        for (int i = 0; i < boardReplyList.size(); i++) {
            tempReplyVO = boardReplyList.get(i);
            
            tempOffice = officeService.selectOfficeListVO(tempReplyVO.getPcode());
            if (tempOffice != null){
                officeVO = new OfficeVO();
                if (tempOffice.getOfficeDp() == 1){
                    tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd());
                    
                    officeVO.setOfficeDp(2);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
                    tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
                }else if (tempOffice.getOfficeDp() == 2){
                    tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd().substring(0, 4) + "000000000");
                    tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd());
                    
                    OfficeVO officeVO1 = new OfficeVO();
                    officeVO1.setOfficeCd(tempOffice.getOfficeCd().substring(0, 4) + "000000000");
                    officeVO1.setOfficeDp(1);
                    tempReplyVO.setOfficeVOList1(officeService.selectOfficeDpAllList(officeVO1));
                    
                    officeVO.setOfficeDp(2);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
                    tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
                    
                    officeVO.setOfficeDp(3);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
                    tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
                }else if (tempOffice.getOfficeDp() == 3){
                    tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd().substring(0, 4) + "000000000");
                    tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd().substring(0, 7) + "000000");
                    tempReplyVO.setOfficeCode3(tempOffice.getOfficeCd());
                    
                    officeVO.setOfficeDp(2);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
                    tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
                    
                    officeVO.setOfficeDp(3);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
                    tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
                    
                    officeVO.setOfficeDp(4);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
                    tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
                }else if (tempOffice.getOfficeDp() == 4){
                    tempReplyVO.setOfficeCode1(tempOffice.getOfficeCd().substring(0, 4) + "000000000");
                    tempReplyVO.setOfficeCode2(tempOffice.getOfficeCd().substring(0, 7) + "000000");
                    tempReplyVO.setOfficeCode3(tempOffice.getOfficeCd().substring(0, 10) + "000");
                    tempReplyVO.setOfficeCode4(tempOffice.getOfficeCd());
                    
                    officeVO.setOfficeDp(2);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode1());
                    tempReplyVO.setOfficeVOList2(officeService.selectOfficeDpList(officeVO));
                    
                    officeVO.setOfficeDp(3);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode2());
                    tempReplyVO.setOfficeVOList3(officeService.selectOfficeDpList(officeVO));
                    
                    officeVO.setOfficeDp(4);
                    officeVO.setOfficeParentCd(tempReplyVO.getOfficeCode3());
                    tempReplyVO.setOfficeVOList4(officeService.selectOfficeDpList(officeVO));
                }
            }
            
            model.addAttribute("boardReplyVO" + tempReplyVO.getOfficeRegDp(), tempReplyVO);
        }
        
        model.addAttribute("officeVOList", officeVOList);

        model.addAttribute("boardReplyVO", boardReplyVO);

        return "rfc3/cms/board/data/officePopupList";
    }

}
