package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.iam.vo.ResourceVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * The bean is named "ResourceDAO" but the statement ids use the lower-case "resourceDAO." prefix.
 * Each must match its own registration exactly.
 */
@Repository("ResourceDAO")
public class ResourceDAO extends RfcIAMAbstractDAO {
	protected Log log = LogFactory.getLog(this.getClass());
	
    /**
     * 전체 자료의 개수를 조회한다.
     * 
     * @param resourceVO
     * @return 전체 자료의 개수 
     * @throws Exception
     */
    public int selectResourceListTotCnt(ResourceVO resourceVO) throws Exception {
        // The Integer is unboxed, so the count statement must return zero, not null, for an empty
        // set.
        return (Integer)getSqlMapClientTemplate().queryForObject("resourceDAO.selectResourceListTotCnt", resourceVO);
    }

    /**
     * 목록을 조회한다.
     * 
     * @param resourceVO
     * @return 자원 목록
     * @throws Exception
     */
    public List<ResourceVO> selectResourceList(ResourceVO resourceVO) throws Exception{
        return list("resourceDAO.selectResourceList",resourceVO );
    }
   
    /**
     * 대표아이콘 목록을 조회한다.
     * 
     * @param sgroupId
     * @return 자원 목록
     * @throws Exception
     */
    public List<ResourceVO> selectMainResourceList(String  sgroupId) throws Exception {
        // The filter is a site group id, not a ResourceVO. The mapping must take a plain String
        // parameter.
        return list("resourceDAO.selectMainResourceList", sgroupId);
    }
   
    /**
     * 개별 정보 조회
     * 
     * @param resourceId
     * @return Resource Vo
     * @throws Exception
     */
    public ResourceVO getResourceInfo(String resourceId) throws Exception {
        // The cast requires the statement to map its result to ResourceVO.
        return  (ResourceVO) selectByPk("resourceDAO.getResourceInfo", resourceId);
    }
	
	/**
     * 개별 정보 조회
     * 
     * @param menuCd
     * @return Resource Vo
     * @throws Exception
     */
    public ResourceVO getResourceInfoForMenuCd(String menuCd) throws Exception {
        // Looks up by menu code rather than by resource id, through a separate statement.
        return  (ResourceVO) selectByPk("resourceDAO.getResourceInfoForMenuCd", menuCd);
    }
    /**
     * 개별 정보 저장
     * @param resourceVO
     * @throws Exception
     */
    public void insertResource(ResourceVO resourceVO) throws Exception {
    	insert("resourceDAO.insertResource", resourceVO);
    }
    
    /**
     * 개별 정보 업데이트
     * @param resourceVO
     * @throws Exception
     */
    public void updateResource(ResourceVO resourceVO) throws Exception {
       update("resourceDAO.updateResource" ,resourceVO);
    }
	
	 /**
     * 메뉴코드 업데이트
     * @param resourceVO
     * @throws Exception
     */
    public void updateResourceMenuCd(ResourceVO resourceVO) throws Exception {
       // Uses its own statement, apart from updateResource, so a menu code can be changed on its
       // own.
       update("resourceDAO.updateResourceMenuCd" ,resourceVO);
    }
    
    /**
     * 개별 정보 삭제 
     * @param resourceId
     * @throws Exception
     */
    public void deleteResource(String resourceId)  throws Exception {
        delete("resourceDAO.deleteResource", resourceId);
    }

    /**
     * 사이트 그룹의 자원 삭제 
     * @param sgroupId
     * @throws Exception
     */
    public void deleteResourceForSiteGroup(String sgroupId)  throws Exception {
    	 // Deletes by site group id rather than by resource id.
    	 delete("resourceDAO.deleteResourceForSiteGroup" ,sgroupId);
    }
    
	 /**
     * 도메인의 자원 삭제 
     * @param domainId
     * @throws Exception
     */
    public void deleteResourceForDomain(String domainId)  throws Exception {
    	 // Deletes by domain id rather than by resource id.
    	 delete("resourceDAO.deleteResourceForDomain" ,domainId);
    }

   
    /**
     * 메뉴코드의 자원 삭제 
     * @param menuCd
     * @throws Exception
     */
    public void deleteResourceForMenuCd(String menuCd)  throws Exception {
    	 // Deletes by menu code rather than by resource id.
    	 delete("resourceDAO.deleteResourceForMenuCd" ,menuCd);
    }


}
