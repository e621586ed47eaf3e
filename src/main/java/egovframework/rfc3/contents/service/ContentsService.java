package egovframework.rfc3.contents.service;

import egovframework.rfc3.contents.vo.ContentsBackUpVO;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.menu.vo.MenuGradeVO;

import java.util.List;

/**
 * Content and backup-history operations. ContentsServiceImpl passes each call straight to
 * ContentsDAO without checking its arguments.
 */
public interface ContentsService {
	
	// 메뉴컨텐츠 토탈
	public int selectContentsTotCnt(ContentsVO mainTotContentsVO) throws Exception;
	// 메뉴컨첸츠 리스트
	public List<ContentsVO> selectContentstList(ContentsVO contentsVO) throws Exception;
	// 컨텐츠 등록
	public int insertContentstList(ContentsVO contentsVO) throws Exception;
	//컨텐츠 뷰
	public ContentsVO viewContentstList(ContentsVO contentsVO) throws Exception;
	//컨텐츠 데이터
	public ContentsVO ContentstData(long contentsSid) throws Exception;
	// 컨텐츠 삭제 
	public int deleteContents(ContentsVO contentsVO) throws Exception;
	// 컨텐츠 삭제 (모듈: 멀티사이트)
	public int deleteAllContentsToDomain(String domainId) throws Exception;
	// 컨텐츠 업데이트
	public int updateContents(ContentsVO contentsVO) throws Exception;
	// 컨텐츠 링크 날짜 업데이트
	public int updateContentLinkDate(ContentsVO contentsVO) throws Exception;
	// 컨텐츠 업데이트 정보 가지고 오기
	public ContentsVO contentstVO(ContentsVO contentsVO) throws Exception;
	// 메인컨텐츠 카운트
	public int selectContentsMainCnt(ContentsVO contentsVO) throws Exception;
	
	/**
	 * This count runs through its own statement, separate from selectContentsMainCnt.
	 */
	public int selectContentsUpdeteMainCnt(ContentsVO contentsVO) throws Exception;
	// 히스토리 카운드
	public int selectContentsBackUpTotCnt(ContentsBackUpVO pContentsVO) throws Exception;
	// 히스토리 리스트
	public List<ContentsBackUpVO> selectContentstBackUpList(ContentsBackUpVO searchVO) throws Exception;
	// 히스토리 등록
	public int insertContentsBackUptList(ContentsBackUpVO sampleVO) throws Exception;	
	// 백업 컨텐츠 VO
	public ContentsVO ContentstBackUoVO(ContentsVO sampleVO) throws Exception;
	// 히스토리 Sid
	public ContentsBackUpVO selectContentstBackUpVo(ContentsBackUpVO sampleVO) throws Exception;
	// 백업 컨텐츠 등록
	public int updateBackupContents(ContentsBackUpVO  sampleVO) throws Exception;
	
	/**
	 * This returns a single backup record, even though the name ends in List.
	 */
	public ContentsBackUpVO viewContentstBackupList(ContentsBackUpVO sampleVO) throws Exception;

	/**
	 * This takes a ContentsVO, although the other backup methods take a ContentsBackUpVO.
	 */
	public int selectContentsBackUpPkCnt(ContentsVO pContentsVO) throws Exception;

	/**
	 * This returns every row matched by the DAO's view-list statement for the given VO.
	 */
	public List<ContentsVO> domainCopyContentstList(ContentsVO contentsVO) throws Exception;
	
	// 설문조사리스트
	public List<MenuGradeVO> getSurveyList(MenuGradeVO menuGradeVO) throws Exception;
	// 설문조사리스트 토탈
	public List<MenuGradeVO> getSurveyTotalList(MenuGradeVO menuGradeVO) throws Exception;
}
