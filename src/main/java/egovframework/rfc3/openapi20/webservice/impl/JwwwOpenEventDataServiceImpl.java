/*
 * Implements the event SOAP service. Each operation reads an auth key from the SOAP header, checks
 * it with OpenApiService for the current day, queries JwwwEventService and converts text fields
 * between euc-kr and ISO8859-1. On success it writes a QoS record with the timing and the caller
 * IP. Rejections and exceptions come back as a JeventDataList with code "001" and a message
 * instead of a SOAP fault, and success uses code "000" with "OK". Both operations and
 * getHeaderAuthKey use the injected WebServiceContext, so they only work inside a live request.
 */
package egovframework.rfc3.openapi20.webservice.impl;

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
import egovframework.rfc3.openapi20.webservice.JwwwOpenEventDataService;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.servlet.http.HttpServletRequest;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.ws.BindingType;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.cxf.annotations.SchemaValidation;
import org.apache.cxf.jaxws.context.WrappedMessageContext;
import org.apache.cxf.jaxws.handler.soap.SOAPMessageContextImpl;
import org.apache.cxf.message.Message;

/**
 * Carries the same namespace, SOAP 1.2 binding and schema validation as the interface it
 * implements.
 */
@WebService(targetNamespace="http://client.jevent.webservice.openapi20.rfc3.egovframework")
@BindingType(value=javax.xml.ws.soap.SOAPBinding.SOAP12HTTP_BINDING) 
@SchemaValidation
public class JwwwOpenEventDataServiceImpl implements JwwwOpenEventDataService {


	/** EgovMessageSource */
	@Resource(name="egovMessageSource")
    EgovMessageSource egovMessageSource;
	
	/** JwwwEventService */
	@Resource(name="JwwwEventService")
	private JwwwEventService jwwwEventService;

	protected Log log = LogFactory.getLog(this.getClass());
	
	/** 정렬 조건 형식 (컬럼명 [ASC|DESC], ...) */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?\\s*)*");
	
	/** OpenApiService */
	@Resource(name="OpenApiService")
	private OpenApiService openApiService;
	
	
	/** EgovIdGnrService **/
	@Resource(name="RFCOpenApiQosIdGnrService") 
	private EgovIdGnrService openApiQosIdGnrService;
		
	/** WebServiceContext */
	@Resource 
	private WebServiceContext context;
	
	
	@Override
	@WebMethod(operationName="jeventOpenDataList") //클라이언트에 노출할 메소드명
	public JeventDataList jeventOpenDataList(@WebParam(name="jeventSearchVO") JeventSearchVO jeventSearchVO) {
		
		long startTime = 0;
		long endTime = 0;
		long differentTime = 0;
		startTime =  System.currentTimeMillis();
		
		JeventDataList jeventDataList = new JeventDataList(); 

		List<JeventVO> list = new ArrayList<JeventVO>();
		List<JeventVO> newList = new ArrayList<JeventVO>();
		
		try {
			
			/**
			 * 입력된 authkey 값 유효성 체크
			 *  
			 */
			String authApiKey = getHeaderAuthKey();
			
			// Today's date goes into the lookup alongside the key; a null result is reported as a
			// missing or expired key.
			String curDay = CommonUtil.getDate(new Date(),"yyyy-MM-dd"); 	   
			log.debug("curDay:" +curDay);
			
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(authApiKey);
			openApiAuthKeyVO.setCurDay(curDay);
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			
			// A missing row or a row without a key rejects the call; a key whose status is set but
			// is not "1" is rejected as unapproved, while a null status passes.
			if(keyVO == null || keyVO.getOpenApiAuthKey() == null ){
				jeventDataList.setCode("001");
				jeventDataList.setMsg("Does not exist openApiAuthkey or expired openApiAuthkey");
				return jeventDataList;
			}else{
				if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())){ // 오픈API 스티커스가 승인이 되었는 여부 체크
					jeventDataList.setCode("001");
					jeventDataList.setMsg("openApiAuthkey is not approval");
					return jeventDataList;
				}
			}
			
			
			String orderBy = jeventSearchVO.getOrderBy();
			if(orderBy != null && !"".equals(orderBy)){
				// Colons become spaces and semicolons become commas before validation, so a client
				// can send "name:desc;regDate", which becomes "name desc,regDate" and matches
				// ORDER_BY_PATTERN; only a matching string is written back to the VO.
				orderBy = orderBy.replaceAll("[:]", " " );  
				orderBy = orderBy.replaceAll("[;]", "," );
				if(!ORDER_BY_PATTERN.matcher(orderBy).matches()){
					jeventDataList.setCode("001");
					jeventDataList.setMsg("Invalid orderBy");
					return jeventDataList;
				}
				jeventSearchVO.setOrderBy(orderBy);
			}
			
			String tempKeyword = "";
			// 한글 처리_euc-kr -> ISO8859-1
	 		 if((jeventSearchVO.getKeyword())==null){
				 tempKeyword = "";
			 }else{
				 tempKeyword =  jeventSearchVO.getKeyword();
			 }	
			 log.debug("jeventOpenDataList URL origianl  KEYWORD : " + tempKeyword);
			 
			try{
				// Encodes the keyword as euc-kr bytes and reads each byte back as one ISO8859-1
				// char, so the search runs on that byte-per-char form; result fields are converted
				// the opposite way below; if the charset is unsupported, the VO keeps its original
				// keyword.
				tempKeyword = new String(tempKeyword.getBytes("euc-kr"),"ISO8859-1");
				log.debug("jeventOpenDataList euc-kr -> ISO8859-1  KEYWORD  : " + tempKeyword);
				jeventSearchVO.setKeyword(tempKeyword);
			}catch(UnsupportedEncodingException ex){
			}
			 
			int dataCount = 0;
			// The total count is taken before paging defaults are applied; it feeds the page clamp
			// and ConfigVO.dataCount.
			dataCount = jwwwEventService.selectEventDataListCnt(jeventSearchVO);
			log.debug("DATA COUNT : " + dataCount);
			
			// 페이징 처리
			int row  =  jeventSearchVO.getRow() == 0 ? 10 :  jeventSearchVO.getRow();
			// A zero row defaults to 10 and a zero cell defaults to 1; the page size is row times
			// cell.
			int cell = jeventSearchVO.getCell() == 0 ? 1 : jeventSearchVO.getCell();
			jeventSearchVO.setRow(row);
			jeventSearchVO.setCell(cell);
			
			
			int startPage  =  jeventSearchVO.getStartPage() == 0 ? 1 :  jeventSearchVO.getStartPage();
			jeventSearchVO.setStartPage(startPage);
			
			// With a count of zero, pageSize and pageIndex are left as the client sent them;
			// otherwise, for example, 25 rows with row 10 and cell 1 give pageSize 10 and
			// pageCount 3, startPage 2 gives pageIndex 10, and startPage 5 is clamped to 3 with
			// pageIndex 20.
			if(dataCount != 0) {
				int pageCount =  (int) Math.ceil(dataCount/ ((double) jeventSearchVO.getRow() * jeventSearchVO.getCell()));
				
				jeventSearchVO.setPageSize(jeventSearchVO.getRow() * jeventSearchVO.getCell());
				int pageIndex = (  jeventSearchVO.getStartPage() -1) * jeventSearchVO.getPageSize();	
				jeventSearchVO.setPageIndex(pageIndex);
	
				if(jeventSearchVO.getStartPage() > pageCount){
					jeventSearchVO.setStartPage(pageCount);
					jeventSearchVO.setPageIndex((jeventSearchVO.getStartPage() - 1) * jeventSearchVO.getPageSize());
				}
			}
			
			list = jwwwEventService.selectBoardDataList(jeventSearchVO);
			
			list = jwwwEventService.selectBoardDataList(jeventSearchVO);
			
			// Each of the nine text fields is turned from null into empty and converted from
			// ISO8859-1 chars back to euc-kr decoded text, reversing the keyword conversion; the
			// same VO objects are changed and collected into newList, and other fields pass
			// through unchanged.
			for(int i=0; i < list.size(); i++){
				JeventVO listVO =list.get(i);
				
				String admfee = listVO.getAdmfee() == null ? "" : listVO.getAdmfee();
				String eTime = listVO.getETime() == null ? "" : listVO.getETime();
				String sponSor = listVO.getSponSor() == null ? "" : listVO.getSponSor();
				String mngCo = listVO.getMngCo() == null ? "" : listVO.getMngCo();
				String place = listVO.getPlace() == null ? "" : listVO.getPlace();
				String subject = listVO.getSubject() == null ? "" : listVO.getSubject();
				String content = listVO.getContent() == null ? "" : listVO.getContent();
				String mngNm = listVO.getMngNm() == null ? "" : listVO.getMngNm();
				String orgNm = listVO.getOrgNm() == null ? "" : listVO.getOrgNm();
				
				listVO.setAdmfee(new String(admfee.getBytes("ISO8859-1"),"euc-kr"));
				listVO.setETime(new String(eTime.getBytes("ISO8859-1"),"euc-kr"));
				listVO.setSponSor(new String(sponSor.getBytes("ISO8859-1"),"euc-kr"));
				listVO.setMngCo(new String(mngCo.getBytes("ISO8859-1"),"euc-kr"));
				listVO.setPlace(new String(place.getBytes("ISO8859-1"),"euc-kr"));
				listVO.setSubject(new String(subject.getBytes("ISO8859-1"),"euc-kr"));
				listVO.setContent(new String(content.getBytes("ISO8859-1"),"euc-kr"));
				listVO.setMngNm(new String(mngNm.getBytes("ISO8859-1"),"euc-kr"));
				listVO.setOrgNm(new String(orgNm.getBytes("ISO8859-1"),"euc-kr"));
				
				newList.add(listVO);
			}
			
			// Only the total count goes into ConfigVO; the page number and page size stay in the
			// search VO, which is not returned.
			ConfigVO configVO = new ConfigVO();
			configVO.setDataCount(dataCount);
			jeventDataList.setConfigVO(configVO);
			jeventDataList.setCode("000");
			jeventDataList.setMsg("OK");
			jeventDataList.setEventDataList(newList);
			
			
			
			endTime =  System.currentTimeMillis();
			differentTime = (endTime-startTime);
			
			
			
			// The QoS record is written only after a successful query, because rejected keys, a
			// bad orderBy and exceptions return earlier; its ID comes from the id generator
			// service and the duration is end minus start in milliseconds.
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(authApiKey);
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime-startTime);
			openApiQosVO.setServiceUrl("jeventOpenDataList");  //요기 webservice mehotd명.
			// The query string records the converted keyword, so non-ASCII terms appear in their
			// byte-per-char form.
			openApiQosVO.setQueryString("keyword="+jeventSearchVO.getKeyword()+"&startDay="+jeventSearchVO.getStartDay()+"&endDay="+jeventSearchVO.getEndDay());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			
	 		MessageContext JwwwMessageContext = context.getMessageContext();
			// The caller IP is read from the servlet request that CXF stores in the message
			// context under "HTTP.REQUEST".
			openApiQosVO.setUserIp(  ((HttpServletRequest)JwwwMessageContext.get("HTTP.REQUEST")).getRemoteAddr()  );  	
			
			// If this insert throws, the catch below overwrites the already built success result
			// with code "001".
			openApiService.insertQos(openApiQosVO); // QOS 정보 insert
			
			
			
			return jeventDataList;
			
			
			
		} catch (Exception e) {
			// Any Exception, including encoding and database errors, becomes code "001" with the
			// exception message, which may be null, rather than a SOAP fault.
			log.debug("jeventOpenDataList Exception:"+  e.getMessage());
			e.printStackTrace();
			jeventDataList.setCode("001");
			jeventDataList.setMsg(e.getMessage());
			return jeventDataList;
		}
	}


	@Override
	@WebMethod(operationName="jeventOpenDataView") //클라이언트에 노출할 메소드명
	public JeventDataList jeventOpenDataView( @WebParam(name="jeventSearchVO") JeventSearchVO jeventSearchVO) {
		long startTime = 0;
		long endTime = 0;
		long differentTime = 0;
		startTime =  System.currentTimeMillis();
		
		JeventDataList jeventDataList = new JeventDataList(); 

		List<JeventVO> list = new ArrayList<JeventVO>();
		
		
		try {
			
			/**
			 * 입력된 authkey 값 유효성 체크
			 *  
			 */
			String authApiKey = getHeaderAuthKey();
			
			String curDay = CommonUtil.getDate(new Date(),"yyyy-MM-dd"); 	   
			log.debug("curDay:" +curDay);

			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			openApiAuthKeyVO.setOpenApiAuthKey(authApiKey);
			openApiAuthKeyVO.setCurDay(curDay);
			OpenApiAuthKeyVO keyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			
			if(keyVO == null || keyVO.getOpenApiAuthKey() == null ){
				jeventDataList.setCode("001");
				jeventDataList.setMsg("Does not exist openApiAuthkey or expired openApiAuthkey");
				return jeventDataList;
			}else{
				if(keyVO.getStatus() != null && !"1".equals(keyVO.getStatus())){ // 오픈API 스티커스가 승인이 되었는 여부 체크
					jeventDataList.setCode("001");
					jeventDataList.setMsg("openApiAuthkey is not approval");
					return jeventDataList;
				}
			}
			
			// The same nine fields get the ISO8859-1 to euc-kr conversion as in the list
			// operation; if the lookup returns null, the dereference below throws and the catch
			// returns code "001".
			JeventVO jeventVO = jwwwEventService.getEventDataInfo(jeventSearchVO);
			
			String admfee = jeventVO.getAdmfee() == null ? "" : jeventVO.getAdmfee();
			String eTime = jeventVO.getETime() == null ? "" : jeventVO.getETime();
			String sponSor = jeventVO.getSponSor() == null ? "" : jeventVO.getSponSor();
			String mngCo = jeventVO.getMngCo() == null ? "" : jeventVO.getMngCo();
			String place = jeventVO.getPlace() == null ? "" : jeventVO.getPlace();
			String subject = jeventVO.getSubject() == null ? "" : jeventVO.getSubject();
			String content = jeventVO.getContent() == null ? "" : jeventVO.getContent();
			String mngNm = jeventVO.getMngNm() == null ? "" : jeventVO.getMngNm();
			String orgNm = jeventVO.getOrgNm() == null ? "" : jeventVO.getOrgNm();
			
			jeventVO.setAdmfee(new String(admfee.getBytes("ISO8859-1"),"euc-kr"));
			jeventVO.setETime(new String(eTime.getBytes("ISO8859-1"),"euc-kr"));
			jeventVO.setSponSor(new String(sponSor.getBytes("ISO8859-1"),"euc-kr"));
			jeventVO.setMngCo(new String(mngCo.getBytes("ISO8859-1"),"euc-kr"));
			jeventVO.setPlace(new String(place.getBytes("ISO8859-1"),"euc-kr"));
			jeventVO.setSubject(new String(subject.getBytes("ISO8859-1"),"euc-kr"));
			jeventVO.setContent(new String(content.getBytes("ISO8859-1"),"euc-kr"));
			jeventVO.setMngNm(new String(mngNm.getBytes("ISO8859-1"),"euc-kr"));
			jeventVO.setOrgNm(new String(orgNm.getBytes("ISO8859-1"),"euc-kr"));
			
			list.add(jeventVO);
			
			ConfigVO configVO = new ConfigVO();
			
			jeventDataList.setConfigVO(configVO);
			jeventDataList.setCode("000");
			jeventDataList.setMsg("OK");
			jeventDataList.setEventDataList(list);
			
			
			endTime =  System.currentTimeMillis();
			differentTime = (endTime-startTime);
			
			
			
			OpenApiQosVO openApiQosVO = new OpenApiQosVO();
			openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
			openApiQosVO.setOpenApiAuthKey(authApiKey);
			openApiQosVO.setStartTime(startTime);
			openApiQosVO.setEndTime(endTime);
			openApiQosVO.setDifferenceTime(endTime-startTime);
			openApiQosVO.setServiceUrl("jeventOpenDataView");  //요기 webservice mehotd명.
			// The QoS entry logs the keyword and dates as the client sent them, since this
			// operation does not convert them.
			openApiQosVO.setQueryString("keyword="+jeventSearchVO.getKeyword()+"&startDay="+jeventSearchVO.getStartDay()+"&endDay="+jeventSearchVO.getEndDay());
			openApiQosVO.setStatus("OK");
			openApiQosVO.setFailReason("");
			openApiQosVO.setRegDate(new Date());
			
	 		MessageContext JwwwMessageContext = context.getMessageContext();
			openApiQosVO.setUserIp(  ((HttpServletRequest)JwwwMessageContext.get("HTTP.REQUEST")).getRemoteAddr()  );  	
			
			openApiService.insertQos(openApiQosVO); // QOS 정보 insert
			
			return jeventDataList;
			
			
			
		} catch (Exception e) {
			log.debug("jeventOpenDataList Exception:"+  e.getMessage());
			e.printStackTrace();
			jeventDataList.setCode("001");
			jeventDataList.setMsg(e.getMessage());
			return jeventDataList;
		}
	}
	
	
	/**
	 * SOAP Header의 Token값 가져오는 함수
	 * 
	 * @return String
	 */
	public String getHeaderAuthKey(){
		// Casts the JAX-WS context to CXF's WrappedMessageContext to reach the underlying CXF
		// Message, then wraps that message in a SOAPMessageContextImpl to get a SAAJ view of the
		// envelope.
		WrappedMessageContext wmc = (WrappedMessageContext) context.getMessageContext();
		Message msg = wmc.getWrappedMessage();
		SOAPMessageContextImpl smci = new SOAPMessageContextImpl(msg);
		// Stays empty when no authKey header is found or the envelope cannot be read; callers pass
		// the empty string to the key lookup as it is.
		String authApiKey = "";
		
        try {
                    SOAPEnvelope envelope = smci.getMessage().getSOAPPart().getEnvelope();
                    SOAPHeader soapHeader = envelope.getHeader();
                    Iterator<?> headerElements = soapHeader.getChildElements();
                    Node curUserInfo = null;
                    while(headerElements.hasNext()){
                    	SOAPElement element = (SOAPElement)headerElements.next();
                    	
                    	String localName = element.getLocalName();
                    	log.debug("-----------localName-----------------:"+localName);
                    	
                    	// The first header child whose local name is authKey wins, whatever its
                    	// namespace; the value of its first child node is taken as the key, so the
                    	// element is expected to hold the key as text.
                    	if(localName != null && "authKey".equals(localName) ){
        					curUserInfo = (Node)element.getFirstChild();
        					authApiKey = curUserInfo.getNodeValue();
        					log.debug("-----------authApiKey found-----------------");
        					break;
                    	}
                    }

            } catch (SOAPException e2) {
            	// A SOAPException is only printed, and the method returns whatever key was found
            	// so far.
            	e2.printStackTrace();

            }
  
        // Logs only whether a key is present, not the key itself.
        log.debug("-----------last authApiKey present-----------------:"+(authApiKey != null && !"".equals(authApiKey)));
        return authApiKey;

	}

}
