/*
 * Per-request helper that finds the staff member and office names in charge of the current menu
 * for the pages that use it. The constructor takes the two services from the Spring web context
 * and reads the menu from the request, preferring the menu held by the indexActionVO attribute.
 * setOfficePartInfo fills the shared officePartVO field, which the name, email and phone getters
 * and getOfficeName then read. Call it first, or those getters return empty strings. The other
 * methods pass straight through to the services, several of them after cutting a 13-character
 * office code to the prefix for a given depth.
 */
package egovframework.rfc3.office.web;

import egovframework.rfc3.indexaction.vo.IndexActionVO;
import egovframework.rfc3.menu.vo.MenuVO;
import egovframework.rfc3.office.service.OfficePartService;
import egovframework.rfc3.office.service.OfficeService;
import egovframework.rfc3.office.vo.OfficePartVO;
import egovframework.rfc3.office.vo.OfficeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
* @description : 새 OfficeManager
**/

public class OfficeManager {
	
	/** log */
    private static final Log log = LogFactory.getLog(OfficeManager.class);
    /**
     * The request supplies both the servlet context used to find the Spring beans and the
     * attributes that carry the menu.
     */
    private HttpServletRequest request = null;
    private WebApplicationContext context = null;
    
    /**담당부서 정보*/
    private OfficePartVO officePartVO = null;
    private OfficePartService  officePartService = null;
    private OfficeService officeService = null;
    /**
     * Overwritten by each getOfficeName and getOfficeDpOfficeCds call, so it holds only the office
     * looked up most recently.
     */
    private OfficeVO officeVO = null;
    private MenuVO menuVO = null;
    private IndexActionVO indexActionVO = null;
    
    public OfficeManager( HttpServletRequest _request ){
    	this.request = _request;
		this.context = WebApplicationContextUtils.getWebApplicationContext(request.getSession().getServletContext());
		this.officePartService = (OfficePartService)this.context.getBean("OfficePartService");
		this.officeService = (OfficeService)this.context.getBean("OfficeService");
		
		this.indexActionVO = (IndexActionVO)request.getAttribute("indexActionVO");
		this.menuVO = (MenuVO)request.getAttribute("menuVO");
		// When an indexActionVO attribute is present, its menu replaces the request's menuVO
		// attribute even if that menu is null; otherwise the request attribute is kept.
		this.menuVO = this.indexActionVO!=null?this.indexActionVO.getMenuVO():this.menuVO;
    }
	/**
	* @description : 담당부서 정보 ( officePtSid )로 저장 
	** */
    public void setOfficePartInfo( long officePtSid ) throws Exception {
    	
    	boolean check = false;
    	
    	// Telephone matching applies only when the menu flag officeTelIs is exactly "1" and the
    	// menu has a non-empty officeTel; every other case looks the staff member up by
    	// officePtSid.
    	if( menuVO!=null && menuVO.getOfficeTelIs()!=null && !menuVO.getOfficeTelIs().equals("") && menuVO.getOfficeTelIs().equals("1") &&
    		menuVO!=null && menuVO.getOfficeTel()!=null && !menuVO.getOfficeTel().equals("") ){
    		check = true;
    	}
		
	    	
		if(!check){
	    	officePartVO = officePartService.selectOfficePartListVO(  officePtSid );
	    	
		}else{
			//officeTel <= 전화번호 매칭
			HashMap map = new HashMap();
			// The menu phone number is trimmed before matching, so spaces around the stored value
			// do not stop a match.
			map.put("officeTel", menuVO.getOfficeTel().trim());
			officePartVO = officePartService.getOfficeTelMatchingVO(map);
			
			// A failed match becomes an empty VO, so the placeholders below can be set and the
			// getters return them instead of empty strings.
			if(officePartVO==null) officePartVO = new OfficePartVO();
			// A blank name and a blank phone are each replaced by the same fixed placeholder
			// label, so a page shows that label instead of an empty field.
			if(officePartVO==null || officePartVO.getUserNm()==null || officePartVO.getUserNm().equals("")){
				officePartVO.setUserNm("행정전화번호 미등록");
			}
			if(officePartVO==null || officePartVO.getOfficeTel()==null || officePartVO.getOfficeTel().equals("")){
				officePartVO.setOfficeTel("행정전화번호 미등록");	
			}
		}
		
    }
    

	/**
	* @description : 행정정보조회
	** */
	public List<OfficePartVO> selectOfficePartVOUserList( String userId ) throws Exception  {
		
		return officePartService.selectOfficePartVOUserList( userId );
        
	}
	
	/**
	* @description : 현재 officePartInfo
	** */
	public OfficePartVO getOfficePartInfo(){
		return officePartVO;
	}
	
    /**
    * @description : 담당자명 검색
    ** */
	public String getOfficePartUserName(){
		
		String userName = "";		
		
		// Returns "" when setOfficePartInfo has not run or when the found record has no name.
		if( officePartVO!=null && officePartVO.getUserNm()!=null ){
			userName = officePartVO.getUserNm()==null?"":officePartVO.getUserNm();
		}
		return userName;
	}

    /**
    * @description : 담당자 email 검색
    ** */
	public String getOfficePartUserEmail(){
		
		String userEmail = "";		
		
		if( officePartVO!=null && officePartVO.getEmailAdres()!=null ){
			userEmail = officePartVO.getEmailAdres()==null?"":officePartVO.getEmailAdres();
		}
		
		return userEmail;
	}

    /**
    * @description : 담당자 전화번호 검색
    ** */
	public String getOfficePartTel(){
		
		String partTel = "";
		
		if( officePartVO!=null ){
			// Only the VO is checked here, and a null phone is turned into "".
			partTel = officePartVO.getOfficeTel()==null?"":officePartVO.getOfficeTel();
		}
		
		return partTel;
	}
    
    /**
    * @description : 부서명 검색 officeCd,depth 일치하는 부서명 검색
    ** */
	public String getOfficeName( String officeCd, int depth ) throws Exception {
		
		boolean check = false;
		// Uses the same telephone-matching condition as setOfficePartInfo, plus a non-empty office
		// code on the matched staff member. When it holds, the officeCd argument is ignored and
		// the matched member's office is used.
		if( menuVO!=null && menuVO.getOfficeTelIs()!=null && !menuVO.getOfficeTelIs().equals("") && menuVO.getOfficeTelIs().equals("1") &&
			menuVO!=null && menuVO.getOfficeTel()!=null && !menuVO.getOfficeTel().equals("") &&
			officePartVO!=null && officePartVO.getOfficeCd()!=null && !officePartVO.getOfficeCd().equals("") ){
			check = true;
		}
		
		if(check){
			officeCd = officePartVO.getOfficeCd();
		}
		
		String officeName = "";
        
		// A fixed 13-character default keeps the substring calls below within the string; a
		// non-empty code shorter than the prefix would make substring throw.
		if( officeCd==null || officeCd.equals("")){
			officeCd = "0000000000000";
		}
		
		// Each depth keeps a prefix of 4, 7, 10 or 13 characters and pads it with zeros back to 13
		// characters, e.g. "1234567890123" at depth 2 becomes "1234567000000". Any other depth
		// leaves the code unchanged.
		if( depth == 1 ) {
        	officeCd = officeCd.substring(0,4) +"000000000";
        }else if( depth == 2 ){
        	officeCd = officeCd.substring(0,7)+"000000";
        }else if( depth == 3 ){
        	officeCd = officeCd.substring(0,10)+"000";
        }else if( depth == 4 ){
        	officeCd = officeCd.substring(0,13);
        }
		
		officeVO = officeService.selectOfficeListVO(  officeCd );

		// A name is returned only when the office found sits at exactly the requested depth, so a
		// missing office or a different level gives "".
		if( officeVO!=null && officeVO.getOfficeDp()==depth ){
			officeName = officeVO.getOfficeNm();
		}
		
		return officeName;
	}

    /**
    * @description : 담당부서 코드 검색
    ** */
	public String getOfficeDpOfficeCds( String officeCd, int depth ) throws Exception {
		
		String officeCds = "";
        
		if( officeCd==null || officeCd.equals("")){
			officeCd = "0000000000000";
		}
		
		if( depth == 1 ) {
        	officeCd = officeCd.substring(0,4) +"000000000";
        }else if( depth == 2 ){
        	officeCd = officeCd.substring(0,7)+"000000";
        }else if( depth == 3 ){
        	officeCd = officeCd.substring(0,10)+"000";
        }else if( depth == 4 ){
        	officeCd = officeCd.substring(0,13);
        }
		
		officeVO = officeService.selectOfficeListVO(  officeCd );

		// Returns the code stored on the found office, not the computed one, and only when its
		// depth matches.
		if( officeVO!=null && officeVO.getOfficeDp()==depth ){
			officeCds = officeVO.getOfficeCd();
		}
		
		return officeCds;
	}


    /**
    * @description : 담당부서 정보 - 0:해당부서(부서장포함 담당) 1:상- 해당부서(현재부서) 2:하 - 해당부서(담당자만) 
    ** */
	public List<OfficePartVO> getOfficePartInfoList( String officeCd, String mode ) throws Exception {
		
		OfficePartVO officePartVO = new OfficePartVO();
		
		// Modes "0" and "2" search by the exact office code. Mode "0" also sets the list flag and
		// limits the result to one record starting at index 0. A null mode or any other mode sends
		// an empty search VO.
		if(mode!=null && (mode.equals("0") || mode.equals("2"))){
			officePartVO.setOfficeCd(officeCd);
			officePartVO.setPartListplug(false);
			if( mode!=null && "0".equals(mode) ){
				officePartVO.setPartListplug(true);
				officePartVO.setFirstIndex(0);
				officePartVO.setRecordCountPerPage(1);
			}
		}else if( mode!=null && mode.equals("1") ){
			// Mode "1" requires officeCd to name an existing office, because its depth is read
			// without a null check.
			OfficeVO officeVO = officeService.selectOfficeListVO(  officeCd );
			int depth = officeVO.getOfficeDp();
			
			// Here the code is cut to its bare prefix without zero padding, e.g. depth 2 turns
			// "1234567890123" into "1234567", and the service receives that shorter code.
			if( depth == 1 ){
				officeCd = officeCd.substring(0,4);
			}else if( depth == 2 ){
				officeCd = officeCd.substring(0,7);
			}else if( depth == 3 ){
				officeCd = officeCd.substring(0,10);
			}else if( depth == 4 ){
				officeCd = officeCd.substring(0,13);
			}
			
			officePartVO.setPartListplug(false);
			officePartVO.setOfficeCd(officeCd);
		}
		
		return officePartService.selectOfficePartClientList(  officePartVO );
	}
    
    /**
    * @description : 상위부서 검색
    ** */
	public List<OfficeVO> getOfficeParentList( String officeCd ) throws Exception {
		
		OfficeVO officeVO = officeService.selectOfficeListVO( officeCd );
		
		// Searches the same sgroup one level below the given office, keyed by the given code; for
		// example, an office at depth 2 gives a depth-3 search.
		OfficeVO officeSearchVO = new OfficeVO();
		officeSearchVO.setSgroupId(officeVO.getSgroupId());
		officeSearchVO.setOfficeCd(officeCd);
		officeSearchVO.setOfficeDp(officeVO.getOfficeDp()+1);
		
		return officeService.selectOfficeDpList(officeSearchVO);
	}

    /**
    * @description : depth 단계의 게시판 사용 부서 목록 검색
    ** */
	public List<OfficeVO> getOfficeParentList( String officeCd, int depth ) throws Exception {
		
		// The office is looked up with the original argument, before the empty-code default below
		// is applied.
		OfficeVO officeVO = officeService.selectOfficeListVO( officeCd );
		
		OfficeVO officeSearchVO = new OfficeVO();
		officeSearchVO.setSgroupId(officeVO.getSgroupId());
		
		if( officeCd==null || officeCd.equals("")){
			officeCd = "0000000000000";
		}
		
		// Depth 1 uses the literal parent code "0". Depths 2 to 4 pass the 7, 10 or 13 character
		// prefix without padding, and any other depth passes the code unchanged.
		if( depth == 1 ){
			officeCd = "0";
		}else if( depth == 2 ){
			officeCd = officeCd.substring(0,7);
		}else if( depth == 3 ){
			officeCd = officeCd.substring(0,10);
		}else if( depth == 4 ){
			officeCd = officeCd.substring(0,13);
		}
		
		officeSearchVO.setOfficeParentCd(officeCd);
		officeSearchVO.setOfficeDp(depth);
		// Limits the result to offices marked for board use at the requested depth.
		officeSearchVO.setOfficeIsBoard(true);
		
		return officeService.selectDpOfficeList(officeSearchVO);
	}

    /**
    * @description : officeCd레코드 검색
    ** */
	public OfficeVO getOfficeInfo( String officeCd ) throws Exception {
		
		return officeService.selectOfficeListVO(  officeCd );
	}

	/**
	* @description : uesr 해당 cms id정보 (개인보관함이용경우). 
	** */
	public List<OfficePartVO> searchMyOfficeCms( String userId ) throws Exception {
		
		// A null or empty user ID returns null rather than an empty list, so callers must check
		// for null.
		if( userId==null || userId=="" || userId.equals("") ) return null;
		
		return officePartService.searchMyOfficeCms( userId );
	}

    /**
    * @description : 담당자 정보 검색
    ** */
	public List<OfficePartVO> selectMenuOfficeList (MenuVO  menuVO)throws Exception {
		// Collects the staff records for the menu's four part IDs in order, skipping any ID that
		// is zero or negative; a null menu gives an empty list.
		List<OfficePartVO> selectMenuOfficeList = new ArrayList();
		if( menuVO!=null ){
			// Each lookup has its own try block, so a failure on one ID is printed to standard
			// output and the remaining IDs are still tried.
			try{
				if( menuVO.getOfficePtSid()>0){
					 selectMenuOfficeList.add(officePartService.selectOfficePartListVO( menuVO.getOfficePtSid() ));
				}
			}catch(Exception ex){
				System.out.println("getOfficePtSid : error"+ex);
			}

			try{
				if( menuVO.getOfficePtSid2()>0){
					selectMenuOfficeList.add(officePartService.selectOfficePartListVO( menuVO.getOfficePtSid2() ));
				}
			}catch(Exception ex){
				System.out.println("getOfficePtSid2 : error"+ex);
			}

			try{
				if( menuVO.getOfficePtSid3()>0){
					selectMenuOfficeList.add(officePartService.selectOfficePartListVO( menuVO.getOfficePtSid3() ));
				}
			}catch(Exception ex){
				System.out.println("getOfficePtSid3 : error"+ex);
			}

			try{
				if( menuVO.getOfficePtSid4()>0){
					selectMenuOfficeList.add(officePartService.selectOfficePartListVO( menuVO.getOfficePtSid4() ));
				}
			}catch(Exception ex){
				System.out.println("getOfficePtSid4 : error"+ex);
			}
		}
		return selectMenuOfficeList;
	}
}
