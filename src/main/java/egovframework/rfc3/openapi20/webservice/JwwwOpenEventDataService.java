/*
 * Declares the SOAP 1.2 contract for event data, with two operations that both take a
 * JeventSearchVO and return a JeventDataList: one returns a list and one returns the details of a
 * single event. @SchemaValidation has CXF validate messages against the schema, and the
 * implementing class uses the same namespace and binding.
 */
package egovframework.rfc3.openapi20.webservice;

import egovframework.rfc3.openapi20.vo.JeventDataList;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.ws.BindingType;

import org.apache.cxf.annotations.SchemaValidation;

@WebService(targetNamespace="http://client.jevent.webservice.openapi20.rfc3.egovframework")
@BindingType(value=javax.xml.ws.soap.SOAPBinding.SOAP12HTTP_BINDING) 
@SchemaValidation
public interface JwwwOpenEventDataService {
	/** 제주 축제 관광 이벤트 Data 정보 리스트*/
    @WebMethod(operationName="jeventOpenDataList")
	public abstract JeventDataList jeventOpenDataList(@WebParam(name="jeventSearchVO") JeventSearchVO jeventSearchVO);
    
    /** 제주 축제 관한 이벤트 Data 상세 정보*/
    @WebMethod(operationName="jeventOpenDataView")
	public abstract JeventDataList jeventOpenDataView(@WebParam(name="jeventSearchVO") JeventSearchVO jeventSearchVO);

}
