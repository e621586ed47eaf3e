package egovframework.rfc3.iam.service;

import egovframework.rfc3.iam.vo.GroupHierarchyVO;
import egovframework.rfc3.iam.vo.GroupVO;
import egovframework.rfc3.iam.vo.IamTree;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 그룹 관리 Interface Class
 * 
 * 에러 예외 정리 예외처리 정의 // Exception Exception(기타 예외처리) NullPointerException (객체에 값이 할당되지 않음) ArrayIndexOutBoundException
 * (배열에서 잘못된 인덱스를 호출) ArithmeticException (0으로 나누기 등의 산술 예외처리) OutOfMemoryException (메모리 부족 오류)
 * ClassCastException (유형변환 오류) IllegalAccessException (메소드를 액세스할 수 없음) ClassNotFoundException (클래스를 찾을 수 없음 )
 * NoSuchMethodException (메소드를 찾을 수 없음) 체크 예외 Exception 발생 RuntimeException 미체크
 * 
 *
 */

@WebService
public interface GroupService {

    /**
     * 그룹 전체 갯수 rfc3 유틸 인터페에스 호출
     * 
     * @param groupVO
     * @return int
     * @exception Exception
     */
    public int selectGroupListTotCnt(@WebParam(name = "groupVO") GroupVO groupVO) throws Exception;

    /**
     * 그룹 전체 조회 rfc3 유틸 인터페에스 호출
     * 
     * @param groupVO
     * @return List
     * @exception Exception
     */
    public List<GroupVO> selectGroupList(@WebParam(name = "groupVO") GroupVO groupVO) throws Exception;

    /**
     * 기관별 그룹 목록 조회
     * 
     * @param sgroupId
     * @param flag
     * @param isAdmin 전체 부서 부여 여부
     * @return
     * @throws Exception
     */
    public List<GroupVO> selectGroupListForSgroupId(@WebParam(name = "sgroupId") String sgroupId, @WebParam(name = "flag") String flag,
            @WebParam(name = "isAdmin") boolean isAdmin) throws Exception;

    /**
     * 그룹 root 조회 rfc3 유틸 인터페에스 호출
     * 
     * @param sgroupId
     * @return List
     * @exception Exception
     */
    public List<IamTree> getRootNodeOfGroup(@WebParam(name = "sgroupId") String sgroupId) throws Exception;

    /**
     * 상위 그룹 계층 조회 rfc3 유틸 인터페에스 호출
     * 
     * @param groupId
     * @return
     * @exception Exception
     */
    public List<GroupHierarchyVO> getParentsGroup(@WebParam(name = "groupId") String groupId) throws Exception;

    /**
     * 그룹 상세 조회 rfc3 유틸 인터페에스 호출
     * 
     * @param groupId
     * @return GroupVO
     * @exception Exception
     */
    public GroupVO get(@WebParam(name = "groupId") String groupId) throws Exception;

    /**
     * 그룹 등록 rfc3 유틸 인터페에스 호출
     * 
     * @param groupVO
     * @exception Exception
     */
    public void insertGroup(@WebParam(name = "groupVO") GroupVO groupVO) throws Exception;

    /**
     * 그룹 수정 rfc3 유틸 인터페에스 호출
     * 
     * @param groupVO
     * @exception Exception
     */
    public void updateGroup(@WebParam(name = "groupVO") GroupVO groupVO) throws Exception;

    /**
     * 그룹 삭제 rfc3 유틸 인터페에스 호출
     * 
     * @param groupVO
     * @exception Exception
     */
    public void deleteGroup(@WebParam(name = "groupVO") GroupVO groupVO) throws Exception;

    /**
     * 기관별 조직 정보 전체 삭제
     * 
     * @param sgroupId
     * @throws Exception
     */
    public void deleteGroupForSiteGroup(@WebParam(name = "sgroupId") String sgroupId) throws Exception;

    /**
     * 그룹 계층 등록 rfc3 유틸 인터페에스 호출
     * 
     * @param groupHierarchyVO
     * @exception Exception
     */
    public void insertGroupHierarchy(@WebParam(name = "groupHierarchyVO") GroupHierarchyVO groupHierarchyVO) throws Exception;

    /**
     * 그룹 계층 수정 rfc3 유틸 인터페에스 호출
     * 
     * @param groupHierarchyVO
     * @exception Exception
     */
    public void updateGroupHierarchy(@WebParam(name = "groupHierarchyVO") GroupHierarchyVO groupHierarchyVO) throws Exception;

    /**
     * 그룹 계층 삭제 rfc3 유틸 인터페에스 호출
     * 
     * @param groupId
     * @exception Exception
     */
    public void deleteGroupHierarchy(@WebParam(name = "groupId") String groupId) throws Exception;

    /**
     * 기관별 조직 정보 초기화
     * 
     * @param sgroupId
     * @throws Exception
     */
    public void initialGroup(@WebParam(name = "sgroupId") String sgroupId) throws Exception;

    /**
     * 기관에 부여된 권한 별 부서권한 조회
     * 
     * @param sgroupId
     * @return
     * @throws Exception
     */
    public List<GroupVO> selectRoleAdminGroupListForSgroupId(@WebParam(name = "sgroupId") String sgroupId) throws Exception;
}
