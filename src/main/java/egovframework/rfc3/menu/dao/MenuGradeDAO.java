package egovframework.rfc3.menu.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.menu.vo.MenuGradeVO;
import egovframework.rfc3.menu.vo.MenuVO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Menu grade access. All statements live in the lowercase menuGradeDAO namespace, which must match
 * the SQL map.
 */
@Repository("MenuGradeDAO")
public class MenuGradeDAO extends RfcCMSAbstractDAO {
   
	/**
	 * 메뉴와 관련된 등급을 조회한다
	 * @param menuGradeVO
	 * @exception Exception
	 */
	public List<MenuGradeVO> selectMenuGrade(MenuGradeVO menuGradeVO) throws Exception {
		return (List<MenuGradeVO>)list("menuGradeDAO.selectMenuGrade", menuGradeVO);
	}
	
	/**
	 * 메뉴와 관련된 등급을 조회한다
	 * @param menuVO
	 * @exception Exception
	 */
	public List<MenuVO> selectMenuGradeTopTen(MenuVO menuVO) throws Exception {
		return (List<MenuVO>)list("menuGradeDAO.selectMenuGradeTopTen", menuVO);
	}
	
	/**
	 * 메뉴와 관련된 등급을 등록한다
	 * @param menuGradeVO
	 * @exception Exception
	 */
	public void insertMenuGrade(MenuGradeVO menuGradeVO) throws Exception 
	{      
	    insert("menuGradeDAO.insertMenuGrade", menuGradeVO);
		
	}
	
	/**
	 * 메뉴와 관련된 등급을 삭제한다
	 * @param menuGradeVO
	 * @exception Exception
	 */	
	public void deleteMenuGrade(MenuGradeVO menuGradeVO) throws Exception {      
	    delete("menuGradeDAO.deleteMenuGrade", menuGradeVO);
	 } 
}
