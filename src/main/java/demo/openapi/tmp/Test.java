/*
 * Generates a Spring controller class at run time with Javassist and writes its class file to
 * disk. It creates the class restopenapi.test.Hsc6685_2 and marks it with @Controller and
 * @Service. It gives the class a public no-arg constructor and an egovMessageSource field injected
 * through @Resource. It adds a getTest method mapped with @RequestMapping that returns a fixed
 * view path. TestManager loads the written class back by the same name from the same directory.
 */
package demo.openapi.tmp;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtField;
import javassist.CtMethod;
import javassist.CtNewConstructor;
import javassist.CtNewMethod;
import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ClassFile;
import javassist.bytecode.ConstPool;
import javassist.bytecode.annotation.Annotation;
import javassist.bytecode.annotation.ArrayMemberValue;
import javassist.bytecode.annotation.StringMemberValue;

public class Test {

	public static void main(String[] args) throws Exception {
		ClassPool pool = ClassPool.getDefault();
		// The simple name feeds the package-qualified class name, the @Service value and the
		// constructor source, so all three stay in step.
		String simpleClassName = "Hsc6685_2";
		String className = "restopenapi.test."+simpleClassName;
		try {
			// Class를 하나 만들자.
			CtClass c = pool.makeClass(className);
			// writeFile puts the class under this directory in folders that follow the package,
			// giving restopenapi/test/Hsc6685_2.class.
			String dirName = "C://rfc_egov_framework/workspace/RFC3/src/main/webapp/WEB-INF/wsdl";

			//////////////////////////// annotation을 이용해서 클래스 선언부분 구성하기 ////////////////////////////
			ClassFile ccFile = c.getClassFile();
			ConstPool constPool = ccFile.getConstPool();
			
			// @Controller 만들기 start
			AnnotationsAttribute classAttr = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
			Annotation classAnnot = new Annotation("org.springframework.stereotype.Controller", constPool);
			classAttr.addAnnotation(classAnnot);
			ccFile.addAttribute(classAttr);
			// @Controller 만들기 end
			
			// @Service 만들기 start
			classAnnot = new Annotation("org.springframework.stereotype.Service", constPool);
			// The bean name becomes the simple class name plus _Service, here Hsc6685_2_Service.
			classAnnot.addMemberValue("value", new StringMemberValue( simpleClassName+ "_Service", constPool));
			classAttr.addAnnotation(classAnnot);
			// ClassFile.addAttribute replaces an attribute of the same name, so this second call
			// leaves one annotations attribute that holds both @Controller and @Service.
			ccFile.addAttribute(classAttr);
			// @Service 만들기 end
			//////////////////////////// annotation을 이용해서 클래스 선언부분 구성하기  END ////////////////////////////
			
			//생성자 만들기
			CtConstructor constructor = CtNewConstructor.make("public " + simpleClassName + "() {}", c);
			c.addConstructor(constructor);
			
			//////////////////////////// EgovMessageSource 속성 추가 /////////////////////////////
			AnnotationsAttribute fieldAttr = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
			Annotation fieldAnnot = new Annotation("javax.annotation.Resource", constPool);
			fieldAnnot.addMemberValue("name", new StringMemberValue("egovMessageSource", constPool));
			fieldAttr.addAnnotation(fieldAnnot);
			// 하나를 만들자.
			CtField field = CtField.make("egovframework.rfc3.common.util.EgovMessageSource egovMessageSource;", c);
			field.getFieldInfo2().addAttribute(fieldAttr);
			c.addField(field);
			//////////////////////////// EgovMessageSource 속성 추가 END /////////////////////////////
			
			//////////////////////////// @RequestMapping 을 걸어주자 //////////////////////////// 
			AnnotationsAttribute methodAttr = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
			Annotation methodAnnot = new Annotation("org.springframework.web.bind.annotation.RequestMapping", constPool);
			ArrayMemberValue arrayMemberValue = new ArrayMemberValue(constPool);
			// The mapping value is an array holding one URL pattern, /hscTest.*.
			arrayMemberValue.setValue(new StringMemberValue[] { new StringMemberValue( "/hscTest.*", constPool) });
			methodAnnot.addMemberValue("value", arrayMemberValue);
			methodAttr.addAnnotation(methodAnnot);
			// 하나를 만들자.
			CtMethod m = CtNewMethod.make("public java.lang.String getTest(egovframework.rfc3.board.vo.BoardVO  boardVO, javax.servlet.http.HttpServletRequest request) throws java.lang.Exception { String url=\"rfc3/user/openapi/list_xml\"; return url; }", c);
			// The attribute uses the class's own constant pool, which is required for annotations
			// attached to its members.
			m.getMethodInfo().addAttribute(methodAttr);
			c.addMethod(m);
			//RequestMapping END
			
			c.writeFile(dirName);
		} catch (Exception e) {
			// The class name in the message tells which generated class failed, and the cause is
			// kept.
			throw new Exception("[" + className + "] ResponseClass를 생성하는 중 문제가 발생했습니다.", e);
		}
		

	}

}
