/*
 * Serves the admin screens that list, create, copy, edit and delete board skins. A skin is a
 * stored set of page fragments (head, list, view, write, footer) plus an extra record of button
 * and icon settings. Listing and form screens first turn the caller's role into a site group list
 * and a domain list, then load skin rows through BoardService. Action handlers check the bound
 * form, write through BoardService and redirect to a shared result page carrying a command and a
 * message key. Creation can seed the fragments from template folders that getSkinTypeList
 * discovers, and stores an uploaded demo image after isWithin checks its folder. Each fragment
 * edit first reads the stored fragment, so the earlier text is kept as a backup history row.
 */
package egovframework.rfc3.board.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardSkinEtcVO;
import egovframework.rfc3.board.vo.BoardSkinHistoryVO;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.Assert;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * 게시판 컨트롤
 * 
 * 
 *
 */
@Controller
@SessionAttributes(types=SessionVO.class)

public class BoardSkinController {

	/**
	 * Resolves configuration keys: root, upload and skin paths, the URL extension, the HTML
	 * validator switch, and the default button and icon paths.
	 */
	@Resource(name="egovMessageSource")
	egovframework.rfc3.common.util.EgovMessageSource egovMessageSource;
	
	
	/** boardService */
	@Resource(name = "BoardService")
	private BoardService boardService;
	
	/** DomainService */
	@Resource(name = "DomainService")
	private DomainService domainService;
	
	//getInstanse
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * Generates the backup sid for each history row written by the fragment update actions. HEAD
	 * and FOOTER rows saved in one request each draw their own id.
	 */
	@Resource(name="RFCBoardSkinBackGnrService")
	private EgovIdGnrService egovIdgenSkinBackService;
	
	/**
	 * Supplies the numeric bbsSkinId given to each skin created by writeBoardSkinAct.
	 */
	@Resource(name="RFCBoardSkinGnrService")
	private EgovIdGnrService egovIdgenSkinService;
	
	/**
	 * Supplies string skin ids, and is used only when the creation form asks for an automatically
	 * created id.
	 */
	@Resource(name="RFCSkinIdGnrService")
	private EgovIdGnrService egovIdgenSkinIdService;
	
	/**
	 * Provides the site group lists for the role branches and the group names shown for skins that
	 * have no domain.
	 */
	@Resource(name="SiteGroupService")
	private SiteGroupService siteGroupService;

	/**
	 * 게시판 스킨 리스트
	 * @param boardSkinVO
	 * @param request form 데이터관리객체
	 * @param response 응답관리객체
	 * @param model 리턴 모델 객체
	 * @return rfc3/cms/board/skin/list
	 * @exception Exception
	 */
	@RequestMapping(value = {"/cms/board/skin/list.sko","/cms/board/skin/selectSkinList.sko"})
	public String selectSkinList(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {

		//서번 언어
		String lang = "ko";                                                                                                                                                                      
                                         
        // If the locale attribute is missing, the call throws NullPointerException, and if it is
        // not a Locale, the cast throws. Either exception is swallowed and lang stays ko.
        try{  lang = ((java.util.Locale)request.getAttribute("locale")).getLanguage(); }catch (Exception ex){};

        model.addAttribute("lang", lang);
        
        // Both lists stay null when the caller matches none of the three role branches below, and
        // the null values are still put in the model.
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;

        // Admins get every site group (empty filter) and the domains of whichever group the
        // request named. The other two branches pin the group to the caller's own, overwriting any
        // sgroupId sent in the request.
        if (EgovUserDetailsHelper.isRoleAdmin()) {
			//전체 사이트 그룹 리스트 (관리자)
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			
			//도메인 리스트 (관리자)
			domainList = domainService.selectDomainListForSgroupId(boardSkinVO.getSgroupId());
        	
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			//전체 사이트 그룹 리스트 (사용자)
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			
			//도메인 리스트 (사용자)
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			
			//시스템 관리자 사이트 그룹 설정
			boardSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        	
		} else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			//전체 사이트 그룹 리스트 (관리자)
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			
			//도메인 리스트 (관리자)
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			
			//시스템 관리자 사이트 그룹 설정
			boardSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			// Marks the VO so that the count and list queries can restrict rows to the domain list
			// built below.
			boardSkinVO.setIsDomainAdmin(true);
			
			// Joins the caller's domain ids into one quoted, comma separated string. For domains A
			// and B the loop yields " 'A',  'B' ". Comparing i + 1 with the size decides which
			// item is last and so gets no trailing comma.
			String myDomainList = "";
			if (domainList != null) {
				for (int i = 0; i < domainList.size(); i++) {
					DomainVO tmpVO = domainList.get(i);
					
					if ((i + 1) == domainList.size()) {
						myDomainList += " '" + tmpVO.getDomainId() + "' ";
					} else {
						myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
			}
			// A null domain list or one with no entries leaves the string empty. It is replaced by
			// the quoted word UNKNOWN, so the value passed on is never empty.
			if (myDomainList.length() == 0) {
				myDomainList = "'UNKNOWN'";
			}
			
			boardSkinVO.setMyDomainList(myDomainList);
			
		}
		
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);
		
		//스킨 리스트
		List<BoardSkinVO> boardSkinList = null;
		
		//페이징 정보 조회
		PaginationInfo paginationInfo = new PaginationInfo();
		
		// Page number, rows per page and page size come from the bound VO. The derived first and
		// last record indexes are copied back so the count and list queries can page.
		paginationInfo.setCurrentPageNo(boardSkinVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(boardSkinVO.getPageUnit());
		paginationInfo.setPageSize(boardSkinVO.getPageSize());
		
		boardSkinVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		boardSkinVO.setLastIndex(paginationInfo.getLastRecordIndex());
		boardSkinVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		
		// The count uses the same filters the list query will use, including the forced site group
		// and the domain list from the restricted branch.
		int totalPage = boardService.selectBoardSkinListTotal(boardSkinVO);
		
		log.debug("SKIN TOTAL LIST : " + totalPage);
		
		paginationInfo.setTotalRecordCount(totalPage);
		
		// A requested page past the end is pulled back to the last page. With pageIndex 5, 10 rows
		// per page and 23 rows, PaginationInfo gives 3 pages, so the page becomes 3 and firstIndex
		// becomes 20.
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			boardSkinVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			boardSkinVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		
		
		//게시판 스킨 조회 (페이징)
		boardSkinList = boardService.selectBoardSkinList(boardSkinVO);

		//게시판 스킨 도메인, 사이트 이름 조회
		List<BoardSkinVO> boardSkinResultList = new ArrayList<BoardSkinVO>();

		// Each row gets a display name. Rows with an empty or null domain id are shown under their
		// site group name followed by 공용; the others are shown under their domain name. When a
		// lookup returns null, the name is left as loaded. This costs one service call per row.
		for (BoardSkinVO tempBoardSkinVO : boardSkinList) {
			
			log.debug("SKIN DOMAIN ID : " + tempBoardSkinVO.getDomainId());
			log.debug("SKIN SITE ID : " + tempBoardSkinVO.getSgroupId());
			
			//도메인이 설정되어 있지 않은 경우 (전체 사용 가능한 게시판)
			if (tempBoardSkinVO.getDomainId() == null || "".equals(tempBoardSkinVO.getDomainId())) {
				SiteGroupVO sgroupVO = siteGroupService.siteGroupInfo(tempBoardSkinVO.getSgroupId());
				
				if (sgroupVO != null) {
					//사이트 그룹 이름
					tempBoardSkinVO.setDomainNm(sgroupVO.getSgroupNm() + " 공용");
				}
				
			} else {
				//도메인 이름 조회
				DomainVO domainVO = domainService.getDomainInfoForDomainId(tempBoardSkinVO.getDomainId());
				
				if (domainVO != null) {
					//도메인 이름
					tempBoardSkinVO.setDomainNm(domainVO.getDomainNm());
				}
			}
			
			log.debug("SKIN SITE NAME : " + tempBoardSkinVO.getDomainNm());
			
			boardSkinResultList.add(tempBoardSkinVO);
		}
		
		model.addAttribute("boardSkinList", boardSkinResultList);

		model.addAttribute("boardSkinVO", boardSkinVO);
		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
		
		// Both mapped URLs share this method. A URI containing selectSkinList picks the selection
		// view; any other URI gets the list view.
		if (request.getRequestURI().indexOf("selectSkinList") >= 0) {
			return "rfc3/cms/board/skin/selectSkinList";
		}

		return "rfc3/cms/board/skin/list";
		
	}

	/**
	 * 게시판 스킨 복사 대상 선택
	 * @param boardSkinVO
	 * @param request form 데이터관리객체
	 * @param response 응답관리객체
	 * @param model 리턴 모델 객체
	 * @return rfc3/cms/board/skin/copySkinSelect
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/copySkinSelect.sko")
	public String copySkinSelect(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {

		//서번 언어
		String lang = "ko";                                                                                                                                                                      
                                         
        try{  lang = ((java.util.Locale)request.getAttribute("locale")).getLanguage(); }catch (Exception ex){};

        model.addAttribute("lang", lang);
        
        List<SiteGroupVO> sgroupList = null;
        List<DomainVO> domainList = null;

        // Uses the same role resolution, quoted domain list and UNKNOWN rule as selectSkinList.
        // Only the group and domain lists for picking a copy target reach the model; no skins are
        // queried here.
        if (EgovUserDetailsHelper.isRoleAdmin()) {
			//전체 사이트 그룹 리스트 (관리자)
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			
			//도메인 리스트 (관리자)
			domainList = domainService.selectDomainListForSgroupId(boardSkinVO.getSgroupId());
        	
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			//전체 사이트 그룹 리스트 (사용자)
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			
			//도메인 리스트 (사용자)
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			
			//시스템 관리자 사이트 그룹 설정
			boardSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        	
		} else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			//전체 사이트 그룹 리스트 (관리자)
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			
			//도메인 리스트 (관리자)
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			
			//시스템 관리자 사이트 그룹 설정
			boardSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			boardSkinVO.setIsDomainAdmin(true);
			
			String myDomainList = "";
			if (domainList != null) {
				for (int i = 0; i < domainList.size(); i++) {
					DomainVO tmpVO = domainList.get(i);
					
					if ((i + 1) == domainList.size()) {
						myDomainList += " '" + tmpVO.getDomainId() + "' ";
					} else {
						myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
			}
			if (myDomainList.length() == 0) {
				myDomainList = "'UNKNOWN'";
			}
			
			boardSkinVO.setMyDomainList(myDomainList);
			
		}
		
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);

		return "rfc3/cms/board/skin/copySkinSelect";
		
	}

	/**
	 * 게시판 스킨 복사
	 * @param boardSkinVO
	 * @param request form 데이터관리객체
	 * @param response 응답관리객체
	 * @param model 리턴 모델 객체
	 * @return rfc3/cms/board/info/result
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/copySkinAct.sko")
	public String copySkinAct(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {
		
		//원본 스킨 데이터
		BoardSkinVO originalSkinVO = boardService.getBoardSkinId(boardSkinVO);
		
		//원본 추가 스킨 데이터
		BoardSkinEtcVO originalSkinEtcVO = new BoardSkinEtcVO();
		// The source skin is found by the skinId bound from the request. Its extra settings are
		// then fetched by the same id, and that fetch may return null.
		originalSkinEtcVO.setSkinId(originalSkinVO.getSkinId());
		originalSkinEtcVO = boardService.getBoardSkinEtc(originalSkinEtcVO);

		//대상 스킨 데이터
		boardSkinVO.setSkinId(boardSkinVO.getTargetSkinId());
		// skinId was just replaced by targetSkinId, so this second lookup reads the target. The
		// target must exist, because its ids are read on the next lines.
		BoardSkinVO targetSkinVO = boardService.getBoardSkinId(boardSkinVO);

		// Giving the source data the target's bbsSkinId and skinId makes the following update
		// write the source fragments onto the target row, leaving the source row as it was.
		originalSkinVO.setBbsSkinId(targetSkinVO.getBbsSkinId());
		originalSkinVO.setSkinId(targetSkinVO.getSkinId());
		
		// The extra settings row is re-keyed to the target the same way, but only when the source
		// had one.
		if (originalSkinEtcVO != null) {
			originalSkinEtcVO.setSkinId(targetSkinVO.getSkinId());
		}
		
		//복사 - 스킨 기본 영역
		boardService.updateBoardSkinArea(originalSkinVO);

		//복사 - 스킨 추가영역
		if (originalSkinEtcVO != null) {
			// When the source has no extra settings row, the target's extra settings stay
			// unchanged and only the fragment areas are copied.
			boardService.updateBoardSkinEtc(originalSkinEtcVO);
		}

		// The result view gets command=submit instead of a redirect with a message key.
		model.addAttribute("command", "submit");

		return "rfc3/cms/board/info/result";
		
	}

	/**
	 * 게시판 스킨 삭제
	 * @param boardSkinVO  게시판 스킨 객체
	 * @param bindingResult 객체 값 바인딩 결과
	 * @param status 세션 트렌젝션 상태
	 * @return redirect:/cms/board/result.sko
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/deleteSkin.sko")
	public String deleteBoardSkin(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        
        // A binding error ends the request before anything is deleted.
        if (bindingResult.hasFieldErrors()) {
        	return "redirect:/cms/board/result.sko?command=delete&message=fail.board.valueBind";
        }
        
        // The extra settings row is removed before the skin row itself. Both deletes are keyed by
        // the same bound VO.
        boardService.deleteSkinEtc(boardSkinVO);
        boardService.deleteSkin(boardSkinVO);
        
        return "redirect:/cms/board/result.sko?command=delete&message=success.common.delete";
    }
	
	/**
	 * 게시판 스킨 생성
	 * @param boardSkinVO
	 * @param request form 데이터관리객체
	 * @param response 응답관리객체
	 * @param model 리턴 모델 객체
	 * @return rfc3/cms/board/skin/write
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/write.sko")
	public String writeBoardSkin(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			@ModelAttribute("searchVO") BoardVO searchVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {

		//서번 언어
		String lang = "ko";                                                                                                                                                                      
                                         
        // Same locale fallback to ko as in the list screen.
        try{  lang = ((java.util.Locale)request.getAttribute("locale")).getLanguage(); }catch (Exception ex){};

        model.addAttribute("lang", lang);

        List<SiteGroupVO> sgroupList = null;
        List<BoardVO> boardList = null;
        List<DomainVO> domainList = null;

        //기본 테이블 확장 field
  		List<BoardExtensionVO> extensionList = boardService.selectDefaultField();

  		// The default extension field list is loaded on every call, for both new and update forms.
  		model.addAttribute("extensionList", extensionList);
        
		//수정시 스킨 데이터 조회
		if (searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {
			// Only when command is update does the stored skin replace the bound VO. The admin
			// branch below then lists domains for the stored skin's site group.
			boardSkinVO = boardService.getBoardSkin(boardSkinVO);
		}

        if (EgovUserDetailsHelper.isRoleAdmin()) {
			//전체 사이트 그룹 리스트 (관리자)
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			
			//도메인 리스트 (관리자)
			domainList = domainService.selectDomainListForSgroupId(boardSkinVO.getSgroupId());
        	
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			//전체 사이트 그룹 리스트 (사용자)
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			
			//도메인 리스트 (사용자)
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			
			//시스템 관리자 사이트 그룹 설정
			boardSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        	
		} else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			//전체 사이트 그룹 리스트 (관리자)
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			
			//도메인 리스트 (관리자)
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			
			//시스템 관리자 사이트 그룹 설정
			boardSkinVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			// Restricted users get the same quoted domain list and UNKNOWN rule as in
			// selectSkinList.
			boardSkinVO.setIsDomainAdmin(true);
			
			String myDomainList = "";
			if (domainList != null) {
				for (int i = 0; i < domainList.size(); i++) {
					DomainVO tmpVO = domainList.get(i);
					
					if ((i + 1) == domainList.size()) {
						myDomainList += " '" + tmpVO.getDomainId() + "' ";
					} else {
						myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
			}
			if (myDomainList.length() == 0) {
				myDomainList = "'UNKNOWN'";
			}
			
			boardSkinVO.setMyDomainList(myDomainList);
			
		}
		
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);

		// Only update mode loads the boards of the skin's site group and domain. A new form gets a
		// null boardList.
		if (searchVO.getCommand() != null && searchVO.getCommand().equals("update")) {
			model.addAttribute("boardSkinVO", boardSkinVO);

			boardList = boardService.selectSgroupDomainBoardList(boardSkinVO.getSgroupId(), boardSkinVO.getDomainId());
			model.addAttribute("boardList", boardList);
		} else {
			model.addAttribute("boardList", boardList);
		}



		
		// Template types found on disk feed the example type choice that writeBoardSkinAct later
		// uses to copy fragments.
		HashMap<String, String> skinTypeMap = getSkinTypeList();
		model.addAttribute("skinTypeMap", skinTypeMap);

		return "rfc3/cms/board/skin/write";
	}


	/**
	 * 스킨타입 조회
	 * @return
	 * @throws Exception
	 */
	public HashMap<String, String> getSkinTypeList() throws Exception {
		// Maps the text of each info file to the name of the template folder holding it. Only one
		// level of folders under root path plus skin path plus /default/ is scanned.
		HashMap<String, String> skinTypeMap = new HashMap<String, String>();
		
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String skinPath = egovMessageSource.getMessage("Globals.SkinPath");

		File file = new File(rootPath +skinPath+ "/" + "default" + "/");
		File[] arr;
		// listFiles returns null when the folder is missing or is not a directory, and the map is
		// then returned empty. Both branches return the same map.
		if(file.listFiles()!=null) {
			arr = file.listFiles();
			for (int cnt = 0; cnt < arr.length; cnt++) {
				String value = arr[cnt].getName();			
				// Only subfolders are scanned, so plain files directly in default are ignored.
				if(arr[cnt].isFile() != true) {
					File file1 = new File(rootPath +skinPath+ "/" + "default" + "/" + value);
					File[] arr1;
					if(file1.listFiles()!=null) {
						arr1 = file1.listFiles();
						for (int cnt1 = 0; cnt1 < arr1.length; cnt1++) {
							// Any file whose name contains info counts, so a folder with two such
							// files adds two keys. Two folders with identical info text share one
							// key, and the folder listed later wins. File does not fix the listing
							// order.
							if(arr1[cnt1].isFile() == true && arr1[cnt1].getName().indexOf("info")>=0) {		
								// The whole file content, read as UTF-8 and including any trailing
								// newline, becomes the key; the folder name is the value.
								skinTypeMap.put(FileUtils.readFileToString(new File(rootPath +skinPath+ "/" + "default" + "/" + value +"/"+ arr1[cnt1].getName()), "UTF-8"), value);
							}
						}
					}
				}
			}

			return skinTypeMap;
		} else {
			return skinTypeMap;
		}
	}
	
	
	/**
	 * 대상 경로가 기준 폴더 안에 있는지 확인
	 */
	private static boolean isWithin(File base, File target) throws IOException {
		// Canonical paths resolve . and .. segments, and symbolic links where the file system
		// allows. A target written as base/../other is therefore compared by where it really
		// lands; an I/O error here propagates to the caller.
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// The base folder itself counts as inside.
		if (targetPath.equals(basePath)) {
			return true;
		}
		// Appending the separator stops a sibling that shares the prefix from passing. With base
		// /data/skin_img, /data/skin_img2/x fails while /data/skin_img/abc passes.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}

	/**
	 * 게시판 추가설정
	 * 
	 * @param boardSkinEtcVO 
	 * @throws Exception
	 */
	public void insertBoardSkinEtc(BoardSkinEtcVO boardSkinEtcVO) throws Exception {
		// Every button and icon field is set from a configured path, and the empty list message
		// from bbs.SkinEmptyMsg, overwriting whatever the VO held. The caller must set skinId
		// before the insert.
		boardSkinEtcVO.setBtnList(egovMessageSource.getMessage("Globals.SkinBtnListPath")); //목록 (5)
		boardSkinEtcVO.setBtnWrite(egovMessageSource.getMessage("Globals.SkinBtnWritePath")); //글쓰기
		boardSkinEtcVO.setBtnReply(egovMessageSource.getMessage("Globals.SkinBtnReplyPath")); //답변 
		boardSkinEtcVO.setBtnModify(egovMessageSource.getMessage("Globals.SkinBtnModifyPath")); // 수정
		boardSkinEtcVO.setBtnDelete(egovMessageSource.getMessage("Globals.SkinBtnDeletePath")); //삭제
		
		boardSkinEtcVO.setIconPrevBlock(egovMessageSource.getMessage("Globals.SkinIconPreBLockPath")); //아이콘이전블록
		boardSkinEtcVO.setIconNextBlock(egovMessageSource.getMessage("Globals.SkinIconNextBlockPath")); // 아이콘다음블록
		boardSkinEtcVO.setIconPrev(egovMessageSource.getMessage("Globals.SkinIconPrePath")); //아이콘이전
		boardSkinEtcVO.setIconNext(egovMessageSource.getMessage("Globals.SkinIconNextPath")); //아이콘다음
		boardSkinEtcVO.setIconFile(egovMessageSource.getMessage("Globals.SkinIconFilePath")); //아이콘파일
		boardSkinEtcVO.setIconNew(egovMessageSource.getMessage("Globals.SkinIconNewPath")); // 아이콘새글
		boardSkinEtcVO.setEmptyMessage(egovMessageSource.getMessage("bbs.SkinEmptyMsg"));
		boardSkinEtcVO.setBtnConfirm(egovMessageSource.getMessage("Globals.SkinBtnConfirmPath")); // 확인버튼
		boardSkinEtcVO.setBtnCancel(egovMessageSource.getMessage("Globals.SkinBtnCancelPath")); //취소버튼
		boardSkinEtcVO.setIconReply(egovMessageSource.getMessage("Globals.SkinIconReplyPath")); //답글
		
		// Runs after a skin is created and when the extra settings screen finds no row for a skin.
		boardService.insertBoardSkinEtc(boardSkinEtcVO);
	}

	/**
	 * 게시판 스킨 생성
	 * @param request
	 * @param boardSkinVO  게시판 스킨 객체
	 * @param bindingResult 객체 값 바인딩 결과
	 * @param status 세션 트렌젝션 상태
	 * @return redirect:/cms/board/result.sko
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/writeSkinAct.sko")
	public String writeBoardSkinAct(HttpServletRequest request,
			@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        
        // A binding error returns before any id is generated or anything is stored.
        if (bindingResult.hasFieldErrors()) {
        	return "redirect:/cms/board/result.sko?command=write&message=fail.board.valueBind&isContinueInsert="+boardSkinVO.getIsContinueInsert();
        }
        
        // With automatic creation, ids are drawn until the count query finds no skin using one.
        // Each retry uses up one generator value.
        if (boardSkinVO.isAutoCreate()) {
			String skinId = null;
			do {
				skinId = egovIdgenSkinIdService.getNextStringId();
				boardSkinVO.setSkinId(skinId);
			} while(boardService.selectBoardSkinIdCount(boardSkinVO) > 0);
		}
		
		// A hand-entered id already in use is rejected with fail.board.idDuplicate. After the
		// automatic loop above, this count is zero.
		if (boardService.selectBoardSkinIdCount(boardSkinVO) > 0) {
			//아이디 중복 메시지 리턴
			return "redirect:/cms/board/result.sko?command=update&message=fail.board.idDuplicate&isContinueInsert="+boardSkinVO.getIsContinueInsert();
		}

		// Any one of these characters, including the space, rejects the id; for example, an id of
		// my skin fails on the space. The check runs on the final id, so an automatically
		// generated id is checked too.
		String specialChar = "!@~`#$%^&*()'?;, ";
		for(int i =0; i < specialChar.length(); i++) {
			if (boardSkinVO.getSkinId().indexOf(specialChar.substring(i, i+1)) > -1) {
				return "redirect:/cms/board/result.sko?command=write&message=bbs.notUseSpecialCharacters&isContinueInsert="+boardSkinVO.getIsContinueInsert();			
			}
		}
		
		BoardSkinEtcVO boardSkinEtcVO = new BoardSkinEtcVO();

		// bbsSkinId is drawn before the upload and template reads, so a later exception still uses
		// up a generator value.
		boardSkinVO.setBbsSkinId(egovIdgenSkinService.getNextLongId());
		
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		UploadFile uploadFile = new UploadFile();
		
		//게시판 첨부 화일 생성
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		// Assert.state above throws IllegalStateException for a request that is not multipart, so
		// this cast is reached only with a MultipartHttpServletRequest.
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		
		// Files are stored only when the request carries at least one, in a folder named after the
		// skin id under skin_img.
		if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0) {
			String skinUploadPath = rootPath + uploadPath + "/skin_img/" + boardSkinVO.getSkinId() + "/";
			// The skin id becomes a path segment, so the folder must resolve inside skin_img. An
			// id that fails aborts with IllegalArgumentException before any file is written or any
			// row is inserted.
			if (!isWithin(new File(rootPath + uploadPath + "/skin_img/"), new File(skinUploadPath))) {
				throw new IllegalArgumentException("Invalid skinId: " + boardSkinVO.getSkinId());
			}
			fileInfoList = uploadFile.uploadFile(multiRequest, skinUploadPath);
			
			if (fileInfoList != null && fileInfoList.size() > 0) {
				// Only the first returned file's masked name is kept as the demo image, even when
				// several files arrive.
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				
				//이미지명 설정
				boardSkinVO.setSkinDemoImg(fileInfoVO.getFileMaskNm());
			}
			
		}

		//예제 파일 가져오기
		String skinPath = egovMessageSource.getMessage("Globals.SkinPath");

		// Templates are copied only when an example type was chosen. Otherwise the fragments keep
		// whatever the form sent.
		if (boardSkinVO.getExampleType() != null && !"".equals(boardSkinVO.getExampleType())) {
			// The example type is used as a folder name under default, so it is checked the same
			// way before any template file is read.
			if (!isWithin(new File(rootPath +skinPath+ "/" + "default" + "/"), new File(rootPath +skinPath+ "/" + "default" + "/" +boardSkinVO.getExampleType()))) {
				throw new IllegalArgumentException("Invalid exampleType: " + boardSkinVO.getExampleType());
			}
			// This exact JSP preamble is cut out of each template so that only the fragment body
			// is stored. A template whose preamble differs by any character, spacing or line
			// ending keeps it.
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
						header += "%>";
			
			
		    // A variant preamble importing QuestionManager, cut out the same way. Each replace
		    // leaves the text unchanged when its preamble is absent.
		    String header_survey   = "<%@ page language=\"java\" import=\"egovframework.rfc3.question.web.QuestionManager\" contentType=\"text/html; charset=utf-8\" %>\r\n";
			header_survey +=  "<%@ page import=\"egovframework.rfc3.question.vo.*\"%>\r\n";
			header_survey +=  "<%@ page import=\"egovframework.rfc3.menu.web.CmsManager\"%>\r\n";
			header_survey +=  "<%@ page import=\"egovframework.rfc3.office.web.OfficeManager\"%>\r\n";
			header_survey +=  "<%@ page import=\"egovframework.rfc3.user.web.SessionManager\"%>\r\n";
			header_survey +=  "<%@ taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\" %>\r\n";
			header_survey +=  "<%@ taglib prefix=\"spring\" uri=\"http://www.springframework.org/tags\"%>\r\n";
			header_survey +=  "<%@ taglib prefix=\"form\" uri=\"http://www.springframework.org/tags/form\" %>\r\n";
			header_survey +=  "<%@ taglib prefix=\"sec\" uri=\"http://www.springframework.org/security/tags\"%>\r\n";
			header_survey +=  "<%@ taglib uri=\"http://java.sun.com/jsp/jstl/functions\" prefix=\"fn\" %>\r\n";
			header_survey +=  "<%\r\n";
			header_survey +=  "CmsManager cm = new CmsManager(request);\r\n";
			header_survey +=  "OfficeManager om = new OfficeManager(request);\r\n";
			header_survey +=  "SessionManager sm = new SessionManager(request);\r\n";
			header_survey += "QuestionManager qm = new QuestionManager(request);\r\n";
			header_survey +=  "%>";

			// Each of the five fragment files must exist in the template folder. A missing file
			// makes readFileToString throw, and no skin row is inserted.
			boardSkinVO.setSkinHead(FileUtils.readFileToString(new File(rootPath +skinPath+ "/" + "default" + "/" +boardSkinVO.getExampleType()+"/head.jsp"), "UTF-8").replace(header, "").replace(header_survey, ""));
			
			boardSkinVO.setSkinList(FileUtils.readFileToString(new File(rootPath +skinPath+ "/" + "default" + "/" +boardSkinVO.getExampleType()+"/list.jsp"), "UTF-8").replace(header, "").replace(header_survey, ""));
			
			boardSkinVO.setSkinView(FileUtils.readFileToString(new File(rootPath +skinPath+ "/" + "default" + "/" +boardSkinVO.getExampleType()+"/view.jsp"), "UTF-8").replace(header, "").replace(header_survey, ""));
			
			boardSkinVO.setSkinWrite(FileUtils.readFileToString(new File(rootPath +skinPath+ "/" + "default" + "/" +boardSkinVO.getExampleType()+"/write.jsp"), "UTF-8").replace(header, "").replace(header_survey, ""));
			
			boardSkinVO.setSkinFooter(FileUtils.readFileToString(new File(rootPath +skinPath+ "/" + "default" + "/" +boardSkinVO.getExampleType()+"/footer.jsp"), "UTF-8").replace(header, "").replace(header_survey, ""));
		}
		
		
		// The skin row is inserted first, then a default extra settings row with the same skinId.
		// If the second insert fails, the skin has no extra settings until writeBoardSkinEtc
		// creates them.
		boardService.insertBoardSkin(boardSkinVO);


		boardSkinEtcVO.setSkinId(boardSkinVO.getSkinId());
		
		insertBoardSkinEtc(boardSkinEtcVO);

		return "redirect:/cms/board/result.sko?command=write&message=success.common.insert&isContinueInsert="+boardSkinVO.getIsContinueInsert();
		
	}


	/**
	 * 게시판 스킨 수정
	 * @param request
	 * @param boardSkinVO  게시판 스킨 객체
	 * @param bindingResult 객체 값 바인딩 결과
	 * @param status 세션 트렌젝션 상태
	 * @return redirect:/cms/board/result.sko
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/updateSkinAct.sko")
	public String updateBoardSkinAct(HttpServletRequest request,
			@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        
        // A binding error returns before any upload or update.
        if (bindingResult.hasFieldErrors()) {
        	return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert="+boardSkinVO.getIsContinueInsert();
        }
        
		// Upload handling matches writeBoardSkinAct: files go to skin_img plus the skin id after
		// the isWithin check, and the first file's masked name becomes the demo image.
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		UploadFile uploadFile = new UploadFile();
		
		//게시판 첨부 화일 생성
		Assert.state(request instanceof MultipartHttpServletRequest, "request !instanceof MultipartHttpServletRequest");
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
		
		List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
		
		if (multiRequest.getFileMap() != null && multiRequest.getFileMap().size() > 0) {
			String skinUploadPath = rootPath + uploadPath + "/skin_img/" + boardSkinVO.getSkinId() + "/";
			if (!isWithin(new File(rootPath + uploadPath + "/skin_img/"), new File(skinUploadPath))) {
				throw new IllegalArgumentException("Invalid skinId: " + boardSkinVO.getSkinId());
			}
			fileInfoList = uploadFile.uploadFile(multiRequest, skinUploadPath);
			
			if (fileInfoList != null && fileInfoList.size() > 0) {
				log.debug("SKIN DEMO UMG UPLOAD PATH : " + rootPath + uploadPath + "/skin_img/" + boardSkinVO.getSkinId() + "/");
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				
				//이미지명 설정
				boardSkinVO.setSkinDemoImg(fileInfoVO.getFileMaskNm());
			}
			
		}

		
		// Without an upload, the demo image field keeps whatever value was bound from the form.
		boardService.updateBoardSkin(boardSkinVO);
		
		return "redirect:/cms/board/result.sko?command=update&message=success.common.update";
		
	}


	/**
	 * 게시판 스킨 추가설정 
	 * @param boardSkinVO  게시판 스킨 객체
	 * @param request form 데이터관리객체
	 * @param response 응답관리객체
	 * @param model 리턴 모델 객체
	 * @return rfc3/cms/board/skin/writeEtc
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/writeEtc.sko")
	public String writeBoardSkinEtc(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			@ModelAttribute("searchVO") BoardVO searchVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {
		
		// The stored skin replaces the bound VO, and its skinId keys the extra settings lookup.
		boardSkinVO = boardService.getBoardSkin(boardSkinVO);
		model.addAttribute("boardSkinVO", boardSkinVO);
		
		BoardSkinEtcVO boardSkinEtcVO = new BoardSkinEtcVO();
		
		boardSkinEtcVO.setSkinId(boardSkinVO.getSkinId());
		
		// A skin without extra settings first gets a row of configured defaults, so the fetch
		// below finds a row.
		if (boardService.selectBoardSkinEtcCount(boardSkinEtcVO) <= 0) {
			insertBoardSkinEtc(boardSkinEtcVO);
		}	

		boardSkinEtcVO = boardService.getBoardSkinEtc(boardSkinEtcVO);

		// The form is marked to submit as an update, which posts to updateEtcAct.
		boardSkinEtcVO.setCommand("update");
		model.addAttribute("boardSkinEtcVO", boardSkinEtcVO);
		model.addAttribute("htmlValiatorIsUse", egovMessageSource.getMessage("Globals.htmlValiator.isUse"));

		return "rfc3/cms/board/skin/writeEtc";
	}

	/**
	 * 게시판 스킨 추가설정 수정
	 * @param boardSkinEtcVO  게시판 스킨 추가설정 객체
	 * @param bindingResult 객체 값 바인딩 결과
	 * @param status 세션 트렌젝션 상태
	 * @return redirect:/cms/board/result.sko
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/updateEtcAct.sko")
	public String updateBoardSkinEtcAct(@ModelAttribute("boardSkinEtcVO") BoardSkinEtcVO boardSkinEtcVO,
			BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        
        // A binding error returns before anything is written.
        if (bindingResult.hasFieldErrors()) {
        	return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert="+boardSkinEtcVO.getIsContinueInsert();
        }
        
		
		// Writes the bound settings as sent; defaults are not applied again on this path.
		boardService.updateBoardSkinEtc(boardSkinEtcVO);
		
		return "redirect:/cms/board/result.sko?command=update&message=success.common.update";
		
	}

	/**
	 * 게시판 스킨 백업히스토리 리스트
	 * @param boardSkinHistoryVO 게시판 스킨 객체
	 * @param request form 데이터관리객체
	 * @param response 응답관리객체
	 * @param model 리턴 모델 객체
	 * @return rfc3/cms/board/skin/backupList
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/backupSkinList.sko")
	public String backupSkinList(@ModelAttribute("boardSkinHistoryVO") BoardSkinHistoryVO boardSkinHistoryVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {

		//서번 언어
		String lang = "ko";                                                                                                                                                                      
                                         
        try{  lang = ((java.util.Locale)request.getAttribute("locale")).getLanguage(); }catch (Exception ex){};

        model.addAttribute("lang", lang);
        
        List<BoardSkinHistoryVO> boardSkinHistoryVOList = new ArrayList<BoardSkinHistoryVO>();
        
        // firstIndex is fixed at 0 and pageIndex is not used, so only the first pageSize history
        // rows are fetched.
        boardSkinHistoryVO.setFirstIndex(0);
        boardSkinHistoryVO.setRecordCountPerPage(boardSkinHistoryVO.getPageSize());

        boardSkinHistoryVOList = boardService.selectBoardSkinBackup(boardSkinHistoryVO);
        
		model.addAttribute("boardSkinHistoryVO", boardSkinHistoryVO);
		model.addAttribute("boardSkinHistoryVOList", boardSkinHistoryVOList);
		
		return "rfc3/cms/board/skin/backupList";
		
	}

	/**
	 * 게시판 스킨 백업히스토리 상세
	 * @param boardSkinHistoryVO 게시판 스킨 객체
	 * @param request form 데이터관리객체
	 * @param response 응답관리객체
	 * @param model 리턴 모델 객체
	 * @return rfc3/cms/board/skin/backupView
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/backupSkinView.sko")
	public String backupSkinView(@ModelAttribute("boardSkinHistoryVO") BoardSkinHistoryVO boardSkinHistoryVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {

		//서번 언어
		String lang = "ko";                                                                                                                                                                      
                                         
        try{  lang = ((java.util.Locale)request.getAttribute("locale")).getLanguage(); }catch (Exception ex){};

        model.addAttribute("lang", lang);
        
        // The bound VO only carries the key; it is replaced by the stored history row shown in the
        // view.
        boardSkinHistoryVO = boardService.getBoardSkinBackup(boardSkinHistoryVO);
        
		model.addAttribute("boardSkinHistoryVO", boardSkinHistoryVO);
		
		return "rfc3/cms/board/skin/backupView";
		
	}


	/**
	 * HEADER/FOOTER 수정 
	 * @param boardSkinVO  게시판 스킨 객체
	 * @param request form 데이터관리객체
	 * @param response 응답관리객체
	 * @param model 리턴 모델 객체
	 * @return rfc3/cms/board/skin/writeSkinPublic
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/writeSkinPublic.sko")
	public String writeBoardSkinPublic(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			@ModelAttribute("searchVO") BoardVO searchVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {
		
		// Loads the stored fragment areas for the head and footer editor, along with the HTML
		// validator switch.
		boardSkinVO = boardService.selectBoardSkinArea(boardSkinVO);
		model.addAttribute("boardSkinVO", boardSkinVO);
		model.addAttribute("htmlValiatorIsUse", egovMessageSource.getMessage("Globals.htmlValiator.isUse"));

		return "rfc3/cms/board/skin/writeSkinPublic";
	}

	/**
	 * 게시판 스킨 HEADER/FOOTER 수정
	 * @param boardSkinVO  게시판 스킨 객체
	 * @param bindingResult 객체 값 바인딩 결과
	 * @param status 세션 트렌젝션 상태
	 * @return redirect:/cms/board/result.sko
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/updateSkinPublicAct.sko")
	public String updateBoardSkinPublicAct(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        
        // A binding error returns before the stored skin is read or changed.
        if (bindingResult.hasFieldErrors()) {
        	return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert="+boardSkinVO.getIsContinueInsert();
        }
        
		//스킨 데이터 가져오기
		BoardSkinVO boardSkinVOTemp = boardService.getBoardSkinId(boardSkinVO);
		
		// The stored skin was read just before this update, so the backups below hold the head and
		// footer text as it was before the edit.
		boardService.updateBoardSkinPublic(boardSkinVO);
		
		BoardSkinHistoryVO boardSkinHistoryVO = new BoardSkinHistoryVO();
		
		// One history VO is reused: type SKIN, the skin id and the current user stay fixed, while
		// sid, area and content change between the HEAD row and the FOOTER row.
		boardSkinHistoryVO.setBackupSid(egovIdgenSkinBackService.getNextLongId());
		boardSkinHistoryVO.setBackupType("SKIN");
		boardSkinHistoryVO.setBackupId(boardSkinVO.getSkinId());
		boardSkinHistoryVO.setUserId(EgovUserDetailsHelper.getId());
		boardSkinHistoryVO.setBackupArea("HEAD");
		boardSkinHistoryVO.setBackupContent(boardSkinVOTemp.getSkinHead());
		
		boardService.insertBoardSkinBackup(boardSkinHistoryVO);

		// A fresh sid is needed before the second insert, otherwise the FOOTER row would reuse the
		// HEAD row's id.
		boardSkinHistoryVO.setBackupSid(egovIdgenSkinBackService.getNextLongId());
		boardSkinHistoryVO.setBackupArea("FOOTER");
		boardSkinHistoryVO.setBackupContent(boardSkinVOTemp.getSkinFooter());
		
		boardService.insertBoardSkinBackup(boardSkinHistoryVO);

		return "redirect:/cms/board/result.sko?command=update&message=success.common.update";
		
	}

	/**
	 * 리스트 수정 
	 * @param boardSkinVO  게시판 스킨 객체
	 * @param request form 데이터관리객체
	 * @param response 응답관리객체
	 * @param model 리턴 모델 객체
	 * @return rfc3/cms/board/skin/writeSkinList
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/writeSkinList.sko")
	public String writeBoardSkinList(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			@ModelAttribute("searchVO") BoardVO searchVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {

		//서번 언어
		String lang = "ko";                                                                                                                                                                      
                                         
        try{  lang = ((java.util.Locale)request.getAttribute("locale")).getLanguage(); }catch (Exception ex){};

        model.addAttribute("lang", lang);
		
		// Besides the stored fragments, the list editor gets the template types and the validator
		// switch.
		boardSkinVO = boardService.selectBoardSkinArea(boardSkinVO);
		model.addAttribute("boardSkinVO", boardSkinVO);

		HashMap<String, String> skinTypeMap = getSkinTypeList();
		model.addAttribute("skinTypeMap", skinTypeMap);
		model.addAttribute("htmlValiatorIsUse", egovMessageSource.getMessage("Globals.htmlValiator.isUse"));

		return "rfc3/cms/board/skin/writeSkinList";
	}

	/**
	 * 게시판 스킨 리스트 파일 수정  
	 * @param boardSkinVO  게시판 스킨 객체
	 * @param bindingResult 객체 값 바인딩 결과
	 * @param status 세션 트렌젝션 상태
	 * @return redirect:/cms/board/result.sko
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/updateSkinListAct.sko")
	public String updateBoardSkinListAct(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        
        if (bindingResult.hasFieldErrors()) {
        	return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert="+boardSkinVO.getIsContinueInsert();
        }
        
		//스킨 데이터 가져오기
		BoardSkinVO boardSkinVOTemp = boardService.getBoardSkinId(boardSkinVO);
		
		// The earlier list fragment was read before this update, so the LIST backup below holds
		// the replaced text.
		boardService.updateBoardSkinList(boardSkinVO);
		
		BoardSkinHistoryVO boardSkinHistoryVO = new BoardSkinHistoryVO();
		
		boardSkinHistoryVO.setBackupSid(egovIdgenSkinBackService.getNextLongId());
		boardSkinHistoryVO.setBackupType("SKIN");
		boardSkinHistoryVO.setBackupId(boardSkinVO.getSkinId());
		boardSkinHistoryVO.setUserId(EgovUserDetailsHelper.getId());
		// Only the list area is backed up, as a single history row.
		boardSkinHistoryVO.setBackupArea("LIST");
		boardSkinHistoryVO.setBackupContent(boardSkinVOTemp.getSkinList());
		
		boardService.insertBoardSkinBackup(boardSkinHistoryVO);

		return "redirect:/cms/board/result.sko?command=update&message=success.common.update";
	}

	/**
	 * 등록/답글 수정 
	 * @param boardSkinVO  게시판 스킨 객체
	 * @param request form 데이터관리객체
	 * @param response 응답관리객체
	 * @param model 리턴 모델 객체
	 * @return rfc3/cms/board/skin/writeSkinWrite
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/writeSkinWrite.sko")
	public String writeBoardSkinWrite(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			@ModelAttribute("searchVO") BoardVO searchVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {
		
		// Loads the stored fragments for the write and reply editor, plus the template types and
		// the validator switch.
		boardSkinVO = boardService.selectBoardSkinArea(boardSkinVO);
		model.addAttribute("boardSkinVO", boardSkinVO);

		HashMap<String, String> skinTypeMap = getSkinTypeList();
		model.addAttribute("skinTypeMap", skinTypeMap);
		model.addAttribute("htmlValiatorIsUse", egovMessageSource.getMessage("Globals.htmlValiator.isUse"));

		return "rfc3/cms/board/skin/writeSkinWrite";
	}

	/**
	 * 게시판 스킨 등록/답글 파일 수정  
	 * @param boardSkinVO  게시판 스킨 객체
	 * @param bindingResult 객체 값 바인딩 결과
	 * @param status 세션 트렌젝션 상태
	 * @return redirect:/cms/board/result.sko
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/updateSkinWriteAct.sko")
	public String updateBoardSkinWriteAct(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        
        if (bindingResult.hasFieldErrors()) {
        	return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert="+boardSkinVO.getIsContinueInsert();
        }
        
		//스킨 데이터 가져오기
		BoardSkinVO boardSkinVOTemp = boardService.getBoardSkinId(boardSkinVO);
		
		// The earlier write fragment was read first, so the WRITE backup below keeps the text
		// being replaced.
		boardService.updateBoardSkinWrite(boardSkinVO);
		
		BoardSkinHistoryVO boardSkinHistoryVO = new BoardSkinHistoryVO();
		
		boardSkinHistoryVO.setBackupSid(egovIdgenSkinBackService.getNextLongId());
		boardSkinHistoryVO.setBackupType("SKIN");
		boardSkinHistoryVO.setBackupId(boardSkinVO.getSkinId());
		boardSkinHistoryVO.setUserId(EgovUserDetailsHelper.getId());
		boardSkinHistoryVO.setBackupArea("WRITE");
		boardSkinHistoryVO.setBackupContent(boardSkinVOTemp.getSkinWrite());
		
		boardService.insertBoardSkinBackup(boardSkinHistoryVO);
		
		return "redirect:/cms/board/result.sko?command=update&message=success.common.update";
	}

	/**
	 * 상세 수정 
	 * @param boardSkinVO  게시판 스킨 객체
	 * @param request form 데이터관리객체
	 * @param response 응답관리객체
	 * @param model 리턴 모델 객체
	 * @return rfc3/cms/board/skin/writeSkinView
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/writeSkinView.sko")
	public String writeBoardSkinView(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			@ModelAttribute("searchVO") BoardVO searchVO,
			HttpServletRequest request,
			HttpServletResponse response,
			ModelMap model) throws Exception {
		
		// Loads the stored fragments for the detail view editor, plus the template types and the
		// validator switch.
		boardSkinVO = boardService.selectBoardSkinArea(boardSkinVO);
		model.addAttribute("boardSkinVO", boardSkinVO);

		HashMap<String, String> skinTypeMap = getSkinTypeList();
		model.addAttribute("skinTypeMap", skinTypeMap);
		model.addAttribute("htmlValiatorIsUse", egovMessageSource.getMessage("Globals.htmlValiator.isUse"));

		return "rfc3/cms/board/skin/writeSkinView";
	}

	/**
	 * 게시판 스킨 상세 파일 수정  
	 * @param boardSkinVO  게시판 스킨 객체
	 * @param bindingResult 객체 값 바인딩 결과
	 * @param status 세션 트렌젝션 상태
	 * @return redirect:/cms/board/result.sko
	 * @exception Exception
	 */
	@RequestMapping("/cms/board/skin/updateSkinViewAct.sko")
	public String updateBoardSkinViewAct(@ModelAttribute("boardSkinVO") BoardSkinVO boardSkinVO,
			BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {
        
        if (bindingResult.hasFieldErrors()) {
        	return "redirect:/cms/board/result.sko?command=update&message=fail.board.valueBind&isContinueInsert="+boardSkinVO.getIsContinueInsert();
        }
        
		//스킨 데이터 가져오기
		BoardSkinVO boardSkinVOTemp = boardService.getBoardSkinId(boardSkinVO);
		
		// The earlier view fragment was read first, so the VIEW backup below keeps the text being
		// replaced.
		boardService.updateBoardSkinView(boardSkinVO);
		
		BoardSkinHistoryVO boardSkinHistoryVO = new BoardSkinHistoryVO();
		
		boardSkinHistoryVO.setBackupSid(egovIdgenSkinBackService.getNextLongId());
		boardSkinHistoryVO.setBackupType("SKIN");
		boardSkinHistoryVO.setBackupId(boardSkinVO.getSkinId());
		boardSkinHistoryVO.setUserId(EgovUserDetailsHelper.getId());
		// Only the view area is saved, as one history row with a new sid.
		boardSkinHistoryVO.setBackupArea("VIEW");
		boardSkinHistoryVO.setBackupContent(boardSkinVOTemp.getSkinView());
		
		boardService.insertBoardSkinBackup(boardSkinHistoryVO);
		
		return "redirect:/cms/board/result.sko?command=update&message=success.common.update";
	}
	
}
