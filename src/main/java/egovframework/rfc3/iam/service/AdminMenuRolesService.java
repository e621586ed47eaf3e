package egovframework.rfc3.iam.service;

import egovframework.rfc3.iam.vo.AdminMenuRolesVO;
import egovframework.rfc3.iam.vo.GroupMenuRolesVO;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 관리자 메뉴 역할 정보 Interface Class
 * @class Name : AdminMenuRolesService
 */
@WebService
public interface AdminMenuRolesService {
	
	/**
	 * 관리자 메뉴 역할 전체 개수 조회
	 * @return
	 * @throws Exception
	 */
	public int selectAdminRoleCnt(@WebParam(name="admSid") String admSid) throws Exception;
	
	/**
	 * 메뉴내 역할 아이디 전체 개수 조회
	 * @return
	 * @throws Exception
	 */
	public int selectAdminRoleCntForRoleId(@WebParam(name="adminMenuRolesVO") AdminMenuRolesVO adminMenuRolesVO) throws Exception;
	
	/**
	 * 관리자 메뉴 역할 목록 조회
	 * @param admSid
	 * @return
	 * @throws Exception
	 */
	public List<AdminMenuRolesVO> selectAdminMenuRoleList(@WebParam(name="admSid") String admSid) throws Exception;
	
	/**
	 * 그룹, 관리자 메뉴의 관리 권한 정보 조회
	 * @param groupMenuRolesVO
	 * @return
	 * @throws Exception
	 */
	public List<GroupMenuRolesVO> selectGroupMenuRoleList(@WebParam(name="groupMenuRolesVO") GroupMenuRolesVO groupMenuRolesVO) throws Exception;
	
	/**
	 * 管理역할이 부여되지 않은 관리자 메뉴 목록
	 * @param admSidList
	 * @return
	 * @throws Exception
	 */
	public List<AdminMenuRolesVO> selectAdminRoleNotAppliedList(@WebParam(name="admSidList") List admSidList) throws Exception;
	
	/**
	 * 관리자 메뉴 역할 등록
	 * @param adminMenuRolesVO
	 * @throws Exception
	 */
	public void insertAdminMenuRole(@WebParam(name="adminMenuRolesVO") AdminMenuRolesVO adminMenuRolesVO) throws Exception;
	
	/**
	 * 그룹별 관리 기능 역할 등록
	 * @param groupMenuRolesVO
	 * @throws Exception
	 */
	public void insertGroupMenuRole(@WebParam(name="groupMenuRolesVO") GroupMenuRolesVO groupMenuRolesVO) throws Exception;
	
	/**
	 * 관리자 메뉴 역할 수정
	 * @param adminMenuRolesVO
	 * @throws Exception
	 */
	public void updateAdminMenuRole(@WebParam(name="adminMenuRolesVO") AdminMenuRolesVO adminMenuRolesVO) throws Exception;
	
	/**
	 * 관리자 메뉴 역할 삭제
	 * @param admSid
	 * @throws Exception
	 */
	public void deleteAdminMenuRole(@WebParam(name="admSid") String admSid) throws Exception;
	
	/**
	 * 메뉴내 역할 아이디 삭제
	 * @param adminMenuRolesVO
	 * @throws Exception
	 */
	public void deleteAdminMenuRoleForRoleId(@WebParam(name="adminMenuRolesVO") AdminMenuRolesVO adminMenuRolesVO) throws Exception;
	
	/**
	 * 그룹별 관리 기능 역할 삭제
	 * @param groupId
	 * @throws Exception
	 */
	public void deleteGroupMenuRole(@WebParam(name="groupId") String groupId) throws Exception;

}
