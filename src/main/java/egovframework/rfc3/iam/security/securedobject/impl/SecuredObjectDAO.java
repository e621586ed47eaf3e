package egovframework.rfc3.iam.security.securedobject.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.security.securedobject.ISecuredObjectService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.access.SecurityConfig;
import org.springframework.security.web.access.intercept.RequestKey;

/**
 * Secured Object System 구현을 위한 "Role - Resource Mapping 정보를 제공하는 공통DAO" <p/>
 */
public class SecuredObjectDAO extends HibernateDaoSupport {
    protected Log log = LogFactory.getLog(getClass());
	
    /**
     * The injected service is used only on the non-IAM-server path of the hierarchy and
     * view-resource lookups.
     */
    @Resource(name = "ViewResourceMappingService")
	private ViewResourceMappingService viewResourceMappingService;
    
    @Resource(name = "egovMessageSource")                             
	private EgovMessageSource egovMessageSource;
    
    /** Resource - 권한정보 추출 SQL : URL (mysql) */
    public static final String DEF_ROLES_AND_URL_QUERY_MYSQL =
		"SELECT       case             when ROLE.PORT='80' then                      case ROLE.IS_PERMIT                       when '1' then  concat('\\\\A','.*.',ROLE.RESOURCE_PATTERN,'\\\\Z')                       else  concat('\\\\A',ROLE.DOMAIN,ROLE.RESOURCE_PATTERN,'\\\\Z') end             \t\t\t when ROLE.PORT='443' then                     case ROLE.IS_PERMIT                       when '1' then  concat('\\\\A','.*.',ROLE.RESOURCE_PATTERN,'\\\\Z')                       else  concat('\\\\A',ROLE.DOMAIN,ROLE.RESOURCE_PATTERN,'\\\\Z') end           \t     else                      case ROLE.IS_PERMIT   \t\t\t\t\t  when '1' then  concat('\\\\A','.*.',ROLE.RESOURCE_PATTERN,'\\\\Z')  \t\t\t\t\t  else concat('\\\\A',ROLE.DOMAIN,':',ROLE.PORT,ROLE.RESOURCE_PATTERN,'\\\\Z') end                   end url ,        ROLE.ROLE_ID authority    FROM  (         SELECT               \t c.DOMAIN as DOMAIN,\t\t\t\t\t c.PORT as PORT ,\t\t\t\t\t a.RESOURCE_PATTERN as RESOURCE_PATTERN ,\t\t\t\t\t b.ROLE_ID as ROLE_ID ,\t\t\t\t\t a.IS_PERMIT as IS_PERMIT\t\t  FROM         \t\t\t\tRFC_COMTNRESOURCE a INNER JOIN RFC_COMTNRESOURCE_ROLES b  ON  a.RESOURCE_ID = b.RESOURCE_ID                  LEFT JOIN RFC_COMTNDOMAIN  c  ON a.DOMAIN_ID = c.DOMAIN_ID   \t\t\tWHERE          \t\t\t\t a.RESOURCE_TYPE = 'url'   \t\t\t\tORDER BY a.SORT_ORDER ASC     )   ROLE     ";
    
    /** Resource - 권한정보 추출 SQL : URL (oracle) */
    public static final String DEF_ROLES_AND_URL_QUERY_ORACLE =
		"SELECT       case           when ROLE.PORT='80' then                     case ROLE.IS_PERMIT                       when '1' then  '\\A' || '.*.' || ROLE.RESOURCE_PATTERN || '\\Z'                        else   '\\A' || ROLE.DOMAIN || ROLE.RESOURCE_PATTERN || '\\Z' end                \t\t when ROLE.PORT='443' then                     case ROLE.IS_PERMIT                       when '1' then  '\\A' || '.*.' || ROLE.RESOURCE_PATTERN || '\\Z'                        else   '\\A' || ROLE.DOMAIN || ROLE.RESOURCE_PATTERN || '\\Z'  end               \t     else                       case ROLE.IS_PERMIT   \t\t\t\t\t   when '1' then   '\\A' || '.*.' || ROLE.RESOURCE_PATTERN || '\\Z'   \t\t\t\t\t   else  '\\A' || ROLE.DOMAIN || ':' || ROLE.PORT || ROLE.RESOURCE_PATTERN ||'\\Z'  end               end url ,        ROLE.ROLE_ID authority    FROM  (         SELECT               \t c.DOMAIN as DOMAIN,\t\t\t\t\t c.PORT as PORT ,\t\t\t\t\t a.RESOURCE_PATTERN as RESOURCE_PATTERN ,\t\t\t\t\t b.ROLE_ID as ROLE_ID ,\t\t\t\t\t a.IS_PERMIT as IS_PERMIT\t\t  FROM         \t\t\t\tRFC_COMTNRESOURCE a INNER JOIN RFC_COMTNRESOURCE_ROLES b  ON  a.RESOURCE_ID = b.RESOURCE_ID                  LEFT JOIN RFC_COMTNDOMAIN  c  ON a.DOMAIN_ID = c.DOMAIN_ID   \t\t\tWHERE          \t\t\t\t a.RESOURCE_TYPE = 'url'   \t\t\t\tORDER BY a.SORT_ORDER ASC     )   ROLE     ";
    
    /** Resource - 권한정보 추출 SQL : URL (cubrid) */
    public static final String DEF_ROLES_AND_URL_QUERY_CUBRID =
		"SELECT case         when ROLES.PORT='80' then                  case ROLES.IS_PERMIT                    when '1' then  concat('\\\\A','.*.',ROLES.RESOURCE_PATTERN,'\\\\Z')                  else  concat('\\\\A',ROLES.[DOMAIN],ROLES.RESOURCE_PATTERN,'\\\\Z') end      \t\t            when ROLES.PORT='443' then                  case ROLES.IS_PERMIT                    when '1' then  concat('\\\\A','.*.',ROLES.RESOURCE_PATTERN,'\\\\Z')                  else  concat('\\A',ROLES.[DOMAIN],ROLES.RESOURCE_PATTERN,'\\Z') end      \t\telse                   case ROLES.IS_PERMIT      \t\t\twhen '1' then  concat('\\\\A','.*.',ROLES.RESOURCE_PATTERN,'\\\\Z')  \t\t\t\t  else concat('\\\\A',ROLES.[DOMAIN],':',ROLES.PORT,ROLES.RESOURCE_PATTERN,'\\\\Z') end      end url ,  ROLES.ROLE_ID authority    FROM     (      SELECT            \t c.[DOMAIN] as [DOMAIN],   \t\t\t\t c.PORT as PORT ,   \t\t\t\t a.RESOURCE_PATTERN as RESOURCE_PATTERN ,   \t\t\t\t b.ROLE_ID as ROLE_ID ,   \t\t\t\t a.IS_PERMIT as IS_PERMIT   \t  FROM      \t\t\tRFC_COMTNRESOURCE a INNER JOIN RFC_COMTNRESOURCE_ROLES b  ON  a.RESOURCE_ID = b.RESOURCE_ID             LEFT JOIN RFC_COMTNDOMAIN  c  ON a.DOMAIN_ID = c.DOMAIN_ID     \tWHERE      \t\t\t a.RESOURCE_TYPE = 'url'    \t\t\tORDER BY a.SORT_ORDER ASC      )   ROLES      ";
    
     
    /** Resource - 권한정보 추출 SQL : Method */
    public static final String DEF_ROLES_AND_METHOD_QUERY =
    	"SELECT a.RESOURCE_PATTERN method, b.ROLE_ID authority        FROM RFC_COMTNRESOURCE a, RFC_COMTNRESOURCE_ROLES b  ,RFC_COMTNDOMAIN c    WHERE a.RESOURCE_ID = b.RESOURCE_ID                      AND   a.DOMAIN_ID = c.DOMAIN_ID  AND   a.RESOURCE_TYPE = 'method'   AND  c.IS_USE = '1'  ORDER BY a.SORT_ORDER     ";
    
    /** Resource - 권한정보 추출 SQL : Method (cubrid) */
    public static final String DEF_ROLES_AND_METHOD_QUERY_CUBRID =
     	"SELECT a.RESOURCE_PATTERN ['method'], b.ROLE_ID authority        FROM RFC_COMTNRESOURCE a, RFC_COMTNRESOURCE_ROLES b  ,RFC_COMTNDOMAIN c    WHERE a.RESOURCE_ID = b.RESOURCE_ID                      AND   a.DOMAIN_ID = c.DOMAIN_ID  AND   a.RESOURCE_TYPE = 'method'   AND  c.IS_USE = '1'  ORDER BY a.SORT_ORDER     ";
    
    /** Resource - 권한정보 추출 SQL : Pointcut */
    public static final String DEF_ROLES_AND_POINTCUT_QUERY =
    	"SELECT a.RESOURCE_PATTERN pointcut, b.ROLE_ID authority        FROM RFC_COMTNRESOURCE a, RFC_COMTNRESOURCE_ROLES b ,RFC_COMTNDOMAIN c     WHERE a.RESOURCE_ID = b.RESOURCE_ID                      AND   a.DOMAIN_ID = c.DOMAIN_ID  AND    a.RESOURCE_TYPE = 'pointcut'  AND  c.IS_USE = '1'  ORDER BY a.SORT_ORDER     ";
    
	/** Resource - 권한정보 추출 SQL : URL 패턴매칭용 */
	public static final String DEF_REGEX_MATCHED_REQUEST_MAPPING_QUERY_ORACLE10G =
		"SELECT a.RESOURCE_PATTERN method, b.ROLE_ID authority        FROM  RFC_COMTNRESOURCE a, RFC_COMTNRESOURCE_ROLES b ,RFC_COMTNDOMAIN c     WHERE a.RESOURCE_ID = b.RESOURCE_ID                      AND a.DOMAIN_ID = c.DOMAIN_ID  AND   a.RESOURCE_TYPE = 'url'   AND  c.IS_USE = '1'  ORDER BY a.SORT_ORDER     ";
    
    /** Role - Role Hierarchy 의 Role 계층구조 정보 추출 SQL */
        public static final String DEF_HIERARCHICAL_ROLES_QUERY = 
        		" SELECT   "+
        		"\t  a.CHILD_ROLE  child,  "+
        		"\t  a.PARENT_ROLE  parent  "+
        		"FROM  "+
        		"\t   RFC_COMTNROLES_HIERARCHY  a   "  +
        		"    LEFT JOIN  RFC_COMTNROLES_HIERARCHY   b  "+ 
        		"   on (a.CHILD_ROLE = b.PARENT_ROLE) " ;
        		
	/** View Resource - 권한 매핑 정보 추출 SQL */
	public static final String DEF_VIEW_RESOURCE_MAPPING_QUERY =
		"SELECT  CATEGORY, REF_TYPE,REF_ID,MASK,PERMISSIONS  " +
		"FROM  RFC_COMTNVIEWRESOURCEROLE " +
		"WHERE  CATEGORY = :category AND ( " +
		"\t\t   ( REF_ID  IN ( {{userRoleList}} ) AND  (REF_TYPE = 'ROLE' OR REF_TYPE = 'OFFICE') ) " +
		"\t\tOR ( REF_ID = :userId   AND  REF_TYPE = 'USER' ) " +
		"\t\tOR ( REF_ID = :groupId  AND REF_TYPE = 'GROUP' ) " +
		"\t) ";
    
    
    /** Resource - 권한정보 조회 SQL : URL */
    private String sqlRolesAndUrl;

    /** Resource - 권한정보 조회 SQL : Method */
    private String sqlRolesAndMethod;

    /** Resource - 권한정보 조회 SQL : Pointcut */
    private String sqlRolesAndPointcut;

    /** Request Mapping Pattern - Uri 패턴매칭을 위한 권한정보 조회SQL */
    private String sqlRegexMatchedRequestMapping;

    /** Hierarchical Roles - Role 계층 구조 조회SQL */
    private String sqlHierarchicalRoles;
    
	/** View Resource Mapping - 뷰 리소스 권한 매핑 정보 조회SQL */
	private String sqlViewResourceMapping;
    
   
    /** Hibernate 세션 팩토리 빈 */
    private LocalSessionFactoryBean localSessionFactoryBean; 
  
	/** 권한정보 조회용 JDBC 템플릿 */
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

  
    
    /**
     * The SQL set is chosen once from Globals.DbType. A missing value falls back to mysql, and any
     * value other than mysql, oracle or cubrid leaves every SQL field null until the setters
     * assign one.
     */
    public SecuredObjectDAO() {
    	
    	//GLOBAL Setting(dbType)  	
    	CommonUtil.messageProperties("");
		
		String dbType ="";
		HashMap<String,String> globalProp =CommonUtil.messageProperties("");
		dbType=globalProp.get("Globals.DbType");
		if(dbType==null){
			dbType="mysql";
		}
		logger.debug("dbType:"+dbType);
		
		
		// The comparison is case-sensitive, so "MySQL" matches none of the branches.
		if(dbType.equals("mysql")) {
			logger.debug("mysql start");
			sqlRolesAndUrl  		  		= DEF_ROLES_AND_URL_QUERY_MYSQL;
			sqlRolesAndMethod     			= DEF_ROLES_AND_METHOD_QUERY;
		    sqlRolesAndPointcut   			= DEF_ROLES_AND_POINTCUT_QUERY;
		    // All three dialects share the same regex-matched, hierarchy and view-resource
		    // queries; only the URL query and, for cubrid, the method query differ.
		    sqlRegexMatchedRequestMapping 	= DEF_REGEX_MATCHED_REQUEST_MAPPING_QUERY_ORACLE10G;
		    sqlHierarchicalRoles =  DEF_HIERARCHICAL_ROLES_QUERY;
		    sqlViewResourceMapping = DEF_VIEW_RESOURCE_MAPPING_QUERY;
		} else if(dbType.equals("oracle")) {
			logger.debug("oracle start");
			sqlRolesAndUrl = DEF_ROLES_AND_URL_QUERY_ORACLE;
			sqlRolesAndMethod 	  = DEF_ROLES_AND_METHOD_QUERY;
		    sqlRolesAndPointcut   = DEF_ROLES_AND_POINTCUT_QUERY;
		    sqlRegexMatchedRequestMapping = DEF_REGEX_MATCHED_REQUEST_MAPPING_QUERY_ORACLE10G;
		    sqlHierarchicalRoles =  DEF_HIERARCHICAL_ROLES_QUERY;
		    sqlViewResourceMapping = DEF_VIEW_RESOURCE_MAPPING_QUERY;

		} else if(dbType.equals("cubrid")) {
			logger.debug("cubrid start");
			sqlRolesAndUrl = DEF_ROLES_AND_URL_QUERY_CUBRID;  
			sqlRolesAndMethod 	  = DEF_ROLES_AND_METHOD_QUERY_CUBRID;
		    sqlRolesAndPointcut   = DEF_ROLES_AND_POINTCUT_QUERY;
		    sqlRegexMatchedRequestMapping = DEF_REGEX_MATCHED_REQUEST_MAPPING_QUERY_ORACLE10G;
		    sqlHierarchicalRoles =  DEF_HIERARCHICAL_ROLES_QUERY;
		    sqlViewResourceMapping = DEF_VIEW_RESOURCE_MAPPING_QUERY;
		}
		
    }
    
    
   
    
    /**
     * The session factory bean is only stored and returned here; no query in this class uses it.
     */
    public LocalSessionFactoryBean getLocalSessionFactoryBean() {
		return localSessionFactoryBean;
	}

	public void setLocalSessionFactoryBean(
			LocalSessionFactoryBean localSessionFactoryBean) {
		this.localSessionFactoryBean = localSessionFactoryBean;
	}


/**
  * DataSource로 NamedParameterJdbcTemplate을 생성한다.
  */
	public void setDataSource(DataSource dataSource) {
		// Every direct query in this class goes through this template, so the DataSource must be
		// set before any lookup runs.
		this.namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
	}
    
    
    
    /**
     * "Role - Url" 권한정보 조회 SQL을 반환한다. <p/>
     * @return "Role - Url" 권한정보 조회 SQL
     */
    public String getSqlRolesAndUrl() {
        return sqlRolesAndUrl;
    }

    /**
     * "Role - Url" 권한정보 조회 SQL을 설정한다. <p/>
     * @param sqlRolesAndUrl "Role - Url" 권한정보 조회 SQL
     */
    public void setSqlRolesAndUrl(String sqlRolesAndUrl) {
        // Setting a query here overrides the one chosen in the constructor for every later lookup.
        this.sqlRolesAndUrl = sqlRolesAndUrl;
    }
    
    
    /**
     * "Role - Method" 권한정보 조회 SQL을 반환한다. <p/>
     * @return "Role - Method" 권한정보 조회 SQL
     */
    public String getSqlRolesAndMethod() {
        return sqlRolesAndMethod;
    }

    /**
     * "Role - Method" 권한정보 조회 SQL을 설정한다. <p/>
     * @param sqlRolesAndMethod "Role - Method" 권한정보 조회 SQL
     */
    public void setSqlRolesAndMethod(String sqlRolesAndMethod) {
        this.sqlRolesAndMethod = sqlRolesAndMethod;
    }
    
    /**
     * "Role - Pointcut" 권한정보 조회 SQL을 반환한다. <p/>
     * @return "Role - Pointcut" 권한정보 조회 SQL
     */
    public String getSqlRolesAndPointcut() {
        return sqlRolesAndPointcut;
    }
    
    /**
     * "Role - Pointcut" 권한정보 조회 SQL을 설정한다. <p/>
     * @param sqlRolesAndPointcut "Role - Pointcut" 권한정보 조회 SQL
     */
    public void setSqlRolesAndPointcut(String sqlRolesAndPointcut) {
        this.sqlRolesAndPointcut = sqlRolesAndPointcut;
    }
    
    /**
     * 요청 URL의 패턴과 매칭 가능한 정규식을 가진 Reqeust Mapping에 대해 "Role - Mapped Method" 권한정보 
     * 조회 SQL을 반환한다. <p/>
     * @return "Role - Mapped Method" 권한정보 조회 SQL
     */
    public String getSqlRegexMatchedRequestMapping() {
        return sqlRegexMatchedRequestMapping;
    }   
    
    /**
     * 요청 URL의 패턴과 매칭 가능한 정규식을 가진 Reqeust Mapping에 대해 "Role - Mapped Method" 권한정보 
     * 조회 SQL을 설정한다. <p/>
     * @param sqlRegexMatchedRequestMapping "Role - Mapped Method" 권한정보 조회 SQL
     */
    public void setSqlRegexMatchedRequestMapping(String sqlRegexMatchedRequestMapping) {
        this.sqlRegexMatchedRequestMapping = sqlRegexMatchedRequestMapping;
    }
    
    /**
     * "Hierarchical Roles" 계층 구조 정보을 조회하기 위한 SQL을 반환한다. <p/>
     * @return "Hierarchical Roles" 권한정보 조회 SQL
     */
    public String getSqlHierarchicalRoles() {
        return sqlHierarchicalRoles;
    }

    
    /**
     * "Hierarchical Roles" 계층 구조 정보을 조회하기 위한 SQL을 설정한다. <p/>
     * @param sqlHierarchicalRoles "Hierarchical Roles" 권한정보 조회 SQL
     */
    public void setSqlHierarchicalRoles(String sqlHierarchicalRoles) {
        this.sqlHierarchicalRoles = sqlHierarchicalRoles;
    }
    
    /**
     * "ViewResourceMapping" 뷰 리소스 권한 매핑 정보를 조회하기 위한 SQL을 반환한다. <p/>
     * @return sqlViewResourceMapping
     */
    public String getSqlViewResourceMapping() {
        return sqlViewResourceMapping;
    }

    /**
     * "ViewResourceMapping" 뷰 리소스 권한 매핑 정보를 조회하기 위한 SQL을 설정한다. <p/>
     * @param sqlViewResourceMapping
     */
    public void setSqlViewResourceMapping(String sqlViewResourceMapping) {
        this.sqlViewResourceMapping = sqlViewResourceMapping;
    }

    /**
     * DB의 현재 Resource Mapping 정보를 가져온다. <p/>
     * Return Object :  LinkedHashMap key : ResourceKey <--> value : List(ConfigAttribute)
     * @param resourceType String : 리소스타입("url" or "method" or "pointcut") 
     * @return orderedRolesMappedResources LinkedHashMap : 리소스맵<br>
     * @throws Exception 조회 실패 시
     */
	public LinkedHashMap getRolesAndResources(String resourceType) throws Exception
	{
		// The LinkedHashMap keeps insertion order, which follows the row order of the query
		// (SORT_ORDER in the shown SQL).
		LinkedHashMap resourcesMap = new LinkedHashMap();
    	String sqlRolesAndResources;
    	boolean isResourcesUrl = true;
    	
    	// Anything other than "method" or "pointcut", including null, runs the URL query and
    	// builds RequestKey keys.
    	if ("method".equals(resourceType)) {    		
    		log.fatal("SecuredObjectDAOJKH.getRolesAndResources:1:"+getSqlRolesAndMethod());
    		sqlRolesAndResources = this.getSqlRolesAndMethod();
    		isResourcesUrl = false;
    	} else if ("pointcut".equals(resourceType)) {
    		log.fatal("SecuredObjectDAOJKH.getRolesAndResources:2:"+getSqlRolesAndPointcut());
    		sqlRolesAndResources = this.getSqlRolesAndPointcut();
    		isResourcesUrl = false;
    	} else {
        	log.fatal("SecuredObjectDAOJKH.getRolesAndResources:3:"+getSqlRolesAndUrl());
        	sqlRolesAndResources = this.getSqlRolesAndUrl();    		        	
    	}
	   	 
    	log.info("sqlRolesAndResources:"+ sqlRolesAndResources);
		
    	
    	
    	// The URL, method and pointcut queries take no named parameters, so an empty map is
    	// passed.
    	List resultList = this.namedParameterJdbcTemplate.queryForList(sqlRolesAndResources, new HashMap());
		
  	    Iterator itr = resultList.iterator();
        while (itr.hasNext()) {
            Map tempMap = (Map) itr.next();
            
            // Resource --> {ConfigAttribute1, ConfigAttribute2}
            String presentResourceStr = (String) tempMap.get(resourceType);
            
            // URL resources are keyed by RequestKey and the others by the plain string, so the
            // lookup below needs the same key type to find the earlier list.
            Object presentResource = (isResourcesUrl) ? new RequestKey(presentResourceStr) : presentResourceStr; 
            
            List configList = new LinkedList();
  
            // 이미 저장된 Resource 라면(앞 행과 떨어져 있어도) 기존의 ConfigAttribute List 항목에 추가
            if (resourcesMap.containsKey(presentResource)) {
                List preAuthList = (List) resourcesMap.get(presentResource);
                Iterator preAuthItr = preAuthList.iterator();
                while(preAuthItr.hasNext()) {
                	SecurityConfig tempConfig = (SecurityConfig) preAuthItr.next();
                	configList.add(tempConfig);
                }
            }
            configList.add(new SecurityConfig((String) tempMap.get("authority")));     
            // A fresh list is stored for every row, so the earlier value for the same key is
            // replaced, not mutated.
            List<ConfigAttribute> cad = new ArrayList<ConfigAttribute>();
            cad.addAll(configList);
            resourcesMap.put(presentResource, cad);
            
        }
		return  resourcesMap;		
	}
	
    /**
     * DB의 현재 Role-Url Resource Mapping 정보를 가져온다. <p/>
     * Return Object :  LinkedHashMap key : ResourceKey <--> value : List(ConfigAttribute)
     * @return orderedRolesMappedResources   LinkedHashMap : RequestKey-Role, ConfigAttributes 맵
     * @throws Exception 조회 실패 시
     */
    public LinkedHashMap getRolesAndUrl() throws Exception  {
    		return getRolesAndResources("url");		    
    }

    
    /**
     * DB의 현재 Role-Method Resource Mapping 정보를 가져온다.<p/>
     * Return Object :  LinkedHashMap key : calssname.methodname <--> value : List(ConfigAttribute)
     * @return orderedRolesMappedResources   LinkedHashMap : Method name<-->Role, ConfigAttributes 맵
     * @throws Exception 조회 실패 시
     */
	public LinkedHashMap getRolesAndMethod() throws Exception {    	
		return getRolesAndResources("method");		
	}
	
	
	 /**
     * DB의 현재 Role-Pointcut Resource Mapping 정보를 가져온다. <p/>
     * Return Object :  LinkedHashMap key : Pointcut expression <--> value : List(ConfigAttribute)
     * @return orderedRolesMappedResources   LinkedHashMap : Pointcut expression<-->Role, ConfigAttributes 맵
     * @throws Exception 조회 실패 시
     */
    public LinkedHashMap getRolesAndPointcut() throws Exception   {    	
    	return getRolesAndResources("pointcut");
    }
    
    
    /**
     * 요청 uri에 대한 정규식 패턴매칭을 통한 권한 맵을 반환한다.  <p/>
     * @param url 요청 Uri
     * @return rolesMap 매칭된 권한맵
     * @throws Exception 조회 실패 시
     */
    public List<ConfigAttribute> getRegexMatchedRequestMapping(final String url) throws Exception {

        List<ConfigAttribute> attributes = new ArrayList<ConfigAttribute>();   
    	Map paramMap = new HashMap();
    	paramMap.put("url", url);   
    	log.fatal("SecuredObjectDAOJKH.getRegexMatchedRequestMapping::"+this.getSqlRegexMatchedRequestMapping());
    	List resultList = this.namedParameterJdbcTemplate.queryForList(this.getSqlRegexMatchedRequestMapping(), paramMap);
		    	
  	    Iterator itr = resultList.iterator();
        List configList = new LinkedList();
        // the roles of the first resource (SORT_ORDER) whose pattern is found in the url
        String matchedPattern = null;
        while (itr.hasNext()) {
            Map tempMap = (Map) itr.next();
            String pattern = (String) tempMap.get("method");
            if (matchedPattern == null && Pattern.compile(pattern).matcher(url).find()) matchedPattern = pattern;
            if (pattern.equals(matchedPattern)) configList.add(new SecurityConfig((String) tempMap.get("authority")));      
        }
        
        // The result is an empty list, not null, when no row matches, so the security interceptor
        // refuses the request instead of treating it as public.
        if (configList.size() > 0) {
      		attributes.addAll(configList);  
            ISecuredObjectService.LOGGER.debug("Request Uri : "+ url + ", matched Uri : " + ((Map) resultList.get(0)).get("uri") + ", mapping Roles : " + attributes);            
        }
        return attributes;
    }
    
    
    /**
     * DB에서 현재의 Role 계층구조 정보를 String으로 가져온다. <p/>
     * @return String Role Hierarchy 문자열
     */
    public String getHierarchicalRoles() throws Exception
    {
    	log.fatal("SecuredObjectDAOJKH.getHierarchicalRoles::"+getSqlHierarchicalRoles());
    	List resultList =new ArrayList();
    	
    	 Map<String, Object> paramMap = new HashMap<String, Object>();
 		
     	// Outside the IAM server the hierarchy comes from the service; otherwise it is read
     	// directly with the hierarchy SQL. The cast is sound because paramMap is created as a
     	// HashMap just above.
     	if(!(new CommonUtil().iamServer())){	
    		resultList = this.viewResourceMappingService.getHierarchicalRoles((HashMap<String,Object>)paramMap);
    		
    	}else{
    		resultList = this.namedParameterJdbcTemplate.queryForList(this.getSqlHierarchicalRoles(), new HashMap());
    	}
  	    Iterator itr = resultList.iterator();
  	    StringBuffer concatedRoles = new StringBuffer();
        // Each row becomes one "child > parent" line. For example, a row child=R1, parent=R2
        // yields "R1 > R2\n". No rows give an empty string, and a null column is appended as the
        // text "null".
        while (itr.hasNext()) {
            Map tempMap = (Map) itr.next();
            concatedRoles.append(tempMap.get("child"));
            concatedRoles.append(" > ");
            concatedRoles.append(tempMap.get("parent"));
            concatedRoles.append("\n");
        }
        return concatedRoles.toString();
    }
    
    /**
     * DB에서 Reousrces 정보를 가져온다. <p/>
     * @param Map paramMap 
     * @return List Reousrces 리스트
     */
    public List getViewResourceMapping(Map paramMap)  {
    		String sql = getSqlViewResourceMapping();
    		// The literal 'UNDEFINED' keeps the IN list from being empty when there are no
    		// authorities, since an empty IN () is not valid SQL.
    		String userRoleList = "'UNDEFINED'";
    		String groupId ="UNDEFINED";
    		
    		
    		// The caller's map is changed in place: groupId and the userRoleN entries are added to
    		// it. A default groupId keeps :groupId always bound, while :category and :userId must
    		// come from the caller.
    		if(!paramMap.containsKey("groupId")) {
    			paramMap.put("groupId", groupId);
    		}
    		
    		// The authorities entry must be a List if present. Its elements are bound unchanged,
    		// in list order.
    		List authorities = (List)paramMap.get("authorities");
    		if(authorities != null) {
    			// Only placeholder names go into the SQL text, and each role value is bound as a
    			// named parameter. For example, authorities [A,B] give ":userRole0, :userRole1"
    			// with userRole0=A and userRole1=B.
    			for(int i= 0; i< authorities.size(); i++) {
            		if(i==0) {
            			userRoleList = ":userRole" + i;
            			paramMap.put(("userRole" + i), authorities.get(i));    		
            		}else {
            			userRoleList = userRoleList + ", :userRole" + i;
            			paramMap.put(("userRole" + i), authorities.get(i));
            		}    	        		    
            	}
    		}
    		
    		
    		// String.replace swaps the literal placeholder for the generated list on a local copy,
    		// so the stored SQL keeps its placeholder for the next call.
    		sql = sql.replace("{{userRoleList}}", userRoleList);
    		
    		// Any exception on the delegated path, including a ClassCastException when paramMap is
    		// not a HashMap, falls back to running the SQL directly with the same parameters.
    		try {
    			if(!(new CommonUtil().iamServer())) {
    				return viewResourceMappingService.getViewResourceMapping((HashMap<String,Object>) paramMap);        		
    			}else {
    				return this.namedParameterJdbcTemplate.queryForList(sql, paramMap);
    			}    			
    		}catch(Exception ex) {
    			ex.printStackTrace();
    			return this.namedParameterJdbcTemplate.queryForList(sql, paramMap);
    		}
    }
}
