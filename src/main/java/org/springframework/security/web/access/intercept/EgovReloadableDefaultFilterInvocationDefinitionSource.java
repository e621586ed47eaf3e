package org.springframework.security.web.access.intercept;

import egovframework.rfc3.iam.security.securedobject.ISecuredObjectService;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.web.FilterInvocation;
import org.springframework.security.web.util.UrlMatcher;

/**
 * URL 리소스 - 권한 매핑을 보안 리소스 서비스(DB)에서 다시 읽어 올 수 있는 FilterInvocationSecurityMetadataSource.
 * RequestKey.getUrl() 을 쓰기 위해 Spring 패키지에 둔다.
 * 매칭 대상 URL 은 "서버명[:포트]" + 요청 URL(컨텍스트 제외, 쿼리 포함)이며 포트 80, 443 은 붙이지 않는다.
 * 먼저 등록된(정렬순서) 패턴이 우선한다. 어느 패턴에도 맞지 않는 요청은 빈 권한 목록을 받아 거부된다.
 */
public class EgovReloadableDefaultFilterInvocationDefinitionSource implements FilterInvocationSecurityMetadataSource {

	protected final Log logger = LogFactory.getLog(getClass());

	private final UrlMatcher urlMatcher;

	private volatile Map<Object, Collection<ConfigAttribute>> requestMap;

	private ISecuredObjectService securedObjectService;

	public EgovReloadableDefaultFilterInvocationDefinitionSource(UrlMatcher urlMatcher,
			LinkedHashMap<RequestKey, ? extends Collection<ConfigAttribute>> requestMap) {
		this.urlMatcher = urlMatcher;
		buildRequestMap(requestMap);
	}

	public void setSecuredObjectService(ISecuredObjectService securedObjectService) {
		this.securedObjectService = securedObjectService;
	}

	/** 보안 리소스 서비스에서 URL - 권한 매핑을 다시 읽는다. */
	public void reloadRequestMap() throws Exception {
		buildRequestMap(securedObjectService.getRolesAndUrl());
		logger.info("Secured Url Resources - Role Mappings reloaded at Runtime!");
	}

	private void buildRequestMap(Map<RequestKey, ? extends Collection<ConfigAttribute>> source) {
		Map<Object, Collection<ConfigAttribute>> map = new LinkedHashMap<Object, Collection<ConfigAttribute>>();
		for (Map.Entry<RequestKey, ? extends Collection<ConfigAttribute>> entry : source.entrySet()) {
			String url = entry.getKey().getUrl();
			map.put(urlMatcher.compile(urlMatcher.requiresLowerCaseUrl() ? url.toLowerCase() : url), entry.getValue());
		}
		requestMap = map;
	}

	public Collection<ConfigAttribute> getAttributes(Object object) {
		if (object == null || !supports(object.getClass())) {
			throw new IllegalArgumentException("Object must be a FilterInvocation");
		}
		FilterInvocation fi = (FilterInvocation) object;
		HttpServletRequest request = fi.getHttpRequest();
		int port = request.getServerPort();
		return lookupAttributes(request.getServerName() + (port == 80 || port == 443 ? "" : ":" + port) + fi.getRequestUrl());
	}

	public Collection<ConfigAttribute> lookupAttributes(String url) {
		if (urlMatcher.requiresLowerCaseUrl()) url = url.toLowerCase();
		for (Map.Entry<Object, Collection<ConfigAttribute>> entry : requestMap.entrySet()) {
			if (urlMatcher.pathMatchesUrl(entry.getKey(), url)) {
				if (logger.isDebugEnabled()) logger.debug("Candidate is: '" + url + "'; matched " + entry.getKey() + " : " + entry.getValue());
				return entry.getValue();
			}
		}
		return Collections.emptyList();
	}

	public Collection<ConfigAttribute> getAllConfigAttributes() {
		Set<ConfigAttribute> all = new HashSet<ConfigAttribute>();
		for (Collection<ConfigAttribute> attributes : requestMap.values()) {
			all.addAll(attributes);
		}
		return all;
	}

	public boolean supports(Class<?> clazz) {
		return FilterInvocation.class.isAssignableFrom(clazz);
	}
}
