/*
 * Maps each access-IP, system-settings and switching-log operation onto one named statement of the
 * inherited RfcIAMAbstractDAO helpers. Each method passes the caller's argument as the statement
 * parameter and casts the raw result to the expected type. No state is shared between calls
 * besides the logger, so the methods can be called in any order. The two count queries turn a null
 * result into 0 instead of unboxing it.
 */
package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.iam.vo.AccessIpVO;
import egovframework.rfc3.iam.vo.SwitchingLogVO;
import egovframework.rfc3.iam.vo.SystemSettingsVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("AccessIpDAO")
public class AccessIpDAO extends RfcIAMAbstractDAO{
	

    protected Log log = LogFactory.getLog(this.getClass());
    
    public List<AccessIpVO> selectAccessList(String atype) throws Exception{
		
		return (List<AccessIpVO>)list("accessIpDAO.selectAccessList",atype);
		
	}
	

    
    /**
     * Returns the mapped count for the given AccessIpVO. A null result becomes 0, so callers can
     * test cnt > 0 without a null check.
     */
    public int isAccessIpCnt(AccessIpVO accessIpVO) throws Exception{
		
		Integer cnt = (Integer)getSqlMapClientTemplate().queryForObject("accessIpDAO.isAccessIpCnt",accessIpVO);
		
		if(cnt==null){
			return 0;
		}else{
			return cnt;
		}
		
	}
	
	
	public void insertAccessIP(AccessIpVO accessIpVO) throws Exception{
	         
		insert("accessIpDAO.insertAccessIP",accessIpVO);
	}
	
	public void deleteAccessIP(long aipSid)throws Exception{
		
		delete("accessIpDAO.deleteAccessIP", aipSid);
	}
	
	
	/**
	 * The empty string is only a placeholder parameter; this method takes no key from the caller.
	 */
	public SystemSettingsVO getSystemSet(){
		
		return (SystemSettingsVO)selectByPk("accessIpDAO.getSystemSet","");
		
	}
	
	public void updateSystemSettings(SystemSettingsVO systemSettingsVO){
		
		update("accessIpDAO.updateSystemSettings", systemSettingsVO);
	}
	
	public void insertSwitchingLog(SwitchingLogVO switchingLogVO){
		
		insert("accessIpDAO.insertSwitching",switchingLogVO);
	}
	
	/**
	 * Uses the same null-to-0 handling as isAccessIpCnt, so a paging caller gets 0 instead of a
	 * NullPointerException.
	 */
	public int selectSwitchingLogListTotCnt(SwitchingLogVO switchingLogVO){
		Integer cnt = (Integer)getSqlMapClientTemplate().queryForObject("accessIpDAO.selectSwitchingCnt", switchingLogVO);
		
		if(cnt==null){
			return 0;
		}else{
			return cnt;
		}
	}
	
	public List<SwitchingLogVO> selectSwitchingLogList(SwitchingLogVO switchingLogVO){
		
		return (List<SwitchingLogVO>)list("accessIpDAO.selectSwitching",switchingLogVO);
	}
	
	public void updateAccessIP(AccessIpVO accessIpVO) throws Exception{
		
		update("accessIpDAO.updateAccessIP",accessIpVO);
	}
	

	public AccessIpVO getAccessIP(long aipSid)throws Exception{
		
		return (AccessIpVO)selectByPk("accessIpDAO.getAccessIP",aipSid);
	}
	
	
	public List<AccessIpVO> selectAccessList2(AccessIpVO accessIpVO) throws Exception{
		
		return (List<AccessIpVO>)list("accessIpDAO.selectAccessList2",accessIpVO);
		
	}
	
	
}
