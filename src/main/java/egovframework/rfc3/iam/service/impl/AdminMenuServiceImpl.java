/*
 * Routes admin menu and menu-office operations to one of two back ends, chosen on every call. Each
 * method asks a new CommonUtil whether iamServer() is true. If it is, the local AdminMenuDAO
 * handles the call; otherwise another AdminMenuService bean named "AdminMenuServicesp" does. Reads
 * use a conditional expression and writes use if/else, but both send the true case to the DAO.
 * Results come back unchanged, so values such as the maximum group index and order number are not
 * adjusted here.
 */
package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.dao.AdminMenuDAO;
import egovframework.rfc3.iam.service.AdminMenuService;
import egovframework.rfc3.iam.vo.AdminMenuOfficeVO;
import egovframework.rfc3.iam.vo.AdminMenuVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("AdminMenuService")
public class AdminMenuServiceImpl extends EgovAbstractServiceImpl implements AdminMenuService {

	/**
	 * Local target, reached when iamServer() is true.
	 */
	@Resource(name = "AdminMenuDAO")
	private AdminMenuDAO adminMenuDAO;
	/**
	 * Delegate reached when iamServer() is false; typed as the service interface, so it must
	 * implement every routed method.
	 */
	@Resource(name = "AdminMenuServicesp")
	private AdminMenuService adminMenuDAOsp;

	@Override
	public List<AdminMenuVO> selectAdminMenuList(AdminMenuVO adminMenuVO) throws Exception {
		// The test is not negated here, unlike in the other service classes, so the DAO sits in
		// the first branch; the routing outcome is the same.
		return new CommonUtil().iamServer()?adminMenuDAO.selectAdminMenuList(adminMenuVO):
											adminMenuDAOsp.selectAdminMenuList(adminMenuVO);
	}

	@Override
	public List<AdminMenuVO> selectGroupAdmList(int groupIdx) throws Exception {
		return new CommonUtil().iamServer()?adminMenuDAO.selectGroupAdmList(groupIdx):
											adminMenuDAOsp.selectGroupAdmList(groupIdx);
	}

	@Override
	public int subAdminMenuListCnt(AdminMenuVO adminMenuVO) throws Exception {
		return new CommonUtil().iamServer()?adminMenuDAO.subAdminMenuListCnt(adminMenuVO):
											adminMenuDAOsp.subAdminMenuListCnt(adminMenuVO);
	}

	@Override
	public int getOrderSidDuplicateCnt(AdminMenuVO adminMenuVO) throws Exception {
		// Returns the count reported by the target; which order values count as duplicates is
		// decided there, not here.
		return new CommonUtil().iamServer()?adminMenuDAO.getOrderSidDuplicateCnt(adminMenuVO):
											adminMenuDAOsp.getOrderSidDuplicateCnt(adminMenuVO);
	}

	@Override
	public int getMaxGroupIdx() throws Exception {
		// Returned as is, with no increment applied in this class.
		return new CommonUtil().iamServer()?adminMenuDAO.getMaxGroupIdx():adminMenuDAOsp.getMaxGroupIdx();
	}

	@Override
	public int getMaxOrderSid(int groupIdx) throws Exception {
		return new CommonUtil().iamServer()?adminMenuDAO.getMaxOrderSid(groupIdx):adminMenuDAOsp.getMaxOrderSid(groupIdx);
	}

	@Override
	public AdminMenuVO getAdminMenuInfo(String admSid) throws Exception {
		return new CommonUtil().iamServer()?adminMenuDAO.getAdminMenuInfo(admSid):adminMenuDAOsp.getAdminMenuInfo(admSid);
	}

	@Override
	public AdminMenuVO getAdminMenuInfoUrl(String url) throws Exception {
		// Looks a menu up by URL rather than by id and passes back whatever the target returns.
		return new CommonUtil().iamServer()?adminMenuDAO.getAdminMenuInfoUrl(url):adminMenuDAOsp.getAdminMenuInfoUrl(url);
	}

	@Override
	public void insertAdminMenu(AdminMenuVO adminMenuVO) throws Exception {
		if(new CommonUtil().iamServer()) adminMenuDAO.insertAdminMenu(adminMenuVO);
		else adminMenuDAOsp.insertAdminMenu(adminMenuVO);
	}

	@Override
	public void updateAdminMenu(AdminMenuVO adminMenuVO) throws Exception {
		if(new CommonUtil().iamServer()) adminMenuDAO.updateAdminMenu(adminMenuVO);
		else adminMenuDAOsp.updateAdminMenu(adminMenuVO);
	}

	@Override
	public void deleteAdminMenu(String admSid) throws Exception {
		if(new CommonUtil().iamServer()) adminMenuDAO.deleteAdminMenu(admSid);
		else adminMenuDAOsp.deleteAdminMenu(admSid);
	}

	/**
	 * Returns a count for the fields of the office object, alongside the office list and
	 * single-office lookups below.
	 */
	@Override
	public int adminMenuOfficeCnt(AdminMenuOfficeVO adminMenuOfficeVO) throws Exception {
		return new CommonUtil().iamServer()?adminMenuDAO.adminMenuOfficeCnt(adminMenuOfficeVO):adminMenuDAOsp.adminMenuOfficeCnt(adminMenuOfficeVO);
	}

	@Override
	public List<AdminMenuOfficeVO> selectAdminMenuAuthList(String admSid) throws Exception {
		return new CommonUtil().iamServer()?adminMenuDAO.selectAdminMenuAuthList(admSid):adminMenuDAOsp.selectAdminMenuAuthList(admSid);
	}

	/**
	 * authSid is a long here and in deleteAdminMenuOffice, while menu ids in this class are
	 * strings.
	 */
	@Override
	public AdminMenuOfficeVO getAdminMenuOffice(long authSid) throws Exception {
		return new CommonUtil().iamServer()?adminMenuDAO.getAdminMenuOffice(authSid):adminMenuDAOsp.getAdminMenuOffice(authSid);
	}

	@Override
	public void insertAdminMenuOffice(AdminMenuOfficeVO adminMenuOfficeVO) throws Exception {
		if(new CommonUtil().iamServer()) adminMenuDAO.insertAdminMenuOffice(adminMenuOfficeVO);
		else adminMenuDAOsp.insertAdminMenuOffice(adminMenuOfficeVO);
	}

	@Override
	public void updateAdminMenuOffice(AdminMenuOfficeVO adminMenuOfficeVO) throws Exception {
		if(new CommonUtil().iamServer()) adminMenuDAO.updateAdminMenuOffice(adminMenuOfficeVO);
		else adminMenuDAOsp.updateAdminMenuOffice(adminMenuOfficeVO);
	}

	@Override
	public void deleteAdminMenuOffice(long authSid) throws Exception {
		if(new CommonUtil().iamServer()) adminMenuDAO.deleteAdminMenuOffice(authSid);
		else adminMenuDAOsp.deleteAdminMenuOffice(authSid);
	}

}
