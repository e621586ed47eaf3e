/*
 * Exposes the content and backup operations of ContentsService as a Spring bean by forwarding each
 * call to the injected ContentsDAO with the same argument and returning its result untouched. Only
 * ContentstData does work of its own: it builds a lookup object from a bare id before delegating.
 * The DAO reference is the only state kept.
 */
package egovframework.rfc3.contents.service.impl;

import egovframework.rfc3.contents.dao.ContentsDAO;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsBackUpVO;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.menu.vo.MenuGradeVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("ContentsService")
public class ContentsServiceImpl extends EgovAbstractServiceImpl implements ContentsService {
	/**
	 * Injected by bean name, which has to equal the name on the ContentsDAO repository annotation;
	 * renaming either side breaks the wiring.
	 */
	@Resource(name="ContentsDAO")
	    private ContentsDAO contentsDAO;
	
	@Override
	// 메뉴컨텐츠 토탈
	public int selectContentsTotCnt(ContentsVO pContentsVO) throws Exception {
		return contentsDAO.selectContentsTotCnt(pContentsVO);
	}
	
	// 메뉴컨첸츠 리스트
	public List<ContentsVO> selectContentstList(ContentsVO contentsVO) throws Exception {
		return contentsDAO.selectContentstList(contentsVO);
	}
	   // 컨텐츠 등록
	public int insertContentstList(ContentsVO contentsVO) throws Exception {
		return contentsDAO.insertContentstList(contentsVO);
	}

	  //컨텐츠 뷰
	public ContentsVO viewContentstList(ContentsVO contentsVO) throws Exception {
		return contentsDAO.viewContentstList(contentsVO);
	}
	
	/**
	 * Builds a fresh ContentsVO holding only the given id, leaving every other field at the VO's
	 * defaults, then fetches through the same single-row lookup as viewContentstList. For example,
	 * ContentstData(42) behaves like viewContentstList on a new VO whose contentsSid is 42.
	 */
	public ContentsVO ContentstData(long contentsSid) throws Exception {
		ContentsVO contentsVO = new ContentsVO();
		contentsVO.setContentsSid(contentsSid);
		return contentsDAO.viewContentstList(contentsVO);
	}
	    // 컨텐츠 삭제
	public int deleteContents(ContentsVO contentsVO) throws Exception {
		return contentsDAO.deleteContents(contentsVO);
	}	
	 // 컨텐츠 삭제 (모듈: 멀티사이트)
	public int deleteAllContentsToDomain(String domainId) throws Exception {
		// Forwards the bare domain id; the mapped statement decides which rows go, and its count
		// comes back as is.
		return contentsDAO.deleteAllContentsToDomain(domainId);
	}	    
	    // 컨텐츠 업데이트
	public int updateContents(ContentsVO contentsVO) throws Exception {		
		return contentsDAO.updateContents(contentsVO);
	}
	// 컨텐츠 링크 날짜 업데이트
	public int updateContentLinkDate(ContentsVO contentsVO) throws Exception {
		return contentsDAO.updateContentLinkDate(contentsVO); 
	}
	
	  // 컨텐츠 업데이트 정보 가지고 오기
	public ContentsVO contentstVO(ContentsVO contentsVO) throws Exception {    	
	   return contentsDAO.contentstVO(contentsVO);
	}
	// 메인컨텐츠 카운트
	public int selectContentsMainCnt(ContentsVO contentsVO) throws Exception {
		return contentsDAO.selectContentsMainCnt(contentsVO); 	
	}
	
	public int selectContentsUpdeteMainCnt(ContentsVO contentsVO) throws Exception {
		return contentsDAO.selectContentsUpdeteMainCnt(contentsVO); 	
	}
	

	// 히스토리 카운드
	public int selectContentsBackUpTotCnt(ContentsBackUpVO pContentsVO) throws Exception {
		return contentsDAO.selectContentsBackUpTotCnt(pContentsVO);
	}

	 //히스토리 리스트
	public List<ContentsBackUpVO> selectContentstBackUpList(ContentsBackUpVO searchVO) throws Exception {
		return contentsDAO.selectContentstBackUpList(searchVO);		
	}
	
	  // 히스토리 등록
	public int insertContentsBackUptList(ContentsBackUpVO sampleVO) throws Exception {
		return contentsDAO.insertContentsBackUptList(sampleVO);
	}
	  // 백업 컨텐츠 VO
	public ContentsVO ContentstBackUoVO(ContentsVO sampleVO) throws Exception {
		return contentsDAO.ContentstBackUoVO(sampleVO);
	}
	  // 히스토리 Sid
	public ContentsBackUpVO selectContentstBackUpVo(ContentsBackUpVO sampleVO) throws Exception {
		return contentsDAO.selectContentstBackUpVo(sampleVO);
	}
	    // 백업 컨텐츠 등록
	public int updateBackupContents(ContentsBackUpVO sampleVO) throws Exception {
		// The DAO runs a reset statement before the backup update, so this single call issues two
		// statements.
		return contentsDAO.updateBackupContents(sampleVO);
	}
		
	public ContentsBackUpVO viewContentstBackupList(ContentsBackUpVO sampleVO) throws Exception {
		return contentsDAO.viewContentstBackupList(sampleVO);
	}

	public int selectContentsBackUpPkCnt(ContentsVO pContentsVO) throws Exception {
		return contentsDAO.selectContentsBackUpPkCnt(pContentsVO);
	}

	public List<ContentsVO> domainCopyContentstList(ContentsVO contentsVO) throws Exception {
		// Returns the list the DAO reads under the statement id viewContentstList.
		return contentsDAO.domainCopyContentstList(contentsVO);
	}
	
	// 설문조사리스트
	public List<MenuGradeVO> getSurveyList(MenuGradeVO menuGradeVO) throws Exception {
		return contentsDAO.getSurveyList(menuGradeVO);
	}
	// 설문조사리스트 토탈
	public List<MenuGradeVO> getSurveyTotalList(MenuGradeVO menuGradeVO) throws Exception {
		// Returns a list of rows even though the interface labels it a total.
		return contentsDAO.getSurveyTotalList(menuGradeVO);
	}
}
