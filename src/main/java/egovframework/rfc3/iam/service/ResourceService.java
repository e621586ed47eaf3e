package egovframework.rfc3.iam.service;

import egovframework.rfc3.iam.vo.ResourceVO;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 리소스 정보 관리 Interface Class
 * 
 *
 */
@WebService
public interface ResourceService {

    /**
     * 리소스 전체 개수 조회
     * 
     * @param resourceVO
     * @return int
     * @throws Exception
     */
    public int selectResourceListTotCnt(@WebParam(name = "resourceVO") ResourceVO resourceVO) throws Exception;

    /**
     * 리소스 전체 조회
     * 
     * @param resourceVO
     * @return List
     * @throws Exception
     */
    public List<ResourceVO> selectResourceList(@WebParam(name = "resourceVO") ResourceVO resourceVO) throws Exception;

    /**
     * 기관에 의해 접속된 홈페이지 상위 리소스 목록 조회
     * @param sgroupId
     * @return
     * @throws Exception
     */
    public List<ResourceVO> selectMainResourceList(@WebParam(name = "sgroupId") String sgroupId) throws Exception;

    /**
     * 리소스 상세 정보 조회
     * 
     * @param resourceId
     * @return ResourceVO
     * @throws Exception
     */
    public ResourceVO getResourceInfo(@WebParam(name = "resourceId") String resourceId) throws Exception;

    /**
     * 컨텐츠 상세 메뉴 연결 정보 조회
     * @param menuCd
     * @return
     * @throws Exception
     */
    public ResourceVO getResourceInfoForMenuCd(@WebParam(name = "menuCd") String menuCd) throws Exception;

    /**
     * 리소스 등록
     * 
     * @param resourceVO
     * @throws Exception
     */
    public void insertResource(@WebParam(name = "resourceVO") ResourceVO resourceVO) throws Exception;

    /**
     * 리소스 수정
     * 
     * @param resourceVO
     * @throws Exception
     */
    public void updateResource(@WebParam(name = "resourceVO") ResourceVO resourceVO) throws Exception;

    /**
     * 컨텐츠 메뉴 분류 번호 수정
     * 
     * @param resourceVO
     * @throws Exception
     */
    public void updateResourceMenuCd(@WebParam(name = "resourceVO") ResourceVO resourceVO) throws Exception;

    /**
     * 리소스 삭제
     * 
     * @param resourceId
     * @exception Exception
     */
    public void deleteResource(@WebParam(name = "resourceId") String resourceId) throws Exception;

    /**
     * 기관별 리소스 정보 전체 삭제
     * 
     * @param sgroupId
     * @throws Exception
     */
    public void deleteResourceForSiteGroup(@WebParam(name = "sgroupId") String sgroupId) throws Exception;
    
    /**
     * 도메인별 리소스 정보 전체 삭제
     * 
     * @param domainId
     * @throws Exception
     */
    public void deleteResourceForDomain(@WebParam(name = "domainId") String domainId) throws Exception;

    /**
     * 기관별 컨텐츠 정보와 연결된 컨텐츠 매뉴 삭제
     * 
     * @param menuCd
     * @throws Exception
     */
    public void deleteResourceForMenuCd(@WebParam(name = "menuCd") String menuCd) throws Exception;
}
