/*
 * Serves two public event-data endpoints, a paged list and a single record, each answering in JSON
 * or XML depending on the request's rest mode. Each handler first looks up the supplied API key
 * for the current date, and rejects it when the lookup finds nothing or when the key's status is
 * set to anything other than "1". An accepted request is queried through the event service, its
 * text fields are normalised, and the result is put into the model as both a JSONObject and its
 * XML rendering. Only successful responses write a QoS row through the OpenApiService; the
 * rejection and exception paths return an error payload without one.
 */
package egovframework.rfc3.openapi20.web;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.openapi20.service.JwwwEventService;
import egovframework.rfc3.openapi20.vo.ConfigVO;
import egovframework.rfc3.openapi20.vo.JeventDataList;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JeventVO;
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
@Service("jwwwOpenEventDataServiceController")
public class JwwwOpenEventDataServiceController {

   @Resource(name = "egovMessageSource")
   EgovMessageSource egovMessageSource;

   @Resource(name = "JwwwEventService")
   private JwwwEventService jwwwEventService;

   protected Log log = LogFactory.getLog(this.getClass());

   /**
    * Accepts a comma-separated list of column names, each optionally followed by asc or desc in
    * any case, for example "title desc, regDate"; names may hold letters, digits, underscores and
    * dots but cannot start with a digit. "title desc limit" fails because a third word is neither
    * a comma nor the end.
    */
   private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
         "^\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*)*$");

   @Resource(name = "OpenApiService")
   private OpenApiService openApiService;

   /**
    * Supplies the primary key of each QoS row inserted after a successful request.
    */
   @Resource(name = "RFCOpenApiQosIdGnrService")
   private EgovIdGnrService openApiQosIdGnrService;

   /**
    * Any extension after list. reaches this handler; the view chosen at the end depends only on
    * restMode, never on the extension.
    */
   @RequestMapping(value = "/jeonju/rest/openapi/jevent/list.*")
   public String jeventOpenDataList(JeventSearchVO jeventSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model)
         {
      // Taken before the key lookup so the QoS elapsed time covers the whole request, database
      // work included.
      long startTime = System.currentTimeMillis();
      JeventDataList jEventDataList = new JeventDataList();
      List<JeventVO> list = new ArrayList<JeventVO>();
      List<JeventVO> newList = new ArrayList<JeventVO>();
      try {

         // The key lookup is given today's date, so a key is judged valid or expired against the
         // day the request runs.
         String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd"); // 현재일자 구하기
         log.debug("curDay:" + curDay);

         // 공개API 키 유효성 검사
         OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
         openApiAuthKeyVO.setOpenApiAuthKey(jeventSearchVO.getAuthApiKey());
         openApiAuthKeyVO.setCurDay(curDay);

         OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

         // A missing row and a row without a key value both mean the key is unknown or expired,
         // and both get code 001 with the same message.
         if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("code", "001");
            jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");
            JSONObject jsonObject = JSONObject.fromObject(jsonMap);
            model.addAttribute("jsonObject", jsonObject);
            XMLSerializer xmlserial = new XMLSerializer();
            xmlserial.setRootName("jEvent");
            String xml = xmlserial.write(jsonObject);
            model.addAttribute("xml", xml);
            // Every value other than exactly "json", null included, falls back to the XML view, so
            // the view name is always list_json or list_xml.
            String mode = jeventSearchVO.getRestMode();
            if (!"json".equals(mode)) {
               mode = "xml";
            }
            return "rfc3/user/openapi/list_" + mode;
         } else {
            // A null status counts as approved, the same as "1"; any other value takes the "not
            // approval" branch below.
            if (keyVO.getStatus() == null || "1".equals(keyVO.getStatus())) {
               // 정렬 순서
               String orderBy = jeventSearchVO.getOrderBy();
               // Clients send ":" for a space and ";" for a comma, so "title:desc;regDate" becomes
               // "title desc,regDate" before it is checked against ORDER_BY_PATTERN.
               if (orderBy != null && !"".equals(orderBy)) {
                  orderBy = orderBy.replaceAll("[:]", " ");
                  orderBy = orderBy.replaceAll("[;]", ",");
                  // A value that fails the pattern is replaced by an empty string, not rejected,
                  // so the query runs with no client ordering.
                  if (!ORDER_BY_PATTERN.matcher(orderBy).matches()) {
                     orderBy = "";
                  }
                  jeventSearchVO.setOrderBy(orderBy);
               }

               String tempKeyword = jeventSearchVO.getKeyword() == null ? "" : jeventSearchVO.getKeyword();
               log.debug("jeventOpenDataList URL origianl  KEYWORD : " + tempKeyword);
               if (jeventSearchVO.getIsEncoding().equals("true")) {
                  try {
                     // The first step rebuilds the keyword by reading its Latin-1 bytes as UTF-8,
                     // which turns Latin-1-decoded UTF-8 query text back into real characters.
                     tempKeyword = new String(tempKeyword.getBytes("ISO8859-1"), "UTF-8");
                     log.debug("jeventOpenDataList ISO8859-1 -->   UTF-8  KEYWORD  : " + tempKeyword);
                     // The second step encodes the keyword as EUC-KR and reads those bytes as
                     // Latin-1, so what reaches the service is the EUC-KR byte sequence held one
                     // byte per char.
                     tempKeyword = new String(tempKeyword.getBytes("euc-kr"), "ISO8859-1");
                     log.debug("jeventOpenDataList euc-kr -> ISO8859-1  KEYWORD  : " + tempKeyword);
                     jeventSearchVO.setKeyword(tempKeyword);
                  } catch (UnsupportedEncodingException e) {
                  }
               }
               int dataCount = 0;
               // The count is taken with the same search values as the page query, so paging below
               // matches the rows the list query can return.
               dataCount = jwwwEventService.selectEventDataListCnt(jeventSearchVO);
               log.debug("jeventOpenDataList DATA COUNT : " + dataCount);
               // Zero means the parameter was not given; the defaults of 10 rows and 1 cell give a
               // page size of 10.
               int row = jeventSearchVO.getRow() == 0 ? 10 : jeventSearchVO.getRow(); // 한 페이지당 조회할 row
               int cell = jeventSearchVO.getCell() == 0 ? 1 : jeventSearchVO.getCell(); // 한 row당 조회할 cell
               jeventSearchVO.setRow(row);
               jeventSearchVO.setCell(cell);

               // Pages are numbered from 1; zero, meaning not given, becomes page 1.
               int startPage = jeventSearchVO.getStartPage() == 0 ? 1 : jeventSearchVO.getStartPage();
               jeventSearchVO.setStartPage(startPage);

               // With no matching rows this block is skipped, so pageSize and pageIndex keep
               // whatever values the search VO already held.
               if (dataCount != 0) {

                  // Dividing by a double keeps the fraction so ceil can round up, for example 25
                  // rows with row 10 and cell 1 gives ceil(2.5) = 3 pages.
                  int pageCount = (int) Math.ceil((dataCount / ((double) jeventSearchVO.getRow() * jeventSearchVO.getCell())));
                  jeventSearchVO.setPageSize(jeventSearchVO.getRow() * jeventSearchVO.getCell());

                  // The offset is zero-based: page 1 starts at 0, and page 3 with a page size of
                  // 10 starts at 20.
                  int pageIndex = (jeventSearchVO.getStartPage() - 1) * jeventSearchVO.getPageSize();
                  jeventSearchVO.setPageIndex(pageIndex);
                  /**
                   * 파라미터로 넘어온 Startpage가 더 큰 경우 예외처리
                   */
                  if (jeventSearchVO.getStartPage() > pageCount) {
                     // A start page past the last page is clamped to the last page, for example
                     // page 5 of 3 becomes page 3 with offset 20, so the client gets the final
                     // page rather than an empty one.
                     jeventSearchVO.setStartPage(pageCount);
                     jeventSearchVO.setPageIndex((jeventSearchVO.getStartPage() - 1) * jeventSearchVO.getPageSize());
                  }
               }

               // Called even when the count was zero, so the response still carries whatever the
               // list query returns.
               list = jwwwEventService.selectBoardDataList(jeventSearchVO);
               JeventVO listVO = null;
               for (int i = 0; i < list.size(); i++) {
                  listVO = list.get(i);

                  // Null text fields become "" so each key appears in the JSON and XML output with
                  // an empty value instead of a null.
                  String admfee = listVO.getAdmfee() == null ? "" : listVO.getAdmfee();
                  String eTime = listVO.getETime() == null ? "" : listVO.getETime();
                  String sponSor = listVO.getSponSor() == null ? "" : listVO.getSponSor();
                  String mngCo = listVO.getMngCo() == null ? "" : listVO.getMngCo();
                  String place = listVO.getPlace() == null ? "" : listVO.getPlace();
                  String subject = listVO.getSubject() == null ? "" : listVO.getSubject();
                  String content = listVO.getContent() == null ? "" : listVO.getContent();
                  String mngNm = listVO.getMngNm() == null ? "" : listVO.getMngNm();
                  String orgNm = listVO.getOrgNm() == null ? "" : listVO.getOrgNm();

                  // After parseHtmlText, relative editor image paths are rewritten to an absolute
                  // host address so the images resolve outside this site.
                  content = CommonUtil.parseHtmlText(content);
                  content = content.replace("src=\"/upload/editor/Image", "src=\"http://www.city.example/upload/editor/Image");

                  // These replacements match the exact text only, so "<BR/>" and "<br>" are
                  // removed while other spellings such as "<br/>" or "<BR>" stay in the content.
                  content = content.replace("<BR/>", "");
                  content = content.replace("<br>", "");
                  content = content.replace("\r", "");

                  listVO.setAdmfee(admfee);
                  listVO.setETime(eTime);
                  listVO.setSponSor(sponSor);
                  listVO.setMngCo(mngCo);
                  listVO.setPlace(place);
                  listVO.setSubject(subject);
                  listVO.setContent(content);
                  listVO.setMngNm(mngNm);
                  listVO.setOrgNm(orgNm);

                  // The same objects returned by the service are modified in place and then added,
                  // so newList and list hold the same instances.
                  newList.add(listVO);
               }
               ConfigVO configVO = null;
               configVO = new ConfigVO();
               // Only the total row count is set on the config object; page count and page size
               // reach the client through paramVO.
               configVO.setDataCount(dataCount);

               jeventSearchVO.setKeyword(tempKeyword);
               // Serialised from the bean getters, so the JSON keys of each entry follow
               // JeventVO's property names.
               JSONArray boardDataListArray = JSONArray.fromObject(newList);
               Map<String, Object> jsonMap = new HashMap<>();
               jsonMap.put("code", "000");
               jsonMap.put("msg", "OK");
               jsonMap.put("njEventDataList", boardDataListArray);
               jsonMap.put("nrfcConfigVO", configVO);
               // The search VO is echoed back after this method's changes, so clients see the
               // applied row, cell, startPage, cleaned orderBy and converted keyword.
               jsonMap.put("paramVO", jeventSearchVO);
               JSONObject jsonObject = JSONObject.fromObject(jsonMap);
               model.addAttribute("jsonObject", jsonObject);
               XMLSerializer xmlserial = new XMLSerializer();
               xmlserial.setRootName("jEvent");
               // Sets the element name "list" for the serialised nodes, under the "jEvent" root
               // set on the line above.
               xmlserial.setElementName("list");
               String xml = xmlserial.write(jsonObject);
               model.addAttribute("xml", xml);

               // Mode is decided after the model is filled because both the JSON and XML forms are
               // always added and the view picks one of them.
               String mode = jeventSearchVO.getRestMode();
               if (!"json".equals(mode)) {
                  mode = "xml";
               }

               long endTime = System.currentTimeMillis();
               long differentTime = endTime - startTime;

               // The QoS row records the key, request URI, query string, client address and start,
               // end and elapsed milliseconds, always with status OK and an empty failure reason.
               OpenApiQosVO openApiQosVO = new OpenApiQosVO();
               openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
               openApiQosVO.setOpenApiAuthKey(jeventSearchVO.getAuthApiKey());
               openApiQosVO.setStartTime(startTime);
               openApiQosVO.setEndTime(endTime);
               openApiQosVO.setDifferenceTime(endTime - startTime);
               openApiQosVO.setServiceUrl(request.getRequestURI());
               openApiQosVO.setQueryString(request.getQueryString());
               openApiQosVO.setStatus("OK");
               openApiQosVO.setFailReason("");
               openApiQosVO.setRegDate(new Date());
               openApiQosVO.setUserIp(request.getRemoteAddr());
               // If this insert throws, control goes to the catch block, which replaces the
               // success payload with code 001 in the model.
               openApiService.insertQos(openApiQosVO);

               return "rfc3/user/openapi/list_" + mode;
            } else {
               // The key exists but is not approved; the same code 001 as an unknown key is
               // returned, and only the message differs.
               Map<String, Object> jsonMap = new HashMap<>();
               jsonMap.put("code", "001");
               jsonMap.put("msg", "openApiAuthkey is not approval");
               JSONObject jsonObject = JSONObject.fromObject(jsonMap);
               model.addAttribute("jsonObject", jsonObject);
               XMLSerializer xmlserial = new XMLSerializer();
               xmlserial.setRootName("jEvent");
               String xml = xmlserial.write(jsonObject);
               model.addAttribute("xml", xml);
               String mode = jeventSearchVO.getRestMode();
               if (!"json".equals(mode)) {
                  mode = "xml";
               }
               return "rfc3/user/openapi/list_" + mode;
            }
         }
      } catch (Exception e) {
         // Anything thrown in the try block, including service and QoS failures, ends here instead
         // of reaching showException.
         log.debug("jeventOpenDataList Exception:" + e.getMessage());
         e.printStackTrace();
         Map<String, Object> jsonMap = new HashMap<>();
         jsonMap.put("code", "001");
         // This path puts the exception message under "codeMsg", not "msg", so clients must read
         // that key for the error text.
         jsonMap.put("codeMsg", e.getMessage());
         JSONObject jsonObject = JSONObject.fromObject(jsonMap);
         model.addAttribute("jsonObject", jsonObject);
         XMLSerializer xmlserial = new XMLSerializer();
         xmlserial.setRootName("jEvent");
         String xml = xmlserial.write(jsonObject);
         model.addAttribute("xml", xml);
         String mode = jeventSearchVO.getRestMode();
         if (!"json".equals(mode)) {
            mode = "xml";
         }
         return "rfc3/user/openapi/list_" + mode;
      }
   }

   /**
    * Follows the same key check, response shaping and QoS logging as the list handler, but fetches
    * one record and returns the view_ views.
    */
   @RequestMapping(value = "/jeonju/rest/openapi/jevent/view.*")
   public String jeventOpenDataView(JeventSearchVO jeventSearchVO, HttpServletRequest request, HttpServletResponse response, ModelMap model) {

      long startTime = System.currentTimeMillis();
      try {

         String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd"); // 현재일자 구하기
         log.debug("curDay:" + curDay);

         // 공개API 키 유효성 검사
         OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
         openApiAuthKeyVO.setOpenApiAuthKey(jeventSearchVO.getAuthApiKey());
         openApiAuthKeyVO.setCurDay(curDay);

         OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);

         if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("code", "001");
            jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");
            JSONObject jsonObject = JSONObject.fromObject(jsonMap);
            model.addAttribute("jsonObject", jsonObject);
            XMLSerializer xmlserial = new XMLSerializer();
            xmlserial.setRootName("jEvent");
            String xml = xmlserial.write(jsonObject);
            model.addAttribute("xml", xml);
            String mode = jeventSearchVO.getRestMode();
            if (!"json".equals(mode)) {
               mode = "xml";
            }
            return "rfc3/user/openapi/view_" + mode;
         } else {
            if (keyVO.getStatus() == null || "1".equals(keyVO.getStatus())) {

               // The search VO's fields are passed to the service unchanged: no orderBy cleaning,
               // keyword conversion or paging is done for a single record.
               JeventVO jeventVO = jwwwEventService.getEventDataInfo(jeventSearchVO);
               // When no record matches, an empty bean is used instead, so the client gets code
               // 000 with every text field set to "".
               if (jeventVO == null) {
                  jeventVO = new JeventVO();
               }

               String admfee = jeventVO.getAdmfee() == null ? "" : jeventVO.getAdmfee();
               String eTime = jeventVO.getETime() == null ? "" : jeventVO.getETime();
               String sponSor = jeventVO.getSponSor() == null ? "" : jeventVO.getSponSor();
               String mngCo = jeventVO.getMngCo() == null ? "" : jeventVO.getMngCo();
               String place = jeventVO.getPlace() == null ? "" : jeventVO.getPlace();
               String subject = jeventVO.getSubject() == null ? "" : jeventVO.getSubject();
               String content = jeventVO.getContent() == null ? "" : jeventVO.getContent();
               String mngNm = jeventVO.getMngNm() == null ? "" : jeventVO.getMngNm();
               String orgNm = jeventVO.getOrgNm() == null ? "" : jeventVO.getOrgNm();

               // The content gets the same HTML parsing, image-path rewrite and line-break
               // stripping as in the list handler, so the two endpoints return matching text.
               content = CommonUtil.parseHtmlText(content);
               content = content.replace("src=\"/upload/editor/Image", "src=\"http://www.city.example/upload/editor/Image");

               content = content.replace("<BR/>", "");
               content = content.replace("<br>", "");
               content = content.replace("\r", "");

               jeventVO.setAdmfee(admfee);
               jeventVO.setETime(eTime);
               jeventVO.setSponSor(sponSor);
               jeventVO.setMngCo(mngCo);
               jeventVO.setPlace(place);
               jeventVO.setSubject(subject);
               jeventVO.setContent(content);
               jeventVO.setMngNm(mngNm);
               jeventVO.setOrgNm(orgNm);

               // Unlike the list handler, no data count is set, so the config object goes out with
               // its defaults.
               ConfigVO configVO = null;
               configVO = new ConfigVO();

               // JSONArray.fromObject wraps the single bean in a one-element array, so view and
               // list responses both carry njEventDataList as an array.
               JSONArray jEventDataViewArray = JSONArray.fromObject(jeventVO);
               Map<String, Object> jsonMap = new HashMap<>();
               jsonMap.put("code", "000");
               jsonMap.put("msg", "OK");
               jsonMap.put("njEventDataList", jEventDataViewArray);
               jsonMap.put("nrfcConfigVO", configVO);
               jsonMap.put("paramVO", jeventSearchVO);
               JSONObject jsonObject = JSONObject.fromObject(jsonMap);
               model.addAttribute("jsonObject", jsonObject);
               XMLSerializer xmlserial = new XMLSerializer();
               xmlserial.setRootName("jEvent");
               xmlserial.setElementName("list");
               String xml = xmlserial.write(jsonObject);
               model.addAttribute("xml", xml);

               String mode = jeventSearchVO.getRestMode();
               if (!"json".equals(mode)) {
                  mode = "xml";
               }
               long endTime = System.currentTimeMillis();
               long differentTime = endTime - startTime;

               // Logged only on this successful path, with the same fields as the list handler.
               OpenApiQosVO openApiQosVO = new OpenApiQosVO();
               openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
               openApiQosVO.setOpenApiAuthKey(jeventSearchVO.getAuthApiKey());
               openApiQosVO.setStartTime(startTime);
               openApiQosVO.setEndTime(endTime);
               openApiQosVO.setDifferenceTime(endTime - startTime);
               openApiQosVO.setServiceUrl(request.getRequestURI());
               openApiQosVO.setQueryString(request.getQueryString());
               openApiQosVO.setStatus("OK");
               openApiQosVO.setFailReason("");
               openApiQosVO.setRegDate(new Date());
               openApiQosVO.setUserIp(request.getRemoteAddr());
               openApiService.insertQos(openApiQosVO);

               return "rfc3/user/openapi/view_" + mode;
            } else {
               // The status is neither null nor "1", so the key is refused with code 001 and no
               // record is read.
               Map<String, Object> jsonMap = new HashMap<>();
               jsonMap.put("code", "001");
               jsonMap.put("msg", "openApiAuthkey is not approval");
               JSONObject jsonObject = JSONObject.fromObject(jsonMap);
               model.addAttribute("jsonObject", jsonObject);
               XMLSerializer xmlserial = new XMLSerializer();
               xmlserial.setRootName("jEvent");
               String xml = xmlserial.write(jsonObject);
               model.addAttribute("xml", xml);
               String mode = jeventSearchVO.getRestMode();
               if (!"json".equals(mode)) {
                  mode = "xml";
               }
               return "rfc3/user/openapi/view_" + mode;
            }
         }
      } catch (Exception e) {
         // Catches failures of this view handler, including the QoS insert; the error is returned
         // with the view_ views under the "codeMsg" key.
         log.debug("jeventOpenDataList Exception:" + e.getMessage());
         e.printStackTrace();
         Map<String, Object> jsonMap = new HashMap<>();
         jsonMap.put("code", "001");
         jsonMap.put("codeMsg", e.getMessage());
         JSONObject jsonObject = JSONObject.fromObject(jsonMap);
         model.addAttribute("jsonObject", jsonObject);
         XMLSerializer xmlserial = new XMLSerializer();
         xmlserial.setRootName("jEvent");
         String xml = xmlserial.write(jsonObject);
         model.addAttribute("xml", xml);
         String mode = jeventSearchVO.getRestMode();
         if (!"json".equals(mode)) {
            mode = "xml";
         }
         return "rfc3/user/openapi/view_" + mode;
      }
   }

   /**
    * 예외 발생 시 오류 화면으로 이동
    */
   @ExceptionHandler(value = { Exception.class })
   public String showException() {
      // Used for exceptions that escape a handler method of this controller; those caught inside
      // the two handlers above never reach it.
      return "rfc3/user/openapi/jevent_error";
   }

}
