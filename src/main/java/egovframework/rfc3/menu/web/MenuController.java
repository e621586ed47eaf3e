package egovframework.rfc3.menu.web;

import egovframework.rfc3.board.service.BoardService;
import egovframework.rfc3.category.service.CategoryService;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.GroupService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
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

    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    @Resource(name = "ViewResourceMappingService")
    private ViewResourceMappingService viewResourceMappingService;

	/** log */
	protected Log log = LogFactory.getLog(this.getClass());

    @Autowired
    private DefaultBeanValidator beanValidator; // VALIDATOR

    private SessionVO sessionVO;

    @Resource(name = "RFCMenuSidGnrService")
    private EgovIdGnrService egovIdgenMenuService;

    @Resource(name = "DomainService")
    private DomainService domainService;

    @Resource(name = "BoardService")
    private BoardService boardService;

    @Resource(name = "ContentsService")
    private ContentsService contentsService;

    @Resource(name = "RFCContentsSidGnrService")
    private EgovIdGnrService egovIdgenContentsService;

    @Resource(name = "OfficePartService")
    private OfficePartService officePartService;

    @Resource(name = "CategoryService")
    private CategoryService categoryService;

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
        menuVO.setMenuIsAdmin(true); // 관리자 메뉴 여부

        List<MenuVO> list = menuService.reprsample(menuVO);

        if (list != null && list.size() > 0) {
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

    	    	
    	String realFile = "";
    	String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		
		UploadFile uploadFile = new UploadFile();
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request; 

		System.out.println("reprsampleActreprsampleActreprsampleAct##################################################################################################:1:"+multiRequest.getFileMap());
		System.out.println("reprsampleActreprsampleActreprsampleAct##################################################################################################:2:"+multiRequest.getMultiFileMap());
		System.out.println("reprsampleActreprsampleActreprsampleAct##################################################################################################:3:"+multiRequest.getMultiFileMap().size());
		

		if(multiRequest.getFileMap() != null && multiRequest.getMultiFileMap().size() > 0) {
			List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+"/excel/");
			if(fileInfoList != null && fileInfoList.size() > 0){
				FileInfoVO fileInfoVO = fileInfoList.get(0);	// 첫 번째 업로드 파일만 사용
				if(!fileInfoVO.getFileNm().equals("")) {
					realFile = fileInfoVO.getFileMaskNm();
				}
				
				
				

				try {
					int pos = realFile.lastIndexOf(".");
					String fileExt = realFile.substring(pos + 1);

					if (fileExt.equals("xls") || fileExt.equals("XLS") || fileExt.equals("xlsx") || fileExt.equals("XLSX")) {

						// 해당 파일정보
						FileInputStream fi = new FileInputStream(new File(rootPath + uploadPath + "/excel/" + realFile));
						Workbook wb = Workbook.getWorkbook(fi);

						Cell aCell = null; // 메뉴코드
						Cell bCell = null; // 담당자ID
						Cell cCell = null; // 담당자명

						String strA = ""; // 메뉴코드
						String strB = ""; // 담당자ID
						String strC = ""; // 담당자명

						Sheet sheet = wb.getSheet(0);
						int rows = sheet.getRows();

						// 첫번째 행은 제외하고 두번째행부터 markup
						for (int h = 1; h < rows; h++) {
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

							if (strA != null && !strA.equals("") && strB != null && !strB.equals("") && strC != null && !strC.equals("")) {

								MenuVO menuvo = new MenuVO();
								menuvo.setMenuCd(strA.trim());

								MenuVO mrow = menuService.menuData(menuvo);
								if (mrow != null) {
									OfficePartVO officePartVO = new OfficePartVO();
									officePartVO.setUserId(strB.trim());
									officePartVO.setUserNm(strC.trim());

									/*
									 * 위임관리자에 원하는 담당자가 1명일 경우 정상 넘어갈수있지만 2개이상일 경우에는 알림메시지 와 '뒤로' 버튼으로 로 보여져야한다
									 */
									List<OfficePartVO> olist = officePartService.pcodeOfficeptSelect(officePartVO);
									if (olist != null && olist.size() > 0 && olist.size() < 2) {

										if (olist.get(0).getOfficeCd() != null && olist.get(0).getOfficePtSid() > 0) {
											menuvo.setPcode(olist.get(0).getOfficeCd());
											menuvo.setOfficePtSid(olist.get(0).getOfficePtSid());

											int cnt = menuService.pcodeOfficeptCnt(menuvo);
											int sucess = 0;

											if (cnt != 1) {
												// 해당 담당자로 메뉴 매핑 등록
												sucess = menuService.pcodeOfficeptUpdate(menuvo);
												if (sucess <= 0) {
													egovMessageSource.alert("UPDATE DB ERROR 처음부터 다시 업로드 및 등록을 해주십시요!", response, "history.back(-1)");
													return null;
												}// end if 실패
											} else {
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
					this.log.error(e.getMessage(), e);
					return "";
				}
				// 일괄업로드 완료 알림 후 목록 갱신 및 창 닫기
				egovMessageSource.alert("일괄업로드가 완료되었습니다.", response, "opener.document.listForm.submit();self.close()");
				return null;
			} else {
	    		egovMessageSource.alert("파일이 업로드 가 되지않았습니다.", response);
	    		return null;
	    	}
		} else {
    		egovMessageSource.alert("파일이 업로드 가 되지않았습니다.", response);
    		return null;
    	}


    }

}
