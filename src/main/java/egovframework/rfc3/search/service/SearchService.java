package egovframework.rfc3.search.service;

import egovframework.rfc3.search.vo.SearchResultVO;
import egovframework.rfc3.search.vo.SearchVO;

import java.util.List;

/**
 * Three searches, each a count and a list over the same SearchVO. The controller fills the VO's
 * domain list before calling.
 */
public interface SearchService {
	/**
	 * 컨텐츠 검색내용 리스트 카운트 선언
	 */
	public int selectSearchContentTotal(SearchVO searchVO) throws Exception ;

	/**
	 * 컨텐츠 검색내용 리스트 선언
	 */
	public List<SearchResultVO> selectSearchContent(SearchVO searchVO) throws Exception ;
	
	/**
	 * 게시판 검색내용 리스트 카운트 선언
	 */
	public int selectSearchBoardTotal(SearchVO searchVO) throws Exception ;

	/**
	 * 게시판 검색내용 리스트 선언
	 */
	public List<SearchResultVO> selectSearchBoard(SearchVO searchVO) throws Exception ;
	
	/**
	 * 파일  검색내용 리스트 카운트 선언
	 */
	public int selectSearchFileTotal(SearchVO searchVO) throws Exception ;

	/**
	 * 파일  검색내용 리스트 선언
	 */
	public List<SearchResultVO> selectSearchFile(SearchVO searchVO) throws Exception ;
	
	
}
