package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.vo.MenuVO;
import java.net.URLEncoder;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;


/**
 * Shows the write, reply and edit form for boards and schedules under the root or any single
 * context prefix.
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
    
    @Resource(name = "DomainService")
    private DomainService domainService;
    
    protected Log log = LogFactory.getLog(this.getClass());
    
    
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
                            if(getLoginUrl(request, response)==null) return null;
                            
                            return "redirect:" + getLoginUrl(request, response);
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
                        
                        if(getLoginUrl(request, response)==null) return null;
                        
                        return "redirect:" + getLoginUrl(request, response);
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

}
