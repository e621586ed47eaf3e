/*
 * Routes every access-IP, system-settings and switching-log operation to one of two back ends,
 * chosen on each call. When CommonUtil().iamServer() is true, the call goes to the local
 * AccessIpDAO. Otherwise it goes to another AccessIpService bean registered as
 * "AccessIpServicesp". Arguments and results pass through unchanged, and the class keeps no state
 * beyond the two injected references.
 */
package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.dao.AccessIpDAO;
import egovframework.rfc3.iam.service.AccessIpService;
import egovframework.rfc3.iam.vo.AccessIpVO;
import egovframework.rfc3.iam.vo.SwitchingLogVO;
import egovframework.rfc3.iam.vo.SystemSettingsVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("AccessIpService")
public class AccessIpServiceImpl extends EgovAbstractServiceImpl implements AccessIpService{
	/**
	 * Target used when iamServer() reports true.
	 */
	@Resource(name="AccessIpDAO")
	private AccessIpDAO accessIpDAO;
	/**
	 * Declared as the service interface, not as a DAO, so it must implement every method routed to
	 * it below; used when iamServer() reports false.
	 */
	@Resource(name="AccessIpServicesp")
	private AccessIpService accessIpDAOsp;

	@Override
	public List<AccessIpVO> selectAccessList(String atype) throws Exception {
		// A new CommonUtil is built and asked on every call, so the choice of target is never
		// cached in a field.
		if(!new CommonUtil().iamServer()) return accessIpDAOsp.selectAccessList(atype);
		else return accessIpDAO.selectAccessList(atype);
	}

	@Override
	public int isAccessIpCnt(AccessIpVO accessIpVO) throws Exception {
		if(!new CommonUtil().iamServer()) return accessIpDAOsp.isAccessIpCnt(accessIpVO);
		else return accessIpDAO.isAccessIpCnt(accessIpVO);
	}

	@Override
	public void insertAccessIP(AccessIpVO accessIpVO) throws Exception {
		if(!new CommonUtil().iamServer()) accessIpDAOsp.insertAccessIP(accessIpVO);
		else accessIpDAO.insertAccessIP(accessIpVO);
	}

	@Override
	public void deleteAccessIP(long aipSid) throws Exception {
		if(!new CommonUtil().iamServer()) accessIpDAOsp.deleteAccessIP(aipSid);
		else accessIpDAO.deleteAccessIP(aipSid);
	}
	
	/**
	 * Declares no checked exception, which compiles only because neither target's getSystemSet
	 * declares one; the switching-log methods follow the same rule.
	 */
	@Override
	public SystemSettingsVO getSystemSet() {
		if(!new CommonUtil().iamServer()) return accessIpDAOsp.getSystemSet();
		else return accessIpDAO.getSystemSet();
	}

	@Override
	public void updateSystemSettings(SystemSettingsVO systemSettingsVO) {
		if(!new CommonUtil().iamServer()) accessIpDAOsp.updateSystemSettings(systemSettingsVO);
		else accessIpDAO.updateSystemSettings(systemSettingsVO);
	}

	@Override
	public void insertSwitchingLog(SwitchingLogVO switchingLogVO) {
		if(!new CommonUtil().iamServer()) accessIpDAOsp.insertSwitchingLog(switchingLogVO);
		else accessIpDAO.insertSwitchingLog(switchingLogVO);
	}

	/**
	 * Takes the same criteria object type as selectSwitchingLogList, so the count and the list can
	 * share one filter on the chosen target.
	 */
	@Override
	public int selectSwitchingLogListTotCnt(SwitchingLogVO switchingLogVO) {
		if(!new CommonUtil().iamServer()) return accessIpDAOsp.selectSwitchingLogListTotCnt(switchingLogVO);
		else return accessIpDAO.selectSwitchingLogListTotCnt(switchingLogVO);
	}

	@Override
	public List<SwitchingLogVO> selectSwitchingLogList(SwitchingLogVO switchingLogVO) {
		if(!new CommonUtil().iamServer()) return accessIpDAOsp.selectSwitchingLogList(switchingLogVO);
		else return accessIpDAO.selectSwitchingLogList(switchingLogVO);
	}

	@Override
	public void updateAccessIP(AccessIpVO accessIpVO) throws Exception {
		if(!new CommonUtil().iamServer()) accessIpDAOsp.updateAccessIP(accessIpVO);
		else accessIpDAO.updateAccessIP(accessIpVO);
	}

	@Override
	public AccessIpVO getAccessIP(long aipSid) throws Exception {
		if(!new CommonUtil().iamServer()) return accessIpDAOsp.getAccessIP(aipSid);
		else return accessIpDAO.getAccessIP(aipSid);
	}

	/**
	 * Filters by a whole AccessIpVO, where selectAccessList takes only the type string.
	 */
	@Override
	public List<AccessIpVO> selectAccessList2(AccessIpVO accessIpVO) throws Exception {
		if(!new CommonUtil().iamServer()) return accessIpDAOsp.selectAccessList2(accessIpVO);
		else return accessIpDAO.selectAccessList2(accessIpVO);
	}

}
