package egovframework.rfc3.common.dao;

import com.ibatis.sqlmap.client.SqlMapClient;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rte.psl.dataaccess.EgovAbstractDAO;

import java.util.List;

import javax.annotation.Resource;

public class RfcIAMAbstractDAO extends EgovAbstractDAO {

	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;
	
    protected RfcIAMAbstractDAO() {
        super();
    }

    /**
     * injection sqlMapClient.
     * @Method Name : setSuperSqlMapClient
     * @param sqlMapClient
     */
    @Resource(name = "sqlMapClient")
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
       
      
      if(queryId!=null&&!queryId.equals("")){
      	
          String dataCacheId = (egovMessageSource.getMessage("Globals.queryId.dataCache")==null?"":egovMessageSource.getMessage("Globals.queryId.dataCache"));
          
      	//select부분에서 명한 값아이디가 들어오면 캐시적용한다.dataCache에 아이디를 설정하지 않는이상 
      	//insert,update,delete는 쿼리를 실행할때마다dataFlush를 시킨다.
          if(dataCacheId!=null&&!dataCacheId.equals("")){
        	  
	          	String dataCacheIdarr[] = dataCacheId.split("[|]");
	          
	          	if(dataCacheIdarr.length>0){
	          	
	          		for(int i=0;i<dataCacheIdarr.length;i++){
	          			
	          			if(queryId.indexOf(dataCacheIdarr[i])>-1)
	          				return getSqlMapClientTemplate().insert(queryId, parameterObject);
	          		}
	          	}
          }
      }
      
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
    
    if(queryId!=null&&!queryId.equals("")){
    	
        String dataCacheId = (egovMessageSource.getMessage("Globals.queryId.dataCache")==null?"":egovMessageSource.getMessage("Globals.queryId.dataCache"));
        
    	//select부분에서 명한 값아이디가 들어오면 캐시적용한다.dataCache에 아이디를 설정하지 않는이상 
    	//insert,update,delete는 쿼리를 실행할때마다dataFlush를 시킨다.
        if(dataCacheId!=null&&!dataCacheId.equals("")){
      	  
	          	String dataCacheIdarr[] = dataCacheId.split("[|]");
	        
	          	if(dataCacheIdarr.length>0){
	          	
	        		for(int i=0;i<dataCacheIdarr.length;i++){
	        			
	        			if(queryId.indexOf(dataCacheIdarr[i])>-1)
	        				return getSqlMapClientTemplate().update(queryId, parameterObject);
	        		}
	        	}
        }
    }
    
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
	
    if(queryId!=null&&!queryId.equals("")){
    	
        String dataCacheId = (egovMessageSource.getMessage("Globals.queryId.dataCache")==null?"":egovMessageSource.getMessage("Globals.queryId.dataCache"));
        
    	//select부분에서 명한 값아이디가 들어오면 캐시적용한다.dataCache에 아이디를 설정하지 않는이상 
    	//insert,update,delete는 쿼리를 실행할때마다dataFlush를 시킨다.
        if(dataCacheId!=null&&!dataCacheId.equals("")){
      	  
	          	String dataCacheIdarr[] = dataCacheId.split("[|]");
	        
	          	if(dataCacheIdarr.length>0){
	          	
	        		for(int i=0;i<dataCacheIdarr.length;i++){
	        			
	        			if(queryId.indexOf(dataCacheIdarr[i])>-1)
	        				return getSqlMapClientTemplate().delete(queryId, parameterObject);
	        		}
	        	}
        }
    }
    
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
