/*
 * Routes create, read, update and delete calls for resource-role records to one of two backends.
 * Every method asks a new CommonUtil whether iamServer() is true. If it is, the method calls
 * ResourceRolesDAO. Otherwise it forwards the same argument to the ResourceRoleService bean named
 * ResourceRoleServicesp and returns that bean's result unchanged. Apart from the two injected
 * references, no state is kept between calls.
 */
package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.dao.ResourceRolesDAO;
import egovframework.rfc3.iam.service.ResourceRoleService;
import egovframework.rfc3.iam.vo.ResourceRolesVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 자원별역할 서비스 구현클래스
 * 
 * 
 */

@Service("ResourceRoleService")
public class ResourceRoleServiceImpl extends EgovAbstractServiceImpl implements ResourceRoleService {

	/**
	 * Backend for the iamServer() true branch. The ResourceRoleServicesp field below serves the
	 * false branch, and each call uses exactly one of the two.
	 */
	@Resource(name = "ResourceRolesDAO")
	private ResourceRolesDAO resourceRolesDAO;

	// spring db 
	@Resource(name = "ResourceRoleServicesp")
    private ResourceRoleService resourceRolesDAOsp;

    /**
	 * 자원별역할 존재 건수를 조회한다.
	 * @param resourceRolesVO - 자원별역할 VO
	 * @return int
	 */
	@Override
	public int selectResourceRoleExistCnt(ResourceRolesVO resourceRolesVO) throws Exception {
    	int tot;
		// The choice is not cached: iamServer() is evaluated again on every call, so each method
		// picks its backend at call time.
		if (!new CommonUtil().iamServer()) {
			tot = resourceRolesDAOsp.selectResourceRoleExistCnt(resourceRolesVO);
		} else {
			tot = resourceRolesDAO.selectResourceRoleExistCnt(resourceRolesVO);
		}
		return tot;
	}

	/**
	 * 자원별역할 목록을 조회한다.
	 * @param resourceRolesVO - 자원별역할 VO
	 * @return List<ResourceRolesVO>
	 */
	@Override
	public List<ResourceRolesVO> selectResourceRoleList(ResourceRolesVO resourceRolesVO) throws Exception {
		List<ResourceRolesVO> list;
		if (!new CommonUtil().iamServer()) {
		 	list = resourceRolesDAOsp.selectResourceRoleList(resourceRolesVO);
        } else {
		 	list = resourceRolesDAO.selectResourceRoleList(resourceRolesVO);
        }
		return list;
    }

	/**
	 * 자원별역할을 등록한다.
	 * @param resourceRolesVO - 자원별역할 VO
	 */
	@Override
	public void insertResourceRole(ResourceRolesVO resourceRolesVO) throws Exception {
		// Insert, update and delete each reach a single backend per call, and the VO is passed
		// through without changes on either branch.
		if (!new CommonUtil().iamServer()) {
		 	resourceRolesDAOsp.insertResourceRole(resourceRolesVO);
        } else {
		 	resourceRolesDAO.insertResourceRole(resourceRolesVO);
        }
	}

	/**
	 * 자원별역할 정보를 수정한다.
	 * @param resourceRolesVO - 자원별역할 VO
	 */
	@Override
	public void updateResourceRole(ResourceRolesVO resourceRolesVO) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	resourceRolesDAOsp.updateResourceRole(resourceRolesVO);
        } else {
		 	resourceRolesDAO.updateResourceRole(resourceRolesVO);
        }
	}

	/**
	 * 자원별역할을 삭제한다.
	 * @param resourceRolesVO - 자원별역할 VO
	 */
	@Override
	public void deleteResourceRole(ResourceRolesVO resourceRolesVO) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	resourceRolesDAOsp.deleteResourceRole(resourceRolesVO);
        } else {
		 	resourceRolesDAO.deleteResourceRole(resourceRolesVO);
        }
	}
}
