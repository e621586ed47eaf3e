/*
 * Generates the JAX-RS resource class demo.openapi.Hsc6685_3 with Javassist and writes it under
 * target/classes. The class gets @Path("/hsc") and @Produces("text/plain"), a public no-arg
 * constructor, and getTest under @GET and @Path("/hscRestTest"). With these, a GET to
 * /hsc/hscRestTest calls getTest, which returns a fixed string. A plain sayHello method is added
 * as well.
 */
package demo.openapi.tmp;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtMethod;
import javassist.CtNewConstructor;
import javassist.CtNewMethod;
import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ClassFile;
import javassist.bytecode.ConstPool;
import javassist.bytecode.annotation.Annotation;
import javassist.bytecode.annotation.ArrayMemberValue;
import javassist.bytecode.annotation.StringMemberValue;

public class Test2 {

	public static void main(String[] args) throws Exception {
		ClassPool pool = ClassPool.getDefault();

		String simpleClassName = "Hsc6685_3";
		 String className = "demo.openapi."+simpleClassName;
		try {
			// Class를 하나 만들자.
			CtClass c = pool.makeClass(className);
			// The class file lands in demo/openapi below this folder, beside the compiled classes
			// of the same package.
			String dirName = "C://rfc_egov_framework/workspace/RFC3/target/classes/";

			//////////////////////////// annotation을 이용해서 클래스 선언부분 구성하기 ////////////////////////////
			ClassFile ccFile = c.getClassFile();
			ConstPool constPool = ccFile.getConstPool();
			
			// @Path 만들기 start
			AnnotationsAttribute classAttr = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
			Annotation classAnnot = new Annotation( "javax.ws.rs.Path", constPool);
			classAnnot.addMemberValue("value", new StringMemberValue( "/hsc", constPool));
			classAttr.addAnnotation(classAnnot);
			// @Path 만들기 end
			
			// @Produces 만들기 start
			classAnnot = new Annotation( "javax.ws.rs.Produces", constPool);
			ArrayMemberValue arrayMemberValue = new ArrayMemberValue(constPool); 
			// @Produces takes a string array, so the single media type text/plain is wrapped in an
			// ArrayMemberValue.
			arrayMemberValue.setValue(new StringMemberValue[] {  new StringMemberValue("text/plain", constPool)  });

			 classAnnot.addMemberValue("value", arrayMemberValue);
			 
			// @Produces 만들기 end
			classAttr.addAnnotation(classAnnot);			 
			// One attribute holds both class annotations, so a single addAttribute call attaches
			// @Path and @Produces together.
			ccFile.addAttribute(classAttr);
			
			//////////////////////////// annotation을 이용해서 클래스 선언부분 구성하기  END ////////////////////////////
			
			//생성자 만들기
			CtConstructor constructor = CtNewConstructor.make("public " + simpleClassName + "() {}", c);
			c.addConstructor(constructor);
			

			
			//////////////////////////// GET 을 걸어주자 //////////////////////////// 
			AnnotationsAttribute methodAttr = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
			Annotation methodAnnot = new Annotation("javax.ws.rs.GET", constPool);
			methodAttr.addAnnotation(methodAnnot);
			
			// The method attribute gets a second annotation, so getTest carries both @GET and its
			// own @Path, which extends the class path.
			methodAnnot = new Annotation("javax.ws.rs.Path", constPool);
			methodAnnot.addMemberValue("value", new StringMemberValue( "/hscRestTest", constPool));
			methodAttr.addAnnotation(methodAnnot);
			CtMethod m = CtNewMethod.make("public java.lang.String getTest() throws java.lang.Exception { String url=\"rfc3/user/openapi/list_xml\"; return url; }", c);
			m.getMethodInfo().addAttribute(methodAttr);
			c.addMethod(m);
			//GET END
			
			///// sayHello() 추가
			m = CtNewMethod.make("public java.lang.String sayHello() {return \"Hello\"; }", c);
			c.addMethod(m);
			
			c.writeFile(dirName);
			
		} catch (Exception e) {
			throw new Exception("[" + className + "] ResponseClass를 생성하는 중 문제가 발생했습니다.", e);
		}
		

	}

}
