package egovframework.rfc3.iam.security.securedobject.impl;

import egovframework.rfc3.iam.security.securedobject.ISecuredObjectService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.web.access.intercept.RequestKey;

/**
 * ISecuredObjectService 구현 : SecuredObjectDAO 에 위임한다.
 */
public class SecuredObjectServiceImpl implements ISecuredObjectService {

	private SecuredObjectDAO securedObjectDAO;

	public void setSecuredObjectDAO(SecuredObjectDAO securedObjectDAO) {
		this.securedObjectDAO = securedObjectDAO;
	}

	@SuppressWarnings("unchecked")
	public LinkedHashMap<RequestKey, List<ConfigAttribute>> getRolesAndUrl() throws Exception {
		return securedObjectDAO.getRolesAndUrl();
	}

	public List<ConfigAttribute> getMatchedRequestMapping(String url) throws Exception {
		return securedObjectDAO.getRegexMatchedRequestMapping(url);
	}

	public String getHierarchicalRoles() throws Exception {
		return securedObjectDAO.getHierarchicalRoles();
	}

	public List getViewResourceMapping(Map paramMap) {
		return securedObjectDAO.getViewResourceMapping(paramMap);
	}
}
