/*
 * Declares count, list, single-record, insert, update and delete operations on menu user records,
 * each driven by the fields set on a MenuUserVO; MenuUserServiceImpl forwards them to MenuUserDAO.
 */
package egovframework.rfc3.menu.service;

import egovframework.rfc3.menu.vo.MenuUserVO;

import java.util.List;

public interface MenuUserService {
	
	int selectMenuUserTotCnt(MenuUserVO vo) throws Exception;
	
	List<MenuUserVO> selectMenuUserList(MenuUserVO vo) throws Exception;
	
	int deleteMenuUser(MenuUserVO vo) throws Exception;
	
	int updateMenuUser(MenuUserVO vo) throws Exception;
	
	MenuUserVO selectMenuUserData(MenuUserVO vo) throws Exception;
	
	List<MenuUserVO> selectSubMenuListUser(MenuUserVO vo) throws Exception;
    
    void insertMenuUser(MenuUserVO vo) throws Exception;

}
