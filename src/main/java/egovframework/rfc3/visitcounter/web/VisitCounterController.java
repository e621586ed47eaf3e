/*
 * Records one visit row per qualifying request to the public visitcounter page and serves the
 * admin statistics pages by year, month, day, weekday, hour, IP, browser and OS, each with a
 * matching download endpoint. Every statistics handler first calls initSgroupDomain, which fits
 * the bound filter VO to the signed-in user's role and adds the site group and domain lists to the
 * model. The handler then strips separators from the date fields, queries VisitCounterService and
 * hands the rows to the view. List handlers other than iplist also fill a JFreeChart dataset and
 * write a JPEG through createBarChart, createLineChart or createRotationChart; only the returned
 * file name reaches the view. The visit recorder relies on the session attribute "counter", and
 * the chart methods set ChartFactory's shared chart theme before each chart they build.
 */
package egovframework.rfc3.visitcounter.web;

import egovframework.rfc3.common.util.ClientBindingListener;
import egovframework.rfc3.common.util.EgovDateUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.vo.CommonReferVO;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.iam.vo.SiteGroupVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.visitcounter.service.VisitCounterService;
import egovframework.rfc3.visitcounter.vo.VisitCounterVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import egovframework.rte.ptl.mvc.tags.ui.pagination.PaginationInfo;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.util.Rotation;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Visitcounter Domain 메뉴 컨트롤 클래스
 *
 **/

@Controller
@SessionAttributes(types = SessionVO.class)
@RequestMapping({"", "/", "/{contextPath}/"})
public class VisitCounterController {

	// Two keys are read through this source: the visitcounter auto-increase switch in
	// listMenuGrade and Globals.RootPath, the base folder under which all chart images are
	// written.
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "SiteGroupService") private SiteGroupService siteGroupService;

	@Resource(name = "DomainService") private DomainService domainService;

	@Resource(name = "VisitCounterService") private VisitCounterService visitCounterService;

    // Its getNextLongId value becomes the counterSid of each new visit row; it is called only on
    // the path that inserts a row.
    @Resource(name = "RFCCounterIdGnrService") private EgovIdGnrService egovIdgenCounterService;


	/**
	 * 방문자 접속 정보를 기록한다.
	 *
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 **/
	@RequestMapping(value="/visitcounter/visitcounter.*")
	public String listMenuGrade(@ModelAttribute("commonReferVO") CommonReferVO commonReferVO, HttpServletRequest request, ModelMap model) throws Exception  {

		// getSession() with no argument creates a session when none exists, so a first-time
		// visitor gets one and the "counter" flag set after the insert can be stored in it.
		HttpSession httpSession = request.getSession();

		// Null until this session has recorded a visit; the insert path below sets it to "TRUE".
		String check = (String) httpSession.getAttribute("counter");

		VisitCounterVO counterVO = new VisitCounterVO();


		/*-----------------------------------------------------------------------------*/
		//-- 방문자 통계 기능을 발동할지 하지 않을지 여부를 파악한다.
		/*-----------------------------------------------------------------------------*/
		String isAutoIncrease = "false";

		// A missing or unreadable key falls back to "false", which means counting at most once per
		// session.
		try { isAutoIncrease = egovMessageSource.getMessage("Globals.visitcounter.isAutoIncrease"); } catch ( Exception e ) { isAutoIncrease = "false"; }

		boolean finalcheck = true;

		// Decision table: "false" with no session flag records the first visit of the session;
		// "true" records every request; "false" after a recorded visit, or any other text (the
		// comparison is case-sensitive, so "TRUE" counts as other), records nothing.
		if ( "false".equals(isAutoIncrease) && ( check == null || check.length() == 0 )) {

			finalcheck = true;

		} else if ( "true".equals(isAutoIncrease) ) {

			finalcheck = true;

		} else {

			finalcheck = false;

		}

		if ( finalcheck ) {

			/*-----------------------------------------------------------------------------*/
			//-- IP주소, OS Type, BROWSER Type 구하기
			/*-----------------------------------------------------------------------------*/
			String userAgent = request.getHeader("user-agent") == null ? "Etc" : request.getHeader("user-agent");

			//Browser 구분
			int index;
			int endIndex;
			int semiIndex;
			String browser = null;
			String os = null;

			// A missing user-agent header becomes "Etc", which matches none of these tests and
			// ends as "unknown". Tests run in order and the first match wins, which matters
			// because agents carry several tokens: Edge agents also contain "Chrome", and Chrome
			// agents also contain "Safari". For MSIE the text runs from "MSIE" to the next
			// semicolon, e.g. "...MSIE 9.0; Windows..." gives "MSIE 9.0".
			if ((index = userAgent.indexOf("MSIE")) != -1) { // IE

				browser = userAgent.substring(index);
				endIndex = browser.indexOf(";");

				if (endIndex != -1) {

					browser = browser.substring(0, endIndex);

				}

				// An Opera agent that also contains "MSIE" takes the Opera text, overriding the
				// MSIE result just computed.
				if (userAgent.indexOf("Opera") != -1) { // opera

					browser = userAgent.substring(userAgent.indexOf("Opera"));

				}

			} else if (userAgent.indexOf("Firefox") != -1) { // FF
				// Firefox is tested before the "rv:11" token, so a Firefox agent whose rv value
				// starts with 11, such as "rv:115.0", still counts as Firefox.
				browser = userAgent.substring(userAgent.indexOf("Firefox"));

			} else if (userAgent.indexOf("rv:11") != -1) { // IE11
				// IE11 agents carry no "MSIE" token, so the rv:11 marker is mapped to this fixed
				// label.
				browser = "MSIE 11";

			} else if (userAgent.indexOf("Netscape") != -1) { // NN
				browser = userAgent.substring(userAgent.indexOf("Netscape"));

			} else if (userAgent.indexOf("Edge") != -1) { // EDGE
				browser = userAgent.substring(userAgent.indexOf("Edge"));

			} else if (userAgent.indexOf("Chrome") != -1) { // Chrome
				browser = userAgent.substring(userAgent.indexOf("Chrome"));

			} else if (userAgent.indexOf("Safari") != -1) { // Safari
				browser = userAgent.substring(userAgent.indexOf("Safari"));

			} else {

				browser= "unknown";

			}

			if (browser.length() > 15) {

				browser = browser.substring(0, 14);

			}

			//OS 구분
			if ((index = userAgent.indexOf("Windows")) != -1) {

				// Only Windows is recognised; every other platform is stored as "unknown". The
				// Windows text is cut at the first ")" and then at the first ";", e.g. "Windows NT
				// 10.0; Win64; x64) ..." gives "Windows NT 10.0".
				os = userAgent.substring(index);

			} else {

				os = "unknown";

			}

			if ((endIndex = os.indexOf(")")) != -1) {

				os = os.substring(0, endIndex);

			}

			if ((semiIndex = os.indexOf(";")) != -1) {

				os = os.substring(0, semiIndex);

			}

			// Same 15-to-14 rule as the browser value; "Windows NT 10.0" is exactly 15 characters
			// long and stays whole.
			if (os.length() > 15) {

				os = os.substring(0, 14);

			}

			//전 접속 페이지
			String referer = commonReferVO.getRefer();
			System.out.println("reffer==================" + referer);
			// The referer comes from the bound commonReferVO field, not from the Referer header,
			// and is capped at 255 characters; null is stored as null.
			if ( referer != null && referer.length() > 255 ) {

				referer = referer.substring(0, 255);

			}

			counterVO.setBrowser(browser); // Browser 구하기
			counterVO.setConnectOs(os);     // OS
			// The stored IP is getRemoteAddr, the address of the directly connected peer as the
			// container reports it.
			counterVO.setConnectIp(request.getRemoteAddr()); //IP

			DomainVO tmpDVO = new DomainVO();
			// The site lookup keys on the host name and port the request was addressed to, so one
			// application serving several domains files each visit under the site group and domain
			// mapped to that pair.
			tmpDVO.setDomain(request.getServerName());
			tmpDVO.setPort(Integer.toString(request.getServerPort()));

			DomainVO siteDomainVO = domainService.selectDomainSgroupId(tmpDVO);

			// An id is drawn only when a visit is actually recorded, so skipped requests consume
			// no ids.
			counterVO.setCounterSid(egovIdgenCounterService.getNextLongId());
			counterVO.setSgroupId(siteDomainVO.getSgroupId());
			counterVO.setDomainId(siteDomainVO.getDomainId());

			counterVO.setReferer(referer);
			Calendar accessCal = Calendar.getInstance();
			Date accessDate = accessCal.getTime();
			// Date and time are formatted from the same Date object, so they cannot straddle
			// midnight; e.g. 5 March 2024 at 14:07:09 is stored as "20240305" and "140709".
			counterVO.setAccessDate(EgovDateUtil.getDate(accessDate, "yyyyMMdd"));
			counterVO.setAccessTime(EgovDateUtil.getDate(accessDate, "HHmmss"));
			// Stored with Calendar numbering, Sunday 1 through Saturday 7; weeklist maps these
			// same constants back to day names.
			counterVO.setDayOfWeek(new Integer(accessCal.get(Calendar.DAY_OF_WEEK)));

			visitCounterService.insertCounter(counterVO);

			// The flag is set only after insertCounter returns, so if the insert throws, the flag
			// stays unset and under the "false" setting the next request in the session tries
			// again.
			httpSession.setAttribute("counter", "TRUE");

			httpSession.setAttribute("client", new ClientBindingListener());

		}

		// The same view name is returned whether or not a visit was recorded.
		return "rfc3/user/visitcounter/visitcounter";

	}

	// Fits the filter VO to the caller's role and adds "sgroupList" and "domainList" to the model.
	// The admin test comes first, so it wins when a user holds several roles: admins get every
	// site group and the domains of whatever sgroupId the request carries. For sym and
	// ROLE_RESTRICTED users the request's sgroupId is overwritten with the user's own. Any other
	// role adds both lists as null and leaves the VO as bound.
	private void initSgroupDomain(VisitCounterVO visitCounterVO, ModelMap model) throws Exception {

		List<SiteGroupVO> sgroupList = null;
		List<DomainVO> domainList = null;

		if (EgovUserDetailsHelper.isRoleAdmin()) {

			sgroupList = siteGroupService.selectAllSiteGroupList("");
			domainList = domainService.selectDomainListForSgroupId(visitCounterVO.getSgroupId());

		} else if (EgovUserDetailsHelper.isRoleSym()) {

			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			domainList = domainService.selectDomainListForSgroupId(EgovUserDetailsHelper.getSgroupId());
			visitCounterVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());

		} else if (EgovUserDetailsHelper.isRole("ROLE_RESTRICTED")) {

			sgroupList = siteGroupService.selectAllSiteGroupList(EgovUserDetailsHelper.getSgroupId());
			// Restricted users get only the domains matched by both their site group and their
			// user id, and the VO is flagged as a domain admin for the queries.
			domainList = domainService.selectDomainUserAdminList(EgovUserDetailsHelper.getSgroupId(), EgovUserDetailsHelper.getId());

			visitCounterVO.setSgroupId(EgovUserDetailsHelper.getSgroupId());

			visitCounterVO.setIsDomainAdmin(true);

			String myDomainList = "";

			if ( domainList != null ) {

				// Builds a quoted, comma-joined id list for the statistics queries, with no comma
				// after the last item; e.g. ids D1 and D2 give " 'D1',  'D2' ".
				for ( int i = 0; i < domainList.size(); i++ ) {

					DomainVO tmpVO = domainList.get(i);

					if ( (i + 1) == domainList.size() ) {

						myDomainList += " '" + tmpVO.getDomainId() + "' ";

					} else {

						myDomainList += " '" + tmpVO.getDomainId() + "', ";

					}

				}

			}

			// A null or empty domain list yields "'UNKNOWN'", so a restricted user's list is never
			// empty text.
			if ( myDomainList.length() == 0 ) {

				myDomainList = "'UNKNOWN'";

			}

			visitCounterVO.setMyDomainList(myDomainList);

		}

		model.addAttribute("sgroupList", sgroupList);
		model.addAttribute("domainList", domainList);


	}

	/**
     * 방문자(년간) 통계 결과를 보여준다.
     *
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/yearlist.sko")
	public String yearlist(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Must run before the query, because it may overwrite sgroupId and set the domain
    	// restriction that the query reads.
    	initSgroupDomain(visitCounterVO, model);

		String type = "";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

    	// Thousands separators and spaces are stripped, e.g. "2,024" becomes "2024". Unlike
    	// monthlist, no default is applied, so a null date is passed to the query unchanged.
    	if ( visitCounterVO.getAccessDate() != null ) {

    		visitCounterVO.setAccessDate(visitCounterVO.getAccessDate().replace(",", ""));
    		visitCounterVO.setAccessDate(visitCounterVO.getAccessDate().replace(" ", ""));

    	}

    	// selectYearCounter serves years, months and days alike; only dateLength differs (4 here,
    	// 6 in monthlist, 8 in datelist), and each handler reads the returned accessDate to that
    	// length.
    	visitCounterVO.setDateLength(4);
    	type = "year";
    	List<VisitCounterVO> counterVOList = visitCounterService.selectYearCounter(visitCounterVO);

    	DefaultCategoryDataset dataset = new DefaultCategoryDataset();
    	DefaultPieDataset datasetPie = new DefaultPieDataset();
		List<String> labels= new ArrayList<String>();

    	// Each row becomes one pie slice whose key carries both year and count, e.g. year 2023
    	// with 1500 visits gives "2023년 (Value : 1500)"; setValue on an existing key replaces that
    	// slice's value.
    	for (VisitCounterVO c : counterVOList ) {

    		labels.add(c.getAccessDate().substring(0,4)+"년");

			datasetPie.setValue(
			             c.getAccessDate().substring(0,4) + "년 (Value : " + c.getAccessCount() + ")",
			             c.getAccessCount()
			         );

        }

   		title = "년간 통계";
   		chart = "rotation";

		// The image is written under a per-user chart_year name, and the view receives only the file name.
		String fileName = createRotationChart(title, type, datasetPie, true, true, false);

		model.addAttribute("counterVOList", counterVOList);
		model.addAttribute("fileName", fileName);
		model.addAttribute("counterVO", visitCounterVO);

		return "rfc3/cms/visitcounter/yearlist";

	}

    /**
     * 방문자 통계(년간) 결과를 엑셀 형태로 보여준다.
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/yeardownload.sko")
	public String yeardownload(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Same scoping, cleanup and query as yearlist, with no chart; the view receives only the
    	// rows.
    	initSgroupDomain(visitCounterVO, model);

		String type = "";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

    	if ( visitCounterVO.getAccessDate() != null ) {

    		visitCounterVO.setAccessDate(visitCounterVO.getAccessDate().replace(",", ""));
    		visitCounterVO.setAccessDate(visitCounterVO.getAccessDate().replace(" ", ""));

    	}

    	visitCounterVO.setDateLength(4);
    	type = "year";
    	List<VisitCounterVO> counterVOList = visitCounterService.selectYearCounter(visitCounterVO);

		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/yeardownload";

	}

    /**
     * 방문자(월간) 통계 결과를 보여준다.
     *
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/monthlist.sko")
	public String monthlist(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Must run first so the role-based sgroupId and domain restriction are in place before the
    	// query.
    	initSgroupDomain(visitCounterVO, model);

    	String type = "";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

    	if ( visitCounterVO.getAccessDate() != null ) {

			visitCounterVO.setAccessDate(visitCounterVO.getAccessDate().replace(",", ""));
    		visitCounterVO.setAccessDate(visitCounterVO.getAccessDate().replace(" ", ""));

    	}

    	// With no year chosen, the current year is used, e.g. "2024". The chart title below reads
    	// the first four characters of this value.
    	if ( visitCounterVO.getAccessDate() == null || "".equals(visitCounterVO.getAccessDate()) ) {

    		visitCounterVO.setAccessDate(EgovDateUtil.getDate(new Date(), "yyyy"));

    	}

    	visitCounterVO.setDateLength(6);
   		type = "month";

		List<VisitCounterVO> counterVOList = visitCounterService.selectYearCounter(visitCounterVO);

		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		DefaultPieDataset datasetPie = new DefaultPieDataset();
		List<String> labels= new ArrayList<String>();

		// All twelve months are added as zero first, so months without visits still appear and the
		// columns stay in calendar order.
		for ( int i = 1; i <= 12; i++ ) {

			labels.add(i+"월");

			dataset.addValue(0, rowKey, i + "월");

		}

    	for (VisitCounterVO c : counterVOList ) {

			// The month digits are parsed to an int to drop the leading zero, so the key matches a
			// pre-filled column, e.g. "202403" gives "03", then 3, then "3월".
			dataset.setValue(c.getAccessCount(), rowKey, Integer.parseInt(c.getAccessDate().substring(4,6)) + "월");

        }

   		title = visitCounterVO.getAccessDate().substring(0,4) + "년 월간 통계";
		chart = "bar";

		// Width and height of 0 take the bar chart's default size.
		String fileName = createBarChart(title, "", "", dataset, PlotOrientation.VERTICAL, type, false, true, false,0,0);

		model.addAttribute("fileName", fileName);

		// 방문자(년간) Year String Array 구하기
    	VisitCounterVO tempCounterVO = new VisitCounterVO();
    	// A fresh VO carrying only dateLength 4 feeds the year selector, so this query is not
    	// narrowed by the chosen year or by initSgroupDomain's role settings.
    	tempCounterVO.setDateLength(4);
    	List<VisitCounterVO> yearVOList = visitCounterService.selectYearCounter(tempCounterVO);

    	// Keyed by year, so repeated years collapse to one entry; HashMap iteration order is not
    	// sorted.
    	HashMap<String, String> yearlist = new HashMap<String, String>();
    	for(  VisitCounterVO c : yearVOList ) {

			yearlist.put(c.getAccessDate().substring(0,4), c.getAccessDate().substring(0,4));

    	}

		model.addAttribute("counterVOList", counterVOList);
		model.addAttribute("yearlist", yearlist);
		model.addAttribute("counterVO", visitCounterVO);

		return "rfc3/cms/visitcounter/monthlist";

	}

    /**
     * 방문자 통계(월간) 결과를 엑셀 형태로 보여준다.
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/monthdownload.sko")
	public String monthdownload(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Same scoping, cleanup, default year and month-level query as monthlist, without the
    	// chart or the year selector.
    	initSgroupDomain(visitCounterVO, model);

		String type = "";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

	 	if ( visitCounterVO.getAccessDate() != null ) {

			visitCounterVO.setAccessDate(visitCounterVO.getAccessDate().replace(",", ""));
			visitCounterVO.setAccessDate(visitCounterVO.getAccessDate().replace(" ", ""));

		}

		if ( visitCounterVO.getAccessDate() == null || "".equals(visitCounterVO.getAccessDate()) ) {

			// The current year stands in when no year is given, matching what monthlist shows by
			// default.
			visitCounterVO.setAccessDate(EgovDateUtil.getDate(new Date(), "yyyy"));

		}

		visitCounterVO.setDateLength(6);
		type = "month";

		List<VisitCounterVO> counterVOList = visitCounterService.selectYearCounter(visitCounterVO);

		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/monthdownload";

	}

    /**
     * 방문자(일간) 통계 결과를 보여준다.
     *
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/datelist.sko")
	public String datelist(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Role scoping comes first, as in the other handlers.
    	initSgroupDomain(visitCounterVO, model);

		String type = "";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

    	if ( visitCounterVO.getAccessDate() != null ) {

    		visitCounterVO.setAccessDate(visitCounterVO.getAccessDate().replace(",", ""));
    		visitCounterVO.setAccessDate(visitCounterVO.getAccessDate().replace(" ", ""));

    	}

    	// No default date is set here; a missing month reaches the query as is, and the day count
    	// below falls back to 31.
    	visitCounterVO.setDateLength(8);
    	type = "day";

		List<VisitCounterVO> counterVOList = visitCounterService.selectYearCounter(visitCounterVO);

		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		DefaultPieDataset datasetPie = new DefaultPieDataset();
		List<String> labels= new ArrayList<String>();

  		int maxDay = 0;
  		// The day count comes from the yyyyMM prefix of accessDate, e.g. "202402" gives 29 and
  		// "202404" gives 30; a null or unparsable value lands in the catch and uses 31.
  		DateFormat df = new SimpleDateFormat("yyyyMM");
  		try {

  			Date date = df.parse(visitCounterVO.getAccessDate());
  			Calendar cal = Calendar.getInstance();
  			cal.setTime(date);
  			maxDay = cal.getActualMaximum(Calendar.DATE);

  		} catch( Exception e ) {

  			maxDay = 31;

  		}

		// Keys are two-digit day strings from "01" up to maxDay, so they match characters 6 to 8
		// of a yyyyMMdd row date, e.g. "20240305" fills "05".
		for ( int i = 0; i < maxDay; i++ ) {

			if ( i < 9 ) {

				labels.add("0" + (i+1));

				dataset.addValue(0, rowKey, "0" + (i+1));

			} else {

				labels.add(Integer.toString(i + 1));

				dataset.addValue(0, rowKey, Integer.toString(i+1));

			}

		}

    	for (VisitCounterVO c : counterVOList ) {

			// A row whose day lies beyond maxDay would add a new column after the pre-filled ones
			// rather than replace a zero.
			dataset.setValue(c.getAccessCount(), rowKey, c.getAccessDate().substring(6,8));

        }

   		title = "일일 통계";

   		// Drawn as a line chart at the default size, since width and height are 0.
   		String fileName = createLineChart(title, "", "", dataset, PlotOrientation.VERTICAL, type, false, true, false,0,0);

		model.addAttribute("fileName", fileName);

		// 방문자(년간) Year String Array 구하기
    	VisitCounterVO tempCounterVO = new VisitCounterVO();
    	tempCounterVO.setDateLength(4);
    	List<VisitCounterVO> yearVOList = visitCounterService.selectYearCounter(tempCounterVO);

    	HashMap<String, String> yearlist = new HashMap<String, String>();
    	for(  VisitCounterVO c : yearVOList ) {

			yearlist.put(c.getAccessDate().substring(0,4), c.getAccessDate().substring(0,4));

    	}

		model.addAttribute("yearlist", yearlist);
		model.addAttribute("counterVO", visitCounterVO);
		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/datelist";

	}

    /**
     * 방문자 통계(일일) 결과를 엑셀 형태로 보여준다.
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/datedownload.sko")
	public String datedownload(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Same day-level query as datelist, without the chart or year selector.
    	initSgroupDomain(visitCounterVO, model);

		String type = "";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

    	if ( visitCounterVO.getAccessDate() != null ) {

    		visitCounterVO.setAccessDate(visitCounterVO.getAccessDate().replace(",", ""));
    		visitCounterVO.setAccessDate(visitCounterVO.getAccessDate().replace(" ", ""));

    	}

    	visitCounterVO.setDateLength(8);
    	type = "day";

		List<VisitCounterVO> counterVOList = visitCounterService.selectYearCounter(visitCounterVO);

		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/datedownload";

	}

    /**
     * 방문자(요일) 통계 결과를 보여준다.
     *
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/weeklist.sko")
	public String weeklist(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Scoping runs before the date cleanup and the query.
    	initSgroupDomain(visitCounterVO, model);

		String type = "week";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

    	// Dates are reduced to digits, e.g. "2024-03-01" becomes "20240301", by removing commas,
    	// spaces and dashes; null is left alone.
    	if ( visitCounterVO.getStartDate() != null ) {

			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(",", ""));
    		visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(" ", ""));
			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace("-", ""));

    	}

    	if ( visitCounterVO.getEndDate() != null ) {

			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(",", ""));
    		visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(" ", ""));
			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace("-", ""));

    	}

    	// Unlike the year, month and day handlers, weekday, hour, IP, browser and OS statistics
    	// filter on a startDate to endDate range.
    	List<VisitCounterVO> counterVOList = visitCounterService.selectWeekCounter(visitCounterVO);


    	DefaultCategoryDataset dataset = new DefaultCategoryDataset();

    	String[] days = { "일요일", "월요일", "화요일", "수요일", "목요일", "금요일", "토요일" };

		// All seven days are added as zero first, in the Sunday-first order of the days array, so
		// the chart keeps that order and shows days without visits.
		dataset.addValue(0, rowKey, days[0]);
		dataset.addValue(0, rowKey, days[1]);
		dataset.addValue(0, rowKey, days[2]);
		dataset.addValue(0, rowKey, days[3]);
		dataset.addValue(0, rowKey, days[4]);
		dataset.addValue(0, rowKey, days[5]);
		dataset.addValue(0, rowKey, days[6]);


		// dayOfWeek uses the Calendar numbering stored at insert time, Sunday 1 to Saturday 7; a
		// value outside 1 to 7 matches no case and is ignored.
		for ( VisitCounterVO counter : counterVOList ) {

			int dayOfWeek = counter.getDayOfWeek();

			switch( dayOfWeek ) {

			// 일요일
			case ( Calendar.SUNDAY ):
				dataset.setValue(counter.getAccessCount(), rowKey, days[0]);
				break;
			// 월요일
			case ( Calendar.MONDAY ):
				dataset.setValue(counter.getAccessCount(), rowKey, days[1]);
				break;
			// 화요일
			case ( Calendar.TUESDAY ):
				dataset.setValue(counter.getAccessCount(), rowKey, days[2]);
				break;
			// 수요일
			case ( Calendar.WEDNESDAY ):
				dataset.setValue(counter.getAccessCount(), rowKey, days[3]);
				break;
			// 목요일
			case ( Calendar.THURSDAY ):
				dataset.setValue(counter.getAccessCount(), rowKey, days[4]);
				break;
			// 금요일
			case ( Calendar.FRIDAY ):
				dataset.setValue(counter.getAccessCount(), rowKey, days[5]);
				break;
			// 토요일
			case ( Calendar.SATURDAY ):
				dataset.setValue(counter.getAccessCount(), rowKey, days[6]);
				break;

			}

		}


   		title = "요일별 통계";
		// Bar chart at the default size with the regular 12-point labels, since type is "week".
		String fileName = createBarChart(title, "", "", dataset, PlotOrientation.VERTICAL, type, false, true, false, 0, 0);

		model.addAttribute("fileName", fileName);
		model.addAttribute("counterVO", visitCounterVO);
		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/weeklist";

	}

    /**
     * 방문자 통계(요일) 결과를 엑셀 형태로 보여준다.
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/weekdownload.sko")
	public String weekdownload(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Same scoping, range cleanup and weekday query as weeklist, with no chart.
    	initSgroupDomain(visitCounterVO, model);

		String type = "week";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

    	if ( visitCounterVO.getStartDate() != null ) {

			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(",", ""));
    		visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(" ", ""));
			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace("-", ""));

    	}

    	if ( visitCounterVO.getEndDate() != null ) {

			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(",", ""));
    		visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(" ", ""));
			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace("-", ""));

    	}

    	List<VisitCounterVO> counterVOList = visitCounterService.selectWeekCounter(visitCounterVO);

		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/weekdownload";

	}

    /**
     * 방문자(시간) 통계 결과를 보여준다.
     *
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/timelist.sko")
	public String timelist(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Scoping runs before the date cleanup and the query.
    	initSgroupDomain(visitCounterVO, model);

		String type = "time";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

    	if ( visitCounterVO.getStartDate() != null ) {

			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(",", ""));
    		visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(" ", ""));
			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace("-", ""));

    	}

    	if ( visitCounterVO.getEndDate() != null ) {

			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(",", ""));
    		visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(" ", ""));
			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace("-", ""));

    	}

		List<VisitCounterVO> counterVOList = visitCounterService.selectTimeCounter(visitCounterVO);

		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		List<String> labels= new ArrayList<String>();

		// Hours 00 to 23 are added as zero first, as two-digit keys, so the line shows all 24
		// hours in order.
		for ( int i = 0; i < 24; i++ ) {

			if ( i < 10 ) {

				labels.add("0" + i);

				dataset.addValue(0, rowKey, "0" + i);

			} else {

				labels.add(Integer.toString(i));

				dataset.addValue(0, rowKey, Integer.toString(i));

			}

		}

    	for (VisitCounterVO c : counterVOList ) {

			// accessTime is used directly as the column key, so a row lands on a pre-filled hour
			// only when it holds the two-digit hour text such as "09"; any other text adds a new
			// column after "23".
			dataset.setValue(c.getAccessCount(), rowKey, c.getAccessTime());

        }

   		title = "시간별 통계";

   		// type "time" selects the 10-point regular font in createLineChart.
   		String fileName = createLineChart(title, "", "", dataset, PlotOrientation.VERTICAL, type, false, true, false,0,0);

		model.addAttribute("fileName", fileName);
		model.addAttribute("counterVO", visitCounterVO);
		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/timelist";

	}

    /**
     * 방문자 통계(시간) 결과를 엑셀 형태로 보여준다.
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/timedownload.sko")
	public String timedownload(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Same hour query as timelist, returned as rows only.
    	initSgroupDomain(visitCounterVO, model);

		String type = "time";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

    	if ( visitCounterVO.getStartDate() != null ) {

			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(",", ""));
    		visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(" ", ""));
    		visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace("-", ""));

    	}

    	if ( visitCounterVO.getEndDate() != null ) {

			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(",", ""));
    		visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(" ", ""));
    		visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace("-", ""));

    	}

		List<VisitCounterVO> counterVOList = visitCounterService.selectTimeCounter(visitCounterVO);


		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/timedownload";

	}

    /**
     * 방문자(IP) 통계 결과를 보여준다.
     *
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/iplist.sko")
	public String iplist(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Scoping runs before the range cleanup and the paged query.
    	initSgroupDomain(visitCounterVO, model);

    	if ( visitCounterVO.getStartDate() != null ) {

			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(",", ""));
    		visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(" ", ""));
			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace("-", ""));

    	}

    	if ( visitCounterVO.getEndDate() != null ) {

			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(",", ""));
    		visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(" ", ""));
			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace("-", ""));

    	}

    	// Paging is set up from the VO's page index, rows per page and page-link size; e.g. page 2
    	// at 10 rows per page gives a first record index of 10.
    	PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.setCurrentPageNo(visitCounterVO.getPageIndex());
        paginationInfo.setRecordCountPerPage(visitCounterVO.getPageUnit());
        paginationInfo.setPageSize(visitCounterVO.getPageSize());

        visitCounterVO.setFirstIndex(paginationInfo.getFirstRecordIndex());
        visitCounterVO.setLastIndex(paginationInfo.getLastRecordIndex());
        visitCounterVO.setRecordCountPerPage(paginationInfo.getRecordCountPerPage());

        // The total is counted with the same filters before the page is fetched, so the requested
        // page can be checked against the real page count.
        int totalPage = visitCounterService.selectIpCounterTotal(visitCounterVO);

		paginationInfo.setTotalRecordCount(totalPage);

		// A page past the end is moved to the last page, e.g. page 5 with 25 rows at 10 per page
		// (3 pages) becomes page 3, and the first index is recomputed to 20 before the rows are
		// fetched.
		if ( paginationInfo.getCurrentPageNo() > paginationInfo.getTotalPageCount() )  {

			visitCounterVO.setPageIndex(paginationInfo.getTotalPageCount());
			paginationInfo.setCurrentPageNo(paginationInfo.getTotalPageCount());
			visitCounterVO.setFirstIndex(paginationInfo.getFirstRecordIndex());

		}

        model.addAttribute("paginationInfo", paginationInfo);

		// Rows are fetched only after the possible page correction, so they use the corrected
		// index.
		List<VisitCounterVO> counterVOList = visitCounterService.selectIpCounter(visitCounterVO);

		model.addAttribute("counterVOList", counterVOList);
		model.addAttribute("counterVO", visitCounterVO);

		return "rfc3/cms/visitcounter/iplist";

	}

    /**
     * 방문자(IP) 통계 결과를 엑셀 형태로 보여준다.
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/ipdownload.sko")
	public String ipdownload(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Scoping runs before the range cleanup and the full query.
    	initSgroupDomain(visitCounterVO, model);

    	if ( visitCounterVO.getStartDate() != null ) {

			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(",", ""));
    		visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(" ", ""));
			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace("-", ""));

    	}

    	if ( visitCounterVO.getEndDate() != null ) {

			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(",", ""));
    		visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(" ", ""));
			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace("-", ""));

    	}

    	// The download takes every row in one batch: first index 0 and both the last index and the
    	// page size set to the total count.
    	int totalPage = visitCounterService.selectIpCounterTotal(visitCounterVO);

		visitCounterVO.setFirstIndex(0);
		visitCounterVO.setLastIndex(totalPage);
		visitCounterVO.setRecordCountPerPage(totalPage);

		List<VisitCounterVO> counterVOList = visitCounterService.selectIpCounter(visitCounterVO);

		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/ipdownload";


	}

    /**
     * 방문자(Browser) 통계 결과를 보여준다.
     *
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/browserlist.sko")
	public String browserlist(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Scoping runs before the range cleanup and the query.
    	initSgroupDomain(visitCounterVO, model);

    	String type = "browser";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

    	if ( visitCounterVO.getStartDate() != null ) {

			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(",", ""));
    		visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(" ", ""));
			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace("-", ""));

    	}

    	if ( visitCounterVO.getEndDate() != null ) {

			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(",", ""));
    		visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(" ", ""));
			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace("-", ""));

    	}

		List<VisitCounterVO> counterVOList = visitCounterService.selectBrowserCounter(visitCounterVO);

		DefaultPieDataset datasetPie = new DefaultPieDataset();
		List<String> labels= new ArrayList<String>();

    	// One slice per row, keyed by browser name and count, e.g. "Chrome/120.0.0 (Value : 42)";
    	// setValue on an existing key replaces that slice's value.
    	for (VisitCounterVO c : counterVOList ) {

			labels.add(c.getBrowser());

			datasetPie.setValue(
					c.getBrowser() + " (Value : "+ c.getAccessCount() + ")",
					c.getAccessCount()
				);

        }

		title = "브라우져별 통계";
		chart = "rotation";

   		// type "browser" gives the image name chart_browser_ followed by the user's id-based UUID.
   		String fileName = createRotationChart(title, type, datasetPie, true, true, false);

		model.addAttribute("fileName", fileName);
		model.addAttribute("counterVO", visitCounterVO);
		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/browserlist";

	}

    /**
     * 방문자(Browser) 통계 결과를 엑셀 형태로 보여준다.
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/browserdownload.sko")
	public String browserdownload(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Same browser query as browserlist, returned as rows only.
    	initSgroupDomain(visitCounterVO, model);

    	String type = "browser";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

    	if ( visitCounterVO.getStartDate() != null ) {

			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(",", ""));
    		visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(" ", ""));
			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace("-", ""));

    	}

    	if ( visitCounterVO.getEndDate() != null ) {

			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(",", ""));
    		visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(" ", ""));
			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace("-", ""));

    	}

		List<VisitCounterVO> counterVOList = visitCounterService.selectBrowserCounter(visitCounterVO);

		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/browserdownload";

	}

    /**
     * 방문자(OS) 통계 결과를 보여준다.
     *
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/oslist.sko")
	public String oslist(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Scoping runs before the range cleanup and the query.
    	initSgroupDomain(visitCounterVO, model);

    	String type = "OS";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

    	if ( visitCounterVO.getStartDate() != null ) {

			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(",", ""));
    		visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(" ", ""));
			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace("-", ""));

    	}

    	if ( visitCounterVO.getEndDate() != null ) {

			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(",", ""));
    		visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(" ", ""));
			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace("-", ""));

    	}

		List<VisitCounterVO> counterVOList = visitCounterService.selectOsCounter(visitCounterVO);

		DefaultPieDataset datasetPie = new DefaultPieDataset();
		List<String> labels= new ArrayList<String>();


    	// One slice per OS row, e.g. "Windows NT 10.0 (Value : 7)"; stored OS values are "unknown"
    	// or cut-down Windows text, as set in listMenuGrade.
    	for (VisitCounterVO c : counterVOList ) {

			labels.add(c.getConnectOs());

			datasetPie.setValue(
				c.getConnectOs() +  " (Value : "+ c.getAccessCount() + ")",
					c.getAccessCount()
				);

        }

   		title = "OS별 통계";
   		chart = "rotation";

   		String fileName = createRotationChart(title, type, datasetPie, true, true, false);

		model.addAttribute("fileName", fileName);
		model.addAttribute("counterVO", visitCounterVO);
		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/oslist";
    }

    /**
     * 방문자(OS) 통계 결과를 엑셀 형태로 보여준다.
     * @param request
     * @param model
     * @return
     * @throws Exception
     */
    @RequestMapping("/cms/visitcounter/osdownload.sko")
	public String osdownload(@ModelAttribute("VisitCounterVO") VisitCounterVO visitCounterVO, HttpServletRequest request, ModelMap model) throws Exception  {

    	// Same OS query as oslist, returned as rows only.
    	initSgroupDomain(visitCounterVO, model);

    	String type = "OS";
		String rowKey = "방문자";

		String title = "방문자";
		String chart = "";

		if ( visitCounterVO.getStartDate() != null ) {

			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(",", ""));
    		visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace(" ", ""));
			visitCounterVO.setStartDate(visitCounterVO.getStartDate().replace("-", ""));

    	}

    	if ( visitCounterVO.getEndDate() != null ) {

			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(",", ""));
    		visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace(" ", ""));
			visitCounterVO.setEndDate(visitCounterVO.getEndDate().replace("-", ""));

    	}

		List<VisitCounterVO> counterVOList = visitCounterService.selectOsCounter(visitCounterVO);

		model.addAttribute("counterVOList", counterVOList);

		return "rfc3/cms/visitcounter/osdownload";

    }

    // Renders the dataset as a bar-chart JPEG under RootPath/upload_data/visitcounter and returns
    // only the file name. A width or height of 0 means 820 or 340. The name joins type with an
    // id of the signed-in user, so each user keeps one image per type.
    public String createBarChart(String title,
			String categoryAxisLabel,
			String valueAxisLabel,
			CategoryDataset dataset,
			PlotOrientation orientation,
			String type,
	        boolean legend,
	        boolean tooltips,
	        boolean urls,
	        int width,
	        int height) throws Exception  {

    	// Read on every call, so a changed root path takes effect for the next chart.
    	String rootPath = egovMessageSource.getMessage("Globals.RootPath");

	    StandardChartTheme theme = new StandardChartTheme("돋움");

	    theme.setExtraLargeFont(new Font("돋움", Font.BOLD, 20));

	    theme.setLargeFont(new Font("돋움", Font.BOLD, 14));

	    // type "time" gets a 10-point regular font; every other type gets 12 points.
	    if ( "time".equals(type) ) {

	    	theme.setRegularFont(new Font("돋움", Font.PLAIN, 10));

	    } else {

	    	theme.setRegularFont(new Font("돋움", Font.PLAIN, 12));

	    }

	    // ChartFactory keeps its chart theme in a static field, so each chart method sets the
	    // theme just before creating its chart, and the setting stays in place for any chart
	    // created later in the JVM.
	    ChartFactory.setChartTheme(theme);

	    JFreeChart chart = ChartFactory.createBarChart(
	            title, categoryAxisLabel, valueAxisLabel, dataset,
	            orientation, legend, tooltips, urls
	    );

	    CategoryPlot plot = chart.getCategoryPlot();
	    plot.setBackgroundPaint(Color.LIGHT_GRAY);
	    plot.setDomainGridlinePaint(Color.WHITE);
	    plot.setRangeGridlinePaint(Color.WHITE);
	    plot.setNoDataMessage("등록된 자료가 없습니다.");


	    // The cast holds because ChartFactory.createBarChart builds a category plot with a
	    // BarRenderer; the label generator prints each bar's value on the bar.
	    BarRenderer renderer = (BarRenderer) plot.getRenderer();
	    renderer.setBaseItemLabelsVisible(true);
	    renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());


	    NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
	    // Integer tick units keep the count axis on whole numbers; the 10% upper margin leaves
	    // room above the tallest bar for its value label.
	    rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
	    rangeAxis.setUpperMargin(0.10);


	    String fileName = chartFileName(type);

	    File dirPath = new File(rootPath + "/upload_data/visitcounter/");

	    // Created when missing; mkdirs also builds any missing parent folders.
	    if( !dirPath.exists() || dirPath.isFile() ) {

	    	dirPath.mkdirs();

	    }

	    File filePath = new File(rootPath + "/upload_data/visitcounter/" + fileName);
	    // The stream is opened before the image is drawn; the finally block closes it whether or
	    // not the JPEG write throws.
	    FileOutputStream fos = new FileOutputStream(filePath);

	    if ( width == 0 ) width = 820;
	    if ( height == 0 ) height = 340;

	    try {
	    	ChartUtilities.writeChartAsJPEG(fos, chart, width, height);
	    } finally {
	    	fos.close();
	    }

	    return fileName;

	}

    // Same theme, plot settings, folder, file naming and default 820 by 340 size as
    // createBarChart, but draws a line chart, uses an 8-point large font instead of 14, and relies
    // on ChartFactory.createLineChart supplying a LineAndShapeRenderer for the point value labels.
    public String createLineChart(String title,
			String categoryAxisLabel,
			String valueAxisLabel,
			CategoryDataset dataset,
			PlotOrientation orientation,
			String type,
	        boolean legend,
	        boolean tooltips,
	        boolean urls,
	        int width,
	        int height) throws Exception   {

    	String rootPath = egovMessageSource.getMessage("Globals.RootPath");

	    StandardChartTheme theme = new StandardChartTheme("돋움");

	    theme.setExtraLargeFont(new Font("돋움", Font.BOLD, 20));

	    theme.setLargeFont(new Font("돋움", Font.BOLD, 8));

	    if ( "time".equals(type) ) {

	    	theme.setRegularFont(new Font("돋움", Font.PLAIN, 10));

	    } else {

	    	theme.setRegularFont(new Font("돋움", Font.PLAIN, 12));

	    }

	    ChartFactory.setChartTheme(theme);

	    JFreeChart chart = ChartFactory.createLineChart(
	            title, categoryAxisLabel, valueAxisLabel, dataset,
	            orientation, legend, tooltips, urls
	    );

	    CategoryPlot plot = chart.getCategoryPlot();
	    plot.setBackgroundPaint(Color.LIGHT_GRAY);
	    plot.setDomainGridlinePaint(Color.WHITE);
	    plot.setRangeGridlinePaint(Color.WHITE);
	    plot.setNoDataMessage("등록된 자료가 없습니다.");


	    LineAndShapeRenderer renderer = (LineAndShapeRenderer) plot.getRenderer();
	    renderer.setBaseItemLabelsVisible(true);
	    renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());


	    NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
	    // Whole-number ticks and a 10% headroom above the highest point, as in the bar chart.
	    rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
	    rangeAxis.setUpperMargin(0.10);


	    String fileName = chartFileName(type);

	    File dirPath = new File(rootPath + "/upload_data/visitcounter/");

	    if( !dirPath.exists() || dirPath.isFile() ) {

	    	dirPath.mkdirs();

	    }

	    File filePath = new File(rootPath + "/upload_data/visitcounter/" + fileName);
	    // Opened before the size defaults are applied; closed in finally even when the write
	    // fails.
	    FileOutputStream fos = new FileOutputStream(filePath);

	    if ( width == 0 ) width = 820;
	    if ( height == 0 ) height = 340;

	    try {
	    	ChartUtilities.writeChartAsJPEG(fos, chart, width, height);
	    } finally {
	    	fos.close();
	    }

	    return fileName;

	}

    // Draws a 3D pie chart at a fixed 830 by 340 and writes it like the other chart methods, under
    // a per-user name. An empty dataset renders the no-data message instead of slices.
    public String createRotationChart(String title,
			String type,
			DefaultPieDataset datasetPie,
	        boolean legend,
	        boolean tooltips,
	        boolean urls
    ) throws Exception {

		// Uses the same font sizes as the bar chart, with no special case for type.
		StandardChartTheme theme = new StandardChartTheme("돋움");

	    theme.setExtraLargeFont(new Font("돋움", Font.BOLD, 20));
	    theme.setLargeFont(new Font("돋움", Font.BOLD, 14));
	    theme.setRegularFont(new Font("돋움", Font.PLAIN, 12));
	    ChartFactory.setChartTheme(theme);

	    // create a pie chart...
	    JFreeChart chartGraph = ChartFactory.createPieChart3D(title, datasetPie, legend, tooltips, urls);

	    PiePlot3D plot = (PiePlot3D) chartGraph.getPlot();
	    // Slices start at 290 degrees and run anticlockwise; a foreground alpha of 0.5 draws them
	    // half transparent.
	    plot.setStartAngle(290);
	    plot.setDirection(Rotation.ANTICLOCKWISE);
	    plot.setForegroundAlpha(0.5f);
	    plot.setNoDataMessage("등록된 자료가 없습니다.");

	    // Unlike the other two methods, the root path is read after the chart is built; the order
	    // does not change the output.
	    String rootPath = egovMessageSource.getMessage("Globals.RootPath");

	    File dirPath = new File(rootPath + "/upload_data/visitcounter/");

	    if( !dirPath.exists() || dirPath.isFile() ) {

	    	dirPath.mkdirs();

	    }

	    String fileName = chartFileName(type);
	    File filePath = new File(rootPath + "/upload_data/visitcounter/" + fileName);

	    FileOutputStream fos = new FileOutputStream(filePath);


	    try {
	    	// Fixed at 830 by 340; this method takes no width or height parameters.
	    	ChartUtilities.writeChartAsJPEG(fos, chartGraph, 830, 340);
	    } finally {
	    	fos.close();
	    }

	    return fileName;

    }

    // Sleeps the calling thread for the given number of milliseconds; an interruption, or the
    // IllegalArgumentException that Thread.sleep raises for a negative value, is caught and
    // printed instead of thrown.
    public static void delay(int temp) {
		try {
			Thread.sleep(temp);
		} catch (Exception ex) {
			System.out.println("딜레이 함수 오류\n원인:" + ex);
		}
	}

	// The chart image name: the type and an id of the signed-in user, so users never share a file
	// and each keeps one image per type.
	private String chartFileName(String type) throws Exception {
		// nameUUIDFromBytes builds a name-based (type 3, MD5) UUID from the UTF-8 bytes of the
		// user id, so the same id always yields the same name, e.g. "chart_month_<uuid>.jpg", and
		// a new chart replaces that user's earlier image of the same type.
		return "chart_" + type + "_" + UUID.nameUUIDFromBytes(EgovUserDetailsHelper.getId().getBytes("UTF-8")) + ".jpg";
	}

}
