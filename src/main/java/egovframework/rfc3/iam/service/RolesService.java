package egovframework.rfc3.iam.service;

import egovframework.rfc3.iam.vo.IamTree;
import egovframework.rfc3.iam.vo.RolesHierarchyVO;
import egovframework.rfc3.iam.vo.RolesVO;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 역할 관리 Interface Class
 * 
 *
 */
@WebService
public interface RolesService {

    /**
     * 역할 root 조회 rfc3 유틸 인터페에스 호출
     * 
     * @return List
     * @exception Exception
     */
    public List<IamTree> getRootNodeOfRoles() throws Exception;

    /**
     * 상위 역할 계층 조회 rfc3 유틸 인터페에스 호출
     * 
     * @param roleId
     * @return
     * @exception Exception
     */
    public List<RolesHierarchyVO> getParentsRoleIds(@WebParam(name = "roleId") String roleId) throws Exception;

    /**
     * 역할 상세 조회 rfc3 유틸 인터페에스 호출
     * 
     * @param roleId
     * @return RolesVO
     * @exception Exception
     */
    public RolesVO get(@WebParam(name = "roleId") String roleId) throws Exception;

    /**
     * 역할 등록 rfc3 유틸 인터페에스 호출
     * 
     * @param rolesVO
     * @exception Exception
     */
    public void insertRoles(@WebParam(name = "rolesVO") RolesVO rolesVO) throws Exception;

    /**
     * 역할 수정 rfc3 유틸 인터페에스 호출
     * 
     * @param rolesVO
     * @exception Exception
     */
    public void updateRoles(@WebParam(name = "rolesVO") RolesVO rolesVO) throws Exception;

    /**
     * 역할 삭제 rfc3 유틸 인터페에스 호출
     * 
     * @param currentNode
     * @exception Exception
     */
    public void deleteRoles(@WebParam(name = "currentNode") String currentNode) throws Exception;

    /**
     * 역할  계층 등록 rfc3 유틸 인터페에스 호출
     * 
     * @param rolesHierarchyVO
     * @exception Exception
     */
    public void insertRolesHierarchy(@WebParam(name = "rolesHierarchyVO") RolesHierarchyVO rolesHierarchyVO) throws Exception;

    /**
     * 역할  계층 삭제 rfc3 유틸 인터페에스 호출
     * 
     * @param roleId
     * @exception Exception
     */
    public void deleteRolesHierarchy(@WebParam(name = "roleId") String roleId) throws Exception;

    /**
     * 역할 정보 초기화
     * 
     * @throws Exception
     */
    public void initialRoles() throws Exception;
    
    /**
     * 역할 목록 조회
     * @return List<RolesVO>
     * @throws Exception
     */
    public List<RolesVO> getRoleList() throws Exception;
    
    /**
     * 역할  계층 전체 조회 rfc3 유틸 인터페에스 호출
     * 
     * @return List<RolesVO>
     * @exception Exception
     */
    public List<RolesVO> getRoleHierarchyList() throws Exception;
}
