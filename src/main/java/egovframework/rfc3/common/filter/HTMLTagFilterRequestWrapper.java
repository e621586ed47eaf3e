/*
 * Wraps a servlet request so that each parameter read passes through CommonUtil's
 * cross-site-script checks, except when the current user is authenticated with user type "USR",
 * who gets the raw values. Parameter names found in the Globals.htmlFilter.textArea property get
 * the text-area check, and all other names get the text-field check. getParameterValues rewrites
 * the array from the wrapped request in place.
 */
package egovframework.rfc3.common.filter;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.security.userdetails.util.EgovUserDetailsHelper;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HTMLTagFilterRequestWrapper extends HttpServletRequestWrapper {

    protected static final Log log = LogFactory.getLog(HTMLTagFilterRequestWrapper.class);    
    
    /**
	 * 생성자가 HttpServletRequest를 받을 수 있도록 구현해야 함, 생성자 작성 후 디폴트 생성자는 자동으로 삭제됨
	 */
    public HTMLTagFilterRequestWrapper(HttpServletRequest request) {
        
         super(request);
    }

    @Override
	public String[] getParameterValues(String parameter) {
    	
    	// Properties are loaded on every call here, even when the bypass below then returns the
    	// values unchanged.
    	HashMap domainPros = CommonUtil.messageProperties("");
   		String textArea = (String)domainPros.get("Globals.htmlFilter.textArea");
   		
   		String values[] = super.getParameterValues(parameter);
        Boolean isAuthenticated = EgovUserDetailsHelper.isAuthenticated();
        
        // 사용자인증 정보 존재 및 사용자 구분이 업무화면일 경우 필터를 수행하지 않음.
        if((isAuthenticated && EgovUserDetailsHelper.getUserSe().equals("USR")))
        {
        	return values;
        }
        
        // An absent parameter stays null and is never passed to the checks.
        if(values == null) return null;
            
        for(int i=0;i<values.length;i++){

        	log.debug("String[] :" + parameter);
                        
            // This is a substring match, so with a textArea of "contents|memo" both "memo" and
            // "con" get the text-area check.
            if(textArea.indexOf(parameter)>-1){
        		values[i]  = CommonUtil.checkCrossAttackTextArea(values[i]);
        	} else {
        		if(values[i]!=null){
        			values[i]=CommonUtil.checkCrossAttackTextField(values[i]);
            	} else {
            		values[i]=null;
            	}
        	}
        }

        return values;
    }
    
    @Override
	public String getParameter(String parameter)
    {
        String value = super.getParameter(parameter);
        Boolean isAuthenticated = EgovUserDetailsHelper.isAuthenticated();
		
        // 사용자인증 정보 존재 및 사용자 구분이 업무화면일 경우 필터를 수행하지 않음.
        if((isAuthenticated && EgovUserDetailsHelper.getUserSe().equals("USR")))
        {
        	return value;
        }
        
    	log.debug("String :" + parameter);
    	if(value == null) return null;
     
    	// Unlike getParameterValues, the properties are read only after the bypass and null
    	// checks.
    	HashMap domainPros = CommonUtil.messageProperties("");
		String textArea = (String)domainPros.get("Globals.htmlFilter.textArea");
		
    	if(textArea.indexOf(parameter)>-1){
    		value  = CommonUtil.checkCrossAttackTextArea(value);
    	} else {
    		value=CommonUtil.checkCrossAttackTextField(value);
    	}
    	
    	return value;
    }

}
