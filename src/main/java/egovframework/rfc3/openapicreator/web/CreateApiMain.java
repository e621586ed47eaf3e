/*
 * Reads a properties file and a service deploy XML, then uses Javassist to generate and write
 * class files for a JAX-RS resource. main loads the settings into the shared static apiProperty
 * and parses the XML. It then generates one entity class per apiServiceEntity entry and builds a
 * controller class extending CommonDAO. For each apiServiceFunc entry it generates a body class
 * and a response class, and for GET entries it also adds a resource method compiled from assembled
 * source text and annotated afterwards. Every generator writes to the directory named by
 * Globals.target.classes, so makeBuildProperties must run first.
 */
package egovframework.rfc3.openapicreator.web;

import egovframework.rfc3.openapicreator.util.ClassUtils;
import egovframework.rfc3.openapicreator.util.JavassitUtils;
import egovframework.rfc3.openapicreator.vo.ApiResourceVO;
import egovframework.rfc3.openapicreator.vo.ParamInfo;
import egovframework.rfc3.openapiuser.common.CommonDAO;
import egovframework.rfc3.openapiuser.common.CommonVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtField;
import javassist.CtMethod;
import javassist.CtNewConstructor;
import javassist.CtNewMethod;
import javassist.LoaderClassPath;
import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ClassFile;
import javassist.bytecode.ConstPool;
import javassist.bytecode.ParameterAnnotationsAttribute;
import javassist.bytecode.SignatureAttribute;
import javassist.bytecode.annotation.Annotation;
import javassist.bytecode.annotation.ArrayMemberValue;
import javassist.bytecode.annotation.StringMemberValue;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

/**
 * <p> CreateApi main class </p>
 *     properties 파일을 읽어서 소스 생성
 */
public class CreateApiMain {

	/**
	 * Shared by every static method here: main reads Globals.RootPath from it and each generator
	 * reads Globals.target.classes. Until makeBuildProperties succeeds it is empty, so those
	 * lookups return null.
	 */
	static Properties apiProperty = new Properties();
	
	
	
	/**
	 * Loads the file at propertyFilePath into apiProperty. A missing or unreadable file is only
	 * printed, not thrown, so main carries on with whatever keys were loaded. A second call merges
	 * keys, with later values replacing earlier ones.
	 */
	public static void makeBuildProperties(String propertyFilePath) {
		
		FileInputStream fis = null;
		try  {
			fis = new FileInputStream(propertyFilePath);
			System.out.println("makeBuildProperties Loading..");
			apiProperty.load(fis);
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the stream even when load fails part way.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static void main(String[] args) {

		try {

			//application proeprty 파일과 디플로이 파일을 설정해야함
			 if(args.length!=2){
				// Expects exactly two arguments, the properties file path and the service code;
				// any other count exits with status 0 before anything is generated.
				System.out.println("Error : Empty properties file and service cd");
				System.exit(0);
				
			}

			
			System.out.println("inputed properties file path:"+args[0]);
			System.out.println("inputed api service cd:"+args[1]);
			
			
			// The service code becomes the deploy file name, e.g. "ABC" gives "ABC_deploy.xml".
			String fileName = args[1]+"_deploy.xml";
			String propertyFilePath = args[0];
			
			makeBuildProperties(propertyFilePath);
			SAXBuilder parser = new SAXBuilder();
			parser.setValidation(false);
			parser.setIgnoringElementContentWhitespace(true);
			// do not resolve external entities or DTDs in the deploy file
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// ==== OPEN API CREATOR Property S ====//
			String rootPath = apiProperty.getProperty("Globals.RootPath");
			System.out.println("rootPath:"+rootPath);
			
			// Splitting on underscores and taking the first piece recovers the code:
			// "ABC_deploy.xml" gives "ABC". A code that itself contains an underscore, such as
			// "A_B", would yield only "A".
			String[] queryIdArry = fileName.split("[_]"); 
			Document doc = parser.build(new File(rootPath +"/WEB-INF/autoapi_config/xml/service/"+queryIdArry[0]+"_deploy.xml"));
			
			Element root = doc.getRootElement() ;
			// getChildText returns null when the child element is absent, and these values are
			// later concatenated into class names and annotation values.
			String apiServceCd = root.getChildText("apiServceCd");
			String apiServiceDefaultUrl = root.getChildText("apiServiceDefaultUrl");
			String apiPackageFullName = root.getChildText("apiPackageFullName");

			// ==== API Entity generation S ==== //
			Element apiServiceEntity = root.getChild("apiServiceEntity");

			// Each <list> under apiServiceEntity becomes one entity class, written out before the
			// controller is built.
			List<Element> entityList = apiServiceEntity.getChildren("list");
			for(Element element : entityList){
				String entityName = element.getChildText("entityName");
				Element propertyList = element.getChild("propertyList");
				List<Element> propertyLists = propertyList.getChildren("property");
				createEntityClass(apiPackageFullName,entityName,propertyLists);
			}
			// ==== API Entity generation E ==== //
			Element apiServiceFunc = root.getChild("apiServiceFunc");

			String simpleClassName = ClassUtils.getSimpleClassName(apiServceCd) + "Controller";
			String className = apiPackageFullName + "." + simpleClassName;
			// ClassPool.getDefault is a single shared pool, so every class made here and in the
			// generators lives in one pool. That is how the compiled GET source can resolve the
			// body and response classes by name. writeFile freezes a class, and Javassist refuses
			// makeClass for a name whose class is already frozen, so a repeated class name across
			// entries is expected to fail.
			ClassPool pool = ClassPool.getDefault();
			// Adds the class loader that loaded CommonDAO so pool.get can find it and the other
			// application classes.
			pool.appendClassPath(new LoaderClassPath(CommonDAO.class.getClassLoader()));
			// Lets generated source name java.util types unqualified; the GET method source
			// declares its result as plain "List".
			pool.importPackage("java.util");
			final CtClass superclass = pool.get("egovframework.rfc3.openapiuser.common.CommonDAO");
			CtClass c = pool.makeClass(className);
			// The generated GET source calls setJdbcTemplate, setFuncXmlConfig, checkAuthApiKey,
			// queryForInt, queryList, saveLog, failLog and the paging and header helpers
			// unqualified, so they must resolve through this superclass or compilation fails.
			c.setSuperclass(superclass);

			String dirName = apiProperty.getProperty("Globals.target.classes");
			System.out.println("target class directory name:"+dirName);
			
			ClassFile ccFile = c.getClassFile();
			// Every generated class is a Java 8 class file, as the program's are: Spring's scan reads no newer ones.
			ccFile.setMajorVersion(ClassFile.JAVA_8);
			ConstPool constPool = ccFile.getConstPool();
			// Both class-level annotations, @Produces for XML and JSON and @Path set to
			// apiServiceDefaultUrl, go into one runtime-visible attribute.
			AnnotationsAttribute attr = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
			Annotation annot = new Annotation("javax.ws.rs.Produces", constPool);
			
			ArrayMemberValue arrayMemberValue = new ArrayMemberValue(constPool);
			arrayMemberValue.setValue(new StringMemberValue[]{new StringMemberValue("application/xml", constPool),new StringMemberValue("application/json", constPool)});
			annot.addMemberValue("value",arrayMemberValue);
			attr.addAnnotation(annot);

			annot = new Annotation("javax.ws.rs.Path", constPool);
			annot.addMemberValue("value", new StringMemberValue(apiServiceDefaultUrl, constPool));
			attr.addAnnotation(annot);
			ccFile.addAttribute(attr);

			// Gives the controller an explicit public no-argument constructor.
			CtConstructor constructor = CtNewConstructor.make("public "+ simpleClassName +"() {}",c);
			c.addConstructor(constructor);

			//getFunc
			List<Element> funcList = apiServiceFunc.getChildren("list");

			// For every function entry, the body and response classes are generated regardless of
			// its method. A resource method is added only when funcMethod is exactly "GET", so
			// other methods produce classes but no endpoint. A missing funcMethod makes equals
			// throw, which ends in the outer catch.
			for(Element element : funcList){
				String funcName = element.getChildText("funcName");
				String funcMethod = element.getChildText("funcMethod");
				String funcDataSourceBeanId = element.getChildText("funcDataSourceBeanId");
				String funcBodyListClassName = element.getChildText("funcBodyListClassName");
				String funcResponseListClassName = element.getChildText("funcResponseListClassName");
				Element funcResponseListClassNameElement = element.getChild("funcResponseListClassName");
				// getChild returns null when funcResponseListClassName is missing, so this entry
				// then fails with an exception caught below.
				String collectionTypeClassFullName = funcResponseListClassNameElement.getAttributeValue("collectionTypeClassFullName");
				String funcPath = element.getChildText("funcPath");

				Element paramElement = element.getChild("paramList");
				List<Element> paramElementList = paramElement.getChildren("param");
				ApiResourceVO apiResourceVO = new ApiResourceVO();
				apiResourceVO.setApiPackageFullName(apiPackageFullName);
				apiResourceVO.setApiServceCd(apiServceCd);
				apiResourceVO.setCollectionTypeClassFullName(collectionTypeClassFullName);
				apiResourceVO.setFuncBodyListClassName(funcBodyListClassName);
				apiResourceVO.setFuncDataSourceBeanId(funcDataSourceBeanId);
				apiResourceVO.setFuncName(funcName);
				apiResourceVO.setFuncResponseListClassName(funcResponseListClassName);
				apiResourceVO.setParamElementList(paramElementList);
				apiResourceVO.setMethodType(funcMethod);
				apiResourceVO.setFuncPath(funcPath);
				
				// Both classes must exist in the pool before createGETMethod compiles source that
				// instantiates them by name.
				createRequestBodyClass(apiResourceVO);
				createResponseClass(apiPackageFullName, funcResponseListClassName, funcBodyListClassName);
				
				if (funcMethod.equals("GET")) {
					createGETMethod(c, constPool, apiResourceVO);
				} 
				
			}
			
			// Written only after every method has been added; the class file lands under dirName
			// in its package directories.
			c.writeFile(dirName);
			
			
		} catch (Exception e) { 
			// Any failure is printed and main returns without the success line. Class files
			// already written by earlier generators remain on disk.
			e.printStackTrace();
			System.out.println(e.getMessage());
			return;
		} 
		
		System.out.println("#### Open Api has been created successfully ######### ");
	}
	/**
	 * Assembles the method's Java source as text, compiles it against controller c, attaches the
	 * JAX-RS annotations and adds it. Parameters are the XML-declared ones in order, followed by
	 * request, startPage, pageSize and authApiKey. For one param id of type java.lang.String, the
	 * signature becomes (java.lang.String id, javax.servlet.http.HttpServletRequest request,
	 * java.lang.Integer startPage, java.lang.Integer pageSize, java.lang.String authApiKey).
	 */
	static void createGETMethod(CtClass c, ConstPool constPool, ApiResourceVO apiResourceVO)
			throws Exception {
		
		String responseClassName = apiResourceVO.getApiPackageFullName() + "." + apiResourceVO.getFuncResponseListClassName();
		String responseHeaderClassName ="egovframework.rfc3.openapiuser.common.Header";
		String responseBodyClassName =apiResourceVO.getApiPackageFullName() + "." + apiResourceVO.getFuncBodyListClassName();
		String resourceName = apiResourceVO.getFuncName();

		StringBuilder srcSB = new StringBuilder();
		srcSB.append("public ");
		srcSB.append(responseClassName);
		srcSB.append(" ");
		srcSB.append(resourceName);
		srcSB.append("(");

		// One ParamInfo per <param>. Only those with a "default" attribute carry a default value,
		// which later becomes @DefaultValue.
		ParamInfo[] paramInfos = new ParamInfo[apiResourceVO.getParamElementList().size()];
		int k = 0;
		for(Element element : apiResourceVO.getParamElementList()){
			String paramName = element.getAttributeValue("name");
			String paramType = element.getAttributeValue("type");
			String paramDefaultValue = element.getAttributeValue("default");
			if(paramDefaultValue !=null){
				paramInfos[k] = new ParamInfo("QueryParam", paramType, paramName ,paramDefaultValue);
			}else{
				paramInfos[k] = new ParamInfo("QueryParam", paramType, paramName);
			}
			k++;
		}

		ParamInfo[] paramWithPagingInfos = paramInfos;
		if(apiResourceVO.getParamElementList() !=null){
			ParamInfo[] tempParamInfos = new ParamInfo[paramWithPagingInfos.length + 4];
			// The declared params are copied first, so index i here matches parameter i of the
			// compiled method, which addMethodAnnotations relies on.
			System.arraycopy(paramInfos, 0, tempParamInfos, 0, paramWithPagingInfos.length);
			tempParamInfos[paramWithPagingInfos.length] = new ParamInfo("Context", "javax.servlet.http.HttpServletRequest", "request");
			tempParamInfos[paramWithPagingInfos.length +1 ] = new ParamInfo("QueryParam", "java.lang.Integer", "startPage" ,"1");
			tempParamInfos[paramWithPagingInfos.length +2 ] = new ParamInfo("QueryParam", "java.lang.Integer", "pageSize" ,"10");
			tempParamInfos[paramWithPagingInfos.length +3 ] = new ParamInfo("QueryParam", "java.lang.String", "authApiKey");
			paramWithPagingInfos =  tempParamInfos;
		}else{
			paramWithPagingInfos = new ParamInfo[4];
			paramWithPagingInfos[0] = new ParamInfo("Context", "javax.servlet.http.HttpServletRequest", "request");
			paramWithPagingInfos[1] = new ParamInfo("QueryParam", "java.lang.Integer", "startPage" ,"1");
			paramWithPagingInfos[2] = new ParamInfo("QueryParam", "java.lang.integer", "pageSize" ,"10");
			paramWithPagingInfos[3] = new ParamInfo("QueryParam", "java.lang.String", "authApiKey");
		}
		
		if (paramWithPagingInfos != null) {
			boolean isFirstParam = true;
			// Writes a comma before every parameter except the first.
			for (ParamInfo tmpVO : paramWithPagingInfos) {
				if (isFirstParam)
					isFirstParam = false;
				else
					srcSB.append(", ");
				srcSB.append(tmpVO.getParamTypeName());
				srcSB.append(" ");
				srcSB.append(tmpVO.getParamName());
			}
		}
		srcSB.append(")");
		srcSB.append(" {\n");
		// header, body and resultReponse are created before the try, so a response object is
		// returned even when the query fails.
		srcSB.append("\t"+responseHeaderClassName+" header = new "+responseHeaderClassName+"();\n");
		srcSB.append("\t"+responseBodyClassName+" body =new "+responseBodyClassName+"();\n");
		srcSB.append("\t"+responseClassName+" resultReponse =new "+responseClassName+"();\n");

		srcSB.append("\tlong startTime = java.lang.System.currentTimeMillis();\n");
		srcSB.append("\tjava.util.HashMap paramMap = new java.util.HashMap() ;\n");
		// Only the declared params go into paramMap, keyed by their own names, e.g.
		// paramMap.put("id", id). request, paging and authApiKey are excluded.
		if (paramInfos != null) {
			for (int i = 0; i < paramInfos.length; i++) {
				srcSB.append("\tparamMap.put(\""+paramInfos[i].getParamName()+"\", " +paramInfos[i].getParamName() +");\n");
			}
		}

		srcSB.append("\ttry {\n");
		srcSB.append("\n");
		// The data-source bean id and a "serviceCd.funcName" key, e.g. "ABC.getList", are passed
		// to inherited methods before any query runs.
		srcSB.append("\t\tsetJdbcTemplate(\""+apiResourceVO.getFuncDataSourceBeanId()+"\");\n");
		srcSB.append("\t\tsetFuncXmlConfig(\""+apiResourceVO.getApiServceCd()+"." +apiResourceVO.getFuncName()+"\");\n");
		srcSB.append("\t\tcheckAuthApiKey(authApiKey,request);\n");
		srcSB.append("\n");
		// The order matters: totalCount feeds commonStartPage, and the page size and start page
		// stored in body feed commonPageIndex. Those stored values then bound queryList, which
		// maps rows to the collection type class.
		srcSB.append("\t\tjava.lang.Integer totalCount=queryForInt(paramMap) ;\n");
		srcSB.append("\t\tbody.setTotalCount(totalCount);\n");
		srcSB.append("\t\tbody.setPageSize(commonPageSize(pageSize));\n");
		srcSB.append("\t\tbody.setStartPage(commonStartPage(startPage,body.getPageSize(),totalCount));\n");
		srcSB.append("\t\tbody.setPageIndex(commonPageIndex(body.getStartPage(),body.getPageSize()));\n");
		srcSB.append("\t\tList list = queryList(paramMap, body.getPageIndex(),body.getPageSize(), " + apiResourceVO.getCollectionTypeClassFullName() + ".class);\n");
		srcSB.append("\t\tbody.setCollection(list);\n");
		srcSB.append("\t\theader=successHeader(header);\n");
		srcSB.append("\t\tlong endTime = java.lang.System.currentTimeMillis();\n");
		srcSB.append("\t\tsaveLog(startTime,endTime, authApiKey, request);\n");
		srcSB.append("\t} catch(Exception e) {\n");
		// failLog sits in its own try so a logging failure cannot stop failHeader from marking the
		// response as failed.
		srcSB.append("\ttry {\n");
		srcSB.append("\t\tfailLog(startTime,  java.lang.System.currentTimeMillis(), authApiKey, request, e.getMessage());\n");
		srcSB.append("\t} catch (Exception e) {}\n");
		srcSB.append("\t\te.printStackTrace();\n");
		srcSB.append("\t\theader=failHeader(header,e.getMessage());\n");
		srcSB.append("\t}\n");
		srcSB.append("\n");
		srcSB.append("\tresultReponse.setHeader(header);\n");
		srcSB.append("\tresultReponse.setBody(body);\n");
		srcSB.append("\treturn resultReponse;\n");
		srcSB.append(" } ");


		// Compiles the assembled text; every class it names must already be resolvable through the
		// pool.
		CtMethod m = CtNewMethod.make(srcSB.toString(),c);
		// Annotations are attached after compilation, because parameter annotations are sized from
		// the compiled method's parameter list.
		addMethodAnnotations(constPool, m, apiResourceVO, paramWithPagingInfos);
		c.addMethod(m);
		
		
	}

	
	static void createEntityClass(String apiPackageFullName, String entityName, List<Element> propertyLists)throws Exception {

		ClassPool pool = ClassPool.getDefault();
		String className = apiPackageFullName +"." + ClassUtils.getSimpleClassName(entityName);
		CtClass c = pool.makeClass(className);
		String dirName = apiProperty.getProperty("Globals.target.classes");

		ClassFile ccFile = c.getClassFile();
		ccFile.setMajorVersion(ClassFile.JAVA_8);
		ConstPool constPool = ccFile.getConstPool();
		AnnotationsAttribute attr = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
		Annotation annot = new Annotation("javax.xml.bind.annotation.XmlRootElement", constPool);
		annot.addMemberValue("name", new StringMemberValue(entityName,constPool));
		attr.addAnnotation(annot);
		ccFile.addAttribute(attr);

		CtConstructor constructor = CtNewConstructor.make("public "+ ClassUtils.getSimpleClassName(entityName) +"() {}",c);
		c.addConstructor(constructor);
		
		for(Element element : propertyLists){
			String typeName = element.getAttributeValue("type");
			String fieldName = element.getAttributeValue("name");
			CtField f = CtField.make("private " + typeName + " " + fieldName + ";", c);
			c.addField(f);
			CtMethod m = CtNewMethod.make("public " + typeName + " " + ClassUtils.getGetMethodName(fieldName) + "()" +
					" { return this." + fieldName + "; }", c);
			c.addMethod(m);
			m = CtNewMethod.make("public void " + ClassUtils.getSetMethodName(fieldName) + "(" + typeName + " " + fieldName + ")" +
					" { this." + fieldName + " = " + fieldName + "; }", c);
			c.addMethod(m);
		}
		c.writeFile(dirName);
	}
	
	/**
	 * Generates the body class named by funcBodyListClassName, extending CommonVO and serialized
	 * as root element "body". It holds one raw java.util.Collection field that the GET method
	 * fills with query rows.
	 */
	static void createRequestBodyClass(ApiResourceVO apiResourceVO)throws Exception {

		
		String className = apiResourceVO.getApiPackageFullName() +"." + apiResourceVO.getFuncBodyListClassName();
		String xmlElementWrapperName = "data";
		String dirName = apiProperty.getProperty("Globals.target.classes");
		ClassPool pool = ClassPool.getDefault();
		String xmlElementName = "list";

		pool.appendClassPath(new LoaderClassPath(CommonVO.class.getClassLoader()));
		final CtClass superclass = pool.get("egovframework.rfc3.openapiuser.common.CommonVO");
		CtClass c = pool.makeClass(className);
		c.setSuperclass(superclass);
		
		ClassFile ccFile = c.getClassFile();
		ccFile.setMajorVersion(ClassFile.JAVA_8);
		ConstPool constPool = ccFile.getConstPool();
		AnnotationsAttribute attr = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
		Annotation annot = new Annotation("javax.xml.bind.annotation.XmlRootElement", constPool);
		annot.addMemberValue("name", new StringMemberValue("body",constPool));
		attr.addAnnotation(annot);
		ccFile.addAttribute(attr);

		CtConstructor constructor = CtNewConstructor.make("public "+ apiResourceVO.getFuncBodyListClassName() +"() {}",c);
		c.addConstructor(constructor);

		// create field
		String typeName = apiResourceVO.getCollectionTypeClassFullName();
		CtField f = CtField.make("private java.util.Collection collection;", c);
		f.getSignature();
		// The generic signature records the element type that the raw descriptor lacks, e.g.
		// "com.x.Item" gives "Ljava/util/List<Lcom/x/Item;>;".
		SignatureAttribute signatureAttribute = new SignatureAttribute(constPool, "Ljava/util/List<L"+typeName.replace(".", "/")+";>;");
		f.getFieldInfo().addAttribute(signatureAttribute);
		c.addField(f);
		CtMethod m = CtNewMethod.make("public java.util.Collection getCollection() { return this.collection; }", c);

		// The getter's signature declares Collection of the same element type, so JAXB can see
		// what each item is.
		SignatureAttribute signatureAttribute2 = new SignatureAttribute(constPool, "()Ljava/util/Collection<L"+typeName.replace(".", "/")+";>;");
		m.getMethodInfo().addAttribute(signatureAttribute2);
		
		//@XmlElementWrapper, @XmlElement
		AnnotationsAttribute attr2 = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
		Annotation annot2 = new Annotation("javax.xml.bind.annotation.XmlElementWrapper", constPool);
		annot2.addMemberValue("name", new StringMemberValue(xmlElementWrapperName,constPool));
		attr2.addAnnotation(annot2);
		annot2 = new Annotation("javax.xml.bind.annotation.XmlElement", constPool);
		annot2.addMemberValue("name", new StringMemberValue(xmlElementName,constPool));
		attr2.addAnnotation(annot2);
		m.getMethodInfo().addAttribute(attr2);
		c.addMethod(m);
		// The setter carries no annotations; the generated GET method calls it as
		// body.setCollection(list).
		m = CtNewMethod.make("public void setCollection(java.util.Collection collection) { this.collection = collection; }", c);
		c.addMethod(m);
		
		c.writeFile(dirName);
	}

	/**
	 * create response class
	 * @throws Exception 
	 */
	static void createResponseClass(String apiPackageFullName, String funcResponseListClassName,String funcBodyListClassName) throws Exception  {
		
		
		// The response class serializes as root element "rfcOpenApi", with propOrder putting
		// header before body.
		String className = apiPackageFullName +"." + funcResponseListClassName;
		String dirName = apiProperty.getProperty("Globals.target.classes");
		
		ClassPool pool = ClassPool.getDefault();

		CtClass c = pool.makeClass(className);

		ClassFile ccFile = c.getClassFile();
		ccFile.setMajorVersion(ClassFile.JAVA_8);
		ConstPool constPool = ccFile.getConstPool();
		AnnotationsAttribute attr = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
		Annotation annot = new Annotation("javax.xml.bind.annotation.XmlRootElement", constPool);
		annot.addMemberValue("name", new StringMemberValue("rfcOpenApi",constPool));
		attr.addAnnotation(annot);
		//@XmlType
		annot = new Annotation("javax.xml.bind.annotation.XmlType", constPool);
		ArrayMemberValue arrayMemberValue = new ArrayMemberValue(constPool);
		arrayMemberValue.setValue(new StringMemberValue[]{new StringMemberValue("header", constPool),new StringMemberValue("body", constPool)});
		annot.addMemberValue("propOrder",arrayMemberValue);
		attr.addAnnotation(annot);
		ccFile.addAttribute(attr);

		CtConstructor constructor = CtNewConstructor.make("public "+ funcResponseListClassName +"() {}",c);
		c.addConstructor(constructor);
		
		
		// The GET method source calls setHeader and setBody on this class, so the header and body
		// properties added here must match those calls.
		JavassitUtils.addFieldMethod(c,"egovframework.rfc3.openapiuser.common.Header","header","header");
		JavassitUtils.addFieldMethod(c,apiPackageFullName+"."+funcBodyListClassName,"body","body");

		c.writeFile(dirName);
	
	}

	static void addMethodAnnotations(ConstPool constPool, CtMethod m, ApiResourceVO apiResourceVO, ParamInfo[] paramInfos) throws Exception {

		String methodType = apiResourceVO.getMethodType();
		AnnotationsAttribute attr = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);

		// The method type is appended verbatim, so "GET" becomes javax.ws.rs.GET.
		Annotation annot = new Annotation("javax.ws."+ "rs"+"." + methodType, constPool);
		attr.addAnnotation(annot);
		
		annot = new Annotation("javax.ws."+ "rs"+".Path", constPool);
		annot.addMemberValue("value", new StringMemberValue(apiResourceVO.getFuncPath(), constPool));
		attr.addAnnotation(annot);
		m.getMethodInfo().addAttribute(attr);

		
		// The count comes from the compiled method, and paramInfos is indexed up to it, so both
		// must describe the same parameters in the same order.
		int paramLength = m.getParameterTypes().length;
		Annotation[][] paramAnnotations = new Annotation[paramLength][];

		for(int i = 0; i < paramLength; i++) {
			ParamInfo paramInfo = paramInfos[i];

			List paramAnnotationList = new ArrayList();

			if (paramInfo.getParamDefaultValue() != null) {
				Annotation anno = new Annotation("javax.ws.rs" + ".DefaultValue", constPool);
				anno.addMemberValue("value", new StringMemberValue( paramInfo.getParamDefaultValue(), constPool));
				paramAnnotationList.add(anno);
			}

			Annotation anno = null;

			// The match ignores case, so any parameter named request in any casing gets the
			// javax.ws.rs.core prefix and no value member.
			if (paramInfo.getParamName().equalsIgnoreCase("request")) {
				anno = new Annotation("javax.ws."+ "rs"+".core."+paramInfo.getTypeName(),constPool);
			}else{
				anno = new Annotation("javax.ws."+ "rs"+"."+paramInfo.getTypeName(),constPool);
			}
			if(!paramInfo.getParamName().equalsIgnoreCase("request")){
				anno.addMemberValue("value", new StringMemberValue( paramInfo.getParamName(), constPool));
			}
			paramAnnotationList.add(anno);

			paramAnnotations[i] = new Annotation[paramAnnotationList.size()];
			paramAnnotationList.toArray(paramAnnotations[i]);
		}

		// One runtime-visible attribute holds an annotation array for each parameter position,
		// attached to the method info.
		ParameterAnnotationsAttribute paramAnnotationsAttribute = new ParameterAnnotationsAttribute(
				constPool, ParameterAnnotationsAttribute.visibleTag);
		paramAnnotationsAttribute.setAnnotations(paramAnnotations);
		m.getMethodInfo().addAttribute(paramAnnotationsAttribute);

	}

	

	

}
