/*
 * Reads and writes role records and the parent/child links between roles, using named statements
 * from the SQL map through the helpers of RfcIAMAbstractDAO. Most methods pass their single
 * argument straight to one statement and return its result. The exception is initialRoles, which
 * seeds nine roles and then twelve hierarchy links. It inserts every role before any hierarchy row
 * that names it, so the links always refer to roles written earlier in the same call.
 */
package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.iam.vo.IamTree;
import egovframework.rfc3.iam.vo.RolesHierarchyVO;
import egovframework.rfc3.iam.vo.RolesVO;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("RolesDAO")
public class RolesDAO extends RfcIAMAbstractDAO {
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * Passes parentNode as the statement parameter and returns the tree nodes that
	 * rolesDAO.getRoleTreeData selects for it.
	 */
	public List<IamTree>  getRoleTree(String parentNode) throws Exception{
		 return list("rolesDAO.getRoleTreeData", parentNode);
	}
	
	public List<IamTree> getRootNodeOfRoles() throws Exception {
        // The empty string is only the parameter object handed to the statement. Which nodes count
        // as roots is decided by the query itself.
        return list("rolesDAO.getRootNodeOfRoles", "");
    }
	
	public List<RolesVO> getRoleList() throws Exception{
		 // The empty string is passed as the parameter object here too. Each row is mapped to a
		 // RolesVO rather than to a tree node.
		 return list("rolesDAO.getRoleList", "");
	}
	
	
	/**
     * 개별 정보 조회
     * @param roleId
     * @throws Exception
     */
    public RolesVO get(String roleId) throws Exception {
    	 // selectByPk yields a single object, which is cast to RolesVO.
    	 return (RolesVO )  selectByPk("rolesDAO.getRoleInfo", roleId);
    }
	
    /**
     * 개별 정보 저장
     * @param rolesVO
     * @throws Exception
     */
    public void insertRoles(RolesVO rolesVO) throws Exception {
    	insert("rolesDAO.insertRole",  rolesVO);
    }
    
    /**
     * 개별 정보 수정
     * @param rolesVO
     * @throws Exception
     */
    public void updateRoles(RolesVO rolesVO) throws Exception {
       update("rolesDAO.updateRole" ,rolesVO);
    }
	
    /**
     * 개별 정보 삭제
     * @param roleId
     * @throws Exception
     */
    public void deleteRoles(String  roleId) throws Exception {
    	// Only the rolesDAO.deleteRole statement runs here. Hierarchy rows are handled by
    	// deleteRolesHierarchy, a separate call that takes the same roleId.
    	delete("rolesDAO.deleteRole" ,roleId);
	} 
	
	/**
     * 상위 역할의 계층 목록 조회
     * @param roleId
     * @throws Exception
     */
    public List<RolesHierarchyVO> getRolesHierarchiesForParentRole(String roleId) throws Exception {
      // Returns the hierarchy rows that the statement matches for the given roleId, taken as the
      // parent role.
      return list("rolesDAO.getRolesHierarchiesForParentRole",roleId);
	} 
    
    /**
     * 역할 계층 저장
     * @param rolesHierarchyVO
     * @throws Exception
     */
    public void insertRolesHierarchy(RolesHierarchyVO rolesHierarchyVO) throws Exception {
      // Inserts one child/parent link. Both role ids are set on the VO by the caller.
      insert("rolesDAO.insertRolesHierarchies", rolesHierarchyVO);
	} 
    
	/**
     * 역할 계층 삭제
     * @param roleId
     * @throws Exception
     */
    public void deleteRolesHierarchy(String roleId) throws Exception {
      // Deletes by roleId alone, so every hierarchy row that the statement matches for that id is
      // removed together.
      delete("rolesDAO.deleteRolesHierarchies", roleId);
	} 
	
	
	/**
	 * 초기 데이터 삽입.
	 * @throws Exception
	 */
	public void initialRoles() throws Exception {
	 // Each roles or rolesHierarchy variable is reassigned to a fresh VO before every insert, so
	 // no field carries over from the previous row.
	 RolesVO roles =null;
	 RolesHierarchyVO rolesHierarchy =null;
	 
	 
	 roles = new  RolesVO();
	 roles.setRoleId("ROLE_ADMIN");
	 roles.setRoleNm("총관리자");
	 roles.setRoleDc("총관리자 입니다.");
	 // Depth runs from 0 for ROLE_ADMIN to 6 for ROLE_ANONYMOUS. ROLE_USER_MANAGER,
	 // ROLE_MBER_MANAGER and ROLE_RESTRICTED all share depth 2.
	 roles.setDepth(0);
	 // Each row gets its own new Date(), so creation times can differ slightly between rows seeded
	 // in the same call.
	 roles.setCreateDate(new Date());
	 insert("rolesDAO.insertRole",  roles);
	 
	 roles = new  RolesVO();
	 roles.setRoleId("ROLE_SYM");
	 roles.setRoleNm("시스템관리자");
	 roles.setRoleDc("시스템관리자 입니다.");
	 roles.setDepth(1);
	 roles.setCreateDate(new Date());
	 insert("rolesDAO.insertRole",  roles);
	 
	 
	 roles = new  RolesVO();
	 roles.setRoleId("ROLE_USER_MANAGER");
	 roles.setRoleNm("업무 사용자 관리자");
	 roles.setRoleDc("업무  관리자 입니다.");
	 roles.setDepth(2);
	 roles.setCreateDate(new Date());
	 insert("rolesDAO.insertRole",  roles);
	 
	 roles = new  RolesVO();
	 roles.setRoleId("ROLE_MBER_MANAGER");
	 roles.setRoleNm("일반회원 관리자");
	 roles.setRoleDc("일반회원 관리자  입니다.");
	 roles.setDepth(2);
	 roles.setCreateDate(new Date());
	 insert("rolesDAO.insertRole",  roles);
	 
	 
	 roles = new  RolesVO();
	 roles.setRoleId("ROLE_RESTRICTED");
	 roles.setRoleNm("도메인 관리자");
	 roles.setRoleDc("도메인 관리자 입니다.");
	 roles.setDepth(2);
	 roles.setCreateDate(new Date());
	 insert("rolesDAO.insertRole",  roles);
	 
	 
	 roles = new  RolesVO();
	 roles.setRoleId("ROLE_USER");
	 roles.setRoleNm("인증된 사용자 ");
	 roles.setRoleDc("인증된 사용자  입니다.");
	 roles.setDepth(3);
	 roles.setCreateDate(new Date());
	 insert("rolesDAO.insertRole",  roles);
	 
	 roles = new  RolesVO();
	 roles.setRoleId("ROLE_AUTHENTICATED_REMEMBERED");
	 roles.setRoleNm("REMEMBERED  사용자 ");
	 roles.setRoleDc("REMEMBERED 사용자  입니다.");
	 roles.setDepth(4);
	 roles.setCreateDate(new Date());
	 insert("rolesDAO.insertRole",  roles);
	 
	 roles = new  RolesVO();
	 roles.setRoleId("ROLE_AUTHENTICATED_ANONYMOUSLY");
	 roles.setRoleNm("익명 사용자");
	 roles.setRoleDc("익명 사용자   입니다.");
	 roles.setDepth(5);
	 roles.setCreateDate(new Date());
	 insert("rolesDAO.insertRole",  roles);
	 
	 roles = new  RolesVO();
	 roles.setRoleId("ROLE_ANONYMOUS");
	 roles.setRoleNm("모든 사용자");
	 roles.setRoleDc("모든 사용자  입니다.");
	 roles.setDepth(6);
	 roles.setCreateDate(new Date());
	 insert("rolesDAO.insertRole",  roles);
	 
	 
	 // In every link, childRole is the role with the smaller depth, and parentRole is the one at
	 // the next depth. For example, ROLE_ADMIN at depth 0 is the child of ROLE_SYM at depth 1.
	 rolesHierarchy = new RolesHierarchyVO();
	 rolesHierarchy.setChildRole("ROLE_ADMIN");
	 rolesHierarchy.setParentRole("ROLE_SYM");
	 rolesHierarchy.setCreateDate(new Date());
	 insert("rolesDAO.insertRolesHierarchies",  rolesHierarchy);
	 
	 // ROLE_SYM is the child in three links, one for each of the three depth-2 roles.
	 rolesHierarchy = new RolesHierarchyVO();
	 rolesHierarchy.setChildRole("ROLE_SYM");
	 rolesHierarchy.setParentRole("ROLE_USER_MANAGER");
	 rolesHierarchy.setCreateDate(new Date());
	 insert("rolesDAO.insertRolesHierarchies",  rolesHierarchy);
	 
	 rolesHierarchy = new RolesHierarchyVO();
	 rolesHierarchy.setChildRole("ROLE_SYM");
	 rolesHierarchy.setParentRole("ROLE_RESTRICTED");
	 rolesHierarchy.setCreateDate(new Date());
	 insert("rolesDAO.insertRolesHierarchies",  rolesHierarchy);
	 
	 
	 rolesHierarchy = new RolesHierarchyVO();
	 rolesHierarchy.setChildRole("ROLE_SYM");
	 rolesHierarchy.setParentRole("ROLE_MBER_MANAGER");
	 rolesHierarchy.setCreateDate(new Date());
	 insert("rolesDAO.insertRolesHierarchies",  rolesHierarchy);
	 
	 
	  // The three depth-2 roles each name ROLE_USER as parent, so their branches rejoin at depth
	  // 3.
	  rolesHierarchy = new RolesHierarchyVO();
	 rolesHierarchy.setChildRole("ROLE_USER_MANAGER");
	 rolesHierarchy.setParentRole("ROLE_USER");
	 rolesHierarchy.setCreateDate(new Date());
	 insert("rolesDAO.insertRolesHierarchies",  rolesHierarchy);
	 
	  rolesHierarchy = new RolesHierarchyVO();
	 rolesHierarchy.setChildRole("ROLE_RESTRICTED");
	 rolesHierarchy.setParentRole("ROLE_USER");
	 rolesHierarchy.setCreateDate(new Date());
	 insert("rolesDAO.insertRolesHierarchies",  rolesHierarchy);
	 
	 rolesHierarchy = new RolesHierarchyVO();
	 rolesHierarchy.setChildRole("ROLE_MBER_MANAGER");
	 rolesHierarchy.setParentRole("ROLE_USER");
	 rolesHierarchy.setCreateDate(new Date());
	 insert("rolesDAO.insertRolesHierarchies",  rolesHierarchy);
	 
	 
	 
	 // From ROLE_USER the links form a single chain through depths 4, 5 and 6.
	 rolesHierarchy = new RolesHierarchyVO();
	 rolesHierarchy.setChildRole("ROLE_USER");
	 rolesHierarchy.setParentRole("ROLE_AUTHENTICATED_REMEMBERED");
	 rolesHierarchy.setCreateDate(new Date());
	 insert("rolesDAO.insertRolesHierarchies",  rolesHierarchy);
	 
	 rolesHierarchy = new RolesHierarchyVO();
	 rolesHierarchy.setChildRole("ROLE_AUTHENTICATED_REMEMBERED");
	 rolesHierarchy.setParentRole("ROLE_AUTHENTICATED_ANONYMOUSLY");
	 rolesHierarchy.setCreateDate(new Date());
	 insert("rolesDAO.insertRolesHierarchies",  rolesHierarchy);
	 
	 
	 
	  rolesHierarchy = new RolesHierarchyVO();
	 rolesHierarchy.setChildRole("ROLE_AUTHENTICATED_ANONYMOUSLY");
	 rolesHierarchy.setParentRole("ROLE_ANONYMOUS");
	 rolesHierarchy.setCreateDate(new Date());
	 // This link ends the chain at ROLE_ANONYMOUS. No link is seeded with ROLE_ANONYMOUS as the
	 // child.
	 insert("rolesDAO.insertRolesHierarchies",  rolesHierarchy);

	
	}
}
