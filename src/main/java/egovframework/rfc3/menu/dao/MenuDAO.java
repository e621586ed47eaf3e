/*
 * Maps menu operations onto named SQL map statements through the inherited helpers, one method per
 * statement, with the given value object as the parameter. Most statements are in the MenuDAO
 * namespace, and the counter methods use menuCounterDAO. Three list queries first read
 * configuration through egovMessageSource and may set an index hint string on the MenuVO, so the
 * mapped SQL can use it. Counts come back through queryForObject cast to Integer, and the update
 * and delete methods pass on the int the inherited helpers return.
 */
package egovframework.rfc3.menu.dao;

import egovframework.rfc3.common.dao.RfcCMSAbstractDAO;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rfc3.menu.vo.MenuCounterVO;
import egovframework.rfc3.menu.vo.MenuVO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository("MenuDAO")
public class MenuDAO extends RfcCMSAbstractDAO {
	
	/**
	 * Read only for configuration keys: the related-menu switch and one index-hint key for each
	 * hinted list query.
	 */
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;
	
	/**
	 * 메뉴 총 갯수를 조회
	 * @param menuVO
	 * @exception Exception
	 */
	public int selectMenuTotCnt(MenuVO menuVO) throws Exception {
		// The Integer cast is unboxed into int, so a null result from the count statement would
		// throw NullPointerException.
		return (Integer)getSqlMapClientTemplate().queryForObject("MenuDAO.selectMenuTotCnt", menuVO);
	}

	/**
	 * 사용자가 등록한 메뉴목록을 조회한다.
	 * 설정이 켜져 있으면 인덱스 힌트 문자열을 지정한다.
	 * @param menuVO
	 * @exception Exception
	 */
	public List<MenuVO> selectMenutList(MenuVO menuVO) throws Exception {
		// A missing key or a lookup exception falls back to "false" for the switch and "" for the
		// hint string, so configuration problems never stop the query.
		String configis = "false";
		try { configis = egovMessageSource.getMessage("Globals.Relatedmenu.config.is")==null? "false" :egovMessageSource.getMessage("Globals.Relatedmenu.config.is"); } catch(Exception e){ configis = "false";};
		String IndexConfigstrs = "";
		try { IndexConfigstrs = egovMessageSource.getMessage("Globals.selectMenuList.IndexConfig.Strs")==null? "" :egovMessageSource.getMessage("Globals.selectMenuList.IndexConfig.Strs"); } catch(Exception e){ IndexConfigstrs = "";};
		// This reduces to the switch being exactly "true" and the hint being non-empty. For
		// example, a switch of "true" with an empty hint sets nothing, and any hint the caller
		// already set stays on the VO.
		if (configis != null && !configis.equals("") &&  configis.equals("true") && IndexConfigstrs != null && !IndexConfigstrs.equals("")) {
			menuVO.setHintIndexStrs(IndexConfigstrs);
		}
		return list("MenuDAO.selectMenuList", menuVO);
	}
	
	/**
	 * 메뉴 정보를 등록한다
	 * @param menuVO
	 * @exception Exception
	 */
	public void insertMenu(MenuVO menuVO) throws Exception {      
	    insert("MenuDAO.insertMenu", menuVO);
	}
 
	/**
	 * 삭제할 메뉴의 갯수를 조회한다
	 * @param menuVO
	 * @exception Exception
	 */
    public int selectMenuDeleteCnt(MenuVO menuVO) throws Exception{
    	return (Integer)getSqlMapClientTemplate().queryForObject("MenuDAO.selectMenuDeleteCnt",menuVO);
	}
    
    public int deleteMenu(MenuVO menuVO) throws Exception{
    	// Passes back the int from the delete helper for the menu rows matched by the VO.
    	return delete("MenuDAO.deleteMenu", menuVO);
    }
    
    public int deleteAllMenuToDomain(String domainId) throws Exception{
    	// Takes a bare domain id string as the whole parameter, not a MenuVO.
    	return delete("MenuDAO.deleteAllMenuToDomain", domainId);
    }
    
    /**
	 * 메뉴 정보를 변경한다
	 * @param menuVO
	 * @exception Exception
	 */
	public int updateMenu(MenuVO menuVO) throws Exception {      
	    return update("MenuDAO.updateMenu", menuVO);
	}
	
	/**
	 * 메뉴 정보를 변경한다
	 * @param menuVO
	 * @exception Exception
	 */
	public int updateOfficeMenu(MenuVO menuVO) throws Exception {      
	    return update("MenuDAO.updateOfficeMenu", menuVO);
	}
	
	
	/**
	 * 선택한 메뉴의 상세정보를 조회한다.
	 * @param menuVO
	 * @exception Exception
	 */
	public List menuDataVO(MenuVO menuVO) throws Exception {
		// menuDataVO, menuData and menuDataList all run selectMenutData; this one and menuDataList
		// return every row, unlike menuData.
		return list("MenuDAO.selectMenutData", menuVO);
	}
	
	/**
	 * 선택한 메뉴의 상세정보를 조회한다.
	 * @param menuVO
	 * @exception Exception
	 */
	public MenuVO menuData(MenuVO menuVO) throws Exception {
		// selectByPk takes a single row from the same statement, for callers that expect one menu.
		return (MenuVO)selectByPk("MenuDAO.selectMenutData", menuVO);
	}
	
	/**
	 * Query String Parameter 기반으로 메뉴목록 조회한다.
	 * @param menuVO
	 * @exception Exception
	 */
	public List<MenuVO> menuDataList(MenuVO menuVO) throws Exception {
		return (List<MenuVO>)list("MenuDAO.selectMenutData", menuVO);
	}

	/**
	 * 사용자가 등록한 메뉴목록을 조회한다.
	 * @param menuVO
	 * @exception Exception
	 */
	public List<MenuVO> selectMenutCodeDwr(MenuVO menuVO) throws Exception {
		// Same switch and fallbacks as selectMenutList, but the hint comes from the
		// Globals.selectMenutCodeDwr.IndexConfig.Strs key.
		String configis = "false";
		try { configis = egovMessageSource.getMessage("Globals.Relatedmenu.config.is")==null? "false" :egovMessageSource.getMessage("Globals.Relatedmenu.config.is"); } catch(Exception e){ configis = "false";};
		String IndexConfigstrs = "";
		try { IndexConfigstrs = egovMessageSource.getMessage("Globals.selectMenutCodeDwr.IndexConfig.Strs")==null? "" :egovMessageSource.getMessage("Globals.selectMenutCodeDwr.IndexConfig.Strs"); } catch(Exception e){ IndexConfigstrs = "";};
		if (configis != null && !configis.equals("") &&  configis.equals("true") && IndexConfigstrs != null && !IndexConfigstrs.equals("")) {
			menuVO.setHintIndexStrs(IndexConfigstrs);
		}
		return (List<MenuVO>)list("MenuDAO.selectMenutCodeDwr", menuVO);
	}	
	
	/**
	 * 메뉴 바로가기 목록을 조회한다.
	 * @param menuVO
	 * @exception Exception
	 */	
	public List<MenuVO> selectMenutReturnPagelist(MenuVO menuVO) throws Exception {
		
		return (List<MenuVO>)list("MenuDAO.selectMenutReturnPagelist", menuVO);
	}
	
	/**
	 * 메뉴 바로가기를 업데이트 한다.
	 * 
	 */
	public void menuReturnPageUpdate(MenuVO menuVO) throws Exception {
	     // The update helper's returned count is dropped, so callers cannot tell whether a row
	     // changed.
	     update("MenuDAO.menuReturnPageUpdate", menuVO);
	}
	
	
	
	public MenuVO selectMenuHistory(MenuVO menuVO) throws Exception {
		return (MenuVO)selectByPk("MenuDAO.selectMenuHistory", menuVO);
	}
	
	//컨텐츠 SID로 연결된 메뉴 정보를 조회한다.
	public String selectMenuContentsSidList(long contentsSid) throws Exception {		
		// The long content id is the whole parameter, and the statement's single value is cast to
		// String.
		return (String)selectByPk("MenuDAO.selectMenuContentsSidList", contentsSid);	
	}
	
	public List<MenuVO> selectMenutContentSid(MenuVO menuVO) throws Exception {
		return (List<MenuVO>)list("MenuDAO.selectMenutContentSid", menuVO);
	}
	
	//메뉴 리스트를 가져온다.
	public List<MenuVO> selectMenuDpList(MenuVO menuVO) throws Exception {
		String configis = "false";
		try { configis = egovMessageSource.getMessage("Globals.Relatedmenu.config.is")==null? "false" :egovMessageSource.getMessage("Globals.Relatedmenu.config.is"); } catch(Exception e){ configis = "false";};
		String IndexConfigstrs = "";
		try { IndexConfigstrs = egovMessageSource.getMessage("Globals.selectMenuDpList.IndexConfig.Strs")==null? "" :egovMessageSource.getMessage("Globals.selectMenuDpList.IndexConfig.Strs"); } catch(Exception e){ IndexConfigstrs = "";};
		// The third copy of the hint rule, keyed on Globals.selectMenuDpList.IndexConfig.Strs,
		// with the condition and setter on one line.
		if (configis != null && !configis.equals("") &&  configis.equals("true") && IndexConfigstrs != null && !IndexConfigstrs.equals("")) menuVO.setHintIndexStrs(IndexConfigstrs);
		return (List<MenuVO>)list("MenuDAO.selectMenuDpList", menuVO);
	}
	
	/**
	 * 메뉴의 컨텐츠 SID를 수정한다.
	 * @param menuVO
	 * @exception Exception
	 */	
	public int menuContentsSidUpdate(MenuVO menuVO) throws Exception {
		return update("MenuDAO.menuContentsSidUpdate", menuVO);
	}
	
	public List<MenuVO> selectCopyMenuList(MenuVO menuVO) throws Exception {
		return (List<MenuVO>)list("MenuDAO.selectCopyMenuList", menuVO);
	}
	
	//사용자가 등록한 메뉴목록을 조회한다.
	public List<MenuVO> selectWebMenuList(MenuVO menuVO) throws Exception {
		return (List<MenuVO>)list("MenuDAO.selectWebMenuList", menuVO);
	}
	
	public void insertMenuCounter(MenuCounterVO	 menuCounterVO) throws Exception {      
	    // Counter statements live in the menuCounterDAO namespace, not MenuDAO.
	    insert("menuCounterDAO.insertMenuCounter", menuCounterVO);
	}
	
	public int selectMenuCounterTotal(MenuCounterVO menuCounterVO) throws Exception {
		// The same Integer unboxing as the other counts applies to the counter total.
		return  (Integer)getSqlMapClientTemplate().queryForObject("menuCounterDAO.selectMenuCounterTotal", menuCounterVO);
	}

	//메뉴 카운터 목록을 조회한다.
	public List<MenuCounterVO> selectMenuCounter(MenuCounterVO menuCounterVO) throws Exception {
		return (List<MenuCounterVO>)list("menuCounterDAO.selectMenuCounter", menuCounterVO);
	}
	
	/*
	 *Mapping Menu 사용자가 등록한 메뉴목록을 조회한다.
	 */
	public List<MenuVO> selectXlsMenuList(MenuVO menuVO) throws Exception {
		return (List<MenuVO>)list("MenuDAO.selectXlsMenuList", menuVO);
	}
	
	public List<MenuVO> selectOfficeMenuList(MenuVO menuVO) throws Exception {
		return (List<MenuVO>)list("MenuDAO.selectOfficeMenuList", menuVO);
	}
	
	/**
	 * Unlike the other methods here, this declares no checked exception.
	 */
	public List<MenuVO> reprsample(MenuVO menuVO) {
		return (List<MenuVO>)list("MenuDAO.reprsample", menuVO);
	}
	
	public int pcodeOfficeptUpdate(MenuVO menuVO) throws Exception {      
	    return update("MenuDAO.pcodeOfficeptUpdate", menuVO);
	}
	
	public int pcodeOfficeptCnt(MenuVO menuVO) throws Exception {      
	    // Count from pcodeOfficeptCnt, returned through the same Integer unboxing as the other
	    // counts.
	    return (Integer)getSqlMapClientTemplate().queryForObject("MenuDAO.pcodeOfficeptCnt", menuVO);
	}
	
	public int updateRoleOfficeMenu(MenuVO menuVO) throws Exception {      
	    return update("MenuDAO.updateRoleOfficeMenu", menuVO);
	}
	
	public List<MenuVO> selectWebAllMenuList(MenuVO menuVO) throws Exception {
		return (List<MenuVO>)list("MenuDAO.selectWebAllMenuList", menuVO);
	}
	
	public List<MenuVO> checkMenuList(MenuVO menuVO) throws Exception {
		return (List<MenuVO>)list("MenuDAO.checkMenuList", menuVO);
	}
	
	public void menuUserRoleUpdate(MenuVO menuVO) throws Exception {       
	    update("MenuDAO.menuUserRoleUpdate", menuVO);
	}
}
