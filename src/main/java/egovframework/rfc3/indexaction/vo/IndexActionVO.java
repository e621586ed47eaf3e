/*
 * Holds the state that one user-page request needs: the content, menu, domain, layout and
 * site-group objects, plus search, board, SSO, server and login strings. Nearly every member is a
 * plain get/set pair over its own field. A value comes back only after its setter has run; until
 * then the default applies (null, 0, false, or "" for serverName). Three getters compute their
 * result instead: getReturnUrl URL-encodes, getBoardReturnUrl maps null to an empty string, and
 * getHeader returns a fixed JSP prologue.
 */
package egovframework.rfc3.indexaction.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.layout.vo.LayoutVO;
import egovframework.rfc3.menu.vo.MenuVO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class IndexActionVO extends ComDefaultVO {

	private ContentsVO contentsVO; //컨텐츠 정보    
	private MenuVO menuVO; //메뉴정보
	private DomainVO domainVO; //도메인정보
    private LayoutVO layoutVO; //레이아웃정보
    private SiteGroupVO siteGroupVO; //사이트그룹정보
    private String layoutContent; //사용자 페이지 layout 
    private String menuCd; //메뉴코드
    /**
     * This is a primitive, so it reads 0 rather than null until it is set.
     */
    private long contentsSid; //URL Contents SID
    private long contentsRtn;
    private String loginMode; //일반 login=>U ,Admin login=>A
    private String keyword; //키워드
    private String searchType; //검색구분
    private String errorMessage;
    private String boardId; //게시판아이디
    private String contentsBoardUrl; //Board URL
    private String contentsLinkUrl; //링크 URL
	/**
	 * Starts as an empty string rather than null, so getServerName returns "" until setServerName
	 * stores another value.
	 */
	private String serverName = ""; //Server Name 
	private int serverPort; //Server Port
	private String ssoLoginUrl; //SSO LOGIN
	private String returnUrl;//SSO Retune URL
	private String boardReturnUrl;//SCFBOARD Return URL
	private String sessionKey;
	private String actionUrl;
	private String header; // header
    private String msgCode;
    /**
     * Defaults to false. It is reached through getManager and setManager, so bean-style access
     * sees a property named manager rather than isManager.
     */
    private boolean isManager = false; //관리자 메뉴 표시 여부
    private int timeUserCnt; // 접속자수
    private String loginStatus; //로그인상태(disable:로그인버튼 비활성화,null:로그인버튼 활성화)
    
	public String getMsgCode() {
		return msgCode;
	}
	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}
	public ContentsVO getContentsVO() {
		return contentsVO;
	}
	public void setContentsVO(ContentsVO contentsVO) {
		this.contentsVO = contentsVO;
	}
	public MenuVO getMenuVO() {
		return menuVO;
	}
	public void setMenuVO(MenuVO menuVO) {
		this.menuVO = menuVO;
	}
	public DomainVO getDomainVO() {
		return domainVO;
	}
	public void setDomainVO(DomainVO domainVO) {
		this.domainVO = domainVO;
	}
	public SiteGroupVO getSiteGroupVO() {
		return siteGroupVO;
	}
	public void setSiteGroupVO(SiteGroupVO siteGroupVO) {
		this.siteGroupVO = siteGroupVO;
	}	
	public String getLayoutContent() {
		return layoutContent;
	}
	public void setLayoutContent(String layoutContent) {
		this.layoutContent = layoutContent;
	}
	/**
	 * Overrides the base class accessor, so calls to getMenuCd or setMenuCd through a ComDefaultVO
	 * reference read and write the menuCd field declared here.
	 */
	@Override
	public String getMenuCd() {
		return menuCd;
	}
	@Override
	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}
	public long getContentsSid() {
		return contentsSid;
	}
	public void setContentsSid(long contentsSid) {
		this.contentsSid = contentsSid;
	}
	public long getContentsRtn() {
		return contentsRtn;
	}
	public void setContentsRtn(long contentsRtn) {
		this.contentsRtn = contentsRtn;
	}
	public String getLoginMode() {
		return loginMode;
	}
	public void setLoginMode(String loginMode) {
		this.loginMode = loginMode;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getSearchType() {
		return searchType;
	}
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getBoardId() {
		return boardId;
	}
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
	public String getContentsBoardUrl() {
		return contentsBoardUrl;
	}
	public void setContentsBoardUrl(String contentsBoardUrl) {
		this.contentsBoardUrl = contentsBoardUrl;
	}
	public String getContentsLinkUrl() {
		return contentsLinkUrl;
	}
	public void setContentsLinkUrl(String contentsLinkUrl) {	    
		this.contentsLinkUrl = contentsLinkUrl;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public int getServerPort() {
		return serverPort;
	}
	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}
	public String getSsoLoginUrl() {
		return ssoLoginUrl;
	}
	public void setSsoLoginUrl(String ssoLoginUrl) {
		this.ssoLoginUrl = ssoLoginUrl;
	}
	/**
	 * Returns the stored URL percent-encoded as UTF-8 so it can sit inside a query-string value;
	 * for example "/main.do?id=3" becomes "%2Fmain.do%3Fid%3D3". A null field yields "" and never
	 * reaches URLEncoder. The checked exception comes from URLEncoder.encode, although the
	 * platform always supports UTF-8.
	 */
	public String getReturnUrl() throws UnsupportedEncodingException {
		return this.returnUrl ==null?"":URLEncoder.encode(this.returnUrl,"UTF-8");
	}
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	/**
	 * Unlike getReturnUrl, this value is returned without encoding; only null is replaced with "",
	 * so callers never receive null.
	 */
	public String getBoardReturnUrl(){
		return this.boardReturnUrl ==null?"":this.boardReturnUrl;
	}
	public void setBoardReturnUrl(String boardReturnUrl) {
		this.boardReturnUrl = boardReturnUrl;
	}
	public String getSessionKey() {
		return sessionKey;
	}
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	public String getActionUrl() {
		return actionUrl;
	}
	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}
	
	/**
	 * Stores into the header field, which getHeader does not read; getHeader builds its own
	 * constant text on every call.
	 */
	public void setHeader(String header) {
		this.header = header;
	}
	/**
	 * Builds a JSP prologue: a UTF-8 page directive, imports of CmsManager, OfficeManager and
	 * SessionManager, the JSTL core and functions taglibs, the Spring tags, form and security
	 * taglibs, and a scriptlet that creates cm, om and sm from the request. The local variable
	 * shadows the field, so the result is identical on every call.
	 */
	public String getHeader() {
		String header = "<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\"   pageEncoding=\"UTF-8\"%>"	+ "\n" 
				+"<%@ page import=\"egovframework.rfc3.menu.web.CmsManager\"%>" + "\r\n"
				+"<%@ page import=\"egovframework.rfc3.office.web.OfficeManager\"%>" + "\r\n"
				+"<%@ page import=\"egovframework.rfc3.user.web.SessionManager\"%>" + "\r\n"
				+"<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>" + "\r\n"
				+"<%@ taglib prefix=\"spring\" uri=\"http://www.springframework.org/tags\"%>" + "\r\n"
				+"<%@ taglib prefix=\"form\" uri=\"http://www.springframework.org/tags/form\" %>" + "\r\n"
				+"<%@ taglib prefix=\"sec\" uri=\"http://www.springframework.org/security/tags\"%>" + "\r\n"
				+"<%@ taglib uri=\"http://java.sun.com/jsp/jstl/functions\" prefix=\"fn\" %>" + "\r\n"
				+"<%" + "\r\n"
				+"CmsManager cm = new CmsManager(request);" + "\r\n"
				+"OfficeManager om = new OfficeManager(request);" + "\r\n"
				+"SessionManager sm = new SessionManager(request);" + "\r\n"
				+"%>" + "\r\n";
		return header ;
	}
	public boolean getManager() {
		return isManager;
	}
	public void setManager(boolean isManager) {
		this.isManager = isManager;
	}
	public LayoutVO getLayoutVO() {
		return layoutVO;
	}
	public void setLayoutVO(LayoutVO layoutVO) {
		this.layoutVO = layoutVO;
	}
	public int getTimeUserCnt() {
		return timeUserCnt;
	}
	public void setTimeUserCnt(int timeUserCnt) {
		this.timeUserCnt = timeUserCnt;
	}
	public String getLoginStatus() {
		return loginStatus;
	}
	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}
}
