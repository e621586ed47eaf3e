/*
 * Spring MVC handlers for office-part records, each of which ties a user id to a hierarchical
 * office code along with contact fields, an order index and a use flag. Office codes are treated
 * as 13 characters whose 4-, 7- and 10-character prefixes name the parent levels. Most handlers
 * turn either the logged-in user's own office or the form's selected level codes into a search
 * prefix, and fill four cascading office lists for the view. The caller's role, read through
 * EgovUserDetailsHelper, decides whether every site group is offered or the user is pinned to
 * their own group and office. Insert and update handlers collapse the four level codes into one,
 * store the record through OfficePartService, then copy the office code, mobile number and e-mail
 * onto the user's account. A batch upload reads a spreadsheet row by row and routes each row to an
 * update helper or an insert helper, and each helper can append a line to a daily access log.
 */
package egovframework.rfc3.office.web;

import com.ibatis.common.beans.ProbeException;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.crypt.KSign;
import egovframework.rfc3.common.crypt.pCrypto;
import egovframework.rfc3.common.util.EgovClntInfo;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.FileInfoVO;
import egovframework.rfc3.common.util.UploadFile;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.AdminMenuService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.vo.AdminMenuOfficeVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.web.CmsManager;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.psl.dataaccess.util.EgovMap;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.Workbook;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springmodules.validation.commons.DefaultBeanValidator;

@Controller
@SessionAttributes(types=SessionVO.class)
public class OfficePartController {


	/**
	 * Counts, lists, inserts, updates and deletes office-part records for most of the handlers
	 * here, including the batch-upload helpers.
	 */
	@Resource(name = "OfficePartService")
	private OfficePartService officePartService;

	/**
	 * Used only by the two menu-authority handlers near the end, to read the office assignments of
	 * admin menus.
	 */
	@Resource(name = "AdminMenuService")
	private AdminMenuService adminMenuService;


	/**
	 * Looks up a single office by code, and loads the option lists for the cascading selectors:
	 * level 1 by site group, and levels 2 to 4 by their parent code.
	 */
	@Resource(name = "OfficeService")
	private OfficeService officeService;


    /**
     * Supplies the site-group list for the selector, filtered by role, and the site-group name
     * that is attached to every listed row.
     */
    @Resource(name = "SiteGroupService")
    private SiteGroupService siteGroupService;

	/**
	 * Serves two roles here: it reads configuration keys such as Globals.* and constant.*, and it
	 * writes JavaScript alert responses directly to the servlet response.
	 */
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/**
	 * Id generator that supplies the officePtSid of each newly inserted record, both from the
	 * write form and from the batch insert path.
	 */
	@Resource(name = "RFCOfficePtSidGnrService")
    private EgovIdGnrService egovIdgenOfficeService;

	/**
	 * Counts and lists candidate users for the user-picker popups handled by findUserList and
	 * findUserList2.
	 */
	@Resource(name = "ViewResourceMappingService")
	private ViewResourceMappingService viewResourceMappingService;

	/** Logger */
	protected Log log = LogFactory.getLog(this.getClass());

	@Autowired
	private DefaultBeanValidator beanValidator;
	private SessionVO sessionVO;
	
	@Resource(name = "UserManageService")
	private UserManageService userManageService;

	/**
	 * Cipher for e-mail addresses, selected by configuration. A single instance serves every
	 * request because the controller is shared.
	 */
	private DESede des = new DESede();

	/**
	 * Instance obtained from KSign.getInstance(). The batch helpers use it for e-mail only when
	 * constant.IS_KSIGN is "true" and the other cipher settings allow it.
	 */
	private KSign ksign = KSign.getInstance();

	/**
	 * Resolves the display name of the user id found in each uploaded spreadsheet row.
	 */
	@Resource(name = "RFCLoginService")
	private RFCLoginService loginService;

	/**
	 * 부서정보 테이블 목록을 조회한다. (pageing)
	 * @param searchVO - 부서정보 VO
	 * @return String - 웹 화면 view
	 * @exception Exception
	 */
	@RequestMapping("/iam/officepart/list.sko")
	public String selectOfficePartList(HttpServletResponse response,  @ModelAttribute("OfficePartVO") OfficePartVO officePartVO, ModelMap model, @ModelAttribute("searchVO") OfficePartVO searchVO) throws Exception {
		// pageCheck turns true when the form's level codes replace the user's own office
		// (pagingCheck "1"). myCheck turns true once the user's own office has driven the search,
		// which skips the request-based fallback later on. dpCheck keeps the user's real depth
		// from before any override.
		boolean pageCheck = false;
		boolean myCheck = false;
		int dpCheck = 0;

		// Optional prefix lengths read from configuration. A missing or empty key becomes 0, which
		// selects the fixed 7-, 10- or 13-character prefixes in the branches below. A value that
		// is not a number makes Integer.parseInt throw, and the request fails.
		String order = (egovMessageSource.getMessage("Globals.Organization.Order")==null)?"":egovMessageSource.getMessage("Globals.Organization.Order");
		String order2 = (egovMessageSource.getMessage("Globals.Organization.Order2")==null)?"":egovMessageSource.getMessage("Globals.Organization.Order2");

		if(order.equals("")) order = "0";
		int orders = Integer.parseInt(order);

		if (order2.equals("")) order2 = "0";
		int orders2 = Integer.parseInt(order2);

		// Option lists for the four office levels. Each one stays null unless a branch loads it,
		// and a null list reaches the view as it is.
		List<OfficeVO> officeList1 = null;
		List<OfficeVO> officeList2 = null;
		List<OfficeVO> officeList3 = null;
		List<OfficeVO> officeList4 = null;

		// Flags passed unchanged to the view. disabled0 becomes "1" when the site group is forced
		// to the user's own. disabled1 to disabled4 become "1" as the office levels are locked to
		// the user's office, and some of them are reset to empty further down.
		String disabled0 = "";
		String disabled1 = "";
		String disabled2 = "";
		String disabled3 = "";
		String disabled4 = "";

		List<SiteGroupVO> sgroupList = null;
        // Admins receive every site group (an empty filter) and keep the site group bound from the
        // request. The Sym role and all other users are pinned to their own site group.
        if (EgovUserDetailsHelper.isRoleAdmin()) {
        	sgroupList = siteGroupService.selectAllSiteGroupList("");
        	officePartVO.setSgroupId(officePartVO.getSgroupId());				//searchVO
        }else if(EgovUserDetailsHelper.isRoleSym()) {
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	officePartVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());		//searchVO
        } else {
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	officePartVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());		//searchVO

        	disabled0 = "1";
        	if ( EgovUserDetailsHelper.getOrgnztId() == null || EgovUserDetailsHelper.getOrgnztId().equals("") ) {
    			// The alert is written through the response, and the handler returns null so that
    			// Spring renders no view on top of it.
    			egovMessageSource.alertReturn("조직도 설정을 해주시기 바랍니다!", response, "history.back(-1)");
    			return null;
        	} else {
				// Loads the user's own office. If it is not found (null), none of the depth
				// handling runs, and the form's level codes drive the search exactly as they do
				// for admins.
				OfficeVO vo = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
				if(vo != null) {
					// Records the user's real depth from 1 to 4; any other depth leaves dpCheck at
					// 0. The override below may change vo's depth, but not this copy.
					if(vo.getOfficeDp() > 0) {
						if(vo.getOfficeDp() == 1) {
							dpCheck = 1;
						} else if(vo.getOfficeDp() == 2) {
							dpCheck = 2;
						} else if(vo.getOfficeDp() == 3) {
							dpCheck = 3;
						} else if(vo.getOfficeDp() == 4) {
							dpCheck = 4;
						}
					}

					// With pagingCheck "1", the deepest level code sent by the form replaces the
					// user's office in vo, so paging inside a chosen sub-office keeps that choice.
					// Example: officeCd4 empty and officeCd3 set gives depth 3 with the officeCd3
					// code. vo is only changed in memory; nothing in this method stores it.
					if((officePartVO.getPagingCheck() != null && !officePartVO.getPagingCheck().equals("")) && officePartVO.getPagingCheck().equals("1")) {
						if(officePartVO.getOfficeCd4() != null && officePartVO.getOfficeCd4().length() > 0) {
							vo.setOfficeCd(officePartVO.getOfficeCd4());
							vo.setOfficeDp(4);
							pageCheck = true;
						} else if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
							vo.setOfficeCd(officePartVO.getOfficeCd3());
							vo.setOfficeDp(3);
							pageCheck = true;
						} else if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
							vo.setOfficeCd(officePartVO.getOfficeCd2());
							vo.setOfficeDp(2);
							pageCheck = true;
						} else if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
							vo.setOfficeCd(officePartVO.getOfficeCd());
							vo.setOfficeDp(1);
							pageCheck = true;
						}
					}
					log.fatal("==============================================>02>:"+vo);

					// Branches on depth. Each branch rebuilds the parent codes by keeping the
					// first 4, 7 or 10 characters and padding with zeros to 13 characters.
					// Example: 1234567890123 gives 1234000000000, 1234567000000 and 1234567890000.
					if(vo.getOfficeDp() > 0) {
						if(vo.getOfficeDp() == 1) {
							String myOrganizationCode1 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCodeDp(1);
							// At depth 1 the search uses the 4-character prefix, so every record
							// under that top office matches.
							officePartVO.setSearchOffice(myOrganizationCode1.substring(0,4));

							// Level-1 options come from the site group, and level-2 options are
							// the children of the user's own office.
							officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
							officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);

							officePartVO.setOfficeCd(myOrganizationCode1);

							disabled1 = "1";
							log.fatal("==============================================>01>:"+officePartVO);
						} else if(vo.getOfficeDp() == 2) {
							disabled1 = "1";

							String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCode2(myOrganizationCode2);
							officePartVO.setMyOrganizationCodeDp(2);

							// When orders2 > 0 and there is no override, the search prefix is the
							// first orders2 characters of the level-2 code; with an override it is
							// the fixed 7 characters. Example: orders2 = 4 widens the search to
							// the whole top office. An orders2 longer than the code makes
							// substring throw.
							if(orders2 > 0) {
								if(!pageCheck) {
									officePartVO.setSearchOffice(myOrganizationCode2.substring(0,orders2));
								} else {
									officePartVO.setSearchOffice(myOrganizationCode2.substring(0,7));

									// Under the override, a user whose real depth is 3 or 4 has
									// level 2 locked. A real depth of 1 or 2 leaves level 2 open.
									if(dpCheck > 0) {
										if(dpCheck == 1) {

										} else if(dpCheck == 2) {

										} else if(dpCheck == 3) {
											disabled2 = "1";
										} else if(dpCheck == 4) {
											disabled2 = "1";
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);

								// Only the level-1 code is written back onto the form on this
								// path. officeCd2 keeps whatever value the request carried.
								officePartVO.setOfficeCd(myOrganizationCode1);
							} else {
								// When orders2 is unset, the search uses the 7-character level-2
								// prefix, and all three lists are loaded and both codes written
								// back.
								officePartVO.setSearchOffice(myOrganizationCode2.substring(0,7));

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);

								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);

								// Level 2 starts out locked on this path, and the check below
								// reopens it for a user whose real depth is 1.
								disabled2 = "1";

								if(dpCheck > 0) {
									if(dpCheck == 1) {
										disabled2 = "";
									} else if(dpCheck == 2) {
										if(orders2 > 0) disabled2 = "";
									}
								}
							}
							log.fatal("==============================================>02>:"+officePartVO);
				        }else if(vo.getOfficeDp() == 3) {
							// At depth 3, level 1 stays locked. Level 2 starts locked and may be
							// reopened below, depending on the override and the user's real depth.
							disabled1 = "1";
							disabled2 = "1";

							String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd().substring(0,7) + "000000";
							String myOrganizationCode3 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCode2(myOrganizationCode2);
							officePartVO.setMyOrganizationCode3(myOrganizationCode3);
							officePartVO.setMyOrganizationCodeDp(3);

							// When orders > 0 and there is no override, the prefix is the first
							// orders characters if orders2 is also set, otherwise the 10-character
							// level-3 prefix. With the override the prefix is 10 characters, and
							// level 2 is reopened for a real depth of 1, or of 2 when orders2 is
							// set.
							if(orders > 0) {
								if(!pageCheck) {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,orders));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));
									}
								} else {
									officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

									if(dpCheck > 0) {
										if(dpCheck == 1) {
											disabled2 = "";
										} else if(dpCheck == 2) {
											if(orders2 > 0) disabled2 = "";
										}
									}
								}

								// Loads all four option lists, with level 4 taken from the
								// children of the user's level-3 code. Only the level-1 and
								// level-2 codes are written back onto the form here.
								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeList4 = officeService.officeDwrDpList(4, myOrganizationCode3);

								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);
							} else {
								// When orders is unset, every path searches by the 10-character
								// prefix. Without the override, level 3 is locked only when
								// orders2 is unset as well. With the override and orders2 unset, a
								// real depth of 1 reopens level 2 and a real depth of 3 locks
								// level 3.
								if(!pageCheck) {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

										disabled3 = "1";
									}
								} else {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

										if(dpCheck > 0) {
											if(dpCheck == 1) {
												disabled2 = "";
											} else if(dpCheck == 2) {
												disabled3 = "";
											} else if(dpCheck == 3) {
												disabled3 = "1";
											}
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeList4 = officeService.officeDwrDpList(4, myOrganizationCode3);

								// All three codes are written back so that the view can preselect
								// each level.
								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);
								officePartVO.setOfficeCd3(myOrganizationCode3);
							}
				        }else if(vo.getOfficeDp() == 4) {
							// Depth 4 follows the depth-3 pattern one level further down: levels 1
							// and 2 start locked, and the prefix is orders characters, 10
							// characters or the full 13.
							disabled1 = "1";
							disabled2 = "1";

							String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd().substring(0,7) + "000000";
							String myOrganizationCode3 = vo.getOfficeCd().substring(0,10) + "000";
							String myOrganizationCode4 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCode2(myOrganizationCode2);
							officePartVO.setMyOrganizationCode3(myOrganizationCode3);
							officePartVO.setMyOrganizationCode4(myOrganizationCode4);
							officePartVO.setMyOrganizationCodeDp(3);

							// When orders > 0, the two upper codes go back onto the form first.
							// Without the override the prefix is orders characters when orders2 is
							// set, or 10 when it is not; with the override it is all 13
							// characters, and level 2 reopens for a real depth of 1, or of 2 when
							// orders2 is set.
							if(orders > 0) {
								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);

								if(!pageCheck) {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,orders));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,10));
									}
								} else {
									officePartVO.setSearchOffice(myOrganizationCode4.substring(0,13));

									if(dpCheck > 0) {
										if(dpCheck == 1) {
											disabled2 = "";
										} else if(dpCheck == 2) {
											if(orders2 > 0) disabled2 = "";
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeList4 = officeService.officeDwrDpList(4, myOrganizationCode3);
							} else {
								// When orders is unset, level 3 is locked up front. The prefix is
								// 10 characters when orders2 is set, and the full 13 otherwise.
								disabled3 = "1";

								// Without the override and with orders2 unset, level 4 is locked
								// as well. Under the override with orders2 unset, a real depth of
								// 1 reopens levels 2 and 3, a depth of 2 reopens level 3, and a
								// depth of 4 locks level 4.
								if(!pageCheck) {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,10));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,13));

										disabled4 = "1";
									}
								} else {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,10));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,13));
										if(dpCheck > 0) {
											if(dpCheck == 1) {
												disabled2 = "";
												disabled3 = "";
											} else if(dpCheck == 2) {
												disabled3 = "";
											} else if(dpCheck == 3) {

											} else if(dpCheck == 4) {
												disabled4 = "1";
											}
										}
									}
								}

								// Loads all four lists and writes all four codes back. Example:
								// 1234567890123 is shown as 1234000000000 / 1234567000000 /
								// 1234567890000 / 1234567890123.
								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeList4 = officeService.officeDwrDpList(4, myOrganizationCode3);

								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);
								officePartVO.setOfficeCd3(myOrganizationCode3);
								officePartVO.setOfficeCd4(myOrganizationCode4);
							}
				        }

						// Marks that the user's own office drove the search. The request-based
						// prefix and list loading that follow are then skipped.
						myCheck = true;
					}
				}
			}
        }

		// Admins, Sym users and users without a loaded office search by the deepest level code in
		// the request. A level-4 code is used in full; otherwise the 10-, 7- or 4-character prefix
		// of the level 3, 2 or 1 code is used. If no code is set, searchOffice keeps the value
		// bound from the request.
		if(!myCheck) {
			if(officePartVO.getOfficeCd4() != null && officePartVO.getOfficeCd4().length() > 0) {
				officePartVO.setSearchOffice(officePartVO.getOfficeCd4());
			} else if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
				officePartVO.setSearchOffice(officePartVO.getOfficeCd3().substring(0,10));
			} else if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
				officePartVO.setSearchOffice(officePartVO.getOfficeCd2().substring(0,7));
			} else if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
				officePartVO.setSearchOffice(officePartVO.getOfficeCd().substring(0,4));
			}
		}

		// Counts matching records with the same criteria the list query receives. The count does
		// not need the paging indexes, so it runs before they are set.
		int totCnt = officePartService.selectOfficePartListTotCnt(officePartVO);

		/** paging */
		PaginationInfo paginationInfo = new PaginationInfo();
		// eGovFrame paging: first index = (page - 1) * records per page, and last index = page *
		// records per page.
		paginationInfo.setCurrentPageNo(officePartVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(officePartVO.getPageUnit());
		paginationInfo.setPageSize(officePartVO.getPageSize());

		officePartVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		officePartVO.setLastIndex(paginationInfo.getLastRecordIndex());
		officePartVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		paginationInfo.setTotalRecordCount(totCnt);
		// Clamps a page past the end to the last page once the total is known. Example: 10 records
		// per page, 23 rows and page 5 requested give a page count of 3, and the first index
		// becomes 20.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			officePartVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			officePartVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);


		// The sort is passed into the query as text: office depth, then office sort index, then
		// record index.
		officePartVO.setOrderField("officeDp asc,officesortix ASC,A.OFFICE_PT_IX");
		officePartVO.setOrderSort("ASC");

		log.fatal("########################################################################################################### selectOfficePartList # start");
		List<OfficePartVO> officePartListTmp = officePartService.selectOfficePartList(officePartVO);
		log.fatal("########################################################################################################### selectOfficePartList # end");
		List<OfficePartVO> officePartList = new ArrayList<OfficePartVO>();
		// Each row receives its site-group name from a separate lookup, which means one service
		// call per listed row.
		if (officePartListTmp != null && officePartListTmp.size() > 0) {
	        for (OfficePartVO viewVO : officePartListTmp) {
	        	SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());

	        	viewVO.setSgroupNm(siteVO.getSgroupNm());
	            officePartList.add(viewVO);
	        }
		}

		// The depth is still 0 when no own-office branch ran. The level-1 options are then loaded
		// here from the site group instead.
		if ( officePartVO.getMyOrganizationCodeDp() == 0) officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());

		log.fatal("==============================================>05>:"+officePartVO);
		// Normalises the level codes for the view, starting from the deepest one present, and
		// rebuilds the parents as zero-padded prefixes. Example: officeCd3 = 1234567890123 sets
		// officeCd to 1234000000000, officeCd2 to 1234567000000 and officeCd3 to 1234567890000.
		if(officePartVO.getOfficeCd4() != null && officePartVO.getOfficeCd4().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd4().substring(0,4) + "000000000");
			officePartVO.setOfficeCd2(officePartVO.getOfficeCd4().substring(0,7) + "000000");
			officePartVO.setOfficeCd3(officePartVO.getOfficeCd4().substring(0,10) + "000");
			officePartVO.setOfficeCd4(officePartVO.getOfficeCd4());
		} else if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd3().substring(0,4) + "000000000");
			officePartVO.setOfficeCd2(officePartVO.getOfficeCd3().substring(0,7) + "000000");
			officePartVO.setOfficeCd3(officePartVO.getOfficeCd3().substring(0,10) + "000");
		} else if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd2().substring(0,4) + "000000000");
			officePartVO.setOfficeCd2(officePartVO.getOfficeCd2().substring(0,7) + "000000");
		} else if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd().substring(0,4) + "000000000");
		}

		// When the request drove the search, loads the child options of each selected level so
		// that the cascading selectors show the current path.
		if(!myCheck) {
			if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
				officeList2 = officeService.officeDwrDpList(2, officePartVO.getOfficeCd());
			}
			if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
				officeList3 = officeService.officeDwrDpList(3, officePartVO.getOfficeCd2());
			}
			if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
				officeList4 = officeService.officeDwrDpList(4, officePartVO.getOfficeCd3());
			}
		}

		// The view receives the criteria, the site groups, the rows, the four option lists and the
		// five lock flags.
		model.addAttribute("officePartVO", officePartVO);
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("officePartList", officePartList);
		model.addAttribute("officeList1", officeList1);
		model.addAttribute("officeList2", officeList2);
		model.addAttribute("officeList3", officeList3);
		model.addAttribute("officeList4", officeList4);
		model.addAttribute("disabled0", disabled0);
		model.addAttribute("disabled1", disabled1);
		model.addAttribute("disabled2", disabled2);
		model.addAttribute("disabled3", disabled3);
		model.addAttribute("disabled4", disabled4);

		return "rfc3/iam/officepart/list";
	}

	/**
	 * 부서정보 등록 화면을 조회한다.
	 * @param searchVO - 부서정보 VO
	 * @return String - 등록 jsp
	 * @throws Exception
	 */
	@RequestMapping("/iam/officepart/write.sko")
	public String writeOfficePart(@ModelAttribute("OfficePartVO") OfficePartVO officePartVO, ModelMap model) throws Exception {
		boolean pageCheck = false;
		// The same optional prefix lengths as in the list handler are read here, and a missing or
		// empty value becomes 0.
		String order = (egovMessageSource.getMessage("Globals.Organization.Order")==null)?"":egovMessageSource.getMessage("Globals.Organization.Order");
		if(order.equals("")) order = "0";
		int orders = Integer.parseInt(order);

		String order2 = (egovMessageSource.getMessage("Globals.Organization.Order2")==null)?"":egovMessageSource.getMessage("Globals.Organization.Order2");
		if(order2.equals("")) order2 = "0";
		int orders2 = Integer.parseInt(order2);

		String disabled0 = "";
		String disabled1 = "";
		String disabled2 = "";
		String disabled3 = "";
		String disabled4 = "";

		List<SiteGroupVO> sgroupList = null;

		 // Taken from the request before the update branch replaces officePartVO with the stored
		 // record. The level-2 to level-4 lists and the level codes below therefore follow the
		 // office chosen on the form, not the stored one.
		 String officeCode = officePartVO.getOfficeCd();
		// Saved here and set back at the end, so the view still gets the request's command after
		// officePartVO has been replaced.
		String command = officePartVO.getCommand();
		if (officePartVO.getCommand() != null && (officePartVO.getCommand().equals("update"))) {
			// Update mode loads the stored record by officePtSid. E-mail and mobile parts are then
			// filled from the linked user account; an unknown user empties the e-mail and leaves
			// the mobile parts as loaded.
			officePartVO = officePartService.selectOfficePartListVO(officePartVO.getOfficePtSid());
			log.fatal("===========================>>"+officePartVO);
			UserManageVO userManageVO = userManageService.getUserInfoEmplyrID(officePartVO.getUserId() );
			if(userManageVO != null ) {
				officePartVO.setEmailAdres(userManageVO.getEmailAdres());
				officePartVO.setMoblfristNo(userManageVO.getMoblfristNo());
				officePartVO.setMoblmiddleNo(userManageVO.getMoblmiddleNo());
				officePartVO.setMoblendNo(userManageVO.getMoblendNo());
			}else {
				officePartVO.setEmailAdres("");
			}
			
	        List<OfficeVO> officeListDp1 = null;
	        List<OfficeVO> officeListDp2 = null;
	        List<OfficeVO> officeListDp3 = null;
	        List<OfficeVO> officeListDp4 = null;


	        // Role handling mirrors the list handler. Only ordinary users have their site group
	        // and office pinned.
	        if (EgovUserDetailsHelper.isRoleAdmin()) {
				log.fatal("======================>isRoleAdmin>");
				sgroupList = siteGroupService.selectAllSiteGroupList("");
			}else if(EgovUserDetailsHelper.isRoleSym()) {
				log.fatal("======================>isRoleSym>");
				sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
				if(officePartVO.getOfficeCd() != null) {
					if(!officePartVO.getOfficeCd().equals("")) {
					}
				}
			} else {
				log.fatal("======================>etc>");
				sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
				officePartVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());		//searchVO
				disabled0 = "1";

				if ( EgovUserDetailsHelper.getOrgnztId() != null && !EgovUserDetailsHelper.getOrgnztId().equals("") ) {

					OfficeVO vo = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());

					// For the user's own office at depth 1 to 4, this sets the myOrganizationCode
					// fields, the depth and the search prefix, and locks the upper levels. In this
					// method the request's level codes never override the user's office.
					if (vo != null && vo.getOfficeDp() > 0) {
						if(vo.getOfficeDp() == 1) {
							disabled1 = "1";

							String myOrganizationCode1 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCodeDp(1);
							officePartVO.setSearchOffice(myOrganizationCode1.substring(0,4));
						} else if(vo.getOfficeDp() == 2) {
							disabled1 = "1";

							String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCode2(myOrganizationCode2);
							officePartVO.setMyOrganizationCodeDp(2);

							// When orders2 is set, the search prefix is its first orders2
							// characters. Otherwise it is the 7-character prefix, and level 2 is
							// locked.
							if(orders2 > 0) {
								if(!pageCheck) {
									officePartVO.setSearchOffice(myOrganizationCode2.substring(0,orders2));
								} else {
									officePartVO.setSearchOffice(myOrganizationCode2.substring(0,7));
								}
							} else {
								officePartVO.setSearchOffice(myOrganizationCode2.substring(0,7));

								disabled2 = "1";
							}
				        } else if(vo.getOfficeDp() == 3) {
							disabled1 = "1";
							disabled2 = "1";

							String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd().substring(0,7) + "000000";
							String myOrganizationCode3 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCode2(myOrganizationCode2);
							officePartVO.setMyOrganizationCode3(myOrganizationCode3);
							officePartVO.setMyOrganizationCodeDp(3);

							// Depth 3 uses the first orders characters when orders is set.
							// Otherwise it uses the 10-character prefix and locks level 3.
							if(orders > 0) {
								officePartVO.setSearchOffice(myOrganizationCode3.substring(0,orders));
							} else {
								officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

								disabled3 = "1";
							}
				        } else if(vo.getOfficeDp() == 4) {
							disabled1 = "1";
							disabled2 = "1";

							String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd().substring(0,7) + "000000";
							String myOrganizationCode3 = vo.getOfficeCd().substring(0,10) + "000";
							String myOrganizationCode4 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCode2(myOrganizationCode2);
							officePartVO.setMyOrganizationCode3(myOrganizationCode3);
							officePartVO.setMyOrganizationCode4(myOrganizationCode4);
							officePartVO.setMyOrganizationCodeDp(3);

							// Depth 4 still takes its prefix from the level-3 code: orders
							// characters, or 10 characters with both levels 3 and 4 locked.
							if(orders > 0) {
								officePartVO.setSearchOffice(myOrganizationCode3.substring(0,orders));
							} else {
								officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

								disabled3 = "1";
								disabled4 = "1";
							}
				        }
					}
				}
			}



			// When no own-office branch ran, the site group is taken from the office of the stored
			// record, so that the level-1 list below belongs to that group.
			if( officePartVO.getMyOrganizationCodeDp() == 0 ) {
				OfficeVO officeVO = new OfficeVO();

				officeVO = officeService.selectOfficeListVO( officePartVO.getOfficeCd() );
				log.fatal("==========================>>"+officePartVO.getOfficeCd());
				officePartVO.setSgroupId( officeVO.getSgroupId() );

			}

			// Level 1 comes from the site group. Levels 2 to 4 are each queried with the same
			// form-selected code passed as the parent.
			officeListDp1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());

			officeListDp2 = officeService.officeDwrDpList(2, officeCode);
            officeListDp3 = officeService.officeDwrDpList(3, officeCode);
            officeListDp4 = officeService.officeDwrDpList(4, officeCode);


			// Splits the selected code back into its four levels. Example: 1234567890123 gives
			// 1234000000000, 1234567000000, 1234567890000 and the code itself. The code is
			// expected to have at least 10 characters.
			if(officeCode != null && officeCode.length() > 0) {
				officePartVO.setOfficeCd(officeCode.substring(0,4) + "000000000");
				officePartVO.setOfficeCd2(officeCode.substring(0,7) + "000000");
				officePartVO.setOfficeCd3(officeCode.substring(0,10) + "000");
				officePartVO.setOfficeCd4(officeCode);
			}

			model.addAttribute("officeDpList1", officeListDp1);
			model.addAttribute("officeDpList2", officeListDp2);
			model.addAttribute("officeDpList3", officeListDp3);
			model.addAttribute("officeDpList4", officeListDp4);

			model.addAttribute("sgroupList", sgroupList);
			model.addAttribute("disabled0", disabled0);
			model.addAttribute("disabled1", disabled1);
			model.addAttribute("disabled2", disabled2);
			model.addAttribute("disabled3", disabled3);
			model.addAttribute("disabled4", disabled4);
		} else {

			 // New-record mode loads nothing from storage. The form's own fields plus role-based
			 // defaults feed the view.
			 List<OfficeVO> officeListDp1 = null;
		     List<OfficeVO> officeListDp2 = null;
	         List<OfficeVO> officeListDp3 = null;
	         List<OfficeVO> officeListDp4 = null;

			
			
	        if (EgovUserDetailsHelper.isRoleAdmin()) {
	        	sgroupList = siteGroupService.selectAllSiteGroupList("");
	        } else if(EgovUserDetailsHelper.isRoleSym()) {
	        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());

	        	// For Sym users, the request's office code is cut to its 4-character prefix.
	        	if(officePartVO.getOfficeCd() != null && !officePartVO.getOfficeCd().equals(""))	officePartVO.setOfficeCd(officePartVO.getOfficeCd().substring(0,4));
	        } else {
	        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
	        	officePartVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());		//searchVO
	        	disabled0 = "1";

	        	// Ordinary users with an organization get the same depth handling as in update
	        	// mode. In addition, each depth loads its option lists and writes its level codes
	        	// back onto the form. Without an organization, the lists stay null.
	        	if ( EgovUserDetailsHelper.getOrgnztId() != null && !EgovUserDetailsHelper.getOrgnztId().equals("") ) {

					OfficeVO vo = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());

					if(vo != null) {
						if(vo.getOfficeDp() > 0) {
							if(vo.getOfficeDp() == 1) {
								disabled1 = "1";

								String myOrganizationCode1 = vo.getOfficeCd();
								officePartVO.setMyOrganizationCode1(myOrganizationCode1);
								officePartVO.setMyOrganizationCodeDp(1);
								officePartVO.setSearchOffice(myOrganizationCode1.substring(0,4));

								officeListDp1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeListDp2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officePartVO.setOfficeCd(myOrganizationCode1);
							} else if(vo.getOfficeDp() == 2) {
								disabled1 = "1";

								String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
								String myOrganizationCode2 = vo.getOfficeCd();
								officePartVO.setMyOrganizationCode1(myOrganizationCode1);
								officePartVO.setMyOrganizationCode2(myOrganizationCode2);
								officePartVO.setMyOrganizationCodeDp(2);

								if(orders2 > 0) {
									if(!pageCheck) {
										officePartVO.setSearchOffice(myOrganizationCode2.substring(0,orders2));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode2.substring(0,7));
									}
								} else {
									officePartVO.setSearchOffice(myOrganizationCode2.substring(0,7));

									disabled2 = "1";
								}

								officeListDp1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeListDp2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeListDp3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);
					        } else if(vo.getOfficeDp() == 3) {
								disabled1 = "1";
								disabled2 = "1";

								String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
								String myOrganizationCode2 = vo.getOfficeCd().substring(0,7) + "000000";
								String myOrganizationCode3 = vo.getOfficeCd();
								officePartVO.setMyOrganizationCode1(myOrganizationCode1);
								officePartVO.setMyOrganizationCode2(myOrganizationCode2);
								officePartVO.setMyOrganizationCode3(myOrganizationCode3);
								officePartVO.setMyOrganizationCodeDp(3);

								if(orders > 0) {
									officePartVO.setSearchOffice(myOrganizationCode3.substring(0,orders));
								} else {
									officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

									disabled3 = "1";
								}

								officeListDp1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeListDp2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeListDp3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeListDp4 = officeService.officeDwrDpList(4, myOrganizationCode3);
								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);
								officePartVO.setOfficeCd3(myOrganizationCode3);
					        } else if(vo.getOfficeDp() == 4) {
								disabled1 = "1";
								disabled2 = "1";

								String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
								String myOrganizationCode2 = vo.getOfficeCd().substring(0,7) + "000000";
								String myOrganizationCode3 = vo.getOfficeCd().substring(0,10) + "000";
								String myOrganizationCode4 = vo.getOfficeCd();
								officePartVO.setMyOrganizationCode1(myOrganizationCode1);
								officePartVO.setMyOrganizationCode2(myOrganizationCode2);
								officePartVO.setMyOrganizationCode3(myOrganizationCode3);
								officePartVO.setMyOrganizationCode4(myOrganizationCode4);
								officePartVO.setMyOrganizationCodeDp(3);

								if(orders > 0) {
									officePartVO.setSearchOffice(myOrganizationCode3.substring(0,orders));
								} else {
									officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

									disabled3 = "1";
									disabled4 = "1";
								}

								officeListDp1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeListDp2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeListDp3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeListDp4 = officeService.officeDwrDpList(4, myOrganizationCode3);
								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);
								officePartVO.setOfficeCd3(myOrganizationCode3);
								officePartVO.setOfficeCd4(myOrganizationCode4);
					        }
						}
					}
				}
			}
			model.addAttribute("sgroupList", sgroupList);

			model.addAttribute("officeDpList1", officeListDp1);
			model.addAttribute("officeDpList2", officeListDp2);
			model.addAttribute("officeDpList3", officeListDp3);
			model.addAttribute("officeDpList4", officeListDp4);

			model.addAttribute("disabled0", disabled0);
			model.addAttribute("disabled1", disabled1);
			model.addAttribute("disabled2", disabled2);
			model.addAttribute("disabled3", disabled3);
			model.addAttribute("disabled4", disabled4);
		}

		// Restores the request's command, which the update branch would otherwise lose when it
		// replaces officePartVO.
		officePartVO.setCommand(command);
		model.addAttribute("officePartVO", officePartVO);

		return "rfc3/iam/officepart/write";
	}

	/**
	 * 부서정보를 등록한다.
	 * @param searchVO - 부서정보 VO
	 * @return String - 목록 jsp
	 * @throws Exception
	 */
	@RequestMapping("/iam/officepart/writeAct.sko")
	public String writeOfficePartAct(@ModelAttribute("OfficePartVO") OfficePartVO officePartVO, ModelMap model) throws Exception {
		// Every call draws a new key from the id generator for the record inserted below.
		long officePtSid = egovIdgenOfficeService.getNextLongId();
		int userCnt = 0;
		officePartVO.setOfficePtSid(officePtSid);

		// Collapses the four level selectors into officeCd, keeping the deepest non-empty one.
		// When all four are empty, an empty string is stored.
		if(officePartVO.getOfficeCd4() != null && officePartVO.getOfficeCd4().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd4());
		} else if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd3());
		} else if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd2());
		} else if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd());
		} else {
			officePartVO.setOfficeCd("");
		}
		// Counts the existing records for this user id. An empty id skips the count and leaves it
		// at 0.
		if ( officePartVO.getUserId() != null && !officePartVO.getUserId().equals("") ) {
				if ( officePartVO.getUserId() != null ) {
					log.debug(" 조건값"+officePartVO.getUserId());
				}
				log.debug(" 조건값"+officePartVO.getUserId());
				userCnt = officePartService.selectOfficePartUsertCnt(officePartVO);

		}

		// If the user already has records, updateUserOfficePart runs first with isContinueInsert
		// "N", and the insert still follows. The "N" also travels to the result page in the
		// redirect.
		if (userCnt >= 1) {
			log.debug("userCnt ::: "+userCnt);
			// 해당 사용자 정보가 있으면 업데이트하고 없으면 인서트한다
			officePartVO.setIsContinueInsert("N");
			officePartService.updateUserOfficePart(officePartVO);
		}



		// The register date is set here, and then the row is inserted under the generated key.
		officePartVO.setRegister_dt(new Date());
		officePartService.insertOfficePart(officePartVO);

		 OfficePartVO tempOfficePartVO = new  OfficePartVO();
				tempOfficePartVO.setOfficeCd(officePartVO.getOfficeCd());
				tempOfficePartVO.setOrderField("officesortix,A.OFFICE_CD ASC,A.OFFICE_PT_IX ASC");

				tempOfficePartVO.setOrderSort("");
				tempOfficePartVO.setPartListplug(false);

				// 담당자의 사용자 정보(조직, 휴대폰번호, 이메일)를 갱신한다.
				if(officePartVO != null ||  officePartVO.getUserId() != null && officePartVO.getUserId().length() > 0  ) {
					// The enclosing test passes whenever officePartVO is non-null, because &&
					// binds tighter than ||. This office-code check is what decides whether the
					// user account is updated.
					if ( officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0 ) {
						// Copies the office, mobile parts and e-mail onto the user account, passes
						// it through desEncoding, and saves it. An unknown user id skips the whole
						// step.
						UserManageVO userManageVOs = userManageService.getUserInfoEmplyrID(officePartVO.getUserId());
						if(userManageVOs !=  null) {
							 userManageVOs.setOrgnztId(officePartVO.getOfficeCd());
							 userManageVOs.setMoblfristNo(officePartVO.getMoblfristNo());
							 userManageVOs.setMoblmiddleNo(officePartVO.getMoblmiddleNo());
							 userManageVOs.setMoblendNo(officePartVO.getMoblendNo());
							 userManageVOs.setEmailAdres(officePartVO.getEmailAdres());
							 userManageVOs = userManageService.desEncoding(userManageVOs);

							 userManageService.updateUserofficePart(userManageVOs);
						}
					}
				}

			// Redirect-after-post to the result page. The query string carries whatever
			// isContinueInsert holds, which is "N" after the duplicate-user branch.
			return "redirect:/iam/officepart/result.sko?command=write&message=success.common.insert&isContinueInsert="+officePartVO.getIsContinueInsert();
	}

	/**
	 * 부서정보 테이블 목록 수정을 한다.
	 * @param searchVO - 부서정보 VO
	 * @return String - 수정 jsp
	 * @throws Exception
	 */
	@RequestMapping("/iam/officepart/updateAct.sko")
	public String updateOfficePartAct(@ModelAttribute("OfficePartVO") OfficePartVO officePartVO,
			@ModelAttribute("searchOfficePartVO") OfficePartVO searchOfficePartVO, ModelMap model) throws Exception {
		// 수정할때 확인
		int userCnt = 0;
		// Counts the records already held by the submitted user id. An empty id leaves the count
		// at 0.
		if ( officePartVO.getUserId() != null && !officePartVO.getUserId().equals("") ) {
				userCnt = officePartService.selectOfficePartUsertCnt(officePartVO);

		}
		OfficePartVO tempOfficePartVO = new  OfficePartVO();
		// Loads the stored record before any change, so that its user id can be compared with the
		// submitted one.
		tempOfficePartVO = officePartService.selectOfficePartListVO(officePartVO.getOfficePtSid());

			// When the user already has records, updateUserOfficePart runs only if the stored
			// record has no user or a different one. Resubmitting the same user skips it.
			if (userCnt >= 1) {

				if ( tempOfficePartVO != null && tempOfficePartVO.getUserId() != null) {
					if ( !tempOfficePartVO.getUserId().equals(officePartVO.getUserId()) ) {
						// 해당 사용자 정보가 있으면 업데이트하고 없으면 인서트한다
						officePartVO.setModify_dt(new Date());
						officePartService.updateUserOfficePart(officePartVO);
					}
				} else {
					officePartVO.setUserId(officePartVO.getUserId());
					officePartVO.setModify_dt(new Date());
					officePartService.updateUserOfficePart(officePartVO);
				}

			}



			// Collapses the level selectors into officeCd, taking the deepest non-empty one first.
			if(officePartVO.getOfficeCd4() != null && officePartVO.getOfficeCd4().length() > 0) {
				officePartVO.setOfficeCd(officePartVO.getOfficeCd4());
			} else if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
				officePartVO.setOfficeCd(officePartVO.getOfficeCd3());
			} else if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
				officePartVO.setOfficeCd(officePartVO.getOfficeCd2());
			} else if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
				officePartVO.setOfficeCd(officePartVO.getOfficeCd());
			} else {
				officePartVO.setOfficeCd("");
			}

		officePartVO.setModify_dt(new Date());
		// updateOfficePart returns the affected row count, which decides the redirect at the end.
		int updateCnt = officePartService.updateOfficePart(officePartVO);

		// Reuses the loaded record as criteria for a list query on the new office code, sorted by
		// office sort index, office code and record index.
		tempOfficePartVO.setOfficeCd(officePartVO.getOfficeCd());
		tempOfficePartVO.setOrderField("officesortix,A.OFFICE_CD,A.OFFICE_PT_IX");
		tempOfficePartVO.setOrderSort("ASC");
		officePartService.selectOfficePartList(tempOfficePartVO);

		/**
		 * EMAIL
		 */
				if(officePartVO != null ||  officePartVO.getUserId() != null && officePartVO.getUserId().length() > 0  ) {
					// The same account sync as on insert, gated by a non-empty office code. The
					// e-mail returned by desEncoding is copied back, so updateUser below receives
					// it in that form.
					if ( officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0 ) {
						UserManageVO userManageVOs = userManageService.getUserInfoEmplyrID(officePartVO.getUserId());
						if(userManageVOs !=  null) {
							 userManageVOs.setOrgnztId(officePartVO.getOfficeCd());
							 userManageVOs.setMoblfristNo(officePartVO.getMoblfristNo());
							 userManageVOs.setMoblmiddleNo(officePartVO.getMoblmiddleNo());
							 userManageVOs.setMoblendNo(officePartVO.getMoblendNo());
							 userManageVOs.setEmailAdres(officePartVO.getEmailAdres());
							 userManageVOs =  userManageService.desEncoding(userManageVOs);
							 officePartVO.setEmailAdres(userManageVOs.getEmailAdres());
							 userManageService.updateUserofficePart(userManageVOs);
						}
					}
				}

		// updateUser runs only when the office-part row was changed. Zero affected rows redirects
		// with command updateerror.
		if ( updateCnt > 0 ) {
		    officePartService.updateUser(officePartVO);
			return "redirect:/iam/officepart/result.sko?command=update&message=success.common.update";
		}
		else {
			return "redirect:/iam/officepart/result.sko?command=updateerror&message=success.common.update";
		}
	}

	/**
	 * 부서정보 등록/수정 화면을 조회한다.(부서정보 기본게시판에 등록된 부서정보)
	 * @param searchVO
	 * @return String
	 * @throws Exception
	 */
	@RequestMapping("/iam/officepart/officewrite.sko")
	public String updateOfficePartWrite(@ModelAttribute("OfficePartVO") OfficePartVO officePartVO, ModelMap model) throws Exception {
		// Keeps the request's command and reloads the stored record by officePtSid. The e-mail
		// from the linked user account is laid over it when such an account exists.
		String command = officePartVO.getCommand();
		officePartVO = officePartService.selectOfficePartListVO(officePartVO.getOfficePtSid());
		UserManageVO userManageVO = userManageService.getUserInfoEmplyrID(officePartVO.getUserId() );
		if(userManageVO != null) {
			officePartVO.setEmailAdres(userManageVO.getEmailAdres());
		}

		officePartVO.setCommand(command);

		model.addAttribute("officePartVO", officePartVO);
		return "rfc3/iam/officepart/officewrite";
	}

	/**
	 * 부서정보 테이블 목록 수정을 한다.(부서정보 기본게시판에 등록된 부서정보)
	 * @param searchVO - 부서정보 VO
	 * @return String - 수정 jsp
	 * @throws Exception
	 */
	@RequestMapping("/iam/officepart/officeupdate.sko")
	public String updateOfficePartWriteAct(@ModelAttribute("OfficePartVO") OfficePartVO officePartVO, ModelMap model) throws Exception {
	    // Debug output of the submitted fields; nothing is changed by these lines.
	    log.debug("#####################################################");
	    log.debug("아이디값 :::: " +officePartVO.getOfficePtSid() );
	    log.debug("조직코드 :::: " +officePartVO.getOfficeCd() );
	    log.debug("담당자선택 :::: " +officePartVO.getUserId() );
	    log.debug("직위 :::: " +officePartVO.getOfcpsNm() );
	    log.debug("직급 :::: " +officePartVO.getOrgnztId() );
	    log.debug("이메일 :::: " +officePartVO.getEmailAdres() );
	    log.debug("행정전화번호 :::: " +officePartVO.getOfficeTel() );
	    log.debug("팩스번호 :::: " +officePartVO.getOfficeFax() );
	    log.debug("업무소개 :::: " +officePartVO.getOfficePtMemo() );
	    log.debug("서열 :::: " + officePartVO.getOfficePtIx());
	    log.debug("사용여부 :::: " +officePartVO.getOfficePtIsUse() );
	    log.debug("#####################################################");

		// The deepest non-empty level code becomes officeCd, and an empty string is used when none
		// is set.
		if(officePartVO.getOfficeCd4() != null && officePartVO.getOfficeCd4().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd4());
		} else if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd3());
		} else if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd2());
		} else if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd());
		} else {
			officePartVO.setOfficeCd("");
		}

		officePartVO.setModify_dt(new Date());
		// updateOfficePart2 returns the affected rows. Only a positive count goes on to the
		// account update.
		int updateCnt = officePartService.updateOfficePart2(officePartVO);

		if(updateCnt > 0){
			try{
				// When Globals.isEchelon equals "false" in any case, a non-empty e-mail is
				// encrypted with the des field before updateUser. Any other value, a missing key,
				// or an exception leaves the e-mail as submitted, because the catch only prints
				// the error and continues.
				String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");

				if(officePartVO != null && isEchelon!=null && isEchelon.equalsIgnoreCase("false")) {
					if ( officePartVO.getEmailAdres() != null && officePartVO.getEmailAdres().length() > 0 ) {
						officePartVO.setEmailAdres(des.encrypt(officePartVO.getEmailAdres()));
					}
				}
			}catch(Exception e) {
				System.out.println(e);
			}

		    officePartService.updateUser(officePartVO);
			return "redirect:/iam/officepart/result.sko?command=update&message=success.common.update";
		}else {
			return "redirect:/iam/officepart/result.sko?command=updateerror&message=success.common.update";
		}
	}

	/**
	 * 부서정보를 삭제한다.
	 * @param searchVO - 부서정보 VO
	 * @return String - List jsp
	 * @throws Exception
	 */
	@RequestMapping("/iam/officepart/deleteAct.sko")
	public String deleteOfficePartAct(@ModelAttribute("OfficePartVO") OfficePartVO officePartVO, ModelMap model) throws Exception {
		// Deletes using the bound criteria, then redirects to the result page with the delete
		// message key.
		officePartService.deleteOfficePart(officePartVO);
		return "redirect:/iam/officepart/result.sko?command=delete&message=success.common.delete";
	}


	/**
	 * 처리 결과 화면을 보여준다.
	 * @param officeVO
	 * @return String
	 * @throws Exception
	 */
	@RequestMapping("/iam/officepart/result.sko")
	public String resultPage(@ModelAttribute("officeVO") OfficeVO officeVO, ModelMap model) throws Exception {
		// command, message and isContinueInsert arrive as query parameters from the redirects
		// above. message is a key that is resolved to text through the message source.
		model.addAttribute("command", officeVO.getCommand());
		model.addAttribute("messageStr", egovMessageSource.getMessage(officeVO.getMessage()));
		model.addAttribute("isContinueInsert", officeVO.getIsContinueInsert()); // insert 파라미터값을 addattribute
		return "rfc3/iam/officepart/result";
	}

	@RequestMapping("/iam/officepart/finduserAll.sko")
	public String findUserList2(HttpServletRequest request, @ModelAttribute("loginVO") LoginVO loginVO, @RequestParam("index") int index, ModelMap model) throws Exception {
		/** paging */
		PaginationInfo paginationInfo = new PaginationInfo();
		// Sets up paging before the count, then clamps the page to the last one afterwards, as in
		// the list handler.
		paginationInfo.setCurrentPageNo(loginVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(loginVO.getPageUnit());
		paginationInfo.setPageSize(loginVO.getPageSize());

		loginVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		loginVO.setLastIndex(paginationInfo.getLastRecordIndex());
		loginVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// The count runs before userSe is set to "USR" below, so only the list query receives that
		// value.
		int totCnt = viewResourceMappingService.findUserListTotCnt(loginVO);
		paginationInfo.setTotalRecordCount(totCnt);
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			loginVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			loginVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		//기본 설정값으로 지정, 추후 변경
		loginVO.setUserSe("USR");

		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("loginVO", loginVO);
		model.addAttribute("index", index);

		new EgovMap();
		List<LoginVO> findUserList = viewResourceMappingService.findUserList(loginVO);

		//userdata decoding start
		List<LoginVO> findUserDecodingList = new ArrayList<LoginVO>();
		// Replaces each row's e-mail with the one held on the user account, looked up by unique
		// id, which means one lookup per row.
		for (LoginVO loginDecodingVO : findUserList) {
			UserManageVO userManageVO = userManageService.getUserInfoUnique(loginDecodingVO.getUniqId() );
			loginDecodingVO.setEmail(userManageVO.getEmailAdres());
			findUserDecodingList.add(loginDecodingVO);
		}
		//data decoding end

		model.addAttribute("findUserList", findUserDecodingList);
		return "rfc3/iam/officepart/finduser";
	}

	@RequestMapping({"/iam/officepart/finduser.sko", "/iam/officepart/finduser2.sko"})
	public String findUserList(HttpServletRequest request, @ModelAttribute("loginVO") LoginVO loginVO, @RequestParam("index") int index, ModelMap model) throws Exception {
		/** paging */
		PaginationInfo paginationInfo = new PaginationInfo();
		// Paging is computed here exactly as in findUserList2, before any filter is applied.
		paginationInfo.setCurrentPageNo(loginVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(loginVO.getPageUnit());
		paginationInfo.setPageSize(loginVO.getPageSize());

		loginVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		loginVO.setLastIndex(paginationInfo.getLastRecordIndex());
		loginVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

		// Users without the admin or Sym role see only users under their own office. The filter is
		// the 4-, 7- or 10-character prefix of their office code for depth 1, 2 or 3, and depth 4
		// also uses the 10-character prefix.
		if (!EgovUserDetailsHelper.isRoleAdmin() && !EgovUserDetailsHelper.isRoleSym()) {
			if ( EgovUserDetailsHelper.getOrgnztId() != null && !EgovUserDetailsHelper.getOrgnztId().equals("") ) {

				OfficeVO vo = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());

				if (vo != null && vo.getOfficeDp() > 0) {
					if(vo.getOfficeDp() == 1) {
						String myOrganizationCode1 = vo.getOfficeCd().substring(0,4);
						loginVO.setOrgnztId(myOrganizationCode1);
					} else if(vo.getOfficeDp() == 2) {
						String myOrganizationCode1 = vo.getOfficeCd().substring(0,4);
						String myOrganizationCode2 = vo.getOfficeCd().substring(0,7);
						loginVO.setOrgnztId(myOrganizationCode2);
			        } else if(vo.getOfficeDp() == 3) {
						String myOrganizationCode1 = vo.getOfficeCd().substring(0,4);
						String myOrganizationCode2 = vo.getOfficeCd().substring(0,7);
						String myOrganizationCode3 = vo.getOfficeCd().substring(0,10);
						loginVO.setOrgnztId(myOrganizationCode3);
					} else if(vo.getOfficeDp() == 4) {
						String myOrganizationCode1 = vo.getOfficeCd().substring(0,4);
						String myOrganizationCode2 = vo.getOfficeCd().substring(0,7);
						String myOrganizationCode3 = vo.getOfficeCd().substring(0,10);
						String myOrganizationCode4 = vo.getOfficeCd();
						loginVO.setOrgnztId(myOrganizationCode3);
					}
				}
			}
		}

		// The count includes the organization filter set above, and the page is clamped once the
		// total is known.
		int totCnt = viewResourceMappingService.findUserListTotCnt(loginVO);
		paginationInfo.setTotalRecordCount(totCnt);
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			loginVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			loginVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		//기본 설정값으로 지정, 추후 변경
		loginVO.setUserSe("USR");

		model.addAttribute("paginationInfo", paginationInfo);
		model.addAttribute("loginVO", loginVO);
		model.addAttribute("index", index);

		new EgovMap();
		List<LoginVO> findUserList = viewResourceMappingService.findUserList(loginVO);

		//userdata decoding start
		List<LoginVO> findUserDecodingList = new ArrayList<LoginVO>();
		// Besides the e-mail, each row also receives the three mobile parts from the user account.
		for (LoginVO loginDecodingVO : findUserList) {
			UserManageVO userManageVO = userManageService.getUserInfoUnique(loginDecodingVO.getUniqId() );
			loginDecodingVO.setEmail(userManageVO.getEmailAdres());
			loginDecodingVO.setMoblfristNo(userManageVO.getMoblfristNo());
			loginDecodingVO.setMoblmiddleNo(userManageVO.getMoblmiddleNo());
			loginDecodingVO.setMoblendNo(userManageVO.getMoblendNo());
			findUserDecodingList.add(loginDecodingVO);
		}
		//data decoding end

		model.addAttribute("findUserList", findUserDecodingList);
		// Two URLs map to this method, and the view is chosen by whether the request URL contains
		// finduser2.
		if(request.getRequestURL().indexOf("/iam/officepart/finduser2") > -1) {
			return "rfc3/iam/officepart/finduser2";
		}
		return "rfc3/iam/officepart/finduser";
	}

	@RequestMapping("/manager/officepart/listJson.do")
	public String selectOfficePartListJson(HttpServletResponse response, @ModelAttribute("OfficePartVO") OfficePartVO officePartVO, ModelMap model) throws Exception {
		List<SiteGroupVO> sgroupList = null;

		// The search prefix comes from the deepest selected level, as in the list handler. No role
		// check or paging applies to this JSON endpoint.
		if(officePartVO.getOfficeCd4() != null && officePartVO.getOfficeCd4().length() > 0) {
			officePartVO.setSearchOffice(officePartVO.getOfficeCd4());
		} else if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
			officePartVO.setSearchOffice(officePartVO.getOfficeCd3().substring(0,10));
		} else if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
			officePartVO.setSearchOffice(officePartVO.getOfficeCd2().substring(0,7));
		} else if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
			officePartVO.setSearchOffice(officePartVO.getOfficeCd().substring(0,4));
		}


		officePartVO.setOrderField("officeDp asc,officesortix ASC,A.OFFICE_PT_IX");
		officePartVO.setOrderSort("asc");



		// Rows for the JSON response, each one given its site-group name by a lookup of its own.
		List<OfficePartVO> officePartListTmp = officePartService.selectOfficePartListJson(officePartVO);
		List<OfficePartVO> officePartList = new ArrayList<OfficePartVO>();
        for (OfficePartVO viewVO : officePartListTmp) {
        	SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());

        	viewVO.setSgroupNm(siteVO.getSgroupNm());
            officePartList.add(viewVO);
        }




		try {
	    	// json-lib serialises the rows into an object with a single key, shaped like
	    	// {"officePartList":[ ... ]}.
	    	Map<String,Object> jsonMap = new HashMap<String,Object>();
		    net.sf.json.JSONArray jsonArray = net.sf.json.JSONArray.fromObject(officePartList);
			jsonMap.put("officePartList", jsonArray);
			net.sf.json.JSONObject jsonObject = net.sf.json.JSONObject.fromObject(jsonMap);
			// The JSON is written with a text/html content type, and returning null tells Spring
			// that the response is already complete.
			response.setContentType("text/html; charset=UTF-8");
			PrintWriter out = response.getWriter();
			out.print(jsonObject);
			out.flush();
			out.close();
		} catch (Exception ex) {
			// Failures are logged at info level, and the method still returns null, so the client
			// receives whatever was written before the error.
			log.info("error : "+ex);
		} finally {
			log.info("listJson 완료");
		}
		return null;
	}

	/**
	 * 부서정보 테이블 메뉴별 담당자 목록을 조회한다.
	 * @param request
	 * @param adminMenuOfficeVO - 관리메뉴 부서 VO
	 * @return String - 웹 화면 view
	 * @exception Exception
	 */
	@RequestMapping("/iam/menu/authList.sko")
	public String adminMenuAuthList(HttpServletRequest request, @ModelAttribute("adminMenuOfficeVO") AdminMenuOfficeVO adminMenuOfficeVO, ModelMap model) throws Exception {

		// Loads the authority entries of one admin menu, identified by the admSid bound from the
		// request.
		List<AdminMenuOfficeVO> menuAuthList = adminMenuService.selectAdminMenuAuthList(adminMenuOfficeVO.getAdmSid());
		List<AdminMenuOfficeVO> addMenuVO = new ArrayList<AdminMenuOfficeVO>();

		// 담당자별 조직명을 "상위 > 하위" 형태로 만든다.
	    for (int i = 0; i < menuAuthList.size(); i++) {
	    	AdminMenuOfficeVO tmpVO = menuAuthList.get(i);
	    	String officeNm = "";

	    	// Each entry's office assignment is fetched separately by its authSid.
	    	AdminMenuOfficeVO adminMenuOffice = adminMenuService.getAdminMenuOffice(tmpVO.getAuthSid());

	    	// Builds "name1 > name2 > name3 > name4" from the non-empty level codes, with one
	    	// office lookup per level. If level 1 is empty but a deeper level is set, the text
	    	// begins with " > ".
	    	if ( adminMenuOffice != null && adminMenuOffice.getOfficeCd() != null && !adminMenuOffice.getOfficeCd().equals("") ) {
	    		OfficeVO officeVO = officeService.selectOfficeListVO(adminMenuOffice.getOfficeCd());
	    		officeNm += officeVO.getOfficeNm();
	    	}

	    	if ( adminMenuOffice != null && adminMenuOffice.getOfficeCd2() != null && !adminMenuOffice.getOfficeCd2().equals("") ) {
	    		OfficeVO officeVO = officeService.selectOfficeListVO(adminMenuOffice.getOfficeCd2());
	    		officeNm += " > " + officeVO.getOfficeNm();
	    	}

	    	if ( adminMenuOffice != null && adminMenuOffice.getOfficeCd3() != null && !adminMenuOffice.getOfficeCd3().equals("") ) {
	    		OfficeVO officeVO = officeService.selectOfficeListVO(adminMenuOffice.getOfficeCd3());
	    		officeNm += " > " + officeVO.getOfficeNm();
	    	}

	    	if ( adminMenuOffice != null && adminMenuOffice.getOfficeCd4() != null && !adminMenuOffice.getOfficeCd4().equals("") ) {
	    		OfficeVO officeVO = officeService.selectOfficeListVO(adminMenuOffice.getOfficeCd4());
	    		officeNm += " > " + officeVO.getOfficeNm();
	    	}

	    	tmpVO.setOfficeNm(officeNm);
	    	addMenuVO.add(tmpVO);

        }


	    // 리스트로 붙여 넣어줍니다.
	    model.addAttribute("menuAuthList", addMenuVO);

		return "rfc3/iam/menu/authlist";
	}


	@RequestMapping("/iam/menu/authWrite.sko")
	public String adminMenuAuthWrite(@ModelAttribute("OfficePartVO") OfficePartVO officePartVO, @ModelAttribute("adminMenuOfficeVO") AdminMenuOfficeVO adminMenuOfficeVO, ModelMap model) throws Exception {
		boolean pageCheck = false;
		// In update mode, the existing assignment goes into the model under getAdminMenuOffice so
		// the form can show it.
		if ( officePartVO != null && officePartVO.getCommand() != null && (officePartVO.getCommand().equals("update")) ) {

			model.addAttribute("getAdminMenuOffice", adminMenuService.getAdminMenuOffice(adminMenuOfficeVO.getAuthSid()));
		}


		List<SiteGroupVO> sgroupList = null;
		if (EgovUserDetailsHelper.isRoleAdmin()) {
			sgroupList = siteGroupService.selectAllSiteGroupList("");
		}else if(EgovUserDetailsHelper.isRoleSym()) {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());

			// Sym users have the office code cut to its 4-character prefix, as on the office-part
			// write form.
			if(officePartVO.getOfficeCd() != null && !officePartVO.getOfficeCd().equals(""))	officePartVO.setOfficeCd(officePartVO.getOfficeCd().substring(0,4));
		}else {
			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
		}

		model.addAttribute("officePartVO", officePartVO);
		model.addAttribute("sgroupList", sgroupList);

		return "rfc3/iam/menu/authwrite";
	}

	@RequestMapping("/iam/officepart/mylist.sko")
	public String selectOfficePartMyList(HttpServletResponse response,  @ModelAttribute("OfficePartVO") OfficePartVO officePartVO, ModelMap model, @ModelAttribute("searchVO") OfficePartVO searchVO) throws Exception {
		// Role, site group and the user's own office are resolved exactly as in
		// selectOfficePartList, and the results fill the filter display. The rows themselves are
		// chosen differently further down.
		boolean pageCheck = false;
		boolean myCheck = false;
		int dpCheck = 0;

		String order = (egovMessageSource.getMessage("Globals.Organization.Order")==null)?"":egovMessageSource.getMessage("Globals.Organization.Order");
		String order2 = (egovMessageSource.getMessage("Globals.Organization.Order2")==null)?"":egovMessageSource.getMessage("Globals.Organization.Order2");

		if(order.equals("")) order = "0";
		int orders = Integer.parseInt(order);

		if (order2.equals("")) order2 = "0";
		int orders2 = Integer.parseInt(order2);

		List<OfficeVO> officeList1 = null;
		List<OfficeVO> officeList2 = null;
		List<OfficeVO> officeList3 = null;
		List<OfficeVO> officeList4 = null;

		String disabled0 = "";
		String disabled1 = "";
		String disabled2 = "";
		String disabled3 = "";
		String disabled4 = "";

		List<SiteGroupVO> sgroupList = null;
        // Admins keep the requested site group, while Sym and ordinary users are pinned to their
        // own.
        if (EgovUserDetailsHelper.isRoleAdmin()) {
        	sgroupList = siteGroupService.selectAllSiteGroupList("");
        	officePartVO.setSgroupId(officePartVO.getSgroupId());				//searchVO
        }else if(EgovUserDetailsHelper.isRoleSym()) {
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	officePartVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());		//searchVO
        } else {
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	officePartVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());		//searchVO

        	disabled0 = "1";
        	// An ordinary user without an organization id gets the history-back alert, and no view
        	// is rendered.
        	if ( EgovUserDetailsHelper.getOrgnztId() == null || EgovUserDetailsHelper.getOrgnztId().equals("") ) {
    			egovMessageSource.alertReturn("조직도 설정을 해주시기 바랍니다!", response, "history.back(-1)");
    			return null;
        	} else {
				OfficeVO vo = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
				if(vo != null) {
					if(vo.getOfficeDp() > 0) {
						if(vo.getOfficeDp() == 1) {
							dpCheck = 1;
						} else if(vo.getOfficeDp() == 2) {
							dpCheck = 2;
						} else if(vo.getOfficeDp() == 3) {
							dpCheck = 3;
						} else if(vo.getOfficeDp() == 4) {
							dpCheck = 4;
						}
					}

					// Form override by the deepest selected level when pagingCheck is "1", the
					// same as in the list handler.
					if((officePartVO.getPagingCheck() != null && !officePartVO.getPagingCheck().equals("")) && officePartVO.getPagingCheck().equals("1")) {
						if(officePartVO.getOfficeCd4() != null && officePartVO.getOfficeCd4().length() > 0) {
							vo.setOfficeCd(officePartVO.getOfficeCd4());
							vo.setOfficeDp(4);
							pageCheck = true;
						} else if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
							vo.setOfficeCd(officePartVO.getOfficeCd3());
							vo.setOfficeDp(3);
							pageCheck = true;
						} else if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
							vo.setOfficeCd(officePartVO.getOfficeCd2());
							vo.setOfficeDp(2);
							pageCheck = true;
						} else if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
							vo.setOfficeCd(officePartVO.getOfficeCd());
							vo.setOfficeDp(1);
							pageCheck = true;
						}
					}
					log.fatal("==============================================>02>:"+vo);

					// Per-depth prefixes, locks and option lists follow the list handler line for
					// line, including the use of orders and orders2.
					if(vo.getOfficeDp() > 0) {
						if(vo.getOfficeDp() == 1) {
							String myOrganizationCode1 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCodeDp(1);
							officePartVO.setSearchOffice(myOrganizationCode1.substring(0,4));

							officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
							officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);

							officePartVO.setOfficeCd(myOrganizationCode1);

							disabled1 = "1";
							log.fatal("==============================================>01>:"+officePartVO);
						} else if(vo.getOfficeDp() == 2) {
							disabled1 = "1";

							String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCode2(myOrganizationCode2);
							officePartVO.setMyOrganizationCodeDp(2);

							// At depth 2, orders2 chooses between an orders2-character prefix and
							// the 7-character prefix, and the override lifts or keeps the level-2
							// lock by real depth.
							if(orders2 > 0) {
								if(!pageCheck) {
									officePartVO.setSearchOffice(myOrganizationCode2.substring(0,orders2));
								} else {
									officePartVO.setSearchOffice(myOrganizationCode2.substring(0,7));

									if(dpCheck > 0) {
										if(dpCheck == 1) {

										} else if(dpCheck == 2) {

										} else if(dpCheck == 3) {
											disabled2 = "1";
										} else if(dpCheck == 4) {
											disabled2 = "1";
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);

								officePartVO.setOfficeCd(myOrganizationCode1);
							} else {
								officePartVO.setSearchOffice(myOrganizationCode2.substring(0,7));

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);

								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);

								disabled2 = "1";

								if(dpCheck > 0) {
									if(dpCheck == 1) {
										disabled2 = "";
									} else if(dpCheck == 2) {
										if(orders2 > 0) disabled2 = "";
									}
								}
							}
							log.fatal("==============================================>02>:"+officePartVO);
				        }else if(vo.getOfficeDp() == 3) {
							disabled1 = "1";
							disabled2 = "1";

							String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd().substring(0,7) + "000000";
							String myOrganizationCode3 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCode2(myOrganizationCode2);
							officePartVO.setMyOrganizationCode3(myOrganizationCode3);
							officePartVO.setMyOrganizationCodeDp(3);

							// At depth 3, orders and orders2 decide between an orders-character
							// prefix and the 10-character prefix. Lock changes depend on the real
							// depth as in the list handler.
							if(orders > 0) {
								if(!pageCheck) {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,orders));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));
									}
								} else {
									officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

									if(dpCheck > 0) {
										if(dpCheck == 1) {
											disabled2 = "";
										} else if(dpCheck == 2) {
											if(orders2 > 0) disabled2 = "";
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeList4 = officeService.officeDwrDpList(4, myOrganizationCode3);

								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);
							} else {
								if(!pageCheck) {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

										disabled3 = "1";
									}
								} else {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

										if(dpCheck > 0) {
											if(dpCheck == 1) {
												disabled2 = "";
											} else if(dpCheck == 2) {
												disabled3 = "";
											} else if(dpCheck == 3) {
												disabled3 = "1";
											}
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeList4 = officeService.officeDwrDpList(4, myOrganizationCode3);

								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);
								officePartVO.setOfficeCd3(myOrganizationCode3);
							}
				        }else if(vo.getOfficeDp() == 4) {
							disabled1 = "1";
							disabled2 = "1";

							String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd().substring(0,7) + "000000";
							String myOrganizationCode3 = vo.getOfficeCd().substring(0,10) + "000";
							String myOrganizationCode4 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCode2(myOrganizationCode2);
							officePartVO.setMyOrganizationCode3(myOrganizationCode3);
							officePartVO.setMyOrganizationCode4(myOrganizationCode4);
							officePartVO.setMyOrganizationCodeDp(3);

							// Depth 4 uses orders characters, 10 characters or the full 13 for the
							// prefix, following the list handler.
							if(orders > 0) {
								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);

								if(!pageCheck) {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,orders));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,10));
									}
								} else {
									officePartVO.setSearchOffice(myOrganizationCode4.substring(0,13));

									if(dpCheck > 0) {
										if(dpCheck == 1) {
											disabled2 = "";
										} else if(dpCheck == 2) {
											if(orders2 > 0) disabled2 = "";
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeList4 = officeService.officeDwrDpList(4, myOrganizationCode3);
							} else {
								disabled3 = "1";

								if(!pageCheck) {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,10));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,13));

										disabled4 = "1";
									}
								} else {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,10));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,13));
										if(dpCheck > 0) {
											if(dpCheck == 1) {
												disabled2 = "";
												disabled3 = "";
											} else if(dpCheck == 2) {
												disabled3 = "";
											} else if(dpCheck == 3) {

											} else if(dpCheck == 4) {
												disabled4 = "1";
											}
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeList4 = officeService.officeDwrDpList(4, myOrganizationCode3);

								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);
								officePartVO.setOfficeCd3(myOrganizationCode3);
								officePartVO.setOfficeCd4(myOrganizationCode4);
							}
				        }

						// Marks that the user's own office was used, which skips the request-based
						// prefix below.
						myCheck = true;
					}
				}
			}
        }

		// Fallback search prefix taken from the request when the user's own office was not used.
		if(!myCheck) {
			if(officePartVO.getOfficeCd4() != null && officePartVO.getOfficeCd4().length() > 0) {
				officePartVO.setSearchOffice(officePartVO.getOfficeCd4());
			} else if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
				officePartVO.setSearchOffice(officePartVO.getOfficeCd3().substring(0,10));
			} else if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
				officePartVO.setSearchOffice(officePartVO.getOfficeCd2().substring(0,7));
			} else if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
				officePartVO.setSearchOffice(officePartVO.getOfficeCd().substring(0,4));
			}
		}

		officePartVO.setOrderField("officeDp asc,officesortix ASC,A.OFFICE_PT_IX");
		officePartVO.setOrderSort("ASC");

		log.fatal("########################################################################################################### selectOfficePartList # start");
		System.out.println(":::::: "+EgovUserDetailsHelper.getId());
		// Rows are selected by the current login id alone. searchOffice, the site group and the
		// paging fields set above do not reach this query, and the list is not paged.
		List<OfficePartVO> officePartListTmp = officePartService.selectOfficePartVOUserList(EgovUserDetailsHelper.getId());
		System.out.println(":::::: "+officePartListTmp.size());
		log.fatal("########################################################################################################### selectOfficePartList # end");
		List<OfficePartVO> officePartList = new ArrayList<OfficePartVO>();

        // Attaches the site-group names, as in the list handler.
        for (OfficePartVO viewVO : officePartListTmp) {
        	SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());

        	viewVO.setSgroupNm(siteVO.getSgroupNm());

            officePartList.add(viewVO);
        }


		// Only the criteria, site groups, rows and lock flags go into the model here; the option
		// lists are not added.
		model.addAttribute("officePartVO", officePartVO);
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("officePartList", officePartList);
		model.addAttribute("disabled0", disabled0);
		model.addAttribute("disabled1", disabled1);
		model.addAttribute("disabled2", disabled2);
		model.addAttribute("disabled3", disabled3);
		model.addAttribute("disabled4", disabled4);


		return "rfc3/iam/officepart/mylist";
	}

	@RequestMapping("/iam/officepart/batchUpload.sko")
	public String batchUpload(HttpServletResponse response,  @ModelAttribute("officePartVO") OfficePartVO officePartVO, ModelMap model, @ModelAttribute("searchVO") OfficePartVO searchVO) throws Exception {
		List<SiteGroupVO> sgroupList = null;
        // The upload form receives only the role-filtered site-group list.
        if (EgovUserDetailsHelper.isRoleAdmin()) {
        	sgroupList = siteGroupService.selectAllSiteGroupList("");
        	officePartVO.setSgroupId(officePartVO.getSgroupId());				//searchVO
        }else if(EgovUserDetailsHelper.isRoleSym()) {
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	officePartVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());		//searchVO
        } else {
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	officePartVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());		//searchVO
        }

		model.addAttribute("sgroupList", sgroupList);

		return "rfc3/iam/officepart/batchUpload";
	}


	/**
	 * 책임자 지정 코드 유효성 검증 및 작성 Ok
	 * @param mrow
	 * @param inOfficePartVO
	 * @param wt
	 * @param id
	 * @param AccessDate
	 * @param ClntIP
	 * @param inOfficePartVOTxt
	 * @param mrowTxt
	 * @param logWorkIs
	 * @param filename
	 * @return
	 * @throws Exception
	 */
	public String responsiblePersonDesignatedCodeWriteOk(OfficePartVO mrow, OfficePartVO inOfficePartVO, RandomAccessFile wt,String id, String AccessDate, String ClntIP, String inOfficePartVOTxt, String mrowTxt, String logWorkIs, String filename) throws Exception {
		// Every exception inside this method ends in the outer catch, which prints the trace and
		// returns "ERROR". batchUploadAct turns that result into an exception that aborts the
		// upload.
		try{
			// 업데이트 검증
			boolean checkgo = false;
			// With no existing record for the office (mrow is null), the insert always goes ahead.
			if ( mrow == null ) {
				int userCnt = 0;
				// 같은 id 가 있습니다.
				if ( inOfficePartVO.getUserId() != null && !inOfficePartVO.getUserId().equals("") ) {
					userCnt = officePartService.selectOfficePartUsertCnt(inOfficePartVO);//사용자가 중복된 값이 있는지를 체크 부장체크임
				}

				// A user who already has records gets updateUserOfficePart with isContinueInsert
				// "N" first, and the new record is still inserted afterwards.
				if(userCnt >= 1) { // 해당 사용자 정보가 있으면 업데이트하고 없으면 인서트한다
					// 부장가져오기 업데이트로직 시작
					inOfficePartVO.setIsContinueInsert("N");
					officePartService.updateUserOfficePart(inOfficePartVO);
					// 부장가져오기 업데이트로직 끝
				}
				checkgo = true;
				// 조직도 셋팅값이 있습니다.
			} else if ( mrow.getOfficeCd() != null && !mrow.getOfficeCd().equals("") && mrow.getUserId() != null && !mrow.getUserId().equals("") ) {
				//조직도 셋팅값과 담당자 셋팅값이 있을때 같은 조직값이고 담당자 아이디값이 다르면 등록
				if ( mrow.getOfficeCd().equals(inOfficePartVO.getOfficeCd()) && !mrow.getUserId().equals(inOfficePartVO.getUserId() ) ) {

					// Reached only when mrow has both an office and a user, its office equals the
					// input's office, and its user differs. Any other shape of mrow leaves checkgo
					// false and returns "INSERT_NOT".
					int userCnt = 0;
					// 같은 id 가 있습니다.
					if ( inOfficePartVO.getUserId() != null && !inOfficePartVO.getUserId().equals("") ) {
						//insert 사용자 id 값이 담당자 테이블에 있는지 확인한다
						userCnt = officePartService.selectOfficePartUsertCnt(inOfficePartVO);
					}

					if (userCnt >= 1) { // 해당 사용자 정보가 있으면 업데이트하고 없으면 인서트한다
						inOfficePartVO.setIsContinueInsert("N");
						officePartService.updateUserOfficePart(inOfficePartVO);
					}
					checkgo = true;
				}
			}

			// A new key is drawn and the row inserted only when a branch above allowed it.
			if(checkgo) {
				long officePtSid = egovIdgenOfficeService.getNextLongId();
				inOfficePartVO.setOfficePtSid(officePtSid);
				officePartService.insertOfficePart(inOfficePartVO);

				try {
					// Log line format: [id|access time|client IP|WRITE:newKey], followed by the
					// row text the caller built.
					String lines = "";
					lines = "["
						+ id + "|"
						+ AccessDate + "|"
						+ ClntIP + "|"
						+ "WRITE:"+officePtSid
						+"]"
						+ inOfficePartVOTxt;

					// The log file is opened, appended to and closed within this call. Reassigning
					// the wt parameter changes only the local copy, so the caller's reference
					// stays as it was.
					if ( logWorkIs != null && logWorkIs.equals("true") ) {
						wt = new RandomAccessFile(filename, "rw");
						try {
							wt.seek(wt.length());
							// getBytes("UTF-8") followed by new String(..., "ISO-8859-1") maps
							// each UTF-8 byte to one char, and writeBytes writes each char's low
							// byte. The file therefore receives the UTF-8 bytes unchanged; for
							// example, a two-byte character becomes two chars and is written back
							// as the same two bytes.
							wt.writeBytes(new String(lines.getBytes("UTF-8"),"ISO-8859-1")+"\n");
						} finally {
							wt.close();
						}
					}
				} catch (Exception e2) {
					// Failures while logging are printed and ignored, because the insert has
					// already happened.
					System.out.println(e2);
				}

				// 담당자의 사용자 정보(조직, 휴대폰번호, 이메일)를 갱신한다.
				if((inOfficePartVO != null ||  inOfficePartVO.getUserId() != null && inOfficePartVO.getUserId().length() > 0 ) && inOfficePartVO.getOfficeCd() != null && inOfficePartVO.getOfficeCd().length() > 0) {
					// Account sync after the insert. Because && binds tighter than ||, the
					// enclosing test comes down to a non-null input with a non-empty office code.
					UserManageVO userManageVOs = userManageService.getUserInfoEmplyrID(inOfficePartVO.getUserId());

					if(userManageVOs !=  null) {
						userManageVOs.setOrgnztId(inOfficePartVO.getOfficeCd());
						userManageVOs.setMoblfristNo(inOfficePartVO.getMoblfristNo());
						userManageVOs.setMoblmiddleNo(inOfficePartVO.getMoblmiddleNo());
						userManageVOs.setMoblendNo(inOfficePartVO.getMoblendNo());

						// 설정된 암호화 모듈로 이메일을 암호화한다
						try{
							// Picks the e-mail cipher from configuration. With Globals.isEchelon
							// "false" and the module key not "damo": des is used when IS_KSIGN and
							// IS_PrivacyDB are both "false", ksign when only IS_KSIGN is "true",
							// and pCrypto when only IS_PrivacyDB is "true". Every other
							// combination keeps the e-mail as it is.
							String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
							String isDamo = egovMessageSource.getMessage("Globals.sql.isAnother.module");
							String is_Ksign = null;
							String is_PrivacyDB = null;
							// If either constant key cannot be read, both flags fall back to
							// "false", which leads to the des branch when the other settings allow
							// it.
							try{
								is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
								is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");
							}catch (Exception ee) {
								is_Ksign = "false";
								is_PrivacyDB = "false";
								System.out.println(ee);
							}

							if(inOfficePartVO != null && isEchelon!=null && isEchelon.equalsIgnoreCase("false") && is_Ksign.equalsIgnoreCase("false") && is_PrivacyDB.equalsIgnoreCase("false") && !isDamo.equalsIgnoreCase("damo")  ) {
								if ( inOfficePartVO.getEmailAdres() != null && inOfficePartVO.getEmailAdres().length() > 0 ) {
									inOfficePartVO.setEmailAdres(des.encrypt(inOfficePartVO.getEmailAdres()));
								}
							}else if(inOfficePartVO != null && isEchelon!=null && isEchelon.equalsIgnoreCase("false") && is_Ksign.equalsIgnoreCase("true") && is_PrivacyDB.equalsIgnoreCase("false") && !isDamo.equalsIgnoreCase("damo") ) {
								if ( inOfficePartVO.getEmailAdres() != null && inOfficePartVO.getEmailAdres().length() > 0 ) {
									inOfficePartVO.setEmailAdres(ksign.encrypt("rfc_comtnmanager","email_adres",inOfficePartVO.getEmailAdres()));
								}
							}else if(inOfficePartVO != null && isEchelon!=null && isEchelon.equalsIgnoreCase("false") && is_Ksign.equalsIgnoreCase("false") && is_PrivacyDB.equalsIgnoreCase("true") && !isDamo.equalsIgnoreCase("damo") ) {
								if ( inOfficePartVO.getEmailAdres() != null && inOfficePartVO.getEmailAdres().length() > 0 ) {
									inOfficePartVO.setEmailAdres(pCrypto.Encrypt("normal",inOfficePartVO.getEmailAdres(),""));
								}
							}else {
								inOfficePartVO.setEmailAdres(inOfficePartVO.getEmailAdres());
							}

						}catch(Exception eee) {
							 // An encryption failure is rethrown here, so the outer catch returns
							 // "ERROR" even though the row was already inserted.
							 System.out.println(eee);
							 throw eee;
						}
						// The e-mail, encrypted or not, is stored on the account together with the
						// office and mobile parts.
						userManageVOs.setEmailAdres(inOfficePartVO.getEmailAdres());
						userManageService.updateUserofficePart(userManageVOs);
					}
				}
			} else {
				return "INSERT_NOT";
			}
			return "INSERT_OK";
		}catch (Exception e) {
			e.printStackTrace();
			return "ERROR";
		}
	}

	/**
	 * 책임자 지정 코드 유효성 검증 및 업데이트 하기
	 * @param mrow
	 * @param inOfficePartVO
	 * @param wt
	 * @param id
	 * @param AccessDate
	 * @param ClntIP
	 * @param inOfficePartVOTxt
	 * @param mrowTxt
	 * @param logWorkIs
	 * @param filename
	 * @return
	 * @throws Exception
	 */
	public String responsiblePersonDesignatedCodeUp(OfficePartVO mrow, OfficePartVO inOfficePartVO, RandomAccessFile wt,String id, String AccessDate, String ClntIP, String inOfficePartVOTxt, String mrowTxt, String logWorkIs, String filename) throws Exception {
		try{
			// An update is allowed only into an existing record that has no user and the same
			// office code as the input. Otherwise the method returns "UPDATE_NOT", which
			// batchUploadAct treats as a cue to try the insert helper.
			if ( (mrow.getUserId() != null && !mrow.getUserId().equals(""))
				|| ( mrow.getOfficeCd() == null || !mrow.getOfficeCd().equals(inOfficePartVO.getOfficeCd()) ) )
				return "UPDATE_NOT";

			//insert 사용자 id 값이 담당자 테이블에 있는지 확인해서 있으면 업데이트한다
			int userCnt = 0;

			// A user who already has records gets updateUserOfficePart with isContinueInsert "N"
			// before the empty slot is filled.
			if ( inOfficePartVO.getUserId() != null && !inOfficePartVO.getUserId().equals("") ) {
				userCnt = officePartService.selectOfficePartUsertCnt(inOfficePartVO); // 부장 카운터 체크
			}

			if (userCnt >= 1) { // 해당 사용자 정보가 있으면 업데이트하고 없으면 인서트한다
				// 부장가져오기 업데이트로직 시작
				inOfficePartVO.setIsContinueInsert("N");
				officePartService.updateUserOfficePart(inOfficePartVO);
				// 부장가져오기 업데이트로직 끝
			}
			//기존 아이디가 있으면 update
			if(mrow.getOfficePtSid() > 0 && inOfficePartVO.getOfficePtSid()==0 ){
				// The existing record's key is placed on the input only for the duration of
				// updateOfficePartUploadExcel, then reset to 0. The same input object is passed on
				// for further records, and their calls require its key to be 0.
				inOfficePartVO.setOfficePtSid(mrow.getOfficePtSid());
				officePartService.updateOfficePartUploadExcel(inOfficePartVO);
				inOfficePartVO.setOfficePtSid(0);
			}

			try {
				String lines = "";
				// The log line tagged UPDATE carries both the input row's text and the matched
				// record's text.
				lines = "["
					+ id + "|"
					+ AccessDate + "|"
					+ ClntIP + "|"
					+ "UPDATE"
					+"]"
					+ inOfficePartVOTxt
					+ mrowTxt
					;

				// Appends to the daily file using the same open, seek-to-end and UTF-8 byte
				// technique as the insert helper.
				if ( logWorkIs != null && logWorkIs.equals("true") ) {
					wt = new RandomAccessFile(filename, "rw");
					try {
						wt.seek(wt.length());
						wt.writeBytes(new String(lines.getBytes("UTF-8"),"ISO-8859-1")+"\n");
					} finally {
						wt.close();
					}
				}
			} catch (Exception e2) {
				System.out.println(e2);
			}

			// 담당자의 사용자 정보(조직, 휴대폰번호, 이메일)를 갱신한다.
			if((inOfficePartVO != null ||  inOfficePartVO.getUserId() != null && inOfficePartVO.getUserId().length() > 0 ) && inOfficePartVO.getOfficeCd() != null && inOfficePartVO.getOfficeCd().length() > 0) {
				// Same account sync and cipher choice as in the insert helper.
				UserManageVO userManageVOs = userManageService.getUserInfoEmplyrID(inOfficePartVO.getUserId());

				if(userManageVOs !=  null) {
					userManageVOs.setOrgnztId(inOfficePartVO.getOfficeCd());
					userManageVOs.setMoblfristNo(inOfficePartVO.getMoblfristNo());
					userManageVOs.setMoblmiddleNo(inOfficePartVO.getMoblmiddleNo());
					userManageVOs.setMoblendNo(inOfficePartVO.getMoblendNo());

					// 설정된 암호화 모듈로 이메일을 암호화한다
					try{
						String isEchelon = egovMessageSource.getMessage("Globals.isEchelon");
						String isDamo = egovMessageSource.getMessage("Globals.sql.isAnother.module");
						String is_Ksign = null;
						String is_PrivacyDB = null;
						try{
							is_Ksign = egovMessageSource.getMessage("constant.IS_KSIGN");
							is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");
						}catch (Exception ee) {
							is_Ksign = "false";
							is_PrivacyDB = "false";
							System.out.println(ee);
						}

						if(inOfficePartVO != null && isEchelon!=null && isEchelon.equalsIgnoreCase("false") && is_Ksign.equalsIgnoreCase("false") && is_PrivacyDB.equalsIgnoreCase("false") && !isDamo.equalsIgnoreCase("damo")  ) {
							if ( inOfficePartVO.getEmailAdres() != null && inOfficePartVO.getEmailAdres().length() > 0 ) {
								inOfficePartVO.setEmailAdres(des.encrypt(inOfficePartVO.getEmailAdres()));
							}
						}else if(inOfficePartVO != null && isEchelon!=null && isEchelon.equalsIgnoreCase("false") && is_Ksign.equalsIgnoreCase("true") && is_PrivacyDB.equalsIgnoreCase("false") && !isDamo.equalsIgnoreCase("damo") ) {
							if ( inOfficePartVO.getEmailAdres() != null && inOfficePartVO.getEmailAdres().length() > 0 ) {
								inOfficePartVO.setEmailAdres(ksign.encrypt("rfc_comtnmanager","email_adres",inOfficePartVO.getEmailAdres()));
							}
						}else if(inOfficePartVO != null && isEchelon!=null && isEchelon.equalsIgnoreCase("false") && is_Ksign.equalsIgnoreCase("false") && is_PrivacyDB.equalsIgnoreCase("true") && !isDamo.equalsIgnoreCase("damo") ) {
							if ( inOfficePartVO.getEmailAdres() != null && inOfficePartVO.getEmailAdres().length() > 0 ) {
								inOfficePartVO.setEmailAdres(pCrypto.Encrypt("normal",inOfficePartVO.getEmailAdres(),""));
							}
						}else {
							inOfficePartVO.setEmailAdres(inOfficePartVO.getEmailAdres());
						}

					}catch(Exception eee) {
						 // Unlike the insert helper, an encryption failure is only printed here.
						 // The e-mail is then stored as submitted and the method still returns
						 // "UPDATE_OK".
						 System.out.println(eee);
					}
					userManageVOs.setEmailAdres(inOfficePartVO.getEmailAdres());
					userManageService.updateUserofficePart(userManageVOs);
				}
			}
			return "UPDATE_OK";
		}catch (Exception e) {
			e.printStackTrace();
			return "ERROR";
		}
	}

	private boolean isIntCell(String value) {
		// Returns true only when Integer.parseInt accepts the text. "12" and "-3" pass; "", " 12",
		// "1.5" and null fail.
		try {
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	/**
	 * 엑셀 파일로 부서 담당자를 일괄 등록한다.
	 * @param request
	 * @param response
	 * @param officePartVO
	 * @param model
	 * @param searchVO
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/iam/officepart/batchUploadAct.sko")
	public String batchUploadAct(HttpServletRequest request, HttpServletResponse response,  @ModelAttribute("OfficePartVO") OfficePartVO officePartVO, ModelMap model, @ModelAttribute("searchVO") OfficePartVO searchVO) throws Exception {
		// The client IP, login id and a timestamp to the second go into every log line the helpers
		// write.
		String ClntIP = EgovClntInfo.getClntIP(request);
		String id 			= EgovUserDetailsHelper.getId();
		String AccessDate	= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		/* LOG DIR 을 읽어 드린다. 접속 로그기록 정보 START*/

		String FieAccessDate	= new SimpleDateFormat("yyyyMMdd").format(new Date());

		// Daily log file name: the configured directory, then the yyyyMMdd date, then ".log". The
		// directory value is used as a plain prefix, so it needs its own trailing separator.
		String logWorkDir 	= (egovMessageSource.getMessage("Globals.Access.Log.Records.Dir")==null)?"":egovMessageSource.getMessage("Globals.Access.Log.Records.Dir");
		String logWorkIs 	= "false";
		// Logging is on only when the value is exactly "true". The null test looks at the
		// directory key; when that key yields null, logWorkIs becomes empty, which means off.
		logWorkIs = (egovMessageSource.getMessage("Globals.Access.Log.Records.Dir")==null)?"":egovMessageSource.getMessage("Globals.Access.Log.Records.Is");
		String filename = "";
		filename = logWorkDir+FieAccessDate+".log";
		// Stays null in this method, because the helpers open their own file handles.
		RandomAccessFile wt = null;
		/* LOG DIR 을 읽어 드린다. 접속 로그기록 정보 END*/
		String realFile = "";
		String rootPath = egovMessageSource.getMessage("Globals.RootPath");
		String uploadPath = egovMessageSource.getMessage("Globals.UploadPath");
		UploadFile uploadFile = new UploadFile();
		/** FILE UPLOAD **/
		MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
		// Uploaded files are saved under the configured upload path in an excel folder, and only
		// the first saved file is read.
		if ( multiRequest.getFileMap() != null && multiRequest.getMultiFileMap().size() > 0 ) {
			List<FileInfoVO> fileInfoList = new ArrayList<FileInfoVO>();
			fileInfoList = uploadFile.uploadFile(multiRequest, rootPath+uploadPath+"/excel/");
			if ( fileInfoList != null && fileInfoList.size() > 0 ) {
				FileInfoVO fileInfoVO = fileInfoList.get(0);
				if ( !fileInfoVO.getFileNm().equals("") ) {
					// The stored (masked) name is used for every file path below. If the original
					// name is empty, realFile stays empty.
					realFile = fileInfoVO.getFileMaskNm();
				}
				FileInputStream fi = null;
				Workbook workbook = null;
				try {
					//xls, xlsx 만 가능하게 체크
					int pos = realFile.lastIndexOf( "." );
					// The extension is the text after the last dot, so a name without a dot yields
					// the whole name and is rejected. Only xls, XLS, xlsx and XLSX pass; any other
					// file is deleted and answered with a history-back alert.
					String fileExt = realFile.substring( pos + 1 );

					if ( !fileExt.equals("xls") && !fileExt.equals("XLS") && !fileExt.equals("xlsx") && !fileExt.equals("XLSX") ) {
						egovMessageSource.alert("파일 확장자가 .xls 또는 .XLS 또는 .xlsx 또는 .XLSX 만 업로드 할수있습니다.", response,  "history.back(-1)");
						if ( new File(rootPath+uploadPath+"/excel/"+realFile).exists() ) {
							new File(rootPath+uploadPath+"/excel/"+realFile).delete();
						}
						return null;
					}

					fi = new FileInputStream(new File(rootPath+uploadPath+"/excel/"+realFile));
					// jxl reads the workbook, and only the first sheet is processed.
					workbook  = Workbook.getWorkbook(fi);
					jxl.Sheet sheet = workbook.getSheet(0);

					int rows = sheet.getRows();

				 	//데이타 검증시작
					for (int row = 1; row< rows; row++) {
						// A first pass checks every data row before anything is written, with row
						// 0 as the header. The form's site group, column 0 (office code) and
						// column 1 (user id) must be non-empty, and column 7 must parse as an
						// integer. One bad row stops the whole upload.
						jxl.Cell sgroupIdCell = null;
						jxl.Cell officeCdCell = null;
						jxl.Cell userIdCell = null;


						String sgroupId = "";
						String officeCd = "";
						String userId = "";

						sgroupId = searchVO.getSgroupId();
						officeCdCell = sheet.getCell(0,row);
						officeCd = officeCdCell.getContents();

						userIdCell = sheet.getCell(1,row);
						userId = userIdCell.getContents();
						if (sgroupId == null || sgroupId.equals("") || officeCd == null || officeCd.equals("") || userId == null || userId.equals("") || !isIntCell(sheet.getCell(7,row).getContents()) ) {
							egovMessageSource.alert("설정값이 없거나 작성된 엑셀에 빈줄이나 cell에 값이 들어있지 않습니다. 처음부터 다시 업로드 및 등록을 해주십시요!", response, "history.back(-1)");
							return null;
						}
					}
					//데이타 검증종료

					for (int h = 1; h< rows; h++) {
						// The second pass maps columns: 0 office code, 1 user id, 2 e-mail, 3
						// office phone, 4 mobile, 5 fax, 6 memo, 7 order index and 8 use flag. The
						// site group comes from the form, not the sheet.
						jxl.Cell a = null;
						jxl.Cell b = null;
						jxl.Cell c = null;
						jxl.Cell d = null;
						jxl.Cell e = null;
						jxl.Cell f = null;
						jxl.Cell g = null;
						jxl.Cell i = null;
						jxl.Cell j = null;
						jxl.Cell k = null;
						jxl.Cell l = null;

						String aCell = "";
						String bCell = "";
						String cCell = "";
						String dCell = "";
						String eCell = "";
						String fCell = "";
						String gCell = "";
						String iCell = "";
						String jCell = "";
						String kCell = "";
						String lCell = "";

						aCell = searchVO.getSgroupId();
						b = sheet.getCell(0,h);
						bCell = b.getContents();

						c = sheet.getCell(1,h);
						cCell = c.getContents();

						e = sheet.getCell(2,h);
						eCell = e.getContents();

						f = sheet.getCell(3,h);
						fCell = f.getContents();

						g = sheet.getCell(4,h);
						gCell = g.getContents();
						i = sheet.getCell(5,h);
						iCell = i.getContents();
						j = sheet.getCell(6,h);
						jCell = j.getContents();
						k = sheet.getCell(7,h);
						kCell = k.getContents();
					    l = sheet.getCell(8,h);
						lCell = l.getContents();

						// Repeats the presence check for the site group, office code and user id.
						if (aCell == null || aCell.equals("") || bCell == null || bCell.equals("") || cCell == null || cCell.equals("") ) {
							egovMessageSource.alert("작성된 엑셀에 빈줄이나 cell에 값이 들어있지 않습니다. 처음부터 다시 업로드 및 등록을 해주십시요!", response,  "history.back(-1)");
							return null;
						}
						/***********************************/
						//입력값
						OfficePartVO inOfficePartVO = new OfficePartVO();
						inOfficePartVO.setSgroupId(aCell);
						//사용자 이름값 (id 값으로 조회)
						String userNm = "";

						// The user's display name is looked up by id, and an unknown id leaves the
						// name empty.
						LoginVO loginvo = loginService.getLoginUserInfoTotSome(cCell);
						log.fatal("loginvologinvo::"+loginvo);
						if ( loginvo != null && loginvo.getName() != null && !loginvo.getName().equals("") ) {
							userNm = loginvo.getName();
						}

						inOfficePartVO.setUserNm(userNm);
						// The office code is trimmed for the record, while the lookup map below
						// uses the untrimmed cell text.
						inOfficePartVO.setOfficeCd(bCell.trim());
						inOfficePartVO.setUserId(cCell);
						inOfficePartVO.setOfficeTel(fCell);
					    inOfficePartVO.setOfficeFax(iCell);
						// The first pass already checked that column 7 parses as an integer.
						inOfficePartVO.setOfficePtIx(Integer.parseInt(kCell));
						inOfficePartVO.setOfficePtIsUse(lCell);
						System.out.println("jCelljCelljCell::"+jCell);
						inOfficePartVO.setOfficePtMemo(jCell);
						inOfficePartVO.setRegister_dt(new Date());
						inOfficePartVO.setModify_dt(new Date());

						// 휴대폰번호를 '-' 기준으로 나누어 담는다
						if(gCell != null && !gCell.equals("") && gCell.indexOf("-")>-1) {
							// The mobile number is split on '-' only when it has exactly three
							// parts, for example 11-222-3333. Any other shape leaves the three
							// mobile fields unset.
							String[] gCells = gCell.split("-");
							if(gCells.length == 3) {
								inOfficePartVO.setMoblfristNo(gCells[0]);
								inOfficePartVO.setMoblmiddleNo(gCells[1]);
								inOfficePartVO.setMoblendNo(gCells[2]);
							}
						}
						inOfficePartVO.setEmailAdres(eCell);
						//담당자 존재여부 확인
						HashMap map = new HashMap();
						// Looks up an existing record for this office code, which decides the
						// update or insert path.
						map.put("officeCd", bCell);
						OfficePartVO mrow = officePartService.getOfficeTelMatchingVO(map);

						String inOfficePartVOTxt="";
						// Pipe-separated snapshot of the input row, written to the access log by
						// the helpers.
						inOfficePartVOTxt="["
							+ (inOfficePartVO.getSgroupId()==null?"":inOfficePartVO.getSgroupId()) + "|"
							+ (inOfficePartVO.getOfficeCd()==null?"":inOfficePartVO.getOfficeCd()) + "|"
							+ (inOfficePartVO.getUserId()==null?"":inOfficePartVO.getUserId()) + "|"
							+ (inOfficePartVO.getUserNm()==null?"":inOfficePartVO.getUserNm()) + "|"
							+ (inOfficePartVO.getOfficeTel()==null?"":inOfficePartVO.getOfficeTel()) + "|"
							+ (inOfficePartVO.getOfficeFax()==null?"":inOfficePartVO.getOfficeFax()) + "|"
							+ (inOfficePartVO.getOfficePtIx()) + "|"
							+ (inOfficePartVO.getOfficePtIsUse()==null?"":inOfficePartVO.getOfficePtIsUse()) + "|"
							+ (inOfficePartVO.getModify_dts()) + "|"
							+ (inOfficePartVO.getRegister_dts())
							+ "]";
						log.fatal("inOfficePartVOTxt::"+inOfficePartVOTxt);

						String mrowTxt="";
						if(mrow != null) {
						// Snapshot of the matched record for the log. It stays empty when there is
						// no match.
						mrowTxt="["
							+ (mrow.getSgroupId()==null?"":mrow.getSgroupId()) + "|"
							+ (mrow.getOfficeCd()==null?"":mrow.getOfficeCd()) + "|"
							+ (mrow.getUserId()==null?"":mrow.getUserId()) + "|"
							+ (mrow.getUserNm()==null?"":mrow.getUserNm()) + "|"
							+ (mrow.getOfficeTel()==null?"":mrow.getOfficeTel()) + "|"
							+ (mrow.getOfficeFax()==null?"":mrow.getOfficeFax()) + "|"
							+ (mrow.getOfficePtIx()) + "|"
							+ (mrow.getOfficePtIsUse()==null?"":mrow.getOfficePtIsUse()) + "|"
							+ (mrow.getModify_dt()) + "|"
							+ (mrow.getRegister_dt())
							+ "]"
							;
						}
						log.fatal("mrowTxt::"+mrowTxt);
						if(mrow != null) {
							// An etc value of "2" selects the multi-record path, where every
							// record of the office is fetched and compared by user id.
							if(mrow.getEtc()!=null&&!mrow.getEtc().equals("")&&mrow.getEtc().equals("2")) {
								//엑셀의 데이타 값을 기반으로 시작
								//조직에 담당자가 2명이면 둘중에 같은 아이디값의 데이타를 업데이트 한다
								//같은 데이타가 없으면 인서트 한다.
								int inchecknum = 0;
								String codesup = "";
								/* 해당하는 조직의 담당자 목록 전부 가져오기 */
								List<OfficePartVO> lists = officePartService.getOfficeTelMatchingVOV2(map);
								if ( lists != null && lists.size() > 0 ) {
								// Counts the records in the office already held by this user. Any
								// match means nothing is written for this row.
								for (OfficePartVO mrow2  : lists) {
									if ( (mrow2.getUserId() != null && !mrow2.getUserId().equals("")) && (inOfficePartVO.getUserId() != null && !inOfficePartVO.getUserId().equals("")) && mrow2.getUserId().equals(inOfficePartVO.getUserId())) {
										//일단 같은게 있음 그다음 부장 작업하면됨
										inchecknum++;
									}
								}

								if ( inchecknum == 0 ) {
									// With no match, each record is offered to the update helper
									// in turn. The first "UPDATE_OK" ends the loop, and "ERROR"
									// aborts the upload through ProbeException.
									for (OfficePartVO mrow2  : lists) {
										codesup = responsiblePersonDesignatedCodeUp(mrow2,inOfficePartVO,wt,id,AccessDate,ClntIP,inOfficePartVOTxt,mrowTxt,logWorkIs,filename);
										if ( codesup != null && !codesup.equals("") && codesup.equals("UPDATE_NOT") && (mrow2.getUserId() != null && !mrow2.getUserId().equals("")) && (inOfficePartVO.getUserId() != null && !inOfficePartVO.getUserId().equals("")) && mrow2.getUserId().equals(inOfficePartVO.getUserId())) {
											//일단 같은게 있음 그다음 부장 작업하면됨
											inchecknum++;
										}
										if ( codesup != null && !codesup.equals("") && codesup.equals("UPDATE_OK") ) {
											inchecknum++;
											break;
										}
										if ( codesup != null && !codesup.equals("") && codesup.equals("ERROR") ) {
											throw new ProbeException("ERROR_123");
										}
									}
								}

								// If no record accepted the update, the row is inserted as new;
								// passing null for mrow lets the insert helper go ahead.
								if ( inchecknum == 0 ) {
									// insert 부장작업일경우
									String codesupOk = "";
									try {
										codesupOk = responsiblePersonDesignatedCodeWriteOk(null,inOfficePartVO,wt,id,AccessDate,ClntIP,inOfficePartVOTxt,mrowTxt,logWorkIs,filename);
										if ( codesupOk != null && codesupOk.equals("ERROR") ) {
											throw new ProbeException("ERROR_124");
										}
									} catch (Exception e2) {
										e2.printStackTrace();
										throw e2;
									}
								}
								}
								//엑셀의 데이타 값을 기반으로 종료
							}else {
								// Single-record path: the helper first tries to fill the existing
								// record. On "UPDATE_NOT" the insert helper is tried, and it adds
								// a row only for the same office with a different user.
								String codesup = "";
								String codesupOk = "";
								try {
									codesup = responsiblePersonDesignatedCodeUp(mrow,inOfficePartVO,wt,id,AccessDate,ClntIP,inOfficePartVOTxt,mrowTxt,logWorkIs,filename);
									if ( codesup != null && !codesup.equals("") && codesup.equals("ERROR") ) {
										throw new ProbeException("ERROR_124");
									}

									if ( codesup != null && !codesup.equals("") && codesup.equals("UPDATE_NOT") ) {
											codesupOk = responsiblePersonDesignatedCodeWriteOk(mrow,inOfficePartVO,wt,id,AccessDate,ClntIP,inOfficePartVOTxt,mrowTxt,logWorkIs,filename);
											if ( codesupOk != null && !codesupOk.equals("") && codesupOk.equals("ERROR") ) {
												throw new ProbeException("ERROR_124");
											}
									}
								} catch (Exception e2) {
									e2.printStackTrace();
									throw e2;
								}
							}
						} else {
							//insert 부장작업일경우
							String codesupOk = "";
							// With no record for this office, the row is inserted directly.
							try {
								codesupOk = responsiblePersonDesignatedCodeWriteOk(mrow,inOfficePartVO,wt,id,AccessDate,ClntIP,inOfficePartVOTxt,mrowTxt,logWorkIs,filename);
								if ( codesupOk != null && codesupOk.equals("ERROR") ) {
									throw new ProbeException("ERROR_124");
								}
								} catch (Exception e2) {
								e2.printStackTrace();
								throw e2;
							}
						}
						/********************************
						/*사용자 조직도 정보 등록 종료
						/**********************************/
					}
					// On success the stream is closed and the upload deleted, and the finally
					// block repeats this for error exits.
					fi.close();
					if ( new File(rootPath+uploadPath+"/excel/"+realFile).exists() ) {
						new File(rootPath+uploadPath+"/excel/"+realFile).delete();
					}
				} catch (Exception e) {
					// Any failure, including the ProbeException thrown for helper errors, is
					// logged and the handler returns an empty view name instead of the completion
					// alert.
					log.error(e.getMessage(), e);
					return "";
				} finally {
					// Releases the workbook and stream, deletes the uploaded file when the stream
					// was opened, and closes wt when logging is on.
					if ( workbook != null ) {
						workbook.close();
					}
					if ( fi != null ) {
						try {
							fi.close();
						} catch (Exception ignore) {
						}
						if ( new File(rootPath+uploadPath+"/excel/"+realFile).exists() ) {
							new File(rootPath+uploadPath+"/excel/"+realFile).delete();
						}
					}
					if ( logWorkIs != null && logWorkIs.equals("true") ) {
						if ( wt != null ) {
							try {
								wt.close();
							} catch (Exception ignore) {
							}
						}
					}
				}

				// 최종작업 / 완료되었습니다.
				egovMessageSource.alert("일괄업로드가 완료되었습니다.", response,  "opener.document.listForm.submit();self.close()");
			} else {
				// When no file was saved, or the request held no file, a plain alert is returned.
				egovMessageSource.alert("파일이 업로드 가 되지않았습니다.", response);
			}
		} else {
			egovMessageSource.alert("파일이 업로드 가 되지않았습니다.", response);
		}
		return null;
	}

	/**
	 * 사용자 부서 리스트
	 * @param request
	 * @param response
	 * @param officePartVO
	 * @param model
	 * @param searchVO
	 * @return
	 * @throws Exception
	 */
	@RequestMapping({"/cms/officepart/webList.*", "/cms/officepart/mobileList.*"})
	public String selectOfficePartUserList(HttpServletRequest request, HttpServletResponse response,  @ModelAttribute("OfficePartVO") OfficePartVO officePartVO, ModelMap model, @ModelAttribute("searchVO") OfficePartVO searchVO) throws Exception {
		// Optional Globals.search.disableOfficePart value, passed to the query criteria. Lookup
		// errors fall back to an empty value.
		String disableOfficePart = "";
		try {
			disableOfficePart = (egovMessageSource.getMessage("Globals.search.disableOfficePart")==null)?"":egovMessageSource.getMessage("Globals.search.disableOfficePart");
		}catch(Exception ex) {
			disableOfficePart = "";
		}

		boolean pageCheck = false;
		boolean myCheck = false;
		int dpCheck = 0;

		String order = (egovMessageSource.getMessage("Globals.Organization.Order")==null)?"":egovMessageSource.getMessage("Globals.Organization.Order");
		String order2 = (egovMessageSource.getMessage("Globals.Organization.Order2")==null)?"":egovMessageSource.getMessage("Globals.Organization.Order2");

		if(order.equals("")) order = "0";
		int orders = Integer.parseInt(order);

		if (order2.equals("")) order2 = "0";
		int orders2 = Integer.parseInt(order2);

		List<OfficeVO> officeList1 = null;
		List<OfficeVO> officeList2 = null;
		List<OfficeVO> officeList3 = null;
		List<OfficeVO> officeList4 = null;

		String disabled0 = "";
		String disabled1 = "";
		String disabled2 = "";
		String disabled3 = "";
		String disabled4 = "";

		List<SiteGroupVO> sgroupList = null;
        // Role handling is the same as in the admin list: admins keep the requested site group,
        // and others are pinned to their own.
        if (EgovUserDetailsHelper.isRoleAdmin()) {
        	sgroupList = siteGroupService.selectAllSiteGroupList("");
        	officePartVO.setSgroupId(officePartVO.getSgroupId());				//searchVO
        }else if(EgovUserDetailsHelper.isRoleSym()) {
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	officePartVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());		//searchVO
        } else {
        	sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
        	officePartVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());		//searchVO

        	disabled0 = "1";

        	// Users without either role are gated not by their organization id but by
        	// Globals.search.officepart. Any value other than "true" after trimming returns the
        	// alert, and a missing key, which surfaces as a NullPointerException from trim, counts
        	// as "false".
        	String userOpSearch = "false";
        	try {
        		userOpSearch = egovMessageSource.getMessage("Globals.search.officepart").trim();
			} catch (NullPointerException ex) {
				userOpSearch = "false";
			}

        	if ( userOpSearch == null || !userOpSearch.equals("true") ) {
    			egovMessageSource.alertReturn("조직도 설정을 해주시기 바랍니다!", response, "history.back(-1)");
    			return null;
        	} else {
				// Loads the user's own office. A null result skips the depth handling, and the
				// request's level codes decide the search instead.
				OfficeVO vo = officeService.selectOfficeListVO(EgovUserDetailsHelper.getOrgnztId());
				if(vo != null) {
					if(vo.getOfficeDp() > 0) {
						if(vo.getOfficeDp() == 1) {
							dpCheck = 1;
						} else if(vo.getOfficeDp() == 2) {
							dpCheck = 2;
						} else if(vo.getOfficeDp() == 3) {
							dpCheck = 3;
						} else if(vo.getOfficeDp() == 4) {
							dpCheck = 4;
						}
					}

					// The override when pagingCheck is "1", and the depth handling after it,
					// repeat selectOfficePartList.
					if((officePartVO.getPagingCheck() != null && !officePartVO.getPagingCheck().equals("")) && officePartVO.getPagingCheck().equals("1")) {
						if(officePartVO.getOfficeCd4() != null && officePartVO.getOfficeCd4().length() > 0) {
							vo.setOfficeCd(officePartVO.getOfficeCd4());
							vo.setOfficeDp(4);
							pageCheck = true;
						} else if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
							vo.setOfficeCd(officePartVO.getOfficeCd3());
							vo.setOfficeDp(3);
							pageCheck = true;
						} else if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
							vo.setOfficeCd(officePartVO.getOfficeCd2());
							vo.setOfficeDp(2);
							pageCheck = true;
						} else if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
							vo.setOfficeCd(officePartVO.getOfficeCd());
							vo.setOfficeDp(1);
							pageCheck = true;
						}
					}
					log.fatal("==============================================>02>:"+vo);

					// Per-depth prefixes, locks and option lists follow the admin list handler,
					// driven by orders, orders2, the override and the real depth.
					if(vo.getOfficeDp() > 0) {
						if(vo.getOfficeDp() == 1) {
							String myOrganizationCode1 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCodeDp(1);
							officePartVO.setSearchOffice(myOrganizationCode1.substring(0,4));

							officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
							officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);

							officePartVO.setOfficeCd(myOrganizationCode1);

							disabled1 = "1";
							log.fatal("==============================================>01>:"+officePartVO);
						} else if(vo.getOfficeDp() == 2) {
							disabled1 = "1";

							String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCode2(myOrganizationCode2);
							officePartVO.setMyOrganizationCodeDp(2);

							// At depth 2, orders2 chooses between an orders2-character prefix and
							// the 7-character prefix.
							if(orders2 > 0) {
								if(!pageCheck) {
									officePartVO.setSearchOffice(myOrganizationCode2.substring(0,orders2));
								} else {
									officePartVO.setSearchOffice(myOrganizationCode2.substring(0,7));

									if(dpCheck > 0) {
										if(dpCheck == 1) {

										} else if(dpCheck == 2) {

										} else if(dpCheck == 3) {
											disabled2 = "1";
										} else if(dpCheck == 4) {
											disabled2 = "1";
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);

								officePartVO.setOfficeCd(myOrganizationCode1);
							} else {
								officePartVO.setSearchOffice(myOrganizationCode2.substring(0,7));

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);

								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);

								disabled2 = "1";

								if(dpCheck > 0) {
									if(dpCheck == 1) {
										disabled2 = "";
									} else if(dpCheck == 2) {
										if(orders2 > 0) disabled2 = "";
									}
								}
							}
							log.fatal("==============================================>02>:"+officePartVO);
				        }else if(vo.getOfficeDp() == 3) {
							disabled1 = "1";
							disabled2 = "1";

							String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd().substring(0,7) + "000000";
							String myOrganizationCode3 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCode2(myOrganizationCode2);
							officePartVO.setMyOrganizationCode3(myOrganizationCode3);
							officePartVO.setMyOrganizationCodeDp(3);

							// At depth 3, the prefix is orders characters or 10 characters, with
							// the same lock adjustments as the admin list.
							if(orders > 0) {
								if(!pageCheck) {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,orders));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));
									}
								} else {
									officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

									if(dpCheck > 0) {
										if(dpCheck == 1) {
											disabled2 = "";
										} else if(dpCheck == 2) {
											if(orders2 > 0) disabled2 = "";
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeList4 = officeService.officeDwrDpList(4, myOrganizationCode3);

								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);
							} else {
								if(!pageCheck) {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

										disabled3 = "1";
									}
								} else {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode3.substring(0,10));

										if(dpCheck > 0) {
											if(dpCheck == 1) {
												disabled2 = "";
											} else if(dpCheck == 2) {
												disabled3 = "";
											} else if(dpCheck == 3) {
												disabled3 = "1";
											}
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeList4 = officeService.officeDwrDpList(4, myOrganizationCode3);

								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);
								officePartVO.setOfficeCd3(myOrganizationCode3);
							}
				        }else if(vo.getOfficeDp() == 4) {
							disabled1 = "1";
							disabled2 = "1";

							String myOrganizationCode1 = vo.getOfficeCd().substring(0,4) + "000000000";
							String myOrganizationCode2 = vo.getOfficeCd().substring(0,7) + "000000";
							String myOrganizationCode3 = vo.getOfficeCd().substring(0,10) + "000";
							String myOrganizationCode4 = vo.getOfficeCd();
							officePartVO.setMyOrganizationCode1(myOrganizationCode1);
							officePartVO.setMyOrganizationCode2(myOrganizationCode2);
							officePartVO.setMyOrganizationCode3(myOrganizationCode3);
							officePartVO.setMyOrganizationCode4(myOrganizationCode4);
							officePartVO.setMyOrganizationCodeDp(3);

							// At depth 4, the prefix is orders characters, 10 characters or the
							// full 13, with the same lock adjustments as the admin list.
							if(orders > 0) {
								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);

								if(!pageCheck) {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,orders));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,10));
									}
								} else {
									officePartVO.setSearchOffice(myOrganizationCode4.substring(0,13));

									if(dpCheck > 0) {
										if(dpCheck == 1) {
											disabled2 = "";
										} else if(dpCheck == 2) {
											if(orders2 > 0) disabled2 = "";
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeList4 = officeService.officeDwrDpList(4, myOrganizationCode3);
							} else {
								disabled3 = "1";

								if(!pageCheck) {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,10));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,13));

										disabled4 = "1";
									}
								} else {
									if(orders2 > 0) {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,10));
									} else {
										officePartVO.setSearchOffice(myOrganizationCode4.substring(0,13));
										if(dpCheck > 0) {
											if(dpCheck == 1) {
												disabled2 = "";
												disabled3 = "";
											} else if(dpCheck == 2) {
												disabled3 = "";
											} else if(dpCheck == 3) {

											} else if(dpCheck == 4) {
												disabled4 = "1";
											}
										}
									}
								}

								officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());
								officeList2 = officeService.officeDwrDpList(2, myOrganizationCode1);
								officeList3 = officeService.officeDwrDpList(3, myOrganizationCode2);
								officeList4 = officeService.officeDwrDpList(4, myOrganizationCode3);

								officePartVO.setOfficeCd(myOrganizationCode1);
								officePartVO.setOfficeCd2(myOrganizationCode2);
								officePartVO.setOfficeCd3(myOrganizationCode3);
								officePartVO.setOfficeCd4(myOrganizationCode4);
							}
				        }
						// Marks that the user's own office drove the search, which skips the
						// request-based fallback below.
						myCheck = true;
					}
				}
        	}
        }

		// Fallback search prefix taken from the deepest level code in the request.
		if(!myCheck) {
			if(officePartVO.getOfficeCd4() != null && officePartVO.getOfficeCd4().length() > 0) {
				officePartVO.setSearchOffice(officePartVO.getOfficeCd4());
			} else if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
				officePartVO.setSearchOffice(officePartVO.getOfficeCd3().substring(0,10));
			} else if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
				officePartVO.setSearchOffice(officePartVO.getOfficeCd2().substring(0,7));
			} else if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
				officePartVO.setSearchOffice(officePartVO.getOfficeCd().substring(0,4));
			}
		}

		//부장정보 조회기능
		int totCnt = officePartService.userSelectOpListTotCnt(officePartVO);//부장정보 조회기능

		// The disable flag is set after the count, so only the list query below receives it.
		officePartVO.setDisableOfficePart(disableOfficePart);


		// /** paging */ : "Globals.search.recordCountPerPage"

		int recordCountPerPage = 10;
		// Globals.search.recordCountPerPage sets the page-link block size through setPageSize, not
		// the rows per page, which still come from pageUnit. A missing or non-numeric value gives
		// 10.
		try {
			recordCountPerPage = Integer.parseInt(egovMessageSource.getMessage("Globals.search.recordCountPerPage").trim());
			System.out.println("###############################"+recordCountPerPage);
		}catch (Exception ex) {
			System.out.println("ERROR "+ex);
			recordCountPerPage = 10;
		}


		PaginationInfo paginationInfo = new PaginationInfo();
		paginationInfo.setCurrentPageNo(officePartVO.getPageIndex());
		paginationInfo.setRecordCountPerPage(officePartVO.getPageUnit());
		paginationInfo.setPageSize(recordCountPerPage); // 10개씩 수정가능함
		//paging
		officePartVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		officePartVO.setLastIndex(paginationInfo.getLastRecordIndex());
		officePartVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());
		paginationInfo.setTotalRecordCount(totCnt);
		// Clamps a page past the end to the last page, as in the admin list. Example: 10 rows per
		// page and 23 rows put page 5 back to page 3.
		if(paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount()) {
			officePartVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			officePartVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
		}

		model.addAttribute("paginationInfo", paginationInfo);


		officePartVO.setOrderField("officeDp asc,officesortix ASC,A.OFFICE_PT_IX");
		officePartVO.setOrderSort("ASC");


		log.fatal("########################################################################################################### selectOfficePartList # start");
		// The rows come from the public list query, which uses the criteria built above, including
		// searchOffice and the disable flag.
		List<OfficePartVO> officePartListTmp = officePartService.userSelectOpList(officePartVO);//부장정보 조회기능
		log.fatal("########################################################################################################### selectOfficePartList # end");

		List<OfficePartVO> officePartList = new ArrayList<OfficePartVO>();
		if (officePartListTmp != null && officePartListTmp.size() > 0) {
	        // Each row receives its site-group name by a separate lookup.
	        for (OfficePartVO viewVO : officePartListTmp) {
	        	SiteGroupVO siteVO = siteGroupService.siteGroupInfo(viewVO.getSgroupId());

	        	viewVO.setSgroupNm(siteVO.getSgroupNm());

	            officePartList.add(viewVO);
	        }
		}

		// The depth stays 0 when no own-office branch ran. The level-1 options then come from the
		// site group.
		if ( officePartVO.getMyOrganizationCodeDp() == 0) officeList1 = officeService.selectNotOfficeSgroupList(1, officePartVO.getSgroupId());

		log.fatal("==============================================>05>:"+officePartVO);
		// Normalises the level codes into zero-padded parent prefixes for the view, as in the
		// admin list.
		if(officePartVO.getOfficeCd4() != null && officePartVO.getOfficeCd4().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd4().substring(0,4) + "000000000");
			officePartVO.setOfficeCd2(officePartVO.getOfficeCd4().substring(0,7) + "000000");
			officePartVO.setOfficeCd3(officePartVO.getOfficeCd4().substring(0,10) + "000");
			officePartVO.setOfficeCd4(officePartVO.getOfficeCd4());
		} else if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd3().substring(0,4) + "000000000");
			officePartVO.setOfficeCd2(officePartVO.getOfficeCd3().substring(0,7) + "000000");
			officePartVO.setOfficeCd3(officePartVO.getOfficeCd3().substring(0,10) + "000");
		} else if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd2().substring(0,4) + "000000000");
			officePartVO.setOfficeCd2(officePartVO.getOfficeCd2().substring(0,7) + "000000");
		} else if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
			officePartVO.setOfficeCd(officePartVO.getOfficeCd().substring(0,4) + "000000000");
		}

		// When the request drove the search, the child options of each selected level are loaded.
		if(!myCheck) {
			if(officePartVO.getOfficeCd() != null && officePartVO.getOfficeCd().length() > 0) {
				officeList2 = officeService.officeDwrDpList(2, officePartVO.getOfficeCd());
			}
			if(officePartVO.getOfficeCd2() != null && officePartVO.getOfficeCd2().length() > 0) {
				officeList3 = officeService.officeDwrDpList(3, officePartVO.getOfficeCd2());
			}
			if(officePartVO.getOfficeCd3() != null && officePartVO.getOfficeCd3().length() > 0) {
				officeList4 = officeService.officeDwrDpList(4, officePartVO.getOfficeCd3());
			}
		}

		model.addAttribute("officePartVO", officePartVO);
		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("officePartList", officePartList);
		model.addAttribute("officeList1", officeList1);
		model.addAttribute("officeList2", officeList2);
		model.addAttribute("officeList3", officeList3);
		model.addAttribute("officeList4", officeList4);
		model.addAttribute("disabled0", disabled0);
		model.addAttribute("disabled1", disabled1);
		model.addAttribute("disabled2", disabled2);
		model.addAttribute("disabled3", disabled3);
		model.addAttribute("disabled4", disabled4);
		// CmsManager receives the request, menu code, contents id and model before the view is
		// chosen.
		CmsManager cm = new CmsManager(request);
		cm.setCMS(officePartVO.getMenuCd(), officePartVO.getContentsSid(), request, model);


		// URIs containing webList get the web view, and any other matched URI gets the mobile
		// view.
		if(request.getRequestURI().indexOf("webList") >= 0) {
			return "rfc3/user/module/office_partW";
		} else {
			return "rfc3/user/module/office_partM";
		}

	}

}
