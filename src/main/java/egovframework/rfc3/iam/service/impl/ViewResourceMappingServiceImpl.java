/*
 * Serves view-resource role mappings, user lookups and mapping history by handing each request to
 * one of two backends. Most methods first ask a new CommonUtil whether iamServer() is true. If it
 * is not, the same call goes with the same arguments to the injected ViewResourceMappingServicesp
 * bean; otherwise it goes to ViewResourceMappingDAO. getViewResourceMapping, getHierarchicalRoles
 * and the copy and role-copy methods skip that check and always use the DAO. desDecoding is the
 * only method with logic of its own: on the DAO side it may replace a LoginVO's email with its
 * decrypted form, using a message property and the shared des instance.
 */
package egovframework.rfc3.iam.service.impl;

import egovframework.rfc3.common.crypt.DESede;
import egovframework.rfc3.common.util.CommonUtil;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.iam.dao.ViewResourceMappingDAO;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.vo.ViewResourceRoleHistoryVO;
import egovframework.rfc3.iam.vo.ViewResourceRoleVO;
import egovframework.rfc3.login.vo.LoginVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebParam;

import org.springframework.stereotype.Service;

@Service("ViewResourceMappingService")
public class ViewResourceMappingServiceImpl extends EgovAbstractServiceImpl implements ViewResourceMappingService {
	
	
    /**
     * Default backend, used when iamServer() returns true and by every method that does not check
     * it.
     */
    @Resource(name = "ViewResourceMappingDAO")
    private ViewResourceMappingDAO viewResourceMappingDAO;

    /**
     * Read only by desDecoding, to look up the Globals.isEchelon property.
     */
    @Resource(name = "egovMessageSource")
    EgovMessageSource egovMessageSource;
    
    /**
     * Typed as the service interface rather than a DAO, so a delegated call runs whatever that
     * bean implements; arguments and results pass through unchanged.
     */
    @Resource(name = "ViewResourceMappingServicesp")
    private ViewResourceMappingService  viewResourceMappingDAOsp;
    
    /**
     * One instance is created with the service bean and shared by every desDecoding call.
     */
    private  DESede des = new DESede();
    
    
    /**
     * Unlike most methods here there is no iamServer() check, so the map goes straight to the DAO.
     */
    @Override
    public List getViewResourceMapping(HashMap map) throws Exception {
    	return viewResourceMappingDAO.getViewResourceMapping( map );	
    }
    
             
    @Override
    public List getHierarchicalRoles(@WebParam(name = "map") HashMap map) throws Exception {
       return viewResourceMappingDAO.getHierarchicalRoles( map );	
    }

    /**
     * The check builds a new CommonUtil on each call, so its answer is read per request rather
     * than cached.
     */
    @Override
    public List<ViewResourceRoleVO> selectViewResourceMappingList(ViewResourceRoleVO viewResourceRoleVO) throws Exception {
        if( new CommonUtil().iamServer()==false  ) return viewResourceMappingDAOsp.selectViewResourceMappingList( viewResourceRoleVO );	
        return viewResourceMappingDAO.selectViewResourceMappingList( viewResourceRoleVO );	
    }
    
    @Override
    public List<ViewResourceRoleVO> selectViewResourceMappingUserList(ViewResourceRoleVO viewResourceRoleVO) throws Exception {
        if( new CommonUtil().iamServer()==false  ) return viewResourceMappingDAOsp.selectViewResourceMappingUserList(viewResourceRoleVO);	
        return viewResourceMappingDAO.selectViewResourceMappingUserList(viewResourceRoleVO);	
    }
    
    
    /**
     * Void writes use the same split with if/else, so exactly one backend receives the write.
     */
    @Override
    public void insertViewResourceMapping(ViewResourceRoleVO viewResourceRoleVO) throws Exception {
    	if( new CommonUtil().iamServer()==false  ) viewResourceMappingDAOsp.insertViewResourceMapping(viewResourceRoleVO);		
        else viewResourceMappingDAO.insertViewResourceMapping(viewResourceRoleVO);	
    }

    @Override
    public void deleteViewResourceMapping(String category) throws Exception {
    	if( new CommonUtil().iamServer()==false  ) viewResourceMappingDAOsp.deleteViewResourceMapping(category);		
    	else viewResourceMappingDAO.deleteViewResourceMapping(category);	
    }

    @Override
    public int findUserListTotCnt(LoginVO loginVO) throws Exception {
            if( new CommonUtil().iamServer()==false  ) return viewResourceMappingDAOsp.findUserListTotCnt(loginVO);	
    	    return viewResourceMappingDAO.findUserListTotCnt(loginVO);	
    }

    @Override
    public List<LoginVO> findUserList(LoginVO loginVO) throws Exception {
            if( new CommonUtil().iamServer()==false  ) return viewResourceMappingDAOsp.findUserList(loginVO);	
        	return viewResourceMappingDAO.findUserList(loginVO);	
    }
    
    /**
     * Returns the same LoginVO it was given, possibly with its email replaced; on the delegated
     * path the other bean's result is returned instead.
     */
    @Override
    public LoginVO desDecoding(LoginVO loginVO) throws Exception {
            if( new CommonUtil().iamServer()==false  ) return viewResourceMappingDAOsp.desDecoding(loginVO);
            else   {
	           	 // Stays false unless every condition below holds, so any missing value leaves the
	           	 // email untouched.
	           	 boolean decode = false;
	           	 try
			     {
			           String  isEchelon  = egovMessageSource.getMessage("Globals.isEchelon"); 
			           // All six conditions must hold: loginVO, its auth code and the property are
			           // non-null, the property equals false in any letter case, the auth code is
			           // exactly DES (case-sensitive), and the email is non-empty. Example:
			           // property FALSE, code DES and email set give decode true, while code des
			           // gives false.
			           if(loginVO != null && loginVO.getUserAuthCode() != null && isEchelon != null &&
			        		 isEchelon.equalsIgnoreCase("false") &&  loginVO.getUserAuthCode().equals("DES") && 
			        		 loginVO.getEmail() != null && loginVO.getEmail().length() > 0 ) 
			        	 decode = true;
			     }catch(Exception ee)
			     {
			    	 // An exception while checking the conditions stops here. The email keeps its
			    	 // received value and the caller sees no error.
			    	 System.out.println(ee);
			     }
			     // An exception from decrypt reaches the caller.
			     if(decode) loginVO.setEmail(des.decrypt(loginVO.getEmail()));
            	// When loginVO is null the conditions fail, so null is returned.
            	return loginVO;	
            }

    }    
 
    @Override
    public int findUserUpdateCnt(ViewResourceRoleVO ViewResourceRoleVos) throws Exception {
           if( new CommonUtil().iamServer()==false  ) return viewResourceMappingDAOsp.findUserUpdateCnt(ViewResourceRoleVos);	
    	   return viewResourceMappingDAO.findUserUpdateCnt(ViewResourceRoleVos);	
    }    
    
    @Override
    public void UserUpdateCnt(ViewResourceRoleVO ViewResourceRoleVos) throws Exception {
    	    if( new CommonUtil().iamServer()==false  ) viewResourceMappingDAOsp.UserUpdateCnt(ViewResourceRoleVos);		
    		else viewResourceMappingDAO.UserUpdateCnt(ViewResourceRoleVos);	
    }      
    
    @Override
    public void userDelete(ViewResourceRoleVO ViewResourceRoleVos) throws Exception {
     	   if( new CommonUtil().iamServer()==false  ) viewResourceMappingDAOsp.userDelete(ViewResourceRoleVos);		
    	   else viewResourceMappingDAO.userDelete(ViewResourceRoleVos);	
    }     
    
    @Override
    public List<ViewResourceRoleVO> selectViewResourceMappingOfficeList(ViewResourceRoleVO viewResourceRoleVO) throws Exception {
        if( new CommonUtil().iamServer()==false  ) return viewResourceMappingDAOsp.selectViewResourceMappingOfficeList( viewResourceRoleVO );	
    	return viewResourceMappingDAO.selectViewResourceMappingOfficeList( viewResourceRoleVO );	
    }

    @Override
    public List<ViewResourceRoleHistoryVO> selectHistoryLoginVO(ViewResourceRoleHistoryVO viewResourceRoleHistoryVO) throws Exception {
        if( new CommonUtil().iamServer()==false  ) return viewResourceMappingDAOsp.selectHistoryLoginVO( viewResourceRoleHistoryVO );	
    	return viewResourceMappingDAO.selectHistoryLoginVO( viewResourceRoleHistoryVO );	
    }
    
    @Override
    public void insertViewResourceMappingHistory(ViewResourceRoleHistoryVO viewResourceRoleHistoryVO) throws Exception {
    	if( new CommonUtil().iamServer()==false  ) viewResourceMappingDAOsp.insertViewResourceMappingHistory(viewResourceRoleHistoryVO);		
    	else viewResourceMappingDAO.insertViewResourceMappingHistory(viewResourceRoleHistoryVO);	
    }

    /**
     * Builds a fresh VO carrying only userId as refId; this method and the copy and role methods
     * below always use the DAO and ignore iamServer().
     */
    @Override
    public List<ViewResourceRoleVO> selectCopyResourceMappingUserList(String userId) throws Exception {
    	ViewResourceRoleVO viewResourceRoleVO=new ViewResourceRoleVO();
    	viewResourceRoleVO.setRefId(userId);
    	return viewResourceMappingDAO.selectCopyResourceMappingUserList(viewResourceRoleVO);	
    }
    
    @Override 
    public void UserCopyUpdateCnt(String userId, String targetId) throws Exception {
    }
    
    @Override
    public void UserCopyDelete(String refId) throws Exception {
    	ViewResourceRoleVO viewResourceRoleVos=new ViewResourceRoleVO();
    	viewResourceRoleVos.setRefId(refId);
    	viewResourceMappingDAO.UserCopyDelete(viewResourceRoleVos);		
    }   
    
    
    @Override
    public List<ViewResourceRoleVO> selectRoleUserList(ViewResourceRoleVO viewResourceRoleVO) throws Exception{
    	
    	return viewResourceMappingDAO.selectRoleUserList(viewResourceRoleVO);
    	
    }
    
    /**
     * The DAO receives the whole array through the VO's menuRolearr; this method does not check
     * for null or empty.
     */
    @Override
    public List<ViewResourceRoleVO>selectRoleCopyUserList(String[] menuRolearr) throws Exception{
    	ViewResourceRoleVO viewResourceRoleVO=new ViewResourceRoleVO();
    	viewResourceRoleVO.setMenuRolearr(menuRolearr);
    	return viewResourceMappingDAO.selectRoleCopyUserList(viewResourceRoleVO);
    }
    
    /**
     * refId and category are set on one VO, so the DAO delete receives both together.
     */
    @Override
    public  void UserRoleCopyDelete(String refId, String category)throws Exception{
    	ViewResourceRoleVO viewResourceRoleVos=new ViewResourceRoleVO();
    	viewResourceRoleVos.setRefId(refId);
    	viewResourceRoleVos.setCategory(category);
    	viewResourceMappingDAO.UserRoleCopyDelete(viewResourceRoleVos);
    	
    }
}
