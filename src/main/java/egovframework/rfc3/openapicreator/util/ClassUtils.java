package egovframework.rfc3.openapicreator.util;

/**
 * 생성 클래스의 이름 규칙
 */
public class ClassUtils {

	/** 필드명 -> getter 이름 (name -> getName) */
	public static String getGetMethodName(String fieldName) {
		return "get" + capitalize(fieldName);
	}

	/** 필드명 -> setter 이름 (name -> setName) */
	public static String getSetMethodName(String fieldName) {
		return "set" + capitalize(fieldName);
	}

	/** 이름의 마지막 '.' 뒤 부분을 대문자로 시작하는 클래스명으로 (pkg.busInfo -> BusInfo) */
	public static String getSimpleClassName(String name) {
		return capitalize(name.substring(name.lastIndexOf('.') + 1));
	}

	private static String capitalize(String name) {
		return name.length() == 0 ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}
}
