/*
 * Spring bean named MenuUserService that passes each menu user operation to the injected
 * MenuUserDAO and returns its result unchanged, adding no validation or state of its own.
 */
package egovframework.rfc3.menu.service.impl;

import egovframework.rfc3.menu.dao.MenuUserDAO;
import egovframework.rfc3.menu.service.MenuUserService;
import egovframework.rfc3.menu.vo.MenuUserVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("MenuUserService")
public class MenuUserServiceImpl extends EgovAbstractServiceImpl implements MenuUserService {

    /**
     * Injected by the bean name MenuUserDAO, so the context fails to wire this service if no bean
     * is registered under that exact name.
     */
    @Resource(name = "MenuUserDAO")
    private MenuUserDAO menuUserDAO;
    
    public int selectMenuUserTotCnt(MenuUserVO vo) throws Exception { 
        return menuUserDAO.selectMenuUserTotCnt(vo);
    }
  
    public List<MenuUserVO> selectMenuUserList(MenuUserVO vo) throws Exception {
        return menuUserDAO.selectMenuUserList(vo);
    }

    public int deleteMenuUser(MenuUserVO vo) throws Exception {
        return menuUserDAO.deleteMenuUser(vo);
    }
    
    public int updateMenuUser(MenuUserVO vo) throws Exception {
        return menuUserDAO.updateMenuUser(vo);
    }
    
    /**
     * The DAO method called here is named menuUserData, not selectMenuUserData, so searching the
     * DAO for the service method's name will not find it.
     */
    public MenuUserVO selectMenuUserData(MenuUserVO vo) throws Exception {
        return menuUserDAO.menuUserData(vo);
    }
    
    public void insertMenuUser(MenuUserVO vo) throws Exception {
        menuUserDAO.insertMenuUser(vo);
    }
    
    public List<MenuUserVO> selectSubMenuListUser(MenuUserVO vo) throws Exception {
        return menuUserDAO.selectSubMenuListUser(vo);
    }
}
