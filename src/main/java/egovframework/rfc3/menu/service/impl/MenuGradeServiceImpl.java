/*
 * Spring bean named MenuGradeService that passes each grade operation to the injected
 * MenuGradeDAO. Only insertMenuGrade does work of its own, setting the registration time before
 * the insert.
 */
package egovframework.rfc3.menu.service.impl;

import egovframework.rfc3.menu.dao.MenuGradeDAO;
import egovframework.rfc3.menu.service.MenuGradeService;
import egovframework.rfc3.menu.vo.MenuGradeVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("MenuGradeService")
public class MenuGradeServiceImpl extends EgovAbstractServiceImpl implements MenuGradeService{
	
	@Resource(name="MenuGradeDAO")
	private MenuGradeDAO menuGradeDAO;
	
	public List<MenuGradeVO> selectMenuGrade(MenuGradeVO vo) throws Exception{
		return menuGradeDAO.selectMenuGrade(vo);
	}
	
	public List<MenuVO> selectMenuGradeTopTen(MenuVO vo) throws Exception{
		return menuGradeDAO.selectMenuGradeTopTen(vo);
	}
	
	public void insertMenuGrade(MenuGradeVO vo) throws Exception{

		// Overwrites any registration time the caller set with the current server time; because
		// the caller's object is changed, the caller sees the same timestamp after the call.
		vo.setRegister_dt( new Date() );
		
		menuGradeDAO.insertMenuGrade(vo);
	}
	
	public void deleteMenuGrade( MenuGradeVO vo ) throws Exception{
		menuGradeDAO.deleteMenuGrade(vo);
	}
	
}
