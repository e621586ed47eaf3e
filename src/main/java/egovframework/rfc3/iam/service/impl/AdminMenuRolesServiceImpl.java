/*
 * Routes each admin and group menu-role query and change to one of two back ends, picked per call
 * by CommonUtil().iamServer(). When it is true, the local AdminMenuRolesDAO handles the call.
 * Otherwise another AdminMenuRolesService bean named "AdminMenuRolesServicesp" does. No argument
 * is checked or altered here and no state is kept between calls, so any required order of deletes
 * and inserts is left to callers and targets.
 */
package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.dao.AdminMenuRolesDAO;
import egovframework.rfc3.iam.service.AdminMenuRolesService;
import egovframework.rfc3.iam.vo.AdminMenuRolesVO;
import egovframework.rfc3.iam.vo.GroupMenuRolesVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("AdminMenuRolesService")
public class AdminMenuRolesServiceImpl extends EgovAbstractServiceImpl implements AdminMenuRolesService {

	/**
	 * Target when iamServer() is true.
	 */
	@Resource(name="AdminMenuRolesDAO")
	private AdminMenuRolesDAO adminMenuRolesDAO;
	/**
	 * Target when iamServer() is false; declared as the service interface, so it must provide
	 * every method routed to it.
	 */
	@Resource(name="AdminMenuRolesServicesp")
	private AdminMenuRolesService adminMenuRolesDAOsp;

	@Override
	public int selectAdminRoleCnt(String admSid) throws Exception {
		// The server check is redone on each call with a fresh CommonUtil rather than stored once.
		if(!new CommonUtil().iamServer()) return adminMenuRolesDAOsp.selectAdminRoleCnt(admSid);
		else return adminMenuRolesDAO.selectAdminRoleCnt(admSid);
	}

	@Override
	public int selectAdminRoleCntForRoleId(AdminMenuRolesVO adminMenuRolesVO) throws Exception {
		if(!new CommonUtil().iamServer()) return adminMenuRolesDAOsp.selectAdminRoleCntForRoleId(adminMenuRolesVO);
		else return adminMenuRolesDAO.selectAdminRoleCntForRoleId(adminMenuRolesVO);
	}

	@Override
	public List<AdminMenuRolesVO> selectAdminMenuRoleList(String admSid) throws Exception {
		if(!new CommonUtil().iamServer()) return adminMenuRolesDAOsp.selectAdminMenuRoleList(admSid);
		else return adminMenuRolesDAO.selectAdminMenuRoleList(admSid);
	}

	@Override
	public List<GroupMenuRolesVO> selectGroupMenuRoleList(GroupMenuRolesVO groupMenuRolesVO) throws Exception {
		if(!new CommonUtil().iamServer()) return adminMenuRolesDAOsp.selectGroupMenuRoleList(groupMenuRolesVO);
		else return adminMenuRolesDAO.selectGroupMenuRoleList(groupMenuRolesVO);
	}

	/**
	 * Takes a raw List, so element types are not checked at compile time; the list is handed to
	 * the chosen target as it is.
	 */
	@Override
	public List<AdminMenuRolesVO> selectAdminRoleNotAppliedList(List admSidList) throws Exception {
		if(!new CommonUtil().iamServer()) return adminMenuRolesDAOsp.selectAdminRoleNotAppliedList(admSidList);
		else return adminMenuRolesDAO.selectAdminRoleNotAppliedList(admSidList);
	}

	@Override
	public void insertAdminMenuRole(AdminMenuRolesVO adminMenuRolesVO) throws Exception {
		if(!new CommonUtil().iamServer()) adminMenuRolesDAOsp.insertAdminMenuRole(adminMenuRolesVO);
		else adminMenuRolesDAO.insertAdminMenuRole(adminMenuRolesVO);
	}

	@Override
	public void insertGroupMenuRole(GroupMenuRolesVO groupMenuRolesVO) throws Exception {
		if(!new CommonUtil().iamServer()) adminMenuRolesDAOsp.insertGroupMenuRole(groupMenuRolesVO);
		else adminMenuRolesDAO.insertGroupMenuRole(groupMenuRolesVO);
	}

	@Override
	public void updateAdminMenuRole(AdminMenuRolesVO adminMenuRolesVO) throws Exception {
		if(!new CommonUtil().iamServer()) adminMenuRolesDAOsp.updateAdminMenuRole(adminMenuRolesVO);
		else adminMenuRolesDAO.updateAdminMenuRole(adminMenuRolesVO);
	}

	/**
	 * Takes only the admin id, while deleteAdminMenuRoleForRoleId below takes a full
	 * AdminMenuRolesVO instead.
	 */
	@Override
	public void deleteAdminMenuRole(String admSid) throws Exception {
		if(!new CommonUtil().iamServer()) adminMenuRolesDAOsp.deleteAdminMenuRole(admSid);
		else adminMenuRolesDAO.deleteAdminMenuRole(admSid);
	}

	@Override
	public void deleteAdminMenuRoleForRoleId(AdminMenuRolesVO adminMenuRolesVO) throws Exception {
		if(!new CommonUtil().iamServer()) adminMenuRolesDAOsp.deleteAdminMenuRoleForRoleId(adminMenuRolesVO);
		else adminMenuRolesDAO.deleteAdminMenuRoleForRoleId(adminMenuRolesVO);
	}

	/**
	 * Group roles are removed by group id alone; this class has no matching update method for
	 * group roles.
	 */
	@Override
	public void deleteGroupMenuRole(String groupId) throws Exception {
		if(!new CommonUtil().iamServer()) adminMenuRolesDAOsp.deleteGroupMenuRole(groupId);
		else adminMenuRolesDAO.deleteGroupMenuRole(groupId);
	}

}
