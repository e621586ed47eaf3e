/*
 * Serves a board's posts as an open API in two forms, a paged list and a single item, each
 * answered as JSON or XML through a view picked from the request's rest mode. Both handlers first
 * look up the caller's auth key for the current date through the open API service and reject a
 * missing or unapproved key with code 001. They then read board rows and their attachments through
 * the board service. Post bodies go through a mobile HTML parser and have editor image paths made
 * absolute. The result map is placed on the model both as a JSONObject and as XML, and only a
 * successful request writes a QoS record with timing, URI, query string and client address.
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
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <pre>
 * 전주시 OPENDATA 게시판 open api
 * </pre>
 */
@Controller
@Service("JwwwOpenBoardDataServiceController")
public class JwwwOpenBoardDataServiceController {
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;

    /**
     * Board data source: gives the matching row count, the page of rows, a single row and each
     * row's attachment list keyed by attidx.
     */
    @Resource(name="JwwwNewnService")
    private JwwwNewnService jwwwNewnService;

    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Checks auth keys against the current day and stores the per-request QoS records.
     */
    @Resource(name = "OpenApiService")
    private OpenApiService openApiService;

    /**
     * Supplies the long id used as each QoS record's key; one id is drawn per successful request.
     */
    @Resource(name = "RFCOpenApiQosIdGnrService")
    private EgovIdGnrService openApiQosIdGnrService;


    /**
     * Returns a paged list of posts. The view is list_json when restMode is exactly "json" and
     * list_xml otherwise, so a null or unknown mode falls back to XML. The search object is
     * changed along the way (order, keyword, row, cell and page fields) and is echoed back to the
     * caller as paramVO.
     */
    @RequestMapping("/jeonju/rest/openapi/jboard/list.*")
    public String jboardsOpenDataList(
            JeventSearchVO jnewsSearchVO,
            HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model) {
        // Taken before the key lookup so the QoS duration covers the whole request, database calls
        // included.
        long startTime = System.currentTimeMillis();
        List<JnewsVO> list = new ArrayList<JnewsVO>();
        List<JnewsVO> newList = new ArrayList<JnewsVO>();
        try {
            // The key lookup is scoped to today's date in yyyy-MM-dd form, so key validity is
            // judged against the server's current day.
            String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
            log.debug("curDay:" + curDay);
            OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
            openApiAuthKeyVO.setOpenApiAuthKey(jnewsSearchVO.getAuthApiKey());
            openApiAuthKeyVO.setCurDay(curDay);
            OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
            // A key counts as found only when the returned row carries a key value; a null row or
            // a null key goes to the code 001 reply in the else branch.
            if (keyVO != null && keyVO.getOpenApiAuthKey() != null) {
                //keyVO.getStatus() 상태값 : 1 = 승인
                if (!(keyVO.getStatus() == null || "1".equals(keyVO.getStatus())))  {
                    // Reached when status is set to anything but "1"; a null status is let through
                    // just like an approved one. This reply uses root jBoard and carries no data
                    // and no QoS record.
                    Map<String, Object> jsonMap = new HashMap<String, Object>();
                    jsonMap.put("code", "001");
                    jsonMap.put("msg", "openApiAuthkey is not approval");
                    JSONObject jsonObject = JSONObject.fromObject(jsonMap);
                    model.addAttribute("jsonObject", jsonObject);
                    XMLSerializer xmlserial = new XMLSerializer();
                    xmlserial.setRootName("jBoard");
                    String xml = xmlserial.write(jsonObject);
                    model.addAttribute("xml", xml);
                    String mode = jnewsSearchVO.getRestMode();
                    if (!"json".equals(mode)) {
                        mode = "xml";
                    }
                    return "rfc3/user/openapi/list_" + mode;
                }

                // orderBy 파라미터의 콜론(:)은 공백, 세미콜론(;)은 쉼표로 변환
                String orderBy = jnewsSearchVO.getOrderBy();
                // Colons become spaces and semicolons become commas, so a request value such as
                // regdate:desc;title:asc is stored as regdate desc,title asc for the query.
                if (orderBy != null && !"".equals(orderBy)) {
                    orderBy = orderBy.replaceAll("[:]", " ");
                    orderBy = orderBy.replaceAll("[;]", ",");
                    jnewsSearchVO.setOrderBy(orderBy);
                }


                // keyword 변환 Parameter
                String tempKeyword = (jnewsSearchVO.getKeyword() == null ? "" : jnewsSearchVO.getKeyword());
                log.debug("jboardOpenDataList URL origianl  KEYWORD : " + tempKeyword);
                // With isEncoding set to "true" the keyword is re-read in two steps: its ISO8859-1
                // bytes are decoded as UTF-8, then that text's euc-kr bytes are decoded as
                // ISO8859-1, and the result replaces the keyword used by the count and list
                // queries. An unsupported charset leaves tempKeyword at whatever step it reached
                // and skips setKeyword.
                if (jnewsSearchVO.getIsEncoding().equals("true")) {
                    try {
                        //1차
                        tempKeyword = new String(tempKeyword.getBytes("ISO8859-1"), "UTF-8");
                        log.debug("jboardOpenDataList ISO8859-1 -->   UTF-8  KEYWORD  : " + tempKeyword);
                        //2차
                        tempKeyword = new String(tempKeyword.getBytes("euc-kr"), "ISO8859-1");
                        log.debug("jboardOpenDataList euc-kr -> ISO8859-1  KEYWORD  : " + tempKeyword);
                        jnewsSearchVO.setKeyword(tempKeyword);
                    } catch (UnsupportedEncodingException e) {
                    }
                }

                int dataCount = 0;
                // The count comes before paging so that the requested page can be clamped to the
                // last page that exists.
                dataCount = jwwwNewnService.selectOpenBoardDataListCnt(jnewsSearchVO);
                log.debug("jboardOpenDataList DATA COUNT : " + dataCount);
                // Zero means the parameter was absent: row defaults to 10 and cell to 1, and a
                // page holds row × cell items.
                int row = jnewsSearchVO.getRow() == 0 ? 10 : jnewsSearchVO.getRow();
                int cell = jnewsSearchVO.getCell() == 0 ? 1 : jnewsSearchVO.getCell();

                jnewsSearchVO.setRow(row);
                jnewsSearchVO.setCell(cell);

                // Pages are 1-based; a start page of 0 becomes 1.
                int startPage = jnewsSearchVO.getStartPage() == 0 ? 1 : jnewsSearchVO.getStartPage();

                jnewsSearchVO.setStartPage(startPage);

                // With no matching rows, page size and index are not computed here, and the list
                // query runs with whatever values the search object already holds.
                if (dataCount == 0) {
                } else {

                    // Example: 25 rows with row 10 and cell 1 give pageCount = ceil(25 / 10.0) =
                    // 3. The double cast keeps the division from truncating 2.5 down to 2.
                    int pageCount = (int) Math.ceil(dataCount / ((double) jnewsSearchVO.getRow() * jnewsSearchVO.getCell()));

                    jnewsSearchVO.setPageSize(jnewsSearchVO.getRow() * jnewsSearchVO.getCell());
                    // Zero-based offset of the page's first row: start page 3 with page size 10
                    // gives (3 - 1) × 10 = 20.
                    int pageIndex = (jnewsSearchVO.getStartPage() - 1) * jnewsSearchVO.getPageSize();
                    jnewsSearchVO.setPageIndex(pageIndex);

                    // A start page past the end is pulled back to the last page. With pageCount 3,
                    // a request for page 5 would give offset 40 and is reset to page 3, offset 20,
                    // so the caller gets the final page rather than an empty one.
                    if (jnewsSearchVO.getStartPage() > pageCount) {
                        jnewsSearchVO.setStartPage(pageCount);
                        jnewsSearchVO.setPageIndex((jnewsSearchVO.getStartPage() - 1) * jnewsSearchVO.getPageSize());
                    }
                }

                // For each returned row the attachment list is fetched by the row's attidx, one
                // query per row, and the body is rewritten before the row is collected into
                // newList.
                list = jwwwNewnService.selectOpenBoardDataList(jnewsSearchVO);
                newList = new ArrayList<JnewsVO>();
                for (int i = 0; i < list.size(); i++) {
                    JeventFileVO jeventFileVO = new JeventFileVO();
                    JnewsVO listVO = list.get(i);
                    jeventFileVO.setAttidx(listVO.getAttidx());
                    listVO.setFileVOlist(jwwwNewnService.getOpenBoardFileInfo(jeventFileVO));

                    String content = CommonUtil.parseHtmlJeonjuMobile(listVO.getContent());
                    // Image sources that begin with the site-relative editor upload path are
                    // rewritten to an absolute address, so the body can be rendered away from the
                    // site.
                    content = content.replace("src=\"/upload/editor/Image", "src=\"http://www.jeonju.go.kr/upload/editor/Image");
                    listVO.setContent(content);
                    newList.add(listVO);
                }
                ConfigVO configVO = new ConfigVO();
                // Only the total row count is set; with row and cell from paramVO the caller can
                // work out the page count.
                configVO.setDataCount(dataCount);

                // keyword reverse setting
                jnewsSearchVO.setKeyword(new String(tempKeyword.getBytes("ISO8859-1"), "euc-kr"));

                // Each JnewsVO is serialized as a bean, so the JSON fields follow its getters,
                // including the attached file list.
                JSONArray njboardDataListArray = JSONArray.fromObject(newList);

                Map<String, Object> jsonMap = new HashMap<String, Object>();
                jsonMap.put("code", "000");
                jsonMap.put("msg", "OK");
                jsonMap.put("njBoardDataList", njboardDataListArray);
                jsonMap.put("nrfcConfigVO", configVO);
                jsonMap.put("paramVO", jnewsSearchVO);
                // The same JSONObject feeds both outputs: it is placed on the model for the JSON
                // view and written as XML, under root jNewn with array items named list, for the
                // XML view.
                JSONObject jsonObject = JSONObject.fromObject(jsonMap);

                model.addAttribute("jsonObject", jsonObject);
                XMLSerializer xmlserial = new XMLSerializer();
                xmlserial.setRootName("jNewn");
                xmlserial.setElementName("list");

                String xml = xmlserial.write(jsonObject);
                model.addAttribute("xml", xml);
                String mode = jnewsSearchVO.getRestMode();
                if (!"json".equals(mode)) {
                    mode = "xml";
                }
                // The QoS record is written only on this success path and after serialization, so
                // its end time includes the XML writing; the stored duration is recomputed as end
                // minus start.
                long endTime = System.currentTimeMillis();
                long differentTime = endTime - startTime;
                OpenApiQosVO openApiQosVO = new OpenApiQosVO();
                openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
                openApiQosVO.setOpenApiAuthKey(jnewsSearchVO.getAuthApiKey());
                openApiQosVO.setStartTime(startTime);
                openApiQosVO.setEndTime(endTime);
                openApiQosVO.setDifferenceTime(endTime-startTime);
                openApiQosVO.setServiceUrl(request.getRequestURI());
                openApiQosVO.setQueryString(request.getQueryString());
                openApiQosVO.setStatus("OK");
                openApiQosVO.setFailReason("");
                openApiQosVO.setRegDate(new Date());
                openApiQosVO.setUserIp(request.getRemoteAddr());
                // If the id generator or this insert throws, the outer catch overwrites the
                // success reply already on the model with a code 001 reply.
                openApiService.insertQos(openApiQosVO);

                return "rfc3/user/openapi/list_" + mode;

            } else {
                Map<String, Object> jsonMap = new HashMap<String, Object>();
                jsonMap.put("code", "001");
                jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");

                JSONObject jsonObject = JSONObject.fromObject(jsonMap);
                model.addAttribute("jsonObject", jsonObject);

                XMLSerializer xmlserial = new XMLSerializer();
                xmlserial.setRootName("jBoard");

                String xml = xmlserial.write(jsonObject);
                model.addAttribute("xml", xml);
                String mode = jnewsSearchVO.getRestMode();
                if (!"json".equals(mode)) {
                    mode = "xml";
                }
                return "rfc3/user/openapi/list_" + mode;
            }

        } catch (Exception e) {
            // Any exception in the handler, whether from the key lookup, a query or the QoS
            // insert, ends here. The message goes under codeMsg rather than msg, and the reply
            // uses root jBoard like the other error replies.
            log.debug("jboardOpenDataList Exception:" + e.getMessage());
            e.printStackTrace();
            Map<String, Object> jsonMap = new HashMap<String, Object>();
            jsonMap.put("code", "001");
            jsonMap.put("codeMsg", e.getMessage());

            JSONObject jsonObject = JSONObject.fromObject(jsonMap);
            model.addAttribute("jsonObject", jsonObject);

            XMLSerializer xmlserial = new XMLSerializer();
            xmlserial.setRootName("jBoard");

            String xml = xmlserial.write(jsonObject);
            model.addAttribute("xml", xml);
            String mode = jnewsSearchVO.getRestMode();
            if (!"json".equals(mode)) {
                mode = "xml";
            }
            return "rfc3/user/openapi/list_" + mode;  // xml 이든 json 이든 맞춰주자.
        }
    }

    /**
     * Returns one post with its attachments. It follows the same key check, view choice and QoS
     * write as the list handler, but uses view_ templates and has no paging or keyword handling.
     */
    @RequestMapping("/jeonju/rest/openapi/jboard/view.*")
    public String jboardOpenDataView(
            JeventSearchVO jnewsSearchVO,
            HttpServletRequest request,
            HttpServletResponse response,
            ModelMap model) {
        long startTime = System.currentTimeMillis();
        try {
            String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
            log.debug("curDay:" + curDay);
            OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
            openApiAuthKeyVO.setOpenApiAuthKey(jnewsSearchVO.getAuthApiKey());
            openApiAuthKeyVO.setCurDay(curDay);
            OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
            // Inverse of the list handler's test: a missing row or key gives code 001 and returns
            // before any board data is read.
            if (keyVO == null || keyVO.getOpenApiAuthKey() == null) {
                Map<String, Object> jsonMap = new HashMap<String, Object>();
                jsonMap.put("code", "001");
                jsonMap.put("msg", "Does not exist openApiAuthkey or expired openApiAuthkey");
                JSONObject jsonObject = JSONObject.fromObject(jsonMap);
                model.addAttribute("jsonObject", jsonObject);
                XMLSerializer xmlserial = new XMLSerializer();
                xmlserial.setRootName("jBoard");
                String xml = xmlserial.write(jsonObject);
                model.addAttribute("xml", xml);
                String mode = jnewsSearchVO.getRestMode();
                if (!"json".equals(mode)) {
                    mode = "xml";
                }
                return "rfc3/user/openapi/view_" + mode;

            } else {
                // Status null or "1" counts as approved and falls through to the data lookup; any
                // other status is answered with code 001.
                if (keyVO.getStatus() == null || "1".equals(keyVO.getStatus()))  {
                } else {
                    Map<String, Object> jsonMap = new HashMap<String, Object>();
                    jsonMap.put("code", "001");
                    jsonMap.put("msg", "openApiAuthkey is not approval");
                    JSONObject jsonObject = JSONObject.fromObject(jsonMap);
                    model.addAttribute("jsonObject", jsonObject);
                    XMLSerializer xmlserial = new XMLSerializer();
                    xmlserial.setRootName("jBoard");
                    String xml = xmlserial.write(jsonObject);
                    model.addAttribute("xml", xml);
                    String mode = jnewsSearchVO.getRestMode();
                    if (!"json".equals(mode)) {
                        mode = "xml";
                    }
                    return "rfc3/user/openapi/view_" + mode;

                }

            }

            // The post is selected by whichever identifying fields the request bound onto the
            // search object.
            JnewsVO jnewsVO = jwwwNewnService.getOpenBoardDataInfo(jnewsSearchVO);

            JeventFileVO jeventFileVO = new JeventFileVO();
            // Attachments are looked up by the post's attidx, the same way the list handler does
            // it for each row.
            jeventFileVO.setAttidx(jnewsVO.getAttidx());
            jnewsVO.setFileVOlist(jwwwNewnService.getOpenBoardFileInfo(jeventFileVO));

            String content = CommonUtil.parseHtmlJeonjuMobile(jnewsVO.getContent());
            content = content.replace("src=\"/upload/editor/Image", "src=\"http://www.jeonju.go.kr/upload/editor/Image");
            jnewsVO.setContent(content);

            ConfigVO configVO = new ConfigVO();
            // The single post is wrapped in a one-element JSON array under njjBoardDataList.
            // nrfcConfigVO is sent empty, with no data count set.
            JSONArray jjBoardDataViewArray = JSONArray.fromObject(jnewsVO);

            Map<String, Object> jsonMap = new HashMap<String, Object>();
            jsonMap.put("code", "000");
            jsonMap.put("msg", "OK");
            jsonMap.put("njjBoardDataList", jjBoardDataViewArray);
            jsonMap.put("nrfcConfigVO", configVO);
            jsonMap.put("paramVO", jnewsSearchVO);
            JSONObject jsonObject = JSONObject.fromObject(jsonMap);

            model.addAttribute("jsonObject", jsonObject);
            XMLSerializer xmlserial = new XMLSerializer();
            // The XML root here is jBoard, where the list reply uses jNewn.
            xmlserial.setRootName("jBoard");
            xmlserial.setElementName("list");

            String xml = xmlserial.write(jsonObject);
            model.addAttribute("xml", xml);

            String mode = jnewsSearchVO.getRestMode();
            if (!"json".equals(mode)) {
                mode = "xml";
            }
            // The QoS record is built exactly as in the list handler and only after a successful
            // build of both outputs.
            long endTime = System.currentTimeMillis();
            long differentTime = endTime - startTime;
            OpenApiQosVO openApiQosVO = new OpenApiQosVO();
            openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
            openApiQosVO.setOpenApiAuthKey(jnewsSearchVO.getAuthApiKey());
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

            return "rfc3/user/openapi/view_" + mode;

        } catch (Exception e) {
            // Same catch shape as the list handler, ending in the view_ template for the chosen
            // mode.
            log.debug("jboardOpenDataList Exception:" + e.getMessage());
            e.printStackTrace();
            Map<String, Object> jsonMap = new HashMap<String, Object>();
            jsonMap.put("code", "001");
            jsonMap.put("codeMsg", e.getMessage());

            JSONObject jsonObject = JSONObject.fromObject(jsonMap);
            model.addAttribute("jsonObject", jsonObject);

            XMLSerializer xmlserial = new XMLSerializer();
            xmlserial.setRootName("jBoard");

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
     * Spring routes exceptions that escape either handler here, such as one thrown while building
     * an error reply inside a catch block. It answers with one fixed error view instead of the
     * JSON or XML templates.
     */
    @ExceptionHandler(value = Exception.class)
    public String showException() {
        return "rfc3/user/openapi/jevent_error";
    }
}
