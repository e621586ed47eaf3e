/*
 * Maps each content and content-backup operation to one named iBATIS statement, passing the
 * caller's value object (or a bare domain id) as the parameter and returning whatever row, list or
 * count the statement yields. Counts go straight through Spring's
 * SqlMapClientTemplate.queryForObject, while lists, single rows, inserts, updates and deletes go
 * through helpers inherited from RfcCMSAbstractDAO. The class holds no state of its own; only
 * updateBackupContents issues more than one statement, in a fixed order. Statement id strings do
 * not always match method names, so look up the SQL map by id.
 */
package egovframework.rfc3.contents.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.contents.vo.ContentsBackUpVO;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.menu.vo.MenuGradeVO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("ContentsDAO")
public class ContentsDAO extends RfcCMSAbstractDAO {
		    	
    /**
     * The statement's result is cast to Integer and unboxed to int, so a null result throws
     * NullPointerException; every count method in this class follows the same pattern.
     */
    public int selectContentsTotCnt(ContentsVO pContentsVO) throws Exception {
    	return (Integer)getSqlMapClientTemplate().queryForObject("ContentsDAO.selectContentsTotCnt", pContentsVO);       
     }
    public List<ContentsVO> selectContentstList(ContentsVO searchVO) throws Exception {
    	return list("ContentsDAO.selectContentstList", searchVO);
    }
    
    /**
     * The insert statement runs through the inherited update helper, and its int result is
     * returned unchanged.
     */
    public int insertContentstList(ContentsVO sampleVO) throws Exception {
        return update("ContentsDAO.insertContentstList", sampleVO);
    }
    
    /**
     * Reads one row under the id viewContentstVO; the id viewContentstList is used as a list query
     * by domainCopyContentstList instead.
     */
    public ContentsVO viewContentstList(ContentsVO sampleVO) throws Exception {
        return (ContentsVO) selectByPk("ContentsDAO.viewContentstVO", sampleVO);
    }
    
    public List<ContentsVO> domainCopyContentstList(ContentsVO sampleVO) throws Exception {
        return list("ContentsDAO.viewContentstList", sampleVO);
    }
        
    public int deleteContents(ContentsVO sampleVO) throws Exception {
    	 return delete("ContentsDAO.deleteContents", sampleVO);
    }
    
    /**
     * The parameter is the bare domain id String rather than a value object, so the mapped
     * statement receives a plain scalar.
     */
    public int deleteAllContentsToDomain(String domainId) throws Exception {
   	 return delete("ContentsDAO.deleteAllContentsToDomain", domainId);
   }
    public int updateContents(ContentsVO sampleVO) throws Exception {
    	 return update("ContentsDAO.updateContents", sampleVO);
    }    
    public int updateContentLinkDate(ContentsVO sampleVO) throws Exception {
    	return update("ContentsDAO.updateContentLinkDate", sampleVO); 
    }
    
    public ContentsVO contentstVO(ContentsVO sampleVO) throws Exception {    	
    	return (ContentsVO) selectByPk("ContentsDAO.ContentstVO", sampleVO);
    }
    
    public int selectContentsMainCnt(ContentsVO pContentsVO) throws Exception {
    	return (Integer)getSqlMapClientTemplate().queryForObject("ContentsDAO.selectContentsMainCnt", pContentsVO);       
     }    
    
    public int selectContentsUpdeteMainCnt(ContentsVO pContentsVO) throws Exception {
    	return (Integer)getSqlMapClientTemplate().queryForObject("ContentsDAO.selectContentsUpdeteMainCnt", pContentsVO);       
     }
	public ContentsVO ContentstBackUoVO(ContentsVO sampleVO) throws Exception {    	
	    return (ContentsVO) selectByPk("ContentsDAO.ContentstBackUoVO", sampleVO);
	}
	
	public int selectContentsBackUpTotCnt(ContentsBackUpVO pContentsVO) throws Exception {
	    return (Integer)getSqlMapClientTemplate().queryForObject("ContentsDAO.selectContentsBackUpTotCnt", pContentsVO);       
	}

	public List<ContentsBackUpVO> selectContentstBackUpList(ContentsBackUpVO searchVO) throws Exception {	
		return list("ContentsDAO.selectContentstBackUpList", searchVO);
	}

	public int insertContentsBackUptList(ContentsBackUpVO sampleVO) throws Exception {
	    return update("ContentsDAO.insertContentsBackUptList", sampleVO);
	}
	public ContentsBackUpVO selectContentstBackUpVo(ContentsBackUpVO sampleVO) throws Exception {
	   	 return (ContentsBackUpVO)selectByPk("ContentsDAO.selectContentstBackUpVo", sampleVO);
	}
	
	/**
	 * Runs updateBackupReset first and then updateBackupContents with the same object. Only the
	 * second statement's count is returned and the first result is discarded, so the return value
	 * says nothing about how many rows the reset touched.
	 */
	public int updateBackupContents(ContentsBackUpVO  sampleVO) throws Exception {		
		
		update("ContentsDAO.updateBackupReset", sampleVO);		
		return update("ContentsDAO.updateBackupContents", sampleVO);
	}
		
	public ContentsBackUpVO viewContentstBackupList(ContentsBackUpVO sampleVO) throws Exception {
	    return (ContentsBackUpVO) selectByPk("ContentsDAO.viewContentstBackupList", sampleVO);
	}  
	
	/**
	 * Takes a ContentsVO, unlike the other backup methods, which take ContentsBackUpVO.
	 */
	public int selectContentsBackUpPkCnt(ContentsVO pContentsVO) throws Exception {    	
    	return (Integer)getSqlMapClientTemplate().queryForObject("ContentsDAO.selectContentsBackUpPkCnt", pContentsVO);       
	}
	/**
	 * 설문조사 현황 목록
	 * @param menuGradeVO
	 * @return
	 * @throws Exception
	 */
	public List<MenuGradeVO> getSurveyList(MenuGradeVO menuGradeVO) throws Exception {	
		// This id uses the lower-case namespace contentsDAO, unlike the ContentsDAO ids above, and
		// must match the SQL map id exactly.
		return list("contentsDAO.surverList", menuGradeVO);
	}
	/**
	 * 설문조사 현황 총수
	 * @param menuGradeVO
	 * @return
	 * @throws Exception
	 */
	public List<MenuGradeVO> getSurveyTotalList(MenuGradeVO menuGradeVO) throws Exception {	
		// Returns the rows of the total statement as a list, not as a single int count.
		return list("contentsDAO.surveyTotalList", menuGradeVO);
	}
}
