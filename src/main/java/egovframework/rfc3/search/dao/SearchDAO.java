/*
 * Runs the search statements for three kinds of result: page contents, board posts and files. Each
 * kind has a count query and a list query, named by a searchDAO statement id, and all of them take
 * the same SearchVO as the parameter object. The counts go straight through the Spring iBATIS
 * template, and the lists go through the inherited list helper.
 */
package egovframework.rfc3.search.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.search.vo.SearchResultVO;
import egovframework.rfc3.search.vo.SearchVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("SearchDAO")
public class SearchDAO extends RfcCMSAbstractDAO {

	/**
	 * getClass() makes the logger follow the runtime class, so a subclass logs under its own name.
	 */
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * 컨텐츠 검색내용 리스트 카운트 선언 (결과가 없으면 1)
	 */
	public int selectSearchContentTotal(SearchVO searchVO) throws Exception {
        Object tmpTotCnt = getSqlMapClientTemplate().queryForObject("searchDAO.selectSearchContentTotal", searchVO);
        // Only a missing result becomes 1, and a count of 0 returned by the statement passes
        // through as 0. Any other non-null result must be an Integer, or the cast throws
        // ClassCastException.
        if(tmpTotCnt==null) return 1;
        else return (Integer)tmpTotCnt;
	}

	/**
	 * 컨텐츠 검색내용 리스트 선언
	 */
	@SuppressWarnings("unchecked")
	public List<SearchResultVO> selectSearchContent(SearchVO searchVO) throws Exception {
		// The statement id and searchVO go unchanged to the list helper inherited from the base
		// DAO.
		return list("searchDAO.selectSearchContent", searchVO);
	}

	/**
	 * 게시판 검색내용 리스트 카운트 선언 (결과가 없으면 1)
	 */
	public int selectSearchBoardTotal(SearchVO searchVO) throws Exception {
        Object tmpTotCnt = getSqlMapClientTemplate().queryForObject("searchDAO.selectSearchBoardTotal", searchVO);
        if(tmpTotCnt==null) return 1;
        else return (Integer)tmpTotCnt;
	}

	/**
	 * 게시판 검색내용 리스트 선언
	 */
	@SuppressWarnings("unchecked")
	public List<SearchResultVO> selectSearchBoard(SearchVO searchVO) throws Exception {
		return list("searchDAO.selectSearchBoard", searchVO);
	}
	
	/**
	 * 파일 검색내용 리스트 카운트 선언 (결과가 없으면 1)
	 */
	public int selectSearchFileTotal(SearchVO searchVO) throws Exception {
        Object tmpTotCnt = getSqlMapClientTemplate().queryForObject("searchDAO.selectSearchFileTotal", searchVO);
        if(tmpTotCnt==null) return 1;
        else return (Integer)tmpTotCnt;
	}

	/**
	 * 파일 검색내용 리스트 선언
	 */
	@SuppressWarnings("unchecked")
	public List<SearchResultVO> selectSearchFile(SearchVO searchVO) throws Exception {
		return list("searchDAO.selectSearchFile", searchVO);
	}
	
}
