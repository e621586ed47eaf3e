/*
 * Serves role and role-hierarchy operations and chooses a backend on each call. When a fresh
 * CommonUtil reports iamServer() false, the call goes to the RolesService bean named
 * RolesServicesp; otherwise it goes to RolesDAO. On the DAO branch the service also stamps create
 * or modify dates before writing. On that branch getRoleHierarchyList builds a depth-annotated
 * role tree itself, through repeated DAO lookups starting at ROLE_ADMIN. On the other branch,
 * arguments and results pass through untouched.
 */
package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.dao.RolesDAO;
import egovframework.rfc3.iam.service.RolesService;
import egovframework.rfc3.iam.vo.IamTree;
import egovframework.rfc3.iam.vo.RolesHierarchyVO;
import egovframework.rfc3.iam.vo.RolesVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 역할 서비스 구현클래스
 * 
 * 
 */

@Service("RolesService")
public class RolesServiceImpl extends EgovAbstractServiceImpl implements RolesService {

	@Resource(name = "RolesDAO")
	private RolesDAO rolesDAO;
 
	// spring db 
	@Resource(name = "RolesServicesp")
    private RolesService rolesDAOsp;

    /**
	 * Root Node 레코드의ID 를 조회한다.
     * @return List<IamTree>
	 * @throws Exception
	 */
	@Override
	public List<IamTree> getRootNodeOfRoles() throws Exception {
		List<IamTree> vo;
		if (!new CommonUtil().iamServer()) {
			vo = rolesDAOsp.getRootNodeOfRoles();
		} else {
			vo = rolesDAO.getRootNodeOfRoles();
		}

		return vo;
	}

	/**
	 * 역할 상세정보를 조회한다.
	 * @param roleId - 역할ID(resourceId)
	 * @return RolesVO - 역할VO
	 * @throws Exception
	 */
	@Override
	public RolesVO get(String roleId) throws Exception {
		RolesVO vo;
		if (!new CommonUtil().iamServer()) {
		 	vo = rolesDAOsp.get(roleId);
        } else {
		 	vo = rolesDAO.get(roleId);
        }
		return vo;
	}
	
	/**
	 * 부모역할 목록을 조회한다.
	 * @param roleId
	 * @return List<RolesHierarchyVO>
	 */
	@Override
	public List<RolesHierarchyVO> getParentsRoleIds(String roleId) throws Exception {
		List<RolesHierarchyVO> list;
		if (!new CommonUtil().iamServer()) {
		 	list = rolesDAOsp.getParentsRoleIds(roleId);
        } else {
		 	// The DAO branch answers with getRolesHierarchiesForParentRole, the same lookup
		 	// getRoleHierarchyList uses to find the rows beneath a role.
		 	list = rolesDAO.getRolesHierarchiesForParentRole(roleId);
        }
		return list;
    }

	/**
	 * 역할을 등록한다.
	 * @param rolesVO
	 * @return void
	 */
	@Override
	public void insertRoles(RolesVO rolesVO) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	rolesDAOsp.insertRoles(rolesVO);
        } else {
            // Only the DAO branch sets the creation time, taken from the clock at this call; the
            // other backend gets the VO as the caller built it.
            rolesVO.setCreateDate(new Date());
			rolesDAO.insertRoles(rolesVO);
        }
    }

	/**
	 * 역할 정보를 수정한다.
	 * @param rolesVO - 역할VO(Role 전체 목록)
	 * @return void
	 */
	@Override
	public void updateRoles(RolesVO rolesVO) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	rolesDAOsp.updateRoles(rolesVO);
        } else {
            // The modify time is likewise stamped only on the DAO branch, replacing any value the
            // caller set.
            rolesVO.setModifyDate(new Date());
		 	rolesDAO.updateRoles(rolesVO);
        }
    }

	/**
	 * 역할을 삭제한다.
	 * @param currentNode(cur_roleId)
	 * @return void
	 */
	@Override
	public void deleteRoles(String currentNode) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	rolesDAOsp.deleteRoles(currentNode);
        } else {
		 	rolesDAO.deleteRoles(currentNode);
        }
    }

	/**
	 * 계층정보를 등록한다.
	 * @param rolesHierarchyVO - 역할계층VO
	 */
	@Override
	public void insertRolesHierarchy(RolesHierarchyVO rolesHierarchyVO) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	rolesDAOsp.insertRolesHierarchy(rolesHierarchyVO);
        } else {
            rolesHierarchyVO.setCreateDate(new Date());
			rolesDAO.insertRolesHierarchy(rolesHierarchyVO);
        }
    }

	/**
	 * 계층정보를 삭제한다.
	 * @param roleId - 역할ID(current Node Id)
	 */
	@Override
	public void deleteRolesHierarchy(String roleId) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	rolesDAOsp.deleteRolesHierarchy(roleId);
        } else {
		 	rolesDAO.deleteRolesHierarchy(roleId);
        }
    }

	/**
	 * 역할을 초기화한다.
	 */
	@Override
	public void initialRoles() throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	rolesDAOsp.initialRoles();
        } else {
		 	rolesDAO.initialRoles();
        }
    }
 
	/**
	 * 역할 목록을 조회한다.
	 * @return List<RolesVO>
	 */
	@Override
	public List<RolesVO> getRoleList() throws Exception {
		List<RolesVO> list;
		if (!new CommonUtil().iamServer()) {
		 	list = rolesDAOsp.getRoleList();
        } else {
		 	list = rolesDAO.getRoleList();
        }
		return list;
	}

	/**
	 * 전체 역할목록을 Tree 구조로 표시된 순서로 조회한다.
	 */
	@Override
	public List<RolesVO> getRoleHierarchyList() throws Exception {
		List<RolesVO> list;
		// spring db로 작업
		if (!new CommonUtil().iamServer()) {
			// The other backend returns the whole ordered list in one call, so the tree walk below
			// runs only on the DAO branch.
			list = rolesDAOsp.getRoleHierarchyList();
			return list;
		}
		
		list = new ArrayList<RolesVO>();
		RolesVO rolesVO = null;
		RolesHierarchyVO roleHierarchyVO = null;
		List<RolesHierarchyVO> roleHierarchyList = null;

		// ROLE_ADMIN부터 6단계 깊이까지 역할을 차례로 조회한다.
		rolesVO = rolesDAO.get("ROLE_ADMIN");
		// A ROLE_ADMIN row must exist, because a null from get makes this line throw
		// NullPointerException. Every role fetched below has the same requirement.
		rolesVO.setDepth(0);
		list.add(rolesVO);
		// Each row returned for a role yields, through getParentRole(), the id of the role placed
		// one level deeper. That role is fetched, given its depth and appended before its own rows
		// are read.
		roleHierarchyList = rolesDAO.getRolesHierarchiesForParentRole("ROLE_ADMIN");
		// The walk is depth-first, so a role's whole subtree is listed before its next sibling.
		// Example: ROLE_ADMIN has rows for A and C, and A has a row for B; the list becomes
		// ROLE_ADMIN 0, A 1, B 2, C 1.
		for (int i = 0; i < roleHierarchyList.size(); i++) {
			roleHierarchyVO = roleHierarchyList.get(i);
			rolesVO = rolesDAO.get(roleHierarchyVO.getParentRole());
			rolesVO.setDepth(1);
			list.add(rolesVO);
			// This lookup must read roleHierarchyVO before the inner loop reassigns that shared
			// variable. The outer loop is unaffected because it reloads the variable from its own
			// list on each pass.
			List<RolesHierarchyVO> roleHierarchyList2 = rolesDAO.getRolesHierarchiesForParentRole(roleHierarchyVO.getParentRole());
			for (int j = 0; j < roleHierarchyList2.size(); j++) {
				roleHierarchyVO = roleHierarchyList2.get(j);
				rolesVO = rolesDAO.get(roleHierarchyVO.getParentRole());
				rolesVO.setDepth(2);
				list.add(rolesVO);
				List<RolesHierarchyVO> roleHierarchyList3 = rolesDAO.getRolesHierarchiesForParentRole(roleHierarchyVO.getParentRole());
				for (int k = 0; k < roleHierarchyList3.size(); k++) {
					roleHierarchyVO = roleHierarchyList3.get(k);
					rolesVO = rolesDAO.get(roleHierarchyVO.getParentRole());
					rolesVO.setDepth(3);
					list.add(rolesVO);
					List<RolesHierarchyVO> roleHierarchyList4 = rolesDAO.getRolesHierarchiesForParentRole(roleHierarchyVO.getParentRole());
					for (int l = 0; l < roleHierarchyList4.size(); l++) {
						roleHierarchyVO = roleHierarchyList4.get(l);
						rolesVO = rolesDAO.get(roleHierarchyVO.getParentRole());
						rolesVO.setDepth(4);
						list.add(rolesVO);
						List<RolesHierarchyVO> roleHierarchyList5 = rolesDAO.getRolesHierarchiesForParentRole(roleHierarchyVO.getParentRole());
						for (int m = 0; m < roleHierarchyList5.size(); m++) {
							roleHierarchyVO = roleHierarchyList5.get(m);
							rolesVO = rolesDAO.get(roleHierarchyVO.getParentRole());
							rolesVO.setDepth(5);
							list.add(rolesVO);
							List<RolesHierarchyVO> roleHierarchyList6 = rolesDAO.getRolesHierarchiesForParentRole(roleHierarchyVO.getParentRole());
							// Depth 6 is the last level: roles found here are added, but their
							// rows are never queried. Deeper roles are therefore left out, and a
							// cycle in the rows cannot loop forever.
							for (int n = 0; n < roleHierarchyList6.size(); n++) {
								roleHierarchyVO = roleHierarchyList6.get(n);
								rolesVO = rolesDAO.get(roleHierarchyVO.getParentRole());
								rolesVO.setDepth(6);
								// A role reachable through several rows is fetched and added once
								// per path, so it can appear more than once.
								list.add(rolesVO);
							}
						}
					}
				}
			}
		}

		// Each listed role above depth 6 costs one get and one hierarchy query, and each role at
		// depth 6 costs one get.
		return list;
	}
}
