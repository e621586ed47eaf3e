/*
 * Maps view-resource reads and writes to named SQL statements in the "viewResourceDAO" namespace,
 * passing each method's argument as the statement parameter to a helper from RfcIAMAbstractDAO.
 * The count and list methods take the same search VO, so a caller can get a total and the matching
 * rows from one set of criteria.
 */
package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.iam.vo.ViewResourceVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("ViewResourceDAO")
public class ViewResourceDAO extends RfcIAMAbstractDAO {

	protected Log log = LogFactory.getLog(this.getClass());

	public int selectViewResourceListTotCnt(ViewResourceVO searchVO) throws Exception {
        // The query result is cast to Integer and unboxed to int, so a null result throws
        // NullPointerException here.
        return (Integer)getSqlMapClientTemplate().queryForObject("viewResourceDAO.selectViewResourceListTotCnt", searchVO);
    }

    public List<ViewResourceVO> selectViewResourceList(ViewResourceVO searchVO) throws Exception {
        return list("viewResourceDAO.selectViewResourceList", searchVO);
    }

    public ViewResourceVO getViewResourceInfo(String viewResourceId) throws Exception{
    	return (ViewResourceVO)selectByPk("viewResourceDAO.getViewResourceInfo", viewResourceId);
    }

    public int isExistViewResourceInfoCategory(String category) throws Exception  {
        // Unboxed like the total count, so a null result throws here too; the integer comes
        // straight from the mapped statement for the given category.
        return (Integer)getSqlMapClientTemplate().queryForObject("viewResourceDAO.isExistViewResourceInfoCategory", category);
    }

    public void insertViewResource(ViewResourceVO viewResourceVO) throws Exception {
        insert("viewResourceDAO.insertViewResource", viewResourceVO);
    }

    public void updateViewResource(ViewResourceVO viewResourceVO) throws Exception {
    	update("viewResourceDAO.updateViewResource", viewResourceVO);
    }

    public void deleteViewResource(String viewResourceId) throws Exception {
    	delete("viewResourceDAO.deleteViewResource", viewResourceId);
    }

    /**
     * Keyed by site group id rather than by view resource id.
     */
    public void deleteViewResourceForSiteGroup(String sgroupId) throws Exception {
    	delete("viewResourceDAO.deleteViewResourceForSiteGroup", sgroupId);
    }

}
