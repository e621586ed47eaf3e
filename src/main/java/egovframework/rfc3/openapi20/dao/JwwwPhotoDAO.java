/*
 * Reads photo records for the open API: a count, a list and a single record selected by a search
 * VO, plus attachment files selected by a file VO. All of them run mapped statements in the shared
 * JwwwDAO namespace.
 */
package egovframework.rfc3.openapi20.dao;

import egovframework.rfc3.common.dao.OpenApiJwwwAbstractDAO;
import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JphotoVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * @Description : 사진 정보에 관한 Database를 핸들링
 */

@Repository("JwwwPhotoDAO")
public class JwwwPhotoDAO extends OpenApiJwwwAbstractDAO {
    protected Log log = LogFactory.getLog(this.getClass());

    public int selectPhotoDataListCnt(JeventSearchVO jeventSearchVO)
	    throws Exception {
    	Object object = getSqlMapClientTemplate().queryForObject("JwwwDAO.selectPhotoDataListCnt",
    			jeventSearchVO);
    	// A null count is returned as 1 rather than 0.
    	if (object == null) {
    		return 1;
    	} else {
    		return ((Integer) object).intValue();
    	}
    }

    @SuppressWarnings("unchecked")
    public List<JphotoVO> selectPhotoDataList(JeventSearchVO jeventSearchVO)
    		throws Exception {
    	return (List<JphotoVO>) list("JwwwDAO.selectPhotoDataList",
    			jeventSearchVO);
    }

    public JphotoVO getPhotoDataInfo(JeventSearchVO jeventSearchVO)
	    throws Exception {
    	// Returns the single row mapped by getPhotoDataInfo, through the inherited selectByPk
    	// helper.
    	return (JphotoVO) selectByPk("JwwwDAO.getPhotoDataInfo", jeventSearchVO);
    }

    @SuppressWarnings("unchecked")
    public List<JeventFileVO> getPhotoFileInfo(JeventFileVO jeventFileVO)
    		throws Exception {
    	// Lists the files of a photo record, selected by the fields set on the file VO.
    	return (List<JeventFileVO>) list("JwwwDAO.getPhotoFileInfo",
    			jeventFileVO);
    }

}
