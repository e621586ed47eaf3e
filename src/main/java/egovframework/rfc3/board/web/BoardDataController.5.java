package egovframework.rfc3.board.web;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardEtcVO;
import egovframework.rfc3.board.vo.BoardExtensionDataVO;
import egovframework.rfc3.board.vo.BoardFileVO;
import egovframework.rfc3.board.vo.BoardReplyVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * Handlers answer with or without a leading context segment in the path.
 */
@Controller
@Service("BoardDataController")
@SessionAttributes(types = SessionVO.class)
@RequestMapping(value={"", "/","/{contextPath}/"})
public class BoardDataController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "BoardService")
    private BoardService boardService;

	@Resource(name = "DomainService")
	private DomainService domainService;

	@Resource(name = "OfficeService")
	private OfficeService officeService;

    protected Log log = LogFactory.getLog(this.getClass());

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

    			return "redirect:" + getLoginUrl(request, response);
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

    			return "redirect:" + getLoginUrl(request, response);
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

    			return "redirect:" + getLoginUrl(request, response);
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
		List<BoardFileVO> filList = boardService.selectBoardFile(boardDataVO);

		for (BoardFileVO file : filList) {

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

}
