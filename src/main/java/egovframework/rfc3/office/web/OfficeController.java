/*
 * Spring MVC controller for a four-level organization chart whose 13-character codes are one
 * 4-digit top segment followed by three 3-digit segments, zero-filled below the row's depth. It
 * also synchronizes departments and staff from outside sources. List and form handlers use the
 * signed-in user's role from EgovUserDetailsHelper to pick the visible site groups and, for
 * ordinary users, to pin their own organization path. They then load levels 1 to 4 in a cascade,
 * each level starting from the first row of the level above. Staff sync builds UserManageVO
 * objects from an XML URL or from database rows and then inserts or updates users, office-part
 * rows and authorities. eminwonAct and writeSaeolAct read lists from the HTTP session under the
 * same names that eminwonInfo and viewSaeol put in the model.
 */
package egovframework.rfc3.office.web;

import com.ibatis.common.beans.ProbeException;
import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.EgovFileScrty;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.AccessIpService;
import egovframework.rfc3.iam.service.AuthorService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.AccessIpVO;
import egovframework.rfc3.iam.vo.AuthoritesVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginHistoryVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.EminwonOfficePortVO;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.psl.dataaccess.util.EgovMap;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springmodules.validation.commons.DefaultBeanValidator;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

@Controller
@SessionAttributes(types = {SessionVO.class})
public class OfficeController {

    // Reads and writes organization rows; every list, code-generation and sync path in this class
    // goes through it.
    @Resource(name = "OfficeService")
    private OfficeService officeService;
    // Manages office-part rows, which attach a user id to an organization code with contact data,
    // an order index and a use flag; user sync inserts, updates and deletes them.
    @Resource(name = "OfficePartService")
    private OfficePartService officePartService;
    // Supplies the site-group lists for role-based selection and the group name copied onto each
    // listed organization row.
    @Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;

    // Validates the bound VO in updateOfficeAct; on errors the form is shown again instead of
    // saving.
    @Autowired
    private DefaultBeanValidator beanValidator;

    // Counts registered access addresses so that all_dept can refuse callers whose address is not
    // registered with type opp.
    @Resource(name = "AccessIpService")
    private AccessIpService accessIpService;

    private SessionVO sessionVO;

    // Existence checks, inserts, updates and deletions of users during staff synchronization, plus
    // the local user list that eminwonInfo compares against.
    @Resource(name = "UserManageService")
    private UserManageService userManageService;
    // Issues the string id stored as uniqId when a synced user is inserted.
    @Resource(name = "RFCUserIdGnrService")
    private EgovIdGnrService egovIdgenService;
    // Updates the login history of synced users and applies the Echelon digest to passwords when
    // that module is configured.
    @Resource(name = "RFCLoginService")
    private RFCLoginService loginService;
    // Issues the long id for new office-part rows. Callers draw an id before they know whether a
    // row will be inserted, so some ids are never stored.
    @Resource(name = "RFCOfficePtSidGnrService")
    private EgovIdGnrService egovIdgenOfficeService;

    // Decrypts phone segments for DES-authenticated users while Echelon is off. Because the
    // controller is a single instance, every request uses this one object.
    private DESede des = new DESede();

    // Checks for and inserts the authority row that gives a newly synced user its initial role.
    @Resource(name = "AuthorService")
    private AuthorService authorService;


    // Reads the Globals.* settings used as feature switches and writes alert scripts. Most
    // switches are strings compared with "true", so an unset key usually counts as off.
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
    protected Log log = LogFactory.getLog(this.getClass());

    // Renders the organization list page. The site group is resolved by role, the level-1 rows are
    // counted and paged, and the descendants of the row on the current page are loaded level by
    // level into officeList1 to officeList4. The requested searchOffice is saved first and put
    // back at the end because the cascade overwrites it.
    @RequestMapping({"/iam/office/list.sko"})
    public String selectOfficeList(HttpServletResponse response, @ModelAttribute("OfficeVO") OfficeVO officeVO, ModelMap model) throws Exception {
        boolean pageCheck = false;
        boolean myCheck = false;

        // Order and Order2 are used as prefix lengths for cutting search codes below. A missing or
        // empty setting becomes 0, which turns the cutting off. A non-numeric value makes parseInt
        // throw out of the handler.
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
        // Admins keep the requested sgroupId and see every group. System-role and restricted users
        // are pinned to their own group. Any other user is pinned as well, must have an
        // organization id, and gets the level-1 search fixed to their own top organization.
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

            // Without an organization id the list cannot be scoped to the user. An alert with a
            // history.back script is written, and null tells Spring the response is already
            // complete.
            if ((EgovUserDetailsHelper.getOrgnztId() == null) || (EgovUserDetailsHelper.getOrgnztId().equals(""))) {
                this.egovMessageSource.alertReturn("조직도 설정을 해주시기 바랍니다!", response, "history.back(-1)");
                return null;
            }

            // The user's own row gives a depth from 1 to 4, and each ancestor code is rebuilt by
            // zero-filling the code after that ancestor's segment. For example, the depth-3 code
            // 1002003004000 gives code1 1002000000000 and code2 1002003000000, and code3 is the
            // code itself.
            OfficeVO vo = this.officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());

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
            // Keeps the first four digits of the user's organization id, so the paged level-1
            // query returns only the user's top organization; for example, 1002003004000 becomes
            // 1002000000000.
            officeVO.setSearchOffice(new StringBuilder().append(EgovUserDetailsHelper.getOrgnztId().substring(0, 4)).append("000000000").toString());
        }
        // Counting and paging below apply to level-1 rows only.
        officeVO.setOfficeDp(1);

        int totCnt = this.officeService.selectOfficeListTotCnt(officeVO);
        // With any rows, one record goes on each page, so each page holds one level-1 organization
        // and the cascade below follows it. With no rows, the usual page unit is used.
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
        // A page index past the last page, as after deleting the last item on that page, is moved
        // back to the last page and the first index is recomputed before the list query runs.
        if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
            officeVO.setPageIndex(paginationInfo.getTotalPageCount());
            paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
            officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        }

        model.addAttribute("paginationInfo", paginationInfo);
        model.addAttribute("officeVO", officeVO);
        log.fatal("########################################################################################################### selectOfficeList # start");
        // Runs the paged level-1 query. Each returned row then gets its site group name through
        // one group lookup per row.
        List<OfficeVO> officeListTmpList = officeService.selectOfficeList(officeVO);
        log.fatal("########################################################################################################### selectOfficeList # end");
        List<OfficeVO> officeList = new ArrayList<>();
        for (OfficeVO viewVO : officeListTmpList) {
            SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());
            viewVO.setSgroupNm(siteVO.getSgroupNm());
            officeList.add(viewVO);
        }

        OfficeVO officeDpVO = new OfficeVO();
        List<OfficeVO> officeList1 = null;
        List<OfficeVO> officeList2 = null;
        List<OfficeVO> officeList3 = null;
        List<OfficeVO> officeList4 = null;

        // The level-1 select options come from a separate, unpaged query for the resolved group.
        officeList1 = this.officeService.selectNotOfficeSgroupList(1, officeVO.getSgroupId());

        // Derive the parent organization codes from the deepest selected code
        if ((officeVO.getOfficeCd4() != null) && (officeVO.getOfficeCd4().length() > 0)) {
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
        // Level 2 is loaded for the first, and with one row per page the only, level-1 row. When
        // the user's code2 is set, it narrows the search: with Order2 above 0 and the user at
        // depth 2, only the first Order2 characters are used; otherwise the whole code2 is used.
        if ((officeList != null) && (officeList.size() > 0)) {
            officeDpVO = officeList.get(0);

            officeVO.setOfficeDp(2);
            officeVO.setOfficeCd(officeDpVO.getOfficeCd());

            // searchOffice is cleared first so that the level-1 search value set earlier does not
            // filter the lower levels.
            officeVO.setSearchOffice(null);
            if ((officeVO.getMyOrganizationCode2() != null) && (!officeVO.getMyOrganizationCode2().equals(""))) {
                if ((orders2 > 0) && (officeVO.getMyOrganizationCodeDp() < 3)) {
                    officeVO.setSearchOffice(officeVO.getMyOrganizationCode2().substring(0, orders2));
                } else {
                    officeVO.setSearchOffice(officeVO.getMyOrganizationCode2());
                }
            }
            officeList2 = this.officeService.selectOfficeDpList(officeVO);
        }
        // Level 3 starts from the first level-2 row, and officeParentCd keeps only its 4-digit top
        // segment, e.g. 1002003000000 gives 1002. When both Order settings are above 0, the user's
        // code3 is cut to Order characters; otherwise the whole code3 is used.
        if ((officeList2 != null) && (officeList2.size() > 0)) {
            officeDpVO = officeList2.get(0);

            officeVO.setOfficeDp(3);
            officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));

            officeVO.setSearchOffice(null);
            if ((officeVO.getMyOrganizationCode3() != null) && (!officeVO.getMyOrganizationCode3().equals(""))) {
                if ((orders2 > 0) && (orders > 0)) {
                    officeVO.setSearchOffice(officeVO.getMyOrganizationCode3().substring(0, orders));
                } else {
                    officeVO.setSearchOffice(officeVO.getMyOrganizationCode3());
                }
            }
            officeList3 = this.officeService.selectOfficeDpGroupList(officeVO);
        }
        // Level 4 repeats the step from the first level-3 row with searchOffice left empty, so the
        // user's code4 does not narrow it.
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
        // Restores the value the user searched for, so the form shows that value and not the codes
        // the cascade used.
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
	
/**
 * 조직 추가
 * @param OfficeVO
 * @param model
 * @param status
 * @return
 * @throws Exception
 */	
	@RequestMapping("/iam/office/write.sko")
	public String writeOffice(@ModelAttribute("OfficeVO") OfficeVO OfficeVO, @ModelAttribute("searchVO") OfficeVO searchVO, ModelMap model, SessionStatus status) throws Exception {
		
		// Reads Order and Order2 the same way as the list page. Order2 above 0 leaves the user's
		// deeper levels selectable in the add form below.
		String str = egovMessageSource.getMessage("Globals.Organization.Order") == null ? "" : egovMessageSource.getMessage("Globals.Organization.Order");
		String str2 = egovMessageSource.getMessage("Globals.Organization.Order2") == null ? "" : egovMessageSource.getMessage("Globals.Organization.Order2");
		
		if(str.equals("")){
			str = "0";
		}
		int orders = Integer.parseInt(str);
		
		if(str2.equals("")){
			str2 = "0";
		}
		int orders2 = Integer.parseInt(str2);
		
		model.addAttribute("orders", orders);
		model.addAttribute("orders2", orders2);

		List<SiteGroupVO> sgroupList = null;
		List<OfficeVO> officeListDp1 = null;
		List<OfficeVO> officeListDp2 = null;
		List<OfficeVO> officeListDp3 = null;
		
		OfficeVO officeDpVO = new OfficeVO();
		String disabled0 = "";
		String disabled1 = "";
		String disabled2 = "";
		String disabled3 = "";

		// command=update loads the stored row for editing. Any other command prepares the add form
		// with the option lists and locks that depend on the user's role.
		if(searchVO.getCommand() != null && searchVO.getCommand().equals("update")){

			log.debug("officeCd :: "+OfficeVO.getOfficeCd());
			
        	// The row is reloaded by code, which replaces the bound form values. Each ancestor
        	// name comes from its own lookup; for example, a depth-3 row 1002003004000 looks up
        	// 1002000000000 and 1002003000000.
        	OfficeVO = officeService.selectOfficeListVO(OfficeVO.getOfficeCd());
        	if(OfficeVO.getOfficeDp() == 2){
        		OfficeVO.setOfficeNm1(officeService.selectOfficeListVO(OfficeVO.getOfficeCd().substring(0, 4)+"000000000").getOfficeNm());
        	} else if(OfficeVO.getOfficeDp() == 3) {
        		OfficeVO.setOfficeNm1(officeService.selectOfficeListVO(OfficeVO.getOfficeCd().substring(0, 4)+"000000000").getOfficeNm());
        		OfficeVO.setOfficeNm2(officeService.selectOfficeListVO(OfficeVO.getOfficeCd().substring(0, 7)+"000000").getOfficeNm());
        	} else if(OfficeVO.getOfficeDp() == 4) {
        		OfficeVO.setOfficeNm1(officeService.selectOfficeListVO(OfficeVO.getOfficeCd().substring(0, 4)+"000000000").getOfficeNm());
        		OfficeVO.setOfficeNm2(officeService.selectOfficeListVO(OfficeVO.getOfficeCd().substring(0, 7)+"000000").getOfficeNm());
        		OfficeVO.setOfficeNm3(officeService.selectOfficeListVO(OfficeVO.getOfficeCd().substring(0, 10)+"000").getOfficeNm());
        	 }
        	
        	OfficeVO.setSgroupNm(siteGroupService.siteGroupInfo(OfficeVO.getSgroupId()).getSgroupNm());
 
			
        }else{
			// Admins may pick any group. System-role users keep only the 4-digit top segment of a
			// preselected code. Other users are pinned to their own group, the group select is
			// locked with disabled0, and their own organization path is preset.
			if(EgovUserDetailsHelper.isRoleAdmin()){
				sgroupList = siteGroupService.selectAllSiteGroupList("");
			}else if(EgovUserDetailsHelper.isRoleSym()){
				sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
				if(OfficeVO.getOfficeCd() != null && !OfficeVO.getOfficeCd().equals("")){
					OfficeVO.setOfficeCd(OfficeVO.getOfficeCd().substring(0, 4));
				}
			}else{
		
				sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
				OfficeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
				// disabled0 to disabled3 hold an HTML attribute string, or stay empty, for the
				// group select and the level 1 to 3 selects of the view.
				disabled0 = "disabled=\"true\"";
				OfficeVO vo = null;
				
				if(EgovUserDetailsHelper.getOrgnztId() != null && !EgovUserDetailsHelper.getOrgnztId().equals("")){
					vo = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
					// The user's depth decides which selects are preset and locked. Level 1 is
					// always locked. Level 2 is locked at depth 3 and 4, and at depth 2 only when
					// Order2 is 0 or less. Level 3 is locked at depth 3 and 4 only when Order2 is
					// 0 or less.
					if(vo != null && vo.getOfficeDp() > 0){
						if(vo.getOfficeDp() == 1) {
							String myOrganizationCode1 = vo.getOfficeCd();
							OfficeVO.setOfficeCd(myOrganizationCode1);
							disabled1 = "disabled=\"true\"";
							officeListDp1 = officeService.selectNotOfficeSgroupList(1, OfficeVO.getSgroupId());
							// Option lists for the next level are loaded with a throwaway VO, so
							// the preset codes on the form VO stay as they are.
							OfficeVO tmpVO = new OfficeVO();
							tmpVO.setOfficeDp(2);
							tmpVO.setOfficeCd(myOrganizationCode1);
							officeListDp2 = officeService.selectOfficeDpList(tmpVO);
						} else if(vo.getOfficeDp() == 2) {
							
							String myOrganizationCode1 = vo.getOfficeCd().substring(0, 4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd();
						
							OfficeVO.setOfficeCd(myOrganizationCode1);
							disabled1 = "disabled=\"true\"";
							if(orders2 <= 0){
								OfficeVO.setOfficeCd2(myOrganizationCode2);
								disabled2 = "disabled=\"true\"";
							}
							officeListDp1 = officeService.selectNotOfficeSgroupList(1, OfficeVO.getSgroupId());
							OfficeVO tmpVO = new OfficeVO();
							tmpVO.setOfficeDp(2);
							tmpVO.setOfficeCd(myOrganizationCode1);
							officeListDp2 = officeService.selectOfficeDpList(tmpVO);
							
							// For a depth-2 user the level-3 options are the children of the
							// user's own code2.
							OfficeVO tmpVO3 = new OfficeVO();
							tmpVO3.setOfficeDp(3);
							tmpVO3.setOfficeCd(myOrganizationCode2);
							officeListDp3 = officeService.selectOfficeDpList(tmpVO3);
							
						}else if(vo.getOfficeDp() == 3) {
							String myOrganizationCode1 = vo.getOfficeCd().substring(0, 4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd().substring(0, 7) + "000000";
							String myOrganizationCode3 = vo.getOfficeCd();
							OfficeVO.setOfficeCd(myOrganizationCode1);
							disabled1 = "disabled=\"true\"";
							OfficeVO.setOfficeCd2(myOrganizationCode2);
							disabled2 = "disabled=\"true\"";
							
							if(orders2 <= 0){
								OfficeVO.setOfficeCd3(myOrganizationCode3);
								disabled3 = "disabled=\"true\"";
							}
							officeListDp1 = officeService.selectNotOfficeSgroupList(1, OfficeVO.getSgroupId());
							OfficeVO tmpVO2 = new OfficeVO();
							tmpVO2.setOfficeDp(2);
							tmpVO2.setOfficeCd(myOrganizationCode1);
							officeListDp2 = officeService.selectOfficeDpList(tmpVO2);
							
							OfficeVO tmpVO3 = new OfficeVO();
							tmpVO3.setOfficeDp(3);
							tmpVO3.setOfficeCd(myOrganizationCode2);
							officeListDp3 = officeService.selectOfficeDpList(tmpVO3);

						}else if(vo.getOfficeDp() == 4) {
							String myOrganizationCode1 = vo.getOfficeCd().substring(0, 4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd().substring(0, 7) + "000000";
							String myOrganizationCode3 = vo.getOfficeCd().substring(0, 10) + "000";
							String myOrganizationCode4 = vo.getOfficeCd();
							
							OfficeVO.setOfficeCd(myOrganizationCode1);
							disabled1 = "disabled=\"true\"";
							OfficeVO.setOfficeCd2(myOrganizationCode2);
							disabled2 = "disabled=\"true\"";
							if(orders2 <= 0){
								OfficeVO.setOfficeCd3(myOrganizationCode3);
								disabled3 = "disabled=\"true\"";
							}
							officeListDp1 = officeService.selectNotOfficeSgroupList(1, OfficeVO.getSgroupId());
							OfficeVO tmpVO2 = new OfficeVO();
							tmpVO2.setOfficeDp(2);
							tmpVO2.setOfficeCd(myOrganizationCode1);
							officeListDp2 = officeService.selectOfficeDpList(tmpVO2);
							
							OfficeVO tmpVO3 = new OfficeVO();
							tmpVO3.setOfficeDp(3);
							tmpVO3.setOfficeCd(myOrganizationCode2);
							officeListDp3 = officeService.selectOfficeDpList(tmpVO3);
							
						}
					}
				}
			}
			// These entries are added only on the add path; the update view gets officeVO alone.
			model.addAttribute("sgroupList", sgroupList);
			model.addAttribute("officeDpList1", officeListDp1);
			model.addAttribute("officeDpList2", officeListDp2);
			model.addAttribute("officeDpList3", officeListDp3);
			model.addAttribute("disabled0", disabled0);
			model.addAttribute("disabled1", disabled1);
			model.addAttribute("disabled2", disabled2);
			model.addAttribute("disabled3", disabled3);
			
		}
		model.addAttribute("officeVO", OfficeVO);
		
		return "rfc3/iam/office/write";
	}

/**
 * 조직 추가 등록
 * @param OfficeVO
 * @param bindingResult
 * @param status
 * @param model
 * @return
 * @throws Exception
 */	
	@RequestMapping("/iam/office/writeAct.sko")
	public String writeOfficeAct(@ModelAttribute("officeVO") OfficeVO OfficeVO, BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {

		// The VO is set up to ask for one row sorted by officeCd descending from index 0. The
		// first returned row is then read as the highest existing code at the chosen level.
		OfficeVO.setOrderField("officeCd");
		OfficeVO.setOrderSort("desc");
		OfficeVO.setRecordCountPerPage(1);
		OfficeVO.setFirstIndex(0);
		
		
		log.debug("officeVO.getOrderField()" + OfficeVO.getOrderField());
		log.debug("officeVO.getOrderSort()" + OfficeVO.getOrderSort());
		log.debug("officeVO.getRecordCountPerPage()" + OfficeVO.getRecordCountPerPage());
		log.debug("officeVO.getFirstIndex()" + OfficeVO.getFirstIndex());
		log.debug("officeVO.getFirstIndex()" + OfficeVO.getFirstIndex());
		log.debug("officeVO.getOfficeCd() :::::::::: " + OfficeVO.getOfficeCd());
		log.debug("officeVO.getOfficeCd() :::::::::: " + OfficeVO.getOfficeCd2());
		log.debug("officeVO.getOfficeCd() :::::::::: " + OfficeVO.getOfficeCd3());
		
		List<OfficeVO> officeList = null;
		
		
		// Level 1: sgroupId is cleared for the query and restored before the insert. The new code
		// is the highest code's top segment plus one, e.g. 1003000000000 gives 1003+1 = 1004 and
		// 1004000000000. With no rows the first code is 1000000000000, and the parent is "0".
		if(OfficeVO.getOfficeDp() == 1){
			
			String sgroupId = OfficeVO.getSgroupId();
			OfficeVO.setSgroupId(null);
			officeList = officeService.selectOfficeList(OfficeVO);
			OfficeVO.setSgroupId(sgroupId);
			
			if(officeList != null && officeList.size()>0){
				OfficeVO officeCdVO = officeList.get(0);
				int officeCode = Integer.parseInt(officeCdVO.getOfficeCd().substring(0, 4)) + 1 ;
				OfficeVO.setOfficeCd(officeCode+"000000000");
				
			}else{
				OfficeVO.setOfficeCd("1000000000000");
			}
			OfficeVO.setOfficeParentCd("0");
		}else if(OfficeVO.getOfficeDp() == 2){
			// Level 2: the chosen level-1 code is cut to its top segment to find siblings. The
			// highest sibling's middle three digits plus one are zero-padded to three places, e.g.
			// 1004012000000 gives 12+1 = 13 and 1004013000000, and the sibling's parent is reused.
			// With no sibling, the form code becomes the parent and the new code is the top
			// segment followed by 001000000.
			String officeCd = OfficeVO.getOfficeCd();
			OfficeVO.setOfficeCd(OfficeVO.getOfficeCd().substring(0, 4));
			OfficeVO.setOfficeDp(2);
			officeList = officeService.selectOfficeVoList(OfficeVO);
			if(officeList != null && officeList.size()>0){
				OfficeVO officeCdVO = officeList.get(0);
				int officeCode = Integer.parseInt(officeCdVO.getOfficeCd().substring(4, 7)) + 1 ;
				String tmp_code = officeCdVO.getOfficeCd().substring(0, 4);

				if(officeCode < 10){
					OfficeVO.setOfficeCd(tmp_code+"00" + String.valueOf(officeCode) + "000000");
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}else if (officeCode >= 10 && officeCode < 100){
					OfficeVO.setOfficeCd(tmp_code+"0" + String.valueOf(officeCode) + "000000");
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}else if (officeCode >= 100 && officeCode < 1000){
					OfficeVO.setOfficeCd(tmp_code + String.valueOf(officeCode) + "000000");
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}
			}else{
				OfficeVO.setOfficeParentCd(officeCd);
				OfficeVO.setOfficeCd(OfficeVO.getOfficeCd() + "001" + "000000");
			}

		}else if(OfficeVO.getOfficeDp() == 3){
			// Level 3 works on officeCd2 cut to seven digits and on the third segment, e.g. a
			// highest sibling 1004013007000 gives 1004013008000. With no sibling, officeCd2 is the
			// parent and 001000 follows the 7-digit prefix.
			String officeCd = OfficeVO.getOfficeCd2();
			OfficeVO.setOfficeCd(OfficeVO.getOfficeCd2().substring(0, 7));
			OfficeVO.setOfficeDp(3);
			officeList = officeService.selectOfficeVoList(OfficeVO);
			if(officeList != null && officeList.size()>0){
				OfficeVO officeCdVO = officeList.get(0);
				int officeCode = Integer.parseInt(officeCdVO.getOfficeCd().substring(7, 10));
				officeCode = officeCode+1;
				String tmp_code = officeCdVO.getOfficeCd().substring(0, 7);
				if(officeCode < 10){
					OfficeVO.setOfficeCd(tmp_code + "00" + String.valueOf(officeCode) + "000");
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}else if (officeCode >= 10 && officeCode < 100){
					OfficeVO.setOfficeCd(tmp_code + "0" + String.valueOf(officeCode) + "000");
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}else if (officeCode >= 100 && officeCode < 1000){
					OfficeVO.setOfficeCd(tmp_code + String.valueOf(officeCode) + "000");
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}	
			}else{
				OfficeVO.setOfficeParentCd(officeCd);
				OfficeVO.setOfficeCd(OfficeVO.getOfficeCd2().substring(0, 7) + "001" + "000");
			}
			
		}else if(OfficeVO.getOfficeDp() == 4){
			// Level 4 works on officeCd3 cut to ten digits and on the last three digits, e.g.
			// 1004013008009 gives 1004013008010. With no sibling, officeCd3 is the parent and the
			// code ends in 001.
			String officeCd = OfficeVO.getOfficeCd3();
			OfficeVO.setOfficeCd(OfficeVO.getOfficeCd3().substring(0, 10));
			officeList = officeService.selectOfficeVoList(OfficeVO);
			if(officeList != null && officeList.size()>0){
				OfficeVO officeCdVO = officeList.get(0);
				int officeCode = Integer.parseInt(officeCdVO.getOfficeCd().substring(10, 13));
				officeCode = officeCode+1;
				String tmp_code = officeCdVO.getOfficeCd().substring(0, 10);
				if(officeCode < 10){
					OfficeVO.setOfficeCd(tmp_code + "00" + String.valueOf(officeCode));
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}else if (officeCode >= 10 && officeCode < 100){
					OfficeVO.setOfficeCd(tmp_code + "0" + String.valueOf(officeCode));
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}else if (officeCode >= 100 && officeCode < 1000){
					OfficeVO.setOfficeCd(tmp_code + String.valueOf(officeCode));
					OfficeVO.setOfficeParentCd(officeCdVO.getOfficeParentCd());
				}		
			}else{
				OfficeVO.setOfficeParentCd(officeCd);
				OfficeVO.setOfficeCd(OfficeVO.getOfficeCd3().substring(0, 10) + "001");
			}
		}
		log.debug("officeVO.getOfficeCd()" + OfficeVO.getOfficeCd());
		log.debug("officeVO.getOfficeCd()" + OfficeVO.getOfficeParentCd() );
		
		// Stamps the register date and inserts the row with the code and parent chosen above.
		OfficeVO.setRegister_dt(new Date());
		officeService.insertOffice(OfficeVO);
		
		log.debug("*****************입력값*****************");
		log.debug("그룹아이디 ::" + OfficeVO.getSgroupId());
		log.debug("조직코드 ::" + OfficeVO.getOfficeCd());
		log.debug("조직이름 ::" + OfficeVO.getOfficeNm());
		log.debug("조직차수 ::" + OfficeVO.getOfficeDp());
		log.debug("정렬순서 ::" + OfficeVO.getOfficeSortIx());
		log.debug("xxx부모값 ::" + OfficeVO.getOfficeParentCd());
		log.debug("xxx이미지 ::" + OfficeVO.getOfficeImg());
		log.debug("xxx메모 ::" + OfficeVO.getOfficeMemo());
		log.debug("전화 ::" + OfficeVO.getOfficeTel());
		log.debug("팩스 ::" + OfficeVO.getOfficeFax());
		log.debug("사용유무 ::" + OfficeVO.isOfficeIsUse());
		log.debug("연동 ::" + OfficeVO.isOfficeIsBoard());
		log.debug("계속입력 ::" + OfficeVO.getIsContinueInsert());
		log.debug("*****************입력값*****************");

		// setComplete clears the SessionVO session attributes. The redirect carries a message key
		// for resultPage and passes isContinueInsert on.
		status.setComplete();
		return "redirect:/iam/office/result.sko?command=write&message=success.common.insert&isContinueInsert="+OfficeVO.getIsContinueInsert(); 		
	}	


/**
 * 결과 페이지
 * @param OfficeVO
 * @param model
 * @return
 * @throws Exception
 */
	@RequestMapping("/iam/office/result.sko")
	public String resultPage(@ModelAttribute("officeVO") OfficeVO OfficeVO, ModelMap model) throws Exception {
		// The message parameter is a message key that is resolved here, e.g. success.common.insert
		// from the write redirect.
		model.addAttribute("command", OfficeVO.getCommand());					
		model.addAttribute("messageStr", egovMessageSource.getMessage(OfficeVO.getMessage()));
		model.addAttribute("isContinueInsert", OfficeVO.getIsContinueInsert());
		return "rfc3/iam/office/result";
	} 

	
/**
 * 조직 삭제
 * @param OfficeVO
 * @param model
 * @param status
 * @return
 * @throws Exception
 */
	@RequestMapping("/iam/office/deleteAct")
	public String deleteOffice(@ModelAttribute("OfficeVO") OfficeVO OfficeVO, @ModelAttribute("searchVO") OfficeVO searchVO, ModelMap model, SessionStatus status) throws Exception {
		
		// A positive count from selectOfficeDpCnt for this code sends the fail.isExistOffice
		// result instead of deleting the row.
		int officeCnt = officeService.selectOfficeDpCnt(OfficeVO.getOfficeCd());
		
		if(officeCnt > 0){
			return "redirect:/iam/office/result.sko?command=officedelete&message=fail.isExistOffice";
		}
		
		officeService.deleteOffice(OfficeVO);

		model.addAttribute("officeVO", OfficeVO);
		status.setComplete();
		return "redirect:/iam/office/result.sko?command=delete&message=success.common.delete"; 
	} 

    // Sets the depth on the caller's VO before the query, so the caller's VO keeps the new depth
    // afterwards.
    public java.util.List<OfficeVO> officeDpLists(int valueDp, OfficeVO officeVO) throws Exception {	
    	officeVO.setOfficeDp(valueDp);
    	return officeService.selectOfficeDpList(officeVO);
    }

	@RequestMapping(value="/iam/office/updateAct.sko")
	public String updateOfficeAct(@ModelAttribute("officeVO") OfficeVO officeVO,
			BindingResult bindingResult, SessionStatus status, ModelMap model) throws Exception {

		/* Validation Check - Bean Validator(commons-validator 이용) */
		beanValidator.validate(officeVO, bindingResult);
		// On validation errors the write form is shown again in update mode with the errors held
		// in bindingResult; nothing is saved.
		if (bindingResult.hasErrors()) {
			officeVO.setCommand("update");
			model.addAttribute("officeVO", officeVO);
			return "rfc3/iam/office/write";
		}
		
		// After the update, the same insert success message and redirect as writeOfficeAct are
		// used.
		officeVO.setModify_dt(new Date());
		officeService.updateOffice(officeVO);

		status.setComplete();

		// 성공메시지 "success.common.insert" 를 파라미터로 한다.
		return "redirect:/iam/office/result.sko?command=write&message=success.common.insert&isContinueInsert="+officeVO.getIsContinueInsert();		
	
	}

    @RequestMapping(value = "/messenger/all_dept.sko")
	public String userManageListXml(HttpServletRequest request,
			@ModelAttribute("officeVO") OfficeVO officeVO, ModelMap model) throws Exception {
    	
    	// Answers only callers whose remote address is registered with type opp; any other caller
    	// gets the access-deny message in the error view.
    	AccessIpVO accessIpVO = new AccessIpVO();
    	accessIpVO.setAtype("opp");
    	accessIpVO.setAccessIp(request.getRemoteAddr());
    	int existIPCnt = accessIpService.isAccessIpCnt(accessIpVO);
    	
        //2.접근제한 실패 시 
    	String msg = egovMessageSource.getMessage("fail.common.accessdeny");
        if(existIPCnt == 0) {            
	        model.addAttribute("msg", msg);
    		return "rfc3/iam/cmm/egovErrorStr";
	
        //2.접근제한 성공 시 
        }else { 
	    	java.util.List<OfficeVO> officeList  = null;
	    	officeList = officeService.selectOfficeMessengerList(officeVO);
	    	model.addAttribute("officeList", officeList);
	    	return "rfc3/iam/office/list_xml";
        }
    }

	@RequestMapping(value = "/messenger/officeAll.*")
	public String selectOfficeJsonListAll(@ModelAttribute("OfficeVO") OfficeVO officeVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model)
			throws Exception {		
		// The keyword is turned back into its ISO-8859-1 bytes and decoded again as UTF-8. This
		// assumes the container decoded the parameter as ISO-8859-1. If the conversion throws, the
		// keyword stays as it was.
		if (officeVO.getSearchKeyword() != null && !"".equals(officeVO.getSearchKeyword())) {
			try{
				System.out.println("----searchNm-----2"+new String(officeVO.getSearchKeyword().getBytes("ISO-8859-1"),"UTF-8"));
				officeVO.setSearchKeyword(new String(officeVO.getSearchKeyword().getBytes("ISO-8859-1"),"UTF-8"));
			}
			catch(UnsupportedEncodingException e){
				log.info("officeVO.setOfficeNm : "+officeVO.getSearchKeyword());
			}
    	}

		java.util.List<OfficeVO> officeListTmpList = officeService.selectOfficeListAll(officeVO);
		java.util.List<OfficeVO> officeList = new ArrayList<OfficeVO>();

		for (OfficeVO viewVO: officeListTmpList) {
			SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());
			viewVO.setSgroupNm(siteVO.getSgroupNm());
			officeList.add(viewVO);
		}

		OfficeVO officeVO1 = new OfficeVO();
		java.util.List<OfficeVO> officeList1 = null;
		java.util.List<OfficeVO> officeList2 = null;
		java.util.List<OfficeVO> officeList3 = null;
		java.util.List<OfficeVO> officeList4 = null;
		
		// Unlike the list page, level 1 here uses the depth sent in the request, together with the
		// requested group.
		officeList1 = officeService.selectNotOfficeSgroupList(officeVO.getOfficeDp(), officeVO.getSgroupId());
		System.out.println("1차 리스트"+officeList1.size());
		
		// Rebuilds officeCd1 to officeCd3 from the deepest selected code so that the client can
		// reselect every level, e.g. officeCd3 1004013008000 gives 1004000000000 and
		// 1004013000000.
		if(officeVO.getOfficeCd4() != null && officeVO.getOfficeCd4().length() > 0 ) {
			officeVO.setOfficeCd1(officeVO.getOfficeCd4().substring(0,4)+"000000000"); 
			officeVO.setOfficeCd2(officeVO.getOfficeCd4().substring(0,7)+"000000");
			officeVO.setOfficeCd3(officeVO.getOfficeCd4().substring(0,10)+"000");
			officeVO.setOfficeCd4(officeVO.getOfficeCd4());
			
		}
		else if(officeVO.getOfficeCd3() != null && officeVO.getOfficeCd3().length() > 0 ) {
			officeVO.setOfficeCd1(officeVO.getOfficeCd3().substring(0,4)+"000000000"); 
			officeVO.setOfficeCd2(officeVO.getOfficeCd3().substring(0,7)+"000000");
			officeVO.setOfficeCd3(officeVO.getOfficeCd3().substring(0,10)+"000");
		}
		else if(officeVO.getOfficeCd2() != null && officeVO.getOfficeCd2().length() > 0 ) {
			officeVO.setOfficeCd1(officeVO.getOfficeCd2().substring(0,4)+"000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd2().substring(0,7)+"000000");
		}
		else if(officeVO.getOfficeCd() != null && officeVO.getOfficeCd().length() > 0 ) {
			officeVO.setOfficeCd1(officeVO.getOfficeCd().substring(0,4)+"000000000"); 
		}

		// The cascade follows selectOfficeList without user scoping or search narrowing. Level 2
		// starts from the first row of the full, unpaged list.
		if (officeList != null && officeList.size() > 0) {
			officeVO1 = officeList.get(0);
			officeVO.setOfficeDp(2);
			officeVO.setOfficeCd(officeVO1.getOfficeCd());
			officeList2 = officeService.selectOfficeDpList(officeVO);
		}

		if (officeList2 != null && officeList2.size() > 0) {
			officeVO1 = officeList2.get(0);
			officeVO.setOfficeDp(3);
			officeVO.setOfficeParentCd(officeVO1.getOfficeCd().substring(0,4));
			officeList3 = officeService.selectOfficeDpGroupList(officeVO);
		}

		if (officeList3 != null && officeList3.size() > 0) {
			officeVO1 = officeList3.get(0);
			officeVO.setOfficeDp(4);
			officeVO.setOfficeParentCd(officeVO1.getOfficeCd().substring(0,4));
			officeList4 = officeService.selectOfficeDpGroupList(officeVO);
		}

		// Each level list becomes a JSON array under Data1 to Data4. Levels that were never
		// reached keep their null list.
		Map<String, Object> jsonMap = new HashMap<String, Object>();

		JSONArray jsonArray1 = JSONArray.fromObject(officeList1);
		jsonMap.put("Data1", jsonArray1);
		JSONArray jsonArray2 = JSONArray.fromObject(officeList2);
		jsonMap.put("Data2", jsonArray2);
		JSONArray jsonArray3 = JSONArray.fromObject(officeList3);
		jsonMap.put("Data3", jsonArray3);
		JSONArray jsonArray4 = JSONArray.fromObject(officeList4);
		jsonMap.put("Data4", jsonArray4);

		JSONObject jsonObject = JSONObject.fromObject(jsonMap);
		// The JSON is written directly with a text/html UTF-8 content type, and null is returned
		// so that no view is rendered.
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.print(jsonObject);
		out.flush();
		out.close();

		return null;
	}
	
	@RequestMapping(value = "/messenger/officePartAll.*")
	public String selectOfficePartJsonListAll(@ModelAttribute("OfficeVO") OfficeVO officeVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model)
			throws Exception {			
		JSONArray jsonArrayTmp = null;
		java.util.List<OfficePartVO> boardDataTmpList = new ArrayList<OfficePartVO>();
		
		// officeCheck 1 filters office parts by the top segment of officePartCd; any other value
		// filters by its first seven digits, e.g. 1004013008000 gives 1004 or 1004013. A shorter
		// code makes substring throw out of the handler.
		if(officeVO != null){
	        OfficePartVO officePartVO = new OfficePartVO();
	        if(officeVO.getOfficePartCd() != null && officeVO.getOfficePartCd().length() > 0){
	        	System.out.println("----코드값-----"+officeVO.getOfficeCheck());
	        	if(officeVO.getOfficeCheck() != null && officeVO.getOfficeCheck().equals("1")){
	        		System.out.println("----코드값-----1");
	        		String officeCd = officeVO.getOfficePartCd().substring(0, 4);
	        		officePartVO.setOfficeCd(officeCd);
	        	}
	        	else{
	        		System.out.println("----코드값-----2");
	        		String officeCd = officeVO.getOfficePartCd().substring(0, 7);
	        		officePartVO.setOfficeCd(officeCd);
	        	}
	        }
				
			
			// The conversions below are only printed; searchNm goes to the query as received.
			String searchNm = officeVO.getSearchOfficeNm();
			
			if(searchNm != null && !"".equals(searchNm)){
				try{
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("ISO-8859-1"),"UTF-8"));
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("ISO-8859-1"),"EUC-KR"));
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("EUC-KR"),"ISO-8859-1"));
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("EUC-KR"),"UTF-8"));
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("UTF-8"),"ISO-8859-1"));
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("UTF-8"),"EUC-KR"));
				}
				catch(UnsupportedEncodingException e){
					log.info("searchNm2 : "+searchNm);
				}
	    	}
			
			officePartVO.setUserNm(searchNm);
			
	        
			log.info("담당정보 === "+searchNm);
	        log.info("담당정보 === "+officePartVO.getUserNm());
	        
			// A failing query is printed, and the response still carries the empty list created
			// above.
			try {
				boardDataTmpList = officePartService.selectOfficePartJsonList(officePartVO);
				log.info("boardDataTmp3List === "+boardDataTmpList.size());
			} catch (Exception e) {
				System.out.println("((((((((((((((((((((((("+e);
			}
				        	
		}
        
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		
		jsonArrayTmp = JSONArray.fromObject(boardDataTmpList);
		jsonMap.put("OfficePartData", jsonArrayTmp);
				
		
		JSONObject jsonObject = JSONObject.fromObject(jsonMap);
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.print(jsonObject);
		out.flush();
		out.close();
		
		return null;
	}
    
	@RequestMapping(value = "/messenger/office.*")
	public String selectOfficeJsonList(@ModelAttribute("OfficeVO") OfficeVO officeVO, 
			HttpServletRequest request, HttpServletResponse response, ModelMap model)
			throws Exception {
		
		// officeDpArr and officeCdArr are parallel comma lists in which pair i gives the depth and
		// code for one query. officeSingleCd, officeTmp1 and officeTmp2 are code lists queried one
		// code at a time.
		String[] ofDp = null;
        String[] ofCd = null;
        String[] ofSingleCd = null;
        String[] officeTmp1 = null;
        String[] officeTmp2 = null;
        try {
        	if(officeVO.getOfficeDpArr() != null && !"".equals(officeVO.getOfficeDpArr())){
        		ofDp = officeVO.getOfficeDpArr().split(",");
        	}
        	if(officeVO.getOfficeCdArr() != null && !"".equals(officeVO.getOfficeCdArr())){        	        		
        		ofCd = officeVO.getOfficeCdArr().split(",");
        	}
        	if(officeVO.getOfficeSingleCd() != null && !"".equals(officeVO.getOfficeSingleCd())){
        		ofSingleCd = officeVO.getOfficeSingleCd().split(",");
        	}
        	
        	if(officeVO.getOfficeTmp1() != null && !"".equals(officeVO.getOfficeTmp1())){
        		officeTmp1 = officeVO.getOfficeTmp1().split(",");
        	}
        	if(officeVO.getOfficeTmp2() != null && !"".equals(officeVO.getOfficeTmp2())){
        		officeTmp2 = officeVO.getOfficeTmp2().split(",");
        	}
        	
        	
        }
        catch(Exception e) {
        	System.out.println(e+"=-=-=-");
        	e.printStackTrace();
        }

		java.util.List<OfficeVO> boardDataList      = null;
		java.util.List<OfficeVO> boardDataSingleList = null;
		java.util.List<OfficeVO> boardDataTmp1List = null;
		java.util.List<OfficeVO> boardDataTmp2List = null;
		java.util.List<OfficePartVO> boardDataTmp3List = null;
		java.util.List<OfficeVO> boardDataJsonList = new java.util.ArrayList<OfficeVO>();
		java.util.List<OfficeVO> boardDataJsonTmp1List = new java.util.ArrayList<OfficeVO>();
		java.util.List<OfficeVO> boardDataJsonTmp2List = new java.util.ArrayList<OfficeVO>();

		// The pairs are used only when both lists have the same length, e.g. "2,3" with two codes;
		// a length mismatch skips them without notice. A non-numeric depth makes parseInt throw
		// out of the handler.
		if(ofDp != null && ofCd != null && ofDp.length == ofCd.length){
			for(int i=0; i<ofDp.length;i++){
				OfficeVO officeJsonVO = new OfficeVO();
				officeJsonVO.setOfficeDp(Integer.parseInt(ofDp[i]));
				officeJsonVO.setOfficeCd(ofCd[i]);
				boardDataList = new java.util.ArrayList<OfficeVO>();
				boardDataList = officeService.selectOfficeJsonList(officeJsonVO);
				for(OfficeVO jsonVo : boardDataList){
					boardDataJsonList.add(jsonVo);
				}
			}
		}
		
		// Single-code results are appended to the same list as the pair results, so OfficeData1
		// carries both kinds merged.
		if(ofSingleCd != null && ofSingleCd.length > 0){
			for(int i=0; i<ofSingleCd.length;i++){
				OfficeVO officeJsonVO = new OfficeVO();
				officeJsonVO.setOfficeCd(ofSingleCd[i]);
				
				boardDataSingleList = new java.util.ArrayList<OfficeVO>();
				boardDataSingleList = officeService.selectOfficeSingleList(officeJsonVO);
								
				for(OfficeVO jsonVo : boardDataSingleList){
					boardDataJsonList.add(jsonVo);
				}
			}
		}
		
		// officeTmp1 results go to OfficeData2 and officeTmp2 results to OfficeData3, each in
		// request order.
		if(officeTmp1 != null && officeTmp1.length > 0){
			for(int i=0; i<officeTmp1.length;i++){
				OfficeVO officeJsonVO = new OfficeVO();
				officeJsonVO.setOfficeCd(officeTmp1[i]);
				
				boardDataTmp1List = new java.util.ArrayList<OfficeVO>();
				boardDataTmp1List = officeService.selectOfficeSingleList(officeJsonVO);
								
				for(OfficeVO jsonVo : boardDataTmp1List){
					boardDataJsonTmp1List.add(jsonVo);
				}
			}
		}
		if(officeTmp2 != null && officeTmp2.length > 0){
			for(int i=0; i<officeTmp2.length;i++){
				OfficeVO officeJsonVO = new OfficeVO();
				officeJsonVO.setOfficeCd(officeTmp2[i]);
				
				boardDataTmp2List = new java.util.ArrayList<OfficeVO>();
				boardDataTmp2List = officeService.selectOfficeSingleList(officeJsonVO);
								
				for(OfficeVO jsonVo : boardDataTmp2List){
					boardDataJsonTmp2List.add(jsonVo);
				}
			}
		}

		Map<String, Object> jsonMap = new HashMap<String, Object>();

		JSONArray jsonArray = JSONArray.fromObject(boardDataJsonList);
		jsonMap.put("OfficeData1", jsonArray);
		
		JSONArray jsonArrayTmp1 = JSONArray.fromObject(boardDataJsonTmp1List);
		jsonMap.put("OfficeData2", jsonArrayTmp1);
		
		JSONArray jsonArrayTmp2 = JSONArray.fromObject(boardDataJsonTmp2List);
		jsonMap.put("OfficeData3", jsonArrayTmp2);
		
		////////////////////담당정보/////////////////////
		JSONArray jsonArrayTmp3 = null;
		boardDataTmp3List = new java.util.ArrayList<OfficePartVO>();
		
		// The office-part part matches selectOfficePartJsonListAll, except that searchNm is
		// decoded again as UTF-8 before the query.
		if(officeVO != null){
	        OfficePartVO officePartVO = new OfficePartVO();
	        if(officeVO.getOfficePartCd() != null && officeVO.getOfficePartCd().length() > 0){
	        	System.out.println("----코드값-----"+officeVO.getOfficeCheck());
	        	if(officeVO.getOfficeCheck() != null && officeVO.getOfficeCheck().equals("1")){
	        		System.out.println("----코드값-----1");
	        		String officeCd = officeVO.getOfficePartCd().substring(0, 4);
	        		officePartVO.setOfficeCd(officeCd);
	        	}
	        	else{
	        		System.out.println("----코드값-----2");
	        		String officeCd = officeVO.getOfficePartCd().substring(0, 7);
	        		officePartVO.setOfficeCd(officeCd);
	        	}
	        }

			String searchNm = officeVO.getSearchOfficeNm();
			
			if(searchNm != null && !"".equals(searchNm)){
				try{
					System.out.println("----searchNm-----2"+new String(searchNm.getBytes("ISO-8859-1"),"UTF-8"));					
					// Replaces searchNm with its UTF-8 reading of the ISO-8859-1 bytes; if that
					// fails, the raw value is kept.
					searchNm = new String(searchNm.getBytes("ISO-8859-1"),"UTF-8");					
				}
				catch(UnsupportedEncodingException e){
					log.info("searchNm2 : "+searchNm);
				}
	    	}
			
			officePartVO.setUserNm(searchNm);

			log.info("담당정보 === "+searchNm);
	        log.info("담당정보 === "+officePartVO.getOfficeCd());

			try {
		    	boardDataTmp3List = officePartService.selectOfficePartJsonList(officePartVO);
		    	log.info("boardDataTmp3List === "+boardDataTmp3List.size());
			} catch (Exception e) {
				System.out.println("((((((((((((((((((((((("+e);
			}
				        	
		}
		
		jsonArrayTmp3 = JSONArray.fromObject(boardDataTmp3List);
		jsonMap.put("OfficePartData", jsonArrayTmp3);

		JSONObject jsonObject = JSONObject.fromObject(jsonMap);
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.print(jsonObject);
		out.flush();
		out.close();
		
		return null;
	}

    /**
     * 유저관리 유저 부서 리스트
     */
    @RequestMapping("/messenger/officePartApi.*")
    public String apiOfficePartJsonList(
    		@ModelAttribute("OfficeVO") OfficeVO officeVO, 
            HttpServletRequest request, 
            HttpServletResponse response, 
            ModelMap model)
            throws Exception {
        
        JSONArray jsonArrayTmp = null;
        List<OfficePartVO> boardDataTmpList = new ArrayList<OfficePartVO>();

        if(officeVO != null) {            
            OfficePartVO officePartVO = new OfficePartVO();
            // searchKeyword is the value to match; the logged conversions do not change it.
            String searchNm = officeVO.getSearchKeyword();
            if(searchNm != null && !"".equals(searchNm)) {
            	try {
            		log.debug("----searchNm-----2" + new String(searchNm.getBytes("ISO-8859-1"),"UTF-8"));
            		log.debug("----searchNm-----2" + new String(searchNm.getBytes("ISO-8859-1"),"EUC-KR"));
            		
            		log.debug("----searchNm-----2" + new String(searchNm.getBytes("EUC-KR"),"ISO-8859-1"));
            		log.debug("----searchNm-----2" + new String(searchNm.getBytes("EUC-KR"),"UTF-8"));

            		log.debug("----searchNm-----2" + new String(searchNm.getBytes("UTF-8"),"ISO-8859-1"));
            		log.debug("----searchNm-----2" + new String(searchNm.getBytes("UTF-8"),"EUC-KR"));
				} catch (UnsupportedEncodingException e) {
					log.info("searchNm2 : "+searchNm);
				}
            }
            
            // searchOfficeCondition picks the column expression handed to the query: 1 gives user
            // name, 2 gives office name, and any other value gives office code. Without a
            // condition, no column is set and the keyword is still passed.
            if(officeVO != null&& officeVO.getSearchOfficeCondition() != null) {
            	if(officeVO.getSearchOfficeCondition() == "1" || officeVO.getSearchOfficeCondition().equals("1")) {
            		officePartVO.setSearchOfficeCondition("A.USER_NM");
            	}else if(officeVO.getSearchOfficeCondition() == "2" || officeVO.getSearchOfficeCondition().equals("2")) {
            		officePartVO.setSearchOfficeCondition("B.OFFICE_NM");
            	}
            	else {
            		officePartVO.setSearchOfficeCondition("A.OFFICE_CD");
            		try {
            			log.debug(":::::"+officeVO.getOfficeDp());
            			if(officeVO.getOfficeDp() > 0) {
            				// In office-code mode a positive depth cuts the keyword to seven
            				// characters, e.g. 1004013008000 gives 1004013. A shorter or null
            				// keyword throws, and the empty catch leaves it unchanged.
            				searchNm = searchNm.substring(0, 7);
            				log.debug(":::::"+searchNm);
            			}
            			
            			log.debug(":::::"+searchNm);
            		}catch(Exception e) {}
            	}
            }

            officePartVO.setSearchKeyword(searchNm);     
            log.debug(":::::officeVO.getOfficeDomain()"+officeVO.getOfficeDomain());
            officePartVO.setOfficeDomain(officeVO.getOfficeDomain());
            try {
            	// Rows are ordered by depth, then by office sort index, then by office-part index;
            	// the whole ordering is passed as one string.
            	officePartVO.setOrderField("officeDp asc,officesortix ASC,A.OFFICE_PT_IX");
            	officePartVO.setOrderSort("asc");
            	boardDataTmpList = officePartService.apiOfficePartJsonList(officePartVO);
                log.info("boardDataTmp3List === "+boardDataTmpList.size());
            } catch(Exception e) {
                System.out.println("(((((((((((((((((((((((" + e);
            }
        }
        
        Map<String, Object> jsonMap = new HashMap<String, Object>();

        jsonArrayTmp = JSONArray.fromObject(boardDataTmpList);
        jsonMap.put("OfficePartData", jsonArrayTmp);
        
        JSONObject jsonObject = JSONObject.fromObject(jsonMap);
        
        response.setContentType("text/html; charset=UTF-8");
        
        PrintWriter out = response.getWriter();
        out.print(jsonObject);
        out.flush();
        out.close();
        
        return null;
    }

	@RequestMapping("/manager/office/officeJson.do")
	public String selectOfficeListJson(
			HttpServletResponse response,
			@ModelAttribute("OfficeVO") OfficeVO officeVO,
			ModelMap model) 
					throws Exception {
		// Serves the four level lists as JSON. The group and codes come only from the request, and
		// level 1 is also filtered by the requested officeCd.
		List<SiteGroupVO> sgroupList = null;
		sgroupList = siteGroupService.selectAllSiteGroupList("");
		officeVO.setSgroupId(officeVO.getSgroupId());
		officeVO.setOfficeDp(1);

	    model.addAttribute("officeVO", officeVO);

      	OfficeVO officeDpVO = new OfficeVO();
		
        List<OfficeVO> officeList1 = null;
        List<OfficeVO> officeList2 = null;
        List<OfficeVO> officeList3 = null;
        List<OfficeVO> officeList4 = null;
        
        officeList1 = officeService.selectNotOfficeSgroupListJson(1, officeVO.getSgroupId(), officeVO.getOfficeCd());
        
		if(officeVO.getOfficeCd4() != null && officeVO.getOfficeCd4().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd4().substring(0,4) + "000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd4().substring(0,7) + "000000");
			officeVO.setOfficeCd3(officeVO.getOfficeCd4().substring(0,10) + "000");
			officeVO.setOfficeCd4(officeVO.getOfficeCd4());
		
		} else if(officeVO.getOfficeCd3() != null && officeVO.getOfficeCd3().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd3().substring(0,4) + "000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd3().substring(0,7) + "000000");
			officeVO.setOfficeCd3(officeVO.getOfficeCd3().substring(0,10) + "000");
			
		} else if(officeVO.getOfficeCd2() != null && officeVO.getOfficeCd2().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd2().substring(0,4) + "000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd2().substring(0,7) + "000000");
			
		} else if(officeVO.getOfficeCd() != null && officeVO.getOfficeCd().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd().substring(0,4) + "000000000");
			
		}
		
		// Here level 2 starts from the first row of officeList1, not from a paged list.
		if(officeList1 != null && officeList1.size() > 0) {
        	officeDpVO = officeList1.get(0);
        	officeVO.setOfficeDp(2);
			log.info(":::::"+officeDpVO.getOfficeCd());
			officeVO.setOfficeCd(officeDpVO.getOfficeCd());
    		officeList2 = officeService.selectOfficeDpList(officeVO);
    	}
        
        if(officeList2 != null && officeList2.size() > 0) {
        	officeDpVO = officeList2.get(0);
        	officeVO.setOfficeDp(3);
        	officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
            officeList3 = officeService.selectOfficeDpGroupList(officeVO);
        }
        
        if(officeList3 != null && officeList3.size() > 0) {
        	officeDpVO = officeList3.get(0);
        	officeVO.setOfficeDp(4);
        	officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
            officeList4 = officeService.selectOfficeDpGroupList(officeVO);
        }		
		
        // The keys are officeData1 to officeData4 with a lowercase o, unlike the Data1 to Data4
        // keys of selectOfficeJsonListAll, so each endpoint's clients expect different names.
        Map<String, Object> jsonMap = new HashMap<String, Object>();

        JSONArray jsonArray1 = JSONArray.fromObject(officeList1);
        jsonMap.put("officeData1", jsonArray1);
        
        JSONArray jsonArray2 = JSONArray.fromObject(officeList2);
        jsonMap.put("officeData2", jsonArray2);
        
        JSONArray jsonArray3 = JSONArray.fromObject(officeList3);
        jsonMap.put("officeData3", jsonArray3);
        
        JSONArray jsonArray4 = JSONArray.fromObject(officeList4);
        jsonMap.put("officeData4", jsonArray4);

        JSONObject jsonObject = JSONObject.fromObject(jsonMap);
        response.setContentType("text/html; charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.print(jsonObject);
        out.flush();
        out.close();
        
		return null;
	}	
	
	@RequestMapping(value="/iam/office/eminwonList.sko")
	public String selectEminwonList(
			@ModelAttribute("OfficeVO") OfficeVO officeVO,
			ModelMap model) 
					throws Exception {
		// Follows the same role scoping, paging and cascade as selectOfficeList and renders the
		// eminwon list view. The Order settings are not read, so the user's code2 and code3 narrow
		// the search whole.
		String searchOffice = "";
		searchOffice = officeVO.getSearchOffice();
		List<SiteGroupVO> sgroupList = null;

		if(EgovUserDetailsHelper.isRoleAdmin()) {
    		sgroupList = siteGroupService.selectAllSiteGroupList("");
    		officeVO.setSgroupId(officeVO.getSgroupId());
    	} else if(EgovUserDetailsHelper.isRoleSym()) {
    		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
    		officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
    	}  else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){ // 제한된사용자라면...
    		sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
    		officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
			
			// A user without an organization id is not stopped here, unlike on the list page. They
			// simply get no organization preset and no level-1 restriction.
			if( !(EgovUserDetailsHelper.getOrgnztId()==null ||  EgovUserDetailsHelper.getOrgnztId().equals(""))) {
				
				OfficeVO vo = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
				if(vo != null && vo.getOfficeDp() > 0 ) {
					
					if(vo.getOfficeDp() == 1) {
						
						String myOrganizationCode1 = vo.getOfficeCd(); 
						
						officeVO.setMyOrganizationCode1(myOrganizationCode1);
						officeVO.setMyOrganizationCodeDp(1);
						
					} else if(vo.getOfficeDp() == 2) {
						
						String myOrganizationCode1 = vo.getOfficeCd().substring(0, 4) + "000000000";
						String myOrganizationCode2 = vo.getOfficeCd(); 
						
						officeVO.setMyOrganizationCode1(myOrganizationCode1);
						officeVO.setMyOrganizationCode2(myOrganizationCode2);
						
						officeVO.setMyOrganizationCodeDp(2);
						
					} else if(vo.getOfficeDp() == 3) {
						
						String myOrganizationCode1 = vo.getOfficeCd().substring(0, 4) + "000000000";
						String myOrganizationCode2 = vo.getOfficeCd().substring(0, 7) + "000000";
						String myOrganizationCode3 = vo.getOfficeCd(); 
						
						officeVO.setMyOrganizationCode1(myOrganizationCode1);
						officeVO.setMyOrganizationCode2(myOrganizationCode2);
						officeVO.setMyOrganizationCode3(myOrganizationCode3);
						
						officeVO.setMyOrganizationCodeDp(3);
						
					} else if(vo.getOfficeDp() == 4) {
						
						String myOrganizationCode1 = vo.getOfficeCd().substring(0, 4) + "000000000";
						String myOrganizationCode2 = vo.getOfficeCd().substring(0, 7) + "000000";
						String myOrganizationCode3 = vo.getOfficeCd().substring(0, 10) + "000";
						String myOrganizationCode4 = vo.getOfficeCd(); 
						
						officeVO.setMyOrganizationCode1(myOrganizationCode1);
						officeVO.setMyOrganizationCode2(myOrganizationCode2);
						officeVO.setMyOrganizationCode3(myOrganizationCode3);
						officeVO.setMyOrganizationCode4(myOrganizationCode4);
						
						officeVO.setMyOrganizationCodeDp(3);
						
					}
				}
			}
			
			if( !(EgovUserDetailsHelper.getOrgnztId()==null ||  EgovUserDetailsHelper.getOrgnztId().equals(""))) {
				officeVO.setSearchOffice(EgovUserDetailsHelper.getOrgnztId().substring(0, 4) + "000000000");
			}
    	}
		
		// Counting and paging apply to level-1 rows, one record per page whenever rows exist.
		officeVO.setOfficeDp(1);
		
		int totCnt = officeService.selectOfficeListTotCnt(officeVO);
        PaginationInfo paginationInfo = new PaginationInfo();
	    paginationInfo.setCurrentPageNo(officeVO.getPageIndex());
	    if(totCnt == 0){
	    	paginationInfo.setRecordCountPerPage(officeVO.getPageUnit()); 
	    }else{
	    	paginationInfo.setRecordCountPerPage(1);
	    }
		paginationInfo.setPageSize(officeVO.getPageSize());
		officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		officeVO.setLastIndex(paginationInfo.getLastRecordIndex());
		officeVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		paginationInfo.setTotalRecordCount(totCnt);
		
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			officeVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);
	    model.addAttribute("officeVO", officeVO);
		
		List<OfficeVO> officeListTmpList = officeService.selectOfficeList(officeVO);

		List<OfficeVO> officeList = new ArrayList<OfficeVO>();
		for(OfficeVO viewVO : officeListTmpList) {
      		SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());
      		viewVO.setSgroupNm(siteVO.getSgroupNm());
      		officeList.add(viewVO);
		}
		
	  	OfficeVO officeDpVO = new OfficeVO();
	  	
        List<OfficeVO> officeList1 = null;
        List<OfficeVO> officeList2 = null;
        List<OfficeVO> officeList3 = null;
        List<OfficeVO> officeList4 = null;
        
        officeList1 = officeService.selectNotOfficeSgroupList(1,officeVO.getSgroupId());
        
		if(officeVO.getOfficeCd4() != null && officeVO.getOfficeCd4().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd4().substring(0,4) + "000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd4().substring(0,7) + "000000");
			officeVO.setOfficeCd3(officeVO.getOfficeCd4().substring(0,10) + "000");
			officeVO.setOfficeCd4(officeVO.getOfficeCd4());
		
		} else if(officeVO.getOfficeCd3() != null && officeVO.getOfficeCd3().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd3().substring(0,4) + "000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd3().substring(0,7) + "000000");
			officeVO.setOfficeCd3(officeVO.getOfficeCd3().substring(0,10) + "000");
			
		} else if(officeVO.getOfficeCd2() != null && officeVO.getOfficeCd2().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd2().substring(0,4) + "000000000");
			officeVO.setOfficeCd2(officeVO.getOfficeCd2().substring(0,7) + "000000");
			
		} else if(officeVO.getOfficeCd() != null && officeVO.getOfficeCd().length()>0 ) {
			
			officeVO.setOfficeCd1(officeVO.getOfficeCd().substring(0,4) + "000000000");
			
		}
		
		// Level 2 follows the first paged level-1 row and is narrowed by the user's whole code2
		// when it is set.
		if(officeList != null && officeList.size() > 0) {

        	officeDpVO = officeList.get(0);
        	officeVO.setOfficeDp(2);
			officeVO.setOfficeCd(officeDpVO.getOfficeCd());
			officeVO.setSearchOffice(null);
			
			if(officeVO.getMyOrganizationCode2()!= null && !officeVO.getMyOrganizationCode2().equals("")) {
				officeVO.setSearchOffice(officeVO.getMyOrganizationCode2());
			}
			officeList2 = officeService.selectOfficeDpList(officeVO);
    	}
        
        if(officeList2 != null && officeList2.size() > 0) {
        	officeDpVO = officeList2.get(0);
        	officeVO.setOfficeDp(3);
        	officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
			officeVO.setSearchOffice(null);
			
			if(officeVO.getMyOrganizationCode3()!= null && !officeVO.getMyOrganizationCode3().equals("")) {
				officeVO.setSearchOffice(officeVO.getMyOrganizationCode3());
			}
            officeList3 = officeService.selectOfficeDpGroupList(officeVO);
        }
        
        if(officeList3 != null && officeList3.size() > 0) {
        	officeDpVO = officeList3.get(0);
        	officeVO.setOfficeDp(4);
        	officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
			officeVO.setSearchOffice(null);
			
			if(officeVO.getMyOrganizationCode4()!= null) {
				officeVO.getMyOrganizationCode4().equals("");
			}
            officeList4 = officeService.selectOfficeDpGroupList(officeVO);
        }		
		
	  	officeVO.setSearchOffice(searchOffice);
	  
	  	
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("officeList", officeList);
		model.addAttribute("officeList1", officeList1);
		model.addAttribute("officeList2", officeList2);
		model.addAttribute("officeList3", officeList3);
		model.addAttribute("officeList4", officeList4);

		return "rfc3/iam/eminwon/list";
	}
    
	@RequestMapping(value="/iam/eminwon/result.sko")
	public String resultㄸminwonPage(
			@ModelAttribute("officeVO") OfficeVO officeVO,
			ModelMap model) 
			throws Exception {
		// Resolves the message key from the redirect, e.g. no.common.eminwon or
		// success.common.eminwon, for the eminwon result view.
		model.addAttribute("command", officeVO.getCommand());
		model.addAttribute("messageStr", egovMessageSource.getMessage(officeVO.getMessage()));
        return "rfc3/iam/eminwon/result";
    }	
	 /**
     * 민원제공기관부서 연동 해당기관 전체 찾기 
     * @param request
     * @param response
     * @param officeVO
     * @param model
     * @return
     * @throws Exception
    */
   @RequestMapping("/iam/office/eminwonUpdate.sko")
	public String selectEminwonUpdate(final HttpServletRequest request, final HttpServletResponse response, @ModelAttribute("OfficeVO") OfficeVO officeVO,final ModelMap model) throws Exception {
	   // Syncs users for every organization whose menu code matches the first six characters of
	   // the requested real code. Each organization's users are fetched from the configured URL,
	   // then updated or inserted by employee id.
	   log.info("OfficeVO.getOfficeRealCode :: "+officeVO.getOfficeRealCode());
	  List<UserManageVO> userListVos = new ArrayList<UserManageVO>();
	  String realCode = officeVO.getOfficeRealCode();
	  // A missing officeRealCode redirects with no.common.eminwon before any fetch.
	  if(realCode == null)
		  return "redirect:/iam/eminwon/result.sko?command=error&message=no.common.eminwon";
	  
	  String eminwon_Url = egovMessageSource.getMessage("Globals.eminwon.Url");
	  
	  if(officeVO != null && officeVO.getOfficeRealCode() != null){
			// The menu code is the first six characters of the real code; a shorter code makes
			// substring throw.
			officeVO.setMenuCd( officeVO.getOfficeRealCode().substring(0,6) );
			log.info("OfficeVO.officeVO.getMenuCd :: "+officeVO.getMenuCd());
			
	  }

	  List<OfficeVO> listVos = officeService.selectOfficeAllList(officeVO.getMenuCd());
	  if(listVos != null && listVos.size() > 0)
	  {
		  for (OfficeVO officeVOs : listVos) {
			  String eminwon_Urls = eminwon_Url;
			  // cd is appended with & when the configured URL already has a query string,
			  // otherwise with ?. For example, a base ending in ?a=1 becomes ?a=1&cd= followed by
			  // the real code.
			  if (eminwon_Url.indexOf("?") > -1) {
				  eminwon_Urls += "&cd=" + officeVOs.getOfficeRealCode();
			  } else {
				  eminwon_Urls += "?cd=" + officeVOs.getOfficeRealCode();
			  }
		    List<UserManageVO> officeUserVos = eminwonUpdates(eminwon_Urls, officeVOs); 
		    userListVos.addAll(officeUserVos);
		    log.info(officeVOs.getOfficeRealCode()+"사용자 CNT :: "+officeUserVos.size());
		}
	  }

	  log.info("사용자가 몇명인가"+userListVos.size());
	  if(userListVos != null)
	  {
		  for (UserManageVO userManagerVO : userListVos) {
			  
			  int uCnt = 0;
			  // An existing employee id is updated through eminwonUpdateAct; any other id is
			  // inserted through eminwonWriteAct.
			  uCnt = userManageService.isExistUserId(userManagerVO.getEmplyrId());
			  if(uCnt > 0) {
				  log.info(" ----- 수정 ----- "+ userManagerVO.getEmplyrId());
				  eminwonUpdateAct(userManagerVO);
			  } else {                          
				  log.info(" ----- 등록 -----" + userManagerVO.getEmplyrId());
				  eminwonWriteAct(userManagerVO);
			  }
		}
		  return "redirect:/iam/eminwon/result.sko?command=eminwon&message=success.common.eminwon";
	  } else {
		  return "redirect:/iam/eminwon/result.sko?command=eminwon&message=success.common.eminwon";
	  }
	}
   
	// Fetches XML for one organization and builds one user for each real_use_dep_code element,
	// taking the i-th element of every other tag list as belonging to the same user. On an
	// exception the error is printed and the users built so far are returned.
	public List<UserManageVO> eminwonUpdates(String eminwon_Url, OfficeVO officeVOs) throws Exception {
		List<UserManageVO> userListVos = new ArrayList<UserManageVO>();
		BufferedReader in = null;
		InputStream is = null;
		String messe_usrrank = "";
		
		try{
			// Fallback rank taken from Globals.eminwon.usr_rank; it is empty when the key is unset
			// or cannot be read.
			messe_usrrank = egovMessageSource.getMessage("Globals.eminwon.usr_rank") == null ? "" : egovMessageSource.getMessage("Globals.eminwon.usr_rank");  
		} catch(Exception e) {
			messe_usrrank = "";
		}
		try{
			System.out.println("********************eminwon URL ********************");
			System.out.println( "eminwon URL :: "+eminwon_Url);
			System.out.println("********************eminwon URL ********************");
			
			// The response is read as UTF-8, and its lines are joined without separators before
			// being parsed.
			URL u = new URL(eminwon_Url);
			URLConnection conn = u.openConnection();

			conn.setDoOutput(true);

			in = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));
			String inputLine;
			String data = "";
			while ((inputLine = in.readLine()) != null) {
				 data = data + inputLine;
			}
			in.close();
			
			is = new ByteArrayInputStream(data.getBytes("utf-8")); 
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 외부 엔티티/DTD 로딩 차단
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			Document doc = docBuilder.parse(is);
			
			// Values are matched by position across separate tag lists, so every record must carry
			// each tag read below in the same order.
			NodeList tel_no = doc.getDocumentElement().getElementsByTagName("telno");//office_part_phone
			NodeList real_use_dep_code = doc.getDocumentElement().getElementsByTagName("real_use_dep_code");//office_part_deptid
			NodeList logon_id = doc.getDocumentElement().getElementsByTagName("logon_id");
			
			NodeList adi_info7 = doc.getDocumentElement().getElementsByTagName("adi_info7");//전공구분
	        doc.getDocumentElement().getElementsByTagName("mod_dt");
			NodeList usr_rank = doc.getDocumentElement().getElementsByTagName("usr_rank");
	        doc.getDocumentElement().getElementsByTagName("usr_id");
	        NodeList usr_nm = doc.getDocumentElement().getElementsByTagName("usr_nm");
	        NodeList home_telno = doc.getDocumentElement().getElementsByTagName("home_telno");//사무실전화번호
	        NodeList fax_no = doc.getDocumentElement().getElementsByTagName("fax_no");
	        NodeList posit_nm = doc.getDocumentElement().getElementsByTagName("posit_nm");//직책
	        doc.getDocumentElement().getElementsByTagName("use_yn");
	        NodeList email_addr = doc.getDocumentElement().getElementsByTagName("email_addr");//이메일
	        NodeList usr_work_code = doc.getDocumentElement().getElementsByTagName("usr_work_state_code");//재직한 구분에 대한 코드
	        NodeList usr_work_nm = doc.getDocumentElement().getElementsByTagName("usr_work_state_code_nm");//재적 구분값
	        NodeList engm_se = doc.getDocumentElement().getElementsByTagName("engm_se");//비정규 구분값
			
			// The number of real_use_dep_code elements sets how many users are built.
			for (int i = 0; i < real_use_dep_code.getLength(); i++) {
				 
				UserManageVO userVOs = new UserManageVO();
				OfficeVO ofVO = new OfficeVO();
				userVOs.setSgroupId(officeVOs.getSgroupId());
				
			    if(real_use_dep_code.item(i).getFirstChild() !=null){
				 	userVOs.setOfficerealcode(real_use_dep_code.item(i).getFirstChild().getTextContent());
			    	
				}
				// 실제부서코드(재직부서코드)로 부서정보 가져오기, 없으면 조회 기관 사용
			    ofVO.setOfficeRealCode(userVOs.getOfficerealcode());
			    // The lookup result replaces ofVO, so the real code set on it above only serves as
			    // the query key.
			    ofVO = officeService.getOfficeListVO(ofVO);
			    
			    if(ofVO == null || ofVO.getOfficeCd() == null)
			    	ofVO = officeVOs;
			    
			    userVOs.setOrgnztId(ofVO.getOfficeCd());
			    
			    if(tel_no.item(i).getFirstChild() !=null){
				 	userVOs.setOffmTelno(tel_no.item(i).getFirstChild().getTextContent());
				}
				if(logon_id.item(i).getFirstChild() !=null){
					userVOs.setEmplyrId(logon_id.item(i).getFirstChild().getTextContent());
				}
				if(adi_info7.item(i).getFirstChild() !=null){
					userVOs.setOfficePtMemo(adi_info7.item(i).getFirstChild().getTextContent());
				}
				// usr_rank becomes the office-part order index. A non-numeric rank falls back to
				// the configured usr_rank, or to 10 when that setting is empty.
				if(usr_rank.item(i).getFirstChild() !=null){
					try{
						String officePtIx = usr_rank.item(i).getFirstChild().getTextContent() == null ? messe_usrrank : usr_rank.item(i).getFirstChild().getTextContent();
						officePtIx = usr_rank.item(i).getFirstChild().getTextContent();
						userVOs.setOfficePtIx(Integer.parseInt( officePtIx.trim()));
						
					}catch(Exception ex){ 
						if(messe_usrrank != null && !messe_usrrank.equals(""))
							userVOs.setOfficePtIx(Integer.parseInt(messe_usrrank));
						else
							userVOs.setOfficePtIx(10);
					}
				}
				if(usr_nm.item(i).getFirstChild() !=null){
					userVOs.setEmplyrNm(usr_nm.item(i).getFirstChild().getTextContent());
				}
				// The office phone is split on '-': 02-1234-5678 fills area 02, middle 1234 and
				// end 5678. Fewer parts fill only the leading fields.
				if(home_telno.item(i).getFirstChild() !=null){
					String[] homeTelno = null;
					homeTelno =home_telno.item(i).getFirstChild().getTextContent().split("-");
					if(homeTelno != null && homeTelno.length > 0)
						userVOs.setAreaNo(homeTelno[0]);
					if(homeTelno != null && homeTelno.length > 1)
						userVOs.setMiddleTelno(homeTelno[1]);
					if(homeTelno != null && homeTelno.length > 2)
						userVOs.setEndTelno(homeTelno[2]);
				}
				if(fax_no.item(i).getFirstChild() !=null){
					userVOs.setFxnum(fax_no.item(i).getFirstChild().getTextContent());
					
				}
				if(posit_nm.item(i).getFirstChild() !=null){
					userVOs.setOfcpsNm(posit_nm.item(i).getFirstChild().getTextContent());
				}
				if(email_addr.item(i).getFirstChild() !=null){
					userVOs.setEmailAdres(email_addr.item(i).getFirstChild().getTextContent());
				}
				if(usr_work_code.item(i).getFirstChild() !=null){
					userVOs.setWorkCode(usr_work_code.item(i).getFirstChild().getTextContent());
				}
				
				if(usr_work_nm.item(i).getFirstChild() !=null){
					userVOs.setWorkNm(usr_work_nm.item(i).getFirstChild().getTextContent());
				}
				
				if(engm_se.item(i).getFirstChild() !=null){
					userVOs.setEngmSe(engm_se.item(i).getFirstChild().getTextContent());
				}
				
				//재직코드 DAA, ABA 는 제외하고 목록에 추가
				if(userVOs != null) {
					if(userVOs.getWorkCode() != null && (userVOs.getWorkCode().trim().equalsIgnoreCase("DAA") || userVOs.getWorkCode().trim().equalsIgnoreCase("ABA")))
						continue;

					userListVos.add(userVOs);
				}
			}
			
			return userListVos;
		}catch (Exception ex){
			System.out.println("ERROR :::: "+ex);
			ex.printStackTrace();
			if (in!=null) in.close();
	        if (is!=null) is.close();
		} finally {
			if (in!=null) in.close();
	        if (is!=null) is.close();
	    }
		return userListVos;
	}
	
	// Database variant: builds users from selectOfficePartOnnaraList rows for the organization.
	// Every user gets the synced organization's code, and rows are kept whatever their work code
	// is. Errors are printed and the users built so far are returned.
	public List<UserManageVO> eminwonUpdates(OfficeVO officeVOs) throws Exception {
		List<UserManageVO> userListVos = new ArrayList<UserManageVO>();
		BufferedReader in = null;
		InputStream is = null;
		
		try{
			System.out.println("********************eminwon officeRealCode ********************");
			System.out.println( "eminwon officeRealCode :: "+officeVOs.getOfficeRealCode());
			System.out.println("********************eminwon officeRealCode ********************");
			
			List<EminwonOfficePortVO> officeDataList = new ArrayList<EminwonOfficePortVO>();
			
			officeDataList = officePartService.selectOfficePartOnnaraList(officeVOs);
			
			for (EminwonOfficePortVO eminwonOfficePortVO : officeDataList) {
				 
				UserManageVO userVOs = new UserManageVO();
				userVOs.setOrgnztId(officeVOs.getOfficeCd());
				userVOs.setSgroupId(officeVOs.getSgroupId());
				
				userVOs.setOfficerealcode(eminwonOfficePortVO.getEminwonPartDeptid()); // 부서코드
				userVOs.setOffmTelno(eminwonOfficePortVO.getEminwonPartPhone()); //사용자전화번호
				userVOs.setEmplyrId(eminwonOfficePortVO.getEminwonPartUserID()); //아이디(포탈사용자아이디)
				
				userVOs.setOfficePtMemo(eminwonOfficePortVO.getEminwonPartBusiness()); //전공분야
				userVOs.setEmplyrNm(eminwonOfficePortVO.getEminwonPartName()); 			// 이름
				String[] homeTelno = null;
				String em_hp = eminwonOfficePortVO.getEminwonPartHp();
				// Mobile split: three '-' parts fill all fields and two parts fill first and
				// middle. An undashed 11-digit number splits 3/4/4 (01012345678 gives 010, 1234,
				// 5678) and a 10-digit one 3/3/4. Any exception stores 000/0000/0000.
				try{
					if(em_hp != null && !em_hp.trim().equals("")){
						String [] array_hp = em_hp.trim().split("-");
						if ( array_hp != null && array_hp.length == 3 ){
							userVOs.setMoblfristNo( array_hp[0] );
							userVOs.setMoblmiddleNo(array_hp[1] );
							userVOs.setMoblendNo( array_hp[2] );
						} else if ( array_hp != null && array_hp.length == 2 ){
							userVOs.setMoblfristNo( array_hp[0] );
							userVOs.setMoblmiddleNo(array_hp[1] );
						} else if ( array_hp != null && array_hp.length == 1 ){
							if ( em_hp.length() == 11 ){
								userVOs.setMoblfristNo( em_hp.substring(0, 3) );
								userVOs.setMoblmiddleNo( em_hp.substring(3, 7) );
								userVOs.setMoblendNo( em_hp.substring(7, em_hp.length()) );
							} else if ( em_hp.length() == 10 ){
								userVOs.setMoblfristNo( em_hp.substring(0, 3) );
								userVOs.setMoblmiddleNo( em_hp.substring(3, 6) );
								userVOs.setMoblendNo( em_hp.substring(6, em_hp.length()) );
							} 
						} 
					} 
				} catch ( Exception ex ){
					userVOs.setMoblfristNo("000");
					userVOs.setMoblmiddleNo("0000");
					userVOs.setMoblendNo("0000");
				}
				
				// Office phone: dashed parts fill area, middle and end, and an undashed value is
				// cut at 3 and 7, e.g. 0212345678 gives 021, 2345 and 678. A null phone throws in
				// split, and the catch stores 000/0000/0000.
				try{
					homeTelno = eminwonOfficePortVO.getEminwonPartPhone().split("-");
					if(homeTelno != null && homeTelno.length == 3){
						userVOs.setAreaNo(homeTelno[0]);
						userVOs.setMiddleTelno(homeTelno[1]);
						userVOs.setEndTelno(homeTelno[2]);
					} else if (homeTelno != null && homeTelno.length == 2 ){
						userVOs.setAreaNo(homeTelno[0]);
						userVOs.setMiddleTelno(homeTelno[1]);
					} else if (homeTelno != null && homeTelno.length == 1 ){
						if ( homeTelno[0].length() >= 3) {
							userVOs.setAreaNo(homeTelno[0].substring(0, 3));
						}	
						if ( homeTelno[0].length() >= 7) {
							userVOs.setMiddleTelno(homeTelno[0].substring(3, 7));
						}
						if ( homeTelno[0].length() > 7){
							userVOs.setEndTelno(homeTelno[0].substring(7, homeTelno[0].length()));
						}
					}
					
					System.out.println("---- Complete ----");
				}catch(Exception exc){
					System.out.println("---- ERROR ----");
					System.out.println(exc);
					userVOs.setAreaNo("000");
					userVOs.setMiddleTelno("0000");
					userVOs.setEndTelno("0000");
				}
				
				// A missing or non-numeric sequence gives order index 10.
				try{
					String officePtIx = eminwonOfficePortVO.getEminwonPartSeq();
					userVOs.setOfficePtIx(Integer.parseInt( officePtIx.trim() )); //부서내 순번
				}catch(Exception ex){ 
					userVOs.setOfficePtIx(10);
					
				}
				
				userVOs.setFxnum(eminwonOfficePortVO.getEminwonPartFax());
				userVOs.setOfcpsNm(eminwonOfficePortVO.getEminwonPartDutyName()); //직책
				userVOs.setEmailAdres(eminwonOfficePortVO.getEminwonPartEmail()); // 메일
				System.out.println("재직코드"+eminwonOfficePortVO.getEminwonPartWorkCode());
				System.out.println("재직여부"+eminwonOfficePortVO.getEminwonPartWorkNm());
				System.out.println("비정규"+eminwonOfficePortVO.getEminwonPartEngmSe());
				userVOs.setWorkCode(eminwonOfficePortVO.getEminwonPartWorkCode());
				userVOs.setWorkNm(eminwonOfficePortVO.getEminwonPartWorkNm());
				userVOs.setEngmSe(eminwonOfficePortVO.getEminwonPartEngmSe());
				
				userListVos.add(userVOs);
				
			}
			return userListVos;
		}catch (Exception ex){
			System.out.println("ERROR :::: "+ex);
			ex.printStackTrace();
			
		}
		return userListVos;
	}
	
	/**
	 * 대민웹 사용자를 등록한다.
	 * @param userManageVO - 사용자정보
     * @throws Exception
	 */
	public void eminwonWriteAct(UserManageVO userManageVO) throws Exception {
	    // The initial role comes from Globals.Cms.uMber.Initial.authorization.role and defaults to
	    // ROLE_AUTHENTICATED_ANONYMOUSLY when unset or empty.
	    String authorizationRole = "";
	    if(egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role")!=null&&!egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role").equals("")){
	        authorizationRole = egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role");
	    }else{
	        authorizationRole = "ROLE_AUTHENTICATED_ANONYMOUSLY";
	    }
	    // emplyrSttusCode keeps the configured auto-auth value. The authority step at the end
	    // tests this configured value, not the status that the work code sets on the user.
	    String emplyrSttusCode = egovMessageSource.getMessage("Globals.isRegMemberAutoAuth");
	    String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
	    String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
	    egovMessageSource.getMessage("Globals.DbType");
	    // Any failure in ID generation, hashing or the user insert is printed, and the
	    // organization chart and authority steps below are then skipped.
	    try{
	        /* ID generation */
	        String uniqId = egovIdgenService.getNextStringId();

	        userManageVO.setUniqId(uniqId);

	        /* pass generation */
	        String eminwonPass = egovMessageSource.getMessage("Globals.eminwon.Pass");
	        String pass = "";
	        // The initial password is the configured Globals.eminwon.Pass, encrypted, and then
	        // passed through the Echelon digest only when Globals.isEchelon is true and the module
	        // is Echelon.
	        pass = EgovFileScrty.encryptPassword(eminwonPass);
	        if(isEchelon.equals("true")&&module.equals("Echelon")){
	            pass = loginService.getEchelonDigestPassEncoder(pass);
	        }
	        
	        userManageVO.setPassword(pass);
	        // A present subDn is stored encrypted in the same way as the password.
	        if(userManageVO.getSubDn()!=null&&!userManageVO.getSubDn().equals("")){
	            String dn = EgovFileScrty.encryptPassword(userManageVO.getSubDn());
	            if(isEchelon.equals("true")&&module.equals("Echelon")){
	                dn = loginService.getEchelonDigestPassEncoder(dn);
	            }
	            userManageVO.setSubDn(dn);
	        }
	        userManageVO.setEmplyrSttusCode(emplyrSttusCode);
	        System.out.println("emplyrSttusCode :::: "+userManageVO.getWorkCode());
	        // The status is set from the work code: ABA gives E, DAA gives D, and anything else,
	        // including null, gives P.
	        if(userManageVO.getWorkCode()!=null&&userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA")){
	        	userManageVO.setEmplyrSttusCode("E");
	        }else if(userManageVO.getWorkCode()!=null&&userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")){
	        	userManageVO.setEmplyrSttusCode("D");
	        }else{
	        	userManageVO.setEmplyrSttusCode("P");
	        }
	        userManageVO.setSbscrbDe(new Date());
	        System.out.println("emplyrSttusCode ACT :::: "+userManageVO.getEmplyrSttusCode());
	        userManageService.insertUserManage(userManageVO);
	    }catch(Exception e){
	        e.printStackTrace();
	        return;
	    }
        
        // The office-part row is created only when the user has an organization code and no
        // office-part row exists yet for that user id; an existing row is left unchanged.
        if(userManageVO.getOrgnztId()!=null&&!userManageVO.getOrgnztId().equals("")){
        /*****************************************************************************************************
            조직도 등록
        *******************************************************************************************************/
        log.info("*************************");
        log.info("조직도 등록");
        log.info("*************************");
        
        /**조직도 아이디 생성*/
        long officePtSid = egovIdgenOfficeService.getNextLongId();
        
        OfficePartVO officePartVO = new OfficePartVO();
        officePartVO.setUserId(userManageVO.getEmplyrId());
        
        int officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
        
        if(officecnt==0){
        	officePartVO.setOfficePtSid(officePtSid);
	        officePartVO.setOfficeCd(userManageVO.getOrgnztId());
	        officePartVO.setSgroupId(userManageVO.getSgroupId());
	        officePartVO.setUserNm(userManageVO.getEmplyrNm());
	        officePartVO.setOrgnztId(userManageVO.getOrgnztId());
	        officePartVO.setEmailAdres(userManageVO.getEmailAdres());
	        officePartVO.setOfficeTel(userManageVO.getOffmTelno());
	        officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());
        	
      //지역번호
	        try {
	        	// For DES-authenticated users while Echelon is off, the phone segments are
	        	// decrypted on userManageVO; a decrypt failure is printed. These segments are not
	        	// copied into officePartVO.
	        	if(userManageVO != null && userManageVO.getUserAuthCode() != null && isEchelon != null && isEchelon.equalsIgnoreCase("false") && ( userManageVO.getUserAuthCode().equals("DES") ) ){
		        	if(userManageVO.getAreaNo() != null && userManageVO.getAreaNo().length() > 0){
		        		userManageVO.setAreaNo(des.decrypt(userManageVO.getAreaNo()));
		        	}
		        	//중간번호            
		        	if(userManageVO.getMiddleTelno() != null && userManageVO.getMiddleTelno().length() > 0){
		        		userManageVO.setMiddleTelno(des.decrypt(userManageVO.getMiddleTelno()));
		        	}
		        	//끝번호            
		        	if(userManageVO.getEndTelno() != null && userManageVO.getEndTelno().length() > 0){
		        		userManageVO.setEndTelno(des.decrypt(userManageVO.getEndTelno()));
		        	}
	        	}
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	      //팩스번호
	        officePartVO.setOfficeFax(userManageVO.getFxnum());
	        officePartVO.setOfficePtMemo(userManageVO.getOfficePtMemo());
	        
	        System.out.println("officeIX ::::::::::: "+userManageVO.getOfficePtIx());
	        
	        // An order index of 0, which is also the value when no rank was parsed, is stored as
	        // 10 on the office-part row.
	        if(userManageVO != null && userManageVO.getOfficePtIx() == 0 ){
	        	officePartVO.setOfficePtIx(10);
	        }
	        officePartVO.setOfficePtIsUse("1");
	        officePartVO.setRegister_dt(new Date());
	        officePartService.insertOfficePart(officePartVO);
        }
        }		//End 조직도등록
        /**authority 생성 **/
        if(emplyrSttusCode!=null&&emplyrSttusCode.equals("P")) {
	        // An authority row with the configured role is added only when the configured status
	        // is P and selectAuthorExistCnt finds none for the user.
	        AuthoritesVO viewVO = new AuthoritesVO();
	        viewVO.setSgroupId(userManageVO.getSgroupId());
	        viewVO.setSubjectId(userManageVO.getEmplyrId());
	        viewVO.setRoleId(authorizationRole);
	        viewVO.setUserType("U");
	        viewVO.setCreateDate(new Date());
	        
	        if(authorService.selectAuthorExistCnt(viewVO) < 1)
	        	authorService.insertAuthor(viewVO);
        }
	}
	
	
	/**
	 * 대민웹 사용자를 수정한다.
     * @throws Exception
	 */
	public void eminwonUpdateAct(UserManageVO userManageVO) throws Exception {

		// officepartSttusCode is set to 1 here. As a result, a user without an organization code
		// always reaches the deletion branch at the end.
		log.error("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		userManageVO.setOfficepartSttusCode("1");
		log.info("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		log.info("조직도 "+userManageVO.getOfficeCd());
		log.info("조직도 "+userManageVO.getOfficepartSttusCode());

		// Globals.Saeol.onnara.isCheck chooses the user update: true, or an exception while
		// reading the key, uses eminwonUpdateUserManage; any other value uses
		// onnaraUpdateUserManage. A failed update is printed, and the office-part steps still run.
		String Saeol_onnara_isCheck = "true";
		String isDelete = "false";
		try{
			Saeol_onnara_isCheck = egovMessageSource.getMessage("Globals.Saeol.onnara.isCheck");
		}catch(Exception e){
			Saeol_onnara_isCheck = "true";
		}
		
		try{
			isDelete = egovMessageSource.getMessage("Globals.eminwon.stateEngm.isDelete");
		}catch(Exception e){
			isDelete = "false";
		}
		try{
			//회원정보 업데이트
			if(Saeol_onnara_isCheck=="true"||Saeol_onnara_isCheck.equals("true")){
				//새올 회원정보 업데이트
				userManageService.eminwonUpdateUserManage(userManageVO);
			}else{
				//온나라 회원정보 업데이트
				userManageService.onnaraUpdateUserManage(userManageVO);
			}
		}catch(Exception e){
	        e.printStackTrace();
	    }
		// The stored user is read after the update and supplies uniqId and emplyrSttusCodeTemp for
		// the retirement deletion below.
		UserManageVO userManageOriVO = null;
    	if(userManageVO != null && userManageVO.getEmplyrId() != null && !userManageVO.getEmplyrId().equals("")){
    		userManageOriVO = new UserManageVO();
    		userManageOriVO = userManageService.getUserInfoEmplyrID(userManageVO.getEmplyrId());//선택한 대민사용자의 정보를 가져온다
    	}
		try{
			
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
	        loginHistoryVO.setUserId(userManageVO.getEmplyrId());
			loginService.updateLoginHistory(loginHistoryVO);
			
        log.info("조직도 체크값 ========= "+userManageVO.getEmplyrSttusCode());
			int officecnt = 0;
        /*****************************************************************************************************
            조직도 등록
        *******************************************************************************************************/
	        OfficePartVO officePartVO = null;
	        
	        log.info("조직도 체크값 ========= "+userManageVO.getOrgnztId());
	        log.info("조직도 체크값 ========= "+userManageVO.getOfficePtIx());
            
	    	// With an organization code, the user's office-part row is updated when one exists and
	    	// inserted otherwise. In both cases a DAA or ABA work code marks the row unused (0);
	    	// other codes mark it used (1).
	    	if(userManageVO.getOrgnztId()!=null&&!userManageVO.getOrgnztId().equals("")){
        /**조직도 아이디 생성*/
		        long officePtSid = egovIdgenOfficeService.getNextLongId();
		        officePartVO = new OfficePartVO();
		        officePartVO.setOfficePtSid(officePtSid);               //아이디값
		        officePartVO.setSgroupId(userManageVO.getSgroupId());  //소속코드
		        officePartVO.setOfficeCd(userManageVO.getOrgnztId());   //조직코드
		        officePartVO.setUserId(userManageVO.getEmplyrId());    //담당자선택
		        officePartVO.setUserNm(userManageVO.getEmplyrNm());    //사용자명
		        officePartVO.setOrgnztId(userManageVO.getOrgnztId());   //조직아이디
		        officePartVO.setEmailAdres(userManageVO.getEmailAdres());                       //이메일
		        officePartVO.setOfficeTel(userManageVO.getOffmTelno());                     //행정전화번호
		        officePartVO.setOfficeFax(userManageVO.getFxnum());                //팩스번호
		        officePartVO.setOfficePtMemo(userManageVO.getOfficePtMemo()); 		//업무소개
		        officePartVO.setOfficePtIsUse("1");                         //사용여부
		        officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());                //서열
		        
		        
		        log.debug("#####################################################");
		        log.debug("아이디값 :::: "+officePtSid);
		        log.debug("조직코드 :::: "+officePartVO.getOfficeCd());
		        log.debug("담당자선택 :::: "+officePartVO.getUserId());
		        log.debug("직위 :::: "+officePartVO.getOfcpsNm());
		        log.debug("직급 :::: "+officePartVO.getOrgnztId());
		        log.debug("이메일 :::: "+officePartVO.getEmailAdres());
		        log.debug("행정전화번호 :::: "+officePartVO.getOfficeTel());
		        log.debug("팩스번호 :::: "+officePartVO.getOfficeFax());
		        log.debug("업무소개 :::: "+officePartVO.getOfficePtMemo());
		        log.debug("서열 :::: "+officePartVO.getOfficePtIx());
		        log.debug("사용여부 :::: "+officePartVO.getOfficePtIsUse());
		        log.debug("#####################################################");
		        
		        officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
		        if(officecnt>0){
		        	officePartVO.setModify_dt(new Date());
		        	if(userManageVO.getWorkCode()!=null&&(userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")||userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA"))){
		        		officePartVO.setOfficePtIsUse("0");
		        	}else{
		        		officePartVO.setOfficePtIsUse("1");
		        	}
		        	log.error("사용여부1 :::: "+officePartVO.getOfficePtIsUse());
		        	officePartService.eminwonUpdateOfficePartUser(officePartVO);
		        }else{
		        	officePartVO.setRegister_dt(new Date());
		        	if(userManageVO.getWorkCode()!=null&&(userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")||userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA"))){
		        		officePartVO.setOfficePtIsUse("0");
		        	}else{
		        		officePartVO.setOfficePtIsUse("1");
		        	}		        	
		        	log.error("사용여부2 :::: "+officePartVO.getOfficePtIsUse());
		        	officePartService.insertOfficePart(officePartVO);
		        }
		        
		        /******************************************************************************************
		        퇴직자에 대한 내부 디비 삭제 
		        *******************************************************************************************/
		        if(isDelete!=null&&!isDelete.equals("")&&isDelete.equals("true")&&userManageOriVO.getEmplyrSttusCodeTemp()!=null&&!userManageOriVO.getEmplyrSttusCodeTemp().equals("")&&userManageOriVO.getEmplyrSttusCodeTemp().equals("P")&&(userManageVO.getWorkCode()!=null&&(userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")||userManageVO.getWorkCode().trim().equalsIgnoreCase("DAB")))){
		        	// Reached only when Globals.eminwon.stateEngm.isDelete is true, the stored
		        	// status is P and the work code is DAA or DAB. The user is then deleted by
		        	// uniqId, and the office-part row too when one existed.
		        	if(officecnt>0){
						//회원 및 조직도 삭제
						if(userManageOriVO!=null&&userManageOriVO.getUniqId()!=null){
							userManageService.deleteUserManage(userManageOriVO.getUniqId());
							officePartService.deleteOfficePart(userManageVO.getEmplyrId());
						}
		        	}else{
						if(userManageOriVO!=null&&userManageOriVO.getUniqId()!=null){
							userManageService.deleteUserManage(userManageOriVO.getUniqId());
						}
		        	}
		        }
			}else{
		    	// With no organization code, any office-part row for the user is deleted.
		    	if(userManageVO.getOfficepartSttusCode()!=null){
		    		officePartVO = new OfficePartVO();
		    		officePartVO.setUserId(userManageVO.getEmplyrId());
    	        	officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
    	        	if(officecnt>0){
    	        		officePartService.deleteOfficePart(userManageVO.getEmplyrId());
    	        	}
		    	}
			}
		}catch(Exception e){
	        e.printStackTrace();
	    }
	}

	@RequestMapping(value = "/cms/menu/eminwonInfo.sko")
	public String selectEminwonInfo(
			HttpServletRequest request,
			HttpServletResponse response,
			@ModelAttribute("OfficeVO") OfficeVO officeVO,
			ModelMap model
			)
			throws Exception {
		// Compares the users fetched for each organization under the requested code with the local
		// users. Users whose id and real code both match go to eminwonUserLists; the rest of the
		// fetched users go to newEminwonUserLists for selection in the view.
		int complete = 0;
		// 새올 온나라 구분(부서 코드(7자리 관리) 부여값 확인을 위해)
		String Saeol_onnara_isCheck = "true";
		String irregular = "false";
		try {
			Saeol_onnara_isCheck = egovMessageSource.getMessage("Globals.Saeol.onnara.isCheck");
		} catch (Exception e) {
			// 새올 Default
			Saeol_onnara_isCheck = "true";
		}
		try {
			irregular = egovMessageSource.getMessage("Globals.eminwon.irregular.notlist.is");
		} catch (Exception e) {
			irregular = "false";
		}

		log.info( "OfficeVO.getOfficeRealCode :: " + officeVO.getOfficeRealCode() );
		
		model.addAttribute("officeRealCode", officeVO.getOfficeRealCode());
		model.addAttribute("officeCd", officeVO.getOfficeCd());
		
		String realCode = officeVO.getOfficeRealCode();

		if(realCode == null){
			return "redirect:/iam/eminwon/result.sko?command=error&message=no.common.eminwon";
		}
		
		String eminwon_Url = egovMessageSource.getMessage("Globals.eminwon.Url");

		String onnaraCd = "";

		// Saeol mode searches organizations by the first four digits, and the other mode by the
		// first seven. Local users are always looked up by the first four digits (onnaraCd).
		if(officeVO != null && officeVO.getOfficeCd() != null){
			if(Saeol_onnara_isCheck == "true" || Saeol_onnara_isCheck.equals("true")){
				//Saeol
				onnaraCd = officeVO.getOfficeCd().substring(0, 4);
				officeVO.setOfficeCd(officeVO.getOfficeCd().substring(0, 4));
			}else{
				//온나라
				onnaraCd = officeVO.getOfficeCd().substring(0, 4);
				officeVO.setOfficeCd(officeVO.getOfficeCd().substring(0, 7));
			}
			log.info( "OfficeVO.officeVO.getMenuCd :: " + officeVO.getOfficeCd() );
		}

			List<OfficeVO> listVos = officeService.selectOfficeEminwonList( officeVO.getOfficeCd() );

			System.out.println("listVos List ::: " + listVos.size() );
			System.out.println("listVos ::: " + listVos );

		HashMap settingMap = new HashMap();

		// gubun is 0 when Globals.eminwon.irregular.notlist.is is false and 1 otherwise; it is
		// passed to officeUserInfo2 with the top code.
		if(irregular.equals("false")){
			settingMap.put("gubun", "0");
		}else{
			settingMap.put("gubun", "1");
		}


			List<UserManageVO> officeUserInfo = userManageService.officeUserInfo2(onnaraCd, settingMap);

			log.info("사용자 카운트" + officeUserInfo.size());
			List<UserManageVO> userInitManagerVOS = new ArrayList<UserManageVO>();
			List<UserManageVO> eminwonUserVOS = new ArrayList<UserManageVO>();
			List<UserManageVO> eminwonUserNewVOS = new ArrayList<UserManageVO>();
			

			if(listVos != null && listVos.size() > 0 ) {

				for(OfficeVO officeVOs : listVos) {

					List<UserManageVO> userListVos = null;
					String eminwon_Urls = eminwon_Url;

					if(eminwon_Url.indexOf("?") > -1) {
						eminwon_Urls += "&cd="+officeVOs.getOfficeRealCode();
					}else{
						eminwon_Urls += "?cd="+officeVOs.getOfficeRealCode();
					}

					log.info("((((((((((((((((URL)))))))))))))))" + eminwon_Urls);
					// Globals.eminwon.isDB true calls the URL-based eminwonUpdates; any other
					// value calls the overload that reads database rows.
					String eminwonisDB = "true";
					eminwonisDB = egovMessageSource.getMessage("Globals.eminwon.isDB");

					if(eminwonisDB.equals("true")) {
						userListVos = eminwonUpdates(eminwon_Urls, officeVOs);
					}else{
						userListVos = eminwonUpdates(officeVOs);
					}

				log.info( officeVOs.getOfficeRealCode()+ "새올 사용자 CNT :: " + userListVos.size() );
				for(int uVo = 0; uVo < userListVos.size(); uVo++ ) {
					UserManageVO userManageVO = userListVos.get(uVo);

					System.out.println("새올아이디 "+ userManageVO.getEmplyrId());
					System.out.println("새올코드 "+ userManageVO.getRecordCountPerPage());
					System.out.println("새올코드 전체 "+ userManageVO );
					int userCnt = 1;
					log.info("officeUserInfo.size() ::: " + officeUserInfo.size());
					// Each fetched user is compared with every local user. A local row with an
					// empty real code first borrows one from its ancestors: depth 3 and 4 try the
					// depth-2 code and then the top code, and depth 2 tries the top code. For
					// 1004013008000 at depth 3, 1004013000000 is tried and then 1004000000000.
					for(int i=0; i<officeUserInfo.size(); i++){
						UserManageVO userManageVOS = officeUserInfo.get(i);

						// 부서 실코드가 비어 있으면 부서 깊이에 따라 상위 부서 코드로 조회
						if(userManageVOS.getOfficeDp() == 3 && (userManageVOS.getOfficerealcode() == null || userManageVOS.getOfficerealcode().trim().equals(""))) {
							String officeCds = userManageVOS.getOrgnztId();
							try {
								// A code too short for substring falls back to an all-zero code
								// for the lookup.
								officeCds = officeCds.substring(0, 7) + "000000";
							}catch(Exception e){
								officeCds = "0000000000000";
							}
							userManageVOS.setOfficerealcode(officeService.selectOfficeRealCode(officeCds));

							if(userManageVOS.getOfficerealcode() == null || userManageVOS.getOfficerealcode().trim().equals("")) {
								String officeCds1 = userManageVOS.getOrgnztId();
								try{
									officeCds1 = officeCds1.substring(0,4) + "000000000";
								}catch(Exception e){
									officeCds1 = "0000000000000";
								}
								userManageVOS.setOfficerealcode(officeService.selectOfficeRealCode(officeCds1));
							}


							log.info(":::::::::::::::"+userManageVOS.getOfficerealcode());
						}else if(userManageVOS.getOfficeDp() == 2 && (userManageVOS.getOfficerealcode() == null || userManageVOS.getOfficerealcode().trim().equals(""))) {
							String officeCds = userManageVOS.getOrgnztId();
							try {
								officeCds = officeCds.substring(0,4) + "000000000";
							}catch(Exception e){
								officeCds = "0000000000000";
							}
							userManageVOS.setOfficerealcode(officeService.selectOfficeRealCode(officeCds));
							log.info(":::::::::::::::"+userManageVOS.getOfficerealcode());
						}else if(userManageVOS.getOfficeDp() == 4 && (userManageVOS.getOfficerealcode() == null || userManageVOS.getOfficerealcode().trim().equals(""))) {
							String officeCds = userManageVOS.getOrgnztId();
							try {
								officeCds = officeCds.substring(0, 7) + "000000";
							}catch(Exception e){
								officeCds = "0000000000000";
							}
							userManageVOS.setOfficerealcode(officeService.selectOfficeRealCode(officeCds));

							if(userManageVOS.getOfficerealcode() == null || userManageVOS.getOfficerealcode().trim().equals("")) {
								String officeCd2 = userManageVOS.getOrgnztId();
								try{
									officeCd2 = officeCd2.substring(0,4) + "000000000";
								}catch(Exception e){
									officeCd2 = "0000000000000";
								}
								userManageVOS.setOfficerealcode(officeService.selectOfficeRealCode(officeCd2));
							}

						}

						System.out.println("rfcOfficerealcode :: " + (userManageVO.getEmplyrId().trim().equals(userManageVOS.getEmplyrId().trim())));
						System.out.println("rfcOfficerealcode1 :: " + userManageVO.getEmplyrId().trim());
						System.out.println("rfcOfficerealcode2 :: " + userManageVOS.getEmplyrId().trim());

						// A matching id marks the fetched user D. When the real codes also match,
						// the fetched user takes the local office names, status and regular type
						// and moves to eminwonUserVOS, and both users leave their lists; uVo is
						// decreased so that the next fetched user is not skipped. If only the ids
						// match, the user stays with state D.
						if(userManageVO.getEmplyrId().trim().equals(userManageVOS.getEmplyrId().trim())) {
							String rfcOfficerealcode = ( userManageVO.getOfficerealcode() == null?"":userManageVO.getOfficerealcode());
							String eminwonOfficerealcode = ( userManageVOS.getOfficerealcode() == null?"":userManageVOS.getOfficerealcode() );
							System.out.println("rfcOfficerealcode :: " + rfcOfficerealcode);
							System.out.println("eminwonOfficerealcode :: " + eminwonOfficerealcode);
							System.out.println("rfcOfficerealcode.trim().equals(eminwonOfficerealcode.trim()) :: "+ (rfcOfficerealcode.trim().equals(eminwonOfficerealcode.trim())));
							userListVos.get(uVo).setEminwonUserState("D");
							if(rfcOfficerealcode.trim().equals(eminwonOfficerealcode.trim())) {
								// 표현부에 결과 담아 줌
								userInitManagerVOS.add(userManageVOS);
								
								userManageVO.setOfficeNms(userManageVOS.getOfficeNms());
								userManageVO.setEmplyrSttusCode(userManageVOS.getEmplyrSttusCode());
								userManageVO.setRegularType( (userManageVOS.getRegularType() == null ? "" : (userManageVOS.getRegularType()) ) );
								
								eminwonUserVOS.add(userManageVO);
								officeUserInfo.remove(i);
								System.out.println("전 :: userListVos list"+userListVos.size());
								userListVos.remove(uVo);
								System.out.println("후 :: userListVos list"+userListVos.size());
								uVo --;
								userCnt = 1;
								
							}
							
						}
					}
					System.out.println("userListVos.size :1: "+userListVos.size());
				}
				System.out.println("userListVos.size :2: "+userListVos.size());
					
				// Whatever remains of each organization's fetched list, both unmatched users and
				// users marked D, is appended to the new list.
				eminwonUserNewVOS.addAll(userListVos);
				System.out.println("eminwonUserNewVOS.size :: "+eminwonUserNewVOS.size());
				
			
		  }
			}


		model.addAttribute("eminwonUserLists", eminwonUserVOS);
		model.addAttribute("newEminwonUserLists", eminwonUserNewVOS);

		return "rfc3/iam/eminwon/info";
	}

	// 선택된 사용자를 새올/온나라 기준으로 동기화
	@RequestMapping(value = "/cms/menu/eminwonAct.sko")
	public String selectEminwonAct(
			HttpServletRequest request,
			HttpServletResponse response,
			SessionStatus status,
			@ModelAttribute("OfficeVO") OfficeVO officeVO,
			ModelMap model
			)
			throws Exception {
			
			// The lists are read from the session and removed at once, so each stored pair serves
			// a single submit.
			HttpSession httpSession = request.getSession();
			List<UserManageVO> eminwonUserLists = (List<UserManageVO>)httpSession.getAttribute("eminwonUserLists");
			List<UserManageVO> newEminwonUserLists = (List<UserManageVO>)httpSession.getAttribute("newEminwonUserLists");
			httpSession.removeAttribute("eminwonUserLists");
			httpSession.removeAttribute("newEminwonUserLists");
			
			List<UserManageVO> userManagerList = new ArrayList<UserManageVO>();
			List<UserManageVO> userManagerNewList = new ArrayList<UserManageVO>();
			
			
			// Keeps the stored users whose id appears among the checked values. An id checked
			// twice is added twice.
			if(officeVO !=null && officeVO.getEminwonCheck() != null && officeVO.getEminwonCheck().length > 0) {
				for(int i=0; i<officeVO.getEminwonCheck().length; i++) {
					for(UserManageVO userManageVO : eminwonUserLists ) {
						  if(officeVO.getEminwonCheck()[i] == userManageVO.getEmplyrId()
								  || officeVO.getEminwonCheck()[i].equals(userManageVO.getEmplyrId()) ) {
							  userManagerList.add(userManageVO);
						  }
					  }
				}
				
			}
			
			if(officeVO !=null && officeVO.getNewEminwonCheck() != null && officeVO.getNewEminwonCheck().length > 0) {
				for(int i=0; i<officeVO.getNewEminwonCheck().length; i++) {
					for(UserManageVO userManageVO : newEminwonUserLists ) {
						  if(officeVO.getNewEminwonCheck()[i] == userManageVO.getEmplyrId()
								  || officeVO.getNewEminwonCheck()[i].equals(userManageVO.getEmplyrId()) ) {
							  userManagerNewList.add(userManageVO);
						  }
					  }
				}
				
			}
			
			


			int complete = 0;
			// 새올 온나라 구분(부서 코드(7자리 관리) 부여값 확인을 위해)
			String Saeol_onnara_isCheck = "true";

			try {
				Saeol_onnara_isCheck = egovMessageSource.getMessage("Globals.Saeol.onnara.isCheck");
			} catch (Exception e) {
				// 새올 Default
				Saeol_onnara_isCheck = "true";
			}
			// Saeol mode (true, or an unreadable setting) runs eminwonActComplete; otherwise
			// onnaraActComplete runs. Both return 1 when they finish and 0 after a printed
			// exception.
			if(Saeol_onnara_isCheck == "true" || Saeol_onnara_isCheck.equals("true")){
				//Saeol
				complete = eminwonActComplete(userManagerList, userManagerNewList);
			}else{
				//온나라
				complete = onnaraActComplete(userManagerList, userManagerNewList);

			}

			System.out.println("~~~!@~~~!@~~!@` ::: " + officeVO.getOfficeCd());

			// 새올동기화 일시 저장
			officeVO.setPortal_dt(new Date());
			// The sync time is stored on the organization before the result is checked, so it is
			// saved even when the sync returned 0; an empty Exception is then thrown.
			officeService.updatePortalOffice(officeVO);

		if(complete > 0){
			// On success an alert with the localized message is written, and the browser goes back
			// to eminwonInfo with the same real code and officeCd, URL-encoded.
			egovMessageSource.alertReturn(egovMessageSource.getMessage("success.common.eminwon", (Locale)request.getAttribute("locale")), response, "location.href='" +request.getContextPath() + "/cms/menu/eminwonInfo.sko?officeRealCode=" + encodeParam(officeVO.getOfficeRealCode()) + "&officeCd=" + encodeParam(officeVO.getOfficeCd()) + "'");

			return null;
		}else{
			System.out.println("ERROR : ComPlete (동기화 오류)");
			throw new Exception();
		}

  }

	// String.valueOf turns null into the text null before encoding, so a missing value travels as
	// the literal parameter null.
	private static String encodeParam(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	// Shorthand for an alert with no extra script.
	public void alert(String message, HttpServletResponse response) throws Exception {
		alert(message, response, "");
	}

	// The message goes as-is into a single-quoted script string, so callers must pass text without
	// single quotes or line breaks. The content type comes from Globals.RES_CONTENT_TYPE_ENCODING.
	public void alert(String message, HttpServletResponse response, String script) throws Exception {
		response.setContentType(egovMessageSource.getMessage("Globals.RES_CONTENT_TYPE_ENCODING"));
		response.getWriter().print("<script>alert('" + message + "');" + script + "</script>");
	}

	@RequestMapping(value="/iam/office/listSaeol.sko")
	public String selectSaeolOfficeList(HttpServletRequest request, HttpServletResponse response,   @ModelAttribute("OfficeVO") OfficeVO officeVO, ModelMap model) throws Exception {

		// Lists departments from the Saeol data. Condition data is put into a map under the key
		// condition, the top department for the configured Qid must resolve to one row, and that
		// row's children are then paged 50 per page.
		List<SiteGroupVO> sgroupList = null;
		// Users who are not admin, system or restricted keep the requested sgroupId and get no
		// group list.
		if ( EgovUserDetailsHelper.isRoleAdmin() ) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			officeVO.setSgroupId(officeVO.getSgroupId());
		} else if ( EgovUserDetailsHelper.isRoleSym() ) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if ( EgovUserDetailsHelper.isRole("ROLE_RESTRICTED") ) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}

		/***
		*  eminwonisDB : true 이면 새올DB 조회
		*                false 이면 파일 데이터 사용
    **/
		String eminwonisDB = "true";
		// Globals.eminwon.isDB true loads the condition data from the database; any other value
		// loads it from file data.
		eminwonisDB = egovMessageSource.getMessage("Globals.eminwon.isDB");

		HashMap<String, ArrayList<HashMap<String,String>>> map = new HashMap<String, ArrayList<HashMap<String,String>>>();

		ArrayList<HashMap<String,String>> data;

		if(eminwonisDB.equals("true")) {
				System.out.println("eminwonisDB :: " + eminwonisDB);
				data = officeService.saeolSaengjeongData(officeVO, model);
		}else{
				System.out.println("eminwonisDB :: " + eminwonisDB);
				data= officeService.saeolSaengjeongFileData(officeVO, model);
		}



		// Null or empty condition data skips every query, and the page renders without a list.
		if(data == null) {

		}else if (data.size() == 0) {

		}else{
			System.out.println("data::" + data);
			map.put("condition", data);

			officeVO.setMap(map);

			// The Qid setting is trimmed and its spaces removed; if reading it throws, the
			// built-in default is used.
			String saeolQid="5370000";
			try {
				saeolQid = egovMessageSource.getMessage("Globals.Saeol.Qid");

				System.out.println("saeolQid1 ::: " + saeolQid);
				saeolQid = saeolQid.trim();
				saeolQid = saeolQid.replaceAll(" ","");
				System.out.println("saeolQid2 ::: " + saeolQid);
			} catch (Exception e) {
				saeolQid = "5370000";
			}

			String depcode1 = "";

			OfficeVO vo1 = new OfficeVO();

			vo1.setDepcode(saeolQid);
			vo1.setMap(map);
			vo1.setFirstIndex(0);
			vo1.setRecordCountPerPage(100);

			System.out.println("vo1::"+vo1);

			List list1 = null;
			// 새울 data proc
			try {
				list1= officeService.selectOfficeListSaeol2(vo1);
				System.out.println("list1::"+ list1);
			}catch(Exception e) {
				e.printStackTrace();
			}

			// Exactly one top row is required. Zero rows, several rows or a blank depcode throw
			// ProbeException out of the handler.
			if(list1 != null && list1.size() > 0 && list1.size() < 2) {
				EgovMap record1 = (EgovMap)list1.get(0);
				depcode1 = ((record1.get("depcode") == null) ? "" : record1.get("depcode").toString());

				// The top depcode becomes uprcode, the same parent filter that viewSaeol uses to
				// load lower levels.
				officeVO.setUprcode(depcode1);

				if(depcode1.equals("")){
					throw new ProbeException();
				}

				// Paging
				int totCnt1 = officeService.selectOfficeListTotCntSaeol2(officeVO);
				// With any rows the page size is 50; otherwise the request's page unit is used. An
				// out-of-range page index is moved to the last page.
				PaginationInfo paginationInfo = new PaginationInfo();
				paginationInfo.setCurrentPageNo(officeVO.getPageIndex());
				if(totCnt1 == 0){
					paginationInfo.setRecordCountPerPage(officeVO.getPageUnit());
				}else{
					paginationInfo.setRecordCountPerPage(50);
				}

				paginationInfo.setPageSize(officeVO.getPageSize());

				officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
				officeVO.setLastIndex(paginationInfo.getLastRecordIndex());
				officeVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

				paginationInfo.setTotalRecordCount(totCnt1);

				if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
					officeVO.setPageIndex(paginationInfo.getTotalPageCount());
					paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
					officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
				}

				model.addAttribute("paginationInfo", paginationInfo);
				model.addAttribute("officeVO", officeVO);

				List mapList = officeService.selectOfficeListSaeol2(officeVO);

				if(mapList != null && mapList.size() > 0) {
					for (int i = 0; i < mapList.size(); i++) {

					  EgovMap map3 = (EgovMap) mapList.get(i);


					}
				}

				model.addAttribute("officeList", mapList);
			}else {
				throw new ProbeException();
			}
		}

		return "rfc3/iam/office/listSaeol";
	}


	/**
	 * 세올 시스템 부서(그룹) 연동
	 * 
	 * @param request
	 * @param response
	 * @param officeVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/iam/office/writeSaeol.sko")
	public String viewSaeol(final HttpServletRequest request, final HttpServletResponse response, @ModelAttribute("OfficeVO") OfficeVO officeVO, ModelMap model) throws Exception {

		// Builds a three-level preview for the selected top departments. For each id in sidList it
		// loads the department, then its children by uprcode (up to 100) and then each child's
		// children (up to 100), into list11, list22 and list33.
		List<SiteGroupVO> sgroupList = null;
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			officeVO.setSgroupId(officeVO.getSgroupId());
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}
		List<EgovMap> list11 = new ArrayList<EgovMap>();
		List<EgovMap> list22 = new ArrayList<EgovMap>();
		List<EgovMap> list33 = new ArrayList<EgovMap>();

		// (DB 방식) true, (파일 방식) false
		String eminwonisDB = "true";
		// Picks the source of the condition data in the same way as selectSaeolOfficeList.
		eminwonisDB = egovMessageSource.getMessage("Globals.eminwon.isDB");

		// 조건 데이터 조회
		HashMap<String, ArrayList<HashMap<String, String>>> map = new HashMap<String, ArrayList<HashMap<String, String>>>();
		ArrayList<HashMap<String, String>> data;
		if (eminwonisDB.equals("true")) {
			data = officeService.saeolSaengjeongData(officeVO, model);
		} else {
			data = officeService.saeolSaengjeongFileData(officeVO, model);
		}
		map.put("condition", data);
		// sidList is a comma list of department codes. The number of ids serves as the paging
		// total at 50 per page, and the loop below queries every id in the list.
		if (officeVO.getSidList() != null && !officeVO.getSidList().equals("")) {
			String[] sidList = officeVO.getSidList().split(",");

			if (officeVO.getSidList().length() > 0) {
				int totCnt = sidList.length;
				PaginationInfo paginationInfo = new PaginationInfo();
				paginationInfo.setCurrentPageNo(officeVO.getPageIndex());

				if (totCnt == 0) {
					paginationInfo.setRecordCountPerPage(officeVO.getPageUnit());
				} else {
					paginationInfo.setRecordCountPerPage(50);
				}
				paginationInfo.setPageSize(officeVO.getPageSize());

				officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
				officeVO.setLastIndex(paginationInfo.getLastRecordIndex());
				officeVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

				paginationInfo.setTotalRecordCount(totCnt);

				if (paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
					officeVO.setPageIndex(paginationInfo.getTotalPageCount());
					paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
					officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
				}

				model.addAttribute("paginationInfo", paginationInfo);

				for (String dmMberSid : sidList) {
					// Ids that parse to 0 or less are skipped; a non-numeric id makes parseLong
					// throw.
					if (Long.parseLong(dmMberSid) > 0) {

						// 1차 조회
						OfficeVO vo1 = new OfficeVO();
						vo1.setMap(map);
						vo1.setDepcode(dmMberSid);
						vo1.setFirstIndex(0);
						vo1.setRecordCountPerPage(1);
						List list1 = officeService.selectOfficeListSaeol2(vo1);

						// A top id must match exactly one row to be expanded further.
						if (list1 != null && list1.size() > 0 && list1.size() < 2) {
							EgovMap record1 = (EgovMap) list1.get(0);

							if (record1 != null) {
								list11.add(record1);

								// 2차 조회
								OfficeVO vo2 = new OfficeVO();
								vo2.setMap(map);
								vo2.setUprcode(dmMberSid);
								vo2.setFirstIndex(0);
								vo2.setRecordCountPerPage(100);
								List list2 = officeService.selectOfficeListSaeol2(vo2);

								if (list2 != null && list2.size() > 0) {
									for (int k = 0; k < list2.size(); k++) {
										EgovMap record2 = (EgovMap) list2.get(k);
										System.out.println("***********************************" + record2.get("depcode") + "***********************************");
										if (record2 != null) {
											list22.add(record2);

											// 3차 조회
											OfficeVO vo3 = new OfficeVO();
											vo3.setMap(map);
											vo3.setUprcode((String) record2.get("depcode"));
											vo3.setFirstIndex(0);
											vo3.setRecordCountPerPage(100);
											List list3 = officeService.selectOfficeListSaeol2(vo3);

											if (list3 != null && list3.size() > 0) {
												for (int h = 0; h < list3.size(); h++) {
													EgovMap record3 = (EgovMap) list3.get(h);
													if (record3 != null) {
														list33.add(record3);
													}
												}
											}

										}
									}
								}
							}
						}
					}
				}
			}
		}

		System.out.println("22:::::::::::" + list33.size());
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("officeVO", officeVO);
		model.addAttribute("list11", list11);
		model.addAttribute("list22", list22);
		model.addAttribute("list33", list33);

		return "rfc3/iam/office/writeSaeol";
	}

	/**
	 * 세올 시스템 부서(그룹) 연동 (실제 적용)
	 * 
	 * @param request
	 * @param response
	 * @param officeVO
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/iam/office/writeSaeolAct.sko")
	public String writeSaeolAct(final HttpServletRequest request, final HttpServletResponse response, @ModelAttribute("OfficeVO") OfficeVO officeVO, ModelMap model) throws Exception {

		// Creates organization rows from the preview lists stored in the session, nesting them by
		// uprcode. Without Globals.Saeol.sgroupId an alert is written and nothing is created.
		String sgroupId = egovMessageSource.getMessage("Globals.Saeol.sgroupId");
		if (sgroupId == null || sgroupId.equals("")) {
			egovMessageSource.alertReturn("sgroupId 가 설정되어있지 않습니다.", response, "history.back(-1)");
			return null;
		}

		// true 는 온나라(SITE_CD) 기준 조직도 등록, 그 외는 세올 기준 조직도 등록
		String office_sort = "false";
		// Globals.Saeol.onnara.sort true switches to makeRfcOfficeOnnara. That places each top
		// department at depth 2 under the requested officeCd, which is therefore required.
		try {
			office_sort = egovMessageSource.getMessage("Globals.Saeol.onnara.sort");
		} catch (Exception ex) {
			office_sort = "false";
		}

		// SITE_CD 기준 조직도 등록시 officeCd 값 필수로 설정함.
		if (office_sort.equals("true") || office_sort == "true") {
			String officeCd = officeVO.getOfficeCd();
			if (officeVO.getOfficeCd() == null || officeCd.equals("")) {
				egovMessageSource.alertReturn("officeCd 가 설정되어있지 않습니다.", response, "history.back(-1)");
				return null;
			}
		}

		/////////////////////////////////////////////////////////////
		// 옵션처리

		// true 가 아니면 요청의 officeCd 를 1차 조직도 등록에 사용
		String Saeol_onnara_isCheck = "true";
		// When isCheck is not true, the requested officeCd is passed for Saeol top departments,
		// and an empty code is passed otherwise. makeRfcOffice does not read the code at depth 1.
		try {
			Saeol_onnara_isCheck = egovMessageSource.getMessage("Globals.Saeol.onnara.isCheck");
		} catch (Exception ex) {
			Saeol_onnara_isCheck = "true";
		}

		/////////////////////////////////////////////////////////////////////
		// 세션에 저장된 검색 데이터를 가져옴
		List<EgovMap> list11 = null;
		List<EgovMap> list22 = null;
		List<EgovMap> list33 = null;

		// getSession(true) always returns a session, so the lists are null only when the session
		// holds no such attributes.
		HttpSession session = request.getSession(true);
		if (session != null) {
			list11 = (List<EgovMap>) session.getAttribute("list11");
			list22 = (List<EgovMap>) session.getAttribute("list22");
			list33 = (List<EgovMap>) session.getAttribute("list33");
		}

		////////////////////////////////////////
		// 세올 시스템 부서(그룹) 연동 이후 반드시 세션 삭제
		try {
			// Any exception inside, including parseInt on a blank deptrank, stops the whole loop.
			// The catch below clears the session and rethrows, so departments already inserted
			// stay inserted.
			if (list11 != null && list11.size() > 0) {
				for (EgovMap row1 : list11) { // 1차 등록하기 위한 데이터

					// General level 부서
					String rnum = row1.get("rnum") == null ? "" : row1.get("rnum").toString();
					// Only depcode, depcodenm, uprcode and deptrank are used below; missing values
					// become empty strings.
					String deptId1 = row1.get("depcode") == null ? "" : row1.get("depcode").toString();
					String deptName1 = row1.get("depcodenm") == null ? "" : row1.get("depcodenm").toString();
					String uprcode = row1.get("uprcode") == null ? "" : row1.get("uprcode").toString();
					String moddt = row1.get("moddt") == null ? "" : row1.get("moddt").toString();
					String seq1 = row1.get("deptrank") == null ? "" : row1.get("deptrank").toString();
					String useyn = row1.get("useyn") == null ? "" : row1.get("useyn").toString();

					// Rows without a depcode are not created, and their children are skipped as
					// well.
					OfficeVO officeVO1 = null;
					// 조직도 등록
					if (!deptId1.equals("")) {
						if (office_sort != "true" && !office_sort.equals("true")) {
							if (Saeol_onnara_isCheck != "true" && !Saeol_onnara_isCheck.equals("true")) {
								officeVO1 = makeRfcOffice(sgroupId, deptId1, deptName1, Integer.parseInt(seq1), 1, officeVO.getOfficeCd()); // 세올 등록

							} else {
								officeVO1 = makeRfcOffice(sgroupId, deptId1, deptName1, Integer.parseInt(seq1), 1, ""); // 세올 등록

							}
						} else {
							officeVO1 = makeRfcOfficeOnnara(sgroupId, deptId1, deptName1, Integer.parseInt(seq1), 2, officeVO.getOfficeCd()); // SITE_CD(온나라) 등록

						}
					}

					if (officeVO1 != null) {
						///////////////////////////
						// 하부 조직도 등록하기 위한 데이터

						System.out.println("list22.size() :: " + list22.size());
						System.out.println("list22 :: " + list22);

						System.out.println("list22.size() :: " + list22.size());
						System.out.println("list22 :: " + list22);

						// Every list22 row is scanned for each created top department, and only
						// rows whose uprcode equals the top depcode are created beneath it.
						// Matching uses department ids, while each new row hangs from the
						// generated code returned for its parent.
						if (list22 != null && list22.size() > 0) {
							for (EgovMap row2 : list22) {
								System.out.println("~~~출력~~~");
								// GroupSublevel level 부서
								String rnum2 = row2.get("rnum") == null ? "" : row2.get("rnum").toString();
								String deptId2 = row2.get("depcode") == null ? "" : row2.get("depcode").toString();
								String deptName2 = row2.get("depcodenm") == null ? "" : row2.get("depcodenm").toString();
								String uprcode2 = row2.get("uprcode") == null ? "" : row2.get("uprcode").toString();
								String moddt2 = row2.get("moddt") == null ? "" : row2.get("moddt").toString();
								String seq2 = row2.get("deptrank") == null ? "" : row2.get("deptrank").toString();
								String useyn2 = row2.get("useyn") == null ? "" : row2.get("useyn").toString();

								System.out.println("uprcode2 :: uprcode2: ::" + uprcode2);

								if (uprcode2 != null && !uprcode2.equals("")) {
									if (deptId1.equals(uprcode2)) {
										System.out.println("2차 등록값");
										OfficeVO officeVO2 = null;
										if (office_sort != "true" && !office_sort.equals("true")) {
											System.out.println("과별 조직도 등록");
											officeVO2 = makeRfcOffice(sgroupId, deptId2, deptName2, Integer.parseInt(seq2), 2, officeVO1.getOfficeCd()); // 세올 등록

										} else {
											System.out.println("단일 조직도 등록");
											officeVO2 = makeRfcOfficeOnnara(sgroupId, deptId2, deptName2, Integer.parseInt(seq2), 3, officeVO1.getOfficeCd()); // SITE_CD(온나라) 등록
										}
										// Level-3 rows are matched to the level-2 department in
										// the same way, by comparing uprcode with deptId2.
										if (officeVO2 != null && list33 != null && list33.size() > 0) { // 2차 등록값
											for (EgovMap row3 : list33) {

												// details level 부서
												String rnum3 = row3.get("rnum") == null ? "" : row3.get("rnum").toString();
												String deptId3 = row3.get("depcode") == null ? "" : row3.get("depcode").toString();
												String deptName3 = row3.get("depcodenm") == null ? "" : row3.get("depcodenm").toString();
												String uprcode3 = row3.get("uprcode") == null ? "" : row3.get("uprcode").toString();
												String moddt3 = row3.get("moddt") == null ? "" : row3.get("moddt").toString();
												String seq3 = row3.get("deptrank") == null ? "" : row3.get("deptrank").toString();
												String useyn3 = row3.get("useyn") == null ? "" : row3.get("useyn").toString();

												System.out.println("uprcode3*************************" + uprcode3 + "");

												if (uprcode3 != null && !uprcode3.equals("")) {
													System.out.println("deptId2*************************" + deptId2 + "");
													System.out.println("uprcode3*************************" + uprcode3 + "");
													if (deptId2.equals(uprcode3)) {
														OfficeVO officeVO3 = null;
														if (office_sort != "true" && !office_sort.equals("true")) {
															officeVO3 = makeRfcOffice(sgroupId, deptId3, deptName3, Integer.parseInt(seq3), 3, officeVO2.getOfficeCd()); // 세올 등록

														} else {
															officeVO3 = makeRfcOfficeOnnara(sgroupId, deptId3, deptName3, Integer.parseInt(seq3), 4, officeVO2.getOfficeCd()); // SITE_CD(온나라) 등록
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

				if (session != null) {
					session.removeAttribute("list11");
					session.removeAttribute("list22");
					session.removeAttribute("list33");
				}
				// An alert closes the popup and reloads its opener; null means the response is
				// complete.
				egovMessageSource.alertReturn("조직도 동기화가 성공적으로 이루어졌습니다.", response, "self.close(); opener.location.reload();");
				return null;
			} else {
				if (session != null) {
					session.removeAttribute("list11");
					session.removeAttribute("list22");
					session.removeAttribute("list33");
				}
			}
		} catch (Exception e) {
			if (session != null) {
				session.removeAttribute("list11");
				session.removeAttribute("list22");
				session.removeAttribute("list33");
			}
			throw e;
		}

		// Reached when there was nothing to register.
		return "";
	}

	/**
	 * 세올 시스템 부서(그룹) 연동
	 * 
	 * @param sgroupId
	 * @param deptId
	 * @param deptName
	 * @param seq
	 * @param depth
	 * @param officeCd
	 * @return
	 * @throws Exception
	 */
	public OfficeVO makeRfcOffice(String sgroupId, String deptId, String deptName, int seq, int depth, String officeCd) throws Exception {
		// Generates the next free code at the given depth and inserts the department with deptId
		// as its real code. The first row from getOfficeTopList is taken as the current highest
		// code.
		OfficeVO viewVO = new OfficeVO();

		OfficeVO officeVO = new OfficeVO();
		officeVO.setSgroupId(sgroupId);
		try {
			// 1차 조직도
			if (depth == 1) {
				// Depth 1 adds one to the highest top segment, e.g. 1004000000000 gives
				// 1005000000000. Without any top rows the code is 1000000000000, and the parent is
				// "0".
				OfficeVO vo1 = new OfficeVO();
				vo1.setOfficeDp(1);
				vo1.setOfficeCd("");
				List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo1);
				if (officeVOList != null && officeVOList.size() > 0) {
					viewVO = officeVOList.get(0);
					int code = Integer.parseInt(viewVO.getOfficeCd().substring(0, 4)) + 1;
					officeVO.setOfficeCd(code + "000000000");
				} else {
					officeVO.setOfficeCd("1000000000000");
				}
				officeVO.setOfficeParentCd("0");
				officeVO.setOfficeNm(deptName);
				officeVO.setOfficeSortIx(seq);
				officeVO.setOfficeDp(1);
			}

			// 2차 조직도
			else if (depth == 2) {
				OfficeVO vo2 = new OfficeVO();
				vo2.setOfficeDp(2);
				vo2.setOfficeCd(officeCd);
				List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo2);

				officeVO.setOfficeParentCd(officeCd);
				officeVO.setOfficeNm(deptName);
				officeVO.setOfficeSortIx(seq);
				officeVO.setOfficeDp(2);

				if (officeVOList != null && officeVOList.size() > 0) {
					viewVO = officeVOList.get(0);
					// Depth 2 increments the middle segment under the parent's top segment and
					// pads it to three digits, e.g. 1005009000000 gives 1005010000000.
					int code = Integer.parseInt(viewVO.getOfficeCd().substring(4, 7)) + 1;
					String tmp_code = viewVO.getOfficeCd().substring(0, 4);

					if (code < 10) {
						officeVO.setOfficeCd(tmp_code + "00" + String.valueOf(code) + "000000");
					} else if (code >= 10 && code < 100) {
						officeVO.setOfficeCd(tmp_code + "0" + String.valueOf(code) + "000000");
					} else if (code >= 100 && code < 1000) {
						officeVO.setOfficeCd(tmp_code + String.valueOf(code) + "000000");
					} else {
						// A segment can hold only up to 999. This exception is logged below and
						// passed on to the caller.
						throw new Exception("error.officeCd_2.extra");
					}
				} else {
					// With no existing child, the code is the parent's first four digits followed
					// by 001000000.
					officeVO.setOfficeCd(officeCd.substring(0, 4) + "001" + "000000");
				}
			}

			// 3차 조직도
			else if (depth == 3) {
				OfficeVO vo3 = new OfficeVO();
				vo3.setOfficeDp(3);
				vo3.setOfficeCd(officeCd);
				List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo3);
				officeVO.setOfficeParentCd(officeCd);
				officeVO.setOfficeNm(deptName);
				officeVO.setOfficeSortIx(seq);
				officeVO.setOfficeDp(3);

				if (officeVOList != null && officeVOList.size() > 0) {
					viewVO = officeVOList.get(0);
					// Depth 3 increments digits 8 to 10, e.g. under 1004013000000 with highest
					// child 1004013008000 the new code is 1004013009000; with no child it is
					// 1004013001000.
					int code = Integer.parseInt(viewVO.getOfficeCd().substring(7, 10)) + 1;
					String tmp_code = viewVO.getOfficeCd().substring(0, 7);

					if (code < 10) {
						officeVO.setOfficeCd(tmp_code + "00" + String.valueOf(code) + "000");
					} else if (code >= 10 && code < 100) {
						officeVO.setOfficeCd(tmp_code + "0" + String.valueOf(code) + "000");
					} else if (code >= 100 && code < 1000) {
						officeVO.setOfficeCd(tmp_code + String.valueOf(code) + "000");
					} else {
						throw new Exception("error.officeCd_3.extra");
					}
				} else {
					officeVO.setOfficeCd(officeCd.substring(0, 7) + "001" + "000");
				}
			}

			// 4차 조직도
			else if (depth == 4) {
				OfficeVO vo4 = new OfficeVO();
				vo4.setOfficeDp(4);
				vo4.setOfficeCd(officeCd);
				List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo4);
				officeVO.setOfficeParentCd(officeCd);
				officeVO.setOfficeNm(deptName);
				officeVO.setOfficeSortIx(seq);
				officeVO.setOfficeDp(4);

				if (officeVOList != null && officeVOList.size() > 0) {
					viewVO = officeVOList.get(0);
					// Depth 4 increments the last three digits, e.g. 1004013009004 gives
					// 1004013009005; with no child the parent's first ten digits are followed by
					// 001.
					int code = Integer.parseInt(viewVO.getOfficeCd().substring(10, 13)) + 1;
					String tmp_code = viewVO.getOfficeCd().substring(0, 10);

					if (code < 10) {
						officeVO.setOfficeCd(tmp_code + "00" + String.valueOf(code));
					} else if (code >= 10 && code < 100) {
						officeVO.setOfficeCd(tmp_code + "0" + String.valueOf(code));
					} else if (code >= 100 && code < 1000) {
						officeVO.setOfficeCd(tmp_code + String.valueOf(code));
					} else {
						throw new Exception("error.officeCd_4.extra");
					}
				} else {
					officeVO.setOfficeCd(officeCd.substring(0, 10) + "001");
				}
			}

			// The department's own id is kept as the real code and the register date is stamped
			// before the insert.
			officeVO.setOfficeRealCode(deptId);
			officeVO.setRegister_dt(new Date());
			officeService.insertOffice(officeVO);

		} catch (Exception e) {
			// The failure is logged at info level and rethrown to the caller.
			log.info(e);
			throw e;
		}

		return officeVO;
	}

   

	/**
     * 기관 대체/이동  목록 화면
     *
     * @param officeVO
     * @param request
     * @param response
     * @param model
     * @return String
     * @throws Exception
     */
    @RequestMapping(value = { "/iam/office/replaceOffice.sko", "/iam/office/replaceMoveOffice.sko" })
    public String selectOfficeReplace(@ModelAttribute("OfficeVO") OfficeVO officeVO, HttpServletRequest request,
	    HttpServletResponse response, ModelMap model) throws Exception
    {
    	// Serves both the replace page and the move page. Paging and the cascade work as in
    	// selectOfficeList, without role scoping, and the request URI decides the view.
    	List<SiteGroupVO> sgroupList = null;
		sgroupList = siteGroupService.selectAllSiteGroupList("");
		
		officeVO.setSgroupId(officeVO.getSgroupId());
		officeVO.setOfficeDp(1);
		
		
		// Level-1 rows are counted and paged one row per page whenever rows exist.
		int totCnt = officeService.selectOfficeListTotCnt(officeVO);
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(officeVO.getPageIndex());
		if(totCnt == 0){
			paginationInfo.setRecordCountPerPage(officeVO.getPageUnit());
		}else{
			paginationInfo.setRecordCountPerPage(1);
		}
		
		paginationInfo.setPageSize(officeVO.getPageSize());
		officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		officeVO.setLastIndex(paginationInfo.getLastRecordIndex());
		officeVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());			
		
		paginationInfo.setTotalRecordCount(totCnt);
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
		    //totcnt는 존재하지만 기존 페이지번호가 total page보다 클경우 즉 , 삭제의 경우 바로 이전 페이지로 이동 시킴
		    officeVO.setPageIndex(paginationInfo.getTotalPageCount());
		    paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
		    officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("officeVO", officeVO);
		
		List<OfficeVO> officeListTmpList = officeService.selectOfficeList(officeVO);  
		List<OfficeVO> officeList = new ArrayList<OfficeVO>();
		
		OfficeVO viewVO;
		for(int i=0; i < officeListTmpList.size(); i++){
		    viewVO = officeListTmpList.get(i);
		    SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());
		    viewVO.setSgroupNm(siteVO.getSgroupNm());
		    
		    officeList.add(viewVO);
		    
		}
		
		OfficeVO officeDpVO = new OfficeVO();
		List<OfficeVO> officeList1 = null;
		List<OfficeVO> officeList2 = null;
	    List<OfficeVO> officeList3 = null;
	    List<OfficeVO> officeList4 = null;
	   
	    // Saves the search value, which the cascade overwrites, so that it can be restored and
	    // sent to the view.
	    String searchOfficeCd = officeVO.getSearchOffice();	    
	    
    	officeList1 = officeService.selectNotOfficeSgroupList(1, officeVO.getSgroupId());
    	
    	
    
    	
    	if(officeVO.getOfficeCd4() != null && officeVO.getOfficeCd4().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd4().substring(0, 4)+"000000000");
    	    officeVO.setOfficeCd2(officeVO.getOfficeCd4().substring(0, 7)+"000000");
    	    officeVO.setOfficeCd3(officeVO.getOfficeCd4().substring(0, 10)+"000");
    	    officeVO.setOfficeCd4(officeVO.getOfficeCd4());
    	}else if(officeVO.getOfficeCd3() != null && officeVO.getOfficeCd3().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd3().substring(0, 4)+"000000000");
    	    officeVO.setOfficeCd2(officeVO.getOfficeCd3().substring(0, 7)+"000000");
    	    officeVO.setOfficeCd3(officeVO.getOfficeCd3().substring(0, 10)+"000");
    	}else if(officeVO.getOfficeCd2() != null && officeVO.getOfficeCd2().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd2().substring(0, 4)+"000000000");
    	    officeVO.setOfficeCd2(officeVO.getOfficeCd2().substring(0, 7)+"000000");
    	    
    	}else if(officeVO.getOfficeCd() != null && officeVO.getOfficeCd().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd().substring(0, 4)+"000000000");
    	    
    	}
    	
    	// Level 2 follows the first level-1 row and is narrowed by myOrganizationCode2 when set.
    	// Levels 3 and 4 use the 4-digit top segment as parent, as on the list page.
    	if(officeList != null && officeList.size() > 0 ){
    	    officeDpVO = officeList.get(0);
    	    officeVO.setOfficeDp(2);
    	    
    	    officeVO.setOfficeCd(officeDpVO.getOfficeCd());
    	    officeVO.setSearchOffice(null);
    	    
    	    if(officeVO.getMyOrganizationCode2() != null && !officeVO.getMyOrganizationCode2().equals(""))
    	    	officeVO.setSearchOffice(officeVO.getMyOrganizationCode2());
    	    
    	    officeList2 = officeService.selectOfficeDpList(officeVO);
    	}
    	
    	if(officeList2 != null && officeList2.size() > 0 ){
    	    officeDpVO = officeList2.get(0);   
    	    officeVO.setOfficeDp(3);
    	    
    	    officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
    	    officeVO.setSearchOffice(null);
    	    
    	    if(officeVO.getMyOrganizationCode3() != null && !officeVO.getMyOrganizationCode3().equals(""))
    	    	officeVO.setSearchOffice(officeVO.getMyOrganizationCode3());
    	    officeList3 = officeService.selectOfficeDpGroupList(officeVO);
    	}
    	
    	if(officeList3 != null && officeList3.size() > 0 ){
    	    officeDpVO = officeList3.get(0);   
    	    officeVO.setOfficeDp(4);
    	    officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
    	    officeVO.setSearchOffice(null);
    	    
    	    if(officeVO.getMyOrganizationCode4() != null){
    	    	if(!officeVO.getMyOrganizationCode4().equals(""));
    	    }
    	    officeList4 = officeService.selectOfficeDpGroupList(officeVO);
    	}
    	officeVO.setSearchOffice(searchOfficeCd);
    	model.addAttribute("officeVO", officeVO);	
    	model.addAttribute("getSearchOffice", searchOfficeCd );	
    	model.addAttribute("officeList1", officeList1);
    	model.addAttribute("officeList2", officeList2);
    	model.addAttribute("officeList3", officeList3);
    	model.addAttribute("officeList4", officeList4);
		
		model.addAttribute("officeList", officeList);
		
		// A URI containing replaceOffice gets the replace view. replaceMoveOffice does not contain
		// that text, so it gets the move view.
		if(request.getRequestURI().indexOf("replaceOffice") >= 0){
		    return "rfc3/iam/office/officereplace";	
		}else{
		    return "rfc3/iam/office/officemove";		
		}
		
    }

    @RequestMapping("/iam/office/replaceOfficeSearch.sko")
    public String selectOfficeSearch(@ModelAttribute("OfficeVO") OfficeVO officeVO, ModelMap model, HttpServletRequest request,
	    HttpServletResponse response) throws Exception {
    	
    	// dp is required: a missing or non-numeric dp parameter makes parseInt throw. It is passed
    	// to the view unchanged, together with thisOfficeCd.
    	int dp = Integer.parseInt(request.getParameter("dp"));
    	List<SiteGroupVO> sgroupList = null;
		sgroupList = siteGroupService.selectAllSiteGroupList("");
		
		officeVO.setSgroupId(officeVO.getSgroupId());
		officeVO.setOfficeDp(1);
		
		
		int totCnt = officeService.selectOfficeListTotCnt(officeVO);
		
		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(officeVO.getPageIndex());
		if(totCnt == 0){
			paginationInfo.setRecordCountPerPage(officeVO.getPageUnit());
		}else{
			paginationInfo.setRecordCountPerPage(1);
		}
		
		paginationInfo.setPageSize(officeVO.getPageSize());
		officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		officeVO.setLastIndex(paginationInfo.getLastRecordIndex());
		officeVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());			
		
		paginationInfo.setTotalRecordCount(totCnt);
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()){
		    //totcnt는 존재하지만 기존 페이지번호가 total page보다 클경우 즉 , 삭제의 경우 바로 이전 페이지로 이동 시킴
		    officeVO.setPageIndex(paginationInfo.getTotalPageCount());
		    paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
		    officeVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}
		
		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("officeVO", officeVO);
		List<OfficeVO> officeListTmpList = officeService.selectOfficeList(officeVO);  
		List<OfficeVO> officeList = new ArrayList<OfficeVO>();
		
		OfficeVO viewVO;
		for(int i=0; i < officeListTmpList.size(); i++){
		    viewVO = officeListTmpList.get(i);
		    SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());
		    viewVO.setSgroupNm(siteVO.getSgroupNm());
		    
		    officeList.add(viewVO);
		    
		}
		
		OfficeVO officeDpVO = new OfficeVO();
		List<OfficeVO> officeList1 = null;
		List<OfficeVO> officeList2 = null;
	    List<OfficeVO> officeList3 = null;
	    List<OfficeVO> officeList4 = null;
	 
    	officeList1 = officeService.selectNotOfficeSgroupList(1, officeVO.getSgroupId());
    	
    	
    
    	
    	if(officeVO.getOfficeCd4() != null && officeVO.getOfficeCd4().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd4().substring(0, 4)+"000000000");
    	    officeVO.setOfficeCd2(officeVO.getOfficeCd4().substring(0, 7)+"000000");
    	    officeVO.setOfficeCd3(officeVO.getOfficeCd4().substring(0, 10)+"000");
    	    officeVO.setOfficeCd4(officeVO.getOfficeCd4());
    	}else if(officeVO.getOfficeCd3() != null && officeVO.getOfficeCd3().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd3().substring(0, 4)+"000000000");
    	    officeVO.setOfficeCd2(officeVO.getOfficeCd3().substring(0, 7)+"000000");
    	    officeVO.setOfficeCd3(officeVO.getOfficeCd3().substring(0, 10)+"000");
    	}else if(officeVO.getOfficeCd2() != null && officeVO.getOfficeCd2().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd2().substring(0, 4)+"000000000");
    	    officeVO.setOfficeCd2(officeVO.getOfficeCd2().substring(0, 7)+"000000");
    	    
    	}else if(officeVO.getOfficeCd() != null && officeVO.getOfficeCd().length() > 0){
    	    officeVO.setOfficeCd1(officeVO.getOfficeCd().substring(0, 4)+"000000000");
    	    
    	}
    	
    	if(officeList != null && officeList.size() > 0 ){
    	    officeDpVO = officeList.get(0);
    	    officeVO.setOfficeDp(2);
    	    
    	    officeVO.setOfficeCd(officeDpVO.getOfficeCd());
    	    officeVO.setSearchOffice(null);
    	    if(officeVO.getMyOrganizationCode2() != null && !officeVO.getMyOrganizationCode2().equals(""))
    	    	officeVO.setSearchOffice(officeVO.getMyOrganizationCode2());
    	    
    	    officeList2 = officeService.selectOfficeDpList(officeVO);
    	}
    	
    	if(officeList2 != null && officeList2.size() > 0 ){
    	    officeDpVO = officeList2.get(0);   
    	    officeVO.setOfficeDp(3);
    	    
    	    officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
    	    officeVO.setSearchOffice(null);
    	    
    	    if(officeVO.getMyOrganizationCode3() != null && !officeVO.getMyOrganizationCode3().equals(""))
    	    	officeVO.setSearchOffice(officeVO.getMyOrganizationCode3());
    	    officeList3 = officeService.selectOfficeDpGroupList(officeVO);
    	}
    	
    	if(officeList3 != null && officeList3.size() > 0 ){
    	    officeDpVO = officeList3.get(0);   
    	    officeVO.setOfficeDp(4);
    	    officeVO.setOfficeParentCd(officeDpVO.getOfficeCd().substring(0, 4));
    	    officeVO.setSearchOffice(null);
    	    if(officeVO.getMyOrganizationCode4() != null){
    	    	if(!officeVO.getMyOrganizationCode4().equals(""));
    	    }
    	    officeList4 = officeService.selectOfficeDpGroupList(officeVO);
    	}
    	
    	model.addAttribute("officeList1", officeList1);
    	model.addAttribute("officeList2", officeList2);
    	model.addAttribute("officeList3", officeList3);
    	model.addAttribute("officeList4", officeList4);
		
		model.addAttribute("officeList", officeList);
		model.addAttribute("dp", dp);
		// The view gets the raw thisOfficeCd parameter as the search value, not the form's
		// searchOffice.
		model.addAttribute("getSearchOffice", request.getParameter("thisOfficeCd"));
	    return "rfc3/iam/office/officesearch";
		
    }
    
    /**
     * 기관 대체  기능 
     *
     * @param officeVO
     * @param bindingResult
     * @param status
     * @param request
     * @param response
     * @param model
     * @return String
     * @throws Exception
     */
    @RequestMapping(value = "/iam/office/replaceOfficeUpdateAct.sko")
    public String replaceUpdateAct(@ModelAttribute("officeVO") OfficeVO officeVO, BindingResult bindingResult, SessionStatus status,
	    HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception
    {    	
		// officeCd, officeNm and officeRealCode are parallel comma lists. Names and real codes are
		// split into at most as many parts as there are codes, so extra commas stay inside the
		// last element; fewer parts than codes make the indexing throw.
		String[] officeCd = officeVO.getOfficeCd().split(",");
		String[] officeNm = officeVO.getOfficeNm().split(",", officeCd.length);
		String[] officeRealCode = officeVO.getOfficeRealCode().split(",", officeCd.length);
		
		for(int i=0; i < officeCd.length; i++){
		    
			OfficeVO tmpVO = new OfficeVO();
			tmpVO.setOfficeCd(officeCd[i]);
			tmpVO.setOfficeNm(officeNm[i]);
			tmpVO.setOfficeRealCode(officeRealCode[i]);
			tmpVO.setModify_dt(new Date());
			// Each code is updated in place with its new name and real code; the code itself does
			// not change.
			officeService.updateOfficeReplace(tmpVO);		
					
		}
		
		status.setComplete();
		return "redirect:/iam/office/replaceOffice.sko?searchOffice="+officeVO.getSearchOffice()+"&sgroupId="+officeVO.getSgroupId();
    }
    /**
     * 기관 이동  기능 
     *
     * @param officeVO
     * @param bindingResult
     * @param status
     * @param request
     * @param response
     * @param model
     * @return String
     * @throws Exception
     */
    @RequestMapping(value = "/iam/office/replaceOfficeMoveAct.sko")
    public String replaceMoveAct(@ModelAttribute("officeVO") OfficeVO officeVO, BindingResult bindingResult, SessionStatus status,
	    HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception
    {    	
    			
		// Moves each listed organization under a new parent. A copy with a newly generated code is
		// inserted, the old row goes through updateOfficeIsUse, and its office-part users are
		// moved to the new code.
		String[] officeCd = officeVO.getOfficeCd().split(",");
		String[] officeNm = officeVO.getOfficeNm().split(",", officeCd.length);
		String[] officeRealCode = officeVO.getOfficeRealCode().split(",", officeCd.length);
		
		int depth = 0;
		
		String parent = "";
		String depth3Parent = "";
		String newParent = "";
		
	    // The deepest non-empty parameter among officeCd1 to officeCd3 becomes the destination
	    // parent; for example, officeCd2 wins over officeCd1.
	    if(request.getParameter("officeCd1") != null && !request.getParameter("officeCd1").equals("") )
	    	parent = request.getParameter("officeCd1");
	    
	    if(request.getParameter("officeCd2") != null && !request.getParameter("officeCd2").equals("")  )
	    	parent = request.getParameter("officeCd2");
	    
	    if(request.getParameter("officeCd3") != null && !request.getParameter("officeCd3").equals("") )
	    	parent = request.getParameter("officeCd3");
		
		
		for(int i=0; i < officeCd.length; i++){
		    
			OfficeVO tmpVO = new OfficeVO();
			tmpVO.setOfficeCd(officeCd[i]);
					
			OfficeVO childTmpVO = new OfficeVO();

			childTmpVO = officeService.selectOfficeListVO(officeCd[i]);
			
			// Each item is compared with the previous item's depth, and the first item with its
			// own depth. A deeper item goes under the code created just before (newParent), a
			// shallower one under the parent last used for a depth-3 item, and an equal one under
			// the last parent.
			if(i==0)
				depth = childTmpVO.getOfficeDp();
			
			
			String parentCd = parent;   
			
			if(childTmpVO.getOfficeDp()>depth){
				parentCd = newParent;
			}else if(childTmpVO.getOfficeDp()<depth){
				parentCd = depth3Parent;
			}
				
			
			OfficeVO parentTmpVO = new OfficeVO();			

			parentTmpVO = officeService.selectOfficeListVO(parentCd);
			
			// The sort index is one more than the parent's officeMaxSortIdx, or 1 when that value
			// is 0.
			int maxSortIdx = 1;
			if(parentTmpVO.getOfficeMaxSortIdx() != 0)
				maxSortIdx = parentTmpVO.getOfficeMaxSortIdx() + 1;

			String newOfficeCd = "";
			
			System.out.println("::::::::::::::::::"+parentTmpVO.getOfficeMaxOfficeCd());
			
			// At depth 2 the new code is the first seven digits of the parent's highest child plus
			// one, e.g. 1004013000000 gives 1004014000000. Without a child it is the parent's top
			// segment followed by 001000000.
			if(childTmpVO.getOfficeDp() == 2){				
				if(parentTmpVO.getOfficeMaxOfficeCd() != null){
					Long tmpOfficeCd = Long.parseLong(parentTmpVO.getOfficeMaxOfficeCd().substring(0, 7))+1;
					newOfficeCd = tmpOfficeCd.toString()+"000000";
				}else{
					Long tmpOfficeCd = Long.parseLong(parentTmpVO.getOfficeCd().substring(0, 4));
					newOfficeCd = tmpOfficeCd.toString()+"001000000";
				}
				
			}
			
			// At depth 3 the first ten digits of the highest child are incremented, e.g.
			// 1004014005000 gives 1004014006000; without a child, 001000 follows the parent's
			// first seven digits.
			if(childTmpVO.getOfficeDp() == 3){
				if(parentTmpVO.getOfficeMaxOfficeCd() != null){					
					Long tmpOfficeCd = Long.parseLong(parentTmpVO.getOfficeMaxOfficeCd().substring(0, 10))+1;
					newOfficeCd = tmpOfficeCd.toString()+"000";
				}else{
					Long tmpOfficeCd = Long.parseLong(parentTmpVO.getOfficeCd().substring(0, 7));
					newOfficeCd = tmpOfficeCd.toString()+"001000";
				}
				
			}
			
			// At depth 4 the whole highest child code is incremented by one; without a child, 001
			// follows the parent's first ten digits.
			if(childTmpVO.getOfficeDp() == 4){
				if(parentTmpVO.getOfficeMaxOfficeCd() != null){
					Long tmpOfficeCd = Long.parseLong(parentTmpVO.getOfficeMaxOfficeCd())+1;
					newOfficeCd = tmpOfficeCd.toString();
				}else{
					Long tmpOfficeCd = Long.parseLong(parentTmpVO.getOfficeCd().substring(0, 10));
					newOfficeCd = tmpOfficeCd.toString()+"001";
				}
			}
			
			OfficeVO tmpVO2 = new OfficeVO();
			tmpVO2.setOfficeCd(newOfficeCd);
			tmpVO2.setSgroupId(parentTmpVO.getSgroupId());
			tmpVO2.setOfficeNm(officeNm[i]);
			tmpVO2.setOfficeDp(childTmpVO.getOfficeDp());			


			tmpVO2.setOfficeSortIx(maxSortIdx);
			tmpVO2.setOfficeParentCd(parentTmpVO.getOfficeCd());
			tmpVO2.setOfficeImg(childTmpVO.getOfficeImg());
			tmpVO2.setOfficeMemo(childTmpVO.getOfficeMemo());
			tmpVO2.setOfficeTel(childTmpVO.getOfficeTel());
			tmpVO2.setOfficeFax(childTmpVO.getOfficeFax());
			tmpVO2.setOfficeIsUse(true);			
			tmpVO2.setOfficeIsBoard(true);
			tmpVO2.setOfficeRealCode(officeRealCode[i]);	
			
			
			// The old row is passed with only its code set. The copy keeps image, memo, phone and
			// fax, and is always set active and board-enabled.
			officeService.updateOfficeIsUse(tmpVO);
			
			tmpVO2.setRegister_dt(new Date());
			officeService.insertOffice(tmpVO2);
			
			//부서원 이동 시작
			OfficePartVO officePartVO = new OfficePartVO();
			// Office-part users of the old code are moved to the new code.
			officePartVO.setOfficeCd(childTmpVO.getOfficeCd());
			officePartVO.setMoveOfficeCd(newOfficeCd);
			officePartService.updateOfficePartUserMove(officePartVO);
			//부서원 이동 끝

			depth  = childTmpVO.getOfficeDp();
			// The parent, depth and new code of this item become the reference for the next item's
			// placement.
			parent = parentTmpVO.getOfficeCd();
			newParent = newOfficeCd;
			
			if(childTmpVO.getOfficeDp() == 3 )
				depth3Parent =  parentTmpVO.getOfficeCd();
					
		}
		
		status.setComplete();
		return "redirect:/iam/office/replaceMoveOffice.sko?searchOffice="+officeVO.getSearchOffice()+"&sgroupId="+officeVO.getSgroupId();
    }
	

	// Onnara-mode update for checked users. It splits the mobile number, updates the user through
	// eminwonInfoUpdateUser, then updates an existing office-part row including the mobile fields.
	// Unlike eminwonUpdateAct, it never inserts a missing office-part row.
	public void eminwonInfoUpdateAct2(UserManageVO userManageVO) throws Exception{
		//조직도 사용
		userManageVO.setOfficepartSttusCode("1");
		
		// Retirement deletion runs only when Globals.eminwon.stateEngm.isDelete reads true.
		String isDelete="false";
		
		/* 퇴직처리 여부 */  
		try { 
			isDelete = egovMessageSource.getMessage("Globals.eminwon.stateEngm.isDelete") ;
		} catch (Exception ex) {
			isDelete="false"; 
		}
		
		
		//폰번호 셋팅 
		String em_hp=userManageVO.getEminwonPartHp();
		
		// Splits eminwonPartHp in the same way as the database-based eminwonUpdates; any exception
		// stores 000/0000/0000.
		try{
			  if(em_hp != null && !em_hp.trim().equals("")){
				  String[] array_hp = em_hp.trim().split("-");
				  if(array_hp != null && array_hp.length==3){
					  userManageVO.setMoblfristNo(array_hp[0]);
					  userManageVO.setMoblmiddleNo(array_hp[1]);
					  userManageVO.setMoblendNo(array_hp[2]);
				  }else if(array_hp != null && array_hp.length==2){
					  userManageVO.setMoblfristNo(array_hp[0]);
					  userManageVO.setMoblmiddleNo(array_hp[1]);
					  
				  }else if(array_hp != null && array_hp.length==1){
					  
					  if(em_hp.length()==11){
						  userManageVO.setMoblfristNo(em_hp.substring(0, 3));
						  userManageVO.setMoblmiddleNo(em_hp.substring(3, 7));
						  userManageVO.setMoblendNo(em_hp.substring(7, em_hp.length()));
					  }
					  else if( em_hp.length() == 10){
						  userManageVO.setMoblfristNo(em_hp.substring(0, 3));
						  userManageVO.setMoblmiddleNo(em_hp.substring(3, 6));
						  userManageVO.setMoblendNo(em_hp.substring(6, em_hp.length()));
					  }
				  }
			  }
		  }catch (Exception ex) {
			  userManageVO.setMoblfristNo("000");
			  userManageVO.setMoblmiddleNo("0000"); 
			  userManageVO.setMoblendNo("0000"); 
		  }
		
		// The user update runs outside the try below, so a failure there propagates to the caller.
		userManageService.eminwonInfoUpdateUser(userManageVO);  
		
		 
		UserManageVO userManageOriVO = null;
		if (userManageVO != null && userManageVO.getEmplyrId()!=null && !userManageVO.getEmplyrId().equals("")) {
			userManageOriVO = new UserManageVO();
			userManageOriVO =  userManageService.getUserInfoEmplyrID(userManageVO.getEmplyrId());
		}
		
		// 사용자 비밀번호 오류 횟수 리셋
		try{
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			loginHistoryVO.setUserId(userManageVO.getEmplyrId());
			this.loginService.updateLoginHistory(loginHistoryVO);
			
				 
			int officecnt = 0;
			 
			// Office-part work happens only for users with an organization code.
			if (userManageVO.getOrgnztId() != null && !userManageVO.getOrgnztId().equals("")) {
			
				//조직도 담당자  입력
				long officePtSid = egovIdgenOfficeService.getNextLongId();  
				OfficePartVO officePartVO=null;
				officePartVO = new OfficePartVO();	
				officePartVO.setOfficePtSid(officePtSid); 
				officePartVO.setSgroupId(userManageVO.getSgroupId());   
				officePartVO.setOfficeCd(userManageVO.getOrgnztId()); 
				officePartVO.setUserId(userManageVO.getEmplyrId());
				officePartVO.setUserNm(userManageVO.getEmplyrNm());  
				officePartVO.setOrgnztId(userManageVO.getOrgnztId());
				officePartVO.setEmailAdres(userManageVO.getEmailAdres());
				officePartVO.setOfficeTel(userManageVO.getOffmTelno());
				officePartVO.setOfficeFax(userManageVO.getFxnum());
				officePartVO.setOfficePtMemo(userManageVO.getOfficePtMemo());
				officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());
				officePartVO.setOfficePtIsUse("1");  
				
				officePartVO.setMoblfristNo(userManageVO.getMoblfristNo());
				officePartVO.setMoblmiddleNo(userManageVO.getMoblmiddleNo());
				officePartVO.setMoblendNo(userManageVO.getMoblendNo());
				
				
				officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
				
				// Only an existing office-part row is updated; a DAA or ABA work code marks it
				// unused.
				if(officecnt > 0){

					if(userManageVO.getWorkCode() != null && (userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA") || userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA"))){
						 officePartVO.setOfficePtIsUse("0");
					 }else{
						 officePartVO.setOfficePtIsUse("1");
					 }
					officePartService.eminwonInfoUpdateOfficePartUser(officePartVO);
				} 
				
				// This deletion tests emplyrSttusCodeTemp on the incoming VO, which the caller
				// sets to the status before the work-code mapping, rather than on the stored user.
				if(isDelete != null && !isDelete.equals("") && isDelete.equals("true")){ //조직도 담당자 퇴직 처리 
					 if( userManageVO != null && userManageVO.getEmplyrSttusCodeTemp() != null && !userManageVO.getEmplyrSttusCodeTemp().equals("") && (userManageVO.getEmplyrSttusCodeTemp().equals("P")) && (userManageVO.getWorkCode() != null && (userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")|| userManageVO.getWorkCode().trim().equalsIgnoreCase("DAB")))) {
						 
						 if(officecnt > 0){
							 if( userManageOriVO != null && userManageOriVO.getUniqId() != null){
								 userManageService.deleteUserManage(userManageOriVO.getUniqId());
								 officePartService.deleteOfficePart(userManageVO.getEmplyrId());	
							 }
						 }else{
							 if( userManageOriVO != null && userManageOriVO.getUniqId() != null){
								 userManageService.deleteUserManage(userManageOriVO.getUniqId());
							 }
						 }
					 }
				} 
				
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	
	// Saeol-mode counterpart of eminwonInfoUpdateAct2: the same mobile split, user update and
	// office-part handling, except that the office-part update depends on isCheck.
	public void eminwonInfoUpdateAct(UserManageVO userManageVO) throws Exception{
		//조직도 사용
		
		log.info("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		userManageVO.setOfficepartSttusCode("1");
		log.info("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		log.info("조직도 "+userManageVO.getOfficeCd());
		log.info("조직도 "+userManageVO.getOfficepartSttusCode());
		// isCheck true, or a failure reading it, allows the office-part update below; deletion
		// runs whatever the value.
		String Saeol_onnara_isCheck="true";
		String isDelete = "false";
		
		//true 일때 조직도 담당자 정보를 갱신한다 
		try {
			Saeol_onnara_isCheck = egovMessageSource.getMessage("Globals.Saeol.onnara.isCheck");
		} catch (Exception ex) {
			Saeol_onnara_isCheck = "true";
		}
		
		
		/* 퇴직처리 여부 */  
		try { 
			isDelete = egovMessageSource.getMessage("Globals.eminwon.stateEngm.isDelete") ;
		} catch (Exception ex) {
			isDelete="false"; 
		}
		
		
		//폰번호 셋팅 
		String em_hp=userManageVO.getEminwonPartHp();
		
		// Splits eminwonPartHp into three mobile fields; any exception stores 000/0000/0000 and
		// prints them.
		try{
			  if(em_hp != null && !em_hp.trim().equals("")){
				  String[] array_hp = em_hp.trim().split("-");
				  if(array_hp != null && array_hp.length==3){
					  userManageVO.setMoblfristNo(array_hp[0]);
					  userManageVO.setMoblmiddleNo(array_hp[1]);
					  userManageVO.setMoblendNo(array_hp[2]);
				  }else if(array_hp != null && array_hp.length==2){
					  userManageVO.setMoblfristNo(array_hp[0]);
					  userManageVO.setMoblmiddleNo(array_hp[1]);
					  
				  }else if(array_hp != null && array_hp.length==1){
					  
					  if(em_hp.length()==11){
						  userManageVO.setMoblfristNo(em_hp.substring(0, 3));
						  userManageVO.setMoblmiddleNo(em_hp.substring(3, 7));
						  userManageVO.setMoblendNo(em_hp.substring(7, em_hp.length()));
					  }
					  else if( em_hp.length() == 10){
						  userManageVO.setMoblfristNo(em_hp.substring(0, 3));
						  userManageVO.setMoblmiddleNo(em_hp.substring(3, 6));
						  userManageVO.setMoblendNo(em_hp.substring(6, em_hp.length()));
					  }
				  }
			  }
		  }catch (Exception ex) {
			  userManageVO.setMoblfristNo("000");
			  userManageVO.setMoblmiddleNo("0000"); 
			  userManageVO.setMoblendNo("0000"); 
			  System.out.println("폰시작"+userManageVO.getMoblfristNo());
			  System.out.println("폰중간"+userManageVO.getMoblmiddleNo());
			  System.out.println("폰끝"+userManageVO.getMoblendNo());
		  }
		
		// The user update runs outside the try below, so a failure there propagates to
		// eminwonActComplete, which returns 0.
		userManageService.eminwonInfoUpdateUser(userManageVO); 
		
		 
		UserManageVO userManageOriVO = null;
		if (userManageVO != null && userManageVO.getEmplyrId()!=null && !userManageVO.getEmplyrId().equals("")) {
			userManageOriVO = new UserManageVO();
			userManageOriVO =  userManageService.getUserInfoEmplyrID(userManageVO.getEmplyrId());
		}
		
		// 사용자 비밀번호 오류 횟수 리셋
		try{
			LoginHistoryVO loginHistoryVO = new LoginHistoryVO();
			loginHistoryVO.setUserId(userManageVO.getEmplyrId());
			this.loginService.updateLoginHistory(loginHistoryVO);
			
			
			log.info("조직도 체크값 ========= "+userManageVO.getEmplyrSttusCode());
			
			int officecnt = 0;
			OfficePartVO officePartVO=null;
			log.info("조직도 체크값 ========= "+userManageVO.getOrgnztId()); 
			log.info("조직도 체크값 ========= "+userManageVO.getOfficePtIx()); 
			if (userManageVO.getOrgnztId() != null && !userManageVO.getOrgnztId().equals("")) {
			
				//조직도 담당자  입력 
				long officePtSid = egovIdgenOfficeService.getNextLongId();   
				officePartVO = new OfficePartVO();	
				officePartVO.setOfficePtSid(officePtSid); 
		

				officePartVO.setSgroupId(userManageVO.getSgroupId());   
				officePartVO.setOfficeCd(userManageVO.getOrgnztId()); 
				officePartVO.setUserId(userManageVO.getEmplyrId());
				officePartVO.setUserNm(userManageVO.getEmplyrNm()); 
				officePartVO.setOrgnztId(userManageVO.getOrgnztId());
				officePartVO.setEmailAdres(userManageVO.getEmailAdres());
				officePartVO.setOfficeTel(userManageVO.getOffmTelno());
				officePartVO.setOfficeFax(userManageVO.getFxnum());
				officePartVO.setOfficePtMemo(userManageVO.getOfficePtMemo());
				officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());
				officePartVO.setOfficePtIsUse("1"); 
				 
				officePartVO.setMoblfristNo(userManageVO.getMoblfristNo());
				officePartVO.setMoblmiddleNo(userManageVO.getMoblmiddleNo());
				officePartVO.setMoblendNo(userManageVO.getMoblendNo());
				
				
				log.debug("#####################################################");
				log.debug("아이디값 :::: " + officePtSid);
				log.debug("조직코드 :::: "+ officePartVO.getOfficeCd());
				log.debug("담당자선택 :::: "+ officePartVO.getUserId());
				log.debug("직위 :::: "+ officePartVO.getOfcpsNm());
				log.debug("직급 :::: "+ officePartVO.getOrgnztId()); 
				log.debug("이메일 :::: "+ officePartVO.getEmailAdres());  
				log.debug("행정전화번호 :::: "+ officePartVO.getOfficeTel());
				log.debug("팩스번호 :::: "+ officePartVO.getOfficeFax());
				log.debug("업무소개 :::: "+ officePartVO.getOfficePtMemo());
				System.out.println("서열 :::: "+ officePartVO.getOfficePtIx());
				log.debug("사용여부 :::: "+ officePartVO.getOfficePtIsUse());
				System.out.println("office 폰시작"+userManageVO.getMoblfristNo());
				System.out.println("office 폰중간"+userManageVO.getMoblmiddleNo());
				System.out.println("office 폰끝"+userManageVO.getMoblendNo());
				log.debug("#####################################################");
				
				
				//조직도 담당자 존재 여부
				officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
					
				
				// An existing office-part row is updated only in Saeol mode; missing rows are
				// never inserted here.
				if(officecnt > 0){
					 if(userManageVO.getWorkCode() != null && (userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA") || userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA"))){
						 officePartVO.setOfficePtIsUse("0");
					 }else{
						 officePartVO.setOfficePtIsUse("1");
					 }
					 
					 System.out.println("사용여부 :::: "+ officePartVO.getOfficePtIsUse());
					 if(Saeol_onnara_isCheck == "true" || Saeol_onnara_isCheck.equals("true")){
						 officePartService.eminwonInfoUpdateOfficePartUser(officePartVO);
					 }
					
				}
				
				 // Deletion requires the isDelete setting, incoming status P and work code DAA or
				 // DAB. The user is deleted by the stored uniqId, and the office-part row too when
				 // one exists.
				 if(isDelete != null && !isDelete.equals("") && isDelete.equals("true")){  //퇴직처리 
					 if( userManageVO != null && userManageVO.getEmplyrSttusCodeTemp() != null && !userManageVO.getEmplyrSttusCodeTemp().equals("") && (userManageVO.getEmplyrSttusCodeTemp().equals("P"))  && (userManageVO.getWorkCode() != null && (userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")|| userManageVO.getWorkCode().trim().equalsIgnoreCase("DAB")))) {
						 
						 if(officecnt > 0){
							 if( userManageOriVO != null && userManageOriVO.getUniqId() != null){
								 userManageService.deleteUserManage(userManageOriVO.getUniqId());
								 officePartService.deleteOfficePart(userManageVO.getEmplyrId());	
							 }
						 }else{
							 if( userManageOriVO != null && userManageOriVO.getUniqId() != null){
								 userManageService.deleteUserManage(userManageOriVO.getUniqId());
							 }
						 }
					 } 
				} 
				
				
				
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		
	}
	
	// Batch sync over the organizations from getOfficeRealList("0000"). Each one's users are
	// fetched from the URL, given a status from the work code (ABA E, DAA D, else P) and passed to
	// eminwonInfoUpdateAct, which only updates. An exception ends the remaining organizations and
	// is printed; the empty view name is returned in every case.
	@RequestMapping({
		"/iam/office/realOfficeUpdateAct.sko"
		,"/user/office/realOfficeUpdateAct.*"
	})
	public String realUpdateAct(@ModelAttribute("officeVO") OfficeVO officeVO,
			BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
		  
		Date dates= new Date();
		//실과 전체 조회
		try{
			 List<OfficeVO> officeVOs = officeService.getOfficeRealList("0000");
			 int i=1;
			 
			 /* 실 코드를 파라메터값으로 넘겨 해당 실의 담당자를 가져온다. */ 
			 String eminwon_Url=egovMessageSource.getMessage("Globals.eminwon.Url");
			 
			 
			 //실별로 사용자 가져오기 
			 for (OfficeVO officelist : officeVOs) {
				  
				 // Builds the per-organization URL with ? or & as in selectEminwonUpdate.
				 String eminwon_Urls=eminwon_Url;
				 
				 if(eminwon_Url.indexOf("?") > -1 ){ 
					 eminwon_Urls += "&cd="+officelist.getOfficeRealCode();
				 }else{
					 eminwon_Urls += "?cd="+officelist.getOfficeRealCode();
				 }
				 
				 System.out.println("((((((((((((((((URL)))))))))))))))"+eminwon_Urls);
				 List<UserManageVO> userListVos = eminwonUpdates(eminwon_Urls,officelist);  

				 for (UserManageVO userManageVOS : userListVos) {
					 System.out.println(userManageVOS.getEmplyrId()+"=="+userManageVOS.getEmplyrNm()+"=="+userManageVOS.getOfficerealcode());
					 if(userManageVOS.getWorkCode() != null && userManageVOS.getWorkCode().trim().equalsIgnoreCase("ABA")){ // 신규등록 
						 userManageVOS.setEmplyrSttusCode("E");
					 }else if(userManageVOS.getWorkCode() != null && userManageVOS.getWorkCode().trim().equalsIgnoreCase("DAA")){ //퇴직처리
						 userManageVOS.setEmplyrSttusCode("D");
					 }else{ // 신상정보 변경처리
						 userManageVOS.setEmplyrSttusCode("P"); 
					 }
					 eminwonInfoUpdateAct(userManageVOS);
				 }   
				 System.out.println(i+" :: "+officelist.getOfficeRealCode()+"새올 사용자 CNT :: "+userListVos.size());
				 i++; 
			 } 
		 }catch (Exception ex) {
			 ex.printStackTrace();
		 }finally{
			 System.out.println("RealUpdate Date :: "+dates.toString()); 
		 }
		
		return "";
	}
	
	
	/* onnara에서 조직도 가져오기 */

	@RequestMapping("/user/office/onnaraOfficeUpdateAct.do")
	public String onnaraOfficeUpdateAct(@ModelAttribute("officeVO") OfficeVO officeVO,
			BindingResult bindingResult, SessionStatus status, HttpServletRequest request, HttpServletResponse response, ModelMap model)
			throws Exception {
		
		//groupID설정
		List<SiteGroupVO> sgroupList = null;
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			officeVO.setSgroupId(officeVO.getSgroupId());
		} else if (EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		} else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}
		
		// All work is done by onnaraDataList; the result code is only printed, and the empty view
		// name is returned.
		int completeCode = officeService.onnaraDataList(officeVO,model);
		  
		 if(completeCode>0){
			 System.out.println("완료");
		 }else{
			 System.out.println("error : Database Inserting");
		 }
		
		return "";
	}
	
	//makeRfcOfficeOnnara 코드 생성
	public OfficeVO makeRfcOfficeOnnara(String sgroupId, String deptId, String deptName, int seq, int depth, String officeCd) throws Exception {
		// Uses the same code generation as makeRfcOffice for depths 2 to 4, inserting the
		// department with deptId as its real code. There is no depth-1 branch, so writeSaeolAct
		// calls it one level deeper under the requested officeCd.
		OfficeVO viewVO = new OfficeVO();
		OfficeVO officeVO = new OfficeVO();
		officeVO.setSgroupId(sgroupId);
		try{
			// Depth 2 increments the middle segment of the highest child under officeCd, e.g.
			// 1004013000000 gives 1004014000000. A value above 999 throws error.officeCd_2.extra.
			if(depth == 2){
				OfficeVO vo2 = new OfficeVO();
				vo2.setOfficeDp(2);
				vo2.setOfficeCd(officeCd);
						List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo2);
						officeVO.setOfficeParentCd(officeCd);
						officeVO.setOfficeNm(deptName);
						officeVO.setOfficeSortIx(seq);
						officeVO.setOfficeDp(2);
							if(officeVOList != null && officeVOList.size() > 0){
								viewVO = officeVOList.get(0);
								String tmp_code = "";
								int code = Integer.parseInt(viewVO.getOfficeCd().substring(4,7)) + 1;
								tmp_code = viewVO.getOfficeCd().substring(0,4);
									if(code < 10){
										officeVO.setOfficeCd(tmp_code + "00" + String.valueOf(code) + "000000" );
									}
									else if(code >= 10 && code < 100){
										officeVO.setOfficeCd(tmp_code + "0" + String.valueOf(code) + "000000" );
									}
									else if(code >= 100 && code < 1000){
										officeVO.setOfficeCd(tmp_code + String.valueOf(code) + "000000" );
									}
									else{
										throw new Exception("error.officeCd_2.extra");
									}
							}
							// TOP 부서인 경우
							else{
									officeVO.setOfficeCd(officeCd.substring(0, 4)+ "001" + "000000");
								}
						}
			else if(depth == 3){
				OfficeVO vo3 = new OfficeVO();
				vo3.setOfficeDp(3);
				vo3.setOfficeCd(officeCd);
					List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo3);
					officeVO.setOfficeParentCd(officeCd);
					officeVO.setOfficeNm(deptName);
					officeVO.setOfficeSortIx(seq);
					officeVO.setOfficeDp(3);
							if(officeVOList != null && officeVOList.size() > 0){
								viewVO = officeVOList.get(0);
								String tmp_code = "";
								int code = Integer.parseInt(viewVO.getOfficeCd().substring(7,10)) + 1;
								tmp_code = viewVO.getOfficeCd().substring(0,7);
									if(code < 10){
										officeVO.setOfficeCd(tmp_code + "00" + String.valueOf(code) + "000" );
									}
									else if(code >= 10 && code < 100){
										officeVO.setOfficeCd(tmp_code + "0" + String.valueOf(code) + "000");
									}
									else if(code >= 100 && code < 1000){
										officeVO.setOfficeCd(tmp_code + String.valueOf(code) + "000" );
									}
									else{
										throw new Exception("error.officeCd_3.extra");
									}
								}
								// TOP 부서인 경우
								else{
										officeVO.setOfficeCd(officeCd.substring(0, 7)+ "001" + "000");
								}
						}
			else if(depth == 4){
				OfficeVO vo4 = new OfficeVO();
				vo4.setOfficeDp(4);
				vo4.setOfficeCd(officeCd);
					List<OfficeVO> officeVOList = officeService.getOfficeTopList(vo4);
					officeVO.setOfficeParentCd(officeCd);
					officeVO.setOfficeNm(deptName);
					officeVO.setOfficeSortIx(seq);
					officeVO.setOfficeDp(4);
					if(officeVOList != null && officeVOList.size() > 0){
						viewVO = officeVOList.get(0);
						String tmp_code = "";
						int code = Integer.parseInt(viewVO.getOfficeCd().substring(10,13)) + 1;
						tmp_code = viewVO.getOfficeCd().substring(0,10);
							if(code < 10){
								officeVO.setOfficeCd(tmp_code + "00" + String.valueOf(code));
							}
							else if(code >= 10 && code < 100){
								officeVO.setOfficeCd(tmp_code + "0" + String.valueOf(code));
							}
							else if(code >= 100 && code < 1000){
								officeVO.setOfficeCd(tmp_code + String.valueOf(code));
							}
							else{
								throw new Exception("error.officeCd_4.extra");
							}
						}
						// TOP 부서인 경우
						else{
								officeVO.setOfficeCd(officeCd.substring(0, 10)+ "001");
								}
						}
			// The failure handling matches makeRfcOffice: the exception is logged at info level
			// and rethrown.
			officeVO.setOfficeRealCode(deptId);
			officeVO.setRegister_dt(new Date());
			officeService.insertOffice(officeVO);
			}catch(Exception e){
				log.info(e);
				throw e;
				}
			return officeVO;
		}
	
	/**
	 * 사용자 실 부서를 등록한다.
	 * @param officeVO
	 * @return String
	 * @throws Exception
	 */
	@RequestMapping("/user/office/realOnnaraUpdateAct.do")
	public String realOnnaraUpdateAct(@ModelAttribute("officeVO") OfficeVO officeVO, BindingResult bindingResult,SessionStatus status, HttpServletRequest request,	HttpServletResponse response, ModelMap model) throws Exception {
		// 사이트그룹 목록
		List<SiteGroupVO> sgroupList = null;
		if(EgovUserDetailsHelper.isRoleAdmin()){
			// 최고관리자일 경우 모든 목록 조회
			sgroupList = siteGroupService.selectAllSiteGroupList("");
			officeVO.setSgroupId(officeVO.getSgroupId());
    	}else if(EgovUserDetailsHelper.isRoleSym()){
			// 사이트관리자일 경우 자기의 사이트그룹에 해당하는 목록만 조회
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}else if(EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")){
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			officeVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());
		}
		// All work is done by onnaraUserDataList; the result is only printed, and the empty view
		// name is returned.
		int completeCode = officePartService.onnaraUserDataList(officeVO, model);
			if(completeCode > 0){
				System.out.println("완료");
		}else{
			System.out.println("error : Database Inserting");
		}
		return "";
	}
	
	
	/**
	 * 정규직 체크
	 * @param userManagerVO
	 * @return
	 */
	public UserManageVO regular(UserManageVO userManagerVO){
		
		//정규직여부
		if ( userManagerVO != null && userManagerVO.getEngmSe() != null ) {
		
		//정규직 : 1, 비정규직 : 0
			if ( !userManagerVO.getEngmSe().equals("") && userManagerVO.getEngmSe().trim().equals("1")  ) {
				// engmSe 1, after trimming, marks the user regular (1); any other non-null value,
				// including empty, gives 0. A null VO or a null engmSe leaves regularType
				// unchanged.
				userManagerVO.setRegularType("1");
				
			} else {
				userManagerVO.setRegularType("0");
			}
		}
		return userManagerVO;
	}
	
	
	/**
	 * eminwonActComplete 인런 사용자 자동 등록, 수정을 수행한다.
	 */
	public int eminwonActComplete( List<UserManageVO> userManagerList , List<UserManageVO> userManagerNewList ){
		
		// Matched users are updated through eminwonInfoUpdateAct. New users are updated through
		// eminwonUpdateAct when the id exists and inserted through eminwonWriteAct otherwise. Any
		// exception ends the run with 0, and users already processed stay saved.
		try {
			
			//update user information
			if ( userManagerList != null && userManagerList.size() > 0 ) {
			
				 for ( UserManageVO userManagerVO : userManagerList ) {
	
				    log.error( " ----- update ----- " + userManagerVO.getEmplyrId());
				    
				    // The previous status is saved as emplyrSttusCodeTemp before the mapping
				    // below; the retirement deletion reads it.
				    userManagerVO.setEmplyrSttusCodeTemp(userManagerVO.getEmplyrSttusCode()); 
				    
				    
				    //현재근무상태
				    //EmplyrSttusCode
				 	System.out.println("emplyrSttusCode :::: " + userManagerVO.getWorkCode());
				 	// Work code ABA gives E, DAA gives D, DAB gives J, and anything else gives P.
				 	if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("ABA") ) {
				 		userManagerVO.setEmplyrSttusCode("E");
				 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAA") ) {
				 		userManagerVO.setEmplyrSttusCode("D");
				 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAB") ) {
				 		userManagerVO.setEmplyrSttusCode("J");
				 	} else {
				 		userManagerVO.setEmplyrSttusCode("P");
				 	}
					
					//정규직, 비정규직 구분
					userManagerVO = regular(userManagerVO);

					eminwonInfoUpdateAct(userManagerVO);
				}
			 }
			
				
			//insert and update another user
			if ( userManagerNewList != null && userManagerNewList.size() > 0 ) {
							
				for ( UserManageVO userManagerVO : userManagerNewList ) {
					
					int uCnt = 0;
					
						System.out.println( " ----- insert check ----- " + userManagerVO.getEmplyrId());
						// isExistUserId decides between updating an existing user and inserting a
						// new one.
						uCnt = userManageService.isExistUserId(userManagerVO.getEmplyrId());
						
						System.out.println( " ----- insert check ----- " + userManagerVO.getEmplyrId());
						
						if ( uCnt > 0 ) {
							
							 log.error( " ----- insert update ----- " + userManagerVO.getEmplyrId());
							 log.error( " ----- insert update ----- " + userManagerVO.getEmplyrId());
							 log.error( " ----- insert update ----- " + userManagerVO.getOfficePtIx());								
	              		   	System.out.println("emplyrSttusCode :::: " + userManagerVO.getWorkCode());
	   	              			
	   					 	if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("ABA") ) {
	   					 		userManagerVO.setEmplyrSttusCode("E");
	   					 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAA") ) {
	   					 		userManagerVO.setEmplyrSttusCode("D");
	   					 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAB") ) {
	   					 		userManagerVO.setEmplyrSttusCode("J");
	   					 	} else {
	   					 		userManagerVO.setEmplyrSttusCode("P");
	   					 	}
	   					 	
							//정규직, 비정규직 구분
							userManagerVO = regular(userManagerVO);
							eminwonUpdateAct(userManagerVO);
						} else {	
							
							 log.error( " ----- insert insert -----" + userManagerVO.getEmplyrId());
              		   	 System.out.println("getOrgnztId :::: " + userManagerVO.getOrgnztId());
              		   	 System.out.println("emplyrSttusCode :::: " + userManagerVO.getWorkCode());
              			
						  	if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("ABA") ) {
						 		userManagerVO.setEmplyrSttusCode("E");
						  	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAA") ) {
						 		userManagerVO.setEmplyrSttusCode("D");
						  	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAB") ) {
						  		
						 		userManagerVO.setEmplyrSttusCode("J");
						  	} else {
						 		userManagerVO.setEmplyrSttusCode("P");
						  	}
						
						  	//정규직, 비정규직 구분
						  	userManagerVO = regular(userManagerVO);
						  	System.out.println("emplyrSttusCode :::: " + userManagerVO.getEmplyrSttusCode());
	
						  	eminwonWriteAct(userManagerVO);   
						}
					}
				
				return 1;
			
			} 
		
			// Returns 1 whether or not there were new users.
			return 1;
		
		} catch( Exception ex){
			
			System.out.println(ex);
			ex.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * onnaraActComplete 인런 사용자 자동 등록, 수정을 수행한다.
	 */
	public int onnaraActComplete( List<UserManageVO> userManagerList , List<UserManageVO> userManagerNewList ){
	
		// Onnara counterpart of eminwonActComplete. Matched users are updated only when a setting
		// allows it; new users use a mapping without DAB and without the regular check, and new
		// ids go to onnaraWriteAct.
		try {
						
			// Globals.Saeol.onnara.Sync.Left.PrintEdit.is must be true for checked matched users
			// to be updated at all.
			String printEdit = "false";			
			try {
				printEdit =  egovMessageSource.getMessage("Globals.Saeol.onnara.Sync.Left.PrintEdit.is") == null ? "false" : egovMessageSource.getMessage("Globals.Saeol.onnara.Sync.Left.PrintEdit.is");
	        	
			} catch(Exception e) {
	        	printEdit = "false";
	        }
			

			//update user information
			if ( printEdit != null && printEdit.equals("true") && userManagerList != null && userManagerList.size() > 0 ) {
			
				 for ( UserManageVO userManagerVO : userManagerList ) {
	
				    userManagerVO.setEmplyrSttusCodeTemp(userManagerVO.getEmplyrSttusCode()); 
				    
				    //현재근무상태
				    //EmplyrSttusCode
				 	if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("ABA") ) {
				 		userManagerVO.setEmplyrSttusCode("E");
				 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAA") ) {
				 		userManagerVO.setEmplyrSttusCode("D");
				 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAB") ) {
				 		userManagerVO.setEmplyrSttusCode("J");
				 	} else {
				 		userManagerVO.setEmplyrSttusCode("P");
				 	}
					
					//정규직, 비정규직 구분
					userManagerVO = regular(userManagerVO);
		
					// Matched users go through eminwonInfoUpdateAct2, which updates only existing
					// office-part rows.
					eminwonInfoUpdateAct2(userManagerVO);
				}
			 }
			
				
			//insert and update another user
			if ( userManagerNewList != null && userManagerNewList.size() > 0 ) {
							
				for ( UserManageVO userManagerVO : userManagerNewList ) {
					
					int uCnt = 0;
					
					uCnt = userManageService.isExistUserId(userManagerVO.getEmplyrId()); 
					
					log.error( " ----- insert insert -----" + userManagerVO.getEmplyrId());
						
					if ( uCnt > 0 ) {
					
						 log.error( " ----- insert update ----- " + userManagerVO.getEmplyrId());
						 log.error( " ----- insert update ----- " + userManagerVO.getEmplyrId());
						 log.error( " ----- insert update ----- " + userManagerVO.getOfficePtIx());								
              		   	System.out.println("emplyrSttusCode :::: " + userManagerVO.getWorkCode());
   	              			
   					 	// Here ABA gives E, DAA gives D, and any other code, DAB included, gives
   					 	// P.
   					 	if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("ABA") ) {
   					 		userManagerVO.setEmplyrSttusCode("E");
   					 	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAA") ) {
   					 		userManagerVO.setEmplyrSttusCode("D");
   					 	} else {
   					 		userManagerVO.setEmplyrSttusCode("P");
   					 	}
   					 	
						eminwonUpdateAct(userManagerVO);
					} else {	
						
						 log.error( " ----- insert insert -----" + userManagerVO.getEmplyrId());
               		   	 System.out.println("userManagerVO :::: " + userManagerVO);
               		   	 System.out.println("getOrgnztId :::: " + userManagerVO.getOrgnztId());
               		   	 System.out.println("emplyrSttusCode :::: " + userManagerVO.getWorkCode());
               			
						  	if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("ABA") ) {
						 		userManagerVO.setEmplyrSttusCode("E");
						  	} else if (  userManagerVO.getWorkCode() != null && userManagerVO.getWorkCode().trim().equalsIgnoreCase("DAA") ) {
						 		userManagerVO.setEmplyrSttusCode("D");
						  	} else {
						 		userManagerVO.setEmplyrSttusCode("P");
						  	}
						
						  	System.out.println("emplyrSttusCode :::: " + userManagerVO.getEmplyrSttusCode());
	
						  	// Non-existing ids are inserted with the organization found by their
						  	// real code.
						  	onnaraWriteAct(userManagerVO);   
						}
					}
				
				return 1;
			
			} 
		
			return 1;
		
		} catch( Exception ex){
			
			System.out.println(ex);
			ex.printStackTrace();
			return 0;
		}
	}	
	
	/**
	 * 온나라 사용자를 등록하고 조직도와 권한을 생성한다.
	 * @param userManageVO
	 * @throws Exception
	 */
	public void onnaraWriteAct(UserManageVO userManageVO) throws Exception {
		// The initial role defaults to ROLE_AUTHENTICATED_ANONYMOUSLY when the setting is unset or
		// empty, as in eminwonWriteAct.
		String authorizationRole = egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role") != null && !egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role").equals("") ? egovMessageSource.getMessage("Globals.Cms.uMber.Initial.authorization.role") : "ROLE_AUTHENTICATED_ANONYMOUSLY";
		String emplyrSttusCode = egovMessageSource.getMessage("Globals.isRegMemberAutoAuth");
		
		// The user's organization is the row found by real code. If the lookup returns null,
		// getOfficeCd throws before anything is saved.
		OfficeVO officeVO = officeService.selectOnnaraOfficeList(userManageVO.getOfficerealcode());
		
		userManageVO.setOrgnztId(officeVO.getOfficeCd());
		
		//echelon 연동 여부
		String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
		String module = egovMessageSource.getMessage("Globals.sql.isAnother.module");
		egovMessageSource.getMessage("Globals.DbType");
		
		// Unlike eminwonWriteAct, a failed user insert is printed and the office-part and
		// authority steps still run.
		try {
			//유니크키입력(UserId)
			String uniqId = egovIdgenService.getNextStringId();
			userManageVO.setUniqId(uniqId);

			//초기비밀번호 : eminwon.Pass 
			String eminwonPass = egovMessageSource.getMessage("Globals.eminwon.Pass");
			// The password is the encrypted Globals.eminwon.Pass, passed through the Echelon
			// digest only when isEchelon is true and the module is Echelon.
			String pass = EgovFileScrty.encryptPassword(eminwonPass);
			if(isEchelon.equals("true")) {
				if(module.equals("Echelon")){
					pass = loginService.getEchelonDigestPassEncoder(pass);
				}
			}
			userManageVO.setPassword(pass);

			//dn 값넣기
			if (userManageVO.getSubDn() != null && !userManageVO.getSubDn().equals("")) {
				String dn = EgovFileScrty.encryptPassword(userManageVO.getSubDn());
				if(isEchelon.equals("true")) {
					if(module.equals("Echelon")){
						dn = loginService.getEchelonDigestPassEncoder(dn);
					}
				}
				userManageVO.setSubDn(dn);
				
			}
			// The configured status is replaced right away by the work-code mapping below: ABA
			// gives E, DAA gives D, and anything else gives P.
			userManageVO.setEmplyrSttusCode(emplyrSttusCode);
			System.out.println("emplyrSttusCode :::: "+userManageVO.getWorkCode());

			if (userManageVO.getWorkCode() != null && userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA")) {
				userManageVO.setEmplyrSttusCode("E");
			} else if (userManageVO.getWorkCode() != null && userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA")) {
				userManageVO.setEmplyrSttusCode("D");
			} else {
				userManageVO.setEmplyrSttusCode("P");	
			}			
			userManageVO.setSbscrbDe(new java.util.Date());
			System.out.println("emplyrSttusCode ACT :::: "+userManageVO.getEmplyrSttusCode());
			userManageService.insertUserManage(userManageVO);
		}
		catch (Exception ex) {
			ex.printStackTrace();			
		}
		if (userManageVO.getOrgnztId() != null && !userManageVO.getOrgnztId().equals("")) {
			log.info("*************************");
			log.info("조직도 등록 :: " + userManageVO.getOfficerealcode());
			log.info("*************************");
			long officePtSid = egovIdgenOfficeService.getNextLongId();	
			OfficePartVO officePartVO = new OfficePartVO();
			officePartVO.setUserId(userManageVO.getEmplyrId());
			// The office-part row is inserted only when none exists for the user id, and it uses
			// the looked-up organization code.
			int officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
			if(officecnt == 0){ 
				
				officePartVO.setOfficePtSid(officePtSid);
				officePartVO.setOfficeCd(officeVO.getOfficeCd());
				officePartVO.setSgroupId(userManageVO.getSgroupId());
				officePartVO.setUserNm(userManageVO.getEmplyrNm());
				officePartVO.setOrgnztId(userManageVO.getOrgnztId());
				officePartVO.setEmailAdres(userManageVO.getEmailAdres());
				officePartVO.setOfficeTel(userManageVO.getOffmTelno());
								
				officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());
				
				//DES 인증 사용자의 전화번호 디크립트
				try {
					// DES-authenticated users' phone segments are decrypted while Echelon is off;
					// failures are printed and the values kept.
					if(userManageVO != null && userManageVO.getUserAuthCode() !=null && isEchelon != null && isEchelon.equalsIgnoreCase("false") && userManageVO.getUserAuthCode().equals("DES")) {
						if(userManageVO.getAreaNo() != null && userManageVO.getAreaNo().length() > 0) userManageVO.setAreaNo(des.decrypt(userManageVO.getAreaNo()));
						if(userManageVO.getMiddleTelno() !=null && userManageVO.getMiddleTelno().length() > 0) userManageVO.setMiddleTelno(des.decrypt(userManageVO.getMiddleTelno()));
						if(userManageVO.getEndTelno() !=null && userManageVO.getEndTelno().length() >0) userManageVO.setEndTelno(des.decrypt(userManageVO.getEndTelno()));
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
								
				officePartVO.setOfficeFax(userManageVO.getFxnum());
				officePartVO.setOfficePtMemo(userManageVO.getOfficePtMemo());
				
				System.out.println("officeIX ::::::::::: " + userManageVO.getOfficePtIx());
				
				// An order index of 0 is stored as 10.
				if(userManageVO != null && userManageVO.getOfficePtIx() == 0){
					officePartVO.setOfficePtIx(10);
				}
				
				//회원가입시 사용여부는 무조건 '1'
				officePartVO.setOfficePtIsUse("1");
				officePartVO.setRegister_dt(new java.util.Date());
				System.out.println("officePartVO ::::::::::: " + officePartVO);
				officePartService.insertOfficePart(officePartVO);
				
			}
		}
		// Authority creation depends on the configured status being P, not on the status mapped
		// from the work code, and is skipped when the user already has an authority row.
		if(emplyrSttusCode != null && emplyrSttusCode.equals("P")){
			AuthoritesVO viewVO = new AuthoritesVO();
			viewVO.setSgroupId(userManageVO.getSgroupId());
			viewVO.setSubjectId(userManageVO.getEmplyrId());
			viewVO.setRoleId(authorizationRole);
			viewVO.setUserType("U");
			viewVO.setCreateDate(new java.util.Date());
			
			int chkCt = authorService.selectAuthorExistCnt(viewVO);
			
			if(chkCt<1){
				authorService.insertAuthor(viewVO);
			}
		}
		

	} 

	/**
	 * 온나라 사용자 정보를 수정하고 조직도를 갱신한다.
	 * @param userManageVO
	 * @throws Exception
	 */
	public void onnaraUpdateAct(UserManageVO userManageVO) throws Exception {		
		// Updates the user through eminwonUpdateUserManage, then inserts or updates the
		// office-part row like eminwonUpdateAct, without the retirement deletion.
		log.error("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		
		userManageVO.setOfficepartSttusCode("1");
		
		log.info("조직도 체크값"+userManageVO.getOfficepartSttusCode());
		log.info("조직도 "+userManageVO.getOfficeCd());
		log.info("조직도 "+userManageVO.getOfficepartSttusCode());
		//회원정보 수정
		try {
			// A failed user update is printed, and the office-part steps still run.
			userManageService.eminwonUpdateUserManage(userManageVO);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	
			try {
					LoginHistoryVO loginHistoryVO = new LoginHistoryVO(); 
					loginHistoryVO.setUserId(userManageVO.getEmplyrId());
					loginService.updateLoginHistory(loginHistoryVO);
					
					// select and insert org
						log.info("조직도 체크값 ========= "+userManageVO.getEmplyrSttusCode());
						int officecnt = 0;
						OfficePartVO officePartVO = null;	
						log.info("조직도 체크값 ========= "+userManageVO.getOrgnztId());
						
						log.info("조직도 체크값 ========= "+userManageVO.getOfficePtIx());
						// With an organization code, the office-part row is updated if present and
						// inserted otherwise; DAA or ABA marks it unused.
						if (userManageVO.getOrgnztId() != null && !userManageVO.getOrgnztId().equals("")) {
							long officePtSid = egovIdgenOfficeService.getNextLongId();
																		
							officePartVO = new OfficePartVO();
							officePartVO.setOfficePtSid(officePtSid);
							officePartVO.setSgroupId(userManageVO.getSgroupId());
							officePartVO.setOfficeCd(userManageVO.getOrgnztId());
							officePartVO.setUserId(userManageVO.getEmplyrId());
							officePartVO.setUserNm(userManageVO.getEmplyrNm());
							officePartVO.setOrgnztId(userManageVO.getOrgnztId());
							officePartVO.setEmailAdres(userManageVO.getEmailAdres());
							officePartVO.setOfficeTel(userManageVO.getOffmTelno());
							officePartVO.setOfficeFax(userManageVO.getFxnum());
							officePartVO.setOfficePtMemo(userManageVO.getOfficePtMemo());
							officePartVO.setOfficePtIsUse("1");
							officePartVO.setOfficePtIx(userManageVO.getOfficePtIx());
							
							log.debug("#####################################################");
							log.debug("아이디값 :::: " + officePtSid);
							log.debug("조직코드 :::: " + officePartVO.getOfficeCd());
							log.debug("담당자선택 :::: " + officePartVO.getUserId());
							log.debug("직위 :::: " + officePartVO.getOfcpsNm());
							log.debug("직급 :::: " + officePartVO.getOrgnztId());
							log.debug("이메일 :::: " + officePartVO.getEmailAdres());
							log.debug("행정전화번호 :::: " + officePartVO.getOfficeTel());
							log.debug("팩스번호 :::: " + officePartVO.getOfficeFax());
							log.debug("업무소개 :::: " + officePartVO.getOfficePtMemo());
							log.debug("서열 :::: " + officePartVO.getOfficePtIx());
							log.debug("사용여부 :::: " + officePartVO.getOfficePtIsUse());
							log.debug("#####################################################");
							officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
							if(officecnt > 0 ){
								officePartVO.setModify_dt(new java.util.Date());
								if (userManageVO.getWorkCode() != null && (userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA") || userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA"))) {
									officePartVO.setOfficePtIsUse("0");
								}else{
									officePartVO.setOfficePtIsUse("1");
								}
								log.error("사용여부1 :::: " + officePartVO.getOfficePtIsUse());
								
								officePartService.eminwonUpdateOfficePartUser(officePartVO);
							}else{
								officePartVO.setRegister_dt(new java.util.Date());
								if (userManageVO.getWorkCode() != null && (userManageVO.getWorkCode().trim().equalsIgnoreCase("DAA") || userManageVO.getWorkCode().trim().equalsIgnoreCase("ABA"))) {
									officePartVO.setOfficePtIsUse("0");
								}else{
									officePartVO.setOfficePtIsUse("1");
								}
								log.error("사용여부2 :::: " + officePartVO.getOfficePtIsUse());
								officePartService.insertOfficePart(officePartVO);
							}
						} else if (userManageVO.getOfficepartSttusCode() != null) {
							// Reached when no organization code is set. officepartSttusCode was
							// just set to 1, so any existing office-part row for the user is
							// deleted.
							officePartVO = new OfficePartVO();
							officePartVO.setUserId(userManageVO.getEmplyrId());
							officecnt = officePartService.selectOfficePartUsertCnt(officePartVO);
							if (officecnt > 0) 
								officePartService.deleteOfficePart(userManageVO.getEmplyrId());
						}
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			
	}
}
