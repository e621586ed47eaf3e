/*
 * Declares the member-account operations published as a JAX-WS web service: listing and counting
 * members, fetching one member by unique id or member id, id and password searches, registration,
 * duplicate checks, update, withdrawal, deletion, status change and encoding or decoding of member
 * records. Most operations carry their data in a MberManageVO, so a caller fills one object with
 * search or form fields and gets a filled one back. Every method declares throws Exception.
 */
package egovframework.rfc3.user.service;

import egovframework.rfc3.user.vo.MberManageVO;
import egovframework.rte.psl.dataaccess.util.EgovMap;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * JAX-WS takes each operation name from the method name by default, so the two overloaded pairs
 * below set operationName to stay distinct on the wire.
 */
@WebService
public interface MberManageService {

	/**
	 * Takes the same VO type as selectMberManageList, so one search object can drive both the
	 * total count and the listed rows.
	 */
	public int selectMberManageListTotCnt(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
	
    public List<MberManageVO> selectMberManageList(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;

    public MberManageVO getUserInfoUnique(@WebParam(name="uniqId") String uniqId) throws Exception;

    public MberManageVO getUserInfoMberId(@WebParam(name="mberId") String mberId) throws Exception;
    
    public MberManageVO searchUserId(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
    public MberManageVO search14UnderUserId(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
    public MberManageVO search14UnderUserId2(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;

    public MberManageVO searchUserPw(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
    public MberManageVO searchUserPwEtc(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
    public MberManageVO searchUserPwEtcId(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
    public MberManageVO search14UnderUserPw(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
    public MberManageVO search14UnderUserPw2(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
    
    public MberManageVO searchSwitchCertProcess(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
    
    public void insertMberManage(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;

    public int isExistUserId(@WebParam(name="checkId") String emplyrId) throws Exception;
    
    /**
     * Both email checks use the checkId part name. This one sends the email address as checkId,
     * while the two-argument form sends the user id as checkId and the email as checkId2.
     */
    @WebMethod(operationName="isExistEmailAdres1")
    public int isExistEmailAdres(@WebParam(name="checkId") String emailAdres) throws Exception;
    
    @WebMethod(operationName="isExistEmailAdres2")
    public int isExistEmailAdres(@WebParam(name="checkId") String emplyrId, @WebParam(name="checkId2")String  emailAdres) throws Exception;

    public void updateMberManage(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
    
    public void withdrawUser(@WebParam(name="uniqId") String uniqId) throws Exception;

    public MberManageVO getUserInfoCerti(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;

    public void deleteMberManage(@WebParam(name="uniqId") String uniqId) throws Exception;

    public void deleteMberManageForSiteGroup(@WebParam(name="sgroupId") String sgroupId) throws Exception;
	
	public MberManageVO desEncoding(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
	
	@WebMethod(operationName="desDecoding1")
	public MberManageVO desDecoding(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
	
	/**
	 * The list form is published as desDecoding2, so a client picks single or batch decoding by
	 * operation name.
	 */
	@WebMethod(operationName="desDecoding2")
	public List<MberManageVO> desDecoding(@WebParam(name="mberManageVO") List<MberManageVO> mberManageVO) throws Exception;
	
	public MberManageVO getUserInfoView(@WebParam(name="uniqId") String uniqId) throws Exception;

	public void updateUserSttus(@WebParam(name="mberManageVO") MberManageVO mberManageVO) throws Exception;
	
	/**
	 * The wire part is named uniqId although the Java parameter is calltype.
	 */
	public EgovMap getAllmember(@WebParam(name="uniqId") String calltype) throws Exception;
	
	public int memSessionSetChild(@WebParam(name="name") String name) throws Exception;
	/**
	 * Takes no parameters, so its request carries no input part.
	 */
	public String passRandom() throws Exception;

	public String getPassInit(@WebParam(name="uniqId") String uniqId) throws Exception;
	

}
