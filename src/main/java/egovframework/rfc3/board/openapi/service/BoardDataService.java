/*
 * Declares the board data web service contract, bound to SOAP 1.2 over HTTP, with CXF checking
 * incoming messages against the schema.
 */
package egovframework.rfc3.board.openapi.service;

import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.board.vo.BoardSearchVO;
import egovframework.rfc3.board.vo.BoardVO;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.ws.BindingType;

import org.apache.cxf.annotations.SchemaValidation;

@WebService(targetNamespace = "http://client.openapi.board.rfc3.egovframework")
@BindingType(javax.xml.ws.soap.SOAPBinding.SOAP12HTTP_BINDING)
@SchemaValidation 
public interface BoardDataService {
	
	/**
	 * Both arguments travel as parts named boardVO and boardSearchVO, so clients must use these
	 * element names.
	 */
	@WebMethod(operationName = "viewBoardDataList")
	public List<BoardDataVO> viewBoardDataList(@WebParam(name = "boardVO") BoardVO boardVO, @WebParam(name = "boardSearchVO") BoardSearchVO boardSearchVO);
	
}
