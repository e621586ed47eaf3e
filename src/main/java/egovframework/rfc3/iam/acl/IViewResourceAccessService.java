/*
 * Declares the access checks for view resources: whether a request meets a required permission
 * list for a menu, optionally per method, and which permissions are registered.
 */
package egovframework.rfc3.iam.acl;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public interface IViewResourceAccessService {
	/**
	 * Interface fields are implicitly public, static and final, so every implementation shares
	 * this one logger.
	 */
	static final Log LOGGER = LogFactory.getLog(IViewResourceAccessService.class);

	public boolean isGranted(HttpServletRequest req, String realMenuId,
			List requiredPermissionList) throws Exception;

	public boolean isGranted(HttpServletRequest req, String methodId,
			String realMenuId, List requiredPermissionList) throws Exception;

	public List getRegisteredPermissionList() throws Exception;
}
