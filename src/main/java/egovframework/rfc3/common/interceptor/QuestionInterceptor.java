/*
 * After a question or survey handler runs, builds the page model. It resolves the menu and
 * contents from menuCd or contentsSid, the breadcrumb title and title image, and a skin id taken
 * from the menu or the question. When a skin's list.jsp is missing or older than the skin record,
 * it rewrites the skin's JSP files on disk. These objects, a ViewManager and the encoded return
 * URL go into the ModelAndView. Each menu code also gets one counter row per session, with a
 * session attribute named by the code acting as the flag. preHandle always returns true and
 * afterCompletion does nothing.
 */
package egovframework.rfc3.common.interceptor;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.common.util.ClientBindingListener;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuCounterVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.question.service.QuestionService;
import egovframework.rfc3.question.vo.QuestionVO;
import egovframework.rfc3.sso.web.SsoManager;
import egovframework.rfc3.user.web.SessionManager;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.io.File;
import java.net.URLEncoder;
import java.util.Date;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Interceptor
 * <p>
 * Spring Framework - WebApplicationInterceptor
 */
@Controller("QuestionInterceptor")
public class QuestionInterceptor extends HandlerInterceptorAdapter {

    /**
     * Supplies the root and survey paths and the GET-encoding flag.
     */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    @Resource(name = "QuestionService")
    private QuestionService questionService;
    @Resource(name = "BoardService")
    private BoardService boardService;
    @Resource(name = "MenuService")
    private MenuService menuService;
    @Resource(name = "ContentsService")
    private ContentsService contentsService;
    @Resource(name = "DomainService")
    private DomainService domainService;

    // 전사 통합 로그인을 위한 SsoManager CLASS 선언
    @Resource(name = "ssoManager")
    private SsoManager ssoManager;

    // MenucounterID
    @Resource(name = "RFCMenuCounterIdGnrService")
    private EgovIdGnrService egovIdgenMenuCounterService;

    /**
     * The logger is registered under DefaultInterceptor's class, so these messages appear in that
     * category.
     */
    protected static final Log log = LogFactory.getLog(DefaultInterceptor.class);

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Every request is let through; all work happens after the handler.
        return true;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView)
            throws Exception {

        log.debug("===================================================================");
        log.debug("QUESTION postHandle Start!!");

        // 설정 파일의 태그를 받는다.
        String rootPath = egovMessageSource.getMessage("Globals.RootPath");
        // The paths are joined directly as rootPath + surveyPath + "skin/<id>/", so each must
        // carry its own separators. For example, "/web/" and "survey/" give
        // "/web/survey/skin/<id>/list.jsp".
        String surveyPath = egovMessageSource.getMessage("Globals.SurveyPath");
        String menuCd = "";
        String skinId = "";
        long contentsSid = 0;
        long questionSid = 0;

        // This header is prepended to every generated skin JSP. It adds page imports, the c,
        // spring, form, sec and fn taglibs, and a scriptlet creating cm, om, sm and qm from the
        // request, so skin markup can use those variables.
        String header = "<%@ page language=\"java\" import=\"egovframework.rfc3.question.web.QuestionManager\" contentType=\"text/html; charset=utf-8\" %>\r\n";
        header += "<%@ page import=\"egovframework.rfc3.question.vo.*\"%>\r\n";
        header += "<%@ page import=\"egovframework.rfc3.menu.web.CmsManager\"%>\r\n";
        header += "<%@ page import=\"egovframework.rfc3.office.web.OfficeManager\"%>\r\n";
        header += "<%@ page import=\"egovframework.rfc3.user.web.SessionManager\"%>\r\n";
        header += "<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>\r\n";
        header += "<%@ taglib prefix=\"spring\" uri=\"http://www.springframework.org/tags\"%>\r\n"; // spring:message 를 사용하기 위하여 필요
        header += "<%@ taglib prefix=\"form\" uri=\"http://www.springframework.org/tags/form\" %>\r\n"; // form 태그를 사용하기 위하여 필요
        header += "<%@ taglib prefix=\"sec\" uri=\"http://www.springframework.org/security/tags\"%>\r\n"; // Spring Tag Lib 적용
        header += "<%@ taglib uri=\"http://java.sun.com/jsp/jstl/functions\" prefix=\"fn\" %>\r\n";
        header += "<%\r\n";
        header += "CmsManager cm = new CmsManager(request);\r\n";
        header += "OfficeManager om = new OfficeManager(request);\r\n";
        header += "SessionManager sm = new SessionManager(request);\r\n";
        header += "QuestionManager qm = new QuestionManager(request);\r\n";
        header += "%>\r\n";

        // Either parameter is null when it is absent.
        menuCd = request.getParameter("menuCd");
        skinId = request.getParameter("skinId");

        // A missing or non-numeric value becomes 0, which later means "not given"; questionSid is
        // treated the same way.
        try {
            contentsSid = Long.parseLong(request.getParameter("contentsSid"));
        } catch (Exception e) {
            contentsSid = 0;
        }

        try {
            questionSid = Long.parseLong(request.getParameter("questionSid"));
        } catch (Exception e) {
            questionSid = 0;
        }

        MenuVO menuVO = new MenuVO();
        ContentsVO contentsVO = new ContentsVO();

        menuVO.setMenuCd(menuCd);

        // menuCd takes precedence. The contents are then found through the menu's contents sid,
        // and a null result from either lookup is replaced with an empty VO so later getters do
        // not hit null.
        if (menuCd != null && !"".equals(menuCd)) {
            menuVO = menuService.menuData(menuVO);
            if (menuVO == null) {
                menuVO = new MenuVO();
            }

            contentsVO.setContentsSid(menuVO.getMenuContentsSid());

            contentsVO = contentsService.viewContentstList(contentsVO);
            if (contentsVO == null) {
                contentsVO = new ContentsVO();
            }
        } else if (contentsSid != 0) {
            contentsVO.setContentsSid(contentsSid);
            contentsVO = contentsService.viewContentstList(contentsVO);
            if (contentsVO == null) {
                contentsVO = new ContentsVO();
            }
        }

        DomainVO domainVO = null;

        // The domain name is built only for a resolved menu, as domain + optional "~" + sub path +
        // "." + port. For example, domain "d", sub path "en" and port 80 give "d~en.80".
        if (menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())) {
            domainVO = domainService.getDomainInfoForDomainId(menuVO.getDomainId());
            if (domainVO != null && contentsVO != null) {
                contentsVO
                        .setDomainNm((new StringBuilder())
                                .append(domainVO.getDomain())
                                .append(domainVO.getSubContextPath() != null && !domainVO.getSubContextPath().equals("") ? (new StringBuilder())
                                        .append("~").append(domainVO.getSubContextPath()).toString() : "").append(".")
                                .append(domainVO.getPort()).toString());
            }
        }

        // A second lookup with menuIsAdmin false feeds the breadcrumb. It may return null, which
        // every use below checks.
        MenuVO menuVOTemp = new MenuVO();

        if (menuVO.getMenuCd() != null && !"".equals(menuVO.getMenuCd())) {
            menuVOTemp.setMenuCd(menuVO.getMenuCd());
            menuVOTemp.setMenuIsAdmin(false);
            menuVOTemp = menuService.menuData(menuVOTemp);
        }

        String menuParentCD = menuVOTemp != null ? menuVOTemp.getMenuParentCd() : null;
        String history = "";

        // For a menu at depth d, up to d-1 ancestors are fetched by parent code, and each name is
        // prepended with " > ". The walk stops early on a null lookup. Example: at depth 3 with
        // ancestors "Board", then "Home", history becomes "Board", then "Home > Board", and the
        // menu's own name is appended below.
        for (int i = 1; menuVOTemp != null && i < menuVOTemp.getMenuDp(); i++) {
            MenuVO tempVO = new MenuVO();
            tempVO.setMenuParentCd(menuParentCD);

            tempVO = menuService.selectMenuHistory(tempVO);
            if (tempVO == null) break;

            if (i > 1) {
                history = " > " + history;
            }

            history = tempVO.getMenuNm() + history;
            menuParentCD = tempVO.getMenuParentCd();
        }

        // The trailing separator is added only for depth above 1, so a top-level menu title is
        // just its own name.
        if (menuVOTemp != null && menuVOTemp.getMenuDp() > 1) {
            history = history + " > ";
        }

        if (menuVOTemp != null) {
            history = history + menuVOTemp.getMenuNm();
        }

        contentsVO.setMenuTitle(history);

        // The domain's context path is preferred, and the request's is used when there is no
        // domain or the domain has none.
        String endTag = "/";
        String contextPath = "";

        if (domainVO != null) {
            contextPath = domainVO.getContextPath();
        } else {
            contextPath = request.getContextPath();
        }

        if (contextPath == null) {
            contextPath = request.getContextPath();
        }

        String descString = "";

        // The alt text is the contents' title-image description, or the menu name when that
        // description is empty.
        if (contentsVO.getContentsTitleImgDesc() != null && !"".equals(contentsVO.getContentsTitleImgDesc())) {
            descString = contentsVO.getContentsTitleImgDesc();
        } else {
            descString = menuVO.getMenuNm();
        }

        // The image path is appended to the context path, so "/ctx" and "/img/t.gif" give src
        // "/ctx/img/t.gif".
        contentsVO.setMenuTitleImg("<img src=\"" + contextPath + contentsVO.getContentsTitleImg() + "\" alt=\"" + descString +
                "\" " + endTag + ">");

        // A menu's skin overrides the skinId parameter. The question's skin is used only when both
        // are empty; questionVO itself is not used after this.
        if (menuVO != null && menuVO.getSkinId() != null && !"".equals(menuVO.getSkinId())) {
            skinId = menuVO.getSkinId();
        }

        QuestionVO questionVO = new QuestionVO();

        if (questionSid > 0) {
            questionVO.setQuestionSid(questionSid);
            questionVO = questionService.getQuestion(questionVO);
            if (questionVO != null && (skinId == null || skinId.equals(""))) {
                skinId = questionVO.getSkinId();
            }
        }

        BoardSkinVO boardSkinVO = new BoardSkinVO();
        BoardSkinEtcVO boardSkinEtcVO = new BoardSkinEtcVO();

        if (skinId != null && !skinId.equals("")) {
            boardSkinVO.setSkinId(skinId);
            // When no skin record is found, boardSkinVO becomes null, and that null is what the
            // model receives.
            boardSkinVO = boardService.getBoardSkinId(boardSkinVO);
            if (boardSkinVO != null) {
                log.debug("BBS_SKIN_ID : " + boardSkinVO.getBbsSkinId());

                // list.jsp alone decides freshness. When it is missing or older than the skin's
                // modification time, all five JSPs and info.txt are rewritten together.
                if (!new File(rootPath + surveyPath + "skin/" + boardSkinVO.getSkinId() + "/list.jsp").exists() ||
                        FileUtils.isFileOlder(
                                new File(rootPath + surveyPath + "skin/" + boardSkinVO.getSkinId() + "/list.jsp"),
                                boardSkinVO.getModify_dt())) {
                    // head.jsp
                    String skinStr = boardSkinVO.getSkinHead() == null ? "" : boardSkinVO.getSkinHead();
                    // Each JSP is the header plus its skin part, with null parts written as empty.
                    // info.txt, written last, holds only the skin name.
                    FileUtils.writeStringToFile(
                            new File(rootPath + surveyPath + "skin/" + boardSkinVO.getSkinId() + "/head.jsp"), header +
                                    skinStr, "UTF-8");

                    // list.jsp
                    skinStr = boardSkinVO.getSkinList() == null ? "" : boardSkinVO.getSkinList();
                    FileUtils.writeStringToFile(
                            new File(rootPath + surveyPath + "skin/" + boardSkinVO.getSkinId() + "/list.jsp"),
                            header + skinStr, "UTF-8");

                    // view.jsp
                    skinStr = boardSkinVO.getSkinView() == null ? "" : boardSkinVO.getSkinView();
                    FileUtils.writeStringToFile(
                            new File(rootPath + surveyPath + "skin/" + boardSkinVO.getSkinId() + "/view.jsp"), header +
                                    skinStr, "UTF-8");

                    // write.jsp
                    skinStr = boardSkinVO.getSkinWrite() == null ? "" : boardSkinVO.getSkinWrite();
                    FileUtils.writeStringToFile(
                            new File(rootPath + surveyPath + "skin/" + boardSkinVO.getSkinId() + "/write.jsp"), header +
                                    skinStr, "UTF-8");

                    // footer.jsp
                    skinStr = boardSkinVO.getSkinFooter() == null ? "" : boardSkinVO.getSkinFooter();
                    FileUtils.writeStringToFile(
                            new File(rootPath + surveyPath + "skin/" + boardSkinVO.getSkinId() + "/footer.jsp"), header +
                                    skinStr, "UTF-8");

                    // info.txt
                    // 스킨 이름을 txt파일로 생성함
                    FileUtils.writeStringToFile(
                            new File(rootPath + surveyPath + "skin/" + boardSkinVO.getSkinId() + "/info.txt"),
                            boardSkinVO.getSkinName(), "UTF-8");
                }

                // Extra skin settings are loaded only for a found skin, and a null result becomes
                // an empty VO.
                boardSkinEtcVO.setSkinId(boardSkinVO.getSkinId());
                boardSkinEtcVO = boardService.getBoardSkinEtc(boardSkinEtcVO);
                if (boardSkinEtcVO == null) {
                    boardSkinEtcVO = new BoardSkinEtcVO();
                }
            }
        }

        // menu get 타입으로 ID 전송되는것 전송 여부
        String isGetEncoding = egovMessageSource.getMessage("Globals.IS_GET_ENCODING");

        // The model objects are added whatever the lookups found, including empty VOs.
        ViewManager vm = new ViewManager(request, response);

        modelAndView.addObject("viewManager", vm);

        modelAndView.addObject("boardSkinVO", boardSkinVO);
        modelAndView.addObject("boardSkinEtcVO", boardSkinEtcVO);
        // Encoding turns "/" into "%2F", which is why the survey write/view check below searches
        // for "survey%2Fwrite" and "survey%2Fview".
        String returnUrl = URLEncoder.encode(ssoManager.getReturnUrl(request, isGetEncoding), "UTF-8");
        log.info("returnUrl:" + returnUrl);
        modelAndView.addObject("menuVO", menuVO);
        modelAndView.addObject("contentsVO", contentsVO);

        // 설문 작성/보기 화면이 아닐 때만 returnUrl과 menuCd를 전달
        if (returnUrl.indexOf("survey%2Fwrite") > -1 || returnUrl.indexOf("survey%2Fview") > -1) {
        } else {
            modelAndView.addObject("returnUrl", returnUrl);
            modelAndView.addObject("menuCd", menuVO.getMenuCd());
        }
        // getSession() creates a session when none exists, so the counter flag always has a place
        // to live.
        HttpSession httpSession = request.getSession();
        // On the first visit to a menu code in a session, a counter row is inserted with a
        // generated id, the session user's id and name, the remote address and the current time.
        // The flag "TRUE" is then set so later requests in that session are not counted. A new
        // ClientBindingListener is also stored under "client" each time.
        if (menuVO.getMenuCd() != null) {
            String check = (String) httpSession.getAttribute(menuVO.getMenuCd());
            MenuCounterVO counterVO = new MenuCounterVO();
            if (check == null || "".equals(check)) {
                SessionManager sm = new SessionManager(request);
                counterVO.setCounterSid(egovIdgenMenuCounterService.getNextLongId());
                counterVO.setUserId(sm.getId());
                counterVO.setUserName(sm.getName());
                counterVO.setUserIp(request.getRemoteAddr());
                counterVO.setMenuCd(menuVO.getMenuCd());
                counterVO.setRegister_dt(new Date());
                menuService.insertMenuCounter(counterVO);
                httpSession.setAttribute(menuVO.getMenuCd(), "TRUE");
                httpSession.setAttribute("client", new ClientBindingListener());
            }
        }
    }

    /**
     * Nothing is cleaned up after completion.
     */
    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
            throws Exception {

    }
}
