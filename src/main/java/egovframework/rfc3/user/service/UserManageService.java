/*
 * Declares the general-user operations published as a JAX-WS web service: paged listing,
 * single-user lookups by unique id or employee id, id and password searches, registration, update,
 * withdrawal and deletion, postal-code searches, encoding and decoding of user records, status
 * changes, contact lookups and several update routes. UserManageVO carries most requests and
 * results, while postal searches use their own VO types and office lookups take an organization id
 * string. Every method declares throws Exception.
 */
package egovframework.rfc3.user.service;

import egovframework.rfc3.user.vo.NZipCodeVO;
import egovframework.rfc3.user.vo.NewZipCodeVO;
import egovframework.rfc3.user.vo.SearchNewZipCodeVO;
import egovframework.rfc3.user.vo.UserManageVO;
import egovframework.rfc3.user.vo.ZipCodeVO;

import java.util.HashMap;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 일반회원관리에 관한 인터페이스클래스를 정의한다.
 */
@WebService
public interface UserManageService {

	/**
	 * 일반회원 목록의 총 개수를 조회한다.
	 * @param userManageVO
	 * @return
	 * @throws Exception
	 */
	public int selectUserManageListTotCnt(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;

    /**
     * Pairs with selectUserManageListTotCnt, which takes the same VO, so one search object yields
     * both the row count and the rows.
     */
    public List<UserManageVO> selectUserManageList(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;

    public UserManageVO getUserInfoUnique(@WebParam(name="uniqId") String uniqId) throws Exception;

    public UserManageVO getUserInfoEmplyrID(@WebParam(name="emplyrID") String emplyrId) throws Exception;
    
    public UserManageVO searchUserId(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;

    public UserManageVO searchUserPw(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;

    public UserManageVO searchUserPwEtc(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;

    public UserManageVO searchUserPwEtcId(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;
    
    public void insertUserManage(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;

    public int isExistUserId(@WebParam(name="checkId") String emplyrId) throws Exception;

    public void updateUserManage(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;

    public void withdrawUser(@WebParam(name="uniqId") String uniqId) throws Exception;

    public UserManageVO getUserInfoCerti(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;

    public void deleteUserManage(@WebParam(name="uniqId") String uniqId) throws Exception;

    public void deleteUserManageForSiteGroup(@WebParam(name="sgroupId") String sgroupId) throws Exception;

    public List<ZipCodeVO> searchZipCode(@WebParam(name="dong") String dong) throws Exception;
    
    public List<NZipCodeVO> searchNZipCode(@WebParam(name="dong") String dong) throws Exception;
    
    /**
     * Takes the same SearchNewZipCodeVO as searchNewZipCode, so the count and the result list come
     * from one set of search fields.
     */
    public int searchNewZipCodeCnt(@WebParam(name="searchNewZipCodeVO") SearchNewZipCodeVO searchNewZipCodeVO) throws Exception;
    
    public List<NewZipCodeVO> searchNewZipCode(@WebParam(name="searchNewZipCodeVO") SearchNewZipCodeVO searchNewZipCodeVO) throws Exception;
	
	public UserManageVO desEncoding(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;
	
	/**
	 * The operation names keep this single-record form apart from the list form below, which
	 * JAX-WS would otherwise also name desDecoding.
	 */
	@WebMethod(operationName="desDecoding1")
	public UserManageVO desDecoding(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;
	
	@WebMethod(operationName="desDecoding2")
	public List<UserManageVO> desDecoding(@WebParam(name="userManageVO") List<UserManageVO> userManageVO) throws Exception;
	
	/**
	 * 관리자가 회원상태를 일괄변경한다.
	 * @param userManageVO
	 * @throws Exception
	 */
	void updateUserSttus(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;
	
	/**
	 * Both contact lookups return a List, so one VO of search fields can match several users, or
	 * none.
	 */
	public List<UserManageVO> getUserInfoMobile(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;
	public List<UserManageVO> getUserInfoEmail(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;

	public List<UserManageVO> selectManageListUCmessenger(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;
	
	public void updateUserofficePart(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;
	public void eminwonUpdateUser(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;
	public void eminwonUpdateUserManage(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;
	public void onnaraUpdateUserManage(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;
	public void eminwonInfoUpdateUser(@WebParam(name="userManageVO") UserManageVO userManageVO) throws Exception;
	
	public List<UserManageVO> officeUserInfo(@WebParam(name="orgnztId") String orgnztId) throws Exception;
	/**
	 * Adds a second part named map, a raw HashMap, next to the orgnztId that officeUserInfo also
	 * takes.
	 */
	public List<UserManageVO> officeUserInfo2(@WebParam(name="orgnztId") String orgnztId, @WebParam(name="map") HashMap map) throws Exception;
	/**
	 * The wire part is named uniqId although the Java parameter is userId.
	 */
	public UserManageVO getUserInfoView(@WebParam(name="uniqId") String userId) throws Exception;
    
}
