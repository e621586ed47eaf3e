/*
 * Serves two request handlers that return city news as JSON or XML, gated by an Open API auth key.
 * Each handler looks up the key together with today's date and answers code "001" when the key is
 * missing, expired or not approved. Otherwise it reads news data from JwwwNewnService, attaches
 * file info, rewrites editor image paths, and builds a JSON object plus an XML rendering of it.
 * Both are put in the model as "jsonObject" and "xml", and the view name ends in "json" or "xml".
 * Successful calls also insert a QoS record with timing and request details, while errors inside
 * the handlers become "001" responses.
 */
package egovframework.rfc3.openapi20.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.openapi20.service.JwwwNewnService;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JnewsVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

/**
 * 전주시뉴스 Open API 컨트롤러
 * @file               : JwwwOpenNewnDataServiceController
 */
@Service("JwwwOpenNewnDataServiceController")
@Controller
public class JwwwOpenNewnDataServiceController {

	@Resource(name = "egovMessageSource")
	EgovMessageSource	egovMessageSource;

	@Resource(name = "JwwwNewnService")
    private JwwwNewnService jwwwNewnService;

    protected Log log = LogFactory.getLog(this.getClass());

	/** openApiService */
	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;

	/** OpenApiQosSid ID Generation */
	@Resource(name="RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;


	/**
	 * Open Api 서비스 - 전주시뉴스 목록조회
	 * @param jnewsSearchVO
	 * @param request
	 * @param response
	 * @param model
	 * @return 뷰 이름
	 */
	@RequestMapping(value = "/jeonju/rest/openapi/jnews/list.*")
	public String jnewsOpenDataList(JeventSearchVO jnewsSearchVO, HttpServletRequest request, HttpServletResponse response,
			ModelMap model) {

		// Taken before the key lookup, so the QoS duration recorded later covers the auth check,
		// the queries and the serialization.
		long startTime = System.currentTimeMillis();

		List<JnewsVO> list = new ArrayList<JnewsVO>();
		List<JnewsVO> newList = new ArrayList<JnewsVO>();
		try {

            // Today's date in yyyy-MM-dd form is sent with the key to the lookup, so whether a key
            // counts as valid depends on the day of the call.
            String curDay  = CommonUtil.getDate(new java.util.Date(), "yyyy-MM-dd");

            log.debug("curDay:"+curDay);

				OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
				openApiAuthKeyVO.setOpenApiAuthKey(jnewsSearchVO.getAuthApiKey());
				openApiAuthKeyVO.setCurDay(curDay);

				OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

				// A null result or a result without a key is treated as missing or expired; this
				// path returns before any QoS record is written.
				if(keyVO == null || keyVO.getOpenApiAuthKey() == null) {

					/* Exception 처리 */
					Map<String, Object> jsonMap = new HashMap<String, Object>();
					jsonMap.put("code", "001");
					jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");
					JSONObject jsonObject = JSONObject.fromObject(jsonMap);
					model.addAttribute("jsonObject", jsonObject);

					// xml 처리
					XMLSerializer xmlserial = new XMLSerializer();
					xmlserial.setRootName("jNews");
					String xml = xmlserial.write(jsonObject);
					model.addAttribute("xml", xml);

					String mode = jnewsSearchVO.getRestMode();

					// The check is case-sensitive: a null restMode, "JSON" or anything other than
					// exactly "json" renders the xml view.
					if (!"json".equals(mode)) {
						mode = "xml";
					}

					return "rfc3/user/openapi/list_" + mode;

				} else if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {

					/* Exception 처리 */
					Map<String, Object> jsonMap = new HashMap<String, Object>();
					jsonMap.put("code", "001");
					jsonMap.put("msg", "openApiAuthkey is not approval");
					JSONObject jsonObject = JSONObject.fromObject(jsonMap);
					model.addAttribute("jsonObject", jsonObject);

					// xml 처리
					XMLSerializer xmlserial = new XMLSerializer();
					xmlserial.setRootName("jNews");
					String xml = xmlserial.write(jsonObject);
					model.addAttribute("xml", xml);

					String mode = jnewsSearchVO.getRestMode();

					if (!"json".equals(mode)) {
						mode = "xml";
					}

					return "rfc3/user/openapi/list_" + mode;

				} else {

		            // 정렬 파라미터 변환 (":" -> 공백, ";" -> ",")
		            String orderBy = jnewsSearchVO.getOrderBy();
		            // Null or empty orderBy is left as is. Otherwise ":" becomes a space and ";" a
		            // comma, e.g. "title:desc;regdate" becomes "title desc,regdate"; text that
		            // then fails isOrderByClause is replaced by an empty string before being
		            // stored back.
		            if(orderBy != null && !"".equals(orderBy)){
		            	orderBy= orderBy.replaceAll("[:]", " ");
		            	orderBy= orderBy.replaceAll("[;]", ",");
		            	if(!isOrderByClause(orderBy)){
		            		orderBy = "";
		            	}
		            	jnewsSearchVO.setOrderBy(orderBy);
		            }

		            // Defaults to "" so the getBytes calls below and at the keyword echo never see
		            // null.
		            String tempKeyword = jnewsSearchVO.getKeyword()==null?"":jnewsSearchVO.getKeyword();
		            log.debug("jnewsOpenDataList URL origianl  KEYWORD : "+tempKeyword);

		            // With isEncoding "true", the keyword's ISO-8859-1 bytes are re-read as UTF-8,
		            // then that text's EUC-KR bytes are wrapped as ISO-8859-1 characters and
		            // stored for the query. If a charset is unsupported, the VO keeps its original
		            // keyword.
		            if(jnewsSearchVO.getIsEncoding().equals("true")) {
			            try {
			            	tempKeyword = new String(tempKeyword.getBytes("ISO8859-1"), "UTF-8");
			            	log.debug("jnewsOpenDataList ISO8859-1 -->   UTF-8  KEYWORD  : "+tempKeyword);

			            	tempKeyword = new String(tempKeyword.getBytes("euc-kr"), "ISO8859-1");
			            	log.debug("jnewsOpenDataList euc-kr -> ISO8859-1  KEYWORD  : "+tempKeyword);

							jnewsSearchVO.setKeyword(tempKeyword);

						} catch (UnsupportedEncodingException e) {
							// 변환 실패 시 원래 키워드를 그대로 사용
						}
		            }

		            int dataCount=0;

		            // The total is fetched before paging is set, because it is needed to cap
		            // startPage.
		            dataCount = jwwwNewnService.selectNewsDataListCnt(jnewsSearchVO);
		            log.debug("jnewsOpenDataList DATA COUNT : "+dataCount);

					// ROW, CELL 이 없는경우 10개
					int row =  (jnewsSearchVO.getRow()==0)?10:jnewsSearchVO.getRow();
					int cell = (jnewsSearchVO.getCell()==0)?1:jnewsSearchVO.getCell();

					jnewsSearchVO.setRow(row);
					jnewsSearchVO.setCell(cell);
					int startPage  = (jnewsSearchVO.getStartPage()==0)?1:jnewsSearchVO.getStartPage();
					jnewsSearchVO.setStartPage(startPage);

					if(dataCount != 0 ){

						// Example: 25 rows with row 10 and cell 1 give pageSize 10 and pageCount
						// 3. A startPage of 5 is clamped to 3, giving pageIndex 20. When the count
						// is 0, pageSize and pageIndex are not set here.
						int pageCount = (int)Math.ceil( (double)dataCount / ((double)jnewsSearchVO.getRow() * (double)jnewsSearchVO.getCell()) );
						// 페이지 사이즈
						jnewsSearchVO.setPageSize(jnewsSearchVO.getRow() * jnewsSearchVO.getCell());
						int pageIndex = ((jnewsSearchVO.getStartPage()-1) * jnewsSearchVO.getPageSize() );
						jnewsSearchVO.setPageIndex(pageIndex);

						// setStartPage  전체 페이지 수 초과하는 경우  재설정
						if ( jnewsSearchVO.getStartPage() > pageCount) {
							jnewsSearchVO.setStartPage(pageCount);
							jnewsSearchVO.setPageIndex((jnewsSearchVO.getStartPage() - 1) * jnewsSearchVO.getPageSize());
						}

					}

		            // Runs with the paging, sort and keyword values written into the VO above.
		            list = jwwwNewnService.selectNewsDataList(jnewsSearchVO);

		            new ArrayList<JnewsVO>();

		            // One file-info lookup per returned item, keyed by that item's attidx.
		            for(int i=0; i<list.size(); i++) {

		                JeventFileVO jeventFileVO = new JeventFileVO();

		                JnewsVO listVO = list.get(i);

		                jeventFileVO.setAttidx(listVO.getAttidx());
		                listVO.setFileVOlist(jwwwNewnService.getNewsFileInfo(jeventFileVO));

		                // 에디터 이미지 경로를 절대 URL로 변환
						String content  = CommonUtil.parseHtmlJeonjuMobile(listVO.getContent());
						content = content.replace("src=\"/upload/editor/Image", "src=\"http://www.jeonju.go.kr/upload/editor/Image");

						listVO.setContent(content);
		                newList.add(listVO);
		            }

		            // Carries the total match count, not the page size, so clients can work out
		            // paging themselves.
		            ConfigVO configVO = new ConfigVO();
		            configVO.setDataCount(dataCount);

		            // The echoed keyword reverses the second conversion step: the ISO-8859-1 bytes
		            // give back the EUC-KR bytes, which decode to the UTF-8-read text. Without
		            // isEncoding this decodes the raw keyword instead. An exception here goes to
		            // the catch block.
		            jnewsSearchVO.setKeyword(new String(tempKeyword.getBytes("ISO8859-1"), "euc-kr"));
		            JSONArray boardDataListArray = JSONArray.fromObject(newList);

		            Map<String, Object> jsonMap = new HashMap<String, Object>();
					// Success payload: code "000", the items under "njNewsDataList", the count
					// under "nrfcConfigVO" and the search VO, with its normalized paging, under
					// "paramVO".
					jsonMap.put("code", "000");
					jsonMap.put("msg", "OK");
		            jsonMap.put("njNewsDataList", boardDataListArray);
					jsonMap.put("nrfcConfigVO", configVO);
					jsonMap.put("paramVO", jnewsSearchVO);

					JSONObject jsonObject = JSONObject.fromObject(jsonMap);
		            model.addAttribute("jsonObject", jsonObject);

		            // xml 처리
		            XMLSerializer xmlserial = new XMLSerializer();
		            // Success XML uses the root "jNewn" with array entries named "list", while the
		            // refusal and error responses use the root "jNews"; XML clients must accept
		            // both.
		            xmlserial.setRootName("jNewn");
		            xmlserial.setElementName("list");
		            String xml = xmlserial.write(jsonObject);
		            model.addAttribute("xml", xml);

		            String mode = jnewsSearchVO.getRestMode();

		            if (!"json".equals(mode)) {
						mode = "xml";
					}


           			// Taken after both serializations, so the recorded difference includes the
           			// JSON and XML building.
           			long endTime = System.currentTimeMillis();
		            long differentTime = endTime - startTime;

		            OpenApiQosVO openApiQosVO = new OpenApiQosVO();

		            // Each record gets a fresh id from the id generator, plus the caller's key,
		            // request URI, query string and remote address, with status "OK" and an empty
		            // fail reason.
		            openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
		            openApiQosVO.setOpenApiAuthKey(jnewsSearchVO.getAuthApiKey());
		            openApiQosVO.setStartTime(startTime);
		            openApiQosVO.setEndTime(endTime);
		            openApiQosVO.setDifferenceTime(endTime - startTime);
		            openApiQosVO.setServiceUrl(request.getRequestURI());
		            openApiQosVO.setQueryString(request.getQueryString());
		            openApiQosVO.setStatus("OK");
		            openApiQosVO.setFailReason("");
		            openApiQosVO.setRegDate(new java.util.Date());
		            openApiQosVO.setUserIp(request.getRemoteAddr());

		            // If this insert throws, the catch block overwrites "jsonObject" and "xml"
		            // with a "001" response even though the data was already built.
		            openApiService.insertQos(openApiQosVO);

					return "rfc3/user/openapi/list_" + mode;
				}

            } catch (Exception e) {

				// Errors report the exception message under "codeMsg" rather than "msg", still
				// with code "001" and the list view.
				log.debug("jnewsOpenDataList Exception:"+e.getMessage());
				e.printStackTrace();

				/* Exception 처리 */
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "001");
				jsonMap.put("codeMsg", e.getMessage());
				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);

				// xml 처리
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("jNews");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);

				String mode = jnewsSearchVO.getRestMode();

				if (!"json".equals(mode)) {
					mode = "xml";
				}

                return "rfc3/user/openapi/list_" + mode;

			}

	}



	/**
	 * Open Api 서비스 - 전주시뉴스 뷰페이지
	 * @param jnewsSearchVO
	 * @param request
	 * @param response
	 * @param model
	 * @return 뷰 이름
	 */
	@RequestMapping(value = "/jeonju/rest/openapi/jnews/view.*")
	public String jnewsOpenDataView(JeventSearchVO jnewsSearchVO, HttpServletRequest request, HttpServletResponse response,
			ModelMap model) {

		// Same timing, key check and response shape as the list handler, but it renders view_
		// pages and returns a single item.
		long startTime = System.currentTimeMillis();

		try {

            String curDay  = CommonUtil.getDate(new java.util.Date(), "yyyy-MM-dd");

            log.debug("curDay:"+curDay);

				OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
				openApiAuthKeyVO.setOpenApiAuthKey(jnewsSearchVO.getAuthApiKey());
				openApiAuthKeyVO.setCurDay(curDay);

				OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

				if(keyVO == null || keyVO.getOpenApiAuthKey() == null) {

					/* Exception 처리 */
					Map<String, Object> jsonMap = new HashMap<String, Object>();
					jsonMap.put("code", "001");
					jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");
					JSONObject jsonObject = JSONObject.fromObject(jsonMap);
					model.addAttribute("jsonObject", jsonObject);

					// xml 처리
					XMLSerializer xmlserial = new XMLSerializer();
					xmlserial.setRootName("jNews");
					String xml = xmlserial.write(jsonObject);
					model.addAttribute("xml", xml);

					String mode = jnewsSearchVO.getRestMode();

					if (!"json".equals(mode)) {
						mode = "xml";
					}

					return "rfc3/user/openapi/view_" + mode;

				} else if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {

					/* Exception 처리 */
					Map<String, Object> jsonMap = new HashMap<String, Object>();
					jsonMap.put("code", "001");
					jsonMap.put("msg", "openApiAuthkey is not approval");
					JSONObject jsonObject = JSONObject.fromObject(jsonMap);
					model.addAttribute("jsonObject", jsonObject);

					// xml 처리
					XMLSerializer xmlserial = new XMLSerializer();
					xmlserial.setRootName("jNews");
					String xml = xmlserial.write(jsonObject);
					model.addAttribute("xml", xml);

					String mode = jnewsSearchVO.getRestMode();

					if (!"json".equals(mode)) {
						mode = "xml";
					}

					return "rfc3/user/openapi/view_" + mode;

				} else {

		            // The single item is looked up with the same search VO; its attached files are
		            // then loaded by its attidx.
		            JnewsVO jnewsVO = jwwwNewnService.getNewsDataInfo(jnewsSearchVO);

		            JeventFileVO jeventFileVO = new JeventFileVO();

		            jeventFileVO.setAttidx(jnewsVO.getAttidx());
		            jnewsVO.setFileVOlist(jwwwNewnService.getNewsFileInfo(jeventFileVO));

		            // Same editor image path rewrite as in the list handler.
		            String content  = CommonUtil.parseHtmlJeonjuMobile(jnewsVO.getContent());
					content = content.replace("src=\"/upload/editor/Image", "src=\"http://www.jeonju.go.kr/upload/editor/Image");
					jnewsVO.setContent(content);


		            // Sent empty here, since no count is taken for a single item.
		            ConfigVO configVO = new ConfigVO();

		            // The single VO is wrapped in a JSON array under "njjNewsDataList", so the
		            // payload keeps the list shape clients already parse.
		            JSONArray jjNewsDataViewArray = JSONArray.fromObject(jnewsVO);

		            Map<String, Object> jsonMap = new HashMap<String, Object>();
					jsonMap.put("code", "000");
					jsonMap.put("msg", "OK");
		            jsonMap.put("njjNewsDataList", jjNewsDataViewArray);
					jsonMap.put("nrfcConfigVO", configVO);
					jsonMap.put("paramVO", jnewsSearchVO);

					JSONObject jsonObject = JSONObject.fromObject(jsonMap);
		            model.addAttribute("jsonObject", jsonObject);

		            // xml 처리
		            XMLSerializer xmlserial = new XMLSerializer();
		            // Unlike the list success response, the root here is "jNews".
		            xmlserial.setRootName("jNews");
		            xmlserial.setElementName("list");
		            String xml = xmlserial.write(jsonObject);
		            model.addAttribute("xml", xml);

		            String mode = jnewsSearchVO.getRestMode();

		            if (!"json".equals(mode)) {
						mode = "xml";
					}


           			// QoS is recorded exactly as in the list handler, only on this success path.
           			long endTime = System.currentTimeMillis();
		            long differentTime = endTime - startTime;

		            OpenApiQosVO openApiQosVO = new OpenApiQosVO();

		            openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
		            openApiQosVO.setOpenApiAuthKey(jnewsSearchVO.getAuthApiKey());
		            openApiQosVO.setStartTime(startTime);
		            openApiQosVO.setEndTime(endTime);
		            openApiQosVO.setDifferenceTime(endTime - startTime);
		            openApiQosVO.setServiceUrl(request.getRequestURI());
		            openApiQosVO.setQueryString(request.getQueryString());
		            openApiQosVO.setStatus("OK");
		            openApiQosVO.setFailReason("");
		            openApiQosVO.setRegDate(new java.util.Date());
		            openApiQosVO.setUserIp(request.getRemoteAddr());

		            openApiService.insertQos(openApiQosVO);


		            return "rfc3/user/openapi/view_" + mode;
				}

            } catch (Exception e) {

				// Same "001" and "codeMsg" error response as the list handler, rendered with the
				// view_ page.
				log.debug("jnewsOpenDataList Exception:"+e.getMessage());
				e.printStackTrace();

				/* Exception 처리 */
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "001");
				jsonMap.put("codeMsg", e.getMessage());
				JSONObject jsonObject = JSONObject.fromObject(jsonMap);
				model.addAttribute("jsonObject", jsonObject);

				// xml 처리
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("jNews");
				String xml = xmlserial.write(jsonObject);
				model.addAttribute("xml", xml);

				String mode = jnewsSearchVO.getRestMode();

				if (!"json".equals(mode)) {
					mode = "xml";
				}

                return "rfc3/user/openapi/view_" + mode;

			}


    }

    /**
     * Exceptions that escape the handler methods, such as ones raised while binding request
     * parameters before the try blocks run, are sent to the jevent_error view.
     */
    @ExceptionHandler(value = Exception.class)
	public String showException(){
    	return "rfc3/user/openapi/jevent_error";
    }

    /**
     * 정렬 조건이 "컬럼 [ASC|DESC], ..." 형식인지 확인
     */
    private static boolean isOrderByClause(String orderBy) {
    	// Each item is an identifier that starts with a letter or underscore and may contain
    	// digits, underscores and dots, optionally followed by whitespace and asc or desc in any
    	// case. Items are comma-separated with optional surrounding whitespace, e.g. "a.b DESC, c"
    	// matches, while "title desc --" or "1col" do not. Whitespace-only text fails, because an
    	// item needs a leading letter or underscore.
    	String item = "[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?";
    	return orderBy.matches("\\s*" + item + "\\s*(,\\s*" + item + "\\s*)*");
    }


}
