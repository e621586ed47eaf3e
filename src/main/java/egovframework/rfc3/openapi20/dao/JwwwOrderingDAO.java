/*
 * Reads ordering records for the open API: a count, a list and a single record selected by a
 * search VO, plus attachments selected by a file VO. All of them run mapped statements in the
 * shared JwwwDAO namespace.
 */
package egovframework.rfc3.openapi20.dao;

import egovframework.rfc3.common.dao.OpenApiJwwwAbstractDAO;
import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JorderingVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * @Description : 발주 정보에 관한 Database를 핸들링
 */

@Repository("JwwwOrderingDAO")
public class JwwwOrderingDAO extends OpenApiJwwwAbstractDAO {
    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Although the parameter is named jorderingSearchVO, it has the JeventSearchVO type that the
     * other open API DAOs also use.
     */
    public int selectOrderingDataListCnt(JeventSearchVO jorderingSearchVO)
	    throws Exception {
    	Object object = getSqlMapClientTemplate().queryForObject("JwwwDAO.selectOrderingDataListCnt",
    			jorderingSearchVO);
    	// A null count is returned as 1 rather than 0.
    	if (object == null) {
    		return 1;
    	} else {
    		return ((Integer) object).intValue();
    	}
    }

    @SuppressWarnings("unchecked")
    public List<JorderingVO> selectOrderingDataList(
    		JeventSearchVO jorderingSearchVO) throws Exception {
    	return (List<JorderingVO>) list("JwwwDAO.selectOrderingDataList",
    			jorderingSearchVO);
    }

    public JorderingVO getOrderingDataInfo(JeventSearchVO jorderingSearchVO)
	    throws Exception {
    	// Returns the single row mapped by getOrderingDataInfo, through the inherited selectByPk
    	// helper.
    	return (JorderingVO) selectByPk("JwwwDAO.getOrderingDataInfo", jorderingSearchVO);
    }

    @SuppressWarnings("unchecked")
    public List<JeventFileVO> getOrderingFileInfo(JeventFileVO jeventFileVO)
    		throws Exception {
    	// Lists the attachments of an ordering record, selected by the fields set on the file VO.
    	return (List<JeventFileVO>) list("JwwwDAO.getOrderingFileInfo",
    			jeventFileVO);
    }

}
