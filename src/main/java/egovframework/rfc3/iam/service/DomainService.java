package egovframework.rfc3.iam.service;

import egovframework.rfc3.iam.vo.DomainAdminVO;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.search.vo.SearchVO;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 도메인 관리 Interface Class
 * 
 *
 */
@WebService
public interface DomainService {

    /**
     * 도메인 목록 전체 건수 호출.
     * 
     * @param domainVO
     * @return int
     * @exception Exception
     */
    public int selectDomainListTotCnt(@WebParam(name = "domainVO") DomainVO domainVO) throws Exception;

    /**
     * 도메인 목록 조회 rfc3 유틸 인터페에스 호출
     * 
     * @param domainVO
     * @return List
     * @exception Exception
     */
    public List<DomainVO> selectDomainList(@WebParam(name = "domainVO") DomainVO domainVO) throws Exception;

    /**
     * 그룹에 부여된 홈페이지(도메인) 목록 조회
     * 
     * @param sgroupId
     * @return
     * @throws Exception
     */
    public List<DomainVO> selectDomainListForSgroupId(@WebParam(name = "sgroupId") String sgroupId) throws Exception;

    /**
     * 도메인 정보 조회 rfc3 유틸 인터페에스 호출
     * 
     * @param domainId
     * @return DomainVO
     * @exception Exception
     */
    public DomainVO getDomainInfoForDomainId(@WebParam(name = "domainId") String domainId) throws Exception;

    /**
     * 도메인 경로유무 rfc3 유틸 인터페에스 호출
     * 
     * @param domainVO
     * @return int 등록 건수
     * @exception Exception
     */
    public int selectDomanIdCnt(@WebParam(name = "domainVO") DomainVO domainVO) throws Exception;

    /**
     * 도메인 URL유무 rfc3 유틸 인터페에스 호출(현재 도메인 제외)
     * 
     * @param domainVO
     * @return int
     * @exception Exception
     */
    public int selectIsDomainCnt(@WebParam(name = "domainVO") DomainVO domainVO) throws Exception;

    /**
     * 도메인 URL유무 rfc3 유틸 인터페에스 호출(현재 도메인 제외)
     * 
     * @param domainVO
     * @return DomainVO
     * @exception Exception
     */
    public DomainVO selectDomainSgroupId(@WebParam(name = "domainVO") DomainVO domainVO) throws Exception;

    /**
     * 사용자 도메인 접속 rfc3 유틸 인터페에스 호출
     * 
     * @param domainVO
     * @return DomainVO
     * @exception Exception
     */
    public DomainVO getDomainSgroupId(@WebParam(name = "domainVO") DomainVO domainVO) throws Exception;

    /**
     * 도메인 URL유무 rfc3 유틸 인터페에스 호출
     * 
     * @param domainVO
     * @return int
     * @exception Exception
     */
    public int selectIsNotDomainCnt(@WebParam(name = "domainVO") DomainVO domainVO) throws Exception;

    /**
     * 도메인 등록 rfc3 유틸 인터페에스 호출
     * 
     * @param domainVO
     * @exception Exception
     */
    public void insertDomain(@WebParam(name = "domainVO") DomainVO domainVO) throws Exception;

    /**
     * 도메인 수정 rfc3 유틸 인터페에스 호출
     * 
     * @param domainVO
     * @exception Exception
     */
    public void updateDomain(@WebParam(name = "domainVO") DomainVO domainVO) throws Exception;

    /**
     * 도메인 삭제 rfc3 유틸 인터페에스 호출
     * 
     * @param domainId
     * @exception Exception
     */
    public void deleteDomain(@WebParam(name = "domainId") String domainId) throws Exception;

    /**
     * 사업별 도메인 정보 전체 삭제
     * 
     * @param sgroupId
     * @throws Exception
     */
    public void deleteDomainForSiteGroup(@WebParam(name = "sgroupId") String sgroupId) throws Exception;

    /**
     * 도메인 관리자 목록 조회 rfc3 유틸 인터페에스 호출
     * 
     * @param sgroupId
     * @param domainId
     * @return List
     * @exception Exception
     */
    public List<DomainVO> selectDomainAdminList(@WebParam(name = "sgroupId") String sgroupId, @WebParam(name = "domainId") String domainId)
            throws Exception;

    /**
     * 도메인 관리자 목록 중 선택된 사용자가 관리하는 홈페이지 조회
     * 
     * @param sgroupId
     * @param userId
     * @return
     * @throws Exception
     */
    public List<DomainVO> selectDomainUserAdminList(@WebParam(name = "sgroupId") String sgroupId, @WebParam(name = "userId") String userId)
            throws Exception;

    /**
     * 도메인 관리 사용자 목록 전체수 조회
     * 
     * @param domainVO
     * @return
     * @throws Exception
     */
    public int selectMyAdminDomainCnt(@WebParam(name = "domainVO") DomainVO domainVO) throws Exception;

    /**
     * 도메인 관리자 등록
     * 
     * @param domainAdminVO
     * @throws Exception
     */
    public void insertDomainAdmin(@WebParam(name = "domainAdminVO") DomainAdminVO domainAdminVO) throws Exception;

    /**
     * 도메인 관리자 삭제
     * 
     * @param domainAdminVO
     * @throws Exception
     */
    public void deleteDomainAdmin(@WebParam(name = "domainAdminVO") DomainAdminVO domainAdminVO) throws Exception;

    /**
     * 도메인 목록 조회(복사용)
     * 
     * @param domainVO
     * @return
     * @throws Exception
     */
    public List<DomainVO> selectDomainCopyList(@WebParam(name = "domainVO") DomainVO domainVO) throws Exception;

    /**
     * 사용자가 관리하는 모든 도메인 개수 구하기
     * @return
     * @throws Exception
     */
    @WebMethod(operationName = "totalDomainCnt")
    public int totalDomainCnt() throws Exception;

    /**
     * 접속 홈페이지 정보 rfc3 유틸 인터페에스 호출
     * 
     * @param sgroupId
     * @return List
     * @exception Exception
     */
    public List<DomainVO> selectSearchDomainList(@WebParam(name = "sgroupId") String sgroupId) throws Exception;

    /**
     * 관리자 도메인 목록 중 선택된 사용자가 관리하는 홈페이지 조회
     * 
     * @param sgroupId
     * @param userId
     * @return
     * @throws Exception
     */
    public List<DomainVO> selectSearchDomainUserAdminList(@WebParam(name = "sgroupId") String sgroupId, @WebParam(name = "userId") String userId)
            throws Exception;

    /**
     * 관리자 접속 홈페이지 정보 rfc3 유틸 인터페에스 호출
     * 
     * @param searchVO
     * @return List
     * @exception Exception
     */
    public List<DomainVO> selectIsSearchDomainList(@WebParam(name = "searchVO") SearchVO searchVO) throws Exception;
}
