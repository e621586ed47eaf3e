package egovframework.rfc3.openapicreator.util;

import javassist.CannotCompileException;
import javassist.CtClass;
import javassist.CtField;
import javassist.CtMethod;
import javassist.CtNewMethod;
import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ConstPool;
import javassist.bytecode.annotation.Annotation;
import javassist.bytecode.annotation.StringMemberValue;

public class JavassitUtils {
	
	
	/**
	 * Adds a private field and a public getter and setter named by ClassUtils. typeName must be a
	 * Java type Javassist can resolve. A duplicate field or method fails with
	 * CannotCompileException.
	 */
	public static void addFieldMethod(CtClass c, String typeName, String fieldName) throws CannotCompileException{

		// 필드 입력
		CtField f = CtField.make("private " + typeName + " " + fieldName + ";", c);
		c.addField(f);

		// getter 메소드
		CtMethod m = CtNewMethod.make("public " + typeName + " " + ClassUtils.getGetMethodName(fieldName) + "() { return this." + fieldName+"; }", c);
		c.addMethod(m);

		//setter 메소드
		m = CtNewMethod.make("public void " + ClassUtils.getSetMethodName(fieldName) + "(" + typeName + " " + fieldName + ") { this." + fieldName + " = " + fieldName + "; }", c);
		c.addMethod(m);
	}
	
	
	
	public static void addFieldMethod(CtClass c, String typeName, String fieldName, String xmlElementName) throws CannotCompileException{
	
		// 필드 입력
		CtField f = CtField.make("private " + typeName + " " + fieldName + ";", c);
		c.addField(f);

		// getter 메소드
		CtMethod m = null;
		m = CtNewMethod.make("public " + typeName + " " + ClassUtils.getGetMethodName(fieldName) + "() { return this." + fieldName+"; }", c);	
		
		//xml 어노테이션을 붙어야 하는 경우
		if(xmlElementName !=null && !"".equals(xmlElementName)){
			// Annotation entries must live in the constant pool of the class that receives them.
			ConstPool constPool = c.getClassFile().getConstPool();
			
			// 런타임에 조회 가능한 어노테이션 속성
			AnnotationsAttribute attr = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
			
			// XmlElement 어노테이션 생성
			Annotation annot = new Annotation("javax.xml.bind.annotation.XmlElement", constPool);
			// name 값 등록
			annot.addMemberValue("name", new StringMemberValue(xmlElementName, constPool));
			// The attribute is visible at runtime, so JAXB can see the name through reflection. It
			// goes on the getter, so binding uses the property, not the field.
			attr.addAnnotation(annot);
			
			
			// getter 메소드에 연결
			m.getMethodInfo().addAttribute(attr);
		}
		
		// The getter is added only after the annotation is attached.
		c.addMethod(m);
		
		
		//setter 메소드 입력
		m = CtNewMethod.make("public void " + ClassUtils.getSetMethodName(fieldName) + "(" + typeName + " " + fieldName + ") { this." + fieldName + " = " + fieldName + "; }", c);
		c.addMethod(m);
	}	
}
