package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.iam.vo.SiteGroupVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * Bean name "SiteGroupDAO". The statement ids below use the lower-case "siteGroupDAO." prefix.
 */
@Repository("SiteGroupDAO")
public class SiteGroupDAO extends RfcIAMAbstractDAO{
	protected Log log = LogFactory.getLog(this.getClass());

	  /**
     * 전체 자료의 개수를 조회한다.
     * 
     * @param siteGroupVO
     * @return 전체 자료의 개수 
     * @throws Exception
     */
    public int selectSiteGroupListTotCnt(SiteGroupVO siteGroupVO ) throws Exception {
        // The Integer is unboxed, so the count statement must return zero, not null, for an empty
        // set.
        return (Integer)getSqlMapClientTemplate().queryForObject("siteGroupDAO.selectSiteGroupListTotCnt", siteGroupVO);
    }
	
	/**
     * 목록을 조회한다.
     * 
     * @param siteGroupVO
     * @return 사이트 그룹 목록
     * @throws Exception
     */
    public List<SiteGroupVO> selectSiteGroupList(SiteGroupVO siteGroupVO) throws Exception {
        return list("siteGroupDAO.selectSiteGroupList",siteGroupVO );
    }
	
	 /**
     * 전체 목록을 조회한다.
     * 
     * @return 사이트 그룹 목록
     * @throws Exception
     */
    public List<SiteGroupVO> selectAllSiteGroupList() throws Exception {
        // The no-argument form runs the same statement with an empty string as the group id, so
        // both overloads share one mapping.
        return selectAllSiteGroupList("");
    }
	
	
	/**
     * 전체 목록을 조회한다.
     * 
     * @param sgroupId
     * @return 사이트 그룹 목록
     * @throws Exception
     */
	 public List<SiteGroupVO> selectAllSiteGroupList(String sgroupId) throws Exception {
        return list("siteGroupDAO.selectAllSiteGroupList",sgroupId);
    }
   
    /**
     * 개별 정보 조회
     * 
     * @param sgroupId
     * @return SiteGroupVO
     * @throws Exception
     */
    public SiteGroupVO siteGroupInfo(String sgroupId ) throws Exception {
    	 // The cast requires the statement to map its result to SiteGroupVO.
    	 return  (SiteGroupVO) selectByPk("siteGroupDAO.selectSiteGroup",sgroupId);
     	
    }
	
  	
    /**
     * 개별 정보 저장
     * @param siteGroupVO
     * @throws Exception
     */
    public void insertSiteGroup(SiteGroupVO siteGroupVO ) throws Exception {
    	// The statement ids "siteGroupDAO.insert" and "siteGroupDAO.delete" carry no entity name.
    	// They must still match the SQL map entries exactly.
    	insert("siteGroupDAO.insert",siteGroupVO);
    }
    
    /**
     * 개별 정보 업데이트
     * @param siteGroupVO
     * @throws Exception
     */
    public void updateSiteGroup(SiteGroupVO siteGroupVO ) throws Exception {
       update("siteGroupDAO.updateSiteGroup", siteGroupVO);
    }
    
    /**
     * 개별 정보 삭제 
     * @param sgroupId
     * @throws Exception
     */
    public void deleteSiteGroup(String sgroupId)  throws Exception {
        delete("siteGroupDAO.delete",sgroupId);
    }

}
