package egovframework.rfc3.iam.service;

import egovframework.rfc3.iam.vo.ViewResourceRoleHistoryVO;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.login.vo.LoginVO;

import java.util.HashMap;
import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface ViewResourceMappingService {
    
    /**
     * 조건 맵으로 ViewResourceMapping 조회
     */
    public List getViewResourceMapping(@WebParam(name = "map") HashMap map) throws Exception;

    /**
     * 조건 맵으로 역할 계층 조회
     */
    public List getHierarchicalRoles(@WebParam(name = "map") HashMap map) throws Exception;
    
    
    
    /**
     * <pre> 
     * ViewResourceMapping 목록 
     * @params
     * @return
     * </pre>
     */
    public List<ViewResourceRoleVO> selectViewResourceMappingList(@WebParam(name = "viewResourceRoleVO") ViewResourceRoleVO viewResourceRoleVO) throws Exception;

    /**
     * <pre> 
     * ViewResourceMapping 사용자 목록 
     * @params
     * @return
     * </pre>
     */
    public List<ViewResourceRoleVO> selectViewResourceMappingUserList(@WebParam(name = "viewResourceRoleVO") ViewResourceRoleVO viewResourceRoleVO) throws Exception;

    /**
     * <pre> 
     * ViewResourceMapping 등록
     * @params
     * @return
     * </pre>
     */
    public void insertViewResourceMapping(@WebParam(name = "viewResourceRoleVO") ViewResourceRoleVO viewResourceRoleVO) throws Exception;    
    
    
    
    /**
     * <pre> 
     * ViewResourceMapping 삭제
     * @params
     * @return
     * </pre>
     */
    public void deleteViewResourceMapping(@WebParam(name = "category") String category) throws Exception;
    
    
    /**
     * 사용자 목록 조회(팝업용)
     * @param loginVO
     * @return
     * @throws Exception
     */
    public int findUserListTotCnt(@WebParam(name = "loginVO") LoginVO loginVO) throws Exception;
    /**
     * Takes the same loginVO part as findUserListTotCnt, so one LoginVO can drive both the count
     * and the list.
     */
    public List<LoginVO> findUserList(@WebParam(name = "loginVO") LoginVO loginVO) throws Exception;
    
    public LoginVO desDecoding(@WebParam(name = "loginVO") LoginVO loginVO) throws Exception;
    
    
    /**
     * <pre> 
     * 사용자 갯수 조회
     * @params
     * @return
     * </pre>
     */
    public int findUserUpdateCnt(@WebParam(name = "ViewResourceRoleVos") ViewResourceRoleVO viewResourceRoleVO) throws Exception;
    
    
    
    
    
    /**
     * <pre> 
     * 사용자 갯수 업데이트
     * @params
     * @return
     * </pre>
     */
    public void UserUpdateCnt(@WebParam(name = "ViewResourceRoleVos") ViewResourceRoleVO viewResourceRoleVO) throws Exception;
    
    
    /**
     * <pre> 
     * 사용자 삭제
     * @params
     * @return
     * </pre>
     */
    public void userDelete(@WebParam(name = "ViewResourceRoleVos") ViewResourceRoleVO viewResourceRoleVO) throws Exception;
    
    
    /**
     * <pre> 
     * ViewResourceMapping 사무소 목록 
     * @params ViewResourceRoleVO sgroupId String
     * @return 
     * </pre>
     */    
    public List<ViewResourceRoleVO> selectViewResourceMappingOfficeList(@WebParam(name = "viewResourceRoleVO") ViewResourceRoleVO viewResourceRoleVO) throws Exception;
    
    
    /**
     * 관리자 접속 정보 조회
     * @param viewResourceRoleHistoryVO
     * @return
     * @throws Exception
     */
    public List<ViewResourceRoleHistoryVO> selectHistoryLoginVO(@WebParam(name = "viewResourceRoleHistoryVO") ViewResourceRoleHistoryVO viewResourceRoleHistoryVO) throws Exception;
    
    
    public void insertViewResourceMappingHistory(@WebParam(name = "viewResourceRoleHistoryVO") ViewResourceRoleHistoryVO viewResourceRoleHistoryVO) throws Exception;
    
    public List<ViewResourceRoleVO> selectCopyResourceMappingUserList(String viewResourceRoleVO) throws Exception;
    
    public void UserCopyUpdateCnt(String sousr,String tousr) throws Exception;
    
    public void UserCopyDelete(String sousr) throws Exception;
    
    public List<ViewResourceRoleVO> selectRoleUserList(ViewResourceRoleVO viewResourceRoleVO) throws Exception;
    
    public List<ViewResourceRoleVO> selectRoleCopyUserList(String[] groupId) throws Exception;
    
    public void UserRoleCopyDelete(String groupId,String sourceUserId) throws Exception;
    
    
}
