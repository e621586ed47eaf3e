/*
 * Declares the operations of a JAX-WS web service whose methods exchange LoginVO, LoginHistoryVO
 * and SsoVO objects, plain IDs and strings, grouped around login, account lookup, password
 * changes, login history, SSO keys and string encoding. Every method throws Exception. The
 * @WebParam names fix the element names callers send, so renaming one changes the wire contract.
 * Only the last three methods carry no @WebParam, so their parameters take the JAX-WS default
 * names.
 */
package egovframework.rfc3.login.service;

import egovframework.rfc3.login.vo.LoginHistoryVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.sso.vo.SsoVO;
import egovframework.rte.psl.dataaccess.util.EgovMap;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface RFCLoginService {

	public LoginVO actionLogin(@WebParam(name = "vo") LoginVO vo) throws Exception;
	
	/**
	 * Returns a count rather than a user, for the same LoginVO input that actionLogin takes.
	 */
	public int actionLoginEmailCount(@WebParam(name = "vo") LoginVO vo) throws Exception;

	public LoginVO getUserInfoForRealAuthKey(@WebParam(name = "vo") LoginVO vo) throws Exception;

	public LoginVO actionCrtfctLogin(@WebParam(name = "vo") LoginVO vo) throws Exception;

	public LoginVO searchId(@WebParam(name = "vo") LoginVO vo) throws Exception;

	/**
	 * Returns a list of LoginVO rather than the single result that searchId gives.
	 */
	public List<LoginVO> searchIdList(@WebParam(name="vo") LoginVO vo) throws Exception;
	
	public boolean searchPassword(@WebParam(name = "vo") LoginVO vo) throws Exception;

	public LoginVO searchPassword2(@WebParam(name = "vo") LoginVO vo) throws Exception;

	public boolean searchPasswordToEmail(@WebParam(name = "vo") LoginVO vo) throws Exception;

	/**
	 * The password methods name their parameter pwVO, not vo, so SOAP callers must send that
	 * element name.
	 */
	public void updatePassword(@WebParam(name = "pwVO") LoginVO pwVO) throws Exception;

	public void changePassword(@WebParam(name = "pwVO") LoginVO pwVO) throws Exception;

	public void changePasswordDate(@WebParam(name = "pwVO") LoginVO pwVO) throws Exception;

	public void updateLoginFirstEvent(@WebParam(name = "pwVO") LoginVO pwVO) throws Exception;

	public void updateIhidNum(@WebParam(name = "vo") LoginVO vo) throws Exception;

	/**
	 * The history methods all take a LoginHistoryVO; the count methods return int and
	 * selectLoginLastSign returns a Date from the same input type.
	 */
	public void insertLoginHistory(@WebParam(name = "loginHistoryVO") LoginHistoryVO loginHistoryVO) throws Exception;

	public int loginSiteGroupCnt(@WebParam(name = "loginHistoryVO") LoginHistoryVO loginHistoryVO)throws Exception;

	public int userRegCnt(@WebParam(name = "loginHistoryVO") LoginHistoryVO loginHistoryVO) throws Exception;

	/**
	 * These user lookups take a login id, while getLoginUserInfoTotSomeUniqId takes a uniqId
	 * instead.
	 */
	public LoginVO getLoginUserInfo(@WebParam(name = "id") String id) throws Exception;
	
	public LoginVO getLoginUserInfoTotSome(@WebParam(name = "id") String id) throws Exception;
	public LoginVO getLoginUserInfoTotSomeUniqId(@WebParam(name = "uniqId") String uniqId) throws Exception;
	
	public List<String> getLoginUserAuthor(@WebParam(name = "id") String id) throws Exception;

	/**
	 * SSO lookup and removal are both keyed by the ssokey string.
	 */
	public SsoVO getLoginSSoInfo(@WebParam(name = "ssokey") String ssokey) throws Exception;

	public void deleteSSoUser(@WebParam(name = "ssokey") String ssokey) throws Exception;

	public void updateLoginHistory(@WebParam(name = "loginHistoryVO") LoginHistoryVO loginHistoryVO) throws Exception;

	public int selectLoginTot(@WebParam(name = "loginHistoryVO") LoginHistoryVO loginHistoryVO) throws Exception;

	/**
	 * Each of the three encoding methods takes and returns a plain String named str.
	 */
	public String getEchelonDigestPassEncoder(@WebParam(name = "str") String str) throws Exception;

	public String getEchelonEncoder(@WebParam(name = "str") String str) throws Exception;

	public String getEchelonDecoder(@WebParam(name = "str") String str) throws Exception;
	
	public Date selectLoginLastSign(@WebParam(name = "loginHistoryVO") LoginHistoryVO loginHistoryVO) throws Exception;
	
	/**
	 * Takes a raw HashMap, so the keys it reads are fixed only by the implementation and not by
	 * this signature.
	 */
	public String getKsignEncoder(@WebParam(name = "map") HashMap map) throws Exception;
	
	public String getKsignDecoder(@WebParam(name = "map") HashMap map) throws Exception;
	
	public String getLoginUserInfoTotSomeDwr(@WebParam(name = "id") String id) throws Exception;

	public LoginVO getLoginUserInfoTotSomeInfoDwr(@WebParam(name = "id") String id) throws Exception;
	
	/**
	 * 암호화된 JDC 정보 얻기
	 * @param vo
	 */
	public EgovMap jdcIamEnc(LoginVO vo) throws Exception;

	/**
	 * JDC 정보 얻기
	 * @param vo
	 */
	public EgovMap getJdcIam(LoginVO vo) throws Exception;

	/**
	 * sso 로그인 정보 목록 얻기
	 * @param ssoVO
	 */
	public List<SsoVO> selectLoginSSoInfoList(SsoVO ssoVO) throws Exception;

	
}
