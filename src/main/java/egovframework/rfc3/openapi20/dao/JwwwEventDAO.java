/*
 * Reads event records for the open API: a count, a list and a single record. Each runs a mapped
 * SQL statement of the JwwwDAO namespace with the same search VO.
 */
package egovframework.rfc3.openapi20.dao;

import egovframework.rfc3.common.dao.OpenApiJwwwAbstractDAO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JeventVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * @Description : 행사 정보에 관한 Database를 핸들링
 */

@Repository("JwwwEventDAO")
public class JwwwEventDAO extends OpenApiJwwwAbstractDAO {
    protected Log log = LogFactory.getLog(this.getClass());

    public int selectEventDataListCnt(JeventSearchVO jeventSearchVO)
	    throws Exception {
    	// The count comes back as a single Integer from the mapped count statement.
    	Object object = getSqlMapClientTemplate().queryForObject("JwwwDAO.selectEventDataListCnt",
    			jeventSearchVO);
    	// A null count is reported as 1 rather than 0, so a missing result never yields zero.
    	if (object == null) {
    		return 1;
    	} else {
    		return ((Integer) object).intValue();
    	}
    }

    @SuppressWarnings("unchecked")
    public List<JeventVO> selectBoardDataList(JeventSearchVO jeventSearchVO)
    		throws Exception {
    	return (List<JeventVO>) list("JwwwDAO.selectEventDataList",
    			jeventSearchVO);
    }

    public JeventVO getEventDataInfo(JeventSearchVO jeventSearchVO)
	    throws Exception {
	// Returns the single row mapped by getEventDataInfo, through the inherited selectByPk helper.
	return (JeventVO) selectByPk("JwwwDAO.getEventDataInfo", jeventSearchVO);
    }

}
