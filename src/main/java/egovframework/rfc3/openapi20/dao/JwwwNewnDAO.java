/*
 * Reads news posts and open-board posts, with two matching sets of queries: count, list, single
 * record and attachments. Every method runs a mapped statement in the JwwwDAO namespace. The
 * search VO drives the post queries and a JeventFileVO drives the attachment lists.
 */
package egovframework.rfc3.openapi20.dao;

import egovframework.rfc3.common.dao.OpenApiJwwwAbstractDAO;
import egovframework.rfc3.openapi20.vo.JeventFileVO;
import egovframework.rfc3.openapi20.vo.JeventSearchVO;
import egovframework.rfc3.openapi20.vo.JnewsVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * @Description : 소식 및 공개게시판 정보에 관한 Database를 핸들링
 */

@Repository("JwwwNewnDAO")
public class JwwwNewnDAO extends OpenApiJwwwAbstractDAO {
    protected Log log = LogFactory.getLog(this.getClass());

    public int selectNewsDataListCnt(JeventSearchVO jeventSearchVO)
	    throws Exception {
    	Object object = getSqlMapClientTemplate().queryForObject("JwwwDAO.selectNewsDataListCnt",
    			jeventSearchVO);
    	// A null count is returned as 1, never 0.
    	if (object == null) {
    		return 1;
    	} else {
    		return ((Integer) object).intValue();
    	}
    }

    @SuppressWarnings("unchecked")
    public List<JnewsVO> selectNewsDataList(JeventSearchVO jeventSearchVO)
    		throws Exception {
    	// Uses the inherited list helper; the cast relies on the statement mapping its rows to
    	// JnewsVO.
    	return (List<JnewsVO>) list("JwwwDAO.selectNewsDataList",
    			jeventSearchVO);
    }

    public JnewsVO getNewsDataInfo(JeventSearchVO jeventSearchVO)
	    throws Exception {
    	return (JnewsVO) selectByPk("JwwwDAO.getNewsDataInfo", jeventSearchVO);
    }

    @SuppressWarnings("unchecked")
    public List<JeventFileVO> getNewsFileInfo(JeventFileVO jeventFileVO)
    		throws Exception {
    	// Lists the attachments of a news post, selected by the fields set on the file VO.
    	return (List<JeventFileVO>) list("JwwwDAO.getNewsFileInfo",
    			jeventFileVO);
    }

	/**
	 * Follows the same count rule as news, using the open-board count statement; a null result
	 * becomes 1.
	 */
	public int selectOpenBoardDataListCnt(JeventSearchVO jeventSearchVO)
			throws Exception {
		Object object = getSqlMapClientTemplate().queryForObject("JwwwDAO.selectOpenBoardDataListCnt",
    			jeventSearchVO);
    	if (object == null) {
    		return 1;
    	} else {
    		return ((Integer) object).intValue();
    	}
	}

    @SuppressWarnings("unchecked")
    public List<JnewsVO> selectOpenBoardDataList(JeventSearchVO jeventSearchVO)
    		throws Exception {
    	// Open-board lists reuse JnewsVO as their row type.
    	return (List<JnewsVO>) list("JwwwDAO.selectOpenBoardDataList",
    			jeventSearchVO);
    }

    public JnewsVO getOpenBoardDataInfo(JeventSearchVO jeventSearchVO)
	    throws Exception {
    	return (JnewsVO) selectByPk("JwwwDAO.getOpenBoardDataInfo", jeventSearchVO);
    }

    @SuppressWarnings("unchecked")
	public List<JeventFileVO> getOpenBoardFileInfo(JeventFileVO jeventFileVO)
			throws Exception {
    	// Lists the attachments of an open-board post, selected by the fields set on the file VO.
    	return (List<JeventFileVO>) list("JwwwDAO.getOpenBoardFileInfo",
    			jeventFileVO);
	}

}
