package egovframework.rfc3.menu.web;

import com.ibatis.common.beans.ProbeException;
import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.board.vo.BoardCategoryVO;
import egovframework.rfc3.board.vo.BoardExtensionVO;
import egovframework.rfc3.board.vo.BoardSkinVO;
import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.category.vo.CategoryCode3VO;
import egovframework.rfc3.common.util.EgovFileTool;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.MenuQrCodeUtil;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.iam.acl.ExtBasePermission;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.GroupService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.util.JavaScriptUtils;
import org.springmodules.validation.commons.DefaultBeanValidator;

/**
 * Menu management controller.
 */
@Controller
@SessionAttributes(types = SessionVO.class)
public class MenuController {
    /**
     * Depth numbers for the four menu levels handled throughout the controller, held as the
     * constants 1 to 4.
     */
    private final int menuDp1 = 1;
    private final int menuDp2 = 2;
    private final int menuDp3 = 3;
    private final int menuDp4 = 4;

    @Resource(name = "MenuService")
    private MenuService menuService;

    @Resource(name = "OfficeService")
    private OfficeService officeService;

    @Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;

    /**
     * Used both to read the Globals.* settings (root and upload paths, URL extension, QR switch,
     * filename encoding) and, through its alert method, to answer the spreadsheet upload with a
     * message and a follow-up script.
     */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    @Resource(name = "ViewResourceMappingService")
    private ViewResourceMappingService viewResourceMappingService;

	/** log */
	protected Log log = LogFactory.getLog(this.getClass());

    @Autowired
    private DefaultBeanValidator beanValidator; // VALIDATOR

    private SessionVO sessionVO;

    /**
     * Supplies the menuSid for each new menu in selectMenuWriteAct; a fresh id is drawn on every
     * insert request.
     */
    @Resource(name = "RFCMenuSidGnrService")
    private EgovIdGnrService egovIdgenMenuService;

    @Resource(name = "DomainService")
    private DomainService domainService;

    @Resource(name = "BoardService")
    private BoardService boardService;

    @Resource(name = "ContentsService")
    private ContentsService contentsService;

    /**
     * Supplies the contentsSid when an insert or update asks for a linked contents page to be
     * created.
     */
    @Resource(name = "RFCContentsSidGnrService")
    private EgovIdGnrService egovIdgenContentsService;

    @Resource(name = "OfficePartService")
    private OfficePartService officePartService;

    @Resource(name = "CategoryService")
    private CategoryService categoryService;

    /**
     * Not injected; isGranted builds it from the first request and response that reach it and
     * keeps it for every later call.
     */
    private ViewManager vm;

    @Resource(name = "GroupService")
    private GroupService groupService;

    @Resource(name = "UserManageService")
    private UserManageService userManageService;

    // 분석서관리 시작 ============================================================>

    /**
     * 분석서목록 페이지로 이동
     * 
     * @param menuVO
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/cms/menu/reprsample.sko")
    public String reprsample(@ModelAttribute(value = "MenuVO") MenuVO menuVO, HttpServletRequest request, ModelMap model) throws Exception {
        // Set before the service call so the listing query runs with the admin flag on.
        menuVO.setMenuIsAdmin(true); // 관리자 메뉴 여부

        // The list result is enriched in place; nothing is copied, so the model receives the same
        // row objects the service returned.
        List<MenuVO> list = menuService.reprsample(menuVO);

        if (list != null && list.size() > 0) {
            // Each row gets a domain name and a site group name only when its id is set and the
            // lookup finds a row; otherwise the name field is left as the service returned it.
            for (MenuVO row : list) {
                // 위임관리자도메인명
                if (row.getDomainId() != null) {
                    DomainVO domainvo = domainService.getDomainInfoForDomainId(row.getDomainId());
                    if (domainvo != null) {
                        row.setDomainNm(domainvo.getDomainNm());
                    }
                }

                // 위임관리자그룹명
                if (row.getSgroupId() != null) {
                    SiteGroupVO siteGroupVO = siteGroupService.siteGroupInfo(row.getSgroupId());

                    if (siteGroupVO != null) {
                        row.setSgroupNm(siteGroupVO.getSgroupNm());
                    }
                }
            }

            // The list is added to the model only when it has rows; a null or empty result renders
            // the same view without reprsampleList.
            model.addAttribute("reprsampleList", list);

            return "rfc3/cms/menu/reprsample";
        } else {
            return "rfc3/cms/menu/reprsample";
        }
    }

    /**
     * 분석서추가 페이지로 이동
     * 
     * @param menuVO
     * @param request
     * @param model
     * @return
     */
    @RequestMapping(value = "/cms/menu/reprsampleWrite.sko")
    public String reprsampleWrite(@ModelAttribute(value = "MenuVO") MenuVO menuVO, HttpServletRequest request, ModelMap model) {

        // Only shows the upload form; nothing is read from the request or added to the model here.
        return "rfc3/cms/menu/reprsample_write";
    }

    /**
     * 분석서추가 작업
     * 
     * @param menuVO
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping(value = { "/cms/menu/reprsampleAct.sko", "/user/specifierAct.*" })
    public String reprsampleAct(@ModelAttribute(value = "MenuVO") MenuVO menuVO,
    							HttpServletRequest request,
    							HttpServletResponse response,
    							ModelMap model) throws Exception {

    	    	
    	// Stays "" unless the first uploaded file has a non-empty original name; it then holds the
    	// masked name under which the file was stored in the excel folder.
    	String realFile = "";
    	String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		
		UploadFile uploadFile = new UploadFile();
		// The request must be multipart; any other request fails this cast before anything is
		// uploaded or alerted.
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request; 

		System.out.println("reprsampleActreprsampleActreprsampleAct##################################################################################################:1:"+multiRequest.getFileMap());
		System.out.println("reprsampleActreprsampleActreprsampleAct##################################################################################################:2:"+multiRequest.getMultiFileMap());
		System.out.println("reprsampleActreprsampleActreprsampleAct##################################################################################################:3:"+multiRequest.getMultiFileMap().size());
		

		// Continues only when the multipart request carries at least one file part; with none, an
		// alert reports that nothing was uploaded and null is returned.
		if(multiRequest.getFileMap() != null && multiRequest.getMultiFileMap().size() > 0) {
			List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
			// Saves the uploaded parts under the upload root's excel folder and returns their
			// details; only element 0 of the list is used below, so extra files are stored but
			// ignored.
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+"/excel/");
			if(fileInfoList != null && fileInfoList.size() > 0){
				FileInfoVO fileInfoVO = fileInfoList.get(0);	// 첫 번째 업로드 파일만 사용
				if(!fileInfoVO.getFileNm().equals("")) {
					realFile = fileInfoVO.getFileMaskNm();
				}
				
				
				

				try {
					// The extension is everything after the last dot, so "menu.list.XLS" gives
					// "XLS"; a name without a dot gives lastIndexOf -1, and substring(0) then
					// returns the whole name.
					int pos = realFile.lastIndexOf(".");
					String fileExt = realFile.substring(pos + 1);

					// Only these four exact spellings pass; a mixed-case extension such as "Xls"
					// takes the rejection branch, which alerts and deletes the stored file.
					if (fileExt.equals("xls") || fileExt.equals("XLS") || fileExt.equals("xlsx") || fileExt.equals("XLSX")) {

						// 해당 파일정보
						FileInputStream fi = new FileInputStream(new File(rootPath + uploadPath + "/excel/" + realFile));
						// The workbook is opened with JExcelApi from the stored copy, and only the
						// first sheet is processed further.
						Workbook wb = Workbook.getWorkbook(fi);

						Cell aCell = null; // 메뉴코드
						Cell bCell = null; // 담당자ID
						Cell cCell = null; // 담당자명

						String strA = ""; // 메뉴코드
						String strB = ""; // 담당자ID
						String strC = ""; // 담당자명

						Sheet sheet = wb.getSheet(0);
						// getRows includes the header row, so a sheet with a header and three data
						// rows gives 4 and the loop visits rows 1, 2 and 3.
						int rows = sheet.getRows();

						// 첫번째 행은 제외하고 두번째행부터 markup
						for (int h = 1; h < rows; h++) {
							// The cell references are reset for every row. Columns are zero-based:
							// the menu code comes from column E (index 4), the manager id from G
							// (6) and the manager name from H (7).
							aCell = null; // 메뉴코드
							bCell = null; // 담당자ID
							cCell = null; // 담당자명

							strA = ""; // 메뉴코드
							strB = ""; // 담당자ID
							strC = ""; // 담당자명

							// 메뉴코드 cell
							aCell = sheet.getCell(4, h);
							strA = aCell.getContents();
							// 담당자 ID cell
							bCell = sheet.getCell(6, h);
							strB = bCell.getContents();
							// 담당자명 cell
							cCell = sheet.getCell(7, h);
							strC = cCell.getContents();

							// All three cells must hold text; one blank cell, including an empty
							// row still inside the sheet's range, stops the whole upload with an
							// alert and returns null.
							if (strA != null && !strA.equals("") && strB != null && !strB.equals("") && strC != null && !strC.equals("")) {

								MenuVO menuvo = new MenuVO();
								menuvo.setMenuCd(strA.trim());

								// The menu code must already exist. An unknown code aborts the
								// upload, but rows processed before it have already been passed to
								// pcodeOfficeptUpdate.
								MenuVO mrow = menuService.menuData(menuvo);
								if (mrow != null) {
									OfficePartVO officePartVO = new OfficePartVO();
									officePartVO.setUserId(strB.trim());
									officePartVO.setUserNm(strC.trim());

									/*
									 * 위임관리자에 원하는 담당자가 1명일 경우 정상 넘어갈수있지만 2개이상일 경우에는 알림메시지 와 '뒤로' 버튼으로 로 보여져야한다
									 */
									List<OfficePartVO> olist = officePartService.pcodeOfficeptSelect(officePartVO);
									// Exactly one office part must match the id and name; no
									// match, or two or more, aborts the upload with an alert
									// asking for a fresh upload.
									if (olist != null && olist.size() > 0 && olist.size() < 2) {

										// The single match must have an office code and a positive
										// sid; both are copied onto the menu query object before
										// the count and update below.
										if (olist.get(0).getOfficeCd() != null && olist.get(0).getOfficePtSid() > 0) {
											menuvo.setPcode(olist.get(0).getOfficeCd());
											menuvo.setOfficePtSid(olist.get(0).getOfficePtSid());

											int cnt = menuService.pcodeOfficeptCnt(menuvo);
											int success = 0;

											// Only a count other than 1 triggers the update; a
											// count of exactly 1 alerts with the menu code and
											// moves to the next row without aborting the upload.
											if (cnt != 1) {
												// 해당 담당자로 메뉴 매핑 등록
												success = menuService.pcodeOfficeptUpdate(menuvo);
												// A non-positive update count aborts at this row;
												// earlier rows are not revisited.
												if (success <= 0) {
													egovMessageSource.alert("UPDATE DB ERROR 처음부터 다시 업로드 및 등록을 해주십시요!", response, "history.back(-1)");
													return null;
												}// end if 실패
											} else {
												// The code is passed through
												// JavaScriptUtils.javaScriptEscape because it is
												// placed inside the alert text sent back to the
												// browser.
												egovMessageSource.alert("현 메뉴코드에 같은담장자가 설정이 되어있어 갱신이 되지않습니다.  메뉴CODE : " + JavaScriptUtils.javaScriptEscape(strA.trim()), response);
												continue;
											}
										} else {
											egovMessageSource.alert("DB ERROR", response, "history.back(-1)");
											return null;
										}// end if OfficeCd null check
									} else {
										// 목록이 0 또는 2개 이상일경우
										egovMessageSource.alert("조직도>담당관리에 담당자ID & 담당자가 존재하지않거나 2명이상 존재합니다. 처음부터 다시 업로드 및 등록을 해주십시요!", response, "history.back(-1)");
										return null;
									}// end if olist
								} else {
									egovMessageSource.alert("XLS엑셀에서 존재하지않은 메뉴코드ERROR : " + JavaScriptUtils.javaScriptEscape(strA.trim()) + " , 처음부터 다시 업로드 및 등록을 해주십시요!", response, "history.back(-1)");
									return null;
								}// end if mrow

							} else {
								egovMessageSource.alert("작성된 엑셀에 빈줄이나 cell에 값이 들어있지 않습니다. 처음부터 다시 업로드 및 등록을 해주십시요!", response, "history.back(-1)");
								return null;
							}
						}// end for
						// 파일 close
						fi.close();
						// 업로드한 파일 삭제
						if (new File(rootPath + uploadPath + "/excel/" + realFile).exists()) {
							// The stored spreadsheet is removed after the loop finishes every row,
							// and in the wrong-extension branch below.
							new File(rootPath + uploadPath + "/excel/" + realFile).delete();
						}
					} else {
						// 엑셀이아닌파일 타입에러
						egovMessageSource.alert("파일 확장자가 .xls 또는 .XLS 또는 .xlsx 또는 .XLSX 만 업로드 할수있습니다.", response, "history.back(-1)");

						// 업로드한 파일 삭제
						if (new File(rootPath + uploadPath + "/excel/" + realFile).exists()) {
							new File(rootPath + uploadPath + "/excel/" + realFile).delete();
						}

						return null;
					}

				} catch (Exception e) {
					// Any exception while reading the workbook or updating rows is logged with its
					// stack trace, and an empty view name is returned instead of an alert.
					this.log.error(e.getMessage(), e);
					return "";
				}
				// 일괄업로드 완료 알림 후 목록 갱신 및 창 닫기
				egovMessageSource.alert("일괄업로드가 완료되었습니다.", response, "opener.document.listForm.submit();self.close()");
				return null;
			} else {
	    		// The upload helper returned no file details, so no spreadsheet was processed.
	    		egovMessageSource.alert("파일이 업로드 가 되지않았습니다.", response);
	    		return null;
	    	}
		} else {
    		egovMessageSource.alert("파일이 업로드 가 되지않았습니다.", response);
    		return null;
    	}


    }

	// 메뉴 트리 목록 리스트.
    @RequestMapping(value = { "/cms/menu/list.sko","/cms/menu/listexcel.sko" })
    public String selectMenuList(@ModelAttribute("MenuVO") MenuVO menuVO, HttpServletRequest request, ModelMap model) throws Exception {
    	
    	// The request must carry a Locale under the "locale" attribute, or this cast and call
    	// fail.
    	model.addAttribute("lang", ((Locale) request.getAttribute("locale")).getLanguage());
    	// Start time for the load duration printed to standard output just before the view is
    	// chosen.
    	long begin = System.currentTimeMillis(); // 데이터 출력 시작 시간
    	
    	System.out.println("=================================================================================================");
    	System.out.println(" ############################################################################### - MENU LIST ACTION - ");
   	   
    	//-------------------------------------------
		// 로그인 권한 처리
    	//-------------------------------------------
    	List<SiteGroupVO> sgroupList = null; 
        // Both lists stay null for a user with none of the three roles, and such a user keeps the
        // sgroupId sent in the request.
        List<DomainVO> domainList = null;
    	// Only the master admin keeps the sgroupId from the request; the other two roles have it
    	// replaced by their own site group below.
    	if(EgovUserDetailsHelper.isRoleAdmin()) {
    	    //MASTER 관리자
    		sgroupList = siteGroupService.selectAllSiteGroupList("");  // 전체 사이트그룹 리스트 조회
            // The master admin's domain list follows whatever site group the request selected,
            // which may be null or empty.
            domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId()); // 특정 사이트의 도메인 정보 조회
    	}else if(EgovUserDetailsHelper.isRoleSym()) {
    	    //System관리자
    		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());  // 사용자 소속 사이트그룹 리스트 조회
    		domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId()); // 특정 사이트의 도메인 정보 조회
    		// This overwrites any sgroupId sent in the request, so a system admin only sees their
    		// own site group's menus.
    		menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId()); // ADMIN 전용 사이트 ID LOCK
    	}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
    		//도메인관리자
    		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());  // 사용자 소속 사이트를 출력
            domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId()); // 담당 도메인정보 리스트 조회
            menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId()); // ADMIN 전용 사이트 ID LOCK
            menuVO.setIsDomainAdmin(true);
            String myDomainList = "";
            if(domainList!=null) {
				for (int i = 0; i < domainList.size(); i++) {
					 DomainVO tmpVO = domainList.get(i);
					 // Each id is wrapped in single quotes and all but the last get a trailing
					 // comma, so ids d1 and d2 become " 'd1',  'd2' ".
					 if(i+1 == domainList.size()) {
						 myDomainList += " '"+tmpVO.getDomainId()+"' ";
					 }else {
						 myDomainList += " '"+tmpVO.getDomainId()+"', ";
					 }
				 }
			}
			// With no assigned domains the list is 'UNKNOWN' rather than empty, so the value
			// passed on always holds at least one quoted id.
			if (myDomainList.length() == 0) {
				myDomainList = "'UNKNOWN'";
			}
			// The quoted id list is carried on menuVO together with isDomainAdmin, so the count
			// and list queries below receive this admin's domain ids.
			menuVO.setMyDomainList(myDomainList);
    	}
    	//-------------------------------------------
    	// 변수 선언
    	//-------------------------------------------
    	List<MenuVO> menuList1 = null;
		// Level-1 and level-2 results are copied into these lists so the names added for display
		// never touch the service's own row objects.
		List<MenuVO> menuListTemp1 = new ArrayList<MenuVO>();
		List<MenuVO> menuList2 = null;
		List<MenuVO> menuListTemp2 = new ArrayList<MenuVO>();
		// TreeMap keeps the parent menu codes in sorted order for the view.
		Map<String, List<MenuVO>> menuListTempMap3 = new TreeMap<String, List<MenuVO>>();
		Map<String, List<MenuVO>> menuListTempMap4 = new TreeMap<String, List<MenuVO>>();

		// 메뉴 코드별 검색
		String menuCd1 = menuVO.getMenuSearch1();
		String menuCd2 = menuVO.getMenuSearch2();
		String menuCd3 = menuVO.getMenuSearch3();
		String menuCd4 = menuVO.getMenuSearch4();
		
		// Null search codes become "" so the equals checks below can treat missing and blank the
		// same way.
		if (menuCd1 == null)
			menuCd1 = "";
		if (menuCd2 == null)
			menuCd2 = "";
		if (menuCd3 == null)
			menuCd3 = "";
		if (menuCd4 == null)
			menuCd4 = "";

		// 메뉴 선택하지 않았을 때 : 전체 메뉴 출력
		if (   "".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)   )   {
			menuVO.setMenuCd("");
			menuVO.setMenuDp(1);
		// 대메뉴 선택했을 때 : 중메뉴 출력
		} else if ( !"".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4) ) {
			// Only contiguous selections match a branch; a gap such as level 2 chosen without
			// level 1 matches none, leaving menuCd and menuDp exactly as bound from the request.
			menuVO.setMenuCd(menuCd1);
			menuVO.setMenuDp(1);
		// 중메뉴 선택했을 때 : 소메뉴 출력
		} else if ( !"".equals(menuCd1) && !"".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4) ) {
			menuVO.setMenuCd(menuCd2);
			menuVO.setMenuDp(2);
		// 소메뉴 선택했을 때 : 소메뉴 출력 · (소소) 메뉴 출력
		} else if ( !"".equals(menuCd1) && !"".equals(menuCd2) && !"".equals(menuCd3) && "".equals(menuCd4) ) {
			menuVO.setMenuCd(menuCd3);
			menuVO.setMenuDp(3);
		// (소소) 메뉴 선택했을 때 : (소소) 메뉴 출력
		} else if ( !"".equals(menuCd1) && !"".equals(menuCd2) && !"".equals(menuCd3) && !"".equals(menuCd4) ) {
			menuVO.setMenuCd(menuCd4);
			menuVO.setMenuDp(4);
		}
		//-------------------------------------------
    	// 페이징 설정.
    	//-------------------------------------------
    	int totCnt = menuService.selectMenuTotCnt(menuVO); // 전체 레코드 수
		// PaginationInfo derives the record window from the current page and the records per page,
		// so both are set before any index is read.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(menuVO.getPageIndex());
		if( totCnt == 0 ) {
			// With no menus at all, the normal page unit from the form applies.
			paginationInfo.setRecordCountPerPage(menuVO.getPageUnit());
		}else{
			// Once any menus exist, each page holds exactly one depth-1 menu, so a total of 5
			// gives 5 pages, one top-level menu per page.
			paginationInfo.setRecordCountPerPage(1); //최상위 메뉴인 DEPTH-1 은 무조건 출력한다.
		}
		paginationInfo.setPageSize(menuVO.getPageSize());

		// These indexes come from the current page and records per page, so both must be set
		// before this point.
		menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		menuVO.setLastIndex(paginationInfo.getLastRecordIndex());
		menuVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		//ORDER BY 설정. 도메인 역순, 정렬순서, 메뉴코드순의 메뉴체계를 만든다.
		menuVO.setOrderField("DOMAIN_ID DESC," + "MENU_SORT_IX ASC," + "MENU_CD ");
		menuVO.setOrderSort("ASC");  

		// The total must be set before getTotalPageCount is read. With 5 top-level menus and one
		// per page the count is 5, so a requested page 9 is pulled back to page 5.
		paginationInfo.setTotalRecordCount(totCnt);
		// A page index past the end is pulled back to the last page, and the first index is
		// recomputed for it.
		if( paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount() ) {
			menuVO.setPageIndex(paginationInfo.getTotalPageCount()); 
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			menuVO.setFirstIndex( paginationInfo.getFirstRecordIndex() );
		}

		// menuVO goes to the view after its sgroupId, depth and code were adjusted, so the form
		// shows the values the queries actually used.
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("menuVO", menuVO);

		//-------------------------------------------
		// 쿼리 실행
    	//-------------------------------------------
		// 대메뉴 리스트 : 대분류는 모든 조건으로 받음으로 조건 설정없이 바로 출력가능.
		menuList1 = menuService.selectMenutList(menuVO);
		if (menuList1 != null && menuList1.size() > 0) {
			for (MenuVO menuDateVO : menuList1) {
				MenuVO menuTempVO = new MenuVO();
				// 전체 데이타를 카피.
				BeanUtils.copyProperties(menuTempVO, menuDateVO);
				
				//사이트아이디를 이용하여 사이트명 구한다.
				SiteGroupVO siteVO = siteGroupService.siteGroupInfo(menuDateVO.getSgroupId());
				// Each row's sgroupId and domainId must resolve to a row, because the names are
				// read without a null check; the domain lookup also supplies the port and context
				// path copied to the view row.
				menuTempVO.setSgroupNm(siteVO.getSgroupNm());
				//도메인 아이디를 이용 하여 도메인 명을 구한다.
				DomainVO domVO = domainService.getDomainInfoForDomainId(menuDateVO.getDomainId());
				menuTempVO.setDomainNm(domVO.getDomainNm());
				menuTempVO.setDomainPort(domVO.getDomainPort());
				menuTempVO.setContextPath(domVO.getContextPath());
				
				log.info("::::" + menuTempVO.getMenuContentsSid());
				log.info("::::" + menuDateVO.getMenuContentsSid());
				
				menuListTemp1.add(menuTempVO);
			}
		}
		// 중메뉴 리스트
		MenuVO menuDpVO = new MenuVO();
		// menuDpVO is created once and reused for every depth-2, depth-3 and depth-4 query in this
		// method.
		if (menuList1 != null && menuList1.size() > 0) {
			menuDpVO.setMenuDp(2);
			// Only the first depth-1 row is expanded; with one record per page that is the single
			// top-level menu on the current page.
			menuDpVO.setMenuParentCd(menuList1.get(0).getMenuCd()); // 대메뉴 최상위 한개 코드값 저장
			// Depth-2 children of the page's top menu; each one is enriched like the level-1 rows
			// and then expanded into levels 3 and 4 before the next child is handled.
			menuList2 = menuService.selectMenuDpList(menuDpVO);
			if (menuList2 != null && menuList2.size() > 0) {
				for (MenuVO menuDateVO2 : menuList2) {
					MenuVO menuTempVO2 = new MenuVO();
					// 전체 데이타를 카피.
					BeanUtils.copyProperties(menuTempVO2, menuDateVO2);
					
					//사이트아이디를 이용하여 사이트명 구한다.
					SiteGroupVO siteVO = siteGroupService.siteGroupInfo(menuDateVO2.getSgroupId());
					menuTempVO2.setSgroupNm(siteVO.getSgroupNm());
					//도메인 아이디를 이용 하여 도메인 명을 구한다.
					DomainVO domVO = domainService.getDomainInfoForDomainId(menuDateVO2.getDomainId());
					menuTempVO2.setDomainNm(domVO.getDomainNm());
					menuTempVO2.setDomainPort(domVO.getDomainPort());
					menuTempVO2.setContextPath(domVO.getContextPath());
					
					log.info("::::" + menuTempVO2.getMenuContentsSid());
					log.info("::::" + menuDateVO2.getMenuContentsSid());
					
					menuListTemp2.add(menuTempVO2);

					// 소메뉴 리스트
					List<MenuVO> menuList3 = null;
					List<MenuVO> menuListTemp3 = new ArrayList<MenuVO>();
					// menuDpVO is shared across all depths, so its depth and parent code must be
					// reset right before each query.
					menuDpVO.setMenuDp(3);
					menuDpVO.setMenuParentCd(menuDateVO2.getMenuCd()); // 중분류의 메뉴 코드값 저장

					// Depth-3 rows take the site group and domain already looked up for their
					// depth-2 parent, so no further lookups are made below depth 2.
					menuList3 = menuService.selectMenuDpList(menuDpVO);
					if (menuList3 != null && menuList3.size() > 0) {
						for (MenuVO menuDateVO3 : menuList3) {
							MenuVO menuTempVO3 = new MenuVO();
							// 전체 데이타를 카피.
							BeanUtils.copyProperties(menuTempVO3, menuDateVO3);
							
							//상위 메뉴의 사이트명을 사용한다.
							menuTempVO3.setSgroupNm(siteVO.getSgroupNm());
							//상위 메뉴의 도메인 정보를 사용한다.
							menuTempVO3.setDomainNm(domVO.getDomainNm());
							menuTempVO3.setDomainPort(domVO.getDomainPort());
							menuTempVO3.setContextPath(domVO.getContextPath());
							
							menuListTemp3.add(menuTempVO3);
							// The map is keyed by the parent's menu code; putting the same growing
							// list again on each pass leaves one entry per parent.
							menuListTempMap3.put(menuDateVO2.getMenuCd(), menuListTemp3);

							// 소소메뉴 리스트
							List<MenuVO> menuList4 = null;
							List<MenuVO> menuListTemp4 = new ArrayList<MenuVO>();
							// The depth-4 query leaves menuDpVO at depth 4; the next depth-3 row
							// resets it again, and the next depth-2 row resets it to depth 3
							// first.
							menuDpVO.setMenuDp(4);
							menuDpVO.setMenuParentCd(menuDateVO3.getMenuCd()); // 메뉴 코드값 저장
							menuList4 = menuService.selectMenuDpList(menuDpVO);
							if (menuList4 != null && menuList4.size() > 0) {

								for (MenuVO menuDateVO4 : menuList4) {
									MenuVO menuTempVO4 = new MenuVO();
									BeanUtils.copyProperties(menuTempVO4, menuDateVO4);
									
									//상위 메뉴의 사이트명을 사용한다.
									menuTempVO4.setSgroupNm(siteVO.getSgroupNm());
									//상위 메뉴의 도메인 정보를 사용한다.
									menuTempVO4.setDomainNm(domVO.getDomainNm());
									menuTempVO4.setDomainPort(domVO.getDomainPort());
									menuTempVO4.setContextPath(domVO.getContextPath());
									
									menuListTemp4.add(menuTempVO4);
									// Same keying as the depth-3 map but by the depth-3 parent's
									// code; a parent with no depth-4 children gets no key at all.
									menuListTempMap4.put(menuDateVO3.getMenuCd(), menuListTemp4);
								}
							}
						}
					}
				}
			}
		}
		
		//-------------------------------------------
    	// 검색 범위 코드 설정
    	//-------------------------------------------
		model.addAttribute("menuSearchList1", menuService.selectMenutCodeDwr(1, "", menuVO.getSgroupId(), menuVO.getDomainId())); // 대메뉴
		// Each level's choices are filtered by the code selected one level up, which is "" when
		// nothing is selected there.
		model.addAttribute("menuSearchList2", menuService.selectMenutCodeDwr(2, menuCd1, menuVO.getSgroupId(), menuVO.getDomainId())); // 중메뉴
		// Level 3 lists the children of the level-2 selection and level 4, next, the children of
		// the level-3 selection; the level-4 selection itself is not used to load a list.
		model.addAttribute("menuSearchList3", menuService.selectMenutCodeDwr(3, menuCd2, menuVO.getSgroupId(), menuVO.getDomainId())); // 소메뉴
		model.addAttribute("menuSearchList4", menuService.selectMenutCodeDwr(4, menuCd3, menuVO.getSgroupId(), menuVO.getDomainId())); // 소소메뉴

        //-------------------------------------------
    	// 화면에서 사용할 도메인 정보와 사이트 정보 객체 전달.
    	//-------------------------------------------
		model.addAttribute("domainList", domainList);
		
		// 메뉴 리스트 추가
		model.addAttribute("menuList1", menuListTemp1);
		// Level 1 and level 2 reach the view as flat lists, levels 3 and 4 as maps from parent
		// code to children.
		model.addAttribute("menuList2", menuListTemp2);
		model.addAttribute("menuListMap3", menuListTempMap3);
		model.addAttribute("menuListMap4", menuListTempMap4);

		model.addAttribute("sgroupList", sgroupList); // 사이트 그룹 조회
		
		// The URL extension and the QR switch are passed through unchanged from Globals.ext and
		// Globals.qrcode.isUse.
		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
		//QR사용 여부 (yn)
		model.addAttribute("qrIsUse", egovMessageSource.getMessage("Globals.qrcode.isUse"));

		//Check time
		long end = System.currentTimeMillis();
    	System.out.println("메뉴 목록 로딩 시간 ###############################################################################: "+(end-begin)/1000.0);
    	
    	//Excel 사용시
    	if(request.getRequestURI().indexOf("/menu/listexcel.")>-1){
    		// Only the listexcel URL reaches this view; it renders the same model as the list
    		// screen.
    		return "rfc3/cms/menu/menu_excel";
    	}
		return "rfc3/cms/menu/list";
	}
    
    // <검색> 검색어와 메뉴명이 일치하지 않는 메뉴를 목록에서 삭제.
    public List<MenuVO> searchK(List<MenuVO> menuListTemp1, MenuVO menuVO, MenuVO searchMenuVO) throws Exception {
    	// checkis records that a search was requested, and checkis2 that the keyword was found in
    	// the menu name.
    	boolean checkis = false;
    	boolean checkis2 = false;
    	if(searchMenuVO != null &&
    			searchMenuVO.getSearchCondition() != null &&
    			searchMenuVO.getSearchKeyword() != null &&
    			!searchMenuVO.getSearchCondition().equals("") &&
    			!searchMenuVO.getSearchKeyword().equals("")) {
			// The trimmed keyword is compiled as a regular expression and find accepts a match
			// anywhere, so "guide" matches "User guide page", while characters like '(' or '*'
			// keep their regex meaning and an invalid pattern throws PatternSyntaxException.
			checkis = true;
			// 패턴 객체 생성 (정규표현식 객체 생성)
		 	Pattern p = Pattern.compile(searchMenuVO.getSearchKeyword().trim());
			// 검사할 문자열 생성(Matcher 객체) - 검색에 대한 결과를 가져옴
			Matcher m = p.matcher(menuVO.getMenuNm());
			// 검색 패턴과 문자열과 일치 여부에 따라 결과
		 	if(m.find()) { // 찾으면 true 리턴
		 		// A single match anywhere in menuNm is enough to keep the menu.
		 		checkis2 = true;
		 	}
    	}

		// A menu is removed only when a search condition and keyword are both given and the name
		// does not match; with no search the list is returned unchanged.
		if(checkis && !checkis2) //검색조건있고, 비교후 결과가 없으면 List에서 삭제
			menuListTemp1.remove(menuVO);
		
		// The same list object is returned after the optional removal; remove relies on MenuVO's
		// equals to find the element.
		return menuListTemp1;
	}
    // 메뉴의 Contents Type이 목록에 포함되거나 숨김 대상 도메인이면 true.
    public boolean contentsTypecheckFun(String contentsTypeList, MenuVO menuDateVO) {
    	// Starts false and is only ever set to true, so a later list entry cannot undo an earlier
    	// match.
    	boolean contentsTypecheck = false;
    	// A null or empty type list never matches, but the domain check below still runs.
    	if(contentsTypeList != null && !contentsTypeList.equals("")) {
    	    // The "[|]" class splits on a literal pipe, so "A|B" yields A and B; entries are
    	    // trimmed before comparison.
    	    String[] contentsTypeListarr = contentsTypeList.split("[|]");

    	    // split always returns at least one element here, because the string was already
    	    // checked to be non-empty.
    	    if(contentsTypeListarr.length > 0 ) {
    	        for (int i = 0;  i < contentsTypeListarr.length; i++)  {
    	            // Both sides are trimmed, so " board " in the setting matches a menu type
    	            // "board"; a null or blank menu type never matches, and empty entries such as
    	            // the one in "A||B" are skipped.
    	            if(menuDateVO.getContentsType()!= null  &&  !menuDateVO.getContentsType().equals("")  &&  contentsTypeListarr[i] != null  &&  !contentsTypeListarr[i].equals("") &&  menuDateVO.getContentsType().trim().equals(contentsTypeListarr[i].trim()) )
    	                contentsTypecheck = true;
    	        }
    	    }
    	}
		// The result is true when either the contents type or the domain matches.
		return domainCheckFun(contentsTypecheck, menuDateVO);
	}
    //properties 파일에 지정된 도메인의 메뉴를 숨김 처리.
	public boolean domainCheckFun(boolean contentsTypecheck, MenuVO menuDateVO) {
		// The hidden-domain setting is read fresh on every call, once for the null test and once
		// for the value.
		String domainlist = "";
		try{
			// A missing or failing property is treated as an empty list, so no domain is hidden.
			domainlist = egovMessageSource.getMessage("Globals.Menu.listmanager.Domain.notList") == null ? "" : egovMessageSource.getMessage("Globals.Menu.listmanager.Domain.notList");
		}catch (Exception e) {
			domainlist ="";			
		}
		
		// Domains are checked only when the contents type has not already matched.
		if(domainlist != null && !domainlist.equals("")  && (contentsTypecheck ==false) ) {
    	    // The setting lists domain ids separated by '|', so "d1|d2" hides menus whose trimmed
    	    // domainId is d1 or d2.
    	    String[] domainTypeListarr = domainlist.split("[|]");

    	    if(domainTypeListarr.length > 0 ) {
    	        for (int i = 0;  i < domainTypeListarr.length; i++)  {
    	            if(menuDateVO.getDomainId()!= null && !menuDateVO.getDomainId().equals("") && domainTypeListarr[i] != null && !domainTypeListarr[i].equals("") && menuDateVO.getDomainId().trim().equals(domainTypeListarr[i].trim()) )
    	                contentsTypecheck = true;
    	        }
    	    }
    	}
		
		// Returns the incoming true unchanged, or true when the menu's domain is one of the listed
		// ids.
		return contentsTypecheck;
	}



    
	/**
	 * 메뉴관리 목록
	 * 
	 * @param menuVO
	 * @param searchMenuVO
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = { "/cms/menu/listmanager.sko", "/cms/menu/listmanager2.sko" })
	public String selectManagerMenuList(@ModelAttribute("MenuVO") MenuVO menuVO,
			@ModelAttribute("MenuVO") MenuVO searchMenuVO, HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws Exception {

		// Expects a Locale stored under the "locale" request attribute; getLanguage() is called on
		// it directly.
		Locale locale = (Locale) request.getAttribute("locale");
		model.addAttribute("lang", locale.getLanguage());
		/* 설정관련 */
		String contentsTypeList = ""; 
		
		// A missing message key, or any exception while reading it, leaves the excluded
		// content-type setting as "".
		try{
			contentsTypeList = egovMessageSource
					.getMessage("Globals.Menu.listmanager.ContentsType.notList") != null ? egovMessageSource
					.getMessage("Globals.Menu.listmanager.ContentsType.notList") : "";
		}catch(Exception e)
		{
			contentsTypeList = "";
		}

		
		/* 공통 */
		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		
		// Admins see every site group and the domains of the requested site group. Others are
		// limited to their own site group, and the requested sgroupId is overwritten with it.
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId( menuVO.getSgroupId());
			// The admin flag is copied onto the lower-depth query object later, so every depth is
			// queried with the same setting.
			menuVO.setMenuIsAdmin(true);
		} else {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());			
			// Every non-admin role, including sym and ROLE_RESTRICTED, takes this branch; no
			// myDomainList is built on this screen.
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setMenuIsAdmin(false);
		}

		List<ViewResourceRoleVO> viewResourceRoleList = null;
		// Filled with either the user's role names or the office chain and user id, then passed to
		// selectViewResourceMappingOfficeList to find the menu codes mapped to them.
		ViewResourceRoleVO viewResourceRoleVO = new ViewResourceRoleVO();

		// The listmanager2 URL resolves menu rights by role, and the other URL by office and user.
		// Authorities are joined with "|"; for example ["A", "B"] gives "A|B", and no authorities
		// gives "".
		if(request.getRequestURI().indexOf("listmanager2") >= 0)
		{
			List<String> authoritiesList = EgovUserDetailsHelper.getAuthorities();
			String result = "";
			String authList = "";
			for(int i=0; i < authoritiesList.size(); i++)
			{
				result = authoritiesList.get(i);
				
				authList += result;
				
				if(i < authoritiesList.size()-1 )
				{
					authList +="|";
				}
			}
			
			viewResourceRoleVO.setRefId(authList);
			viewResourceRoleVO.setRefType("ROLE");
		}else{
			
			String officeCds = "";
			String officeCdParents = "";
			// The user's organisation id starts the office chain; its ancestors are appended to it
			// below.
			String userOffice=EgovUserDetailsHelper.getOrgnztId();
			String userId = EgovUserDetailsHelper.getId();
			
			try{			
				officeCds = userOffice;
			}catch(Exception ex)
			{
				officeCds = "0000000000000";
			}

			// officeCdParents collects the office and its ancestors joined by '|'; a null or empty
			// organisation id skips the walk entirely.
			officeCdParents = officeCds;
			String ofparent = "";
			
			// 상위 부서 코드를 차례로 덧붙임
			if(officeCdParents != null && !officeCdParents.equals("")){
				int deep=0;
				
				// Each pass looks up one office and climbs one level. For office X at depth 3 with
				// parent Y at depth 2 under Z: pass one appends Y, giving "X|Y"; pass two looks up
				// Y and appends Z, giving "X|Y|Z"; Y's depth of 2 ends the loop.
				do{
					OfficeVO officeBVO = new OfficeVO(); 
					if(ofparent.equals(""))
					{
						officeBVO.setOfficeCd(officeCds);
					}else{
						officeBVO.setOfficeCd(ofparent);
					}
					// deep is reset before each lookup, so an empty result leaves it 0 and the
					// loop stops.
					deep = 0; 				
					List<OfficeVO> officeMVOList = officeService.selectOfficeSingleList(officeBVO);
					OfficeVO officeTmpVO; 
					// When the lookup returns several rows, each row deeper than 1 appends its
					// parent, and the last row's depth and parent drive the next pass.
					for (int i = 0; i < officeMVOList.size(); i++) {					
						officeTmpVO = officeMVOList.get(i);
						deep = officeTmpVO.getOfficeDp();
						if(deep > 1)
						{
							officeCdParents += "|" + officeTmpVO.getOfficeParentCd();
							ofparent = officeTmpVO.getOfficeParentCd();
						}
						log.fatal(">>>>>>>>>>>>>>>>>>>>>DEPTH::"+deep);
					}
				}while(deep > 2);
			}
			
			// With a user id, the lookup matches the office chain plus the user id (type
			// "OFFICE|USER"). Otherwise it matches the office chain alone.
			if(userId != null && !userId.equals("")){
				if(officeCdParents != null && !officeCdParents.equals("") ){
					officeCdParents +="|"+ userId ;
					viewResourceRoleVO.setRefId(officeCdParents);
				}else{
				viewResourceRoleVO.setRefId(userId);			
				}
				viewResourceRoleVO.setRefType("OFFICE|USER");						
			}else{
				viewResourceRoleVO.setRefId(officeCdParents);
				viewResourceRoleVO.setRefType("OFFICE");
			}
		}

		log.fatal("selectManagerMenuList::"+viewResourceRoleVO);
		// Each returned mapping row's category is used as a menu code in the quoted list built
		// next.
		viewResourceRoleList = viewResourceMappingService.selectViewResourceMappingOfficeList(viewResourceRoleVO);

		// Set together with myMenuCdList before the count and list queries, which read both from
		// menuVO.
		menuVO.setIsMenuAdmin(true);
		String myMenuCdList = "";
		ViewResourceRoleVO tmpVO ;
		// Builds a quoted, comma-separated category list, for example " 'A',  'B' ". A trailing
		// comma is avoided by checking for the last element.
		if(viewResourceRoleList != null){
		for (int i = 0; i < viewResourceRoleList.size(); i++) {
			tmpVO = viewResourceRoleList.get(i);
			if(i+1 ==viewResourceRoleList.size()){
				myMenuCdList +=" '" + tmpVO.getCategory() +"' ";
			}else{
				myMenuCdList +=" '" + tmpVO.getCategory() +"', ";
			}
		}
		}
		// "'none'" is a placeholder so the list handed to the menu query is never empty.
		if(myMenuCdList.equals("")){
			menuVO.setMyMenuCdList("'none'");
		}else{
			menuVO.setMyMenuCdList(myMenuCdList);
		}
		List<MenuVO> menuList1 = null;
		List<MenuVO> menuListTemp1 = new ArrayList<MenuVO>();
		MenuVO menuTempVO;
		SiteGroupVO siteVO;
		DomainVO domVO;
		List<MenuVO> menuList2 = null;
		List<MenuVO> menuListTemp2 = new ArrayList<MenuVO>();
		// Depth-3 and depth-4 children go into TreeMaps keyed by their parent's code, so the view
		// reads parents back in code order.
		Map<String, List<MenuVO>> menuListTempMap3 = new TreeMap<String, List<MenuVO>>();
		Map<String, List<MenuVO>> menuListTempMap4 = new TreeMap<String, List<MenuVO>>();
		
		
		/* TOTAL 갯수 가져오기(1레벨 거으로..)						*/
		log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: COUNT_1");
		// The total count decides the page size below, so it must be read before the pagination is
		// set up.
		menuVO.setSearchConditionUseIs(true);
		int totCnt = menuService.selectMenuTotCnt(menuVO);
		log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: COUNT_1");
		
		PaginationInfo paginationInfo = new PaginationInfo();

		paginationInfo.setCurrentPageNo(menuVO.getPageIndex());
		//1레벨 아이템 갯수 확인함. 없으면 설정된 갯수.. 있으면 100개
		if(totCnt ==0)	{
			paginationInfo.setRecordCountPerPage(menuVO.getPageUnit()); 
		}else{
			// Up to 100 top-level menus share one page here, unlike the one-per-page tree list.
			paginationInfo.setRecordCountPerPage(100);
		}
		paginationInfo.setPageSize(menuVO.getPageSize());

		// With 100 per page, page 2 gives a first index of 100 and a last index of 200.
		menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		menuVO.setLastIndex(paginationInfo.getLastRecordIndex());
		menuVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		// orderSort is appended after the last field only, giving "DOMAIN_ID DESC,MENU_SORT_IX
		// ASC,MENU_CD ASC".
		menuVO.setOrderField("DOMAIN_ID DESC," + "MENU_SORT_IX ASC," + "MENU_CD ");// 정렬 필드
		menuVO.setOrderSort("ASC");
		

		paginationInfo.setTotalRecordCount(totCnt);
		//마지막 페이지보다 클경우에는 마지막 페이지로 인덱스 변경 
		if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			// A requested page beyond the end, such as page 4 when 150 menus make 2 pages, is
			// reset to the last page and the first index recomputed.
			menuVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("menuVO", menuVO);

		log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: start1");
		/* 쿼리 수행 */
		menuList1 = menuService.selectMenutList(menuVO);
		/* 쿼리 수행 END */
		log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: end1");
		// Each top-level row is copied before site group and domain names are added. Rows for
		// which contentsTypecheckFun returns true are left out of the view list.
		if (menuList1 != null && menuList1.size() > 0) {
			for (MenuVO menuDateVO : menuList1) {

				log.info("---::::"+menuDateVO.getMenuDp());
				log.info("---::::"+menuDateVO.getMenuCd());
				menuTempVO = new MenuVO();
				BeanUtils.copyProperties(menuTempVO, menuDateVO);
				siteVO = siteGroupService.siteGroupInfo(menuDateVO.getSgroupId());
				menuTempVO.setSgroupNm(siteVO.getSgroupNm());
				
				domVO = domainService.getDomainInfoForDomainId(menuDateVO.getDomainId());			
				menuTempVO.setDomainNm(domVO.getDomainNm());
				menuTempVO.setDomainPort(domVO.getDomainPort());
				menuTempVO.setContextPath(domVO.getContextPath());

				log.info("::::"+menuTempVO.getMenuContentsSid());
				log.info("::::"+menuDateVO.getMenuContentsSid());
				if (contentsTypecheckFun(contentsTypeList, menuDateVO)) {
					
				}else{
					menuListTemp1.add(menuTempVO);
				}
			}
		}


		/* 쿼리 수행 */
		MenuVO menuDpVO = new MenuVO();
		// Every level-1 row is expanded, not only those kept in menuListTemp1, so children of a
		// hidden top menu can still appear in the lower lists.
		if (menuList1 != null && menuList1.size() > 0) {
			for (int k = 0; k < menuList1.size(); k++) {

				// The depth sent for the children query is the parent row's own depth and the
				// parent code its menu code; the depth-3 and depth-4 queries set their depth
				// explicitly.
				menuDpVO.setMenuDp(menuList1.get(k).getMenuDp());
				menuDpVO.setMenuParentCd(menuList1.get(k).getMenuCd());
				menuDpVO.setMenuIsAdmin(menuVO.getMenuIsAdmin());
				log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: start2:"+k);
				log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: start2::"+menuList1.get(k).getMenuCd());
				menuList2 = menuService.selectMenuDpList(menuDpVO);
				log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: end2");
				log.info("menuList2 ::::: "+menuDpVO.getMenuParentCd());
				log.info("menuList2 ::::: "+menuList2.size());
				if (menuList2 != null && menuList2.size() > 0) {
					for (MenuVO menuDateVO2 : menuList2) {

						// menuTempVO, siteVO and domVO are method-level variables reassigned on
						// each row; domVO here is the depth-2 row's domain and stays set while
						// that row's children are processed.
						menuTempVO = new MenuVO();
						BeanUtils.copyProperties(menuTempVO, menuDateVO2);
						siteVO = siteGroupService.siteGroupInfo(menuDateVO2.getSgroupId());
						menuTempVO.setSgroupNm(siteVO.getSgroupNm());
						
						domVO = domainService.getDomainInfoForDomainId(menuDateVO2.getDomainId());			
						menuTempVO.setDomainNm(domVO.getDomainNm());
						menuTempVO.setDomainPort(domVO.getDomainPort());
						menuTempVO.setContextPath(domVO.getContextPath());

						log.info("::::"+menuTempVO.getMenuContentsSid());
						log.info("::::"+menuDateVO2.getMenuContentsSid());
						// Children of a level-2 row are still queried and collected even when that
						// row itself is left out.
						if (contentsTypecheckFun(contentsTypeList, menuDateVO2)) {

						}else{
							menuListTemp2.add(menuTempVO);
						}
						
						List<MenuVO> menuList3 = null;
						List<MenuVO> menuListTemp3 = new ArrayList<MenuVO>();

						// menuDpVO must be reset here because the previous depth-4 query left it
						// at depth 4 with a depth-3 parent code.
						menuDpVO.setMenuDp(3);
						menuDpVO.setMenuParentCd(menuDateVO2.getMenuCd());
						menuList3 = menuService.selectMenuDpList(menuDpVO);
						
						if (menuList3 != null && menuList3.size() > 0) {
							for (MenuVO menuDateVO3 : menuList3) {
								menuTempVO = new MenuVO();
								BeanUtils.copyProperties(menuTempVO, menuDateVO3);
								
								// Level-3 and level-4 rows take the site group and domain looked
								// up for their level-2 ancestor; there is no lookup of their own.
								menuTempVO.setSgroupNm(siteVO.getSgroupNm());								
								menuTempVO.setDomainNm(domVO.getDomainNm());
								menuTempVO.setDomainPort(domVO.getDomainPort());
								menuTempVO.setContextPath(domVO.getContextPath());
								
								if (contentsTypecheckFun(contentsTypeList, menuDateVO3)) {
	
								}else{
									menuListTemp3.add(menuTempVO);
									// Keyed by the level-2 menu code. A key exists only once at
									// least one child is kept. The TreeMap orders keys by code.
									menuListTempMap3.put(menuDateVO2.getMenuCd(), menuListTemp3);
								}

								// Depth-4 children are fetched for every depth-3 row, including
								// rows that contentsTypecheckFun left out of the depth-3 list.
								List<MenuVO> menuList4 = null;
								List<MenuVO> menuListTemp4 = new ArrayList<MenuVO>();
								
								menuDpVO.setMenuDp(4);
								menuDpVO.setMenuParentCd(menuDateVO3.getMenuCd());
								menuList4 = menuService.selectMenuDpList(menuDpVO);
								if (menuList4 != null && menuList4.size() > 0) {
									for (MenuVO menuDateVO4 : menuList4) {
										menuTempVO = new MenuVO();
										BeanUtils.copyProperties(menuTempVO, menuDateVO4);

										menuTempVO.setSgroupNm(siteVO.getSgroupNm());								
										menuTempVO.setDomainNm(domVO.getDomainNm());
										menuTempVO.setDomainPort(domVO.getDomainPort());
										menuTempVO.setContextPath(domVO.getContextPath());

										if (contentsTypecheckFun(contentsTypeList, menuDateVO4)) {

										}else{
											menuListTemp4.add(menuTempVO);
											// Keyed by the level-3 menu code, with the same rule
											// as the level-3 map.
											menuListTempMap4.put(menuDateVO3.getMenuCd(), menuListTemp4);
										}
									}								
								}
							}
						}
					}
					
				}
			}
		}

		// Level 1 and level 2 go to the view as flat lists, and levels 3 and 4 as maps from parent
		// code to children.
		model.addAttribute("domainList", domainList);
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("menuList1", menuListTemp1);	
		model.addAttribute("menuList2", menuListTemp2);	
		model.addAttribute("menuListMap3", menuListTempMap3);
		model.addAttribute("menuListMap4", menuListTempMap4);

		// The same two settings as the tree list, passed through unchanged for the view.
		model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
		model.addAttribute("qrIsUse", egovMessageSource.getMessage("Globals.qrcode.isUse"));
		
		return "rfc3/cms/menu/listmanager";
	}

	/**
	 * Builds the model for the menu form. With command "update", the stored menu is loaded, and
	 * its shortcut office codes, contents, categories and sort order are split into the separate
	 * fields the form uses. Otherwise, only the cascading menu search lists are prepared. The site
	 * group and domain lists always depend on the caller's role.
	 */
	@RequestMapping(value = "/cms/menu/write.sko")
	public String selectMenuWrite(@ModelAttribute("MenuVO") MenuVO menuVO, HttpServletRequest request,
			ModelMap model) throws Exception {
		// The request must carry a Locale under "locale". If it is missing, this line throws
		// before anything is added to the model.
		String lang = ((Locale) request.getAttribute("locale")).getLanguage();
		model.addAttribute("lang", lang);

		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		// menuList is never filled in this method, so the view always receives null for it.
		List<MenuVO> menuList = null;

		// 바로가기 메뉴영역
		List<OfficeVO> menuBoardBoardDpList1 = null;
		List<OfficeVO> menuBoardBoardDpList2 = null;
		List<OfficeVO> menuBoardBoardDpList3 = null;
		List<OfficeVO> menuBoardBoardDpList4 = null;
		List<OfficeVO> menuDpList1 = null;
		List<OfficeVO> menuDpList2 = null;
		List<OfficeVO> menuDpList3 = null;
		List<OfficeVO> menuDpList4 = null;
		List<OfficePartVO> officePartpList = null;
		// 바로가기2 영역
		List<OfficeVO> menu2DpList1 = null;
		List<OfficeVO> menu2DpList2 = null;
		List<OfficeVO> menu2DpList3 = null;
		List<OfficeVO> menu2DpList4 = null;
		List<OfficePartVO> officePartpList2 = null;
		// 바로가기3 영역
		List<OfficeVO> menu3DpList1 = null;
		List<OfficeVO> menu3DpList2 = null;
		List<OfficeVO> menu3DpList3 = null;
		List<OfficeVO> menu3DpList4 = null;
		List<OfficePartVO> officePartpList3 = null;
		// 바로가기4 영역
		List<OfficeVO> menu4DpList1 = null;
		List<OfficeVO> menu4DpList2 = null;
		List<OfficeVO> menu4DpList3 = null;
		List<OfficeVO> menu4DpList4 = null;
		List<OfficePartVO> officePartpList4 = null;

		// getCommand must not be null. Any value other than "update" takes the new-menu branch
		// below.
		if (menuVO.getCommand().equals("update")) {
			// 메뉴 정보
			menuVO = menuService.menuData(menuVO);
			// menuData replaces the request-bound object, so from here on every field comes from
			// the stored menu and not from the form.
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>" + menuVO);

			// Domains of the stored menu's site group; the role block at the end of the method may
			// replace this list.
			domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());

			OfficeVO officeVO = new OfficeVO();
			// This lookup uses boardPcode before the null default below is applied. Later shortcut
			// sections reuse officeVO for their own codes, so this result is only valid for the
			// board shortcut block.
			officeVO = officeService.selectOfficeListVO(menuVO.getBoardPcode());

			// A menu at depth n shows the names of its ancestors at levels 1..n-1, each looked up
			// by level and the menu's own code. Depth 1, or any other value, sets no ancestor
			// name.
			if (menuVO.getMenuDp() == 2) {
				// Any language code containing "en" selects the English name. Every other language
				// uses the stored menu name.
				if (lang.indexOf("en") > -1)
					menuVO.setMenuNm1(menuService.menuDataMenuCd(1, menuVO.getMenuCd()).getEngName());
				else
					menuVO.setMenuNm1(menuService.menuDataMenuCd(1, menuVO.getMenuCd()).getMenuNm());
			} else if (menuVO.getMenuDp() == 3) {
				if (lang.indexOf("en") > -1) {
					menuVO.setMenuNm1(menuService.menuDataMenuCd(1, menuVO.getMenuCd()).getEngName());
					menuVO.setMenuNm2(menuService.menuDataMenuCd(2, menuVO.getMenuCd()).getEngName());
				} else {
					menuVO.setMenuNm1(menuService.menuDataMenuCd(1, menuVO.getMenuCd()).getMenuNm());
					menuVO.setMenuNm2(menuService.menuDataMenuCd(2, menuVO.getMenuCd()).getMenuNm());
				}
			} else if (menuVO.getMenuDp() == 4) {
				if (lang.indexOf("en") > -1) {
					menuVO.setMenuNm1(menuService.menuDataMenuCd(1, menuVO.getMenuCd()).getEngName());
					menuVO.setMenuNm2(menuService.menuDataMenuCd(2, menuVO.getMenuCd()).getEngName());
					menuVO.setMenuNm3(menuService.menuDataMenuCd(3, menuVO.getMenuCd()).getEngName());
				} else {
					menuVO.setMenuNm1(menuService.menuDataMenuCd(1, menuVO.getMenuCd()).getMenuNm());
					menuVO.setMenuNm2(menuService.menuDataMenuCd(2, menuVO.getMenuCd()).getMenuNm());
					menuVO.setMenuNm3(menuService.menuDataMenuCd(3, menuVO.getMenuCd()).getMenuNm());
				}
			}

			// 바로가기
			if (menuVO.getMenuBoardGb() == null)
				menuVO.setMenuBoardGb("");
			if (menuVO.getBoardPcode() == null)
				menuVO.setBoardPcode("");
			if (menuVO.getMenuBoardPeriod() == null)
				menuVO.setMenuBoardPeriod("");
			// Office codes are 13 characters in 4+3+3+3 segments, and each level's code keeps its
			// prefix and pads with zeros. For "1234567890123", level 1 is "1234000000000", level 2
			// is "1234567000000" and level 3 is "1234567890000". A code shorter than the prefix a
			// branch cuts throws StringIndexOutOfBoundsException.
			if (menuVO.getMenuBoardGb().equals("pcode") && menuVO.getBoardPcode().length() > 0) {
				// The first-level list is loaded for this site group whether or not the office is
				// found. When the office is missing, only that list is shown.
				menuBoardBoardDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				if (officeVO != null) {
					// For an office at depth n, the codes for levels 1..n are filled in, and the
					// lists for levels 1..n+1 are loaded. The extra list offers the children of
					// the selected office. A depth outside 1..4 adds no list at all.
					if (officeVO.getOfficeDp() == 1) {
						menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4) + "000000000");
						model.addAttribute("menuBoardBoardDpList1", menuBoardBoardDpList1);

						menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
						model.addAttribute("menuBoardBoardDpList2", menuBoardBoardDpList2);

					} else if (officeVO.getOfficeDp() == 2) {
						menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4) + "000000000");
						menuVO.setBpcode_2(menuVO.getBoardPcode().substring(0, 7) + "000000");

						menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
						menuBoardBoardDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getBoardPcode());

						model.addAttribute("menuBoardBoardDpList1", menuBoardBoardDpList1);
						model.addAttribute("menuBoardBoardDpList2", menuBoardBoardDpList2);
						model.addAttribute("menuBoardBoardDpList3", menuBoardBoardDpList3);
					} else if (officeVO.getOfficeDp() == 3) {
						menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4) + "000000000");
						menuVO.setBpcode_2(menuVO.getBoardPcode().substring(0, 7) + "000000");
						menuVO.setBpcode_3(menuVO.getBoardPcode().substring(0, 10) + "000");

						menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
						menuBoardBoardDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getBoardPcode());
						menuBoardBoardDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getBoardPcode());

						model.addAttribute("menuBoardBoardDpList1", menuBoardBoardDpList1);
						model.addAttribute("menuBoardBoardDpList2", menuBoardBoardDpList2);
						model.addAttribute("menuBoardBoardDpList3", menuBoardBoardDpList3);
						model.addAttribute("menuBoardBoardDpList4", menuBoardBoardDpList4);
					} else if (officeVO.getOfficeDp() == 4) {
						menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4) + "000000000");
						menuVO.setBpcode_2(menuVO.getBoardPcode().substring(0, 7) + "000000");
						menuVO.setBpcode_3(menuVO.getBoardPcode().substring(0, 10) + "000");
						menuVO.setBpcode_4(menuVO.getBoardPcode());

						menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
						menuBoardBoardDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getBoardPcode());
						menuBoardBoardDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getBoardPcode());

						model.addAttribute("menuBoardBoardDpList1", menuBoardBoardDpList1);
						model.addAttribute("menuBoardBoardDpList2", menuBoardBoardDpList2);
						model.addAttribute("menuBoardBoardDpList3", menuBoardBoardDpList3);
						model.addAttribute("menuBoardBoardDpList4", menuBoardBoardDpList4);
					}
				} else {
					menuBoardBoardDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menuBoardBoardDpList1", menuBoardBoardDpList1);
				}
				log.info("======!@#==========" + menuVO.getMenuSearchOffice());

			} else {
				menuBoardBoardDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menuBoardBoardDpList1", menuBoardBoardDpList1);

			}

			// 부서짧은코드와 부서코드연결기 (바로가기)
			if (menuVO.getPcode() != null && menuVO.getPcode().length() > 0) {
				// officeVO now holds the office for pcode; the board office looked up earlier is
				// not used again.
				officeVO = officeService.selectOfficeListVO(menuVO.getPcode());
				if (officeVO != null) {
					// The first-level list is added before the depth check and added again inside
					// each branch under the same key, which only repeats the same value.
					menuDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menuDpList1", menuDpList1);
					if (officeVO.getOfficeDp() == 1) {
						menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4) + "000000000");

						menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
						model.addAttribute("menuDpList1", menuDpList1);
						model.addAttribute("menuDpList2", menuDpList2);
					} else if (officeVO.getOfficeDp() == 2) {
						menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4) + "000000000");
						menuVO.setOfficeCd2(menuVO.getPcode().substring(0, 7) + "000000");

						menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
						menuDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode());
						model.addAttribute("menuDpList1", menuDpList1);
						model.addAttribute("menuDpList2", menuDpList2);
						model.addAttribute("menuDpList3", menuDpList3);
					} else if (officeVO.getOfficeDp() == 3) {
						menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4) + "000000000");
						menuVO.setOfficeCd2(menuVO.getPcode().substring(0, 7) + "000000");
						menuVO.setOfficeCd3(menuVO.getPcode().substring(0, 10) + "000");

						menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
						menuDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode());
						menuDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode());
						model.addAttribute("menuDpList1", menuDpList1);
						model.addAttribute("menuDpList2", menuDpList2);
						model.addAttribute("menuDpList3", menuDpList3);
						model.addAttribute("menuDpList4", menuDpList4);
					} else if (officeVO.getOfficeDp() == 4) {
						menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4) + "000000000");
						menuVO.setOfficeCd2(menuVO.getPcode().substring(0, 7) + "000000");
						menuVO.setOfficeCd3(menuVO.getPcode().substring(0, 10) + "000");
						menuVO.setOfficeCd4(menuVO.getPcode());

						menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
						menuDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode());
						menuDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode());
						model.addAttribute("menuDpList1", menuDpList1);
						model.addAttribute("menuDpList2", menuDpList2);
						model.addAttribute("menuDpList3", menuDpList3);
						model.addAttribute("menuDpList4", menuDpList4);
					}
					// The office part list is only loaded when the office code resolves to an
					// office.
					officePartpList = officePartService.selectOfficePartMenuList(menuVO.getPcode());
					model.addAttribute("officePartpList", officePartpList);
				} else {
					menuDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menuDpList1", menuDpList1);
				}
			} else {
				menuDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menuDpList1", menuDpList1);
			}
			// 바로가기2
			if (menuVO.getPcode2() != null && menuVO.getPcode2().length() > 0) {
				// Shortcut 2 repeats the pcode steps with pcode2, filling office2Cd to office2Cd4
				// and the menu2DpList lists.
				officeVO = officeService.selectOfficeListVO(menuVO.getPcode2());
				if (officeVO != null) {
					menu2DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menu2DpList1", menu2DpList1);
					if (officeVO.getOfficeDp() == 1) {
						menuVO.setOffice2Cd(menuVO.getPcode2().substring(0, 4) + "000000000");

						menu2DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode2());
						model.addAttribute("menu2DpList1", menu2DpList1);
						model.addAttribute("menu2DpList2", menu2DpList2);
					} else if (officeVO.getOfficeDp() == 2) {
						menuVO.setOffice2Cd(menuVO.getPcode2().substring(0, 4) + "000000000");
						menuVO.setOffice2Cd2(menuVO.getPcode2().substring(0, 7) + "000000");

						menu2DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode2());
						menu2DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode2());
						model.addAttribute("menu2DpList1", menu2DpList1);
						model.addAttribute("menu2DpList2", menu2DpList2);
						model.addAttribute("menu2DpList3", menu2DpList3);
					} else if (officeVO.getOfficeDp() == 3) {
						menuVO.setOffice2Cd(menuVO.getPcode2().substring(0, 4) + "000000000");
						menuVO.setOffice2Cd2(menuVO.getPcode2().substring(0, 7) + "000000");
						menuVO.setOffice2Cd3(menuVO.getPcode2().substring(0, 10) + "000");

						menu2DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode2());
						menu2DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode2());
						menu2DpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode2());
						model.addAttribute("menu2DpList1", menu2DpList1);
						model.addAttribute("menu2DpList2", menu2DpList2);
						model.addAttribute("menu2DpList3", menu2DpList3);
						model.addAttribute("menu2DpList4", menu2DpList4);
					} else if (officeVO.getOfficeDp() == 4) {
						menuVO.setOffice2Cd(menuVO.getPcode2().substring(0, 4) + "000000000");
						menuVO.setOffice2Cd2(menuVO.getPcode2().substring(0, 7) + "000000");
						menuVO.setOffice2Cd3(menuVO.getPcode2().substring(0, 10) + "000");
						menuVO.setOffice2Cd4(menuVO.getPcode2());

						menu2DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode2());
						menu2DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode2());
						menu2DpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode2());
						model.addAttribute("menu2DpList1", menu2DpList1);
						model.addAttribute("menu2DpList2", menu2DpList2);
						model.addAttribute("menu2DpList3", menu2DpList3);
						model.addAttribute("menu2DpList4", menu2DpList4);
					}
					// Office parts for the shortcut-2 office are added only when that office
					// exists.
					officePartpList2 = officePartService.selectOfficePartMenuList(menuVO.getPcode2());
					model.addAttribute("officePartpList2", officePartpList2);
				} else {
					menu2DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menu2DpList1", menu2DpList1);
				}
			} else {
				menu2DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menu2DpList1", menu2DpList1);
			}

			// 바로가기3
			if (menuVO.getPcode3() != null && menuVO.getPcode3().length() > 0) {
				// Shortcut 3 follows the same steps with pcode3, the office3Cd fields and the
				// menu3DpList lists.
				officeVO = officeService.selectOfficeListVO(menuVO.getPcode3());
				if (officeVO != null) {
					menu3DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menu3DpList1", menu3DpList1);
					if (officeVO.getOfficeDp() == 1) {
						menuVO.setOffice3Cd(menuVO.getPcode3().substring(0, 4) + "000000000");

						menu3DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode3());
						model.addAttribute("menu3DpList1", menu3DpList1);
						model.addAttribute("menu3DpList2", menu3DpList2);
					} else if (officeVO.getOfficeDp() == 2) {
						menuVO.setOffice3Cd(menuVO.getPcode3().substring(0, 4) + "000000000");
						menuVO.setOffice3Cd2(menuVO.getPcode3().substring(0, 7) + "000000");

						menu3DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode3());
						menu3DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode3());
						model.addAttribute("menu3DpList1", menu3DpList1);
						model.addAttribute("menu3DpList2", menu3DpList2);
						model.addAttribute("menu3DpList3", menu3DpList3);
					} else if (officeVO.getOfficeDp() == 3) {
						menuVO.setOffice3Cd(menuVO.getPcode3().substring(0, 4) + "000000000");
						menuVO.setOffice3Cd2(menuVO.getPcode3().substring(0, 7) + "000000");
						menuVO.setOffice3Cd3(menuVO.getPcode3().substring(0, 10) + "000");

						menu3DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode3());
						menu3DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode3());
						menu3DpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode3());
						model.addAttribute("menu3DpList1", menu3DpList1);
						model.addAttribute("menu3DpList2", menu3DpList2);
						model.addAttribute("menu3DpList3", menu3DpList3);
						model.addAttribute("menu3DpList4", menu3DpList4);
					} else if (officeVO.getOfficeDp() == 4) {
						menuVO.setOffice3Cd(menuVO.getPcode3().substring(0, 4) + "000000000");
						menuVO.setOffice3Cd2(menuVO.getPcode3().substring(0, 7) + "000000");
						menuVO.setOffice3Cd3(menuVO.getPcode3().substring(0, 10) + "000");
						menuVO.setOffice3Cd4(menuVO.getPcode3());

						menu3DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode3());
						menu3DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode3());
						menu3DpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode3());
						model.addAttribute("menu3DpList1", menu3DpList1);
						model.addAttribute("menu3DpList2", menu3DpList2);
						model.addAttribute("menu3DpList3", menu3DpList3);
						model.addAttribute("menu3DpList4", menu3DpList4);
					}
					officePartpList3 = officePartService.selectOfficePartMenuList(menuVO.getPcode3());
					model.addAttribute("officePartpList3", officePartpList3);
				} else {
					menu3DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menu3DpList1", menu3DpList1);
				}
			} else {
				menu3DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menu3DpList1", menu3DpList1);
			}

			// 바로가기4
			if (menuVO.getPcode4() != null && menuVO.getPcode4().length() > 0) {
				// Shortcut 4 follows the same steps with pcode4, the office4Cd fields and the
				// menu4DpList lists.
				officeVO = officeService.selectOfficeListVO(menuVO.getPcode4());
				if (officeVO != null) {
					menu4DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menu4DpList1", menu4DpList1);
					if (officeVO.getOfficeDp() == 1) {
						menuVO.setOffice4Cd(menuVO.getPcode4().substring(0, 4) + "000000000");

						menu4DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode4());
						model.addAttribute("menu4DpList1", menu4DpList1);
						model.addAttribute("menu4DpList2", menu4DpList2);
					} else if (officeVO.getOfficeDp() == 2) {
						menuVO.setOffice4Cd(menuVO.getPcode4().substring(0, 4) + "000000000");
						menuVO.setOffice4Cd2(menuVO.getPcode4().substring(0, 7) + "000000");

						menu4DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode4());
						menu4DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode4());
						model.addAttribute("menu4DpList1", menu4DpList1);
						model.addAttribute("menu4DpList2", menu4DpList2);
						model.addAttribute("menu4DpList3", menu4DpList3);
					} else if (officeVO.getOfficeDp() == 3) {
						menuVO.setOffice4Cd(menuVO.getPcode4().substring(0, 4) + "000000000");
						menuVO.setOffice4Cd2(menuVO.getPcode4().substring(0, 7) + "000000");
						menuVO.setOffice4Cd3(menuVO.getPcode4().substring(0, 10) + "000");

						menu4DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode4());
						menu4DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode4());
						menu4DpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode4());
						model.addAttribute("menu4DpList1", menu4DpList1);
						model.addAttribute("menu4DpList2", menu4DpList2);
						model.addAttribute("menu4DpList3", menu4DpList3);
						model.addAttribute("menu4DpList4", menu4DpList4);
					} else if (officeVO.getOfficeDp() == 4) {
						menuVO.setOffice4Cd(menuVO.getPcode4().substring(0, 4) + "000000000");
						menuVO.setOffice4Cd2(menuVO.getPcode4().substring(0, 7) + "000000");
						menuVO.setOffice4Cd3(menuVO.getPcode4().substring(0, 10) + "000");
						menuVO.setOffice4Cd4(menuVO.getPcode4());

						menu4DpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode4());
						menu4DpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode4());
						menu4DpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode4());
						model.addAttribute("menu4DpList1", menu4DpList1);
						model.addAttribute("menu4DpList2", menu4DpList2);
						model.addAttribute("menu4DpList3", menu4DpList3);
						model.addAttribute("menu4DpList4", menu4DpList4);
					}
					officePartpList4 = officePartService.selectOfficePartMenuList(menuVO.getPcode4());
					model.addAttribute("officePartpList4", officePartpList4);
				} else {
					menu4DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
					model.addAttribute("menu4DpList1", menu4DpList1);
				}
			} else {
				menu4DpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menu4DpList1", menu4DpList1);
			}

			// 컨텐츠 정보
			if (menuVO.getMenuContentsSid() > 0) {
				ContentsVO tmpVO = new ContentsVO();
				tmpVO.setContentsSid(menuVO.getMenuContentsSid());
				// 선택된 컨텐츠정보
				tmpVO = contentsService.viewContentstList(tmpVO);

				menuVO.setContentsVO(tmpVO);
			}

			if (menuVO.getContentsVO() != null && menuVO.getContentsVO().getContentsBoardId() != null) {
				// One query object is reused for all three category depths of the board. Only the
				// depth changes between the calls.
				BoardCategoryVO boardCategoryVO = new BoardCategoryVO();
				boardCategoryVO.setBoardId(menuVO.getContentsVO().getContentsBoardId());
				boardCategoryVO.setCategoryDepth(1);
				// Each depth's categories are stored on menuVO and also added to the model under
				// categoryList1 to categoryList3.
				menuVO.setCategoryList1(boardService.selectBoardCategory(boardCategoryVO));
				boardCategoryVO.setBoardId(menuVO.getContentsVO().getContentsBoardId());
				boardCategoryVO.setCategoryDepth(2);
				menuVO.setCategoryList2(boardService.selectBoardCategory(boardCategoryVO));
				boardCategoryVO.setBoardId(menuVO.getContentsVO().getContentsBoardId());
				boardCategoryVO.setCategoryDepth(3);
				menuVO.setCategoryList3(boardService.selectBoardCategory(boardCategoryVO));

				model.addAttribute("categoryList1", menuVO.getCategoryList1());
				model.addAttribute("categoryList2", menuVO.getCategoryList2());
				model.addAttribute("categoryList3", menuVO.getCategoryList3());
			}
			// 컨텐츠 제목
			if (menuVO.getMenuContentsSid() > 0) {
				// The title comes from a second lookup by contents sid: the English name when the
				// language code contains "en", otherwise the contents title.
				if (lang.indexOf("en") > -1)
					menuVO.setContentsTitle(contentsService.ContentstData(menuVO.getMenuContentsSid()).getEngName());
				else
					menuVO.setContentsTitle(contentsService.ContentstData(menuVO.getMenuContentsSid()).getContentsTitle());
			} else
				menuVO.setContentsTitle("");
			// menuVO was replaced above, so the command is set again to keep the form in update
			// mode.
			menuVO.setCommand("update");

			// 정렬 필드 관련
			String orderByString = menuVO.getMenuOrderField();
			if (orderByString != null && !orderByString.equals("")) {
				List<String> fieldList = new ArrayList<String>();
				List<String> descList = new ArrayList<String>();

				String[] orderByItem = orderByString.split(",");

				for (int i = 0; i < orderByItem.length; i++) {

					String[] orderByValue = orderByItem[i].split(" ");

					if (orderByValue.length >= 2) {
						fieldList.add(orderByValue[0]);
						descList.add(orderByValue[1]);
					}
				}

				menuVO.setOrderByField(fieldList);
				menuVO.setOrderByDesc(descList);
			}

			// 게시판 스킨
			List<BoardSkinVO> boardSkinList = null; // 스킨리스트
			// 사이트그룹 및 도메인별 스킨리스트 불러오기
			boardSkinList = boardService.selectSgroupDomainSkinList(menuVO.getSgroupId(), menuVO.getDomainId());
			model.addAttribute("boardSkinList", boardSkinList);

			// 카테고리 리스트
			List<BoardCategoryVO> categorycheckList1 = new ArrayList<BoardCategoryVO>();
			List<BoardCategoryVO> categorycheckList2 = new ArrayList<BoardCategoryVO>();
			List<BoardCategoryVO> categorycheckList3 = new ArrayList<BoardCategoryVO>();

			// 기본값 적용
			if (menuVO.getCategoryCode1() == null)
				menuVO.setCategoryCode1("");
			if (menuVO.getCategoryCode2() == null)
				menuVO.setCategoryCode2("");
			if (menuVO.getCategoryCode3() == null)
				menuVO.setCategoryCode3("");

			// String.split on "" returns [""], so each array has at least one element and the
			// length checks below always pass. An unset code still produces a check list with one
			// entry whose category code is empty.
			String[] cate1code = menuVO.getCategoryCode1().split(",");
			String[] cate2code = menuVO.getCategoryCode2().split(",");
			String[] cate3code = menuVO.getCategoryCode3().split(",");

			if (cate1code.length > 0) {
				for (int cNm = 0; cNm < cate1code.length; cNm++) {
					BoardCategoryVO boardcateNm = new BoardCategoryVO();
					boardcateNm.setCategoryCode(cate1code[cNm]);
					categorycheckList1.add(boardcateNm);
				}
				model.addAttribute("categorycheckList1", categorycheckList1);
			}

			if (cate2code.length > 0) {
				for (int cNm = 0; cNm < cate2code.length; cNm++) {
					BoardCategoryVO boardcateNm = new BoardCategoryVO();
					boardcateNm.setCategoryCode(cate2code[cNm]);
					categorycheckList2.add(boardcateNm);
				}
				model.addAttribute("categorycheckList2", categorycheckList2);
			}

			if (cate3code.length > 0) {
				for (int cNm = 0; cNm < cate3code.length; cNm++) {
					BoardCategoryVO boardcateNm = new BoardCategoryVO();
					boardcateNm.setCategoryCode(cate3code[cNm]);
					categorycheckList3.add(boardcateNm);
				}
				model.addAttribute("categorycheckList3", categorycheckList3);
			}

			// 퀵링크 사용 카테고리 추가
			if (menuVO.getCate1Cd() != null && menuVO.getCate1Cd().length() > 0) {
				// The quick-link category is stored as parts joined by "|^", escaped here because
				// split takes a regex. Two parts look up a first-level name, three a second-level
				// name and four a third-level name. Any other count leaves the name empty.
				// "A|^01|^02" becomes cateCd A, cate1Cd 01, cate2Cd 02 and takes getCate2Nm.
				String[] cate1cd = menuVO.getCate1Cd().split("\\|\\^");
				String cate1Nm = "";

				CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
				CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
				CategoryCode3VO categoryCode3VO = new CategoryCode3VO();

				try {
					if (cate1cd.length == 2) {
						categoryCode1VO.setCateCd(cate1cd[0]);
						categoryCode1VO.setCate1Cd(cate1cd[1]);
						cate1Nm = categoryService.selectCategoryCommonVO(categoryCode1VO).getCate1Nm();
					} else if (cate1cd.length == 3) {
						categoryCode2VO.setCateCd(cate1cd[0]);
						categoryCode2VO.setCate1Cd(cate1cd[1]);
						categoryCode2VO.setCate2Cd(cate1cd[2]);
						cate1Nm = categoryService.selectCategoryCommonVO(categoryCode2VO).getCate2Nm();
					} else if (cate1cd.length == 4) {
						categoryCode3VO.setCateCd(cate1cd[0]);
						categoryCode3VO.setCate1Cd(cate1cd[1]);
						categoryCode3VO.setCate2Cd(cate1cd[2]);
						categoryCode3VO.setCate3Cd(cate1cd[3]);
						cate1Nm = categoryService.selectCategoryCommonVO(categoryCode3VO).getCate3Nm();
					}
				} catch (Exception e) {
					cate1Nm = "";
					// A failed lookup, including a null result whose name getter then throws,
					// leaves the name empty; the stack trace is printed and the form still
					// renders.
					e.printStackTrace();
				}
				menuVO.setCate1Nm(cate1Nm);
			}
			// The same split and lookup as for cate1Cd, applied to the second quick-link category;
			// any failure leaves cate2Nm empty.
			if (menuVO.getCate2Cd() != null && menuVO.getCate2Cd().length() > 0) {
				String[] cate2cd = menuVO.getCate2Cd().split("\\|\\^");
				String cate2Nm = "";

				CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
				CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
				CategoryCode3VO categoryCode3VO = new CategoryCode3VO();

				try {
					if (cate2cd.length == 2) {
						categoryCode1VO.setCateCd(cate2cd[0]);
						categoryCode1VO.setCate1Cd(cate2cd[1]);
						cate2Nm = categoryService.selectCategoryCommonVO(categoryCode1VO).getCate1Nm();
					} else if (cate2cd.length == 3) {
						categoryCode2VO.setCateCd(cate2cd[0]);
						categoryCode2VO.setCate1Cd(cate2cd[1]);
						categoryCode2VO.setCate2Cd(cate2cd[2]);
						cate2Nm = categoryService.selectCategoryCommonVO(categoryCode2VO).getCate2Nm();
					} else if (cate2cd.length == 4) {
						categoryCode3VO.setCateCd(cate2cd[0]);
						categoryCode3VO.setCate1Cd(cate2cd[1]);
						categoryCode3VO.setCate2Cd(cate2cd[2]);
						categoryCode3VO.setCate3Cd(cate2cd[3]);
						cate2Nm = categoryService.selectCategoryCommonVO(categoryCode3VO).getCate3Nm();
					}
				} catch (Exception e) {
					cate2Nm = "";
					e.printStackTrace();
				}
				menuVO.setCate2Nm(cate2Nm);
			}
			// The same split and lookup again for the third quick-link category; any failure
			// leaves cate3Nm empty.
			if (menuVO.getCate3Cd() != null && menuVO.getCate3Cd().length() > 0) {
				String[] cate3cd = menuVO.getCate3Cd().split("\\|\\^");
				String cate3Nm = "";

				CategoryCode1VO categoryCode1VO = new CategoryCode1VO();
				CategoryCode2VO categoryCode2VO = new CategoryCode2VO();
				CategoryCode3VO categoryCode3VO = new CategoryCode3VO();

				try {
					if (cate3cd.length == 2) {
						categoryCode1VO.setCateCd(cate3cd[0]);
						categoryCode1VO.setCate1Cd(cate3cd[1]);
						cate3Nm = categoryService.selectCategoryCommonVO(categoryCode1VO).getCate1Nm();
					} else if (cate3cd.length == 3) {
						categoryCode2VO.setCateCd(cate3cd[0]);
						categoryCode2VO.setCate1Cd(cate3cd[1]);
						categoryCode2VO.setCate2Cd(cate3cd[2]);
						cate3Nm = categoryService.selectCategoryCommonVO(categoryCode2VO).getCate2Nm();
					} else if (cate3cd.length == 4) {
						categoryCode3VO.setCateCd(cate3cd[0]);
						categoryCode3VO.setCate1Cd(cate3cd[1]);
						categoryCode3VO.setCate2Cd(cate3cd[2]);
						categoryCode3VO.setCate3Cd(cate3cd[3]);
						cate3Nm = categoryService.selectCategoryCommonVO(categoryCode3VO).getCate3Nm();
					}
				} catch (Exception e) {
					cate3Nm = "";
					e.printStackTrace();
				}
				menuVO.setCate3Nm(cate3Nm);
			}
		} else {
			// For a new menu, each search selection is the parent code for the next cascading
			// list. Level 1 is loaded with an empty parent, level 2 from the first selection and
			// level 3 from the second. Nulls become "".
			String menuCd1 = menuVO.getMenuSearch1();
			String menuCd2 = menuVO.getMenuSearch2();
			String menuCd3 = menuVO.getMenuSearch3();
			String menuCd4 = menuVO.getMenuSearch4();

			if (menuCd1 == null)
				menuCd1 = "";
			if (menuCd2 == null)
				menuCd2 = "";
			if (menuCd3 == null)
				menuCd3 = "";
			if (menuCd4 == null)
				menuCd4 = "";

			model.addAttribute("menuSearchList1",
					menuService.selectMenutCodeDwr(1, "", menuVO.getSgroupId(), menuVO.getDomainId()));
			model.addAttribute("menuSearchList2",
					menuService.selectMenutCodeDwr(2, menuCd1, menuVO.getSgroupId(), menuVO.getDomainId()));
			model.addAttribute("menuSearchList3",
					menuService.selectMenutCodeDwr(3, menuCd2, menuVO.getSgroupId(), menuVO.getDomainId()));
		}

		// 기본 확장폼 리스트 추가
		List<BoardExtensionVO> extensionList = boardService.selectDefaultField();
		// Default extension fields are loaded for new and existing menus alike. menuVO is added to
		// the model next, and because the model keeps the same object, the role block below still
		// changes the sgroupId the view shows.
		model.addAttribute("extensionList", extensionList);

		// 데이터 넘기기
		model.addAttribute("menuVO", menuVO);

		// 사이트그룹 리스트
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			// ROLE_ADMIN 관리자 그룹 접근 시 모든 사이트, 도메인 사용가능.
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			// The admin's domain list follows the site group of the loaded or submitted menu.
			domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setIsDomainAdmin(true);

			// The domain ids are joined as single-quoted, comma-separated items. Domains d1 and d2
			// give " 'd1',  'd2' ".
			String myDomainList = "";
			if (domainList != null) {
				DomainVO tmpVO;
				for (int i = 0; i < domainList.size(); i++) {
					tmpVO = domainList.get(i);
					if ((i + 1) == domainList.size()) {
						myDomainList += " '" + tmpVO.getDomainId() + "' ";
					} else {
						myDomainList += " '" + tmpVO.getDomainId() + "', ";
					}
				}
			}

			// With no domains the value becomes "'UNKNOWN'", so myDomainList is never empty.
			if (myDomainList.length() == 0) {
				myDomainList = "'UNKNOWN'";
			}
			menuVO.setMyDomainList(myDomainList);
		} else {
			// Any other role gets its own site group and that group's domains, as sym does,
			// without myDomainList.
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}

		model.addAttribute("domainList", domainList);

		model.addAttribute("menuList", menuList);

		model.addAttribute("sgroupList", sgroupList);

		return "rfc3/cms/menu/write";
	}
	
    @RequestMapping("/cms/menu/writeAct.sko")
    public String selectMenuWriteAct(@ModelAttribute("MenuVO") MenuVO menuVO,  ModelMap model) throws Exception {
    	
    	// A new sid is drawn on every request, before the menu code is worked out.
    	long menuSid = egovIdgenMenuService.getNextLongId();
    	menuVO.setMenuSid(menuSid);
    	
    	// menuTempVO is set up to fetch one row, highest MENU_CD first, using the site group,
    	// domain and depth copied from the form; depths 2 to 4 also set the parent code on it.
    	MenuVO menuTempVO = new MenuVO();
    	menuTempVO.setFirstIndex(0);
    	menuTempVO.setRecordCountPerPage(1);
    	menuTempVO.setOrderField("MENU_CD");
    	menuTempVO.setOrderSort("DESC");
    	menuTempVO.setSgroupId(menuVO.getSgroupId());
    	menuTempVO.setDomainId(menuVO.getDomainId());
    	menuTempVO.setMenuDp(menuVO.getMenuDp());
    	
    	MenuVO viewVO = new MenuVO();
    	
    	// Depth-1 codes are the domain id, a two-digit sequence and nine zeros. With domain "AB"
    	// and highest code "AB05000000000", characters 2 to 4 give 5, so the new code is
    	// "AB06000000000"; with no rows it is "AB01000000000".
    	if(menuVO.getMenuDp()==1){
    		List<MenuVO> menuVOList = menuService.selectMenutList(menuTempVO);
    		if(menuVO.getDomainId().length()<=2){
	    		if(menuVOList!=null && menuVOList.size()>0){
	    			viewVO = menuVOList.get(0);
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(2, 4))+1;
		    		// A next number of 100 or more matches neither branch, so menuCd keeps the
		    		// value submitted with the form.
		    		if(i<10){
		    			menuVO.setMenuCd(menuVO.getDomainId()+"0"+String.valueOf(i)+"000000000");
		    		}else if(i>=10&&i<100){
		    			menuVO.setMenuCd(menuVO.getDomainId()+String.valueOf(i)+"000000000");
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getDomainId()+"01"+"000000000");
	    		}
	    		// Top-level menus get the parent code "0" in both layouts.
	    		menuVO.setMenuParentCd("0");
    		}else{
	    		// For a domain id longer than two characters the sequence is read at characters 11
	    		// to 13, which lines up with the digits written after the domain id when that id
	    		// is 11 characters long.
	    		if(menuVOList!=null && menuVOList.size()>0){
	    			viewVO = menuVOList.get(0);
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(11, 13))+1;
		    		if(i<10){
		    			menuVO.setMenuCd(menuVO.getDomainId()+"0"+String.valueOf(i)+"000000000");
		    		}else if(i>=10&&i<100){
		    			menuVO.setMenuCd(menuVO.getDomainId()+String.valueOf(i)+"000000000");
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getDomainId()+"01"+"000000000");
	    		}
	    		menuVO.setMenuParentCd("0");
    		}
    	}
    	
    	if(menuVO.getMenuDp()==2){
    		
			// For depth 2 the submitted menuCd is the chosen parent's code; it becomes both the
			// new menu's parent and the filter for finding the highest sibling.
			menuVO.setMenuParentCd(menuVO.getMenuCd());
			menuTempVO.setMenuParentCd(menuVO.getMenuCd());
    		List<MenuVO> menuVOList = menuService.selectMenutList(menuTempVO);
    		if(menuVO.getDomainId().length()<=2){
	    		if(menuVOList!=null && menuVOList.size()>0){
	    			viewVO = menuVOList.get(0);
	    			// Characters 4 to 7 hold the depth-2 sequence: highest sibling "AB06004000000"
	    			// gives 5 and the new code "AB06005000000"; with no siblings the parent
	    			// "AB06000000000" gives "AB06001000000". A next number of 1000 or more sets
	    			// nothing.
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(4, 7))+1;
	    			String tmp_code = viewVO.getMenuCd().substring(0,4);
		    		if(i<10){
		    			menuVO.setMenuCd(tmp_code+"00"+String.valueOf(i)+"000000");
		    		}else if(i>=10&&i<100){
		    			menuVO.setMenuCd(tmp_code+"0"+String.valueOf(i)+"000000");
		    		}else if(i>=100&&i<1000){
		    			menuVO.setMenuCd(tmp_code+String.valueOf(i)+"000000");
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getMenuCd().substring(0,4)+"001"+"000000");
	    		}
    		}else{
			    if(menuVOList!=null && menuVOList.size()>0){
					viewVO = menuVOList.get(0);
	    			// The long layout shifts every cut by nine characters: the depth-2 sequence
	    			// sits at characters 13 to 16 after a 13-character prefix.
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(13, 16))+1;
	    			String tmp_code = viewVO.getMenuCd().substring(0,13);
		    		if(i<10){
		    			menuVO.setMenuCd(tmp_code+"00"+String.valueOf(i)+"000000");
		    		}else if(i>=10 && i<100){
		    			menuVO.setMenuCd(tmp_code+"0"+String.valueOf(i)+"000000");
		    		}else if(i>=100 && i<1000){
		    			menuVO.setMenuCd(tmp_code+String.valueOf(i)+"000000");
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getMenuCd().substring(0,13)+"001000000");
	    		}
    		}
    	}
    	
    	if(menuVO.getMenuDp()==3){
			menuVO.setMenuParentCd(menuVO.getMenuCd());
			menuTempVO.setMenuParentCd(menuVO.getMenuCd());
    		List<MenuVO> menuVOList = menuService.selectMenutList(menuTempVO);

    		if(menuVO.getDomainId().length()<=2){
    			
    			log.info(" 2.0 차값");
	    		if(menuVOList!=null && menuVOList.size()>0){
	    			viewVO = menuVOList.get(0);
	    			// Depth 3 uses characters 7 to 10: highest sibling "AB06005002000" leads to
	    			// "AB06005003000"; with none, the parent "AB06005000000" gives
	    			// "AB06005001000".
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(7, 10))+1;
	    			String tmp_code = viewVO.getMenuCd().substring(0,7);
		    		if(i<10){
		    			menuVO.setMenuCd(tmp_code+"00"+String.valueOf(i)+"000");
		    		}else if(i>=10&&i<100){
		    			menuVO.setMenuCd(tmp_code+"0"+String.valueOf(i)+"000");
		    		}else if(i>=100&&i<1000){
		    			menuVO.setMenuCd(tmp_code+String.valueOf(i)+"000");
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getMenuCd().substring(0,7)+"001"+"000");
	    		}
    		}else{
    			if(menuVOList!=null && menuVOList.size()>0){
    				log.info(" 3.0 차값");
        			viewVO = menuVOList.get(0);
	    			// Long-layout depth 3 reads characters 16 to 19 and keeps a 16-character
	    			// prefix.
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(16, 19))+1;
	    			String tmp_code = viewVO.getMenuCd().substring(0,16);
		    		if(i<10){
		    			menuVO.setMenuCd(tmp_code+"00"+String.valueOf(i)+"000");
		    		}else if(i>=10 && i<100){
		    			menuVO.setMenuCd(tmp_code+"0"+String.valueOf(i)+"000");
		    		}else if(i>=100 && i<1000){
		    			menuVO.setMenuCd(tmp_code+String.valueOf(i)+"000");
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getMenuCd().substring(0,16)+"001"+"000");
	    		}
    		}
    	}
    	
    	if(menuVO.getMenuDp()==4){
			menuVO.setMenuParentCd(menuVO.getMenuCd());
			menuTempVO.setMenuParentCd(menuVO.getMenuCd());
    		List<MenuVO> menuVOList = menuService.selectMenutList(menuTempVO);

    		if(menuVO.getDomainId().length()<=2){
	    		if(menuVOList!=null && menuVOList.size()>0){
	    			viewVO = menuVOList.get(0);
	    			// Depth 4 uses the last three characters, 10 to 13, with no zero padding after
	    			// them: "AB06005003007" leads to "AB06005003008".
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(10, 13))+1;
	    			String tmp_code = viewVO.getMenuCd().substring(0,10);
		    		if(i<10){
		    			menuVO.setMenuCd(tmp_code+"00"+String.valueOf(i));
		    		}else if(i>=10&&i<100){
		    			menuVO.setMenuCd(tmp_code+"0"+String.valueOf(i));
		    		}else if(i>=100&&i<1000){
		    			menuVO.setMenuCd(tmp_code+String.valueOf(i));
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getMenuCd().substring(0,10)+"001");
	    		}
    		}else{
    			if(menuVOList!=null && menuVOList.size()>0){
	    			viewVO = menuVOList.get(0);
	    			// Long-layout depth 4 reads characters 19 to 22, so those codes are 22
	    			// characters long.
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(19, 22))+1;
	    			String tmp_code = viewVO.getMenuCd().substring(0,19);
		    		if(i<10){
		    			menuVO.setMenuCd(tmp_code+"00"+String.valueOf(i));
		    		}else if(i>=10 && i<100){
		    			menuVO.setMenuCd(tmp_code+"0"+String.valueOf(i));
		    		}else if(i>=100 && i<1000){
		    			menuVO.setMenuCd(tmp_code+String.valueOf(i));
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getMenuCd().substring(0,19)+"001");
	    		}
    		}
    	}
    	
    	// The form sends fields and directions as parallel comma lists, so "A,B" with "ASC,DESC"
    	// becomes "A ASC,B DESC". menuOrderSort must be non-null and have at least as many items
    	// as the field list.
    	if(menuVO.getMenuOrderField()!=null && menuVO.getMenuOrderField().length()>0){
	    	String[] orderByString = menuVO.getMenuOrderField().split(",");
			String[] sortIxByString = menuVO.getMenuOrderSort().split(",");
			String orderString = "";
			for(int i = 0; i<orderByString.length; i++){
				orderString += orderByString[i] + " " + sortIxByString[i];
				
				if(orderByString.length-1>i){
					orderString += ",";
				}
			}
			menuVO.setMenuOrderField(orderString);
    	}
    	
    	// The form's pcode and officePtSid are the values copied onto descendants below.
    	String pCode = menuVO.getPcode();
    	long officePtSid = menuVO.getOfficePtSid();
    	
    	// createOffice names the descendant depths ("2", "3", "4") that take this menu's office
    	// settings; depths not listed are left alone, and a null or empty list skips the whole
    	// step.
    	List<String> menuDpList = menuVO.getCreateOffice();
    	
    	if(menuDpList!=null && menuDpList.size() > 0){
    		
    		if(menuVO.getMenuDp()==1){
    			// Descendants are found by searching under this menu's code; depths 3 and 4 are
    			// reached by searching again under each child and grandchild.
    			List<MenuVO> menuSub2List2 = menuService.searchSubMenuList(menuVO.getMenuCd());
    			MenuVO tempVO2 = null;
    			MenuVO tempVO3 = null;
    			MenuVO tempVO4 = null;
    			List<MenuVO> menuSub3List3 = null;
    			List<MenuVO> menuSub4List4 = null;
    			
    			for(String tempDp : menuDpList) {
    				if( "2".equals(tempDp) ){
    					if(menuSub2List2 != null && menuSub2List2.size() > 0){
	    					for(int i=0;i< menuSub2List2.size(); i++){
	    						tempVO2 = menuSub2List2.get(i);
	    						tempVO2.setPcode(pCode);
	    						tempVO2.setOfficePtSid(officePtSid);
	    						// menuReturnPageUpdate saves each descendant after its pcode and
	    						// officePtSid are replaced.
	    						menuService.menuReturnPageUpdate(tempVO2);
	    					}
    					}
    				}
    				if( "3".equals(tempDp) ){
    					if(menuSub2List2 != null && menuSub2List2.size() > 0){
	    					for(int i=0;i< menuSub2List2.size(); i++){
	    						tempVO2 = menuSub2List2.get(i);
	    						menuSub3List3 = menuService.searchSubMenuList(tempVO2.getMenuCd());
	    						if(menuSub3List3!=null && menuSub3List3.size() > 0){
		    						for(int k=0;k<menuSub3List3.size(); k++){
		    							tempVO3 = menuSub3List3.get(k);
			    						tempVO3.setPcode(pCode);
			    						tempVO3.setOfficePtSid(officePtSid);
			    						menuService.menuReturnPageUpdate(tempVO3);
		    						}
	    						}
	    					}
    					}
    				}
    				if( "4".equals(tempDp) ){
    					if(menuSub2List2 != null && menuSub2List2.size() > 0){
    						for(int i=0 ; i<menuSub2List2.size() ; i++){
    							
    							tempVO2 = menuSub2List2.get(i);
    							menuSub3List3 = menuService.searchSubMenuList(tempVO2.getMenuCd());
    							if(menuSub3List3!=null && menuSub3List3.size() > 0){
    								for(int k=0;k<menuSub3List3.size(); k++){
    									tempVO3 = menuSub3List3.get(k);
    									menuSub4List4 = menuService.searchSubMenuList(tempVO3.getMenuCd());
    									if(menuSub4List4!=null && menuSub4List4.size() > 0){
    										for(int j=0;j<menuSub4List4.size();j++){
    											tempVO4 = menuSub4List4.get(j);
    											tempVO4.setPcode(pCode);
    											tempVO4.setOfficePtSid(officePtSid);
    											menuService.menuReturnPageUpdate(tempVO4);
    										}
    									}
    								}
    							}
    						}
    					}
    				}
    			}
    		}if(menuVO.getMenuDp()==2){
    			// A depth-2 menu passes settings only to depths 3 and 4; a "2" in createOffice is
    			// ignored here.
    			List<MenuVO> menuSub3List3 = menuService.searchSubMenuList(menuVO.getMenuCd());
    			MenuVO tempVO3 = null;
    			MenuVO tempVO4 = null;
    			List<MenuVO> menuSub4List4 = null;
    			
    			for(String tempDp : menuDpList){
    				if( "3".equals(tempDp) ){
    					if(menuSub3List3 != null && menuSub3List3.size() > 0){
	    					for(int i=0;i< menuSub3List3.size(); i++){
	    						tempVO3 = menuSub3List3.get(i);
	    						tempVO3.setPcode(pCode);
	    						tempVO3.setOfficePtSid(officePtSid);
	    						menuService.menuReturnPageUpdate(tempVO3);
	    					}
    					}
    				}
    				if( "4".equals(tempDp) ){
    					if(menuSub3List3 != null && menuSub3List3.size() > 0){
	    					for(int i=0;i< menuSub3List3.size(); i++){
	    						tempVO3 = menuSub3List3.get(i);
	    						menuSub4List4 = menuService.searchSubMenuList(tempVO3.getMenuCd());
	    						if(menuSub4List4 != null && menuSub4List4.size() > 0){
		    						for(int k=0;k<menuSub4List4.size(); k++){
		    							tempVO4 = menuSub4List4.get(k);
		    							tempVO4.setPcode(pCode);
			    						tempVO4.setOfficePtSid(officePtSid);
			    						menuService.menuReturnPageUpdate(tempVO4);
		    						}
	    						}
	    					}
    					}
    				}
    			}
    		}if(menuVO.getMenuDp()==3){
    			// A depth-3 menu acts only on "4" in createOffice.
    			List<MenuVO> menuSub4List4 = menuService.searchSubMenuList(menuVO.getMenuCd());
    			MenuVO tempVO4 = null;
    			
    			for(String tempDp : menuDpList){
    				if( "4".equals(tempDp) ){
    					if(menuSub4List4 != null && menuSub4List4.size() > 0){
	    					for(int i=0;i< menuSub4List4.size(); i++){
	    						tempVO4 = menuSub4List4.get(i);
	    						tempVO4.setPcode(pCode);
	    						tempVO4.setOfficePtSid(officePtSid);
	    						menuService.menuReturnPageUpdate(tempVO4);
	    					}
    					}
    				}
    			}
    		}
    	}
    	// The checkbox value "on" asks for a new contents page linked to this menu.
    	if(menuVO.getIsCreateContents()!=null && menuVO.getIsCreateContents().equals("on")){   		
    		ContentsVO conVO = new ContentsVO();
    		MenuVO menVO = new MenuVO();
    		String menuParentCD = menuVO.getMenuParentCd();
    		String menuName = "";
			String engName = "";
    		// Walks up menuDp - 1 ancestors to build a breadcrumb. For depth-3 menu C under B
    		// under A, pass one finds B, pass two prepends A, giving "A > B", and the title
    		// becomes "A > B > C".
    		for(int i = 1; i < menuVO.getMenuDp(); i++){
	    		    		
    			menVO.setMenuCd(menuParentCD);
	    				
	    		List<MenuVO> result = menuService.menuDataVO(menVO);
	    			     		
	    		// menuDataVO must return at least one row for each ancestor code; element 0 is
	    		// used and its parent code drives the next pass.
	    		MenuVO row = result.get(0);
	    		
	    		if(i>1){
	    			menuName = " > " + menuName;
	    			engName = " > " + engName;
	    		}
		    		
	    		menuName = row.getMenuNm()+menuName;
	    		engName = row.getEngName()+engName;
					    	
	    		menuParentCD = row.getMenuParentCd();
	    				
    		}
    		
    		// A depth-1 menu has no ancestors, so its own name is the whole title.
    		if(menuName.equals("")){
    			conVO.setContentsTitle(menuVO.getMenuNm());
    			
    		}else{
    			conVO.setContentsTitle(menuName+" > "+menuVO.getMenuNm());
    			
    		}
    		if(engName.equals("")){
    			// The English name falls back to menuNm when engName is null or empty; the same
    			// fallback applies after the English breadcrumb.
    			conVO.setEngName((menuVO.getEngName()!=null && !"".equals(menuVO.getEngName())?menuVO.getEngName():menuVO.getMenuNm()));
    		}else{
    			conVO.setEngName(engName+" > "+(menuVO.getEngName()!=null && !"".equals(menuVO.getEngName())?menuVO.getEngName():menuVO.getMenuNm()));
    		}
    		
    		conVO.setSgroupId(menuVO.getSgroupId());
    		conVO.setDomainId(menuVO.getDomainId());
    		// New contents are created as type "contents" and style "sub" with the editor switched
    		// off and both dates set to now.
    		conVO.setContentsType("contents");
    		conVO.setContentsStyle("sub");
    		conVO.setEditorIsUse("no");
    		conVO.setContentsRegDate(new Date());
    		conVO.setContentsModiDate(new Date());
    		
    		// 컨텐츠 키값 생성.
        	long contentsSid = egovIdgenContentsService.getNextLongId();
        	
        	conVO.setContentsSid(contentsSid);
        	
        	contentsService.insertContentstList(conVO);
        	
        	// The new contents sid is stored on the menu, so insertMenu saves the link between the
        	// two.
        	menuVO.setMenuContentsSid(contentsSid);
        }
    	
    	// Null category codes become "" before saving.
    	if(menuVO.getCategoryCode1()==null){
    		menuVO.setCategoryCode1("");
    	}
    	if(menuVO.getCategoryCode2()==null){
    		menuVO.setCategoryCode2("");
    	}
    	if(menuVO.getCategoryCode3()==null){
    		menuVO.setCategoryCode3("");
    	}
    	
    	if(menuVO.getCate1Cd()!=null && menuVO.getCate1Cd().length()>0){
    		// Commas become "|^" (the replacement has no $ or \, so it is literal), so "A,01,02"
    		// is stored as "A|^01|^02", the form that selectMenuWrite splits again.
    		menuVO.setCate1Cd(menuVO.getCate1Cd().replaceAll(",", "|^"));
    	}
    	if(menuVO.getCate2Cd()!=null && menuVO.getCate2Cd().length()>0){
    		menuVO.setCate2Cd(menuVO.getCate2Cd().replaceAll(",", "|^"));
    	}
    	if(menuVO.getCate3Cd()!=null && menuVO.getCate3Cd().length()>0){
    		menuVO.setCate3Cd(menuVO.getCate3Cd().replaceAll(",", "|^"));
    	}
    	
    	// The insert runs last, after the code, order clause, descendant updates and optional
    	// contents page are settled.
    	menuService.insertMenu(menuVO);
    	
        // isContinueInsert from the form is passed on to the result page.
        return "redirect:/cms/menu/result.sko?command=write&message=success.common.insert&isContinueInsert=" + menuVO.getIsContinueInsert();
    }

	@RequestMapping("/cms/menu/update.sko")
	public String selectMenuUpdate(@ModelAttribute("MenuVO") MenuVO menuVO, ModelMap model)
			throws Exception {

		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;
		List<MenuVO> menuList = null;

		// Loads the stored menu into the write view; the site group, domain and menu lists are
		// added as null.
		menuVO = menuService.menuData(menuVO);

		model.addAttribute("menuVO", menuVO);
		model.addAttribute("domainList", domainList);
		model.addAttribute("menuList", menuList);
		model.addAttribute("sgroupList", sgroupList);
		return "rfc3/cms/menu/write";

	}
	
	@RequestMapping("/cms/menu/updateAct.sko")
	public String selectMenuUpdateAct(@ModelAttribute("MenuVO") MenuVO menuVO, ModelMap model)
			throws Exception {

		// The same order-clause join as on insert: fields and directions are paired by position.
		if(menuVO.getMenuOrderField() != null && menuVO.getMenuOrderField().length() > 0){
			String[] orderByString = menuVO.getMenuOrderField().split(",");
			String[] sortIxByString = menuVO.getMenuOrderSort().split(",");
			String orderString = "";

			for(int i=0; i<orderByString.length; i++) {
					
				orderString += orderByString[i];
				orderString += " "+ sortIxByString[i];
					
				if ( orderByString.length-1 > i )
					orderString += ",";
			}
			menuVO.setMenuOrderField(orderString);
		}
		
		String pCode = menuVO.getPcode();
		long officePtSid = menuVO.getOfficePtSid();
		//변경할 하위 메뉴 depth 목록
		List<String> menuDpList = menuVO.getCreateOffice();
		//하위 메뉴 코드 변경
		if( menuDpList != null && menuDpList.size() > 0 ){
			//현재 level 1
			if ( menuVO.getMenuDp() == 1 ){
				MenuVO tempVO2;
				// menuSub2List2 holds the direct children; deeper levels are reached by searching
				// under each of them.
				List<MenuVO> menuSub2List2 = menuService.searchSubMenuList(menuVO.getMenuCd());
					for ( String tempDp : menuDpList ){
						//2depth 메뉴코드 수정			
						if ( "2".equals(tempDp)){
							if(menuSub2List2 != null && menuSub2List2.size() > 0){
							for ( Iterator iterator2= menuSub2List2.iterator(); iterator2.hasNext();){
								tempVO2 = (MenuVO)iterator2.next();
								tempVO2.setPcode(pCode);
								tempVO2.setOfficePtSid(officePtSid);
								
								menuService.menuReturnPageUpdate(tempVO2);
							}
							}
						}
						//3depth 메뉴코드 수정
						if ( "3".equals(tempDp)){
							List<MenuVO> menuSub3List3;
							if(menuSub2List2 != null && menuSub2List2.size() > 0){
								for ( Iterator iterator2= menuSub2List2.iterator(); iterator2.hasNext();){
									tempVO2 = (MenuVO)iterator2.next();
									menuSub3List3 = menuService.searchSubMenuList(tempVO2.getMenuCd());
									if(menuSub3List3 != null && menuSub3List3.size() > 0){
									for ( Iterator iterator3= menuSub3List3.iterator(); iterator3.hasNext();){
										MenuVO tempVO3;
										tempVO3 = (MenuVO)iterator3.next();
										tempVO3.setPcode(pCode);
										tempVO3.setOfficePtSid(officePtSid);
										menuService.menuReturnPageUpdate(tempVO3);
									}
								}
							}
							}
						}
						//4depth 메뉴코드 수정
						if ( "4".equals(tempDp)){
							List<MenuVO> menuSub4List3;
							if(menuSub2List2 != null && menuSub2List2.size() > 0){
								for ( Iterator iterator2= menuSub2List2.iterator(); iterator2.hasNext();){
									tempVO2 = (MenuVO)iterator2.next();
									// menuSub4List3 holds the children of each depth-2 menu, that
									// is depth 3; the depth-4 menus under those are the ones
									// updated.
									menuSub4List3 = menuService.searchSubMenuList(tempVO2.getMenuCd());
									if(menuSub4List3 != null && menuSub4List3.size() > 0){
									for ( Iterator iterator3= menuSub4List3.iterator(); iterator3.hasNext();){
										MenuVO tempVO3;
										tempVO3 = (MenuVO)iterator3.next();
										List<MenuVO> menuSub4List4 = menuService.searchSubMenuList(tempVO3.getMenuCd());
										if(menuSub4List4 != null && menuSub4List4.size() > 0){
										for ( Iterator iterator4= menuSub4List4.iterator(); iterator4.hasNext();){
											MenuVO tempVO4;
											tempVO4 = (MenuVO)iterator4.next();
											tempVO4.setPcode(pCode);
											tempVO4.setOfficePtSid(officePtSid);
											menuService.menuReturnPageUpdate(tempVO4);
										}
									}
								}
							}
						}
					}

				}
			}
			}
			if ( menuVO.getMenuDp() == 2){
				MenuVO tempVO3;
				// For a depth-2 menu, only "3" and "4" in createOffice have any effect.
				List<MenuVO> menuSub3List3 = menuService.searchSubMenuList(menuVO.getMenuCd());
					for ( String tempDp : menuDpList ){
						//3depth 메뉴코드 수정
						if ( "3".equals(tempDp)){
							if(menuSub3List3 != null && menuSub3List3.size() > 0){
							for ( Iterator iterator3= menuSub3List3.iterator(); iterator3.hasNext();){
								tempVO3 = (MenuVO)iterator3.next();
								tempVO3.setPcode(pCode);
								tempVO3.setOfficePtSid(officePtSid);
								menuService.menuReturnPageUpdate(tempVO3);
							}
						}
					}
					//4depth 메뉴코드 수정
					if ( "4".equals(tempDp)){
						List<MenuVO> menuSub4List4;
						if(menuSub3List3 != null && menuSub3List3.size() > 0){
							for ( Iterator iterator3= menuSub3List3.iterator(); iterator3.hasNext();){
								tempVO3 = (MenuVO)iterator3.next();
								menuSub4List4 = menuService.searchSubMenuList(tempVO3.getMenuCd());
								if(menuSub4List4 != null && menuSub4List4.size() > 0){
								for ( Iterator iterator4= menuSub4List4.iterator(); iterator4.hasNext();){
									MenuVO tempVO4;
									tempVO4 = (MenuVO)iterator4.next();
									tempVO4.setPcode(pCode);
									tempVO4.setOfficePtSid(officePtSid);
									menuService.menuReturnPageUpdate(tempVO4);
								}
							}
						}
					}
				}
			}
			}
			if ( menuVO.getMenuDp() == 3){
				MenuVO tempVO4;
				List<MenuVO> menuSub4List4 = menuService.searchSubMenuList(menuVO.getMenuCd());
					for ( String tempDp : menuDpList ){
						//4depth 메뉴코드 수정
						if ( "4".equals(tempDp)){
							if(menuSub4List4 != null && menuSub4List4.size() > 0){
							for ( Iterator iterator4= menuSub4List4.iterator(); iterator4.hasNext();){
								tempVO4 = (MenuVO)iterator4.next();
								tempVO4.setPcode(pCode);
								tempVO4.setOfficePtSid(officePtSid);
								menuService.menuReturnPageUpdate(tempVO4);
							}
						}
					}
				}
			}
		}

		// menuBoardGb must be non-null here. Each board mode clears what the other modes use: ""
		// clears everything, "pcode" keeps boardPcode, "cate" keeps the menuBoard*Cate fields,
		// "catecommon" keeps cate1Cd to cate3Cd; cateCd is cleared by all four, and any other
		// value clears nothing.
		if(menuVO.getMenuBoardGb().equals("")){
			menuVO.setBoardPcode("");
			menuVO.setMenuBoard1Cate("");
			menuVO.setMenuBoard2Cate("");
			menuVO.setMenuBoard3Cate("");
			menuVO.setCateCd("");
			menuVO.setCate1Cd("");
			menuVO.setCate2Cd("");
			menuVO.setCate3Cd("");
		}else if(menuVO.getMenuBoardGb().equals("pcode")){
			menuVO.setMenuBoard1Cate("");
			menuVO.setMenuBoard2Cate("");
			menuVO.setMenuBoard3Cate("");
			menuVO.setCateCd("");
			menuVO.setCate1Cd("");
			menuVO.setCate2Cd("");
			menuVO.setCate3Cd("");
		}else if(menuVO.getMenuBoardGb().equals("cate")){
			menuVO.setBoardPcode("");
			menuVO.setCateCd("");
			menuVO.setCate1Cd("");
			menuVO.setCate2Cd("");
			menuVO.setCate3Cd("");
		}else if(menuVO.getMenuBoardGb().equals("catecommon")){
			menuVO.setBoardPcode("");
			menuVO.setMenuBoard1Cate("");
			menuVO.setMenuBoard2Cate("");
			menuVO.setMenuBoard3Cate("");
			menuVO.setCateCd("");
		}

		if(menuVO.getCategoryCode1() == null){menuVO.setCategoryCode1("");}
		if(menuVO.getCategoryCode2() == null){menuVO.setCategoryCode2("");}
		if(menuVO.getCategoryCode3() == null){menuVO.setCategoryCode3("");}

		// Runs after the mode reset, so cleared codes stay "" and only the kept ones are converted
		// to the "|^" form.
		if(menuVO.getCate1Cd() != null && menuVO.getCate1Cd().length() > 0){
			menuVO.setCate1Cd( menuVO.getCate1Cd().replaceAll(",", "|^"));
		}
		if(menuVO.getCate2Cd() != null && menuVO.getCate2Cd().length() > 0){
			menuVO.setCate2Cd( menuVO.getCate2Cd().replaceAll(",", "|^"));
		}
		if(menuVO.getCate3Cd() != null && menuVO.getCate3Cd().length() > 0){
			menuVO.setCate3Cd( menuVO.getCate3Cd().replaceAll(",", "|^"));
		}

		// Each pass uses a fresh query object; otherwise the breadcrumb title is built exactly as
		// on insert.
		if(menuVO.getIsCreateContents() != null && menuVO.getIsCreateContents().equals("on")){
			ContentsVO conVO = new ContentsVO();

			String menuParentCD = menuVO.getMenuParentCd();
			String menuName = "";
			String engName = "";
			for(int i=1;i<menuVO.getMenuDp();i++){
				MenuVO menVO = new MenuVO();
				menVO.setMenuCd(menuParentCD);

				List<MenuVO> result = menuService.menuDataVO(menVO);
				MenuVO row = result.get(0);

				if(i>1){
					menuName = " > " + menuName;
					engName = " > " + engName;
				}
				menuName = row.getMenuNm() + menuName;
				engName = row.getEngName() + engName;

				menuParentCD = row.getMenuParentCd();
			}

			if(menuName.equals("")){
				conVO.setContentsTitle(menuVO.getMenuNm());
			}else{
				conVO.setContentsTitle(menuName + " > " + menuVO.getMenuNm());
			}
			if(engName.equals("")){
				conVO.setEngName(menuVO.getEngName() != null && !"".equals(menuVO.getEngName()) ? menuVO.getEngName() : menuVO.getMenuNm());
			}else{
				conVO.setEngName(engName + " > " + (menuVO.getEngName() != null && !"".equals(menuVO.getEngName()) ? menuVO.getEngName() : menuVO.getMenuNm()));
			}

			conVO.setSgroupId(menuVO.getSgroupId());
			conVO.setDomainId(menuVO.getDomainId());
			conVO.setContentsType("contents");
			conVO.setContentsStyle("sub");
			conVO.setEditorIsUse("no");
			conVO.setContentsRegDate(new Date());
			conVO.setContentsModiDate(new Date());
			// A new contents page is created on every update with the box ticked, and the menu is
			// relinked to it.
			long contentsSid = egovIdgenContentsService.getNextLongId();
			conVO.setContentsSid(contentsSid);
			contentsService.insertContentstList(conVO);
			
			menuVO.setMenuContentsSid(contentsSid);
		}

		int i = 0;
		log.info("~~~~~~~~~~~~~~~~~~~~~"+menuVO.getmenuSearchOfficeCheck());
			// The update runs after the mode reset and code conversion, so the saved row reflects
			// both.
			i = menuService.updateMenu(menuVO);

		return "redirect:/cms/menu/result.sko?command=update&message=success.common.update";
	}
	@RequestMapping("/cms/menu/sortlist.sko")
	public String sortList(@ModelAttribute("MenuVO") MenuVO menuVO, ModelMap model)
			throws Exception {

		// The sort screen gets the default extension fields together with the submitted menuVO.
		List<BoardExtensionVO> defaultList = boardService.selectDefaultField();
		model.addAttribute("defaultList", defaultList);
		model.addAttribute("menuVO", menuVO);
		return "rfc3/cms/menu/sortlist";
	}
	
	@RequestMapping("/cms/menu/deleteAct.sko")
	public String deleteMenu(@ModelAttribute("MenuVO") MenuVO menuVO, ModelMap model)
			throws Exception {

		//삭제를 막는 메뉴가 있는지 확인
		int menuCnt = menuService.selectMenuDeleteCnt(menuVO);
		// Any menu counted by selectMenuDeleteCnt blocks the delete: the redirect carries an error
		// message and nothing is removed.
		if(menuCnt>0){
			return "redirect:/cms/menu/result.sko?command=deleteerror&message=fail.isExistMenu";
		}
		
		menuService.deleteMenu(menuVO);
		
		// QR코드 파일업로드 경로
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		String menuParentCd = menuVO.getMenuParentCd();
		// The QR folder removed is the one named by the parent code carried in the form, under
		// menu_qrcode.
		String qrUploadPath = rootPath+uploadPath+"/menu_qrcode/"+menuParentCd;
		// qrUploadPath 경로에 QR코드 삭제 (경로 이탈 방지)
		if(menuParentCd == null || !(menuParentCd.contains("..") || menuParentCd.contains("/") || menuParentCd.contains("\\"))){
			EgovFileTool.deleteDirectory(qrUploadPath);
		}
		
		return "redirect:/cms/menu/result.sko?command=delete&message=success.common.delete";
	}
	
	@RequestMapping("/cms/menu/result.sko")
	public String resultPage(@ModelAttribute("MenuVO") MenuVO menuVO, ModelMap model)
			throws Exception {
		model.addAttribute("command", menuVO.getCommand());
		// message is a message-source key, such as success.common.insert from the insert redirect,
		// resolved here to display text.
		model.addAttribute("messageStr", egovMessageSource.getMessage(menuVO.getMessage()) );
		model.addAttribute("isContinueInsert", menuVO.getIsContinueInsert());

		return "rfc3/cms/menu/result";
	}

	@RequestMapping("/user/menu/useresult.*")
	public String userResultPage(@ModelAttribute("MenuVO") MenuVO menuVO, ModelMap model)
			throws Exception {
		model.addAttribute("command", menuVO.getCommand());
		// The same key resolution as resultPage, rendered with the user-side view.
		model.addAttribute("messageStr", egovMessageSource.getMessage(menuVO.getMessage()) );
		model.addAttribute("isContinueInsert", menuVO.getIsContinueInsert());

		return "rfc3/user/menu/useresult";
	}

	/**
	 * WEB표준체크를 검사한다.
	 * @param request HttpServletRequest
	 * @param model ModelMap
	 * @return view 정보
	 * @throws Exception
	 */
	@RequestMapping(value="/cms/menu/w3Validator.sko")
	public String w3Validator(HttpServletRequest request, ModelMap model) throws Exception{
		String uri = request.getParameter("uri");
		log.info("w3Validator uri:" + uri);

		// A missing parameter becomes "", which new URL rejects below with MalformedURLException,
		// so the handler throws before contacting the validator.
		if(uri == null){
			uri = "";
		}

		String errorStr = "";
		String warningStr = "";
		BufferedReader reader = null;
		String sMatcherFind = "";
		int nLine = 0;

		// 사용자 입력 URL 존재 여부확인
		URL urlCheck = new URL(uri);
		// Opening a stream only confirms the address is reachable; a failure throws out of the
		// handler, and the stream is never read.
		urlCheck.openStream();

		// W3C 검사기 결과 확인
		URL url = new URL("http://validator.w3.org/check?uri=" + URLEncoder.encode(uri, "UTF-8"));
		URLConnection uc = url.openConnection();
		reader = new BufferedReader(new InputStreamReader(uc.getInputStream()));
		String line = null;

		if (!uri.equals("")) {
			// Reads until the first line matching the pattern; nLine counts only non-matching
			// lines, so the scan gives up after 102 of them.
			while( (line=reader.readLine()) != null ){
				if(line != null){
					// Matches whitespace then "Error" with any number of trailing s, whitespace
					// then "warnin" with any number of trailing g, or "Passed" anywhere in the
					// line.
					Pattern pattern = Pattern.compile("\\sErrors*|\\swarning*|Passed");
					Matcher matcher = pattern.matcher(line);
					if(matcher.find()){
						sMatcherFind = line;
						break;
					}
				}
				if(nLine>100){
					break;
				}
				++nLine;
			}
		}

		// A line that trims to exactly "Passed" means zero errors and warnings; a line with a
		// comma, such as "12 Errors, 3 warning(s)", is split into its error part and warning part.
		if (sMatcherFind.trim().equals("Passed")) {
			errorStr = "0 Errors";
			warningStr = "0 warning(s)";
		} else if (!sMatcherFind.equals("")) {
			if (sMatcherFind.indexOf(",") > -1) {
				String[] arrMatcherFind = sMatcherFind.split(",");
				errorStr = arrMatcherFind[0];
				warningStr = arrMatcherFind[1];
			}
		} else {
			if (sMatcherFind.indexOf("E") > -1) {
				errorStr = sMatcherFind;
				warningStr = "0 warning(s)";
			} else if(sMatcherFind.indexOf("s") > -1){
				errorStr = "0 Errors";
				warningStr = sMatcherFind;
			}
		}

		log.info("errorStr:" + errorStr);
		log.info("waringStr:" + warningStr);

		model.addAttribute("uri", uri);
		model.addAttribute("errorStr", errorStr);
		model.addAttribute("waringStr", warningStr);

		return "rfc3/cms/menu/w3validator";
	}

	/**
	 * QR코드 생성화면
	 * @param request HttpServletRequest
	 * @param model ModelMap
	 * @return view 정보
	 * @throws Exception
	 */
	@RequestMapping(value="/cms/menu/qrmake.sko")
	public String qrmake(HttpServletRequest request, ModelMap model) throws Exception{
		String uri = request.getParameter("uri");
		String menuCd = request.getParameter("menuCd");

		log.info("qrmake uri:" + uri);

		if(uri == null){
			uri = "";
		}
		// An empty menuCd points at the base folder itself and a file named "_150.PNG" inside it.
		if(menuCd == null){
			menuCd = "";
		}

		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		boolean isQrFileExist = false;
		String qrUploadPath = rootPath + uploadPath + "/menu_qrcode/" + menuCd;

		// Only the _150 file is checked; its presence tells the view that codes were already
		// generated for this menu.
		File qrIsFile = new File(qrUploadPath + "/" + menuCd + "_150" + ".PNG");
		// The containment test runs before exists, so a menuCd with ".." that leaves menu_qrcode
		// is treated as having no file.
		if(isInsideFolder(new File(rootPath + uploadPath + "/menu_qrcode"), qrIsFile) && qrIsFile.exists()) {
			isQrFileExist = true;
		}

		model.addAttribute("qrCdLandIngUrl", uri);
		model.addAttribute("menuCd", menuCd);
		model.addAttribute("isQrFileExist", isQrFileExist);

		return "rfc3/cms/menu/qrmake";
	}

	/**
	 * QR코드를 생성한다.
	 * @param request HttpServletRequest
	 * @param model ModelMap
	 * @return view 정보
	 * @throws Exception if the QR code license is missing
	 */
	@RequestMapping(value="/cms/menu/qrCodeMakeAct.sko")
	public String qrCodeMakeAct(HttpServletRequest request, ModelMap model) throws Exception{
		// Generation runs only when RFConstants.PROGRAM contains "qrcode"; otherwise a
		// ProbeException is thrown.
		if(RFConstants.PROGRAM.indexOf("qrcode") > -1){
			String skinId = request.getParameter("skinId");
			String skinType = request.getParameter("skinType");
			String menuCd = request.getParameter("menuCd");
			String qrCdLandIngUrl = request.getParameter("qrCdLandIngUrl");

			// Defaults: skin "blue", layout "default", and an empty menu code and landing URL.
			if(skinId == null){
				skinId = "blue";
			}
			if(skinType == null){
				skinType = "default";
			}
			if(menuCd == null){
				menuCd = "";
			}
			if(qrCdLandIngUrl == null){
				qrCdLandIngUrl = "";
			}

			String rootPath = egovMessageSource.getMessage("Globals.RootPath");
			String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

			String qrUploadPath = rootPath + uploadPath + "/menu_qrcode/" + menuCd;

			// 폴더가 없는 경우 생성
			File saveFolder = new File(qrUploadPath);
			File qrBaseFolder = new File(rootPath + uploadPath + "/menu_qrcode");
			// Both the folder and the source-file path must resolve inside menu_qrcode, and the
			// check runs before mkdirs, so no folder is created outside it.
			if(!isInsideFolder(qrBaseFolder, saveFolder)
					|| !isInsideFolder(qrBaseFolder, new File(qrUploadPath + "/" + menuCd + "_150_src" + ".PNG"))){
				throw new IllegalArgumentException("menuCd");
			}
			// Creates the folder, with any missing parents, when it is absent.
			if(!saveFolder.exists() || saveFolder.isFile()){
				saveFolder.mkdirs();
			}

			// 사용자의 랜딩페이지 URL 세팅
			String qrcodeUrl = qrCdLandIngUrl;

			// 생성할 QR 코드 파일명
			String fileNmSrc_150 = menuCd + "_150_src" + ".PNG";
			// Four files per menu: a _150_src image that both resizes read, and the finished _150,
			// _400 and _630 images.
			String fileNm_150 = menuCd + "_150" + ".PNG";
			String fileNm_400 = menuCd + "_400" + ".PNG";
			String fileNm_630 = menuCd + "_630" + ".PNG";
			String skinIdimg150Path = "";
			String skinIdimg400Path = "";
			String skinIdimg630Path = "";

			// 스킨 이미지 절대경로
			if(skinType.equals("default")){
				// The skin folder comes from skinId and the file name from the layout, always with
				// the qr_skin_blue_ prefix; an unknown skinType leaves all three paths "".
				skinIdimg150Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_normal_150" + ".png";
				skinIdimg400Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_normal_400" + ".png";
				skinIdimg630Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_normal_630" + ".png";
			} else if(skinType.equals("top")){
				skinIdimg150Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_top_150" + ".png";
				skinIdimg400Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_top_400" + ".png";
				skinIdimg630Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_top_630" + ".png";
			} else if(skinType.equals("bottom")){
				skinIdimg150Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_bottom_150" + ".png";
				skinIdimg400Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_bottom_400" + ".png";
				skinIdimg630Path =rootPath + "/images/egovframework/rfc3/qrcode/menu_qr_skin/" + skinId + "/qr_skin_blue_bottom_630" + ".png";
			}

			// The _150_src and _150 files are created first because both resizes read _150_src;
			// each resized file is then completed with its skin image.
			MenuQrCodeUtil menuQrCodeUtil = new MenuQrCodeUtil();

			// 로고 중앙 삽입
			menuQrCodeUtil.qrCodeCreate(qrcodeUrl, qrUploadPath + "/" + fileNmSrc_150, qrUploadPath + "/" + fileNm_150, skinIdimg150Path, 112, 150);

			// 150 resize ->400 적용
			menuQrCodeUtil.qrCodeResize(qrUploadPath + "/" + fileNmSrc_150, qrUploadPath + "/" + fileNm_400, 270);

			// 150 resize ->630 적용
			menuQrCodeUtil.qrCodeResize(qrUploadPath + "/" + fileNmSrc_150, qrUploadPath + "/" + fileNm_630, 430);

			// 스킨삽입 400 사이즈
			menuQrCodeUtil.qrCodeComplete(skinIdimg400Path, qrUploadPath + "/" + fileNm_400, 68, 68, 400, 270);

			// 스킨삽입 630 사이즈
			menuQrCodeUtil.qrCodeComplete(skinIdimg630Path, qrUploadPath + "/" + fileNm_630, 106, 106, 630, 430);

			// 생성된 QR 코드파일을 확인해 본다. ex) 001_150.PNG
			boolean isQrFileExist = false;
			// The result is checked on disk after generation, so a failed write shows up as no
			// image in the view.
			File qrIsFile = new File(qrUploadPath + "/" + menuCd + "_150" + ".PNG");
			if(qrIsFile.exists()) {
				isQrFileExist = true;
			}

			model.addAttribute("menuCd", menuCd);
			model.addAttribute("qrCdLandIngUrl", qrCdLandIngUrl);
			model.addAttribute("isQrFileExist", isQrFileExist);

			return "rfc3/cms/menu/qrmake";
		} else {
			throw new ProbeException("QR code 라이센스가 없습니다.");
		}
	}

	/**
	 * 파일 다운로드를 위해 사용
	 * @param request
	 * @param response
	 * @param model
	 * @throws Exception
	 */
	@RequestMapping(value="/cms/menu/qrDownLoad.sko")
	public void menuQrCodeDownLoad(HttpServletRequest request, HttpServletResponse response,  ModelMap model) throws Exception{
		String menuCd = request.getParameter("menuCd");
		String imgSize = request.getParameter("imgSize");

		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");

		if(menuCd == null){
			menuCd = "";
		}
		if(imgSize == null){
			imgSize = "";
		}

		// The file name is built from menuCd and imgSize: menuCd "M1" with imgSize "400" gives
		// menu_qrcode/M1/M1_400.PNG.
		String qrUploadPath = rootPath + uploadPath + "/menu_qrcode/" + menuCd;

		File uFile = new File(qrUploadPath + "/" + menuCd + "_" + imgSize + ".PNG");

		// The file is streamed only when it resolves inside menu_qrcode and exists; otherwise a
		// small HTML page saying the file does not exist is written.
		if(isInsideFolder(new File(rootPath + uploadPath + "/menu_qrcode"), uFile) && uFile.exists()){
			// The length is cast to int and used for both the buffer size and the Content-Length
			// header.
			int fSize = (int)uFile.length();

			BufferedInputStream in = null;
			BufferedOutputStream out = null;

			String mimetype = "application/x-msdownload";

			response.setBufferSize(fSize);

			response.setContentType(mimetype);

			// Content-Disposition is set before the body is written; for Opera the call also
			// replaces the content type.
			setDisposition(menuCd + "_" + imgSize + ".PNG", request, response);

			response.setContentLength(fSize);

			try {
				in = new BufferedInputStream(new FileInputStream(uFile));
				out = new BufferedOutputStream(response.getOutputStream());

				// Copy failures, such as the client closing the connection, are logged at debug
				// level and ignored; both streams are still closed in finally.
				FileCopyUtils.copy(in, out);
				out.flush();
			}
			catch(Exception ex){
				log.debug("IGNORED: "+ ex.getMessage());
			}
			finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception ignore) {
						log.debug("IGNORED: "+ ignore.getMessage());
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (Exception ignore) {
						log.debug("IGNORED: "+ ignore.getMessage());
					}
				}
			}
		} else {
			response.setContentType("text/html; charset=UTF-8");
			PrintWriter printwriter = response.getWriter();
			printwriter.println("<html>");
			printwriter.println("\t<head>");
			printwriter.println("\t<title>파일이 존재하지 않습니다.</title>");
			printwriter.println("\t</head>");
			printwriter.println("\t<body>");
			printwriter.println("\t\t파일이 존재하지 않습니다.");
			printwriter.println("\t</body>");
			printwriter.println("</html>");
			printwriter.flush();
			printwriter.close();
		}
	}

	private boolean isInsideFolder(File baseFolder, File file) throws IOException {
		// Canonical paths resolve ".." and any symbolic links, so "menu_qrcode/M1/../../x"
		// compares as a sibling of the base folder.
		String basePath = baseFolder.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The separator is appended so a sibling such as "menu_qrcode2" does not count as inside
		// "menu_qrcode"; the base folder itself counts as inside.
		return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
	}

	private String getBrowser(HttpServletRequest request) {
		String header = request.getHeader("User-Agent");
		// A request with no User-Agent is treated as Firefox, the same as any unrecognised
		// browser.
		if (header == null) {
			return "Firefox";
		}
		// Checked in this order, so a header containing both "Chrome" and "Opera" is reported as
		// Chrome.
		if (header.indexOf("MSIE") > -1) {
			return "MSIE";
		} else if (header.indexOf("Chrome") > -1) {
			return "Chrome";
		} else if (header.indexOf("Opera") > -1) {
			return "Opera";
		}
		return "Firefox";
	}

	private void setDisposition(String filename, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Globals.FILE_DOWNLOAD_ENCODING must be set; "en" and "ko" re-decode the name's bytes
		// between KSC5601 and ISO-8859-1, "no" sends it unchanged, and anything else URL-encodes
		// it as UTF-8.
		String filenameEncoding = egovMessageSource.getMessage("Globals.FILE_DOWNLOAD_ENCODING");
		String browser = getBrowser(request);

		String dispositionPrefix = "attachment; filename=";
		String encodedFilename = null;

		if (filenameEncoding.equals("en")) {
			encodedFilename = new String(filename.getBytes("KSC5601"),"8859_1");
		}
		else if (filenameEncoding.equals("ko")) {
			encodedFilename = new String(filename.getBytes("8859_1"),"KSC5601");
		}
		else if (filenameEncoding.equals("no")) {
			encodedFilename = filename;
		}
		else {
			// URLEncoder uses form encoding, so a space becomes '+': "a b.PNG" is sent as
			// "a+b.PNG".
			encodedFilename = URLEncoder.encode(filename,"UTF-8");
		}

		response.setHeader("Content-Disposition", dispositionPrefix + encodedFilename);

		// Only Opera gets the octet-stream type, replacing the one the caller set.
		if ("Opera".equals(browser)){
			response.setContentType("application/octet-stream;charset=UTF-8");
		}
	}

	

	/**
	 * Builds the edit form for an office-type menu. It checks access first, then fills the model
	 * with the board and department dropdowns for each level, the linked contents, the extension
	 * fields, and the site group and domain lists the user's role may see.
	 */
	@RequestMapping(value="/user/menu/officewrite.*")
    public String selectMenuOfficeWrite(@ModelAttribute("MenuVO") MenuVO menuVO, HttpServletRequest request, HttpServletResponse response, ModelMap model)  throws Exception {
		

		boolean isManagerGranted = false;
		MenuVO menuVOs = new MenuVO();
		
		/**도메인 ID 가져와서 set*/
		menuVOs.setMenuCd(menuVO.getMenuCd());
		menuVOs.setDomainId(menuVO.getDomainId());
		menuVOs.setSgroupId(menuVO.getSgroupId());
		
		// This lookup uses a fresh VO and is only for the access check. The menu is loaded again
		// into menuVO further down.
		menuVOs = menuService.menuData(menuVOs);
		log.debug("---------===---------"+menuVO.getMenuCd());
		log.debug("---------===---------"+menuVO.getDomainId());
		log.debug("---------===---------"+menuVO.getSgroupId());

		// The access-check lookup must find the menu, because its officePtSid is read without a
		// null check.
		OfficePartVO officePartVOs = officePartService.selectOfficePartListVO(menuVOs.getOfficePtSid());
		
		// Check whether the current user holds the ADMINISTRATION grant on this menu code. A true
		// result lets the user past both access checks below.
		isManagerGranted = isGranted(request, response, null, menuVO.getMenuCd(), "ADMINISTRATION");
		
		// When the office part has an owner, its owner is also allowed in. Otherwise only the
		// admin, sym and ROLE_RESTRICTED roles or a menu manager may continue.
		if(officePartVOs != null && officePartVOs.getUserId()!=null){
		if (!EgovUserDetailsHelper.isRoleAdmin() && !EgovUserDetailsHelper.isRoleSym() && !EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") && !EgovUserDetailsHelper.getId().equals(officePartVOs.getUserId()) && !isManagerGranted) {
			log.debug("==="+ EgovUserDetailsHelper.isRoleAdmin());
			log.debug("==="+ EgovUserDetailsHelper.isRoleSym());
			log.debug("==="+  EgovUserDetailsHelper.isRole("ROLE_RESTRICTED"));
			log.debug("==="+ EgovUserDetailsHelper.getId());
			log.debug("==="+officePartVOs.getUserId());
			return "redirect:/user/menu/useresult.do?command=errorcms&message=fail.common.accessdeny";
		}
		
		}else{
			if (!EgovUserDetailsHelper.isRoleAdmin() && !EgovUserDetailsHelper.isRoleSym()  && !EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") && !isManagerGranted) {
				log.debug("==="+ EgovUserDetailsHelper.isRoleAdmin());
				log.debug("==="+ EgovUserDetailsHelper.isRoleSym());
				log.debug("==="+ EgovUserDetailsHelper.isRole("ROLE_RESTRICTED"));
				log.debug("==="+ isManagerGranted);
			return "redirect:/user/menu/useresult.do?command=errorcms&message=fail.common.accessdeny";
			}		
		}
		
		
		List<SiteGroupVO> sgroupList = null;
		
		
		List<DomainVO> domainList = null;
		List<MenuVO> menuList = null;
		
		List<OfficeVO> menuBoardBoardDpList1 = null;
		List<OfficeVO> menuBoardBoardDpList2 = null;
		List<OfficeVO> menuBoardBoardDpList3 = null;
		List<OfficeVO> menuBoardBoardDpList4 = null;
		
		
		List<OfficeVO> menuDpList1 = null;
		List<OfficeVO> menuDpList2= null;
		List<OfficeVO> menuDpList3= null;
		List<OfficeVO> menuDpList4= null;
		
		List<OfficePartVO> officePartpList= null;
		
		
		
		// Replace the request-bound menuVO with the stored menu data. Every field read from here
		// on comes from the service result.
		menuVO = menuService.menuData(menuVO);
		// Domains of the stored menu's site group; admin, sym and ROLE_RESTRICTED users get this
		// list replaced at the end.
		domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
		
	
		
		OfficeVO officeVO = new OfficeVO();
		// The board office for boardPcode is read before the null default below is applied.
		officeVO = officeService.selectOfficeListVO(menuVO.getBoardPcode());
		
		
		
		// Fill in the ancestor menu names for each depth. Depth 1, and depths above 4, set none.
		if(menuVO.getMenuDp() == 2){
			menuVO.setMenuNm1(menuService.menuDataMenuCd(1,menuVO.getMenuCd()).getMenuNm());
		}else if(menuVO.getMenuDp() == 3){
			menuVO.setMenuNm1(menuService.menuDataMenuCd(1,menuVO.getMenuCd()).getMenuNm());
			menuVO.setMenuNm2(menuService.menuDataMenuCd(2,menuVO.getMenuCd()).getMenuNm());	
		}else if(menuVO.getMenuDp() == 4){
			menuVO.setMenuNm1(menuService.menuDataMenuCd(1,menuVO.getMenuCd()).getMenuNm());
			menuVO.setMenuNm2(menuService.menuDataMenuCd(2,menuVO.getMenuCd()).getMenuNm());
			menuVO.setMenuNm3(menuService.menuDataMenuCd(3,menuVO.getMenuCd()).getMenuNm());
		}
		
		// Turn nulls into empty strings so that equals and length below cannot throw.
		if(menuVO.getMenuBoardGb() == null){
			menuVO.setMenuBoardGb("");
		}
		
		if(menuVO.getBoardPcode() == null){
			menuVO.setBoardPcode("");
		}
		
		// Only the "pcode" board mode with a non-empty code fills the board office levels; every
		// other mode gets just the first-level list.
		if(menuVO.getMenuBoardGb().equals("pcode") && menuVO.getBoardPcode().length() > 0 ){
			
			
			menuBoardBoardDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
			
			//선택된 게시판보드 처리
			if(officeVO != null){
			if(officeVO.getOfficeDp() == 1){
				// Codes are built in 13-character form, with levels ending at characters 4, 7, 10
				// and 13 and the rest padded with zeros. For example, "1234567890123" gives
				// "1234000000000", "1234567000000" and "1234567890000" for levels 1 to 3. A code
				// shorter than the cut throws StringIndexOutOfBoundsException.
				menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4)+"000000000");
				model.addAttribute("menuBoardBoardDpList1",menuBoardBoardDpList1);
				
				menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
				model.addAttribute("menuBoardBoardDpList2",menuBoardBoardDpList2);
				
				
			}else if(officeVO.getOfficeDp() == 2){
				menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4)+"000000000");
				menuVO.setBpcode_2(menuVO.getBoardPcode().substring(0, 7)+"000000");		
				menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
				menuBoardBoardDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getBoardPcode());
				model.addAttribute("menuBoardBoardDpList1",menuBoardBoardDpList1);
				model.addAttribute("menuBoardBoardDpList2",menuBoardBoardDpList2);
				model.addAttribute("menuBoardBoardDpList3",menuBoardBoardDpList3);
				
			}else if(officeVO.getOfficeDp() == 3){
				menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4)+"000000000");
				menuVO.setBpcode_2(menuVO.getBoardPcode().substring(0, 7)+"000000");	
				menuVO.setBpcode_3(menuVO.getBoardPcode().substring(0, 10)+"000");	
				
				menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
				menuBoardBoardDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getBoardPcode());
				menuBoardBoardDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getBoardPcode());
				
				model.addAttribute("menuBoardBoardDpList1",menuBoardBoardDpList1);
				model.addAttribute("menuBoardBoardDpList2",menuBoardBoardDpList2);
				model.addAttribute("menuBoardBoardDpList3",menuBoardBoardDpList3);
				model.addAttribute("menuBoardBoardDpList4",menuBoardBoardDpList4);
				
				
			}else if(officeVO.getOfficeDp() == 4){
				menuVO.setBpcode_1(menuVO.getBoardPcode().substring(0, 4)+"000000000");
				menuVO.setBpcode_2(menuVO.getBoardPcode().substring(0, 7)+"000000");	
				menuVO.setBpcode_3(menuVO.getBoardPcode().substring(0, 10)+"000");	
				menuVO.setBpcode_4(menuVO.getBoardPcode());	
			
				menuBoardBoardDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getBoardPcode());
				menuBoardBoardDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getBoardPcode());
				menuBoardBoardDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getBoardPcode());
				
				model.addAttribute("menuBoardBoardDpList1",menuBoardBoardDpList1);
				model.addAttribute("menuBoardBoardDpList2",menuBoardBoardDpList2);
				model.addAttribute("menuBoardBoardDpList3",menuBoardBoardDpList3);
				model.addAttribute("menuBoardBoardDpList4",menuBoardBoardDpList4);
			
			}
			
			}else{
				menuBoardBoardDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menuBoardBoardDpList1",menuBoardBoardDpList1);
			}
			
			
			
		}else{ //if pcode 
			menuBoardBoardDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
			model.addAttribute("menuBoardBoardDpList1",menuBoardBoardDpList1);
		}
		
		
		
		
		//기본 부서선택처리
		if(menuVO.getPcode() != null && menuVO.getPcode().length() > 0){
			// officeVO is reused here and now holds the department from pcode, not the board
			// office.
			officeVO = officeService.selectOfficeListVO(menuVO.getPcode());
			if(officeVO != null){
					
				//0레벨 리스트
				menuDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menuDpList1",menuDpList1);
			
			
				if(officeVO.getOfficeDp() == 1){
					// Same 13-character level layout as the board codes above.
					menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4)+"000000000");
					
					menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
					model.addAttribute("menuDpList1",menuDpList1);
					model.addAttribute("menuDpList2",menuDpList2);
					
				}else if(officeVO.getOfficeDp() == 2){
					menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4)+"000000000");
					menuVO.setOfficeCd2(menuVO.getPcode().substring(0, 7)+"000000");			
					menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
					menuDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode());
					model.addAttribute("menuDpList1",menuDpList1);
					model.addAttribute("menuDpList2",menuDpList2);
					model.addAttribute("menuDpList3",menuDpList3);	
					
					
				}else if(officeVO.getOfficeDp() == 3){
					menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4)+"000000000");
					menuVO.setOfficeCd2(menuVO.getPcode().substring(0, 7)+"000000");	
					menuVO.setOfficeCd3(menuVO.getPcode().substring(0, 10)+"000");	
					
					menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
					menuDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode());
					menuDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode());
					
					model.addAttribute("menuDpList1",menuDpList1);
					model.addAttribute("menuDpList2",menuDpList2);
					model.addAttribute("menuDpList3",menuDpList3);
					model.addAttribute("menuDpList4",menuDpList4);
					
				}else if(officeVO.getOfficeDp() == 4){
					menuVO.setOfficeCd(menuVO.getPcode().substring(0, 4)+"000000000");
					menuVO.setOfficeCd2(menuVO.getPcode().substring(0, 7)+"000000");	
					menuVO.setOfficeCd3(menuVO.getPcode().substring(0, 10)+"000");	
					menuVO.setOfficeCd4(menuVO.getPcode());	
				
					menuDpList2 = officeService.notOfficeDwrDpList(2, menuVO.getPcode());
					menuDpList3 = officeService.notOfficeDwrDpList(3, menuVO.getPcode());
					menuDpList4 = officeService.notOfficeDwrDpList(4, menuVO.getPcode());
					
					model.addAttribute("menuDpList1",menuDpList1);
					model.addAttribute("menuDpList2",menuDpList2);
					model.addAttribute("menuDpList3",menuDpList3);
					model.addAttribute("menuDpList4",menuDpList4);
				
				}
				
				// The office part list is only added when the department code resolves to an
				// office.
				officePartpList = officePartService.selectOfficePartContentsList(menuVO.getPcode());
				model.addAttribute("officePartpList",officePartpList);
				
			}else{
				//0레벨 리스트
				menuDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
				model.addAttribute("menuDpList1",menuDpList1);
			}
			
		}else{
			//0레벨 리스트
			menuDpList1 = officeService.selectNotOfficeSgroupList(1, menuVO.getSgroupId());
			model.addAttribute("menuDpList1",menuDpList1);
		}
		
		// Linked contents are loaded only for a positive contents sid. Zero or negative leaves
		// contentsVO unset.
		if(menuVO.getMenuContentsSid() > 0){
			ContentsVO tmpVO = new ContentsVO();
			tmpVO.setContentsSid(menuVO.getMenuContentsSid());
			tmpVO = contentsService.viewContentstList(tmpVO);
			menuVO.setContentsVO(tmpVO);
		}
		
		
		
		// Default extension fields, as in the admin write form.
		List<BoardExtensionVO> extensionList = boardService.selectDefaultField();
		model.addAttribute("extensionList", extensionList);
		
		// The model keeps this same object, so the sgroupId and domain fields set below still
		// reach the view.
		model.addAttribute("menuVO",menuVO);
		
		
		
		// An empty filter lists every site group for admins. Sym and ROLE_RESTRICTED users are
		// limited to their own site group, and the menu's sgroupId is overwritten with it. Other
		// roles keep the domain list loaded earlier and get no site group list.
		if(EgovUserDetailsHelper.isRoleAdmin()){
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
		}else if(EgovUserDetailsHelper.isRoleSym()){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
			menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			menuVO.setIsDomainAdmin(true);

			// Join the user's domain ids as quoted, comma-separated items. For example, domains A
			// and B give " 'A',  'B' ", with no comma after the last item.
			String myDomainList = "";
			if(domainList != null){
				for(int i=0;i<domainList.size();i++){
					DomainVO tmpVO = domainList.get(i);
					if (i+1 == domainList.size()) myDomainList +=" '"+tmpVO.getDomainId()+"' ";
					else myDomainList +=" '"+tmpVO.getDomainId()+"', ";
				}
			}
			// Never leave the list empty. With no domains it becomes 'UNKNOWN'.
			if (myDomainList.length() == 0) myDomainList = "'UNKNOWN'";
			menuVO.setMyDomainList(myDomainList);
		}
		model.addAttribute("domainList",domainList);
		// menuList is never assigned, so the view always receives null for it.
		model.addAttribute("menuList",menuList);
		model.addAttribute("sgroupList",sgroupList);

		return "rfc3/cms/menu/officewrite";
		
    }

    /**
     * 소속기관 메뉴 수정 처리
     * @param menuVO
     * @param request
     * @param response
     * @param model
     * @return result
     * @exception Exception
     */
    @RequestMapping("/user/menu/updateofficeAct.*")
    public String selectMenuOfficeUpdateAct(@ModelAttribute("MenuVO") MenuVO menuVO,
            HttpServletRequest request, HttpServletResponse response,
            ModelMap model) throws Exception {
        boolean isManagerGranted = false;
        // The office part is looked up by the officePtSid sent with the form, not by the one
        // stored on the menu.
        OfficePartVO officePartVOs = officePartService
                .selectOfficePartListVO(menuVO.getOfficePtSid());
        // Grants are checked against the menu code sent with the form.
        isManagerGranted=isGranted(request, response, null, menuVO.getMenuCd(),
                "ADMINISTRATION");
        // 소속기관 담당자인 경우에만 작업 가능하도록 처리 함
        if(officePartVOs != null && officePartVOs.getUserId() != null){
            // The admin and sym roles, the office part's owner or a menu manager may continue;
            // unlike the edit form, ROLE_RESTRICTED alone is not enough here.
            if (!(EgovUserDetailsHelper.isRoleAdmin()
            		|| EgovUserDetailsHelper.isRoleSym() ||
                 EgovUserDetailsHelper.getId().equals(officePartVOs.getUserId())||
                 isManagerGranted==true
                )) {
            	log.debug("==="+EgovUserDetailsHelper.isRoleAdmin());
            	log.debug("==="+EgovUserDetailsHelper.isRoleSym());
            	log.debug("==="+EgovUserDetailsHelper.getId());
            	log.debug("==="+officePartVOs.getUserId());
                return "redirect:/user/menu/useresult.do?command=errorcms&message=fail.common.accessdeny";
            }
        }else{
            // Without an office part owner, only the admin and sym roles or a menu manager may
            // continue.
            if (!(EgovUserDetailsHelper.isRoleAdmin()
            		|| EgovUserDetailsHelper.isRoleSym() ||
                                                   isManagerGranted==true
                )) {
            	log.debug("==="+EgovUserDetailsHelper.isRoleAdmin());
            	log.debug("==="+EgovUserDetailsHelper.isRoleSym());
            	log.debug("==="+isManagerGranted);
                return "redirect:/user/menu/useresult.do?command=errorcms&message=fail.common.accessdeny";
            }
        }
        // The same descendant propagation as the admin update, after which the menu itself is
        // saved with updateOfficeMenu.
        String pCode = menuVO.getPcode();
        long officePtSid = menuVO.getOfficePtSid();
        List<String> menuDpList = menuVO.getCreateOffice();
        List<MenuVO> menuSub2List = null;
        List<MenuVO> menuSub3List = null;
        List<MenuVO> menuSub4List = null;

        // 업데이트 메뉴 하위에 존재하는 메뉴에 페이지 설정 반영
        if(menuDpList != null && menuDpList.size() > 0){
            // Depth 1
            if(menuVO.getMenuDp() == 1){
                // Descendants are reached by searching under each menu found; the depth strings
                // pick which generations take the new settings.
                menuSub2List = menuService.searchSubMenuList(menuVO.getMenuCd());
                for( String tempDp : menuDpList) {
                    // Depth 2
                    if("2".equals(tempDp)){
                        if(menuSub2List != null && menuSub2List.size() > 0){
                            for (MenuVO tempVO : menuSub2List) {
                                tempVO.setPcode(pCode);
                                tempVO.setOfficePtSid(officePtSid);
                                menuService.menuReturnPageUpdate(tempVO);
                            }
                        }
                    }
                    // Depth 3
                    if("3".equals(tempDp)){
                        if(menuSub2List != null && menuSub2List.size() > 0){
                            for (MenuVO tempVO : menuSub2List) {
                                // 하위 메뉴 존재 확인
                                menuSub3List = menuService.searchSubMenuList(tempVO.getMenuCd());
                                if(menuSub3List != null && menuSub3List.size() > 0){
                                    for (MenuVO tempVO2 : menuSub3List){
                                        tempVO2.setPcode(pCode);
                                        tempVO2.setOfficePtSid(officePtSid);
                                        menuService.menuReturnPageUpdate(tempVO2);
                                    }
                                }
                            }
                        }
                    }
                    // Depth 4
                    if("4".equals(tempDp)){
                        if(menuSub2List != null && menuSub2List.size() > 0){
                            for (MenuVO tempVO : menuSub2List) {
                                // 하위 메뉴 존재 확인
                                menuSub3List = menuService.searchSubMenuList(tempVO.getMenuCd());
                                if(menuSub3List != null && menuSub3List.size() > 0){
                                    for (MenuVO tempVO2 : menuSub3List){
                                        menuSub4List = menuService.searchSubMenuList(tempVO2.getMenuCd());
                                        if(menuSub4List != null && menuSub4List.size() > 0){
                                            for (MenuVO tempVO3 : menuSub4List){
                                                tempVO3.setPcode(pCode);
                                                tempVO3.setOfficePtSid(officePtSid);
                                                menuService.menuReturnPageUpdate(tempVO3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } // for
            } //if(menuVO.getMenuDp() == 1){

            // Depth 2
            if(menuVO.getMenuDp() == 2){
                menuSub3List = menuService.searchSubMenuList(menuVO.getMenuCd());
                for( String tempDp : menuDpList) {
                    // Depth 3
                    if("3".equals(tempDp)){
                        if(menuSub3List != null && menuSub3List.size() > 0){
                            for (MenuVO tempVO : menuSub3List) {
                                tempVO.setPcode(pCode);
                                tempVO.setOfficePtSid(officePtSid);
                                menuService.menuReturnPageUpdate(tempVO);
                            }
                        }
                    }
                    // Depth 4
                    if("4".equals(tempDp)){
                        if(menuSub3List != null && menuSub3List.size() > 0){
                            for (MenuVO tempVO : menuSub3List) {
                                // 하위 메뉴 존재 확인
                                menuSub4List = menuService.searchSubMenuList(tempVO.getMenuCd());
                                if(menuSub4List != null && menuSub4List.size() > 0){
                                    for (MenuVO tempVO2 : menuSub4List){
                                        tempVO2.setPcode(pCode);
                                        tempVO2.setOfficePtSid(officePtSid);
                                        menuService.menuReturnPageUpdate(tempVO2);
                                    }
                                }
                            }
                        }
                    }
                } // for
            } //  if(menuVO.getMenuDp() == 2){

            // Depth 3
            if(menuVO.getMenuDp() == 3){
                menuSub4List = menuService.searchSubMenuList(menuVO.getMenuCd());
                for( String tempDp : menuDpList) {
                    // Depth 4
                    if("4".equals(tempDp)){
                        if(menuSub4List != null && menuSub4List.size() > 0){
                            for (MenuVO tempVO : menuSub4List) {
                                tempVO.setPcode(pCode);
                                tempVO.setOfficePtSid(officePtSid);
                                menuService.menuReturnPageUpdate(tempVO);
                            }
                        }
                    }
                } // for
            } // if(menuVO.getMenuDp() == 3){
        }
        // 기존 메뉴 수정 호출
        menuService.updateOfficeMenu(menuVO);

        // 게시판의 사용자 권한 정보 관련 작업 추가
        // 변경 여부 체크한 후 변경 작업
        ViewResourceRoleVO viewResourceMapping = null;
        // A positive officePtSid keeps or creates a USER mapping for this menu; zero or less
        // removes the mapping for refId.
        if(menuVO.getOfficePtSid()>0){
            int isGranted_Cnt = 0;
            ViewResourceRoleVO ViewResourceRoleVos = new ViewResourceRoleVO();
            log.debug("***************");
            log.debug("등록 시퀀스:: " + menuVO.getMenuCd() +"<br>");
            log.debug("등록 아이디 :: " + menuVO.getRefId() +"<br>");
            log.debug("등록 사이트 :: " + menuVO.getSgroupId() +"<br>");
            log.debug("***************");
            ViewResourceRoleVos.setCategory(menuVO.getMenuCd());
            ViewResourceRoleVos.setRefId(menuVO.getRefId());
            ViewResourceRoleVos.setSgroupId(menuVO.getSgroupId());
            // findUserUpdateCnt receives the menu code, the refId from the form and the site
            // group; a positive count moves that mapping, with uprefId carrying the old id and
            // refId the office part owner's id.
            isGranted_Cnt = viewResourceMappingService.findUserUpdateCnt(ViewResourceRoleVos);
            log.debug("***************" + isGranted_Cnt);
            if(isGranted_Cnt > 0){
                OfficePartVO updateOfficePartVOs = officePartService
                .selectOfficePartListVO(menuVO.getOfficePtSid());

                viewResourceMapping = new ViewResourceRoleVO();
                viewResourceMapping.setCategory(menuVO.getMenuCd());
                viewResourceMapping.setUprefId(menuVO.getRefId());
                // The office part must exist here; its userId is read without a null check.
                viewResourceMapping.setRefId(updateOfficePartVOs.getUserId());
                viewResourceMapping.setSgroupId(menuVO.getSgroupId());
                viewResourceMappingService.UserUpdateCnt(viewResourceMapping);
            }
            else if(menuVO.getMenuCd() !=null && !menuVO.getMenuCd().equals("")){
                String roleids = "";
                // 권한그룹 등록
                viewResourceMapping = new ViewResourceRoleVO();
                // With no existing mapping, a new one gives the office part's owner a mask of 1023
                // (bits 0 to 9 set) and the permission names built from that mask.
                viewResourceMapping.setCategory(menuVO.getMenuCd());
                viewResourceMapping.setRefId(officePartVOs.getUserId());
                viewResourceMapping.setSgroupId(menuVO.getSgroupId());
                viewResourceMapping.setMask(1023);
                //權限 설정
                String permissions = ExtBasePermission.getPermissionNames(ExtBasePermission.buildFromMask(1023));
                viewResourceMapping.setPermissions(permissions);
                viewResourceMapping.setRefType("USER");
                viewResourceMapping.setCreateDate(new Date());
                viewResourceMappingService.insertViewResourceMapping(viewResourceMapping);
            }
        }
        // 사용자 권한 연결 삭제
        else{
            log.debug("Delete:"+menuVO.getRefId());
            viewResourceMapping = new ViewResourceRoleVO();
            viewResourceMapping.setCategory(menuVO.getMenuCd());
            viewResourceMapping.setRefId(menuVO.getRefId());
            viewResourceMapping.setSgroupId(menuVO.getSgroupId());
            // Removes the mapping for this menu code, refId and site group.
            viewResourceMappingService.userDelete(viewResourceMapping);
        }
        return "redirect:/user/menu/useresult.do?command=officeupdate&message=success.common.update";
    }

    public boolean isGranted(HttpServletRequest request, HttpServletResponse response, String resourceName, String menuCd, String resourceValue)
            throws Exception {
        boolean board , menu;
        // Nulls become "", so a null resourceName is still checked, as the empty name.
        if(resourceName==null) resourceName="";
        if(menuCd==null) menuCd="";
        // 계정별 권한 관련
        if (vm == null) {
            // The first call's request and response build vm; later calls reuse it and pass only
            // their own request to isGranted.
            vm = new ViewManager(request, response);
        }
        board = vm.isGranted(request, resourceName, resourceValue);
        menu = vm.isGranted(request, menuCd, resourceValue);
        // Granted when either the named resource or the menu code carries resourceValue, such as
        // "ADMINISTRATION".
        if(board == true || menu == true) return true;
        else return false;
    }

  /**
   * 메뉴리스트
   */
  @RequestMapping(value = { "/cms/menu/managerSearch.sko", "/cms/menu/menuExcelDown.sko" })
  public String selectManagerMenuListSearch(@ModelAttribute("MenuVO") MenuVO menuVO,@ModelAttribute("MenuVO") MenuVO searchMenuVO,  HttpServletRequest request,ModelMap model) throws Exception {

    // Requires a Locale in the "locale" request attribute; getLanguage is called on it directly.
    model.addAttribute("lang", ((Locale) request.getAttribute("locale")).getLanguage());	  
	    
    List<SiteGroupVO> sgroupList = null;
    List<DomainVO> domainList = null;
    
    System.out.println("검색용 시작");
    System.out.println("아이디 :: " + searchMenuVO.getUserId());
    System.out.println("이름 :: " + searchMenuVO.getUserName());
    System.out.println("부서명 :: " + searchMenuVO.getOfcpsNm());
    System.out.println("사이트 아이디 :: " + menuVO.getSgroupId());
    
    UserManageVO userManageVO = new UserManageVO();
    userManageVO.setEmplyrId(searchMenuVO.getUserId());
    // The searched user's record, not the logged-in user's, drives the office and user ids used
    // below.
    userManageVO = userManageService.getUserInfoEmplyrID(searchMenuVO.getUserId());
    model.addAttribute("userManageVO", userManageVO);
    
    System.out.println("검색용 종료");

    // Admins keep the requested site group; every other role is pinned to its own.
    if (EgovUserDetailsHelper.isRoleAdmin()) {
      sgroupList = siteGroupService.selectAllSiteGroupList("");
      domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
    } else {
      sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
      domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
      
      menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
    }

    List<ViewResourceRoleVO> viewResourceRoleList = null;
    ViewResourceRoleVO viewResourceRoleVO = new ViewResourceRoleVO();

    if (request.getRequestURI().indexOf("listmanager2") >= 0) {
      List<String> authoritiesList = EgovUserDetailsHelper.getAuthorities();
      String authList = "";
      for (int i = 0; i < authoritiesList.size(); i++) {
        String result = authoritiesList.get(i);
        authList += result;

        if (i < authoritiesList.size() - 1) {
          authList += "|";
        }
      }
      viewResourceRoleVO.setRefId(authList);
      viewResourceRoleVO.setRefType("ROLE");
    } else {

      String officeCds = "";
      String userOffice = "";
      String userId = "";

      // If the user lookup returned null, the getter call throws, and both ids fall back to "".
      try {
        userOffice = userManageVO.getOrgnztId();
        userId = userManageVO.getEmplyrId();
      } catch (Exception e) {
        userOffice = "";
        userId = "";
      }

      try {
        officeCds = userOffice;
      } catch (Exception e2) {
        officeCds = "0000000000000";
      }

      String officeCdParents = officeCds;
      String ofparent = "";

      if (officeCdParents != null && !officeCdParents.equals("")) {

        int deep = 0;
        // The same climb as selectManagerMenuList: each pass appends the parent of the office
        // found until a depth of 2 or less, so X at depth 3 under Y under Z gives "X|Y|Z".
        do {
          OfficeVO officeBVO = new OfficeVO();
          if(ofparent.equals("")){
            officeBVO.setOfficeCd(officeCds);
          }else{
            officeBVO.setOfficeCd(ofparent);
          }
          

          List<OfficeVO> officeMVOList = officeService.selectOfficeSingleList(officeBVO);
          deep = 0;
          for (int i = 0; i < officeMVOList.size(); i++) {
            OfficeVO officeTmpVO = officeMVOList.get(i);

            deep = officeTmpVO.getOfficeDp();

            if(deep>1){
              officeCdParents += "|" + officeTmpVO.getOfficeParentCd();
              ofparent = officeTmpVO.getOfficeParentCd();
            }

            log.fatal(">>>>>>>>>>>>>>>>>>>>>DEPTH::" + deep);

          }

        } while (deep > 2);

      }

      // Unlike selectManagerMenuList, "|" and the user id are appended even when the chain is
      // empty, so "" and "u1" give "|u1".
      if (userId != null && !userId.equals("")) {
        viewResourceRoleVO.setRefId(officeCdParents + "|" + userId);
        viewResourceRoleVO.setRefType("OFFICE|USER");
      } else {
        viewResourceRoleVO.setRefId(officeCdParents);
        viewResourceRoleVO.setRefType("OFFICE");

      }

    }

    log.fatal("selectManagerMenuList::" + viewResourceRoleVO);

    // Each returned mapping row's category becomes a quoted menu code in myMenuCdList below.
    viewResourceRoleList = viewResourceMappingService.selectViewResourceMappingOfficeList(viewResourceRoleVO);

    // 매니저 설정에 따라 메뉴 노출
    menuVO.setIsMenuAdmin(true);
    String myMenuCdList = "";
    if (viewResourceRoleList != null) {
      for (int i = 0; i < viewResourceRoleList.size(); i++) {
        ViewResourceRoleVO tmpVO = viewResourceRoleList.get(i);

        if (i + 1 == viewResourceRoleList.size()) {
          myMenuCdList += " '" + tmpVO.getCategory() + "' ";
        } else {
          myMenuCdList += " '" + tmpVO.getCategory() + "', ";
        }

      }
    }

    if (myMenuCdList.equals("")) {
      menuVO.setMyMenuCdList("'none'");
    } else {
      menuVO.setMyMenuCdList(myMenuCdList);
    }

    List<MenuVO> menuList1 = null;
    List<MenuVO> menuListTemp1 = new ArrayList();

    List<MenuVO> menuList2 = null;
    List<MenuVO> menuListTemp2 = new ArrayList();

    Map<String, List<MenuVO>> menuListTempMap3 = new TreeMap();

    Map<String, List<MenuVO>> menuListTempMap4 = new TreeMap();

    //리스트
    log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: COUNT_1");

    // 메뉴 건수
    menuVO.setSearchConditionUseIs(true);
    int totCnt = menuService.selectMenuTotCnt(menuVO);

    log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: COUNT_1");

    /** pageing */
    PaginationInfo paginationInfo = new PaginationInfo();
    paginationInfo.setCurrentPageNo(menuVO.getPageIndex());
    if (totCnt == 0) {
      paginationInfo.setRecordCountPerPage(menuVO.getPageUnit());
    } else {
      // 100 top-level menus per page, as on the manager list.
      paginationInfo.setRecordCountPerPage(100);
    }

    paginationInfo.setPageSize(menuVO.getPageSize());

    menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
    menuVO.setLastIndex(paginationInfo.getLastRecordIndex());
    menuVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
    menuVO.setOrderField("DOMAIN_ID DESC,MENU_SORT_IX ASC,MENU_CD ");
    menuVO.setOrderSort("ASC");
    paginationInfo.setTotalRecordCount(totCnt);
    if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
      menuVO.setPageIndex(paginationInfo.getTotalPageCount());
      paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
      menuVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
    }

    model.addAttribute("paginationInfo", paginationInfo);
    model.addAttribute("menuVO", menuVO);

    log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: start1");
    menuList1 = menuService.selectMenutList(menuVO);
    log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: end1");

    // Unlike selectManagerMenuList, no content-type or domain filter is applied here; every row is
    // kept.
    if (menuList1 != null && menuList1.size() > 0) {
      
      for (MenuVO menuDateVO : menuList1) {
    	  log.info("---::::" +menuDateVO.getMenuDp());
    	  log.info("---::::" +menuDateVO.getMenuCd());
        MenuVO menuTempVO = new MenuVO();
        BeanUtils.copyProperties(menuTempVO, menuDateVO);
        SiteGroupVO siteVO = siteGroupService.siteGroupInfo(menuDateVO.getSgroupId());
        menuTempVO.setSgroupNm(siteVO.getSgroupNm());
        DomainVO domVO = domainService.getDomainInfoForDomainId(menuDateVO.getDomainId());
        menuTempVO.setDomainNm(domVO.getDomainNm());
        menuTempVO.setDomainPort(domVO.getDomainPort());
        menuTempVO.setContextPath(domVO.getContextPath());
        log.info("::::"+ menuTempVO.getMenuContentsSid());
        log.info("::::"+ menuDateVO.getMenuContentsSid());
        menuListTemp1.add(menuTempVO);
      }


    }
     
    MenuVO menuDpVO = new MenuVO();
    if (menuList1 != null && menuList1.size() > 0) {

      // Each level-1 row is expanded; the depth sent for its children is the row's own depth, and
      // the depth-3 and depth-4 queries set theirs explicitly.
      for (int k = 0; k < menuList1.size(); k++) {

        menuDpVO.setMenuDp(menuList1.get(k).getMenuDp());
        menuDpVO.setMenuParentCd(menuList1.get(k).getMenuCd());

        log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: start2:" + k);
        log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: start2::" + menuList1.get(k).getMenuCd());
        menuList2 = menuService.selectMenuDpList(menuDpVO);
        log.fatal(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: end2");

        log.info("menuList2 ::::: " + menuDpVO.getMenuParentCd());
        log.info("menuList2 ::::: " + menuList2.size());

        if (menuList2 != null && menuList2.size() > 0) {
          for (MenuVO menuDateVO2 : menuList2) {
            MenuVO menuTempVO2 = new MenuVO();
            BeanUtils.copyProperties(menuTempVO2, menuDateVO2);
            SiteGroupVO siteVO = siteGroupService.siteGroupInfo(menuDateVO2.getSgroupId());
            menuTempVO2.setSgroupNm(siteVO.getSgroupNm());
            DomainVO domVO = domainService.getDomainInfoForDomainId(menuDateVO2.getDomainId());
            menuTempVO2.setDomainNm(domVO.getDomainNm());
            menuTempVO2.setDomainPort(domVO.getDomainPort());
            menuTempVO2.setContextPath(domVO.getContextPath());
            log.info("::::"+ menuTempVO2.getMenuContentsSid());
            log.info("::::"+ menuDateVO2.getMenuContentsSid());
            menuListTemp2.add(menuTempVO2);
            
            List<MenuVO> menuList3 = null;
			List<MenuVO> menuListTemp3 = new ArrayList();

            menuDpVO.setMenuDp(3);
            menuDpVO.setMenuParentCd(menuDateVO2.getMenuCd());
            menuList3 = menuService.selectMenuDpList(menuDpVO);
			
			if (menuList3 != null && menuList3.size() > 0) {
              for (MenuVO menuDateVO3 : menuList3) {
              MenuVO menuTempVO3 = new MenuVO();
              BeanUtils.copyProperties(menuTempVO3, menuDateVO3);
              // Depth-3 and depth-4 rows reuse their depth-2 parent's site group and domain
              // lookups.
              menuTempVO3.setSgroupNm(siteVO.getSgroupNm());
              menuTempVO3.setDomainNm(domVO.getDomainNm());
              menuTempVO3.setDomainPort(domVO.getDomainPort());
              menuTempVO3.setContextPath(domVO.getContextPath());
              menuListTemp3.add(menuTempVO3);
              menuListTempMap3.put(menuDateVO2.getMenuCd(), menuListTemp3);	
              
              List<MenuVO> menuList4 = null;
			  List<MenuVO> menuListTemp4 = new ArrayList();
			  
			  menuDpVO.setMenuDp(4);
			  menuDpVO.setMenuParentCd(menuDateVO3.getMenuCd());
			  menuList4 = menuService.selectMenuDpList(menuDpVO);
			  
			  if (menuList4 != null && menuList4.size() > 0) {
				  for (MenuVO menuDateVO4 : menuList4) {
                    MenuVO menuTempVO4 = new MenuVO();
                    BeanUtils.copyProperties(menuTempVO4, menuDateVO4);
                    menuTempVO4.setSgroupNm(siteVO.getSgroupNm());
                    menuTempVO4.setDomainNm(domVO.getDomainNm());
                    menuTempVO4.setDomainPort(domVO.getDomainPort());
                    menuTempVO4.setContextPath(domVO.getContextPath());
                    menuListTemp4.add(menuTempVO4);
                    menuListTempMap4.put(menuDateVO3.getMenuCd(), menuListTemp4);	
                  }
			  }	
          }

          }
          
        }
        
      }
    }
    }

    model.addAttribute("domainList", domainList);
    model.addAttribute("sgroupList", sgroupList);
    model.addAttribute("menuList1", menuListTemp1);
    model.addAttribute("menuList2", menuListTemp2);
    model.addAttribute("menuListMap3", menuListTempMap3);
    model.addAttribute("menuListMap4", menuListTempMap4);

    model.addAttribute("urlExt",egovMessageSource.getMessage("Globals.ext"));

    model.addAttribute("qrIsUse", egovMessageSource.getMessage("Globals.qrcode.isUse"));

    // managerSearch renders the search screen; menuExcelDown renders the Excel view from the same
    // model.
    if (request.getRequestURL().indexOf("/cms/menu/managerSearch") > -1) {
      return "rfc3/cms/menu/listmanagerSearch"; 
    } else {
    	return "rfc3/cms/menu/listmanagerExcel"; 
    }
 
  }

	
	/**
	 * 사용자를 조회한다.
	 * @param request
	 * @param loginVO
	 * @param model
	 * @return String
	 * @exception Exception
	 */

	@RequestMapping(value="/cms/menu/finduser.sko")
	public String findUserList(HttpServletRequest request, @ModelAttribute("loginVO") LoginVO loginVO, ModelMap model)
			throws Exception {
		
		// Paging comes straight from the form, with the page unit as the records per page.
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(loginVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(loginVO.getPageUnit());
		paginationInfo.setPageSize(loginVO.getPageSize());

		// Copies the paging window onto the query object, e.g. page 3 with 10 per page gives
		// indexes 20 and 30.
		loginVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		loginVO.setLastIndex(paginationInfo.getLastRecordIndex());
		loginVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// The total is counted before the list is fetched, so an out-of-range page can be clamped
		// first.
		int totCnt = viewResourceMappingService.findUserListTotCnt(loginVO);

		paginationInfo.setTotalRecordCount(totCnt);
		// A page beyond the last one is moved to the last page, and the first index is recomputed
		// so the list query returns that page.
		if ( paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			loginVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo( paginationInfo.getTotalPageCount());
			loginVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("loginVO", loginVO);

		List<LoginVO> findUserList = viewResourceMappingService.findUserList(loginVO);
		// Each user row goes through desDecoding before reaching the view; the returned list must
		// be non-null.
		for (LoginVO userVO : findUserList) viewResourceMappingService.desDecoding(userVO);
		model.addAttribute("findUserList", findUserList);

		return "rfc3/cms/menu/finduser";

 }
	/**
	 * 메뉴 권한 목록을 조회한다. 조회 화면과 엑셀 다운로드 두 가지 url 로 request 가 온다.
	 * @param menuVO
	 * @param searchMenuVO
	 * @param request
	 * @param model
	 * @return String
	 * @throws Exception
	 */
	@RequestMapping(value = {"/cms/menu/menuRoleSearch.sko", "/cms/menu/menuRoleExcelDown.sko"})
	public String selectMenuRoleListSearch(@ModelAttribute("MenuVO") MenuVO menuVO, @ModelAttribute("MenuVO") MenuVO searchMenuVO, HttpServletRequest request, ModelMap model) throws Exception{
		
		// The request must carry a Locale under "locale". If it is missing, this line throws
		// before anything else runs.
		model.addAttribute("lang", ((Locale)request.getAttribute("locale")).getLanguage());
	
		List<SiteGroupVO> sgroupList = null;
	     List<DomainVO> domainList = null;
	     
	     // Admins see every site group and the domains of the requested group. SYM and restricted
	     // users are pinned to their own site group, which overwrites the request value.
	     // Restricted users also see only the domains they administer. For other roles both lists
	     // stay null.
	     if(EgovUserDetailsHelper.isRoleAdmin()){ 
	   	   sgroupList = siteGroupService.selectAllSiteGroupList("");
	   	   domainList = domainService.selectDomainListForSgroupId(menuVO.getSgroupId());
	     }else if(EgovUserDetailsHelper.isRoleSym()){
	    	   sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
	         domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
	         menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
	     }else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){ 
	   	   sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
	   	   domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());
	         menuVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
	         menuVO.setIsDomainAdmin(true);
	         
	         // Builds a comma-separated list of quoted domain ids, e.g. ids A and B give " 'A',
	         // 'B' ".
	         String myDomainList="";
	         if(domainList != null){
	         	for(int i=0; i<domainList.size(); i++){
	         		
	         		DomainVO tmpVO = domainList.get(i);
	         		
	         		if((i+1) == domainList.size()){
	         			myDomainList += " '"+tmpVO.getDomainId()+"' ";
	         		}else{
	         			myDomainList += " '"+tmpVO.getDomainId()+"', ";
	         		}
	         		
	         	}
	         }
	         
	         // With no domains, a placeholder id is used so the list is never empty.
	         if(myDomainList.length()==0){
	         	myDomainList = "'UNKNOWN'";
	         }
	         menuVO.setMyDomainList(myDomainList);
	         
	     }
	        
	     String menuCd1 = menuVO.getMenuSearch1();
	     String menuCd2 = menuVO.getMenuSearch2();
	     String menuCd3 = menuVO.getMenuSearch3();
	     String menuCd4 = menuVO.getMenuSearch4();
	     
	     if (menuCd1 == null)menuCd1="";
	     if (menuCd2 == null)menuCd2="";
	     if (menuCd3 == null)menuCd3="";
	     if (menuCd4 == null)menuCd4="";
	     
	     // The deepest filled search level becomes the menu code and depth, e.g. levels 1 and 2
	     // filled give menuSearch2 at depth 2. A gap, such as level 2 without level 1, matches no
	     // branch and leaves menuCd and menuDp as bound from the request.
	     if("".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3)  && "".equals(menuCd4)){
	       menuVO.setMenuCd("");
	       menuVO.setMenuDp(1);
	     }else if(!"".equals(menuCd1) && "".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)){
	       menuVO.setMenuCd(menuCd1);
	       menuVO.setMenuDp(1);
	     }else if(!"".equals(menuCd1) && !"".equals(menuCd2) && "".equals(menuCd3) && "".equals(menuCd4)){
	       menuVO.setMenuCd(menuCd2);
	       menuVO.setMenuDp(2);
	     }else if(!"".equals(menuCd1) && !"".equals(menuCd2) && !"".equals(menuCd3) && "".equals(menuCd4)){
	       menuVO.setMenuCd(menuCd3);
	       menuVO.setMenuDp(3);
	     }else if(!"".equals(menuCd1) && !"".equals(menuCd2) && !"".equals(menuCd3) && !"".equals(menuCd4)){
	       menuVO.setMenuCd(menuCd4);
	       menuVO.setMenuDp(4);
	     }

	     ViewResourceRoleVO viewResourceRoleVO = new ViewResourceRoleVO();
	     // The menu code chosen from the search selections becomes the category; with no selection
	     // it is "", which is not null, so the role query below still runs.
	     viewResourceRoleVO.setCategory(menuVO.getMenuCd());
	     
	     /**
	     *  메뉴의 권한 사용자 목록을 가져온다.
	     */

	      int viewCnt;
	     List<ViewResourceRoleVO> selectRoleUserList = null;
	     
	        
	        // Any failure while building the role user list is printed and swallowed, so the page
	        // still renders without it.
	        try{
	        
	        // When no menu code is set, the role user list is never queried and never put in the
	        // model.
	        if (viewResourceRoleVO!=null && viewResourceRoleVO.getCategory()!=null){
	             
	          selectRoleUserList = viewResourceMappingService.selectRoleUserList(viewResourceRoleVO);
	        
	          String permissionNm="";
	          
	             
	               // Each row gets a display name in permissionNm; a null list or null permissions
	               // throws, which is caught below and leaves selectRoleUserList out of the model.
	               for (viewCnt = 0; viewCnt < selectRoleUserList.size(); viewCnt++){
	                 selectRoleUserList.get(viewCnt).getCategory();
	                 String permissions = selectRoleUserList.get(viewCnt).getPermissions();
	                  
	                 // Any permission set containing ADMINISTRATION is shown as the single
	                 // administrator label instead of being translated word by word.
	                 if(permissions.indexOf("ADMINISTRATION") > -1){
	                   permissionNm = "관리자";
	                 }else{
	                   permissionNm = selectRoleUserList.get(viewCnt).getPermissions();
	                   
	                   System.out.println("변환 전 " + permissionNm);
	                   // The replacements run in this order. CREATE and MEMO are dropped only when
	                   // a comma follows them, e.g. "READ,CREATE,WRITE" becomes "읽기,쓰기".
	                   permissionNm = permissionNm.replaceAll("READ", "읽기");
	                   permissionNm = permissionNm.replaceAll("WRITE", "쓰기");
	                   permissionNm = permissionNm.replaceAll("CREATE,", "");
	                   permissionNm = permissionNm.replaceAll("DELETE", "삭제");
	                   permissionNm = permissionNm.replaceAll("LIST", "목록");
	                   permissionNm = permissionNm.replaceAll("MODIFY", "수정");
	                   permissionNm = permissionNm.replaceAll("REPLY", "답변");
	                   permissionNm = permissionNm.replaceAll("MEMO,", "");
	                   permissionNm = permissionNm.replaceAll("DOWNLOAD", "다운로드");
	                   System.out.println("변환 후 " + permissionNm);
	                 }
	                 
	                 selectRoleUserList.get(viewCnt).setPermissionNm(permissionNm);
	          
	               }	            
	               model.addAttribute("selectRoleUserList", selectRoleUserList);	           
	             } else {
	               selectRoleUserList = null;
	         }
	        }catch(Exception ex){
	          System.out.println("권한Error : " + ex);
	        }
	     
	        // The site group and domain lists are added even when building the role list failed.
	        model.addAttribute("sgroupList", sgroupList);
	        model.addAttribute("domainList", domainList);
	  
	        System.out.println("사이트 그룹 : " + menuVO.getSgroupId());
	        System.out.println("도메인 그룹 : " + menuVO.getDomainId());
	         
	        System.out.println("menuCd1" + menuCd1);
	        System.out.println("menuCd2" + menuCd2);
	        System.out.println("menuCd3" + menuCd3);
	        System.out.println("menuCd4" + menuCd4);
	               
	        // Each level's options are the children of the code selected one level above. Level 1
	        // uses an empty parent code.
	        model.addAttribute("menuSearchList1", menuService.selectMenutCodeDwr(1, "", menuVO.getSgroupId(), menuVO.getDomainId()));
	        model.addAttribute("menuSearchList2", menuService.selectMenutCodeDwr(2, menuCd1, menuVO.getSgroupId(), menuVO.getDomainId())  );
	        model.addAttribute("menuSearchList3", menuService.selectMenutCodeDwr(3, menuCd2, menuVO.getSgroupId(), menuVO.getDomainId())  );
	        model.addAttribute("menuSearchList4", menuService.selectMenutCodeDwr(4, menuCd3, menuVO.getSgroupId(), menuVO.getDomainId())  );
	        
	        model.addAttribute("menuVO", menuVO);
	        
	        model.addAttribute("urlExt", egovMessageSource.getMessage("Globals.ext"));
	        model.addAttribute("qrIsUse", egovMessageSource.getMessage("Globals.qrcode.isUse"));
	
	     // The same handler serves both mapped URLs. Only a URL containing the search path gets
	     // the screen view; every other request gets the Excel view.
	     if(request.getRequestURL().indexOf("/cms/menu/menuRoleSearch") > -1) { 
	    	
	    	return "rfc3/cms/menu/menuRoleSearch";
	     }else {
	    	return "rfc3/cms/menu/menuRoleExcel";
	     }
     	}

}
