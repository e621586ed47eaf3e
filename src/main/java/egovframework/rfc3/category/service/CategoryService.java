/*
 * Declares the category operations as a JAX-WS service endpoint interface, with the same four-way
 * overloading by value-object type and the same return types as CategoryDAO's methods. A generated
 * WSDL cannot hold several operations with one name, so each overload gets its own operationName
 * with a digit suffix: 1 for CategoryVO, 2 for CategoryCode1VO, 3 for CategoryCode2VO and 4 for
 * CategoryCode3VO. Web clients call the numbered names, while Java callers use the overloaded
 * method names. The two lookups at the end take plain code strings instead of a VO.
 */
package egovframework.rfc3.category.service;

import egovframework.rfc3.category.vo.CategoryCode1VO;
import egovframework.rfc3.category.vo.CategoryCode2VO;
import egovframework.rfc3.category.vo.CategoryCode3VO;
import egovframework.rfc3.category.vo.CategoryVO;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public abstract interface CategoryService {

	/**
	 * 카테고리 전체 카운트
	 * 
	 * @param categoryVO
	 * @return int
	 * @exception Exception
	 */

	@WebMethod(operationName = "selectCategoryCommonTotCnt1")
	public abstract int selectCategoryCommonTotCnt(@WebParam(name = "categoryVO") CategoryVO categoryVO) throws Exception;

	/**
	 * Suffix 2 belongs to the CategoryCode1VO overload, not to CategoryCode2VO: the suffix is
	 * always one higher than the digit in the VO name, and CategoryVO takes 1.
	 */
	@WebMethod(operationName = "selectCategoryCommonTotCnt2")
	public abstract int selectCategoryCommonTotCnt(@WebParam(name = "categoryCode1VO") CategoryCode1VO categoryCode1VO) throws Exception;

	@WebMethod(operationName = "selectCategoryCommonTotCnt3")
	public abstract int selectCategoryCommonTotCnt(@WebParam(name = "categoryCode2VO") CategoryCode2VO categoryCode2VO) throws Exception;

	@WebMethod(operationName = "selectCategoryCommonTotCnt4")
	public abstract int selectCategoryCommonTotCnt(@WebParam(name = "categoryCode3VO") CategoryCode3VO categoryCode3VO) throws Exception;

	/**
	 * 카테고리 등록된 리스트 가져오기
	 * 
	 * @param categoryVO
	 * @return List<CategoryVO>
	 * @exception Exception
	 */

	@WebMethod(operationName = "selectCategoryCommonList1")
	public abstract List<CategoryVO> selectCategoryCommonList(@WebParam(name = "categoryVO") CategoryVO categoryVO) throws Exception;

	@WebMethod(operationName = "selectCategoryCommonList2")
	public abstract List<CategoryCode1VO> selectCategoryCommonList(@WebParam(name = "categoryCode1VO") CategoryCode1VO categoryCode1VO) throws Exception;

	@WebMethod(operationName = "selectCategoryCommonList3")
	public abstract List<CategoryCode2VO> selectCategoryCommonList(@WebParam(name = "categoryCode2VO") CategoryCode2VO categoryCode2VO) throws Exception;

	@WebMethod(operationName = "selectCategoryCommonList4")
	public abstract List<CategoryCode3VO> selectCategoryCommonList(@WebParam(name = "categoryCode3VO") CategoryCode3VO categoryCode3VO) throws Exception;

	/**
	 * 카테고리 등록
	 * 
	 * @param categoryVO
	 * @return void
	 * @exception Exception
	 */

	@WebMethod(operationName = "insertCategorysList1")
	public abstract void insertCategorysList(@WebParam(name = "categoryVO") CategoryVO categoryVO) throws Exception;

	/**
	 * Changing any operationName changes the published contract, so clients that call
	 * insertCategorysList2 by that name would no longer match.
	 */
	@WebMethod(operationName = "insertCategorysList2")
	public abstract void insertCategorysList(@WebParam(name = "categoryCode1VO") CategoryCode1VO categoryCode1VO) throws Exception;

	@WebMethod(operationName = "insertCategorysList3")
	public abstract void insertCategorysList(@WebParam(name = "categoryCode2VO") CategoryCode2VO categoryCode2VO) throws Exception;

	@WebMethod(operationName = "insertCategorysList4")
	public abstract void insertCategorysList(@WebParam(name = "categoryCode3VO") CategoryCode3VO categoryCode3VO) throws Exception;

	/**
	 * 카테고리 VO
	 * 
	 * @param categoryVO
	 * @return CategoryVO
	 * @exception Exception
	 */

	@WebMethod(operationName = "selectCategoryCommonVO1")
	public abstract CategoryVO selectCategoryCommonVO(@WebParam(name = "categoryVO") CategoryVO categoryVO) throws Exception;

	@WebMethod(operationName = "selectCategoryCommonVO2")
	public abstract CategoryCode1VO selectCategoryCommonVO(@WebParam(name = "categoryCode1VO") CategoryCode1VO categoryCode1VO) throws Exception;

	@WebMethod(operationName = "selectCategoryCommonVO3")
	public abstract CategoryCode2VO selectCategoryCommonVO(@WebParam(name = "categoryCode2VO") CategoryCode2VO categoryCode2VO) throws Exception;

	@WebMethod(operationName = "selectCategoryCommonVO4")
	public abstract CategoryCode3VO selectCategoryCommonVO(@WebParam(name = "categoryCode3VO") CategoryCode3VO categoryCode3VO) throws Exception;

	/**
	 * 카테고리 리스트
	 * 
	 * @param categoryVO
	 * @return List<CategoryVO>
	 * @exception Exception
	 */

	@WebMethod(operationName = "selectCategoryCommonListVO1")
	public abstract List<CategoryVO> selectCategoryCommonListVO(@WebParam(name = "categoryVO") CategoryVO categoryVO) throws Exception;

	/**
	 * These ListVO operations are separate from the List operations above even though they take
	 * and return the same types; in CategoryDAO they run different SQL statements.
	 */
	@WebMethod(operationName = "selectCategoryCommonListVO2")
	public abstract List<CategoryCode1VO> selectCategoryCommonListVO(@WebParam(name = "categoryCode1VO") CategoryCode1VO categoryCode1VO) throws Exception;

	@WebMethod(operationName = "selectCategoryCommonListVO3")
	public abstract List<CategoryCode2VO> selectCategoryCommonListVO(@WebParam(name = "categoryCode2VO") CategoryCode2VO categoryCode2VO) throws Exception;

	@WebMethod(operationName = "selectCategoryCommonListVO4")
	public abstract List<CategoryCode3VO> selectCategoryCommonListVO(@WebParam(name = "categoryCode3VO") CategoryCode3VO categoryCode3VO) throws Exception;

	/**
	 * 카테고리 수정
	 * 
	 * @param categoryVO
	 * @return void
	 * @exception Exception
	 */

	@WebMethod(operationName = "updateCommon1")
	public abstract void updateCommon(@WebParam(name = "categoryVO") CategoryVO categoryVO) throws Exception;

	@WebMethod(operationName = "updateCommon2")
	public abstract void updateCommon(@WebParam(name = "categoryCode1VO") CategoryCode1VO CategoryCode1VO) throws Exception;

	@WebMethod(operationName = "updateCommon3")
	public abstract void updateCommon(@WebParam(name = "categoryCode2VO") CategoryCode2VO CategoryCode2VO) throws Exception;

	@WebMethod(operationName = "updateCommon4")
	public abstract void updateCommon(@WebParam(name = "categoryCode3VO") CategoryCode3VO CategoryCode3VO) throws Exception;

	/**
	 * 카테고리 삭제
	 * 
	 * @param categoryVO
	 * @return void
	 * @exception Exception
	 */

	@WebMethod(operationName = "deleteCommon1")
	public abstract void deleteCommon(@WebParam(name = "categoryVO") CategoryVO categoryVO) throws Exception;

	/**
	 * deleteCommon1 to deleteCommon4 follow the same suffix rule as every other group, running
	 * from CategoryVO at 1 to CategoryCode3VO at 4.
	 */
	@WebMethod(operationName = "deleteCommon2")
	public abstract void deleteCommon(@WebParam(name = "categoryCode1VO") CategoryCode1VO categoryCode1VO) throws Exception;

	@WebMethod(operationName = "deleteCommon3")
	public abstract void deleteCommon(@WebParam(name = "categoryCode2VO") CategoryCode2VO categoryCode2VO) throws Exception;

	@WebMethod(operationName = "deleteCommon4")
	public abstract void deleteCommon(@WebParam(name = "categoryCode3VO") CategoryCode3VO categoryCode3VO) throws Exception;

	public abstract List<CategoryCode2VO> categoryCode2Dwr(@WebParam(name = "cateCd") String cateCd, @WebParam(name = "cate1Cd") String cate1Cd) throws Exception;

	/**
	 * Takes only cateCd, one code fewer than categoryCode2Dwr, and returns CategoryCode1VO rows
	 * under the default operation name categoryCode1Dwr.
	 */
	public abstract List<CategoryCode1VO> categoryCode1Dwr(@WebParam(name = "cateCd") String cateCd) throws Exception;

}
