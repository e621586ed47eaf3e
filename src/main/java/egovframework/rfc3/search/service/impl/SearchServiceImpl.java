/*
 * A Spring service bean registered as SearchService that forwards each of its six SearchService
 * methods to the SearchDAO method of the same name. It passes the given SearchVO through and
 * returns the DAO result unchanged, with no checks or transformation of its own.
 */
package egovframework.rfc3.search.service.impl;

import egovframework.rfc3.search.dao.SearchDAO;
import egovframework.rfc3.search.service.SearchService;
import egovframework.rfc3.search.vo.SearchResultVO;
import egovframework.rfc3.search.vo.SearchVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("SearchService")
public class SearchServiceImpl extends EgovAbstractServiceImpl implements SearchService {

	/**
	 * Injected by bean name, so this depends on the SearchDAO repository name, and renaming either
	 * side breaks the injection.
	 */
	@Resource(name="SearchDAO")
	private SearchDAO searchDAO;
	
	/**
	 * Inherits the DAO rule that a null count comes back as 1, not 0.
	 */
	@Override
	public int selectSearchContentTotal(SearchVO searchVO) throws Exception {
		return searchDAO.selectSearchContentTotal(searchVO);
	}

	@Override
	public List<SearchResultVO> selectSearchContent(SearchVO searchVO) throws Exception {
		return searchDAO.selectSearchContent(searchVO);
	}

	@Override
	public int selectSearchBoardTotal(SearchVO searchVO) throws Exception {
		return searchDAO.selectSearchBoardTotal(searchVO);
	}
	
	@Override
	public List<SearchResultVO> selectSearchBoard(SearchVO searchVO) throws Exception {
		return searchDAO.selectSearchBoard(searchVO);
	}

	@Override
	public int selectSearchFileTotal(SearchVO searchVO) throws Exception {
		return searchDAO.selectSearchFileTotal(searchVO);
	}

	@Override
	public List<SearchResultVO> selectSearchFile(SearchVO searchVO) throws Exception {
		return searchDAO.selectSearchFile(searchVO);
	}

	
}
