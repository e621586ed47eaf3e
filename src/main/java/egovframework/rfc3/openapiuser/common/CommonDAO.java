/*
 * Runs configurable open API queries and records their use. setJdbcTemplate picks a cached
 * DataSource, and setFuncXmlConfig loads one function's count, list and where templates and flags
 * from a deploy XML file. queryForInt and queryList then call getWhereQuery to fill the templates
 * from a request parameter map, and run the SQL through JdbcTemplate with positional arguments.
 * String values travel inside the SQL text as NUL-delimited index markers, which
 * resolveBindMarkers turns into ? placeholders plus a matching argument list just before
 * execution. The remaining helpers cover paging arithmetic, GET keyword re-decoding, result
 * headers, auth key checks and QoS logging through beans in the web application context.
 */
package egovframework.rfc3.openapiuser.common;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.service.OpenApiService;
import egovframework.rfc3.openapi20.vo.OpenApiAuthKeyVO;
import egovframework.rfc3.openapi20.vo.OpenApiQosVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Instance fields hold one configured function's templates and the bind values gathered so far, so
 * setJdbcTemplate and setFuncXmlConfig must run before queryForInt or queryList.
 */
public class CommonDAO {
	
	/**
	 * Static cache of DataSource beans keyed by bean id and shared by every instance; access is
	 * guarded by synchronizing on the map itself.
	 */
	private static HashMap dataSource = new HashMap();
	
	private JdbcTemplate jdbcTemplate;  
	/**
	 * Loaded once per instance; it supplies Globals.RootPath for locating deploy files and
	 * Globals.IS_GET_ENCODING for searchWord.
	 */
	private HashMap globalProp = CommonUtil.messageProperties(""); 
	
	/**
	 * countSql and listQuery are rewritten in place by getWhereQuery, so after the first call they
	 * hold substituted text and bind markers instead of #name# placeholders.
	 */
	private String countSql = "";
	/**
	 * Raw XML fragment containing staticQuery and the conditional elements; it is never modified
	 * here, so each getWhereQuery call parses it fresh.
	 */
	private String whereSql = "";
	private String funcIsPaging = "";
	private String listQuery = "";
	
	private String funcIsCheckAuthKey = "";
	private String funcDbtype = "";

	public String funcIsUsedUrl = "";
	public String funcIsCheckDataAuthKey = "";	
	private Element paramElement = null;
	private List<Element> paramElementList = null;	
	public String staticQueryQuery = "";
	
	/**
	 * A marker is NUL, the decimal index into bindValues, then NUL again.
	 */
	private static final String BIND_MARK = "\0";
	/**
	 * Never cleared, so indices keep growing across calls, and markers left in countSql or
	 * listQuery by an earlier call still resolve.
	 */
	private List<Object> bindValues = new ArrayList<Object>();
	
    public CommonDAO() {}
    
    /**
     * Resolves the DataSource for the id and wraps it in a new JdbcTemplate for this instance.
     */
    public void setJdbcTemplate(String dataSourceId) throws Exception {
    	synchronized(dataSource) {
    	if(dataSource.get(dataSourceId) == null) {
    		// Only on the first request for an id is datasource.xml loaded into a new application
    		// context; later calls reuse the cached bean.
    		ApplicationContext context = new ClassPathXmlApplicationContext("datasource.xml");
			dataSource.put(dataSourceId, (DataSource)context.getBean(dataSourceId));
    		System.out.println("--------setJdbcTemplate   dataSoruce------------:"+dataSource.get(dataSourceId));
    	}
    	this.jdbcTemplate = new JdbcTemplate((DataSource)dataSource.get(dataSourceId));
    	}
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public void setFuncXmlConfig(String queryId) throws Exception {
		SAXBuilder parser = new SAXBuilder();
		parser.setValidation(false);
		parser.setIgnoringElementContentWhitespace(true);
		
		String rootPath = (String)globalProp.get("Globals.RootPath");
		
		// queryId has the form service.function; without a dot, reading the second part throws
		// ArrayIndexOutOfBoundsException.
		String[] queryIdArry = queryId.split("[.]");
		
		// For queryId "svc.list" the file read is
		// RootPath/WEB-INF/autoapi_config/xml/service/svc_deploy.xml.
		Document doc = parser.build(new File(rootPath+"/WEB-INF/autoapi_config/xml/service/"+queryIdArry[0]+"_deploy.xml"));
		Element root = doc.getRootElement();
		
		Element apiServiceFunc = root.getChild("apiServiceFunc");
		
		List<Element> funcList = apiServiceFunc.getChildren("list");
		
		// The first list entry whose funcName matches wins; if none matches, every field keeps its
		// previous value.
		for(Element element : funcList){
			String funName = element.getChildText("funcName");
			
			if(!funName.equals(queryIdArry[1])) {
				continue;
			}
			countSql = element.getChildText("countQuery");
			listQuery = element.getChildText("listQuery");
			whereSql = element.getChildText("whereQuery");
			funcDbtype = element.getChildText("funcDbtype");
			// Absent flags default to "false" for URL use and data-key checks and to "true" for
			// the auth key check.
			funcIsUsedUrl = (element.getChildText("funcIsUsedUrl") == null) ? "false" : element.getChildText("funcIsUsedUrl");			
			funcIsCheckAuthKey = (element.getChildText("funcIsCheckAuthKey") == null) ? "true" : element.getChildText("funcIsCheckAuthKey");
			funcIsCheckDataAuthKey = (element.getChildText("funcIsCheckDataAuthKey") == null) ? "false" : element.getChildText("funcIsCheckDataAuthKey");
			// A matching entry must contain paramList, otherwise getChildren is called on null and
			// throws.
			paramElement = element.getChild("paramList");
			paramElementList = paramElement.getChildren("param");
			// No default here: a missing funcIsPaging leaves null, and queryList then fails on
			// equals.
			funcIsPaging = element.getChildText("funcIsPaging");
			break;
		}
	}
    
	@SuppressWarnings({"rawtypes", "unchecked", "unused", "static-access" })
	private HashMap getWhereQuery(HashMap param) throws Exception {
		
		HashMap returnQuery = new HashMap();
		
		List objectIdArr = new ArrayList();
    	// The declaration is prepended so the whereQuery text parses as a document; it still needs
    	// exactly one root element.
    	String whereSqlXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"+whereSql;
         
        SAXBuilder saxBuilder = new SAXBuilder();
        Document doc2 = saxBuilder.build(new StringReader(whereSqlXml));
        Element root2 = doc2.getRootElement();
         
         // <staticQuery>
        Element staticQueryElement = root2.getChild("staticQuery");
        // Re-read from the XML on every call, so unlike countSql and listQuery it always starts
        // with its placeholders intact.
        staticQueryQuery = staticQueryElement.getValue();

        StringBuffer sb = new StringBuffer();
        
        String paramName = "";
        String paramType = "";
        
        String beforeEnc = "";
        String afterEnc = "";        
        
        String propertyName = "";
        String type = "";
        
        Object paramKey = null;
		Object value = null;
        
        // for staticQuery and conditional clauses
        for (Element element : paramElementList) {
        	
        	paramName = element.getAttributeValue("name");
        	paramType = element.getAttributeValue("type");
    		
        	// A param without a name becomes "" and matches only an empty map key.
        	if(paramName == null) paramName = "";
        	
        	// Transcoding happens only when both beforeEnc and afterEnc are given; either missing
        	// means "NO".
        	beforeEnc = element.getAttributeValue("beforeEnc");
    		if(beforeEnc == null) beforeEnc = "NO";
    			
    		afterEnc = element.getAttributeValue("afterEnc");
    		if(afterEnc == null) afterEnc = "NO";    		    		

			for (Iterator paramList = param.entrySet().iterator(); paramList.hasNext();) {
				
				Map.Entry thisEntry = (Map.Entry) paramList.next();
				Object key = thisEntry.getKey();
				value = thisEntry.getValue();

				// The presence test looks for the bare key name, not #key#, so a key named in the
				// text but without a placeholder still passes.
				if(paramName.equals((String)key) && (staticQueryQuery.indexOf((String)key) > -1)){
					
					// Numeric types are checked, parsed with Long.parseLong and inlined as digits:
					// a value "15" turns #id# into 15, null becomes 0, and non-numeric text throws
					// NumberFormatException.
					if(paramType.equals("java.lang.Long") || paramType.equals("java.lang.Integer")){
						if(value == null) value = "0";
						
						value =	Long.parseLong(CommonUtil.checkSQLinjectionAttack(String.valueOf(value)));			
						staticQueryQuery = staticQueryQuery.replace("#"+key+"#", value+"");
					} else if(paramType.equals("java.lang.String")){
						
						value = CommonUtil.checkSQLinjectionAttack(String.valueOf(value));
						
						if(!beforeEnc.equals("NO") && !afterEnc.equals("NO")){
							value =	new String(((String)value).getBytes(beforeEnc),afterEnc);
						}
						// The string gets one marker, and replace puts that same marker at each
						// occurrence; each occurrence later becomes its own ? carrying the same
						// value.
						staticQueryQuery = staticQueryQuery.replace("#"+key+"#", bindMarker(value));
					}
				}
            	
				// 기본 쿼리도 변경
				if(paramName.equals((String)key) && (countSql.indexOf((String)key) > -1)){
					
					if(paramType.equals("java.lang.Long") || paramType.equals("java.lang.Integer")){
						if(value == null) value = "0";
						
						value =	Long.parseLong(CommonUtil.checkSQLinjectionAttack(String.valueOf(value)));			
						countSql = countSql.replace("#"+key+"#", value+"");
					} else if(paramType.equals("java.lang.String")){
						
						value = CommonUtil.checkSQLinjectionAttack(String.valueOf(value));
						
						if(!beforeEnc.equals("NO") && !afterEnc.equals("NO")){
							value =	new String(((String)value).getBytes(beforeEnc),afterEnc);
						}						
						countSql = countSql.replace("#"+key+"#", bindMarker(value));
					}
				}		
				
				// 기본 쿼리도 변경
				if(paramName.equals((String)key) && (listQuery.indexOf((String)key) > -1)){
					if(paramType.equals("java.lang.Long") || paramType.equals("java.lang.Integer")){
						if(value == null) value = "0";
						
						value =	Long.parseLong(CommonUtil.checkSQLinjectionAttack(String.valueOf(value)));			
						listQuery = listQuery.replace("#"+key+"#", value+"");
					} else if(paramType.equals("java.lang.String")){
						
						value = CommonUtil.checkSQLinjectionAttack(String.valueOf(value));
						
						if(!beforeEnc.equals("NO") && !afterEnc.equals("NO")){
							value =	new String(((String)value).getBytes(beforeEnc),afterEnc);
						}						
						listQuery = listQuery.replace("#"+key+"#", bindMarker(value));
					}
				}				
			}
			
			// for isNotEmpty
			List<Element> whereListisNotEmpty = root2.getChildren("isNotEmpty");
			 
			// A fragment is appended when its value is positive (Long, Integer) or non-empty
			// (String); for example a Long value 0 skips it. The map value must already have the
			// declared type, otherwise the cast throws ClassCastException.
			for(Element theIsNotEmptyElement : whereListisNotEmpty){
				propertyName = theIsNotEmptyElement.getAttributeValue("property");
				String isNotEmptySql = theIsNotEmptyElement.getValue();
				type = theIsNotEmptyElement.getAttributeValue("type");
				paramKey = null;
				
				// Each isNotEmpty, isEqual and isNotEqual element needs a type attribute; null
				// here throws NullPointerException.
				if(type.equals("java.lang.Long")){
					paramKey = (Long)param.get(propertyName);
					if(paramKey != null && paramName.equals(propertyName) && ((Long)paramKey > 0L) ){
						paramKey = Long.parseLong(CommonUtil.checkSQLinjectionAttack(String.valueOf(paramKey)));			
						isNotEmptySql = isNotEmptySql.replace("#"+propertyName+"#", paramKey+"");				
						sb.append(isNotEmptySql);
					}
					
				} else if(type.equals("java.lang.String")){
					 
					paramKey = (String)param.get(propertyName);

					// Unlike the template substitution above, the value is transcoded first and
					// checked afterwards.
					if(paramKey != null && paramName.equals(propertyName) && !"".equals(paramKey)){
						
						if(!beforeEnc.equals("NO") && !afterEnc.equals("NO")){
							paramKey =	new String(((String)paramKey).getBytes(beforeEnc),afterEnc);
						}
						
						paramKey = CommonUtil.checkSQLinjectionAttack(String.valueOf(paramKey));
						isNotEmptySql = isNotEmptySql.replace("#"+propertyName+"#", bindMarker(paramKey));
						sb.append(isNotEmptySql);
					}		 
				} else if(type.equals("java.lang.Integer")){
					paramKey = (Integer)param.get(propertyName);
					
					if(paramKey != null && paramName.equals(propertyName) && ((Integer)paramKey > 0) ){
						paramKey = Integer.parseInt(CommonUtil.checkSQLinjectionAttack(String.valueOf(paramKey)));			
						isNotEmptySql = isNotEmptySql.replace("#"+propertyName+"#", paramKey+"");				
						sb.append(isNotEmptySql);
					}
				}				
			}
        
	        // for isEmpty
			List<Element> whereListIsEmpty = root2.getChildren("isEmpty");
			// The fragment is added when the key is absent or maps to null; no type attribute is
			// read.
			for(Element theIsEmptyElement : whereListIsEmpty){
				propertyName = theIsEmptyElement.getAttributeValue("property");
				String isEmptySql = theIsEmptyElement.getValue(); 
				paramKey = param.get(propertyName);
				
				if(paramName.equals(propertyName) && paramKey == null){
					sb.append(isEmptySql);
				}
			}
			// for isEmpty 종료
			
			// for isEqual
			List<Element> whereListisIsEqual = root2.getChildren("isEqual");
			
			String compareValue = "";
			// Numeric values must be positive and equal compareValue: with compareValue "2", a
			// param 2L appends the fragment and 3L does not.
			for (Element isEqualElement : whereListisIsEqual) {
				propertyName = isEqualElement.getAttributeValue("property");
				String isIsEqualSql = isEqualElement.getValue();
				type = isEqualElement.getAttributeValue("type");
				compareValue = isEqualElement.getAttributeValue("compareValue");
				paramKey = null;
				
				if(type.equals("java.lang.Long")){
					paramKey = (Long)param.get(propertyName);
					if(paramKey != null && paramName.equals(propertyName) && ((Long)paramKey > 0L) && ((Long)paramKey == Long.parseLong(compareValue)) ){
						isIsEqualSql = isIsEqualSql.replace("#"+propertyName+"#", paramKey+"");				
						sb.append(isIsEqualSql);
					}
					
				} else if(type.equals("java.lang.String")){
					 
					paramKey = (String)param.get(propertyName);
					
					// The comparison with compareValue uses the value before any transcoding.
					if(paramKey != null && paramName.equals(propertyName) && !"".equals(paramKey) && paramKey.equals(compareValue)){
						
						if(!beforeEnc.equals("NO") && !afterEnc.equals("NO")){
							paramKey =	new String(((String)paramKey).getBytes(beforeEnc),afterEnc);
						}
						
						isIsEqualSql = isIsEqualSql.replace("#"+propertyName+"#", "'"+paramKey+"'");
						sb.append(isIsEqualSql);
					}		 
				} else if(type.equals("java.lang.Integer")){
					paramKey = (Integer)param.get(propertyName);
					
					if(paramKey != null && paramName.equals(propertyName) && ((Integer)paramKey > 0) && ((Integer)paramKey == Integer.parseInt(compareValue))){
						isIsEqualSql = isIsEqualSql.replace("#"+propertyName+"#", paramKey+"");				
						sb.append(isIsEqualSql);
					}
				}						
			}
			// for isEqual 종료
			
			// for isNotEqual
			List<Element> whereListisIsNotEqual = root2.getChildren("isNotEqual");
			
			// Numeric values must be positive and differ from compareValue; matching strings are
			// bound through a marker.
			for (Element isNotEqualElement : whereListisIsNotEqual) {
				propertyName = isNotEqualElement.getAttributeValue("property");
				String isIsEqualSql = isNotEqualElement.getValue();
				type = isNotEqualElement.getAttributeValue("type");
				compareValue = isNotEqualElement.getAttributeValue("compareValue");
				paramKey = null;
				
				if(type.equals("java.lang.Long")){
					paramKey = (Long)param.get(propertyName);
					if(paramKey != null && paramName.equals(propertyName) && ((Long)paramKey > 0L) && ((Long)paramKey != Long.parseLong(compareValue)) ){
						isIsEqualSql = isIsEqualSql.replace("#"+propertyName+"#", paramKey+"");				
						sb.append(isIsEqualSql);
					}
					
				} else if(type.equals("java.lang.String")){
					 
					paramKey = (String)param.get(propertyName);
					
					if(paramKey != null && paramName.equals(propertyName) && !"".equals(paramKey) && !paramKey.equals(compareValue)){
						
						if(!beforeEnc.equals("NO") && !afterEnc.equals("NO")){
							paramKey =	new String(((String)paramKey).getBytes(beforeEnc),afterEnc);
						}
						
						paramKey = CommonUtil.checkSQLinjectionAttack(String.valueOf(paramKey));
						isIsEqualSql = isIsEqualSql.replace("#"+propertyName+"#", bindMarker(paramKey));
						sb.append(isIsEqualSql);
					}		 
				} else if(type.equals("java.lang.Integer")){
					paramKey = (Integer)param.get(propertyName);
					
					if(paramKey != null && paramName.equals(propertyName) && ((Integer)paramKey > 0) && ((Integer)paramKey != Integer.parseInt(compareValue))){
						isIsEqualSql = isIsEqualSql.replace("#"+propertyName+"#", paramKey+"");				
						sb.append(isIsEqualSql);
					}
				}						
			}
			// for isNotEqual 종료
        }
		 
		// This local shadows the whereSql field, which keeps the raw XML for the next call.
		String whereSql = sb.toString();
		
		// for where쿼리
		for (Element element : paramElementList) {
        	
        	paramName = element.getAttributeValue("name");
        	paramType = element.getAttributeValue("type");
    		
        	if(paramName == null) paramName = "";
        	
        	beforeEnc = element.getAttributeValue("beforeEnc");
    		if(beforeEnc == null) beforeEnc = "NO";
    			
    		afterEnc = element.getAttributeValue("afterEnc");
    		if(afterEnc == null) afterEnc = "NO";    		    		

			for (Iterator paramList = param.entrySet().iterator(); paramList.hasNext();) {
				Map.Entry thisEntry = (Map.Entry) paramList.next();
				Object key = thisEntry.getKey();
				value = thisEntry.getValue();
				
				if(paramName.equals((String)key) && (whereSql.indexOf((String)key) > -1)){
					
					if(paramType.equals("java.lang.Long") || paramType.equals("java.lang.Integer")){
						if(value == null) value = "0";
						
						value =	Long.parseLong(CommonUtil.checkSQLinjectionAttack(String.valueOf(value)));			
						whereSql = whereSql.replace("#"+key+"#", value+"");
					} else if(paramType.equals("java.lang.String")){
						
						value = CommonUtil.checkSQLinjectionAttack(String.valueOf(value));
						
						if(!beforeEnc.equals("NO") && !afterEnc.equals("NO")){
							value =	new String(((String)value).getBytes(beforeEnc),afterEnc);
						}
						whereSql = whereSql.replace("#"+key+"#", bindMarker(value));
					}
				}
			}
		}
		// for where쿼리 종료
		
		System.out.println("listQuery:"+listQuery);
		System.out.println("countSql:"+countSql);
		System.out.println("staticQueryQuery:"+staticQueryQuery);
		System.out.println("whereSql:"+whereSql);
		System.out.println("lastWhereSql:"+staticQueryQuery+" "+whereSql);
		
		// The static part comes first, then the conditional fragments, joined by one space.
		returnQuery.put("lastWhereSql", staticQueryQuery+" "+whereSql);
		// Always empty here; resolveBindMarkers appends to it when the final SQL is assembled.
		returnQuery.put("objectIdArr", objectIdArr);
		
		return returnQuery;
	}   
    
	/**
	 * Counts rows for param by splicing the where clause into countSql and running it as a
	 * single-value query.
	 */
	public Integer queryForInt(HashMap param) throws Exception {
		
		HashMap whereQueryMap = getWhereQuery(param);
		
		List objectIdArr = (List)whereQueryMap.get("objectIdArr");
		
		System.out.println("objectIdArr.size:"+objectIdArr.size());
		
		// Markers are resolved only after the full statement is assembled, so the argument order
		// matches the order of the ? placeholders.
		String sql = this.countSql.replace("#whereQuery#", (String)whereQueryMap.get("lastWhereSql")).replace("\n", " ");
		sql = resolveBindMarkers(sql, objectIdArr);
		System.out.println("count_sql:"+sql);
		
		System.out.println("objectIdArr.toString():"+objectIdArr.toString());
		
		Object[] whereParam = new Object[objectIdArr.size()];
		for(int i=0; i<objectIdArr.size(); i++){
			whereParam[i] = objectIdArr.get(i);

		}
		
		for(int k=0; k<whereParam.length; k++){
			System.out.println("cout_sql_whereParam["+k+"]:"+whereParam[k]);
		}
		
		// queryForObject expects exactly one row; any other count makes JdbcTemplate throw.
		return this.jdbcTemplate.queryForObject(sql, whereParam, Integer.class);
	}
	
	/**
	 * Runs listQuery with the where clause and maps each row to a bean of class object; pageIndex
	 * is a zero-based row offset such as commonPageIndex returns.
	 */
	public List queryList(HashMap param, Integer pageIndex, Integer pageSize, Class object) throws Exception {

		HashMap whereQueryMap = getWhereQuery(param);
		List objectIdArr = (List)whereQueryMap.get("objectIdArr");
		
		System.out.println("objectIdArr.size:"+objectIdArr.size());
		
		int resultCnt = 0;
		String sql = "";
		
		Object whereParam[] = new Object[]{};
		if(this.funcIsPaging.equals("true")){
			
			if(this.funcDbtype.equals("oracle")){
				// The three paging ? come after every marker from listQuery, so their values are
				// appended after objectIdArr.
				String pageQuery = " SELECT  * "+
						"   FROM ( "+
						"\t   SELECT ROWNUM RNUM, ALL_LIST.* "+
						" \t     FROM           ( #listQuery# "+
						"         ) ALL_LIST "+
						" )  "+ 
						" WHERE  RNUM  > ? "+ 
						"  AND  RNUM <= ? + ? ";
				
				pageQuery = pageQuery.replace("#listQuery#", this.listQuery);
				
				sql = pageQuery.replace("#whereQuery#", (String)whereQueryMap.get("lastWhereSql")).replace("\n", " ");
				
				sql = resolveBindMarkers(sql, objectIdArr);
				whereParam = new Object[objectIdArr.size()+3];
				
				for(int i=0; i<objectIdArr.size(); i++){
					whereParam[i] = objectIdArr.get(i);
				}
				
				// With pageIndex 20 and pageSize 10 the window is RNUM > 20 and RNUM <= 30, which
				// selects rows 21 to 30.
				whereParam[objectIdArr.size()] = pageIndex;
				whereParam[objectIdArr.size()+1] = pageIndex;
				whereParam[objectIdArr.size()+2] = pageSize;
				
			} else if(this.funcDbtype.equals("mysql")){

				// LIMIT takes pageSize and OFFSET takes pageIndex, so 10 and 20 return rows 21 to
				// 30.
				String pageQuery = "#listQuery#"+		
						"  LIMIT ? OFFSET ?";
				
				pageQuery = pageQuery.replace("#listQuery#", this.listQuery);
				
				sql = pageQuery.replace("#whereQuery#", (String)whereQueryMap.get("lastWhereSql")).replace("\n", " ");	
				
				sql = resolveBindMarkers(sql, objectIdArr);
				whereParam = new Object[objectIdArr.size()+2];
				
				for(int i=0; i<objectIdArr.size(); i++){
					whereParam[i] = objectIdArr.get(i);
				}				
				
				whereParam[objectIdArr.size()] = pageSize;
				whereParam[objectIdArr.size()+1] = pageIndex;
			} else {
				// For other database types the template carries its own #startIndex# and
				// #nextIndex# text placeholders, filled inline with pageIndex and
				// pageIndex+pageSize.
				sql = this.listQuery.replace("#whereQuery#", (String)whereQueryMap.get("lastWhereSql")).replace("\n", " ");
				sql = sql.replace("#startIndex#", String.valueOf(pageIndex));
				sql = sql.replace("#nextIndex#", String.valueOf(pageIndex+pageSize));
				sql = resolveBindMarkers(sql, objectIdArr);
				
				whereParam = new Object[objectIdArr.size()];
				
				for(int i=0; i<objectIdArr.size(); i++){
					whereParam[i] = objectIdArr.get(i);
				}		
			}
			
		} else {
			// Without paging the whole list query runs with only the marker arguments.
			sql = this.listQuery.replace("#whereQuery#", (String)whereQueryMap.get("lastWhereSql")).replace("\n", " ");
			sql = resolveBindMarkers(sql, objectIdArr);
			
			whereParam = new Object[objectIdArr.size()];
			
			for(int i=0; i<objectIdArr.size(); i++){
				whereParam[i] = objectIdArr.get(i);
			}		
		}
		System.out.println("list_sql:"+sql);
		
		for(int k=0; k<whereParam.length; k++){
			System.out.println("list_sql_whereParam["+k+"]:"+whereParam[k]);
		}
		
		// BeanPropertyRowMapper fills the class's properties from columns with matching names.
		return this.jdbcTemplate.query(sql, whereParam, new BeanPropertyRowMapper(object));
	}	
	
	/**
	 * Registers a value and returns its marker; with two values already stored, the next call
	 * stores at index 2 and returns NUL, "2", NUL.
	 */
	private String bindMarker(Object value) {
		bindValues.add(value);
		return BIND_MARK + (bindValues.size() - 1) + BIND_MARK;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private String resolveBindMarkers(String sql, List args) {
		StringBuilder out = new StringBuilder();
		int pos = 0;
		int start;
		while ((start = sql.indexOf(BIND_MARK, pos)) > -1) {
			// Markers must come in pairs; an unpaired NUL leaves end at -1 and substring throws.
			int end = sql.indexOf(BIND_MARK, start + 1);
			out.append(sql, pos, start).append('?');
			args.add(bindValues.get(Integer.parseInt(sql.substring(start + 1, end))));
			pos = end + 1;
		}
		out.append(sql.substring(pos));
		return out.toString();
	}
	
	/**
	 * Returns keyWord unchanged when it is null or empty, or when the request is not a GET or GET
	 * re-decoding is switched off.
	 */
	public String searchWord(String keyWord, HttpServletRequest request) throws Exception {
		
		String tempKeyword = keyWord;
		
		String getEncoding = (String)globalProp.get("Globals.IS_GET_ENCODING");
		if(tempKeyword != null && !"".equals(tempKeyword)) {
			
			// On a GET request the property Globals.IS_GET_ENCODING must be set, otherwise equals
			// is called on null.
			if (request.getMethod().equalsIgnoreCase("GET") && getEncoding.equals("true")) {  
				// The characters are taken as ISO-8859-1 bytes and decoded again as UTF-8.
				tempKeyword = new String(tempKeyword.getBytes("8859_1"), "UTF-8");
			}
		}
		return tempKeyword;
	}	
	
	/**
	 * null or 0 gives the default of 10; any other value, negative included, passes through.
	 */
	public Integer commonPageSize(Integer pageSize) throws Exception {
		Integer rPageSize = 0;
		if(pageSize != null && pageSize != 0 ) {
			rPageSize = pageSize;
		} else {
			rPageSize = 10;
			
		}
		return rPageSize;
	}	
	
	/**
	 * Clamps the requested page to the last page: 95 rows at 10 per page give 10 pages, so a
	 * request for page 12 returns 10; null or 0 means page 1.
	 */
	public Integer commonStartPage(Integer startPage, Integer pageSize, Integer totalCount) throws Exception {

		if(startPage == null || startPage == 0) startPage = 1;
		
		int pageCount = (int)Math.ceil((double)totalCount / (double)pageSize); 

		Integer rStartPage = 0;
		// With totalCount 0 there are 0 pages, so the result is 0, which commonPageIndex again
		// treats as page 1.
		if(startPage > pageCount) {
			rStartPage = pageCount;
		} else {
			rStartPage = startPage; 
		}
		return rStartPage;
	}	
	
	/**
	 * Turns a 1-based page into a zero-based row offset: page 3 with size 10 gives 20; null or 0
	 * gives 0.
	 */
	public Integer commonPageIndex(Integer startPage, Integer pageSize) throws Exception {

		
		if(startPage == null || startPage == 0) startPage = 1;
		return (startPage-1) * pageSize;
	}	

	/**
	 * Result code "00" marks success, and failHeader uses "01" with the caller's message.
	 */
	public Header successHeader(Header header) {
		header.setResultCode("00");
		header.setResultMsg("success");
		return header;
	}
	
	public Header failHeader(Header header, String msg) {
		header.setResultCode("01");
		header.setResultMsg(msg);
		return header;
	}	
	
	@SuppressWarnings({ "unused", "static-access" })
	public void checkAuthApiKey(String authApiKey, HttpServletRequest request) throws Exception {
		if(this.funcIsCheckAuthKey.equals("true")){
			
			// getSession() creates an HTTP session when the request has none.
			WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
			OpenApiService openApiService = (OpenApiService)context.getBean("OpenApiService");
			
			// The key is looked up together with today's date, so the service can judge whether it
			// is still valid on that day.
			String curDay = CommonUtil.getDate(new Date(), "yyyy-MM-dd");
			OpenApiAuthKeyVO openApiAuthKeyVO = new OpenApiAuthKeyVO();
			
			openApiAuthKeyVO.setOpenApiAuthKey(authApiKey);
			openApiAuthKeyVO.setCurDay(curDay);
			
			openApiAuthKeyVO = openApiService.selectVaildAuthKey(openApiAuthKeyVO);
			
			if(openApiAuthKeyVO == null || openApiAuthKeyVO.getOpenApiAuthKey() == null){
				throw new Exception("Does not exist openApiAuthkey or expired openApiAuthkey");
			}
			
			// A null status is accepted; only a non-null status other than "1" is rejected.
			if(openApiAuthKeyVO.getStatus() != null){
				if(!"1".equals(openApiAuthKeyVO.getStatus())){
					throw new Exception("openApiAuthkey is not approval");		
				}
			}
		}
	}
	
	@SuppressWarnings({ "unused", "static-access" })
	public void saveLog(long startTime, long endTime, String authApiKey, HttpServletRequest request) throws Exception {
		if(authApiKey == null) authApiKey = "";
		
		WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		EgovIdGnrService openApiQosIdGnrService = (EgovIdGnrService)context.getBean("RFCOpenApiQosIdGnrService");
		OpenApiService openApiService = (OpenApiService)context.getBean("OpenApiService");
		
		OpenApiQosVO openApiQosVO = new OpenApiQosVO();
		
		// Every record gets a fresh id from the id generator bean before insertion.
		openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
		openApiQosVO.setOpenApiAuthKey(authApiKey);
		openApiQosVO.setStartTime(startTime);
		openApiQosVO.setEndTime(endTime);
		// The stored duration is endTime minus startTime, in whatever unit the caller uses for
		// both.
		openApiQosVO.setDifferenceTime(endTime - startTime);
		openApiQosVO.setServiceUrl(request.getRequestURI());
		openApiQosVO.setQueryString(request.getQueryString());
		openApiQosVO.setStatus("OK");
		openApiQosVO.setFailReason("");
		openApiQosVO.setRegDate(new Date());
		openApiQosVO.setUserIp(request.getRemoteAddr());
		
		openApiService.insertQos(openApiQosVO);
		
	}	
	
	@SuppressWarnings({ "unused", "static-access" })
	public void failLog(long startTime, long endTime, String authApiKey, HttpServletRequest request, String error) throws Exception {
		if(authApiKey == null) authApiKey = "";
		
		WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		EgovIdGnrService openApiQosIdGnrService = (EgovIdGnrService)context.getBean("RFCOpenApiQosIdGnrService");
		OpenApiService openApiService = (OpenApiService)context.getBean("OpenApiService");
		
		OpenApiQosVO openApiQosVO = new OpenApiQosVO();
		
		openApiQosVO.setQosSid(openApiQosIdGnrService.getNextLongId());
		openApiQosVO.setOpenApiAuthKey(authApiKey);
		openApiQosVO.setStartTime(startTime);
		openApiQosVO.setEndTime(endTime);
		openApiQosVO.setDifferenceTime(endTime - startTime);
		openApiQosVO.setServiceUrl(request.getRequestURI());
		openApiQosVO.setQueryString(request.getQueryString());
		openApiQosVO.setStatus("FAIL");
		openApiQosVO.setFailReason(error);
		openApiQosVO.setRegDate(new Date());
		openApiQosVO.setUserIp(request.getRemoteAddr());
		
		openApiService.insertQos(openApiQosVO);
		
	}		
}
