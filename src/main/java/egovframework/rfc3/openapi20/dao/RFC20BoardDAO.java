/*
 * Reads boards for the open API through mapped statements of the RFC2boardDAO namespace.
 * getBoardInfo loads a board's settings. A board search VO then drives the post total, the regular
 * and notice post lists, a single post, its extension field values and its attached files.
 * selectFieldValidator reads extension field definitions keyed by an extension VO.
 */
package egovframework.rfc3.openapi20.dao;

import egovframework.rfc3.common.dao.OpenApi20AbstractDAO;
import egovframework.rfc3.openapi20.vo.BoardDataVO;
import egovframework.rfc3.openapi20.vo.BoardExtensionDataVO;
import egovframework.rfc3.openapi20.vo.BoardExtensionVO;
import egovframework.rfc3.openapi20.vo.BoardFileVO;
import egovframework.rfc3.openapi20.vo.BoardSearchVO;
import egovframework.rfc3.openapi20.vo.BoardVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * @Class Name : RFC20BoardDAO.java
 * @Description : 게시판 정보에 관한 Database를 핸들링
 */

@Repository("RFC20BoardDAO")
public class RFC20BoardDAO extends OpenApi20AbstractDAO {
    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Loads one board by the fields set on the board VO.
     */
    public BoardVO getBoardInfo(BoardVO boardVO) throws Exception {
		return (BoardVO) selectByPk("RFC2boardDAO.getBoardInfo", boardVO);
    }

    public int selectBoardDataListTotal(BoardSearchVO boardSearchVO) throws Exception {
    	Object object = getSqlMapClientTemplate().queryForObject("RFC2boardDAO.selectBoardDataListTotal",
				boardSearchVO);
		// A null total is reported as 1 rather than 0, so the total is never zero.
		if(object==null){
			return 1;
		}else{
			return ((Integer)object).intValue();
		}
    }
    
    @SuppressWarnings("unchecked")
    public List<BoardDataVO> selectBoardDataList(BoardSearchVO boardSearchVO) throws Exception {
    	return (List<BoardDataVO>) list("RFC2boardDAO.selectBoardDataList",
    			boardSearchVO);
    }

    @SuppressWarnings("unchecked")
    public List<BoardDataVO> selectBoardNoticeDataList(BoardSearchVO boardSearchVO) throws Exception {
    	// Notice posts have their own statement, separate from the regular post list above.
    	return (List<BoardDataVO>) list("RFC2boardDAO.selectBoardNoticeDataList",
    			boardSearchVO);
    }

    public BoardDataVO getBoardData(BoardSearchVO boardSearchVO) throws Exception {
		// Returns the single post matched by the search VO.
		return (BoardDataVO) selectByPk("RFC2boardDAO.getBoardData", boardSearchVO);
    }

    @SuppressWarnings("unchecked")
    public List<BoardExtensionDataVO> selectBoardExtensionDataList(BoardSearchVO boardSearchVO) throws Exception {
    	// Returns the values of a post's extension fields, selected by the same search VO as the
    	// post.
    	return (List<BoardExtensionDataVO>) list("RFC2boardDAO.selectBoardExtensionDataList",
    			boardSearchVO);
    }

    @SuppressWarnings("unchecked")
    public List<BoardFileVO> selectBoardFileList(BoardSearchVO boardSearchVO) throws Exception {
    	// Lists the files attached to the posts that the search VO selects.
    	return (List<BoardFileVO>) list("RFC2boardDAO.selectBoardFileList", boardSearchVO);
    }
    
    @SuppressWarnings("unchecked")
    public List<BoardExtensionVO> selectFieldValidator(BoardExtensionVO boardExtensionVO) throws Exception {
    	// Reads the validation settings of extension fields, keyed by the fields of the given
    	// extension VO.
    	return (List<BoardExtensionVO>) list("RFC2boardDAO.selectFieldValidator",
    			boardExtensionVO);
    }
}
