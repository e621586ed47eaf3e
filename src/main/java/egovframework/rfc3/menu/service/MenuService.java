/*
 * Declares the menu service contract for menu records, their contents links, office and role
 * settings, and view counters. MenuServiceImpl implements it by forwarding a MenuVO or
 * MenuCounterVO to MenuDAO, so the filters and updates come from the fields a caller sets on those
 * objects. menuDataMenuCd, selectMenutCodeDwr and searchSubMenuList take loose arguments and build
 * the MenuVO themselves.
 */
package egovframework.rfc3.menu.service;

import egovframework.rfc3.menu.vo.MenuCounterVO;
import egovframework.rfc3.menu.vo.MenuVO;

import java.util.List;

public interface MenuService {

	List<MenuVO> reprsample(MenuVO menuVO) throws Exception;
	
	int selectMenuTotCnt(MenuVO menuVO) throws Exception;

	int pcodeOfficeptCnt(MenuVO menuVO) throws Exception;
	
	List<MenuVO> selectMenutList(MenuVO menuVO) throws Exception;
	
	int selectMenuDeleteCnt(MenuVO menuVO) throws Exception;
	
	int deleteMenu(MenuVO menuVO)  throws Exception;

	int deleteAllMenuToDomain(String domainId) throws Exception;

	int updateMenu(MenuVO menuVO) throws Exception;

	int pcodeOfficeptUpdate(MenuVO menuVO) throws Exception;
	
	int updateOfficeMenu(MenuVO menuVO) throws Exception;
	
	List<MenuVO> menuDataList(MenuVO menuVO) throws Exception;
	
	List<MenuVO> menuDataVO(MenuVO menuVO) throws Exception;
	
	MenuVO menuData(MenuVO menuVO) throws Exception;
	
	/**
	 * In MenuServiceImpl, a menuDp of 1, 2 or 3 zeroes the trailing part of menuCd before the
	 * lookup, so menuCd must be at least as long as the prefix it keeps.
	 */
	MenuVO menuDataMenuCd( int menuDp, String menuCd ) throws Exception;
	
	void insertMenu(MenuVO menuVO) throws Exception;
	
	/**
	 * In MenuServiceImpl, menuCd is used as the parent code only when menuDp is greater than 1.
	 */
	List<MenuVO> selectMenutCodeDwr(int menuDp, String menuCd, String sgroupId, String domainId) throws Exception;

	List<MenuVO> searchSubMenuList(String menuCd) throws Exception;
	
	List<MenuVO> searchSubMenuContentsList(MenuVO menuVO) throws Exception;
	
	void menuReturnPageUpdate(MenuVO menuVO) throws Exception;
	
	MenuVO selectMenuHistory(MenuVO menuVO) throws Exception;
	
	String selectMenuContentsSidList(long contentsSid) throws Exception;
	
	List<MenuVO> selectMenutContentSid(MenuVO menuVO) throws Exception;
	
	List<MenuVO> selectMenuDpList(MenuVO menuVO) throws Exception;
	
	int menuContentsSidUpdate(MenuVO menuVO) throws Exception;
	
	List<MenuVO> selectCopyMenuList(MenuVO menuVO) throws Exception;
	
	List<MenuVO> selectWebMenuList(MenuVO menuVO) throws Exception;

	void insertMenuCounter(MenuCounterVO menuCounterVO) throws Exception;
	
	int selectMenuCounterTotal(MenuCounterVO menuCounterVO) throws Exception;
	
	List<MenuCounterVO> selectMenuCounter(MenuCounterVO menuCounterVO) throws Exception;

	List<MenuVO> selectXlsMenuList(MenuVO menuVO) throws Exception;
	
	List<MenuVO> selectOfficeMenuList(MenuVO menuVO) throws Exception;

	int updateRoleOfficeMenu(MenuVO menuVO) throws Exception;

	List<MenuVO> selectWebAllMenuList(MenuVO menuVO) throws Exception;

	List<MenuVO> checkMenuList(MenuVO menuVO) throws Exception;
	
	void menuUserRoleUpdate(MenuVO menuVO) throws Exception;
	
}
