package egovframework.rfc3.login.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginHistoryVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.sso.vo.SsoVO;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * Login, password, login-history and certificate encode/decode queries. Several methods pick a
 * statement id from flags on the passed LoginVO.
 */
@Repository("RFCLoginDAO")
public class LoginDAO extends RfcIAMAbstractDAO {

	protected static final Log log = LogFactory.getLog(LoginDAO.class);

	@Resource(name="RFCLoginService")
	private RFCLoginService loginService;
	
	@Resource(name = "egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/**
	 * 일반 로그인을 처리한다.
	 * @param vo LoginVO
	 * @return LoginVO
	 * @exception Exception
	 */
	public LoginVO actionLogin(LoginVO vo) throws Exception {
		// sqlMode false looks the user up by id; true switches to the email statement. The same vo
		// is passed to both.
		if(vo.getSqlMode()==false){
			return (LoginVO) selectByPk("RFCLoginDAO.actionLogin",vo);
		}else{
			return  (LoginVO) selectByPk("RFCLoginDAO.actionLoginEmail",vo);
		}
	}
	
	/**
	 * 일반 로그인(이메일)을 체크한다.
	 * @param vo LoginVO
	 * @return int
	 */
	public int actionLoginEmailCount(LoginVO vo) {
		// The result is unboxed to int, so a null from the query throws NullPointerException.
		return (Integer) getSqlMapClientTemplate().queryForObject("RFCLoginDAO.actionLoginEmailCount", vo);
	}
	
	/**
	 * 실명인증키로 사용자 정보를 조회한다.
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	public LoginVO getUserInfoForRealAuthKey(LoginVO vo) throws Exception {
		return (LoginVO) selectByPk("RFCLoginDAO.getUserInfoForRealAuthKey",vo);
	}
	
	/**
	 * 인증서 로그인을 처리한다.
	 * @param vo LoginVO
	 * @return LoginVO
	 * @exception Exception
	 */
	public LoginVO actionCrtfctLogin(LoginVO vo) throws Exception {
		return (LoginVO) selectByPk("RFCLoginDAO.actionCrtfctLogin",vo);
	}

	/**
	 * 아이디를 찾는다.
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	public LoginVO searchId(LoginVO vo) throws Exception {
		// vo is mutated only when searchGubun is false: damo user and key are read from the
		// message source before the query. A null vo skips the flags and goes straight to
		// searchId.
		if(vo!=null){
			if(vo.getSearchGubun()==false){

				//운영환경잡기
				vo.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
				vo.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));

				return (LoginVO) selectByPk("RFCLoginDAO.searchId",vo);
			}else{
				return (LoginVO) selectByPk("RFCLoginDAO.searchIdbirthHan",vo);
			}
		}else{
			return (LoginVO) selectByPk("RFCLoginDAO.searchId",vo);	
		}
	}
	
	/**
	 * 아이디를 리스트로 리턴
	 * @param vo
	 * @return List<LoginVO>
	 * @throws Exception
	 */
	public List<LoginVO> searchIdList(LoginVO vo) throws Exception {
			// Uses the searchId statement but does not fill damoUser/damoKey as searchId does.
			// Callers must set them on vo if the statement reads them.
			return (List<LoginVO>) list("RFCLoginDAO.searchId",vo);	
	}
	

	/**
	 * 비밀번호를 찾는다.
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	public LoginVO searchPassword(LoginVO vo) throws Exception {
		// Same branching as searchId, without the damo settings. A null vo falls back to
		// searchPassword.
		if(vo!=null){
			if(vo.getSearchGubun()==false){
				return (LoginVO) selectByPk("RFCLoginDAO.searchPassword",vo);	
			}else{
				return (LoginVO) selectByPk("RFCLoginDAO.searchPasswordbirthHan",vo);	
			}
		}else{
			return (LoginVO) selectByPk("RFCLoginDAO.searchPassword",vo);	
		}
		
	}


	
	/**
	 * 비밀번호 찾기 이메일 암호화휴대폰번호
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	public LoginVO searchPasswordToEmail(LoginVO vo) throws Exception {
		//운영환경잡기
		vo.setDamoUser(egovMessageSource.getMessage("Globals.sql.damo.user"));
		vo.setDamoKey(egovMessageSource.getMessage("Globals.sql.damo.key"));
		// vo must not be null, because the setters above dereference it. Damo values are re-read
		// from the message source on every call.
		return (LoginVO) selectByPk("RFCLoginDAO.searchPasswordToEmail",vo);	
	}
	
	
	/**
	 * 비밀번호를 변경한다.
	 * @param vo
	 * @throws Exception
	 */
	public void updatePassword(LoginVO vo) throws Exception {
		update("RFCLoginDAO.updatePassword",vo);
	}

	/**비밀번호 변경*/
	public void changePassword(LoginVO vo) throws Exception {
		update("RFCLoginDAO.changePassword",vo);
	}
	
	/**비밀번호 변경일 수정*/
	public void changePasswordDate(LoginVO vo) throws Exception {
		update("RFCLoginDAO.changePasswordDate",vo);
	}
	
	/**처음 로그인 플래그*/
	public void updateLoginFirstEvent(LoginVO vo) throws Exception {
		update("RFCLoginDAO.updateLoginFirstEvent",vo);
	}
	
	public void updateIhidNum(LoginVO vo) throws Exception {
		update("RFCLoginDAO.updateIhidNum",vo);
	}
	
	/**
	 * 로그인이력 저장
	 * @param loginHistoryVO
	 * @throws Exception
	 */
	public void insertLoginHistory(LoginHistoryVO loginHistoryVO) throws Exception {
		
		LoginVO loginvo = null;
		String jdciamis = "false";
		try{
			// A missing key or any lookup exception both leave the flag as "false".
			jdciamis = egovMessageSource.getMessage("Globals.JdcIam.Password.is") == null ? "false" : egovMessageSource.getMessage("Globals.JdcIam.Password.is"); 
		}catch(Exception e) {
			jdciamis = "false";
		}
		if(loginHistoryVO!=null){
			if(loginHistoryVO.getUserId()!=null && !loginHistoryVO.getUserId().equals("")){
				if(jdciamis!=null && !jdciamis.equals("")){
					// Only the exact, case-sensitive "true" routes the name lookup through
					// loginService.actionLogin with userSe USR. Any other value uses
					// getLoginUserInfoTotSome.
					if(jdciamis.equals("true")){
						LoginVO vo = new LoginVO();
						vo.setUserSe("USR");
						vo.setId(loginHistoryVO.getUserId());
						loginvo = new LoginVO();
						loginvo = loginService.actionLogin(vo);	
					}else{
						loginvo = new LoginVO();
						loginvo = loginService.getLoginUserInfoTotSome(loginHistoryVO.getUserId());
					}
				}else{
					loginvo = new LoginVO();
					loginvo = loginService.getLoginUserInfoTotSome(loginHistoryVO.getUserId());
				}
				// userNm is overwritten only by a non-empty name. Otherwise whatever the caller
				// set is kept.
				if(loginvo!=null){
					if(loginvo.getName()!=null && !loginvo.getName().equals("")){
						loginHistoryVO.setUserNm(loginvo.getName());
					}
				}
			}
		}
		// The insert always runs, even when loginHistoryVO is null or userId is blank. Only the
		// name lookup is skipped.
		insert("loginHistoryDAO.inserLoginHistory",loginHistoryVO);
	}
	
	/**
	 * 로그인이력 저장 사이트 그룹체크
	 * @param loginHistoryVO
	 * @return
	 * @throws Exception
	 */
	public int loginSiteGroupCnt(LoginHistoryVO loginHistoryVO) throws Exception {
		// Unboxed to int, so a null count throws NullPointerException. The same holds for
		// userRegCnt and selectLoginTot.
		return (Integer) getSqlMapClientTemplate().queryForObject("loginHistoryDAO.selectLoginStatistics",loginHistoryVO);	
	}
	
	/**
	 * 회원가입 저장 사이트 그룹체크
	 * @param loginHistoryVO
	 * @return
	 * @throws Exception
	 */
	

	public int userRegCnt(LoginHistoryVO loginHistoryVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("loginHistoryDAO.selectUserStatistics",loginHistoryVO);	
	}
	
	
	/**
	 * 로그인 사용자 정보를 조회한다.
	 * @param id
	 * @return
	 * @throws Exception
	 */
	
	public LoginVO getLoginUserInfo(String id) throws Exception {
		return (LoginVO) selectByPk("RFCLoginDAO.getLoginUserInfo", id);
	}

	public LoginVO getLoginUserInfoTotSome(String id) throws Exception {
		return (LoginVO) selectByPk("RFCLoginDAO.getLoginUserInfoTotSome", id);
	}
	
	public LoginVO getLoginUserInfoTotSomeUniqId(String uniqId) throws Exception {
		return (LoginVO) selectByPk("RFCLoginDAO.getLoginUserInfoTotSomeUniqId", uniqId);
	}

	/**
	 * Unchecked conversion: element types come from the statement's result mapping, not from this
	 * signature.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getLoginUserAuthor(String id) throws Exception {
		return list("RFCLoginDAO.getLoginUserAuthor", id);
	}
	
	public SsoVO getLoginSSoInfo(String ssokey) throws Exception {
		return (SsoVO) selectByPk("RFCLoginDAO.getLoginSSoInfo", ssokey);
	}
	
	public void deleteSSoUser(String ssokey) throws Exception {
		delete("RFCLoginDAO.deleteSSoUser", ssokey);
	}
	
	
	/**
	 * 로그인 이력 업데이트
	 * @param loginHistoryVO
	 */

	public void updateLoginHistory(LoginHistoryVO loginHistoryVO) throws Exception {
		update("loginHistoryDAO.updateLoginHistory",loginHistoryVO);	
	}
	
	public int selectLoginTot(LoginHistoryVO loginHistoryVO) throws Exception {
		return (Integer) getSqlMapClientTemplate().queryForObject("loginHistoryDAO.selectLoginTot",loginHistoryVO);	
	}
	
	/**
	 * 에셜론 인증서 다이제스트 패스워드 인코딩
	 * @param password
	 * @return
	 * @throws Exception
	 */
	public String getEchelonDigestPassEncoder(String password) throws Exception {
		return (String) selectByPk("RFCLoginDAO.getEchelonDigestPassEncoder", password);	
	}
	
	/**
	 * 에셜론 인증서 암호화
	 * @param password
	 * @return
	 * @throws Exception
	 */
	public String getEchelonEncoder(String password) throws Exception {
		return (String) selectByPk("RFCLoginDAO.getEchelonEncoder", password);	
	}
	
	/**
	 * 에셜론 인증서 복호화
	 * @param password
	 * @return
	 * @throws Exception
	 */
	public String getEchelonDecoder(String password) throws Exception {
		return (String) selectByPk("RFCLoginDAO.getEchelonDecoder", password);	
	}
	
	/**
	 * 로그인 이력에서 마지막 로그인 날짜를 가져온다.
	 * @param loginHistoryVO
	 * @return
	 * @throws Exception
	 */
	public Date selectLoginLastSign(LoginHistoryVO loginHistoryVO) throws Exception {
		return (Date) selectByPk("loginHistoryDAO.selectLoginLastSign",loginHistoryVO);	
	}


	/**
	 * Ksign 인증서 암호화
	 * @param ksignvo
	 * @return
	 * @throws Exception
	 */
	public String getKsignEncoder(HashMap ksignvo) throws Exception {
		// A raw HashMap is handed to the statement as its parameter map. The keys it needs are
		// defined by the statement.
		return (String) selectByPk("RFCLoginDAO.getKsignEncoder", ksignvo);	
	}
	
	/**
	 * Ksign 인증서 복호화
	 * @param ksignvo
	 * @return
	 * @throws Exception
	 */
	public String getKsignDecoder(HashMap ksignvo) throws Exception {
		return (String) selectByPk("RFCLoginDAO.getKsignDecoder", ksignvo);	
	}

	/**
	 * SSO Login Info List
	 */
	@SuppressWarnings("unchecked")
	public List<SsoVO> selectLoginSSoInfoList(SsoVO ssoVO) throws Exception {
		return list("RFCLoginDAO.selectLoginSSoInfoList", ssoVO);
	}
	


}
