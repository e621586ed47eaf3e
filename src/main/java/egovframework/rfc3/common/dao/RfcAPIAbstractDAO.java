package egovframework.rfc3.common.dao;

import com.ibatis.sqlmap.client.SqlMapClient;

import egovframework.rte.psl.dataaccess.EgovAbstractDAO;

import java.util.List;

import javax.annotation.Resource;

/**
 * Base DAO whose statements run on the "sqlMapAPIClient" iBatis client, injected through the
 * setter below. Insert, update and delete clear the client's data cache before running, so cached
 * selects do not return rows from before the change. selectByPk, list and listWithPaging query
 * without touching the cache.
 */
public class RfcAPIAbstractDAO extends EgovAbstractDAO {

	protected RfcAPIAbstractDAO() {
	}

	/**
	 * Replaces the client held by the parent DAO so the template inherited from it targets this
	 * client.
	 */
	@Resource(name = "sqlMapAPIClient")
	public void setSuperSqlMapClient(SqlMapClient sqlMapClient){
		super.setSqlMapClient(sqlMapClient);
	}
	 
    public Object insert(String queryId, Object parameterObject) {
    	// The flush comes before the write so no cached result from before it can be served again.
    	getSqlMapClient().flushDataCache();
		return getSqlMapClientTemplate().insert(queryId, parameterObject);
    }
    
    public int update(String queryId, Object parameterObject) {
    	getSqlMapClient().flushDataCache();
		return getSqlMapClientTemplate().update(queryId, parameterObject);
    }
    
    public int delete(String queryId, Object parameterObject) {
    	getSqlMapClient().flushDataCache();
		return getSqlMapClientTemplate().delete(queryId, parameterObject);
    }
	
    public Object selectByPk(String queryId, Object parameterObject) {
		return getSqlMapClientTemplate().queryForObject(queryId, parameterObject);
	}

    public List list(String queryId, Object parameterObject) {
		return getSqlMapClientTemplate().queryForList(queryId, parameterObject);
	}

	public List listWithPaging(String queryId, Object parameterObject, int pageIndex, int pageSize) {
		// The offset is page times size: pageIndex 1 with pageSize 20 skips 20 rows and returns at
		// most 20.
		int skipResults = pageIndex*pageSize;
		int maxResults = pageSize;
		
		return getSqlMapClientTemplate().queryForList(queryId, parameterObject, skipResults, maxResults);
	}
	
    
	
}
