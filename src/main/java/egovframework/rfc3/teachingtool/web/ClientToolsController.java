/*
 * Serves the user-side pages for renting teaching tools: a paged tool list, a tool detail page, a
 * large-image popup, the rental form, order submission, the user's order history and a single
 * order shown as a view or a print page. The session attribute "toolsOrderId" is the key that ties
 * a visitor's basket rows together. The list, detail and form handlers each refresh that basket's
 * timestamp and then purge baskets older than Globals.basketTimeOut.second. orderWriteAct turns
 * the keyed basket into one order header plus one goods row per basket line, deletes the basket
 * and removes the key from the session. Category names come from code set "AB" for tool categories
 * and "AA" for area and school, and failures redirect to result.*, which turns a message key into
 * display text.
 */
package egovframework.rfc3.teachingtool.web;

import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.web.CmsManager;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rfc3.teachingtool.service.TeachingService;
import egovframework.rfc3.teachingtool.vo.ToolsBasket;
import egovframework.rfc3.teachingtool.vo.ToolsOrder;
import egovframework.rfc3.teachingtool.vo.ToolsOrderGoods;
import egovframework.rfc3.teachingtool.vo.ToolsVO;
import egovframework.rfc3.user.service.MberManageService;
import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.AbstractPaginationRenderer;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * 교구 대여 서비스
 *
 *
 */

@Controller
@SessionAttributes(types=SessionVO.class)
public class ClientToolsController extends AbstractPaginationRenderer{
	/**
	 * Supplies configuration values by key (Globals.ext, Globals.IS_GET_ENCODING,
	 * Globals.basketTimeOut.second) as well as the text shown on the result page.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	@Resource(name ="CategoryService")
	private CategoryService categoryService;
	
	@Resource(name = "TeachingService")
    private TeachingService teachingService;
	
	@Autowired
    private DefaultBeanValidator beanValidator;
	
	@Resource(name = "RFCTeachingToolsGnrService")
    private EgovIdGnrService teachingToolsGnrService;
	
	/**
	 * Generates the primary key for each order goods row created in orderWriteAct.
	 */
	@Resource(name = "RFCTeachingToolsOrdGoodGnrService")
    private EgovIdGnrService teachingToolsOrdGoodGnrService;
	
	@Resource(name = "MberManageService")
    private MberManageService mberManageService;
		
	/**
	 * Builds the URL that login redirects carry as returnUrl, so the user comes back to the same
	 * page after signing in.
	 */
	@Resource(name="ssoManager")
	private SsoManager ssoManager;
	
	/**
	 * Used only to resolve the signed-in user's unique id, which is then used to load the member
	 * profile in orderWrite.
	 */
	@Resource(name="RFCLoginService")
    private RFCLoginService  loginService;
	
	/**
	 * Takes its category from the runtime class, so a subclass logs under its own name.
	 */
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * 교육용 교구 목록
	 */
	@RequestMapping("/user/teaching/toolsList.*")
	public String selectToolsList(
			@ModelAttribute("toolsVO") ToolsVO toolsVO, 
			HttpServletRequest request,
			ModelMap model)
			throws Exception {
		
		// Extension of the mapped URLs, added to every pagination link this method builds.
		String urlExt = egovMessageSource.getMessage("Globals.ext");	
		// When this is the string "true", GET keywords get the extra ISO-8859-1 to UTF-8 re-decode
		// further down.
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
        // The timeout is in seconds and is parsed on every request; a missing or non-numeric value
        // makes parseInt throw and fails the whole page.
        int basketTimeOut = Integer.parseInt(egovMessageSource.getMessage("Globals.basketTimeOut.second"));

		// SQL Injection
		toolsVO.setSearchCondition(CommonUtil.checkSQLinjectionAttack(toolsVO.getSearchCondition()));
		toolsVO.setSearchKeyword(CommonUtil.checkSQLinjectionAttack(toolsVO.getSearchKeyword()));
		
		//장바구니에 담긴시간이 오래된 데이터 삭제.
		HttpSession session = request.getSession(false);
        //최신화
        ToolsBasket toolsBasket = new ToolsBasket();
        // Without a session or a basket key, an empty string is passed rather than null, so the
        // service call still gets a non-null key.
        toolsBasket.setSessionKey((session == null || session.getAttribute("toolsOrderId") == null) ? "" : (String)session.getAttribute("toolsOrderId"));
        toolsBasket.setRegDate(new Date());
        // Refreshing this visitor's basket to the current time before the purge below keeps an
        // active basket from being removed; reversing the two calls could delete a basket that is
        // still in use.
        teachingService.updateRegDateToolsBasket(toolsBasket);

        Calendar cal = Calendar.getInstance();
        Date curDate = cal.getTime();
        // Moves the clock back by the timeout to get the purge cutoff; with a timeout of 1800 at
        // 10:30:00, the cutoff is 10:00:00.
        cal.add(Calendar.SECOND, -basketTimeOut);
        curDate = cal.getTime();
        
        ToolsBasket bas = new ToolsBasket();
        bas.setRegDate(curDate);
        // Passes the cutoff as the regDate of an otherwise empty basket object, which is how the
        // service receives the time limit for removing old baskets.
        teachingService.deleteToolsBasketForLastTime(bas);
        
        
		String keyword = (toolsVO.getSearchKeyword() != null) ? toolsVO.getSearchKeyword() : "";
		log.debug("PAGING KEYWORD Orgin : " + keyword);
		// Decodes the keyword once, because the back link from toolsView and the pagination links
		// below both send it URL-encoded.
		keyword = URLDecoder.decode(keyword, "utf-8");
		log.debug("PAGING KEYWORD URLDecoder : " + keyword);
		
		 if(keyword != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {
			// Reads the string's chars back as ISO-8859-1 bytes and decodes those bytes as UTF-8,
			// which repairs text a container decoded as Latin-1; for example, the three chars from
			// UTF-8 bytes EA B0 80 become the single Hangul syllable "가".
			keyword = new String(keyword.getBytes("8859_1"),"UTF-8");
			log.debug("PAGING KEYWORD 8859_1 -> UTF-8 : " + keyword);
	 	}
		
		toolsVO.setSearchKeyword(keyword);
		// Restricts both the count and the list query to tools flagged as in use.
		toolsVO.setIsUse(true);
        
        
		PaginationInfo paginationInfo = new PaginationInfo();
		
		



		// Pagination Setting
		toolsVO.setPageSize(15);
		toolsVO.setRecordCountPerPage(15);
		toolsVO.setPageUnit(15);
		
		paginationInfo.setCurrentPageNo(toolsVO.getPageIndex());
        paginationInfo.setRecordCountPerPage(toolsVO.getPageUnit());
        paginationInfo.setPageSize(toolsVO.getPageSize());
        
        // PaginationInfo computes the row window from the page number; for page 3 at 15 per page,
        // firstIndex is 30 and lastIndex is 45.
        toolsVO.setFirstIndex(paginationInfo.getFirstRecordIndex());	// 시작 index
        toolsVO.setLastIndex(paginationInfo.getLastRecordIndex());		// 끝 index
        toolsVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());  // 한 페이지당 게시되는 게시물 수

        int totCnt = teachingService.selectToolsListTotCnt(toolsVO);
		paginationInfo.setTotalRecordCount(totCnt);
		
		// A page number past the end is clamped to the last page and the start row is
		// recalculated; with 40 rows there are 3 pages, so a request for page 5 shows page 3
		// starting at row 30.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			toolsVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			toolsVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
        		
		// Collects the menu, content, search and category filters as query parameters so every
		// page link keeps the current filter; the separators are written as &amp; because the
		// string goes into HTML.
		String common_param = "";
			
        common_param += ((toolsVO.getMenuCd() != null) && (!"".equals(toolsVO.getMenuCd()))) ? "&amp;menuCd=" + URLEncoder.encode(toolsVO.getMenuCd(), "UTF-8") : "";
        common_param += ((toolsVO.getContentsSid() > 0) ? "&amp;contentsSid=" + toolsVO.getContentsSid() : "");
        common_param += ((toolsVO.getSearchCondition() != null) && (!"".equals(toolsVO.getSearchCondition()))) ? "&amp;searchCondition=" + toolsVO.getSearchCondition() : "";
    	common_param += ((toolsVO.getSearchKeyword() != null) && (!"".equals(toolsVO.getSearchKeyword()))) ? "&amp;searchKeyword=" + URLEncoder.encode(toolsVO.getSearchKeyword(), "UTF-8") : "";
        common_param += ((toolsVO.getCategoryId() != null) && (!"".equals(toolsVO.getCategoryId()))) ? "&amp;categoryId=" + URLEncoder.encode(toolsVO.getCategoryId(), "UTF-8") : "";
    
    
		// These label templates are fields inherited from the pagination renderer and are set
		// again on every request before renderPagination reads them; the renderer fills in the {n}
		// placeholders with page numbers.
		firstPageLabel= "<a href=\""+request.getContextPath()+"/user/teaching/toolsList."+urlExt+"?"+common_param+"&amp;pageIndex={1}\" ><img src=\"/images/sub01/icon_prev02.gif\" alt=\"첫페이지\" /></a>";  
	    previousPageLabel="<a href=\""+request.getContextPath()+"/user/teaching/toolsList."+urlExt+"?"+common_param+"&amp;pageIndex={1}\" ><img src=\"/images/sub01/icon_prev01.gif\" alt=\"이전블럭\" /></a>";  
    	// The current-page link uses the clamped pageIndex directly and gets the page_ov class to
    	// mark the active page.
    	currentPageLabel="<a href=\""+request.getContextPath()+"/user/teaching/toolsList."+urlExt+"?"+common_param+"&amp;pageIndex="+toolsVO.getPageIndex()+"\" class=\"page_num page_ov\">{0}</a>";
    	otherPageLabel="<a href=\""+request.getContextPath()+"/user/teaching/toolsList."+urlExt+"?"+common_param+"&amp;pageIndex={1}\" class=\"page_num\">{2}</a>"; 
    	nextPageLabel="<a href=\""+request.getContextPath()+"/user/teaching/toolsList."+urlExt+"?"+common_param+"&amp;pageIndex={1}\" ><img src=\"/images/sub01/icon_next01.gif\" alt=\"다음블럭\" /></a>";  
    	lastPageLabel="<a href=\""+request.getContextPath()+"/user/teaching/toolsList."+urlExt+"?"+common_param+"&amp;pageIndex={1}\"><img src=\"/images/sub01/icon_next02.gif\" alt=\"마지막페이지\" /></a>";
    	
		String pagingStr = renderPagination(paginationInfo, "");
		
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("pagingStr", pagingStr);
		
		model.addAttribute("urlExt", urlExt);
				    
	    //categoryId 목록 가져오기
        CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
        // The code set "AB" limits the filter dropdown to tool-rental categories, ordered by
        // CATE1_IDX and limited to those in use.
        categoryCode1VO.setCateCd("AB"); //코드 - 사용처(AB:교구 대여)
        categoryCode1VO.setOrderField("CATE1_IDX");
        categoryCode1VO.setOrderSort("asc");
        categoryCode1VO.setCate1IsUse(true);

        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
        model.addAttribute("cateList1", cateList1);
        
        
        //교구 목록 가져오기
        List<ToolsVO> toolsTmpList = teachingService.selectToolsList(toolsVO);
        
        List<ToolsVO> toolsList = new ArrayList<ToolsVO>();
        ToolsVO viewVO;
        CategoryCode1VO cate1VO, tmpCate1VO;
                
        for (int i = 0; i < toolsTmpList.size() ; i++) {
            viewVO = toolsTmpList.get(i);
            
            cate1VO = new CategoryCode1VO();
            cate1VO.setCateCd("AB");
            // A blank category id is swapped for "--novalue--" so the lookup gets a non-empty
            // code; when nothing matches, an empty VO stands in and the category name stays null.
            cate1VO.setCate1Cd((viewVO.getCategoryId() != null) && (!viewVO.getCategoryId().equals("")) ? viewVO.getCategoryId() : "--novalue--");
            // The lookup runs a second time when the first call returns a result, so each row with
            // a category costs two category queries.
            tmpCate1VO = ((categoryService.selectCategoryCommonVO(cate1VO) == null) ? new CategoryCode1VO() : categoryService.selectCategoryCommonVO(cate1VO));
            viewVO.setCategoryNm(tmpCate1VO.getCate1Nm());
            
            toolsList.add(viewVO);
            
            // The rented total is basket rows plus ordered goods for this tool; for example, 2 in
            // baskets and 5 in orders give rentTotCnt 7.
            int basketCnt = teachingService.selectToolsBasketCntForToolsSid(viewVO.getToolsSid());
            int orderBoxCnt = teachingService.selectOrderGoodsCntForToolsSid(viewVO.getToolsSid());
            viewVO.setRentTotCnt(basketCnt + orderBoxCnt);
        }
        
        model.addAttribute("toolsList", toolsList);
        
        //back 했을때 대비
        model.addAttribute("keyword", URLEncoder.encode(keyword, "UTF-8"));
		
        //CMS setting
        CmsManager cm = new CmsManager(request);
        // Loads the menu and content data for the given menuCd and contentsSid into the model for
        // the page layout.
        cm.setCMS(toolsVO.getMenuCd(), toolsVO.getContentsSid(), request, model);
        
		return "rfc3/user/teaching/tools_list";
	}
	
	/**
	  * 교육용 교구 상세보기
	  * @param searchVO -- 노출될 교구 정보
	  * @param model -- 뷰로 전달될 값
	*/
   @RequestMapping("/user/teaching/toolsView.*")
   public String toolsView(
           @ModelAttribute("searchVO") ToolsVO searchVO, 
           HttpServletRequest request,
           ModelMap model)
           throws Exception {

       //교구 정보
       ToolsVO toolsVO = teachingService.getToolsInfo(searchVO.getToolsSid());
       //주문 수   
       int basketCnt0 = teachingService.selectToolsBasketCntForToolsSid(toolsVO.getToolsSid());
       // Works out the same basket-plus-orders total as the list page, so both pages report the
       // same rented count for a tool.
       int orderBoxCnt0 = teachingService.selectOrderGoodsCntForToolsSid(toolsVO.getToolsSid());
       toolsVO.setRentTotCnt(basketCnt0 + orderBoxCnt0);
       
       model.addAttribute("toolsVO", toolsVO);   
              
       //장바구니에 담긴시간이 오래된 데이터 삭제.
       HttpSession session = request.getSession(false);
       //최신화
       ToolsBasket toolsBasket = new ToolsBasket();
       // Refreshes the basket and purges expired ones the same way selectToolsList does, in the
       // same order.
       toolsBasket.setSessionKey((session == null || session.getAttribute("toolsOrderId") == null) ? "" : (String)session.getAttribute("toolsOrderId"));
       toolsBasket.setRegDate(new Date());
       teachingService.updateRegDateToolsBasket(toolsBasket);
       //지우기
       int basketTimeOut = Integer.parseInt(egovMessageSource.getMessage("Globals.basketTimeOut.second"));
       Calendar cal = Calendar.getInstance();
       Date curDate = cal.getTime();
       cal.add(Calendar.SECOND, -basketTimeOut);
       curDate = cal.getTime();
       
       ToolsBasket bas = new ToolsBasket();
       bas.setRegDate(curDate);
       teachingService.deleteToolsBasketForLastTime(bas);
              
       //신청교구 
       ToolsOrder toolsOrder = new ToolsOrder();
       toolsOrder.setToolsSid(searchVO.getToolsSid());
       
       // Loads the orders placed for this tool, which the detail page lists as applications.
       List<ToolsOrder> toolsOrderTmpList = teachingService.selectToolsOrderList2(toolsOrder);
       
       List<ToolsOrder> toolsOrderList = new ArrayList<ToolsOrder>();
       ToolsOrder viewVO;
       CategoryCode1VO cate1VO, tmpCate1VO;
       CategoryCode2VO cate2VO, tmpCate2VO;
               
       for (int i = 0; i < toolsOrderTmpList.size() ; i++) {
           viewVO = toolsOrderTmpList.get(i);
           
           //시도명
           cate1VO = new CategoryCode1VO();
           // Code set "AA" holds areas at level 1 and schools at level 2; a blank code becomes
           // "--no--" so the lookup finds no match and the name stays null.
           cate1VO.setCateCd("AA");
           cate1VO.setCate1Cd((viewVO.getAplyAreaCd() != null) && (!viewVO.getAplyAreaCd().equals("")) ? viewVO.getAplyAreaCd() : "--no--");
           tmpCate1VO = ((categoryService.selectCategoryCommonVO(cate1VO) == null) ? new CategoryCode1VO() : categoryService.selectCategoryCommonVO(cate1VO));
           viewVO.setAplyAreaStr(tmpCate1VO.getCate1Nm());
           
           //학교명
           cate2VO = new CategoryCode2VO();
           cate2VO.setCateCd("AA");
           // A school code is only unique inside its area, so the level-2 lookup uses both the
           // area and the school code.
           cate2VO.setCate1Cd((viewVO.getAplyAreaCd() != null) && (!viewVO.getAplyAreaCd().equals("")) ? viewVO.getAplyAreaCd() : "--no--");
           cate2VO.setCate2Cd((viewVO.getAplySchoolCd() != null) && (!viewVO.getAplySchoolCd().equals("")) ? viewVO.getAplySchoolCd() : "--no--");
           tmpCate2VO = ((categoryService.selectCategoryCommonVO(cate2VO) == null) ? new CategoryCode2VO() : categoryService.selectCategoryCommonVO(cate2VO));
           viewVO.setAplySchoolStr(tmpCate2VO.getCate2Nm());
           // The school's content1 field is shown as the school level label.
           viewVO.setSchoolGubunStr(tmpCate2VO.getCate2Content1());
           
           // Each order row gets its own tool's basket-plus-orders total, worked out the same way
           // as the page-level count above.
           int basketCnt = teachingService.selectToolsBasketCntForToolsSid(viewVO.getToolsSid());
           int orderBoxCnt = teachingService.selectOrderGoodsCntForToolsSid(viewVO.getToolsSid());
           viewVO.setRentTotCnt(basketCnt + orderBoxCnt);
           
           toolsOrderList.add(viewVO);
       }
       
       model.addAttribute("toolsOrderList", toolsOrderList);        
             
       //back 했을때 대비
       String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
       // The keyword goes through the same decode steps as on the list page and is then encoded
       // again, so a link back to the list carries it in the form selectToolsList expects.
       String keyword = (searchVO.getSearchKeyword() != null) ? searchVO.getSearchKeyword() : "";
       log.debug("PAGING KEYWORD Orgin : " + keyword);
       keyword = URLDecoder.decode(keyword, "utf-8");
       log.debug("PAGING KEYWORD URLDecoder : " + keyword);
            
       if(keyword != null && request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {
           keyword = new String(keyword.getBytes("8859_1"),"UTF-8");
           log.debug("PAGING KEYWORD 8859_1 -> UTF-8 : " + keyword);
       }
       
       searchVO.setSearchKeyword(URLEncoder.encode(keyword, "UTF-8"));
            
       //CMS setting
       CmsManager cm = new CmsManager(request);
       cm.setCMS(searchVO.getMenuCd(), searchVO.getContentsSid(), request, model);
       
       return "rfc3/user/teaching/tools_view";
   }
   
   /**
     * 큰 사진 보기
     */
    @RequestMapping("/user/teaching/showBigImg.*")
    public String showBigImg(
            HttpServletRequest request,
            ModelMap model)
            throws Exception {
        
        // The bigImg parameter goes to the view exactly as received and is null when the parameter
        // is absent.
        String bigSrc = request.getParameter("bigImg");
              
        model.addAttribute("bigSrc", bigSrc);            
        return "rfc3/user/teaching/show_big_img";
    }
	
	/**
	  * 대여신청
	 * @param searchVO ToolsOrder
	 * @param model
	 * @return "rfc3/user/teaching/order_write"
	 * @exception Exception
	 */
	@RequestMapping("/user/teaching/orderWrite.*")
	public String orderWrite(
			@ModelAttribute("searchVO") ToolsOrder searchVO, 
			HttpServletRequest request,
	        ModelMap model)
	        throws Exception {
		
		// urlExt is used to build the login redirect and is also handed to the view.
		String urlExt = egovMessageSource.getMessage("Globals.ext");
		String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		
		// sko 사용시
		model.addAttribute("urlExt", urlExt);
					
		// SSO 연계 로그인
		String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		// An empty id means no one is signed in; the user is sent to the index page in login mode,
		// with the encoded return URL so the login returns to this form.
		if (EgovUserDetailsHelper.getId().equals("")) {
			return "redirect:/index."+urlExt+"?loginMode=login&returnUrl="+returnUrl;
		}

        //장바구니에 담긴시간이 오래된 데이터 삭제.
        HttpSession session = request.getSession(false);

        //최신화
        ToolsBasket toolsBasket = new ToolsBasket();
        // Unlike the list and detail handlers, this line reads the session without checking it for
        // null first.
        toolsBasket.setSessionKey(session.getAttribute("toolsOrderId")==null?"":(String)session.getAttribute("toolsOrderId"));
        toolsBasket.setRegDate(new Date());
        teachingService.updateRegDateToolsBasket(toolsBasket);

        //지우기
        int basketTimeOut = Integer.parseInt(egovMessageSource.getMessage("Globals.basketTimeOut.second"));
        Calendar cal = Calendar.getInstance();
        Date curDate = cal.getTime();
        cal.add(Calendar.SECOND, -basketTimeOut);
        curDate = cal.getTime();
        ToolsBasket bas = new ToolsBasket();
        bas.setRegDate(curDate);
        teachingService.deleteToolsBasketForLastTime(bas);
        
        
        
        // The basket key is read again after the purge, and it drives the basket listing and the
        // undelivered count.
        String sessionKey = session.getAttribute("toolsOrderId")==null?"":(String)session.getAttribute("toolsOrderId");
        //장바구니
        List<ToolsBasket> basketTmpList = teachingService.selectToolsBasketForSessionKey(sessionKey);
        
        List<ToolsBasket> basketList = new ArrayList<ToolsBasket>();
        ToolsBasket basVO;
        ToolsVO toolsVO;
        CategoryCode1VO cate1VO,tmpCate1VO;  
        
        for (int i = 0; i < basketTmpList.size(); i++) {
            basVO = basketTmpList.get(i);
            
            // Each basket line only holds a tool id, so the full tool record and its category name
            // are loaded here for display.
            toolsVO = teachingService.getToolsInfo(basVO.getToolsSid());
            
            //교구대분류 
            cate1VO = new CategoryCode1VO();
            cate1VO.setCateCd("AB");
            cate1VO.setCate1Cd((toolsVO.getCategoryId() != null) && (!toolsVO.getCategoryId().equals("")) ? toolsVO.getCategoryId() : "--novalue--");
            tmpCate1VO = ((categoryService.selectCategoryCommonVO(cate1VO) == null) ? new CategoryCode1VO() : categoryService.selectCategoryCommonVO(cate1VO));
            toolsVO.setCategoryNm(tmpCate1VO.getCate1Nm());
            
            basVO.setToolsVO(toolsVO);
                        
            basketList.add(basVO);
        }
                
        model.addAttribute("basketList", basketList);
        // The number of undelivered items for this basket key goes to the form as cntNotDelivered.
        model.addAttribute("cntNotDelivered", teachingService.selectNotDeliverdCntForSessionKey(sessionKey));
        
        //사용자  정보 세팅
        LoginVO vo = new LoginVO();
        vo.setUserSe(EgovUserDetailsHelper.getUserSe());
        vo.setId(EgovUserDetailsHelper.getId());        
        // Goes through the login service with the current user type and id only to get the unique
        // id needed for the member profile lookup.
        LoginVO resultVO = loginService.actionLogin(vo);
        MberManageVO userVO = mberManageService.getUserInfoUnique(resultVO.getUniqId());
        // When no profile is found, an empty member object is used, so the form opens with blank
        // fields instead of failing.
        if(userVO == null) userVO = new MberManageVO();
        
        ToolsOrder toolsOrder = new ToolsOrder();
        
        toolsOrder.setOrderUserId(userVO.getMberId());
        toolsOrder.setOrderUserNm(userVO.getMberNm());
        // Joins the three phone parts with hyphens; a missing part shows up as the text "null",
        // for example "02-null-1234".
        toolsOrder.setOrderUserTel(userVO.getAreaNo() +"-"+ userVO.getMiddleTelno()+"-"+userVO.getEndTelno());
        // The form is prefilled with area, school, zip code and address taken from the member's
        // userEtc fields.
        toolsOrder.setAplyAreaCd(userVO.getUserEtc5());
        toolsOrder.setAplySchoolCd(userVO.getUserEtc6());
        toolsOrder.setDeliverZip(userVO.getUserEtc1());
        toolsOrder.setDeliverAddr1(userVO.getUserEtc2());
        toolsOrder.setDeliverAddr2(userVO.getUserEtc3());
        
        
        model.addAttribute("toolsOrder", toolsOrder);
        
        
        //시도명 
        CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
        categoryCode1VO.setCateCd("AA"); //코드 - 사용처(AA:지역/학교급)
        categoryCode1VO.setOrderField("CATE1_IDX");
        categoryCode1VO.setOrderSort("asc");
        categoryCode1VO.setCate1IsUse(true);
        List<CategoryCode1VO> cateList1 = categoryService.selectCategoryCommonListVO(categoryCode1VO);
        model.addAttribute("cateList1", cateList1);
        
        //학교명
        CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
        categoryCode2VO.setCateCd("AA"); //코드 - 사용처(AA:지역/학교급)
        // The school dropdown is narrowed to the member's area code, so the choices match the
        // prefilled area.
        categoryCode2VO.setCate1Cd(toolsOrder.getAplyAreaCd());
        categoryCode2VO.setOrderField("CATE2_IDX");
        categoryCode2VO.setOrderSort("asc");
        categoryCode2VO.setCate2IsUse(true);
        List<CategoryCode2VO> cateList2 = categoryService.selectCategoryCommonListVO(categoryCode2VO);
        model.addAttribute("cateList2", cateList2);
        
        //CMS setting
        CmsManager cm = new CmsManager(request);
        cm.setCMS(searchVO.getMenuCd(), searchVO.getContentsSid(), request, model);
        
        return "rfc3/user/teaching/order_write";
	}

    /**
     * 대여신청 Action
     * @param toolsOrder ToolsOrder
     * @param model
     * @return
     * @exception Exception
     */
    @RequestMapping("/user/teaching/orderWriteAct.*")
    public String orderWriteAct(
            @ModelAttribute("toolsOrder") ToolsOrder toolsOrder, 
            HttpServletRequest request,
            ModelMap model)
            throws Exception {
        
        String urlExt = egovMessageSource.getMessage("Globals.ext");
        // Only a path that passes isLocalPath is kept as the redirect target; anything else,
        // including a missing value, falls back to "/".
        String returnUrl = request.getParameter("returnUrl");
        if (returnUrl == null || returnUrl.equals("") || !isLocalPath(returnUrl)) {
            returnUrl = "/";
        }
     
        HttpSession session = request.getSession(false);
        // The basket key from the session doubles as the order id, and without it there is no
        // basket to convert.
        String sessionOrderKey = (session == null || session.getAttribute("toolsOrderId")==null)?"":(String)session.getAttribute("toolsOrderId");
        
        if (EgovUserDetailsHelper.getId().equals("")) {
            return "redirect:/user/teaching/result."+urlExt+"?command=fail&message=bbs.notPower";
        }
                
        // A missing basket key is answered with the same notPower failure as a missing login.
        if (sessionOrderKey.equals("")) {
            return "redirect:/user/teaching/result."+urlExt+"?command=fail&message=bbs.notPower";
        }
        
        // Using the session key as the order id means the order header, its goods rows and the old
        // basket rows all share one id.
        toolsOrder.setToolsOrderId(sessionOrderKey);
        toolsOrder.setOrderUserId(EgovUserDetailsHelper.getId());
        toolsOrder.setRegDate(new Date());
        // New orders start in status "R".
        toolsOrder.setOrderStatus("R");
         
        // The header is written before its goods rows, and all the rows below refer to it through
        // sessionOrderKey.
        teachingService.insertToolsOrder(toolsOrder);
               
        //장바구니 구해서 신청 항목 생성
        List<ToolsBasket> basketList = teachingService.selectToolsBasketForSessionKey(sessionOrderKey);
        for (ToolsBasket basket : basketList) {
            ToolsOrderGoods toolsOrderGoods = new ToolsOrderGoods();
            
            // Each goods row gets a fresh id from the generator, one call per basket line.
            long toolsOrdGoodSid = this.teachingToolsOrdGoodGnrService.getNextLongId();  
            
            toolsOrderGoods.setToolsOrdGoodSid(toolsOrdGoodSid);
            // Quantity and tool come straight from the basket line, so the order keeps exactly
            // what was in the basket.
            toolsOrderGoods.setOrderCnt(basket.getOrderCnt());
            toolsOrderGoods.setRegDate(new Date());
            toolsOrderGoods.setToolsSid(basket.getToolsSid());
            toolsOrderGoods.setToolsOrderId(sessionOrderKey);
            
            teachingService.insertOrderGoods(toolsOrderGoods);
        }
        //주문 접수 ==> 장바구니 제거
        teachingService.deleteToolsBasketForsessionKey(sessionOrderKey);
        
        //session값 초기화
        session.removeAttribute("toolsOrderId");
        
        return "redirect:"+returnUrl;
    }
    
    /**
     * 사이트 내부 경로 여부
     */
    private static boolean isLocalPath(String url) {
        if (!url.startsWith("/") || url.startsWith("//") || url.startsWith("/\\")) {
            return false;
        }
        // Any control character, such as CR, LF or tab, rejects the path; for example
        // "/user/teaching/orderList.do" passes, while the same path with a raw line feed does not.
        for (int i = 0; i < url.length(); i++) {
            if (Character.isISOControl(url.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    
    /**
	  * 대여신청 내역
	  * @param searchVO ToolsOrder
	  * @param model
	  * @return "rfc3/user/teaching/order_list"
	  * @exception Exception
	  */
	 @RequestMapping("/user/teaching/orderList.*")
	 public String myOrderList(
			 @ModelAttribute("searchVO") ToolsOrder searchVO,
			 HttpServletRequest request,
             ModelMap model)
             throws Exception {
		
		 String urlExt = egovMessageSource.getMessage("Globals.ext");
		 String getEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		
		 //sko 사용시
		 model.addAttribute("urlExt", urlExt);
				
		 //SSO 연계 로그인
		 String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, getEncoding), "UTF-8");
		 
		 // An anonymous visitor is sent to the login page with a return URL, just like orderWrite.
		 if (EgovUserDetailsHelper.getId().equals("")) {
			 return "redirect:/index."+urlExt+"?loginMode=login&returnUrl="+returnUrl;
		 }
		  
		 //주문한 교구 리스트
		 List<ToolsOrder> toolsOrderList = teachingService.selectMyToolsOrderList(EgovUserDetailsHelper.getId());
		 
		 model.addAttribute("toolsOrderList", toolsOrderList);
		 
		 //CMS setting
         CmsManager cm = new CmsManager(request);
         cm.setCMS(searchVO.getMenuCd(), searchVO.getContentsSid(), request, model);
         
         return "rfc3/user/teaching/order_list";
	 }
	 
	 /**
     * 대여신청 내역 보기
     * @param toolsOrderId 주문번호
     * @param model
     * @return "rfc3/user/teaching/order_view"
     * @exception Exception
    */
    @RequestMapping("/user/teaching/orderView.*")
    public String orderView(
    		@RequestParam("toolsOrderId") String toolsOrderId, 
    		ModelMap model,
    		HttpServletRequest request) 
    		throws Exception {    
     
    	//print? or view?
    	String mode = request.getParameter("mode");
    	// A missing mode is treated as an empty string, so the ordinary view is chosen unless mode
    	// is exactly "print".
    	if(mode == null) mode = "";
    	
    	String urlExt = egovMessageSource.getMessage("Globals.ext");     
        
        //본인 아니면 못보게.
         if (EgovUserDetailsHelper.getId().equals("")) {
             log.info(" /user/teaching/orderView.sko -- not login error" );
             return "redirect:/user/teaching/result."+urlExt+"?command=close&message=bbs.notPower";
         }
              
          //주문 정보         
          ToolsOrder toolsOrder = teachingService.getToolsOrderInfo(toolsOrderId);
                
          //주문번호가 본인이랑 다른경우.
          if(toolsOrder == null || !EgovUserDetailsHelper.getId().equals(toolsOrder.getOrderUserId()) )  {
              log.info(" /user/teaching/orderView.sko -- not equal id ,toolsOrderId");
              return "redirect:/user/teaching/result."+urlExt+"?command=close&message=bbs.notPower";
          }
          
          //주문 교구 리스트
          List<ToolsOrderGoods> orderGoodTmpList = teachingService.selectOrderGoodsList(toolsOrderId);
          List<ToolsOrderGoods> orderGoodList = new ArrayList<ToolsOrderGoods>();
                
          // Each goods row is filled in with its tool record and the name of its tool category.
          for (ToolsOrderGoods toolsOrderGoods : orderGoodTmpList) {
              ToolsVO toolsVO = teachingService.getToolsInfo(toolsOrderGoods.getToolsSid());                   
                              
              //교구대분류명
              CategoryCode1VO cate1VO = new CategoryCode1VO();
              cate1VO.setCateCd("AB");
              cate1VO.setCate1Cd((toolsVO.getCategoryId() != null) && (!toolsVO.getCategoryId().equals("")) ? toolsVO.getCategoryId() : "--novalue--");
              CategoryCode1VO tmpCate1VO = ((categoryService.selectCategoryCommonVO(cate1VO) == null) ? new CategoryCode1VO() : categoryService.selectCategoryCommonVO(cate1VO));
              toolsVO.setCategoryNm(tmpCate1VO.getCate1Nm());
              
              toolsOrderGoods.setToolsVO(toolsVO);
              
              orderGoodList.add(toolsOrderGoods);
          }
          model.addAttribute("orderGoodList", orderGoodList);
          
          //시도명
          CategoryCode1VO cate1VO = new CategoryCode1VO();
          cate1VO.setCateCd("AA");
          // The area and school names are looked up the same way as in toolsView, with "--no--"
          // used when a code is blank.
          cate1VO.setCate1Cd((toolsOrder.getAplyAreaCd() != null) && (!toolsOrder.getAplyAreaCd().equals("")) ? toolsOrder.getAplyAreaCd() : "--no--");
          CategoryCode1VO tmpCate1VO = ((categoryService.selectCategoryCommonVO(cate1VO) == null) ? new CategoryCode1VO() : categoryService.selectCategoryCommonVO(cate1VO));
          toolsOrder.setAplyAreaStr(tmpCate1VO.getCate1Nm());
          
          //학교명
          CategoryCode2VO cate2VO = new CategoryCode2VO();
          cate2VO.setCateCd("AA");
          cate2VO.setCate1Cd((toolsOrder.getAplyAreaCd() != null) && (!toolsOrder.getAplyAreaCd().equals("")) ? toolsOrder.getAplyAreaCd() : "--no--");
          cate2VO.setCate2Cd((toolsOrder.getAplySchoolCd() != null) && (!toolsOrder.getAplySchoolCd().equals("")) ? toolsOrder.getAplySchoolCd() : "--no--");
          CategoryCode2VO tmpCate2VO = ((categoryService.selectCategoryCommonVO(cate2VO) == null) ? new CategoryCode2VO() : categoryService.selectCategoryCommonVO(cate2VO));
          toolsOrder.setAplySchoolStr(tmpCate2VO.getCate2Nm());
          toolsOrder.setSchoolGubunStr(tmpCate2VO.getCate2Content1());
          
          model.addAttribute("toolsOrder", toolsOrder);
                    
          // The print and view pages share the same model and differ only in the template they
          // render.
          if (mode.equals("print")) {
          	return "rfc3/user/teaching/order_print";
          } else {
        	  return "rfc3/user/teaching/order_view";        	  
          }               
    }
    
    /**
     * 결과페이지
     */
    @RequestMapping("/user/teaching/result.*")
    public String resultPage(
    		@ModelAttribute("toolsOrder") ToolsOrder toolsOrder, 
    		ModelMap model) 
    		throws Exception {

    	// command carries values such as "fail" or "close" from the redirect query string to the
    	// view.
    	model.addAttribute("command", toolsOrder.getCommand());
    	// message is a key, for example bbs.notPower, that is turned into text through the message
    	// source; a blank or missing key leaves messageStr unset.
    	if (toolsOrder.getMessage() != null && !toolsOrder.getMessage().equals("")) {
    		model.addAttribute("messageStr", egovMessageSource.getMessage(toolsOrder.getMessage()));
    	} 
    	
    	return "rfc3/user/teaching/result";
    }    
}
