/*
 * Reads, counts and writes authority-role rows through named statements of RfcIAMAbstractDAO,
 * using one AuthoritesVO type for both filters and row values. The class keeps no state beyond the
 * logger.
 */
package egovframework.rfc3.iam.dao;

import egovframework.rfc3.common.dao.RfcIAMAbstractDAO;
import egovframework.rfc3.iam.vo.AuthoritesVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository("AuthorDAO")
public class AuthorDAO extends RfcIAMAbstractDAO{

	
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * Runs the statement named selectAuthoRole and unboxes the result directly, so a null result
	 * throws NullPointerException instead of returning 0.
	 */
	public int selectAuthorExistCnt(AuthoritesVO authoritesVO) throws Exception{
		
		return (Integer)getSqlMapClientTemplate().queryForObject("authorDAO.selectAuthoRole", authoritesVO);
	}
	
	
	public void insertAuthor(AuthoritesVO authoritesVO) throws Exception{
		
		insert("authorDAO.insertAuthorRole", authoritesVO);
	}
	
	public void updateAuthor(AuthoritesVO authoritesVO) throws Exception{
		
		update("authorDAO.updateAuthorRole", authoritesVO);
	}
	
	public void deleteAuthor(AuthoritesVO authoritesVO)throws Exception{
		
		delete("authorDAO.deleteAuthorRole", authoritesVO);
	}
	
	public List<AuthoritesVO> selectAuthorList(AuthoritesVO authoritesVO)throws Exception{
		
		return(List<AuthoritesVO>)list("authorDAO.selectAuthorList", authoritesVO);
	}
}
