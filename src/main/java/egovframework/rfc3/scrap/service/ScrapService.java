package egovframework.rfc3.scrap.service;

import egovframework.rfc3.scrap.vo.ScrapDirectoryVO;
import egovframework.rfc3.scrap.vo.ScrapVO;

import java.util.List;

/**
 * 스크랩 Service Interface
 */
public interface ScrapService {
	
	/**
	 * 스크랩 리스트
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	public List<ScrapVO> selectScrap(ScrapVO vo) throws Exception;
	
	/**
	 * 스크랩 정보
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	public ScrapVO getScrap(ScrapVO vo) throws Exception;
	
	/**
	 * 스크랩 등록
	 * @param vo
	 * @throws Exception
	 */
	public void insertScrap(ScrapVO vo) throws Exception;

	/**
	 * 스크랩 수정
	 * @param vo
	 * @throws Exception
	 */
	public void updateScrap(ScrapVO vo) throws Exception;

	/**
	 * 스크랩 삭제
	 * @param vo
	 * @throws Exception
	 */
	public void deleteScrap(ScrapVO vo) throws Exception;
	
	/**
	 * 스크랩 디렉토리 리스트
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	public List<ScrapDirectoryVO> selectScrapDirectory(ScrapDirectoryVO vo) throws Exception;
	
	/**
	 * 스크랩 디렉토리 정보
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	public ScrapDirectoryVO getScrapDirectory(ScrapDirectoryVO vo) throws Exception;
	
	/**
	 * 스크랩 디렉토리 등록
	 * @param vo
	 * @throws Exception
	 */
	public void insertScrapDirectory(ScrapDirectoryVO vo) throws Exception;

	/**
	 * 스크랩 디렉토리 수정
	 * @param vo
	 * @throws Exception
	 */
	public void updateScrapDirectory(ScrapDirectoryVO vo) throws Exception;

	/**
	 * 스크랩 디렉토리 삭제
	 * @param vo
	 * @throws Exception
	 */
	public void deleteScrapDirectory(ScrapDirectoryVO vo) throws Exception;
}
