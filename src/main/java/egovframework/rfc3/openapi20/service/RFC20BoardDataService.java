package egovframework.rfc3.openapi20.service;

import egovframework.rfc3.openapi20.vo.BoardDataVO;
import egovframework.rfc3.openapi20.vo.BoardExtensionDataVO;
import egovframework.rfc3.openapi20.vo.BoardFileVO;
import egovframework.rfc3.openapi20.vo.BoardSearchVO;
import egovframework.rfc3.openapi20.vo.BoardVO;

import java.util.List;

/**
 * These are read-only board queries, and notice rows are fetched by their own method apart from
 * the regular list and total.
 */
public interface RFC20BoardDataService {

	// 게시판 공통정보 조회
	public BoardVO getBoardInfo(BoardVO vo) throws Exception;

	/* 게시판 게시물 갯수 */
	public int selectBoardDataListTotal(BoardSearchVO vo) throws Exception;
	// 게시물 리스트
	public List<BoardDataVO> selectBoardDataList(BoardSearchVO vo) throws Exception;	
	// 상단 게시물 리스트
	public List<BoardDataVO> selectBoardNoticeDataList(BoardSearchVO vo) throws Exception;
	//게시판번호에 대한 게시물 공통정보 조회 
	public BoardDataVO getBoardData(BoardSearchVO vo) throws Exception;
	//게시물별 확장 데이터 
	public List<BoardExtensionDataVO> selectBoardExtensionDataList(BoardSearchVO vo) throws Exception;
	//파일정보
	public List<BoardFileVO> selectBoardFileList(BoardSearchVO vo) throws Exception;
	
}
