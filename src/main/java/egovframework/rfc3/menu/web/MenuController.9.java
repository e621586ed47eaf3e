package egovframework.rfc3.menu.web;
import egovframework.rfc3.iam.acl.ExtBasePermission;
import egovframework.rfc3.iam.manager.ViewManager;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.vo.OfficePartVO;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@SessionAttributes(types = SessionVO.class)
public class MenuController{

    @Resource(name = "MenuService")
    private MenuService menuService;

    @Resource(name = "ViewResourceMappingService")
    private ViewResourceMappingService viewResourceMappingService;

    protected Log log = LogFactory.getLog(this.getClass());

    @Resource(name = "OfficePartService")
    private OfficePartService officePartService;

    // 계정별 권한 관련
    private ViewManager vm;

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
        OfficePartVO officePartVOs = officePartService
                .selectOfficePartListVO(menuVO.getOfficePtSid());
        isManagerGranted=isGranted(request, response, null, menuVO.getMenuCd(),
                "ADMINISTRATION");
        // 소속기관 담당자인 경우에만 작업 가능하도록 처리 함
        if(officePartVOs != null && officePartVOs.getUserId() != null){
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
            isGranted_Cnt = viewResourceMappingService.findUserUpdateCnt(ViewResourceRoleVos);
            log.debug("***************" + isGranted_Cnt);
            if(isGranted_Cnt > 0){
                OfficePartVO updateOfficePartVOs = officePartService
                .selectOfficePartListVO(menuVO.getOfficePtSid());

                viewResourceMapping = new ViewResourceRoleVO();
                viewResourceMapping.setCategory(menuVO.getMenuCd());
                viewResourceMapping.setUprefId(menuVO.getRefId());
                viewResourceMapping.setRefId(updateOfficePartVOs.getUserId());
                viewResourceMapping.setSgroupId(menuVO.getSgroupId());
                viewResourceMappingService.UserUpdateCnt(viewResourceMapping);
            }
            else if(menuVO.getMenuCd() !=null && !menuVO.getMenuCd().equals("")){
                String roleids = "";
                // 권한그룹 등록
                viewResourceMapping = new ViewResourceRoleVO();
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
            viewResourceMappingService.userDelete(viewResourceMapping);
        }
        return "redirect:/user/menu/useresult.do?command=officeupdate&message=success.common.update";
    }

    public boolean isGranted(HttpServletRequest request, HttpServletResponse response, String resouceName, String menuCd, String resouceValue)
            throws Exception {
        boolean board , menu;
        if(resouceName==null) resouceName="";
        if(menuCd==null) menuCd="";
        // 계정별 권한 관련
        if (vm == null) {
            vm = new ViewManager(request, response);
        }
        board = vm.isGranted(request, resouceName, resouceValue);
        menu = vm.isGranted(request, menuCd, resouceValue);
        if(board == true || menu == true) return true;
        else return false;
    }
}
