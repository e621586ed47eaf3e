/*
 * Serves two open-API endpoints that return report records as JSON or XML: a paged list and a
 * single-record view. Each request first checks the caller's auth key against today's date through
 * OpenApiService, and a missing, expired or unapproved key ends with a code "001" payload. On
 * success the report service supplies the records, each gets its attached file info and rewritten
 * content, and the result goes into the model both as a JSONObject and as an XML string built from
 * that object. A QoS row is then stored. The view name comes from restMode, and any exception
 * inside a handler becomes a "001" payload carrying the exception message.
 */
package egovframework.rfc3.openapi20.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.openapi20.service.JwwwReportService;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JreportVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.xml.XMLSerializer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@Service("JwwwOpenReportDataServiceController")
public class JwwwOpenReportDataServiceController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	/**
	 * Supplies counts, lists, single records and attached file info for reports.
	 */
	@Resource(name = "JwwwReportService")
	private JwwwReportService jwwwReportService;

	protected Log log = LogFactory.getLog(this.getClass());


	/**
	 * Looks up auth keys for the date check and stores QoS rows.
	 */
	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;

	/**
	 * Draws one long id per successful request for its QoS row.
	 */
	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;

	/**
	 * Matches a single ORDER BY item: an identifier starting with a letter or underscore,
	 * optionally containing digits, underscores and dots, and optionally followed by whitespace
	 * and ASC or DESC in any case. For example "reg_date desc" matches, while "reg_date)" does
	 * not.
	 */
	private static final Pattern ORDER_BY_ITEM = Pattern.compile("[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?");

	/**
	 * Splits with limit -1 so that trailing empty items are kept. "a desc," gives ["a desc", ""],
	 * the empty item fails the pattern, and the method returns false. Each item is trimmed first,
	 * so spaces after commas are accepted.
	 */
	private static boolean isValidOrderBy(String orderBy) {
		for (String item : orderBy.split(",", -1)) {
			if (!ORDER_BY_ITEM.matcher(item.trim()).matches()) {
				return false;
			}
		}
		return true;
	}

	@RequestMapping(value = "/jeonju/rest/openapi/report/list.*")
	public String jreportOpenDataList(JeventSearchVO jreportSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) {

		long startTime = System.currentTimeMillis();

		List<JreportVO> list = new ArrayList<JreportVO>();
		List<JreportVO> newList = new ArrayList<JreportVO>();

		try {

			// The auth key lookup receives the server's local date as yyyy-MM-dd, so expiry is
			// judged against that day.
			String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");

			log.debug("curDay:" + curDay);

			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(jreportSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			// A null result, or a record without a key, means the key is unknown or expired.
			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "001");
				jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("jReport");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);

				String mode = jreportSearchVO.getRestMode();

				// Any mode other than exactly "json", null included, renders the XML view.
				if (!"json".equals(mode)) mode = "xml";

				return "rfc3/user/openapi/list_" + mode;

			} else if (keyVO != null && keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "001");
				jsonMap.put("msg", "openApiAuthkey is not approval");

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("jReport");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);

				String mode = jreportSearchVO.getRestMode();

				if (!"json".equals(mode)) mode = "xml";

				return "rfc3/user/openapi/list_" + mode;

			}

			String orderBy = jreportSearchVO.getOrderBy();

			// "field:dir;field:dir" becomes "field dir,field dir"
			if (orderBy != null && !"".equals(orderBy)) {
				// Example: "regdate:desc;title:asc" becomes "regdate desc,title asc". That passes
				// isValidOrderBy and is stored back before the count and list queries run. A
				// failing value throws, and the catch block answers with code "001" and "invalid
				// orderBy".
				orderBy = orderBy.replaceAll("[:]", " ");
				orderBy = orderBy.replaceAll("[;]", ",");
				if (!isValidOrderBy(orderBy)) {
					throw new IllegalArgumentException("invalid orderBy");
				}
				jreportSearchVO.setOrderBy(orderBy);
			}

			String tempKeyword = jreportSearchVO.getKeyword() == null ? "" : jreportSearchVO.getKeyword();

			log.debug("jreportOpenDataList URL origianl  KEYWORD : " + tempKeyword);
			
			// getIsEncoding() is dereferenced directly, so a request without isEncoding throws
			// NullPointerException and ends in the "001" error reply.
			if (jreportSearchVO.getIsEncoding().equals("true") ) {
				try {
					// The keyword's bytes are read as ISO-8859-1 and decoded as UTF-8. The result
					// is then encoded as EUC-KR and held as an ISO-8859-1 string, and this last
					// form is what the queries receive. If UnsupportedEncodingException is thrown,
					// the keyword on the search object stays unchanged.
					tempKeyword = new String(tempKeyword.getBytes("ISO8859-1"), "UTF-8");

					log.debug("jreportOpenDataList ISO8859-1 -->   UTF-8  KEYWORD  : " + tempKeyword);

					tempKeyword = new String(tempKeyword.getBytes("euc-kr"), "ISO8859-1");

					log.debug("jreportOpenDataList euc-kr -> ISO8859-1  KEYWORD  : " + tempKeyword);

					jreportSearchVO.setKeyword(tempKeyword);
				} catch (UnsupportedEncodingException e) {

				}	
			}			


			int dataCount = 0;
			// The count is taken before paging so that an out-of-range page can be clamped below.
			dataCount = jwwwReportService.selectReportDataListCnt(jreportSearchVO);

			log.debug("jreportOpenDataList DATA COUNT : " + dataCount);

			//row is visible data count ,cell is visible pageset count				
			int row = (jreportSearchVO.getRow() == 0) ? 10 : jreportSearchVO.getRow(); // 기본값 10
			int cell = (jreportSearchVO.getCell() == 0) ? 1 : jreportSearchVO.getCell(); // 기본값 1

			jreportSearchVO.setRow(row);
			jreportSearchVO.setCell(cell);

			int startPage = (jreportSearchVO.getStartPage() == 0) ? 1 : jreportSearchVO.getStartPage(); // 기본값 1
			jreportSearchVO.setStartPage(startPage);

			// Example: dataCount 25, row 10, cell 1 gives pageCount ceil(25/10) = 3 and pageSize
			// 10. A startPage of 5 would give pageIndex 40, so it is clamped to page 3 with
			// pageIndex 20. With dataCount 0, pageSize and pageIndex keep whatever the search
			// object already held.
			if (dataCount != 0) {
				// pageCount = 총갯수 / (row * cell)
				int pageCount = (int) Math.ceil((double) dataCount / ((double) jreportSearchVO.getRow() * jreportSearchVO.getCell()));
				// pageSize = row * cell
				jreportSearchVO.setPageSize(jreportSearchVO.getRow() * jreportSearchVO.getCell());
				// pageIndex = (startPage - 1) * pageSize
				int pageIndex = (jreportSearchVO.getStartPage() - 1) * jreportSearchVO.getPageSize();
				jreportSearchVO.setPageIndex(pageIndex);

				if (jreportSearchVO.getStartPage() > pageCount) {
					jreportSearchVO.setStartPage(pageCount);
					jreportSearchVO.setPageIndex((jreportSearchVO.getStartPage() - 1) * jreportSearchVO.getPageSize());
				}
			}


			// The list query runs with the adjusted paging fields.
			list = jwwwReportService.selectReportDataList(jreportSearchVO);

			JreportVO listVO;
			for (int i = 0; i < list.size(); i++) {

				listVO = list.get(i);

				// Each record's files are fetched by its attidx, which costs one service call per
				// record.
				JeventFileVO jeventFileVO = new JeventFileVO();						
				jeventFileVO.setAttidx(listVO.getAttidx());
				listVO.setFileVOlist(jwwwReportService.getReportFileInfo(jeventFileVO));

				String content = CommonUtil.parseHtmlJeonjuMobile(listVO.getContent());
								
				// Relative editor image paths in the parsed content are prefixed with an absolute
				// host, so the returned HTML can load images outside the site.
				content = content.replace("src=\"/upload/editor/Image" , "src=\""+"http://www.city.example"+"/upload/editor/Image");	
				
				listVO.setContent(content);
									
				newList.add(listVO);
			}


			ConfigVO configVO = new ConfigVO();
			configVO.setDataCount(dataCount);
			
			// Before the search object is echoed back as paramVO, its keyword is replaced by
			// tempKeyword's ISO-8859-1 bytes decoded as EUC-KR. This also happens when isEncoding
			// is not "true".
			jreportSearchVO.setKeyword(new String(tempKeyword.getBytes("ISO8859-1"), "euc-kr"));
			

			JSONArray boardDataListArray = JSONArray.fromObject(newList);

			// A successful reply carries code "000", the processed records, a ConfigVO holding the
			// total count, and the search parameters.
			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("njReportDataList", boardDataListArray);
			jsonMap.put("nrfcConfigVO", configVO);
			jsonMap.put("paramVO", jreportSearchVO);

			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);
			// The XML form is serialized from the same JSONObject, with array entries named
			// "list".
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("jReprot");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml", xml);

			String mode = jreportSearchVO.getRestMode();

			if (!"json".equals(mode)) mode = "xml";
			// Calcuate the QOS time;

			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;

			// Record the QOS entry
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(jreportSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl((request.getRequestURI()));
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());

			openApiService.insertQos(openApiQosVO);

			return "rfc3/user/openapi/list_" + mode;
		} catch (Exception e) {
			log.debug("jreportOpenDataList Exception:" + e.getMessage());
			e.printStackTrace();

			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "001");
			jsonMap.put("codeMsg", e.getMessage());

			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("jReport");
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml", xml);

			String mode = jreportSearchVO.getRestMode();

			if (!"json".equals(mode)) mode = "xml";

			return "rfc3/user/openapi/list_" + mode;

		}
	}

	/**
	 * Handles single-record requests with the same key checks, response wrapping and QoS recording
	 * as the list handler, but renders the view_ templates.
	 */
	@RequestMapping(value = "/jeonju/rest/openapi/report/view.*")
	public String jreportOpenDataView(JeventSearchVO jreportSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) {

		long startTime = System.currentTimeMillis();

		try {

			String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");

			log.debug("curDay:" + curDay);

			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(jreportSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

			if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "001");
				jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("jReport");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);

				String mode = jreportSearchVO.getRestMode();

				if (!"json".equals(mode)) mode = "xml";

				return "rfc3/user/openapi/view_" + mode;
			} else if (keyVO != null && keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {

				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "001");
				jsonMap.put("msg", "openApiAuthkey is not approval");

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("jReport");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);

				String mode = jreportSearchVO.getRestMode();

				if (!"json".equals(mode)) mode = "xml";

				return "rfc3/user/openapi/view_" + mode;

			}


			// If the service returns null here, getAttidx throws and the catch block returns the
			// "001" reply.
			JreportVO jreportVO = jwwwReportService.getReportDataInfo(jreportSearchVO);

			JeventFileVO jeventFileVO = new JeventFileVO();						
			jeventFileVO.setAttidx(jreportVO.getAttidx());
			jreportVO.setFileVOlist(jwwwReportService.getReportFileInfo(jeventFileVO));

			// Content gets the same parsing and image-path rewrite as the list handler's records.
			String content = CommonUtil.parseHtmlJeonjuMobile(jreportVO.getContent());

			content = content.replace("src=\"/upload/editor/Image" , "src=\""+"http://www.city.example"+"/upload/editor/Image");	

			jreportVO.setContent(content);

			// Unlike the list handler, this ConfigVO is left without a data count.
			ConfigVO configVO = new ConfigVO();

			// The single record goes out under the same njReportDataList key that the list
			// endpoint uses.
			JSONArray jjReportDataViewArray = JSONArray.fromObject(jreportVO);

			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("njReportDataList", jjReportDataViewArray);
			jsonMap.put("nrfcConfigVO", configVO);
			jsonMap.put("paramVO", jreportSearchVO);

			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("jReport");
			xmlserial.setElementName("list");

			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml", xml);

			String mode = jreportSearchVO.getRestMode();

			if (!"json".equals(mode)) mode = "xml";

			// Calcuate the QOS time;
			long endTime = System.currentTimeMillis();
			long differentTime = endTime - startTime;

			// Record the QOS entry
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(jreportSearchVO.getAuthApiKey());
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime - startTime);
			openApiQosVO.setServiceUrl((request.getRequestURI()));
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			openApiQosVO.setUserIp(request.getRemoteAddr());

			openApiService.insertQos(openApiQosVO);
			return "rfc3/user/openapi/view_" + mode;
		} catch (Exception e) {

			log.debug("jreportOpenDataList Exception:" + e.getMessage());
			e.printStackTrace();
			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "001");
			jsonMap.put("codeMsg", e.getMessage());
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			model.addAttribute("jsonObject", jsonObject);
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("jReport");
			String xml = xmlserial.write(jsonObject);
			model.addAttribute("xml", xml);

			String mode = jreportSearchVO.getRestMode();

			if (!"json".equals(mode)) mode = "xml";

			return "rfc3/user/openapi/view_" + mode;
		}
	}

	/**
	 * Handles any exception that escapes a handler in this controller, such as one raised while
	 * building the error reply, by rendering a fixed error view.
	 */
	@ExceptionHandler(Exception.class)
	public String showException() {
		return "rfc3/user/openapi/jevent_error";
	}

}
