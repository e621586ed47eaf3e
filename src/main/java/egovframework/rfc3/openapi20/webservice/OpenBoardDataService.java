/*
 * Declares the SOAP 1.2 contract for board data under its own target namespace, with a list
 * operation and a detail operation that both take a BoardSearchVO and return a BoardDataList.
 * @SchemaValidation has CXF validate incoming and outgoing messages against the generated schema.
 */
package egovframework.rfc3.openapi20.webservice;

import egovframework.rfc3.openapi20.vo.BoardDataList;
import egovframework.rfc3.openapi20.vo.BoardSearchVO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.ws.BindingType;

import org.apache.cxf.annotations.SchemaValidation;

@WebService(targetNamespace="http://client.jtour.webservice.openapi20.rfc3.egovframework")
@BindingType(value=javax.xml.ws.soap.SOAPBinding.SOAP12HTTP_BINDING) 
@SchemaValidation
public interface OpenBoardDataService {
	/**제주 관광 도선생 게시판 정보 리스트*/
    @WebMethod(operationName="tourOpenBoardDataList")
	public abstract BoardDataList tourOpenBoardDataList(@WebParam(name="boardSearchVO") BoardSearchVO boardSearchVO);
     
    /**제주 관광 도선생 게시판 상세 정보*/
    @WebMethod(operationName="tourOpenBoardDataView")
	public abstract BoardDataList tourOpenBoardDataView(@WebParam(name="boardSearchVO") BoardSearchVO boardSearchVO);
    
}
