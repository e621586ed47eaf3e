package egovframework.rfc3.menu.web;
import egovframework.rfc3.contents.service.ContentsService;
import egovframework.rfc3.contents.vo.ContentsVO;
import egovframework.rfc3.login.vo.SessionVO;
import egovframework.rfc3.menu.service.MenuService;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@SessionAttributes(types = SessionVO.class)
public class MenuController {
	@Resource(name = "MenuService")
	private MenuService menuService;
	protected Log log = LogFactory.getLog(this.getClass());
	
	
	/** MenuIdGnrService */
	@Resource(name = "RFCMenuSidGnrService")
	private EgovIdGnrService egovIdgenMenuService;
	
	/** ContentsService */
	@Resource(name = "ContentsService")
	private ContentsService contentsService;
	
	/** ContentsIdGnrService */
	@Resource(name = "RFCContentsSidGnrService")
	private EgovIdGnrService egovIdgenContentsService;
	
    @RequestMapping("/cms/menu/writeAct.sko")
    public String selectMenuWriteAct(@ModelAttribute("MenuVO") MenuVO menuVO,  ModelMap model) throws Exception {
    	
    	long menuSid = egovIdgenMenuService.getNextLongId();
    	menuVO.setMenuSid(menuSid);
    	
    	MenuVO menuTempVO = new MenuVO();
    	menuTempVO.setFirstIndex(0);
    	menuTempVO.setRecordCountPerPage(1);
    	menuTempVO.setOrderField("MENU_CD");
    	menuTempVO.setOrderSort("DESC");
    	menuTempVO.setSgroupId(menuVO.getSgroupId());
    	menuTempVO.setDomainId(menuVO.getDomainId());
    	menuTempVO.setMenuDp(menuVO.getMenuDp());
    	
    	MenuVO viewVO = new MenuVO();
    	
    	if(menuVO.getMenuDp()==1){
    		List<MenuVO> menuVOList = menuService.selectMenutList(menuTempVO);
    		if(menuVO.getDomainId().length()<=2){
	    		if(menuVOList!=null && menuVOList.size()>0){
	    			viewVO = menuVOList.get(0);
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(2, 4))+1;
		    		if(i<10){
		    			menuVO.setMenuCd(menuVO.getDomainId()+"0"+String.valueOf(i)+"000000000");
		    		}else if(i>=10&&i<100){
		    			menuVO.setMenuCd(menuVO.getDomainId()+String.valueOf(i)+"000000000");
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getDomainId()+"01"+"000000000");
	    		}
	    		menuVO.setMenuParentCd("0");
    		}else{
	    		if(menuVOList!=null && menuVOList.size()>0){
	    			viewVO = menuVOList.get(0);
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(11, 13))+1;
		    		if(i<10){
		    			menuVO.setMenuCd(menuVO.getDomainId()+"0"+String.valueOf(i)+"000000000");
		    		}else if(i>=10&&i<100){
		    			menuVO.setMenuCd(menuVO.getDomainId()+String.valueOf(i)+"000000000");
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getDomainId()+"01"+"000000000");
	    		}
	    		menuVO.setMenuParentCd("0");
    		}
    	}
    	
    	if(menuVO.getMenuDp()==2){
    		
			menuVO.setMenuParentCd(menuVO.getMenuCd());
			menuTempVO.setMenuParentCd(menuVO.getMenuCd());
    		List<MenuVO> menuVOList = menuService.selectMenutList(menuTempVO);
    		if(menuVO.getDomainId().length()<=2){
	    		if(menuVOList!=null && menuVOList.size()>0){
	    			viewVO = menuVOList.get(0);
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(4, 7))+1;
	    			String tmp_code = viewVO.getMenuCd().substring(0,4);
		    		if(i<10){
		    			menuVO.setMenuCd(tmp_code+"00"+String.valueOf(i)+"000000");
		    		}else if(i>=10&&i<100){
		    			menuVO.setMenuCd(tmp_code+"0"+String.valueOf(i)+"000000");
		    		}else if(i>=100&&i<1000){
		    			menuVO.setMenuCd(tmp_code+String.valueOf(i)+"000000");
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getMenuCd().substring(0,4)+"001"+"000000");
	    		}
    		}else{
			    if(menuVOList!=null && menuVOList.size()>0){
					viewVO = menuVOList.get(0);
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(13, 16))+1;
	    			String tmp_code = viewVO.getMenuCd().substring(0,13);
		    		if(i<10){
		    			menuVO.setMenuCd(tmp_code+"00"+String.valueOf(i)+"000000");
		    		}else if(i>=10 && i<100){
		    			menuVO.setMenuCd(tmp_code+"0"+String.valueOf(i)+"000000");
		    		}else if(i>=100 && i<1000){
		    			menuVO.setMenuCd(tmp_code+String.valueOf(i)+"000000");
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getMenuCd().substring(0,13)+"001000000");
	    		}
    		}
    	}
    	
    	if(menuVO.getMenuDp()==3){
			menuVO.setMenuParentCd(menuVO.getMenuCd());
			menuTempVO.setMenuParentCd(menuVO.getMenuCd());
    		List<MenuVO> menuVOList = menuService.selectMenutList(menuTempVO);

    		if(menuVO.getDomainId().length()<=2){
    			
    			log.info(" 2.0 차값");
	    		if(menuVOList!=null && menuVOList.size()>0){
	    			viewVO = menuVOList.get(0);
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(7, 10))+1;
	    			String tmp_code = viewVO.getMenuCd().substring(0,7);
		    		if(i<10){
		    			menuVO.setMenuCd(tmp_code+"00"+String.valueOf(i)+"000");
		    		}else if(i>=10&&i<100){
		    			menuVO.setMenuCd(tmp_code+"0"+String.valueOf(i)+"000");
		    		}else if(i>=100&&i<1000){
		    			menuVO.setMenuCd(tmp_code+String.valueOf(i)+"000");
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getMenuCd().substring(0,7)+"001"+"000");
	    		}
    		}else{
    			if(menuVOList!=null && menuVOList.size()>0){
    				log.info(" 3.0 차값");
        			viewVO = menuVOList.get(0);
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(16, 19))+1;
	    			String tmp_code = viewVO.getMenuCd().substring(0,16);
		    		if(i<10){
		    			menuVO.setMenuCd(tmp_code+"00"+String.valueOf(i)+"000");
		    		}else if(i>=10 && i<100){
		    			menuVO.setMenuCd(tmp_code+"0"+String.valueOf(i)+"000");
		    		}else if(i>=100 && i<1000){
		    			menuVO.setMenuCd(tmp_code+String.valueOf(i)+"000");
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getMenuCd().substring(0,16)+"001"+"000");
	    		}
    		}
    	}
    	
    	if(menuVO.getMenuDp()==4){
			menuVO.setMenuParentCd(menuVO.getMenuCd());
			menuTempVO.setMenuParentCd(menuVO.getMenuCd());
    		List<MenuVO> menuVOList = menuService.selectMenutList(menuTempVO);

    		if(menuVO.getDomainId().length()<=2){
	    		if(menuVOList!=null && menuVOList.size()>0){
	    			viewVO = menuVOList.get(0);
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(10, 13))+1;
	    			String tmp_code = viewVO.getMenuCd().substring(0,10);
		    		if(i<10){
		    			menuVO.setMenuCd(tmp_code+"00"+String.valueOf(i));
		    		}else if(i>=10&&i<100){
		    			menuVO.setMenuCd(tmp_code+"0"+String.valueOf(i));
		    		}else if(i>=100&&i<1000){
		    			menuVO.setMenuCd(tmp_code+String.valueOf(i));
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getMenuCd().substring(0,10)+"001");
	    		}
    		}else{
    			if(menuVOList!=null && menuVOList.size()>0){
	    			viewVO = menuVOList.get(0);
	    			int i = Integer.parseInt(viewVO.getMenuCd().substring(19, 22))+1;
	    			String tmp_code = viewVO.getMenuCd().substring(0,19);
		    		if(i<10){
		    			menuVO.setMenuCd(tmp_code+"00"+String.valueOf(i));
		    		}else if(i>=10 && i<100){
		    			menuVO.setMenuCd(tmp_code+"0"+String.valueOf(i));
		    		}else if(i>=100 && i<1000){
		    			menuVO.setMenuCd(tmp_code+String.valueOf(i));
		    		}
	    		}else{
	    			menuVO.setMenuCd(menuVO.getMenuCd().substring(0,19)+"001");
	    		}
    		}
    	}
    	
    	if(menuVO.getMenuOrderField()!=null && menuVO.getMenuOrderField().length()>0){
	    	String[] orderByString = menuVO.getMenuOrderField().split(",");
			String[] sortIxByString = menuVO.getMenuOrderSort().split(",");
			String orderString = "";
			for(int i = 0; i<orderByString.length; i++){
				orderString += orderByString[i] + " " + sortIxByString[i];
				
				if(orderByString.length-1>i){
					orderString += ",";
				}
			}
			menuVO.setMenuOrderField(orderString);
    	}
    	
    	String pCode = menuVO.getPcode();
    	long officePtSid = menuVO.getOfficePtSid();
    	
    	List<String> menuDpList = menuVO.getCreateOffice();
    	
    	if(menuDpList!=null && menuDpList.size() > 0){
    		
    		if(menuVO.getMenuDp()==1){
    			List<MenuVO> menuSub2List2 = menuService.searchSubMenuList(menuVO.getMenuCd());
    			MenuVO tempVO2 = null;
    			MenuVO tempVO3 = null;
    			MenuVO tempVO4 = null;
    			List<MenuVO> menuSub3List3 = null;
    			List<MenuVO> menuSub4List4 = null;
    			
    			for(String tempDp : menuDpList) {
    				if( "2".equals(tempDp) ){
    					if(menuSub2List2 != null && menuSub2List2.size() > 0){
	    					for(int i=0;i< menuSub2List2.size(); i++){
	    						tempVO2 = menuSub2List2.get(i);
	    						tempVO2.setPcode(pCode);
	    						tempVO2.setOfficePtSid(officePtSid);
	    						menuService.menuReturnPageUpdate(tempVO2);
	    					}
    					}
    				}
    				if( "3".equals(tempDp) ){
    					if(menuSub2List2 != null && menuSub2List2.size() > 0){
	    					for(int i=0;i< menuSub2List2.size(); i++){
	    						tempVO2 = menuSub2List2.get(i);
	    						menuSub3List3 = menuService.searchSubMenuList(tempVO2.getMenuCd());
	    						if(menuSub3List3!=null && menuSub3List3.size() > 0){
		    						for(int k=0;k<menuSub3List3.size(); k++){
		    							tempVO3 = menuSub3List3.get(k);
			    						tempVO3.setPcode(pCode);
			    						tempVO3.setOfficePtSid(officePtSid);
			    						menuService.menuReturnPageUpdate(tempVO3);
		    						}
	    						}
	    					}
    					}
    				}
    				if( "4".equals(tempDp) ){
    					if(menuSub2List2 != null && menuSub2List2.size() > 0){
    						for(int i=0 ; i<menuSub2List2.size() ; i++){
    							
    							tempVO2 = menuSub2List2.get(i);
    							menuSub3List3 = menuService.searchSubMenuList(tempVO2.getMenuCd());
    							if(menuSub3List3!=null && menuSub3List3.size() > 0){
    								for(int k=0;k<menuSub3List3.size(); k++){
    									tempVO3 = menuSub3List3.get(k);
    									menuSub4List4 = menuService.searchSubMenuList(tempVO3.getMenuCd());
    									if(menuSub4List4!=null && menuSub4List4.size() > 0){
    										for(int j=0;j<menuSub4List4.size();j++){
    											tempVO4 = menuSub4List4.get(j);
    											tempVO4.setPcode(pCode);
    											tempVO4.setOfficePtSid(officePtSid);
    											menuService.menuReturnPageUpdate(tempVO4);
    										}
    									}
    								}
    							}
    						}
    					}
    				}
    			}
    		}if(menuVO.getMenuDp()==2){
    			List<MenuVO> menuSub3List3 = menuService.searchSubMenuList(menuVO.getMenuCd());
    			MenuVO tempVO3 = null;
    			MenuVO tempVO4 = null;
    			List<MenuVO> menuSub4List4 = null;
    			
    			for(String tempDp : menuDpList){
    				if( "3".equals(tempDp) ){
    					if(menuSub3List3 != null && menuSub3List3.size() > 0){
	    					for(int i=0;i< menuSub3List3.size(); i++){
	    						tempVO3 = menuSub3List3.get(i);
	    						tempVO3.setPcode(pCode);
	    						tempVO3.setOfficePtSid(officePtSid);
	    						menuService.menuReturnPageUpdate(tempVO3);
	    					}
    					}
    				}
    				if( "4".equals(tempDp) ){
    					if(menuSub3List3 != null && menuSub3List3.size() > 0){
	    					for(int i=0;i< menuSub3List3.size(); i++){
	    						tempVO3 = menuSub3List3.get(i);
	    						menuSub4List4 = menuService.searchSubMenuList(tempVO3.getMenuCd());
	    						if(menuSub4List4 != null && menuSub4List4.size() > 0){
		    						for(int k=0;k<menuSub4List4.size(); k++){
		    							tempVO4 = menuSub4List4.get(k);
		    							tempVO4.setPcode(pCode);
			    						tempVO4.setOfficePtSid(officePtSid);
			    						menuService.menuReturnPageUpdate(tempVO4);
		    						}
	    						}
	    					}
    					}
    				}
    			}
    		}if(menuVO.getMenuDp()==3){
    			List<MenuVO> menuSub4List4 = menuService.searchSubMenuList(menuVO.getMenuCd());
    			MenuVO tempVO4 = null;
    			
    			for(String tempDp : menuDpList){
    				if( "4".equals(tempDp) ){
    					if(menuSub4List4 != null && menuSub4List4.size() > 0){
	    					for(int i=0;i< menuSub4List4.size(); i++){
	    						tempVO4 = menuSub4List4.get(i);
	    						tempVO4.setPcode(pCode);
	    						tempVO4.setOfficePtSid(officePtSid);
	    						menuService.menuReturnPageUpdate(tempVO4);
	    					}
    					}
    				}
    			}
    		}
    	}
    	if(menuVO.getIsCreateContents()!=null && menuVO.getIsCreateContents().equals("on")){   		
    		ContentsVO conVO = new ContentsVO();
    		MenuVO menVO = new MenuVO();
    		String menuParentCD = menuVO.getMenuParentCd();
    		String menuName = "";
			String engName = "";
    		for(int i = 1; i < menuVO.getMenuDp(); i++){
	    		    		
    			menVO.setMenuCd(menuParentCD);
	    				
	    		List<MenuVO> result = menuService.menuDataVO(menVO);
	    			     		
	    		MenuVO row = result.get(0);
	    		
	    		if(i>1){
	    			menuName = " > " + menuName;
	    			engName = " > " + engName;
	    		}
		    		
	    		menuName = row.getMenuNm()+menuName;
	    		engName = row.getEngName()+engName;
					    	
	    		menuParentCD = row.getMenuParentCd();
	    				
    		}
    		
    		if(menuName.equals("")){
    			conVO.setContentsTitle(menuVO.getMenuNm());
    			
    		}else{
    			conVO.setContentsTitle(menuName+" > "+menuVO.getMenuNm());
    			
    		}
    		if(engName.equals("")){
    			conVO.setEngName((menuVO.getEngName()!=null && !"".equals(menuVO.getEngName())?menuVO.getEngName():menuVO.getMenuNm()));
    		}else{
    			conVO.setEngName(engName+" > "+(menuVO.getEngName()!=null && !"".equals(menuVO.getEngName())?menuVO.getEngName():menuVO.getMenuNm()));
    		}
    		
    		conVO.setSgroupId(menuVO.getSgroupId());
    		conVO.setDomainId(menuVO.getDomainId());
    		conVO.setContentsType("contents");
    		conVO.setContentsStyle("sub");
    		conVO.setEditorIsUse("no");
    		conVO.setContentsRegDate(new Date());
    		conVO.setContentsModiDate(new Date());
    		
    		// 컨텐츠 키값 생성.
        	long contentsSid = egovIdgenContentsService.getNextLongId();
        	
        	conVO.setContentsSid(contentsSid);
        	
        	contentsService.insertContentstList(conVO);
        	
        	menuVO.setMenuContentsSid(contentsSid);
        }
    	
    	if(menuVO.getCategoryCode1()==null){
    		menuVO.setCategoryCode1("");
    	}
    	if(menuVO.getCategoryCode2()==null){
    		menuVO.setCategoryCode2("");
    	}
    	if(menuVO.getCategoryCode3()==null){
    		menuVO.setCategoryCode3("");
    	}
    	
    	if(menuVO.getCate1Cd()!=null && menuVO.getCate1Cd().length()>0){
    		menuVO.setCate1Cd(menuVO.getCate1Cd().replaceAll(",", "|^"));
    	}
    	if(menuVO.getCate2Cd()!=null && menuVO.getCate2Cd().length()>0){
    		menuVO.setCate2Cd(menuVO.getCate2Cd().replaceAll(",", "|^"));
    	}
    	if(menuVO.getCate3Cd()!=null && menuVO.getCate3Cd().length()>0){
    		menuVO.setCate3Cd(menuVO.getCate3Cd().replaceAll(",", "|^"));
    	}
    	
    	menuService.insertMenu(menuVO);
    	
        return "redirect:/cms/menu/result.sko?command=write&message=success.common.insert&isContinueInsert=" + menuVO.getIsContinueInsert();
    }
}
