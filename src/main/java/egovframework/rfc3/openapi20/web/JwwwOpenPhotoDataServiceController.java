/*
 * Serves two read-only open-API endpoints for photo data, a paged list and a single record, and
 * returns the result as JSON or XML. Each request first looks up the caller's auth key for today's
 * date and answers with code 001 if the key is missing, expired or not approved. On success it
 * queries the photo service, attaches each record's file information, re-decodes the text fields
 * and puts the same payload into the model both as a JSONObject and as XML. The view name comes
 * from restMode, and only successful calls write a QoS timing record.
 */
package egovframework.rfc3.openapi20.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.openapi20.service.JwwwPhotoService;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JphotoVO;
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
 * Carries both the controller and the service stereotypes, so Spring registers it under the bean
 * name given here and also maps its request handlers.
 */
@Controller
@Service("JwwwOpenPhotoDataServiceController")
public class JwwwOpenPhotoDataServiceController {


	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;

	@Resource(name = "JwwwPhotoService")
	private JwwwPhotoService jwwwPhotoService;	

	/**
	 * The logger is built from getClass(), so log output is named after the runtime class,
	 * including any subclass.
	 */
	protected Log log = LogFactory.getLog(this.getClass());

	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;

	/**
	 * Supplies the primary key for each QoS row written at the end of a successful request.
	 */
	@Resource(name = "RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;

	/**
	 * Matches one ORDER BY item: an identifier that may contain dots (such as a table-qualified
	 * column), optionally followed by asc or desc in any letter case, with surrounding whitespace
	 * allowed.
	 */
	private static final Pattern ORDER_BY_ITEM = Pattern.compile("\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*");

	/**
	 * Returns true only if every comma-separated item matches ORDER_BY_ITEM. The limit of -1 keeps
	 * empty trailing items, so an input such as "regDate," fails on its empty last item instead of
	 * being accepted.
	 */
	private static boolean isOrderByClause(String orderBy) {
		for (String item : orderBy.split(",", -1)) {
			if (!ORDER_BY_ITEM.matcher(item).matches()) {
				return false;
			}
		}
		return true;
	}

	/* 사진 데이터 목록 조회 */
	@RequestMapping("/jeonju/rest/openapi/jphoto/list.*")
	public String jphotoOpenDataList(JeventSearchVO jphotoSearchVO,
			HttpServletRequest request, HttpServletResponse response,   ModelMap model) {
		// Taken before key validation, so the QoS duration covers the whole request, including the
		// database work.
		long startTime = System.currentTimeMillis();
		List<JphotoVO> list = new ArrayList<JphotoVO>(); 
		List<JphotoVO> newList = new ArrayList<JphotoVO>(); 


		try {
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(jphotoSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);
			// The key is checked against today's date in yyyy-MM-dd form. A null result, or a
			// result without a key value, sends the request to the "does not exist or expired"
			// branch below.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			if ( keyVO != null && keyVO.getOpenApiAuthKey() != null) {
				// Only a non-null status other than "1" is rejected, so a key whose status is null
				// is treated as approved.
				if ( keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
					Map jsonMap = new HashMap();
					jsonMap.put("code", "001");
					jsonMap.put("msg", "openApiAuthkey is not approval");
					JSONObject jsonObject = JSONObject.fromObject(jsonMap); 
					model.addAttribute("jsonObject", jsonObject);
					XMLSerializer xmlserial = new XMLSerializer();
					xmlserial.setRootName("jPhoto");
					String xml = xmlserial.write(jsonObject);					
					model.addAttribute("xml", xml );
					String mode = jphotoSearchVO.getRestMode();
					// Any restMode other than "json", including null, selects the XML view, so the
					// view name always ends in _json or _xml.
					if ( !"json".equals(mode)) {
						mode = "xml";;
					}
					return "rfc3/user/openapi/list_"+mode;
				}
				// Clients send sort terms with ':' in place of a space and ';' in place of a
				// comma. For example, "regDate:desc;title" becomes "regDate desc,title", which
				// passes the check. Any item that fails the pattern nulls the whole orderBy
				// instead of dropping just that item.
				String orderBy = jphotoSearchVO.getOrderBy();
				if ( orderBy !=null && !"".equals(orderBy)) {
					orderBy = orderBy.replaceAll("[:]", " ") ;
					orderBy = orderBy.replaceAll("[;]", ",") ;		
					jphotoSearchVO.setOrderBy(isOrderByClause(orderBy) ? orderBy : null);
				}
				String tempKeyword = (jphotoSearchVO.getKeyword() == null) ?  "" : jphotoSearchVO.getKeyword(); 
				log.debug("jphotoOpenDataList URL origianl  KEYWORD : " + tempKeyword );
				// getIsEncoding() is dereferenced directly, so a request without that parameter
				// throws if the getter returns null, and the request ends in the catch block's 001
				// response.
				if ( jphotoSearchVO.getIsEncoding().equals("true")) {
					try {

						// Re-decodes the keyword's bytes in two passes before it is stored back
						// for the query. An unsupported charset is silently ignored, which leaves
						// the keyword unchanged.
						tempKeyword = new String(tempKeyword.getBytes("ISO8859-1"), "UTF-8");           				
						log.debug("jphotoOpenDataList ISO8859-1 -->   UTF-8  KEYWORD  : " + tempKeyword );

						tempKeyword = new String(tempKeyword.getBytes("euc-kr"), "ISO8859-1");            	
						log.debug("jphotoOpenDataList euc-kr -> ISO8859-1  KEYWORD  : " + tempKeyword );
						jphotoSearchVO.setKeyword(tempKeyword);

					} catch (UnsupportedEncodingException e ) {}
				}
				int dataCount = 0;

				dataCount = jwwwPhotoService.selectPhotoDataListCnt(jphotoSearchVO);
				log.debug("jphotoOpenDataList DATA COUNT : " + dataCount);
				// Defaults apply when a value is zero: 10 rows, 1 cell and page 1. The defaults
				// are written back to the search VO, so the list query and the echoed paramVO both
				// see them.
				int row = (jphotoSearchVO.getRow() == 0 ) ?  10 : jphotoSearchVO.getRow();
				int cell = (jphotoSearchVO.getCell() == 0 ) ?  1 : jphotoSearchVO.getCell();
				jphotoSearchVO.setRow(row);
				jphotoSearchVO.setCell(cell);
				int startPage =  (jphotoSearchVO.getStartPage() == 0) ? 1 : jphotoSearchVO.getStartPage();
				jphotoSearchVO.setStartPage(startPage);

				// With no matching rows, pageSize and pageIndex are left as the request supplied
				// them, and the list query below still runs.
				if(dataCount == 0 ) {
					// 출력할정보가 없을 경우
				} else {

					// For example, dataCount 25 with row 10 and cell 1 gives a page size of 10 and
					// a page count of ceil(2.5) = 3, and page 2 starts at offset (2-1)*10 = 10.
					int pageCount = (int) Math.ceil( (double) dataCount /  (  (double)jphotoSearchVO.getRow() * (double) jphotoSearchVO.getCell() )  );
					jphotoSearchVO.setPageSize(jphotoSearchVO.getRow() * jphotoSearchVO.getCell());
					int pageIndex = ( jphotoSearchVO.getStartPage() - 1 ) * jphotoSearchVO.getPageSize();		        
					jphotoSearchVO.setPageIndex(pageIndex);
					// A page past the end is clamped to the last page. In the example above,
					// startPage 5 becomes 3 and pageIndex becomes 20, so the caller gets the final
					// page rather than an empty one.
					if (jphotoSearchVO.getStartPage() > pageCount) {
						jphotoSearchVO.setStartPage(pageCount);
						jphotoSearchVO.setPageIndex(( jphotoSearchVO.getStartPage() - 1 ) * jphotoSearchVO.getPageSize());
					}

				}

				list = jwwwPhotoService.selectPhotoDataList(jphotoSearchVO); 
				
				// Each record triggers one extra file-info query keyed by its attIdx, so a page of
				// N rows costs N+1 service calls.
				for ( int i = 0 ; i < list.size(); i++) {
					
					JphotoVO listVO = list.get(i);     	

					JeventFileVO jeventFileVO = new JeventFileVO();
					jeventFileVO.setAttidx(listVO.getAttIdx());
					listVO.setFileVOlist(jwwwPhotoService.getPhotoFileInfo(jeventFileVO));

					// KR_Subject
					String krSubject = (listVO.getKrSubject() == null) ? "" : listVO.getKrSubject(); 

					// EN_Subject
					String enSubject = (listVO.getEnSubject() == null) ? "" : listVO.getEnSubject(); 

					// KR_CONTENT
					String krContent = (listVO.getKrContent() == null) ? "" : listVO.getKrContent(); 

					// EN_CONTENT
					String enContent = (listVO.getEnContent() == null) ? "" : listVO.getEnContent();            	

					
					String mngId = (listVO.getMngId() == null) ? "" : listVO.getMngId();

					String clienTip = (listVO.getClienTip() == null) ? "" : listVO.getClienTip();

					// Each text field is null-coalesced to "" and then re-decoded by reading its
					// ISO8859-1 bytes as euc-kr, so fields that were null come back as empty
					// strings.
					listVO.setKrSubject(new String(krSubject.getBytes("ISO8859-1"),"euc-kr"));	
					listVO.setEnSubject(new String(enSubject.getBytes("ISO8859-1"),"euc-kr"));	
					listVO.setKrContent(new String(krContent.getBytes("ISO8859-1"),"euc-kr"));	
					listVO.setEnContent(new String(enContent.getBytes("ISO8859-1"),"euc-kr"));	
					listVO.setMngId(new String(mngId.getBytes("ISO8859-1"),"euc-kr"));	
					listVO.setClienTip(new String(clienTip.getBytes("ISO8859-1"),"euc-kr"));	
					
					newList.add(listVO);

				}


				ConfigVO configVO = new ConfigVO();
				configVO.setDataCount(dataCount);

				// Applies the same ISO8859-1-to-euc-kr re-decoding to the keyword before the
				// search VO is echoed back in paramVO.
				jphotoSearchVO.setKeyword(new String(tempKeyword.getBytes("ISO8859-1"),"euc-kr"));	
				JSONArray boardDataListArray = JSONArray.fromObject(newList);

				Map jsonMap = new HashMap();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("njPhotoDataList", boardDataListArray);
				jsonMap.put("nrfcConfigVO", configVO);
				jsonMap.put("paramVO", jphotoSearchVO);
				JSONObject jsonObject = JSONObject.fromObject(jsonMap); 
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				// The XML root here is "jNewn" for a successful list, while both error responses
				// use "jPhoto". Array elements are serialized as "list" elements.
				xmlserial.setRootName("jNewn");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);				
				model.addAttribute("xml", xml );
				String mode = jphotoSearchVO.getRestMode();
				if ( !"json".equals(mode)) {
					mode = "xml";;
				}

				long endTime = System.currentTimeMillis();
				long differentTime = endTime - startTime; 
				// The QoS row stores the start time, end time and duration, the request URI and
				// query string, and the client IP, always with status "OK". Failed and rejected
				// requests return earlier and are not recorded.
				OpenApiQosVO openApiQosVO = new OpenApiQosVO();
				openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
				openApiQosVO.setOpenApiAuthKey(jphotoSearchVO.getAuthApiKey());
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


			} else {

				// The response has the same shape as the unapproved-key case: code 001 and a
				// message, with no data list.
				Map jsonMap = new HashMap();
				jsonMap.put("code", "001");
				jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");
				JSONObject jsonObject = JSONObject.fromObject(jsonMap); 
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("jPhoto");
				String xml = xmlserial.write(jsonObject);				
				model.addAttribute("xml", xml );
				String mode = jphotoSearchVO.getRestMode();
				if ( !"json".equals(mode)) {
					mode = "xml";;
				}

				return "rfc3/user/openapi/list_"+mode;
			}


		} catch (Exception e) {
			// Any exception in the try block, including a failed QoS insert, is turned into a
			// normal 001 response, so the exception handler at the bottom of the class is not
			// reached from here. The message is put under "codeMsg" rather than "msg".
			log.debug("jphotoOpenDataList Exception:"+ e.getMessage());
			e.printStackTrace();
			Map jsonMap = new HashMap();
			jsonMap.put("code", "001");
			jsonMap.put("codeMsg", e.getMessage());
			JSONObject jsonObject = JSONObject.fromObject(jsonMap); 
			model.addAttribute("jsonObject", jsonObject);
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("jPhoto");
			String xml = xmlserial.write(jsonObject);				
			model.addAttribute("xml", xml );
			String mode = jphotoSearchVO.getRestMode();
			if ( !"json".equals(mode)) {
				mode = "xml";;
			}
			return "rfc3/user/openapi/list_"+mode;
		}				
	}
	/* 사진 데이터 상세 조회 */
	@RequestMapping("/jeonju/rest/openapi/jphoto/view.*")
	public String jphotoOpenDataView(JeventSearchVO jphotoSearchVO,
			HttpServletRequest request, HttpServletResponse response,   ModelMap model) {
		// Follows the list handler step for step but loads a single record and returns the view_
		// templates instead of list_.
		long startTime = System.currentTimeMillis();

		try {
			String curDay =  CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(jphotoSearchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			if ( keyVO != null && keyVO.getOpenApiAuthKey() != null) {
				if ( keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())) {
					Map jsonMap = new HashMap();
					jsonMap.put("code", "001");
					jsonMap.put("msg", "openApiAuthkey is not approval");
					JSONObject jsonObject = JSONObject.fromObject(jsonMap); 
					model.addAttribute("jsonObject", jsonObject);
					XMLSerializer xmlserial = new XMLSerializer();
					xmlserial.setRootName("jPhoto");
					String xml = xmlserial.write(jsonObject);					
					model.addAttribute("xml", xml );
					String mode = jphotoSearchVO.getRestMode();
					if ( !"json".equals(mode)) {
						mode = "xml";;
					}
					return "rfc3/user/openapi/view_"+mode;
				}
				// If the service returns null, the next line throws a NullPointerException, which
				// the catch below turns into a 001 response.
				JphotoVO jphotoVO = jwwwPhotoService.getPhotoDataInfo(jphotoSearchVO);
				JeventFileVO jeventFileVO = new JeventFileVO();
				jeventFileVO.setAttidx(jphotoVO.getAttIdx());
				jphotoVO.setFileVOlist(jwwwPhotoService.getPhotoFileInfo(jeventFileVO));


				// KR_Subject
				String krSubject = (jphotoVO.getKrSubject() == null) ? "" : jphotoVO.getKrSubject(); 

				// EN_Subject
				String enSubject = (jphotoVO.getEnSubject() == null) ? "" : jphotoVO.getEnSubject(); 

				// KR_CONTENT
				String krContent = (jphotoVO.getKrContent() == null) ? "" : jphotoVO.getKrContent(); 

				// EN_CONTENT
				String enContent = (jphotoVO.getEnContent() == null) ? "" : jphotoVO.getEnContent();            	
				
				
				String mngId = (jphotoVO.getMngId() == null) ? "" : jphotoVO.getMngId();

				String clienTip = (jphotoVO.getClienTip() == null) ? "" : jphotoVO.getClienTip();

				jphotoVO.setKrSubject(new String(krSubject.getBytes("ISO8859-1"),"euc-kr"));	
				jphotoVO.setEnSubject(new String(enSubject.getBytes("ISO8859-1"),"euc-kr"));	
				jphotoVO.setKrContent(new String(krContent.getBytes("ISO8859-1"),"euc-kr"));	
				jphotoVO.setEnContent(new String(enContent.getBytes("ISO8859-1"),"euc-kr"));	
				jphotoVO.setMngId(new String(mngId.getBytes("ISO8859-1"),"euc-kr"));	
				jphotoVO.setClienTip(new String(clienTip.getBytes("ISO8859-1"),"euc-kr"));	
				


				ConfigVO configVO = new ConfigVO();
				// The single record is still wrapped in a JSONArray under the same
				// "njPhotoDataList" key as the list, so clients can parse both endpoints the same
				// way.
				JSONArray jPhotoDataViewArray = JSONArray.fromObject(jphotoVO);
				Map jsonMap = new HashMap();
				jsonMap.put("code", "000");
				jsonMap.put("msg", "OK");
				jsonMap.put("njPhotoDataList", jPhotoDataViewArray);
				// The ConfigVO here is never given a dataCount, unlike in the list response.
				jsonMap.put("nrfcConfigVO", configVO);
				jsonMap.put("paramVO", jphotoSearchVO);
				JSONObject jsonObject = JSONObject.fromObject(jsonMap); 
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				// Unlike the list endpoint, the success response keeps the "jPhoto" root name.
				xmlserial.setRootName("jPhoto");
				xmlserial.setElementName("list");
				String xml = xmlserial.write(jsonObject);				
				model.addAttribute("xml", xml );
				String mode = jphotoSearchVO.getRestMode();
				if ( !"json".equals(mode)) {
					mode = "xml";;
				}


				// Writes the same kind of QoS record as the list endpoint, only after the response
				// model has been fully built.
				long endTime = System.currentTimeMillis();
				long differentTime = endTime - startTime; 
				OpenApiQosVO openApiQosVO = new OpenApiQosVO();
				openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
				openApiQosVO.setOpenApiAuthKey(jphotoSearchVO.getAuthApiKey());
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

			} else {
				Map jsonMap = new HashMap();
				jsonMap.put("code", "001");
				jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");
				JSONObject jsonObject = JSONObject.fromObject(jsonMap); 
				model.addAttribute("jsonObject", jsonObject);
				XMLSerializer xmlserial = new XMLSerializer();
				xmlserial.setRootName("jPhoto");
				String xml = xmlserial.write(jsonObject);				
				model.addAttribute("xml", xml );
				String mode = jphotoSearchVO.getRestMode();
				if ( !"json".equals(mode)) {
					mode = "xml";;
				}

				return "rfc3/user/openapi/view_"+mode;

			}


		} catch (Exception e) {
			// Logs under the list handler's label, so a view failure shows up in the log as
			// "jphotoOpenDataList Exception".
			log.debug("jphotoOpenDataList Exception:"+ e.getMessage());
			e.printStackTrace();
			Map jsonMap = new HashMap();
			jsonMap.put("code", "001");
			jsonMap.put("codeMsg", e.getMessage());
			JSONObject jsonObject = JSONObject.fromObject(jsonMap); 
			model.addAttribute("jsonObject", jsonObject);
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("jPhoto");
			String xml = xmlserial.write(jsonObject);				
			model.addAttribute("xml", xml );
			String mode = jphotoSearchVO.getRestMode();
			if ( !"json".equals(mode)) {
				mode = "xml";;
			}
			return "rfc3/user/openapi/view_"+mode;
		}				
	}






	/**
	 * Spring calls this for exceptions that escape a handler in this controller and renders a
	 * fixed error view without the JSON or XML payload.
	 */
	@ExceptionHandler(Exception.class) 
	public String showException(){ return "rfc3/user/openapi/jevent_error"; }

}
