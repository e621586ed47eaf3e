package egovframework.rfc3.iam.security.securedobject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.web.access.intercept.RequestKey;

/**
 * 보안 리소스(URL - Role 매핑, Role 계층, 뷰 리소스 권한) 조회 서비스
 */
public interface ISecuredObjectService {

	Log LOGGER = LogFactory.getLog(ISecuredObjectService.class);

	/** URL 리소스 - 권한 목록 (정렬순서 유지) */
	LinkedHashMap<RequestKey, List<ConfigAttribute>> getRolesAndUrl() throws Exception;

	/** 요청 URL 과 매칭되는 권한 목록. 없으면 빈 목록(요청 거부). */
	List<ConfigAttribute> getMatchedRequestMapping(String url) throws Exception;

	/** Role 계층 ("child > parent" 줄 단위, RoleHierarchyImpl.setHierarchy 용) */
	String getHierarchicalRoles() throws Exception;

	/** 뷰 리소스 권한 매핑 (paramMap : category, userId, groupId, authorities) */
	List getViewResourceMapping(Map paramMap);
}
