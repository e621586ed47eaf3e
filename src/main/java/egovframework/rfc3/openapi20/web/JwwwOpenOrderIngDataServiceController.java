/*
 * Serves a public open-data API that lists and shows ordering records, answering each request as
 * JSON or XML through a view chosen from the request's rest mode. Both handlers first look up the
 * caller's auth key for the current day through OpenApiService. They refuse with code 001 when the
 * key is absent or its status is set to something other than "1". On success they load records and
 * attached file info from JwwwOrderIngService, rewrite their HTML content, put the same payload
 * into the model both as a JSONObject and as XML text, and log a QoS row with timing and caller
 * details. Any exception inside a handler's try block is turned into a code 001 response rather
 * than propagated.
 */
package egovframework.rfc3.openapi20.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.openapi20.service.JwwwOrderIngService;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JorderingVO;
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

/**
 * Registered both as a controller and under a named service bean. It holds no per-request state,
 * so each request works only on its own search VO and model.
 */
@Controller
@Service("JwwwOpenOrderIngDataServiceController")
public class JwwwOpenOrderIngDataServiceController {
	/** EgovMessageSource */
	@Resource(name="egovMessageSource")
    EgovMessageSource egovMessageSource;
	
	/**
	 * Whitelist for the client's sort clause: one or more comma-separated column names made of
	 * letters, digits, underscores and dots, not starting with a digit or dot, each optionally
	 * followed by asc or desc in any case. Anything else, such as parentheses, quotes or extra
	 * keywords, fails the match.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*)*");
	
	@Resource(name = "JwwwOrderIngService")
	private JwwwOrderIngService jwwwOrderIngService;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	@Resource(name = "OpenApiService")
    private OpenApiService openApiService;

	/**
	 * Supplies the unique id for each QoS row written after a successful request.
	 */
	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;
	
	/**
	 * Answers a paged list. Control runs: key check, sort and keyword cleanup, total count, paging
	 * defaults and clamping, page query, per-row enrichment, payload build, QoS insert. The
	 * returned view name is list_json or list_xml, and the model always carries both jsonObject
	 * and xml so either view can render.
	 */
	@RequestMapping("/jeonju/rest/openapi/jordering/list.*")
	public String jorderingOpenDataList(JeventSearchVO jorderingSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model){
		long startTime = System.currentTimeMillis();
		List<?> list = new ArrayList<JorderingVO>();
		List<JorderingVO> newList = new ArrayList<JorderingVO>();
		try{
			String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay );
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(jorderingSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);
			
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			
			// A key row without a key value counts as missing and falls to the else branch below.
			// A null status is treated as approved; only a non-null status other than "1" is
			// refused.
			if(keyVO != null && keyVO.getOpenApiAuthKey() != null){
				if( keyVO.getStatus() != null && !"1".equals(keyVO.getStatus()) ){
					Map<String, Object> jsonMap = new HashMap<String, Object>();
					jsonMap.put("code", "001");
					jsonMap.put("msg", "openApiAuthkey is not approval");
	
					JSONObject jsonObject = JSONObject.fromObject(jsonMap);			
					model.addAttribute("jsonObject", jsonObject);
	
					XMLSerializer xmlserial = new XMLSerializer();
					xmlserial.setRootName("jOrdering");
					String xml = xmlserial.write(jsonObject);
	
					model.addAttribute("xml", xml);
	
					// Any rest mode other than exactly "json", including null, selects the XML
					// view.
					String mode = jorderingSearchVO.getRestMode();
					if(!"json".equals(mode)){
						mode = "xml";
					}
					
					return "rfc3/user/openapi/list_"+mode;
				}else{
					String orderBy = jorderingSearchVO.getOrderBy();
					if(orderBy != null && !"".equals(orderBy)){
						// Clients send colons for spaces and semicolons for commas, so
						// "title:desc;regdate" becomes "title desc,regdate", which matches the
						// whitelist. A non-matching clause is cleared to null rather than
						// rejected, so the request still succeeds without the client's sort.
						orderBy = orderBy.replaceAll("[:]", " ");
						orderBy = orderBy.replaceAll("[;]", ",");
						if(ORDER_BY_PATTERN.matcher(orderBy).matches()){
							jorderingSearchVO.setOrderBy(orderBy);
						}else{
							jorderingSearchVO.setOrderBy(null);
						}
					}
					
					String tempKeyword = (jorderingSearchVO.getKeyword() == null ? "" : jorderingSearchVO.getKeyword());
					log.debug("jorderingOpenDataList URL origianl  KEYWORD : " + tempKeyword);
					// The keyword is re-encoded only when the client flags it; an unsupported
					// charset leaves the keyword as it was received.
					if(jorderingSearchVO.getIsEncoding().equals("true")){			
						try { 
							tempKeyword = new String(tempKeyword.getBytes("ISO8859-1"),"UTF-8");
							log.debug("jorderingOpenDataList ISO8859-1 -->   UTF-8  KEYWORD  : " + tempKeyword);
							tempKeyword = new String(tempKeyword.getBytes("euc-kr"), "ISO8859-1");
							log.debug("jorderingOpenDataList euc-kr -> ISO8859-1  KEYWORD  : " + tempKeyword);
							jorderingSearchVO.setKeyword(tempKeyword);
						}catch(UnsupportedEncodingException ex) {  
						}
					}
					
					int dataCount = 0;					
					
					// The total is counted with the cleaned sort and keyword but before paging
					// fields are set, so it reflects every matching row.
					dataCount = jwwwOrderIngService.selectOrderingDataListCnt( jorderingSearchVO);					
					log.debug("jorderingOpenDataList DATA COUNT : " + dataCount);
					
					// Zero means the parameter was not sent; the defaults give a page of 10 rows
					// times 1 cell. The defaults are written back so the echoed paramVO shows the
					// values actually used.
					int row = (jorderingSearchVO.getRow() == 0) ? 10 : jorderingSearchVO.getRow();
					int cell = (jorderingSearchVO.getCell() == 0) ? 1 : jorderingSearchVO.getCell();
					jorderingSearchVO.setRow(row);
					jorderingSearchVO.setCell(cell);
					
					int startPage = (jorderingSearchVO.getStartPage() == 0) ? 1 : jorderingSearchVO.getStartPage();
					jorderingSearchVO.setStartPage(startPage);
					
					// With a zero count, page size and index are not computed here, so the list
					// query gets whatever the request bound to those fields.
					if(dataCount != 0){
						// Example: 25 rows, row 10 and cell 1 give page size 10 and pageCount
						// ceil(2.5) = 3. Start page 5 exceeds 3, so it is clamped to 3 and the
						// index becomes (3-1)*10 = 20, returning the last five rows instead of an
						// empty page.
						int pageCount = (int) Math.ceil((double) dataCount / ((double)jorderingSearchVO.getRow() * (double)jorderingSearchVO.getCell()));
	
						jorderingSearchVO.setPageSize(jorderingSearchVO.getRow() * jorderingSearchVO.getCell());
						int pageIndex = (jorderingSearchVO.getStartPage() - 1) * jorderingSearchVO.getPageSize();
						jorderingSearchVO.setPageIndex(pageIndex);
	
						if(jorderingSearchVO.getStartPage() > pageCount){
							jorderingSearchVO.setStartPage(pageCount);
							jorderingSearchVO.setPageIndex((jorderingSearchVO.getStartPage() - 1) * jorderingSearchVO.getPageSize());
						}
					}					
					
					list = jwwwOrderIngService.selectOrderingDataList(jorderingSearchVO);
					List<JeventFileVO> fileVOlist = new ArrayList<JeventFileVO>();
							
					// Each row is enriched in place. Its attachment list is fetched by its attidx,
					// and its content is run through CommonUtil and has editor image paths made
					// absolute so clients off the site can load them.
					for(int i=0; i < list.size(); i++){
						JeventFileVO jeventFileVO = new JeventFileVO();
						JorderingVO listVO = (JorderingVO)list.get(i);
						
						jeventFileVO.setAttidx(listVO.getAttidx());
						listVO.setFileVOlist(jwwwOrderIngService.getOrderingFileInfo(jeventFileVO));
						
						String content = CommonUtil.parseHtmlJeonjuMobile(listVO.getContent());
						content = content.replace("src=\"/upload/editor/Image", "src=\"http://www.city-portal.example/upload/editor/Image" );
						listVO.setContent(content);
						newList.add(listVO);
					}					

					// Only the total count is filled in; clients compute paging from it and the
					// echoed paramVO.
					ConfigVO configVO = new ConfigVO();
					configVO.setDataCount(dataCount);					
					
					// This conversion sits outside the inner try, so an encoding exception here is
					// handled by the outer catch.
					jorderingSearchVO.setKeyword(new String(tempKeyword.getBytes("ISO8859-1"),"euc-kr"));
					
					JSONArray boardDataListArray = JSONArray.fromObject(newList);
	
					Map<String, Object> jsonMap = new HashMap<String, Object>();
					jsonMap.put("code", "000");
					jsonMap.put("msg", "OK");
					jsonMap.put("njOrderingDataList", boardDataListArray);
					jsonMap.put("nrfcConfigVO", configVO);
					// The search VO is echoed back, including the auth key, the sort and the
					// paging fields set above.
					jsonMap.put("paramVO", jorderingSearchVO);

					JSONObject jsonObject = JSONObject.fromObject(jsonMap);			
					model.addAttribute("jsonObject", jsonObject);
	
					XMLSerializer xmlserial = new XMLSerializer();
					xmlserial.setRootName("jNewn");
					xmlserial.setElementName("list");
					// XMLSerializer turns the same JSONObject into XML text, with array members
					// written as list elements under the jNewn root.
					String xml = xmlserial.write(jsonObject);
	
					model.addAttribute("xml", xml);
					
					String mode = jorderingSearchVO.getRestMode();
					if(!"json".equals(mode)){
						mode = "xml";
					}
					
					long endTime = System.currentTimeMillis();
					long differentTime = endTime - startTime;
					
					// A QoS row is written only on this success path; refusals and exceptions
					// record nothing. Its duration covers the whole request up to this point.
					OpenApiQosVO openApiQosVO = new OpenApiQosVO();
					openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
					openApiQosVO.setOpenApiAuthKey(jorderingSearchVO.getAuthApiKey());
					openApiQosVO.setStartTime(startTime);
					openApiQosVO.setEndTime(endTime);
					openApiQosVO.setDifferenceTime(endTime-startTime);
					openApiQosVO.setServiceUrl(request.getRequestURI());
					openApiQosVO.setQueryString(request.getQueryString());
					openApiQosVO.setStatus("OK");
					openApiQosVO.setFailReason("");
					openApiQosVO.setRegDate(new Date());
					openApiQosVO.setUserIp(request.getRemoteAddr());

					openApiService.insertQos(openApiQosVO);
					return "rfc3/user/openapi/list_"+mode;					
					
				}
			}else{
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "001");
				jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);			
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("jOrdering");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				String mode = jorderingSearchVO.getRestMode();
				if(!"json".equals(mode)){
					mode = "xml";
				}
				
				return "rfc3/user/openapi/list_"+mode;
			}
		}catch(Exception e){
			log.debug("jorderingOpenDataList Exception:" + e.getMessage());
			e.printStackTrace();
			
			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "001");
			jsonMap.put("codeMsg", e.getMessage());

			JSONObject jsonObject = JSONObject.fromObject(jsonMap);			
			model.addAttribute("jsonObject", jsonObject);

			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("jOrdering");
			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);

			String mode = jorderingSearchVO.getRestMode();
			if(!"json".equals(mode)){
				mode = "xml";
			}
			
			return "rfc3/user/openapi/list_"+mode;
		}
	}
	
	/**
	 * Answers a single record with the same key checks and response shape as the list handler, but
	 * without count, sort, keyword or paging handling. It returns view_json or view_xml.
	 */
	@RequestMapping("/jeonju/rest/openapi/jordering/view.*")
	public String jorderingOpenDataView(JeventSearchVO jorderingSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model){
		long startTime = System.currentTimeMillis();
		try{
			String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay );
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(jorderingSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);
			
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			
			if(keyVO == null || keyVO.getOpenApiAuthKey() == null){
				Map<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("code", "001");
				jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");

				JSONObject jsonObject = JSONObject.fromObject(jsonMap);			
				model.addAttribute("jsonObject", jsonObject);

				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("jOrdering");
				String xml = xmlserial.write(jsonObject);

				model.addAttribute("xml", xml);

				String mode = jorderingSearchVO.getRestMode();
				if(!"json".equals(mode)){
					mode = "xml";
				}

				return "rfc3/user/openapi/view_"+mode;
			}else{
				if( keyVO.getStatus() != null && !"1".equals(keyVO.getStatus()) ){
					Map<String, Object> jsonMap = new HashMap<String, Object>();
					jsonMap.put("code", "001");
					jsonMap.put("msg", "openApiAuthkey is not approval");

					JSONObject jsonObject = JSONObject.fromObject(jsonMap);			
					model.addAttribute("jsonObject", jsonObject);

					XMLSerializer xmlserial = new XMLSerializer();
					xmlserial.setRootName("jordering");
					String xml = xmlserial.write(jsonObject);

					model.addAttribute("xml", xml);

					String mode = jorderingSearchVO.getRestMode();
					if(!"json".equals(mode)){
						mode = "xml";
					}

					return "rfc3/user/openapi/view_"+mode;									
				}else{
					// If the service returns null for these search values, the next line throws
					// and the catch below answers with code 001.
					JorderingVO jorderingVO = jwwwOrderIngService.getOrderingDataInfo(jorderingSearchVO);
					
					JeventFileVO jeventFileVO = new JeventFileVO();
					jeventFileVO.setAttidx(jorderingVO.getAttidx());
					jorderingVO.setFileVOlist(jwwwOrderIngService.getOrderingFileInfo(jeventFileVO));
					
					String content = CommonUtil.parseHtmlJeonjuMobile(jorderingVO.getContent());
					content = content.replace("src=\"/upload/editor/Image", "src=\"http://www.city-portal.example/upload/editor/Image" );
					jorderingVO.setContent(content);
					
					ConfigVO configVO = new ConfigVO();

					// json-lib wraps the single bean in a one-element array, so clients read the
					// record from the same array shape as a list.
					JSONArray jjOrderingDataViewArray = JSONArray.fromObject(jorderingVO);

					Map<String, Object> jsonMap = new HashMap<String, Object>();
					jsonMap.put("code", "000");
					jsonMap.put("msg", "OK");
					jsonMap.put("njjOrderingDataList", jjOrderingDataViewArray);
					// The config object is sent empty, since there is no count for a single
					// record.
					jsonMap.put("nrfcConfigVO", configVO);
					jsonMap.put("paramVO", jorderingSearchVO);

					JSONObject jsonObject = JSONObject.fromObject(jsonMap);			
					model.addAttribute("jsonObject", jsonObject);

					XMLSerializer xmlserial = new XMLSerializer();
					xmlserial.setRootName("jOrdering");
					xmlserial.setElementName("list");
					String xml = xmlserial.write(jsonObject);

					model.addAttribute("xml", xml);

					String mode = jorderingSearchVO.getRestMode();
					if(!"json".equals(mode)){
						mode = "xml";
					}
					
					long endTime = System.currentTimeMillis();
					long differentTime = endTime - startTime;
					
					OpenApiQosVO openApiQosVO = new OpenApiQosVO();
					openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
					openApiQosVO.setOpenApiAuthKey(jorderingSearchVO.getAuthApiKey());
					openApiQosVO.setStartTime(startTime);
					openApiQosVO.setEndTime(endTime);
					openApiQosVO.setDifferenceTime(endTime-startTime);
					openApiQosVO.setServiceUrl(request.getRequestURI());
					openApiQosVO.setQueryString(request.getQueryString());
					openApiQosVO.setStatus("OK");
					openApiQosVO.setFailReason("");
					openApiQosVO.setRegDate(new Date());
					openApiQosVO.setUserIp(request.getRemoteAddr());

					openApiService.insertQos(openApiQosVO);
					return "rfc3/user/openapi/view_"+mode;
				}
			}
		}catch(Exception e){
			log.debug("jorderingOpenDataList Exception:" + e.getMessage());
			e.printStackTrace();
			
			Map<String, Object> jsonMap = new HashMap<String, Object>();
			jsonMap.put("code", "001");
			jsonMap.put("codeMsg", e.getMessage());

			JSONObject jsonObject = JSONObject.fromObject(jsonMap);			
			model.addAttribute("jsonObject", jsonObject);

			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("jOrdering");
			String xml = xmlserial.write(jsonObject);

			model.addAttribute("xml", xml);

			String mode = jorderingSearchVO.getRestMode();
			if(!"json".equals(mode)){
				mode = "xml";
			}
			
			return "rfc3/user/openapi/view_"+mode;
		}
	}
	
	
	
	/**
	 * Spring sends any exception that escapes a handler method of this controller here and renders
	 * the shared error view. The handlers above catch their own exceptions, so this applies only
	 * to failures outside their try blocks.
	 */
	@ExceptionHandler(Exception.class)
  public String showException(){
      return "rfc3/user/openapi/jevent_error";
  }
}
