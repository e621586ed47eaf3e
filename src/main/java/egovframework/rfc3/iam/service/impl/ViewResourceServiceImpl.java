/*
 * Reads and writes view resources by forwarding each call to one of two backends chosen per call.
 * Every method builds a new CommonUtil and, when iamServer() returns false, passes its argument
 * unchanged to the ViewResourceServicesp bean; otherwise it calls ViewResourceDAO with the same
 * argument. Queries use a conditional expression and return what the chosen backend returns, while
 * writes use if/else so that only one backend is touched.
 */
package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.iam.dao.ViewResourceDAO;
import egovframework.rfc3.iam.service.ViewResourceService;
import egovframework.rfc3.iam.vo.ViewResourceVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("ViewResourceService")
public class ViewResourceServiceImpl extends EgovAbstractServiceImpl implements ViewResourceService {
    
	/**
	 * Used when iamServer() returns true.
	 */
	@Resource(name = "ViewResourceDAO")
    private ViewResourceDAO viewResourceDAO;
    
    /**
     * Held as the service interface, so delegated calls run that bean's implementation rather than
     * a DAO directly.
     */
    @Resource(name = "ViewResourceServicesp")
    private ViewResourceService viewResourceDAOsp;


    /**
     * The check runs on every call, so the backend can differ between a count and a list query
     * that follows it.
     */
    @Override
    public int selectViewResourceListTotCnt(ViewResourceVO viewResourceVO) throws Exception {
    	return  ( new CommonUtil().iamServer()==false  )  ? viewResourceDAOsp.selectViewResourceListTotCnt(viewResourceVO):
    		                                            viewResourceDAO.selectViewResourceListTotCnt(viewResourceVO);
    }

    @Override
    public List<ViewResourceVO> selectViewResourceList(ViewResourceVO viewResourceVO) throws Exception {
       	return  ( new CommonUtil().iamServer()==false  )  ? viewResourceDAOsp.selectViewResourceList(viewResourceVO):
            					viewResourceDAO.selectViewResourceList(viewResourceVO);	
    }

    @Override
    public ViewResourceVO getViewResourceInfo(String viewResourceId) throws Exception {
    	return  ( new CommonUtil().iamServer()==false  )  ? viewResourceDAOsp.getViewResourceInfo(viewResourceId):
            					viewResourceDAO.getViewResourceInfo(viewResourceId);	
    }

    /**
     * Returns the backend's int unchanged; this class gives it no meaning such as zero for absent.
     */
    @Override
    public int isExistViewResourceInfoCategory(String category) throws Exception {
        return  ( new CommonUtil().iamServer()==false  )  ? viewResourceDAOsp.isExistViewResourceInfoCategory(category):
 					 viewResourceDAO.isExistViewResourceInfoCategory(category);
    }

    @Override
    public void insertViewResource(ViewResourceVO viewResourceVO) throws Exception {
		if( new CommonUtil().iamServer()==false  ) viewResourceDAOsp.insertViewResource(viewResourceVO);	
		else viewResourceDAO.insertViewResource(viewResourceVO);
    }

    @Override
    public void updateViewResource(ViewResourceVO viewResourceVO) throws Exception {
		if( new CommonUtil().iamServer()==false  ) viewResourceDAOsp.updateViewResource(viewResourceVO);		
		else viewResourceDAO.updateViewResource(viewResourceVO);	
    }

    @Override
    public void deleteViewResource(String viewResourceId) throws Exception {
		if( new CommonUtil().iamServer()==false  ) viewResourceDAOsp.deleteViewResource(viewResourceId);	
		else viewResourceDAO.deleteViewResource(viewResourceId);
    }
    
    /**
     * Deletes by site group id rather than by resource id, with the same branch as the other
     * writes.
     */
    @Override
    public void deleteViewResourceForSiteGroup(String sgroupId) throws Exception {
		if( new CommonUtil().iamServer()==false  ) viewResourceDAOsp.deleteViewResourceForSiteGroup(sgroupId);	
		else viewResourceDAO.deleteViewResourceForSiteGroup(sgroupId);	
    }	
    
}
