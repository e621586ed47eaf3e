package egovframework.rfc3.login.service.impl;

import egovframework.rfc3.login.dao.JdcIamDAO;
import egovframework.rfc3.login.dao.LoginDAO;
import egovframework.rfc3.login.service.RFCLoginService;
import egovframework.rfc3.login.vo.LoginHistoryVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rfc3.sso.vo.SsoVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;
import egovframework.rte.psl.dataaccess.util.EgovMap;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

/**
 * Login service: hands each call to the login DAOs (RFCLoginDAO, RFCJdcIamDAO).
 */
@Service("RFCLoginService")
public class RFCLoginServiceImpl extends EgovAbstractServiceImpl implements RFCLoginService {
	@Resource(name = "RFCLoginDAO")
	private LoginDAO loginDAO;
	@Resource(name = "RFCJdcIamDAO")
	private JdcIamDAO jdcIamDAO;
	@Override
	public LoginVO actionLogin(LoginVO vo) throws Exception {
		return loginDAO.actionLogin(vo);
	}

	@Override
	public int actionLoginEmailCount(LoginVO vo) throws Exception {
		return loginDAO.actionLoginEmailCount(vo);
	}

	@Override
	public LoginVO getUserInfoForRealAuthKey(LoginVO vo) throws Exception {
		return loginDAO.getUserInfoForRealAuthKey(vo);
	}

	@Override
	public LoginVO actionCrtfctLogin(LoginVO vo) throws Exception {
		return loginDAO.actionCrtfctLogin(vo);
	}

	@Override
	public LoginVO searchId(LoginVO vo) throws Exception {
		return loginDAO.searchId(vo);
	}

	@Override
	public List<LoginVO> searchIdList(LoginVO vo) throws Exception {
		return loginDAO.searchIdList(vo);
	}

	@Override
	public boolean searchPassword(LoginVO vo) throws Exception {
		return loginDAO.searchPassword(vo) != null;
	}

	@Override
	public LoginVO searchPassword2(LoginVO vo) throws Exception {
		return loginDAO.searchPassword(vo);
	}

	@Override
	public boolean searchPasswordToEmail(LoginVO vo) throws Exception {
		return loginDAO.searchPasswordToEmail(vo) != null;
	}

	@Override
	public void updatePassword(LoginVO pwVO) throws Exception {
		loginDAO.updatePassword(pwVO);
	}

	@Override
	public void changePassword(LoginVO pwVO) throws Exception {
		loginDAO.changePassword(pwVO);
	}

	@Override
	public void changePasswordDate(LoginVO pwVO) throws Exception {
		loginDAO.changePasswordDate(pwVO);
	}

	@Override
	public void updateLoginFirstEvent(LoginVO pwVO) throws Exception {
		loginDAO.updateLoginFirstEvent(pwVO);
	}

	@Override
	public void updateIhidNum(LoginVO vo) throws Exception {
		loginDAO.updateIhidNum(vo);
	}

	@Override
	public void insertLoginHistory(LoginHistoryVO h) throws Exception {
		loginDAO.insertLoginHistory(h);
	}

	@Override
	public int loginSiteGroupCnt(LoginHistoryVO h) throws Exception {
		return loginDAO.loginSiteGroupCnt(h);
	}

	@Override
	public int userRegCnt(LoginHistoryVO h) throws Exception {
		return loginDAO.userRegCnt(h);
	}

	@Override
	public LoginVO getLoginUserInfo(String id) throws Exception {
		return loginDAO.getLoginUserInfo(id);
	}

	@Override
	public LoginVO getLoginUserInfoTotSome(String id) throws Exception {
		return loginDAO.getLoginUserInfoTotSome(id);
	}

	@Override
	public LoginVO getLoginUserInfoTotSomeUniqId(String uniqId) throws Exception {
		return loginDAO.getLoginUserInfoTotSomeUniqId(uniqId);
	}

	@Override
	public List<String> getLoginUserAuthor(String id) throws Exception {
		return loginDAO.getLoginUserAuthor(id);
	}

	@Override
	public SsoVO getLoginSSoInfo(String k) throws Exception {
		return loginDAO.getLoginSSoInfo(k);
	}

	@Override
	public void deleteSSoUser(String k) throws Exception {
		loginDAO.deleteSSoUser(k);
	}

	@Override
	public void updateLoginHistory(LoginHistoryVO h) throws Exception {
		loginDAO.updateLoginHistory(h);
	}

	@Override
	public int selectLoginTot(LoginHistoryVO h) throws Exception {
		return loginDAO.selectLoginTot(h);
	}

	@Override
	public String getEchelonDigestPassEncoder(String s) throws Exception {
		return loginDAO.getEchelonDigestPassEncoder(s);
	}

	@Override
	public String getEchelonEncoder(String s) throws Exception {
		return loginDAO.getEchelonEncoder(s);
	}

	@Override
	public String getEchelonDecoder(String s) throws Exception {
		return loginDAO.getEchelonDecoder(s);
	}

	@Override
	public Date selectLoginLastSign(LoginHistoryVO h) throws Exception {
		return loginDAO.selectLoginLastSign(h);
	}

	@Override
	public String getKsignEncoder(HashMap m) throws Exception {
		return loginDAO.getKsignEncoder(m);
	}

	@Override
	public String getKsignDecoder(HashMap m) throws Exception {
		return loginDAO.getKsignDecoder(m);
	}

	@Override
	public String getLoginUserInfoTotSomeDwr(String id) throws Exception {
		LoginVO v = loginDAO.getLoginUserInfoTotSome(id);
		return v == null ? "" : v.getName();
	}

	@Override
	public LoginVO getLoginUserInfoTotSomeInfoDwr(String id) throws Exception {
		return loginDAO.getLoginUserInfoTotSome(id);
	}

	@Override
	public EgovMap jdcIamEnc(LoginVO vo) throws Exception {
		return jdcIamDAO.jdcIamEnc(vo);
	}

	@Override
	public EgovMap getJdcIam(LoginVO vo) throws Exception {
		return jdcIamDAO.getJdcIam(vo);
	}

	@Override
	public List<SsoVO> selectLoginSSoInfoList(SsoVO s) throws Exception {
		return loginDAO.selectLoginSSoInfoList(s);
	}

}
