package egovframework.rfc3.iam.service;

import egovframework.rfc3.iam.vo.ResourceRolesVO;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 회원그룹리소스권한 관리 Interface Class
 * 
 *
 */
@WebService
public interface ResourceRoleService {

    /**
     * 회원그룹리소스권한 유무 rfc3 유틸 인터페에스 호출
     * 
     * @param resourceRolesVO
     * @return int
     * @exception Exception
     */
    public int selectResourceRoleExistCnt(@WebParam(name = "resourceRolesVO") ResourceRolesVO resourceRolesVO) throws Exception;

    /**
     * 회원그룹리소스권한 조회 rfc3 유틸 인터페에스 호출
     * 
     * @param resourceRolesVO
     * @return List
     * @exception Exception
     */
    public List<ResourceRolesVO> selectResourceRoleList(@WebParam(name = "resourceRolesVO") ResourceRolesVO resourceRolesVO) throws Exception;

    /**
     * 회원그룹리소스권한 등록 rfc3 유틸 인터페에스 호출
     * 
     * @param resourceRolesVO
     * @exception Exception
     */
    public void insertResourceRole(@WebParam(name = "resourceRolesVO") ResourceRolesVO resourceRolesVO) throws Exception;

    /**
     * 회원그룹리소스권한 수정 rfc3 유틸 인터페에스 호출
     * 
     * @param resourceRolesVO
     * @exception Exception
     */
    public void updateResourceRole(@WebParam(name = "resourceRolesVO") ResourceRolesVO resourceRolesVO) throws Exception;

    /**
     * 회원그룹리소스권한 삭제 rfc3 유틸 인터페에스 호출
     * 
     * @param resourceRolesVO
     * @exception Exception
     */
    public void deleteResourceRole(@WebParam(name = "resourceRolesVO") ResourceRolesVO resourceRolesVO) throws Exception;
}
