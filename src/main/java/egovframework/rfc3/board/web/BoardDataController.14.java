package egovframework.rfc3.board.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardReplyVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@Service("BoardDataController")
@SessionAttributes(types = { SessionVO.class })
@RequestMapping(value = { "", "/", "/{contextPath}/" })
public class BoardDataController {

    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
    @Resource(name = "BoardService")
    private BoardService boardService;
    @Resource(name = "OfficeService")
    private OfficeService officeService;

    protected Log log = LogFactory.getLog(getClass());

    @Resource(name = "RFCBoardReplyIdGnrService")
    private EgovIdGnrService egovIdgenBoardReplyService;

    private ViewManager vm;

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
                tempReplyVO.setPcode((String) boardReplyVO.getOfficeCd4().get(i));
            } else if (boardReplyVO.getOfficeCd3().get(i) != null && !"".equals(boardReplyVO.getOfficeCd3().get(i))) {
                tempReplyVO.setPcode((String) boardReplyVO.getOfficeCd3().get(i));
            } else if (boardReplyVO.getOfficeCd2().get(i) != null && !"".equals(boardReplyVO.getOfficeCd2().get(i))) {
                tempReplyVO.setPcode((String) boardReplyVO.getOfficeCd2().get(i));
            } else if (boardReplyVO.getOfficeCd1().get(i) != null && !"".equals(boardReplyVO.getOfficeCd1().get(i))) {
                tempReplyVO.setPcode((String) boardReplyVO.getOfficeCd1().get(i));
            } else {
                // 선택된 소속이 없는 경우는 저장된 소속을 삭제.
                if ((Long) boardReplyVO.getReplySidList().get(i) != 0) {
                    // 삭제
                    boardReplyVO.setReplySid((Long) boardReplyVO.getReplySidList().get(i));
                    boardService.deleteBoardReplyOffice(boardReplyVO);
                }
                continue;
            }

            Class bmClass = (new BoardReplyVO()).getClass();
            method = bmClass.getMethod("getOfficeSelect" + Integer.toString(i + 1));
            tempReplyVO.setOfficeIsReg((String) method.invoke(boardReplyVO));
            
            if (treatmentis != null && treatmentis.equals("true") && boardReplyVO != null) {
                try {
                    if (boardReplyVO.getSearchProcTimey() != null && boardReplyVO.getSearchProcTimey().get(i) != null && !((String) boardReplyVO.getSearchProcTimey().get(i)).equals("")
                            && boardReplyVO.getSearchProcTimem() != null && boardReplyVO.getSearchProcTimem().get(i) != null && !((String) boardReplyVO.getSearchProcTimem().get(i)).equals("")
                            && boardReplyVO.getSearchProcTimed() != null && boardReplyVO.getSearchProcTimed().get(i) != null && !((String) boardReplyVO.getSearchProcTimed().get(i)).equals("")
                            && boardReplyVO.getSearchProcTimeh() != null && boardReplyVO.getSearchProcTimeh().get(i) != null && !((String) boardReplyVO.getSearchProcTimeh().get(i)).equals("")
                            && boardReplyVO.getSearchProcTimemi() != null && boardReplyVO.getSearchProcTimemi().get(i) != null && !((String) boardReplyVO.getSearchProcTimemi().get(i)).equals("")
                            && (((String) boardReplyVO.getSearchProcTimey().get(i)).trim()).length() == 4 && (((String) boardReplyVO.getSearchProcTimem().get(i)).trim()).length() == 2
                            && (((String) boardReplyVO.getSearchProcTimed().get(i)).trim()).length() == 2 && (((String) boardReplyVO.getSearchProcTimeh().get(i)).trim()).length() == 2
                            && (((String) boardReplyVO.getSearchProcTimemi().get(i)).trim()).length() == 2) {
                        String procTime = "";
                        procTime = ((String) boardReplyVO.getSearchProcTimey().get(i)).trim() + (((String) boardReplyVO.getSearchProcTimem().get(i)).trim())
                                + (((String) boardReplyVO.getSearchProcTimed().get(i)).trim()) + (((String) boardReplyVO.getSearchProcTimeh().get(i)).trim())
                                + (((String) boardReplyVO.getSearchProcTimemi().get(i)).trim());
                        tempReplyVO.setProcTime(procTime); // 요청 일시
                    }
                } catch (java.lang.IndexOutOfBoundsException e) {
                }

                try {
                    if (boardReplyVO.getSearchExtension() != null && boardReplyVO.getSearchExtension().get(i) != null && !((String) boardReplyVO.getSearchExtension().get(i)).equals("")) {
                        tempReplyVO.setExtension(((String) boardReplyVO.getSearchExtension().get(i)).trim()); // 연장근거
                    } else {
                        tempReplyVO.setExtension("0"); // 연장근거
                    }
                } catch (java.lang.IndexOutOfBoundsException e) {
                    tempReplyVO.setExtension("0"); // 연장근거
                }
                
                try {
                    if (boardReplyVO.getSearchReforExtension() != null && boardReplyVO.getSearchReforExtension().size() > 0 && boardReplyVO.getSearchReforExtension().get(i) != null && !((String) boardReplyVO.getSearchReforExtension().get(i)).equals("")) {
                        tempReplyVO.setReforExtension(((String) boardReplyVO.getSearchReforExtension().get(i)).trim()); // 연장만기일
                    } else {
                        tempReplyVO.setReforExtension(null); 
                    }
                } catch (java.lang.IndexOutOfBoundsException e) {
                    tempReplyVO.setReforExtension(null);
                }
                
                tempReplyVO.setOfficeIsReg("Y");
            }
            
            // 신규 등록 또는 업데이트
            if ((Long) boardReplyVO.getReplySidList().get(i) == 0) {
                tempReplyVO.setReplySid(egovIdgenBoardReplyService.getNextLongId());
                tempReplyVO.setOfficeRegDp(i + 1); // 소속 등록순서
                boardService.insertBoardReplyOffice(tempReplyVO);
            } else {
                tempReplyVO.setReplySid((Long) boardReplyVO.getReplySidList().get(i)); // 열람소속ID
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
     * @param resouceName
     *            - 게시판ID
     * @param menuCd
     *            - 메뉴코드
     * @param resouceValue
     *            - 권한값
     * @return boolean
     */
    public boolean isGranted(HttpServletRequest request, HttpServletResponse response, String resouceName, String menuCd, String resouceValue) throws Exception {
        if (null == resouceName) {
            resouceName = "";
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

        retValueBoard = vm.isGranted(request, resouceName, resouceValue);
        retValueMenu = vm.isGranted(request, menuCd, resouceValue);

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

}
