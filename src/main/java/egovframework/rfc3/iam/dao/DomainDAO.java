/*
 * Provides domain, domain-admin and domain search queries over RfcIAMAbstractDAO, and rewrites a
 * domain's port from configuration before the two site-group lookups. selectDomainSgroupId and
 * getDomainSgroupId both pass their DomainVO through domainPortChange, which reads four settings
 * from egovMessageSource and may replace the port in place. selectDomainSgroupId then also fills
 * in subContextPath from RFCContextPaths. The same VO object the caller passed is changed and sent
 * as the query parameter. The count methods unbox the query result directly, so a null result
 * raises NullPointerException.
 */
package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.common.util.RFCContextPaths;
import egovframework.rfc3.iam.vo.DomainAdminVO;
import egovframework.rfc3.iam.vo.DomainVO;
import egovframework.rfc3.search.vo.SearchVO;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("DomainDAO")
public class DomainDAO extends RfcIAMAbstractDAO{

	
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * This settings source is read only by domainPortChange, where each lookup is guarded so that
	 * a missing key does not abort the query.
	 */
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	public int selectDomainListTotCnt(DomainVO domainVO) throws Exception{
		
		return (Integer)getSqlMapClientTemplate().queryForObject("domainDAO.selectDomainListTotCnt",domainVO);
	}
	
	public List<DomainVO> selectDomainList(DomainVO domainVO)throws Exception{
		
		return (List<DomainVO>) list("domainDAO.selectDomainList",domainVO);
		
	}
	
    public List<DomainVO> selectDomainListForSgroupId(String sgroupId) throws Exception{
	    	    	
       return (List<DomainVO>)list("domainDAO.selectDomainListForSgroupId",sgroupId);
    }
	
	
	
	public DomainVO getDomainInfoForDomainId(String domainId)throws Exception{
		
		return (DomainVO)selectByPk("domainDAO.selectDomainInfoForDomainId",domainId);
		
	}
	
	
	public int selectDomanIdCnt(DomainVO domainVO) throws Exception{
		
		return (Integer)getSqlMapClientTemplate().queryForObject("domainDAO.selectDomanIdCnt" ,domainVO);
	}
	
	public int selectIsDomainCnt(DomainVO domainVO)throws Exception{
		
		return (Integer)getSqlMapClientTemplate().queryForObject("domainDAO.selectIsDomainCnt" ,domainVO);
	}
	
    /**
     * Order matters: the port is rewritten first and the context path is filled next, so the
     * statement sees both adjusted values.
     */
    public DomainVO selectDomainSgroupId(DomainVO domainVO) throws Exception{
    	
    	domainVO = domainPortChange(domainVO);
    	
    	//필터에서 넘어오면 context path set하지 않음
    	if((domainVO==null || domainVO.getSubContextPath()==null || domainVO.getSubContextPath().equals("")) && !domainVO.getFilterIndexIs()){
    		
    		// Reached only when subContextPath is null or empty and getFilterIndexIs() is false. A
    		// non-empty request context path is copied in; otherwise the field becomes the empty
    		// string, so the statement never receives null for it on this path.
    		String reqCONTEXTPATH=RFCContextPaths.getCONTEXTPATH();
    		
    		if(reqCONTEXTPATH !=null && !reqCONTEXTPATH.equals("")){
    			domainVO.setSubContextPath(reqCONTEXTPATH);
    		}else{
    			domainVO.setSubContextPath("");	
    		}
    	}	
    	
	    return (DomainVO)selectByPk("domainDAO.selectDomainSgroupId", domainVO);
	}
    
    /**
     * Applies the port rewrite but leaves subContextPath as the caller set it.
     */
    public DomainVO getDomainSgroupId(DomainVO domainVO) throws Exception{
    	
    	domainVO = domainPortChange(domainVO);
    	
    	return (DomainVO)selectByPk("domainDAO.getDomainSgroupId", domainVO);
    	
    }
	
	
    
    // replaces the port of the configured domain when the port change setting is enabled
    public DomainVO domainPortChange(DomainVO domainVO){
    	
    	// changeIs starts as false, and a lookup that throws resets it to false, so the rewrite
    	// stays off unless the setting reads true.
    	String changeIs="false";
    	String changedomain="";
    	
    	String portAmerican="";
    	String portcove="";
    	
    	try {
    		// A null message becomes the empty string. getMessage is called twice, once for the
    		// null test and once for the value.
    		changeIs=(egovMessageSource.getMessage("Globals.sub.domain.fixing.change.Is")==null)?"":egovMessageSource.getMessage("Globals.sub.domain.fixing.change.Is");
		}catch (Exception e) {
			changeIs="false";	
		}
    	
    	try {
    		changedomain=(egovMessageSource.getMessage("Globals.sub.domain.fixing.change.domain")==null)?"":egovMessageSource.getMessage("Globals.sub.domain.fixing.change.domain");
		}catch (Exception e) {
			changedomain="";	
		}
    	
    	try {
    		portAmerican=(egovMessageSource.getMessage("Globals.sub.domain.fixing.change.port.American")==null)?"":egovMessageSource.getMessage("Globals.sub.domain.fixing.change.port.American");
		}catch (Exception e) {
			portAmerican="";	
		}
    	
    	try {
    		portcove=(egovMessageSource.getMessage("Globals.sub.domain.fixing.change.port.cove")==null)?"":egovMessageSource.getMessage("Globals.sub.domain.fixing.change.port.cove");
		}catch (Exception e) {
			portcove="";	
		}
    	
    	// The switch must be exactly the string true (case-sensitive), and the domain and both
    	// ports must be non-empty; otherwise the VO is returned untouched.
    	if(changeIs!=null && !changeIs.equals("") && changeIs.equals("true") && 
    			changedomain!=null && !changedomain.equals("") && 
    			portAmerican!=null && !portAmerican.equals("") &&
    			portcove!=null && !portcove.equals("")	
    	){
    		// Both comparisons trim the VO value and the setting. Example: with the settings
    		// domain a.kr, port.American 8080 and port.cove 80, a VO holding domain " a.kr" and
    		// port "8080 " gets port 80, while a VO with port 8443 keeps it.
    		if(domainVO!=null && domainVO.getDomain()!=null && !domainVO.getDomain().equals("") && domainVO.getDomain().trim().equals(changedomain.trim()) && 
    				domainVO.getPort()!=null && !domainVO.getPort().equals("") && domainVO.getPort().trim().equals(portAmerican.trim())){
    			
    			domainVO.setPort(portcove.trim());
    			
    		}
       		
    	}
    	
    	return domainVO;
    }
    
	
	public int selectIsNotDomainCnt(DomainVO domainVO)throws Exception{
		
		return (Integer)getSqlMapClientTemplate().queryForObject("domainDAO.selectIsNotDomainCnt" ,domainVO);
	}
	
	public void insertDomain(DomainVO domainVO)throws Exception{
		
		insert("domainDAO.insertDomain",domainVO);
		
	}
	
	public void updateDomain(DomainVO domainVO)throws Exception{
		
		update("domainDAO.updateDomain",domainVO);		
		
	}
	public void deleteDomain(String domainId)throws Exception{
		
		delete("domainDAO.deleteDomain", domainId);
		
		
	}
	
	public void deleteDomainForSiteGroup(String sgroupId) throws Exception{
		delete("domainDAO.deleteDomainForSiteGroup", sgroupId);
	}
	
	/**
	 * These two admin lists use the domainAdminDAO statement namespace, while the domain-admin
	 * insert and delete use domainDAO.
	 */
	public List<DomainVO> selectDomainAdminList(DomainVO domainVO)throws Exception{
		
		return(List<DomainVO>)list("domainAdminDAO.selectDomainAdminList" , domainVO);
	}
	
	public List<DomainVO> selectDomainUserAdminList(DomainVO domainVO)throws Exception{
		
		return(List<DomainVO>)list("domainAdminDAO.selectDomainUserAdminList" , domainVO);
	}
	
	public int selectMyAdminDomainCnt(DomainVO domainVO)throws Exception{
	
		return (Integer)getSqlMapClientTemplate().queryForObject("domainDAO.selectMyAdminDomainCnt",domainVO);
	
	}
	
	public void insertDomainAdmin(DomainAdminVO domainAdminVO)throws Exception{
		
		insert("domainDAO.insertDomainAdmin",domainAdminVO);
	}
	
	
	public void deleteDomainAdmin(DomainAdminVO domainAdminVO)throws Exception{
		
		delete("domainDAO.deleteDomainAdmin",domainAdminVO);
	}
	
	public List<DomainVO> selectDomainCopyList(DomainVO domainVO)throws Exception{
		return (List<DomainVO>)list("domainDAO.selectDomainCopyList",domainVO);
	}
	
	/**
	 * Passes an empty string only as a placeholder parameter, then unboxes the result directly.
	 */
	public int totalDomainCnt() throws Exception{
		
		return (Integer)getSqlMapClientTemplate().queryForObject("domainDAO.totalDomainCnt", "");
		
	}
	
	public List<DomainVO> selectSearchDomainList(DomainVO domainVO) throws Exception{
		
	    return (List<DomainVO>)list("domainDAO.selectSearchDomainList", domainVO);
	}
	
	
	public List<DomainVO> selectSearchDomainUserAdminList(DomainVO domainVO)throws Exception{
		
		return(List<DomainVO>)list("domainAdminDAO.selectSearchDomainUserAdminList" , domainVO);
	}
	
	public List<DomainVO> selectIsSearchDomainList(SearchVO searchVO) throws Exception{
		
		return(List<DomainVO>) list("domainDAO.selectIsSearchDomainList", searchVO);
		
	}

	
}
