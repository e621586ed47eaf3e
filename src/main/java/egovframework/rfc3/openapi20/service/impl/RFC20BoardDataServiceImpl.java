/*
 * Spring service bean behind RFC20BoardDataService that reads board and post data by passing each
 * argument straight to the injected RFC20BoardDAO. One extra method, not on the interface, builds
 * its own BoardExtensionVO key from two strings before querying. Results and exceptions return to
 * the caller unchanged.
 */
package egovframework.rfc3.openapi20.service.impl;

import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.openapi20.dao.RFC20BoardDAO;
import egovframework.rfc3.openapi20.service.RFC20BoardDataService;
import egovframework.rfc3.openapi20.vo.BoardDataVO;
import egovframework.rfc3.openapi20.vo.BoardExtensionDataVO;
import egovframework.rfc3.openapi20.vo.BoardExtensionVO;
import egovframework.rfc3.openapi20.vo.BoardFileVO;
import egovframework.rfc3.openapi20.vo.BoardSearchVO;
import egovframework.rfc3.openapi20.vo.BoardVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("RFC20BoardDataService")
public class RFC20BoardDataServiceImpl extends EgovAbstractServiceImpl implements RFC20BoardDataService{

	@Resource(name="RFC20BoardDAO")
	private RFC20BoardDAO rfc20BoardDAO;
	
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;

	// 게시판 공통정보 조회
	@Override
	public BoardVO getBoardInfo(BoardVO vo) throws Exception {
		return rfc20BoardDAO.getBoardInfo(vo);
	}
	
	/**
	 * Takes the same BoardSearchVO type as the list methods, so one search object can drive both
	 * the count and the list.
	 */
	@Override
	public int selectBoardDataListTotal(BoardSearchVO vo) throws Exception {
		return rfc20BoardDAO.selectBoardDataListTotal(vo);
	}

	/* 게시물 리스트 */
	@Override
	public List<BoardDataVO> selectBoardDataList(BoardSearchVO vo) throws Exception {
		return rfc20BoardDAO.selectBoardDataList(vo);
	}
	
	/* 상단 게시물 리스트 */
	@Override
	public List<BoardDataVO> selectBoardNoticeDataList(BoardSearchVO vo) throws Exception {
		return rfc20BoardDAO.selectBoardNoticeDataList(vo);
	}
	
	/* 게시물 공통 정보 조회 */
	@Override
	public BoardDataVO getBoardData(BoardSearchVO vo) throws Exception {
		return rfc20BoardDAO.getBoardData(vo);
	}

	/* 게시물별 확장 데이터 조회 */
	@Override
	public List<BoardExtensionDataVO> selectBoardExtensionDataList(BoardSearchVO vo) throws Exception {
		return rfc20BoardDAO.selectBoardExtensionDataList(vo);
	}
	
	// 파일정보
	@Override
	public List<BoardFileVO> selectBoardFileList(BoardSearchVO vo) throws Exception {
		return rfc20BoardDAO.selectBoardFileList(vo);
	}
	
	// 게시판 확장 필드 검증 정보 조회
	public List<BoardExtensionVO> selectFieldValidator(String boardId, String extensionKey) throws Exception {
		// This method is not declared on RFC20BoardDataService, so only callers typed to this
		// class can reach it. It copies the two strings into a fresh BoardExtensionVO, which
		// serves as the DAO query key.
		BoardExtensionVO boardExtensionVO = new BoardExtensionVO();
		boardExtensionVO.setBoardId(boardId);
		boardExtensionVO.setExtensionKey(extensionKey);
		
		return rfc20BoardDAO.selectFieldValidator(boardExtensionVO);
	}

}
