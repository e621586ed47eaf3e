package egovframework.rfc3.iam.service;

import egovframework.rfc3.iam.vo.SiteGroupVO;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 기관 그룹 관리 Interface Class
 * 
 *
 */
@WebService
public interface SiteGroupService {

    /**
     * 기관 그룹 전체 개수 조회
     * 
     * @param siteGroupVO
     * @return int
     * @throws Exception
     */
    public int selectSiteGroupListTotCnt(@WebParam(name = "siteGroupVO") SiteGroupVO siteGroupVO) throws Exception;

    /**
     * 기관 그룹 전체 조회
     * 
     * @param siteGroupVO
     * @return List
     * @throws Exception
     */
    public List<SiteGroupVO> selectSiteGroupList(@WebParam(name = "siteGroupVO") SiteGroupVO siteGroupVO) throws Exception;


    /**
     * 기관그룹 전체 목록 조회
     * 
     * @return
     * @throws Exception
     */
    @WebMethod(operationName = "selectAllSiteGroupList1")
    public List<SiteGroupVO> selectAllSiteGroupList() throws Exception;
    
    
    /**
     * 기관그룹 전체 목록 조회 또는
     * 그룹별 그룹상세 조회
     * @param sgroupId : 그룹아이디
     * @return
     * @throws Exception
     */
    @WebMethod(operationName = "selectAllSiteGroupList2")
    public List<SiteGroupVO> selectAllSiteGroupList(@WebParam(name = "sgroupId") String sgroupId) throws Exception;
    
    /**
     * 기관 그룹 상세 정보 조회
     * 
     * @param sgroupId
     * @return SiteGroupVO
     * @throws Exception
     */
    public SiteGroupVO siteGroupInfo(@WebParam(name = "sgroupId") String sgroupId) throws Exception;

    /**
     * 기관 그룹 등록
     * 
     * @param siteGroupVO
     * @throws Exception
     */
    public void insertSiteGroup(@WebParam(name = "siteGroupVO") SiteGroupVO siteGroupVO) throws Exception;

    /**
     * 기관 그룹 수정
     * 
     * @param siteGroupVO
     * @throws Exception
     */
    public void updateSiteGroup(@WebParam(name = "siteGroupVO") SiteGroupVO siteGroupVO) throws Exception;

    /**
     * 기관 그룹 삭제
     * 
     * @param sgroupId
     * @throws Exception
     */
    public void deleteSiteGroup(@WebParam(name = "sgroupId") String sgroupId) throws Exception;
}
