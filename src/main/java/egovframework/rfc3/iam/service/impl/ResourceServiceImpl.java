package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.dao.ResourceDAO;
import egovframework.rfc3.iam.service.ResourceService;
import egovframework.rfc3.iam.vo.ResourceVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 자원 서비스 구현클래스
 * 
 * 
 */

@Service("ResourceService")
public class ResourceServiceImpl extends EgovAbstractServiceImpl implements ResourceService {

	/**
	 * The local ResourceDAO serves calls only when iamServer() is true. Otherwise each call goes
	 * unchanged to the ResourceServicesp bean. The choice is made again on every call, not once at
	 * startup.
	 */
	@Resource(name = "ResourceDAO")
	private ResourceDAO resourceDAO;

	// spring db 
	@Resource(name = "ResourceServicesp")
    private ResourceService resourceDAOsp;

	/**
	 * 자원 목록 건수를 조회한다.
	 * @param resourceVO - 자원VO
	 * @return int
	 * @throws Exception
	 */
	@Override
	public int selectResourceListTotCnt(ResourceVO resourceVO) throws Exception {
		int tot;
		// Counts are routed the same way as lists. A total and its page therefore come from the
		// same target as long as iamServer() gives the same answer for both calls.
		if (!new CommonUtil().iamServer()) {
			tot = resourceDAOsp.selectResourceListTotCnt(resourceVO);
		} else {
			tot = resourceDAO.selectResourceListTotCnt(resourceVO);
		}
		return tot;
	}
	
	/**
	 * 자원 목록을 조회한다.
	 * @param resourceVO - 자원VO Object
	 * @return List<ResourceVO> - 자원VO유형 의 list
	 * @throws Exception
	 */
	@Override
    public List<ResourceVO> selectResourceList(ResourceVO resourceVO) throws Exception {
	    List<ResourceVO> list;
		if (!new CommonUtil().iamServer()) {
		 	list = resourceDAOsp.selectResourceList(resourceVO);
        } else {
		 	list = resourceDAO.selectResourceList(resourceVO);
        }
		return list;
	}

	/**
	 * 메인메뉴 자원 리스트를 조회한다.
	 * @param sgroupId
	 * @return List<ResourceVO> - 자원 VO유형 의 list
	 */
	@Override
    public List<ResourceVO> selectMainResourceList(String sgroupId) throws Exception {
	    List<ResourceVO> list;
		if (!new CommonUtil().iamServer()) {
		 	list = resourceDAOsp.selectMainResourceList(sgroupId);
        } else {
		 	list = resourceDAO.selectMainResourceList(sgroupId);
        }
		return list;
	}

	/**
	 * 자원 상세정보를 조회한다.
	 * @param resourceId - 자원ID
	 * @return ResourceVO - 자원VO
	 * @throws Exception
	 */
	@Override
	public ResourceVO getResourceInfo(String resourceId) throws Exception {
		ResourceVO vo;
		if (!new CommonUtil().iamServer()) {
		 	// There is no null or existence check here. Whatever the chosen target returns for an
		 	// unknown id is handed straight back to the caller.
		 	vo = resourceDAOsp.getResourceInfo(resourceId);
        } else {
		 	vo = resourceDAO.getResourceInfo(resourceId);
        }
		return vo;
	}

	/**
	 * 자원 상세정보를 업무메뉴로 조회한다.
	 * @param menuCd
	 * @return ResourceVO - 자원VO
	 */
	@Override
	public ResourceVO getResourceInfoForMenuCd(String menuCd) throws Exception {
		ResourceVO vo;
		if (!new CommonUtil().iamServer()) {
		 	vo = resourceDAOsp.getResourceInfoForMenuCd(menuCd);
        } else {
		 	vo = resourceDAO.getResourceInfoForMenuCd(menuCd);
        }
		return vo;
	}

	/**
	 * 자원 정보를 등록한다.
	 * @param resourceVO - 자원VO
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void insertResource(ResourceVO resourceVO) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	// Neither branch fills in an id or a date. The VO reaches the target exactly as the
		 	// caller built it, unlike role and site-group inserts, which stamp dates on the local
		 	// path.
		 	resourceDAOsp.insertResource(resourceVO);
        } else {
		 	resourceDAO.insertResource(resourceVO);
        }
	}

	/**
	 * 자원 정보를 수정한다.
	 * @param resourceVO - 자원VO
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void updateResource(ResourceVO resourceVO) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	resourceDAOsp.updateResource(resourceVO);
        } else {
		 	resourceDAO.updateResource(resourceVO);
        }
	}

	/**
	 * 자원 메뉴코드를 수정한다.
	 * @param resourceVO - 자원VO
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void updateResourceMenuCd(ResourceVO resourceVO) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	resourceDAOsp.updateResourceMenuCd(resourceVO);
        } else {
		 	resourceDAO.updateResourceMenuCd(resourceVO);
        }
	}

	/**
	 * 자원을 삭제한다.
	 * @param resourceId - 자원ID
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void deleteResource(String resourceId) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	// Each delete, whether by resource id, site group, domain or menu code, is one call to
		 	// one target. This class starts no follow-up deletes in other services.
		 	resourceDAOsp.deleteResource(resourceId);
        } else {
		 	resourceDAO.deleteResource(resourceId);
        }
	}

	/**
	 * 사이트그룹의 자원을 삭제한다.
	 * @param sgroupId - 사이트그룹ID
	 * @return void
	 */
	@Override
	public void deleteResourceForSiteGroup(String sgroupId) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	resourceDAOsp.deleteResourceForSiteGroup(sgroupId);
        } else {
		 	resourceDAO.deleteResourceForSiteGroup(sgroupId);
        }
	}

	/**
	 * 도메인의 자원을 삭제한다.
	 * @param domainId
	 * @return void
	 */
	@Override
	public void deleteResourceForDomain(String domainId) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	resourceDAOsp.deleteResourceForDomain(domainId);
        } else {
		 	resourceDAO.deleteResourceForDomain(domainId);
        }
	}

	/**
	 * 메뉴코드의 자원을 삭제한다.
	 * @param menuCd
	 * @return void
	 */
	@Override
	public void deleteResourceForMenuCd(String menuCd) throws Exception {
		if (!new CommonUtil().iamServer()) {
		 	resourceDAOsp.deleteResourceForMenuCd(menuCd);
        } else {
		 	resourceDAO.deleteResourceForMenuCd(menuCd);
        }
	}
}
