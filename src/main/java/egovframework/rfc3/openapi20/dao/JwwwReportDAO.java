/*
 * Reads press-release records for the open API: a count, a list and a single record selected by a
 * search VO, plus attachments selected by a file VO. All of them run mapped statements in the
 * shared JwwwDAO namespace.
 */
package egovframework.rfc3.openapi20.dao;

import egovframework.rfc3.common.dao.OpenApiJwwwAbstractDAO;
import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JreportVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * @Description : 보도자료 정보에 관한 Database를 핸들링
 */

@Repository("JwwwReportDAO")
public class JwwwReportDAO extends OpenApiJwwwAbstractDAO {
    protected Log log = LogFactory.getLog(this.getClass());

    public int selectReportDataListCnt(JeventSearchVO jeventSearchVO)
	    throws Exception {
    	Object object = getSqlMapClientTemplate().queryForObject("JwwwDAO.selectReportDataListCnt",
    			jeventSearchVO);
    	// A null count is returned as 1 rather than 0.
    	if (object == null) {
    		return 1;
    	} else {
    		return ((Integer) object).intValue();
    	}
    }

    @SuppressWarnings("unchecked")
    public List<JreportVO> selectReportDataList(JeventSearchVO jeventSearchVO)
    		throws Exception {
    	return (List<JreportVO>) list("JwwwDAO.selectReportDataList",
    			jeventSearchVO);
    }

    public JreportVO getReportDataInfo(JeventSearchVO jeventSearchVO)
	    throws Exception {
    	// Returns the single row mapped by getReportDataInfo, through the inherited selectByPk
    	// helper.
    	return (JreportVO) selectByPk("JwwwDAO.getReportDataInfo", jeventSearchVO);
    }

    @SuppressWarnings("unchecked")
    public List<JeventFileVO> getReportFileInfo(JeventFileVO jeventFileVO)
    		throws Exception {
    	// Lists the attachments of a press release, selected by the fields set on the file VO.
    	return (List<JeventFileVO>) list("JwwwDAO.getReportFileInfo",
    			jeventFileVO);
    }

}
