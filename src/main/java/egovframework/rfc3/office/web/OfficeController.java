package egovframework.rfc3.office.web;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.AccessIpService;
import egovframework.rfc3.iam.service.AuthorService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types = {SessionVO.class})
public class OfficeController {

    @Resource(name = "OfficeService")
    private OfficeService officeService;
    @Resource(name = "OfficePartService")
    private OfficePartService officePartService;
    @Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;

    @Autowired
    private DefaultBeanValidator beanValidator;

    @Resource(name = "AccessIpService")
    private AccessIpService accessIpService;

    private SessionVO sessionVO;

    @Resource(name = "UserManageService")
    private UserManageService userManageService;
    @Resource(name = "RFCUserIdGnrService")
    private EgovIdGnrService egovIdgenService;
    @Resource(name = "RFCLoginService")
    private RFCLoginService loginService;
    @Resource(name = "RFCOfficePtSidGnrService")
    private EgovIdGnrService egovIdgenOfficeService;

    private DESede des = new DESede();

    @Resource(name = "AuthorService")
    private AuthorService authorService;


    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
    protected Log log = LogFactory.getLog(this.getClass());

    // Builds the organization list page and the four cascading level selectors. Non-admin users
    // are limited to their own site group, and plain users to their own top-level branch. Returns
    // null after an alert when a plain user has no organization set.
    @RequestMapping({"/iam/office/list.sko"})
    public String selectOfficeList(HttpServletResponse response, @ModelAttribute("OfficeVO") OfficeVO officeVO, ModelMap model) throws Exception {
        boolean pageCheck = false;
        boolean myCheck = false;

        // A missing setting counts as 0, which disables prefix truncation below. A non-numeric
        // value makes parseInt throw and fails the request.
        String order = (egovMessageSource.getMessage("Globals.Organization.Order") == null) ? "" : egovMessageSource.getMessage("Globals.Organization.Order");
        String order2 = (egovMessageSource.getMessage("Globals.Organization.Order2") == null) ? "" : egovMessageSource.getMessage("Globals.Organization.Order2");

        if (order.equals("")) {
            order = "0";
        }
        int orders = Integer.parseInt(order);
        if (order2.equals("")) {
            order2 = "0";
        }
        int orders2 = Integer.parseInt(order2);

        model.addAttribute("orders", orders);
        model.addAttribute("orders2", orders2);

        String searchOffice = "";

        searchOffice = officeVO.getSearchOffice();

        List<SiteGroupVO> sgroupList = null;
        if (EgovUserDetailsHelper.isRoleAdmin()) {
            sgroupList = this.siteGroupService.selectAllSiteGroupList("");
            officeVO.setSgroupId(officeVO.getSgroupId());
        } else if (EgovUserDetailsHelper.isRoleSym()) {
            sgroupList = this.siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
            sgroupList = this.siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
        } else {
            sgroupList = this.siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
            officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());

            // The alert is written straight to the response, so returning null stops view
            // rendering.
            if ((EgovUserDetailsHelper.getOrgnztId() == null) || (EgovUserDetailsHelper.getOrgnztId().equals(""))) {
                this.egovMessageSource.alertReturn("조직도 설정을 해주시기 바랍니다!", response, "history.back(-1)");
                return null;
            }

            OfficeVO vo = this.officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());

            // With no office record, or a depth of 0, the "my organization" codes stay unset and
            // the cascade below applies no personal prefix.
            if ((vo != null) && (vo.getOfficeDp() > 0)) {
                String myOrganizationCode1;
                String myOrganizationCode2;
                String myOrganizationCode3;
                String myOrganizationCode4;
                if (vo.getOfficeDp() == 1) {
                    myOrganizationCode1 = vo.getOfficeCd();
                    officeVO.setMyOrganizationCode1(myOrganizationCode1);
                    officeVO.setMyOrganizationCodeDp(1);
                } else if (vo.getOfficeDp() == 2) {
                    // Same 4/7/10 prefix scheme as the selector codes. The user's code must be at
                    // least as long as the deepest prefix its depth uses, or substring throws.
                    myOrganizationCode1 = new StringBuilder().append(vo.getOfficeCd().substring(0, 4)).append("000000000").toString();
                    myOrganizationCode2 = vo.getOfficeCd();
                    officeVO.setMyOrganizationCode1(myOrganizationCode1);
                    officeVO.setMyOrganizationCode2(myOrganizationCode2);
                    officeVO.setMyOrganizationCodeDp(2);
                } else if (vo.getOfficeDp() == 3) {
                    myOrganizationCode1 = new StringBuilder().append(vo.getOfficeCd().substring(0, 4)).append("000000000").toString();
                    myOrganizationCode2 = new StringBuilder().append(vo.getOfficeCd().substring(0, 7)).append("000000").toString();
                    myOrganizationCode3 = vo.getOfficeCd();
                    officeVO.setMyOrganizationCode1(myOrganizationCode1);
                    officeVO.setMyOrganizationCode2(myOrganizationCode2);
                    officeVO.setMyOrganizationCode3(myOrganizationCode3);
                    officeVO.setMyOrganizationCodeDp(3);
                } else if (vo.getOfficeDp() == 4) {
                    myOrganizationCode1 = new StringBuilder().append(vo.getOfficeCd().substring(0, 4)).append("000000000").toString();
                    myOrganizationCode2 = new StringBuilder().append(vo.getOfficeCd().substring(0, 7)).append("000000").toString();
                    myOrganizationCode3 = new StringBuilder().append(vo.getOfficeCd().substring(0, 10)).append("000").toString();
                    myOrganizationCode4 = vo.getOfficeCd();
                    officeVO.setMyOrganizationCode1(myOrganizationCode1);
                    officeVO.setMyOrganizationCode2(myOrganizationCode2);
                    officeVO.setMyOrganizationCode3(myOrganizationCode3);
                    officeVO.setMyOrganizationCode4(myOrganizationCode4);
                    officeVO.setMyOrganizationCodeDp(4);
                }
            }
            // Plain users only see offices under their own top-level prefix. The organization id
            // must be at least 4 characters long.
            officeVO.setSearchOffice(new StringBuilder().append(EgovUserDetailsHelper.getOrgnztId().substring(0, 4)).append("000000000").toString());
        }
        // The main list and count query the top level only.
        officeVO.setOfficeDp(1);

        int totCnt = this.officeService.selectOfficeListTotCnt(officeVO);
        PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(officeVO.getPageIndex());
        if (totCnt == 0)
            paginationInfo.setRecordCountPerPage(officeVO.getPageUnit());
        else {
            paginationInfo.setRecordCountPerPage(1);
        }

        paginationInfo.setPageSize(officeVO.getPageSize());

        officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        officeVO.setLastIndex(paginationInfo.getLastRecordIndex());
        officeVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
        paginationInfo.setTotalRecordCount(totCnt);
        // A page index past the end is pulled back to the last page and the first index is
        // recomputed. The last index keeps its earlier value.
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            officeVO.setPageIndex(paginationInfo.getTotalPageCount());
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }

        model.addAttribute("paginationInfo", paginationInfo);
        model.addAttribute("officeVO", officeVO);
        log.fatal("########################################################################################################### selectOfficeList # start");
        List<OfficeVO> officeListTmpList = officeService.selectOfficeList(officeVO);
        log.fatal("########################################################################################################### selectOfficeList # end");
        List<OfficeVO> officeList = new ArrayList<>();
        for (OfficeVO viewVO : officeListTmpList) {
            // This makes one site-group lookup per row, and every row's group is assumed to
            // resolve to a record.
            SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());
            viewVO.setSgroupNm(siteVO.getSgroupNm());
            officeList.add(viewVO);
        }

        OfficeVO officeDpVO = new OfficeVO();
        List<OfficeVO> officeList1 = null;
        List<OfficeVO> officeList2 = null;
        List<OfficeVO> officeList3 = null;
        List<OfficeVO> officeList4 = null;

        // Level-1 options are always limited to the selected or enforced site group, whatever the
        // cascade does below.
        officeList1 = this.officeService.selectNotOfficeSgroupList(1, officeVO.getSgroupId());

        // Derive the parent organization codes from the deepest selected code
        if ((officeVO.getOfficeCd4() != null) && (officeVO.getOfficeCd4().length() > 0)) {
            // Codes are 13 characters, and prefixes of 4, 7 and 10 characters identify levels 1 to
            // 3, padded back to 13 with zeros. For example, "1234567890123" gives "1234000000000",
            // "1234567000000" and "1234567890000". The deepest code given must be at least 10
            // characters long here, or substring throws.
            officeVO.setOfficeCd1(new StringBuilder().append(officeVO.getOfficeCd4().substring(0, 4)).append("000000000").toString());
            officeVO.setOfficeCd2(new StringBuilder().append(officeVO.getOfficeCd4().substring(0, 7)).append("000000").toString());
            officeVO.setOfficeCd3(new StringBuilder().append(officeVO.getOfficeCd4().substring(0, 10)).append("000").toString());
            officeVO.setOfficeCd4(officeVO.getOfficeCd4());
        } else if ((officeVO.getOfficeCd3() != null) && (officeVO.getOfficeCd3().length() > 0)) {
            officeVO.setOfficeCd1(new StringBuilder().append(officeVO.getOfficeCd3().substring(0, 4)).append("000000000").toString());
            officeVO.setOfficeCd2(new StringBuilder().append(officeVO.getOfficeCd3().substring(0, 7)).append("000000").toString());
            officeVO.setOfficeCd3(new StringBuilder().append(officeVO.getOfficeCd3().substring(0, 10)).append("000").toString());
        } else if ((officeVO.getOfficeCd2() != null) && (officeVO.getOfficeCd2().length() > 0)) {
            officeVO.setOfficeCd1(new StringBuilder().append(officeVO.getOfficeCd2().substring(0, 4)).append("000000000").toString());
            officeVO.setOfficeCd2(new StringBuilder().append(officeVO.getOfficeCd2().substring(0, 7)).append("000000").toString());
        } else if ((officeVO.getOfficeCd() != null) && (officeVO.getOfficeCd().length() > 0)) {
            officeVO.setOfficeCd1(new StringBuilder().append(officeVO.getOfficeCd().substring(0, 4)).append("000000000").toString());
        }
        log.fatal(new StringBuilder().append("officeVOofficeVOofficeVOofficeVOofficeVOofficeVOofficeVO::").append(officeVO).toString());
        // The cascade seeds each level from the first entry of the level above. A level is only
        // queried when the level above returned rows, so lower lists stay null otherwise. Because
        // officeVO is mutated in place, officeDp, officeCd and officeParentCd carry between steps
        // in this order.
        if ((officeList != null) && (officeList.size() > 0)) {
            officeDpVO = officeList.get(0);

            officeVO.setOfficeDp(2);
            officeVO.setOfficeCd(officeDpVO.getOfficeCd());

            // The search prefix is cleared before each level so one level's filter does not leak
            // into the next.
            officeVO.setSearchOffice(null);
            if ((officeVO.getMyOrganizationCode2() != null) && (!officeVO.getMyOrganizationCode2().equals(""))) {
                if ((orders2 > 0) && (officeVO.getMyOrganizationCodeDp() < 3)) {
                    // The code is cut to the first orders2 characters, which assumes orders2 is no
                    // longer than the code.
                    officeVO.setSearchOffice(officeVO.getMyOrganizationCode2().substring(0, orders2));
                } else {
                    officeVO.setSearchOffice(officeVO.getMyOrganizationCode2());
                }
            }
            officeList2 = this.officeService.selectOfficeDpList(officeVO);
        }
        if ((officeList2 != null) && (officeList2.size() > 0)) {
            officeDpVO = officeList2.get(0);

            officeVO.setOfficeDp(3);
            // The parent code is the 4-character top-level prefix of the first level-2 entry.
            officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));

            officeVO.setSearchOffice(null);
            if ((officeVO.getMyOrganizationCode3() != null) && (!officeVO.getMyOrganizationCode3().equals(""))) {
                if ((orders2 > 0) && (orders > 0)) {
                    // The cut uses the orders length and needs both settings to be positive.
                    // Otherwise the full level-3 code is the filter.
                    officeVO.setSearchOffice(officeVO.getMyOrganizationCode3().substring(0, orders));
                } else {
                    officeVO.setSearchOffice(officeVO.getMyOrganizationCode3());
                }
            }
            officeList3 = this.officeService.selectOfficeDpGroupList(officeVO);
        }
        if ((officeList3 != null) && (officeList3.size() > 0)) {
            officeDpVO = officeList3.get(0);

            officeVO.setOfficeDp(4);
            officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));

            officeVO.setSearchOffice(null);
            if (officeVO.getMyOrganizationCode4() != null) {
                officeVO.getMyOrganizationCode4().equals("");
            }

            officeList4 = this.officeService.selectOfficeDpGroupList(officeVO);
        }
        // The cascade overwrote searchOffice, so the user's original term is put back for the form
        // and the model.
        officeVO.setSearchOffice(searchOffice);

        model.addAttribute("searchOffice", searchOffice);
        model.addAttribute("sgroupList", sgroupList);
        model.addAttribute("officeList", officeList);
        model.addAttribute("officeList1", officeList1);
        model.addAttribute("officeList2", officeList2);
        model.addAttribute("officeList3", officeList3);
        model.addAttribute("officeList4", officeList4);
        return "rfc3/iam/office/list";
    }
}
