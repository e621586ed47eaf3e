package egovframework.rfc3.common.dao;

import com.ibatis.sqlmap.client.SqlMapClient;

import egovframework.rte.psl.dataaccess.EgovAbstractDAO;

import java.util.List;

import javax.annotation.Resource;

/**
 * Base DAO bound to the "sqlMapOpenApiJwwwClient" iBatis client, offering insert, update, delete,
 * single-row select, list and paged list by statement id. Each write first clears the client's
 * data cache so later reads see the change. The protected constructor means only subclasses create
 * instances.
 */
public class OpenApiJwwwAbstractDAO extends EgovAbstractDAO {

	protected OpenApiJwwwAbstractDAO() {
	}

	/**
	 * Injects the named client into the inherited DAO, which its template then uses for every
	 * statement.
	 */
	@Resource(name = "sqlMapOpenApiJwwwClient")
	public void setSuperSqlMapClient(SqlMapClient sqlMapClient){
		super.setSqlMapClient(sqlMapClient);
	}
	 
    public Object insert(String queryId, Object parameterObject) {

    	// Flushing before the write discards every cached result of this client, not only those of
    	// queryId.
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
		// Zero-based paging: pageIndex 0 starts at row 0, and pageIndex 3 with pageSize 5 skips 15
		// rows.
		int skipResults = pageIndex*pageSize;
		int maxResults = pageSize;
		
		return getSqlMapClientTemplate().queryForList(queryId, parameterObject, skipResults, maxResults);
	}
	
    
	
}
