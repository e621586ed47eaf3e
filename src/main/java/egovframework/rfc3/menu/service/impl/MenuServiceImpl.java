/*
 * Spring bean named MenuService that serves menu data by forwarding most calls unchanged to the
 * injected MenuDAO and returning its result. Two methods add logic: menuDataMenuCd zeroes the
 * trailing characters of a menu code past a given depth before a single-record lookup, and
 * selectMenutCodeDwr assembles a MenuVO from loose arguments, setting a parent code only for
 * depths above 1. searchSubMenuList and searchSubMenuContentsList share one DAO query and differ
 * only in whether the MenuVO is built here or supplied by the caller. Apart from the DAO and the
 * logger, no state is kept.
 */
package egovframework.rfc3.menu.service.impl;

import egovframework.rfc3.menu.dao.MenuDAO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuCounterVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service("MenuService")
public class MenuServiceImpl extends EgovAbstractServiceImpl implements MenuService{

    @Resource(name = "MenuDAO")
    private MenuDAO menuDAO;

    /**
     * Logger for the runtime class of this bean; menuDataMenuCd and selectMenutCodeDwr use it for
     * trace output.
     */
    protected Log log = LogFactory.getLog(this.getClass());
    
    public int selectMenuTotCnt(MenuVO menuVO) throws Exception {
    	return menuDAO.selectMenuTotCnt(menuVO);
    }
    
	public List<MenuVO> selectMenutList(MenuVO menuVO) throws Exception {
       return menuDAO.selectMenutList(menuVO);
    }

    public int selectMenuDeleteCnt(MenuVO menuVO) throws Exception {
    	return menuDAO.selectMenuDeleteCnt(menuVO);
    }
    
    public int deleteMenu(MenuVO menuVO) throws Exception {
        return menuDAO.deleteMenu(menuVO);
    }

    /**
     * @description 도메인에 해당하는 전체메뉴를 삭제한다.
     * @param domainId
     * @return
     * @throws Exception
     */
    public int deleteAllMenuToDomain(String domainId) throws Exception {
        return menuDAO.deleteAllMenuToDomain(domainId);
    }
    
    public int updateMenu(MenuVO menuVO) throws Exception {
        return menuDAO.updateMenu(menuVO);
    }
    
    public int updateOfficeMenu(MenuVO menuVO) throws Exception {
        return menuDAO.updateOfficeMenu(menuVO);
    }

    public List<MenuVO> menuDataList(MenuVO menuVO) throws Exception {
        return menuDAO.menuDataList(menuVO);
    }

    public List<MenuVO> menuDataVO(MenuVO menuVO) throws Exception {
    	return menuDAO.menuDataVO(menuVO);
    }
    
    public MenuVO menuData(MenuVO menuVO) throws Exception {
        return menuDAO.menuData(menuVO);
    }
    
    /**
     * @description 상위레벨메뉴코드를 가져와서 일반메뉴코드로 세팅후 검색
     * @param menuDp
     * @param menuCd
     * @return
     * @throws Exception
     */
    public MenuVO menuDataMenuCd( int menuDp, String menuCd ) throws Exception {
    	
    	// Only menuCd is set on this new object; every other field keeps its default value.
    	MenuVO menuVO = new MenuVO();
    	
    	// A null menuCd throws NullPointerException here, before any rewriting.
    	log.info("테스트 :: "+menuCd.length());
    	
    	// For a 13-character code, depth 1, 2 or 3 keeps the first 4, 7 or 10 characters and pads
    	// with 9, 6 or 3 zeros, so the result stays 13 characters. Example: "ABCD111222333" at
    	// depth 2 keeps "ABCD111" and becomes "ABCD111000000".
    	if( menuCd.length() == 13 ){
    		if( menuDp == 1 ){
    			menuCd = menuCd.substring( 0, 4 ) + "000000000";
    		} else if( menuDp == 2 ){
    			menuCd = menuCd.substring( 0, 7 ) + "000000";
    		} else if( menuDp == 3 ){
    			menuCd = menuCd.substring( 0, 10 ) + "000";
    		}
    	}
    	else{
    		// Any other length keeps the first 13, 16 or 19 characters and pads with 9, 6 or 3
    		// zeros, giving 22 characters. Anything past the kept prefix is dropped, and a code
    		// shorter than that prefix makes substring throw StringIndexOutOfBoundsException. A
    		// depth outside 1 to 3 leaves menuCd unchanged in both branches.
    		if( menuDp == 1 ){
    			menuCd = menuCd.substring( 0, 13 ) + "000000000";
    		} else if( menuDp == 2 ){
    			menuCd = menuCd.substring( 0, 16 ) + "000000";
    		} else if( menuDp == 3 ){
    			menuCd = menuCd.substring( 0, 19 ) + "000";
    		}
    	}
    	
    	log.info("테스트 :: "+menuCd);
    	
    	menuVO.setMenuCd( menuCd );
    	
    	// Uses the same DAO query as menuData, with the rewritten code as the only field set.
    	return menuDAO.menuData(menuVO);
    }
    
    public void insertMenu(MenuVO menuVO) throws Exception {
        menuDAO.insertMenu(menuVO);
    }
    
    /**
     * @description DWR 통해서 조건별(상위,중위,하위) 메뉴데이터 가져오기
     * @param menuDp
     * @param menuCd
     * @param sgroupId 
     * @param domainId
     * @return
     * @throws Exception
     */
    public List<MenuVO> selectMenutCodeDwr(int menuDp, String menuCd,String sgroupId, String domainId) throws Exception{
    	MenuVO menuVO = new MenuVO();
    	
    	menuVO.setMenuDp( menuDp );
    	// menuCd becomes the parent-code filter only below the top depth; for menuDp of 1 or less
    	// it is ignored, so the request carries no parent code.
    	if( menuDp > 1 ){
    		menuVO.setMenuParentCd( menuCd );
    	}
    	
        // Group and domain ids are set at every depth, unlike the parent code.
        menuVO.setSgroupId(sgroupId);  
        menuVO.setDomainId(domainId);
    	
        // The size logged here comes from its own call to selectMenutCodeDwr, separate from the
        // call whose list is returned below.
        log.info("~~~~ :::: "+menuDAO.selectMenutCodeDwr(menuVO).size());
        
        return menuDAO.selectMenutCodeDwr( menuVO );
    }
    
    /**
     * Wraps the bare code in a new MenuVO with only menuCd set and runs the same return-page list
     * query that searchSubMenuContentsList uses.
     */
    public List<MenuVO> searchSubMenuList(String menuCd) throws Exception {
        MenuVO menuVO = new MenuVO();
        menuVO.setMenuCd(menuCd);

        return menuDAO.selectMenutReturnPagelist(menuVO);

    }
    
    /**
     * Same query as searchSubMenuList, but every filter field comes from the caller's MenuVO.
     */
    public List<MenuVO> searchSubMenuContentsList(MenuVO menuVO) throws Exception {
        return menuDAO.selectMenutReturnPagelist(menuVO);
    }
    
    public void menuReturnPageUpdate(MenuVO menuVO) throws Exception {
        menuDAO.menuReturnPageUpdate(menuVO);
    }
    
    public MenuVO selectMenuHistory(MenuVO menuVO) throws Exception {
        return menuDAO.selectMenuHistory(menuVO);
    }
    
    /**
     * @description 컨텐츠 시퀀스 리턴함
     * @param contentsSid
     * @return
     * @throws Exception
     */
    public String selectMenuContentsSidList(long contentsSid) throws Exception {
        return menuDAO.selectMenuContentsSidList(contentsSid);
    }
    
    public List<MenuVO> selectMenutContentSid(MenuVO menuVO) throws Exception {
        return menuDAO.selectMenutContentSid(menuVO);
    }
    
    /**
     * @description 메뉴 레벨 리스트 가져오기
     * @param menuVO
     * @return
     * @throws Exception
     */
    public List<MenuVO> selectMenuDpList(MenuVO menuVO) throws Exception {
        return menuDAO.selectMenuDpList(menuVO);
    }
    
    public int menuContentsSidUpdate(MenuVO menuVO) throws Exception {
        return menuDAO.menuContentsSidUpdate(menuVO);
    }
    
    public List<MenuVO> selectCopyMenuList(MenuVO menuVO) throws Exception {
        return menuDAO.selectCopyMenuList(menuVO);
    }
    
    public List<MenuVO> selectWebMenuList(MenuVO menuVO) throws Exception {
        return menuDAO.selectWebMenuList(menuVO);
    }
    
    /**
     * @description 메뉴 카운터 저장
     * @param menuCounterVO
     * @throws Exception
     */
    public void insertMenuCounter(MenuCounterVO menuCounterVO) throws Exception{
    	menuDAO.insertMenuCounter(menuCounterVO);
    }

    /**
     * @description 메뉴 카운터 총 수
     * @param menuCounterVO
     * @return
     * @throws Exception
     */
    public int selectMenuCounterTotal(MenuCounterVO menuCounterVO) throws Exception{
    	return menuDAO.selectMenuCounterTotal(menuCounterVO);
    }
    
    /**
     * @description 메뉴 카운터 조회 리스트
     * @param menuCounterVO
     * @return
     * @throws Exception
     */
    public List<MenuCounterVO> selectMenuCounter(MenuCounterVO menuCounterVO) throws Exception{
    	return menuDAO.selectMenuCounter(menuCounterVO);
    }
    
    public List<MenuVO> selectXlsMenuList(MenuVO menuVO) throws Exception {
        return menuDAO.selectXlsMenuList(menuVO);
    }

    public List<MenuVO> selectOfficeMenuList(MenuVO menuVO) throws Exception{
        return menuDAO.selectOfficeMenuList(menuVO);
    }

	@Override
	public List<MenuVO> reprsample(MenuVO menuVO) throws Exception {
		return menuDAO.reprsample(menuVO);
	}	  

	@Override
	public int pcodeOfficeptCnt(MenuVO menuVO) throws Exception {
		return menuDAO.pcodeOfficeptCnt(menuVO);
	}

	@Override
	public int pcodeOfficeptUpdate(MenuVO menuVO) throws Exception {        
        return menuDAO.pcodeOfficeptUpdate(menuVO);
	}

    public int updateRoleOfficeMenu(MenuVO menuVO) throws Exception{
        return menuDAO.updateRoleOfficeMenu(menuVO);
    }
    
    public List<MenuVO> selectWebAllMenuList(MenuVO menuVO) throws Exception{
        return menuDAO.selectWebAllMenuList(menuVO);
    }
    
    public List<MenuVO> checkMenuList(MenuVO menuVO) throws Exception{
        return menuDAO.checkMenuList(menuVO);
    }
    
    public void menuUserRoleUpdate(MenuVO menuVO) throws Exception {
    	menuDAO.menuUserRoleUpdate(menuVO);
    }
    
}
