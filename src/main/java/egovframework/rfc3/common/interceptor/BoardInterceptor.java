/*
 * Spring MVC interceptor for board pages. After a board controller runs, it resolves the menu and
 * content the request points to and rejects the request when the requested board does not belong
 * to them. It then writes JSP files to disk for the board's top and bottom layout, its skin and
 * its action, whenever a file is missing or older than the modification date of its database row.
 * preHandle only exposes the locale. postHandle does the lookups, the file generation and the
 * model population, and then records a per-menu view counter row. That counter is deduplicated
 * through a session attribute keyed by the menu code and an optional time interval.
 */
package egovframework.rfc3.common.interceptor;

import com.ibatis.common.beans.ProbeException;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardActionVO;
import egovframework.rfc3.board.vo.BoardCategoryVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.ClientBindingListener;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.indexaction.vo.IndexActionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuCounterVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rfc3.user.web.SessionManager;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.security.web.access.intercept.EgovReloadableDefaultFilterInvocationDefinitionSource;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Controller("BoardInterceptor")
public class BoardInterceptor extends HandlerInterceptorAdapter {

	/**
	 * Used here only as a property lookup for Globals.* keys: root path, skin path, GET-encoding
	 * flag and menu-counter settings.
	 */
	@Resource(name="egovMessageSource") 
	EgovMessageSource egovMessageSource;
	
	@Resource(name="BoardService")
	private BoardService boardService;
	
	@Resource(name="MenuService")
	private MenuService menuService;
	
	@Resource(name="ContentsService")
	private ContentsService contentsService;
	
	@Resource(name="DomainService")
	private DomainService domainService;
	
	@Resource(name="databaseObjectDefinitionSource")
	private EgovReloadableDefaultFilterInvocationDefinitionSource egovReloadableDefaultFilterInvocationDefinitionSource;
	
	@Resource(name = "ssoManager")
	private SsoManager ssoManager;

	/**
	 * Supplies the primary key of each menu counter row inserted at the end of postHandle.
	 */
	@Resource(name="RFCMenuCounterIdGnrService")
	private EgovIdGnrService egovIdgenMenuCounterService;

	/** log */
	protected static final Log log = LogFactory.getLog(DefaultInterceptor.class);

	/**
	 * Puts the locale under request attribute "locale", preferring Spring's LocaleContextHolder
	 * and falling back to the request's own locale; returning true lets the handler run.
	 */
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		Locale locale  = LocaleContextHolder.getLocale();
		if (locale == null) {
			locale  = request.getLocale();
		}
		
		request.setAttribute("locale", locale);
		return true;
	}

	/**
	 * Runs after the controller and before view rendering, so every object added to modelAndView
	 * reaches the JSP; it expects a non-null modelAndView, since it calls addObject without
	 * checking.
	 */
	public void postHandle(
    		HttpServletRequest request, 
    		HttpServletResponse response, 
    		Object handler,
    		ModelAndView modelAndView
    		) throws Exception {
    	
    	// Start time for the elapsed-seconds debug line near the end of the method.
    	long begin = System.currentTimeMillis();
    	
    	log.debug("===================================================================");
		log.debug("BOARD postHandle Start!!");
		
		// Directive and scriptlet header prepended to every generated skin, layout and action JSP,
		// so markup stored in the database can use the JSTL, Spring, form and security tags and
		// the variables declared in the scriptlet.
		String header = "<%@ page language=\"java\" import=\"mirotix.rfc.board.BoardManager\" contentType=\"text/html; charset=utf-8\" %>\r\n";
		header += "<%@ page import=\"egovframework.rfc3.board.vo.BoardDataVO\"%>\r\n";
		header += "<%@ page import=\"egovframework.rfc3.menu.web.CmsManager\"%>\r\n";
		header += "<%@ page import=\"egovframework.rfc3.office.web.OfficeManager\"%>\r\n";
		header += "<%@ page import=\"egovframework.rfc3.user.web.SessionManager\"%>\r\n";
		header += "<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>\r\n";
		header += "<%@ taglib prefix=\"spring\" uri=\"http://www.springframework.org/tags\"%>\r\n";
		header += "<%@ taglib prefix=\"form\" uri=\"http://www.springframework.org/tags/form\" %>\r\n";
		header += "<%@ taglib prefix=\"sec\" uri=\"http://www.springframework.org/security/tags\"%>\r\n";
		header += "<%@ taglib uri=\"http://java.sun.com/jsp/jstl/functions\" prefix=\"fn\" %>\r\n";
		header += "<%\r\n";
		header += "CmsManager cm = new CmsManager(request);\r\n";
		header += "OfficeManager om = new OfficeManager(request);\r\n";
		header += "SessionManager sm = new SessionManager(request);\r\n";
		header += "BoardManager bm = new  BoardManager(request);\r\n";		
		header += "%>\r\n";
		
		// These empty defaults are what the model receives when no board id is given or a board
		// lookup finds nothing.
		BoardVO boardVO = new BoardVO();
		BoardSkinVO boardSkinVO = new BoardSkinVO();
		BoardSkinEtcVO boardSkinEtcVO = new BoardSkinEtcVO();
		List<BoardCategoryVO> categoryList1 = new ArrayList<BoardCategoryVO>();
		List<BoardCategoryVO> categoryList2 = new ArrayList<BoardCategoryVO>();
		List<BoardCategoryVO> categoryList3 = new ArrayList<BoardCategoryVO>();
		List<BoardExtensionVO> extensionList = new ArrayList<BoardExtensionVO>();
		String boardId = "";
		String skinId = "";
		String actionId = "";
		String menuCd = "";
		long contentsSid = 0;
		
		// rootPath plus skinPath is the base directory under which the include/, skin/ and action/
		// folders of generated JSPs are written.
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String skinPath = egovMessageSource.getMessage("Globals.SkinPath");
		
		boardId = request.getParameter("boardId");
		menuCd = request.getParameter("menuCd");
		skinId = request.getParameter("skinId");
		// contentsSid is optional; a missing or non-numeric parameter makes parseLong throw, the
		// exception is swallowed and the value stays 0, which the branch below treats as no
		// content id.
		try {
			contentsSid = Long.parseLong(request.getParameter("contentsSid"));
		} catch(Exception e) {}
		
		MenuVO menuVO = new MenuVO();
		ContentsVO contentsVO = new ContentsVO();
		
		// A menu code takes precedence: content is then found through the menu's content sid and
		// the contentsSid parameter is ignored; null service results are replaced by empty objects
		// so later getters do not hit null.
		menuVO.setMenuCd(menuCd);
		if(menuCd != null && !"".equals(menuCd)) {
	    	menuVO = menuService.menuData(menuVO);
	    	if(menuVO  == null) {
	    		menuVO = new MenuVO();
	    	}
	    	contentsVO.setContentsSid(menuVO.getMenuContentsSid());
	    	contentsVO = contentsService.viewContentstList(contentsVO);
	    	if(contentsVO == null) {
	    		contentsVO = new ContentsVO();
	    	}
	    } else if(contentsSid != 0) {
	    	contentsVO.setContentsSid(contentsSid);
	    	contentsVO = contentsService.viewContentstList(contentsVO);
	    	if(contentsVO == null) {
	    		contentsVO = new ContentsVO();
	    	}
	    }
		
		// Board check: processing continues only if the menu allows another board id, or the
		// content's board id equals the requested boardId. For example, content tied to board
		// "notice" requested with boardId=qna throws ProbeException and aborts the request.
		if(menuVO.getOtherIsBoardId() || (contentsVO.getContentsBoardId() != null && contentsVO.getContentsBoardId().equals(boardId))){ // 지정한 게시판 아이디가 다를경우 확인
		} else {
			throw new ProbeException("연결된 게시판 정보가 다릅니다.");
		}
		
		// contentsVO is non-null here because nulls were replaced above. The domain name is built
		// as domain, then "~" plus sub-context path if set, then "." plus port. For example,
		// domain "host", sub path "en" and port 8080 give "host~en.8080".
		DomainVO domainVO = new DomainVO();
		if(contentsVO != null) {
			domainVO = domainService.getDomainInfoForDomainId(contentsVO.getDomainId());
			if(domainVO != null){
				contentsVO.setDomainNm(domainVO.getDomain()+ ((domainVO.getSubContextPath() != null && !domainVO.getSubContextPath().equals("")) ? "~"+domainVO.getSubContextPath() : "")+ "."+domainVO.getPort() );
			}
		}
		
		// Rereads the menu with menuIsAdmin false to build the breadcrumb; without a menu code
		// menuVOTemp stays an empty MenuVO, and a failed lookup makes it null, which the null
		// checks below handle.
		MenuVO menuVOTemp = new MenuVO();
		
		if(menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())){
			menuVOTemp.setMenuCd(menuVO.getMenuCd());
			menuVOTemp.setMenuIsAdmin(false);
			menuVOTemp = menuService.menuData(menuVOTemp);
		}
		
		// Walks up depth-1 ancestors, prepending each name. For a depth-3 menu C under B under A:
		// i=1 gives "B", i=2 gives "A > B", and the append below yields "A > B > C"; a missing
		// ancestor stops the walk early.
		String menuParentCD = menuVOTemp != null ? menuVOTemp.getMenuParentCd() : null;
		String history = "";
		for(int i=1; menuVOTemp != null && i<menuVOTemp.getMenuDp(); i++){

			MenuVO tempVO = new MenuVO();
			tempVO.setMenuParentCd(menuParentCD);
			tempVO = menuService.selectMenuHistory(tempVO);
			if(tempVO == null) break;

			if(i > 1){
				history = " > "+history;
			}
			history = tempVO.getMenuNm() + history;
			menuParentCD = tempVO.getMenuParentCd();
		}
		
		// The separator is added only when ancestors exist, so a depth-1 menu's breadcrumb is just
		// its own name.
		if(menuVOTemp != null && menuVOTemp.getMenuDp() > 1){
			history += " > ";
		}
		if(menuVOTemp != null){
			history += menuVOTemp.getMenuNm();
		}
		contentsVO.setMenuTitle(history);
		
		// The context path comes from the domain record when there is one, otherwise from the
		// servlet request; a null domain context path also falls back to the request's.
		String endTag = "/";
		String contextPath = "";
		if(domainVO!=null){ 
			contextPath = domainVO.getContextPath();
		}else{
			contextPath = request.getContextPath();
		}
		
		if(contextPath == null){ 
    		contextPath = request.getContextPath(); 
    	}

		// The alt text prefers the content's title-image description, else the menu name; the
		// image src is the context path followed by the stored title-image path.
		String descString = (contentsVO.getContentsTitleImgDesc() != null && !"".equals(contentsVO.getContentsTitleImgDesc())) ? contentsVO.getContentsTitleImgDesc() : menuVO.getMenuNm();
		contentsVO.setMenuTitleImg( "<img src=\"" + contextPath + contentsVO.getContentsTitleImg() + "\" alt=\"" + descString + "\" "+ endTag +">");
		
		// A skin set on the menu overrides the skinId request parameter; the board's default skin
		// is used later only if the value is still empty.
		if(menuVO != null && menuVO.getSkinId() != null && !"".equals(menuVO.getSkinId())){
			skinId = menuVO.getSkinId();
		}
		
		//setting Board Filed and Skin
		if(boardId != null && !boardId.equals("")) {
			// Board Filed Setting			
			
			boardVO.setBoardId(boardId);
			// When the board is not found, no include files, categories or extension fields are
			// produced; actionId is only ever taken from the board, so action files are then
			// skipped too.
			boardVO = boardService.getBoardBasic(boardVO);
			
			if(boardVO != null) {
				
				//TOP,BOTTOM재생성여부판단
				File file = new File(rootPath+skinPath+"include/"+boardVO.getBoardId()+"/top.jsp");
				// Top and bottom are regenerated together, judged only by top.jsp being missing or
				// older than the board's modify date.
				if(!(new File(rootPath+skinPath+"include/"+boardVO.getBoardId()+"/top.jsp")).exists() ||
				   FileUtils.isFileOlder(new File(rootPath+skinPath+"include/"+boardVO.getBoardId()+"/top.jsp"), boardVO.getModify_dt()))
				{
					String skinStr = boardVO.getSkinTop()==null?"":boardVO.getSkinTop();
					
					if(skinStr!=null){
						// {CNT:<digits>} placeholders name a content sid. For "{CNT:15}", the
						// inner text "CNT:15" splits on ":" into ["CNT","15"], so content is "15";
						// the placeholder is later replaced by a jsp:include of that content's
						// generated JSP.
						Pattern regex = Pattern.compile("\\{(CNT):([0-9]+)\\}");
		    			Matcher regexMatcher = regex.matcher(skinStr);
		    			String incStr = "";
		    			
		    	  		while (regexMatcher.find()) {
		    	  			incStr = regexMatcher.group();
		    	  			incStr = incStr.substring(1, incStr.length()-1);
		    	  			
		    	  			StringTokenizer st = new StringTokenizer(incStr, ":");
		    	  			
		    	  			ArrayList def = new ArrayList();
		    	  			
		    	  			while (st.hasMoreTokens()) {
		    	  				def.add(st.nextToken());
		    	  			}
		    	  			
		    	  			String type = (String)def.get(0);
		    	  			String content = (String)def.get(1);
		    	  			
		    	  			ContentsVO tmpContentsVO = contentsService.ContentstData(new Long(content));
		    	  			
		    	  			// A missing content aborts the whole request with ProbeException
		    	  			// carrying the sid, before any top.jsp is written.
		    	  			if(tmpContentsVO==null) {
	    		    			throw new ProbeException("레이아웃 구성에 필요한 컨텐츠가 존재하지 않습니다. 컨텐츠 관리에서 확인해 주세요. 컨텐츠SID번호:"+content);
	    		    		}
		    	  			
		    	  			String CNTFile = "";
		    	  			
		    	  			CNTFile = tmpContentsVO.getContentsContent();
		    	  			
		    	  			//  도메인 처리
		    	  			DomainVO tempDomainVO = domainService.getDomainInfoForDomainId(tmpContentsVO.getDomainId());
	    	  				// The content's domain record must exist, since tempDomainVO is
	    	  				// dereferenced unchecked; the name, in the same "domain~sub.port" form
	    	  				// as above, becomes a directory under user/domain.
	    	  				String domainNm = tempDomainVO.getDomain() + ((tempDomainVO.getSubContextPath() != null && !tempDomainVO.getSubContextPath().equals("")) ? "~"+ tempDomainVO.getSubContextPath() : "") + "." + tempDomainVO.getPort();
		    	  			
	    	  				// 컨텐츠 재생성여부판단
		    	  			if(!(new File(rootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+ domainNm +"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp")).exists() ||
		    	  			   FileUtils.isFileOlder(new File(rootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+ domainNm +"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp"), tmpContentsVO.getContentsModiDate()))
		    	  			{
			    	  			//로컬파일생성
			    	  			FileUtils.writeStringToFile(new File(rootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+ domainNm +"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp"), new IndexActionVO().getHeader()+tmpContentsVO.getContentsContent(), "UTF-8");
		    	  			}
		    	  			
		    	  			// The content JSP is rewritten, with the IndexActionVO header, only
		    	  			// when missing or older than the content's modification date; then
		    	  			// every occurrence of the placeholder, rebuilt from the parsed number,
		    	  			// is replaced by its include.
		    	  			skinStr = skinStr.replace("{CNT:" + new Long(content) + "}","<jsp:include page='/WEB-INF/jsp/egovframework/rfc3/user/domain/"+ domainNm +"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp"+"' flush='true'/>");
		    	  	  			
		    			}
	    			}
					//로컬파일생성
					FileUtils.writeStringToFile(new File(rootPath+skinPath+"include/"+boardVO.getBoardId()+"/top.jsp"), header+skinStr, "UTF-8");
					
					// Bottom markup gets the same header but no {CNT:...} expansion.
					skinStr = boardVO.getSkinBottom()==null?"":boardVO.getSkinBottom();
					//로컬파일생성
					FileUtils.writeStringToFile(new File(rootPath+skinPath+"include/"+boardVO.getBoardId()+"/bottom.jsp"), header+skinStr, "UTF-8");
				}

				// BOARD SKIN 및 ACTION 정보를 설정한다.
				if(skinId == null || skinId.equals("")) skinId = boardVO.getSkinId();
				// Skin and action fall back to the board's defaults when still empty.
				if(actionId == null || actionId.equals("")) actionId = boardVO.getActionId();
				
				// Board Category
				BoardCategoryVO categoryVO = new BoardCategoryVO();
				// One query object is reused for depths 1, 2 and 3, changing only the depth
				// between calls.
				categoryVO.setBoardId(boardId);
				categoryVO.setCategoryDepth(1);
				categoryList1 = boardService.selectBoardCategory(categoryVO);
				
				categoryVO.setCategoryDepth(2);
				categoryList2 = boardService.selectBoardCategory(categoryVO);
				
				categoryVO.setCategoryDepth(3);
				categoryList3 = boardService.selectBoardCategory(categoryVO);
				
				// Board Exntension Field
				BoardExtensionVO extensionVO = new BoardExtensionVO();
				// Only extension fields flagged as in use are listed.
				extensionVO.setBoardId(boardId);
				extensionVO.setFieldIsUse(true);
				extensionList = boardService.selectExtensionFieldUse(extensionVO);
				
			}
			
			// Skin processing also runs when the board was not found, as long as a skin id came
			// from the request or the menu.
			if(skinId != null && !skinId.equals("")) {
				// Setting Skin
				boardSkinVO.setSkinId(skinId);
				boardSkinVO = boardService.getBoardSkinId(boardSkinVO);
				
				log.debug("Check Skin Modify : " + skinId);
				
				if(boardSkinVO != null) {
					log.debug("BBS_SKIN_ID : " + boardSkinVO.getBbsSkinId());

					//file generate check				
						if(!(new File(rootPath+skinPath+"skin/"+boardSkinVO.getSkinId()+"/list.jsp")).exists() ||
							FileUtils.isFileOlder(new File(rootPath+skinPath+"skin/"+boardSkinVO.getSkinId()+"/list.jsp"), boardSkinVO.getModify_dt()))
							{
								// Regeneration is judged by list.jsp alone; when stale, head,
								// list, view, write, footer and info.txt are all rewritten, and
								// only the head markup gets {CNT:...} expansion.
								String skinStr = boardSkinVO.getSkinHead()==null?"":boardSkinVO.getSkinHead();
								
								if(skinStr!=null){
									// Same placeholder expansion as for the board top layout
									// above.
									Pattern regex = Pattern.compile("\\{(CNT):([0-9]+)\\}");
					    			Matcher regexMatcher = regex.matcher(skinStr);
					    			String incStr = "";
					    			
					    	  		while (regexMatcher.find()) {
					    	  			incStr = regexMatcher.group();
					    	  			incStr = incStr.substring(1, incStr.length()-1);
					    	  			
					    	  			StringTokenizer st = new StringTokenizer(incStr, ":");
					    	  			
					    	  			ArrayList def = new ArrayList();
					    	  			
					    	  			while (st.hasMoreTokens()) {
					    	  				def.add(st.nextToken());
					    	  			}
					    	  			
					    	  			String type = (String)def.get(0);
					    	  			String content = (String)def.get(1);
					    	  			
					    	  			ContentsVO tmpContentsVO = contentsService.ContentstData(new Long(content));
					    	  			
					    	  			if(tmpContentsVO==null) {
				    		    			throw new ProbeException("레이아웃 구성에 필요한 컨텐츠가 존재하지 않습니다. 컨텐츠 관리에서 확인해 주세요. 컨텐츠SID번호:"+content);
				    		    		}
					    	  			
					    	  			String CNTFile = "";
					    	  			
					    	  			CNTFile = tmpContentsVO.getContentsContent();
					    	  			
					    	  			//  도메인 처리
					    	  			DomainVO tempDomainVO = domainService.getDomainInfoForDomainId(tmpContentsVO.getDomainId());
				    	  				String domainNm = tempDomainVO.getDomain() + ((tempDomainVO.getSubContextPath() != null && !tempDomainVO.getSubContextPath().equals("")) ? "~"+ tempDomainVO.getSubContextPath() : "") + "." + tempDomainVO.getPort();
					    	  			
				    	  				// 컨텐츠 재생성여부판단
					    	  			if(!(new File(rootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+ domainNm +"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp")).exists() ||
					    	  			   FileUtils.isFileOlder(new File(rootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+ domainNm +"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp"), tmpContentsVO.getContentsModiDate()))
					    	  			{
						    	  			//로컬파일생성
						    	  			FileUtils.writeStringToFile(new File(rootPath+"/WEB-INF/jsp/egovframework/rfc3/user/domain/"+ domainNm +"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp"), new IndexActionVO().getHeader()+tmpContentsVO.getContentsContent(), "UTF-8");
					    	  			}
					    	  			
					    	  			skinStr = skinStr.replace("{CNT:" + new Long(content) + "}","<jsp:include page='/WEB-INF/jsp/egovframework/rfc3/user/domain/"+ domainNm +"/contents/"+new Long(tmpContentsVO.getContentsSid()).toString()+".jsp"+"' flush='true'/>");
					    	  	  			
					    			}
		    					}
							//로컬파일생성
							FileUtils.writeStringToFile(new File(rootPath+skinPath+"skin/"+boardSkinVO.getSkinId()+"/head.jsp"), header+skinStr, "UTF-8");
							// List, view, write and footer markup are written verbatim after the
							// header; info.txt holds only the skin name, with no header.
							skinStr = boardSkinVO.getSkinList()==null?"":boardSkinVO.getSkinList();
							//로컬파일생성
							FileUtils.writeStringToFile(new File(rootPath+skinPath+"skin/"+boardSkinVO.getSkinId()+"/list.jsp"), header+skinStr, "UTF-8");
							skinStr = boardSkinVO.getSkinView()==null?"":boardSkinVO.getSkinView();
							//로컬파일생성
							FileUtils.writeStringToFile(new File(rootPath+skinPath+"skin/"+boardSkinVO.getSkinId()+"/view.jsp"), header+skinStr, "UTF-8");
							skinStr = boardSkinVO.getSkinWrite()==null?"":boardSkinVO.getSkinWrite();
							//로컬파일생성
							FileUtils.writeStringToFile(new File(rootPath+skinPath+"skin/"+boardSkinVO.getSkinId()+"/write.jsp"), header+skinStr, "UTF-8");
							skinStr = boardSkinVO.getSkinFooter()==null?"":boardSkinVO.getSkinFooter();
							//로컬파일생성
							FileUtils.writeStringToFile(new File(rootPath+skinPath+"skin/"+boardSkinVO.getSkinId()+"/footer.jsp"), header+skinStr, "UTF-8");
							//로컬파일생성
							FileUtils.writeStringToFile(new File(rootPath+skinPath+"skin/"+boardSkinVO.getSkinId()+"/info.txt"), boardSkinVO.getSkinName(), "UTF-8");
						}
					
					// Skin 사용자 정보
					boardSkinEtcVO.setSkinId(boardSkinVO.getSkinId());
					// Extra per-skin settings; an empty object is used when none are stored.
					boardSkinEtcVO = boardService.getBoardSkinEtc(boardSkinEtcVO);
					if(boardSkinEtcVO == null) boardSkinEtcVO = new BoardSkinEtcVO();					
				}
			}
			
			if(actionId != null && !actionId.equals("")) {
				// Setting Action
				BoardActionVO boardActionVO = new BoardActionVO();
				boardActionVO.setActionId(actionId);
				// The action JSP is rewritten when missing or older than the action's modify date.
				boardActionVO = boardService.getBoardAction(boardActionVO);
				
				// 파일생성 
				if(boardActionVO != null) {
						if(!(new File(rootPath+skinPath+"action/"+boardActionVO.getActionId()+"/action.jsp")).exists() ||
							FileUtils.isFileOlder(new File(rootPath+skinPath+"action/"+boardActionVO.getActionId()+"/action.jsp"), boardActionVO.getModify_dt()))
						{
							String skinStr = boardActionVO.getActionSkin()==null?"":boardActionVO.getActionSkin();
							//로컬파일생성
							FileUtils.writeStringToFile(new File(rootPath+skinPath+"action/"+boardActionVO.getActionId()+"/action.jsp"), header+skinStr, "UTF-8");
					}	
				}
			}
		}
		else{
			// With no board id, all file work is skipped and the skin attribute carries an empty
			// skin id.
			boardSkinVO.setSkinId("");
			log.debug("Check Skin Modify : " + boardSkinVO.getSkinId());
		}
		
		// The SSO return URL is computed with the configured GET-encoding flag, then URL-encoded
		// as UTF-8 for the model.
		String isGetEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");
		ViewManager vm = new ViewManager(request, response);
		
		modelAndView.addObject("viewManager", vm);
		modelAndView.addObject("boardSkinVO", boardSkinVO);
		modelAndView.addObject("boardSkinEtcVO", boardSkinEtcVO);		
		modelAndView.addObject("categoryList1", categoryList1);
		modelAndView.addObject("categoryList2", categoryList2);
		modelAndView.addObject("categoryList3", categoryList3);
		modelAndView.addObject("extensionFieldList", extensionList);
		modelAndView.addObject("menuVO", menuVO);
		modelAndView.addObject("contentsVO", contentsVO);
		modelAndView.addObject("returnUrl", URLEncoder.encode(ssoManager.getReturnUrl(request, isGetEncoding), "UTF-8"));
		
		//메뉴 -> 일정관리 연동시 게시판 context 설정
		String boardContext = "board";		

		// "board" is tested first, so a URI containing both words, such as /schedule/board/list,
		// yields "board"; a URI with neither keeps the default "board".
		if (request.getRequestURI().indexOf("board") >= 0) {
			boardContext = "board";
		}else if(request.getRequestURI().indexOf("schedule") >= 0){
			boardContext = "schedule";
		}
		modelAndView.addObject("boardContext", boardContext);
		
		log.debug("BOARD postHandle End!! : " + (boardSkinVO != null ? boardSkinVO.getSkinId() : null));
		
		long end = System.currentTimeMillis();
		log.debug("인터셉터 처리 시간 : " + ((end - begin) / 1000.0));
		log.debug("===================================================================");
		
		//설계목적  : 메뉴에대한 사용자 카운트 체크  (자바스크립트 사용x )
		//설계목적  : 데이터베이스 카운트 확인
		//입력항목  : session중복체크, 뷰사용자 정보,
		
		HttpSession httpSession = request.getSession();
		// The session attribute named by the menu code marks that this session already counted the
		// menu.
		if(menuVO.getMenuCd() != null){
			String check = (String)httpSession.getAttribute(menuVO.getMenuCd());
			MenuCounterVO counterVO = new MenuCounterVO();
			String timeIntervalUse = egovMessageSource.getMessage("Globals.menuCounter.Time.Interval.Use");
			String timeIntervaltime = egovMessageSource.getMessage("Globals.menuCounter.Time.Interval.time");
			int timeIntervaltimes=0;
			
			// Interval in seconds; absent or empty leaves 0, and a non-numeric value makes
			// parseInt throw out of postHandle.
			if(timeIntervaltime != null && !timeIntervaltime.equals("")){
				timeIntervaltimes = Integer.parseInt(timeIntervaltime);
			}
			
			boolean insertCountIs=false;
			// A repeat count in the same session is considered only when the interval is enabled
			// ("true"), the user id is non-empty and the session already counted this menu.
			if(timeIntervalUse != null && !timeIntervalUse.equals("") && timeIntervalUse.equals("true")&&!EgovUserDetailsHelper.getId().equals("") && check != null && !"".equals(check)){
				
				MenuCounterVO menuCounterVO = new MenuCounterVO();
				menuCounterVO.setMenuCd(menuVO.getMenuCd());
				menuCounterVO.setUserId(EgovUserDetailsHelper.getId());
				menuCounterVO.setFirstIndex(0);
				menuCounterVO.setRecordCountPerPage(100);
				// Only the first of up to 100 returned rows is examined.
				List<MenuCounterVO> menuCountid = menuService.selectMenuCounter(menuCounterVO);
				if(menuCountid != null && menuCountid.size() > 0){
					MenuCounterVO row = menuCountid.get(0);
					if(row != null){
						// 현재시간에서 설정한 간격(초)을 뺀 시간
						Calendar cal = Calendar.getInstance();
						cal.getTime();
						cal.add(Calendar.SECOND, -timeIntervaltimes);
						long startTime = cal.getTime().getTime();
						
						Calendar cal2 = Calendar.getInstance();
						long endTime = cal2.getTime().getTime();
						long middleTime =0;
						
						if(row.getRegister_dt() != null){
							Date dbdate = row.getRegister_dt();
							middleTime = dbdate.getTime();
						}
						
						if((middleTime >= startTime) && (middleTime <= endTime)){
						}else{
							insertCountIs = true;
						}
						System.out.println("=======================>insertMenuCounter01>"+startTime);
						System.out.println("=======================>insertMenuCounter02>"+middleTime);
						System.out.println("=======================>insertMenuCounter03>"+endTime);
						System.out.println("=======================>insertMenuCounter04>"+insertCountIs);
					}
				}else{
					// A logged-in user with no counter rows for this menu is counted.
					insertCountIs = true;
					System.out.println("=======================>insertMenuCounter05>"+insertCountIs);
				}
			}
			//======> 메뉴 카운트  체크 (중복처리)
			if(check == null || "".equals(check) || insertCountIs){
				SessionManager sm = new SessionManager(request);
				counterVO.setCounterSid(egovIdgenMenuCounterService.getNextLongId());
				counterVO.setUserId(sm.getId());
				counterVO.setUserName(sm.getName());
				counterVO.setUserIp(request.getRemoteAddr());
				counterVO.setMenuCd(menuVO.getMenuCd());
				counterVO.setRegister_dt(new Date());
				menuService.insertMenuCounter(counterVO);				
				httpSession.setAttribute(menuVO.getMenuCd(), "TRUE");
				httpSession.setAttribute("client", new ClientBindingListener() );
			}
		}
	}

    /**
     * Nothing to release after the view renders.
     */
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
		}

}
