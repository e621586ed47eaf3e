/*
 * Filters the String properties of a parameter object in place and returns the same object. When
 * Globals.Cms.SQLinjection.Is is "true", it finds public methods whose names start with "get" in
 * any case and whose return type mentions java.lang.String. Methods on the exclusion list are
 * skipped. Each remaining getter is read, and a non-empty value is passed through
 * CommonUtil.checkSQLinjectionAttack and written back through the matching setter.
 */
package egovframework.rfc3.common.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SQLinJectionAdapter {
		public static Object ibatisSQLinjectionAttack(Object parameterObject) {

			HashMap domainPros = CommonUtil.messageProperties("");
			
			//글로벌  대상에서 제외할 메소드 등록
			String method_exce = "";
			// Pipe-separated getter names excluded on top of the built-in list, for example
			// "getTitle|getBody".
			method_exce = domainPros.get("Globals.Cms.SQLinjection.Method.Exce") == null ? "" : (String) domainPros.get("Globals.Cms.SQLinjection.Method.Exce");

			//SQL injection 검사 사용 여부
			String sqlinjection_is = "";
			sqlinjection_is = domainPros.get("Globals.Cms.SQLinjection.Is") == null ? "" : (String) domainPros.get("Globals.Cms.SQLinjection.Is");
			
			// Any value other than exactly "true" returns the object unchanged.
			if(sqlinjection_is.equals("true")){
				// Getters named here are skipped regardless of configuration.
				String[] check_method2 = {
					 "getUserWhereSql"
					,"getWhereStr"// 아이템 where 절 
					,"getCategoryCode1Query"
					,"getCategoryCode2Query"
					,"getCategoryCode3Query"
					,"getWhereStrEtc1"
					,"getWhereStrEtc2"
					,"getWhereStrEtc3"
					,"getWhereStrEtc4"
					,"getWhereStrEtc5"
					,"getWhereStrEtc6"
					,"getWhereStrEtc7"
					,"getWhereStrEtc8"
					,"getWhereStrEtc9"
					,"getWhereStrEtc10"
					,"getSubField1WhereSql"
					,"getParameterStr"
					
				};
				
				/**
				 * 
				 * 메소드 제외 적용 방법
				 * 이름|이름 으로 사용하면됨 ^-^
				 * 
				 * 
				 */
				
				String[] check_method = null;
				
				if(method_exce !=null && !method_exce.equals("")){
					
					String[] method_exce_arr = method_exce.split("[|]");
					
					if(method_exce_arr.length>0){
						// Configured names go first and built-ins after, so 2 configured names
						// plus the 17 built-ins give 19 entries.
						check_method = new String[check_method2.length + method_exce_arr.length];
						
						System.arraycopy(method_exce_arr, 0, check_method, 0, method_exce_arr.length);
						System.arraycopy(check_method2, 0, check_method, method_exce_arr.length, check_method2.length);
						
					}
					
				}
				
				if(check_method == null){
					check_method = check_method2;
				}
				
				System.out.println("SQLinjection class::"+parameterObject.getClass());
	
				Class objClass = parameterObject.getClass();
	
				try{
	
					Method[] methods = objClass.getMethods();
	
					for (int i = 0; i < methods.length; i++) {
	
						// The generic return type is matched as text, so a getter returning
						// List<String> also qualifies.
						if(methods[i].getName().toLowerCase().startsWith("get") 
						&& methods[i].getGenericReturnType().toString().replace("class ", "").indexOf("java.lang.String") >-1)
						{
							ArrayList<String> mNewList = new ArrayList<String>(Arrays.asList(check_method));
							//제외 대상 메소드는 건너뜀
							if(!mNewList.contains(methods[i].getName().trim())){
								
									try {
										//java.lang.String invoke 값이 비어 있지 않을 때만 처리
										if( methods[i].invoke(parameterObject) !=null &&  methods[i].invoke(parameterObject).toString().length() >0){
	
											try {
												
												// The setter name is "set" plus the getter name
												// after its first three characters, so getTitle maps
												// to setTitle(String). A missing setter only prints
												// a stack trace, and the loop continues.
												Method setter = objClass.getMethod("set"+methods[i].getName().substring(3) ,String.class);
												System.out.println("SQLinjection:st:"+methods[i].invoke(parameterObject).toString());
												setter.invoke(parameterObject, CommonUtil.checkSQLinjectionAttack(methods[i].invoke(parameterObject).toString()));
												System.out.println("SQLinjection:en:"+methods[i].invoke(parameterObject).toString());
	
	
											} catch (NoSuchMethodException e) {
	
												e.printStackTrace();
											}
	
										}
	
	
									} catch (IllegalArgumentException e1) {
									} 
	
							}
						}
	
					}
	
				} catch (SecurityException e) {
	
					// These handlers sit outside the loop, so a getter or setter that fails this
					// way stops the remaining properties; the object is still returned.
					e.printStackTrace();
				} catch (IllegalAccessException e) {
	
					e.printStackTrace();
				} catch (InvocationTargetException e) {
	
					e.printStackTrace();
				}
				
			}
			
			

			return parameterObject;
		}

}
