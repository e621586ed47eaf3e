package egovframework.rfc3.openapi30.webservice;

import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;
import egovframework.rfc3.openapi30.vo.BoardDataList;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.ws.BindingType;

import org.apache.cxf.annotations.SchemaValidation;

/**
 * The Interface OpenApiBoardDataService.
 */
@WebService(targetNamespace = "http://board.webservice.openapi30.rfc3.egovframework")	
@BindingType(value = "http://www.w3.org/2003/05/soap/bindings/HTTP/")
@SchemaValidation
public interface OpenApiBoardDataService {
	
	
	/**
	 * RFC3 open api board data list.
	 *
	 */

	@WebMethod(operationName = "RFC3OpenApiBoardDataList")
	BoardDataList RFC3OpenApiBoardDataList(@WebParam(name="boardVO") BoardVO  boardVO, @WebParam(name="boardSearchVO") BoardSearchVO boardSearchVO);
	
	
}
