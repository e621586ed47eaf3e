package egovframework.rfc3.common.dao;

import com.ibatis.sqlmap.client.SqlMapClient;

import egovframework.rte.psl.dataaccess.EgovAbstractDAO;

import java.util.List;

import javax.annotation.Resource;

public class RfcJDCIAMAbstractDAO extends EgovAbstractDAO {

    protected RfcJDCIAMAbstractDAO() {
        super();
    }

    /**
     * injection sqlMapClient.
     * @Method Name : setSuperSqlMapClient
     * @param sqlMapClient
     */
    @Resource(name = "sqlMapJDCIamClient")
    public void setSuperSqlMapClient(SqlMapClient sqlMapClient) {
        super.setSqlMapClient(sqlMapClient);
    }

/**
    * Insert 처리를 한다.
    *
    * @param queryId
    * @param parameterObject
    * @return
*/
    public Object insert(String queryId, Object parameterObject) {
      
      getSqlMapClient().flushDataCache();
    	  
      return getSqlMapClientTemplate().insert(queryId, parameterObject);
    }
    
    /**
     * Update 처리를 한다.
     *
     * @param queryId
     * @param parameterObject
     * @return
  */
	public int update(String queryId, Object parameterObject) {
	    
	    getSqlMapClient().flushDataCache();
	    
	    return getSqlMapClientTemplate().update(queryId, parameterObject);
	}
	
	/**
	 * Delete 처리를 한다.
	 *
	 * @param queryId
	 * @param parameterObject
	 * @return
	  */
	public int delete(String queryId, Object parameterObject) {
	    
		getSqlMapClient().flushDataCache();
	    
	    return getSqlMapClientTemplate().delete(queryId, parameterObject);
	}
	
	/**
	 * Primary Key를 사용한 정보를 가져오는 처리를 한다.
	 *
	 * @param queryId
	 * @param parameterObject
	 * @return
  	*/
	public Object selectByPk(String queryId, Object parameterObject) {
		
	  return getSqlMapClientTemplate().queryForObject(queryId, parameterObject);
	}
	
	/**
	 * 리스트 정보를 가져오는 처리를 한다.
	 *
	 * @param queryId
	 * @param parameterObject
	 * @return
	*/
	public List list(String queryId, Object parameterObject) {
	    return getSqlMapClientTemplate().queryForList(queryId, parameterObject);
	}
	
	
	/**
	 * 리스트 정보를 가져오는 처리를 한다.
	 *
	 * @param queryId
	 * @param parameterObject
	 * @param pageIndex
	 * @param pageSize
	 * @return
	*/
	public List listWithPaging(String queryId, Object parameterObject, int pageIndex, int pageSize) {
	    int skipResults = pageIndex * pageSize;
	    int maxResults = pageSize;
	    return getSqlMapClientTemplate().queryForList(queryId, parameterObject, skipResults, maxResults);
	}
	  
}
