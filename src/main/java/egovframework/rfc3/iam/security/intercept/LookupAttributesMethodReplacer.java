package egovframework.rfc3.iam.security.intercept;

import egovframework.rfc3.iam.security.securedobject.ISecuredObjectService;

import java.lang.reflect.Method;
import java.util.List;

import org.springframework.beans.factory.support.MethodReplacer;
import org.springframework.security.access.ConfigAttribute;

/**
 * 보안처리할 리소스에 대한 ConfigAttribute(들)을 로딩하는 메서드를 대체하여
 * 보안 리소스 처리 Service 에서 조회한 결과를 반환하는 MethodReplacer
 */
public class LookupAttributesMethodReplacer  implements MethodReplacer{

    /**
     * 보안 리소스 처리 Service
     */
    private ISecuredObjectService securedObjectService;

    public LookupAttributesMethodReplacer() {
    }

    public void setSecuredObjectService(ISecuredObjectService securedObjectService) {
        this.securedObjectService = securedObjectService;
    }
    
    @Override
    public Object reimplement(Object target, Method method,
    		Object[] args) throws Exception {
        return securedObjectService.getMatchedRequestMapping((String) args[0]);
    }
}
