package egovframework.rfc3.openapi30.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFConstants;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rfc3.user.service.UserManageService;
import egovframework.rfc3.user.vo.NewZipCodeVO;
import egovframework.rfc3.user.vo.SearchNewZipCodeVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.io.UnsupportedEncodingException;
import java.util.Date;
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
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * Registered both as a web controller and as a named bean, so it can also be looked up and called
 * as an object.
 */
@Controller   
@Service("OpenApiNewZipCodeServiceController")//obj로 사용하기 위함
public class OpenApiNewZipCodeServiceController  {

	
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
		 
	@Resource(name = "UserManageService")
	private UserManageService userManageService;
	
	 protected Log log = LogFactory.getLog(this.getClass());
	
	@Resource(name = "OpenApiService")
	private OpenApiService openApiService;

	@Resource(name="RFCOpenApiQosIdGnrService")
	private EgovIdGnrService openApiQosIdGnrService;	
	
	public String getRestMode() {
		// Any non-null, non-empty value selects the json views, and only null or empty selects
		// xml. So a literal "xml" still yields json here.
		String restMode = (String) RequestContextHolder.currentRequestAttributes().getAttribute("OpenApiNewZipCodeServiceController.restMode", RequestAttributes.SCOPE_REQUEST);
		return restMode != null && !restMode.equals("") ? "json" : "xml";
	}
	
	public void setRestMode(String restMode) {
		RequestContextHolder.currentRequestAttributes().setAttribute("OpenApiNewZipCodeServiceController.restMode", restMode, RequestAttributes.SCOPE_REQUEST);
	}  
	
	@RequestMapping(value={ "/jeonju/rest/openapi/newzipcode/list.*", "/rest/openapi/newzipcode/list.*"})
	public String openApiNewZipCodeDataList(@ModelAttribute("searchNewZipCodeVO") SearchNewZipCodeVO searchVO,
				HttpServletRequest request	
			, HttpServletResponse response	
			, ModelMap model) {
		long startTime = System.currentTimeMillis();
		try {
			this.setRestMode(searchVO.getRestMode());		
			// Every request is refused unless the licensed program list contains "openapi".
			if(RFConstants.PROGRAM.indexOf("openapi")<= -1){
				model.addAttribute("messageStr", "Does not exist openapi license key");
				return "rfc3/user/openapi/rfc_error_" + this.getRestMode();
			}			
			
			 
			String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			log.debug("curDay:" + curDay);
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(searchVO.getAuthApiKey());
			openApiAuthKeyVO.setCurDay(curDay);
			// The key is checked against today's date in yyyy-MM-dd form, so expired keys come
			// back null.
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			if(keyVO == null || keyVO.getOpenApiAuthKey() == null){
				model.addAttribute("messageStr", "Does not exist openApiAuthkey or expired openApiAuthkey");
				return "rfc3/user/openapi/rfc_error_" + this.getRestMode();
			}else{
				// A null status is accepted. Any other status that is not "1" is refused.
				if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())){
					model.addAttribute("messageStr", "openApiAuthkey is not approval");
					return "rfc3/user/openapi/rfc_error_" + this.getRestMode();
				}
			}
				
			//openapi 접근을 허용한다.	

			// 한글 처리
			String keyword = searchVO.getKeyword() == null ? "" : searchVO.getKeyword();
			log.debug("openApiNewZipCodeDataList URL origianl  keyword : " + keyword);
			// The query string was decoded as ISO-8859-1, so its bytes are re-read as UTF-8 to
			// recover Korean keywords. This only happens when isEncoding is "true".
			if(keyword != null && searchVO.getIsEncoding().equals("true"))	{
					try {						
						keyword = new String(keyword.getBytes("8859_1"), "UTF-8");	
						log.debug("8859_1->UTF-8  keyword : " + keyword);
					} catch (UnsupportedEncodingException uee) {
						// 변환에 실패하면 원래 값을 그대로 사용한다.
					}	
				
				searchVO.setKeyword(keyword);
			}
					
			
			
	    	int dataCount = 0;
	    	// The total is counted before the paging defaults are applied, so it covers every
	    	// matching row.
	    	dataCount = userManageService.searchNewZipCodeCnt(searchVO);
	    	log.debug("searchNewZipCodeCnt DATA COUNT : " + dataCount);
			
			
			// If row or cell is 0 it falls back to the default. With the defaults, row 10 and cell
			// 1 give a page size of 10.
			int row = searchVO.getRow() == 0?10:searchVO.getRow();			
			int cell = searchVO.getCell() == 0?1:searchVO.getCell();
			searchVO.setRow(row);
			searchVO.setCell(cell);
			
			// 페이징 처리 추가 부분
			
			int startPage = searchVO.getStartPage() == 0?1:searchVO.getStartPage();
			
			searchVO.setStartPage(startPage);
			
			// When nothing matches, pageSize and pageIndex stay as they were bound from the
			// request.
			if(dataCount !=0){
				// For example, 25 rows with a page size of 10 give ceil(2.5) = 3 pages, and
				// startPage 2 gives pageIndex (2-1)*10 = 10.
				int pageCount = (int) Math.ceil(dataCount/ ((double) searchVO.getRow() * searchVO.getCell()));				
				searchVO.setPageSize(searchVO.getRow() * searchVO.getCell());
				int pageIndex = (searchVO.getStartPage() - 1) * searchVO.getPageSize();		
				searchVO.setPageIndex(pageIndex);
				// A startPage past the last page is clamped to it, and the offset follows.
				if(searchVO.getStartPage() > pageCount) {
					searchVO.setStartPage(pageCount);
					searchVO.setPageIndex((searchVO.getStartPage() - 1) * searchVO.getPageSize());
				}

			}			
			

	    	//신규주소 검색 결과 목록 가져오기
	     
	    	List<NewZipCodeVO> list = userManageService.searchNewZipCode(searchVO);
			
			
			// 데이터 건수를 저장한다.
			
			ConfigVO configVO = new ConfigVO();
			configVO.setDataCount(dataCount);

			//json 형식에 맞게 dataList의 값들을 담는다.
			JSONArray listArray  = JSONArray.fromObject(list);
			
			// Code "000" marks success. The failure branch below uses "001" with codeMsg instead
			// of msg.
			Map<String, Object> jsonMap = new HashMap();
			jsonMap.put("code", "000");
			jsonMap.put("msg", "OK");
			jsonMap.put("dataList", listArray);
			jsonMap.put("searchVO", searchVO);
			jsonMap.put("totalCount", dataCount);
			
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			
			
			
			
			//json 형식으로 응답한다. 
			model.addAttribute("jsonObject", jsonObject);
			
			// xml 형식으로 응답한다.			
			XMLSerializer xmlserial = new XMLSerializer();
			// The XML output mirrors the JSON. The root is jEvent, and array items are written as
			// list elements.
			xmlserial.setRootName("jEvent");
			xmlserial.setElementName("list");		
					
			String xml = xmlserial.write(jsonObject);	
			model.addAttribute("xml", xml);
		
			String  mode =  searchVO.getRestMode();
			// Only the exact value "json" picks the json view. Anything else, including null,
			// renders xml.
			if (!"json".equals(mode)) {
				mode = "xml";
			}
			
			
			
			// A QoS row is written only on the success path, with the elapsed time in
			// milliseconds.
			long endTime = System.currentTimeMillis();
			long differentTime = (endTime - startTime);
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(searchVO.getAuthApiKey());			
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime((endTime - startTime));
			openApiQosVO.setServiceUrl(request.getRequestURI());			
			openApiQosVO.setQueryString(request.getQueryString());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());	
			openApiQosVO.setUserIp(request.getRemoteAddr());
			openApiService.insertQos(openApiQosVO);  
			
			return "rfc3/user/openapi/list_" + mode;
		}catch (Exception e){
			log.debug("jeventOpenDataList Exception:" + e.getMessage());
			e.printStackTrace();
			Map<String, Object> jsonMap = new HashMap();
			jsonMap.put("code", "001");
			jsonMap.put("codeMsg", e.getMessage());
			JSONObject jsonObject = JSONObject.fromObject(jsonMap);
			//json 형식으로 응답한다. 
			model.addAttribute("jsonObject", jsonObject);
			
			// xml 형식으로 응답한다.			
			XMLSerializer xmlserial = new XMLSerializer();
			xmlserial.setRootName("jEvent");						
					
			String xml = xmlserial.write(jsonObject);			
			
			model.addAttribute("xml", xml);
			
			String  mode =  searchVO.getRestMode();
			if (!"json".equals(mode)) {
				mode = "xml";
			}
			
			return "rfc3/user/openapi/list_" + mode;
			
		}
	}

	
	//handler method 매핑
	@ExceptionHandler(value=Exception.class)
	public ModelAndView showException(Exception ex){
		// The error view format follows the restMode set for this request.
		ModelAndView modelAndView = new ModelAndView("rfc3/user/openapi/rfc_error_" + this.getRestMode());
		modelAndView.addObject("messageStr", "Error !!!");
		return modelAndView;
	}
}
