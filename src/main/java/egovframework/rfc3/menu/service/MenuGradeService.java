/*
 * Declares operations that read, add and delete menu grade records, plus a menu query filtered by
 * a MenuVO; MenuGradeServiceImpl forwards each one to MenuGradeDAO.
 */
package egovframework.rfc3.menu.service;

import egovframework.rfc3.menu.vo.MenuGradeVO;
import egovframework.rfc3.menu.vo.MenuVO;

import java.util.List;

public interface MenuGradeService {

	List<MenuGradeVO> selectMenuGrade(MenuGradeVO vo) throws Exception;
	
	List<MenuVO> selectMenuGradeTopTen(MenuVO vo) throws Exception;
	
	void insertMenuGrade(MenuGradeVO vo) throws Exception;
	
	void deleteMenuGrade(MenuGradeVO vo) throws Exception;
}
