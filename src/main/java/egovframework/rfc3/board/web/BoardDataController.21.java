package egovframework.rfc3.board.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardReplyVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@Service("BoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping({ "", "/", "/{contextPath}/" })
public class BoardDataController {

    /** EgovMessageSource */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    /** BoardService */
    @Resource(name = "BoardService")
    private BoardService boardService;
    
    /** DomainService */
    @Resource(name = "DomainService")
    private DomainService domainService;

    /** OfficeService */
    @Resource(name = "OfficeService")
    private OfficeService officeService;
    
    /** EgovIdGnrService */
    @Resource(name = "RFCBoardReplyIdGnrService")
    private EgovIdGnrService egovIdgenBoardReplyService;
    
    /** siteGroupService */
    @Resource(name = "SiteGroupService")
    private SiteGroupService  siteGroupService;
    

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
            tempReplyVO = (BoardReplyVO) boardReplyList.get(i);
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
                tempReplyVO.setPcode((String)boardReplyVO.getOfficeCd4().get(i));
            }else if (boardReplyVO.getOfficeCd3().get(i) != null && !"".equals(boardReplyVO.getOfficeCd3().get(i))){
                tempReplyVO.setPcode((String)boardReplyVO.getOfficeCd3().get(i));
            }else if (boardReplyVO.getOfficeCd2().get(i) != null && !"".equals(boardReplyVO.getOfficeCd2().get(i))){
                tempReplyVO.setPcode((String)boardReplyVO.getOfficeCd2().get(i));
            }else if (boardReplyVO.getOfficeCd1().get(i) != null && !"".equals(boardReplyVO.getOfficeCd1().get(i))){
                tempReplyVO.setPcode((String)boardReplyVO.getOfficeCd1().get(i));
            }else{
                // nothing selected: remove an existing assignment
                if (((Long)boardReplyVO.getReplySidList().get(i)).longValue() != 0){
                    boardReplyVO.setReplySid((Long)boardReplyVO.getReplySidList().get(i));
                    boardService.deleteBoardReplyOffice(boardReplyVO);
                }
                continue;
            }
            
            Method method = null;
            method = bmClass.getMethod("getOfficeSelect" + Integer.toString((i+1)));
            tempReplyVO.setOfficeIsReg((String)method.invoke(boardReplyVO));
            
            if (((Long)boardReplyVO.getReplySidList().get(i)).longValue() == 0){
                tempReplyVO.setReplySid(egovIdgenBoardReplyService.getNextLongId());
                tempReplyVO.setOfficeRegDp(i + 1);
                boardService.insertBoardReplyOffice(tempReplyVO);
            }else{
                tempReplyVO.setReplySid((Long)boardReplyVO.getReplySidList().get(i));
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
            tempReplyVO = (BoardReplyVO) boardReplyList.get(i);
            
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
