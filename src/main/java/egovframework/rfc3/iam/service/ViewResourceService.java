/*
 * Declares the operations on view resources that are published as a JAX-WS web service. They cover
 * a count and a list that take the same search object, a lookup by id, and a category count. They
 * also cover insert, update and delete, with deletion either by one id or for a whole site group.
 */
package egovframework.rfc3.iam.service;

import egovframework.rfc3.iam.vo.ViewResourceVO;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface ViewResourceService {

	/**
	 * Takes the same criteria object type as selectViewResourceList, so the count and the list can
	 * be built from one filter.
	 */
	public int selectViewResourceListTotCnt(@WebParam(name="viewResourceVO") ViewResourceVO viewResourceVO) throws Exception;

	public List<ViewResourceVO> selectViewResourceList(@WebParam(name="viewResourceVO") ViewResourceVO viewResourceVO) throws Exception;

	public ViewResourceVO getViewResourceInfo(@WebParam(name="viewResourceId") String viewResourceId) throws Exception;

	/**
	 * Returns an int count for the category rather than a boolean.
	 */
	public int isExistViewResourceInfoCategory(@WebParam(name="category") String category) throws Exception;

	public void insertViewResource(@WebParam(name="viewResourceVO") ViewResourceVO viewResourceVO) throws Exception;

	public void updateViewResource(@WebParam(name="viewResourceVO") ViewResourceVO viewResourceVO) throws Exception;

	public void deleteViewResource(@WebParam(name="viewResourceId") String viewResourceId) throws Exception;

	public void deleteViewResourceForSiteGroup(@WebParam(name="sgroupId") String sgroupId) throws Exception;
}
