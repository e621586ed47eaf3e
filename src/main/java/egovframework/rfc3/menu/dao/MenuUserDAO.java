package egovframework.rfc3.menu.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.menu.vo.MenuUserVO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Menu user access. The count, list, insert and sub-menu statements use the MenuUserDAO namespace.
 */
@Repository("MenuUserDAO")
public class MenuUserDAO extends RfcCMSAbstractDAO {
    
	/**
	  * 메뉴 사용자 정보의 총 갯수를 조회한다
	  * @param menuUserVO
	  * @exception Exception
	  */
	public int selectMenuUserTotCnt(MenuUserVO menuUserVO) throws Exception {
		return (Integer)getSqlMapClientTemplate().queryForObject("MenuUserDAO.selectMenuUserTotCnt", menuUserVO);
	}
	
	/**
	 * 메뉴 사용자 목록을 조회한다.
	 * @param menuUserVO
	 * @exception Exception
	 */
	public List<MenuUserVO> selectMenuUserList(MenuUserVO menuUserVO) throws Exception {
		// The statement id is selectMenuListUser, with a word order that differs from the method
		// name.
		return (List<MenuUserVO>)list("MenuUserDAO.selectMenuListUser", menuUserVO);
	}
	
	/**
	 * 메뉴 사용자 정보를 등록한다.
	 * @param menuUserVO
	 * @exception Exception
	 */
	public void insertMenuUser(MenuUserVO menuUserVO) throws Exception  {
	    insert("MenuUserDAO.insertMenuUser", menuUserVO);
	  }
	
	/**
	 *  지정된 메뉴 사용자 정보를 삭제한다.
	 * @param menuUserVO
	 * @exception Exception
	 */
	public int deleteMenuUser(MenuUserVO menuUserVO) throws Exception {     
	    // Delete, update and single lookup use the MenuUserVO namespace, so those ids must exist
	    // there in the SQL map.
	    return delete("MenuUserVO.deleteMenuUser", menuUserVO);
	}
	
	/**
	 * 지정된 menuUserVO 수정한다.
	 * @param menuUserVO
	 * @exception Exception
	 */
	public int updateMenuUser(MenuUserVO menuUserVO) throws Exception {       
	    return update("MenuUserVO.updateMenuUser", menuUserVO);
	}
	
	/**
	 *  지정된 MenuUserVO 조회한다.
	 * @param menuUserVO
	 * @exception Exception
	 */
	public MenuUserVO menuUserData(MenuUserVO menuUserVO) throws Exception {
		return (MenuUserVO)selectByPk("MenuUserVO.selectMenuUserData", menuUserVO);
	}
	
	/**
	 * 하위 메뉴의 코드값을 읽어온다.
	 * @param menuUserVO
	 * @exception Exception
	 */
	public List<MenuUserVO> selectSubMenuListUser(MenuUserVO menuUserVO) throws Exception {
		return (List<MenuUserVO>)list("MenuUserDAO.selectSubMenuListUser", menuUserVO);
	}

}
