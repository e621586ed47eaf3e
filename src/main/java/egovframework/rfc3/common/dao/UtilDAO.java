package egovframework.rfc3.common.dao;

import egovframework.rfc3.common.vo.TableVO;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("UtilDAO")
public class UtilDAO extends RfcCMSAbstractDAO {
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * Util for Table List
	 * @Method Name : selectTableAllList
	 * @return List<TableVO>
	 */
	public List<TableVO> selectTableAllList(){
		
		return (List<TableVO>)list("tableDAO.selectTableAllList","");
	}
	
     /**
     * Table Data Integrity List 
     * @Method Name : selectTableDataIntegrity
     * @return List<TableVO>
     */
    public List<TableVO> selectTableDataIntegrity(String tableName){
    	
        return (List<TableVO>)list("tableDAO.selectTableDataIntegrity", tableName);
    }
    
    /**
     * Table Column에 대한 Index List 
     * @Method Name : selectTableIndexDataList
     * @return List<HashMap>
     */
    public List<HashMap> selectTableIndexDataList(String tableName){
    	
        return (List<HashMap>)list("tableDAO.selectTableIndexDataList", tableName);
    }
    
}
